/*
 * Connects PrintSettingsActivity's four view fields to its layout and routes clicks on the back
 * and save buttons to the activity's onClick. Each view is required and is cast to the field's
 * type. unbind clears all four fields.
 */
package com.example.torravel.user.print;

import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class PrintSettingsActivity$$ViewBinder<T extends PrintSettingsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback' and method 'onClick'");
        target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
        // DebouncingOnClickListener ignores repeat taps that reach it before it re-enables itself
        // on the main thread, so a rapid double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The toggle and the list are bound without listeners, because the activity attaches its
        // own toggle listener.
        target.printtogglebtn = finder.castView(finder.findRequiredView(source, R.id.printtogglebtn, "field 'printtogglebtn'"), R.id.printtogglebtn, "field 'printtogglebtn'");
        view = finder.findRequiredView(source, R.id.savebtn, "field 'savebtn' and method 'onClick'");
        target.savebtn = finder.castView(view, R.id.savebtn, "field 'savebtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.printList = finder.castView(finder.findRequiredView(source, R.id.print_list, "field 'printList'"), R.id.print_list, "field 'printList'");
    }

    @Override
    public void unbind(T target) {
        target.idBtnback = null;
        target.printtogglebtn = null;
        target.savebtn = null;
        target.printList = null;
    }
}
