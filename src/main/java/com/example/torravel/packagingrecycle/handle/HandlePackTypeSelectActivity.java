/*
 * Lets the user choose the package types an organization can handle and fill in each one before
 * going on. onCreate reads the caller's extras, including an earlier selection when the screen was
 * opened for an order, builds the list and loads the types once. Tapping a type opens
 * HandleTypeItemEditActivity, and pendingBean remembers which row was tapped so onActivityResult
 * can store the returned entry in selectedList. updateNextButton keeps the next-step button
 * enabled only while that list has entries. Submitting either returns selectedList to the caller
 * or opens PackHandleOrderActivity with it and the organization.
 */
package com.example.torravel.packagingrecycle.handle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;
import com.example.torravel.R;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.HandleOrgTypesListBean;
import com.example.torravel.javabean.HandleOrgTypesListSelectedBean;
import com.example.kingnew.myadapter.HandleOrgTypesAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint({"SetTextI18n", "InflateParams"})
public class HandlePackTypeSelectActivity extends BaseActivity
        implements HandleOrgTypesAdapter.OnTypeSelectListener {

    @Bind(R.id.no_data_iv)
    ImageView noDataIv;//无数据时
    @Bind(R.id.customerlist_layout)
    LinearLayout customerlistLl;
    @Bind(R.id.actionbar_title)
    TextView mActionBarTitle;

    @Bind(R.id.customer_rv)
    RecyclerView mRecyclerView;
    private HandleOrgTypesAdapter adapter;

    @Bind(R.id.frame_content_ll)
    FrameLayout frameContentLl;

    @Bind(R.id.list_top_ll)
    LinearLayout listTopLl;


    @Bind(R.id.next_step_btn)
    Button nextStepBtn;

    // Entries filled in on the edit screen, matched to list rows by propertyIdStr.
    private List<HandleOrgTypesListSelectedBean> selectedList;
    // The row whose edit screen is open. onTypeClick sets it and onActivityResult reads it.
    private HandleOrgTypesListBean pendingBean;
    private boolean isFromOrder = false;
    // The organization that is passed on to PackHandleOrderActivity; it is 0 when the caller sent
    // none.
    private Long handleOrgId;
    private String handleOrgName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_pack_type_select);
        ButterKnife.bind(this);

        initData();
        initRecyclerView();
        showLoading();
        // The types are fetched once, with no paging or refresh.
        loadTypes();
    }


    private void loadTypes() {
        CustomerApi.handleApi.canHandleTypes(AppState.storeId,
                new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String msg) {
                        onLoadFinished();
                        showToast(ToastUtil.defaultErrorMessage);
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            onLoadFinished();
                            JSONObject object = new JSONObject(data);
                            // A missing code reads as 0 and is treated as a refusal.
                            int resultCode = object.optInt("code");
                            if (resultCode == 200) {
                                // The TypeToken carries the element type, so Gson builds
                                // HandleOrgTypesListBean objects rather than generic maps.
                                List<HandleOrgTypesListBean> listBean = JsonUtils.fromJsonType(object.optString("data"),
                                        new TypeToken<List<HandleOrgTypesListBean>>() {
                                        }.getType());
                                showTypes(listBean);
                            } else {
                                String message = object.optString("message");
                                if (StringUtils.isEmpty(message)) message = ToastUtil.defaultErrorMessage;
                                showToast(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onLoadFinished();
                            showToast(ToastUtil.defaultErrorMessage);
                        }
                    }
                });
    }

    private void initData() {
        Intent intent = getIntent();
        isFromOrder = intent.getBooleanExtra("isFromOrder", false);
        handleOrgId = intent.getLongExtra("handleOrgId",0L);
        handleOrgName = intent.getStringExtra("handleOrgName");
        // When opened for an order, the earlier selection is brought back so its rows can be shown
        // as chosen. Otherwise the selection starts empty.
        if(isFromOrder){
            selectedList = (List<HandleOrgTypesListSelectedBean>) intent.getSerializableExtra("selectedList");
        }else {
            selectedList = new ArrayList<>();
        }
    }

    private void initRecyclerView() {
        adapter = new HandleOrgTypesAdapter(activityContext);
        adapter.setTypeSelectListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.back_btn, R.id.next_step_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.next_step_btn:
                submitSelection();
                break;
        }
    }

    private void submitSelection() {
        Intent intent = null;
        if(!isFromOrder){
            // Coming from the organization screen, the organization is carried forward together
            // with the selection.
            intent = new Intent(activityContext, PackHandleOrderActivity.class);
            intent.putExtra("handleOrgName",handleOrgName);
            intent.putExtra("handleOrgId",handleOrgId);
        }else {
            intent = new Intent();
        }
        // Both paths send the selection under the same key.
        intent.putExtra("selectedList",(Serializable) selectedList);
        if(!isFromOrder){
            startActivity(intent);
            // Asks the application to finish the screens it tracks. HandleOrgSelectActivity added
            // itself to that list before opening this screen.
            DaggerApplication.getInstance().finishAllActivities();
        }else {
            setResult(RESULT_OK,intent);
        }
        // This screen closes in both cases.
        finish();
    }

    @Override
    protected void onDestroy() {
        DaggerApplication.openActivities.remove(this);
        super.onDestroy();
    }

    @Override
    public void onTypeClick(HandleOrgTypesListBean bean) {
        // The row is saved because its result arrives later in onActivityResult, which must know
        // which row was edited.
        pendingBean = bean;
        Intent intent = new Intent(activityContext, HandleTypeItemEditActivity.class);
        intent.putExtra("propertyName",bean.getPropertyName());
        intent.putExtra("propertyIdStr",bean.getPropertyIdStr());
        // A row that is already selected opens in edit mode, together with its current entry.
        if(bean.isSelected()){
            intent.putExtra("isEdit",true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectedBean",findSelected(bean));
            intent.putExtras(bundle);
        }else {
            intent.putExtra("isEdit",false);
        }
        startActivityForResult(intent, REQUEST_CODE_EDIT);
        // Both animation arguments are 0, so the edit screen appears without a transition.
        overridePendingTransition(0,0);
    }

    @Override
    public void onSelectedClick(HandleOrgTypesListBean typesBean) {
        removeSelected(typesBean.getPropertyIdStr());
        updateNextButton();
    }

    private void removeSelected(String propertyIdStr){
        if(!ListUtils.isEmpty(selectedList)){
            for (HandleOrgTypesListSelectedBean selectedBean : selectedList) {
                if(selectedBean.getPropertyIdStr().equals(propertyIdStr)){
                    // Returning right after remove keeps the for-each from stepping on over a
                    // changed list, which can throw ConcurrentModificationException. Only the
                    // first match is removed.
                    selectedList.remove(selectedBean);
                    return;
                }
            }
        }
    }

    // Returns the first entry with the same propertyIdStr, or null when none matches or the list
    // is empty.
    private HandleOrgTypesListSelectedBean findSelected(HandleOrgTypesListBean typesBean){
        if(!ListUtils.isEmpty(selectedList)){
            for (HandleOrgTypesListSelectedBean selectedBean : selectedList) {
                if(selectedBean.getPropertyIdStr().equals(typesBean.getPropertyIdStr())){
                    return selectedBean;
                }
            }
        }
        return null;
    }

    private static final int REQUEST_CODE_EDIT = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null
                && requestCode == REQUEST_CODE_EDIT
                && resultCode == RESULT_OK) {
            // An edited row drops its old entry so the returned one replaces it. A new row is
            // marked selected and the list is redrawn. For example, with selectedList [A], editing
            // A gives [A'] and then choosing B gives [A', B].
            if(pendingBean.isSelected()){
                removeSelected(pendingBean.getPropertyIdStr());
            }else {//点击时未选中
                pendingBean.setSelected(true);
                adapter.notifyDataSetChanged();
            }
            HandleOrgTypesListSelectedBean selectedBean = (HandleOrgTypesListSelectedBean) data.getSerializableExtra("selectedBean");
            // If the edit screen sent no entry, nothing is added, so an edited row is left with no
            // entry.
            if(selectedBean != null){
                selectedList.add(selectedBean);
            }
            updateNextButton();
        }
    }

    private void onLoadFinished() {
        dismissLoading();
    }

    private void showTypes(List<HandleOrgTypesListBean> list) {
        // With no types, the header row and the list are hidden and the no-data image is shown.
        if(ListUtils.isEmpty(list)){
            noDataIv.setVisibility(View.VISIBLE);
            listTopLl.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
            listTopLl.setVisibility(View.VISIBLE);
            noDataIv.setVisibility(View.GONE);
            if(!ListUtils.isEmpty(selectedList)){//有选中项时,点进来之后将选中项做标识
                for (HandleOrgTypesListBean bean : list) {
                    // Rows are matched to the earlier entries by propertyIdStr and flagged before
                    // the adapter gets the list.
                    if(findSelected(bean) != null){
                        bean.setSelected(true);
                    }
                }
                // This only runs when something was preselected; otherwise the button is left as
                // it was.
                updateNextButton();
            }
            adapter.setData(list);
        }
    }

    private void updateNextButton(){
        // The button is enabled only while at least one entry exists, so an empty selection cannot
        // be submitted.
        nextStepBtn.setEnabled(!ListUtils.isEmpty(selectedList));
    }
}
