/*
 * Copies the views of the goods-out list screen into fields of a GoodsoutListActivity and clears
 * them again. bind looks up each view by resource id through the ButterKnife Finder, which knows
 * whether source is an activity or a view. It checks the view against the field's type with
 * castView and stores it on target, and unbind sets the same fields back to null. bind must run
 * after the activity's layout is inflated, and any use of these fields after unbind sees null.
 */
package com.example.torravel.goodsout.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.BillTypeView;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.myview.CustomSelectTextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * T is bounded by GoodsoutListActivity so each assignment compiles against that activity's fields,
 * which therefore cannot be private; a subclass of the activity can be passed as target too.
 */
public class GoodsoutListActivity$$ViewBinder<T extends com.example.torravel.goodsout.order.GoodsoutListActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is independent and runs in order. findRequiredView fails when the id is absent
     * from the inflated layout, and castView fails when the view is not of the field's type, both
     * with an error naming the quoted field. So the first bad id stops binding and leaves the
     * later fields unset. The quoted strings are used only in those messages.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same pattern holds on every line below: the id given to findRequiredView and
        // castView must be the same, and the quoted name must match the field so an error points
        // at the right member. Renaming a field means changing its string here.
        target.backBtn = finder.castView((View) finder.findRequiredView(source, R.id.id_btnback, "field 'backBtn'"),
                R.id.id_btnback, "field 'backBtn'");
        target.addgoodsount = finder.castView((View) finder.findRequiredView(source, R.id.id_addgoodsout, "field 'addgoodsount'"),
                R.id.id_addgoodsout, "field 'addgoodsount'");
        target.actionbartitle = finder.castView((View) finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbartitle'"),
                R.id.actionbar_title, "field 'actionbartitle'");
        target.selectTextTv = finder.castView((View) finder.findRequiredView(source, R.id.select_text_tv, "field 'selectTextTv'"),
                R.id.select_text_tv, "field 'selectTextTv'");
        target.accountTextTv = finder.castView((View) finder.findRequiredView(source, R.id.account_text_tv, "field 'accountTextTv'"),
                R.id.account_text_tv, "field 'accountTextTv'");
        target.accountNumTv = finder.castView((View) finder.findRequiredView(source, R.id.account_num_tv, "field 'accountNumTv'"),
                R.id.account_num_tv, "field 'accountNumTv'");
        target.noDataIv = finder.castView((View) finder.findRequiredView(source, R.id.goodsoutwushuju, "field 'noDataIv'"),
                R.id.goodsoutwushuju, "field 'noDataIv'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.goods_out_rv, "field 'mRecyclerView'"),
                R.id.goods_out_rv, "field 'mRecyclerView'");
        target.ptrFrameLayout = finder.castView((View) finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'"),
                R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
        target.searchBarEt = finder.castView((View) finder.findRequiredView(source, R.id.search_bar_et, "field 'searchBarEt'"),
                R.id.search_bar_et, "field 'searchBarEt'");
        target.mainContentBg = finder.castView((View) finder.findRequiredView(source, R.id.main_content_bg, "field 'mainContentBg'"),
                R.id.main_content_bg, "field 'mainContentBg'");
        target.showRevokedBtn = finder.castView((View) finder.findRequiredView(source, R.id.show_revoked_btn, "field 'showRevokedBtn'"),
                R.id.show_revoked_btn, "field 'showRevokedBtn'");
        target.showRevokedLl = finder.castView((View) finder.findRequiredView(source, R.id.show_revoked_ll, "field 'showRevokedLl'"),
                R.id.show_revoked_ll, "field 'showRevokedLl'");
        target.startTimeEt = finder.castView((View) finder.findRequiredView(source, R.id.start_time_et, "field 'startTimeEt'"),
                R.id.start_time_et, "field 'startTimeEt'");
        target.endTimeEt = finder.castView((View) finder.findRequiredView(source, R.id.end_time_et, "field 'endTimeEt'"),
                R.id.end_time_et, "field 'endTimeEt'");
        target.customerNameTv = finder.castView((View) finder.findRequiredView(source, R.id.customer_name_tv, "field 'customerNameTv'"),
                R.id.customer_name_tv, "field 'customerNameTv'");
        target.customerNameLl = finder.castView((View) finder.findRequiredView(source, R.id.customer_name_ll, "field 'customerNameLl'"),
                R.id.customer_name_ll, "field 'customerNameLl'");
        target.confirmBtn = finder.castView((View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'"),
                R.id.confirm_btn, "field 'confirmBtn'");
        target.selectPopBg = finder.castView((View) finder.findRequiredView(source, R.id.select_pop_bg, "field 'selectPopBg'"),
                R.id.select_pop_bg, "field 'selectPopBg'");
        // Stored straight from findRequiredView with no castView step, so no type check carrying
        // the field name runs for this view.
        target.selectPopEmptyView = finder.findRequiredView(source, R.id.select_pop_empty_view, "field 'selectPopEmptyView'");
        target.clearBtn = finder.castView((View) finder.findRequiredView(source, R.id.clear_btn, "field 'clearBtn'"),
                R.id.clear_btn, "field 'clearBtn'");
        target.orderCreatorLl = finder.castView((View) finder.findRequiredView(source, R.id.order_creator_ll, "field 'orderCreatorLl'"),
                R.id.order_creator_ll, "field 'orderCreatorLl'");
        target.orderCreatorNameTv = finder.castView((View) finder.findRequiredView(source, R.id.order_creator_name_tv, "field 'orderCreatorNameTv'"),
                R.id.order_creator_name_tv, "field 'orderCreatorNameTv'");
        target.eyeIv = finder.castView((View) finder.findRequiredView(source, R.id.eye_iv, "field 'eyeIv'"),
                R.id.eye_iv, "field 'eyeIv'");
        // The three type views are looked up like the rest; a layout lacking any of them stops
        // binding at that line.
        target.onCreditTypeTv = finder.castView((View) finder.findRequiredView(source, R.id.on_credit_type_tv, "field 'onCreditTypeTv'"),
                R.id.on_credit_type_tv, "field 'onCreditTypeTv'");
        target.scanTypeTv = finder.castView((View) finder.findRequiredView(source, R.id.scan_type_tv, "field 'scanTypeTv'"),
                R.id.scan_type_tv, "field 'scanTypeTv'");
        target.cashTypeTv = finder.castView((View) finder.findRequiredView(source, R.id.cash_type_tv, "field 'cashTypeTv'"),
                R.id.cash_type_tv, "field 'cashTypeTv'");
    }

    /**
     * Must clear exactly the fields set in bind. A field bound above but left out here keeps its
     * view, and through it the view tree, referenced from the activity after unbinding. Code that
     * runs after unbind must treat all these fields as null.
     */
    @Override
    public void unbind(T target) {
        target.backBtn = null;
        target.addgoodsount = null;
        target.actionbartitle = null;
        target.selectTextTv = null;
        target.accountTextTv = null;
        target.accountNumTv = null;
        target.noDataIv = null;
        target.mRecyclerView = null;
        target.ptrFrameLayout = null;
        target.searchBarEt = null;
        target.mainContentBg = null;
        target.showRevokedBtn = null;
        target.showRevokedLl = null;
        target.startTimeEt = null;
        target.endTimeEt = null;
        target.customerNameTv = null;
        target.customerNameLl = null;
        target.confirmBtn = null;
        target.selectPopBg = null;
        target.selectPopEmptyView = null;
        target.clearBtn = null;
        target.orderCreatorLl = null;
        target.orderCreatorNameTv = null;
        target.eyeIv = null;
        target.onCreditTypeTv = null;
        target.scanTypeTv = null;
        target.cashTypeTv = null;
    }
}
