/*
 * Declares what an activity-level Dagger component hands out: one presenter per screen, plus the
 * hosting FragmentActivity. The component depends on ApplicationComponent, which supplies the
 * shared DataManager, ContextHelper and Context used to build the presenters. ActivityModule
 * supplies the activity and the interface-typed presenter bindings. ActivityComponentImpl
 * implements every method here by returning the value of a DoubleCheck provider, so within one
 * component instance each getter yields the same object on every call.
 */
package com.example.kingnew.di.component;

import androidx.fragment.app.FragmentActivity;

import com.example.kingnew.di2.ActivityScope;
import com.example.kingnew.di.ActivityModule;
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

import dagger.Component;

/**
 * 通过声明Activity需要的Presenter
 * 来告诉Dagger需要创建的对应依赖关系的Presenter子类的实例
 */
@ActivityScope
@Component(
        dependencies = ApplicationComponent.class,//依赖于ApplicationComponent的实例
        modules = ActivityModule.class//需要有一个ActivityModule类的实例
)
public interface ActivityComponent {
    // 声明Activity需要的Presenter
    PresenterMain getMainPresenter();
    /**
     * Like every presenter getter here, this one is backed by a memoized provider: the first call
     * builds the presenter, and later calls on the same component return that same instance.
     */
    PresenterInsider getInsiderPresenter();
    PresenterInviteInsider getInviteInsiderPresenter();

    PresenterMyStore getMyStorePresenter();
    PresenterUserLogin getUserLoginPresenter();
    PresenterCreateNewUser getCreateNewUserPresenter();
    PresenterAssistantInfo getAssistantInfoPresenter();
    PresenterResetPassword getResetPasswordPresenter();
    PresenterStoreMemberEdit getStoreMemberEditPresenter();
    PresenterNewStoreVip getNewStoreVipPresenter();
    PresenterMyStoreVip getMyStoreVipPresenter();

    PresenterGoodsItemSelect getGoodsItemSelectPresenter();


    PresenterGoodsoutorder getGoodsoutorderPresenter();

    /**
     * This is the only getter that is not a presenter. It returns the activity taken from
     * ActivityModule, which is also memoized per component.
     */
    FragmentActivity getActivity();

    PresenterBisnessReport getBisnessReportPresenter();

    //售货信息
    PresenterAssistantSalesTotal getAssistantSalesTotalPresenter();
    PresenterAssistantSalesDetail getAssistantSalesDetailPresenter();
    PresenterAssistantSalesReturn getAssistantSalesReturnPresenter();

    //修改店员姓名
    PresenterSetUserName getSetUserNamePresenter();

    PresenterSplash getSplashPresenter();
}
