/*
 * Wires the login screen's views into UserLoginActivity. bind looks up each id in the layout,
 * casts the view to the field's type where needed and stores it, and attaches debounced click
 * listeners to the user protocol and user privacy views, both forwarding to the activity's
 * onClick. unbind clears every field bind set but leaves those listeners attached to their views.
 * bind must run after the layout is set and before the activity reads any of these fields.
 */
package com.example.kingnew.user.aboutuser;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.kingnew.R;

/**
 * Generic over T, so the same binder serves UserLoginActivity and any subclass of it.
 */
public class UserLoginActivity$$ViewBinder<T extends UserLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // android.R.id.content is the platform's root content container, not an app id, so any layout
    // has it; it is kept as a plain View without a cast.
    view = finder.findRequiredView(source, android.R.id.content, "field 'contentView'");
    target.contentView = view;
    view = finder.findRequiredView(source, R.id.portrait_iv, "field 'portraitIv'");
    target.portraitIv = finder.castView(view, R.id.portrait_iv, "field 'portraitIv'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.user_name_et, "field 'userNameEt'");
    target.userNameEt = finder.castView(view, R.id.user_name_et, "field 'userNameEt'");
    // Divider fields are stored as plain View, like contentView, so no cast is done.
    view = finder.findRequiredView(source, R.id.username_divider, "field 'usernameDivider'");
    target.usernameDivider = view;
    view = finder.findRequiredView(source, R.id.password_tv, "field 'passwordTv'");
    target.passwordTv = finder.castView(view, R.id.password_tv, "field 'passwordTv'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.login_password_area, "field 'loginPasswordArea'");
    target.loginPasswordArea = finder.castView(view, R.id.login_password_area, "field 'loginPasswordArea'");
    view = finder.findRequiredView(source, R.id.user_name_right_tv, "field 'userNameRightTv'");
    target.userNameRightTv = finder.castView(view, R.id.user_name_right_tv, "field 'userNameRightTv'");
    view = finder.findRequiredView(source, R.id.user_name_right_et, "field 'userNameRightEt'");
    target.userNameRightEt = finder.castView(view, R.id.user_name_right_et, "field 'userNameRightEt'");
    view = finder.findRequiredView(source, R.id.username_divider_right, "field 'usernameDividerRight'");
    target.usernameDividerRight = view;
    // The fields vertfyCodeTv and vertfyCodeEt are spelled differently from their ids; these
    // strings must match the activity's fields exactly as written.
    view = finder.findRequiredView(source, R.id.verify_code_tv, "field 'vertfyCodeTv'");
    target.vertfyCodeTv = finder.castView(view, R.id.verify_code_tv, "field 'vertfyCodeTv'");
    view = finder.findRequiredView(source, R.id.verify_code_et, "field 'vertfyCodeEt'");
    target.vertfyCodeEt = finder.castView(view, R.id.verify_code_et, "field 'vertfyCodeEt'");
    view = finder.findRequiredView(source, R.id.login_verify_code_area, "field 'loginVerifyCodeArea'");
    target.loginVerifyCodeArea = finder.castView(view, R.id.login_verify_code_area, "field 'loginVerifyCodeArea'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.phone_register_btn, "field 'phoneRegisterBtn'");
    target.phoneRegisterBtn = finder.castView(view, R.id.phone_register_btn, "field 'phoneRegisterBtn'");
    view = finder.findRequiredView(source, R.id.forget_psd_btn, "field 'forgetPsdBtn'");
    target.forgetPsdBtn = finder.castView(view, R.id.forget_psd_btn, "field 'forgetPsdBtn'");
    // The id experience_account_tv is stored in the field experienceAccountLl; castView converts
    // it to that field's declared type.
    view = finder.findRequiredView(source, R.id.experience_account_tv, "field 'experienceAccountLl'");
    target.experienceAccountLl = finder.castView(view, R.id.experience_account_tv, "field 'experienceAccountLl'");
    view = finder.findRequiredView(source, R.id.get_verify_tv, "field 'getVerifyTv'");
    target.getVerifyTv = finder.castView(view, R.id.get_verify_tv, "field 'getVerifyTv'");
    view = finder.findRequiredView(source, R.id.verify_divider, "field 'verifyDivider'");
    target.verifyDivider = view;
    view = finder.findRequiredView(source, R.id.call_voice_verify_tv, "field 'callVoiceVerifyTv'");
    target.callVoiceVerifyTv = finder.castView(view, R.id.call_voice_verify_tv, "field 'callVoiceVerifyTv'");
    view = finder.findRequiredView(source, R.id.title_left_radio, "field 'titleLeftRadio'");
    target.titleLeftRadio = finder.castView(view, R.id.title_left_radio, "field 'titleLeftRadio'");
    view = finder.findRequiredView(source, R.id.title_right_radio, "field 'titleRightRadio'");
    target.titleRightRadio = finder.castView(view, R.id.title_right_radio, "field 'titleRightRadio'");
    view = finder.findRequiredView(source, R.id.title_rg, "field 'titleRg'");
    target.titleRg = finder.castView(view, R.id.title_rg, "field 'titleRg'");
    view = finder.findRequiredView(source, R.id.call_voice_tip_tv, "field 'callVoiceTipTv'");
    target.callVoiceTipTv = finder.castView(view, R.id.call_voice_tip_tv, "field 'callVoiceTipTv'");
    view = finder.findRequiredView(source, R.id.register_tip_tv, "field 'registerTipTv'");
    target.registerTipTv = finder.castView(view, R.id.register_tip_tv, "field 'registerTipTv'");
    view = finder.findRequiredView(source, R.id.arrow_left_iv, "field 'arrowLeftIv'");
    target.arrowLeftIv = finder.castView(view, R.id.arrow_left_iv, "field 'arrowLeftIv'");
    view = finder.findRequiredView(source, R.id.arrow_right_iv, "field 'arrowRightIv'");
    target.arrowRightIv = finder.castView(view, R.id.arrow_right_iv, "field 'arrowRightIv'");
    view = finder.findRequiredView(source, R.id.nongdashi_tip_tv, "field 'nongdashiTipTv'");
    target.nongdashiTipTv = finder.castView(view, R.id.nongdashi_tip_tv, "field 'nongdashiTipTv'");
    view = finder.findRequiredView(source, R.id.change_ip_tv, "field 'changeIpTv'");
    target.changeIpTv = finder.castView(view, R.id.change_ip_tv, "field 'changeIpTv'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // This view is both a field and a click target, so its description names both the field and
    // the method.
    view = finder.findRequiredView(source, R.id.user_protocol_tv, "field 'userProtocolTv' and method 'onClick'");
    target.userProtocolTv = finder.castView(view, R.id.user_protocol_tv, "field 'userProtocolTv'");
    // ButterKnife's debouncing wrapper drops rapid repeat clicks and then hands the clicked view
    // to target.onClick. That method receives both protocol and privacy clicks and can tell them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sms_protocol_privacy_ll, "field 'smsProtocolPrivacyLl'");
    target.smsProtocolPrivacyLl = finder.castView(view, R.id.sms_protocol_privacy_ll, "field 'smsProtocolPrivacyLl'");
    view = finder.findRequiredView(source, R.id.select_cb, "field 'selectCb'");
    target.selectCb = finder.castView(view, R.id.select_cb, "field 'selectCb'");
    // No field holds this view; it only gets a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.user_privacy_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls each of the 34 fields bind assigned; the two click listeners set in bind are not removed
   * and still reference the target.
   */
  @Override
  public void unbind(T target) {
    target.contentView = null;
    target.portraitIv = null;
    target.userNameTv = null;
    target.userNameEt = null;
    target.usernameDivider = null;
    target.passwordTv = null;
    target.passwordEt = null;
    target.loginPasswordArea = null;
    target.userNameRightTv = null;
    target.userNameRightEt = null;
    target.usernameDividerRight = null;
    target.vertfyCodeTv = null;
    target.vertfyCodeEt = null;
    target.loginVerifyCodeArea = null;
    target.loginBtn = null;
    target.phoneRegisterBtn = null;
    target.forgetPsdBtn = null;
    target.experienceAccountLl = null;
    target.getVerifyTv = null;
    target.verifyDivider = null;
    target.callVoiceVerifyTv = null;
    target.titleLeftRadio = null;
    target.titleRightRadio = null;
    target.titleRg = null;
    target.callVoiceTipTv = null;
    target.registerTipTv = null;
    target.arrowLeftIv = null;
    target.arrowRightIv = null;
    target.nongdashiTipTv = null;
    target.changeIpTv = null;
    target.backBtn = null;
    target.userProtocolTv = null;
    target.smsProtocolPrivacyLl = null;
    target.selectCb = null;
  }
}
