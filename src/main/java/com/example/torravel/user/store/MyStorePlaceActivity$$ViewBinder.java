/*
 * Connects the store address screen's fields to the views of its layout. bind looks up each id in
 * the given source and casts it into the matching field of the target. unbind sets the same ten
 * fields back to null, so the target no longer holds the views.
 */
package com.example.torravel.user.store;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class MyStorePlaceActivity$$ViewBinder<T extends MyStorePlaceActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each find is paired with a cast for the same id. The quoted text only names the field in the
     * error ButterKnife raises when a required view is missing or has the wrong type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup before its cast into the target field.
        View view;
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
        target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        view = finder.findRequiredView(source, R.id.store_name_tv, "field 'storeNameTv'");
        target.storeNameTv = finder.castView(view, R.id.store_name_tv, "field 'storeNameTv'");
        view = finder.findRequiredView(source, R.id.city_name_tv, "field 'cityNameTv'");
        target.cityNameTv = finder.castView(view, R.id.city_name_tv, "field 'cityNameTv'");
        view = finder.findRequiredView(source, R.id.select_place_ll, "field 'selectPlaceLl'");
        target.selectPlaceLl = finder.castView(view, R.id.select_place_ll, "field 'selectPlaceLl'");
        view = finder.findRequiredView(source, R.id.district_name_tv, "field 'districtNameTv'");
        target.districtNameTv = finder.castView(view, R.id.district_name_tv, "field 'districtNameTv'");
        view = finder.findRequiredView(source, R.id.select_district_ll, "field 'selectDistrictLl'");
        target.selectDistrictLl = finder.castView(view, R.id.select_district_ll, "field 'selectDistrictLl'");
        view = finder.findRequiredView(source, R.id.street1_name_tv, "field 'street1NameTv'");
        target.street1NameTv = finder.castView(view, R.id.street1_name_tv, "field 'street1NameTv'");
        view = finder.findRequiredView(source, R.id.contact_info_tv, "field 'contactInfoTv'");
        target.contactInfoTv = finder.castView(view, R.id.contact_info_tv, "field 'contactInfoTv'");
        view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
        target.actionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");
    }

    /**
     * Clears exactly the fields that bind assigned. After unbinding, every view field of the
     * target is null and must not be touched until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.backBtn = null;
        target.confirmBtn = null;
        target.storeNameTv = null;
        target.cityNameTv = null;
        target.selectPlaceLl = null;
        target.districtNameTv = null;
        target.selectDistrictLl = null;
        target.street1NameTv = null;
        target.contactInfoTv = null;
        target.actionbarTitle = null;
    }
}
