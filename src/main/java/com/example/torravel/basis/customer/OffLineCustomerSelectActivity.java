/*
 * Lists offline customers to choose from and opens an outbound order for the one that is tapped.
 * onCreate binds the views, wires the listeners, and sets up the recycler view and
 * pull-to-refresh. It then calls loadCustomers, which searches the local store on an IO thread. If
 * nothing is found and a network is present, loadCustomers fetches the server list and stores it.
 * It then moves the scattered customer to the front and converts each record to a CustomerListBean
 * for the adapter. Search edits and pulls rerun the same load with the current text, and
 * offLineCustomers and the adapter data are replaced together on the main thread.
 */
package com.example.torravel.basis.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.DaggerApplication;
import com.example.torravel.R;
import com.example.kingnew.YellowStatusBarActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.NetworkUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.goodsout.order.GoodsoutorderActivity;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.myadapter.CustomerSelectAdapter;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.myview.QuickIndexBar;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.google.gson.reflect.TypeToken;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.torravel.dian.OffLineCustomer;

import org.json.JSONException;
import org.json.JSONObject;

public class OffLineCustomerSelectActivity extends YellowStatusBarActivity implements View.OnClickListener {
    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.id_addcustomer)
    Button idAddcustomer;
    @Bind(R.id.search_bar_ll)
    CustomSearchEditTextNew searchBarLl;
    @Bind(R.id.select_all_cb)
    CheckBox selectAllCb;
    @Bind(R.id.select_all_ll)
    RelativeLayout selectAllLl;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.scattered_account_tv)
    TextView scatteredAccountTv;
    @Bind(R.id.scattered_ll)
    LinearLayout scatteredLl;
    @Bind(R.id.customer_rv)
    RecyclerView customerRv;
    @Bind(R.id.quick_index_bar)
    QuickIndexBar quickIndexBar;
    @Bind(R.id.frame_content_ll)
    FrameLayout frameContentLl;
    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.customerlist_layout)
    LinearLayout customerlistLayout;
    @Bind(R.id.action_bar)
    View actionbar;

    /**
     * Holds the customers in the same order as the adapter rows, because item clicks look a
     * customer up here by row position.
     */
    private List<OffLineCustomer> offLineCustomers;
    private CustomerSelectAdapter customerAdapter;
    /**
     * A refresh reloads with the current search text and without the loading dialog. The pull
     * header is closed through refreshComplete in onComplete or onError.
     */
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
            // This tests customerRv rather than the content view passed in, so a pull starts a
            // refresh only when the list is scrolled to its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, customerRv, view1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
            loadCustomers(searchBarLl.getText().toString(), false);
        }
    };
    /**
     * Read from the launching intent and false by default. When it is true, the chosen customer
     * goes back to the caller as a result instead of opening a new order screen.
     */
    private boolean finishAfterChoose;
    private BaseRecyclerAdapter.ItemClickListener itemClickListener = new BaseRecyclerAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position, Object data) {
            // The position matches offLineCustomers because the adapter's beans were converted
            // from that same list in the same order.
            OffLineCustomer customer = offLineCustomers.get(position);
            Intent intent = new Intent(activityContext, GoodsoutorderActivity.class);

            // Carries the order data as JSON. storeUserName and customerName both hold the
            // customer name, accountval and goodsOutAccount both hold the account, and goods is
            // passed through from this screen's own intent.
            JSONObject copystring = new JSONObject();
            try {
                copystring.put("storeUserName", customer.getCustomerName());
                copystring.put("customerName", customer.getCustomerName());
                copystring.put("customerId", customer.getCustomerId());
                copystring.put("screenName", customer.getScreenName());
                copystring.put("accountval", customer.getAccount());
                copystring.put("goodsOutAccount", customer.getAccount());
                copystring.put("address", customer.getAddress());
                copystring.put("customermessage", JsonUtils.toJson(customer));
                copystring.put("idCardNo", customer.getIdCardNo());
                copystring.put("goods", getIntent().getStringExtra("goods"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The selected list is forwarded only when this screen received one, so the extra
            // stays absent downstream when it was absent here.
            if (getIntent().hasExtra("selectedList")) {
                intent.putExtra("selectedList", getIntent().getSerializableExtra("selectedList"));
            }
            intent.putExtra("copyOrder", copystring.toString());
            // Marks the order as a new offline order and not a copy, even though its data travels
            // in the copyOrder extra.
            intent.putExtra("isCopy", false);
            intent.putExtra("isOffLine", true);

            intent.putExtra("storeUserName", customer.getCustomerName());
            intent.putExtra("customerId", customer.getCustomerId());
            intent.putExtra("screenName", customer.getScreenName());

            intent.putExtra("accountval", customer.getAccount());

            intent.putExtra("customermessage", JsonUtils.toJson(customer));
            // With finishAfterChoose set, the caller receives this intent as the result and no new
            // screen is started.
            if (finishAfterChoose) {
                setResult(RESULT_OK, intent);
                finish();
            } else {
                startActivity(intent);
                // close the other activities of the selection flow
                Set<Activity> activityStack = DaggerApplication.openActivities;
                // Every tracked activity that is not already finishing is finished. The shared set
                // is then replaced with a fresh empty one, and a null or empty set is skipped.
                if (activityStack != null && activityStack.size() > 0) {
                    for (Activity activity : DaggerApplication.openActivities) {
                        if (activity != null) {
                            if (!activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                    }
                    DaggerApplication.openActivities = new HashSet<>();
                }
                // This activity finishes last, whether or not it was in the tracked set.
                finish();
            }
        }
    };
    /**
     * Every change to the search text starts a new load with the whole text and without the
     * loading dialog.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            loadCustomers(editable.toString(), false);
        }
    };
    /**
     * The keyboard's search key collapses the search bar. Both branches return false, so the event
     * is never reported as handled.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchBarLl.collapse();
                return false;
            }
            return false;
        }
    };

    /**
     * Must run before the first loadCustomers, because it creates the adapter and the
     * offLineCustomers list that the load's callbacks use.
     */
    private void initViews() {
        finishAfterChoose = getIntent().getBooleanExtra("finishAfterChoose", false);
        searchBarLl.setTextHint("输入客户姓名、拼音、电话");
        offLineCustomers = new LinkedList<>();
        actionbar.setBackgroundResource(R.color.color_yellow_deep);
        // The add-customer button is hidden on this screen.
        idAddcustomer.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false);
        customerRv.setLayoutManager(layoutManager);
        customerRv.setItemAnimator(new DefaultItemAnimator());
        customerAdapter = new CustomerSelectAdapter(activityContext, false, true, false);
        customerAdapter.setOnItemClickListener(itemClickListener);
        customerRv.setAdapter(customerAdapter);

        // PtrRefresherLayout is the visible pull header and PtrHeaderView is registered for the
        // pull UI events. ptrHandler decides when a pull may start and what it loads.
        PtrRefresherLayout ptrRefresherLayout = new PtrRefresherLayout(this);
        ptrFrameLayout.setHeaderView(ptrRefresherLayout);
        PtrHeaderView ptrHeaderView = new PtrHeaderView(this, ptrFrameLayout);
        ptrFrameLayout.addPtrUIHandler(ptrHeaderView);
        ptrFrameLayout.setPtrHandler(ptrHandler);
    }

    private void bindListeners() {
        idBtnback.setOnClickListener(this);
        searchBarLl.setOnEditorActionListener(editorActionListener);
        searchBarLl.addTextWatcher(searchTextWatcher);
    }

    /**
     * super runs first, which normally finishes the activity, and then the keyboard is hidden.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        searchBarLl.hideKeyboard();
    }

    /**
     * Only the back button is registered with this listener, and a click on it finishes the
     * screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btnback:
                this.finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_select);
        // Has to follow setContentView so that the bound views exist to be found.
        ButterKnife.bind(this);
        // This runs before initViews, which is fine because it only wires listeners onto views
        // already bound by ButterKnife.
        bindListeners();
        initViews();
        // The first load uses the current search text and is the only call that shows the loading
        // dialog.
        loadCustomers(searchBarLl.getText().toString(), true);
    }

    /**
     * Replaces the adapter data and offLineCustomers with the customers matching searchKey. If
     * isProgress is true, a loading dialog is shown when the load subscribes, and it is dismissed
     * on either completion or error.
     */
    private void loadCustomers(final String searchKey, final boolean isProgress) {
        // Filled on the IO thread and handed to offLineCustomers in onNext. Each call gets its own
        // list, so overlapping loads never write into the same list.
        final List<OffLineCustomer> loaded = new LinkedList<>();

        // just("") only triggers the chain. The item is emitted on the main thread, both map steps
        // run on the IO scheduler, and the observer's callbacks run back on the main thread.
        Observable.just("")
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<String, List<OffLineCustomer>>() {

                    @Override
                    public List<OffLineCustomer> apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                        // This load keeps its own list; offLineCustomers is only set on the main
                        // thread together with the adapter data.
                        List<OffLineCustomer> found = LocalDataManager.getInstance(activityContext)
                                .searchOffLineCustomers(searchKey);
                        // nothing stored locally: fetch the customers from the server and store them
                        if (ListUtils.isEmpty(found) && NetworkUtil.isNetworkAvailable((Context) activityContext)) {
                            Map<String, Object> map = new ArrayMap<>();
                            map.put("companyId", AppState.companyId);
                            map.put("groupId", AppState.groupId);
                            map.put("storeId", AppState.storeId);
                            // A synchronous request on the IO thread. Any exception from the
                            // request, the parse or the store ends the chain in onError.
                            String str = ApiClient.requestDefaultSync("user", "get-store-customers-with-app-new", map, true);
                            List<CustomerListBean> dataList = JsonUtils.fromJsonType(str, new TypeToken<List<CustomerListBean>>() {
                            }.getType());
                            // found becomes whatever replaceOffLineCustomers returns, not the
                            // earlier local search result.
                            found = LocalDataManager.getInstance(activityContext).replaceOffLineCustomers(dataList);
                        }
                        // the scattered customer is listed first
                        Collections.sort(found, new Comparator<OffLineCustomer>() {
                            @Override
                            public int compare(OffLineCustomer lhs, OffLineCustomer rhs) {
                                if ("零散客户".equals(lhs.getCustomerName())) {
                                    return -1;
                                } else if ("零散客户".equals(rhs.getCustomerName())) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                        loaded.addAll(found);
                        return loaded;
                    }
                })
                .map(new Function<List<OffLineCustomer>, List<CustomerListBean>>() {
                    @Override
                    public List<CustomerListBean> apply(@io.reactivex.annotations.NonNull List<OffLineCustomer> customers) throws Exception {
                        List<CustomerListBean> customerListBeanList = new LinkedList<>();
                        // A null or empty input yields an empty bean list, never null.
                        if (!ListUtils.isEmpty(customers)) {
                            for (OffLineCustomer offLineCustomer : customers) {
                                CustomerListBean customerListBean = new CustomerListBean();
                                customerListBean.setCustomerName(offLineCustomer.getCustomerName());
                                customerListBean.setCustomerId(offLineCustomer.getCustomerId());
                                customerListBean.setIsAccountCSQK(Integer.parseInt(offLineCustomer.getIsAccountCSQK()));
                                customerListBean.setAddress(offLineCustomer.getAddress());
                                customerListBean.setStatus(Integer.parseInt(offLineCustomer.getStatus()));
                                customerListBean.setUserId(Integer.parseInt(offLineCustomer.getUserId()));
                                customerListBean.setFirstLatter(offLineCustomer.getFirstLatter());
                                customerListBean.setIsAccountCSYE(Integer.parseInt(offLineCustomer.getIsAccountCSYE()));
                                customerListBean.setScreenName(offLineCustomer.getScreenName());
                                customerListBean.setUserName(offLineCustomer.getUserName());
                                customerListBean.setAccount("");
                                customerListBean.setStoreUserName(offLineCustomer.getStoreUserName());
                                customerListBean.setCustomerNameSpell(offLineCustomer.getCustomerNameSpell());
                                customerListBean.setIdCardNo(offLineCustomer.getIdCardNo());
                                customerListBeanList.add(customerListBean);
                            }
                        }
                        return customerListBeanList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CustomerListBean>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Called when subscribe runs, so the dialog appears before any loading
                        // work starts.
                        if (isProgress)
                            showLoading();
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<CustomerListBean> customers) {
                        // Called once, just before onComplete, because just emits a single item.
                        offLineCustomers = loaded;
                        customerAdapter.setData(customers);
                        // The whole result is set in one go, so the load state is marked as the
                        // end and nothing more is paged in.
                        customerAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                    }

                    // On failure the adapter data and offLineCustomers keep their previous values.
                    // Only the list is hidden, and the no-data image and a failure toast are
                    // shown.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissLoading();
                        ptrFrameLayout.refreshComplete();
                        noDataIv.setVisibility(View.VISIBLE);
                        customerRv.setVisibility(View.GONE);
                        ToastUtil.showToast(activityContext, "获取客户列表失败");
                    }

                    @Override
                    public void onComplete() {
                        // Both exit paths dismiss the dialog and finish the pull header, whichever
                        // of onCreate, a search edit or a pull started the load.
                        dismissLoading();
                        ptrFrameLayout.refreshComplete();
                        // Runs after onNext, so this checks the list that was just loaded. An
                        // empty list shows the no-data image, and otherwise the list itself is
                        // shown.
                        if (ListUtils.isEmpty(offLineCustomers)) {
                            noDataIv.setVisibility(View.VISIBLE);
                            customerRv.setVisibility(View.GONE);
                        } else {
                            noDataIv.setVisibility(View.GONE);
                            customerRv.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
