/*
 * Connects StockTransferActivity's view fields to the views of an already inflated layout, then
 * later drops those references. bind looks up each id in source through the ButterKnife Finder,
 * casts the view to the type of the receiving field and stores it straight into the target. unbind
 * sets the same fourteen fields back to null, so every field bound here has a matching null below.
 */
package com.example.torravel.repertory.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.ClearableEditText;

/**
 * The target's fields are written directly from this class, which sits in the same package, so
 * none of them may be private. T can be StockTransferActivity or a subclass of it.
 */
public class StockTransferActivity$$ViewBinder<T extends com.example.torravel.repertory.transfer.StockTransferActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, and castView throws if the view is not
   * of the field's type; the quoted field name is used in that error. A failure stops binding
   * partway, so fields before it are set and later ones keep their old value.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup. Each field takes one find line and one
    // cast line, so a new field needs both lines here plus a null in unbind.
    view = finder.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    target.closeBtn = finder.castView(view, R.id.close_btn, "field 'closeBtn'");
    view = finder.findRequiredView(source, R.id.transfer_out_store_name_tv, "field 'transferOutStoreNameTv'");
    target.transferOutStoreNameTv = finder.castView(view, R.id.transfer_out_store_name_tv, "field 'transferOutStoreNameTv'");
    view = finder.findRequiredView(source, R.id.transfer_out_store_ll, "field 'transferOutStoreLl'");
    target.transferOutStoreLl = finder.castView(view, R.id.transfer_out_store_ll, "field 'transferOutStoreLl'");
    view = finder.findRequiredView(source, R.id.transfer_in_store_name_tv, "field 'transferInStoreNameTv'");
    target.transferInStoreNameTv = finder.castView(view, R.id.transfer_in_store_name_tv, "field 'transferInStoreNameTv'");
    view = finder.findRequiredView(source, R.id.transfer_in_store_ll, "field 'transferInStoreLl'");
    target.transferInStoreLl = finder.castView(view, R.id.transfer_in_store_ll, "field 'transferInStoreLl'");
    view = finder.findRequiredView(source, R.id.select_goods_tv, "field 'selectGoodsTv'");
    target.selectGoodsTv = finder.castView(view, R.id.select_goods_tv, "field 'selectGoodsTv'");
    view = finder.findRequiredView(source, R.id.goods_item_lv, "field 'goodsItemLv'");
    target.goodsItemLv = finder.castView(view, R.id.goods_item_lv, "field 'goodsItemLv'");
    view = finder.findRequiredView(source, R.id.remarks_content, "field 'remarksContent'");
    target.remarksContent = finder.castView(view, R.id.remarks_content, "field 'remarksContent'");
    view = finder.findRequiredView(source, R.id.print_tg, "field 'printTg'");
    target.printTg = finder.castView(view, R.id.print_tg, "field 'printTg'");
    view = finder.findRequiredView(source, R.id.printer_connect_warning_rl, "field 'printerConnectWarningRl'");
    target.printerConnectWarningRl = finder.castView(view, R.id.printer_connect_warning_rl, "field 'printerConnectWarningRl'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.edit_date_ll, "field 'editDateLl'");
    target.editDateLl = finder.castView(view, R.id.edit_date_ll, "field 'editDateLl'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
    view = finder.findRequiredView(source, R.id.save_and_new_btn, "field 'saveAndNewBtn'");
    target.saveAndNewBtn = finder.castView(view, R.id.save_and_new_btn, "field 'saveAndNewBtn'");
  }

  /**
   * Only clears the references held by the target, so it no longer keeps the views. The views
   * themselves are not touched, and nothing checks that bind ran first.
   */
  @Override public void unbind(T target) {
    target.closeBtn = null;
    target.transferOutStoreNameTv = null;
    target.transferOutStoreLl = null;
    target.transferInStoreNameTv = null;
    target.transferInStoreLl = null;
    target.selectGoodsTv = null;
    target.goodsItemLv = null;
    target.remarksContent = null;
    target.printTg = null;
    target.printerConnectWarningRl = null;
    target.dateTv = null;
    target.editDateLl = null;
    target.saveBtn = null;
    target.saveAndNewBtn = null;
  }
}
