/*
 * Collects an organization record from the form and posts it through CustomerApi, closing with
 * RESULT_OK when the server answers code 200. Region and town come from picker activities started
 * with request codes 1 and 2, and the contact comes from request code 3. onActivityResult writes
 * the chosen names and ids into the shared fields that submitOrg later sends. Town lists are read
 * from the local wheelcity table and kept by list position in zhenIdByIndex, so a picked index can
 * be turned back into an id.
 */
package com.example.torravel.packagingrecycle.handle;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.basis.customer.CustomerTongXunListActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.timearea.CitySelect;
import com.example.torravel.util.timearea.City_ZhenSelect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HandleOrgAddActivity extends BaseActivity {

    @Bind(R.id.name_tv)
    ClearableEditText nameTv;
    @Bind(R.id.contact_name)
    ClearableEditText contactName;
    @Bind(R.id.telphone_tv)
    ClearableEditText telphoneTv;
    @Bind(R.id.add_bytongxun_btn)
    RelativeLayout addBytongxunBtn;
    @Bind(R.id.add_bytongxun1_btn)
    Button addBytongxun1Btn;
    @Bind(R.id.cityselect_tv)
    EditText cityselectTv;
    @Bind(R.id.selectplace_ll)
    LinearLayout selectplaceLl;
    @Bind(R.id.district_tv)
    EditText districtTv;
    @Bind(R.id.district_select_ll)
    LinearLayout districtSelectLl;
    @Bind(R.id.street1_tv)
    ClearableEditText street1Tv;
    @Bind(R.id.comments_tv)
    ClearableEditText commentsTv;
    @Bind(R.id.credit_code_et)
    ClearableEditText creditCodeEt;
    @Bind(R.id.save_btn)
    Button saveBtn;
    @Bind(R.id.business_license_et)
    ClearableEditText businessLicenseEt;

    /**
     * Region state shared by the listeners, onActivityResult and submitOrg. An id of 0 means
     * nothing is chosen at that level, and a districtId of 0 makes town lookups fall back to
     * cityId.
     */
    protected String provinceName = "";
    protected int provinceId = 0;
    protected String cityName = "";
    protected int cityId = 0;
    protected String districtName = "";
    protected int districtId = 0;
    protected String zhenName = "";
    protected int zhenId = 0;
    /**
     * Maps a town's position in the last looked-up list to column 0 of its row, so the index
     * returned by the town picker resolves to an id. Each lookup writes entries from index 0
     * upward.
     */
    protected Map<Integer, Integer> zhenIdByIndex = new HashMap<Integer, Integer>();

    private ArrayList<String> zhenNames = new ArrayList<String>();

    /**
     * Town names as an array for the picker. A lookup that finds no towns sets this to a single
     * empty string, and submitOrg reads that to skip the town check.
     */
    protected String[] zhenDatas;

    /**
     * Opens the region picker with request code 1. The current province, city, district and town
     * are passed only once a province has been chosen, so the first open starts with no preset.
     */
    private View.OnClickListener cityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activityContext, CitySelect.class);
            if (provinceId != 0) {
                intent.putExtra("CurrentProviceName", provinceName);// 省名称
                intent.putExtra("CurrentProviceNameId", provinceId);// 省ID
                intent.putExtra("CurrentCityName", cityName);// 城市名称
                intent.putExtra("CurrentCityNameId", cityId);// 城市ID
                intent.putExtra("CurrentDistrictName", districtName);// District城名称
                intent.putExtra("CurrentDistrictId", districtId);// Distric城ID
                intent.putExtra("CurrentZhenName", zhenName);// 乡镇名称
                intent.putExtra("CurrentZhenNameId", zhenId);// 乡镇ID
            }
            startActivityForResult(intent, 1);
        }
    };

    private View.OnClickListener districtClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Town lookups need a city or district id, so they are refused until the region text
            // is filled.
            if (TextUtils.isEmpty(cityselectTv.getText().toString())) {
                ToastUtil.showToast(activityContext, "请先选择地区");
                return;
            }
            zhenNames = new ArrayList<String>();
            SQLiteDatabase db = activityContext.openOrCreateDatabase("torravelTest", Context.MODE_PRIVATE, null);
            Cursor cursor;
            int i = 0;
            // Takes rows whose regionid is the id followed by exactly three characters, since each
            // underscore in LIKE matches one character. For example, cityId 3201 matches 3201005
            // but not 32010 or 32010050. Column 2 gives the shown name and column 0 the id.
            if (districtId == 0) {
                cursor = db.rawQuery("select * from wheelcity where regionid like '" + cityId + "___'", null);
                while (cursor.moveToNext()) {
                    zhenNames.add(cursor.getString(2));
                    zhenIdByIndex.put(i, cursor.getInt(0));
                    i++;
                }
            } else {
                cursor = db.rawQuery("select * from wheelcity where regionid like '" + districtId + "___'", null);
                while (cursor.moveToNext()) {
                    zhenNames.add(cursor.getString(2));
                    zhenIdByIndex.put(i, cursor.getInt(0));
                    i++;
                }
            }
            cursor.close();
            db.close();
            // Copies the list into an array because the picker receives it as a String[] extra.
            zhenDatas = new String[zhenNames.size()];
            for (int j = 0; j < zhenNames.size(); j++) {
                zhenDatas[j] = zhenNames.get(j);
            }
            // With no towns the field shows "无" and no picker opens, so zhenId keeps the 0 the
            // region pick set.
            if (zhenNames.size() == 0) {
                zhenDatas = new String[]{""};
                districtTv.setText("无");
                zhenName = "无";
            } else {
                Intent intent = new Intent(activityContext, City_ZhenSelect.class);
                intent.putExtra("zhenDatas", zhenDatas);
                intent.putExtra("CurrentZhenName", zhenName);
                startActivityForResult(intent, 2);
            }
        }
    };

    /**
     * Blocks typing the detailed address by switching the field to TYPE_NULL until a region is
     * chosen, and restores plain text input once the region text is set.
     */
    private View.OnClickListener street1ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (cityselectTv.getText().toString().equals("")) {
                street1Tv.setInputType(EditorInfo.TYPE_NULL);
                ToastUtil.showToast(activityContext, "请先选择省市，再填写详细地址");
            } else {
                street1Tv.setInputType(EditorInfo.TYPE_CLASS_TEXT);
            }
        }
    };

    /**
     * Each focus listener forwards focus to its field's click handler, so reaching a field by
     * focus, not only by a tap, runs the same checks and opens the same picker.
     */
    private View.OnFocusChangeListener street1FocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                street1Tv.performClick();// 强制调用click处理逻辑
            }
        }
    };

    private View.OnFocusChangeListener cityFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                cityselectTv.performClick();// 强制调用click处理逻辑
            }
        }
    };

    private View.OnFocusChangeListener districtFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                districtTv.performClick();// 强制调用click处理逻辑
            }
        }
    };

    /**
     * With TYPE_NULL the region fields no longer accept typed text, so their text comes only from
     * the pickers through onActivityResult.
     */
    private void disableRegionTyping() {
        cityselectTv.setInputType(EditorInfo.TYPE_NULL);
        districtTv.setInputType(EditorInfo.TYPE_NULL);

    }


    /**
     * Checks the form and then sends it. A failed check shows a toast and returns before the
     * loading indicator appears.
     */
    private void submitOrg() {
        try {
            if (StringUtils.isEmpty(nameTv.getText().toString())) {
                showToast("请输入单位名称");
                return;
            }
            if (StringUtils.isEmpty(contactName.getText().toString())) {
                showToast("请填写或选择联系人");
                return;
            }

            if (StringUtils.isEmpty(telphoneTv.getText().toString())) {
                showToast("请输入手机号");
                return;
            }

            // The address is optional as a whole. Once any of its three fields has text, the
            // region becomes required. A town is required only when zhenDatas holds real names,
            // which excludes both the single empty string left by an empty lookup and null before
            // any lookup. The detailed address is limited to 50 characters.
            if (!cityselectTv.getText().toString().equals("") || !districtTv.getText().toString().equals("")
                    || !street1Tv.getText().toString().equals("")) {
                if (cityselectTv.getText().toString().equals("")) {
                    showToast("请选择城市");
                    return;
                } else if (districtTv.getText().toString().equals("") && zhenDatas != null && !zhenDatas[0].equals("")) {
                    showToast("请选择乡镇");
                    return;
                } else if (street1Tv.getText().toString().length() > 50) {
                    showToast("详细地址不能超过50字");
                    return;
                }
            }
            showLoading();
            // An unset town is sent as "无", the same value used when a region has no towns. An
            // empty detailed address is sent as null rather than an empty string.
            if (zhenName.equals("")) {
                zhenName = "无";
            }
            String detailAddr = TextUtils.isEmpty(street1Tv.getText().toString()) ? null : street1Tv.getText().toString();

            // The region values sent are the fields last written by onActivityResult, not the text
            // shown in the region field.
            CustomerApi.handleOrgApi.addHandleOrg(nameTv.getText().toString(), contactName.getText().toString(), telphoneTv.getText().toString(), AppState.storeId,
                    businessLicenseEt.getText().toString(), cityName, cityId, "", districtName, districtId, creditCodeEt.getText().toString(),
                    provinceName, provinceId, "", detailAddr, zhenName, zhenId, new CommonOkhttpReqListener() {
                        @Override
                        public void onError(String message) {
                            dismissLoading();
                            showToast(ToastUtil.defaultErrorMessage);
                        }

                        @Override
                        public void onSuccess(String object) {
                            // Code 200 closes the screen with RESULT_OK. Any other code shows the
                            // server's message, or the default message when that is empty.
                            // Unparsable JSON lands in the catch, which also shows the default
                            // message.
                            try {
                                dismissLoading();
                                JSONObject object2 = new JSONObject(object);
                                if (object2.optInt("code") == 200) {
                                    setResult(RESULT_OK, new Intent());
                                    onBackPressed();
                                } else {
                                    String message = StringUtils.isEmpty(object2.optString("message")) ? ToastUtil.defaultErrorMessage : object2.optString("message");
                                    showToast(message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                dismissLoading();
                                showToast(ToastUtil.defaultErrorMessage);
                            }
                        }
                    });
        } catch (Exception e) {
            showToast(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * This must be called after ButterKnife.bind so the fields are set. The region field and its
     * enclosing layout share one listener, as do the town field and its layout, so a tap on either
     * opens the same picker. The two contact buttons go to this activity's onClick.
     */
    private void bindListeners() {
        cityselectTv.setOnFocusChangeListener(cityFocusListener);
        districtTv.setOnFocusChangeListener(districtFocusListener);
        cityselectTv.setOnClickListener(cityClickListener);
        selectplaceLl.setOnClickListener(cityClickListener);
        districtTv.setOnClickListener(districtClickListener);
        districtSelectLl.setOnClickListener(districtClickListener);
        street1Tv.setOnFocusChangeListener(street1FocusListener);
        street1Tv.setOnClickListener(street1ClickListener);
        addBytongxun1Btn.setOnClickListener(this);
        addBytongxunBtn.setOnClickListener(this);
    }

    /**
     * Opens the contact list with request code 3 and isgroup false; the chosen username and phone
     * come back through onActivityResult.
     */
    public void selectContact() {
        Intent intent = new Intent(activityContext, CustomerTongXunListActivity.class);
        intent.putExtra("isgroup", false);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled whenever data is present, whatever the resultCode.
        if (data != null) {
            if (requestCode == 1) {
                String cityNames = data.getExtras().getString("result");

                // This comparison runs before the fields are overwritten below. When the province,
                // city and district ids all match the current ones, the town returned by the
                // picker is kept; otherwise the first town of the fresh list is used.
                boolean issameRegion=false;
                if(data.getExtras().getInt("CurrentProviceNameId")==provinceId&&
                        data.getExtras().getInt("CurrentCityNameId")==cityId&&data.getExtras().getInt("CurrentDistrictId")==districtId){
                    issameRegion=true;
                }
                cityselectTv.setText(cityNames);
                provinceName = data.getExtras().getString("CurrentProviceName");
                provinceId = data.getExtras().getInt("CurrentProviceNameId");
                cityName = data.getExtras().getString("CurrentCityName");
                cityId = data.getExtras().getInt("CurrentCityNameId");
                districtName = data.getExtras().getString("CurrentDistrictName");
                districtId = data.getExtras().getInt("CurrentDistrictId");
                // Reloads the town list for the new region, so zhenDatas and zhenIdByIndex match
                // it before any town is picked.
                zhenNames = new ArrayList<String>();
                SQLiteDatabase db = activityContext.openOrCreateDatabase("torravelTest", Context.MODE_PRIVATE, null);
                Cursor cursor;
                int i = 0;
                if (districtId == 0) {
                    // This lookup by city uses three wildcard characters, as the district click
                    // handler does.
                    cursor = db.rawQuery("select * from wheelcity where regionid like '" + cityId + "___'", null);
                    while (cursor.moveToNext()) {
                        zhenNames.add(cursor.getString(2));
                        zhenIdByIndex.put(i, cursor.getInt(0));
                        i++;
                    }
                } else {
                    cursor = db.rawQuery("select * from wheelcity where regionid like '" + districtId + "___'", null);
                    while (cursor.moveToNext()) {
                        zhenNames.add(cursor.getString(2));
                        zhenIdByIndex.put(i, cursor.getInt(0));
                        i++;
                    }
                }
                cursor.close();
                db.close();
                zhenDatas = new String[zhenNames.size()];
                for (int j = 0; j < zhenNames.size(); j++) {
                    zhenDatas[j] = zhenNames.get(j);
                }
                // A region without towns clears zhenId. Otherwise a town is always preset, so the
                // town check in submitOrg passes right after a region is picked.
                if (zhenNames.size() == 0) {
                    zhenDatas = new String[]{""};
                    districtTv.setText("无");
                    zhenName = "无";
                    zhenId = 0;
                } else {
                    if (data.hasExtra("CurrentZhenName") && issameRegion==true) {
                        zhenName = data.getExtras().getString("CurrentZhenName");
                        districtTv.setText(data.getExtras().getString("CurrentZhenName"));
                        zhenId = data.getExtras().getInt("CurrentZhenNameId");// 乡镇ID
                    } else {
                        // For example, a new district whose lookup returns three towns presets the
                        // first of them, and zhenIdByIndex.get(0) gives that town's column 0
                        // value.
                        zhenName = zhenDatas[0];
                        districtTv.setText(zhenDatas[0]);
                        zhenId = zhenIdByIndex.get(0);
                    }
                }
            } else if (requestCode == 2) {
                // The picker returns the chosen name and its position in zhenDatas. The position
                // is mapped back to an id through zhenIdByIndex, so the map must still hold the
                // list the picker was opened with.
                zhenName = data.getExtras().getString("result");
                districtTv.setText(zhenName);
                zhenId = zhenIdByIndex.get(data.getExtras().getInt("CurrentZhenNamenum"));// 乡镇ID
            } else if (requestCode == 3) {
                contactName.setText(data.getExtras().getString("username"));
                telphoneTv.setText(data.getExtras().getString("telphone"));
            }
        }
    }

    /**
     * Back and save arrive here through the binder's debounced listeners, and the contact buttons
     * through bindListeners. Any other id matches no case and does nothing.
     */
    @Override
    @OnClick({R.id.back_btn, R.id.save_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_bytongxun_btn:
            case R.id.add_bytongxun1_btn:
                selectContact();
                break;
            case R.id.save_btn:
                submitOrg();
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }

    /**
     * Order matters here. The layout must be set before ButterKnife.bind looks up its views, and
     * binding must finish before listeners and input types are applied to the fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_org_add);
        ButterKnife.bind(this);
        bindListeners();
        disableRegionTyping();
    }
}
