/*
 * Binds the views of PresellDetailActivity's layout to fields on the activity and later clears
 * them. bind looks up each view by its resource id inside source through the ButterKnife finder,
 * casts it to the declared type of the matching field and stores it on target. unbind sets those
 * same fields back to null. bind must run once the layout exists and before any field is read, and
 * after unbind the fields hold no views.
 */
package com.example.torravel.presell;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * The type parameter lets this binder fill a PresellDetailActivity or any subclass of it. It
 * writes the fields straight through target, so they must be accessible from this package.
 */
public class PresellDetailActivity$$ViewBinder<T extends PresellDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, usually the activity itself, while target receives
   * them. The two can differ, so views may come from a separate root.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Every lookup here is required. findRequiredView fails with an error naming the quoted field
    // when the id is absent from source, so a layout missing any one id stops binding at that line
    // and leaves later fields unset. castView infers its result type from the field being
    // assigned. The quoted text only feeds error messages, so it should be renamed along with the
    // field.
    target.idBtnback = finder.castView(finder.<View>findRequiredView(source, R.id.id_btnback, "field 'idBtnback'"), R.id.id_btnback, "field 'idBtnback'");
    target.printgoodsoutbtn = finder.castView(finder.<View>findRequiredView(source, R.id.printgoodsoutbtn, "field 'printgoodsoutbtn'"), R.id.printgoodsoutbtn, "field 'printgoodsoutbtn'");
    target.customeruser = finder.castView(finder.<View>findRequiredView(source, R.id.customeruser, "field 'customeruser'"), R.id.customeruser, "field 'customeruser'");
    target.goodsitemselect = finder.castView(finder.<View>findRequiredView(source, R.id.goodsitemselect, "field 'goodsitemselect'"), R.id.goodsitemselect, "field 'goodsitemselect'");
    target.goodsitemlistview = finder.castView(finder.<View>findRequiredView(source, R.id.goodsitemlistview, "field 'goodsitemlistview'"), R.id.goodsitemlistview, "field 'goodsitemlistview'");
    target.totalAmount = finder.castView(finder.<View>findRequiredView(source, R.id.totalAmount, "field 'totalAmount'"), R.id.totalAmount, "field 'totalAmount'");
    target.discountAmount = finder.castView(finder.<View>findRequiredView(source, R.id.discountAmount, "field 'discountAmount'"), R.id.discountAmount, "field 'discountAmount'");
    target.amountPayableTv = finder.castView(finder.<View>findRequiredView(source, R.id.amount_payable_tv, "field 'amountPayableTv'"), R.id.amount_payable_tv, "field 'amountPayableTv'");
    target.topayAmountTv = finder.castView(finder.<View>findRequiredView(source, R.id.topay_amount_tv, "field 'topayAmountTv'"), R.id.topay_amount_tv, "field 'topayAmountTv'");
    // Here the resource id keeps an underscore that the field name drops, so the id and the field
    // cannot be matched by name alone. Renaming either one means changing the R.id reference and
    // the quoted text together.
    target.AmountBalanceLayout = finder.castView(finder.<View>findRequiredView(source, R.id.AmountBalance_Layout, "field 'AmountBalanceLayout'"), R.id.AmountBalance_Layout, "field 'AmountBalanceLayout'");
    target.downPaymentTv = finder.castView(finder.<View>findRequiredView(source, R.id.down_payment_tv, "field 'downPaymentTv'"), R.id.down_payment_tv, "field 'downPaymentTv'");
    target.finalPaymentTv = finder.castView(finder.<View>findRequiredView(source, R.id.final_payment_tv, "field 'finalPaymentTv'"), R.id.final_payment_tv, "field 'finalPaymentTv'");
    target.descriptionTv2 = finder.castView(finder.<View>findRequiredView(source, R.id.description_tv2, "field 'descriptionTv2'"), R.id.description_tv2, "field 'descriptionTv2'");
    target.description = finder.castView(finder.<View>findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'");
    target.descriptionLl = finder.castView(finder.<View>findRequiredView(source, R.id.description_ll, "field 'descriptionLl'"), R.id.description_ll, "field 'descriptionLl'");
    target.outorderpeople = finder.castView(finder.<View>findRequiredView(source, R.id.outorderpeople, "field 'outorderpeople'"), R.id.outorderpeople, "field 'outorderpeople'");
    target.outorderbilldate = finder.castView(finder.<View>findRequiredView(source, R.id.outorderbilldate, "field 'outorderbilldate'"), R.id.outorderbilldate, "field 'outorderbilldate'");
    target.revokeUser = finder.castView(finder.<View>findRequiredView(source, R.id.revoke_user, "field 'revokeUser'"), R.id.revoke_user, "field 'revokeUser'");
    target.revokeUserLl = finder.castView(finder.<View>findRequiredView(source, R.id.revoke_user_ll, "field 'revokeUserLl'"), R.id.revoke_user_ll, "field 'revokeUserLl'");
    target.revokeDate = finder.castView(finder.<View>findRequiredView(source, R.id.revoke_date, "field 'revokeDate'"), R.id.revoke_date, "field 'revokeDate'");
    target.revokeDateLl = finder.castView(finder.<View>findRequiredView(source, R.id.revoke_date_ll, "field 'revokeDateLl'"), R.id.revoke_date_ll, "field 'revokeDateLl'");
    // This assignment, like each of the others, only works if the inflated view's class can be
    // cast to the field's declared type. Changing the view type in the layout without changing the
    // field makes castView fail at bind time.
    target.revokeSpace = finder.castView(finder.<View>findRequiredView(source, R.id.revoke_space, "field 'revokeSpace'"), R.id.revoke_space, "field 'revokeSpace'");
    target.testchexiaoimg = finder.castView(finder.<View>findRequiredView(source, R.id.testchexiaoimg, "field 'testchexiaoimg'"), R.id.testchexiaoimg, "field 'testchexiaoimg'");
    target.scrollView = finder.castView(finder.<View>findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    target.operateLl = finder.castView(finder.<View>findRequiredView(source, R.id.operate_ll, "field 'operateLl'"), R.id.operate_ll, "field 'operateLl'");
    target.revokeBtn = finder.castView(finder.<View>findRequiredView(source, R.id.revoke_btn, "field 'revokeBtn'"), R.id.revoke_btn, "field 'revokeBtn'");
    target.editBtn = finder.castView(finder.<View>findRequiredView(source, R.id.edit_btn, "field 'editBtn'"), R.id.edit_btn, "field 'editBtn'");
    target.saleBtn = finder.castView(finder.<View>findRequiredView(source, R.id.sale_btn, "field 'saleBtn'"), R.id.sale_btn, "field 'saleBtn'");
  }

  /**
   * Each field set in bind is cleared here, in the same order. A field added to bind must also be
   * added here, or the activity keeps a reference to that view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.idBtnback = null;
    target.printgoodsoutbtn = null;
    target.customeruser = null;
    target.goodsitemselect = null;
    target.goodsitemlistview = null;
    target.totalAmount = null;
    target.discountAmount = null;
    target.amountPayableTv = null;
    target.topayAmountTv = null;
    target.AmountBalanceLayout = null;
    target.downPaymentTv = null;
    target.finalPaymentTv = null;
    target.descriptionTv2 = null;
    target.description = null;
    target.descriptionLl = null;
    target.outorderpeople = null;
    target.outorderbilldate = null;
    target.revokeUser = null;
    target.revokeUserLl = null;
    target.revokeDate = null;
    target.revokeDateLl = null;
    target.revokeSpace = null;
    target.testchexiaoimg = null;
    target.scrollView = null;
    target.operateLl = null;
    target.revokeBtn = null;
    target.editBtn = null;
    target.saleBtn = null;
  }
}
