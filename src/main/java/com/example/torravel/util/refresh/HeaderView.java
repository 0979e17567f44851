/*
 * Builds a pull-to-refresh header entirely in code. An outer vertical layout holds a container
 * whose height, 0 at first, decides how much of the header shows; inside it a 60dp content area
 * carries a centred hint and time text plus a 24dp progress bar. setState swaps the hint and shows
 * the progress bar only while refreshing, and setVisiableHeight and getVisiableHeight let the
 * owning list grow and shrink the visible part.
 */
package com.example.torravel.util.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.torravel.R;

/**
 * 下拉刷新的头部：可见高度随下拉变化；状态 0 下拉刷新，1 松开刷新，2 正在刷新。
 */
public class HeaderView extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;

    private final LinearLayout container;
    private final TextView hintView;
    private final ProgressBar progressBar;
    private int state = STATE_NORMAL;

    public HeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // AbsListView.LayoutParams let the header be added to a list view as a header item.
        setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        float density = getResources().getDisplayMetrics().density;

        container = new LinearLayout(context);
        // Bottom gravity pins the content to the container's bottom edge, so as the height grows
        // from 0 the bottom of the content shows first.
        container.setGravity(Gravity.BOTTOM);
        // Starting at height 0 keeps the header hidden until a height is set.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        RelativeLayout content = new RelativeLayout(context);
        // The ids let other code find the content area and the time text, which this class keeps
        // no reference to.
        content.setId(R.id.header_content);
        int padding = (int) (12 * density);
        content.setPadding(padding, padding, padding, padding);
        container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * density)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams textsParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        content.addView(texts, textsParams);

        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintView.setTextColor(Color.GRAY);
        texts.addView(hintView);

        TextView timeView = new TextView(context);
        timeView.setId(R.id.header_time);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeView.setTextColor(Color.GRAY);
        texts.addView(timeView);

        progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams pbParams = new RelativeLayout.LayoutParams((int) (24 * density), (int) (24 * density));
        pbParams.addRule(RelativeLayout.CENTER_VERTICAL);
        content.addView(progressBar, pbParams);

        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        this.state = state;
        // Any unknown state number falls through to the pull-to-refresh text, as STATE_NORMAL
        // does.
        switch (state) {
            case STATE_READY:
                progressBar.setVisibility(INVISIBLE);
                hintView.setText("松开刷新数据");
                break;
            case STATE_REFRESHING:
                progressBar.setVisibility(VISIBLE);
                hintView.setText("正在刷新...");
                break;
            case STATE_NORMAL:
            default:
                progressBar.setVisibility(INVISIBLE);
                hintView.setText("下拉刷新");
                break;
        }
    }

    public void setVisiableHeight(int height) {
        // Negative heights are clamped to 0, so the header never gets a negative height.
        if (height < 0) {
            height = 0;
        }
        LayoutParams params = (LayoutParams) container.getLayoutParams();
        params.height = height;
        container.setLayoutParams(params);
    }

    public int getVisiableHeight() {
        // Returns the height last set, or the initial 0, not a measured size.
        return container.getLayoutParams().height;
    }
}
