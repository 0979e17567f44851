/*
 * Shows report rows as a striped list of date, shortened name and quantity with unit, each with a
 * radio-style selector. Selection lives in each ReportDataBean's selected flag, so binding only
 * reads it and the click handler flips it. A tap first checks the membership level held in
 * AppState, then flips the flag, tells the ReportSelectListener and redraws the whole list.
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
import com.example.torravel.accountreport.base.ReportTowFragment;
import com.example.torravel.common.AppState;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.javabean.ReportDataBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class ReportDataAdapter2 extends BaseRecyclerAdapter<ReportDataBean> {
    private Context context;
    private ReportSelectListener selectListener;

    public ReportDataAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_report_fragment_list, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final ReportDataBean item) {
        if (holder instanceof ReportViewHolder){

            ReportViewHolder reportHolder = (ReportViewHolder) holder;
            // Alternates backgrounds by position: even rows (0, 2, 4) are white and odd rows use
            // the background colour. Each cell is set on every bind because holders are recycled.
            if (position % 2 == 0){
                reportHolder.dateView.setBackgroundResource(R.color.white);
                reportHolder.nameView.setBackgroundResource(R.color.white);
                reportHolder.numberView.setBackgroundResource(R.color.white);
                reportHolder.operationLayout.setBackgroundResource(R.color.white);
            } else {
                reportHolder.dateView.setBackgroundResource(R.color.bg_color);
                reportHolder.nameView.setBackgroundResource(R.color.bg_color);
                reportHolder.numberView.setBackgroundResource(R.color.bg_color);
                reportHolder.operationLayout.setBackgroundResource(R.color.bg_color);
            }

            reportHolder.dateView.setText(item.getDate());
            // Names over five characters keep the first five and gain an ellipsis, e.g. "Shanghai"
            // becomes "Shang..."; null or short names are shown as they are.
            if (!TextUtils.isEmpty(item.getName()) && item.getName().length() > 5){
                reportHolder.nameView.setText(item.getName().substring(0,5) + "...");
            } else {
                reportHolder.nameView.setText(item.getName());
            }
            // The unit is appended directly after the formatted quantity, with no space.
            reportHolder.numberView.setText(StringUtils.formatQuantity(item.getQuantity()) + item.getPrimaryUnit());

            // The icon follows the bean's flag, so a recycled holder shows the state of its
            // current bean.
            if (item.isSelected()){
                reportHolder.operationImage.setImageResource(R.drawable.ic_radio_s_sel);
            } else {
                reportHolder.operationImage.setImageResource(R.drawable.ic_radio_s_nor);
            }
            reportHolder.operationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //未开通会员时弹出会员状态对话框
                    if (AppState.vipLevel != VipHelper.OPEN){
                        new VipHelper(context).showVipStatusDialog ( );
                        return;
                    }
                    // Flips the bean's own flag, which the next bind reads back.
                    if (!item.isSelected()){
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                    if (selectListener != null){
                        // The position passed is the one captured when this row was bound.
                        selectListener.onSelect (position,item);
                    }
                    // Rebinds every row so the icon reflects the new flag, along with any changes
                    // the listener made to other beans.
                    notifyDataSetChanged ();
                }
            });
        }
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout holderLayout;
        private TextView dateView;
        private TextView nameView;
        private TextView numberView;
        private LinearLayout operationLayout;
        private ImageView operationImage;

        public ReportViewHolder(View itemView) {
            super(itemView);
            holderLayout = (LinearLayout) itemView.findViewById(R.id.holder_ll);
            dateView = (TextView) itemView.findViewById(R.id.date_tv);
            nameView = (TextView) itemView.findViewById(R.id.name_tv);
            numberView = (TextView) itemView.findViewById(R.id.number_tv);
            operationLayout = (LinearLayout) itemView.findViewById(R.id.operation_ll);
            operationImage = (ImageView) itemView.findViewById(R.id.operation_iv);
        }
    }

    /**
     * Takes the fragment itself, which must implement ReportSelectListener for this assignment to
     * compile; passing null clears it.
     */
    public void setSelectListener(ReportTowFragment listener){
        selectListener = listener;
    }

    public interface ReportSelectListener{
        /**
         * Receives the tapped row's bound position and its bean after the flag has been flipped.
         */
        void onSelect(int position,ReportDataBean bean);
    }
}
