/*
 * Connects an activity's layout views to fields on that activity. bind looks up 24 views by
 * resource id in source, casts each to its field's type and stores it on target. unbind sets the
 * same 24 fields back to null. bind must run before the target reads any of these fields, and
 * after unbind they all read as null.
 */
package com.example.torravel.goodsout.order;

import com.example.torravel.R;

public class OffLineGoodsOutMessageActivity$$ViewBinder<T extends com.example.torravel.goodsout.order.OffLineGoodsOutMessageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup takes two steps through the ButterKnife Finder. findRequiredView fails with an
   * error naming the quoted field when source has no view with that id. castView fails with the
   * same description when the view found is of another type. So one missing or mistyped view stops
   * the whole bind, and the assignments above it have already run.
   */
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The quoted third argument is only the text used in those error messages; it does not change
    // which view is found.
    target.idBtnback = finder.castView(finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'"), R.id.id_btnback, "field 'idBtnback'");
    target.printgoodsoutbtn = finder.castView(finder.findRequiredView(source, R.id.printgoodsoutbtn, "field 'printgoodsoutbtn'"), R.id.printgoodsoutbtn, "field 'printgoodsoutbtn'");
    target.customeruser = finder.castView(finder.findRequiredView(source, R.id.customeruser, "field 'customeruser'"), R.id.customeruser, "field 'customeruser'");
    target.goodsitemselect = finder.castView(finder.findRequiredView(source, R.id.goodsitemselect, "field 'goodsitemselect'"), R.id.goodsitemselect, "field 'goodsitemselect'");
    target.goodsitemlistview = finder.castView(finder.findRequiredView(source, R.id.goodsitemlistview, "field 'goodsitemlistview'"), R.id.goodsitemlistview, "field 'goodsitemlistview'");
    target.totalAmount = finder.castView(finder.findRequiredView(source, R.id.totalAmount, "field 'totalAmount'"), R.id.totalAmount, "field 'totalAmount'");
    target.discountAmount = finder.castView(finder.findRequiredView(source, R.id.discountAmount, "field 'discountAmount'"), R.id.discountAmount, "field 'discountAmount'");
    target.billAmount = finder.castView(finder.findRequiredView(source, R.id.billAmount, "field 'billAmount'"), R.id.billAmount, "field 'billAmount'");
    target.topayAmount = finder.castView(finder.findRequiredView(source, R.id.topayAmount, "field 'topayAmount'"), R.id.topayAmount, "field 'topayAmount'");
    target.spinnerbillType = finder.castView(finder.findRequiredView(source, R.id.spinnerbillType, "field 'spinnerbillType'"), R.id.spinnerbillType, "field 'spinnerbillType'");
    target.billTypell = finder.castView(finder.findRequiredView(source, R.id.billTypell, "field 'billTypell'"), R.id.billTypell, "field 'billTypell'");
    target.actualAmount = finder.castView(finder.findRequiredView(source, R.id.actualAmount, "field 'actualAmount'"), R.id.actualAmount, "field 'actualAmount'");
    target.actualAmountll = finder.castView(finder.findRequiredView(source, R.id.actualAmountll, "field 'actualAmountll'"), R.id.actualAmountll, "field 'actualAmountll'");
    target.giveChangeAmount = finder.castView(finder.findRequiredView(source, R.id.giveChangeAmount, "field 'giveChangeAmount'"), R.id.giveChangeAmount, "field 'giveChangeAmount'");
    target.giveChangeAmountll = finder.castView(finder.findRequiredView(source, R.id.giveChangeAmountll, "field 'giveChangeAmountll'"), R.id.giveChangeAmountll, "field 'giveChangeAmountll'");
    target.description = finder.castView(finder.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'");
    target.outorderpeople = finder.castView(finder.findRequiredView(source, R.id.outorderpeople, "field 'outorderpeople'"), R.id.outorderpeople, "field 'outorderpeople'");
    target.outorderbilldate = finder.castView(finder.findRequiredView(source, R.id.outorderbilldate, "field 'outorderbilldate'"), R.id.outorderbilldate, "field 'outorderbilldate'");
    target.testchexiaoimg = finder.castView(finder.findRequiredView(source, R.id.testchexiaoimg, "field 'testchexiaoimg'"), R.id.testchexiaoimg, "field 'testchexiaoimg'");
    // Ids and field names need not match: scroll_view fills scrollView here, and the snake-case
    // ids below fill camel-case fields. Renaming either side means editing this line and the
    // matching line in unbind together.
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    target.goodsitemchexiao = finder.castView(finder.findRequiredView(source, R.id.goodsitemchexiao, "field 'goodsitemchexiao'"), R.id.goodsitemchexiao, "field 'goodsitemchexiao'");
    target.customerIntegralTv = finder.castView(finder.findRequiredView(source, R.id.customer_integral_tv, "field 'customerIntegralTv'"), R.id.customer_integral_tv, "field 'customerIntegralTv'");
    target.customerIntegralLl = finder.castView(finder.findRequiredView(source, R.id.customer_integral_ll, "field 'customerIntegralLl'"), R.id.customer_integral_ll, "field 'customerIntegralLl'");
    target.descriptionLl = finder.castView(finder.findRequiredView(source, R.id.description_ll, "field 'descriptionLl'"), R.id.description_ll, "field 'descriptionLl'");
  }

  /**
   * Drops every reference taken in bind, in the same order, so the target no longer holds its
   * views. A field added to bind must also be cleared here, or it keeps its view after unbind.
   */
  @Override
  public void unbind(T target) {
    target.idBtnback = null;
    target.printgoodsoutbtn = null;
    target.customeruser = null;
    target.goodsitemselect = null;
    target.goodsitemlistview = null;
    target.totalAmount = null;
    target.discountAmount = null;
    target.billAmount = null;
    target.topayAmount = null;
    target.spinnerbillType = null;
    target.billTypell = null;
    target.actualAmount = null;
    target.actualAmountll = null;
    target.giveChangeAmount = null;
    target.giveChangeAmountll = null;
    target.description = null;
    target.outorderpeople = null;
    target.outorderbilldate = null;
    target.testchexiaoimg = null;
    target.scrollView = null;
    target.goodsitemchexiao = null;
    target.customerIntegralTv = null;
    target.customerIntegralLl = null;
    target.descriptionLl = null;
  }
}
