/*
 * Binds customer sales-ranking rows to a RecyclerView through BaseRecyclerAdapter, one
 * CustomerSalesRankBean per row. Each row shows the name, sales amount, profit, a debt-or-balance
 * line and the order count. rankType decides which figure view is drawn bold in the theme color,
 * and whether the debt line shows arrears or balance. Changing rankType through setRankType
 * rebinds every visible row, so the highlight follows the chosen ranking without reloading data.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.UserSalesStatementListBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

/**
 * 客户排行榜界面
 */

public class CustomerRankListAdapter extends BaseRecyclerAdapter<UserSalesStatementListBean.CustomerSalesRankBean> {

    private Context context;
    private int themeColor;
    private int grayColor;
    /**
     * Ranking mode, going by the view each value highlights: 0 sales amount, 1 profit, 2 order
     * count, 3 arrears, 4 balance. Any other value highlights nothing and leaves the debt line
     * empty.
     */
    private int rankType = 0;
    public void setRankType(int rankType) {
        this.rankType = rankType;
        // Rows already on screen keep their old highlight and debt text until they are rebound, so
        // the full refresh is needed.
        notifyDataSetChanged();
    }

    /**
     * Both colors are resolved once here and reused on every bind.
     */
    public CustomerRankListAdapter(Context context) {
        this.context = context;
        themeColor = context.getResources().getColor(R.color.the_theme_color);
        grayColor = context.getResources().getColor(R.color.gray_textcolor_66);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.
                item_customer_rank_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, UserSalesStatementListBean.CustomerSalesRankBean customerSalesRankBean) {
        if(customerSalesRankBean != null) {
            MyHolder myHolder = (MyHolder) holder;
            String customerName = customerSalesRankBean.getCustomerName();
            myHolder.customerNameTv.setText(customerName);
            String customerSales = "销售额：" + StringUtils.formatMoney(customerSalesRankBean.getSaleAmount()) + " 元";
            myHolder.customerProfileTv.setText(customerSales);
            String customerProfit = "利润：" + StringUtils.formatMoney(customerSalesRankBean.getSaleProfit())  +" 元";
            myHolder.customerProfitTv.setText(customerProfit);
            double arrear = customerSalesRankBean.getArrears();// 欠款
            double balance = customerSalesRankBean.getBalance();// 余额
            String balanceString = "";
            // Modes 0 to 2 show arrears when they are positive and the balance otherwise. Mode 3
            // always shows arrears and mode 4 always shows the balance. Math.abs drops the sign,
            // so a balance of -25 prints like 25. For example, mode 1 with arrears 0 and balance
            // 25 gives the balance line.
            switch (rankType) {
                case 0:
                case 1:
                case 2:
                    if(arrear > 0) {
                        balanceString = "欠款：" + StringUtils.formatMoney(Math.abs(arrear)) + " 元";
                    } else {
                        balanceString = "余额：" + StringUtils.formatMoney(Math.abs(balance)) + " 元";
                    }
                    break;
                case 3:
                    balanceString = "欠款：" + StringUtils.formatMoney(Math.abs(arrear)) + " 元";
                    break;
                case 4:
                    balanceString = "余额：" + StringUtils.formatMoney(Math.abs(balance)) + " 元";
                    break;
            }
            myHolder.customerDebtTv.setText(balanceString);
            String orderCount = "销售笔数：" + customerSalesRankBean.getOrderNum();
            myHolder.customerSalesCountTv.setText(orderCount);

            // Holders are recycled, so every figure view is reset to gray and normal weight before
            // the current mode's view is highlighted. Without this reset, a view bolded for an
            // earlier row or mode would stay bold.
            myHolder.customerProfileTv.setTextColor(grayColor);
            myHolder.customerProfitTv.setTextColor(grayColor);
            myHolder.customerDebtTv.setTextColor(grayColor);
            myHolder.customerSalesCountTv.setTextColor(grayColor);

            myHolder.customerProfileTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myHolder.customerProfitTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myHolder.customerDebtTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myHolder.customerSalesCountTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            TextView tv = null;
            switch (rankType) {
                case 0:
                    tv = myHolder.customerProfileTv;
                    break;
                case 1:
                    tv = myHolder.customerProfitTv;
                    break;
                case 2:
                    tv = myHolder.customerSalesCountTv;
                    break;
                case 3:
                case 4:
                    tv = myHolder.customerDebtTv;
                    break;
            }
            // tv stays null for an unknown rankType, which leaves all figures gray.
            if (tv != null) {
                tv.setTextColor(themeColor);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

        }
    }
    /**
     * Field types must match the TextViews in item_customer_rank_list, and the binder fails on any
     * missing id.
     */
    public class MyHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.customer_name_tv)
        TextView customerNameTv;
        @Bind(R.id.customer_profile_tv)
        TextView customerProfileTv;
        @Bind(R.id.customer_profit_tv)
        TextView customerProfitTv;
        @Bind(R.id.customer_debt_tv)
        TextView customerDebtTv;
        @Bind(R.id.customer_sales_count_tv)
        TextView customerSalesCountTv;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
