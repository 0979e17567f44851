/*
 * Fetches the funds account overview from the server, caches its apply status, apply id and funds
 * account id in AppState, and gates features on the cached status. isOpenStatus reflects the
 * server only after getApplyAccountStatus has succeeded; before that it reads whatever
 * AppState.applyStatus already holds. For any status other than OPEN, it navigates to a page or
 * shows a notice instead of allowing the feature.
 */
package com.example.torravel.enums;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ApplyHomeBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.other.capital.CapitalAccountActivity;
import com.example.torravel.other.capital.CapitalAccountRuleActivity;
import com.example.torravel.util.dialog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Status codes are compared against AppState.applyStatus as set by getApplyAccountStatus.
 */
public class FundsApplyHelper {

    public static final int AUDIT = 0;
    public static final int OPEN = 1;
    public static final int REFUSED = 2;
    public static final int NOT_OPEN = 3;
    public static final int NEED_REAPPLY = 4;

    /**
     * 获取后台申请状态数据
     */
    public static void getApplyAccountStatus(Context context, CommonOkhttpReqListener listener) {
        // The request carries the current group and user from AppState, plus a fixed version
        // string of "4.0".
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);
        params.put("userId", AppState.userId);
        params.put("version", "4.0");
        ApiClient.requestDefault("fundsaccount", "get-funds-account-overview", params, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    // A response that checkResponse treats as an error throws ApiException. Its
                    // message goes to the caller unchanged, and AppState is left untouched.
                    ApiException.checkResponse(json, context);
                    ApplyHomeBean bean = JsonUtils.fromJson(json, ApplyHomeBean.class);
                    // AppState is updated before listener.onSuccess runs, so the caller already
                    // sees the new status when notified.
                    AppState.applyStatus = bean.getApplyStatus();
                    AppState.applyId = bean.getApplyId();
                    AppState.fundsAccountId = bean.getFundsAccountId();
                    listener.onSuccess(json);
                } catch (ApiException e) {
                    listener.onError(e.getMessage());
                } catch (Exception e) {
                    // Any other failure, such as a JSON parse error, goes through this anonymous
                    // class's own onError and so gets ToastUtil's default-message handling.
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                // Network and request errors reach the caller through
                // ToastUtil.getErrorMessageWithDefault, with defaultErrorMessage as the fallback.
                listener.onError(ToastUtil.getErrorMessageWithDefault(error, ToastUtil.defaultErrorMessage));
            }
        }, false);
    }

    /**
     * Returns true only for OPEN. Status 4 opens the rule page, 3 goes to the notice path, and 0,
     * 2 or any unlisted value opens CapitalAccountActivity; each of these returns false.
     */
    public static boolean isOpenStatus(FragmentActivity activity) {
        int status = AppState.applyStatus;
        if (status == OPEN) {
            return true;
        } else if (status == NEED_REAPPLY) {
            activity.startActivity(new Intent(activity, CapitalAccountRuleActivity.class));
        } else if (status == NOT_OPEN) {
            showDredgeMobilePaymentAttention(activity);
        } else {
            activity.startActivity(new Intent(activity, CapitalAccountActivity.class));
        }
        return false;
    }

    /**
     * Owners go straight to CapitalAccountActivity and return early.
     */
    private static void showDredgeMobilePaymentAttention(FragmentActivity activity) {
        //管理员
        if (AppState.isOwner) {
            activity.startActivity(new Intent(activity, CapitalAccountActivity.class));
            return;
        }
        //显示开通提示
        CommonDialog commonDialog = new CommonDialog();
        if (AppState.isOwner) {
            commonDialog.setRightText("申请开通");
            commonDialog.setContent(activity.getString(R.string.dredge_mobile_payment_attention_content_shopkeeper));
        } else {
            // Non-owners get a dialog with the right button hidden, leaving only the left "知道了"
            // button and the shop-member text.
            commonDialog.hideRightButton();
            commonDialog.setLeftText("知道了");
            commonDialog.setContent(activity.getString(R.string.dredge_mobile_payment_attention_content_shopmember));
        }
        DialogUtil.showDialog(activity.getSupportFragmentManager(), commonDialog, CommonDialog.DIALOG_TAG);
    }


}
