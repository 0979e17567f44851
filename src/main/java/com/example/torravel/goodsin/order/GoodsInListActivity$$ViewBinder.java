/*
 * Wires the views of a list screen into fields of a GoodsInListActivity, or of any subclass,
 * through the Butter Knife ViewBinder contract. bind looks up each layout id in the given source,
 * casts the result to the type of the matching field and stores it on the target; unbind later
 * clears the same 21 fields back to null. The two methods keep no state of their own, since the
 * only shared state is the target's fields, so bind must run after the layout exists and before
 * any field is read, and unbind after the last use. The fields are written from this separate
 * class, so the activity cannot declare them private.
 */
package com.example.torravel.goodsin.order;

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
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.myview.CustomSelectTextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Butter Knife 视图绑定类(view的id)
 */
public class GoodsInListActivity$$ViewBinder<T extends GoodsInListActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every field goes through the same two steps: findRequiredView asks the finder to locate the
     * view with that id inside source and throws if it is absent, then castView converts it to the
     * field's declared type and throws if the view has another type, with the quoted field name
     * given in the error text. selectPopEmptyView is the one field taken as a plain View, so it
     * skips the cast. The assignments run in order, so if the 12th lookup, end_time_et, throws,
     * the first eleven fields are already set while endTimeEt and the nine after it keep their
     * previous values.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //返回
        target.backBtn = finder.castView((View) finder.findRequiredView(source, R.id.id_btnback, "field 'backBtn'"), R.id.id_btnback, "field 'backBtn'");
        //新建采购订单
        target.addGoodsIn = finder.castView((View) finder.findRequiredView(source, R.id.add_goods_in, "field 'addGoodsIn'"), R.id.add_goods_in, "field 'addGoodsIn'");
        //标题栏
        target.actionbartitle = finder.castView((View) finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbartitle'"), R.id.actionbar_title, "field 'actionbartitle'");
        //无数据图片
        target.noDataIv = finder.castView((View) finder.findRequiredView(source, R.id.goods_in_wushuju, "field 'noDataIv'"), R.id.goods_in_wushuju, "field 'noDataIv'");
        //采购订单列表
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.goods_in_rv, "field 'mRecyclerView'"), R.id.goods_in_rv, "field 'mRecyclerView'");
        //下拉刷新控件
        target.ptrFrameLayout = finder.castView((View) finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'"), R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
        //搜索框
        target.searchBarEt = finder.castView((View) finder.findRequiredView(source, R.id.search_bar_et, "field 'searchBarEt'"), R.id.search_bar_et, "field 'searchBarEt'");
        //主内容区
        target.mainContentBg = finder.castView((View) finder.findRequiredView(source, R.id.main_content_bg, "field 'mainContentBg'"), R.id.main_content_bg, "field 'mainContentBg'");
        //显示作废订单
        target.showRevokedBtn = finder.castView((View) finder.findRequiredView(source, R.id.show_revoked_btn, "field 'showRevokedBtn'"), R.id.show_revoked_btn, "field 'showRevokedBtn'");
        //显示作废布局
        target.showRevokedLl = finder.castView((View) finder.findRequiredView(source, R.id.show_revoked_ll, "field 'showRevokedLl'"), R.id.show_revoked_ll, "field 'showRevokedLl'");
        //开始时间
        target.startTimeEt = finder.castView((View) finder.findRequiredView(source, R.id.start_time_et, "field 'startTimeEt'"), R.id.start_time_et, "field 'startTimeEt'");
        //结束时间
        target.endTimeEt = finder.castView((View) finder.findRequiredView(source, R.id.end_time_et, "field 'endTimeEt'"), R.id.end_time_et, "field 'endTimeEt'");
        //供应商
        target.supplierNameTv = finder.castView((View) finder.findRequiredView(source, R.id.supplier_name_tv, "field 'supplierNameTv'"), R.id.supplier_name_tv, "field 'supplierNameTv'");
        //供应商布局
        target.supplierNameLl = finder.castView((View) finder.findRequiredView(source, R.id.supplier_name_ll, "field 'supplierNameLl'"), R.id.supplier_name_ll, "field 'supplierNameLl'");
        //确定
        target.confirmBtn = finder.castView((View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'"), R.id.confirm_btn, "field 'confirmBtn'");
        //popup布局
        target.selectPopBg = finder.castView((View) finder.findRequiredView(source, R.id.select_pop_bg, "field 'selectPopBg'"), R.id.select_pop_bg, "field 'selectPopBg'");
        //选择框空白区域
        target.selectPopEmptyView = (View) finder.findRequiredView(source, R.id.select_pop_empty_view, "field 'selectPopEmptyView'");
        //清空
        target.clearBtn = finder.castView((View) finder.findRequiredView(source, R.id.clear_btn, "field 'clearBtn'"), R.id.clear_btn, "field 'clearBtn'");
        //筛选条件文字
        target.selectTextTv = finder.castView((View) finder.findRequiredView(source, R.id.select_text_tv, "field 'selectTextTv'"), R.id.select_text_tv, "field 'selectTextTv'");
        //金额文字
        target.accountTextTv = finder.castView((View) finder.findRequiredView(source, R.id.account_text_tv, "field 'accountTextTv'"), R.id.account_text_tv, "field 'accountTextTv'");
        //金额
        target.accountNumTv = finder.castView((View) finder.findRequiredView(source, R.id.account_num_tv, "field 'accountNumTv'"), R.id.account_num_tv, "field 'accountNumTv'");

    }

    /**
     * Sets every field that bind filled back to null, one for one with the same 21 fields, so the
     * activity stops holding references to the view tree. Nothing here touches the views
     * themselves or checks whether bind ran first; on an unbound target it just writes null over
     * null. Each assignment is independent, so their order does not matter, but any code that
     * reads these fields after this call must expect null.
     */
    @Override
    public void unbind(T target) {
        //返回
        target.backBtn = null;
        //新建采购订单
        target.addGoodsIn = null;
        //标题栏
        target.actionbartitle = null;
        //无数据图片
        target.noDataIv = null;
        //采购订单列表
        target.mRecyclerView = null;
        //下拉刷新控件
        target.ptrFrameLayout = null;
        //搜索框
        target.searchBarEt = null;
        //主内容区
        target.mainContentBg = null;
        //显示作废订单
        target.showRevokedBtn = null;
        //显示作废布局
        target.showRevokedLl = null;
        //开始时间
        target.startTimeEt = null;
        //结束时间
        target.endTimeEt = null;
        //供应商
        target.supplierNameTv = null;
        //供应商布局
        target.supplierNameLl = null;
        //确定
        target.confirmBtn = null;
        //popup布局
        target.selectPopBg = null;
        //选择框空白区域
        target.selectPopEmptyView = null;
        //清空
        target.clearBtn = null;
        //筛选文字
        target.selectTextTv = null;
        //金额文字
        target.accountTextTv = null;
        //金额
        target.accountNumTv = null;
    }
}
