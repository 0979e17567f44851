/*
 * Binds the SMS detail screen's views into the activity's package-visible fields and releases them
 * again. bind asks the finder for each required id in the source and casts it to the field's type.
 * unbind sets the same seven fields back to null. The activity reads these fields after binding to
 * fill in receivers, content, date and message count, and to attach the back button and the
 * receiver-list toggle.
 */
package com.example.kingnew.other.message;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class MessageDetailActivity$$ViewBinder<T extends com.example.kingnew.other.message.MessageDetailActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// The quoted field description is used by the finder when an id is missing or the view has
		// the wrong type.
		view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'");
		target.idBtnback = (Button) finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
		view = finder.findRequiredView(source, R.id.receiver_list_tv, "field 'receiverListTv'");
		target.receiverListTv = (TextView) finder.castView(view, R.id.receiver_list_tv, "field 'receiverListTv'");
		view = finder.findRequiredView(source, R.id.sms_content_tv, "field 'smsContentTv'");
		target.smsContentTv = (TextView) finder.castView(view, R.id.sms_content_tv, "field 'smsContentTv'");
		view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
		target.dateTv = (TextView) finder.castView(view, R.id.date_tv, "field 'dateTv'");
		view = finder.findRequiredView(source, R.id.tv_quantity_detail, "field 'tvQuantityDetail'");
		target.tvQuantityDetail = (TextView) finder.castView(view, R.id.tv_quantity_detail, "field 'tvQuantityDetail'");
		view = finder.findRequiredView(source, R.id.iv_triangle, "field 'ivTriangle'");
		target.ivTriangle = (ImageView) finder.castView(view, R.id.iv_triangle, "field 'ivTriangle'");
		// This container is the view that later gets the expand/collapse click for the receiver
		// names.
		view = finder.findRequiredView(source, R.id.receiver_list_ll, "field 'receiverListLl'");
		target.receiverListLl = (LinearLayout) finder.castView(view, R.id.receiver_list_ll, "field 'receiverListLl'");
	}

	@Override
	public void unbind(T target) {
		// Each field bound above is cleared here, so the activity keeps none of the views.
		target.idBtnback = null;
		target.receiverListTv = null;
		target.smsContentTv = null;
		target.dateTv = null;
		target.tvQuantityDetail = null;
		target.ivTriangle = null;
		target.receiverListLl = null;
	}
}
