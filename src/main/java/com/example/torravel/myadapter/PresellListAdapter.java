/*
 * Shows presale orders, each held as a map, grouped under sticky date headers. BaseRecyclerAdapter
 * supplies dataList and onItemClickListener. onBindViewHolder reads the customer, item, amount,
 * status and phone keys from each map. It paints colours and a status stamp, and wires the row
 * click plus two swipe-menu actions: sending a message and calling. Calling goes through a confirm
 * dialog, then a CALL_PHONE permission request, then the dial intent. The StickyHeaderAdapter
 * methods group rows by their presellDate value and print that value in the header.
 */
package com.example.torravel.myadapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.javabean.CustomerSimpleBean;
import com.example.kingnew.myview.SwipeMenuLayout;
import com.example.torravel.other.message.MessageSendActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PresellListAdapter extends BaseRecyclerAdapter<Map<String, Object>> implements
        StickyHeaderAdapter<PresellListAdapter.CompanyHeaderHolder> {
    /**
     * Used for colours, inflating headers, starting activities and toasts. The call button also
     * casts it to FragmentActivity to show its dialog, so that action needs an activity context.
     */
    private Context context;
    private LayoutInflater inflater;
    //非灰色显示的颜色
    private int normalTextColor;
    //灰色显示的颜色
    private int subTextColor;
    //黑色的字体颜色
    private int darkTextColor;
    //主题颜色
    private int themeColor;
   /**
    * highlightColor is the background of the enabled send-message button. callButtonColor is that
    * of the enabled call button, and disabledColor is both buttons' background when the phone
    * check fails.
    */
   private int highlightColor;
    private int callButtonColor;
    private int disabledColor;




    public PresellListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        darkTextColor = context.getResources().getColor(R.color.textcolor_333);
        themeColor = context.getResources().getColor(R.color.the_theme_color);
        subTextColor = context.getResources().getColor(R.color.list_text_gray_color);
        normalTextColor = context.getResources().getColor(R.color.textcolor);
        highlightColor = context.getResources().getColor(R.color.color_yellow_deep);
        callButtonColor  = context.getResources().getColor(R.color.the_theme_color);
        disabledColor = context.getResources().getColor(R.color.list_gray_color);
    }

    /**
     * 设置给recyclerView显示的数据,更新adapter中的数据集合中的数据显示
     */
    @Override
    public void setData(List<Map<String, Object>> list) {
        // Passes the list straight to the base class, which keeps it as dataList for binding and
        // header lookups.
        super.setData(list);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.customer_name_tv)
        TextView customerNameTv;
        @Bind(R.id.goods_name_tv)
        TextView goodsNameTv;
        @Bind(R.id.total_amount_tv)
        TextView totalAmountTv;
        @Bind(R.id.down_payment_tv)
        TextView downPaymentTv;
        @Bind(R.id.final_payment_tv)
        TextView finalPaymentTv;
        @Bind(R.id.state_iv)
        ImageView stateIv;
        @Bind(R.id.swipe_menu_ll)
        SwipeMenuLayout swipeMenuLl;
        @Bind(R.id.call_tv)
        TextView callTv;
        @Bind(R.id.send_msg_tv)
        TextView sendMsgTv;
        //主item
        @Bind(R.id.item_ll)
        ConstraintLayout itemLl;

        public MyViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_presell_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final Map<String, Object> item) {
        if (item == null) {
            return;
        }
        // Only one row type is created, so every holder reaching this method is a MyViewHolder.
        final MyViewHolder myHolder = (MyViewHolder) holder;
        String customerName = (String) item.get("customerName");
        String itemsName  = (String) item.get("itemsName");
        // These unboxing casts need the map to hold a Double under each amount key and an Integer
        // under orderStatus. A missing key throws NullPointerException, and another boxed type
        // throws ClassCastException.
        double totalAmount = (double) item.get("totalAmount");
        double depositAmount = (double) item.get("depositAmount");
        double finalAmount = (double) item.get("finalAmount");
        int orderStatus = (int) item.get("orderStatus");
        //设置字体颜色
        int downPaymentColor;
        int customerNameColor;
        int subTextName;
        subTextName = normalTextColor;
        customerNameColor = darkTextColor;
        // The deposit uses the theme colour only when it is above zero. A zero deposit stays in
        // the normal colour.
        downPaymentColor = depositAmount>0 ? themeColor : normalTextColor;

        //废弃的单子都一样灰
        if(orderStatus == 0){
            customerNameColor = subTextColor;
            downPaymentColor = subTextColor;
            subTextName = customerNameColor;
        }
        myHolder.downPaymentTv.setTextColor(downPaymentColor);
        myHolder.customerNameTv.setTextColor(customerNameColor);
        myHolder.goodsNameTv.setTextColor(subTextName);
        myHolder.totalAmountTv.setTextColor(subTextName);
        myHolder.finalPaymentTv.setTextColor(subTextName);
        //设置数据
        myHolder.customerNameTv.setText(customerName);
        myHolder.goodsNameTv.setText(itemsName);
        String totalAmountStr = "开单总金额: " + StringUtils.formatAmount(totalAmount) + " 元";
        String depositStr = "定金: " + StringUtils.formatAmount(depositAmount) + " 元";
        String finalPriceStr = "待收尾款: " + StringUtils.formatAmount(finalAmount) + " 元";
        myHolder.totalAmountTv.setText(totalAmountStr);
        myHolder.downPaymentTv.setText(depositStr);
        myHolder.finalPaymentTv.setText(finalPriceStr);

        //设置已售完，或者已撤销的标识
        //订单状态：0→已撤销，2→已售完，其余不显示标识
        myHolder.stateIv.setVisibility(View.VISIBLE);
        switch (orderStatus){
            case 0:
                myHolder.stateIv.setImageResource(R.drawable.yichexiao);
                break;
            case 2:
                myHolder.stateIv.setImageResource(R.drawable.ic_seal_sold);
                break;
            case 1:
            case 3:
            case 4:
            default:
                myHolder.stateIv.setVisibility(View.INVISIBLE);
                break;

        }

        //添加每条item的点击事件
        myHolder.itemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, item);
                }
            }
        });

        //电话号码为空或无效时，禁用发短信和拨打
        if(ListViewUtil.containsLsOrAm((String) item.get("customerPhone")) || ListViewUtil.containsLsOrAm((String) item.get("customerPhone"))){
            myHolder.sendMsgTv.setEnabled(false);
            myHolder.callTv.setEnabled(false);
            myHolder.sendMsgTv.setBackgroundColor(disabledColor);
            myHolder.callTv.setBackgroundColor(disabledColor);

        }else {
            myHolder.sendMsgTv.setEnabled(true);
            myHolder.callTv.setEnabled(true);
            myHolder.sendMsgTv.setBackgroundColor(highlightColor);
            myHolder.callTv.setBackgroundColor(callButtonColor);
        }

        //发短信
        myHolder.sendMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A one-element list carries this customer's name, id, the fixed "0" and phone to
                // MessageSendActivity, together with smsType 1.
                ArrayList list = new ArrayList<>();
                list.add(new CustomerSimpleBean((String) item.get("customerName"),(String) item.get("customerId"),"0",
                        (String) item.get("customerPhone")));
                Intent intent = new Intent(context, MessageSendActivity.class);
                intent.putExtra("smsType",1);
                intent.putExtra("customerList", list);
                context.startActivity(intent);
                // The swipe menu closes once the message screen has been started.
                myHolder.swipeMenuLl.closeMenu();
            }
        });
        //打电话
        myHolder.callTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the menu. OK asks for CALL_PHONE, and both the granted and
                // the denied callbacks close the menu too.
                CommonDialog dialog = new CommonDialog();
                dialog.setTitle("提示");
                dialog.setContent("确定拨打："+item.get("customerPhone"));
                dialog.setListener(new CommonDialog.CommonDialogListener() {
                    @Override
                    public void commonDialogBtnCancelListener(int requestCode, int position) {
                        myHolder.swipeMenuLl.closeMenu();
                    }

                    @Override
                    public void commonDialogBtnOkListener(int requestCode, int position) {
                        //申请检查电话拨打权限
                        BaseActivity.requestPermissions( new String[]{Manifest.permission.CALL_PHONE},
                                new PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        // ACTION_CALL dials at once rather than opening the
                                        // dialer. That is why it runs only after the permission
                                        // has been granted.
                                        Uri uri = Uri.parse("tel:" + item.get("customerPhone"));
                                        Intent intent = new Intent(Intent.ACTION_CALL, uri);
                                        context.startActivity(intent);
                                        myHolder.swipeMenuLl.closeMenu();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ToastUtil.showToast(context,"权限申请失败");
                                        myHolder.swipeMenuLl.closeMenu();
                                    }
                                });

                    }
                });
                // The context is cast to FragmentActivity to reach its fragment manager; a
                // non-activity context throws ClassCastException here.
                DialogUtil.showDialog(((FragmentActivity)context).getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
            }
        });
    }


    //用于粘性头部的逻辑
    @Override
    public long getHeaderId(int itemPosition) {
        // A negative position or an empty list returns -1. Rows with one date share an id, whatever
        // the order in which rows are asked for; rows without a date join the group before them,
        // and a position past the end the last row's group.
        if (itemPosition < 0 || ListUtils.isEmpty(dataList)) {
            return -1;
        }
        // A position past the end is clamped to the last index; for example, position 7 in a 5-row
        // list asks for index 4.
        return HeaderIds.runStart(Math.min(itemPosition, dataList.size() - 1), i -> {
            Map<String, Object> dataMap = dataList.get(i);
            // A null map, or one without presellDate, yields a null key. Otherwise the key is the
            // value's toString, so equal texts share one header.
            return dataMap == null || dataMap.get("presellDate") == null ? null : dataMap.get("presellDate").toString();
        });
    }

    @Override
    public CompanyHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View v = LayoutInflater.from(context).inflate(R.layout.item_company_head, parent, false);
        return new CompanyHeaderHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(CompanyHeaderHolder holder, int position) {
        // If the position is out of range, or the map has no presellDate key, the header keeps
        // whatever text it last showed.
        if (dataList != null && dataList.size() > position) {
            Map<String, Object> dataMap = dataList.get(position);
            if (dataMap.containsKey("presellDate")) {
                // Concatenating with an empty string turns the value into text. A key that is
                // present but holds null prints as "null".
                String title = dataMap.get("presellDate") + "";
                holder.titleTv.setText(title);
            }
        }
    }

    //用于粘性头部的内部类
    static class CompanyHeaderHolder extends RecyclerView.ViewHolder {
        /**
         * Found with findViewById in the constructor rather than through ButterKnife; the header
         * layout must contain the title id.
         */
        TextView titleTv;
        CompanyHeaderHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title);

        }
    }
}
