/*
 * Connects the views of a GoodsoutorderActivity layout to the activity's fields and wires two of
 * them to its click handler. bind runs top to bottom, and each step looks up one view by resource
 * id. It casts the view to the type of the field that receives it, then stores it. Two date views
 * also get a click listener that forwards to target.onClick. unbind later sets every field that
 * bind assigned back to null, so bind must come first and the activity must not read those fields
 * after unbind.
 */
package com.example.torravel.goodsout.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Implements ButterKnife's ViewBinder contract, with one bind and one matching unbind. The bound T
 * may be GoodsoutorderActivity or a subclass of it. The binder writes target's fields directly, so
 * each field it touches must be visible from this package.
 */
public class GoodsoutorderActivity$$ViewBinder<T extends GoodsoutorderActivity> implements butterknife.ButterKnife.ViewBinder<T> {


    /**
     * bind is called with the finder and source that ButterKnife chose. The finder decides how
     * source is searched, so for an activity the content view must already be set before bind runs
     * or the first lookup fails.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The one local is reused for every lookup, so it only ever holds the most recent view.
        // The listener code below relies on it still pointing at the view just found.
        View view;
        // findRequiredView does not return null. If the id is absent from source, it throws
        // IllegalStateException, and the message includes the quoted description string. If the
        // layout lacks back_btn, bind stops here and no field is assigned at all.
        view = finder.findRequiredView(source, com.example.torravel.R.id.back_btn, "field 'backBtn'");
        // castView casts to whatever type the receiving field declares. If the layout holds a
        // different widget class under this id, it throws IllegalStateException naming backBtn
        // rather than a bare ClassCastException.
        target.backBtn = finder.castView(view, com.example.torravel.R.id.back_btn, "field 'backBtn'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.close_btn, "field 'closeBtn'");
        target.closeBtn = finder.castView(view, com.example.torravel.R.id.close_btn, "field 'closeBtn'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.customeruser, "field 'customeruserTv'");
        target.customeruserTv = finder.castView(view, com.example.torravel.R.id.customeruser, "field 'customeruserTv'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.accountbalance, "field 'mAccountBalance'");
        target.mAccountBalance = finder.castView(view, com.example.torravel.R.id.accountbalance, "field 'mAccountBalance'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.customeruserview, "field 'customeruserview'");
        target.customeruserview = finder.castView(view, com.example.torravel.R.id.customeruserview, "field 'customeruserview'");
        // customerEmptyView is stored straight from the lookup with no castView call. This
        // compiles only because the field's type accepts a plain View, so no type check against
        // the layout happens for it.
        view = (View) finder.findRequiredView(source, com.example.torravel.R.id.customer_empty_view, "field 'customerEmptyView'");
        target.customerEmptyView = view;
        // Because the steps run in order, a failure partway through leaves a partly bound target.
        // For example, if customeruser_ll is missing, the six fields above are already set while
        // mcustomerll and everything after it are untouched.
        view = finder.findRequiredView(source, com.example.torravel.R.id.customeruser_ll, "field 'mcustomerll'");
        target.mcustomerll = finder.castView(view, com.example.torravel.R.id.customeruser_ll, "field 'mcustomerll'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.goodsitemselect, "field 'goodsitemselectTv'");
        target.goodsitemselectTv = finder.castView(view, com.example.torravel.R.id.goodsitemselect, "field 'goodsitemselectTv'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.goodsitemselectview, "field 'goodsitemselectview'");
        target.goodsitemselectview = finder.castView(view, com.example.torravel.R.id.goodsitemselectview, "field 'goodsitemselectview'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.goodsitemselect_ll, "field 'mgoodsSelectll'");
        target.mgoodsSelectll = finder.castView(view, com.example.torravel.R.id.goodsitemselect_ll, "field 'mgoodsSelectll'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.goodsitemlistview, "field 'goodsitemlistview'");
        target.goodsitemlistview = finder.castView(view, com.example.torravel.R.id.goodsitemlistview, "field 'goodsitemlistview'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.goodsitemll, "field 'goodsitemll'");
        target.goodsitemll = finder.castView(view, com.example.torravel.R.id.goodsitemll, "field 'goodsitemll'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.totalAmount, "field 'totalAmount'");
        target.totalAmount = finder.castView(view, com.example.torravel.R.id.totalAmount, "field 'totalAmount'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.add_goods_by_scan, "field 'addGoodsByScan'");
        target.addGoodsByScan = finder.castView(view, com.example.torravel.R.id.add_goods_by_scan, "field 'addGoodsByScan'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.add_goods, "field 'addGoods'");
        // addGoods, like customerEmptyView, is typed so that a plain View fits. It is assigned
        // without a cast, and any widget class found under add_goods is accepted.
        target.addGoods = view;
        view = finder.findRequiredView(source, com.example.torravel.R.id.offsetAmount, "field 'offsetAmount'");
        target.offsetAmount = finder.castView(view, com.example.torravel.R.id.offsetAmount, "field 'offsetAmount'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.sendtogglebtn, "field 'sendtogglebtn'");
        target.sendtogglebtn = finder.castView(view, com.example.torravel.R.id.sendtogglebtn, "field 'sendtogglebtn'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.send_sms_layout, "field 'sendSMSLayout'");
        target.sendSMSLayout = finder.castView(view, com.example.torravel.R.id.send_sms_layout, "field 'sendSMSLayout'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.billType_list, "field 'billTypeList'");
        target.billTypeList = finder.castView(view, com.example.torravel.R.id.billType_list, "field 'billTypeList'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.billType_ic, "field 'billTypeIc'");
        target.billTypeIc = finder.castView(view, com.example.torravel.R.id.billType_ic, "field 'billTypeIc'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.offsetAmount_ic, "field 'offsetAmountIc'");
        target.offsetAmountIc = finder.castView(view, com.example.torravel.R.id.offsetAmount_ic, "field 'offsetAmountIc'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.billType_ll, "field 'billTypeLl'");
        target.billTypeLl = finder.castView(view, com.example.torravel.R.id.billType_ll, "field 'billTypeLl'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.offsetAmount_tv, "field 'offsetAmountTv'");
        target.offsetAmountTv = finder.castView(view, com.example.torravel.R.id.offsetAmount_tv, "field 'offsetAmountTv'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.offsetAmounttooglebtn, "field 'offsetAmounttooglebtn'");
        target.offsetAmounttooglebtn = finder.castView(view, com.example.torravel.R.id.offsetAmounttooglebtn, "field 'offsetAmounttooglebtn'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.offsetAmountll, "field 'offsetAmountll'");
        target.offsetAmountll = finder.castView(view, com.example.torravel.R.id.offsetAmountll, "field 'offsetAmountll'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.discountAmount, "field 'discountAmountEt'");
        target.discountAmountEt = finder.castView(view, com.example.torravel.R.id.discountAmount, "field 'discountAmountEt'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.bill_amount_tv, "field 'billAmountTv'");
        target.billAmountTv = finder.castView(view, com.example.torravel.R.id.bill_amount_tv, "field 'billAmountTv'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.offsetAmountBalance, "field 'offsetAmountBalance'");
        target.offsetAmountBalance = finder.castView(view, com.example.torravel.R.id.offsetAmountBalance, "field 'offsetAmountBalance'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.offsetToggleButton, "field 'offsetToggleButton'");
        target.offsetToggleButton = finder.castView(view, com.example.torravel.R.id.offsetToggleButton, "field 'offsetToggleButton'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.amountbalancelayout, "field 'mAmountBalanceLayout'");
        target.mAmountBalanceLayout = finder.castView(view, com.example.torravel.R.id.amountbalancelayout, "field 'mAmountBalanceLayout'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.topayAmount, "field 'topayAmount'");
        target.topayAmount = finder.castView(view, com.example.torravel.R.id.topayAmount, "field 'topayAmount'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.actualAmount, "field 'actualAmountEt'");
        target.actualAmountEt = finder.castView(view, com.example.torravel.R.id.actualAmount, "field 'actualAmountEt'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.actualAmountll, "field 'actualAmountll'");
        target.actualAmountll = finder.castView(view, com.example.torravel.R.id.actualAmountll, "field 'actualAmountll'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.giveChangeAmount, "field 'giveChangeAmountTv'");
        target.giveChangeAmountTv = finder.castView(view, com.example.torravel.R.id.giveChangeAmount, "field 'giveChangeAmountTv'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.giveChangeAmountll, "field 'giveChangeAmountll'");
        target.giveChangeAmountll = finder.castView(view, com.example.torravel.R.id.giveChangeAmountll, "field 'giveChangeAmountll'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.creditAmount, "field 'creditAmountTv'");
        target.creditAmountTv = finder.castView(view, com.example.torravel.R.id.creditAmount, "field 'creditAmountTv'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.creditAmountll, "field 'creditAmountll'");
        target.creditAmountll = finder.castView(view, com.example.torravel.R.id.creditAmountll, "field 'creditAmountll'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.description, "field 'descriptionEt'");
        target.descriptionEt = finder.castView(view, com.example.torravel.R.id.description, "field 'descriptionEt'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.printtogglebtn, "field 'printtogglebtn'");
        target.printtogglebtn = finder.castView(view, com.example.torravel.R.id.printtogglebtn, "field 'printtogglebtn'");

        // The description names both the field and the method, so a missing out_order_bill_date_tv
        // produces an error that points at the click binding as well as the field.
        view = finder.findRequiredView(source, com.example.torravel.R.id.out_order_bill_date_tv, "field 'outOrderBillDateTv' and method 'onClick'");
        // The cast description mentions only the field because the cast affects only the stored
        // reference. The listener below is attached to the uncast view.
        target.outOrderBillDateTv = finder.castView(view, com.example.torravel.R.id.out_order_bill_date_tv, "field 'outOrderBillDateTv'");
        // DebouncingOnClickListener drops extra clicks that arrive before its re-enable runs on
        // the main thread, so a fast double tap reaches doClick once. The anonymous listener keeps
        // a reference to target for as long as the view holds the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both date views forward to the same target.onClick and pass the clicked view.
                // The activity therefore has to tell the two apart by the view it receives, for
                // example by its id.
                target.onClick(clicked);
            }
        });
        // This repeats the text-view wiring for the matching image view. Tapping either the date
        // text or its icon reaches the same handler.
        view = finder.findRequiredView(source, com.example.torravel.R.id.out_order_bill_date_iv, "field 'outOrderBillDateIv' and method 'onClick'");
        target.outOrderBillDateIv = finder.castView(view, com.example.torravel.R.id.out_order_bill_date_iv, "field 'outOrderBillDateIv'");
        // A separate listener instance per view is needed because each setOnClickListener call
        // replaces any earlier listener on that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // From here on, no more listeners are attached. The remaining steps are plain lookup, cast
        // and store, with the same failure rules as above.
        view = finder.findRequiredView(source, com.example.torravel.R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, com.example.torravel.R.id.scroll_view, "field 'scrollView'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.link_to_receipt_btn, "field 'linkToReceiptBtn'");
        target.linkToReceiptBtn = finder.castView(view, com.example.torravel.R.id.link_to_receipt_btn, "field 'linkToReceiptBtn'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.goodsitemsave, "field 'goodsitemsaveBtn'");
        target.goodsitemsaveBtn = finder.castView(view, com.example.torravel.R.id.goodsitemsave, "field 'goodsitemsaveBtn'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.goodsitemsaveandadd, "field 'goodsitemsaveandaddBtn'");
        target.goodsitemsaveandaddBtn = finder.castView(view, com.example.torravel.R.id.goodsitemsaveandadd, "field 'goodsitemsaveandaddBtn'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.collection_remind_tv, "field 'collectionRemindTv'");
        target.collectionRemindTv = finder.castView(view, com.example.torravel.R.id.collection_remind_tv, "field 'collectionRemindTv'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.collection_remind_ic, "field 'collectionRemindIc'");
        target.collectionRemindIc = finder.castView(view, com.example.torravel.R.id.collection_remind_ic, "field 'collectionRemindIc'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.collection_remind_date_tv, "field 'collectionRemindDateTv'");
        target.collectionRemindDateTv = finder.castView(view, com.example.torravel.R.id.collection_remind_date_tv, "field 'collectionRemindDateTv'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.collection_remind_tb, "field 'collectionRemindTb'");
        target.collectionRemindTb = finder.castView(view, com.example.torravel.R.id.collection_remind_tb, "field 'collectionRemindTb'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.collection_remind_ll, "field 'collectionRemindLl'");
        target.collectionRemindLl = finder.castView(view, com.example.torravel.R.id.collection_remind_ll, "field 'collectionRemindLl'");
        // actionbar_title and action_bar are looked up in the same source as the rest, so they
        // must be part of the hierarchy that source searches, not only a separate window
        // decoration.
        view = finder.findRequiredView(source, com.example.torravel.R.id.actionbar_title, "field 'titleTv'");
        target.titleTv = finder.castView(view, com.example.torravel.R.id.actionbar_title, "field 'titleTv'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.action_bar, "field 'actionBar'");
        target.actionBar = finder.castView(view, com.example.torravel.R.id.action_bar, "field 'actionBar'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.integral_et, "field 'integralEt'");
        target.integralEt = finder.castView(view, com.example.torravel.R.id.integral_et, "field 'integralEt'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.integral_toogle_btn, "field 'integralToogleBtn'");
        target.integralToogleBtn = finder.castView(view, com.example.torravel.R.id.integral_toogle_btn, "field 'integralToogleBtn'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.integral_ll, "field 'integralLl'");
        target.integralLl = finder.castView(view, com.example.torravel.R.id.integral_ll, "field 'integralLl'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.description_toogle_btn, "field 'descriptionToogleBtn'");
        target.descriptionToogleBtn = finder.castView(view, com.example.torravel.R.id.description_toogle_btn, "field 'descriptionToogleBtn'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.integral_tv, "field 'integralTv'");
        target.integralTv = finder.castView(view, com.example.torravel.R.id.integral_tv, "field 'integralTv'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.integral_tv2, "field 'integralTv2'");
        target.integralTv2 = finder.castView(view, com.example.torravel.R.id.integral_tv2, "field 'integralTv2'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.description_tv, "field 'descriptionTv'");
        target.descriptionTv = finder.castView(view, com.example.torravel.R.id.description_tv, "field 'descriptionTv'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.description_tv2, "field 'descriptionTv2'");
        target.descriptionTv2 = finder.castView(view, com.example.torravel.R.id.description_tv2, "field 'descriptionTv2'");
        // As everywhere else, a missing printer_connect_warning_rl throws. Every earlier field
        // stays bound and the three fields after it stay as they were before bind.
        view = finder.findRequiredView(source, com.example.torravel.R.id.printer_connect_warning_rl, "field 'printerConnectWarningRl'");
        target.printerConnectWarningRl = finder.castView(view, com.example.torravel.R.id.printer_connect_warning_rl, "field 'printerConnectWarningRl'");
        view = finder.findRequiredView(source, com.example.torravel.R.id.prepay_num_tv, "field 'prepayNumTv'");
        target.prepayNumTv = finder.castView(view, com.example.torravel.R.id.prepay_num_tv, "field 'prepayNumTv'");
        // This is the last lookup. Reaching the end of bind means every field listed in unbind now
        // holds a non-null view of the expected type.
        view = finder.findRequiredView(source, com.example.torravel.R.id.prepay_num_ll, "field 'prepayNumLl'");
        target.prepayNumLl = finder.castView(view, com.example.torravel.R.id.prepay_num_ll, "field 'prepayNumLl'");
    }

    /**
     * unbind mirrors bind field for field and in the same order. Any activity code that runs after
     * it and touches one of these fields sees null.
     */
    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be collected once nothing else holds them. The
        // click listeners set in bind stay attached to their views, because only fields are
        // cleared here.
        target.backBtn = null;
        target.closeBtn = null;
        target.customeruserTv = null;
        target.mAccountBalance = null;
        target.customeruserview = null;
        target.customerEmptyView = null;
        target.mcustomerll = null;
        target.goodsitemselectTv = null;
        target.goodsitemselectview = null;
        target.mgoodsSelectll = null;
        target.goodsitemlistview = null;
        target.goodsitemll = null;
        target.totalAmount = null;
        target.addGoodsByScan = null;
        target.addGoods = null;
        target.offsetAmount = null;
        target.sendtogglebtn = null;
        target.sendSMSLayout = null;
        target.billTypeList = null;
        target.billTypeIc = null;
        target.offsetAmountIc = null;
        target.billTypeLl = null;
        target.offsetAmountTv = null;
        target.offsetAmounttooglebtn = null;
        target.offsetAmountll = null;
        target.discountAmountEt = null;
        target.billAmountTv = null;
        target.offsetAmountBalance = null;
        target.offsetToggleButton = null;
        target.mAmountBalanceLayout = null;
        target.topayAmount = null;
        target.actualAmountEt = null;
        target.actualAmountll = null;
        target.giveChangeAmountTv = null;
        target.giveChangeAmountll = null;
        target.creditAmountTv = null;
        target.creditAmountll = null;
        target.descriptionEt = null;
        target.printtogglebtn = null;
        // The two date views are nulled like the others. Their listeners still reference target,
        // so a click delivered after unbind would still call target.onClick with the clicked view.
        target.outOrderBillDateTv = null;
        target.outOrderBillDateIv = null;
        target.scrollView = null;
        target.linkToReceiptBtn = null;
        target.goodsitemsaveBtn = null;
        target.goodsitemsaveandaddBtn = null;
        target.collectionRemindTv = null;
        target.collectionRemindIc = null;
        target.collectionRemindDateTv = null;
        target.collectionRemindTb = null;
        target.collectionRemindLl = null;
        target.titleTv = null;
        target.actionBar = null;
        target.integralEt = null;
        target.integralToogleBtn = null;
        target.integralLl = null;
        target.descriptionToogleBtn = null;
        target.integralTv = null;
        target.integralTv2 = null;
        target.descriptionTv = null;
        target.descriptionTv2 = null;
        target.printerConnectWarningRl = null;
        target.prepayNumTv = null;
        // Calling unbind twice has no further effect, since it only assigns null. Calling bind
        // again re-runs every lookup against whatever source is passed.
        target.prepayNumLl = null;
    }
}
