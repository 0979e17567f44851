/*
 * Shows the store's stock-transfer documents as a paged, pull-to-refresh list with a name search
 * and a filter panel for a revoke toggle and a date range. The panel edits draft values: the
 * toggle, startTimeMillis and endTimeMillis. These become the applied values that loadData sends
 * only when confirmFilter accepts them, and opening the panel copies the applied values back into
 * the drafts. loadData is the single path to the server: a clear load restarts at offset 0 and
 * replaces the adapter's rows, while a load-more appends a page and uses the adapter's load state
 * to avoid overlapping requests. Reloads are also started by an OK result from the detail screen,
 * a bus event, clearing the search, and the keyboard closing.
 */
package com.example.torravel.repertory.transfer;

import android.app.Activity;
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
import android.widget.FrameLayout;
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

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.javabean.StockTransferBean;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.myadapter.StockTransferAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：商品调拨单 - 列表
 */
public class StockTransferListActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        View.OnTouchListener,
        StockTransferAdapter.OnStockTransferClickListener {
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.new_transfer_btn)
    TextView newTransferBtn;
    @Bind(R.id.search_et)
    CustomSearchEditTextNew searchEt;
    @Bind(R.id.shaixuantext)
    TextView shaixuantext;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.selectll)
    LinearLayout selectll;
    @Bind(R.id.myrecylerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.goodsstocktakelistwushuju)
    ImageView goodsstocktakelistwushuju;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout refreshLayout;
    @Bind(R.id.show_revoke_tg)
    ToggleButton showRevokeTg;
    @Bind(R.id.show_revoke_rl)
    RelativeLayout showRevokeRl;
    @Bind(R.id.btn_clean)
    Button btnClean;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.allstockselect)
    LinearLayout allstockselect;
    @Bind(R.id.content)
    FrameLayout content;
    @Bind(R.id.all_stock_list)
    LinearLayout allStockList;
    @Bind(R.id.actionbar_title)
    TextView pagetitleTv;
    @Bind(R.id.action_bar)
    RelativeLayout actionBar;
    @Bind(R.id.start_time_et)
    EditText startTimeEt;
    @Bind(R.id.end_time_et)
    EditText endTimeEt;
    @Bind(R.id.select_pop_empty_view)
    View selectPopEmptyView;

    /**
     * Adapter is created in initList, so loadData callbacks rely on initList having run
     * first; onCreate calls it before the first load.
     */
    private StockTransferAdapter adapter;
    /**
     * These are request codes for startActivityForResult, and onActivityResult branches on them to
     * tell the start-date picker and the end-date picker apart.
     */
    private final int REQUEST_START_TIME = 2;
    private final int REQUEST_END_TIME = 3;
    private final int REQUEST_NEW_TRANSFER = 4;
    /**
     * Holds the offset of the page most recently requested. It grows by PAGE_SIZE on each
     * load-more, giving 0, 20, 40, and a clear load resets it to 0.
     */
    private int pageStart = 0;
    /**
     * This is the applied revoke filter that loadData reads. The toggle's checked state is only a
     * draft until the filter is confirmed.
     */
    private boolean showRevoke = false;
    /**
     * These are the draft dates picked in the filter panel, in milliseconds, where 0 means no
     * bound. They are not sent to the server until confirmFilter copies them into the applied
     * fields.
     */
    private long startTimeMillis = 0;
    private long endTimeMillis = 0;
    /**
     * These are the applied dates that loadData sends, divided by 1000 into seconds; 0 means the
     * bound is unset.
     */
    private long appliedStartTime = 0;
    private long appliedEndTime = 0;

    /**
     * Sets the number of rows per page. A page shorter than this marks the list as ended, so no
     * further load-more is tried.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * The detail screen is opened with this request code, and an OK result reloads the list from
     * the first page.
     */
    public static final int REQUEST_REFRESH = 1;

    /**
     * Records the last keyboard state seen by onGlobalLayout, so that method reacts only to open
     * and close changes. onClear also skips its own reload while this is true.
     */
    private boolean keyboardVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_transfer_list);
        ButterKnife.bind(this);
        // The activity is registered here and unregistered in onDestroy, so update events reach it
        // only while the screen exists.
        EventBus.getDefault().register(this);

        bindListeners();
        // Listeners are bound before initList; a scroll or refresh callback that fires before
        // the adapter exists would hit a null adapter.
        initList();

        // The first load shows the blocking indicator and fills the list from offset 0.
        loadData(true, true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            default:
                break;
        }
    }

    /**
     * This is the single click handler for the views registered in bindListeners, chosen by view
     * id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.selectll:
                // Clicking the filter header flips the panel. Opening goes through
                // setFilterPanelVisible, which also resets the controls to the applied filter.
                if (allstockselect.getVisibility() == View.VISIBLE) {
                    setFilterPanelVisible(View.INVISIBLE);
                } else {
                    setFilterPanelVisible(View.VISIBLE);
                }
                break;
            case R.id.btn_clean:
                // This only resets the draft filter controls; nothing reloads
                // until confirm is pressed.
                resetFilter();
                break;
            case R.id.btn_confirm:
                confirmFilter();
                break;
            case R.id.show_revoke_rl:
                // Tapping anywhere on the row flips the toggle, so the row works as one large
                // target for it.
                showRevokeTg.setChecked(!showRevokeTg.isChecked());
                break;
            case R.id.start_time_et:
                // Each picker is seeded with the current draft time for its field, which is 0 when
                // no date has been chosen.
                Intent startTimeIntent = new Intent(activityContext, DataTimeSelect.class);
                startTimeIntent.putExtra("dateTime", startTimeMillis);
                startActivityForResult(startTimeIntent, REQUEST_START_TIME);
                break;
            case R.id.end_time_et:
                Intent endTimeIntent = new Intent(activityContext, DataTimeSelect.class);
                endTimeIntent.putExtra("dateTime", endTimeMillis);
                startActivityForResult(endTimeIntent, REQUEST_END_TIME);
                break;
            case R.id.select_pop_empty_view:
                setFilterPanelVisible(View.INVISIBLE);
                break;
            case R.id.new_transfer_btn:
                // Only a VIP level equal to OPEN may start a new transfer; any other level gets
                // the VIP status dialog instead.
                if (AppState.vipLevel == VipHelper.OPEN) {
                    Intent newIntent = new Intent(activityContext, GoodsSelectTransferStep1Activity.class);
                    startActivityForResult(newIntent, REQUEST_NEW_TRANSFER);
                } else {
                    VipHelper vipplay = new VipHelper(activityContext);
                    vipplay.showVipStatusDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK are ignored, so backing out of a date picker leaves the draft
        // date unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_START_TIME:
                    // The picker returns a formatted date for display plus a millisecond value.
                    // The start request reads it from "timelong" and the end request from
                    // "timelongend". Only the draft fields change here, and nothing reloads until
                    // the filter is confirmed.
                    startTimeEt.setText(data.getExtras().getString("resultymd"));
                    startTimeMillis = data.getExtras().getLong("timelong");
                    break;
                case REQUEST_END_TIME:
                    endTimeEt.setText(data.getExtras().getString("resultymd"));
                    endTimeMillis = data.getExtras().getLong("timelongend");
                    break;
                case REQUEST_REFRESH:
                    // After the detail screen returns OK, the list is loaded again from offset 0.
                    loadData(true, true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Touching the list, its container or the refresh frame hides the keyboard. Returning false
     * leaves the event to the touched view, so scrolling and pulling still work.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.all_stock_list:
            case R.id.myrecylerview:
            case R.id.refresh_layout:
                hideKeyboard();
                break;
            default:
                break;
        }
        return false;
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // The list reloads from the first page only when the posted message equals the
        // transfer-list update constant; any other message is ignored.
        if (event.getMsg().equals(MessageCollectUtil.UPDATE_GOODS_STOCK_TRANSFER_LIST)) {
            loadData(true, true);
        }
    }

    /**
     * 列表项点击监听器
     */
    @Override
    public void onItemClick(StockTransferBean bean) {
        // Opens the detail screen with the whole bean and its allocate id, using REQUEST_REFRESH
        // so that an OK result reloads this list.
        Intent intent = new Intent(activityContext, StockTransferDetailActivity.class);
        intent.putExtra("stockTransferBean", bean);
        intent.putExtra("relationId", bean.getAllocateId());//单据编号
        startActivityForResult(intent, REQUEST_REFRESH);
    }

    /**
     * Opening first copies the applied filter back into the controls, which drops edits that were
     * never confirmed, and then hides the keyboard. Any other value hides the panel as INVISIBLE.
     * The arrow icon follows the panel's state.
     */
    private void setFilterPanelVisible(int visible) {
        if (visible == View.VISIBLE) {
            restoreFilter();
            allstockselect.setVisibility(visible);
            ivArrow.setImageResource(R.drawable.ic_arrow_up);
            hideKeyboard();
        } else {
            allstockselect.setVisibility(View.INVISIBLE);
            ivArrow.setImageResource(R.drawable.ic_arrow_down);
        }
    }

    /**
     * Checks the draft dates, then makes them and the toggle the applied filter and reloads from
     * the first page. A rejected draft shows a toast, leaves the panel open and keeps the applied
     * filter unchanged.
     */
    private void confirmFilter() {
        // A start later than the end is rejected. When no end is set, the start is compared with
        // the current time instead. Example: a start of tomorrow with no end fails, while a start
        // of the 1st with an end of the 5th passes.
        if ((endTimeMillis > 0 && startTimeMillis > endTimeMillis) ||
                (endTimeMillis == 0 && startTimeMillis > System.currentTimeMillis())) {
            ToastUtil.showToast(activityContext, "开始日期不能大于结束日期");
            return;
        }
        // The end may be at most startOfDay(now) plus 86,400,000 ms, which is one day; any later
        // end date is rejected.
        if (endTimeMillis > DateUtils.startOfDay(System.currentTimeMillis()) + 86400000L) {
            ToastUtil.showToast(activityContext, "查询日期不能超过今天");
            return;
        }
        showRevoke = showRevokeTg.isChecked();
        appliedStartTime = startTimeMillis;
        appliedEndTime = endTimeMillis;
        // The filter label turns the theme colour whenever any filter is applied, for example when
        // only a start date is set.
        boolean hasFilter = showRevoke || appliedStartTime > 0 || appliedEndTime > 0;
        shaixuantext.setTextColor(hasFilter ? getResources().getColor(R.color.the_theme_color) : getResources().getColor(R.color.select_btn_color));
        setFilterPanelVisible(View.INVISIBLE);
        loadData(true, true);
    }

    /**
     * Clears the draft toggle, the draft dates and the label colour. The applied fields that
     * loadData sends are not changed here.
     */
    private void resetFilter() {
        showRevokeTg.setChecked(false);
        shaixuantext.setTextColor(getResources().getColor(R.color.select_btn_color));
        startTimeEt.setText("");
        startTimeMillis = 0;
        endTimeEt.setText("");
        endTimeMillis = 0;
    }

    /**
     * Copies the applied filter into the controls and the draft fields. Set dates are formatted
     * for display, and unset ones (0) are blanked.
     */
    private void restoreFilter() {
        showRevokeTg.setChecked(showRevoke);

        if (appliedStartTime > 0) {
            startTimeEt.setText(DateFormats.dateFormat.format(appliedStartTime));
            startTimeMillis = appliedStartTime;
        } else {
            startTimeEt.setText("");
            startTimeMillis = 0;
        }

        if (appliedEndTime > 0) {
            endTimeEt.setText(DateFormats.dateFormat.format(appliedEndTime));
            endTimeMillis = appliedEndTime;
        } else {
            endTimeEt.setText("");
            endTimeMillis = 0;
        }
    }

    /**
     * showLoading controls only the blocking indicator, and pull-to-refresh and load-more pass
     * false. clear chooses between restarting the list and appending to it.
     */
    private void loadData(boolean showLoading, final boolean clear) {
        if (showLoading) {
            showLoading();
        }
        if (clear) {
            // clear restarts at offset 0; otherwise the offset moves on by one page. The offset
            // advances before the request, and a failed load-more moves it back.
            pageStart = 0;
        } else {
            pageStart = pageStart + PAGE_SIZE;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("storeId", AppState.storeId);
        // Status 2 is sent while the applied revoke filter is on, and 0 otherwise.
        if (showRevoke) {
            map.put("status", 2);
        } else {
            map.put("status", 0);
        }
        // An empty search still sends the itemName key, with an empty string.
        if (TextUtils.isEmpty(searchEt.getText().toString())) {
            map.put("itemName", "");
        } else {
            map.put("itemName", searchEt.getText().toString());
        }
        // Dates are sent to the server in whole seconds, and unset dates are sent as 0. Example:
        // 90,500 ms becomes 90.
        map.put("startDate", appliedStartTime / 1000);
        map.put("endDate", appliedEndTime / 1000);
        map.put("start", pageStart);
        map.put("pageSize", PAGE_SIZE);

        ApiClient.requestDefault("goodsstocktake", "get-store-allocate-v400", map,
                new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String error) {
                        // Every failure path stops the blocking indicator and the pull-to-refresh
                        // animation. A load-more also moves the adapter from Loading back to
                        // Normal, so scrolling can try again.
                        dismissLoading();
                        refreshLayout.refreshComplete();
                        if (!clear) {
                            pageStart = pageStart - PAGE_SIZE;
                            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                        }
                        String errorStr = ToastUtil.getErrorMessage(error, activityContext);
                        ToastUtil.showToast(activityContext, errorStr);
                    }

                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        refreshLayout.refreshComplete();
                        try {
                            // checkResponse may throw an ApiException. That exception is handled
                            // below in the same way as a failed page.
                            ApiException.checkResponse(response, activityContext);
                            JSONObject object = new JSONObject(response);
                            // Only the code "200" counts as success. Any other code rolls back a
                            // load-more and shows the server's msg, or a default message when msg
                            // is empty.
                            if ("200".equals(object.optString("code"))) {
                                List<StockTransferBean> goodsstockselectbeanlist = JsonUtils.fromJsonType(object.getString("data"), new TypeToken<List<StockTransferBean>>() {
                                }.getType());
                                if (!ListUtils.isEmpty(goodsstockselectbeanlist)) {
                                    goodsstocktakelistwushuju.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    if (clear) {
                                        adapter.setData(goodsstockselectbeanlist);
                                    } else {
                                        adapter.addData(goodsstockselectbeanlist);
                                    }
                                    // A full page of 20 rows leaves load-more Normal. A shorter
                                    // page, for example 7 rows, sets TheEnd so that onLoadMore
                                    // stops asking.
                                    if (goodsstockselectbeanlist.size() < PAGE_SIZE) {
                                        adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                                    } else {
                                        adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                                    }
                                } else {
                                    // An empty first page shows the no-data image and hides the
                                    // list. An empty later page only marks the end and keeps the
                                    // rows already shown.
                                    if (clear) {
                                        goodsstocktakelistwushuju.setVisibility(View.VISIBLE);
                                        mRecyclerView.setVisibility(View.GONE);
                                    } else {
                                        adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                                    }
                                }
                            } else {
                                if (!clear) {
                                    pageStart = pageStart - PAGE_SIZE;
                                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                                }
                                if (TextUtils.isEmpty(object.optString("msg"))) {
                                    showToast(ToastUtil.defaultErrorMessage);
                                } else {
                                    showToast(object.optString("msg"));
                                }
                            }
                        } catch (JSONException e) {
                            // A response that cannot be parsed goes through onError, which also
                            // rolls back a load-more.
                            onError(e.getMessage());
                        } catch (ApiException e) {
                            if (!clear) {
                                pageStart = pageStart - PAGE_SIZE;
                                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                            }
                            ToastUtil.showToast(activityContext, e.getMessage());
                        }
                    }
                }, true);
    }

    /**
     * Sets up the vertical list, the adapter with its sticky-header decoration and its item-click
     * callback, and the pull-to-refresh header.
     */
    protected void initList() {
        keyboardVisible = false;
        searchEt.setTextHint("输入商品的名称");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        adapter = new StockTransferAdapter(this);
        // The decoration reads its headers from the same adapter instance that the list displays.
        StickyHeaderDecoration stickyHeaderDecoration = new StickyHeaderDecoration(adapter);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(stickyHeaderDecoration);
        adapter.setOnItemClickListener(this);
        PtrRefresherLayout ptrClassicHeader = new PtrRefresherLayout(this);
        refreshLayout.setHeaderView(ptrClassicHeader);
        refreshLayout.addPtrUIHandler(new PtrHeaderView(this, refreshLayout));
    }

    /**
     * Runs when the list scrolls to its load-more footer. It returns early while a page is in
     * flight (Loading) or after the last page (TheEnd), which prevents duplicate requests and
     * requests past the end. Otherwise it marks the state Loading before loadData(false, false)
     * fetches the next page.
     */
    private LoadMoreScrollListener loadMoreListener = new LoadMoreScrollListener() {
        @Override
        public void onLoadMore(View loadMoreView) {
            super.onLoadMore(loadMoreView);
            LoadMoreHelper.LoadState loadState = adapter.getLoadState(activityContext);
            if (loadState == LoadMoreHelper.LoadState.TheEnd ||
                    loadState == LoadMoreHelper.LoadState.Loading) {
                return;
            }
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
            loadData(false, false);
        }
    };
    /**
     * A pull only starts a refresh when the RecyclerView cannot scroll further up. The refresh
     * reloads from offset 0 without the blocking indicator.
     */
    private PtrHandler refreshHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            loadData(false, true);
        }
    };

    /**
     * Wires every view callback to this activity or to the listener fields. Those fields are set
     * by their initialisers when the object is constructed, so they already exist when onCreate
     * calls this method.
     */
    private void bindListeners() {
        backBtn.setOnClickListener(this);
        selectll.setOnClickListener(this);
        btnClean.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        allStockList.setOnTouchListener(this);
        mRecyclerView.setOnTouchListener(this);
        refreshLayout.setOnTouchListener(this);
        showRevokeRl.setOnClickListener(this);
        showRevokeTg.setOnCheckedChangeListener(this);
        allStockList.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mRecyclerView.addOnScrollListener(loadMoreListener);
        refreshLayout.setPtrHandler(refreshHandler);
        searchEt.setOnClearListener(clearListener);
        searchEt.setOnEditorActionListener(editorActionListener);
        startTimeEt.setOnClickListener(this);
        endTimeEt.setOnClickListener(this);
        selectPopEmptyView.setOnClickListener(this);
        newTransferBtn.setOnClickListener(this);
    }

    /**
     * Infers whether the keyboard is showing from layout changes. keypadHeight is the root height
     * minus the visible frame's height, and the code compares keypadHeight minus the frame's top
     * with 150 px. Example: a root of 1920 and a frame from 80 to 1000 give 1920 - 920 = 1000, and
     * minus 80 that is 920, which is over 150, so the keyboard counts as open and the panel
     * closes. Below 150 it counts as closed, the drafts are cleared and the list reloads. Exactly
     * 150 changes nothing.
     */
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        allStockList.getWindowVisibleDisplayFrame(r);
        int screenHeight = allStockList.getRootView().getHeight();
        int keypadHeight = screenHeight - (r.bottom - r.top);
        if (keyboardVisible) {
            if (keypadHeight - r.top < 150) {
                keyboardVisible = false;
                resetFilter();
                loadData(true, true);
            }
        } else {
            if (keypadHeight - r.top > 150) {
                keyboardVisible = true;
                setFilterPanelVisible(View.INVISIBLE);
            }
        }
    }

    private void hideKeyboard() {
        searchEt.hideKeyboard();
        searchEt.collapse();
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden and the search field collapsed whenever the screen pauses.
        hideKeyboard();
        super.onPause();
    }

    private ClearableEditText.OnClearListener clearListener = new ClearableEditText.OnClearListener() {
        @Override
        public void onClear() {
            // Clearing the search reloads only while the keyboard is closed. While it is open, the
            // reload comes from onGlobalLayout when the keyboard closes.
            if (!keyboardVisible) {
                resetFilter();
                loadData(true, true);
            }
        }
    };

    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The search key only collapses the field, and returning false lets the default editor
            // handling continue. No load starts here; the text is read by the next loadData.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchEt.collapse();
            }
            return false;
        }
    };
}
