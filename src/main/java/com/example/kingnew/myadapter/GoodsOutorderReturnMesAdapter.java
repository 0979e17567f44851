/*
 * Lists the goods of a returned outbound order, with each row given as a map of strings.
 * onBindViewHolder reads the keys name, outUnit, TotalAmount and packageJSON, showing the first
 * three as text. When packageJSON holds text, a detail link is shown. Tapping it opens
 * GoodsOutReturnMesPackageInfoActivity through GoodsOutPackageBaseActivity.start, passing that
 * JSON. The context given to the constructor is used only to start that screen.
 */
package com.example.kingnew.myadapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.torravel.goodsout.order.GoodsOutPackageBaseActivity;
import com.example.torravel.goodsout.order.GoodsOutReturnMesPackageInfoActivity;
import com.example.torravel.model.TBConstants;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.Map;

public class GoodsOutorderReturnMesAdapter extends BaseRecyclerAdapter<Map<String, String>> {
    private Context context;

    public GoodsOutorderReturnMesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_goods_outorder_return_mes, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, Map<String, String> d) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.nameTv.setText(d.get("name"));
            myHolder.outUnitTv.setText(d.get("outUnit"));//出货数量
            // The value is shown as stored, without formatting; a TotalAmount of "12.50" reads
            // 小计：12.50元.
            myHolder.TotalTv.setText(TextUtils.concat("小计：", d.get("TotalAmount"), "元"));

            // Only the row at getItemCount() - 1 hides the divider. Other rows set it visible
            // again, because holders are reused.
            if (position == getItemCount() - 1) { //最后一条
                myHolder.dividerLine.setVisibility(View.GONE);
            } else {
                myHolder.dividerLine.setVisibility(View.VISIBLE);
            }

            // Held in a final local so the click listener uses this row's JSON rather than one
            // from a later bind.
            final String packageJson = d.get("packageJSON");
            // TextUtils.isEmpty treats null and a zero-length string alike, so a row without the
            // key also hides the link.
            boolean hasPackage = !TextUtils.isEmpty(packageJson);
            myHolder.detailTv.setVisibility(hasPackage? View.VISIBLE : View.GONE);
            // The listener is attached even when the link is GONE; a GONE view gets no taps, so it
            // only fires on rows with package data.
            myHolder.detailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the adapter to have been built with an Activity context,
                    // or the click throws ClassCastException; the started screen gets the page type
                    // TBMES_NUMBER_OUTORDER_RETURN_MES.
                    GoodsOutPackageBaseActivity.start((Activity) context, TBConstants.TBMES_NUMBER_OUTORDER_RETURN_MES, 0,
                            packageJson, GoodsOutReturnMesPackageInfoActivity.class);
                }
            });
        }
    }

    /**
     * Its views are filled by ButterKnife.bind from the row view.
     */
    class MyHolder extends BaseViewHolder {
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.out_unit_tv)
        TextView outUnitTv;
        @Bind(R.id.total_amount_tv)
        TextView TotalTv;
        @Bind(R.id.detail_tv)
        TextView detailTv;
        @Bind(R.id.divider_line)
        View dividerLine;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
