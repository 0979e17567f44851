/*
 * Fills the three view fields of a GoodsListSelectStoreAdapter store row from its layout and
 * empties them again on unbind.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class GoodsListSelectStoreAdapter$MyHolder$$ViewBinder<T extends GoodsListSelectStoreAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as required under source and cast to the field's declared type; the
   * quoted field name is what the failure message names when a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.whole_ll, "field 'wholeLl'");
    target.wholeLl = finder.castView(view, R.id.whole_ll, "field 'wholeLl'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.check_iv, "field 'checkIv'");
    target.checkIv = finder.castView(view, R.id.check_iv, "field 'checkIv'");
  }

  /**
   * Clears the same three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.wholeLl = null;
    target.nameTv = null;
    target.checkIv = null;
  }
}
