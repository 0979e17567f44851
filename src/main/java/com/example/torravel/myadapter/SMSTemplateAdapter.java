/*
 * Shows message templates, each drawn as a bold 【短信签名】 signature followed by the template text
 * with every copy of that signature removed. The list passed to the constructor drives both
 * getItemCount and binding by position. A row click reports the row view, its current layout
 * position and the stripped template to the listener set through setItemClickListener.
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
import com.example.torravel.common.number.StringUtils;

import java.util.List;

public class SMSTemplateAdapter extends RecyclerView.Adapter<SMSTemplateAdapter.MyViewHolder> {

    /*
   "【短信签名】"
    */
    private static final String signaturePrefix = "【短信签名】";
    /*
    * 短信模板
    * */
    private List<String> templates;
    private Context context;

    /**
     * templates must not be null, since getItemCount calls size on it.
     */
    public SMSTemplateAdapter(List<String> templates, Context context) {
        this.templates = templates;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    /**
     * Clicks are ignored while this is null.
     */
    private ItemClickListener listener;

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_msg_template, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String template = templates.get(position);
        // replace removes every occurrence, not only a leading one, e.g. "【短信签名】Hi" becomes "Hi".
        template = template.replace(signaturePrefix, "");
        final String finalTemplate = template;
        // One bold copy of the signature is always shown first, however many copies were stripped.
        SpannableString coloredSpan = StringUtils.buildColoredSpan(signaturePrefix, true, R.color.black, android.R.color.transparent, Typeface.BOLD);
        holder.msgTemplateTv.setText(coloredSpan);
        // If nothing is left after stripping, the row shows only the signature.
        if (!TextUtils.isEmpty(finalTemplate)) holder.msgTemplateTv.append(finalTemplate);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at click time, so it follows moves made since bind,
                    // while the text is the one captured at bind.
                    listener.onItemClick(view, holder.getLayoutPosition(), finalTemplate);
                }
            }
        });
    }

    /**
     * ButterKnife.bind fills msgTemplateTv through the matching ViewBinder. rootView is the row
     * used as the click target.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.msg_template_tv)
        TextView msgTemplateTv;
        View rootView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }

    /**
     * Receives the clicked row view, its layout position and the template text without the
     * signature.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position, String content);
    }
}
