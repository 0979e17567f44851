/*
 * Handles registration and SMS login against the verifysmscode and user endpoints. It requests
 * text or voice verification codes, checks a code, creates an account and logs in by SMS code.
 * Every call builds a parameter map, sends it through ApiClient.requestDefault and runs
 * ApiException.checkResponse on the reply, then reports to the view through a method-specific
 * success or failure callback. The steps are linked through the shared static AppState: a code
 * request of type 0 or 9 stores the server token in AppState.mobile, and onSmsCodeLogin refuses to
 * run while that is empty. The view must be set before any request.
 */
package com.example.kingnew.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.api2.DataManager;
import com.example.torravel.api2.ResponseParser;
import com.example.torravel.http.ApiClient;
import com.example.torravel.exception.ApiException;
import com.example.torravel.javabean.CreateNewUserBean;
import com.example.torravel.javabean.UserLoginBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.model.CardMessage;
import com.example.torravel.model.Constants;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.other.message.SignManager;
import com.example.torravel.other.message.SwitchSettingsHelper;
import com.example.kingnew.present.PresenterCreateNewUser;
import com.example.kingnew.service.LoginService;
import com.example.torravel.user.about.IntegralSync;
import com.example.kingnew.view.CreateUserView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 注册
 */

public class CreateUserPresenter implements PresenterCreateNewUser {

  private final DataManager api;
  private CreateUserView view;
  /**
   * Created anew for each successful registration reply and given the raw JSON through jsonText
   * before parse is called.
   */
  private ResponseParser userManager;
  private Context context;
  /**
   * Obtained from LocalDataManager.getInstance. It saves the user id, phone and password after
   * registration and is passed to StoreUtils.onLoginSuccess on SMS login.
   */
  private LocalDataManager accountStore;

  @Inject
  public CreateUserPresenter(DataManager api, Context context){
    this.api = api;
    this.context = context;
    accountStore = LocalDataManager.getInstance(context);
  }
  @Override
  public void setView(CreateUserView v) {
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
   * Checks a code for a phone number. Success needs a non-empty reply that passes checkResponse
   * and contains the text true somewhere. An empty reply calls neither view callback.
   */
  @Override
  public void onCheckVerifyCode(String mobilePhone, String verifyCode) {
    Map<String,Object> map = new HashMap<>();
    map.put("companyId", AppState.companyId);
    map.put("className", "me.torravel.portal.model.Account");
    map.put("number", mobilePhone);
    map.put("verifyCode", verifyCode);
    ApiClient.requestDefault("verifysmscode", "is-verify-pass", map, new CommonOkhttpReqListener() {
      @Override
      public void onError(String msg) {
        view.onCheckVerifyCodeFailed(ToastUtil.getErrorMessageOrDefault(msg, context, "验证失败"));
      }
      @Override
      public void onSuccess(String response) {
        try{
          if(!TextUtils.isEmpty(response)) {
            ApiException.checkResponse(response, context);
            if(!response.contains("true"))throw new ApiException("验证码错误");
            view.onCheckVerifyCodeSuccess();
          }
        }catch (ApiException e){
          view.onCheckVerifyCodeFailed(e.getMessage());
        }catch (Exception e){
          view.onCheckVerifyCodeFailed(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "验证失败"));
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Asks for the code by voice call. Success follows the same rule as the text-code request:
   * generateResult must be the string true, and for type 0 or 9 a non-empty token is kept in
   * AppState.mobile for a later SMS login.
   */
  @Override
  public void onRequestVoiceVerifyCode(int type, String mobilePhone) {
    Map<String,Object> map = new HashMap<>();
    map.put("companyId", AppState.companyId);
    map.put("type", type);
    map.put("className", "me.torravel.portal.model.Account");
    map.put("number", mobilePhone);
    ApiClient.requestDefault("verifysmscode", "call-voice-verify", map, new CommonOkhttpReqListener() {
      @Override
      public void onError(String msg) {
        view.onVoiceVerifyCodeFailed(ToastUtil.getErrorMessageOrDefault(msg, context, "连接失败"));
      }
      @Override
      public void onSuccess(String response) {
        try{
          if(TextUtils.isEmpty(response))throw new Exception();
          ApiException.checkResponse(response, context);
          JSONObject object = new JSONObject(response);
          // The contains check on the text guards getString, which would throw on a missing key.
          // Every failure here throws a bare Exception with a null message, which is passed on
          // together with the fixed fallback text.
          if(!object.toString().contains("generateResult") || !object.getString("generateResult").equals("true"))throw new Exception();
          // Only types 0 and 9 store a token, and the raw-text check keeps getString from throwing
          // when no token is sent. An empty token leaves any earlier AppState.mobile in place.
          if((type==0 || type == 9) && response.contains("token")) {
            if (!TextUtils.isEmpty(object.getString("token"))) {
              AppState.mobile = object.getString("token");
            }
          }
          view.onVoiceVerifyCodeSuccess();
        }catch (ApiException e){
          view.onVoiceVerifyCodeFailed(e.getMessage());
        }catch (Exception e){
          view.onVoiceVerifyCodeFailed(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "连接失败"));
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Requests a text code. Unlike the other requests it sends no companyId. The fixed className,
   * classPK and serviceContext.uuid values are sent exactly as written.
   */
  @Override
  public void onRequestVerifyCode(final int type, String mobilePhone) {
    Map<String,Object> map = new HashMap<>();
    map.put("className", "me.torravel.portal.model.Account");
    map.put("number", mobilePhone);
    map.put("classPK ",100);
    map.put("type",type);
    map.put("serviceContext.uuid","64cff2df-ffea-4df7-86f6-26d10deb2h01");
    ApiClient.requestDefault("verifysmscode", "add-verify-sms-code", map, new CommonOkhttpReqListener() {
      @Override
      public void onError(String msg) {
        view.onRequestVerifyCodeFailed(ToastUtil.getErrorMessageOrDefault(msg, context, "获取验证码失败"));
      }

      @Override
      public void onSuccess(String response) {
        try{
          if(TextUtils.isEmpty(response))throw new Exception();
          ApiException.checkResponse(response, context);
          JSONObject object = new JSONObject(response);
          if(!object.toString().contains("generateResult") || !object.getString("generateResult").equals("true"))throw new Exception();
          if((type==0 || type == 9) && response.contains("token")) {
            if (!TextUtils.isEmpty(object.getString("token"))) {
              AppState.mobile = object.getString("token");
            }
          }
          view.onRequestVerifyCodeSuccess();
        }catch (ApiException e){
          view.onRequestVerifyCodeFailed(e.getMessage());
        }catch (Exception e){
          view.onRequestVerifyCodeFailed(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取验证码失败"));
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Registers a user with a password, code, screen name and referral code. On success it fills
   * AppState with the new identity, saves the credentials locally and makes sure currentStore
   * exists. It then starts LoginService, and only after that does the view hear of success.
   */
  @Override
  public void onRequestCreate(final String psd, String verifyCode, final String userName, String referralCode) {
    Map<String,Object> map = new HashMap<>();
    map.put("companyId", AppState.companyId);
    map.put("appId", AppState.appId);
    map.put("referralCode",referralCode);
    map.put("fromWhere", CardMessage.getFromWhere(context));
    map.put("password", psd);
    map.put("screenName", userName);
    map.put("verifyCode", verifyCode);
    ApiClient.requestDefault("user", "add-user-with-app", map, new CommonOkhttpReqListener() {
      @Override
      public void onError(String msg) {
        view.onCreateUserFailed(ToastUtil.getErrorMessageOrDefault(msg, context, "注册失败"));
      }

      @Override
      public void onSuccess(String response) {
        try{
          if(TextUtils.isEmpty(response))throw new Exception();
          ApiException.checkResponse(response, context);
          // jsonText must be set before parse, which returns a CreateNewUserBean or null; null is
          // treated as failure.
          userManager = new ResponseParser();
          userManager.jsonText = response;
          CreateNewUserBean result = userManager.parse(CreateNewUserBean.class, context);
          if(result==null)throw new Exception();
          // AppState.userId and phoneNumber are set before saveUser, because saveUser is passed
          // those fields rather than the local values.
          AppState.phoneNumber = userName;
          AppState.userId = result.getUserId();
          SwitchSettingsHelper.loadSwitchSettings(context);
          AppState.password = psd;
          accountStore.saveUser(AppState.userId, AppState.phoneNumber, psd);
          AppState.userName = result.getFirstName();
          AppState.isLoggedIn = true;
          AppState.storeId = result.getStoreId();
          SignManager.refreshSignIfNeeded(context);
          // The group id is kept as text by appending an empty string and parsed back with
          // Integer.parseInt for the store; the generic catch reports any parse failure.
          AppState.groupId = result.getGroupId() + "";
          AppState.storeContactInfo = AppState.phoneNumber;
          AppState.shopKeeperNumber = userName;
          IntegralSync.loadIntegral(context);

          // A store object is created only when none exists; an existing one is reused and
          // overwritten with the new store id, group id and address id "0".
          if (AppState.currentStore == null) {
            AppState.currentStore = new UserLoginBean.StoresBean();
          }
          AppState.currentStore.setStoreId(AppState.storeId);
          AppState.currentStore.setGroupId(Integer.parseInt(AppState.groupId));
          AppState.currentStore.setAddressId("0");
          Intent service = new Intent(context, LoginService.class);
          context.startService(service);
          view.onCreateUserSuccess();
        }catch (ApiException e){
          view.onCreateUserFailed(e.getMessage());
        }catch (Exception e){
          // This catch passes e.toString(), so the text includes the exception class as well as
          // its message.
          e.printStackTrace();
          view.onCreateUserFailed(ToastUtil.getErrorMessageOrDefault(e.toString(), context, "注册失败"));
        }
      }
    });
  }

  /**
   * Does nothing; no logout request is sent from here.
   */
  @Override
  public void onLogout(long userId, String platform, String storeId) {

  }

  /**
   * Logs in or registers with an SMS code. It relies on an earlier code request having stored a
   * token in AppState.mobile; without one it fails at once with a fixed message and sends nothing.
   * The phone number is written to AppState before the request, so it stays set even if the
   * request fails.
   */
  @Override
  public void onSmsCodeLogin(String mobile, String code) {
    if (TextUtils.isEmpty(AppState.mobile)) {
      view.onSmsLoginFailed("验证码错误");
      return;
    }
    Map<String, Object> map = new HashMap<>();
    map.put("companyId", AppState.companyId);
    map.put("appId", AppState.appId);
    map.put("screenName", mobile);
    map.put("verifyCode", code);
    map.put("fromWhere", CardMessage.getFromWhere(context));
    AppState.phoneNumber = mobile;
    ApiClient.requestDefault("user", "is-sms-login", map, new CommonOkhttpReqListener() {
      @Override
      public void onError(String msg) {
        // Failures on this path use ToastUtil.getLoginFailureMessage instead of the context-based
        // default used elsewhere.
        view.onSmsLoginFailed(ToastUtil.getLoginFailureMessage(msg));
      }

      @Override
      public void onSuccess(String response) {
        try {
          ApiException.checkResponse(response, context);
          JSONObject jsonObj = new JSONObject(response);
          // The reply's type picks the branch. Constants.SMS_TYPE_LOGIN means an existing account
          // whose data is a UserLoginBean. Any other type is handled as a new registration
          // carrying a CreateNewUserBean, and the view is told which case occurred.
          if (jsonObj.getString("type").equals(Constants.SMS_TYPE_LOGIN)) {
            UserLoginBean result = JsonUtils.fromJson(jsonObj.getString("data"), UserLoginBean.class);
            if (result == null) {
              throw new Exception();
            }
            StoreUtils.onLoginSuccess(context, accountStore, false, result);//存储用户
            view.onSmsLoginSuccess(Constants.SMS_TYPE_LOGIN);
          } else {
            CreateNewUserBean result = JsonUtils.fromJson(jsonObj.getString("data"), CreateNewUserBean.class);
            if (result == null) {
              throw new Exception();
            }
            // A new account has no password yet, so AppState.password is cleared. A UserLoginBean
            // with a one-element store list is built by hand, so both branches finish through the
            // same StoreUtils.onLoginSuccess call.
            AppState.password = "";
            AppState.phoneNumber = result.getScreenName();
            UserLoginBean user = new UserLoginBean();
            //下面是很重要的更新用户的相关信息的操作
            user.setUserId(result.getUserId());
            user.setScreenName(result.getScreenName());
            user.setFirstName(result.getFirstName());
            user.setPortraitURL(result.getPortraitURL());
            user.setCompanyId(result.getCompanyId());
            ArrayList<UserLoginBean.StoresBean> stores = new ArrayList<>();
            stores.add(StoreUtils.buildStoreFromUser(result));
            user.setStores(stores);
            StoreUtils.onLoginSuccess(context, accountStore, false, user);
            view.onSmsLoginSuccess(Constants.SMS_TYPE_REGISTER);
          }
        } catch (ApiException e) {
          view.onSmsLoginFailed(e.getMessage());
        } catch (Exception e) {
          view.onSmsLoginFailed(ToastUtil.getLoginFailureMessage(e.getMessage()));
          e.printStackTrace();
        }
      }
    });
  }
}
