/*
 * Lists child crop entries with a check box and marks the one whose name equals selectedName.
 * Tapping the row or checking the box reports the item through ItemSelectListener. The adapter
 * never changes selectedName itself, so the caller has to set it and refresh the list for the mark
 * to move.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.CropTreeBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class SubCropSelectAdapter extends BaseRecyclerAdapter<CropTreeBean.ChildBean> {
    private ItemSelectListener listener;
    /**
     * Compared with each item's name by equals; when StringUtils.isEmpty reports it empty, no row
     * is marked.
     */
    private String selectedName;

    public SubCropSelectAdapter(Context context) {
        this.context = context;
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Does not refresh the list; rows change only when they are next bound.
     */
    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.adapter_sub_crop_select, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, CropTreeBean.ChildBean item) {

        // Holders of any other type are left unbound.
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.cropNameTv.setText(item.getName());

            viewHolder.checkBox.setOnCheckedChangeListener(null);
            // Example: with selectedName "A", a row named "A" is checked and its name marked
            // selected, while a row named "B" is unchecked and unselected.
            if (!StringUtils.isEmpty((Object) selectedName) && selectedName.equals(item.getName())) {
                viewHolder.cropNameTv.setSelected(true);
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
                viewHolder.cropNameTv.setSelected(false);
            }

            // A row tap only reports the item; nothing here changes the check box.
            viewHolder.cropLl.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onChildSelected(item);
                }
            });

            // A new listener is set on each bind, so it always refers to the current item. The
            // listener left over from the previous bind is cleared before the setChecked calls
            // above, so they do not trigger it.
            viewHolder.checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    if (listener != null) {
                        listener.onChildSelected(item);
                    }
                } else {
                    viewHolder.cropNameTv.setSelected(false);
                }
            });
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.crop_ll)
        RelativeLayout cropLl;
        @Bind(R.id.crop_name_tv)
        TextView cropNameTv;
        @Bind(R.id.check_box)
        CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called with the tapped or checked child; the adapter keeps no selection state beyond
     * selectedName.
     */
    public interface ItemSelectListener {

        void onChildSelected(CropTreeBean.ChildBean childBean);
    }
}
