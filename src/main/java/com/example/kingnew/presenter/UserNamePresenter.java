/*
 * Presenter that renames the logged-in user. updateUserName sends the new name to the server. On
 * success it copies the name the server returns into the in-memory login state and persists it
 * before notifying the SetUserNameView. Failures from the transport, ApiException.checkResponse,
 * JSON parsing or the save all reach onUpdateUserNameFailed, with the server's message for an
 * ApiException and a fixed default text otherwise.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.api2.DataManager;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterSetUserName;
import com.example.kingnew.view.SetUserNameView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class UserNamePresenter implements PresenterSetUserName {
    private final DataManager model;
    private Context context;

    private SetUserNameView view;

    @Inject
    public UserNamePresenter(DataManager model, Context context) {
        this.model = model;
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
    public void setView(SetUserNameView view) {
        this.view = view;
    }

    @Override
    public void updateUserName(String userName) {
        Map<String, Object> params = new HashMap<>();
        // The user id comes from AppState.userId and the company id from AppState.companyId.
        params.put("userId", AppState.userId);
        params.put("companyId", AppState.companyId);
        // userName is sent as given. The value kept locally afterwards is read from the response,
        // not taken from this argument.
        params.put("name", userName);

        ApiClient.requestDefault("user","update-tian-user-name-with-app", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                // A transport error leaves AppState and the saved login info unchanged.
                view.onUpdateUserNameFailed(ToastUtil.getErrorMessageOrDefault(error, context, "更新失败"));
            }

            @Override
            public void onSuccess(String jsonDate) {
                try {
                    ApiException.checkResponse(jsonDate, context);
                    JSONObject obj = new JSONObject(jsonDate);

                    // The server's firstName is stored in AppState.userName and in the login
                    // user, which are then saved as JSON under "loginInfo". The view is notified
                    // only after this save, so a missing firstName or a save error is reported as
                    // a failure.
                    AppState.userName = obj.getString("firstName");
                    AppState.loginUser.setFirstName(AppState.userName);
                    new ContextHelper(context).putString("loginInfo", JsonUtils.toJson(AppState.loginUser));

                    view.onUpdateUserNameSuccess();
                } catch (ApiException e) {
                    view.onUpdateUserNameFailed(e.getMessage());
                } catch (Exception e) {
                    view.onUpdateUserNameFailed(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "更新失败"));
                    e.printStackTrace();
                }
            }
        });
    }
}
