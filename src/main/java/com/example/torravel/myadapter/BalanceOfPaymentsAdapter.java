/*
 * Lists accounting entries as a timeline made of year headers, daily totals, start-date markers
 * and single income or expense entries. getItemViewType picks the row kind from fields of each
 * bean, and onCreateItemViewHolder inflates the matching layout and holder. onBindViewHolder then
 * fills the holder after checking its class. Entries with isIn 1 go on the left and all others on
 * the right, and taps on them go to the OnItemClickListener.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.BalanceOfPaymentsBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

public class BalanceOfPaymentsAdapter extends BaseRecyclerAdapter<BalanceOfPaymentsBean.AccountingListBean> {


    /**
     * Daily-total row type, chosen when a bean has no accounting year and isIn is 2.
     */
    public static final int TYPE_TOTAL = 4;
    /**
     * Start-date row type, chosen when a bean has no accounting year and isIn is 3.
     */
    public static final int TYPE_END = 5;

    public interface OnItemClickListener {
        void onItemClick(BalanceOfPaymentsBean.AccountingListBean accountingListBean);
    }

    public interface OnRowClickListener {
        void onRowClick(View view, int position, BalanceOfPaymentsBean.AccountingListBean accountingListBean);
    }

    /**
     * May stay null. The click handlers check it at tap time, so taps do nothing until a listener
     * is set, and a listener set later applies to rows already bound.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Year-header row type. A non-empty accounting year selects it before isIn is looked at.
     */
    public static final int TYPE_YEAR = 3;

    /**
     * 上下文
     */
    private Context context;

    public BalanceOfPaymentsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The bounds and emptiness checks keep get(position) from running on a position outside
        // dataList, and such positions get the base adapter's type. The tests run in order, so a
        // bean with a year and isIn 2 is still a year row. A bean with no year and isIn 1 or 0
        // also falls to the base type, and onCreateItemViewHolder turns any type other than 3, 4
        // or 5 into a MyViewHolder.
        if (position >= 0 && !ListUtils.isEmpty(dataList) && position < dataList.size()) {
            if (!TextUtils.isEmpty(dataList.get(position).getAccountingYear())) {
                return TYPE_YEAR;
            } else if (dataList.get(position).getIsIn() == 2) {
                return TYPE_TOTAL; // 每日合计类型
            } else if (dataList.get(position).getIsIn() == 3) {
                return TYPE_END; // 开始日期类型
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder tells the holders apart with instanceof, so a new row type needs a
        // branch here and a matching branch there.
        if (viewType == TYPE_YEAR) {
            return new BalanceOfPaymentsAdapter.MyYearViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_balance_of_payments_year, parent, false));
        } else if (viewType == TYPE_TOTAL) {
            return new BalanceOfPaymentsAdapter.MyDayViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_balance_of_payments_total, parent, false));
        } else if (viewType == TYPE_END) {
            return new MyStartDateViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_balance_of_payments_end, parent, false));
        }
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_balance_of_payments, parent, false));
    }


    // 子布局ViewHolder 继承自 RecyclerView.ViewHolder
    // 1. 在此获取布局文件中的控件
    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_icon_iv)
        ImageView itemIconIv;
        @Bind(R.id.left_content_tv)
        TextView leftContentTv;
        @Bind(R.id.left_content_tv1)
        TextView leftContentTv1;
        @Bind(R.id.left_note_tv)
        TextView leftNoteTv;
        @Bind(R.id.right_content_tv)
        TextView rightContentTv;
        @Bind(R.id.right_note_tv)
        TextView rightNoteTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MyDayViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.deta_tv)
        TextView detaTv;
        @Bind(R.id.left_content_tv)
        TextView leftContentTv;
        @Bind(R.id.left_content_tv1)
        TextView leftContentTv1;
        @Bind(R.id.right_content_tv)
        TextView rightContentTv;

        MyDayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    class MyStartDateViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.statrt_date_tv)
        TextView statrtDateTv;

        MyStartDateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    class MyYearViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.year_tv)
        TextView yearTv;

        MyYearViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 2. 绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, BalanceOfPaymentsBean.AccountingListBean data) {
        // 获取item布局中的控件
        if (data != null) {
            // A null bean skips all binding and leaves the views as they were. The holder's class,
            // fixed by onCreateItemViewHolder from the view type, decides which fields get filled.
            if (holder instanceof MyViewHolder) {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                // A new listener per bind captures this row's bean, so a tap reports the entry
                // bound now, not one bound earlier to the same recycled holder.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(data);
                        }
                    }
                };
                // isIn 1 fills the left side, and any other value, including 0, fills the right.
                // Blanking the other side's text matters because holders are recycled. Without it,
                // an expense bound into a holder last used for income would still show the old
                // amount on the left.
                if (data.getIsIn() == 1) {
                    myViewHolder.leftContentTv.setText(StringUtils.formatAmount(data.getAmount()) + " 元 ");
                    myViewHolder.leftContentTv1.setText(data.getName());
                    myViewHolder.leftNoteTv.setText(data.getNote());
                    myViewHolder.rightContentTv.setText("");
                    myViewHolder.rightNoteTv.setText("");
                    // Only the filled side gets the listener; listeners on the other side are
                    // cleared.
                    myViewHolder.leftContentTv.setOnClickListener(onClickListener);
                    myViewHolder.leftContentTv1.setOnClickListener(onClickListener);
                    myViewHolder.leftNoteTv.setOnClickListener(onClickListener);
                    myViewHolder.rightContentTv.setOnClickListener(null);
                    myViewHolder.rightNoteTv.setOnClickListener(null);
                } else {
                    myViewHolder.leftContentTv.setText("");
                    myViewHolder.leftContentTv1.setText("");
                    myViewHolder.leftNoteTv.setText("");
                    myViewHolder.rightContentTv.setText(data.getName() + " " + StringUtils.formatAmount(data.getAmount()) + " 元");
                    myViewHolder.rightNoteTv.setText(data.getNote());
                    myViewHolder.rightContentTv.setOnClickListener(onClickListener);
                    myViewHolder.rightNoteTv.setOnClickListener(onClickListener);
                    myViewHolder.leftContentTv.setOnClickListener(null);
                    myViewHolder.leftContentTv1.setOnClickListener(null);
                    myViewHolder.leftNoteTv.setOnClickListener(null);
                }
                // The icon lookup is shared with BalanceAccountTypeAdapter, so an image id outside
                // 1 to 25, or one with no matching drawable, shows ic_account_1. Tapping the icon
                // reports the entry whichever side it is on.
                int iconResId = BalanceAccountTypeAdapter.getIconResId(data.getImageId());
                myViewHolder.itemIconIv.setImageResource(iconResId);
                myViewHolder.itemIconIv.setOnClickListener(onClickListener);
            } else if (holder instanceof MyYearViewHolder) {
                MyYearViewHolder myViewHolder = (MyYearViewHolder) holder;
                // Year, start-date and daily-total rows get only text here and no click listeners.
                myViewHolder.yearTv.setText(data.getAccountingYear());
            } else if (holder instanceof MyStartDateViewHolder) {
                MyStartDateViewHolder myViewHolder = (MyStartDateViewHolder) holder;
                myViewHolder.statrtDateTv.setText(DateFormats.formatDotDate(data.getStartDate()));
            } else if (holder instanceof MyDayViewHolder) {
                MyDayViewHolder myViewHolder = (MyDayViewHolder) holder;
                myViewHolder.detaTv.setText(DateFormats.formatShortDate(data.getAccountingDate()));

                // Income shows on the left only when inAmount is above zero, and expense on the
                // right only when outAmount is above zero. A zero or negative amount blanks that
                // side, so a recycled holder keeps no old total. With inAmount 0 and outAmount 35,
                // the left side is empty and the right shows 支出, the formatted 35 and 元.
                if (data.getInAmount() > 0) {
                    myViewHolder.leftContentTv.setText(StringUtils.formatAmount(data.getInAmount()) + " 元");
                    myViewHolder.leftContentTv1.setText(" 收入");
                } else {
                    myViewHolder.leftContentTv.setText("");
                    myViewHolder.leftContentTv1.setText("");
                }

                if (data.getOutAmount() > 0) {
                    myViewHolder.rightContentTv.setText("支出 " + StringUtils.formatAmount(data.getOutAmount()) + " 元");
                } else {
                    myViewHolder.rightContentTv.setText("");
                }

            }
        }

    }
}
