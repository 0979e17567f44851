/*
 * Shows a paged, searchable supplier list. It either opens supplier screens or, when launched from
 * a purchase return or purchase order flow, acts as a picker that hands the chosen supplier back.
 * onCreate binds views, reads intent extras to pick the mode, and sets up the adapter,
 * pull-to-refresh and scroll paging before the first loadSuppliers call. loadSuppliers builds the
 * request from the search text, three committed filter flags and the pageStart offset, and
 * parseSupplierList feeds the reply into the adapter and the count and totals summary. Child
 * screens started with request codes 1 to 5 cause a reload or a hand-off when they return
 * RESULT_OK.
 */
package com.example.torravel.basis.supplier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.exception.ApiException;
import com.example.torravel.goodsin.order.GoodsInorderActivity;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.SupplierListBean;
import com.example.torravel.model.TBConstants;
import com.example.kingnew.myadapter.SupplierListAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.user.aboutuser.CreateNewUserActivityStep1;
import com.example.kingnew.user.store.MyStoreSelectActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.dialog.ImmersiveCommonDialog;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应商列表
 */
public class SupplierListActivity extends BaseActivity implements View.OnClickListener, SupplierListAdapter.ItemActionListener,
        View.OnTouchListener {
    private static final int VALUE_TWO = 2;
    private static final int VALUE_THREE = 3;
    private static final int VALUE_FOUR = 4;
    private static final int VALUE_ONE = 1;
    private static final int VALUE_FIVE = 5;
    /**
     * Rows asked for per request. A reply with fewer rows than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The activity's root content view. The global layout listener measures its visible frame to
     * tell whether the soft keyboard is open.
     */
    @Bind(android.R.id.content)
    View contentView;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.add_supplier_btn)
    Button addSupplierBtn;
    @Bind(R.id.supplier_account_tv)
    TextView supplierAccountTv;
    @Bind(R.id.supplier_list_layout)
    LinearLayout supplierListLayout;

    @Bind(R.id.list_rv)
    RecyclerView mRecyclerView;  //列表
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;  //无数据图标
    @Bind(R.id.import2_btn)
    TextView import2Btn;  //导入按钮
    @Bind(R.id.list_select_ll)
    LinearLayout listSelectLl;  //筛选view
    @Bind(R.id.search_et)
    CustomSearchEditTextNew searchEt;  //搜索文本框
    @Bind(R.id.actionbar_title)
    TextView titleName;
    @Bind(R.id.select_tv)
    TextView selectTv;
    @Bind(R.id.arrow_iv)
    ImageView arrowIv;
    @Bind(R.id.select_btn)
    LinearLayout selectBtn;
    @Bind(R.id.select_pop_empty_view)
    View selectPopEmptyView;
    @Bind(R.id.select_pop)
    LinearLayout selectPop;
    @Bind(R.id.enable_tb)
    ToggleButton enableTb;
    @Bind(R.id.show_payable_tb)
    ToggleButton showPayableTb;
    @Bind(R.id.show_prepay_tg)
    ToggleButton showPrepayTg;
    @Bind(R.id.clean_btn)
    Button cleanBtn;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.supplier_list_area)
    FrameLayout supplierListArea;
    @Bind(R.id.prepay_num_tv)
    TextView prepayNumTv;  //预付账户
    @Bind(R.id.payable_num_tv)
    TextView payableNumTv;  //挂账账户
    @Bind(R.id.prepay_and_payable_ll)
    LinearLayout prepayAndPayableLl;
    @Bind(R.id.prepay_and_payable_distance)
    View prepayAndPayableDistance;
    @Bind(R.id.prepay_and_payable_divider)
    View prepayAndPayableDivider;

    private boolean comeFromGoodsInReturn = false; //从采购退货传当前页面过来
    private boolean comeFromGoodsInOrder = false; //从采购订单传当前页面过来
    private boolean keyboardVisible = false;  //软键盘是否打开

    private ImmersiveCommonDialog messageDialog;

    private InputMethodManager inputMethodManager;
    private SupplierListAdapter supplierAdapter;  //列表适配器
    /**
     * Set from the row's current status before the update request and read again in the success
     * callback, so it holds the status that was sent to the server.
     */
    private int targetStatus = 0;
    /**
     * Defaults to true. It chooses the end-of-list footer state and whether the import button
     * appears with the empty-list image.
     */
    private boolean showImportBtn;

    /**
     * Equal to TBConstants.TBMES_NUMBER_INORDER means a picked supplier is forwarded to
     * GoodsInorderActivity instead of being returned as a plain result.
     */
    private int requestFlag = 0;  //判断是否从采购订单回来
    /**
     * When true, goToGoodsInOrder returns the order intent as this activity's result instead of
     * starting it.
     */
    private boolean finishAfterChoose = false;
    /**
     * The footer state shown once the last page has loaded. readIntentExtras picks it from
     * showImportBtn.
     */
    private LoadMoreHelper.LoadState footerState;

    private long supplierCount = 0;   //供应商数量
    private double totalAdvance = 0;  //总预付账户
    private double totalPayable = 0;  //总挂账账户
    /**
     * The three filter flags are the applied values sent with each load. The toggle buttons in the
     * popup are only pending edits until confirm copies them here.
     */
    private boolean filterEnabled = false;
    private boolean filterShowPrepay = false;
    private boolean filterShowPayable = false;
    /**
     * Offset of the most recently requested page. 0 means the first page.
     */
    private int pageStart = 0;

    @Override
    public void onClick(View v) {
        // All buttons routed here share this one listener, and each view id picks its action.
        switch (v.getId()) {
            case R.id.back_btn:        //返回
                onBackPressed();
                break;
            case R.id.add_supplier_btn:         //新建
                openAddSupplier();
                break;
            case R.id.select_btn:      //筛选
                // The filter button toggles the popup, and its current visibility decides which
                // way.
                if (selectPop.getVisibility() == View.VISIBLE) {
                    hideSelectPop();
                } else {
                    showSelectPop();
                }
                break;
            case R.id.select_pop_empty_view:
                hideSelectPop();
                break;
            case R.id.clean_btn:       //清空
                // Clearing only unchecks the toggles. The applied filters and the list stay as
                // they are until confirm is pressed.
                enableTb.setChecked(false);
                showPayableTb.setChecked(false);
                showPrepayTg.setChecked(false);
                break;
            case R.id.confirm_btn:     //确定
                // Copies the toggles into the applied filter flags that loadSuppliers reads.
                filterEnabled = enableTb.isChecked();
                filterShowPayable = showPayableTb.isChecked();
                filterShowPrepay = showPrepayTg.isChecked();

                // The filter label takes the theme color while any filter is active, so the user
                // can see that the list is narrowed.
                if (filterEnabled || filterShowPayable || filterShowPrepay) {
                    selectTv.setTextColor(getResources().getColor(R.color.the_theme_color));
                } else {
                    selectTv.setTextColor(getResources().getColor(R.color.select_btn_color));
                }

                hideSelectPop();
                // Filters changed, so paging restarts at offset 0 with the loading dialog.
                loadSuppliers(true, true);

                break;
            case R.id.import2_btn:            //导入
                importSupplier();
                break;
        }
    }

    /**
     * Started with request code 1. onActivityResult then either reloads or, in the order flow,
     * forwards the new supplier.
     */
    private void openAddSupplier() {
        Intent intent = new Intent(activityContext, SupplierAddActivity.class);
        intent.putExtra("comeFromList", true);
        intent.putExtra("comefromgoodsinorder", comeFromGoodsInOrder);
        startActivityForResult(intent, 1); //新增供应商
    }

    private void hideSelectPop() {
        selectPop.setVisibility(View.GONE);
        arrowIv.setImageResource(R.drawable.ic_arrow_down);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Clearing focus as well keeps the search box from holding the cursor after the keyboard
        // goes away.
        inputMethodManager.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        searchEt.clearFocus();
    }

    @Override
    protected void onPause() {
        inputMethodManager.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        super.onPause();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false on every path, so the touch is not consumed and scrolling and clicks on
        // these views still work normally.
        switch (v.getId()) {
            case R.id.supplier_list_layout:
            case R.id.list_rv:
            case R.id.ptr_frame_layout:
            case R.id.supplier_list_area:
                hideKeyboard();
                break;
            // A touch on the dimmed area outside the filter panel closes the panel.
            case R.id.select_pop_empty_view:
                hideSelectPop();
                break;
        }
        return false;
    }

    /**
     * Tidies the keyboard and popup, then finishes directly instead of calling the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        hideSelectPop();
        finish();
    }

    @Override
    public void onItemClick(SupplierListBean.SupplierItemBean supplierItemBean) {
        // Picker mode has two outcomes decided by requestFlag. Outside picker mode the tap opens
        // the supplier's detail screen.
        if (comeFromGoodsInReturn || comeFromGoodsInOrder) {
            if (requestFlag != TBConstants.TBMES_NUMBER_INORDER) {
                Intent data = new Intent();
                // The id is appended to an empty string, so callers read supplierId as a String
                // extra.
                data.putExtra("supplierId", supplierItemBean.getSupplierId() + "");
                data.putExtra("storeUserName", supplierItemBean.getSupplierName());
                data.putExtra("advanceAccount", supplierItemBean.getAdvanceAccount());
                data.putExtra("payableAccount", supplierItemBean.getPayableAccount());
                this.setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                // In the order flow the supplier and its balances go straight to the purchase
                // order screen.
                goToGoodsInOrder(supplierItemBean.getSupplierId() + "", supplierItemBean.getSupplierName(),
                        supplierItemBean.getAdvanceAccount(), supplierItemBean.getPayableAccount());
            }
        } else {
            // Request code 4. A RESULT_OK return reloads the list.
            Intent intent = new Intent(activityContext, SupplierMessageActivity.class);
            intent.putExtra("supplierId", supplierItemBean.getSupplierId());
            startActivityForResult(intent, 4);//供应商详情界面
        }
    }

    @Override
    public void onContactsClick(SupplierListBean.SupplierItemBean supplierItemBean, int position) {
        // Request code 2. A RESULT_OK return reloads the list.
        Intent intent = new Intent(activityContext, SupplierContactsActivity.class); //供应商联系人界面
        intent.putExtra("supplierId", supplierItemBean.getSupplierId());
        startActivityForResult(intent, 2);
    }

    @Override
    public void onAccountingClick(SupplierListBean.SupplierItemBean supplierItemBean, int position) {
        // Request code 3. The name, balances and isInitial are passed along with the id so the
        // accounting screen has them at once.
        Intent intent = new Intent(activityContext, SupplierAccountingActivity.class); //供应商往来账详情界面
        intent.putExtra("supplierId", supplierItemBean.getSupplierId());
        intent.putExtra("supplierName", supplierItemBean.getSupplierName());
        intent.putExtra("advanceAccount", supplierItemBean.getAdvanceAccount());
        intent.putExtra("payableAccount", supplierItemBean.getPayableAccount());
        intent.putExtra("isInitial", supplierItemBean.isInitial());
        startActivityForResult(intent, 3);
    }

    /**
     * 启动与停用btn
     */
    @Override
    public void onEnableClick(final SupplierListAdapter.MyViewHolder holder, final SupplierListBean.SupplierItemBean supplierItemBean, final int position) {
        // Status 1 is the enabled state. Disabling asks for confirmation first, while re-enabling
        // runs at once. Both paths close the row's swipe menu.
        if (supplierItemBean.getStatus() == 1) {
            CommonDialog commonDialog = CommonDialog.newInstance();
            commonDialog.setTitle("提示");
            commonDialog.setContent("停用的供应商将不会出现在开单时的“选择供应商”页面，是否停用此供应商？");
            commonDialog.setDismissable(false);
            commonDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int which, int flag) {
                    updateSupplierStatus(supplierItemBean, position);  //停用
                    holder.swipeMenuLayout.closeMenu();
                }

                @Override
                public void commonDialogBtnCancelListener(int which, int flag) {
                    holder.swipeMenuLayout.closeMenu();
                }
            }, 0);
            DialogUtil.showDialog(((FragmentActivity) activityContext).getSupportFragmentManager(), commonDialog, CommonDialog.DIALOG_TAG);
        } else {
            updateSupplierStatus(supplierItemBean, position); //启用
            holder.swipeMenuLayout.closeMenu();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be bound before listeners are attached, and
        // readIntentExtras must set the picker flags before initList picks the adapter mode.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_list);

        ButterKnife.bind(this);

        bindListeners();
        initInputMethodManager();
        readIntentExtras();
        initList();

        // The first load starts at offset 0 with the loading dialog.
        loadSuppliers(true, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled child screen leaves the list
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // In the order flow a freshly added supplier is forwarded with both balances
                    // at 0.0 instead of reloading the list.
                    if (comeFromGoodsInOrder && data != null) {
                        goToGoodsInOrder(data.getExtras().getString("supplierId"), data.getExtras().getString("storeUserName"),
                                0.0, 0.0);
                    } else {
                        loadSuppliers(true, true);  //新增供应商返回
                    }
                    break;
                case 2:     //供应商联系人
                case 3:     //供应商往来账
                case 4:     //供应商详情
                case 5:     //供应商导入
                    loadSuppliers(true, true);
                    break;
            }
        }
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        // Fires on every layout pass, which is how keyboard show and hide are detected.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        backBtn.setOnClickListener(this);
        addSupplierBtn.setOnClickListener(this);

        // Touches on any of these list areas hide the keyboard through onTouch.
        supplierListLayout.setOnTouchListener(this);
        mRecyclerView.setOnTouchListener(this);
        supplierListArea.setOnTouchListener(this);
        selectPopEmptyView.setOnTouchListener(this);
        ptrFrameLayout.setOnTouchListener(this);

        selectBtn.setOnClickListener(this);
        selectPopEmptyView.setOnClickListener(this);
        // The panel has no case in onClick, so a tap on the panel itself does nothing.
        selectPop.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        cleanBtn.setOnClickListener(this);

        import2Btn.setOnClickListener(this);

        // Clearing the search text resets the filters and reloads from the first page.
        searchEt.setOnClearListener(clearListener);  //搜索框文本删除监听器
        searchEt.setOnEditorActionListener(editorActionListener);  //搜索框搜索监听器
    }

    /**
     * 搜索框文本删除监听器.
     */
    private ClearableEditText.OnClearListener clearListener = new ClearableEditText.OnClearListener() {
        @Override
        public void onClear() {
            resetFilters();
            loadSuppliers(true, true);
        }
    };
    /**
     * 搜索框软键盘监听器
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Keypad height is the root height minus the visible frame height. With a root of 1920,
        // top 60 and bottom 1920 it is 60, and 60 - 60 = 0 < 150, so the keyboard counts as
        // hidden. With bottom 1100 it is 880, and 880 - 60 = 820 > 150, so it counts as shown.
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //r will be populated with the coordinates of your view that area still visible.
            contentView.getWindowVisibleDisplayFrame(r);
            final int screenHeight = contentView.getRootView().getHeight();
            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - (r.bottom - r.top);
            // keyboardVisible remembers the last state, so each show and each hide is acted on
            // only once, even though this listener fires on every layout pass.
            if (keyboardVisible) {
                // The search text reaches the server only when a load runs, and this class adds no
                // text listener to the search box. Closing the keyboard is therefore what applies
                // a typed search, and it also drops the filters.
                if (keypadHeight - r.top < 150) {  //当键盘消失
                    keyboardVisible = false;
                    resetFilters();
                    loadSuppliers(true, true); //刷新列表
                }
            } else {
                // Opening the keyboard closes the filter popup so the two do not overlap.
                if (keypadHeight - r.top > 150) {  //当键盘出现
                    keyboardVisible = true;
                    hideSelectPop();
                }
            }
        }
    };

    /**
     * 搜索框搜索监听器.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returns false, so the editor's default handling of the action still runs after focus
            // is cleared.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchEt.clearFocus();
            }
            return false;
        }
    };

    private void initInputMethodManager() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 从采购退货界面和采购商品出入库订单界面传值过来，界面显示不同
     */
    private void readIntentExtras() {
        // The hint lists the fields the keyword searches: supplier name, phone and contact name.
        searchEt.setTextHint("供应商名、电话、联系人姓名");

        Intent intent = getIntent();
        if (intent.hasExtra("comefromgoodsinreturn")) {
            comeFromGoodsInReturn = intent.getBooleanExtra("comefromgoodsinreturn", false);  //采购退货界面传来
        }

        if (intent.hasExtra("comefromgoodsinorder")) {
            comeFromGoodsInOrder = intent.getBooleanExtra("comefromgoodsinorder", false);  //采购商品出入库订单列表传来
        }

        // Any caller passing the order flag is also treated as the order flow, even without the
        // comefromgoodsinorder extra.
        if (intent.hasExtra("flag")) {
            requestFlag = intent.getIntExtra("flag", 0);
            if (requestFlag == TBConstants.TBMES_NUMBER_INORDER) {
                comeFromGoodsInOrder = true;
            }
        }

        finishAfterChoose = intent.getBooleanExtra("finishAfterChoose", false);
        showImportBtn = intent.getBooleanExtra("showImportBtn", true);
        // With showImportBtn true the list ends in TheEndSupplierButton, otherwise in TheEnd.
        footerState = showImportBtn ? LoadMoreHelper.LoadState.TheEndSupplierButton : LoadMoreHelper.LoadState.TheEnd;

        // Picker mode hides the filter row and the totals block, since only choosing a supplier
        // matters there.
        if (comeFromGoodsInReturn || comeFromGoodsInOrder) {
            titleName.setText("选择供应商");
            listSelectLl.setVisibility(View.GONE);
            prepayAndPayableLl.setVisibility(View.GONE);
            prepayAndPayableDivider.setVisibility(View.GONE);
            prepayAndPayableDistance.setVisibility(View.GONE);
        }

        // The purchase return flow may only pick existing suppliers, so the add button is hidden.
        if (comeFromGoodsInReturn) {
            addSupplierBtn.setVisibility(View.GONE);
        }
    }

    private void initList() {
        // The adapter's boolean is true in picker mode.
        if (comeFromGoodsInReturn || comeFromGoodsInOrder) {
            supplierAdapter = new SupplierListAdapter(activityContext, true);
        } else {
            supplierAdapter = new SupplierListAdapter(activityContext, false);
        }

        supplierAdapter.setListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(supplierAdapter);

        // Starts at Normal so the first scroll to the bottom can request the next page.
        supplierAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);

        // Tapping the footer starts the same import flow as the empty-list import button.
        supplierAdapter.setFooterClickListener(new LoadMoreHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                importSupplier();
            }
        });

        ptrFrameLayout.setHeaderView(new PtrRefresherLayout(this));
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));  //下拉刷新
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull to refresh is allowed only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                hideKeyboard();
                // No dialog here, because the pull header already shows progress.
                loadSuppliers(true, false);
            }
        });

        LoadMoreScrollListener loadMoreScrollListener = new LoadMoreScrollListener() {

            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                LoadMoreHelper.LoadState current = supplierAdapter.getLoadState(activityContext);

                // Both end states and an in-flight load stop further paging, so only a Normal
                // footer can trigger a request.
                if (current == LoadMoreHelper.LoadState.TheEnd) {
                    return;
                }
                if (current == LoadMoreHelper.LoadState.TheEndSupplierButton) {
                    return;
                }
                if (current == LoadMoreHelper.LoadState.Loading) {
                    return;
                }

                // Switched to Loading before the request, so repeated scroll events cannot start a
                // second request for the next page.
                supplierAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                loadSuppliers(false, false);
            }
        };

        mRecyclerView.addOnScrollListener(loadMoreScrollListener);

    }


    private void importSupplier() {
        // Experience accounts get the register dialog. Owners with VIP open pick a store to import
        // from with request code 5. Owners without it get the VIP dialog, and everyone else gets a
        // no-permission toast.
        if (ListViewUtil.isExperienceZh()) {
            showRegisterDialog();  //显示注册对话框
        } else {
            if (AppState.isOwner) {
                if (AppState.vipLevel == VipHelper.OPEN) {
                    Intent intent = new Intent(activityContext, MyStoreSelectActivity.class);
                    intent.putExtra("isSelectSupplierImported", true);
                    startActivityForResult(intent, 5);
                } else {
                    VipHelper vipHelper = new VipHelper(activityContext);
                    vipHelper.showVipStatusDialog();
                }
            } else {
                ToastUtil.showToast(activityContext, "没有权限，请联系店主");
            }
        }
    }

    /**
     * 更新供应商启用状态.
     **/
    private void updateSupplierStatus(final SupplierListBean.SupplierItemBean supplierItemBean, final int location) {
        // Flips the status, 1 to 0 or any other value to 1. The supplier id is sent under the
        // storeId key.
        if (supplierItemBean.getStatus() == 1) {
            targetStatus = 0;
        } else {
            targetStatus = 1;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("status", targetStatus);
        params.put("storeId", supplierItemBean.getSupplierId() + "");

        ApiClient.requestDefault("organization", "update-status",
                params,
                new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String errorMessage) {
                        stopRefreshing();
                        showToast(ToastUtil.getErrorMessageOrDefault(errorMessage, activityContext, "操作失败"));
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            ApiException.checkResponse(response, activityContext);

                            // The row's status changes only after the server accepts the update.
                            supplierItemBean.setStatus(targetStatus);
                            if (targetStatus == 0) {
                                // With the enabled filter off, the disabled row is removed locally
                                // and the count and totals are adjusted, with no reload.
                                if (!filterEnabled) {
                                    supplierAdapter.removeItem(location);

                                    long count = 0;
                                    // Reads the count back out of the label. For "供应商数量：12 个" the
                                    // string left is "12", so count becomes 11. Non-numeric text
                                    // leaves it at 0, and the clamp keeps it from going negative.
                                    String countStr = supplierAccountTv.getText().toString()
                                            .replace("供应商数量：", "")
                                            .replace("个", "").trim();
                                    if (StringUtils.isNumeric(countStr)) {
                                        count = Long.parseLong(countStr) - 1;
                                    }

                                    if (count < 0) {
                                        count = 0;
                                    }
                                    supplierAccountTv.setText("供应商数量：" + count + " 个");

                                    // The totals drop by the removed row's balances so the summary
                                    // matches without a refetch.
                                    totalAdvance = totalAdvance - supplierItemBean.getAdvanceAccount();
                                    totalPayable = totalPayable - supplierItemBean.getPayableAccount();

                                    supplierCount--;
                                    // Outside picker mode this rewrites the label again from the
                                    // decremented supplierCount.
                                    updateAccountSummary();

                                    // The empty image appears once the adapter reports no real
                                    // items left.
                                    boolean noData = supplierAdapter.getRealItemCount() == 0;
                                    showEmptyView(noData);
                                } else {
                                    // With the enabled filter on, the row stays in the list and is
                                    // only redrawn.
                                    supplierAdapter.notifyDataSetChanged();
                                }

                                ToastUtil.showToast(activityContext, "已停用");
                            } else {
                                supplierAdapter.notifyDataSetChanged();
                                ToastUtil.showToast(activityContext, "已启用");
                            }
                        } catch (ApiException e) {
                            showToast(e.getMessage());
                        } catch (Exception e) {
                            showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(),
                                    activityContext, "操作失败"));
                            e.printStackTrace();
                        } finally {
                            // Runs after success and failure alike, so the loading dialog and pull
                            // header always end.
                            stopRefreshing();
                        }
                    }
                });
    }

    /**
     * The import button appears next to the empty image only when showImportBtn is set, and is
     * hidden whenever rows are shown.
     */
    private void showEmptyView(boolean empty) {
        if (empty) {
            noDataIv.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
            if (showImportBtn) {
                import2Btn.setVisibility(View.VISIBLE);
            } else {
                import2Btn.setVisibility(View.GONE);
            }
        } else {
            noDataIv.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            import2Btn.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出注册对话框.
     */
    private void showRegisterDialog() {
        // The dialog is built once and reused on later calls.
        if (messageDialog == null) {
            messageDialog = new ImmersiveCommonDialog();
            messageDialog.setContent("当前为体验账号，该板块仅限正式账号查看，请点击下方注册按钮使用正式账号");
            messageDialog.setRightText("注册");

            messageDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    Intent intent = new Intent(activityContext, CreateNewUserActivityStep1.class);
                    intent.putExtra("fromMain", true);
                    activityContext.startActivity(intent);
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {
                }
            });
        }

        DialogUtil.showDialog(getSupportFragmentManager(), messageDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * 首次加载的数据或者刷新的数据，之后滚动无限加载的数据.
     */
    private void loadSuppliers(boolean refresh, boolean showDialog) {
        try {
            if (refresh) {
                pageStart = 0;
            } else {
                // Paging is offset-based: a refresh restarts at 0, and each scroll load moves on
                // by PAGE_SIZE before the request goes out. The third page, for example, asks for
                // start 40. A request that fails on the network or the server moves it back.
                pageStart = pageStart + PAGE_SIZE;
            }

            if (showDialog) {
                showLoading();  //显示正在加载
            }

            String search = searchEt.getText().toString();

            Map<String, Object> params = new HashMap<>();
            params.put("companyId", AppState.companyId);
            params.put("groupId", AppState.groupId);
            params.put("storeId", AppState.storeId);
            // An empty search box sends an empty keyword.
            if (TextUtils.isEmpty(search)) {
                params.put("keyword", "");
            } else {
                params.put("keyword", search);
            }

            // Each filter maps to a number: status 2 when the enabled toggle was confirmed and 1
            // otherwise, and showAdvance and showPayable are 1 or 0.
            if (filterEnabled) {
                params.put("status", 2);
            } else {
                params.put("status", 1);
            }
            if (filterShowPrepay) {
                params.put("showAdvance", 1);
            } else {
                params.put("showAdvance", 0);
            }
            if (filterShowPayable) {
                params.put("showPayable", 1);
            } else {
                params.put("showPayable", 0);
            }

            params.put("start", pageStart);
            params.put("pageSize", PAGE_SIZE);

            ApiClient.requestDefault("user", "get-store-suppliers-with-search-page",
                    params,
                    new CommonOkhttpReqListener() {
                        @Override
                        public void onError(String errorMessage) {
                            stopRefreshing();
                            // Only a paging load rolls back. The offset returns to the last loaded
                            // page and the footer goes back to Normal, so the next scroll retries
                            // the same page.
                            if (!refresh) {
                                pageStart -= PAGE_SIZE;
                                supplierAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                            }
                            ToastUtil.showToast(activityContext,
                                    ToastUtil.getErrorMessage(errorMessage, activityContext));
                        }

                        @Override
                        public void onSuccess(String json) {
                            try {
                                ApiException.checkResponse(json, activityContext);
                                parseSupplierList(json);
                            } catch (ApiException e) {
                                stopRefreshing();
                                // A server-reported error on a paging load is rolled back the same
                                // way as a network error.
                                if (!refresh) {
                                    pageStart -= PAGE_SIZE;
                                    supplierAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                                }
                                ToastUtil.showToast(activityContext, e.getMessage());
                            } catch (JSONException e) {
                                stopRefreshing();
                                // Bad JSON is routed to onError with the network message, which
                                // also rolls back a paging load.
                                this.onError(ToastUtil.NETWORK_ERROR_MESSAGE);
                            }
                        }
                    });
        } catch (Exception e) {
            // Errors while building the request are only printed, with no toast shown.
            e.printStackTrace();
        }
    }

    /**
     * 供应商列表数据解析
     */
    private void parseSupplierList(String json) {
        // The caller has already checked the response, so this only maps the JSON to beans and
        // routes it.
        try {
            SupplierListBean listBean = JsonUtils.fromJson(json, SupplierListBean.class);
            if (null != listBean) {
                // The count and totals come with every page, including appended ones, and
                // overwrite the summary each time.
                supplierCount = listBean.getCount();
                totalAdvance = listBean.getTotalAdvance();
                totalPayable = listBean.getTotalPayable();

                updateAccountSummary();

                List<SupplierListBean.SupplierItemBean> listData = listBean.getJsonArray();

                // An empty first page shows the empty view. An empty later page only ends paging,
                // which happens when the total is an exact multiple of PAGE_SIZE, for example 40
                // suppliers needing a third request at start 40.
                if (ListUtils.isEmpty(listData)) {
                    if (pageStart == 0) {
                        supplierAccountTv.setText("供应商数量：0 个");
                        showEmptyView(true);
                    } else {
                        supplierAdapter.setLoadState(activityContext, footerState);
                    }
                } else {
                    // The first page replaces the adapter data, and later pages append to it.
                    if (pageStart == 0) {
                        showEmptyView(false);
                        supplierAdapter.setData(listData);
                    } else {
                        supplierAdapter.addData(listData);
                    }

                    // A short page ends paging. With 45 suppliers the pages hold 20, 20 and 5
                    // rows, and the 5-row page sets footerState.
                    if (listData.size() < PAGE_SIZE) {
                        supplierAdapter.setLoadState(activityContext, footerState);
                    } else {
                        supplierAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                    }
                }
            } else {
                // A reply that maps to null leaves the list as it was and re-enables paging.
                supplierAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
            }
        } catch (Exception e) {
            e.printStackTrace();
            supplierAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
            ToastUtil.showToast(activityContext, ToastUtil.NETWORK_ERROR_MESSAGE);
        } finally {
            // Runs on every path, so the loading dialog and pull header never stay up.
            stopRefreshing();
        }
    }

    private void showSelectPop() {
        arrowIv.setImageResource(R.drawable.ic_arrow_up);
        selectPop.setVisibility(View.VISIBLE);
        // The toggles are reloaded from the applied filters, which drops any edits from a previous
        // opening that were never confirmed.
        enableTb.setChecked(filterEnabled);
        showPayableTb.setChecked(filterShowPayable);
        showPrepayTg.setChecked(filterShowPrepay);
        hideKeyboard();
    }

    /*取消刷新*/
    private void stopRefreshing() {
        // Ends both kinds of progress, the dialog and the pull-to-refresh header, whichever one
        // was shown.
        dismissLoading();
        ptrFrameLayout.refreshComplete();
    }

    private void resetFilters() {
        // Only the applied flags and the label color are reset. The toggles are brought back in
        // line when showSelectPop next opens the popup.
        filterEnabled = false;
        filterShowPayable = false;
        filterShowPrepay = false;
        selectTv.setTextColor(getResources().getColor(R.color.select_btn_color));
    }

    /*跳转到采购商品出入库订单界面*/
    private void goToGoodsInOrder(String supplierId, String supplierName, double advanceAccount, double payableAccount) {

        // The supplier data and the caller's goods extra travel as one JSON string under
        // getgoodsinmes.
        Intent intent = new Intent(activityContext, GoodsInorderActivity.class);

        JSONObject supplierJson = new JSONObject();
        try {
            supplierJson.put("supplierId", supplierId);
            supplierJson.put("supplierName", supplierName);
            supplierJson.put("advanceAccount", advanceAccount);
            supplierJson.put("payableAccount", payableAccount);
            supplierJson.put("goods", getIntent().getStringExtra("goods"));
            intent.putExtra("getgoodsinmes", supplierJson.toString());
            // With finishAfterChoose the order intent is returned as this screen's result instead
            // of being started.
            if (finishAfterChoose) {
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                if (getIntent().hasExtra("selectedList")) {
                    // The caller's selectedList is passed through unchanged when present.
                    intent.putExtra("selectedList", getIntent().getSerializableExtra("selectedList"));
                }
                startActivity(intent);
                // Every tracked activity that is not already finishing is closed before this one
                // finishes. Null entries are skipped.
                if (DaggerApplication.openActivities != null && DaggerApplication.openActivities.size() > 0) {
                    for (Activity ac : DaggerApplication.openActivities) {
                        if (ac == null) continue;
                        if (!ac.isFinishing()) {
                            ac.finish();
                        }
                    }
                    // The set is replaced with a new empty one after its activities have been
                    // closed.
                    DaggerApplication.openActivities = new HashSet<>();
                }
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateAccountSummary() {
        // The summary is updated only in list mode, because picker mode hides the count and
        // totals.
        if (!comeFromGoodsInReturn && !comeFromGoodsInOrder) {
            supplierAccountTv.setText("供应商数量：" + supplierCount + " 个");

            // Either total above zero shows the block. With an advance of 0 and a payable of 150.5
            // both amounts are shown, while both at 0 hide it.
            if (totalAdvance > 0 || totalPayable > 0) {  //当预付/挂账总额均为0时，隐藏预付和挂账
                prepayNumTv.setText(StringUtils.formatMoney(totalAdvance));
                payableNumTv.setText(StringUtils.formatMoney(totalPayable));

                prepayAndPayableLl.setVisibility(View.VISIBLE);
                prepayAndPayableDivider.setVisibility(View.VISIBLE);
            } else {
                prepayAndPayableLl.setVisibility(View.GONE);
                prepayAndPayableDivider.setVisibility(View.GONE);
            }
        }
    }
}
