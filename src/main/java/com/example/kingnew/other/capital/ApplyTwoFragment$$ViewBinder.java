/*
 * Connects the views of an ApplyTwoFragment layout to the fragment's fields, and later clears
 * them, on top of the binder for ApplyBaseFragment. bind first lets the parent binder fill the
 * inherited fields. It then looks up each id in the source with findRequiredView and, for typed
 * fields, converts the result with castView. unbind clears the parent's fields and then sets every
 * field bound here back to null. bind has to run before the fragment reads any of these fields,
 * and after unbind those fields are null again.
 */
package com.example.kingnew.other.capital;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.ClearableEditText;

/**
 * The generic bound T lets this one binder serve ApplyTwoFragment and any subclass of it, because
 * every assignment goes through the target's own fields.
 */
public class ApplyTwoFragment$$ViewBinder<T extends ApplyTwoFragment> extends ApplyBaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the inherited fields are ready before this class's fields.
    // A lookup that fails in the parent stops the call before any field here is set.
    super.bind(finder, target, source);
    // The quoted text is the description ButterKnife uses in its error if the id is missing from
    // the layout or the view cannot be cast to the field's type. castView infers the target type
    // from the field it is assigned to.
    target.companyNameEt = finder.castView((View) finder.findRequiredView(source, R.id.company_name_et, "field 'companyNameEt'"), R.id.company_name_et, "field 'companyNameEt'");
    target.companyOnlyidEt = finder.castView((View) finder.findRequiredView(source, R.id.company_onlyid_et, "field 'companyOnlyidEt'"), R.id.company_onlyid_et, "field 'companyOnlyidEt'");
    target.legalRepresentativeNameEt = finder.castView((View) finder.findRequiredView(source, R.id.legal_representative_name_et, "field 'legalRepresentativeNameEt'"), R.id.legal_representative_name_et, "field 'legalRepresentativeNameEt'");
    target.contactNameEt = finder.castView((View) finder.findRequiredView(source, R.id.contact_name_et, "field 'contactNameEt'"), R.id.contact_name_et, "field 'contactNameEt'");
    target.contactPhoneEt = finder.castView((View) finder.findRequiredView(source, R.id.contact_phone_et, "field 'contactPhoneEt'"), R.id.contact_phone_et, "field 'contactPhoneEt'");
    target.billTypeList = finder.castView((View) finder.findRequiredView(source, R.id.billType_list, "field 'billTypeList'"), R.id.billType_list, "field 'billTypeList'");
    target.accountOpeningPermitIv = finder.castView((View) finder.findRequiredView(source, R.id.account_opening_permit_iv, "field 'accountOpeningPermitIv'"), R.id.account_opening_permit_iv, "field 'accountOpeningPermitIv'");
    target.selectPopLl = finder.castView((View) finder.findRequiredView(source, R.id.select_pop_ll, "field 'selectPopLl'"), R.id.select_pop_ll, "field 'selectPopLl'");
    target.chooseTypeList = finder.castView((View) finder.findRequiredView(source, R.id.chooseType_list, "field 'chooseTypeList'"), R.id.chooseType_list, "field 'chooseTypeList'");
    target.billTypeListLl = finder.castView((View) finder.findRequiredView(source, R.id.billType_list_ll, "field 'billTypeListLl'"), R.id.billType_list_ll, "field 'billTypeListLl'");
    target.accountOpeningPermitTv = finder.castView((View) finder.findRequiredView(source, R.id.account_opening_permit_tv, "field 'accountOpeningPermitTv'"), R.id.account_opening_permit_tv, "field 'accountOpeningPermitTv'");
    target.accountOpeningPermitLl = finder.castView((View) finder.findRequiredView(source, R.id.account_opening_permit_ll, "field 'accountOpeningPermitLl'"), R.id.account_opening_permit_ll, "field 'accountOpeningPermitLl'");
    // This field is declared as a plain View, so the cast on findRequiredView is enough and
    // castView is not needed. The same holds for shoujihaoView and yanzhengmaView.
    target.otherV = (View) finder.findRequiredView(source, R.id.other_v, "field 'otherV'");
    target.bankcardNumberTv = finder.castView((View) finder.findRequiredView(source, R.id.bankcard_number_tv, "field 'bankcardNumberTv'"), R.id.bankcard_number_tv, "field 'bankcardNumberTv'");
    target.cardBackTv = finder.castView((View) finder.findRequiredView(source, R.id.card_back_tv, "field 'cardBackTv'"), R.id.card_back_tv, "field 'cardBackTv'");
    target.shoujihaoLl = finder.castView((View) finder.findRequiredView(source, R.id.shoujihao_ll, "field 'shoujihaoLl'"), R.id.shoujihao_ll, "field 'shoujihaoLl'");
    target.shoujihaoView = (View) finder.findRequiredView(source, R.id.shoujihao_view, "field 'shoujihaoView'");
    target.yanzhengmaView = (View) finder.findRequiredView(source, R.id.yanzhengma_view, "field 'yanzhengmaView'");
    target.billTypeTv = finder.castView((View) finder.findRequiredView(source, R.id.billType_tv, "field 'billTypeTv'"), R.id.billType_tv, "field 'billTypeTv'");
    target.billTypeTvLl = finder.castView((View) finder.findRequiredView(source, R.id.billType_tv_ll, "field 'billTypeTvLl'"), R.id.billType_tv_ll, "field 'billTypeTvLl'");
  }

  @Override
  public void unbind(T target) {
    // The parent's fields are released first, in the same order that bind used.
    super.unbind(target);

    // Nulling each field means the fragment no longer holds views from a destroyed layout. After
    // this, any code that touches one of these fields before the next bind gets a
    // NullPointerException.
    target.companyNameEt = null;
    target.companyOnlyidEt = null;
    target.legalRepresentativeNameEt = null;
    target.contactNameEt = null;
    target.contactPhoneEt = null;
    target.billTypeList = null;
    target.accountOpeningPermitIv = null;
    target.selectPopLl = null;
    target.chooseTypeList = null;
    target.billTypeListLl = null;
    target.accountOpeningPermitTv = null;
    target.accountOpeningPermitLl = null;
    target.otherV = null;
    target.bankcardNumberTv = null;
    target.cardBackTv = null;
    target.shoujihaoLl = null;
    target.shoujihaoView = null;
    target.yanzhengmaView = null;
    target.billTypeTv = null;
    target.billTypeTvLl = null;
  }
}
