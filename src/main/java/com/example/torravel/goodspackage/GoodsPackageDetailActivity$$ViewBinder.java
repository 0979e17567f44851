/*
 * Wires the package detail screen's layout views into the activity's fields and later releases
 * them. bind looks up each id through findRequiredView, which fails with the quoted field
 * description when the layout lacks that id, then casts the view to the field's declared type. The
 * edit button also gets a click listener that calls the activity's onViewClicked, so its click
 * handling depends on this binding having run. unbind nulls the same fields that bind set, so the
 * activity stops holding references to its views.
 */
package com.example.torravel.goodspackage;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * T is bounded to GoodsPackageDetailActivity so the field assignments and onViewClicked can be
 * reached directly on the target.
 */
public class GoodsPackageDetailActivity$$ViewBinder<T extends GoodsPackageDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each of these lines uses the same lookup-then-cast pattern, and a view of the wrong type
        // fails at castView with the field name in the message.
        target.actionBar = finder.castView((View) finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'"), R.id.action_bar, "field 'actionBar'");
        target.packageNameTv = finder.castView((View) finder.findRequiredView(source, R.id.package_name_tv, "field 'packageNameTv'"), R.id.package_name_tv, "field 'packageNameTv'");
        target.goodsCountTv = finder.castView((View) finder.findRequiredView(source, R.id.goods_count_tv, "field 'goodsCountTv'"), R.id.goods_count_tv, "field 'goodsCountTv'");
        target.goodsItemListLv = finder.castView((View) finder.findRequiredView(source, R.id.goods_item_list_lv, "field 'goodsItemListLv'"), R.id.goods_item_list_lv, "field 'goodsItemListLv'");
        target.totalAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.total_amount_tv, "field 'totalAmountTv'"), R.id.total_amount_tv, "field 'totalAmountTv'");
        target.totalAmountLl = finder.castView((View) finder.findRequiredView(source, R.id.total_amount_ll, "field 'totalAmountLl'"), R.id.total_amount_ll, "field 'totalAmountLl'");
        target.discountAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.discount_amount_tv, "field 'discountAmountTv'"), R.id.discount_amount_tv, "field 'discountAmountTv'");
        target.packagePriceTv = finder.castView((View) finder.findRequiredView(source, R.id.package_price_tv, "field 'packagePriceTv'"), R.id.package_price_tv, "field 'packagePriceTv'");
        target.packagePriceLl = finder.castView((View) finder.findRequiredView(source, R.id.package_price_ll, "field 'packagePriceLl'"), R.id.package_price_ll, "field 'packagePriceLl'");
        target.noteTv = finder.castView((View) finder.findRequiredView(source, R.id.note_tv, "field 'noteTv'"), R.id.note_tv, "field 'noteTv'");
        target.descriptionLl = finder.castView((View) finder.findRequiredView(source, R.id.description_ll, "field 'descriptionLl'"), R.id.description_ll, "field 'descriptionLl'");
        target.stateTv = finder.castView((View) finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'"), R.id.state_tv, "field 'stateTv'");
        target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
        View view;
        // The lookup result is kept in a local because it is used twice: once cast into editBtn
        // and once to attach the click listener.
        view = (View) finder.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'onViewClicked'");
        target.editBtn = finder.castView(view, R.id.edit_btn, "field 'editBtn'");
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // double tap opens the edit screen only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onViewClicked();
            }
        });
        target.disabledIv = finder.castView((View) finder.findRequiredView(source, R.id.disabled_iv, "field 'disabledIv'"), R.id.disabled_iv, "field 'disabledIv'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here. A field added to bind but left out of this
        // method would keep its view referenced after unbind.
        target.actionBar = null;
        target.packageNameTv = null;
        target.goodsCountTv = null;
        target.goodsItemListLv = null;
        target.totalAmountTv = null;
        target.totalAmountLl = null;
        target.discountAmountTv = null;
        target.packagePriceTv = null;
        target.packagePriceLl = null;
        target.noteTv = null;
        target.descriptionLl = null;
        target.stateTv = null;
        target.scrollView = null;
        target.editBtn = null;
        target.disabledIv = null;
    }
}
