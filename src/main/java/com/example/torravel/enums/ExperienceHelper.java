/*
 * Shows a dialog telling an experience-account user that a section needs a formal account. Its
 * register button opens CreateNewUserActivityStep1 with fromMain set to true. The dialog is built
 * on the first call, and later calls on the same helper redisplay that instance with its text and
 * listener unchanged.
 */
package com.example.torravel.enums;

import android.content.Context;
import android.content.Intent;

import com.example.kingnew.BaseActivity;
import com.example.torravel.common.DialogUtil;
import com.example.kingnew.user.aboutuser.CreateNewUserActivityStep1;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.dialog.ImmersiveCommonDialog;

public class ExperienceHelper {

    private Context mContext;

    public ExperienceHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Request code handed to setListener and passed back to the listener callbacks.
     */
    private final int DIALOG_CODE_EXPERIENCE = 2;
    private ImmersiveCommonDialog experienceDialog;

    public void showDialogExperience() {
        if (experienceDialog == null) {
            experienceDialog = new ImmersiveCommonDialog();
            experienceDialog.setContent("当前为体验账号，该板块仅限正式账号查看，请点击下方注册按钮使用正式账号");
            experienceDialog.setRightText("注册");
            experienceDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    Intent intent = new Intent(mContext, CreateNewUserActivityStep1.class);
                    intent.putExtra("fromMain", true);
                    mContext.startActivity(intent);
                }

                // The cancel button triggers no action here.
                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            }, DIALOG_CODE_EXPERIENCE);
        }
        // The context must be a BaseActivity, because this cast to reach its fragment manager
        // fails for any other context.
        DialogUtil.showDialog(((BaseActivity) mContext).getSupportFragmentManager(), experienceDialog, CommonDialog.DIALOG_TAG);
    }


}
