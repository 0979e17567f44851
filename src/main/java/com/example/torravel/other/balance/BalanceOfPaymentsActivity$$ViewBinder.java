/*
 * Copies sixteen views from a layout source into the matching fields of a
 * BalanceOfPaymentsActivity, and clears them again. bind looks each id up with findRequiredView,
 * then castView converts the result to the field's declared type; in ButterKnife both calls take a
 * description string that is used in the error raised when the id is missing or the type does not
 * match. unbind sets every field that bind filled back to null, so the target no longer holds
 * references to those views.
 */
package com.example.torravel.other.balance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.CustomSelectTextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The type parameter is bounded by BalanceOfPaymentsActivity, so the same binder can fill the
 * fields of that activity or of any subclass of it.
 */
public class BalanceOfPaymentsActivity$$ViewBinder<T extends BalanceOfPaymentsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup. Each view is fetched and then cast before
        // the next id is looked up.
        View view;
        view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'");
        target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
        view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
        target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.account_btn, "field 'accountBtn'");
        target.accountBtn = finder.castView(view, R.id.account_btn, "field 'accountBtn'");
        view = finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
        target.listRv = finder.castView(view, R.id.list_rv, "field 'listRv'");
        view = finder.findRequiredView(source, R.id.start_time_et, "field 'startTimeEt'");
        target.startTimeEt = finder.castView(view, R.id.start_time_et, "field 'startTimeEt'");
        view = finder.findRequiredView(source, R.id.end_time_et, "field 'endTimeEt'");
        target.endTimeEt = finder.castView(view, R.id.end_time_et, "field 'endTimeEt'");
        view = finder.findRequiredView(source, R.id.search_keyword_et, "field 'searchKeywordEt'");
        target.searchKeywordEt = finder.castView(view, R.id.search_keyword_et, "field 'searchKeywordEt'");
        view = finder.findRequiredView(source, R.id.clear_btn, "field 'clearBtn'");
        target.clearBtn = finder.castView(view, R.id.clear_btn, "field 'clearBtn'");
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
        target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        // selectPopEmptyView is declared as a plain View, so the found view is assigned directly
        // and no castView step is needed.
        view = finder.findRequiredView(source, R.id.select_pop_empty_view, "field 'selectPopEmptyView'");
        target.selectPopEmptyView = view;
        view = finder.findRequiredView(source, R.id.select_pop_bg, "field 'selectPopBg'");
        target.selectPopBg = finder.castView(view, R.id.select_pop_bg, "field 'selectPopBg'");
        view = finder.findRequiredView(source, R.id.select_text_tv, "field 'selectTextTv'");
        target.selectTextTv = finder.castView(view, R.id.select_text_tv, "field 'selectTextTv'");
        view = finder.findRequiredView(source, R.id.total_income_tv, "field 'totalIncomeTv'");
        target.totalIncomeTv = finder.castView(view, R.id.total_income_tv, "field 'totalIncomeTv'");
        view = finder.findRequiredView(source, R.id.total_expenses_tv, "field 'totalExpensesTv'");
        target.totalExpensesTv = finder.castView(view, R.id.total_expenses_tv, "field 'totalExpensesTv'");
        view = finder.findRequiredView(source, R.id.select_hint_tv, "field 'selectHintTv'");
        target.selectHintTv = finder.castView(view, R.id.select_hint_tv, "field 'selectHintTv'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears the same sixteen fields that bind sets. Activity code that touches any of
        // them after this point will find null.
        target.idBtnback = null;
        target.noDataIv = null;
        target.refreshLayout = null;
        target.accountBtn = null;
        target.listRv = null;
        target.startTimeEt = null;
        target.endTimeEt = null;
        target.searchKeywordEt = null;
        target.clearBtn = null;
        target.confirmBtn = null;
        target.selectPopEmptyView = null;
        target.selectPopBg = null;
        target.selectTextTv = null;
        target.totalIncomeTv = null;
        target.totalExpensesTv = null;
        target.selectHintTv = null;
    }
}
