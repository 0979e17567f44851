/*
 * Shows the group's stocktake records as a list grouped under sticky date headers, with
 * pull-to-refresh, a keyword search box and a button that opens the goods picker to add a
 * stocktake. Each onResume and each pull goes through reloadData, which requests the records over
 * ApiClient. The success callback keeps the raw JSONArray in a field and builds rows from it with
 * buildItemList. Typing or pressing search calls filterList, which rebuilds rows from that same
 * stored array, so filtering never goes back to the server. buildItemList also refills
 * detailJsonList in step with the rows, and a tap uses the tapped position to pick the JSON string
 * handed to the detail screen.
 */
package com.example.torravel.repertory.stocktake;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.SearchFilter;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.goodsout.order.GoodsitemSelectActivity;
import com.example.torravel.http.ApiClient;
import com.example.kingnew.myadapter.DetailAdapter;
import com.example.kingnew.myadapter.RowListData;
import com.example.torravel.model.TBConstants;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.timearea.DateFormats;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself, so the add button's clicks arrive in onClick and are told
 * apart by view id.
 */
public class GoodsstocktakeListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One value compared against both loadState and displayMode: for loadState it means a request
     * may start, and for displayMode it selects the branches that keep records of type "1".
     */
    private final static int JUSTSTOVK = 0;

    private android.view.inputmethod.InputMethodManager inputMethodManager;
    private Button addButton;          // 添加盘点商品
    private LinearLayout stocktakeLayout;
    private ViewGroup stocktakeContent;
    private PtrFrameLayout refreshLayout;          // 刷新组件
    private RecyclerView goodRecyclerView;   // 盘点商品列表
    private View divider;
    private CustomSearchEditTextNew searchEditText;      // 输入框
    private ImageView emptyImage;         // 没数据时显示的图片

    /**
     * reloadData compares this with JUSTSTOVK: 0 starts a request, and any other value is only
     * reset to 0 while the loading dialog and pull state are ended.
     */
    private int loadState = 0;   // 请求加载状态，是否正在完成刷新请求
    /**
     * Starts at 1, which is not JUSTSTOVK, so buildItemList takes its branches that drop records
     * whose type is "1"; no code in this class reassigns it.
     */
    private int displayMode = 1;
    /**
     * Last successful response. It is null until the first request succeeds, and buildItemList
     * returns an empty list while it is null.
     */
    private JSONArray jsonArray;
    private DetailAdapter adapter;        // 适配器
    private ArrayList<RowListData> items;   //原数据
    private ArrayList<RowListData> filteredItems;
    /**
     * Holds one raw record JSON string per row built by buildItemList, in build order, and is
     * cleared at the start of every build so it matches the latest rows.
     */
    private List<String> detailJsonList = new ArrayList<>();   // 点击列表项跳转详情的传递数据
    /**
     * 1 when the search box has text, else 0. It is set only in filterList, so a reload after a
     * search still applies the keyword.
     */
    private int hasKeyword = 0;      // 是否有关键字筛选

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsstocktakelist);
        // initViews has to run first, because setListeners and initList use the views it looks up.
        initViews();
        setListeners();
        initInputMethodManager();
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, such as coming back from the add screen, so new
        // stocktakes appear without a manual pull.
        showLoading();
        reloadData();
    }

    private void initInputMethodManager() {
        inputMethodManager = (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    private void initViews() {
        goodRecyclerView = (RecyclerView) findViewById(R.id.goods_stock_take_rv);
        divider = findViewById(R.id.divider);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        goodRecyclerView.setLayoutManager(layoutManager);
        goodRecyclerView.setItemAnimator(new DefaultItemAnimator());      // 添加动画
        emptyImage = (ImageView) findViewById(R.id.goodsstocktakelistwushuju);      // 没数据时显示的图片
        addButton = (Button) findViewById(R.id.actionbar_add_stocktake);
        searchEditText = (CustomSearchEditTextNew) findViewById(R.id.search_et);
        searchEditText.setTextHint("请输入商品名、拼音");
        stocktakeLayout = (LinearLayout) findViewById(R.id.stocktake_layout);
        stocktakeContent = (ViewGroup) findViewById(R.id.stocktake_content);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_layout);
        // The custom header is the view shown while pulling, and the PtrHeaderView handler reacts
        // to the pull and refresh stages.
        refreshLayout.setHeaderView(new PtrRefresherLayout(this));       // 刷新样式
        refreshLayout.addPtrUIHandler(new PtrHeaderView(this, refreshLayout));
    }

    // 软键盘显示隐藏监听
    private boolean keyboardShown = false;
    /**
     * Detects the soft keyboard by comparing the root view height with the visible window frame,
     * since Android gives no direct keyboard event.
     */
    private android.view.ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            stocktakeLayout.getWindowVisibleDisplayFrame(r);
            int screenHeight = stocktakeLayout.getRootView().getHeight();
            int screenTop = r.top;
            // Example: root height 1920, r.top 60 and r.bottom 1100 give a visible height of 1040
            // and a difference of 880. Minus the top inset of 60 this leaves 820, above 150, so
            // the keyboard counts as shown.
            int heightDifference = screenHeight - (r.bottom - screenTop);
            if (keyboardShown) {
                // The flag only flips when the gap crosses the 150 pixel line in the opposite
                // direction, so small layout changes do not toggle it.
                if (heightDifference - screenTop < 150) {
                    keyboardShown = false;
                }
            } else {
                if (heightDifference - screenTop > 150) {
                    keyboardShown = true;
                }
            }
        }
    };

    // 编辑框输入监听
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // 判断是否是“搜索”键
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard is closed before filtering so the result list is not partly covered
                // by it.
                clearSearchFocus();
                // 执行搜索功能
                filterList();
                return true;
            }
            return false;
        }
    };

    /**
     * Returns false so touches still reach the touched view and scrolling keeps working; closing
     * the keyboard is only a side effect.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            clearSearchFocus();
            return false;
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Filters on every edit, deletions included. Clearing the box sets hasKeyword to 0 and
            // brings back every record the display mode allows.
            filterList();
        }
    };


    private void clearSearchFocus() {
        // Hides the keyboard through the search box's window token, which works even when another
        // view holds focus.
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        searchEditText.clearFocus();
    }

    private void setListeners() {
        addButton.setOnClickListener(this);
        searchEditText.setOnEditorActionListener(editorActionListener);
        searchEditText.addTextWatcher(textWatcher);
        stocktakeLayout.setOnTouchListener(touchListener);
        stocktakeContent.setOnTouchListener(touchListener);
        goodRecyclerView.setOnTouchListener(touchListener);
        stocktakeLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        refreshLayout.setOnTouchListener(touchListener);
        refreshLayout.setPtrHandler(ptrHandler);
    }

    public void btnback(View v) {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        clearSearchFocus();
        finish();
    }

    @Override
    public void onClick(View v) {
        int nId = v.getId();
        if (nId == R.id.actionbar_add_stocktake) {
            Intent intent = new Intent(activityContext, GoodsitemSelectActivity.class);
            // Passes TBConstants.TBMES_NUMBER_STOCK_ADD under "flag" for the picker screen to
            // read.
            intent.putExtra("flag", TBConstants.TBMES_NUMBER_STOCK_ADD);
            startActivity(intent);
        }
    }

    // 下拉刷新监听
    private PtrHandler ptrHandler = new PtrHandler() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View b) {
            // Checks goodRecyclerView instead of the content view, so a pull starts only when the
            // list cannot scroll further up.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, goodRecyclerView, b);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // A pull goes through the same loadState check as onResume instead of requesting
            // directly.
            reloadData();
        }
    };


    private void initList() {
        // 列表适配器
        adapter = new DetailAdapter(activityContext);
        // The sticky headers are drawn from the adapter's groups, so the decoration must wrap the
        // same adapter that is attached below.
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        // An empty group list is added before the adapter is attached, so the list and the
        // decoration start with valid data.
        adapter.addGroups(new ArrayList<RowListData>());
        goodRecyclerView.setAdapter(adapter);
        goodRecyclerView.addItemDecoration(decoration);

        // 每一列的点击跳转到详情
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int i, Object o) {
                Intent it = new Intent(GoodsstocktakeListActivity.this, GoodsstocktakemesActivity.class);
                // Position i indexes detailJsonList, which holds one JSON string per row in the
                // order buildItemList added them.
                it.putExtra("goodsstocktakemes", detailJsonList.get(i));
                startActivity(it);
            }
        });
    }

    // 使用okhttp请求数据
    private void loadStocktakeDetail() {
        Map<String, Object> m = new HashMap<>();
        // Only the current group id is sent; keyword and type filtering all happen locally in
        // buildItemList.
        m.put("groupId", AppState.groupId);
        ApiClient.requestDefault("goodsstocktake", "get-goods-stocktake-detail", m, new
                CommonOkhttpReqListener() {

                    @Override
                    public void onError(String e) {
                        // On failure the spinner and pull header are ended and the empty image
                        // replaces the list, even if rows were loaded before.
                        dismissLoading();  // 停止显示加载进度框
                        refreshLayout.refreshComplete();   // 刷新结束了
                        adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);    // 刷新结束
                        emptyImage.setVisibility(View.VISIBLE);        // 没数据时，就显示空白
                        goodRecyclerView.setVisibility(View.GONE);     // 隐藏列表
                        ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(e, activityContext)); // 显示请求错误

                    }

                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();  // 停止显示加载进度框
                        refreshLayout.refreshComplete();   // 刷新结束了
                        adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);    // 刷新结束
                        try {
                            // checkResponse runs before parsing. An ApiException it throws goes to
                            // the second catch, which only shows a toast and leaves the previous
                            // rows on screen.
                            ApiException.checkResponse(response, activityContext);  // 检查请求数据
                            jsonArray = new JSONArray(response);     // 得到返回的数据
                            // Uses the current hasKeyword and search text, so a refresh keeps any
                            // filter the user has typed.
                            items = buildItemList(displayMode, hasKeyword);   // 根据关键字和筛选条件筛选
                            if (items.size() == 0) {
                                emptyImage.setVisibility(View.VISIBLE);        // 没数据时，就显示空白
                                goodRecyclerView.setVisibility(View.GONE);     // 隐藏列表
                                divider.setVisibility(View.GONE);
                            } else {
                                emptyImage.setVisibility(View.GONE);        // 有数据时，隐藏空白
                                goodRecyclerView.setVisibility(View.VISIBLE);       // 显示列表
                                divider.setVisibility(View.VISIBLE);
                                adapter.setData(new ArrayList<Map<String, Object>>());    // setData replaces the rows; addGroups appends
                                adapter.addGroups(items);    // 通知刷新页面
                            }
                        } catch (JSONException e) {
                            // A malformed body is routed to this listener's own onError, so it
                            // gets the same empty view and toast as a network error.
                            this.onError(e.getMessage());   // 请求错误
                        } catch (ApiException e) {
                            // The loading dialog and pull header were already ended above, so only
                            // the message is left to show.
                            ToastUtil.showToast(activityContext, e.getMessage());    // 请求失败
                        }
                    }
                });
    }

    private void reloadData() {
        // Every request in this class is started from here, so onResume and pulls share the
        // loadState check.
        if (loadState == JUSTSTOVK) {
            loadStocktakeDetail();
        } else {
            // 状态重置为"没有正在加载"
            loadState = JUSTSTOVK;
            dismissLoading();    // 关闭加载框
            refreshLayout.refreshComplete();    // 刷新结束
        }
    }

    private void filterList() {
        // An empty box means no keyword, so the name check in buildItemList is skipped for every
        // record.
        hasKeyword = TextUtils.isEmpty(searchEditText.getText()) ? 0 : 1;
        filteredItems = buildItemList(displayMode, hasKeyword);
        // When nothing matches, the list is hidden but the adapter's old rows are kept; the next
        // non-empty result replaces them.
        if (filteredItems.size() == 0) {
            emptyImage.setVisibility(View.VISIBLE);        // 没数据时，就显示空白
            goodRecyclerView.setVisibility(View.GONE);     // 隐藏列表
            divider.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.GONE);        // 有数据时，隐藏空白
            goodRecyclerView.setVisibility(View.VISIBLE);       // 显示列表
            divider.setVisibility(View.VISIBLE);
            adapter.setData(new ArrayList<Map<String, Object>>());    // setData replaces the rows; addGroups appends
            adapter.addGroups(filteredItems);    // 通知刷新页面
        }
    }


    // 查询关键字筛选数据
    private ArrayList<RowListData> buildItemList(int displayMode, int hasKeyword) {
        // Walks the stored array in order and starts a new group whenever the record's date text
        // differs from the previous kept record. Example: dates A, A, B, A give three groups, A
        // with two rows, B with one and A with one, because only neighbouring records are merged.
        ArrayList<RowListData> builItems = new ArrayList<>();
        String lastTitle = "";
        // The first group holder has an empty title. The first flag makes sure this holder is
        // never added on its own.
        RowListData Container = new RowListData(lastTitle);
        boolean first = true;
        // Cleared before the null check, so no stale JSON remains even when there is nothing to
        // build.
        detailJsonList.clear();
        // 数据尚未加载成功时没有可筛选的内容
        if (jsonArray == null) {
            return builItems;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject obj = jsonArray.getJSONObject(i);
                HashMap<String, Object> map = new HashMap<>();
                if (hasKeyword == 1) {
                    // The goods name is matched against the raw search text through SearchFilter,
                    // and records that do not match add nothing to either list.
                    if (!SearchFilter.matchesKeyword(obj.get("goodsName").toString(), searchEditText.getText().toString()))
                        continue;

                    // 有关键字筛选
                    if (displayMode == JUSTSTOVK) {
                        // In this mode records of type "1" are kept and shown with the yichexiao
                        // picture, and every other record gets the kongbai picture.
                        if (!obj.get("type").toString().equals("1")) {
                            map.put("show_pic", R.drawable.kongbai);
                        } else {
                            map.put("show_pic", R.drawable.yichexiao);    // item中显示图片
                        }
                        Date date = new Date(obj.getLong("billDate"));
                        // The first ten characters of the formatted time become the group title
                        // and the "date" value, and characters 11 to 15 become "orderDate".
                        String datetime = DateFormats.dateTimeFormat.format(date).substring(0, 10);
                        map.put("orderDate", DateFormats.dateTimeFormat.format(date).substring(11, 16));
                        map.put("date", datetime);
                        map.put("Name", obj.get("goodsName"));
                        // The primary unit is appended to the count only when accessoryUnit is not
                        // an empty string.
                        if (!obj.get("accessoryUnit").equals("")) {
                            map.put("totalAmount", "盘点：" + StringUtils.formatNumber(obj.get("checkQuantity").toString()) + " " + obj.get("primaryUnit"));    // item中的盘点
                        } else {
                            map.put("totalAmount", "盘点：" + StringUtils.formatNumber(obj.get("checkQuantity").toString()));
                        }
                        // Records are merged only into the group currently being filled, so the
                        // server's order decides how records are grouped.
                        if (lastTitle.equals(datetime)) {
                            Container.addRow(map);
                        } else {
                            // A finished group is added to the result only when a newer date
                            // starts it. The last group is added after the loop.
                            if (!first) {
                                builItems.add(Container);
                            }
                            first = false;
                            lastTitle = datetime;
                            Container = new RowListData(lastTitle);
                            Container.addRow(map);
                        }
                        // 保存原始数据json，进入详情时传入
                        detailJsonList.add(obj.toString());
                    } else {
                        // 跳过已撤销的单据
                        if (obj.get("type").toString().equals("1")) {
                            // The continue runs before anything is put into the row map, the group
                            // or detailJsonList, so skipped records leave no gap in the indexes.
                            continue;
                        }
                        map.put("show_pic", R.drawable.kongbai);
                        Date date = new Date(obj.getLong("billDate"));    // 单据日期
                        String datetime = DateFormats.dateTimeFormat.format(date).substring(0, 10);
                        map.put("orderDate", DateFormats.dateTimeFormat.format(date).substring(11, 16));
                        map.put("date", datetime);
                        map.put("Name", obj.get("goodsName"));     // item中商品名称
                        if (!obj.get("accessoryUnit").equals("")) {
                            map.put("totalAmount", "盘点：" + StringUtils.formatNumber(obj.get("checkQuantity").toString()) + " " + obj.get("primaryUnit"));    // item中的盘点
                        } else {
                            map.put("totalAmount", "盘点：" + StringUtils.formatNumber(obj.get("checkQuantity").toString()));
                        }
                        if (lastTitle.equals(datetime)) {
                            Container.addRow(map);
                        } else {
                            if (!first) {
                                builItems.add(Container);
                            }
                            first = false;
                            lastTitle = datetime;
                            Container = new RowListData(lastTitle);
                            Container.addRow(map);
                        }
                        detailJsonList.add(obj.toString());
                    }
                } else {
                    // Builds the same rows as the keyword branch above, without the goods name
                    // check.
                    if (displayMode == JUSTSTOVK) {
                        if (!obj.get("type").toString().equals("1")) {
                            map.put("show_pic", R.drawable.kongbai);
                        } else {
                            map.put("show_pic", R.drawable.yichexiao);    // item中显示图片
                        }
                        Date date = new Date(obj.getLong("billDate"));    // 单据日期
                        String datetime = DateFormats.dateTimeFormat.format(date).substring(0, 10);
                        map.put("orderDate", DateFormats.dateTimeFormat.format(date).substring(11, 16));
                        map.put("date", datetime);
                        map.put("Name", obj.get("goodsName"));      // item中商品名称
                        if (!obj.get("accessoryUnit").equals("")) {
                            map.put("totalAmount", "盘点：" + StringUtils.formatNumber(obj.get("checkQuantity").toString()) + " " + obj.get("primaryUnit"));    // item中的盘点
                        } else {
                            map.put("totalAmount", "盘点：" + StringUtils.formatNumber(obj.get("checkQuantity").toString()));
                        }
                        if (lastTitle.equals(datetime)) {
                            Container.addRow(map);
                        } else {
                            if (!first) {
                                builItems.add(Container);
                            }
                            first = false;
                            lastTitle = datetime;
                            Container = new RowListData(lastTitle);
                            Container.addRow(map);
                        }
                        // 保存原始数据json，进入详情时传入
                        detailJsonList.add(obj.toString());
                    } else {
                        // 跳过已撤销的单据
                        if (obj.get("type").toString().equals("1")) {
                            continue;
                        }
                        map.put("show_pic", R.drawable.kongbai);
                        Date date = new Date(obj.getLong("billDate"));    // 单据日期
                        String datetime = DateFormats.dateTimeFormat.format(date).substring(0, 10);
                        map.put("orderDate", DateFormats.dateTimeFormat.format(date).substring(11, 16));
                        map.put("date", datetime);
                        map.put("Name", obj.get("goodsName"));     // item中商品名称
                        if (!obj.get("accessoryUnit").equals("")) {
                            map.put("totalAmount", "盘点：" + StringUtils.formatNumber(obj.get("checkQuantity").toString()) + " " + obj.get("primaryUnit"));    // item中的盘点
                        } else {
                            map.put("totalAmount", "盘点：" + StringUtils.formatNumber(obj.get("checkQuantity").toString()));
                        }
                        if (lastTitle.equals(datetime)) {
                            Container.addRow(map);
                        } else {
                            if (!first) {
                                builItems.add(Container);
                            }
                            first = false;
                            lastTitle = datetime;
                            Container = new RowListData(lastTitle);
                            Container.addRow(map);
                        }
                        detailJsonList.add(obj.toString());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Adds the group still being filled. The size check stops the empty first holder from
        // being added when no record was kept.
        if (Container.getRows().size() > 0) {
            builItems.add(Container);
        }
        return builItems;
    }




};
