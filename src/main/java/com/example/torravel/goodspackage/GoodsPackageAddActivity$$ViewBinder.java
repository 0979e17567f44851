/*
 * Wires the views of GoodsPackageAddActivity to its fields through ButterKnife. bind looks up each
 * required view by its resource id in source, casts it to the field's type and stores it on the
 * target. For the five clickable views (the goods selection row, the scan icon, the add-goods
 * text, and the delete and save buttons) it also installs a click listener that forwards to
 * target.onViewClicked. unbind clears every field that bind set, and bind must run after the
 * layout exists, since each lookup needs its view to be present.
 */
package com.example.torravel.goodspackage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomActionBar;
import com.example.torravel.myview.CustomToggleButton;

public class GoodsPackageAddActivity$$ViewBinder<T extends GoodsPackageAddActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * One local view is reused for each lookup. The description string in every call names the
     * field, and the handler where there is one, so a failure message points at the right binding.
     * findRequiredView throws when the id is absent from source, and castView throws when the view
     * is not of the field's type. A layout change that drops or retypes one of these ids therefore
     * fails at binding time instead of leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
        target.actionBar = (CustomActionBar) finder.castView(view, R.id.action_bar, "field 'actionBar'");
        view = finder.findRequiredView(source, R.id.package_name_et, "field 'packageNameEt'");
        target.packageNameEt = (EditText) finder.castView(view, R.id.package_name_et, "field 'packageNameEt'");
        view = finder.findRequiredView(source, R.id.goods_item_count_tv, "field 'goodsItemCountTv'");
        target.goodsItemCountTv = (TextView) finder.castView(view, R.id.goods_item_count_tv, "field 'goodsItemCountTv'");
        // The description names both the field and onViewClicked because this view is bound twice:
        // once to goodsItemSelectLl and once to the click listener below.
        view = finder.findRequiredView(source, R.id.goods_item_select_ll, "field 'goodsItemSelectLl' and method 'onViewClicked'");
        target.goodsItemSelectLl = (LinearLayout) finder.castView(view, R.id.goods_item_select_ll, "field 'goodsItemSelectLl'");
        // DebouncingOnClickListener filters a click that arrives while an earlier one is still
        // being handled, so a quick double tap reaches onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through so onViewClicked can switch on its id.
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.goods_item_list_lv, "field 'goodsItemListLv'");
        target.goodsItemListLv = (ListView) finder.castView(view, R.id.goods_item_list_lv, "field 'goodsItemListLv'");
        view = finder.findRequiredView(source, R.id.goods_item_list_ll, "field 'goodsItemListLl'");
        target.goodsItemListLl = (LinearLayout) finder.castView(view, R.id.goods_item_list_ll, "field 'goodsItemListLl'");
        view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'totalAmountTv'");
        target.totalAmountTv = (TextView) finder.castView(view, R.id.total_amount_tv, "field 'totalAmountTv'");
        view = finder.findRequiredView(source, R.id.total_amount_ll, "field 'totalAmountLl'");
        target.totalAmountLl = (LinearLayout) finder.castView(view, R.id.total_amount_ll, "field 'totalAmountLl'");
        // The scan icon follows the same pattern as the selection row: a field binding plus a
        // click listener routed to onViewClicked.
        view = finder.findRequiredView(source, R.id.add_goods_by_scan, "field 'addGoodsByScan' and method 'onViewClicked'");
        target.addGoodsByScan = (ImageView) finder.castView(view, R.id.add_goods_by_scan, "field 'addGoodsByScan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.add_goods, "field 'addGoods' and method 'onViewClicked'");
        target.addGoods = (TextView) finder.castView(view, R.id.add_goods, "field 'addGoods'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The discount input is cast to the custom ClearableEditText, so the layout must declare
        // that class, or a subclass of it, under this id.
        view = finder.findRequiredView(source, R.id.discount_amount_et, "field 'discountAmountEt'");
        target.discountAmountEt = (ClearableEditText) finder.castView(view, R.id.discount_amount_et, "field 'discountAmountEt'");
        view = finder.findRequiredView(source, R.id.package_price_tv, "field 'packagePriceTv'");
        target.packagePriceTv = (TextView) finder.castView(view, R.id.package_price_tv, "field 'packagePriceTv'");
        view = finder.findRequiredView(source, R.id.package_price_ll, "field 'packagePriceLl'");
        target.packagePriceLl = (LinearLayout) finder.castView(view, R.id.package_price_ll, "field 'packagePriceLl'");
        view = finder.findRequiredView(source, R.id.note_et, "field 'noteEt'");
        target.noteEt = (EditText) finder.castView(view, R.id.note_et, "field 'noteEt'");
        view = finder.findRequiredView(source, R.id.description_ll, "field 'descriptionLl'");
        target.descriptionLl = (LinearLayout) finder.castView(view, R.id.description_ll, "field 'descriptionLl'");
        view = finder.findRequiredView(source, R.id.goods_tg_btn, "field 'goodsTgBtn'");
        target.goodsTgBtn = (CustomToggleButton) finder.castView(view, R.id.goods_tg_btn, "field 'goodsTgBtn'");
        view = finder.findRequiredView(source, R.id.enable_ll, "field 'enableLl'");
        target.enableLl = (LinearLayout) finder.castView(view, R.id.enable_ll, "field 'enableLl'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        // The delete button is bound as a field and also given a debounced click listener; the
        // activity decides from editMode whether it is visible.
        view = finder.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onViewClicked'");
        target.deleteBtn = (Button) finder.castView(view, R.id.delete_btn, "field 'deleteBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
        target.saveBtn = (Button) finder.castView(view, R.id.save_btn, "field 'saveBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.enable_hint_tv, "field 'enableHintTv'");
        target.enableHintTv = (TextView) finder.castView(view, R.id.enable_hint_tv, "field 'enableHintTv'");
    }

    /**
     * Nulls each of the fields bound in bind so the target stops referencing its views. The click
     * listeners set in bind stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.actionBar = null;
        target.packageNameEt = null;
        target.goodsItemCountTv = null;
        target.goodsItemSelectLl = null;
        target.goodsItemListLv = null;
        target.goodsItemListLl = null;
        target.totalAmountTv = null;
        target.totalAmountLl = null;
        target.addGoodsByScan = null;
        target.addGoods = null;
        target.discountAmountEt = null;
        target.packagePriceTv = null;
        target.packagePriceLl = null;
        target.noteEt = null;
        target.descriptionLl = null;
        target.goodsTgBtn = null;
        target.enableLl = null;
        target.scrollView = null;
        target.deleteBtn = null;
        target.saveBtn = null;
        target.enableHintTv = null;
    }
}
