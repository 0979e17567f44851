/*
 * Attaches each view field of the list activity to the view with its layout id, and detaches them
 * all again. bind runs one required lookup per field through the finder, then casts the view to
 * the field's declared type. unbind sets the same fifteen fields back to null. The quoted field
 * description is passed into each lookup and cast so that a failure names the field it was
 * filling.
 */
package com.example.torravel.repertory.reportedloss;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.CustomSearchEditTextNew;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GoodsfrmlossListActivity$$ViewBinder<T extends GoodsfrmlossListActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each step is a pair: the required lookup fails, naming the field in its message, if the id is
   * absent from source, and castView then turns the plain View into the field's widget type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.add_btn, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.shaixuan_tv, "field 'shaixuanTv'");
    target.shaixuanTv = finder.castView(view, R.id.shaixuan_tv, "field 'shaixuanTv'");
    view = finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv'");
    target.arrowIv = finder.castView(view, R.id.arrow_iv, "field 'arrowIv'");
    view = finder.findRequiredView(source, R.id.select_pop, "field 'selectPop'");
    target.selectPop = finder.castView(view, R.id.select_pop, "field 'selectPop'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    // The id here is goods_rv, but the field is goodsFrmLossRv; the description strings always use
    // the field name, not the id.
    view = finder.findRequiredView(source, R.id.goods_rv, "field 'goodsFrmLossRv'");
    target.goodsFrmLossRv = finder.castView(view, R.id.goods_rv, "field 'goodsFrmLossRv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.show_revoke_tg, "field 'showRevokeTg'");
    target.showRevokeTg = finder.castView(view, R.id.show_revoke_tg, "field 'showRevokeTg'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view = finder.findRequiredView(source, R.id.shaixuan_tv_ll, "field 'shaixuanTvLl'");
    target.shaixuanTvLl = finder.castView(view, R.id.shaixuan_tv_ll, "field 'shaixuanTvLl'");
    view = finder.findRequiredView(source, R.id.frmloss_content_ll, "field 'frmlossContentLl'");
    target.frmlossContentLl = finder.castView(view, R.id.frmloss_content_ll, "field 'frmlossContentLl'");
    // Another id that differs from its field name: frmloss_list_layout fills mAllStockListLayout,
    // the root whose size the keyboard check measures.
    view = finder.findRequiredView(source, R.id.frmloss_list_layout, "field 'mAllStockListLayout'");
    target.mAllStockListLayout = finder.castView(view, R.id.frmloss_list_layout, "field 'mAllStockListLayout'");
    view = finder.findRequiredView(source, R.id.clean_btn, "field 'cleanBtn'");
    target.cleanBtn = finder.castView(view, R.id.clean_btn, "field 'cleanBtn'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
  }

  /**
   * Clears every field that bind filled, so the activity stops holding its views; any use of these
   * fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.addBtn = null;
    target.shaixuanTv = null;
    target.arrowIv = null;
    target.selectPop = null;
    target.searchEt = null;
    target.noDataIv = null;
    target.goodsFrmLossRv = null;
    target.refreshLayout = null;
    target.showRevokeTg = null;
    target.confirmBtn = null;
    target.shaixuanTvLl = null;
    target.frmlossContentLl = null;
    target.mAllStockListLayout = null;
    target.cleanBtn = null;
    target.backBtn = null;
  }
}
