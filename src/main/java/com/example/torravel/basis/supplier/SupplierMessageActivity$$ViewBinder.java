/*
 * Wires the views of the supplier detail screen into a SupplierMessageActivity's fields and clears
 * them again. bind looks up each of seventeen view ids in the given source through the ButterKnife
 * Finder, casts each view to its field's type and assigns it. unbind sets the same seventeen
 * fields back to null. The fields handled in both methods must match the @Bind fields declared on
 * the activity.
 */
package com.example.torravel.basis.supplier;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * The type bound lets this binder serve SupplierMessageActivity or any subclass of it, since it
 * only writes fields declared on that class.
 */
public class SupplierMessageActivity$$ViewBinder<T extends SupplierMessageActivity> implements ButterKnife.ViewBinder<T>{

    /**
     * findRequiredView throws when an id is absent from source, using the quoted field description
     * in its message, so the layout passed to setContentView must contain every id listed here.
     * castView then turns the found View into the field's declared type, for example Button for
     * backBtn and ImageView for callPhoneIv.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each line repeats the same pattern: the id is looked up, then cast, then assigned. A
        // field added to the activity with @Bind needs a line here and a matching null line in
        // unbind.
        target.backBtn = finder.castView(finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");
        target.contactsTv = finder.castView(finder.findRequiredView(source, R.id.contacts_tv, "field 'contactsTv'"), R.id.contacts_tv, "field 'contactsTv'");
        target.supplierNameTv = finder.castView(finder.findRequiredView(source, R.id.supplier_name_tv, "field 'supplierNameTv'"), R.id.supplier_name_tv, "field 'supplierNameTv'");
        target.storeUserNameTv = finder.castView(finder.findRequiredView(source, R.id.store_user_name_tv, "field 'storeUserNameTv'"), R.id.store_user_name_tv, "field 'storeUserNameTv'");
        target.telNumTv = finder.castView(finder.findRequiredView(source, R.id.tel_num_tv, "field 'telNumTv'"), R.id.tel_num_tv, "field 'telNumTv'");
        target.callPhoneIv = finder.castView(finder.findRequiredView(source, R.id.call_phone_iv, "field 'callPhoneIv'"), R.id.call_phone_iv, "field 'callPhoneIv'");
        target.cityNameTv = finder.castView(finder.findRequiredView(source, R.id.city_name_tv, "field 'cityNameTv'"), R.id.city_name_tv, "field 'cityNameTv'");
        target.districtNameTv = finder.castView(finder.findRequiredView(source, R.id.district_name_tv, "field 'districtNameTv'"), R.id.district_name_tv, "field 'districtNameTv'");
        target.street1NameTv = finder.castView(finder.findRequiredView(source, R.id.street1_name_tv, "field 'street1NameTv'"), R.id.street1_name_tv, "field 'street1NameTv'");
        target.commentsTv = finder.castView(finder.findRequiredView(source, R.id.comments_tv, "field 'commentsTv'"), R.id.comments_tv, "field 'commentsTv'");
        target.supplierStatusTv = finder.castView(finder.findRequiredView(source, R.id.supplier_status_tv, "field 'supplierStatusTv'"), R.id.supplier_status_tv, "field 'supplierStatusTv'");
        target.editBtn = finder.castView(finder.findRequiredView(source, R.id.edit_btn, "field 'editBtn'"), R.id.edit_btn, "field 'editBtn'");
        target.prepayNumTv = finder.castView(finder.findRequiredView(source, R.id.prepay_num_tv, "field 'prepayNumTv'"), R.id.prepay_num_tv, "field 'prepayNumTv'");
        target.payableNumTv = finder.castView(finder.findRequiredView(source, R.id.payable_num_tv, "field 'payableNumTv'"), R.id.payable_num_tv, "field 'payableNumTv'");
        target.creditCodeTv = finder.castView(finder.findRequiredView(source, R.id.credit_code_tv, "field 'creditCodeTv'"), R.id.credit_code_tv, "field 'creditCodeTv'");
        target.businessLicenseTv = finder.castView(finder.findRequiredView(source, R.id.business_license_tv, "field 'businessLicenseTv'"), R.id.business_license_tv, "field 'businessLicenseTv'");
        target.businessLicenseTextTv = finder.castView(finder.findRequiredView(source, R.id.business_license_text_tv, "field 'businessLicenseTextTv'"), R.id.business_license_text_tv, "field 'businessLicenseTextTv'");
    }

    /**
     * Drops every reference that bind stored, so after unbinding the activity no longer holds its
     * views. Any field read after this point is null.
     */
    @Override
    public void unbind(T target) {
        target.backBtn = null;
        target.contactsTv = null;
        target.supplierNameTv = null;
        target.storeUserNameTv = null;
        target.telNumTv = null;
        target.callPhoneIv = null;
        target.cityNameTv = null;
        target.districtNameTv = null;
        target.street1NameTv = null;
        target.commentsTv = null;
        target.supplierStatusTv = null;
        target.editBtn = null;
        target.prepayNumTv = null;
        target.payableNumTv = null;
        target.creditCodeTv = null;
        target.businessLicenseTv = null;
        target.businessLicenseTextTv = null;
    }

}
