/*
 * Lists daily attendance ranking entries, one AttendRankBean per row, each showing a portrait,
 * name, bonus text and time. moveFirstToEnd rotates the list by one so the head entry goes to the
 * tail. It reports the change as a removal plus an insertion so RecyclerView can animate it.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.utils.ImageLoader;

import com.example.kingnew.R;
import com.example.torravel.common.ListUtils;
import com.example.torravel.javabean.DailyAttendBean;
import com.example.torravel.util.picture.PictureUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class DailyAttendRecordAdapter extends BaseRecyclerAdapter<DailyAttendBean.AttendRankBean> {

    /**
     * Kept for ImageLoader, which uses it when portraits are loaded during bind.
     */
    private Context context;
    public DailyAttendRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * 第一个移到尾部
     */
    public void moveFirstToEnd() {
        // The entry is appended before index 0 is removed, so it is never absent from the list.
        // [A,B,C] becomes [A,B,C,A] and then [B,C,A], notified as removed at 0 and inserted at 2.
        // With one entry, the list ends as it started.
        if (!ListUtils.isEmpty(dataList)) {
            DailyAttendBean.AttendRankBean firstBean = dataList.get(0);
            dataList.add(firstBean);
            dataList.remove(0);
            notifyItemRemoved(0);
            notifyItemInserted(dataList.size() - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_attend_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, DailyAttendBean.AttendRankBean item) {
        // Holders of any other type are left unbound.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.userNameTv.setText(item.getName());
            myHolder.attendMoneyTv.setText(item.getBouns());
            myHolder.attendDateTv.setText(item.getAttendTime() + "之前");
            // PictureUtils.buildAppFilePath turns the picture URL into a path, and
            // touxiang_default is passed as the fallback drawable.
            ImageLoader.loadImageWithTransform(context, PictureUtils.buildAppFilePath(item.getPicUrl()), R.drawable.touxiang_default, myHolder.portraitIv);
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.portrait_iv)
        ImageView portraitIv;
        @Bind(R.id.user_name_tv)
        TextView userNameTv;
        @Bind(R.id.attend_date_tv)
        TextView attendDateTv;
        @Bind(R.id.attend_money_tv)
        TextView attendMoneyTv;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
