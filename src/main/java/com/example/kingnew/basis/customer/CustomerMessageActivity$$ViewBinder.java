/*
 * Looks up a fixed list of views in the given source by resource id and stores each one in a
 * matching field of a CustomerMessageActivity, then sets those fields back to null when unbound.
 * bind and unbind work as a pair on the same target: bind must run before the activity reads any
 * of the fields, and unbind drops every reference bind made, in the same order. The only state
 * touched is the target's fields, and the binder keeps nothing between calls, so one instance can
 * serve several targets. Lookup and casting are handed to the ButterKnife Finder passed in, which
 * raises an error naming the field when a view is absent or has the wrong type.
 */
package com.example.kingnew.basis.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * Binds every view of CustomerMessageActivity by resource id and clears them again; each field
 * named here must exist in the activity with a view type matching its layout.
 */
public class CustomerMessageActivity$$ViewBinder<T extends CustomerMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Order of lookups does not matter, but every id is required: if the layout lacks any one of
   * them, binding throws instead of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup and holds each found view only until the next line
    // casts it into the target, so nothing found here outlives the call apart from the fields
    // themselves.
    View view;
    // The quoted text names the target field and only appears in the error raised when the id is
    // missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.isidentify_ll, "field 'isidentify_Ll'");
    // castView casts to the declared field type, so changing a field's type without changing the
    // layout view breaks here at runtime, not at compile time.
    target.isidentify_Ll = finder.castView(view, R.id.isidentify_ll, "field 'isidentify_Ll'");
    // Binding runs top to bottom and stops at the first failure. For example, if the layout had no
    // telphone view, the lookup for it would throw, leaving isidentify_Ll through usernameTv
    // already assigned and every field from telphone onward as it was before bind.
    view = finder.findRequiredView(source, R.id.noidentify_ll, "field 'noidentify_Ll'");
    target.noidentify_Ll = finder.castView(view, R.id.noidentify_ll, "field 'noidentify_Ll'");
    // The text img_yishiming inside the message string is plain text, not a reference, so it does
    // not follow a rename of the field and has to be kept in step by hand.
    view = finder.findRequiredView(source, R.id.img_yishiming, "field 'img_yishiming'");
    target.img_yishiming = finder.castView(view, R.id.img_yishiming, "field 'img_yishiming'");
    // Each castView call gets the same id as the lookup just before it; the id serves only to
    // report which view failed, so a mismatched id would not change which view is cast, only the
    // error text.
    view = finder.findRequiredView(source, R.id.isidentify_name, "field 'isidentify_name'");
    target.isidentify_name = finder.castView(view, R.id.isidentify_name, "field 'isidentify_name'");
    view = finder.findRequiredView(source, R.id.isidentify_idcard, "field 'isidentify_idcard'");
    target.isidentify_idcard = finder.castView(view, R.id.isidentify_idcard, "field 'isidentify_idcard'");
    view = finder.findRequiredView(source, R.id.halflength_ly, "field 'halflength_ly'");
    target.halflength_ly = finder.castView(view, R.id.halflength_ly, "field 'halflength_ly'");
    // isidentify_idcard and isidentify_idcard2 are separate ids bound to separate fields; if both
    // views share a type, swapping the ids would still compile and bind without error, but each
    // field would hold the other's view.
    view = finder.findRequiredView(source, R.id.isidentify_idcard2, "field 'isidentify_idcard2'");
    target.isidentify_idcard2 = finder.castView(view, R.id.isidentify_idcard2, "field 'isidentify_idcard2'");
    // The back button is bound as a field only; no click listener is set by this binder, so the
    // activity must wire it itself.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // idCustomeraccount is read from id_customeraccount. These assignments reach the target's
    // fields directly from this package, so none of the bound fields can be private in
    // CustomerMessageActivity.
    view = finder.findRequiredView(source, R.id.id_customeraccount, "field 'idCustomeraccount'");
    target.idCustomeraccount = finder.castView(view, R.id.id_customeraccount, "field 'idCustomeraccount'");
    view = finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv'");
    target.usernameTv = finder.castView(view, R.id.username_tv, "field 'usernameTv'");
    view = finder.findRequiredView(source, R.id.telphone, "field 'telphone'");
    target.telphone = finder.castView(view, R.id.telphone, "field 'telphone'");
    // telphone and callone take their names straight from their ids, with no type suffix, so the
    // type each one is cast to comes only from the activity's field declarations.
    view = finder.findRequiredView(source, R.id.callone, "field 'callone'");
    target.callone = finder.castView(view, R.id.callone, "field 'callone'");
    // cityselect, districtselect and street1 are bound here and their matching Ll-suffixed fields
    // further down; every one of those ids must exist for bind to finish.
    view = finder.findRequiredView(source, R.id.cityselect, "field 'cityselect'");
    target.cityselect = finder.castView(view, R.id.cityselect, "field 'cityselect'");
    view = finder.findRequiredView(source, R.id.districtselect, "field 'districtselect'");
    target.districtselect = finder.castView(view, R.id.districtselect, "field 'districtselect'");
    view = finder.findRequiredView(source, R.id.street1, "field 'street1'");
    target.street1 = finder.castView(view, R.id.street1, "field 'street1'");
    view = finder.findRequiredView(source, R.id.comments, "field 'comments'");
    target.comments = finder.castView(view, R.id.comments, "field 'comments'");
    // enableStatusTv and enableToggleBtn belong to the plain set. The ls and company sets bind
    // their own fields from their own ids, so each field here points at a different view from its
    // counterparts.
    view = finder.findRequiredView(source, R.id.enable_status_tv, "field 'enableStatusTv'");
    target.enableStatusTv = finder.castView(view, R.id.enable_status_tv, "field 'enableStatusTv'");
    // As with the back button, no listener is attached to this toggle or to any other button bound
    // below, such as sendMsgBtn, editBtn and remindersBtn; their behaviour is wired outside this
    // class.
    view = finder.findRequiredView(source, R.id.enable_toggle_btn, "field 'enableToggleBtn'");
    target.enableToggleBtn = finder.castView(view, R.id.enable_toggle_btn, "field 'enableToggleBtn'");
    view = finder.findRequiredView(source, R.id.edit_scattered_btn, "field 'editscatteredBtn'");
    target.editscatteredBtn = finder.castView(view, R.id.edit_scattered_btn, "field 'editscatteredBtn'");
    // The field is called titleName but comes from the shared actionbar_title id, so the activity
    // layout must include that action bar.
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.actionbar_title, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.send_msg_btn, "field 'sendMsgBtn'");
    target.sendMsgBtn = finder.castView(view, R.id.send_msg_btn, "field 'sendMsgBtn'");
    view = finder.findRequiredView(source, R.id.edit_btn, "field 'editBtn'");
    target.editBtn = finder.castView(view, R.id.edit_btn, "field 'editBtn'");
    view = finder.findRequiredView(source, R.id.reminders_btn, "field 'remindersBtn'");
    target.remindersBtn = finder.castView(view, R.id.reminders_btn, "field 'remindersBtn'");
    // commonBottomLl and the send, edit and reminders Ll fields are bound apart from the send,
    // edit and reminders buttons and icons, so the activity holds a separate reference at each
    // level.
    view = finder.findRequiredView(source, R.id.common_bottom_ll, "field 'commonBottomLl'");
    target.commonBottomLl = finder.castView(view, R.id.common_bottom_ll, "field 'commonBottomLl'");
    view = finder.findRequiredView(source, R.id.reminders_iv, "field 'remindersIv'");
    target.remindersIv = finder.castView(view, R.id.reminders_iv, "field 'remindersIv'");
    view = finder.findRequiredView(source, R.id.send_msg_ll, "field 'sendMsgLl'");
    target.sendMsgLl = finder.castView(view, R.id.send_msg_ll, "field 'sendMsgLl'");
    view = finder.findRequiredView(source, R.id.edit_ll, "field 'editLl'");
    target.editLl = finder.castView(view, R.id.edit_ll, "field 'editLl'");
    view = finder.findRequiredView(source, R.id.reminders_ll, "field 'remindersLl'");
    target.remindersLl = finder.castView(view, R.id.reminders_ll, "field 'remindersLl'");
    view = finder.findRequiredView(source, R.id.disable_tip_tv, "field 'disableTipTv'");
    target.disableTipTv = finder.castView(view, R.id.disable_tip_tv, "field 'disableTipTv'");
    // countval is bound here, but its countvalLl field is the very last assignment in bind.
    // Because the lookups are independent, that placement only affects which fields are already
    // set when an earlier lookup throws.
    view = finder.findRequiredView(source, R.id.countval, "field 'countval'");
    target.countval = finder.castView(view, R.id.countval, "field 'countval'");
    view = finder.findRequiredView(source, R.id.send_msg_iv, "field 'sendMsgIv'");
    target.sendMsgIv = finder.castView(view, R.id.send_msg_iv, "field 'sendMsgIv'");
    view = finder.findRequiredView(source, R.id.countval_name_tv, "field 'countvalNameTv'");
    target.countvalNameTv = finder.castView(view, R.id.countval_name_tv, "field 'countvalNameTv'");
    view = finder.findRequiredView(source, R.id.telphone_ll, "field 'telphoneLl'");
    target.telphoneLl = finder.castView(view, R.id.telphone_ll, "field 'telphoneLl'");
    view = finder.findRequiredView(source, R.id.selectplace_ll, "field 'selectplaceLl'");
    target.selectplaceLl = finder.castView(view, R.id.selectplace_ll, "field 'selectplaceLl'");
    view = finder.findRequiredView(source, R.id.districtselect_ll, "field 'districtselectLl'");
    target.districtselectLl = finder.castView(view, R.id.districtselect_ll, "field 'districtselectLl'");
    view = finder.findRequiredView(source, R.id.street1_ll, "field 'street1Ll'");
    target.street1Ll = finder.castView(view, R.id.street1_ll, "field 'street1Ll'");
    view = finder.findRequiredView(source, R.id.comments_ll, "field 'commentsLl'");
    target.commentsLl = finder.castView(view, R.id.comments_ll, "field 'commentsLl'");
    // totalPointTv and totalPointLl are a plain-set pair. Their company counterpart,
    // companyTotalPointTv, is bound near the end and has no matching container field.
    view = finder.findRequiredView(source, R.id.total_point_tv, "field 'totalPointTv'");
    target.totalPointTv = finder.castView(view, R.id.total_point_tv, "field 'totalPointTv'");
    view = finder.findRequiredView(source, R.id.total_point_ll, "field 'totalPointLl'");
    target.totalPointLl = finder.castView(view, R.id.total_point_ll, "field 'totalPointLl'");
    view = finder.findRequiredView(source, R.id.id_card_tv, "field 'idCardTv'");
    target.idCardTv = finder.castView(view, R.id.id_card_tv, "field 'idCardTv'");
    view = finder.findRequiredView(source, R.id.id_card_ll, "field 'idCardLl'");
    target.idCardLl = finder.castView(view, R.id.id_card_ll, "field 'idCardLl'");
    // customerImageIv is only found and cast here. The binder loads nothing into it, so the view
    // shows whatever the layout gives it until the activity changes it.
    view = finder.findRequiredView(source, R.id.customer_image_iv, "field 'customerImageIv'");
    target.customerImageIv = finder.castView(view, R.id.customer_image_iv, "field 'customerImageIv'");
    view = finder.findRequiredView(source, R.id.customer_image_ll, "field 'customerImageLl'");
    target.customerImageLl = finder.castView(view, R.id.customer_image_ll, "field 'customerImageLl'");
    // Field and id keep the spelling "divier"; renaming one without the other breaks the lookup or
    // the generated assignment.
    view = finder.findRequiredView(source, R.id.scattered_customer_divier, "field 'scatteredCustomerDivier'");
    target.scatteredCustomerDivier = finder.castView(view, R.id.scattered_customer_divier, "field 'scatteredCustomerDivier'");
    view = finder.findRequiredView(source, R.id.user_name_hint_tv, "field 'userNameHintTv'");
    target.userNameHintTv = finder.castView(view, R.id.user_name_hint_tv, "field 'userNameHintTv'");
    // unitNameEt and socialIdnoEt are the only Et-suffixed fields. The binder neither reads nor
    // clears their contents, so any text they hold comes from the layout or the activity.
    view = finder.findRequiredView(source, R.id.unit_name_et, "field 'unitNameEt'");
    target.unitNameEt = finder.castView(view, R.id.unit_name_et, "field 'unitNameEt'");
    view = finder.findRequiredView(source, R.id.social_idno_et, "field 'socialIdnoEt'");
    target.socialIdnoEt = finder.castView(view, R.id.social_idno_et, "field 'socialIdnoEt'");
    // companyCustomerSubInfoLl, customerNameLl and comCustomerLl are required in the same pass as
    // the plain and ls views, so a single layout has to carry the views of every customer variant
    // at once.
    view = finder.findRequiredView(source, R.id.company_customer_sub_info_ll, "field 'companyCustomerSubInfoLl'");
    target.companyCustomerSubInfoLl = finder.castView(view, R.id.company_customer_sub_info_ll, "field 'companyCustomerSubInfoLl'");
    view = finder.findRequiredView(source, R.id.customer_name_ll, "field 'customerNameLl'");
    target.customerNameLl = finder.castView(view, R.id.customer_name_ll, "field 'customerNameLl'");
    view = finder.findRequiredView(source, R.id.company_phone_tv, "field 'companyPhoneTv'");
    target.companyPhoneTv = finder.castView(view, R.id.company_phone_tv, "field 'companyPhoneTv'");
    view = finder.findRequiredView(source, R.id.plant_crop_tv, "field 'plantCropTv'");
    target.plantCropTv = finder.castView(view, R.id.plant_crop_tv, "field 'plantCropTv'");
    view = finder.findRequiredView(source, R.id.plant_crop_ll, "field 'plantCropLl'");
    target.plantCropLl = finder.castView(view, R.id.plant_crop_ll, "field 'plantCropLl'");
    view = finder.findRequiredView(source, R.id.com_customer_ll, "field 'comCustomerLl'");
    target.comCustomerLl = finder.castView(view, R.id.com_customer_ll, "field 'comCustomerLl'");
    // The ls-prefixed views form a second set parallel to the plain ones (name, count value,
    // enable status, toggle, tip); both sets are bound at once, so both must be present in the
    // layout.
    view = finder.findRequiredView(source, R.id.ls_user_name_tv, "field 'lsUserNameTv'");
    target.lsUserNameTv = finder.castView(view, R.id.ls_user_name_tv, "field 'lsUserNameTv'");
    // The lsCountValTv field has a capital V, while the plain set's countval does not. Each name
    // is copied exactly from the activity, so writing the other spelling will not compile.
    view = finder.findRequiredView(source, R.id.ls_count_val_tv, "field 'lsCountValTv'");
    target.lsCountValTv = finder.castView(view, R.id.ls_count_val_tv, "field 'lsCountValTv'");
    view = finder.findRequiredView(source, R.id.ls_customer_ll, "field 'lsCustomerLl'");
    target.lsCustomerLl = finder.castView(view, R.id.ls_customer_ll, "field 'lsCustomerLl'");
    view = finder.findRequiredView(source, R.id.ls_enable_status_tv, "field 'lsEnableStatusTv'");
    target.lsEnableStatusTv = finder.castView(view, R.id.ls_enable_status_tv, "field 'lsEnableStatusTv'");
    view = finder.findRequiredView(source, R.id.ls_enable_toggle_btn, "field 'lsEnableToggleBtn'");
    target.lsEnableToggleBtn = finder.castView(view, R.id.ls_enable_toggle_btn, "field 'lsEnableToggleBtn'");
    view = finder.findRequiredView(source, R.id.ls_countval_name_tv, "field 'lsCountvalNameTv'");
    target.lsCountvalNameTv = finder.castView(view, R.id.ls_countval_name_tv, "field 'lsCountvalNameTv'");
    view = finder.findRequiredView(source, R.id.ls_disable_tip_tv, "field 'lsDisableTipTv'");
    target.lsDisableTipTv = finder.castView(view, R.id.ls_disable_tip_tv, "field 'lsDisableTipTv'");
    // The company-prefixed count and point views are a third set alongside the plain and ls ones,
    // and are likewise required.
    view = finder.findRequiredView(source, R.id.company_countval_name_tv, "field 'companyCountvalNameTv'");
    target.companyCountvalNameTv = finder.castView(view, R.id.company_countval_name_tv, "field 'companyCountvalNameTv'");
    // companyCountVal comes from company_count_val, which has no _tv suffix, unlike
    // company_countval_name_tv above; the R.id name must match the resource exactly or the
    // reference fails to compile.
    view = finder.findRequiredView(source, R.id.company_count_val, "field 'companyCountVal'");
    target.companyCountVal = finder.castView(view, R.id.company_count_val, "field 'companyCountVal'");
    view = finder.findRequiredView(source, R.id.company_total_point_tv, "field 'companyTotalPointTv'");
    target.companyTotalPointTv = finder.castView(view, R.id.company_total_point_tv, "field 'companyTotalPointTv'");
    // Being last, countvalLl is assigned only when every earlier lookup has succeeded, so on a
    // target whose fields start null, a non-null countvalLl after bind means every field was set.
    view = finder.findRequiredView(source, R.id.countval_ll, "field 'countvalLl'");
    target.countvalLl = finder.castView(view, R.id.countval_ll, "field 'countvalLl'");
  }

  /**
   * Clears every reference set in bind so the activity no longer holds views after unbinding; any
   * field added to bind should also be nulled here.
   */
  @Override public void unbind(T target) {
    // After this runs, touching any of these fields gives a NullPointerException, so callbacks
    // still pending after unbind must not use them.
    target.isidentify_Ll = null;
    // unbind does not check whether bind completed. Setting a field that was never assigned to
    // null has no effect, so this can run after a bind that threw partway and still leaves every
    // field null.
    target.noidentify_Ll = null;
    target.img_yishiming = null;
    target.isidentify_name = null;
    target.isidentify_idcard = null;
    target.halflength_ly = null;
    target.isidentify_idcard2 = null;
    target.backBtn = null;
    target.idCustomeraccount = null;
    target.usernameTv = null;
    target.telphone = null;
    target.callone = null;
    target.cityselect = null;
    target.districtselect = null;
    target.street1 = null;
    target.comments = null;
    target.enableStatusTv = null;
    target.enableToggleBtn = null;
    target.editscatteredBtn = null;
    // titleName is cleared like the rest even though it comes from the shared action bar id. Only
    // the activity's reference is dropped; the binder does not remove or change the view.
    target.titleName = null;
    target.sendMsgBtn = null;
    target.editBtn = null;
    target.remindersBtn = null;
    target.commonBottomLl = null;
    target.remindersIv = null;
    target.sendMsgLl = null;
    target.editLl = null;
    target.remindersLl = null;
    target.disableTipTv = null;
    target.countval = null;
    target.sendMsgIv = null;
    target.countvalNameTv = null;
    target.telphoneLl = null;
    target.selectplaceLl = null;
    target.districtselectLl = null;
    target.street1Ll = null;
    target.commentsLl = null;
    target.totalPointTv = null;
    target.totalPointLl = null;
    target.idCardTv = null;
    target.idCardLl = null;
    target.customerImageIv = null;
    target.customerImageLl = null;
    target.scatteredCustomerDivier = null;
    target.userNameHintTv = null;
    target.unitNameEt = null;
    target.socialIdnoEt = null;
    target.companyCustomerSubInfoLl = null;
    target.customerNameLl = null;
    target.companyPhoneTv = null;
    target.plantCropTv = null;
    target.plantCropLl = null;
    target.comCustomerLl = null;
    // The ls and company fields are cleared in the same order they were bound, so the two lists
    // can be compared line by line when a field is added or removed.
    target.lsUserNameTv = null;
    target.lsCountValTv = null;
    target.lsCustomerLl = null;
    target.lsEnableStatusTv = null;
    target.lsEnableToggleBtn = null;
    target.lsCountvalNameTv = null;
    target.lsDisableTipTv = null;
    target.companyCountvalNameTv = null;
    target.companyCountVal = null;
    target.companyTotalPointTv = null;
    // This final null mirrors the last assignment in bind. Once it runs, none of the target fields
    // set in bind refers to a view, and those views can be reclaimed if nothing else holds them.
    target.countvalLl = null;
  }
}
