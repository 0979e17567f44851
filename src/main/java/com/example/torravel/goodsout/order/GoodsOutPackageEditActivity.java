/*
 * Turns the shared package screen into the cart editor. It hides the return price and the
 * read-only count, shows the count editor and the buttons, and keeps the subtotal in step with the
 * count. Typed counts go through the watcher on packageCountEt, which parses the text into
 * packageQuantity and recomputes the subtotal. The enabled state of the confirm button follows the
 * batch numbers of the goods that need one.
 */
package com.example.torravel.goodsout.order;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;

import app.utils.SimpleTextWatcher;

import org.json.JSONObject;

/**
 * A package in the sale cart: the user sets how many sets to sell and the batch numbers of its
 * goods, and the package goes back to the goods picker (request code 7) as JSON under "data",
 * with "packageId" and the new "packageQuantity".
 */
public class GoodsOutPackageEditActivity extends GoodsOutPackageBaseActivity {

    @Override
    protected void onKeyboardVisibilityChanged(boolean opened) {
        super.onKeyboardVisibilityChanged(opened);
        if (!opened) {
            // Once the keyboard has closed, translationY 0 puts the content back where the layout
            // placed it.
            getContentView().animate().translationY(0).start();
        }
    }

    /**
     * Confirm needs at least one set; the button itself stays disabled while a required batch
     * number is missing (updateConfirmButton).
     */
    @Override
    protected void onConfirm() {
        // This branch is reached with 0 when the count field is empty or holds something other
        // than an integer.
        if (packageQuantity < 1) {
            ToastUtil.showAppToast("套餐数量不能小于1");
            return;
        }
        Intent data = new Intent();
        // The JSON carries the count that packageWithQuantity has just written, plus any batch
        // numbers set through the adapter on the shared item objects.
        data.putExtra("data", packageWithQuantity().toString());
        setResult(Activity.RESULT_OK, data);
        super.onConfirm();
    }

    @Override
    protected void bindPackageName() {
        super.bindPackageName();
        packageQuantityTv.setText(TextUtils.concat("套餐价: ", StringUtils.formatAmount(packagePrice), " 元/套"));
        // A package new to the cart starts at one set.
        if (packageQuantity < 1) {
            packageQuantity = 1;
        }
        // bindPackageName runs before setupListeners in onCreate, so the watcher is not attached
        // yet when this text is set; that is why the subtotal and button are updated directly
        // below.
        packageCountEt.setText(String.valueOf(packageQuantity));
        updateTotalAmount();
        updateConfirmButton();
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        // The cart hides the return price and the read-only count and shows the count editor with
        // the confirm and cancel buttons.
        packageOutReturnTv.setVisibility(View.GONE);
        packageOutReturnPriceEt.setVisibility(View.GONE);
        packageCountEditRl.setVisibility(View.VISIBLE);
        btnLl.setVisibility(View.VISIBLE);
        packageCountTv.setVisibility(View.GONE);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        packageCountEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty or non-integer text gives 0 sets, which confirm then rejects.
                packageQuantity = StringUtils.isIntegerText(s) ? Integer.parseInt(s.toString()) : 0;
                updateTotalAmount();
            }
        });
    }

    private void updateTotalAmount() {
        // Example: 12.5 per set and 3 sets give 37.5, which is shown through formatAmount.
        totalAmount = packagePrice * packageQuantity;
        totalAmountTv.setText(TextUtils.concat("小计: ", StringUtils.formatAmount(totalAmount), " 元"));
    }

    /**
     * Called by GoodsPackageEditAdapter whenever a required batch number changes: confirm stays
     * disabled while a goods item that needs one has none.
     */
    public void updateConfirmButton() {
        // One item with hasNongyao true and an empty batchNumber is enough to disable confirm; an
        // empty package leaves it enabled.
        boolean allFilled = true;
        for (JSONObject item : packageItems) {
            if (GoodsItemUtils.hasNongyao(item.optString("categoryName"), item.optString("categoryDescription"))
                    && TextUtils.isEmpty(item.optString("batchNumber"))) {
                allFilled = false;
                break;
            }
        }
        confirmBtn.setEnabled(allFilled);
    }
}
