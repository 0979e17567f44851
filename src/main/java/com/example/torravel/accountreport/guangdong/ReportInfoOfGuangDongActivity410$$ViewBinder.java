/*
 * Connects 24 fields of the report-info activity to views in its layout and clears them all on
 * unbind. bind looks up each id in the source, casts the view to the field's declared type and
 * stores it in the target. unbind sets the same fields back to null. Adding or removing a bound
 * view means changing the activity's @Bind field, the lookup pair here and the null assignment in
 * unbind together, or a field is left unset or still holds a view.
 */
package com.example.torravel.accountreport.guangdong;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.ScrollViewWithRecycler;

public class ReportInfoOfGuangDongActivity410$$ViewBinder<T extends com.example.torravel.accountreport.guangdong.ReportInfoOfGuangDongActivity410> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // back_btn is also bound by other screens, but each lookup searches only this activity's
    // source, so the shared id does not clash.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // The quoted string names the field being bound and identifies it in the failure message if
    // the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.action_bar_rl, "field 'actionBarRl'");
    target.actionBarRl = finder.castView(view, R.id.action_bar_rl, "field 'actionBarRl'");
    view = finder.findRequiredView(source, R.id.store_name_et, "field 'storeNameEt'");
    target.storeNameEt = finder.castView(view, R.id.store_name_et, "field 'storeNameEt'");
    view = finder.findRequiredView(source, R.id.unit_name_et, "field 'unitNameEt'");
    target.unitNameEt = finder.castView(view, R.id.unit_name_et, "field 'unitNameEt'");
    view = finder.findRequiredView(source, R.id.chooseType_list, "field 'chooseTypeList'");
    target.chooseTypeList = finder.castView(view, R.id.chooseType_list, "field 'chooseTypeList'");
    view = finder.findRequiredView(source, R.id.legal_representative_name_et, "field 'legalRepresentativeNameEt'");
    target.legalRepresentativeNameEt = finder.castView(view, R.id.legal_representative_name_et, "field 'legalRepresentativeNameEt'");
    view = finder.findRequiredView(source, R.id.registered_fund_et, "field 'registeredFundEt'");
    target.registeredFundEt = finder.castView(view, R.id.registered_fund_et, "field 'registeredFundEt'");
    view = finder.findRequiredView(source, R.id.bussiness_scope_et, "field 'bussinessScopeEt'");
    target.bussinessScopeEt = finder.castView(view, R.id.bussiness_scope_et, "field 'bussinessScopeEt'");
    view = finder.findRequiredView(source, R.id.social_idno_et, "field 'socialIdnoEt'");
    target.socialIdnoEt = finder.castView(view, R.id.social_idno_et, "field 'socialIdnoEt'");
    view = finder.findRequiredView(source, R.id.orientation_code_et, "field 'orientationCodeEt'");
    target.orientationCodeEt = finder.castView(view, R.id.orientation_code_et, "field 'orientationCodeEt'");
    view = finder.findRequiredView(source, R.id.business_license_et, "field 'businessLicenseEt'");
    target.businessLicenseEt = finder.castView(view, R.id.business_license_et, "field 'businessLicenseEt'");
    // If a view's class does not match the field's declared type, the cast inside castView fails
    // when bind runs, not later when the field is first used.
    view = finder.findRequiredView(source, R.id.licence_time_tv, "field 'licenceTimeTv'");
    target.licenceTimeTv = finder.castView(view, R.id.licence_time_tv, "field 'licenceTimeTv'");
    view = finder.findRequiredView(source, R.id.licence_ll, "field 'licenceLl'");
    target.licenceLl = finder.castView(view, R.id.licence_ll, "field 'licenceLl'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.location_edit_rl, "field 'locationEditRl'");
    target.locationEditRl = finder.castView(view, R.id.location_edit_rl, "field 'locationEditRl'");
    view = finder.findRequiredView(source, R.id.linkman_et, "field 'linkmanEt'");
    target.linkmanEt = finder.castView(view, R.id.linkman_et, "field 'linkmanEt'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.store_type_rv, "field 'storeTypeRv'");
    target.storeTypeRv = finder.castView(view, R.id.store_type_rv, "field 'storeTypeRv'");
    view = finder.findRequiredView(source, R.id.limit_type_rv, "field 'limitTypeRv'");
    target.limitTypeRv = finder.castView(view, R.id.limit_type_rv, "field 'limitTypeRv'");
    view = finder.findRequiredView(source, R.id.repor_info_others, "field 'reporInfoOthers'");
    target.reporInfoOthers = finder.castView(view, R.id.repor_info_others, "field 'reporInfoOthers'");
    // The binder only assigns fields; it sets no click listener on saveBtn or on any other view.
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
    view = finder.findRequiredView(source, R.id.report_info_sv, "field 'reportInfoSv'");
    target.reportInfoSv = finder.castView(view, R.id.report_info_sv, "field 'reportInfoSv'");
    // maskV is the only field stored without castView; its field takes the plain View returned by
    // the lookup.
    view = finder.findRequiredView(source, R.id.mask_v, "field 'maskV'");
    target.maskV = view;
    view = finder.findRequiredView(source, R.id.orientation_code_ll, "field 'orientationCodeLl'");
    target.orientationCodeLl = finder.castView(view, R.id.orientation_code_ll, "field 'orientationCodeLl'");
  }

  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.actionBarRl = null;
    target.storeNameEt = null;
    target.unitNameEt = null;
    target.chooseTypeList = null;
    target.legalRepresentativeNameEt = null;
    target.registeredFundEt = null;
    target.bussinessScopeEt = null;
    target.socialIdnoEt = null;
    target.orientationCodeEt = null;
    target.businessLicenseEt = null;
    target.licenceTimeTv = null;
    target.licenceLl = null;
    target.locationTv = null;
    target.locationEditRl = null;
    target.linkmanEt = null;
    target.phoneEt = null;
    target.storeTypeRv = null;
    target.limitTypeRv = null;
    target.reporInfoOthers = null;
    target.saveBtn = null;
    target.reportInfoSv = null;
    target.maskV = null;
    target.orientationCodeLl = null;
  }
}
