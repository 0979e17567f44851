/*
 * Connects CapitalAccountActivity to its layout. For each view id, bind finds the view under the
 * given source, casts it to the declared field type and stores it in the activity's
 * package-private field. It then attaches click handling for two ids that have no field. The
 * activity calls ButterKnife.bind(this) in onCreate after setContentView, so every lookup runs
 * against the inflated layout. unbind later clears every field that bind assigned.
 */
package com.example.torravel.other.capital;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;
import com.example.torravel.myview.AccountConstructionView;
import com.example.torravel.myview.X5WebView;

/**
 * The type bound lets bind write the target's fields directly. Those fields are package-private,
 * so this class has to stay in the activity's package.
 */
public class CapitalAccountActivity$$ViewBinder<T extends CapitalAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines is a findRequiredView and then a castView. findRequiredView fails if the id
   * is absent under source, and castView fails if the view is not the field's type. The quoted
   * description goes into that error message. Renaming a layout id or changing a field's type
   * therefore fails at bind time, not at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each looked-up view just long enough to cast it or attach a listener.
    View view;
    view = finder.findRequiredView(source, R.id.id_back_btn, "field 'idBackBtn'");
    target.idBackBtn = finder.castView(view, R.id.id_back_btn, "field 'idBackBtn'");
    view = finder.findRequiredView(source, R.id.account_detail_btn, "field 'accountDetailBtn'");
    target.accountDetailBtn = finder.castView(view, R.id.account_detail_btn, "field 'accountDetailBtn'");
    view = finder.findRequiredView(source, R.id.today_collection_tv, "field 'todayCollectionTv'");
    target.todayCollectionTv = finder.castView(view, R.id.today_collection_tv, "field 'todayCollectionTv'");
    view = finder.findRequiredView(source, R.id.cumulative_total_amount_tv, "field 'cumulativeTotalAmountTv'");
    target.cumulativeTotalAmountTv = finder.castView(view, R.id.cumulative_total_amount_tv, "field 'cumulativeTotalAmountTv'");
    view = finder.findRequiredView(source, R.id.stay_balance_amount_tv, "field 'stayBalanceAmountTv'");
    target.stayBalanceAmountTv = finder.castView(view, R.id.stay_balance_amount_tv, "field 'stayBalanceAmountTv'");
    view = finder.findRequiredView(source, R.id.explanation_iv, "field 'explanationIv'");
    target.explanationIv = finder.castView(view, R.id.explanation_iv, "field 'explanationIv'");
    view = finder.findRequiredView(source, R.id.no_data_ll, "field 'noDataLl'");
    target.noDataLl = finder.castView(view, R.id.no_data_ll, "field 'noDataLl'");
    view = finder.findRequiredView(source, R.id.history_balance_tv, "field 'historyBalanceTv'");
    target.historyBalanceTv = finder.castView(view, R.id.history_balance_tv, "field 'historyBalanceTv'");
    view = finder.findRequiredView(source, R.id.balance_account_tv, "field 'balanceAccountTv'");
    target.balanceAccountTv = finder.castView(view, R.id.balance_account_tv, "field 'balanceAccountTv'");
    view = finder.findRequiredView(source, R.id.balance_account_ll, "field 'balanceAccountLl'");
    target.balanceAccountLl = finder.castView(view, R.id.balance_account_ll, "field 'balanceAccountLl'");
    view = finder.findRequiredView(source, R.id.opened_ll, "field 'openedLl'");
    target.openedLl = finder.castView(view, R.id.opened_ll, "field 'openedLl'");
    view = finder.findRequiredView(source, R.id.balance_account_btn, "field 'balanceAccountBtn'");
    target.balanceAccountBtn = finder.castView(view, R.id.balance_account_btn, "field 'balanceAccountBtn'");
    view = finder.findRequiredView(source, R.id.open_and_hidden, "field 'openAndHidden'");
    target.openAndHidden = finder.castView(view, R.id.open_and_hidden, "field 'openAndHidden'");
    view = finder.findRequiredView(source, R.id.total_amount_collection, "field 'totalAmountCollection'");
    target.totalAmountCollection = finder.castView(view, R.id.total_amount_collection, "field 'totalAmountCollection'");
    view = finder.findRequiredView(source, R.id.today_number_tv, "field 'todayNumberTv'");
    target.todayNumberTv = finder.castView(view, R.id.today_number_tv, "field 'todayNumberTv'");
    view = finder.findRequiredView(source, R.id.today_customer_tv, "field 'todayCustomerTv'");
    target.todayCustomerTv = finder.castView(view, R.id.today_customer_tv, "field 'todayCustomerTv'");
    view = finder.findRequiredView(source, R.id.all_content_ll, "field 'allContentLl'");
    target.allContentLl = finder.castView(view, R.id.all_content_ll, "field 'allContentLl'");
    view = finder.findRequiredView(source, R.id.rule_tv, "field 'ruleTv'");
    target.ruleTv = finder.castView(view, R.id.rule_tv, "field 'ruleTv'");
    view = finder.findRequiredView(source, R.id.rule_checkbox, "field 'ruleCheckbox'");
    target.ruleCheckbox = finder.castView(view, R.id.rule_checkbox, "field 'ruleCheckbox'");
    view = finder.findRequiredView(source, R.id.rule_rl, "field 'ruleRl'");
    target.ruleRl = finder.castView(view, R.id.rule_rl, "field 'ruleRl'");
    view = finder.findRequiredView(source, R.id.refused_resean_tv, "field 'refusedReseanTv'");
    target.refusedReseanTv = finder.castView(view, R.id.refused_resean_tv, "field 'refusedReseanTv'");
    view = finder.findRequiredView(source, R.id.refused_ll, "field 'refusedLl'");
    target.refusedLl = finder.castView(view, R.id.refused_ll, "field 'refusedLl'");
    view = finder.findRequiredView(source, R.id.introduction_web_view, "field 'introductionWebView'");
    target.introductionWebView = finder.castView(view, R.id.introduction_web_view, "field 'introductionWebView'");
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = finder.castView(view, R.id.action_bar_title, "field 'actionBarTitle'");
    // payment_ll has no field. Only its click listener is attached, and the description names the
    // handler method for the error message. DebouncingOnClickListener forwards to target.onClick
    // and drops further clicks that arrive before it re-enables itself, so a quick double tap
    // starts one screen.
    view = finder.findRequiredView(source, R.id.payment_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // apply_loan_iv gets the same handling. Both views go to the single onClick, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.apply_loan_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls the same 24 fields that bind assigned. Activity code that reads one of them afterwards
   * gets null. The listeners on payment_ll and apply_loan_iv stay attached to their views, because
   * they were never held in fields.
   */
  @Override public void unbind(T target) {
    target.idBackBtn = null;
    target.accountDetailBtn = null;
    target.todayCollectionTv = null;
    target.cumulativeTotalAmountTv = null;
    target.stayBalanceAmountTv = null;
    target.explanationIv = null;
    target.noDataLl = null;
    target.historyBalanceTv = null;
    target.balanceAccountTv = null;
    target.balanceAccountLl = null;
    target.openedLl = null;
    target.balanceAccountBtn = null;
    target.openAndHidden = null;
    target.totalAmountCollection = null;
    target.todayNumberTv = null;
    target.todayCustomerTv = null;
    target.allContentLl = null;
    target.ruleTv = null;
    target.ruleCheckbox = null;
    target.ruleRl = null;
    target.refusedReseanTv = null;
    target.refusedLl = null;
    target.introductionWebView = null;
    target.actionBarTitle = null;
  }
}
