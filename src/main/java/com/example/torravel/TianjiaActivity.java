/*
 * Shows a grid of icon cells, four per row, and under it a sliding panel built from whichever item
 * was tapped. onCreate binds the layout, builds the item list (dropping jinhuo and baobiao for
 * non-owners) and the set of stored choice names, then creates one row per four items and one
 * TianjiaLinearLayout per item. A tap slides the open panel up before showing the tapped one, and
 * tapping the open cell again only closes it. Shortly after start, a handler taps the first cell;
 * leaving returns RESULT_OK.
 */
package com.example.torravel;

import com.example.kingnew.BaseActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.model.OneTubiao;
import com.example.torravel.model.TBConstants;
import com.example.torravel.myview.TianjiaLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import me.torravel.dian.TubiaoChose;

public class TianjiaActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_back)
    Button btnBack;

    private static final int MSG_AUTO_CLICK = 1;
    private static final String PREF_NAME = "first_pref";

    private DelayedClickHandler handler;
    /**
     * This is the cell at row 0, column 0, which the delayed message taps. It stays null when
     * items is empty, since no row is built then.
     */
    private View firstItemView;

    /**
     * Replaced in buildGrid by an array with one entry per row; each entry is an empty vertical
     * layout placed after its row in tl.
     */
    private LinearLayout[] ls = new LinearLayout[2];
    @Bind(R.id.linelayout)
    LinearLayout tl;
    private LocalDataManager tubiaoManager;
    /**
     * Holds the names taken from the stored choices; the same set object is handed to every panel
     * built in buildGrid.
     */
    private HashSet<String> ischoses = new HashSet<>();
    /**
     * Panels are kept in item order, so lsts.get(i) is the panel for items.get(i) and for the cell
     * whose view id is i.
     */
    private List<TianjiaLinearLayout> lsts = new ArrayList<>();
    private int textSize;
    /**
     * View id of the last panel opened, or -1 before any. It is compared in the close callback so
     * that a second tap on the same cell only closes.
     */
    private int choseid = -1;
    private TianjiaLinearLayout openPanel;
    private int index;
    /**
     * animation slides a panel in from one of its own heights above its place, and animation1
     * slides it up by one own height. Both last 200 ms and hold their end position.
     */
    private TranslateAnimation animation, animation1;
    private List<OneTubiao> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tianjia);
        ButterKnife.bind(this);

        // Order matters: initData creates the handler and fills items and ischoses, which
        // buildGrid reads, and setDefaultSelect posts to that handler.
        initVariable();
        initListeners();
        initData();
        buildGrid();
        setDefaultSelect();
    }

    // Opens the first item's sub list shortly after the grid is shown
    private void setDefaultSelect() {
        handler.sendEmptyMessageDelayed(MSG_AUTO_CLICK, 300);
    }

    private void initVariable() {
        textSize = 12;
    }

    private void initListeners() {
        btnBack.setOnClickListener(this);
    }

    private void initData() {
        handler = new DelayedClickHandler(new WeakReference<>(this));

        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(200);
        animation.setFillAfter(true);


        animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        animation1.setDuration(200);
        animation1.setFillAfter(true);
        tubiaoManager = LocalDataManager.getInstance(activityContext);
        ischoses = new HashSet<>();
        List<TubiaoChose> tubiaoChoses = tubiaoManager.getTubiaoChoses();
        if (!ListUtils.isEmpty(tubiaoChoses)) {
            for (TubiaoChose tu : tubiaoChoses) {
                ischoses.add(tu.getIschosename());
            }
        }
        // The "jinhuo" and "baobiao" entries are left out unless the user is the store's owner, so
        // item indexes depend on that flag.
        for (int i = 0; i < TBConstants.ONLIST_ADD_MORE.size(); i++) {
            if (AppState.isOwner) {
                items.add(TBConstants.ONLIST_ADD_MORE.get(i));
            } else {
                if (!TBConstants.ONLIST_ADD_MORE.get(i).getTag().equals("jinhuo")
                        && !TBConstants.ONLIST_ADD_MORE.get(i).getTag().equals("baobiao")
                        ) {
                    items.add(TBConstants.ONLIST_ADD_MORE.get(i));
                }
            }
        }

    }

    private void buildGrid() {
        // The row count rounds up: 10 items give 10 / 4 = 2, and the remainder of 2 adds one, so
        // there are 3 rows whose last two cells are hidden.
        int k = items.size() / 4;
        if (items.size() % 4 > 0) {
            k++;
        }
        ls = new LinearLayout[k];
        for (int i = 0; i < k; i++) {
            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.setLayoutParams(params);
            ll.setGravity(Gravity.CENTER);
            tl.addView(ll);

            ls[i] = new LinearLayout(this);
            ls[i].setOrientation(LinearLayout.VERTICAL);
            tl.addView(ls[i]);

            for (int j = 0; j < 4; j++) {
                // The index doubles as the view id, which the click listener uses to find the item
                // and its panel; row 1, column 2 gives id 6.
                index = i * 4 + j;
                TextView tv = new TextView(this);
                if (i == 0 && j == 0) {
                    firstItemView = tv;
                }
                // Cells are sized from screen width against a 750-wide design: at 750 px each cell
                // is (750 - 6) / 4 = 186 wide and 750 * 220 / 750 - 4 = 216 high.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((AppState.screenWidth - 6) / 4, AppState.screenWidth * 220 / 750 - 4);
                params1.setMargins(2, 2, 2, 2);
                tv.setLayoutParams(params1);
                tv.setBackgroundColor(Color.WHITE);
                tv.setId(index);
                tv.setGravity(Gravity.CENTER);

                tv.setPadding(0, AppState.screenWidth * 36 / 750, 0, 10);
                tv.setTextColor(0xFF3C3C3C);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                ll.addView(tv);
                if (index < items.size()) {
                    OneTubiao oneTubiao = items.get(index);
                    tv.setTag(oneTubiao);
                    oneTubiao.setRowno(i);
                    tv.setText(oneTubiao.getName());
                    Drawable drawable = getResources().getDrawable(oneTubiao.getR());
                    if (drawable != null) {
                        drawable.setBounds(0, 0, AppState.screenWidth / 10, AppState.screenWidth / 10);
                    }
                    tv.setCompoundDrawables(null, drawable, null, null);
                    tv.setCompoundDrawablePadding(AppState.screenWidth * 35 / 750);
                    tv.setOnClickListener(itemClickListener);

                    TianjiaLinearLayout tt = new TianjiaLinearLayout(activityContext);
                    tt.setArrawPosition(index);
                    tt.setTubiaochoseList(ischoses);
                    tt.setSubList(oneTubiao);
                    lsts.add(tt);
                } else {
                    // Invisible rather than gone, so spare cells still take their width and the
                    // visible ones keep their column.
                    tv.setVisibility(View.INVISIBLE);
                }
            }


        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();

        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int id = v.getId();
            if (openPanel != null) {
                LinearLayout contentView = (LinearLayout) openPanel.getContentView();
                contentView.startAnimation(animation1);
                // The listener on the shared animation1 is replaced on each tap, so if several
                // taps land during one close, the id of the last tap decides what opens.
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // openPanel is cleared here rather than at the click, so taps during the 200 ms
                        // close still see the panel as open.
                        tl.removeView(openPanel);
                        openPanel = null;
                        if (choseid != id) {
                            showSubList(id);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                showSubList(id);
            }
        }
    };

    private void showSubList(int id) {
        choseid = id;
        openPanel = lsts.get(id);
        LinearLayout contentView = (LinearLayout) openPanel.getContentView();
        contentView.startAnimation(animation);
        // A first-row cell with a second row present inserts the panel two places before the end
        // of tl's children. With exactly two rows and nothing else in tl, that lands after row 0's
        // spacer, before row 1. Every other cell appends the panel at the bottom.
        if (id < 4 && items.size() > 4) {
            tl.addView(openPanel, tl.getChildCount() - 2);
        } else {
            tl.addView(openPanel);
        }
    }

    /**
     * Holds the activity only through a WeakReference, so a pending message does not keep a
     * finished activity reachable; a cleared reference makes the message do nothing.
     */
    private static class DelayedClickHandler extends Handler {

        private WeakReference<TianjiaActivity> activityRef;

        DelayedClickHandler(WeakReference<TianjiaActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef != null) {
                TianjiaActivity activity = activityRef.get();
                if (activity != null && msg.what == MSG_AUTO_CLICK) {
                    if (activity.firstItemView != null) {
                        // This goes through itemClickListener with id 0, so the first item's panel
                        // opens as if tapped.
                        activity.firstItemView.callOnClick();
                    }
                }
            }
        }
    }
}
