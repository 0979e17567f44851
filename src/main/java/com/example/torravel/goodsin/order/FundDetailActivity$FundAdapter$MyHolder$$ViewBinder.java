/*
 * Fills the three text fields of a fund row's view holder from the inflated row view, which the
 * holder's constructor passes as the source, and nulls them on unbind. A row layout missing any of
 * the three ids fails the bind with a message naming the field.
 */
package com.example.torravel.goodsin.order;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class FundDetailActivity$FundAdapter$MyHolder$$ViewBinder<T extends FundDetailActivity.FundAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.fund_type, "field 'fundType'");
		target.fundType = finder.castView(view, R.id.fund_type, "field 'fundType'");
		view = finder.findRequiredView(source, R.id.fund_value, "field 'fundValue'");
		target.fundValue = finder.castView(view, R.id.fund_value, "field 'fundValue'");
		view = finder.findRequiredView(source, R.id.fund_date, "field 'fundDate'");
		target.fundDate = finder.castView(view, R.id.fund_date, "field 'fundDate'");
	}

	@Override
	public void unbind(T target) {
		target.fundType = null;
		target.fundValue = null;
		target.fundDate = null;
	}
}
