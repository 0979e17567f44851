/*
 * Crop picker screen that returns the chosen crop name to the caller as a RESULT_OK result with
 * the extra "cropName". A two-level crop tree fills the left list (categories) and the right list
 * (crops of one category). A flow of common crops sits beside them, and typing a keyword swaps the
 * browse area for a flow of search results. Every load first goes through ensureTokenThenLoad,
 * which fetches AppState.token when it is empty. The tree is kept in the static
 * StoreCustomerSync.cropTree and reused by later opens. The adapters must exist before any load
 * callback runs, because showCropTree writes into them.
 */
package com.example.torravel.basis.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.http.ApiClient;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.javabean.CropTreeBean;
import com.example.kingnew.myadapter.CropSelectAdapter;
import com.example.kingnew.myadapter.SubCropSelectAdapter;
import com.example.torravel.myview.CategoryItemView;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.myview.RecycleCategoryTitleView;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.google.gson.reflect.TypeToken;

import app.utils.SimpleTextWatcher;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zn.view.FlowLayout;

/**
 * Also acts as the touch listener for the background views, so a touch outside the search bar
 * closes the keyboard.
 */
public class CropSelectActivity extends BaseActivity implements View.OnTouchListener {

    @Bind(R.id.list_rv)
    RecyclerView listRv;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.search_bar_ll)
    CustomSearchEditTextNew searchBarLl;
    @Bind(R.id.fragment_container)
    ConstraintLayout fragmentContainer;
    @Bind(R.id.main_content_bg)
    LinearLayout mainContentBg;

    @Bind(R.id.com_crop_tv)
    RecycleCategoryTitleView comCropTv;
    @Bind(R.id.com_crop_fl)
    FlowLayout comCropFl;
    @Bind(R.id.from_form_tv)
    RecycleCategoryTitleView fromFormTv;
    @Bind(R.id.has_com_crop_view)
    View hasComCropView;
    @Bind(R.id.no_com_crop_view)
    View noComCropView;
    @Bind(R.id.sub_list_rv)
    RecyclerView subListRv;


    @Bind(R.id.search_fl)
    FrameLayout searchFl;
    @Bind(R.id.search_crop_fl)
    FlowLayout searchCropFl;


    /**
     * Both adapters are created in setupRecyclerViews, which initData runs before the first load
     * starts.
     */
    private CropSelectAdapter cropAdapter;
    private SubCropSelectAdapter subCropAdapter;

    /**
     * Updated on every text change and read by searchCrops when the request is sent.
     */
    private String searchKeyword;
    /**
     * Crop name passed in by the caller; when present it preselects the matching category and
     * highlights the matching sub item.
     */
    private String cropName;

    @Override
    public void onBackPressed() {
        // No setResult here, so the caller receives the default cancelled result.
        searchBarLl.hideKeyboard();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_select);
        // Must follow setContentView, since binding looks views up in the inflated layout.
        ButterKnife.bind(this);

        // 1、界面的初始化
        initData();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only these three views close the keyboard; returning false leaves the event unconsumed,
        // so list scrolling and clicks still work.
        switch (v.getId()){
            case R.id.main_content_bg:
            case R.id.fragment_container:
            case R.id.list_rv:
                searchBarLl.hideKeyboard();
                break;
        }
        return false;
    }

    private void initData() {
        cropName = getIntent().getStringExtra("cropName");
        searchBarLl.setTextHint("输入作物名称");
        // Listeners and adapters are set up before the load, because the load callbacks use
        // cropAdapter and subCropAdapter.
        bindListeners();
        setupRecyclerViews();
        // 2、数据初始化
        ensureTokenThenLoad(false);
    }

    /*================================ 事件绑定(开始) ===========================================*/
    private void bindListeners() {
        // 1、背景视图点击监听
        mainContentBg.setOnTouchListener(this);
        fragmentContainer.setOnTouchListener(this);
        listRv.setOnTouchListener(this);
        // 2、搜索栏点击监听
        searchBarLl.setOnClickListener(this);
        // 3、搜索回车监听
        searchBarLl.setOnEditorActionListener((v, actionId, event) -> {
            // Returns false so the editor's default handling of the action still runs after the
            // keyboard is hidden.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchBarLl.hideKeyboard();
            }
            return false;
        });
        // 4、搜索关键字监听
        searchBarLl.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each change with non-empty text calls toggleSearchMode(true), so every keystroke
                // sends a new search request.
                searchKeyword = s.toString();
                if (StringUtils.isEmpty(searchKeyword)) {
                    // 隐藏搜索视图
                    toggleSearchMode(false);
                } else {
                    // 显示搜索视图
                    toggleSearchMode(true);
                }
            }
        });
    }

    /*================================ 事件绑定(结束) ===========================================*/

    /*================================ 搜索模式切换(开始) ========================================*/
    private void toggleSearchMode(boolean isShow) {
        if (isShow) {
            // token校准
            ensureTokenThenLoad(true);
            // 搜索展示
            searchFl.setVisibility(View.VISIBLE);
            fragmentContainer.setVisibility(View.GONE);
        } else {
            // Clearing the text only swaps visibility, so the previous search tags stay in
            // searchCropFl until the next search replaces them.
            searchFl.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
        }
    }

    /*================================ 搜索模式切换(结束) ========================================*/

    /*================================ 数据加载(开始) ===========================================*/
    private void loadCommonCrops() {
        // The tree load runs alongside the common crops request and does not touch the loading
        // indicator.
        this.loadCropTree();
        CustomerApi.cropApi.getAllCustomerCrop(new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Matches the showLoading call made by ensureTokenThenLoad before this
                    // request.
                    dismissLoading();
                    JSONObject object = new JSONObject(response);
                    // Only code 200 counts as success; any other code shows the server's message,
                    // or the default error when the message is empty.
                    if (object.optInt("code") == 200) {
                        List<String> commonList = JsonUtils.fromJsonType(object.optString("data"), new TypeToken<List<String>>() {
                        }.getType());

                        showCropTags(commonList, false);
                    } else {
                        String msg = StringUtils.isEmpty(object.optString("message")) ?
                                ToastUtil.defaultErrorMessage : object.optString("message");
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    showToast(ToastUtil.defaultErrorMessage);
                }
            }

            @Override
            public void onError(String error) {
                dismissLoading();
                showToast(ToastUtil.defaultErrorMessage);
            }
        });
    }

    private void searchCrops() {
        CustomerApi.cropApi.searchCropByKeyword(searchKeyword, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Also dismisses on the search path, where loading is shown only if a token
                    // fetch happened first.
                    dismissLoading();
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("code") == 200) {
                        List<String> commonList = JsonUtils.fromJsonType(object.optString("data"), new TypeToken<List<String>>() {
                        }.getType());

                        showCropTags(commonList, true);
                    } else {
                        String msg = StringUtils.isEmpty(object.optString("message")) ?
                                ToastUtil.defaultErrorMessage : object.optString("message");
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    showToast(ToastUtil.defaultErrorMessage);
                }
            }

            @Override
            public void onError(String error) {
                dismissLoading();
                showToast(ToastUtil.defaultErrorMessage);
            }
        });
    }

    /**
     * With a token present, goes straight to search or browse; only the browse path shows loading
     * there. Without one, it shows loading, requests a new token with the stored password, saves
     * it in AppState.token, then runs the same branch.
     */
    private void ensureTokenThenLoad(boolean isSearch) {
        if (!StringUtils.isEmpty(AppState.token)) {
            if (isSearch) {
                searchCrops();
            } else {
                showLoading();
                loadCommonCrops();
            }
        } else {
            showLoading();
            Map<String, Object> map = new LinkedHashMap<>(4);
            if (!StringUtils.isEmpty(AppState.password)) {
                map.put("password", AppState.password);
            } else {
                // Sends an empty password instead of leaving the key out.
                map.put("password", "");
            }
            ApiClient.requestDefault("user", "get-new-token", map, new CommonOkhttpReqListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // optString gives an empty string when "token" is missing, so
                        // AppState.token stays empty and the next load asks for a token again.
                        String token = object.optString("token");
                        AppState.token = token;
                        if (isSearch) {
                            searchCrops();
                        } else {
                            loadCommonCrops();
                        }
                    } catch (JSONException e) {
                        // Only JSON parsing errors are caught here; they end the loading and show
                        // the default error.
                        e.printStackTrace();
                        dismissLoading();
                        showToast(ToastUtil.defaultErrorMessage);
                    }
                }

                @Override
                public void onError(String error) {
                    dismissLoading();
                    showToast(ToastUtil.defaultErrorMessage);
                }
            });
        }
    }

    public void loadCropTree() {
        // The tree is fetched once and then served from the static cache; a failed fetch leaves it
        // null, so a later call tries again.
        if (StoreCustomerSync.cropTree == null) {
            CustomerApi.cropApi.queryCropTree(new CommonOkhttpReqListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("code") == 200) {
                            StoreCustomerSync.cropTree = JsonUtils.fromJson(jsonObject.optString("data"), CropTreeBean.class);
                            showCropTree();
                        } else {
                            String msg = StringUtils.isEmpty(jsonObject.optString("message")) ?
                                    ToastUtil.defaultErrorMessage : jsonObject.optString("message");
                            showToast(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reuses this listener's onError to show the same failure toast.
                        onError("获取种植作物失败");
                    }
                }

                @Override
                public void onError(String error) {
                    // Does not dismiss loading; the common crops request, started right after the
                    // tree request, does that.
                    showToast("获取种植作物失败");
                }
            });
        } else {
            showCropTree();
        }
    }

    /**
     * Fills the left list with the top-level categories, then chooses which category's crops
     * appear on the right. With cropName set, index counts every category, including ones with no
     * crops, so it matches the adapter position. Example: for [Fruit (no crops), Vegetables
     * (Tomato), Grain] and cropName "Tomato", Fruit only raises index to 1, and Vegetables
     * matches, so position 1 is selected and its crops are shown. If no crop matches, nothing is
     * selected and the right list is left as it was.
     */
    private void showCropTree() {
        CropTreeBean cropTreeBean;
        if ((cropTreeBean = StoreCustomerSync.cropTree) != null) {
            cropAdapter.setData(cropTreeBean.getChild());
            if (!ListUtils.isEmpty(StoreCustomerSync.cropTree.getChild())) {
                if (!StringUtils.isEmpty(cropName)) {
                    boolean itemSelect = false;
                    int index = 0;
                    for (CropTreeBean.ChildBean category : StoreCustomerSync.cropTree.getChild()) {
                        if (!ListUtils.isEmpty(category.getChild())) {
                            for (CropTreeBean.ChildBean child : category.getChild()) {
                                if (cropName.equals(child.getName())) {
                                    itemSelect = true;
                                    break;
                                }
                            }
                            if (itemSelect) {
                                // 当前选中
                                cropAdapter.setSelectedPosition(index);
                                // 展示二级分类
                                subCropAdapter.setData(category.getChild());
                                // 发现了选中的栏目即可终止循环
                                break;
                            }
                        }
                        index++;
                    }
                } else {
                    subCropAdapter.setData(cropAdapter.getData().get(0).getChild());
                }
            }
        }
    }

    /**
     * Shared exit for sub-list taps and tag taps; it sets the result and closes the screen.
     */
    private void returnCropName(String cropName) {
        Intent intent = new Intent();
        intent.putExtra("cropName", cropName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void setupRecyclerViews() {
        // 一级栏目
        listRv.setLayoutManager(new LinearLayoutManager(getContext()));
        cropAdapter = new CropSelectAdapter(this);
        listRv.setAdapter(cropAdapter);
        // Tapping a category replaces the right list with that category's crops.
        cropAdapter.setOnCropSelectListener(data -> {
            // 点击一级栏目监听
            subCropAdapter.setData(data.getChild());
        });

        // 二级栏目
        subListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        subCropAdapter = new SubCropSelectAdapter(this);
        subListRv.setAdapter(subCropAdapter);
        subCropAdapter.setListener(data -> returnCropName(data.getName()));

        if (!StringUtils.isEmpty(cropName)) {
            // Highlights the previously chosen crop when the right list shows it.
            subCropAdapter.setSelectedName(cropName);
        }
    }
    /*================================ 数据加载(结束) ===========================================*/

    private void showCropTags(List<String> dataList, boolean isSearch) {
        // isSearch picks the target: the search flow with its no-data image, or the common-crops
        // flow with its title and divider views. Item creation is the same for both.
        if (!ListUtils.isEmpty(dataList)) {
            if (isSearch) {
                // Cleared first so repeated searches replace the tags instead of adding to them.
                searchCropFl.removeAllViews();
                searchCropFl.setVisibility(View.VISIBLE);
                noDataIv.setVisibility(View.GONE);
            } else {
                comCropFl.removeAllViews();
                comCropFl.setVisibility(View.VISIBLE);
                comCropTv.setVisibility(View.VISIBLE);
                fromFormTv.setVisibility(View.VISIBLE);
                hasComCropView.setVisibility(View.VISIBLE);
                noComCropView.setVisibility(View.GONE);
            }

            for (int i = 0; i < dataList.size(); i++) {
                // Blank names are skipped, but the section stays visible even if every entry is
                // blank.
                if (TextUtils.isEmpty(dataList.get(i))) {
                    continue;
                }

                CategoryItemView categoryItemView = new CategoryItemView(activityContext);
                categoryItemView.setContent(dataList.get(i));
                // The tag holds the name so the click listener can read it from the tapped view.
                categoryItemView.setTag(dataList.get(i));
                categoryItemView.setOnClickListener(v -> {
                    returnCropName((String) v.getTag());
                });
                if (isSearch) {
                    searchCropFl.addView(categoryItemView);
                } else {
                    comCropFl.addView(categoryItemView);
                }
            }
        } else {
            // An empty or null list hides the flow. Search then shows the no-data image, and the
            // common section hides its title and shows the no-common-crops view.
            if (isSearch) {
                searchCropFl.setVisibility(View.GONE);
                noDataIv.setVisibility(View.VISIBLE);
            } else {
                comCropFl.setVisibility(View.GONE);
                comCropTv.setVisibility(View.GONE);
                fromFormTv.setVisibility(View.GONE);
                hasComCropView.setVisibility(View.GONE);
                noComCropView.setVisibility(View.VISIBLE);
            }
        }
    }

}
