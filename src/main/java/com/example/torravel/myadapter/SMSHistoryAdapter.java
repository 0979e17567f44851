/*
 * Lists sent text messages. Each row shows the receivers joined by 、, the send date, and a preview
 * made of the bold bracketed note followed by the message content. BaseRecyclerAdapter passes each
 * record to onBindViewHolder. The row holder's views are filled by its binder when the row is
 * inflated.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.SMSHistoryBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

import java.util.Date;
import java.util.List;

public class SMSHistoryAdapter extends BaseRecyclerAdapter<SMSHistoryBean> {
    /**
     * Used to inflate each row.
     */
    private Context context;

    public SMSHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_msg_sent_history, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, SMSHistoryBean data) {
        if (data == null) {
            return;
        }
        // The cast assumes every holder came from onCreateItemViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        StringBuffer sb = new StringBuffer("");
        List<String> names = data.getNames();
        // Each name is followed by 、, e.g. [A, B] builds "A、B、".
        if (!ListUtils.isEmpty(names)) {
            for (String name : names) {
                sb.append(name);
                sb.append("、");
            }
        }
        // drop the trailing separator
        String substring = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
        // The next line drops the trailing separator; with no names the receiver text is empty.
        viewHolder.receiverListTv.setText(substring);
        // The stored value is passed to Date directly as milliseconds, unlike the report adapter,
        // which multiplies by 1000.
        String sendTime = DateFormats.dateFormat.format(new Date(data.getCreateDate()));
        viewHolder.timeTv.setText(sendTime);
        // The brackets are always added, so extrnalContent is never empty and the span branch
        // always runs. setText therefore resets the preview before append adds the content.
        String extrnalContent = "【" + data.getNote() + "】";
        String content = data.getContent();
        if (!TextUtils.isEmpty(extrnalContent)) {
            SpannableString extrnalString = StringUtils.buildColoredSpan(extrnalContent, true, R.color.black, android.R.color.transparent, Typeface.BOLD);
            viewHolder.contentPreviewTv.setText(extrnalString);
        }
        // The message content follows the bold note in the same text view.
        viewHolder.contentPreviewTv.append(content);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.receiver_list_tv)
        TextView receiverListTv;
        @Bind(R.id.time_tv)
        TextView timeTv;
        @Bind(R.id.content_preview_tv)
        TextView contentPreviewTv;

        View rootView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }

    /**
     * Carries the row view, its position and its record.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position, SMSHistoryBean content);
    }
}
