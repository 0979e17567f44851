/*
 * Shows a back button and five reason lines, each starting with an inline icon followed by a text
 * from string resources. onCreate sets the layout, binds the views, wires the back button and then
 * fills the lines through showReasons. showReasons turns each img constant into a Spanned with
 * fromHtmlWithImages and writes icon plus text with setReasonText. Pressing back closes the
 * screen.
 */
package com.example.torravel.report.status;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;

public class NegativeProfitReasonActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each constant is a single img tag whose src is a bare integer, so the Spanned built from it
     * holds only an image span and no visible text.
     */
    public static final String REASON_IMG_1 = "<img src='2131231516'/>";
    public static final String REASON_IMG_2 = "<img src='2131231517'/>";
    public static final String REASON_IMG_3 = "<img src='2131231518'/>";
    public static final String REASON_IMG_4 = "<img src='2131231519'/>";
    public static final String REASON_IMG_5 = "<img src='2131231520'/>";
    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.reason_tv_1)
    TextView reasonTv1;
    @Bind(R.id.reason_tv_2)
    TextView reasonTv2;
    @Bind(R.id.reason_tv_3)
    TextView reasonTv3;
    @Bind(R.id.reason_tv_4)
    TextView reasonTv4;
    @Bind(R.id.reason_tv_5)
    TextView reasonTv5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_negative_profit_reason);
        ButterKnife.bind(this);
        // Only wires the back button's click listener.
        bindClickListeners();
        showReasons();
    }

    // The img src values are drawable resource ids, resolved by the image getter
    @SuppressWarnings("deprecation")
    private Spanned fromHtmlWithImages(String text) {
        return Html.fromHtml(text, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String id) {
                // Integer.parseInt throws NumberFormatException if a src is not a plain integer.
                int drawableId = Integer.parseInt(id);
                Drawable drawable = getResources().getDrawable(drawableId);

                // A Drawable without bounds is drawn at zero size, so its bounds are set to a
                // square whose side is the textsize_32px dimension in pixels.
                if (drawable != null) {
                    int size =
                            getResources().getDimensionPixelSize(R.dimen.textsize_32px);
                    drawable.setBounds(0, 0, size, size);
                }

                return drawable;
            }
        }, null);
    }

    /**
     * setText first puts the icon span in place, then append adds a space and the reason after it;
     * each call replaces whatever the view showed before.
     */
    private void setReasonText(TextView tv, Spanned preText, String reason) {
        tv.setText(preText);
        tv.append(" ");
        tv.append(reason);
    }

    private void showReasons() {
        String reason1 = getString(R.string.negative_profit_reason_1);
        String reason2 = getString(R.string.negative_profit_reason_2);
        String reason3 = getString(R.string.negative_profit_reason_3);
        String reason4 = getString(R.string.negative_profit_reason_4);
        String reason5 = getString(R.string.negative_profit_reason_5);

        Spanned preText1 = fromHtmlWithImages(REASON_IMG_1);
        Spanned preText2 = fromHtmlWithImages(REASON_IMG_2);
        Spanned preText3 = fromHtmlWithImages(REASON_IMG_3);
        Spanned preText4 = fromHtmlWithImages(REASON_IMG_4);
        Spanned preText5 = fromHtmlWithImages(REASON_IMG_5);

        setReasonText(reasonTv1, preText1, reason1);
        setReasonText(reasonTv2, preText2, reason2);
        setReasonText(reasonTv3 ,preText3, reason3);
        setReasonText(reasonTv4, preText4, reason4);
        setReasonText(reasonTv5, preText5, reason5);
    }

    private void bindClickListeners() {
        idBtnback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                this.finish();
            default:
                break;
        }
    }
}
