/*
 * Connects the receipt list screen's widgets to its fields. bind looks up each of nine views by
 * resource id in the given source and casts it to the field's declared type. unbind clears the
 * same nine fields. bind has to run after the layout is set and before any code reads the fields,
 * and after unbind those fields are null again.
 */
package com.example.torravel.other.capital;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ReceiptDetatilListActivity$$ViewBinder<T extends ReceiptDetatilListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: if the layout lacks the id, binding stops with an exception
        // whose message names the field given in the last argument, instead of leaving a null
        // field behind.
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        // castView gives the found view the field's type, here Button, so a layout whose back_btn
        // is a different widget type fails at this step.
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        view = finder.findRequiredView(source, R.id.details_btn, "field 'detailsBtn'");
        target.detailsBtn = finder.castView(view, R.id.details_btn, "field 'detailsBtn'");
        view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitleTv'");
        target.actionbarTitleTv = finder.castView(view, R.id.actionbar_title, "field 'actionbarTitleTv'");
        view = finder.findRequiredView(source, R.id.pay_date_tv, "field 'payDateTv'");
        target.payDateTv = finder.castView(view, R.id.pay_date_tv, "field 'payDateTv'");
        view = finder.findRequiredView(source, R.id.pay_num_tv, "field 'payNumTv'");
        target.payNumTv = finder.castView(view, R.id.pay_num_tv, "field 'payNumTv'");
        view = finder.findRequiredView(source, R.id.pay_counts_tv, "field 'payCountsTv'");
        target.payCountsTv = finder.castView(view, R.id.pay_counts_tv, "field 'payCountsTv'");
        view = finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
        target.listRv = finder.castView(view, R.id.list_rv, "field 'listRv'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
        target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the activity no longer holds references to its
        // views once unbinding happens.
        target.backBtn = null;
        target.detailsBtn = null;
        target.actionbarTitleTv = null;
        target.payDateTv = null;
        target.payNumTv = null;
        target.payCountsTv = null;
        target.listRv = null;
        target.refreshLayout = null;
        target.noDataIv = null;
    }
}
