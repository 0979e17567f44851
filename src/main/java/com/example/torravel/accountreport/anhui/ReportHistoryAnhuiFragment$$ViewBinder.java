/*
 * Looks up the fragment's list, empty-state image and pull-to-refresh container by id and stores
 * them in its fields; unbind sets the same three fields back to null.
 */
package com.example.torravel.accountreport.anhui;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ReportHistoryAnhuiFragment$$ViewBinder<T extends ReportHistoryAnhuiFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string names the field in the library's error when the id is missing under source.
        // castView then narrows the view to the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
        target.listRv = finder.castView(view, R.id.list_rv, "field 'listRv'");
        view = (View) finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
        target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
        view = (View) finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        target.listRv = null;
        target.noDataIv = null;
        target.ptrFrameLayout = null;
    }
}
