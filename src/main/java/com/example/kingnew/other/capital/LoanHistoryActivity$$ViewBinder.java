/*
 * Finds the loan history list and the empty-state image in the layout, assigns them to the
 * activity's fields, and clears both fields on unbind.
 */
package com.example.kingnew.other.capital;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class LoanHistoryActivity$$ViewBinder<T extends LoanHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing id fails here with the quoted field name instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
        target.listRv = finder.castView(view, R.id.list_rv, "field 'listRv'");
        view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
        target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    }

    @Override public void unbind(T target) {
        target.listRv = null;
        target.noDataIv = null;
    }
}
