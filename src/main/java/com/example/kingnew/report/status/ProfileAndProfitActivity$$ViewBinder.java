/*
 * Connects the view fields of ProfileAndProfitActivity to views found by id, and later clears
 * them. ButterKnife.bind finds this class by its name and calls bind with a finder and a source,
 * which is the activity or a root view. Each step looks up one id as a required view, casts it to
 * the declared type of the matching field and stores it on the target. unbind sets every field
 * that bind assigns back to null, so bind has to run after the layout is set and before any of
 * these fields is read.
 */
package com.example.kingnew.report.status;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * The bound type T may be ProfileAndProfitActivity or any subclass; because fields are written
 * directly as target.x, each of them must be visible from this package and must not be private.
 */
public class ProfileAndProfitActivity$$ViewBinder<T extends ProfileAndProfitActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		// One local is reused for every lookup; its value only matters between a findRequiredView
		// call and the castView that follows it.
		View view;
		// findRequiredView throws when source has no view with this id; the quoted text only
		// appears in that error message, where it names the field so the missing layout id can be
		// traced.
		view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
		// castView checks the view against the field's type, which is inferred from the
		// assignment, and throws with the same description if it does not match, rather than
		// failing later with a bare ClassCastException.
		target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
		// Start and finish date buttons are separate ids bound to separate fields; the layout must
		// contain both, since neither lookup is optional.
		view = finder.findRequiredView(source, R.id.btn_start_date,
				"field 'btnStartDate'");
		target.btnStartDate = finder.castView(view, R.id.btn_start_date,
				"field 'btnStartDate'");
		view = finder.findRequiredView(source, R.id.btn_finish_date,
				"field 'btnFinishDate'");
		target.btnFinishDate = finder.castView(view, R.id.btn_finish_date,
				"field 'btnFinishDate'");
		view = finder.findRequiredView(source, R.id.btn_select, "field 'btnSelect'");
		target.btnSelect = finder.castView(view, R.id.btn_select, "field 'btnSelect'");
		view = finder.findRequiredView(source, R.id.date_select_ll,
				"field 'dateSelectLl'");
		target.dateSelectLl = finder.castView(view, R.id.date_select_ll,
				"field 'dateSelectLl'");
		view = finder.findRequiredView(source, R.id.suvery_title_tv,
				"field 'suveryTitleTv'");
		target.suveryTitleTv = finder.castView(view, R.id.suvery_title_tv,
				"field 'suveryTitleTv'");
		view = finder.findRequiredView(source, R.id.all_profile_tv,
				"field 'allProfileTv'");
		target.allProfileTv = finder.castView(view, R.id.all_profile_tv,
				"field 'allProfileTv'");
		view = finder.findRequiredView(source, R.id.all_profit_tv, "field 'allProfitTv'");
		target.allProfitTv = finder.castView(view, R.id.all_profit_tv,
				"field 'allProfitTv'");
		view = finder.findRequiredView(source, R.id.explain_iv, "field 'explainIv'");
		target.explainIv = finder.castView(view, R.id.explain_iv, "field 'explainIv'");
		// Here the id name and the field name differ: an error for this step mentions
		// pieChartProfileProfit, while the layout has to define pie_chart_profile_profit_layout.
		view = finder.findRequiredView(source, R.id.pie_chart_profile_profit_layout,
				"field 'pieChartProfileProfit'");
		target.pieChartProfileProfit = finder.castView(view,
				R.id.pie_chart_profile_profit_layout, "field 'pieChartProfileProfit'");
		view = finder.findRequiredView(source, R.id.have_loss_tv, "field 'haveLossTv'");
		target.haveLossTv = finder.castView(view, R.id.have_loss_tv, "field 'haveLossTv'");
		// The two buttons and the group are bound as three separate fields from three ids, so the
		// layout must define all three ids.
		view = finder.findRequiredView(source, R.id.rb_profile, "field 'rbProfile'");
		target.rbProfile = finder.castView(view, R.id.rb_profile, "field 'rbProfile'");
		view = finder.findRequiredView(source, R.id.rb_profits, "field 'rbProfits'");
		target.rbProfits = finder.castView(view, R.id.rb_profits, "field 'rbProfits'");
		view = finder.findRequiredView(source, R.id.rg_profile_profits,
				"field 'rgProfileProfits'");
		target.rgProfileProfits = finder.castView(view, R.id.rg_profile_profits,
				"field 'rgProfileProfits'");
		// Field and id differ in spelling (foldLineViewGroup against foldline_viewgroup); renaming
		// either side means editing both the id argument and the description here.
		view = finder.findRequiredView(source, R.id.foldline_viewgroup,
				"field 'foldLineViewGroup'");
		target.foldLineViewGroup = finder.castView(view, R.id.foldline_viewgroup,
				"field 'foldLineViewGroup'");
		view = finder.findRequiredView(source, R.id.sales_and_profit_rl,
				"field 'salesAndProfitRl'");
		target.salesAndProfitRl = finder.castView(view, R.id.sales_and_profit_rl,
				"field 'salesAndProfitRl'");
		view = finder.findRequiredView(source, R.id.inventory_cost_tv,
				"field 'inventoryCostTv'");
		target.inventoryCostTv = finder.castView(view, R.id.inventory_cost_tv,
				"field 'inventoryCostTv'");
		view = finder.findRequiredView(source, R.id.custom_date_tab,
				"field 'customDateTab'");
		target.customDateTab = finder.castView(view, R.id.custom_date_tab,
				"field 'customDateTab'");
		view = finder.findRequiredView(source, R.id.tv_profit_state_color,
				"field 'tvProfitStateColor'");
		target.tvProfitStateColor = finder.castView(view, R.id.tv_profit_state_color,
				"field 'tvProfitStateColor'");
		view = finder.findRequiredView(source, R.id.tv_profit_state,
				"field 'tvProfitState'");
		target.tvProfitState = finder.castView(view, R.id.tv_profit_state,
				"field 'tvProfitState'");
		view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
		target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
		view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
		target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
		view = finder.findRequiredView(source, R.id.pie_chart_view_for_status,
				"field 'pieChartViewForStatus'");
		target.pieChartViewForStatus = finder.castView(view,
				R.id.pie_chart_view_for_status, "field 'pieChartViewForStatus'");
		view = finder.findRequiredView(source, R.id.tv_profile_percent,
				"field 'tvProfilePercent'");
		target.tvProfilePercent = finder.castView(view, R.id.tv_profile_percent,
				"field 'tvProfilePercent'");
		// These ids are required like the rest: a layout without any of them makes bind throw
		// instead of leaving the field null.
		view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
		target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
		target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
		view = finder.findRequiredView(source, R.id.ll_time_select,
				"field 'llTimeSelect'");
		target.llTimeSelect = finder.castView(view, R.id.ll_time_select,
				"field 'llTimeSelect'");
		view = finder.findRequiredView(source, R.id.date_selecter, "field 'dateSelecter'");
		target.dateSelecter = finder.castView(view, R.id.date_selecter,
				"field 'dateSelecter'");
		// The discount and due amounts each get a text view id and a separate container id, bound
		// as their own fields, so the text and the container can be reached independently.
		view = finder.findRequiredView(source, R.id.all_discount_tv, "field 'allDiscountTv'");
		target.allDiscountTv = finder.castView(view, R.id.all_discount_tv,"field 'allDiscountTv'");
		view = finder.findRequiredView(source,R.id.all_discount_ll, "field 'allDiscountLl'");
		target.allDiscountLl = finder.castView(view,R.id.all_discount_ll, "field 'allDiscountLl'");
		view = finder.findRequiredView(source, R.id.all_due_tv, "field 'allDueTv'");
		target.allDueTv = finder.castView(view, R.id.all_due_tv,"field 'allDueTv'");
		view = finder.findRequiredView(source,R.id.all_due_ll, "field 'allDueLl'");
		target.allDueLl = finder.castView(view,R.id.all_due_ll, "field 'allDueLl'");

		view = finder.findRequiredView(source, R.id.profit_tv, "field 'profitTv'");
		target.profitTv = finder.castView(view, R.id.profit_tv,"field 'profitTv'");

		view = finder.findRequiredView(source,R.id.profit_triangle_ic, "field 'profitTriangleIc'");
		target.profitTriangleIc = finder.castView(view,R.id.profit_triangle_ic, "field 'profitTriangleIc'");
		view = finder.findRequiredView(source,R.id.balance_account_income_tv, "field 'balanceAccountIncomeTv'");
		target.balanceAccountIncomeTv = finder.castView(view,R.id.balance_account_income_tv, "field 'balanceAccountIncomeTv'");
		view = finder.findRequiredView(source,R.id.balance_account_income_ll, "field 'balanceAccountIncomeLl'");
		target.balanceAccountIncomeLl = finder.castView(view,R.id.balance_account_income_ll, "field 'balanceAccountIncomeLl'");
		view = finder.findRequiredView(source,R.id.balance_account_expend_tv, "field 'balanceAccountExpendTv'");
		target.balanceAccountExpendTv = finder.castView(view,R.id.balance_account_expend_tv, "field 'balanceAccountExpendTv'");
		view = finder.findRequiredView(source,R.id.balance_account_expend_ll, "field 'balanceAccountExpendLl'");
		target.balanceAccountExpendLl = finder.castView(view,R.id.balance_account_expend_ll, "field 'balanceAccountExpendLl'");
		view = finder.findRequiredView(source,R.id.scan_account_tv, "field 'scanAccountTv'");
		target.scanAccountTv = finder.castView(view,R.id.scan_account_tv, "field 'scanAccountTv'");
		view = finder.findRequiredView(source,R.id.cash_tv, "field 'cashTv'");
		target.cashTv= finder.castView(view,R.id.cash_tv, "field 'cashTv'");
		view = finder.findRequiredView(source,R.id.credit_amount_tv, "field 'creditAmountTv'");
		target.creditAmountTv = finder.castView(view,R.id.credit_amount_tv, "field 'creditAmountTv'");
		view = finder.findRequiredView(source,R.id.account_overview_ll, "field 'accountOverviewLl'");
		target.accountOverviewLl = finder.castView(view,R.id.account_overview_ll, "field 'accountOverviewLl'");
		view = finder.findRequiredView(source,R.id.customer_disaccount_amount_tv, "field 'customerDisaccountAmountTv'");
		target.customerDisaccountAmountTv = finder.castView(view,R.id.customer_disaccount_amount_tv, "field 'customerDisaccountAmountTv'");
		view = finder.findRequiredView(source,R.id.customer_disaccount_amount_ll, "field 'customerDisaccountAmountLl'");
		target.customerDisaccountAmountLl = finder.castView(view,R.id.customer_disaccount_amount_ll, "field 'customerDisaccountAmountLl'");
		// Unlike every other step, the divider is stored as the found view itself with no castView
		// call, so no type check is made and the field only needs to accept a View.
		view = finder.findRequiredView(source,R.id.account_amount_divider, "field 'accountAmountDivider'");
		target.accountAmountDivider = view;
	}

	@Override
	public void unbind(T target) {
		target.btnBack = null;
		target.btnStartDate = null;
		target.btnFinishDate = null;
		target.btnSelect = null;
		target.dateSelectLl = null;
		target.suveryTitleTv = null;
		target.allProfileTv = null;
		target.allProfitTv = null;
		target.explainIv = null;
		target.pieChartProfileProfit = null;
		target.haveLossTv = null;
		target.rbProfile = null;
		target.rbProfits = null;
		target.rgProfileProfits = null;
		target.foldLineViewGroup = null;
		target.salesAndProfitRl = null;
		target.inventoryCostTv = null;
		target.customDateTab = null;
		target.tvProfitStateColor = null;
		target.tvProfitState = null;
		target.scrollView = null;
		target.titleBar = null;
		target.pieChartViewForStatus = null;
		target.tvProfilePercent = null;
		target.btnCancel = null;
		target.tvTitle = null;
		target.btnConfirm = null;
		target.llTimeSelect = null;
		target.dateSelecter = null;
		target.allDiscountTv = null;
		target.allDiscountLl = null;
		target.allDueTv = null;
		target.allDueLl = null;
		target.profitTv = null;
		target.profitTriangleIc = null;
		target.balanceAccountIncomeTv = null;
		target.balanceAccountIncomeLl = null;
		target.balanceAccountExpendTv = null;
		target.balanceAccountExpendLl = null;
		target.scanAccountTv = null;
		target.cashTv= null;
		target.creditAmountTv = null;
		target.accountOverviewLl = null;
		target.customerDisaccountAmountTv = null;
		target.customerDisaccountAmountLl = null;
		// The divider, the one field bound without a cast, is cleared like the rest, so it also
		// drops its view reference.
		target.accountAmountDivider= null;
	}

}
