package com.example.kingnew.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;

/**
 * 分享红包界面
 */
public class SharePacketActivity extends BaseActivity implements View.OnClickListener {

    private String       imageUrl        = "";
    private String       contentUrl      = "";
    private String       title           = "";
    private String       shareDescription= "";
    @Bind(R.id.share_weixin)
    LinearLayout         shareWeixin;
    @Bind(R.id.share_weixincircle)
    LinearLayout         shareWeixincircle;
    @Bind(R.id.cancel_btn)
    Button               cancelBtn;
    @Bind(R.id.share_ll)
    LinearLayout         shareLl;
    @Bind(R.id.share_all)
    RelativeLayout       shareAll;


    /**
     * Reads the share data from the launching intent; a missing extra leaves the field null rather
     * than the empty default.
     */
    private void readIntentExtras() {
        Intent intent=getIntent();
        imageUrl        =intent.getStringExtra("imageUrl");
        contentUrl      =intent.getStringExtra("contentUrl");
        title           =intent.getStringExtra("title");
        shareDescription=intent.getStringExtra("description");
    }

    /**
     * Only wires the click listeners. Tapping shareAll, the root area outside the sheet, goes to
     * onClick like the buttons.
     */
    private void bindClickListeners() {
        shareWeixin.setOnClickListener(this);
        shareWeixincircle.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        shareAll.setOnClickListener(this);

    }

    @Override
    protected void setDefaultStatusBarColor() {
        setTranslucentWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the content view, so the activity sits at the bottom of the screen as a share
        // sheet over the translucent window.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.activity_share_redpacket);
        ButterKnife.bind(this);
        readIntentExtras();
        bindClickListeners();
    }
}
