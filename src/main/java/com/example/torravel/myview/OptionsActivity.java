/*
 * Shows a popup menu: a ListView of group icons, each of which slides one MyLinearLayout row of
 * options in or out. Rows are looked up and filled in onCreate by mode: owner mode uses all six
 * rows, and offline mode uses the last four with a four-icon list. Back, a touch outside or the
 * exit button closes the menu through hideOptions, which animates the list out and then finishes.
 * The "stoptheoptions" broadcast from a clicked option also closes it, with or without a result.
 * The adapter and hideOptions share selectedPosition and selectedView to track the open row.
 */
package com.example.torravel.myview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.torravel.R;
import com.example.torravel.common.AppState;

import com.example.torravel.common.StatusBarHelper;
import com.example.torravel.model.TBConstants;

public class OptionsActivity extends Activity {
    private int [] iconIds = {R.drawable.point_more_xiaoshou,R.drawable.point_more_jinhuo,R.drawable.point_more_kucun,
            R.drawable.point_more_baobiao,R.drawable.point_more_others,R.drawable.point_more_jichuguanli};
    private int [] lineIds = {R.id.line0,R.id.line1,R.id.line2,R.id.line3,R.id.line4,R.id.line5};

    private MyLinearLayout[] itemLayouts;
    private ListView optionsList;
    private OptionsAdapter adapter;
    private TextView exitButton;
    /**
     * -99 matches no row, so before any icon click each bind hides every visible row.
     */
    private int selectedPosition = -99;

    private View selectedView;

    private LinearLayout optionsLayout;
    @Override
    public void onBackPressed() {
        hideOptions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);
        StatusBarHelper.builder().alpha(80).color(Color.parseColor("#F2E1E1")).apply(this);
        initViews();
        registerStopReceiver();
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate, one unregister for the one register.
        unregisterReceiver(stopReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch the child views leave unconsumed closes the menu.
        hideOptions();
        return super.onTouchEvent(event);
    }

    private void registerStopReceiver() {
        IntentFilter intentFilter=new IntentFilter("stoptheoptions");
        registerReceiver(stopReceiver,intentFilter);
    }


    /**
     * The caller receives RESULT_OK with the number under "clickFlag".
     */
    private void finishWithResult(int flag) {
        Intent resultIntent=new Intent();
        resultIntent.putExtra("clickFlag",flag);
        setResult(RESULT_OK,resultIntent);
        finish();
    }

    private void slideInView(View pView) {
        Animation rightAni = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        pView.startAnimation(rightAni);
    }

    private void hideOptions(){
        if(selectedView != null && selectedView.getVisibility() == View.VISIBLE) {
            selectedView.setVisibility(View.INVISIBLE);
        }
        // finish waits for the animation to end so the slide-out can be seen, but the window
        // background turns transparent at once.
        Animation pushoutAni =AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
        optionsList.startAnimation(pushoutAni);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pushoutAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                optionsLayout.setVisibility(View.GONE);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    public void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if(AppState.isOwner) {
            // Owner mode: row i gets group i, giving six rows for six icons.
            itemLayouts = new MyLinearLayout[iconIds.length];
            for(int i = 0; i < iconIds.length; i++) {
                itemLayouts[i] = (MyLinearLayout) findViewById(lineIds[i]);
                itemLayouts[i].updateItems(i);
            }
        }else {
            // 离线
            iconIds = new int[]{R.drawable.point_more_xiaoshou,R.drawable.point_more_kucun,
                    R.drawable.point_more_others,R.drawable.point_more_jichuguanli};
            // The offline array keeps six slots, but only indices 0 to 3 are filled, from layout
            // rows line2 to line5, with positions that updateItems remaps. The adapter count comes
            // from the four-entry iconIds, so slots 4 and 5 are never read.
            itemLayouts = new MyLinearLayout[lineIds.length];
            for (int i=2;i<lineIds.length; i++){
                itemLayouts[i-2] = (MyLinearLayout)findViewById(lineIds[i]);
                itemLayouts[i-2].updateItems(i-2);
            }
            // Offline row 2 (layout row line4) is pinned to the bottom right with a bottom margin;
            // these RelativeLayout rules only take effect if the row's parent is a RelativeLayout.
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0,0,getResources().getDimensionPixelOffset(R.dimen.more_left_bottom5));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            itemLayouts[2].setLayoutParams(params);
        }

        // itemLayouts must be filled before the adapter is attached, because getView reads it by
        // position.
        adapter = new OptionsAdapter(this);
        optionsList = (ListView)findViewById(R.id.list_options_id);
        optionsList.setAdapter(adapter);

        optionsLayout = (LinearLayout) findViewById(R.id.options_layout_id);
        exitButton = (TextView) findViewById(R.id.mexitbtn);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOptions();
            }
        });
    }
    private void slideOutView(View pView) {
        Animation leftAni = AnimationUtils.loadAnimation(this,R.anim.slide_out_right);
        pView.startAnimation(leftAni);
    }
    private static class ViewHolder {
        private ImageView iconView;
        private LinearLayout contentLayout;
        private int position;
    }
    //选项列表
    private class OptionsAdapter extends BaseAdapter{
        Context context;
        public OptionsAdapter(Context ctx){
            context = ctx;
        }
        @Override
        public int getCount() {
            // The count follows iconIds, so offline mode shows four icons.
            return iconIds.length;
        }

        @Override
        public Object getItem(int position) {
            return iconIds[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("ResourceType")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if(convertView == null) {
                convertView = LayoutInflater.from(OptionsActivity.this).inflate(R.layout.adapter_options_item, null);
                holder = new ViewHolder();
                holder.iconView = (ImageView)convertView.findViewById(R.id.item_icon_id);
                // The click listener is built only once per new convertView and reads
                // holder.contentLayout and holder.position at click time; both are reassigned
                // below on every call, so recycled views still toggle the right row.
                holder.contentLayout = itemLayouts[position];
                holder.iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marking this row as selected before notifyDataSetChanged keeps the
                        // rebind from hiding it, while any other visible row slides out.
                        selectedPosition = holder.position;
                        selectedView = holder.contentLayout;
                        notifyDataSetChanged();
                        if(holder.contentLayout.getVisibility() == View.VISIBLE) {
                            slideOutView(holder.contentLayout);
                            holder.contentLayout.setVisibility(View.INVISIBLE);
                        }
                        else {
                            holder.contentLayout.setVisibility(View.VISIBLE);
                            slideInView(holder.contentLayout);
                        }
                    }
                });
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.contentLayout = itemLayouts[position];
            holder.position = position;
            holder.iconView.setImageResource(iconIds[position]);
            // Each bind hides every row except the selected one, which is what makes opening one
            // row close the one that was open.
            if(selectedPosition != position && holder.contentLayout.getVisibility() == View.VISIBLE) {
                slideOutView(holder.contentLayout);
                holder.contentLayout.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }
    BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int flag = intent.getIntExtra("flag",0);
            // Only these two numbers return a result to the caller; any other number just closes
            // the menu.
            if (flag == TBConstants.TBMES_NUMBER_NONGZI_ACCOUNTS || flag == TBConstants.TBMES_NUMBER_STOCK_TRANSFER) {
                finishWithResult(flag);
            } else {
                finish();
            }
        }
    };
}
