/*
 * Renders one row per supplier transaction in an account history. Each bind first resets the
 * optional rows, then draws the date, the total and a revoked, cleared or part-paid badge, and
 * sets every text colour. It then fills the amount rows by order type: 0 for receipts and
 * payments, split further by account type, 1 for purchases and 2 for purchase returns. Amounts
 * arrive as strings and are tested as zero or non-zero with Double.parseDouble. Only the
 * purchase-return remainder is computed, and that uses BigDecimal.
 */
package com.example.kingnew.myadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.R;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.SupplierContactsBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

import java.math.BigDecimal;
import java.util.Date;

public class SupplierContactsAdapter extends BaseRecyclerAdapter<SupplierContactsBean.OrdersBean> {

    private SupplierContactsBean.OrdersBean currentOrder;
    private Context context;
    /**
     * The context passed in is used for every drawable and colour lookup during binding.
     */
    public SupplierContactsAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suppliercontacts, parent, false);
        return new OrderViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, SupplierContactsBean.OrdersBean orderBean) {
        // Only OrderViewHolder rows are filled, and a null bean leaves the holder as it was.
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder orderViewHolder = (OrderViewHolder) holder;

            // Every bind starts from the same visibility: the paid/discount and offset rows hidden
            // and the bottom arrears row shown, because a recycled holder may carry the visibility
            // set for a different order.
            if (orderBean != null) {
                //设置子项属性
                orderViewHolder.repaymentsLayout.setVisibility(View.GONE); //实付款
                orderViewHolder.arrearsTotalLayout.setVisibility(View.GONE); //预付冲抵款
                orderViewHolder.arrearsLayout.setVisibility(View.VISIBLE); //欠款
                //交易时间
                orderViewHolder.accountTimeText.setText(DateFormats.dateFormat.format(new Date(orderBean.getOrderDate())));
                //交易总金额
                orderViewHolder.accountText.setText(orderBean.getTotalAmount() + " 元");
                //已撤销单据：收付款单据 status=0，或其它单据 status=2
                if ((orderBean.getOrderType() == 0 && orderBean.getStatus() == 0)
                        || (orderBean.getOrderType() != 0 && orderBean.getStatus() == 2)) {
                    // A revoked row shows the yichexiao badge and grays every label and amount,
                    // even those in rows that are hidden now, so the colour is right if the amount
                    // branches below show them.
                    orderViewHolder.allDoneImage.setVisibility(View.VISIBLE);
                    orderViewHolder.allDoneImage.setImageDrawable(context.getResources().getDrawable(R.drawable.yichexiao));
                    //已撤销单据，设置字体颜色
                    orderViewHolder.accountNameText.setTextColor(context.getResources().getColor(R.color.common_gray_color));
                    orderViewHolder.accountText.setTextColor(context.getResources().getColor(R.color.common_gray_color));
                    orderViewHolder.accountTimeText.setTextColor(context.getResources().getColor(R.color.common_gray_color));
                    orderViewHolder.arrearsTotalNameText.setTextColor(context.getResources().getColor(R.color.common_gray_color));
                    orderViewHolder.arrearsTotalText.setTextColor(context.getResources().getColor(R.color.common_gray_color));
                    orderViewHolder.repaymentsNameText.setTextColor(context.getResources().getColor(R.color.common_gray_color));
                    orderViewHolder.repaymentsText.setTextColor(context.getResources().getColor(R.color.common_gray_color));
                    orderViewHolder.arrearsNameText.setTextColor(context.getResources().getColor(R.color.common_gray_color));
                    orderViewHolder.arrearsText.setTextColor(context.getResources().getColor(R.color.common_gray_color));
                } else { //正常订单
                    // 设置标识
                    // 有待付金额 才允许设置 标识
                    if (StringUtils.parseAmount(orderBean.getPayableAmount()) > 0) {
                        // A badge appears only when the payable amount parses above zero; cleared
                        // is checked before part paid, so an order flagged as both shows
                        // ic_all_done.
                        if (orderBean.isCleared()) { // 如果已经清账
                            orderViewHolder.allDoneImage.setVisibility(View.VISIBLE);
                            orderViewHolder.allDoneImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_done));
                        } else if (orderBean.isPartpay()) { // 如果已经部分结款
                            orderViewHolder.allDoneImage.setVisibility(View.VISIBLE);
                            orderViewHolder.allDoneImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_account_part));
                        } else { // 其它，不设置标识
                            orderViewHolder.allDoneImage.setVisibility(View.GONE);
                        }
                    } else { // 没有待付，不设置标识
                        // Hiding the badge is needed here because the revoked branch may have
                        // shown it on this holder during an earlier bind.
                        orderViewHolder.allDoneImage.setVisibility(View.GONE);
                    }
                    //设置字体颜色
                    orderViewHolder.accountNameText.setTextColor(context.getResources().getColor(R.color.textcolor_333));
                    // Normal rows reset every colour, since a recycled holder may still carry the
                    // gray of a revoked order; the title and total use textcolor_333 and
                    // everything else uses textcolor_gray.
                    orderViewHolder.accountText.setTextColor(context.getResources().getColor(R.color.textcolor_333));
                    orderViewHolder.accountTimeText.setTextColor(context.getResources().getColor(R.color.textcolor_gray));
                    orderViewHolder.arrearsTotalNameText.setTextColor(context.getResources().getColor(R.color.textcolor_gray));
                    orderViewHolder.arrearsTotalText.setTextColor(context.getResources().getColor(R.color.textcolor_gray));
                    orderViewHolder.repaymentsNameText.setTextColor(context.getResources().getColor(R.color.textcolor_gray));
                    orderViewHolder.repaymentsText.setTextColor(context.getResources().getColor(R.color.textcolor_gray));
                    orderViewHolder.arrearsNameText.setTextColor(context.getResources().getColor(R.color.textcolor_gray));
                    orderViewHolder.arrearsText.setTextColor(context.getResources().getColor(R.color.textcolor_gray));
                }

                //设置子项金额
                if (orderBean.getOrderType() == 0) { // 收付款
                    // Account types other than 1, 5, 6 and 10 clear the name and amount text,
                    // so nothing is left over from the previous bind.
                    switch (orderBean.getAccountType()) {
                        // For opening payable, supplier prepayment and refunded prepayment, the
                        // bottom row repeats the title and shows the order total.
                        case 1:
                            orderViewHolder.accountNameText.setText("初始应付款");
                            orderViewHolder.arrearsNameText.setText("初始应付款 ");
                            orderViewHolder.arrearsText.setText(orderBean.getTotalAmount()+" 元");
                            break;
                        case 5:
                            orderViewHolder.accountNameText.setText("预付供应商款");
                            orderViewHolder.arrearsNameText.setText("预付供应商款 ");
                            orderViewHolder.arrearsText.setText(orderBean.getTotalAmount()+" 元");
                            break;
                        case 6:
                            orderViewHolder.accountNameText.setText("退回预付款");
                            orderViewHolder.arrearsNameText.setText("退回预付款 ");
                            orderViewHolder.arrearsText.setText(orderBean.getTotalAmount()+" 元");
                            break;
                        case 10:
                            orderViewHolder.accountNameText.setText("支付应付款");
                            // For a payable payment the discount row appears only when the
                            // discount parses as non-zero; for example, discount 5 and credit 95
                            // show 优惠金额 5 元 above 实付金额 95 元.
                            if(Double.parseDouble(orderBean.getDiscountAmount())!=0) {
                                orderViewHolder.repaymentsLayout.setVisibility(View.VISIBLE); //实付款
                                orderViewHolder.repaymentsNameText.setText("优惠金额 ");
                                orderViewHolder.repaymentsText.setText(orderBean.getDiscountAmount()+" 元");
                            }else{
                                orderViewHolder.repaymentsLayout.setVisibility(View.GONE); //实付款
                            }
                            // The bottom row of a payable payment always shows the credit amount
                            // as the sum actually paid.
                            orderViewHolder.arrearsNameText.setText("实付金额 ");
                            orderViewHolder.arrearsText.setText(orderBean.getCreditAmount()+" 元");
                            break;
                        default:
                            orderViewHolder.accountNameText.setText("");
                            orderViewHolder.arrearsNameText.setText("");
                            orderViewHolder.arrearsText.setText("");
                            break;
                    }
                } else if (orderBean.getOrderType() == 1) { // 进货单据
                    // Purchase orders choose their rows from three amounts: the prepayment offset,
                    // the outstanding payable and the credit, labelled 实付, each tested as zero or
                    // non-zero.
                    orderViewHolder.accountNameText.setText("进货");
                    // An offset counts as present when it parses to any non-zero value, negative
                    // values included.
                    if(Double.parseDouble(orderBean.getOffsetAmount()) !=0){ // 预付冲抵有金额
                        if(Double.parseDouble(orderBean.getPayableAmount()) !=0){ // 有欠款
                            // When offset, payable and credit are all non-zero, three rows show;
                            // for example, offset 20, credit 30 and payable 50 give 预付冲抵款 20 元, 实付
                            // 30 元 and 欠款 50 元.
                            if(Double.parseDouble(orderBean.getCreditAmount()) !=0){ // 有实付，显示实付和欠款
                                orderViewHolder.arrearsTotalLayout.setVisibility(View.VISIBLE); //预付冲抵款
                                orderViewHolder.arrearsTotalNameText.setText("预付冲抵款 ");
                                orderViewHolder.arrearsTotalText.setText(orderBean.getOffsetAmount()+" 元");
                                if(Double.parseDouble(orderBean.getCreditAmount()) !=0){ // 有实付
                                    orderViewHolder.repaymentsLayout.setVisibility(View.VISIBLE); //实付款
                                    orderViewHolder.repaymentsNameText.setText("实付 ");
                                    orderViewHolder.repaymentsText.setText(orderBean.getCreditAmount()+" 元");
                                }else{ // 没有实付
                                    orderViewHolder.repaymentsLayout.setVisibility(View.GONE); //实付款
                                }
                                orderViewHolder.arrearsNameText.setText("欠款 ");
                                orderViewHolder.arrearsText.setText(orderBean.getPayableAmount()+" 元");
                            }else{ //显示欠款
                                // With an offset and a payable but no credit, only the offset and
                                // 欠款 rows show; the paid row stays hidden from the reset.
                                orderViewHolder.arrearsTotalLayout.setVisibility(View.VISIBLE); //预付冲抵款
                                orderViewHolder.arrearsTotalNameText.setText("预付冲抵款 ");
                                orderViewHolder.arrearsTotalText.setText(orderBean.getOffsetAmount()+" 元");
                                orderViewHolder.arrearsNameText.setText("欠款 ");
                                orderViewHolder.arrearsText.setText(orderBean.getPayableAmount()+" 元");
                            }
                        } else { // 没有欠款
                            // With an offset and nothing payable, a non-zero credit goes in the
                            // bottom row as 实付 under the offset row; when the credit is also zero,
                            // the bottom row shows the offset itself, so offset 100 gives only
                            // 预付冲抵款 100 元.
                            if(Double.parseDouble(orderBean.getPayableAmount()) ==0 && Double.parseDouble(orderBean.getCreditAmount()) !=0){
                                orderViewHolder.arrearsTotalLayout.setVisibility(View.VISIBLE); //预付冲抵款
                                orderViewHolder.arrearsTotalNameText.setText("预付冲抵款 ");
                                orderViewHolder.arrearsTotalText.setText(orderBean.getOffsetAmount()+" 元");
                                orderViewHolder.arrearsNameText.setText("实付 ");
                                orderViewHolder.arrearsText.setText(orderBean.getCreditAmount()+" 元");
                            }else if(Double.parseDouble(orderBean.getPayableAmount()) ==0 && Double.parseDouble(orderBean.getCreditAmount()) ==0){
                                orderViewHolder.arrearsNameText.setText("预付冲抵款 ");
                                orderViewHolder.arrearsText.setText(orderBean.getOffsetAmount()+" 元");
                            }
                        }
                    }else{ // 预付冲抵等于零
                        // Without an offset, a zero payable leaves a single 实付 row with the
                        // credit, even when that credit is zero.
                        if(Double.parseDouble(orderBean.getPayableAmount()) ==0){ //没有欠款
                            orderViewHolder.arrearsNameText.setText("实付 ");
                            orderViewHolder.arrearsText.setText(orderBean.getCreditAmount()+" 元");
                        }else{ // 有欠款
                            // Otherwise the payable shows as 欠款, with a 实付 row above it only when
                            // some credit was paid, as with credit 40 and payable 60.
                            if(Double.parseDouble(orderBean.getCreditAmount()) !=0){ // 有实付
                                orderViewHolder.repaymentsLayout.setVisibility(View.VISIBLE); //实付款
                                orderViewHolder.repaymentsNameText.setText("实付 ");
                                orderViewHolder.repaymentsText.setText(orderBean.getCreditAmount()+" 元");
                            }else{ // 没有实付
                                orderViewHolder.repaymentsLayout.setVisibility(View.GONE); //实付款
                            }
                            orderViewHolder.arrearsNameText.setText("欠款 ");
                            orderViewHolder.arrearsText.setText(orderBean.getPayableAmount()+" 元");
                        }
                    }
                } else if (orderBean.getOrderType() == 2) { // 进货退货单据
                    // A purchase return shows the amount offset against what is owed to the
                    // supplier, then whatever part of the total remains after that offset.
                    orderViewHolder.accountNameText.setText("进货退货");

                    // 本次付款
                    if (Double.parseDouble(orderBean.getOffsetArrearsAmount()) != 0) { // 冲抵应付款
                        // Example: an offset against payable of 30 shows 冲抵应付款 30 元; a zero offset
                        // hides the row again.
                        orderViewHolder.repaymentsLayout.setVisibility(View.VISIBLE); //实付款
                        orderViewHolder.repaymentsNameText.setText("冲抵应付款 ");
                        orderViewHolder.repaymentsText.setText(orderBean.getOffsetArrearsAmount()+" 元");
                    } else { //  冲抵应付款等于零
                        orderViewHolder.repaymentsLayout.setVisibility(View.GONE); //实付款
                    }

                    // 计算应付款
                    BigDecimal arrearsBigDecimal = new BigDecimal(orderBean.getTotalAmount()).subtract(new BigDecimal(orderBean.getOffsetArrearsAmount()));
                    // The remainder is computed with BigDecimal from the original strings, so the
                    // subtraction is exact; total 100.00 minus offset 30.50 gives 69.50, and the
                    // double copy is used only for the sign test.
                    double arrears = arrearsBigDecimal.doubleValue();
                    if(arrears > 0) { // 要付款大于 0
                        String arrearsText;
                        // A positive credit labels the remainder 现金, otherwise 转为预付.
                        if (Double.parseDouble(orderBean.getCreditAmount()) > 0) {
                            arrearsText = "现金";
                        } else {
                            arrearsText = "转为预付";
                        }
                        orderViewHolder.arrearsNameText.setText(arrearsText + " ");
                        // The label keeps the trailing space the other labels use, and the amount
                        // is the exact BigDecimal remainder run through formatAmount.
                        orderViewHolder.arrearsText.setText(StringUtils.formatAmount(arrearsBigDecimal.toString()) + " 元");

                        // 如果 实付 和 预付 都等于0，应付名称改成：现金
                        if (Double.parseDouble(orderBean.getCreditAmount()) == 0 && Double.parseDouble(orderBean.getToAdvanceAccount()) == 0) {
                            // When both the credit and the to-advance amount are zero, the label
                            // reverts to 现金, so only a non-zero to-advance amount with no positive
                            // credit keeps 转为预付.
                            orderViewHolder.arrearsNameText.setText("现金 ");
                            orderViewHolder.arrearsText.setText(StringUtils.formatAmount(arrearsBigDecimal.toString()) + " 元");
                        }
                    } else {
                        // A remainder of zero or less, such as a total of 100 fully offset by 100,
                        // hides the bottom row entirely.
                        orderViewHolder.arrearsLayout.setVisibility(View.GONE); //欠款
                    }
                }
            }
        }
    }

    /**
     * Looks up the row's views once, at creation; onBindViewHolder toggles the three amount
     * LinearLayouts to show or hide the offset, paid/discount and bottom rows.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout allLayout;
        private TextView accountNameText;
        private TextView accountText;
        private TextView arrearsTotalNameText;
        private TextView arrearsTotalText;
        private LinearLayout arrearsTotalLayout;
        private TextView repaymentsNameText;
        private TextView repaymentsText;
        private LinearLayout repaymentsLayout;
        private TextView arrearsNameText;
        private TextView arrearsText;
        private LinearLayout arrearsLayout;
        private TextView accountTimeText;
        private ImageView allDoneImage;

        public OrderViewHolder(View itemView) {
            super(itemView);
            allLayout = itemView.findViewById(R.id.all_ll);
            accountNameText = itemView.findViewById(R.id.account_name_tv);
            accountText = itemView.findViewById(R.id.account_tv);
            arrearsTotalNameText = itemView.findViewById(R.id.arrears_total_name_tv);
            arrearsTotalText = itemView.findViewById(R.id.arrears_total_tv);
            arrearsTotalLayout = itemView.findViewById(R.id.arrears_total_ll);
            repaymentsNameText = itemView.findViewById(R.id.repayments_name_tv);
            repaymentsText = itemView.findViewById(R.id.repayments_tv);
            repaymentsLayout = itemView.findViewById(R.id.repayments_ll);
            arrearsNameText = itemView.findViewById(R.id.arrears_name_tv);
            arrearsText = itemView.findViewById(R.id.arrears_tv);
            arrearsLayout = itemView.findViewById(R.id.arrears_ll);
            accountTimeText = itemView.findViewById(R.id.account_time_tv);
            allDoneImage = itemView.findViewById(R.id.all_done_iv);
        }
    }

}
