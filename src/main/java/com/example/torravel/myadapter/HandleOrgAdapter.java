/*
 * Lists handler organisations, showing each org name together with a store user's name and phone,
 * and reports a tapped row through HandleOrgClickListener. onBindViewHolder fills the two text
 * views that HandleOrgViewHolder finds at creation. It also sets a click handler on the whole item
 * view.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.javabean.HandleOrgListBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

/**
 * 选择经手人（机构）
 */
public class HandleOrgAdapter extends BaseRecyclerAdapter<HandleOrgListBean.ContentBean> {

    private Context context;

    public HandleOrgAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_handle_org_select,
                parent, false);
        return new HandleOrgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final HandleOrgListBean.ContentBean contentBean) {

        if (holder instanceof HandleOrgViewHolder) {
            HandleOrgViewHolder handleOrgViewHolder = (HandleOrgViewHolder) holder;
            handleOrgViewHolder.nameTv.setText(contentBean.getHandlerOrgName());
            // TextUtils.concat joins the three parts with no spaces, so a name "A" and a phone
            // "123" give "A:123".
            handleOrgViewHolder.phoneTv.setText(TextUtils.concat(contentBean.getStoreUserName(), ":", contentBean.getStoreUserPhone()));
            handleOrgViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when the tap happens, so registering it after the
                    // list has been bound still works. With no listener set, the tap is dropped.
                    if (clickListener != null) {
                        clickListener.onOrgClick(contentBean);
                    }
                }
            });
        }
    }

    class HandleOrgViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv, phoneTv;

        public HandleOrgViewHolder(View itemView) {

            super(itemView);
            nameTv = itemView.findViewById(R.id.user_name_tv);
            phoneTv = itemView.findViewById(R.id.phone_number_tv);
        }
    }

    /**
     * Null until setOnOrgClickListener is called; it is only read inside the row click handler.
     */
    private HandleOrgClickListener clickListener;

    public interface HandleOrgClickListener {
        void onOrgClick(HandleOrgListBean.ContentBean contentBean);
    }

    public void setOnOrgClickListener(HandleOrgClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
