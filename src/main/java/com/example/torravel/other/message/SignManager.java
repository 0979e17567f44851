/*
 * Keeps the SMS signature and the monthly debt-SMS setting in AppState and syncs both with the
 * organization API. saveSign stores the new signature locally and then uploads both
 * AppState.debtSmsPerMonth and AppState.smsSign. refreshSignIfNeeded reads both values back from
 * the server once a store id is set.
 */
package com.example.torravel.other.message;

import android.content.Context;
import android.text.TextUtils;

import com.example.torravel.javabean.GetDebtSmsPerMonthBean;
import com.example.torravel.api2.ApiService;
import com.example.torravel.network.apiInterface.RequestListenerWithCheck;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;

public class SignManager {
    public static void saveSign(Context context, String sign){
        try {
            // Assigned before pushSign because the upload reads the signature from AppState, not
            // from the argument.
            AppState.smsSign = sign;
            pushSign(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void refreshSignIfNeeded(Context context) {
        // Without a store id no request is made, and AppState keeps its current values.
        if (!TextUtils.isEmpty(AppState.storeId)) {
            fetchSign(context);
        }
    }

    private static void pushSign(Context context) {
        ApiService.organizationApi.updateDebtSmsPerMonth(AppState.debtSmsPerMonth, AppState.smsSign, new RequestListenerWithCheck(context) {
            @Override
            public void onCheckedSuccess(String responseContent) {

            }
        });
    }

    private static void fetchSign(Context context) {
        ApiService.organizationApi.getDebtSmsPerMonth(new RequestListenerWithCheck(context) {
            @Override
            public void onCheckedSuccess(String responseContent) {
                GetDebtSmsPerMonthBean getDebtSmsPerMonthBean = JsonUtils.fromJson(responseContent, GetDebtSmsPerMonthBean.class);
                // A null parse or any code other than 200 leaves both AppState fields unchanged.
                if (getDebtSmsPerMonthBean == null || getDebtSmsPerMonthBean.getCode() != 200) {
                    return;
                }

                AppState.debtSmsPerMonth = getDebtSmsPerMonthBean.getData().getDebtSmsPerMonth();
                AppState.smsSign = getDebtSmsPerMonthBean.getData().getDebtSmsNote();
                
            }
        });
    }

}
