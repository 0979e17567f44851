/*
 * Lists a chain company's goods page by page, lets the user select some, and posts the selected
 * ids to the server for import. onCreate binds views, reads the intent extras, builds the list
 * with pull-to-refresh, then loads page 1. Search edits, category picks and pull-down reload page
 * 1, while reaching the bottom of the list appends the next page. The fields page, categoryId and
 * keywords make up each list request, and each refresh response also supplies the category tree
 * that openCategorySelect reshapes for the picker. After a successful import the local goods are
 * synced and the screen closes with RESULT_OK.
 */
package com.example.torravel.basis.goodsitem;

import com.example.kingnew.basis.goodsitem.CategoriesSelectDialogActivity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ChainGoodsItemBean;
import com.example.torravel.javabean.FirstCategories;
import com.example.torravel.javabean.GetChainCompanyGoodsBean;
import com.example.torravel.javabean.SecondCategories;
import com.example.torravel.javabean.ThridCategories;
import com.example.torravel.myadapter.ChainGoodsImportAdapter;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

/**
 * 从总部供货商品导入activity
 */
public class GoodsImportFromHQActivity extends BaseActivity implements View.OnClickListener,
        ChainGoodsImportAdapter.OnChainGoodsClickListener {

    /**
     * Matched in onActivityResult so that only the category picker's reply is handled.
     */
    private static final int REQUEST_CODE_CATEGORY = 1;
    /**
     * Rows asked for per page; showGoods treats a page with fewer rows than this as the last one.
     */
    private static final int PAGE_SIZE = 20;
    @Bind(com.example.torravel.R.id.back_btn)
    Button backBtn;
    @Bind(R.id.search_et)
    CustomSearchEditTextNew searchEt;
    @Bind(R.id.goodsitem_list_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(com.example.torravel.R.id.import_btn)
    Button importBtn;
    //选择的供货商品分类
    @Bind(R.id.selected_category_tv)
    TextView selectedCategoryTv;
    @Bind(R.id.category_select_btn)
    LinearLayout categorySelectBtn;
    @Bind(R.id.actionbar_title)
    TextView actionBarTitle;
    @Bind(R.id.whole_ll)
    LinearLayout wholeLl;
    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;
    /**
     * Created in initRecyclerView; it holds the rows, the selected ids and the load-more state
     * that the scroll listener and showGoods read and set.
     */
    private ChainGoodsImportAdapter adapter;
    /**
     * Group whose goods are listed, sent as groupId in every list request; it stays 0 when the
     * intent has no such extra. The import request uses AppState.groupId instead.
     */
    private long fromGroupId;
    private String chainCompanyId;
    /**
     * 1-based page of the latest list request: loadGoods sets it to 1 on refresh or adds one for
     * the next page, and resetLoadMore steps it back when a next-page load fails.
     */
    private int page = 1;
    //当前分类id
    private String categoryId = "0";
    //当前搜索关键字
    private String keywords = "";
    //分类列表
    private List<FirstCategories> categories;
    /**
     * First entry of the categories from the latest successful refresh; it stays null until a
     * refresh returns at least one category, and until then the category button does nothing.
     */
    private FirstCategories firstCategories;
    //选择的三级分类
    private ThridCategories selectedCategory;
    /**
     * Kept current by globalLayoutListener; it suppresses the loading dialog on refresh and makes
     * back hide the keyboard first.
     */
    private boolean keyboardVisible = false;

    /**
     * Order matters: views must be bound before listeners and data use them, and initRecyclerView
     * creates the adapter that loadGoods' callbacks write into, so it has to come before the first
     * load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_select_import_hq);
        ButterKnife.bind(this);
        initListeners();
        initData();
        //初始化RecyclerView
        initRecyclerView();
        loadGoods(true);
    }

    @Override
    protected void onDestroy() {
        if (DaggerApplication.openActivities.contains(this))
            DaggerApplication.openActivities.remove(this);
        super.onDestroy();
    }

    private void initData() {
        searchEt.setTextHint("输入商品的名称、拼音、条码");
        // Missing extras leave fromGroupId at 0 and chainCompanyId null, and both are sent
        // unchanged in every list request.
        fromGroupId = getIntent().getLongExtra("fromGroupId", 0);
        chainCompanyId = getIntent().getStringExtra("chainCompanyId");
        String storeName = getIntent().getStringExtra("storeName");
        // The title falls back to the fixed "store name not set" text when storeName is null or
        // empty.
        if (!TextUtils.isEmpty(storeName))
            actionBarTitle.setText(storeName);
        else
            actionBarTitle.setText("店铺名未设置");
    }

    /**
     * Reshapes the category tree for the picker and starts it for a result. The second-level
     * objects of firstCategories are edited in place, and only the first-level wrapper is new.
     * Callers must make sure firstCategories is non-null, as onClick does.
     */
    private void openCategorySelect() {
        Intent it = new Intent(activityContext, CategoriesSelectDialogActivity.class);
        List<SecondCategories> list = firstCategories.getSubCategorys();
        List<SecondCategories> secondCategoriesList = new ArrayList<>();
        if (!ListUtils.isEmpty(list)) {
            for (SecondCategories secondCategories : list) {
                // Each second level gets a synthetic third-level entry with id "1" that carries
                // the second level's name. onActivityResult recognises id "1" and uses that name
                // to find the second level again. Second levels described as "其他" get no such
                // entry.
                ThridCategories thridCategories = new ThridCategories();
                thridCategories.setCategoryId("1");
                thridCategories.setDescription("全部" + secondCategories.getDescription());
                thridCategories.setName(secondCategories.getName());
                List<ThridCategories> thridCategoriesList = new ArrayList<>();
                //“其他”分类下不加入“全部”项
                if (!"其他".equals(secondCategories.getDescription())) {
                    thridCategoriesList.add(thridCategories);
                }
                if (!ListUtils.isEmpty(secondCategories.getSubCategorys())) {
                    // Strips id-"1" entries left by earlier opens, because the lists are replaced
                    // in place. Example: second level A with [x, y] becomes [all-A, x, y] on the
                    // first open and stays [all-A, x, y] on the second, instead of [all-A, all-A,
                    // x, y].
                    Iterator<ThridCategories> iterator = secondCategories.getSubCategorys().iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getCategoryId().equals("1")) {
                            iterator.remove();
                        }
                    }
                    thridCategoriesList.addAll(secondCategories.getSubCategorys());
                }
                secondCategories.setSubCategorys(thridCategoriesList);
            }
        }
        // A leading second level "全部" with id "0" is put first. Its third levels are the "全部分类"
        // entry (id "0", name "all") followed by every second level's third levels, including
        // their synthetic id-"1" entries.
        SecondCategories allSecondCategories = new SecondCategories();
        allSecondCategories.setCategoryId("0");
        allSecondCategories.setName("");
        allSecondCategories.setDescription("全部");
        List<ThridCategories> thridCategoriesList = new ArrayList<>();
        ThridCategories thridCategories = new ThridCategories();
        thridCategories.setCategoryId("0");
        thridCategories.setName("all");
        thridCategories.setDescription("全部分类");
        thridCategoriesList.add(thridCategories);
        if (list != null && list.size() > 0) {
            for (SecondCategories secondCategories : list) {
                if (secondCategories.getSubCategorys() != null && secondCategories.getSubCategorys().size() > 0)
                    thridCategoriesList.addAll(secondCategories.getSubCategorys());
            }
        }
        allSecondCategories.setSubCategorys(thridCategoriesList);
        secondCategoriesList.add(allSecondCategories);
        if (list != null)
            secondCategoriesList.addAll(list);

        FirstCategories categoriesWithAll = new FirstCategories();
        categoriesWithAll.setCategoryId(firstCategories.getCategoryId());
        categoriesWithAll.setName(firstCategories.getName());
        categoriesWithAll.setDescription(firstCategories.getDescription());
        categoriesWithAll.setSubCategorys(secondCategoriesList);
        it.putExtra("firstCategories", categoriesWithAll);
        startActivityForResult(it, REQUEST_CODE_CATEGORY);
        // Passing 0 for both animations opens the picker with no transition.
        overridePendingTransition(0, 0);
    }

    /**
     * The global layout listener on wholeLl runs after each layout pass and is what keeps
     * keyboardVisible up to date.
     */
    private void initListeners() {
        backBtn.setOnClickListener(this);
        importBtn.setOnClickListener(this);
        categorySelectBtn.setOnClickListener(this);
        searchEt.addTextWatcher(searchTextWatcher);
        wholeLl.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    //完成加载动画
    private void finishLoading() {
        // Stops both the pull-to-refresh header and the loading dialog, since a load may have been
        // started by either one.
        ptrFrameLayout.refreshComplete();
        dismissLoading();
    }

    /**
     * 根据已选商品数量更新导入按钮
     */
    private void updateImportButton() {
        // The button is enabled exactly when the adapter reports at least one selected id;
        // onGoodsClick calls this after each toggle.
        List<Long> selectedIds = adapter.getSelectedIds();
        if (selectedIds.size() > 0) {
            importBtn.setEnabled(true);
        } else {
            importBtn.setEnabled(false);
        }
    }

    /**
     * 处理分类选择页面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK reply from the category picker that carries data is handled; otherwise the
        // category and the list stay as they were.
        if ((resultCode == RESULT_OK) && requestCode == REQUEST_CODE_CATEGORY && data != null) {
            selectedCategory = (ThridCategories) data.getSerializableExtra("selectedCategoty");
            if (selectedCategory != null) {
                // There are three outcomes. The "全部分类" entry resets to the full list. An id-"1"
                // entry stands for a whole second level. Any other entry is a single third level
                // whose id becomes categoryId.
                if (selectedCategory.getCategoryId().equals("0") && selectedCategory.getName().equals("all")
                        && selectedCategory.getDescription().equals("全部分类")) {
                    showEmptyView(false);
                    selectedCategoryTv.setText("全部");
                    categoryId = "0";
                    loadGoods(true);
                } else if ("1".equals(selectedCategory.getCategoryId())) {//说明选择的是某个二级分类下的“全部”
                    selectedCategoryTv.setText(selectedCategory.getDescription());
                    // The synthetic entry's name was copied from its second level in
                    // openCategorySelect, so it is matched against second-level names here. If
                    // none matches, the label changes but the list is not reloaded.
                    String descriptionStr = selectedCategory.getName();
                    SecondCategories selectedCategories = null;
                    List<SecondCategories> list = firstCategories.getSubCategorys();
                    if (!ListUtils.isEmpty(list) && !TextUtils.isEmpty(descriptionStr)) {
                        for (SecondCategories secondCategories : list) {
                            if (descriptionStr.equals(secondCategories.getName())) {
                                selectedCategories = secondCategories;
                                break;
                            }
                        }
                    }
                    if (selectedCategories != null)
                        selectSubCategory(selectedCategories);
                } else {
                    selectedCategoryTv.setText(selectedCategory.getDescription());
                    categoryId = selectedCategory.getCategoryId();
                    loadGoods(true);
                }
            } else if (data.getBooleanExtra("selectAll", false)) {
                showEmptyView(false);
                selectedCategoryTv.setText("全部");
                categoryId = "0";
                loadGoods(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before leaving if the layout listener last saw it open.
        if (keyboardVisible)
            searchEt.hideKeyboard();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.category_select_btn://打开“选择分类页面”
                // firstCategories is only set by a refresh, so before one has succeeded this tap
                // is ignored.
                if (firstCategories != null) {
                    openCategorySelect();
                }
                break;
            case R.id.import_btn:
                List<Long> selectIds = adapter.getSelectedIds();
                // An empty selection gets a toast and sends no request.
                if (ListUtils.isEmpty(selectIds)) {
                    showToast("请先选择商品");
                } else {
                    importSelectedGoods();
                }
                break;
        }
    }

    /**
     * 随便点一处都折叠搜索框。
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the touch unconsumed, so the list still scrolls and its items
            // still get clicks.
            searchEt.collapse();
            return false;
        }
    };
    /**
     * 搜索框，字变化的监听器。
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Every text change, including clearing the box, reloads page 1, one request per change.
        // If a category other than "全部" was active it is reset to all first, so a search always
        // covers every category.
        @Override
        public void afterTextChanged(Editable s) {
            //搜索内容变化后，将分类设置为全部分类
            if (!"全部".equals(selectedCategoryTv.getText().toString())) {
                selectedCategory = new ThridCategories();
                selectedCategory.setName("all");
                selectedCategory.setCategoryId("0");
                selectedCategory.setDescription("全部分类");
                selectedCategoryTv.setText("全部");
                categoryId = "0";
            }
            loadGoods(true);
        }
    };

    /**
     * 导入选中的商品
     */
    private void importSelectedGoods() {
        showLoading();

        // The import uses the logged-in group and user from AppState, unlike the list request, and
        // sends the adapter's selected ids as chainGoodsIds.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("groupId", AppState.groupId);
        paramsMap.put("userId", AppState.userId);
        paramsMap.put("chainCompanyId", chainCompanyId);
        paramsMap.put("chainGoodsIds", adapter.getSelectedIds());
        ApiClient.requestDefault("goodsitem", "import-chain-company-goods", paramsMap, new CommonOkhttpReqListener() {
            @Override
            public void onError(String responeStr) {
                finishLoading();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(responeStr, activityContext, "商品导入失败"));
            }

            @Override
            public void onSuccess(String responeStr) {
                try {
                    // checkResponse may throw ApiException, whose message is shown as is. Any
                    // other exception, such as a JSON parse error, goes through onError with its
                    // message.
                    ApiException.checkResponse(responeStr, activityContext);
                    JSONObject jsonObject = new JSONObject(responeStr);
                    // The code field is compared as the string "200".
                    if ("200".equals(jsonObject.optString("code"))) {
                        showToast("导入成功");
                        // Both outcomes of the sync set RESULT_OK and close the screen, so the
                        // caller sees the import as done even when the sync fails. finishLoading
                        // runs as soon as syncGoodsItems returns.
                        GoodsItemUtils.syncGoodsItems(activityContext, AppState.storeId, AppState.groupId, AppState.userId, new GoodsItemUtils.SyncCallback() {
                            @Override
                            public void onSynced() {
                                setResult(RESULT_OK);
                                onBackPressed();
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                setResult(RESULT_OK);
                                onBackPressed();
                            }
                        });
                        finishLoading();
                    } else {
                        if (!TextUtils.isEmpty(jsonObject.optString("message"))) {
                            finishLoading();
                            showToast(jsonObject.optString("message"));
                        } else {
                            // A non-200 reply with no message falls back to onError with the
                            // generic import-failure text.
                            onError("商品导入失败");
                        }
                    }
                } catch (ApiException e) {
                    finishLoading();
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (Exception e) {
                    finishLoading();
                    onError(e.getMessage());
                }

            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        adapter = new ChainGoodsImportAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // Touching the list collapses the search box through touchListener.
        mRecyclerView.setOnTouchListener(touchListener);
        adapter.setListener(this);
        ptrFrameLayout.setHeaderView(new PtrRefresherLayout(this));
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when mRecyclerView itself can't scroll further up, so
                // refresh starts only from the top of the list.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadGoods(true);
            }
        });
        //滑到底部时加载下一页
        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                // Scroll events are ignored while the adapter is at the end or already loading.
                // Marking it Loading before calling loadGoods(false) keeps a second event from
                // asking for the same page. Example: while page 2 is in flight, further events
                // return here until showGoods or resetLoadMore sets Normal or TheEnd.
                LoadMoreHelper.LoadState state = adapter.getLoadState(activityContext);
                if (state == LoadMoreHelper.LoadState.TheEnd) {
                    return;
                }
                if (state == LoadMoreHelper.LoadState.Loading) {
                    return;
                }
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                loadGoods(false);
            }
        });
    }


    /**
     * A refresh loads page 1 and replaces the rows; otherwise page is advanced and the rows are
     * appended. The loading dialog appears only for refreshes while the keyboard is hidden, so
     * typing a search doesn't bring up a dialog.
     */
    private void loadGoods(boolean isRefresh) {
        if (!keyboardVisible && isRefresh)
            showLoading();
        if (isRefresh)
            page = 1;
        else
            page++;
        // The keywords are read from the box on every call, so a next-page request keeps the
        // current search.
        keywords = searchEt.getText().toString();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("groupId", fromGroupId);
        paramsMap.put("chainCompanyId", chainCompanyId);
        paramsMap.put("categoryId", categoryId);
        paramsMap.put("keywords", keywords);
        paramsMap.put("page", page);
        paramsMap.put("pageSize", PAGE_SIZE);

        ApiClient.requestDefault("goodsitem", "get-chain-company-goods", paramsMap, new CommonOkhttpReqListener() {
            @Override
            public void onError(String responeStr) {
                finishLoading();
                resetLoadMore(isRefresh);
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(responeStr, activityContext, ToastUtil.defaultErrorMessage));
            }

            @Override
            public void onSuccess(String responeStr) {
                try {
                    ApiException.checkResponse(responeStr, activityContext);
                    GetChainCompanyGoodsBean getChainCompanyGoodsBean = JsonUtils.fromJson(responeStr, GetChainCompanyGoodsBean.class);
                    // A 200 reply sends its rows to showGoods. Only refreshes replace the
                    // categories, and firstCategories changes only when the new list is non-empty,
                    // so an empty list keeps the previous tree.
                    if (getChainCompanyGoodsBean != null && getChainCompanyGoodsBean.getCode() == 200) {
                        List<ChainGoodsItemBean> chainGoodsItemBeans = getChainCompanyGoodsBean.getData().getChainGoodsList();
                        showGoods(isRefresh, chainGoodsItemBeans);
                        if (isRefresh) {
                            categories = getChainCompanyGoodsBean.getData().getCategorys();
                            if (categories != null && categories.size() > 0) {
                                firstCategories = categories.get(0);
                            }
                        }
                    } else {
                        // A failure reply shows the server message if there is one, otherwise the
                        // default error, and then undoes the page step.
                        if (getChainCompanyGoodsBean != null && !TextUtils.isEmpty(getChainCompanyGoodsBean.getMessage()))
                            ToastUtil.showToast(activityContext, getChainCompanyGoodsBean.getMessage());
                        else
                            ToastUtil.showToast(activityContext, ToastUtil.defaultErrorMessage);
                        resetLoadMore(isRefresh);
                    }
                } catch (ApiException e) {
                    resetLoadMore(isRefresh);
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (Exception e) {
                    resetLoadMore(isRefresh);
                    ToastUtil.showToast(activityContext, ToastUtil.defaultErrorMessage);
                } finally {
                    // Runs on every path through onSuccess, including after a caught exception.
                    finishLoading();
                }
            }
        });
    }

    /**
     * Undoes only a failed next-page load: page goes back by one, never below 1, and the state
     * returns to Normal so the next scroll retries. Example: a failed page 3 sets page to 2, and
     * the next onLoadMore asks for 3 again. A refresh failure needs nothing, since page is already
     * 1.
     */
    private void resetLoadMore(boolean isRefresh) {
        if (!isRefresh) {
            if (page > 1)
                page--;
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
        }
    }

    /**
     * Exactly one of the list and the no-data image is visible after each call.
     */
    private void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            mRecyclerView.setVisibility(View.GONE);
            noDataIv.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            noDataIv.setVisibility(View.GONE);
        }
    }

    /**
     * Selection is toggled by chainGoodsId, then the import button is re-evaluated.
     */
    @Override
    public void onGoodsClick(ChainGoodsItemBean itemBean) {
        adapter.toggleSelection(itemBean.getChainGoodsId());
        updateImportButton();
    }

    /**
     * 展示商品列表
     */
    private void showGoods(boolean isRefresh, List<ChainGoodsItemBean> chainGoodsItemBeans) {
        // An empty refresh shows the no-data image, and an empty next page marks the end.
        try {
            if (ListUtils.isEmpty(chainGoodsItemBeans)) {
                if (isRefresh) {
                    showEmptyView(true);
                } else {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                }
            } else {
                if (isRefresh) {
                    showEmptyView(false);
                    adapter.setData(chainGoodsItemBeans);
                } else {
                    adapter.addData(chainGoodsItemBeans);
                }
                // A short page ends loading, and a full one keeps it open. Example: with PAGE_SIZE
                // 20, a page of 20 rows sets Normal and a page of 7 sets TheEnd.
                if (chainGoodsItemBeans.size() < PAGE_SIZE) {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                } else {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
            }
        } catch (Exception e) {
            // Adapter exceptions are logged and reported with the default toast here, so they
            // don't reach loadGoods' exception handlers.
            e.printStackTrace();
            ToastUtil.showToast(activityContext, ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * 按选择的二级分类加载商品
     */
    private void selectSubCategory(SecondCategories selectedCategory) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < selectedCategory.getSubCategorys().size(); i++) {
            ThridCategories singleCategoryItem = (ThridCategories) selectedCategory.getSubCategorys().get(i);
            ids.add(singleCategoryItem.getCategoryId());
        }
        new ArrayList<>();
        // The second level's own id becomes categoryId, and page 1 is reloaded with it.
        categoryId = selectedCategory.getCategoryId();
        loadGoods(true);
    }

    /**
     * Detects the soft keyboard from layout changes. The difference between the root height and
     * the visible frame, minus r.top, is compared with 150. Above 150 marks the keyboard shown.
     * While it is shown, dropping below 150 collapses the search box and clears the flag. A value
     * of exactly 150 changes nothing.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            wholeLl.getWindowVisibleDisplayFrame(r);
            // Example: root 2000, visible frame top 60 and bottom 1200 gives heightDiff 860, and
            // 860 - 60 = 800 > 150, so the keyboard counts as visible.
            int heightDiff = wholeLl.getRootView().getHeight() - (r.bottom - r.top);
            if (keyboardVisible) {
                if (heightDiff - r.top < 150) {
                    searchEt.collapse();
                    keyboardVisible = false;
                }
            } else if (heightDiff - r.top > 150)
                keyboardVisible = true;
        }
    };

}
