/*
 * Connects GoodsListSelectStoreDialog to its layout. bind looks up the confirm button and the
 * height-capped list by id under source and stores them in the target's fields. unbind sets both
 * fields back to null.
 */
package com.example.torravel.util.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.example.torravel.R;

import zn.view.RecyclerViewWithMaxHeight;

public class GoodsListSelectStoreDialog$$ViewBinder<T extends GoodsListSelectStoreDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, quoting the field description, when the id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view = finder.findRequiredView(source, R.id.item_list_rv, "field 'itemListRv'");
    target.itemListRv = finder.castView(view, R.id.item_list_rv, "field 'itemListRv'");
  }

  @Override public void unbind(T target) {
    target.confirmBtn = null;
    target.itemListRv = null;
  }
}
