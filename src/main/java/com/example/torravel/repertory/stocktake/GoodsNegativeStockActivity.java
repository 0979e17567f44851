/*
 * Reuses the stock list of GoodsAllStockActivityNew, fixed to stockType 1 with the selection
 * layout hidden. It sets a fixed page title and paints the action bar and the status bar in
 * home_green.
 */
package com.example.torravel.repertory.stocktake;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.torravel.R;
import lib.statusbar.StatusBarTint;
import com.example.torravel.common.StatusBarHelper;

public class GoodsNegativeStockActivity extends GoodsAllStockActivityNew {

    @Override
    protected void initStatusBar() {
        // 状态栏透明
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags = params.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(params);
        }
        // The tint is applied on every API level, while the translucent flag above is set only on
        // 19 and up.
        StatusBarHelper tint = new StatusBarHelper(this);
        tint.setTintEnabled(true);
        tint.setTintResource(R.color.home_green);
    }

    @Override
    protected void initStockTypeAndViewOwn() {
        super.initStockTypeAndViewOwn();
        // Set after super, so this value replaces whatever the parent chose.
        stockType = 1;
    }

    @Override
    protected void initViews() {
        super.initViews();
        selectLayout.setVisibility(View.GONE);
        pagetitleTv.setText("\u8d1f\u5e93\u5b58\u5546\u54c1");
        actionBar.setBackgroundResource(R.color.home_green);
    }

}
