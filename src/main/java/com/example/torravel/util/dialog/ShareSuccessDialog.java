/*
 * Shows a share-success dialog whose OK button closes it and records whether it should appear
 * again. onAttach keeps the host activity, onCreateView binds the views and hooks the OK button to
 * onClick, and onResume sizes and positions the window. closeDialog turns a ticked checkbox into a
 * false showShareDialog flag, writes it to AppState and through ContextHelper under
 * "isShowShareDialog", then dismisses.
 */
package com.example.torravel.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseDialogFragment;
import com.example.torravel.DaggerApplication;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ClickUtils;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.DialogUtil;

public class ShareSuccessDialog extends BaseDialogFragment {

    @Bind(R.id.check_dialog_box)
    CheckBox checkDialogBox;
    @Bind(R.id.check_dialog_ok)
    Button checkDialogOk;

    private void setupViews() {
    }

    private void bindListeners() {
        checkDialogOk.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void onClick(View v) {
        // 防止连击事件
        if (ClickUtils.isDuplicate()) {
            return;
        }

        // In this class only the OK button is registered with this handler, so other ids fall
        // through to the no-op default.
        switch (v.getId()) {
            case R.id.check_dialog_ok:
                closeDialog();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_success, container, true);
        ButterKnife.bind(this, view);
        // Listeners are attached after bind because checkDialogOk is null until ButterKnife has
        // filled it.
        bindListeners();
        setupViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        Window dialogWindow = getDialog().getWindow();
        if (null != dialogWindow) {

            WindowManager.LayoutParams window = dialogWindow.getAttributes();
            // For example, on a 1080-pixel-wide, 1920-pixel-high screen the window is 864 wide and
            // raised 160 from the centre.
            window.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 设置Dialog的宽为屏幕的0.8
            window.width = (int) (AppState.screenWidth * 0.8);
            // Shifts the centered dialog up by one twelfth of AppState.screenHeight.
            window.y = -AppState.screenHeight/12;

            dialogWindow.setGravity(Gravity.CENTER);// 设置弹窗出现的位置

            dialogWindow.setAttributes(window);
        }
    }

    public void closeDialog() {
        try {
            DaggerApplication.openActivities.add(getActivity());

            ContextHelper helper = new ContextHelper(context);
            // A ticked box means the dialog should not be shown again, so a checked box stores
            // false.
            boolean showShareDialog = !checkDialogBox.isChecked();
            AppState.showShareDialog = showShareDialog;
            helper.putBoolean("isShowShareDialog", showShareDialog);

            dismiss();
        } catch (Exception e) {
            // If any step above throws, the dialog is removed by its TAG through the activity's
            // fragment manager instead.
            DialogUtil.dismissDialog(getActivity().getSupportFragmentManager(), TAG);
        }
    }

}
