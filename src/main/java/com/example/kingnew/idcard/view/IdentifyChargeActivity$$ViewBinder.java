/*
 * Looks up each of the fourteen views of an IdentifyChargeActivity by resource id through a
 * ButterKnife Finder and stores each view in the matching activity field, then sets those same
 * fields back to null on unbind. The activity must not touch any of these fields before bind has
 * run or after unbind has run.
 */
package com.example.kingnew.idcard.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class IdentifyChargeActivity$$ViewBinder<T extends com.example.kingnew.idcard.view.IdentifyChargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // findRequiredView fails, naming the quoted field, when the id is absent from the source,
        // and castView checks the view against the field's type. A layout change that drops or
        // retypes any of these ids therefore breaks binding when the screen starts.
        target.idBtnback = (Button) finder.castView(finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'"), R.id.id_btnback, "field 'idBtnback'");
        target.chargeBtn = (Button) finder.castView(finder.findRequiredView(source, R.id.charge_btn, "field 'chargeBtn'"), R.id.charge_btn, "field 'chargeBtn'");
        target.tvHistory = (Button) finder.castView(finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'"), R.id.tv_history, "field 'tvHistory'");
        target.lqCb = (ImageView) finder.castView(finder.findRequiredView(source, R.id.lq_cb, "field 'lqCb'"), R.id.lq_cb, "field 'lqCb'");
        target.wxCb = (ImageView) finder.castView(finder.findRequiredView(source, R.id.wx_cb, "field 'wxCb'"), R.id.wx_cb, "field 'wxCb'");
        target.lqLl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.lq_ll, "field 'lqLl'"), R.id.lq_ll, "field 'lqLl'");
        target.wxLl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.wx_ll, "field 'wxLl'"), R.id.wx_ll, "field 'wxLl'");
        target.tv_release = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_release, "field 'tv_release'"), R.id.tv_release, "field 'tv_release'");
        target.tv_reduce = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_reduce, "field 'tv_reduce'"), R.id.tv_reduce, "field 'tv_reduce'");
        target.tv_cishu = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_cishu, "field 'tv_cishu'"), R.id.tv_cishu, "field 'tv_cishu'");
        target.tv_xiaoji = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_xiaoji, "field 'tv_xiaoji'"), R.id.tv_xiaoji, "field 'tv_xiaoji'");
        target.vipcishu = (TextView) finder.castView(finder.findRequiredView(source, R.id.vipcishu, "field 'vipcishu'"), R.id.vipcishu, "field 'vipcishu'");
        target.lishijilu = (TextView) finder.castView(finder.findRequiredView(source, R.id.lishijilu, "field 'lishijilu'"), R.id.lishijilu, "field 'lishijilu'");
        target.lqAmountTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.lq_amount_tv, "field 'lqAmountTv'"), R.id.lq_amount_tv, "field 'lqAmountTv'");
    }

    @Override
    public void unbind(T target) {
        // Clears every reference that bind set, so the activity stops holding its views. Any field
        // added to bind needs a matching null here.
        target.idBtnback = null;
        target.chargeBtn = null;
        target.tvHistory = null;
        target.lqCb = null;
        target.wxCb = null;
        target.lqLl = null;
        target.wxLl = null;
        target.tv_release = null;
        target.tv_reduce = null;
        target.tv_cishu = null;
        target.tv_xiaoji = null;
        target.vipcishu = null;
        target.lishijilu = null;
        target.lqAmountTv = null;
    }
}
