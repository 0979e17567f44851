package lib.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Colours an activity's status bar: from a colour resource (setStatusBarColor,
 * setStatusBarTintResource), or from a colour with an alpha through builder().
 */
public class StatusBarTint {

    private final Activity activity;
    /**
     * Defaults to true. Once disabled, setStatusBarColor does nothing.
     */
    private boolean tintEnabled = true;

    public StatusBarTint(Activity activity) {
        this.activity = activity;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Lets the content draw under a translucent status bar, or stops it. */
    public void setTranslucent(boolean translucent) {
        Window window = activity.getWindow();
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.tintEnabled = enabled;
        // FLAG_TRANSLUCENT_STATUS overrides the status bar colour, so enabling tint clears it.
        // Disabling only records the choice and leaves the window flags as they are.
        if (enabled) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public void setStatusBarTintResource(int colorRes) {
        setStatusBarColor(colorRes);
    }

    /** Paints the status bar with the colour resource. */
    public void setStatusBarColor(int colorRes) {
        if (tintEnabled) {
            applyColor(activity, ContextCompat.getColor(activity, colorRes));
        }
    }

    static void applyColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The window ignores setStatusBarColor unless it draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static class Builder {
        private int alpha = 255;
        private int color = Color.BLACK;

        /** Opacity of the colour, 0 (clear) to 255 (solid). */
        public Builder alpha(int alpha) {
            // Clamps to 0..255. For example, 300 becomes 255 and -5 becomes 0.
            this.alpha = Math.max(0, Math.min(255, alpha));
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public void apply(Activity activity) {
            // The colour's own alpha is dropped and replaced by the builder's. For example,
            // 0x80FF0000 with alpha 255 becomes 0xFFFF0000.
            applyColor(activity, Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        }
    }
}
