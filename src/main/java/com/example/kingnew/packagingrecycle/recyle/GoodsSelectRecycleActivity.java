/*
 * Runs the screen where a user builds a recycle order by picking goods rows or one of four
 * packaging categories, keeping every pick in selectedList. initData reads the intent and builds
 * the list with a header of category icons and a footer empty view, then asks the presenter for
 * goods, which arrive in onGetAllItemSuccess. Typed keywords, camera scans and scanner broadcasts
 * all feed the search field, and camera scans resolve through searchGoods to a detail screen, an
 * add-goods dialog or an enable dialog. Each detail or category screen returns a bean that
 * onActivityResult merges into selectedList before refreshing header marks, adapter, counter and
 * the fly-to-cart animation. finishWithSelection hands the list back to the caller or on to the
 * order screen.
 */
package com.example.kingnew.packagingrecycle.recyle;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;
import com.example.kingnew.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.kingnew.basis.goodsitem.GoodsitemAddActivity;
import com.example.torravel.broadcast.ScannerDataReceiver;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ScanManager;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.javabean.PackPropertyCategoryBean;
import com.example.torravel.javabean.PackRecycleGoodsBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.kingnew.myadapter.GoodsRecycleAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.api2.DataManager;
import com.example.kingnew.present.PresenterGoodsItemSelect;
import com.example.kingnew.presenter.GoodsItemSelectPresenter;
import com.example.kingnew.view.GoodsItemSelectView;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.packagingrecycle.recyle.GoodsSelectedRecycleListActivity;
import com.example.torravel.packagingrecycle.recyle.PackRecycleOrderActivity;
import com.example.torravel.packagingrecycle.recyle.PackRecycleSetByDetailActivity;
import com.example.torravel.packagingrecycle.recyle.PackRecycleUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import app.utils.RecyclerSetup;
import app.utils.SimpleTextWatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.torravel.dian.GoodsItemBean;

/**
 * The activity is its own click, touch and scanner listener and the presenter's view. Among the
 * view callbacks, only onGetAllItemSuccess acts on presenter results.
 */
@SuppressLint({"SetTextI18n", "InflateParams"})
public class GoodsSelectRecycleActivity extends BaseActivity implements View.OnClickListener, GoodsItemSelectView, View.OnTouchListener, ScanManager.ScanListener {

    // These codes are matched in onActivityResult, where codes 3 and 4 share one merge branch for
    // the bean sent back by the setting screens.
    public static final int REQUEST_CODE_ADD_GOODS = 1;//跳转到新增商品页
    public static final int REQUEST_CODE_SELECTED_LIST = 2;//跳转到已选择商品列表
    public static final int REQUEST_CODE_SET_BY_CATEGORY = 3;//从分类详情页返回
    public static final int REQUEST_CODE_SET_BY_DETAIL = 4;//从商品详情页返回

    @Bind(R.id.frame_content_ll)
    FrameLayout frameContentLl;
    @Bind(R.id.tv_total_hint)
    TextView tvTotalHint;
    @Bind(R.id.bottom_left_ll)
    LinearLayout bottomLeftLl;
    @Bind(R.id.item_count_tv)
    TextView itemCountTv;
    @Bind(R.id.iv_up)
    ImageView ivUp;
    @Bind(R.id.select_item_bottom)
    LinearLayout selectItemBottom;
    @Bind(R.id.next_step_btn)
    Button nextStepBtn;
    @Bind(R.id.layout_scan_bar)
    RelativeLayout scanBar;
    @Bind(R.id.fl_my_container)
    FrameLayout flMyContainer;
    @Bind(R.id.btn_close_scan)
    ImageView btnCloseScan;
    @Bind(R.id.search_keyword_et)
    ClearableEditText searchKeywordEt;
    @Bind(R.id.start_loc)
    ImageView startLoc;
    @Bind(R.id.list_rv)
    RecyclerView mRecyclerView;

    // These footer views are filled by initListHeaderFooter, not by ButterKnife, so they stay null
    // until initData has run; bindListeners relies on that order.
    TextView collapseTv;//收起
    RelativeLayout emptyLayout;//列表为空显示的view
    TextView emptyEnterTv;
    ImageView emptyIv;
    Button syncButton;

    // Header icons, filled in initListHeaderFooter. A visible type*SelIv marks that category as
    // chosen, and the matching type*Iv tag holds its PackRecycleGoodsBean so openPackSetByCategory
    // can reopen it for editing.
    private ImageView type1Iv, type2Iv, type3Iv, type4Iv, type1SelIv, type2SelIv, type3SelIv, type4SelIv;
    @Bind(R.id.toggle_flashlight)
    ImageView toggleFlashlight;
    @Bind(R.id.show_scanbar_iv)
    ImageView showScanbarIv;

    private PresenterGoodsItemSelect presenter;

    // Holds both goods entries and packaging entries, which are told apart by
    // PackRecycleUtil.isInvalidGoodsItemId. The list is replaced wholesale when it comes from the
    // intent or from the selected-list screen.
    private List<PackRecycleGoodsBean> selectedList;
    GoodsRecycleAdapter goodsAdapter;
    // Adapter row of the goods sent to the detail screen; passed to removeSelectedGoods when that
    // screen's result replaces an existing entry. It is -1 when searchGoods opens an item missing
    // from the adapter's current rows.
    private int editPosition;/*当前修改的商品下标*/

    private String searchKeyword = "";
    private boolean fromOrder = false;
    private String customerName = "";
    private String customerId = "";

    private boolean flashlightOn = false;//闪光灯开启
    private boolean scanBarShown = false;
    // Set when a scan opens a detail screen directly; on the next return from the selected-list
    // screen it is cleared and the search field emptied.
    boolean resetSearchOnResult = false;
    private ScannerDataReceiver scanReceiver;
    private CaptureFragment cameraFragment;
    // Screen centre of the last tapped icon or row, written asynchronously by recordClickPoint and
    // used as the animation start. It is null until the first tap, and then no animation runs.
    private Point clickPoint = null;
    private PathMeasure pathMeasure;
    // While true, the text watcher runs a presenter search on every edit. Code that fills the
    // field itself sets it false around setText so the field shows the code without starting a
    // keyword search.
    protected boolean ignoreTextChange = true;
    // Receives x and y from getPosTan on each animation frame, so frames reuse one array instead
    // of allocating.
    private float[] pathPosBuffer = new float[2];
    private boolean animating = false;
    // Set only between onResume and onPause; onScanResult drops broadcast scans while it is false.
    private boolean resumed;
    private boolean defaultScan = false;
    // Receives camera decodes. The decoded text always goes into the search field silently, and
    // recognizeType then picks the lookup.
    CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result, int recognizeType) {
            ignoreTextChange = false;
            searchKeywordEt.setText(result);
            ignoreTextChange = true;
            // && binds tighter than ||, so a QR lookup runs for type 2 or for type 1 text that
            // isBarcode rejects; only type 1 text that passes isBarcode reaches the code lookup
            // below.
            if (recognizeType == 1 && !StringUtils.isBarcode(result) || recognizeType == 2) {
                //按二维码查询商品
                searchGoods(result, true);
            } else if (recognizeType == 3) {
                ToastUtil.showToast(activityContext, "无法识别");
            } else if (recognizeType == 1) {
                //按条码查询商品
                searchGoods(result, false);
            }
            // Runs after every successful decode, the unrecognized case included, so the camera
            // keeps scanning for the next code.
            cameraFragment.restartDecode();
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtil.showToast(activityContext, "条码识别失败");
        }
    };

    // Every keyword search goes through the presenter, and results come back in onGetAllItemSuccess.
    private void loadGoodsItems(String keyword) {
        this.presenter.onGetAllItem(keyword, true);
    }

    private void clearSearchKeyword() {
        // ignoreTextChange is normally true here, so clearing the field also fires the watcher and
        // reloads the list with an empty keyword.
        searchKeywordEt.setText("");
    }

    private void openSelectedList() {
        // Empty or null selection only shows a toast; the selected-list screen is never opened
        // without items.
        if (ListUtils.isEmpty(this.selectedList)) {
            ToastUtil.showToast(activityContext, "还没有选择商品");
            return;
        }
        Intent intent = new Intent(activityContext, GoodsSelectedRecycleListActivity.class);
        intent.putExtra("selectedGoodsItemBeanList", (Serializable) this.selectedList);
        // The list is sent serialized; the possibly edited copy comes back under
        // REQUEST_CODE_SELECTED_LIST and replaces selectedList.
        startActivityForResult(intent, REQUEST_CODE_SELECTED_LIST);
    }

    // Order matters: the header views must exist before refreshSelectedList touches them, and the
    // presenter must have its view before the first load, whose result lands in
    // onGetAllItemSuccess.
    private void initData() {
        scanReceiver = new ScannerDataReceiver();
        selectedList = new ArrayList<>();
        Intent intent = getIntent();
        fromOrder = intent.getBooleanExtra("isFromOrder", false);
        defaultScan = intent.getBooleanExtra("defaultScan", false);
        // An order caller sends its current selection to continue; any other caller sends the
        // customer, which finishWithSelection later forwards to the order screen.
        if (!fromOrder) {
            customerId = intent.getStringExtra("customerId");
            customerName = intent.getStringExtra("customerName");
        } else {
            selectedList = (List<PackRecycleGoodsBean>) intent.getSerializableExtra("selectedList");
        }
        initListHeaderFooter();
        // The presenter gets an anonymous DataManager subclass that overrides nothing.
        presenter = new GoodsItemSelectPresenter(new DataManager() {
        }, this.activityContext);
        presenter.setView(this);

        //搜索商品
        this.showLoading();
        // The first load uses searchKeyword, so it starts from that field's value rather than from
        // the search box.
        loadGoodsItems(this.searchKeyword);

        if (defaultScan) {
            //默认开启摄像头扫码
            checkCameraAndToggle(true);
        }
        // restore is true, so an empty starting list leaves the header marks as they are instead
        // of clearing them.
        refreshSelectedList(true);
    }

    // Builds the adapter, with the four category icons as its header and the empty view and sync
    // button as its footer. Row taps record the tap point before opening the detail screen, so the
    // return animation has a start.
    private void initListHeaderFooter() {
        goodsAdapter = new GoodsRecycleAdapter(this.activityContext);
        goodsAdapter.setItemClickListener(new GoodsRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, GoodsItemBean goodsItemBean) {
                //记录点击位置并打开回收设置
                recordClickPoint(view);
                openSetByDetail(goodsItemBean, position);
            }
        });
        RecyclerSetup.setupLinearList(mRecyclerView, goodsAdapter);
        View headerView = LayoutInflater.from(this.activityContext).inflate(R.layout.item_goods_recycle_select_header
                , mRecyclerView, false);
        type1Iv = headerView.findViewById(R.id.type1_iv);
        type2Iv = headerView.findViewById(R.id.type2_iv);
        type3Iv = headerView.findViewById(R.id.type3_iv);
        type4Iv = headerView.findViewById(R.id.type4_iv);
        type1SelIv = headerView.findViewById(R.id.type1_sel_iv);
        type2SelIv = headerView.findViewById(R.id.type2_sel_iv);
        type3SelIv = headerView.findViewById(R.id.type3_sel_iv);
        type4SelIv = headerView.findViewById(R.id.type4_sel_iv);
        type1Iv.setOnClickListener(this);
        type2Iv.setOnClickListener(this);
        type3Iv.setOnClickListener(this);
        type4Iv.setOnClickListener(this);
        goodsAdapter.addHeaderView(headerView);
        View footerView = LayoutInflater.from(this.activityContext)
                .inflate(R.layout.item_goodsitem_select_footer, mRecyclerView, false);
        syncButton = footerView.findViewById(R.id.btn_goods_synchronize_when_no_goods);
        emptyLayout = footerView.findViewById(R.id.no_data_ll);
        emptyEnterTv = footerView.findViewById(R.id.no_data_ll_enter);
        emptyIv = footerView.findViewById(R.id.no_data_iv);
        collapseTv = footerView.findViewById(R.id.collapse_tv);
        goodsAdapter.addFooterView(footerView);
        // Side padding of 30 applies only until the user expands the empty view, which sets it to
        // 0.
        emptyLayout.setPadding(30, 0, 30, 0);
    }

    // Must run after initData, because collapseTv, emptyEnterTv and syncButton come from the
    // footer built there.
    private void bindListeners() {
        frameContentLl.setOnTouchListener(this);
        mRecyclerView.setOnTouchListener(this);
        collapseTv.setOnClickListener(this);
        emptyEnterTv.setOnClickListener(this);
        syncButton.setOnClickListener(this);
        searchKeywordEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // editable.toString() is used as the keyword, so each keystroke triggers one
                // presenter query.
                if (ignoreTextChange) loadGoodsItems(editable.toString());
            }
        });
        //监听扫码框广播
        IntentFilter filter = new IntentFilter("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        registerReceiver(scanReceiver, filter);
        scanReceiver.setListener(this);
    }

    // The fragment is built once and reused. It is attached with replace each time the bar is
    // shown and removed when the hide animation ends.
    private void showScanFragment() {
        if (cameraFragment == null) {
            cameraFragment = new CaptureFragment();
            // The decode frame spans the full screen width and the screen height minus 120.
            cameraFragment.setFramingRect(AppState.screenWidth, AppState.screenHeight - 120);
            CodeUtils.setFragmentArgs(cameraFragment, R.layout.my_camera_scan_bar);
            cameraFragment.setAnalyzeCallback(scanCallback);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, cameraFragment).commit();
    }

    // There are two exits. An order caller gets selectedList back as the result, while any other
    // caller starts the order screen with the customer and selection, then finishes every activity
    // the application tracks along with this one.
    private void finishWithSelection() {
        if (fromOrder) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectedList", (Serializable) selectedList);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent returnIntent = new Intent(activityContext, PackRecycleOrderActivity.class);
            returnIntent.putExtra("customerName", customerName);
            returnIntent.putExtra("customerId", customerId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectedList", (Serializable) selectedList);
            returnIntent.putExtras(bundle);
            startActivity(returnIntent);
            DaggerApplication.getInstance().finishAllActivities();
            finish();
        }
    }

    // Asks before syncing all goods. Cancel does nothing. On confirm the loader stays up until the
    // presenter calls back, then a toast reports whether any goods exist and the list reloads
    // using the searchKeyword field.
    private void showSyncDialog() {
        CommonDialog dialog = new CommonDialog();
        dialog.setContent(getString(R.string.sync_tip));
        dialog.setLeftText("取消");
        dialog.setRightText("去同步");
        dialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void commonDialogBtnOkListener(int requestCode, int position) {
                showLoading();
                presenter.onSynchronizeAllGoods(new PresenterGoodsItemSelect.OnSynchronizeListener() {
                    @Override
                    public void onSynchronized(List<GoodsItemBean> goodsItemBeans) {
                        dismissLoading();
                        //同步完成
                        if (!ListUtils.isEmpty(goodsItemBeans)) {
                            ToastUtil.showToast(activityContext, "已同步全部商品");
                        } else {
                            ToastUtil.showToast(activityContext, "还没有商品，请先新增商品");
                        }
                        //重新查询
                        loadGoodsItems(searchKeyword);
                    }
                });
            }

            @Override
            public void commonDialogBtnCancelListener(int requestCode, int position) {

            }
        });
        DialogUtil.showDialog(this.getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    // Hardware scans only fill the search field, and only while the screen is resumed. With
    // ignoreTextChange false around setText, no keyword search starts from them.
    @Override
    public void onScanResult(String string) {
        if (resumed) {
            ignoreTextChange = false;
            searchKeywordEt.setText(string);
            ignoreTextChange = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This runs before the result check, so cancelling the add-goods screen still clears the
        // search field and reloads the full list.
        if ((requestCode == REQUEST_CODE_SELECTED_LIST && resetSearchOnResult)
        || (requestCode == REQUEST_CODE_ADD_GOODS && resultCode != RESULT_OK)) {
            resetSearchOnResult = false;
            clearSearchKeyword();
        }
        // Beyond this point only successful results with data are merged; any other result does
        // nothing more.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            // A new item created from a scan comes back with its code. The code fills the field
            // silently and is searched one second later, as QR when isQrCode says so. Without a
            // code, a returned itemId reloads the list with the current field text.
            case REQUEST_CODE_ADD_GOODS: {
                //跳转新增商品并保存商品成功
                String noQr = "";
                String isItemCode = "";
                if (data.hasExtra("scanAddItemCode")) {
                    noQr = data.getStringExtra("scanAddItemCode");
                }
                if (data.hasExtra("itemId")) {
                    isItemCode = data.getStringExtra("itemId");
                }
                ignoreTextChange = false;
                searchKeywordEt.setText(noQr);
                ignoreTextChange = true;
                if (!TextUtils.isEmpty(noQr)) {
                    String code = noQr;
                    scanBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            searchGoods(code, StringUtils.isQrCode(code));
                        }
                    }, 1000);
                } else if (!TextUtils.isEmpty(isItemCode)) {
                    loadGoodsItems(searchKeywordEt.getText().toString());
                }
            }
            break;
            case REQUEST_CODE_SELECTED_LIST: {
                if (data.getExtras().containsKey("selectedGoodsItemBeanList")) {
                    try {
                        // The returned list replaces the selection. restore=false clears every
                        // header mark if the user removed all items, and a bad payload only shows
                        // a toast.
                        selectedList = (ArrayList) data.getSerializableExtra("selectedGoodsItemBeanList");//添加已选择的商品
                        refreshSelectedList(false);
                    } catch (Exception e) {
                        ToastUtil.showToast(activityContext, "商品列表出错");
                    }

                }
                // isBack means the user chose to go on from the selected-list screen, so this
                // screen exits the same way as the next-step button.
                if (data.getBooleanExtra("isBack", false)) {
                    finishWithSelection();
                }
            }
            break;
            case REQUEST_CODE_SET_BY_CATEGORY:
            case REQUEST_CODE_SET_BY_DETAIL: {
                //更新已选择的商品
                PackRecycleGoodsBean dataBean = (PackRecycleGoodsBean) data.getSerializableExtra("packRecycleGoodsBean");
                // Packaging entries are matched by pack name and goods entries by goods id. Any
                // existing match is removed and the new bean appended, so each key appears once.
                // For example, a list [A, B] with an edited B ends as [A, B'].
                boolean packingItem = dataBean != null && PackRecycleUtil.isInvalidGoodsItemId(dataBean);
                // The log line runs before the null check below and tolerates a missing
                // extra.
                Log.i("GoodsSelectRecycle", "onActivityResult: " + " requestCode = " + requestCode + ", dataBean.name = " + (dataBean == null ? null : dataBean.getPackItemName()) + " , selecSize = " + selectedList.size());
                if (dataBean != null) {
                    PackRecycleGoodsBean target = null;
                    for (PackRecycleGoodsBean packRecycleGoodsBean : selectedList) {
                        if (packingItem && packRecycleGoodsBean.getPackItemName().equals(dataBean.getPackItemName())) {
                            target = packRecycleGoodsBean;
                            break;
                        } else if (!packingItem && packRecycleGoodsBean.getGoodsItemId().equals(dataBean.getGoodsItemId())){
                            target = packRecycleGoodsBean;
                            break;
                        }
                    }
                    if (target != null) {
                        if (!packingItem) {
                            // Only goods rows are unmarked in the adapter, at the row recorded in
                            // editPosition; packaging entries live in the header, not the adapter.
                            goodsAdapter.removeSelectedGoods(target, editPosition);
                        }
                        selectedList.remove(target);
                    }
                    selectedList.add(dataBean);
                    // A packaging result sets its header mark, while a goods result pushes the
                    // whole selection back into the adapter.
                    if (packingItem) showPackItemState(dataBean);
                    else goodsAdapter.setSelectedGoods(selectedList);
                    // click=true lets the counter update play the fly-to-cart animation from
                    // clickPoint.
                    refreshItemCount(true, packingItem);
                }
            }
            break;
        }
    }

    // Back closes the screen without setting a result or passing the selection on.
    @Override
    public void onBackPressed() {
        hideSoftInput();
        finish();
    }

    // ButterKnife routes the five listed ids here, and the header and footer views call this too
    // through setOnClickListener(this), so one switch handles both.
    @Override
    @OnClick({R.id.toggle_flashlight, R.id.btn_close_scan, R.id.show_scanbar_iv, R.id.next_step_btn, R.id.bottom_left_ll})
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.bottom_left_ll:
                openSelectedList();
                break;
            case R.id.collapse_tv: {
                // Collapsing hides the empty view and its collapse link and shows the link that
                // expands it again.
                emptyEnterTv.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                collapseTv.setVisibility(View.GONE);
            }
            break;
            case R.id.no_data_ll_enter: {
                emptyEnterTv.setVisibility(View.GONE);
                // Expanding drops the initial side padding and shows the empty view with its
                // collapse link.
                emptyLayout.setPadding(0, 0, 0, 0);
                emptyLayout.setVisibility(View.VISIBLE);
                collapseTv.setVisibility(View.VISIBLE);
                // Posted so the scroll runs after the newly visible views are laid out; scrolling
                // by the list's own height reaches the footer.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        //移动到最底下
                        mRecyclerView.smoothScrollBy(0, mRecyclerView.getMeasuredHeight());
                    }
                });
            }

            break;
            case R.id.show_scanbar_iv:
                // Showing goes through the camera permission request; hiding does not need it.
                checkCameraAndToggle(!scanBarShown);
                break;
            case R.id.toggle_flashlight:
                // Flips the torch, tells the camera through CodeUtils and swaps the icon to match.
                flashlightOn = !flashlightOn;
                int drawId = !flashlightOn ? R.drawable.btn_flashlight_s_off
                        : R.drawable.btn_flashlight_s_on;
                CodeUtils.isLightEnable(flashlightOn);
                toggleFlashlight.setImageResource(drawId);
                break;
            case R.id.btn_close_scan:
                checkCameraAndToggle(false);
                break;
            case R.id.next_step_btn:
                finishWithSelection();
                break;
            case R.id.btn_goods_synchronize_when_no_goods:
                //同步全部商品
                showSyncDialog();
                break;
            case R.id.type1_iv: {
                // Header icons 1 to 4 map to property categories 0 to 3 inside
                // openPackSetByCategory.
                openPackSetByCategory(1);
            }
            break;
            case R.id.type2_iv: {
                openPackSetByCategory(2);
            }
            break;
            case R.id.type3_iv: {
                openPackSetByCategory(3);
            }
            break;
            case R.id.type4_iv: {
                openPackSetByCategory(4);
            }
            break;
        }
    }

    // ButterKnife must bind before initData uses the RecyclerView and search field, and initData
    // must build the footer before bindListeners attaches to it.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_select_recycle);
        ButterKnife.bind(this);
        initData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // This undoes the registrations made at start: it leaves the application's open-activity
        // list, drops the ScanManager listener and unregisters the broadcast receiver.
        DaggerApplication.openActivities.remove(this);
        ScanManager.getInstance().removeListener(this);
        scanReceiver.setListener(null);
        unregisterReceiver(scanReceiver);
        super.onDestroy();
    }

    // The torch icon is reset while paused. Only the flag and icon change here; the camera call
    // CodeUtils.isLightEnable(false) is made in toggleScanBar.
    @Override
    protected void onPause() {
        super.onPause();//停止监听扫码输入
        // onScanResult ignores hardware scans from here until onResume sets this again.
        resumed = false;
        hideSoftInput();
        flashlightOn = false;
        toggleFlashlight.setImageResource(R.drawable.btn_flashlight_s_off);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    // Touching the content frame or the list hides the keyboard. Returning false lets the views
    // still handle the touch, so scrolling keeps working.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.frame_content_ll:
            case R.id.list_rv: {
                hideSoftInput();
            }
            break;
        }
        return false;
    }

    // Opens the add-goods screen in select mode; its result is handled under
    // REQUEST_CODE_ADD_GOODS.
    @Override
    public void onRightClick() {
        Intent intent = new Intent(activityContext, GoodsitemAddActivity.class);
        intent.putExtra("comeFromSelect", true);
        startActivityForResult(intent, REQUEST_CODE_ADD_GOODS);
    }

    // Showing attaches the camera fragment, slides the bar in and hides the keyboard. Hiding turns
    // the torch off and posts the slide-out so the bar's measured height is known. The fragment is
    // removed only in the end action, after the bar is gone.
    private void toggleScanBar(boolean show) {
        scanBarShown = show;
        if (show) {
            showScanFragment();
            scanBar.setVisibility(View.VISIBLE);
            scanBar.animate().translationY(0).scaleY(1.0F).setDuration(200).start();
            hideSoftInput();
        } else {
            CodeUtils.isLightEnable(false);
            flashlightOn = false;
            toggleFlashlight.setImageResource(R.drawable.btn_flashlight_s_off);
            scanBar.post(new Runnable() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void run() {
                    int h = scanBar.getMeasuredHeight();
                    scanBar.animate().translationY(-h).scaleY(0.0F).setDuration(200).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            scanBar.setVisibility(View.GONE);
                            getSupportFragmentManager().beginTransaction().remove(cameraFragment).commit();
                        }
                    }).start();
                }
            });
        }
    }

    // The scan bar is shown whether permission is granted or denied; denial also shows a toast.
    private void checkCameraAndToggle(boolean show) {
        if (show) {
            BaseActivity.requestPermissions(new String[]{ Manifest.permission.CAMERA }, new PermissionCallback() {
                @Override
                public void onGranted() {
                    toggleScanBar(true);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    ToastUtil.showToast(activityContext,"申请相机权限被拒绝");
                    toggleScanBar(true);
                }
            });
        } else {
            toggleScanBar(false);
        }
    }

    // These view callbacks are left empty, so failures and paged, category and supplier results
    // cause no change on this screen.
    @Override
    public void onGetItemsByPageFailed(String s) {
    }

    @Override
    public void onGetCategorySuccess(String s) {

    }

    // showEmptyView clears the adapter first, and setData then fills it with the results.
    @Override
    public void onGetAllItemSuccess(List<GoodsItemBean> goodsItemBeans) {
        dismissLoading();
        boolean empty = goodsItemBeans.size() == 0;
        showEmptyView(empty);
        goodsAdapter.setData(goodsItemBeans);
    }

    // Always empties the adapter, so callers that want rows set them afterwards. empty=true shows
    // the empty image and layout; false shows the expand and collapse links instead.
    final void showEmptyView(boolean empty) {
        goodsAdapter.setData(new ArrayList<GoodsItemBean>());
        emptyEnterTv.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyIv.setVisibility(empty ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        collapseTv.setVisibility(!empty ? View.VISIBLE : View.GONE);
    }

    // Sets a header mark for each packaging entry in the list. An empty list clears every mark and
    // tag unless restore is true, and the adapter and counter are then updated, with no animation.
    private void refreshSelectedList(boolean restore) {
        if (!ListUtils.isEmpty(selectedList)) {
            for (PackRecycleGoodsBean bean : selectedList) {
                if (PackRecycleUtil.isInvalidGoodsItemId(bean)) {
                    showPackItemState(bean);//包装物选择状态
                }
            }
        } else {
            if (!restore) {
                type1SelIv.setVisibility(View.GONE);
                type1Iv.setTag(null);
                type2SelIv.setVisibility(View.GONE);
                type2Iv.setTag(null);
                type3SelIv.setVisibility(View.GONE);
                type3Iv.setTag(null);
                type4SelIv.setVisibility(View.GONE);
                type4Iv.setTag(null);
            }
        }
        goodsAdapter.setSelectedGoods(selectedList);
        refreshItemCount(false, false);
    }

    @Override
    public void onGetItemsByPageSuccess(List<GoodsItemBean> goodsItemBeans) {

    }

    @Override
    public void onGetCategoryItemsSuccess(List<GoodsItemBean> goodsItemBeans) {

    }

    @Override
    public void onGetSupplierItemsSuccess(List<GoodsItemBean> goodsItemBeans) {

    }

    @Override
    public void onGetCategoryFailed(String warning) {

    }

    @Override
    public void onGetSupplierItemsFailed(String message) {

    }

    @Override
    public void onSynchronizeFailed(String info) {

    }

    public void onToast(String toast) {

    }

    // Offers to create an item for an unknown code. OK passes the code as qrCode or inputCode with
    // scanAdd set; Cancel clears the search only for plain codes, keeping a QR text in the field.
    private void showAddGoodsDialog(final String code, final boolean isQr) {
        final CommonDialog dialog = new CommonDialog();
        dialog.setContent(getString(R.string.goods_add_tip));
        dialog.setLeftText("取消");
        dialog.setRightText("确定");
        dialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void commonDialogBtnOkListener(int requestCode, int position) {
                Intent intent = new Intent(activityContext, GoodsitemAddActivity.class);
                intent.putExtra("comeFromSelect", true);
                intent.putExtra(isQr ? "qrCode" : "inputCode", code);
                intent.putExtra("scanAdd", true);
                startActivityForResult(intent, REQUEST_CODE_ADD_GOODS);
            }

            @Override
            public void commonDialogBtnCancelListener(int requestCode, int position) {
                if (!isQr) clearSearchKeyword();
            }
        });
        DialogUtil.showDialog(this.getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    // Static entry point that lets code holding an activity reference open the detail screen for a
    // row.
    static void openSetByDetail(GoodsSelectRecycleActivity activity, GoodsItemBean goodsItemBean, int position) {
        activity.openSetByDetail(goodsItemBean, position);
    }

    //按二维码或条码查询本地商品
    private void searchGoods(String code, boolean isQr) {
        List goodsList = new ArrayList<>();
        if (isQr) {
            // QR codes are resolved through GoodsItemUtils and plain codes through the local
            // database search.
            goodsList.addAll(GoodsItemUtils.loadGoodsItems(activityContext, code));
        } else {
            goodsList.addAll(LocalDataManager.getInstance(activityContext).searchGoodsByCode(code));
        }
        if (goodsList.size() == 0) {
            showAddGoodsDialog(code, isQr);
        } else if (goodsList.size() == 1) {
            GoodsItemBean goodsItemBean = (GoodsItemBean) goodsList.get(0);
            if (goodsItemBean.getStatus().equals("1")) {
                resetSearchOnResult = true;
                openSetByDetail(goodsItemBean, goodsAdapter.getGoodsItems().indexOf(goodsItemBean));
            } else if (isQr) {
                showEmptyView(false);
            } else {
                showEmptyView(true);
                showEnableGoodsDialog(goodsItemBean);
            }
        } else {
            List<GoodsItemBean> enabledList = new ArrayList<>();
            for (GoodsItemBean goodsItemBean : (List<GoodsItemBean>) goodsList) {
                if (goodsItemBean.getStatus().equals("1")) {
                    enabledList.add(goodsItemBean);
                }
            }
            if (enabledList.size() == 0) {
                showEmptyView(true);
            } else if (enabledList.size() == 1) {
                GoodsItemBean goodsItemBean = enabledList.get(0);
                resetSearchOnResult = true;
                openSetByDetail(goodsItemBean, goodsAdapter.getGoodsItems().indexOf(goodsItemBean));
            } else {
                goodsAdapter.setData(enabledList);
            }
        }
    }

    // The pack name is checked against four keywords in a fixed order, and the first hit marks
    // that category and stores the bean in its icon's tag. A name that matches none changes
    // nothing.
    private void showPackItemState(PackRecycleGoodsBean dataBean) {
        if (dataBean.getPackItemName().contains("农药")) {
            type1SelIv.setVisibility(View.VISIBLE);
            type1Iv.setTag(dataBean);
        } else if (dataBean.getPackItemName().contains("农膜")) {
            type2SelIv.setVisibility(View.VISIBLE);
            type2Iv.setTag(dataBean);
        } else if (dataBean.getPackItemName().contains("肥料")) {
            type3SelIv.setVisibility(View.VISIBLE);
            type3Iv.setTag(dataBean);
        } else if (dataBean.getPackItemName().contains("其他")) {
            type4SelIv.setVisibility(View.VISIBLE);
            type4Iv.setTag(dataBean);
        }
    }

    //根据不同的主分类打开列表界面
    private void openPackSetByCategory(int categoryId){
        PackPropertyCategoryBean category = null;
        PackRecycleGoodsBean recycleGoodsBeanEdit = null;
        switch (categoryId) {
            case 1:
                category = PackRecycleUtil.getPropertyCategory(0);
                recordClickPoint(type1Iv);
                if (type1SelIv.getVisibility() == View.VISIBLE) {
                    recycleGoodsBeanEdit = (PackRecycleGoodsBean) type1Iv.getTag();
                }
                break;
            case 2:
                category = PackRecycleUtil.getPropertyCategory(1);
                recordClickPoint(type2Iv);
                if (type2SelIv.getVisibility() == View.VISIBLE) {
                    recycleGoodsBeanEdit = (PackRecycleGoodsBean) type2Iv.getTag();
                }
                break;
            case 3:
                category = PackRecycleUtil.getPropertyCategory(2);
                recordClickPoint(type3Iv);
                if (type3SelIv.getVisibility() == View.VISIBLE) {
                    recycleGoodsBeanEdit = (PackRecycleGoodsBean) type3Iv.getTag();
                }
                break;
            case 4:
                category = PackRecycleUtil.getPropertyCategory(3);
                recordClickPoint(type4Iv);
                if (type4SelIv.getVisibility() == View.VISIBLE) {
                    recycleGoodsBeanEdit = (PackRecycleGoodsBean) type4Iv.getTag();
                }
                break;
        }
        if (category != null) {
            Intent intent = new Intent(activityContext, PackRecycleSetByCategoryActivity.class);
            intent.putExtra("propertyId", category.getPropertyId());
            intent.putExtra("propertyName", category.getPropertyName());
            if (recycleGoodsBeanEdit != null) {
                intent.putExtra("isEdit", true);
                Bundle bundle = new Bundle();
                bundle.putSerializable("packRecycleGoodsBean", recycleGoodsBeanEdit);
                intent.putExtras(bundle);
            }
            startActivityForResult(intent, REQUEST_CODE_SET_BY_CATEGORY);
        }
    }

    // The choice is handled by StatusUpdateDialogListener, which gets this activity and the item.
    private void showEnableGoodsDialog(final GoodsItemBean item) {
        CommonDialog dialog = new CommonDialog();
        dialog.setContent(getString(R.string.goods_enable_tip));
        dialog.setLeftText("取消");
        dialog.setRightText("确定");
        dialog.setListener(new StatusUpdateDialogListener(this, item));
        DialogUtil.showDialog(this.getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    // Posted so the view's position and size are read after layout. For example, a 48 by 48 view
    // at screen (100, 400) gives the point (124, 424).
    private void recordClickPoint(final View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                //记录点击位置的中心点
                int[] startPos = new int[2];
                view.getLocationOnScreen(startPos);
                clickPoint = new Point(startPos[0] + view.getMeasuredWidth() / 2, startPos[1] + view.getMeasuredHeight() / 2);
            }
        });
    }

    //根据商品因素打开设置界面
    private void openSetByDetail(GoodsItemBean goodsItemBean, int position){
        editPosition = position;
        Intent intent = new Intent(activityContext, PackRecycleSetByDetailActivity.class);
        intent.putExtra("goodsItemId", goodsItemBean.getItemId());
        intent.putExtra("goodsName", goodsItemBean.getName());
        intent.putExtra("qrCode", goodsItemBean.getQrCode());/*二维码*/
        String packUnit = GoodsItemUtils.
                buildUnitText(goodsItemBean.getPackingQuantity(), goodsItemBean.getAccessoryUnit(), goodsItemBean.getPrimaryUnit()).toString();
        intent.putExtra("packItemUnit", packUnit);
        if (!ListUtils.isEmpty(selectedList)) {
            for (PackRecycleGoodsBean packRecycleGoodsBean : selectedList) {
                if (goodsItemBean.getItemId().equals(packRecycleGoodsBean.getGoodsItemId())){
                    intent.putExtra("isEdit", true);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("packRecycleGoodsBean", packRecycleGoodsBean);
                    intent.putExtras(bundle);
                    break;
                }
            }
        }
        startActivityForResult(intent, REQUEST_CODE_SET_BY_DETAIL);
    }

    // The counter shows the selection size, or 0 for an empty list. The animation plays only for
    // merged results with a recorded click point, and next step is enabled only while something is
    // selected.
    @SuppressLint("SetTextI18n")
    private void refreshItemCount(boolean click, boolean packItem) {
        if (!ListUtils.isEmpty(selectedList)) {
            itemCountTv.setText(String.valueOf(selectedList.size()));
            if (click && clickPoint != null) {
                animateToCart(clickPoint, packItem);
            }
        } else {
            itemCountTv.setText("0");
        }
        nextStepBtn.setEnabled(!ListUtils.isEmpty(selectedList));
    }

    // A temporary icon follows a quadratic curve from the click point to the cart, and is removed
    // when the animation ends. For goods rows the start x is AppState.screenWidth / 2 rather than
    // the click x.
    private void animateToCart(final Point clickPoint, boolean packItem) {
        if (clickPoint != null) {
            //飞入动画
            final ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.gouwuyidong);
            // The flying icon is 48dp square, taken from the dimension resource, and is added to
            // the content frame, which removes it when the animation ends.
            int size = (int) getResources().getDimension(R.dimen.view_distance_48);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            frameContentLl.addView(imageView, params);

            //选中添加动画
            final int[] frameCt = new int[2];
            // Window coordinates are taken relative to the content frame's origin, because the
            // icon is translated inside that frame.
            frameContentLl.getLocationInWindow(frameCt);
            //起点是点击的商品图标，或者扫码图标
            int[] pos = new int[2];
            if (packItem) {
                pos[0] = clickPoint.x;
            } else {
                pos[0] = (int) (AppState.screenWidth / 2);
            }
            pos[1] = clickPoint.y;
            //终点是购物车图标
            int[] targetPos = new int[2];
            bottomLeftLl.getLocationInWindow(targetPos);
            float startX = pos[0] - frameCt[0];
            float startY = pos[1] - frameCt[1];
            // The end point lies a fifth of the cart area's width right of and below its top-left
            // corner.
            float stopX = targetPos[0] - frameCt[0] + bottomLeftLl.getWidth() / 5;
            float stopY = targetPos[1] - frameCt[1] + bottomLeftLl.getWidth() / 5;
            Path path = new Path();
            path.moveTo(startX, startY);
            // The control point at mid x and start y makes the icon move mostly sideways first,
            // then drop. For example, a start of (540, 300) and an end of (100, 1500) give the
            // control point (320, 300).
            path.quadTo((startX + stopX) / 2, startY, stopX, stopY);
            // The animator runs from 0 to the path length, and each frame turns the current
            // distance into an x, y point with getPosTan.
            final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, (pathMeasure = new PathMeasure(path, false)).getLength());
            // Duration grows with the vertical distance but never drops below 400 ms. For example,
            // a 600 px drop with screenHeight 1000 gives 300, so 400 is used.
            long vertical = (long) Math.max((stopY - startY) * 500 / AppState.screenHeight, 400);
            animating = false;
            animator.setDuration(vertical);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    pathMeasure.getPosTan(value, pathPosBuffer, null);
                    imageView.setTranslationX(pathPosBuffer[0]);
                    imageView.setTranslationY(pathPosBuffer[1]);
                }
            });
            // The end listener is added after start, which still works because the animation runs
            // asynchronously and ends later.
            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    frameContentLl.removeView(imageView);
                }
            });
        }
    }

}
