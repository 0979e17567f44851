package com.example.torravel.localdb;

import android.content.Context;

/**
 * Records each use of a home function (its tile number) with the time it was used; MainPresenter
 * uploads these counts (number less 1000) and then clears them.
 */
public class DeviceInfoUtil {

    public static void resetState(Context context, int number) {
        LocalDataManager.getInstance(context).saveLogcount(number, String.valueOf(System.currentTimeMillis()));
    }
}
