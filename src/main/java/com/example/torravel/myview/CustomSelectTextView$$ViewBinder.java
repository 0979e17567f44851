/*
 * Generated Butter Knife binder for CustomSelectTextView. bind finds the label and arrow image by
 * id, casts them and stores them on the target, failing with the quoted field name if either is
 * absent. unbind nulls both fields.
 */
package com.example.torravel.myview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

// Generated code from Butter Knife. Do not modify!
public class CustomSelectTextView$$ViewBinder<T extends com.example.torravel.myview.CustomSelectTextView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_select_tv, "field 'selectTextTv'");
    target.selectTextTv = finder.castView(view, R.id.custom_select_tv, "field 'selectTextTv'");
    view = finder.findRequiredView(source, R.id.select_arrow_iv, "field 'selectArrowIv'");
    target.selectArrowIv = finder.castView(view, R.id.select_arrow_iv, "field 'selectArrowIv'");
  }

  @Override public void unbind(T target) {
    target.selectTextTv = null;
    target.selectArrowIv = null;
  }
}
