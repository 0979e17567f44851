/*
 * onCreate shows the service WeChat id from resources and stores the current time under
 * "lastShowContactWXKFDay" in the SP_NAME_COMPANY preferences. The add button copies the id to the
 * clipboard, launches WeChat through its package's launch intent when one exists, and closes. The
 * close icon only closes.
 */
package com.example.kingnew.util.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.model.Constants;

/**
 * Asks the user to add the customer service WeChat: the WeChat id is copied and WeChat opened when
 * it is installed. The time shown is kept ("lastShowContactWXKFDay"), so a VIP store sees it at
 * most once a week.
 */
public class ContactWXKFDialog extends BaseActivity implements View.OnClickListener {

    private ImageView closeIv;
    private TextView wechatIdTv;
    private Button addBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact_wxkf);
        closeIv = (ImageView) findViewById(R.id.close_iv);
        wechatIdTv = (TextView) findViewById(R.id.wechat_id_tv);
        addBtn = (Button) findViewById(R.id.add_btn);
        wechatIdTv.setText(getString(R.string.service_wechat_id));
        closeIv.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        // Written on every creation, before any button is pressed, so merely displaying the screen
        // counts as a showing. The value is in milliseconds. apply saves it without blocking
        // onCreate.
        getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE).edit()
                .putLong("lastShowContactWXKFDay", System.currentTimeMillis()).apply();
    }

    private void copyAndOpenWeChat() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The id is copied whether or not WeChat can be opened, so the user can paste it later.
        clipboard.setPrimaryClip(ClipData.newPlainText("wechat", getString(R.string.service_wechat_id)));
        // This is null when the package is not installed or has no launcher activity, which
        // selects the second message.
        Intent weChat = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (weChat != null) {
            showToast("客服微信号已复制，请在微信中添加");
            startActivity(weChat);
        } else {
            showToast("客服微信号已复制，请安装微信后添加");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_btn:
                copyAndOpenWeChat();
                // Finishing right after startActivity closes this screen while WeChat opens on
                // top.
                finish();
                break;
            case R.id.close_iv:
                finish();
                break;
            default:
                break;
        }
    }
}
