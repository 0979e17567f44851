/*
 * Puts the one start-date TextView of a start-date row into MyStartDateViewHolder.statrtDateTv and
 * nulls it on unbind. bind runs through ButterKnife.bind in the holder's constructor.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class BalanceOfPaymentsAdapter$MyStartDateViewHolder$$ViewBinder<T extends BalanceOfPaymentsAdapter.MyStartDateViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails with the field name if item_balance_of_payments_end has no statrt_date_tv.
        view = finder.findRequiredView(source, R.id.statrt_date_tv, "field \'statrtDateTv\'");
        target.statrtDateTv = (TextView) finder.castView(view, R.id.statrt_date_tv, "field \'statrtDateTv\'");
    }

    @Override
    public void unbind(T target) {
        target.statrtDateTv = null;
    }
}
