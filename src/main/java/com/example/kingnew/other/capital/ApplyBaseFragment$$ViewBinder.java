/*
 * Fills the view fields of an ApplyBaseFragment from a layout and later releases them. bind hands
 * each view id to a ButterKnife.Finder, which searches the given source object with
 * findRequiredView, casts the view it finds to the field's declared type and stores it on the
 * target. unbind sets the same 47 fields back to null. The binder keeps no state of its own;
 * everything lives on the target fragment. So bind has to run before the fragment reads any of
 * these fields, and after unbind each of them reads as null, so dereferencing one throws
 * NullPointerException.
 */
package com.example.kingnew.other.capital;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * The bound T extends ApplyBaseFragment lets one binder serve any subclass, because every field it
 * writes is reached through that type. Since the fields are assigned directly from this class in
 * the same package, none of them can be private.
 */
public class ApplyBaseFragment$$ViewBinder<T extends ApplyBaseFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run top to bottom, and each one throws if its id is absent from source. A failure
     * therefore leaves every earlier field set and every later one untouched. For example, a
     * layout lacking card_back_img fails on the second lookup with cardFrontImg already assigned.
     * The quoted text passed with each id is only the label ButterKnife puts in that error
     * message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView converts the found View to the type of cardFrontImg. If the layout holds a view
        // of another class under card_front_img, the call throws instead of storing a wrongly
        // typed object.
        target.cardFrontImg = finder.castView(finder.findRequiredView(source, R.id.card_front_img, "field 'cardFrontImg'"), R.id.card_front_img, "field 'cardFrontImg'");
        target.cardBackImg = finder.castView(finder.findRequiredView(source, R.id.card_back_img, "field 'cardBackImg'"), R.id.card_back_img, "field 'cardBackImg'");
        // The id and field keep the capitalised spelling IdcardNumberEt. Renaming either side
        // means changing both this string and the assignment, or the lookup and the error label
        // drift apart.
        target.IdcardNumberEt = finder.castView(finder.findRequiredView(source, R.id.Idcard_number_et, "field 'IdcardNumberEt'"), R.id.Idcard_number_et, "field 'IdcardNumberEt'");
        target.bankcardNumberEt = finder.castView(finder.findRequiredView(source, R.id.bankcard_number_et, "field 'bankcardNumberEt'"), R.id.bankcard_number_et, "field 'bankcardNumberEt'");
        target.shoujihaoEt = finder.castView(finder.findRequiredView(source, R.id.shoujihao_et, "field 'shoujihaoEt'"), R.id.shoujihao_et, "field 'shoujihaoEt'");
        target.yanzhengmaBtn = finder.castView(finder.findRequiredView(source, R.id.yanzhengma_btn, "field 'yanzhengmaBtn'"), R.id.yanzhengma_btn, "field 'yanzhengmaBtn'");
        target.yanzhengmaEt = finder.castView(finder.findRequiredView(source, R.id.yanzhengma_et, "field 'yanzhengmaEt'"), R.id.yanzhengma_et, "field 'yanzhengmaEt'");
        target.image1Iv = finder.castView(finder.findRequiredView(source, R.id.image1_iv, "field 'image1Iv'"), R.id.image1_iv, "field 'image1Iv'");
        target.image2Iv = finder.castView(finder.findRequiredView(source, R.id.image2_iv, "field 'image2Iv'"), R.id.image2_iv, "field 'image2Iv'");
        target.image3Iv = finder.castView(finder.findRequiredView(source, R.id.image3_iv, "field 'image3Iv'"), R.id.image3_iv, "field 'image3Iv'");
        target.image4Iv = finder.castView(finder.findRequiredView(source, R.id.image4_iv, "field 'image4Iv'"), R.id.image4_iv, "field 'image4Iv'");
        target.image5Iv = finder.castView(finder.findRequiredView(source, R.id.image5_iv, "field 'image5Iv'"), R.id.image5_iv, "field 'image5Iv'");
        target.image6Iv = finder.castView(finder.findRequiredView(source, R.id.image6_iv, "field 'image6Iv'"), R.id.image6_iv, "field 'image6Iv'");
        // applyBtn is looked up like any other view here. This binder attaches no click listener
        // to it or to any other view, so listeners must be set elsewhere after bind.
        target.applyBtn = finder.castView(finder.findRequiredView(source, R.id.apply_btn, "field 'applyBtn'"), R.id.apply_btn, "field 'applyBtn'");
        target.yanzhengmaLl = finder.castView(finder.findRequiredView(source, R.id.yanzhengma_ll, "field 'yanzhengmaLl'"), R.id.yanzhengma_ll, "field 'yanzhengmaLl'");
        target.icSealReview = finder.castView(finder.findRequiredView(source, R.id.ic_seal_review, "field 'icSealReview'"), R.id.ic_seal_review, "field 'icSealReview'");
        target.ScrollViewLl = finder.castView(finder.findRequiredView(source, R.id.ScrollView_ll, "field 'ScrollViewLl'"), R.id.ScrollView_ll, "field 'ScrollViewLl'");
        target.imageTv = finder.castView(finder.findRequiredView(source, R.id.image_tv, "field 'imageTv'"), R.id.image_tv, "field 'imageTv'");
        // Unlike the other lookups this one skips castView. contentRootView therefore receives the
        // plain View stored under R.id.content from this app's R class, and any view class at that
        // id is accepted.
        target.contentRootView = finder.findRequiredView(source, R.id.content, "field 'contentRootView'");
        target.businessLicenseTv = finder.castView(finder.findRequiredView(source, R.id.business_license_tv, "field 'businessLicenseTv'"), R.id.business_license_tv, "field 'businessLicenseTv'");
        target.businessLicenseIv = finder.castView(finder.findRequiredView(source, R.id.business_license_iv, "field 'businessLicenseIv'"), R.id.business_license_iv, "field 'businessLicenseIv'");
        target.bankNameEt = finder.castView(finder.findRequiredView(source, R.id.bank_name_et, "field 'bankNameEt'"), R.id.bank_name_et, "field 'bankNameEt'");
        target.citySelectEt = finder.castView(finder.findRequiredView(source, R.id.city_select_et, "field 'citySelectEt'"), R.id.city_select_et, "field 'citySelectEt'");
        target.citySelectLl = finder.castView(finder.findRequiredView(source, R.id.city_select_ll, "field 'citySelectLl'"), R.id.city_select_ll, "field 'citySelectLl'");
        target.districtSelectEt = finder.castView(finder.findRequiredView(source, R.id.district_select_et, "field 'districtSelectEt'"), R.id.district_select_et, "field 'districtSelectEt'");
        target.districtSelectLl = finder.castView(finder.findRequiredView(source, R.id.district_select_ll, "field 'districtSelectLl'"), R.id.district_select_ll, "field 'districtSelectLl'");
        target.street1Et = finder.castView(finder.findRequiredView(source, R.id.street1_et, "field 'street1Et'"), R.id.street1_et, "field 'street1Et'");
        target.streetLl = finder.castView(finder.findRequiredView(source, R.id.street_ll, "field 'streetLl'"), R.id.street_ll, "field 'streetLl'");
        target.bankBranchAreaEt = finder.castView(finder.findRequiredView(source, R.id.bank_branch_area_et, "field 'bankBranchAreaEt'"), R.id.bank_branch_area_et, "field 'bankBranchAreaEt'");
        target.bankBranchAreaLl = finder.castView(finder.findRequiredView(source, R.id.bank_branch_area_ll, "field 'bankBranchAreaLl'"), R.id.bank_branch_area_ll, "field 'bankBranchAreaLl'");
        target.bankBranchNameEt = finder.castView(finder.findRequiredView(source, R.id.bank_branch_name_et, "field 'bankBranchNameEt'"), R.id.bank_branch_name_et, "field 'bankBranchNameEt'");
        target.bankBranchNameLl = finder.castView(finder.findRequiredView(source, R.id.bank_branch_name_ll, "field 'bankBranchNameLl'"), R.id.bank_branch_name_ll, "field 'bankBranchNameLl'");
        target.storeAreaEditLl = finder.castView(finder.findRequiredView(source, R.id.store_area_edit_ll, "field 'storeAreaEditLl'"), R.id.store_area_edit_ll, "field 'storeAreaEditLl'");
        // Both storeAreaOnApplyText and storeAreaOnApplyLl are required alongside storeAreaEditLl.
        // A layout must contain the edit and on-apply variants together even if only one is
        // visible at a time.
        target.storeAreaOnApplyText = finder.castView(finder.findRequiredView(source, R.id.store_area_on_apply_text, "field 'storeAreaOnApplyText'"), R.id.store_area_on_apply_text, "field 'storeAreaOnApplyText'");
        target.storeAreaOnApplyLl = finder.castView(finder.findRequiredView(source, R.id.store_area_on_apply_ll, "field 'storeAreaOnApplyLl'"), R.id.store_area_on_apply_ll, "field 'storeAreaOnApplyLl'");
        target.bankNameOnApplyTv = finder.castView(finder.findRequiredView(source, R.id.bank_name_on_apply_tv, "field 'bankNameOnApplyTv'"), R.id.bank_name_on_apply_tv, "field 'bankNameOnApplyTv'");
        target.bankNameOnApplyLl = finder.castView(finder.findRequiredView(source, R.id.bank_name_on_apply_ll, "field 'bankNameOnApplyLl'"), R.id.bank_name_on_apply_ll, "field 'bankNameOnApplyLl'");
        target.bankEditLl = finder.castView(finder.findRequiredView(source, R.id.bank_edit_ll, "field 'bankEditLl'"), R.id.bank_edit_ll, "field 'bankEditLl'");
        target.cardholderNameEt = finder.castView(finder.findRequiredView(source, R.id.cardholder_name_et, "field 'cardholderNameEt'"), R.id.cardholder_name_et, "field 'cardholderNameEt'");
        target.cardholderNameLl = finder.castView(finder.findRequiredView(source, R.id.cardholder_name_ll, "field 'cardholderNameLl'"), R.id.cardholder_name_ll, "field 'cardholderNameLl'");
        target.startDateTv = finder.castView(finder.findRequiredView(source, R.id.start_date_tv, "field 'startDateTv'"), R.id.start_date_tv, "field 'startDateTv'");
        target.endDateTv = finder.castView(finder.findRequiredView(source, R.id.end_date_tv, "field 'endDateTv'"), R.id.end_date_tv, "field 'endDateTv'");
        target.noendDateTv = finder.castView(finder.findRequiredView(source, R.id.noend_date_tv, "field 'noendDateTv'"), R.id.noend_date_tv, "field 'noendDateTv'");
        // exchangeTb is cast like the others, so its view must match whatever type the fragment
        // declares for that field.
        target.exchangeTb = finder.castView(finder.findRequiredView(source, R.id.exchange_tb, "field 'exchangeTb'"), R.id.exchange_tb, "field 'exchangeTb'");
        target.idCardDateSelectLl = finder.castView(finder.findRequiredView(source, R.id.id_card_date_select_ll, "field 'idCardDateSelectLl'"), R.id.id_card_date_select_ll, "field 'idCardDateSelectLl'");
        target.idCardDateLl = finder.castView(finder.findRequiredView(source, R.id.id_card_date_ll, "field 'idCardDateLl'"), R.id.id_card_date_ll, "field 'idCardDateLl'");
        // Last lookup; if bind reaches past this line, all 47 fields hold non-null views from
        // source.
        target.idCardDateTv = finder.castView(finder.findRequiredView(source, R.id.id_card_date_tv, "field 'idCardDateTv'"), R.id.id_card_date_tv, "field 'idCardDateTv'");
    }

    /**
     * Clears exactly the fields bind assigned, one for one, so the fragment stops holding views
     * from a layout it no longer uses. It does not check whether bind ran or finished, and calling
     * it twice just writes null again.
     */
    @Override
    public void unbind(T target) {
        target.cardFrontImg = null;
        target.cardBackImg = null;
        target.IdcardNumberEt = null;
        target.bankcardNumberEt = null;
        target.shoujihaoEt = null;
        target.yanzhengmaBtn = null;
        target.yanzhengmaEt = null;
        target.image1Iv = null;
        target.image2Iv = null;
        target.image3Iv = null;
        target.image4Iv = null;
        target.image5Iv = null;
        target.image6Iv = null;
        target.applyBtn = null;
        target.yanzhengmaLl = null;
        target.icSealReview = null;
        target.ScrollViewLl = null;
        target.imageTv = null;
        // contentRootView is cleared the same way although bind stored it without a cast.
        target.contentRootView = null;
        target.businessLicenseTv = null;
        target.businessLicenseIv = null;
        target.bankNameEt = null;
        target.citySelectEt = null;
        target.citySelectLl = null;
        target.districtSelectEt = null;
        target.districtSelectLl = null;
        target.street1Et = null;
        target.streetLl = null;
        target.bankBranchAreaEt = null;
        target.bankBranchAreaLl = null;
        target.bankBranchNameEt = null;
        target.bankBranchNameLl = null;
        target.storeAreaEditLl = null;
        target.storeAreaOnApplyText = null;
        target.storeAreaOnApplyLl = null;
        target.bankNameOnApplyTv = null;
        target.bankNameOnApplyLl = null;
        target.bankEditLl = null;
        target.cardholderNameEt = null;
        target.cardholderNameLl = null;
        target.startDateTv = null;
        target.endDateTv = null;
        target.noendDateTv = null;
        target.exchangeTb = null;
        target.idCardDateSelectLl = null;
        target.idCardDateLl = null;
        // Final field to be released. A field added to bind but not to this list would keep its
        // view referenced after unbind, so the two lists must stay matched.
        target.idCardDateTv = null;
    }
}
