/*
 * Connects the fourteen views of the stock transfer edit dialog's layout to the dialog's
 * package-visible fields, and later clears them. ButterKnife calls bind when the dialog binds its
 * inflated view and unbind when it unbinds, so the fields can only be used between those two
 * calls. Each field is looked up by its resource id and then cast to the field's declared type.
 */
package com.example.torravel.util.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.ClearableEditText;

/**
 * The type parameter T lets the same binder fill the fields of the dialog or of any subclass,
 * since every field is reached through target.
 */
public class StockTransferEditDialog$$ViewBinder<T extends StockTransferEditDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of steps reuses view. findRequiredView throws an exception naming the field when
    // the id is absent from source, and castView fails if the found view is not of the field's
    // type, so a layout missing any of these ids cannot be bound at all.
    View view;
    view = finder.findRequiredView(source, R.id.ic_from_iv, "field 'icFromIv'");
    target.icFromIv = finder.castView(view, R.id.ic_from_iv, "field 'icFromIv'");
    view = finder.findRequiredView(source, R.id.from_store_name_tv, "field 'fromStoreNameTv'");
    target.fromStoreNameTv = finder.castView(view, R.id.from_store_name_tv, "field 'fromStoreNameTv'");
    view = finder.findRequiredView(source, R.id.from_store_unit_tv, "field 'fromStoreUnitTv'");
    target.fromStoreUnitTv = finder.castView(view, R.id.from_store_unit_tv, "field 'fromStoreUnitTv'");
    view = finder.findRequiredView(source, R.id.ic_to_iv, "field 'icToIv'");
    target.icToIv = finder.castView(view, R.id.ic_to_iv, "field 'icToIv'");
    view = finder.findRequiredView(source, R.id.to_store_name_tv, "field 'toStoreNameTv'");
    target.toStoreNameTv = finder.castView(view, R.id.to_store_name_tv, "field 'toStoreNameTv'");
    view = finder.findRequiredView(source, R.id.to_store_unit_tv, "field 'toStoreUnitTv'");
    target.toStoreUnitTv = finder.castView(view, R.id.to_store_unit_tv, "field 'toStoreUnitTv'");
    view = finder.findRequiredView(source, R.id.accessory_sale_unit_tv, "field 'accessorySaleUnitTv'");
    target.accessorySaleUnitTv = finder.castView(view, R.id.accessory_sale_unit_tv, "field 'accessorySaleUnitTv'");
    view = finder.findRequiredView(source, R.id.bag_sale_tg, "field 'bagSaleTg'");
    target.bagSaleTg = finder.castView(view, R.id.bag_sale_tg, "field 'bagSaleTg'");
    view = finder.findRequiredView(source, R.id.chai_rl_ll, "field 'chaiRlLl'");
    target.chaiRlLl = finder.castView(view, R.id.chai_rl_ll, "field 'chaiRlLl'");
    view = finder.findRequiredView(source, R.id.quantity_tv, "field 'quantityTv'");
    target.quantityTv = finder.castView(view, R.id.quantity_tv, "field 'quantityTv'");
    view = finder.findRequiredView(source, R.id.quantity_et, "field 'quantityEt'");
    target.quantityEt = finder.castView(view, R.id.quantity_et, "field 'quantityEt'");
    view = finder.findRequiredView(source, R.id.out_unit_tv, "field 'outUnitTv'");
    target.outUnitTv = finder.castView(view, R.id.out_unit_tv, "field 'outUnitTv'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
  }

  @Override
  public void unbind(T target) {
    target.icFromIv = null;
    target.fromStoreNameTv = null;
    target.fromStoreUnitTv = null;
    target.icToIv = null;
    target.toStoreNameTv = null;
    target.toStoreUnitTv = null;
    target.accessorySaleUnitTv = null;
    target.bagSaleTg = null;
    target.chaiRlLl = null;
    target.quantityTv = null;
    target.quantityEt = null;
    target.outUnitTv = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
  }
}
