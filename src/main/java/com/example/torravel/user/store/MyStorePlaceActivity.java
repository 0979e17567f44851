/*
 * Lets the user create a store or edit an existing one: its name, contact info, and an address
 * made of province, city, county, town and street. The area comes from a city picker and the town
 * from a town picker, both started for a result. onActivityResult copies what they return into the
 * name and code fields, filling the town choices from the local wheelcity table. On confirm, save
 * checks the form, packs the address into a one-element JSON array, and sends either create-store
 * or update-store depending on the isEdit flag read in initData. A successful update also rewrites
 * the shared AppState when the edited store is the current one.
 */
package com.example.torravel.user.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.javabean.UserLoginBean;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.timearea.CitySelect;
import com.example.torravel.util.timearea.City_ZhenSelect;
import com.example.torravel.common.ToastUtil;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.number.TextViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑地址页面
 */
public class MyStorePlaceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are filled in by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.store_name_tv)
    EditText storeNameTv;
    @Bind(R.id.city_name_tv)
    TextView cityNameTv; // 城市
    @Bind(R.id.select_place_ll)
    LinearLayout selectPlaceLl;
    @Bind(R.id.district_name_tv)
    EditText districtNameTv; // 区镇

    @Bind(R.id.select_district_ll)
    LinearLayout selectDistrictLl;
    @Bind(R.id.street1_name_tv)
    EditText street1NameTv; // 详细地址
    @Bind(R.id.contact_info_tv)
    EditText contactInfoTv;

    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;

    /**
     * In edit mode this is the store passed in under selectBean; otherwise it is the app's current
     * store. updateStore writes the new address into it and returns it to the caller.
     */
    private UserLoginBean.StoresBean store;
    /**
     * Read once from the isEdit extra in initData; it makes save choose update-store over
     * create-store.
     */
    private boolean isEdit;

    /**
     * Id sent with update-store. It is taken from the edited store, or from AppState.storeId when
     * it is empty at save time.
     */
    private String storeId;


    /**
     * The request codes tell onActivityResult which picker returned: 1 for the city picker, 2 for
     * the town picker.
     */
    private final int selectCityRequestCode = 1;

    private final int selectZhenRequestCode = 2;

    protected String provinceName = ""; // 省名

    /**
     * A code of 0 means no area has been chosen yet; in that case openCitySelect sends no current
     * selection.
     */
    protected int provinceCode = 0;

    protected String cityName = ""; // 市名

    protected int cityCode = 0;

    protected String countyName = ""; // 县名

    /**
     * When this is 0, town lists are looked up under the city code instead of the county code.
     */
    protected int countyCode = 0;

    protected String townName = ""; // 镇名

    protected int townCode = 0;

    /**
     * Holds the town names last loaded. A single empty string marks an area with no towns, which
     * save reads to skip the town check.
     */
    protected String[] zhenArray; // 镇名列表

    /**
     * Starts as 0. It is replaced by the edited store's id when that id is valid, and by the
     * addressId from the update-store response.
     */
    private String addressId = "0";

    /**
     * Maps a position in zhenArray to the column-0 id of the matching wheelcity row, so a position
     * returned by the town picker can be turned into townCode.
     */
    protected Map<Integer, Integer> zhenIdMap = new HashMap<Integer, Integer>();

    /**
     * Rebuilt by buildAddressJson on each save and then holds the single address object.
     */
    private JSONArray addresses = new JSONArray();
    private JSONObject addressJson = new JSONObject();

    private ArrayList<String> zhenNames = new ArrayList<String>();

    /**
     * When an area is already chosen, the whole current selection is handed to the picker so it
     * can start from it. The reply arrives in onActivityResult under request code 1.
     */
    private void openCitySelect() {
        Intent intent = new Intent(activityContext, CitySelect.class);
        if (provinceCode != 0) {
            intent.putExtra("CurrentProviceName", provinceName);
            intent.putExtra("CurrentProviceNameId", provinceCode);
            intent.putExtra("CurrentCityName", cityName);
            intent.putExtra("CurrentCityNameId", cityCode);
            intent.putExtra("CurrentDistrictName", countyName);
            intent.putExtra("CurrentDistrictId", countyCode);
            intent.putExtra("CurrentZhenName", townName);
            intent.putExtra("CurrentZhenNameId", townCode);

        }
        startActivityForResult(intent, selectCityRequestCode);
    }


    /**
     * Sends the form together with the ids from AppState. On success the caller gets RESULT_OK
     * with an empty intent and this screen closes.
     */
    private void createStore() {
        Map<String, Object> param = new HashMap<>();
        param.put("companyId", AppState.companyId);
        param.put("userId", AppState.userId);
        param.put("storeId", AppState.storeId);
        param.put("addresses", addresses);
        param.put("storeName", storeNameTv.getText().toString());
        param.put("contactInfo", contactInfoTv.getText().toString());

        // The loading indicator is dismissed on every path of both callbacks, including exceptions
        // thrown inside onSuccess.
        showLoading();

        ApiClient.requestDefault("user",
                "create-store", param,
                new CommonOkhttpReqListener() {

                    @Override
                    public void onError(String error) {
                        dismissLoading();
                        showToast(ToastUtil.getErrorMessageOrDefault(error,activityContext,"创建失败"));
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.i("wyy", "onSuccess:  response = " + response);
                        try {
                            dismissLoading();
                            // An ApiException from checkResponse is shown with its own message;
                            // any other exception falls back to the create-failed text.
                            ApiException.checkResponse(response, activityContext);


                            showToast("创建成功");
                            setResult(Activity.RESULT_OK, new Intent());
                            finish();
                        } catch (ApiException error) {
                            dismissLoading();
                            showToast(error.getMessage());

                        } catch (Exception e) {
                            dismissLoading();
                            showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(),activityContext,"创建失败"));

                        }
                    }
                }, true);
    }

    /**
     * Nothing changes when data is null. For the city picker, the area names and codes are
     * replaced and the town list is reloaded. For the town picker, only townName and townCode
     * change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == selectCityRequestCode) {
                String amendAddress = data.getExtras().getString("result");
                cityNameTv.setText(amendAddress);

                // 省市区未变时保留原来选的乡镇
                boolean sameArea = false;
                // This comparison runs before the fields are overwritten below. For example,
                // picking another city in the same province makes cityCode differ, so sameArea
                // stays false and the first town of the new list is taken.
                if (data.getExtras().getInt("CurrentProviceNameId") == provinceCode && data.getExtras().getInt("CurrentCityNameId") == cityCode && data.getExtras().getInt("CurrentDistrictId") == countyCode) {
                    sameArea = true;
                }
                provinceName = data.getExtras().getString("CurrentProviceName");
                provinceCode = data.getExtras().getInt("CurrentProviceNameId");
                cityName = data.getExtras().getString("CurrentCityName");
                cityCode = data.getExtras().getInt("CurrentCityNameId");
                countyName = data.getExtras().getString("CurrentDistrictName");
                countyCode = data.getExtras().getInt("CurrentDistrictId");

                // 清空列表
                zhenNames = new ArrayList<String>();
                SQLiteDatabase db = activityContext.openOrCreateDatabase("torravelTest", Context.MODE_PRIVATE, null);
                Cursor cursor;
                // In the LIKE pattern, each underscore matches exactly one character. So code 12
                // matches regionid 12345, but not 1234 or 123456.
                if (countyCode == 0) {
                    // 没有区县时按城市查询乡镇
                    cursor = db.rawQuery("select * from wheelcity where regionid like '" + cityCode + "___'", null);
                    int index = 0;
                    while (cursor.moveToNext()) {
                        // Column 2 gives the town name and column 0 its id. The index is the row's
                        // position, which matches the order of zhenArray built below.
                        zhenNames.add(cursor.getString(2));
                        zhenIdMap.put(index, cursor.getInt(0));
                        index++;
                    }
                } else {
                    cursor = db.rawQuery("select * from wheelcity where regionid like '" + countyCode + "___'", null);
                    int index = 0;
                    while (cursor.moveToNext()) {
                        zhenNames.add(cursor.getString(2));
                        zhenIdMap.put(index, cursor.getInt(0));
                        index++;
                    }
                }
                // The cursor and database are closed before the UI is updated; each lookup opens
                // the database again.
                cursor.close();
                db.close();
                // The list is copied into the array in the same order, so the positions stored in
                // zhenIdMap line up with zhenArray.
                zhenArray = new String[zhenNames.size()];
                for (int i = 0; i < zhenNames.size(); i++) {
                    zhenArray[i] = zhenNames.get(i);
                }
                // 没有乡镇时显示“无”
                if (zhenNames.size() == 0) {
                    // townCode is reset to 0 here, so the saved address carries no town id.
                    zhenArray = new String[]{""};
                    districtNameTv.setText("无");
                    townName = "无";
                    townCode = 0;
                } else {
                    // The returned town is kept only if the picker sent one and the province, city
                    // and county codes are unchanged. Otherwise the first town in the list is
                    // selected, with its id taken from position 0.
                    if (data.hasExtra("CurrentZhenName") && sameArea) {
                        townName = data.getExtras().getString("CurrentZhenName");
                        districtNameTv.setText(data.getExtras().getString("CurrentZhenName"));
                        townCode = data.getExtras().getInt("CurrentZhenNameId");
                    } else {
                        townName = zhenArray[0];
                        districtNameTv.setText(zhenArray[0]);
                        townCode = zhenIdMap.get(0);
                    }
                }
            } else if (requestCode == selectZhenRequestCode) {
                townName = data.getExtras().getString("result");
                districtNameTv.setText(townName);
                // The picker returns a position. It is looked up in zhenIdMap as filled by the
                // openZhenSelect call that ran just before this picker started.
                townCode = zhenIdMap.get(data.getExtras().getInt("CurrentZhenNamenum"));
            }
        }
    }

    /**
     * Closes without calling setResult, so the caller receives RESULT_CANCELED and no data.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The row layout and its text view both open the same picker, so a tap anywhere on the row
     * works.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_district_ll:
            case R.id.district_name_tv:
                openZhenSelect();
                break;
            case R.id.select_place_ll:
            case R.id.city_name_tv:
                openCitySelect();
                break;
            case R.id.back_btn:
                this.onBackPressed();
                break;
            case R.id.confirm_btn:
                save();
                break;
        }
    }

    /**
     * Needs an area first, read from the city text. It reloads the towns for the current county,
     * or for the city when the county code is 0. The town picker starts only when at least one
     * town exists.
     */
    private void openZhenSelect() {
        if (TextUtils.isEmpty(cityNameTv.getText().toString())) {
            ToastUtil.showToast(activityContext, "请先选择地区");
        } else {
            zhenNames = new ArrayList<String>();
            SQLiteDatabase db = this.activityContext.openOrCreateDatabase("torravelTest",
                    Context.MODE_PRIVATE, null);
            Cursor cursor;
            if (countyCode == 0) {
                // 没有区县时按城市查询乡镇
                cursor = db.rawQuery(
                        "select * from wheelcity where regionid like '" + cityCode + "___'", null);
                int index = 0;
                while (cursor.moveToNext()) {
                    zhenNames.add(cursor.getString(2));
                    zhenIdMap.put(index, cursor.getInt(0));
                    index++;
                }
            } else {
                cursor = db.rawQuery(
                        "select * from wheelcity where regionid like '" + countyCode + "___'", null);
                int index = 0;
                while (cursor.moveToNext()) {
                    zhenNames.add(cursor.getString(2));
                    zhenIdMap.put(index, cursor.getInt(0));
                    index++;
                }
            }
            cursor.close();
            db.close();
            zhenArray = new String[zhenNames.size()];
            for (int i = 0; i < zhenNames.size(); i++) {
                zhenArray[i] = zhenNames.get(i);
            }
            // 没有乡镇时显示“无”
            if (zhenNames.size() == 0) {
                zhenArray = new String[]{""};
                districtNameTv.setText("无");
                townName = "无";
            } else {
                // Sends the town names and the current town so the picker can mark it. The chosen
                // position comes back under request code 2.
                Intent intent = new Intent(activityContext, City_ZhenSelect.class);
                intent.putExtra("zhenDatas", zhenArray);
                intent.putExtra("CurrentZhenName", townName);
                startActivityForResult(intent, selectZhenRequestCode);
            }
        }
    }


    /**
     * Sends update-store for an existing store and returns the store with its new address. Local
     * app state is rewritten only when the edited store is the current one (storeId equals
     * AppState.storeId).
     */
    private void updateStore() {

        // Unlike createStore, only the store id is sent here, not the company or user id.
        Map<String, Object> param = new HashMap<>();
        param.put("storeId", storeId);
        param.put("addresses", addresses);
        param.put("storeName", storeNameTv.getText().toString());
        param.put("contactInfo", contactInfoTv.getText().toString());

        showLoading();

        ApiClient.requestDefault("user",
                "update-store", param,
                new CommonOkhttpReqListener() {

                    @Override
                    public void onError(String error) {
                        dismissLoading();
                        showToast(ToastUtil.getErrorMessageOrDefault(error,activityContext,"保存失败"));
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            dismissLoading();
                            ApiException.checkResponse(response, activityContext);
                            JSONObject json = new JSONObject(response);

                            // The addressId from the response is kept both in the field and in the
                            // store before the store is returned.
                            addressId = json.getString("addressId");
                            store.setAddressId(addressId);
                            store.setProvinceCode(provinceCode);
                            store.setProvince(provinceName);
                            store.setCityCode(cityCode);
                            store.setCity(cityName);
                            store.setCountyCode(countyCode);
                            store.setCounty(countyName);
                            store.setTownCode(townCode);
                            store.setTown(townName);
                            store.setStreet1(street1NameTv.getText().toString());
                            // 修改的是当前店铺时，同步更新本地保存的店铺信息
                            if (storeId.equals(AppState.storeId)) {
                                // Despite its name, this variable holds the full address text:
                                // province, city, county, town and street joined with no
                                // separators. For example, names A, B, C, D and street 5 give
                                // ABCD5.
                                String storeName = provinceName + cityName
                                        + countyName + townName
                                        + street1NameTv.getText().toString();

                                AppState.currentStore = store;
                                AppState.storeAddress = storeName;
                                AppState.storeStreetAddress = StoreUtils.getStreetAddress(store);
                                AppState.storeName = storeNameTv.getText().toString();
                                // The store gets the new name only in this branch. The session
                                // prefs are saved after all the AppState fields are set.
                                store.setName(AppState.storeName);

                                StoreUtils.saveStoreSessionPrefs(activityContext);
                            }

                            showToast("保存成功");
                            // The caller receives the updated store together with its full address
                            // text from StoreUtils.
                            setResult(Activity.RESULT_OK, new Intent().putExtra("mStoreBean", store)
                                    .putExtra("dianpuplace", StoreUtils.getFullAddress(store)));
                            finish();
                        } catch (ApiException error) {
                            dismissLoading();
                            showToast(error.getMessage());

                        } catch (Exception e) {
                            dismissLoading();
                            showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(),activityContext,"保存失败"));

                        }
                    }
                });
    }


    /**
     * Rebuilds addresses from the current fields as a one-element array. An empty town becomes 无
     * once a province is set. An empty street is put as null, which org.json treats as removing
     * the key, so street1 is left out.
     */
    private void buildAddressJson() {

        try {
            addresses = new JSONArray();
            addressJson = new JSONObject();

            if (addressId != null) {
                addressJson.put("addressId", addressId);
            }
            addressJson.put("provinceCode", provinceCode);
            addressJson.put("province", provinceName);
            addressJson.put("cityCode", cityCode);
            addressJson.put("city", cityName);
            addressJson.put("countyCode", countyCode);
            addressJson.put("county", countyName);
            addressJson.put("townCode", townCode);
            if (!TextUtils.isEmpty(provinceName) && townName.equals("")) {
                townName = "无";
            }
            addressJson.put("town", townName);
            if(TextUtils.isEmpty(street1NameTv.getText().toString())){
                addressJson.put("street1", null);
            }else{
                addressJson.put("street1", street1NameTv.getText().toString());
            }
            addresses.put(addressJson);
        } catch (JSONException e) {
            showToast("城市转JSON串失败");
        }
    }

    /**
     * Must run after ButterKnife.bind, because it writes into the bound views.
     */
    private void initData() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            store = (UserLoginBean.StoresBean) getIntent().getSerializableExtra("selectBean");
            storeId = store.getStoreId();

            actionbarTitle.setText("编辑店铺");
            // The stored name is not shown when AppState.storeName is the placeholder 未填写, which
            // leaves the field empty for the user.
            if (!TextUtils.isEmpty(store.getName()) && !"未填写".equals(AppState.storeName)) {
                storeNameTv.setText(store.getName());
            }

            if (!TextUtils.isEmpty(store.getContactInfo())) {
                TextViewUtil.setTextWithAlignment(contactInfoTv, store.getContactInfo());
            }

            // Address fields are loaded only for a store whose address id StoreUtils accepts.
            // Otherwise they keep their empty or zero defaults, and addressId stays 0.
            if (StoreUtils.hasValidAddressId(store)) {
                addressId = store.getAddressId();
                provinceName = store.getProvince();
                provinceCode = store.getProvinceCode();
                cityName = store.getCity();
                cityCode = store.getCityCode();
                countyName = store.getCounty();
                countyCode = store.getCountyCode();
                townName = store.getTown();
                townCode = store.getTownCode();

                // The area text is shown only when a province name exists. openZhenSelect and save
                // read an empty area text as meaning no area is chosen.
                if (!TextUtils.isEmpty(provinceName)) {
                    cityNameTv.setText(provinceName + cityName + countyName);
                }
                if (!TextUtils.isEmpty(townName)) {
                    districtNameTv.setText(townName);
                }

                if (!TextUtils.isEmpty(store.getStreet1())) {
                    TextViewUtil.setTextWithAlignment(street1NameTv, store.getStreet1());
                }
            }
        } else {
            // In create mode the request is built from AppState ids, so the store is only held
            // here.
            store = AppState.currentStore;
            storeId = AppState.storeId;
            actionbarTitle.setText("新增店铺");

        }
    }

    /**
     * The checks run in order and stop at the first failure. A store name is required, a street
     * needs an area, and when the area has towns a town must be chosen.
     */
    private void save() {
        try {

            if (TextUtils.isEmpty(storeNameTv.getText().toString())) {
                showToast("请输入店铺名");
                return;
            }
            if (!TextUtils.isEmpty(street1NameTv.getText().toString())) {
                if (TextUtils.isEmpty(cityNameTv.getText().toString())) {
                    showToast("请先选择地区");
                    return;
                } else {
                    // zhenArray is null before any town lookup, and holds a single empty string
                    // after a lookup that found none. So the town check applies only when towns
                    // were found; for example, two towns with an empty town field shows 请选择乡镇.
                    if (TextUtils.isEmpty(districtNameTv.getText().toString()) && zhenArray != null && !zhenArray[0].equals("")) {
                        showToast("请选择乡镇");
                        return;
                    }
                }
            }


            buildAddressJson();

            // In create mode storeId already comes from AppState; this fallback covers an edited
            // store that has no id.
            if (TextUtils.isEmpty(storeId)) {
                storeId = AppState.storeId;
            }

            if (isEdit) {
                updateStore();
            } else {
                createStore();
            }
        } catch (Exception e) {
            showToast("创建失败");
        }
    }

    /**
     * The focus listeners on the city and town fields turn focus into a click, so reaching either
     * field by focus also opens its picker.
     */
    private void bindListeners() {
        backBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        cityNameTv.setOnFocusChangeListener(cityFocusListener);
        districtNameTv.setOnFocusChangeListener(districtFocusListener);

        cityNameTv.setOnClickListener(this);
        selectPlaceLl.setOnClickListener(this);
        districtNameTv.setOnClickListener(this);
        selectDistrictLl.setOnClickListener(this);

    }

    /**
     * bind must come before bindListeners and initData, which both use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mynongziplace);
        ButterKnife.bind(this);

        bindListeners();
        initData();

    }

    /**
     * performClick runs onClick for the city field, which opens the city picker.
     */
    private View.OnFocusChangeListener cityFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                cityNameTv.performClick();
            }
        }
    };

    /**
     * Same as the city listener, but for the town field: focus opens the town picker through
     * onClick.
     */
    private View.OnFocusChangeListener districtFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                districtNameTv.performClick();
            }
        }
    };


}
