/*
 * Connects the stock-list screen's view fields to the widgets of its layout, and later disconnects
 * them. bind looks up each field's view by resource id inside the given source, casts it to the
 * field's declared type and stores it on the target. unbind sets the same fields back to null.
 * bind must run after the layout exists, because the lookups happen at call time, and the fields
 * hold views only between bind and unbind.
 */
package com.example.torravel.repertory.stocktake;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * Because bind writes straight into the activity's fields through the type bound T, those fields
 * cannot be private.
 */
public class GoodsAllStockActivityNew$$ViewBinder<T extends GoodsAllStockActivityNew> implements ButterKnife.ViewBinder<T> {
    /**
     * If an id is missing, findRequiredView throws and names the field from its description
     * string. A layout change that drops or renames a view therefore fails here, when bind runs,
     * rather than later as a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView gets the id and the same description so that a view of the wrong type is
        // reported against this field. The type it casts to comes from the field's declared type
        // through generic inference.
        target.idBtnback = finder.castView((View) finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'"), R.id.id_btnback, "field 'idBtnback'");
        target.newBtn = finder.castView((View) finder.findRequiredView(source, R.id.new_btn, "field 'newBtn'"), R.id.new_btn, "field 'newBtn'");
        target.searchEt = finder.castView((View) finder.findRequiredView(source, R.id.search_et, "field 'searchEt'"), R.id.search_et, "field 'searchEt'");
        target.shaixuantext = finder.castView((View) finder.findRequiredView(source, R.id.shaixuantext, "field 'shaixuantext'"), R.id.shaixuantext, "field 'shaixuantext'");
        target.ivArrow = finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'"), R.id.iv_arrow, "field 'ivArrow'");
        target.selectll = finder.castView((View) finder.findRequiredView(source, R.id.selectll, "field 'selectll'"), R.id.selectll, "field 'selectll'");
        target.myrecylerview = finder.castView((View) finder.findRequiredView(source, R.id.myrecylerview, "field 'myrecylerview'"), R.id.myrecylerview, "field 'myrecylerview'");
        target.goodsstocktakelistwushuju = finder.castView((View) finder.findRequiredView(source, R.id.goodsstocktakelistwushuju, "field 'goodsstocktakelistwushuju'"), R.id.goodsstocktakelistwushuju, "field 'goodsstocktakelistwushuju'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        target.toggleButton = finder.castView((View) finder.findRequiredView(source, R.id.toggleButton, "field 'toggleButton'"), R.id.toggleButton, "field 'toggleButton'");
        target.showDisabledGoodsRl = finder.castView((View) finder.findRequiredView(source, R.id.show_disabled_goods_rl, "field 'showDisabledGoodsRl'"), R.id.show_disabled_goods_rl, "field 'showDisabledGoodsRl'");
        target.goodsitemname = finder.castView((View) finder.findRequiredView(source, R.id.goodsitemname, "field 'goodsitemname'"), R.id.goodsitemname, "field 'goodsitemname'");
        target.goodsitemll = finder.castView((View) finder.findRequiredView(source, R.id.goodsitemll, "field 'goodsitemll'"), R.id.goodsitemll, "field 'goodsitemll'");
        target.suppliername = finder.castView((View) finder.findRequiredView(source, R.id.suppliername, "field 'suppliername'"), R.id.suppliername, "field 'suppliername'");
        target.suppliernamell = finder.castView((View) finder.findRequiredView(source, R.id.suppliernamell, "field 'suppliernamell'"), R.id.suppliernamell, "field 'suppliernamell'");
        target.btnClean = finder.castView((View) finder.findRequiredView(source, R.id.btn_clean, "field 'btnClean'"), R.id.btn_clean, "field 'btnClean'");
        target.btnConfirm = finder.castView((View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'"), R.id.btn_confirm, "field 'btnConfirm'");
        target.allstockselect = finder.castView((View) finder.findRequiredView(source, R.id.allstockselect, "field 'allstockselect'"), R.id.allstockselect, "field 'allstockselect'");
        target.content = finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        target.allStockList = finder.castView((View) finder.findRequiredView(source, R.id.all_stock_list, "field 'allStockList'"), R.id.all_stock_list, "field 'allStockList'");
        target.costNumTv = finder.castView((View) finder.findRequiredView(source, R.id.cost_num_tv, "field 'costNumTv'"), R.id.cost_num_tv, "field 'costNumTv'");
        // The field name does not follow the id here: pagetitleTv is filled from actionbar_title,
        // so renaming that id in the layout must be matched on this line.
        target.pagetitleTv = finder.castView((View) finder.findRequiredView(source, R.id.actionbar_title, "field 'pagetitleTv'"), R.id.actionbar_title, "field 'pagetitleTv'");
        target.costNumHintTv = finder.castView((View) finder.findRequiredView(source, R.id.cost_num_hint_tv, "field 'costNumHintTv'"), R.id.cost_num_hint_tv, "field 'costNumHintTv'");
        target.negativeHintTv = finder.castView((View) finder.findRequiredView(source, R.id.negative_hint_tv, "field 'negativeHintTv'"), R.id.negative_hint_tv, "field 'negativeHintTv'");
        target.stockWarningHintTv = finder.castView((View) finder.findRequiredView(source, R.id.stock_warning_hint_tv, "field 'stockWarningHintTv'"), R.id.stock_warning_hint_tv, "field 'stockWarningHintTv'");
        target.negativeTv = finder.castView((View) finder.findRequiredView(source, R.id.negative_tv, "field 'negativeTv'"), R.id.negative_tv, "field 'negativeTv'");
        target.stockWarningTv = finder.castView((View) finder.findRequiredView(source, R.id.stock_warning_tv, "field 'stockWarningTv'"), R.id.stock_warning_tv, "field 'stockWarningTv'");
        target.orderTv = finder.castView((View) finder.findRequiredView(source, R.id.order_tv, "field 'orderTv'"), R.id.order_tv, "field 'orderTv'");
        target.orderIv = finder.castView((View) finder.findRequiredView(source, R.id.order_iv, "field 'orderIv'"), R.id.order_iv, "field 'orderIv'");
        target.orderLl = finder.castView((View) finder.findRequiredView(source, R.id.order_ll, "field 'orderLl'"), R.id.order_ll, "field 'orderLl'");
        target.selectLayout = finder.castView((View) finder.findRequiredView(source, R.id.select_layout, "field 'selectLayout'"), R.id.select_layout, "field 'selectLayout'");
        target.actionBar = finder.castView((View) finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'"), R.id.action_bar, "field 'actionBar'");
        // These two fields take the found View directly with no castView, so they hold plain views
        // and need no narrowing.
        target.divideLine = (View) finder.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
        target.selectPopEmptyView = (View) finder.findRequiredView(source, R.id.select_pop_empty_view, "field 'selectPopEmptyView'");
    }

    /**
     * Clearing each reference lets the views be garbage-collected while the activity object itself
     * may still be reachable. After this runs, any code that reads these fields gets null, so
     * callbacks that outlive unbind must check before use.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind set them, though the order has no effect.
        // Every field set in bind needs a matching line here, or its view stays referenced after
        // unbind.
        target.idBtnback = null;
        target.newBtn = null;
        target.searchEt = null;
        target.shaixuantext = null;
        target.ivArrow = null;
        target.selectll = null;
        target.myrecylerview = null;
        target.goodsstocktakelistwushuju = null;
        target.refreshLayout = null;
        target.toggleButton = null;
        target.showDisabledGoodsRl = null;
        target.goodsitemname = null;
        target.goodsitemll = null;
        target.suppliername = null;
        target.suppliernamell = null;
        target.btnClean = null;
        target.btnConfirm = null;
        target.allstockselect = null;
        target.content = null;
        target.allStockList = null;
        target.costNumTv = null;
        target.pagetitleTv = null;
        target.costNumHintTv = null;
        target.negativeHintTv = null;
        target.stockWarningHintTv = null;
        target.negativeTv = null;
        target.stockWarningTv = null;
        target.orderTv = null;
        target.orderIv = null;
        target.orderLl = null;
        target.selectLayout = null;
        target.actionBar = null;
        // divideLine and selectPopEmptyView are cleared like the cast fields, even though bind
        // stored them without castView.
        target.divideLine = null;
        target.selectPopEmptyView = null;
    }
}
