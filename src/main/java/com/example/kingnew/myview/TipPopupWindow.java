/*
 * Popup that shows a line of text over an anchor view. The content size is measured once at
 * construction and used to place the popup above the anchor. tipShown stops a second show call
 * from opening the popup again; that call only updates the text. hideTip dismisses the popup and
 * clears the flag, so the next show places it again.
 */
package com.example.kingnew.myview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.kingnew.R;
import com.example.torravel.common.number.StringUtils;

public class TipPopupWindow extends PopupWindow {

    private boolean tipShown = false;
    private View contentView;
    private int popupWidth;
    private int popupHeight;
    private TextView textView;
    private boolean formatFlag = true;

    public TipPopupWindow(Context context) {
        super(context);
        initView(context);
        initSize();
    }

    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.layout_popup_window, null);
        textView = contentView.findViewById(R.id.fuceng_tv);
        setContentView(contentView);
    }

    private void initSize() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0xcc000000)); //弹窗背景色
        setOutsideTouchable(false);

        // Measured unspecified with the layout's initial text, so popupWidth and popupHeight don't
        // follow later content.
        contentView.measure(0, 0);
        popupHeight = contentView.getMeasuredHeight();
        popupWidth = contentView.getMeasuredWidth();
    }

    public boolean getFormatFlag() {
        return formatFlag;
    }

    public boolean isTipShown() {
        return tipShown;
    }

    public void showTip(View anchor, String content) {
        textView.setText(content);
        if (!tipShown) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // The left edge is the anchor's left minus half the popup width, and the bottom meets
            // the anchor's top.
            showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - popupWidth / 2, location[1] - popupHeight);
            tipShown = true;
        }
    }

    /**
     * 在控件上方居中显示提示,flag 决定内容的格式化方式
     **/
    public void showTipWithFormat(View anchor, String content, boolean flag) {
        formatFlag = flag;
        if (!tipShown) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Centers on the anchor: an anchor at x 300 that is 100 wide, with a 200-wide popup,
            // gives 300 + 50 - 100 = 250.
            showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);
            tipShown = true;
        }
        // flag picks the StringUtils formatter and is also kept in formatFlag for getFormatFlag.
        if (flag) {
            textView.setText(StringUtils.formatHighlighted(content));
        } else {
            textView.setText(StringUtils.formatNormal(content));
        }
    }

    public void hideTip() {
        TipPopupWindow.this.dismiss();
        tipShown = false;
    }
}
