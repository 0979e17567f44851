/*
 * Fills ChaSearchActivity's eight annotated view fields from the given source and nulls them again
 * on unbind. Each field is found by id and cast to its declared type, such as ClearableEditText or
 * MyViewGroup. A layout that lacks an id or uses another widget type therefore fails at bind time.
 */
package com.example.torravel.other.cha;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ChaSearchActivity$$ViewBinder<T extends ChaSearchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For an activity the source is the activity itself, reached through ButterKnife.bind(this) in
     * onCreate. The quoted strings only label errors.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One view local is reused for each lookup; only the cast result is kept in the field.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.et_search_agricultural, "field 'etSearchAgricultural'");
        target.etSearchAgricultural = finder.castView(view, R.id.et_search_agricultural, "field 'etSearchAgricultural'");
        view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
        target.tvHistory = finder.castView(view, R.id.tv_history, "field 'tvHistory'");
        view = finder.findRequiredView(source, R.id.recyclerView_search, "field 'recyclerViewSearch'");
        target.recyclerViewSearch = finder.castView(view, R.id.recyclerView_search, "field 'recyclerViewSearch'");
        view = finder.findRequiredView(source, R.id.ll_results_show, "field 'llResultsShow'");
        target.llResultsShow = finder.castView(view, R.id.ll_results_show, "field 'llResultsShow'");
        view = finder.findRequiredView(source, R.id.ll_results_non, "field 'llResultsNon'");
        target.llResultsNon = finder.castView(view, R.id.ll_results_non, "field 'llResultsNon'");
        view = finder.findRequiredView(source, R.id.group_add_history, "field 'groupAddHistory'");
        target.groupAddHistory = finder.castView(view, R.id.group_add_history, "field 'groupAddHistory'");
        view = finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'");
        target.llHistory = finder.castView(view, R.id.ll_history, "field 'llHistory'");
    }

    /**
     * Clears exactly the fields set in bind, so the activity keeps no view references afterwards.
     */
    @Override public void unbind(T target) {
        target.btnBack = null;
        target.etSearchAgricultural = null;
        target.tvHistory = null;
        target.recyclerViewSearch = null;
        target.llResultsShow = null;
        target.llResultsNon = null;
        target.groupAddHistory = null;
        target.llHistory = null;
    }
}
