/*
 * Connects a CustomerIntegralSetActivity to its five views: two buttons, two ClearableEditText
 * inputs and a ToggleButton. bind looks each id up in source, casts it to its field type and
 * stores it, while unbind sets all five fields to null.
 */
package com.example.torravel.user.about;

import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.ClearableEditText;

public class CustomerIntegralSetActivity$$ViewBinder<T extends CustomerIntegralSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = (Button) finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.determine_btn, "field 'determineBtn'");
    target.determineBtn = (Button) finder.castView(view, R.id.determine_btn, "field 'determineBtn'");
    // Both inputs must be ClearableEditText in the layout; a plain EditText at these ids makes
    // castView throw IllegalStateException.
    view = finder.findRequiredView(source, R.id.input_consume_et, "field 'inputConsumeEt'");
    target.inputConsumeEt = (ClearableEditText) finder.castView(view, R.id.input_consume_et, "field 'inputConsumeEt'");
    view = finder.findRequiredView(source, R.id.input_integral_et, "field 'inputIntegralEt'");
    target.inputIntegralEt = (ClearableEditText) finder.castView(view, R.id.input_integral_et, "field 'inputIntegralEt'");
    view = finder.findRequiredView(source, R.id.integral_tb, "field 'integralTb'");
    target.integralTb = (ToggleButton) finder.castView(view, R.id.integral_tb, "field 'integralTb'");
  }

  /**
   * Clears the references so the target stops holding the views once they are no longer needed.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.determineBtn = null;
    target.inputConsumeEt = null;
    target.inputIntegralEt = null;
    target.integralTb = null;
  }
}
