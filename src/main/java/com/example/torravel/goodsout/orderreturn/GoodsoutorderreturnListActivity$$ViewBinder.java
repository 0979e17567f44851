/*
 * Butter Knife binder for GoodsoutorderreturnListActivity: bind looks up each required view by id
 * in source, casts it to the field's type and stores it on target, and unbind clears the same
 * fields to null. No listeners are attached here, so all click handling for these views has to be
 * set up by the activity itself. Any id missing from the inflated layout makes findRequiredView
 * throw during bind, with a message naming the field.
 */
package com.example.torravel.goodsout.orderreturn;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.myview.CustomSelectTextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The bound on T lets this binder fill the same fields on any GoodsoutorderreturnListActivity
 * subclass.
 */
public class GoodsoutorderreturnListActivity$$ViewBinder<T extends GoodsoutorderreturnListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Bindings run top to bottom; the first missing or wrongly typed view stops bind there and
   * leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.backBtn = finder.castView((Button) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");
    target.mAddButton = finder.castView((Button) finder.findRequiredView(source, R.id.actionbar_add_bill, "field 'mAddButton'"), R.id.actionbar_add_bill, "field 'mAddButton'");
    // Assigned like the rest; nothing here sets its visibility.
    target.noDataIv = finder.castView((ImageView) finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'"), R.id.no_data_iv, "field 'noDataIv'");
    target.mRecyclerView = finder.castView((RecyclerView) finder.findRequiredView(source, R.id.goods_out_order_return_rv, "field 'mRecyclerView'"), R.id.goods_out_order_return_rv, "field 'mRecyclerView'");
    // PtrFrameLayout comes from the in.srain.cube pull-to-refresh library and must be that class
    // in the layout.
    target.ptrFrameLayout = finder.castView((PtrFrameLayout) finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'"), R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    target.showRevokedBtn = finder.castView((ToggleButton) finder.findRequiredView(source, R.id.show_revoked_btn, "field 'showRevokedBtn'"), R.id.show_revoked_btn, "field 'showRevokedBtn'");
    target.showRevokedLl = finder.castView((RelativeLayout) finder.findRequiredView(source, R.id.show_revoked_ll, "field 'showRevokedLl'"), R.id.show_revoked_ll, "field 'showRevokedLl'");
    // Both time fields are bound as EditText views, not TextViews.
    target.startTimeEt = finder.castView((EditText) finder.findRequiredView(source, R.id.start_time_et, "field 'startTimeEt'"), R.id.start_time_et, "field 'startTimeEt'");
    target.endTimeEt = finder.castView((EditText) finder.findRequiredView(source, R.id.end_time_et, "field 'endTimeEt'"), R.id.end_time_et, "field 'endTimeEt'");
    target.customerNameTv = finder.castView((TextView) finder.findRequiredView(source, R.id.customer_name_tv, "field 'customerNameTv'"), R.id.customer_name_tv, "field 'customerNameTv'");
    target.customerNameLl = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.customer_name_ll, "field 'customerNameLl'"), R.id.customer_name_ll, "field 'customerNameLl'");
    target.clearBtn = finder.castView((Button) finder.findRequiredView(source, R.id.clear_btn, "field 'clearBtn'"), R.id.clear_btn, "field 'clearBtn'");
    target.confirmBtn = finder.castView((Button) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'"), R.id.confirm_btn, "field 'confirmBtn'");
    // Stored as a plain View, so no castView step is needed.
    target.selectPopEmptyView = finder.findRequiredView(source, R.id.select_pop_empty_view, "field 'selectPopEmptyView'");
    target.selectPopBg = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.select_pop_bg, "field 'selectPopBg'"), R.id.select_pop_bg, "field 'selectPopBg'");
    // A project search field class; a layout using any other class for this id fails in castView.
    target.searchBarEt = finder.castView((CustomSearchEditTextNew) finder.findRequiredView(source, R.id.search_bar_et, "field 'searchBarEt'"), R.id.search_bar_et, "field 'searchBarEt'");
    target.mainContentBg = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.main_content_bg, "field 'mainContentBg'"), R.id.main_content_bg, "field 'mainContentBg'");
    target.selectArrowIv = finder.castView((ImageView) finder.findRequiredView(source, R.id.select_arrow_iv, "field 'selectArrowIv'"), R.id.select_arrow_iv, "field 'selectArrowIv'");
    target.orderCreatorLl = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.order_creator_ll, "field 'orderCreatorLl'"), R.id.order_creator_ll, "field 'orderCreatorLl'");
    target.orderCreatorNameTv = finder.castView((TextView) finder.findRequiredView(source, R.id.order_creator_name_tv, "field 'orderCreatorNameTv'"), R.id.order_creator_name_tv, "field 'orderCreatorNameTv'");
    // Another project view class, checked by castView the same way.
    target.selectTextTv = finder.castView((CustomSelectTextView) finder.findRequiredView(source, R.id.select_text_tv, "field 'selectTextTv'"), R.id.select_text_tv, "field 'selectTextTv'");
    target.accountTextTv = finder.castView((TextView) finder.findRequiredView(source, R.id.account_text_tv, "field 'accountTextTv'"), R.id.account_text_tv, "field 'accountTextTv'");
    target.accountNumTv = finder.castView((TextView) finder.findRequiredView(source, R.id.account_num_tv, "field 'accountNumTv'"), R.id.account_num_tv, "field 'accountNumTv'");
    target.eyeIv = finder.castView((ImageView) finder.findRequiredView(source, R.id.eye_iv, "field 'eyeIv'"), R.id.eye_iv, "field 'eyeIv'");
  }

  /**
   * Nulls exactly the fields bind set, leaving the views themselves untouched.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.mAddButton = null;
    target.noDataIv = null;
    target.mRecyclerView = null;
    target.ptrFrameLayout = null;
    target.showRevokedBtn = null;
    target.showRevokedLl = null;
    target.startTimeEt = null;
    target.endTimeEt = null;
    target.customerNameTv = null;
    target.customerNameLl = null;
    target.clearBtn = null;
    target.confirmBtn = null;
    target.selectPopEmptyView = null;
    target.selectPopBg = null;
    target.searchBarEt = null;
    target.mainContentBg = null;
    target.selectArrowIv = null;
    target.orderCreatorLl = null;
    target.orderCreatorNameTv = null;
    target.selectTextTv = null;
    target.accountTextTv = null;
    target.accountNumTv = null;
    target.eyeIv = null;
  }
}
