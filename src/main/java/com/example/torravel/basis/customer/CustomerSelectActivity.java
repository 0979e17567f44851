/*
 * Lets the user pick a customer in one of three ways: as a single choice returned to the caller,
 * as a choice that opens an order page straight away, or as a multi-select list of SMS recipients.
 * Intent extras read in initFromIntent choose the mode. In recipient mode the presenter returns
 * the whole list once, and filterAndShowCustomers filters it by keyword in memory, sorts it by
 * pinyin initial and drives the select-all box and quick index bar. In other modes each keyword
 * change, resume or pull-to-refresh reloads the first page, and scrolling appends further pages of
 * pageSize rows. Results arrive through the CustomerListView callbacks, and the list and failure
 * callbacks end the refresh before updating views.
 */
package com.example.torravel.basis.customer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;
import com.example.kingnew.R;
import com.example.kingnew.basis.customer.CustomerAddActivity;
import com.example.torravel.goodsout.order.GoodsOutOrderActivity440;
import com.example.torravel.goodsout.order.GoodsoutorderActivity;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.javabean.CustomerSimpleBean;
import com.example.torravel.model.TBConstants;
import com.example.torravel.myadapter.CustomerSelectAdapter;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.myview.QuickIndexBar;
import com.example.kingnew.presell.PresellActivity;
import com.example.kingnew.present.PresenterCustomerList;
import com.example.kingnew.presenter.CustomerListPresenter;
import com.example.kingnew.view.CustomerListView;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.PinyinUtil;
import com.example.torravel.common.number.SearchFilter;
import com.example.torravel.common.number.StringUtils;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;
import app.utils.SimpleTextWatcher;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择客户
 */
@SuppressLint({"SetTextI18n", "InflateParams"})
public class CustomerSelectActivity extends BaseActivity implements CustomerListView, View.OnClickListener, CustomerSelectAdapter.OnCustomerSelectListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener {

    // Request code for CustomerAddActivity, started from the add button. onActivityResult acts
    // only on a result with this code, RESULT_OK and non-null data.
    private static final int REQUEST_CODE_SELECT = 1;

    @Bind(R.id.id_btnback)
    Button backBtn;
    @Bind(R.id.actionbar_title)
    TextView mActionBarTitle;
    @Bind(R.id.customerlist_layout)
    LinearLayout customerlistLl;
    @Bind(R.id.frame_content_ll)
    FrameLayout frameContentLl;
    @Bind(R.id.search_bar_ll)
    CustomSearchEditTextNew searchBarLl;
    @Bind(R.id.scattered_account_tv)
    TextView scatteredAccountTv;
    @Bind(R.id.scattered_ll)
    LinearLayout scatteredLl;
    @Bind(R.id.select_all_cb)
    CheckBox selectAllCb;
    @Bind(R.id.select_all_ll)
    RelativeLayout selectAllLl;
    @Bind(R.id.customer_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.id_addcustomer)
    Button addcustomerBtn;
    @Bind(R.id.quick_index_bar)
    QuickIndexBar quickIndexBar;

    private PresenterCustomerList customerListPresenter;
    // Mode flags, read once from Intent extras in initFromIntent. fromSendSms switches between
    // recipient multi-select with local filtering and paged single selection.
    private boolean fromOutList, finishAfterChoose, fromSendSms, onlyReminders;
    // pageOffset is the row offset of the last requested page. It is reset to 0 on refresh,
    // advanced by pageSize on each load-more and rolled back on failure. flag picks the order page
    // used in onCustomerClick and onActivityResult.
    private int pageOffset, pageSize = 20, flag = 0;
    // Set in onGetCustomerAllListSuccess to the customer whose screen name passes containsLsOrAm.
    // It is kept out of allCustomers, shown in its own row above the list, and stays null in
    // recipient mode.
    private CustomerListBean scatteredCustomer; //现金散户
    private List<CustomerListBean> allCustomers = new ArrayList<>(); //所有客户
    // Either a new list of keyword matches or the very same object as allCustomers when the
    // keyword is empty. In that case, clearing or sorting one also changes the other.
    private List<CustomerListBean> filteredCustomers = new ArrayList<>(); //过滤后的值
    private CustomerSelectAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String searchKeyword = "";
    // showLoading runs only on the first onResume, so later resumes reload without the loading
    // dialog.
    private boolean firstResume = true;
    // Makes sure StickyHeaderDecoration and the letter listener are added only once. Adding them
    // on every update would stack several decorations on the RecyclerView.
    private boolean needsDecoration = true;
    // Recipients chosen so far. It is seeded from CustomerSimpleCache in recipient mode and
    // written back there on confirm.
    private List<CustomerSimpleBean> selectedList;
    // With an order flag, picking a customer opens the order page directly instead of returning a
    // result.
    private boolean toCreateOrder = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_customer_select);
        // Binding must come before bindListeners and initFromIntent because both touch @Bind
        // views. initFromIntent must run before initRecyclerView because the adapter constructor
        // reads fromSendSms, fromOutList and selectedList.
        ButterKnife.bind(this);
        bindListeners();
        initFromIntent();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            showLoading();
        }
        // Every resume reloads from the first page, so customers added or changed on other pages
        // show up on return.
        loadCustomers(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initFromIntent() {
        searchBarLl.setTextHint("输入客户姓名、拼音、电话");

        Intent intent = getIntent();
        fromOutList = intent.getBooleanExtra("isFromOutList", false);
        fromSendSms = intent.getBooleanExtra("isFromSendSMS", false);
        onlyReminders = intent.getBooleanExtra("isOnlyReminders", false);
        finishAfterChoose = intent.getBooleanExtra("finishAfterChoose", false);
        toCreateOrder = intent.getBooleanExtra("toCreateOrder", false);
        flag = intent.getIntExtra("flag", 0);

        if (fromOutList) {
            addcustomerBtn.setVisibility(View.GONE);
        }

        if (fromSendSms) {
            mActionBarTitle.setText("选择收信人");
            // Reuses the previous selection so that reopening the picker shows earlier recipients
            // already ticked.
            selectedList = CustomerSimpleCache.customerList;
            if (selectedList == null) {
                selectedList = new ArrayList<>();
            }
            // In recipient mode the add button becomes a confirm button showing the selected
            // count, and onClick takes the recipient branch instead of opening
            // CustomerAddActivity.
            addcustomerBtn.setText("确定(0)");
        }

        this.customerListPresenter = new CustomerListPresenter(activityContext);
        this.customerListPresenter.setView(this);
    }

    private void initRecyclerView() {
        this.adapter = new CustomerSelectAdapter(activityContext, fromSendSms, false, fromOutList);
        adapter.loadCustomers(selectedList);
        adapter.setOnCustomerSelectListener(this);
        this.layoutManager = new LinearLayoutManager(activityContext);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        //初始化下拉刷新控件
        this.ptrFrameLayout.setHeaderView(new PtrRefresherLayout(this));
        this.ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, this.ptrFrameLayout));
        this.ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Pull-down is allowed only when the RecyclerView itself is scrolled to the top,
                // not the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadCustomers(true);
            }
        });

        //非收信人页面才需要加载更多
        if (!fromSendSms) {
            // Load-more is wired only in paged mode, because recipient mode gets the full list in
            // a single call.
            mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
                @Override
                public void onLoadMore(View view) {
                    super.onLoadMore(view);

                    LoadMoreHelper.LoadState loadState = adapter.getLoadState(activityContext);

                    // TheEnd is set after an empty or oversized page, or after a local full list.
                    // Loading means a request is already in flight, so a second scroll event
                    // cannot advance pageOffset twice.
                    if (loadState == LoadMoreHelper.LoadState.TheEnd) {
                        return;
                    }

                    if (loadState == LoadMoreHelper.LoadState.Loading) {
                        return;
                    }

                    // Loading is set before the request so that repeated onLoadMore calls return
                    // early. It is reset to Normal or TheEnd in onGetCustomerPageSuccess, or to
                    // Normal in onGetCustomerFailed.
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);

                    loadCustomers(false);
                }
            });
        }
    }

    private void bindListeners() {
        // Touching any of these list areas collapses the search bar through onTouch.
        this.customerlistLl.setOnTouchListener(this);
        this.frameContentLl.setOnTouchListener(this);
        this.mRecyclerView.setOnTouchListener(this);
        this.quickIndexBar.setOnTouchListener(this);

        scatteredLl.setOnClickListener(this);
        addcustomerBtn.setOnClickListener(this);
        selectAllLl.setOnClickListener(this);
        // The change listener also fires when setChecked is called from code, such as from
        // filterAndShowCustomers or onSelectAllChanged, and it always runs updateSelection.
        selectAllCb.setOnCheckedChangeListener(this);

        //搜索事件
        searchBarLl.setOnClickListener(this);
        searchBarLl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Collapses the search bar on the keyboard search key. Returning false lets the
                // default editor handling still run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchBarLl.collapse();
                }
                return false;
            }
        });
        searchBarLl.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // On every keystroke, recipient mode filters in memory, while other modes request
                // page one again from the presenter with the new keyword.
                searchKeyword = editable.toString();

                //收信人页面自己过滤
                if (fromSendSms) {
                    filterAndShowCustomers();
                } else {
                    loadCustomers(true);
                }
            }
        });
    }

    /**
     * 更新快速索引条
     */
    private void updateQuickIndexBar() {
        // The first call adds the decoration and letter listener. Later calls only refresh the
        // letters from the adapter's section titles.
        if (needsDecoration) {
            StickyHeaderDecoration decor = new StickyHeaderDecoration(adapter);
            mRecyclerView.addItemDecoration(decor);

            quickIndexBar.setLetters(adapter.getSectionTitles());
            quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListener() {
                @Override
                public void onLetterSelected(String letter) {
                    // Scans items in adapter order for the first one whose spelling's initial maps
                    // to the chosen letter, with empty or non-letter initials mapping to "#". It
                    // then asks the adapter for the position of that initial and scrolls that row
                    // to the top. For example, a spelling "3abc" gives "3", which maps to "#".
                    for (int i = 0; i < adapter.getRealItemCount(); i++) {
                        String customerNameSpell = adapter.getItem(i).getCustomerNameSpell();

                        //非字母拼音，放在#下
                        String str;
                        if (TextUtils.isEmpty(customerNameSpell)) {
                            str = "#";
                        } else {
                            str = adapter.getItem(i).getCustomerNameSpell().substring(0, 1);
                        }
                        // The string here is always one character or "#", so matches() succeeds
                        // exactly when that character is not an ASCII letter.
                        Pattern pattern = Pattern.compile("^[^a-zA-Z]");
                        Matcher matcher = pattern.matcher(str);
                        if (matcher.matches()) {
                            str = "#";
                        }
                        if (letter.equals(str)) {

                            if (TextUtils.isEmpty(customerNameSpell)) {
                                customerNameSpell = "#";
                            }

                            // The lookup uses the item's real first character, for example '3' for
                            // the "#" group above. Only an empty spelling is looked up as '#'.
                            int position = adapter.getPositionForLetter(customerNameSpell.charAt(0));
                            if (position != -1) {
                                layoutManager.scrollToPositionWithOffset(position, 0);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onReleased() {
                }
            });

            needsDecoration = false;
        } else {
            quickIndexBar.setLetters(adapter.getSectionTitles());
        }
    }

    /**
     * 完成刷新
     */
    private void finishRefresh() {
        // Hides both the first-load dialog and the pull-to-refresh header, whichever is showing.
        dismissLoading();
        ptrFrameLayout.refreshComplete();
    }

    /**
     * 过滤，显示
     */
    private void filterAndShowCustomers() {

        //显示或隐藏现金/散户
        if (scatteredCustomer != null) {
            // The cash customer row is shown when there is no keyword or its name matches. It is
            // hidden when no such customer was found.
            if (!TextUtils.isEmpty(searchKeyword)) {
                if (SearchFilter.matchesKeyword(scatteredCustomer.getCustomerName(), searchKeyword)) {
                    scatteredLl.setVisibility(View.VISIBLE);
                } else {
                    scatteredLl.setVisibility(View.GONE);
                }
            } else {
                scatteredLl.setVisibility(View.VISIBLE);
            }
        } else {
            scatteredLl.setVisibility(View.GONE);
        }

        //过滤
        if (!TextUtils.isEmpty(searchKeyword)) {
            // A fresh list leaves allCustomers untouched. A customer is kept if either the name or
            // the screen name matches.
            filteredCustomers = new ArrayList<>();
            for (CustomerListBean customer : allCustomers) {
                if (SearchFilter.matchesKeyword(customer.getCustomerName(), searchKeyword)
                        || SearchFilter.matchesKeyword(customer.getScreenName(), searchKeyword)) {
                    filteredCustomers.add(customer);
                }
            }
        } else {
            filteredCustomers = allCustomers;
        }

        //显示或隐藏无数据图标
        if (ListUtils.isEmpty(filteredCustomers) && scatteredLl.getVisibility() == View.GONE) {
            noDataIv.setVisibility(View.VISIBLE);
            selectAllLl.setVisibility(View.GONE);
        } else {
            noDataIv.setVisibility(View.GONE);

            if (fromSendSms) {
                selectAllLl.setVisibility(View.VISIBLE);
            }
        }

        // An empty result returns early and skips sorting, the adapter update and the button
        // label. The adapter keeps its old rows, but the RecyclerView is hidden.
        if (ListUtils.isEmpty(filteredCustomers)) {
            mRecyclerView.setVisibility(View.GONE);
            quickIndexBar.setVisibility(View.GONE);
            return;
        }

        mRecyclerView.setVisibility(View.VISIBLE);
        quickIndexBar.setVisibility(View.VISIBLE);

        // Sorts in place, so with no keyword allCustomers is sorted too. Empty spellings go last,
        // non-letter initials go after letters, and initials are compared by first character only
        // with String.compareTo, so uppercase comes before lowercase. For example, "zhang" vs "li"
        // gives a positive result, so li comes first. "1a" vs "li" returns 1, so "1a" comes after.
        // Collections.sort is stable, so rows with the same initial keep their input order.
        Collections.sort(filteredCustomers, new Comparator<CustomerListBean>() {
            @Override
            public int compare(CustomerListBean s1, CustomerListBean s2) {
                String pinyin1 = s1.getCustomerNameSpell();
                String pinyin2 = s2.getCustomerNameSpell();

                if (TextUtils.isEmpty(pinyin1) || TextUtils.isEmpty(pinyin2)) {
                    if (TextUtils.isEmpty(pinyin1) && TextUtils.isEmpty(pinyin2)) {
                        return 0;
                    } else if (TextUtils.isEmpty(pinyin1)) {
                        return 1;
                    } else if (TextUtils.isEmpty(pinyin2)) {
                        return -1;
                    } else {
                        return 0;
                    }
                }

                //提取两个名字的首字母
                String char1 = pinyin1.substring(0, 1);
                String char2 = pinyin2.substring(0, 1);

                //正则表达式，匹配非字母的首字符
                String regex = "^[^a-zA-Z]$";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher1 = pattern.matcher(char1);
                Matcher matcher2 = pattern.matcher(char2);

                //两个都不是字母
                boolean match1 = matcher1.matches();
                boolean match2 = matcher2.matches();
                if (match1 && match2) {
                    return char1.compareTo(char2);
                }
                //只有第一个不是字母时
                if (match1) {
                    return 1;
                }
                //只有第二个不是字母时
                if (match2) {
                    return -1;
                }

                //正常字母比较
                return char1.compareTo(char2);
            }
        });
        adapter.setData(filteredCustomers);
        // The whole list is already loaded, so TheEnd keeps the load-more footer from asking for
        // more.
        adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
        addcustomerBtn.setText("确定(" + adapter.getSelectedCount() + ")");

        //当所有搜索到的数据都被选中时，选中“全部”单选框
        if (selectedList.size() != 0 && adapter.getCurrentSelectedCount() == filteredCustomers.size()) {
            selectAllCb.setChecked(true);
        }

        updateQuickIndexBar();
    }

    public void btnback(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before finishing so it does not stay on screen over the previous
        // page.
        this.searchBarLl.hideKeyboard();
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scattered_ll:
                // The cash customer row returns its customer exactly like a list row does.
                onCustomerClick(scatteredCustomer);
                break;
            case R.id.search_bar_ll: // 搜索框
                break;
            case R.id.id_addcustomer:
                if (fromSendSms) {
                    // On recipient confirm, the adapter's selection is stored in
                    // CustomerSimpleCache for the caller and RESULT_OK is returned without data.
                    // An empty selection shows a toast and keeps the page open.
                    selectedList = adapter.getSelectedCustomers();
                    if (!ListUtils.isEmpty(selectedList)) {
                        CustomerSimpleCache.customerList = selectedList;
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showToast(activityContext, "请选择收信人");
                    }
                } else {
                    // In other modes, opens the add-customer page. A new customer comes back
                    // through onActivityResult.
                    Intent intent = new Intent(this, CustomerAddActivity.class);
                    intent.putExtra("comeFromList", true);
                    intent.putExtra("isFromSelect", true);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
                break;
            case R.id.select_all_ll:
                // Toggling the box fires onCheckedChanged, which runs updateSelection.
                selectAllCb.setChecked(!selectAllCb.isChecked());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateSelection(isChecked);
    }

    // Select-all rebuilds selectedList from filteredCustomers only, so it holds just the rows
    // matching the current keyword. Deselect clears the adapter only when every filtered row is
    // selected. For example, when onSelectAllChanged(false) unticks the box after one row was
    // deselected, the count is below the list size and the other selections stay.
    private void updateSelection(boolean selectAll) {
        if (selectAll) {
            if (adapter.getCurrentSelectedCount() < filteredCustomers.size()) {
                selectedList = new ArrayList<>();
                for (CustomerListBean customer : filteredCustomers) {
                    CustomerSimpleBean member = new CustomerSimpleBean(customer.getCustomerName(),
                            customer.getCustomerId(), customer.getAccount(), customer.getScreenName());
                    // Skips entries equal, by CustomerSimpleBean.equals, to one already added.
                    if (!selectedList.contains(member)) {
                        selectedList.add(member);
                    }
                }
                adapter.loadCustomers(selectedList);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (adapter.getCurrentSelectedCount() == filteredCustomers.size()) {
                adapter.clearSelected();
            }
        }
        addcustomerBtn.setText("确定(" + adapter.getSelectedCount() + ")");
    }

    // After a new customer is saved with an order flag, builds the order payload from the add
    // page's extras. It then either hands the customer to onCustomerClick or opens the order page
    // and closes the other tracked pages. The sync at the end runs for every successful add,
    // whatever the flag.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == REQUEST_CODE_SELECT && resultCode == RESULT_OK) {
                //新增客户后直接进入订单页面
                if (flag == TBConstants.TBMES_NUMBER_OUTORDER || flag == TBConstants.TBMES_NUMBER_OUTORDER_PRESELL) {
                    Class<?> classs;
                    switch (flag) {
                        case TBConstants.TBMES_NUMBER_OUTORDER:
                            classs = GoodsOutOrderActivity440.class;
                            break;
                        case TBConstants.TBMES_NUMBER_OUTORDER_PRESELL:
                            classs = PresellActivity.class;
                            break;
                        default:
                            classs = GoodsoutorderActivity.class;
                            break;
                    }
                    Intent orderIntent = new Intent(activityContext, classs);
                    JSONObject object = new JSONObject();
                    try {
                        object.put("storeUserName", data.getStringExtra("storeUserName"));
                        // customerName is filled from the storeUserName extra, as onCustomerClick
                        // also does with the customer name.
                        object.put("customerName", data.getStringExtra("storeUserName"));
                        object.put("customerId", data.getStringExtra("customerId"));
                        object.put("screenName", data.getStringExtra("screenName"));
                        object.put("accountval", data.getStringExtra("accountval"));
                        object.put("goodsOutAccount", data.getStringExtra("accountval"));
                        object.put("address", data.getStringExtra("address"));
                        object.put("customermessage", data.getStringExtra("customermessage"));
                        object.put("idCardNo", data.getStringExtra("idCardNo"));
                        // identityStatus defaults to 0 when the add page did not send it.
                        object.put("identityStatus", data.getIntExtra("identityStatus", 0));
                        object.put("goods", getIntent().getStringExtra("goods"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //传递到订单页面的信息
                    orderIntent.putExtra("copyOrder", object.toString());
                    orderIntent.putExtra("isCopy", false);
                    if (getIntent().hasExtra("selectedList")) {
                        orderIntent.putExtra("selectedList", getIntent().getSerializableExtra("selectedList"));
                    }
                    // Rebuilds a CustomerListBean from the JSON. optString returns an empty string
                    // for keys that were never put because their value was null.
                    CustomerListBean customer = new CustomerListBean();
                    customer.setStoreUserName(object.optString("storeUserName"));
                    customer.setCustomerName(object.optString("customerName"));
                    customer.setCustomerId(object.optString("customerId"));
                    customer.setScreenName(object.optString("screenName"));
                    customer.setAccount(object.optString("accountval"));
                    customer.setAddress(object.optString("address"));
                    customer.setIdCardNo(object.optString("idCardNo"));
                    customer.setIdentityStatus(object.optInt("identityStatus"));
                    orderIntent.putExtra("customerListBean", customer);

                    if (finishAfterChoose) {
                        // With finishAfterChoose, the new customer goes through onCustomerClick,
                        // which then chooses between opening the order page and returning a
                        // result.
                        onCustomerClick(customer);
                    } else {
                        CustomerSelectActivity.this.startActivity(orderIntent);
                        //关闭其他已经打开的页面
                        if (DaggerApplication.openActivities != null && DaggerApplication.openActivities.size() > 0) {
                            Iterator<Activity> iterator = DaggerApplication.openActivities.iterator();
                            while (iterator.hasNext()) {
                                Activity it = iterator.next();
                                if (it != null && !it.isFinishing()) {
                                    it.finish(); //关闭页面
                                }
                            }
                            DaggerApplication.openActivities = new HashSet<>();
                        }
                        CustomerSelectActivity.this.finish();//关闭当前客户列表
                    }
                }

                // Syncs customer data after every successful add, whatever the flag.
                OfflineCustomerSync.syncCustomers(activityContext, null);
            }
        }
    }

    /**
     * 加载客户信息
     */
    private void loadCustomers(boolean refresh) {
        // In paged mode, refresh clears both lists and resets the offset, while load-more advances
        // it. For example, with pageSize 20, two load-mores give offset 40. The index bar is
        // hidden in paged mode. Recipient mode requests the full list instead.
        if (!fromSendSms) {
            quickIndexBar.setVisibility(View.GONE);

            if (refresh) {
                filteredCustomers.clear();
                allCustomers.clear();
                pageOffset = 0;
            } else {
                pageOffset = pageOffset + pageSize;
            }
            // Only the keyword, offset and page size vary. The other arguments are passed as the
            // same fixed values on every call.
            this.customerListPresenter.onGetCustomerListByPage(this.searchKeyword, 1, 0, "", new ArrayList<String>(), pageOffset, pageSize);
        } else {
            quickIndexBar.setVisibility(View.VISIBLE);
            customerListPresenter.onGetCustomerList();
        }
    }

    @Override
    public void onGetCustomerAllListSuccess(List<CustomerListBean> customers) {
        // Builds allCustomers from the full list. Null rows and rows with status other than 1 are
        // skipped, pinyin is added for sorting and the index, the cash customer is split out, and
        // the remaining rows are kept by valid screen name.
        finishRefresh();
        // Reset first so that a reload without a cash customer hides that row.
        scatteredCustomer = null;
        allCustomers.clear();
        filteredCustomers.clear();

        if (!ListUtils.isEmpty(customers)) {
            for (CustomerListBean customer : customers) {
                if (customer == null || customer.getStatus() != 1) {
                    continue;
                }
                //添加拼音
                customer.setCustomerNameSpell(PinyinUtil.toPinyin(customer.getCustomerName()));
                if (ListViewUtil.containsLsOrAm(customer.getScreenName())) {
                    if (!fromSendSms) {
                        scatteredCustomer = customer;
                    }
                } else {
                    if (ListViewUtil.containsLsOrAm(customer.getScreenName())) {
                        continue;
                    }
                    if (fromSendSms && onlyReminders) {
                        // With onlyReminders on the recipient page, only customers whose account
                        // parses above 0 are kept. The account is read with parseAmount, as for
                        // the scattered customer below.
                        if (StringUtils.parseAmount(customer.getAccount()) > 0 && StringUtils.isValidScreenName(customer.getScreenName())) {
                            allCustomers.add(customer);
                        }
                    } else {
                        if (StringUtils.isValidScreenName(customer.getScreenName())) {
                            allCustomers.add(customer);
                        }
                    }
                }
            }
        }

        if (scatteredCustomer != null) {
            // A positive value is shown as arrears in the theme color. Any other value is shown as
            // a balance with the sign flipped, for example -12.5 is shown as a balance of 12.5.
            double account = StringUtils.parseAmount(scatteredCustomer.getAccount());
            if (account > 0) {
                scatteredAccountTv.setText("欠款：" + StringUtils.formatAmount(account + "") + " 元");
                scatteredAccountTv.setTextColor(getResources().getColor(R.color.the_theme_color));
            } else {
                scatteredAccountTv.setText("余额：" + StringUtils.formatAmount((-account) + "") + " 元");
                scatteredAccountTv.setTextColor(getResources().getColor(R.color.list_text_normal_color));
            }
        }
        filterAndShowCustomers();
    }

    @Override
    public void onAddCustomerFailed(String message) {

    }

    @Override
    public void onModifyStatusFailed(String message) {

    }

    @Override
    public void onGetCustomerFailed(String message) {
        finishRefresh();
        // Rolls back the offset that load-more advanced, so the next scroll retries the same page,
        // and sets the state back to Normal. A failed refresh at offset 0 leaves the cleared lists
        // empty.
        if (!fromSendSms && pageOffset > 0) {
            pageOffset = pageOffset - pageSize;
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
        }
    }

    @Override
    public Context getContext() {
        return activityContext;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onCustomerClick(CustomerListBean customer) {
        // Three outcomes. With an order flag and toCreateOrder, it opens the order page with a
        // copyOrder payload. With an order flag alone, it returns the customer and finishes.
        // Otherwise it returns the customer through onBackPressed.
        Intent intent;
        if (flag == TBConstants.TBMES_NUMBER_OUTORDER || flag == TBConstants.TBMES_NUMBER_OUTORDER_PRESELL) {
            if (toCreateOrder) {
                Class<?> classs;
                switch (flag) {
                    case TBConstants.TBMES_NUMBER_OUTORDER:
                        classs = GoodsOutOrderActivity440.class;
                        break;
                    case TBConstants.TBMES_NUMBER_OUTORDER_PRESELL:
                        classs = PresellActivity.class;
                        break;
                    default:
                        classs = GoodsoutorderActivity.class;
                        break;
                }
                intent = new Intent(activityContext, classs);
                JSONObject object = new JSONObject();
                try {
                    // storeUserName is filled with the customer name, the same as customerName.
                    object.put("storeUserName", customer.getCustomerName());
                    object.put("customerName", customer.getCustomerName());
                    object.put("customerId", customer.getCustomerId());
                    object.put("screenName", customer.getScreenName());
                    object.put("accountval", customer.getAccount());
                    object.put("goodsOutAccount", customer.getAccount());
                    object.put("address", customer.getAddress());
                    object.put("customermessage", JsonUtils.toJson(customer));
                    object.put("idCardNo", customer.getIdCardNo());
                    object.put("goods", getIntent().getStringExtra("goods"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (getIntent().hasExtra("selectedList")) {
                    intent.putExtra("selectedList", getIntent().getSerializableExtra("selectedList"));
                }
                intent.putExtra("copyOrder", object.toString());
                intent.putExtra("isCopy", false);
            } else {
                intent = new Intent();
            }
        } else {
            intent = new Intent();
        }

        // These result extras are added in every case, both to the order intent and to the plain
        // result intent.
        intent.putExtra("storeUserName", customer.getCustomerName());
        intent.putExtra("customerId", customer.getCustomerId());
        intent.putExtra("screenName", customer.getScreenName());
        intent.putExtra("accountval", customer.getAccount());
        intent.putExtra("customermessage", JsonUtils.toJson(customer));
        intent.putExtra("customerListBean", customer);

        if (flag == TBConstants.TBMES_NUMBER_OUTORDER || flag == TBConstants.TBMES_NUMBER_OUTORDER_PRESELL) {
            if (toCreateOrder) {
                startActivity(intent);
                //关闭其他已经打开的页面
                if (DaggerApplication.openActivities != null && DaggerApplication.openActivities.size() > 0) {
                    Iterator<Activity> iterator = DaggerApplication.openActivities.iterator();
                    while (iterator.hasNext()) {
                        Activity it = iterator.next();
                        if (it != null && !it.isFinishing()) {
                            it.finish(); //关闭页面
                        }
                    }
                    DaggerApplication.openActivities = new HashSet<>();
                }
                finish();
            } else {
                // Finishes directly here. The other branch goes through onBackPressed, which also
                // hides the keyboard.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else {
            setResult(Activity.RESULT_OK, intent);
            onBackPressed();
        }
    }

    @Override
    public void onModifyStatusSuccess(CustomerListBean item, int status, int position) {

    }

    @Override
    public void onAddCustomerSuccess(CustomerListBean item) {

    }

    @Override
    public void onSelectAllChanged(boolean selectAll) {
        // Called by the adapter when a row's selection changes. It ticks the box only when every
        // filtered row is selected. Unticking triggers updateSelection(false), which clears
        // nothing unless all rows are still selected.
        if (selectAll) {
            if (adapter.getCurrentSelectedCount() == filteredCustomers.size()) {
                selectAllCb.setChecked(true);
            }
        } else {
            selectAllCb.setChecked(false);
        }

        addcustomerBtn.setText("确定(" + adapter.getSelectedCount() + ")");
    }

    @Override
    public void onGetCustomerPageSuccess(boolean showScattered, long customerCount, double balanceAmount, double arrearsAmount, List<CustomerListBean> customerList) {
        // An empty first page shows the no-data image, and an empty later page marks the end of
        // the list.
        finishRefresh();

        if (ListUtils.isEmpty(customerList)) {
            if (pageOffset == 0) {
                //是第一页则显示空页面
                noDataIv.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                //不是第一页，则显示加载完的提示
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
            }
            return;
        }
        //第一页覆盖数据，否则追加
        if (pageOffset == 0) {
            // The first page replaces the adapter data and restores the views hidden by an earlier
            // empty result.
            mRecyclerView.setVisibility(View.VISIBLE);
            noDataIv.setVisibility(View.GONE);
            adapter.setData(customerList);
        } else {
            adapter.addData(customerList);
        }

        //新加载数据数量小于等于页量
        if (customerList.size() > 0 && customerList.size() <= pageSize) {
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
        } else {
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Always returns false, so the touch still reaches the view for scrolling and letter
        // picking after the search bar collapses.
        switch (v.getId()) {
            case R.id.customerlist_layout:
            case R.id.frame_content_ll:
            case R.id.customer_rv:
            case R.id.quick_index_bar:
                searchBarLl.collapse();
                return false;
        }
        return false;
    }
}
