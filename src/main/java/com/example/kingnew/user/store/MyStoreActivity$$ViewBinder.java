/*
 * bind finds each of the seven views through the finder by its layout id and casts it to the type
 * of the matching MyStoreActivity field. The string passed with each id names that field for the
 * error that a missing required view raises. unbind sets the same seven fields back to null.
 */
package com.example.kingnew.user.store;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

/**
 * Connects MyStoreActivity's view fields to layout ids. The fields are assigned directly, so
 * they must not be private.
 */
public class MyStoreActivity$$ViewBinder<T extends MyStoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Views are looked up in this order. If a view is missing, binding stops at that line and
        // leaves the later fields unassigned.
        target.mMyShopList = finder.castView((View) finder.findRequiredView(source, R.id.recycler_my_shop, "field 'mMyShopList'"), R.id.recycler_my_shop, "field 'mMyShopList'");
        target.noDataIv = finder.castView((View) finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'"), R.id.no_data_iv, "field 'noDataIv'");
        target.backBtn = finder.castView((View) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");
        target.titleName = finder.castView((View) finder.findRequiredView(source, R.id.actionbar_title, "field 'titleName'"), R.id.actionbar_title, "field 'titleName'");
        target.addBtn = finder.castView((View) finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'"), R.id.add_btn, "field 'addBtn'");
        target.nextStepBtn = finder.castView((View) finder.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn'"), R.id.next_step_btn, "field 'nextStepBtn'");
        target.actionBarLl = finder.castView((View) finder.findRequiredView(source, R.id.action_bar_ll, "field 'actionBarLl'"), R.id.action_bar_ll, "field 'actionBarLl'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views. Any code that reads
        // them after unbind sees null.
        target.mMyShopList = null;
        target.noDataIv = null;
        target.backBtn = null;
        target.titleName = null;
        target.addBtn = null;
        target.nextStepBtn = null;
        target.actionBarLl = null;
    }
}
