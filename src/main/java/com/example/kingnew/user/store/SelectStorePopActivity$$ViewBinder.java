/*
 * Binds SelectStorePopActivity's recycler view, empty-state image and background layout by id
 * through ButterKnife's Finder, casting each to its field type. unbind sets those three fields
 * back to null.
 */
package com.example.kingnew.user.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class SelectStorePopActivity$$ViewBinder<T extends SelectStorePopActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup uses findRequiredView, so a layout missing any of these ids stops binding
        // with an error that names the quoted field.
        view = finder.findRequiredView(source, R.id.m_recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.m_recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
        target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
        view = finder.findRequiredView(source, R.id.main_content_bg, "field 'mainContentBg'");
        target.mainContentBg = finder.castView(view, R.id.main_content_bg, "field 'mainContentBg'");
    }

    /**
     * The activity's views are null after this call and must not be touched.
     */
    @Override public void unbind(T target) {
        target.mRecyclerView = null;
        target.noDataIv = null;
        target.mainContentBg = null;
    }
}
