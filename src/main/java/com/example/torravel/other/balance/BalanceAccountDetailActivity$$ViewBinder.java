/*
 * Binds the detail screen's nine views (back, delete and edit buttons, the category icon, type,
 * amount, note and date texts, and the outer layout) from the layout by id, and nulls all nine in
 * unbind.
 */
package com.example.torravel.other.balance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class BalanceAccountDetailActivity$$ViewBinder<T extends BalanceAccountDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
         // Each line looks up a required view by id and fails with the quoted field name if it is
         // absent, then casts the view to the field's declared type. The field names must match
         // the package-visible fields bound in the activity.
         target.backBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");
         target.accountIcIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.account_ic_iv, "field 'accountIcIv'"), R.id.account_ic_iv, "field 'accountIcIv'");
         target.accountTypeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.account_type_tv, "field 'accountTypeTv'"), R.id.account_type_tv, "field 'accountTypeTv'");
         target.accountMoneyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.account_money_tv, "field 'accountMoneyTv'"), R.id.account_money_tv, "field 'accountMoneyTv'");
         target.noteTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.note_tv, "field 'noteTv'"), R.id.note_tv, "field 'noteTv'");
         target.accountDateTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.account_date_tv, "field 'accountDateTv'"), R.id.account_date_tv, "field 'accountDateTv'");
         target.deleteBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn'"), R.id.delete_btn, "field 'deleteBtn'");
         target.editBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.edit_btn, "field 'editBtn'"), R.id.edit_btn, "field 'editBtn'");
         target.wholeLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.whole_ll, "field 'wholeLl'"), R.id.whole_ll, "field 'wholeLl'");
    }

    @Override
    public void unbind(T target) {
         // Unbind clears every field that bind sets, so no view reference outlives the layout; a
         // field added to bind needs a matching line here.
         target.backBtn = null;
         target.accountIcIv = null;
         target.accountTypeTv = null;
         target.accountMoneyTv = null;
         target.noteTv = null;
         target.accountDateTv = null;
         target.deleteBtn = null;
         target.editBtn = null;
         target.wholeLl = null;
    }
}
