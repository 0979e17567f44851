/*
 * Drives the main screen's server calls: creating a store, reading the VIP audit status, marking
 * notifications read and uploading locally counted operation logs. Each method builds a parameter
 * map from AppState and its arguments, sends it with ApiClient, and runs
 * ApiException.checkResponse in the callback before acting. Store creation and VIP status write
 * their results into the shared AppState and then notify MainView, while marking reads and
 * uploading logs only log their failures. setView must be called before the first two, because
 * their callbacks use view.
 */
package com.example.kingnew.presenter;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.api2.DataManager;
import com.example.torravel.api2.ResponseParser;
import com.example.torravel.http.ApiClient;
import com.example.kingnew.common.AppInfoUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.javabean.CreateNewStoreBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.kingnew.localdb.UnreadMsgHelper;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.other.message.SignManager;
import com.example.kingnew.present.PresenterMain;
import com.example.kingnew.view.MainView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.torravel.dian.Logcounts;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainPresenter implements PresenterMain {

  private final DataManager model;

  private MainView view;
  /**
   * Replaced with a fresh ResponseParser in every store-creation success callback.
   */
  private ResponseParser parser;

  private Context context;

  @Inject
  public MainPresenter(DataManager model, ContextHelper prefs, Context mContext) {
    this.model = model;
    this.context = mContext;
  }

  @Override
  public void setView(MainView view) {
    this.view = view;
  }

  @Override
  public void onShowShare(Context context) {

  }

  @Override
  public void onGetSMSQuantity() {

  }

  @Override
  public void resume() {
  }

  @Override
  public void pause() {

  }

  @Override
  public void onCreate() {

  }

  @Override
  public void onDestroy() {

  }

  @Override
  public void onCreateNewStore(final String storeName) {

    Map<String, Object> params = new HashMap<>();
    params.put("companyId", AppState.companyId);
    params.put("userId", AppState.userId);
    params.put("storeName", storeName);

    ApiClient.requestDefault("user", "create-store", params, new CommonOkhttpReqListener() {
      @Override
      public void onError(String e) {
        view.showCreateError(ToastUtil.getErrorMessageOrDefault(e, context, "创建失败"));
      }

      @Override
      public void onSuccess(String s) {
        try {
          parser = new ResponseParser();
          parser.jsonText = s;
          // A null result counts as failure and is reported with the default message.
          CreateNewStoreBean data = parser.parse(CreateNewStoreBean.class, context);
          if (data != null) {
            // storeId is set before refreshSignIfNeeded and the remaining fields after it. The
            // steps down to switchStore run in sequence, so a failure part way through, such as a
            // non-numeric groupId in parseInt, leaves the already assigned AppState fields changed
            // and lands in the generic catch.
            AppState.storeId = data.getStoreId();
            SignManager.refreshSignIfNeeded(context);
            AppState.groupId = data.getGroupId();
            AppState.storeName = storeName;
            AppState.currentStore = StoreUtils.createStoreBean(AppState.storeId, Integer.parseInt(AppState.groupId), storeName);

            // A null store list is created here so the new store can always be appended.
            if (AppState.storeList == null) {
              AppState.storeList = new ArrayList<>();
            }
            AppState.storeList.add(AppState.currentStore);
            AppState.loginUser.setStores(AppState.storeList);
            // The login user, now holding the new store, is written through ContextHelper as JSON
            // under the loginInfo key.
            new ContextHelper(context).putString("loginInfo", JsonUtils.toJson(AppState.loginUser));
            StoreUtils.switchStore(context, AppState.currentStore);
            onGetSMSQuantity();
            view.onStoreCreated();
          } else {
            view.showCreateError("创建失败");
          }
        } catch (ApiException e) {
          view.showCreateError(e.getMessage());
        } catch (Exception e) {
          view.showCreateError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "创建失败"));
        }
      }
    });
  }

  @Override
  public void onGetVipStatus() {

    Map<String, Object> params = new HashMap<>();
    params.put("className", "me.torravel.portal.model.Account");
    params.put("storeId", AppState.storeId);

    ApiClient.requestDefault("organization", "get-vip-audit-status", params, new CommonOkhttpReqListener() {
      @Override
      public void onError(String e) {
        view.showVipStatusError(ToastUtil.getErrorMessageOrDefault(e, context, "获取失败"));
      }

      @Override
      public void onSuccess(String s) {
        try {
          ApiException.checkResponse(s, context);
          JSONObject obj = new JSONObject(s);
          // getInt throws if vipAuditStatus is missing or not a number; that goes to the generic
          // catch and leaves vipLevel unchanged.
          AppState.vipLevel = obj.getInt("vipAuditStatus");
          view.onVipStatusLoaded();
        } catch (ApiException e) {
          view.showVipStatusError(e.getMessage());
        } catch (Exception e) {
          view.showVipStatusError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取失败"));
          e.printStackTrace();
        }
      }
    });
  }

  @Override
  public void onMarkMsgRead(final Context context, List<Long> notificationIds) {

    Map<String, Object> params = new HashMap<>();
    params.put("notificationIds", notificationIds);
    ApiClient.requestDefault("notification", "mark-read", params, new CommonOkhttpReqListener() {
      @Override
      public void onError(String e) {
        Log.i("devlog", "onSuccess: " + ToastUtil.getErrorMessageOrDefault(e, MainPresenter.this.context, "创建失败"));
      }

      @Override
      public void onSuccess(String s) {
        try {
          // The context parameter shadows the field, so these callbacks use
          // MainPresenter.this.context to reach the injected one.
          ApiException.checkResponse(s, MainPresenter.this.context);
          JSONObject obj = new JSONObject(s);
          String result = obj.getString("result");
          // Any result string containing SUCCESS counts, e.g. "SUCCESS" itself or a longer text
          // that includes it; only then is the unread status refreshed.
          if (result.contains("SUCCESS")) {
            UnreadMsgHelper.refreshUnreadStatus();
          }
        } catch (ApiException e) {
          Log.i("devlog", "onSuccess: " + e.getMessage());
        } catch (Exception e) {
          Log.i("devlog", "onSuccess: " + ToastUtil.getErrorMessageOrDefault(e.getMessage(), MainPresenter.this.context, "创建失败"));
        }
      }
    });
  }

  /**
   * 上传本地记录的操作日志计数
   */
  @Override
  public void onSendTimerLog() {
    try {
      final LocalDataManager localDataManager = LocalDataManager.getInstance(context);
      List<Logcounts> logcountses = localDataManager.getLogcounts();
      if (ListUtils.isEmpty(logcountses)) {
        return;
      }
      JSONArray data = new JSONArray();
      for (Logcounts item : logcountses) {
        JSONObject obj = new JSONObject();
        // Each local id is shifted down by 1000 before upload, e.g. a stored id of 1005 is sent as
        // 5.
        obj.put("id", item.getId() - 1000);
        obj.put("timestamp", item.getTimestamp());
        data.put(obj);
      }
      //本地记录为空
      if (data.length() == 0) {
        return;
      }
      Map<String, Object> params = new HashMap<>();
      params.put("appId", AppState.appId);
      params.put("appVersion", AppInfoUtil.getAppVersionName(context));
      params.put("companyId", AppState.companyId);
      params.put("phoneBrand", "android");
      params.put("phoneModel", Build.MODEL);
      params.put("systemName", Build.PRODUCT);
      params.put("systemVersion", Build.VERSION.RELEASE);
      // The counts array is sent as one JSON string parameter rather than as a nested structure.
      params.put("counts", data.toString());

      ApiClient.requestDefault("systemoperationlog", "add-system-operation-log-with-counts", params, new CommonOkhttpReqListener() {
        @Override
        public void onError(String e) {
          Log.i("devlog", "onError: e = " + e);
        }

        @Override
        public void onSuccess(String s) {
          try {
            ApiException.checkResponse(s, context);
            //清空已上传的记录
            localDataManager.clearLogcounts();
          } catch (ApiException e) {
            Log.i("devlog", "TorravelReqException: e = " + e.getMessage());
          } catch (Exception e) {
            Log.i("devlog", "onResponse: e = " + e.toString());
          }
        }
      });
    } catch (Exception e) {
      // Failures while reading the local records or building the JSON end here: the stack trace is
      // printed and nothing is sent.
      e.printStackTrace();
    }
  }

}
