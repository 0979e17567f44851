/*
 * Supplies activity-level dependencies: the host FragmentActivity given at construction, and one
 * binding per presenter interface from the present package to an implementation class from the
 * presenter package. Each presenter method takes the implementation as its parameter and returns
 * it unchanged as the interface type, so the graph must be able to build that implementation on
 * its own. Every binding carries @ActivityScope, which in Dagger means one shared instance per
 * component built with this module. The Factory classes in this package call these methods from
 * their get().
 */
package com.example.kingnew.di;

import androidx.fragment.app.FragmentActivity;

import com.example.kingnew.di2.ActivityScope;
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
import com.example.kingnew.presenter.AssistantSalesDetailPresenter;
import com.example.kingnew.presenter.AssistantSalesReturnPresenter;
import com.example.kingnew.presenter.AssistantSalesTotalPresenter;
import com.example.kingnew.presenter.BusinessReportPresenter;
import com.example.kingnew.presenter.CreateUserPresenter;
import com.example.kingnew.presenter.DataPresenter;
import com.example.kingnew.presenter.GoodsItemSelectPresenter;
import com.example.kingnew.presenter.GoodsOutOrderPresenterImpl;
import com.example.kingnew.presenter.InsiderPresenter;
import com.example.kingnew.presenter.InviteInsiderPresenter;
import com.example.kingnew.presenter.MainPresenter;
import com.example.kingnew.presenter.MyStorePresenter;
import com.example.kingnew.presenter.MyStoreVipPresenter;
import com.example.kingnew.presenter.NewStoreVipPresenter;
import com.example.kingnew.presenter.ResetPasswordPresenter;
import com.example.kingnew.presenter.SplashPresenterImpl;
import com.example.kingnew.presenter.StoreMemberEditPresenterImpl;
import com.example.kingnew.presenter.UserNamePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    /**
     * Final and set only in the constructor, so one module instance is tied to exactly one
     * activity for its whole life.
     */
    private final FragmentActivity activity;


    /**
     * No null check happens here; a null activity only shows up later, when
     * ProvideActivityFactory.get() calls provideActivity and throws NullPointerException.
     */
    public ActivityModule(FragmentActivity activity) {
        this.activity = activity;
    }


    //方法返回注入的对象，参数为注入对象的依赖项  返回类型 方法描述
    @Provides
    @ActivityScope
    FragmentActivity provideActivity() {
        // Returns the stored reference itself, so every consumer in this scope sees the same
        // activity object that built the module.
        return activity;
    }

    /**
     * PresenterUserLogin is bound to DataPresenter; only the parameter type decides which
     * implementation the login view receives, so switching implementations means editing just this
     * signature.
     */
    @Provides
    @ActivityScope
    PresenterUserLogin providePresenterUserLogin(DataPresenter userLoginPresenter) {
        return userLoginPresenter;
    }


    @Provides
    @ActivityScope
    PresenterMain providePresenterMain(MainPresenter mainPresenter) {
        return mainPresenter;
    }

    @Provides
    @ActivityScope
    PresenterSetUserName providePresenterSetUserName(UserNamePresenter userNamePresenter) {
        return userNamePresenter;
    }

    @Provides
    @ActivityScope
    PresenterResetPassword providePresenterResetPassword(ResetPasswordPresenter resetPasswordPresenter) {
        return resetPasswordPresenter;
    }

    @Provides
    @ActivityScope
    PresenterCreateNewUser providePresenterCreateNewUser(CreateUserPresenter createUserPresenter) {
        return createUserPresenter;
    }

    @Provides
    @ActivityScope
    PresenterAssistantInfo providePresenterAssistantInfo(AssistantInfoPresenter assistantInfoPresenter) {
        return assistantInfoPresenter;
    }

    @Provides
    @ActivityScope
    PresenterAssistantSalesDetail providePresenterAssistantSalesDetail(AssistantSalesDetailPresenter assistantSalesDetailPresenter) {
        return assistantSalesDetailPresenter;
    }

    @Provides
    @ActivityScope
    PresenterAssistantSalesTotal providePresenterAssistantSalesTotal(AssistantSalesTotalPresenter assistantSalesTotalPresenter) {
        return assistantSalesTotalPresenter;
    }

    @Provides
    @ActivityScope
    PresenterAssistantSalesReturn providePresenterAssistantSalesReturn(AssistantSalesReturnPresenter assistantSalesReturnPresenter) {
        return assistantSalesReturnPresenter;
    }

    /**
     * PresenterBisnessReport maps to BusinessReportPresenter; Dagger matches on the parameter type
     * alone, not on the parameter name.
     */
    @Provides
    @ActivityScope
    PresenterBisnessReport providePresenterBisnessReport(BusinessReportPresenter bisnessReportPresenter) {
        return bisnessReportPresenter;
    }

    @Provides
    @ActivityScope
    PresenterInsider providePresenterInsider(InsiderPresenter insiderPresenter) {
        return insiderPresenter;
    }

    @Provides
    @ActivityScope
    PresenterNewStoreVip providePresenterNewStoreVip(NewStoreVipPresenter newStoreVipPresenter) {
        return newStoreVipPresenter;
    }

    /**
     * Bound to the concrete StoreMemberEditPresenterImpl; a second method returning
     * PresenterStoreMemberEdit in the same component would be a duplicate-binding error.
     */
    @Provides
    @ActivityScope
    PresenterStoreMemberEdit providePresenterStoreMemberEdit(StoreMemberEditPresenterImpl storeMemberEditPresenterImpl) {
        return storeMemberEditPresenterImpl;
    }

    @Provides
    @ActivityScope
    PresenterMyStore providePresenterMyStore(MyStorePresenter myStorePresenter) {
        return myStorePresenter;
    }

    @Provides
    @ActivityScope
    PresenterGoodsoutorder providePresenterGoodsoutorder(GoodsOutOrderPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    PresenterSplash providePresenterSplash(SplashPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    PresenterInviteInsider providePresenterInviteInsider(InviteInsiderPresenter presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    PresenterMyStoreVip providePresenterMyStoreVip(MyStoreVipPresenter presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    PresenterGoodsItemSelect providePresenterGoodsItemSelect(GoodsItemSelectPresenter presenter) {
        return presenter;
    }

}
