/*
 * Fills a DailyAttendRecordAdapter.MyViewHolder with its portrait ImageView and three TextViews
 * from a row view, and nulls them on unbind. Each view is found as a required view by resource id
 * and cast to the field type. A missing id, or a view of another type, therefore fails during bind
 * rather than later.
 */
package com.example.kingnew.myadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class DailyAttendRecordAdapter$MyViewHolder$$ViewBinder<T extends DailyAttendRecordAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.portrait_iv, "field 'portraitIv'");
    target.portraitIv = finder.castView(view, R.id.portrait_iv, "field 'portraitIv'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.attend_date_tv, "field 'attendDateTv'");
    target.attendDateTv = finder.castView(view, R.id.attend_date_tv, "field 'attendDateTv'");
    view = finder.findRequiredView(source, R.id.attend_money_tv, "field 'attendMoneyTv'");
    target.attendMoneyTv = finder.castView(view, R.id.attend_money_tv, "field 'attendMoneyTv'");
  }

  /**
   * Releases the four view references so the holder no longer pins the row's views.
   */
  @Override public void unbind(T target) {
    target.portraitIv = null;
    target.userNameTv = null;
    target.attendDateTv = null;
    target.attendMoneyTv = null;
  }
}
