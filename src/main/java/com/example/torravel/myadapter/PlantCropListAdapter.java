/*
 * Edits a list of PlantCropBean rows, each row showing a selectable crop, an editable planting
 * area and a delete icon. Crop taps and deletes are passed to the OnCropClickListener. Typed area
 * text is written straight back into the bean at the bound position in getData(). The updatingText
 * flag and the position tag on the edit field decide when a text change counts as user input and
 * which row it updates.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.SimpleTextWatcher;
import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.javabean.PlantCropBean;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

/**
 * 种植作物-种植列表-适配器
 */
public class PlantCropListAdapter extends BaseRecyclerAdapter<PlantCropBean> {

    /**
     * True only while onBindViewHolder fills the area field itself, so text watchers ignore that
     * change instead of writing it back into the data.
     */
    private boolean updatingText = false;

    private OnCropClickListener listener;

    private Context context;

    public PlantCropListAdapter(Context context) {
        this.context = context;
    }

    public void setOnCropClickListener(OnCropClickListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_plant_crop_list,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, PlantCropBean bean) {
        if (holder instanceof MyViewHolder){
            MyViewHolder viewHolder = (MyViewHolder) holder;

            //作物选择
            viewHolder.cropSelecTv.setText(bean.getCrop());
            //点击事件
            viewHolder.cropLl.setOnClickListener(view -> {
                if (listener != null){
                    listener.onCropClick(bean);
                }
            });

            //种植面积
            updatingText = true;
            // An empty planting area shows blank text. Otherwise the value is turned into text by
            // string concatenation.
            if (StringUtils.isEmpty((Object) bean.getPlantingArea())) {
                viewHolder.plantAreaEt.setText("");
            } else {
                viewHolder.plantAreaEt.setText("" + bean.getPlantingArea());
            }
            updatingText = false;

            // The tag records the position this field was last bound to; the watcher compares
            // against it before writing.
            viewHolder.plantAreaEt.setTag(position);
            viewHolder.plantAreaEt.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (updatingText) return;
                    // The watcher only writes when the field's tag still equals the position it
                    // was created with, so a watcher from an earlier binding at another position
                    // skips the update.
                    if ((int) viewHolder.plantAreaEt.getTag() == position) {
                        // Updates the bean in the adapter's list in place, without notifying the
                        // RecyclerView, since the field already shows that text.
                        getData().get(position).setPlantingArea(s.toString());
                    }
                }
            });

            //删除事件
            viewHolder.delIv.setOnClickListener(view -> {
                // The position passed is the one captured at bind time, not re-read at click time.
                if (listener != null){
                    listener.onCropDelete(bean,position);
                }
            });
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.crop_ll)
        LinearLayout cropLl;
        @Bind(R.id.crop_select_tv)
        TextView cropSelecTv;
        @Bind(R.id.plant_area_et)
        ClearableEditText plantAreaEt;
        @Bind(R.id.del_iv)
        ImageView delIv;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onCropClick fires on a tap of the crop area, and onCropDelete fires on the delete icon along
     * with that row's bound position.
     */
    public interface OnCropClickListener{
        void onCropClick(PlantCropBean bean);
        void onCropDelete(PlantCropBean bean,int position);
    }
}
