/*
 * Shows a list of points-history entries in a RecyclerView on top of BaseRecyclerAdapter. The
 * constructor reads four colours once. onCreateItemViewHolder inflates a row, whose views
 * MyViewHolder binds through ButterKnife. onBindViewHolder then fills that row from a
 * PointsDetailListBean.ListBean. A status of 0 shows the revoked icon, hides the remaining-points
 * line and greys every text. Any other status resets those views, which matters because recycled
 * holders keep the previous row's state. The type code selects the label and the colour of the
 * amount.
 */
package com.example.torravel.myadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.javabean.PointsDetailListBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

public class PointsDetailAdapter extends BaseRecyclerAdapter<PointsDetailListBean.ListBean> {

    private Context context;
    //深色文字的颜色
    private int textColor;
    //颜色的灰色
    private int grayColor;
    //公共灰色
    private int commonGrayColor;
    //主题色
    private int themeColor;

    public PointsDetailAdapter(Context context) {

        this.context = context;
        // Colours are read from resources once here, so binding each row does no resource lookups.
        themeColor = context.getResources().getColor(R.color.the_theme_color);
        textColor = context.getResources().getColor(R.color.textcolor_333);
        grayColor = context.getResources().getColor(R.color.textcolor_gray);
        commonGrayColor = context.getResources().getColor(R.color.common_gray_color);

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(inflater.inflate(R.layout.adapter_points_detail, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final PointsDetailListBean.ListBean bean) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            // With a null bean the holder is left unchanged, so a recycled row keeps showing
            // whatever it was last bound to.
            if (bean != null) {
                String pointsTypeStr = "";
                String pointsAmountStr = "";
                // This starting value is always replaced, either by a switch branch or by the
                // revoked override further down.
                int pointsAmountColor = textColor;
                myHolder.dateTv.setText(DateFormats.formatDate(bean.getCreateDate()));
                myHolder.pointsRemainTv.setText("本次剩余：" + bean.getRemainPointThisTime() + " 分");
                // The else branch leaves the amount colour alone; it is set afterwards in both
                // cases, once the type is known.
                if(bean.getStatus() == 0){
                    //已废弃
                    myHolder.revokedIv.setVisibility(View.VISIBLE);
                    myHolder.pointsTypeTv.setTextColor(commonGrayColor);
                    myHolder.pointsRemainTv.setTextColor(commonGrayColor);
                    myHolder.dateTv.setTextColor(commonGrayColor);
                    myHolder.pointsAmountTv.setTextColor(commonGrayColor);
                }else {
                    myHolder.revokedIv.setVisibility(View.GONE);
                    myHolder.pointsTypeTv.setTextColor(textColor);
                    myHolder.pointsRemainTv.setTextColor(grayColor);
                    myHolder.dateTv.setTextColor(grayColor);
                }
                // Whatever is set here, the status check right after decides the final visibility:
                // GONE for status 0, VISIBLE otherwise.
                myHolder.pointsRemainTv.setVisibility(View.VISIBLE);

                if(bean.getStatus() == 0){

                    myHolder.pointsRemainTv.setVisibility(View.GONE);
                }else {
                    myHolder.pointsRemainTv.setVisibility(View.VISIBLE);
                }
                // Only a positive amount gets a "+" prefix. A negative amount keeps the minus sign
                // from its own text form, and zero shows no sign.
                if (bean.getPointAmount() > 0) {
                    pointsAmountStr += "+";
                }
                pointsAmountStr += bean.getPointAmount() + " 分";
                //积分类型：1→销售，2→增加积分，3→积分兑换，4→销售退货
                switch (bean.getType()) {
                    //销售
                    case 1:
                        pointsTypeStr = "销售";
                        pointsAmountColor = textColor;
                        break;
                    //增加积分
                    case 2:
                        pointsTypeStr = "增加积分";
                        pointsAmountColor = textColor;
                        break;
                    //积分兑换
                    case 3:
                        pointsTypeStr = "兑换积分";
                        pointsAmountColor = themeColor;
                        break;
                    //销售退货
                    case 4:
                        pointsTypeStr = "销售退货";
                        pointsAmountColor = themeColor;
                        break;

                    // An unknown type replaces the whole amount text with "其他" and leaves the type
                    // label as the empty string set above.
                    default:
                        pointsAmountStr = "其他";
                        pointsAmountColor = textColor;
                        break;
                }

                myHolder.pointsTypeTv.setText(pointsTypeStr);
                myHolder.pointsAmountTv.setText(pointsAmountStr);
                // Status 0 overrides the colour the type chose, so the grey set earlier for
                // revoked rows is not undone by the next line.
                if(bean.getStatus()==0){
                    pointsAmountColor = commonGrayColor;
                }
                myHolder.pointsAmountTv.setTextColor(pointsAmountColor);

            }

        }
    }

    /**
     * Fields are package-private so that the view binder in the same package can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.points_type_tv)
        TextView pointsTypeTv;
        @Bind(R.id.points_amount_tv)
        TextView pointsAmountTv;
        @Bind(R.id.points_remain_tv)
        TextView pointsRemainTv;
        @Bind(R.id.date_tv)
        TextView dateTv;
        @Bind(R.id.revoked_iv)
        ImageView revokedIv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
