/*
 * Copies the date and amount views of a daily-total row into
 * BalanceOfPaymentsAdapter.MyDayViewHolder and clears them on unbind. The holder's constructor
 * calls ButterKnife.bind, which reaches bind here, and unbind nulls the same four fields.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class BalanceOfPaymentsAdapter$MyDayViewHolder$$ViewBinder<T extends BalanceOfPaymentsAdapter.MyDayViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView fails with the quoted field name when
        // item_balance_of_payments_total lacks the id. castView fails if the view found is not a
        // TextView, so that layout needs all four ids as TextViews.
        view = finder.findRequiredView(source, R.id.deta_tv, "field \'detaTv\'");
        target.detaTv = (TextView) finder.castView(view, R.id.deta_tv, "field \'detaTv\'");
        view = finder.findRequiredView(source, R.id.left_content_tv, "field \'leftContentTv\'");
        target.leftContentTv = (TextView) finder.castView(view, R.id.left_content_tv, "field \'leftContentTv\'");
        view = finder.findRequiredView(source, R.id.left_content_tv1, "field \'leftContentTv1\'");
        target.leftContentTv1 = (TextView) finder.castView(view, R.id.left_content_tv1, "field \'leftContentTv1\'");
        view = finder.findRequiredView(source, R.id.right_content_tv, "field \'rightContentTv\'");
        target.rightContentTv = (TextView) finder.castView(view, R.id.right_content_tv, "field \'rightContentTv\'");
    }

    @Override
    public void unbind(T target) {
        target.detaTv = null;
        target.leftContentTv = null;
        target.leftContentTv1 = null;
        target.rightContentTv = null;
    }
}
