/*
 * Click handler for the enable/disable button of a goods row. It holds the bean, adapter position
 * and view holder it was created with on bind. A row whose status is "0" is enabled at once. Any
 * other status first shows a non-dismissable confirmation dialog, whose OK button reaches the same
 * toggleStatus call through ConfirmDialogListener.
 */
package com.example.kingnew.myadapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.example.kingnew.R;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.util.dialog.CommonDialog;

import me.torravel.dian.GoodsItemBean;

class EnableToggleClickListener implements View.OnClickListener {
    final GoodsItemBean bean;
    final int position;
    final GoodsItemAdapter2.GoodsItemViewHolder holder;

    final  GoodsItemAdapter2 adapter;

    EnableToggleClickListener(GoodsItemAdapter2 adapter, GoodsItemBean bean, int position, GoodsItemAdapter2.GoodsItemViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (bean.getStatus().equals("0")) {
            adapter.toggleStatus(bean, position);
            holder.swipeMenuLayout.closeMenu();
        } else {
            final CommonDialog dialog = new CommonDialog();
            dialog.setContent(adapter.context.getResources().getString(R.string.disable_goodsitem_alert));
            dialog.setLeftText("取消");
            dialog.setRightText("确定");
            dialog.setDismissable(false);
            dialog.setListener(new ConfirmDialogListener(this));
            // The adapter's context must be a FragmentActivity, otherwise this cast throws.
            DialogUtil.showDialog(((FragmentActivity) adapter.context).getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
        }
    }
}
