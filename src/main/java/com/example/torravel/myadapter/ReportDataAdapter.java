/*
 * Renders report records as rows with alternating backgrounds, each showing a date, a shortened
 * name, a quantity with its unit and a radio icon for selection. Tapping the icon area toggles the
 * bean's selected flag only when AppState.vipLevel equals VipHelper.OPEN; otherwise a VIP dialog
 * opens. After a toggle, the listener is told and the whole list is redrawn so the icon matches
 * the flag. Selection state is read from the beans on every bind, so it does not depend on which
 * holder shows a row.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.accountreport.base.ReportOneFragment;
import com.example.torravel.common.AppState;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.javabean.ReportDataBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class ReportDataAdapter extends BaseRecyclerAdapter<ReportDataBean> {

    private Context context;
    /**
     * Receives the position and bean after each toggle. It may stay null, in which case a toggle
     * only updates the bean and redraws the list.
     */
    private OnItemSelectListener listener;

    public ReportDataAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View inflateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_report_fragment_list, parent, false);
        return new ReportDataHolder(inflateView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final ReportDataBean bean) {
        if (holder instanceof ReportDataHolder) {
            final ReportDataHolder reportHolder = (ReportDataHolder) holder;
            // Alternates backgrounds by position: rows 0, 2 and 4 get white, and rows 1, 3 and 5
            // get bg_color. Both branches set all four views, so a recycled row never keeps the
            // other stripe.
            if (position % 2 == 0) {
                reportHolder.dateText.setBackgroundResource(R.color.white);
                reportHolder.nameText.setBackgroundResource(R.color.white);
                reportHolder.numberText.setBackgroundResource(R.color.white);
                reportHolder.operationLayout.setBackgroundResource(R.color.white);
            } else {
                reportHolder.dateText.setBackgroundResource(R.color.bg_color);
                reportHolder.nameText.setBackgroundResource(R.color.bg_color);
                reportHolder.numberText.setBackgroundResource(R.color.bg_color);
                reportHolder.operationLayout.setBackgroundResource(R.color.bg_color);
            }
            reportHolder.dateText.setText(bean.getDate());
            // Names longer than five characters are cut to their first five plus an ellipsis, e.g.
            // "ABCDEFG" becomes "ABCDE...". Names of five or fewer characters, and empty or null
            // names, are passed through unchanged.
            if (!TextUtils.isEmpty(bean.getName()) && bean.getName().length() > 5) {
                reportHolder.nameText.setText(bean.getName().substring(0, 5) + "...");
            } else {
                reportHolder.nameText.setText(bean.getName());
            }
            reportHolder.numberText.setText(StringUtils.formatNumber(bean.getQuantity()) + bean.getPrimaryUnit());
            // The icon is derived from the bean's flag on every bind, which is why a toggle must
            // be followed by a redraw.
            if (bean.isSelected()) {
                reportHolder.operationIcon.setImageResource(R.drawable.ic_radio_s_sel);
            } else {
                reportHolder.operationIcon.setImageResource(R.drawable.ic_radio_s_nor);
            }
            reportHolder.operationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //非Vip用户选择的时候，显示Vip弹窗
                    if (AppState.vipLevel != VipHelper.OPEN) {
                        new VipHelper(context).showVipStatusDialog();
                    } else {
                        // Flips the flag before notifying, so the listener already sees the new
                        // state.
                        if (!bean.isSelected()) {
                            bean.setSelected(true);
                        } else {
                            bean.setSelected(false);
                        }
                        if (listener != null) {
                            listener.onItemSelected(position, bean);
                        }
                        // Rebinds every row, re-running the icon choice above for the toggled
                        // item.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Accepts a ReportOneFragment, which must therefore implement OnItemSelectListener for this
     * assignment to compile.
     */
    public void setListener(ReportOneFragment listener) {
        this.listener = listener;
    }

    public class ReportDataHolder extends RecyclerView.ViewHolder {
        private LinearLayout holderLayout;
        private TextView dateText;
        private TextView nameText;
        private TextView numberText;
        private LinearLayout operationLayout;
        private ImageView operationIcon;

        public ReportDataHolder(View inflateView) {
            super(inflateView);
            holderLayout = inflateView.findViewById(R.id.holder_ll);
            dateText = inflateView.findViewById(R.id.date_tv);
            nameText = inflateView.findViewById(R.id.name_tv);
            numberText = inflateView.findViewById(R.id.number_tv);
            operationLayout = inflateView.findViewById(R.id.operation_ll);
            operationIcon = inflateView.findViewById(R.id.operation_iv);
        }
    }

    /**
     * Callback for a completed toggle; data already carries its updated selected flag.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int position, ReportDataBean data);
    }
}
