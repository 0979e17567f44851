/*
 * Shows two explanation paragraphs, each led by an inline icon. onCreate binds the views, turns
 * each image tag into a Spanned holding the icon, and writes it to content1 and content2 followed
 * by a space and a string resource. The back button calls onBackPressed.
 */
package com.example.torravel;

import com.example.kingnew.BaseActivity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * 类描述：图文说明页面
 */
public class ExplainTextActivity extends BaseActivity {
    /**
     * The src value is read by the ImageGetter in buildHtmlText as an integer drawable resource
     * id.
     */
    public static final String IMAGE_TAG_1 = "<img src='2131231516'/>";
    public static final String IMAGE_TAG_2 = "<img src='2131231517'/>";
    @Bind(R.id.actionbar_title)
    TextView tvTitle;
    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.content_1)
    TextView content1;
    @Bind(R.id.content_2)
    TextView content2;

    /**
     * fromHtml calls the getter for each img tag. The getter parses src with Integer.parseInt, so
     * a non-numeric src throws NumberFormatException. It then bounds the drawable to a square
     * whose side is the pixel size of textsize_32px; without bounds the drawable would not be
     * drawn.
     */
    private Spanned buildHtmlText(String text) {
        return Html.fromHtml(text, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int imageId = Integer.parseInt(source);
                Drawable drawable = getResources().getDrawable(imageId);
                if (drawable != null) {

                    int dimension = getResources().getDimensionPixelSize(R.dimen.textsize_32px);//宽和高
                    drawable.setBounds(0, 0, dimension, dimension);
                }

                return drawable;
            }
        }, null);
    }

    /**
     * setText replaces earlier content so the icon always comes first, and the space separates it
     * from the text.
     */
    private void appendExplainText(TextView textView, Spanned imageText, String content) {
        textView.setText(imageText);
        textView.append(" ");
        textView.append(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain_text);
        ButterKnife.bind(this);

        Spanned imageText1 = buildHtmlText(IMAGE_TAG_1);
        Spanned imageText2 = buildHtmlText(IMAGE_TAG_2);

        String text1 = getString(R.string.goods_stock_take_add_explain_1);
        String text2 = getString(R.string.goods_stock_take_add_explain_2);

        appendExplainText(content1, imageText1, text1);
        appendExplainText(content2, imageText2, text2);

        idBtnback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ExplainTextActivity.this.onBackPressed();
            }

        });
    }

}
