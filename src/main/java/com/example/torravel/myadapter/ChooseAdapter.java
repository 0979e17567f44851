/*
 * Shows a list of CommerceVagueBean.ResultBean names and reports which one the user taps through a
 * ChooseListener. Each bind writes the name into the row and attaches a click handler to the row
 * content. The handler only does anything once a listener has been registered with
 * setChooseListener.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.javabean.CommerceVagueBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class ChooseAdapter extends BaseRecyclerAdapter<CommerceVagueBean.ResultBean> {

    private ChooseListener listener;
    private Context context;
    private CommerceVagueBean.ResultBean selectedItem;

    public ChooseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose,
                parent, false);
        return new ChooseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                 final CommerceVagueBean.ResultBean resultBean) {

        if (holder instanceof ChooseViewHolder) {

            ChooseViewHolder chooseViewHolder = (ChooseViewHolder) holder;
            chooseViewHolder.chooseTv.setText(resultBean.getName());

            chooseViewHolder.contentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a listener the tap is ignored entirely, including the refresh. With
                    // one, all rows are rebound first and then the tapped bean is handed over.
                    if (listener != null) {
                        notifyDataSetChanged();
                        listener.onChoose(resultBean);
                    }
                }
            });
        }
    }

    class ChooseViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout contentLl;
        private TextView chooseTv;

        public ChooseViewHolder(View itemView) {

            super(itemView);
            contentLl = itemView.findViewById(R.id.content_ll);
            chooseTv = itemView.findViewById(R.id.choose_tv);
        }
    }

    /**
     * Implemented by the screen that owns the list; it receives the exact bean bound to the tapped
     * row.
     */
    public interface ChooseListener {
        void onChoose(CommerceVagueBean.ResultBean resultBean);
    }

    /**
     * The field is read at tap time, so a listener set after rows are bound still receives later
     * taps; passing null turns the taps off again.
     */
    public void setChooseListener(ChooseListener listener) {
        this.listener = listener;
    }
}
