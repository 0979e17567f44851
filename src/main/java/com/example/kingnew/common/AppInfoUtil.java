package com.example.kingnew.common;

import com.example.torravel.common.AppState;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.example.torravel.javabean.UpdateVersionBean;
import com.example.torravel.model.Constants;

/**
 * Application related utility class
 */
public class AppInfoUtil {

    /**
     * Currently supported city version
     */
    public static final String HISTORY_CITY_VERSION = "3.0";

    /**
     * Version code
     */
    public static final int VERSION_CODE = 47282;

    /**
     * Compare version numbers
     *
     * @param oldVersion Version A
     * @param newVersion Version B
     * @return true if both have three parts and Version A is lower than Version B, otherwise false
     */
    private static boolean isVersionOlder(int[] oldVersion, int[] newVersion) {
        if (oldVersion == null || newVersion == null) {
            return false;
        }

        int numbers = oldVersion.length;
        if (oldVersion.length != 3 || newVersion.length != 3) {
            return false;
        }
        for (int a = 0; a < numbers; a++) {
            if (oldVersion[a] < newVersion[a]) {
                return true;
            } else if (oldVersion[a] > newVersion[a]) {
                return false;
            }
        }
        return false;
    }

    /**
     * View the version name in manifest file
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Check if the city is outdated and needs to be re pulled
     */
    public static boolean isHistoryCityVersionOutdated(Context context) {
        boolean isOutOfDate = false;

        String lastVersion = getSavedHistoryCityVersion(context);
        if (TextUtils.isEmpty(lastVersion) || !HISTORY_CITY_VERSION.equals(lastVersion)) {
            //No acquisition record, or version update, leading to pull again
            isOutOfDate = true;
        }
        return isOutOfDate;
    }

    /**
     * Determine if the application needs to be updated
     *
     * @return true needs to be updated, false: it is currently the latest version
     */
    public static boolean isUpdateRequired(Context context) {
        UpdateVersionBean updateBean = AppState.updateVersion;
        if (updateBean == null) {
            //No server request yet
            return false;
        }
        String newVersion = updateBean.getVersion();
        if (newVersion.equals("")) {
            return false;
        } else {
            if (newVersion.equals(getAppVersionName(context))) {
                return false;
            } else {
                String[] oldInfo = getAppVersionName(context).split("\\.");//Current version
                String[] newInfo = newVersion.split("\\.");//server-side version
                if (isVersionOlder(parseVersionParts(oldInfo), parseVersionParts(newInfo))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Save the city version that has completed the database installation
     */
    public static void saveHistoryCityVersion(Context context) {
        context.getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE)
                .edit().putString("historyCityInfoVersion", AppInfoUtil.HISTORY_CITY_VERSION).apply();
    }

    private static int[] parseVersionParts(String[] parts) {
        int[] result = new int[parts != null ? parts.length : 0];
        if (result.length == 3) {
            try {
                for (int i = 0; i < result.length; i++) {
                    result[i] = Integer.parseInt(parts[i]);
                }
            } catch (NumberFormatException e) {
                return null;
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * Gets a record of the latest loaded cities
     */
    public static String getSavedHistoryCityVersion(Context context) {
        return context.getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE).getString("historyCityInfoVersion", "");
    }

}
