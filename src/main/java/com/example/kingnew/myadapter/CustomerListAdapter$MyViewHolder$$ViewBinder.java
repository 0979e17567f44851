/*
 * Looks up the fourteen views of a customer row and assigns them to
 * CustomerListAdapter.MyViewHolder, then nulls the same fields in unbind. ButterKnife runs bind
 * from the holder's constructor with the inflated row as source. Each view goes through
 * findRequiredView, which raises an error naming the field if its id is missing. It then goes
 * through castView, which converts it to the field's declared type, for example a Button for
 * detailBtn and a SwipeMenuLayout for swipeMenuLayout.
 */
package com.example.kingnew.myadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class CustomerListAdapter$MyViewHolder$$ViewBinder<T extends CustomerListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The field yishiming is bound to id img_yishiming, and swipeMenuLayout to an id of the same
   * name; the rest follow their snake-case ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.telphone_tv, "field 'telphoneTv'");
    target.telphoneTv = finder.castView(view, R.id.telphone_tv, "field 'telphoneTv'");
    view = finder.findRequiredView(source, R.id.account_num_tv, "field 'accountNumTv'");
    target.accountNumTv = finder.castView(view, R.id.account_num_tv, "field 'accountNumTv'");
    view = finder.findRequiredView(source, R.id.detail_btn, "field 'detailBtn'");
    target.detailBtn = finder.castView(view, R.id.detail_btn, "field 'detailBtn'");
    view = finder.findRequiredView(source, R.id.add_account_btn, "field 'addAccountBtn'");
    target.addAccountBtn = finder.castView(view, R.id.add_account_btn, "field 'addAccountBtn'");
    // wholeLl is the row container whose click the adapter forwards as an item click.
    view = finder.findRequiredView(source, R.id.whole_ll, "field 'wholeLl'");
    target.wholeLl = finder.castView(view, R.id.whole_ll, "field 'wholeLl'");
    // enableBtn is cast to a TextView, matching its declared field type, even though it is used as
    // a clickable button.
    view = finder.findRequiredView(source, R.id.enable_btn, "field 'enableBtn'");
    target.enableBtn = finder.castView(view, R.id.enable_btn, "field 'enableBtn'");
    view = finder.findRequiredView(source, R.id.total_points_tv, "field 'totalPointsTv'");
    target.totalPointsTv = finder.castView(view, R.id.total_points_tv, "field 'totalPointsTv'");
    view = finder.findRequiredView(source, R.id.points_manage_btn, "field 'pointsManageBtn'");
    target.pointsManageBtn = finder.castView(view, R.id.points_manage_btn, "field 'pointsManageBtn'");
    view = finder.findRequiredView(source, R.id.customer_image_iv, "field 'customerImageIv'");
    target.customerImageIv = finder.castView(view, R.id.customer_image_iv, "field 'customerImageIv'");
    view = finder.findRequiredView(source, R.id.ic_mask, "field 'icMask'");
    target.icMask = finder.castView(view, R.id.ic_mask, "field 'icMask'");
    view = finder.findRequiredView(source, R.id.img_yishiming, "field 'yishiming'");
    target.yishiming = finder.castView(view, R.id.img_yishiming, "field 'yishiming'");
    view = finder.findRequiredView(source, R.id.identify_tv, "field 'identifyTv'");
    target.identifyTv = finder.castView(view, R.id.identify_tv, "field 'identifyTv'");
    view = finder.findRequiredView(source, R.id.swipeMenuLayout, "field 'swipeMenuLayout'");
    target.swipeMenuLayout = finder.castView(view, R.id.swipeMenuLayout, "field 'swipeMenuLayout'");
  }

  /**
   * Every field set in bind is cleared here, so the holder keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.userNameTv = null;
    target.telphoneTv = null;
    target.accountNumTv = null;
    target.detailBtn = null;
    target.addAccountBtn = null;
    target.wholeLl = null;
    target.enableBtn = null;
    target.totalPointsTv = null;
    target.pointsManageBtn = null;
    target.customerImageIv = null;
    target.icMask = null;
    target.yishiming = null;
    target.identifyTv = null;
    target.swipeMenuLayout = null;
  }
}
