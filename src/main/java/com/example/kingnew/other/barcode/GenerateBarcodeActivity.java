/*
 * Shows a searchable, category-filterable list of goods, lets the user tick items one by one or
 * all at once, then draws a 750×750 label image for each ticked item (name, spec, CODE_128 barcode
 * and its text) and saves it as a PNG under the device's DCIM folder. Data arrives through the
 * presenter's callbacks (onGetAllItemSuccess, onGetCategoryItemsSuccess, onGetCategorySuccess), or
 * from a local-database query for a whole second-level category, and lands in searchResults before
 * being handed to the adapter. The activity and the adapter both read checkedItems, so every
 * change to it is followed by refreshing the check-all icon, the generate button and the list.
 * onCreate must bind views, wire listeners and attach the presenter's view before initData fires
 * the first requests.
 */
package com.example.kingnew.other.barcode;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.kingnew.basis.goodsitem.CategoriesSelectDialogActivity;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.kingnew.BaseActivity;
import com.example.torravel.javabean.FirstCategories;
import com.example.torravel.javabean.SecondCategories;
import com.example.torravel.javabean.ThridCategories;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.model.Constants;
import com.example.torravel.myadapter.BarcodeGoodsItemAdapter;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.kingnew.present.PresenterGoodsItemSelect;
import com.example.kingnew.view.GoodsItemSelectView;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.other.barcode.BarcodeImageActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.torravel.dian.GoodsItemBean;

import org.json.JSONObject;

public class GenerateBarcodeActivity extends BaseActivity implements View.OnClickListener, GoodsItemSelectView {
    /**
     * Request code for the category picker; onActivityResult acts only on results carrying this
     * code with RESULT_OK.
     */
    private static final int REQUEST_CODE_CATEGORY = 1;

    @Bind(R.id.selected_category_tv)
    TextView selectCategoryTextView;
    @Bind(R.id.layout_goodsitemselect2)
    LinearLayout wholeLayout;
    @Bind(R.id.category_select_btn)
    LinearLayout selectCategoryBtn;//弹出层的btn

    @Bind(R.id.goositem_list_search)
    CustomSearchEditTextNew searchEditText;//搜索控件
    @Bind(R.id.goodsitem_list_recyclerview)
    RecyclerView goodsItemRecyclerView;
    @Bind(R.id.no_result)
    ImageView noResult;
    @Bind(R.id.check_all_iv)
    ImageView checkAllIv;
    @Bind(R.id.check_all_ll)
    LinearLayout checkAllLl;//全选布局
    @Bind(R.id.btn_generation_barcode)
    Button btnGenerationBarcode;// 生成条码按钮
    @Bind(R.id.id_btnback)
    Button backBtn;
    private List<FirstCategories> firstCategoryList;
    /**
     * Either the "all" entry (id "0", name "all", description "全部分类"), a "1"-id "all of a
     * second-level category" entry, or a real leaf category chosen in the picker.
     */
    private ThridCategories selectedCategory;// 选中的类别
    private PresenterGoodsItemSelect goodsItemSelectPresenter;
    private BarcodeGoodsItemAdapter adapter;// 适配器
    private InputMethodManager inputMethodManager;
    /**
     * The list currently on screen; the check-all toggle and the all-checked test work against it.
     * An empty server result leaves the previous contents in place.
     */
    private List<GoodsItemBean> searchResults;//搜索的结果集
    /**
     * Selection that survives new searches; the adapter is given this same list at construction,
     * so rows and the toggle edit one shared selection.
     */
    private ArrayList<GoodsItemBean> checkedItems;// 已经选中的
    /**
     * Only the first top-level category from the server is kept; the picker and the "all of X"
     * lookup both read its subcategories.
     */
    private FirstCategories firstCategory;
    /**
     * Kept up to date by globalLayoutListener so touch handlers only ask the input method to hide
     * when the keyboard is likely open.
     */
    private boolean keyboardVisible = false;
    /**
     * Error text held back after a category parse failure and shown on the next successful
     * category load.
     */
    private String pendingMessage;
    /**
     * Whether every item in searchResults is selected; decides whether a tap on the check-all row
     * adds or removes them.
     */
    private boolean allChecked = false;// 是否全选

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_barcode);
        // Views must be bound before initListeners touches them, and the presenter needs its view
        // before initData starts the first category and item requests.
        ButterKnife.bind(this);
        initListeners();//设置监听
        initInputMethodManager();//获取键盘管理者
        goodsItemSelectPresenter = activityComponent.getGoodsItemSelectPresenter();
        goodsItemSelectPresenter.setView(this);
        initData();
    }

    private void initInputMethodManager() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);        // 初始化输入法管理器
    }

    private void loadCategories() {
        goodsItemSelectPresenter.onGetAllCategory();
    }

    private void initData() {
        // The lists are created before initRecyclerView because the adapter is built with
        // checkedItems.
        searchResults = new ArrayList<>();
        checkedItems = new ArrayList<>();
        selectedCategory = null;
        initRecyclerView();
        showLoading();// 加载
        loadCategories();
        // Loads items for whatever is in the search box (normally empty at start) with no category
        // filter.
        searchItems(searchEditText.getText().toString());
        // Starts the button disabled and grey, since the selection is empty.
        updateGenerateButton();
    }

    /**
     * Only hides the soft keyboard.
     */
    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    private void initListeners() {
        searchEditText.setTextHint("输入商品的名称、拼音");
        // Each layout pass re-measures the visible window so keyboardVisible follows the keyboard
        // opening and closing.
        wholeLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // The same touch listener on the background, category button and list collapses the search
        // box and hides the keyboard; it returns false so the touch still reaches the view.
        wholeLayout.setOnTouchListener(touchListener);
        selectCategoryBtn.setOnTouchListener(touchListener);
        goodsItemRecyclerView.setOnTouchListener(touchListener);
        backBtn.setOnClickListener(this);
        selectCategoryBtn.setOnClickListener(this);
        searchEditText.setOnClickListener(this);
        btnGenerationBarcode.setOnClickListener(this);// 生成条码
        checkAllLl.setOnClickListener(this);// 全选
        // 右下角的键盘搜索
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key only closes the keyboard; the search itself already
                // runs on every text change through searchTextWatcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();//隐藏键盘
                    return true;
                }
                return false;
            }
        });
        // 搜索框监听
        searchEditText.addTextWatcher(searchTextWatcher);
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void afterTextChanged(Editable s) {
            String name = searchEditText.getText().toString();
            // 默认商品分类为全部
            selectedCategory = new ThridCategories();
            selectedCategory.setName("all");
            selectedCategory.setCategoryId("0");
            selectedCategory.setDescription("全部分类");
            selectCategoryTextView.setText("全部");
            searchItems(name);
        }
    };

    private LoadMoreScrollListener loadMoreListener = new LoadMoreScrollListener(){
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            // Nothing is requested while a load is running or after a result has marked the list
            // as complete.
            LoadMoreHelper.LoadState state = adapter.getLoadState(activityContext);
            if (state == LoadMoreHelper.LoadState.TheEnd) {
                return;
            }
            if (state == LoadMoreHelper.LoadState.Loading) {
                return;
            }
            // Marks the list as loading before the request so repeated scroll callbacks return
            // early until a result arrives.
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
            // Reruns the plain keyword search; onGetAllItemSuccess then sets TheEnd after a
            // non-empty result.
            searchItems(searchEditText.getText().toString());
        }
    };

    private void searchItems(String kw) {
        goodsItemSelectPresenter.onGetAllItem(kw);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);// 设置为一个线性布局方式，默认就是垂直的
        goodsItemRecyclerView.setLayoutManager(manager);// 设置布局管理器
        adapter = new BarcodeGoodsItemAdapter(this,checkedItems, checkAllIv, allChecked, btnGenerationBarcode);
        goodsItemRecyclerView.setAdapter(adapter);// 设置适配器
        goodsItemRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置动画，增加与删除与默认动画
        adapter.setLoadState(this,LoadMoreHelper.LoadState.Loading);
        goodsItemRecyclerView.addOnScrollListener(loadMoreListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            wholeLayout.getWindowVisibleDisplayFrame(r);
            int screenHeight = wholeLayout.getRootView().getHeight();
            // Height of the window not covered by the visible frame, i.e. roughly the keyboard
            // height when it is open.
            int keypadHeight = screenHeight - (r.bottom - r.top);
            // The two branches use the same 150-pixel threshold but flip the flag in opposite
            // directions, so the state only changes when the measurement crosses it.
            if (keyboardVisible) {
                if (keypadHeight - r.top < 150) {
                    keyboardVisible = false;
                }
            } else {
                if (keypadHeight - r.top > 150) {
                    keyboardVisible = true;
                }
            }
        }
    };
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            searchEditText.collapse();
            if (keyboardVisible) {
                hideKeyboard();
            }
            return false;
        }
    };

    @Override
    public void onGetCategorySuccess(String categoriesStr) {
        // Responses without a "categorys" key are ignored outright, leaving firstCategory
        // unchanged.
        if (categoriesStr != null && categoriesStr.contains("categorys")) {
            try {
                JSONObject obj = new JSONObject(categoriesStr);
                Gson gson = new Gson();
                // Gson maps the JSON array under "categorys" into a list of top-level categories,
                // each carrying nested second- and third-level lists.
                List<FirstCategories> categoriesList = gson.fromJson(obj.getJSONArray("categorys").toString(), new TypeToken<List<FirstCategories>>() {
                }.getType());
                firstCategoryList = categoriesList;
                if (firstCategoryList != null && firstCategoryList.size() > 0) {
                    firstCategory = firstCategoryList.get(0);
                }
                // A message saved by an earlier failed parse is shown now and then cleared so it
                // appears only once.
                if (!TextUtils.isEmpty(pendingMessage)) {
                    ToastUtil.showToast(activityContext, pendingMessage);
                    pendingMessage = null;
                }
            } catch (Exception e) {
                String errorMsg = ToastUtil.getErrorMessage(e.getMessage(), activityContext);
                // When the helper only offers its generic message, a category-specific text is
                // stored instead.
                pendingMessage = errorMsg.equals(ToastUtil.defaultErrorMessage) ? "获取商品分类失败" : errorMsg;
            }
        }
    }

    @Override
    public void onGetAllItemSuccess(List<GoodsItemBean> items) {// 显示商品集合
        dismissLoading();
        // An empty or null result hides the check-all row and the list and shows the no-result
        // image; searchResults is not replaced in that case.
        if (items == null || items.size() <= 0) {
            checkAllLl.setVisibility(View.GONE);
            goodsItemRecyclerView.setVisibility(View.INVISIBLE);
            noResult.setVisibility(View.VISIBLE);
            return;
        }
        searchResults = items;
        checkAllLl.setVisibility(View.VISIBLE);
        goodsItemRecyclerView.setVisibility(View.VISIBLE);
        noResult.setVisibility(View.INVISIBLE);
        refreshAdapter(searchResults);
        // The full result arrives in one response, so the list is marked complete and further
        // scrolling does not trigger a new request.
        adapter.setLoadState(activityContext,LoadMoreHelper.LoadState.TheEnd);
    }
    
    @Override 
    public void onGetSupplierItemsSuccess(List<GoodsItemBean> items) {

    }

    @Override
    public void onGetItemsByPageSuccess(List<GoodsItemBean> items) {

    }

    @Override
    public void onGetSupplierItemsFailed(String msg) {
        
    }

    private void refreshAdapter(List<GoodsItemBean> searchResults) {
        try {
            // An empty list is not passed to the adapter, so its previous rows stay.
            if (!ListUtils.isEmpty(searchResults)) {
                adapter.setData(searchResults);
                // Recomputes the check-all icon because the new list may or may not be fully
                // covered by the existing selection.
                updateCheckAllState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeCheckedItems(List<GoodsItemBean> searchResults) {
        if (!ListUtils.isEmpty(searchResults)) {
            // Loops over searchResults rather than checkedItems, so removing from checkedItems
            // inside the loop does not disturb the iteration; items selected under other searches
            // stay selected.
            for (GoodsItemBean item : searchResults) {
                if (checkedItems.contains(item)) {
                    checkedItems.remove(item);
                }
            }
            allChecked = false;
            checkAllIv.setImageResource(R.drawable.ic_radio_nor1);
        }
    }
    
    private void updateCheckAllState() {
        // All-checked requires a non-empty selection at least as large as the shown list and every
        // selected item present in it. Example: 3 shown and the same 3 selected gives n = 3 =
        // size, so true; 4 selected with one outside the list breaks at that item, n stays below
        // 4, so false.
        if (!ListUtils.isEmpty(checkedItems) && checkedItems.size() >= searchResults.size()) {
            int n = 0;
            for (GoodsItemBean item : checkedItems) {
                if (!searchResults.contains(item)) {
                    allChecked = false;
                    break;
                } else {
                    n++;
                }
            }
            if (n == checkedItems.size()) {
                allChecked = true;
            } else {
                allChecked = false;
            }
        } else {
            allChecked = false;
        }
        if (allChecked) {
            checkAllIv.setImageResource(R.drawable.ic_radio_sel);
        } else {
            checkAllIv.setImageResource(R.drawable.ic_radio_nor1);
        }
    }

    private void addCheckedItems(List<GoodsItemBean> searchResults) {
        if (!ListUtils.isEmpty(searchResults)) {
            for (GoodsItemBean item : searchResults) {
                // The contains check keeps the selection free of duplicates when the same items
                // are shown again by a later search.
                if (!checkedItems.contains(item)) {
                    checkedItems.add(item);
                }
            }
            allChecked = true;
            checkAllIv.setImageResource(R.drawable.ic_radio_sel);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CATEGORY) {
            if (data != null) {
                // Empties the current result list before a new query fills it in.
                searchResults.clear();
                 // 一级二级三级分类展示
                ThridCategories cc = (ThridCategories) data.getSerializableExtra("selectedCategoty");
                selectedCategory = cc;
                if (selectedCategory != null) {
                    // Matches the "all" entry built in searchTextWatcher and in the picker set-up,
                    // which means no category filter: the keyword search is rerun.
                    if (selectedCategory.getCategoryId().equals("0") && selectedCategory.getName().equals("all") && selectedCategory.getDescription().equals("全部分类")) {
                        goodsItemRecyclerView.setVisibility(View.VISIBLE);
                        noResult.setVisibility(View.INVISIBLE);
                        selectCategoryTextView.setText("全部");
                        searchItems(searchEditText.getText().toString());
                    } else {
                        // Id "1" marks the "all of a second-level category" entries built in
                        // onClick; their name is that second-level category's name, used here to
                        // find it again under firstCategory.
                        if ("1".equals(selectedCategory.getCategoryId())) {
                            selectCategoryTextView.setText(selectedCategory.getDescription());
                            String name = selectedCategory.getName();
                            List<SecondCategories> secondCategorysList = firstCategory.getSubCategorys();
                            SecondCategories secondCategory = null;
                            if (!ListUtils.isEmpty(secondCategorysList) && !TextUtils.isEmpty(name)) {
                                for (SecondCategories category : secondCategorysList) {
                                    if (name.equals(category.getName())) {
                                        secondCategory = category;
                                        break;
                                    }
                                }
                            }
                            if (secondCategory != null) {
                                // If no second-level category of that name exists, nothing is
                                // searched and the list is left as it was.
                                searchBySubCategories(secondCategory);
                            }
                        } else {
                            selectCategoryTextView.setText(selectedCategory.getDescription());
                            // A leaf category is filtered on the server by its description
                            // together with the current keyword.
                            searchByCategory(selectedCategory);
                        }
                    }
                } else {
                    // A result with no category but the "selectAll" flag is handled the same as
                    // the "all" entry.
                    if (data.getBooleanExtra("selectAll", false)) {
                        // 选择全部的时候
                        goodsItemRecyclerView.setVisibility(View.VISIBLE);
                        noResult.setVisibility(View.INVISIBLE);
                        selectCategoryTextView.setText("全部");
                        searchItems(searchEditText.getText().toString());
                    }
                }
            } 
        } 
    }

    private void searchByCategory(ThridCategories category) {
        goodsItemSelectPresenter.onGetItemsByGroupCategory(category.getDescription(), searchEditText.getText().toString());// 按指定键查询商品分组
    }

    @Override 
    public void onGetCategoryItemsSuccess(List<GoodsItemBean> resultGoods) {
         // Same visibility switching as onGetAllItemSuccess, but results here come from a category
         // filter rather than a plain keyword search.
         if (resultGoods != null && resultGoods.size() > 0) {
            goodsItemRecyclerView.setVisibility(View.VISIBLE);
            noResult.setVisibility(View.INVISIBLE);
            searchResults = resultGoods;
            checkAllLl.setVisibility(View.VISIBLE);
            refreshAdapter(searchResults);
            adapter.setLoadState(activityContext,LoadMoreHelper.LoadState.TheEnd);
        } else {
            checkAllLl.setVisibility(View.GONE);
            goodsItemRecyclerView.setVisibility(View.INVISIBLE);
            noResult.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onGetCategoryFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onGetItemsByPageFailed(String msg) {
        dismissLoading();// 关闭加载
        showToast(msg);
    }

    public void onInfo(String msg) {}

    @Override
    public void onSynchronizeFailed(String errorMsg) {
        dismissLoading();
        showToast(errorMsg);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                finish();
                break;
            case R.id.category_select_btn:
                // The picker opens only after categories have loaded; before that the tap does
                // nothing.
                if (firstCategory != null) {
                    Intent intent = new Intent(this, CategoriesSelectDialogActivity.class);
                    List<SecondCategories> list = firstCategory.getSubCategorys();
                    List<ThridCategories> all = new ArrayList<>();
                    if (!ListUtils.isEmpty(list)) {
                        // Each second-level category gets a synthetic "all of X" entry (id "1",
                        // description prefixed with "全部") at the top of its children, except the
                        // one whose description is "其他".
                        for (SecondCategories sc : list) {
                            ThridCategories tc = new ThridCategories();
                            tc.setCategoryId("1");
                            tc.setDescription("全部" + sc.getDescription());
                            tc.setName(sc.getName());
                            List<ThridCategories> all2 = new ArrayList<>();
                            if (!"其他".equals(sc.getDescription())) {
                                all2.add(tc);
                            }
                            if (!ListUtils.isEmpty(sc.getSubCategorys())) {
                                // Any earlier id-"1" entry is removed first; the lists changed
                                // here belong to firstCategory itself, so without this step each
                                // opening of the picker would add another copy.
                                Iterator<ThridCategories> iterator = sc.getSubCategorys().iterator();
                                while (iterator.hasNext()) {
                                    ThridCategories currentChild = iterator.next();
                                    if (currentChild.getCategoryId().equals("1")) {
                                        iterator.remove();
                                    }
                                }
                                all2.addAll(sc.getSubCategorys());
                            }
                            sc.setSubCategorys(all2);
                        }
                    }
                    // The first pseudo second-level group, "全部", starts with the "all" entry and
                    // then lists every child of every second-level category, synthetic entries
                    // included.
                    ThridCategories trc = new ThridCategories();
                    trc.setCategoryId("0");
                    trc.setName("all");
                    trc.setDescription("全部分类");
                    all.add(trc);
                    if (list != null && list.size() > 0) {
                        for (SecondCategories sc : list) {
                            List<ThridCategories> sList = sc.getSubCategorys();
                            if (sList != null && sList.size() > 0) {
                                all.addAll(sList);
                            }
                        }
                    }
                    SecondCategories secondCategories = new SecondCategories();
                    secondCategories.setCategoryId("0");
                    secondCategories.setName("");
                    secondCategories.setDescription("全部");
                    secondCategories.setSubCategorys(all);
                    List<SecondCategories> relist = new ArrayList<>();
                    relist.add(secondCategories);
                    if (list != null) {
                        relist.addAll(list);
                    }
                    // A new top-level object with the same id, name and description carries the
                    // rebuilt list with "全部" first, so firstCategory's own list of second-level
                    // categories keeps its original order for later lookups.
                    FirstCategories tempFirstCategory = new FirstCategories();
                    tempFirstCategory.setCategoryId(firstCategory.getCategoryId());
                    tempFirstCategory.setName(firstCategory.getName());
                    tempFirstCategory.setDescription(firstCategory.getDescription());
                    tempFirstCategory.setSubCategorys(relist);
                    intent.putExtra("firstCategories", tempFirstCategory);
                    startActivityForResult(intent, REQUEST_CODE_CATEGORY);
                    // Zero animations make the picker appear without a transition.
                    overridePendingTransition(0, 0);
                }
                break;
            case R.id.check_all_ll:
                if (allChecked) {
                    removeCheckedItems(searchResults);
                } else {
                    addCheckedItems(searchResults);
                }
                updateGenerateButton();
                // The label shows the current selection count, e.g. "(5)" after selecting all of a
                // five-item list.
                btnGenerationBarcode.setText("生成条码标签并保存至相册" + "(" + checkedItems.size() + ")");
                // Redraws rows so their check marks reflect the shared selection list.
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_generation_barcode:// 生成条形码
                if(ListUtils.isEmpty(checkedItems)) {
                    break;
                }
                // Without storage permission nothing is drawn; the permission is requested
                // (request code 1) and the selection is kept for another tap.
                if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    break;
                }
                int index = 0;
                // Each checked item is rendered, and it is saved only while the storage permission
                // is held. Without the permission, it is requested once and the selection is kept.
                for (GoodsItemBean item : checkedItems) {
                    // index runs 1..size so saveBitmapToAlbum can show its success toast only
                    // after the last file.
                    index++;
                    Bitmap bitmap = createLabelBitmap(item);
                    if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        // The file name is the item's input code, or its barcode if the input code
                        // is empty, or its item id otherwise; items sharing a name overwrite each
                        // other's file.
                        saveBitmapToAlbum(bitmap, !TextUtils.isEmpty(item.getInputCode()) ? item.getInputCode() : !TextUtils.isEmpty(item.getBarCode()) ? item.getBarCode() : item.getItemId(), checkedItems.size(), index);
                    }
                }
                // After saving, the selection is cleared and the button is reset to disabled, grey
                // and "(0)".
                checkedItems.clear();
                btnGenerationBarcode.setEnabled(false);
                btnGenerationBarcode.setBackgroundColor(getResources().getColor(R.color.list_text_gray_color));
                btnGenerationBarcode.setText("生成条码标签并保存至相册" + "(" + checkedItems.size() + ")");
                adapter.notifyDataSetChanged();
                break;
        }
    }
    
    /**
     * Called only when fitsOneLine is false, so the text has more than 17 characters and
     * substring(0, 17) stays in range; the first 17 characters go on line one and the rest on line
     * two.
     */
    private List<String> splitIntoTwoLines(String name) {
        List<String> nameList = new ArrayList<>();
        String first = name.substring(0, 17);
        String second = name.substring(17, name.length());
        nameList.add(first);
        nameList.add(second);
        return nameList;
    }

    private boolean fitsOneLine(String name) {
        // The caller tests the prefixed text, whose prefix "名称: " takes 4 characters, so a goods
        // name of up to 13 characters stays on one line.
        return name.length() <= 17;
    }


    @SuppressLint("SetTextI18n")
    private Bitmap createLabelBitmap(GoodsItemBean item) {
        // Layout on a white 750×750 canvas with a left margin of 86: name at y 190 (and 230), spec
        // at 240, barcode image from 275, barcode text at 520; each of the last three moves down
        // 40 when the name wraps.
        int width = 750, height = 750;
        Bitmap tempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tempBitmap);
        Paint paint = new Paint();
        canvas.drawColor(Color.WHITE);
        paint.setColor(getResources().getColor(R.color.sub_textcolor));
        paint.setAntiAlias(true);
        paint.setTextSize(32);
        String nameWithEn = "名称: " + item.getName();
        if (fitsOneLine(nameWithEn)) {
            canvas.drawText(nameWithEn, 86, 190, paint);
        } else {
            List<String> lines = splitIntoTwoLines(nameWithEn);
            canvas.drawText(lines.get(0), 86, 190, paint);
            canvas.drawText(lines.get(1), 86, 230, paint);
        }
        StringBuilder itemNameBuilder = new StringBuilder();
        // Items for which GoodsItemUtils.isIncompleteUnit is true show only a model line with the
        // primary unit, or "未填写" if it is empty.
        if (GoodsItemUtils.isIncompleteUnit(item)) {
            String model = TextUtils.isEmpty(item.getPrimaryUnit()) ? "未填写" : item.getPrimaryUnit();
            itemNameBuilder.append("型号: ");
            itemNameBuilder.append(model);
        } else {
            // Builds "规格: quantity accessory/primary", plus "× bulk quantity primary/bulk" when a
            // bulk unit exists; e.g. 10, "g", "bag", 20, "box" gives "规格: 10 g/bag × 20 bag/box".
            itemNameBuilder.append("规格: ");
            itemNameBuilder.append(StringUtils.formatNumber(item.getPackingQuantity()));
            itemNameBuilder.append(" ");
            itemNameBuilder.append(item.getAccessoryUnit());
            itemNameBuilder.append("/");
            itemNameBuilder.append(item.getPrimaryUnit());
            if (!TextUtils.isEmpty(item.getBulkUnit())) {
                itemNameBuilder.append(" ");
                itemNameBuilder.append("×");
                itemNameBuilder.append(" ");
                itemNameBuilder.append(item.getBulkQuantity());
                itemNameBuilder.append(" ");
                itemNameBuilder.append(item.getPrimaryUnit());
                itemNameBuilder.append("/");
                itemNameBuilder.append(item.getBulkUnit());
            }
        }
        // The spec line drops 40 pixels when the name took two lines. The test here uses the same
        // prefixed name as the wrap decision above.
        if (fitsOneLine(nameWithEn)) {
            canvas.drawText(itemNameBuilder.toString(), 86, 240, paint);
        } else {
            canvas.drawText(itemNameBuilder.toString(), 86, 280, paint);
        }
        String barcodeString = BarcodeImageActivity.getBarcodeValue(item);
        // No barcode image is drawn when the value is empty; a WriterException from the encoder
        // also leaves that area blank and the label is still returned.
        if (!barcodeString.equals("")) {
            try {
                // Requested at 578 pixels wide, so with x = 86 the margins on both sides are 86
                // (86 + 578 + 86 = 750); 200 high, so from y 275 it ends at 475, above the text at
                // 520.
                Bitmap barcodeBitmap = encodeBarcode(barcodeString);
                if (fitsOneLine(nameWithEn)) {
                    canvas.drawBitmap(barcodeBitmap, 86, 275, paint);
                } else {
                    canvas.drawBitmap(barcodeBitmap, 86, 315, paint);
                }
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        // Values of 1 to 28 characters use size 36; longer or empty values use 34.
        if (barcodeString.length() > 0 && barcodeString.length() <= 28) {
            paint.setTextSize(36);
        } else {
            paint.setTextSize(34);
        }
        if (fitsOneLine(nameWithEn)) {
            // 375 is the canvas centre and 8 pixels per character approximates half the text
            // width; e.g. 13 characters start at 375 − 104 = 271.
            canvas.drawText(barcodeString, 375 - barcodeString.length() * 8, 520, paint);
        } else {
            canvas.drawText(barcodeString, 375 - barcodeString.length() * 8, 560, paint);
        }
        return tempBitmap;
    }


    /**
     * Enabled with the theme colour only while something is selected; otherwise disabled and grey.
     */
    private void updateGenerateButton() {
        if (!ListUtils.isEmpty(checkedItems)) {
            btnGenerationBarcode.setEnabled(true);
            btnGenerationBarcode.setBackgroundColor(getResources().getColor(R.color.the_theme_color));
        } else {
            btnGenerationBarcode.setEnabled(false);
            btnGenerationBarcode.setBackgroundColor(getResources().getColor(R.color.list_text_gray_color));
        }
    }

    public Bitmap encodeBarcode(String result) throws WriterException {
        MultiFormatWriter writer = new MultiFormatWriter();
        // CODE_128 at a requested 578×200; the returned matrix gives the actual size used below.
        BitMatrix bm = writer.encode(result, BarcodeFormat.CODE_128, 578, 200);
        int w = bm.getWidth();
        int h = bm.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (bm.get(x, y)) {
                    // Set modules become opaque black and the rest stay 0, which is fully
                    // transparent, so the white label canvas shows through between the bars.
                    pixels[y * w + x] = 0xff000000;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
    
    @SuppressLint("SdCardPath")
    public void saveBitmapToAlbum(Bitmap bitmap, String name, int size, int index) {
        File file;
        // The DCIM subfolder name depends on the Constants.APP_IS_DIAN flag.
        if (Constants.APP_IS_DIAN) {
            file = new File(Environment.getExternalStorageDirectory(), "DCIM/店管家");
        } else {
            file = new File(Environment.getExternalStorageDirectory(), "DCIM/农大师");
        }
        if (!file.exists()) {
            file.mkdirs();
        }

        File file1 = new File(file, name + ".png");

        // An existing file of the same name is deleted so the new label replaces it.
        if (file1.exists()) {
            file1.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file1);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // The media scanner broadcast makes the new file appear in the gallery without waiting
            // for a rescan.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file1);
            intent.setData(uri);
            activityContext.sendBroadcast(intent);
            // The success toast appears only for the last item of a batch, while each failed save
            // shows its own failure toast.
            if (index == size) {
                ToastUtil.showToast(activityContext,"已保存到系统相册");
            }
        } catch (IOException e) {
            ToastUtil.showToast(activityContext,"保存图片失败");
            e.printStackTrace();
        }
    }
    
    private void searchBySubCategories(SecondCategories secondCategory) {
        // Gathers the category id of every entry in this second-level category's child list, in
        // list order.
        String[] categorys = new String[secondCategory.getSubCategorys().size()];
        for (int i = 0; i < secondCategory.getSubCategorys().size(); i++) {
            categorys[i] = secondCategory.getSubCategorys().get(i).getCategoryId();
        }
        // Queries the local database directly rather than the presenter, then reuses the category
        // result handler to update the screen.
        List<GoodsItemBean> resultGoods = LocalDataManager.getInstance(activityContext).getGoodsByCategories(categorys);
        onGetCategoryItemsSuccess(resultGoods);
    }

}
