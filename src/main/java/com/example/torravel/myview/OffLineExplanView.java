/*
 * A collapsible explanation panel. Its layout is inflated into this LinearLayout and four text
 * views are bound. Clicks switch between a collapsed state that shows only collapseTv and an
 * expanded state that shows expandIcTv and both text views. Neither state method runs at
 * construction, so the first state comes from the layout.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * 离线订单流程说明
 */

public class OffLineExplanView extends LinearLayout {

    @Bind(R.id.collapse_tv)
    TextView collapseTv;
    @Bind(R.id.expand_tv_1)
    TextView expandTv1;
    @Bind(R.id.expand_tv_2)
    TextView expandTv2;
    @Bind(R.id.expand_ic_tv)
    TextView expandIcTv;

    public OffLineExplanView(Context context) {
        this(context, null);
    }


    public OffLineExplanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OffLineExplanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_offline_order_explain, this);
        // Binding must follow the inflate because the views are looked up inside this layout, and
        // the listeners set below need the fields filled.
        ButterKnife.bind(this, this);

        collapseTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showExpanded();
            }
        });
        expandIcTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCollapsed();
            }
        });

    }

    /**
     * This is the exact inverse of showExpanded. Every one of the four views is set explicitly, so
     * either method works from any state.
     */
    public void showCollapsed() {
        collapseTv.setVisibility(VISIBLE);
        expandIcTv.setVisibility(GONE);
        expandTv1.setVisibility(GONE);
        expandTv2.setVisibility(GONE);
    }

    public void showExpanded() {
        collapseTv.setVisibility(GONE);
        expandIcTv.setVisibility(VISIBLE);
        expandTv1.setVisibility(VISIBLE);
        expandTv2.setVisibility(VISIBLE);
    }
}
