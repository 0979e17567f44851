/*
 * Drives two login paths that both end in a server login and the launch of a new activity task.
 * The one-key path runs requestPermissionThenInit, initShanyanSdk, preFetchPhoneNumber and then
 * requestOneKeyLogin, whose grant handler opens the auth page. The page result is parsed by
 * parseShanyanInfo and returned through LoginResultCallback, and startOneKeyLogin sends such a
 * bean to loginByPhone. The auto path, fetchCompanyAndLogin, shows a loading dialog and calls
 * loginWithStoredCompany. When AppState lacks companyId or appId, either path first calls
 * fetchCompanyByWebId, which stores the pair in AppState and shared preferences and then resumes
 * the branch chosen by isAutoLogin.
 */
package com.example.torravel.user.aboutuser;

import com.example.kingnew.user.aboutuser.CreateNewUserActivityStep2;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.example.kingnew.MainActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.JsonUtils;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.api2.ResponseParser;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ShanyanInfoBean;
import com.example.torravel.javabean.UserLoginBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.model.CardMessage;
import com.example.torravel.model.Constants;
import com.example.kingnew.myview.LoadingDialog2;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 闪验一键登录流程工具类。
 * 负责权限检查、SDK 初始化和登录请求。
 */
public class ShanyanLoginHelper {

    private static final String LOG_TAG = "ShanyanHelper";
    /**
     * Single shared dialog reference. showLoadingDialog replaces it, and dismissLoadingDialog
     * closes it only if it is showing, so dismissing when no dialog was shown, as on the one-key
     * path, does nothing.
     */
    private static LoadingDialog2 loadingDialog;

    /**
     * 闪验登录结果回调。
     */
    public interface LoginResultCallback {
        /**
         * 获取到闪验登录信息。
         *
         * @param shanyanInfoBean 闪验信息
         */
        void onShanyanSuccess(ShanyanInfoBean shanyanInfoBean);

        /**
         * 闪验流程失败（权限被拒绝、SDK 返回错误等）。
         *
         * @param msg 错误信息
         */
        void onShanyanFailure(String msg);
    }

    /**
     * 申请读取手机状态权限，授权后拉起闪验授权页。
     */
    public static void requestOneKeyLogin(Context context, LoginResultCallback callback, boolean isNavBarAndStatusShow) {
        final LoginResultCallback cb = callback;

        // isNavBarAndStatusShow reaches PermissionGrantCallback as fullScreen and so picks the
        // auth page theme. On grant that object opens the page; on denial the callback gets the
        // fixed message.
        AndPermission.with(context).permission(Manifest.permission.READ_PHONE_STATE)
                .onGranted(new PermissionGrantCallback(context, isNavBarAndStatusShow, callback))
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        cb.onShanyanFailure("权限被拒绝");
                    }
                }).start();
    }

    /**
     * Second step of the one-key chain, reached from requestPermissionThenInit after the
     * permission is granted.
     */
    private static void initShanyanSdk(Context appContext, LoginResultCallback callback, boolean isNavBarAndStatusShow) {
        final Context ctx = appContext;
        final LoginResultCallback cb = callback;
        final boolean navShow = isNavBarAndStatusShow;

        // SDK 初始化，成功后预取号
        OneKeyLoginManager.getInstance().init(ctx, "YOUR_SHANYAN_APP_ID", (int code, String result) -> {
            Log.e(LOG_TAG, "初始化 code = " + code + ", result = " + result);
            // 1022 is the only code treated as a successful init. Any other code forwards the
            // SDK's result text to onShanyanFailure, and the chain stops.
            if (code == 1022) {
                preFetchPhoneNumber(ctx, cb, navShow);
            } else {
                cb.onShanyanFailure(result);
            }
        });
    }

    /**
     * Third step: once init succeeds, it fetches the phone info before the auth page can open.
     */
    private static void preFetchPhoneNumber(Context appContext, LoginResultCallback callback, boolean isNavBarAndStatusShow) {
        final Context ctx = appContext;
        final LoginResultCallback cb = callback;
        final boolean navShow = isNavBarAndStatusShow;

        // 预取号，成功后再拉起授权页
        OneKeyLoginManager.getInstance().getPhoneInfo((int code, String result) -> {
            Log.e(LOG_TAG, " 预取号code=" + code + ", result=" + result);
            if (code == 1022) {
                // On success the chain continues in requestOneKeyLogin, which asks for
                // READ_PHONE_STATE again through AndPermission before opening the page.
                requestOneKeyLogin(ctx, cb, navShow);
            } else {
                cb.onShanyanFailure(result);
            }
        });
    }

    /**
     * Package-level access lets other classes in this package close the shared dialog, as well as
     * the network callbacks here.
     */
    static void hideLoadingDialog() {
        dismissLoadingDialog();
    }

    /**
     * 一键登录入口：判断是否有缓存的 company ID，选择分支。
     */
    public static void startOneKeyLogin(Context context, ShanyanInfoBean shanyanInfoBean) {
        // AppState.companyId and AppState.appId hold the companyId and appId returned by
        // fetchCompanyByWebId. When either is empty, the company is fetched first and then the
        // flow continues to loginByPhone.
        if (!TextUtils.isEmpty(AppState.companyId) && !TextUtils.isEmpty(AppState.appId)) {
            loginByPhone(context, shanyanInfoBean);
        } else {
            fetchCompanyByWebId(context, false, shanyanInfoBean);
        }
    }

    /**
     * 权限请求并初始化闪验 SDK。
     */
    public static void requestPermissionThenInit(Activity activity, Context appContext,
                                                  LoginResultCallback callback, boolean isNavBarAndStatusShow) {
        final Context ctx = appContext;
        final LoginResultCallback cb = callback;
        final boolean navShow = isNavBarAndStatusShow;
        // Permission is requested through XXPermissions from the Activity, while the SDK calls use
        // appContext. A denial, permanent or not, reports the same fixed message.
        XXPermissions.with(activity).permission(Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        initShanyanSdk(ctx, cb, navShow);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        cb.onShanyanFailure("权限被拒绝");
                    }
                });
    }

    /**
     * 用已保存的 company ID 登录。
     */
    public static void loginWithStoredCompany(Context activity) {
        // companyId and appId must already be in AppState; fetchCompanyAndLogin and
        // fetchCompanyByWebId ensure this before calling here.
        final Map<String, Object> params = new HashMap<>();
        params.put("companyId", AppState.companyId);
        params.put("appId", AppState.appId);

        ApiClient.requestDefault("user", "is-login-multistore", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errorMsg) {
                hideLoadingDialog();
                ToastUtil.showAppToast(ToastUtil.getErrorMessageOrDefault(errorMsg, activity, "登录失败"));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    ResponseParser responseParser = new ResponseParser();
                    responseParser.jsonText = response;
                    // A null bean leads to the generic failure toast. An ApiException from the
                    // parser shows its own message, and any other exception shows its message or
                    // the default.
                    UserLoginBean userLoginBean = responseParser.parseChecked(UserLoginBean.class, activity, true);
                    if (userLoginBean != null) {
                        hideLoadingDialog();
                        // On this path AppState gets the Constants experience values rather than
                        // fields from the response.
                        AppState.phoneNumber = Constants.ExperienceZH;
                        AppState.mobile = Constants.ExperienceMM;

                        LocalDataManager localDataManager = LocalDataManager.getInstance(activity);

                        StoreUtils.onLoginSuccess(activity, localDataManager, false, userLoginBean);
                        ToastUtil.showAppToast("登录成功");
                        // The whole response is stored as loginInfo here, whereas loginByPhone
                        // stores only its data field.
                        new ContextHelper(activity).putString("loginInfo", response);
                        Intent intent = new Intent(activity, MainActivity.class);
                        // NEW_TASK lets a non-Activity Context start the activity, and CLEAR_TASK
                        // removes the existing task, so Back does not lead back to the login
                        // screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);

                        // 登录成功后关闭闪验授权页
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    } else {
                        hideLoadingDialog();
                        ToastUtil.showAppToast("登录失败");
                    }
                } catch (ApiException e) {
                    hideLoadingDialog();
                    ToastUtil.showAppToast(e.getMessage());
                } catch (Exception e) {
                    hideLoadingDialog();
                    ToastUtil.showAppToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), activity, "登录失败"));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Turns the auth page's JSON result into a ShanyanInfoBean carrying the fixed app id and key.
     * optString yields an empty string for a missing key, so absent fields never throw:
     * {"token":"t"} gives accessToken "t" and empty values for the rest. Only unparsable JSON
     * reaches the catch, which shows a toast and passes the exception message to onShanyanFailure.
     */
    public static void parseShanyanInfo(Context appContext, String loginInfo, LoginResultCallback callback) {
        final LoginResultCallback cb = callback;

        try {
            System.currentTimeMillis();
            JSONObject obj = new JSONObject(loginInfo);
            Log.i(LOG_TAG, "requestPhoneInfo: appid = " + obj.optString("appId") + ", SHANYAN_APP_ID = " + "YOUR_SHANYAN_APP_ID");
            ShanyanInfoBean shanyanInfoBean = new ShanyanInfoBean("YOUR_SHANYAN_APP_ID", "YOUR_SHANYAN_APP_KEY");
            shanyanInfoBean.setAccessToken(obj.optString("token"));
            shanyanInfoBean.setTelecom(obj.optString("telecom"));
            shanyanInfoBean.setTimestamp(obj.optString("timestamp"));
            shanyanInfoBean.setRandoms(obj.optString("randoms"));
            shanyanInfoBean.setVersion(obj.optString("version"));
            shanyanInfoBean.setSign(obj.optString("sign"));
            shanyanInfoBean.setDevice(obj.optString("device"));
            cb.onShanyanSuccess(shanyanInfoBean);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showAppToast("登录失败");
            cb.onShanyanFailure(e.getMessage());
        }
    }

    /**
     * The dialog cannot be cancelled, so it stays up until a dismiss. For that reason every
     * success and error branch of the network callbacks calls hideLoadingDialog.
     */
    private static void showLoadingDialog(Context context) {
        loadingDialog = new LoadingDialog2(context, "请稍候...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    private static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 自动登录：已有公司信息时直接登录，否则先获取公司信息。
     */
    public static void fetchCompanyAndLogin(Context context) {
        // Both values are set before any request; loginWithStoredCompany later sets phoneNumber
        // and mobile from the same constants.
        AppState.phoneNumber = Constants.ExperienceZH;
        AppState.password = Constants.ExperienceMM;
        showLoadingDialog(context);
        // Same companyId/appId check as startOneKeyLogin. If either is missing, the company is
        // fetched first with isAutoLogin true.
        if (!TextUtils.isEmpty(AppState.companyId) && !TextUtils.isEmpty(AppState.appId)) {
            loginWithStoredCompany(context);
        } else {
            fetchCompanyByWebId(context, true, null);
        }
    }

    /**
     * 通过 webId 获取公司信息，成功后决定走哪个登录分支。
     *
     * @param context 上下文
     * @param isAutoLogin true=自动登录，false=闪验一键登录
     * @param shanyanInfoBean 仅 isAutoLogin=false 时使用
     */
    public static void fetchCompanyByWebId(Context context, boolean isAutoLogin, ShanyanInfoBean shanyanInfoBean) {
        // Device details come from android.os.Build, and fromWhere is sent as the string form of
        // CardMessage.getFromWhere.
        final Map<String, Object> params = new HashMap<>();
        params.put("webId", "store.example");
        params.put("systemVersion", Build.PRODUCT);
        params.put("systemName", Build.VERSION.RELEASE);
        params.put("appVersion", "1.0.0");
        params.put("phoneBrand", Build.BRAND);
        params.put("phoneModel", Build.MODEL);
        String fromWhere = String.valueOf(CardMessage.getFromWhere(context));
        params.put("fromWhere", fromWhere);

        ApiClient.requestDefault("company", "get-company-by-web-id-from-with-app", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errorMsg) {
                hideLoadingDialog();
                ToastUtil.showAppToast(ToastUtil.getErrorMessageOrDefault(errorMsg, context, "请求失败"));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // checkResponse runs first, so an error response surfaces as an ApiException
                    // toast instead of being parsed.
                    ApiException.checkResponse(response, context);
                    JSONObject js = new JSONObject(response);
                    // get, unlike optString, throws when companyId or appId is absent. That ends
                    // in the generic request-failed toast, and no login call is made.
                    AppState.companyId = js.get("companyId").toString();
                    AppState.appId = js.get("appId").toString();

                    SharedPreferences sp = context.getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("companyId", AppState.companyId);
                    editor.putString("appId", AppState.appId);
                    // commit writes synchronously on the callback's thread, and its boolean result
                    // is not checked. The values are saved before either login call starts.
                    editor.commit();

                    // shanyanInfoBean is read only on the one-key branch, so fetchCompanyAndLogin
                    // can pass null with isAutoLogin true.
                    if (isAutoLogin) {
                        loginWithStoredCompany(context);
                    } else {
                        loginByPhone(context, shanyanInfoBean);
                    }
                } catch (ApiException e) {
                    hideLoadingDialog();
                    ToastUtil.showAppToast(e.getMessage());
                } catch (Exception e) {
                    hideLoadingDialog();
                    ToastUtil.showAppToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "请求失败"));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the one-key token fields to login-by-phone, with AppState.appId as dianAppId.
     * shanyanInfoBean must be non-null, since every getter runs before the request. dianAppId is
     * why callers make sure AppState.appId is set first.
     */
    public static void loginByPhone(Context context, ShanyanInfoBean shanyanInfoBean) {
        final Map<String, Object> params = new HashMap<>();
        params.put("appId", shanyanInfoBean.getAppId());
        params.put("appKey", shanyanInfoBean.getAppKey());
        params.put("accessToken", shanyanInfoBean.getAccessToken());
        params.put("telecom", shanyanInfoBean.getTelecom());
        params.put("timestamp", shanyanInfoBean.getTimestamp());
        params.put("randoms", shanyanInfoBean.getRandoms());
        params.put("sign", shanyanInfoBean.getSign());
        params.put("version", "2.3.4");
        params.put("device", shanyanInfoBean.getDevice());
        params.put("dianAppId", AppState.appId);
        ApiClient.requestDefault("user", "login-by-phone", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errorMsg) {
                hideLoadingDialog();
                ToastUtil.showAppToast(ToastUtil.getErrorMessageOrDefault(errorMsg, context, "登录失败"));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    ApiException.checkResponse(response, context);
                    JSONObject responseJson = new JSONObject(response);
                    // The dialog closes as soon as the body parses, before the code is checked, so
                    // every branch below starts with it dismissed.
                    hideLoadingDialog();
                    String code = responseJson.optString("code");
                    // code is read as a string, so a missing code gives an empty string and falls
                    // to the message branch. Only "200" goes on to parse data into a
                    // UserLoginBean.
                    if (code.equals("200")) {
                        String data = responseJson.optString("data");
                        UserLoginBean userBean = JsonUtils.fromJson(data, UserLoginBean.class);

                        if (userBean != null) {
                            hideLoadingDialog();
                            // After this login, AppState holds the user's screen name, the
                            // response's top-level Token value in mobile, and an empty password.
                            AppState.phoneNumber = userBean.getScreenName();
                            AppState.mobile = responseJson.optString("Token");
                            AppState.password = "";
                            String type = responseJson.optString("type");

                            LocalDataManager localDataManager = LocalDataManager.getInstance(context);
                            StoreUtils.onLoginSuccess(context, localDataManager, false, userBean);
                            ToastUtil.showAppToast("登录成功");
                            new ContextHelper(context).putString("loginInfo", data);
                            Intent intent;
                            // A type equal to Constants.SMS_TYPE_LOGIN opens MainActivity. Any
                            // other type opens CreateNewUserActivityStep2 with the screen name as
                            // phoneNum.
                            if (type.equals(Constants.SMS_TYPE_LOGIN)) {
                                intent = new Intent(context, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("isForgetGestureLock", false);
                            } else {
                                intent = new Intent(context, CreateNewUserActivityStep2.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("phoneNum", AppState.phoneNumber);
                            }
                            // setFlags replaces the flags set in either branch, so both targets
                            // start with NEW_TASK and CLEAR_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);

                            // 登录成功后关闭闪验授权页
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                        } else {
                            hideLoadingDialog();
                            ToastUtil.showAppToast("登录失败");
                        }
                    } else {
                        // A non-empty server message is shown as is; otherwise the generic
                        // login-failed toast appears.
                        if (!TextUtils.isEmpty(responseJson.optString("message"))) {
                            hideLoadingDialog();
                            ToastUtil.showAppToast(responseJson.optString("message"));
                        } else {
                            hideLoadingDialog();
                            ToastUtil.showAppToast("登录失败");
                        }
                    }
                } catch (ApiException e) {
                    hideLoadingDialog();
                    ToastUtil.showAppToast(e.getMessage());
                } catch (Exception e) {
                    hideLoadingDialog();
                    ToastUtil.showAppToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "登录失败"));
                    e.printStackTrace();
                }
            }
        });
    }
}
