/*
 * Looks up the fragment's three views by id in the given source and assigns them to its fields,
 * and on unbind sets those fields back to null so the fragment stops holding the views.
 */
package com.example.torravel.accountreport.base;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ReportOneFragment$$ViewBinder<T extends ReportOneFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not found, and castView converts to the field's
        // declared type; the quoted field name appears in those error messages.
        view = finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
        target.listRv = finder.castView(view, R.id.list_rv, "field 'listRv'");
        view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
        target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    }
    @Override public void unbind(T target) {
        target.listRv = null;
        target.noDataIv = null;
        target.refreshLayout = null;
    }
}
