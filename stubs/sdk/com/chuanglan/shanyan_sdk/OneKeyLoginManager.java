// Stand-in for the Shanyan one-click carrier login SDK (com.chuanglan.shanyan_sdk, not served by any
// registry): no carrier service is reachable, so every step reports "not available" and the app
// falls back to its own login.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {

    /** The SDK's codes for success of init/pre-fetch (1022) and of opening the page (1000). */
    public static final int CODE_INIT_SUCCESS = 1022;
    public static final int CODE_AUTH_SUCCESS = 1000;
    /** The SDK's code for a failed step. */
    public static final int CODE_FAILED = 1023;
    private static final String NOT_AVAILABLE = "one-click login not available";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private ShanYanUIConfig portraitConfig;
    private ShanYanUIConfig landscapeConfig;
    private String appId;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        this.appId = appId;
        if (listener != null) {
            listener.getInitStatus(CODE_FAILED, NOT_AVAILABLE);
        }
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) {
            listener.getPhoneInfoStatus(CODE_FAILED, NOT_AVAILABLE);
        }
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        setAuthThemeConfig(config, null);
    }

    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        this.portraitConfig = portrait;
        this.landscapeConfig = landscape;
    }

    /**
     * loginListener is never called, since no page opens; the SDK reports the login result through
     * it.
     */
    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (openListener != null) {
            openListener.getOpenLoginAuthStatus(CODE_FAILED, NOT_AVAILABLE);
        }
    }

    /** Closes the authorisation page; none is ever open here. */
    public void finishAuthActivity() {
    }
}
