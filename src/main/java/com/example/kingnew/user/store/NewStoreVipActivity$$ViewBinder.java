/*
 * Binds the five view fields of NewStoreVipActivity. It looks up each required view by id in the
 * given source, casts it to the field's type and assigns it. unbind sets the same five fields back
 * to null.
 */
package com.example.kingnew.user.store;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class NewStoreVipActivity$$ViewBinder<T extends NewStoreVipActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView raises an error that names the quoted field if the id is
        // absent from the source, so a layout without any of these ids fails at bind time.
        view = finder.findRequiredView(source, R.id.id_btnback, "field 'btnback'");
        target.btnback = finder.castView(view, R.id.id_btnback, "field 'btnback'");
        view = finder.findRequiredView(source, R.id.shopname_Edit, "field 'shopnameEdit'");
        target.shopnameEdit = finder.castView(view, R.id.shopname_Edit, "field 'shopnameEdit'");
        view = finder.findRequiredView(source, R.id.license, "field 'license'");
        target.license = finder.castView(view, R.id.license, "field 'license'");
        view = finder.findRequiredView(source, R.id.newvipbtn, "field 'newvipbtn'");
        target.newvipbtn = finder.castView(view, R.id.newvipbtn, "field 'newvipbtn'");
        view = finder.findRequiredView(source, R.id.store_name_edit_ll, "field 'storeNameEditLl'");
        target.storeNameEditLl = finder.castView(view, R.id.store_name_edit_ll, "field 'storeNameEditLl'");
    }

    /**
     * After unbind, each of the five fields is null, so any later use of those views in the
     * activity throws.
     */
    @Override public void unbind(T target) {
        target.btnback = null;
        target.shopnameEdit = null;
        target.license = null;
        target.newvipbtn = null;
        target.storeNameEditLl = null;
    }
}
