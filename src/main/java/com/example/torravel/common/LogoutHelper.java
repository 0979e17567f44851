/*
 * Announces received payments: it shows an alert dialog or a toast with the amount, and reads the
 * text aloud when the current store's voice switch is on. The switch is cached in the static
 * reminderSwitch, loaded from SharedPreferences under a key that includes AppState.storeId. It
 * must be reloaded after the store changes; speak reloads it lazily while it is -1. clearLoginData
 * resets that cache and drops the single dialog reference that showDialog and isDialogShowing
 * share.
 */
package com.example.torravel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.torravel.common.number.StringUtils;
import com.example.torravel.model.Constants;

import app.speech.TextToSpeaker;

/**
 * 收款到账的提醒：按门店的语音播报开关播报，并弹出到账提示；切换门店或退出登录时重置。
 */
public class LogoutHelper {

    private static final String KEY_REMINDER = "paymentReminder_";

    /** 当前门店的语音播报开关：-1 未读取，0 关，1 开 */
    public static int reminderSwitch = -1;

    private static AlertDialog receiveDialog;

    /** 保存语音播报开关（服务端返回的 0/1），按门店存在本地 */
    public static void saveReminderSwitch(int reminder, Context context) {
        reminderSwitch = reminder;
        // The key ends in the store id, so each store keeps its own setting; for example, store 12
        // is stored under "paymentReminder_12".
        prefs(context).edit().putInt(KEY_REMINDER + AppState.storeId, reminder).apply();
    }

    /**
     * 门店切换后读取该门店的播报开关；showDialog 为 true 时随即提示到账金额。
     */
    public static void loadReminderSwitch(boolean showDialog, String money, Context context) {
        // A store with no saved value gets 1, so speech stays on until a 0 is saved for it.
        reminderSwitch = prefs(context).getInt(KEY_REMINDER + AppState.storeId, 1);
        if (showDialog) {
            showDialog(true, money, context);
        }
    }

    /** 退出登录：忘掉播报开关并关掉到账提示 */
    public static void clearLoginData() {
        reminderSwitch = -1;
        if (receiveDialog != null && receiveDialog.isShowing()) {
            receiveDialog.dismiss();
        }
        // Dropping the reference means the dialog, and the Activity it was built with, are no
        // longer held here.
        receiveDialog = null;
    }

    public static boolean isDialogShowing() {
        return receiveDialog != null && receiveDialog.isShowing();
    }

    /**
     * 到账提示：Activity 中弹框，其它上下文中以提示文字显示；speak 为 true 且开关打开时播报。
     */
    public static void showDialog(boolean speak, String money, Context context) {
        String text = "收款到账 " + StringUtils.formatAmount(money) + " 元";
        // A finishing Activity cannot show a dialog, and a non-Activity context has no window for
        // one, so both cases fall back to a toast.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            // Every call builds a new dialog and overwrites the field, so isDialogShowing and
            // clearLoginData only know about the latest one.
            receiveDialog = new AlertDialog.Builder(context)
                    .setTitle("收款提醒")
                    .setMessage(text)
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            receiveDialog.show();
        } else {
            ToastUtil.showAppToast(text);
        }
        if (speak) {
            speak(text, context);
        }
    }

    /** 收到到账消息（EventBus RECEIVE_MONEY_TOAST）时提示并播报 */
    public static void showReceiveMoney(String money, Context context) {
        showDialog(true, money, context);
    }

    private static void speak(String text, Context context) {
        // -1 means not read since start or logout; the stored value is read here on demand, with
        // the same default of 1.
        if (reminderSwitch == -1) {
            reminderSwitch = prefs(context).getInt(KEY_REMINDER + AppState.storeId, 1);
        }
        if (reminderSwitch == 1 && !TextUtils.isEmpty(text)) {
            // The application context is passed rather than the caller's own context.
            TextToSpeaker.getInstance(context.getApplicationContext()).speak(text);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
    }
}
