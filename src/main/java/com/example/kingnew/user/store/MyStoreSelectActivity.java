/*
 * Lists the user's stores and, depending on mode flags in the launching Intent, either switches
 * the login store or records one store for a later step. onCreate binds views and listeners, then
 * initSelectMode sets the title and buttons, builds the RecyclerView and calls the presenter's
 * onRequestShops(1). The answer arrives in showShops, which filters and orders the stores for the
 * adapter, or in showError. Row taps reach onStoreSelected, and the next-step button either opens
 * an import screen or returns the chosen store directly. An OK result from an import screen closes
 * this one too.
 */
package com.example.kingnew.user.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.kingnew.basis.customer.CustomerSelectImportActivity;
import com.example.torravel.basis.supplier.SupplierSelectImportActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.javabean.UserLoginBean;
import com.example.torravel.myadapter.MyStoreAdapter;
import com.example.kingnew.other.capital.GoodsSelectImportActivity;
import com.example.kingnew.present.PresenterMyStore;
import com.example.kingnew.view.MyStoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Store list screen with two jobs: picking the login store (select mode) or picking a source or
 * target store for import and transfer. The Intent extras read in initSelectMode decide which mode
 * is active.
 */
public class MyStoreSelectActivity extends BaseActivity implements MyStoreView, MyStoreAdapter.OnStoreSelectListener, View.OnClickListener {


    private MyStoreAdapter adapter;
    /**
     * Comes from activityComponent in initSelectMode, and this activity is set as its view before
     * onRequestShops is called.
     */
    private PresenterMyStore myStorePresenter;

    /**
     * Only one mode flag is expected to be true. If several are set, the title chain in
     * initSelectMode uses the first true flag, while the list filter and tap handling treat all
     * import and transfer-to flags alike.
     */
    private boolean isSelectMode = false; // 是否是选择模式（默认是显示模式）
    private boolean isSelectImported = false; // 是否选择商品导出来源店铺
    private boolean isSelectCustomerImported = false; // 是否选择客户导出来源店铺
    private boolean isSelectSupplierImported = false; // 是否选择供应商导出来源店铺
    private boolean isSelectTransferTo = false; // 是否选择商品调入店铺
    private boolean isSelectTransferFrom = false; // 是否选择商品调出店铺

    /**
     * This is null until a row is tapped, unless the caller passed a selectBean extra. showShops
     * uses it to mark that row, and the next-step button does nothing while it is null.
     */
    private UserLoginBean.StoresBean selectedStore; // 被选中的店铺

    @Bind(R.id.actionbar_title)
    TextView titleName;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.add_btn)
    Button addBtn;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.recycler_my_shop)
    RecyclerView mMyShopList;
    @Bind(R.id.next_step_btn)
    TextView nextStepBtn;
    @Bind(R.id.action_bar_ll)
    RelativeLayout actionBarLl;
    /**
     * Store id taken from AppState.storeId on open. onBackPressed compares it with the current
     * value to tell the caller whether the store changed.
     */
    private String initialStoreId; // 记录初始化时的店铺ID

    /**
     * These request codes are matched in onActivityResult, so they must stay distinct from each
     * other.
     */
    private final int requestGoodsImport = 3; // 商品批量导入
    private final int requestCustomerImport = 4; // 客户批量导入
    private final int requestSupplierImport = 5; // 供应商批量导入

    // 状态栏颜色在 initSelectMode 中按页面模式设置
    @Override
    protected void setDefaultStatusBarColor() {
    }

    @Override
    public void onStatusUpdated() {

    }

    //初始化界面
    private void initSelectMode() {
        initialStoreId = AppState.storeId;
        Intent intent = getIntent();
        // Each flag is false when its extra is absent. With none set, no title is set here,
        // onStoreSelected ignores taps, and showShops lists every store with the current one
        // first.
        isSelectMode = intent.getBooleanExtra("isSelected", false);
        isSelectImported = intent.getBooleanExtra("isSelectImported", false);
        isSelectCustomerImported = intent.getBooleanExtra("isSelectCustomerImported", false);
        isSelectSupplierImported = intent.getBooleanExtra("isSelectSupplierImported", false);
        isSelectTransferTo = intent.getBooleanExtra("isSelectTransferTo", false);
        isSelectTransferFrom = intent.getBooleanExtra("isSelectTransferFrom", false);
        // Reads the same selectBean key that this screen writes when it returns a transfer-to
        // choice. A missing extra leaves the field null.
        selectedStore = (UserLoginBean.StoresBean) getIntent().getSerializableExtra("selectBean");
        if (isSelectTransferFrom) {
            actionBarLl.setBackgroundResource(R.color.color_yellow_deep);
            setStatusBarColor(R.color.color_yellow_deep);
        } else {
            super.setDefaultStatusBarColor();
        }

        // In select mode the back button is hidden, and onBackPressed also ignores the system back
        // key, so the screen stays open until a store is tapped.
        if (isSelectMode) {
            backBtn.setVisibility(View.GONE);
            titleName.setText("选择登录店铺");
        } else if (isSelectImported) {
            titleName.setText("选择需要导出商品的店铺");
            nextStepBtn.setVisibility(View.VISIBLE);
        } else if (isSelectCustomerImported) {
            titleName.setText("选择需要导出客户的店铺");
            nextStepBtn.setVisibility(View.VISIBLE);
        } else if (isSelectSupplierImported) {
            titleName.setText("选择需要导出供应商的店铺");
            nextStepBtn.setVisibility(View.VISIBLE);
        } else if (isSelectTransferTo) {
            titleName.setText("选择商品调入店铺");
            nextStepBtn.setVisibility(View.VISIBLE);
            nextStepBtn.setText("确定");
        } else if (isSelectTransferFrom) {
            titleName.setText("选择商品调出店铺");
            nextStepBtn.setVisibility(View.GONE);
        }
        // The adapter must exist before the request, because showShops writes into it.
        initRecyclerView();
        //MVP框架
        myStorePresenter = activityComponent.getMyStorePresenter();

        myStorePresenter.setView(this);

        myStorePresenter.onRequestShops(1);

        // Both showShops and showError dismiss this loading state.
        showLoading();
    }

    private void initListeners() {

        // It runs after ButterKnife.bind, which sets these fields.
        nextStepBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    /**
     * Returns RESULT_OK with an empty Intent, so the caller learns only that the screen finished,
     * not which store was chosen.
     */
    private void finishWithResult() {
        setResult(RESULT_OK, new Intent());
        finish();

    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // 布局方式
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mMyShopList.setLayoutManager(layoutManager);

        // 指定适配器
        adapter = new MyStoreAdapter(this, true);
        mMyShopList.setAdapter(adapter);

        adapter.setOnStoreSelectListener(this);
    }

    //点击商店item
    @Override
    public void onStoreSelected(UserLoginBean.StoresBean store) {
        // Select mode acts on the first tap: the store is passed to StoreUtils.switchStore, the
        // list is refreshed, and the screen closes with RESULT_OK.
        if (isSelectMode) {
            // 选择登录店铺
            // 保存选择的店铺信息
            StoreUtils.switchStore(activityContext, store);
            adapter.notifyDataSetChanged();

            finishWithResult();
        } else if (isSelectImported || isSelectCustomerImported || isSelectSupplierImported || isSelectTransferTo) {
            selectedStore = store;
            adapter.setSelectedStoreId(store.getStoreId());
            adapter.notifyDataSetChanged();
            nextStepBtn.setEnabled(true);
        }

    }

    //请求店铺成功后，展示数据
    @Override
    public void showShops(List<UserLoginBean.StoresBean> mData) {
        dismissLoading();
        if (!ListUtils.isEmpty(mData)) {
            noDataIv.setVisibility(View.GONE);
            mMyShopList.setVisibility(View.VISIBLE);

            // Set when any returned store passes StoreUtils.isOrganizationOwner. The check runs
            // before the mode filter, so stores later dropped from the list still count.
            boolean isContainCreater = false;
            ArrayList<UserLoginBean.StoresBean> list = new ArrayList<>();

            for (UserLoginBean.StoresBean store : mData) {
                if (StoreUtils.isOrganizationOwner(store)) {
                    isContainCreater = true;
                }
                // Example: with current store A, owned stores A and B, and a non-owned store C,
                // only B stays, because A is the current store and C fails the owner check.
                if (isSelectImported || isSelectCustomerImported || isSelectSupplierImported || isSelectTransferTo) {
                    // AppState.storeId is dereferenced here, so these modes need it to be
                    // non-null.
                    if (!AppState.storeId.equals(store.getStoreId())) {
                        if (StoreUtils.isOrganizationOwner(store)) {
                            // 过滤掉原店铺
                            list.add(store);
                        }
                    }
                } else {
                    // In other modes every store is kept, and the current one is moved to the top.
                    // With an empty AppState.storeId, the server order is kept.
                    if (!TextUtils.isEmpty(AppState.storeId) && AppState.storeId.equals(store.getStoreId())) {
                        // 当前店铺放于第一个位置
                        list.add(0, store);
                    } else {
                        // Example: server order B, A, C with current store A gives A, B, C.
                        list.add(store);
                    }
                }
            }
            // Marks the store passed in as selectBean, or one tapped earlier, in the new list.
            if (selectedStore != null) {
                adapter.setSelectedStoreId(selectedStore.getStoreId());
            }
            adapter.setData(list);
            // When no returned store passes the owner check, the presenter's onCreateStore is
            // called after the list is set, whatever the mode.
            if (!isContainCreater) {
                myStorePresenter.onCreateStore();
            }
        } else {
            noDataIv.setVisibility(View.VISIBLE);
            mMyShopList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled import leaves this screen open so that another store can be picked.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Each of the three import codes passes the OK on to this screen's caller. Any other
        // request code is ignored.
        if (requestCode == requestGoodsImport) {
            finishWithResult();
        } else if (requestCode == requestCustomerImport) {
            finishWithResult();
        } else if (requestCode == requestSupplierImport) {
            finishWithResult();
        }
    }

    @Override
    public void onBackPressed() {
        // Outside select mode, the caller gets RESULT_OK only when both ids are non-empty and
        // differ from the id saved on open. Otherwise the screen closes with RESULT_CANCELED.
        if (!isSelectMode) {
            if (!TextUtils.isEmpty(initialStoreId) &&
                    !TextUtils.isEmpty(AppState.storeId) &&
                    !initialStoreId.equals(AppState.storeId)) {
                finishWithResult();
            } else {
                finish();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_step_btn:
                if (selectedStore == null) {
                    return;
                }
                if (isSelectImported) {
                    // Goods import receives only the source group id. Customer and supplier import
                    // also receive the source store id.
                    Intent intent = new Intent(activityContext, GoodsSelectImportActivity.class);
                    intent.putExtra("fromGroupId", selectedStore.getGroupId());
                    startActivityForResult(intent, requestGoodsImport);
                } else if (isSelectCustomerImported) {
                    Intent intent = new Intent(activityContext, CustomerSelectImportActivity.class);
                    intent.putExtra("fromGroupId", selectedStore.getGroupId());
                    intent.putExtra("fromStoreId", selectedStore.getStoreId());
                    startActivityForResult(intent, requestCustomerImport);
                } else if (isSelectSupplierImported) {
                    Intent intent = new Intent(activityContext, SupplierSelectImportActivity.class);
                    intent.putExtra("fromGroupId", selectedStore.getGroupId());
                    intent.putExtra("fromStoreId", selectedStore.getStoreId());
                    startActivityForResult(intent, requestSupplierImport);
                } else if (isSelectTransferTo) {
                    // Transfer-to ends here and returns the store under selectBean, the same key
                    // initSelectMode reads for a preselected store.
                    Intent mIntent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("selectBean", selectedStore);
                    mIntent.putExtras(mBundle);
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
                break;
            case R.id.back_btn:
                // The on-screen back button follows the same rules as the system back key.
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store);
        // initSelectMode also reads bound views, so both following calls depend on this line.
        ButterKnife.bind(this);
        initListeners();
        initSelectMode();
    }


    //当请求不到店铺时
    @Override
    public void showError(String msg) {
        // A failed request ends in the same view state as an empty list, plus a toast with the
        // message.
        dismissLoading();
        showToast(msg);
        noDataIv.setVisibility(View.VISIBLE);
        mMyShopList.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
