/*
 * Looks up each view of the member edit screen by resource id in the given source and stores it on
 * the target activity, cast to the type of the matching field. The unbind method nulls those same
 * thirteen fields again. The bind method has to run before the activity reads any of the fields,
 * because until then they are all null. Each lookup passes a label naming its field, which
 * ButterKnife puts in the error it raises when a required id is not found.
 */
package com.example.kingnew.user.store;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

/**
 * Typed to StoreMemberEditActivity so it can assign that activity's package-visible view fields
 * directly, with no reflection.
 */
public class StoreMemberEditActivity$$ViewBinder<T extends com.example.kingnew.user.store.StoreMemberEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails if the id is not in the layout, and
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'");
    target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.btn_permission_detail, "field 'btnPermissionDetail'");
    target.btnPermissionDetail = finder.castView(view, R.id.btn_permission_detail, "field 'btnPermissionDetail'");
    view = finder.findRequiredView(source, R.id.note_et, "field 'noteEt'");
    target.noteEt = finder.castView(view, R.id.note_et, "field 'noteEt'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.checkbox_permission, "field 'checkboxPermission'");
    target.checkboxPermission = finder.castView(view, R.id.checkbox_permission, "field 'checkboxPermission'");
    view = finder.findRequiredView(source, R.id.allow_adjust_stock_cb, "field 'allowAdjustStockCb'");
    target.allowAdjustStockCb = finder.castView(view, R.id.allow_adjust_stock_cb, "field 'allowAdjustStockCb'");
    view = finder.findRequiredView(source, R.id.allow_adjust_stock_rl, "field 'allowAdjustStockRl'");
    target.allowAdjustStockRl = finder.castView(view, R.id.allow_adjust_stock_rl, "field 'allowAdjustStockRl'");
    view = finder.findRequiredView(source, R.id.adjust_order_time_cb, "field 'adjustOrderTimeCb'");
    target.adjustOrderTimeCb = finder.castView(view, R.id.adjust_order_time_cb, "field 'adjustOrderTimeCb'");
  }

  @Override
  public void unbind(T target) {
    target.idBtnback = null;
    target.btnDelete = null;
    target.nameEt = null;
    target.phoneTv = null;
    target.typeTv = null;
    target.btnPermissionDetail = null;
    target.noteEt = null;
    target.textTime = null;
    target.btnSave = null;
    target.checkboxPermission = null;
    target.allowAdjustStockCb = null;
    target.allowAdjustStockRl = null;
    target.adjustOrderTimeCb = null;
  }
}
