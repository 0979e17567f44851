/*
 * Shows one sent-SMS record read from the intent extra "smsHistoryBean": receiver names, note and
 * content, send time, and a character and message count. onCreate binds views, attaches the back
 * listener, then calls showHistoryDetail, which fills every view; with no extra the views are left
 * as laid out. After layout the receiver line is cut to about two lines at 16sp, and tapping its
 * container toggles between short and full text with a triangle icon.
 */
package com.example.kingnew.other.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.ListUtils;
import com.example.torravel.javabean.SMSHistoryBean;
import com.example.torravel.other.message.SmsHelper;
import com.example.torravel.util.timearea.DateFormats;

import java.util.Date;
import java.util.List;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.receiver_list_tv)
    TextView receiverListTv;
    @Bind(R.id.sms_content_tv)
    TextView smsContentTv;
    @Bind(R.id.date_tv)
    TextView dateTv;
    @Bind(R.id.tv_quantity_detail)
    TextView tvQuantityDetail;
    @Bind(R.id.iv_triangle)
    ImageView ivTriangle;
    @Bind(R.id.receiver_list_ll)
    LinearLayout receiverListLl;

    /**
     * Record read from the intent; null when the extra is missing, in which case nothing is filled
     * in.
     */
    private SMSHistoryBean smsHistory;

    /**
     * "（共N人）" when there is more than one receiver, otherwise empty; it is appended to both the
     * full and short text so the count stays visible.
     */
    private String receiverSuffix;
    private String receiverFullText;
    /**
     * Set only when the full text is longer than two lines.
     */
    private String receiverShortText;


    @SuppressLint("SetTextI18n")
    private void showHistoryDetail() {
        smsHistory = (SMSHistoryBean) getIntent().getSerializableExtra("smsHistoryBean");

        if(smsHistory!=null){
            List<String> names=smsHistory.getNames();
            StringBuffer buffer=new StringBuffer("");
            if(!ListUtils.isEmpty(names)){
                receiverListTv.setVisibility(View.VISIBLE);
                int total=names.size();
                for(String name:names){
                    buffer.append(name).append("、");
                }
                // Drops the trailing separator: names A and B give "A、B、", then "A、B", then
                // "A、B（共2人）".
                String substring=buffer.substring(0,buffer.length()-1);
                if(total>1){
                    receiverSuffix="（共"+total+"人）";
                }else{
                    receiverSuffix="";
                }
                receiverFullText=substring+receiverSuffix;
                receiverListTv.setText(receiverFullText);


                // Posted so it runs after layout, when getMeasuredWidth reports the view's real
                // width instead of 0.
                receiverListTv.post(new Runnable() {
                    @Override
                    public void run() {
                        int width = receiverListTv.getMeasuredWidth();
                        // number of characters that fit in two lines at 16sp
                        final int maxLineCount=width*2/ (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,16, getResources().getDisplayMetrics());
                        String textContent=receiverFullText;
                        // For example, a width of 960 px with 16sp equal to 48 px gives
                        // maxLineCount 40.
                        if(textContent.length()>maxLineCount){
                            // The short text is exactly maxLineCount long: with 40 and a
                            // 6-character suffix "（共12人）", 31 characters are kept, then "..." and
                            // the suffix.
                            receiverShortText=textContent.substring(0,maxLineCount-receiverSuffix.length()-3)+"..."+receiverSuffix;
                            receiverListTv.setText(receiverShortText);
                            //展示箭头
                            ivTriangle.setVisibility(View.VISIBLE);
                            ivTriangle.setImageResource(R.drawable.ic_triangle_down);
                            receiverListLl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int length = receiverListTv.getText().toString().length();
                                    // The toggle tells which text is showing by its length: the
                                    // short text is exactly maxLineCount long and the full text is
                                    // longer.
                                    if(length==maxLineCount){
                                        //全展开
                                        ivTriangle.setImageResource(R.drawable.ic_triangle_up);
                                        receiverListTv.setText(receiverFullText);
                                    }else{
                                        //收起
                                        ivTriangle.setImageResource(R.drawable.ic_triangle_down);
                                        receiverListTv.setText(receiverShortText);
                                    }
                                }
                            });
                        }else{
                            //不展示箭头
                            ivTriangle.setVisibility(View.GONE);
                        }
                    }
                });
            }else{
                // INVISIBLE rather than GONE keeps the receiver row's space in the layout.
                receiverListTv.setVisibility(View.INVISIBLE);
            }
            // Null content or note become empty so the displayed line never contains "null".
            String content = smsHistory.getContent()==null?"":smsHistory.getContent();
            String note=smsHistory.getNote()==null?"":smsHistory.getNote();
            if(TextUtils.isEmpty(content)&&TextUtils.isEmpty(note)){
                smsContentTv.setVisibility(View.INVISIBLE);
                if(TextUtils.isEmpty(content)){
                    content="";
                }
                if(TextUtils.isEmpty(note)){
                    note="";
                }
            }else{
                smsContentTv.setVisibility(View.VISIBLE);
            }
            // Shown as note in brackets followed by content; with both empty the text is "【】", 2
            // characters.
            smsContentTv.setText("【"+note+"】"+content);
            long createDate = smsHistory.getCreateDate();
            // A create date of 0 is treated as no date and the date view is hidden.
            if(createDate!=0){
                dateTv.setVisibility(View.VISIBLE);
                dateTv.setText(DateFormats.dateTimeFormat.format(new Date(createDate)));
            }else{
                dateTv.setVisibility(View.INVISIBLE);
            }

            // one message per 70 characters
            int totalLength = smsContentTv.length();
            // Rounds up: if CHARS_PER_SMS is 70, 145 characters give 2, then 3 after the remainder
            // check.
            int quantity=totalLength/SmsHelper.CHARS_PER_SMS;
            if(totalLength%SmsHelper.CHARS_PER_SMS!=0){
                quantity++;
            }

            // The total is messages per receiver times the receiver count. A null names list
            // counts as no receivers.
            tvQuantityDetail.setText("共计"+totalLength+"个字符，计"+quantity*(names==null?0:names.size())+"条短信");

        }
    }


    /**
     * Only attaches the back-button listener. It runs before showHistoryDetail.
     */
    private void bindClickListeners() {
        idBtnback.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; it closes the screen.
        switch (v.getId()){
            case R.id.id_btnback:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        ButterKnife.bind(this);

        // The back listener is attached before the details are filled in, so the button works even
        // if no record was passed.
        bindClickListeners();
        showHistoryDetail();
    }
}
