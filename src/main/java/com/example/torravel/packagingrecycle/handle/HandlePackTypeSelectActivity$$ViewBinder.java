/*
 * Connects HandlePackTypeSelectActivity to its layout. bind finds each view by id in source, casts
 * it and stores it in target's field. It also sends clicks on the next-step and back buttons to
 * target.onClick through debouncing listeners. unbind clears the seven stored fields but not the
 * listeners.
 */
package com.example.torravel.packagingrecycle.handle;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class HandlePackTypeSelectActivity$$ViewBinder<T extends HandlePackTypeSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id, or a widget of the wrong type, stops binding with an error that quotes the
        // field description.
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
        view = (View) finder.findRequiredView(source, R.id.list_top_ll, "field 'listTopLl'");
        target.listTopLl = (LinearLayout) finder.castView(view, R.id.list_top_ll, "field 'listTopLl'");
        // The next-step button is the one view here that is both kept as a field, so it can be
        // enabled or disabled, and used as a click source.
        view = (View) finder.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'onClick'");
        target.nextStepBtn = (Button) finder.castView(view, R.id.next_step_btn, "field 'nextStepBtn'");
        // Taps that arrive before the previous one has been handled are dropped, so one press
        // submits the selection once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    @Override
    public void unbind(T target) {
        // After this the activity's view fields are null, so code that runs later must not use
        // them.
        target.noDataIv = null;
        target.customerlistLl = null;
        target.mActionBarTitle = null;
        target.mRecyclerView = null;
        target.frameContentLl = null;
        target.listTopLl = null;
        target.nextStepBtn = null;
    }
}
