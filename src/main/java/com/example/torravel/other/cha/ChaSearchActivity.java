/*
 * Runs a live search against a remote service, loads further result pages on scroll and keeps a
 * short query history. Each edit that leaves text resets to page 1 and calls fetchSearchResults,
 * whose callbacks apply a reply only if the query and page still match. Rows build up in results
 * and go to SearchResultAdapter2, whose load state gates requests for later pages. History is a
 * JSON list in SharedPreferences shown as buttons, and tapping one refills the box and so starts a
 * search. onCreate binds views before setupListeners and initHistory, which both use them.
 */
package com.example.torravel.other.cha;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.SearchResponseBean;
import com.example.torravel.myadapter.SearchResultAdapter2;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.MyViewGroup;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ChaSearchActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.et_search_agricultural)
    ClearableEditText etSearchAgricultural;
    @Bind(R.id.tv_history)
    TextView tvHistory;
    @Bind(R.id.recyclerView_search)
    RecyclerView recyclerViewSearch;
    @Bind(R.id.ll_results_show)
    LinearLayout llResultsShow;
    @Bind(R.id.ll_results_non)
    LinearLayout llResultsNon;
    @Bind(R.id.group_add_history)
    MyViewGroup groupAddHistory;
    @Bind(R.id.ll_history)
    LinearLayout llHistory;


    /**
     * Holds the rows of every page loaded for the current query. It is cleared only when a page-1
     * reply with rows arrives, and the whole list is handed to the adapter each time.
     */
    private ArrayList<SearchResponseBean.DataBean.ListBean> results = new ArrayList<>();
    private SearchResultAdapter2 searchAdapter;
    private static final int PAGE_SIZE = 20;

    /**
     * The page to request next. It is reset to 1 on each new query text and raised by one only
     * after a reply that leaves the load state Normal.
     */
    private int pageIndex = 1;

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String input = etSearchAgricultural.getText().toString();
            if (!TextUtils.isEmpty(input)) {
                pageIndex = 1;
                fetchSearchResults();
            } else {
                hideKeyboard();
                if (searchHistory != null && searchHistory.size() > 0) {
                    groupAddHistory.setVisibility(View.VISIBLE);
                    llHistory.setVisibility(View.VISIBLE);
                    recyclerViewSearch.setVisibility(View.GONE);
                    llResultsShow.setVisibility(View.VISIBLE);
                    llResultsNon.setVisibility(View.GONE);
                } else {
                    groupAddHistory.setVisibility(View.GONE);
                    llHistory.setVisibility(View.GONE);
                    recyclerViewSearch.setVisibility(View.GONE);
                    llResultsShow.setVisibility(View.GONE);
                    llResultsNon.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private static String historyPrefName = "searchhistory";
    private List<String> searchHistory;
    private SharedPreferences prefs;
    /**
     * Both are set in initHistory, and saveHistory relies on them, so history can only be saved
     * after initHistory has run.
     */
    private SharedPreferences.Editor prefsEditor;

    /**
     * Each call adds one button and makes llHistory visible, so rebuilding with any entries always
     * reveals the history row.
     */
    private void addHistoryButton(String history) {
        llHistory.setVisibility(View.VISIBLE);
        Button button = new Button(ChaSearchActivity.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        button.setLayoutParams(params);
        // Caps the button width at AppState.screenWidth minus 60, so long entries are cut off with
        // an ellipsis.
        button.setMaxWidth(AppState.screenWidth - 60);
        button.setMaxLines(1);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setPadding(20, 13, 20, 13);
        button.setBackgroundResource(R.drawable.common_btn_white_rightangle);
        button.setText(history);
        button.setTextSize(13);
        button.setTextColor(0xff333333);
        button.setOnClickListener(historyClickListener);
        groupAddHistory.addView(button);
    }

    private View.OnClickListener historyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // setText fires searchTextWatcher, so tapping a non-empty entry runs a fresh page-1
            // search. The cursor is then moved to the end of the text.
            Button button = (Button) v;
            String text = button.getText().toString();
            etSearchAgricultural.setText(text);
            etSearchAgricultural.setSelection(text.length());
        }
    };


    private void saveHistory(String history) {
        // The newest entry goes to index 0. clear() wipes every key in this preferences file
        // before the whole list is rewritten as JSON under setsearch, and commit writes
        // synchronously before the buttons are rebuilt.
        searchHistory.add(0, history);
        prefsEditor.clear();
        prefsEditor.putString("setsearch", JsonUtils.toJson(searchHistory));
        prefsEditor.commit();
        showHistoryButtons();
    }

    private void showHistoryButtons() {
        // Removing the old buttons first keeps the row in step with searchHistory and stops
        // duplicates from being appended.
        groupAddHistory.removeAllViews();
        for (int i = 0; i < searchHistory.size(); i++) {
            addHistoryButton(searchHistory.get(i));
        }
    }

    private void hideKeyboard() {
        // peekDecorView returns null when the window has no decor yet, and then nothing is hidden.
        View decorView = getWindow().peekDecorView();
        if (decorView != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    /**
     * Must run after ButterKnife.bind, because it sets visibility on bound views and attaches the
     * adapter to recyclerViewSearch. It also creates the editor that saveHistory uses later.
     */
    @SuppressLint("CommitPrefEdits")
    private void initHistory() {

        searchHistory = new ArrayList<>();
        prefs = getSharedPreferences(historyPrefName, Activity.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // A missing key passes null to fromJson. Any null or empty result falls through to a
        // fresh empty list below, so searchHistory is never null after this method.
        List<String> list = JsonUtils.fromJson(prefs.getString("setsearch", null), List.class);


        searchHistory = list;
        if (searchHistory != null && searchHistory.size() > 0) {
            groupAddHistory.setVisibility(View.VISIBLE);
            llHistory.setVisibility(View.VISIBLE);
            tvHistory.setVisibility(View.VISIBLE);
            showHistoryButtons();
        } else {
            searchHistory = new ArrayList<>();
            groupAddHistory.setVisibility(View.GONE);
            llHistory.setVisibility(View.GONE);
            tvHistory.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSearch.setLayoutManager(layoutManager);

        // The adapter gets historyCallback, so a loaded detail records the current query.
        searchAdapter = new SearchResultAdapter2(activityContext, historyCallback);
        recyclerViewSearch.setAdapter(searchAdapter);
    }

    /**
     * Called by the adapter. It saves whatever text is in the box at that moment as a history
     * entry and then closes the keyboard.
     */
    SearchResultAdapter2.OnDetailLoadedListener historyCallback = new SearchResultAdapter2.OnDetailLoadedListener() {
        @Override
        public void onDetailLoaded() {
            recordSearchHistory();
            hideKeyboard();
        }
    };


    private void setupListeners() {
        this.btnBack.setOnClickListener(this);
        this.etSearchAgricultural.setOnClickListener(this);
        this.etSearchAgricultural.addTextChangedListener(this.searchTextWatcher);
        recyclerViewSearch.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View footerView) {
                super.onLoadMore(footerView);
                // The two guards stop duplicate requests: nothing is sent once the end is reached
                // or while a page is still loading. Setting Loading before the call is what blocks
                // the next scroll event. The reply sets it to Normal or TheEnd, and onError resets
                // it to Normal.
                LoadMoreHelper.LoadState loadState = searchAdapter.getLoadState(activityContext);
                if (loadState == LoadMoreHelper.LoadState.TheEnd) {
                    return;
                }
                if (loadState == LoadMoreHelper.LoadState.Loading) {
                    return;
                }
                searchAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                fetchSearchResults();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state, including the start of a drag, closes the soft
                // keyboard.
                hideKeyboard();
            }
        });
    }


    private void fetchSearchResults() {
        // The request uses whatever text is in the box when it is sent. Replies for an older query
        // or another page are ignored.
        final String query = etSearchAgricultural.getText().toString();
        // Copied now because pageIndex can move on before the reply arrives. Both callbacks
        // compare the captured query and page with the current ones.
        final int requestPage = pageIndex;
        ApiClient.searchChaCompany(query, requestPage, new CommonOkhttpReqListener() {
            @Override
            public void onError(String mes) {
                if (!query.equals(etSearchAgricultural.getText().toString()) || requestPage != pageIndex) {
                    return;
                }
                // Resetting Loading to Normal lets the next scroll retry the same page, since
                // pageIndex was not advanced.
                if (searchAdapter.getLoadState(activityContext) == LoadMoreHelper.LoadState.Loading) {
                    searchAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
                Log.i("ChaSearch", "onError: mes = " + mes);
                ToastUtil.showToast(activityContext, "获取失败");
                dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                if (!query.equals(etSearchAgricultural.getText().toString()) || requestPage != pageIndex) {
                    return;
                }
                SearchResponseBean dataMessage = JsonUtils.fromJson(result, SearchResponseBean.class);

                // Status 0 with rows appends them. Status 0 with no rows goes to showEmptyState,
                // which tells a first page from a later one.
                if (dataMessage.getStatus().equals("0")) {
                    if (ListUtils.isEmpty(dataMessage.getData().getList())) {
                        showEmptyState();
                    } else {
                        // A page-1 reply replaces earlier rows, and later pages append to them.
                        if (pageIndex == 1)
                            results.clear();

                        for (SearchResponseBean.DataBean.ListBean listBean : dataMessage.getData().getList()) {
                            results.add(listBean);
                        }

                        // Only the first page switches the panels from history to the result list.
                        // Later pages just refresh the adapter with the longer list.
                        if (pageIndex == 1) {
                            searchAdapter.setData(results);

                            llResultsNon.setVisibility(View.GONE);
                            llResultsShow.setVisibility(View.VISIBLE);
                            groupAddHistory.setVisibility(View.GONE);
                            llHistory.setVisibility(View.GONE);
                            recyclerViewSearch.setVisibility(View.VISIBLE);
                        } else {
                            searchAdapter.setData(results);
                        }

                        // results.size() counts every row loaded so far. Example: a first page of
                        // 12 rows gives 12 < 20 and TheEnd, while a first page of 20 keeps Normal
                        // and moves pageIndex to 2 for the next scroll.
                        if (results.size() < PAGE_SIZE) {
                            searchAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                        } else {
                            searchAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                            pageIndex++;
                        }
                    }
                } else {
                    // A -1 status with exactly that message is handled like an empty list. Any
                    // other status shows the no-results block along with the server's message.
                    if (dataMessage.getStatus().equals("-1") && dataMessage.getMsg().equals("没有更多了")) {
                        showEmptyState();
                        ToastUtil.showToast(activityContext, dataMessage.getMsg());
                    } else {
                        llResultsNon.setVisibility(View.VISIBLE);
                        llResultsShow.setVisibility(View.GONE);
                        ToastUtil.showToast(activityContext, dataMessage.getMsg());
                    }
                }
                dismissLoading();
            }
        });
    }

    /**
     * On page 1 nothing matched, so the no-results block is shown. On a later page the list has
     * simply run out, and load-more is closed with TheEnd.
     */
    private void showEmptyState() {
        if (pageIndex == 1) {
            llResultsNon.setVisibility(View.VISIBLE);
            llResultsShow.setVisibility(View.GONE);
        } else {
            searchAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cha_search);
        ButterKnife.bind(this);
        // setupListeners may come before initHistory because the scroll listener reaches
        // searchAdapter only once scrolling starts, after initHistory has created it.
        setupListeners();
        initHistory();
        //自动显示输入框
        toggleKeyboard();
    }

    private void toggleKeyboard() {
        // toggleSoftInput flips the keyboard's current state, so it opens here only if it was
        // hidden. Nothing happens when isActive() is false.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void bindEnterSearch(EditText ed) {
        // Replaces any earlier listener on ed, so repeated clicks leave just one. When the
        // condition matches, the query is recorded and the event is consumed. event can be null
        // for editor actions, hence the null check.
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == KeyEvent.KEYCODE_BACK || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    recordSearchHistory();
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    public void recordSearchHistory() {
        String history = etSearchAgricultural.getText().toString();
        if (TextUtils.isEmpty(history)) {
            history = "";
        }
        // llHistory is hidden first and saveHistory's rebuild shows it again, so it stays hidden
        // only when the query was already in the list.
        llHistory.setVisibility(View.GONE);
        tvHistory.setVisibility(View.VISIBLE);
        if (searchHistory.size() == 0) {
            saveHistory(history);
        } else if (searchHistory.size() > 0) {
            // A duplicate is neither saved again nor moved. With ten or more entries the last,
            // oldest one is dropped before the new one goes to the front: 10 entries, remove index
            // 9, insert at 0, still 10.
            if (!searchHistory.contains(history)) {
                if (searchHistory.size() >= 10) {
                    searchHistory.remove(searchHistory.size() - 1);
                }
                saveHistory(history);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the search box installs the Enter handler, so bindEnterSearch does nothing for
        // Enter before the first tap. The back button closes the keyboard and finishes.
        switch (v.getId()) {
            case R.id.et_search_agricultural:
                bindEnterSearch(etSearchAgricultural);
                break;
            case R.id.btn_back:
                hideKeyboard();
                finish();
                break;
        }
    }
}
