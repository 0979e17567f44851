/*
 * Sets the password of the user already held in AppState, either right after registration with an
 * optional referral code or later with an SMS code. Both paths send AppState.companyId,
 * AppState.userId and the new password to a user endpoint. On success each path stores the
 * password in AppState and in local account storage through LocalDataManager. The view, attached
 * with setView, receives onSetPsdSuccess or onSetPsdFailed, and AppState.userId must be set before
 * either call.
 */
package com.example.kingnew.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.http.ApiClient;
import com.example.torravel.exception.ApiException;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterSetPsd;
import com.example.kingnew.view.SetPsdView;

import java.util.HashMap;
import java.util.Map;

public class SetPsdPresenter implements PresenterSetPsd{
  private SetPsdView view;
  private Context context;
  private LocalDataManager accountStore;

  /**
   * Unlike the other presenters, this one is built with a plain constructor rather than injected.
   */
  public SetPsdPresenter(Context context){
    this.context = context;
    accountStore = LocalDataManager.getInstance(context);
  }
  @Override
  public void setView(SetPsdView v) {
    view = v;
  }

  @Override
  public void onCreate() {

  }

  @Override
  public void pause() {

  }

  @Override
  public void resume() {

  }

  @Override
  public void onDestroy() {

  }

  /**
   * Used during registration: posts to set-password-code together with the referral code.
   */
  @Override
  public void onSetPsdWhenCreate(final String psd, String referralCode) {
    Map<String,Object> map = new HashMap<>();
    map.put("companyId", AppState.companyId);
    map.put("userId", AppState.userId);
    map.put("password", psd);
    map.put("referralCode", referralCode);

    ApiClient.requestDefault("user", "set-password-code", map, new CommonOkhttpReqListener() {
      @Override
      public void onError(String msg) {
        view.onSetPsdFailed(ToastUtil.getErrorMessageOrDefault(msg, context, "设置密码失败"));
      }

      @Override
      public void onSuccess(String response) {
        // Logs the raw reply at info level before any checking.
        Log.i("SetPsdPresenter", "onSetPsdWhenCreate: response = " + response.toString());
        try{
          if(TextUtils.isEmpty(response))throw new Exception();
          ApiException.checkResponse(response, context);
          // The view hears of success before the password is written to AppState and saved;
          // saveUser receives AppState.phoneNumber, which must already hold the user's phone.
          view.onSetPsdSuccess();
          AppState.password = psd;
          accountStore.saveUser(AppState.userId,AppState.phoneNumber,AppState.password);
        }catch (ApiException e){
          view.onSetPsdFailed(e.getMessage());
        }catch (Exception e){
          e.printStackTrace();
          view.onSetPsdFailed(ToastUtil.getErrorMessageOrDefault(e.toString(), context, "设置密码失败"));
        }
      }
    });
  }
  /**
   * Used when a logged-in user sets a password with an SMS code. No empty-reply check comes first,
   * so that case is left to checkResponse and the generic catch.
   */
  @Override
  public void onSetPsdAfterLogin(String mobileCode, final String psd) {
    Map<String,Object> map = new HashMap<>();
    map.put("companyId", AppState.companyId);
    map.put("userId", AppState.userId);
    map.put("password", psd);
    map.put("verifyCode",mobileCode);
    ApiClient.requestDefault("user", "set-password-by-verify-code", map, new CommonOkhttpReqListener() {
      @Override
      public void onError(String msg) {
        view.onSetPsdFailed(ToastUtil.getErrorMessageOrDefault(msg, context, "设置密码失败"));
      }

      @Override
      public void onSuccess(String response) {
        try{
          ApiException.checkResponse(response, context);
          view.onSetPsdSuccess();
          AppState.password = psd;
          accountStore.saveUser(AppState.userId,AppState.phoneNumber,AppState.password);
        }catch (ApiException e){
          view.onSetPsdFailed(e.getMessage());
        }catch (Exception e){
          view.onSetPsdFailed(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "设置密码失败"));
          e.printStackTrace();
        }
      }
    });
  }
}
