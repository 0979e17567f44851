/*
 * Lets the user edit a returned package's unit price and quantity, keeps the subtotal in step with
 * both fields, and returns quantity, price and total to the caller. Text watchers on the two
 * inputs write into the shared packagePrice and packageQuantity fields and recompute totalAmount.
 * The plus and minus handlers only set the quantity text and leave the recalculation to the
 * watcher. On confirm the quantity is checked against 1 and originalQuantity before the result is
 * set.
 */
package com.example.torravel.goodsout.order;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.DecimalUtil;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;

import app.utils.SimpleTextWatcher;

import org.json.JSONObject;

public class GoodsOutReturnPackageEditActivity extends GoodsOutPackageBaseActivity {

    @Override
    protected void onKeyboardVisibilityChanged(boolean opened) {
        super.onKeyboardVisibilityChanged(opened);
        // When the keyboard closes, the content view moves back to a vertical offset of 0.
        if (!opened) {
            getContentView().animate().translationY(0).start();
        }
    }

    @Override
    protected void onConfirm() {
        // Zero also reaches this check when the quantity text fails the integer test, because the
        // watcher maps such text to 0.
        if (packageQuantity < 1) {
            ToastUtil.showAppToast("套餐数量不能小于1");
            return;
        }

        // Example: with originalQuantity 5, a quantity of 6 is refused and no result is set.
        if (packageQuantity > originalQuantity) {
            ToastUtil.showAppToast("退货数量不能大于销售数量");
            return;
        }

        // returnResult already calls super.onConfirm, so on success the base step runs twice.
        returnResult();

        super.onConfirm();
    }

    private void returnResult() {
        Intent data = new Intent();
        data.putExtra("packageQuantity", packageQuantity);
        data.putExtra("packagePrice", packagePrice);
        data.putExtra("totalAmount", totalAmount);
        setResult(Activity.RESULT_OK, data);
        super.onConfirm();
    }

    @Override
    protected void readPackageFromIntent() {
        super.readPackageFromIntent();
    }

    @Override
    protected void bindPackageName() {
        super.bindPackageName();
        packageOutReturnTv.setText("套餐退货");
        packageOutReturnPriceEt.setText(StringUtils.formatAmount(packagePrice));
        packageQuantityTv.setText("元/套");

        // A quantity below 1 from the base binding is raised to 1 before it is written into the
        // field.
        if (packageQuantity < 1) {
            packageQuantity = 1;
        }

        packageCountEt.setText(String.valueOf(packageQuantity));

        updateTotalAmount();
        updateConfirmButton();
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        packageOutReturnTv.setVisibility(View.VISIBLE);
        packageOutReturnPriceEt.setVisibility(View.VISIBLE);
        packageCountEditRl.setVisibility(View.VISIBLE);
        btnLl.setVisibility(View.VISIBLE);

        packageOutReturnPriceEt.setFilters(new InputFilter[]{StringUtils.decimalInputFilter});
    }

    private void updateTotalAmount() {
        // Kept in totalAmount so the result sent back holds the same figure that is displayed.
        this.totalAmount = DecimalUtil.multiply2(packageQuantity, packagePrice);
        totalAmountTv.setText(TextUtils.concat("小计: ",
                StringUtils.formatAmount(totalAmount),
                " 元"));
    }

    @Override
    protected void onDecrease() {
        // Decreasing stops at 1; setting the text triggers the quantity watcher, which updates the
        // total.
        packageQuantity = packageQuantity > 1 ? packageQuantity - 1 : 1;
        packageCountEt.setText(String.valueOf(packageQuantity));
    }

    @Override
    protected void onIncrease() {
        // There is no upper bound here; the limit against originalQuantity is enforced only in
        // onConfirm.
        ++packageQuantity;
        packageCountEt.setText(String.valueOf(packageQuantity));
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        packageCountEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text that isIntegerText rejects sets the quantity to 0 instead of keeping the
                // last value.
                packageQuantity = StringUtils.isIntegerText(s) ? Integer.parseInt(s.toString()) : 0;
                updateTotalAmount();
            }
        });

        packageOutReturnPriceEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Likewise, a price that fails the decimal check becomes 0, so the subtotal drops
                // to 0 until valid text is entered.
                packagePrice = StringUtils.isDecimalText(s) ? Double.parseDouble(s.toString()) : 0;
                updateTotalAmount();
            }
        });
    }

    public void updateConfirmButton() {
        // Only the special-province check gates the button; the loop stops at the first matching
        // item whose batchNumber is empty.
        if (StoreUtils.isSpecialProvince()) {
            // Confirm stays disabled while a matching item has no batch number
            boolean noBatchNongyao = true;
            for (JSONObject item : packageItems) {
                if (GoodsItemUtils.hasNongyao(item.optString("categoryName"), item.optString("categoryDescription"))) {
                    if (TextUtils.isEmpty(item.optString("batchNumber"))) {
                        noBatchNongyao = false;
                        break;
                    }
                }
            }
            confirmBtn.setEnabled(noBatchNongyao);
        } else {
            confirmBtn.setEnabled(true);
        }
    }
}
