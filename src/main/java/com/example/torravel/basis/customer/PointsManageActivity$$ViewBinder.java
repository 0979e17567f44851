/*
 * Links each view of the points page layout to its matching field on PointsManageActivity by
 * resource id, and clears those fields again on unbind. ButterKnife.bind(this) in the activity
 * runs bind once setContentView has inflated the layout, so every id looked up must exist in that
 * layout.
 */
package com.example.torravel.basis.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * The type parameter lets the same binder serve PointsManageActivity and any subclass, since it
 * only writes fields the activity declares.
 */
public class PointsManageActivity$$ViewBinder<T extends PointsManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each view, findRequiredView throws if the id is absent from source, naming the field in
   * the message. castView then casts the view to the field's declared type, and a mismatched
   * widget type also throws. A layout change that drops or retypes any of these views therefore
   * fails at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.points_details_btn, "field 'pointsDetailsBtn'");
    target.pointsDetailsBtn = finder.castView(view, R.id.points_details_btn, "field 'pointsDetailsBtn'");
    view = finder.findRequiredView(source, R.id.available_points_tv, "field 'availablePointsTv'");
    target.availablePointsTv = finder.castView(view, R.id.available_points_tv, "field 'availablePointsTv'");
    view = finder.findRequiredView(source, R.id.available_points_num_tv, "field 'availablePointsNumTv'");
    target.availablePointsNumTv = finder.castView(view, R.id.available_points_num_tv, "field 'availablePointsNumTv'");
    // divideLineView is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.divide_line_view, "field 'divideLineView'");
    target.divideLineView = view;
    view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'totalAmountTv'");
    target.totalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'totalAmountTv'");
    view = finder.findRequiredView(source, R.id.exchanged_amount_tv, "field 'exchangedAmountTv'");
    target.exchangedAmountTv = finder.castView(view, R.id.exchanged_amount_tv, "field 'exchangedAmountTv'");
    view = finder.findRequiredView(source, R.id.customer_name_tv, "field 'customerNameTv'");
    target.customerNameTv = finder.castView(view, R.id.customer_name_tv, "field 'customerNameTv'");
    view = finder.findRequiredView(source, R.id.arrow_left_iv, "field 'arrowLeftIv'");
    target.arrowLeftIv = finder.castView(view, R.id.arrow_left_iv, "field 'arrowLeftIv'");
    view = finder.findRequiredView(source, R.id.arrow_right_iv, "field 'arrowRightIv'");
    target.arrowRightIv = finder.castView(view, R.id.arrow_right_iv, "field 'arrowRightIv'");
    view = finder.findRequiredView(source, R.id.exchange_points_tv, "field 'exchangePointsTv'");
    target.exchangePointsTv = finder.castView(view, R.id.exchange_points_tv, "field 'exchangePointsTv'");
    view = finder.findRequiredView(source, R.id.exchange_points_note_tv, "field 'exchangePointsNoteTv'");
    target.exchangePointsNoteTv = finder.castView(view, R.id.exchange_points_note_tv, "field 'exchangePointsNoteTv'");
    // The note boxes are LinearLayouts that onToggle shows and hides as a whole, separate from the
    // note text fields inside them.
    view = finder.findRequiredView(source, R.id.exchange_points_note_ll, "field 'exchangePointsNoteLl'");
    target.exchangePointsNoteLl = finder.castView(view, R.id.exchange_points_note_ll, "field 'exchangePointsNoteLl'");
    view = finder.findRequiredView(source, R.id.add_points_tv, "field 'addPointsTv'");
    target.addPointsTv = finder.castView(view, R.id.add_points_tv, "field 'addPointsTv'");
    view = finder.findRequiredView(source, R.id.add_points_note_tv, "field 'addPointsNoteTv'");
    target.addPointsNoteTv = finder.castView(view, R.id.add_points_note_tv, "field 'addPointsNoteTv'");
    view = finder.findRequiredView(source, R.id.add_points_note_ll, "field 'addPointsNoteLl'");
    target.addPointsNoteLl = finder.castView(view, R.id.add_points_note_ll, "field 'addPointsNoteLl'");
    // exchangeTb is the custom toggle whose checked state decides between exchanging and adding
    // points.
    view = finder.findRequiredView(source, R.id.exchange_tb, "field 'exchangeTb'");
    target.exchangeTb = finder.castView(view, R.id.exchange_tb, "field 'exchangeTb'");
    view = finder.findRequiredView(source, R.id.exchange_points_ll, "field 'exchangePointsLl'");
    target.exchangePointsLl = finder.castView(view, R.id.exchange_points_ll, "field 'exchangePointsLl'");
    view = finder.findRequiredView(source, R.id.add_points_ll, "field 'addPointsLl'");
    target.addPointsLl = finder.castView(view, R.id.add_points_ll, "field 'addPointsLl'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views. Any later use of these
   * fields would hit a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.pointsDetailsBtn = null;
    target.availablePointsTv = null;
    target.availablePointsNumTv = null;
    target.divideLineView = null;
    target.totalAmountTv = null;
    target.exchangedAmountTv = null;
    target.customerNameTv = null;
    target.arrowLeftIv = null;
    target.arrowRightIv = null;
    target.exchangePointsTv = null;
    target.exchangePointsNoteTv = null;
    target.exchangePointsNoteLl = null;
    target.addPointsTv = null;
    target.addPointsNoteTv = null;
    target.addPointsNoteLl = null;
    target.exchangeTb = null;
    target.exchangePointsLl = null;
    target.addPointsLl = null;
    target.saveBtn = null;
  }
}
