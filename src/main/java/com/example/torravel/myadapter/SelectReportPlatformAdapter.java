/*
 * Shows one card per ReportPlatFormBean, with the bean's name as text and a card image chosen from
 * its source code and loaded through Glide. ButterKnife binds the two views in MyHolder, and the
 * base adapter supplies the bean for each position.
 */
package com.example.torravel.myadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.torravel.R;
import com.example.torravel.javabean.ReportPlatFormBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class SelectReportPlatformAdapter extends BaseRecyclerAdapter<ReportPlatFormBean> {
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup p, int vt) {
        View view = LayoutInflater.from(p.getContext()).inflate(R.layout.item_select_report_platform_card, p, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int p, ReportPlatFormBean bean) {
        MyHolder holder = (MyHolder) h;
        String platformName = bean.getName();
        holder.platformNameTv.setText(platformName);
        int source = bean.getSource();
        // Source codes 1 to 4 each select their own drawable; 0, negative numbers and any other
        // value keep this default image.
        int resId = R.drawable.update_quanguo;
        switch (source) {
            case 1:
                resId = R.drawable.update_guangdong;
                break;
            case 2:
                resId = R.drawable.guangxishangbao;
                break;
            case 3:
                resId = R.drawable.update_anhui;
                break;
            case 4:
                resId = R.drawable.update_jiangsu;
                break;
            default:
                break;
        }
        // Glide loads the drawable id into cardIv, so a reused holder has its image replaced on
        // every bind.
        Glide.with(holder.itemView.getContext()).load(resId).into(holder.cardIv);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.platform_name_tv)
        TextView platformNameTv;
        @Bind(R.id.card_iv)
        ImageView cardIv;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
