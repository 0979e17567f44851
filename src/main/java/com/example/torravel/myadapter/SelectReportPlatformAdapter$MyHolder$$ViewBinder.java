/*
 * Connects a SelectReportPlatformAdapter row holder to its layout. bind finds the platform name
 * text view and the card image view by id and stores them in platformNameTv and cardIv, failing if
 * either is missing. unbind sets both fields back to null.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class SelectReportPlatformAdapter$MyHolder$$ViewBinder<T extends SelectReportPlatformAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.platform_name_tv, "field 'platformNameTv'");
    target.platformNameTv = finder.castView(view, R.id.platform_name_tv, "field 'platformNameTv'");
    view = finder.findRequiredView(source, R.id.card_iv, "field 'cardIv'");
    target.cardIv = finder.castView(view, R.id.card_iv, "field 'cardIv'");
  }

  @Override public void unbind(T target) {
    target.platformNameTv = null;
    target.cardIv = null;
  }
}
