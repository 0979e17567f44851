/*
 * Dialog-style screen that shows the collection service agreement page and reports the user's
 * choice to its caller through the activity result. Agree sets RESULT_OK, while close and back
 * both set RESULT_CANCELED before finishing.
 */
package com.example.torravel.other.capital;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.myview.X5WebView;

/**
 * 功能：扫码收款服务协议弹窗。展示协议网页；点“同意”返回 RESULT_OK，点关闭返回 RESULT_CANCELED。
 */
public class CollectionServiceAgreementDialogActivity extends BaseActivity implements View.OnClickListener {

    X5WebView agreementWebView;//协议网页
    Button agreeBtn;//同意
    Button closeBtn;//关闭

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_service_agreement_dialog);
        agreementWebView = (X5WebView) findViewById(R.id.agreement_web_view);
        agreeBtn = (Button) findViewById(R.id.agree_btn);
        closeBtn = (Button) findViewById(R.id.close_btn);
        agreeBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        // The agreement address comes from a string resource.
        agreementWebView.loadUrl(getResources().getString(R.string.url_collection_service_agreement));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agree_btn:
                // The caller, such as the capital rule screen, checks its agreement box on this
                // result.
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.close_btn:
                // The result is set before finish so it reaches the caller.
                setResult(RESULT_CANCELED);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled like the close button and does not call super, so the caller always gets
        // an explicit cancel.
        setResult(RESULT_CANCELED);
        finish();
    }
}
