/*
 * Screen base whose status bar is deep yellow: BaseActivity's onCreate calls this override instead
 * of the theme-coloured default.
 */
package com.example.kingnew;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.example.torravel.common.StatusBarHelper;

public class YellowStatusBarActivity extends BaseActivity {
    @Override
    protected void setDefaultStatusBarColor() {
        int colorId = R.color.color_yellow_deep;
        // Same window flag and StatusBarHelper steps as BaseActivity.setStatusBarColor, with the
        // yellow colour.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            window.setAttributes(localLayoutParams);
        }
        StatusBarHelper helper = new StatusBarHelper(this);
        helper.setLightStatusBar(true);
        helper.setBarColor(colorId);
    }
}
