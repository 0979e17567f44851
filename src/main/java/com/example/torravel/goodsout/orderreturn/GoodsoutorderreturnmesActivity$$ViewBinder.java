/*
 * Connects the views of one screen's layout to fields on its activity, using ButterKnife's Finder
 * and ViewBinder contract. bind looks up each view by resource id in the given source, casts it to
 * the type of the target field and stores it there. unbind later sets that same set of fields back
 * to null, in the same order. bind has to run before the activity reads any of these fields, and
 * after unbind they are null again.
 */
package com.example.torravel.goodsout.orderreturn;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * The type parameter lets the same binder serve GoodsoutorderreturnmesActivity or any subclass of
 * it, since only the fields declared on that activity are touched.
 */
public class GoodsoutorderreturnmesActivity$$ViewBinder<T extends GoodsoutorderreturnmesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills in thirty fields on target, one pair of calls per field. source is handed straight to
   * the finder, so the finder decides how a lookup is run against it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch reference is reused for every lookup. Each value is read only by the
    // castView call right after it, so overwriting it on the next lookup loses nothing.
    View view;
    // findRequiredView fails rather than returning null when the id is absent from source. The
    // quoted text names the field in that failure message, so a layout missing print_btn stops
    // binding right here. Fields later in the list then stay unset.
    view = finder.findRequiredView(source, R.id.print_btn, "field 'printBtn'");
    // castView converts the found View to the declared type of printBtn, using the id and label
    // again for its error message if the types clash. Giving the field a type the layout element
    // can't satisfy breaks bind at this point.
    target.printBtn = finder.castView(view, R.id.print_btn, "field 'printBtn'");
    view = finder.findRequiredView(source, R.id.bill_type_ll, "field 'billTypeLl'");
    target.billTypeLl = finder.castView(view, R.id.bill_type_ll, "field 'billTypeLl'");
    view = finder.findRequiredView(source, R.id.topay_amount_ll, "field 'topayAmountLl'");
    target.topayAmountLl = finder.castView(view, R.id.topay_amount_ll, "field 'topayAmountLl'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.goodsoutordername, "field 'goodsOutOrderNameTV'");
    target.goodsOutOrderNameTV = finder.castView(view, R.id.goodsoutordername, "field 'goodsOutOrderNameTV'");
    view = finder.findRequiredView(source, R.id.goodsoutorderll, "field 'goodsoutorderll'");
    target.goodsoutorderll = finder.castView(view, R.id.goodsoutorderll, "field 'goodsoutorderll'");
    view = finder.findRequiredView(source, R.id.totalAmount, "field 'totalAmountTV'");
    target.totalAmountTV = finder.castView(view, R.id.totalAmount, "field 'totalAmountTV'");
    view = finder.findRequiredView(source, R.id.goodsOutAccount, "field 'goodsOutAccount'");
    target.goodsOutAccount = finder.castView(view, R.id.goodsOutAccount, "field 'goodsOutAccount'");
    view = finder.findRequiredView(source, R.id.goodsOutAccountll, "field 'goodsOutAccountll'");
    target.goodsOutAccountll = finder.castView(view, R.id.goodsOutAccountll, "field 'goodsOutAccountll'");
    view = finder.findRequiredView(source, R.id.offsetArrears, "field 'offsetArrearsTV'");
    target.offsetArrearsTV = finder.castView(view, R.id.offsetArrears, "field 'offsetArrearsTV'");
    view = finder.findRequiredView(source, R.id.offset_arrears_ll, "field 'offsetArrearsLl'");
    target.offsetArrearsLl = finder.castView(view, R.id.offset_arrears_ll, "field 'offsetArrearsLl'");
    // Like every pair here, this one reads spinnerbillType's id from R. Renaming the id in the
    // layout without changing it here makes the lookup fail at runtime.
    view = finder.findRequiredView(source, R.id.spinnerbillType, "field 'spinnerbillType'");
    target.spinnerbillType = finder.castView(view, R.id.spinnerbillType, "field 'spinnerbillType'");
    view = finder.findRequiredView(source, R.id.actualAmount, "field 'actualAmountTV'");
    target.actualAmountTV = finder.castView(view, R.id.actualAmount, "field 'actualAmountTV'");
    view = finder.findRequiredView(source, R.id.bill_type_tv, "field 'billTypeTv'");
    target.billTypeTv = finder.castView(view, R.id.bill_type_tv, "field 'billTypeTv'");
    view = finder.findRequiredView(source, R.id.textView7, "field 'textView7'");
    target.textView7 = finder.castView(view, R.id.textView7, "field 'textView7'");
    view = finder.findRequiredView(source, R.id.description, "field 'descriptionTV'");
    target.descriptionTV = finder.castView(view, R.id.description, "field 'descriptionTV'");
    view = finder.findRequiredView(source, R.id.orderpoeple, "field 'orderpoepleTv'");
    target.orderpoepleTv = finder.castView(view, R.id.orderpoeple, "field 'orderpoepleTv'");
    view = finder.findRequiredView(source, R.id.ordertime, "field 'ordertimeTv'");
    target.ordertimeTv = finder.castView(view, R.id.ordertime, "field 'ordertimeTv'");
    view = finder.findRequiredView(source, R.id.returnoutorderpoeple, "field 'returnoutOrderPoepleTv'");
    target.returnoutOrderPoepleTv = finder.castView(view, R.id.returnoutorderpoeple, "field 'returnoutOrderPoepleTv'");
    view = finder.findRequiredView(source, R.id.billDate, "field 'billDateTv'");
    target.billDateTv = finder.castView(view, R.id.billDate, "field 'billDateTv'");
    // The revoke-related views (user, date, their containers, spacer, image and button) are all
    // required lookups. The layout must therefore contain each of them, even on screens where they
    // are not meant to be shown.
    view = finder.findRequiredView(source, R.id.revoke_user, "field 'revokeUser'");
    target.revokeUser = finder.castView(view, R.id.revoke_user, "field 'revokeUser'");
    view = finder.findRequiredView(source, R.id.revoke_user_ll, "field 'revokeUserLl'");
    target.revokeUserLl = finder.castView(view, R.id.revoke_user_ll, "field 'revokeUserLl'");
    view = finder.findRequiredView(source, R.id.revoke_date, "field 'revokeDate'");
    target.revokeDate = finder.castView(view, R.id.revoke_date, "field 'revokeDate'");
    view = finder.findRequiredView(source, R.id.revoke_date_ll, "field 'revokeDateLl'");
    target.revokeDateLl = finder.castView(view, R.id.revoke_date_ll, "field 'revokeDateLl'");
    view = finder.findRequiredView(source, R.id.revoke_space, "field 'revokeSpace'");
    target.revokeSpace = finder.castView(view, R.id.revoke_space, "field 'revokeSpace'");
    view = finder.findRequiredView(source, R.id.revoke_iv, "field 'revokeIv'");
    target.revokeIv = finder.castView(view, R.id.revoke_iv, "field 'revokeIv'");
    view = finder.findRequiredView(source, R.id.revoke_btn, "field 'revokeBtn'");
    target.revokeBtn = finder.castView(view, R.id.revoke_btn, "field 'revokeBtn'");
    view = finder.findRequiredView(source, R.id.total_point_amount_tv, "field 'totalPointAmountTv'");
    target.totalPointAmountTv = finder.castView(view, R.id.total_point_amount_tv, "field 'totalPointAmountTv'");
    view = finder.findRequiredView(source, R.id.total_point_amount_ll, "field 'totalPointAmountLl'");
    target.totalPointAmountLl = finder.castView(view, R.id.total_point_amount_ll, "field 'totalPointAmountLl'");
    // goodsRv is the last view bound, so a missing goods_rv id is reported only after all the
    // lookups above have already succeeded and been assigned.
    view = finder.findRequiredView(source, R.id.goods_rv, "field 'goodsRv'");
    target.goodsRv = finder.castView(view, R.id.goods_rv, "field 'goodsRv'");
  }

  /**
   * Undoes bind by clearing the same thirty fields, so the activity no longer holds references
   * into the view hierarchy once unbinding is done.
   */
  @Override
  public void unbind(T target) {
    // Each view field is simply set to null, with no check that bind ran first. Calling unbind
    // twice, or without a prior bind, just writes null over fields that may already be null.
    target.printBtn = null;
    target.billTypeLl = null;
    target.topayAmountLl = null;
    target.backBtn = null;
    target.goodsOutOrderNameTV = null;
    target.goodsoutorderll = null;
    target.totalAmountTV = null;
    target.goodsOutAccount = null;
    target.goodsOutAccountll = null;
    target.offsetArrearsTV = null;
    target.offsetArrearsLl = null;
    target.spinnerbillType = null;
    target.actualAmountTV = null;
    target.billTypeTv = null;
    target.textView7 = null;
    target.descriptionTV = null;
    target.orderpoepleTv = null;
    target.ordertimeTv = null;
    target.returnoutOrderPoepleTv = null;
    target.billDateTv = null;
    target.revokeUser = null;
    target.revokeUserLl = null;
    target.revokeDate = null;
    target.revokeDateLl = null;
    target.revokeSpace = null;
    target.revokeIv = null;
    target.revokeBtn = null;
    target.totalPointAmountTv = null;
    target.totalPointAmountLl = null;
    // Any field added to bind also needs a matching line in this block. Otherwise that view stays
    // referenced from the activity after unbind.
    target.goodsRv = null;
  }
}
