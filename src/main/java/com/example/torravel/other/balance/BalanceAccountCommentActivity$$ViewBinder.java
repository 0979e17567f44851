/*
 * Binds the comment screen's cancel icon, confirm icon and text field from the layout by id in
 * bind, and sets the same three fields back to null in unbind.
 */
package com.example.torravel.other.balance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class BalanceAccountCommentActivity$$ViewBinder<T extends BalanceAccountCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
         // findRequiredView fails with the quoted field name if the id is absent, and castView
         // then casts the found view to the field's declared type.
         target.icCancel = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ic_cancel, "field 'icCancel'"), R.id.ic_cancel, "field 'icCancel'");
         target.icConfirm = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ic_confirm, "field 'icConfirm'"), R.id.ic_confirm, "field 'icConfirm'");
         target.etComment = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_comment, "field 'etComment'"), R.id.et_comment, "field 'etComment'");
    }

    @Override
    public void unbind(T target) {
         // After unbinding, the activity no longer holds references to these views.
         target.icCancel = null;
         target.icConfirm = null;
         target.etComment = null;
    }
}
