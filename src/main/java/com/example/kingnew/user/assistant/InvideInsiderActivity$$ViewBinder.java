/*
 * Generated binder for InvideInsiderActivity. For each of fifteen ids, it looks up the required
 * view in source, casts it to the matching field's type and stores it on target. Five of those
 * views get a debouncing listener that forwards the clicked view to target.onClick, which then
 * switches on the view id: back, send code, permission detail, the stock-adjust row and submit.
 * This set matches the ids in the activity's @OnClick annotation. unbind nulls all fifteen fields.
 */
package com.example.kingnew.user.assistant;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.kingnew.R;
import com.example.torravel.myview.ClearableEditText;

public class InvideInsiderActivity$$ViewBinder<T extends InvideInsiderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, because a missing back_btn would break
    // both bindings and the error reports them together.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // The listener is set on the uncast view, and p0 is the clicked view, so one onClick can tell
    // the five sources apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.insider_name, "field 'insiderName'");
    target.insiderName = finder.castView(view, R.id.insider_name, "field 'insiderName'");
    view = finder.findRequiredView(source, R.id.insider_phone, "field 'insiderPhone'");
    target.insiderPhone = finder.castView(view, R.id.insider_phone, "field 'insiderPhone'");
    view = finder.findRequiredView(source, R.id.verification_code, "field 'verificationCode'");
    target.verificationCode = finder.castView(view, R.id.verification_code, "field 'verificationCode'");
    // This is the button that sends a confirmation code; the activity disables it and relabels it
    // during its countdown.
    view = finder.findRequiredView(source, R.id.button_sure_code, "field 'sureCodeBtn' and method 'onClick'");
    target.sureCodeBtn = finder.castView(view, R.id.button_sure_code, "field 'sureCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement checkbox is bound as a field only and gets no listener here.
    view = finder.findRequiredView(source, R.id.serviceAgreement_checked, "field 'serviceAgreementChecked'");
    target.serviceAgreementChecked = finder.castView(view, R.id.serviceAgreement_checked, "field 'serviceAgreementChecked'");
    view = finder.findRequiredView(source, R.id.button_permission_detail, "field 'permissionDetailBtn' and method 'onClick'");
    target.permissionDetailBtn = finder.castView(view, R.id.button_permission_detail, "field 'permissionDetailBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three checkboxes are bound as fields only; the activity reads their checked state when
    // it builds the invite request.
    view = finder.findRequiredView(source, R.id.view_own_cb, "field 'viewOwnCb'");
    target.viewOwnCb = finder.castView(view, R.id.view_own_cb, "field 'viewOwnCb'");
    view = finder.findRequiredView(source, R.id.allow_adjust_stock_cb, "field 'allowAdjustStockCb'");
    target.allowAdjustStockCb = finder.castView(view, R.id.allow_adjust_stock_cb, "field 'allowAdjustStockCb'");
    view = finder.findRequiredView(source, R.id.adjust_order_time_cb, "field 'adjustOrderTimeCb'");
    target.adjustOrderTimeCb = finder.castView(view, R.id.adjust_order_time_cb, "field 'adjustOrderTimeCb'");
    view = finder.findRequiredView(source, R.id.stock_adjust_hint, "field 'stockAdjustHint'");
    target.stockAdjustHint = finder.castView(view, R.id.stock_adjust_hint, "field 'stockAdjustHint'");
    // A RelativeLayout row gets a listener so that a tap anywhere on it reaches onClick, which
    // toggles allowAdjustStockCb.
    view = finder.findRequiredView(source, R.id.allow_adjust_stock_rl, "field 'allowAdjustStockRl' and method 'onClick'");
    target.allowAdjustStockRl = finder.castView(view, R.id.allow_adjust_stock_rl, "field 'allowAdjustStockRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remark_content, "field 'remarkContent'");
    target.remarkContent = finder.castView(view, R.id.remark_content, "field 'remarkContent'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.button_submit, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = finder.castView(view, R.id.button_submit, "field 'submitBtn'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a fast
    // double tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // unbind clears every field that bind set, in the same order, so no view reference stays on
    // the target.
    target.backBtn = null;
    target.insiderName = null;
    target.insiderPhone = null;
    target.verificationCode = null;
    target.sureCodeBtn = null;
    target.serviceAgreementChecked = null;
    target.permissionDetailBtn = null;
    target.viewOwnCb = null;
    target.allowAdjustStockCb = null;
    target.adjustOrderTimeCb = null;
    target.stockAdjustHint = null;
    target.allowAdjustStockRl = null;
    target.remarkContent = null;
    target.textTime = null;
    target.submitBtn = null;
  }
}
