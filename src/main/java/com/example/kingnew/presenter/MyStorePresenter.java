/*
 * Manages stores for a MyStoreView: it creates a store, lists stores by status, and enables or
 * disables a store. Requests go through ApiClient.requestDefault with module and action names, and
 * results come back in CommonOkhttpReqListener callbacks that update the view. Enabling or
 * disabling starts in updateTheStoreStatus, which calls updateStoreStatus either at once or after
 * the user confirms in a dialog. updateStoreStatus then writes the new status into the store
 * object it was passed. setView must come before any request method that touches the view.
 */
package com.example.kingnew.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.api2.DataManager;
import com.example.torravel.api2.ResponseParser;
import com.example.torravel.http.ApiClient;
import com.example.torravel.exception.ApiException;
import com.example.torravel.javabean.CreateNewStoreBean;
import com.example.torravel.javabean.UserLoginBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterMyStore;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.kingnew.view.MyStoreView;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class MyStorePresenter implements PresenterMyStore {
    private MyStoreView view;
    private Context context;
    private static final String TAG = "PresenterMyStoreImpl";
    /**
     * Builds the presenter from a context only, without Dagger.
     */
    public MyStorePresenter(Context context) {
        this.context = context;
    }
    /**
     * Dagger uses this constructor through MyStorePresenter_Factory, and of its three arguments
     * only context is kept.
     */
    @Inject
    public MyStorePresenter(DataManager dataManager, ContextHelper appHelper, Context context) {
        this.context = context;
    }

    @Override
    public void setView(MyStoreView view) {
        this.view = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void onDestroy() {

    }


    /**
     * Sends create-store with the company and user IDs from AppState and a store name made of
     * AppState.phoneNumber followed by a fixed suffix. Neither callback touches the view.
     */
    @Override
    public void onCreateStore() {
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("companyId", AppState.companyId);
        mParams.put("userId", AppState.userId);
        mParams.put("storeName", AppState.phoneNumber + "的店铺");
        ApiClient.requestDefault("user", "create-store", mParams, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String info) {
                try {
                ResponseParser responseParser = new ResponseParser();
                responseParser .jsonText = info;
                // ResponseParser reads the body from its jsonText field, so that field is set
                // before parse is called.
                CreateNewStoreBean responseBean = responseParser.parse(CreateNewStoreBean.class, context);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String info) {

            }
        });
    }

    /**
     * Lists stores for the given status. The id goes to the server as the status param, and the
     * outcome goes to either showShops or showError.
     */
    @Override
    public void onRequestShops(int statusId) {
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("status", statusId);
        ApiClient.requestDefault("user", "get-user-stores-by-status", mParams, new CommonOkhttpReqListener() {
            @Override
            public void onError(String info) {
                view.showError(ToastUtil.getErrorMessageOrDefault(info, context, "请求失败"));
            }

            @Override
            public void onSuccess(String info) {
                try {
                    // checkResponse runs first, and the body is then read as an object with code,
                    // message and data fields.
                    ApiException.checkResponse(info, context);
                    JSONObject responseObj = new JSONObject(info);
                    if ("200".equals(responseObj.optString("code"))) {//正常的返回json，能解析出对应数据
                        // The data field, itself a JSON array string, is parsed into StoresBean
                        // objects, which are then shown.
                        List<UserLoginBean.StoresBean> storesBeanList = (ArrayList<UserLoginBean.StoresBean>) JsonUtils.fromJsonType(responseObj.optString("data"),
                                new TypeToken<List<UserLoginBean.StoresBean>>() {
                                }.getType());
                        view.showShops(storesBeanList);
                    } else if (!TextUtils.isEmpty(responseObj.optString("message"))) {
                        view.showError(responseObj.optString("message"));
                    } else {
                        view.showError(ToastUtil.defaultErrorMessage);
                    }
                } catch (ApiException e) {
                    view.showError(e.getMessage());
                } catch (Exception e) {
                    view.showError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "请求失败"));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A store with status 0 is enabled at once by sending status 1. Any other status opens a
     * confirmation dialog, and only its confirm button sends status 0. For example, statusId 1
     * shows the dialog, and pressing the right-hand button calls updateStoreStatus(store, 0).
     */
    @Override
    public void updateTheStoreStatus(final UserLoginBean.StoresBean store) {
        if (store.getStatusId() == 0) {
            updateStoreStatus(store, 1);
        } else {
            CommonDialog commonDialog = new CommonDialog();
            commonDialog.setContent(context.getResources().getString(R.string.disable_store_alert));
            commonDialog.setLeftText("取消");
            commonDialog.setRightText("停用");
            commonDialog.setDismissable(false);
            commonDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    updateStoreStatus(store, 0);
                }

                // Cancelling sends nothing, so the store keeps its current status.
                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            });
            // The context must be a FragmentActivity here, because it is cast to one to get the
            // fragment manager that shows the dialog.
            DialogUtil.showDialog(((FragmentActivity) context).getSupportFragmentManager(), commonDialog, CommonDialog.DIALOG_TAG);
        }
    }

    /**
     * Sends the new status and the store id to organization/update-status. On success it sets
     * statusId on the passed store object itself, so anyone holding that object sees the change
     * before onStatusUpdated is called.
     */
    private void updateStoreStatus(final UserLoginBean.StoresBean store, final int status) {
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("status", status);
        mParams.put("storeId", store.getStoreId());
        view.showLoading();
        ApiClient.requestDefault("organization", "update-status", mParams, new CommonOkhttpReqListener() {
            @Override
            public void onError(String info) {
                view.hideLoading();
                // Errors for this request are shown through showToast rather than showError.
                view.showToast(ToastUtil.getErrorMessageOrDefault(info, context, "请求失败"));
            }

            @Override
            public void onSuccess(String info) {
                try {
                    // hideLoading runs before checkResponse, so the loading state ends even when
                    // the response is an error.
                    view.hideLoading();
                    ApiException.checkResponse(info, context);
                    // This is reached only after checkResponse succeeds, so a failed response
                    // leaves the store's status unchanged.
                    store.setStatusId(status);
                    view.onStatusUpdated();
                } catch (ApiException e) {
                    view.showToast(e.getMessage());
                } catch (Exception e) {
                    view.showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "请求失败"));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs a fetch of get-user-stores-by-status on the io scheduler. Back on the main thread it
     * follows with onRequestShops(2) whether the fetch passed or failed.
     */
    @SuppressLint("CheckResult")
    private void initShopList() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                try {
                    // requestDefaultSync blocks until the response arrives, which is why the work
                    // is subscribed on Schedulers.io().
                    String info = ApiClient.requestDefaultSync("user", "get-user-stores-by-status",
                            new HashMap<String, Object>(), true);
                    ApiException.checkResponse(info, context);
                    // On success the fixed value 111 is emitted, and the main-thread consumer
                    // stores it in StoreUtils.storeStatus before requesting stores.
                    emitter.onNext(111);
                } catch (ApiException e) {
                    emitter.onError(null);
                } catch (Exception e) {
                    emitter.onError(null);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        StoreUtils.storeStatus = integer.intValue();
                        onRequestShops(2);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onRequestShops(2);
                    }
                });
    }


}
