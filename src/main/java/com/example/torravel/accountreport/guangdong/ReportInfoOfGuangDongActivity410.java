/*
 * Shows and submits a report-company form for one store, in a guangdong or a guangxi variant
 * chosen by the "type" extra. onCreate builds the two option grids and the company-name suggestion
 * list, wires the listeners, then reads the extras; in edit mode it fetches the saved record and
 * fills the fields. Typing a company name of six or more characters asks CompanySearchPresenter
 * for matches, and picking one fills most fields at once. Save validates the form, posts it to the
 * variant's save or update endpoint, stores the returned report company ID in AppState and opens
 * the preview screen. Store, user and store IDs are read from shared AppState fields.
 */
package com.example.torravel.accountreport.guangdong;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.CusCompanyInfoBean;
import com.example.torravel.javabean.ReportCompanyBean;
import com.example.kingnew.myadapter.CommonSelectionAdapter;
import com.example.torravel.myadapter.CompanyChooseAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.ScrollViewWithRecycler;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.other.cha.CompanySearchPresenter;
import com.example.torravel.user.store.MyStorePlaceActivity;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.utils.SimpleTextWatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for creating or editing a report company, for both the "guangdong" and "guangxi" flows. The
 * "type" extra picks which submit method runs and which AppState field holds the report company
 * ID: guangDongReportCompanyId for guangdong, guangXiReportCompanyId for guangxi.
 */
public class ReportInfoOfGuangDongActivity410
        extends BaseActivity
        implements View.OnClickListener,
        CompanySearchPresenter.CompanyListCallback, CompanyChooseAdapter.OnCompanyChosenListener {

    // ───── Constants ───────────────────────────────────────────────────── //

    private static final int STORE_SOURCE_GUANGDONG = 1;
    /**
     * Both source codes are sent only by loadReportCompany as its "source" parameter; the submit
     * methods pick their endpoint by name instead.
     */
    private static final int STORE_SOURCE_GUANGXI   = 2;

    // ───── Static Data ─────────────────────────────────────────────────── //

    private static final List<Map<String, Object>> storeTypeOptions =
            new ArrayList<Map<String, Object>>();
    /**
     * Options for the restrictive grid, shown through limitTypeAdapter; like storeTypeOptions,
     * they are static and shared by every instance of this activity.
     */
    private static final List<Map<String, Object>> restrictiveOptions =
            new ArrayList<Map<String, Object>>();

    static {
        // Store type options
        Map<String, Object> retail = new HashMap<String, Object>();
        // Each option is a map holding a display "name" and an Integer "data". The data values 0,
        // 1 and 2 equal each option's index in the list, which loadReportCompany relies on when it
        // passes a stored store type straight to setSelectedPosition.
        retail.put("name", "零售");
        retail.put("data", 0);
        storeTypeOptions.add(retail);

        Map<String, Object> wholesale = new HashMap<String, Object>();
        wholesale.put("name", "批发");
        wholesale.put("data", 1);
        storeTypeOptions.add(wholesale);

        Map<String, Object> both = new HashMap<String, Object>();
        both.put("name", "批零兼营");
        both.put("data", 2);
        storeTypeOptions.add(both);

        // Restrictive options
        Map<String, Object> no = new HashMap<String, Object>();
        // Here too the data values 0 and 1 match the list positions, so a loaded restrictive value
        // doubles as the grid index to highlight.
        no.put("name", "否");
        no.put("data", 0);
        restrictiveOptions.add(no);

        Map<String, Object> yes = new HashMap<String, Object>();
        yes.put("name", "是");
        yes.put("data", 1);
        restrictiveOptions.add(yes);
    }

    // ───── Activity State ───────────────────────────────────────────────── //

    /** "guangdong" or "guangxi" — set from Intent. */
    private String companyType = "";

    /** Currently selected store type (data value). */
    private int selectedStoreType = 0;

    /** Currently selected restrictive value (data value). */
    private int restrictiveValue = 0;

    /** Whether this activity is in edit mode (load existing data). */
    private boolean isEditMode = false;

    /** Guard flag to prevent re-entrant TextWatcher when we setText(). */
    private boolean settingProgrammatically;

    // ───── Helpers ──────────────────────────────────────────────────────── //

    private CommonSelectionAdapter storeTypeAdapter;
    /**
     * Adapter for the restrictive grid; it is given restrictiveOptions, not a separate limit list.
     */
    private CommonSelectionAdapter limitTypeAdapter;
    /**
     * Created in initData with this activity as its callback, so search results come back through
     * onCompanyListLoaded.
     */
    private CompanySearchPresenter companyInfoHelper;
    /**
     * Fetched in initRecyclerViews and used only by hideKeyboardTouchListener to close the
     * keyboard of the company-name field.
     */
    private InputMethodManager inputMethodManager;

    // ───── View Bindings ────────────────────────────────────────────────── //

    @Bind(R.id.action_bar_rl)           RelativeLayout    actionBarRl;
    @Bind(R.id.back_btn)                Button            backBtn;
    @Bind(R.id.report_info_sv)          ScrollViewWithRecycler reportInfoSv;
    @Bind(R.id.location_tv)             TextView          locationTv;
    @Bind(R.id.location_edit_rl)        RelativeLayout    locationEditRl;
    /**
     * Although named like an edit field, it is bound as a TextView and only shows the current
     * store name set by showStoreLocation.
     */
    @Bind(R.id.store_name_et)           TextView          storeNameEt;

    @Bind(R.id.unit_name_et)            ClearableEditText  unitNameEt;
    /**
     * The rest of the form below the company name; it is made visible once a name is loaded,
     * chosen, or present when the user touches outside the suggestion list.
     */
    @Bind(R.id.repor_info_others)       LinearLayout       reporInfoOthers;
    @Bind(R.id.store_type_rv)           RecyclerView       storeTypeRv;
    @Bind(R.id.limit_type_rv)           RecyclerView       limitTypeRv;
    @Bind(R.id.legal_representative_name_et) ClearableEditText legalRepresentativeNameEt;
    @Bind(R.id.registered_fund_et)      ClearableEditText  registeredFundEt;
    @Bind(R.id.social_idno_et)          ClearableEditText  socialIdnoEt;
    /**
     * Row for the organisation code; initData hides it for guangdong, whose submit sends an empty
     * orgNo.
     */
    @Bind(R.id.orientation_code_ll)     RelativeLayout    orientationCodeLl;
    @Bind(R.id.orientation_code_et)     ClearableEditText  orientationCodeEt;
    @Bind(R.id.business_license_et)     ClearableEditText  businessLicenseEt;
    @Bind(R.id.licence_ll)              LinearLayout      licenceLl;
    /**
     * Its text shows the licence end date, while its tag holds the same date as a Long count of
     * seconds; openLicenceDatePicker and both submit methods read the tag, not the text.
     */
    @Bind(R.id.licence_time_tv)         TextView          licenceTimeTv;
    @Bind(R.id.linkman_et)              ClearableEditText  linkmanEt;
    @Bind(R.id.phone_et)                ClearableEditText  phoneEt;
    @Bind(R.id.bussiness_scope_et)      ClearableEditText  bussinessScopeEt;
    @Bind(R.id.save_btn)                Button            saveBtn;

    /**
     * Suggestion list for company names, shown while typing and hidden when a company is chosen or
     * the user touches outside it.
     */
    @Bind(R.id.chooseType_list)         RecyclerView       chooseTypeList;
    @Bind(R.id.mask_v)                  View              maskV;

    /**
     * Feeds chooseTypeList; its header view is a white block that hides the list when touched.
     */
    private CompanyChooseAdapter suggestAdapter;

    // ───── Listeners ────────────────────────────────────────────────────── //

    private SimpleTextWatcher unitNameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Text set by code (a loaded or chosen company name) returns here, so filling the
            // field never opens the list or starts a search.
            if (settingProgrammatically) return;
            // Deleting the name to nothing leaves the list and its data as they were.
            if (s.length() <= 0) return;

            // Always show suggestion list when user types
            chooseTypeList.setVisibility(View.VISIBLE);

            // Search when length >= 6, otherwise clear suggestions
            if (settingProgrammatically || s.length() < 6) {
                // For example, after typing five characters the list is shown but emptied; the
                // sixth character starts a search whose results arrive in onCompanyListLoaded.
                suggestAdapter.setKeyword("");
                suggestAdapter.setData(new ArrayList<CusCompanyInfoBean>());
            } else {
                companyInfoHelper.searchCompanyByName(s.toString());
            }
        }
    };

    /**
     * Records the tapped store type and highlights it; a missing or non-Integer "data" value falls
     * back to 0, the first option.
     */
    private BaseRecyclerAdapter.ItemClickListener<Map<String, Object>> storeTypeSelectListener =
            new BaseRecyclerAdapter.ItemClickListener<Map<String, Object>>() {
                @Override
                public void onItemClick(int position, Map<String, Object> item) {
                    if (item == null) return;

                    selectedStoreType = (item.get("data") instanceof Integer)
                            ? (Integer) item.get("data") : 0;
                    storeTypeAdapter.setSelectedPosition(position);
                }
            };

    /**
     * Same handling for the restrictive grid, storing the tapped value in restrictiveValue.
     */
    private BaseRecyclerAdapter.ItemClickListener<Map<String, Object>> limitTypeSelectListener =
            new BaseRecyclerAdapter.ItemClickListener<Map<String, Object>>() {
                @Override
                public void onItemClick(int position, Map<String, Object> item) {
                    if (item == null) return;

                    restrictiveValue = (item.get("data") instanceof Integer)
                            ? (Integer) item.get("data") : 0;
                    limitTypeAdapter.setSelectedPosition(position);
                }
            };

    /**
     * Attached to maskV and to the suggestion list's header. When the company name is not empty, a
     * touch reveals the rest of the form, passes the event on to the suggestion list, hides that
     * list and closes the keyboard; with an empty name nothing happens.
     */
    private View.OnTouchListener hideKeyboardTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!TextUtils.isEmpty(unitNameEt.getText())) {
                reporInfoOthers.setVisibility(View.VISIBLE);
                chooseTypeList.onTouchEvent(event);
                chooseTypeList.setVisibility(View.GONE);
                inputMethodManager.hideSoftInputFromWindow(
                        unitNameEt.getWindowToken(), 0);
            }
            // Returning false leaves the touch unconsumed, so the touched view still handles it
            // normally.
            return false;
        }
    };

    // ================================================================
    //  Lifecycle
    // ================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_info_of_guangdong_v410);
        ButterKnife.bind(this);

        // The order matters: bindListeners needs the adapters built by initRecyclerViews, and
        // initData may start loadReportCompany, which fills those adapters' selections.
        initRecyclerViews();
        bindListeners();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing, and data is not read unless the result is OK.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 1: // store chooser
                // Request code 1 comes from openStorePlacePicker; no extras are read, the display
                // is rebuilt from AppState.currentStore.
                showStoreLocation();
                break;
            case 2: // date picker
                // Request code 2 comes from openLicenceDatePicker; a missing "timelong" extra
                // falls back to the current time.
                long timeMillis = data.getLongExtra("timelong", System.currentTimeMillis());
                licenceTimeTv.setText(DateFormats.dateFormat.format(timeMillis));
                // The tag keeps whole seconds: 1700000000123 ms becomes 1700000000 after integer
                // division, dropping the milliseconds.
                licenceTimeTv.setTag(timeMillis / 1000);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.licence_ll:
                openLicenceDatePicker();
                break;
            case R.id.location_edit_rl:
                openStorePlacePicker();
                break;
            case R.id.save_btn:
                // Save picks the submit method by the "type" extra; any other value makes the
                // button do nothing.
                if ("guangdong".equals(companyType)) {
                    submitGuangdong();
                } else if ("guangxi".equals(companyType)) {
                    submitGuangxi();
                }
                break;
            case R.id.action_bar_rl:
                // Scroll to top when user taps the header bar area
                reportInfoSv.smoothScrollTo(0, 0);
                break;
            default:
                // Ids not handled here are passed on to BaseActivity's own click handling.
                super.onClick(v);
                break;
        }
    }

    // ================================================================
    //  Data Loading (edit mode)
    // ================================================================

    private void loadReportCompany() {
        // Fetches the saved report company for the current store and fills the form. The loading
        // indicator shown here is dismissed in both callbacks.
        showLoading();

        Map<String, Object> params = new LinkedHashMap<String, Object>(32);
        // The store ID comes from AppState.storeId. The submit methods use the same field for
        // "storeId".
        params.put("storeId", AppState.storeId);

        if ("guangdong".equals(companyType)) {
            params.put("source", STORE_SOURCE_GUANGDONG);
        } else if ("guangxi".equals(companyType)) {
            params.put("source", STORE_SOURCE_GUANGXI);
        }
        // A fixed version number of 410 is sent with every load request.
        params.put("version", 410);

        ApiClient.requestDefault(
                "report", "get-report-company-new", params,
                new CommonOkhttpReqListener() {
                    @Override
                    public void onSuccess(String json) {
                        dismissLoading();
                        try {
                            // checkResponse runs before parsing; if it throws an ApiException, its
                            // message is shown and no field is changed.
                            ApiException.checkResponse(json);

                            ReportCompanyBean resp =
                                    JsonUtils.fromJson(json, ReportCompanyBean.class);
                            // A parsed body whose code is not 200 shows the server's message and
                            // leaves the form unchanged.
                            if (resp.getCode() != 200) {
                                ToastUtil.showAppToast(resp.getMsg());
                                return;
                            }

                            // Persist the report company ID into AppState
                            if ("guangdong".equals(companyType)) {
                                // The loaded ID is what the update branch of each submit method
                                // sends as reportCompanyId.
                                AppState.guangDongReportCompanyId = resp.getData().getReportCompanyId();
                            } else if ("guangxi".equals(companyType)) {
                                AppState.guangXiReportCompanyId = resp.getData().getReportCompanyId();
                            }

                            // Basic contact info
                            phoneEt.setText(resp.getData().getContactPhone());
                            bussinessScopeEt.setText(resp.getData().getScope());
                            legalRepresentativeNameEt.setText(resp.getData().getOperName());
                            orientationCodeEt.setText(resp.getData().getOrgNo());
                            linkmanEt.setText(resp.getData().getContactName());
                            socialIdnoEt.setText(resp.getData().getCreditCode());
                            registeredFundEt.setText(resp.getData().getRegistCapi());

                            // License validity date
                            if (resp.getData().getBusinessLicenseEndDate() != 0) {
                                licenceTimeTv.setText(DateFormats.dateFormat.format(
                                        resp.getData().getBusinessLicenseEndDate() * 1000));
                                licenceTimeTv.setTag(
                                        resp.getData().getBusinessLicenseEndDate());
                            }

                            // License number without its prefix
                            String licenseCode = resp.getData().getBusinessLicense();
                            // The stored licence number passes through stripFourCharPrefix before
                            // display, since submitGuangdong adds a fixed four-character prefix
                            // back when saving.
                            businessLicenseEt.setText(
                                    CompanySearchPresenter.stripFourCharPrefix(licenseCode));

                            // Company name (fires watcher, guard with flag)
                            settingProgrammatically = true;
                            unitNameEt.setText(resp.getData().getCompanyName());
                            settingProgrammatically = false;

                            // Store type
                            selectedStoreType = resp.getData().getStoreType();
                            // The stored store type is used directly as the grid position, which
                            // works because each option's data value equals its index.
                            storeTypeAdapter.setSelectedPosition(selectedStoreType);

                            // Restrictive type
                            restrictiveValue = resp.getData().getRestrictive();
                            limitTypeAdapter.setSelectedPosition(restrictiveValue);

                            // Expand form if company name is present
                            if (!TextUtils.isEmpty(unitNameEt.getText())) {
                                reporInfoOthers.setVisibility(View.VISIBLE);
                            }
                        } catch (ApiException e) {
                            ToastUtil.showAppToast(e.getMessage());
                        } catch (JSONException e) {
                            // A parsing failure goes through onError, which dismisses the loading
                            // indicator again and shows the error or the default message.
                            onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        dismissLoading();
                        ToastUtil.showAppToast(ToastUtil.getErrorMessageWithDefault(error, ToastUtil.defaultErrorMessage));
                    }
                });
    }

    // ================================================================
    //  Store Location Display
    // ================================================================

    private void showStoreLocation() {
        // The store name is always set, but the location line joins province, city and county with
        // empty parts skipped: province "A", no city, county "C" gives "AC".
        storeNameEt.setText(AppState.currentStore.getName());

        String province = AppState.currentStore.getProvince();
        String city     = AppState.currentStore.getCity();
        String county   = AppState.currentStore.getCounty();

        String location = (TextUtils.isEmpty(province) ? "" : province)
                + (TextUtils.isEmpty(city)     ? "" : city)
                + (TextUtils.isEmpty(county)   ? "" : county);

        // If all three parts are empty, the location text keeps whatever it showed before.
        if (!TextUtils.isEmpty(location)) {
            locationTv.setText(location);
        }
    }

    // ================================================================
    //  UI Helpers
    // ================================================================

    private void openLicenceDatePicker() {
        Intent intent = new Intent(this.activityContext, DataTimeSelect.class);
        // The tag is cast to long, so it must hold a Long of seconds; it is sent to the picker in
        // milliseconds.
        intent.putExtra("dateTime", ((long) licenceTimeTv.getTag()) * 1000);
        startActivityForResult(intent, 2);
    }

    private void openStorePlacePicker() {
        Intent intent = new Intent(this.activityContext, MyStorePlaceActivity.class);
        Bundle bundle = new Bundle();
        // Opens the store picker with the current store and edit mode on; the result arrives with
        // request code 1.
        bundle.putSerializable("selectBean", AppState.currentStore);
        intent.putExtras(bundle);
        intent.putExtra("isEdit", true);
        startActivityForResult(intent, 1);
    }

    // ================================================================
    //  Init
    // ================================================================

    private void initData() {
        Intent intent = getIntent();
        companyInfoHelper = new CompanySearchPresenter(this);

        // Without the "isEdit" extra the activity works in create mode and loads nothing.
        isEditMode = intent.getBooleanExtra("isEdit", false);
        companyType = intent.getStringExtra("type");

        if ("guangdong".equals(companyType)) {
            // Guangdong forms have no organisation code, so the row is hidden and validateInput
            // skips it.
            orientationCodeLl.setVisibility(View.GONE);
        }

        showStoreLocation();
        // The default tag is the current time in seconds, but the text stays empty, so
        // validateInput still asks for a date until one is picked, loaded or filled from a chosen
        // company.
        licenceTimeTv.setTag(System.currentTimeMillis() / 1000);

        if (isEditMode) {
            // Runs last, after the adapters exist, so the loaded selections can be highlighted.
            loadReportCompany();
        }
    }

    private void initRecyclerViews() {
        // Builds the store type grid (three columns), the restrictive grid (two columns) and the
        // suggestion list.
        inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        // Store type — 3-column grid
        storeTypeAdapter = new CommonSelectionAdapter();
        GridLayoutManager storeTypeLayoutManager =
                new GridLayoutManager(activityContext, 3, RecyclerView.VERTICAL, false);
        storeTypeRv.setLayoutManager(storeTypeLayoutManager);
        storeTypeRv.setItemAnimator(new DefaultItemAnimator());
        storeTypeRv.setAdapter(storeTypeAdapter);
        // Both grids receive the shared static option lists.
        storeTypeAdapter.setData(storeTypeOptions);

        // Restrictive type — 2-column grid
        limitTypeAdapter = new CommonSelectionAdapter();
        GridLayoutManager limitTypeLayoutManager =
                new GridLayoutManager(activityContext, 2, RecyclerView.VERTICAL, false);
        limitTypeRv.setLayoutManager(limitTypeLayoutManager);
        limitTypeRv.setItemAnimator(new DefaultItemAnimator());
        limitTypeRv.setAdapter(limitTypeAdapter);
        limitTypeAdapter.setData(restrictiveOptions);

        // Company suggestion list
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext);
        suggestAdapter = new CompanyChooseAdapter(activityContext);
        // Choosing a suggestion calls back into onCompanyChosen.
        suggestAdapter.setOnCompanyChosenListener((CompanyChooseAdapter.OnCompanyChosenListener)this);

        // White header view; touching it hides the suggestions and keyboard
        View headerView = new View(activityContext);
        headerView.setBackgroundColor(Color.WHITE);
        headerView.setOnTouchListener(hideKeyboardTouchListener);
        // The header is a white view 384 pixels high, placed above the suggestions.
        headerView.setLayoutParams(
                new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, 384));
        suggestAdapter.addHeaderView(headerView);

        chooseTypeList.setLayoutManager(layoutManager);
        chooseTypeList.setItemAnimator(new DefaultItemAnimator());
        chooseTypeList.setAdapter(suggestAdapter);
    }

    private void bindListeners() {
        // Registers this activity as the click handler for the header bar, back, licence date,
        // location and save views.
        backBtn.setOnClickListener(this);
        licenceLl.setOnClickListener(this);
        locationEditRl.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        actionBarRl.setOnClickListener(this);

        // Touching the mask also hides the suggestions and keyboard, through the same listener as
        // the list header.
        maskV.setOnTouchListener(hideKeyboardTouchListener);

        unitNameEt.addTextChangedListener(unitNameWatcher);

        storeTypeAdapter.setOnItemClickListener(storeTypeSelectListener);
        limitTypeAdapter.setOnItemClickListener(limitTypeSelectListener);
    }

    @Override
    public void onCompanyListLoaded(List<CusCompanyInfoBean> result) {
        // The keyword is set from the field's current text before the data, so the adapter gets
        // the text that was typed alongside the results.
        suggestAdapter.setKeyword(unitNameEt.getText().toString());
        suggestAdapter.setData(result);
    }

    @Override
    public void onCompanyChosen(CusCompanyInfoBean item) {
        // The list is hidden even for a null item, which then changes nothing else.
        chooseTypeList.setVisibility(View.GONE);
        if (item == null) return;

        reporInfoOthers.setVisibility(View.VISIBLE);
        // The contact phone comes from AppState.phoneNumber, not from the company record. The contact
        // name reuses the legal representative.
        phoneEt.setText(AppState.phoneNumber);
        bussinessScopeEt.setText(item.getBusinessScope());
        legalRepresentativeNameEt.setText(item.getLegalRepresentative());
        linkmanEt.setText(item.getLegalRepresentative());
        socialIdnoEt.setText(item.getCorporateNo());
        registeredFundEt.setText(item.getRegisterFunds());

        // The licence code from the search result is stripped the same way as a loaded one.
        String licenseCode = CompanySearchPresenter.stripFourCharPrefix(
                item.getBusinessLicenseCode());
        businessLicenseEt.setText(licenseCode);

        // The validity date arrives as "yyyy年MM月dd日". It is shown as yyyy-MM-dd, and the tag
        // becomes that date's milliseconds divided by 1000. An empty date leaves the previous date
        // and tag in place.
        if (!StringUtils.isEmpty(item.getValidityTo())) {
            String dateStr = DateFormats.convertFormat(
                    item.getValidityTo(),
                    "yyyy年MM月dd日",
                    "yyyy-MM-dd");

            licenceTimeTv.setText(dateStr);

            licenceTimeTv.setTag(
                    DateFormats.parseToMillis(item.getValidityTo(), "yyyy年MM月dd日") / 1000);
        }

        // The name is set last, with the guard raised, so the watcher neither reopens the list nor
        // searches again.
        settingProgrammatically = true;
        unitNameEt.setText(item.getCorporateName());
        settingProgrammatically = false;
    }

    // ================================================================
    //  Submit
    // ================================================================

    private void submitGuangdong() {
        // Saves or updates the guangdong record. Fields are passed through StringUtils.sanitize
        // and the licence number gets a fixed four-character prefix.
        if (!validateInput()) return;

        final CommonOkhttpReqListener listener =
                new CommonOkhttpReqListener() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            // A failed response check shows its message. A body with code 200
                            // stores the returned ID and moves on to the preview.
                            ApiException.checkResponse(json, activityContext);
                            JSONObject jsonRes = new JSONObject(json);
                            // optString turns both a numeric 200 and the string "200" into "200",
                            // so either form counts as success.
                            if ("200".equals(jsonRes.optString("code"))) {
                                AppState.guangDongReportCompanyId = jsonRes.getJSONObject("data")
                                        .optString("reportCompanyId");
                                Intent intent =
                                        new Intent(activityContext,
                                                AutoReportPreviewGuangDong.class);
                                intent.putExtra("type", companyType);
                                // With FLAG_ACTIVITY_CLEAR_TOP and finish(), this form is closed
                                // and does not stay on the back stack behind the preview.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else {
                                String msg = jsonRes.optString("msg");
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtil.showToast(activityContext, msg);
                                } else {
                                    // With no server message, an empty error goes to onError,
                                    // which shows the default message.
                                    onError("");
                                }
                            }
                        } catch (ApiException e) {
                            ToastUtil.showToast(activityContext, e.getMessage());
                        } catch (JSONException e) {
                            onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.showToast(activityContext,
                                ToastUtil.getErrorMessageOrDefault(error, activityContext, ToastUtil.defaultErrorMessage));
                    }
                };

        Map<String, Object> params = new LinkedHashMap<String, Object>();
        String apiName;

        // Edit mode updates the record identified by the ID from loadReportCompany; create mode
        // sends the user and store IDs instead. Both send the current store name.
        if (isEditMode) {
            apiName = "update-report-company-gd-v410";
            params.put("reportCompanyId", AppState.guangDongReportCompanyId);
            params.put("storeName", AppState.currentStore.getName());
        } else {
            apiName = "save-report-company-gd-v410";
            params.put("userId", AppState.userId);
            params.put("storeId", AppState.storeId);
            params.put("storeName", AppState.currentStore.getName());
        }

        params.put("companyName", StringUtils.sanitize(unitNameEt.getText().toString()));
        params.put("storeType", selectedStoreType);
        params.put("restrictive", restrictiveValue);
        params.put("operName", StringUtils.sanitize(legalRepresentativeNameEt.getText().toString()));
        params.put("registCapi", StringUtils.sanitize(registeredFundEt.getText().toString()));
        params.put("creditCode", StringUtils.sanitize(socialIdnoEt.getText().toString()));

        // The organisation code row is hidden for guangdong, so an empty orgNo is sent.
        if ("guangdong".equals(companyType)) {
            params.put("orgNo", "");
        } else if ("guangxi".equals(companyType)) {
            params.put("orgNo",
                    StringUtils.sanitize(orientationCodeEt.getText().toString()));
        }

        // The fixed prefix is added here to the number the user sees without it.
        params.put("businessLicense",
                "农药经许" + StringUtils.sanitize(businessLicenseEt.getText().toString()));
        // The tag value, in seconds, is sent as the end date.
        params.put("businessLicenseEndDate", licenceTimeTv.getTag());
        params.put("contactName", StringUtils.sanitize(linkmanEt.getText().toString()));
        params.put("contactPhone", StringUtils.sanitize(phoneEt.getText().toString()));
        params.put("scope", StringUtils.sanitize(bussinessScopeEt.getText().toString()));

        ApiClient.requestLong("report", apiName, params, listener);
    }

    /**
     * Saves or updates the guangxi record using guangXiReportCompanyId and the gx endpoints.
     * Unlike submitGuangdong, it sends the field values without sanitizing and the licence number
     * without a prefix.
     */
    private void submitGuangxi() {
        if (!validateInput()) return;

        CommonOkhttpReqListener listener = new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    ApiException.checkResponse(json, activityContext);
                    JSONObject jsonRes = new JSONObject(json);
                    if ("200".equals(jsonRes.optString("code"))) {
                        AppState.guangXiReportCompanyId = jsonRes.getJSONObject("data")
                                .optString("reportCompanyId");
                        Intent intent =
                                new Intent(activityContext, AutoReportPreviewGuangDong.class);
                        intent.putExtra("type", companyType);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        String msg = jsonRes.optString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(activityContext, msg);
                        } else {
                            onError("");
                        }
                    }
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (JSONException e) {
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(activityContext,
                        ToastUtil.getErrorMessageOrDefault(error, activityContext, ToastUtil.defaultErrorMessage));
            }
        };

        Map<String, Object> params = new LinkedHashMap<String, Object>();
        String apiName;

        if (isEditMode) {
            apiName = "update-report-company-gx";
            params.put("reportCompanyId", AppState.guangXiReportCompanyId);
            params.put("storeName", AppState.currentStore.getName());
        } else {
            apiName = "save-report-company-gx";
            params.put("userId", AppState.userId);
            params.put("storeId", AppState.storeId);
            params.put("storeName", AppState.currentStore.getName());
        }

        params.put("companyName", unitNameEt.getText());
        params.put("storeType", selectedStoreType);
        params.put("restrictive", restrictiveValue);
        params.put("operName", legalRepresentativeNameEt.getText().toString());
        params.put("registCapi", registeredFundEt.getText().toString());
        params.put("creditCode", socialIdnoEt.getText().toString());
        // The organisation code is sent from its field; validateInput requires it for guangxi.
        params.put("orgNo", orientationCodeEt.getText().toString());
        params.put("businessLicense", businessLicenseEt.getText().toString());
        params.put("businessLicenseEndDate", licenceTimeTv.getTag());
        params.put("contactName", linkmanEt.getText().toString());
        params.put("contactPhone", phoneEt.getText().toString());
        params.put("scope", bussinessScopeEt.getText().toString());

        // Success is handled as in submitGuangdong, opening the same preview screen with the type
        // passed on.
        ApiClient.requestLong("report", apiName, params, listener);
    }

    /**
     * Checks the required fields in form order and stops at the first empty one, showing its
     * prompt; for example, an empty company name is reported even if every other field is empty
     * too. The organisation code is required only for guangxi.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(unitNameEt.getText())) {
            ToastUtil.showAppToast("请填写经营单位全称");
            return false;
        } else if (TextUtils.isEmpty(legalRepresentativeNameEt.getText())) {
            ToastUtil.showAppToast("请填写法定代表人姓名");
            return false;
        } else if (TextUtils.isEmpty(registeredFundEt.getText())) {
            ToastUtil.showAppToast("请填写注册资金");
            return false;
        } else if (TextUtils.isEmpty(socialIdnoEt.getText())) {
            ToastUtil.showAppToast("请填写统一社会信用代码");
            return false;
        } else if ("guangxi".equals(companyType)
                && TextUtils.isEmpty(orientationCodeEt.getText())) {
            ToastUtil.showAppToast("请填写组织机构代码");
            return false;
        } else if (TextUtils.isEmpty(businessLicenseEt.getText())) {
            ToastUtil.showAppToast("请填写农药经营许可证号");
            return false;
        } else if (TextUtils.isEmpty(linkmanEt.getText())) {
            ToastUtil.showAppToast("请填写联系人姓名");
            return false;
        } else if (TextUtils.isEmpty(phoneEt.getText())) {
            ToastUtil.showAppToast("请填写联系人电话");
            return false;
        } else if (TextUtils.isEmpty(licenceTimeTv.getText())) {
            ToastUtil.showAppToast("请选择许可证有效日期");
            return false;
        } else if (TextUtils.isEmpty(bussinessScopeEt.getText())) {
            ToastUtil.showAppToast("请填写经营范围");
            return false;
        }
        return true;
    }
}
