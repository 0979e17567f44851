/*
 * Fills the rows of a list of total ranking entries. Each row shows the name, the continuous
 * attend count, a total column and a capped rank label. onCreateItemViewHolder inflates
 * item_total_rank into a MyViewHolder bound by ButterKnife, and onBindViewHolder writes each entry
 * into it. The showTotalAttend flag, set through setShowTotalAttend, is read on every bind. It
 * picks whether the total column shows the attend count or the bonus amount.
 */
package com.example.kingnew.other.attend;

import android.content.Context;
import android.util.TypedValue;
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
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.TotalAttendRankBean;
import com.example.torravel.util.picture.PictureUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class TotalAttendRankAdapter extends BaseRecyclerAdapter<TotalAttendRankBean.TotalRankBean.RankListBean> {

    private Context context;
    private int[] rankIconIds = new int[]{R.drawable.ic_report_rank1, R.drawable.ic_report_rank2, R.drawable.ic_report_rank3};
    /**
     * When true, the column shows getTotalAttend; when false, it shows getTotalAttendBouns
     * followed by 元.
     */
    private boolean showTotalAttend = true;

    public TotalAttendRankAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_total_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, TotalAttendRankBean.TotalRankBean.RankListBean item) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder _holder = (MyViewHolder) holder;
            _holder.userNameTv.setText(item.getName());
            // Appending "" makes the argument a String, so setText takes it as text rather than as
            // a string resource id.
            _holder.continousAttendTv.setText(item.getContinuousAttend() + "");
            //生存显示总红包或者总次数
            if (showTotalAttend) {
                _holder.totalAttendTv.setText(item.getTotalAttend() + "");
            } else {
                _holder.totalAttendTv.setText(item.getTotalAttendBouns() + "元");
            }
            ImageLoader.loadImageWithTransform(context, PictureUtils.buildAppFilePath(item.getPicUrl()), R.drawable.touxiang_default, _holder.portraitIv);
            // Ranks below 1000 show as given at 11dip, and from 1000 up the label is capped. For
            // example, "57" shows 57, while "1200" shows 999+ at 9dip. Both branches set the size
            // because recycled holders keep the previous one.
            if (StringUtils.parseNumber(item.getRank()) < 1000) {
                _holder.rankNoTv.setText(item.getRank());
                _holder.rankNoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            } else {
                _holder.rankNoTv.setText("999+");
                _holder.rankNoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            }
        }
    }

    /**
     * Changes only the flag; rows already on screen keep their text until they are bound again.
     */
    public void setShowTotalAttend(boolean showTotalAttend) {
        this.showTotalAttend = showTotalAttend;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rank_no_iv)
        ImageView rankNoIv;
        @Bind(R.id.rank_no_tv)
        TextView rankNoTv;
        @Bind(R.id.portrait_iv)
        ImageView portraitIv;
        @Bind(R.id.user_name_tv)
        TextView userNameTv;
        @Bind(R.id.continous_attend_tv)
        TextView continousAttendTv;
        @Bind(R.id.total_attend_tv)
        TextView totalAttendTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
