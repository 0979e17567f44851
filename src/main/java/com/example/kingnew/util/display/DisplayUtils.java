package com.example.kingnew.util.display;

import android.app.Activity;
import android.graphics.Point;

/**
 * Sizes of the device's screen.
 */
public class DisplayUtils {

    /** The full size of the display the activity is shown on, in pixels. */
    public static Point getScreenSize(Activity activity) {
        Point size = new Point();
        // getRealSize includes system decorations such as the status and navigation bars.
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size;
    }
}
