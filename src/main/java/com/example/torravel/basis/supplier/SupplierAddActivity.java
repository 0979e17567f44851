/*
 * Drives one form for creating or editing a supplier. onCreate binds views, reads the intent in
 * initViews and wires the listeners; in edit mode it then loads the supplier and fills the form.
 * The region is set in two steps. CitySelect returns province, city and district, then the town
 * list is read from the local database and chosen through City_ZhenSelect, with list positions
 * mapped back to ids in zhenIdByIndex. Typing a name of at least six characters asks
 * CompanySearchPresenter for matches, and picking one fills the name and credit code. Saving
 * validates, posts an add or update, then resets the form, opens the list or returns a result to
 * the caller.
 */
package com.example.torravel.basis.supplier;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.SimpleTextWatcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.other.cha.CompanySearchPresenter;
import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.basis.customer.CustomerTongXunListActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.CusCompanyInfoBean;
import com.example.torravel.javabean.SupplierMesBean;
import com.example.torravel.myadapter.CompanyChooseAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomToggleButton;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.CitySelect;
import com.example.torravel.util.timearea.City_ZhenSelect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 新增/编辑供应商: name, contact, phone, region picked as province, city, district and then a town
 * from the local wheelcity table, credit code, licence number by member type (1 经营, 2 生产),
 * note and, when editing, the enable toggle and delete. A "supplierId" extra turns on edit mode.
 */
public class SupplierAddActivity extends BaseActivity implements View.OnClickListener, CustomToggleButton.OnToggleChangeListener, CompanySearchPresenter.CompanyListCallback {

    /**
     * These request codes let onActivityResult tell the city picker, town picker and contacts list
     * results apart.
     */
    private static final int REQUEST_CITY_SELECT = 1;
    private static final int REQUEST_ZHEN_SELECT = 2;
    private static final int REQUEST_CONTACT = 3;
    /**
     * These are the memberType values sent to the server; fillSupplier treats any value other than
     * 2 as 1.
     */
    private static final int MEMBER_TYPE_OPERATE = 1;
    private static final int MEMBER_TYPE_PRODUCT = 2;
    /**
     * Names shorter than this hide the suggestion popup instead of searching.
     */
    private final int minSearchLength = 6;

    @Bind(R.id.back_btn)
    Button backBtn;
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
    @Bind(R.id.supplier_tg_btn)
    CustomToggleButton supplierTgBtn;
    @Bind(R.id.save_btn)
    Button saveBtn;
    @Bind(R.id.save_and_add_btn)
    Button saveAndAddBtn;
    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;
    @Bind(R.id.disable_tip_tv)
    TextView disableTipTv;
    @Bind(R.id.enable_ll)
    RelativeLayout enableLl;
    @Bind(R.id.delete_btn)
    Button deleteBtn;
    @Bind(R.id.business_license_et)
    ClearableEditText businessLicenseEt;
    @Bind(R.id.operate_type_view)
    TextView operateTypeView;
    @Bind(R.id.product_type_view)
    TextView productTypeView;
    @Bind(R.id.business_license_text_tv)
    TextView businessLicenseTextTv;
    @Bind(R.id.business_license_tv)
    TextView businessLicenseTv;
    @Bind(R.id.choose_type_list)
    RecyclerView chooseTypeList;
    @Bind(R.id.other_view)
    View otherView;
    @Bind(R.id.select_pop_ll)
    LinearLayout selectPopLl;

    /**
     * Region state that mirrors the picker results. provinceId 0 means no region was chosen, and
     * then no address fields are sent on save.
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
     * Maps the position of each town in zhenNames and zhenDatas to its region id; every
     * loadZhenList rebuilds it.
     */
    protected Map<Integer, Integer> zhenIdByIndex = new HashMap<Integer, Integer>();
    private ArrayList<String> zhenNames = new ArrayList<String>();
    /**
     * This is null until a town list is loaded or after resetForm, and holds one empty string when
     * the parent region has no towns. validateForm reads it to decide whether a town is required.
     */
    protected String[] zhenDatas;

    private boolean isEditing;
    /**
     * comeFromList and comeFromGoodsInOrder come from the intent and decide where a save or back
     * press leads.
     */
    private boolean comeFromList;
    private boolean comeFromGoodsInOrder;
    /**
     * This is set once a "save and add" succeeds, so onBackPressed then returns RESULT_OK.
     */
    private boolean addedAny;
    private String supplierId;
    /**
     * userId and addressId are filled only by fillSupplier and are sent back unchanged on update.
     */
    private String userId;
    private int addressId;
    private int memberType = MEMBER_TYPE_OPERATE;
    private InputMethodManager inputMethodManager;
    private CompanySearchPresenter companySearchPresenter;
    private CompanyChooseAdapter companyChooseAdapter;
    /**
     * The dialog is created on the first delete request and reused afterwards.
     */
    private CommonDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_add);
        // ButterKnife must bind before initViews touches any view.
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
        bindListeners();
        // isEditing is known only after initViews has read the intent, so this check must come
        // after it.
        if (isEditing) {
            loadSupplier();
        }
    }

    private void initViews() {
        Intent intent = getIntent();
        // Any supplierId extra turns on edit mode; SupplierMessageActivity sends it as a String.
        isEditing = intent.hasExtra("supplierId");
        supplierId = intent.getStringExtra("supplierId");
        comeFromList = intent.getBooleanExtra("comeFromList", false);
        comeFromGoodsInOrder = intent.getBooleanExtra("comefromgoodsinorder", false);
        // TYPE_NULL keeps the soft keyboard away; these two fields change only through the
        // pickers.
        cityselectTv.setInputType(EditorInfo.TYPE_NULL);
        districtTv.setInputType(EditorInfo.TYPE_NULL);
        companySearchPresenter = new CompanySearchPresenter(this);
        companyChooseAdapter = new CompanyChooseAdapter(activityContext);
        chooseTypeList.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        chooseTypeList.setItemAnimator(new DefaultItemAnimator());
        companyChooseAdapter.setOnCompanyChosenListener(companySelectListener);
        chooseTypeList.setAdapter(companyChooseAdapter);
        // The suggestion popup stays hidden until a search returns a non-empty list.
        selectPopLl.setVisibility(View.GONE);
        if (isEditing) {
            actionbarTitle.setText("编辑供应商");
            // Edit mode hides "save and add" and shows the enable toggle and the delete button;
            // add mode hides those two.
            saveAndAddBtn.setVisibility(View.GONE);
            enableLl.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            actionbarTitle.setText("新增供应商");
            enableLl.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);
        }
        // A new supplier starts enabled with type 1; fillSupplier overwrites both in edit mode.
        supplierTgBtn.setChecked(true);
        disableTipTv.setVisibility(View.GONE);
        setMemberType(MEMBER_TYPE_OPERATE);
    }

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
        deleteBtn.setOnClickListener(this);
        supplierTgBtn.setListener(this);
        nameTv.addTextChangedListener(nameWatcher);
    }

    /**
     * Stores the type and swaps the two labels, so the same licence field reads as a production
     * licence or an operating licence.
     */
    private void setMemberType(int type) {
        memberType = type;
        operateTypeView.setSelected(type == MEMBER_TYPE_OPERATE);
        productTypeView.setSelected(type == MEMBER_TYPE_PRODUCT);
        if (type == MEMBER_TYPE_PRODUCT) {
            businessLicenseTextTv.setText("生产许可证号");
            businessLicenseTv.setText("生产企业");
        } else {
            businessLicenseTextTv.setText("经营许可证号");
            businessLicenseTv.setText("经营单位");
        }
    }

    private View.OnClickListener cityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activityContext, CitySelect.class);
            // The current choice is passed only when a province exists, so the picker opens on it;
            // otherwise the picker starts empty.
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
            startActivityForResult(intent, REQUEST_CITY_SELECT);
        }
    };

    private View.OnClickListener districtClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The town list depends on the chosen city or district, so it cannot open before a
            // region is set.
            if (TextUtils.isEmpty(cityselectTv.getText().toString())) {
                ToastUtil.showToast(activityContext, "请先选择地区");
                return;
            }
            // The list is reloaded on every click, so zhenIdByIndex matches the list the town
            // picker receives; the picker's returned index is looked up in it.
            loadZhenList();
            // With no towns, the field is set to "无" directly and no picker opens.
            if (zhenNames.size() == 0) {
                districtTv.setText("无");
                zhenName = "无";
            } else {
                Intent intent = new Intent(activityContext, City_ZhenSelect.class);
                intent.putExtra("zhenDatas", zhenDatas);
                intent.putExtra("CurrentZhenName", zhenName);
                startActivityForResult(intent, REQUEST_ZHEN_SELECT);
            }
        }
    };

    private View.OnClickListener street1ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (cityselectTv.getText().toString().equals("")) {
                // Until a region exists, the street field accepts no input and shows a hint. Once
                // a region exists, the click restores plain text input.
                street1Tv.setInputType(EditorInfo.TYPE_NULL);
                ToastUtil.showToast(activityContext, "请先选择省市，再填写详细地址");
            } else {
                street1Tv.setInputType(EditorInfo.TYPE_CLASS_TEXT);
            }
        }
    };

    /**
     * Focus on the street, city or district field, for example through keyboard navigation, runs
     * the same handler as a tap.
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
     * Reads the towns under the chosen district (or the city when there is none) from the local
     * wheelcity table into zhenNames, zhenDatas and zhenIdByIndex.
     */
    private void loadZhenList() {
        zhenNames = new ArrayList<String>();
        zhenIdByIndex.clear();
        // The local "torravelTest" database is opened on each call and closed below.
        SQLiteDatabase db = activityContext.openOrCreateDatabase("torravelTest", Context.MODE_PRIVATE, null);
        // Towns sit under the district, or under the city when no district was chosen.
        int parentId = districtId == 0 ? cityId : districtId;
        // In LIKE each underscore matches exactly one character, so only ids made of the parent id
        // plus three more characters match. For example, parent 4401 matches 4401001 but not
        // 44010012. With select *, the code relies on column 0 being the id and column 2 the name.
        Cursor cursor = db.rawQuery("select * from wheelcity where regionid like ?", new String[]{parentId + "___"});
        int i = 0;
        while (cursor.moveToNext()) {
            zhenNames.add(cursor.getString(2));
            zhenIdByIndex.put(i, cursor.getInt(0));
            i++;
        }
        cursor.close();
        db.close();
        if (zhenNames.size() == 0) {
            // A one-element empty array keeps zhenDatas[0] readable while marking that there are
            // no towns.
            zhenDatas = new String[]{""};
        } else {
            zhenDatas = zhenNames.toArray(new String[zhenNames.size()]);
        }
    }

    private SimpleTextWatcher nameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // A non-null tag marks text set from code, which starts no company search.
            if (nameTv.getTag() != null) return;
            // Example: six typed characters start a search; deleting one of them hides the popup.
            if (s.length() >= minSearchLength) {
                companySearchPresenter.queryCreditInfo(s.toString());
            } else {
                selectPopLl.setVisibility(View.GONE);
            }
        }
    };

    private CompanyChooseAdapter.OnCompanyChosenListener companySelectListener = new CompanyChooseAdapter.OnCompanyChosenListener() {
        @Override
        public void onCompanyChosen(CusCompanyInfoBean bean) {
            selectPopLl.setVisibility(View.GONE);
            // The tag around setText keeps this programmatic change from starting a new search. It
            // must be cleared afterwards, or typed text would no longer search.
            nameTv.setTag("");
            nameTv.setText(bean.getCorporateName());
            nameTv.setTag(null);
            creditCodeEt.setText(bean.getCorporateNo());
            // The keyboard is hidden so the filled form is visible.
            inputMethodManager.hideSoftInputFromWindow(nameTv.getWindowToken(), 0);
        }
    };

    @Override
    public void onCompanyListLoaded(List<CusCompanyInfoBean> companyList) {
        // An empty or null result hides the popup, but the adapter still receives the list and the
        // current name as its keyword.
        if (ListUtils.isEmpty(companyList)) {
            selectPopLl.setVisibility(View.GONE);
        } else {
            selectPopLl.setVisibility(View.VISIBLE);
        }
        companyChooseAdapter.setKeyword(nameTv.getText().toString());
        companyChooseAdapter.setData(companyList);
    }

    @Override
    public void onToggle(boolean isOn) {
        // The disable tip is shown only while the toggle is off and visible.
        if (!isOn && enableLl.getVisibility() == View.VISIBLE) {
            disableTipTv.setVisibility(View.VISIBLE);
        } else {
            disableTipTv.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the form from get-store-supplier-with-app, the call SupplierMessageActivity reads.
     */
    private void loadSupplier() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("storeId", AppState.storeId);
            params.put("supplierId", supplierId);
            // Every path out of the request dismisses this: onError, finally on success, and the
            // outer catch.
            showLoading();
            ApiClient.requestDefault("user", "get-store-supplier-with-app", params, new CommonOkhttpReqListener() {

                @Override
                public void onError(String error) {
                    dismissLoading();
                    showToast(ToastUtil.getErrorMessageOrDefault(error, activityContext, "获取供应商信息失败"));
                }

                @Override
                public void onSuccess(String data) {
                    try {
                        ApiException.checkResponse(data, activityContext);
                        // checkResponse throws ApiException for an error reply, which is shown as
                        // a toast; other parsing failures fall to the generic message.
                        SupplierMesBean bean = JsonUtils.fromJson(data, SupplierMesBean.class);
                        if (bean != null) {
                            fillSupplier(bean);
                        }
                    } catch (ApiException e) {
                        showToast(e.getMessage());
                    } catch (Exception e) {
                        showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "获取供应商信息失败"));
                    } finally {
                        dismissLoading();
                    }
                }
            });
        } catch (Exception e) {
            dismissLoading();
            showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "获取供应商信息失败"));
        }
    }

    /**
     * Fills every field from the loaded bean and keeps userId and addressId for the later update
     * request.
     */
    private void fillSupplier(SupplierMesBean bean) {
        userId = bean.getUserId();
        addressId = bean.getAddressId();
        nameTv.setTag("");
        nameTv.setText(bean.getSupplierName());
        nameTv.setTag(null);
        contactName.setText(bean.getStoreUserName());
        telphoneTv.setText(bean.getScreenName());
        creditCodeEt.setText(bean.getCreditCode());
        businessLicenseEt.setText(bean.getBusinessLicenseNo());
        // Any value other than 2 from the server is shown as type 1.
        setMemberType(bean.getMemberType() == MEMBER_TYPE_PRODUCT ? MEMBER_TYPE_PRODUCT : MEMBER_TYPE_OPERATE);
        commentsTv.setText(bean.getNote());
        // Status 1 means enabled. onToggle is called directly so the disable tip matches the
        // loaded status.
        supplierTgBtn.setChecked(bean.getStatus() == 1);
        onToggle(bean.getStatus() == 1);
        // Region fields are taken only when a province came back. Null lower levels become empty
        // strings, so the text below never shows "null".
        if (!TextUtils.isEmpty(bean.getProvince())) {
            provinceName = bean.getProvince();
            provinceId = bean.getProvinceCode();
            cityName = StringUtils.nullToEmpty(bean.getCity());
            cityId = bean.getCityCode();
            districtName = StringUtils.nullToEmpty(bean.getCounty());
            districtId = bean.getCountyCode();
            zhenName = StringUtils.nullToEmpty(bean.getTown());
            zhenId = bean.getTownCode();
            // The city field shows province, city and district joined with no separator; for
            // example, A, B and C read as "ABC".
            cityselectTv.setText(provinceName + cityName + districtName);
            districtTv.setText(zhenName);
            street1Tv.setText(bean.getStreet1());
        }
    }

    /**
     * The name is required. The address is optional as a whole, but once city, town or street has
     * text, the city is required. A town is required only when the loaded town list was non-empty,
     * and the street may hold at most 50 characters.
     */
    private boolean validateForm() {
        if (StringUtils.isEmpty((Object) nameTv.getText().toString())) {
            showToast("请输入供应商名称");
            return false;
        }
        if (!cityselectTv.getText().toString().equals("") || !districtTv.getText().toString().equals("")
                || !street1Tv.getText().toString().equals("")) {
            if (cityselectTv.getText().toString().equals("")) {
                showToast("请选择城市");
                return false;
            } else if (districtTv.getText().toString().equals("") && zhenDatas != null && !zhenDatas[0].equals("")) {
                showToast("请选择乡镇");
                return false;
            } else if (street1Tv.getText().toString().length() > 50) {
                showToast("详细地址不能超过50字");
                return false;
            }
        }
        return true;
    }

    /**
     * Adds (add-supplier-with-app) or updates (update-supplier-with-app) the supplier. finishAfter
     * false is "save and add": the form is cleared and the page stays open.
     */
    private void saveSupplier(final boolean finishAfter) {
        // A failed validation returns before showLoading, so no spinner is left showing.
        try {
            if (!validateForm()) {
                return;
            }
            showLoading();
            // An empty town is sent as "无", the same text used when a region has no towns.
            if (zhenName.equals("")) {
                zhenName = "无";
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("storeId", AppState.storeId);
            params.put("supplierName", nameTv.getText().toString());
            params.put("storeUserName", contactName.getText().toString());
            params.put("screenName", telphoneTv.getText().toString());
            params.put("creditCode", creditCodeEt.getText().toString());
            params.put("businessLicenseNo", businessLicenseEt.getText().toString());
            params.put("memberType", memberType);
            params.put("note", commentsTv.getText().toString());
            params.put("status", supplierTgBtn.isChecked() ? 1 : 0);
            // Without a province, no address keys are sent at all, not even street1.
            if (provinceId != 0) {
                params.put("province", provinceName);
                params.put("provinceCode", provinceId);
                params.put("city", cityName);
                params.put("cityCode", cityId);
                params.put("county", districtName);
                params.put("countyCode", districtId);
                params.put("town", zhenName);
                params.put("townCode", zhenId);
                params.put("street1", street1Tv.getText().toString());
            }
            String api;
            // An update needs the ids loaded by fillSupplier; an add sends an empty serviceContext
            // instead.
            if (isEditing) {
                params.put("supplierId", supplierId);
                params.put("userId", userId);
                params.put("addressId", addressId);
                api = "update-supplier-with-app";
            } else {
                params.put("serviceContext", "{}");
                api = "add-supplier-with-app";
            }
            ApiClient.requestDefault("user", api, params, new CommonOkhttpReqListener() {
                @Override
                public void onError(String message) {
                    dismissLoading();
                    showToast(ToastUtil.getErrorMessageOrDefault(message, activityContext, "保存失败"));
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        // Loading is dismissed before the response check, so it never stays up on
                        // an error reply.
                        dismissLoading();
                        ApiException.checkResponse(response, activityContext);
                        showToast(isEditing ? "保存成功" : "添加成功");
                        // "Save and add" keeps the page open and clears it for the next entry.
                        if (!finishAfter) {
                            resetForm();
                            return;
                        }
                        if (!isEditing && !comeFromList) {
                            // Opened from the home tile: the new supplier is shown in the list.
                            startActivity(new Intent(activityContext, SupplierListActivity.class));
                            finish();
                            return;
                        }
                        Intent intent = new Intent();
                        // For a new supplier, the caller gets the new id from the reply and the
                        // typed supplier name under the key "storeUserName".
                        if (!isEditing) {
                            JSONObject jsonObject = new JSONObject(response);
                            intent.putExtra("supplierId", jsonObject.optString("supplierId"));
                            intent.putExtra("storeUserName", nameTv.getText().toString());
                        }
                        // isCancel false together with RESULT_OK tells the caller that a save
                        // happened.
                        intent.putExtra("isCancel", false);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (ApiException e) {
                        showToast(e.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "保存失败"));
                    }
                }
            });
        } catch (Exception e) {
            // This catch covers exceptions thrown while building the request, before it is sent.
            dismissLoading();
            showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "保存失败"));
        }
    }

    /**
     * Returns the form to its add-mode state. Text and region ids are both cleared, so the next
     * save sends no old address.
     */
    private void resetForm() {
        // Clearing the name with the tag set keeps the reset from starting a search.
        nameTv.setTag("");
        nameTv.setText("");
        nameTv.setTag(null);
        contactName.setText("");
        telphoneTv.setText("");
        creditCodeEt.setText("");
        businessLicenseEt.setText("");
        commentsTv.setText("");
        cityselectTv.setText("");
        districtTv.setText("");
        street1Tv.setText("");
        provinceName = "";
        provinceId = 0;
        cityName = "";
        cityId = 0;
        districtName = "";
        districtId = 0;
        zhenName = "";
        zhenId = 0;
        // With zhenDatas null, the next validation does not ask for a town until a list is loaded
        // again.
        zhenDatas = null;
        setMemberType(MEMBER_TYPE_OPERATE);
        // Something was added, so the list is told to reload even if the user backs out now.
        addedAny = true;
    }

    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CommonDialog();
            deleteDialog.setContent("确定删除该供应商？");
            deleteDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    deleteSupplier();
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            });
        }
        DialogUtil.showDialog(getSupportFragmentManager(), deleteDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Deletes through user/delete-customer-supplier, the call the customer add screen uses.
     */
    private void deleteSupplier() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppState.userId);
        params.put("storeId", AppState.storeId);
        // The supplier id is sent as operandId, together with the current user and store.
        params.put("operandId", supplierId);
        ApiClient.requestDefault("user", "delete-customer-supplier", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String message) {
                dismissLoading();
                showToast(ToastUtil.getErrorMessageOrDefault(message, activityContext, "删除失败"));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    dismissLoading();
                    ApiException.checkResponse(response, activityContext);
                    // Even after checkResponse passes, success still depends on the text "SUCCESS"
                    // appearing anywhere in the reply; otherwise a generic failure toast is shown.
                    if (response.contains("SUCCESS")) {
                        showToast("供应商已删除");
                        Intent intent = new Intent();
                        intent.putExtra("isCancel", false);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast("删除失败");
                    }
                } catch (ApiException e) {
                    showToast(e.getMessage());
                } catch (Exception e) {
                    showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "删除失败"));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent or extras change nothing.
        if (data == null || data.getExtras() == null) {
            return;
        }
        if (requestCode == REQUEST_CITY_SELECT) {
            // This comparison runs before the fields below are overwritten. A returned town is
            // kept only when province, city and district are all unchanged.
            boolean issameRegion = data.getExtras().getInt("CurrentProviceNameId") == provinceId
                    && data.getExtras().getInt("CurrentCityNameId") == cityId
                    && data.getExtras().getInt("CurrentDistrictId") == districtId;
            cityselectTv.setText(data.getExtras().getString("result"));
            provinceName = data.getExtras().getString("CurrentProviceName");
            provinceId = data.getExtras().getInt("CurrentProviceNameId");
            cityName = data.getExtras().getString("CurrentCityName");
            cityId = data.getExtras().getInt("CurrentCityNameId");
            districtName = data.getExtras().getString("CurrentDistrictName");
            districtId = data.getExtras().getInt("CurrentDistrictId");
            // Towns are reloaded for the new region, so zhenIdByIndex and zhenDatas match it.
            loadZhenList();
            if (zhenNames.size() == 0) {
                districtTv.setText("无");
                zhenName = "无";
                zhenId = 0;
            } else if (data.hasExtra("CurrentZhenName") && issameRegion) {
                zhenName = data.getExtras().getString("CurrentZhenName");
                districtTv.setText(zhenName);
                zhenId = data.getExtras().getInt("CurrentZhenNameId");// 乡镇ID
            } else {
                // For a changed region, or when no town came back, the first town is chosen. Key 0
                // exists in zhenIdByIndex because the list is non-empty here.
                zhenName = zhenDatas[0];
                districtTv.setText(zhenDatas[0]);
                zhenId = zhenIdByIndex.get(0);
            }
        } else if (requestCode == REQUEST_ZHEN_SELECT) {
            zhenName = data.getExtras().getString("result");
            districtTv.setText(zhenName);
            // The returned index "CurrentZhenNamenum" is mapped to an id through the list loaded
            // when the picker was opened.
            zhenId = zhenIdByIndex.get(data.getExtras().getInt("CurrentZhenNamenum"));// 乡镇ID
        } else if (requestCode == REQUEST_CONTACT) {
            // The contacts list returns "username" and "telphone", which fill the contact name and
            // phone.
            contactName.setText(data.getExtras().getString("username"));
            telphoneTv.setText(data.getExtras().getString("telphone"));
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isCancel", true);
        // After "save and add" the list reloads; an order started from here needs a chosen
        // supplier, so that caller is only told of a cancel.
        if (addedAny && !comeFromGoodsInOrder) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // The back button shares the result logic of the system back press.
                onBackPressed();
                break;
            case R.id.add_bytongxun_btn:
            case R.id.add_bytongxun1_btn: {
                Intent intent = new Intent(activityContext, CustomerTongXunListActivity.class);
                intent.putExtra("isgroup", false);
                startActivityForResult(intent, REQUEST_CONTACT);
            }
            break;
            case R.id.save_btn:
                saveSupplier(true);
                break;
            case R.id.save_and_add_btn:
                saveSupplier(false);
                break;
            case R.id.delete_btn:
                showDeleteDialog();
                break;
            case R.id.operate_type_view:
                setMemberType(MEMBER_TYPE_OPERATE);
                break;
            case R.id.product_type_view:
                setMemberType(MEMBER_TYPE_PRODUCT);
                break;
            case R.id.other_view:
            // Tapping outside the suggestions, or on the popup itself, closes it and hides the
            // keyboard.
            case R.id.select_pop_ll:
                selectPopLl.setVisibility(View.GONE);
                inputMethodManager.hideSoftInputFromWindow(nameTv.getWindowToken(), 0);
                break;
            default:
                break;
        }
    }
}
