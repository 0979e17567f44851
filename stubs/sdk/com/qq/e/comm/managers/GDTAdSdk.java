// Stand-in for Tencent GDT ads SDK (com.qq.e, not served by any registry): this build shows no ads,
// so every ad request reports "no ad".
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }
}
