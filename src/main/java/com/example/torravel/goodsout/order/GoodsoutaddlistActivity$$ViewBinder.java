/*
 * Copies the views of the selected-goods layout into the @Bind fields of GoodsoutaddlistActivity
 * and clears them again. bind must run after setContentView, and after unbind every one of these
 * fields is null.
 */
package com.example.torravel.goodsout.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * T is bounded by GoodsoutaddlistActivity so the assignments reach its non-private fields.
 */
public class GoodsoutaddlistActivity$$ViewBinder<T extends com.example.torravel.goodsout.order.GoodsoutaddlistActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id or a view of the wrong type makes the matching findRequiredView or castView
     * call fail with the quoted field name. Binding ends at that line, and the later fields stay
     * unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.addgoodslistRv = finder.castView((View) finder.findRequiredView(source, R.id.addgoodslist_rv, "field 'addgoodslistRv'"),
                R.id.addgoodslist_rv, "field 'addgoodslistRv'");
        target.selectedNumTv = finder.castView((View) finder.findRequiredView(source, R.id.selected_num_tv, "field 'selectedNumTv'"),
                R.id.selected_num_tv, "field 'selectedNumTv'");
        target.totalTv = finder.castView((View) finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'"),
                R.id.total_tv, "field 'totalTv'");
        target.gotoListBtn = finder.castView((View) finder.findRequiredView(source, R.id.gotoListBtn, "field 'gotoListBtn'"),
                R.id.gotoListBtn, "field 'gotoListBtn'");
        target.commitBtn = finder.castView((View) finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn'"),
                R.id.commit_btn, "field 'commitBtn'");
        // Only a plain View cast with no castView check, so any view found under empty_area is
        // accepted.
        target.emptyArea = (View) finder.findRequiredView(source, R.id.empty_area, "field 'emptyArea'");
        target.ivDown = finder.castView((View) finder.findRequiredView(source, R.id.iv_down, "field 'ivDown'"),
                R.id.iv_down, "field 'ivDown'");
        target.tvTotalHint = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_hint, "field 'tvTotalHint'"),
                R.id.tv_total_hint, "field 'tvTotalHint'");
        target.selectItemBottom = finder.castView((View) finder.findRequiredView(source, R.id.select_item_bottom, "field 'selectItemBottom'"),
                R.id.select_item_bottom, "field 'selectItemBottom'");
    }

    /**
     * Nulls the same nine fields that bind sets, so the activity keeps no view references; keep
     * both lists in step when adding a binding.
     */
    @Override
    public void unbind(T target) {
        target.addgoodslistRv = null;
        target.selectedNumTv = null;
        target.totalTv = null;
        target.gotoListBtn = null;
        target.commitBtn = null;
        target.emptyArea = null;
        target.ivDown = null;
        target.tvTotalHint = null;
        target.selectItemBottom = null;
    }
}
