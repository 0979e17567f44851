/*
 * Fills the nine view fields of a SupplierListAdapter row holder and clears them again. bind finds
 * each id as a required view, casts it to the field's type and assigns it, and the quoted field
 * name is used in the error when an id is missing from the layout. unbind nulls the same nine
 * fields, so the holder no longer refers to those views.
 */
package com.example.kingnew.myadapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.kingnew.myview.SwipeMenuLayout;

public class SupplierListAdapter$MyViewHolder$$ViewBinder<T extends SupplierListAdapter.MyViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Every lookup is required, so the row layout must contain all nine ids, and each view must be
   * of the class its field is cast to or binding fails naming that field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T holder, Object source)
  {
    holder.userNameTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'"), R.id.user_name_tv, "field 'userNameTv'"));
    holder.contactInfoTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.contact_info_tv, "field 'contactInfoTv'"), R.id.contact_info_tv, "field 'contactInfoTv'"));
    holder.prepayNumTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.prepay_num_tv, "field 'prepayNumTv'"), R.id.prepay_num_tv, "field 'prepayNumTv'"));
    holder.payableNumTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.payable_num_tv, "field 'payableNumTv'"), R.id.payable_num_tv, "field 'payableNumTv'"));
    holder.contactsTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.contacts_tv, "field 'contactsTv'"), R.id.contacts_tv, "field 'contactsTv'"));
    holder.accountingTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.accounting_tv, "field 'accountingTv'"), R.id.accounting_tv, "field 'accountingTv'"));
    holder.wholeLl = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.whole_ll, "field 'wholeLl'"), R.id.whole_ll, "field 'wholeLl'"));
    // enableBtn is taken as a TextView, so any view class extending TextView passes the cast.
    holder.enableBtn = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.enable_btn, "field 'enableBtn'"), R.id.enable_btn, "field 'enableBtn'"));
    // swipeMenuLayout is the holder's only public field, which lets code outside the adapter that
    // receives the holder reach the row's swipe menu.
    holder.swipeMenuLayout = ((SwipeMenuLayout)finder.castView((View)finder.findRequiredView(source, R.id.swipe_menu_layout, "field 'swipeMenuLayout'"), R.id.swipe_menu_layout, "field 'swipeMenuLayout'"));
  }

  @Override
  public void unbind(T holder)
  {
    holder.userNameTv = null;
    holder.contactInfoTv = null;
    holder.prepayNumTv = null;
    holder.payableNumTv = null;
    holder.contactsTv = null;
    holder.accountingTv = null;
    holder.wholeLl = null;
    holder.enableBtn = null;
    holder.swipeMenuLayout = null;
  }
}
