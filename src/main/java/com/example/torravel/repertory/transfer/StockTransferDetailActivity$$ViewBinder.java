/*
 * Connects StockTransferDetailActivity's fifteen @Bind fields to the views of its inflated layout
 * and clears them again. The activity's onCreate calls ButterKnife.bind(this) after
 * setContentView, which leads to bind here. bind finds each id in source, casts the view to the
 * field's declared type and assigns it on the target; unbind nulls the same fields. The ids and
 * field types here must stay in step with the @Bind annotations in the activity.
 */
package com.example.torravel.repertory.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * Fields are assigned directly from this class in the same package, which is why the activity
 * declares them without private.
 */
public class StockTransferDetailActivity$$ViewBinder<T extends com.example.torravel.repertory.transfer.StockTransferDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a wrong view type throws from the Finder, with the quoted field name in the
   * message. Fields after the failing one are left unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.from_store_name_tv, "field 'fromStoreNameTv'");
    target.fromStoreNameTv = finder.castView(view, R.id.from_store_name_tv, "field 'fromStoreNameTv'");
    view = finder.findRequiredView(source, R.id.to_store_name_tv, "field 'toStoreNameTv'");
    target.toStoreNameTv = finder.castView(view, R.id.to_store_name_tv, "field 'toStoreNameTv'");
    view = finder.findRequiredView(source, R.id.goods_item_count_tv, "field 'goodsItemCountTv'");
    target.goodsItemCountTv = finder.castView(view, R.id.goods_item_count_tv, "field 'goodsItemCountTv'");
    view = finder.findRequiredView(source, R.id.goods_item_lv, "field 'goodsItemLv'");
    target.goodsItemLv = finder.castView(view, R.id.goods_item_lv, "field 'goodsItemLv'");
    view = finder.findRequiredView(source, R.id.remarks_tv, "field 'remarksTv'");
    target.remarksTv = finder.castView(view, R.id.remarks_tv, "field 'remarksTv'");
    view = finder.findRequiredView(source, R.id.order_name_tv, "field 'orderNameTv'");
    target.orderNameTv = finder.castView(view, R.id.order_name_tv, "field 'orderNameTv'");
    view = finder.findRequiredView(source, R.id.order_date_tv, "field 'orderDateTv'");
    target.orderDateTv = finder.castView(view, R.id.order_date_tv, "field 'orderDateTv'");
    view = finder.findRequiredView(source, R.id.revert_name_tv, "field 'revertNameTv'");
    target.revertNameTv = finder.castView(view, R.id.revert_name_tv, "field 'revertNameTv'");
    view = finder.findRequiredView(source, R.id.revert_name_ll, "field 'revertNameLl'");
    target.revertNameLl = finder.castView(view, R.id.revert_name_ll, "field 'revertNameLl'");
    view = finder.findRequiredView(source, R.id.revert_date_tv, "field 'revertDateTv'");
    target.revertDateTv = finder.castView(view, R.id.revert_date_tv, "field 'revertDateTv'");
    view = finder.findRequiredView(source, R.id.revert_date_ll, "field 'revertDateLl'");
    target.revertDateLl = finder.castView(view, R.id.revert_date_ll, "field 'revertDateLl'");
    view = finder.findRequiredView(source, R.id.reverted_iv, "field 'revertedIv'");
    target.revertedIv = finder.castView(view, R.id.reverted_iv, "field 'revertedIv'");
    view = finder.findRequiredView(source, R.id.revert_btn, "field 'revertBtn'");
    target.revertBtn = finder.castView(view, R.id.revert_btn, "field 'revertBtn'");
    // castView casts to the field's declared type, so printBtn, a TextView field, accepts the
    // print_btn view whether it is a plain TextView or a Button, since Button extends TextView.
    view = finder.findRequiredView(source, R.id.print_btn, "field 'printBtn'");
    target.printBtn = finder.castView(view, R.id.print_btn, "field 'printBtn'");
  }

  /**
   * Drops every reference set in bind so the activity stops holding its views. It does not touch
   * the views or require that bind succeeded.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.fromStoreNameTv = null;
    target.toStoreNameTv = null;
    target.goodsItemCountTv = null;
    target.goodsItemLv = null;
    target.remarksTv = null;
    target.orderNameTv = null;
    target.orderDateTv = null;
    target.revertNameTv = null;
    target.revertNameLl = null;
    target.revertDateTv = null;
    target.revertDateLl = null;
    target.revertedIv = null;
    target.revertBtn = null;
    target.printBtn = null;
  }
}
