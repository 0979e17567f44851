/*
 * Shows a returned package read-only, like the sale view but with a return label on the unit
 * price: it keeps the base binding, replaces three labels, hides the editing controls and
 * collapses the list.
 */
package com.example.torravel.goodsout.order;

import android.text.TextUtils;
import android.view.View;

import com.example.torravel.common.number.StringUtils;

public class GoodsOutReturnMesPackageInfoActivity extends GoodsOutPackageBaseActivity {
    @Override
    protected void bindPackageName() {
        super.bindPackageName();
        packageQuantityTv.setText(
                TextUtils.concat("套餐退货: ", StringUtils.formatAmount(packagePrice), " 元/套")
        );
        // The subtotal is the raw double product of price and quantity, formatted only afterwards.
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
