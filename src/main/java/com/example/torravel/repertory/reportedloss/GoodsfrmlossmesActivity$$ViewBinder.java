/*
 * Connects the activity's seven annotated view fields to the inflated layout and later releases
 * them. bind looks up each view by resource id in source through ButterKnife's Finder.
 * findRequiredView throws when the id is not present, and castView converts the view to the
 * field's declared type; the quoted field name is used in the error text. unbind sets the same
 * seven fields back to null.
 */
package com.example.torravel.repertory.reportedloss;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class GoodsfrmlossmesActivity$$ViewBinder<T extends com.example.torravel.repertory.reportedloss.GoodsfrmlossmesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view only until it is cast and stored in its field, and every
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.revoke_space, "field 'revokeSpace'");
    target.revokeSpace = finder.castView(view, R.id.revoke_space, "field 'revokeSpace'");
    view = finder.findRequiredView(source, R.id.revoke_user, "field 'revokeUser'");
    target.revokeUser = finder.castView(view, R.id.revoke_user, "field 'revokeUser'");
    view = finder.findRequiredView(source, R.id.revoke_user_ll, "field 'revokeUserLl'");
    target.revokeUserLl = finder.castView(view, R.id.revoke_user_ll, "field 'revokeUserLl'");
    view = finder.findRequiredView(source, R.id.revoke_date, "field 'revokeDate'");
    target.revokeDate = finder.castView(view, R.id.revoke_date, "field 'revokeDate'");
    view = finder.findRequiredView(source, R.id.revoke_date_ll, "field 'revokeDateLl'");
    target.revokeDateLl = finder.castView(view, R.id.revoke_date_ll, "field 'revokeDateLl'");
    view = finder.findRequiredView(source, R.id.frmlossname, "field 'frmlossname'");
    target.frmlossname = finder.castView(view, R.id.frmlossname, "field 'frmlossname'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
  }

  @Override
  public void unbind(T target) {
    target.revokeSpace = null;
    target.revokeUser = null;
    target.revokeUserLl = null;
    target.revokeDate = null;
    target.revokeDateLl = null;
    target.frmlossname = null;
    target.backBtn = null;
  }
}
