/*
 * Two-pane category picker. The left list shows top-level categories (the subCategorys of the
 * first root in the reply) and the right list shows the children of the chosen one. Tapping a
 * right item returns both levels' ids and names with RESULT_OK. On every resume, loadCategories
 * runs in the background and fills loadedFirstData, categoryMap, userCategories and errorMessage;
 * on the UI thread, firstData then takes loadedFirstData and showCategories draws it. The right
 * list is found by parsing a left row's categoryId as an integer key into categoryMap, so the two
 * must stay in step. The edit button opens CategoriesEditActivity and hands it userCategories.
 */
package com.example.kingnew.basis.goodsitem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.kingnew.common.WeakActivityAsyncTask;
import com.example.torravel.javabean.FirstCategories;
import com.example.torravel.javabean.SecondCategories;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoriesSelectActivity extends BaseActivity {
    private SimpleAdapter categoryAdapter;
    private ListView firstListView;
    private ListView secondListView;
    /**
     * Backing list of the left ListView; click positions index into it.
     */
    private List<Map<String, String>> firstData = new ArrayList<Map<String, String>>();
    /**
     * Written by the background load and moved into firstData only when the load ends without
     * error.
     */
    private List<Map<String, String>> loadedFirstData = new ArrayList<Map<String, String>>();
    private List<Map<String, String>> secondData = new ArrayList<Map<String, String>>();
    /**
     * Maps a top-level category's integer id to its child rows. It is never cleared, so a reload
     * overwrites ids that are present again and keeps any others.
     */
    private Map<Integer, List<Map<String, String>>> categoryMap = new HashMap<Integer, List<Map<String, String>>>();
    private LinearLayout contentLayout; //小分类列表布局
    private ImageView noDataImage; // 无数据图片提示布局
    //二级分类编辑按钮
    private TextView editButton;
    /**
     * First-level values are set when the list is shown and on each left tap. Second-level values
     * are set on a right tap just before the result is returned.
     */
    private String firstId, firstName, secondId, secondName;
    /**
     * The left row currently drawn as selected, so the next left tap can restore its normal look.
     */
    private ViewGroup selectedView;
    //本地错误信息
    private String errorMessage;
    private boolean showAddButton = true;
    //打开分类编辑页的请求码
    private static final int REQUEST_CODE_EDIT = 1;
    /**
     * Gson-parsed subCategorys of the first root, passed to the edit screen as an extra.
     */
    private List<SecondCategories> userCategories;


    /**
     * Runs on the background thread: makes the network request and fills loadedFirstData and
     * categoryMap; any exception becomes errorMessage.
     */
    private void loadCategories() {
        try{
            // Rows are built in a local list and assigned at the end, so a failure partway keeps
            // the previous loadedFirstData.
            List<Map<String, String>> loaded = new ArrayList<Map<String, String>>();
            JSONObject params = new JSONObject();
            params.put("groupId", AppState.groupId);

            Object result = AppState.sessionStore.callJsonRpc("goodscategory", "get-categories-with-app", params);

            // Reset before parsing; stays empty when the reply has no first root or that root has
            // no subcategories.
            userCategories = new ArrayList<>();
            Gson gson = new Gson();
            JSONObject resultObj = new JSONObject(result.toString());
            String categorys = resultObj.getJSONArray("categorys").toString();
            List<FirstCategories> firstCategories = gson.fromJson(categorys,new TypeToken<List<FirstCategories>>(){}.getType());
            List<SecondCategories> subCategorys = new ArrayList<>();
            if(firstCategories != null && firstCategories.size() > 0){
                subCategorys = firstCategories.get(0).getSubCategorys();
            }
            if (subCategorys != null && subCategorys.size() > 0) {
                userCategories = subCategorys;
            }

            // Parsed a second time by hand; a missing key or non-numeric id throws and leaves
            // the new list partly filled.
            JSONObject obj = new JSONObject(result.toString());
            JSONArray cates = new JSONArray(obj.get("categorys").toString());
            JSONObject rootCate = new JSONObject(cates.get(0).toString());
            JSONArray categories = new JSONArray(rootCate.get("subCategorys").toString());
            // For example, the element
            // {"categoryId":12,"description":"Seeds","subCategorys":[{"categoryId":121,...}]}
            // gives a left row {categoryId:"12",description:"Seeds"} and categoryMap[12] =
            // [{categoryId:"121",...}].
            for (int i = 0; i < categories.length(); i++) {
                JSONObject categoryObj = categories.getJSONObject(i);
                // This local shadows the field of the same name, which is why the field is written
                // through this.categoryMap below.
                Map<String, String> categoryMap = new HashMap<String, String>();
                categoryMap.put("categoryId", categoryObj.get("categoryId").toString());
                categoryMap.put("description", categoryObj.get("description").toString());
                loaded.add(categoryMap);

                JSONArray subCategories = new JSONArray(categoryObj.get("subCategorys").toString());
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for (int j = 0; j < subCategories.length(); j++) {
                    JSONObject subCategoryObject = subCategories.getJSONObject(j);
                    Map<String, String> subCategoryMap = new HashMap<String, String>();
                    subCategoryMap.put("categoryId", subCategoryObject.get("categoryId").toString());
                    subCategoryMap.put("description", subCategoryObject.get("description").toString());
                    list.add(subCategoryMap);
                }
                // Integer.parseInt throws NumberFormatException on a non-numeric id; the catch
                // turns that into errorMessage.
                this.categoryMap.put(Integer.parseInt(categoryObj.get("categoryId").toString()), list);
            }
            loadedFirstData = loaded;
        } catch (Exception ex) {
            // Same mapping as the edit screen, with a list-loading failure message as the
            // fallback.
            errorMessage = ToastUtil.getErrorMessage(ex.getMessage(),CategoriesSelectActivity.this);
            if(errorMessage.equals(ToastUtil.defaultErrorMessage)){
                errorMessage = "获取列表失败";
            }
        }
    }

    private void findViews() {
        // 无数据图片提示布局
        noDataImage = findViewById(R.id.iv_no_data);
        // 选择分类
        contentLayout = findViewById(R.id.ll_category);
        firstListView = findViewById(R.id.firstcategories);
        firstListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        secondListView = findViewById(R.id.secondcategories);
        secondListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        //编辑二级分类
        editButton = findViewById(R.id.edit_categories);
    }

    private void bindListeners() {
        firstListView.setOnItemClickListener(firstItemClickListener);
        secondListView.setOnItemClickListener(secondItemClickListener);

        editButton.setOnClickListener(editClickListener);
    }

    private void showCategories() {
        // SimpleAdapter binds each row map's "description" value to the R.id.categoryname view;
        // the same pattern is used for the right list.
        categoryAdapter = new SimpleAdapter(this, firstData, R.layout.activity_categoriesstylelistleft, new String[]{"description"}, new int[]{R.id.categoryname});
        firstListView.setAdapter(categoryAdapter);
        // With no rows, the category area is hidden and the no-data image shown instead.
        if (!ListUtils.isEmpty(firstData)) {
            contentLayout.setVisibility(View.VISIBLE);
            noDataImage.setVisibility(View.INVISIBLE);

            // The first left row is treated as selected, so its children fill the right list at
            // once.
            firstId = firstData.get(0).get("categoryId");
            firstName = firstData.get(0).get("description");

            secondData = categoryMap.get(Integer.parseInt(firstData.get(0).get("categoryId")));
            categoryAdapter = new SimpleAdapter(this, secondData, R.layout.activity_categoriesstylelistright, new String[]{"description"}, new int[]{R.id.categoryname});
            secondListView.setAdapter(categoryAdapter);
            // Posted so it runs after the ListView has laid out its rows; before layout
            // getChildCount is 0. Rows are taken to hold a marker at child 0 and the text at child
            // 1.
            firstListView.post(new Runnable() {
                @Override
                public void run() {
                    if (firstListView.getChildCount() > 0 && firstListView.getChildAt(0) instanceof ViewGroup) {
                        selectedView = (ViewGroup) firstListView.getChildAt(0);
                        if (selectedView != null) {
                            selectedView.setBackgroundColor(Color.WHITE);
                            if (selectedView.getChildCount() > 1 && selectedView.getChildAt(1) instanceof TextView) {
                                TextView descriptionText = (TextView) selectedView.getChildAt(1);
                                if (descriptionText != null) {
                                    descriptionText.setTextColor(getResources().getColor(R.color.the_theme_color));
                                    selectedView.getChildAt(0).setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            });
        } else {
            contentLayout.setVisibility(View.INVISIBLE);
            noDataImage.setVisibility(View.VISIBLE);
        }
    }

    private AdapterView.OnItemClickListener firstItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Covers a first tap when the posted highlight found no row, so nothing is drawn as
            // selected yet.
            if (selectedView == null) {
                selectedView = (ViewGroup) view;
                TextView description = (TextView) selectedView.getChildAt(1);
                description.setTextColor(getResources().getColor(R.color.the_theme_color));
                selectedView.getChildAt(0).setVisibility(View.VISIBLE);
                view.setBackgroundColor(Color.WHITE);
            } else {
                // Restores the previous row to its normal look (grey background, black text,
                // hidden marker) before highlighting the tapped one.
                selectedView.setBackgroundColor(Color.parseColor("#F6F6F6"));
                TextView description = (TextView) selectedView.getChildAt(1);
                description.setTextColor(Color.BLACK);
                selectedView.getChildAt(0).setVisibility(View.GONE);

                view.setBackgroundColor(Color.WHITE);
                selectedView = (ViewGroup) view;
                TextView selectedDescription = (TextView) selectedView.getChildAt(1);
                selectedDescription.setTextColor(getResources().getColor(R.color.the_theme_color));
                selectedView.getChildAt(0).setVisibility(View.VISIBLE);
            }

            Map<String, String> firstCategory = firstData.get(position);
            firstId = firstCategory.get("categoryId");
            firstName = firstCategory.get("description");
            // Swaps in the tapped category's children by its integer id, the same lookup
            // showCategories does for row 0.
            secondData = categoryMap.get(Integer.parseInt(firstData.get(position).get("categoryId")));
            categoryAdapter = new SimpleAdapter(CategoriesSelectActivity.this, secondData, R.layout.activity_categoriesstylelistright, new String[]{"description"}, new int[]{R.id.categoryname});
            secondListView.setAdapter(categoryAdapter);
        }
    };

    private AdapterView.OnItemClickListener secondItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // secondData belongs to the last left choice, so the result pairs that first level
            // with this second level.
            Map<String, String> secondCategory = secondData.get(position);

            secondId = secondCategory.get("categoryId");
            secondName = secondCategory.get("description");

            // The caller reads the result under the keys firstid, firstname, secondid and
            // secondname.
            Intent intent = new Intent();
            intent.putExtra("firstid", firstId);
            intent.putExtra("firstname", firstName);
            intent.putExtra("secondid", secondId);
            intent.putExtra("secondname", secondName);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(CategoriesSelectActivity.this, CategoriesEditActivity.class);
            intent.putExtra("userCateriesList", (Serializable) userCategories);
            // onActivityResult only calls super, so the edit screen's result is not read.
            // Returning here runs onResume, which reloads the categories.
            startActivityForResult(intent, REQUEST_CODE_EDIT);
        }
    };

    public void categoriesselectbtnback(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoriesselect);
        findViews();
        bindListeners();
        // The "showAdd" extra, defaulting to true, decides whether the edit button is shown.
        showAddButton = getIntent().getBooleanExtra("showAdd",true);
        if(showAddButton){
            editButton.setVisibility(View.VISIBLE);
        }else{
            editButton.setVisibility(View.GONE);
        }
    }

    /**
     * 查询该商户对应的所有分类
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from the edit screen, so the lists
        // always reflect the latest server reply.
        new WeakActivityAsyncTask(CategoriesSelectActivity.this) {
            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);

                // On error the toast is shown once and the message cleared, and the lists on
                // screen are left unchanged.
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.showToast(CategoriesSelectActivity.this,errorMessage);
                    errorMessage = null;
                    return;
                }
                // Handing over the loaded rows on the UI thread keeps the ListView's data from
                // changing on the background thread.
                firstData = loadedFirstData;
                showCategories();
            }

            @Override
            protected String doInBackground(Object... unuseds) {
                loadCategories();
                return null;
            }

        }.execute();
    }
}
