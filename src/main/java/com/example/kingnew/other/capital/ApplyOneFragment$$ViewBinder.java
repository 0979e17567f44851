/*
 * Binds two required views of the ApplyOneFragment layout to its storeNameEt and cardFrontTv
 * fields, on top of what the base binder already binds. unbind clears the same two references.
 */
package com.example.kingnew.other.capital;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ApplyOneFragment$$ViewBinder<T extends ApplyOneFragment> extends ApplyBaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Calling super first lets the base binder fill its own fields before these two. If an id
        // is absent from the view tree, findRequiredView fails, and the quoted text names the
        // field.
        super.bind(finder, target, source);
        target.storeNameEt = finder.castView((View) finder.findRequiredView(source, R.id.store_name_et, "field 'storeNameEt'"), R.id.store_name_et, "field 'storeNameEt'");
        target.cardFrontTv = finder.castView((View) finder.findRequiredView(source, R.id.card_front_tv, "field 'cardFrontTv'"), R.id.card_front_tv, "field 'cardFrontTv'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.storeNameEt = null;
        target.cardFrontTv = null;
    }
}
