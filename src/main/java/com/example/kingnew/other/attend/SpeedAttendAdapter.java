/*
 * Fills the rows of a RecyclerView list of speed ranking entries, giving the first three positions
 * special styling. onCreateItemViewHolder inflates item_speed_attend into a MyViewHolder whose
 * fields ButterKnife binds. onBindViewHolder receives the entry and its position, and writes name,
 * rank, attend time and portrait into that holder.
 */
package com.example.kingnew.other.attend;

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
import com.example.torravel.javabean.SpeedRankInfoBean;
import com.example.torravel.util.picture.PictureUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class SpeedAttendAdapter extends BaseRecyclerAdapter<SpeedRankInfoBean.SpeedRankBean.RankListBean> {

    private Context context;
    /**
     * Medal drawables indexed by position 0 to 2; position 1 gets ic_rank_2.
     */
    private int[] rankIconIds = new int[]{R.drawable.ic_rank_1, R.drawable.ic_rank_2, R.drawable.ic_rank_3};
    /**
     * Opaque ARGB text colors for the first three positions, in the same order as rankIconIds.
     */
    private int[] rankColors = new int[]{0xFFF2331F, 0xFFFC8D20, 0xFF48C6F5};

    public SpeedAttendAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView adds the row itself, while the
        // parent still supplies the layout params.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speed_attend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, SpeedRankInfoBean.SpeedRankBean.RankListBean item) {
        // Holders of any other class are left untouched.
        if (holder instanceof MyViewHolder) {
            MyViewHolder _holder = (MyViewHolder) holder;
            _holder.userNameTv.setText(item.getName());
            _holder.betterRankTv.setText(item.getRank());
            _holder.attendTimeTv.setText(item.getAttendTime());
            // The portrait path comes from PictureUtils.buildAppFilePath applied to the item's
            // picUrl, and touxiang_default is passed to the loader along with it.
            ImageLoader.loadImageWithTransform(context, PictureUtils.buildAppFilePath(item.getPicUrl()), R.drawable.touxiang_default, _holder.portraitIv);

            // the first three ranks get a colored rank text and a medal mask
            if (position < 3) {
                // Styling follows the list position, not the rank text: position 2 takes the third
                // color and ic_rank_3.
                _holder.betterRankTv.setVisibility(View.VISIBLE);

                _holder.normalRankTv.setVisibility(View.GONE);
                _holder.betterRankTv.setText(item.getRank());
                _holder.betterRankTv.setTextColor(rankColors[position]);
                _holder.portraitMaskIv.setVisibility(View.VISIBLE);
                _holder.portraitMaskIv.setImageResource(rankIconIds[position]);
            } else {
                // Every view touched in the top branch is reset here because holders are recycled.
                // Without this, a holder last bound at position 0 would keep its mask and colored
                // rank when reused further down the list.
                _holder.portraitMaskIv.setVisibility(View.GONE);
                _holder.betterRankTv.setVisibility(View.GONE);
                _holder.normalRankTv.setVisibility(View.VISIBLE);
                _holder.normalRankTv.setText(item.getRank());
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.portrait_iv)
        ImageView portraitIv;
        @Bind(R.id.portrait_mask_iv)
        ImageView portraitMaskIv;
        @Bind(R.id.normal_rank_tv)
        TextView normalRankTv;
        @Bind(R.id.better_rank_tv)
        TextView betterRankTv;
        @Bind(R.id.user_name_tv)
        TextView userNameTv;
        @Bind(R.id.attend_time_tv)
        TextView attendTimeTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
