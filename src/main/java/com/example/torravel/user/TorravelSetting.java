/*
 * Holds the settings screen's switches and the rows that open the other setting screens. onCreate
 * binds the views, fills them from AppState and the shared preferences, and only then attaches the
 * listeners. Each switch writes its own preference as soon as it changes. onResume re-reads the
 * lock pattern each time the screen returns. The server address is saved only on the way back.
 * MainActivity learns through the result Intent whether the user logged out or whether the
 * assistant-only flag changed.
 */
package com.example.torravel.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.common.AppInfoUtil;
import com.example.kingnew.common.StoreUtils;
import com.example.kingnew.user.aboutuser.ModifyPasswordActivity;
import com.example.kingnew.user.aboutuser.ModifyPhoneNumerActivity;
import com.example.kingnew.user.aboutuser.SetUserPasswordActivity;
import com.example.kingnew.user.lock.SetLockAcitivity;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.http.AppPaths;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.model.Constants;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.user.about.AccountingRemindSetActivity;
import com.example.torravel.user.about.CustomerIntegralSetActivity;
import com.example.torravel.user.about.TorraVelAbout;
import com.example.torravel.user.about.UserFeedbackActivity;
import com.example.torravel.user.clean.CleanDataActivity;
import com.example.torravel.util.dialog.CommonDialog;

/**
 * Settings: goods images, staff stores, negative-stock sale, gesture lock, server address, log out,
 * and the rows that open password, phone, clean data, feedback, bookkeeping reminder, points rule
 * and about. Returns "loginout" or "showAssiantOnlyChanged" to MainActivity.
 */
public class TorravelSetting extends BaseActivity implements View.OnClickListener, CommonDialog.CommonDialogListener {

    Button backBtn;
    LinearLayout msgSetLl;
    ToggleButton hideOrShowTBtn;
    LinearLayout cleanDataLl;
    LinearLayout userLogoutLl;
    LinearLayout modifyPasswordLl;
    LinearLayout modifyPhonenumLl;
    ToggleButton lockTBtn;
    RelativeLayout lockRl;
    LinearLayout modifyLockLl;
    ClearableEditText changeIpTv;
    Button loginOutBtn;
    TextView modifyPasswordTv;
    LinearLayout accountingRemindSetLl;
    LinearLayout torravelAboutLl;
    Space torravelAboutLlSp;
    LinearLayout customerIntegralSetLl;
    LinearLayout torravelAboutPCLl;
    ToggleButton hideOrShowAssisantBtn;
    RelativeLayout hideOrShowAssisantLl;
    ToggleButton allowNegativeStockSaleTb;
    RelativeLayout negativeStockSaleRl;
    TextView versionCodeTv;

    /**
     * Request codes that tell results apart: requestLogout goes to the logout dialog, and the two
     * lock codes go to startActivityForResult.
     */
    private static final int requestLogout = 1;
    private static final int requestSetLock = 2;
    private static final int requestCloseLock = 3;

    /** Goods images are shown while "isHided" in basic_pref is true, as the goods lists read it. */
    private static final String BASIC_PREF = "basic_pref";

    /**
     * Set by the assistant-only switch; onBackPressed puts a result Intent only while this is
     * true.
     */
    private boolean showAssiantOnlyChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // initViews runs before initListeners, so the setChecked calls that restore saved state
        // fire no listener: they neither rewrite the preferences nor mark showAssiantOnlyChanged.
        initViews();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after SetLockAcitivity closes, so the
        // lock switch and the modify row always match the pattern that is stored at that moment.
        refreshLockState();
    }

    private void initViews() {
        versionCodeTv.setText("版本 " + AppInfoUtil.getAppVersionName(activityContext));

        // The row's label follows the same empty-password test that onClick uses to pick between
        // setting and changing the password.
        if (TextUtils.isEmpty(AppState.password)) {
            modifyPasswordTv.setText("设置密码");
        } else {
            modifyPasswordTv.setText("修改密码");
        }

        // With nothing saved yet, the switch starts checked, which is the same default that the
        // key is read with here.
        hideOrShowTBtn.setChecked(getSharedPreferences(BASIC_PREF, Context.MODE_PRIVATE).getBoolean("isHided", true));
        hideOrShowAssisantBtn.setChecked(AppState.showAssistantOnly);

        // Only the store's owner decides whether goods may be sold below zero stock.
        if (AppState.currentStore != null && StoreUtils.isOrganizationOwner(AppState.currentStore)) {
            negativeStockSaleRl.setVisibility(View.VISIBLE);
            allowNegativeStockSaleTb.setChecked(AppState.isNegativeStock);
        } else {
            negativeStockSaleRl.setVisibility(View.GONE);
        }

        // An experience account has no password, phone or data of its own to change.
        if (ListViewUtil.isExperienceZh()) {
            modifyPasswordLl.setVisibility(View.GONE);
            modifyPhonenumLl.setVisibility(View.GONE);
            cleanDataLl.setVisibility(View.GONE);
        }

        SharedPreferences sp = getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
        // An empty string means no custom address has been saved. The cursor is then placed after
        // the last character so that editing continues from the end.
        String serverHost = sp.getString("clientIp", "");
        changeIpTv.setText(serverHost);
        changeIpTv.setSelection(serverHost.length());
    }

    private void initListeners() {
        backBtn.setOnClickListener(this);
        msgSetLl.setOnClickListener(this);
        cleanDataLl.setOnClickListener(this);
        modifyPasswordLl.setOnClickListener(this);
        modifyPhonenumLl.setOnClickListener(this);
        modifyLockLl.setOnClickListener(this);
        loginOutBtn.setOnClickListener(this);
        accountingRemindSetLl.setOnClickListener(this);
        torravelAboutLl.setOnClickListener(this);
        customerIntegralSetLl.setOnClickListener(this);
        torravelAboutPCLl.setOnClickListener(this);
        lockTBtn.setOnClickListener(this);

        hideOrShowTBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = getSharedPreferences(BASIC_PREF, Context.MODE_PRIVATE).edit();
                editor.putBoolean("isHided", isChecked);
                // apply writes the value in the background; later reads of the same preferences
                // object already see the new value.
                editor.apply();
            }
        });

        hideOrShowAssisantBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // AppState is updated at once so the rest of the running app sees the choice. The
                // preference keeps the choice for later launches, and the flag tells MainActivity
                // on the way back.
                AppState.showAssistantOnly = isChecked;
                SharedPreferences.Editor editor = getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE).edit();
                editor.putBoolean("showAssiantOnly", isChecked);
                editor.apply();
                showAssiantOnlyChanged = true;
            }
        });

        allowNegativeStockSaleTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only when the user touched the switch. Programmatic setChecked
                // calls therefore never send the setting to StoreUtils.
                if (buttonView.isPressed()) {
                    StoreUtils.updateNegativeSaleSetting(isChecked);
                }
            }
        });
    }

    /** The lock is on while a pattern is stored under the account in the company prefs. */
    private void refreshLockState() {
        // The pattern is stored under the account's userId, so each account on the device has its
        // own lock. An empty string means no lock.
        AppState.lockPattern = getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE).getString(AppState.userId, "");
        boolean lockOn = !TextUtils.isEmpty(AppState.lockPattern);
        lockTBtn.setChecked(lockOn);
        modifyLockLl.setVisibility(lockOn ? View.VISIBLE : View.GONE);
    }

    /** Saves the server address when it changed; an empty one goes back to the default server. */
    private void saveServerAddress() {
        String serverHost = changeIpTv.getText().toString().trim();
        SharedPreferences sp = getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
        // Compared with the saved value after trimming. Pressing back without editing therefore
        // causes neither a write nor a call to AppPaths.
        if (!serverHost.equals(sp.getString("clientIp", ""))) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("clientIp", serverHost);
            editor.apply();
            AppPaths.setServerHost(serverHost);
        }
    }

    private void showLogoutDialog() {
        CommonDialog logoutDialog = new CommonDialog();
        logoutDialog.setContent("确定退出登录吗？");
        logoutDialog.setLeftText("取消");
        logoutDialog.setRightText("退出");
        logoutDialog.setListener(this, requestLogout);
        logoutDialog.show(getSupportFragmentManager(), CommonDialog.DIALOG_TAG);
    }

    /** Clears the stored login and hands MainActivity "loginout", which opens the login again. */
    private void logout() {
        // Local users, the in-memory state and the stored loginInfo are all cleared before the
        // result is set. MainActivity then finds no login left when it handles "loginout".
        LocalDataManager.getInstance(activityContext).clearUsers();
        AppState.clearUserState();
        new ContextHelper(activityContext).putString("loginInfo", "");
        Intent intent = new Intent();
        intent.putExtra("loginout", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back button in the layout also comes here, so both ways out of the screen save the
        // address.
        saveServerAddress();
        // When the flag is false, no result is set, and the caller receives the activity's default
        // result.
        if (showAssiantOnlyChanged) {
            Intent intent = new Intent();
            intent.putExtra("showAssiantOnlyChanged", true);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.msg_set_ll:
                intent = new Intent(activityContext, UserFeedbackActivity.class);
                intent.putExtra("form", 3);
                startActivity(intent);
                break;
            case R.id.clean_data_ll:
                startActivity(new Intent(activityContext, CleanDataActivity.class));
                break;
            case R.id.modify_password_ll:
                // A user who signed up by SMS code has no password yet and sets one by code.
                if (TextUtils.isEmpty(AppState.password)) {
                    startActivity(new Intent(activityContext, SetUserPasswordActivity.class));
                } else {
                    startActivity(new Intent(activityContext, ModifyPasswordActivity.class));
                }
                break;
            case R.id.modify_phonenum_ll:
                startActivity(new Intent(activityContext, ModifyPhoneNumerActivity.class));
                break;
            // The click has already flipped the ToggleButton, so flipping it again restores the
            // old state. The switch changes only when onResume finds a different stored pattern.
            case R.id.lock_t_btn:
                // The switch follows the stored pattern; SetLockAcitivity changes it.
                lockTBtn.setChecked(!lockTBtn.isChecked());
                intent = new Intent(activityContext, SetLockAcitivity.class);
                // With no stored pattern the tap starts setting one; otherwise it starts closing
                // the existing lock.
                if (TextUtils.isEmpty(AppState.lockPattern)) {
                    intent.putExtra("locktype", SetLockAcitivity.LOCK_TYPE_SET);
                    startActivityForResult(intent, requestSetLock);
                } else {
                    intent.putExtra("locktype", SetLockAcitivity.LOCK_TYPE_CLOSE);
                    startActivityForResult(intent, requestCloseLock);
                }
                break;
            // This row is visible only while a lock is on (see refreshLockState), and it reuses
            // the set-lock request code.
            case R.id.modify_lock_ll:
                intent = new Intent(activityContext, SetLockAcitivity.class);
                intent.putExtra("locktype", SetLockAcitivity.LOCK_TYPE_MODIFY);
                startActivityForResult(intent, requestSetLock);
                break;
            case R.id.login_out_btn:
                showLogoutDialog();
                break;
            case R.id.accounting_remind_set_ll:
                startActivity(new Intent(activityContext, AccountingRemindSetActivity.class));
                break;
            case R.id.customer_integral_set_ll:
                startActivity(new Intent(activityContext, CustomerIntegralSetActivity.class));
                break;
            case R.id.torravel_about_ll:
                startActivity(new Intent(activityContext, TorraVelAbout.class));
                break;
            case R.id.torravel_aboutPC_ll:
                intent = new Intent(activityContext, WebViewActivity.class);
                intent.putExtra("url", getString(R.string.url_pc_version));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void commonDialogBtnOkListener(int requestCode, int position) {
        // Only the logout dialog uses this listener, so any other request code is ignored.
        if (requestCode == requestLogout) {
            logout();
        }
    }

    /**
     * Cancel only closes the dialog; nothing is changed.
     */
    @Override
    public void commonDialogBtnCancelListener(int requestCode, int position) {
    }
}
