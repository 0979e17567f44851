/*
 * RecyclerView adapter for picking a customer. Each row shows the customer name, an optional phone
 * line and an identity icon, and tapping a row passes its CustomerListBean to the listener
 * registered with setListener. Rows are rebound as they scroll, so every visibility state is set
 * in both branches to undo whatever a recycled row showed before.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.R;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class CustomerSelectAdapter2 extends BaseRecyclerAdapter<CustomerListBean> {
    private Context context;
    public CustomerSelectAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_customer_select_recycle, parent, false);
        return new CustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final CustomerListBean bean) {
        if (holder instanceof CustomerViewHolder) {
            CustomerViewHolder viewHolder = (CustomerViewHolder) holder;
            viewHolder.nameText.setText(bean.getCustomerName());
            String phone = bean.getScreenName();
            // The screen name is shown as the phone number unless ListViewUtil.containsLsOrAm
            // reports true for it; in that case the whole phone line is hidden.
            if (ListViewUtil.containsLsOrAm(phone)) {
                viewHolder.phoneText.setVisibility(View.GONE);
            } else {
                viewHolder.phoneText.setVisibility(View.VISIBLE);
                viewHolder.phoneText.setText(phone);
            }
            // Identity status 0 hides the icon; any other value, not only 1, shows it.
            if (bean.getIdentityStatus() == 0) {
                viewHolder.identityIcon.setVisibility(View.GONE);
            } else {
                viewHolder.identityIcon.setVisibility(View.VISIBLE);
            }
            // A new listener is attached on each bind, so a recycled row reports the bean it
            // currently shows rather than the one it was first bound to. If no listener is
            // registered, a tap does nothing.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCustomerSelected(bean);
                    }
                }
            });
        }
    }

    private OnCustomerSelectListener listener;

    class CustomerViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, phoneText;
        ImageView identityIcon;
        public CustomerViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.user_name_tv);
            phoneText = view.findViewById(R.id.phone_number_tv);
            identityIcon = view.findViewById(R.id.img_yishiming);
        }
    }
    public void setListener(OnCustomerSelectListener listener) {
        this.listener = listener;
    }

    public interface OnCustomerSelectListener {
        void onCustomerSelected(CustomerListBean bean);
    }
}
