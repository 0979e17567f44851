/*
 * Connects the views in BusinessReportActivity's layout to its annotated fields. bind looks up
 * each id in source through the ButterKnife Finder, casts the view to the field's declared type
 * and assigns it straight into the target's package-visible fields. unbind sets those same fields
 * back to null. The two methods must cover the same fields, and bind has to run before the
 * activity touches any of them, as its onCreate does with ButterKnife.bind(this).
 */
package com.example.kingnew.report.business;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

/**
 * The type bound T lets one binder serve BusinessReportActivity and any subclass, since every
 * assignment goes through fields declared on that class.
 */
public class BusinessReportActivity$$ViewBinder<T extends BusinessReportActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView resolves the id against source and treats a
     * missing view as an error, naming the field with the quoted description. castView then
     * converts the view to the type of the field on the left, so a layout view of another class
     * fails here rather than later in the activity. The single local view is reused for every
     * lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.rbtn_details_today, "field 'rbtnDetailsToday'");
        target.rbtnDetailsToday = finder.castView(view, R.id.rbtn_details_today, "field 'rbtnDetailsToday'");
        view = finder.findRequiredView(source, R.id.rbtn_details_seven, "field 'rbtnDetailsSeven'");
        target.rbtnDetailsSeven = finder.castView(view, R.id.rbtn_details_seven, "field 'rbtnDetailsSeven'");
        view = finder.findRequiredView(source, R.id.rbtn_details_thirty, "field 'rbtnDetailsThirty'");
        target.rbtnDetailsThirty = finder.castView(view, R.id.rbtn_details_thirty, "field 'rbtnDetailsThirty'");
        view = finder.findRequiredView(source, R.id.rbtn_details_other, "field 'rbtnDetailsOther'");
        target.rbtnDetailsOther = finder.castView(view, R.id.rbtn_details_other, "field 'rbtnDetailsOther'");
        view = finder.findRequiredView(source, R.id.guide_radio_group, "field 'guideRadioGroup'");
        target.guideRadioGroup = finder.castView(view, R.id.guide_radio_group, "field 'guideRadioGroup'");
        view = finder.findRequiredView(source, R.id.scroll_red_bar, "field 'scrollRedBar'");
        target.scrollRedBar = finder.castView(view, R.id.scroll_red_bar, "field 'scrollRedBar'");
        view = finder.findRequiredView(source, R.id.btn_start_date, "field 'btnStartDate'");
        target.btnStartDate = finder.castView(view, R.id.btn_start_date, "field 'btnStartDate'");
        view = finder.findRequiredView(source, R.id.btn_finish_date, "field 'btnFinishDate'");
        target.btnFinishDate = finder.castView(view, R.id.btn_finish_date, "field 'btnFinishDate'");
        // The id and field names differ here: btn_select fills callSaleData, the button that runs
        // a custom-range query.
        view = finder.findRequiredView(source, R.id.btn_select, "field 'callSaleData'");
        target.callSaleData = finder.castView(view, R.id.btn_select, "field 'callSaleData'");
        // Likewise date_select_ll fills timeSelectOther, the row holding the start and finish date
        // buttons.
        view = finder.findRequiredView(source, R.id.date_select_ll, "field 'timeSelectOther'");
        target.timeSelectOther = finder.castView(view, R.id.date_select_ll, "field 'timeSelectOther'");
        view = finder.findRequiredView(source, R.id.activity_layout, "field 'activityLayout'");
        target.activityLayout = finder.castView(view, R.id.activity_layout, "field 'activityLayout'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.sales1, "field 'sales1'");
        target.sales1 = finder.castView(view, R.id.sales1, "field 'sales1'");
        view = finder.findRequiredView(source, R.id.sales_tv, "field 'salesTv'");
        target.salesTv = finder.castView(view, R.id.sales_tv, "field 'salesTv'");
        view = finder.findRequiredView(source, R.id.profit_tv, "field 'profitTv'");
        target.profitTv = finder.castView(view, R.id.profit_tv, "field 'profitTv'");
        view = finder.findRequiredView(source, R.id.pie_chart, "field 'pieChart'");
        target.pieChart = finder.castView(view, R.id.pie_chart, "field 'pieChart'");
        view = finder.findRequiredView(source, R.id.assistant_recycler_view, "field 'assistantRecyclerView'");
        target.assistantRecyclerView = finder.castView(view, R.id.assistant_recycler_view, "field 'assistantRecyclerView'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
        target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        view = finder.findRequiredView(source, R.id.ll_time_select, "field 'llTimeSelect'");
        target.llTimeSelect = finder.castView(view, R.id.ll_time_select, "field 'llTimeSelect'");
        // dateSelecter is a DateSelecter, so castView returns that custom type; the description
        // string keeps the field's own spelling.
        view = finder.findRequiredView(source, R.id.date_selecter, "field 'dateSelecter'");
        target.dateSelecter = finder.castView(view, R.id.date_selecter, "field 'dateSelecter'");
    }

    /**
     * Clears every field that bind filled, in the same order, so the activity stops holding its
     * views; any field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.btnBack = null;
        target.rbtnDetailsToday = null;
        target.rbtnDetailsSeven = null;
        target.rbtnDetailsThirty = null;
        target.rbtnDetailsOther = null;
        target.guideRadioGroup = null;
        target.scrollRedBar = null;
        target.btnStartDate = null;
        target.btnFinishDate = null;
        target.callSaleData = null;
        target.timeSelectOther = null;
        target.activityLayout = null;
        target.scrollView = null;
        target.sales1 = null;
        target.salesTv = null;
        target.profitTv = null;
        target.pieChart = null;
        target.assistantRecyclerView = null;
        target.titleBar = null;
        target.btnCancel = null;
        target.tvTitle = null;
        target.btnConfirm = null;
        target.llTimeSelect = null;
        target.dateSelecter = null;
    }
}
