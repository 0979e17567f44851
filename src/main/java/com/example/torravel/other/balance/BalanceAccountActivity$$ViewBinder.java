/*
 * Copies the views of the balance-accounting layout into the matching fields of a
 * BalanceAccountActivity, and clears them again. bind looks up each id in the given source,
 * requires it to exist and casts it to the field's declared type. unbind sets the same fourteen
 * fields back to null. The activity calls ButterKnife.bind(this) at the start of onCreate, so
 * every view it uses there has been assigned by this binder.
 */
package com.example.torravel.other.balance;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class BalanceAccountActivity$$ViewBinder<T extends BalanceAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds the view by id and then
    // castView converts it to the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.title_left_radio, "field 'titleLeftRadio'");
    target.titleLeftRadio = finder.castView(view, R.id.title_left_radio, "field 'titleLeftRadio'");
    view = finder.findRequiredView(source, R.id.title_right_radio, "field 'titleRightRadio'");
    target.titleRightRadio = finder.castView(view, R.id.title_right_radio, "field 'titleRightRadio'");
    view = finder.findRequiredView(source, R.id.title_radio_group, "field 'titleRadioGroup'");
    target.titleRadioGroup = finder.castView(view, R.id.title_radio_group, "field 'titleRadioGroup'");
    // The id and the field name differ here: actionbar_title is stored in titleTv.
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.actionbar_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.account_type_ic, "field 'accountTypeIc'");
    target.accountTypeIc = finder.castView(view, R.id.account_type_ic, "field 'accountTypeIc'");
    view = finder.findRequiredView(source, R.id.account_type_name_tv, "field 'accountTypeNameTv'");
    target.accountTypeNameTv = finder.castView(view, R.id.account_type_name_tv, "field 'accountTypeNameTv'");
    view = finder.findRequiredView(source, R.id.account_caculate_result, "field 'accountCaculateResult'");
    target.accountCaculateResult = finder.castView(view, R.id.account_caculate_result, "field 'accountCaculateResult'");
    view = finder.findRequiredView(source, R.id.result_area_ll, "field 'resultAreaLl'");
    target.resultAreaLl = finder.castView(view, R.id.result_area_ll, "field 'resultAreaLl'");
    view = finder.findRequiredView(source, R.id.btn_date_select, "field 'btnDateSelect'");
    target.btnDateSelect = finder.castView(view, R.id.btn_date_select, "field 'btnDateSelect'");
    view = finder.findRequiredView(source, R.id.btn_add_comment, "field 'btnAddComment'");
    target.btnAddComment = finder.castView(view, R.id.btn_add_comment, "field 'btnAddComment'");
    // customCaculator is the calculator widget whose output and OK callbacks the activity
    // registers in bindListeners.
    view = finder.findRequiredView(source, R.id.custom_caculator, "field 'customCaculator'");
    target.customCaculator = finder.castView(view, R.id.custom_caculator, "field 'customCaculator'");
    view = finder.findRequiredView(source, R.id.rv_viewpager, "field 'rvViewpager'");
    target.rvViewpager = finder.castView(view, R.id.rv_viewpager, "field 'rvViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.titleLeftRadio = null;
    target.titleRightRadio = null;
    target.titleRadioGroup = null;
    target.titleTv = null;
    target.titleBar = null;
    target.accountTypeIc = null;
    target.accountTypeNameTv = null;
    target.accountCaculateResult = null;
    target.resultAreaLl = null;
    target.btnDateSelect = null;
    target.btnAddComment = null;
    target.customCaculator = null;
    target.rvViewpager = null;
  }
}
