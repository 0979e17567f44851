/*
 * Stores one log entry through LocalDataManager.saveLogcount: the given number with the current
 * time in milliseconds as text.
 */
package com.example.torravel.localdb;

import android.content.Context;

/**
 * 操作日志：每次打开一个首页功能（编号见 TBConstants）记一条，带时间戳；
 * MainPresenter.onSendTimerLog 上传后清空。
 */
public class DeviceInfoUtil {

    public static void saveOperationLog(Context context, int number) {
        LocalDataManager.getInstance(context).saveLogcount(number, String.valueOf(System.currentTimeMillis()));
    }
}
