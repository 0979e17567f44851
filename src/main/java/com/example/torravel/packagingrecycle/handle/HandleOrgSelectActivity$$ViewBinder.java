/*
 * Connects HandleOrgSelectActivity to its layout. bind looks up each view by id in source, casts
 * it to the declared widget type and stores it in the matching field of target. It then puts click
 * handlers on the back and add buttons that forward to target.onClick. unbind clears the same
 * seven fields but leaves the click listeners on the views.
 */
package com.example.torravel.packagingrecycle.handle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;
import com.example.torravel.myview.CustomSearchEditTextNew;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HandleOrgSelectActivity$$ViewBinder<T extends HandleOrgSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops binding with an error that quotes the field description if the id
        // is not in the layout, so each of these views must exist there.
        view = (View) finder.findRequiredView(source, R.id.search_bar_ll, "field 'searchBarLl'");
        // castView reports a widget of the wrong type the same way, using the same description
        // text.
        target.searchBarLl = (CustomSearchEditTextNew) finder.castView(view, R.id.search_bar_ll, "field 'searchBarLl'");
        view = (View) finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
        target.noDataIv = (ImageView) finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
        view = (View) finder.findRequiredView(source, R.id.customerlist_layout, "field 'customerlistLl'");
        target.customerlistLl = (LinearLayout) finder.castView(view, R.id.customerlist_layout, "field 'customerlistLl'");
        view = (View) finder.findRequiredView(source, R.id.actionbar_title, "field 'mActionBarTitle'");
        target.mActionBarTitle = (TextView) finder.castView(view, R.id.actionbar_title, "field 'mActionBarTitle'");
        view = (View) finder.findRequiredView(source, R.id.customer_rv, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.customer_rv, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.frame_content_ll, "field 'frameContentLl'");
        target.frameContentLl = (FrameLayout) finder.castView(view, R.id.frame_content_ll, "field 'frameContentLl'");
        view = (View) finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
        // The back button is looked up only for its listener and no field keeps it, so unbind has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.add_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so code that runs later must not touch the views
        // through them.
        target.searchBarLl = null;
        target.noDataIv = null;
        target.customerlistLl = null;
        target.mActionBarTitle = null;
        target.mRecyclerView = null;
        target.frameContentLl = null;
        target.ptrFrameLayout = null;
    }
}
