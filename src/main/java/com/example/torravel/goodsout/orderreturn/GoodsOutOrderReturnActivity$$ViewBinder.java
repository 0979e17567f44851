/*
 * Butter Knife binder for GoodsOutOrderReturnActivity: bind finds each required view by id in
 * source, casts it to the field's type and stores it on target, and unbind sets those same fields
 * back to null. Only the two bill-date views also get click listeners, both forwarding to
 * target.onClick through DebouncingOnClickListener. bind has to run before the activity reads any
 * of these fields, and after unbind every one of them is null.
 */
package com.example.torravel.goodsout.orderreturn;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;
import com.example.torravel.util.refresh.CustomExpandableListView;

/**
 * The bound on T lets this binder fill the same fields on any GoodsOutOrderReturnActivity
 * subclass.
 */
public class GoodsOutOrderReturnActivity$$ViewBinder<T extends GoodsOutOrderReturnActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object views are looked up in; findRequiredView throws with the quoted
   * description when an id is absent, so a layout missing any of these ids fails here rather than
   * on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the views that need both a field and a click listener.
    View view;
    // The explicit cast plus castView makes a wrong widget type in the layout fail with a message
    // naming the field.
    target.printtogglebtn = finder.castView((ToggleButton) finder.findRequiredView(source, R.id.printtogglebtn, "field 'printtogglebtn'"), R.id.printtogglebtn, "field 'printtogglebtn'");
    target.billTypeList = finder.castView((RecyclerView) finder.findRequiredView(source, R.id.billType_list, "field 'billTypeList'"), R.id.billType_list, "field 'billTypeList'");
    target.topayAmountLl = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.topay_amount_ll, "field 'topayAmountLl'"), R.id.topay_amount_ll, "field 'topayAmountLl'");
    target.billTypeLl = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.billType_ll, "field 'billTypeLl'"), R.id.billType_ll, "field 'billTypeLl'");
    target.offsetAmount1Tv = finder.castView((TextView) finder.findRequiredView(source, R.id.offsetAmount_1tv, "field 'offsetAmount1Tv'"), R.id.offsetAmount_1tv, "field 'offsetAmount1Tv'");
    // The description names the method too, so a missing view reports that onClick could not be
    // bound either.
    view = finder.findRequiredView(source, R.id.out_order_bill_date_tv, "field 'outOrderBillDateTv' and method 'onClick'");
    target.outOrderBillDateTv = finder.castView(view, R.id.out_order_bill_date_tv, "field 'outOrderBillDateTv'");
    // DebouncingOnClickListener ignores further clicks on any debouncing listener until its posted
    // re-enable runs, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same handler as the date text, so target.onClick has to tell the two apart by view id.
    view = finder.findRequiredView(source, R.id.out_order_bill_date_iv, "field 'outOrderBillDateIv' and method 'onClick'");
    // No explicit cast here; castView takes its result type from the field being assigned.
    target.outOrderBillDateIv = finder.castView(view, R.id.out_order_bill_date_iv, "field 'outOrderBillDateIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.orderpoeple = finder.castView((TextView) finder.findRequiredView(source, R.id.orderpoeple, "field 'orderpoeple'"), R.id.orderpoeple, "field 'orderpoeple'");
    target.ordertime = finder.castView((TextView) finder.findRequiredView(source, R.id.ordertime, "field 'ordertime'"), R.id.ordertime, "field 'ordertime'");
    target.goodsOutOrderNameTV = finder.castView((TextView) finder.findRequiredView(source, R.id.goodsoutordername, "field 'goodsOutOrderNameTV'"), R.id.goodsoutordername, "field 'goodsOutOrderNameTV'");
    target.totalAmountTV = finder.castView((TextView) finder.findRequiredView(source, R.id.totalAmount, "field 'totalAmountTV'"), R.id.totalAmount, "field 'totalAmountTV'");
    // Bound as an EditText even though the field name ends in Tv.
    target.totalPointTv = finder.castView((EditText) finder.findRequiredView(source, R.id.total_point_tv, "field 'totalPointTv'"), R.id.total_point_tv, "field 'totalPointTv'");
    target.totalPointLl = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.total_point_ll, "field 'totalPointLl'"), R.id.total_point_ll, "field 'totalPointLl'");
    // Also an EditText despite the TV suffix.
    target.descriptionTV = finder.castView((EditText) finder.findRequiredView(source, R.id.description, "field 'descriptionTV'"), R.id.description, "field 'descriptionTV'");
    target.goodsoutorderll = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.goodsoutorderll, "field 'goodsoutorderll'"), R.id.goodsoutorderll, "field 'goodsoutorderll'");
    target.goodsOutOrderReturnBtn = finder.castView((Button) finder.findRequiredView(source, R.id.goodsoutorderreturnbtn, "field 'goodsOutOrderReturnBtn'"), R.id.goodsoutorderreturnbtn, "field 'goodsOutOrderReturnBtn'");
    target.goodsOutAccountTV = finder.castView((TextView) finder.findRequiredView(source, R.id.goodsOutAccount, "field 'goodsOutAccountTV'"), R.id.goodsOutAccount, "field 'goodsOutAccountTV'");
    target.offsetLayout = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.offsetlayout, "field 'offsetLayout'"), R.id.offsetlayout, "field 'offsetLayout'");
    target.topayAmountTv = finder.castView((TextView) finder.findRequiredView(source, R.id.topay_amount_tv, "field 'topayAmountTv'"), R.id.topay_amount_tv, "field 'topayAmountTv'");
    target.offsetAmountTV = finder.castView((TextView) finder.findRequiredView(source, R.id.offsetAmountBalance, "field 'offsetAmountTV'"), R.id.offsetAmountBalance, "field 'offsetAmountTV'");
    target.offsetToggleBtn = finder.castView((ToggleButton) finder.findRequiredView(source, R.id.offset_tb, "field 'offsetToggleBtn'"), R.id.offset_tb, "field 'offsetToggleBtn'");
    target.backBtn = finder.castView((Button) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");
    target.closeBtn = finder.castView((Button) finder.findRequiredView(source, R.id.close_btn, "field 'closeBtn'"), R.id.close_btn, "field 'closeBtn'");
    // A Space widget, kept as a field so the activity can reach it directly.
    target.offsetSpace = finder.castView((Space) finder.findRequiredView(source, R.id.offset_space, "field 'offsetSpace'"), R.id.offset_space, "field 'offsetSpace'");
    target.discountTv = finder.castView((TextView) finder.findRequiredView(source, R.id.discount_tv, "field 'discountTv'"), R.id.discount_tv, "field 'discountTv'");
    target.printerConnectWarningRl = finder.castView((RelativeLayout) finder.findRequiredView(source, R.id.printer_connect_warning_rl, "field 'printerConnectWarningRl'"), R.id.printer_connect_warning_rl, "field 'printerConnectWarningRl'");
    target.goodsRv = finder.castView((RecyclerView) finder.findRequiredView(source, R.id.goods_rv, "field 'goodsRv'"), R.id.goods_rv, "field 'goodsRv'");
    // A project list type; the layout must use this exact class or castView fails.
    target.expandableLv = finder.castView((CustomExpandableListView) finder.findRequiredView(source, R.id.expand_lv, "field 'expandableLv'"), R.id.expand_lv, "field 'expandableLv'");
  }

  /**
   * Nulls exactly the fields bind set; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.printtogglebtn = null;
    target.billTypeList = null;
    target.topayAmountLl = null;
    target.billTypeLl = null;
    target.offsetAmount1Tv = null;
    target.outOrderBillDateTv = null;
    target.outOrderBillDateIv = null;
    target.orderpoeple = null;
    target.ordertime = null;
    target.goodsOutOrderNameTV = null;
    target.totalAmountTV = null;
    target.totalPointTv = null;
    target.totalPointLl = null;
    target.descriptionTV = null;
    target.goodsoutorderll = null;
    target.goodsOutOrderReturnBtn = null;
    target.goodsOutAccountTV = null;
    target.offsetLayout = null;
    target.topayAmountTv = null;
    target.offsetAmountTV = null;
    target.offsetToggleBtn = null;
    target.backBtn = null;
    target.closeBtn = null;
    target.offsetSpace = null;
    target.discountTv = null;
    target.printerConnectWarningRl = null;
    target.goodsRv = null;
    target.expandableLv = null;
  }
}
