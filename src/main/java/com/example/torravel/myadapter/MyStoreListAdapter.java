/*
 * Renders a list of stores as RecyclerView rows and reports row actions to one
 * OnStoreActionListener. The constructor reads five colors once. onBindViewHolder draws rows with
 * a non-zero statusId in normal colors, and rows with statusId 0 in gray with the HQ and edit
 * buttons disabled. Owner rows, as decided by StoreUtils.isOrganizationOwner, get edit and enable
 * actions, and chains also get the HQ button. The row whose store id equals AppState.storeId shows
 * the selected radio icon. Click handlers read the listener field when tapped, so setListener may
 * come before or after binding.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.javabean.UserLoginBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

public class MyStoreListAdapter extends BaseRecyclerAdapter<UserLoginBean.StoresBean> {

    /**
     * Kept for StoreUtils.switchStore, which binding may call.
     */
    private Context context;
    /**
     * Color ints resolved once in the constructor so each bind only applies them.
     */
    private int textGrayColor;
    private int listTextGrayColor;
    private int themeColor;
    /**
     * Null until setListener; every handler checks it, so taps before then do nothing.
     */
    private OnStoreActionListener listener;
    private int orangeColor;
    private int blackColor;

    public MyStoreListAdapter(Context context) {
        this.context = context;
        textGrayColor = context.getResources().getColor(R.color.gray_textcolor_66);
        listTextGrayColor = context.getResources().getColor(R.color.list_text_gray_color);
        themeColor = context.getResources().getColor(R.color.the_theme_color);
        orangeColor = context.getResources().getColor(R.color.text_color_orange);
        blackColor = context.getResources().getColor(R.color.color_text_black);
    }

    public void setListener(OnStoreActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback gets the StoresBean bound to the tapped row; onStoreSelected fires only for
     * rows whose statusId is not 0.
     */
    public interface OnStoreActionListener {
        void onStoreSelected(UserLoginBean.StoresBean data);
        void onHqSettingClick(UserLoginBean.StoresBean data);
        void onEditClick(UserLoginBean.StoresBean data);
        void onEnableClick(UserLoginBean.StoresBean data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent without attaching applies the parent's layout params and
        // leaves attachment to the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_store_list_item,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, UserLoginBean.StoresBean data) {
        // Holders of any other type are left as they are.
        if(holder instanceof MyViewHolder){
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            String storeName;
            // A null, empty or literal 未填写 name falls back to a placeholder. The role suffix is
            // added later, so an owner with an empty name shows 店铺名: 未设置(店主).
            if(!TextUtils.isEmpty(data.getName()) && !data.getName().equals("未填写")){
                storeName = data.getName();
            }else {
                storeName = "店铺名: 未设置";
            }

            if(TextUtils.isEmpty(data.getContactInfo())){
                myViewHolder.mContactInfo.setText("联系方式: 未设置");
            }else {
                myViewHolder.mContactInfo.setText("联系方式: "+data.getContactInfo());
            }

            // Both branches set the same text colors and enabled flags, so a recycled holder never
            // keeps the previous row's look. enableBtn only changes its label and stays enabled
            // either way.
            if (data.getStatusId() != 0) {
                myViewHolder.enableBtn.setText("停用");

                myViewHolder.mStoreName.setTextColor(blackColor);
                myViewHolder.mContactInfo.setTextColor(textGrayColor);
                myViewHolder.mAddress.setTextColor(textGrayColor);
                myViewHolder.mContactInfo.setTextColor(textGrayColor);
                myViewHolder.mDateTv.setTextColor(orangeColor);

                myViewHolder.hqSettingBtn.setTextColor(themeColor);
                myViewHolder.mEditBtn.setTextColor(themeColor);
                myViewHolder.hqSettingBtn.setEnabled(true);
                myViewHolder.mEditBtn.setEnabled(true);

            } else {
                myViewHolder.enableBtn.setText("启用");

                myViewHolder.mStoreName.setTextColor(listTextGrayColor);
                myViewHolder.mContactInfo.setTextColor(listTextGrayColor);
                myViewHolder.mDateTv.setTextColor(listTextGrayColor);
                myViewHolder.mAddress.setTextColor(listTextGrayColor);
                myViewHolder.mContactInfo.setTextColor(listTextGrayColor);

                myViewHolder.hqSettingBtn.setTextColor(listTextGrayColor);
                myViewHolder.mEditBtn.setTextColor(listTextGrayColor);
                myViewHolder.hqSettingBtn.setEnabled(false);
                myViewHolder.mEditBtn.setEnabled(false);
            }

            myViewHolder.mDateTv.setText("创建时间: "+ DateFormats.dateFormat.format(data.getCreateDate()));

            // Hide the owner-only views first because holders are recycled; the owner branch
            // re-shows what applies. divideLineVertical2 and enableBtn are set in both branches,
            // so they need no reset here.
            myViewHolder.mEditBtn.setVisibility(View.GONE);
            myViewHolder.mBottomDivider.setVisibility(View.GONE);
            myViewHolder.divideLineVertical.setVisibility(View.GONE);
            myViewHolder.hqSettingBtn.setVisibility(View.GONE);

            if (StoreUtils.isOrganizationOwner(data)) {
                myViewHolder.mStoreName.setText(storeName + "(店主)");
                myViewHolder.mEditBtn.setVisibility(View.VISIBLE);
                myViewHolder.mBottomDivider.setVisibility(View.VISIBLE);

                // Only an isChain of exactly 1 shows the HQ button and its separator.
                if (data.getIsChain() == 1) {
                    myViewHolder.divideLineVertical.setVisibility(View.VISIBLE);
                    myViewHolder.hqSettingBtn.setVisibility(View.VISIBLE);
                }

                myViewHolder.divideLineVertical2.setVisibility(View.VISIBLE);
                myViewHolder.enableBtn.setVisibility(View.VISIBLE);

            } else {
                myViewHolder.divideLineVertical2.setVisibility(View.GONE);
                myViewHolder.enableBtn.setVisibility(View.GONE);
                myViewHolder.mStoreName.setText(storeName + "(店员)");
            }

            String address = StoreUtils.getFullAddress(data);
            // A null or empty result from getFullAddress shows the placeholder instead.
            if(!TextUtils.isEmpty(address)){
                myViewHolder.mAddress.setText(address);
            }else {
                myViewHolder.mAddress.setText("店铺地址: 未设置");
            }

            // A row is marked selected when its store id equals AppState.storeId.
            if (!TextUtils.isEmpty(data.getStoreId()) && data.getStoreId().equals(AppState.storeId)) {
                // While no current store is loaded, binding the matching row calls
                // StoreUtils.switchStore. Binding can therefore change app state, and it repeats
                // on every bind of that row for as long as currentStore stays null.
                if(AppState.currentStore == null){
                    StoreUtils.switchStore(context, data);
                }
                myViewHolder.mIsSelcted.setImageResource(R.drawable.ic_radio_sel);
            } else {
                myViewHolder.mIsSelcted.setImageResource(R.drawable.ic_radio_nor1);
            }

            //选择店铺
            myViewHolder.mSelectStoreLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is ignored for statusId 0 rows, matching their gray style; data is
                    // the item captured when this holder was last bound.
                    if(listener != null && data.getStatusId() != 0){
                        listener.onStoreSelected(data);
                    }
                }
            });

            //编辑
            myViewHolder.mEditBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit, HQ and enable taps check only the listener. Edit and HQ are blocked
                    // for statusId 0 by being disabled, but enableBtn is never disabled, so
                    // onEnableClick still fires for such a store.
                    if(listener != null){
                        listener.onEditClick(data);
                    }
                }
            });

            myViewHolder.hqSettingBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onHqSettingClick(data);
                    }
                }
            });

            myViewHolder.enableBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onEnableClick(data);
                    }
                }
            });
        }
    }

    /**
     * Fields are package-private so the ViewBinder in this package can assign them;
     * ButterKnife.bind in the constructor fills them all before any data is bound.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_title)
        TextView mStoreName;
        @Bind(R.id.item_subtitle)
        TextView mAddress;
        @Bind(R.id.item_subsubtitle)
        TextView mContactInfo;
        @Bind(R.id.date_tv)
        TextView mDateTv;
        @Bind(R.id.is_selected)
        ImageView mIsSelcted;
        @Bind(R.id.select_store_ll)
        RelativeLayout mSelectStoreLL;
        @Bind(R.id.divider_bottom)
        View mBottomDivider;

        @Bind(R.id.hq_setting_btn)
        TextView hqSettingBtn;
        @Bind(R.id.divide_line_vertical)
        View divideLineVertical;
        @Bind(R.id.enable_btn)
        TextView enableBtn;
        @Bind(R.id.divide_line_vertical2)
        View divideLineVertical2;
        @Bind(R.id.edit_btn)
        TextView mEditBtn;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
