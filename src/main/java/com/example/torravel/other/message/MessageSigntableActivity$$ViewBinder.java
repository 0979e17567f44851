/*
 * Binds the signature screen's three views and routes clicks on the back and save buttons to the
 * activity's onClick. The back and save views are each fetched once, stored in their field, and
 * given a DebouncingOnClickListener that passes the clicked view on, so onClick must tell them
 * apart by id. The text field gets no listener, and unbind clears all three fields.
 */
package com.example.torravel.other.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class MessageSigntableActivity$$ViewBinder<T extends com.example.torravel.other.message.MessageSigntableActivity>  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for both clickable views; each listener captures target, not this variable, so
    // reassigning it is harmless.
    View view;
    view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback' and method 'onClick'");
    target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.signtableEt = finder.castView(finder.findRequiredView(source, R.id.signtable_et, "field 'signtableEt'"), R.id.signtable_et, "field 'signtableEt'");
    view = finder.findRequiredView(source, R.id.savesigntable, "field 'savesigntable' and method 'onClick'");
    target.savesigntable = finder.castView(view, R.id.savesigntable, "field 'savesigntable'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.idBtnback = null;
    target.signtableEt = null;
    target.savesigntable = null;
  }
}
