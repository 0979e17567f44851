/*
 * Connects the views of the inflated order-item layout to the fields of a BaseSelectFragment. bind
 * looks up each view by id in the source, casts it to the field's type and stores it on the
 * target. It also gives three of the views debounced click listeners that all call the target's
 * onViewClicked. unbind clears the same fields, so bind must run before any field is read, and the
 * two calls are paired with the view's lifetime.
 */
package com.example.torravel.goodsout.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;
import com.example.torravel.myview.ClearableEditText;

/**
 * Generic over T so that every subclass of BaseSelectFragment gets the same bindings; the fields
 * it writes are package-private, which is why the binder sits in the fragment's package.
 */
public class BaseSelectFragment$$ViewBinder<T extends BaseSelectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and after the cast the same reference receives the
        // click listener where one is needed.
        View view;
        // findRequiredView fails, naming the field in its description, when the id is absent from
        // the source, so every id used here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.selected_category_tv, "field 'selectedCategoryTv'");
        target.selectedCategoryTv = finder.castView(view, R.id.selected_category_tv, "field 'selectedCategoryTv'");
        view = finder.findRequiredView(source, R.id.category_select_btn, "field 'categorySelectBtn' and method 'onViewClicked'");
        target.categorySelectBtn = finder.castView(view, R.id.category_select_btn, "field 'categorySelectBtn'");
        // The debouncing listener drops repeated taps that arrive before the first one has been
        // handled, and passes the tapped view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.goositem_list_search, "field 'goositemListSearch'");
        target.goositemListSearch = finder.castView(view, R.id.goositem_list_search, "field 'goositemListSearch'");
        view = finder.findRequiredView(source, R.id.btn_show_scanbar, "field 'btnShowScanbar' and method 'onViewClicked'");
        target.btnShowScanbar = finder.castView(view, R.id.btn_show_scanbar, "field 'btnShowScanbar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.customer_name_tv, "field 'customerNameTv'");
        target.customerNameTv = finder.castView(view, R.id.customer_name_tv, "field 'customerNameTv'");
        view = finder.findRequiredView(source, R.id.customer_account_tv, "field 'customerAccountTv'");
        target.customerAccountTv = finder.castView(view, R.id.customer_account_tv, "field 'customerAccountTv'");
        view = finder.findRequiredView(source, R.id.customer_select_ll, "field 'customerSelectLl' and method 'onViewClicked'");
        target.customerSelectLl = finder.castView(view, R.id.customer_select_ll, "field 'customerSelectLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Only the reference is stored here; the fragment sets this layout's height afterwards in
        // setupScanBarLayout.
        view = finder.findRequiredView(source, R.id.layout_scan_bar, "field 'layoutScanBar'");
        target.layoutScanBar = finder.castView(view, R.id.layout_scan_bar, "field 'layoutScanBar'");
        view = finder.findRequiredView(source, R.id.goodsitem_list_recyclerview, "field 'goodsitemListRecyclerview'");
        target.goodsitemListRecyclerview = finder.castView(view, R.id.goodsitem_list_recyclerview, "field 'goodsitemListRecyclerview'");
        view = finder.findRequiredView(source, R.id.startLoc, "field 'startLoc'");
        target.startLoc = finder.castView(view, R.id.startLoc, "field 'startLoc'");
        view = finder.findRequiredView(source, R.id.content_fl, "field 'contentFl'");
        target.contentFl = finder.castView(view, R.id.content_fl, "field 'contentFl'");

    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is set back to null here, including the three that have
        // listeners; the listeners themselves stay attached to the views.
        target.selectedCategoryTv = null;
        target.categorySelectBtn = null;
        target.goositemListSearch = null;
        target.btnShowScanbar = null;
        target.customerNameTv = null;
        target.customerAccountTv = null;
        target.customerSelectLl = null;
        target.layoutScanBar = null;
        target.goodsitemListRecyclerview = null;
        target.startLoc = null;
        target.contentFl = null;
    }
}
