/*
 * Shows one store assistant's details to the main account and runs the delete flow. btnDelete
 * opens a confirm dialog, and that dialog's OK callback shows a notice with one button. Both
 * dialogs are built on first use and then reused. The permission button opens
 * PermissionDetailActivity, and btnBack closes the screen.
 */
package com.example.kingnew.user.assistant;

import com.example.torravel.user.assistant.PermissionDetailActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.util.dialog.CommonDialog;

/**
 * 主账号查看店员详情界面
 */

public class InsiderDetailActivity extends BaseActivity implements CommonDialog.CommonDialogListener {

    /**
     * This request code is passed to setListener, so the dialog reports it back in its OK and
     * cancel callbacks.
     */
    public static final int REQUEST_CODE_DELETE = 0;

    private CommonDialog deleteDialog;
    private CommonDialog unbindDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insider_detail);
        // Runs the generated binder, which attaches the debounced listeners for the editor and
        // permission buttons.
        ButterKnife.bind(this);
    }

    private void showUnbindDialog() {
        // The dialog is built only when the field is null and is then kept, so a second delete
        // reuses the same dialog and its texts.
        if(unbindDialog==null) {
            unbindDialog = CommonDialog.newInstance();
            unbindDialog.setTitle("提示");
            unbindDialog.setContent("**农资店已与您的账号解除绑定关系。");
            unbindDialog.setRightText("知道了");
            // With the left button hidden, the notice offers only the right "知道了" button, and no
            // listener is set on it.
            unbindDialog.hideLeftButton();
        }
        DialogUtil.showDialog(getSupportFragmentManager(),unbindDialog,CommonDialog.DIALOG_TAG);
    }

    private void showDeleteDialog() {
        if(deleteDialog==null) {
            deleteDialog = CommonDialog.newInstance();
            deleteDialog.setTitle("提示");
            deleteDialog.setContent("删除后该店员将无法登录您的店铺，是否删除？");
            // Registering this activity makes the dialog call commonDialogBtnOkListener or
            // commonDialogBtnCancelListener with REQUEST_CODE_DELETE.
            deleteDialog.setListener(this,REQUEST_CODE_DELETE);
        }
        // Both dialogs are shown under the same CommonDialog.DIALOG_TAG.
        DialogUtil.showDialog(getSupportFragmentManager(),deleteDialog,CommonDialog.DIALOG_TAG);
    }

    /**
     * Confirming the delete dialog ignores requestCode and position, and goes straight to the unbind
     * notice.
     */
    @Override
    public void commonDialogBtnOkListener(int requestCode, int position) {
        showUnbindDialog();
    }

    @Override
    public void commonDialogBtnCancelListener(int requestCode, int position) {

    }
    @OnClick(R.id.button_insider_editor)
    void onInsiderEditorClick(){
    }

    @OnClick(R.id.button_permission_detail)
    void onPermissionDetailClick(){
        openPermissionDetail();
    }

    private void openPermissionDetail(){
        Intent intent=new Intent(this,PermissionDetailActivity.class);
        startActivity(intent);
    }

    /**
     * Public with a single View parameter, the shape that a layout onClick attribute needs;
     * nothing in this file binds it.
     */
    public void btnBack(View view) {
        finish();
    }

    public void btnDelete(View view) {
        showDeleteDialog();
    }
}
