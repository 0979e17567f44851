/*
 * Lets the user edit a list of crop rows, each of which needs a crop name and a planting area, and
 * hands the edited list back to the caller. Rows arrive as the "cropList" intent extra and live in
 * PlantCropListAdapter; the footer adds rows and per-row delete removes them. Picking a crop goes
 * through CropSelectActivity: selectedCrop holds the row until the result arrives, and it survives
 * recreation through its list index. Save returns the list with RESULT_OK only when every row is
 * complete.
 */
package com.example.torravel.basis.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.PlantCropBean;
import com.example.torravel.myadapter.PlantCropListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlantCropListActivity extends BaseActivity
        implements PlantCropListAdapter.OnCropClickListener, View.OnClickListener {

    @Bind(R.id.list_rv)
    RecyclerView listRv;

    private PlantCropListAdapter adapter;
    private View footerView;

    private List<PlantCropBean> cropList;
    private final int requestCode = 1;
    private PlantCropBean selectedCrop;

    @OnClick({R.id.save_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_tv:
                // Save is refused while any row lacks a crop or an area, and the toast asks the
                // user to complete the crop information.
                boolean canUpdate = allCropsFilled();
                if (canUpdate) {
                    returnCropList();
                } else {
                    showToast(" 请完善作物信息");
                }
                break;
        }
    }

    /**
     * This only reports whether every row is complete and
     * refreshes cropList from the adapter so returnCropList sends the edited rows.
     */
    private boolean allCropsFilled() {
        boolean canUpdate = true;
        cropList = adapter.getData();
        if (!ListUtils.isEmpty(cropList)) {
            for (PlantCropBean plantCropBean : cropList){
                if(StringUtils.isEmpty(plantCropBean.getCrop())||StringUtils.isEmpty(plantCropBean.getPlantingArea())){
                    canUpdate = false;
                    break;
                }
            }
        }
        return canUpdate;
    }

    private void returnCropList() {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // Uses the same "cropList" key that initCropList reads; the cast only succeeds when the
        // adapter's list is a Serializable type.
        bundle.putSerializable("cropList", (Serializable) cropList);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plant_crop_list);
        ButterKnife.bind(this);
        initCropList();
        // After recreation, the saved rows replace the ones initCropList just loaded from the
        // intent. selectedCrop is rebuilt from its saved index because the restored rows need not
        // be the same objects. An index of -1, or one past the end, leaves it null.
        if (savedInstanceState != null && savedInstanceState.containsKey("cropList")) {
            cropList = (List<PlantCropBean>) savedInstanceState.getSerializable("cropList");
            adapter.setData(cropList);
            int index = savedInstanceState.getInt("selectedCropIndex", -1);
            if (index >= 0 && index < adapter.getData().size()) {
                selectedCrop = adapter.getData().get(index);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        List<PlantCropBean> rows = adapter.getData();
        outState.putSerializable("cropList", (Serializable) rows);
        for (int i = 0; i < rows.size(); i++) {
            // Rows are matched by reference rather than equals, so only the exact object passed to
            // onCropClick is found. With no selection, no index is stored and onCreate falls back
            // to -1.
            if (rows.get(i) == selectedCrop) {
                outState.putInt("selectedCropIndex", i);
                break;
            }
        }
    }

    private void initCropList() {
        initViews();
        if (getIntent().hasExtra("cropList")) {
            cropList = (List<PlantCropBean>) getIntent().getSerializableExtra("cropList");
        }
        // A missing or null extra gives a new list, and an empty list gets one blank row, so the
        // screen always opens with at least one row to fill in.
        if (cropList == null) {
            cropList = new ArrayList<>();
        }
        if (ListUtils.isEmpty(cropList)) {
            cropList.add(new PlantCropBean("", ""));
        }
        adapter.setData(cropList);
    }

    private void initViews() {
        listRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PlantCropListAdapter(this);
        footerView = LayoutInflater.from(activityContext).inflate(R.layout.footer_plant_crop_list, listRv, false);
        footerView.setOnClickListener(view -> {
            adapter.addItem(new PlantCropBean("", ""));
            adapter.notifyDataSetChanged();
        });
        adapter.addFooterView(footerView);
        listRv.setAdapter(adapter);
        adapter.setOnCropClickListener(this);

    }

    @Override
    public void onCropDelete(PlantCropBean bean, int position) {
        // Removes straight from the adapter's list, so the deletion shows in what allCropsFilled
        // later reads from adapter.getData().
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
        showToast("已删除");
    }

    @Override
    public void onCropClick(PlantCropBean cropBean) {
        selectedCrop = cropBean;
        Intent intent = new Intent(activityContext, CropSelectActivity.class);
        // The current crop name goes out as "cropName", the same key the picked name comes back
        // under in onActivityResult.
        intent.putExtra("cropName", cropBean.getCrop());
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request 1 is handled. The returned "cropName" is written into
        // the row remembered by onCropClick, and the list is redrawn to show it.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                        selectedCrop.setCrop(data.getStringExtra("cropName"));
                        adapter.notifyDataSetChanged();
                        break;
                }
        }
    }
}
