/*
 * Connects one screen's layout to its target object: bind looks up seventeen views by resource id
 * and stores each in a matching field of the target, and unbind sets those same seventeen fields
 * back to null. Each lookup goes through the Butter Knife Finder, which searches the source object
 * it is given. The description strings passed with each lookup only label the field in the
 * library's error messages. Callers are expected to call bind before reading the fields and unbind
 * once the views are no longer needed.
 */
package com.example.kingnew.user.aboutuser;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

// Generated code from Butter Knife. Do not modify!
public class CreateNewUserActivityStep2$$ViewBinder<T extends com.example.kingnew.user.aboutuser.CreateNewUserActivityStep2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and assigned one at a time. If a lookup fails partway, the library throws,
   * so fields bound before that point stay set and the later ones stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and castView
    // converts the result to the field's declared type.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.actionbar_ll, "field 'actionbarLl'");
    target.actionbarLl = finder.castView(view, R.id.actionbar_ll, "field 'actionbarLl'");
    view = finder.findRequiredView(source, R.id.psd_tv, "field 'psdTv'");
    target.psdTv = finder.castView(view, R.id.psd_tv, "field 'psdTv'");
    // The resource id psd_et feeds the field passwordEt, so renaming either one means editing this
    // pair of lines and its entry in unbind.
    view = finder.findRequiredView(source, R.id.psd_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.psd_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.hide_or_view_iv, "field 'hideOrViewIv'");
    target.hideOrViewIv = finder.castView(view, R.id.hide_or_view_iv, "field 'hideOrViewIv'");
    view = finder.findRequiredView(source, R.id.psd_ll, "field 'psdLl'");
    target.psdLl = finder.castView(view, R.id.psd_ll, "field 'psdLl'");
    view = finder.findRequiredView(source, R.id.psd_divider, "field 'psdDivider'");
    // The divider is stored as a plain View with no cast, so its field accepts any view type found
    // under this id.
    target.psdDivider = view;
    view = finder.findRequiredView(source, R.id.refer_code_tv, "field 'referCodeTv'");
    target.referCodeTv = finder.castView(view, R.id.refer_code_tv, "field 'referCodeTv'");
    view = finder.findRequiredView(source, R.id.refer_code_et, "field 'referCodeEt'");
    target.referCodeEt = finder.castView(view, R.id.refer_code_et, "field 'referCodeEt'");
    view = finder.findRequiredView(source, R.id.refer_code_ll, "field 'referCodeLl'");
    target.referCodeLl = finder.castView(view, R.id.refer_code_ll, "field 'referCodeLl'");
    view = finder.findRequiredView(source, R.id.refer_code_divider, "field 'referCodeDivider'");
    // The second divider is likewise stored uncast.
    target.referCodeDivider = view;
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view = finder.findRequiredView(source, R.id.phone_number_et, "field 'phoneNumberEt'");
    target.phoneNumberEt = finder.castView(view, R.id.phone_number_et, "field 'phoneNumberEt'");
    view = finder.findRequiredView(source, R.id.skip_tv, "field 'skipTv'");
    target.skipTv = finder.castView(view, R.id.skip_tv, "field 'skipTv'");
    view = finder.findRequiredView(source, R.id.main_content_bg, "field 'mainContentBg'");
    target.mainContentBg = finder.castView(view, R.id.main_content_bg, "field 'mainContentBg'");
    view = finder.findRequiredView(source, R.id.ic_complete_iv, "field 'icCompleteIv'");
    target.icCompleteIv = finder.castView(view, R.id.ic_complete_iv, "field 'icCompleteIv'");
    view = finder.findRequiredView(source, R.id.ic_complete_tv, "field 'icCompleteTv'");
    target.icCompleteTv = finder.castView(view, R.id.ic_complete_tv, "field 'icCompleteTv'");
  }

  /**
   * Clears exactly the fields bind assigned, so the target stops holding these views, and reading
   * them afterward yields null.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.actionbarLl = null;
    target.psdTv = null;
    target.passwordEt = null;
    target.hideOrViewIv = null;
    target.psdLl = null;
    target.psdDivider = null;
    target.referCodeTv = null;
    target.referCodeEt = null;
    target.referCodeLl = null;
    target.referCodeDivider = null;
    target.confirmBtn = null;
    target.phoneNumberEt = null;
    target.skipTv = null;
    target.mainContentBg = null;
    target.icCompleteIv = null;
    target.icCompleteTv = null;
  }
}
