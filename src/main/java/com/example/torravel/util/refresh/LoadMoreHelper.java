/*
 * A list footer built in code that shows loading progress, a prompt to load more, or an
 * end-of-list message, optionally with an import button. setState picks the text and which parts
 * show; the autoLoadMore flag only changes the prompt for the Normal state. Clicks on the footer
 * in Normal state and clicks on the import button both reach the same OnLoadMoreListener.
 * getBottomMargin and setBottomMargin expose the content row's bottom margin so a list can stretch
 * the footer.
 */
package com.example.torravel.util.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的“加载更多”视图：加载中、可再加载、已到底（可带“从其它店铺导入”按钮）。
 */
public class LoadMoreHelper extends LinearLayout {

    /**
     * The two button states differ from TheEnd only in showing the import button with customer or
     * supplier text.
     */
    public enum LoadState {
        /** 可继续加载 */
        Normal,
        /** 加载中 */
        Loading,
        /** 已全部加载 */
        TheEnd,
        /** 已全部加载，显示导入客户按钮 */
        TheEndCustomerButton,
        /** 已全部加载，显示导入供应商按钮 */
        TheEndSupplierButton
    }

    /** 点击底部视图（或其中的导入按钮）时回调 */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private LoadState state = LoadState.Normal;
    private final ProgressBar progressBar;
    private final TextView textView;
    private final Button importButton;
    private final LinearLayout content;
    private OnLoadMoreListener footerClickListener;
    /**
     * Read only when showing the Normal state: true shows the pull-up prompt, false the
     * tap-to-load prompt.
     */
    private boolean autoLoadMore = true;

    public LoadMoreHelper(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = dp(12);

        content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);

        progressBar = new ProgressBar(context);
        LayoutParams pbParams = new LayoutParams(dp(20), dp(20));
        pbParams.rightMargin = dp(8);
        content.addView(progressBar, pbParams);

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.GRAY);
        content.addView(textView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        importButton = new Button(context);
        // The import button calls the same onLoadMore as loading more, so the listener must check
        // getState() to tell the two apart.
        importButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerClickListener != null) {
                    footerClickListener.onLoadMore();
                }
            }
        });
        LayoutParams btnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btnParams.gravity = Gravity.CENTER_HORIZONTAL;
        btnParams.bottomMargin = padding;
        addView(importButton, btnParams);

        // Taps on the footer do nothing in Loading or any end state, so a load cannot be started
        // twice from here.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 非自动加载时，点击“点击加载更多”再加载
                if (state == LoadState.Normal && footerClickListener != null) {
                    footerClickListener.onLoadMore();
                }
            }
        });
        setState(LoadState.Normal);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 20dp at density 1.5 gives 30 + 0.5 = 30.5, cast down to 30.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnFooterClickLitener(OnLoadMoreListener listener) {
        this.footerClickListener = listener;
    }

    public LoadState getState() {
        return state;
    }

    /**
     * The flag is stored before setState so the Normal text picks up the new value.
     */
    public void setState(LoadState state, boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        setState(state);
    }

    public void setState(LoadState state) {
        this.state = state;
        // Each call makes the footer visible and hides the button first; only the two button
        // states show it again.
        setVisibility(VISIBLE);
        importButton.setVisibility(GONE);
        switch (state) {
            case Loading:
                progressBar.setVisibility(VISIBLE);
                textView.setText("正在加载...");
                break;
            case TheEnd:
                progressBar.setVisibility(GONE);
                textView.setText("没有更多了");
                break;
            case TheEndCustomerButton:
                progressBar.setVisibility(GONE);
                textView.setText("没有更多了");
                importButton.setText("从其它店铺导入客户");
                importButton.setVisibility(VISIBLE);
                break;
            case TheEndSupplierButton:
                progressBar.setVisibility(GONE);
                textView.setText("没有更多了");
                importButton.setText("从其它店铺导入供应商");
                importButton.setVisibility(VISIBLE);
                break;
            case Normal:
            default:
                progressBar.setVisibility(GONE);
                textView.setText(autoLoadMore ? "上拉加载更多" : "点击加载更多");
                break;
        }
    }

    /** 下拉/上拉时底部视图的高度（以底边距表示） */
    public int getBottomMargin() {
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // The content row was added with LinearLayout.LayoutParams, a MarginLayoutParams subclass,
        // so this normally returns the margin; 0 is the fallback.
        return params instanceof MarginLayoutParams ? ((MarginLayoutParams) params).bottomMargin : 0;
    }

    public void setBottomMargin(int height) {
        // Negative heights are ignored and leave the margin unchanged, unlike the header, which
        // clamps to 0.
        if (height < 0) {
            return;
        }
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        params.bottomMargin = height;
        content.setLayoutParams(params);
    }
}
