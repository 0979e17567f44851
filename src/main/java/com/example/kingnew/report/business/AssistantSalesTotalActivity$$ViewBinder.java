/*
 * Copies sixteen views from the layout source into the fields of AssistantSalesTotalActivity and
 * clears them again on unbind. Each id is looked up with findRequiredView and cast by castView to
 * its field's declared type. The same call therefore handles the Button, the TextViews and the
 * three LinearLayouts. The quoted description names the field in the error raised when a view is
 * missing. bind and unbind touch the same fields, so a field added to the activity needs a line in
 * both.
 */
package com.example.kingnew.report.business;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class AssistantSalesTotalActivity$$ViewBinder<T extends AssistantSalesTotalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.btnBack = finder.castView(finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
    target.nameTv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
    target.timeTv = finder.castView(finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'"), R.id.time_tv, "field 'timeTv'");
    // These text views receive the totals that showSalesData formats.
    target.totalBillsCountTv = finder.castView(finder.findRequiredView(source, R.id.total_bills_count_tv, "field 'totalBillsCountTv'"), R.id.total_bills_count_tv, "field 'totalBillsCountTv'");
    target.totalSalesTv = finder.castView(finder.findRequiredView(source, R.id.total_sales_tv, "field 'totalSalesTv'"), R.id.total_sales_tv, "field 'totalSalesTv'");
    target.returnTv = finder.castView(finder.findRequiredView(source, R.id.return_tv, "field 'returnTv'"), R.id.return_tv, "field 'returnTv'");
    target.salesTv = finder.castView(finder.findRequiredView(source, R.id.sales_tv, "field 'salesTv'"), R.id.sales_tv, "field 'salesTv'");
    target.debtSalesTv = finder.castView(finder.findRequiredView(source, R.id.debt_sales_tv, "field 'debtSalesTv'"), R.id.debt_sales_tv, "field 'debtSalesTv'");
    target.profitTv = finder.castView(finder.findRequiredView(source, R.id.profit_tv, "field 'profitTv'"), R.id.profit_tv, "field 'profitTv'");
    // salesDetailLl, returnDetailLl and discountDetailLl are cast to LinearLayout. The activity
    // registers them as click targets that open the detail screens.
    target.salesDetailLl = finder.castView(finder.findRequiredView(source, R.id.sales_detail_ll, "field 'salesDetailLl'"), R.id.sales_detail_ll, "field 'salesDetailLl'");
    target.returnDetailLl = finder.castView(finder.findRequiredView(source, R.id.return_detail_ll, "field 'returnDetailLl'"), R.id.return_detail_ll, "field 'returnDetailLl'");
    target.discountTv = finder.castView(finder.findRequiredView(source, R.id.discount_tv, "field 'discountTv'"), R.id.discount_tv, "field 'discountTv'");
    target.discountDetailLl = finder.castView(finder.findRequiredView(source, R.id.discount_detail_ll, "field 'discountDetailLl'"), R.id.discount_detail_ll, "field 'discountDetailLl'");
    target.billAmountTv = finder.castView(finder.findRequiredView(source, R.id.bill_amount_tv, "field 'billAmountTv'"), R.id.bill_amount_tv, "field 'billAmountTv'");
    target.cashSalesTv = finder.castView(finder.findRequiredView(source, R.id.cash_sales_tv, "field 'cashSalesTv'"), R.id.cash_sales_tv, "field 'cashSalesTv'");
    target.scanSalesTv = finder.castView(finder.findRequiredView(source, R.id.scan_sales_tv, "field 'scanSalesTv'"), R.id.scan_sales_tv, "field 'scanSalesTv'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is reset here, so after unbind the activity's view fields read null
    // until bind runs again.
    target.btnBack = null;
    target.nameTv = null;
    target.timeTv = null;
    target.totalBillsCountTv = null;
    target.totalSalesTv = null;
    target.returnTv = null;
    target.salesTv = null;
    target.debtSalesTv = null;
    target.profitTv = null;
    target.salesDetailLl = null;
    target.returnDetailLl = null;
    target.discountTv = null;
    target.discountDetailLl = null;
    target.billAmountTv = null;
    target.cashSalesTv = null;
    target.scanSalesTv = null;
  }
}
