/*
 * Renders report history records as rows showing store name, report date range, record count and
 * report time. BaseRecyclerAdapter supplies each record to onBindViewHolder. The row holder's text
 * views are filled by its binder when the row is inflated. The reportType given at construction
 * decides for every row whether the date range line appears.
 */
package com.example.torravel.myadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.javabean.GetReportHistoryGDBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

import java.util.Date;

public class ReportHistoryGuangDongAdapter extends BaseRecyclerAdapter<GetReportHistoryGDBean> {
    /**
     * 上报类型
     */
    private int reportType;

    public ReportHistoryGuangDongAdapter(int reportType) {
        this.reportType = reportType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.item_report_history_guangdong,
                parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, GetReportHistoryGDBean bean) {
        // Holders of other types and null records are left as they are.
        if (!(holder instanceof MyViewHolder)) {
            return;
        }
        if (bean == null) {
            return;
        }
        MyViewHolder viewHolder = (MyViewHolder) holder;

        viewHolder.storeNameTv.setText(bean.getStoreName());
        if (reportType == 0) {
            viewHolder.startEndTimeTv.setVisibility(View.VISIBLE);
            // Stored dates are in seconds; multiplying by 1000L converts them to the milliseconds
            // Date expects, in long arithmetic. E.g. 1,000,000 seconds becomes 1,000,000,000 ms.
            String startFormatedDate = DateFormats.dateFormat.format(new Date(bean
                    .getReportStartDate() * 1000L));
            String endFormatedDate = DateFormats.dateFormat.format(new Date(bean
                    .getReportEndDate() * 1000L));
            StringBuffer startEndBuffer = new StringBuffer().append("上报数据起止时间: ")
                    .append(startFormatedDate).append(" 至 ").append(endFormatedDate);
            viewHolder.startEndTimeTv.setText(startEndBuffer);
        } else {
            // Clearing the text as well as hiding the view keeps a recycled holder from carrying
            // the previous row's range.
            viewHolder.startEndTimeTv.setVisibility(View.GONE);
            viewHolder.startEndTimeTv.setText(null);
        }
        StringBuffer quantityBuffer = new StringBuffer().append("上报数据: ")
                .append(bean.getReportDataNum()).append(" 条");
        viewHolder.quantityTv.setText(quantityBuffer);
        // Uses dateTimeFormat, while the range line uses dateFormat, so only the report time
        // includes a time of day.
        StringBuffer reportTimeBuffer = new StringBuffer().append("上报时间: ")
                .append(DateFormats.dateTimeFormat.format(new Date(bean.getReportDate() * 1000L)));
        viewHolder.reportTimeTv.setText(reportTimeBuffer);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.store_name_tv)
        TextView storeNameTv;
        @Bind(R.id.start_end_time_tv)
        TextView startEndTimeTv;
        @Bind(R.id.quantity_tv)
        TextView quantityTv;
        @Bind(R.id.report_time_tv)
        TextView reportTimeTv;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
