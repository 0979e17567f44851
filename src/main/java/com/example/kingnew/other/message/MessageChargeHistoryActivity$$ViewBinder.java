/*
 * Binds the charge-history screen's views into the activity's package-visible fields and releases
 * them again. bind looks up each id in the given source through the finder, which requires the
 * view to be present, then casts it to the field's declared type. unbind sets the same six fields
 * back to null, so the activity stops referencing those views.
 */
package com.example.kingnew.other.message;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MessageChargeHistoryActivity$$ViewBinder<T extends com.example.kingnew.other.message.MessageChargeHistoryActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// The quoted field description is what the finder reports if the id is absent from the
		// source or the view cannot be cast to the field's type.
		view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'");
		target.idBtnback = (Button) finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
		view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
		target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
		view = finder.findRequiredView(source, R.id.charge_history_rv, "field 'mRecyclerView'");
		target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.charge_history_rv, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
		target.noDataIv = (ImageView) finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
		view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mRefreshLayout'");
		target.mRefreshLayout = (PtrFrameLayout) finder.castView(view, R.id.swipe_refresh_widget, "field 'mRefreshLayout'");
		view = finder.findRequiredView(source, R.id.msg_left_tv, "field 'msgLeftTv'");
		target.msgLeftTv = (TextView) finder.castView(view, R.id.msg_left_tv, "field 'msgLeftTv'");
	}

	@Override
	public void unbind(T target) {
		// Fields are cleared in the same order they were bound, so each one set in bind is also
		// cleared here.
		target.idBtnback = null;
		target.titleTv = null;
		target.mRecyclerView = null;
		target.noDataIv = null;
		target.mRefreshLayout = null;
		target.msgLeftTv = null;
	}
}
