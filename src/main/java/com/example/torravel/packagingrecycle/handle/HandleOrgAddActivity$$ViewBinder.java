/*
 * Connects HandleOrgAddActivity's annotated fields to the views of the layout it has already
 * inflated, and routes taps on the save and back buttons to the activity's onClick. bind must run
 * after the content view is set, because every lookup is required. unbind then drops the field
 * references so the activity no longer holds the views.
 */
package com.example.torravel.packagingrecycle.handle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

/**
 * One binder serves HandleOrgAddActivity or any subclass, assigning the activity's package-visible
 * fields directly from the same package.
 */
public class HandleOrgAddActivity$$ViewBinder<T extends HandleOrgAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair first finds the view by id, then casts
        // it to the field's declared type. The quoted string names the field in the error raised
        // when the id is absent from the layout.
        View view;
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.contact_name, "field 'contactName'");
        target.contactName = finder.castView(view, R.id.contact_name, "field 'contactName'");
        view = finder.findRequiredView(source, R.id.telphone_tv, "field 'telphoneTv'");
        target.telphoneTv = finder.castView(view, R.id.telphone_tv, "field 'telphoneTv'");
        view = finder.findRequiredView(source, R.id.add_bytongxun_btn, "field 'addBytongxunBtn'");
        target.addBytongxunBtn = finder.castView(view, R.id.add_bytongxun_btn, "field 'addBytongxunBtn'");
        view = finder.findRequiredView(source, R.id.add_bytongxun1_btn, "field 'addBytongxun1Btn'");
        target.addBytongxun1Btn = finder.castView(view, R.id.add_bytongxun1_btn, "field 'addBytongxun1Btn'");
        view = finder.findRequiredView(source, R.id.cityselect_tv, "field 'cityselectTv'");
        target.cityselectTv = finder.castView(view, R.id.cityselect_tv, "field 'cityselectTv'");
        view = finder.findRequiredView(source, R.id.selectplace_ll, "field 'selectplaceLl'");
        target.selectplaceLl = finder.castView(view, R.id.selectplace_ll, "field 'selectplaceLl'");
        view = finder.findRequiredView(source, R.id.district_tv, "field 'districtTv'");
        target.districtTv = finder.castView(view, R.id.district_tv, "field 'districtTv'");
        view = finder.findRequiredView(source, R.id.district_select_ll, "field 'districtSelectLl'");
        target.districtSelectLl = finder.castView(view, R.id.district_select_ll, "field 'districtSelectLl'");
        view = finder.findRequiredView(source, R.id.street1_tv, "field 'street1Tv'");
        target.street1Tv = finder.castView(view, R.id.street1_tv, "field 'street1Tv'");
        view = finder.findRequiredView(source, R.id.comments_tv, "field 'commentsTv'");
        target.commentsTv = finder.castView(view, R.id.comments_tv, "field 'commentsTv'");
        view = finder.findRequiredView(source, R.id.credit_code_et, "field 'creditCodeEt'");
        target.creditCodeEt = finder.castView(view, R.id.credit_code_et, "field 'creditCodeEt'");
        // The save button is both stored in a field and given a click handler, so its description
        // names both uses.
        view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
        target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.business_license_et, "field 'businessLicenseEt'");
        target.businessLicenseEt = finder.castView(view, R.id.business_license_et, "field 'businessLicenseEt'");
        // The back button has no field; it is looked up only to attach the listener, so it must
        // exist in the layout but is never stored.
        view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Clears each of the fourteen fields that bind set; the click listeners attached to the save
     * and back views are left in place.
     */
    @Override
    public void unbind(T target) {
        target.nameTv = null;
        target.contactName = null;
        target.telphoneTv = null;
        target.addBytongxunBtn = null;
        target.addBytongxun1Btn = null;
        target.cityselectTv = null;
        target.selectplaceLl = null;
        target.districtTv = null;
        target.districtSelectLl = null;
        target.street1Tv = null;
        target.commentsTv = null;
        target.creditCodeEt = null;
        target.saveBtn = null;
        target.businessLicenseEt = null;
    }
}
