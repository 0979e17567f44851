/*
 * Converts dp to whole pixels by scaling with the screen density and rounding half up.
 */
package com.example.torravel.common;

import android.content.Context;

/**
 * dp 与像素的换算。
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results, so 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }
}
