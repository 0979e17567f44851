/*
 * Generated binder that fills InsiderManager's five view fields from source by id and casts each
 * one to its field's declared type. unbind sets them all back to null. No click listeners are
 * attached here, because InsiderManager wires its own in initListeners.
 */
package com.example.kingnew.user.assistant;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class InsiderManager$$ViewBinder<T extends InsiderManager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'");
    // castView fails with this description if the found view is not of the field's type, for
    // example if new_btn were not a Button.
    target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
    view = finder.findRequiredView(source, R.id.new_btn, "field 'newBtn'");
    target.newBtn = finder.castView(view, R.id.new_btn, "field 'newBtn'");
    view = finder.findRequiredView(source, R.id.recycler_insiders, "field 'recyclerInsiders'");
    target.recyclerInsiders = finder.castView(view, R.id.recycler_insiders, "field 'recyclerInsiders'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");
  }

  @Override public void unbind(T target) {
    // After unbind, these fields are null, so view code that runs later would hit a null field.
    target.idBtnback = null;
    target.newBtn = null;
    target.recyclerInsiders = null;
    target.noDataIv = null;
    target.actionbarTitle = null;
  }
}
