/*
 * Lists the goods packages of the current group in pages, filtered by a search keyword, with
 * pull-to-refresh handled by RefreshListActivity. onCreate binds views, subscribes to EventBus,
 * builds the adapter, attaches item-click and search listeners and loads the first page. Each
 * reply is handed to onPageLoaded with the page number captured at request time, and
 * updateEmptyView then toggles the empty-state views. A GOODS_PACKAGE_UPDATE event, posted by the
 * detail screen on exit, reloads from the first page.
 */
package com.example.torravel.goodspackage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.kingnew.RefreshListActivity;
import com.example.torravel.api2.ApiService;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.javabean.GoodsPackageListBean;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.model.MessageCollectUtil;
import com.example.kingnew.myadapter.GoodsPackageListAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.RequestListenerWithCheck;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import app.utils.RecyclerSetup;
import app.utils.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodsPackageManageActivity extends RefreshListActivity {


    @Bind(R.id.no_data_view)
    ImageView noDataView;
    @Bind(R.id.search_et)
    ClearableEditText searchEt;
    @Bind(R.id.goods_package_list_rv)
    RecyclerView goodsPackageListRv;
    @Bind(R.id.guide_iv)
    ImageView guideIv;
    @Bind(R.id.no_list_iv)
    ImageView noListIv;
    @Bind(R.id.data_pl)
    PtrFrameLayout dataPl;
    private GoodsPackageListAdapter packageAdapter;

    /**
     * This gives the base class the list it manages for paging and refresh.
     */
    @Override
    @NonNull
    protected RecyclerView getRecyclerView() {
        return goodsPackageListRv;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_package_manage);
        ButterKnife.bind(this);
        // Registration comes before the first load, so an update event posted while the screen is
        // open is not missed.
        EventBus.getDefault().register(this);
        initAdapter();
        setupScrollAndRefresh();
        loadData(true, true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (MessageCollectUtil.GOODS_PACKAGE_UPDATE.equals(event.getMsg())) {
            loadData(true, true);
        }
    }

    @Override
    public void onRightClick() {
        // Passes id 0 and false, whereas the detail screen passes a real id and true when editing.
        GoodsPackageAddActivity.launch(activityContext, 0, false);
    }

    private void setupScrollAndRefresh() {
        packageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<GoodsPackageListBean.DataBean>() {
            @Override
            public void onItemClick(int pos, GoodsPackageListBean.DataBean dataBean) {
                GoodsPackageDetailActivity.start(activityContext, dataBean.getPackageId());
            }
        });
        searchEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every text change reloads with clearListWhenLoaded true and no progress
                // indicator, so each keystroke starts a new request.
                loadData(true, false);
            }
        });
    }

    private void initAdapter() {
        packageAdapter = new GoodsPackageListAdapter();
        RecyclerSetup.setupLinearList(goodsPackageListRv, packageAdapter);
    }

    @Override
    protected int getFirstPage() {
        return 1;
    }

    @Override
    protected void loadData(boolean clearListWhenLoaded, boolean showProgress) {
        super.loadData(clearListWhenLoaded, showProgress);
        final String keyword = searchEt.getText().toString().trim();
        // The page is copied into a final local so the callback reports the page that was
        // requested, even if currentPage changes before the reply arrives.
        final int page = currentPage;
        // Requests 20 packages per page for the current groupId and the trimmed keyword.
        ApiService.goodsItemApi.getGoodsPackageList(AppState.groupId, keyword, "", page, 20, new RequestListenerWithCheck(activityContext) {
            @Override
            public void onCheckedSuccess(String s) {
                List<GoodsPackageListBean.DataBean> list = JsonUtils.fromJson(s, GoodsPackageListBean.class).getData();
                onPageLoaded(list, packageAdapter, page);
                packageAdapter.setKeyword(keyword);
                // The screen counts as empty only when the first page returns no items. An empty
                // page 2 leaves the list as it is.
                boolean noData = page == getFirstPage() && list.size() == 0;
                updateEmptyView(noData, keyword);
            }
        });
    }

    /**
     * With no data and no keyword, the no-list image shows and the search box hides. With no data
     * but a keyword, the search box stays visible beside the no-data image so the user can change
     * the search. With data, the list and its refresh layout are shown.
     */
    private void updateEmptyView(boolean noData, String keyword) {
        super.setNoDataViewVisible(noData);
        noListIv.setVisibility(noData && TextUtils.isEmpty(keyword) ? View.VISIBLE : View.GONE);
        searchEt.setVisibility(noData && TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
        noDataView.setVisibility(noData && !TextUtils.isEmpty(keyword) ? View.VISIBLE : View.GONE);
        dataPl.setVisibility(noData ? View.GONE : View.VISIBLE);
        goodsPackageListRv.setVisibility(noData ? View.GONE : View.VISIBLE);
    }

}
