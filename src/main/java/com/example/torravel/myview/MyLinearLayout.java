/*
 * Inflates a row of nine option text slots and two arrow images, then fills the slots from one
 * group of TBConstants.ONLIST_POINT. Each TubiaoMes entry goes into a slot chosen by the group's
 * tag and by whether AppState.isOwner is set. Every filled slot keeps its TubiaoMes as the view
 * tag. The shared click handler reads that entry back, logs it, checks the network, starts the
 * entry's activity and broadcasts "stoptheoptions" with its number. Construction must finish,
 * which binds the slots, before updateItems is called.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.NetworkUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.localdb.DeviceInfoUtil;
import com.example.torravel.model.OneTubiao;
import com.example.torravel.model.TBConstants;
import com.example.torravel.model.TubiaoMes;

/**
 * 选项界面组合控件
 */

public class MyLinearLayout extends LinearLayout implements View.OnClickListener{

    public MyLinearLayout(Context context) {
        this(context,null);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The other two constructors end up here. The context is stored for later click handling. The
     * layout is inflated into this view before initViews runs, because the findViewById lookups in
     * initViews can only find slots after the inflate.
     */
    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mylinearlayout,this);
        initViews();
    }
    /**
     * @param position 组条目的索引
     */
    public void updateItems(int position){
        // In owner mode position indexes ONLIST_POINT directly and also picks the slot background
        // from itemBgIds. So it must stay below the size of both lists, and itemBgIds has six
        // entries.
        if (AppState.isOwner){
            OneTubiao tubiao = TBConstants.ONLIST_POINT.get(position);
            int size = tubiao.getTwolist().size();
            // Arrow 1 is the default for owner mode; only the "jichuguanli" branch below swaps to
            // arrow 2.
            arrowView1.setVisibility(View.VISIBLE);
            arrowView2.setVisibility(View.GONE);
            if ("jinhuo".equals(tubiao.getTag())){
                for (int i=0;i<size; i++){
                    TubiaoMes tubiaoMes = (TubiaoMes) (tubiao.getTwolist().get(i));
                    // For "jinhuo" the first two entries go to slots 1 and 2, and slot 0 is left
                    // unset. Later entries skip two slots, so entry 2 goes to slot 4 and entry 3
                    // to slot 5.
                    if (i<2){
                        textViews[i+1].setText(tubiaoMes.getTubiaoname());
                        textViews[i+1].setTag(tubiaoMes);
                        textViews[i+1].setBackgroundResource(itemBgIds[position]);
                        textViews[i+1].setVisibility(View.VISIBLE);
                    }else {
                        textViews[i+2].setText(tubiaoMes.getTubiaoname());
                        textViews[i+2].setTag(tubiaoMes);
                        textViews[i+2].setBackgroundResource(itemBgIds[position]);
                        textViews[i+2].setVisibility(View.VISIBLE);
                    }
                }
            }else if ("kucun".equals(tubiao.getTag()) || "baobiao".equals(tubiao.getTag())){
                for (int i=0;i<size; i++){
                    TubiaoMes tubiaoMes = (TubiaoMes) (tubiao.getTwolist().get(i));
                    // For "kucun" and "baobiao", entries 0 to 2 fill slots 0 to 2 and entry 3
                    // onward jumps two ahead, so slots 3 and 4 are left untouched.
                    if (i<3){
                        textViews[i].setText(tubiaoMes.getTubiaoname());
                        textViews[i].setTag(tubiaoMes);
                        textViews[i].setBackgroundResource(itemBgIds[position]);
                        textViews[i].setVisibility(View.VISIBLE);
                    }else {
                        textViews[i+2].setText(tubiaoMes.getTubiaoname());
                        textViews[i+2].setTag(tubiaoMes);
                        textViews[i+2].setBackgroundResource(itemBgIds[position]);
                        textViews[i+2].setVisibility(View.VISIBLE);
                    }
                }
            }else if ("jichuguanli".equals(tubiao.getTag())){
                arrowView1.setVisibility(View.GONE);
                arrowView2.setVisibility(View.VISIBLE);
                // This loop walks all nine slots, not the entry count. Slots past the list become
                // INVISIBLE, keeping their space, while their parent is forced VISIBLE.
                for (int i=0;i<itemTvIds.length;i++){
                    if (i<size){
                        TubiaoMes tubiaoMes = (TubiaoMes) (tubiao.getTwolist().get(i));
                        textViews[i].setText(tubiaoMes.getTubiaoname());
                        textViews[i].setTag(tubiaoMes);
                        textViews[i].setBackgroundResource(itemBgIds[position]);
                    }else {
                        ((View)textViews[i].getParent()).setVisibility(View.VISIBLE);
                    }
                    textViews[i].setVisibility(i<size ? View.VISIBLE : View.INVISIBLE);
                }
            }else if ("others".equals(tubiao.getTag())){
                for (int i=0;i<itemTvIds.length; i++){
                    if (i<size){
                        TubiaoMes tubiaoMes = (TubiaoMes) (tubiao.getTwolist().get(i));
                        textViews[i].setText(tubiaoMes.getTubiaoname());
                        textViews[i].setTag(tubiaoMes);
                        textViews[i].setBackgroundResource(itemBgIds[position]);
                    }else {
                        ((View)textViews[i].getParent()).setVisibility(View.VISIBLE);
                    }
                    textViews[i].setVisibility(i<size ? View.VISIBLE : View.INVISIBLE);
                }
            }else {
                // Any other tag fills slots 0 to size-1 in order with no gaps.
                for (int i=0;i<size; i++){
                    TubiaoMes tubiaoMes = (TubiaoMes) (tubiao.getTwolist().get(i));
                    textViews[i].setText(tubiaoMes.getTubiaoname());
                    textViews[i].setTag(tubiaoMes);
                    textViews[i].setBackgroundResource(itemBgIds[position]);
                    textViews[i].setVisibility(View.VISIBLE);
                }
            }
        }else {
            // 离线
            if (position>0){
                // Offline mode receives positions 0 to 3 and remaps them, skipping groups 1 and 3:
                // 0 stays 0, 1 becomes 2, 2 becomes 3 then 4, and 3 becomes 4 then 5. The remapped
                // value also picks the background.
                position=position+1;
            }
            if (position>2){
                position=position+1;
            }
            OneTubiao tubiao = TBConstants.ONLIST_POINT.get(position);
            int size = tubiao.getTwolist().size();
            if ("xiaoshou".equals(tubiao.getTag())){
                for (int i = 0; i<size; i ++){
                    TubiaoMes tubiaoMes = (TubiaoMes)(tubiao.getTwolist().get(i));
                    textViews[i].setText(tubiaoMes.getTubiaoname());
                    textViews[i].setTag(tubiaoMes);
                    textViews[i].setBackgroundResource(itemBgIds[position]);
                    textViews[i].setVisibility(View.VISIBLE);
                }
            }else if ("jichuguanli".equals(tubiao.getTag())){
                // p counts the filled slots while i walks the entries; entries 2 and 5 are
                // skipped, so entry 3 goes to slot 2. Visibility is tested against i, so a slot
                // with no real entry is INVISIBLE.
                int p=0;
                for (int i=0;i<itemTvIds.length; i ++){
                    if (i == 2 || i == 5){
                        continue;
                    }
                    if (i<size){
                        TubiaoMes tubiaoMes = (TubiaoMes)tubiao.getTwolist().get(i);
                        textViews[p].setText(tubiaoMes.getTubiaoname());
                        textViews[p].setTag(tubiaoMes);
                        textViews[p].setBackgroundResource(itemBgIds[position]);
                    }
                    textViews [p].setVisibility(i<size ? View.VISIBLE : View.INVISIBLE);
                    p++;
                }
            }else if ("kucun".equals(tubiao.getTag())){
                for (int i = 0; i<size; i++){
                    TubiaoMes tubiaoMes = (TubiaoMes)tubiao.getTwolist().get(i);
                    // Offline "kucun" places entries by their number rather than their list order:
                    // stock goes to slot 1, frmloss to slot 2 and stock add to slot 5. Entries
                    // with any other number are not shown, and slots 0, 3 and 4 stay as they were.
                    if (tubiaoMes.getNumber() == TBConstants.TBMES_NUMBER_STOCK){
                        textViews[1].setText(tubiaoMes.getTubiaoname());
                        textViews[1].setTag(tubiaoMes);
                        textViews[1].setBackgroundResource(itemBgIds[position]);
                        textViews[1].setVisibility(View.VISIBLE);
                    }else if (tubiaoMes.getNumber() == TBConstants.TBMES_NUMBER_FRMLOSS){
                        textViews[2].setText(tubiaoMes.getTubiaoname());
                        textViews[2].setTag(tubiaoMes);
                        textViews[2].setBackgroundResource(itemBgIds[position]);
                        textViews[2].setVisibility(View.VISIBLE);
                    }else if (tubiaoMes.getNumber() == TBConstants.TBMES_NUMBER_STOCK_ADD){
                        textViews[5].setText(tubiaoMes.getTubiaoname());
                        textViews[5].setTag(tubiaoMes);
                        textViews[5].setBackgroundResource(itemBgIds[position]);
                        textViews[5].setVisibility(View.VISIBLE);
                    }
                }
            }else if ("others".equals(tubiao.getTag())){
                int p = 0;
                // This compacts slots the same way as the offline "jichuguanli" branch, but skips
                // entries 0 and 5. Entry 1 lands in slot 0, entry 4 in slot 3 and entry 6 in slot
                // 4.
                for (int i =0;i<itemTvIds.length; i++){
                    if (i==0 || i == 5){
                        continue;
                    }
                    if (i<size){
                        TubiaoMes tubiaoMes = (TubiaoMes)tubiao.getTwolist().get(i);
                        textViews[p].setText(tubiaoMes.getTubiaoname());
                        textViews[p].setTag(tubiaoMes);
                        textViews[p].setBackgroundResource(itemBgIds[position]);
                    }
                    textViews[p].setVisibility(i<size ? View.VISIBLE : View.INVISIBLE);
                    p++;

                }
            }
        }
    }
    private TextView[] textViews;
    private ImageView arrowView1,arrowView2;
    private Context context;
    /**
     * These are the slot ids in display order; an index into textViews is an index into this
     * array.
     */
    private int[] itemTvIds={R.id.item_tv0,R.id.item_tv1,R.id.item_tv2,R.id.item_tv3,R.id.item_tv4,R.id.item_tv5,
            R.id.item_tv6,R.id.item_tv7,R.id.item_tv8};
    /**
     * One background per group, chosen by the group's index in ONLIST_POINT.
     */
    private int[] itemBgIds={R.drawable.menu_btnshape_blue,R.drawable.menu_btnshape_orange,R.drawable.menu_btnshape_pink,
            R.drawable.menu_btnshape_blue_deep,R.drawable.menu_btnshape_purple_deep,R.drawable.menu_btnshape_green};

    /**
     * Every slot gets this view as its click listener at creation, including slots that
     * updateItems never fills.
     */
    private void initViews() {
        textViews = new TextView[itemTvIds.length];
        for (int i=0; i<itemTvIds.length; i++){
            textViews[i]=(TextView)findViewById(itemTvIds[i]);
            textViews[i].setOnClickListener(this);
        }
        arrowView1=(ImageView)findViewById(R.id.arrow_iv_1);
        arrowView2=(ImageView)findViewById(R.id.arrow_iv_2);
    }

    @Override
    public void onClick(View v) {
        // The tag is the TubiaoMes stored by updateItems. The log is saved before the network
        // check, so a click that gets blocked is still recorded.
        TubiaoMes tubiaoMes = (TubiaoMes) v.getTag();
        DeviceInfoUtil.saveOperationLog(context,tubiaoMes.getNumber());
        // Without a network, only entry number 1017 goes on; any other number shows a toast and
        // returns before any activity start or broadcast.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (tubiaoMes.getNumber()!=1017) {
                ToastUtil.showToast(context, "当前无网络，只能使用离线销售功能");
                return;
            }
        }
        Intent intent=new Intent(context,tubiaoMes.getActivity());
        // Numbers 1078 and 1037 skip starting their activity but still send the broadcast below.
        if (tubiaoMes.getNumber()!=1078 && tubiaoMes.getNumber()!=1037){
            intent.putExtra("flag",tubiaoMes.getNumber());
            context.startActivity(intent);
        }
        // OptionsActivity listens for this broadcast to close itself, and it uses the number to
        // decide whether to return a result.
        Intent intent1=new Intent("stoptheoptions");
        intent1.putExtra("flag",tubiaoMes.getNumber());
        context.sendBroadcast(intent1);
    }

}
