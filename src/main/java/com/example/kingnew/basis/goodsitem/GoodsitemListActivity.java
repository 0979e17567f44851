/*
 * Shows the locally stored goods list with a search box, a filter popup (category plus a toggle)
 * and entry points to add, sync or import goods from a head-office store. Loading goes through the
 * presenter: search edits, filter confirm, resume and the presenter's own refresh callback all end
 * in loadGoods, and results come back through showGoodsList, showError and showChainCompanies. The
 * filter is kept twice: working fields edited in the popup, and saved fields copied only on
 * confirm, which are the ones sent with every load. onCreate must create the presenter before the
 * search watcher is bound, and the adapter before any result arrives.
 */
package com.example.kingnew.basis.goodsitem;

import com.example.torravel.basis.goodsitem.GoodsImportFromHQActivity;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.javabean.ChainCompanyBean;
import com.example.torravel.model.Constants;
import com.example.kingnew.myadapter.GoodsItemAdapter2;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.kingnew.present.PresenterGoodsList;
import com.example.kingnew.presenter.GoodsListPresenterImpl;
import com.example.kingnew.view.GoodsListView;
import com.example.kingnew.user.aboutuser.CreateNewUserActivityStep1;
import com.example.kingnew.user.store.MyStoreSelectActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.dialog.GoodsListSelectStoreDialog;
import com.example.torravel.util.dialog.ImmersiveCommonDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.utils.SimpleTextWatcher;

import me.torravel.dian.GoodsItemBean;

/**
 * Acts as the click handler for the back, category, top import and footer import views, and as the
 * view the presenter reports to.
 */
public class GoodsitemListActivity extends BaseActivity implements View.OnClickListener,GoodsListView{


    /**
     * Used when opening the store picker for importing; onActivityResult does not handle its
     * result, and the list is reloaded in onResume instead.
     */
    private static final int REQUEST_SELECT_STORE = 1;

    /**
     * Used when opening the head-office import screen; its result is also left to the reload in
     * onResume.
     */
    private static final int REQUEST_IMPORT_FROM_HQ = 2;

    /**
     * The only request code whose result onActivityResult reads.
     */
    private static final int GOODS_CATEGORY_GOODS_REQUEST = 3;
    /**
     * 返回按钮
     */
    @Bind(R.id.back_btn)
    Button backBtn;

    /**
     * 搜索商品的EditText
     */
    @Bind(R.id.search_et)
    CustomSearchEditTextNew searchEt;

    /**
     * 添加商品按钮
     */
    @Bind(R.id.add_goods_btn)
    Button addGoodsBtn;

    /**
     * 商品计数view
     */
    @Bind(R.id.total_account_tv)
    TextView totalAccountTv;

    /**
     * 展开收起全部
     */
    @Bind(R.id.collapse_tv)
    TextView collapseTv;

    /**
     * Working value of the "show disabled" toggle; it becomes savedShowDisabled and the adapter's
     * simple mode only when the filter is confirmed.
     */
    @Bind(R.id.show_disable_tb)
    ToggleButton showDisableTb;

    @Bind(R.id.category_name_tv)
    TextView categoryNameTv;

    @Bind(R.id.category_name_ll)
    LinearLayout categoryNameLl;

    @Bind(R.id.myrecylerview)
    RecyclerView mRecyclerView;

    /**
     * 无数据时显示的view
     */
    @Bind(R.id.no_data_ll)
    RelativeLayout noDataLl;

    @Bind(R.id.no_data_iv)
    ImageView noDataIv;

    @Bind(R.id.no_data_sv)
    ScrollView noDataSv;

    @Bind(R.id.select_ll)
    LinearLayout selectLl;

    @Bind(R.id.textView8)
    TextView textView8;

    @Bind(R.id.select_text_tv)
    TextView selectTextTv;

    @Bind(R.id.arrow_iv)
    ImageView arrowIv;

    @Bind(R.id.goositem_list_layout)
    LinearLayout goodsItemListLayout;

    @Bind(R.id.select_pop_ll)
    LinearLayout selectPopLl;

    @Bind(R.id.clean_btn)
    Button cleanBtn;

    @Bind(R.id.confirm_btn)
    Button confirmBtn;

    @Bind(R.id.no_goods_layout_content)
    LinearLayout noGoodsLayoutContent;

    /**
     * 同步按钮
     */
    @Bind(R.id.sync_goods_btn)
    ImageView syncGoodsBtn;

    @Bind(R.id.import_goods_btn)
    ImageView importGoodsBtn;

     /**
     * 当页面还未添加商品时的同步按钮
     */
    @Bind(R.id.btn_goods_synchronize_when_no_goods)
    Button whenNoGoodsSyncBtn;

    @Bind(R.id.yindao_id)
    LinearLayout yindaoId;

    @Bind(R.id.hand_iv)
    ImageView handIv;

    @Bind(R.id.btn_anim_ll)
    LinearLayout btnAnimLl;

    /**
     * Single-element array so the animator listeners can write to it; index 0 is true while the
     * button bar is shown, and it starts true.
     */
    private boolean[] animationState;
    /**
     * Both move btnAnimLl along translationY between 0 and 500 px, in opposite directions.
     */
    private ObjectAnimator showAnimator, hideAnimator;

    private InputMethodManager inputMethodManager;//控制软键盘的显示与隐藏
    /**
     * Set by layoutListener from the visible window height, not from the input method itself.
     */
    private boolean keyboardVisible = false;
    /**
     * Created on first use and reused for later displays.
     */
    private ImmersiveCommonDialog trialDialog;

    private PresenterGoodsList presenter;

    /**
     * Last batch handed over by the presenter; reloads replace it with an empty list first, but
     * loadGoods does not read it.
     */
    private List<GoodsItemBean> goodsItems;

    private List<ChainCompanyBean> chainCompanies;

    /**
     * Working category chosen in the picker; changes here do not affect loading until
     * confirmFilter copies them.
     */
    private String categoryId;
    private String categoryName;

    /**
     * Confirmed category; these and savedShowDisabled are restored into the popup each time it
     * opens.
     */
    private String savedCategoryId;
    private String savedCategoryName;

    private GoodsItemAdapter2 adapter;

    /**
     * Picks between replacing the adapter data and appending a batch in showGoodsList; true means
     * replace.
     */
    private boolean isFirstPage = true;

    /**
     * Size of the latest batch; also gates the guide animation.
     */
    private int goodsCount = 0;
    /**
     * Running total shown in the count label when batches are appended.
     */
    private int accumulatedCount = 0;

    private boolean savedShowDisabled = false;

    /**
     * 分类选择点击事件
     */
    private View.OnClickListener selectClickListener = new View.OnClickListener() {
        // Toggles the filter popup; opening it discards unconfirmed edits by restoring the saved
        // filter.
        @Override
        public void onClick(View view) {
            if(selectPopLl.getVisibility() == View.VISIBLE) {
                toggleSelectPop(false);
            }else {
                toggleSelectPop(true);
            }
        }
    };

    /**
     * 添加商品按钮
     */
    private View.OnClickListener addGoodsListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(GoodsitemListActivity.this,GoodsitemAddActivity.class);
            intent.putExtra("comeFromList",true);
            GoodsitemListActivity.this.startActivity(intent);

        }
    };

    /**
     * 隐藏软键盘
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Returns false so the touch still reaches the view and the list keeps scrolling.
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            searchEt.collapse();


            if(keyboardVisible){
                hideKeyboard();
            }

            if(selectPopLl.getVisibility() == View.VISIBLE) {
                toggleSelectPop(false);
            }

            return false;
        }
    };


    /*
    商品列表滚动监听
     */
    private RecyclerView.OnScrollListener scrollListener =new RecyclerView.OnScrollListener() {

        // Local labels for the two scroll directions; only compared with each other.
        static final int SCROLL_UP= 0x0001;
        static final int SCROLL_DOWN=0x0002;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int deltaY) {
            super.onScrolled(recyclerView, dx, deltaY);
            // Scroll steps under 25 px are ignored so small jitter does not flip the bar.
            if (Math.abs(deltaY) < 25) {
                return;
            }
            int changeAction;
            // A negative delta means the list scrolled toward its top, which shows the bar;
            // scrolling toward the end hides it.
            if (deltaY < 0) {
                changeAction=SCROLL_UP;
            }else {
                changeAction=SCROLL_DOWN;
            }
            // Show only if the bar is hidden and neither animator runs, e.g. deltaY -40 with state
            // false starts showAnimator; the state flips only when an animation ends.
            boolean actionShowButton = changeAction == SCROLL_UP &&!animationState[0]&& !showAnimator.isRunning()&& !hideAnimator.isRunning();
            boolean actionHideButton = changeAction == SCROLL_DOWN &&animationState[0]&& !hideAnimator.isRunning()&& !showAnimator.isRunning();

            if (actionShowButton) {
                showAnimator.start();
            } else if (actionHideButton) {
                hideAnimator.start();
            }
        }
    };

    /**
     * 商品分类选择框的点击事件
     */
    private View.OnClickListener selectPopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Tapping the popup's own background closes it.
            if(selectPopLl != null && selectPopLl.getVisibility() == View.VISIBLE) {
                toggleSelectPop(false);
            }
        }
    };



    /**
     * Clears only the working selection and toggle; the list keeps its current filter until
     * confirm saves these empty values.
     */
    private View.OnClickListener cleanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            clearCategoryFilter();
            showDisableTb.setChecked(false);
            categoryNameTv.setText("");
            selectTextTv.setTextColor(getResources().getColor(R.color.select_btn_color));
        }
    };

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            confirmFilter();
        }
    };




    /**
     * 从总部同步商品列表
     */
    private View.OnClickListener syncClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Asks for confirmation first; only the right button starts the presenter's sync,
            // cancel does nothing.
            CommonDialog chooseDialogFragment = new CommonDialog();
            chooseDialogFragment.setContent(getString(R.string.sync_tip));
            chooseDialogFragment.setLeftText("取消");
            chooseDialogFragment.setRightText("去同步");
            chooseDialogFragment.setListener(new CommonDialog.CommonDialogListener(){

                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    presenter.onSyncGoodsItemList();
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {
                }
            });
            DialogUtil.showDialog(getSupportFragmentManager(),chooseDialogFragment, CommonDialog.TAG);
        }
    };

    /**
     * Every text change drops both the saved and the working filter, so a search always runs
     * without category or toggle.
     */
    private TextWatcher searchTextWatcher=new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            savedShowDisabled = false;
            savedCategoryName = "";
            savedCategoryId = "";
            clearCategoryFilter();

            toggleSelectPop(false);
            selectTextTv.setTextColor(getResources().getColor(R.color.select_btn_color));


            //清空当前列表
            goodsItems = new ArrayList<>();
            // Passes false for isRefresh, unlike reloads and confirm, which pass true.
            loadGoods(editable.toString(),false);
        }
    };

    /**
     * Detects the soft keyboard from the visible window frame, with a 150 px threshold.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            goodsItemListLayout.getWindowVisibleDisplayFrame(r);
            int screenHeight = goodsItemListLayout.getRootView().getHeight();
            // Root height minus visible height, then minus r.top for the status bar: root 1920,
            // frame top 60 bottom 1000 gives 980 - 60 = 920, keyboard up; bottom 1920 gives 60 -
            // 60 = 0, keyboard down.
            int heightDifference = screenHeight - (r.bottom - r.top);

            if(keyboardVisible) {
                if((heightDifference - r.top) < 150) {
                    searchEt.collapse();
                    keyboardVisible = false;
                }
            }else {
                // Opening the keyboard also closes the filter popup so they do not overlap.
                if((heightDifference - r.top) > 150) {
                    keyboardVisible = true;
                    toggleSelectPop(false);
                }
            }
        }
    };

    /**
     * Gate for the top import button: trial accounts get the register dialog, unauthorized users a
     * toast, everyone else the head-office store selector.
     */
    private void showUpdateDialogIfNeeded() {

        if (ListViewUtil.isExperienceZh()) {
            showTrialDialog();
        } else if(!AppState.isAuthorized){
            ToastUtil.showToast(activityContext, "没有权限，请联系店主");
        }else {
            showChainStoreSelector();
        }
    }

    /**
     * Same account checks as the top import button, plus a VIP level check; only an open VIP level
     * reaches the store picker.
     */
    private void importGoodsFromStore() {
        if(ListViewUtil.isExperienceZh()) {
            showTrialDialog();
        }else if(!AppState.isAuthorized){
            ToastUtil.showToast(activityContext, "没有权限，请联系店主");
        }else if(AppState.vipLevel==VipHelper.OPEN){
            Intent intent=new Intent(activityContext, MyStoreSelectActivity.class);
            intent.putExtra("isSelectImported",true);
            startActivityForResult(intent,REQUEST_SELECT_STORE);
        }else {
            new VipHelper(activityContext).showVipStatusDialog();
        }
    }

    /**
     * Builds the list with a vertical layout, the adapter's top and list-change callbacks and an
     * import footer.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);

        // The adapter starts with the toggle's current state; confirmFilter updates it later.
        adapter = new GoodsItemAdapter2(this, showDisableTb.isChecked());
        adapter.setTopListener(new GoodsItemAdapter2.OnGoodsItemTopListener() {
            @Override
            public void onItemTop(final GoodsItemBean item) {
                // Runs the database update off the main thread and reloads the list on the main
                // thread when done.
                new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] objects) {
                        if (item != null) {
                            long maxTopNum = LocalDataManager.getInstance(activityContext).getMaxTopNum();
                            // top值大的排前面，所以置顶取top的最大值+1，取消置顶=0
                            if (item.getTopNum().longValue() == 0) {
                                item.setTopNum(maxTopNum + 1);
                            } else {
                                item.setTopNum(0L);
                            }
                            LocalDataManager.getInstance(activityContext).updateGoodsItem(item);
                        }

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Object o) {
                        reloadGoodsList();
                    }
                }.execute();
            }
        });
        adapter.setListChangedListener(new GoodsItemAdapter2.OnListChangedListener() {
            @Override
            public void onListChanged(List<GoodsItemBean> items) {
                // Only an empty list triggers the empty view; a non-empty change leaves the views
                // as they are.
                if (ListUtils.isEmpty(items)) {
                    updateEmptyView(true);
                }
            }
        });
        // The footer's import button is routed to onClick through its import_btn id.
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_goods_list_footer, mRecyclerView, false);
        TextView importBtn = footerView.findViewById(R.id.import_btn);
        importBtn.setOnClickListener(this);
        adapter.addFooterView(footerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setOnTouchListener(touchListener);
    }

    /**
     * Creates the presenter before anything can trigger a load.
     */
    private void setupSearch() {
        presenter = new GoodsListPresenterImpl(this);
        presenter.setView(this);

        // Asks for the head-office list without a dialog; the answer only sets the import button's
        // visibility.
        presenter.onGetStoreHQInfo(false);

        searchEt.setTextHint("输入商品的名称、拼音、条码");

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                hideKeyboard();

                // Consuming the editor action only hides the keyboard; searching happens through
                // the text watcher.
                return true;
            }
        });
    }

    private void bindListeners() {
        backBtn.setOnClickListener(this);
        categoryNameLl.setOnClickListener(this);
        addGoodsBtn.setOnClickListener(addGoodsListener);
        goodsItemListLayout.setOnTouchListener(touchListener);
        selectLl.setOnClickListener(selectClickListener);
        // Keyboard detection runs on every layout pass of the list layout.
        goodsItemListLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        selectPopLl.setOnClickListener(selectPopClickListener);

        cleanBtn.setOnClickListener(cleanClickListener);
        confirmBtn.setOnClickListener(confirmClickListener);

        syncGoodsBtn.setOnClickListener(syncClickListener);
        importGoodsBtn.setOnClickListener(this);
        whenNoGoodsSyncBtn.setOnClickListener(syncClickListener);

        // Bound last, after the presenter exists, because any text change calls loadGoods.
        searchEt.addTextWatcher(searchTextWatcher);
    }

    /**
     * Reloads with the current search text and the saved filter, passing true for isRefresh.
     */
    private void reloadGoodsList() {
        //清空当前列表
        goodsItems = new ArrayList<>();

        loadGoods(searchEt.getText().toString(), true);
    }


    /**
     * Sets empty strings rather than null, so the TextUtils.isEmpty checks treat them as no
     * category.
     */
    private void clearCategoryFilter() {
        categoryName = "";
        categoryId = "";
    }

    /**
     * Saved values are copied before the popup closes because toggleSelectPop colours the filter
     * label from them.
     */
    private void confirmFilter() {
        savedShowDisabled = showDisableTb.isChecked();
        savedCategoryId = categoryId;
        savedCategoryName = categoryName;
        toggleSelectPop(false);

        if (adapter != null) {
            adapter.setSimpleMode(showDisableTb.isChecked());
        }

        loadGoods(searchEt.getText().toString(), true);
    }

    /**
     * The bar starts shown; each listener records the new state only when its 300 ms animation
     * ends.
     */
    private void initAnimations() {
        animationState = new boolean[]{true};

        showAnimator = ObjectAnimator.ofFloat(btnAnimLl, "translationY", 500, 0);
        hideAnimator = ObjectAnimator.ofFloat(btnAnimLl, "translationY", 0, 500);
        showAnimator.setDuration(300);
        hideAnimator.setDuration(300);

        bindAnimatorListener(hideAnimator, false, animationState);
        bindAnimatorListener(showAnimator, true, animationState);
    }

    private void initInputMethod() {
        //控制软键盘
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 体验账号提示注册正式账号
     */
    private void showTrialDialog() {
        // Built once with its register action and shown again on later calls.
        if (trialDialog == null) {
            trialDialog = new ImmersiveCommonDialog();
            trialDialog.setContent("当前为体验账号，该板块仅限正式账号查看，请点击下方注册按钮使用正式账号");
            trialDialog.setRightText("注册");
            trialDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    // Opens account creation with fromMain set.
                    Intent intent = new Intent(activityContext, CreateNewUserActivityStep1.class);
                    intent.putExtra("fromMain", true);
                    activityContext.startActivity(intent);
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {
                }
            });
        }
        DialogUtil.showDialog(getSupportFragmentManager(), trialDialog, CommonDialog.TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_item_list);
        ButterKnife.bind(this);


        setupSearch();

        bindListeners();

        setupRecyclerView();

        initInputMethod();

        initAnimations();
    }


    @Override
    protected void onPause() {
        // Closes the keyboard before the screen leaves the foreground.
        hideKeyboard();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        reloadGoodsList();
    }

    /**
     * Presenter callback that reruns the current search and filter.
     */
    @Override
    public void refreshGoodsList() {
        reloadGoodsList();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Shows the message, then lets updateEmptyView decide which empty layout to show.
     */
    @Override
    public void showError(String errMsg) {
        ToastUtil.showToast(activityContext, errMsg);
        updateEmptyView(true);
    }


    /**
     * Handles only the four ids bound to this listener; other ids fall through.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();

                break;
            case R.id.category_name_ll:
                Intent intent = new Intent(activityContext, CategoriesSelectActivity.class);
                this.startActivityForResult(intent, GOODS_CATEGORY_GOODS_REQUEST);

                break;
            case R.id.import_goods_btn:
                showUpdateDialogIfNeeded();
                break;

            case R.id.import_btn:
                importGoodsFromStore();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            switch (requestCode) {
                case GOODS_CATEGORY_GOODS_REQUEST:

                    // The name is joined as "first-second", e.g. "Seeds" and "Corn" give
                    // "Seeds-Corn"; only the working values change, so confirm must follow, and
                    // reopening the popup restores the saved ones.
                    categoryId = data.getExtras().getString("secondid");
                    categoryName = data.getExtras().getString("firstname")
                            + "-" + data.getExtras().getString("secondname");
                    categoryNameTv.setText(categoryName);

                    break;
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // Guarded so a call before initInputMethod does nothing.
        if(inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        }
    }



    /**
     * Opening copies the saved filter into the working fields and controls, so unconfirmed picks
     * are discarded; closing leaves them as they are.
     */
    private void toggleSelectPop(boolean show) {
        if(show) {
            categoryId = savedCategoryId;
            categoryName = savedCategoryName;

            showDisableTb.setChecked(savedShowDisabled);
            categoryNameTv.setText(savedCategoryName);

            selectPopLl.setVisibility(View.VISIBLE);
            arrowIv.setImageResource(R.drawable.ic_arrow_up);

            hideKeyboard();
        }else {
            selectPopLl.setVisibility(View.GONE);
            arrowIv.setImageResource(R.drawable.ic_arrow_down);
        }

        // The label uses the theme colour whenever a saved toggle or category is active, whether
        // the popup is open or closed.
        if(savedShowDisabled || !TextUtils.isEmpty(savedCategoryName)) {
            selectTextTv.setTextColor(getResources().getColor(R.color.the_theme_color));
        }else {
            selectTextTv.setTextColor(getResources().getColor(R.color.select_btn_color));
        }
    }

    /**
     * With show true, counts all local goods on a background thread and picks the empty layout
     * from that count; with false, hides both empty views and shows the list.
     */
    private void updateEmptyView(boolean show) {
        if (show) {
            new AsyncTask<Integer, Void, Integer>() {
                @Override
                protected Integer doInBackground(Integer... integers) {
                    List<GoodsItemBean> list = LocalDataManager.getInstance(activityContext).getGoodsItems(false, "", "");
                    return list.size();
                }

                @Override
                protected void onPostExecute(Integer aInteger) {
                    if (aInteger != null) {
                        noDataSv.setVisibility(View.VISIBLE);

                        // Non-zero count: the no-goods content is shown with no top offset and the
                        // list hidden; zero: the content is hidden, the list stays visible and a
                        // 48 dp offset is added.
                        boolean show2 = !aInteger.toString().equals("0");

                        // 48 dp is converted to pixels, e.g. 144 px at a density of 3; the other
                        // paddings are raw pixels.
                        int offset = show2 ? 0 : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());

                        noDataLl.setPadding(32, offset, 32, 32);

                        noGoodsLayoutContent.setVisibility(show2 ? View.VISIBLE : View.GONE);

                        if (show2) {
                            mRecyclerView.setVisibility(View.GONE);
                        }else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }

                        noDataLl.setVisibility(View.VISIBLE);
                    }
                }
            }.execute();
        } else {
            noDataSv.setVisibility(View.GONE);
            noDataLl.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Presenter callback with one batch of goods.
     */
    @Override
    public void showGoodsList(List<GoodsItemBean> items) {
        goodsItems = items;

        goodsCount = items.size();

        // When replacing, the label shows this batch's size and the running total restarts from
        // it; when appending, the size is added to the total.
        if (isFirstPage) {
            totalAccountTv.setText("商品数量：" + goodsCount + " 种");

            accumulatedCount = goodsCount;
        }else {
            accumulatedCount += goodsCount;

            totalAccountTv.setText("商品数量：" + accumulatedCount + " 种");
        }

        // Runs before the data is set; it only needs goodsCount.
        showGuideHand();

        if (ListUtils.isEmpty(goodsItems)) {
            // An empty first batch still clears the adapter so old rows disappear; an empty later
            // batch keeps the rows already shown.
            if (isFirstPage) {
                adapter.setData(goodsItems);
                updateEmptyView(true);
            }else {
                updateEmptyView(false);
            }
        } else {
            updateEmptyView(false);
            if (isFirstPage) {
                adapter.setData(goodsItems);
            }else {
                adapter.addData(goodsItems);
            }
        }
    }


    /**
     * isRefresh is only forwarded to the presenter.
     */
    private void loadGoods(String searchKey, boolean isRefresh) {
        boolean showAll = savedShowDisabled;
        // The category comes from the confirmed saved name, not the working selection in the
        // popup. The toggle state likewise comes from the confirmed saved value.
        presenter.onGetGoodsList(searchKey, savedCategoryName, showAll, isRefresh);
    }

    //引导商品列表
    private void showGuideHand() {
        // Shown once: needs at least one item and the pending flag, which is cleared and stored
        // under "isguidegoods" before the overlay appears.
        if (goodsCount < 1 || AppState.goodsGuidePending == false) {
            return;
        }
        // Moves the hand from screenWidth - 200 to x = 20 every 1500 ms, repeated up to 500 times.
        final ObjectAnimator handAnimator = ObjectAnimator.ofFloat(handIv, "x", AppState.screenWidth-200,  20).setDuration(1500) ;
        handAnimator.setRepeatCount(500);
        handAnimator.start();
        AppState.goodsGuidePending = false;
        SharedPreferences sp = getSharedPreferences(Constants.SP_NAME_COMPANY,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isguidegoods",AppState.goodsGuidePending);
        editor.apply();
        yindaoId.setVisibility(View.VISIBLE);
        yindaoId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yindaoId.setVisibility(View.GONE);
                // Tapping the overlay hides it and restarts the animator with one repeat, so it
                // stops after two more sweeps instead of looping.
                handAnimator.setRepeatCount(1);
                handAnimator.start();
            }
        });
    }


    /**
     * Writes into the shared array at animation end, which is what the scroll listener's state
     * checks read.
     */
    private void bindAnimatorListener(ObjectAnimator animator, final boolean barShown, final boolean[] state) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                state[0] = barShown;
            }
        });
    }


    /**
     * Keeps only entries with chainStatus 1 for the selector, but button visibility follows the
     * full list, so the button can show while the selector has nothing to open.
     */
    @Override
    public void showChainCompanies(List<ChainCompanyBean> hqList, boolean showDialog) {
         chainCompanies = new ArrayList<>();
        if (!ListUtils.isEmpty(hqList)) {
            for (ChainCompanyBean item : hqList) {
                if (item.getChainStatus() == 1) {
                    chainCompanies.add(item);
                }
            }
        }

        if (ListUtils.isEmpty(hqList)) {
            importGoodsBtn.setVisibility(View.GONE);
        } else {
            importGoodsBtn.setVisibility(View.VISIBLE);

            if (showDialog) {
                showChainStoreSelector();
            }
        }
    }

    /**
     * More than one active head office opens a picker dialog; exactly one opens its import
     * directly; none does nothing.
     */
    private  void showChainStoreSelector() {
        if (chainCompanies != null && chainCompanies.size() > 1) {
            final GoodsListSelectStoreDialog dialog = new GoodsListSelectStoreDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("hqStoreList", (Serializable) chainCompanies);
            dialog.setArguments(bundle);

            dialog.setSelectListener(new GoodsListSelectStoreDialog.StoreSelectListener() {
                @Override
                public void onStoreChosen(ChainCompanyBean item) {
                    // The dialog is dismissed after the import screen is started.
                    openHqImport(item);
                    dialog.dismiss();
                }
            });
            DialogUtil.showDialog(getSupportFragmentManager(),dialog, CommonDialog.TAG);
        } else if (!ListUtils.isEmpty(chainCompanies)) {
            openHqImport(chainCompanies.get(0));
        }
    }

    /**
     * Passes the group id, store name and chain company id that the import screen reads from its
     * extras.
     */
    private void openHqImport(ChainCompanyBean item) {
        Intent intent = new Intent(activityContext, GoodsImportFromHQActivity.class);
        intent.putExtra("fromGroupId", item.getGroupId());
        intent.putExtra("storeName", item.getChainCompanyName());
        intent.putExtra("chainCompanyId", item.getChainCompanyId());
        startActivityForResult(intent, REQUEST_IMPORT_FROM_HQ);
    }
}
