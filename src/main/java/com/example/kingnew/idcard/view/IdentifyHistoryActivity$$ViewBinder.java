/*
 * Connects IdentifyHistoryActivity's six view fields to their layout views: bind finds each id in
 * source, requires the view to exist and casts it to the field's type. unbind resets all six
 * fields to null, so the activity must not touch them after that.
 */
package com.example.kingnew.idcard.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class IdentifyHistoryActivity$$ViewBinder<T extends IdentifyHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each call passes the field name with the id, so a failed lookup or cast points back to
        // the field it was filling.
        target.idBtnback = finder.castView((View) finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'"), R.id.id_btnback, "field 'idBtnback'");
        target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.charge_history_rv, "field 'mRecyclerView'"), R.id.charge_history_rv, "field 'mRecyclerView'");
        target.noDataIv = finder.castView((View) finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'"), R.id.no_data_iv, "field 'noDataIv'");
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mRefreshLayout'"), R.id.swipe_refresh_widget, "field 'mRefreshLayout'");
        target.msgLeftTv = finder.castView((View) finder.findRequiredView(source, R.id.msg_left_tv, "field 'msgLeftTv'"), R.id.msg_left_tv, "field 'msgLeftTv'");
    }

    /**
     * Leaves the activity's adapter, page counters and other non-view state as they are.
     */
    @Override
    public void unbind(T target) {
        target.idBtnback = null;
        target.titleTv = null;
        target.mRecyclerView = null;
        target.noDataIv = null;
        target.mRefreshLayout = null;
        target.msgLeftTv = null;
    }
}
