/*
 * Shows a warning dialog with a custom message, a check box and two buttons. Views are bound in
 * onCreateView and released in onDestroyView, and the message is applied once the view exists.
 * Cancel runs the caller's cancel callback, stores the check box state and closes. Ok runs the
 * confirm callback, opens the settings screen and closes.
 */
package com.example.torravel.goodsout.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseDialogFragment;
import com.example.torravel.R;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.user.TorravelSetting;

public class PackageGoodsNegativeStockWarningDialog extends BaseDialogFragment {
    @Bind(R.id.common_dialog_title)
    TextView commonDialogTitle;
    @Bind(R.id.common_dialog_content)
    TextView commonDialogContent;
    @Bind(R.id.check_dialog_box)
    CheckBox checkDialogBox;
    @Bind(R.id.cb_hint_tv)
    TextView cbHintTv;
    @Bind(R.id.common_dialog_cancel)
    Button commonDialogCancel;
    @Bind(R.id.common_dialog_btnLine)
    View commonDialogBtnLine;
    @Bind(R.id.common_dialog_ok)
    Button commonDialogOk;
    @Bind(R.id.common_dialog_btnLayout)
    LinearLayout commonDialogBtnLayout;
    @Bind(R.id.main_content_bg)
    LinearLayout mainContentBg;
    @Bind(R.id.common_dialog_layout)
    LinearLayout commonDialogLayout;
    /**
     * Optional callbacks set by the caller. A null callback is skipped, and the button's own
     * action still runs.
     */
    private Runnable cancelListener;


    public void setCancelListener(Runnable cancelListener) {
        this.cancelListener = cancelListener;
    }

    private Runnable confirmListener;

    public void setConfirmListener(Runnable confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_package_goods_negative_stock_warning, container, false);
        // Fills the @Bind fields, which stay null until this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.common_dialog_cancel, R.id.common_dialog_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_dialog_cancel:
                // The field is read into a local before the null check, and the callback runs
                // before the dialog is dismissed.
                Runnable runnable = this.cancelListener;
                if (runnable != null) {
                    runnable.run();
                }
                //保存复选框的勾选状态
                ContextHelper helper = new ContextHelper(context);
                // The check box state is saved only on cancel, under a key shared through
                // ContextHelper, so the ok path never changes the stored value.
                helper.putBoolean("GoodsOutQuantityHintDialogCheckBox",
                        checkDialogBox.isChecked());
                // Unlike dismiss, this does not throw when the host has already saved its instance
                // state.
                dismissAllowingStateLoss();
                break;

            case R.id.common_dialog_ok:
                Runnable listener = this.confirmListener;
                if (listener != null) {
                    listener.run();
                }
                //进入设置页面
                Intent setting = new Intent(context, TorravelSetting.class);
                startActivity(setting);
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty message leaves the layout's default content text in place.
        if (!TextUtils.isEmpty(message)) {
            commonDialogContent.setText(message);
        }
    }

    private CharSequence message;

    /**
     * Must be called before the view is created. A later call only changes the field, and the
     * shown text stays the same.
     */
    public void setMessage(CharSequence message){
        this.message = message;
    }
}
