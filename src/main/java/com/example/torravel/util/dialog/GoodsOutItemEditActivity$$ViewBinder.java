/*
 * Connects GoodsOutItemEditActivity to the views of its item-edit layout. bind resolves each view
 * id under source and writes the view into the matching field of the target. unbind sets every one
 * of those fields back to null. No click or text listeners are attached here; the target wires up
 * any behaviour itself once its fields are filled. Every lookup is required, so the layout must
 * contain all of these ids or binding fails.
 */
package com.example.torravel.util.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.ThreeStatusToggleBtn;

public class GoodsOutItemEditActivity$$ViewBinder<T extends GoodsOutItemEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines is the same two-step lookup. findRequiredView fails with the quoted field
   * description when the id is absent. castView then casts the view to the target field's declared
   * type and fails with that same description if the layout's view is of another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Title row: the title text and its unit label.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.title_unit_tv, "field 'titleUnitTv'");
    target.titleUnitTv = finder.castView(view, R.id.title_unit_tv, "field 'titleUnitTv'");
    // The chaidairlLl container and the bagSaleTg control. The control's concrete type comes from
    // the target's field declaration, not from this binder.
    view = finder.findRequiredView(source, R.id.chaidairl_ll, "field 'chaidairlLl'");
    target.chaidairlLl = finder.castView(view, R.id.chaidairl_ll, "field 'chaidairlLl'");
    view = finder.findRequiredView(source, R.id.bag_sale_tg, "field 'bagSaleTg'");
    target.bagSaleTg = finder.castView(view, R.id.bag_sale_tg, "field 'bagSaleTg'");
    // Price entry: the label, the editable field and the unit-and-currency label after it.
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.price_et, "field 'priceEt'");
    target.priceEt = finder.castView(view, R.id.price_et, "field 'priceEt'");
    view = finder.findRequiredView(source, R.id.out_unit_and_yuan_tv, "field 'outUnitAndYuanTv'");
    target.outUnitAndYuanTv = finder.castView(view, R.id.out_unit_and_yuan_tv, "field 'outUnitAndYuanTv'");
    // Quantity entry and its unit label, followed by the countPriceTv text and the confirm button.
    view = finder.findRequiredView(source, R.id.quantity_tv, "field 'quantityTv'");
    target.quantityTv = finder.castView(view, R.id.quantity_tv, "field 'quantityTv'");
    view = finder.findRequiredView(source, R.id.quantity_et, "field 'quantityEt'");
    target.quantityEt = finder.castView(view, R.id.quantity_et, "field 'quantityEt'");
    view = finder.findRequiredView(source, R.id.out_unit_tv, "field 'outUnitTv'");
    target.outUnitTv = finder.castView(view, R.id.out_unit_tv, "field 'outUnitTv'");
    view = finder.findRequiredView(source, R.id.countprice_tv, "field 'countPriceTv'");
    target.countPriceTv = finder.castView(view, R.id.countprice_tv, "field 'countPriceTv'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    // Stock text, then the unit switch and the layout around it.
    view = finder.findRequiredView(source, R.id.stock_tv, "field 'stockTv'");
    target.stockTv = finder.castView(view, R.id.stock_tv, "field 'stockTv'");
    view = finder.findRequiredView(source, R.id.unit_switch, "field 'unitSwitch'");
    target.unitSwitch = finder.castView(view, R.id.unit_switch, "field 'unitSwitch'");
    view = finder.findRequiredView(source, R.id.unit_switch_ll, "field 'unitSwitchLl'");
    target.unitSwitchLl = finder.castView(view, R.id.unit_switch_ll, "field 'unitSwitchLl'");
    // Three unit labels: two accessory sale unit texts and one bulk sale unit text.
    view = finder.findRequiredView(source, R.id.accessory_sale_unit_tv, "field 'accessorySaleUnitTv'");
    target.accessorySaleUnitTv = finder.castView(view, R.id.accessory_sale_unit_tv, "field 'accessorySaleUnitTv'");
    view = finder.findRequiredView(source, R.id.accessory_sale_unit_tv2, "field 'accessorySaleUnitTv2'");
    target.accessorySaleUnitTv2 = finder.castView(view, R.id.accessory_sale_unit_tv2, "field 'accessorySaleUnitTv2'");
    view = finder.findRequiredView(source, R.id.bulk_sale_unit_tv, "field 'bulkSaleUnitTv'");
    target.bulkSaleUnitTv = finder.castView(view, R.id.bulk_sale_unit_tv, "field 'bulkSaleUnitTv'");
    // Hint texts, then the batch row: the batch number text, its layout and the show_batch_btn
    // button.
    view = finder.findRequiredView(source, R.id.price_hint_tv, "field 'priceHintTv'");
    target.priceHintTv = finder.castView(view, R.id.price_hint_tv, "field 'priceHintTv'");
    view = finder.findRequiredView(source, R.id.goods_in_hint_tv, "field 'goodsInHintTv'");
    target.goodsInHintTv = finder.castView(view, R.id.goods_in_hint_tv, "field 'goodsInHintTv'");
    view = finder.findRequiredView(source, R.id.batch_number_tv, "field 'batchNumberTv'");
    target.batchNumberTv = finder.castView(view, R.id.batch_number_tv, "field 'batchNumberTv'");
    view = finder.findRequiredView(source, R.id.batch_layout, "field 'batchLayout'");
    target.batchLayout = finder.castView(view, R.id.batch_layout, "field 'batchLayout'");
    view = finder.findRequiredView(source, R.id.show_batch_btn, "field 'showBatchBtn'");
    target.showBatchBtn = finder.castView(view, R.id.show_batch_btn, "field 'showBatchBtn'");
  }

  /**
   * Clears exactly the fields that bind filled, so the target keeps no view references after
   * unbinding. Keep this list in step with bind whenever a bound view is added or removed.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.titleUnitTv = null;
    target.chaidairlLl = null;
    target.bagSaleTg = null;
    target.priceTv = null;
    target.priceEt = null;
    target.outUnitAndYuanTv = null;
    target.quantityTv = null;
    target.quantityEt = null;
    target.outUnitTv = null;
    target.countPriceTv = null;
    target.confirmBtn = null;
    target.stockTv = null;
    target.unitSwitch = null;
    target.unitSwitchLl = null;
    target.accessorySaleUnitTv = null;
    target.accessorySaleUnitTv2 = null;
    target.bulkSaleUnitTv = null;
    target.priceHintTv = null;
    target.goodsInHintTv = null;
    target.batchNumberTv = null;
    target.batchLayout = null;
    target.showBatchBtn = null;
  }
}
