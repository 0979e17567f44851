/*
 * Looks up each widget of the goods-selection layout by its resource id and stores it in the
 * matching field of the activity passed as target, casting it to the field's declared type. bind
 * fills eleven fields and unbind sets the same eleven back to null, so the two methods must list
 * the same fields, and after unbind any use of those fields sees null.
 */
package com.example.torravel.repertory.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.CustomSearchEditTextNew;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The type parameter lets the same binder fill any subclass of the activity, since it only touches
 * fields declared on it.
 */
public class GoodsSelectTransferStep1Activity$$ViewBinder<T extends GoodsSelectTransferStep1Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the source, and castView fails the same way when the found view has the wrong type, so a
        // layout change shows up at bind time rather than as a later null.
        view = (View) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        target.backBtn = (Button) finder.castView(view, R.id.back_btn, "field 'backBtn'");
        view = (View) finder.findRequiredView(source, R.id.search_keyword_et, "field 'searchKeywordEt'");
        target.searchKeywordEt = (CustomSearchEditTextNew) finder.castView(view, R.id.search_keyword_et, "field 'searchKeywordEt'");
        view = (View) finder.findRequiredView(source, R.id.goodsitem_list_rv, "field 'goodsItemListRv'");
        target.goodsItemListRv = (RecyclerView) finder.castView(view, R.id.goodsitem_list_rv, "field 'goodsItemListRv'");
        view = (View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
        target.confirmBtn = (Button) finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        view = (View) finder.findRequiredView(source, R.id.layout_goodsitemselect2, "field 'wholeLayout'");
        target.wholeLayout = (RelativeLayout) finder.castView(view, R.id.layout_goodsitemselect2, "field 'wholeLayout'");
        view = (View) finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
        target.noDataIv = (ImageView) finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
        // The action bar field is declared as a plain View, so the found view is stored without a
        // cast.
        view = (View) finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
        target.actionBar = view;
        view = (View) finder.findRequiredView(source, R.id.transfer_from_store_name_tv, "field 'transferFromStoreNameTv'");
        target.transferFromStoreNameTv = (TextView) finder.castView(view, R.id.transfer_from_store_name_tv, "field 'transferFromStoreNameTv'");
        view = (View) finder.findRequiredView(source, R.id.transfer_to_store_name_tv, "field 'transferToStoreNameTv'");
        target.transferToStoreNameTv = (TextView) finder.castView(view, R.id.transfer_to_store_name_tv, "field 'transferToStoreNameTv'");
        view = (View) finder.findRequiredView(source, R.id.transfer_to_store_ll, "field 'transferToStoreLl'");
        target.transferToStoreLl = (LinearLayout) finder.castView(view, R.id.transfer_to_store_ll, "field 'transferToStoreLl'");
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = (PtrFrameLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references stops the activity object from holding the views after unbind;
        // any field added to bind needs a matching line here.
        target.backBtn = null;
        target.searchKeywordEt = null;
        target.goodsItemListRv = null;
        target.confirmBtn = null;
        target.wholeLayout = null;
        target.noDataIv = null;
        target.actionBar = null;
        target.transferFromStoreNameTv = null;
        target.transferToStoreNameTv = null;
        target.transferToStoreLl = null;
        target.refreshLayout = null;
    }
}
