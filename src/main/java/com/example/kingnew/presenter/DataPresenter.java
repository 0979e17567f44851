/*
 * Runs the start-up login flow against the server and reports each outcome to a LoginView.
 * onRequestCompanyID fetches the company and app ids, keeps them in AppState and in private
 * preferences, and then calls onCompanyLoaded. requestLogin sends those same AppState ids, so the
 * company request must finish first. onRequestLogin either replays the login response cached under
 * "loginInfo" or asks the server, and both paths end in handleLoginResult. The view must be set
 * before any callback fires, by setView or the second constructor, because every callback calls it
 * directly.
 */
package com.example.kingnew.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.JsonUtils;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.UserLoginBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.model.CardMessage;
import com.example.torravel.model.Constants;
import com.example.torravel.api2.ResponseParser;
import com.example.torravel.api2.DataManager;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterUserLogin;
import com.example.kingnew.view.LoginView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 数据加载实现
 *
 */

public class DataPresenter implements PresenterUserLogin {
	private LoginView view;
	private LocalDataManager localDataManager;
	private ContextHelper contextHelper;
	private ResponseParser responseParser;
	private Context context;

	/**
	 * Injected constructor that leaves view null, so setView has to follow before any request is
	 * made.
	 */
	@Inject
	public DataPresenter(DataManager dataManager,Context context) {
		this.context=context;
		this.localDataManager=LocalDataManager.getInstance(context);
		this.contextHelper=new ContextHelper(context);
	}

	@Override
	public void onCreate() {

	}

	@Override
	public void onDestroy() {

	}

	 @Override
	 public void onRequestCompanyID() {
		 Map<String,Object> requestmap=new HashMap<>();
		 requestmap.put("webId","shop.portal.example");
		 requestmap.put("systemVersion",Build.PRODUCT);
		 requestmap.put("systemName",Build.VERSION.RELEASE);
		 requestmap.put("appVersion","1.0.0");
		 requestmap.put("phoneBrand",Build.BRAND);
		 requestmap.put("phoneModel",Build.MODEL);
		 requestmap.put("fromWhere", CardMessage.getFromWhere(context));
		 ApiClient.requestDefault("company", "get-company-by-web-id-from-with-app", requestmap, new CommonOkhttpReqListener() {
			 @Override
			 public void onSuccess(String response) {
				 try {
					 ApiException.checkResponse(response,context);
					 JSONObject jo=new JSONObject(response);
					 // jo.get throws when either key is missing; that lands in the generic catch,
					 // which shows the fallback request-failed text instead of calling
					 // onCompanyLoaded.
					 AppState.companyId=jo.get("companyId").toString();
					 AppState.appId = jo.get("appId").toString();

					 SharedPreferences preferences=context.getSharedPreferences(Constants.SP_NAME_COMPANY,Context.MODE_PRIVATE);
					 SharedPreferences.Editor editor=preferences.edit();
					 editor.putString("companyId",AppState.companyId);
					 editor.putString("appId",AppState.appId);
					 // commit writes synchronously, so the ids are stored before onCompanyLoaded
					 // lets the view move on.
					 editor.commit();

					 view.onCompanyLoaded();
				 }
				 catch (ApiException aex){
					 view.showError(aex.getMessage());
				 }
				 catch (Exception e) {
					 view.showError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "请求失败"));
					 e.printStackTrace();
				 }
			 }

			 @Override
			 public void onError(String message) {
				 view.showError(ToastUtil.getErrorMessageOrDefault(message, context, "请求失败"));
			 }
		 });
	 }

	@Override
	public void onRequestLogin(final boolean fromSaved) {
		// With fromSaved set, a null or empty cached value still falls back to a network login. A
		// non-empty one skips the network and is parsed straight into UserLoginBean.
		if (fromSaved) {
			String savedValue = contextHelper.getStringSafe("loginInfo");
			if (TextUtils.isEmpty(savedValue)) {
				requestLogin(fromSaved);
			} else {
				UserLoginBean userLoginBean=JsonUtils.fromJson(savedValue,UserLoginBean.class);
				handleLoginResult(userLoginBean,fromSaved);
			}
		} else {
			requestLogin(fromSaved);
		}
	}


	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void setView(LoginView view) {
		this.view = view;
	}

	/**
	 * Builds the presenter with its view already attached, so setView is not needed.
	 */
	public DataPresenter(LoginView view, Context context) {
		this.view = view;
		this.context = context;
		this.localDataManager=LocalDataManager.getInstance(context);
		this.contextHelper=new ContextHelper(context);
	}

	private void requestLogin(final boolean fromSaved) {
		 Map<String,Object> loginRequestMap=new HashMap<>();
		 loginRequestMap.put("companyId", AppState.companyId);
		 loginRequestMap.put("appId",AppState.appId);

		 ApiClient.requestDefault("user", "is-login-multistore", loginRequestMap, new CommonOkhttpReqListener() {
			 @Override
			 public void onSuccess(String response) {
				 try {
					 responseParser=new ResponseParser();
					 responseParser.jsonText=response;
					 // An ApiException from parsing is shown with its own message; any other
					 // exception uses the fallback login-failed text.
					 UserLoginBean userLoginBean = responseParser.parseChecked(UserLoginBean.class,context,true);
					 handleLoginResult(userLoginBean,fromSaved);
					 // The raw response is cached only after parsing succeeded. handleLoginResult
					 // catches its own exceptions, so caching still happens when the bean is null
					 // or the success handling fails, and the next fromSaved login replays it.
					 contextHelper.putString("loginInfo",response);
				 }
				 catch (ApiException aex){
					 view.showLoginError(aex.getMessage());
				 }
				 catch (Exception e) {
					 view.showLoginError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "登录失败"));
					 e.printStackTrace();
				 }
			 }

			 @Override
			 public void onError(String message) {
				 view.showLoginError(ToastUtil.getErrorMessageOrDefault(message, context, "登录失败"));
			 }
		 });
	}


	/**
	 * A null bean, or any exception from StoreUtils.onLoginSuccess or the view, ends in
	 * showLoginError with the fixed login-failed text. fromSaved is passed on unchanged to
	 * StoreUtils.onLoginSuccess.
	 */
	private void handleLoginResult(UserLoginBean userLoginBean,boolean fromSaved) {
		try {
			if (userLoginBean != null) {
				StoreUtils.onLoginSuccess(context,localDataManager,fromSaved, userLoginBean);
				view.onLoginSuccess();
			} else {
				view.showLoginError("登录失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
			view.showLoginError("登录失败");
		}

	}

}
