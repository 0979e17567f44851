/*
 * Binds the reset-password screen's views into the fields of a ResetPasswordActivity target, and
 * releases them again. bind looks up each id in the source, casts it to the field's type and
 * assigns it, so a missing view fails at bind time rather than on first use. unbind nulls the same
 * sixteen fields so that the binder holds no view references.
 */
package com.example.kingnew.user.aboutuser;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

/**
 * Generic over T, so a subclass of ResetPasswordActivity can be bound with this same binder.
 */
public class ResetPasswordActivity$$ViewBinder<T extends com.example.kingnew.user.aboutuser.ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first fetches the required view and then casts it to the declared field
   * type. The quoted description names the field in the error that ButterKnife raises when the
   * view is absent or of the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    view = finder.findRequiredView(source, R.id.actionbar_ll, "field 'actionbarLl'");
    target.actionbarLl = finder.castView(view, R.id.actionbar_ll, "field 'actionbarLl'");
    view = finder.findRequiredView(source, R.id.phone_number_et, "field 'phoneNumberEt'");
    target.phoneNumberEt = finder.castView(view, R.id.phone_number_et, "field 'phoneNumberEt'");
    view = finder.findRequiredView(source, R.id.phone_number_ll, "field 'phoneNumberLl'");
    target.phoneNumberLl = finder.castView(view, R.id.phone_number_ll, "field 'phoneNumberLl'");
    // The three divider fields are declared as plain View, so these are assigned directly without
    // a castView call.
    view = finder.findRequiredView(source, R.id.phone_number_divider, "field 'phoneNumberDivider'");
    target.phoneNumberDivider = view;
    view = finder.findRequiredView(source, R.id.verify_code_et, "field 'verifyCodeEt'");
    target.verifyCodeEt = finder.castView(view, R.id.verify_code_et, "field 'verifyCodeEt'");
    view = finder.findRequiredView(source, R.id.verify_code_btn, "field 'verifyCodeBtn'");
    target.verifyCodeBtn = finder.castView(view, R.id.verify_code_btn, "field 'verifyCodeBtn'");
    view = finder.findRequiredView(source, R.id.verify_code_ll, "field 'verifyCodeLl'");
    target.verifyCodeLl = finder.castView(view, R.id.verify_code_ll, "field 'verifyCodeLl'");
    view = finder.findRequiredView(source, R.id.verify_code_divider, "field 'verifyCodeDivider'");
    target.verifyCodeDivider = view;
    view = finder.findRequiredView(source, R.id.call_voice_tip_tv, "field 'callVoiceTipTv'");
    target.callVoiceTipTv = finder.castView(view, R.id.call_voice_tip_tv, "field 'callVoiceTipTv'");
    view = finder.findRequiredView(source, R.id.call_voice_verify_tv, "field 'callVoiceVerifyTv'");
    target.callVoiceVerifyTv = finder.castView(view, R.id.call_voice_verify_tv, "field 'callVoiceVerifyTv'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.hide_or_view_iv, "field 'hideOrViewIv'");
    target.hideOrViewIv = finder.castView(view, R.id.hide_or_view_iv, "field 'hideOrViewIv'");
    view = finder.findRequiredView(source, R.id.password_ll, "field 'passwordLl'");
    target.passwordLl = finder.castView(view, R.id.password_ll, "field 'passwordLl'");
    view = finder.findRequiredView(source, R.id.password_divier, "field 'passwordDivier'");
    target.passwordDivier = view;
    view = finder.findRequiredView(source, R.id.reset_btn, "field 'resetBtn'");
    target.resetBtn = finder.castView(view, R.id.reset_btn, "field 'resetBtn'");
  }

  /**
   * Nulls every field that bind set, so the activity's views can be released once the binding is
   * dropped.
   */
  @Override
  public void unbind(T target) {
    target.backTv = null;
    target.actionbarLl = null;
    target.phoneNumberEt = null;
    target.phoneNumberLl = null;
    target.phoneNumberDivider = null;
    target.verifyCodeEt = null;
    target.verifyCodeBtn = null;
    target.verifyCodeLl = null;
    target.verifyCodeDivider = null;
    target.callVoiceTipTv = null;
    target.callVoiceVerifyTv = null;
    target.passwordEt = null;
    target.hideOrViewIv = null;
    target.passwordLl = null;
    target.passwordDivier = null;
    target.resetBtn = null;
  }
}
