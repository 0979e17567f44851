/*
 * Puts the year TextView of a year-header row into MyYearViewHolder.yearTv through
 * ButterKnife.bind in the holder's constructor, and nulls it on unbind.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class BalanceOfPaymentsAdapter$MyYearViewHolder$$ViewBinder<T extends BalanceOfPaymentsAdapter.MyYearViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails with the field name if item_balance_of_payments_year has no year_tv.
        view = finder.findRequiredView(source, R.id.year_tv, "field \'yearTv\'");
        target.yearTv = (TextView) finder.castView(view, R.id.year_tv, "field \'yearTv\'");
    }

    @Override
    public void unbind(T target) {
        target.yearTv = null;
    }
}
