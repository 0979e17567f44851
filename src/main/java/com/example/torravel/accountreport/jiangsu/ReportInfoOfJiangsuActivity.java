/*
 * Collects and submits a store's Jiangsu reporting-company details. onCreate binds the views,
 * builds three lists (a store-type grid, a scope list and company suggestions), wires the
 * listeners and reads the intent. In edit mode it then loads the saved record and fills the form.
 * Typing a unit name of six or more characters asks the search presenter for matches, and its
 * callback fills the suggestion list; choosing a match fills the other fields. Save validates the
 * five text fields, sends either an update or a create request, records the returned id in
 * AppState and opens the preview screen.
 */
package com.example.torravel.accountreport.jiangsu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.torravel.accountreport.guangdong.AutoReportPreviewGuangDong;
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
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.utils.SimpleTextWatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 江苏上报企业信息填写页面
 */

public class ReportInfoOfJiangsuActivity extends BaseActivity implements View.OnClickListener, CompanySearchPresenter.CompanyListCallback, CompanyChooseAdapter.OnCompanyChosenListener {
    /**
     * Adapter for the company suggestion list. A chosen company comes back through
     * onCompanyChosen, and touches on its footer run maskTouchListener.
     */
    private CompanyChooseAdapter chooseTypeAdapter;
    /**
     * Set from the "isEdit" intent extra. It picks between loading and updating an existing record
     * and creating a new one.
     */
    private boolean isEdit = false;
    /**
     * Set from the "type" extra and null when that extra is absent. It selects the source code and
     * the AppState id written in loadReportCompany, and it is forwarded to the preview screen.
     */
    private String reportType = "";
    /**
     * Holds the chosen option's "data" value, not its list position. It stays 0 until the user
     * picks an option or a record is loaded.
     */
    private int storeType = 0;
    /**
     * Holds the chosen scope's display name. It stays empty if none is picked, because
     * checkRequiredFields does not require a scope.
     */
    private String scope = "";

    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.action_bar_rl)
    RelativeLayout actionBarRl;
    @Bind(R.id.store_name_et)
    TextView storeNameEt;
    @Bind(R.id.unit_name_et)
    ClearableEditText unitNameEt;
    @Bind(R.id.chooseType_list)
    RecyclerView chooseTypeList;
    @Bind(R.id.social_idno_et)
    ClearableEditText socialIdnoEt;
    @Bind(R.id.business_license_et)
    ClearableEditText businessLicenseEt;
    @Bind(R.id.linkman_et)
    ClearableEditText linkmanEt;
    @Bind(R.id.phone_et)
    ClearableEditText phoneEt;
    @Bind(R.id.store_type_rv)
    RecyclerView storeTypeRv;
    @Bind(R.id.scope_type_rv)
    RecyclerView scopeTypeRv;
    @Bind(R.id.repor_info_others)
    LinearLayout reporInfoOthers;
    @Bind(R.id.save_btn)
    Button saveBtn;
    @Bind(R.id.report_info_sv)
    ScrollViewWithRecycler reportInfoSv;
    @Bind(R.id.mask_v)
    View maskV;

    /**
     * Only a RESULT_OK result carrying this request code refreshes the store name.
     */
    private static final int REQUEST_CODE_REFRESH = 1;
    private InputMethodManager inputMethodManager;
    private CommonSelectionAdapter storeTypeAdapter;
    private CommonSelectionAdapter scopeTypeAdapter;
    /**
     * These lists are shared by all instances and filled once by the static blocks below. Each
     * option is a map with a "name" label and an integer "data" value.
     */
    private static final List<Map<String, Object>> storeTypeOptions = new ArrayList<>();
    private static final List<Map<String, Object>> scopeOptions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_info_of_jiangsu);
        // Binding must precede initViews, because the fields are null until bound. bindListeners
        // must follow initViews, because it registers listeners on the adapters created there.
        ButterKnife.bind(this);
        initViews();
        bindListeners();
        // initData creates licenseFormatter, which unitNameWatcher calls once the name reaches six
        // characters.
        initData();
    }

    private void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        storeTypeAdapter = new CommonSelectionAdapter();
        // Three columns, so the three store types sit in one row.
        GridLayoutManager storeTypeLayoutManager = new GridLayoutManager(activityContext, 3, GridLayoutManager.VERTICAL, false);
        storeTypeRv.setLayoutManager(storeTypeLayoutManager);
        storeTypeRv.setItemAnimator(new DefaultItemAnimator());
        storeTypeRv.setAdapter(storeTypeAdapter);
        storeTypeAdapter.setData(storeTypeOptions);

        scopeTypeAdapter = new CommonSelectionAdapter();
        // A single column lists the scope options one per row.
        GridLayoutManager scopeLayoutManager = new GridLayoutManager(activityContext, 1, GridLayoutManager.VERTICAL, false);
        scopeTypeRv.setLayoutManager(scopeLayoutManager);
        scopeTypeRv.setItemAnimator(new DefaultItemAnimator());
        scopeTypeRv.setAdapter(scopeTypeAdapter);
        scopeTypeAdapter.setData(scopeOptions);

        LinearLayoutManager chooseTypeLayoutManager = new LinearLayoutManager(activityContext);
        chooseTypeAdapter = new CompanyChooseAdapter(activityContext);
        chooseTypeAdapter.setOnCompanyChosenListener(ReportInfoOfJiangsuActivity.this);
        // A footer below the suggestions. Touching it runs maskTouchListener, so a tap on the
        // blank area under the matches closes the list.
        View view = new View(activityContext);
        //设置一个白色的背景
        view.setBackgroundColor(0xffffffff);
        view.setOnTouchListener(maskTouchListener);
        // The height is 384 pixels, since LayoutParams sizes are given in pixels.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 384);
        view.setLayoutParams(layoutParams);
        chooseTypeAdapter.addFooterView(view);

        chooseTypeList.setLayoutManager(chooseTypeLayoutManager);
        chooseTypeList.setItemAnimator(new DefaultItemAnimator());
        chooseTypeList.setAdapter(chooseTypeAdapter);
    }

    /**
     * Created in initData with this activity as its callback, so search results arrive in
     * onCompanyListLoaded.
     */
    private CompanySearchPresenter licenseFormatter;

    private void bindListeners() {
        backBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        actionBarRl.setOnClickListener(this);
        maskV.setOnTouchListener(maskTouchListener);

        unitNameEt.addTextChangedListener(unitNameWatcher);
        storeTypeAdapter.setOnItemClickListener(storeTypeClickListener);
        scopeTypeAdapter.setOnItemClickListener(scopeClickListener);
    }

    private SimpleTextWatcher unitNameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // fillCompanyInfo and loadReportCompany set the flag around their own setText calls,
            // so filling the name never starts a new search.
            if (ignoreTextChange) return;
            // Empty text changes nothing, so the list keeps whatever visibility it had.
            if (s.length() > 0) {
                chooseTypeList.setVisibility(View.VISIBLE);
                // Fewer than six characters clear the suggestions instead of searching. Typing a
                // fifth character empties the list, and the sixth starts a search.
                if (!ignoreTextChange && s.length() >= 6) {
                    licenseFormatter.searchCompanyByName(s.toString());
                } else {
                    chooseTypeAdapter.setKeyword("");
                    chooseTypeAdapter.setData(new ArrayList<CusCompanyInfoBean>());
                }
            }
        }
    };

    private BaseRecyclerAdapter.ItemClickListener<Map<String, Object>> storeTypeClickListener = new BaseRecyclerAdapter.ItemClickListener<Map<String, Object>>() {
        @Override
        public void onItemClick(int position, Map<String, Object> item) {
            if (item == null) return;
            // Falls back to type 0 when "data" is missing or not an Integer.
            if (item.get("data") instanceof Integer) {
                storeType = (int) item.get("data");
            } else {
                storeType = 0;
            }
            storeTypeAdapter.setSelectedPosition(position);
        }
    };
    private BaseRecyclerAdapter.ItemClickListener<Map<String, Object>> scopeClickListener = new BaseRecyclerAdapter.ItemClickListener<Map<String, Object>>() {
        @Override
        public void onItemClick(int position, Map<String, Object> item) {
            if (item == null) return;
            Log.d("mrx", "on scop Click: " + item.toString());
            // The label, not the "data" number, is what saveReport sends as scope and what
            // loadReportCompany matches on.
            scope = String.valueOf(item.get("name"));
            scopeTypeAdapter.setSelectedPosition(position);
        }
    };
    private View.OnTouchListener maskTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Does nothing while the unit name is empty, so the rest of the form stays as it is
            // before anything is typed.
            if (!TextUtils.isEmpty(unitNameEt.getText())) {
                reporInfoOthers.setVisibility(View.VISIBLE);
                // The event is handed to the list before the list is hidden. The keyboard is then
                // closed for the name field.
                chooseTypeList.onTouchEvent(event);
                chooseTypeList.setVisibility(View.GONE);
                inputMethodManager.hideSoftInputFromWindow(unitNameEt.getWindowToken(), 0);
            }
            // Returning false leaves the touch unconsumed, so the touched view still gets its
            // normal handling.
            return false;
        }
    };

    private void initData() {
        Intent intent = getIntent();
        licenseFormatter = new CompanySearchPresenter(this);
        isEdit = intent.getBooleanExtra("isEdit", false);
        // When this is null, loadReportCompany sends no source and stores no id.
        reportType = intent.getStringExtra("type");
        showStoreName();

        // Only edit mode fetches the saved record; a new report starts with an empty form.
        if (isEdit) {
            loadReportCompany();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_REFRESH:
                showStoreName();
                break;
        }
    }

    private void showStoreName() {
        // Reads the name from AppState.currentStore. The same name is sent as storeName on save.
        storeNameEt.setText(AppState.currentStore.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_btn:
                saveReport();
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.action_bar_rl:
                // Tapping the action bar scrolls the form back to the top.
                reportInfoSv.smoothScrollTo(0, 0);
                break;
            default:
                // Any other clicked view is handled by BaseActivity.
                super.onClick(v);
        }
    }

    /**
     * Shared guard between unitNameWatcher and the two fill paths. It is true only for the span of
     * a programmatic setText on the unit name.
     */
    private boolean ignoreTextChange = false;

    @Override
    public void onCompanyListLoaded(List<CusCompanyInfoBean> companyInfoBeanList) {
        // The current field text is passed to the adapter as the keyword together with the
        // results.
        chooseTypeAdapter.setKeyword(unitNameEt.getText().toString());
        chooseTypeAdapter.setData(companyInfoBeanList);
    }

    @Override
    public void onCompanyChosen(CusCompanyInfoBean companyInfo) {
        fillCompanyInfo(companyInfo);
    }

    private void fillCompanyInfo(CusCompanyInfoBean bean) {
        // The list is hidden even when bean is null, so a null choice simply closes the
        // suggestions.
        chooseTypeList.setVisibility(View.GONE);
        if (bean == null) return;
        reporInfoOthers.setVisibility(View.VISIBLE);
        // The phone field is filled from AppState.phoneNumber, not from the chosen company.
        phoneEt.setText(AppState.phoneNumber);
        linkmanEt.setText(bean.getLegalRepresentative());
        socialIdnoEt.setText(bean.getCorporateNo());
        // The licence number passes through stripFourCharPrefix before display. saveReport
        // prepends the four-character "农药经许" when sending, so this field holds only what follows
        // that prefix.
        businessLicenseEt.setText(CompanySearchPresenter.stripFourCharPrefix(bean.getBusinessLicenseCode()));
        // The flag wraps setText so the watcher does not search again for the name just chosen.
        ignoreTextChange = true;
        unitNameEt.setText(bean.getCorporateName());
        ignoreTextChange = false;
    }

    private void saveReport() {
        // Stops at the first empty required field and sends nothing.
        if (!checkRequiredFields()) return;
        CommonOkhttpReqListener listener = new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                // msg goes through getErrorMessageOrDefault with ToastUtil.defaultErrorMessage as
                // the fallback before it is shown.
                msg = ToastUtil.getErrorMessageOrDefault(msg, activityContext, ToastUtil.defaultErrorMessage);
                ToastUtil.showToast(activityContext, msg);
            }

            @Override
            public void onSuccess(String json) {
                try {
                    // A reply rejected here throws ApiException, and its message is shown by the
                    // catch below.
                    ApiException.checkResponse(json, activityContext);
                    JSONObject obj = new JSONObject(json);
                    // The code is compared as text, so a JSON number 200 also matches through
                    // optString. The new report id is saved in AppState.jiangSuReportCompanyId, which the edit
                    // path later sends back.
                    if ("200".equals(obj.optString("code"))) {
                        AppState.jiangSuReportCompanyId = obj.getJSONObject("data").optString("reportCompanyId");
                        // On success the preview opens with the same type and CLEAR_TOP, and this
                        // form finishes.
                        Intent intent = new Intent(activityContext, AutoReportPreviewGuangDong.class);
                        intent.putExtra("type", reportType);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        String message = obj.optString("msg");
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showToast(activityContext, message);
                        } else {
                            // A non-200 reply without a msg falls through to onError with an empty
                            // message.
                            onError("");
                        }
                    }
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (JSONException e) {
                    // A malformed reply, or one lacking a "data" object, ends here through
                    // getJSONObject.
                    onError(e.getMessage());
                }
            }
        };
        // LinkedHashMap keeps the parameters in insertion order.
        Map<String, Object> map = new LinkedHashMap<>();
        String method;
        if (isEdit) {
            // The update request identifies the record only by AppState.jiangSuReportCompanyId. When jiangsu
            // data is loaded, it is set in loadReportCompany.
            map.put("reportCompanyId", AppState.jiangSuReportCompanyId);
            map.put("storeName", AppState.currentStore.getName());
            method = "update-report-company-js";
        } else {
            // A new record is keyed by user and store rather than by a report id.
            map.put("userId", AppState.userId);
            map.put("storeId", AppState.storeId);
            map.put("storeName", AppState.currentStore.getName());
            method = "save-report-company-js";
        }
        map.put("companyName", StringUtils.normalize(unitNameEt.getText().toString()));
        // Sent as the numeric option value (0, 1 or 2), and 0 when nothing was picked.
        map.put("storeType", storeType);
        map.put("scope", scope);
        map.put("creditCode", StringUtils.normalize(socialIdnoEt.getText().toString()));
        // Re-adds the prefix that was stripped for display. For example, a field holding "X" is
        // sent as "农药经许X".
        map.put("businessLicense", "农药经许" + StringUtils.normalize(businessLicenseEt.getText().toString()));

        map.put("contactName", StringUtils.normalize(linkmanEt.getText().toString()));
        map.put("contactPhone", StringUtils.normalize(phoneEt.getText().toString()));
        Log.d("mrx", "saveEdit: " + map.toString());

        // Goes to the "report" module with the method chosen above. The listener defined above
        // handles both outcomes.
        ApiClient.requestDefault("report", method, map, listener);
    }

    /**
     * Checks the unit name, credit code, licence, contact name and contact phone in that order.
     * The first empty field shows its own toast and returns false. Store type and scope are not
     * checked.
     */
    private boolean checkRequiredFields() {
        if (TextUtils.isEmpty(unitNameEt.getText())) {
            ToastUtil.showAppToast("请填写经营单位全称");
            return false;
        } else if (TextUtils.isEmpty(socialIdnoEt.getText())) {
            ToastUtil.showAppToast("请填写统一社会信用代码");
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
        }
        return true;
    }


    static {
        // Each "data" value equals the option's index (0, 1, 2). This is what lets
        // loadReportCompany use storeType directly as a list position.
        Map<String, Object> retail = new HashMap<>();
        retail.put("name", "零售");
        retail.put("data", 0);
        storeTypeOptions.add(retail);
        Map<String, Object> wholesale = new HashMap<>();
        wholesale.put("name", "批发");
        wholesale.put("data", 1);
        storeTypeOptions.add(wholesale);
        Map<String, Object> both = new HashMap<>();
        both.put("name", "批零兼营");
        both.put("data", 2);
        storeTypeOptions.add(both);
    }

    static {
        // Scope options carry "data" values too, but only the "name" is stored in scope and sent.
        Map<String, Object> pesticideExceptRestricted = new HashMap<>();
        pesticideExceptRestricted.put("name", "农药（限制农药除外）");
        pesticideExceptRestricted.put("data", 0);
        scopeOptions.add(pesticideExceptRestricted);
        Map<String, Object> pesticide = new HashMap<>();
        pesticide.put("name", "农药");
        pesticide.put("data", 1);
        scopeOptions.add(pesticide);
        Map<String, Object> pesticideRestrictedExportOnly = new HashMap<>();
        pesticideRestrictedExportOnly.put("name", "农药（定点经营限制使用农药仅限出口）");
        pesticideRestrictedExportOnly.put("data", 2);
        scopeOptions.add(pesticideRestrictedExportOnly);
    }

    private void loadReportCompany() {
        // Both callbacks dismiss the loading indicator before doing anything else.
        showLoading();
        Map<String, Object> datas = new LinkedHashMap<>(32);
        datas.put("storeId", AppState.storeId);
        // source is 1, 2 or 4 for guangdong, guangxi or jiangsu. Any other type, including null,
        // sends no source.
        if ("guangdong".equals(reportType)) {
            datas.put("source", 1);
        } else if ("guangxi".equals(reportType)) {
            datas.put("source", 2);
        } else if ("jiangsu".equals(reportType)) {
            datas.put("source", 4);
        }
        // The same fixed version value is sent with every load.
        datas.put("version", 410);
        ApiClient.requestDefault("report", "get-report-company-new", datas,
                new CommonOkhttpReqListener() {

                    @Override
                    public void onError(String msg) {
                        dismissLoading();
                        ToastUtil.showAppToast(ToastUtil.getErrorMessageWithDefault(msg, ToastUtil.defaultErrorMessage));
                    }

                    @Override
                    public void onSuccess(String json) {
                        dismissLoading();
                        try {
                            ApiException.checkResponse(json);
                            ReportCompanyBean reportCompanyBean = JsonUtils.fromJson(json, ReportCompanyBean.class);
                            // The code is compared as a number here, unlike the text comparison in
                            // saveReport.
                            if (reportCompanyBean.getCode() == 200) {
                                //根据报表类型保存上报企业ID
                                if ("guangdong".equals(reportType)) {
                                    AppState.guangDongReportCompanyId = reportCompanyBean.getData().getReportCompanyId();
                                } else if ("guangxi".equals(reportType)) {
                                    AppState.guangXiReportCompanyId = reportCompanyBean.getData().getReportCompanyId();
                                } else if ("jiangsu".equals(reportType)) {
                                    AppState.jiangSuReportCompanyId = reportCompanyBean.getData().getReportCompanyId();
                                }
                                phoneEt.setText(reportCompanyBean.getData().getContactPhone());
                                linkmanEt.setText(reportCompanyBean.getData().getContactName());
                                socialIdnoEt.setText(reportCompanyBean.getData().getCreditCode());
                                businessLicenseEt.setText(CompanySearchPresenter.stripFourCharPrefix(reportCompanyBean.getData().getBusinessLicense()));
                                // Guarded so loading the saved name does not start a company
                                // search.
                                ignoreTextChange = true;
                                unitNameEt.setText(reportCompanyBean.getData().getCompanyName());
                                ignoreTextChange = false;
                                storeType = reportCompanyBean.getData().getStoreType();
                                // The stored value is used directly as the position, which works
                                // because each option's "data" equals its index. For example,
                                // storeType 2 selects the third option, "批零兼营".
                                storeTypeAdapter.setSelectedPosition(storeType);

                                scope = reportCompanyBean.getData().getScope();
                                // Scope comes back as a name, so it is compared with each option's
                                // "name". With no match, no scope option is highlighted, but scope
                                // keeps the returned text and is sent on save.
                                for (int i = 0; i < scopeOptions.size(); i++) {
                                    if (scopeOptions.get(i).get("name").equals(scope)) {
                                        scopeTypeAdapter.setSelectedPosition(i);
                                        break;
                                    }
                                }

                                // The rest of the form is shown only when a company name was
                                // loaded.
                                if (!TextUtils.isEmpty(unitNameEt.getText())) {
                                    reporInfoOthers.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A non-200 reply shows the server's msg, and the form stays
                                // unfilled.
                                ToastUtil.showAppToast(reportCompanyBean.getMsg());
                            }
                        } catch (ApiException e) {
                            ToastUtil.showAppToast(e.getMessage());
                        } catch (JSONException e) {
                            onError(e.getMessage());
                        }
                    }
                });
    }

}
