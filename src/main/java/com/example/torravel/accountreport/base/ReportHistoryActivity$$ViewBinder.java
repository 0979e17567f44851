/*
 * Copies the four views of the report history screen into the activity's fields, and nulls them
 * again in unbind. Each id is required, so ButterKnife throws if the layout lacks one or holds it
 * as a different view type. The pull-to-refresh layout is bound the same way as the list.
 */
package com.example.torravel.accountreport.base;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * 农药台账上报历史
 */

public class ReportHistoryActivity$$ViewBinder<T extends ReportHistoryActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {
        t.backBtn = finder.castView((View) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");
        t.listRv = finder.castView((View) finder.findRequiredView(source, R.id.list_rv, "field 'listRv'"), R.id.list_rv, "field 'listRv'");
        t.noDataIv = finder.castView((View) finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'"), R.id.no_data_iv, "field 'noDataIv'");
        t.refreshLayout = finder.castView((View) finder.findRequiredView(source , R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T t) {
        t.backBtn = null;
        t.listRv = null;
        t.noDataIv = null;
        t.refreshLayout =null;
    }
}
