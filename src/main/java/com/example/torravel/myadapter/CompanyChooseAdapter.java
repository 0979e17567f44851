/*
 * Lists companies so the user can pick one. Each row shows the corporate name with the current
 * keyword highlighted by TextViewUtil and rendered as HTML. A tap hands that row's bean to the
 * registered OnCompanyChosenListener. The keyword is read on every bind, so rows bound before a
 * change keep the old highlighting until they are bound again.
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
import com.example.torravel.javabean.CusCompanyInfoBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class CompanyChooseAdapter extends BaseRecyclerAdapter<CusCompanyInfoBean> {
    private Context context;

    private CusCompanyInfoBean selectedBean;

    private OnCompanyChosenListener listener;

    private String keyword = "";

    public CompanyChooseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose, parent, false);
        return new CompanyChooseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final CusCompanyInfoBean item) {
        if (holder instanceof CompanyChooseViewHolder) {
            CompanyChooseViewHolder viewHolder = (CompanyChooseViewHolder) holder;
            StringBuffer textBuffer = new StringBuffer("");
            // highlightText receives the name, the keyword and an empty buffer. Its result is
            // turned into a String and parsed by Html.fromHtml, so any highlight must be expressed
            // as HTML markup.
            String targetString = TextViewUtil.highlightText(item.getCorporateName(), keyword, textBuffer).toString();
            viewHolder.chooseText.setText(Html.fromHtml(targetString));

            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a tap does nothing at all, not even the refresh.
                    if (listener != null) {
                        //点击时全部刷新
                        notifyDataSetChanged();
                        listener.onCompanyChosen(item);
                    }
                }
            });
        }
    }

    /**
     * Only stores the value and triggers no refresh. Rows pick up the new keyword the next time
     * they are bound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOnCompanyChosenListener(OnCompanyChosenListener listener) {
        this.listener = listener;
    }

    class CompanyChooseViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout contentLayout;
        private TextView chooseText;

        public CompanyChooseViewHolder(View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.content_ll);
            chooseText = (TextView) itemView.findViewById(R.id.choose_tv);

        }
    }

    public interface OnCompanyChosenListener {
        public void onCompanyChosen(CusCompanyInfoBean item);
    }
}
