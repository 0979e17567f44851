/*
 * Binds the coin purse screen's views into fields of CoinPurseActivity for ButterKnife, and clears
 * them again. bind looks up each view by resource id in the given source and casts it to the
 * field's type. unbind sets the same fifteen fields back to null.
 */
package com.example.torravel.financial.coinpurse;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.example.torravel.myview.ScrollViewWithRecycler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * The type parameter lets this binder serve CoinPurseActivity and its subclasses. The bound fields
 * must be visible to this class, since they are assigned directly.
 */
public class CoinPurseActivity$$ViewBinder<T extends CoinPurseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
         // findRequiredView fails with an error naming the field when the id is missing from the
         // layout. castView fails when the view is not of the field's type.
         target.idBtnback = (Button) finder.castView((View) finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'"), R.id.id_btnback, "field 'idBtnback'");
         target.btnGotoDaily = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_goto_daily, "field 'btnGotoDaily'"), R.id.btn_goto_daily, "field 'btnGotoDaily'");
         // The RecyclerView is bound as a plain field; its adapter and layout manager are left to
         // the activity.
         target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.m_RecyclerView, "field 'mRecyclerView'"), R.id.m_RecyclerView, "field 'mRecyclerView'");
         target.noDataIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'"), R.id.no_data_iv, "field 'noDataIv'");
         // The cast target is the app's own ScrollViewWithRecycler, so the layout must use that
         // class for this id.
         target.scrollViewWithRecyler = (ScrollViewWithRecycler) finder.castView((View) finder.findRequiredView(source, R.id.scroll_view_with_recyler, "field 'scrollViewWithRecyler'"), R.id.scroll_view_with_recyler, "field 'scrollViewWithRecyler'");
         target.myCoinsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_coins_tv, "field 'myCoinsTv'"), R.id.my_coins_tv, "field 'myCoinsTv'");
         target.accumulativeWithdrawalTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.accumulative_withdrawal_tv, "field 'accumulativeWithdrawalTv'"), R.id.accumulative_withdrawal_tv, "field 'accumulativeWithdrawalTv'");
         target.withdrawalBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.withdrawal_btn, "field 'withdrawalBtn'"), R.id.withdrawal_btn, "field 'withdrawalBtn'");
         // PtrFrameLayout comes from the cube views pull-to-refresh library, so the layout must
         // declare that class under this id.
         target.ptrFrameLayout = (PtrFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'"), R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
         // The RadioGroup and both of its RadioButtons are bound separately, so the activity can
         // reach the group and each button.
         target.titleRg = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.title_rg, "field 'titleRg'"), R.id.title_rg, "field 'titleRg'");
         target.titleLeftRadio = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.title_left_radio, "field 'titleLeftRadio'"), R.id.title_left_radio, "field 'titleLeftRadio'");
         target.titleRightRadio = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.title_right_radio, "field 'titleRightRadio'"), R.id.title_right_radio, "field 'titleRightRadio'");
         // Two ImageViews are bound under separate ids, so each can be changed on its own.
         target.profitLeftIc = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.profit_left_ic, "field 'profitLeftIc'"), R.id.profit_left_ic, "field 'profitLeftIc'");
         target.profitRightIc = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.profit_right_ic, "field 'profitRightIc'"), R.id.profit_right_ic, "field 'profitRightIc'");
         target.withdrawalTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.withdrawal_tv, "field 'withdrawalTv'"), R.id.withdrawal_tv, "field 'withdrawalTv'");
    }

    /**
     * Drops the view references so the target no longer holds them after its views are gone. A
     * field added to bind must also be cleared here.
     */
    @Override
    public void unbind(T target) {
         // Fields are cleared in the same order as they are bound, which makes it easy to check
         // that the two lists match.
         target.idBtnback = null;
         target.btnGotoDaily = null;
         target.mRecyclerView = null;
         target.noDataIv = null;
         target.scrollViewWithRecyler = null;
         target.myCoinsTv = null;
         target.accumulativeWithdrawalTv = null;
         target.withdrawalBtn = null;
         target.ptrFrameLayout = null;
         target.titleRg = null;
         target.titleLeftRadio = null;
         target.titleRightRadio = null;
         target.profitLeftIc = null;
         target.profitRightIc = null;
         target.withdrawalTv = null;
    }
}
