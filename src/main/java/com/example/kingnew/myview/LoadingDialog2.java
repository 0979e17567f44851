/*
 * Shows a centered progress dialog with the custom layout and theme. It skips both show and
 * dismiss unless ActivityUtil.isActivityAlive accepts the context the dialog was created with.
 */
package com.example.kingnew.myview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import app.utils.ActivityUtil;

import com.example.kingnew.R;

public class LoadingDialog2 extends Dialog {
    private Context context;

    public LoadingDialog2(Context context) {
        this(context, R.style.CustomProgressDialogStyle, "请稍候...");
    }

    public LoadingDialog2(Context context, String strMessage) {
        this(context, R.style.CustomProgressDialogStyle, strMessage);
    }

    public LoadingDialog2(Context context, int theme, String strMessage) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.custom_progress_dialog);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Both methods check the same context, so a dialog shown while the check passed is not
     * dismissed once it fails.
     */
    @Override
    public void dismiss() {
        if (ActivityUtil.isActivityAlive(context)) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        if (ActivityUtil.isActivityAlive(context)) {
            super.show();
        }
    }
}
