/*
 * Wires PrintConnectionActivity's view fields to its inflated layout. bind looks up each of the
 * seven ids in the source through the finder, casts the view to the field's declared type and
 * assigns it. unbind clears the same seven fields. bind has to run after the layout is set,
 * because every lookup is required.
 */
package com.example.torravel.user.print;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;

import zn.view.RecyclerViewWithMaxHeight;

public class PrintConnectionActivity$$ViewBinder<T extends PrintConnectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout missing any of these views stops binding there instead of leaving a null field.
        target.idBtnback = finder.castView(finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'"), R.id.id_btnback, "field 'idBtnback'");
        target.unbondDevices = finder.castView(finder.findRequiredView(source, R.id.unbondDevices, "field 'unbondDevices'"), R.id.unbondDevices, "field 'unbondDevices'");
        target.searchDevices = finder.castView(finder.findRequiredView(source, R.id.searchDevices, "field 'searchDevices'"), R.id.searchDevices, "field 'searchDevices'");
        target.bondDevice = finder.castView(finder.findRequiredView(source, R.id.bond_device, "field 'bondDevice'"), R.id.bond_device, "field 'bondDevice'");
        target.printtogglebtn = finder.castView(finder.findRequiredView(source, R.id.printtogglebtn, "field 'printtogglebtn'"), R.id.printtogglebtn, "field 'printtogglebtn'");
        target.printList = finder.castView(finder.findRequiredView(source, R.id.print_list, "field 'printList'"), R.id.print_list, "field 'printList'");
        target.btnOk = finder.castView(finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'"), R.id.btn_ok, "field 'btnOk'");
    }

    /**
     * Clearing each field drops the activity's references to views of the layout it no longer
     * shows.
     */
    @Override
    public void unbind(T target) {
        target.idBtnback = null;
        target.unbondDevices = null;
        target.searchDevices = null;
        target.bondDevice = null;
        target.printtogglebtn = null;
        target.printList = null;
        target.btnOk = null;
    }
}
