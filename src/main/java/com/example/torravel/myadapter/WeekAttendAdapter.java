/*
 * Shows one row per day of a week's attendance, with the date and that day's bonus. The bonus is
 * coloured yellow for attended days and gray otherwise. The two colours are resolved once in the
 * constructor and reused by onBindViewHolder for every row.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.javabean.DailyAttendBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class WeekAttendAdapter extends BaseRecyclerAdapter<DailyAttendBean.WeekAttendBean> {

    /**
     * These are plain colour ints taken from resources, so the Context is not kept after
     * construction.
     */
    private int grayColor, yellowColor;

    public WeekAttendAdapter(Context context) {
        grayColor = context.getResources().getColor(R.color.color_gray_d3);
        yellowColor = context.getResources().getColor(R.color.color_yellow_deep);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        return new WeekAttendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_week_attend,
                parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position,
                                 final DailyAttendBean.WeekAttendBean attendBean) {

        if (holder instanceof WeekAttendViewHolder) {

            WeekAttendViewHolder weekAttendViewHolder = (WeekAttendViewHolder) holder;
            weekAttendViewHolder.dateTv.setText(attendBean.getDate());
            // The bonus is concatenated with the yuan sign, so 5 shows as "5元".
            weekAttendViewHolder.bonusTv.setText(attendBean.getBouns() + "元");

            // Both branches set a colour, so a recycled row never keeps the previous day's state.
            if (attendBean.isAttend()) {
                weekAttendViewHolder.bonusTv.setBackgroundColor(yellowColor);
            } else {
                weekAttendViewHolder.bonusTv.setBackgroundColor(grayColor);
            }
        }
    }

    class WeekAttendViewHolder extends RecyclerView.ViewHolder {

        private TextView dateTv, bonusTv;

        public WeekAttendViewHolder(View itemView) {

            super(itemView);
            dateTv = itemView.findViewById(R.id.date_tv);
            bonusTv = itemView.findViewById(R.id.bouns_tv);
        }
    }
}
