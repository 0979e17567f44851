/*
 * Binds the report info activity's form to its fields by id: text inputs, lists, date and location
 * rows, the scroll view and a mask view. Eight of the views also get a debouncing click listener
 * that forwards to target.onClick. unbind sets every field assigned in bind back to null.
 */
package com.example.torravel.accountreport.anhui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class ReportInfoOfAnHuiActivity$$ViewBinder<T extends ReportInfoOfAnHuiActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup in turn. Each listener is attached right after its
        // field is assigned, while view still holds that field's view.
        View view;
        // The description names both the field and the method, so an error for a missing id
        // reports both uses.
        view = (View) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not reach
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All listeners call the same onClick, which must tell the views apart by
                // clickedView's id.
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.action_bar_rl, "field 'actionBarRl' and method 'onClick'");
        target.actionBarRl = finder.castView(view, R.id.action_bar_rl, "field 'actionBarRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // From here until the next listener, views are only stored, with no click handling.
        view = (View) finder.findRequiredView(source, R.id.store_name_et, "field 'storeNameEt'");
        target.storeNameEt = finder.castView(view, R.id.store_name_et, "field 'storeNameEt'");
        view = (View) finder.findRequiredView(source, R.id.unit_name_et, "field 'unitNameEt'");
        target.unitNameEt = finder.castView(view, R.id.unit_name_et, "field 'unitNameEt'");
        view = (View) finder.findRequiredView(source, R.id.chooseType_list, "field 'chooseTypeList'");
        target.chooseTypeList = finder.castView(view, R.id.chooseType_list, "field 'chooseTypeList'");
        view = (View) finder.findRequiredView(source, R.id.legal_representative_name_et, "field 'legalRepresentativeNameEt'");
        target.legalRepresentativeNameEt = finder.castView(view, R.id.legal_representative_name_et, "field 'legalRepresentativeNameEt'");
        view = (View) finder.findRequiredView(source, R.id.bussiness_scope_et, "field 'bussinessScopeEt'");
        target.bussinessScopeEt = finder.castView(view, R.id.bussiness_scope_et, "field 'bussinessScopeEt'");
        view = (View) finder.findRequiredView(source, R.id.social_idno_et, "field 'socialIdnoEt'");
        target.socialIdnoEt = finder.castView(view, R.id.social_idno_et, "field 'socialIdnoEt'");
        view = (View) finder.findRequiredView(source, R.id.licence_time_tv, "field 'licenceTimeTv'");
        target.licenceTimeTv = finder.castView(view, R.id.licence_time_tv, "field 'licenceTimeTv'");
        // The licence row is clickable, while licenceTimeTv inside the form is only stored.
        view = (View) finder.findRequiredView(source, R.id.licence_ll, "field 'licenceLl' and method 'onClick'");
        target.licenceLl = finder.castView(view, R.id.licence_ll, "field 'licenceLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'");
        target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
        // The location row takes the click, and locationTv only holds the text.
        view = (View) finder.findRequiredView(source, R.id.location_edit_rl, "field 'locationEditRl' and method 'onClick'");
        target.locationEditRl = finder.castView(view, R.id.location_edit_rl, "field 'locationEditRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.linkman_et, "field 'linkmanEt'");
        target.linkmanEt = finder.castView(view, R.id.linkman_et, "field 'linkmanEt'");
        view = (View) finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
        target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
        view = (View) finder.findRequiredView(source, R.id.business_type_rv, "field 'businessTypeRv'");
        target.businessTypeRv = finder.castView(view, R.id.business_type_rv, "field 'businessTypeRv'");
        view = (View) finder.findRequiredView(source, R.id.repor_info_others, "field 'reporInfoOthers'");
        target.reporInfoOthers = finder.castView(view, R.id.repor_info_others, "field 'reporInfoOthers'");
        // Save goes through the same onClick as the other clickable views.
        view = (View) finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
        target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.report_info_sv, "field 'reportInfoSv'");
        target.reportInfoSv = finder.castView(view, R.id.report_info_sv, "field 'reportInfoSv'");
        // No cast is needed because the field is assigned a plain View.
        view = (View) finder.findRequiredView(source, R.id.mask_v, "field 'maskV'");
        target.maskV = view;
        // The store name edit row is clickable, separate from storeNameEt above.
        view = (View) finder.findRequiredView(source, R.id.store_name_edit_ll, "field 'storeNameEditLl' and method 'onClick'");
        target.storeNameEditLl = finder.castView(view, R.id.store_name_edit_ll, "field 'storeNameEditLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.business_license_et, "field 'businessLicenseEt'");
        target.businessLicenseEt = finder.castView(view, R.id.business_license_et, "field 'businessLicenseEt'");
        // The start and end date text views themselves take clicks, unlike the other text views in
        // this form.
        view = (View) finder.findRequiredView(source, R.id.start_date_tv, "field 'startDateTv' and method 'onClick'");
        target.startDateTv = finder.castView(view, R.id.start_date_tv, "field 'startDateTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.end_date_tv, "field 'endDateTv' and method 'onClick'");
        target.endDateTv = finder.castView(view, R.id.end_date_tv, "field 'endDateTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Clears all 23 fields assigned in bind. Code that runs after unbind must not assume these
     * fields are set.
     */
    @Override
    public void unbind(T target) {
        target.backBtn = null;
        target.actionBarRl = null;
        target.storeNameEt = null;
        target.unitNameEt = null;
        target.chooseTypeList = null;
        target.legalRepresentativeNameEt = null;
        target.bussinessScopeEt = null;
        target.socialIdnoEt = null;
        target.licenceTimeTv = null;
        target.licenceLl = null;
        target.locationTv = null;
        target.locationEditRl = null;
        target.linkmanEt = null;
        target.phoneEt = null;
        target.businessTypeRv = null;
        target.reporInfoOthers = null;
        target.saveBtn = null;
        target.reportInfoSv = null;
        target.maskV = null;
        target.storeNameEditLl = null;
        target.businessLicenseEt = null;
        target.startDateTv = null;
        target.endDateTv = null;
    }
}
