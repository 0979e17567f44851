/*
 * Copies the two views of an account-type row into BalanceAccountTypeAdapter.MyHolder and releases
 * them again. MyHolder's constructor calls ButterKnife.bind, which reaches bind here, and unbind
 * nulls the same two fields.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class BalanceAccountTypeAdapter$MyHolder$$ViewBinder<T extends BalanceAccountTypeAdapter.MyHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with typeTv in its message when the row has no view with this id,
        // and castView fails if the view is not a TextView.
        view = finder.findRequiredView(source, R.id.balance_account_type_tv, "field \'typeTv\'");
        target.typeTv = (TextView) finder.castView(view, R.id.balance_account_type_tv, "field \'typeTv\'");
        view = finder.findRequiredView(source, R.id.balance_account_type_iv, "field \'typeIv\'");
        target.typeIv = (ImageView) finder.castView(view, R.id.balance_account_type_iv, "field \'typeIv\'");
    }

    @Override
    public void unbind(T target) {
        target.typeTv = null;
        target.typeIv = null;
    }
}
