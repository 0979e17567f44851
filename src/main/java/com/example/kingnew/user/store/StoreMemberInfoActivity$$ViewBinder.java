/*
 * Binds the views of the read-only member info screen: each id is looked up in the source and the
 * view is assigned, cast to its field's type, to the target activity. The unbind method clears the
 * same thirteen fields. Any code that reads these fields has to run after bind and before unbind.
 * The quoted field names only serve as text in the error raised when an id is not found.
 */
package com.example.kingnew.user.store;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

/**
 * The bound type is StoreMemberInfoActivity, which allows direct writes to its non-private fields.
 */
public class StoreMemberInfoActivity$$ViewBinder<T extends com.example.kingnew.user.store.StoreMemberInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'");
    target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.other_tv, "field 'otherTv'");
    target.otherTv = finder.castView(view, R.id.other_tv, "field 'otherTv'");
    view = finder.findRequiredView(source, R.id.note_tv, "field 'noteTv'");
    target.noteTv = finder.castView(view, R.id.note_tv, "field 'noteTv'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.btn_permission_detail, "field 'btnPermissionDetail'");
    target.btnPermissionDetail = finder.castView(view, R.id.btn_permission_detail, "field 'btnPermissionDetail'");
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    // otherSpace must be a Space in the layout, or castView fails for this field.
    view = finder.findRequiredView(source, R.id.other_space, "field 'otherSpace'");
    target.otherSpace = finder.castView(view, R.id.other_space, "field 'otherSpace'");
    view = finder.findRequiredView(source, R.id.allow_adjust_stock_rl, "field 'allowAdjustStockRl'");
    target.allowAdjustStockRl = finder.castView(view, R.id.allow_adjust_stock_rl, "field 'allowAdjustStockRl'");
    view = finder.findRequiredView(source, R.id.change_time_tv, "field 'changeTimeTv'");
    target.changeTimeTv = finder.castView(view, R.id.change_time_tv, "field 'changeTimeTv'");
  }

  @Override
  public void unbind(T target) {
    target.idBtnback = null;
    target.btnDelete = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.typeTv = null;
    target.otherTv = null;
    target.noteTv = null;
    target.textTime = null;
    target.btnPermissionDetail = null;
    target.btnEdit = null;
    target.otherSpace = null;
    target.allowAdjustStockRl = null;
    target.changeTimeTv = null;
  }
}
