package com.example.kingnew.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wraps one location client that uses the default option unless setOption replaces it.
 */
public class LocationHelper{

    private LocationClient client = null;
    private LocationClientOption defaultOption;
    /**
     * The lock belongs to each instance, so it only orders start and stop calls made on the same
     * helper.
     */
    private Object lock = new Object();
    private LocationClientOption customOption;

    /***
     * @param context 上下文
     */
    public LocationHelper(Context context) {
        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(context);
                client.setLocOption(getDefaultOption());
            }
        }
    }

    /***
     * 注册位置监听器
     */
    public boolean  registerListener(BDAbstractLocationListener listener) {
        // A null listener is not registered, and the method returns false.
        boolean isSuccess = false;
        if (listener != null) {
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 注销位置监听器
     */
    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /***
     * 是否是启动状态
     */
    public boolean isStarted() {
        return client.isStarted();
    }

    public boolean isHotSpotEnabled() {
        return client.requestHotSpotState();
    }

    /***
     * 启动定位
     */
    public void start() {
        synchronized (lock) {
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }

    /***
     * 设置定位参数
     */
    public boolean setOption(LocationClientOption option) {
        boolean isSuccessSetOption = false;
        if (option != null) {
            // A running client is stopped before the option changes and is not restarted here.
            // Call start() again afterwards.
            if (client.isStarted())
                client.stop();
            customOption = option;
            client.setLocOption(customOption);
            isSuccessSetOption = true;
        }
        return isSuccessSetOption;
    }

    public LocationClientOption getCustomOption() {
        // Created empty on first call, and not applied to the client until setOption is called.
        if (customOption == null)
            customOption = new LocationClientOption();
        return customOption;
    }

    /***
     * 获取缺省的定位参数配置
     */
    public LocationClientOption getDefaultOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            defaultOption.setCoorType("bd09ll");
            // Repeats the location request every 3000 ms while the client is started.
            defaultOption.setScanSpan(3000);
            defaultOption.setIsNeedAddress(true);//设置是否需要地址信息
            defaultOption.setIsNeedLocationDescribe(true);//设置是否需要地址描述
            defaultOption.setNeedDeviceDirect(false);
            //设置是否当gps有效时按照1S1次频率输出GPS结果
            defaultOption.setLocationNotify(false);
            //设置是否在stop的时候杀死定位进程
            defaultOption.setIgnoreKillProcess(true);
            defaultOption.setIsNeedLocationDescribe(true);
            defaultOption.setIsNeedLocationPoiList(true);
            defaultOption.SetIgnoreCacheException(false);
            //设置是否开启Gps定位
            defaultOption.setOpenGps(false);
            //设置定位时是否需要海拔信息
            defaultOption.setIsNeedAltitude(false);
            defaultOption.disableCache(true);
        }
        return defaultOption;
    }

}
