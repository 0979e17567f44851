/*
 * Copies views from the inflated crop selection layout into the activity's bound fields, and
 * clears them again. ButterKnife.bind(this) in the activity's onCreate reaches bind, after
 * setContentView, so every id can be looked up. Each lookup is required: if the layout lacks one
 * of these ids, binding fails rather than leaving a field null. unbind sets the same thirteen
 * fields back to null so the views are no longer held through the activity.
 */
package com.example.torravel.basis.customer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.myview.RecycleCategoryTitleView;

import zn.view.FlowLayout;

public class CropSelectActivity$$ViewBinder<T extends CropSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each required field uses the same pattern: find the view by id, then cast it to the
        // field's declared type. The string names the field, so an error for a missing or mistyped
        // view points at the right member.
        target.listRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_rv, "field 'listRv'"), R.id.list_rv, "field 'listRv'");
        target.noDataIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'"), R.id.no_data_iv, "field 'noDataIv'");
        target.searchBarLl = (CustomSearchEditTextNew) finder.castView((View) finder.findRequiredView(source, R.id.search_bar_ll, "field 'searchBarLl'"), R.id.search_bar_ll, "field 'searchBarLl'");
        target.fragmentContainer = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'"), R.id.fragment_container, "field 'fragmentContainer'");
        target.mainContentBg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_content_bg, "field 'mainContentBg'"), R.id.main_content_bg, "field 'mainContentBg'");
        target.comCropTv = (RecycleCategoryTitleView) finder.castView((View) finder.findRequiredView(source, R.id.com_crop_tv, "field 'comCropTv'"), R.id.com_crop_tv, "field 'comCropTv'");
        target.comCropFl = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.com_crop_fl, "field 'comCropFl'"), R.id.com_crop_fl, "field 'comCropFl'");
        target.fromFormTv = (RecycleCategoryTitleView) finder.castView((View) finder.findRequiredView(source, R.id.from_form_tv, "field 'fromFormTv'"), R.id.from_form_tv, "field 'fromFormTv'");
        target.subListRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.sub_list_rv, "field 'subListRv'"), R.id.sub_list_rv, "field 'subListRv'");
        target.searchCropFl = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_crop_fl, "field 'searchCropFl'"), R.id.search_crop_fl, "field 'searchCropFl'");
        target.searchFl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_fl, "field 'searchFl'"), R.id.search_fl, "field 'searchFl'");
        // These two fields are plain View, so they need no cast step, only the required lookup.
        target.hasComCropView = (View) finder.findRequiredView(source, R.id.has_com_crop_view, "field 'hasComCropView'");
        target.noComCropView = (View) finder.findRequiredView(source, R.id.no_com_crop_view, "field 'noComCropView'");
    }

    /**
     * Clears the same thirteen fields that bind sets; a field added to bind must be added here
     * too.
     */
    @Override
    public void unbind(T target) {
        target.listRv = null;
        target.noDataIv = null;
        target.searchBarLl = null;
        target.fragmentContainer = null;
        target.mainContentBg = null;
        target.comCropTv = null;
        target.comCropFl = null;
        target.fromFormTv = null;
        target.subListRv = null;
        target.searchCropFl = null;
        target.searchFl = null;
        target.hasComCropView = null;
        target.noComCropView = null;
    }
}
