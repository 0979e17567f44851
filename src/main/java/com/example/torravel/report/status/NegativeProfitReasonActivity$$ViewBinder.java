/*
 * Connects the back button and the five reason text views of NegativeProfitReasonActivity to
 * layout views by id, and unbind sets those same six fields back to null; the ButterKnife.bind
 * call in the activity's onCreate triggers bind.
 */
package com.example.torravel.report.status;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class NegativeProfitReasonActivity$$ViewBinder<T extends NegativeProfitReasonActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.id_btnback,
				"field 'idBtnback'");
		target.idBtnback = finder.castView(view, R.id.id_btnback,
				"field 'idBtnback'");
		view = finder.findRequiredView(source, R.id.reason_tv_1,
				"field 'reasonTv1'");
		target.reasonTv1 = finder.castView(view, R.id.reason_tv_1,
				"field 'reasonTv1'");
		view = finder.findRequiredView(source, R.id.reason_tv_2,
				"field 'reasonTv2'");
		target.reasonTv2 = finder.castView(view, R.id.reason_tv_2,
				"field 'reasonTv2'");
		view = finder.findRequiredView(source, R.id.reason_tv_3,
				"field 'reasonTv3'");
		target.reasonTv3 = finder.castView(view, R.id.reason_tv_3,
				"field 'reasonTv3'");
		view = finder.findRequiredView(source, R.id.reason_tv_4,
				"field 'reasonTv4'");
		target.reasonTv4 = finder.castView(view, R.id.reason_tv_4,
				"field 'reasonTv4'");
		view = finder.findRequiredView(source, R.id.reason_tv_5,
				"field 'reasonTv5'");
		target.reasonTv5 = finder.castView(view, R.id.reason_tv_5,
				"field 'reasonTv5'");
	}

	@Override
	public void unbind(T target) {
		// Nulling these six fields drops the activity's references to its views once it is
		// unbound.
		target.idBtnback = null;
		target.reasonTv1 = null;
		target.reasonTv2 = null;
		target.reasonTv3 = null;
		target.reasonTv4 = null;
		target.reasonTv5 = null;
	}
}
