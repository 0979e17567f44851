/*
 * Builds a grid of circular icon buttons for one group of second-level icons and lets the user
 * toggle which ones are chosen. The constructor inflates view_tianjia_layout into this view, binds
 * its rows and opens the preferences file and the local store. Callers must hand over the shared
 * set of chosen tags with setTubiaochoseList before setSubList or any click, because
 * createItemView and onClick both read and change that set. setSubList picks a row arrangement
 * from the group tag and the owner flag, createItemView sizes each item and marks it from the set,
 * and onClick keeps the item, its TubiaoMes flag, the store and the set in step.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.model.OneTubiao;
import com.example.torravel.model.TBConstants;
import com.example.torravel.model.TubiaoMes;

import java.util.HashSet;
import com.example.kingnew.myview.CircleTextView;

/**
 * 添加图标的自定义容器
 */
public class TianjiaLinearLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Name of the private SharedPreferences file opened in initHelpers.
     */
    private static final String FIRST_PREF = "first_pref";
    private Context context;
    private SharedPreferences prefs;
    /**
     * Store that records each choose and unchoose made in onClick.
     */
    private LocalDataManager tubiaoStore;

    // 已选中的图标
    private HashSet<String> chosenTags;

    /**
     * The three rows that setSubList fills, plus the outer container returned by getContentView;
     * all four are set by the binder during ButterKnife.bind.
     */
    @Bind(R.id.content_ll_first)
    LinearLayout contentLlFirst;
    @Bind(R.id.content_ll_second)
    LinearLayout contentLlSecond;
    @Bind(R.id.content_ll_third)
    LinearLayout contentLlThird;
    @Bind(R.id.content_ll)
    LinearLayout contentLl;

    /**
     * Ids of the four arrow images; setArrawPosition picks one by position modulo 4.
     */
    private int[] arrowIds = {R.id.arraw_up_iv1, R.id.arraw_up_iv2, R.id.arraw_up_iv3, R.id.arraw_up_iv4};

    public TianjiaLinearLayout(Context context) {
        this(context, null);
    }

    public TianjiaLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Inflating with this view as root attaches the layout's children directly here, and binding
     * must follow it and come before anything that touches the row fields.
     */
    public TianjiaLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_tianjia_layout, this);

        ButterKnife.bind(this);

        initHelpers();
    }

    private void initHelpers() {
        prefs = context.getSharedPreferences(FIRST_PREF, context.MODE_PRIVATE);
        tubiaoStore = LocalDataManager.getInstance(context);
    }


    /**
     * @return container linearlayout
     */
    public View getContentView() {
        return contentLl;
    }


    @Override
    public void onClick(View view) {
        // Clicks come only from items built by createItemView, which sets the TubiaoMes as the tag
        // and this view as listener, so both casts rely on that.
        CircleTextView item = (CircleTextView) view;
        TubiaoMes mes = (TubiaoMes) item.getTag();

        // The branch reads the old chosen flag, and the flag is flipped only at the end, after the
        // view, the store and the tag set reflect the new state. The second argument to saveChose
        // is true only when AppState.isOwner is false.
        if (!mes.isIschose()) {
            // 未选中 -> 选中
            item.setIsSelected(true);

            // 保存新选的图标
            tubiaoStore.saveChose(mes.getTubiaotag(), AppState.isOwner? false:true);

            // Set membership is what createItemView uses to restore the selection whenever items
            // are rebuilt.
            chosenTags.add(mes.getTubiaotag());
        } else {
            // 选中->未选中
            item.setIsSelected(false);

            // 删除新选的图标
            tubiaoStore.removeChose(mes.getTubiaotag());

            chosenTags.remove(mes.getTubiaotag());

        }

        mes.setIschose(!mes.isIschose());
    }

    /**
     * Shows the arrow for a column: position 5 gives 5 % 4 = 1, so arraw_up_iv2 becomes visible.
     * Arrows shown earlier are not hidden here.
     */
    public void setArrawPosition(int position) {

        ImageView arraw_iv = (ImageView) findViewById(arrowIds[position % 4]);
        arraw_iv.setVisibility(View.VISIBLE);
    }

    /**
     * 按分组标签把二级图标分配到各行
     * @param onemes
     */
    public void setSubList(OneTubiao onemes) {
        // The two branches map group tags to different layout indexes, so the same tag can be laid
        // out differently depending on AppState.isOwner.
        if(AppState.isOwner){
            int size = onemes.getTwolist().size();
            // A tag not listed below leaves index at -1, which falls to the default arrangement.
            int index = -1;
            switch (onemes.getTag()){
                case "kucun":
                    index =3;
                    break;
                case "jichuguanli":
                    index =2;
                    break;
                case "jinhuo":
                    index =1;
                    break;
                case "xiaoshou":
                    index =0;
                    break;
                case "gongju":
                    index =4;
                    break;
            }
            // Indexes 0 to 3 alternate items between two rows: even positions go to the first row,
            // odd ones to the second.
            switch (index){
                case 0:
                case 1:
                case 2:
                    for (int j = 0; j < size; j++) {
                        TubiaoMes mes = onemes.getTwolist().get(j);
                        CircleTextView item = createItemView(mes,false);
                        if(j%2 == 0){
                            contentLlFirst.addView(item);
                        }  else {
                            contentLlSecond.addView(item);
                        }
                    }
                    break;
                case 4:
                    for (int j = 0; j < size; j++) {
                        TubiaoMes mes = onemes.getTwolist().get(j);
                        CircleTextView item = createItemView(mes,false);
                        // Items fill rows of four: positions 0 to 3 go to the first row, 4 to 7 to
                        // the second, the rest to the third. The item numbered 1075 is built but
                        // not added while isExperienceZh() is true, and since j still counts it,
                        // later items keep their rows.
                        if (ListViewUtil.isExperienceZh() && mes.getNumber() == 1075) {

                        } else {
                            if (j < 4) {
                                contentLlFirst.addView(item);

                            } else if (j < 8) {
                                contentLlSecond.addView(item);

                            } else {
                                contentLlThird.addView(item);

                            }
                        }

                    }
                    break;
                case 3:
                    for (int j = 0; j < size; j++) {
                        TubiaoMes mes = onemes.getTwolist().get(j);
                        CircleTextView item = createItemView(mes,false);

                        if(j%2 == 0){
                            contentLlFirst.addView(item);
                        }  else {

                            contentLlSecond.addView(item);
                        }

                    }
                    break;
                // Unlisted tags put the first three items in the first row and all others in the
                // second.
                default:
                    for (int j = 0; j < size; j++) {
                        TubiaoMes mes = onemes.getTwolist().get(j);
                        CircleTextView item = createItemView(mes,false);
                        if (j < 3) {
                            contentLlFirst.addView(item);

                        } else {
                            contentLlSecond.addView(item);

                        }
                    }
                    break;
            }
        }else {
            int size = onemes.getTwolist().size();
            int index = -1;
            // Here 'shiyongshuoming' takes index 2 and 'jinhuo' is not listed, so a 'jinhuo' group
            // falls to the default arrangement.
            switch (onemes.getTag()){
                case "kucun":
                    index =3;
                    break;
                case "jichuguanli":
                    index =1;
                    break;
                case "shiyongshuoming":
                    index =2;
                    break;
                case "xiaoshou":
                    index =0;
                    break;
                case "gongju":
                    index =4;
                    break;
            }
            switch (index){
                case 0:
                case 1:
                    // shown counts only items actually added, so skipped supplier icons don't
                    // break the alternation: with A, a supplier icon, then B, A goes to the first
                    // row and B to the second.
                    int shown = 0;
                    for (int j = 0; j < size; j++) {
                        TubiaoMes mes = onemes.getTwolist().get(j);
                        if (mes.getNumber() == TBConstants.TBMES_NUMBER_SUPPLIER_LIST || mes.getNumber() == TBConstants.TBMES_NUMBER_SUPPLIER_ADD) {
                            // 这两个图标在此处不显示
                            continue;
                        }
                        CircleTextView item = createItemView(mes,false);
                        if(shown%2 == 0){
                            contentLlFirst.addView(item);
                        }  else {
                            contentLlSecond.addView(item);
                        }
                        shown++;
                    }
                    break;
                case 2:
                    // g counts every item, so the first two go to the first row and all later ones
                    // to the second.
                    int g = 0;
                    for (int j = 0; j < size; j++) {
                        TubiaoMes mes = onemes.getTwolist().get(j);
                        CircleTextView item = createItemView(mes,false);
                        if (g < 2) {
                            contentLlFirst.addView(item);

                        } else {
                            contentLlSecond.addView(item);

                        }
                        g++;
                    }

                    break;
                case 4:
                    for (int j = 0; j < size; j++) {
                        TubiaoMes mes = onemes.getTwolist().get(j);
                        CircleTextView item = createItemView(mes,false);
                        // Items numbered 1077, 1078 and 1062 are never added here, and 1075 only
                        // while isExperienceZh() is true; j still counts skipped items, so rows
                        // split at original position 4, not at the fourth item shown.
                        if ((ListViewUtil.isExperienceZh() || mes.getNumber() != 1075)
                                && mes.getNumber() != 1077 && mes.getNumber() != 1078 && mes.getNumber() != 1062) {
                            if (j < 4) {
                                contentLlFirst.addView(item);

                            } else{
                                contentLlSecond.addView(item);

                            }
                        }
                    }
                    break;
                case 3:
                    for (int j = 0; j < size; j++) {
                        TubiaoMes mes = onemes.getTwolist().get(j);
                        CircleTextView item = createItemView(mes,false);
                        if(j%2 == 0){
                            contentLlFirst.addView(item);
                        }  else {
                            // At odd positions the stock-transfer item is replaced by a
                            // placeholder from createItemView(mes, true), which keeps the slot but
                            // shows no text and takes no clicks; at even positions it is shown
                            // normally.
                            if(mes.getNumber()==TBConstants.TBMES_NUMBER_STOCK_TRANSFER){
                                item = createItemView(mes,true);
                                contentLlSecond.addView(item);
                            } else {
                                contentLlSecond.addView(item);
                            }

                        }

                    }
                    break;
                default:
                    for (int j = 0; j < size; j++) {
                        TubiaoMes mes = onemes.getTwolist().get(j);
                        // Item 1062 is skipped, but the split uses j, so it still counts toward
                        // the first three positions.
                        if (mes.getNumber() == 1062) {
                            continue;
                        }
                        CircleTextView item = createItemView(mes,false);
                        if (j < 3) {
                            contentLlFirst.addView(item);

                        } else {
                            contentLlSecond.addView(item);

                        }
                    }
                    break;
            }
        }


    }

    /**
     * Each item is a square of side screenWidth/4 - screenWidth/10 with side margins of
     * screenWidth/20, so four fit across: on a 1080 px screen the side is 270 - 108 = 162 and each
     * margin 54, giving 162 + 108 = 270 per item, with top and bottom margins of 27.
     */
    private CircleTextView createItemView(TubiaoMes mes, boolean isRefundPoint) {
        CircleTextView item = new CircleTextView(context);

        LayoutParams params = new LayoutParams(AppState.screenWidth/4-AppState.screenWidth/10, AppState.screenWidth/4-AppState.screenWidth/10);
        params.setMargins(AppState.screenWidth/20, AppState.screenWidth/40, AppState.screenWidth/20, AppState.screenWidth/40);
        item.setLayoutParams(params);

        // 仅占位，不设置内容和点击
        if(isRefundPoint)   return item;

        item.setTextAndColor(mes.getTubiaoname(), mes.getTubiaocolor());

        // The TubiaoMes is kept as the tag so onClick can read it back.
        item.setTag(mes);
        // The item's flag is reset from the shared set on every build, so the set decides the
        // selection whenever a group is laid out again.
        if (chosenTags.contains(mes.getTubiaotag())) {
            mes.setIschose(true);
            item.setIsSelected(true);
        } else {
            mes.setIschose(false);
            item.setIsSelected(false);
        }
        item.setOnClickListener(this);
        return item;
    }

    /**
     * Keeps the caller's set itself, not a copy, so additions and removals made in onClick are
     * visible to the caller.
     */
    public void setTubiaochoseList(HashSet<String> chosenTubiaoList) {
        chosenTags = chosenTubiaoList;
    }

}
