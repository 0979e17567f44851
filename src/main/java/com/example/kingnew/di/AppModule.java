/*
 * Provides application-wide objects: the Application itself as Context, plus a ContextHelper and a
 * DataManager built from that Context, each marked @Singleton so one component holds one of each.
 */
package com.example.kingnew.di;

import android.content.Context;

import com.example.torravel.DaggerApplication;
import com.example.torravel.api2.DataManager;
import com.example.torravel.api2.ContextServiceImpl;
import com.example.torravel.common.ContextHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

//在Module中的注入方法能有任何参数，参数的类型可以是任何依赖的对象


/**
 * 上下文模块
 */
@Module
public class AppModule {
    /**
     * The application passed in is the only Context source in this module; both other providers
     * receive it through the Context parameter.
     */
    private final DaggerApplication application;
    public AppModule(DaggerApplication application) {
        this.application = application;
    }

    //context对象在APP中全局只有一个，我们通过@Singleton标注这个提供Dependence的方法使得Context在一个Component的实例中保持不变
    @Provides
    @Singleton
    Context provideContext() {
        // Returning the application rather than an activity gives the singleton helpers below a
        // Context that outlives any single screen.
        return application;
    }

    @Provides
    @Singleton
    ContextHelper provideContextHelper(Context context){
        return new ContextHelper(context);
    }


    /**
     * Provide DataManager(ContextService) instance.
     */
    @Provides
    @Singleton
    DataManager provideContextService(Context context) {
        // Although the method is named after ContextService, the binding type is DataManager,
        // implemented by ContextServiceImpl, so consumers must request DataManager.
        return new ContextServiceImpl(context);
    }
}
