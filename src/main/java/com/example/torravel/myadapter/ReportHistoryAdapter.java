/*
 * Renders report history entries and styles each row by its outcome. A success shows its icon and
 * text in normal and highlight colors. A failure greys the row out and reveals two links: one
 * passes the failure-reason URL and title strings to WebViewActivity.start, and the other starts
 * ReportPreview1Activity. The mode set at construction decides whether a row shows the report
 * method and inbound/outbound counts or only a total count. Start, end and report times arrive as
 * numeric strings in seconds and are converted to milliseconds before DateFormats formats them.
 */
package com.example.torravel.myadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.kingnew.accountreport.base.ReportPreview1Activity;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.ReportHistoryBean;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

/**
 * 上报历史记录
 */
public class ReportHistoryAdapter extends BaseRecyclerAdapter<ReportHistoryBean> {
    private Context context;
    /**
     * Stays 0 when the one-argument constructor is used, so that form always shows the method and
     * direction lines.
     */
    private int mode;                        //0:显示上报方式及出入库数据，其他:只显示上报数据数量
    /**
     * These colors are cached by onCreateItemViewHolder. A row is bound only after its holder is
     * created, so they are set before onBindViewHolder reads them.
     */
    private int titleColor;
    private int subTextColor;
    private int disabledColor;
    private int warningColor;


    public ReportHistoryAdapter(Context context) {
        this.context = context;
    }

    public ReportHistoryAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View inflateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_report_history_list, parent, false);
        // Reading the colors here, before any bind, lets onBindViewHolder apply them without
        // resource lookups.
        titleColor = context.getResources().getColor(R.color.textcolor_333);
        subTextColor = context.getResources().getColor(R.color.gray_textcolor_66);
        disabledColor = context.getResources().getColor(R.color.color_cccccc);
        warningColor = context.getResources().getColor(R.color.color_yellow_deep);
        return new ReportHistoryHolder(inflateView);
    }

    @Override
    @SuppressLint({"SetTextI18n", "NewApi"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final ReportHistoryBean bean) {
        if (holder instanceof ReportHistoryHolder) {
            final ReportHistoryHolder historyHolder = (ReportHistoryHolder) holder;
            // A reportResult of 0 is treated as success; any other value takes the failure branch.
            // Both branches set every color and visibility they touch, so a recycled row does not
            // keep the other outcome's look.
            if (bean.getReportResult() == 0) {
                historyHolder.resultIcon.setImageDrawable(context.getDrawable(R.drawable.ic_upload_succceed));
                historyHolder.resultText.setText("上报成功");
                // Hiding the two links on success means any click listeners left from an earlier
                // failure binding cannot be reached.
                historyHolder.reasonText.setVisibility(View.GONE);
                historyHolder.manualReportText.setVisibility(View.GONE);
                historyHolder.storeNameText.setTextColor(titleColor);
                historyHolder.wayText.setTextColor(subTextColor);
                historyHolder.timeRangeText.setTextColor(subTextColor);
                historyHolder.dataCountText.setTextColor(subTextColor);
                historyHolder.reportTimeText.setTextColor(warningColor);
            } else {
                historyHolder.resultIcon.setImageDrawable(context.getDrawable(R.drawable.ic_upload_fail));
                historyHolder.resultText.setText("上报失败");
                historyHolder.reasonText.setVisibility(View.VISIBLE);
                historyHolder.manualReportText.setVisibility(View.VISIBLE);
                historyHolder.storeNameText.setTextColor(disabledColor);
                historyHolder.wayText.setTextColor(disabledColor);
                historyHolder.timeRangeText.setTextColor(disabledColor);
                historyHolder.dataCountText.setTextColor(disabledColor);
                historyHolder.reportTimeText.setTextColor(disabledColor);
                // The links get listeners only in the failure branch, where they are visible. Both
                // launch through the adapter's stored context.
                historyHolder.reasonText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.start(context, context.getResources().getString(R.string.report_fail_reason_url),
                                                       context.getResources().getString(R.string.report_fail_reason_title));
                    }
                });
                historyHolder.manualReportText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, ReportPreview1Activity.class));
                    }
                });
            }
            historyHolder.storeNameText.setText(bean.getStoreName());
            if (mode == 0) {
                historyHolder.wayText.setVisibility(View.VISIBLE);
                // A reportType of 0 is labelled manual and any other value automatic. A
                // reportDataType of 1 is labelled inbound and any other value outbound, followed
                // by the record count.
                if (bean.getReportType() == 0) {
                    historyHolder.wayText.setText("上报方式：手动上报");
                } else {
                    historyHolder.wayText.setText("上报方式：自动上报");
                }
                if (bean.getReportDataType() == 1) {
                    historyHolder.dataCountText.setText("入库数据：" + bean.getReportDataNum() + "条");
                } else {
                    historyHolder.dataCountText.setText("出库数据：" + bean.getReportDataNum() + "条");
                }
            } else {
                // In any non-zero mode, the method line is hidden and the count is shown as a
                // plain total.
                historyHolder.wayText.setVisibility(View.GONE);
                historyHolder.dataCountText.setText("上报数据数量：" + bean.getReportDataNum() + "条");
            }
            //若上传的时间不为“”，则为时间（毫秒）
            long startTime = 0;
            long endTime = 0;
            // Each time string holds seconds, and multiplying by 1000 gives the milliseconds that
            // format() expects, e.g. "1500" becomes 1500000. A value that fails isNotEmpty leaves
            // 0, so the epoch instant is shown. A non-numeric value makes Long.parseLong throw
            // NumberFormatException.
            if (StringUtils.isNotEmpty(bean.getReportStartDate())) {
                startTime = Long.parseLong(bean.getReportStartDate()) * 1000;
            }
            if (StringUtils.isNotEmpty(bean.getReportEndDate())) {
                endTime = Long.parseLong(bean.getReportEndDate()) * 1000;
            }
            // Start and end use the date-only format, while the report time below uses the
            // date-and-time format.
            String startDate = DateFormats.dateFormat.format(startTime);
            String endDate = DateFormats.dateFormat.format(endTime);
            historyHolder.timeRangeText.setText("上报数据起止时间：" + startDate + "至" + endDate);
            long reportTime = 0;
            if (StringUtils.isNotEmpty(bean.getReportDate())) {
                reportTime = Long.parseLong(bean.getReportDate()) * 1000;
            }
            String reportDate = DateFormats.dateTimeFormat.format(reportTime);
            historyHolder.reportTimeText.setText("上报时间：" + reportDate);
        }
    }

    /**
     * Finds all row views once, so binding only updates text, colors, visibility and listeners.
     */
    public class ReportHistoryHolder extends RecyclerView.ViewHolder {
        private LinearLayout holderLayout;
        private ImageView resultIcon;
        private TextView resultText;
        private TextView reasonText;
        private TextView storeNameText;
        private TextView wayText;
        private TextView timeRangeText;
        private TextView dataCountText;
        private TextView reportTimeText;
        private TextView manualReportText;

        public ReportHistoryHolder(View inflateView) {
            super(inflateView);
            holderLayout = inflateView.findViewById(R.id.holder_ll);
            resultIcon = inflateView.findViewById(R.id.report_results_iv);
            resultText = inflateView.findViewById(R.id.report_results_tv);
            reasonText = inflateView.findViewById(R.id.report_reason_tv);
            storeNameText = inflateView.findViewById(R.id.store_name_tv);
            wayText = inflateView.findViewById(R.id.report_way_tv);
            timeRangeText = inflateView.findViewById(R.id.report_ss_time_tv);
            dataCountText = inflateView.findViewById(R.id.report_type_tv);
            reportTimeText = inflateView.findViewById(R.id.report_time_tv);
            manualReportText = inflateView.findViewById(R.id.manual_report_tv);
        }
    }

}
