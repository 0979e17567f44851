/*
 * Shows the templates of one category in a vertical list and returns the tapped template to the
 * caller. onCreate binds the views, wires the back button, then builds the list from the
 * "templateType" extra; loadTemplatesForType also sets the title, so titleTv must be bound before
 * it runs. Tapping an item returns its text as the "msgTemplate" extra with RESULT_OK, which
 * MessageTemplateActivity reads and passes on.
 */
package com.example.torravel.other.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.myadapter.SMSTemplateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示某个类型的模板.
 */
public class MessageTemplateDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.actionbar_title)
    TextView titleTv;
    @Bind(R.id.msg_template_rv)
    RecyclerView msgTemplateRv;

    private void initTemplateList() {
        // A missing extra yields 0, which matches no case in loadTemplatesForType, giving an empty
        // list and an empty title.
        int type = getIntent().getIntExtra("templateType", 0);
        List<String> templates = loadTemplatesForType(type);
        SMSTemplateAdapter smsTemplateAdapter = new SMSTemplateAdapter(templates, activityContext);
        LinearLayoutManager manager=  new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        msgTemplateRv.setLayoutManager(manager);
        msgTemplateRv.setAdapter(smsTemplateAdapter);
        msgTemplateRv.setItemAnimator(new DefaultItemAnimator());
        // The adapter reports the item view, position and text; only the text is returned, and the
        // screen closes right after.
        smsTemplateAdapter.setItemClickListener(new SMSTemplateAdapter.ItemClickListener() {
            @Override public void onItemClick(View itemView, int position, String message) {
                Intent intent = new Intent();
                intent.putExtra("msgTemplate", message);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    /**
     * 加载相应类型下的模板
     */
    private List<String> loadTemplatesForType(int type) {
        List<String> templates = new ArrayList<>();
        // Starts empty so that a type with no case clears the title instead of leaving the
        // layout's text.
        String title = "";
        // Coupon, promotion and festival each load five strings, while reminder, new goods and
        // activities load three; for example, type 4 yields the three reminder strings under the
        // reminder title.
        switch (type) {
            case 2: {
                title = getString(R.string.sms_coupon);
                templates.add(getString(R.string.sms_coupon_1));
                templates.add(getString(R.string.sms_coupon_2));
                templates.add(getString(R.string.sms_coupon_3));
                templates.add(getString(R.string.sms_coupon_4));
                templates.add(getString(R.string.sms_coupon_5));
            }
            break;
            case 1: {
                title = getString(R.string.sms_promotion);
                templates.add(getString(R.string.sms_promotion_1));
                templates.add(getString(R.string.sms_promotion_2));
                templates.add(getString(R.string.sms_promotion_3));
                templates.add(getString(R.string.sms_promotion_4));
                templates.add(getString(R.string.sms_promotion_5));
            }
            break;
            case 4: {
                title = getString(R.string.sms_reminders);
                templates.add(getString(R.string.sms_reminders_1));
                templates.add(getString(R.string.sms_reminders_2));
                templates.add(getString(R.string.sms_reminders_3));
            }
            break;
            case 3: {
                title = getString(R.string.sms_festival);
                templates.add(getString(R.string.sms_festival_1));
                templates.add(getString(R.string.sms_festival_2));
                templates.add(getString(R.string.sms_festival_3));
                templates.add(getString(R.string.sms_festival_4));
                templates.add(getString(R.string.sms_festival_5));
            }
            break;
            case 5: {
                title = getString(R.string.sms_new_goods);
                templates.add(getString(R.string.sms_new_goods_1));
                templates.add(getString(R.string.sms_new_goods_2));
                templates.add(getString(R.string.sms_new_goods_3));
            }
            break;
            case 6: {
                title = getString(R.string.sms_activities);
                templates.add(getString(R.string.sms_activities_1));
                templates.add(getString(R.string.sms_activities_2));
                templates.add(getString(R.string.sms_activities_3));
            }
            break;
        }
        // Setting the title here is a side effect of loading, so callers get both from one call.
        titleTv.setText(title);
        return templates;
    }

    /**
     * Only registers the back click listener.
     */
    private void bindClickListeners() {

        idBtnback.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                // Finishes without setResult, so the caller receives RESULT_CANCELED and keeps its
                // own screen open.
                this.finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_template_detail);
        ButterKnife.bind(MessageTemplateDetailActivity.this);
        bindClickListeners();
        // Runs last because it needs titleTv and msgTemplateRv already bound.
        initTemplateList();
    }
}
