/*
 * Reads an integer install-source marker from the manifest meta-data of this app, falling back to
 * 0 whenever it cannot be read.
 */
package com.example.torravel.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 安装来源：清单中 application 的 meta-data "fromWhere"（整数），未设时为 0。
 * 注册、登录时上报；为 1 时不往通讯录加服务号码。
 */
public class CardMessage {

    public static int getFromWhere(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the application declares no meta-data; getInt also returns the
            // default 0 when the key is missing or not stored as an integer.
            return metaData == null ? 0 : metaData.getInt("fromWhere", 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is not expected to fail, but any failure still maps
            // to 0.
            return 0;
        }
    }
}
