/*
 * Connects the five views of one points-detail row to the fields of a
 * PointsDetailAdapter.MyViewHolder, and later clears them. bind finds each view in the source by
 * resource id and casts it to the type of its field. ButterKnife's findRequiredView fails with the
 * quoted field description if the layout lacks that id. unbind sets the same five fields back to
 * null.
 */
package com.example.torravel.myadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class PointsDetailAdapter$MyViewHolder$$ViewBinder<T extends PointsDetailAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each find is followed at once by the cast into
        // its field.
        View view;
        view = finder.findRequiredView(source, R.id.points_type_tv, "field 'pointsTypeTv'");
        target.pointsTypeTv = finder.castView(view, R.id.points_type_tv, "field 'pointsTypeTv'");
        view = finder.findRequiredView(source, R.id.points_amount_tv, "field 'pointsAmountTv'");
        target.pointsAmountTv = finder.castView(view, R.id.points_amount_tv, "field 'pointsAmountTv'");
        view = finder.findRequiredView(source, R.id.points_remain_tv, "field 'pointsRemainTv'");
        target.pointsRemainTv = finder.castView(view, R.id.points_remain_tv, "field 'pointsRemainTv'");
        view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
        target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");

        // The revoked icon is an ImageView, so the cast here yields a different type from the four
        // text fields above.
        view = finder.findRequiredView(source, R.id.revoked_iv, "field 'revokedIv'");
        target.revokedIv = finder.castView(view, R.id.revoked_iv, "field 'revokedIv'");

    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned, so the holder stops holding the row's
        // views.
        target.pointsTypeTv = null;
        target.pointsAmountTv = null;
        target.pointsRemainTv = null;
        target.dateTv = null;
        target.revokedIv = null;

    }
}
