/*
 * Turns raw error text, such as an exception's string, into a short Chinese message and shows it
 * in a custom centered toast. Errors flow showErrorToast → getErrorMessageWithDefault →
 * getErrorMessageOrDefault → getErrorMessage → showAppToast → showToast, with the application
 * context filled in along the way. Some mappings do more than translate: credential errors call
 * logout, and a store-membership error calls showNotStoreStaffDialog. The mutable
 * defaultErrorMessage is shared by the mapping and by the code that decides when to fall back to a
 * caller's own default.
 */
package com.example.torravel.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;

import com.example.torravel.DaggerApplication;
import com.example.torravel.R;
import com.example.torravel.localdb.LocalDataManager;
import com.example.kingnew.user.aboutuser.UserLoginActivity;
import com.example.kingnew.user.store.MyStoreSelectActivity;
import com.example.torravel.util.dialog.CommonDialog;

public class ToastUtil {
    /**
     * Public and mutable, so changing it alters both the fallback text of getErrorMessage and what
     * getErrorMessageOrDefault treats as having no specific message.
     */
    public static String defaultErrorMessage = "请求失败";
    /** 网络不可用时的提示 */
    public static final String NETWORK_ERROR_MESSAGE = "网络不可用";
    /** 回复的数据解析不了时的提示 */
    public static final String DATA_ERROR_MESSAGE = "获取数据失败";
    /** getErrorMessage 对 "empty" 给出的文字：不提示 */
    public static final String IGNORED_MESSAGE = "";
    private static Toast currentToast = null;


    /**
     * Matches the raw text by substring from top to bottom, so the first matching branch wins;
     * null text and unmatched text both give defaultErrorMessage. Since some branches log out or
     * show a dialog, calling this only to read a message still triggers those effects.
     */
    public static String getErrorMessage(String t, Context context) {
        String message;
        if (t==null){
            return defaultErrorMessage;
        }else if (t.contains("java.net.ConnectException")
                || t.contains("java.net.UnknownHostException")
                || t.contains("Network is unreachable")
                || t.contains("java.net.SocketTimeoutException")
                || t.contains("Unable to resolve host")
                || t.contains("Fail to connect")
                || t.contains("Failed to connect to")
                || t.contains("网络不可用")
                ){
            message = "网络不可用";
        } else if (t.contains("SecurityException")) {
            message = "获取数据失败";
        } else if (t.contains("me.torravel.portal.security.auth.AuthLoginException: Account Error")){// 账号不存在
            // Credential errors clear the stored login and open the login screen before the
            // message is even shown.
            logout(context);
            message = "账号不存在";
        } else if (t.contains("me.torravel.portal.security.auth.AuthPasswordException: Password Error")){// 密码错误
            logout(context);
            message = "密码错误";
        } else if (t.contains("DuplicateUserScreenNameException")) {  // 用户已存在
            message = "用户已存在";
        } else if (t.contains("AddAssistantUserAlreadyException")) {
            message = "该用户已经是店铺成员";
        } else if (t.contains("DBException") || t.contains("DB Error")) {
            message = "数据库异常";
        } else if (t.contains("VerifySmsCodeVerifyCodeException")) {
            message = "验证码错误";
        } else if (t.contains("NoSuchVerifySmsCodeException")) {
            message =  "验证码不存在";
        } else if ( t.contains("GoodsInOrderRevokeException") || t.contains("GoodsOutOrderRevokeException")){
            message = "该商品已发生交易，不能撤销";
        } else if (t.contains("me.torravel.portlet.bussines.DeleteCategoryException")){

            message = "该分类已添加商品，不能取消";

        } else if(t.contains("me.torravel.portal.CustomerScreenNameException")){
            message = "手机号不能重复";
        } else if(t.contains("me.torravel.portal.OrganizationNameDoubleException")){
            message = "该客户已存在";
        } else if (t.contains("me.torravel.portlet.bussines.GoodsFrmLossRevokeException")){
            message = "该商品已有其它操作，无法撤销";
        }
        else  if (t.contains("you can't revoke the order if the goods of this order has been saled")){
            message = "已卖出商品，不能撤销";

        } else if (t.contains("me.torravel.portlet.bussines.GoodsItemDeleteException")){
            message = "已开单的商品无法删除";
        } else if (t.contains("AssistantRoleException")){
            message = "您已不是该店铺成员";
            // The dialog is shown as a side effect, and only when context is a FragmentActivity.
            showNotStoreStaffDialog(context);
        } else if ( t.contains("AssistantNoRoleException")){
            message = "您无此权限，请联系店主";
        } else if (t.contains("org.springframework.dao.DataIntegrityViolationException")){

            // A constraint violation is told apart by the SQL statement inside the text; any other
            // statement falls back to the default message.
            if (t.contains("insert into GoodsItem")){
                message =  "该商品已存在";
            }else if (t.contains("update User_ set")){
                message = "该用户已存在";
            }else {
                message = defaultErrorMessage;
            }

        }else if (t.contains("me.torravel.portal.UserAlreadyExistsException")){
            message = "该用户已注册";
        } else if (t.contains("me.torravel.portlet.bussines.GoodsFrmLossUserRevokeException")){
            message = "非本人开单，无法撤销";
        } else if(t.contains("me.torravel.portlet.bussines.GoodsOutOrderRevokeNewException")){
            message ="非本人开单，无法撤销";
        } else if(t.contains("empty")){
            message = "";
        } else if(t.contains("me.torravel.portal.BusinessException")){
            message = "实名信息重复，已存在该实名用户";
        } else {
         message =  defaultErrorMessage;
        }
        return message;

    }

    /**
     * Only Activities can count as dead; any other Context is treated as alive. From API 17 a
     * destroyed Activity is rejected too, before that only a finishing one.
     */
    private static boolean isActivityAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return false;
                }
            } else {
                if (activity.isFinishing()) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Builds a notice that cannot be dismissed, whose OK button opens MyStoreSelectActivity with
     * isSelected set while cancel does nothing.
     */
    public static void showNotStoreStaffDialog(final Context context) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitle("提示");
        dialog.setContent("您已不是该店铺店员，请切换店铺登录。");
        dialog.setDismissable(false);
        dialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void commonDialogBtnOkListener(int requestCode, int position) {
                Intent intent = new Intent(context, MyStoreSelectActivity.class);
                intent.putExtra("isSelected", true);
                // NEW_TASK is needed because the captured context may be the application context,
                // which cannot start an Activity without it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void commonDialogBtnCancelListener(int requestCode, int position) {

            }
        }, 0);
        if (context instanceof FragmentActivity) {
            DialogUtil.showDialog(((FragmentActivity)context).getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
        }
    }
    public static void showErrorToast(String t) {
        // This goes through the application context, so the account and password branches still
        // log out, while the not-a-member branch shows no dialog.
        String message = getErrorMessageWithDefault(t, defaultErrorMessage);
        showAppToast(message);
    }


    @UiThread
    public static void showAppToast(String t) {
        // Always uses the application context, so this works from code with no Activity at hand.
        showToast(DaggerApplication.appContext, t);
    }
    /**
     * Returns the caller's defaultMessage whenever getErrorMessage yields nothing specific, that
     * is an empty string or the current defaultErrorMessage; for example null or unrecognized text
     * gives defaultMessage.
     */
    public static String getErrorMessageOrDefault(String t, Context context, String defaultMessage) {
        String message = getErrorMessage(t, context);
        if (TextUtils.isEmpty(message) || message.equals(defaultErrorMessage)) {
            return defaultMessage;
        } else {
            return message;
        }
    }

    public static String getErrorMessageWithDefault(String t, String defaultMessage) {
        Context context = DaggerApplication.appContext;
        return getErrorMessageOrDefault(t, context, defaultMessage);
    }

    /**
     * A narrower mapping for the login screen: it has no side effects, labels unknown failures
     * 登录失败, and calls contains on t directly, so t must not be null.
     */
    public static String getLoginFailureMessage(String t){
        String message = "";
        Log.i("ToastUtil", "getLoginFailureMes: mes = " + t);
        if(t.contains("me.torravel.portal.security.auth.AuthPasswordException: Password Error")){
            message  = "密码错误";
        }else if(t.contains("me.torravel.portal.security.auth.AuthLoginException: Account Error")){
            message = "用户不存在";
        }else if(t.contains("java.net.ConnectException")
                ||t.contains("java.net.UnknownHostException")
                ||  t.contains("java.net.SocketTimeoutException")
                ||  t.contains("网络不可用")){
            message = "网络不可用";
        } else if(t.contains("DB Error")){
            message = "服务器错误";
        }else {
            message = "登录失败";
        }
        return message;
    }
    /**处理登出**/
    public static void logout(Context context) {
        LocalDataManager.getInstance(context).clearUsers();
        AppState.clearUserState();
        ContextHelper contextHelper = new ContextHelper(context);
        contextHelper.putString("loginInfo", "");

        LogoutHelper.clearLoginData();
        Intent intent = new Intent(context, UserLoginActivity.class);
        intent.putExtra("finishLoginPage", true);
        // NEW_TASK lets this start from the application context, which is what the
        // getErrorMessageWithDefault path passes in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Draws its own white 16dp text on the toast_background drawable with 32 px padding, centered
     * on screen and shown for LENGTH_SHORT.
     */
    @UiThread
    public static void showToast(Context context, String message) {
        //没有可用的activity上下文时使用应用上下文
        if (!(context instanceof Activity) || !isActivityAlive(context)) {
            context = DaggerApplication.appContext;
        }
        final Toast toast = new Toast(context);
        TextView mTv;
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,0,0);
        mTv = new TextView(context);
        mTv.setLayoutParams(params);
        mTv.setBackgroundResource(R.drawable.toast_background);
        mTv.setPadding(32,32,32,32);
        mTv.setText(message);
        mTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        mTv.setTextColor(Color.WHITE);
        toast.setView(mTv);
        toast.setDuration(Toast.LENGTH_SHORT);
        if (isActivityAlive(context)) {
            toast.show();
        }

    }
}
