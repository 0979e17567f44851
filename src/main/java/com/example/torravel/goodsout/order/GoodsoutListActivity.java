/*
 * Shows a paged, date-grouped list of goods-out orders with a filter popup, search bar and
 * pull-to-refresh, and can also act as an order picker for the return flow. Every load first calls
 * requestViewOwner, which refreshes AppState.viewOwn and then calls loadOrderList; handleOrderList
 * parses the reply into the adapter and the parallel orders list. Filter edits change working
 * fields (startTime, endTime, customerId, the bill-type views) and only applyFilters copies them
 * into the saved* fields that queries read. Paging state is pageOffset plus the adapter's load
 * state, and refreshes always restart at offset 0.
 */
package com.example.torravel.goodsout.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.api2.ApiService;
import com.example.torravel.http.ApiClient;
import com.example.torravel.basis.customer.CustomerSelectActivity;
import com.example.torravel.basis.customer.OfflineCustomerSync;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.goodsout.orderreturn.GoodsOutOrderReturnActivity;
import com.example.torravel.javabean.GoodsoutListBean;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.javabean.StoreMemberBean;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.myadapter.GoodsOutListAdapter;
import com.example.kingnew.myadapter.RowListData;
import com.example.torravel.myview.BillTypeView;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.myview.CustomSelectTextView;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.network.apiInterface.RequestListenerWithCheck;
import com.example.kingnew.user.assistant.InsiderManager;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateUtils;
import com.example.torravel.model.TBConstants;
import com.google.gson.reflect.TypeToken;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that uses its own onClick and onTouch for all bound views, so every clickable id must
 * also appear in the switch statements below. Which layout it uses and whether it runs as a picker
 * both depend on the "flag" extra read in onCreate.
 */
@SuppressLint("SetTextI18n")
public class GoodsoutListActivity extends BaseActivity
        implements View.OnClickListener, View.OnTouchListener {

    /**
     * Request codes routed by onActivityResult; REQUEST_DETAIL and REQUEST_REFRESH both reload the
     * first page when the child returns RESULT_OK.
     */
    private final int REQUEST_REFRESH = 1;
    private final int REQUEST_DETAIL = 3;
    private final int REQUEST_START_TIME = 4;
    private final int REQUEST_END_TIME = 5;
    private final int REQUEST_CUSTOMER = 6;
    private final int REQUEST_CREATOR = 7;

    @Bind(R.id.actionbar_title)
    TextView actionbartitle;
    @Bind(R.id.id_btnback)
    Button backBtn;
    @Bind(R.id.id_addgoodsout)
    Button addgoodsount;
    @Bind(R.id.search_bar_et)
    CustomSearchEditTextNew searchBarEt;
    @Bind(R.id.main_content_bg)
    LinearLayout mainContentBg;
    @Bind(R.id.goods_out_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.goodsoutwushuju)
    ImageView noDataIv;
    @Bind(R.id.account_num_tv)
    TextView accountNumTv;
    @Bind(R.id.select_text_tv)
    CustomSelectTextView selectTextTv;
    @Bind(R.id.select_pop_empty_view)
    View selectPopEmptyView;
    @Bind(R.id.show_revoked_btn)
    ToggleButton showRevokedBtn;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.clear_btn)
    Button clearBtn;
    @Bind(R.id.start_time_et)
    EditText startTimeEt;
    @Bind(R.id.end_time_et)
    EditText endTimeEt;
    @Bind(R.id.customer_name_ll)
    LinearLayout customerNameLl;
    @Bind(R.id.select_pop_bg)
    LinearLayout selectPopBg;
    @Bind(R.id.customer_name_tv)
    TextView customerNameTv;
    @Bind(R.id.order_creator_ll)
    LinearLayout orderCreatorLl;
    @Bind(R.id.order_creator_name_tv)
    TextView orderCreatorNameTv;
    @Bind(R.id.eye_iv)
    ImageView eyeIv;
    @Bind(R.id.on_credit_type_tv)
    BillTypeView onCreditTypeTv;
    @Bind(R.id.scan_type_tv)
    BillTypeView scanTypeTv;
    @Bind(R.id.cash_type_tv)
    BillTypeView cashTypeTv;
    @Bind(R.id.show_revoked_ll)
    RelativeLayout showRevokedLl;
    @Bind(R.id.account_text_tv)
    TextView accountTextTv;

    /**
     * Orders in the order they were added across all loaded pages; item clicks index into it by
     * position, and a refresh clears it before the first page is added.
     */
    private List<GoodsoutListBean> orders = new ArrayList<>();
    private GoodsOutListAdapter orderAdapter;
    /**
     * Value of the "flag" extra; when it equals TBConstants.TBMES_NUMBER_OUTORDER_RETURN the
     * activity runs in picker mode with the select layout.
     */
    private int sourceFlag = 0;
    private boolean finishAfterChoose = false;
    /**
     * Set only in initViews for the return-flow flag; it makes item clicks return or forward the
     * chosen order instead of opening its detail.
     */
    private boolean selectMode = false;

    /**
     * Working customer filter, where "0" means no customer; the saved copy below is what
     * loadOrderList sends.
     */
    private String customerId = "0";
    private String savedCustomerId = "0";
    private String savedCustomerName = "";
    /**
     * Sent to the server as-is: 1 when the toggle is off and 0 when it is on, set in applyFilters.
     */
    private int revokedFilter = 1;
    /**
     * Working date bounds in epoch milliseconds, 0 meaning unset; they become query values only
     * after applyFilters copies them to the saved fields.
     */
    private long startTime = 0;
    private long endTime = 0;
    private long savedStartTime = 0;
    private long savedEndTime = 0;
    private boolean savedOnCredit = false;
    private boolean savedScan = false;
    private boolean savedCash = false;
    /**
     * Chosen order creator; null lets loadOrderList pick the creator id from AppState.viewOwn.
     */
    private StoreMemberBean selectedMember;
    private ContextHelper prefs;
    /**
     * True while the layout listener believes the soft keyboard is open; it decides whether
     * clearing the search resets filters directly or waits for the keyboard to close.
     */
    private boolean searchKeyboardShown = false;

    /**
     * Total amount string from the first element of the list response, shown by
     * updateAccountAmount.
     */
    private String totalAmount = "0";
    /**
     * Row offset of the page being requested; loadOrderList sets it to 0 on refresh or adds
     * pageSize, e.g. 0, 10, 20 on successive load-more calls.
     */
    private int pageOffset = 0;
    private int pageSize = 10;

    /**
     * Picker mode: if the order is in the excluded status, the click is ignored; otherwise it is
     * serialized as JSON under "goodsoutmes". In the return flow with finishAfterChoose it becomes
     * the activity result, without it GoodsOutOrderReturnActivity is started; either way this
     * screen finishes. Outside picker mode the order detail opens for a result so that returning
     * can trigger a reload.
     */
    private BaseRecyclerAdapter.ItemClickListener itemClickListener = new BaseRecyclerAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position, Object item) {
            GoodsoutListBean order = orders.get(position);
            // Orders with status 2 are the ones drawn with the yichexiao badge in handleOrderList,
            // and they cannot be picked.
            if (selectMode && order.getOrderStatus() == 2) {
                return;
            }

            mRecyclerView.setEnabled(false);
            if (selectMode) {
                Intent data;
                if (sourceFlag != TBConstants.TBMES_NUMBER_OUTORDER_RETURN) {
                    data = new Intent();
                } else {
                    data = new Intent(activityContext, GoodsOutOrderReturnActivity.class);
                }
                data.putExtra("goodsoutmes", JsonUtils.toJson(order));
                if (sourceFlag != TBConstants.TBMES_NUMBER_OUTORDER_RETURN) {
                    setResult(RESULT_OK, data);
                } else if (finishAfterChoose) {
                    setResult(RESULT_OK, data);
                } else {
                    startActivity(data);
                }
                finish();
            } else {
                Intent detailIntent = new Intent(activityContext, GoodsoutmessageActivity.class);
                detailIntent.putExtra("orderId", order.getOrderId());
                startActivityForResult(detailIntent, REQUEST_DETAIL);
            }
        }
    };

    /**
     * The response is a JSON array: element 0 is an object holding totalAmount and element 1 is
     * the order list for this page. Any parse failure ends loading and shows the default error
     * toast instead of touching the list.
     */
    private void handleOrderList(String content) {
        try {
            JSONArray responseArray = new JSONArray(content);
            JSONObject summaryObject = new JSONObject(responseArray.get(0).toString());
            totalAmount = summaryObject.getString("totalAmount");

            Type type = new TypeToken<List<GoodsoutListBean>>() {
            }.getType();
            List<GoodsoutListBean> orderList = (List<GoodsoutListBean>) JsonUtils.fromJsonType(
                    responseArray.get(1).toString(), type);

            // An empty first page swaps the list for the no-data image; an empty later page only
            // marks paging as finished.
            if (ListUtils.isEmpty(orderList)) {
                if (pageOffset == 0) {
                    updateAccountAmount();
                    noDataIv.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                }
            } else {
                RowListData group;
                group = new RowListData("");
                int firstId;
                String dateStr;
                // Clearing only on the first page lets load-more pages accumulate in orders while
                // refreshes start over.
                if (pageOffset == 0) {
                    orders.clear();
                }
                // firstId stays 1 until the first date header is created, which stops the initial
                // empty group from being added to allList.
                firstId = 1;
                dateStr = "";
                Map<String, Object> item;
                List<RowListData> allList = new ArrayList<>();
                for (GoodsoutListBean order : orderList) {
                    int goodsSize;
                    int packageSize;
                    StringBuilder goodsListStr = new StringBuilder();
                    List<GoodsoutListBean.GoodsBean> goods = order.getGoods();
                    List<GoodsoutListBean.PackagesBean> packages = order.getPackages();
                    // Builds the summary text: goods names joined with "、", then a separator only
                    // when both goods and packages exist, then package names with the 套餐 suffix,
                    // e.g. goods [A, B] and package [P] give "A、B、P套餐".
                    for (goodsSize = 0; goodsSize < goods.size(); goodsSize++) {
                        goodsListStr.append(goods.get(goodsSize).getGoodsName());
                        if (goodsSize < goods.size() - 1) {
                            goodsListStr.append("、");
                        }
                    }
                    if (goods.size() > 0 && packages.size() > 0) {
                        goodsListStr.append("、");
                    }
                    for (packageSize = 0; packageSize < packages.size(); packageSize++) {
                        goodsListStr.append(packages.get(packageSize).getPackageName());
                        goodsListStr.append("套餐");
                        if (packageSize < packages.size() - 1) {
                            goodsListStr.append("、");
                        }
                    }

                    item = new HashMap<>();
                    String currentDateStr;
                    Date date = new Date(order.getBillDate());
                    // The first ten characters of the formatted bill time form the day key used
                    // for grouping, and characters 11 to 15 are shown as the row time.
                    currentDateStr = DateUtils.DATE_TIME_FORMAT.format(date).substring(0, 10);
                    item.put("orderDate", DateUtils.DATE_TIME_FORMAT.format(date).substring(11, 16));
                    item.put("date", currentDateStr);
                    if (order.getOrderStatus() == 2) {
                        item.put("show_pic", R.drawable.yichexiao);
                    } else {
                        item.put("show_pic", R.drawable.kongbai);
                    }
                    item.put("clearFlag", order.getClearFlag());
                    item.put("Name", order.getCustomerName());
                    item.put("totalAmount", StringUtils.formatAmount(order.getBillAmount()) + " 元");
                    item.put("goodsInfo", goodsListStr.toString());
                    item.put("discountAmount", order.getDiscountAmount());
                    item.put("creditAmount", order.getCreditAmount());
                    item.put("isReturn", order.getIsReturn());

                    // Added in the same sequence as the rows, so orders stays aligned with the
                    // rows the adapter shows.
                    orders.add(order);

                    /*
                     * 这部分代码是把不同的日期分组展示在一个小组里
                     */
                    if (dateStr.equals(currentDateStr)) {
                        // Consecutive orders from the same day share a group; a new day closes the
                        // previous group and opens one headed by that day. For days A, A, B the
                        // result is [A: 2 rows], [B: 1 row].
                        group.addRow(item);
                    } else {
                        if (firstId == 0) {
                            allList.add(group);
                        }
                        group = new RowListData(currentDateStr);
                        group.addRow(item);
                        firstId = 0;
                        dateStr = currentDateStr;
                    }
                }
                // The last open group is never added inside the loop, so it is added here when it
                // has rows.
                if (group.getRows().size() > 0) {
                    allList.add(group);
                }

                // The first page replaces the adapter's groups and shows the list again; later
                // pages are appended.
                if (pageOffset == 0) {
                    noDataIv.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    orderAdapter.setGroups(allList);
                } else {
                    orderAdapter.appendGroups(allList);
                }
                updateAccountAmount();
                // A page shorter than pageSize marks the end, e.g. 7 orders with pageSize 10; a
                // full page leaves load-more enabled.
                if (orderList.size() < pageSize) {
                    // 如果 < pagesize 说明 -- 没有更多了
                    orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                } else {
                    orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
            }
            finishLoading();
        } catch (Exception e) {
            e.printStackTrace();
            finishLoading();
            ToastUtil.showToast(activityContext, ToastUtil.defaultErrorMessage);
        }
    }

    private void goToAddGoods() {
        GoodsOutOrderItemSelectActivity.newBuilder().start(this);
    }

    /**
     * Clears only the working filter fields and widgets; the saved values that queries use keep
     * their old values until applyFilters runs.
     */
    private void resetFilters() {
        showRevokedBtn.setChecked(false);

        startTimeEt.setText("");
        startTime = 0;

        endTimeEt.setText("");
        endTime = 0;

        customerNameTv.setText("");
        customerId = "0";
        selectTextTv.setTextSelectStatus(false);

        orderCreatorNameTv.setText(null);
        selectedMember = null;

        onCreditTypeTv.setIsSelected(false);
        scanTypeTv.setIsSelected(false);
        cashTypeTv.setIsSelected(false);
    }

    private long getDefaultStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        calendar.set(2016, 0, 1, 0, 0, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Opens or closes the filter popup depending on whether its background is currently visible.
     */
    private void togglePopup() {
        if (selectPopBg.getVisibility() == View.VISIBLE) {
            hidePopup();
        } else {
            showPopup();
        }
    }

    private void hidePopup() {
        setPopupVisible(false);
    }

    /**
     * The adapter must exist before the first request, since handleOrderList writes into it. In
     * the return flow the adapter is built with its isOnlyShowSelf flag set.
     */
    private void initRecyclerView() {
        // 初始化订单列表
        boolean isOnlyShowSelf = sourceFlag == TBConstants.TBMES_NUMBER_OUTORDER_RETURN;
        orderAdapter = new GoodsOutListAdapter(activityContext, isOnlyShowSelf);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        StickyHeaderDecoration headerDecor = new StickyHeaderDecoration(orderAdapter);
        // Starts from an empty group list so the adapter and sticky headers have data before the
        // first response arrives.
        orderAdapter.setGroups(new ArrayList<RowListData>());
        mRecyclerView.setAdapter(orderAdapter);
        mRecyclerView.addItemDecoration(headerDecor);
        orderAdapter.setOnItemClickListener(itemClickListener);

        ptrFrameLayout.setHeaderView(new PtrRefresherLayout(this));
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        // Pull-to-refresh is allowed only when the list can no longer scroll up, and it always
        // reloads from offset 0.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageOffset = 0;
                requestViewOwner(true);
            }
        });

        // Load-more is skipped when paging has ended or a request is already running; setting
        // Loading before the request stops repeated scroll callbacks from starting duplicate
        // requests.
        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View v) {
                super.onLoadMore(v);
                LoadMoreHelper.LoadState state = orderAdapter.getLoadState(activityContext);
                if (state == LoadMoreHelper.LoadState.TheEnd) return;
                if (state == LoadMoreHelper.LoadState.Loading) return;
                orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                requestViewOwner(false);
            }
        });

        showLoading();
    }

    /**
     * In the return flow the screen switches to picker mode, hides the add button, totals and
     * revoked toggle, and uses another empty image. The owner check runs afterwards, so for owners
     * the total views end up visible in both modes.
     */
    private void initViews() {
        searchBarEt.setTextHint("输入客户名、手机号、商品名、备注");
        if (sourceFlag != TBConstants.TBMES_NUMBER_OUTORDER_RETURN) {
            noDataIv.setImageResource(R.drawable.zanwushuju);
        } else {
            selectMode = true;
            actionbartitle.setText("选择销售单");
            addgoodsount.setVisibility(View.INVISIBLE);
            accountNumTv.setVisibility(View.GONE);
            accountTextTv.setVisibility(View.GONE);
            showRevokedLl.setVisibility(View.GONE);
            noDataIv.setImageResource(R.drawable.wujilu);
        }
        if (AppState.isOwner) {
            accountNumTv.setVisibility(View.VISIBLE);
            accountTextTv.setVisibility(View.VISIBLE);
            eyeIv.setVisibility(View.VISIBLE);
        } else {
            accountNumTv.setVisibility(View.INVISIBLE);
            accountTextTv.setVisibility(View.INVISIBLE);
            eyeIv.setVisibility(View.INVISIBLE);
        }
        // Read here, and only checked by item clicks in the return flow, where it chooses between
        // returning a result and starting the return screen.
        finishAfterChoose = getIntent().getBooleanExtra("finishAfterChoose", false);
        // Owners always see the creator filter; other users lose it when viewOwn is 0, otherwise
        // the layout's own visibility is kept.
        if (AppState.isOwner) {
            orderCreatorLl.setVisibility(View.VISIBLE);
        } else if (AppState.viewOwn == 0) {
            orderCreatorLl.setVisibility(View.GONE);
        }
        // The default date range is applied to both working and saved values, so the first query
        // uses it and the filter label starts highlighted.
        startTime = DateUtils.getDefaultStartTime();
        endTime = DateUtils.getDefaultEndTime();
        savedStartTime = startTime;
        savedEndTime = endTime;
        selectTextTv.setTextSelectStatus(true);

        accountTextTv.setText("近6个月开单总金额");
    }

    private void initListeners() {
        backBtn.setOnClickListener(this);
        addgoodsount.setOnClickListener(this);
        selectTextTv.setOnClickListener(this);
        mRecyclerView.setOnTouchListener(this);
        ptrFrameLayout.setOnTouchListener(this);
        selectPopEmptyView.setOnClickListener(this);
        selectPopEmptyView.setOnTouchListener(this);
        confirmBtn.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        startTimeEt.setOnClickListener(this);
        endTimeEt.setOnClickListener(this);
        customerNameLl.setOnClickListener(this);
        selectPopBg.setOnClickListener(this);
        orderCreatorLl.setOnClickListener(this);
        eyeIv.setOnClickListener(this);
        onCreditTypeTv.setOnClickListener(this);
        scanTypeTv.setOnClickListener(this);
        cashTypeTv.setOnClickListener(this);
        showRevokedBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        // Returning false lets the search action keep its default handling after the bar
        // collapses.
        searchBarEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchBarEt.collapse();
                }
                return false;
            }
        });

        // While the keyboard is open the layout listener reloads when it closes, so clearing only
        // resets and reloads immediately when the keyboard is already hidden.
        searchBarEt.setOnClearListener(new ClearableEditText.OnClearListener() {
            @Override
            public void onClear() {
                if (!searchKeyboardShown) {
                    resetFilters();
                    applyFilters(false);
                }
            }
        });

        // Detects the soft keyboard by height: root view height minus visible frame height, minus
        // the top inset, counts as open above 150 px. When it falls below 150 while marked open,
        // the filters are reset and the list reloads with the current search text, and an empty
        // search bar collapses.
        mainContentBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                mainContentBg.getWindowVisibleDisplayFrame(rect);
                int screenHeight = mainContentBg.getRootView().getHeight();
                int heightDifference = screenHeight - (rect.bottom - rect.top);
                if (searchKeyboardShown) {
                    int visibleHeight = heightDifference - rect.top;
                    if (visibleHeight < 150) {
                        // resetFilters followed by applyFilters saves the cleared values, so a
                        // keyboard-driven search runs without the popup filters.
                        resetFilters();
                        String searchText = searchBarEt.getText().toString();
                        searchKeyboardShown = false;
                        applyFilters(false);
                        if (TextUtils.isEmpty(searchText)) {
                            searchBarEt.collapse();
                        }
                    }
                } else {
                    if (heightDifference - rect.top > 150) {
                        searchKeyboardShown = true;
                        hidePopup();
                    }
                }
            }
        });
    }

    /**
     * The eye toggle decides whether the total or a mask is shown, and the flag is written to
     * preferences so onCreate restores it next time.
     */
    private void updateAccountAmount() {
        if (AppState.isSalesVisible) {
            accountNumTv.setText(StringUtils.formatAmount(totalAmount) + " 元");
            eyeIv.setImageResource(R.drawable.icon_eye_open3);
        } else {
            accountNumTv.setText("******元");
            eyeIv.setImageResource(R.drawable.icon_eye_close3);
        }
        prefs.putBoolean("showSales", AppState.isSalesVisible);
    }

    /**
     * Copies the saved filter values back into the working fields and widgets, discarding popup
     * edits that were never confirmed; saved times of 0 show as empty fields.
     */
    private void restoreFilterUi() {
        showRevokedBtn.setChecked(revokedFilter != 1);
        if (savedStartTime > 0) {
            startTimeEt.setText(DateUtils.DATE_FORMAT.format(Long.valueOf(savedStartTime)));
            startTime = savedStartTime;
        } else {
            startTimeEt.setText("");
            startTime = 0;
        }
        if (savedEndTime > 0) {
            endTimeEt.setText(DateUtils.DATE_FORMAT.format(Long.valueOf(savedEndTime)));
            endTime = savedEndTime;
        } else {
            endTimeEt.setText("");
            endTime = 0;
        }
        customerNameTv.setText(savedCustomerName);
        customerId = savedCustomerId;
        onCreditTypeTv.setSelected(savedOnCredit);
        scanTypeTv.setSelected(savedScan);
        cashTypeTv.setSelected(savedCash);
    }

    /**
     * The keyboard is hidden first so the popup is not opened under it, and the widgets are then
     * filled from the saved filters.
     */
    private void showPopup() {
        searchBarEt.hideKeyboard();
        setPopupVisible(true);
        restoreFilterUi();
    }

    /**
     * Ends both the loading indicator and any pull-to-refresh animation; called on success, on
     * parse failure and from onLoadEnd.
     */
    private void finishLoading() {
        dismissLoading();
        ptrFrameLayout.refreshComplete();
    }

    /**
     * Results other than RESULT_OK are ignored. Picker results update only the working filters,
     * which take effect when the popup is confirmed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CUSTOMER:
                    Bundle bundle = data.getExtras();
                    customerNameTv.setText(bundle.getString("storeUserName"));
                    customerId = data.getExtras().getString("customerId");
                    break;
                case REQUEST_START_TIME:
                    Bundle bundle2 = data.getExtras();
                    startTimeEt.setText(bundle2.getString("resultymd"));
                    // Start and end results come back under different keys, "timelong" and
                    // "timelongend".
                    startTime = bundle2.getLong("timelong");
                    break;
                case REQUEST_END_TIME:
                    Bundle bundle3 = data.getExtras();
                    endTimeEt.setText(bundle3.getString("resultymd"));
                    endTime = bundle3.getLong("timelongend");
                    break;
                // A null member clears the stored creator but leaves the creator text unchanged.
                case REQUEST_CREATOR:
                    StoreMemberBean member = (StoreMemberBean) data.getSerializableExtra("storeMemberBean");
                    this.selectedMember = member;
                    if (member != null) {
                        orderCreatorNameTv.setText(member.getName());
                        break;
                    }
                    break;
                case REQUEST_DETAIL:
                case REQUEST_REFRESH:
                    showLoading();
                    requestViewOwner(true);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Filter toggles and pickers change only working state; only confirm_btn calls applyFilters
     * and reloads.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                onBackPressed();
                break;
            case R.id.id_addgoodsout:
                goToAddGoods();
                break;
            case R.id.select_text_tv:
                togglePopup();
                break;
            case R.id.select_pop_empty_view:
                hidePopup();
                break;
            case R.id.clear_btn:
                resetFilters();
                break;
            case R.id.confirm_btn:
                applyFilters(true);
                break;
            case R.id.on_credit_type_tv:
                onCreditTypeTv.setIsSelected(!onCreditTypeTv.isSelected());
                break;
            case R.id.scan_type_tv:
                scanTypeTv.setIsSelected(!scanTypeTv.isSelected());
                break;
            case R.id.cash_type_tv:
                cashTypeTv.setIsSelected(!cashTypeTv.isSelected());
                break;
            case R.id.start_time_et:
                Intent startTimeIntent = new Intent(activityContext, DataTimeSelect.class);
                startTimeIntent.putExtra("dateTime", startTime);
                startActivityForResult(startTimeIntent, REQUEST_START_TIME);
                break;
            case R.id.end_time_et:
                Intent endTimeIntent = new Intent(activityContext, DataTimeSelect.class);
                endTimeIntent.putExtra("dateTime", endTime);
                startActivityForResult(endTimeIntent, REQUEST_END_TIME);
                break;
            case R.id.customer_name_ll:
                Intent customerIntent = new Intent(activityContext, CustomerSelectActivity.class);
                customerIntent.putExtra("isFromOutList", true);
                startActivityForResult(customerIntent, REQUEST_CUSTOMER);
                break;
            case R.id.order_creator_ll:
                Intent creatorIntent = new Intent(activityContext, InsiderManager.class);
                creatorIntent.putExtra("select", true);
                creatorIntent.putExtra("type", 1);
                startActivityForResult(creatorIntent, REQUEST_CREATOR);
                break;
            // Flips the global visibility flag and redraws the total at once; updateAccountAmount
            // also persists it.
            case R.id.eye_iv:
                AppState.isSalesVisible = !AppState.isSalesVisible;
                updateAccountAmount();
                break;
        }
    }

    /**
     * Order matters: the layout is chosen from the flag before binding, prefs must exist before
     * updateAccountAmount can run, and initViews sets the default dates before initRecyclerView
     * and the first request. The EventBus registration here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceFlag = getIntent().getIntExtra("flag", 0);
        if (sourceFlag == TBConstants.TBMES_NUMBER_OUTORDER_RETURN) {
            setContentView(R.layout.activity_goodsoutlist_select);
        } else {
            setContentView(R.layout.activity_goodsoutlist);
        }
        ButterKnife.bind(this);
        prefs = new ContextHelper(activityContext);
        AppState.isSalesVisible = prefs.getBoolean("showSales", false);
        EventBus.getDefault().register(this);
        initListeners();
        initViews();
        initRecyclerView();
        requestViewOwner(true);
        GoodsItemUtils.syncGoodsIfChanged(this, AppState.storeId, AppState.groupId, AppState.userId, prefs);
        OfflineCustomerSync.syncOncePerDay(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * An UPDATE_GOODSOUT_LIST event from elsewhere reloads the first page; other messages are
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (event.getMsg().equals(MessageCollectUtil.UPDATE_GOODSOUT_LIST)) {
            requestViewOwner(true);
        }
    }

    @Override
    protected void onPause() {
        searchBarEt.hideKeyboard();
        super.onPause();
    }

    /**
     * Touching the list hides an open keyboard and touching the popup background closes the popup.
     * Returning false leaves scrolling and clicks to the views' normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.goods_out_rv:
            case R.id.ptr_frame_layout:
                if (searchKeyboardShown) {
                    searchBarEt.hideKeyboard();
                }
                break;
            case R.id.select_pop_bg:
                if (selectPopBg.getVisibility() == View.VISIBLE) {
                    hidePopup();
                }
                break;
        }
        return false;
    }

    /**
     * Checks dates, marks the filter label, copies the working filters into the saved fields,
     * optionally hides the popup, then reloads from offset 0. Start is rejected when it is after a
     * set end, or after now when end is unset. End is rejected when it is past the start of today
     * plus 86400000 ms, so an end at exactly the start of tomorrow is still accepted.
     */
    private void applyFilters(boolean hidePopup) {
        accountTextTv.setText("开单总金额");
        if ((endTime > 0 && startTime > endTime) || (endTime == 0 && startTime > System.currentTimeMillis())) {
            ToastUtil.showToast(activityContext, "开始日期不能大于结束日期");
            return;
        }
        // 结束日期不能晚于今天结束
        if (endTime > (DateUtils.getDayStart(System.currentTimeMillis()) + 86400000L)) {
            ToastUtil.showToast(activityContext, "查询日期不能超过今天");
            return;
        }
        // Only the revoked toggle, customer and dates highlight the label; bill types and creator
        // do not, e.g. choosing just cash leaves it unhighlighted.
        boolean isFilter = showRevokedBtn.isChecked() || !"0".equals(customerId) || startTime != 0 || endTime != 0;
        selectTextTv.setTextSelectStatus(isFilter);
        if (showRevokedBtn.isChecked()) {
            revokedFilter = 0;
        } else {
            revokedFilter = 1;
        }
        savedStartTime = startTime;
        savedEndTime = endTime;
        savedCustomerName = customerNameTv.getText().toString();
        savedCustomerId = customerId;
        savedOnCredit = onCreditTypeTv.isSelected();
        savedScan = scanTypeTv.isSelected();
        savedCash = cashTypeTv.isSelected();
        // The keyboard-close and clear-search paths pass false because the popup is not open
        // there.
        if (hidePopup) {
            hidePopup();
        }
        showLoading();
        requestViewOwner(true);
    }

    /**
     * Refreshes the view-owner scope before every list query, because loadOrderList uses
     * AppState.viewOwn both as a parameter and to choose the creator. A network error still
     * loads with the previous scope. A malformed success response, however, never loads and leaves
     * the loading state showing.
     */
    private void requestViewOwner(final boolean isRefresh) {
        showLoading();
        // Only the group and user ids are sent; the reply's viewOwn field is stored globally
        // before the list query reads it.
        LinkedHashMap linkedHashMap = new LinkedHashMap<String, Object>(4);
        linkedHashMap.put("groupId", AppState.groupId);
        linkedHashMap.put("userId", AppState.userId);
        ApiClient.requestDefault("user", "get-user-view-owner", linkedHashMap, new CommonOkhttpReqListener() {
            public void onError(String error) {
                loadOrderList(isRefresh);
            }

            public void onSuccess(String result) {
                try {
                    AppState.viewOwn = new JSONObject(result).optInt("viewOwn");
                    loadOrderList(isRefresh);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A refresh resets the offset to 0 and anything else moves it forward one page. Times go to
     * the server in seconds, and an unset end becomes the current time.
     */
    private void loadOrderList(boolean isRefresh) {
        if (isRefresh) {
            pageOffset = 0;
        } else {
            pageOffset += pageSize;
        }
        if (TextUtils.isEmpty(savedCustomerId)) {
            savedCustomerId = "0";
        }
        long myendTime = savedEndTime;
        if (myendTime <= 0) {
            myendTime = System.currentTimeMillis();
        }
        long timeLongEnd = myendTime / 1000;
        String searchText = searchBarEt.getText().toString();
        if (TextUtils.isEmpty(searchText)) {
        }
        StoreMemberBean memberBean = this.selectedMember;
        // An explicit creator wins; otherwise viewOwn 0 limits the query to the current user and
        // any other value sends "0".
        String orderCreatorUserId = memberBean == null ? AppState.viewOwn == 0 ? AppState.userId : "0" : memberBean.getUserId();

        // Bill type codes sent to the server: cash adds "1", on-credit adds both "2" and "3", scan
        // adds "4"; cash plus scan gives ["1", "4"], and no selection sends an empty list.
        List<String> billTypeList = new ArrayList<>();
        if (savedCash) {
            billTypeList.add("1");
        }
        if (savedOnCredit) {
            billTypeList.add("2");
            billTypeList.add("3");
        }
        if (savedScan) {
            billTypeList.add("4");
        }
        ApiService.goodsOutOrderApi.searchGoodsOutOrders(pageOffset,
                AppState.viewOwn,
                savedStartTime / 1000,
                savedCustomerId,
                AppState.groupId,
                revokedFilter,
                orderCreatorUserId,
                pageSize,
                timeLongEnd,
                searchText,
                billTypeList,
                new RequestListenerWithCheck(activityContext) {
                    // Only checked successes reach handleOrderList; onLoadEnd ends the loading
                    // indicator and refresh animation.
                    public void onCheckedSuccess(String content) {
                        handleOrderList(content);
                    }

                    @Override
                    protected void onLoadEnd() {
                        super.onLoadEnd();
                        finishLoading();
                    }
                });
    }

    /**
     * Visibility is switched between VISIBLE and GONE, so a hidden popup takes no layout space and
     * togglePopup reads that state back.
     */
    private void setPopupVisible(boolean visible) {
        if (visible) {
            selectPopBg.setVisibility(View.VISIBLE);
        } else {
            selectPopBg.setVisibility(View.GONE);
        }
    }

}
