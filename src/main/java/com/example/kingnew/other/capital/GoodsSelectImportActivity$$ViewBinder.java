/*
 * Looks up the six views of the goods import screen in its layout and stores each one in the
 * matching field of the activity, then sets those fields back to null on unbind.
 */
package com.example.kingnew.other.capital;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.torravel.myview.CustomSearchEditTextNew;

public class GoodsSelectImportActivity$$ViewBinder<T extends GoodsSelectImportActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, so a layout that lacks one of these ids fails
     * here with the quoted field name instead of leaving a null field to crash later. castView
     * then converts the view to the field's declared type.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        view = finder.findRequiredView(source, R.id.select_all_tv, "field 'selectAllTv'");
        target.selectAllTv = finder.castView(view, R.id.select_all_tv, "field 'selectAllTv'");
        view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
        target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
        view = finder.findRequiredView(source, R.id.goodsitem_list_rv, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.goodsitem_list_rv, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
        target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
        view = finder.findRequiredView(source, R.id.import_btn, "field 'importBtn'");
        target.importBtn = finder.castView(view, R.id.import_btn, "field 'importBtn'");
    }

    /**
     * Clears every reference that bind set, so the activity no longer holds these views after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.backBtn = null;
        target.selectAllTv = null;
        target.searchEt = null;
        target.mRecyclerView = null;
        target.noDataIv = null;
        target.importBtn = null;
    }
}
