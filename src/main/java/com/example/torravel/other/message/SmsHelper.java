/*
 * Builds and sends SMS requests, tracks the remaining SMS quota, and runs a dialog for editing the
 * store name and SMS signature. The send methods screen the combined text with SensitiveWordFilter
 * and build a parameter map from AppState ids plus the message fields. They post that map through
 * ApiClient, and createSendListener turns the reply into SmsSendCallback calls while lowering
 * AppState.smsQuantity. The signature dialog either saves the signature directly or first renames
 * the store; both paths go through validateSign and SignManager.saveSign. The static signSaved
 * flag, reset when the dialog opens, decides whether dismissal reports onSigned or onCancelled.
 */
package com.example.torravel.other.message;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.SensitiveWordFilter;
import com.example.torravel.common.ListUtils;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import app.utils.SimpleTextWatcher;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信工具类
 */
public class SmsHelper {
    // ===== 签名相关常量 =====
    public static final String SIGN_FORMAT_ERROR_MSG = "签名必须是汉字或字母的组合";
    public static final String SIGN_EMPTY_MSG = "签名不能为空！";
    
    // ===== 业务操作消息常量 =====
    public static final String SEND_SUCCESS_MSG = "短信发送成功";
    public static final String INSUFFICIENT_QUOTA_MSG = "剩余短信条数不足，请充值";
    public static final String SEND_FAILED_MSG = "短信发送失败";
    public static final String UPDATE_QUOTA_FAILED_MSG = "更新剩余短信条数失败";

    // ===== JSON字段常量 =====
    public static final String QUANTITY_KEY = "quantity";

    // ===== 短信操作类型 =====
    public static final int SMS_OPT_TYPE_ONE = 1;
    public static final int SMS_OPT_TYPE_TWO = 2;

    // ===== 短信模板类型 =====
    public static final int SMS_TYPE_1 = 1;
    public static final int SMS_TYPE_2 = 2;
    public static final int SMS_TYPE_3 = 3;
    public static final int SMS_TYPE_4 = 4;
    public static final int SMS_TYPE_5 = 5;
    public static final int SMS_TYPE_6 = 6;

    // ===== 操作类型 =====
    public static final int OPT_TYPE_1 = 1;
    public static final int OPT_TYPE_2 = 2;
    public static final int OPT_TYPE_3 = 3;
    public static final int OPT_TYPE_4 = 4;
    public static final int OPT_TYPE_5 = 5;
    public static final int OPT_TYPE_6 = 6;

    // ===== 模板常量 =====
    /** 每条短信字符数 */
    public static final int CHARS_PER_SMS = 70;
    public static final int MAX_CONTENT_LENGTH = 150;

    // ===== 签名长度限制 =====
    public static final int SIGN_TYPE_DEFAULT = 1;
    /** 最小签名长度 */
    public static final int MIN_SIGN_LENGTH = 4;
    /** 最大签名长度 */
    public static final int MAX_SIGN_LENGTH = 8;

    public static final String SMS_SERVICE_AGREEMENT_TITLE = "短信服务协议";
    public static final String APP_NAME = "shopmate";

    // ===== 模板后缀 =====
    public static final String SIGN_PREFIX = "【短信签名】";
    public static final String UNSUBSCRIBE_SUFFIX = "回T退订";
    // ===== 校验相关消息 =====
    public static final String SIGN_MIN_LENGTH_MSG = "签名不能少于4个字";
    public static final String SIGN_MAX_LENGTH_MSG = "签名不能多于8个字";
    
    // 匹配标点符号或空白字符
    public static final Pattern TRAILING_PUNCTUATION_PATTERN = Pattern.compile(
            "^[.?!。？！、，,]|[\\s]$");

    /**
     * Shared by every dialog through this class. showSignDialog clears it, saveSign sets it only
     * after validation passes, and the dismiss listener reads it, so only one open dialog can be
     * tracked at a time.
     */
    private static boolean signSaved = false;

    /**
     * 短信发送回调接口
     */
    public interface SmsSendCallback {
        /**
         * createSendListener passes only INSUFFICIENT_QUOTA_MSG here. onSent receives
         * SEND_SUCCESS_MSG, and onError receives server, filter or SEND_FAILED_MSG text.
         * hideProgress runs before whichever of these is called.
         */
        void showWarning(String msg);
        void onSent(String msg);
        void onError(String error);
        void hideProgress();
    }

    /**
     * 签名对话框回调
     */
    public interface SignDialogListener {
        /**
         * Called from the dialog's dismiss listener. onSigned fires when a validated signature was
         * saved during that dialog, and onCancelled fires for every other way of closing it.
         */
        void onSigned();

        void onCancelled();
    }

    // ==================== 短信参数封装 ====================

    /**
     * 短信发送参数（聚合短信类型、收件人、内容等）
     */
    public static final class SmsParams implements Serializable {
        /**
         * Fields are stored as given, and userIds keeps the caller's list reference rather than a
         * copy. sendSmsFromParams hands each field unchanged to sendSmsRecord.
         */
        private final int optType;
        private final int smsType;
        private final boolean withContent;
        private final List<String> userIds;
        private final String note;
        private final String content;

        public SmsParams(int optType, int smsType, boolean withContent,
                         List<String> userIds, String note, String content) {
            this.optType = optType;
            this.smsType = smsType;
            this.withContent = withContent;
            this.userIds = userIds;
            this.note = note;
            this.content = content;
        }
    }

    /**
     * Only static members are used, so no instance is ever created.
     */
    private SmsHelper() {
    }    // ==================== 短信工具方法 ====================

    /**
     * 追加短信退订后缀到内容末尾
     * <p>规则：内容末尾是标点符号或空白则直接追加，否则先追加空格再追加退订后缀</p>
     *
     * @param content 原始短信内容
     * @return 追加退订后缀后的内容
     */
    public static String appendUnsubscribe(String content) {
        // content must be non-empty, because an empty string makes substring(-1) throw
        // StringIndexOutOfBoundsException. matches() tests the single last character against the
        // pattern, so "好。" becomes "好。回T退订" while "好" becomes "好 回T退订".
        String lastChar = content.substring(content.length() - 1);
        if (TRAILING_PUNCTUATION_PATTERN.matcher(lastChar).matches()) {
            // 是标点符号，直接追加
            return content + UNSUBSCRIBE_SUFFIX;
        } else {
            // 非标点符号，先追加空格
            return content + " " + UNSUBSCRIBE_SUFFIX;
        }
    }

    /**
     * 计算短信段数（每{@link SmsHelper#CHARS_PER_SMS}字计为1条）
     *
     * @param content 短信内容
     * @return 短信段数，内容为 null 时返回 0
     */
    public static int countSmsSegments(String content) {
        // An empty string passes this check and still yields 0, since ceil(0 / 70.0) is 0.
        if (content == null) {
            return 0;
        }
        // The division is done in floating point and rounded up, so a partial segment counts as one.
        // For example, 150 characters give 3 and 69 characters give 1.
        return (int) Math.ceil(content.length() / (double) CHARS_PER_SMS);
    }

    /**
     * 发送短信通用方法
     *
     * @param optType     短信操作类型
     * @param smsType     短信模板类型
     * @param withContent 是否追加短信退订后缀
     */
    public static void sendSmsRecord(int optType, int smsType, boolean withContent,
                                     @NonNull Context context,
                                     @NonNull List<String> userIds, @NonNull String note,
                                     @NonNull String content,
                                     @NonNull SmsSendCallback callback) {
        // The filter sees note and content joined by a newline before any unsubscribe suffix is
        // added, so the suffix is never screened.
        String textMsg = note + "\n" + content;
        // When the sensitive-word map is empty, no screening happens and the request goes out as
        // is.
        if (!ListUtils.isEmpty(SensitiveWordFilter.sensitiveWordMap)) {
            if (SensitiveWordFilter.isSensitive(textMsg)) {
                String sensitiveWord = SensitiveWordFilter.joinWords(
                        SensitiveWordFilter.getSensitiveWords(textMsg));
                // No request is made on this path, so the progress indicator is cleared here
                // before reporting the matched words.
                callback.hideProgress();
                callback.onError("短信发送失败，因含有敏感词“" + sensitiveWord + "”");
                return;
            }
        }
        // Company, group, user and store ids are read from AppState at call time, so they must
        // already be set when sending.
        Map<String, Object> missionsMap = new HashMap<>();
        missionsMap.put("companyId", AppState.companyId);
        missionsMap.put("groupId", AppState.groupId);
        missionsMap.put("userId", AppState.userId);
        missionsMap.put("storeId", AppState.storeId);
        missionsMap.put("optType", optType);
        missionsMap.put("smsType", smsType);
        missionsMap.put("userIds", userIds);
        missionsMap.put("note", note);
        // With withContent true, the content passes through appendUnsubscribe, which requires it
        // to be non-empty.
        missionsMap.put("content", withContent ? appendUnsubscribe(content) : content);

        // The last argument, true, is passed straight to requestDefault, whereas queryQuota uses
        // the four-argument form.
        com.example.torravel.http.ApiClient.requestDefault("sms", "add-sms", missionsMap,
                createSendListener(context,callback), true);
    }

    /**
     * 更新店铺名称
     */
    private static void updateStoreName(final Context context, final String name,
                                         final String signature, final AlertDialog dialog) {
        // The rename is sent before the signature is validated. If validateSign later rejects the
        // signature, the rename has already succeeded and the dialog stays open.
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", AppState.storeId);
        params.put("name", name);

        ApiClient.requestDefault("organization", "update-store-name", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(context, ToastUtil.getErrorMessageOrDefault(errorMsg, context, "更新店铺名失败"));
            }

            @Override
            public void onSuccess(String responseContent) {
                try {
                    // A rejected reply throws ApiException, and its message is toasted. Any other
                    // exception, including one from saveSign, shows the default rename-failure
                    // text.
                    ApiException.checkResponse(responseContent, context);
                    saveSign(context, signature, dialog);
                } catch (ApiException e) {
                    ToastUtil.showToast(context, e.getMessage());
                } catch (Exception e) {
                    ToastUtil.showToast(context, ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "更新店铺名失败"));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 保存签名
     */
    @SuppressLint("CommitPrefEdits")
    private static void saveSign(Context context, String signature, AlertDialog dialog) {
        // On failure validateSign has already shown the reason, signSaved stays false and the
        // dialog remains open. On success SignManager stores the signature in AppState and uploads
        // it.
        if (validateSign(context, signature)) {
            SignManager.saveSign(context, signature);
            signSaved = true;
            dialog.dismiss();
        }
    }

    // ==================== 带参数的短信发送便捷方法 ====================

    /**
     * 发送短信（使用 SmsParams 参数对象封装参数）
     */
    public static void sendSmsFromParams(SmsParams params,
                                          Context context,
                                          SmsSendCallback callback) {
        sendSmsRecord(params.optType, params.smsType, params.withContent, context,
                params.userIds, params.note, params.content, callback);
    }

    /**
     * 发送短信
     */
    public static void sendSms(int optType, int smsType,
                                @NonNull Context context,
                                @NonNull List<String> userIds, @NonNull String note,
                                @NonNull String content,
                                @NonNull SmsSendCallback callback) {
        // Always sends without the unsubscribe suffix.
        sendSmsRecord(optType, smsType, false, context, userIds, note, content, callback);
    }

    /**
     * 发送具有特定格式的短信
     */
    public static void sendSmsWithApp(int optType, int smsType,
                                       @NonNull Context context,
                                       @NonNull List<String> userIds,
                                       @NonNull List<String> moneys, @NonNull String note,
                                       @NonNull String content1,
                                       @NonNull String content2, @NonNull String content3,
                                       @NonNull String content4,
                                       @NonNull SmsSendCallback callback) {
        // All five text parts are screened as one newline-joined string, so a sensitive word in
        // any of them blocks the send. Unlike sendSmsRecord, no unsubscribe suffix is added, and
        // moneys goes into the map as its own list.
        String textMsg = note + "\n" + content1 + "\n" + content2 + "\n" + content3 + "\n" + content4;
        if (!ListUtils.isEmpty(SensitiveWordFilter.sensitiveWordMap)) {
            if (SensitiveWordFilter.isSensitive(textMsg)) {
                String sensitiveWord = SensitiveWordFilter.joinWords(
                        SensitiveWordFilter.getSensitiveWords(textMsg));
                callback.hideProgress();
                callback.onError("短信发送失败，因含有敏感词“" + sensitiveWord + "”");
                return;
            }
        }
        Map<String, Object> missionsMap = new HashMap<>();
        missionsMap.put("companyId", AppState.companyId);
        missionsMap.put("groupId", AppState.groupId);
        missionsMap.put("userId", AppState.userId);
        missionsMap.put("storeId", AppState.storeId);
        missionsMap.put("optType", optType);
        missionsMap.put("smsType", smsType);
        missionsMap.put("userIds", userIds);
        missionsMap.put("moneys", moneys);
        missionsMap.put("note", note);
        missionsMap.put("content1", content1);
        missionsMap.put("content2", content2);
        missionsMap.put("content3", content3);
        missionsMap.put("content4", content4);

        com.example.torravel.http.ApiClient.requestDefault("sms", "add-sms-with-app", missionsMap,
                createSendListener(context, callback), true);
    }

    // ==================== 工具方法 ====================

    /**
     * 创建网络监听器（公共部分抽取）
     */
    public static CommonOkhttpReqListener createSendListener(@NonNull Context context,
                                                               @NonNull SmsSendCallback callback) {
        // Shared by both send paths, so every send reply is interpreted the same way and adjusts
        // the same local quota.
        return new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                callback.hideProgress();
                callback.onError(error);
            }

            @Override
            public void onSuccess(String result) {
                // hideProgress runs first on every success reply. An empty or null result ends
                // here with no further callback.
                callback.hideProgress();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The parsed object is turned back into a string for checkResponse. A
                        // rejected reply throws ApiException, which only shows a toast and calls
                        // no further callback method.
                        ApiException.checkResponse(jsonObject.toString(), context);
                        // A reply carrying quantity counts as sent, and that amount is subtracted
                        // from the local quota and clamped. For example, 5 left minus 8 gives -3,
                        // which is stored as 0.
                        if (jsonObject.has(QUANTITY_KEY)) {
                            int quantity = jsonObject.optInt(QUANTITY_KEY);
                            AppState.smsQuantity -= quantity;
                            if (AppState.smsQuantity < 0) {
                                AppState.smsQuantity = 0;
                            }
                            callback.onSent(SEND_SUCCESS_MSG);
                        } else if (jsonObject.has("errorCode")) {
                            int errorCode = jsonObject.getInt("errorCode");
                            // errorCode 34 is routed to showWarning with INSUFFICIENT_QUOTA_MSG.
                            // Other codes, and replies with neither key, go to onError with
                            // SEND_FAILED_MSG.
                            if (errorCode == 34) {
                                callback.showWarning(INSUFFICIENT_QUOTA_MSG);
                            } else {
                                callback.onError(SEND_FAILED_MSG);
                            }
                        } else {
                            callback.onError(SEND_FAILED_MSG);
                        }
                    } catch (JSONException e) {
                        // This calls the listener's own onError, so hideProgress runs a second
                        // time before callback.onError.
                        onError(SEND_FAILED_MSG);
                        e.printStackTrace();
                    } catch (ApiException e) {
                        ToastUtil.showToast(context, e.getMessage());
                    }
                }
            }
        };
    }

    /**
     * 查询短信余额
     */
    public static void queryQuota(@NonNull Context context,
                                   @Nullable CommonOkhttpReqListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", AppState.storeId);
        // A caller-supplied listener replaces the default completely, so it must update
        // AppState.smsQuantity itself if needed. The default stores the server's quantity, clamped
        // at 0.
        CommonOkhttpReqListener reqListener = listener != null ? listener : new CommonOkhttpReqListener() {
            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(context, ToastUtil.getErrorMessage(errorMsg, context));
            }

            @Override
            public void onSuccess(String responseContent) {
                try {
                    // The reply is parsed before checkResponse, so non-JSON text lands in the
                    // JSONException branch. A missing quantity key also throws from getLong, and
                    // both cases report UPDATE_QUOTA_FAILED_MSG through this listener's onError.
                    JSONObject jsonObject = new JSONObject(responseContent);
                    ApiException.checkResponse(responseContent, context);
                    long quantity = jsonObject.getLong(QUANTITY_KEY);
                    AppState.smsQuantity = quantity;
                    if (AppState.smsQuantity < 0) {
                        AppState.smsQuantity = 0;
                    }
                } catch (ApiException e) {
                    ToastUtil.showToast(context, e.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(UPDATE_QUOTA_FAILED_MSG);
                }
            }
        };
        ApiClient.requestDefault("sms", "get-sms-quantity-by-store-id", params, reqListener);
    }

    // ==================== 签名对话框 ====================

    /**
     * 判断签名长度是否在允许范围内
     *
     * @param signature 签名文本（可为 null）
     * @return true 表示签名长度在允许范围内（4-8字）
     */
    public static boolean isValidSignLength(String signature) {
        // Uses the same 4–8 bounds as validateSign, measured in String.length() units, but shows
        // no toast and skips the character check. For example, 3 characters give false and 8 give
        // true.
        return signature != null && signature.length() >= MIN_SIGN_LENGTH
                && signature.length() <= MAX_SIGN_LENGTH;
    }

    /**
     * 校验签名是否合法
     *
     * @param context   上下文
     * @param signature 签名文本
     * @return true 表示签名合法
     */
    public static boolean validateSign(Context context, String signature) {
        // Checks run in order and stop at the first failure, each showing one toast. A
        // 10-character signature reports the maximum-length message and never reaches the
        // character check.
        if (!TextUtils.isEmpty(signature)) {
            if (signature.length() < MIN_SIGN_LENGTH) {
                ToastUtil.showToast(context, SIGN_MIN_LENGTH_MSG);
                return false;
            } else if (signature.length() > MAX_SIGN_LENGTH) {
                ToastUtil.showToast(context, SIGN_MAX_LENGTH_MSG);
                return false;
            } else if (!StoreUtils.isValidSignText(signature)) {
                // This message differs from SIGN_FORMAT_ERROR_MSG. The character rule itself lives
                // in StoreUtils.isValidSignText.
                ToastUtil.showToast(context, "签名处只可输入汉字");
                return false;
            }
            return true;
        } else {
            ToastUtil.showToast(context, SIGN_EMPTY_MSG);
            return false;
        }
    }

    /**
     * 显示签名编辑对话框
     *
     * @param context  上下文
     * @param listener 签名结果回调
     */
    @SuppressLint({"InflateParams", "NewApi"})
    public static void showSignDialog(final Context context,
                                       final SignDialogListener listener) {
        // Reset first, so a save made in an earlier dialog does not make this one report onSigned.
        signSaved = false;
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_sign_layout, null);
        dialog.setView(layout);
        // The dialog is shown before its window is adjusted. The window content is then replaced
        // with a fresh inflation of the same layout, and the findViewById lookups below resolve
        // against that content.
        dialog.show();

        Window window = dialog.getWindow();
        // Views, listeners and the dismiss callback are wired only when a window exists. Otherwise
        // neither listener method is ever called.
        if (window != null) {
            window.setContentView(R.layout.dialog_sign_layout);

            WindowManager.LayoutParams params = window.getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = (int) context.getResources().getDimension(R.dimen.common_dialog_width);
            window.setAttributes(params);

            final Button positiveButton = (Button) dialog.findViewById(R.id.positiveButton);
            final Button negativeButton = (Button) dialog.findViewById(R.id.negativeButton);
            final ClearableEditText et_shopname = (ClearableEditText) dialog.findViewById(R.id.shopname_et);
            final ClearableEditText et_signature = (ClearableEditText) dialog.findViewById(R.id.sign_et);

            // Fields are prefilled before the watchers are attached, so the save button's enabled
            // state is not recomputed for this text. It keeps the layout's state until the first
            // edit.
            et_shopname.setText(AppState.storeName);
            et_signature.setText(AppState.smsSign);

            // Both watchers apply the same rule: negativeButton, which performs the save, is
            // enabled and shown in the theme colour only while both fields are non-empty.
            et_shopname.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (bothNotEmpty(et_shopname.getText().toString(),
                            et_signature.getText().toString())) {
                        negativeButton.setEnabled(true);
                        negativeButton.setTextColor(negativeButton.getResources().getColor(R.color.the_theme_color));
                    } else {
                        negativeButton.setEnabled(false);
                        negativeButton.setTextColor(negativeButton.getResources().getColor(R.color.the_theme_color_dis));
                    }
                }
            });

            et_signature.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (bothNotEmpty(et_shopname.getText().toString(),
                            et_signature.getText().toString())) {
                        negativeButton.setEnabled(true);
                        negativeButton.setTextColor(negativeButton.getResources().getColor(R.color.the_theme_color));
                    } else {
                        negativeButton.setEnabled(false);
                        negativeButton.setTextColor(negativeButton.getResources().getColor(R.color.the_theme_color_dis));
                    }
                }
            });

            // An unchanged store name saves the signature right after the character check. A new
            // name is first checked against existing stores, then sent through updateStoreName,
            // which saves the signature only after the rename succeeds.
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = et_shopname.getText().toString();
                    String signature = et_signature.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showToast(context, "店铺名不能为空");
                    } else if (name.equals(AppState.storeName)) {
                        // The character rule is checked here and again inside validateSign. The
                        // length limits are enforced only in validateSign.
                        if (StoreUtils.isValidSignText(signature)) {
                            saveSign(context, et_signature.getText().toString(), dialog);
                        } else {
                            ToastUtil.showToast(context, "签名处只可输入汉字");
                        }

                    } else {
                        if (StoreUtils.hasStoreNamed(name)) {
                            ToastUtil.showToast(context, "店铺名已存在");
                        } else {
                            updateStoreName(context, name, et_signature.getText().toString(), dialog);
                        }
                    }
                }
            });

            // Closing here reports onCancelled unless a save has already set signSaved.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Every dismissal passes through here, including saveSign's dismiss, the back key and
            // positiveButton. The listener therefore gets exactly one of its two calls per dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    if (signSaved) {
                        listener.onSigned();
                    } else {
                        listener.onCancelled();
                    }
                }
            });
        }
    }

    /**
     * Both null and "" count as empty via TextUtils.isEmpty.
     */
    public static boolean bothNotEmpty(String a, String b) {
        return !TextUtils.isEmpty(a) && !TextUtils.isEmpty(b);
    }

}
