/*
 * Lists report entries as a striped table; each row shows the name, trade type, signed quantity
 * and a selection mark. Selection is stored on each ReportDataBean through isSelected and
 * setSelected. A tap on the operation cell flips it, reports the change to
 * OnReportItemCheckListener and redraws all rows, but only when AppState.vipLevel equals
 * VipHelper.OPEN; otherwise a VIP dialog is shown. A separate id list, filled through
 * addSelectedIds, is kept for callers and is not read during binding.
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
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.javabean.ReportDataBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends BaseRecyclerAdapter<ReportDataBean> {
    private Context context;

    //选中的id
    private List<Long> selectedIds = new ArrayList<>();

    private OnReportItemCheckListener listener;

    public ReportAdapter(Context context) {
        this.context = context;

    }

    /**
     * 添加选中的id（已存在的不重复添加）
     * @param selectedIds 要添加的id
     */
    public void addSelectedIds(List<Long> selectedIds) {
        // Null or empty input leaves the list unchanged.
        if (ListUtils.isEmpty(selectedIds)) return;
        for (Long id : selectedIds) {
            // contains compares Long values with equals, so ids match by value rather than by
            // boxed identity.
            if (!this.selectedIds.contains(id)) {
                this.selectedIds.add(id);
            }
        }
    }

    /**
     * 获取被选中的id
     *
     * @return 选中的id
     */
    public List<Long> getSelectedIds() {
        // Returns the live list, not a copy.
        return selectedIds;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_report_fragment_list, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final ReportDataBean item) {
        if (holder instanceof ReportViewHolder) {
            ReportViewHolder viewHolder = (ReportViewHolder) holder;
            //设置背景颜色
            if (position % 2 == 0){
                viewHolder.dateText.setBackgroundResource(R.color.white);
                viewHolder.nameText.setBackgroundResource(R.color.white);
                viewHolder.numberText.setBackgroundResource(R.color.white);
                viewHolder.operationLayout.setBackgroundResource(R.color.white);

            }else {
                viewHolder.dateText.setBackgroundResource(R.color.bg_color);
                viewHolder.nameText.setBackgroundResource(R.color.bg_color);
                viewHolder.numberText.setBackgroundResource(R.color.bg_color);
                viewHolder.operationLayout.setBackgroundResource(R.color.bg_color);
               }

            // Names longer than five characters are cut to five plus "...", so "ABCDEFGH" becomes
            // "ABCDE...". Null or short names are shown as they are.
            if (!TextUtils.isEmpty(item.getName()) && item.getName().length()  > 5) {
                viewHolder.dateText.setText(item.getName().substring(0, 5) + "...");
            } else {
                viewHolder.dateText.setText(item.getName());
            }

            viewHolder.nameText.setText(item.getTradeType());

            // Zero and positive quantities get an explicit "+"; for example, 3 shows "+", the
            // formatted 3 and the unit. Negative quantities get no added sign.
            if (item.getQuantity() >= 0) {
                viewHolder.numberText.setText("+" + StringUtils.formatNumber(item.getQuantity()) + item.getPrimaryUnit());
            } else {
                viewHolder.numberText.setText(StringUtils.formatNumber(item.getQuantity()) + item.getPrimaryUnit());
            }


            if (item.isSelected()) {
                viewHolder.operationIcon.setImageResource(R.drawable.ic_radio_s_sel);
            } else {
                viewHolder.operationIcon.setImageResource(R.drawable.ic_radio_s_nor);
            }
            viewHolder.operationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The VIP level is checked on every tap, so a change to vipLevel takes effect
                    // without rebinding.
                    if (AppState.vipLevel != VipHelper.OPEN) {
                        VipHelper vipHelper = new VipHelper(context);
                        vipHelper.showVipStatusDialog();
                    } else {
                        if (!item.isSelected()) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                        if (listener != null) {
                            // The position passed on is the one captured when the row was bound.
                            listener.onItemCheckChanged(position, item);
                        }
                        // A full refresh lets the icon pick up the item's new flag.
                        notifyDataSetChanged();
                    }

                }
            });
        }
    }

    public void setOnItemCheckListener(OnReportItemCheckListener listener) {
        this.listener = listener;
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;
        private TextView nameText;
        private TextView numberText;

        private LinearLayout operationLayout;
        private ImageView operationIcon;

        public ReportViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.date_tv);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            numberText = (TextView) itemView.findViewById(R.id.number_tv);
            operationLayout = (LinearLayout) itemView.findViewById(R.id.operation_ll);
            operationIcon = (ImageView) itemView.findViewById(R.id.operation_iv);
        }
    }

    public interface OnReportItemCheckListener {
        public void onItemCheckChanged(int position, ReportDataBean item);
    }
}
