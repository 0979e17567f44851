/*
 * Lists search results by name in a RecyclerView with the current keyword highlighted, and passes
 * a tapped result to the listener. The keyword from setKeyword is read at bind time, so it affects
 * only rows bound after it changes.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.common.number.TextViewUtil;
import com.example.torravel.javabean.CommerceVagueBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class SearchResultAdapter extends BaseRecyclerAdapter<CommerceVagueBean.ResultBean> {

    /**
     * Initialised so that highlightText is given a non-null keyword before setKeyword is first
     * called.
     */
    private String keyword = "";
    private OnResultClickListener listener;
    private CommerceVagueBean.ResultBean selectedResult;
    private Context context;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, CommerceVagueBean.ResultBean resultBean) {
        if (holder instanceof ResultViewHolder) {
            ResultViewHolder holder1 = (ResultViewHolder) holder;
            StringBuffer sb = new StringBuffer("");
            // The buffer that highlightText returns is parsed as HTML, so the name is shown with
            // whatever markup it adds around keyword matches.
            StringBuffer tempStr = TextViewUtil.highlightText(resultBean.getName(), keyword, sb);
            holder1.textView.setText(Html.fromHtml(tempStr.toString()));
            holder1.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Taps are ignored while no listener is set; once one is set, all rows are
                        // rebound before the callback.
                        notifyDataSetChanged();
                        listener.onResultClick(resultBean);

                    }
                }
            });

        }
    }

    /**
     * Does not refresh the list: call it before data is bound, or call notifyDataSetChanged
     * afterwards, for the highlight to update.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setListener(OnResultClickListener listener) {
        this.listener = listener;
    }

    class ResultViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout contentLayout;
        private TextView textView;

        public ResultViewHolder(View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.content_ll);
            textView = itemView.findViewById(R.id.choose_tv);
        }
    }


    public interface OnResultClickListener {
        void onResultClick(CommerceVagueBean.ResultBean resultBean);
    }

}
