/*
 * Connects each view field of PointsDetailsActivity to its view inside the given source and later
 * clears them again. bind looks up every view by resource id with findRequiredView, which uses the
 * quoted field description in its error when the view is absent. It then casts the view to the
 * field's declared type with castView and stores it on target. unbind sets the same fourteen
 * fields back to null, so the activity no longer holds the views. bind must run before any code
 * reads these fields.
 */
package com.example.torravel.basis.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * T is bounded by PointsDetailsActivity, so the binder can write that class's package-private view
 * fields directly, and it also accepts subclasses of the activity.
 */
public class PointsDetailsActivity$$ViewBinder<T extends PointsDetailsActivity> implements butterknife.ButterKnife.ViewBinder<T> {


    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each found view is assigned to its field right
        // after the lookup, before the next lookup overwrites the local.
        View view;
        // Every pair follows the same order: find the required view by id, then cast and assign
        // it. A missing id stops binding at that pair, so fields later in the list stay unset.
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        view = finder.findRequiredView(source, R.id.customer_name_tv, "field 'customerNameTv'");
        target.customerNameTv = finder.castView(view, R.id.customer_name_tv, "field 'customerNameTv'");
        view = finder.findRequiredView(source, R.id.points_type_tv, "field 'pointsTypeTv'");
        target.pointsTypeTv = finder.castView(view, R.id.points_type_tv, "field 'pointsTypeTv'");
        view = finder.findRequiredView(source, R.id.points_type_num_tv, "field 'pointsTypeNumTv'");
        target.pointsTypeNumTv = finder.castView(view, R.id.points_type_num_tv, "field 'pointsTypeNumTv'");
        view = finder.findRequiredView(source, R.id.points_num_tv, "field 'pointsNumTv'");
        target.pointsNumTv = finder.castView(view, R.id.points_num_tv, "field 'pointsNumTv'");
        view = finder.findRequiredView(source, R.id.points_note_tv, "field 'pointsNoteTv'");
        target.pointsNoteTv = finder.castView(view, R.id.points_note_tv, "field 'pointsNoteTv'");
        view = finder.findRequiredView(source, R.id.order_user_tv, "field 'orderUserTv'");
        target.orderUserTv = finder.castView(view, R.id.order_user_tv, "field 'orderUserTv'");
        view = finder.findRequiredView(source, R.id.order_date_tv, "field 'orderDateTv'");
        target.orderDateTv = finder.castView(view, R.id.order_date_tv, "field 'orderDateTv'");
        view = finder.findRequiredView(source, R.id.revoke_btn, "field 'revokeBtn'");
        target.revokeBtn = finder.castView(view, R.id.revoke_btn, "field 'revokeBtn'");
        view = finder.findRequiredView(source, R.id.revoked_iv, "field 'revokedIv'");
        target.revokedIv = finder.castView(view, R.id.revoked_iv, "field 'revokedIv'");
        view = finder.findRequiredView(source, R.id.revoke_user_tv, "field 'revokeUserTv'");
        target.revokeUserTv = finder.castView(view, R.id.revoke_user_tv, "field 'revokeUserTv'");
        // These two LinearLayout rows wrap the revoke user and revoke date text views; the
        // activity shows or hides the rows rather than the texts.
        view = finder.findRequiredView(source, R.id.revoke_user_ll, "field 'revokeUserLl'");
        target.revokeUserLl = finder.castView(view, R.id.revoke_user_ll, "field 'revokeUserLl'");
        view = finder.findRequiredView(source, R.id.revoke_date_tv, "field 'revokeDateTv'");
        target.revokeDateTv = finder.castView(view, R.id.revoke_date_tv, "field 'revokeDateTv'");
        view = finder.findRequiredView(source, R.id.revoke_date_ll, "field 'revokeDateLl'");
        target.revokeDateLl = finder.castView(view, R.id.revoke_date_ll, "field 'revokeDateLl'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, in the same order; after this, any code that touches
        // these fields on the target reads null.
        target.backBtn = null;
        target.customerNameTv = null;
        target.pointsTypeTv = null;
        target.pointsTypeNumTv = null;
        target.pointsNumTv = null;
        target.pointsNoteTv = null;
        target.orderUserTv = null;
        target.orderDateTv = null;
        target.revokeBtn = null;
        target.revokedIv = null;
        target.revokeUserTv = null;
        target.revokeUserLl = null;
        target.revokeDateTv = null;
        target.revokeDateLl = null;
    }
}
