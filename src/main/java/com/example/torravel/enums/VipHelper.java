/*
 * Shows a VIP status dialog chosen by AppState.vipLevel. Not applied, in review, refused and
 * expired each get their own dialog, and OPEN shows nothing. Each dialog is built on first use and
 * reused afterwards. Confirm clicks from the apply, refused and expired dialogs go to one shared
 * listener, which tells them apart by request code and opens NewStoreVipActivity or
 * MyStoreVipActivity. The context must be a FragmentActivity, because every show path casts it to
 * reach the fragment manager.
 */
package com.example.torravel.enums;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.kingnew.user.store.MyStoreVipActivity;
import com.example.kingnew.user.store.NewStoreVipActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.dialog.ImmersiveCommonDialog;

public class VipHelper {

    /**
     * Constants, so that showVipStatusDialog can switch over them.
     */
    public static final int NOTVIP = 0;
    public static final int AUDIT = 1;
    public static final int OPEN = 2;
    public static final int REFUSED = 3;
    public static final int OVERDUE = 4;

    private Context mContext;

    /**
     * The codes passed to setListener must differ so that mCommonDialogListener can tell which
     * dialog's button was pressed. They are final fields with constant initialisers, which lets
     * them serve as switch case labels.
     */
    private final int DIALOG_CODE_VIP1 = 3;//没申请
    private final int DIALOG_CODE_VIP2 = 4;//审核中
    private final int DIALOG_CODE_VIP3 = 5;//拒绝
    private final int DIALOG_CODE_VIP4 = 7;//过期

    public VipHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Each stays null until its dialog is first shown; after that, the same instance, with its
     * text and listener, is redisplayed.
     */
    private ImmersiveCommonDialog vip1Dialog;
    private ImmersiveCommonDialog vip2Dialog;
    private ImmersiveCommonDialog vip3Dialog;
    private ImmersiveCommonDialog vip4Dialog;

    private void showDialogVip1(){
        if (vip1Dialog == null){
            vip1Dialog = new ImmersiveCommonDialog();
            vip1Dialog.setContent("该功能仅限VIP使用，请前往申请VIP资质");
            vip1Dialog.setRightText("申请VIP");
            vip1Dialog.setListener(mCommonDialogListener,DIALOG_CODE_VIP1);
        }
        DialogUtil.showDialog(((FragmentActivity) mContext).getSupportFragmentManager(), vip1Dialog, CommonDialog.DIALOG_TAG);
    }

    private void showDialogVip2(){
        if (vip2Dialog == null){
            vip2Dialog = new ImmersiveCommonDialog();
            vip2Dialog.setContent("该功能仅限VIP用户使用，您的VIP申请正在审核中，请您耐心等待");
            vip2Dialog.setRightText("好的");
            // The review dialog gets no listener from this class, so its single "好的" button opens
            // nothing here.
            vip2Dialog.hideLeftButton();
        }
        DialogUtil.showDialog(((FragmentActivity) mContext).getSupportFragmentManager(), vip2Dialog, CommonDialog.DIALOG_TAG);
    }

    private void showDialogVip3(){
        if (vip3Dialog == null){
            vip3Dialog = new ImmersiveCommonDialog();
            vip3Dialog.setContent("您提交的营业执照不符合规定，VIP申请失败");
            vip3Dialog.setRightText("重新申请");
            vip3Dialog.setListener(mCommonDialogListener,DIALOG_CODE_VIP3);
        }
        DialogUtil.showDialog(((FragmentActivity) mContext).getSupportFragmentManager(), vip3Dialog, CommonDialog.DIALOG_TAG);
    }

    private void showDialogVip4(){
        if (vip4Dialog == null){
            vip4Dialog = new ImmersiveCommonDialog();
            vip4Dialog.setContent("您的VIP已到期，无法继续使用VIP功能");
            vip4Dialog.setRightText("去续费");
            vip4Dialog.setListener(mCommonDialogListener,DIALOG_CODE_VIP4);
        }
        DialogUtil.showDialog(((FragmentActivity) mContext).getSupportFragmentManager(), vip4Dialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * For example, vipLevel 4 shows the renewal dialog and 1 shows the review notice. A value of 2
     * (OPEN), or any value outside 0 to 4, shows nothing.
     */
    public void showVipStatusDialog(){
        int vipStatus = AppState.vipLevel;
        if (vipStatus == NOTVIP){//没开通
            showDialogVip1();
        }else if (vipStatus == OVERDUE){//已到期
            showDialogVip4();
        }else if (vipStatus == AUDIT){//审核中
            showDialogVip2();
        }else if (vipStatus == OPEN){//已开通
        }else if (vipStatus == REFUSED){//被拒绝
            showDialogVip3();
        }
    }

    private CommonDialog.CommonDialogListener mCommonDialogListener = new CommonDialog.CommonDialogListener() {
        @Override
        public void commonDialogBtnOkListener(int requestCode, int position) {
            switch (requestCode){
                case DIALOG_CODE_VIP1:
                // Apply (code 3) and reapply after refusal (code 5) both open NewStoreVipActivity,
                // while renewal (code 7) opens MyStoreVipActivity below.
                case DIALOG_CODE_VIP3:{
                    Intent intent = new Intent(mContext, NewStoreVipActivity.class);
                    mContext.startActivity(intent);
                    break;
                }
                case DIALOG_CODE_VIP4:{
                    Intent intent = new Intent(mContext, MyStoreVipActivity.class);
                    mContext.startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        }

        // Cancel triggers no action for any of the dialogs.
        @Override
        public void commonDialogBtnCancelListener(int requestCode, int position) {

        }
    };
}
