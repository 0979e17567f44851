/*
 * Adds or edits one income or expense bookkeeping entry. An accountingId extra of 0 means a new
 * entry: both category pages are shown and the title radio group switches between them. Any other
 * id loads the passed values and shows a single page for that entry's type. onCreate binds views
 * and registers listeners, then initViews builds two six-column category grids in a ViewPager and
 * starts loadCategories, which runs one background request per type and joins them on a
 * CyclicBarrier. Category, date, note and amount are kept in fields that saveAccounting sends once
 * the calculator's OK passes its checks, and a successful save returns RESULT_OK and finishes.
 */
package com.example.torravel.other.balance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.enums.ExperienceHelper;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.CategoryBean;
import com.example.torravel.myadapter.BalanceAccountTypeAdapter;
import com.example.torravel.myview.CustomCaculator;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

import org.json.JSONException;

/**
 * 收支记账添加/编辑
 */
public class BalanceAccountActivity extends BaseActivity implements View.OnClickListener, CustomCaculator.OutputCallback, CustomCaculator.OkCallback, RadioGroup.OnCheckedChangeListener {
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell date,
     * note and category-setting returns apart.
     */
    private static final int REQUEST_DATE_SELECT = 1;
    private static final int REQUEST_COMMENT = 2;
    private static final int REQUEST_CATEGORY_SETTING = 3;

    /**
     * These isIn values are sent as the server's isIn parameter and match the loop index in
     * loadCategories. They also choose the adapter and list in fetchCategories and
     * pickDefaultCategory.
     */
    private static final int TYPE_INCOME = 1;
    private static final int TYPE_EXPENSE = 0;

    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.title_left_radio)
    RadioButton titleLeftRadio;
    @Bind(R.id.title_right_radio)
    RadioButton titleRightRadio;
    @Bind(R.id.title_radio_group)
    RadioGroup titleRadioGroup;
    @Bind(R.id.actionbar_title)
    TextView titleTv;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.account_type_ic)
    ImageView accountTypeIc;
    @Bind(R.id.account_type_name_tv)
    TextView accountTypeNameTv;
    @Bind(R.id.account_caculate_result)
    TextView accountCaculateResult;
    @Bind(R.id.result_area_ll)
    LinearLayout resultAreaLl;
    @Bind(R.id.btn_date_select)
    TextView btnDateSelect;
    @Bind(R.id.btn_add_comment)
    TextView btnAddComment;
    @Bind(R.id.custom_caculator)
    CustomCaculator customCaculator;
    @Bind(R.id.rv_viewpager)
    ViewPager rvViewpager;

    /**
     * The two pager pages are built in code, not in the layout; each gets its own adapter and its
     * own settings footer view.
     */
    private RecyclerView incomeList;
    private RecyclerView expenseList;
    private View incomeAddView;
    private ImageView incomeAddIcon;
    private TextView incomeAddText;
    private View expenseAddView;
    private ImageView expenseAddIcon;
    private TextView expenseAddText;
    /**
     * Category shown in the header; null means none is chosen, and saveAccounting then refuses to
     * save.
     */
    CategoryBean selectedCategory;

    /**
     * Latest lists per type. pickDefaultCategory reads these in edit mode, while in add mode it
     * takes items from the adapters.
     */
    List<CategoryBean> incomeCategories;
    List<CategoryBean> expenseCategories;
    BalanceAccountTypeAdapter incomeAdapter;
    BalanceAccountTypeAdapter expenseAdapter;

    /**
     * amount is replaced on each calculator OK, accountingId 0 marks a new entry, accountingDate
     * is epoch milliseconds, and categoryId is the edited entry's original category (0 when none).
     */
    private BigDecimal amount;
    private long accountingId;
    private String note;
    private long accountingDate;
    /**
     * Current type, TYPE_INCOME or TYPE_EXPENSE; passed to category settings and used to choose
     * which type to reload afterwards.
     */
    int isIn;
    private long categoryId;
    /**
     * Shared by both adapters, and also called directly to refresh the header after a page change
     * or a reload.
     */
    BaseRecyclerAdapter.ItemClickListener<CategoryBean> categorySelectListener;

    /**
     * Fetches both category types in parallel. Each thread makes a synchronous request, stores
     * either its list or its exception, and then waits at the barrier.
     */
    private void loadCategories() {
        showLoading();
        // Slots 0 and 1 hold the request or parse error for expense and income; slots 2 and 3 hold
        // the barrier error of thread index 0 and 1. Null means no error.
        final Exception errors[] = {null, null, null, null};

        // With two parties, the ResultPoster action runs only after both threads reach await, and
        // CyclicBarrier runs it on the last thread to arrive, not on the main thread.
        CyclicBarrier barrier = new CyclicBarrier(2, new ResultPoster(
                this,//Activity
                errors
        ));//两个请求都结束后执行


        // Index 0 requests expense and index 1 income, the same values as TYPE_EXPENSE and
        // TYPE_INCOME.
        for (int i = 0; i <= 1; ++i) {//分别获取支出/收入的分类
            final int index = i;
            Runnable fetchData = new Runnable() {//获取数据
                @Override
                public void run() {
                    Map<String, Object> reqPBody = new ArrayMap<>();
                    // Long.parseLong throws NumberFormatException if groupId is not numeric;
                    // this line sits outside the try, so the thread dies before await and the
                    // barrier never trips.
                    reqPBody.put("groupId", Long.parseLong(AppState.groupId));
                    reqPBody.put("isIn", index);
                    // This call blocks the worker thread until the response arrives, which is why
                    // each request gets its own thread.
                    String responseStr = ApiClient.requestDefaultSync("accountingcategory", "search-accounting-categorys", reqPBody, false);//获取数据的同步JSON
                    try {
                        // An error response throws here, so it is recorded in errors and the list
                        // field keeps its previous value.
                        ApiException.checkResponse(responseStr, activityContext);//检查错误
                        List<CategoryBean> categoryBeen = (List<CategoryBean>) JsonUtils.fromJsonType(responseStr, new TypeToken<List<CategoryBean>>() {
                        }.getType());//转化为JavaBean

                        // A null parse result becomes an empty list, so later size checks need no
                        // null test.
                        if (categoryBeen == null) {
                            categoryBeen = new ArrayList<>();
                        }

                        // Each thread assigns only its own type's field, so the two threads never
                        // write the same list.
                        if (index == 1) {//收入
                            incomeCategories = categoryBeen;
                        } else if (index == 0) {//支出
                            expenseCategories = categoryBeen;
                        }
                    } catch (Exception e) {
                        // The exception is stored by index and the thread still goes on to the
                        // barrier, so the other thread is not left waiting because of this
                        // failure.
                        if (index == 1) {//收入
                            errors[1] = e;
                        } else if (index == 0) {//支出
                            errors[0] = e;
                        }
                    }
                    try {
                        // A failed request also reaches await, so one bad response still lets the
                        // barrier trip and the action run.
                        barrier.await();//等待两个请求都完成
                    } catch (InterruptedException | BrokenBarrierException e) {
                        // Adding 2 keeps barrier failures apart from request failures: index 0
                        // writes slot 2 and index 1 writes slot 3.
                        errors[index + 2] = e;
                    }
                }
            };
            // No reference to the thread is kept; its completion is seen only through the barrier.
            final Thread thread = new Thread(fetchData);
            thread.start();
        }
    }

    /**
     * Chooses add or edit mode from the intent, builds both grids, footers and the pager, then
     * starts loading categories. It needs the bound views, so it runs after ButterKnife.bind.
     */
    private void initViews() {//初始化界面
        Intent intent = getIntent();
        accountingId = intent.getLongExtra("accountingId", 0);
        // Add mode: the type starts as expense, the radio group replaces the title text, and the
        // date starts at the current time.
        if (accountingId == 0) {
            isIn = TYPE_EXPENSE;
            titleRadioGroup.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.INVISIBLE);
            accountingDate = System.currentTimeMillis();
            note = "";
            amount = new BigDecimal(0);
            categoryId = 0;
        } else {
            // Edit mode: the type cannot change, so the radio group is removed; missing extras
            // fall back to expense, the current time and 0.
            titleRadioGroup.setVisibility(View.GONE);
            titleTv.setVisibility(View.VISIBLE);
            isIn = intent.getIntExtra("isIn", TYPE_EXPENSE);
            accountingDate = intent.getLongExtra("accountingDate", System.currentTimeMillis());
            note = intent.getStringExtra("note");
            // BigDecimal(double) keeps the exact binary value, so 0.1 becomes
            // 0.1000000000000000055511151231257827021181583404541015625. saveAccounting sends
            // doubleValue(), which gives 0.1 back.
            amount = new BigDecimal(intent.getDoubleExtra("amount", 0));
            categoryId = intent.getLongExtra("categoryId", 0);
        }

        btnDateSelect.setText(DateFormats.DATE_FORMAT.format(accountingDate));
        // A null or empty note leaves the layout's own text on the button.
        if (!TextUtils.isEmpty(note)) {
            btnAddComment.setText(note);
        }

        incomeList = new RecyclerView(activityContext);
        expenseList = new RecyclerView(activityContext);

        // Converts 16dp to pixels for this screen; for example, 16dp is 32 px at a density of 2.0.
        int layoutPaddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        incomeList.setPadding(layoutPaddingPx, 0, layoutPaddingPx, 0);
        expenseList.setPadding(layoutPaddingPx, 0, layoutPaddingPx, 0);

        // Each list needs its own layout manager, because one manager can serve only one
        // RecyclerView; both grids use six columns.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(activityContext, 6, RecyclerView.VERTICAL, false);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activityContext, 6, RecyclerView.VERTICAL, false);
        incomeList.setLayoutManager(gridLayoutManager1);
        expenseList.setLayoutManager(gridLayoutManager2);
        incomeList.setItemAnimator(new DefaultItemAnimator());
        expenseList.setItemAnimator(new DefaultItemAnimator());

        incomeAdapter = new BalanceAccountTypeAdapter(activityContext);
        expenseAdapter = new BalanceAccountTypeAdapter(activityContext);

        // The lists start empty, so pickDefaultCategory can call size() before any load has
        // finished.
        incomeCategories = new ArrayList<>();
        expenseCategories = new ArrayList<>();
        incomeList.setAdapter(incomeAdapter);
        expenseList.setAdapter(expenseAdapter);


        // Each adapter gets its own footer instance, because one view cannot have two parents.
        incomeAddView = LayoutInflater.from(activityContext).inflate(R.layout.item_balance_account_type, incomeList, false);
        incomeAddIcon = (ImageView) incomeAddView.findViewById(R.id.balance_account_type_iv);
        incomeAddText = (TextView) incomeAddView.findViewById(R.id.balance_account_type_tv);
        incomeAddIcon.setImageResource(R.drawable.ic_account_setting);
        incomeAddText.setText("类别设置");

        expenseAddView = LayoutInflater.from(activityContext).inflate(R.layout.item_balance_account_type, incomeList, false);
        expenseAddIcon = (ImageView) expenseAddView.findViewById(R.id.balance_account_type_iv);
        expenseAddText = (TextView) expenseAddView.findViewById(R.id.balance_account_type_tv);
        expenseAddIcon.setImageResource(R.drawable.ic_account_setting);
        expenseAddText.setText("类别设置");

        // Both footers open category settings for the current isIn; the result comes back under
        // REQUEST_CATEGORY_SETTING and reloads that type.
        View.OnClickListener addClickListener = new View.OnClickListener() {//点击类别设置跳转到设置页面
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityContext, SettingCategoryActivity.class);
                intent.putExtra("isIn", isIn);
                startActivityForResult(intent, REQUEST_CATEGORY_SETTING);
            }
        };

        incomeAddView.setOnClickListener(addClickListener);
        expenseAddView.setOnClickListener(addClickListener);

        incomeAdapter.addFooterView(incomeAddView);
        expenseAdapter.addFooterView(expenseAddView);

        // Mirrors the chosen category in the header; a null category clears the name and shows the
        // ic_account_1 icon.
        categorySelectListener = new BaseRecyclerAdapter.ItemClickListener<CategoryBean>() {
            @Override
            public void onItemClick(int position, CategoryBean data) {//接受通知，选中收入/支出分类
                selectedCategory = data;
                if (selectedCategory != null) {
                    accountTypeNameTv.setText(selectedCategory.getCategoryName());
                    // The icon resource is looked up from the category's imageId by the adapter.
                    Integer resId = BalanceAccountTypeAdapter.getIconResId(selectedCategory.getImageId());
                    accountTypeIc.setImageResource(resId);
                } else {
                    accountTypeNameTv.setText("");
                    accountTypeIc.setImageResource(R.drawable.ic_account_1);
                }
            }
        };
        incomeAdapter.setOnItemClickListener(categorySelectListener);
        expenseAdapter.setOnItemClickListener(categorySelectListener);
        // Add mode gets income at page 0 and expense at page 1, the same order as the radio
        // buttons and onCheckedChanged. Edit mode gets one page for the entry's type and a fixed
        // title.
        final List<View> pages = new ArrayList<>();
        if (accountingId == 0) {//创建收入、支出轮播View
            pages.add(incomeList);
            pages.add(expenseList);
        } else if (isIn == TYPE_INCOME) {
            pages.add(incomeList);
            titleTv.setText("编辑收入信息");
        } else if (isIn == TYPE_EXPENSE) {
            pages.add(expenseList);
            titleTv.setText("编辑支出信息");
        }

        // The pages are the prebuilt RecyclerViews: instantiateItem adds one to the container and
        // returns the view itself as the key, so isViewFromObject compares by identity.
        PagerAdapter pagerAdapter = new PagerAdapter() {//创建适配器
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }
        };
        rvViewpager.setAdapter(pagerAdapter);
        // With at most two pages, a limit of 3 keeps every page alive once it has been created.
        rvViewpager.setOffscreenPageLimit(3);
        rvViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {//按照左右切换Page来确定切换收支记账
                if (position == 0) {
                    titleLeftRadio.setChecked(true);
                    selectedCategory = incomeAdapter.getItemCount() > 0 ? incomeAdapter.getItem(0) : null;
                } else if (position == 1) {
                    titleRightRadio.setChecked(true);
                    selectedCategory = expenseAdapter.getItemCount() > 0 ? expenseAdapter.getItem(0) : null;
                }
                categorySelectListener.onItemClick(0, selectedCategory);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Add mode opens on the expense page, matching the TYPE_EXPENSE default set above.
        if (accountingId == 0) {
            rvViewpager.setCurrentItem(1);//新增时默认显示支出
        }

        // Loading runs on background threads, so initViews returns before the lists arrive.
        loadCategories();//加载分类数据
        // Shows the edited amount on the calculator; an amount of 0 leaves the calculator
        // untouched.
        if (accountingId != 0 && amount.doubleValue() != 0) {
            customCaculator.setValue(amount.doubleValue(), true, false);
        }
    }

    /**
     * Runs after ButterKnife.bind, because the fields are null before it. The radio group listener
     * is therefore in place before initViews selects a page.
     */
    private void bindListeners() {//绑定对应View的监听器
        btnBack.setOnClickListener(this);
        titleRadioGroup.setOnCheckedChangeListener(this);
        btnDateSelect.setOnClickListener(this);
        btnAddComment.setOnClickListener(this);
        customCaculator.setOutputCallBack(this);
        customCaculator.setOKCallBack(this);
    }

    /**
     * 保存记账
     */
    private void saveAccounting() {
        // A category is required: without one, a toast is shown and nothing is sent.
        if (selectedCategory == null) {
            ToastUtil.showToast(activityContext, "请选择记账类型");
            return;
        }
        // The loading indicator is dismissed in each callback below.
        showLoading();
        Map<String, Object> reqPBody = new ArrayMap<>();
        // The same update-accounting call is made for a new entry (accountingId 0) and for an
        // edit.
        reqPBody.put("accountingId", accountingId);
        reqPBody.put("groupId", AppState.groupId);
        reqPBody.put("categoryId", selectedCategory.getAccountingCategoryId());
        // The amount is sent as a double and the date as epoch milliseconds.
        reqPBody.put("amount", amount.doubleValue());
        reqPBody.put("note", note);
        reqPBody.put("accountingDate", accountingDate);

        ApiClient.requestDefault("accounting", "update-accounting", reqPBody, new CommonOkhttpReqListener() {

            @Override
            public void onError(String msg) {
                dismissLoading();
                // Falls back to a generic failure text when msg offers nothing usable.
                msg = ToastUtil.getErrorMessageOrDefault(msg, activityContext, "请求失败");
                ToastUtil.showToast(activityContext, msg);
            }

            @Override
            public void onSuccess(String result) {
                dismissLoading();
                try {
                    // A server error shows its message and keeps the screen open; a JSON problem
                    // goes through onError for the same toast handling.
                    ApiException.checkResponse(result, activityContext);
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                    return;
                } catch (JSONException e) {
                    onError(e.getMessage());
                    return;
                }

                // RESULT_OK tells the caller that the entry was saved before the activity closes.
                setResult(RESULT_OK);
                finish();
            }
        }, false);
    }

    /**
     * The order matters. The result is shown and parsed first, then the experience check, the VIP
     * check and the sign checks can each stop the save, and only a positive amount reaches
     * saveAccounting. For example, "0" sets amount to 0 and shows the cannot-be-0 toast.
     */
    @Override
    public void onOkResult(String result) {//键盘点击OK按钮监听器
        accountCaculateResult.setText(result);
        // The calculator's string is parsed as written, so "12.50" keeps its two decimal places.
        amount = new BigDecimal(result);
        if (ListViewUtil.isExperienceZh())//判断是否体验过期
            new ExperienceHelper(activityContext).showDialogExperience();
        else if (AppState.vipLevel != VipHelper.OPEN) {//判断VIP有效期
            VipHelper vipHelper = new VipHelper(activityContext);
            vipHelper.showVipStatusDialog();
        } else if (amount.doubleValue() < 0) {
            ToastUtil.showToast(activityContext, "金额不能为负数");
        } else if (amount.doubleValue() == 0) {
            ToastUtil.showToast(activityContext, "金额不能为0");
        } else {
            saveAccounting();
        }
    }

    /**
     * Called as input changes; it only updates the display and leaves amount unchanged until OK.
     */
    @Override
    public void onOutput(String result) {//数字输出监听器
        accountCaculateResult.setText(result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//跳转活动返回监听器
        // A cancelled child activity leaves the date, note and categories as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_DATE_SELECT:
                // The current date is kept when no data or no timelong extra comes back.
                long dateLong = accountingDate;
                if (data != null) {
                    dateLong = data.getLongExtra("timelong", dateLong);
                }
                accountingDate = dateLong;
                btnDateSelect.setText(DateFormats.DATE_FORMAT.format(accountingDate));
                break;
            case REQUEST_COMMENT:
                // Without data the note is unchanged; a missing extra yields null, which shows the
                // add-note placeholder text.
                if (data != null) {
                    note = data.getStringExtra("note");
                }
                if (TextUtils.isEmpty(note)) {
                    btnAddComment.setText("添加备注");
                } else {
                    btnAddComment.setText(note);
                }
                break;
            case REQUEST_CATEGORY_SETTING:
                // Only the current type is reloaded, since settings were opened for isIn.
                fetchCategories(isIn);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {//根据左右按钮选择确定收支类型
        // The radio group is hidden in edit mode, and this guard also ignores any check change
        // there.
        if (accountingId == 0) {//仅新增时可切换
            switch (checkedId) {
                case R.id.title_left_radio://收入
                    // Left is income on page 0 and right is expense on page 1, the same mapping
                    // onPageSelected uses in reverse.
                    isIn = TYPE_INCOME;
                    rvViewpager.setCurrentItem(0, true);
                    break;
                case R.id.title_right_radio://支出
                    isIn = TYPE_EXPENSE;
                    rvViewpager.setCurrentItem(1, true);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_date_select:
                // The picker receives the current date and two flags; its choice comes back as the
                // timelong extra under REQUEST_DATE_SELECT.
                Intent intent = new Intent(activityContext, DataTimeSelect.class);
                intent.putExtra("dateTime", accountingDate);
                intent.putExtra("beforeTodayLimit", true);
                intent.putExtra("keepCurrentTime", true);
                startActivityForResult(intent, REQUEST_DATE_SELECT);
                break;
            case R.id.btn_add_comment:
                // The current note is prefilled; the edited text comes back as the note extra
                // under REQUEST_COMMENT.
                Intent commentIntent = new Intent(activityContext, BalanceAccountCommentActivity.class);
                commentIntent.putExtra("note", note);
                startActivityForResult(commentIntent, REQUEST_COMMENT);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_account);
        // Binding comes first, since bindListeners and initViews both use the bound fields.
        ButterKnife.bind(this);
        bindListeners();
        initViews();
    }

    /**
     * Reloads one type asynchronously after category settings change, then reselects a default
     * category for that type.
     */
    private void fetchCategories(final int isIn) {//获取收入支出分类
        showLoading();
        Map<String, Object> reqPBody = new ArrayMap<>();
        reqPBody.put("groupId", Long.parseLong(AppState.groupId));
        reqPBody.put("isIn", isIn);
        ApiClient.requestDefault("accountingcategory", "search-accounting-categorys", reqPBody, new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                dismissLoading();
                // The fallback message names the type that failed.
                String def = isIn == TYPE_INCOME ? "获取收入分类失败" : "获取支出分类失败";
                msg = ToastUtil.getErrorMessageOrDefault(msg, activityContext, def);
                ToastUtil.showToast(activityContext, msg);
            }

            @Override
            public void onSuccess(String result) {
                dismissLoading();
                try {
                    ApiException.checkResponse(result, activityContext);
                    List<CategoryBean> categoryBeen = (List<CategoryBean>) JsonUtils.fromJsonType(result, new TypeToken<List<CategoryBean>>() {
                    }.getType());
                    // A null result becomes an empty list, so setData and pickDefaultCategory
                    // always receive a list.
                    if (categoryBeen == null) {
                        categoryBeen = new ArrayList<>();
                    }

                    BaseRecyclerAdapter adapter;
                    if (isIn == TYPE_INCOME) {
                        adapter = incomeAdapter;
                        incomeCategories = categoryBeen;
                    } else {
                        adapter = expenseAdapter;
                        expenseCategories = categoryBeen;
                    }

                    // The adapter is refreshed before pickDefaultCategory runs, because in add
                    // mode it reads from the adapter.
                    adapter.setData(categoryBeen);

                    // The selection and header follow the reloaded list, replacing any earlier
                    // choice.
                    selectedCategory = pickDefaultCategory(isIn);
                    categorySelectListener.onItemClick(0, selectedCategory);
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                    return;
                } catch (JSONException e) {
                    onError(e.getMessage());
                    return;
                }
            }
        }, false);
    }

    /**
     * In add mode, returns the adapter's first item. In edit mode, returns the entry's original
     * category if the list holds it, otherwise the first item. Returns null when there are no
     * items. Example: list ids 5 and 8 with categoryId 8 gives 8; with categoryId 3 or 0 it gives
     * 5.
     */
    final CategoryBean pickDefaultCategory(final int isIn) {
        if (accountingId == 0) {//创建新的收入/支出，则选择其中第一个作为默认值
            if (isIn == TYPE_INCOME) {
                return incomeAdapter.getItemCount() > 0 ? incomeAdapter.getItem(0) : null;
            } else {
                return expenseAdapter.getItemCount() > 0 ? expenseAdapter.getItem(0) : null;
            }
        } else {
            List<CategoryBean> categoryBeens;
            if (isIn == TYPE_INCOME) {
                categoryBeens = incomeCategories;
            } else {
                categoryBeens = expenseCategories;
            }

            if (categoryBeens.size() > 0) {
                CategoryBean result = null;
                result = categoryBeens.get(0);
                // A categoryId of 0 skips the search and keeps the first item.
                if (categoryId != 0) {
                    for (CategoryBean categoryBean : categoryBeens) {
                        if (result != null && categoryBean.getAccountingCategoryId() == categoryId) {
                            result = categoryBean;
                            break;
                        }
                    }
                }
                return result;
            }
            return null;
        }
    }
}
