/*
 * Copies the password screen's ten views into the matching fields of SetUserPasswordActivity,
 * looking each one up by resource id and casting it to the field's declared type; unbind clears
 * those fields again. bind has to run after the activity's layout is set and before any of these
 * fields is read, because until then they are null.
 */
package com.example.kingnew.user.aboutuser;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class SetUserPasswordActivity$$ViewBinder<T extends SetUserPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv'");
    target.confirmTv = finder.castView(view, R.id.confirm_tv, "field 'confirmTv'");
    view = finder.findRequiredView(source, R.id.phone_number_tv, "field 'phoneNumberTv'");
    target.phoneNumberTv = finder.castView(view, R.id.phone_number_tv, "field 'phoneNumberTv'");
    view = finder.findRequiredView(source, R.id.verify_code_et, "field 'verifyCodeEt'");
    target.verifyCodeEt = finder.castView(view, R.id.verify_code_et, "field 'verifyCodeEt'");
    view = finder.findRequiredView(source, R.id.verify_code_btn, "field 'verifyCodeBtn'");
    target.verifyCodeBtn = finder.castView(view, R.id.verify_code_btn, "field 'verifyCodeBtn'");
    view = finder.findRequiredView(source, R.id.call_voice_tip_tv, "field 'callVoiceTipTv'");
    target.callVoiceTipTv = finder.castView(view, R.id.call_voice_tip_tv, "field 'callVoiceTipTv'");
    view = finder.findRequiredView(source, R.id.call_voice_verify_tv, "field 'callVoiceVerifyTv'");
    target.callVoiceVerifyTv = finder.castView(view, R.id.call_voice_verify_tv, "field 'callVoiceVerifyTv'");
    view = finder.findRequiredView(source, R.id.psd_tv, "field 'psdTv'");
    target.psdTv = finder.castView(view, R.id.psd_tv, "field 'psdTv'");
    // The id psd_et feeds the field passwordEt, so renaming either side means changing both
    // strings here.
    view = finder.findRequiredView(source, R.id.psd_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.psd_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.hide_or_view_iv, "field 'hideOrViewIv'");
    target.hideOrViewIv = finder.castView(view, R.id.hide_or_view_iv, "field 'hideOrViewIv'");
  }

  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.confirmTv = null;
    target.phoneNumberTv = null;
    target.verifyCodeEt = null;
    target.verifyCodeBtn = null;
    target.callVoiceTipTv = null;
    target.callVoiceVerifyTv = null;
    target.psdTv = null;
    target.passwordEt = null;
    target.hideOrViewIv = null;
  }
}
