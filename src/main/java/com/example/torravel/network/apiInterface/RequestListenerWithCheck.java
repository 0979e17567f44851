/*
 * Runs two checks on a raw response before handing it to subclasses: ApiException.checkResponse
 * for errorCode-style failures, then, for JSON objects only, a code field that must be 200 or 0.
 * Subclasses implement onCheckedSuccess and receive only responses that pass, while failures end
 * as toasts or in onError. onLoadEnd runs first on both callbacks, so a BaseActivity context
 * learns that loading finished even when the response is rejected.
 */
package com.example.torravel.network.apiInterface;

import android.content.Context;

import androidx.annotation.CallSuper;

import com.example.kingnew.BaseActivity;
import com.example.torravel.exception.ApiException;
import com.example.torravel.common.ToastUtil;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 带有接口基本校验的成功后的回调
 *
 */

public abstract  class RequestListenerWithCheck implements CommonOkhttpReqListener {
    /**
     * Only used to notify a BaseActivity; other context types get no notification.
     */
    private Context mContext;

    public RequestListenerWithCheck(Context context) {
        this.mContext = context;
    }

    @Override
    public void onError(String error) {
            onLoadEnd();
            ToastUtil.showErrorToast(error);
    }

    /**
     * Overrides must call super, or the activity is never told that loading finished.
     */
    @CallSuper
    protected void onLoadEnd(){
        if(mContext instanceof BaseActivity){
            ((BaseActivity) mContext).onDataLoadFinished();
        }
    }

    @Override
    public void onSuccess(String response) {
        onLoadEnd();
        try {
            ApiException.checkResponse(response);
            // Reads the first value to tell an object from an array or scalar, and non-objects
            // skip the code check. Empty text makes nextValue throw JSONException, which lands in
            // onError.
            JSONTokener jsonParser = new JSONTokener(response);
            Object  object = jsonParser.nextValue();
            if(object instanceof JSONObject ) {
                JSONObject object1 = new JSONObject(response);
                // A missing code reads as 0 and passes, so {"data":1} reaches onCheckedSuccess,
                // while {"code":401,"msg":"x"} only shows "x" as a toast.
                int code = object1.optInt("code");
                if (code == 200||code==0) {
                    onCheckedSuccess(response);
                } else {
                    if (object1.has("msg")) {
                        ToastUtil.showAppToast(object1.optString("msg"));
                    }else {
                        ToastUtil.showAppToast(object1.optString("message"));
                    }
                }
            }else {
                onCheckedSuccess(response);
            }


        }catch (ApiException apiException){

            // ApiException messages are already meant for the user, so they are shown as a toast
            // and onError is not called.
            apiException.printStackTrace();
            ToastUtil.showAppToast(apiException.getMessage());
        }catch (Exception e){
            // JSON parse failures and any exception thrown from onCheckedSuccess end up here.
            e.printStackTrace();
            onError(e.getMessage());
        }
    }
    public abstract void onCheckedSuccess(String response);

}
