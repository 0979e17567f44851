/*
 * Shows stock-loss records fetched from the server, grouped by day under sticky date headers, with
 * keyword search and a switch that includes revoked records. onCreate binds views, registers for
 * events, wires listeners and the list, then starts the first load. loadFromServer keeps the
 * parsed records in beans, and each later search or filter change rebuilds the rows from beans
 * through buildSections without a new request. filterMode and the search text are the state
 * buildSections reads, and frmLossIds is refilled in step with the rows so a tapped position maps
 * to a record id. Reloads come from pull-to-refresh, an update event, or an OK result from the
 * detail screen.
 */
package com.example.torravel.repertory.reportedloss;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.torravel.http.ApiClient;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.SearchFilter;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.goodsout.order.GoodsitemSelectActivity;
import com.example.torravel.javabean.GoodFrmLossListBean;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.model.MessageCollectUtil;
import com.example.kingnew.myadapter.DetailAdapter;
import com.example.kingnew.myadapter.RowListData;
import com.example.torravel.model.TBConstants;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.timearea.DateFormats;
import com.google.gson.reflect.TypeToken;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * Acts as the click listener for every button and for the popup, dispatching on view id in
 * onClick.
 */
public class GoodsfrmlossListActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code for the detail screen; only a result with this code and RESULT_OK triggers a
     * reload.
     */
    private static final int REQUEST_REFRESH_CODE = 1;
    //1：隐藏已撤销的记录，0：显示全部
    private int filterMode = 1;
    /**
     * Last detected keyboard state, so the layout listener acts only when the state flips, not on
     * every layout pass.
     */
    private boolean keyboardVisible = false;
    private InputMethodManager inputMethodManager;
    /**
     * Estimates keyboard height as root view height minus visible frame height, minus the frame's
     * top offset, and compares it with 150 pixels.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            mAllStockListLayout.getWindowVisibleDisplayFrame(r);
            //获取当前界面可视部分
            int screenHeight = mAllStockListLayout.getRootView().getHeight();
            // Example: root 1920, frame top 60 and bottom 1100 gives 1920 - 1040 = 880, and 880 -
            // 60 = 820 > 150, so the keyboard counts as open. With bottom 1920 the result is 60 -
            // 60 = 0, which is below 150, so it counts as closed.
            int heightDifference = screenHeight - (r.bottom - r.top);
            //若不可视区域高度大于150，则键盘显示
            if (keyboardVisible) {
                //软件盘关闭时执行代码
                if ((heightDifference - r.top < 150)) {
                    keyboardVisible = false;
                }
            } else {
                //软件盘开启时候，隐藏筛选弹窗
                if (heightDifference - r.top > 150) {
                    keyboardVisible = true;
                    // Closes the filter popup when the keyboard opens. Unlike hidePopup, this does
                    // not set the toggle back to filterMode.
                    selectPop.setVisibility(View.GONE);
                    arrowIv.setImageResource(R.drawable.ic_arrow_down);
                }
            }
        }
    };
    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be used before it.
     */
    @Bind(R.id.frmloss_content_ll)
    FrameLayout frmlossContentLl;
    @Bind(R.id.frmloss_list_layout)
    LinearLayout mAllStockListLayout;
    @Bind(R.id.add_btn)
    Button addBtn;
    @Bind(R.id.shaixuan_tv)
    TextView shaixuanTv;
    @Bind(R.id.arrow_iv)
    ImageView arrowIv;
    @Bind(R.id.clean_btn)
    Button cleanBtn;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.show_revoke_tg)
    ToggleButton showRevokeTg;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.select_pop)
    LinearLayout selectPop;
    @Bind(R.id.search_et)
    CustomSearchEditTextNew searchEt;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.goods_rv)
    RecyclerView goodsFrmLossRv;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout refreshLayout;
    @Bind(R.id.shaixuan_tv_ll)
    LinearLayout shaixuanTvLl;

    /**
     * Last record list parsed from the server. It is null until the first successful load, and
     * buildSections then returns no sections.
     */
    private List<GoodFrmLossListBean> beans;
    private DetailAdapter adapter;
    /**
     * Record ids in the order their rows are added, so a clicked position is used directly as an
     * index into this list.
     */
    private List<Long> frmLossIds = new ArrayList<>();
    /**
     * Result of the latest rebuild from search or filter; loadedSections below holds the rebuild
     * done right after a server load.
     */
    private ArrayList<RowListData> filteredSections;
    private ArrayList<RowListData> loadedSections;
    /**
     * A pull starts a reload. The pull is allowed only when the list cannot scroll further up.
     */
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
            reloadData();
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
            return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, goodsFrmLossRv, view1);
        }
    };
    /**
     * Hides the keyboard on any touch and returns false, so the touched view still handles the
     * event normally.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            hideKeyboard();
            return false;
        }
    };
    /**
     * On the search key: the first rebuild uses the old filterMode. Then the mode is reset to hide
     * revoked records, and refreshDisplay rebuilds again; that second result is what is shown.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                filteredSections = buildSections();
                filterMode = 1;
                showRevokeTg.setChecked(false);
                refreshDisplay();
                return true;
            }
            return false;
        }
    };
    /**
     * Each edit resets the filter to hide revoked records, closes the popup, restores the title
     * colour and re-filters, so results follow typing without pressing search.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            filterMode = 1;
            showRevokeTg.setChecked(false);
            selectPop.setVisibility(View.GONE);
            shaixuanTv.setTextColor(getResources().getColor(R.color.select_btn_color));
            arrowIv.setImageResource(R.drawable.ic_arrow_down);
            refreshDisplay();
        }
    };

    /**
     * Order matters: views must be bound before listeners and the list use them.
     * inputMethodManager must be set before any touch or search reaches hideKeyboard.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsfrmlosslist);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        bindListeners();
        initRecyclerView();
        initInputMethod();
        showLoading();
        reloadData();
    }

    /**
     * Unregisters from EventBus, matching the register in onCreate, so events stop arriving after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reloads from the server only for the update-list message; any other message is ignored.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (event.getMsg().equals(MessageCollectUtil.UPDATE_GOODS_FRMLOSS_LIST)) {
            showLoading();
            reloadData();
        }
    }

    /**
     * 开关弹窗
     */
    private void toggleSelectPop() {
        if (selectPop.getVisibility() == View.VISIBLE) {
            hidePopup();
        } else {
            selectPop.setVisibility(View.VISIBLE);
            arrowIv.setImageResource(R.drawable.ic_arrow_up);
            searchEt.clearFocus();
            hideKeyboard();
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Focus is cleared first so the search field stops receiving input; then the keyboard is
        // hidden using the field's window token.
        searchEt.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
    }

    /**
     * Also sets the search hint and the pull header. The sticky decoration reads headers from the
     * same adapter, which starts with an empty group list.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        goodsFrmLossRv.setLayoutManager(manager);
        goodsFrmLossRv.setItemAnimator(new DefaultItemAnimator());
        searchEt.setTextHint("请输入商品名称、拼音");
        refreshLayout.setHeaderView(new PtrRefresherLayout(this));
        refreshLayout.addPtrUIHandler(new PtrHeaderView(this, refreshLayout));
        adapter = new DetailAdapter(activityContext);
        StickyHeaderDecoration decor = new StickyHeaderDecoration(adapter);
        adapter.addGroups(new ArrayList<RowListData>());
        goodsFrmLossRv.setAdapter(adapter);
        goodsFrmLossRv.addItemDecoration(decor);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, Object model) {
                // The position indexes frmLossIds, which buildSections fills in row order.
                Intent intent = new Intent(GoodsfrmlossListActivity.this, GoodsfrmlossmesActivity.class);
                intent.putExtra("frmLossId", (Serializable) frmLossIds.get(position));
                startActivityForResult(intent, REQUEST_REFRESH_CODE);
            }
        });
    }

    //按日期把报损记录分组
    private ArrayList<RowListData> buildSections() {
        // Walks beans in their given order and starts a new section whenever a row's day differs
        // from the previous included row. Records with days A, A, B, A therefore give three
        // sections: A, B, A.
        ArrayList<RowListData> sections = new ArrayList<>();
        String lastDate = "";
        boolean isFirst = true;
        // Placeholder with an empty title, replaced at the first included row. If no row is
        // included, it stays empty and the final count check leaves it out.
        RowListData section = new RowListData(lastDate);
        // Cleared before the null check, so old ids never outlive the rows they belonged to.
        frmLossIds.clear();
        String filterText = searchEt.getText().toString();
        if (beans == null) {
            return sections;
        }
        for (GoodFrmLossListBean bean : beans) {
            try {
                Map<String, Object> row = new HashMap<>();
                // A record is kept if revoked records are shown (filterMode 0) or its type is not
                // 1, and the search text is empty or matches its name. With filterMode 1, a type-1
                // record is skipped.
                if ((filterMode != 1 || bean.getType() != 1)
                        && (TextUtils.isEmpty(filterText)
                        || SearchFilter.matchesKeyword(bean.getGoodsName(), filterText))) {
                    if (bean.getType() == 1) {
                        row.put("show_pic", R.drawable.yichexiao);
                    } else {
                        row.put("show_pic", R.drawable.kongbai);
                    }
                    Date date = new Date(bean.getFrmLossDate());
                    // The first ten characters of the formatted time are the day key, and
                    // characters 11 to 15 are the clock time shown. A shorter string throws, and
                    // the catch below skips that record.
                    String currentDate = DateFormats.DATE_TIME_FORMAT.format(date).substring(0, 10);
                    row.put("orderDate", DateFormats.DATE_TIME_FORMAT.format(date).substring(11, 16));
                    row.put("date", currentDate);
                    row.put("Name", bean.getGoodsName());
                    StringBuilder builder = new StringBuilder();
                    builder.append("报损：");
                    // If packing quantity or accessory unit is empty, only the plain quantity is
                    // shown, without a unit. With no bulk unit, the quantity is followed by the
                    // primary unit. Otherwise the bulk part comes first: bulk 2 box and primary 3
                    // pcs gives "2 box + 3pcs", bulk 2 with primary 0 gives "2 box", and bulk 0
                    // gives "3pcs".
                    if (GoodsItemUtils.anyEmpty(bean.getPackingQuantity(), bean.getAccessoryUnit())) {
                        builder.append(StringUtils.formatNumber(bean.getQuantity()));
                    } else {
                        if (TextUtils.isEmpty(bean.getBulkUnit())) {
                            builder.append(StringUtils.formatNumber(bean.getQuantity()));
                            builder.append(" ");
                            builder.append(bean.getPrimaryUnit());
                        } else {
                            if (!"0".equals(bean.getBulkRepertory())) {
                                builder.append(bean.getBulkRepertory());
                                builder.append(" ");
                                builder.append(bean.getBulkUnit());
                                boolean hasExtra = !"0".equals(bean.getPrimaryRepertory());
                                if (hasExtra) {
                                    builder.append(" + ");
                                    builder.append(bean.getPrimaryRepertory());
                                    builder.append(bean.getPrimaryUnit());
                                }
                            } else {
                                builder.append(bean.getPrimaryRepertory());
                                builder.append(bean.getPrimaryUnit());
                            }
                        }
                    }
                    row.put("totalAmount", builder.toString());
                    // Same day as the previous row: append to the open section. Otherwise close
                    // it, unless it is the unused placeholder, and open a new one.
                    if (currentDate.equals(lastDate)) {
                        section.addRow(row);
                    } else {
                        if (!isFirst) {
                            sections.add(section);
                        }
                        lastDate = currentDate;
                        section = new RowListData(currentDate);
                        section.addRow(row);
                        isFirst = false;
                    }
                    // Added only for included rows, right after the row, keeping ids and rows
                    // aligned.
                    frmLossIds.add(bean.getFrmLossId());
                }
            } catch (Exception e) {
                // A record that throws while being formatted is logged and the loop moves on to
                // the next one.
                e.printStackTrace();
            }
        }
        // Appends the last open section, which the loop never closes itself.
        if (section.getCount() > 0) {
            sections.add(section);
        }
        return sections;
    }

    private void loadFromServer() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("companyId", AppState.companyId);
        params.put("groupId", AppState.groupId);
        params.put("viewOwn", AppState.viewOwn);
        // Both callbacks first stop the loading indicator and the pull-refresh animation, so
        // neither stays on after a reply.
        ApiClient.requestDefault("goodsfrmloss", "get-goods-frm-loss-by-group-company-new", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                dismissLoading();
                refreshLayout.refreshComplete();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(error, activityContext));
                // On error the empty image replaces the list and the adapter is marked as fully
                // loaded; there is no automatic retry.
                noDataIv.setVisibility(View.VISIBLE);
                goodsFrmLossRv.setVisibility(View.GONE);
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
            }

            @Override
            public void onSuccess(String json) {
                dismissLoading();
                refreshLayout.refreshComplete();
                try {
                    // If the response reports an error, the ApiException branch below only shows a
                    // toast and leaves the list as it was. A JSONException is routed through
                    // onError instead.
                    ApiException.checkResponse(json, activityContext);
                    // beans is replaced, then rows are rebuilt with the current search text and
                    // filterMode.
                    beans = JsonUtils.fromJsonType(json, new TypeToken<List<GoodFrmLossListBean>>() {
                    }.getType());
                    loadedSections = buildSections();
                    if (loadedSections.size() == 0) {
                        noDataIv.setVisibility(View.VISIBLE);
                        goodsFrmLossRv.setVisibility(View.GONE);
                    } else {
                        noDataIv.setVisibility(View.GONE);
                        goodsFrmLossRv.setVisibility(View.VISIBLE);
                    }
                    // The adapter data is emptied before the new groups are added, so groups from
                    // the earlier load do not remain.
                    adapter.setData(new ArrayList<Map<String, Object>>());
                    adapter.addGroups(loadedSections);
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                } catch (JSONException e) {
                    onError(e.getMessage());
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                }
            }
        });
    }

    /**
     * Confirm button: the toggle state becomes filterMode (checked means 0, show all), and the
     * title is highlighted while revoked records are shown.
     */
    private void applyFilter() {
        if (showRevokeTg.isChecked()) {
            shaixuanTv.setTextColor(getResources().getColor(R.color.the_theme_color));
        } else {
            shaixuanTv.setTextColor(getResources().getColor(R.color.select_btn_color));
        }
        if (showRevokeTg.isChecked()) {
            filterMode = 0;
        } else {
            filterMode = 1;
        }
        selectPop.setVisibility(View.GONE);
        arrowIv.setImageResource(R.drawable.ic_arrow_down);
        refreshDisplay();
    }

    private void reloadData() {
        loadFromServer();
    }

    /**
     * When nothing matches, only the list is hidden. The adapter keeps its old rows until the next
     * non-empty rebuild.
     */
    private void refreshDisplay() {
        filteredSections = buildSections();
        if (filteredSections.size() == 0) {
            noDataIv.setVisibility(View.VISIBLE);
            goodsFrmLossRv.setVisibility(View.GONE);
        } else {
            noDataIv.setVisibility(View.GONE);
            goodsFrmLossRv.setVisibility(View.VISIBLE);
            adapter.setData(new ArrayList<Map<String, Object>>());
            adapter.addGroups(filteredSections);
        }
    }

    private void initInputMethod() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The same touch listener is set on several containers, so a tap on most of the screen closes
     * the keyboard.
     */
    private void bindListeners() {
        backBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        shaixuanTvLl.setOnClickListener(this);
        searchEt.addTextWatcher(searchTextWatcher);
        searchEt.setOnEditorActionListener(editorActionListener);
        frmlossContentLl.setOnTouchListener(touchListener);
        goodsFrmLossRv.setOnTouchListener(touchListener);
        mAllStockListLayout.setOnTouchListener(touchListener);
        mAllStockListLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        cleanBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        selectPop.setOnClickListener(this);
        refreshLayout.setOnTouchListener(touchListener);
        refreshLayout.setPtrHandler(ptrHandler);
    }

    /**
     * Sets the toggle back to the committed filterMode, so closing the popup without confirming
     * acts as cancel.
     */
    private void hidePopup() {
        if (filterMode == 0) {
            showRevokeTg.setChecked(true);
        } else {
            showRevokeTg.setChecked(false);
        }
        selectPop.setVisibility(View.GONE);
        arrowIv.setImageResource(R.drawable.ic_arrow_down);
    }

    /**
     * Only unchecks the toggle; nothing is applied until confirm, and closing the popup sets the
     * toggle back.
     */
    public void resetRevokeToggle() {
        showRevokeTg.setChecked(false);
    }

    @Override
    public void onBackPressed() {
        // Drops the keyboard before the screen finishes.
        hideKeyboard();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.add_btn: {
                // Started without a request code, so its return causes no reload here; reloads
                // come from the update event or a pull.
                Intent intent = new Intent(GoodsfrmlossListActivity.this, GoodsitemSelectActivity.class);
                intent.putExtra("flag", TBConstants.TBMES_NUMBER_FRMLOSS);
                startActivity(intent);
                break;
            }
            case R.id.shaixuan_tv_ll:
                toggleSelectPop();
                break;
            case R.id.clean_btn:
                resetRevokeToggle();
                break;
            case R.id.confirm_btn:
                applyFilter();
                break;
            case R.id.select_pop:
                // A tap on the popup area closes it with the same cancel behaviour as hidePopup.
                hidePopup();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Needs both RESULT_OK and the detail screen's request code before reloading.
        if(resultCode ==RESULT_OK) {
            if (requestCode == REQUEST_REFRESH_CODE) {
                showLoading();
                reloadData();
            }
        }
    }
}
