/*
 * Lists the user's stores and keeps AppState's store data in step with them. loadStores asks the
 * presenter for the list, and the presenter answers through showShops or showError. showShops puts
 * the current store first, stores the list in AppState and hands it to the adapter. Tapping a
 * store opens the edit screen for owners only, and the add button creates a store on the server
 * for VIP users. Any edit or creation sets changed, which triggers a reload and decides the result
 * given back on leaving.
 */
package com.example.kingnew.user.store;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.kingnew.common.StoreUtils;
import com.example.kingnew.present.PresenterMyStore;
import com.example.kingnew.view.MyStoreView;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.UserLoginBean;
import com.example.torravel.myadapter.MyStoreAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.user.store.MyStoreEditActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My stores: every store of the user, the current one first. A store the user owns opens
 * MyStoreEditActivity for its name, address and contact; a VIP store's owner can add another
 * store. Returns RESULT_OK when a store changed, so the caller refreshes the current store.
 */
public class MyStoreActivity extends BaseActivity implements MyStoreView, MyStoreAdapter.OnStoreSelectListener, View.OnClickListener {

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

    private MyStoreAdapter adapter;
    private PresenterMyStore presenter;

    /**
     * Request code that lets onActivityResult recognise the edit screen's answer.
     */
    private final int requestEditStore = 1;
    /** Set once a store was edited or added, so the caller reloads the current store. */
    private boolean changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store);
        ButterKnife.bind(this);

        titleName.setText("我的店铺");
        nextStepBtn.setVisibility(View.GONE);
        addBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);

        mMyShopList.setLayoutManager(new LinearLayoutManager(activityContext));
        adapter = new MyStoreAdapter(this, false);
        adapter.setSelectedStoreId(AppState.storeId);
        adapter.setOnStoreSelectListener(this);
        mMyShopList.setAdapter(adapter);

        // The presenter must get this view before loadStores, since its answers arrive through the
        // MyStoreView methods below.
        presenter = activityComponent.getMyStorePresenter();
        presenter.setView(this);
        loadStores();
    }

    private void loadStores() {
        // The loading dialog opened here is closed by showShops, showError or hideLoading.
        showLoading();
        presenter.onRequestShops(2);
    }

    @Override
    public void showShops(List<UserLoginBean.StoresBean> stores) {
        dismissLoading();
        // An empty or missing list shows the no-data image and leaves the adapter and
        // AppState.storeList as they were.
        if (ListUtils.isEmpty(stores)) {
            noDataIv.setVisibility(View.VISIBLE);
            mMyShopList.setVisibility(View.GONE);
            return;
        }
        noDataIv.setVisibility(View.GONE);
        mMyShopList.setVisibility(View.VISIBLE);
        ArrayList<UserLoginBean.StoresBean> list = new ArrayList<>();
        // For example, stores A, B and C with B current give B, A, C; the other stores keep their
        // order.
        for (UserLoginBean.StoresBean store : stores) {
            // 当前店铺放于第一个位置
            if (!TextUtils.isEmpty(AppState.storeId) && AppState.storeId.equals(store.getStoreId())) {
                // AppState is refreshed from the server copy only after an edit or a creation, so
                // simply opening this screen leaves the cached store untouched.
                if (changed) {
                    // The current store was edited: its new name and contact are kept and cached.
                    AppState.currentStore = store;
                    AppState.storeName = store.getName();
                    AppState.storeContactInfo = store.getContactInfo();
                    StoreUtils.updateCachedStoreInfo(activityContext);
                }
                // Inserting at index 0 keeps the current store first even when it arrives last.
                list.add(0, store);
            } else {
                list.add(store);
            }
        }
        // The whole cached list is replaced, with the current store first.
        AppState.storeList = list;
        adapter.setData(list);
    }

    @Override
    public void showError(String message) {
        // A failed load hides the list and shows the no-data image, whatever was shown before.
        dismissLoading();
        showToast(message);
        noDataIv.setVisibility(View.VISIBLE);
        mMyShopList.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onStatusUpdated() {
        // Marks the result as changed and redraws the rows without asking the server again.
        changed = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStoreSelected(UserLoginBean.StoresBean store) {
        // Only the owner may change a store's name, address and contact.
        if (!StoreUtils.isOrganizationOwner(store)) {
            showToast("店员不能修改店铺信息");
            return;
        }
        // The store goes to the edit screen as a Serializable under selectBean; its answer is
        // handled in onActivityResult.
        Intent intent = new Intent(activityContext, MyStoreEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectBean", store);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestEditStore);
    }

    /** Adding a store is a VIP feature; other stores are shown the VIP status. */
    private void addStore() {
        if (AppState.vipLevel != VipHelper.OPEN) {
            new VipHelper(activityContext).showVipStatusDialog();
            return;
        }
        // The dialog's only input is this field, which is read when the create button is pressed.
        final EditText nameEt = new EditText(activityContext);
        nameEt.setHint("请输入店铺名称");
        new AlertDialog.Builder(activityContext)
                .setTitle("新建店铺")
                .setView(nameEt)
                .setNegativeButton("取消", null)
                .setPositiveButton("创建", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The name is trimmed, so a name of only spaces counts as empty; the
                        // dialog still closes and the user must open it again.
                        String storeName = nameEt.getText().toString().trim();
                        if (TextUtils.isEmpty(storeName)) {
                            showToast("请输入店铺名称");
                        } else {
                            createStore(storeName);
                        }
                    }
                })
                .show();
    }

    private void createStore(String storeName) {
        // The new store belongs to the current company and user from AppState.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", AppState.companyId);
        params.put("userId", AppState.userId);
        params.put("storeName", storeName);
        showLoading();
        ApiClient.requestDefault("user", "create-store", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String info) {
                dismissLoading();
                showToast(ToastUtil.getErrorMessageOrDefault(info, activityContext, "创建失败"));
            }

            @Override
            public void onSuccess(String info) {
                dismissLoading();
                try {
                    // checkResponse throws ApiException for an error answer, and its message is
                    // then shown instead of the success toast.
                    ApiException.checkResponse(info, activityContext);
                    showToast("创建成功");
                    // Set before the reload so that showShops refreshes the cached current store
                    // and leaving reports RESULT_OK.
                    changed = true;
                    loadStores();
                } catch (ApiException e) {
                    showToast(e.getMessage());
                } catch (Exception e) {
                    showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "创建失败"));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the edit screen answered OK with isNeedUpdate set; cancelling, or an
        // answer without data, changes nothing.
        if (requestCode == requestEditStore && resultCode == RESULT_OK && data != null
                && data.getBooleanExtra("isNeedUpdate", false)) {
            changed = true;
            loadStores();
        }
    }

    @Override
    public void onBackPressed() {
        // Without a change the result is left at its default, so the caller skips its refresh.
        if (changed) {
            setResult(RESULT_OK, new Intent());
        }
        // finish is called directly, so the result set just before is the one delivered.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.add_btn:
                addStore();
                break;
            default:
                break;
        }
    }
}
