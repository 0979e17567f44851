/*
 * Binds supplier list rows through BaseQuickAdapter from the adapter_supplier_list_item layout:
 * name, contact line, prepayment and payable totals, and an enable or disable button label. Active
 * suppliers, status 1, use normal text with positive amounts highlighted; any other status grays
 * the whole row.
 */
package com.example.kingnew.myadapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.kingnew.R;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.SupplierListBean;

public class SupplierListAdapter2 extends BaseQuickAdapter<SupplierListBean.SupplierItemBean, BaseViewHolder> {
    /**
     * The colours are resolved from the first row's context on its first bind.
     */
    private boolean initialized = false;
    private int colorNormal;
    private int colorDisabled;
    private int colorHighlight;
    private int colorExtra;

    public SupplierListAdapter2() {
        super(R.layout.adapter_supplier_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierListBean.SupplierItemBean item) {
        // After the first bind, every row reuses these three colours, so all rows use the colours
        // resolved from that first row's context.
        if (!initialized) {
            Context context = helper.itemView.getContext();
            colorNormal = context.getResources().getColor(R.color.list_text_normal_color);
            colorDisabled = context.getResources().getColor(R.color.list_text_gray_color);
            colorHighlight = context.getResources().getColor(R.color.the_theme_color);
            initialized = true;
        }
        // The contact line joins store user name and screen name with a colon, so A and B give A:
        // B; both amounts go through formatAmount before the 元 suffix.
        helper.setText(R.id.user_name_tv, item.getSupplierName())
                .setText(R.id.contact_info_tv, item.getStoreUserName() + ": " + item.getScreenName())
                .setText(R.id.prepay_num_tv, "预付款: " + StringUtils.formatAmount(item.getAdvanceAccount()) + " 元")
                .setText(R.id.payable_num_tv, "应付款: " + StringUtils.formatAmount(item.getPayableAccount()) + " 元");

        // Every text colour is set on each bind, so a recycled row never keeps the gray or
        // highlight of an earlier supplier; for example, advance 50 and payable 0 highlight only
        // the prepayment line.
        if (item.getStatus() == 1) {
            helper.setTextColor(R.id.user_name_tv, colorNormal);
            helper.setTextColor(R.id.contact_info_tv, colorNormal);

            if (item.getAdvanceAccount() > 0) {
                helper.setTextColor(R.id.prepay_num_tv, colorHighlight);
            } else {
                helper.setTextColor(R.id.prepay_num_tv, colorNormal);
            }

            if (item.getPayableAccount() > 0) {
                helper.setTextColor(R.id.payable_num_tv, colorHighlight);
            } else {
                helper.setTextColor(R.id.payable_num_tv, colorNormal);
            }
            // The button text names the action to take: an active supplier offers 停用, and any
            // other status offers 启用.
            helper.setText(R.id.enable_btn, "停用");
        } else {
            helper.setTextColor(R.id.user_name_tv, colorDisabled);
            helper.setTextColor(R.id.contact_info_tv, colorDisabled);
            helper.setTextColor(R.id.prepay_num_tv, colorDisabled);
            helper.setTextColor(R.id.payable_num_tv, colorDisabled);
            helper.setText(R.id.enable_btn, "启用");
        }
    }
}
