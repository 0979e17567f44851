/*
 * Fetches version-update information for the splash screen. onGetAppversion sends the company and
 * app ids from AppState together with device details and the installed version. On success it
 * stores the parsed UpdateVersionBean in AppState.updateVersion and calls onVersionLoaded; on
 * failure it reports through showError. The view must be set before the request starts because the
 * callbacks call it directly.
 */
package com.example.kingnew.presenter;

import android.content.Context;
import android.os.Build;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.kingnew.common.AppInfoUtil;
import com.example.torravel.javabean.UpdateVersionBean;
import com.example.torravel.api2.DataManager;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterSplash;
import com.example.kingnew.view.SplashView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 启动页数据加载实现
 *
 */

public class SplashPresenterImpl implements PresenterSplash {

	private SplashView view;
	private DataManager dataManager;
	private ContextHelper contextHelper;
	private Context context;

	@Override
	public void onGetAppversion() {
		Map<String,Object> appmap = new HashMap<>();
		// The server receives AppState.companyId under "companyId" and AppState.appId under
		// "appId"; DataPresenter stores the response's companyId and appId into these same fields,
		// so this request needs that response to have arrived first.
		appmap.put("companyId",AppState.companyId);
		appmap.put("appId",AppState.appId);
		appmap.put("mobileSystem","android");
		appmap.put("systemName",Build.PRODUCT);
		appmap.put("systemVersion",Build.VERSION.RELEASE);
		// The installed version name is read through this presenter's context, so the context must
		// be non-null whichever constructor was used.
		appmap.put("appVersion", AppInfoUtil.getAppVersionName(this.context));
		appmap.put("phoneBrand",Build.BRAND);
		appmap.put("phoneModel",Build.MODEL);
		ApiClient.requestDefault("appversionmanage", "get-app-version-manage", appmap,new CommonOkhttpReqListener() {

			@Override
			public void onSuccess(String response) {
				try {
					ApiException.checkResponse(response,context);
					// The whole response text is mapped to UpdateVersionBean and stored in shared
					// state before the view is told, so the view can read AppState.updateVersion
					// inside onVersionLoaded.
					AppState.updateVersion = JsonUtils.fromJson(response, UpdateVersionBean.class);
					view.onVersionLoaded();
				}
				catch (ApiException aex){
					// An ApiException is shown with its own message; other exceptions and
					// transport errors use the fallback request-failed text.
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
	public void onCreate() {
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void setView(SplashView view) {
		this.view = view;
	}

	@Inject
	public SplashPresenterImpl(DataManager dataManager,ContextHelper contextHelper,Context context) {
		this.dataManager = dataManager;
		this.contextHelper = contextHelper;
		this.context = context;
	}


	/**
	 * Context-only constructor; dataManager and contextHelper stay null, and onGetAppversion uses
	 * neither.
	 */
	public SplashPresenterImpl(Context context) {
		this.context = context;
	}

}
