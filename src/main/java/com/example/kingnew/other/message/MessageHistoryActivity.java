/*
 * Shows a store's sent-SMS history as a paged list with keyword search, pull-to-refresh and
 * loading of more pages on scroll. onCreate binds the views, wires listeners, builds the adapter
 * and requests the first page; loadSms then fetches PAGE_SIZE records at a time, replacing the
 * list on page 1 and appending after that. searchSms fetches all matches for a keyword in one
 * request, sorts them newest first and replaces the list. Every callback shares pageNo, the next
 * page to ask for, and the adapter's load state, which decides whether reaching the bottom may
 * start another request.
 */
package com.example.kingnew.other.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.SMSHistoryBean;
import com.example.torravel.myadapter.SMSHistoryAdapter;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MessageHistoryActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.search_et)
    CustomSearchEditTextNew searchEt;
    @Bind(R.id.msg_his_rv)
    RecyclerView msgHisRv;
    @Bind(R.id.activity_ll)
    LinearLayout activityLl;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout refreshLayout;

    /**
     * Next page to request from the server; refresh and text changes reset it to 1, and it
     * advances only after a page comes back full.
     */
    private int pageNo = 1;
    /**
     * A page shorter than this is taken as the last one: 15 rows keep paging on, 7 rows end it.
     */
    private static final int PAGE_SIZE = 15;

    private SMSHistoryAdapter adapter;

    /**
     * Creates the adapter that every response callback and the scroll listener write to, so it has
     * to run before loadSms is first called in onCreate.
     */
    private void initList() {
        adapter = new SMSHistoryAdapter(activityContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        msgHisRv.setLayoutManager(layoutManager);
        msgHisRv.setAdapter(adapter);
        msgHisRv.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos, Object data) {
                // Clicks whose data is null or not an SMSHistoryBean are ignored, so the cast
                // below cannot fail.
                if (data == null || !(data instanceof SMSHistoryBean))
                    return;
                Intent intent = new Intent(activityContext, MessageDetailActivity.class);
                // The record goes to the detail screen as a Serializable extra under the key
                // smsHistoryBean.
                intent.putExtra("smsHistoryBean", (Serializable) data);
                startActivity(intent);
            }
        });
        // Starting in Loading keeps onLoadMore from sending a second request while the first page
        // is still on its way.
        adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
    }

    /**
     * Wires the back button, pull-to-refresh, search and scroll listeners;
     * it runs before initList, so the adapter is still null here and only the listeners
     * reference it later.
     */
    private void bindListeners() {
        idBtnback.setOnClickListener(this);
        refreshLayout.setHeaderView(new PtrRefresherLayout(this));
        refreshLayout.addPtrUIHandler(new PtrHeaderView(this, refreshLayout));
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // Checks the list rather than the passed content view, so a pull starts a refresh
                // only when the list itself can be pulled down from its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, msgHisRv, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Refresh always restarts paging; with a keyword in the box it repeats the search
                // instead of loading the full history.
                pageNo = 1;
                String keyword = searchEt.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    loadSms(false);
                } else {
                    searchSms(keyword, false);
                }
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a search with the progress dialog;
                // returning false leaves the event to the editor's default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchSms(searchEt.getText().toString(), true);
                }
                return false;
            }
        });
        msgHisRv.addOnScrollListener(new LoadMoreScrollListener(){
            @Override
            public void onLoadMore(View v) {
                super.onLoadMore(v);
                // Skips the request when every page is loaded or one is already in flight, so
                // repeated scroll events near the end send only one request.
                LoadMoreHelper.LoadState state = adapter.getLoadState(activityContext);
                if (state == LoadMoreHelper.LoadState.TheEnd)
                    return;
                if (state == LoadMoreHelper.LoadState.Loading)
                    return;
                // Marking Loading before the call is what makes the guards above reject further
                // scroll events until the response sets another state.
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                loadSms(false);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll of the list collapses the search box.
                searchEt.collapse();
            }
        });
        searchEt.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit restarts from page 1: clearing the box reloads the full history, and
                // any other text runs a search without the progress dialog.
                pageNo = 1;
                if (TextUtils.isEmpty(editable)) {
                    loadSms(false);
                } else {
                    searchSms(editable.toString(), false);
                }
            }
        });
        activityLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the touch carry on to the views below after the search box
                // collapses.
                searchEt.collapse();
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

        @Override
        public void onClick(View view) {
            int vId=view.getId();
            if(vId==R.id.id_btnback){
                onBackPressed();
            }

        }

        /**
         * ButterKnife.bind has to come before bindListeners because the listener setup
         * dereferences the bound views; the first page is then loaded with the progress dialog
         * shown.
         */
        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_history);
        ButterKnife.bind(this);
        searchEt.setTextHint("输入收信人姓名、短信内容");
        bindListeners();
        initList();
        loadSms(true);

    }
    @Override
    protected void onPause() {
        // Hides the soft keyboard whenever the screen is left.
        searchEt.hideKeyboard();
        super.onPause();
    }

    /**
     * Requests page pageNo of the store's history with PAGE_SIZE rows and applies it to the list;
     * showProgress only controls the loading dialog, and refreshComplete is called on each path,
     * success or failure.
     */
    private void loadSms(boolean showProgress) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("storeId", AppState.storeId);
        params.put("page", pageNo);
        params.put("limit", PAGE_SIZE);

        // Pages after the first set the adapter's load state to Loading while the request is
        // pending.
        if (pageNo != 1) {
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
        }
        if(showProgress)
            showLoading();
        ApiClient.requestDefault("sms", "get-sms-by-store-id", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                dismissLoading();
                refreshLayout.refreshComplete();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(error, activityContext));
                // Going back to Normal after a failed later page lets the next scroll to the
                // bottom retry the same pageNo, since pageNo was not advanced.
                if (pageNo != 1) {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
            }

            @Override
            public void onSuccess(String result) {
                // A failed check shows a toast and stops before parsing.
                try {
                    ApiException.checkResponse(result, activityContext);
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                    dismissLoading();
                    refreshLayout.refreshComplete();
                    if (pageNo != 1) {
                        adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                    }
                    return;
                } catch (JSONException e) {
                    // A response that cannot be checked as JSON is handled like a network error,
                    // which also dismisses the dialog and completes the refresh.
                    onError(ToastUtil.defaultErrorMessage);
                    return;
                }
                dismissLoading();
                refreshLayout.refreshComplete();

                Gson gson = new Gson();
                // The body is parsed as a bare JSON array of records.
                List<SMSHistoryBean> msgList = gson.fromJson(result, new TypeToken<List<SMSHistoryBean>>(){}.getType());
                if(ListUtils.isEmpty(msgList)){
                    // An empty first page means there is no history at all, so the placeholder
                    // image replaces the list; an empty later page only ends paging.
                    if(pageNo == 1){
                        //show no data
                        noDataIv.setVisibility(View.VISIBLE);
                        msgHisRv.setVisibility(View.INVISIBLE);
                    }else{
                        adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                    }
                }else{
                    if(pageNo == 1){
                        adapter.setData(msgList);
                    }else{
                        adapter.addData(msgList);
                    }
                    noDataIv.setVisibility(View.INVISIBLE);
                    msgHisRv.setVisibility(View.VISIBLE);
                    // Example: page 1 returns 15 rows, so the state goes to Normal and pageNo
                    // becomes 2; if page 2 then returns 7 rows, the state goes to TheEnd and no
                    // further page is requested.
                    if(msgList.size() < PAGE_SIZE){
                        adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                    }else{
                        adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                        pageNo++;
                    }
                }
            }
        });
    }

    /**
     * Runs one keyword search for the store, sending the keyword as content and -1 for page and
     * limit, and leaves pageNo untouched.
     */
    private void searchSms(String key, boolean showProgress) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("storeId", AppState.storeId);
        params.put("content", key);
        params.put("page", -1);
        params.put("limit", -1);

        if(showProgress)
            showLoading();
        ApiClient.requestDefault("sms", "search-sms", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                dismissLoading();
                refreshLayout.refreshComplete();
                ToastUtil.showToast(activityContext, error);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    ApiException.checkResponse(result, activityContext);
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                    dismissLoading();
                    refreshLayout.refreshComplete();
                    return;
                } catch (JSONException e) {
                    onError(ToastUtil.defaultErrorMessage);
                    return;
                }
                dismissLoading();
                refreshLayout.refreshComplete();

                Gson gson = new Gson();
                List<SMSHistoryBean> msgList = gson.fromJson(result, new TypeToken<List<SMSHistoryBean>>(){}.getType());
                if(ListUtils.isEmpty(msgList)){
                    noDataIv.setVisibility(View.VISIBLE);
                    msgHisRv.setVisibility(View.INVISIBLE);
                }else{
                    // newest messages first
                    Collections.sort(msgList, new Comparator<SMSHistoryBean>() {
                        @Override
                        public int compare(SMSHistoryBean o1, SMSHistoryBean o2) {
                            // Orders by createDate descending, so a record at 200 comes before one
                            // at 100; ties return 0 and keep their server order because
                            // Collections.sort is stable.
                            if (o1.getCreateDate() > o2.getCreateDate())
                                return -1;
                            else if (o1.getCreateDate() < o2.getCreateDate())
                                return 1;
                            else
                                return 0;
                        }
                    });
                    adapter.setData(msgList);
                    msgHisRv.setVisibility(View.VISIBLE);
                    noDataIv.setVisibility(View.INVISIBLE);
                }
                // Search results are not paged, so the load state becomes TheEnd on both the empty
                // and non-empty path, and onLoadMore then ignores scrolling until a refresh or
                // text change reloads paged history.
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
            }
        });
    }
}
