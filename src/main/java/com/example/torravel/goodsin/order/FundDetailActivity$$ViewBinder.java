/*
 * Copies four views out of FundDetailActivity's layout into its annotated fields on bind. Each
 * lookup is required, so a layout lacking one of the ids fails the bind with an error naming the
 * field, and the cast gives the view the field's declared type.
 */
package com.example.torravel.goodsin.order;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class FundDetailActivity$$ViewBinder<T extends FundDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'");
		target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
		view = finder.findRequiredView(source, R.id.fund_detail_rv, "field 'fundDetailRv'");
		target.fundDetailRv = finder.castView(view, R.id.fund_detail_rv, "field 'fundDetailRv'");
		view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
		target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
	}

	@Override
	public void unbind(T target) {
		// Each field filled in bind is cleared here, so any new binding needs a matching line in
		// both methods.
		target.idBtnback = null;
		target.fundDetailRv = null;
		target.refreshLayout = null;
		target.noDataIv = null;
	}
}
