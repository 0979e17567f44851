/*
 * Fills the template screen's seven view fields by resource id and nulls them again on unbind.
 * Only the views are bound here; the activity attaches its click listeners itself in
 * bindClickListeners, which therefore has to run after this bind. A missing id or a view of the
 * wrong type makes bind throw, naming the affected field in the message.
 */
package com.example.torravel.other.message;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class MessageTemplateActivity$$ViewBinder<T extends com.example.torravel.other.message.MessageTemplateActivity>  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.idBtnback = finder.castView(finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'"), R.id.id_btnback, "field 'idBtnback'");
    target.couponTypeTv = finder.castView(finder.findRequiredView(source, R.id.coupon_type_tv, "field 'couponTypeTv'"), R.id.coupon_type_tv, "field 'couponTypeTv'");
    target.reminderTypeTv = finder.castView(finder.findRequiredView(source, R.id.reminder_type_tv, "field 'reminderTypeTv'"), R.id.reminder_type_tv, "field 'reminderTypeTv'");
    target.festivalTypeTv = finder.castView(finder.findRequiredView(source, R.id.festival_type_tv, "field 'festivalTypeTv'"), R.id.festival_type_tv, "field 'festivalTypeTv'");
    target.promotionTypeTv = finder.castView(finder.findRequiredView(source, R.id.promotion_type_tv, "field 'promotionTypeTv'"), R.id.promotion_type_tv, "field 'promotionTypeTv'");
    target.newGoodsTypeTv = finder.castView(finder.findRequiredView(source, R.id.new_goods_type_tv, "field 'newGoodsTypeTv'"), R.id.new_goods_type_tv, "field 'newGoodsTypeTv'");
    target.activitiesTypeTv = finder.castView(finder.findRequiredView(source, R.id.activities_type_tv, "field 'activitiesTypeTv'"), R.id.activities_type_tv, "field 'activitiesTypeTv'");
  }

  /**
   * Once this has run, every field reads null, so bindClickListeners can only be used again after
   * another bind.
   */
  @Override public void unbind(T target) {
    target.idBtnback = null;
    target.couponTypeTv = null;
    target.reminderTypeTv = null;
    target.festivalTypeTv = null;
    target.promotionTypeTv = null;
    target.newGoodsTypeTv = null;
    target.activitiesTypeTv = null;
  }
}
