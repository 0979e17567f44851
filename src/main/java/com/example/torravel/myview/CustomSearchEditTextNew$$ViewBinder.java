/*
 * Generated Butter Knife binder for CustomSearchEditTextNew. bind finds the title text, the
 * sliding child row, the edit field and the whole bar by id, casts each one and assigns it to the
 * target's field. unbind sets all four fields back to null.
 */
package com.example.torravel.myview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

// Generated code from Butter Knife. Do not modify!
public class CustomSearchEditTextNew$$ViewBinder<T extends com.example.torravel.myview.CustomSearchEditTextNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_title_tv, "field 'searchTitleTv'");
    target.searchTitleTv = finder.castView(view, R.id.search_title_tv, "field 'searchTitleTv'");
    view = finder.findRequiredView(source, R.id.search_bar_child, "field 'searchBarChild'");
    target.searchBarChild = finder.castView(view, R.id.search_bar_child, "field 'searchBarChild'");
    view = finder.findRequiredView(source, R.id.search_title_et, "field 'searchTitleEt'");
    target.searchTitleEt = finder.castView(view, R.id.search_title_et, "field 'searchTitleEt'");
    // The search_bar id is stored in the field wholeLayout, so here the field name does not follow
    // the id.
    view = finder.findRequiredView(source, R.id.search_bar, "field 'wholeLayout'");
    target.wholeLayout = finder.castView(view, R.id.search_bar, "field 'wholeLayout'");
  }

  /**
   * Nulling the fields drops the target's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.searchTitleTv = null;
    target.searchBarChild = null;
    target.searchTitleEt = null;
    target.wholeLayout = null;
  }
}
