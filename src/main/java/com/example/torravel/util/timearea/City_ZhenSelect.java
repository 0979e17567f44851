/*
 * Shows a single wheel of town names passed in through the zhenDatas extra, and returns the chosen
 * name and its position. The pick lives in zhenName and zhenIndex, which start from the
 * CurrentZhenName extra or the first entry and are then kept current by the wheel listener.
 */
package com.example.torravel.util.timearea;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.number.StringUtils;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class City_ZhenSelect extends BaseActivity {


    private WheelView i_zhen;
    protected String[] zhenData;
    protected int i_gnum;
    protected String zhenName = "";
    protected int zhenIndex = 0;

    /**
     * 返回上一页
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            onBackPressed();
        }
    };

    /**
     * 镇级选择改变时更新当前镇名称和序号
     */
    private OnWheelChangedListener zhenChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wv, int oldValue, int newValue) {

            // newValue indexes zhenData directly, because the wheel adapter is built from that
            // same array.
            zhenName = zhenData[newValue];
            zhenIndex = newValue;
        }
    };


    @Override
    protected void setDefaultStatusBarColor() {
        setTranslucentWindow();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_city_zhenselect);

        i_zhen = (WheelView) findViewById(R.id.id_zhen);
        zhenData = getIntent().getExtras().getStringArray("zhenDatas");
        i_zhen.setViewAdapter(new ArrayWheelAdapter<>(City_ZhenSelect.this, zhenData));

        Intent intent = getIntent();

        // The index comes from StringUtils.indexOf on the name. Without the extra, zhenIndex stays
        // 0 and the wheel is not positioned here.
        if (intent.hasExtra("CurrentZhenName")) {
            zhenName = intent.getStringExtra("CurrentZhenName");
            zhenIndex = StringUtils.indexOf(zhenData, zhenName);
            i_zhen.setCurrentItem(zhenIndex);
        } else {
            zhenName = zhenData[0];
        }

        // 设置可见条目数量
        i_zhen.setVisibleItems(7);
        // Added after the initial position is set, so that setup call reaches no listener, which
        // is why zhenName and zhenIndex are seeded by hand above.
        i_zhen.addChangingListener(zhenChangedListener);


        // 设置确定和取消事件
        ((Button) findViewById(R.id.btn_confirm)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i_Result_Intent = new Intent();
                i_Result_Intent.putExtra("result", zhenName);
                // The index goes back under CurrentZhenNamenum, next to the name in result.
                i_Result_Intent.putExtra("CurrentZhenNamenum", zhenIndex);
                setResult(RESULT_OK, i_Result_Intent);
                onBackPressed();
            }
        });
        ((Button) findViewById(R.id.btn_back)).setOnClickListener(backClickListener);


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch reaching the activity itself closes it without a result.
        onBackPressed();
        return true;
    }
}
