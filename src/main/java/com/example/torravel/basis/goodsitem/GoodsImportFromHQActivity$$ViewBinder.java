/*
 * Binds the activity's view fields from a layout source and clears them again. bind looks up each
 * required view by resource id through the finder, casts it to the field's declared type and
 * assigns it to the target. The quoted field description is passed along for the finder's error
 * message. unbind nulls the same ten fields so the target stops holding the views. bind has to run
 * before the target touches any of these fields.
 */
package com.example.torravel.basis.goodsitem;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.CustomSearchEditTextNew;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GoodsImportFromHQActivity$$ViewBinder<T extends com.example.torravel.basis.goodsitem.GoodsImportFromHQActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the cast result is kept on the target.
    View view;
    // Every field goes through findRequiredView, so a layout missing any of these ids makes the
    // whole bind fail instead of leaving one field null.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = (Button) finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = (CustomSearchEditTextNew) finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.goodsitem_list_rv, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.goodsitem_list_rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = (ImageView) finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.import_btn, "field 'importBtn'");
    target.importBtn = (Button) finder.castView(view, R.id.import_btn, "field 'importBtn'");
    view = finder.findRequiredView(source, R.id.selected_category_tv, "field 'selectedCategoryTv'");
    target.selectedCategoryTv = (TextView) finder.castView(view, R.id.selected_category_tv, "field 'selectedCategoryTv'");
    view = finder.findRequiredView(source, R.id.category_select_btn, "field 'categorySelectBtn'");
    target.categorySelectBtn = (LinearLayout) finder.castView(view, R.id.category_select_btn, "field 'categorySelectBtn'");
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TextView) finder.castView(view, R.id.actionbar_title, "field 'actionBarTitle'");
    view = finder.findRequiredView(source, R.id.whole_ll, "field 'wholeLl'");
    target.wholeLl = (LinearLayout) finder.castView(view, R.id.whole_ll, "field 'wholeLl'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigns; a field added to bind needs a matching null
    // here.
    target.backBtn = null;
    target.searchEt = null;
    target.mRecyclerView = null;
    target.noDataIv = null;
    target.importBtn = null;
    target.selectedCategoryTv = null;
    target.categorySelectBtn = null;
    target.actionBarTitle = null;
    target.wholeLl = null;
    target.ptrFrameLayout = null;
  }
}
