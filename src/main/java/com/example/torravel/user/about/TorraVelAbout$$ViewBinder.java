/*
 * Connects TorraVelAbout's view fields to the views of its layout and routes its clickable rows to
 * the activity's onClick. bind looks up each id in source, casts it to the field's type and stores
 * it on target. For the clickable ids it also attaches a DebouncingOnClickListener that forwards
 * the click to target.onClick. unbind clears the stored view references after the screen is torn
 * down.
 */
package com.example.torravel.user.about;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

/**
 * Binds TorraVelAbout's fields and routes the clickable rows to target.onClick.
 */
public class TorraVelAbout$$ViewBinder<T extends TorraVelAbout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and the quoted text names the
    // missing field or method in that error.
    view = finder.findRequiredView(source, R.id.version_code_tv, "field 'versionCodeTv'");
    target.versionCodeTv = finder.castView(view, R.id.version_code_tv, "field 'versionCodeTv'");
    view = finder.findRequiredView(source, R.id.introduced_function_ll, "field 'introducedFunctionLl' and method 'onClick'");
    target.introducedFunctionLl = finder.castView(view, R.id.introduced_function_ll, "field 'introducedFunctionLl'");
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No castView here, because the field is declared as a plain View.
    target.introducedFunctionView = finder.findRequiredView(source, R.id.introduced_function_view, "field 'introducedFunctionView'");
    view = finder.findRequiredView(source, R.id.user_protocol_ll, "field 'userProtocolLl' and method 'onClick'");
    target.userProtocolLl = finder.castView(view, R.id.user_protocol_ll, "field 'userProtocolLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.privacy_dian_ll, "field 'privacyDianLl' and method 'onClick'");
    target.privacyDianLl = finder.castView(view, R.id.privacy_dian_ll, "field 'privacyDianLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_tv, "field 'callTv' and method 'onClick'");
    target.callTv = finder.castView(view, R.id.call_tv, "field 'callTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // callLl is bound but gets no listener; in this layout the phone call starts from callTv.
    view = finder.findRequiredView(source, R.id.call_ll, "field 'callLl'");
    target.callLl = finder.castView(view, R.id.call_ll, "field 'callLl'");
    target.callView = finder.findRequiredView(source, R.id.call_view, "field 'callView'");
    view = finder.findRequiredView(source, R.id.update_tip_tv, "field 'updateTipTv'");
    target.updateTipTv = finder.castView(view, R.id.update_tip_tv, "field 'updateTipTv'");
    view = finder.findRequiredView(source, R.id.update_version_ll, "field 'updateVersionLl' and method 'onClick'");
    target.updateVersionLl = finder.castView(view, R.id.update_version_ll, "field 'updateVersionLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_btn has no field on the activity, only a click listener.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the ten bound fields; back_btn has no field, so nothing is cleared for it.
    target.versionCodeTv = null;
    target.introducedFunctionLl = null;
    target.introducedFunctionView = null;
    target.userProtocolLl = null;
    target.privacyDianLl = null;
    target.callTv = null;
    target.callLl = null;
    target.callView = null;
    target.updateTipTv = null;
    target.updateVersionLl = null;
  }
}
