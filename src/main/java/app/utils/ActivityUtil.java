package app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class ActivityUtil {
    /**
     * 是否是android 7.0 或更高版本
     */
    public static boolean isNougatOrLater(){
        boolean b = false;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            b=true;
        }else {
            b=false;
        }
        return b;
    }

    public static boolean isActivityAlive(Context context) {
        // An application or service context is not an Activity and is not treated as alive.
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        // 17 is the level that added isDestroyed. Below it only isFinishing is checked.
        if (Build.VERSION.SDK_INT >= 17) {
            return !activity.isDestroyed() && !activity.isFinishing();
        } else {
            return !activity.isFinishing();
        }
    }
}
