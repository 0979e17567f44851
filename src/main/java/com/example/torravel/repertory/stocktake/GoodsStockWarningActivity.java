/*
 * Reuses the stock list of GoodsAllStockActivityNew, fixed to stockType 2 with the selection
 * layout hidden and a fixed page title.
 */
package com.example.torravel.repertory.stocktake;

import android.view.View;

public class GoodsStockWarningActivity extends GoodsAllStockActivityNew {

    @Override
    protected void initStockTypeAndViewOwn() {
        super.initStockTypeAndViewOwn();
        stockType = 2;
    }

    @Override
    protected void initViews() {
        super.initViews();
        selectLayout.setVisibility(View.GONE);
        pagetitleTv.setText("\u5e93\u5b58\u9884\u8b66\u5546\u54c1");

    }


}
