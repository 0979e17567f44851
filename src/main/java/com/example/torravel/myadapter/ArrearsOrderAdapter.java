/*
 * Binds supplier arrears records into rows of item_supplierarrears, and mode decides the layout.
 * Mode 1 shows a tappable radio marker with the balance of each record. Modes 2 and 3 hide the
 * marker and show totals, repayments and this repayment. In mode 1 the adapter keeps a running
 * selected amount and a list of selected account ids, both seeded by the constructor. Every tap
 * updates them and then reports both to the SelectionListener, if one is set. The list passed to
 * the constructor is stored by reference, so the caller's list is the one that changes.
 */
package com.example.torravel.myadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.ArrearsOrderBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

import java.util.ArrayList;
import java.util.Date;

public class ArrearsOrderAdapter extends BaseRecyclerAdapter<ArrearsOrderBean> {
    /**
     * Running sum of balanceAmount over the selected rows. It starts from the constructor value
     * and moves by one row's balance on each tap.
     */
    private double selectedAmount = 0;
    /**
     * Account ids of the selected rows. The constructor replaces it with the caller's list, so
     * that list must not be null when a mode-1 row binds.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();

    /**
     * Called after each tap in mode 1 with the new total and the same id list object the adapter
     * mutates.
     */
    public interface SelectionListener {
        void onSelectionChanged(double selectedAmount, ArrayList<String> selectedIds);
    }

    private Context context;
    /**
     * 1 picks the selectable layout and 2 and 3 share the repayment layout. Any other value binds
     * only the account type label.
     */
    private int mode;
    private ArrearsOrderBean currentBean;
    private SelectionListener listener;

    /**
     * selectedAmount and selectedIds should describe the same selection, because later taps add or
     * subtract balances relative to the given amount.
     */
    public ArrearsOrderAdapter(Context context, int mode, double selectedAmount, ArrayList<String> selectedIds) {
        this.context = context;
        this.mode = mode;
        this.selectedAmount = selectedAmount;
        this.selectedIds = selectedIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ArrearsOrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supplierarrears, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, ArrearsOrderBean bean) {
        // Holders of any other class and null beans are left untouched.
        if (holder instanceof ArrearsOrderViewHolder) {
            ArrearsOrderViewHolder vh = (ArrearsOrderViewHolder) holder;
            if (bean != null) {
                if (mode == 1) {
                    vh.chooseLayout.setVisibility(View.VISIBLE);
                    vh.arrearsNameTv.setTextColor(context.getResources().getColor(R.color.common_red_color));
                    vh.arrearsTv.setTextColor(context.getResources().getColor(R.color.common_red_color));
                    vh.thisRepaymentsLl.setVisibility(View.GONE);
                    // The marker follows membership only. With selectedIds [A, B], a row with id B
                    // shows ic_radio_sel and a row with id C shows ic_radio_nor1. The loop repeats
                    // the same membership check once per id, so the result does not depend on the
                    // loop.
                    if (selectedIds.size() == 0) {
                        vh.chooseIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_nor1));
                    } else {
                        for (int i = 0; i < selectedIds.size(); i++) {
                            if (selectedIds.contains(bean.getAccountId())) {
                                vh.chooseIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_sel));
                            } else {
                                vh.chooseIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_nor1));
                            }
                        }
                    }
                    // Each bind installs a new listener capturing this bean, so a reused holder
                    // toggles its current record. A tap removes an id that is already selected and
                    // subtracts its balance; otherwise it adds both. For example, a total of 100
                    // with a balance of "30.5" becomes 130.5 on selecting and 100 on the next tap.
                    // balanceAmount must parse as a double, or Double.parseDouble throws
                    // NumberFormatException.
                    vh.allLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedIds.contains(bean.getAccountId())) {
                                vh.chooseIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_nor1));
                                selectedIds.remove(bean.getAccountId());
                                selectedAmount = selectedAmount - Double.parseDouble(bean.getBalanceAmount());
                            } else {
                                vh.chooseIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_sel));
                                selectedIds.add(bean.getAccountId());
                                selectedAmount = selectedAmount + Double.parseDouble(bean.getBalanceAmount());
                            }
                            // The listener receives the live list, not a copy.
                            if (listener != null) {
                                listener.onSelectionChanged(selectedAmount, selectedIds);
                            }
                        }
                    });

                    vh.accountTimeTv.setText(DateFormats.DATE_TIME_FORMAT.format(new Date(bean.getAccountDate())));

                    // Goods names are joined with "、", so items A, B and C give "A、B、C". Account
                    // type 1 and records with no items hide this line.
                    if (bean.getAccountType() == 1 || bean.getItem().size() == 0) {
                        vh.goodsNameTv.setVisibility(View.GONE);
                    } else {
                        vh.goodsNameTv.setVisibility(View.VISIBLE);
                        String goodsDetail = "";
                        for (int j = 0; j < bean.getItem().size(); j++) {
                            goodsDetail += bean.getItem().get(j).getName();
                            if (j != bean.getItem().size() - 1) {
                                goodsDetail += "、";
                            }
                        }
                        vh.goodsNameTv.setText(goodsDetail);
                    }

                    vh.arrearsTotalLl.setVisibility(View.VISIBLE);
                    vh.arrearsTotalNameTv.setText("欠款总额");
                    // In mode 1 the total is accountAmount, the repaid part is accountAmount minus
                    // balanceAmount, and the owed part is balanceAmount. For example, 500 and 200
                    // show 500, 300 and 200.
                    vh.arrearsTotalTv.setText(StringUtils.formatMoney(bean.getAccountAmount()) + " 元");

                    vh.repaymentsLl.setVisibility(View.VISIBLE);
                    vh.repaymentsNameTv.setText("已还");
                    vh.repaymentsTv.setText(StringUtils.formatMoney(Double.parseDouble(bean.getAccountAmount()) - Double.parseDouble
                            (bean.getBalanceAmount())) + " 元");

                    vh.arrearsLl.setVisibility(View.VISIBLE);
                    vh.arrearsNameTv.setText("尚欠金额");
                    vh.arrearsTv.setText(StringUtils.formatMoney(bean.getBalanceAmount()) + " 元");
                } else if (mode == 2 || mode == 3) {
                    // Modes 2 and 3 hide the selection marker, grey the owed amount and show the
                    // this-repayment row.
                    vh.chooseLayout.setVisibility(View.GONE);
                    vh.arrearsNameTv.setTextColor(context.getResources().getColor(R.color.textcolor_gray));
                    vh.arrearsTv.setTextColor(context.getResources().getColor(R.color.textcolor_gray));
                    vh.thisRepaymentsLl.setVisibility(View.VISIBLE);

                    vh.accountTimeTv.setText(DateFormats.DATE_TIME_FORMAT.format(new Date(bean.getDate())));

                    if (bean.getAccountType() == 1 || bean.getItem().size() == 0) {
                        vh.goodsNameTv.setVisibility(View.GONE);
                    } else {
                        vh.goodsNameTv.setVisibility(View.VISIBLE);
                        String goodsDetail = "";
                        for (int j = 0; j < bean.getItem().size(); j++) {
                            goodsDetail += bean.getItem().get(j).getName();
                            if (j != bean.getItem().size() - 1) {
                                goodsDetail += "、";
                            }
                        }
                        vh.goodsNameTv.setText(goodsDetail);
                    }

                    vh.arrearsTotalLl.setVisibility(View.VISIBLE);
                    vh.arrearsTotalNameTv.setText("欠款总额");
                    // Here the owed amount is totalAmount minus repayTotalAmount, so a total of
                    // 800 with 500 repaid shows 300.
                    vh.arrearsTotalTv.setText(StringUtils.formatMoney(bean.getTotalAmount()) + " 元");

                    vh.repaymentsLl.setVisibility(View.VISIBLE);
                    vh.repaymentsNameTv.setText("已还");
                    vh.repaymentsTv.setText(StringUtils.formatMoney(bean.getRepayTotalAmount()) + " 元");

                    vh.arrearsLl.setVisibility(View.VISIBLE);
                    vh.arrearsNameTv.setText("尚欠金额");
                    vh.arrearsTv.setText(StringUtils.formatMoney(Double.parseDouble(bean.getTotalAmount()) - bean.getRepayTotalAmount
                            ()) + " 元");

                    vh.thisRepaymentsNameTv.setText("本次还款");
                    vh.thisRepaymentsTv.setText(StringUtils.formatMoney(bean.getRepayThisTimeAmount()) + " 元");

                    // The all-done marker shows only when the difference is exactly zero, as with
                    // 800 and 800.
                    if (Double.parseDouble(bean.getTotalAmount()) - bean.getRepayTotalAmount() == 0) {
                        vh.allDoneIv.setVisibility(View.VISIBLE);
                    } else {
                        vh.allDoneIv.setVisibility(View.GONE);
                    }
                }
                // Types 2 and 1 get fixed labels. Any other type leaves the label text the holder
                // already had.
                switch (bean.getAccountType()) {
                    case 2:
                        vh.accountNameTv.setText("进货开单");
                        break;
                    case 1:
                        vh.accountNameTv.setText("初始应付款");
                        break;
                }
            }
        }
    }

    /**
     * Replaces only the running amount and leaves selectedIds as it is, so the caller must keep
     * the two consistent.
     */
    public void setSelectedAmount(double selectedAmount) {
        this.selectedAmount = selectedAmount;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up each child view of a row once when the row is inflated, so binding reuses the
     * cached references.
     */
    class ArrearsOrderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout allLayout;
        private LinearLayout chooseLayout;//选择布局
        private ImageView chooseIv;//选择图片
        private TextView accountNameTv;//账户名字
        private TextView accountTimeTv;//账户时间
        private TextView goodsNameTv;//商品名
        private TextView arrearsTotalNameTv;//欠款名字
        private TextView arrearsTotalTv;//欠款数字
        private LinearLayout arrearsTotalLl;
        private TextView repaymentsNameTv;//已还
        private TextView repaymentsTv;
        private LinearLayout repaymentsLl;
        private TextView arrearsNameTv;//尚欠
        private TextView arrearsTv;
        private LinearLayout arrearsLl;
        private TextView thisRepaymentsNameTv;//本次
        private TextView thisRepaymentsTv;
        private LinearLayout thisRepaymentsLl;
        private ImageView allDoneIv;//所有已还

        public ArrearsOrderViewHolder(View itemView) {
            super(itemView);
            allLayout = (LinearLayout) itemView.findViewById(R.id.all_ll);
            chooseLayout = (LinearLayout) itemView.findViewById(R.id.choose_ll);
            chooseIv = (ImageView) itemView.findViewById(R.id.choose_iv);
            accountNameTv = (TextView) itemView.findViewById(R.id.account_name_tv);
            accountTimeTv = (TextView) itemView.findViewById(R.id.account_time_tv);
            goodsNameTv = (TextView) itemView.findViewById(R.id.goods_name_tv);
            arrearsTotalNameTv = (TextView) itemView.findViewById(R.id.arrears_total_name_tv);
            arrearsTotalTv = (TextView) itemView.findViewById(R.id.arrears_total_tv);
            arrearsTotalLl = (LinearLayout) itemView.findViewById(R.id.arrears_total_ll);
            repaymentsNameTv = (TextView) itemView.findViewById(R.id.repayments_name_tv);
            repaymentsTv = (TextView) itemView.findViewById(R.id.repayments_tv);
            repaymentsLl = (LinearLayout) itemView.findViewById(R.id.repayments_ll);
            arrearsNameTv = (TextView) itemView.findViewById(R.id.arrears_name_tv);
            arrearsTv = (TextView) itemView.findViewById(R.id.arrears_tv);
            arrearsLl = (LinearLayout) itemView.findViewById(R.id.arrears_ll);
            thisRepaymentsNameTv = (TextView) itemView.findViewById(R.id.this_repayments_name_tv);
            thisRepaymentsTv = (TextView) itemView.findViewById(R.id.this_repayments_tv);
            thisRepaymentsLl = (LinearLayout) itemView.findViewById(R.id.this_repayments_ll);
            allDoneIv = (ImageView) itemView.findViewById(R.id.all_done_iv);
        }
    }
}
