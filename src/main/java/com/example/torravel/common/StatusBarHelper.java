/*
 * Sets the status bar colour and icon shade for one activity's window. The instance methods take
 * colour resources and keep a tint flag that setBarColor checks. The Builder takes a colour value
 * plus an alpha percentage and always switches the window to drawing its own bar background. Both
 * paths end in applyColor, which calls Window.setStatusBarColor.
 */
package com.example.torravel.common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏的颜色与文字深浅。
 */
public class StatusBarHelper {
    private final Activity activity;
    private boolean tintEnabled = true;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    /** 浅色状态栏（深色文字与图标） */
    public void setLightStatusBar(boolean light) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so on older versions this method
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The current flags are read and only the light bit is changed, so other system UI
            // flags set on the decor view stay as they were.
            int flags = decor.getSystemUiVisibility();
            if (light) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /** 是否给状态栏上色；关闭时状态栏为半透明 */
    public void setTintEnabled(boolean enabled) {
        this.tintEnabled = enabled;
        Window window = activity.getWindow();
        if (enabled) {
            // The window paints a colour from setStatusBarColor only while the translucent flag is
            // cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else {
            // Disabling only adds the translucent flag; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is left
            // as it was.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** 状态栏颜色（颜色资源） */
    public void setBarColor(int colorRes) {
        // The window flags are reapplied only while tint is on. With tint off, the colour is still
        // written but the translucent flag stays.
        if (tintEnabled) {
            setTintEnabled(true);
        }
        applyColor(activity, activity.getResources().getColor(colorRes));
    }

    /**
     * Same effect as setBarColor.
     */
    public void setTintResource(int colorRes) {
        setBarColor(colorRes);
    }

    private static void applyColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** 以颜色值与透明度（0–100）设置状态栏 */
    public static class Builder {
        private int alpha = 100;
        private int color = Color.TRANSPARENT;

        public Builder alpha(int alpha) {
            // Keeps alpha within 0–100, so 150 becomes 100 and -5 becomes 0.
            this.alpha = Math.max(0, Math.min(100, alpha));
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public void apply(Activity activity) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Maps the percentage to 0–255 and rounds: alpha 50 gives 12750 / 100f = 127.5, which
            // rounds to 128. The colour's own alpha is replaced.
            int a = Math.round(alpha * 255 / 100f);
            applyColor(activity, Color.argb(a, Color.red(color), Color.green(color), Color.blue(color)));
        }
    }
}
