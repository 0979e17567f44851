/*
 * Picks customers who owe money and have a phone number, then opens the SMS screen for them.
 * loadArrearsCustomers asks the server for the store's arrears customers, using the ids held in
 * AppState. On success it passes the parsed list to sendSmsToSimpleCustomers. The deprecated path
 * instead filters a local CustomerListBean list through filterSimpleCustomers first. Either way,
 * sendSmsToSimpleCustomers drops entries without a valid phone number, reports how many it
 * dropped, and starts MessageSendActivity with the rest.
 */
package com.example.kingnew.myview;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.kingnew.R;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.javabean.CustomerSimpleBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.other.message.MessageSendActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ArrearsCustomerHelper {

    /**
     * Passes the filter result straight to the send step, so an input that ListUtils.isEmpty
     * rejects reaches it as null.
     */
    @Deprecated
    public static void sendSmsToCustomers(Context context, List<CustomerListBean> list) {
        List<CustomerSimpleBean> customerSimpleBeans = filterSimpleCustomers(list);
        sendSmsToSimpleCustomers(context, customerSimpleBeans);
    }

    public static List<CustomerSimpleBean> filterSimpleCustomers(List<CustomerListBean> list) {
        // Threshold for the debt test: only a balance strictly above zero qualifies, so account
        // "35.5" passes while "0" or "-10" does not.
        Double debtValue = Double.valueOf(0.0d);
        String screenName;
        // When ListUtils.isEmpty reports the input empty, the result is null rather than an empty
        // list, so callers must handle null.
        if (!ListUtils.isEmpty(list)) {
            List<CustomerSimpleBean> customerSimpleBeanList = new ArrayList<>();

            for (CustomerListBean bean : list) {
                screenName = bean.getScreenName();
                // All four tests must hold: status equals 1, ListViewUtil.containsLsOrAm is false
                // for the screen name, the account parses above zero, and the screen name is a
                // phone number. getAccount must hold a number, since Double.parseDouble throws on
                // anything else.
                if (bean.getStatus() == 1 &&
                        !ListViewUtil.containsLsOrAm(screenName) &&
                        Double.parseDouble(bean.getAccount()) > debtValue &&
                        StringUtils.isPhoneNumber(screenName)) {
                    customerSimpleBeanList.add(new CustomerSimpleBean(
                            bean.getCustomerName(),
                            bean.getCustomerId(),
                            bean.getAccount(),
                            bean.getScreenName()));
                }
            }
            return customerSimpleBeanList;
        } else {
            return null;
        }
    }

    /**
     * Precondition: csBeans must be mutable, because entries with an invalid phone number are
     * removed from it in place, which changes the caller's list too.
     */
    public static void sendSmsToSimpleCustomers(Context context, List<CustomerSimpleBean> csBeans) {
        if (ListUtils.isEmpty(csBeans)) {
            ToastUtil.showToast(context, context.getString(R.string.sms_reminders_no_customer));
        } else {
            // Iterator.remove lets entries be dropped while walking the list without a
            // ConcurrentModificationException.
            Iterator<CustomerSimpleBean> iterator = csBeans.iterator();

            boolean invalidPhoneCustomerExists = false;
            int invalidPhoneCount = 0;
            while (iterator.hasNext()) {
                CustomerSimpleBean cBean = iterator.next();
                String screenName = cBean.getScreenName();
                if (!StringUtils.isPhoneNumber(screenName)) {
                    iterator.remove();
                    ++invalidPhoneCount;
                    invalidPhoneCustomerExists = true;
                }
            }

            if (invalidPhoneCustomerExists) {
                // Every "x" in the string resource is replaced by the count, so 3 dropped
                // customers turn each "x" into "3".
                String toastContent = context.getString(R.string.sms_phone_num_filte).replace("x", invalidPhoneCount + "");
                ToastUtil.showToast(context, toastContent);
            }

            // 到此，csBeans中都是拥有合法手机号的客户，下面进行一般操作即可
            Intent intent = new Intent(context, MessageSendActivity.class);
            // The cast to Serializable needs the concrete list to be serializable, as the
            // ArrayList built by filterSimpleCustomers is. If every entry was removed, the
            // activity still starts, with an empty list.
            intent.putExtra("smsType", 2);
            intent.putExtra("customerList", (Serializable) csBeans);
            context.startActivity(intent);
        }
    }

    /**
     * Sends the request and returns at once, and results arrive through the listener. callback may
     * be null.
     */
    public static void loadArrearsCustomers(@NonNull Context context, @Nullable Callback2 callback) {

        CommonOkhttpReqListener listener = new CommonOkhttpReqListener() {
            @Override
            public void onError(String e) {
                // onLoaded runs first in both outcomes, so the caller can end its loading state
                // even when the response check or the parse fails afterwards.
                if (callback != null) {
                    callback.onLoaded();
                }
                ToastUtil.showToast(context, "获取欠款客户列表失败");
            }

            @Override
            public void onSuccess(String v) {
                if (callback != null) {
                    callback.onLoaded();
                }
                try {
                    // checkResponse throws ApiException for a response it rejects, and the parse
                    // and send steps are skipped; the exception's message is shown as a toast.
                    ApiException.checkResponse(v, context);

                    Type type = new TypeToken<List<CustomerSimpleBean>>() {
                    }.getType();
                    List<CustomerSimpleBean> ls = (List<CustomerSimpleBean>) JsonUtils.fromJsonType(v, type);

                    // The server list goes through the same phone filter and send step as the
                    // local path.
                    sendSmsToSimpleCustomers(context, ls);
                } catch (ApiException e) {
                    ToastUtil.showToast(context, e.getMessage());
                } catch (JSONException e) {
                    ToastUtil.showToast(context, "获取欠款客户列表失败");
                }

            }
        };

        // Store scope of the request, read from AppState at call time.
        Map<String, Object> m = new HashMap<>();
        m.put("companyId", AppState.companyId);
        m.put("groupId", AppState.groupId);
        m.put("storeId", AppState.storeId);

        ApiClient.requestDefault("user", "get-arrears-customers-by-store", m, listener, false);


    }

    /**
     * Called from both the success and the error path of loadArrearsCustomers, before the response
     * is handled.
     */
    public interface Callback2 {
        void onLoaded();
    }
}
