/*
 * Looks up each view that AssistantCollecDetailActivity needs by its id in the given source, casts
 * it to the type of the matching field and stores it on the target; unbind sets those same fields
 * back to null. bind has to run before the activity uses any of these fields. findRequiredView
 * fails when an id is missing from the layout, and the quoted field text is what names the field
 * in that failure.
 */
package com.example.kingnew.report.business;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AssistantCollecDetailActivity$$ViewBinder<T extends AssistantCollecDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each view is fetched as a plain View first, and castView then checks it against the
        // field's declared type, so an id that points at a different widget class fails here
        // instead of later.
        view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = (Button) finder.castView(view, R.id.btn_back, "field 'btnBack'");

        view = (View) finder.findRequiredView(source, R.id.actionbar_title, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.actionbar_title, "field 'titleTv'");
        view = (View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = (TextView) finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = (View) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
        target.timeTv = (TextView) finder.castView(view, R.id.time_tv, "field 'timeTv'");

        view = (View) finder.findRequiredView(source, R.id.detail_recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.detail_recycler_view, "field 'mRecyclerView'");

        view = (View) finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
        target.noDataIv = (ImageView) finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");

        // The pull-to-refresh container is bound like the others, so a layout without
        // refresh_layout fails at bind time.
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.refresh_layout, "field 'ptrFrameLayout'");

    }

    @Override
    public void unbind(T target) {
        // Clears the same seven fields that bind sets, so the target keeps no view references;
        // keep both lists in step when adding a binding.
        target.btnBack = null;
        target.titleTv = null;
        target.nameTv = null;
        target.timeTv = null;

        target.mRecyclerView = null;

        target.noDataIv = null;

        target.ptrFrameLayout = null;
    }
}
