/*
 * Connects IdentifyChargeSucceedActivity's three view fields to their layout views by id, requires
 * each view to exist and casts it to the field's type. unbind nulls the same three fields, so none
 * of them can be used after it.
 */
package com.example.kingnew.idcard.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class IdentifyChargeSucceedActivity$$ViewBinder<T extends IdentifyChargeSucceedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.cishu = finder.castView((View) finder.findRequiredView(source, R.id.cishu, "field 'cishu'"), R.id.cishu, "field 'cishu'");
        target.xiaoji = finder.castView((View) finder.findRequiredView(source, R.id.xiaoji, "field 'xiaoji'"), R.id.xiaoji, "field 'xiaoji'");
        target.finish = finder.castView((View) finder.findRequiredView(source, R.id.finish, "field 'finish'"), R.id.finish, "field 'finish'");
    }

    @Override
    public void unbind(T target) {
        target.cishu = null;
        target.xiaoji = null;
        target.finish = null;
    }
}
