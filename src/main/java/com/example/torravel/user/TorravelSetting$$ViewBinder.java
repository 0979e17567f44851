/*
 * Fills the view fields of a TorravelSetting from its layout and clears them again. bind looks up
 * each of 23 ids in source, requires the view to exist, casts it to the field's widget type and
 * stores it in the target. unbind sets the same 23 fields back to null. The two methods must list
 * the same fields, and bind can only succeed once the layout holding all these ids is present in
 * source.
 */
package com.example.torravel.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.ClearableEditText;

/**
 * The type parameter lets the binder serve TorravelSetting and any subclass, whose inherited
 * fields are assigned the same way.
 */
public class TorravelSetting$$ViewBinder<T extends TorravelSetting> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order and stops at the first exception, so fields after a missing
   * or mistyped view stay unset; source is what finder searches for the ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is held there only long enough to be cast
    // and stored.
    View view;
    // findRequiredView throws IllegalStateException, quoting the field text given here, when
    // source has no view with this id.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    // castView throws IllegalStateException with the same text when the found view is not a
    // Button, so the element type in the layout must match the declared field type.
    target.backBtn = (Button) finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.msg_set_ll, "field 'msgSetLl'");
    target.msgSetLl = (LinearLayout) finder.castView(view, R.id.msg_set_ll, "field 'msgSetLl'");
    view = finder.findRequiredView(source, R.id.hide_or_show_t_btn, "field 'hideOrShowTBtn'");
    target.hideOrShowTBtn = (ToggleButton) finder.castView(view, R.id.hide_or_show_t_btn, "field 'hideOrShowTBtn'");
    view = finder.findRequiredView(source, R.id.clean_data_ll, "field 'cleanDataLl'");
    target.cleanDataLl = (LinearLayout) finder.castView(view, R.id.clean_data_ll, "field 'cleanDataLl'");
    view = finder.findRequiredView(source, R.id.user_logout_ll, "field 'userLogoutLl'");
    target.userLogoutLl = (LinearLayout) finder.castView(view, R.id.user_logout_ll, "field 'userLogoutLl'");
    view = finder.findRequiredView(source, R.id.modify_password_ll, "field 'modifyPasswordLl'");
    target.modifyPasswordLl = (LinearLayout) finder.castView(view, R.id.modify_password_ll, "field 'modifyPasswordLl'");
    view = finder.findRequiredView(source, R.id.modify_phonenum_ll, "field 'modifyPhonenumLl'");
    target.modifyPhonenumLl = (LinearLayout) finder.castView(view, R.id.modify_phonenum_ll, "field 'modifyPhonenumLl'");
    view = finder.findRequiredView(source, R.id.lock_t_btn, "field 'lockTBtn'");
    target.lockTBtn = (ToggleButton) finder.castView(view, R.id.lock_t_btn, "field 'lockTBtn'");
    view = finder.findRequiredView(source, R.id.lock_rl, "field 'lockRl'");
    target.lockRl = (RelativeLayout) finder.castView(view, R.id.lock_rl, "field 'lockRl'");
    view = finder.findRequiredView(source, R.id.modify_lock_ll, "field 'modifyLockLl'");
    target.modifyLockLl = (LinearLayout) finder.castView(view, R.id.modify_lock_ll, "field 'modifyLockLl'");
    view = finder.findRequiredView(source, R.id.change_ip_tv, "field 'changeIpTv'");
    // The field named changeIpTv is cast to ClearableEditText, not TextView, so the view with
    // change_ip_tv must be that custom class.
    target.changeIpTv = (ClearableEditText) finder.castView(view, R.id.change_ip_tv, "field 'changeIpTv'");
    view = finder.findRequiredView(source, R.id.login_out_btn, "field 'loginOutBtn'");
    target.loginOutBtn = (Button) finder.castView(view, R.id.login_out_btn, "field 'loginOutBtn'");
    view = finder.findRequiredView(source, R.id.modify_password_tv, "field 'modifyPasswordTv'");
    target.modifyPasswordTv = (TextView) finder.castView(view, R.id.modify_password_tv, "field 'modifyPasswordTv'");
    view = finder.findRequiredView(source, R.id.accounting_remind_set_ll, "field 'accountingRemindSetLl'");
    target.accountingRemindSetLl = (LinearLayout) finder.castView(view, R.id.accounting_remind_set_ll, "field 'accountingRemindSetLl'");
    view = finder.findRequiredView(source, R.id.torravel_about_ll, "field 'torravelAboutLl'");
    target.torravelAboutLl = (LinearLayout) finder.castView(view, R.id.torravel_about_ll, "field 'torravelAboutLl'");
    view = finder.findRequiredView(source, R.id.torravel_about_ll_sp, "field 'torravelAboutLlSp'");
    // A Space is cast and kept like any other view even though it only takes up room in the
    // layout.
    target.torravelAboutLlSp = (Space) finder.castView(view, R.id.torravel_about_ll_sp, "field 'torravelAboutLlSp'");
    view = finder.findRequiredView(source, R.id.customer_integral_set_ll, "field 'customerIntegralSetLl'");
    target.customerIntegralSetLl = (LinearLayout) finder.castView(view, R.id.customer_integral_set_ll, "field 'customerIntegralSetLl'");
    view = finder.findRequiredView(source, R.id.torravel_aboutPC_ll, "field 'torravelAboutPCLl'");
    target.torravelAboutPCLl = (LinearLayout) finder.castView(view, R.id.torravel_aboutPC_ll, "field 'torravelAboutPCLl'");
    // The id ends in _tb while the field ends in Btn; the match is made by id, so renaming either
    // side means changing both this line and unbind.
    view = finder.findRequiredView(source, R.id.hide_or_show_assisant_tb, "field 'hideOrShowAssisantBtn'");
    target.hideOrShowAssisantBtn = (ToggleButton) finder.castView(view, R.id.hide_or_show_assisant_tb, "field 'hideOrShowAssisantBtn'");
    view = finder.findRequiredView(source, R.id.hide_or_show_assisant_ll, "field 'hideOrShowAssisantLl'");
    // Although its name ends in Ll, this field is a RelativeLayout, and the cast fails if the
    // layout declares a LinearLayout at this id.
    target.hideOrShowAssisantLl = (RelativeLayout) finder.castView(view, R.id.hide_or_show_assisant_ll, "field 'hideOrShowAssisantLl'");
    view = finder.findRequiredView(source, R.id.allow_negative_stock_sale_tb, "field 'allowNegativeStockSaleTb'");
    target.allowNegativeStockSaleTb = (ToggleButton) finder.castView(view, R.id.allow_negative_stock_sale_tb, "field 'allowNegativeStockSaleTb'");
    view = finder.findRequiredView(source, R.id.negative_stock_sale_rl, "field 'negativeStockSaleRl'");
    target.negativeStockSaleRl = (RelativeLayout) finder.castView(view, R.id.negative_stock_sale_rl, "field 'negativeStockSaleRl'");
    view = finder.findRequiredView(source, R.id.version_code_tv, "field 'versionCodeTv'");
    target.versionCodeTv = (TextView) finder.castView(view, R.id.version_code_tv, "field 'versionCodeTv'");
  }

  /**
   * Releases every view reference that bind stored, so the target no longer keeps its views
   * reachable; any later use of these fields in the target sees null.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.msgSetLl = null;
    target.hideOrShowTBtn = null;
    target.cleanDataLl = null;
    target.userLogoutLl = null;
    target.modifyPasswordLl = null;
    target.modifyPhonenumLl = null;
    target.lockTBtn = null;
    target.lockRl = null;
    target.modifyLockLl = null;
    target.changeIpTv = null;
    target.loginOutBtn = null;
    target.modifyPasswordTv = null;
    target.accountingRemindSetLl = null;
    target.torravelAboutLl = null;
    target.torravelAboutLlSp = null;
    target.customerIntegralSetLl = null;
    target.torravelAboutPCLl = null;
    target.hideOrShowAssisantBtn = null;
    target.hideOrShowAssisantLl = null;
    target.allowNegativeStockSaleTb = null;
    target.negativeStockSaleRl = null;
    target.versionCodeTv = null;
  }
}
