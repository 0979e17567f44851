/*
 * Binds the order-detail activity's views: bind looks up each view by its resource id through the
 * ButterKnife finder, casts it to the type of the matching field and stores it on the target
 * activity. unbind sets the same eighteen fields back to null. bind must run after the activity's
 * layout is set, because it looks the ids up through the source passed in, and every lookup is
 * required. The quoted field names are only passed along as labels that name the field in the
 * finder's error text.
 */
package com.example.kingnew.packagingrecycle.recyle;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.torravel.myview.ScrollViewWithRecycler;

/**
 * Generic over the activity type so one binder also serves subclasses. It writes to the target's
 * fields directly, so those fields must stay visible within this package.
 */
public class PackRecycleOrderMesActivity$$ViewBinder<T extends com.example.kingnew.packagingrecycle.recyle.PackRecycleOrderMesActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * 由butterKnife的ButterKnife类调用
     * @param finder 查找view的工具
     * @param target 需要初始化view的类
     * @param source 此处是activity,
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each raw view is only a stepping stone to the
        // typed cast for its field.
        View view;

        // finder 调用  findRequiredView(source, id, "field 'goodsitemselect'");
        view = (View) finder.findRequiredView(source, R.id.goodsitemselect, "field 'goodsitemselect'");
        // finder 调用 castView(view, id, "field 'goodsitemselect'")
        target.goodsitemselect = (TextView) finder.castView(view, R.id.goodsitemselect, "field 'goodsitemselect'");

        // Every pair below follows the same pattern: findRequiredView, then castView to the
        // declared field type. A layout whose view under that id has a different type fails at the
        // cast.
        view = (View) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        target.backBtn = (Button) finder.castView(view, R.id.back_btn, "field 'backBtn'");

        view = (View) finder.findRequiredView(source, R.id.customeruser, "field 'customeruserTv'");
        target.customeruserTv = (TextView) finder.castView(view, R.id.customeruser, "field 'customeruserTv'");

        view = (View) finder.findRequiredView(source, R.id.goods_item_rv, "field 'goodsitemRv'");
        target.goodsitemRv = (RecyclerView) finder.castView(view, R.id.goods_item_rv, "field 'goodsitemRv'");

        view = (View) finder.findRequiredView(source, R.id.total_amount_tv, "field 'totalAmountTv'");
        target.totalAmountTv = (TextView) finder.castView(view, R.id.total_amount_tv, "field 'totalAmountTv'");

        view = (View) finder.findRequiredView(source, R.id.description, "field 'descriptionTv'");
        target.descriptionTv = (TextView) finder.castView(view, R.id.description, "field 'descriptionTv'");

        view = (View) finder.findRequiredView(source, R.id.outorderpeople, "field 'outorderpeopleTv'");
        target.outorderpeopleTv = (TextView) finder.castView(view, R.id.outorderpeople, "field 'outorderpeopleTv'");

        view = (View) finder.findRequiredView(source, R.id.outorderbilldate, "field 'outorderbilldateTv'");
        target.outorderbilldateTv = (TextView) finder.castView(view, R.id.outorderbilldate, "field 'outorderbilldateTv'");

        view = (View) finder.findRequiredView(source, R.id.revoked_iv, "field 'revokeIv'");
        target.revokeIv = (ImageView) finder.castView(view, R.id.revoked_iv, "field 'revokeIv'");

        // scroll_view is cast to the project's ScrollViewWithRecycler and not to a platform class,
        // so the layout must use that widget.
        view = (View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = (ScrollViewWithRecycler) finder.castView(view, R.id.scroll_view, "field 'scrollView'");

        view = (View) finder.findRequiredView(source, R.id.revoke_btn, "field 'revokeBtn'");
        target.revokeBtn = (Button) finder.castView(view, R.id.revoke_btn, "field 'revokeBtn'");

        view = (View) finder.findRequiredView(source, R.id.revoke_user, "field 'revokeUser'");
        target.revokeUser = (TextView) finder.castView(view, R.id.revoke_user, "field 'revokeUser'");

        view = (View) finder.findRequiredView(source, R.id.revoke_date, "field 'revokeDate'");
        target.revokeDate = (TextView) finder.castView(view, R.id.revoke_date, "field 'revokeDate'");

        view = (View) finder.findRequiredView(source, R.id.revoke_user_ll, "field 'revokeUserLl'");
        target.revokeUserLl = (LinearLayout) finder.castView(view, R.id.revoke_user_ll, "field 'revokeUserLl'");

        view = (View) finder.findRequiredView(source, R.id.revoke_date_ll, "field 'revokeDateLl'");
        target.revokeDateLl = (LinearLayout) finder.castView(view, R.id.revoke_date_ll, "field 'revokeDateLl'");

        view = (View) finder.findRequiredView(source, R.id.description_ll, "field 'descriptionLl'");
        target.descriptionLl = (LinearLayout) finder.castView(view, R.id.description_ll, "field 'descriptionLl'");

        view = (View) finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
        target.actionbarTitle = (TextView) finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");

        // Last binding; the activity toggles this spacer together with the revoke button.
        view = (View) finder.findRequiredView(source, R.id.revoke_space, "field 'revokeSpace'");
        target.revokeSpace = (Space) finder.castView(view, R.id.revoke_space, "field 'revokeSpace'");


    }

    /**
     * Undoes bind for the same eighteen fields in the same order. After this, any field access on
     * the target gives null.
     */
    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views. A later callback that
        // touches these fields would hit null.
        target.goodsitemselect = null;
        target.backBtn = null;
        target.customeruserTv = null;
        target.goodsitemRv = null;
        target.totalAmountTv = null;
        target.descriptionTv = null;
        target.outorderpeopleTv = null;
        target.outorderbilldateTv = null;
        target.revokeIv = null;
        target.scrollView = null;
        target.revokeBtn = null;
        target.revokeUser = null;
        target.revokeDate = null;
        target.revokeUserLl = null;
        target.revokeDateLl = null;
        target.descriptionLl = null;
        target.actionbarTitle = null;
        target.revokeSpace = null;
    }
}
