/*
 * Implements ActivityComponent by wiring Dagger providers by hand, following the shape of
 * generated Dagger code. The private constructor runs initialize once with a checked
 * ActivityComponentBuilder. initialize first builds three bridge providers that read DataManager,
 * ContextHelper and Context from the ApplicationComponent. For each screen it then passes those
 * bridges into a concrete presenter factory, and passes that factory into an ActivityModule-based
 * factory that yields the presenter interface type. Those outer providers are wrapped in
 * DoubleCheck, so each public getter returns one shared instance per component.
 */
package com.example.kingnew.di.component;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.example.torravel.common.ContextHelper;
import com.example.kingnew.di.ActivityModule;
import com.example.kingnew.di.AssistantInfoPresenterFactory;
import com.example.kingnew.di.AssistantSalesDetailPresenterFactory;
import com.example.kingnew.di.AssistantSalesReturnPresenterFactory;
import com.example.kingnew.di.AssistantSalesTotalPresenterFactory;
import com.example.kingnew.di.BusinessReportPresenterFactory;
import com.example.kingnew.di.CreateNewUserPresenterFactory;
import com.example.kingnew.di.GoodsItemSelectPresenterFactory;
import com.example.kingnew.di.GoodsOutOrderPresenterFactory;
import com.example.kingnew.di.InsiderPresenterFactory;
import com.example.kingnew.di.InviteInsiderPresenterFactory;
import com.example.kingnew.di.MainPresenterFactory;
import com.example.kingnew.di.MyStorePresenterFactory;
import com.example.kingnew.di.MyStoreVipPresenterFactory;
import com.example.kingnew.di.NewStoreVipPresenterFactory;
import com.example.kingnew.di.ProvideActivityFactory;
import com.example.kingnew.di.ResetPasswordPresenterFactory;
import com.example.kingnew.di.SetUserNamePresenterFactory;
import com.example.kingnew.di.SplashPresenterFactory;
import com.example.kingnew.di.StoreMemberEditPresenterFactory;
import com.example.kingnew.di.UserLoginPresenterFactory;
import com.example.torravel.api2.DataManager;
import com.example.kingnew.present.PresenterAssistantInfo;
import com.example.kingnew.present.PresenterAssistantSalesDetail;
import com.example.kingnew.present.PresenterAssistantSalesReturn;
import com.example.kingnew.present.PresenterAssistantSalesTotal;
import com.example.kingnew.present.PresenterBisnessReport;
import com.example.kingnew.present.PresenterCreateNewUser;
import com.example.kingnew.present.PresenterGoodsItemSelect;
import com.example.kingnew.present.PresenterGoodsoutorder;
import com.example.kingnew.present.PresenterInsider;
import com.example.kingnew.present.PresenterInviteInsider;
import com.example.kingnew.present.PresenterMain;
import com.example.kingnew.present.PresenterMyStore;
import com.example.kingnew.present.PresenterMyStoreVip;
import com.example.kingnew.present.PresenterNewStoreVip;
import com.example.kingnew.present.PresenterResetPassword;
import com.example.kingnew.present.PresenterSetUserName;
import com.example.kingnew.present.PresenterSplash;
import com.example.kingnew.present.PresenterStoreMemberEdit;
import com.example.kingnew.present.PresenterUserLogin;
import com.example.kingnew.presenter.AssistantInfoPresenter;
import com.example.kingnew.presenter.AssistantInfoPresenter_Factory;
import com.example.kingnew.presenter.AssistantSalesDetailPresenter;
import com.example.kingnew.presenter.AssistantSalesDetailPresenter_Factory;
import com.example.kingnew.presenter.AssistantSalesReturnPresenter;
import com.example.kingnew.presenter.AssistantSalesReturnPresenter_Factory;
import com.example.kingnew.presenter.AssistantSalesTotalPresenter;
import com.example.kingnew.presenter.AssistantSalesTotalPresenter_Factory;
import com.example.kingnew.presenter.BusinessReportPresenter;
import com.example.kingnew.presenter.BusinessReportPresenter_Factory;
import com.example.kingnew.presenter.CreateUserPresenter;
import com.example.kingnew.presenter.CreateUserPresenter_Factory;
import com.example.kingnew.presenter.DataPresenter;
import com.example.kingnew.presenter.DataPresenter_Factory;
import com.example.kingnew.presenter.GoodsItemSelectPresenter;
import com.example.kingnew.presenter.GoodsItemSelectPresenter_Factory;
import com.example.kingnew.presenter.GoodsOutOrderPresenterImpl;
import com.example.kingnew.presenter.GoodsOutOrderPresenterImpl_Factory;
import com.example.kingnew.presenter.InsiderPresenter;
import com.example.kingnew.presenter.InsiderPresenter_Factory;
import com.example.kingnew.presenter.InviteInsiderPresenter;
import com.example.kingnew.presenter.InviteInsiderPresenter_Factory;
import com.example.kingnew.presenter.MainPresenter;
import com.example.kingnew.presenter.MainPresenter_Factory;
import com.example.kingnew.presenter.MyStorePresenter;
import com.example.kingnew.presenter.MyStorePresenter_Factory;
import com.example.kingnew.presenter.MyStoreVipPresenter;
import com.example.kingnew.presenter.MyStoreVipPresenter_Factory;
import com.example.kingnew.presenter.NewStoreVipPresenter;
import com.example.kingnew.presenter.NewStoreVipPresenter_Factory;
import com.example.kingnew.presenter.ResetPasswordPresenter;
import com.example.kingnew.presenter.ResetPasswordPresenter_Factory;
import com.example.kingnew.presenter.SplashPresenterImpl;
import com.example.kingnew.presenter.SplashPresenterImpl_Factory;
import com.example.kingnew.presenter.StoreMemberEditPresenterImpl;
import com.example.kingnew.presenter.StoreMemberEditPresenterImpl_Factory;
import com.example.kingnew.presenter.UserNamePresenter;
import com.example.kingnew.presenter.UserNamePresenter_Factory;

import dagger.internal.Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Every provider field is assigned only in initialize and never reassigned, so all are null until
 * the constructor returns. Each screen has two fields: a Deps provider for the concrete presenter
 * class, and a Presenter provider for the interface built from it.
 */
public final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Memoized source for getActivity; the concrete activity comes from ActivityModule through
     * ProvideActivityFactory.
     */
    private Provider<FragmentActivity> activityProvider;
    private Provider<GoodsItemSelectPresenter> goodsItemSelectDepsProvider;
    private Provider<PresenterGoodsItemSelect> goodsItemSelectPresenterProvider;
    private Provider<GoodsOutOrderPresenterImpl> goodsoutorderDepsProvider;
    private Provider<PresenterGoodsoutorder> goodsoutorderPresenterProvider;


    /**
     * These three bridge providers are the shared inputs of every concrete presenter factory
     * below; none of them caches, each delegates to the application component on every get().
     */
    private Provider<DataManager> dataRepositoryProvider;
    private Provider<ContextHelper> utilHelperProvider;
    private Provider<Context> contextProvider;
    private Provider<DataPresenter> userLoginDepsProvider;
    private Provider<PresenterUserLogin> userLoginPresenterProvider;
    private Provider<CreateUserPresenter> createUserDepsProvider;
    private Provider<PresenterCreateNewUser> createNewUserPresenterProvider;
    private Provider<PresenterAssistantInfo> assistantInfoPresenterProvider;
    private Provider<AssistantInfoPresenter> assistantInfoDepsProvider;
    private Provider<ResetPasswordPresenter> resetPasswordDepsProvider;
    private Provider<PresenterResetPassword> resetPasswordPresenterProvider;
    private Provider<StoreMemberEditPresenterImpl> storeMemberEditDepsProvider;
    private Provider<PresenterStoreMemberEdit> storeMemberEditPresenterProvider;
    private Provider<NewStoreVipPresenter> newStoreVipDepsProvider;
    private Provider<PresenterNewStoreVip> newStoreVipPresenterProvider;
    private Provider<MyStoreVipPresenter> myStoreVipDepsProvider;
    private Provider<PresenterMyStoreVip> myStoreVipPresenterProvider;
    private Provider<PresenterInsider> insiderPresenterProvider;
    private Provider<PresenterMain> mainPresenterProvider;
    private Provider<MainPresenter> mainDepsProvider;
    private Provider<InsiderPresenter> insiderDepsProvider;
    private Provider<InviteInsiderPresenter> inviteInsiderDepsProvider;
    private Provider<PresenterInviteInsider> inviteInsiderPresenterProvider;
    private Provider<MyStorePresenter> myStoreDepsProvider;
    private Provider<PresenterMyStore> myStorePresenterProvider;
    private Provider<PresenterAssistantSalesTotal> assistantSalesTotalPresenterProvider;
    private Provider<AssistantSalesTotalPresenter> assistantSalesTotalDepsProvider;
    private Provider<PresenterAssistantSalesDetail> assistantSalesDetailPresenterProvider;
    private Provider<AssistantSalesDetailPresenter> assistantSalesDetailDepsProvider;
    private Provider<AssistantSalesReturnPresenter> assistantSalesReturnDepsProvider;
    private Provider<PresenterAssistantSalesReturn> assistantSalesReturnPresenterProvider;
    private Provider<UserNamePresenter> setUserNameDepsProvider;
    private Provider<PresenterSetUserName> setUserNamePresenterProvider;
    private Provider<SplashPresenterImpl> splashDepsProvider;
    private Provider<PresenterSplash> splashPresenterProvider;
    private Provider<BusinessReportPresenter> bisnessReportDepsProvider;
    private Provider<PresenterBisnessReport> bisnessReportPresenterProvider;

    /**
     * Order matters here: each create call receives the field values current at that moment. The
     * three bridge providers must therefore be assigned before any presenter factory is created.
     * If a bridge assignment were moved below its first use, that factory would silently capture
     * null and fail later, when a presenter is first requested.
     */
    private void initialize(final ActivityComponentBuilder builder) {

        // DoubleCheck runs the module lookup once; every later getActivity call returns the same
        // FragmentActivity.
        this.activityProvider = DoubleCheck.provider(ProvideActivityFactory.create(builder.activityModule));

        //将ApplicationComponent中的dataRepository交给dataRepositoryProvider来提供
        this.dataRepositoryProvider = new Factory<DataManager>() {
            @Override
            public DataManager get() {
                // The lookup happens on each get(), not during initialize, so any caching of the
                // DataManager is up to the application component itself.
                DataManager dataManager = builder.applicationComponent.getDataRepository();
                // A null DataManager is rejected with the standard Dagger message for
                // non-@Nullable component methods, so the failure surfaces here at lookup time
                // instead of as a null field inside a presenter.
                if (dataManager == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return dataManager;
            }
        };

        //将ApplicationComponent中的utilHelper交给utilHelperProvider提供
        this.utilHelperProvider = new Factory<ContextHelper>() {
            @Override
            public ContextHelper get() {
                // Same bridging pattern as the DataManager provider, applied to the ContextHelper,
                // with the same per-call lookup and null rejection.
                ContextHelper utilHelper =
                        builder.applicationComponent.getUtilHelper();
                if (utilHelper == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                }
                return utilHelper;
            }
        };

        // Bridges the application Context in the same way. Unlike ContextHelper, this one is
        // passed into every concrete presenter factory, including the two-argument ones.
        this.contextProvider = new Factory<Context>() {
            @Override
            public Context get() {
                Context context =
                        builder.applicationComponent.getContext();
                if (context == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                }
                return context;
            }
        };

        // The concrete MainPresenter factory takes all three bridges. It is not wrapped in
        // DoubleCheck, so caching only happens in the outer provider built next.
        this.mainDepsProvider = MainPresenter_Factory.create
                (this.dataRepositoryProvider, this.utilHelperProvider, this.contextProvider);

        // The module-side factory turns the concrete presenter into the PresenterMain type, and
        // DoubleCheck caches it. For example, two getMainPresenter() calls on one component return
        // the same object, while a second component builds its own.
        this.mainPresenterProvider = DoubleCheck.provider(
                MainPresenterFactory.create(builder.activityModule, mainDepsProvider));

        // Same two-step wiring as the main screen: a concrete factory fed all three bridges, then
        // a memoized module factory.
        this.insiderDepsProvider =
                InsiderPresenter_Factory.create(
                        dataRepositoryProvider, utilHelperProvider, contextProvider);

        this.insiderPresenterProvider =
                DoubleCheck.provider(
                        InsiderPresenterFactory.create(builder.activityModule, this.insiderDepsProvider));


        // The invite-insider screen also uses the three-argument concrete factory.
        this.inviteInsiderDepsProvider =
                InviteInsiderPresenter_Factory.create(
                        dataRepositoryProvider, utilHelperProvider, contextProvider);


        this.inviteInsiderPresenterProvider =
                DoubleCheck.provider(
                        InviteInsiderPresenterFactory.create(builder.activityModule, inviteInsiderDepsProvider));

        //我的店面
        this.myStoreDepsProvider =
                MyStorePresenter_Factory.create(this.dataRepositoryProvider, this.utilHelperProvider, this.contextProvider);

        // Reads myStoreDepsProvider, which must already be assigned on the line above or the
        // module factory would receive null.
        this.myStorePresenterProvider = DoubleCheck.provider(
                MyStorePresenterFactory.create(builder.activityModule, this.myStoreDepsProvider));

        //登录
        this.userLoginDepsProvider =
                DataPresenter_Factory.create(dataRepositoryProvider, contextProvider);

        // Login's concrete presenter is DataPresenter, whose factory takes only DataManager and
        // Context, with no ContextHelper. The same two-argument form is used for
        // CreateUserPresenter, ResetPasswordPresenter, NewStoreVipPresenter, MyStoreVipPresenter,
        // UserNamePresenter, GoodsItemSelectPresenter and GoodsOutOrderPresenterImpl.
        this.userLoginPresenterProvider =
                DoubleCheck.provider(
                        UserLoginPresenterFactory.create(builder.activityModule, this.userLoginDepsProvider));
        //新建店员
        this.createUserDepsProvider =
                CreateUserPresenter_Factory.create(dataRepositoryProvider, contextProvider);

        // Memoized provider for the create-new-user screen, built from the two-argument
        // CreateUserPresenter factory.
        this.createNewUserPresenterProvider =
                DoubleCheck.provider(
                        CreateNewUserPresenterFactory.create(builder.activityModule, this.createUserDepsProvider));


        // 店员详情
        this.assistantInfoDepsProvider =
                AssistantInfoPresenter_Factory.create(dataRepositoryProvider, utilHelperProvider,
                        contextProvider);

        // The fields are declared with the interface provider first, but only assignment order
        // counts: assistantInfoDepsProvider is set just above, before this line reads it.
        this.assistantInfoPresenterProvider =
                DoubleCheck.provider(
                        AssistantInfoPresenterFactory.create(builder.activityModule,
                                this.assistantInfoDepsProvider));


        //重置密码
        this.resetPasswordDepsProvider =
                ResetPasswordPresenter_Factory.create(dataRepositoryProvider, contextProvider);

        // Memoized provider for the reset-password screen, built on the two-argument
        // ResetPasswordPresenter factory.
        this.resetPasswordPresenterProvider =
                DoubleCheck.provider(
                        ResetPasswordPresenterFactory.create(builder.activityModule, this.resetPasswordDepsProvider));


        //会员编辑
        this.storeMemberEditDepsProvider =
                StoreMemberEditPresenterImpl_Factory.create(dataRepositoryProvider, utilHelperProvider, contextProvider);

        // StoreMemberEditPresenterImpl receives all three bridges before being adapted to
        // PresenterStoreMemberEdit.
        this.storeMemberEditPresenterProvider = DoubleCheck.provider(
                StoreMemberEditPresenterFactory.create(builder.activityModule, storeMemberEditDepsProvider));

        //新建会员
        this.newStoreVipDepsProvider = NewStoreVipPresenter_Factory.create(dataRepositoryProvider, contextProvider);

        // The new-VIP presenter is cached per component like the others; a new component gives a
        // fresh instance.
        this.newStoreVipPresenterProvider = DoubleCheck.provider(
                NewStoreVipPresenterFactory.create(builder.activityModule, newStoreVipDepsProvider));

        //我的会员
        this.myStoreVipDepsProvider =
                MyStoreVipPresenter_Factory.create(dataRepositoryProvider, contextProvider);

        // Wraps the two-argument MyStoreVipPresenter factory with the module factory and
        // DoubleCheck.
        this.myStoreVipPresenterProvider =
                DoubleCheck.provider(
                        MyStoreVipPresenterFactory.create(builder.activityModule, this.myStoreVipDepsProvider));

        //报表
        this.bisnessReportDepsProvider =
                BusinessReportPresenter_Factory.create(dataRepositoryProvider, utilHelperProvider, contextProvider);

        // Adapts BusinessReportPresenter, built with all three bridges, to the
        // PresenterBisnessReport type returned by getBisnessReportPresenter.
        this.bisnessReportPresenterProvider =
                DoubleCheck.provider(
                        BusinessReportPresenterFactory.create(builder.activityModule, this.bisnessReportDepsProvider));

        //店员销售汇总
        this.assistantSalesTotalDepsProvider =
                AssistantSalesTotalPresenter_Factory.create(dataRepositoryProvider, utilHelperProvider, contextProvider);

        // The three assistant sales screens share the same three-argument wiring; this one backs
        // getAssistantSalesTotalPresenter.
        this.assistantSalesTotalPresenterProvider =
                DoubleCheck.provider(
                        AssistantSalesTotalPresenterFactory.create(builder.activityModule, this.assistantSalesTotalDepsProvider));

        //店员销售明细
        this.assistantSalesDetailDepsProvider =
                AssistantSalesDetailPresenter_Factory.create(dataRepositoryProvider, utilHelperProvider, contextProvider);

        // Backs getAssistantSalesDetailPresenter with a cached instance.
        this.assistantSalesDetailPresenterProvider =
                DoubleCheck.provider(
                        AssistantSalesDetailPresenterFactory.create(builder.activityModule, this.assistantSalesDetailDepsProvider));

        //店员销售退货
        this.assistantSalesReturnDepsProvider =
                AssistantSalesReturnPresenter_Factory.create(dataRepositoryProvider, utilHelperProvider, contextProvider);

        // Backs getAssistantSalesReturnPresenter with a cached instance.
        this.assistantSalesReturnPresenterProvider =
                DoubleCheck.provider(
                        AssistantSalesReturnPresenterFactory.create(builder.activityModule, this.assistantSalesReturnDepsProvider));

        //修改店员姓名
        this.setUserNameDepsProvider =
                UserNamePresenter_Factory.create(dataRepositoryProvider, contextProvider);

        // UserNamePresenter is built from DataManager and Context only, then cached as
        // PresenterSetUserName.
        this.setUserNamePresenterProvider =
                DoubleCheck.provider(
                        SetUserNamePresenterFactory.create(builder.activityModule, this.setUserNameDepsProvider));

        //启动页
        this.splashDepsProvider =
                SplashPresenterImpl_Factory.create(dataRepositoryProvider, utilHelperProvider, contextProvider);

        // SplashPresenterImpl takes all three bridges, like the main screen.
        this.splashPresenterProvider =
                DoubleCheck.provider(
                        SplashPresenterFactory.create(builder.activityModule, this.splashDepsProvider));

        //商品选择
        this.goodsItemSelectDepsProvider =
                GoodsItemSelectPresenter_Factory.create(dataRepositoryProvider, contextProvider);

        // Cached provider for the goods item selection screen, built on the two-argument factory.
        this.goodsItemSelectPresenterProvider =
                DoubleCheck.provider(
                        GoodsItemSelectPresenterFactory.create(builder.activityModule, this.goodsItemSelectDepsProvider));

        //出货单
        this.goodsoutorderDepsProvider =
                GoodsOutOrderPresenterImpl_Factory.create(dataRepositoryProvider, contextProvider);

        // This is the last assignment in initialize. Once it runs, every provider field is
        // non-null, which the getters rely on because they call get() without checks.
        this.goodsoutorderPresenterProvider =
                DoubleCheck.provider(
                        GoodsOutOrderPresenterFactory.create(builder.activityModule, this.goodsoutorderDepsProvider));
    }

    /**
     * Entry point for callers. It returns an empty builder, and both setters must be called before
     * build().
     */
    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    /**
     * Holds the two inputs that initialize reads. The builder is passed whole into the
     * constructor, and the anonymous bridge factories keep a reference to it, so every later
     * lookup goes through builder.applicationComponent.
     */
    public static final class ActivityComponentBuilder {
        private ActivityModule activityModule;
        private ApplicationComponent applicationComponent;

        /**
         * Private, so a builder can only be obtained through the static builder() method.
         */
        private ActivityComponentBuilder() {
        }

        /**
         * Each call to build creates a new component with its own fresh DoubleCheck caches. For
         * example, calling build() after setting only activityModule throws IllegalStateException
         * with the message "applicationComponent must be set".
         */
        public ActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("applicationComponent must be set");
            }
            return new ActivityComponentImpl(this);
        }

        /**
         * Null is rejected here with NullPointerException, so build() can only see a null module
         * if this setter was never called. Calling it twice keeps the last module passed in.
         */
        public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
            if (activityModule == null) throw new NullPointerException("activityModule");
            this.activityModule = activityModule;
            return this;
        }

        /**
         * Rejects null the same way. The component stored here is the source of all three bridge
         * providers.
         */
        public ActivityComponentBuilder applicationComponent(ApplicationComponent applicationComponent) {
            if (applicationComponent == null) throw new NullPointerException("applicationComponent");
            this.applicationComponent = applicationComponent;
            return this;
        }
    }

    /**
     * Private so that instances come only from build(), which guarantees both builder fields are
     * non-null when initialize dereferences them.
     */
    private ActivityComponentImpl(ActivityComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Every getter below just calls get() on its memoized provider: the first call for a screen
     * constructs its presenter, and later calls return that cached instance.
     */
    @Override
    public PresenterMain getMainPresenter() {
        return mainPresenterProvider.get();
    }

    @Override
    public PresenterInsider getInsiderPresenter() {
        return insiderPresenterProvider.get();
    }

    @Override
    public PresenterInviteInsider getInviteInsiderPresenter() {
        return inviteInsiderPresenterProvider.get();
    }

    @Override
    public PresenterMyStore getMyStorePresenter() {
        return myStorePresenterProvider.get();
    }

    @Override
    public PresenterUserLogin getUserLoginPresenter() {
        return userLoginPresenterProvider.get();
    }

    @Override
    public PresenterGoodsItemSelect getGoodsItemSelectPresenter() {
        return goodsItemSelectPresenterProvider.get();
    }

    @Override
    public PresenterCreateNewUser getCreateNewUserPresenter() {
        return createNewUserPresenterProvider.get();
    }

    @Override
    public PresenterAssistantInfo getAssistantInfoPresenter() {
        return assistantInfoPresenterProvider.get();
    }

    @Override
    public PresenterResetPassword getResetPasswordPresenter() {
        return resetPasswordPresenterProvider.get();
    }

    @Override
    public PresenterGoodsoutorder getGoodsoutorderPresenter() {
        return goodsoutorderPresenterProvider.get();
    }

    @Override
    public PresenterStoreMemberEdit getStoreMemberEditPresenter() {
        return storeMemberEditPresenterProvider.get();
    }

    @Override
    public PresenterNewStoreVip getNewStoreVipPresenter() {
        return newStoreVipPresenterProvider.get();
    }

    @Override
    public PresenterMyStoreVip getMyStoreVipPresenter() {
        return myStoreVipPresenterProvider.get();
    }

    /**
     * Returns the activity supplied by ActivityModule; it is resolved once and then reused.
     */
    @Override
    public FragmentActivity getActivity() {
        return activityProvider.get();
    }

    @Override
    public PresenterBisnessReport getBisnessReportPresenter() {
        return bisnessReportPresenterProvider.get();
    }

    @Override
    public PresenterAssistantSalesTotal getAssistantSalesTotalPresenter() {
        return assistantSalesTotalPresenterProvider.get();
    }

    @Override
    public PresenterAssistantSalesDetail getAssistantSalesDetailPresenter() {
        return assistantSalesDetailPresenterProvider.get();
    }

    @Override
    public PresenterAssistantSalesReturn getAssistantSalesReturnPresenter() {
        return assistantSalesReturnPresenterProvider.get();
    }

    @Override
    public PresenterSetUserName getSetUserNamePresenter() {
        return setUserNamePresenterProvider.get();
    }

    @Override
    public PresenterSplash getSplashPresenter() {
        // Same pattern as the other getters: one splash presenter per component instance.
        return splashPresenterProvider.get();
    }

}
