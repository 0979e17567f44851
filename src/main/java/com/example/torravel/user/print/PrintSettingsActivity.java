/*
 * A standalone screen for the print switch and paper width. It reads and writes the same AppState
 * fields and "isprint"/"printsize" preference keys as PrintConnectionActivity. onCreate binds
 * views, attaches the toggle listener and builds the three-entry width grid from
 * AppState.printSize. The switch is saved as soon as it changes, while the width is kept in
 * selectedSize and saved only from onClick, by either the back or save button.
 */
package com.example.torravel.user.print;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.javabean.BillTypeBean;
import com.example.torravel.model.Constants;
import com.example.kingnew.myadapter.BillTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrintSettingsActivity extends BaseActivity implements BillTypeAdapter.OnBillTypeSelectListener {
    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.printtogglebtn)
    ToggleButton printtogglebtn;
    @Bind(R.id.savebtn)
    Button savebtn;
    @Bind(R.id.print_list)
    RecyclerView printList;

    private BillTypeAdapter billTypeAdapter;
    /**
     * Grid index 0 to 2 of the chosen width, overwritten from AppState.printSize in
     * initPrintSizes.
     */
    private int selectedSize = 1;
    private ArrayList<BillTypeBean> billTypes = new ArrayList<>();

    /**
     * 保存打印纸张大小配置
     */
    private void savePrintSize(int size) {
        SharedPreferences prefs = getSharedPreferences(Constants.PRINTPREFERENCES, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("printsize", size);
        // commit writes synchronously on the calling thread; its boolean result is not checked.
        editor.commit();
    }

    /**
     * 初始化页面
     */
    private void initPrintSizes() {
        selectedSize = AppState.printSize;


        printtogglebtn.setChecked(AppState.isPrintEnabled);

        List<String> texts = new ArrayList<>();
        texts.add("58mm");
        texts.add("76mm");
        texts.add("80mm");

        // Marks the entry whose index equals selectedSize; for example printSize 0 selects 58mm
        // only, and a value outside 0 to 2 selects none.
        for (int i = 0; i < texts.size(); i++) {
            if (i == selectedSize) {
                BillTypeBean billTypeBean = new BillTypeBean(texts.get(i), true);
                billTypes.add(billTypeBean);
            } else {
                BillTypeBean billTypeBean = new BillTypeBean(texts.get(i), false);
                billTypes.add(billTypeBean);
            }

        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activityContext, 3, LinearLayoutManager.VERTICAL, false);
        printList.setLayoutManager(gridLayoutManager);
        billTypeAdapter = new BillTypeAdapter(activityContext);
        billTypeAdapter.setOnSelectListener(this);
        // Selections from the adapter arrive in onSelect as a position, which is stored in
        // selectedSize.
        billTypeAdapter.setData(billTypes);
        printList.setAdapter(billTypeAdapter);
    }

    private CompoundButton.OnCheckedChangeListener toggleListener = new CompoundButton.OnCheckedChangeListener() {
        @SuppressLint("CommitPrefEdits")
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SharedPreferences prefs = getSharedPreferences(Constants.PRINTPREFERENCES, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isprint", isChecked);
            // Both the stored preference and AppState.isPrintEnabled are updated, so the value
            // survives a restart and is visible to other screens at once.
            editor.commit();
            AppState.isPrintEnabled = isChecked;
        }
    };

    private void initListeners() {
        // The listener is attached before initPrintSizes sets the checked state, so restoring a
        // true value also runs it and saves that value again.
        printtogglebtn.setOnCheckedChangeListener(toggleListener);
    }


    @Override
    public void onSelect(int position, BillTypeBean billTypeBean) {
        selectedSize = position;
    }


    @OnClick({R.id.id_btnback, R.id.savebtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button stores the chosen width exactly as save does; only the toast
            // differs.
            case R.id.id_btnback:
                AppState.printSize = selectedSize;
                savePrintSize(AppState.printSize);
                finish();
                break;
            case R.id.savebtn:
                AppState.printSize = selectedSize;
                savePrintSize(AppState.printSize);
                ToastUtil.showToast(PrintSettingsActivity.this, "保存成功");
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_settings);
        ButterKnife.bind(this);
        initListeners();
        initPrintSizes();
    }

}
