/*
 * Shows a paged customer list and lets the user search, filter, scan a code to look a customer up,
 * and open, add, stop, enable or identify customers. Every list request goes through loadData,
 * which turns the search text and the applied filter fields into a presenter call. The presenter
 * answers through the CustomerListView callbacks: onGetCustomerPageSuccess replaces the adapter
 * data for the first page and appends later pages. The filter popup edits draft toggles and crops,
 * and only applyFilters copies them into the applied fields that loadData reads; closing the popup
 * any other way restores the applied values. Screens started for a result come back through
 * onActivityResult, which reloads the list for most of them, and an EventBus message does the
 * same.
 */
package com.example.kingnew.basis.customer;

import com.example.torravel.basis.customer.CustomerPlantCropSelectActivity;
import com.example.torravel.basis.customer.CustomerReturnaccountAddActivity;
import com.example.torravel.basis.customer.OfflineCustomerSync;
import com.example.torravel.basis.customer.PointsManageActivity;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ShanghaiChecker;
import com.example.torravel.common.TokenHelper;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.exception.ApiException;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.kingnew.idcard.view.IdentifyChargeActivity;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.model.MessageCollectUtil;
import com.example.kingnew.myadapter.CustomerListAdapter;
import com.example.kingnew.myview.ArrearsCustomerHelper;
import com.example.torravel.myview.ClearableEditText;
import com.example.kingnew.myview.SwipeMenuLayout;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.presenter.CustomerListPresenter;
import com.example.kingnew.present.PresenterCustomerList;
import com.example.kingnew.view.CustomerListView;
import com.example.kingnew.user.aboutuser.CreateNewUserActivityStep1;
import com.example.kingnew.user.store.MyStoreSelectActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.kingnew.util.dialog.IdentifyDialogFragment;
import com.example.torravel.util.dialog.ImmersiveCommonDialog;
import com.example.torravel.util.qrcode.ScanActivity;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

/**
 * 客户档案
 **/
@SuppressLint({"SetTextI18n", "InflateParams"})
public class CustomerListActivity extends BaseActivity implements CustomerListView, View.OnClickListener, View.OnTouchListener,
        CompoundButton.OnCheckedChangeListener, CommonDialog.CommonDialogListener, CustomerListAdapter.OnCustomerActionListener, IdentifyDialogFragment.IdentifyCallback {

    // Request codes for startActivityForResult. onActivityResult reloads the list for REQUEST_ADD,
    // REQUEST_GROUP_ACCOUNT, REQUEST_RETURN, REQUEST_MESSAGE, REQUEST_STORE and
    // REQUEST_ADD_FROM_SCAN, and handles REQUEST_CROPS and REQUEST_SCAN itself. REQUEST_SCATTERED
    // is also the dialog code that commonDialogBtnOkListener switches on.
    private static final int REQUEST_SCATTERED = 0;
    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_GROUP_ACCOUNT = 2;
    private static final int REQUEST_RETURN = 3;
    private static final int REQUEST_MESSAGE = 4;
    private static final int REQUEST_POINTS = 5;
    private static final int REQUEST_STORE = 6;
    private static final int REQUEST_CROPS = 7;
    private static final int REQUEST_SCAN = 8;
    private static final int REQUEST_ADD_FROM_SCAN = 9;
    // Rows per request. loadData moves pageStart by this much for each further page, and a page
    // shorter than this ends paging in onGetCustomerPageSuccess.
    private static final int PAGE_SIZE = 20;
    // Pixels of translationY the reminders button slides down when hidden, and the length of each
    // slide in milliseconds; both are used only by initShowOrHideAnimation.
    private static final int SLIDE_DISTANCE = 250;
    private static final int SLIDE_DURATION = 250;

    @Bind(android.R.id.content)
    View contentRootView;
    @Bind(R.id.customerlist_layout)
    LinearLayout customerListLayout;
    @Bind(R.id.customer_list_area)
    FrameLayout customerListArea;
    @Bind(R.id.search_et)
    ClearableEditText searchEt;
    @Bind(R.id.scan_iv)
    ImageView scanIv;
    @Bind(R.id.shaixuanpop)
    LinearLayout shaixuanPop;
    @Bind(R.id.showstop)
    ToggleButton showStopBtn;
    @Bind(R.id.showarrears)
    ToggleButton showArrearsBtn;
    @Bind(R.id.showbalance)
    ToggleButton showBalanceBtn;
    @Bind(R.id.shaixuantext)
    TextView shaixuantext;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.khaccount)
    TextView khaccount;
    @Bind(R.id.id_addcustomer)
    Button customeradd;
    @Bind(R.id.list_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.goodsoutlistselect)
    LinearLayout goodsoutlistselect;
    @Bind(R.id.singleaccounttv)
    TextView singleAccountTV;
    @Bind(R.id.doubleaccounttv)
    LinearLayout doubleAccountTV;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.address_keyword)
    EditText addressKeywordEt;
    @Bind(R.id.account_divier)
    View accountDivier;
    @Bind(R.id.plant_crop_tv)
    TextView plantCropTv;
    @Bind(R.id.totalarrears)
    TextView totalArrears;
    @Bind(R.id.totalbalance)
    TextView totalBalance;
    @Bind(R.id.empty_view)
    View emptyView;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.scattered_customer)
    TextView scatteredCustomer;
    @Bind(R.id.scattered_customer_divier)
    View scatteredCustomerDivier;
    @Bind(R.id.import2_btn)
    TextView import2Btn;
    @Bind(R.id.btn_clean)
    Button btnClean;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.reminders_btn)
    ImageView remindersBtn;

    // Declared as PresenterCustomerList but built as CustomerListPresenter in initPresenter; every
    // list, add and status request goes through it.
    private PresenterCustomerList customerListPresenter;
    private CustomerListAdapter customerAdapter;
    private CommonDialog scatteredDialog;
    private InputMethodManager inputMethodManager;
    private ImmersiveCommonDialog experienceDialog;
    private CommonDialog staffPermissionDialog;
    private IdentifyDialogFragment identifyDialog;
    private CommonDialog disableDialog;
    private CommonDialog limitDialog;
    // Mirror of the rows loaded so far: replaced on the first page, appended on later pages, and
    // reset to an empty list when a page comes back null.
    private List<CustomerListBean> customerList;
    private CustomerListBean selectedCustomer;
    // Crops in force for list requests, also handed to the crop picker as its starting selection;
    // after initPresenter creates it, only applyFilters replaces it, taking draftCrops.
    private ArrayList<String> appliedCrops;
    // Crops picked in the open filter popup but not yet applied. The crop picker result and
    // resetFilters change it, and closing the popup points it back at appliedCrops, so both fields
    // then hold the same list object.
    private ArrayList<String> draftCrops;
    // Built in initShowOrHideAnimation. The scroll listener starts a slide only when neither slide
    // is running, so the two never run together.
    private ObjectAnimator slideInAnimator;
    private ObjectAnimator resetAnimator;
    private ObjectAnimator slideOutAnimator;
    private String currentKeyword;
    // Offset of the page last requested: 0 for a refresh, then 20, 40 and so on.
    // onGetCustomerPageSuccess reads it to tell the first page from later ones.
    private int pageStart = 0;
    // Totals behind the summary line. balanceAmount holds the negation of the value the presenter
    // reports, so a positive number means there is balance to show; updateSummaryView hides each
    // total unless it is above zero.
    private double balanceAmount = 0;
    private double arrearsAmount = 0;
    // True while the reminders button is in its resting place. After its initial value it is set
    // only from the animator end callbacks, so it changes when a slide finishes, not when it
    // starts.
    private boolean filterBarVisible = true;
    // Soft keyboard state kept by keyboardLayoutListener. The search clear button reloads only
    // while this is false, because closing the keyboard triggers its own reload.
    private boolean keyboardVisible = false;
    private boolean showScattered = false;
    // Raised when the identify dialog is shown and lowered in onViewDestroyed; while it is set,
    // keyboardLayoutListener ignores layout changes, so typing in the dialog doesn't reload the
    // list.
    private boolean identifyDialogShowing = false;
    // Row the open identify dialog belongs to; onIdentified redraws this position after updating
    // selectedCustomer.
    private int selectedPosition = -1;
    // Identify uses left, loaded by onIdentifySuccess. It stays 0 until that load succeeds, and
    // onIdentifyClick opens the recharge prompt instead of the dialog while it is 0 or less.
    private int identifyRemaining;

    // Filter values in force, copied from the popup controls only in applyFilters. loadData reads
    // these rather than the toggles, and setFilterPopVisibility writes them back into the toggles
    // when the popup closes.
    private boolean filterBalance = false;
    private boolean filterArrears = false;
    private boolean filterStopped = false;
    private String addressKeyword = "";

    private boolean suppressSearchListener = false;

    // Without a token the session first fetches one and then calls this method again; a failed
    // refresh only shows the error.
    private void handleScanResult(final String content) {
        // The loading indicator is shown before the token check, and each exit below dismisses it;
        // the retry after a new token shows it again.
        showLoading();
        if (TokenHelper.isTokenEmpty()) {
            TokenHelper.refreshToken(new CommonOkhttpReqListener() {
                @Override
                public void onSuccess(String response) {
                    handleScanResult(content);
                }

                @Override
                public void onError(String errorMsg) {
                    dismissLoading();
                    showToast(errorMsg);
                }
            });
            return;
        }

        // Looks the scanned text up on the server. The response wraps a data string that itself
        // holds a result flag and a customer string, so the JSON is parsed on two levels.
        CustomerApi.userApi.queryCustomerByCode(content, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errorMsg) {
                dismissLoading();
                ToastUtil.showAppToast(errorMsg);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    dismissLoading();
                    ApiException.checkResponse(response, activityContext);
                    JSONObject wrapper = new JSONObject(response);
                    // Only code 200 is read further; any other code shows the server message, or
                    // the default error text when that message is empty.
                    if (wrapper.optInt("code") == 200) {
                        JSONObject data = new JSONObject(wrapper.optString("data"));
                        int result = data.optInt("result");
                        // result 1 shows the returned customer as the only row; result 0 offers
                        // the add dialog prefilled with the returned details; any other value gets
                        // the unsupported-code toast.
                        if (result == 1 || result == 0) {
                            CustomerListBean customer = JsonUtils.fromJson(data.optString("data"), CustomerListBean.class);
                            if (result == 1) {
                                showSearchResult(customer, content);
                            } else {
                                showAddCustomerDialog(customer);
                            }
                        } else {
                            showToast("不支持该二维码内容，请扫码申农码或随申码");
                        }
                    } else {
                        String msg = StringUtils.isEmpty(wrapper.optString("message")) ? ToastUtil.defaultErrorMessage : wrapper.optString("message");
                        showToast(msg);
                    }
                } catch (ApiException e) {
                    // An ApiException from checkResponse shows its own message; any other failure,
                    // such as a JSON parse error, goes to the app-wide toast and the stack trace.
                    dismissLoading();
                    showToast(e.getMessage());
                } catch (Exception e) {
                    dismissLoading();
                    ToastUtil.showAppToast(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    // The presenter answers with onAddCustomerSuccess, which reloads the list, or
    // onAddCustomerFailed; both hide the loading shown here.
    private void addScatteredCustomer() {
        showLoading();
        customerListPresenter.onAddNewScatteredCustomer();
    }

    // Clears only the popup's draft controls. The applied filter fields stay as they were until
    // the user confirms, and closing the popup without confirming brings the old values back.
    private void resetFilters() {
        showStopBtn.setChecked(false);
        showArrearsBtn.setChecked(false);
        showBalanceBtn.setChecked(false);
        addressKeywordEt.setText("");
        draftCrops = new ArrayList<>();
        plantCropTv.setText("");
    }

    // Shows the scattered-customer entry only when the latest first page reported showScattered as
    // false, and hides it when it was true.
    private void toggleScatteredVisibility() {
        if (showScattered) {
            scatteredCustomer.setVisibility(View.GONE);
            scatteredCustomerDivier.setVisibility(View.GONE);
        } else {
            scatteredCustomer.setVisibility(View.VISIBLE);
            scatteredCustomerDivier.setVisibility(View.VISIBLE);
        }
    }

    // Loads the remaining identify count, fetching a token first when there is none. A failed
    // refresh leaves the count at 0.
    private void fetchIdentifyCountIfNeeded() {
        if (TokenHelper.isTokenEmpty()) {
            TokenHelper.refreshToken(new CommonOkhttpReqListener() {
                @Override
                public void onSuccess(String response) {
                    onIdentifySuccess();
                }

                @Override
                public void onError(String errorMsg) {
                }
            });
        } else {
            onIdentifySuccess();
        }
    }

    // Must run before the first loadData, because loadData calls the presenter and passes
    // appliedCrops, both created here.
    private void initPresenter() {
        customerListPresenter = new CustomerListPresenter(activityContext);
        customerListPresenter.setView(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        appliedCrops = new ArrayList<>();
        draftCrops = new ArrayList<>();
        // The scan entry appears only when ShanghaiChecker.isShanghai is true.
        if (ShanghaiChecker.isShanghai()) {
            scanIv.setVisibility(View.VISIBLE);
        } else {
            scanIv.setVisibility(View.GONE);
        }
        fetchIdentifyCountIfNeeded();
    }

    // Sets up the adapter, pull-to-refresh and two scroll listeners: one pages in more rows, the
    // other slides the reminders button away on downward scrolls and back on upward ones.
    private void initRecyclerView() {
        customerAdapter = new CustomerListAdapter(activityContext);
        customerAdapter.setOnCustomerActionListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activityContext, OrientationHelper.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(customerAdapter);
        // Paging starts in Normal so the first scroll to the footer can request a page; clicking
        // the footer runs the import from another store.
        customerAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
        customerAdapter.setFooterClickListener(this::importCustomersFromStore);

        ptrFrameLayout.setHeaderView(new PtrRefresherLayout(this));
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Pull-to-refresh is allowed only when the RecyclerView can't scroll further up,
                // so pulling inside a scrolled list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Refreshes without the loading dialog, since the pull header already shows
                // progress.
                loadData(true, false);
            }
        });
        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View footerView) {
                super.onLoadMore(footerView);
                LoadMoreHelper.LoadState loadState = customerAdapter.getLoadState(activityContext);
                // Paging stops once a short page set TheEndCustomerButton, and a page still in
                // flight blocks another request. The state becomes Loading before loadData, so
                // repeated scroll events don't ask for the same page twice.
                if (loadState == LoadMoreHelper.LoadState.TheEndCustomerButton) {
                    return;
                }
                if (loadState == LoadMoreHelper.LoadState.Loading) {
                    return;
                }
                customerAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                loadData(false, false);
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            static final int SCROLL_NONE = 0;
            static final int SCROLL_DOWN = 1;
            static final int SCROLL_UP = 2;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Steps of 20 pixels or less are ignored so small jitters don't move the button. A
                // positive dy, scrolling toward the end of the list, hides the button; a negative
                // dy brings it back. For example dy = 35 with the button showing and no slide
                // running starts slideOutAnimator.
                boolean scrollExceedMin = Math.abs(dy) > 20;
                if (scrollExceedMin) {
                    int scrollState;
                    if (dy > 0) {
                        scrollState = SCROLL_DOWN;
                    } else {
                        scrollState = SCROLL_UP;
                    }
                    boolean wantShowFilterBar = (scrollState == SCROLL_UP) && !filterBarVisible && !slideInAnimator.isRunning() && !slideOutAnimator.isRunning();
                    boolean wantHideFilterBar = (scrollState == SCROLL_DOWN) && filterBarVisible && !slideOutAnimator.isRunning() && !slideInAnimator.isRunning();
                    if (wantShowFilterBar) {
                        slideInAnimator.start();
                    } else if (wantHideFilterBar) {
                        slideOutAnimator.start();
                    }
                }
            }
        });
    }

    private void importCustomersFromStore() {
        // Trial accounts are blocked first. Then AppState.isOwner is required, and the
        // store picker opens only for VipHelper.OPEN; other VIP levels get the VIP status dialog.
        if (ListViewUtil.isExperienceZh()) {
            showExperienceDialog();
            return;
        }
        if (!AppState.isOwner) {
            ToastUtil.showToast(activityContext, "没有权限，请联系店主");
            return;
        }
        if (AppState.vipLevel == VipHelper.OPEN) {
            Intent intent = new Intent(activityContext, MyStoreSelectActivity.class);
            intent.putExtra("isSelectCustomerImported", true);
            startActivityForResult(intent, REQUEST_STORE);
        } else {
            new VipHelper(activityContext).showVipStatusDialog();
        }
    }

    // Attaches listeners to the views bound by ButterKnife, so it must run after ButterKnife.bind
    // in onCreate.
    @SuppressLint("ClickableViewAccessibility")
    private void bindClickListeners() {
        backBtn.setOnClickListener(this);
        customeradd.setOnClickListener(this);
        goodsoutlistselect.setOnClickListener(this);
        customerListLayout.setOnTouchListener(this);
        mRecyclerView.setOnTouchListener(this);
        customerListArea.setOnTouchListener(this);
        shaixuanPop.setOnTouchListener(this);
        emptyView.setOnTouchListener(this);
        btnClean.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        showStopBtn.setOnCheckedChangeListener(this);
        showArrearsBtn.setOnCheckedChangeListener(this);
        showBalanceBtn.setOnCheckedChangeListener(this);
        scatteredCustomer.setOnClickListener(this);
        remindersBtn.setOnClickListener(this);
        import2Btn.setOnClickListener(this);
        // The address field's touch listener returns false, so the field's own touch handling and
        // focus still run.
        addressKeywordEt.setOnTouchListener((v, event) -> false);
        // Keyboard show and hide are detected through this global layout listener on the content
        // root.
        contentRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        searchEt.setClearInterface(clearListener);
        searchEt.setOnFocusChangeListener(searchFocusListener);
    }

    // Built once and reused. Its OK button comes back to commonDialogBtnOkListener with
    // REQUEST_SCATTERED, which adds the scattered customer.
    private void showScatteredDialog() {
        if (scatteredDialog == null) {
            scatteredDialog = CommonDialog.newInstance();
            scatteredDialog.setTitle("提示");
            scatteredDialog.setContent("是否新增零散客户？");
            scatteredDialog.setDismissable(false);
            scatteredDialog.setListener(this, REQUEST_SCATTERED);
        }
        DialogUtil.showDialog(getSupportFragmentManager(), scatteredDialog, CommonDialog.DIALOG_TAG);
    }

    // Built once and reused; confirming opens the registration screen with fromMain set, and
    // cancelling does nothing.
    private void showExperienceDialog() {
        if (experienceDialog == null) {
            experienceDialog = new ImmersiveCommonDialog();
            experienceDialog.setContent("当前为体验账号，该板块仅限正式账号查看，请点击下方注册按钮使用正式账号");
            experienceDialog.setRightText("注册");
            experienceDialog.setListener(new CommonDialog.CommonDialogListener() {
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
        DialogUtil.showDialog(getSupportFragmentManager(), experienceDialog, CommonDialog.DIALOG_TAG);
    }

    // Ends both progress displays together, so each presenter callback can call it whichever of
    // the two started the request.
    private void hideRefreshing() {
        dismissLoading();
        ptrFrameLayout.refreshComplete();
    }

    // Sync failures become a toast and success does nothing here; the caller reloads the list on
    // its own.
    private void syncOfflineCustomers() {
        OfflineCustomerSync.syncCustomers(activityContext, new OfflineCustomerSync.OfflineSyncCallback() {
            @Override
            public void onSyncFailed(String errMsg) {
                ToastUtil.showToast(activityContext, errMsg);
            }

            @Override
            public void onSynced() {
            }
        });
    }

    // Chooses between one total line and the two-figure arrears and balance view. It reads the
    // toggle controls, not the applied filter fields. Any search text hides both. With balance on
    // only the balance shows, with arrears on only arrears; otherwise both show when both are
    // above zero, or just the one that is. For example arrears 120 and balance 0 with neither
    // toggle gives the single arrears line.
    private void updateSummaryView() {
        if (!TextUtils.isEmpty(searchEt.getText().toString())) {
            singleAccountTV.setVisibility(View.GONE);
            doubleAccountTV.setVisibility(View.GONE);
            return;
        }
        if (showBalanceBtn.isChecked()) {
            doubleAccountTV.setVisibility(View.GONE);
            if (balanceAmount > 0) {
                singleAccountTV.setVisibility(View.VISIBLE);
                singleAccountTV.setText("余额总金额：" + StringUtils.formatMoney(balanceAmount + "") + "元");
            } else {
                singleAccountTV.setVisibility(View.GONE);
            }
        } else if (showArrearsBtn.isChecked()) {
            doubleAccountTV.setVisibility(View.GONE);
            if (arrearsAmount > 0) {
                singleAccountTV.setText("欠款总金额：" + StringUtils.formatMoney(arrearsAmount + "") + "元");
                singleAccountTV.setVisibility(View.VISIBLE);
            } else {
                singleAccountTV.setVisibility(View.GONE);
            }
        } else {
            if (arrearsAmount > 0 && balanceAmount > 0) {
                singleAccountTV.setVisibility(View.GONE);
                doubleAccountTV.setVisibility(View.VISIBLE);
                totalArrears.setText(StringUtils.formatMoney(arrearsAmount + ""));
                totalBalance.setText(StringUtils.formatMoney(balanceAmount + ""));
            } else if (arrearsAmount > 0) {
                singleAccountTV.setText("欠款总金额：" + StringUtils.formatMoney(arrearsAmount + "") + "元");
                singleAccountTV.setVisibility(View.VISIBLE);
                doubleAccountTV.setVisibility(View.GONE);
            } else if (balanceAmount > 0) {
                singleAccountTV.setText("余额总金额：" + StringUtils.formatMoney(balanceAmount + "") + "元");
                singleAccountTV.setVisibility(View.VISIBLE);
                doubleAccountTV.setVisibility(View.GONE);
            } else {
                singleAccountTV.setVisibility(View.GONE);
                doubleAccountTV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onIdentifyRequired() {
        if (limitDialog == null) {
            limitDialog = CommonDialog.newInstance();
            limitDialog.setTitle("提示");
            limitDialog.setContent("实名认证次数已使用完毕，请充值");
            limitDialog.setLeftText("取消");
            limitDialog.setRightText("去充值");
            limitDialog.setDismissable(false);
            limitDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    Intent intent = new Intent(activityContext, IdentifyChargeActivity.class);
                    intent.putExtra("shengyucishu", String.valueOf(identifyRemaining));
                    startActivity(intent);
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            });
        }
        DialogUtil.showDialog(((FragmentActivity) activityContext).getSupportFragmentManager(), limitDialog, CommonDialog.DIALOG_TAG);
    }

    // Back to Normal so the next scroll to the footer can try loading again after a failed page.
    @Override
    public void onGetCustomerFailed(String errorMsg) {
        hideRefreshing();
        customerAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
        ToastUtil.showToast(activityContext, errorMsg);
    }

    @Override
    public void onModifyStatusFailed(String errorMsg) {
        hideRefreshing();
        ToastUtil.showToast(activityContext, errorMsg);
    }

    @Override
    public void commonDialogBtnCancelListener(int requestCode, int position) {

    }

    // Shared OK handler for dialogs given this activity as listener; in this class only the
    // scattered-customer dialog is, with REQUEST_SCATTERED.
    @Override
    public void commonDialogBtnOkListener(int requestCode, int position) {
        switch (requestCode) {
            case REQUEST_SCATTERED:
                addScatteredCustomer();
                break;
        }
    }

    // Pushes the latest count into the identify dialog if one has been created; before that, the
    // count waits in identifyRemaining and goes into showIdentifyDialog's arguments.
    public void updateIdentifyNum() {
        if (identifyDialog != null) {
            identifyDialog.setIdentifyNum(identifyRemaining);
        }
    }

    // Builds three animators on the given view's translationY. slideInAnimator moves it from 250
    // back to 0 over 250 ms and slideOutAnimator from 0 to 250; resetAnimator does the slide-in
    // with duration 0. Each end callback sets filterBarVisible, which the scroll listener reads to
    // pick the next slide. onCreate calls this with remindersBtn.
    public void initShowOrHideAnimation(View blockView) {
        slideInAnimator = ObjectAnimator.ofFloat(blockView, "translationY", SLIDE_DISTANCE, 0.0f);
        slideInAnimator.setDuration(SLIDE_DURATION);
        slideInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                filterBarVisible = true;
            }
        });
        resetAnimator = ObjectAnimator.ofFloat(blockView, "translationY", SLIDE_DISTANCE, 0.0f);
        resetAnimator.setDuration(0);
        resetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                filterBarVisible = true;
            }
        });

        slideOutAnimator = ObjectAnimator.ofFloat(blockView, "translationY", 0.0f, SLIDE_DISTANCE);
        slideOutAnimator.setDuration(SLIDE_DURATION);
        slideOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                filterBarVisible = false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled screens change nothing; only RESULT_OK results reach the switch.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Crops from the picker go into the draft only, so they take effect once the user
            // confirms the filter popup.
            case REQUEST_CROPS:
                if (data.hasExtra("cropsList")) {
                    draftCrops = data.getStringArrayListExtra("cropsList");
                    showSelectedCrops(draftCrops);
                }
                break;
            // These screens may have changed customers, so offline customers are synced and the
            // first page is reloaded with the loading dialog.
            case REQUEST_ADD:
            case REQUEST_GROUP_ACCOUNT:
            case REQUEST_RETURN:
            case REQUEST_MESSAGE:
            case REQUEST_STORE:
            case REQUEST_ADD_FROM_SCAN:
                syncOfflineCustomers();
                loadData(true, true);
                break;
            // An empty scan result is ignored; any other text is looked up by handleScanResult.
            case REQUEST_SCAN:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null && !StringUtils.isEmpty(bundle.getString("result_string"))) {
                        handleScanResult(bundle.getString("result_string"));
                    }
                }
                break;
        }
    }

    // The arrears and balance toggles exclude each other, so checking one unchecks the other,
    // while the stop toggle is independent. These are draft controls; nothing applies until
    // applyFilters.
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (button.getId()) {
            case R.id.showstop:
                showStopBtn.setChecked(checked);
                break;
            case R.id.showarrears:
                showArrearsBtn.setChecked(checked);
                if (checked && showBalanceBtn.isChecked()) {
                    showBalanceBtn.setChecked(false);
                }
                break;
            case R.id.showbalance:
                showBalanceBtn.setChecked(checked);
                if (checked && showArrearsBtn.isChecked()) {
                    showArrearsBtn.setChecked(false);
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.back_btn, R.id.id_addcustomer})
    public void onClick(View view) {
        // back_btn and id_addcustomer come through @OnClick; the other branches come from the
        // listeners set in bindClickListeners.
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.id_addcustomer:
                Intent intent = new Intent(activityContext, CustomerAddActivity.class);
                intent.putExtra("comeFromList", true);
                startActivityForResult(intent, REQUEST_ADD);
                break;
            // Opens or closes the filter popup; closing it this way drops unconfirmed changes
            // through setFilterPopVisibility.
            case R.id.goodsoutlistselect:
                if (shaixuanPop.getVisibility() == View.VISIBLE) {
                    setFilterPopVisibility(View.INVISIBLE);
                } else {
                    setFilterPopVisibility(View.VISIBLE);
                }
                break;
            case R.id.scattered_customer:
                if (shaixuanPop.getVisibility() == View.VISIBLE) {
                    setFilterPopVisibility(View.INVISIBLE);
                }
                showScatteredDialog();
                break;
            // The crop picker starts from appliedCrops, and its result lands in draftCrops in
            // onActivityResult.
            case R.id.plant_crop_ll:
                Intent cropsIntent = new Intent(activityContext, CustomerPlantCropSelectActivity.class);
                cropsIntent.putStringArrayListExtra("cropsList", appliedCrops);
                startActivityForResult(cropsIntent, REQUEST_CROPS);
                break;
            case R.id.scan_iv:
                Intent scanIntent = new Intent(activityContext, ScanActivity.class);
                scanIntent.putExtra("isSSM", true);
                startActivityForResult(scanIntent, REQUEST_SCAN);
                break;
            case R.id.import2_btn:
                importCustomersFromStore();
                break;
            case R.id.btn_clean:
                resetFilters();
                break;
            case R.id.btn_confirm:
                applyFilters(view);
                break;
            // The button stays disabled until the helper's callback runs, so a second tap can't
            // start another load meanwhile.
            case R.id.reminders_btn:
                showLoading();
                remindersBtn.setEnabled(false);
                ArrearsCustomerHelper.loadArrearsCustomers(activityContext, () -> {
                    remindersBtn.setEnabled(true);
                    dismissLoading();
                });
                break;

            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customerlist);
        // Binding comes before bindClickListeners and initShowOrHideAnimation, which use the bound
        // views. The animators exist before initRecyclerView adds the scroll listener that starts
        // them, and initPresenter runs before loadData, which calls the presenter.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        bindClickListeners();
        initShowOrHideAnimation(remindersBtn);
        initPresenter();
        initRecyclerView();
        loadData(true, true);
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate, so the destroyed activity stops getting list refresh
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Only UPDATE_CUSTOMER_LIST is handled; it reloads the first page with loading.
        if (event.getMsg().equals(MessageCollectUtil.UPDATE_CUSTOMER_LIST)) {
            loadData(true, true);
        }
    }

    @Override
    protected void onPause() {
        hideSoftInput();
        super.onPause();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches on the list area and layout hide the keyboard and return false, so scrolling and
        // clicks still go through. A touch on the empty view closes the popup and is consumed;
        // touches inside the popup are consumed so they don't reach the views behind it.
        switch (view.getId()) {
            case R.id.customer_list_area:
            case R.id.customerlist_layout:
                hideSoftInput();
                break;
            case R.id.empty_view:
                setFilterPopVisibility(View.INVISIBLE);
                return true;
            case R.id.shaixuanpop:
                return true;
        }
        return false;
    }

    @Override
    public void onViewDestroyed() {
        identifyDialogShowing = false;
    }

    // Joins the crop names with the Chinese enumeration comma, e.g. [rice, wheat] gives
    // "rice、wheat"; null or empty clears the text.
    private void showSelectedCrops(ArrayList<String> crops) {
        if (ListUtils.isEmpty(crops)) {
            plantCropTv.setText("");
            return;
        }
        StringBuilder text = new StringBuilder();
        boolean first = true;
        for (String crop : crops) {
            if (!first) {
                text.append("、");
            } else {
                first = false;
            }
            text.append(crop);
        }
        plantCropTv.setText(text.toString());
    }

    // Opening only shows the popup and flips the arrow. Closing also hides the keyboard and
    // rewrites every control from the applied filter fields, dropping anything not confirmed.
    // applyFilters relies on this: it updates the applied fields first, so its delayed close then
    // shows the new values.
    private void setFilterPopVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            shaixuanPop.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.drawable.ic_arrow_up);
        } else {
            shaixuanPop.setVisibility(View.INVISIBLE);
            ivArrow.setImageResource(R.drawable.ic_arrow_down);
            // 软键盘收起
            inputMethodManager.hideSoftInputFromWindow(addressKeywordEt.getWindowToken(), 0);
            // 放弃刚才配置，恢复为这之前的配置
            showStopBtn.setChecked(filterStopped);
            showArrearsBtn.setChecked(filterArrears);
            showBalanceBtn.setChecked(filterBalance);
            addressKeywordEt.setText(addressKeyword);
            // draftCrops now refers to the same list object as appliedCrops; the picker result and
            // resetFilters give draftCrops a new list rather than editing this one.
            draftCrops = appliedCrops;
            showSelectedCrops(appliedCrops);
        }
    }

    @Override
    public void onIdentifyClick(CustomerListBean item, int position) {
        // With no uses left the recharge prompt opens instead of the identify dialog; the count is
        // whatever onIdentifySuccess last loaded.
        if (identifyRemaining <= 0) {
            onIdentifyRequired();
        } else {
            showIdentifyDialog(item, position);
        }
    }

    @Override
    public void onAddCustomerFailed(String errorMsg) {
        hideRefreshing();
        ToastUtil.showToast(activityContext, errorMsg);
    }

    @Override
    public void onIdentifySuccess() {
        // Also how fetchIdentifyCountIfNeeded loads the first count. It asks for the unused count
        // for AppState.storeId; code 200 stores data in identifyRemaining and updates any identify
        // dialog, other codes show the server message or the default error.
        CustomerApi.idCardScanApi.getUnusedTimes(AppState.storeId, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errorMsg) {
                showToast(ToastUtil.defaultErrorMessage);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject res = new JSONObject(response);
                    if (res.optInt("code") == 200) {
                        identifyRemaining = res.optInt("data");
                        updateIdentifyNum();
                    } else {
                        String msg = StringUtils.isEmpty(res.optString("message")) ? ToastUtil.defaultErrorMessage : res.optString("message");
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(ToastUtil.defaultErrorMessage);
                }
            }
        });
    }

    @Override
    public void onDetailClick(CustomerListBean item, int position) {
        // Passes the customer id plus a small JSON of address, screenName, customerName and type
        // true; a JSONException is only printed, and the intent still goes out with what was built
        // so far.
        Intent intent = new Intent(activityContext, CustomerGetGroupaccountListActivity.class);
        intent.putExtra("customerId", item.getCustomerId());
        JSONObject object = new JSONObject();
        try {
            object.put("address", item.getAddress());
            object.put("screenName", item.getScreenName());
            object.put("customerName", item.getCustomerName());
            object.put("type", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("customermes", object.toString());
        startActivityForResult(intent, REQUEST_GROUP_ACCOUNT);
    }

    private void showAddCustomerDialog(final CustomerListBean customer) {
        // A new dialog is built on each call because its confirm handler captures this customer.
        // Confirming opens the add screen prefilled from the scanned customer, with the identity
        // info as a Serializable, and its result returns as REQUEST_ADD_FROM_SCAN, which reloads
        // the list.
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitle("提示");
        dialog.setContent("您还没有录入该客户的信息，是否新增？");
        dialog.setLeftText("取消");
        dialog.setRightText("确定");
        dialog.setDismissable(false);
        dialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void commonDialogBtnOkListener(int requestCode, int position) {
                Intent intent = new Intent(activityContext, CustomerAddActivity.class);
                intent.putExtra("customerName", customer.getCustomerName());
                intent.putExtra("phone", customer.getScreenName());
                intent.putExtra("isCompany", customer.getIsCompany());
                intent.putExtra("companyName", customer.getCompanyName());
                intent.putExtra("creditCode", customer.getCreditCode());
                intent.putExtra("companyPhone", customer.getCompanyPhone());
                Bundle bundle = new Bundle();
                bundle.putSerializable("identifyBean", customer.getIdentityInfo());
                intent.putExtras(bundle);
                intent.putExtra("comeFromList", true);
                intent.putExtra("isFromScanAdd", true);
                startActivityForResult(intent, REQUEST_ADD_FROM_SCAN);
            }

            @Override
            public void commonDialogBtnCancelListener(int requestCode, int position) {
            }
        });
        DialogUtil.showDialog(((FragmentActivity) activityContext).getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    private void loadData(boolean isRefresh, boolean showLoading) {
        // Builds every list request from the search text and the applied filter fields, never from
        // the popup toggles. A refresh resets pageStart to 0 and a load-more adds PAGE_SIZE, so
        // refresh, more, more ask for offsets 0, 20 and 40.
        if (isRefresh) {
            pageStart = 0;
        } else {
            pageStart += PAGE_SIZE;
        }
        String name = searchEt.getText().toString();
        // Status is 2 with the stop filter applied and 1 otherwise. accountStatus is 1 for
        // arrears, -1 for balance and 0 for neither; arrears is checked first.
        int status = filterStopped ? 2 : 1;
        int accountStatus = 0;
        if (filterArrears) {
            accountStatus = 1;
        } else if (filterBalance) {
            accountStatus = -1;
        }
        if (showLoading) {
            showLoading();
        }
        customerListPresenter.onGetCustomerListByPage(name, status, accountStatus, addressKeyword, appliedCrops, pageStart, PAGE_SIZE);
    }

    @Override
    public void onAddCustomerSuccess(CustomerListBean item) {
        // The new customer isn't inserted locally; the first page is reloaded to show it.
        hideRefreshing();
        loadData(true, true);
    }

    @Override
    public void onAddAccountClick(CustomerListBean item, int position) {
        // The whole customer goes over as JSON; a RESULT_OK return reloads the list as
        // REQUEST_RETURN.
        Intent addAccountIntent = new Intent(activityContext, CustomerReturnaccountAddActivity.class);
        addAccountIntent.putExtra("customermes", JsonUtils.toJson(item));
        startActivityForResult(addAccountIntent, REQUEST_RETURN);
    }

    private void showNoDataView(boolean shown) {
        // The empty state shows the placeholder and import button and hides the list; import2Btn
        // is GONE otherwise, so it takes no space while rows show.
        if (shown) {
            noDataIv.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
            import2Btn.setVisibility(View.VISIBLE);
        } else {
            noDataIv.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            import2Btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onIdentified(String name, String idCardNo) {
        // Marks the customer selected in showIdentifyDialog as identified and redraws only that
        // row.
        selectedCustomer.setIdentityStatus(1);
        selectedCustomer.setIdCardNo(idCardNo);
        customerAdapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void onGetCustomerPageSuccess(boolean showScattered, long customersCount, double balanceAmount, double arrearsAmount, List<CustomerListBean> customerBeanList) {
        // Runs for every page. The count and totals refresh each time, then the rows depend on
        // pageStart, which loadData set before the request. A null list ends paging and shows the
        // empty state only on the first page. A first page replaces the adapter data and toggles
        // the scattered entry; later pages append. A short page ends paging: with 45 customers the
        // pages hold 20, 20 and 5, and the third sets TheEndCustomerButton.
        hideRefreshing();
        this.showScattered = showScattered;
        khaccount.setText("客户数量：" + customersCount + " 个");
        this.arrearsAmount = arrearsAmount;
        // The reported balance is negated, e.g. -80 is stored as 80, so updateSummaryView can test
        // it with > 0 like arrears.
        this.balanceAmount = -balanceAmount;
        updateSummaryView();
        if (customerBeanList == null) {
            customerAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEndCustomerButton);
            customerList = new ArrayList<>();
            showNoDataView(pageStart == 0);
            return;
        }
        if (pageStart == 0) {
            customerAdapter.setData(customerBeanList);
            customerList = customerBeanList;
            showNoDataView(customerBeanList.size() == 0);
            toggleScatteredVisibility();
        } else {
            customerAdapter.addData(customerBeanList);
            customerList.addAll(customerBeanList);
        }
        if (customerBeanList.size() < PAGE_SIZE) {
            customerAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEndCustomerButton);
        } else {
            customerAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
        }
    }

    private void showIdentifyDialog(CustomerListBean customer, int position) {
        // Stores the customer and row first, because onIdentified later writes to selectedCustomer
        // and redraws selectedPosition. Each call makes a new fragment carrying name, id card
        // number, id and the current remaining count.
        selectedCustomer = customer;
        selectedPosition = position;
        identifyDialog = new IdentifyDialogFragment();
        identifyDialog.setCallback(this);
        Bundle bundle = new Bundle();
        bundle.putString("customerName", customer.getStoreUserName());
        bundle.putString("idCardNo", customer.getIdCardNo());
        bundle.putString("customerId", customer.getCustomerId());
        bundle.putInt("identifyNum", identifyRemaining);
        identifyDialog.setArguments(bundle);
        // Raised before showing, so the keyboard the dialog brings up doesn't reload the list.
        identifyDialogShowing = true;
        DialogUtil.showDialog(getSupportFragmentManager(), identifyDialog, CommonDialog.DIALOG_TAG);
    }

    @Override
    public void onModifyStatusSuccess(CustomerListBean customerListBean, int status, int position) {
        // Status 0 is handled as stopped and any other value as enabled. When a customer is
        // stopped while the stop toggle is off, the row is removed and the count and totals are
        // adjusted locally rather than reloading.
        hideRefreshing();
        customerListBean.setStatus(status);
        if (status == 0) {
            if (!showStopBtn.isChecked()) {
                // 在Adapter中直接将停用状态的客户删除
                double leftCustomerAccount = Double.parseDouble(customerListBean.getAccount());
                customerAdapter.removeItem(position);
                String temp = khaccount.getText().toString();
                temp = temp.replace("客户数量：", "").replace("个", "").trim();
                // The count is parsed back out of the label: "客户数量：12 个" becomes "12" and then 11;
                // a label that doesn't parse gives 0, and the count never goes below 0.
                long currentCount = StringUtils.isNumeric(temp) ? Long.parseLong(temp) - 1 : 0;
                if (currentCount < 0) {
                    currentCount = 0;
                }
                khaccount.setText("客户数量：" + currentCount + " 个");
                // The stopped customer's account leaves the totals: a non-negative account cuts
                // arrears (50 on arrears 200 leaves 150), a negative one is added to the stored
                // positive balance (-30 on balance 100 leaves 70).
                if (leftCustomerAccount >= 0) {
                    arrearsAmount -= leftCustomerAccount;
                } else {
                    balanceAmount += leftCustomerAccount;
                }
                updateSummaryView();
                // The empty state follows the adapter's remaining real rows, so removing the last
                // one shows the placeholder.
                showNoDataView(customerAdapter.getRealItemCount() == 0);
            }
            ToastUtil.showToast(activityContext, "已停用");
        } else {
            ToastUtil.showToast(activityContext, "已启用");
        }

        if (customerAdapter != null) {
            // Redraws all rows so the new status shows even when the row stays in the list.
            customerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetCustomerAllListSuccess(List<CustomerListBean> list) {
    }

    @Override
    public void onItemClick(CustomerListBean item) {
        // Sends the customer as separate fields and as JSON. isScatteredCustomer and isphone are
        // always opposites, both taken from ListViewUtil.containsLsOrAm on the screen name.
        Intent intent = new Intent(activityContext, CustomerMessageActivity.class);
        intent.putExtra("customerName", item.getCustomerName());
        intent.putExtra("customerId", item.getCustomerId());
        intent.putExtra("customeraccount", item.getAccount());
        intent.putExtra("customermessage", JsonUtils.toJson(item));
        intent.putExtra("accountText", ListViewUtil.formatBalance(item.getAccount()));
        intent.putExtra("isScatteredCustomer", ListViewUtil.containsLsOrAm(item.getScreenName()));
        intent.putExtra("isEnabled", item.getStatus());
        if (!ListViewUtil.containsLsOrAm(item.getScreenName())) {
            intent.putExtra("isphone", true);
        } else {
            intent.putExtra("isphone", false);
        }
        startActivityForResult(intent, REQUEST_MESSAGE);
    }

    @Override
    public void onEnableClick(CustomerListAdapter.MyViewHolder viewHolder, CustomerListBean customerListBean, int position) {
        // Status 1 means enabled. Stopping needs AppState.isOwner, otherwise staff get a
        // notice; enabling again goes straight to the presenter.
        if (customerListBean.getStatus() == 1) {
            if (AppState.isOwner) {
                showDisableDialog(customerListBean, position, viewHolder.swipeMenuLayout);
            } else {
                showStaffPermissionDialog(viewHolder.swipeMenuLayout);
            }
        } else {
            showLoading();
            customerListPresenter.onModifyStatus(customerListBean, position);
            viewHolder.swipeMenuLayout.closeMenu();
        }
    }

    @Override
    public void onPointsManageClick(CustomerListBean item, int position) {
        Intent intent = new Intent(activityContext, PointsManageActivity.class);
        intent.putExtra("customerId", item.getCustomerId());
        startActivityForResult(intent, REQUEST_POINTS);
    }

    private void showDisableDialog(final CustomerListBean customerListBean, final int position, final SwipeMenuLayout swipeMenuLayout) {
        // The dialog is made once, but its listener is replaced on each call because it captures
        // the customer, position and swipe menu of the row being stopped; both buttons close that
        // row's menu.
        if (disableDialog == null) {
            disableDialog = CommonDialog.newInstance();
            disableDialog.setTitle("提示");
            disableDialog.setContent("停用的客户将不会出现在开单时的“选择客户”页面，是否停用此客户？");
            disableDialog.setDismissable(false);
        }
        disableDialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void commonDialogBtnOkListener(int requestCode, int buttonPosition) {
                showLoading();
                customerListPresenter.onModifyStatus(customerListBean, position);
                swipeMenuLayout.closeMenu();
            }

            @Override
            public void commonDialogBtnCancelListener(int requestCode, int buttonPosition) {
                swipeMenuLayout.closeMenu();
            }
        }, 0);

        DialogUtil.showDialog(((FragmentActivity) activityContext).getSupportFragmentManager(), disableDialog, CommonDialog.DIALOG_TAG);
    }

    private void showStaffPermissionDialog(final SwipeMenuLayout swipeMenuLayout) {
        // Built once with only the confirm button; the listener is set again each time so the
        // current row's swipe menu is the one closed.
        if (staffPermissionDialog == null) {
            staffPermissionDialog = CommonDialog.newInstance();
            staffPermissionDialog.setTitle("提示");
            staffPermissionDialog.setContent("店员无停用客户的权限，请使用店主账号操作");
            staffPermissionDialog.setRightText("知道了");
            staffPermissionDialog.hideLeftButton();
            staffPermissionDialog.setDismissable(false);
        }
        staffPermissionDialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void commonDialogBtnCancelListener(int requestCode, int position) {
                swipeMenuLayout.closeMenu();
            }

            @Override
            public void commonDialogBtnOkListener(int requestCode, int position) {
                swipeMenuLayout.closeMenu();
            }
        });
        DialogUtil.showDialog(((FragmentActivity) activityContext).getSupportFragmentManager(), staffPermissionDialog, CommonDialog.DIALOG_TAG);
    }

    private void applyFilters(View view) {
        // 软键盘收起
        inputMethodManager.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        // Copies the popup controls into the applied fields, colours the filter label with the
        // theme colour when any filter is active, and reloads the first page. The popup closes 500
        // ms later through setFilterPopVisibility, which then restores the values just applied.
        filterBalance = showBalanceBtn.isChecked();
        filterArrears = showArrearsBtn.isChecked();
        filterStopped = showStopBtn.isChecked();
        addressKeyword = addressKeywordEt.getText().toString();
        appliedCrops = draftCrops;
        boolean hasFilter = filterBalance || filterArrears || filterStopped || !TextUtils.isEmpty(addressKeyword) || !ListUtils.isEmpty(appliedCrops);
        if (hasFilter) {
            shaixuantext.setTextColor(getResources().getColor(R.color.the_theme_color));
        } else {
            shaixuantext.setTextColor(getResources().getColor(R.color.select_btn_color));
        }
        loadData(true, true);
        view.postDelayed(() -> setFilterPopVisibility(View.INVISIBLE), 500);
    }

    private void showSearchResult(CustomerListBean customerListBean, String content) {
        // Shows the scanned customer as the only row without a list request: the search box takes
        // the scanned text, the count reads 1, totals are hidden and paging is set to its end
        // state so scrolling loads nothing more. identityStatus is copied from the identity info,
        // or 0 without one.
        suppressSearchListener = true;
        searchEt.setText(content);
        suppressSearchListener = false;
        khaccount.setText("客户数量：" + 1 + " 个");
        singleAccountTV.setVisibility(View.GONE);
        doubleAccountTV.setVisibility(View.GONE);
        showNoDataView(false);
        List<CustomerListBean> list = new ArrayList<>();
        if (customerListBean.getIdentityInfo() != null) {
            customerListBean.setIdentityStatus(customerListBean.getIdentityInfo().getStatus());
        } else {
            customerListBean.setIdentityStatus(0);
        }
        list.add(customerListBean);
        customerAdapter.setData(list);
        customerAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEndCustomerButton);
    }

    // Detects the soft keyboard from the visible window frame: heightDifference minus the frame
    // top is compared with 150 pixels. On a 2000-pixel root with top 60, a keyboard bringing
    // bottom to 1200 gives 2000 - 1140 - 60 = 800, so it counts as shown; with bottom back at 2000
    // the value is 0 and it counts as hidden. Closing the keyboard reloads the first page unless
    // the popup is open, so typed search text takes effect then.
    ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            contentRootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = contentRootView.getRootView().getHeight();
            int heightDifference = screenHeight - (r.bottom - r.top);
            // While the identify dialog is up nothing here runs, so keyboardVisible isn't updated
            // until the dialog has gone.
            if (identifyDialogShowing) {
                return;
            }
            if (keyboardVisible) {
                if ((heightDifference - r.top) < 150) {
                    // 监听软键盘收起事件
                    keyboardVisible = false;
                    if (shaixuanPop.getVisibility() != View.VISIBLE) {
                        loadData(true, true);
                    }
                }
            } else {
                if ((heightDifference - r.top) > 150) {
                    // 监听软键盘展开事件
                    keyboardVisible = true;
                }
            }
        }
    };

    private ClearableEditText.OnClearListener clearListener = new ClearableEditText.OnClearListener() {
        // Clearing reloads only when the keyboard is hidden; with it open, the reload comes when
        // it closes through keyboardLayoutListener.
        @Override
        public void onClear() {
            if (!keyboardVisible) {
                loadData(true, true);
            }
        }
    };

    private View.OnFocusChangeListener searchFocusListener = new View.OnFocusChangeListener() {
        // Focusing the search box closes the filter popup, which drops any unconfirmed filter
        // changes.
        @Override
        public void onFocusChange(View view, boolean focused) {
            if (focused) {
                setFilterPopVisibility(View.INVISIBLE);
            }
        }
    };
}
