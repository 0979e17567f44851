/*
 * TextView helpers for three jobs: aligning text by its laid-out line count, building HTML that
 * wraps keyword characters in red font tags, and creating single-line tag labels that carry a bean
 * as their tag. The highlight path splits the highlight string into single characters. It then
 * repeatedly finds the earliest such character in the remaining text, emits the text before it
 * plus the red-wrapped match, and recurses on the rest.
 */
package com.example.torravel.common.number;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.torravel.R;
import com.example.torravel.javabean.PackPropertyCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示自适应字符的弹性对齐(左右对齐和居中)
 */

public class TextViewUtil {
    /**
     * 当字符只占一行时居右显示，否则重新设置gravity为左.不足:居中显示字符无法实现
     *
     * @param textView 被设置的控件
     * @param text     显示的内容
     */
    public static void setTextWithAlignment(final TextView textView, String text) {
        textView.setText(text);
        ViewTreeObserver observer = textView.getViewTreeObserver();
        // The line count is known only after layout, so gravity is set in a pre-draw listener. The
        // listener stays registered and runs before every draw of this tree; returning true lets
        // each draw go ahead.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //获取内容的真实行数
                int lineCount = textView.getLineCount();
                if (lineCount > 1) {
                    textView.setGravity(Gravity.LEFT);
                } else {
                    textView.setGravity(Gravity.RIGHT);

                }
                return true;
            }
        });
    }

    /**
     * 对String字符集List中一组一组字符进行替换
     * @param str       包含关键词的整个字符串
     * @param items     关键词组成的数组    (待查找的关键词组成的链表，这个方法将遍历整个待搜索字符串str，从中找出最先出现的那个关键词)
     * @param strBuffer 对替换起作用的StringBuffer
     */
    public static StringBuffer highlightKeywords(String str, List<String> items, StringBuffer strBuffer) {
        // Starting at str.length() marks "no keyword found"; any real index is smaller.
        int minIndex = str.length(); //str的整个长度
        String firstKeyword = "";
        // Iterating backwards lets items.remove(i) run without shifting indexes still to be
        // visited. Keywords absent from str are removed from the shared list, and because
        // recursion only works on suffixes of str, they cannot appear later.
        for (int i = items.size() - 1; i >= 0; i--) {
            String item = items.get(i);//拿出一个关键词字符
            int index = str.indexOf(item);//在str中查找关键词字符的索引位置
            if (index == -1) { //在str中关键词item的不存在的情况下
                items.remove(i);//删除remove关键词item
            } else {
                if (index < minIndex) {
                    firstKeyword = item;
                    minIndex = index;
                }
            }
        }
        // Also ends the recursion: an empty str gives minIndex 0, which equals its length, so
        // nothing more is appended.
        if (minIndex == str.length()) {//str中未找到任何关键词的情况下
            strBuffer.append(str);
        } else {
            strBuffer.append(str.substring(0, minIndex));
            // For example, str "abcab" with items ["b"] appends "a" and the red "b", then recurses
            // on "cab" to append "ca" and another red "b", then stops on "".
            String preStr = str.substring(minIndex, firstKeyword.length() + minIndex);//需要标红的关键词
            strBuffer.append("<font color='#FF0000'>" + preStr + "</font>");
            // 对此关键词之后的剩余部分继续处理
            highlightKeywords(str.substring(minIndex + firstKeyword.length(), str.length()), items, strBuffer);
        }
        return strBuffer;
    }

    /**
     * 通过关键词填充
     *
     * @param string    整个字符
     * @param highlight 需要标红的关键词
     * @param sb        对替换的StringBuffer
     * @return 填充后的StringBuffer
     */
    public static StringBuffer highlightText(String string, String highlight, StringBuffer sb) {
        // A fresh list is built on each call because highlightKeywords removes entries from it.
        List<String> items = splitChars(highlight);
        return highlightKeywords(string, items, sb);
    }

    //关键词的字符列表
    public static List<String> splitChars(String str) {
        List<String> items = new ArrayList<String>();
        int index = 0;
        while (index < str.length()) {
            // The pre-increment makes each substring exactly one UTF-16 char long, so a character
            // outside the BMP becomes two entries.
            items.add(str.substring(index, ++index));
        }
        return items;
    }

    /**
     * 创建一个标签
     *
     * @param context 上下文
     * @param text    标签内容
     */
    public static TextView createTagView(Context context, CharSequence text, PackPropertyCategoryBean.ChildPropBean childPropBean) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTag(childPropBean);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        if (textView.isSelected()) { //是否选中状态被没用到
            textView.setBackground(context.getResources().getDrawable(R.drawable.btn_shape_red));
        } else {
            textView.setBackground(context.getResources().getDrawable(R.drawable.bg_round_red_empty));
        }
        int cellColor = context.getResources().getColor(R.color.textcolor_333);
        textView.setTextColor(cellColor);
        textView.setGravity(Gravity.CENTER);
        // Both dimensions wrap content, and the params are typed for a LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //最大限制
        textView.setMaxEms(20);
        //只显示一行,多余部分以"..."显示
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(params);
        //设置padding
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources()
                .getDisplayMetrics());
        textView.setPadding(padding, padding - 4, padding, padding);

        return textView;

    }
}
