/*
 * Connects an AccountingRemindSetActivity to its two views. bind finds back_btn and reminders_tb
 * in source, casts them to Button and ToggleButton and stores them, throwing IllegalStateException
 * if either is missing or of the wrong type. unbind sets both fields to null.
 */
package com.example.torravel.user.about;

import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class AccountingRemindSetActivity$$ViewBinder<T extends com.example.torravel.user.about.AccountingRemindSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = (Button) finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.reminders_tb, "field 'remindersTb'");
    target.remindersTb = (ToggleButton) finder.castView(view, R.id.reminders_tb, "field 'remindersTb'");
  }

  @Override public void unbind(T target) {
    target.backBtn = null;
    target.remindersTb = null;
  }
}
