/*
 * Wraps the Baidu location service held by the application object. startLocation registers a
 * shared listener and starts the service, and the listener copies the first usable fix into
 * AppState's location fields, stops the service and posts an EventBus event. getLocationText then
 * formats the stored city and district. The service reference is cached in a static field on the
 * first start, so stopLocation does nothing until startLocation has run.
 */
package com.example.torravel.common;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.example.torravel.DaggerApplication;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.model.MessageCollectUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位服务
 */
public class LocationHelper {
    private static com.example.kingnew.service.LocationHelper locationService;
    private static Context appContext;
    public static String getLocationText() {
        // Joins city and district with a dot, and only when both are empty does the bare "."
        // become "". For example, "A" and "" give "A.", and a null field appears as the text
        // "null".
        String loText = AppState.city + "." + AppState.district;
        if (loText.trim().equals(".")) {
            loText = "";
        }
        return loText;
    }

    public static void stopLocation(){
        if (locationService != null) {
            // Unregisters and stops only while the service reports that it is running, so calls
            // made after a stop do nothing.
            if(locationService.isStarted()){
                locationService.unregisterListener(locationListener);
                locationService.stop();
            }
        }
    }

    //百度定位
    public static void startLocation(Context mContext) {
        if (locationService == null) {
            // The cast requires the application context to be a DaggerApplication. The service is
            // looked up once and then reused.
            locationService = ((DaggerApplication) mContext.getApplicationContext()).locationService;
        }
        appContext = mContext;
        locationService.registerListener(locationListener);
        locationService.start();// 定位SDK
    }

    private static BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) { //获取有效的定位信息
                // A server error neither updates state nor stops the service, so locating
                // continues. Any other non-null result stops the service after this one update.
                if (location.getLocType() != BDLocation.TypeServerError) {
                    // Only GPS, offline and network fixes write to AppState. Other location types
                    // keep the old values, but the service is still stopped below.
                    if (location.getLocType() == BDLocation.TypeGpsLocation
                            || location.getLocType() == BDLocation.TypeOffLineLocation
                            || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                        AppState.city = location.getCity();
                        AppState.province = location.getProvince();
                        AppState.district = location.getDistrict();
                        AppState.latitude = location.getLatitude();
                        AppState.longitude = location.getLongitude();
                        String addrStr = location.getAddrStr();
                        String country = location.getCountry();
                        String province = location.getProvince();
                        String city = location.getCity();
                        String district = location.getDistrict();
                        String street = location.getStreet();
                        String adCode = location.getAdCode();
                        String countryCode = location.getCountryCode();
                        String cityCodeRaw = location.getCityCode();
                    }
                    stopLocation();
                }
                // Posted for every non-null result, including server errors and unused location
                // types, so subscribers should check AppState instead of assuming a fresh fix.
                EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.LOCATION_BAIDU_SUCCESS));
            }
        }
    };
}
