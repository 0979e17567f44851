/*
 * Binds the views that AssistantReturnDetailActivity needs by looking up each id in the source,
 * checking its type and assigning the matching field; unbind nulls those fields again. bind must
 * run before the activity uses the fields, and a missing id fails there, with the quoted field
 * text naming the field.
 */
package com.example.kingnew.report.business;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class AssistantReturnDetailActivity$$ViewBinder<T extends AssistantReturnDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = (Button) finder.castView(view, R.id.btn_back, "field 'btnBack'");

        view = (View) finder.findRequiredView(source, R.id.actionbar_title, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.actionbar_title, "field 'titleTv'");
        view = (View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = (TextView) finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = (View) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
        target.timeTv = (TextView) finder.castView(view, R.id.time_tv, "field 'timeTv'");


        // The list is stored in detailRecyclerView; the layout's id is detail_recycler_view.
        view = (View) finder.findRequiredView(source, R.id.detail_recycler_view, "field 'detailRecyclerView'");
        target.detailRecyclerView = (RecyclerView) finder.castView(view, R.id.detail_recycler_view, "field 'detailRecyclerView'");

        view = (View) finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
        target.noDataIv = (ImageView) finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    }

    @Override
    public void unbind(T target) {
        target.btnBack = null;

        target.titleTv = null;
        target.nameTv = null;
        target.timeTv = null;


        // Clears the same six fields that bind sets; keep both lists matched when bindings change.
        target.detailRecyclerView = null;

        target.noDataIv = null;
    }
}
