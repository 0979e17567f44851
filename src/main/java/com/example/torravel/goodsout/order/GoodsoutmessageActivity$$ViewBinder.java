/*
 * Connects views in a layout to fields of a GoodsoutmessageActivity, then disconnects them. bind
 * looks up 47 views by resource ID in source through the finder, casts each to its field's
 * declared widget type and stores it on target. unbind sets the same 47 fields back to null. Calls
 * must come in that order: bind before any code reads the fields, and unbind only once the views
 * are no longer needed, because every field is null afterwards.
 */
package com.example.torravel.goodsout.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * The type bound T lets the binder write fields declared on GoodsoutmessageActivity directly, so
 * those fields cannot be private, and a subclass of the activity is bound by the same code.
 */
public class GoodsoutmessageActivity$$ViewBinder<T extends GoodsoutmessageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder decides how source is searched for IDs. Each statement calls findRequiredView,
     * which throws if source has no view with that ID, then castView, which throws if the view is
     * not of the field's type. The quoted text only labels the field in those exception messages.
     * Statements run top to bottom, so if one lookup fails, the fields set above it stay set and
     * the fields below it are left untouched.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        //绑定操作
        target.goodsitemselectTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.goodsitemselect, "field 'goodsitemselect'"), R.id.goodsitemselect, "field 'goodsitemselect'");
        target.billTypell = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.billTypell, "field 'billTypell'"), R.id.billTypell, "field 'billTypell'");
        // The field written here is id_btnback, while the label says backBtn. A label that differs
        // from the field changes only the error text, never which field receives the view.
        target.id_btnback = (Button) finder.castView(finder.findRequiredView(source, R.id.id_btnback, "field 'backBtn'"), R.id.id_btnback, "field 'backBtn'");
        target.print_ll = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.print_ll, "field 'printLl'"), R.id.print_ll, "field 'printLl'");
        target.sendMsgLl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.send_msg_ll, "field 'sendMsgLl'"), R.id.send_msg_ll, "field 'sendMsgLl'");
        target.customeruser = (TextView) finder.castView(finder.findRequiredView(source, R.id.customeruser, "field 'customeruserTv'"), R.id.customeruser, "field 'customeruserTv'");
        // Only the reference is stored. No adapter or listener is attached anywhere in bind, so
        // the list and buttons behave only as the activity sets them up later.
        target.goodsitemlistview = (ListView) finder.castView(finder.findRequiredView(source, R.id.goodsitemlistview, "field 'goodsitemLv'"), R.id.goodsitemlistview, "field 'goodsitemLv'");
        target.totalAmount = (TextView) finder.castView(finder.findRequiredView(source, R.id.totalAmount, "field 'totalAmountTv'"), R.id.totalAmount, "field 'totalAmountTv'");
        target.discountAmount = (TextView) finder.castView(finder.findRequiredView(source, R.id.discountAmount, "field 'discountAmountTv'"), R.id.discountAmount, "field 'discountAmountTv'");
        target.billAmount = (TextView) finder.castView(finder.findRequiredView(source, R.id.billAmount, "field 'billAmountTv'"), R.id.billAmount, "field 'billAmountTv'");
        // Field name and view ID differ here: balanceText receives the view whose ID is
        // offsetAmountBalance. The next line likewise stores the AmountBalance_Layout view in
        // offsetAmountBalance_Layout.
        target.balanceText = (TextView) finder.castView(finder.findRequiredView(source, R.id.offsetAmountBalance, "field 'offsetAmountBalanceTv'"), R.id.offsetAmountBalance, "field 'offsetAmountBalanceTv'");
        target.offsetAmountBalance_Layout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.AmountBalance_Layout, "field 'amountBalanceLl'"), R.id.AmountBalance_Layout, "field 'amountBalanceLl'");
        target.topayAmount = (TextView) finder.castView(finder.findRequiredView(source, R.id.topayAmount, "field 'topayAmountTv'"), R.id.topayAmount, "field 'topayAmountTv'");
        target.spinnerbillType = (TextView) finder.castView(finder.findRequiredView(source, R.id.spinnerbillType, "field 'spinnerbillTypeTv'"), R.id.spinnerbillType, "field 'spinnerbillTypeTv'");
        target.actualAmount = (TextView) finder.castView(finder.findRequiredView(source, R.id.actualAmount, "field 'actualAmountTv'"), R.id.actualAmount, "field 'actualAmountTv'");
        target.actualAmountll = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.actualAmountll, "field 'actualAmountLl'"), R.id.actualAmountll, "field 'actualAmountLl'");
        target.giveChangeAmount = (TextView) finder.castView(finder.findRequiredView(source, R.id.giveChangeAmount, "field 'giveChangeAmountTv'"), R.id.giveChangeAmount, "field 'giveChangeAmountTv'");
        target.giveChangeAmountll = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.giveChangeAmountll, "field 'giveChangeAmountLl'"), R.id.giveChangeAmountll, "field 'giveChangeAmountLl'");
        target.creditAmount = (TextView) finder.castView(finder.findRequiredView(source, R.id.creditAmount, "field 'creditAmountTv'"), R.id.creditAmount, "field 'creditAmountTv'");
        target.creditAmountll = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.creditAmountll, "field 'creditAmountLl'"), R.id.creditAmountll, "field 'creditAmountLl'");
        target.description = (TextView) finder.castView(finder.findRequiredView(source, R.id.description, "field 'descriptionTv'"), R.id.description, "field 'descriptionTv'");
        target.outorderpeople = (TextView) finder.castView(finder.findRequiredView(source, R.id.outorderpeople, "field 'outorderpeopleTv'"), R.id.outorderpeople, "field 'outorderpeopleTv'");
        target.outorderbilldate = (TextView) finder.castView(finder.findRequiredView(source, R.id.outorderbilldate, "field 'outorderbilldateTv'"), R.id.outorderbilldate, "field 'outorderbilldateTv'");
        // revokedIv and isClearedIv are cast to ImageView. A view of any other class at revoked_iv
        // or is_cleared_iv makes castView throw.
        target.revokedIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.revoked_iv, "field 'revokeIv'"), R.id.revoked_iv, "field 'revokeIv'");
        target.isClearedIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.is_cleared_iv, "field 'isClearedIv'"), R.id.is_cleared_iv, "field 'isClearedIv'");
        // The scroll container is bound like any other view. Whatever it wraps is also reached
        // through the separate fields, each found by its own ID.
        target.scrollView = (ScrollView) finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
        target.revokeBtn = (Button) finder.castView(finder.findRequiredView(source, R.id.revoke_btn, "field 'revokeBtn'"), R.id.revoke_btn, "field 'revokeBtn'");
        target.collection_remind_tv = (TextView) finder.castView(finder.findRequiredView(source, R.id.collection_remind_tv, "field 'collectionRemindTv'"), R.id.collection_remind_tv, "field 'collectionRemindTv'");
        target.collection_remind_date_tv = (TextView) finder.castView(finder.findRequiredView(source, R.id.collection_remind_date_tv, "field 'collectionRemindDateTv'"), R.id.collection_remind_date_tv, "field 'collectionRemindDateTv'");
        // This cast needs a ToggleButton or a subclass of it at collection_remind_tb. A plain
        // Button there fails the cast, even though ToggleButton is itself a Button.
        target.collection_remind_tb = (ToggleButton) finder.castView(finder.findRequiredView(source, R.id.collection_remind_tb, "field 'collectionRemindTb'"), R.id.collection_remind_tb, "field 'collectionRemindTb'");
        target.collection_remind_ll = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.collection_remind_ll, "field 'collectionRemindLl'"), R.id.collection_remind_ll, "field 'collectionRemindLl'");
        // revokeSpace keeps the exact Space class, so the activity can change its visibility or
        // size without casting again.
        target.revokeSpace = (Space) finder.castView(finder.findRequiredView(source, R.id.revoke_space, "field 'revokeSpace'"), R.id.revoke_space, "field 'revokeSpace'");
        // The fields end in Tv, but their IDs are revoke_user and revoke_date, and the labels drop
        // the suffix. The rows holding these texts are bound two lines below under their own IDs.
        target.revokeUserTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.revoke_user, "field 'revokeUser'"), R.id.revoke_user, "field 'revokeUser'");
        target.revokeDateTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.revoke_date, "field 'revokeDate'"), R.id.revoke_date, "field 'revokeDate'");
        target.revokeUserLl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.revoke_user_ll, "field 'revokeUserLl'"), R.id.revoke_user_ll, "field 'revokeUserLl'");
        target.revokeDateLl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.revoke_date_ll, "field 'revokeDateLl'"), R.id.revoke_date_ll, "field 'revokeDateLl'");
        // Only the container row is bound. Any per-payment views inside it are not looked up here
        // and get no fields.
        target.means_of_payment_list_ll = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.means_of_payment_list_ll, "field 'meansOfPaymentListLl'"), R.id.means_of_payment_list_ll, "field 'meansOfPaymentListLl'");
        target.customerIntegralTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.customer_integral_tv, "field 'customerIntegralTv'"), R.id.customer_integral_tv, "field 'customerIntegralTv'");
        target.customerIntegralLl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.customer_integral_ll, "field 'customerIntegralLl'"), R.id.customer_integral_ll, "field 'customerIntegralLl'");
        target.description_ll = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.description_ll, "field 'descriptionLl'"), R.id.description_ll, "field 'descriptionLl'");
        target.prepay_num_ll = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.prepay_num_ll, "field 'prepayNumLl'"), R.id.prepay_num_ll, "field 'prepayNumLl'");
        target.prepay_num_tv = (TextView) finder.castView(finder.findRequiredView(source, R.id.prepay_num_tv, "field 'prepayNumTv'"), R.id.prepay_num_tv, "field 'prepayNumTv'");
        target.actionbarTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'"), R.id.actionbar_title, "field 'actionbarTitle'");
        target.sendMsgIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.send_msg_iv, "field 'sendMsgIv'"), R.id.send_msg_iv, "field 'sendMsgIv'");
        // sendMsgBtn is cast to TextView, not Button. The view at send_msg_btn may therefore be a
        // Button, which extends TextView, or any other TextView.
        target.sendMsgBtn = (TextView) finder.castView(finder.findRequiredView(source, R.id.send_msg_btn, "field 'sendMsgBtn'"), R.id.send_msg_btn, "field 'sendMsgBtn'");
        target.copyOrderTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.copy_order_tv, "field 'copyOrderTv'"), R.id.copy_order_tv, "field 'copyOrderTv'");
        // Last lookup. Only when it returns are all 47 fields non-null, so code that runs after
        // bind can read any of them without a null check.
        target.normal_bottom_ll = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.normal_bottom_ll, "field 'normalBottomLl'"), R.id.normal_bottom_ll, "field 'normalBottomLl'");
    }

    /**
     * Clears exactly the fields bind sets, in the same order, so target keeps no reference to any
     * view found in source. It performs no lookups, so it cannot fail on a missing view. Code that
     * reads these fields after unbind gets null.
     */
    @Override
    public void unbind(T target) {
        //解绑操作
        target.goodsitemselectTv = null;
        // Each assignment drops one reference. The views stay in their layout; only target's
        // pointer to them is cleared.
        target.billTypell = null;
        target.id_btnback = null;
        target.print_ll = null;
        target.sendMsgLl = null;
        target.customeruser = null;
        target.goodsitemlistview = null;
        target.totalAmount = null;
        target.discountAmount = null;
        target.billAmount = null;
        target.balanceText = null;
        target.offsetAmountBalance_Layout = null;
        target.topayAmount = null;
        target.spinnerbillType = null;
        target.actualAmount = null;
        target.actualAmountll = null;
        target.giveChangeAmount = null;
        target.giveChangeAmountll = null;
        target.creditAmount = null;
        target.creditAmountll = null;
        target.description = null;
        target.outorderpeople = null;
        target.outorderbilldate = null;
        target.revokedIv = null;
        target.isClearedIv = null;
        // Clearing scrollView does not clear the views inside it. Those are nulled one by one
        // through their own fields.
        target.scrollView = null;
        target.revokeBtn = null;
        target.collection_remind_tv = null;
        target.collection_remind_date_tv = null;
        target.collection_remind_tb = null;
        target.collection_remind_ll = null;
        target.revokeSpace = null;
        target.revokeUserTv = null;
        target.revokeDateTv = null;
        target.revokeUserLl = null;
        target.revokeDateLl = null;
        target.means_of_payment_list_ll = null;
        target.customerIntegralTv = null;
        target.customerIntegralLl = null;
        target.description_ll = null;
        target.prepay_num_ll = null;
        target.prepay_num_tv = null;
        target.actionbarTitle = null;
        target.sendMsgIv = null;
        target.sendMsgBtn = null;
        target.copyOrderTv = null;
        // Last field cleared. When a view is added to or removed from bind, this list must change
        // with it, or a field would keep its view after unbind.
        target.normal_bottom_ll = null;
    }
}
