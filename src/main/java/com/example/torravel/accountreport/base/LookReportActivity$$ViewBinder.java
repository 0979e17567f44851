/*
 * Copies the views of the report-settings screen into the activity's bound fields, and clears them
 * again afterwards. bind looks up each id in the given source and casts the view to its field's
 * type, so all eighteen ids must exist in the inflated layout. unbind sets the same eighteen
 * fields back to null, so the activity no longer refers to those views.
 */
package com.example.torravel.accountreport.base;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * 查看农药台账上报设置
 */

public class LookReportActivity$$ViewBinder<T extends LookReportActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required. ButterKnife's findRequiredView throws when an id is absent, and
     * castView throws when the view is not of the field's declared type. The quoted field text
     * names the failing field in the message. The assignments are independent of each other, so
     * their order carries no meaning.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {
        t.idBtnback = finder.castView((View) finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'"), R.id.id_btnback, "field 'idBtnback'");
        t.storeNameEt = finder.castView((View) finder.findRequiredView(source, R.id.store_name_et, "field 'storeNameEt'"), R.id.store_name_et, "field 'storeNameEt'");
        t.unitNameEt = finder.castView((View) finder.findRequiredView(source, R.id.unit_name_et, "field 'unitNameEt'"), R.id.unit_name_et, "field 'unitNameEt'");
        t.socialIdnoEt = finder.castView((View) finder.findRequiredView(source, R.id.social_idno_et, "field 'socialIdnoEt'"), R.id.social_idno_et, "field 'socialIdnoEt'");
        t.businessLicenseEt = finder.castView((View) finder.findRequiredView(source, R.id.business_license_et, "field 'businessLicenseEt'"), R.id.business_license_et, "field 'businessLicenseEt'");
        t.secretKeyEt = finder.castView((View) finder.findRequiredView(source, R.id.secret_key_et, "field 'secretKeyEt'"), R.id.secret_key_et, "field 'secretKeyEt'");
        t.headunitNameEt = finder.castView((View) finder.findRequiredView(source, R.id.headunit_name_et, "field 'headunitNameEt'"), R.id.headunit_name_et, "field 'headunitNameEt'");
        t.headsocialIdnoEt = finder.castView((View) finder.findRequiredView(source, R.id.headsocial_idno_et, "field 'headsocialIdnoEt'"), R.id.headsocial_idno_et, "field 'headsocialIdnoEt'");
        t.reportTypeTv = finder.castView((View) finder.findRequiredView(source, R.id.report_type_tv, "field 'reportTypeTv'"), R.id.report_type_tv, "field 'reportTypeTv'");
        t.reportCycleTv = finder.castView((View) finder.findRequiredView(source, R.id.report_cycle_tv, "field 'reportCycleTv'"), R.id.report_cycle_tv, "field 'reportCycleTv'");
        t.reportRulesIc = finder.castView((View) finder.findRequiredView(source, R.id.report_rules_ic, "field 'reportRulesIc'"), R.id.report_rules_ic, "field 'reportRulesIc'");
        t.reportDateTv = finder.castView((View) finder.findRequiredView(source, R.id.report_date_tv, "field 'reportDateTv'"), R.id.report_date_tv, "field 'reportDateTv'");
        t.sendMsgTv = finder.castView((View) finder.findRequiredView(source, R.id.send_msg_tv, "field 'sendMsgTv'"), R.id.send_msg_tv, "field 'sendMsgTv'");
        t.reportLl = finder.castView((View) finder.findRequiredView(source, R.id.report_ll, "field 'reportLl'"), R.id.report_ll, "field 'reportLl'");
        t.getkeyWayTv = finder.castView((View) finder.findRequiredView(source, R.id.getkey_way_tv, "field 'getkeyWayTv'"), R.id.getkey_way_tv, "field 'getkeyWayTv'");
        t.icSealReview = finder.castView((View) finder.findRequiredView(source, R.id.ic_seal_review, "field 'icSealReview'"), R.id.ic_seal_review, "field 'icSealReview'");
        t.ScrollViewLl = finder.castView((View) finder.findRequiredView(source, R.id.ScrollView_ll, "field 'ScrollViewLl'"), R.id.ScrollView_ll, "field 'ScrollViewLl'");
        // editBtn must be present like the rest, because LookReportActivity attaches its click
        // listener to it right after binding.
        t.editBtn = finder.castView((View)finder.findRequiredView(source, R.id.edit_btn, "field 'editBtn'"),R.id.edit_btn, "field 'editBtn'");
    }

    /**
     * Must mirror bind field for field. A field set in bind but not cleared here would keep its
     * view referenced after unbinding.
     */
    @Override
    public void unbind(T t) {
        t.idBtnback = null;
        t.storeNameEt = null;
        t.unitNameEt = null;
        t.socialIdnoEt = null;
        t.businessLicenseEt = null;
        t.secretKeyEt = null;
        t.headunitNameEt = null;
        t.headsocialIdnoEt = null;
        t.reportTypeTv = null;
        t.reportCycleTv = null;
        t.reportRulesIc = null;
        t.reportDateTv = null;
        t.sendMsgTv = null;
        t.reportLl = null;
        t.getkeyWayTv = null;
        t.icSealReview = null;
        t.ScrollViewLl = null;
        t.editBtn = null;
    }
}
