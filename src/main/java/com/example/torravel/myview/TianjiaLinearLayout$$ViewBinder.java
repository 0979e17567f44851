/*
 * Wires the four LinearLayout rows of TianjiaLinearLayout to the views found by id in its inflated
 * layout, and clears those references again on unbind.
 */
package com.example.torravel.myview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class TianjiaLinearLayout$$ViewBinder<T extends TianjiaLinearLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up as a required view and then cast to its declared type; the quoted
   * description names the field in the error raised when an id is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_ll_first, "field 'contentLlFirst'");
    target.contentLlFirst = finder.castView(view, R.id.content_ll_first, "field 'contentLlFirst'");
    view = finder.findRequiredView(source, R.id.content_ll_second, "field 'contentLlSecond'");
    target.contentLlSecond = finder.castView(view, R.id.content_ll_second, "field 'contentLlSecond'");
    view = finder.findRequiredView(source, R.id.content_ll_third, "field 'contentLlThird'");
    target.contentLlThird = finder.castView(view, R.id.content_ll_third, "field 'contentLlThird'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
  }

  @Override public void unbind(T target) {
    target.contentLlFirst = null;
    target.contentLlSecond = null;
    target.contentLlThird = null;
    target.contentLl = null;
  }
}
