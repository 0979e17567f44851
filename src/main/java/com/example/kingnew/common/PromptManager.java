/*
 * Decides which startup prompt comes next and runs the network checks and dialogs behind several
 * of them. getNextShowView walks a fixed priority chain of due-checks that read AppState and
 * SharedPreferences, and sets a shown flag for each prompt it returns, so each call moves on to
 * the next due prompt until VIEW_DONE. The async check methods post requests, then show a dialog,
 * open a screen, or report back through DoneCallback or ArrearsCallback. Region prompts share date
 * entries keyed by storeId plus a region key: saveInfoDate writes them and isRegionInfoNeeded
 * reads them.
 */
package com.example.kingnew.common;

import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.TokenHelper;
import com.example.torravel.common.DialogUtil;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.example.torravel.accountreport.guangdong.ReportInfoOfGuangDongActivity410;
import com.example.torravel.accountreport.guangdong.ReportProtocolOfGuangDongActivity;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.exception.ApiException;
import com.example.torravel.javabean.ConfigBean;
import com.example.torravel.javabean.CustomerSimpleBean;
import com.example.torravel.javabean.GetDebtSmsPerMonthBean;
import com.example.torravel.javabean.ReportCompanyBean;
import com.example.torravel.model.Constants;
import com.example.torravel.api2.ApiService;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.http.ApiClient;
import com.example.torravel.other.capital.CapitalAccountActivity;
import com.example.torravel.other.message.SignManager;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.kingnew.util.dialog.ContactWXKFDialog;
import com.example.torravel.util.dialog.ImmersiveCommonDialog;
import com.example.torravel.util.timearea.DateFormats;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PromptManager {
    /**
     * Appended to userId to form the preference key; the stored value is a time in seconds,
     * written by checkFastScanUsage.
     */
    private static final String LAST_FAST_SCAN_TIME_KEY = "lastShowFastScanDialogTime";
    /**
     * Both bounds are exclusive in every check that uses them, so 76 days (6,566,400 s) is inside
     * the window and exactly 75 days is not.
     */
    private static final long LOWER_UNUSED_SECONDS = 6480000L; // 75 天，单位秒
    private static final long UPPER_UNUSED_SECONDS = 7689600L; // 89 天，单位秒
    /**
     * Each region key is appended to storeId, and the stored value is the date string from
     * DateFormats.formatDate, so the once-a-day limit applies per store.
     */
    private static final String GUANGDONG_INFO_DATE_KEY = "GuangdongInfoDate";
    private static final String GUANGXI_INFO_DATE_KEY = "GuangxiInfoDate";
    private static final String ANHUI_INFO_DATE_KEY = "AnhuiInfoDate";
    /**
     * VIEW_FIRST and VIEW_NONE both equal 0; getNextShowView returns 0 only on its first call.
     */
    public static final int VIEW_FIRST = 0;
    public static final int VIEW_NONE = 0;
    private static final int VIEW_PROMOTION = 1;
    public static final int VIEW_UPDATE_VERSION = 2;
    public static final int VIEW_MONTHLY_PROMPT = 3;
    public static final int VIEW_ATTEND = 4;
    public static final int VIEW_ATTEND_LEAKAGE = 5;
    public static final int VIEW_GUANGDONG_INFO = 6;
    public static final int VIEW_GUANGXI_INFO = 7;
    public static final int VIEW_ANHUI_INFO = 8;
    public static final int VIEW_FAST_SCAN_DIALOG = 9;
    /**
     * Terminal value: once currentShowIndex holds it, every later getNextShowView call returns -1.
     */
    public static final int VIEW_DONE = 999;

    /**
     * Used for preferences and intents, and cast to FragmentActivity whenever a dialog is shown,
     * so the show paths need a FragmentActivity here.
     */
    private Context context;
    /**
     * False until the first getNextShowView call, which returns VIEW_FIRST without running any
     * check.
     */
    private boolean started = false;
    private boolean reportPromptShown = false;
    /**
     * Each flag is set by getNextShowView when it returns the matching view and is never reset, so
     * each prompt comes at most once per instance.
     */
    private boolean promotionShown = false;
    private boolean updateVersionShown = false;
    private boolean monthlyPromptShown = false;
    private boolean attendShown = false;
    private boolean attendLeakageShown = false;

    private boolean guangdongShown = false;
    private boolean guangxiShown = false;
    private boolean anhuiShown = false;
    private boolean fastScanDialogShown = false;

    /**
     * -1 before the first call; afterwards it holds the value most recently returned.
     */
    private int currentShowIndex = -1;
    /**
     * Dialogs are built lazily on first show and then reused, so their content and listener are
     * fixed at first creation.
     */
    private ImmersiveCommonDialog guangdongDialog;
    private ImmersiveCommonDialog guangxiDialog;
    private ImmersiveCommonDialog anhuiDialog;
    private ImmersiveCommonDialog defaultDialog;
    private ImmersiveCommonDialog fastScanDialog;

    public PromptManager(Context context) {
        this.context = context;
    }
    /**
     * Start and end come in seconds and are scaled to milliseconds before an inclusive range test.
     * For example, start 1000 and end 2000 give an active window from 1,000,000 to 2,000,000 ms. A
     * null activityBean or a zero bound means inactive.
     */
    public static boolean isPromotionActive() {
        boolean promotionActive = false;
        if (AppState.activityBean != null) {
            long beginTime = AppState.activityBean.getStartTime() * 1000L;
            long endTime = AppState.activityBean.getEndTime() * 1000L;
            long currentTime = System.currentTimeMillis();
            if ((beginTime != 0 && endTime != 0) && (currentTime >= beginTime && currentTime <= endTime)) {
                promotionActive = true;
            }
        }
        return promotionActive;
    }

    /**
     * 判断是否需要提醒开启快速扫码
     * @return true -> show, false -> otherwise
     */
    public static boolean isAttendDialogDue() {
        // Due only while attendDialogShowTimes is below 3 and the date stored in lastAttendDialogDay is not today, so
        // the tip appears at most once per calendar day.
        if (AppState.isOwner && AppState.attendInfo != null) {
            // Requires the owner role and non-null attendInfo; the day is compared as a formatted
            // date string, not as a timestamp.
            String today = DateFormats.formatDate(System.currentTimeMillis());
            if (AppState.attendDialogShowTimes < 3 && !today.equals(AppState.lastAttendDialogDay)) {
                return true;
            }
        }
        return false;
    }

    private boolean isAttendLeakageDue() {
        // Gated by the showAttendLeakage flag instead of attendInfo.
        if (AppState.isOwner && AppState.showAttendLeakage) {
            String today = DateFormats.formatDate(System.currentTimeMillis());
            // The complement of isAttendDialogDue on attendDialogShowTimes (3 or more), with its own
            // once-a-day marker in lastAttendLeakageDialogDay.
            if (AppState.attendDialogShowTimes >= 3 && !today.equals(AppState.lastAttendLeakageDialogDay)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 本年本月尚未记录提示，且当前值为 01、02 或 03 时需要提示
     * @return true -> show, false -> otherwise
     */
    private boolean isMonthlyPromptDue() {
        // Only logs the current debtSmsPerMonth; the check itself ignores it, and getNextShowView
        // tests it separately.
        Log.i("wyy", " isNeedShowPrompt:  AppState.isCheckPromptTb = " + AppState.debtSmsPerMonth);
        boolean isMonthlyPromptDue = false;
        // Only owners qualify, and only when ListViewUtil.isExperienceZh is false.
        if (AppState.isOwner && !ListViewUtil.isExperienceZh()) {
            Calendar today = Calendar.getInstance();
            long currentTime = today.getTimeInMillis();
            // Year, month text and two-digit month are all taken from the same instant, so the
            // three strings agree with each other.
            String currentYear = DateFormats.yearFormat.format(currentTime);
            String currentMonth = DateFormats.monthFormat.format(currentTime);
            String currentMonthInQuote = DateFormats.monthNumberFormat.format(currentTime);
            SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
            // Reads the last prompted year and month for this account into AppState as a side
            // effect, so other code sees the stored values after this call.
            AppState.lastReminderYear = sharedPreferences.getString(AppState.userId+"year", "");
            AppState.lastReminderMonth = sharedPreferences.getString(AppState.userId+"month", "");
            // Due when the stored month or year differs from today's and the two-digit month is
            // 01, 02 or 03. For example, in February with a stored month from January it is due,
            // and with February of the same year stored it is not. Nothing in this method writes
            // the stored values back.
            if (((!currentMonth.equals(AppState.lastReminderMonth) || !currentYear.equals(AppState.lastReminderYear)) && ((currentMonthInQuote.equals("01") || currentMonthInQuote.equals("02") || currentMonthInQuote.equals("03"))))) {
                isMonthlyPromptDue = true;
            }
        }
        return isMonthlyPromptDue;
    }

    /**
     * 广东地区是否需要填写信息
     */
    public boolean isGuangdongInfoNeeded() {
       // The match is a prefix test on storeAddress, so the region text must match the start of the
       // stored store address exactly, province suffix included.
       return isRegionInfoNeeded("广东省", GUANGDONG_INFO_DATE_KEY);
    }

    /**
     * 广西地区是否需要填写信息
     */
    public boolean isGuangxiInfoNeeded() {
        // Unlike the other two regions, no province suffix is used, so any storeAddress that starts
        // with this prefix matches.
        return isRegionInfoNeeded("广西", GUANGXI_INFO_DATE_KEY);
    }

    /**
     * 安徽地区是否需要填写信息
     */
    public boolean isAnhuiInfoNeeded() {
        return isRegionInfoNeeded("安徽省", ANHUI_INFO_DATE_KEY);
    }

    /**
     * The OK button opens the info screen with isEdit true when edit is set, otherwise the
     * protocol screen, tagged with type guangdong. The listener is attached only when the dialog
     * is first built, so the edit value from that first call is the one it keeps.
     */
    private void showGuangdongReport(final Context context, final boolean edit) {
        if (guangdongDialog == null) {
            guangdongDialog = new ImmersiveCommonDialog();
            guangdongDialog.setContent("按广东省农药监管的要求，您需要补充完善店铺相关信息");
            guangdongDialog.setRightText("去完善");
            guangdongDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    if (edit) {
                        Intent intent = new Intent(PromptManager.this.context, ReportInfoOfGuangDongActivity410.class);
                        intent.putExtra("isEdit",true);
                        intent.putExtra("type","guangdong");
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(PromptManager.this.context, ReportProtocolOfGuangDongActivity.class);
                        intent.putExtra("type","guangdong");
                        context.startActivity(intent);
                    }
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            });
        }
        // The date is saved as soon as the dialog is shown, whichever button is pressed, so
        // isRegionInfoNeeded returns false for this store for the rest of the day.
        saveInfoDate(context, GUANGDONG_INFO_DATE_KEY);
        // Casts the field context, not the parameter, to FragmentActivity; a context of any other
        // type throws ClassCastException here.
        DialogUtil.showDialog(((FragmentActivity)PromptManager.this.context).getSupportFragmentManager(), guangdongDialog, CommonDialog.DIALOG_TAG);

    }
    /**
     * Same flow as the Guangdong dialog, with the same two target screens, tagged with type
     * guangxi.
     */
    private void showGuangxiReport(final Context context, final boolean edit) {
        if (guangxiDialog == null) {
            guangxiDialog = new ImmersiveCommonDialog();
            guangxiDialog.setContent("按广西省农药监管的要求，您需要补充完善店铺相关信息");
            guangxiDialog.setRightText("去完善");
            guangxiDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    if (edit) {
                        Intent intent = new Intent(PromptManager.this.context, ReportInfoOfGuangDongActivity410.class);
                        intent.putExtra("isEdit",true);
                        intent.putExtra("type","guangxi");
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(PromptManager.this.context, ReportProtocolOfGuangDongActivity.class);
                        intent.putExtra("type","guangxi");
                        context.startActivity(intent);
                    }
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            });
        }
        saveInfoDate(context, GUANGXI_INFO_DATE_KEY);
        DialogUtil.showDialog(((FragmentActivity)PromptManager.this.context).getSupportFragmentManager(), guangxiDialog, CommonDialog.DIALOG_TAG);

    }

    /**
     * Same flow again, tagged with type anhui; its date goes under ANHUI_INFO_DATE_KEY.
     */
    private void showAnhuiReport(final Context context, final boolean edit) {
        if (anhuiDialog == null) {
            anhuiDialog = new ImmersiveCommonDialog();
            anhuiDialog.setContent("按安徽省农药监管的要求，您需要补充完善店铺相关信息");
            anhuiDialog.setRightText("去完善");
            anhuiDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    if (edit) {
                        Intent intent = new Intent(PromptManager.this.context, ReportInfoOfGuangDongActivity410.class);
                        intent.putExtra("isEdit",true);
                        intent.putExtra("type","anhui");
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(PromptManager.this.context, ReportProtocolOfGuangDongActivity.class);
                        intent.putExtra("type","anhui");
                        context.startActivity(intent);
                    }
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            });
        }
        saveInfoDate(context, ANHUI_INFO_DATE_KEY);
        DialogUtil.showDialog(((FragmentActivity)PromptManager.this.context).getSupportFragmentManager(), anhuiDialog, CommonDialog.DIALOG_TAG);

    }

    /**
     * Hands out at most one prompt per call, in fixed priority order. Each prompt's shown flag is
     * set as it is returned, so each appears at most once per manager. Returns VIEW_DONE once
     * nothing is left, and -1 when storeId is empty or the sequence is finished.
     */
    public int getNextShowView() {
        Log.i("wyy1", "getNextShowView: currentShowIndex = " + currentShowIndex);
        if(TextUtils.isEmpty(AppState.storeId) || currentShowIndex == VIEW_DONE) return -1;
        // The first call returns VIEW_FIRST before any check is evaluated, so real prompts start
        // from the second call.
        if (!started) {
            started = true;
            currentShowIndex = VIEW_FIRST;
        } else if (isPromotionActive() && !promotionShown) {
            promotionShown = true;
            currentShowIndex = VIEW_PROMOTION;
        }  else if (!updateVersionShown && AppInfoUtil.isUpdateRequired(context)) {
            updateVersionShown = true;
            currentShowIndex = VIEW_UPDATE_VERSION;
        } else if (!monthlyPromptShown && isMonthlyPromptDue() && AppState.debtSmsPerMonth != 1) {
            monthlyPromptShown = true;
            currentShowIndex = VIEW_MONTHLY_PROMPT;
        } else if (!attendShown && isAttendDialogDue()) {
            attendShown = true;
            currentShowIndex = VIEW_ATTEND;
        } else if (!attendShown && !attendLeakageShown && isAttendLeakageDue()) {
            attendLeakageShown = true;
            currentShowIndex = VIEW_ATTEND_LEAKAGE;
        } else if (!guangdongShown && isGuangdongInfoNeeded()) {
            guangdongShown = true;
            currentShowIndex = VIEW_GUANGDONG_INFO;
        } else if (!guangxiShown && isGuangxiInfoNeeded()) {
            guangxiShown = true;
            currentShowIndex = VIEW_GUANGXI_INFO;
        } else if (!anhuiShown && isAnhuiInfoNeeded()) {
            anhuiShown = true;
            currentShowIndex = VIEW_ANHUI_INFO;
        }else if (!fastScanDialogShown && isFastScanDialogDue()) {
            fastScanDialogShown = true;
            currentShowIndex = VIEW_FAST_SCAN_DIALOG;
        } else {
            // Reached when every prompt is shown or not due; the next call returns -1 through the
            // VIEW_DONE guard.
            currentShowIndex = VIEW_DONE;
        }


        return currentShowIndex;
    }

    /**
     * The stored value is a time in seconds, written by checkFastScanUsage; the seconds elapsed
     * since then are compared against the 75 to 89 day bounds. A stored 0, meaning never prompted,
     * always counts as due.
     */
    public boolean isFastScanDialogDue() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
        // Keyed per userId; a missing entry reads as 0 and so counts as due.
        long lastPromoteTime = sharedPreferences.getLong(AppState.userId+LAST_FAST_SCAN_TIME_KEY, 0);
        long elapsed = System.currentTimeMillis() / 1000 - lastPromoteTime;
        // For example, a stored time 80 days ago gives 6,912,000 s, inside the bounds, so true; 30
        // or 90 days ago gives false.
        if (lastPromoteTime == 0 || (elapsed > LOWER_UNUSED_SECONDS && elapsed < UPPER_UNUSED_SECONDS)) return true;
        else return false;
    }

    /**
     * Asks the fundsaccount get-last-use-time endpoint for this groupId and userId. The decision
     * uses the server's last-use time, while isFastScanDialogDue uses the locally stored prompt
     * time.
     */
    public void checkFastScanUsage (final Context context, final DoneCallback callback) {

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("groupId", AppState.groupId);
        data.put("userId", AppState.userId);
        ApiClient.requestDefault("fundsaccount", "get-last-use-time", data, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    ApiException.checkResponse(json);
                    JSONObject response = new JSONObject(json);
                    // The server value is the time of the last use in milliseconds; the seconds
                    // elapsed since then are compared with the bounds.
                    long unusedSeconds = System.currentTimeMillis()/1000 - response.optLong("data")/1000;
                    // Shows the dialog only when that lies strictly between 75 and 89 days in
                    // seconds. The callback is not invoked on that path, only on the others.
                    if (unusedSeconds > LOWER_UNUSED_SECONDS && unusedSeconds < UPPER_UNUSED_SECONDS) {
                        showFastScanDialog(context);
                        // Records the prompt time in seconds under the userId key, which
                        // isFastScanDialogDue later reads.
                        long currentTime = System.currentTimeMillis()/1000;
                        SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
                        sharedPreferences.edit().putLong(AppState.userId+LAST_FAST_SCAN_TIME_KEY, currentTime).apply();
                    } else {
                        callback.onDone();
                    }

                } catch (Exception e) {
                    // A failed response check or a JSON parse error ends through the callback, the
                    // same as the out-of-window case.
                    callback.onDone();
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(String errorInfo) {
                Log.d("wyy", "onloadAttendData onError " + errorInfo);
                callback.onDone();
            }
        });
    }

    /**
     * Fetches the config list from the getall path. Only a CheckWecomFriendStatus entry with value
     * "1" passes control on to checkContactWxStatus; every other outcome calls onDone here.
     */
    public void checkWecomFriendConfig (final Context context, final DoneCallback callback) {
        Map<String, Object> data = new HashMap<String, Object>();
        ApiClient.getByPath("dian", "config", "getall", new CommonOkhttpReqListener() {

            @Override
            public void onError(String errorInfo) {
                Log.d("mrx", "load isShowWXKF onError " + errorInfo);
                callback.onDone();
            }

            @Override
            public void onSuccess(String json) {
                try {
                    ApiException.checkResponse(json, PromptManager.this.context);
                    Type type = new TypeToken<List<ConfigBean>>() {
                    }.getType();
                    List<ConfigBean> info = (List<ConfigBean>) JsonUtils.fromJsonType(json, type);
                    // An empty or null config list finishes through the callback.
                    if(!ListUtils.isEmpty(info)){
                        boolean isShowWXKF = false;
                        for (ConfigBean configBean : info) {
                            // The first matching entry wins and the loop breaks, so
                            // checkContactWxStatus starts at most once. A null config key throws
                            // and ends in the catch, which calls onDone.
                            if(configBean.getConfigKey().equals("CheckWecomFriendStatus") && !StringUtils.isEmpty((Object) configBean.getConfigValue()) && configBean.getConfigValue().equals("1")){
                                checkContactWxStatus(PromptManager.this.context,callback);
                                isShowWXKF = true;
                                break;
                            }
                        }
                        // onDone is skipped after a match because checkContactWxStatus now owns
                        // the callback.
                        if(!isShowWXKF)
                            callback.onDone();
                    } else {
                        callback.onDone();
                    }
                } catch (Exception e) {
                    Log.d("mrx", "load isShowWXKF  Exception " + e.getMessage());
                    e.printStackTrace();
                    callback.onDone();
                }

            }
        });
    }
    /**
     * Built once and reused; OK opens CapitalAccountActivity and cancel does nothing. Unlike the
     * region dialogs, it saves no date itself.
     */
    private void showFastScanDialog(final Context context) {
        if (fastScanDialog == null) {
            fastScanDialog = new ImmersiveCommonDialog();

            fastScanDialog.setContent("您长期未使用扫码收款功能，近期仍不使用将自动封停您的扫码收款账户，封停后无法进行扫码收款和零钱提现。");
            fastScanDialog.setRightText("快速扫码收款");
            fastScanDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    context.startActivity(new Intent(PromptManager.this.context,CapitalAccountActivity.class));
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            });

        }
        DialogUtil.showDialog(((FragmentActivity)PromptManager.this.context).getSupportFragmentManager(), fastScanDialog, CommonDialog.DIALOG_TAG);

    }

    /**
     * A non-empty customer list goes to onLoaded; an empty or null list, a failed response check,
     * a parse error or a network error all go to onEmpty.
     */
    private void loadArrearsCustomers(final Context context, final ArrearsCallback callback) {
        Map<String, Object> data = new HashMap<>();
        // The company, group and store ids are read from AppState fields as they stand.
        data.put("companyId", AppState.companyId);
        data.put("groupId", AppState.groupId);
        data.put("storeId", AppState.storeId);
        ApiClient.requestDefault("user", "get-arrears-customers-by-store", data, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    ApiException.checkResponse(json, PromptManager.this.context);
                    Type type = new TypeToken<List<CustomerSimpleBean>>() {
                    }.getType();
                    List<CustomerSimpleBean> arrearsCustomers = (List<CustomerSimpleBean>) JsonUtils.fromJsonType(json, type);
                    if(!ListUtils.isEmpty(arrearsCustomers)){
                        callback.onLoaded(arrearsCustomers);
                    }else {
                        callback.onEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onEmpty();
                }

            }
            @Override
            public void onError(String errorInfo) {
                callback.onEmpty();
            }
        }, false);
    }

    /**
     * On success the raw JSON is passed to the caller unchanged; any failure becomes onError with
     * a fixed message. A null callback is allowed and is simply skipped.
     */
    public void checkUserAttend(final CommonOkhttpReqListener callback) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("groupId", AppState.groupId);
        data.put("userId", AppState.userId);
        ApiClient.requestDefault("attend", "user-attend-check", data, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    ApiException.checkResponse(json, PromptManager.this.context);
                    // A body that is not a JSON object throws here and is reported through onError
                    // instead of onSuccess.
                    JSONObject response = new JSONObject(json);
                    if(callback!=null){
                        callback.onSuccess(json);
                    }
                } catch (Exception e) {
                    if(callback!=null){
                        callback.onError("请求失败");
                    }
                    e.printStackTrace();

                }


            }

            @Override
            public void onError(String errorInfo) {
                Log.d("wyy", "onloadAttendData onError " + errorInfo);
                if(callback!=null){
                    callback.onError("请求失败");
                }
            }
        });
    }

    /*
    检查公司是不是需要报备
     */
    public boolean isRegionInfoNeeded(String region, String key) {

        // False when the user is not the owner or storeAddress does not start with the region. Otherwise
        // true unless the prompt was already recorded today for this storeId and key.
        if (!AppState.isOwner || TextUtils.isEmpty(AppState.storeAddress) || !AppState.storeAddress.startsWith(region)) {
            return false;
        }
        // Compares today's formatted date with the one saveInfoDate stored for this storeId and
        // key. If today's date is stored, the result is false until the date changes.
        String today = DateFormats.formatDate(System.currentTimeMillis());
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
        String lastPromoteTime = sharedPreferences.getString(AppState.storeId+key, "");
        if (today.equals(lastPromoteTime)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Stores today's formatted date under storeId plus key, the same key that
     * isRegionInfoNeeded reads.
     */
    public static void saveInfoDate(Context context, String key) {
        long currentTime = System.currentTimeMillis();
        String today = DateFormats.formatDate(currentTime);
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so an
        // isRegionInfoNeeded call right after sees the new date.
        context.getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE).edit().putString(AppState.storeId+key, today).apply();
    }
    /**
     * Sends storeId, source and version 410. A code of 200 with an empty operName shows the region
     * dialog in edit mode, and 201 shows it in protocol mode. Any other code calls onDone, and the
     * dialog paths do not call it.
     */
    public void checkReportCompany(final int source, final DoneCallback callBack) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("storeId", AppState.storeId);
        data.put("source", source);
        data.put("version",410);
        ApiClient.requestDefault("report", "get-report-company-new", data, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String json) {
                Log.e("asd", json);
                try {
                    ApiException.checkResponse(json);
                    ReportCompanyBean companyBean = JsonUtils.fromJson(json, ReportCompanyBean.class);
                    // For example, code 200 with an operName already filled falls through to
                    // onDone. A 200 response with null data throws and also ends in onDone through
                    // the catch.
                    if (companyBean.getCode() == 200 && TextUtils.isEmpty(companyBean.getData().getOperName())) {
                        showRegionReport(source, true);
                    } else if (companyBean.getCode() == 201) {
                        showRegionReport(source, false);
                    } else {
                        callBack.onDone();
                    }


                } catch (Exception e) {
                    Log.d("wyy", " onloadAttendData Exception = " + e.getMessage());
                    callBack.onDone();
                    e.printStackTrace();

                }


            }

            @Override
            public void onError(String errorInfo) {
                Log.d("wyy", "onloadAttendData onError " + errorInfo);
                callBack.onDone();
            }
        });
    }
    // source: 1 广东，2 广西，3 安徽
    private void showRegionReport(int source, boolean needEdit) {
        // Sources other than 1, 2 or 3 show nothing.
        if (source == 1) {
            showGuangdongReport(context, needEdit);
        } else if (source == 2) {
            showGuangxiReport(context, needEdit);
        } else if (source == 3) {
            showAnhuiReport(context,needEdit);
        }
    }

    /**
     * Stores debtSmsPerMonth in AppState, where getNextShowView reads it, and then loads arrears
     * customers unless the value is 1. A null bean, a non-200 code or any failure ends in onEmpty.
     */
    public void loadDebtSms(final Context context, final ArrearsCallback callback) {
        ApiService.organizationApi.getDebtSmsPerMonth(new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    GetDebtSmsPerMonthBean debtSmsBean = JsonUtils.fromJson(json, GetDebtSmsPerMonthBean.class);
                    if (debtSmsBean != null && debtSmsBean.getCode() == 200) {
                        // 每月欠款短信设置不为 1 时加载欠款客户
                        AppState.debtSmsPerMonth = debtSmsBean.getData().getDebtSmsPerMonth();
                        // The note is saved through SignManager only when it is non-empty, so an
                        // empty note leaves any earlier saved value in place.
                        if(!TextUtils.isEmpty(debtSmsBean.getData().getDebtSmsNote())) SignManager.saveSign(PromptManager.this.context,debtSmsBean.getData().getDebtSmsNote());

                        if (AppState.debtSmsPerMonth != 1) {
                            PromptManager.this.loadArrearsCustomers(context,callback);
                        }else {
                            callback.onEmpty();
                        }
                    } else {
                        callback.onEmpty();
                    }

                } catch (Exception e) {
                    // Exceptions are routed to onError so that they also end in callback.onEmpty.
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String errorInfo) {
                callback.onEmpty();
            }
        });
    }

    public void checkContactWxStatus(final Context context,final DoneCallback callback) {
        Log.i("mrx", "getContactWXStatus TYZH = " + ListViewUtil.isExperienceZh() + " LOGIN = " + AppState.isLoggedIn);
        // Finishes immediately on a TYZH account or when isLoggedIn is false.
        if(ListViewUtil.isExperienceZh() || !AppState.isLoggedIn){
            callback.onDone();
        }else {
            Log.i("mrx", "NewTokenHelper  = " + !TokenHelper.isTokenEmpty());
            // With no token, it refreshes and then re-runs this whole method on success; if the
            // token is still empty, it refreshes again. On the one error text compared below,
            // nothing is opened and the callback is never invoked.
            if(TokenHelper.isTokenEmpty()) {
                TokenHelper.refreshToken(new CommonOkhttpReqListener() {
                    @Override
                    public void onSuccess(String json) {
                        checkContactWxStatus(context,callback);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        if(!"未登录".equals(errorInfo)) showContactWxDialog(context);
                    }
                });
            }else {
                Log.i("mrx", " queryFriendState ");
                CustomerApi.userApi.queryFriendState(new CommonOkhttpReqListener() {
                    @Override
                    public void onSuccess(String json) {
                        try{
                            JSONObject response = new JSONObject(json );
                            Log.i("mrx", " queryFriendState return " + json);
                            // With code 200, a friend result ends with onDone. A non-friend with
                            // vipLevel OPEN opens the contact screen only if the last stored
                            // display time is not in this week. Any other non-friend always opens
                            // it, without calling the callback.
                            if(response.optInt("code") == 200){
                                //好友状态
                                boolean isFriend = response.optBoolean("data");
                                Log.i("mrx", "onSuccess: isAdded = " + isFriend + ", AppState.vipstate = " + AppState.vipLevel);
                                if(isFriend){
                                    callback.onDone();
                                }else {
                                    if(AppState.vipLevel == VipHelper.OPEN){
                                        SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
                                        // The time is read from a fixed, non-per-user key and
                                        // defaults to 0 when absent.
                                        long lastPromoteTime = sharedPreferences.getLong("lastShowContactWXKFDay", 0);
                                        boolean inThisWeek = DateFormats.isInThisWeek(lastPromoteTime);
                                        Log.i("mrx", "onSuccess: inThisWeek = "+inThisWeek+",lastDate = "+lastPromoteTime);
                                        if(!inThisWeek){
                                            Intent intent = new Intent(PromptManager.this.context, ContactWXKFDialog.class);
                                            context.startActivity(intent);
                                        }else {
                                            callback.onDone();
                                        }
                                    }else {
                                        Intent intent = new Intent(PromptManager.this.context, ContactWXKFDialog.class);
                                        context.startActivity(intent);
                                    }

                                }
                            }else {
                                // A non-200 code, a parse failure or a network error all open the
                                // contact screen instead of finishing through the callback.
                                showContactWxDialog(context);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            showContactWxDialog(context);
                        }
                    }

                    @Override
                    public void onError(String errorInfo) {
                        showContactWxDialog(context);
                    }
                });
            }
        }
    }

    /**
     * 打开联系客服微信页面
     */
    private void showContactWxDialog(Context context) {
        Intent intent = new Intent(PromptManager.this.context, ContactWXKFDialog.class);
        context.startActivity(intent);
    }

    /**
     * Invoked by the check methods on their paths that open no dialog or screen, so the caller can
     * move on.
     */
    public interface DoneCallback {
        void onDone();
    }

    /**
     * onLoaded always receives a non-empty list; loadDebtSms and loadArrearsCustomers send every
     * other outcome to onEmpty.
     */
    public interface ArrearsCallback {
        void onLoaded(List<CustomerSimpleBean> arrearsCustomers);

        void onEmpty();
    }
}
