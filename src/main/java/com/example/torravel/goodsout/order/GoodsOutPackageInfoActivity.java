/*
 * Shows a package's unit price, quantity and subtotal as read-only labels: it keeps the base
 * binding, replaces three labels, hides the price, quantity and button controls, and collapses the
 * list.
 */
package com.example.torravel.goodsout.order;

import android.text.TextUtils;
import android.view.View;

import com.example.torravel.common.number.StringUtils;

public class GoodsOutPackageInfoActivity extends GoodsOutPackageBaseActivity {

    @Override
    protected void bindPackageName() {
        super.bindPackageName();
        packageQuantityTv.setText(
                TextUtils.concat("套餐价: ", StringUtils.formatAmount(packagePrice), " 元/套")
        );
        // The subtotal is the plain double product of price and quantity, e.g. 12.5 × 3 gives
        // 37.5, and is formatted only afterwards.
        totalAmountTv.setText(
                TextUtils.concat("小计: ",
                        StringUtils.formatAmount(packagePrice * packageQuantity),
                        " 元")
        );
        packageCountTv.setText(
                TextUtils.concat("数量: ", String.valueOf(packageQuantity), " 套")
        );
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        packageOutReturnTv.setVisibility(View.GONE);
        packageOutReturnPriceEt.setVisibility(View.GONE);
        packageCountEditRl.setVisibility(View.GONE);
        btnLl.setVisibility(View.GONE);

        setCollapsed(true);
    }
}
