/*
 * Fills each field of NewMessageListAdapter.MyViewHolder with the view of the same message row,
 * found by resource id, and nulls all of them on unbind. The holder's constructor calls
 * ButterKnife.bind, which reaches this bind, so the fields are set before the adapter binds any
 * data. unbind releases the thirteen view references.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * Writes fields directly, so they must stay non-private in the holder's package; T also accepts
 * subclasses of the holder.
 */
public class NewMessageListAdapter$MyViewHolder$$ViewBinder<T extends NewMessageListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup requires the id to exist under source and fails with the quoted field name
        // otherwise. The cast then checks the view against the field's declared type, such as
        // ImageView or LinearLayout.
        view = finder.findRequiredView(source, R.id.pay_and_rev_iv, "field 'payAndRevIv'");
        target.payAndRevIv = finder.castView(view, R.id.pay_and_rev_iv, "field 'payAndRevIv'");
        // The redPointIv field is filled from the view with id item_icon_iv, so the layout name
        // and the field name differ here.
        view = finder.findRequiredView(source, R.id.item_icon_iv, "field 'redPointIv'");
        target.redPointIv = finder.castView(view, R.id.item_icon_iv, "field 'redPointIv'");
        view = finder.findRequiredView(source, R.id.tip_tv, "field 'tipTv'");
        target.tipTv = finder.castView(view, R.id.tip_tv, "field 'tipTv'");
        view = finder.findRequiredView(source, R.id.tip_date_tv, "field 'tipDateTv'");
        target.tipDateTv = finder.castView(view, R.id.tip_date_tv, "field 'tipDateTv'");
        view = finder.findRequiredView(source, R.id.delete_tv, "field 'deleteTv'");
        target.deleteTv = finder.castView(view, R.id.delete_tv, "field 'deleteTv'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
        target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
        view = finder.findRequiredView(source, R.id.content_date_tv, "field 'contentDateTv'");
        target.contentDateTv = finder.castView(view, R.id.content_date_tv, "field 'contentDateTv'");
        view = finder.findRequiredView(source, R.id.whole_ll, "field 'wholeLl'");
        target.wholeLl = finder.castView(view, R.id.whole_ll, "field 'wholeLl'");
        view = finder.findRequiredView(source, R.id.contacts_tv, "field 'contactsTv'");
        target.contactsTv = finder.castView(view, R.id.contacts_tv, "field 'contactsTv'");
        view = finder.findRequiredView(source, R.id.account_detail_tv, "field 'accountDetailTv'");
        target.accountDetailTv = finder.castView(view, R.id.account_detail_tv, "field 'accountDetailTv'");
        view = finder.findRequiredView(source, R.id.contact_detail_ll, "field 'contactDetailLl'");
        target.contactDetailLl = finder.castView(view, R.id.contact_detail_ll, "field 'contactDetailLl'");
        // bottomDivider is declared as plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
        target.bottomDivider = view;
        view = finder.findRequiredView(source, R.id.btn_stock_warning_goods_detail, "field 'btnStockWarningGoodsDetail'");
        target.btnStockWarningGoodsDetail = finder.castView(view, R.id.btn_stock_warning_goods_detail, "field 'btnStockWarningGoodsDetail'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the thirteen fields set in bind, in the same order.
        target.payAndRevIv = null;
        target.redPointIv = null;
        target.tipTv = null;
        target.tipDateTv = null;
        target.deleteTv = null;
        target.contentTv = null;
        target.contentDateTv = null;
        target.wholeLl = null;
        target.contactsTv = null;
        target.accountDetailTv = null;
        target.contactDetailLl = null;
        target.bottomDivider = null;
        target.btnStockWarningGoodsDetail = null;
    }
}
