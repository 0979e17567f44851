/*
 * Generated Butter Knife binder for CustomYellowButton. bind finds the arrow view, arrow image and
 * content text by id and stores them on the target, failing with the quoted field name if one is
 * absent. unbind nulls all three fields.
 */
package com.example.torravel.myview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

// Generated code from Butter Knife. Do not modify!
public class CustomYellowButton$$ViewBinder<T extends com.example.torravel.myview.CustomYellowButton> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_arrow_view, "field 'icArrowView'");
    // icArrowView is declared as a plain View, so the found view is assigned without a cast.
    target.icArrowView = view;
    view = finder.findRequiredView(source, R.id.ic_arrow_iv, "field 'icArrowIv'");
    target.icArrowIv = finder.castView(view, R.id.ic_arrow_iv, "field 'icArrowIv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
  }

  @Override public void unbind(T target) {
    target.icArrowView = null;
    target.icArrowIv = null;
    target.contentTv = null;
  }
}
