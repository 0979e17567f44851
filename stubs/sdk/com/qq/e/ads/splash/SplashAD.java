// Stand-in for Tencent GDT ads SDK's SplashAD (com.qq.e.ads.splash): a fetch reports "no ad" to the
// listener on the main thread, as the SDK does when nothing fills the slot.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class SplashAD {

    private final SplashADListener listener;
    private final String posId;
    private int developerLogo;
    private DownloadConfirmListener downloadConfirmListener;

    /**
     * activity and fetchDelay are ignored here; the GDT SDK takes fetchDelay as the fetch timeout.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchFullScreenAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(new AdError(AdError.NO_AD, "no ad"));
                }
            }
        });
    }

    public void setDeveloperLogo(int logo) {
        this.developerLogo = logo;
    }

    public String getECPMLevel() {
        return null;
    }

    public String getApkInfoUrl() {
        return null;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.downloadConfirmListener = listener;
    }
}
