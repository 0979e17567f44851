// Stand-in for JPush (cn.jpush.android.api, not served by any registry): no push service is
// reached, so nothing is registered: the registration id stays empty and tag requests report
// a failure to their callback.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    /** JPush's code for a request that could not reach its server. */
    public static final int ERROR_NOT_REGISTERED = 6002;

    private static boolean debugMode;
    private static boolean stopped;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        stopped = false;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /**
     * Calls back at once, inside this call; JPush answers later, once its server has replied.
     */
    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(ERROR_NOT_REGISTERED, null, tags);
        }
    }
}
