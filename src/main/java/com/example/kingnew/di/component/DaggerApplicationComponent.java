/*
 * Implements ApplicationComponent by hand in Dagger's generated style. The builder requires an
 * AppModule, and the constructor then runs initialize. That method creates memoized providers for
 * the Context, the ContextHelper and the DataManager, with the Context created first because the
 * other two are built from it. It also prepares member injectors for DaggerApplication and
 * BaseActivity from those providers. The public getters and inject methods only delegate to these
 * fields, so each returns the same shared instances for the lifetime of the component.
 */
package com.example.kingnew.di.component;

import android.content.Context;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.BaseActivityMembersInjector;
import com.example.torravel.DaggerApplication;
import com.example.kingnew.DaggerApplicationMembersInjector;
import com.example.torravel.common.ContextHelper;
import com.example.kingnew.di.AppModule;
import com.example.kingnew.di.ContextHelperFactory;
import com.example.kingnew.di.ContextServiceFactory;
import com.example.kingnew.di.ProvideContextFactory;
import com.example.torravel.api2.DataManager;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Dagger会自动生成以Dagger为前缀的实现类
 * 通过调用.build()方法用来创建ApplicationComponent的实例
 * 创建前需要先设置AppModule
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Injects the ContextHelper into a DaggerApplication; it is assigned in initialize.
     */
    private MembersInjector<DaggerApplication> membersInjectorApplication;
    private MembersInjector<BaseActivity> membersInjectorBase;
    //告诉依赖中的对象怎么获取实例,就是Module中定义的provide方法的返回值
    private Provider<Context> appContextProvider;
    private Provider<ContextHelper> appContextHelperProvider;
    private Provider<DataManager> dataManagerProvider;

    /**
     * 初始化ApplicationComponent的依赖关系
     */
    private void initialize(final ApplicationComponentBuilder builder) {
        // The Context provider must be created first, because both the helper factory and the
        // DataManager factory take it as an argument.
        this.appContextProvider = DoubleCheck.provider(ProvideContextFactory.create(builder.applicationModule));

        // Memoized through DoubleCheck, so the application injector, BaseActivity injector and
        // getUtilHelper all receive one ContextHelper instance.
        this.appContextHelperProvider = DoubleCheck.provider(ContextHelperFactory.create(builder.applicationModule, appContextProvider));

        // MembersInjectors.noOp() is passed as the supertype injector, so only the ContextHelper
        // provider feeds the DaggerApplication injection.
        this.membersInjectorApplication = DaggerApplicationMembersInjector.create(MembersInjectors.noOp(), appContextHelperProvider);

        // The DataManager is built from the AppModule and the shared Context, and is cached so
        // every caller of getDataRepository gets the same object.
        this.dataManagerProvider = DoubleCheck.provider(ContextServiceFactory.create(builder.applicationModule, appContextProvider));

        // Must follow the helper and DataManager assignments, because it captures both providers
        // at this point.
        this.membersInjectorBase = BaseActivityMembersInjector.create(MembersInjectors.noOp(), appContextHelperProvider, dataManagerProvider);
    }

    /**
     * 这个就是提供给调用者使用的方法
     * 用来创建ApplicationComponentBuilder的对象
     * ApplicationComponentBuilder有一个build方法
     * 只需要调用这个方法就可以创建ApplicationComponent的对象
     */
    public static ApplicationComponentBuilder builder() {
        return new ApplicationComponentBuilder();
    }

    /**
     * Component的实现类
     * 接口中声明的方法的实现
     */
    @Override
    public DataManager getDataRepository() {
        // The first call creates the DataManager through the module, and later calls return the
        // cached value.
        return dataManagerProvider.get();
    }

    @Override
    public ContextHelper getUtilHelper() {
        return appContextHelperProvider.get();
    }

    private DaggerApplicationComponent(ApplicationComponentBuilder builder) {
        initialize(builder);
    }

    @Override
    public void injectApplication(DaggerApplication instance) {
        // Delegates to the injector prepared in initialize, which supplies the shared
        // ContextHelper.
        this.membersInjectorApplication.injectMembers(instance);
    }

    @Override
    public void injectBase(BaseActivity instance) {
        // Supplies a BaseActivity with the shared ContextHelper and DataManager.
        this.membersInjectorBase.injectMembers(instance);
    }

    @Override
    public Context getContext() {
        // Returns the cached Context from AppModule; ActivityComponentImpl reads it through this
        // method for its context bridge.
        return  this.appContextProvider.get();
    }

    public static final class ApplicationComponentBuilder {
        private AppModule applicationModule;

        private ApplicationComponentBuilder() {
        }

        /**
         * 调用这个方法就可以创建ApplicationComponent的实例
         */
        public ApplicationComponent build() {
            // For example, build() without a prior setApplicationModule call throws
            // IllegalStateException instead of failing later inside initialize.
            if (applicationModule == null) {
                throw new IllegalStateException("applicationModule must be set");
            }
            //返回创建好的ApplicationComponent对象
            return new DaggerApplicationComponent(this);
        }

        //调用build方法前, 必须调用setApplicationModule方法
        public ApplicationComponentBuilder setApplicationModule(AppModule applicationModule) {
            // Null is rejected at once, and the last module passed in is the one used.
            if (applicationModule == null) throw new NullPointerException("applicationModule");
            this.applicationModule = applicationModule;
            return this;
        }
    }
}
