/*
 * Looks up nine views by resource id in the given source and stores them in fields of the target
 * activity, then clears those fields in unbind. Bind must run before the activity uses the fields;
 * after unbind each field is null again.
 */
package com.example.torravel.repertory.transfer;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class GoodsSelectTransferStep2Activity$$ViewBinder<T extends GoodsSelectTransferStep2Activity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup goes through findRequiredView, so a missing id fails during bind instead of
   * leaving a null field. The quoted string names the field for that error, and castView converts
   * the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.goositem_list_search, "field 'searchKeywordEt'");
    target.searchKeywordEt = finder.castView(view, R.id.goositem_list_search, "field 'searchKeywordEt'");
    view = finder.findRequiredView(source, R.id.goodsitem_list_rv, "field 'goodsitemListRv'");
    target.goodsitemListRv = finder.castView(view, R.id.goodsitem_list_rv, "field 'goodsitemListRv'");
    view = finder.findRequiredView(source, R.id.content_fl, "field 'contentFL'");
    target.contentFL = finder.castView(view, R.id.content_fl, "field 'contentFL'");
    view = finder.findRequiredView(source, R.id.layout_goodsitemselect2, "field 'wholeLayout'");
    target.wholeLayout = finder.castView(view, R.id.layout_goodsitemselect2, "field 'wholeLayout'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    // Stored as the found view without castView, so no type conversion is applied.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = view;
    view = finder.findRequiredView(source, R.id.tip_tv, "field 'tipTv'");
    target.tipTv = finder.castView(view, R.id.tip_tv, "field 'tipTv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * Clears the same nine fields that bind sets, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.searchKeywordEt = null;
    target.goodsitemListRv = null;
    target.contentFL = null;
    target.wholeLayout = null;
    target.noDataIv = null;
    target.actionBar = null;
    target.tipTv = null;
    target.refreshLayout = null;
  }
}
