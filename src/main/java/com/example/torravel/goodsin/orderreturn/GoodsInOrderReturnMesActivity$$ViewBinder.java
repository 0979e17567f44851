/*
 * Binds the 27 view fields of the return detail screen to their resource ids and clears them
 * again. Each line of `bind` asks ButterKnife's Finder for a view that must exist in `source` and
 * casts it to the type of the matching field in the activity. `unbind` nulls the same 27 fields in
 * the same order. The layout must already be inflated into `source` before `bind` runs, or the
 * first missing id aborts the whole binding. Every field here goes through `castView`, so each one
 * is checked against its declared type.
 */
package com.example.torravel.goodsin.orderreturn;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * T lets one binder serve the activity and its subclasses. Because it writes `target`'s fields
 * directly, each of them must be visible from this package.
 */
public class GoodsInOrderReturnMesActivity$$ViewBinder<T extends GoodsInOrderReturnMesActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups strictly in order and has no error handling of its own. An exception from
     * any line leaves the fields above it bound and those below it unchanged.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // If `print_btn` is missing from the layout, `findRequiredView` throws on this first line
        // and none of the 27 fields are set. The quoted field name is used only in that error
        // message.
        target.printBtn = finder.castView((View) finder.findRequiredView(source, R.id.print_btn, "field \'printBtn\'"), R.id.print_btn, "field \'printBtn\'");
        target.goodsoutordername = finder.castView((View) finder.findRequiredView(source, R.id.goodsoutordername, "field \'goodsoutordername\'"), R.id.goodsoutordername, "field \'goodsoutordername\'");
        target.goodsitemlistview = finder.castView((View) finder.findRequiredView(source, R.id.goodsitemlistview, "field \'goodsitemlistview\'"), R.id.goodsitemlistview, "field \'goodsitemlistview\'");
        target.totalAmount = finder.castView((View) finder.findRequiredView(source, R.id.totalAmount, "field \'totalAmount\'"), R.id.totalAmount, "field \'totalAmount\'");
        target.description = finder.castView((View) finder.findRequiredView(source, R.id.description, "field \'description\'"), R.id.description, "field \'description\'");
        target.billDate = finder.castView((View) finder.findRequiredView(source, R.id.billDate, "field \'billDate\'"), R.id.billDate, "field \'billDate\'");
        target.goodsoutorderll = finder.castView((View) finder.findRequiredView(source, R.id.goodsoutorderll, "field \'goodsoutorderll\'"), R.id.goodsoutorderll, "field \'goodsoutorderll\'");
        target.goodsitemll = finder.castView((View) finder.findRequiredView(source, R.id.goodsitemll, "field \'goodsitemll\'"), R.id.goodsitemll, "field \'goodsitemll\'");
        target.offsetTv = finder.castView((View) finder.findRequiredView(source, R.id.offset_tv, "field \'offsetTv\'"), R.id.offset_tv, "field \'offsetTv\'");
        target.offsetLl = finder.castView((View) finder.findRequiredView(source, R.id.offset_ll, "field \'offsetLl\'"), R.id.offset_ll, "field \'offsetLl\'");
        target.amountToPayTv = finder.castView((View) finder.findRequiredView(source, R.id.amount_to_pay_tv, "field \'amountToPayTv\'"), R.id.amount_to_pay_tv, "field \'amountToPayTv\'");
        target.amountToPayLl = finder.castView((View) finder.findRequiredView(source, R.id.amount_to_pay_ll, "field \'amountToPayLl\'"), R.id.amount_to_pay_ll, "field \'amountToPayLl\'");
        target.meansOfPaymentTv = finder.castView((View) finder.findRequiredView(source, R.id.means_of_payment_tv, "field \'meansOfPaymentTv\'"), R.id.means_of_payment_tv, "field \'meansOfPaymentTv\'");
        target.meansOfPaymentLl = finder.castView((View) finder.findRequiredView(source, R.id.means_of_payment_ll, "field \'meansOfPaymentLl\'"), R.id.means_of_payment_ll, "field \'meansOfPaymentLl\'");
        // This field and its id share the same spelling, `actualAmountll`. Ids and field names do
        // not have to follow one pattern, so each pair must be kept in step with the layout by
        // hand.
        target.actualAmountll = finder.castView((View) finder.findRequiredView(source, R.id.actualAmountll, "field \'actualAmountll\'"), R.id.actualAmountll, "field \'actualAmountll\'");
        target.orderCreatorTv = finder.castView((View) finder.findRequiredView(source, R.id.order_creator_tv, "field \'orderCreatorTv\'"), R.id.order_creator_tv, "field \'orderCreatorTv\'");
        target.orderCreatorLl = finder.castView((View) finder.findRequiredView(source, R.id.order_creator_ll, "field \'orderCreatorLl\'"), R.id.order_creator_ll, "field \'orderCreatorLl\'");
        target.goodsKindTv = finder.castView((View) finder.findRequiredView(source, R.id.goods_kind_tv, "field \'goodsKindTv\'"), R.id.goods_kind_tv, "field \'goodsKindTv\'");
        // `castView` fails here if the view with id `amount_means_space` is of a class that does
        // not fit the field's declared type, for example when the layout element is changed to
        // another widget.
        target.amountMeansSpace = finder.castView((View) finder.findRequiredView(source, R.id.amount_means_space, "field \'amountMeansSpace\'"), R.id.amount_means_space, "field \'amountMeansSpace\'");
        target.cancelBtn = finder.castView((View) finder.findRequiredView(source, R.id.cancel_btn, "field \'cancelBtn\'"), R.id.cancel_btn, "field \'cancelBtn\'");
        target.revokeIv = finder.castView((View) finder.findRequiredView(source, R.id.revoke_iv, "field \'revokeIv\'"), R.id.revoke_iv, "field \'revokeIv\'");
        target.orderRevokerTv = finder.castView((View) finder.findRequiredView(source, R.id.order_revoker_tv, "field \'orderRevokerTv\'"), R.id.order_revoker_tv, "field \'orderRevokerTv\'");
        target.revokeUserLl = finder.castView((View) finder.findRequiredView(source, R.id.revoke_user_ll, "field \'revokeUserLl\'"), R.id.revoke_user_ll, "field \'revokeUserLl\'");
        // The field name and the resource id differ in spelling. The binding depends only on the
        // id `order_revoke_ll`, so renaming either side requires editing this line and the
        // matching line in `unbind`.
        target.orderRevodeLl = finder.castView((View) finder.findRequiredView(source, R.id.order_revoke_ll, "field \'orderRevodeLl\'"), R.id.order_revoke_ll, "field \'orderRevodeLl\'");
        target.revokeDateTv = finder.castView((View) finder.findRequiredView(source, R.id.revoke_date_tv, "field \'revokeDateTv\'"), R.id.revoke_date_tv, "field \'revokeDateTv\'");
        target.revokeSpace = finder.castView((View) finder.findRequiredView(source, R.id.revoke_space, "field \'revokeSpace\'"), R.id.revoke_space, "field \'revokeSpace\'");
        // This is the last required lookup. `bind` completes, and all 27 fields are non-null, only
        // after this line succeeds.
        target.revokeSpace2 = finder.castView((View) finder.findRequiredView(source, R.id.revoke_space_2, "field \'revokeSpace2\'"), R.id.revoke_space_2, "field \'revokeSpace2\'");
    }

    /**
     * Releases the activity's references to its views by nulling each field set in `bind`. A field
     * added to `bind` but not here stays bound after unbinding, and any later access to a cleared
     * field throws NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.printBtn = null;
        target.goodsoutordername = null;
        target.goodsitemlistview = null;
        target.totalAmount = null;
        target.description = null;
        target.billDate = null;
        target.goodsoutorderll = null;
        target.goodsitemll = null;
        target.offsetTv = null;
        target.offsetLl = null;
        target.amountToPayTv = null;
        target.amountToPayLl = null;
        target.meansOfPaymentTv = null;
        target.meansOfPaymentLl = null;
        target.actualAmountll = null;
        target.orderCreatorTv = null;
        target.orderCreatorLl = null;
        target.goodsKindTv = null;
        target.amountMeansSpace = null;
        target.cancelBtn = null;
        target.revokeIv = null;
        target.orderRevokerTv = null;
        target.revokeUserLl = null;
        target.orderRevodeLl = null;
        target.revokeDateTv = null;
        target.revokeSpace = null;
        // This line clears the 27th field, matching the last assignment in `bind`.
        target.revokeSpace2 = null;
    }
}
