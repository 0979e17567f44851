/*
 * Renders the customer management list, turning each CustomerListBean into a row with name, phone,
 * balance, points, avatar, verification badge and action buttons. The constructor caches colors
 * and the avatar corner radius. onBindViewHolder derives each view's state from the bean's status,
 * identity status, balance and screen name. It then wires click handlers that forward to the
 * OnCustomerActionListener. Disabled customers are masked, and their account, detail and points
 * taps fall back to onItemClick. Screen names matching ListViewUtil.containsLsOrAm hide phone,
 * points and the verification prompt.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.javabean.CustomerListBean;
import com.example.kingnew.myview.RoundedCornersTransformation;
import com.example.kingnew.myview.SwipeMenuLayout;
import com.example.torravel.util.picture.PictureUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

/**
 * 客户管理列表
 */

public class CustomerListAdapter extends BaseRecyclerAdapter<CustomerListBean> {
    /**
     * Used for resource lookups and as the Glide request context.
     */
    private Context context;
    private int normalTextColor;
    private int grayTextColor;
    private int themeColor;
    /**
     * Balance color for zero or negative balances; themeColor is used for positive ones.
     */
    private int grayNormalColor;
    /**
     * Integer resource passed to RoundedCornersTransformation for the avatar corners.
     */
    private int cornerRadius;
    private OnCustomerActionListener listener;

    /**
     * Callbacks receive the bean and its adapter position as of bind time; onEnableClick also
     * receives the row's holder.
     */
    public interface OnCustomerActionListener {
        void onAddAccountClick(CustomerListBean customer, int position);

        void onDetailClick(CustomerListBean customer, int position);

        void onEnableClick(MyViewHolder holder, CustomerListBean customer, int position);

        void onItemClick(CustomerListBean customer);
        void onPointsManageClick(CustomerListBean customer,int position);

        void onIdentifyClick(CustomerListBean customer, int position);//实名认证
    }

    public void setOnCustomerActionListener(OnCustomerActionListener l) {
        this.listener = l;
    }

    /**
     * All resources are read eagerly, so the Context must be valid here.
     */
    public CustomerListAdapter(Context context) {
        this.context = context;
        normalTextColor = context.getResources().getColor(R.color.list_text_normal_color);
        grayTextColor = context.getResources().getColor(R.color.list_text_gray_color);
        themeColor = context.getResources().getColor(R.color.the_theme_color);
        grayNormalColor = context.getResources().getColor(R.color.textcolor_gray_normal);
        cornerRadius = this.context.getResources().getInteger(R.integer.round_corner_dp);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_customer_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, CustomerListBean item) {
        if (!(viewHolder instanceof MyViewHolder)) {
            return;
        }
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        // Only status 1 counts as enabled; for example, status 0 or 2 shows the mask and redirects
        // button taps to onItemClick.
        boolean isEnable = item.getStatus() == 1;

        holder.userNameTv.setText(item.getCustomerName());
        holder.telphoneTv.setText(item.getScreenName());
        // The verified badge shows for any identity status other than 0.
        if(item.getIdentityStatus()==0){
            holder.yishiming .setVisibility(View.GONE);
        }else{
            holder.yishiming .setVisibility(View.VISIBLE);
        }
        // getAccount is a numeric string. A balance of "0" or "-12.5" is drawn in the gray color
        // and "30" in the theme color, while the displayed text comes from
        // ListViewUtil.formatBalance.
        if (Double.parseDouble(item.getAccount()) <= 0) {
            holder.accountNumTv.setTextColor(grayNormalColor);
        } else {
            holder.accountNumTv.setTextColor(themeColor);
        }
        holder.accountNumTv.setText(ListViewUtil.formatBalance(item.getAccount()));

        // The button label depends on status, and the mask overlay appears only on disabled
        // customers.
        if (isEnable) {
            holder.enableBtn.setText("停用");
            holder.icMask.setVisibility(View.GONE);
        } else {
            holder.enableBtn.setText("启用");
            holder.icMask.setVisibility(View.VISIBLE);
        }


        // There are three avatar cases. A portrait URL loads through Glide with center crop and
        // rounded corners, falling back to the default image on error. With no URL, a screen name
        // matching containsLsOrAm gets a fixed drawable. Otherwise any pending Glide load is
        // cleared before the default is set, so a recycled row does not show an earlier customer's
        // image.
        String imgUrl = item.getPortraitImgURL();
        if (!TextUtils.isEmpty(imgUrl)) {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                    .load(PictureUtils.buildAppFilePath(imgUrl))
                    .error(R.drawable.im_customer_default))
                    .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new RoundedCornersTransformation(context, cornerRadius)}))
                    .into(holder.customerImageIv);
        } else {
            if (ListViewUtil.containsLsOrAm(item.getScreenName())) {
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                        .load(Integer.valueOf(R.drawable.im_customer_0))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                        .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                new RoundedCornersTransformation(context, cornerRadius)}))
                        .into(holder.customerImageIv);
            } else {
                com.bumptech.glide.Glide.with(context).clear(holder.customerImageIv);
                holder.customerImageIv.setImageResource(R.drawable.im_customer_default);
            }
        }


        holder.addAccountBtn.setText("记账");

        // The screen name is what telphoneTv displays.
        final String phoneNumber = item.getScreenName();

        // For a matching screen name, the phone, points and points-management views are all
        // hidden; otherwise the points line is built from getRemainPoint.
        if (ListViewUtil.containsLsOrAm(phoneNumber)) {
            holder.telphoneTv.setVisibility(View.GONE);
            holder.totalPointsTv.setVisibility(View.GONE);
            holder.pointsManageBtn.setVisibility(View.GONE);
        } else {
            holder.totalPointsTv.setVisibility(View.VISIBLE);
            holder.pointsManageBtn.setVisibility(View.VISIBLE);
            holder.totalPointsTv.setText("积分: " + item.getRemainPoint() + " 分");
            if (ListViewUtil.containsLsOrAm(phoneNumber)) {
                holder.telphoneTv.setVisibility(View.GONE);
            } else {
                holder.telphoneTv.setVisibility(View.VISIBLE);
                holder.telphoneTv.setText(phoneNumber);
            }
        }

        ///实名认证 未验证时，显示
        if (item.getIdentityStatus() == 0 && !ListViewUtil.containsLsOrAm(item.getScreenName())) {
            // The verification prompt appears only for unverified customers whose screen name does
            // not match containsLsOrAm.
            holder.identifyTv.setVisibility(View.VISIBLE);
            holder.identifyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onIdentifyClick(item, position);
                    }
                }
            });
        } else {
            holder.identifyTv.setVisibility(View.GONE);
        }


        // Each handler checks listener for null at tap time, so a listener set after binding still
        // receives clicks.
        holder.wholeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        // Forwarded for both enabled and disabled customers; the listener decides what the toggle
        // does.
        holder.enableBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onEnableClick(holder, item, position);
                }
            }
        });

        // isEnable and position are captured from this bind, so a tap reflects the status as of
        // the last bind, not any later change to the bean.
        holder.addAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (isEnable) {
                        listener.onAddAccountClick(item, position);
                    } else {
                        listener.onItemClick(item);
                    }
                }
            }
        });

        // Same fallback as the account button: disabled customers route to onItemClick.
        holder.detailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (isEnable) {
                        listener.onDetailClick(item, position);
                    } else {
                        listener.onItemClick(item);
                    }
                }
            }
        });

        // Only reachable when visible, which requires a screen name not matching containsLsOrAm.
        holder.pointsManageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (isEnable) {
                        listener.onPointsManageClick(item, position);
                    } else {
                        listener.onItemClick(item);
                    }
                }
            }
        });

    }


    /**
     * swipeMenuLayout is the only public field, reachable by callers that get the holder from
     * onEnableClick.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.user_name_tv)
        TextView userNameTv;
        @Bind(R.id.telphone_tv)
        TextView telphoneTv;
        @Bind(R.id.account_num_tv)
        TextView accountNumTv;
        @Bind(R.id.detail_btn)
        Button detailBtn;
        @Bind(R.id.add_account_btn)
        Button addAccountBtn;
        @Bind(R.id.whole_ll)
        LinearLayout wholeLl;
        @Bind(R.id.enable_btn)
        TextView enableBtn;
        @Bind(R.id.total_points_tv)
        TextView totalPointsTv;
        @Bind(R.id.points_manage_btn)
        TextView pointsManageBtn;
        @Bind(R.id.customer_image_iv)
        ImageView customerImageIv;
        @Bind(R.id.ic_mask)
        ImageView icMask;
        @Bind(R.id.img_yishiming)
        ImageView yishiming;
        @Bind(R.id.identify_tv)
        TextView identifyTv;//实名认证;

        @Bind(R.id.swipeMenuLayout)
        public SwipeMenuLayout swipeMenuLayout;

        public MyViewHolder(View view) {
            super(view);
            // Binds against itemView, which super has just set to view.
            ButterKnife.bind(this, itemView);
        }

    }

}
