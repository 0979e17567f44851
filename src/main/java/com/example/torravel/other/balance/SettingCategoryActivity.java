/*
 * Lists the group's accounting categories of one kind, chosen by the "isIn" extra, and lets the
 * user add, edit or delete them. loadCategories fetches the list and shows either the rows or an
 * empty-state image. Add and edit open CategoryActivity for a result, and a RESULT_OK return
 * reloads the list. Delete calls the server and then removes the row locally. Each of these
 * changes sets categoriesChanged, so leaving through the back button or system back reports
 * RESULT_OK to this screen's caller.
 */
package com.example.torravel.other.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.kingnew.BaseActivity;
import com.example.torravel.javabean.CategoryBean;
import com.example.torravel.myadapter.CategoryListAdapter;
import com.example.torravel.exception.ApiException;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.http.ApiClient;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.AppState;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingCategoryActivity extends BaseActivity implements CategoryListAdapter.OnCategoryActionListener ,View.OnClickListener {
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.linelayout)
    LinearLayout linelayout;
    @Bind(R.id.add_category_btn)
    Button addCategoryBtn;
    @Bind(R.id.list_rv)
    RecyclerView listRv;
    //编辑类别
    private static final int REQUEST_EDIT_CATEGORY=0;
    //添加类别
    private static final int REQUEST_ADD_CATEGORY=1;
    //类别集合
    private ArrayList<CategoryBean> categories = new ArrayList<>();
    //类别适配器
    private CategoryListAdapter categoryListAdapter;
    //是否有改变
    private boolean categoriesChanged = false;
    /**
     * Read from the "isIn" extra, sent with the search and passed on to CategoryActivity for both
     * add and edit.
     */
    private int isIncome = 0;

    /**
     * 获取类别信息列表
     */
    private void loadCategories() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", AppState.groupId);
        map.put("isIn", isIncome);
        ApiClient.requestDefault("accountingcategory", "search-accounting-categorys", map, new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(msg, activityContext, ToastUtil.defaultErrorMessage));
                dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                try {
                    ApiException.checkResponse(result, activityContext);
                    // Parses the response as a list of CategoryBean, replacing the previous list
                    // object.
                    categories = (ArrayList<CategoryBean>) JsonUtils.fromJsonType(result,new TypeToken<List<CategoryBean>>() {
                    }.getType());
                    // When the list is empty, only the placeholder image is shown; the adapter
                    // gets data only when there are rows.
                    if (categories.size() == 0) {
                        noDataIv.setVisibility(View.VISIBLE);
                    } else {
                        noDataIv.setVisibility(View.GONE);
                        categoryListAdapter.setData(categories);
                        // Called on every load, so the recycler view is bound again to the same
                        // adapter with the new list.
                        listRv.setAdapter(categoryListAdapter);
                    }
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (Exception e) {
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, ToastUtil.defaultErrorMessage));
                    e.printStackTrace();
                } finally {
                    dismissLoading();
                }

            }

        }, false);
    }

    private void initFromExtras() {
        Intent intent = getIntent();
        isIncome = intent.getIntExtra("isIn", 0);
        loadCategories();

    }

    /**
     * 绑定监听
     */
    private void bindClickListeners() {
        backBtn.setOnClickListener(this);
        addCategoryBtn.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as the user backing out of CategoryActivity,
        // leaves the list as it is.
        if (resultCode == RESULT_OK) {
            boolean needToRefresh = false;
            switch (requestCode) {
                case REQUEST_EDIT_CATEGORY:
                    needToRefresh = true;
                    break;
                case REQUEST_ADD_CATEGORY:
                    needToRefresh = true;
                    break;
            }
            if (needToRefresh) {
                // categoriesChanged records that something changed, so leaving this screen reports
                // RESULT_OK to the caller.
                categoriesChanged = true;
                loadCategories();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without a change the default result stays in place, so the caller can skip its own
        // refresh.
        if (categoriesChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_category_btn:
                // category 2 opens CategoryActivity in add mode; no id is passed, so it saves with
                // id 0.
                Intent intent=new Intent(activityContext,CategoryActivity.class);
                intent.putExtra("category",2);
                intent.putExtra("isIn",isIncome);
                startActivityForResult(intent,REQUEST_ADD_CATEGORY);
                break;
            case R.id.back_btn:
                // Same result rule as onBackPressed, so both ways out report a change in the same
                // manner.
                if (categoriesChanged) {
                    setResult(RESULT_OK);
                }
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_category);
        ButterKnife.bind(this);
        bindClickListeners();
        initFromExtras();

        // Set up after initFromExtras starts the request; this is fine because the
        // adapter is only used when the response arrives later.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        listRv.setLayoutManager(linearLayoutManager);
        listRv.setItemAnimator(new DefaultItemAnimator());
        categoryListAdapter = new CategoryListAdapter(activityContext);
        categoryListAdapter.setListener(this);

    }

    /**
     * 跳转编辑  点击类别
     */
    private void openEditCategory(CategoryBean bean) {
        Intent intent=new Intent(activityContext,CategoryActivity.class);
        // category 1 is edit mode; the extras below are exactly those that
        // CategoryActivity.initFromExtras reads back.
        intent.putExtra("category",1);
        intent.putExtra("isIn",isIncome);
        //收支类别名称
        intent.putExtra("categoryName",bean.getCategoryName());
        intent.putExtra("imageId",bean.getImageId());
        //收支类别id
        intent.putExtra("accountingCategoryId",bean.getAccountingCategoryId());
        // CategoryActivity uses isDefault to hide the icon grid when a default category is edited.
        intent.putExtra("isDefault",bean.getIsDefault());
        startActivityForResult(intent,REQUEST_EDIT_CATEGORY);
    }

    /**
     * 删除收支类别
     */
    private void deleteCategory(long accountingCategoryId, final CategoryBean bean, final int position) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("accountingCategoryId", accountingCategoryId);
        ApiClient.requestDefault("accountingcategory", "delete-accounting-category", map, new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(msg, activityContext, ToastUtil.defaultErrorMessage));
                dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                try {
                    ApiException.checkResponse(result, activityContext);
                    // Removes the first element equal to bean from the backing list; the adapter
                    // row is removed separately below.
                    categories.remove(bean);
                    // The empty-state image follows the remaining count, so deleting the last
                    // category shows it.
                    if (categories.size()==0){
                        noDataIv.setVisibility(View.VISIBLE);
                    }else {
                        noDataIv.setVisibility(View.GONE);
                    }
                    // position is the adapter position passed in when the delete icon was clicked.
                    categoryListAdapter.removeItem(position);
                    categoriesChanged = true;
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (Exception e) {
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, ToastUtil.defaultErrorMessage));
                    e.printStackTrace();
                } finally {
                    dismissLoading();

                }
            }

        }, false);
    }

    /**
     * 点击类别
     */
    @Override
    public void onItemClick(CategoryBean category) {
        openEditCategory(category);
    }


    /**
     * 点击删除图标
     */
    @Override
    public void onEnableClick(CategoryListAdapter.MyViewHolder holder, CategoryBean category, int position) {
        // The delete request starts directly from the icon click; no confirmation step runs here.
        deleteCategory(category.getAccountingCategoryId(), category, position);
    }

    /**
     * 点击编辑图标
     */
    @Override
    public void onModifyClick(CategoryBean category, int position) {
        // The edit icon and a row click open the same editor with the same extras.
        openEditCategory(category);
    }
}
