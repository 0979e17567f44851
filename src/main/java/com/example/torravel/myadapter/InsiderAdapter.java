/*
 * Shows a list of store members as RecyclerView rows, each with a display name and a flag line.
 * The caller supplies the list through setMemberList, which also redraws every row; until then the
 * item count is zero. The constructor flag decides, for every row, whether the flag line holds the
 * member's screen name or a role label. Row clicks go to an optional listener, which must be set
 * before rows are bound for those rows to get a click handler.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.javabean.StoreMemberBean;

import java.util.ArrayList;

/**
 * 员工列表
 */
public class InsiderAdapter extends RecyclerView.Adapter<InsiderAdapter.MyViewHolder> {

    /**
     * Null until setMemberList is called; getItemCount treats null as an empty list, so
     * onBindViewHolder never reads from a null list.
     */
    private ArrayList<StoreMemberBean> memberList;
    private boolean showScreenName;

    private Context context;

    public InsiderAdapter(Context context,boolean showScreenName) {
        this.context = context;
        this.showScreenName = showScreenName;
    }

    @Override
    public int getItemCount() {
        return memberList != null ? memberList.size() : 0;
    }

    public void setMemberList(ArrayList<StoreMemberBean> memberList) {
        this.memberList = memberList;
        notifyDataSetChanged();
    }

    @Override
    public InsiderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_assistant_item,parent,false));
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final InsiderAdapter.MyViewHolder holder, final int position) {
        StoreMemberBean storeMemberBean = memberList.get(position);
        if (storeMemberBean!=null){
            String realName = storeMemberBean.getName();
            // The real name falls back to the screen name when it is empty or the placeholder 未填写;
            // for example, a name of 未填写 with screen name abc shows abc.
            String username = TextUtils.isEmpty(realName)||realName.equals("未填写")?storeMemberBean.getScreenName():realName;
            holder.mInsiderName.setText(username);
            String role = storeMemberBean.getType();
            if (showScreenName){
                holder.mInsiderFlag.setText(storeMemberBean.getScreenName());
            }else {
                if (!TextUtils.isEmpty(role)){
                    // Only the exact type Owner maps to 店主; any other non-empty type shows 店员, and
                    // an empty type sets no flag text.
                    if (role.equals("Owner")){
                        holder.mInsiderFlag.setText("店主");
                    }else {
                        holder.mInsiderFlag.setText("店员");
                    }
                }
            }
        }

        if(itemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取到position再回调出去
                    int pos = holder.getLayoutPosition();
                    // The position is read from the holder at click time rather than taken from
                    // the bind-time parameter, so it follows rows that moved after binding.
                    itemClickListener.onItemClick(holder.itemView,pos);
                }
            });
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.insider_flag)
        TextView mInsiderFlag;
        @Bind(R.id.insider_name)
        TextView mInsiderName;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

}
