/*
 * Shows one store member in an editable form, writes the user's changes back into that same member
 * object, and passes it to the presenter to save. In onCreate the views are bound first, then the
 * presenter is obtained and wired to this view, then the listeners are set, and only then is the
 * form filled from the intent extra. A save click copies the form into memberBean and calls the
 * presenter. The edited object is returned to the caller only when the presenter calls
 * onUpdateSuccess; if it calls showError, the screen stays open with the user's edits still in
 * place.
 */
package com.example.kingnew.user.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.javabean.StoreMemberBean;
import com.example.kingnew.present.PresenterStoreMemberEdit;
import com.example.kingnew.view.MemberEditView;
import com.example.torravel.user.assistant.PermissionDetailActivity;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.common.ToastUtil;

import java.util.Date;

/**
 * Edit screen for one store member. The member arrives as the "storeMemberBean" extra, is edited
 * in place and is returned under the same key once the presenter calls onUpdateSuccess.
 */
public class StoreMemberEditActivity extends BaseActivity implements MemberEditView ,View.OnClickListener{
    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.btn_delete)
    TextView btnDelete;
    @Bind(R.id.name_et)
    EditText nameEt;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.type_tv)
    TextView typeTv;
    @Bind(R.id.btn_permission_detail)
    Button btnPermissionDetail;
    @Bind(R.id.note_et)
    EditText noteEt;
    @Bind(R.id.text_time)
    TextView textTime;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.checkbox_permission)
    CheckBox checkboxPermission;
    @Bind(R.id.allow_adjust_stock_cb)
    CheckBox allowAdjustStockCb;
    @Bind(R.id.allow_adjust_stock_rl)
    RelativeLayout allowAdjustStockRl;
    @Bind(R.id.adjust_order_time_cb)
    CheckBox adjustOrderTimeCb;

    /**
     * Holds this activity; getContext returns it and showError uses it for toasts.
     */
    private Context context;
    /**
     * Taken from activityComponent in onCreate; the save click passes memberBean to it.
     */
    PresenterStoreMemberEdit presenter;
    /**
     * The same object read from the intent extra; saving changes it in place, and onUpdateSuccess
     * sends it back.
     */
    private StoreMemberBean memberBean;

    /**
     * Fills the form from the model; with a null model every view keeps its layout default.
     */
    private void bindMember(StoreMemberBean model){
        if (model != null){
            String name= model.getName();
            // An empty name, or the placeholder string, falls back to the screen name, which is
            // also the text shown as the phone number.
            if (TextUtils.isEmpty(name) || name.equals("未填写")){
                name = model.getScreenName();
            }
            if (!TextUtils.isEmpty(name)) {
                int len = name.length();
                // Names of 20 or more characters are cut to the first 19, so a 25-character name
                // shows 19 characters with the cursor at 19; shorter names put the cursor at their
                // end.
                if (len >= 20){
                    len = 19;
                    name = name.substring(0,len);
                }
                nameEt.setText(name);
                nameEt.setSelection(len);
            }
            phoneTv.setText(model.getScreenName());

            // getType must not be null, because equals is called on it.
            if (model.getType().equals("Owner")){
                typeTv.setText("店主");
                // An owner's three permission checkboxes are disabled and not given a checked
                // state, so they keep whatever state the layout sets.
                checkboxPermission.setEnabled(false);
                allowAdjustStockCb.setEnabled(false);
                adjustOrderTimeCb.setEnabled(false);
            }else{
                typeTv.setText("店员");
                // viewOwn "0" restricts the member to the orders they created
                if (model.getViewOwn().equals("0")){
                    checkboxPermission.setChecked(true);
                }else{
                    checkboxPermission.setChecked(false);
                }
                // Only the value 1 checks the box; any other value leaves it unchecked.
                allowAdjustStockCb.setChecked(model.getIsAdjustRepertory() == 1);
                adjustOrderTimeCb.setChecked(model.getChangeOrderTimeEnable() == 1);
            }
            noteEt.setText(model.getNote());
            // joinDate must be a string of epoch milliseconds; a null or non-numeric value makes
            // Long.parseLong throw.
            textTime.setText( DateFormats.DATE_FORMAT.format(new Date(Long.parseLong(model.getJoinDate()))));
        }
    }

    /**
     * Only these three views get this listener; btnDelete is bound but has no click handling on
     * this screen.
     */
    private void initListeners(){
        idBtnback.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnPermissionDetail.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_member_edit);
        // Must come before initListeners and bindMember, which read the bound fields.
        ButterKnife.bind(this);
        presenter = activityComponent.getStoreMemberEditPresenter();
        // The presenter reports back through the MemberEditView methods implemented below.
        presenter.setView(this);
        context = this;
        initListeners();

        StoreMemberBean model = (StoreMemberBean)getIntent().getSerializableExtra("storeMemberBean");
        // Keeping the extra's reference means the save click edits the very object that is later
        // returned.
        memberBean = model;
        bindMember(model);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Maps the view's hide call onto BaseActivity's dismissLoading.
        super.dismissLoading();
    }

    @Override
    public void showError(String str) {
        ToastUtil.showToast(context, str);
    }

    @Override
    public void onUpdateSuccess() {
        // The result carries the edited object under the key it arrived with, so the caller can
        // read it back the same way it sent it.
        Intent intent = new Intent();
        intent.putExtra("storeMemberBean", memberBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                this.finish();
                break;
            case R.id.btn_save:
                // The name is stored exactly as typed, with no trimming and no fallback to the
                // screen name.
                String name = nameEt.getText().toString();
                memberBean.setName(name);
                // Checked maps to "0", the inverse of the mapping in bindMember, so opening the
                // screen and saving without changes keeps the value.
                if (checkboxPermission.isChecked()){
                    memberBean.setViewOwn("0");
                }else{
                    memberBean.setViewOwn("1");
                }
                boolean isAdjustStock = allowAdjustStockCb.isChecked();
                boolean canAdjustTime = adjustOrderTimeCb.isChecked();
                // Booleans are stored as 1 or 0, the values bindMember compares with 1.
                memberBean.setIsAdjustRepertory(isAdjustStock?1:0);
                memberBean.setChangeOrderTimeEnable(canAdjustTime?1:0);

                String note = noteEt.getText().toString();
                memberBean.setNote(note);
                // The result arrives through onUpdateSuccess or showError.
                presenter.upDateMemberEditedInfo(memberBean);
                break;
            case R.id.btn_permission_detail:
                // Started without a request code, so it returns nothing to this screen.
                startActivity(new Intent(this, PermissionDetailActivity.class));
                break;

        }
    }
}
