/*
 * Attaches an activity's layout views to its fields and routes their clicks, in ButterKnife's
 * view-binder form. bind looks up each id in the given source, casts the view to the type of the
 * matching field and stores it in the target. For views that take clicks, bind also adds a
 * debouncing listener that passes the tapped view to the activity's single onViewClicked method.
 * unbind later sets each of those fields back to null. bind needs the layout holding these ids to
 * be in place first, and unbind belongs after the activity is done with the views.
 */
package com.example.torravel.goodsout.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

/**
 * The type parameter lets one binder serve the activity or a subclass of it. Every field is
 * written directly on the target from this class, so none of the bound fields can be private.
 */
public class GoodsOutOrderActivity440$$ViewBinder<T extends com.example.torravel.goodsout.order.GoodsOutOrderActivity440> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in a fixed order, and the first failure ends the call with an exception.
   * findRequiredView fails, naming the quoted field, when the id is missing from source. castView
   * fails when the view found cannot be cast to the field's type. So dropping or retyping any of
   * these ids in the layout fails here at bind time, not at the field's first use.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One holder is reused for each view that gets both a field and a click listener. Each
    // listener must be attached before the next lookup overwrites this variable.
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // DebouncingOnClickListener calls doClick only when a click has not just been handled. Further
    // taps are dropped until the main thread has run again, so a quick double tap on back reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, which is why the parameter is declared final.
        // The listener keeps that reference for as long as the view keeps the listener.
        target.onViewClicked(v);
      }
    });
    // Views bound without a listener use this single-expression form, since nothing else needs the
    // looked-up view. The quoted text is used only in the error raised if the lookup or cast
    // fails. The cast's result type comes from the field being assigned, so the field's declared
    // type is what the layout view must match.
    target.actionbarTitle = finder.castView(finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'"), R.id.actionbar_title, "field 'actionbarTitle'");
    // close_btn shares onViewClicked with back_btn and every other clickable view here. The view
    // passed in, for example its id, is the only thing that method has to tell the sources apart.
    view = finder.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = finder.castView(view, R.id.close_btn, "field 'closeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.actionBar = finder.castView(finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'"), R.id.action_bar, "field 'actionBar'");
    target.customeruser = finder.castView(finder.findRequiredView(source, R.id.customeruser, "field 'customeruser'"), R.id.customeruser, "field 'customeruser'");
    target.accountbalance = finder.castView(finder.findRequiredView(source, R.id.accountbalance, "field 'accountbalance'"), R.id.accountbalance, "field 'accountbalance'");
    target.customeruserview = finder.castView(finder.findRequiredView(source, R.id.customeruserview, "field 'customeruserview'"), R.id.customeruserview, "field 'customeruserview'");
    // customeruser and customeruserview above are bound as plain fields, so in this binder taps on
    // the customer area are routed only through this container.
    view = finder.findRequiredView(source, R.id.customeruser_ll, "field 'customeruserLl' and method 'onViewClicked'");
    target.customeruserLl = finder.castView(view, R.id.customeruser_ll, "field 'customeruserLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodsitemselect = finder.castView(finder.findRequiredView(source, R.id.goodsitemselect, "field 'goodsitemselect'"), R.id.goodsitemselect, "field 'goodsitemselect'");
    target.goodsitemselectview = finder.castView(finder.findRequiredView(source, R.id.goodsitemselectview, "field 'goodsitemselectview'"), R.id.goodsitemselectview, "field 'goodsitemselectview'");
    // In the same way, goods selection taps are taken on the goodsitemselect_ll container, not on
    // goodsitemselect or goodsitemselectview.
    view = finder.findRequiredView(source, R.id.goodsitemselect_ll, "field 'goodsitemselectLl' and method 'onViewClicked'");
    target.goodsitemselectLl = finder.castView(view, R.id.goodsitemselect_ll, "field 'goodsitemselectLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodsitemlistview = finder.castView(finder.findRequiredView(source, R.id.goodsitemlistview, "field 'goodsitemlistview'"), R.id.goodsitemlistview, "field 'goodsitemlistview'");
    target.goodsitemll = finder.castView(finder.findRequiredView(source, R.id.goodsitemll, "field 'goodsitemll'"), R.id.goodsitemll, "field 'goodsitemll'");
    target.totalAmount = finder.castView(finder.findRequiredView(source, R.id.totalAmount, "field 'totalAmount'"), R.id.totalAmount, "field 'totalAmount'");
    // add_goods_by_scan and add_goods both end up in onViewClicked, and only v shows which one
    // fired.
    view = finder.findRequiredView(source, R.id.add_goods_by_scan, "field 'addGoodsByScan' and method 'onViewClicked'");
    target.addGoodsByScan = finder.castView(view, R.id.add_goods_by_scan, "field 'addGoodsByScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add_goods, "field 'addGoods' and method 'onViewClicked'");
    target.addGoods = finder.castView(view, R.id.add_goods, "field 'addGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The offset-amount text, its toggle and its container are bound without listeners. Only
    // offsetAmount_ic and offsetToggleButton further down get click routing.
    target.offsetAmount = finder.castView(finder.findRequiredView(source, R.id.offsetAmount, "field 'offsetAmount'"), R.id.offsetAmount, "field 'offsetAmount'");
    target.offsetAmounttooglebtn = finder.castView(finder.findRequiredView(source, R.id.offsetAmounttooglebtn, "field 'offsetAmounttooglebtn'"), R.id.offsetAmounttooglebtn, "field 'offsetAmounttooglebtn'");
    target.offsetAmountll = finder.castView(finder.findRequiredView(source, R.id.offsetAmountll, "field 'offsetAmountll'"), R.id.offsetAmountll, "field 'offsetAmountll'");
    target.discountAmount = finder.castView(finder.findRequiredView(source, R.id.discountAmount, "field 'discountAmount'"), R.id.discountAmount, "field 'discountAmount'");
    target.integralTv = finder.castView(finder.findRequiredView(source, R.id.integral_tv, "field 'integralTv'"), R.id.integral_tv, "field 'integralTv'");
    // integral_et forwards its clicks to onViewClicked, while the nearby integral labels, toggle
    // and container below it are plain fields.
    view = finder.findRequiredView(source, R.id.integral_et, "field 'integralEt' and method 'onViewClicked'");
    target.integralEt = finder.castView(view, R.id.integral_et, "field 'integralEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.integralTv2 = finder.castView(finder.findRequiredView(source, R.id.integral_tv2, "field 'integralTv2'"), R.id.integral_tv2, "field 'integralTv2'");
    target.integralToogleBtn = finder.castView(finder.findRequiredView(source, R.id.integral_toogle_btn, "field 'integralToogleBtn'"), R.id.integral_toogle_btn, "field 'integralToogleBtn'");
    target.integralLl = finder.castView(finder.findRequiredView(source, R.id.integral_ll, "field 'integralLl'"), R.id.integral_ll, "field 'integralLl'");
    target.billAmountTv = finder.castView(finder.findRequiredView(source, R.id.bill_amount_tv, "field 'billAmountTv'"), R.id.bill_amount_tv, "field 'billAmountTv'");
    target.prepayNumTv = finder.castView(finder.findRequiredView(source, R.id.prepay_num_tv, "field 'prepayNumTv'"), R.id.prepay_num_tv, "field 'prepayNumTv'");
    target.prepayNumLl = finder.castView(finder.findRequiredView(source, R.id.prepay_num_ll, "field 'prepayNumLl'"), R.id.prepay_num_ll, "field 'prepayNumLl'");
    target.offsetAmountTv = finder.castView(finder.findRequiredView(source, R.id.offsetAmount_tv, "field 'offsetAmountTv'"), R.id.offsetAmount_tv, "field 'offsetAmountTv'");
    view = finder.findRequiredView(source, R.id.offsetAmount_ic, "field 'offsetAmountIc' and method 'onViewClicked'");
    target.offsetAmountIc = finder.castView(view, R.id.offsetAmount_ic, "field 'offsetAmountIc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lookups do not depend on each other. Their order only decides which missing id is
    // reported first when several are absent from the layout.
    target.offsetAmountBalance = finder.castView(finder.findRequiredView(source, R.id.offsetAmountBalance, "field 'offsetAmountBalance'"), R.id.offsetAmountBalance, "field 'offsetAmountBalance'");
    view = finder.findRequiredView(source, R.id.offsetToggleButton, "field 'offsetToggleButton' and method 'onViewClicked'");
    target.offsetToggleButton = finder.castView(view, R.id.offsetToggleButton, "field 'offsetToggleButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.amountbalancelayout = finder.castView(finder.findRequiredView(source, R.id.amountbalancelayout, "field 'amountbalancelayout'"), R.id.amountbalancelayout, "field 'amountbalancelayout'");
    target.topayAmount = finder.castView(finder.findRequiredView(source, R.id.topayAmount, "field 'topayAmount'"), R.id.topayAmount, "field 'topayAmount'");
    // billType_ic takes clicks, while billType_list and billType_ll after it are bound only as
    // fields.
    view = finder.findRequiredView(source, R.id.billType_ic, "field 'billTypeIc' and method 'onViewClicked'");
    target.billTypeIc = finder.castView(view, R.id.billType_ic, "field 'billTypeIc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.billTypeList = finder.castView(finder.findRequiredView(source, R.id.billType_list, "field 'billTypeList'"), R.id.billType_list, "field 'billTypeList'");
    target.billTypeLl = finder.castView(finder.findRequiredView(source, R.id.billType_ll, "field 'billTypeLl'"), R.id.billType_ll, "field 'billTypeLl'");
    // actualAmount is both a field and a click source, and its clicks pass through the same
    // debounce as the buttons.
    view = finder.findRequiredView(source, R.id.actualAmount, "field 'actualAmount' and method 'onViewClicked'");
    target.actualAmount = finder.castView(view, R.id.actualAmount, "field 'actualAmount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The change and credit amounts and their containers are only bound, so no click reaches the
    // activity from them through this binder.
    target.actualAmountll = finder.castView(finder.findRequiredView(source, R.id.actualAmountll, "field 'actualAmountll'"), R.id.actualAmountll, "field 'actualAmountll'");
    target.giveChangeAmount = finder.castView(finder.findRequiredView(source, R.id.giveChangeAmount, "field 'giveChangeAmount'"), R.id.giveChangeAmount, "field 'giveChangeAmount'");
    target.giveChangeAmountll = finder.castView(finder.findRequiredView(source, R.id.giveChangeAmountll, "field 'giveChangeAmountll'"), R.id.giveChangeAmountll, "field 'giveChangeAmountll'");
    target.creditAmount = finder.castView(finder.findRequiredView(source, R.id.creditAmount, "field 'creditAmount'"), R.id.creditAmount, "field 'creditAmount'");
    target.creditAmountll = finder.castView(finder.findRequiredView(source, R.id.creditAmountll, "field 'creditAmountll'"), R.id.creditAmountll, "field 'creditAmountll'");
    target.collectionRemindTv = finder.castView(finder.findRequiredView(source, R.id.collection_remind_tv, "field 'collectionRemindTv'"), R.id.collection_remind_tv, "field 'collectionRemindTv'");
    view = finder.findRequiredView(source, R.id.collection_remind_ic, "field 'collectionRemindIc' and method 'onViewClicked'");
    target.collectionRemindIc = finder.castView(view, R.id.collection_remind_ic, "field 'collectionRemindIc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both the reminder icon above and this reminder date text are clickable, and each passes
    // itself as v. collection_remind_tb and collection_remind_ll are bound as fields only.
    view = finder.findRequiredView(source, R.id.collection_remind_date_tv, "field 'collectionRemindDateTv' and method 'onViewClicked'");
    target.collectionRemindDateTv = finder.castView(view, R.id.collection_remind_date_tv, "field 'collectionRemindDateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.collectionRemindTb = finder.castView(finder.findRequiredView(source, R.id.collection_remind_tb, "field 'collectionRemindTb'"), R.id.collection_remind_tb, "field 'collectionRemindTb'");
    target.collectionRemindLl = finder.castView(finder.findRequiredView(source, R.id.collection_remind_ll, "field 'collectionRemindLl'"), R.id.collection_remind_ll, "field 'collectionRemindLl'");
    // None of the description views, including its toggle button, gets a listener here.
    target.descriptionTv = finder.castView(finder.findRequiredView(source, R.id.description_tv, "field 'descriptionTv'"), R.id.description_tv, "field 'descriptionTv'");
    target.descriptionTv2 = finder.castView(finder.findRequiredView(source, R.id.description_tv2, "field 'descriptionTv2'"), R.id.description_tv2, "field 'descriptionTv2'");
    target.descriptionToogleBtn = finder.castView(finder.findRequiredView(source, R.id.description_toogle_btn, "field 'descriptionToogleBtn'"), R.id.description_toogle_btn, "field 'descriptionToogleBtn'");
    target.description = finder.castView(finder.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'");
    // sendtogglebtn and printtogglebtn get click listeners, unlike the integral and description
    // toggle buttons bound earlier.
    view = finder.findRequiredView(source, R.id.sendtogglebtn, "field 'sendtogglebtn' and method 'onViewClicked'");
    target.sendtogglebtn = finder.castView(view, R.id.sendtogglebtn, "field 'sendtogglebtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sendSmsLayout = finder.castView(finder.findRequiredView(source, R.id.send_sms_layout, "field 'sendSmsLayout'"), R.id.send_sms_layout, "field 'sendSmsLayout'");
    view = finder.findRequiredView(source, R.id.printtogglebtn, "field 'printtogglebtn' and method 'onViewClicked'");
    target.printtogglebtn = finder.castView(view, R.id.printtogglebtn, "field 'printtogglebtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The printer warning row takes clicks as a whole container.
    view = finder.findRequiredView(source, R.id.printer_connect_warning_rl, "field 'printerConnectWarningRl' and method 'onViewClicked'");
    target.printerConnectWarningRl = finder.castView(view, R.id.printer_connect_warning_rl, "field 'printerConnectWarningRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bill date takes clicks on both its text and its icon. Each forwards the view that was
    // tapped, so onViewClicked sees two different views here.
    view = finder.findRequiredView(source, R.id.out_order_bill_date_tv, "field 'outOrderBillDateTv' and method 'onViewClicked'");
    target.outOrderBillDateTv = finder.castView(view, R.id.out_order_bill_date_tv, "field 'outOrderBillDateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.out_order_bill_date_iv, "field 'outOrderBillDateIv' and method 'onViewClicked'");
    target.outOrderBillDateIv = finder.castView(view, R.id.out_order_bill_date_iv, "field 'outOrderBillDateIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // scrollView is bound only as a field.
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.link_to_receipt_btn, "field 'linkToReceiptBtn' and method 'onViewClicked'");
    target.linkToReceiptBtn = finder.castView(view, R.id.link_to_receipt_btn, "field 'linkToReceiptBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // goodsitemsave forwards its clicks to onViewClicked like the other clickable views.
    view = finder.findRequiredView(source, R.id.goodsitemsave, "field 'goodsitemsave' and method 'onViewClicked'");
    target.goodsitemsave = finder.castView(view, R.id.goodsitemsave, "field 'goodsitemsave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // goodsitemsaveandadd is the last lookup. Unlike goodsitemsave it gets no listener, so a tap
    // on it does not reach onViewClicked through this binder. unbind still clears it.
    target.goodsitemsaveandadd = finder.castView(finder.findRequiredView(source, R.id.goodsitemsaveandadd, "field 'goodsitemsaveandadd'"), R.id.goodsitemsaveandadd, "field 'goodsitemsaveandadd'");
  }

  /**
   * Sets each field that bind filled to null, in the same order as bind. The click listeners are
   * not removed: they stay on the views and still hold target. After this call, any read of these
   * fields in the activity returns null.
   */
  @Override
  public void unbind(T target) {
    // Each field added to bind needs a matching null assignment here, or the activity keeps a
    // reference to that view after unbind.
    target.backBtn = null;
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
    target.offsetAmount = null;
    target.offsetAmounttooglebtn = null;
    target.offsetAmountll = null;
    target.discountAmount = null;
    target.integralTv = null;
    target.integralEt = null;
    target.integralTv2 = null;
    target.integralToogleBtn = null;
    target.integralLl = null;
    target.billAmountTv = null;
    target.prepayNumTv = null;
    target.prepayNumLl = null;
    target.offsetAmountTv = null;
    target.offsetAmountIc = null;
    target.offsetAmountBalance = null;
    target.offsetToggleButton = null;
    target.amountbalancelayout = null;
    target.topayAmount = null;
    target.billTypeIc = null;
    target.billTypeList = null;
    target.billTypeLl = null;
    target.actualAmount = null;
    target.actualAmountll = null;
    target.giveChangeAmount = null;
    target.giveChangeAmountll = null;
    target.creditAmount = null;
    target.creditAmountll = null;
    target.collectionRemindTv = null;
    target.collectionRemindIc = null;
    target.collectionRemindDateTv = null;
    target.collectionRemindTb = null;
    target.collectionRemindLl = null;
    target.descriptionTv = null;
    target.descriptionTv2 = null;
    target.descriptionToogleBtn = null;
    target.description = null;
    target.sendtogglebtn = null;
    target.sendSmsLayout = null;
    target.printtogglebtn = null;
    target.printerConnectWarningRl = null;
    target.outOrderBillDateTv = null;
    target.outOrderBillDateIv = null;
    target.scrollView = null;
    target.linkToReceiptBtn = null;
    target.goodsitemsave = null;
    // This is the last field cleared. Nothing after it detaches the listeners that bind installed.
    target.goodsitemsaveandadd = null;
  }
}
