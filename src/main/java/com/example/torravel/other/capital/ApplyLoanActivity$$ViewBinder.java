/*
 * Attaches the apply_tv and loan_his_tv views of ApplyLoanActivity to its single onClick method.
 * That method tells the two taps apart by view id.
 */
package com.example.torravel.other.capital;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class ApplyLoanActivity$$ViewBinder<T extends ApplyLoanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.apply_tv, "method 'onClick'");
        // DebouncingOnClickListener ignores rapid repeat clicks. This keeps a quick double tap
        // from starting the status request twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.loan_his_tv, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nothing is released here, because bind assigns no fields on the target and only sets
     * listeners on the views.
     */
    @Override
    public void unbind(T target) {
    }
}
