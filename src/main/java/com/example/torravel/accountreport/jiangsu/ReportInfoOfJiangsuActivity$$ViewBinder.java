/*
 * Binds the activity's view fields. bind looks up each of the fifteen views by resource id in the
 * source and stores it on the target. unbind clears the same fifteen fields to null. bind must run
 * before the activity touches any of these fields, and after unbind they all read as null.
 */
package com.example.torravel.accountreport.jiangsu;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * The type parameter ties the binder to the activity, so each castView result lands in the target
 * field of its declared type without an explicit cast.
 */
public class ReportInfoOfJiangsuActivity$$ViewBinder<T extends ReportInfoOfJiangsuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup. Each pair finds a required view and then casts it
    // to the field's type. The quoted description names the field in the error raised when the id
    // is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.action_bar_rl, "field 'actionBarRl'");
    target.actionBarRl = finder.castView(view, R.id.action_bar_rl, "field 'actionBarRl'");
    view = finder.findRequiredView(source, R.id.store_name_et, "field 'storeNameEt'");
    target.storeNameEt = finder.castView(view, R.id.store_name_et, "field 'storeNameEt'");
    view = finder.findRequiredView(source, R.id.unit_name_et, "field 'unitNameEt'");
    target.unitNameEt = finder.castView(view, R.id.unit_name_et, "field 'unitNameEt'");
    view = finder.findRequiredView(source, R.id.chooseType_list, "field 'chooseTypeList'");
    target.chooseTypeList = finder.castView(view, R.id.chooseType_list, "field 'chooseTypeList'");
    view = finder.findRequiredView(source, R.id.social_idno_et, "field 'socialIdnoEt'");
    target.socialIdnoEt = finder.castView(view, R.id.social_idno_et, "field 'socialIdnoEt'");
    view = finder.findRequiredView(source, R.id.business_license_et, "field 'businessLicenseEt'");
    target.businessLicenseEt = finder.castView(view, R.id.business_license_et, "field 'businessLicenseEt'");
    view = finder.findRequiredView(source, R.id.linkman_et, "field 'linkmanEt'");
    target.linkmanEt = finder.castView(view, R.id.linkman_et, "field 'linkmanEt'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.store_type_rv, "field 'storeTypeRv'");
    target.storeTypeRv = finder.castView(view, R.id.store_type_rv, "field 'storeTypeRv'");
    view = finder.findRequiredView(source, R.id.scope_type_rv, "field 'scopeTypeRv'");
    target.scopeTypeRv = finder.castView(view, R.id.scope_type_rv, "field 'scopeTypeRv'");
    view = finder.findRequiredView(source, R.id.repor_info_others, "field 'reporInfoOthers'");
    target.reporInfoOthers = finder.castView(view, R.id.repor_info_others, "field 'reporInfoOthers'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
    view = finder.findRequiredView(source, R.id.report_info_sv, "field 'reportInfoSv'");
    target.reportInfoSv = finder.castView(view, R.id.report_info_sv, "field 'reportInfoSv'");
    // maskV is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.mask_v, "field 'maskV'");
    target.maskV = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to its views. Any use of these
    // fields after this point sees null.
    target.backBtn = null;
    target.actionBarRl = null;
    target.storeNameEt = null;
    target.unitNameEt = null;
    target.chooseTypeList = null;
    target.socialIdnoEt = null;
    target.businessLicenseEt = null;
    target.linkmanEt = null;
    target.phoneEt = null;
    target.storeTypeRv = null;
    target.scopeTypeRv = null;
    target.reporInfoOthers = null;
    target.saveBtn = null;
    target.reportInfoSv = null;
    target.maskV = null;
  }
}
