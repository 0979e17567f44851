/*
 * Binds the activity's view fields to views in its inflated layout, and clears them again. bind
 * looks up each id through the finder, then casts the view to the declared type of its field.
 * unbind nulls the same eighteen fields that bind set. The activity's fields are package-private
 * so that this binder, which is in the same package, can assign them directly.
 */
package com.example.torravel.packagingrecycle.handle;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.ScrollViewWithRecycler;

/**
 * The type parameter T is limited to PackHandleOrderMesActivity or its subclasses, so every field
 * written here must exist on that class.
 */
public class PackHandleOrderMesActivity$$ViewBinder<T extends PackHandleOrderMesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for each lookup; each pair of statements finds a view and then stores it
    // in its typed field.
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error; there is no optional lookup, so all eighteen ids must be in the layout.
    view = finder.findRequiredView(source, R.id.goodsitemselect, "field 'goodsitemselect'");
    // castView infers its target type from the field, so a layout widget of a different class
    // fails here at bind time rather than later when the field is used.
    target.goodsitemselect = finder.castView(view, R.id.goodsitemselect, "field 'goodsitemselect'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.customeruser, "field 'customeruserTv'");
    target.customeruserTv = finder.castView(view, R.id.customeruser, "field 'customeruserTv'");
    view = finder.findRequiredView(source, R.id.goods_item_rv, "field 'goodsitemRv'");
    target.goodsitemRv = finder.castView(view, R.id.goods_item_rv, "field 'goodsitemRv'");
    view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'totalAmountTv'");
    target.totalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'totalAmountTv'");
    view = finder.findRequiredView(source, R.id.description, "field 'descriptionTv'");
    target.descriptionTv = finder.castView(view, R.id.description, "field 'descriptionTv'");
    view = finder.findRequiredView(source, R.id.outorderpeople, "field 'outorderpeopleTv'");
    target.outorderpeopleTv = finder.castView(view, R.id.outorderpeople, "field 'outorderpeopleTv'");
    view = finder.findRequiredView(source, R.id.outorderbilldate, "field 'outorderbilldateTv'");
    target.outorderbilldateTv = finder.castView(view, R.id.outorderbilldate, "field 'outorderbilldateTv'");
    view = finder.findRequiredView(source, R.id.revoked_iv, "field 'revokeIv'");
    target.revokeIv = finder.castView(view, R.id.revoked_iv, "field 'revokeIv'");
    // The cast target is the project's own ScrollViewWithRecycler, so a plain ScrollView in the
    // layout under this id would fail to bind.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.revoke_btn, "field 'revokeBtn'");
    target.revokeBtn = finder.castView(view, R.id.revoke_btn, "field 'revokeBtn'");
    view = finder.findRequiredView(source, R.id.revoke_user, "field 'revokeUser'");
    target.revokeUser = finder.castView(view, R.id.revoke_user, "field 'revokeUser'");
    view = finder.findRequiredView(source, R.id.revoke_date, "field 'revokeDate'");
    target.revokeDate = finder.castView(view, R.id.revoke_date, "field 'revokeDate'");
    view = finder.findRequiredView(source, R.id.revoke_user_ll, "field 'revokeUserLl'");
    target.revokeUserLl = finder.castView(view, R.id.revoke_user_ll, "field 'revokeUserLl'");
    view = finder.findRequiredView(source, R.id.revoke_date_ll, "field 'revokeDateLl'");
    target.revokeDateLl = finder.castView(view, R.id.revoke_date_ll, "field 'revokeDateLl'");
    view = finder.findRequiredView(source, R.id.description_ll, "field 'descriptionLl'");
    target.descriptionLl = finder.castView(view, R.id.description_ll, "field 'descriptionLl'");
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");
    view = finder.findRequiredView(source, R.id.revoke_space, "field 'revokeSpace'");
    target.revokeSpace = finder.castView(view, R.id.revoke_space, "field 'revokeSpace'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every field is null, so any code that reaches these fields later, such as a
    // late network callback, would hit a NullPointerException.
    target.goodsitemselect = null;
    target.backBtn = null;
    target.customeruserTv = null;
    target.goodsitemRv = null;
    target.totalAmountTv = null;
    target.descriptionTv = null;
    target.outorderpeopleTv = null;
    target.outorderbilldateTv = null;
    target.revokeIv = null;
    target.scrollView = null;
    target.revokeBtn = null;
    target.revokeUser = null;
    target.revokeDate = null;
    target.revokeUserLl = null;
    target.revokeDateLl = null;
    target.descriptionLl = null;
    target.actionbarTitle = null;
    target.revokeSpace = null;
  }
}
