/*
 * Resets a forgotten password. onResetPassword posts the company id, new password, phone number
 * and verification code to the user re-set-user-passwd endpoint and reports the outcome to the
 * view given to setView, which must be attached first. Nothing is stored locally, and the
 * lifecycle methods do nothing.
 */
package com.example.kingnew.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.api2.DataManager;
import com.example.torravel.http.ApiClient;
import com.example.torravel.exception.ApiException;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterResetPassword;
import com.example.kingnew.view.ResetPasswordView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 重置密码
 */

public class ResetPasswordPresenter implements PresenterResetPassword{
  private static final String TAG = "PresenResetPasswordImpl";
  private ResetPasswordView view;
  private Context context;

  @Inject
  public ResetPasswordPresenter(DataManager api, Context context){
    this.context = context;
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

  @Override
  public void onResetPassword(String psd, String verifyCode, String number) {
    Map<String,Object> map = new HashMap<>();
    map.put("companyId", AppState.companyId);
    map.put("newPassword", psd);
    map.put("screenName", number);
    map.put("verifyCode", verifyCode);
    ApiClient.requestDefault("user", "re-set-user-passwd", map, new CommonOkhttpReqListener() {
      @Override
      public void onError(String msg) {
        view.onResetPasswordFailed(ToastUtil.getErrorMessageOrDefault(msg, context, "重置失败"));
      }
      @Override
      public void onSuccess(String response) {
        try{
          // An empty reply counts as failure. Beyond that, success needs only that checkResponse
          // does not throw, since the body is not read.
          if(TextUtils.isEmpty(response))throw new Exception();
          ApiException.checkResponse(response, context);
          view.onResetPasswordSuccess();
        }catch (ApiException e){
          // Errors from checkResponse carry their own text; any other exception falls back to the
          // fixed reset-failed message.
          view.onResetPasswordFailed(e.getMessage());
        }catch (Exception e){
          view.onResetPasswordFailed(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "重置失败"));
        }
      }
    });
  }

  @Override
  public void setView(ResetPasswordView v) {
    view = v;
  }
}
