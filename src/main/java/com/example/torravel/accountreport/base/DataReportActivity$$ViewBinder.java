/*
 * Looks up each widget of DataReportActivity's layout by resource id, stores it in the matching
 * field of the activity, and wires chosen widgets to the activity's single onClick handler. A
 * caller runs bind once the layout is in place, passing a finder and the source the ids resolve
 * against; each lookup goes through findRequiredView and then castView. unbind later clears the
 * same fields so the activity no longer refers to its views. The two methods share no state of
 * their own; the only state is the target's fields.
 */
package com.example.torravel.accountreport.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

/**
 * T is bounded by DataReportActivity so bind and unbind can write its fields directly, which the
 * language allows only because those fields are not private and this class sits in the same
 * package.
 */
public class DataReportActivity$$ViewBinder<T extends com.example.torravel.accountreport.base.DataReportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs every lookup in the order written; a missing id or wrong widget type throws at that
   * point, so fields bound before it stay set and the ones after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup so that the listener lines after a lookup attach to the
    // view just found.
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted text
    // names the field and method so the error says which binding broke.
    view = finder.findRequiredView(source, R.id.action_bar_rl, "field 'actionBarRl' and method 'onClick'");
    // castView converts the plain View to the field's declared type; a layout widget of another
    // type makes this throw with the field name in the message.
    target.actionBarRl = finder.castView(view, R.id.action_bar_rl, "field 'actionBarRl'");
    // ButterKnife's DebouncingOnClickListener ignores further debounced clicks until the main
    // thread has posted its reset, so a fast double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // target is final so the anonymous listener can capture it; every listener in this method
        // passes the clicked view, so onClick has to tell the widgets apart by the view it
        // receives.
        target.onClick(v);
      }
    });
    // Back button, bound and wired like the action bar above; both share the one onClick entry
    // point.
    view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback' and method 'onClick'");
    target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text fields from here to the spinner are bound as fields only and get no click listener,
    // so taps on them never reach onClick.
    view = finder.findRequiredView(source, R.id.store_name_et, "field 'storeNameEt'");
    target.storeNameEt = finder.castView(view, R.id.store_name_et, "field 'storeNameEt'");
    view = finder.findRequiredView(source, R.id.unit_name_et, "field 'unitNameEt'");
    target.unitNameEt = finder.castView(view, R.id.unit_name_et, "field 'unitNameEt'");
    view = finder.findRequiredView(source, R.id.social_idno_et, "field 'socialIdnoEt'");
    target.socialIdnoEt = finder.castView(view, R.id.social_idno_et, "field 'socialIdnoEt'");
    view = finder.findRequiredView(source, R.id.business_license_et, "field 'businessLicenseEt'");
    target.businessLicenseEt = finder.castView(view, R.id.business_license_et, "field 'businessLicenseEt'");
    view = finder.findRequiredView(source, R.id.secret_key_et, "field 'secretKeyEt'");
    target.secretKeyEt = finder.castView(view, R.id.secret_key_et, "field 'secretKeyEt'");
    view = finder.findRequiredView(source, R.id.sub_unit_name_et, "field 'subUnitNameEt'");
    target.subUnitNameEt = finder.castView(view, R.id.sub_unit_name_et, "field 'subUnitNameEt'");
    view = finder.findRequiredView(source, R.id.sub_social_idno_et, "field 'subSocialIdnoEt'");
    target.subSocialIdnoEt = finder.castView(view, R.id.sub_social_idno_et, "field 'subSocialIdnoEt'");
    view = finder.findRequiredView(source, R.id.report_cycle_spinner, "field 'reportCycleSpinner'");
    target.reportCycleSpinner = finder.castView(view, R.id.report_cycle_spinner, "field 'reportCycleSpinner'");
    // From here the report rule, date and send widgets are both stored and clickable.
    view = finder.findRequiredView(source, R.id.report_rules_ic, "field 'reportRulesIc' and method 'onClick'");
    target.reportRulesIc = finder.castView(view, R.id.report_rules_ic, "field 'reportRulesIc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.report_date_tv, "field 'reportDateTv' and method 'onClick'");
    target.reportDateTv = finder.castView(view, R.id.report_date_tv, "field 'reportDateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.send_toggle_btn, "field 'sendToggleBtn' and method 'onClick'");
    target.sendToggleBtn = finder.castView(view, R.id.send_toggle_btn, "field 'sendToggleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Containers and the seal image are read as fields only; the activity reaches them through
    // these references.
    view = finder.findRequiredView(source, R.id.send_SMS_Layout, "field 'sendSMSLayout'");
    target.sendSMSLayout = finder.castView(view, R.id.send_SMS_Layout, "field 'sendSMSLayout'");
    view = finder.findRequiredView(source, R.id.report_ll, "field 'reportLl'");
    target.reportLl = finder.castView(view, R.id.report_ll, "field 'reportLl'");
    view = finder.findRequiredView(source, R.id.ic_seal_review, "field 'icSealReview'");
    target.icSealReview = finder.castView(view, R.id.ic_seal_review, "field 'icSealReview'");
    view = finder.findRequiredView(source, R.id.ScrollView_ll, "field 'ScrollViewLl'");
    target.ScrollViewLl = finder.castView(view, R.id.ScrollView_ll, "field 'ScrollViewLl'");
    // Save button routes to the same onClick as every other clickable view here.
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cycle text and cycle icon each get their own listener, so a tap on either one reaches
    // onClick with that particular view.
    view = finder.findRequiredView(source, R.id.report_cycle_text, "field 'reportCycleText' and method 'onClick'");
    target.reportCycleText = finder.castView(view, R.id.report_cycle_text, "field 'reportCycleText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.report_cycle_iv, "field 'reportCycleIv' and method 'onClick'");
    target.reportCycleIv = finder.castView(view, R.id.report_cycle_iv, "field 'reportCycleIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain fields again until the report cycle row below.
    view = finder.findRequiredView(source, R.id.getkey_way_tv, "field 'getkeyWayTv'");
    target.getkeyWayTv = finder.castView(view, R.id.getkey_way_tv, "field 'getkeyWayTv'");
    view = finder.findRequiredView(source, R.id.chooseType_list, "field 'chooseTypeList'");
    target.chooseTypeList = finder.castView(view, R.id.chooseType_list, "field 'chooseTypeList'");
    // otherV is stored as the found View with no castView step, which compiles only if the field
    // is declared as View or a supertype of it.
    view = finder.findRequiredView(source, R.id.other_v, "field 'otherV'");
    target.otherV = view;
    view = finder.findRequiredView(source, R.id.select_pop_ll, "field 'selectPopLl'");
    target.selectPopLl = finder.castView(view, R.id.select_pop_ll, "field 'selectPopLl'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The report cycle row is a third clickable widget for the cycle, next to the text and icon
    // bound above.
    view = finder.findRequiredView(source, R.id.report_cycle_rl, "field 'reportCycleRl' and method 'onClick'");
    target.reportCycleRl = finder.castView(view, R.id.report_cycle_rl, "field 'reportCycleRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two select containers are kept as fields only.
    view = finder.findRequiredView(source, R.id.select_container_1, "field 'selectContainer1'");
    target.selectContainer1 = finder.castView(view, R.id.select_container_1, "field 'selectContainer1'");
    view = finder.findRequiredView(source, R.id.select_container_2, "field 'selectContainer2'");
    target.selectContainer2 = finder.castView(view, R.id.select_container_2, "field 'selectContainer2'");
    view = finder.findRequiredView(source, R.id.report_help_btn, "field 'reportHelpBtn' and method 'onClick'");
    target.reportHelpBtn = finder.castView(view, R.id.report_help_btn, "field 'reportHelpBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The mask layout is clickable, so a tap on it reaches onClick like any button.
    view = finder.findRequiredView(source, R.id.mask_rl, "field 'maskRl' and method 'onClick'");
    target.maskRl = finder.castView(view, R.id.mask_rl, "field 'maskRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each toggle button is bound as a field only, while the row around it gets the listener, so
    // taps are handled at the row level.
    view = finder.findRequiredView(source, R.id.auto_report_toggle_btn, "field 'autoReportToggleBtn'");
    target.autoReportToggleBtn = finder.castView(view, R.id.auto_report_toggle_btn, "field 'autoReportToggleBtn'");
    view = finder.findRequiredView(source, R.id.auto_report_rl, "field 'autoReportRl' and method 'onClick'");
    target.autoReportRl = finder.castView(view, R.id.auto_report_rl, "field 'autoReportRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.manual_report_toggle_btn, "field 'manualReportToggleBtn'");
    target.manualReportToggleBtn = finder.castView(view, R.id.manual_report_toggle_btn, "field 'manualReportToggleBtn'");
    view = finder.findRequiredView(source, R.id.manual_report_rl, "field 'manualReportRl' and method 'onClick'");
    target.manualReportRl = finder.castView(view, R.id.manual_report_rl, "field 'manualReportRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These widgets are fields only, apart from the create key view, which is clickable.
    view = finder.findRequiredView(source, R.id.is_chain_tb, "field 'isChainTb'");
    target.isChainTb = finder.castView(view, R.id.is_chain_tb, "field 'isChainTb'");
    view = finder.findRequiredView(source, R.id.business_license_tv, "field 'businessLicenseTv'");
    target.businessLicenseTv = finder.castView(view, R.id.business_license_tv, "field 'businessLicenseTv'");
    // Create key view is the last widget in this method wired to onClick.
    view = finder.findRequiredView(source, R.id.create_key_tv, "field 'createKeyTv' and method 'onClick'");
    target.createKeyTv = finder.castView(view, R.id.create_key_tv, "field 'createKeyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining labels and sub-unit layouts are fields only; the last line binds
    // subUnitNameLl.
    view = finder.findRequiredView(source, R.id.unit_name_tv, "field 'unitNameTv'");
    target.unitNameTv = finder.castView(view, R.id.unit_name_tv, "field 'unitNameTv'");
    view = finder.findRequiredView(source, R.id.social_id_no_tv, "field 'socialIdNoTv'");
    target.socialIdNoTv = finder.castView(view, R.id.social_id_no_tv, "field 'socialIdNoTv'");
    view = finder.findRequiredView(source, R.id.business_license_title_tv, "field 'businessLicenseTitleTv'");
    target.businessLicenseTitleTv = finder.castView(view, R.id.business_license_title_tv, "field 'businessLicenseTitleTv'");
    view = finder.findRequiredView(source, R.id.sub_social_id_no_ll, "field 'subSocialIdNoLl'");
    target.subSocialIdNoLl = finder.castView(view, R.id.sub_social_id_no_ll, "field 'subSocialIdNoLl'");
    view = finder.findRequiredView(source, R.id.sub_unit_name_ll, "field 'subUnitNameLl'");
    target.subUnitNameLl = finder.castView(view, R.id.sub_unit_name_ll, "field 'subUnitNameLl'");
  }

  /**
   * Sets to null every field that bind assigned, one line per field, so the target stops referring
   * to the views.
   */
  @Override public void unbind(T target) {
    // The order follows bind, which makes it easy to check that each bound field has a matching
    // reset.
    target.actionBarRl = null;
    target.idBtnback = null;
    target.storeNameEt = null;
    target.unitNameEt = null;
    target.socialIdnoEt = null;
    target.businessLicenseEt = null;
    target.secretKeyEt = null;
    target.subUnitNameEt = null;
    target.subSocialIdnoEt = null;
    target.reportCycleSpinner = null;
    target.reportRulesIc = null;
    target.reportDateTv = null;
    target.sendToggleBtn = null;
    target.sendSMSLayout = null;
    target.reportLl = null;
    target.icSealReview = null;
    target.ScrollViewLl = null;
    target.saveBtn = null;
    target.reportCycleText = null;
    target.reportCycleIv = null;
    target.getkeyWayTv = null;
    target.chooseTypeList = null;
    target.otherV = null;
    target.selectPopLl = null;
    target.title = null;
    target.reportCycleRl = null;
    target.selectContainer1 = null;
    target.selectContainer2 = null;
    target.reportHelpBtn = null;
    target.maskRl = null;
    target.autoReportToggleBtn = null;
    target.autoReportRl = null;
    target.manualReportToggleBtn = null;
    target.manualReportRl = null;
    target.isChainTb = null;
    target.businessLicenseTv = null;
    target.createKeyTv = null;
    target.unitNameTv = null;
    target.socialIdNoTv = null;
    target.businessLicenseTitleTv = null;
    target.subSocialIdNoLl = null;
    // Last reset; a field added to bind needs a line here too, or the target keeps referring to
    // that view after unbind.
    target.subUnitNameLl = null;
  }
}
