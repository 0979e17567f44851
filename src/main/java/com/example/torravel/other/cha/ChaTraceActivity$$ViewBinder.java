/*
 * Copies the go_cha view found in the source into ChaTraceActivity's goCha field on bind and
 * clears that field on unbind; findRequiredView fails when the layout lacks that id.
 */
package com.example.torravel.other.cha;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ChaTraceActivity$$ViewBinder<T extends ChaTraceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_cha, "field 'goCha'");
    target.goCha = finder.castView(view, R.id.go_cha, "field 'goCha'");
  }

  @Override public void unbind(T target) {
    target.goCha = null;
  }
}
