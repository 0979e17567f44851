/*
 * Attaches the views of the presell screen's layout to the matching fields of a PresellActivity,
 * and routes clicks on two of those views to the activity. bind looks up each view in source by
 * id, casts it to the field's type and stores it in target. Only the bill date text and the bill
 * date icon get a click listener, and both lead to target.onClick. unbind clears every field that
 * bind set, so bind must run before the activity reads any of these fields, and after unbind those
 * fields are null.
 */
package com.example.kingnew.presell;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;
import com.example.torravel.myview.ClearableEditText;

/**
 * The binder works by plain field assignment, so every target field must be reachable from this
 * package and declared with a type the found view can be cast to. T lets the same binder serve
 * PresellActivity or any subclass of it.
 */
public class PresellActivity$$ViewBinder<T extends PresellActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Binding runs top to bottom. The first missing id or wrong view type stops it with an exception
   * whose message includes the quoted field description. Fields assigned before that point stay
   * set.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails when the id is absent from source. castView then checks the view
    // against the field's declared type. Both calls get the same id and description, so either
    // failure names this field.
    target.idBtnback = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'"), R.id.id_btnback, "field 'idBtnback'"));
    target.actionbarTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'"), R.id.actionbar_title, "field 'actionbarTitle'"));
    target.closeBtn = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.close_btn, "field 'closeBtn'"), R.id.close_btn, "field 'closeBtn'"));
    target.actionBar = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'"), R.id.action_bar, "field 'actionBar'"));
    target.customeruser = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.customeruser, "field 'customeruser'"), R.id.customeruser, "field 'customeruser'"));
    target.accountbalance = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.accountbalance, "field 'accountbalance'"), R.id.accountbalance, "field 'accountbalance'"));
    target.customeruserview = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.customeruserview, "field 'customeruserview'"), R.id.customeruserview, "field 'customeruserview'"));
    target.customeruserLl = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.customeruser_ll, "field 'customeruserLl'"), R.id.customeruser_ll, "field 'customeruserLl'"));
    target.goodsitemselect = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.goodsitemselect, "field 'goodsitemselect'"), R.id.goodsitemselect, "field 'goodsitemselect'"));
    target.goodsitemselectview = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.goodsitemselectview, "field 'goodsitemselectview'"), R.id.goodsitemselectview, "field 'goodsitemselectview'"));
    target.goodsitemselectLl = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.goodsitemselect_ll, "field 'goodsitemselectLl'"), R.id.goodsitemselect_ll, "field 'goodsitemselectLl'"));
    target.goodsitemlistview = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.goodsitemlistview, "field 'goodsitemlistview'"), R.id.goodsitemlistview, "field 'goodsitemlistview'"));
    target.goodsitemll = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.goodsitemll, "field 'goodsitemll'"), R.id.goodsitemll, "field 'goodsitemll'"));
    target.totalAmount = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.totalAmount, "field 'totalAmount'"), R.id.totalAmount, "field 'totalAmount'"));
    target.addGoodsByScan = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.add_goods_by_scan, "field 'addGoodsByScan'"), R.id.add_goods_by_scan, "field 'addGoodsByScan'"));
    target.addGoods = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.add_goods, "field 'addGoods'"), R.id.add_goods, "field 'addGoods'"));
    // The discount, down payment and description inputs are cast to ClearableEditText. The layout
    // must declare that custom view at these ids; a plain EditText there would fail the cast.
    target.discountAmount = ((ClearableEditText)finder.castView((View)finder.findRequiredView(source, R.id.discountAmount, "field 'discountAmount'"), R.id.discountAmount, "field 'discountAmount'"));
    target.billAmount = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.billAmount, "field 'billAmount'"), R.id.billAmount, "field 'billAmount'"));
    target.amountPayableTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.amount_payable_tv, "field 'amountPayableTv'"), R.id.amount_payable_tv, "field 'amountPayableTv'"));
    target.downPaymentTv = ((ClearableEditText)finder.castView((View)finder.findRequiredView(source, R.id.down_payment_tv, "field 'downPaymentTv'"), R.id.down_payment_tv, "field 'downPaymentTv'"));
    target.finalPaymentTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.final_payment_tv, "field 'finalPaymentTv'"), R.id.final_payment_tv, "field 'finalPaymentTv'"));
    target.descriptionTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.description_tv, "field 'descriptionTv'"), R.id.description_tv, "field 'descriptionTv'"));
    target.descriptionTv2 = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.description_tv2, "field 'descriptionTv2'"), R.id.description_tv2, "field 'descriptionTv2'"));
    target.descriptionToogleBtn = ((ToggleButton)finder.castView((View)finder.findRequiredView(source, R.id.description_toogle_btn, "field 'descriptionToogleBtn'"), R.id.description_toogle_btn, "field 'descriptionToogleBtn'"));
    target.description = ((ClearableEditText)finder.castView((View)finder.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'"));
    target.printtogglebtn = ((ToggleButton)finder.castView((View)finder.findRequiredView(source, R.id.printtogglebtn, "field 'printtogglebtn'"), R.id.printtogglebtn, "field 'printtogglebtn'"));
    target.printerConnectWarningRl = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.printer_connect_warning_rl, "field 'printerConnectWarningRl'"), R.id.printer_connect_warning_rl, "field 'printerConnectWarningRl'"));
    target.outorderpeople = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.outorderpeople, "field 'outorderpeople'"), R.id.outorderpeople, "field 'outorderpeople'"));
    // A view that also gets a click handler is first kept in a local, because it is needed twice:
    // once for the field and once for setOnClickListener. Its description names the method too, so
    // a missing id reports both bindings.
    View view = (View)finder.findRequiredView(source, R.id.out_order_bill_date_tv, "field 'outOrderBillDateTv' and method 'onClick'");
    target.outOrderBillDateTv = ((TextView)finder.castView(view, R.id.out_order_bill_date_tv, "field 'outOrderBillDateTv'"));
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // in its short lock-out. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        // The clicked view is passed straight through. onClick receives either the date text or
        // the date icon and can tell them apart by its id.
        target.onClick(clicked);
      }
    });
    // The same local is reused for the date icon. It is bound the same way and routed to the same
    // onClick as the date text.
    view = (View)finder.findRequiredView(source, R.id.out_order_bill_date_iv, "field 'outOrderBillDateIv' and method 'onClick'");
    target.outOrderBillDateIv = ((ImageView)finder.castView(view, R.id.out_order_bill_date_iv, "field 'outOrderBillDateIv'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    // The remaining views, including the receipt link and the two save buttons, only get fields.
    // This binder attaches no listener to them.
    target.scrollView = ((ScrollView)finder.castView((View)finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'"));
    target.linkToReceiptBtn = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.link_to_receipt_btn, "field 'linkToReceiptBtn'"), R.id.link_to_receipt_btn, "field 'linkToReceiptBtn'"));
    target.goodsitemsave = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.goodsitemsave, "field 'goodsitemsave'"), R.id.goodsitemsave, "field 'goodsitemsave'"));
    target.goodsitemsaveandadd = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.goodsitemsaveandadd, "field 'goodsitemsaveandadd'"), R.id.goodsitemsaveandadd, "field 'goodsitemsaveandadd'"));
  }
  
  /**
   * Clears the same fields bind set, in the same order, so the activity stops holding the views.
   * The listeners on the two date views are not removed: they stay on those views and still point
   * at target.
   */
  public void unbind(T target)
  {
    target.idBtnback = null;
    target.actionbarTitle = null;
    target.closeBtn = null;
    target.actionBar = null;
    target.customeruser = null;
    target.accountbalance = null;
    target.customeruserview = null;
    target.customeruserLl = null;
    target.goodsitemselect = null;
    target.goodsitemselectview = null;
    target.goodsitemselectLl = null;
    target.goodsitemlistview = null;
    target.goodsitemll = null;
    target.totalAmount = null;
    target.addGoodsByScan = null;
    target.addGoods = null;
    target.discountAmount = null;
    target.billAmount = null;
    target.amountPayableTv = null;
    target.downPaymentTv = null;
    target.finalPaymentTv = null;
    target.descriptionTv = null;
    target.descriptionTv2 = null;
    target.descriptionToogleBtn = null;
    target.description = null;
    target.printtogglebtn = null;
    target.printerConnectWarningRl = null;
    target.outorderpeople = null;
    target.outOrderBillDateTv = null;
    target.outOrderBillDateIv = null;
    target.scrollView = null;
    target.linkToReceiptBtn = null;
    target.goodsitemsave = null;
    target.goodsitemsaveandadd = null;
  }
}
