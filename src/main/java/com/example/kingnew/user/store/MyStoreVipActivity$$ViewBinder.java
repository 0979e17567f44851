/*
 * Fills the 29 view fields of MyStoreVipActivity from its layout in bind and sets the same 29
 * fields back to null in unbind. Each line looks up a required id in the source, casts the view to
 * the type of the matching field and stores it. A missing id stops binding with an error naming
 * that field, and a view of the wrong type fails with a cast error. The activity can use none of
 * these fields before bind has run, and after unbind they are null again.
 */
package com.example.kingnew.user.store;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

/**
 * T may be the activity or any subclass of it. The fields are assigned directly from this class,
 * so they cannot be private.
 */
public class MyStoreVipActivity$$ViewBinder<T extends MyStoreVipActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run in the order written, so if one fails, the fields above it are already set and
     * those below keep their old values.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The id and the field name in each line must match each other and the description string,
        // which only feeds the error text. A wrong id that still fits the field's type binds a
        // different view without any error.
        target.btnback = finder.castView((View) finder.findRequiredView(source, R.id.id_btnback, "field 'btnback'"), R.id.id_btnback, "field 'btnback'");
        target.vipcart0 = finder.castView((View) finder.findRequiredView(source, R.id.vipcart0, "field 'vipcart0'"), R.id.vipcart0, "field 'vipcart0'");
        target.vipname = finder.castView((View) finder.findRequiredView(source, R.id.vipname, "field 'vipname'"), R.id.vipname, "field 'vipname'");
        target.validtime = finder.castView((View) finder.findRequiredView(source, R.id.validtime, "field 'validtime'"), R.id.validtime, "field 'validtime'");
        target.vipcart1 = finder.castView((View) finder.findRequiredView(source, R.id.vipcart1, "field 'vipcart1'"), R.id.vipcart1, "field 'vipcart1'");
        target.vipcart2 = finder.castView((View) finder.findRequiredView(source, R.id.vipcart2, "field 'vipcart2'"), R.id.vipcart2, "field 'vipcart2'");
        target.gonewvipbtn = finder.castView((View) finder.findRequiredView(source, R.id.gonewvipbtn, "field 'gonewvipbtn'"), R.id.gonewvipbtn, "field 'gonewvipbtn'");
        target.ivActivityBanner = finder.castView((View) finder.findRequiredView(source, R.id.iv_activity_banner, "field 'ivActivityBanner'"), R.id.iv_activity_banner, "field 'ivActivityBanner'");
        target.vipStateTv = finder.castView((View) finder.findRequiredView(source, R.id.vip_state_tv, "field 'vipStateTv'"), R.id.vip_state_tv, "field 'vipStateTv'");
        target.renewalFiveyearBtn = finder.castView((View) finder.findRequiredView(source, R.id.renewal_fiveyear_btn, "field 'renewalFiveyearBtn'"), R.id.renewal_fiveyear_btn, "field 'renewalFiveyearBtn'");
        target.renewalThreeyearBtn = finder.castView((View) finder.findRequiredView(source, R.id.renewal_threeyear_btn, "field 'renewalThreeyearBtn'"), R.id.renewal_threeyear_btn, "field 'renewalThreeyearBtn'");
        target.renewalOneyearBtn = finder.castView((View) finder.findRequiredView(source, R.id.renewal_oneyear_btn, "field 'renewalOneyearBtn'"), R.id.renewal_oneyear_btn, "field 'renewalOneyearBtn'");
        target.renewalHalfyearBtn = finder.castView((View) finder.findRequiredView(source, R.id.renewal_halfyear_btn, "field 'renewalHalfyearBtn'"), R.id.renewal_halfyear_btn, "field 'renewalHalfyearBtn'");
        target.renewalLl = finder.castView((View) finder.findRequiredView(source, R.id.renewal_ll, "field 'renewalLl'"), R.id.renewal_ll, "field 'renewalLl'");
        target.vipUpLl = finder.castView((View) finder.findRequiredView(source, R.id.vip_up_ll, "field 'vipUpLl'"), R.id.vip_up_ll, "field 'vipUpLl'");
        target.vipsm = finder.castView((View) finder.findRequiredView(source, R.id.vipsm, "field 'vipsm'"), R.id.vipsm, "field 'vipsm'");
        target.typeRv = finder.castView((View) finder.findRequiredView(source, R.id.type_rv, "field 'typeRv'"), R.id.type_rv, "field 'typeRv'");
        target.renewalLifelongBtn = finder.castView((View) finder.findRequiredView(source, R.id.renewal_lifelong_btn, "field 'renewalLifelongBtn'"), R.id.renewal_lifelong_btn, "field 'renewalLifelongBtn'");
        target.vipname2 = finder.castView((View) finder.findRequiredView(source, R.id.vipname2, "field 'vipname2'"), R.id.vipname2, "field 'vipname2'");
        target.newBtn = finder.castView((View) finder.findRequiredView(source, R.id.new_btn, "field 'newBtn'"), R.id.new_btn, "field 'newBtn'");
        target.vipHintTv = finder.castView((View) finder.findRequiredView(source, R.id.vip_hint_tv, "field 'vipHintTv'"), R.id.vip_hint_tv, "field 'vipHintTv'");
        target.chargeTypeRv = finder.castView((View) finder.findRequiredView(source, R.id.charge_type_rv, "field 'chargeTypeRv'"), R.id.charge_type_rv, "field 'chargeTypeRv'");
        target.wxCb = finder.castView((View) finder.findRequiredView(source, R.id.wx_cb, "field 'wxCb'"), R.id.wx_cb, "field 'wxCb'");
        target.wxLl = finder.castView((View) finder.findRequiredView(source, R.id.wx_ll, "field 'wxLl'"), R.id.wx_ll, "field 'wxLl'");
        target.lqAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.lq_amount_tv, "field 'lqAmountTv'"), R.id.lq_amount_tv, "field 'lqAmountTv'");
        target.lqCb = finder.castView((View) finder.findRequiredView(source, R.id.lq_cb, "field 'lqCb'"), R.id.lq_cb, "field 'lqCb'");
        target.lqLl = finder.castView((View) finder.findRequiredView(source, R.id.lq_ll, "field 'lqLl'"), R.id.lq_ll, "field 'lqLl'");
        target.chargeTv = finder.castView((View) finder.findRequiredView(source, R.id.charge_tv, "field 'chargeTv'"), R.id.charge_tv, "field 'chargeTv'");
        target.vipRenewLl = finder.castView((View) finder.findRequiredView(source, R.id.vip_renew_ll, "field 'vipRenewLl'"), R.id.vip_renew_ll, "field 'vipRenewLl'");
    }

    /**
     * Must list every field that bind sets; a field left out here keeps its view reference after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.btnback = null;
        target.vipcart0 = null;
        target.vipname = null;
        target.validtime = null;
        target.vipcart1 = null;
        target.vipcart2 = null;
        target.gonewvipbtn = null;
        target.ivActivityBanner = null;
        target.vipStateTv = null;
        target.renewalFiveyearBtn = null;
        target.renewalThreeyearBtn = null;
        target.renewalOneyearBtn = null;
        target.renewalHalfyearBtn = null;
        target.renewalLl = null;
        target.vipUpLl = null;
        target.vipsm = null;
        target.typeRv = null;
        target.renewalLifelongBtn = null;
        target.vipname2 = null;
        target.newBtn = null;
        target.vipHintTv = null;
        target.chargeTypeRv = null;
        target.wxCb = null;
        target.wxLl = null;
        target.lqAmountTv = null;
        target.lqCb = null;
        target.lqLl = null;
        target.chargeTv = null;
        target.vipRenewLl = null;
    }
}
