/*
 * Fills the @Bind fields of ScanGetPacketActivity from the views reached through source and clears
 * them again in unbind. Each field goes through findRequiredView, which fails when the id is
 * missing, then castView, which fails when the view is not of the field's type. The quoted field
 * name is used in those error messages. bind and unbind touch the same twelve fields, so a field
 * added to one method must be added to the other too.
 */
package com.example.kingnew.redpacket;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class ScanGetPacketActivity$$ViewBinder<T extends ScanGetPacketActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        // castView infers its result type from the assigned field. This lets containerFl receive a
        // FrameLayout and logoLine1Ll a ConstraintLayout without explicit casts.
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        view = finder.findRequiredView(source, R.id.rule_tv, "field 'ruleTv'");
        target.ruleTv = finder.castView(view, R.id.rule_tv, "field 'ruleTv'");
        view = finder.findRequiredView(source, R.id.container_fl, "field 'containerFl'");
        target.containerFl = finder.castView(view, R.id.container_fl, "field 'containerFl'");
        view = finder.findRequiredView(source, R.id.flash_light_iv, "field 'flashLightIv'");
        target.flashLightIv = finder.castView(view, R.id.flash_light_iv, "field 'flashLightIv'");
        view = finder.findRequiredView(source, R.id.line1_left_iv, "field 'line1LeftIv'");
        target.line1LeftIv = finder.castView(view, R.id.line1_left_iv, "field 'line1LeftIv'");
        view = finder.findRequiredView(source, R.id.line1_mid_iv, "field 'line1MidIv'");
        target.line1MidIv = finder.castView(view, R.id.line1_mid_iv, "field 'line1MidIv'");
        view = finder.findRequiredView(source, R.id.line1_right_iv, "field 'line1RightIv'");
        target.line1RightIv = finder.castView(view, R.id.line1_right_iv, "field 'line1RightIv'");
        view = finder.findRequiredView(source, R.id.line2_left_iv, "field 'line2LeftIv'");
        target.line2LeftIv = finder.castView(view, R.id.line2_left_iv, "field 'line2LeftIv'");
        view = finder.findRequiredView(source, R.id.line2_mid_iv, "field 'line2MidIv'");
        target.line2MidIv = finder.castView(view, R.id.line2_mid_iv, "field 'line2MidIv'");
        view = finder.findRequiredView(source, R.id.line2_right_iv, "field 'line2RightIv'");
        target.line2RightIv = finder.castView(view, R.id.line2_right_iv, "field 'line2RightIv'");
        view = finder.findRequiredView(source, R.id.partner_tv, "field 'partnerTv'");
        target.partnerTv = finder.castView(view, R.id.partner_tv, "field 'partnerTv'");
        view = finder.findRequiredView(source, R.id.logo_line1_ll, "field 'logoLine1Ll'");
        target.logoLine1Ll = finder.castView(view, R.id.logo_line1_ll, "field 'logoLine1Ll'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the activity's references to its views; they must not be used
        // after unbinding.
        target.backBtn = null;
        target.ruleTv = null;
        target.containerFl = null;
        target.flashLightIv = null;
        target.line1LeftIv = null;
        target.line1MidIv = null;
        target.line1RightIv = null;
        target.line2LeftIv = null;
        target.line2MidIv = null;
        target.line2RightIv = null;
        target.partnerTv = null;
        target.logoLine1Ll = null;
    }
}
