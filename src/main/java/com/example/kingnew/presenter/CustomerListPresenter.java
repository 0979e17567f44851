/*
 * Presenter for a customer list screen. Each request method builds a parameter map, mostly from
 * the global AppState, and sends it through ApiClient. It reports the outcome to the
 * CustomerListView given to setView. Every response first passes through
 * ApiException.checkResponse. An ApiException message reaches the view unchanged, while other
 * failures go through ToastUtil.getErrorMessageOrDefault with a fixed default text. The callbacks
 * call view without a null check, so setView must run before any response arrives. The two paging
 * overloads share requestCustomerPage, which unpacks the list, the count and the totals from one
 * response.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterCustomerList;
import com.example.kingnew.view.CustomerListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerListPresenter implements PresenterCustomerList {

    private Context context;

    /**
     * Every callback reads this field at the moment it runs, not when the request was sent. A
     * later setView call therefore also redirects the results of requests still in flight.
     */
    private CustomerListView view;

    public CustomerListPresenter(Context context) {
        this.context = context;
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
    public void setView(CustomerListView view) {
        this.view = view;
    }

    @Override
    public void onAddNewScatteredCustomer() {
        // Creates the fixed-name customer on the server with status 1 and empty remark, membership
        // number, addresses and comments.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", AppState.companyId);
        params.put("appId", AppState.appId);
        params.put("storeId", AppState.storeId);
        // The screen name is "ls" plus AppState.shopKeeperNumber, and onSuccess rebuilds the same value
        // for the local bean so it matches what was sent.
        params.put("screenName", "ls" + AppState.shopKeeperNumber);
        params.put("name", "零散客户");
        params.put("remark", "");
        params.put("membershipNumber", "");
        params.put("addresses", "");
        params.put("comments", "");
        params.put("status", 1);
        ApiClient.requestDefault("user","add-customer-with-app", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                view.onAddCustomerFailed(ToastUtil.getErrorMessageOrDefault(error, context, "添加失败"));
            }

            @Override
            public void onSuccess(String jsonDate) {
                try {
                    ApiException.checkResponse(jsonDate, context);
                    // Only customerId is read from the response. getString throws a JSONException
                    // when it is absent, and the generic catch below reports that as a failed add.
                    JSONObject obj = new JSONObject(jsonDate);

                    // All other bean fields are filled locally rather than taken from the server.
                    // The balance starts as the string 0.0 and both name fields use the fixed name
                    // literal.
                    CustomerListBean walkInCustomer = new CustomerListBean();
                    walkInCustomer.setStatus(1);
                    walkInCustomer.setCustomerName("零散客户");
                    walkInCustomer.setStoreUserName("零散客户");
                    walkInCustomer.setCustomerId(obj.getString("customerId"));
                    walkInCustomer.setAccount("0.0");
                    walkInCustomer.setScreenName("ls" + AppState.shopKeeperNumber);
                    walkInCustomer.setUserName("ls" + AppState.shopKeeperNumber);

                    view.onAddCustomerSuccess(walkInCustomer);

                }catch (ApiException e) {
                    view.onAddCustomerFailed(e.getMessage());
                } catch (Exception e) {
                    view.onAddCustomerFailed(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "添加失败"));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onGetCustomerList() {
        // groupId stays 0 when AppState.groupId is empty; a non-numeric value throws
        // NumberFormatException on the caller's thread.
        long groupId = 0;
        if (StringUtils.isNotEmpty(AppState.groupId)) {
            groupId = Long.parseLong(AppState.groupId);
        }

        // Delegates to onGetCustomerAllList with the parsed group and the current
        // AppState.storeId. No start or pageSize is sent, so this is the unpaged form of the
        // request.
        onGetCustomerAllList(groupId, AppState.storeId);
    }

    @Override
    public void onGetCustomerAllList(long groupId, String storeId) {
        // The LinkedHashMap keeps the keys in the order companyId, groupId, storeId, while the
        // other requests use HashMap, whose iteration order is unspecified.
        Map<String, Object> params = new LinkedHashMap<>();

        params.put("companyId", AppState.companyId);
        params.put("groupId", groupId);
        params.put("storeId", storeId);
        ApiClient.requestLong("user","get-store-customers-with-app-new", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                view.onGetCustomerFailed(ToastUtil.getErrorMessageOrDefault(error, context, "获取失败"));
            }

            @Override
            public void onSuccess(String jsonDate) {
                try {
                    ApiException.checkResponse(jsonDate, context);
                    // The whole response body is parsed as a JSON array of customers.
                    // requestCustomerPage instead reads the array from a jsonArray field of an
                    // object. The cast is unchecked and relies on JsonUtils returning the list
                    // type given by the TypeToken.
                    List<CustomerListBean> users = (List<CustomerListBean>) JsonUtils.fromJsonType(jsonDate,  new TypeToken<List<CustomerListBean>>() {
                    }.getType());
                    view.onGetCustomerAllListSuccess(users);
                } catch (ApiException e){
                    view.onGetCustomerFailed(e.getMessage());
                } catch (Exception e) {
                    view.onGetCustomerFailed(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取失败"));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onGetCustomerListByPage(String keyword, int status, int showAccount, String addressStr, ArrayList<String> crops, int start, int pageSize) {
        // This overload takes group and store from AppState and is the only one that also sends a
        // crops list.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", AppState.companyId);
        // Here groupId is sent as the raw AppState.groupId string, not parsed to a long as
        // in onGetCustomerList.
        params.put("groupId", AppState.groupId);
        params.put("storeId", AppState.storeId);
        params.put("keyword", keyword);
        params.put("status", status);
        params.put("showAccount", showAccount);
        params.put("addressStr", addressStr);
        params.put("crops", crops);
        params.put("start", start);
        params.put("pageSize", pageSize);

        requestCustomerPage(params);
    }

    @Override
    public void onGetCustomerListByPage(String keyWord, int status, int showAccount, String addressStr, int start, int pageSize, long groupId, String storeId) {
        // Unlike the first overload, groupId is sent as a long and storeId comes from the caller,
        // and no crops entry is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", AppState.companyId);
        params.put("groupId", groupId);
        params.put("storeId", storeId);
        params.put("keyword", keyWord);
        params.put("status", status);
        params.put("showAccount", showAccount);
        params.put("addressStr", addressStr);
        params.put("start", start);
        params.put("pageSize", pageSize);

        requestCustomerPage(params);
    }

    @Override
    public void onModifyStatus(CustomerListBean customerListBean, int position) {
        // Toggles the current status: 1 sends 0, and any other value sends 1. For example, status
        // 0 becomes 1 and status 2 also becomes 1.
        int status = 0;
        final int statusRequest = customerListBean.getStatus();
        if (statusRequest == 1) {
            status = 0;
        } else {
            status = 1;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("storeId", customerListBean.getCustomerId());
        // status is assigned more than once, so it is not effectively final and cannot be captured
        // by the anonymous listener. finalStatus is the capturable copy.
        final int finalStatus = status;
        ApiClient.requestDefault("organization","update-status", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                view.onModifyStatusFailed(ToastUtil.getErrorMessageOrDefault(error, context, "操作失败"));
            }

            @Override
            public void onSuccess(String jsonDate) {
                try {
                    ApiException.checkResponse(jsonDate, context);
                    // The view receives the unchanged bean, the status that was sent and the row
                    // position. Applying finalStatus to the bean or the row is left to the view.
                    view.onModifyStatusSuccess(customerListBean, finalStatus, position);
                }catch (ApiException e) {
                    view.onModifyStatusFailed(e.getMessage());
                } catch (Exception e) {
                    view.onModifyStatusFailed(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "操作失败"));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shared response handling for both paging overloads. It expects a JSON object carrying
     * jsonArray, hasls, count, sumYE and sumQK, and reports failures through onGetCustomerFailed
     * like onGetCustomerAllList.
     */
    private void requestCustomerPage(Map<String, Object> params) {
        ApiClient.requestLong("user","get-store-customers-with-app-new", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                view.onGetCustomerFailed(ToastUtil.getErrorMessageOrDefault(error, context, "获取失败"));
            }

            @Override
            public void onSuccess(String jsonData) {
                List<CustomerListBean> customerList = null;
                try {
                    ApiException.checkResponse(jsonData, context);
                    JSONObject rest = new JSONObject(jsonData);
                    JSONArray mJsonArray = rest.optJSONArray("jsonArray");
                    // hasls is true only when the field's string form is exactly "true". A missing
                    // field yields the empty string and therefore false.
                    boolean hasls = "true".equals(rest.optString("hasls"));
                    // optLong gives 0 for a missing count, but optDouble gives NaN for a missing
                    // sumYE or sumQK, so the view can receive NaN totals.
                    long customerCount = rest.optLong("count");
                    double sumYE = rest.optDouble("sumYE");
                    double sumQK = rest.optDouble("sumQK");

                    // The list starts empty so that a response without jsonArray still hands the
                    // view an empty list rather than null.
                    customerList = new ArrayList<>();
                    if (mJsonArray != null) {
                        customerList = (List<CustomerListBean>) JsonUtils.fromJsonType(mJsonArray.toString(),  new TypeToken<List<CustomerListBean>>() {
                        }.getType());
                    }
                    view.onGetCustomerPageSuccess(hasls, customerCount, sumYE, sumQK, customerList);
                }catch (ApiException e) {
                    view.onGetCustomerFailed(e.getMessage());
                } catch (Exception e) {
                    view.onGetCustomerFailed(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取失败"));
                    e.printStackTrace();
                }
            }
        });
    }
}
