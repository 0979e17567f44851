/*
 * Collects a store's business report details in a form and submits them to the report service,
 * with the form optionally prefilled from the server in edit mode. onCreate binds views, builds
 * the business-type grid and the company suggestion list, then loads the types and, when the
 * intent's isEdit flag is set, the saved report. Typing six or more characters into the unit name
 * asks CompanySearchPresenter for matches, and choosing one fills most fields. Each date view
 * keeps display text plus a tag in epoch seconds that requests and pickers use. A successful save
 * stores the returned id and key in AppState and opens the preview screen.
 */
package com.example.torravel.accountreport.anhui;

import android.app.Activity;
import android.content.Intent;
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
import butterknife.OnClick;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportInfoOfAnHuiActivity extends BaseActivity implements View.OnClickListener, CompanyChooseAdapter.OnCompanyChosenListener, CompanySearchPresenter.CompanyListCallback {

    /**
     * Request codes for startActivityForResult. onActivityResult switches on them to decide which
     * view receives the picker's result.
     */
    private static final int REQUEST_STORE_PLACE=1;
    private static final int REQUEST_LICENCE_DATE=2;
    private static final int REQUEST_START_DATE=3;
    private static final int REQUEST_END_DATE=4;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.action_bar_rl)
    RelativeLayout actionBarRl;
    @Bind(R.id.store_name_et)
    TextView storeNameEt;
    @Bind(R.id.location_tv)
    TextView locationTv;
    @Bind(R.id.location_edit_rl)
    RelativeLayout locationEditRl;
    @Bind(R.id.store_name_edit_ll)
    LinearLayout storeNameEditLl;
    @Bind(R.id.unit_name_et) ClearableEditText unitNameEt;
    @Bind(R.id.legal_representative_name_et) ClearableEditText legalRepresentativeNameEt;
    @Bind(R.id.bussiness_scope_et) ClearableEditText bussinessScopeEt;
    @Bind(R.id.social_idno_et) ClearableEditText socialIdnoEt;
    @Bind(R.id.licence_time_tv) TextView licenceTimeTv;
    @Bind(R.id.licence_ll) LinearLayout licenceLl;
    @Bind(R.id.business_type_rv) RecyclerView businessTypeRv;
    @Bind(R.id.start_date_tv) TextView startDateTv;
    @Bind(R.id.end_date_tv) TextView endDateTv;
    private CommonSelectionAdapter businessTypeAdapter;
    /**
     * Code of the selected business type, with 0 meaning nothing is chosen yet. The grid's
     * selected position is derived from it as code minus one.
     */
    private int businessType=0;
    @Bind(R.id.business_license_et) ClearableEditText businessLicenseEt;
    @Bind(R.id.linkman_et) ClearableEditText linkmanEt;
    @Bind(R.id.phone_et) ClearableEditText phoneEt;
    @Bind(R.id.save_btn)
    Button saveBtn;

    /**
     * Set from the intent's isEdit extra. It decides whether the saved report is loaded and
     * whether submit uses the update or the save API.
     */
    private boolean isEditMode=false;
    @Bind(R.id.repor_info_others) LinearLayout reporInfoOthers;
    @Bind(R.id.report_info_sv) ScrollViewWithRecycler reportInfoSv;
    @Bind(R.id.chooseType_list) RecyclerView chooseTypeList;
    private CompanyChooseAdapter companySuggestAdapter;
    private CompanySearchPresenter companyQuery;
    /**
     * Raised around programmatic setText calls on the unit name, so the watcher neither opens the
     * suggestion list nor starts a search for text the user did not type.
     */
    private boolean ignoreTextChange;
    private InputMethodManager inputMethodManager;
    @Bind(R.id.mask_v) View maskV;

    /**
     * Drives company suggestions from the unit name field. Empty text leaves the list as it is.
     * One to five characters show the list but clear it, and six or more trigger a search: "ABCDE"
     * clears, "ABCDEF" searches. Results arrive later through onCompanyListLoaded.
     */
    private SimpleTextWatcher unitNameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable e) {
            if (ignoreTextChange) {
                return;
            }
            if (e.length() > 0) {
                chooseTypeList.setVisibility(View.VISIBLE);
                if (ignoreTextChange || e.length() < 6) {
                    companySuggestAdapter.setKeyword("");
                    companySuggestAdapter.setData(new ArrayList<CusCompanyInfoBean>());
                    return;
                }
                companyQuery.searchCompanyByName(e.toString());
            }
        }
    };
    /**
     * Stores the tapped item's "data" value as the business type, falling back to 0 when it is not
     * an Integer, and highlights the tapped position.
     */
    private BaseRecyclerAdapter.ItemClickListener<Map<String,Object>> businessTypeSelectListener = new BaseRecyclerAdapter.ItemClickListener<Map<String,Object>>() {
        @Override
        public void onItemClick(int position, Map<String,Object> item) {
            if(item==null)
                return;
            businessType=item.get("data") instanceof Integer?(int)item.get("data"):0;
            businessTypeAdapter.setSelectedPosition(position);
        }
    };

    /**
     * Shared by the mask view and the list footer, so touching outside the suggestions closes
     * them. It acts only when a unit name exists: it reveals the rest of the form, hides the list
     * and hides the keyboard. Returning false leaves the event unconsumed.
     */
    private View.OnTouchListener hideSuggestTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(!TextUtils.isEmpty(unitNameEt.getText())){
                reporInfoOthers.setVisibility(View.VISIBLE);
                chooseTypeList.onTouchEvent(event);
                chooseTypeList.setVisibility(View.GONE);
                inputMethodManager.hideSoftInputFromWindow(unitNameEt.getWindowToken(), 0);
            }
            return false;
        }
    };
    /**
     * Validates the form, then posts it. Edit mode sends the update API with the report id from
     * AppState, and new reports send the save API with user and store ids. The response is handled
     * asynchronously in reqListener.
     */
    private void submitReport(){
        if(!checkRequiredFields()){
            return;
        }
        CommonOkhttpReqListener reqListener=new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(msg, activityContext, ToastUtil.defaultErrorMessage));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // checkResponse runs before the JSON is parsed. Its ApiException is caught
                    // below and shown as a toast.
                    ApiException.checkResponse(response, activityContext);
                    JSONObject jo=new JSONObject(response);
                    // The code is compared as a string, so both a numeric and a string 200 from
                    // the server match here.
                    if("200".equals(jo.optString("code"))){
                        JSONObject data=jo.getJSONObject("data");
                        // anHuiReportCompanyId and anHuiReportKey hold the report company id and report key
                        // here, and the update request and preview screen read them back.
                        AppState.anHuiReportCompanyId=data.optString("reportCompanyId");
                        AppState.anHuiReportKey=data.optString("reportKey");
                        Intent intent = new Intent(activityContext, AutoReportPreviewAnhui.class);
                        // CLEAR_TOP together with finish() leaves the preview screen on top
                        // without this form behind it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }else{
                        String msg=jo.optString("msg");
                        if(!TextUtils.isEmpty(msg)){
                            ToastUtil.showToast(activityContext, msg);
                        }else{
                            // An empty message passed to onError falls back to the default error
                            // text.
                            onError("");
                        }
                    }
                }catch (ApiException e){
                    ToastUtil.showToast(activityContext, e.getMessage());
                }catch (JSONException e){
                    onError(e.getMessage());
                }
            }
        };
        String apiName = "save-report-company-ah";
        Map<String, Object> params = new LinkedHashMap<>();
        if(isEditMode){
            apiName = "update-report-company-ah";
            // The id here comes from AppState, which loadReportCompany or an earlier successful
            // save fills.
            params.put("reportCompanyId", AppState.anHuiReportCompanyId);
        }else {
            params.put("userId", AppState.userId);
            params.put("storeId", AppState.storeId);
        }
        params.put("storeName", AppState.currentStore.getName());
        params.put("companyName", (unitNameEt.getText()));
        params.put("operName", legalRepresentativeNameEt.getText().toString());
        params.put("creditCode", socialIdnoEt.getText().toString());// 统一信用码
        params.put("businessType", businessType);
        // Date parameters are the views' tags in epoch seconds, not the displayed text. initData
        // seeds them with the current time.
        params.put("creditCodeStartDate", licenceTimeTv.getTag());
        // The typed license number is sent with a fixed prefix, so the 14 characters checked by
        // checkRequiredFields become 18 on the wire.
        String businessLincenceNo="农药经许" + businessLicenseEt.getText().toString();
        params.put("businessLicense", businessLincenceNo);
        params.put("businessLicenseStartDate", startDateTv.getTag());
        params.put("businessLicenseEndDate", endDateTv.getTag());
        params.put("contactName", linkmanEt.getText().toString());
        params.put("contactPhone", phoneEt.getText().toString());
        params.put("scope", bussinessScopeEt.getText().toString());

        ApiClient.requestLong("report", apiName, params, reqListener);
    }

    /**
     * Checks required fields in on-screen order and stops at the first empty one with a toast.
     * The license number must be exactly 14 characters, not
     * counting the prefix added on submit.
     */
    private boolean checkRequiredFields(){
        if(TextUtils.isEmpty(unitNameEt.getText())){
            ToastUtil.showAppToast("请填写经营单位全称");
            return false;
        }
        if(TextUtils.isEmpty(legalRepresentativeNameEt.getText())){
            ToastUtil.showAppToast("请填写法定代表人姓名");
            return false;
        }
        if (TextUtils.isEmpty(bussinessScopeEt.getText())) {
            ToastUtil.showAppToast("请填写经营范围");
            return false;
        }
        if(TextUtils.isEmpty(socialIdnoEt.getText())){
            ToastUtil.showAppToast("请填写营业执照统一社会信用代码");
            return false;
        }
        // Date checks test the text rather than the tag, because initData already fills every tag
        // with the current time. Only the text shows whether a date was actually picked or loaded.
        if (TextUtils.isEmpty(licenceTimeTv.getText())) {
            ToastUtil.showAppToast("请选择营业执照成立日期");
            return false;
        }
        if(TextUtils.isEmpty(businessLicenseEt.getText())||businessLicenseEt.getText().toString().length()!=14){
            ToastUtil.showAppToast("请输入正确的经营许可证号");
            return false;
        }
        if (TextUtils.isEmpty(startDateTv.getText())) {
            ToastUtil.showAppToast("请选择农药经营许可证起始日期");
            return false;
        }
        if (TextUtils.isEmpty(endDateTv.getText())) {
            ToastUtil.showAppToast("请选择农药经营许可证结束日期");
            return false;
        }
        if(TextUtils.isEmpty(linkmanEt.getText())){
            ToastUtil.showAppToast("请填写联系人姓名");
            return false;
        }
        if(TextUtils.isEmpty(phoneEt.getText())){
            ToastUtil.showAppToast("请填写联系人电话");
            return false;
        }

        return true;
    }

    /**
     * Loads the business type options into the grid. Each item maps "name"
     * to the type and "data" to its code.
     */
    private void loadBusinessTypes(){
        // The request carries no parameters. Its result populates businessTypeAdapter, and the
        // selection is computed from businessType.
        String apiName="get-business-type";
        Map<String, Object> params=new LinkedHashMap<>();
        ApiClient.requestDefault("report", apiName, params,new CommonOkhttpReqListener(){
            @Override
            public void onError(String msg) {
                dismissLoading();
                ToastUtil.showAppToast(ToastUtil.getErrorMessageWithDefault(msg, ToastUtil.defaultErrorMessage));
            }

            @Override
            public void onSuccess(String response) {
                dismissLoading();
                try {
                    ApiException.checkResponse(response);
                    JSONObject jo=new JSONObject(response);
                    if("200".equals(jo.optString("code"))){

                        JSONArray jonArray = jo.optJSONArray("data");
                        if (jonArray!=null)
                        {
                            List<Map<String,Object>> dataList = new ArrayList<>();
                            for (int i = 0; i < jonArray.length(); i++) {
                                JSONObject jsonObject = jonArray.optJSONObject(i);
                                if (jsonObject!=null)
                                {
                                    Map<String,Object> map = new HashMap<>();
                                    map.put("name",jsonObject.optString("type"));
                                    map.put("data",jsonObject.optInt("code"));
                                    dataList.add(map);
                                    // The first item's code becomes the default only while nothing
                                    // is chosen. If loadReportCompany has already set
                                    // businessType, the saved value wins. If the types arrive
                                    // first, the report later overrides this default.
                                    if(businessType==0&&i==0){
                                      businessType=jsonObject.optInt("code");
                                    }

                                }
                            }
                            businessTypeAdapter.setData(dataList);
                            // The position is the code minus one, so code 1 selects position 0. If
                            // businessType is still 0 because the list was empty, the position
                            // passed is -1.
                            businessTypeAdapter.setSelectedPosition(businessType-1);
                        }
                    }
                }catch (ApiException e){
                    ToastUtil.showAppToast(e.getMessage());
                }catch (JSONException e){
                    onError(e.getMessage());
                }

            }
        });
    }

    /**
     * Fetches the store's saved report and copies it into the form. It also stores the report id
     * and key in AppState, which the update request reads.
     */
    private void loadReportCompany(){
        showLoading();
        Map<String, Object> params = new LinkedHashMap<>(32);
        params.put("storeId", AppState.storeId);
        params.put("source", 3);
        params.put("version", 410);
        ApiClient.requestDefault("report", "get-report-company-new", params,new CommonOkhttpReqListener(){
            @Override
            public void onError(String msg) {
                dismissLoading();
                ToastUtil.showAppToast(ToastUtil.getErrorMessageWithDefault(msg, ToastUtil.defaultErrorMessage));
            }

            @Override
            public void onSuccess(String response) {
                dismissLoading();
                try {
                    // A non-200 result code in the parsed bean shows the server's message. A
                    // parsing JSONException goes through onError.
                    ApiException.checkResponse(response);
                    ReportCompanyBean result= JsonUtils.fromJson(response, ReportCompanyBean.class);
                    if(result.getCode()== 200){
                        AppState.anHuiReportCompanyId=result.getData().getReportCompanyId();
                        AppState.anHuiReportKey=result.getData().getReportKey();
                        phoneEt.setText(result.getData().getContactPhone());
                        bussinessScopeEt.setText(result.getData().getScope());
                        legalRepresentativeNameEt.setText(result.getData().getOperName());
                        linkmanEt.setText(result.getData().getContactName());
                        socialIdnoEt.setText(result.getData().getCreditCode());
                        // A zero date means none was saved, and the text and tag are left
                        // untouched. Otherwise the seconds are multiplied by 1000 for formatting,
                        // so 86400 is formatted as 86400000 ms.
                        if(result.getData().getCreditCodeStartDate()!=0){
                            licenceTimeTv.setText(DateFormats.DATE_FORMAT.format(result.getData().getCreditCodeStartDate()*1000L));
                            licenceTimeTv.setTag(result.getData().getCreditCodeStartDate());
                        }
                        // The saved license number passes through stripFourCharPrefix before
                        // display, in the same way as a chosen suggestion, because submit adds its
                        // own prefix again.
                        businessLicenseEt.setText(CompanySearchPresenter.stripFourCharPrefix(result.getData().getBusinessLicense()));

                        if(result.getData().getBusinessLicenseStartDate()!=0){
                            String str = DateFormats.formatMillis(result.getData().getBusinessLicenseStartDate() * 1000L);
                            startDateTv.setText(str);
                            startDateTv.setTag(result.getData().getBusinessLicenseStartDate());
                        }
                        if(result.getData().getBusinessLicenseEndDate()!=0){
                            String str = DateFormats.formatMillis(result.getData().getBusinessLicenseEndDate() * 1000L);
                            endDateTv.setText(str);
                            endDateTv.setTag(result.getData().getBusinessLicenseEndDate());
                        }
                        // The guard keeps the loaded company name from opening the suggestion list
                        // or starting a search.
                        ignoreTextChange = true;
                        unitNameEt.setText(result.getData().getCompanyName());
                        ignoreTextChange = false;

                        businessType=result.getData().getBusinessType();
                        // Reselects the grid from the saved code using the same code-minus-one
                        // rule as loadBusinessTypes.
                        businessTypeAdapter.setSelectedPosition(businessType-1);
                        // The rest of the form stays hidden until a unit name exists, either
                        // loaded here or filled from a suggestion.
                        if (!TextUtils.isEmpty(unitNameEt.getText())) {
                            reporInfoOthers.setVisibility(View.VISIBLE);
                        }
                    }else{
                        ToastUtil.showAppToast(result.getMsg());
                    }
                }catch (ApiException e){
                    ToastUtil.showAppToast(e.getMessage());
                }catch (JSONException e){
                    onError(e.getMessage());
                }
            }
        });

    }

    @Override
    @OnClick({R.id.back_btn, R.id.store_name_edit_ll, R.id.licence_ll,R.id.location_edit_rl,R.id.start_date_tv,R.id.end_date_tv,R.id.save_btn,R.id.action_bar_rl})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.action_bar_rl:
                reportInfoSv.smoothScrollTo(0, 0);
                break;
            case R.id.store_name_edit_ll:
            case R.id.location_edit_rl:
                openStorePlacePicker();
                break;
            case R.id.start_date_tv:
                openStartDatePicker();
                break;
            case R.id.end_date_tv:
                openEndDatePicker();
                break;
            case R.id.licence_ll:
                openLicenceDatePicker();
                break;
            case R.id.save_btn:
                submitReport();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. ButterKnife.bind must come before initViews, which uses the bound
        // views. bindListeners needs the adapters from initViews. The watcher relies on initData
        // creating companyQuery before any text change.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_info_of_anhui);
        ButterKnife.bind(this);
        initViews();
        bindListeners();
        initData();
    }

    private void initViews() {
        inputMethodManager = ((InputMethodManager) getSystemService("input_method"));
        businessTypeAdapter=new CommonSelectionAdapter();
        // Business types are laid out three per row in a vertical grid.
        GridLayoutManager layoutManager = new GridLayoutManager(activityContext, 3, GridLayoutManager.VERTICAL, false);
        businessTypeRv.setLayoutManager(layoutManager);
        businessTypeRv.setItemAnimator(new DefaultItemAnimator());
        businessTypeRv.setAdapter(businessTypeAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activityContext);
        companySuggestAdapter = new CompanyChooseAdapter(activityContext);
        companySuggestAdapter.setOnCompanyChosenListener(this);
        // A blank 384 px white footer fills space below the suggestions. Touching it runs
        // hideSuggestTouchListener and closes the list.
        View footer = new View(activityContext);
        footer.setBackgroundColor(0xffffffff);
        footer.setOnTouchListener(hideSuggestTouchListener);
        footer.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                384));
        companySuggestAdapter.addFooterView(footer);
        chooseTypeList.setAdapter(companySuggestAdapter);
        chooseTypeList.setLayoutManager(mLayoutManager);
        chooseTypeList.setItemAnimator(new DefaultItemAnimator());
        chooseTypeList.setAdapter(companySuggestAdapter);
    }
    private void bindListeners() {
        maskV.setOnTouchListener(hideSuggestTouchListener);
        unitNameEt.addTextChangedListener(unitNameWatcher);
        businessTypeAdapter.setOnItemClickListener(businessTypeSelectListener);
    }

    private void initData(){
        // Tags start at the current time in seconds, so each date picker opens at today until a
        // date is chosen or loaded.
        isEditMode=getIntent().getBooleanExtra("isEdit",false);
        showStoreLocation();
        licenceTimeTv.setTag(System.currentTimeMillis()/1000);
        startDateTv.setTag(System.currentTimeMillis()/1000);
        endDateTv.setTag(System.currentTimeMillis()/1000);
        companyQuery = new CompanySearchPresenter(this);

        loadBusinessTypes();
        if(isEditMode){
            loadReportCompany();
        }
    }
    // 显示门店地点
    private void showStoreLocation() {
        storeNameEt.setText(AppState.currentStore.getName());
        String province = AppState.currentStore.getProvince();
        String city = AppState.currentStore.getCity();
        String county = AppState.currentStore.getCounty();
        // Joins the non-empty parts with no separator. Province "A", empty city and county "C"
        // give "AC". If all three parts are empty, the previous location text is kept.
        String result = "";
        if (!TextUtils.isEmpty(province)) {
            result += province;
        }
        if (!TextUtils.isEmpty(city)) {
            result += city;
        }
        if (!TextUtils.isEmpty(county)) {
            result += county;
        }
        if (!TextUtils.isEmpty(result)) {
            locationTv.setText(result);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return here and change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode){
            case REQUEST_STORE_PLACE:// 修改门店地址成功重新显示数据
                showStoreLocation();
                break;
            case REQUEST_LICENCE_DATE://营业执照成立日期
                // Pickers return milliseconds under "timelong", defaulting to now. The text shows
                // the formatted date, and the tag keeps seconds: 86400000 ms is stored as 86400.
                long orginTime = data.getLongExtra("timelong", System.currentTimeMillis());
                licenceTimeTv.setText(DateFormats.DATE_FORMAT.format(orginTime));
                licenceTimeTv.setTag(orginTime / 1000);
                break;
            case REQUEST_START_DATE://许可证起始日期
                long startTime= data.getLongExtra("timelong", System.currentTimeMillis());
                startDateTv.setText(DateFormats.DATE_FORMAT.format(startTime));
                startDateTv.setTag(startTime/1000);
                break;
            case REQUEST_END_DATE://许可证结束日期
                long endTime= data.getLongExtra("timelong", System.currentTimeMillis());
                endDateTv.setText(DateFormats.DATE_FORMAT.format(endTime));
                endDateTv.setTag(endTime/1000);
                break;
        }
    }
    /**
     * Opens the store location screen with the current store and the isEdit flag. On RESULT_OK the
     * name and location are redisplayed from AppState.currentStore.
     */
    private void openStorePlacePicker(){
        Intent intent=new Intent(activityContext, MyStorePlaceActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("selectBean",AppState.currentStore);
        intent.putExtras(bundle);
        intent.putExtra("isEdit",true);
        startActivityForResult(intent,REQUEST_STORE_PLACE);
    }
    private void openLicenceDatePicker(){
        Intent intent=new Intent(activityContext, DataTimeSelect.class);
        // Converts the seconds tag back to milliseconds for the picker's "dateTime" extra.
        intent.putExtra("dateTime", (Long) licenceTimeTv.getTag() * 1000);
        startActivityForResult(intent,REQUEST_LICENCE_DATE);
    }
    private void openStartDatePicker(){
        Intent intent=new Intent(activityContext, DataTimeSelect.class);
        intent.putExtra("dateTime", (Long) startDateTv.getTag() * 1000);
        startActivityForResult(intent,REQUEST_START_DATE);
    }
    private void openEndDatePicker(){
        Intent intent=new Intent(activityContext, DataTimeSelect.class);
        intent.putExtra("dateTime", (Long) endDateTv.getTag() * 1000);
        startActivityForResult(intent,REQUEST_END_DATE);
    }

    @Override
    public void onCompanyListLoaded(List<CusCompanyInfoBean> infos) {
        // The current field text is passed as the keyword together with the results, for the
        // adapter to use when showing the matches.
        companySuggestAdapter.setKeyword(unitNameEt.getText().toString());
        companySuggestAdapter.setData(infos);
    }


    @Override
    public void onCompanyChosen(CusCompanyInfoBean info) {
        fillFromCompanyInfo(info);
    }


    /**
     * Fills the form from a chosen suggestion and closes the list even when the item is null. The
     * contact phone is taken from AppState.phoneNumber, and the contact name reuses the legal
     * representative.
     */
    private void fillFromCompanyInfo(CusCompanyInfoBean item) {
        chooseTypeList.setVisibility(View.GONE);
        if(item==null)
            return;
        reporInfoOthers.setVisibility(View.VISIBLE);
        phoneEt.setText(AppState.phoneNumber);
        bussinessScopeEt.setText(item.getBusinessScope());
        legalRepresentativeNameEt.setText(item.getLegalRepresentative());
        linkmanEt.setText(item.getLegalRepresentative());
        socialIdnoEt.setText(item.getCorporateNo());

        // 农药经营许可证号
        String businessLicenseCode = item.getBusinessLicenseCode();
        businessLicenseEt.setText(CompanySearchPresenter.stripFourCharPrefix(businessLicenseCode));
        // Validity dates are parsed with the pattern "yyyy年MM月dd日". The text is shown as
        // yyyy-MM-dd, and the tag keeps parsed milliseconds divided by 1000. Empty values keep the
        // current date fields.
        if (!StringUtils.isEmpty(item.getValidityFrom())) {
            String startTime = DateFormats.convertPattern(item.getValidityFrom(),
                    "yyyy年MM月dd日",
                    "yyyy-MM-dd");
            startDateTv.setText(startTime);
            startDateTv.setTag(DateFormats.parseMillis(item.getValidityFrom(),
                    "yyyy年MM月dd日") / 1000);
        }
        // 有效期至
        if (!StringUtils.isEmpty(item.getValidityTo())) {
            String endTime = DateFormats.convertPattern(item.getValidityTo(),
                    "yyyy年MM月dd日",
                    "yyyy-MM-dd");
            endDateTv.setText(endTime);
            endDateTv.setTag(DateFormats.parseMillis(item.getValidityTo(),
                    "yyyy年MM月dd日") / 1000);
        }

        // Only an open time longer than ten characters is used. Its first ten characters are read
        // as yyyy-MM-dd for both the text and the seconds tag.
        if (!StringUtils.isEmpty(item.getOpenTime())
                && item.getOpenTime().length() > 10) {
            licenceTimeTv.setText(item.getOpenTime().substring(0, 10));
            licenceTimeTv.setTag(DateFormats.parseMillis(item.getOpenTime().substring(0, 10),
                    "yyyy-MM-dd") / 1000);
        }
        // The guard stops the chosen company name from starting a new search.
        ignoreTextChange = true;
        unitNameEt.setText(item.getCorporateName());
        ignoreTextChange = false;
    }
}
