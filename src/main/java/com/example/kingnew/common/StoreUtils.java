/*
 * Keeps the signed-in user's current store in static AppState fields and provides helpers that
 * read and change that shared state. onLoginSuccess resets the store fields, stores the user's
 * identity and starts an asynchronous avatar load. It then picks a store: the only one, the one
 * whose id was saved under "oldStoreId", or, with exactly two stores, the first one not owned.
 * switchStore copies a store's fields into AppState, persists them to SharedPreferences, writes
 * the store back into the cached login JSON and then starts several dependent refreshes. Ownership
 * everywhere means a role name containing "Organization Owner". The negative-stock setting is
 * fetched and updated through ApiClient, and both responses go through one parser into
 * AppState.isNegativeStock.
 */
package com.example.kingnew.common;

import com.example.torravel.common.LogoutHelper;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.AppState;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.torravel.enums.VipHelper;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.CreateNewUserBean;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.javabean.UserLoginBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.kingnew.localdb.UnreadMsgHelper;
import com.example.torravel.model.Constants;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.other.message.SignManager;
import com.example.torravel.other.message.SwitchSettingsHelper;
import com.example.kingnew.service.LoginService;
import com.example.torravel.user.about.IntegralSync;
import com.example.torravel.util.picture.PictureUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * store related utility class
 */

public class StoreUtils {

    public static long lastRequestTime;
    /** 门店列表按状态查询时的状态（MyStorePresenter 设置） */
    public static int storeStatus;

    /**
     * Are there other owned stores with this account
     *
     * @return true has, false does not
     */
    public static boolean hasOtherOwnedStore() {
        // Requires AppState.storeList to be non-null, so call it only after login has set the
        // list. The current store is skipped by id, and the loop stops at the first other store
        // that is owned.
        boolean result = false;
        for (UserLoginBean.StoresBean store : AppState.storeList) {
            if (!store.getStoreId().equals(AppState.storeId)) {
                if (StoreUtils.isOrganizationOwner(store)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Splicing store street information
     *
     * @param storeInfo
     */
    public static String getStreetAddress(UserLoginBean.StoresBean storeInfo) {
        // Plain concatenation with no separators, e.g. county "A", town "B", street "C" gives
        // "ABC". It is the tail of getFullAddress without province and city.
        return storeInfo.getCounty()+storeInfo.getTown()+ storeInfo.getStreet1();
    }

    /**
     * Does the store have a valid address id
     *
     * @param storesBean
     */
    public static boolean hasValidAddressId(UserLoginBean.StoresBean storesBean) {
        // "0" is the addressId that createStoreBean assigns, so a store built locally counts as
        // having no valid address. A non-null store must return a non-null addressId.
        return storesBean != null && !storesBean.getAddressId().equals("0");
    }

    /**
     * Resets only these in-memory fields, with isOwner going back to true and the reminder switch
     * to -1. The SharedPreferences entries written by saveStoreSessionPrefs are not touched, so a
     * later login can still find "oldStoreId".
     */
    public static void clearLoginSession() {
        //Clear local data after logging out
        AppState.storeName = "";
        AppState.groupId = "";
        AppState.storeId = "";
        AppState.storeAddress = "";
        AppState.storeList = null;
        AppState.currentStore = null;
        AppState.isOwner = true;
        AppState.shopKeeperNumber = "";
        AppState.storeContactInfo = "";
        AppState.viewOwn = 1;
        AppState.isAdjustRepertory = 1;
        AppState.changeOrderTimeEnable = 0;
        AppState.vipLevel = VipHelper.NOTVIP;
        AppState.vipId = 0;
        LogoutHelper.reminderSwitch = -1;
    }

    /**
     * The match is a substring test, so any role whose name contains "Organization Owner" counts.
     * A null or empty role list yields false.
     */
    public static boolean isOrganizationOwner(UserLoginBean.StoresBean storeInfo) {
        boolean isOwner = false;
        List<UserLoginBean.StoresBean.UserStoreRoleBean> roleBeans = storeInfo.getUserStoreRole();
        if (roleBeans != null && roleBeans.size() > 0) {
            for (UserLoginBean.StoresBean.UserStoreRoleBean role : roleBeans) {
                if (role.getRoleName().contains("Organization Owner")) {
                    isOwner = true;
                    break;
                }
            }
        }
        return isOwner;
    }

    //organization/get-negative-sale
    public static void fetchNegativeSaleSetting() {
        // The parameters are sent in insertion order. The listener passes itself into
        // parseNegativeSaleResponse, so parse failures come back through its own onError and are
        // shown as an error toast.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("storeId", AppState.storeId);

        ApiClient.requestDefault("organization", "get-negative-sale", map, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                ToastUtil.showErrorToast(error);
            }

            @Override
            public void onSuccess(String result) {
                parseNegativeSaleResponse(this, result);
            }
        }, false);
    }

    //判断省份码是否以31或44开头
    public static boolean isSpecialProvince() {
        // Requires AppState.currentStore to be set. String.valueOf makes the prefix test work
        // whatever type the code has; e.g. 310000 gives "310000" and true, while 320000 gives
        // false.
        String provinceCode = String.valueOf(AppState.currentStore.getProvinceCode());
        return provinceCode.startsWith("31") || provinceCode.startsWith("44");
    }

    /**
     * Splice detailed store information
     *
     * @param storeInfo
     */
    public static String getFullAddress(UserLoginBean.StoresBean storeInfo) {
        return storeInfo.getProvince()
                + storeInfo.getCity()
                + storeInfo.getCounty()
                + storeInfo.getTown()
                + storeInfo.getStreet1();
    }

    /**
     * update current store information to cache
     */
    public static void updateCachedStoreInfo(Context context) {
        // Nothing is cached until a store and a logged-in user both exist and the store has an id.
        if (AppState.currentStore == null || AppState.loginUser == null) {
            return;
        }
        if (TextUtils.isEmpty(AppState.currentStore.getStoreId())) {
            return;
        }
        List<UserLoginBean.StoresBean> list = AppState.loginUser.getStores();
        if (!ListUtils.isEmpty(list)) {
            for (UserLoginBean.StoresBean storesBean : list) {
                if (AppState.currentStore.getStoreId().equals(storesBean.getStoreId())) {
                    // set swaps the element without changing the list size, and the loop breaks
                    // right after, so iteration never goes on over the altered list. After
                    // onLoginSuccess, AppState.storeList points to this same list, so the
                    // replacement is seen there too. The whole loginUser is then re-serialized
                    // under "loginInfo".
                    list.set(list.indexOf(storesBean), AppState.currentStore);
                    String loginUserJson = JsonUtils.toJson(AppState.loginUser);
                    ContextHelper contextHelper = new ContextHelper(context);
                    contextHelper.putJson("loginInfo", loginUserJson);
                    break;
                }
            }
        }
    }

    /**
     * Is it possible to switch between franchise stores
     *
     * @return true possible, false impossible
     */
    public static boolean hasMultipleSelectableStores() {
        // Needs more than one store. For a non-owner with showAssistantOnly, only stores the user
        // does not own are counted, and counting stops at two. E.g. 3 stores, 2 of them owned,
        // give count 1 and the result false. Otherwise any list of two or more stores gives true.
        // isOwner here reflects the current store.
        int count = 0;
        if (!ListUtils.isEmpty(AppState.storeList) && AppState.storeList.size() > 1) {
            if (AppState.showAssistantOnly && !AppState.isOwner) {
                for (UserLoginBean.StoresBean storesBean : AppState.storeList) {
                    if (isOrganizationOwner(storesBean)) {
                        continue;
                    }
                    ++count;
                    if (count > 1) {
                        break;
                    }
                }
            }
            return count > 1 || !AppState.showAssistantOnly || AppState.isOwner;
        }
        return false;
    }

    public static void switchStore(Context context, UserLoginBean.StoresBean store) {
        // Every AppState field is assigned before the calls below, because saveStoreSessionPrefs,
        // updateCachedStoreInfo and fetchNegativeSaleSetting read these fields rather than the
        // store parameter. groupId is stored as a string by appending it to "".
        AppState.currentStore = store;
        AppState.storeName = store.getName();
        AppState.storeId = store.getStoreId();
        AppState.groupId = store.getGroupId() + "";
        AppState.isOwner = isOrganizationOwner(store);
        AppState.vipId = store.getVipId();
        AppState.vipLevel = store.getVipAuditStatus();
        AppState.storeAddress = getFullAddress(store);
        AppState.storeStreetAddress = getStreetAddress(store);
        AppState.viewOwn = store.getViewOwn();
        AppState.isAdjustRepertory = store.getIsAdjustRepertory();
        AppState.changeOrderTimeEnable = store.getChangeOrderTimeEnable();
        AppState.storeContactInfo = store.getContactInfo();
        AppState.shopKeeperNumber = store.getOwnNumber();

        // Persists the fields just set and writes currentStore into the cached login JSON. It must
        // follow the assignments, or the previous store's values would be saved.
        saveStoreSessionPrefs(context);
        //try to sign
        SignManager.refreshSignIfNeeded(context);
        //get unread message notifications
        UnreadMsgHelper.refreshUnreadStatus();
        //Get points
        IntegralSync.loadIntegral(context);
        // The request uses AppState.storeId, which was assigned above, so it fetches the setting
        // of the newly selected store.
        StoreUtils.fetchNegativeSaleSetting();
        LogoutHelper.loadReminderSwitch(false, "", context);
    }

    /**
     * An exact, case-sensitive comparison. A null list gives false, and stores with no name are
     * skipped.
     */
    public static boolean hasStoreNamed(String storeName) {
        if (AppState.storeList != null) {
            for (UserLoginBean.StoresBean store : AppState.storeList) {
                if (!TextUtils.isEmpty(store.getName())) {
                    if (store.getName().equals(storeName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * ApiException.checkResponse runs before JSON parsing, and an ApiException it throws is shown
     * as an app toast. optString turns a numeric code of 200 into "200", so both forms match.
     * isNegativeStock becomes true only when data holds isNegativeStock equal to 1, and a missing
     * field counts as 0. A non-200 code shows the server message, while a missing data object or
     * malformed JSON goes to the listener's onError.
     */
    private static void parseNegativeSaleResponse(CommonOkhttpReqListener listener, String result) {
        try {
            ApiException.checkResponse(result);

            JSONObject json = new JSONObject(result);
            if ("200".equals(json.optString("code"))) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    AppState.isNegativeStock = data.optInt("isNegativeStock", 0) == 1;
                } else {
                    listener.onError("");
                }
            } else {
                ToastUtil.showAppToast(json.optString("message", ""));
            }

        } catch (ApiException e) {
            ToastUtil.showAppToast(e.getMessage());
        } catch (JSONException e) {
            listener.onError(e.getMessage());
        }
    }

    /**
     * "oldStoreId" is what onLoginSuccess reads back to reselect the store on the next login.
     * apply writes asynchronously. The cached login JSON is updated afterwards from
     * AppState.currentStore.
     */
    public static void saveStoreSessionPrefs(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE).edit();
        editor.putString("oldGroupId", AppState.groupId);
        editor.putString("oldStoreId", AppState.storeId);
        editor.putString("oldStorename", AppState.storeName);
        editor.putString("storeaddress", AppState.storeAddress);
        editor.putString("storeaddress2", AppState.storeStreetAddress);
        editor.putString("shopKeeperNumber", AppState.shopKeeperNumber);
        //Submit modifications
        editor.apply();
        //update cache list store information
        updateCachedStoreInfo(context);
    }

    /**
     * Create a store object according to the new user
     *
     * @param createNewUserBean new user entity class
     * @return store object
     */
    public static UserLoginBean.StoresBean buildStoreFromUser(CreateNewUserBean createNewUserBean) {
        return createStoreBean(createNewUserBean.getStoreId(), createNewUserBean.getGroupId(), "");
    }

    /**
     * The store gets both administrator and owner roles, so isOrganizationOwner returns true for
     * it. addressId "0" makes hasValidAddressId return false. Contact info and owner number are
     * taken from AppState.userName, so call this only after login has set the name.
     */
    public static UserLoginBean.StoresBean createStoreBean(String storeId, long groupId, String storeName) {
        UserLoginBean.StoresBean storesBean = new UserLoginBean.StoresBean();
        List<UserLoginBean.StoresBean.UserStoreRoleBean> roles = new ArrayList<>();
        roles.add(new UserLoginBean.StoresBean.UserStoreRoleBean("Organization Administrator"));
        roles.add(new UserLoginBean.StoresBean.UserStoreRoleBean("Organization Owner"));
        storesBean.setUserStoreRole(roles);
        storesBean.setAddressId("0");
        storesBean.setViewOwn(100);
        storesBean.setStoreId(storeId);
        storesBean.setGroupId(groupId);
        storesBean.setName(storeName);
        storesBean.setContactInfo(AppState.userName);
        storesBean.setOwnNumber(AppState.userName);
        return storesBean;
    }

    public static boolean isValidSignText(String s) {
        // 短信签名只允许汉字、字母与数字
        Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9]+$");
        return p.matcher(s).matches();
    }

    public static void onLoginSuccess(final Context context, LocalDataManager dataManager, boolean isAutoLogin, UserLoginBean userBean) throws Exception {
        // The store fields are cleared before a store is selected below, so if none gets selected
        // they stay empty instead of keeping the previous session's values.
        AppState.isLoggedIn = true;
        AppState.storeId = "";
        AppState.groupId = "";
        AppState.storeName = "";
        AppState.avatarBitmap = null;
        AppState.smsSign = "";
        AppState.loginUser = userBean;
        final SharedPreferences companyPreferences = context.getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
        if (!TextUtils.isEmpty(userBean.getPortraitURL())) {
            // The replaceAll regex removes every single backslash, e.g. an escaped "a\/b.png"
            // becomes "a/b.png".
            String portraitUrl = userBean.getPortraitURL().replaceAll("\\\\", "");
            if (!TextUtils.isEmpty(portraitUrl)) {
                // The avatar loads asynchronously. When it is ready, the bitmap is stored and an
                // avatar-update MessageEvent is posted, so subscribers learn of it after this
                // method has returned.
                com.bumptech.glide.Glide.with(context).asBitmap().load(PictureUtils.buildAppFilePath(portraitUrl)).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        AppState.avatarBitmap = resource;
                        EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.UPDATE_TOUXIANG_MESSAGE));
                    }
                });
            }
        }
        AppState.userName = userBean.getFirstName();
        AppState.userId = userBean.getUserId();
        AppState.companyId = userBean.getCompanyId();
        SwitchSettingsHelper.loadSwitchSettings(context);
        // The lock pattern is stored in SharedPreferences under the user id as its key. An empty
        // string means none has been saved.
        AppState.lockPattern = companyPreferences.getString(AppState.userId, "");
        // Credentials are saved only for a manual login. They come from AppState.phoneNumber and
        // AppState.password, not from userBean, so those fields must already be set.
        if (!isAutoLogin) {
            dataManager.saveUser(AppState.userId, AppState.phoneNumber, AppState.password);
        }
        context.startService(new Intent(context, LoginService.class));

        if (userBean.getStores() != null && userBean.getStores().size() > 0) {
            AppState.storeList = userBean.getStores();
            // With exactly one store it is selected without looking at the saved id.
            if (AppState.storeList.size() == 1) {
                //Automatically switch when only one store
                StoreUtils.switchStore(context, AppState.storeList.get(0));
            } else {
                //find last time according to id
                boolean isInit = false;
                // This reads the id written by saveStoreSessionPrefs during an earlier session.
                // clearLoginSession keeps it, so it survives a logout.
                String lastStoreId = context.getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE)
                        .getString("oldStoreId", "");
                if (!TextUtils.isEmpty(lastStoreId)) {
                    for (UserLoginBean.StoresBean store : AppState.storeList) {
                        if (lastStoreId.equals(store.getStoreId())) {
                            StoreUtils.switchStore(context, store);
                            isInit = true;
                            break;
                        }
                    }
                }
                //If there are two stores, switch to the first store that is not owned
                if (!isInit && AppState.storeList.size() == 2) {
                    for (UserLoginBean.StoresBean store : AppState.storeList) {
                        if (!StoreUtils.isOrganizationOwner(store)) {
                            StoreUtils.switchStore(context, store);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * The flag is sent as 1 or 0. The response goes through the same parser as the fetch, so
     * AppState.isNegativeStock changes only from the data the server returns, not from isNegative
     * directly.
     */
    public static void updateNegativeSaleSetting(boolean isNegative) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("storeId", AppState.storeId);
        map.put("isNegativeStock", isNegative ? 1:0);

        ApiClient.requestDefault("organization", "update-negative-sale", map, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                ToastUtil.showErrorToast(error);
            }

            @Override
            public void onSuccess(String result) {
                parseNegativeSaleResponse(this, result);
            }
        }, false);
    }
}
