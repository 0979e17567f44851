/*
 * Copies the six views of an ordinary entry row into BalanceOfPaymentsAdapter.MyViewHolder. These
 * are the icon, three left-hand views filled when isIn is 1, and two right-hand views filled
 * otherwise. ButterKnife.bind in the holder's constructor calls bind, and unbind nulls all six
 * fields.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class BalanceOfPaymentsAdapter$MyViewHolder$$ViewBinder<T extends BalanceOfPaymentsAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The icon must be an ImageView and the other five must be TextViews, or castView fails.
        // findRequiredView fails with the quoted field name if item_balance_of_payments lacks any
        // of these ids.
        view = finder.findRequiredView(source, R.id.item_icon_iv, "field \'itemIconIv\'");
        target.itemIconIv = (ImageView) finder.castView(view, R.id.item_icon_iv, "field \'itemIconIv\'");
        view = finder.findRequiredView(source, R.id.left_content_tv, "field \'leftContentTv\'");
        target.leftContentTv = (TextView) finder.castView(view, R.id.left_content_tv, "field \'leftContentTv\'");
        view = finder.findRequiredView(source, R.id.left_content_tv1, "field \'leftContentTv1\'");
        target.leftContentTv1 = (TextView) finder.castView(view, R.id.left_content_tv1, "field \'leftContentTv1\'");
        view = finder.findRequiredView(source, R.id.left_note_tv, "field \'leftNoteTv\'");
        target.leftNoteTv = (TextView) finder.castView(view, R.id.left_note_tv, "field \'leftNoteTv\'");
        view = finder.findRequiredView(source, R.id.right_content_tv, "field \'rightContentTv\'");
        target.rightContentTv = (TextView) finder.castView(view, R.id.right_content_tv, "field \'rightContentTv\'");
        view = finder.findRequiredView(source, R.id.right_note_tv, "field \'rightNoteTv\'");
        target.rightNoteTv = (TextView) finder.castView(view, R.id.right_note_tv, "field \'rightNoteTv\'");
    }

    /**
     * After this the holder holds no view references, so any later use of these fields throws a
     * NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.itemIconIv = null;
        target.leftContentTv = null;
        target.leftContentTv1 = null;
        target.leftNoteTv = null;
        target.rightContentTv = null;
        target.rightNoteTv = null;
    }
}
