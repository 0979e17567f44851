/*
 * An expandable list shows the packages of an outgoing order as groups and each package's goods as
 * children, each with return controls. getGroupView and getChildView read from the shared packages
 * list and reuse rows through holders stored as view tags. They choose labels, enabled states and
 * panel visibility from each bean's expanded and selected flags. Button taps only go to an
 * OnGoodsOperateListener with the position and bean; the flags are only read here, so whatever
 * changes them must then refresh the list, for example with notifyDataSetChanged, setPackages or
 * addPackages.
 */
package com.example.kingnew.myadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kingnew.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.DecimalUtil;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.GoodsoutListBean;

import java.util.ArrayList;

/**
 * 出货单退货列表适配器（套餐及其商品）
 */

public class GoodsOutOrderReturnAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Backing list for every group and child lookup. getPackages hands out this same reference,
     * and setPackages may swap it for the caller's own list.
     */
    private ArrayList<GoodsoutListBean.PackagesBean> packages = new ArrayList<>();

    /**
     * May stay null; every click handler checks it and then does nothing.
     */
    private OnGoodsOperateListener listener;

    public GoodsOutOrderReturnAdapter(Context context){
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No bounds check: positions taken from an older data set throw IndexOutOfBoundsException.
        return packages.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final GoodsViewHolder holder;
        // Inflates a row only when there is no recycled view, and keeps the holder as the tag so
        // recycled rows skip the findViewById lookups.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.list_goods_outorder_return,null);
            holder = new GoodsViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
            holder.unitText = (TextView) convertView.findViewById(R.id.out_unit_tv);
            holder.editButton = (TextView) convertView.findViewById(R.id.edit_btn);
            holder.outOrderLayout = (LinearLayout) convertView.findViewById(R.id.out_order_ll);
            holder.returnTotalText = (TextView) convertView.findViewById(R.id.return_total_tv);
            holder.returnUnitText = (TextView) convertView.findViewById(R.id.return_unit_tv);
            holder.dividerView = convertView.findViewById(R.id.divide_line);
            convertView.setTag(holder);
        }else{
            holder = (GoodsViewHolder) convertView.getTag();
        }
        final GoodsoutListBean.GoodsBean goodsBean = packages.get(groupPosition).getGoods().get(childPosition);

        holder.nameText.setText(GoodsItemUtils.buildDetailText(
                goodsBean.getPackingQuantity(), goodsBean.getAccessoryUnit(),
                goodsBean.getGoodsName(),
                goodsBean.getPrimaryUnit(), goodsBean.getBulkUnit(), goodsBean.getBulkQuantity()
        ));
        // Passes the goods quantity and the package quantity (made a string by appending "") to
        // DecimalUtil.divide and formats the result; the price line shows this per-package figure,
        // not the raw goods quantity.
        String quantity2 = StringUtils.formatNumber(DecimalUtil.divide(goodsBean.getQuantity(),
                packages.get(groupPosition).getPackageQuantity()+""));

        holder.unitText.setText(GoodsItemUtils.buildPriceDetailText(
                goodsBean.getPackingQuantity(), goodsBean.getAccessoryUnit(), goodsBean.getPrice(),
                quantity2
                , goodsBean.getPrimaryUnit(), goodsBean.getBulkUnit(), goodsBean.getBagSale()));

        // Both branches set the button text and the panel visibility, because a recycled row keeps
        // whatever the previous item left there.
        if(goodsBean.isSelected()){
            holder.editButton.setText("取消");
            holder.outOrderLayout.setVisibility(View.VISIBLE);
            holder.returnUnitText.setText(TextUtils.concat("退货：",
                    GoodsItemUtils.buildPriceDetailText(
                            goodsBean.getPackingQuantity(), goodsBean.getAccessoryUnit(), goodsBean.getReturnPrice(),
                            goodsBean.getReturnQuantity()
                            , goodsBean.getPrimaryUnit(), goodsBean.getBulkUnit(), goodsBean.getReturnBagSale())));
            holder.returnTotalText.setText(TextUtils.concat("小计：",goodsBean.getReturnTotalPrice(),"元"));
        }else{
            holder.outOrderLayout.setVisibility(View.GONE);
            holder.editButton.setText("退货");
        }

        // Hides the divider under the last child of each package; with 3 goods it is hidden at
        // childPosition 2 only.
        if(childPosition == packages.get(groupPosition).getGoods().size() - 1){
            holder.dividerView.setVisibility(View.GONE);
        }else{
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind and captures this bind's positions and bean, so a
        // recycled row reports the item it currently shows.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onGoodsReturnClick(groupPosition,childPosition,goodsBean);
                }
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return packages.get(groupPosition).getGoods().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return packages.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return packages.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final PackageViewHolder holder;
        if(convertView == null){
            // Same reuse pattern as the child rows, using a PackageViewHolder for the group
            // layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_goods_outorder_return_parent,null);
            holder = new PackageViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
            holder.unitText = (TextView) convertView.findViewById(R.id.out_unit_tv);
            holder.editText = (TextView) convertView.findViewById(R.id.edit_tv);
            holder.editPackageText = (TextView) convertView.findViewById(R.id.edit_package_tv);
            holder.outOrderLayout = (LinearLayout) convertView.findViewById(R.id.out_order_ll);
            holder.returnTotalText = (TextView) convertView.findViewById(R.id.return_total_tv);
            holder.returnUnitText = (TextView) convertView.findViewById(R.id.return_unit_tv);

            convertView.setTag(holder);
        }else{
            holder = (PackageViewHolder) convertView.getTag();
        }

        final GoodsoutListBean.PackagesBean packagesBean = packages.get(groupPosition);

        holder.nameText.setText(packagesBean.getPackageName());

        // Shows the package price and count as "<price>元/套 x <count>套", each number formatted
        // through StringUtils.
        holder.unitText.setText(StringUtils.formatPrice(packagesBean.getPackagePrice())+ "元/套 x "+ StringUtils.formatNumber(packagesBean.getPackageQuantity())+"套");

        // Three states. Expanded: editText reads "取消", the package panel is hidden and package
        // return is disabled. Collapsed and selected: editText is disabled and the panel shows the
        // return detail. Otherwise both buttons are enabled. Expanded single-item return and
        // whole-package return are therefore never enabled together.
        if(packagesBean.isExpanded()){
            holder.editText.setText("取消");
            holder.editText.setEnabled(true);
            holder.outOrderLayout.setVisibility(View.GONE);
            holder.editPackageText.setEnabled(false);
        }else{
            holder.editText.setText("退单品");
            holder.editPackageText.setEnabled(true);

            if(packagesBean.isSelected()){
                holder.editText.setEnabled(false);
                holder.editPackageText.setText("取消");
                holder.outOrderLayout.setVisibility(View.VISIBLE);

                String returnQuantity = StringUtils.formatNumber(packagesBean.getReturnPackageQuantity());
                // Builds the return line as if the package were a goods item counted in "套", with
                // packing quantity "1" and bag sale 0.
                CharSequence info2 = GoodsItemUtils.buildPriceDetailText("1", "套",StringUtils.formatPrice( packagesBean.getReturnPackagePrice()),
                        returnQuantity, "套",  "套",0);
                holder.returnUnitText.setText(TextUtils.concat("退货：",info2));

                holder.returnTotalText.setText("小计：" + packagesBean.getReturnTotalPrice()+ "元");
            }else{
                holder.editText.setEnabled(true);
                holder.outOrderLayout.setVisibility(View.GONE);
                holder.editPackageText.setText("退套餐");
            }
        }

        // Unlike the child rows, the click looks up packages.get(groupPosition) when the tap
        // happens, so it reads whatever list the adapter holds at that moment.
        holder.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onPackageReturnClick(groupPosition,packages.get(groupPosition));
                }
            }
        });

        // The package-return button forwards to onPackageSetClick, separate from the single-item
        // button above.
        holder.editPackageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onPackageSetClick(groupPosition,packages.get(groupPosition));
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children never take list selection; all interaction goes through the buttons.
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        // Only logs; expand and collapse state is not stored here, and group rows take their
        // layout from the bean's isExpanded flag instead.
        Log.i("grp11", "onGroupCollapsed: groupPosition = "+groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        Log.i("grp11", "onGroupExpanded: groupPosition = "+groupPosition);
    }

    public void clearPackages(){
        packages.clear();
        notifyDataSetChanged();
    }

    /**
     * A non-empty list is adopted by reference, so later changes to it show up in the adapter. An
     * empty one, as judged by ListUtils.isEmpty, clears the current list in place, and that can be
     * a list an earlier caller passed in.
     */
    public void setPackages(ArrayList<GoodsoutListBean.PackagesBean> packagesBeanArrayList){
        if(!ListUtils.isEmpty(packagesBeanArrayList)){
            this.packages = packagesBeanArrayList;
            notifyDataSetChanged();
        }else{
            packages.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Appends into the current list, which may be the caller's list from setPackages. An empty
     * argument changes nothing and skips the refresh.
     */
    public void addPackages(ArrayList<GoodsoutListBean.PackagesBean> packagesBeanArrayList){
        if(!ListUtils.isEmpty(packagesBeanArrayList)){
            this.packages.addAll(packagesBeanArrayList);
            notifyDataSetChanged();
        }
    }

    public void setListener(OnGoodsOperateListener listener){
        this.listener = listener;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<GoodsoutListBean.PackagesBean> getPackages(){
        return packages;
    }

    private class PackageViewHolder{
        private TextView nameText;
        private TextView unitText;
        private TextView editText;
        private TextView editPackageText;

        private LinearLayout outOrderLayout;
        private TextView returnTotalText;
        private TextView returnUnitText;
    }

    private class GoodsViewHolder{
        private TextView nameText;
        private TextView unitText;
        private TextView editButton;

        private LinearLayout outOrderLayout;
        private TextView returnTotalText;
        private TextView returnUnitText;
        private View dividerView;
    }


    /**
     * Positions and beans come from the row that was tapped; onPackageReturnClick is the
     * single-item button and onPackageSetClick the package-return button.
     */
    public interface OnGoodsOperateListener{
        void onPackageReturnClick(int groupPosition,GoodsoutListBean.PackagesBean packagesBean);
        void onPackageSetClick(int groupPosition,GoodsoutListBean.PackagesBean packagesBean);

        void onGoodsReturnClick(int groupPosition, int childPosition,GoodsoutListBean.GoodsBean goodsBean);
    }

}
