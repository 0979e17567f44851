/*
 * Connects the registration step-one screen to its layout: bind looks up each required view by id
 * in source, casts it into the matching field of target, and gives the two views that have no
 * field click handlers that forward to target.onClick. unbind clears the same seventeen fields
 * again. The fields hold views only between a bind and the next unbind, so the activity must call
 * bind after its content view is set.
 */
package com.example.kingnew.user.aboutuser;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.kingnew.R;

public class CreateNewUserActivityStep1$$ViewBinder<T extends CreateNewUserActivityStep1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from source, so every id bound here must exist in the inflated layout; castView then
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.denglu_btn, "field 'dengluBtn'");
    target.dengluBtn = finder.castView(view, R.id.denglu_btn, "field 'dengluBtn'");
    view = finder.findRequiredView(source, R.id.actionbar_ll, "field 'actionbarLl'");
    target.actionbarLl = finder.castView(view, R.id.actionbar_ll, "field 'actionbarLl'");
    view = finder.findRequiredView(source, R.id.phone_number_tv, "field 'phoneNumberTv'");
    target.phoneNumberTv = finder.castView(view, R.id.phone_number_tv, "field 'phoneNumberTv'");
    view = finder.findRequiredView(source, R.id.phone_number_et, "field 'phoneNumberEt'");
    target.phoneNumberEt = finder.castView(view, R.id.phone_number_et, "field 'phoneNumberEt'");
    view = finder.findRequiredView(source, R.id.phone_number_ll, "field 'phoneNumberLl'");
    target.phoneNumberLl = finder.castView(view, R.id.phone_number_ll, "field 'phoneNumberLl'");
    view = finder.findRequiredView(source, R.id.phone_number_divider, "field 'phoneNumberDivider'");
    // Both divider fields are declared as plain View, so the found view is stored without a cast.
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
    view = finder.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn'");
    target.nextStepBtn = finder.castView(view, R.id.next_step_btn, "field 'nextStepBtn'");
    view = finder.findRequiredView(source, R.id.experience_account_tv, "field 'experienceAccounTv'");
    target.experienceAccounTv = finder.castView(view, R.id.experience_account_tv, "field 'experienceAccounTv'");
    view = finder.findRequiredView(source, R.id.protocol_privacy_ll, "field 'protocolPrivacyLl'");
    target.protocolPrivacyLl = finder.castView(view, R.id.protocol_privacy_ll, "field 'protocolPrivacyLl'");
    view = finder.findRequiredView(source, R.id.select_cb, "field 'selectCb'");
    target.selectCb = finder.castView(view, R.id.select_cb, "field 'selectCb'");
    // The privacy and protocol links get no field and are looked up only to attach a listener, so
    // the description names the method a missing view would leave unwired.
    view = finder.findRequiredView(source, R.id.privacy_tv, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released on the main thread, so a quick double tap opens one web page instead of two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.protocol_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to their views.
    target.backBtn = null;
    target.dengluBtn = null;
    target.actionbarLl = null;
    target.phoneNumberTv = null;
    target.phoneNumberEt = null;
    target.phoneNumberLl = null;
    target.phoneNumberDivider = null;
    target.verifyCodeEt = null;
    target.verifyCodeBtn = null;
    target.verifyCodeLl = null;
    target.verifyCodeDivider = null;
    target.callVoiceTipTv = null;
    target.callVoiceVerifyTv = null;
    target.nextStepBtn = null;
    target.experienceAccounTv = null;
    target.protocolPrivacyLl = null;
    target.selectCb = null;
  }
}
