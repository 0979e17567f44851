/*
 * Connects PrintSetupActivity's back button and four menu rows to the layout. A click on any of
 * the five goes to the activity's single onClick, which tells them apart by view id. Every view is
 * required and is cast to the field's type, and unbind nulls all five fields.
 */
package com.example.torravel.user.print;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class PrintSetupActivity$$ViewBinder<T extends PrintSetupActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names both the field and the click method, so a missing view reports
        // which binding failed.
        view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback' and method 'onClick'");
        target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
        // Each click goes through DebouncingOnClickListener, which ignores repeat taps that reach
        // it before it re-enables on the main thread, so a fast double tap on a row opens its
        // screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The view variable is reused for each lookup; each listener captures the final target,
        // not the view.
        view = finder.findRequiredView(source, R.id.print_connection, "field 'printConnection' and method 'onClick'");
        target.printConnection = finder.castView(view, R.id.print_connection, "field 'printConnection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.print_settings, "field 'printSettings' and method 'onClick'");
        target.printSettings = finder.castView(view, R.id.print_settings, "field 'printSettings'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.print_notesstyle, "field 'printNotesstyle' and method 'onClick'");
        target.printNotesstyle = finder.castView(view, R.id.print_notesstyle, "field 'printNotesstyle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.print_problems, "field 'printProblems' and method 'onClick'");
        target.printProblems = finder.castView(view, R.id.print_problems, "field 'printProblems'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the views; the click listeners
        // set in bind stay on the views.
        target.idBtnback = null;
        target.printConnection = null;
        target.printSettings = null;
        target.printNotesstyle = null;
        target.printProblems = null;
    }
}
