/*
 * Pop-up store picker. It requests the store list from the presenter and shows it with the current
 * store (AppState.storeId) first. In assistant-only mode it drops organisation-owner stores for
 * users who are not owners. Tapping a store switches to it and returns RESULT_OK, and tapping the
 * background closes the pop-up. Both exits go through onBackPressed, which turns off the exit
 * animation.
 */
package com.example.kingnew.user.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.javabean.UserLoginBean;
import com.example.torravel.myadapter.MyStoreAdapter;
import com.example.kingnew.present.PresenterMyStore;
import com.example.kingnew.view.MyStoreView;

import java.util.ArrayList;
import java.util.List;

public class SelectStorePopActivity extends BaseActivity implements View.OnClickListener, MyStoreView, MyStoreAdapter.OnStoreSelectListener {
    @Bind(R.id.main_content_bg)
    LinearLayout mainContentBg;

    @Bind(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    private PresenterMyStore presenter;
    public String selectedStoreId;
    private MyStoreAdapter storeAdapter;
    /**
     * The adapter is created before the request because showShops writes into storeAdapter.
     */
    private void loadStores() {
        initRecycler();
        presenter = activityComponent.getMyStorePresenter();
        presenter.setView(this);
        // The loading indicator is shown right after the request starts; both showShops and
        // showError dismiss it.
        presenter.onRequestShops(1);
        showLoading();
    }

    private void initListeners() {
        mainContentBg.setOnClickListener(this);
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        storeAdapter = new MyStoreAdapter(this, true);
        mRecyclerView.setAdapter(storeAdapter);
        storeAdapter.setOnStoreSelectListener(this);
        // AppState.storeId is used as the selected store id here and in showShops.
        storeAdapter.setSelectedStoreId(AppState.storeId);
    }
    @Override
    protected void setDefaultStatusBarColor() {
        setTransparentStatusBar();
    }

    /**
     * The store is switched through StoreUtils before the result is set. The caller then sees
     * RESULT_OK with an empty intent, and onBackPressed closes the pop-up without animation.
     */
    @Override
    public void onStoreSelected(UserLoginBean.StoresBean store) {
        // 保存当前选中店铺
        StoreUtils.switchStore(activityContext, store);
        storeAdapter.notifyDataSetChanged();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void showError(String reason) {
        dismissLoading();
        showToast(reason);
        noDataIv.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showShops(List<UserLoginBean.StoresBean> stores) {
        dismissLoading();
        if (ListUtils.isEmpty(stores)) {
            noDataIv.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            noDataIv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // 显示店铺列表
            ArrayList<UserLoginBean.StoresBean> temp = new ArrayList<>();
            for (UserLoginBean.StoresBean store : stores) {
                // The current-store check comes first, so the current store stays in the list even
                // when the hiding rule below would match it.
                if (!TextUtils.isEmpty(AppState.storeId) && AppState.storeId.equals(store.getStoreId())) {
                    // Each match goes to index 0, so if several stores share the id, the last one
                    // found ends up first.
                    temp.add(0, store);  //将当前选中的移到第一个
                } else if (AppState.showAssistantOnly && !AppState.isOwner && StoreUtils.isOrganizationOwner(store)) {
                    // 跳过隐藏的店铺
                } else {
                    temp.add(store);
                }
            }
            storeAdapter.setData(temp);
            storeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStatusUpdated() {

    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        // Only the background layout is registered, so a tap outside the list closes the pop-up
        // without setting a result.
        switch (view.getId()){
            case R.id.main_content_bg: {
                onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_store_pop);
        ButterKnife.bind(this);
        loadStores();
        initListeners();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
