/*
 * Assigns NewMessageActivity's back button, clean button and fragment container from the
 * activity's views. bind finds each required id and casts it to the field's type, and unbind
 * clears the same three fields.
 */
package com.example.torravel.other.news;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class NewMessageActivity$$ViewBinder<T extends com.example.torravel.other.news.NewMessageActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes binding fail with the quoted field name, which surfaces from
    // ButterKnife.bind in the activity's onCreate.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    view = finder.findRequiredView(source, R.id.clean_btn, "field 'cleanBtn'");
    target.cleanBtn = finder.castView(view, R.id.clean_btn, "field 'cleanBtn'");
  }

  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.fragmentContainer = null;
    target.cleanBtn = null;
  }
}
