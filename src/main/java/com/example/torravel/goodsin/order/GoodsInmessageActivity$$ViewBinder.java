/*
 * Connects the views of an order detail screen to fields of a GoodsInmessageActivity, or of any
 * subclass, under the Butter Knife ViewBinder contract. bind resolves 36 layout ids against the
 * given source, casts each view to its field's declared type and stores it on the target, while
 * unbind nulls the same 36 fields. The target's fields are the only state the two methods share,
 * so bind has to run once the layout is in place and before any field is read, and unbind after
 * the last use. Because the fields are assigned from this separate class, the activity must
 * declare them with at least package access.
 */
package com.example.torravel.goodsin.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * Butter Knife 视图绑定类(view的id)
 */
public class GoodsInmessageActivity$$ViewBinder<T extends GoodsInmessageActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each line follows one pattern: findRequiredView locates the view with the given id inside
     * source and throws if none is found, then castView converts it to the type of the receiving
     * field and throws if the view has another type, and the quoted field name is what appears in
     * either error. Field names mostly mirror the ids, but revokeBtn is read from revert_btn, so
     * search the layout for that id. The lines run in order, so a failure at the 9th id,
     * goodsitemlistview, leaves the first eight fields set and goodsitemlistview plus the 27 after
     * it unchanged.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        //客户
        target.customeruser = finder.castView((View) finder.findRequiredView(source, R.id.customeruser, "field 'customeruser'"), R.id.customeruser, "field 'customeruser'");
        //商品分类
        target.tvGoodsCategories = finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_categories, "field 'tvGoodsCategories'"), R.id.tv_goods_categories, "field 'tvGoodsCategories'");
        //合计金额
        target.totalAmount = finder.castView((View) finder.findRequiredView(source, R.id.totalAmount, "field 'totalAmount'"), R.id.totalAmount, "field 'totalAmount'");
        //时间
        target.outorderbilldate = finder.castView((View) finder.findRequiredView(source, R.id.outorderbilldate, "field 'outorderbilldate'"), R.id.outorderbilldate, "field 'outorderbilldate'");
        //采购备注
        target.remarksContent = finder.castView((View) finder.findRequiredView(source, R.id.remarks_content, "field 'remarksContent'"), R.id.remarks_content, "field 'remarksContent'");
        //打印按钮
        target.printBtn = finder.castView((View) finder.findRequiredView(source, R.id.print_btn, "field 'printBtn'"), R.id.print_btn, "field 'printBtn'");
        //撤销按钮
        target.revokeBtn = finder.castView((View) finder.findRequiredView(source, R.id.revert_btn, "field 'revokeBtn'"), R.id.revert_btn, "field 'revokeBtn'");
        //已作废标识
        target.testchexiaoimg = finder.castView((View) finder.findRequiredView(source, R.id.testchexiaoimg, "field 'testchexiaoimg'"), R.id.testchexiaoimg, "field 'testchexiaoimg'");
        //商品列表
        target.goodsitemlistview = finder.castView((View) finder.findRequiredView(source, R.id.goodsitemlistview, "field 'goodsitemlistview'"), R.id.goodsitemlistview, "field 'goodsitemlistview'");
        //商品选择
        target.goodsitemselect = finder.castView((View) finder.findRequiredView(source, R.id.goodsitemselect, "field 'goodsitemselect'"), R.id.goodsitemselect, "field 'goodsitemselect'");
        //商品列表list布局
        target.goodsitemll = finder.castView((View) finder.findRequiredView(source, R.id.goodsitemll, "field 'goodsitemll'"), R.id.goodsitemll, "field 'goodsitemll'");
        //合计布局
        target.totalLl = finder.castView((View) finder.findRequiredView(source, R.id.total_ll, "field 'totalLl'"), R.id.total_ll, "field 'totalLl'");
        //核销
        target.offsetTv = finder.castView((View) finder.findRequiredView(source, R.id.offset_tv, "field 'offsetTv'"), R.id.offset_tv, "field 'offsetTv'");
        //核销布局
        target.offsetLl = finder.castView((View) finder.findRequiredView(source, R.id.offset_ll, "field 'offsetLl'"), R.id.offset_ll, "field 'offsetLl'");
        //已清标识
        target.allDoneIv = finder.castView((View) finder.findRequiredView(source, R.id.all_done_iv, "field 'allDoneIv'"), R.id.all_done_iv, "field 'allDoneIv'");
        //单据金额
        target.billAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.bill_amount_tv, "field 'billAmountTv'"), R.id.bill_amount_tv, "field 'billAmountTv'");
        //单据金额布局
        target.billAmountLl = finder.castView((View) finder.findRequiredView(source, R.id.bill_amount_ll, "field 'billAmountLl'"), R.id.bill_amount_ll, "field 'billAmountLl'");
        //欠款金额文字
        target.creditAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.credit_amount_tv, "field 'creditAmountTv'"), R.id.credit_amount_tv, "field 'creditAmountTv'");
        //欠款金额布局
        target.creditAmountLl = finder.castView((View) finder.findRequiredView(source, R.id.credit_amount_ll, "field 'creditAmountLl'"), R.id.credit_amount_ll, "field 'creditAmountLl'");
        //应付文字
        target.payableAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.payable_amount_tv, "field 'payableAmountTv'"), R.id.payable_amount_tv, "field 'payableAmountTv'");
        //应付布局
        target.payableAmountLl = finder.castView((View) finder.findRequiredView(source, R.id.payable_amount_ll, "field 'payableAmountLl'"), R.id.payable_amount_ll, "field 'payableAmountLl'");
        //本单已付文字
        target.thisOrderPaidTv = finder.castView((View) finder.findRequiredView(source, R.id.this_order_paid_tv, "field 'thisOrderPaidTv'"), R.id.this_order_paid_tv, "field 'thisOrderPaidTv'");
        //本单已付布局
        target.thisOrderPaidLl = finder.castView((View) finder.findRequiredView(source, R.id.this_order_paid_ll, "field 'thisOrderPaidLl'"), R.id.this_order_paid_ll, "field 'thisOrderPaidLl'");
        //还款提醒
        target.refundRemindTv = finder.castView((View) finder.findRequiredView(source, R.id.refund_remind_tv, "field 'refundRemindTv'"), R.id.refund_remind_tv, "field 'refundRemindTv'");
        //还款提醒日期
        target.refundRemindDateTv = finder.castView((View) finder.findRequiredView(source, R.id.refund_remind_date_tv, "field 'refundRemindDateTv'"), R.id.refund_remind_date_tv, "field 'refundRemindDateTv'");
        //还款提醒开关
        target.refundRemindTb = finder.castView((View) finder.findRequiredView(source, R.id.refund_remind_tb, "field 'refundRemindTb'"), R.id.refund_remind_tb, "field 'refundRemindTb'");
        //采购备注布局
        target.remarks = finder.castView((View) finder.findRequiredView(source, R.id.remarks, "field 'remarks'"), R.id.remarks, "field 'remarks'");
        //提醒上面的空白
        target.remindSpace = finder.castView((View) finder.findRequiredView(source, R.id.remind_space, "field 'remindSpace'"), R.id.remind_space, "field 'remindSpace'");
        //提醒布局
        target.remindLl = finder.castView((View) finder.findRequiredView(source, R.id.remind_ll, "field 'remindLl'"), R.id.remind_ll, "field 'remindLl'");
        //滚动视图
        target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
        //制单人
        target.orderCreatorTv = finder.castView((View) finder.findRequiredView(source, R.id.order_creator_tv, "field 'orderCreatorTv'"), R.id.order_creator_tv, "field 'orderCreatorTv'");
        //已作废上面空白
        target.revokeSpace = finder.castView((View) finder.findRequiredView(source, R.id.revoke_space, "field 'revokeSpace'"), R.id.revoke_space, "field 'revokeSpace'");
        //作废人
        target.revokeUser = finder.castView((View) finder.findRequiredView(source, R.id.revoke_user, "field 'revokeUser'"), R.id.revoke_user, "field 'revokeUser'");
        //作废人布局
        target.revokeUserLl = finder.castView((View) finder.findRequiredView(source, R.id.revoke_user_ll, "field 'revokeUserLl'"), R.id.revoke_user_ll, "field 'revokeUserLl'");
        //作废时间
        target.revokeDate = finder.castView((View) finder.findRequiredView(source, R.id.revoke_date, "field 'revokeDate'"), R.id.revoke_date, "field 'revokeDate'");
        //作废时间布局
        target.revokeDateLl = finder.castView((View) finder.findRequiredView(source, R.id.revoke_date_ll, "field 'revokeDateLl'"), R.id.revoke_date_ll, "field 'revokeDateLl'");
    }

    /**
     * Clears all 36 fields that bind set, in the same order, so the activity no longer keeps
     * references to the views. It neither touches the views nor checks that bind ran before; on an
     * unbound target it simply overwrites null with null. After this returns, any code in the
     * activity that still reads one of these fields, for example to set the text of totalAmount or
     * to flip refundRemindTb, gets null and would throw a NullPointerException when it
     * dereferences it, so such code has to check for null or run only before unbinding.
     */
    @Override
    public void unbind(T target) {

        //客户
        target.customeruser = null;
        //商品分类
        target.tvGoodsCategories = null;
        //合计金额
        target.totalAmount = null;
        //时间
        target.outorderbilldate = null;
        //采购备注
        target.remarksContent = null;
        //打印按钮
        target.printBtn = null;
        //撤销按钮
        target.revokeBtn = null;
        //已作废标识
        target.testchexiaoimg = null;
        //商品列表
        target.goodsitemlistview = null;
        //商品选择
        target.goodsitemselect = null;
        //商品列表list布局
        target.goodsitemll = null;
        //合计布局
        target.totalLl = null;
        //核销
        target.offsetTv = null;
        //核销布局
        target.offsetLl = null;
        //已清标识
        target.allDoneIv = null;
        //单据金额
        target.billAmountTv = null;
        //单据金额布局
        target.billAmountLl = null;
        //欠款金额文字
        target.creditAmountTv = null;
        //欠款金额布局
        target.creditAmountLl = null;
        //应付文字
        target.payableAmountTv = null;
        //应付布局
        target.payableAmountLl = null;
        //本单已付文字
        target.thisOrderPaidTv = null;
        //本单已付布局
        target.thisOrderPaidLl = null;
        //还款提醒
        target.refundRemindTv = null;
        //还款提醒日期
        target.refundRemindDateTv = null;
        //还款提醒开关
        target.refundRemindTb = null;
        //采购备注布局
        target.remarks = null;
        //提醒上面的空白
        target.remindSpace = null;
        //提醒布局
        target.remindLl = null;
        //滚动视图
        target.scrollView = null;
        //制单人
        target.orderCreatorTv = null;
        //已作废上面空白
        target.revokeSpace = null;
        //作废人
        target.revokeUser = null;
        //作废人布局
        target.revokeUserLl = null;
        //作废时间
        target.revokeDate = null;
        //作废时间布局
        target.revokeDateLl = null;
    }
}
