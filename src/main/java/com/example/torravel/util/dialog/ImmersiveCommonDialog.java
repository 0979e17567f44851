/*
 * Adds window flags to CommonDialog so its layout can extend under the status bar:
 * layout-in-screen and no-limits from API 14, and translucent status from API 19.
 * applyImmersiveFlags must run only once getDialog() returns a dialog.
 */
package com.example.torravel.util.dialog;

import android.os.Build;
import android.view.WindowManager;

/**
 * 实现沉浸式dialog
 */

public class ImmersiveCommonDialog extends CommonDialog {



    protected void setImmersiveFlags() {
        if (Build.VERSION.SDK_INT >= 14) {
            this.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            this.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            this.getDialog().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void applyImmersiveFlags() {
        this.setImmersiveFlags();
    }

}
