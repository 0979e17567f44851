/*
 * Posts loan queries to three loan/ endpoints through ApiClient2.postJson. getLoanEntryPoint and
 * isLoanOpen send the same two keys, bankAccountPhoneNo and merchantSn, to different paths.
 * getLoanList needs only a funds account id. JSON errors are printed and sent to listener.onError
 * with the default message, and no request is made in that case.
 */
package com.example.torravel.api;

import androidx.annotation.Nullable;

import com.example.torravel.common.ToastUtil;
import com.example.torravel.http.ApiClient2;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import io.reactivex.annotations.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贷款
 * */
public class LoanApi {

    /**
     * Both identifiers are sent as given; no group or store id from AppState is added.
     */
    public void getLoanEntryPoint(@NonNull Object bankAccountPhoneNo,
                          @NonNull Object merchantSn,
                          @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("bankAccountPhoneNo", bankAccountPhoneNo);
            jsonObject.put("merchantSn", merchantSn);

            ApiClient2.postJson("loan/entryPoint", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * Builds the body exactly as getLoanEntryPoint does; only the path, loan/isOpen, differs, so a
     * key change in one leaves the other as it was.
     */
    public void isLoanOpen(@NonNull Object bankAccountPhoneNo,
                                  @NonNull Object merchantSn,
                                  @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("bankAccountPhoneNo", bankAccountPhoneNo);
            jsonObject.put("merchantSn", merchantSn);

            ApiClient2.postJson("loan/isOpen", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * Lists loans for one funds account; the body carries fundsAccountId alone.
     */
    public void getLoanList(@NonNull Object fundsAccountId,
                          @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("fundsAccountId", fundsAccountId);

            ApiClient2.postJson("loan/loanList", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }
}
