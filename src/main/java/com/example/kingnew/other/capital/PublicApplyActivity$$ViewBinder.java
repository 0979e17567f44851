/*
 * Binds a screen's back button, title, two title radio buttons with their group, and a ViewPager
 * to the activity's fields by resource id. unbind nulls those same fields again. No listeners are
 * attached here.
 */
package com.example.kingnew.other.capital;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class PublicApplyActivity$$ViewBinder<T extends PublicApplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails if the id is missing from the layout. castView fails if the view does
        // not match the field's type.
        view = (View) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");

        view = (View) finder.findRequiredView(source, R.id.title_left_radio, "field 'titleLeftRadio'");
        target.titleLeftRadio = finder.castView(view, R.id.title_left_radio, "field 'titleLeftRadio'");

        view = (View) finder.findRequiredView(source, R.id.title_right_radio, "field 'titleRightRadio'");
        target.titleRightRadio = finder.castView(view, R.id.title_right_radio, "field 'titleRightRadio'");

        view = (View) finder.findRequiredView(source, R.id.title_rg, "field 'titleRg'");
        target.titleRg = finder.castView(view, R.id.title_rg, "field 'titleRg'");

        // The field is mViewPager while the id is viewpager; the description uses the field name,
        // so errors point to the field.
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");

        view = (View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");

    }

    /**
     * After this, the six fields are null, so the activity must not touch them until bind runs
     * again.
     */
    @Override
    public void unbind(T target) {
        target.backBtn = null;
        target.titleLeftRadio = null;
        target.titleRightRadio = null;
        target.titleRg = null;
        target.mViewPager = null;
        target.titleName = null;

    }
}
