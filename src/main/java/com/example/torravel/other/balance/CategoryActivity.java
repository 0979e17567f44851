/*
 * Screen for editing an existing accounting category or adding a new one; the "category" extra
 * chooses the mode, 1 for edit and 2 for add. onCreate binds the views, attaches listeners, then
 * reads the extras. The extras fill the name field, icon preview and title, and build a 24-icon
 * picker grid unless a default category is being edited. Picking an icon replaces the `category`
 * bean. The finish button is enabled only while the name field is non-empty; it sends the name,
 * chosen imageId and income flag to the server and closes with RESULT_OK on success.
 */
package com.example.torravel.other.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.kingnew.BaseActivity;
import com.example.torravel.javabean.CategoryBean;
import com.example.torravel.myadapter.CategoryTypeAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.exception.ApiException;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.http.ApiClient;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.AppState;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CategoryActivity extends BaseActivity implements View.OnClickListener, CategoryTypeAdapter.OnCategoryClickListener {
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.add_finish)
    Button addFinish;
    @Bind(R.id.type_rv)
    RecyclerView typeRv;
    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;
    @Bind(R.id.category_type_img)
    ImageView categoryTypeImg;
    @Bind(R.id.category_type_name_et)
    ClearableEditText categoryTypeNameEt;
    //是否是修改
    private int categoryType = 1;
    private CategoryTypeAdapter typeAdapter;
    /**
     * Picker data holding one bean for each image id from 1 to 24, in that order.
     */
    private ArrayList<CategoryBean> iconBeans = new ArrayList<>();
    //收支类别id（编辑传过来的）
    private long accountingCategoryId = 0;
    //修改的类别bean
    private CategoryBean category;
    /**
     * Taken from the "isIn" extra and sent back unchanged as "isIn" when saving.
     */
    private int isIncome = 0;

    /**
     * 保存类别
     */
    private void saveCategory() {
        // A name made only of spaces is rejected here, though the untrimmed text is what gets
        // sent.
        if (TextUtils.isEmpty(categoryTypeNameEt.getText().toString().trim())) {
            ToastUtil.showToast(activityContext, "请输入类别名称");
            return;
        }
        showLoading();
        //请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", AppState.groupId);
        map.put("accountingCategoryId", accountingCategoryId);
        map.put("categoryName", categoryTypeNameEt.getText().toString());
        // `category` is either the bean built from the extras or the icon last tapped in the grid,
        // so this sends the picked icon.
        map.put("imageId", category.getImageId());
        map.put("isIn", isIncome);
        // In add mode accountingCategoryId is still 0, so adding and editing use this same call
        // and differ only by that id.
        ApiClient.requestDefault("accountingcategory", "update-accounting-category", map, new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                // There is no finally on this path, so the loading indicator is dismissed here.
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(msg, activityContext, ToastUtil.defaultErrorMessage));
               dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                try {
                    ApiException.checkResponse(result, activityContext);
                    // RESULT_OK is what makes SettingCategoryActivity reload its list in
                    // onActivityResult.
                    setResult(RESULT_OK);
                    finish();
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (Exception e) {
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, ToastUtil.defaultErrorMessage));
                    e.printStackTrace();
                } finally {
                    // Runs after success, ApiException or any other failure, so the loading
                    // indicator is always hidden once a response arrives.
                    dismissLoading();
                }
            }

        }, false);
    }


    private void initFromExtras() {
        Intent intent = getIntent();
        categoryType = intent.getIntExtra("category", 1);
        isIncome = intent.getIntExtra("isIn", 0);
        if (categoryType == 1) {
            // Built from the same extras that openEditCategory in SettingCategoryActivity puts in;
            // a missing imageId falls back to 1.
            category = new CategoryBean(intent.getStringExtra("categoryName"), intent.getIntExtra("imageId", 1), intent.getLongExtra("accountingCategoryId", 0), intent.getIntExtra("isDefault", 0));
            showCategoryImage(categoryTypeImg, category);
            categoryTypeNameEt.setText(intent.getStringExtra("categoryName"));
            accountingCategoryId = intent.getLongExtra("accountingCategoryId", 0);
            actionbarTitle.setText("修改类别");
        } else if (categoryType == 2) {
            // Add mode starts with image id 1 and an empty name, and keeps the finish button off
            // until text is typed.
            category = new CategoryBean("", 1, 0, 0);
            // 0x80ffffff is white at half alpha, the same dimmed look the text watcher uses for a
            // disabled button.
            addFinish.setTextColor(0x80ffffff);
            addFinish.setEnabled(false);
            actionbarTitle.setText("添加类别");
        }

        // Editing a default category (category 1 with isDefault 1) skips the grid, so only its
        // name can change; add mode always gets the grid.
        if (!(categoryType == 1 && intent.getIntExtra("isDefault", 0) == 1)) {
            CategoryBean category1 = new CategoryBean("", 1, 0, 0);
            iconBeans.add(category1);
            // Combined with the bean added above, this gives ids 1 to 24.
            for (int i = 2; i <= 24; i++) {
                CategoryBean category2 = new CategoryBean("", i, 0, 0);
                iconBeans.add(category2);
            }
            // Six columns, so the 24 icons fill four rows.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(activityContext, 6, LinearLayoutManager.VERTICAL, false);
            typeRv.setLayoutManager(linearLayoutManager);
            //设置adapter
            typeAdapter = new CategoryTypeAdapter(activityContext);
            typeAdapter.setListener(this);
            //数据
            typeAdapter.setData(iconBeans);
            typeRv.setAdapter(typeAdapter);
        }
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        //返回按钮
        backBtn.setOnClickListener(this);
        //完成按钮
        addFinish.setOnClickListener(this);
        categoryTypeNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Checks the raw length, so spaces alone enable the button; saveCategory then
                // rejects them with a toast.
                if (categoryTypeNameEt.getText().length() != 0) {
                    addFinish.setTextColor(0xffffffff);//白色
                    addFinish.setEnabled(true);
                } else {
                    addFinish.setTextColor(0x80ffffff);//灰白色
                    addFinish.setEnabled(false);
                }
            }
        });
        //显示输入法
        categoryTypeNameEt.setClearInterface(new ClearableEditText.OnClearListener() {
            @Override
            public void onClear() {
                // After the clear action empties the field, the soft keyboard is shown again on
                // it.
                InputMethodManager imm = ((InputMethodManager) CategoryActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.showSoftInput(categoryTypeNameEt, 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn://返回按钮
                finish();
                break;
            case R.id.add_finish://完成按钮
                saveCategory();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        // Listeners are attached before the extras are read, so the setText in edit mode fires the
        // watcher and enables the finish button.
        bindListeners();
        initFromExtras();
    }


    /**
     * 显示类别图标
     */
    private void showCategoryImage(ImageView displayImage, CategoryBean bean) {
        // Stays at ic_account_1 when imageId is outside 1 to 24 or the lookup throws, since the
        // exception is swallowed.
        Integer resId = R.drawable.ic_account_1;
        if (1 <= bean.getImageId() && bean.getImageId() <= 24) {
            try {
                int imageid = bean.getImageId();
                // Finds the drawable id by field name; for example, imageId 7 reads the int in
                // R.drawable.ic_account_7.
                Field f = R.drawable.class.getField("ic_account_" + imageid);
                resId = f.getInt(null);
            } catch (Exception e) {
            }
        }
        displayImage.setImageResource(resId);
    }

    @Override
    public void onCategoryClick(CategoryBean bean) {
        showCategoryImage(categoryTypeImg, bean);
        // Only the icon changes; the name and accountingCategoryId sent on save still come from
        // the text field and the extras.
        category = bean;

    }
}
