/*
 * Shows a pending data-clear request and lets the user withdraw it. On create it asks the server
 * for the group's clear status and stores the returned status and request id in AppState. The
 * cancel button opens a confirm dialog; its OK calls cancelClear, which sends the stored id to the
 * cancel endpoint and, on success, sets the status to 1 and closes the screen. Both requests run
 * through ApiClient callbacks and share AppState.clearDataId. Errors from either call only show a
 * toast and leave the screen open.
 */
package com.example.torravel.user.clean;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.dialog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 数据清空操作界面
 */
public class CleanDataWaitActivity extends BaseActivity implements View.OnClickListener {

    private Button cancelbtn;
    private Button back;
    /**
     * Created lazily on the first cancel tap and kept for the activity's lifetime.
     */
    private CommonDialog dialog;

    /**
     * 请求撤销数据清空接口
     */
    private void cancelClear() {

        //拼接Json对象
        Map<String, Object> map = new HashMap<>();
        //数据清空请求id
        map.put("clearBussinesDataId", AppState.clearDataId);
        // serviceContext is sent as the literal JSON text of an empty object, the same as in
        // requestClearStatus.
        map.put("serviceContext", "{}");

        // The service and method names are passed separately. onError receives a failure message
        // string, and onSuccess receives the raw response body.
        ApiClient.requestDefault("clearbussinesdata", "cancel-clear-bussines-data-status", map, new CommonOkhttpReqListener() {

            @Override
            public void onError(String e) {
                Log.i("cj", "commitData: e = " + e);
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(e, activityContext, "请求失败"));
            }

            @Override
            public void onSuccess(String response) {

                // An ApiException from checkResponse skips the status update and finish, and its
                // message is shown by the first catch.
                try {
                    //服务器返回异常错误
                    ApiException.checkResponse(response, activityContext);
                    ToastUtil.showToast(activityContext, "数据清空请求已撤销");
                    // On success, AppState.clearDataStatus is set to 1 and the screen closes; any
                    // failure keeps the screen open and shows a toast.
                    AppState.clearDataStatus = 1;
                    finish();
                } catch (ApiException e) {

                    ToastUtil.showToast(activityContext, e.getMessage());

                } catch (Exception e) {
                    Log.i("cj", "commitData: e = " + e.toString());
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "请求失败"));
                }
            }
        });
    }

    /**
     * 查询  集团数据清空状态
     */
    private void requestClearStatus() {

        //拼接Json对象
        Map<String, Object> map = new HashMap<>();
        //群组id
        map.put("groupId", AppState.groupId);
        map.put("serviceContext", "{}");

        // Runs asynchronously, so AppState is updated only when the response arrives, possibly
        // after the user has already tapped cancel.
        ApiClient.requestDefault("clearbussinesdata", "get-group-clear-bussines-data-status", map, new CommonOkhttpReqListener() {

            @Override
            public void onError(String e) {

                Log.i("cj", "commitData: e = " + e);
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(e, activityContext, "请求失败"));
            }

            @Override
            public void onSuccess(String response) {

                try {
                    //服务器返回异常错误
                    ApiException.checkResponse(response, activityContext);

                    // Reads a flat JSON object, for example
                    // {"status":2,"clearBussinesDataId":"a1"} sets status 2 and id "a1". A missing
                    // key throws a JSONException into the generic catch; if only the id is
                    // missing, the status has already been stored.
                    JSONObject data = new JSONObject(response);
                    AppState.clearDataStatus = data.getInt("status");
                    AppState.clearDataId = data.getString("clearBussinesDataId");
                } catch (ApiException e) {

                    ToastUtil.showToast(CleanDataWaitActivity.this, e.getMessage());

                } catch (Exception e) {
                    Log.i("cj", "commitData: e = " + e.getMessage());
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "请求错误"));
                }
            }
        });
    }

    private void bindViews() {

        // Reuses the cleandata id for the cancel button, which is why onClick matches that id.
        cancelbtn = (Button) findViewById(R.id.cleandata);
        back = (Button) findViewById(R.id.id_btnback);
    }

    private void setListeners() {

        cancelbtn.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    /**
     * Builds the confirm dialog once and reuses it on later clicks; the dialog is always shown
     * under tag CommonDialog.DIALOG_TAG.
     */
    private void showCancelDialog() {

        // A later tap skips construction and shows the same instance again with its listener
        // already set.
        if (dialog == null) {

            dialog = new CommonDialog();
            dialog.setContent("是否取消清空数据操作？");
            dialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    //确定取消申请
                    cancelClear();
                }

                // Does nothing, so the clear request stays pending.
                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            });
        }

        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.id_btnback:
                //销毁Activity
                finish();
                break;

            case R.id.cleandata:
                showCancelDialog();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleandatawait);

        bindViews();
        setListeners();

        // Issued after the listeners are attached, so a cancel confirmed before this returns sends
        // whatever clearDataId AppState already held.
        requestClearStatus();
    }
}
