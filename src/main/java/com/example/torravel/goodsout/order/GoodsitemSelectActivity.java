/*
 * Lets the user pick goods items for the order or stock document named by the "flag" extra, and
 * then hands the chosen items on or back. onCreate reads the intent, builds the list and its
 * footer, wires the listeners and asks the presenter for items. The presenter answers through the
 * onGet... callbacks, which feed applyGoodsList and the adapter. Tapping a row, or matching a code
 * from the camera bar, the hardware scanner broadcast or ScanManager, opens
 * GoodsOutItemEditActivity; its result updates selectedItems, totalAmount and the bottom summary.
 * commitSelection turns selectedItems into JSON and routes it by sourceFlag, either to the next
 * screen or back to the caller as a result.
 */
package com.example.torravel.goodsout.order;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;
import com.example.kingnew.R;
import com.example.torravel.basis.customer.CustomerSelectActivity;
import com.example.torravel.basis.customer.OffLineCustomerSelectActivity;
import com.example.kingnew.basis.goodsitem.CategoriesSelectDialogActivity;
import com.example.torravel.basis.goodsitem.GoodsCategoryHelper;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.kingnew.basis.goodsitem.GoodsitemAddActivity;
import com.example.torravel.basis.supplier.SupplierListActivity;
import com.example.torravel.broadcast.ScannerDataReceiver;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ScanManager;
import lib.statusbar.StatusBarTint;
import com.example.torravel.common.StatusBarHelper;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.javabean.FirstCategories;
import com.example.torravel.javabean.SecondCategories;
import com.example.torravel.javabean.SelectedGoodsItemBean;
import com.example.torravel.javabean.ThridCategories;
import com.example.torravel.localdb.LocalDataManager;
import com.example.kingnew.myadapter.GoodsItemAdapter;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.kingnew.presell.PresellActivity;
import com.example.kingnew.present.PresenterGoodsItemSelect;
import com.example.torravel.redpacket.RedPacketFetcher;
import com.example.torravel.repertory.reportedloss.GoodsfrmlossAddActivity;
import com.example.torravel.repertory.stocktake.GoodsstocktakeAddActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.dialog.GoodsOutItemEditActivity;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.kingnew.view.GoodsItemSelectView;
import com.example.torravel.model.TBConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.utils.SimpleTextWatcher;

import me.torravel.dian.GoodsItemBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request codes tell apart the results that onActivityResult receives, and SEARCH_ modes record
 * which query last filled the list so that a goods sync can run the same query again.
 */
public class GoodsitemSelectActivity extends BaseActivity implements View.OnClickListener, GoodsItemSelectView, ScanManager.ScanListener {
    private static final int REQUEST_ADD_GOODS = 1;
    private static final int REQUEST_CATEGORY = 2;
    private static final int REQUEST_EDIT_ITEM = 3;
    private static final int REQUEST_ORDER_LIST = 4;
    private static final int REQUEST_CUSTOMER = 5;
    private static final int SEARCH_ALL = 1;
    private static final int SEARCH_BY_SUPPLIER = 2;
    private static final int SEARCH_ALL_PAGED = 3;
    private static final int SEARCH_BY_CATEGORY = 4;

    /**
     * When set, commitSelection and the loss/stocktake row clicks return their intent with
     * setResult and finish, instead of starting the next activity.
     */
    private boolean finishAfterChoose = false;

    /**
     * Used only to measure the formatted total with the text size of addGoodsListBtn, so
     * updateSelectedSummary can choose left or right alignment.
     */
    private Paint textPaint;
    private int priceRightPaddingPx;

    private boolean fromGoodsIn;
    private boolean fromGoodsInReturn;
    private String supplierId;

    private boolean returnGoods = false;

    GoodsItemAdapter goodsItemAdapter;

    private PresenterGoodsItemSelect presenter;

    /**
     * Item id from the "adjustRepertoryItemId" extra; when it is non-zero, applyGoodsList opens
     * the editor for that item once and then resets it to 0.
     */
    private long adjustItemId;

    /**
     * goodsItems holds the last list that was loaded; commitSelection looks selected items up in
     * it by itemId, so a selection whose item is not in the current list gets no entry in
     * "selectedList".
     */
    private List<GoodsItemBean> goodsItems;
    /**
     * The running selection; totalAmount must always equal the sum of price times quantity over
     * these entries, and every place that changes the list adjusts the total with it.
     */
    private List<SelectedGoodsItemBean> selectedItems;
    private ThridCategories selectedCategory;
    private CustomerListBean selectedCustomer;
    private boolean keyboardVisible = false;
    private List<GoodsItemBean> presetItems;
    private List<FirstCategories> firstCategoryList;
    private FirstCategories selectedFirstCategory;

    /**
     * True only between onResume and onPause; scanner results and the keyboard-driven scan bar
     * collapse are ignored while it is false.
     */
    private boolean resumed;

    private String selectedItemId;
    /**
     * Cleared around each programmatic write to the search box, so scanned or returned codes are
     * shown without starting a text search.
     */
    private boolean searchWatcherEnabled;

    private ScannerDataReceiver scanResultReceiver;

    /**
     * Every user edit of the search box resets the category to the "all" sentinel (id "0", name
     * "all", empty description) and runs a new query, so a text search always covers all
     * categories.
     */
    private TextWatcher searchTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Returns early while a code is being written into the box by the scan or add-goods
            // paths.
            if (!searchWatcherEnabled) {
                return;
            }
            String search = searchEditText.getText().toString();
            selectedCategory = new ThridCategories();
            selectedCategory.setName("all");
            selectedCategory.setCategoryId("0");
            selectedCategory.setDescription("");
            selectCategoryTextView.setText("");
            // In supplier-return mode the search stays limited to the supplier's items; otherwise
            // it searches all items and searchMode becomes SEARCH_ALL.
            if (fromGoodsInReturn) {
                presenter.onGetAllItemBySupplierId(supplierId, search);
                searchMode = SEARCH_BY_SUPPLIER;
            } else {
                searchAllItems(search);
            }
        }
    };

    /**
     * Starts the presenter's all-items query and records SEARCH_ALL, so the sync handler in
     * onClick repeats this query.
     */
    private void searchAllItems(String s) {
        presenter.onGetAllItem(s);
        searchMode = SEARCH_ALL;
    }

    /**
     * The keyboard's search action only hides the keyboard and consumes the event; the search
     * itself is already run by the text watcher.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchEditText.hideKeyboard();
                return true;
            }
            return false;
        }
    };
    /**
     * Any touch on the list, the category button or the root layout collapses the search box and
     * hides the keyboard if it is showing; returning false lets the touched view still handle the
     * event.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            searchEditText.collapse();
            if (keyboardVisible) {
                searchEditText.hideKeyboard();
            }
            return false;
        }
    };
    /**
     * Tracks whether the soft keyboard is up by comparing the root view height with the visible
     * window frame, and closes the scan bar when the keyboard appears.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            //判断窗口可见区域大小
            Rect r = new Rect();
            wholeLayout.getWindowVisibleDisplayFrame(r);
            //屏幕高度和Window可见区域高度差大于150，则认为软键盘显示中，否则软键盘为隐藏状态。
            int screenHeight = wholeLayout.getRootView().getHeight();
            // Example: root 1920 px with the frame from 60 to 1920 gives 1920 - 1860 = 60, and 60
            // - 60 = 0, so no keyboard; with the frame bottom at 1100 it gives 880 - 60 = 820,
            // which is above 150, so the keyboard counts as visible.
            int heightDifference = screenHeight - (r.bottom - r.top);

            //软键盘显示状态不一致才触发
            if (keyboardVisible) {
                // Separate checks for each state mean that a difference of exactly 150 never
                // changes the flag in either direction.
                if (heightDifference - r.top < 150) {
                    keyboardVisible = false;
                }
            } else {
                if (heightDifference - r.top > 150) {
                    keyboardVisible = true;
                    // Closes the camera bar only for a resumed screen whose scan button is shown,
                    // which initFromIntent does only for the flags that start the camera.
                    if (resumed && btnShowScan.getVisibility() == View.VISIBLE) {
                        setScanBarVisible(false);
                    }
                }
            }
        }
    };
    private int searchMode;
    private boolean showScanArea = false;

    /**
     * Handles results from the embedded camera fragment: each code is shown in the search box and
     * then resolved to an item by searchAndSelect.
     */
    CodeUtils.AnalyzeCallback scanResultCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result, int codeType) {
            //扫码结果写入搜索框时不触发搜索监听
            searchWatcherEnabled = false;
            // The watcher is disabled only for this one write, so the box shows the code without
            // also starting a text search.
            searchEditText.setTextTemporary(result);
            searchWatcherEnabled = true;

            // codeType 2, or codeType 1 whose text StringUtils.isBarcode rejects, is searched as a
            // QR code and also passed to RedPacketFetcher; codeType 1 that passes is searched by
            // code; codeType 3 only shows a toast; any other value does nothing.
            if ((codeType == 1 && !StringUtils.isBarcode(result)) || codeType == 2) {
                searchAndSelect(result, true);
                RedPacketFetcher.indexQrCode(result);
            } else if (codeType == 3) {
                ToastUtil.showToast(activityContext, "");
            } else if (codeType == 1) {
                searchAndSelect(result, false);
            }
            // Restarted after every successful result so the camera keeps decoding without the bar
            // having to be reopened.
            captureFragment.restartDecode();
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtil.showToast(activityContext, "");
        }
    };
    /**
     * Set when a scan opens the item editor; onActivityResult then clears the search text when
     * that edit returns, whatever its result code.
     */
    boolean openedFromScan = false;

    private boolean flashlightOn = false;

    @Bind(R.id.content_fl)
    FrameLayout contentFL;

    @Bind(R.id.action_bar)
    View actionBar;

    @Bind(R.id.id_btnback)
    Button backBtn;

    @Bind(R.id.addgoodslist)
    TextView addGoodsListBtn;

    @Bind(R.id.goositem_list_search)
    CustomSearchEditTextNew searchEditText;

    @Bind(R.id.category_select_btn)
    LinearLayout selectCategoryBtn;

    @Bind(R.id.selected_category_tv)
    TextView selectCategoryTextView;

    @Bind(R.id.goodsitem_list_recyclerview)
    RecyclerView goodsItemRecyclerView;

    @Bind(R.id.add_goodsitem_goodsitemselect2)
    TextView addGoodsItemBtn;

    @Bind(R.id.select_item_bottom)
    LinearLayout bottomButton;

    @Bind(R.id.addgoodsarrbtn)
    Button commitBtn;

    @Bind(R.id.layout_goodsitemselect2)
    RelativeLayout wholeLayout;

    @Bind(R.id.shakeimage)
    ImageView shakeimage;

    // 空布局部分参数----------------------------------------------
    RelativeLayout noDataLayout;
    TextView noDataEnterText;
    ImageView noDataImage;

    @Bind(R.id.startLoc)
    ImageView startLoc;

    @Bind(R.id.selected_item_count)
    TextView selectedItemCountTV;

    TextView collapseView;

    @Bind(R.id.yindao_id)
    LinearLayout yindaoId;
    Button syncButton;

    @Bind(R.id.gotoListBtn)
    RelativeLayout gotoListBtn;

    /**
     * pageOffset 0 means the next loaded list replaces the adapter data, while a larger value
     * makes applyGoodsList append; pageSize is used only when a sync re-runs a SEARCH_ALL_PAGED
     * query.
     */
    private int pageOffset = 0;
    private int pageSize = 2000;
    /**
     * Reused on each animation frame to receive the x and y that PathMeasure.getPosTan writes.
     */
    private float[] positionBuffer = new float[2];
    private PathMeasure pathMeasure;
    /**
     * Guards the cart icon shake: animateAddToCart clears it and shakeView sets it, so each flight
     * shakes the icon once.
     */
    private boolean shakeAnimating = false;
    /**
     * Value of the "flag" extra; it selects the layout variant, the scan support, the row click
     * behaviour and the commit target throughout the activity.
     */
    private int sourceFlag = 0;

    @Bind(R.id.fl_my_container)
    FrameLayout flMyContainer;

    @Bind(R.id.layout_scan_bar)
    RelativeLayout scanBar;

    @Bind(R.id.btn_show_scanbar)
    ImageView btnShowScan;

    @Bind(R.id.btn_close_scan)
    ImageView btnCloseScan;

    @Bind(R.id.customer_select_ll)
    LinearLayout customerSelectLl;

    @Bind(R.id.customer_name_tv)
    TextView customerNameTv;

    @Bind(R.id.customer_account_tv)
    TextView customerAccountTv;

    @Bind(R.id.tv_total_hint)
    TextView tvTotalHint;

    @Bind(R.id.iv_up)
    ImageView ivUp;

    @Bind(R.id.toggle_flashlight)
    ImageView toggleFlashlight;

    private com.uuzuche.lib_zxing.activity.CaptureFragment captureFragment;

    private boolean scanBarVisible = false;
    /**
     * Built from the string "0" and kept as BigDecimal so repeated adds and subtracts of price
     * times quantity give exact decimal sums.
     */
    private BigDecimal totalAmount = new BigDecimal("0");
    private JSONArray goodsJsonArray = null;
    //最近点击的商品位置，用于加入购物车动画
    private Point lastItemPoint = null;

    /**
     * Adapter position of the row whose editor is open; the REQUEST_EDIT_ITEM branch passes it to
     * the adapter when it swaps the edited entry. searchAndSelect may store -1 here when the item
     * is not in the adapter list.
     */
    private int editPosition;

    /**
     * sourceFlag is read before super.onCreate because setDefaultStatusBarColor reads it.
     * ButterKnife.bind must come before initFromIntent, which changes bound views, and
     * setupRecyclerView must come before setListeners, because the footer views it finds
     * (syncButton, collapseView, noDataEnterText) get click listeners there. The presenter has to
     * exist before loadInitialData, which starts the first queries.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sourceFlag = getIntent().getIntExtra("flag", 0);
        scanResultReceiver = new ScannerDataReceiver();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsitemselect);

        ButterKnife.bind(this);
        initFromIntent();
        setupRecyclerView();
        setListeners();

        // 生成presenter，Dagger注入
        presenter = activityComponent.getGoodsItemSelectPresenter();
        // 注入view,完成双向绑定
        presenter.setView(this);
        loadInitialData();

        initPresenter();
    }

    private void clearSearchText() {
        searchEditText.setText("");
        selectCategoryTextView.setText("");
    }

    private void initPresenter() {
    }

    /**
     * Undoes what setListeners and loadInitialData registered: the ScanManager listener and the
     * scanner broadcast receiver. It also removes this screen from the shared set of open
     * activities that onResume adds it to.
     */
    @Override
    protected void onDestroy() {
        DaggerApplication.openActivities.remove(this);
        ScanManager.getInstance().removeListener(this);
        scanResultReceiver.setListener(null);
        unregisterReceiver(scanResultReceiver);
        super.onDestroy();
    }

    /**
     * Clears the flashlight flag and icon on every pause, so the next tap on the toggle always
     * turns the light on.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        searchEditText.hideKeyboard();

        flashlightOn = false;
        toggleFlashlight.setImageResource(R.drawable.btn_flashlight_s_off);
    }

    /**
     * Adds this screen to the open-activity set on every resume; onDestroy removes it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        DaggerApplication.openActivities.add(this);
    }

    //扫条码成功返回条码内容
    @Override
    public void onScanResult(String result) {
        // Handles codes from ScanManager and from the hardware scanner receiver. It ignores them
        // while paused, always shows the code in the search box, and resolves it to an item only
        // for the outbound, inbound and offline outbound flags, treating it as a QR code when
        // StringUtils.isTraceCode accepts it.
        if (!resumed) {
            return;
        }

        //扫码结果写入搜索框时不触发搜索监听
        searchWatcherEnabled = false;
        searchEditText.setTextTemporary(result);
        searchWatcherEnabled = true;

        if (sourceFlag == TBConstants.TBMES_NUMBER_OUTORDER || sourceFlag == TBConstants.TBMES_NUMBER_INORDER || sourceFlag == TBConstants.TBMES_NUMBER_OUTORDER_OFFLINE) {
            searchAndSelect(result, StringUtils.isTraceCode(result));
        }
    }

    /**
     * On KitKat and later the status bar is made translucent and tinted: deep yellow for the
     * offline outbound flag and the theme colour for every other flag.
     */
    @Override
    protected void setDefaultStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4系列变色
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(layoutParams);
        }
        StatusBarHelper statusBarTint = new StatusBarHelper(this);
        statusBarTint.setTintEnabled(true);
        statusBarTint.setBarColor(sourceFlag == TBConstants.TBMES_NUMBER_OUTORDER_OFFLINE ? R.color.color_yellow_deep : R.color.the_theme_color);
    }

    // 获取返回值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Parsed as (edit request while openedFromScan) or (add request not OK), so the search
        // text is cleared after a scan-started edit even when it was cancelled. This check runs
        // before the result-code return below.
        if (requestCode == REQUEST_EDIT_ITEM && openedFromScan || (requestCode == REQUEST_ADD_GOODS && resultCode != RESULT_OK)) {
            openedFromScan = false;
            clearSearchText();
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ADD_GOODS:
                if (data == null) {
                    return;
                }
                // A new item invalidates the current list, so paging restarts at 0 and the
                // category filter is dropped before the list reloads.
                pageOffset = 0;
                selectedCategory = null;

                goodsItems = new ArrayList<GoodsItemBean>();
                String scanAddItemCode = "";
                String itemId = "";
                if (data.hasExtra("scanAddItemCode")) {
                    scanAddItemCode = data.getStringExtra("scanAddItemCode");
                }
                if (data.hasExtra("itemId")) {
                    itemId = data.getStringExtra("itemId");
                }

                //写入新增商品的条码，不触发搜索监听
                searchWatcherEnabled = false;
                // The returned code, possibly empty, replaces the search text without starting the
                // watcher's search.
                searchEditText.setTextTemporary(scanAddItemCode);
                searchWatcherEnabled = true;

                if (!TextUtils.isEmpty(scanAddItemCode)) {
                    final String code = scanAddItemCode;
                    // The lookup runs one second later on the scan bar's message queue rather than
                    // at once. It treats the code as a QR code when StringUtils.isTraceCode
                    // accepts it.
                    scanBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            searchAndSelect(code, StringUtils.isTraceCode(code));
                        }
                    }, 1000);
                }
                else if (!TextUtils.isEmpty(itemId)) {

                    // With no code but an item id, the list reloads with the current search text
                    // so the new item can appear; with neither, nothing else happens.
                    searchAllItems(searchEditText.getText().toString());
                }

                break;
            case REQUEST_CATEGORY:
                if (data != null) {
                    pageOffset = 0;
                    goodsItems = new ArrayList<>();

                    ThridCategories category =
                            (ThridCategories) data.getSerializableExtra("selectedCategoty");
                    selectedCategory = category;
                    if (selectedCategory != null) {
                        // The sentinel check matches the "all" entry the text watcher also builds;
                        // it clears the filter label and reloads all items with the current search
                        // text.
                        if (selectedCategory.getCategoryId().equals("0") && selectedCategory.getName().equals("all")
                                && selectedCategory.getDescription().equals("")) {
                            showEmptyState(false);
                            selectCategoryTextView.setText("");
                            searchAllItems(searchEditText.getText().toString());
                        } else {
                            // For a category id of "1", the second-level category of
                            // selectedFirstCategory whose name equals the chosen name is loaded.
                            // If none matches, no query starts, and searchMode is left as it was
                            // in this branch.
                            if ("1".equals(selectedCategory.getCategoryId())) {
                                selectCategoryTextView.setText(selectedCategory.getDescription());
                                //判断是哪一个一级大分类
                                String categoryName = selectedCategory.getName();
                                List<SecondCategories> secondCategories = selectedFirstCategory.getSubCategorys();
                                SecondCategories secondCategoriesTemp = null;
                                if (!ListUtils.isEmpty(secondCategories) && !TextUtils.isEmpty(categoryName)) {
                                    for (SecondCategories secondC : secondCategories) {
                                        if (categoryName.equals(secondC.getName())) {
                                            secondCategoriesTemp = secondC;
                                            break;
                                        }
                                    }
                                }
                                if (secondCategoriesTemp != null) {
                                    presenter.onLoadDataBySecondCategories(searchEditText.getText().toString(), secondCategoriesTemp);
                                }
                            } else {
                                selectCategoryTextView.setText(selectedCategory.getDescription());
                                searchByCategory(selectedCategory);
                            }
                        }
                    } else {
                        // A null category with no "selectAll" flag means nothing was chosen, so
                        // the list stays as it is.
                        if (data.getBooleanExtra("selectAll", false) == false) {
                            return;
                        }
                        showEmptyState(false);
                        selectCategoryTextView.setText("");
                        searchAllItems(searchEditText.getText().toString());
                    }

                }
                break;
            case REQUEST_EDIT_ITEM:
                if (data == null) {
                    return;
                }
                SelectedGoodsItemBean selectedItem =
                        (SelectedGoodsItemBean) data.getSerializableExtra("selectedGoodsItemBean");
                if (selectedItem == null) {
                    return;
                }
                //从选中的物资列表中找到编辑商品的item
                SelectedGoodsItemBean selectedItemInList = null;
                // Finds the earlier entry for the same itemId, so editing an item replaces its
                // entry instead of adding a second one.
                for (SelectedGoodsItemBean si : selectedItems) {
                    if (si.getItemId().equals(selectedItem.getItemId())) {
                        selectedItemInList = si;
                        break;
                    }
                }
                if (selectedItemInList != null) {
                    goodsItemAdapter.removeSelectedGoods(selectedItemInList, editPosition);
                    // The old line's value is subtracted and the new one added. Example: old price
                    // 2.5 × quantity 4 takes away 10; new price 2.5 × quantity 6 adds 15, so the
                    // total rises by 5. Price and quantity must be numeric strings, because
                    // BigDecimal throws on anything else.
                    totalAmount = totalAmount.subtract(new BigDecimal(selectedItemInList.getPrice()).multiply(new BigDecimal(selectedItemInList.getQuantity())));
                }
                totalAmount = totalAmount.add(new BigDecimal(selectedItem.getPrice()).multiply(new BigDecimal(selectedItem.getQuantity())));
                goodsItemAdapter.addSelectedGoods(selectedItem, editPosition);
                // true asks updateSelectedSummary to fly the cart icon from the last tapped row.
                updateSelectedSummary(true);
                break;

            case REQUEST_ORDER_LIST:
                if (data != null) {
                    // The list screen returns the full edited selection, so the total is rebuilt
                    // from zero over all entries instead of being adjusted.
                    if (data.getExtras().containsKey("selectedGoodsItemBeanList")) {
                        // 重置总价
                        totalAmount = new BigDecimal("0");

                        try {
                            selectedItems =
                                    (ArrayList<SelectedGoodsItemBean>) data.getSerializableExtra(
                                            "selectedGoodsItemBeanList");
                            if (!ListUtils.isEmpty(selectedItems)) {
                                for (SelectedGoodsItemBean goodsitem : selectedItems) {
                                    totalAmount =
                                            totalAmount.add(new BigDecimal(goodsitem.getPrice()).multiply(
                                                    new BigDecimal(goodsitem.getQuantity())));
                                }
                            }
                            goodsItemAdapter.setSelectedGoods(selectedItems);
                        } catch (Exception e) {
                            ToastUtil.showToast(activityContext, "商品列表出错");
                        }
                        updateSelectedSummary(false);
                    }
                    // "isBack" asks to go straight on, so the selection is committed right after
                    // the list is restored.
                    if (data.getBooleanExtra("isBack", false)) {
                        commitSelection();
                    }
                }
                break;
            case REQUEST_CUSTOMER:
                CustomerListBean customer = null;
                // A missing extra sets selectedCustomer to null, but showCustomerInfo returns
                // early on null, so the labels keep the previous customer's text.
                if (data.hasExtra("customerListBean")) {
                    customer = (CustomerListBean) data.getSerializableExtra("customerListBean");
                }
                selectedCustomer = customer;
                showCustomerInfo(customer);
                break;
        }
    }

    /**
     * Shows the customer's name and, when the account string is non-empty, its balance. A positive
     * balance uses the theme colour; zero or negative uses the default colour and shows the value
     * negated, for example "-35.5" shows as the formatted 35.5. The account must parse as a double
     * or parseDouble throws.
     */
    private void showCustomerInfo(CustomerListBean customer) {
        if (customer == null) {
            return;
        }

        customerNameTv.setText(customer.getCustomerName());
        customerNameTv.setTextColor(getResources().getColor(R.color.textcolor_333));
        if (!TextUtils.isEmpty(customer.getAccount())) {
            String accountText;
            double info = Double.parseDouble(customer.getAccount());
            if (info > 0) {
                customerAccountTv.setTextColor(getResources().getColor(R.color.the_theme_color));
                accountText = "" + StringUtils.formatAmount("" + info) + "";
            } else {
                customerAccountTv.setTextColor(getResources().getColor(R.color.textcolor_333));
                accountText = "" + StringUtils.formatAmount("" + (-info)) + "";
            }
            customerAccountTv.setText(accountText);
        }
    }

    /**
     * Single click handler for the bound buttons and the list footer; each case either starts a
     * child activity with a request code that onActivityResult handles, or changes the scan bar or
     * the empty-state views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                finish();
                break;
            case R.id.addgoodsarrbtn:
                commitSelection();
                break;
            case R.id.customer_select_ll: {
                Intent intent = new Intent(activityContext, CustomerSelectActivity.class);
                intent.putExtra("isFromOrder", "true");
                intent.putExtra("flag", sourceFlag);
                intent.putExtra("finishAfterChoose", true);
                startActivityForResult(intent, REQUEST_CUSTOMER);
            }
            break;
            case R.id.category_select_btn:
                // The category picker opens only after categories are known, either from
                // onGetCategorySuccess or from the cache loadCategories reads in offline mode.
                if (selectedFirstCategory == null) {
                    break;
                }
                Intent intent = new Intent(activityContext, CategoriesSelectDialogActivity.class);
                intent.putExtra("firstCategories", GoodsCategoryHelper.withAllOptions(selectedFirstCategory));
                startActivityForResult(intent, REQUEST_CATEGORY);
                overridePendingTransition(0, 0);
                break;
            //添加商品
            case R.id.add_goodsitem_goodsitemselect2:
                 intent = new Intent(activityContext, GoodsitemAddActivity.class);
                intent.putExtra("comeFromSelect", true);
                startActivityForResult(intent, REQUEST_ADD_GOODS);
                break;
            case R.id.goositem_list_search:
                break;
            // The scan button toggles the bar; opening goes through setScanBarVisible, which asks
            // for the camera permission first.
            case R.id.btn_show_scanbar:
                setScanBarVisible(!scanBarVisible);
                break;
            case R.id.btn_close_scan:
                setScanBarVisible(false);
                break;
            case R.id.toggle_flashlight:
                // The flag, the camera light and the icon change together; toggleScanBar and
                // onPause reset all three to off.
                flashlightOn = !flashlightOn;
                int imageRes = flashlightOn ? R.drawable.btn_flashlight_s_on : R.drawable.btn_flashlight_s_off;
                CodeUtils.isLightEnable(flashlightOn);
                toggleFlashlight.setImageResource(imageRes);
                break;
            case R.id.select_item_bottom:
                openSelectedItemList();
                break;
            case R.id.btn_goods_synchronize_when_no_goods:
                CommonDialog dialog = new CommonDialog();
                dialog.setContent(getString(R.string.sync_tip));
                dialog.setLeftText("");
                dialog.setRightText("");
                dialog.setListener(new CommonDialog.CommonDialogListener() {
                    @Override
                    public void commonDialogBtnOkListener(int requestCode, int position) {
                        showLoading();
                        // After a full goods sync the list is refreshed by re-running the query
                        // recorded in searchMode, with the current search text where that query
                        // takes one; the inbound-return flag skips the refresh.
                        presenter.onSynchronizeAllGoods(
                                new PresenterGoodsItemSelect.OnSynchronizeListener() {
                                    @Override
                                    public void onSynchronized(List<GoodsItemBean> list) {
                                        dismissLoading();
                                        if (!ListUtils.isEmpty(list)) {
                                            ToastUtil.showToast(activityContext, "已同步全部商品");
                                        } else {
                                            ToastUtil.showToast(activityContext, "还没有商品，请先新增商品");
                                        }
                                        if (sourceFlag == TBConstants.TBMES_NUMBER_INORDER_RETURN) {
                                            return;
                                        }
                                        switch (searchMode) {
                                            case SEARCH_ALL:
                                                presenter.onGetAllItem(searchEditText.getText().toString());
                                                break;
                                            case SEARCH_BY_SUPPLIER:
                                                presenter.onGetAllItemBySupplierId(supplierId, searchEditText.getText().toString());
                                                break;
                                            case SEARCH_ALL_PAGED:
                                                presenter.onGetAllItemByPage(pageOffset, pageSize);
                                                break;
                                            case SEARCH_BY_CATEGORY:
                                                // Category mode relies on selectedCategory still
                                                // being set, as it is when searchByCategory recorded
                                                // this mode.
                                                presenter.onGetItemsByGroupCategory(selectedCategory.getDescription(), searchEditText.getText().toString());
                                                break;
                                        }
                                    }
                                });
                    }

                    @Override
                    public void commonDialogBtnCancelListener(int requestCode, int position) {

                    }
                });
                DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
                break;
            // The collapse link and the "enter" link swap the footer between its compact form and
            // the full empty-state panel; expanding also scrolls the list by its height so the
            // panel comes into view.
            case R.id.collapse_tv:
                noDataEnterText.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                collapseView.setVisibility(View.GONE);
                break;
            case R.id.no_data_ll_enter:
                noDataEnterText.setVisibility(View.GONE);
                noDataLayout.setPadding(0, 0, 0, 0);
                noDataLayout.setVisibility(View.VISIBLE);
                collapseView.setVisibility(View.VISIBLE);
                goodsItemRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        goodsItemRecyclerView.smoothScrollBy(0, goodsItemRecyclerView.getMeasuredHeight());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Serializes each selected bean with Gson into a JSONObject and collects the results into
     * goodsJsonArray. It then builds the next intent from sourceFlag, attaches the goods JSON, the
     * customer and the matching full goods items, and either starts that intent or returns it as
     * the activity result.
     */
    private void commitSelection() {

        goodsJsonArray = new JSONArray();

        if (selectedItems != null && selectedItems.size() > 0) {
            for (SelectedGoodsItemBean bean : selectedItems) {
                Gson gson = new Gson();
                JSONObject goodsItem = null;
                try {
                    goodsItem = new JSONObject(gson.toJson(bean));
                    // batchNumber is kept only for the outbound, inbound and offline outbound
                    // flags; for every other flag it is removed from each item's JSON.
                    boolean keepsBatchNumber = sourceFlag == TBConstants.TBMES_NUMBER_OUTORDER || sourceFlag == TBConstants.TBMES_NUMBER_INORDER || sourceFlag == TBConstants.TBMES_NUMBER_OUTORDER_OFFLINE;
                    if (!keepsBatchNumber && goodsItem.has("batchNumber")) {
                        goodsItem.remove("batchNumber");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                goodsJsonArray.put(goodsItem);

            }
        }

        ArrayList<GoodsItemBean> selectedItemGoods = new ArrayList<>();
        if (!ListUtils.isEmpty(selectedItems)) {
            for (SelectedGoodsItemBean s : selectedItems) {
                // Each selected entry is matched by itemId against the loaded list to collect the
                // full GoodsItemBean objects passed as "selectedList".
                for (GoodsItemBean g : goodsItems) {
                    if (g.getItemId().equals(s.getItemId())) {
                        selectedItemGoods.add(g);
                    }
                }
            }
        }
        Intent intent;
        switch (sourceFlag) {
            case TBConstants.TBMES_NUMBER_OUTORDER:
            case TBConstants.TBMES_NUMBER_OUTORDER_PRESELL:
                intent = new Intent(activityContext, CustomerSelectActivity.class);

                //给客户信息
                JSONObject json = new JSONObject();
                try {
                    // With a customer already chosen, outbound goes straight to
                    // GoodsoutorderActivity and presell to PresellActivity, carrying the customer
                    // and goods in the "copyOrder" JSON. Without one, CustomerSelectActivity opens
                    // with "toCreateOrder" so the user picks a customer first.
                    if (selectedCustomer != null) {
                        Class<?> toActivityClass = null;
                        switch (sourceFlag) {
                            case TBConstants.TBMES_NUMBER_OUTORDER:
                                toActivityClass = GoodsoutorderActivity.class;
                                break;
                            case TBConstants.TBMES_NUMBER_OUTORDER_PRESELL:
                                toActivityClass = PresellActivity.class;
                                break;
                            default:
                                toActivityClass = GoodsoutorderActivity.class;
                                break;
                        }
                        intent = new Intent(activityContext, toActivityClass);

                        json.put("storeUserName", selectedCustomer.getCustomerName());
                        json.put("customerName", selectedCustomer.getCustomerName());
                        json.put("customerId", selectedCustomer.getCustomerId());
                        json.put("screenName", selectedCustomer.getScreenName());
                        json.put("accountval", selectedCustomer.getAccount());
                        json.put("goodsOutAccount", selectedCustomer.getAccount());
                        json.put("address", selectedCustomer.getAddress());
                        json.put("customermessage", JsonUtils.toJson(selectedCustomer));
                        json.put("", selectedCustomer.getIdCardNo());
                    } else {
                        intent = new Intent(activityContext, CustomerSelectActivity.class);
                        intent.putExtra("toCreateOrder", true);
                    }

                    //商品信息
                    json.put("goods", goodsJsonArray);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //选中的商品信息
                if (getIntent().hasExtra("selectedList")) {
                    intent.putExtra("selectedList", getIntent().getSerializableExtra("selectedList"));
                }
                intent.putExtra("copyOrder", json.toString());
                intent.putExtra("isCopy", false);
                break;
            case TBConstants.TBMES_NUMBER_INORDER://供应商入库
                intent = new Intent(activityContext, SupplierListActivity.class);
                intent.putExtra("comefromgoodsinorder", true);
                intent.putExtra("showImportBtn", false);
                break;
            case TBConstants.TBMES_NUMBER_OUTORDER_OFFLINE:
                intent = new Intent(activityContext, OffLineCustomerSelectActivity.class);
                intent.putExtra("isFromOrder", "true");
                break;
            // Any other flag gets an empty intent, which the second switch only returns to the
            // caller as the result.
            default:
                intent = new Intent();
                break;
        }
        intent.putExtra("flag", sourceFlag);
        intent.putExtra("goods", goodsJsonArray.toString());
        if (selectedCustomer != null) {
            intent.putExtra("customerListBean", selectedCustomer);
            intent.putExtra("storeUserName", selectedCustomer.getCustomerName());
            intent.putExtra("customerId", selectedCustomer.getCustomerId());
            intent.putExtra("screenName", selectedCustomer.getScreenName());
            intent.putExtra("accountval", selectedCustomer.getAccount());
            intent.putExtra("customermessage", JsonUtils.toJson(selectedCustomer));
        }
        intent.putExtra("selectedList", selectedItemGoods);

        switch (sourceFlag) {
            case TBConstants.TBMES_NUMBER_OUTORDER:
            case TBConstants.TBMES_NUMBER_OUTORDER_OFFLINE:
            case TBConstants.TBMES_NUMBER_OUTORDER_PRESELL:
            case TBConstants.TBMES_NUMBER_INORDER://供应商入库
                // For the four order flags, finishAfterChoose returns the intent to the caller.
                // Otherwise the next screen is started, and this one finishes only for outbound
                // and presell, so inbound and offline outbound leave it on the back stack.
                if (finishAfterChoose) {
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    startActivity(intent);
                    if (sourceFlag == TBConstants.TBMES_NUMBER_OUTORDER || sourceFlag == TBConstants.TBMES_NUMBER_OUTORDER_PRESELL) {
                        finish();
                    }
                }
                break;
            default:
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Offline outbound reads the first-level category that onGetCategorySuccess cached under
     * "firstCategories"; every other flag asks the presenter, whose answer arrives in
     * onGetCategorySuccess.
     */
    private void loadCategories() {
        if (sourceFlag == TBConstants.TBMES_NUMBER_OUTORDER_OFFLINE) {
            selectedFirstCategory = JsonUtils.fromJson(contextHelper.getStringSafe("firstCategories"), FirstCategories.class);
        } else {
            presenter.onGetAllCategory();
        }
    }

    /**
     * Reads the launch extras into fields, adjusts the views for sourceFlag, and restores any
     * preselected goods. A missing intent is replaced by an empty one so every extra falls back to
     * its default.
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        fromGoodsIn = intent.getBooleanExtra("comefromgoodsin", false);
        returnGoods = intent.getBooleanExtra("returngood", false);
        fromGoodsInReturn = intent.getBooleanExtra("comefromgoodsinReturn", false);
        supplierId = intent.getStringExtra("supplierId");
        selectedCustomer = (CustomerListBean) intent.getSerializableExtra("customerListBean");
        showCustomerInfo(selectedCustomer);
        adjustItemId = intent.getLongExtra("adjustRepertoryItemId", 0);

        finishAfterChoose = intent.getBooleanExtra("finishAfterChoose", false);
        showScanArea = intent.getBooleanExtra("showScanArea", false);
        selectedItemId = intent.getStringExtra("selectedItemId");

        searchMode = SEARCH_ALL;

        goodsItems = new ArrayList<>();
        selectedItems = new ArrayList<>();
        selectedCategory = null;

        searchWatcherEnabled = true;

        if (sourceFlag == TBConstants.TBMES_NUMBER_OUTORDER_OFFLINE){
            actionBar.setBackgroundResource(R.color.color_yellow_deep);
            commitBtn.setBackgroundResource(R.color.color_yellow_deep);
            addGoodsItemBtn.setVisibility(View.GONE);
        }

        if (sourceFlag == TBConstants.TBMES_NUMBER_GOODS_PACKAGE_MANAGE) {
            commitBtn.setText("");
            commitBtn.setEnabled(false);
            addGoodsItemBtn.setVisibility(View.INVISIBLE);
        }
        // The customer row is shown only for outbound and presell, the two flags whose commit can
        // carry a customer into the order.
        if (sourceFlag == TBConstants.TBMES_NUMBER_OUTORDER || sourceFlag == TBConstants.TBMES_NUMBER_OUTORDER_PRESELL) {
            customerSelectLl.setVisibility(View.VISIBLE);
        } else {
            customerSelectLl.setVisibility(View.GONE);
        }


        // Some flags override the extras: inbound forces fromGoodsIn, and loss (FRMLOSS) and flag
        // 1034 force returnGoods, which makes a row tap finish with that single item instead of
        // opening the editor.
        switch (sourceFlag) {
            case TBConstants.TBMES_NUMBER_INORDER:
                fromGoodsIn = true;
                break;
            case TBConstants.TBMES_NUMBER_FRMLOSS:
                addGoodsItemBtn.setVisibility(View.INVISIBLE);
                returnGoods = true;
                break;
            case 1034://库存盘点
                returnGoods = true;
                break;
        }
        // Only these five flags get the scan button. The camera fragment is attached here at once;
        // the bar itself is revealed only when "showScanArea" asks for it.
        switch (sourceFlag) {
            case TBConstants.TBMES_NUMBER_OUTORDER:
            case TBConstants.TBMES_NUMBER_INORDER:
            case TBConstants.TBMES_NUMBER_GOODS_PACKAGE_MANAGE:
            case TBConstants.TBMES_NUMBER_OUTORDER_OFFLINE:
            case TBConstants.TBMES_NUMBER_OUTORDER_PRESELL:
                btnShowScan.setVisibility(View.VISIBLE);
                startScanCamera();
                if (showScanArea) {
                    setScanBarVisible(true);
                }
                break;
        }
        if (returnGoods) {
            bottomButton.setVisibility(View.GONE);
        }

        goodsJsonArray = new JSONArray();
        try {
            // A "goods" extra holds JSON lines from an earlier selection; each becomes a
            // SelectedGoodsItemBean in selectedItems and is added to totalAmount. "selectedList"
            // is read only when "goods" is absent.
            if (intent.hasExtra("goods")) {
                goodsJsonArray = new JSONArray(intent.getExtras().getString("goods"));
                totalAmount = new BigDecimal("0");
                for (int i = 0; i < goodsJsonArray.length(); i++) {
                    try {
                    JSONObject goodsItem = new JSONObject(goodsJsonArray.get(i).toString());
                    String itemId = goodsItem.optString("itemId", "0");

                    //用itemId查找本地商品，补全缺失的字段
                    GoodsItemBean originGoodsItem = null;
                    // The local record for the same itemId fills any of the listed attributes that
                    // the line left empty. A missing record is treated as "{}", so the gaps stay
                    // empty.
                    originGoodsItem = LocalDataManager.getInstance(activityContext).getGoodsByItemId(itemId);

                    String[] att = new String[]{"barCode", "batchNumber", "bulkPrice", "categoryDescription", "categoryName", "inputCode",
                            "primaryPrice", "qrCode", "registerCode", "traceCode"};

                    JSONObject originGoodsItemJSON = new JSONObject(originGoodsItem == null ? "{}" : JsonUtils.toJson(originGoodsItem));

                    for (int j = 0; j < att.length; j++) {
                        String key = att[j];
                        String pureValue = goodsItem.optString(key);
                        if (TextUtils.isEmpty(pureValue)) {
                            goodsItem.put(key, originGoodsItemJSON.optString(key));
                            // primaryPrice is taken from the local salesGuidancePrice instead. If
                            // that is absent, opt returns null and JSONObject.put with null
                            // removes the key.
                            if ("primaryPrice".equals(key)) {
                                goodsItem.put(key, originGoodsItemJSON.opt("salesGuidancePrice"));
                            }
                        }
                    }

                    SelectedGoodsItemBean selectedGoodsItemBean = JsonUtils.fromJson(goodsItem.toString(), SelectedGoodsItemBean.class);

                    // An empty outUnit is derived from bagSale only when a local record exists: 0
                    // uses the primary unit, 1 the accessory unit, 2 the bulk unit, and any other
                    // value the primary unit.
                    if (originGoodsItem != null && TextUtils.isEmpty(selectedGoodsItemBean.getOutUnit())) {
                        switch (selectedGoodsItemBean.getBagSale()) {
                            case 0:
                                selectedGoodsItemBean.setOutUnit(selectedGoodsItemBean.getPrimaryUnit());
                                break;
                            case 1:
                                selectedGoodsItemBean.setOutUnit((selectedGoodsItemBean.getAccessoryUnit()));
                                break;
                            case 2:
                                selectedGoodsItemBean.setOutUnit(selectedGoodsItemBean.getBulkUnit());
                                break;
                            default:
                                selectedGoodsItemBean.setOutUnit(selectedGoodsItemBean.getPrimaryUnit());
                                break;
                        }
                    }

                    //添加到总的选中商品列表中
                    if (selectedGoodsItemBean != null) {
                        selectedItems.add(selectedGoodsItemBean);
                        totalAmount = totalAmount.add(new BigDecimal(selectedGoodsItemBean.getPrice()).multiply(new BigDecimal(selectedGoodsItemBean.getQuantity())));
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (goodsJsonArray.length() > 0) {
                    updateSelectedSummary(false);
                }
            } else if (intent.hasExtra("selectedList")) {
                presetItems = (List<GoodsItemBean>) intent.getSerializableExtra("selectedList");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the selected-items list with the whole selection; its result comes back as
     * REQUEST_ORDER_LIST and replaces selectedItems. With nothing selected it only shows a toast.
     */
    private void openSelectedItemList() {
        if (selectedItems != null && selectedItems.size() > 0) {
            Intent intent1 = new Intent(activityContext, GoodsoutaddlistActivity.class);
            intent1.putExtra("comefromgoodsin", fromGoodsIn);
            intent1.putExtra("finishAfterChoose", finishAfterChoose);
            intent1.putExtra("comefromgoodsinReturn", fromGoodsInReturn);
            intent1.putExtra("selectedGoodsItemBeanList", (Serializable) selectedItems);
            intent1.putExtra("flag", sourceFlag);
            startActivityForResult(intent1, REQUEST_ORDER_LIST);
        } else {
            ToastUtil.showToast(activityContext, "还没有选择商品");
        }
    }

    /**
     * Prepares the total text measuring (10 dp of right padding, for example 30 px at density 3)
     * and starts the first load: supplier items in supplier-return mode, which also hides the add
     * and category buttons, otherwise categories plus all items.
     */
    private void loadInitialData() {
        textPaint = new Paint();
        priceRightPaddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        textPaint.setTextSize(addGoodsListBtn.getTextSize());

        if (fromGoodsInReturn) {
            addGoodsItemBtn.setVisibility(View.GONE);
            selectCategoryBtn.setVisibility(View.GONE);
            showLoading();
            presenter.onGetAllItemBySupplierId(supplierId, searchEditText.getText().toString());
            searchMode = SEARCH_BY_SUPPLIER;
        } else {
            showLoading();
            loadCategories();
            searchAllItems(searchEditText.getText().toString());
        }

        // Registered here and removed in onDestroy; onScanResult ignores codes while the screen is
        // not resumed.
        ScanManager.getInstance().addListener(this);
    }

    /**
     * Builds the goods list and its footer, sets which tags and prices rows show for sourceFlag,
     * and decides what a row tap does.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsItemRecyclerView.setLayoutManager(linearLayoutManager);
        goodsItemAdapter = new GoodsItemAdapter(activityContext);

        // The footer's views are kept in fields even when the footer is not attached, because
        // setListeners and showEmptyState use them for every flag.
        View footer = LayoutInflater.from(activityContext).inflate(R.layout.item_goodsitem_select_footer, goodsItemRecyclerView, false);
        syncButton = footer.findViewById(R.id.btn_goods_synchronize_when_no_goods);
        noDataLayout = footer.findViewById(R.id.no_data_ll);
        noDataEnterText = footer.findViewById(R.id.no_data_ll_enter);
        noDataImage = footer.findViewById(R.id.no_data_iv);
        collapseView = footer.findViewById(R.id.collapse_tv);
        noDataLayout.setPadding(30, 0, 30, 0);


        // Offline outbound gets no footer, so it has no sync button or empty-state panel, and the
        // adapter's load state is set to TheEnd.
        if (sourceFlag == TBConstants.TBMES_NUMBER_OUTORDER_OFFLINE) {
            goodsItemAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
        } else {
            goodsItemAdapter.addFooterView(footer);
        }

        switch (sourceFlag) {
            case TBConstants.TBMES_NUMBER_OUTORDER:
            case TBConstants.TBMES_NUMBER_OUTORDER_RETURN:
            case TBConstants.TBMES_NUMBER_GOODS_PACKAGE_MANAGE:
            case TBConstants.TBMES_NUMBER_OUTORDER_OFFLINE:
            case TBConstants.TBMES_NUMBER_OUTORDER_PRESELL:
                goodsItemAdapter.setShowTopIcon(true);
                goodsItemAdapter.setShowQuantityTag(true);
                break;
            case TBConstants.TBMES_NUMBER_INORDER:
            case TBConstants.TBMES_NUMBER_INORDER_RETURN:
                goodsItemAdapter.setShowQuantityTag(true);
                break;
            default:
                goodsItemAdapter.setShowQuantityTag(false);
                break;
        }
        // Prices are shown for every flag except inbound.
        goodsItemAdapter.setShowPrice(sourceFlag != TBConstants.TBMES_NUMBER_INORDER);
        goodsItemAdapter.setPurchaseMode(fromGoodsInReturn);
        goodsItemAdapter.setOnItemClickListener(new GoodsItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, GoodsItemBean item) {
                // The row's screen position is read in a posted runnable, after layout; the centre
                // point it stores is where the cart icon starts in animateAddToCart.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        lastItemPoint = new Point(AppState.screenWidth / 2, location[1] + view.getMeasuredHeight() / 2);
                    }
                });

                String goodmes = JsonUtils.toJson(item);
                ArrayList<GoodsItemBean> selectedGoodsItemBeaList = new ArrayList<>();
                selectedGoodsItemBeaList.add(item);

                Intent intent3 = null;
                // For returnGoods flags a tap ends the selection with that one item: loss opens
                // GoodsfrmlossAddActivity, flag 1034 opens GoodsstocktakeAddActivity, and any
                // other flag returns a plain result intent. This activity finishes in every case.
                if (returnGoods) {
                    switch (sourceFlag) {
                        case TBConstants.TBMES_NUMBER_FRMLOSS:
                            intent3 = new Intent(activityContext, GoodsfrmlossAddActivity.class);
                            break;
                        case 1034:
                            intent3 = new Intent(activityContext, GoodsstocktakeAddActivity.class);
                            break;
                        default:
                            intent3 = new Intent();
                            break;
                    }
                    intent3.putExtra("goodmes", goodmes);
                    intent3.putExtra("selectedList", selectedGoodsItemBeaList);

                    switch (sourceFlag) {
                        case TBConstants.TBMES_NUMBER_FRMLOSS:
                        case 1034:
                            if(finishAfterChoose) {
                                setResult(RESULT_OK, intent3);
                                finish();
                            } else {
                                startActivity(intent3);
                                finish();
                            }
                            break;
                        default:
                            setResult(RESULT_OK, intent3);
                            finish();
                            break;
                    }
                } else {
                    openItemEditor(item, position);
                }
            }
        });
        goodsItemRecyclerView.setAdapter(goodsItemAdapter);
        goodsItemRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Creates the camera fragment once, with a framing rect 120 px shorter than the screen and the
     * scan result callback, then puts it into the scan container. It is called again each time the
     * bar opens, because closing the bar removes the fragment.
     */
    private void startScanCamera() {
        if (captureFragment == null) {
            captureFragment = new com.uuzuche.lib_zxing.activity.CaptureFragment();
            captureFragment.setFramingRect(AppState.screenWidth, AppState.screenHeight - 120);
            CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera_scan_bar);
            captureFragment.setAnalyzeCallback(scanResultCallback);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * Only the goods-package flag ties the commit button to the selection: it is enabled exactly
     * when selectedItems is not empty.
     */
    private void updateCommitButton() {
        if (sourceFlag == TBConstants.TBMES_NUMBER_GOODS_PACKAGE_MANAGE) {
            commitBtn.setEnabled(!ListUtils.isEmpty(selectedItems));
        }
    }

    /**
     * Wires the click, touch, editor-action and text listeners. It also registers the hardware
     * scanner broadcast receiver, which onDestroy unregisters.
     */
    private void setListeners() {
        bottomButton.setOnClickListener(this);
        btnCloseScan.setOnClickListener(this);
        btnShowScan.setOnClickListener(this);
        collapseView.setOnClickListener(this);
        noDataEnterText.setOnClickListener(this);

        addGoodsItemBtn.setOnClickListener(this);
        selectCategoryBtn.setOnClickListener(this);
        searchEditText.setOnClickListener(this);
        commitBtn.setOnClickListener(this);

        searchEditText.setTextHint("");

        wholeLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        wholeLayout.setOnTouchListener(touchListener);
        selectCategoryBtn.setOnTouchListener(touchListener);
        goodsItemRecyclerView.setOnTouchListener(touchListener);
        backBtn.setOnClickListener(this);
        syncButton.setOnClickListener(this);
        searchEditText.setOnEditorActionListener(editorActionListener);
        searchEditText.addTextWatcher(searchTextWatcher);

        toggleFlashlight.setOnClickListener(this);

        customerSelectLl.setOnClickListener(this);

        IntentFilter filter = new IntentFilter("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        registerReceiver(scanResultReceiver, filter);
        scanResultReceiver.setListener(this);
    }

    /**
     * Clears the list in both cases. true shows the full empty panel with its image and hides the
     * enter link; false hides the panel and shows the enter link and the collapse view.
     */
    final void showEmptyState(boolean showDownloadButton) {
        goodsItemAdapter.setData(new ArrayList<GoodsItemBean>());

        noDataEnterText.setVisibility(showDownloadButton ? View.GONE : View.VISIBLE);
        noDataImage.setVisibility(showDownloadButton ? View.VISIBLE : View.GONE);
        noDataLayout.setVisibility(showDownloadButton ? View.VISIBLE : View.GONE);
        collapseView.setVisibility(showDownloadButton ? View.GONE : View.VISIBLE);
    }

    /**
     * Refreshes the selected count and the commit button state, and flies the cart icon when
     * fromScan is set and a row position is known. The total text is set in a posted runnable so
     * the button's measured width is available.
     */
    @SuppressLint("")
    private void updateSelectedSummary(boolean fromScan) {
        if (selectedItems != null && selectedItems.size() > 0) {
            selectedItemCountTV.setText("" + selectedItems.size());
            if (fromScan && lastItemPoint != null) {
                animateAddToCart(lastItemPoint);
            }
        } else {
            selectedItemCountTV.setText("0");
        }

        updateCommitButton();

        addGoodsListBtn.post(new Runnable() {
            @SuppressLint("RtlHardcoded")
            @Override
            public void run() {
                String totalString = StringUtils.formatAmount(totalAmount.toString());
                int paddingRight = priceRightPaddingPx;
                float priceLength = textPaint.measureText(totalString);
                int realTotalWidth = addGoodsListBtn.getMeasuredWidth() - paddingRight;
                // The formatted total is left-aligned when it does not fit. Example: width 300 px
                // minus 30 px padding leaves 270 px, so text measuring 280 px goes left and text
                // measuring 200 px stays right.
                if (priceLength >= realTotalWidth) {
                    addGoodsListBtn.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                } else {
                    addGoodsListBtn.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                }
                addGoodsListBtn.setText(totalString);
            }
        });
    }

    /**
     * Sets the adapter data only for a non-empty list. Selection marks come from selectedItems
     * when there are any, otherwise from presetItems; exceptions are only printed.
     */
    private void refreshAdapter(List<GoodsItemBean> list) {
        try {
            if (!ListUtils.isEmpty(list)) {
                goodsItemAdapter.setData(list);
                if (!ListUtils.isEmpty(selectedItems)) {
                    goodsItemAdapter.setSelectedGoods(selectedItems);
                } else if (!ListUtils.isEmpty(presetItems)) {
                    goodsItemAdapter.setGoodsList(presetItems);
                } else {
                    goodsItemAdapter.setSelectedGoods(selectedItems);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Animates "rotation" from 1 to 1.5 and back over 400 ms and applies the same value to alpha
     * and scale on each frame. Setting shakeAnimating stops animateAddToCart from starting a
     * second shake during the same flight.
     */
    public void shakeView(View view) {
        shakeAnimating = true;

        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", 1f, 1.5f, 1f).setDuration(400);
        anim.start();

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                view.setAlpha(alpha);
                view.setScaleX(alpha);
                view.setScaleY(alpha);
            }
        });
    }

    /**
     * An empty state is shown only when the first page fails; a failure on a later page keeps the
     * rows already loaded.
     */
    @Override
    public void onGetItemsByPageFailed(String error) {
        dismissLoading();
        showToast(error);
        if (pageOffset <= 0) {
            showEmptyState(true);
        }
    }

    /**
     * After the first successful load, an "openList" extra opens the selected-items list. The
     * extra is removed so later reloads do not open it again.
     */
    @Override
    public void onGetAllItemSuccess(List<GoodsItemBean> items) {
        dismissLoading();
        applyGoodsList(items, false);
        // 是否自动打开商品列表界面
        if(getIntent().getBooleanExtra("openList",false)){
            getIntent().removeExtra("openList");
            openSelectedItemList();
        }
    }

    @Override
    public void onGetItemsByPageSuccess(List<GoodsItemBean> items) {
        applyGoodsList(items, false);
    }

    /**
     * Supplier load failures always show the empty state, whatever the page offset.
     */
    @Override
    public void onGetSupplierItemsFailed(String error) {
        dismissLoading();
        showToast(error);
        showEmptyState(true);
    }

    /**
     * Parses the "categorys" array from the response, takes its first entry as
     * selectedFirstCategory, and caches it under "firstCategories" for the offline path in
     * loadCategories. A parse failure shows a toast and leaves the previous category in place.
     */
    @Override
    public void onGetCategorySuccess(String data) {
        if (data != null && data.contains("categorys")) {
            try {
                JSONObject json = new JSONObject(data);
                String categorys = json.getJSONArray("categorys").toString();

                List<FirstCategories> firstCategories = new Gson().fromJson(categorys, new TypeToken<List<FirstCategories>>() {
                }.getType());
                firstCategoryList = firstCategories;

                if (firstCategoryList != null && firstCategoryList.size() > 0) {
                    selectedFirstCategory = firstCategoryList.get(0);
                    if (selectedFirstCategory != null) {
                        contextHelper.putString("firstCategories", JsonUtils.toJson(selectedFirstCategory));
                    }
                }
            } catch (Exception e) {
                String errMess = ToastUtil.getErrorMessage(e.getMessage(), activityContext);
                showToast(errMess.equals(ToastUtil.defaultErrorMessage) ? "" : errMess);
            }
        }
    }

    @Override
    public void onGetCategoryItemsSuccess(List<GoodsItemBean> items) {
        dismissLoading();
        applyGoodsList(items, false);
    }

    @Override
    public void onGetCategoryFailed(String error) {
        dismissLoading();
        showToast(error);
    }

    /**
     * Supplier items pass fromSync=true so applyGoodsList copies their fields into the ones the
     * list rows use; the "openList" extra is handled once, as in onGetAllItemSuccess.
     */
    @Override
    public void onGetSupplierItemsSuccess(List<GoodsItemBean> items) {
        dismissLoading();
        applyGoodsList(items, true);
        // 是否自动打开商品列表界面
        if(getIntent().getBooleanExtra("openList",false)){
            getIntent().removeExtra("openList");
            openSelectedItemList();
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onSynchronizeFailed(String msg) {
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(activityContext, msg);
    }

    /**
     * Puts a loaded list into goodsItems and the adapter, then opens the editor for an item the
     * intent asked for. adjustItemId and selectedItemId are each matched at most once and then
     * cleared.
     */
    private void applyGoodsList(List<GoodsItemBean> list, boolean fromSync) {
        if (!ListUtils.isEmpty(list)) {
            // Supplier items copy goodsName into name and price into salesGuidancePrice, and get
            // status "1", the value searchAndSelect treats as an enabled item.
            if (fromSync) {
                for (GoodsItemBean bean : list) {
                    bean.setName(bean.getGoodsName());
                    bean.setSalesGuidancePrice(bean.getPrice());
                    bean.setStatus("1");
                }
            }
            goodsItems = list;
            // On the first page the list replaces the adapter data through refreshAdapter, which
            // also restores the selection marks; later pages are appended.
            if (pageOffset == 0) {
                showEmptyState(false);
                refreshAdapter(list);
            } else {
                goodsItemAdapter.addData(list);
            }
            if (adjustItemId != 0) {
                for (int i = 0; i < list.size(); i++) {
                    GoodsItemBean goodsItem = list.get(i);
                    if (goodsItem.getItemId().equals("" + adjustItemId)) {
                        openItemEditor(goodsItem, i);
                        adjustItemId = 0;
                        break;
                    }
                }
            }
        } else {
            // An empty or null result shows the empty state only on the first page.
            if (pageOffset <= 0) {
                showEmptyState(true);
            }
        }
        //跳到商品明细编辑界面
        if (!TextUtils.isEmpty(selectedItemId)) {
            for (int i = 0; i < list.size(); i++) {
                GoodsItemBean goodsItem = list.get(i);
                if (goodsItem!=null&&selectedItemId.equals(goodsItem.getItemId())) {
                    openItemEditor(goodsItem, i);
                    selectedItemId = "";
                    break;
                }
            }
        }
    }

    /**
     * Opening attaches the camera fragment again and slides the bar in. Closing switches off the
     * light, then in a posted runnable, after the bar is measured, slides it up by its own height
     * while shrinking it to zero scale (for example 400 px becomes translationY -400), and when
     * that finishes hides it and removes the camera fragment.
     */
    private void toggleScanBar(boolean visible) {
        scanBarVisible = visible;
        if (scanBarVisible) {
            startScanCamera();
            scanBar.setVisibility(View.VISIBLE);
            scanBar.animate().translationY(0).scaleY(1).setDuration(200).start();
            searchEditText.hideKeyboard();
        } else {
            CodeUtils.isLightEnable(false);
            flashlightOn = false;
            toggleFlashlight.setImageResource(R.drawable.btn_flashlight_s_off);
            scanBar.post(new Runnable() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void run() {
                    int h = scanBar.getMeasuredHeight();
                    scanBar.animate().translationY(-h).scaleY(0).setDuration(200).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            scanBar.setVisibility(View.GONE);
                            getSupportFragmentManager().beginTransaction().remove(captureFragment).commit();
                        }
                    }).start();
                }
            });
        }
    }

    /**
     * Showing the bar first requests the CAMERA permission; the granted and denied callbacks both
     * call toggleScanBar(true), and the denied one also shows a toast. Hiding calls
     * toggleScanBar(false) directly.
     */
    private void setScanBarVisible(boolean show) {
        if (show) {
            BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
                @Override
                public void onGranted() {
                    toggleScanBar(true);
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    ToastUtil.showToast(activityContext, "");
                    toggleScanBar(true);
                }
            });
        } else {
            toggleScanBar(false);
        }
    }

    /**
     * Queries items by the category's description plus the current search text and records
     * SEARCH_BY_CATEGORY for the sync refresh.
     */
    private void searchByCategory(ThridCategories category) {
        presenter.onGetItemsByGroupCategory(category.getDescription(), searchEditText.getText().toString());
        searchMode = SEARCH_BY_CATEGORY;
    }

    /**
     * Flies a cart image from the tapped row to the cart icon along a quadratic curve, using
     * coordinates relative to contentFL.
     */
    private void animateAddToCart(Point start) {
        if (start == null) {
            return;
        }

        final ImageView cartIcon = new ImageView(this);
        cartIcon.setImageResource(R.drawable.gouwuyidong);
        int size = (int) getResources().getDimension(R.dimen.view_distance_48);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        contentFL.addView(cartIcon, lp);

        int[] out = new int[2];
        contentFL.getLocationInWindow(out);
        int parentLeft = out[0];
        int parentTop = out[1];
        int startX = AppState.screenWidth / 2;
        int startY = start.y;

        int[] location = new int[2];
        shakeimage.getLocationInWindow(location);
        int endX = location[0];
        int endY = location[1];

        // The control point sits halfway across at the start height, so the path leaves the row
        // level and bends toward the target, which is offset by a fifth of the cart icon's width
        // on both axes.
        float x1 = startX - parentLeft;
        float y1 = startY - parentTop;

        float x2 = endX - parentLeft + shakeimage.getWidth() / 5;
        float y2 = endY - parentTop + shakeimage.getWidth() / 5;

        Path path = new Path();
        path.moveTo(x1, y1);
        path.quadTo((x1 + x2) / 2, y1, x2, y2);

        pathMeasure = new PathMeasure(path, false);

        final ValueAnimator animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());

        // The duration grows with the vertical distance but is never under 400 ms. Example: y1 100
        // and y2 1800 on a 1920 px screen give 1700 × 500 / 1920 ≈ 442 ms; a drop of 1000 px gives
        // about 260, so 400 is used.
        long duration = (long) Math.max((y2 - y1) * 500 / AppState.screenHeight, 400);

        shakeAnimating = false;
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                pathMeasure.getPosTan(value, positionBuffer, null);
                cartIcon.setTranslationX(positionBuffer[0]);
                cartIcon.setTranslationY(positionBuffer[1]);

                float fraction = animation.getAnimatedFraction();
                // Once 30% of the flight has passed, the cart icon shakes once per flight.
                if (fraction > 0.3 && !shakeAnimating) {
                    shakeView(shakeimage);
                }

            }
        });

        animator.start();
        // The temporary image is removed when the flight ends, so repeated adds do not leave views
        // in contentFL.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                contentFL.removeView(cartIcon);
            }
        });
    }

    /**
     * Offers to create a new item for a code that matched nothing. Confirming opens
     * GoodsitemAddActivity with the code as "qrCode" or "inputCode", and its result comes back as
     * REQUEST_ADD_GOODS, which searches the code again. Cancelling clears the search text only for
     * non-QR codes.
     */
    private void showAddGoodsDialog(final String code, final boolean isQrCode) {
        CommonDialog dialog = new CommonDialog();
        dialog.setContent(getString(R.string.goods_add_tip));
        dialog.setLeftText("");
        dialog.setRightText("");
        class MyListener implements CommonDialog.CommonDialogListener {

            @Override
            public void commonDialogBtnOkListener(int requestCode, int position) {
                Intent intent = new Intent(activityContext, GoodsitemAddActivity.class);
                intent.putExtra("comeFromSelect", true);
                intent.putExtra(isQrCode ? "qrCode" : "inputCode", code);
                intent.putExtra("scanAdd", true);
                startActivityForResult(intent, REQUEST_ADD_GOODS);
            }

            @Override
            public void commonDialogBtnCancelListener(int requestCode, int position) {
                if (!isQrCode) {
                    clearSearchText();
                }
            }
        }
        dialog.setListener(new MyListener());
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Shown when a scanned code matches a single disabled item; the dialog's buttons are handled
     * by StatusUpdateDialogListener, which gets this activity and the item.
     */
    private void showEnableGoodsDialog(GoodsItemBean item) {
        CommonDialog dialog = new CommonDialog();
        dialog.setContent(getString(R.string.goods_enable_tip));
        dialog.setLeftText("");
        dialog.setRightText("");
        dialog.setListener(new StatusUpdateDialogListener(this, item));
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Resolves a scanned or returned code to items: QR codes through
     * GoodsItemUtils.loadGoodsItems, other codes through the local code search. The local
     * goodsItems shadows the field of the same name, so the loaded list is left alone.
     */
    private void searchAndSelect(String code, boolean isQrCode) {

        List<GoodsItemBean> goodsItems = new ArrayList<>();

        if (isQrCode) {
            goodsItems.addAll(GoodsItemUtils.loadGoodsItems(activityContext, code));
        } else {
            goodsItems.addAll(LocalDataManager.getInstance(activityContext).searchGoodsByCode(code));
        }

        // No match offers to add a new item, except in offline outbound, which only shows a toast.
        if (goodsItems.size() == 0) {
            if (sourceFlag != TBConstants.TBMES_NUMBER_OUTORDER_OFFLINE){
                showAddGoodsDialog(code, isQrCode);
            } else {
                ToastUtil.showToast(activityContext, "没有找到对应商品");
            }
        } else if (goodsItems.size() == 1) {
            GoodsItemBean item = goodsItems.get(0);

            // Status "1" marks an enabled item. A single disabled match clears the list; for
            // non-QR codes it also shows the empty panel and offers to enable the item.
            if (!item.getStatus().equals("1")) {
                if (isQrCode) {
                    showEmptyState(false);
                } else {
                    showEmptyState(true);
                    showEnableGoodsDialog(item);
                }
            } else {
                openedFromScan = true;
                // indexOf gives -1 when the item is not among the adapter's current rows, and that
                // value becomes editPosition.
                int index = goodsItemAdapter.getItems().indexOf(item);
                openItemEditor(item, index);
            }

        } else {
            // With several matches only enabled items count: none shows the empty panel, one opens
            // its editor directly, and more replace the list so the user can choose.
            List<GoodsItemBean> validItems = new ArrayList<>();
            for (GoodsItemBean i : goodsItems) {
                if (i.getStatus().equals("1")) {
                    validItems.add(i);
                }
            }
            if (validItems.size() == 0) {
                showEmptyState(true);
            } else if (validItems.size() == 1) {
                GoodsItemBean item = validItems.get(0);
                openedFromScan = true;
                int index = goodsItemAdapter.getItems().indexOf(item);
                openItemEditor(item, index);
            } else {
                goodsItemAdapter.setData(validItems);
            }
        }
    }

    /**
     * Opens the item editor with the entry already in selectedItems for the same itemId, or with a
     * new SelectedGoodsItemBean built from the item. The result returns as REQUEST_EDIT_ITEM,
     * which uses the stored editPosition.
     */
    void openItemEditor(GoodsItemBean selectedItem, int position) {
        //检查商品是否已被编辑过
        SelectedGoodsItemBean itemEdited = null;
        if (selectedItems != null && selectedItems.size() > 0) {
            for (SelectedGoodsItemBean goodsItem : selectedItems) {
                if (goodsItem.getItemId().equals(selectedItem.getItemId())) {
                    itemEdited = goodsItem;
                    break;
                }
            }
        }
        //找到已编辑的商品则以编辑过的商品传值
        SelectedGoodsItemBean goodmes = itemEdited;
        if (itemEdited == null) {
            goodmes = new SelectedGoodsItemBean(selectedItem);
            // For goods-in and goods-in return a new entry starts with empty quantity and price,
            // and with bagSale 2 (bulk) when the item has a bulk unit.
            if (fromGoodsIn || fromGoodsInReturn) {
                goodmes.setQuantity("");
                goodmes.setPrice("");
                if (!TextUtils.isEmpty(goodmes.getBulkUnit())) {
                    goodmes.setBagSale(2);
                }
            }
        }
        Intent intent2 = new Intent(activityContext, GoodsOutItemEditActivity.class);

        intent2.putExtra("selectedGoodsItemBean", goodmes);
        intent2.putExtra("comefromgoodsin", fromGoodsIn);
        intent2.putExtra("comefromgoodsinReturn", fromGoodsInReturn);
        intent2.putExtra("customerListBean", selectedCustomer);
        // "goodsEdited" is true when an earlier entry was reused, because that bean is already an
        // element of selectedItems.
        intent2.putExtra("goodsEdited", selectedItems.contains(goodmes));
        intent2.putExtra("flag", sourceFlag);

        editPosition = position;
        startActivityForResult(intent2, REQUEST_EDIT_ITEM);

    }

    @Override
    public Context getContext() {
        return null;
    }
}
