/*
 * Connects the views of the goods-item selection screen to fields of its activity and releases
 * them again. bind looks up each view by resource ID in the given source, casts it to the field's
 * declared type and assigns it. unbind sets the same fields back to null so the activity no longer
 * holds its views. The two methods cover the same 27 fields, so a field added to one must be added
 * to the other.
 */
package com.example.torravel.goodsout.order;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.CustomSearchEditTextNew;

/**
 * 需要绑定控件
 */
public class GoodsitemSelectActivity$$ViewBinder<T extends GoodsitemSelectActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is whatever the finder searches, such as the activity or a view; every lookup here is
     * required, so a layout lacking any of these IDs fails the whole bind instead of leaving a
     * field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each find is followed by a cast of that
        // same view to the field's type.
        View view;
        // The string passed with each ID serves only to name the field in the error raised when
        // the view is missing or has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.id_btnback, "field 'backBtn'");
        target.backBtn = (Button) finder.castView(view, R.id.id_btnback, "field 'backBtn'");
        // addGoodsItemBtn is typed as a TextView, so the layout element must be a TextView or a
        // subclass of it, otherwise castView fails.
        view = (View)finder.findRequiredView(source, R.id.add_goodsitem_goodsitemselect2, "field 'addGoodsItemBtn'");
        target.addGoodsItemBtn = (TextView) finder.castView(view, R.id.add_goodsitem_goodsitemselect2,"field 'addGoodsItemBtn'");
        view = (View)finder.findRequiredView(source, R.id.selected_category_tv, "field 'selectCategoryTextView'");
        target.selectCategoryTextView = (TextView) finder.castView(view, R.id.selected_category_tv,"field 'selectCategoryTextView'");
        // selectCategoryBtn, like gotoListBtn and bottomButton, is cast to a layout class rather
        // than a Button, so it must match the layout's element type.
        view = (View)finder.findRequiredView(source, R.id.category_select_btn, "field 'selectCategoryBtn'");
        target.selectCategoryBtn = (LinearLayout) finder.castView(view, R.id.category_select_btn,"field 'selectCategoryBtn'");
        view = (View)finder.findRequiredView(source, R.id.goositem_list_search, "field 'searchEditText'");
        // searchEditText must be the app's CustomSearchEditTextNew in the layout, not a plain
        // EditText.
        target.searchEditText = (CustomSearchEditTextNew) finder.castView(view, R.id.goositem_list_search,"field 'searchEditText'");
        view = (View)finder.findRequiredView(source, R.id.goodsitem_list_recyclerview, "field 'goodsItemRecyclerView'");
        target.goodsItemRecyclerView = (RecyclerView) finder.castView(view, R.id.goodsitem_list_recyclerview,"field 'goodsItemRecyclerView'");
        view = (View)finder.findRequiredView(source, R.id.shakeimage, "field 'shakeimage'");
        target.shakeimage = (ImageView) finder.castView(view, R.id.shakeimage,"field 'shakeimage'");
        view = (View)finder.findRequiredView(source, R.id.selected_item_count, "field 'selectedItemCountTV'");
        target.selectedItemCountTV = (TextView) finder.castView(view, R.id.selected_item_count,"field 'selectedItemCountTV'");
        view = (View)finder.findRequiredView(source, R.id.addgoodslist, "field 'addGoodsListBtn'");
        target.addGoodsListBtn = (TextView) finder.castView(view, R.id.addgoodslist,"field 'addGoodsListBtn'");
        view = (View)finder.findRequiredView(source, R.id.gotoListBtn, "field 'gotoListBtn'");
        target.gotoListBtn = (RelativeLayout) finder.castView(view, R.id.gotoListBtn,"field 'gotoListBtn'");
        view = (View)finder.findRequiredView(source, R.id.addgoodsarrbtn, "field 'commitBtn'");
        target.commitBtn = (Button) finder.castView(view, R.id.addgoodsarrbtn,"field 'commitBtn'");
        view = (View)finder.findRequiredView(source, R.id.select_item_bottom, "field 'bottomButton'");
        target.bottomButton = (LinearLayout) finder.castView(view, R.id.select_item_bottom,"field 'bottomButton'");
        view = (View)finder.findRequiredView(source, R.id.startLoc, "field 'startLoc'");
        target.startLoc = (ImageView) finder.castView(view, R.id.startLoc,"field 'startLoc'");
        view = (View)finder.findRequiredView(source, R.id.content_fl, "field 'contentFL'");
        target.contentFL = (FrameLayout) finder.castView(view, R.id.content_fl,"field 'contentFL'");
        view = (View)finder.findRequiredView(source, R.id.layout_goodsitemselect2, "field 'wholeLayout'");
        target.wholeLayout = (RelativeLayout) finder.castView(view, R.id.layout_goodsitemselect2,"field 'wholeLayout'");
        view = (View)finder.findRequiredView(source, R.id.iv_up, "field 'ivUp'");
        target.ivUp = (ImageView) finder.castView(view, R.id.iv_up,"field 'ivUp'");
        view = (View)finder.findRequiredView(source, R.id.tv_total_hint, "field 'tvTotalHint'");
        target.tvTotalHint = (TextView) finder.castView(view, R.id.tv_total_hint,"field 'tvTotalHint'");

        view = (View)finder.findRequiredView(source, R.id.yindao_id, "field 'yindaoId'");
        target.yindaoId = (LinearLayout) finder.castView(view, R.id.yindao_id,"field 'yindaoId'");

        // The scan bar and its flashlight, close and show controls are bound as a group, and all
        // four IDs must be present in the layout.
        view = (View)finder.findRequiredView(source, R.id.layout_scan_bar, "field 'scanBar'");
        target.scanBar = (RelativeLayout) finder.castView(view, R.id.layout_scan_bar,"field 'scanBar'");

        view = (View)finder.findRequiredView(source, R.id.toggle_flashlight, "field 'toggleFlashlight'");
        target.toggleFlashlight = (ImageView) finder.castView(view, R.id.toggle_flashlight,"field 'toggleFlashlight'");

        view = (View)finder.findRequiredView(source, R.id.btn_close_scan, "field 'btnCloseScan'");
        target.btnCloseScan = (ImageView) finder.castView(view, R.id.btn_close_scan,"field 'btnCloseScan'");

        view = (View)finder.findRequiredView(source, R.id.btn_show_scanbar, "field 'btnShowScan'");
        target.btnShowScan = (ImageView) finder.castView(view, R.id.btn_show_scanbar,"field 'btnShowScan'");
        view = (View)finder.findRequiredView(source, R.id.fl_my_container, "field 'flMyContainer'");
        target.flMyContainer = (FrameLayout) finder.castView(view, R.id.fl_my_container,"field 'flMyContainer'");

        // actionBar is the only field kept as a plain View with no castView, so any element type
        // is accepted for this ID.
        view = (View)finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
        target.actionBar = view;

        // The customer name, account and selector views are also required, so the layout must
        // include the customer section.
        view = (View)finder.findRequiredView(source, R.id.customer_name_tv, "field 'customerNameTv'");
        target.customerNameTv = (TextView) finder.castView(view, R.id.customer_name_tv,"field 'customerNameTv'");


        view = (View) finder.findRequiredView(source, R.id.customer_account_tv, "field 'customerAccountTv'");
        target.customerAccountTv = (TextView) finder.castView(view, R.id.customer_account_tv,"field 'customerAccountTv'");

        view = (View) finder.findRequiredView(source, R.id.customer_select_ll, "field 'customerSelectLl'");
        target.customerSelectLl = (LinearLayout) finder.castView(view, R.id.customer_select_ll,"field 'customerSelectLl'");
    }

    /**
     * Clearing each field lets the views be released once the activity is unbound; no field is
     * checked first, so a second call simply writes null again.
     */
    @Override
    public void unbind(T target) {
        target.backBtn = null;
        target.addGoodsItemBtn = null;
        target.selectCategoryTextView = null;
        target.selectCategoryBtn = null;
        target.searchEditText = null;
        target.goodsItemRecyclerView = null;
        target.shakeimage = null;
        target.selectedItemCountTV = null;
        target.addGoodsListBtn = null;
        target.gotoListBtn = null;
        target.commitBtn = null;
        target.bottomButton = null;
        target.startLoc = null;
        target.contentFL = null;
        target.wholeLayout = null;
        target.ivUp = null;
        target.tvTotalHint = null;
        target.yindaoId = null;
        target.scanBar = null;
        target.toggleFlashlight = null;
        target.btnCloseScan = null;
        target.btnShowScan = null;
        target.flMyContainer = null;
        target.actionBar = null;
        target.customerNameTv = null;
        target.customerAccountTv = null;
        target.customerSelectLl = null;
    }
}
