/*
 * Fills five view fields of GoodsSelectedRecycleListActivity by resource id and clears them again.
 * bind looks each view up in the source through the ButterKnife finder, casts it to the field's
 * type and stores it on the target. unbind sets the same five fields back to null. The activity
 * calls bind right after setContentView, so all five ids must exist in that layout.
 */
package com.example.torravel.packagingrecycle.recyle;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class GoodsSelectedRecycleListActivity$$ViewBinder<T extends GoodsSelectedRecycleListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.addgoodslist_rv, "field 'addgoodslistRv'");
		target.addgoodslistRv = (RecyclerView) finder.castView(view, R.id.addgoodslist_rv, "field 'addgoodslistRv'");
		view = finder.findRequiredView(source, R.id.item_count_tv, "field 'itemCountTv'");
		target.itemCountTv = (TextView) finder.castView(view, R.id.item_count_tv, "field 'itemCountTv'");
		view = finder.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn'");
		target.nextStepBtn = (Button) finder.castView(view, R.id.next_step_btn, "field 'nextStepBtn'");
		// emptyArea is declared as a plain View, so it is stored without a castView step.
		view = finder.findRequiredView(source, R.id.empty_area, "field 'emptyArea'");
		target.emptyArea = view;
		view = finder.findRequiredView(source, R.id.select_item_bottom, "field 'selectItemBottom'");
		target.selectItemBottom = (LinearLayout) finder.castView(view, R.id.select_item_bottom, "field 'selectItemBottom'");
	}

	/**
	 * Nulling every bound field stops the target from holding on to views after it is unbound.
	 */
	@Override
	public void unbind(T target) {
		target.addgoodslistRv = null;
		target.itemCountTv = null;
		target.nextStepBtn = null;
		target.emptyArea = null;
		target.selectItemBottom = null;
	}
}
