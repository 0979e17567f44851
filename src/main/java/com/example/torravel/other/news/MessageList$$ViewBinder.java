/*
 * Wires the three views of MessageList's layout into the fragment's fields. bind looks up each id
 * under the source view, casts it to the field's type and assigns it, and unbind sets the same
 * fields back to null. MessageList calls both through ButterKnife, in onCreateView and
 * onDestroyView.
 */
package com.example.torravel.other.news;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MessageList$$ViewBinder<T extends com.example.torravel.other.news.MessageList>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // lacking any of these ids breaks binding as soon as the view is created.
    view = finder.findRequiredView(source, R.id.m_recylerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.m_recylerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.swipe_refresh_widget, "field 'ptrFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.noDataIv = null;
    target.ptrFrameLayout = null;
  }
}
