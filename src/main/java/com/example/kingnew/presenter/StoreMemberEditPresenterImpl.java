/*
 * Sends an edited store member to the server and moves the MemberEditView through loading, success
 * and error states. upDateMemberEditedInfo builds the request from the AppState ids and the
 * StoreMemberBean and shows loading before sending. Each callback hides loading before reporting.
 * The view must be set with setView first.
 */
package com.example.kingnew.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.StoreMemberBean;
import com.example.torravel.api2.DataManager;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterStoreMemberEdit;
import com.example.kingnew.view.MemberEditView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreMemberEditPresenterImpl implements PresenterStoreMemberEdit {

    private MemberEditView view;
    private final DataManager dataManager;
    private final ContextHelper contextHelper;
    private Context context;

    @Inject
    public StoreMemberEditPresenterImpl(DataManager dataManager,ContextHelper contextHelper,Context context) {
        this.dataManager = dataManager;
        this.contextHelper = contextHelper;
        this.context=context;
    }

    @Override
    public void upDateMemberEditedInfo(final StoreMemberBean storeMember) {
        view.showLoading();
        Map<String, Object> member = new HashMap<>();
        member.put("companyId", AppState.companyId);
        member.put("storeId", AppState.storeId);
        member.put("userId",storeMember.getUserId());
        member.put("name",storeMember.getName());
        member.put("note", storeMember.getNote());
        member.put("viewoOwn",storeMember.getViewOwn());
        // Permissions are sent as an array holding one object with the two flags.
        JSONArray permissionsArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isAdjustRepertory", storeMember.getIsAdjustRepertory());
            jsonObject.put("changeOrderTimeEnable", storeMember.getChangeOrderTimeEnable());
            permissionsArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        member.put("permissions", permissionsArray);

        // Status is sent as the string "0" whatever the bean holds.
        member.put("status", "0");

        ApiClient.requestDefault("user", "update-store-user-v360", member, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                // Loading is hidden first in both callbacks, so the indicator clears whatever the
                // outcome.
                view.hideLoading();
                try {
                    // An empty response becomes an exception with no message, so it takes the
                    // generic catch instead of reaching checkResponse.
                    if (TextUtils.isEmpty(response)) {
                        throw new Exception();
                    }
                    ApiException.checkResponse(response,context);
                    // onUpdateSuccess is reached only when checkResponse returns without throwing.
                    view.onUpdateSuccess();
                }
                catch (ApiException aex){
                    view.showError(aex.getMessage());
                }
                catch (Exception e) {
                    e.printStackTrace();
                    view.showError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "更新店员信息失败"));
                }
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.showError(ToastUtil.getErrorMessageOrDefault(message, context, "更新店员信息失败"));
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
    public void setView(MemberEditView view) {
        this.view=view;
    }
}
