/*
 * Lists handling-organisation types, where each type name is a plus-separated path of up to four
 * levels shown in four fixed slots. Each row also has a radio icon that reflects the bean's
 * selected flag. Tapping the row reports the type to OnTypeSelectListener.onTypeClick without
 * changing the selection. Tapping the icon of a selected row reports onSelectedClick, clears that
 * flag and redraws the list. Selection state lives in the beans themselves, so the adapter reads
 * and writes HandleOrgTypesListBean.isSelected directly.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.torravel.javabean.HandleOrgTypesListBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class HandleOrgTypesAdapter extends BaseRecyclerAdapter<HandleOrgTypesListBean> {
    private Context context;
    /**
     * Both the row tap and the icon tap do nothing while this is null.
     */
    private OnTypeSelectListener typeSelectListener;

    public HandleOrgTypesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_handle_org_types,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position,final HandleOrgTypesListBean bean) {
        // The type check skips holders of any other class, and such rows are left unbound.
        if(viewHolder instanceof HandleOrgTypesAdapter.MyViewHolder){
            // 给控件赋值
            HandleOrgTypesAdapter.MyViewHolder holder = (HandleOrgTypesAdapter.MyViewHolder) viewHolder;
            // 将propertyName拆解
            String propertyNames = bean.getPropertyName();
            // 加号分割的类型名称，最多四个层级
            String[] names = propertyNames.split("\\+");
            if (names.length > 0) {
                holder.type1Tv.setText(names[0]);
                holder.type1Tv.setVisibility(View.VISIBLE);
            }else{
                // 如果隐藏，需要占位
                holder.type1Tv.setVisibility(View.INVISIBLE);
            }
            // Each later slot shows or hides its name together with the plus sign before it, so no
            // sign appears without a following name.
            if (names.length > 1) {
                holder.type2Tv.setText(names[1]);
                holder.type2Tv.setVisibility(View.VISIBLE);
                holder.type2AddTv.setVisibility(View.VISIBLE);
            }else{
                // 如果隐藏，需要占位
                holder.type2Tv.setVisibility(View.INVISIBLE);
                holder.type2AddTv.setVisibility(View.INVISIBLE);
            }
            if (names.length > 2) {
                holder.type3Tv.setText(names[2]);
                holder.type3Tv.setVisibility(View.VISIBLE);
                holder.type3AddTv.setVisibility(View.VISIBLE);
            }else{
                // 如果隐藏，需要占位
                holder.type3Tv.setVisibility(View.INVISIBLE);
                holder.type3AddTv.setVisibility(View.INVISIBLE);
            }
            if (names.length > 3) {
                holder.type4Tv.setText(names[3]);
                holder.type4Tv.setVisibility(View.VISIBLE);
                holder.type4AddTv.setVisibility(View.VISIBLE);
            }else{
                // 如果隐藏，需要占位
                holder.type4Tv.setVisibility(View.INVISIBLE);
                holder.type4AddTv.setVisibility(View.INVISIBLE);
            }
            // 是否被选中
            if(bean.isSelected()){
                holder.selected_iv.setImageResource(R.drawable.ic_radio_s_sel);
            }else{
                holder.selected_iv.setImageResource(R.drawable.ic_radio_s_nor);
            }

            holder.selected_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only on a selected bean. The listener is called while the bean is still
                    // selected, and only afterwards is the flag cleared and every row redrawn.
                    if(typeSelectListener != null&&bean.isSelected()){
                        typeSelectListener.onSelectedClick(bean);
                        bean.setSelected(false);
                        notifyDataSetChanged();
                    }
                }
            });
            // A row tap only reports the bean. Any selection change from it must be made by the
            // listener on the bean.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(typeSelectListener!=null){
                        typeSelectListener.onTypeClick(bean);
                    }
                }
            });
        }
    }

    public void setTypeSelectListener(OnTypeSelectListener typeSelectListener) {
        this.typeSelectListener = typeSelectListener;
    }

    /**
     * whole_ll is bound but not used in onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.type1_tv)
        TextView type1Tv;
        @Bind(R.id.type2_tv)
        TextView type2Tv;
        @Bind(R.id.type3_tv)
        TextView type3Tv;
        @Bind(R.id.type4_tv)
        TextView type4Tv;
        @Bind(R.id.whole_ll)
        LinearLayout whole_ll;
        @Bind(R.id.selected_iv)
        ImageView selected_iv;
        @Bind(R.id.type2_add_tv)
        TextView type2AddTv;
        @Bind(R.id.type3_add_tv)
        TextView type3AddTv;
        @Bind(R.id.type4_add_tv)
        TextView type4AddTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * onTypeClick is sent for taps on the whole row, and onSelectedClick only for taps on the icon
     * of an already selected type.
     */
    public interface OnTypeSelectListener{
        void onTypeClick(HandleOrgTypesListBean typesListBean);
        void onSelectedClick(HandleOrgTypesListBean typesListBean);
    }
}
