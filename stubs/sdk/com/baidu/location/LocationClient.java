// Stand-in for Baidu location SDK's LocationClient (com.baidu.location): there is no location
// service, so each start reports a failed fix (TypeServerError) to the listeners on the main thread,
// or the location a test has set with setTestLocation.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static BDLocation testLocation;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** The location the next starts report; null makes them report a failure again. */
    public static void setTestLocation(BDLocation location) {
        testLocation = location;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /** Whether the device is on a mobile hot spot: never known here. */
    public boolean requestHotSpotState() {
        return false;
    }

    /**
     * Delivers one result per start whatever the option's scan span, while Baidu keeps sending
     * fixes when the span is 1000 ms or more.
     */
    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = testLocation;
                if (location == null) {
                    location = new BDLocation();
                    location.setLocType(BDLocation.TypeServerError);
                }
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
