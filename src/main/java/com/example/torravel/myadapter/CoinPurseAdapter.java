/*
 * Lists coin-purse records, each a string-keyed map, under sticky date headers. setGroups and
 * appendGroups flatten the rows of every RowListData into one list, then replace or extend the
 * adapter's data. onBindViewHolder chooses between two sections of the same row view by radioNum:
 * a detail entry styled by consumeType and status, or a withdrawal entry with amounts and a
 * review-state label. getHeaderId gives a row the hashed date of the nearest row at or above it
 * that has a date key, so consecutive rows share a header. onBindHeaderViewHolder writes the date
 * of the row at the given position into the header.
 */
package com.example.torravel.myadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.example.torravel.R;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import com.example.kingnew.myadapter.RowListData;

/**
 * 零钱记录Adapter
 */
public class CoinPurseAdapter extends BaseRecyclerAdapter<Map<String,Object>> implements StickyHeaderAdapter<CoinPurseAdapter.HeaderViewHolder> {


    /**
     * One holder serves both sections. The detail and withdrawal views are all bound once in the
     * constructor, and onBindViewHolder toggles which container is visible.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time_tv)
        TextView timeTv;
        @Bind(R.id.actual_tv)
        TextView actualTv;
        @Bind(R.id.withdrawal_tv)
        TextView withdrawalTv;
        @Bind(R.id.poundage_tv)
        TextView poundageTv;
        @Bind(R.id.bank_tv)
        TextView bankTv;
        @Bind(R.id.withdraw_ll)
        LinearLayout withdrawLl;
        @Bind(R.id.type_iv)
        ImageView typeIv;
        @Bind(R.id.type_name_tv)
        TextView typeNameTv;
        @Bind(R.id.type_time_tv)
        TextView typeTimeTv;
        @Bind(R.id.type_amount_tv)
        TextView typeAmountTv;
        @Bind(R.id.detail_ll)
        LinearLayout detailLl;
        @Bind(R.id.withdrawal_state_tv)
        TextView withdrawalStateTv;
        View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

    }

    /**
     * Resolved once in the constructor from colour resources. Light gray marks inactive detail
     * entries, and the theme colour is used for highlighted amounts and the in-review label.
     */
    private   int lightGrayColor;
    private   int grayColor;
    private   int darkTextColor;
    private   int themeColor;
    private   int rejectedColor;
    private   int successColor;
    /**
     * Header id for a position past the end or with no dated row; it stays 0.
     */
    private int dateGroupId = 0;
    private Context context;
    private LayoutInflater layoutInflater;


    public CoinPurseAdapter(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        lightGrayColor = context.getResources().getColor(R.color.color_gray_d3);
        grayColor = context.getResources().getColor(R.color.textcolor_gray);
        darkTextColor = context.getResources().getColor(R.color.textcolor_333);
        themeColor = context.getResources().getColor(R.color.the_theme_color);
        rejectedColor = context.getResources().getColor(R.color.color_blue_18acf0);
        successColor = context.getResources().getColor(R.color.color_text_black_6);
    }

    /**
     *  分页加载数据
     */
    @Override
    public void addData(List<Map<String, Object>> data) {
        // Only delegates to the base class.
        super.addData(data);
    }

    /**
     *  设置数据
     */
    public void setGroups(List<RowListData> groups) {
        // Null or empty input leaves the current data in place instead of clearing it. For
        // example, two groups with 3 and 2 rows become one list of 5 maps, in group order.
        if (groups != null && groups.size()>0){
            List<Map<String, Object>> data = new ArrayList<>();
            for (RowListData row : groups) {
                data.addAll(row.getRows());
            }
            setData(data);
        }
    }
    /**
     *  追加数据
     */
    public void appendGroups(List<RowListData> groups) {
        // Same flattening as setGroups, but appended after the existing rows. Null or empty input
        // does nothing.
        if (groups != null && groups.size()>0){
            List<Map<String, Object>> data = new ArrayList<>();
            for (RowListData row : groups) {
                data.addAll(row.getRows());
            }
            addData(data);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.adapter_withdrawalrecord_item, parent, false);
        return new MyViewHolder(view);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> bean) {

        // A null row is skipped entirely, so a recycled holder keeps whatever it showed before.
        if (bean != null) {

            MyViewHolder viewHolder = (MyViewHolder) holder;
            // radioNum "0" selects the detail section, and any other value selects the withdrawal
            // section. requireNonNull throws if radioNum is absent.
            if (Objects.requireNonNull(bean.get("radioNum")).toString().equals("0")){
                viewHolder.detailLl.setVisibility(View.VISIBLE);
                viewHolder.withdrawLl.setVisibility(View.GONE);
                if (bean.containsKey("consumeType")){
                    int type;
                    // Maps the consumeType code to a style index. For example, "8" becomes 3 and
                    // shares the ic_change_genre2 style with "2", "3" becomes 4, and unknown codes
                    // become -1.
                    switch (bean.get("consumeType").toString()) {
                        case "0":
                            type = 0;
                            break;
                        case "1":
                            type = 1;
                            break;
                        case "2":
                            type = 2;
                            break;
                        case "8":
                            type = 3;
                            break;
                        case "3":
                            type = 4;
                            break;
                        case "5":
                            type = 5;
                            break;
                        case "7":
                            type = 6;
                            break;
                        case "9":
                            type = 7;
                            break;
                        default:
                            type = -1;
                            break;
                    }
                    switch (type) {
                        case 0:
                            // Only status "1" gets the active style here. Any other status is
                            // grayed.
                            if (Objects.requireNonNull(bean.get("status")).toString().equals("1")) {
                                viewHolder.typeIv.setBackgroundResource(R.drawable.ic_change_genre3);
                                viewHolder.typeNameTv.setTextColor(darkTextColor);
                                viewHolder.typeAmountTv.setTextColor(themeColor);
                                viewHolder.typeTimeTv.setTextColor(grayColor);
                            } else {
                                viewHolder.typeIv.setBackgroundResource(R.drawable.ic_change_genre4);
                                viewHolder.typeNameTv.setTextColor(lightGrayColor);
                                viewHolder.typeAmountTv.setTextColor(lightGrayColor);
                                viewHolder.typeTimeTv.setTextColor(lightGrayColor);
                            }
                            break;
                        case 1:
                            // The test is reversed here: only status "0" is grayed. So status "2"
                            // grays a type-0 row but shows a type-1 row normally. A missing status
                            // throws here.
                            if (bean.get("status").toString().equals("0")) {
                                viewHolder.typeIv.setBackgroundResource(R.drawable.ic_change_genre4);
                                viewHolder.typeNameTv.setTextColor(lightGrayColor);
                                viewHolder.typeAmountTv.setTextColor(lightGrayColor);
                                viewHolder.typeTimeTv.setTextColor(lightGrayColor);
                            } else {
                                viewHolder.typeIv.setBackgroundResource(R.drawable.ic_change_genre1);
                                viewHolder.typeNameTv.setTextColor(darkTextColor);
                                viewHolder.typeAmountTv.setTextColor(darkTextColor);
                                viewHolder.typeTimeTv.setTextColor(grayColor);
                            }
                            break;
                        case 2:
                        case 3:
                            viewHolder.typeIv.setBackgroundResource(R.drawable.ic_change_genre2);
                            viewHolder.typeNameTv.setTextColor(darkTextColor);
                            viewHolder.typeAmountTv.setTextColor(darkTextColor);
                            viewHolder.typeTimeTv.setTextColor(grayColor);
                            break;
                        case 4:
                            viewHolder.typeIv.setBackgroundResource(R.drawable.ic_change_genre5);
                            viewHolder.typeNameTv.setTextColor(darkTextColor);
                            viewHolder.typeAmountTv.setTextColor(themeColor);
                            viewHolder.typeTimeTv.setTextColor(grayColor);
                            break;
                        case 5:
                            if (bean.get("status").toString().equals("1")) {
                                viewHolder.typeIv.setBackgroundResource(R.drawable.ic_change_genre6);
                                viewHolder.typeNameTv.setTextColor(darkTextColor);
                                viewHolder.typeAmountTv.setTextColor(themeColor);
                                viewHolder.typeTimeTv.setTextColor(grayColor);
                            } else {
                                viewHolder.typeIv.setBackgroundResource(R.drawable.ic_change_genre4);
                                viewHolder.typeNameTv.setTextColor(lightGrayColor);
                                viewHolder.typeAmountTv.setTextColor(lightGrayColor);
                                viewHolder.typeTimeTv.setTextColor(lightGrayColor);
                            }
                            break;
                        case 6:
                            viewHolder.typeIv.setBackgroundResource(R.drawable.ic_change_genre7);
                            viewHolder.typeNameTv.setTextColor(darkTextColor);
                            viewHolder.typeAmountTv.setTextColor(themeColor);
                            viewHolder.typeTimeTv.setTextColor(grayColor);
                            break;
                        case 7:
                            viewHolder.typeIv.setBackgroundResource(R.drawable.ic_change_genre8);
                            viewHolder.typeNameTv.setTextColor(darkTextColor);
                            viewHolder.typeAmountTv.setTextColor(themeColor);
                            viewHolder.typeTimeTv.setTextColor(grayColor);
                            break;
                        // Only the icon changes. The text colours stay whatever the recycled
                        // holder last had.
                        default:
                            viewHolder.typeIv.setBackgroundResource(R.drawable.touxiang_default);
                            break;
                    }

                }

                // Each text is set only when its key is present. An absent key leaves the recycled
                // holder's previous text.
                if (bean.containsKey("title")){
                    viewHolder.typeNameTv.setText(bean.get("title").toString());
                }

                if (bean.containsKey("amount")){
                    // The amount is shown as given, unlike the withdrawal amounts below, which go
                    // through formatAmount.
                    viewHolder.typeAmountTv.setText(bean.get("amount").toString() +" 元");
                }

                if (bean.containsKey("coinPurseDate")){
                    // The value must parse as a long, or parseLong throws NumberFormatException.
                    viewHolder.typeTimeTv.setText(DateFormats.formatDateTime(Long.parseLong(bean.get("coinPurseDate").toString())));
                }
            } else {
                viewHolder.detailLl.setVisibility(View.GONE);

                viewHolder.withdrawLl.setVisibility(View.VISIBLE);

                if (bean.containsKey("coinPurseDate")){
                    viewHolder.timeTv.setText(DateFormats.formatDateTime(Long.parseLong(bean.get("coinPurseDate").toString())));
                }

                if (bean.containsKey("status")){
                    int i;
                    // Unknown status codes fall to the same "审核中" label and theme colour as "2".
                    switch (bean.get("status").toString()) {
                        case "0":
                            i = 0;
                            break;
                        case "1":
                            i = 1;
                            break;
                        case "2":
                            i = 2;
                            break;
                        default:
                            i = -1;
                            break;
                    }
                    switch (i) {
                        case 0:
                            viewHolder.withdrawalStateTv.setTextColor(rejectedColor);
                            viewHolder.withdrawalStateTv.setText("审核不通过");
                            break;
                        case 1:
                            viewHolder.withdrawalStateTv.setTextColor(successColor);
                            viewHolder.withdrawalStateTv.setText("提现成功");
                            break;
                        case 2:
                            viewHolder.withdrawalStateTv.setTextColor(themeColor);
                            viewHolder.withdrawalStateTv.setText("审核中");
                            break;
                        default:
                            viewHolder.withdrawalStateTv.setTextColor(themeColor);
                            viewHolder.withdrawalStateTv.setText("审核中");
                            break;
                    }
                }

                if (bean.containsKey("actualAmount")){
                    // Each amount is passed through formatAmount before " 元" is appended.
                    viewHolder.actualTv.setText(StringUtils.formatAmount(bean.get("actualAmount").toString()) +" 元");
                }

                if (bean.containsKey("paymentAmount")){
                    viewHolder.withdrawalTv.setText(StringUtils.formatAmount(bean.get("paymentAmount").toString())+" 元");
                }

                if (bean.containsKey("feeAmount")){
                    viewHolder.poundageTv.setText(StringUtils.formatAmount(bean.get("feeAmount").toString())+" 元");
                }

                if (bean.containsKey("target")){
                    viewHolder.bankTv.setText(bean.get("target").toString());
                }

            }
        }
    }
    /**
     *  按日期分组的头部id，同一日期的头id相同
     */

    @Override
    public long getHeaderId(int position) {
        // A negative position or an empty list gives -1. A position past the end gives
        // dateGroupId, which is 0.
        if (position>=0 && !ListUtils.isEmpty(dataList)){
            if (position > dataList.size()-1){
                return dateGroupId;
            }
            try {
                // Walks upward from the position to the first row that has a date key. For
                // example, with rows 0 (date A), 1 (no date) and 2 (date B), position 1 takes A's
                // id and position 2 takes B's.
                for (int i = position; i >= 0; i--) {
                    Map<String, Object> coinPurseViewModel = dataList.get(i);
                    if (coinPurseViewModel != null && coinPurseViewModel.containsKey("date")) {
                        String date = coinPurseViewModel.get("date").toString();
                        // Masking widens the int hash into an unsigned long, so the id is never
                        // negative and never equals the -1 returned above. For example, a hash of
                        // -1 becomes 4294967295.
                        return date.hashCode() & 0xffffffffL;
                    }
                    // A row with no date stays in the group of the nearest dated row above it.
                }
                // No row at or above the position has a date key.
                return dateGroupId;
            } catch (Exception e) {
                // For example, a date key mapped to null makes toString throw, and the row falls
                // back to id 0.
                return dateGroupId;
            }
        }
        return  -1;
    }

    /**
     *  创建分组头部的ViewHolder
     */
    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coin_head, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewholder, int position) {

        // Reads only the row at the given position. If that row has no date key, the header keeps
        // the text it had before.
        if (dataList != null && dataList.size() > position) {
            Map<String, Object> data = dataList.get(position);
            if (data.containsKey("date")){
                viewholder.titleTv.setText(data.get("date").toString());
            }
        }
    }

    /**
     * 分组头部的ViewHolder
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        HeaderViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
