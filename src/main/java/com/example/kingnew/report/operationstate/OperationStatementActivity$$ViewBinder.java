/*
 * Connects OperationStatementActivity to its layout. bind looks up each required view by id, casts
 * it to the field's type and assigns it. For the six clickable controls it also attaches a
 * listener that forwards to the activity's single onClick. unbind clears every field again. The
 * activity must have set its content view before bind runs, and its bound fields must stay
 * non-private because they are written directly here.
 */
package com.example.kingnew.report.operationstate;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.kingnew.R;
import com.example.torravel.myview.CustomDateTab;
import com.example.torravel.myview.DateSelecter;

public class OperationStatementActivity$$ViewBinder<T extends OperationStatementActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * The description strings only feed the error raised when a required view is missing or has an
	 * incompatible type, so bind fails outright rather than leaving a field null.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused for each clickable view, so a single lookup both fills the field and receives the
		// listener.
		View view;
		view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback' and method 'onClick'");
		target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
		// DebouncingOnClickListener ignores further clicks until the main thread re-enables them,
		// so a fast double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Display-only views get just the field assignment and no listener.
		target.actionbarTitle = finder.castView(finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'"), R.id.actionbar_title, "field 'actionbarTitle'");
		target.actionBar = finder.castView(finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'"), R.id.action_bar, "field 'actionBar'");
		target.dateSelectTab = finder.castView(finder.findRequiredView(source, R.id.date_select_tab, "field 'dateSelectTab'"), R.id.date_select_tab, "field 'dateSelectTab'");
		target.titleRadioGroup = finder.castView(finder.findRequiredView(source, R.id.title_radio_group, "field 'titleRadioGroup'"), R.id.title_radio_group, "field 'titleRadioGroup'");
		target.fragmentPager = finder.castView(finder.findRequiredView(source, R.id.fragment_pager, "field 'fragmentPager'"), R.id.fragment_pager, "field 'fragmentPager'");
		// Start date, finish date, select, cancel and confirm all route to the same onClick, which
		// switches on the view id.
		view = finder.findRequiredView(source, R.id.btn_start_date, "field 'btnStartDate' and method 'onClick'");
		target.btnStartDate = finder.castView(view, R.id.btn_start_date, "field 'btnStartDate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_finish_date, "field 'btnFinishDate' and method 'onClick'");
		target.btnFinishDate = finder.castView(view, R.id.btn_finish_date, "field 'btnFinishDate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onClick'");
		target.btnSelect = finder.castView(view, R.id.btn_select, "field 'btnSelect'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.dateSelectLl = finder.castView(finder.findRequiredView(source, R.id.date_select_ll, "field 'dateSelectLl'"), R.id.date_select_ll, "field 'dateSelectLl'");
		view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
		target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
		target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// dateSelecter and llTimeSelect form the picker panel.
		// BaseStatementFragment.hideTimeSelect also reaches llTimeSelect through this field.
		target.dateSelecter = finder.castView(finder.findRequiredView(source, R.id.date_selecter, "field 'dateSelecter'"), R.id.date_selecter, "field 'dateSelecter'");
		target.llTimeSelect = finder.castView(finder.findRequiredView(source, R.id.ll_time_select, "field 'llTimeSelect'"), R.id.ll_time_select, "field 'llTimeSelect'");
	}

	/**
	 * Nulls all fifteen fields so the activity no longer holds the views. Listeners attached in
	 * bind remain on the views themselves.
	 */
	@Override
	public void unbind(T target) {
		target.idBtnback = null;
		target.actionbarTitle = null;
		target.actionBar = null;
		target.dateSelectTab = null;
		target.titleRadioGroup = null;
		target.fragmentPager = null;
		target.btnStartDate = null;
		target.btnFinishDate = null;
		target.btnSelect = null;
		target.dateSelectLl = null;
		target.btnCancel = null;
		target.tvTitle = null;
		target.btnConfirm = null;
		target.dateSelecter = null;
		target.llTimeSelect = null;
	}
}
