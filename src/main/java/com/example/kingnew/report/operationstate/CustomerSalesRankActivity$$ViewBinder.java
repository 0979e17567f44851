/*
 * Looks up each of nineteen ids in the inflated source, casts the found view to the type of the
 * matching activity field and stores it there, so the activity can use its fields once bind
 * returns. Eight of those views also get a debounced listener that hands the tapped view to the
 * activity's onClick. unbind later clears the same nineteen fields, so bind must run before any
 * field is read, and no field should be read after unbind.
 */
package com.example.kingnew.report.operationstate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;
import com.example.torravel.myview.CustomDateTab;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.myview.DateSelecter;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds the activity's views by id and routes every clickable one to the activity's single
 * onClick, which is expected to switch on the view id.
 */
public class CustomerSalesRankActivity$$ViewBinder<T extends CustomerSalesRankActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * target and finder are final because the anonymous listeners below capture target. Each
     * quoted description names the field, and the method where there is one, and only goes into
     * the message when a lookup or cast fails.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup, so each setOnClickListener must stay directly
        // after its own findRequiredView. Moving it below the next lookup would attach the
        // listener to the wrong view.
        View view;
        // findRequiredView fails at bind time when the id is absent from the inflated layout, so
        // removing any of these ids from the layout breaks the whole screen rather than leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback' and method 'onClick'");
        // castView converts to the declared type of idBtnback. If the layout puts a different view
        // class under this id, binding fails here rather than at first use.
        target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on back or a date
        // button reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the tapped view lets the single onClick tell the eight buttons apart by
                // getId, so no listener needs a handler of its own.
                target.onClick(p0);
            }
        });
        // Only ids whose description mentions method 'onClick' get a listener; the title, action
        // bar and other display views are bound as fields alone.
        view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
        target.actionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");
        view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onClick'");
        target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
        target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
        view = finder.findRequiredView(source, R.id.date_select_tab, "field 'dateSelectTab'");
        target.dateSelectTab = finder.castView(view, R.id.date_select_tab, "field 'dateSelectTab'");
        // dateSelectTab above is bound without a listener, while the start, finish and select
        // buttons after it each forward taps to onClick.
        view = finder.findRequiredView(source, R.id.btn_start_date, "field 'btnStartDate' and method 'onClick'");
        target.btnStartDate = finder.castView(view, R.id.btn_start_date, "field 'btnStartDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_finish_date, "field 'btnFinishDate' and method 'onClick'");
        target.btnFinishDate = finder.castView(view, R.id.btn_finish_date, "field 'btnFinishDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onClick'");
        target.btnSelect = finder.castView(view, R.id.btn_select, "field 'btnSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.date_select_ll, "field 'dateSelectLl'");
        target.dateSelectLl = finder.castView(view, R.id.date_select_ll, "field 'dateSelectLl'");
        // The field name differs from the id here, so renaming either side means editing both this
        // line and the activity's field.
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = finder.castView(view, R.id.refresh_layout, "field 'ptrFrameLayout'");
        // customerRankRv and noDataIv only receive references; nothing in bind sets their
        // visibility or adapter.
        view = finder.findRequiredView(source, R.id.customer_rank_rv, "field 'customerRankRv'");
        target.customerRankRv = finder.castView(view, R.id.customer_rank_rv, "field 'customerRankRv'");
        view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
        target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
        // searchEt gets no listener here, unlike the cancel and confirm controls around it, so any
        // text handling has to be set up by the activity after bind.
        view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
        target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
        view = finder.findRequiredView(source, R.id.cancel_search_tv, "field 'cancelSearchTv' and method 'onClick'");
        target.cancelSearchTv = finder.castView(view, R.id.cancel_search_tv, "field 'cancelSearchTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // dateSelecter and llTimeSelect are bound last and take no listener, but they are still
        // required, so the layout must hold both ids.
        view = finder.findRequiredView(source, R.id.date_selecter, "field 'dateSelecter'");
        target.dateSelecter = finder.castView(view, R.id.date_selecter, "field 'dateSelecter'");
        view = finder.findRequiredView(source, R.id.ll_time_select, "field 'llTimeSelect'");
        target.llTimeSelect = finder.castView(view, R.id.ll_time_select, "field 'llTimeSelect'");
    }

    /**
     * Clears every bound view reference so the activity holds no views after unbinding; any field
     * added to bind must also be nulled here.
     */
    @Override
    public void unbind(T target) {
        // Only fields are nulled; the click listeners attached in bind stay on the views, and the
        // order of these assignments does not matter.
        target.idBtnback = null;
        target.actionbarTitle = null;
        target.searchIv = null;
        target.actionBar = null;
        target.dateSelectTab = null;
        target.btnStartDate = null;
        target.btnFinishDate = null;
        target.btnSelect = null;
        target.dateSelectLl = null;
        target.ptrFrameLayout = null;
        target.customerRankRv = null;
        target.noDataIv = null;
        target.searchEt = null;
        target.cancelSearchTv = null;
        target.btnCancel = null;
        target.tvTitle = null;
        target.btnConfirm = null;
        target.dateSelecter = null;
        target.llTimeSelect = null;
    }
}
