<<<<<<< HEAD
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
||||||| base
=======
package com.example.torravel.localdb;


/**
 * 操作日志：每次打开一个首页功能（编号见 TBConstants）记一条，带时间戳；
 * MainPresenter.onSendTimerLog 上传后清空。
 */
public class DeviceInfoUtil {

    public static void resetState(Context context, int number) {
        LocalDataManager.getInstance(context).saveLogcount(number, String.valueOf(System.currentTimeMillis()));
    }
}
>>>>>>> h/common
