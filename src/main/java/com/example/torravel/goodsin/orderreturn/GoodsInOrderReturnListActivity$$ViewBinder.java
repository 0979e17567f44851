/*
 * Looks up 19 views by resource id in the inflated layout of the return list screen and stores
 * each one in a field of the activity. Each lookup uses ButterKnife's Finder, which fails with an
 * exception when the id is absent or the view's class does not fit the field. `bind` must run
 * after the layout holding these ids is in the source's view hierarchy, and `unbind` clears the
 * same 19 fields so the activity stops referring to them. Adding a view field means adding one
 * line to each method.
 */
package com.example.torravel.goodsin.orderreturn;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * The bound type T may be the activity or any subclass of it. The fields are written directly from
 * this class in the same package, so they cannot be private.
 */
public class GoodsInOrderReturnListActivity$$ViewBinder<T extends GoodsInOrderReturnListActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The Finder decides how `source` is searched for each id. Lookups run top to bottom, so if
     * one throws, the fields above it are already set and those below it keep their old values.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // `findRequiredView` throws rather than returning null when the id is not found.
        // `castView` then converts the view to the field's declared type, and the quoted field
        // text only labels the error message. For example, a layout with no `add_bill` view makes
        // this first line fail, and no field gets assigned.
        target.addBill = finder.castView((View) finder.findRequiredView(source, R.id.add_bill, "field \'addBill\'"), R.id.add_bill, "field \'addBill\'");
        target.noDataIv = finder.castView((View) finder.findRequiredView(source, R.id.no_data_iv, "field \'noDataIv\'"), R.id.no_data_iv, "field \'noDataIv\'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.mRecyclerView, "field \'mRecyclerView\'"), R.id.mRecyclerView, "field \'mRecyclerView\'");
        target.searchBarEt = finder.castView((View) finder.findRequiredView(source, R.id.search_bar_et, "field \'searchBarEt\'"), R.id.search_bar_et, "field \'searchBarEt\'");
        target.selectTextTv = finder.castView((View) finder.findRequiredView(source, R.id.select_text_tv, "field \'selectTextTv\'"), R.id.select_text_tv, "field \'selectTextTv\'");
        target.accountTextTv = finder.castView((View) finder.findRequiredView(source, R.id.account_text_tv, "field \'accountTextTv\'"), R.id.account_text_tv, "field \'accountTextTv\'");
        target.accountNumTv = finder.castView((View) finder.findRequiredView(source, R.id.account_num_tv, "field \'accountNumTv\'"), R.id.account_num_tv, "field \'accountNumTv\'");
        target.ptrFrameLayout = finder.castView((View) finder.findRequiredView(source, R.id.ptr_frame_layout, "field \'ptrFrameLayout\'"), R.id.ptr_frame_layout, "field \'ptrFrameLayout\'");
        target.showRevokedBtn = finder.castView((View) finder.findRequiredView(source, R.id.show_revoked_btn, "field \'showRevokedBtn\'"), R.id.show_revoked_btn, "field \'showRevokedBtn\'");
        target.showRevokedLl = finder.castView((View) finder.findRequiredView(source, R.id.show_revoked_ll, "field \'showRevokedLl\'"), R.id.show_revoked_ll, "field \'showRevokedLl\'");
        target.startTimeEt = finder.castView((View) finder.findRequiredView(source, R.id.start_time_et, "field \'startTimeEt\'"), R.id.start_time_et, "field \'startTimeEt\'");
        target.endTimeEt = finder.castView((View) finder.findRequiredView(source, R.id.end_time_et, "field \'endTimeEt\'"), R.id.end_time_et, "field \'endTimeEt\'");
        target.supplierNameTv = finder.castView((View) finder.findRequiredView(source, R.id.supplier_name_tv, "field \'supplierNameTv\'"), R.id.supplier_name_tv, "field \'supplierNameTv\'");
        target.supplierNameLl = finder.castView((View) finder.findRequiredView(source, R.id.supplier_name_ll, "field \'supplierNameLl\'"), R.id.supplier_name_ll, "field \'supplierNameLl\'");
        target.clearBtn = finder.castView((View) finder.findRequiredView(source, R.id.clear_btn, "field \'clearBtn\'"), R.id.clear_btn, "field \'clearBtn\'");
        target.confirmBtn = finder.castView((View) finder.findRequiredView(source, R.id.confirm_btn, "field \'confirmBtn\'"), R.id.confirm_btn, "field \'confirmBtn\'");
        // Unlike the other lines, there is no `castView` here because the field is declared as a
        // plain View, so any view with this id fits.
        target.selectPopEmptyView = (View) finder.findRequiredView(source, R.id.select_pop_empty_view, "field \'selectPopEmptyView\'");
        target.selectPopBg = finder.castView((View) finder.findRequiredView(source, R.id.select_pop_bg, "field \'selectPopBg\'"), R.id.select_pop_bg, "field \'selectPopBg\'");
        target.mainContentBg = finder.castView((View) finder.findRequiredView(source, R.id.main_content_bg, "field \'mainContentBg\'"), R.id.main_content_bg, "field \'mainContentBg\'");
    }

    /**
     * Sets exactly the 19 fields that `bind` sets back to null, in the same order. After this
     * runs, any use of them throws NullPointerException until `bind` runs again.
     */
    @Override
    public void unbind(T target) {
        target.addBill = null;
        target.noDataIv = null;
        target.mRecyclerView = null;
        target.searchBarEt = null;
        target.selectTextTv = null;
        target.accountTextTv = null;
        target.accountNumTv = null;
        target.ptrFrameLayout = null;
        target.showRevokedBtn = null;
        target.showRevokedLl = null;
        target.startTimeEt = null;
        target.endTimeEt = null;
        target.supplierNameTv = null;
        target.supplierNameLl = null;
        target.clearBtn = null;
        target.confirmBtn = null;
        target.selectPopEmptyView = null;
        target.selectPopBg = null;
        target.mainContentBg = null;
    }
}
