/*
 * Screen shown for reapplying for the capital account: it loads the rule page, keeps the reapply
 * button enabled only while the agreement box is checked, and starts the agreement and apply
 * screens for results. A RESULT_OK from the agreement screen checks the box, and a RESULT_OK from
 * the apply screen is passed up before this screen closes.
 */
package com.example.torravel.other.capital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.myview.X5WebView;
import com.example.kingnew.other.capital.PublicApplyActivity;

/**
 * 功能：资金账户新规则界面。申请状态为4（需要重新申请）时进入：展示新的收款账户规则，
 * 勾选服务协议后重新提交申请资料（PublicApplyActivity 按状态4带出原申请资料供修改）。
 */
public class CapitalAccountRuleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the service agreement screen.
     */
    private static final int REQUEST_AGREEMENT = 1;
    /**
     * Request code for the application form; a RESULT_OK from it closes this screen.
     */
    private static final int REQUEST_APPLY = 2;

    Button idBackBtn;//返回
    X5WebView ruleWebView;//规则网页
    CheckBox ruleCheckbox;//服务选择按钮
    TextView ruleTv;//服务协议文字描述
    Button reapplyBtn;//重新提交申请资料

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, because findViewById returns null until the layout is set.
        setContentView(R.layout.activity_capital_account_rule);
        initViews();
        // Runs after initViews because the listeners need the views found there.
        bindListeners();
        // The rule page address comes from a string resource, so it can change without code
        // changes.
        ruleWebView.loadUrl(getResources().getString(R.string.url_capital_account_rule));
    }

    private void initViews() {
        idBackBtn = (Button) findViewById(R.id.id_back_btn);
        ruleWebView = (X5WebView) findViewById(R.id.rule_web_view);
        ruleCheckbox = (CheckBox) findViewById(R.id.rule_checkbox);
        ruleTv = (TextView) findViewById(R.id.rule_tv);
        reapplyBtn = (Button) findViewById(R.id.reapply_btn);
        // The button stays disabled until the agreement is checked.
        reapplyBtn.setEnabled(ruleCheckbox.isChecked());
    }

    private void bindListeners() {
        idBackBtn.setOnClickListener(this);
        ruleTv.setOnClickListener(this);
        reapplyBtn.setOnClickListener(this);
        // Keeps the button's enabled state equal to the box, including when onActivityResult
        // checks the box.
        ruleCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                reapplyBtn.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back_btn:
                finish();
                break;

            case R.id.rule_tv://服务协议
                Intent agreementIntent = new Intent(activityContext, CollectionServiceAgreementDialogActivity.class);
                // Agreeing there is handled in onActivityResult under REQUEST_AGREEMENT.
                startActivityForResult(agreementIntent, REQUEST_AGREEMENT);
                break;

            case R.id.reapply_btn://重新提交申请资料
                // Repeats the check the button's disabled state already makes, so an unchecked
                // click here only shows a toast.
                if (!ruleCheckbox.isChecked()) {
                    showToast("请先阅读并勾选服务协议");
                    break;
                }
                Intent applyIntent = new Intent(activityContext, PublicApplyActivity.class);
                // Its RESULT_OK closes this screen in onActivityResult.
                startActivityForResult(applyIntent, REQUEST_APPLY);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel from the agreement screen, changes nothing; the box
        // is never unchecked here.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_AGREEMENT) {
            // Agreeing in the agreement screen checks the box here.
            ruleCheckbox.setChecked(true);
        } else if (requestCode == REQUEST_APPLY) {
            // Passes the successful application up to whichever screen started this one.
            setResult(RESULT_OK);
            finish();
        }
    }
}
