/*
 * Holds process-wide mutable state as public static fields that other classes read and assign
 * directly, with no getters, persistence or locking in this class. Login and credential fields,
 * the selected store, feature switches, VIP data, location and one-time guide flags all live
 * together, so every value lasts only as long as the process does. LocationHelper fills the
 * location fields, TokenHelper replaces token, and PushHelper reads jpushId. clearUserState is the
 * only reset method here, and it clears just the identity and credential fields.
 */
package com.example.torravel.common;

import com.example.kingnew.common.StoreUtils;
import android.graphics.Bitmap;

import com.example.torravel.enums.VipHelper;
import com.example.torravel.api2.SessionStore;
import com.example.torravel.javabean.ActivityBean;
import com.example.torravel.javabean.AttendInfoBean;
import com.example.torravel.javabean.BannerBean;
import com.example.torravel.javabean.UpdateVersionBean;
import com.example.torravel.javabean.UserLoginBean;
import com.example.torravel.other.message.SwitchSettingsHelper;

import java.util.ArrayList;

public class AppState {
    public static int clearDataStatus = 1;
    public static String appId;
    public static AttendInfoBean attendInfo;
    public static int smallIconSize = 40;
    public static int mediumIconSize = 32;
    public static int largeIconSize = 48;
    public static String storeName = "";
    public static String storeAddress = "";
    public static String storeStreetAddress = "";
    public static String storeId = "";
    public static String companyId;
    public static String storeContactInfo = "";
    public static String shopKeeperNumber = "";
    /**
     * Null until something assigns it, unlike bannerList, so readers must check it before
     * iterating.
     */
    public static ArrayList<UserLoginBean.StoresBean> storeList;//门店列表
    public static UserLoginBean.StoresBean currentStore;//当前门店
    public static boolean launchAdPending = true;
    public static int viewOwn = 1;
    public static int isAdjustRepertory = 1;
    public static int screenWidth;
    public static boolean goodsGuidePending;
    public static boolean isOwner = true;
    public static boolean isFirstLoad;
    public static boolean sideGuidePending;
    public static boolean isBound;
    public static boolean addGuidePending;
    public static SessionStore sessionStore;
    public static String printerName;
    public static String nationalReportCompanyId;
    public static boolean isFirstUse;
    /**
     * An empty string means there is no session token. TokenHelper.refreshToken overwrites it with
     * whatever the server returns, even an empty value, and clearUserState resets it to empty.
     */
    public static String token = "";
    public static Bitmap avatarBitmap;
    public static String mobile = "";
    /**
     * Kept in memory as entered because TokenHelper.refreshToken sends it as the "password"
     * parameter when it asks for a new token.
     */
    public static String password = "";//登录密码
    public static String userId = "";
    public static String phoneNumber = "";
    public static String userName = "";
    public static boolean isLoggedIn;
    public static boolean homeDataLoaded;//首页数据本进程已载入
    public static UserLoginBean loginUser;
    public static UpdateVersionBean updateVersion;
    public static boolean showAssistantOnly = true;
    public static boolean showAttendLeakage;
    public static String guangDongReportCompanyId = "";
    public static String lastReminderMonth = "";
    public static int printSize = 1;
    public static String nationalReportKey;
    public static int screenHeight;
    public static int statusBarHeight;
    public static int totalPages;
    public static ActivityBean activityBean;
    public static String printerAddress;
    public static boolean isPrintEnabled;
    /**
     * Starts as VipHelper.NOTVIP, so code that runs before VIP data is loaded treats the user as
     * non-VIP.
     */
    public static int vipLevel = VipHelper.NOTVIP;//VIP等级
    public static int vipId = 0;
    public static int applyStatus = 3;
    public static int applyType = 1;
    public static int applyAccountType = 2;
    public static long lastLocationTime = 0L;
    public static boolean showCapitalAmounts = true;
    public static long smsQuantity = 0L;
    public static boolean smsAfterGoodsOut = true;
    public static boolean smsAfterGathered = true;
    public static boolean smsAfterRefund = true;
    public static boolean isNotifyEnabled = true;
    public static int debtSmsPerMonth = 0;
    public static String smsSign = "";
    public static long applyId = 0L;
    public static String lockPattern = "";
    public static String lastReminderYear = "";
    public static String lastOrderId = "";
    public static boolean isIntegralEnabled = false;
    public static boolean isDescriptionEnabled = false;
    public static boolean isLoginRequired = false;
    public static boolean isAgreed = false;
    public static boolean isRegistered = false;
    public static boolean isCacheEnabled = false;
    public static boolean isGuideShown = true;
    public static long backgroundTime = 0L;
    /**
     * Created eagerly, so it is never null unless reassigned, and readers can iterate it before
     * any banner data arrives.
     */
    public static ArrayList<BannerBean> bannerList = new ArrayList<>();
    public static boolean isPaused = false;
    public static int attendDialogShowTimes = 0;
    public static String lastAttendDialogDay = "";
    public static String lastAttendLeakageDialogDay = "";
    public static boolean showShareDialog = true;
    /**
     * PushHelper treats an empty value or "0" as no id and generates a fresh one.
     */
    public static String jpushId = "";//极光推送Id
    public static long integralConsume = 1L;
    public static long integralPoints = 1L;
    public static String integralDescription = "";
    public static boolean tubiaoChoseUpgraded = false;
    public static boolean isEmptyList = false;
    public static boolean guidePending = false;
    /**
     * Both coordinates stay 0.0 until the location listener receives a GPS, offline or network
     * fix, so a pair of 0.0 values means no fix has been taken in this process.
     */
    public static double longitude = 0.0;//经度
    public static double latitude = 0.0;//纬度
    /**
     * Province, city and district are copied straight from the location result and may become null
     * if the SDK supplies none. LocationHelper.getLocationText joins city and district.
     */
    public static String province = "";
    public static String city = "";
    public static String district = "";
    public static boolean hasUnreadMessage = true;
    public static String adCode = "";
    public static String guangXiReportCompanyId = "";
    public static String cityCodeId = "";
    public static String anHuiReportCompanyId = "";
    public static String anHuiReportKey = "";
    public static String jiangSuReportCompanyId = "";
    public static String countryName = "";
    public static String lastMessage = "";
    public static String clearDataId = "";
    public static String groupId = "";
    public static boolean isSoundEnabled = true;
    public static int changeOrderTimeEnable = 0;//可否修改开单时间
    public static boolean isNegativeStock = false;//可否负库存销售
    public static boolean skipUnreadRefresh = false;
    public static boolean isGuideSideShown = false;
    public static boolean isSelectGuideShown = true;
    public static boolean isGoodsGuideShown = false;
    public static boolean isAddGuideShown = false;
    public static boolean isSalesVisible = true;//销售列表显示金额
    public static boolean showTotalAmount = true;
    public static boolean isAuthorized = true;
    public static int roleType = 0;
    public static int sourceMode = 0;
    public static long fundsAccountId = 0L;
    public static int pointRateNumerator = 1;//积分规则：每 pointRateDenominator 元得 pointRateNumerator 分
    /**
     * For example, a numerator of 2 and a denominator of 10 give 20 points for 100 yuan. With both
     * defaults at 1, the rule gives one point per yuan.
     */
    public static int pointRateDenominator = 1;
    public static String guangDongReportKey = "";
    public static String guangXiReportKey = "";
    public static String jiangSuReportKey = "";

    /**
     * Resets only login identity and credential fields, while store, VIP, location and settings
     * fields keep their values. The in-memory fields are blanked first, so they are already empty
     * while StoreUtils.clearLoginSession and SwitchSettingsHelper.resetSwitchDefaults run.
     */
    public static void clearUserState() {
        phoneNumber = "";
        mobile = "";
        userId = "";
        userName = "";
        avatarBitmap = null;
        isLoggedIn = false;
        password = "";
        token = "";
        lockPattern = "";
        StoreUtils.clearLoginSession();
        SwitchSettingsHelper.resetSwitchDefaults();
    }
}
