/*
 * Looks up each of the seven widgets of ModifyPhoneNumerActivity by resource id, casts it to its
 * field's type and stores it in that field. unbind sets the same seven fields back to null. The
 * quoted field names only label the error raised if a required view is missing from the layout.
 */
package com.example.kingnew.user.aboutuser;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.torravel.myview.ClearableEditText;

public class ModifyPhoneNumerActivity$$ViewBinder<T extends ModifyPhoneNumerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent. A layout lacking
    // any of these ids therefore stops binding at that point instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view = finder.findRequiredView(source, R.id.phone_number_et, "field 'phoneNumberEt'");
    target.phoneNumberEt = finder.castView(view, R.id.phone_number_et, "field 'phoneNumberEt'");
    view = finder.findRequiredView(source, R.id.verify_code_et, "field 'verifyCodeEt'");
    target.verifyCodeEt = finder.castView(view, R.id.verify_code_et, "field 'verifyCodeEt'");
    view = finder.findRequiredView(source, R.id.verify_code_btn, "field 'verifyCodeBtn'");
    target.verifyCodeBtn = finder.castView(view, R.id.verify_code_btn, "field 'verifyCodeBtn'");
    view = finder.findRequiredView(source, R.id.call_voice_tip_tv, "field 'callVoiceTipTv'");
    target.callVoiceTipTv = finder.castView(view, R.id.call_voice_tip_tv, "field 'callVoiceTipTv'");
    view = finder.findRequiredView(source, R.id.call_voice_verify_tv, "field 'callVoiceVerifyTv'");
    target.callVoiceVerifyTv = finder.castView(view, R.id.call_voice_verify_tv, "field 'callVoiceVerifyTv'");
  }

  /**
   * Clearing every bound field drops the activity's view references, so the fields must be bound
   * again before they are used.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.confirmBtn = null;
    target.phoneNumberEt = null;
    target.verifyCodeEt = null;
    target.verifyCodeBtn = null;
    target.callVoiceTipTv = null;
    target.callVoiceVerifyTv = null;
  }
}
