/*
 * Looks up each view of a store list row by resource id and stores it in the matching field of
 * MyStoreListAdapter.MyViewHolder, then sets those fields back to null on unbind. bind must run
 * before any holder field is read. After unbind, every field that bind filled is null again, so
 * the holder stops referencing the row's views.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * The bound T lets one binder serve MyViewHolder and any subclass. It writes the fields directly,
 * which works because they are package-private and this class sits in the same package.
 */
public class MyStoreListAdapter$MyViewHolder$$ViewBinder<T extends MyStoreListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair finds a view under source and casts it to the field's declared type.
        // findRequiredView fails, naming the quoted field, when the id is absent, so binding stops
        // at the first missing view.
        view = finder.findRequiredView(source, R.id.item_title, "field 'mStoreName'");
        target.mStoreName = finder.castView(view, R.id.item_title, "field 'mStoreName'");
        view = finder.findRequiredView(source, R.id.item_subtitle, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.item_subtitle, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.item_subsubtitle, "field 'mContactInfo'");
        target.mContactInfo = finder.castView(view, R.id.item_subsubtitle, "field 'mContactInfo'");
        view = finder.findRequiredView(source, R.id.date_tv, "field 'mDateTv'");
        target.mDateTv = finder.castView(view, R.id.date_tv, "field 'mDateTv'");
        view = finder.findRequiredView(source, R.id.is_selected, "field 'mIsSelcted'");
        target.mIsSelcted = finder.castView(view, R.id.is_selected, "field 'mIsSelcted'");
        view = finder.findRequiredView(source, R.id.select_store_ll, "field 'mSelectStoreLL'");
        target.mSelectStoreLL = finder.castView(view, R.id.select_store_ll, "field 'mSelectStoreLL'");
        // The divider fields are typed as plain View, so here and for both vertical lines the
        // found view is assigned with no cast.
        view = finder.findRequiredView(source, R.id.divider_bottom, "field 'mBottomDivider'");
        target.mBottomDivider = view;
        view = finder.findRequiredView(source, R.id.hq_setting_btn, "field 'hqSettingBtn'");
        target.hqSettingBtn = finder.castView(view, R.id.hq_setting_btn, "field 'hqSettingBtn'");
        view = finder.findRequiredView(source, R.id.divide_line_vertical, "field 'divideLineVertical'");
        target.divideLineVertical = view;
        view = finder.findRequiredView(source, R.id.enable_btn, "field 'enableBtn'");
        target.enableBtn = finder.castView(view, R.id.enable_btn, "field 'enableBtn'");
        view = finder.findRequiredView(source, R.id.divide_line_vertical2, "field 'divideLineVertical2'");
        target.divideLineVertical2 = view;
        view = finder.findRequiredView(source, R.id.edit_btn, "field 'mEditBtn'");
        target.mEditBtn = finder.castView(view, R.id.edit_btn, "field 'mEditBtn'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same twelve fields that bind assigned; a later bind call fills them again.
        target.mStoreName = null;
        target.mAddress = null;
        target.mContactInfo = null;
        target.mDateTv = null;
        target.mIsSelcted = null;
        target.mSelectStoreLL = null;
        target.mBottomDivider = null;
        target.hqSettingBtn = null;
        target.divideLineVertical = null;
        target.enableBtn = null;
        target.divideLineVertical2 = null;
        target.mEditBtn = null;
    }
}
