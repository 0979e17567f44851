/*
 * Builds a disposal order on one screen and saves it with CustomerApi.handleApi.addHandle. The
 * disposal organisation, the selected packaging types and the order time live in fields. Each is
 * changed only through a child screen started for a result, and onActivityResult writes the answer
 * back and refreshes the views. typeList is the shared state: the adapter shows it, updateSummary
 * turns it into the count and total, and buildTypesJson sends it. Saving needs an organisation and
 * at least one type, and it closes the screen with RESULT_OK once the server answers code 200.
 */
package com.example.torravel.packagingrecycle.handle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.HandleOrgTypesListSelectedBean;
import com.example.torravel.myadapter.PackHandleOrderGoodsListAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;

import app.utils.RecyclerSetup;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处置开单：处置机构、所选包装物类型（价格、数量、重量、金额）、备注和开单日期，保存为处置单
 */
public class PackHandleOrderActivity extends BaseActivity implements PackHandleOrderGoodsListAdapter.PackHandleOrderGoodsItemClickListener {
    TextView handleOrgNameTv;//处置机构
    LinearLayout handleOrgLl;
    TextView typeSelectCountTv;//(0)
    LinearLayout typeSelectLl;
    RecyclerView typeItemRv;
    TextView totalAmountTv;//0.00元
    TextView addTypeTv;//添加包装物类型
    ClearableEditText descriptionEt;//备注
    TextView orderDateTv;//开单日期
    LinearLayout orderDateLl;
    TextView saveTv;//保存

    /**
     * Request codes that tell the child screens' results apart in onActivityResult.
     */
    private static final int REQUEST_EDIT_TYPE = 1;
    private static final int REQUEST_ORDER_DATE = 2;
    private static final int REQUEST_HANDLE_ORG = 3;
    private static final int REQUEST_SELECT_TYPES = 4;

    private long orderTime;
    /**
     * 0 means no organisation chosen; saveOrder refuses to save while it is 0.
     */
    private long handleOrgId;
    private String handleOrgName;
    private PackHandleOrderGoodsListAdapter typeAdapter;
    /**
     * Never null after initData; every change must be followed by typeAdapter.setData and
     * updateSummary so the list, the count and the total stay in step.
     */
    private List<HandleOrgTypesListSelectedBean> typeList;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.handle_org_ll: {
                Intent intent = new Intent(activityContext, HandleOrgSelectActivity.class);
                intent.putExtra("isFromOrder", true);
                startActivityForResult(intent, REQUEST_HANDLE_ORG);
                break;
            }
            case R.id.type_select_ll:
            case R.id.add_type_tv:
                openTypeSelect();
                break;
            case R.id.order_date_ll: {
                Intent intent = new Intent(activityContext, DataTimeSelect.class);
                // The picker opens on the order time currently chosen.
                intent.putExtra("dateTime", orderTime);
                intent.putExtra("beforeTodayLimit", true);
                intent.putExtra("keepCurrentTime", true);
                startActivityForResult(intent, REQUEST_ORDER_DATE);
                break;
            }
            case R.id.save_tv:
                saveOrder();
                break;
        }
    }

    /**
     * Opens the type picker in order mode with the current selection; it answers with the whole
     * new selection.
     */
    private void openTypeSelect() {
        Intent intent = new Intent(activityContext, HandlePackTypeSelectActivity.class);
        intent.putExtra("isFromOrder", true);
        intent.putExtra("handleOrgId", handleOrgId);
        intent.putExtra("handleOrgName", handleOrgName);
        // The current selection goes along so the picker starts from it; its answer replaces the
        // list wholesale.
        intent.putExtra("selectedList", (Serializable) typeList);
        startActivityForResult(intent, REQUEST_SELECT_TYPES);
    }

    private void updateSummary() {
        // Summed as BigDecimal so decimal amounts add exactly: 0.1 and 0.2 give 0.3, where double
        // addition gives 0.30000000000000004. An empty list gives 0.
        BigDecimal amount = BigDecimal.ZERO;
        for (HandleOrgTypesListSelectedBean bean : typeList) {
            amount = amount.add(BigDecimal.valueOf(bean.getAmount()));
        }
        // Shows the number of selected types in brackets, for example "(3)".
        typeSelectCountTv.setText(TextUtils.concat("(", "" + typeList.size(), ")"));
        totalAmountTv.setText(TextUtils.concat(StringUtils.formatAmount(amount.toString()), " 元"));
    }

    private JSONArray buildTypesJson() {
        // One object per selected type, in list order; if a JSONException occurs, the objects
        // built so far are still returned.
        JSONArray jsonArray = new JSONArray();
        try {
            for (HandleOrgTypesListSelectedBean bean : typeList) {
                JSONObject object = new JSONObject();
                object.put("propertyIdStr", bean.getPropertyIdStr());
                object.put("propertyName", bean.getPropertyName());
                object.put("amount", bean.getAmount());//金额
                object.put("price", bean.getPrice());//单价
                object.put("priceUnit", bean.getPriceUnit());//价格单位
                object.put("quantity", bean.getQuantity());//数量
                object.put("quantityUnit", bean.getQuantityUnit());
                object.put("weight", bean.getWeight());//重量
                object.put("weightUnit", bean.getWeightUnit());
                jsonArray.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    private void initViews() {
        handleOrgNameTv = (TextView) findViewById(R.id.handle_org_name_tv);
        handleOrgLl = (LinearLayout) findViewById(R.id.handle_org_ll);
        typeSelectCountTv = (TextView) findViewById(R.id.type_select_count_tv);
        typeSelectLl = (LinearLayout) findViewById(R.id.type_select_ll);
        typeItemRv = (RecyclerView) findViewById(R.id.type_item_rv);
        totalAmountTv = (TextView) findViewById(R.id.total_amount_tv);
        addTypeTv = (TextView) findViewById(R.id.add_type_tv);
        descriptionEt = (ClearableEditText) findViewById(R.id.description_et);
        orderDateTv = (TextView) findViewById(R.id.order_date_tv);
        orderDateLl = (LinearLayout) findViewById(R.id.order_date_ll);
        saveTv = (TextView) findViewById(R.id.save_tv);

        handleOrgLl.setOnClickListener(this);
        typeSelectLl.setOnClickListener(this);
        addTypeTv.setOnClickListener(this);
        orderDateLl.setOnClickListener(this);
        saveTv.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        handleOrgName = intent.getStringExtra("handleOrgName");
        handleOrgId = intent.getLongExtra("handleOrgId", 0L);
        // The caller may pass a preselected list; a missing one becomes an empty list, so later
        // loops and size calls never see null.
        typeList = (List<HandleOrgTypesListSelectedBean>) intent.getSerializableExtra("selectedList");
        if (typeList == null) {
            typeList = new ArrayList<>();
        }

        // The order date defaults to the moment the screen opens; the picker allows today or earlier.
        orderTime = System.currentTimeMillis();
        orderDateTv.setText(DateFormats.dateTimeFormat.format(orderTime));
        handleOrgNameTv.setText(handleOrgName);

        typeAdapter = new PackHandleOrderGoodsListAdapter(activityContext);
        RecyclerSetup.setupLinearList(typeItemRv, typeAdapter);
        typeAdapter.setData(typeList);
        typeAdapter.setItemClickListener(this);

        // Fills the count and total from the initial list before the user changes anything.
        updateSummary();
    }

    private void saveOrder() {
        if (handleOrgId == 0) {
            showToast("请选择处置机构");
            return;
        }
        if (ListUtils.isEmpty(typeList)) {
            showToast("包装物不能为空");
            return;
        }

        showLoading();
        // The total sent is parsed back from the displayed total text rather than recomputed, so
        // updateSummary must have run after the last change to typeList.
        CustomerApi.handleApi.addHandle(handleOrgId, handleOrgName, orderTime, AppState.storeId,
                StringUtils.parseAmount(totalAmountTv.getText().toString()),
                descriptionEt.getText().toString(), buildTypesJson(), new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String errorMsg) {
                        dismissLoading();
                        showToast("保存失败");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            dismissLoading();
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a reply with code 200 counts as saved; any other code shows the
                            // server's message, or "保存失败" when it has none.
                            if (jsonObject.optInt("code") == 200) {
                                showToast("开单成功");
                                // Closing on success stops a second tap from saving the same order.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                String message = StringUtils.isEmpty(jsonObject.optString("message")) ? "保存失败" : jsonObject.optString("message");
                                showToast(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoading();
                            showToast("保存失败");
                        }
                    }
                });
    }

    @Override
    public void onItemClick(HandleOrgTypesListSelectedBean item) {
        // The edited bean comes back under "selectedBean" and is matched to its list entry by
        // propertyIdStr.
        Intent intent = new Intent(activityContext, HandleTypeItemEditActivity.class);
        intent.putExtra("propertyName", item.getPropertyName());
        intent.putExtra("propertyIdStr", item.getPropertyIdStr());
        intent.putExtra("isEdit", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectedBean", item);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_EDIT_TYPE);
        // Turns off the transition animation for the edit screen.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens leave every field unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_HANDLE_ORG:
                handleOrgName = data.getStringExtra("handleOrgName");
                // If the reply carries no id, the previously chosen id is kept, while the name is
                // taken as given.
                handleOrgId = data.getLongExtra("handleOrgId", handleOrgId);
                handleOrgNameTv.setText(handleOrgName);
                break;
            case REQUEST_ORDER_DATE:
                orderTime = data.getLongExtra("timelong", orderTime);
                orderDateTv.setText(DateFormats.dateTimeFormat.format(orderTime));
                break;
            case REQUEST_SELECT_TYPES:
                List<HandleOrgTypesListSelectedBean> selected = (List<HandleOrgTypesListSelectedBean>) data.getSerializableExtra("selectedList");
                // A missing list in the reply clears the selection rather than keeping the old
                // one.
                typeList = selected != null ? selected : new ArrayList<HandleOrgTypesListSelectedBean>();
                typeAdapter.setData(typeList);
                updateSummary();
                break;
            case REQUEST_EDIT_TYPE:
                HandleOrgTypesListSelectedBean edited = (HandleOrgTypesListSelectedBean) data.getSerializableExtra("selectedBean");
                if (edited != null) {
                    // The edited entry replaces the one of the same type, keeping its place.
                    for (int i = 0; i < typeList.size(); i++) {
                        // If no entry has the edited type, the list stays as it was but is still
                        // redrawn and re-summed.
                        if (typeList.get(i).getPropertyIdStr().equals(edited.getPropertyIdStr())) {
                            typeList.set(i, edited);
                            break;
                        }
                    }
                    typeAdapter.setData(typeList);
                    updateSummary();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_handle_order);
        // initViews must run first because initData writes into the views it looks up.
        initViews();
        initData();
    }
}
