/*
 * Binds UserFeedbackActivity's title_name TextView into titleName and clears it on unbind;
 * findRequiredView makes bind fail if the layout lacks that id.
 */
package com.example.torravel.user.about;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class UserFeedbackActivity$$ViewBinder<T extends UserFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
  }

  @Override
  public void unbind(T target) {
    target.titleName = null;
  }
}
