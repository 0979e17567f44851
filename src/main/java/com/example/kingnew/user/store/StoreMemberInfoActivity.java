/*
 * Shows a store member's details read-only and offers deleting, editing and a permission
 * explanation. The member comes from the "storeMemberBean" intent extra and is kept in memberBean.
 * Edit starts StoreMemberEditActivity with that bean under the same key, and an OK result replaces
 * memberBean and redraws the view through bindMember. Delete first shows a confirmation dialog
 * registered with REQUEST_CODE_DELETE; only its OK callback shows loading and asks the presenter
 * to delete the member by user id.
 */
package com.example.kingnew.user.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.javabean.StoreMemberBean;
import com.example.kingnew.present.PresenterAssistantInfo;
import com.example.kingnew.view.AssistantInfoView;
import com.example.torravel.user.assistant.PermissionDetailActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.DialogUtil;

import java.util.Date;

/**
 * Serves as the presenter's view, as the click listener for its buttons, and as the listener for
 * the confirmation dialog's buttons.
 */
public class StoreMemberInfoActivity extends BaseActivity implements AssistantInfoView, View.OnClickListener, CommonDialog.CommonDialogListener {
    /**
     * Passed to the dialog and checked in commonDialogBtnOkListener; REQUEST_CODE_EDIT is checked
     * in onActivityResult, so each code only has to be unique on its own path.
     */
    public static final int REQUEST_CODE_DELETE = 0;
    public static final int REQUEST_CODE_EDIT = 1;
    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.btn_delete)
    TextView btnDelete;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.type_tv)
    TextView typeTv;
    @Bind(R.id.other_tv)
    TextView otherTv;
    @Bind(R.id.note_tv)
    TextView noteTv;
    @Bind(R.id.text_time)
    TextView textTime;
    @Bind(R.id.btn_permission_detail)
    Button btnPermissionDetail;
    @Bind(R.id.btn_edit)
    Button btnEdit;
    @Bind(R.id.other_space)
    Space otherSpace;
    @Bind(R.id.allow_adjust_stock_rl)
    RelativeLayout allowAdjustStockRl;
    @Bind(R.id.change_time_tv)
    TextView changeTimeTv;

    /**
     * Starts as the intent extra and is replaced by the bean that the edit screen returns.
     */
    private StoreMemberBean memberBean;
    private Context context;
    private PresenterAssistantInfo assistantInfoPresenter;

    /**
     * Because the edit result calls this again, every visibility is set on both branches, so
     * nothing left over from an earlier bind survives.
     */
    private void bindMember(StoreMemberBean model) {
        if (model != null) {
            String name = model.getName();
            if (TextUtils.isEmpty(name) || name.equals("未填写")) {
                name = model.getScreenName();
            }
            nameTv.setText(name);
            phoneTv.setText(model.getScreenName());
            if (model.getType().equals("Owner")) {
                typeTv.setText("店主");
                // INVISIBLE hides the owner's delete button but keeps its space in the title bar.
                btnDelete.setVisibility(View.INVISIBLE);
            } else {
                typeTv.setText("店员");
                btnDelete.setVisibility(View.VISIBLE);
            }
            String viewOwn = model.getViewOwn();
            String tip = null;
            // The spacer is reset to GONE and then shown if either optional row is shown; for
            // example, viewOwn "1" with isAdjustRepertory 1 hides otherTv but shows the stock row
            // and the spacer.
            otherSpace.setVisibility(View.GONE);
            if (viewOwn.equals("0")) {
                otherTv.setVisibility(View.VISIBLE);
                otherSpace.setVisibility(View.VISIBLE);
                tip = "只可查看本人开的单据";
            } else {
                otherTv.setVisibility(View.GONE);
                tip = "可以查看其他人开的单据";
            }
            if (model.getIsAdjustRepertory() == 1) {
                allowAdjustStockRl.setVisibility(View.VISIBLE);
                otherSpace.setVisibility(View.VISIBLE);
            } else {
                allowAdjustStockRl.setVisibility(View.GONE);
            }
            // The tip is set even when otherTv is hidden, so its text is already correct when it
            // is shown.
            otherTv.setText(tip);
            if (model.getChangeOrderTimeEnable() == 1){
                changeTimeTv.setVisibility(View.VISIBLE);
            }else{
                changeTimeTv.setVisibility(View.GONE);
            }
            noteTv.setText(model.getNote());
            // Like the edit screen, this needs joinDate to be numeric epoch milliseconds.
            textTime.setText(DateFormats.DATE_FORMAT.format(new Date(Long.parseLong(model.getJoinDate()))));
        }
    }

    private void initListeners() {
        idBtnback.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnPermissionDetail.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
    }

    /**
     * A one-button notice with no listener set, so pressing its button calls back nothing in this
     * activity.
     */
    private void showUnbindDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitle("提示");
        dialog.setContent("**农资店已与您的账号解除绑定关系。");
        dialog.setRightText("知道了");
        dialog.hideLeftButton();
        dialog.setDismissable(false);
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    private void showDeleteDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitle("提示");
        dialog.setContent("删除后该店员将无法登录您的店铺，是否删除？");
        dialog.setDismissable(false);
        // Registering this activity with REQUEST_CODE_DELETE sends the OK press to
        // commonDialogBtnOkListener.
        dialog.setListener(this, REQUEST_CODE_DELETE);
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    private void openPermissionDetail() {
        Intent intent = new Intent(this, PermissionDetailActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_member_info);
        ButterKnife.bind(this);

        // The presenter is set up before the listeners, so a click can never reach a presenter
        // that is not there yet.
        this.assistantInfoPresenter = activityComponent.getAssistantInfoPresenter();
        this.context = this;
        this.assistantInfoPresenter.setView(this);

        StoreMemberBean model = (StoreMemberBean) getIntent().getSerializableExtra("storeMemberBean");
        memberBean = model;
        initListeners();
        bindMember(model);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void dismissProgress() {
        super.dismissLoading();
    }

    @Override
    public void showToast(String str) {
        ToastUtil.showToast(this, str);
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void commonDialogBtnOkListener(int requestCode, int position) {
        if (requestCode == REQUEST_CODE_DELETE) {
            super.showLoading();
            assistantInfoPresenter.deleteAssistant(memberBean.getUserId());
        }
    }

    @Override
    public void commonDialogBtnCancelListener(int requestCode, int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_EDIT) {
                // On RESULT_OK the edit screen always sends an intent with this extra; the checks
                // guard against other senders of this request code.
                if (data.hasExtra("storeMemberBean")){
                    memberBean = (StoreMemberBean)data.getSerializableExtra("storeMemberBean");
                    if (memberBean != null){
                        bindMember(memberBean);
                    }
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                this.finish();
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
            case R.id.btn_edit:
                // Sends the current bean, which may already be a result from an earlier edit, so
                // edits build on one another.
                Intent intent = new Intent(this, StoreMemberEditActivity.class);
                intent.putExtra("storeMemberBean", memberBean);
                startActivityForResult(intent, REQUEST_CODE_EDIT);
                break;
            case R.id.btn_permission_detail:
                openPermissionDetail();
                break;
        }
    }
}
