/*
 * Fills the eleven view fields of a BankAccountActivity from its inflated layout and sets them
 * back to null on unbind. Every field is found with findRequiredView and converted with castView
 * to the field's declared type. No parent binder is involved, so this class covers every view
 * field the activity has.
 */
package com.example.torravel.other.capital;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class BankAccountActivity$$ViewBinder<T extends BankAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // If any of these ids is missing from activity_bank_account, ButterKnife reports the quoted
    // field name, and the fields after it stay unset.
    target.backBtn = finder.castView((View) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");
    target.bankIv = finder.castView((View) finder.findRequiredView(source, R.id.bank_iv, "field 'bankIv'"), R.id.bank_iv, "field 'bankIv'");
    target.bankNameTv = finder.castView((View) finder.findRequiredView(source, R.id.bank_name_tv, "field 'bankNameTv'"), R.id.bank_name_tv, "field 'bankNameTv'");
    target.openingNumberBigTv = finder.castView((View) finder.findRequiredView(source, R.id.opening_number_big_tv, "field 'openingNumberBigTv'"), R.id.opening_number_big_tv, "field 'openingNumberBigTv'");
    target.bgBandLl = finder.castView((View) finder.findRequiredView(source, R.id.bg_band_ll, "field 'bgBandLl'"), R.id.bg_band_ll, "field 'bgBandLl'");
    target.openingNameTv = finder.castView((View) finder.findRequiredView(source, R.id.opening_name_tv, "field 'openingNameTv'"), R.id.opening_name_tv, "field 'openingNameTv'");
    target.openingNumberTv = finder.castView((View) finder.findRequiredView(source, R.id.opening_number_tv, "field 'openingNumberTv'"), R.id.opening_number_tv, "field 'openingNumberTv'");
    target.openingBankTv = finder.castView((View) finder.findRequiredView(source, R.id.opening_bank_tv, "field 'openingBankTv'"), R.id.opening_bank_tv, "field 'openingBankTv'");
    target.closeNumberBtn = finder.castView((View) finder.findRequiredView(source, R.id.close_number_btn, "field 'closeNumberBtn'"), R.id.close_number_btn, "field 'closeNumberBtn'");
    target.openingNameTTv = finder.castView((View) finder.findRequiredView(source, R.id.opening_name_t_tv, "field 'openingNameTTv'"), R.id.opening_name_t_tv, "field 'openingNameTTv'");
    target.openingNumberTTv = finder.castView((View) finder.findRequiredView(source, R.id.opening_number_t_tv, "field 'openingNumberTTv'"), R.id.opening_number_t_tv, "field 'openingNumberTTv'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound, so no reference to the old view
    // tree is left on the activity.
    target.backBtn = null;
    target.bankIv = null;
    target.bankNameTv = null;
    target.openingNumberBigTv = null;
    target.bgBandLl = null;
    target.openingNameTv = null;
    target.openingNumberTv = null;
    target.openingBankTv = null;
    target.closeNumberBtn = null;
    target.openingNameTTv = null;
    target.openingNumberTTv = null;
  }
}
