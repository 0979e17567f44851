/*
 * Shows the store's handling organizations as a paged, searchable list and lets the user pick one.
 * onCreate binds the views, wires the touch and search listeners, reads whether the screen was
 * opened for an order, builds the list with pull-to-refresh and load-more, and then requests page
 * 1. Every load goes through loadData, which keeps the page and the keyword in fields and passes
 * the reply to showResult, or rolls the page back through restoreAfterFailedLoad. Picking an
 * organization either returns its name and id to the caller or opens HandlePackTypeSelectActivity.
 * A successful result from the add screen reloads page 1.
 */
package com.example.torravel.packagingrecycle.handle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;
import com.example.torravel.R;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.HandleOrgListBean;
import com.example.torravel.myadapter.HandleOrgAdapter;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.LoadMoreHelper.LoadState;
import com.example.torravel.util.refresh.LoadMoreScrollListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;
import app.utils.SimpleTextWatcher;

import org.json.JSONObject;

@SuppressLint({"SetTextI18n", "InflateParams"})
public class HandleOrgSelectActivity extends BaseActivity
        implements HandleOrgAdapter.HandleOrgClickListener,View.OnTouchListener {

    @Bind(R.id.search_bar_ll)
    CustomSearchEditTextNew searchBarLl;//搜索框
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;//无数据时
    @Bind(R.id.customerlist_layout)
    LinearLayout customerlistLl;
    @Bind(R.id.actionbar_title)
    TextView mActionBarTitle;

    @Bind(R.id.customer_rv)
    RecyclerView mRecyclerView;
    private HandleOrgAdapter adapter;

    @Bind(R.id.frame_content_ll)
    FrameLayout frameContentLl;

    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;

    // The search text sent with each request. It is empty until the user types and is replaced on
    // every text change.
    private String keyword = "";
    // When true, the screen picks an organization for an order and hands the choice back as a
    // result instead of moving on.
    private boolean isFromOrder = false;

    // The 1-based page last requested. showResult compares it with 1 to decide whether to replace
    // the rows or append them.
    private int pageNo = 1;
    // The number of rows asked for per request; showResult also uses it to spot a short last page.
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_org_select);
        ButterKnife.bind(this);

        initListeners();
        initData();
        // The adapter must exist before loadData runs, because showResult writes into it.
        initRecyclerView();
        // finishRefresh hides this indicator when the first reply or error arrives.
        showLoading();
        loadData(true);
    }

    private void initData() {
        searchBarLl.setTextHint("输入客户姓名、拼音、电话");
        Intent intent = getIntent();
        isFromOrder = intent.getBooleanExtra("isFromOrder",false);
    }

    // isUpPull true resets to page 1, false advances one page. pageNo is bumped before the
    // request and stepped back when a load-more fails with an error, a refused or an unreadable reply.
    private void loadData(boolean isUpPull) {
        if (isUpPull) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        CustomerApi.handleOrgApi.selectStoreHandles(AppState.storeId, keyword,
                pageNo, pageSize,1,
                new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                // The spinner and the pull header are stopped first, so a failure never leaves the
                // screen in a loading state.
                finishRefresh();
                restoreAfterFailedLoad();
                showToast(ToastUtil.defaultErrorMessage);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    finishRefresh();
                    JSONObject object = new JSONObject(data);
                    // optInt gives 0 when code is absent, so that case goes to the refusal branch
                    // like any code other than 200.
                    int resultCode = object.optInt("code");
                    if (resultCode == 200) {
                        // The data field holds this page's rows and the overall total that
                        // showResult needs to detect the last page.
                        HandleOrgListBean listBean = JsonUtils.fromJson(object.optString("data"), HandleOrgListBean.class);
                        showResult(listBean.getContent(), listBean.getTotal());
                    } else {
                        String message = object.optString("message");
                        // A blank or missing message falls back to the default error text, so the
                        // toast is never empty.
                        if (StringUtils.isEmpty(message)) message = ToastUtil.defaultErrorMessage;
                        restoreAfterFailedLoad();
                        showToast(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finishRefresh();
                    restoreAfterFailedLoad();
                    showToast(ToastUtil.defaultErrorMessage);
                }
            }
        });
    }

    private void initRecyclerView() {
        adapter = new HandleOrgAdapter(activityContext);
        adapter.setOnOrgClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        PtrRefresherLayout ptrRefresherLayout = new PtrRefresherLayout(this);
        ptrFrameLayout.setHeaderView(ptrRefresherLayout);
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                // The RecyclerView itself is checked, not the content view passed in, so a pull
                // starts a refresh only once the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always reloads from page 1 with the current keyword.
                loadData(true);
            }
        });
        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                // Reaching the bottom can fire this repeatedly. Skipping while Loading avoids
                // asking for the same next page twice, and TheEnd stops requests once showResult
                // has seen the last page.
                LoadState loadState = adapter.getLoadState(activityContext);
                if (loadState == LoadState.TheEnd) return;
                else if(loadState == LoadState.Loading) return;
                // The state is set before loadData, so a second scroll event before the reply is
                // ignored. showResult or restoreAfterFailedLoad sets it back.
                adapter.setLoadState(activityContext,LoadState.Loading);
                loadData(false);
            }
        });
    }

    private void initListeners() {
        // Touches on the list areas go to onTouch, which collapses the search bar.
        customerlistLl.setOnTouchListener(this);
        frameContentLl.setOnTouchListener(this);
        mRecyclerView.setOnTouchListener(this);
        searchBarLl.setOnClickListener(this);
        searchBarLl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only collapses the bar, because the text watcher has already run
                // the query. Returning false leaves the key to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchBarLl.collapse();
                }
                return false;
            }
        });
        searchBarLl.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a fresh page-1 search, including clearing the box, which sends
                // an empty keyword.
                keyword = s.toString();
                loadData(true);
            }
        });
    }

    // This runs on every outcome, even when no pull was in progress, to hide both the loading
    // dialog and the pull header.
    private void finishRefresh() {
        dismissLoading();
        ptrFrameLayout.refreshComplete();
    }

    private void restoreAfterFailedLoad() {
        // Only a load-more moves pageNo past 1, so a failed page-1 load needs no rollback. For
        // example, a failed page 3 returns pageNo to 2, and the footer goes back to Normal so the
        // next scroll asks for page 3 again.
        if (pageNo > 1) {
            pageNo--;
            adapter.setLoadState(activityContext, LoadState.Normal);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Page 1 is reloaded only when the add screen returned RESULT_OK with data, so a newly
        // added organization shows up.
        if (data != null
                && requestCode == REQUEST_CODE_ADD
                && resultCode == RESULT_OK) {
            loadData(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before finishing so it does not stay up over the previous screen.
        searchBarLl.hideKeyboard();
        finish();
    }

    @OnClick({R.id.back_btn, R.id.add_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;

            case R.id.add_btn:
                Intent intent = new Intent(HandleOrgSelectActivity.this, HandleOrgAddActivity.class);
                intent.putExtra("comeFromList", true);
                intent.putExtra("isFromSelect",true);
                startActivityForResult(intent, REQUEST_CODE_ADD);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes this screen from the shared list that finishAllActivities closes, so a destroyed
        // instance is not kept there.
        DaggerApplication.openActivities.remove(this);
        super.onDestroy();
    }

    @Override
    public void onOrgClick(HandleOrgListBean.ContentBean bean) {
        Intent intent = null;
        // If the screen was not opened for an order, it moves on to package type selection for
        // this organization. Otherwise an empty result intent is built.
        if(!isFromOrder){
            intent = new Intent(activityContext,HandlePackTypeSelectActivity.class);
        }else {
            intent = new Intent();
        }
        // These are the keys that HandlePackTypeSelectActivity.initData reads.
        intent.putExtra("handleOrgName",bean.getHandlerOrgName());
        intent.putExtra("handleOrgId",bean.getHandleOrgId());
        if(!isFromOrder){
            startActivity(intent);
            // This screen stays open underneath and is added to the shared list, so the next step
            // can close it together with the other screens.
            DaggerApplication.openActivities.add(this);
        }else {
            // The picked organization goes back to the screen that asked for it, and this screen
            // closes.
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.customer_rv:
            case R.id.customerlist_layout:
            case R.id.frame_content_ll:
                searchBarLl.collapse();
                break;
        }
        // Returning false lets the touch continue to the view, so scrolling and row taps still
        // work after the bar collapses.
        return false;
    }

    // onActivityResult checks this code to recognize the add screen's reply.
    private static final int REQUEST_CODE_ADD = 1;

    private void showResult(List<HandleOrgListBean.ContentBean> list, int total) {
        // An empty page 1 means no organization matches, so the list is swapped for the no-data
        // image. An empty later page only marks the end.
        if (ListUtils.isEmpty(list)) {
            if (pageNo == 1) {//空数据
                noDataIv.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                adapter.setLoadState(activityContext, LoadState.TheEnd);
            }
        } else {
            // Page 1 replaces the rows after a new search or a refresh, and later pages append to
            // them.
            if (pageNo == 1) {
                mRecyclerView.setVisibility(View.VISIBLE);
                noDataIv.setVisibility(View.GONE);
                adapter.setData(list);
            } else {
                adapter.addData(list);
            }
            // Both conditions must hold to stop paging. For example, with pageSize 20 and total
            // 45, pages 1 and 2 bring 20 rows each and stay Normal. Page 3 brings 5 rows, making
            // 45 real rows, so the footer becomes TheEnd.
            if (list.size() < pageSize && adapter.getRealItemCount() >= total) {
                adapter.setLoadState(activityContext, LoadState.TheEnd);
            } else {
                adapter.setLoadState(activityContext, LoadState.Normal);
            }
        }
    }
}
