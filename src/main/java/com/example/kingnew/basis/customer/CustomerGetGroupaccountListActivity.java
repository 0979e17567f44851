/*
 * Shows one customer's account list in pages, with a running balance, three tabs, a date picker
 * strip and a filter pop-up. The list holds orders, returns and account entries. onCreate reads
 * the customer id and wires the views and list adapter. loadData then resets or advances
 * pageStart, and requestAccounts posts the tab, filter and page fields to the server; its callback
 * fills or extends the adapter and sets the load-more state. Tab clicks, filter confirm,
 * pull-to-refresh, scroll-to-end and an OK result from a detail screen all go through loadData,
 * while row taps toggle a row's clear flag and back press reports edits and the latest total.
 */
package com.example.kingnew.basis.customer;

import com.example.torravel.basis.customer.CustomerGoodsoutCountActivity;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.example.kingnew.R;
import com.example.kingnew.base.BaseDateRangeActivity;
import com.example.torravel.exception.ApiException;
import com.example.torravel.goodsout.order.GoodsoutmessageActivity;
import com.example.torravel.goodsout.orderreturn.GoodsoutorderreturnmesActivity;
import com.example.torravel.javabean.BillTypeBean;
import com.example.torravel.javabean.CollecDetailBean;
import com.example.torravel.javabean.StoreMemberBean;
import com.example.kingnew.myadapter.BillTypeAdapter;
import com.example.torravel.myadapter.CollectionDetailAdapter;
import com.example.torravel.myview.DateSelecter;
import com.example.torravel.http.ApiClient;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.kingnew.user.assistant.InsiderManager;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;
import com.google.gson.reflect.TypeToken;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's OperationListener for detail and remind callbacks, and as the click
 * listener for the date strip, filter pop-up and picker fields; each handled view is registered in
 * initViews.
 */
public class CustomerGetGroupaccountListActivity extends BaseDateRangeActivity implements CollectionDetailAdapter.OperationListener, View.OnClickListener
{
    /**
     * Request codes that onActivityResult switches on. All three detail screens share
     * REQUEST_DETAIL, so an OK result from any of them reloads page 0.
     */
    private static final int REQUEST_DETAIL = 0;
    private static final int REQUEST_START_TIME = 4;
    private static final int REQUEST_END_TIME = 5;
    private static final int REQUEST_ORDER_CREATOR = 6;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.customer_list_area)
    FrameLayout customerListArea;
    @Bind(R.id.customername)
    TextView customername;
    @Bind(R.id.list_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.countval)
    TextView countval;

    @Bind(R.id.btn_start_date)
    Button btnStartDate;
    @Bind(R.id.btn_finish_date)
    Button btnFinishDate;
    @Bind(R.id.btn_select)
    Button btnSelect;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.date_selecter)
    DateSelecter dateSelecter;
    @Bind(R.id.date_select_ll)
    LinearLayout dateSelectLl;
    @Bind(R.id.ll_time_select)
    LinearLayout llTimeSelect;
    @Bind(R.id.include_ll)
    LinearLayout includeLl;

    private CollectionDetailAdapter accountAdapter;
    private List<CollecDetailBean> collecDetailList;

    /**
     * Latest total from the server, kept as text. It starts at "0" and is passed back to the
     * caller on back press when edited is set.
     */
    private String totalAccount = "0";
    /**
     * Row last passed to onDetailClick. The open methods read their ids from it, so it must be set
     * before they run.
     */
    private CollecDetailBean selectedAccount = new CollecDetailBean();
    //判断是否有修改操作，如果有，返回客户列表时刷新
    private boolean edited = false;

    @Bind(R.id.no_data_iv)
    ImageView noDataIv;

    @Bind(R.id.rb_all_documents)
    RadioButton rbAllDocuments;
    @Bind(R.id.rb_arrears_documents)
    RadioButton rbArrearsDocuments;
    @Bind(R.id.rb_collection_documents)
    RadioButton rbCollectionDocuments;
    @Bind(R.id.rg_documents)
    RadioGroup rgDocuments;
    @Bind(R.id.scroll_bar)
    ImageView scrollBar;
    @Bind(R.id.scroll_bar_parent_rl)
    RelativeLayout scrollBarParentRl;

    /**
     * Measured in initScrollBar after layout; these stay 0 until that posted runnable has run.
     */
    private int scrollBarParentWidth;
    private int tabWidth;
    private int scrollBarPadding;

    /**
     * Rows per page. pageStart is the server offset: 0, then 10, 20 and so on.
     */
    private static final int PAGE_SIZE = 10;
    private int pageStart = 0;

    /**
     * 0 is all, 1 is arrears, 2 is collections. It is sent as searchType and also given to the
     * adapter's remind state.
     */
    private int selectedTab = 0;

    protected String nextText;
    protected String okText;
    protected String startTimeTitle;
    protected String finishTimeTitle;
    /**
     * Epoch millis read from the date strip buttons' tags, where 0 means unset. maxDate is the
     * last millisecond of today, set in initViews.
     */
    protected long startDate = 0;
    protected long finishDate = 0;
    protected long maxDate = 0;
    /**
     * Taken from the launching intent. It stays null if the extra is absent and is sent to the
     * server as it stands.
     */
    private String customerId;

    ObjectAnimator scrollAnimator;

    //筛选条件
    @Bind(R.id.show_revoked_btn)
    ToggleButton showRevokedBtn;
    @Bind(R.id.show_revoked_ll)
    RelativeLayout showRevokedLl;
    @Bind(R.id.billType_list)
    RecyclerView billTypeList;
    @Bind(R.id.start_time_et)
    EditText startTimeEt;
    @Bind(R.id.end_time_et)
    EditText endTimeEt;
    @Bind(R.id.order_creator_ll)
    LinearLayout orderCreatorLl;
    @Bind(R.id.order_creator_name_tv)
    TextView orderCreatorNameTv;
    @Bind(R.id.clear_btn)
    Button clearBtn;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.clear_state_ll)
    LinearLayout clearStateLl;

    private CommonDialog commonDialog;

    /**
     * 1 by default and 0 when the revoked toggle is on; sent as status.
     */
    private int statusFlag = 1;
    /**
     * 0 for all, 2 for unsettled, 1 for settled, chosen in the bill type grid. It is not sent on
     * the collections tab.
     */
    private int clearFlagFilter;
    private BillTypeAdapter billTypeAdapter;

    private int themeColor;
    private int subTextColor;
    @Bind(R.id.select_ll)
    LinearLayout selectLl;
    @Bind(R.id.select_pop_bg)
    LinearLayout selectPopBg;
    @Bind(R.id.select_pop_empty_view)
    View selectPopEmptyView;
    @Bind(R.id.select_text_tv)
    TextView selectTextTv;
    @Bind(R.id.select_arrow_iv)
    ImageView selectArrowIv;

    /**
     * Adapter callback: clears the server notification tied to this row's order.
     */
    @Override
    public void onRemindChanged(CollecDetailBean account)
    {
        deleteNotification(account);
    }

    /**
     * Parses the total and labels it by sign. A positive total is shown as arrears in the theme
     * colour; zero or negative is shown as balance in the sub text colour, with the sign dropped.
     * Example: "-12.5" parses to -12.5, so the label shows 12.5 after 余额.
     */
    @SuppressLint("SetTextI18n")
    private void showBalance(String account)
    {
        double balanceAmount = StringUtils.toDouble(account);
        if(balanceAmount > 0)
        {
            countval.setText("欠款: " + StringUtils.formatAmount(balanceAmount + "") + " 元");
            countval.setTextColor(themeColor);
        }
        else if(balanceAmount == 0)
        {
            countval.setText("余额: " + StringUtils.formatAmount(balanceAmount + "") + " 元");
            countval.setTextColor(subTextColor);
        }
        else
        {
            countval.setText("余额: " + StringUtils.formatAmount((-balanceAmount) + "") + " 元");
            countval.setTextColor(subTextColor);
        }
    }

    /**
     * Clears only the pending pop-up inputs and the highlight, and reloads nothing. Unchecking the
     * toggle also runs revokedCheckListener. The list changes only after applyFilters.
     */
    private void resetFilters()
    {
        showRevokedBtn.setChecked(false);
        startTimeEt.setText(null);
        startTimeMillis = 0;
        endTimeEt.setText(null);
        endTimeMillis = 0;
        selectedCreator = null;
        orderCreatorNameTv.setText(null);
        selectTextTv.setTextColor(getResources().getColor(R.color.select_btn_color));
    }

    /**
     * Validates the pending times, then commits them and the revoked flag as the query and reloads
     * from page 0.
     */
    private void applyFilters()
    {
        // Rejects a start after the chosen end or, when no end is set, a start in the future.
        // Example: a start of tomorrow with an end of 0 fails the second test.
        if((endTimeMillis > 0 && startTimeMillis > endTimeMillis) || (endTimeMillis == 0 && startTimeMillis > System.currentTimeMillis()))
        {
            ToastUtil.showToast(activityContext, "开始日期不能大于结束日期");
            return;
        }
        // Allows an end up to the start of tomorrow. If today starts at T, T + 86400000 passes and
        // one millisecond more is rejected.
        if(endTimeMillis > DateUtils.getDayStart(System.currentTimeMillis()) + 86400000L)
        {
            ToastUtil.showToast(activityContext, "查询日期不能超过今天");
            return;
        }
        // The pop-up's label is highlighted when the revoked toggle is on, the customer id is
        // anything but "0", or either time is set.
        boolean filtered = showRevokedBtn.isChecked() || (!"0".equals(customerId))
                || startTimeMillis != 0 || endTimeMillis != 0;
        if(filtered)
        {
            selectTextTv.setTextColor(getResources().getColor(R.color.the_theme_color));
        }
        else
        {
            selectTextTv.setTextColor(getResources().getColor(R.color.select_btn_color));
        }

        // Read again from the toggle so the request matches the state shown.
        statusFlag = showRevokedBtn.isChecked() ? 0 : 1;

        // Pending picker times become query times only here. requestAccounts reads the query pair,
        // so times picked without confirming have no effect on the list.
        queryStartTime = startTimeMillis;
        queryEndTime = endTimeMillis;

        // Closes the pop-up, then reloads page 0 with the loading dialog.
        toggleSelectPop(false);
        loadData(true, true);
    }

    /**
     * Times picked in the pop-up but not yet applied; 0 means unset.
     */
    private long startTimeMillis = 0;
    private long endTimeMillis = 0;

    /**
     * Times actually sent as startTime and endTime; 0 when no range is applied.
     */
    private long queryStartTime = 0;
    private long queryEndTime = 0;
    /**
     * Creator chosen through the member picker. Null means requestAccounts falls back to its
     * default user rule.
     */
    private StoreMemberBean selectedCreator;

    private void readIntentData()
    {

        // Colours cached for showBalance.
        themeColor = getResources().getColor(R.color.the_theme_color);
        subTextColor = getResources().getColor(R.color.sub_textcolor);

        Intent intent = getIntent();
        if (intent.hasExtra("customerId")) {
            customerId = intent.getStringExtra("customerId");
        }
    }

    /**
     * Builds the query from shared state and posts it. The callback renders either a first page or
     * an extra page, depending on the pageStart that loadData set before calling.
     */
    private void requestAccounts()
    {
        Map<String,Object> map = new HashMap<>();
        map.put("companyId", AppState.companyId);
        map.put("storeId", AppState.storeId);
        map.put("groupId", AppState.groupId);
        map.put("customerId", customerId);

        // With no creator picked, role type 0 sends its own user id and other roles send "0". A
        // picked creator's id always takes precedence.
        map.put("userId", selectedCreator == null ? (AppState.roleType == 0 ? AppState.userId : "0") : selectedCreator.getUserId());
        map.put("status", statusFlag);
        // The collections tab always sends clearFlag 0, so the bill type choice applies only on
        // tabs 0 and 1.
        if (selectedTab == 2)
        {
            map.put("clearFlag", 0);
        }
        else
        {
            map.put("clearFlag", clearFlagFilter);
        }
        map.put("start", pageStart);
        map.put("pageSize", PAGE_SIZE);
        map.put("searchType", selectedTab);


        map.put("startTime", queryStartTime);
        map.put("endTime", queryEndTime);
        ApiClient.requestDefault("goodsoutaccount", "get-order-account-by-customer", map, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error)
            {
                // Sets the footer back to Normal so a later scroll can retry, then ends the dialog
                // and the pull header.
                ToastUtil.showToast(activityContext, error);
                accountAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                finishLoading();
            }

            @Override
            public void onSuccess(String response) {
                try
                {
                    ApiException.checkResponse(response,activityContext);
                    JSONObject jsonObject = new JSONObject(response);
                    // The total and customer name come with every page, so the balance refreshes
                    // on appends too.
                    totalAccount = jsonObject.getString("totalAccount");
                    showBalance(totalAccount);
                    customername.setText(jsonObject.getString("customerName"));
                    collecDetailList = JsonUtils.fromJsonType(jsonObject.getString("orders"), new TypeToken<List<CollecDetailBean>>(){}.getType());

                    // An empty first page swaps the list for the no-data image. An empty later
                    // page only marks the end.
                    if (ListUtils.isEmpty(collecDetailList)) {
                        if (pageStart == 0) {
                            noDataIv.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        else {
                            accountAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                        }
                    }
                    else
                    {
                        // Page 0 replaces the adapter data and scrolls to the top; later pages are
                        // appended.
                        if (pageStart == 0)
                        {
                            noDataIv.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            accountAdapter.setData(collecDetailList);
                            mRecyclerView.scrollToPosition(0);
                        }
                        else
                        {
                            accountAdapter.addData(collecDetailList);
                        }
                        // A short page means there are no more rows. Example: 7 rows with
                        // PAGE_SIZE 10 sets TheEnd, so onLoadMore stops asking.
                        if (collecDetailList.size() < PAGE_SIZE)
                        {
                            accountAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                        }
                        else
                        {
                            accountAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                        }
                    }
                }
                catch (ApiException e)
                {
                    ToastUtil.showToast(activityContext, e.getMessage());
                    // When the first page fails with the default message, the no-data image is
                    // hidden; the list's visibility is left as it was.
                    if (pageStart == 0 && e.getMessage().equals(ToastUtil.defaultErrorMessage))
                    {
                        noDataIv.setVisibility(View.GONE);
                    }
                    accountAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
                catch (Exception e)
                {
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, ToastUtil.defaultErrorMessage));
                    if (pageStart == 0 && e.getMessage().equals(ToastUtil.defaultErrorMessage))
                    {
                        noDataIv.setVisibility(View.GONE);
                    }
                    accountAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                    e.printStackTrace();
                }
                finally
                {
                    // Runs after every outcome of onSuccess, so the dialog and pull header are
                    // always ended.
                    finishLoading();
                }
            }
        }, false);
    }

    /**
     * Used for orderType 2; the account id is passed as a string.
     */
    private void openCountActivity()
    {
        Intent intent = new Intent(activityContext, CustomerGoodsoutCountActivity.class);
        intent.putExtra("accountId", "" + selectedAccount.getAccountId());
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    /**
     * Used for orderType 0; the order id is passed as a string with comefromcustomer set to true.
     */
    private void openOrderDetail()
    {
        mRecyclerView.setEnabled(false);
        Intent intent = new Intent(activityContext, GoodsoutmessageActivity.class);
        intent.putExtra("orderId", "" + selectedAccount.getOrderId());
        intent.putExtra("comefromcustomer", true);
        startActivityForResult(intent, REQUEST_DETAIL);
        mRecyclerView.setEnabled(true);
    }

    /**
     * Used for orderType 1. The order id goes under goodsOutOrderReturnId, and any exception while
     * starting shows a toast instead.
     */
    private void openReturnDetail()
    {
        try
        {
            Intent intent = new Intent(activityContext, GoodsoutorderreturnmesActivity.class);
            intent.putExtra("goodsOutOrderReturnId", "" + selectedAccount.getOrderId());
            startActivityForResult(intent, REQUEST_DETAIL);
        }
        catch (Exception e)
        {
            ToastUtil.showToast(activityContext, "获取开单详情错误");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);

        // A cancelled picker or detail screen changes nothing.
        if (resultCode != RESULT_OK)
        {
            return;
        }

        switch (requestCode)
        {
            case REQUEST_DETAIL :
                // Any OK result from a detail screen reloads page 0 and marks the list as edited
                // for onBackPressed.
                loadData(true, true);
                edited = true;
                break;
            case REQUEST_START_TIME:
                startTimeEt.setText(data.getStringExtra("resultymd"));
                // Keeps the current value when the extra is missing. The end picker returns its
                // time under timelongend instead.
                startTimeMillis = data.getLongExtra("timelong", startTimeMillis);
                break;
            case REQUEST_END_TIME:
                endTimeEt.setText(data.getStringExtra("resultymd"));
                endTimeMillis = data.getLongExtra("timelongend", endTimeMillis);
                break;
            case REQUEST_ORDER_CREATOR:
                StoreMemberBean storeMemberBean = (StoreMemberBean) data.getSerializableExtra("storeMemberBean");
                // A null result clears the creator but leaves the old name on screen.
                selectedCreator = storeMemberBean;
                if(storeMemberBean != null)
                {
                    orderCreatorNameTv.setText(storeMemberBean.getName());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only when edited is set does it return RESULT_OK with the flag and the latest total;
     * otherwise the result is left unset.
     */
    @Override
    public void onBackPressed()
    {
        if(edited)
        {
            Intent data = new Intent();
            data.putExtra("edited", edited);
            data.putExtra("customeraccountval",totalAccount);
            setResult(RESULT_OK,data);
        }
        super.onBackPressed();
    }

    /**
     * Takes a View so it can act as a click handler. It delegates to onBackPressed, so edits are
     * reported the same way.
     */
    public void btnback(View v)
    {
        onBackPressed();
    }

    /**
     * Switches the tab, reloads page 0 and slides the underline from the old tab to the new one.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int from = selectedTab;
            // The start position is taken before selectedTab changes.
            float xFrom = scrollBarPadding * (from * 2 + 1)
                    +  tabWidth * selectedTab;
            // The settled-state filter row shows on tabs 0 and 1 and is hidden again below for tab
            // 2. The date strip closes on every tab click.
            clearStateLl.setVisibility(View.VISIBLE);
            llTimeSelect.setVisibility(View.GONE);
            switch (v.getId()) {
                case R.id.rb_all_documents:
                    selectedTab = 0;
                    break;
                case R.id.rb_arrears_documents:
                    selectedTab = 1;
                    break;
                case R.id.rb_collection_documents:
                    selectedTab = 2;
                    clearStateLl.setVisibility(View.GONE);
                    break;
            }
            accountAdapter.setRemindState(selectedTab);
            loadData(true, true);
            // Example with tabWidth 100 and padding 16: tab 0 sits at 16 and tab 2 at 16*5 + 200 =
            // 280.
            float xTo = scrollBarPadding * (selectedTab * 2 + 1)
                    + tabWidth * selectedTab;
            // 100 ms per tab moved, so a move from tab 0 to tab 2 takes 200 ms, and clicking the
            // current tab gives 0.
            int duration = 100 * Math.abs(from - selectedTab);
            scrollAnimator = ObjectAnimator.ofFloat(scrollBar, "translationX", xFrom, xTo);
            scrollAnimator.setDuration(duration);
            scrollAnimator.start();
        }
    };

    /**
     * Loads the picker texts, selects tab 0, registers every click target and sets the date tags
     * and maxDate.
     */
    private void initViews() {
        nextText = getString(R.string.time_select_next);
        okText = getString(R.string.time_select_ok);
        startTimeTitle = getString(R.string.time_select_start_time);
        finishTimeTitle = getString(R.string.time_select_finish_time);

        // Tab 0 is checked first so the posted check in initScrollBar finds it.
        rbAllDocuments.setChecked(true);
        rbAllDocuments.setOnClickListener(tabClickListener);
        rbArrearsDocuments.setOnClickListener(tabClickListener);
        rbCollectionDocuments.setOnClickListener(tabClickListener);

        initScrollBar();
        btnStartDate.setOnClickListener(this);
        btnFinishDate.setOnClickListener(this);
        btnSelect.setOnClickListener(this);

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        // The tags hold the chosen dates as Long, and onClick casts them, so they must be set
        // before any date button is tapped; 0 means unset.
        btnStartDate.setTag(Long.valueOf(0));
        btnFinishDate.setTag(Long.valueOf(0));

        // Last millisecond of today: the day's start plus 86400000, minus 1.
        maxDate = DateUtils.getDayStart(System.currentTimeMillis()) + 86400000L - 1l;

        selectLl.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        startTimeEt.setOnClickListener(this);
        endTimeEt.setOnClickListener(this);
        orderCreatorLl.setOnClickListener(this);
        selectPopEmptyView.setOnClickListener(this);
        selectPopBg.setOnClickListener(this);

        showRevokedBtn.setOnCheckedChangeListener(revokedCheckListener);
        // Owners see the creator picker, and non-owners with role type 0 do not. Other roles keep
        // the layout's default visibility.
        if (AppState.isOwner)
        {
            orderCreatorLl.setVisibility(View.VISIBLE);
        }
        else if (AppState.roleType == 0)
        {
            orderCreatorLl.setVisibility(View.GONE);
        }
    }

    /**
     * Creates accountAdapter, which loadData's callbacks and the tab listener use, so this must
     * run before the first load.
     */
    private void initRecyclerView()
    {
        accountAdapter = new CollectionDetailAdapter(activityContext);
        accountAdapter.setOperationListener(this);
        accountAdapter.setRemindState(selectedTab);
        StickyHeaderDecoration headerDecoration = new StickyHeaderDecoration(accountAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(accountAdapter);
        mRecyclerView.addItemDecoration(headerDecoration);

        ptrFrameLayout.setHeaderView(new PtrRefresherLayout(this));

        final PtrHeaderView headerView = new PtrHeaderView(this, ptrFrameLayout);
        ptrFrameLayout.addPtrUIHandler(headerView);

        // A pull starts only when the list is at its top. The refresh reloads page 0 without the
        // loading dialog, and finishLoading ends the header.
        ptrFrameLayout.setPtrHandler(new PtrHandler()
        {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
            {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
                loadData(true, false);
            }
        });

        // Reaching the end of the list loads the next page, unless the footer already shows the
        // end or a load is in flight.
        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener()
        {
            @Override
            public void onLoadMore(final View view)
            {
                super.onLoadMore(view);
                LoadMoreHelper.LoadState loadState = accountAdapter.getLoadState(activityContext);
                if (loadState == LoadMoreHelper.LoadState.TheEnd)
                {
                    return;
                }
                if (loadState == LoadMoreHelper.LoadState.Loading)
                {
                    return;
                }
                // Set to Loading before the request, so repeated scroll events return early until
                // the response resets the state.
                accountAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                loadData(false, false);
            }
        });

        // Three settle filters in a three-column grid, with 全部 selected at the start to match
        // clearFlagFilter's default of 0. Their type texts are what billTypeListener switches on.
        billTypeAdapter = new BillTypeAdapter(activityContext);
        List<BillTypeBean> billTypes = new ArrayList<>();

        BillTypeBean allType = new BillTypeBean();
        allType.setIsSelected(true);
        allType.setType("全部");
        billTypes.add(allType);

        BillTypeBean notClearType = new BillTypeBean();
        notClearType.setType("未结清");
        billTypes.add(notClearType);

        BillTypeBean clearType = new BillTypeBean();
        clearType.setType("已结清");
        billTypes.add(clearType);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activityContext, 3);
        billTypeList.setLayoutManager(gridLayoutManager);
        billTypeList.setItemAnimator(new DefaultItemAnimator());
        billTypeAdapter.setOnSelectListener(billTypeListener);
        billTypeList.setAdapter(billTypeAdapter);
        billTypeAdapter.setData(billTypes);

        accountAdapter.setItemClickListener(accountItemListener);
    }

    /**
     * A row tap opens the settle dialog for that row and position.
     */
    private CollectionDetailAdapter.OnItemClickListener accountItemListener = new CollectionDetailAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(CollecDetailBean account, int pos) {
            showClearDialog(account, pos);
        }
    };

    /**
     * The dialog is created once and reused. Its listener is replaced on each call, so the
     * callbacks act on the row and position from this tap.
     */
    private void showClearDialog(CollecDetailBean account, final int pos)
    {
        if (commonDialog == null)
        {
            commonDialog = new CommonDialog();
            commonDialog.setRightText("取消");
        }
        commonDialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void commonDialogBtnCancelListener(int requestCode, int position) {
                // Only the action that matches the row's current flag sends an update. For an
                // unsettled row (0) that is the cancel callback; for a settled row it is the OK
                // callback. The dialog also calls cancel when its view goes away untapped (the
                // screen made anew), after it has paused, so only a tap while resumed counts.
                if (account.getClearFlag() == 0 && commonDialog.isResumed()) {
                    updateClearFlag(account, pos);
                }
            }

            @Override
            public void commonDialogBtnOkListener(int requestCode, int position) {
                if (account.getClearFlag() != 0) {
                    updateClearFlag(account, pos);
                }
            }
        });
        // The text follows the row's current flag: an unsettled row is asked to be marked settled,
        // any other row to have the mark undone.
        if (account.getClearFlag() == 0) {
            commonDialog.setContent("“标记为已结清”后仍需在客户管理页面点击“记账”功能进行实际还款操作!!!");
            commonDialog.setLeftText("确定已结清");
        } else {
            commonDialog.setContent("是否撤销已结清标识？");
            commonDialog.setLeftText("确定");
        }
        DialogUtil.showDialog(getSupportFragmentManager(), commonDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Maps the chosen label to clearFlagFilter, with null or unknown labels giving 0. The value is
     * only stored here and is sent on the next load.
     */
    private BillTypeAdapter.OnBillTypeSelectListener billTypeListener = new BillTypeAdapter.OnBillTypeSelectListener() {
        @Override
        public void onSelect(int pos, BillTypeBean data) {
            if (data == null) {
                clearFlagFilter = 0;
            } else {
                switch (data.getType()) {
                    case "全部":
                        clearFlagFilter = 0;
                        break;
                    case "未结清":
                        clearFlagFilter = 2;
                        break;
                    case "已结清":
                        clearFlagFilter = 1;
                        break;
                    default:
                        clearFlagFilter = 0;
                }
            }
        }
    };

    /**
     * Keeps statusFlag in step with the toggle as soon as it changes, before the filters are
     * applied.
     */
    private CompoundButton.OnCheckedChangeListener revokedCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            statusFlag = isChecked ? 0 : 1;
        }
    };

    /**
     * Posted so the parent has been measured first. Example: a width of 400 gives tabWidth 100 and
     * padding 16, so tab 0's bar starts at x 16.
     */
    private void initScrollBar()
    {
        scrollBarParentRl.post(new Runnable() {
            @Override
            public void run()
            {
                scrollBarParentWidth = scrollBarParentRl.getMeasuredWidth();
                // Each tab gets a quarter of the parent's width.
                tabWidth = scrollBarParentWidth / 4;
                scrollBar.setMaxWidth(tabWidth);
                scrollBar.setMinimumWidth(tabWidth);
                scrollBar.setMaxHeight(3);

                scrollBarPadding = tabWidth / 6;

                // The tab is re-read from whichever radio button is checked when the runnable
                // runs.
                selectedTab = 0;
                if (rbAllDocuments.isChecked())
                {
                    selectedTab = 0;
                }
                else if (rbArrearsDocuments.isChecked())
                {
                    selectedTab = 1;
                }
                else if (rbCollectionDocuments.isChecked())
                {
                    selectedTab = 2;
                }
                scrollBar.setX(tabWidth * selectedTab + scrollBarPadding);
            }
        });
    }
    
    /**
     * The only entry to requestAccounts. Refresh resets to page 0; otherwise the offset grows by
     * PAGE_SIZE, so the third page asks from 20. showLoading is off for pull and scroll loads.
     */
    private void loadData(boolean refresh, boolean showLoading)
    {
        if (refresh)
        {
            pageStart = 0;
        }
        else
        {
            pageStart += PAGE_SIZE;
        }
        if (showLoading)
        {
            showLoading();
        }
        requestAccounts();
    }

    /**
     * Ends both the loading dialog and the pull header; every response path of requestAccounts
     * calls it.
     */
    private void finishLoading()
    {
        dismissLoading();
        ptrFrameLayout.refreshComplete();
    }

    /**
     * Shows the loading dialog and asks the server to delete the notification for the row's order
     * id, then toasts the outcome.
     */
    private void deleteNotification(CollecDetailBean account)
    {
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("orderId", account.getOrderId());
        ApiClient.requestDefault("notification", "delete-notification-by-order-id", map, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                ToastUtil.showToast(activityContext, error);
                dismissLoading();
            }

            @Override
            public void onSuccess(String response) {
                // The dialog closes before parsing, so each outcome below only shows a toast.
                dismissLoading();
                try
                {
                    ApiException.checkResponse(response, activityContext);
                    // After the error check passes, success is judged by the reply text containing
                    // SUCCESS.
                    if (!response.contains("SUCCESS"))
                    {
                        ToastUtil.showToast(activityContext, "设置失败");
                    }
                    else
                    {
                        ToastUtil.showToast(activityContext, "设置成功");
                    }
                }
                catch (ApiException e)
                {
                    ToastUtil.showToast(activityContext, e.getMessage());
                }
                catch (JSONException e)
                {
                    // Parse errors reuse onError, which shows a toast and dismisses the dialog
                    // again.
                    onError(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onDetailClick(CollecDetailBean account)
    {
        // Stored first because the open methods read it. orderType 0 opens the order, 1 the
        // return, 2 the account entry; other types do nothing.
        selectedAccount = account;
        switch (account.getOrderType())
        {
            case 0 :
                openOrderDetail();
                break;
            case 1 :
                openReturnDetail();
                break;
            case 2 :
                openCountActivity();
                break;
            default:
                break;
        }
    }

    private void toggleSelectPop(boolean visible)
    {
        if(visible)
        {
            selectPopBg.setVisibility(View.VISIBLE);
            selectArrowIv.setImageResource(R.drawable.ic_arrow_up);
        }
        else
        {
            selectPopBg.setVisibility(View.GONE);
            selectArrowIv.setImageResource(R.drawable.ic_arrow_down);
        }
    }

    /**
     * Sends the opposite of the row's flag: 1 becomes 0, and any other value becomes 1.
     */
    private void updateClearFlag(final CollecDetailBean account, final int pos)
    {
        int clearFlag = account.getClearFlag() == 1 ? 0 : 1;
        long businessId;
        String businessIdName;
        String moduleName;
        // orderType 0 rows are updated by order id in goodsoutorder, all others by account id in
        // goodsoutaccount. Example: an account row with flag 0 sends accountId and clearFlag 1 to
        // goodsoutaccount.
        if(account.getOrderType() != 0)
        {
            businessId = account.getAccountId();
            businessIdName = "accountId";
            moduleName = "goodsoutaccount";
        }
        else
        {
            businessId = account.getOrderId();
            businessIdName = "orderId";
            moduleName = "goodsoutorder";
        }
        // A LinkedHashMap keeps the keys in insertion order: the id first, then clearFlag.
        Map<String,Object> map = new LinkedHashMap<>();
        map.put(businessIdName, businessId);
        map.put("clearFlag", clearFlag);
        ApiClient.requestDefault(moduleName, "update-clear-flag", map, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(error, activityContext, ToastUtil.defaultErrorMessage));
            }

            @Override
            public void onSuccess(String response) {
                try
                {
                    ApiException.checkResponse(response, activityContext);
                    JSONObject jsonObject = new JSONObject(response);
                    // On code 200 the row takes the flag the server returns, not the one sent, and
                    // only that position is redrawn; the total is not reloaded.
                    if (jsonObject.optInt("code") == 200)
                    {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int clearFlag = data.optInt("clearFlag");
                        account.setClearFlag(clearFlag);
                        accountAdapter.notifyItemChanged(pos);
                    }
                    else
                    {
                        ToastUtil.showAppToast(jsonObject.optString("message"));
                    }
                }
                catch (ApiException e)
                {
                    ToastUtil.showAppToast(e.getMessage());
                }
                catch (JSONException e)
                {
                    onError(e.getMessage());
                }
            }
        });
    }

    /**
     * Handles the date strip, the filter pop-up and its picker fields; each case is registered in
     * initViews.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_start_date :
                // While the picker strip is open, tapping either date button or the query button
                // only closes it.
                if(llTimeSelect.getVisibility() == View.VISIBLE)
                {
                    llTimeSelect.setVisibility(View.GONE);
                    return;
                }
                startDate = (Long) btnStartDate.getTag();
                finishDate = (Long) btnFinishDate.getTag();
                // With no finish date set yet, confirm reads as next, so the picker moves on to
                // the finish date.
                btnConfirm.setText(finishDate == 0 ? nextText : okText);

                dateSelecter.setDate(startDate);
                tvTitle.setText(startTimeTitle);
                llTimeSelect.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_finish_date :
                if(llTimeSelect.getVisibility() == View.VISIBLE)
                {
                    llTimeSelect.setVisibility(View.GONE);
                    return;
                }
                startDate = (Long) btnStartDate.getTag();
                finishDate = (Long) btnFinishDate.getTag();

                btnConfirm.setText(okText);
                dateSelecter.setDate(finishDate);
                tvTitle.setText(finishTimeTitle);
                llTimeSelect.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_select :
                if(llTimeSelect.getVisibility() == View.VISIBLE)
                {
                    llTimeSelect.setVisibility(View.GONE);
                    return;
                }
                btnSelect.setTag("");

                startDate = (Long) btnStartDate.getTag();
                finishDate = (Long) btnFinishDate.getTag();

                // isDateRangeInvalid, inherited from the base class, checks the range against
                // maxDate. Only when it returns false is the adapter state refreshed and page 0
                // reloaded.
                if (!isDateRangeInvalid(startDate, finishDate, maxDate))
                {
                    // 结束日期延至当天最后一毫秒
                    finishDate = finishDate + 86400000L - 1;

                    accountAdapter.setRemindState(selectedTab);

                    // The request itself sends queryStartTime and queryEndTime, not startDate and
                    // finishDate.
                    loadData(true, true);
                }
                break;
            case R.id.btn_cancel :
                llTimeSelect.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm :
                // The title text tells which step the picker is on.
                String tempTitle = tvTitle.getText().toString();
                startDate = (Long) btnStartDate.getTag();
                finishDate = (Long) btnFinishDate.getTag();

                if (tempTitle.equals(startTimeTitle))
                {
                    startDate = dateSelecter.getDate();
                    btnStartDate.setTag(startDate);
                    btnStartDate.setText(DateFormats.DATE_FORMAT.format(startDate));

                    // In the two-step flow the strip moves on to the finish date; otherwise it
                    // closes.
                    if (btnConfirm.getText().toString().equals(nextText))
                    {
                        btnConfirm.setText(okText);
                        dateSelecter.setDate(finishDate);
                        tvTitle.setText(finishTimeTitle);
                    }
                    else
                    {
                        llTimeSelect.setVisibility(View.GONE);
                    }
                } else if (tempTitle.equals(finishTimeTitle))
                {
                    finishDate = dateSelecter.getDate();
                    btnFinishDate.setTag(finishDate);
                    btnFinishDate.setText(DateFormats.DATE_FORMAT.format(finishDate));
                    llTimeSelect.setVisibility(View.GONE);
                }
                break;
            case R.id.select_ll:
                // Toggles the filter pop-up and its arrow icon.
                if(selectPopBg.getVisibility() == View.VISIBLE)
                {
                    toggleSelectPop(false);
                }
                else
                {
                    toggleSelectPop(true);
                }
                break;
            case R.id.clear_btn:
                resetFilters();
                break;
            case R.id.confirm_btn:
                applyFilters();
                break;
            // Each picker opens on the pending time, 0 when unset, and reports back through
            // onActivityResult.
            case R.id.start_time_et:
                Intent intent = new Intent(activityContext,DataTimeSelect.class);
                intent.putExtra("dateTime", startTimeMillis);
                startActivityForResult(intent, REQUEST_START_TIME);
                break;
            case R.id.end_time_et:
                Intent intent2 = new Intent(activityContext,DataTimeSelect.class);
                intent2.putExtra("dateTime", endTimeMillis);
                startActivityForResult(intent2, REQUEST_END_TIME);
                break;
            // Opens the member picker in selection mode; its result fills selectedCreator.
            case R.id.order_creator_ll:
                Intent intent3 = new Intent(activityContext, InsiderManager.class);
                intent3.putExtra("select",true);
                intent3.putExtra("type",0);
                startActivityForResult(intent3, REQUEST_ORDER_CREATOR);
                break;
            case R.id.select_pop_empty_view:
                toggleSelectPop(false);
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: ButterKnife binds the views before initViews uses them, and initRecyclerView
     * creates accountAdapter before loadData, whose callbacks use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customergetgroupaccountlist);
        ButterKnife.bind(this);

        readIntentData();
        initViews();
        initRecyclerView();
        loadData(true, true);
    }
}
