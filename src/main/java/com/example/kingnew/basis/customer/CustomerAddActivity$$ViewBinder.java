/*
 * Connects a CustomerAddActivity to the views in its layout. bind looks up each view by resource
 * id in source, casts it to the type of the matching activity field and stores it there. It
 * attaches click listeners to three views, and each one forwards the clicked view to the
 * activity's onClick. unbind later clears the same fields, so bind must run before the activity
 * reads any of them, and unbind must run only after the activity stops using them. Both methods
 * act only on the target passed in and keep no state of their own.
 */
package com.example.kingnew.basis.customer;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

/**
 * The type bound T lets bind and unbind write straight into CustomerAddActivity's view fields
 * without a cast on the target. Those fields must therefore be visible to code in this package,
 * not private.
 */
public class CustomerAddActivity$$ViewBinder<T extends CustomerAddActivity> implements ViewBinder<T> {
  /**
   * finder decides how source is searched, for example as an activity or as a root view, so the
   * same lookups work for either. Any lookup that fails stops the whole bind with an exception,
   * and fields assigned earlier stay set.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // findRequiredView throws when no view with this id exists, rather than returning null. The
    // quoted description names the field in that error message. castView then converts the view to
    // the declared type of cropSelectTv and reports a type mismatch with the same description.
    target.cropSelectTv = finder.castView((View) finder.findRequiredView(source, R.id.crop_select_tv, "field 'cropSelectTv'"), R.id.crop_select_tv, "field 'cropSelectTv'");
    target.backBtn = finder.castView((View) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");
    target.addBygroupBtn = finder.castView((View) finder.findRequiredView(source, R.id.add_bygroup_btn, "field 'addBygroupBtn'"), R.id.add_bygroup_btn, "field 'addBygroupBtn'");
    target.userNameTv = finder.castView((View) finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'"), R.id.user_name_tv, "field 'userNameTv'");
    target.telphoneTv = finder.castView((View) finder.findRequiredView(source, R.id.telphone_tv, "field 'telphoneTv'"), R.id.telphone_tv, "field 'telphoneTv'");
    target.addBytongxunBtn = finder.castView((View) finder.findRequiredView(source, R.id.add_bytongxun_btn, "field 'addBytongxunBtn'"), R.id.add_bytongxun_btn, "field 'addBytongxunBtn'");
    target.addBytongxun1Btn = finder.castView((View) finder.findRequiredView(source, R.id.add_bytongxun1_btn, "field 'addBytongxun1Btn'"), R.id.add_bytongxun1_btn, "field 'addBytongxun1Btn'");
    target.citySelectEt = finder.castView((View) finder.findRequiredView(source, R.id.city_select_et, "field 'citySelectEt'"), R.id.city_select_et, "field 'citySelectEt'");
    target.citySelectLl = finder.castView((View) finder.findRequiredView(source, R.id.city_select_ll, "field 'citySelectLl'"), R.id.city_select_ll, "field 'citySelectLl'");
    target.districtSelectEt = finder.castView((View) finder.findRequiredView(source, R.id.district_select_et, "field 'districtSelectEt'"), R.id.district_select_et, "field 'districtSelectEt'");
    target.districtSelectLl = finder.castView((View) finder.findRequiredView(source, R.id.district_select_ll, "field 'districtSelectLl'"), R.id.district_select_ll, "field 'districtSelectLl'");
    target.street1Et = finder.castView((View) finder.findRequiredView(source, R.id.street1_et, "field 'street1Et'"), R.id.street1_et, "field 'street1Et'");
    target.streetLl = finder.castView((View) finder.findRequiredView(source, R.id.street_ll, "field 'streetLl'"), R.id.street_ll, "field 'streetLl'");
    target.commentsEt = finder.castView((View) finder.findRequiredView(source, R.id.comments_et, "field 'commentsEt'"), R.id.comments_et, "field 'commentsEt'");
    target.enableTb = finder.castView((View) finder.findRequiredView(source, R.id.enable_tb, "field 'enableTb'"), R.id.enable_tb, "field 'enableTb'");
    target.enableLl = finder.castView((View) finder.findRequiredView(source, R.id.enable_ll, "field 'enableLl'"), R.id.enable_ll, "field 'enableLl'");
    // customersave and customersaveandadd get only their fields bound here, so any click handling
    // for them has to be set up by the activity itself.
    target.customersave = finder.castView((View) finder.findRequiredView(source, R.id.customersave, "field 'customersave'"), R.id.customersave, "field 'customersave'");
    target.customersaveandadd = finder.castView((View) finder.findRequiredView(source, R.id.customersaveandadd, "field 'customersaveandadd'"), R.id.customersaveandadd, "field 'customersaveandadd'");
    target.actionbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'"), R.id.actionbar_title, "field 'actionbarTitle'");
    target.disableTipTv = finder.castView((View) finder.findRequiredView(source, R.id.disable_tip_tv, "field 'disableTipTv'"), R.id.disable_tip_tv, "field 'disableTipTv'");
    target.deleteBtn = finder.castView((View) finder.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn'"), R.id.delete_btn, "field 'deleteBtn'");
    target.shenfenzhenghaoTv = finder.castView((View) finder.findRequiredView(source, R.id.shenfenzhenghao_tv, "field 'shenfenzhenghaoTv'"), R.id.shenfenzhenghao_tv, "field 'shenfenzhenghaoTv'");
    target.xingmingTv = finder.castView((View) finder.findRequiredView(source, R.id.xingming_tv, "field 'xingmingTv'"), R.id.xingming_tv, "field 'xingmingTv'");
    target.photoIdCardTv = finder.castView((View) finder.findRequiredView(source, R.id.photo_id_card_tv, "field 'photoIdCardTv'"), R.id.photo_id_card_tv, "field 'photoIdCardTv'");
    target.photoIdCardLl = finder.castView((View) finder.findRequiredView(source, R.id.photo_id_card_ll, "field 'photoIdCardLl'"), R.id.photo_id_card_ll, "field 'photoIdCardLl'");
    target.shengyucishuTv = finder.castView((View) finder.findRequiredView(source, R.id.shengyucishu_tv, "field 'shengyucishuTv'"), R.id.shengyucishu_tv, "field 'shengyucishuTv'");
    target.goChargeTv = finder.castView((View) finder.findRequiredView(source, R.id.go_charge_tv, "field 'goChargeTv'"), R.id.go_charge_tv, "field 'goChargeTv'");
    target.idCardNumEt = finder.castView((View) finder.findRequiredView(source, R.id.id_card_num_et, "field 'idCardNumEt'"), R.id.id_card_num_et, "field 'idCardNumEt'");
    target.customerImageIv = finder.castView((View) finder.findRequiredView(source, R.id.customer_image_iv, "field 'customerImageIv'"), R.id.customer_image_iv, "field 'customerImageIv'");
    target.billTypeList = finder.castView((View) finder.findRequiredView(source, R.id.billType_list, "field 'billTypeList'"), R.id.billType_list, "field 'billTypeList'");
    target.unitNameEt = finder.castView((View) finder.findRequiredView(source, R.id.unit_name_et, "field 'unitNameEt'"), R.id.unit_name_et, "field 'unitNameEt'");
    target.chooseTypeList = finder.castView((View) finder.findRequiredView(source, R.id.chooseType_list, "field 'chooseTypeList'"), R.id.chooseType_list, "field 'chooseTypeList'");
    // One local is reused for the three views that also receive listeners, because the found view
    // is needed twice: once for the field and once for setOnClickListener.
    View view;
    // The description names both the field and the method, so a missing other_v view reports that
    // both bindings failed. The view is stored without castView, so otherV is assigned as a plain
    // View.
    view = finder.findRequiredView(source, R.id.other_v, "field 'otherV' and method 'onClick'");
    target.otherV = view;
    // A debouncing listener drops a second click that arrives before the library re-enables clicks
    // on a later main-thread pass. This keeps a fast double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is captured by the listener, so the listener keeps the activity reachable for as
        // long as the view holds it. unbind does not remove this listener.
        target.onClick(clicked);
      }
    });
    // The view is looked up once and used for both the cast field and the listener, so both refer
    // to the same instance.
    view = finder.findRequiredView(source, R.id.select_pop_ll, "field 'selectPopLl' and method 'onClick'");
    // The cast runs before the listener is attached. A type mismatch here therefore leaves
    // select_pop_ll without a click listener.
    target.selectPopLl = finder.castView(view, R.id.select_pop_ll, "field 'selectPopLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These lookups follow the listener setup, so a missing social_idno_et view still leaves the
    // earlier fields and both listeners in place.
    target.socialIdnoEt = finder.castView((View) finder.findRequiredView(source, R.id.social_idno_et, "field 'socialIdnoEt'"), R.id.social_idno_et, "field 'socialIdnoEt'");
    target.companyCustomerSubInfoLl = finder.castView((View) finder.findRequiredView(source, R.id.company_customer_sub_info_ll, "field 'companyCustomerSubInfoLl'"), R.id.company_customer_sub_info_ll, "field 'companyCustomerSubInfoLl'");
    target.userNameHintTv = finder.castView((View) finder.findRequiredView(source, R.id.user_name_hint_tv, "field 'userNameHintTv'"), R.id.user_name_hint_tv, "field 'userNameHintTv'");
    target.companyPhoneEt = finder.castView((View) finder.findRequiredView(source, R.id.company_phone_et, "field 'companyPhoneEt'"), R.id.company_phone_et, "field 'companyPhoneEt'");
    target.customerTypeTv = finder.castView((View) finder.findRequiredView(source, R.id.customer_type_tv, "field 'customerTypeTv'"), R.id.customer_type_tv, "field 'customerTypeTv'");
    target.customerTypeTvLl = finder.castView((View) finder.findRequiredView(source, R.id.customer_type_tv_ll, "field 'customerTypeTvLl'"), R.id.customer_type_tv_ll, "field 'customerTypeTvLl'");
    target.customerTypeSelectLl = finder.castView((View) finder.findRequiredView(source, R.id.customer_type_select_ll, "field 'customerTypeSelectLl'"), R.id.customer_type_select_ll, "field 'customerTypeSelectLl'");
    target.idCardLl = finder.castView((View) finder.findRequiredView(source, R.id.id_card_ll, "field 'idCardLl'"), R.id.id_card_ll, "field 'idCardLl'");
    target.cardNumLl = finder.castView((View) finder.findRequiredView(source, R.id.card_num_ll, "field 'cardNumLl'"), R.id.card_num_ll, "field 'cardNumLl'");
    target.reIdentifyTv = finder.castView((View) finder.findRequiredView(source, R.id.re_identify_tv, "field 'reIdentifyTv'"), R.id.re_identify_tv, "field 'reIdentifyTv'");
    target.idCardSuccessLl = finder.castView((View) finder.findRequiredView(source, R.id.id_card_success_ll, "field 'idCardSuccessLl'"), R.id.id_card_success_ll, "field 'idCardSuccessLl'");
    target.commitIdentifyTv = finder.castView((View) finder.findRequiredView(source, R.id.commit_identify_tv, "field 'commitIdentifyTv'"), R.id.commit_identify_tv, "field 'commitIdentifyTv'");
    // crop_ll only needs a click handler, so no field is assigned. The activity can only tell this
    // click apart from the others through the clicked view's id inside onClick.
    view = finder.findRequiredView(source, R.id.crop_ll, "method 'onClick'");
    // The same onClick receives clicks from other_v, select_pop_ll and crop_ll. onClick must
    // branch on clicked.getId() to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * unbind only sets fields to null and does not detach listeners or touch the views. Any activity
   * code that reads these fields after unbind will see null.
   */
  @Override public void unbind(T target) {
    // The fields are cleared in the same order in which bind assigned them. A field added to bind
    // also has to be added here, or it will keep its view after unbind.
    target.cropSelectTv = null;
    target.backBtn = null;
    target.addBygroupBtn = null;
    target.userNameTv = null;
    target.telphoneTv = null;
    target.addBytongxunBtn = null;
    target.addBytongxun1Btn = null;
    target.citySelectEt = null;
    target.citySelectLl = null;
    target.districtSelectEt = null;
    target.districtSelectLl = null;
    target.street1Et = null;
    target.streetLl = null;
    target.commentsEt = null;
    target.enableTb = null;
    target.enableLl = null;
    target.customersave = null;
    target.customersaveandadd = null;
    target.actionbarTitle = null;
    target.disableTipTv = null;
    target.deleteBtn = null;
    target.shenfenzhenghaoTv = null;
    target.xingmingTv = null;
    target.photoIdCardTv = null;
    target.photoIdCardLl = null;
    target.shengyucishuTv = null;
    target.goChargeTv = null;
    target.idCardNumEt = null;
    target.customerImageIv = null;
    target.billTypeList = null;
    target.unitNameEt = null;
    target.chooseTypeList = null;
    // otherV and selectPopLl are cleared, but their listeners still reference target until the
    // views themselves are released.
    target.otherV = null;
    target.selectPopLl = null;
    target.socialIdnoEt = null;
    target.companyCustomerSubInfoLl = null;
    target.userNameHintTv = null;
    target.companyPhoneEt = null;
    target.customerTypeTv = null;
    target.customerTypeTvLl = null;
    target.customerTypeSelectLl = null;
    target.idCardLl = null;
    target.cardNumLl = null;
    target.reIdentifyTv = null;
    target.idCardSuccessLl = null;
    // crop_ll has no field, so nothing is cleared for it. Its listener stays attached to the view.
    target.commitIdentifyTv = null;
  }
}
