/*
 * Moves the current account's message switches between the shared static AppState fields and local
 * storage, and restores defaults. loadSwitchSettings copies a stored record into AppState,
 * saveSwitchSettings writes AppState back as strings, and resetSwitchDefaults changes AppState
 * only, touching no storage.
 */
package com.example.torravel.other.message;

import android.content.Context;
import android.text.TextUtils;

import com.example.torravel.common.AppState;
import com.example.torravel.localdb.LocalDataManager;

import me.torravel.dian.BtSwith;

/**
 * 描述：用于保存，获得开关设置
 */

public class SwitchSettingsHelper {

    /** 从本地数据中读取当前账号的开关设置 */
    public static void loadSwitchSettings(Context context) {
        LocalDataManager dataManager = LocalDataManager.getInstance(context);
        BtSwith btSwith = null;
        if (!TextUtils.isEmpty(AppState.userId)) {
            btSwith = dataManager.getBtSwith(AppState.userId);
            // Applies only when a user id is set and the record holds all three strings; otherwise
            // AppState is left unchanged. parseBoolean gives true for "true" in any case and false
            // for anything else, so "yes" reads as false.
            if (btSwith != null && !TextUtils.isEmpty(btSwith.getIsgoodsouttb()) && !TextUtils.isEmpty(btSwith.getIsgatheredtb()) && !TextUtils.isEmpty(btSwith.getIsrefundtb())) {
                AppState.smsAfterGoodsOut = Boolean.parseBoolean(btSwith.getIsgoodsouttb());
                AppState.smsAfterGathered = Boolean.parseBoolean(btSwith.getIsgatheredtb());
                AppState.smsAfterRefund = Boolean.parseBoolean(btSwith.getIsrefundtb());
                if (btSwith.getIsremindtb() != null) {
                    AppState.isNotifyEnabled = btSwith.getIsremindtb();
                }
            }
        }
    }


    public static void saveSwitchSettings(Context context) {
        try {
            LocalDataManager dataManager = LocalDataManager.getInstance(context);
            // Appending "" turns each boolean into "true" or "false", which parseBoolean reads
            // back on load; any exception is printed and swallowed, so the caller is not told of a
            // failed save.
            dataManager.saveBtSwith(AppState.userId, AppState.smsAfterGoodsOut + "", AppState.smsAfterGathered + "", AppState.smsAfterRefund + "",AppState.isNotifyEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /** 应用默认的开关设置 */
    public static void resetSwitchDefaults() {
        // isNotifyEnabled is left as it was.
        AppState.smsAfterGoodsOut = true;
        AppState.smsAfterGathered = true;
        AppState.smsAfterRefund = true;
        AppState.smsSign = "";
    }
}
