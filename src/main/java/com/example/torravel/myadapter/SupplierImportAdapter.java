/*
 * Lists suppliers for import with a radio mark on each row and keeps the set of chosen supplier
 * ids. Ids are the string form of getSupplierId, and a row shows ic_radio_sel when its id is in
 * selectedIds. Row taps are only forwarded to SupplierClickListener. The owning screen changes the
 * selection with toggleSelection or setAllSelected, and each of these rebinds every row.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.javabean.SupplierListBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 供货单位导入 -供货单位adapter
 */
public class SupplierImportAdapter extends BaseRecyclerAdapter<SupplierListBean.SupplierItemBean> {

    /**
     * After setAllSelected(true) this refers to the same list object as allSupplierIds, so later
     * toggles and clears edit that list too.
     */
    private List<String> selectedIds = new ArrayList<>();
    private List<String> allSupplierIds = new ArrayList<>();

    private Context context;

    public SupplierImportAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears and refills allSupplierIds from dataList in list order, then returns that same list
     * rather than a new one.
     */
    private List<String> collectSupplierIds() {

        allSupplierIds.clear();

        for (SupplierListBean.SupplierItemBean item : dataList) {
            allSupplierIds.add(String.valueOf(item.getSupplierId()));
        }
        return allSupplierIds;
    }

    /**
     * Returns the field itself, so a caller's changes to the list show up in the adapter.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Compares counts only. Three rows with three ids selected gives true, and an empty list with
     * nothing selected also gives true, since 0 equals 0.
     */
    public boolean isAllSelected() {
        return selectedIds.size() == getRealItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_supplier_import,
                parent, false);
        return new SupplierViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final SupplierListBean.SupplierItemBean supplier) {

        if (holder instanceof SupplierViewHolder) {
            SupplierViewHolder supplierViewHolder = (SupplierViewHolder) holder;
            supplierViewHolder.supplierNameTv.setText(supplier.getSupplierName());
            supplierViewHolder.callNameTv.setText("联系人：" + supplier.getStoreUserName());
            supplierViewHolder.phoneTv.setText("手机号：" + supplier.getScreenName());
            String id = String.valueOf(supplier.getSupplierId());
            if (selectedIds.contains(id)) {
                supplierViewHolder.selectedIv.setImageResource(R.drawable.ic_radio_sel);
            } else {
                supplierViewHolder.selectedIv.setImageResource(R.drawable.ic_radio_nor1);
            }
            // A new listener replaces the previous one on each bind, so a recycled row reports its
            // current supplier.
            supplierViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (supplierClickListener != null) {
                        supplierClickListener.onSupplierClick(supplier);
                    }
                }
            });
        }
    }

    /**
     * Adds the id when absent and removes it when present, so calling twice with "7" leaves the
     * selection unchanged.
     */
    public void toggleSelection(String id) {
        if (!selectedIds.contains(id)) {
            selectedIds.add(id);
        } else {
            selectedIds.remove(id);
        }
        notifyDataSetChanged();
    }

    /**
     * For example, with rows for ids 1 and 2, select-all gives ["1","2"]; a later
     * toggleSelection("2") leaves ["1"] in that shared list.
     */
    public void setAllSelected(boolean selected) {
        if (selected) {
            selectedIds = collectSupplierIds();
        } else {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    class SupplierViewHolder extends BaseViewHolder {

        private View rootView;
        private TextView supplierNameTv, callNameTv, addressTv, phoneTv;
        private ImageView selectedIv;

        public SupplierViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            supplierNameTv = itemView.findViewById(R.id.supplier_name_tv);
            callNameTv = itemView.findViewById(R.id.supplier_call_name_tv);
            addressTv = itemView.findViewById(R.id.supplier_add_tv);
            phoneTv = itemView.findViewById(R.id.supplier_phone_tv);
            selectedIv = itemView.findViewById(R.id.is_selected_iv);
        }
    }

    private SupplierClickListener supplierClickListener;

    public interface SupplierClickListener {
        void onSupplierClick(SupplierListBean.SupplierItemBean supplierItem);
    }

    public void setOnSupplierClickListener(SupplierClickListener supplierClickListener) {
        this.supplierClickListener = supplierClickListener;
    }
}
