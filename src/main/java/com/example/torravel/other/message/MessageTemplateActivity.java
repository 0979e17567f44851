/*
 * Lets the user pick a template category and relays the template chosen on the detail screen back
 * to this screen's caller. Each category view maps to a numeric type that is sent as the
 * "templateType" extra to MessageTemplateDetailActivity, started with REQUEST_TEMPLATE. When that
 * screen returns RESULT_OK with a non-empty "msgTemplate" extra, the same text is returned with
 * RESULT_OK and this screen closes; otherwise it stays open.
 */
package com.example.torravel.other.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;

/**
 * 短信模板界面，展示所有的模板类型.
 */
public class MessageTemplateActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.id_btnback)
    Button idBtnback;
    /** 优惠券 */
    @Bind(R.id.coupon_type_tv)
    TextView couponTypeTv;
    /** 提醒 */
    @Bind(R.id.reminder_type_tv)
    TextView reminderTypeTv;
    /** 节日 */
    @Bind(R.id.festival_type_tv)
    TextView festivalTypeTv;
    /** 促销活动 */
    @Bind(R.id.promotion_type_tv)
    TextView promotionTypeTv;
    /** 新货上市 */
    @Bind(R.id.new_goods_type_tv)
    TextView newGoodsTypeTv;
    /** 活动 */
    @Bind(R.id.activities_type_tv)
    TextView activitiesTypeTv;
    /**
     * The request code that onActivityResult checks to recognise the detail screen's answer.
     */
    private static final int REQUEST_TEMPLATE = 1;

    /**
     * Must run after ButterKnife.bind, because every field is null before it.
     */
    private void bindClickListeners() {
        idBtnback.setOnClickListener(this);
        couponTypeTv.setOnClickListener(this);
        reminderTypeTv.setOnClickListener(this);
        festivalTypeTv.setOnClickListener(this);
        promotionTypeTv.setOnClickListener(this);
        newGoodsTypeTv.setOnClickListener(this);
        activitiesTypeTv.setOnClickListener(this);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen's back button finishes without setting a result, which arrives here as
        // RESULT_CANCELED and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TEMPLATE:
                    String msgTemplate = data.getStringExtra("msgTemplate");
                    // A null or empty template keeps this screen open so another category can be
                    // picked.
                    if (!TextUtils.isEmpty(msgTemplate)) {
                        Intent intent = new Intent();
                        intent.putExtra("msgTemplate", msgTemplate);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
            }
        }
    }

    @Override public void onClick(View v) {
        // These numbers must match the cases in MessageTemplateDetailActivity.loadTemplatesForType
        // and do not follow view order: promotion is 1, coupon 2, festival 3, reminder 4, new
        // goods 5, activities 6; for example, a coupon click sends 2 and gets the five coupon
        // templates.
        int templateType = 0;
        switch (v.getId()) {
            case R.id.id_btnback:
                finish();
                // Returns rather than breaks so that no detail screen is started.
                return;
            case R.id.coupon_type_tv:
                templateType = 2;
                break;
            case R.id.reminder_type_tv:
                templateType = 4;
                break;
            case R.id.festival_type_tv:
                templateType = 3;
                break;
            case R.id.promotion_type_tv:
                templateType = 1;
                break;
            case R.id.new_goods_type_tv:
                templateType = 5;
                break;
            case R.id.activities_type_tv:
                templateType = 6;
                break;
            default:
                // Unknown ids also return, so the value 0 is never sent.
                return;
        }
        Intent intent = new Intent(activityContext, MessageTemplateDetailActivity.class);
        intent.putExtra("templateType", templateType);
        startActivityForResult(intent, REQUEST_TEMPLATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_template);
        ButterKnife.bind(MessageTemplateActivity.this);
        bindClickListeners();
    }
}
