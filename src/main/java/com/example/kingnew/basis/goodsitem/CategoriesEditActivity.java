/*
 * Shows the category tree from GoodsCategoryHelper.loadAssetCategories in a first RecyclerView and
 * the user's categories from a JSON-RPC call in a second one. onResume starts a background task.
 * Its doInBackground fills the fields firstCategoriesList, selectedSecond, secondCategoriesList
 * and errorMessage, and its onPostExecute then reads them on the UI thread to build the adapters.
 * Picking a row in the first list rebuilds the second list's adapter from the picked entry and the
 * server list. The back and commit buttons both just close the screen.
 */
package com.example.kingnew.basis.goodsitem;

import com.example.torravel.basis.goodsitem.GoodsCategoryHelper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.kingnew.common.WeakActivityAsyncTask;
import com.example.torravel.javabean.FirstCategories;
import com.example.torravel.javabean.SecondCategories;
import com.example.torravel.javabean.ThridCategories;
import com.example.kingnew.myadapter.FirstCategoriesAdapter;
import com.example.torravel.myadapter.SecondCategoriesAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CategoriesEditActivity extends BaseActivity implements View.OnClickListener{

    private TextView backButton,commitButton;
    private RecyclerView firstList,secondList;

    /**
     * Set to the first sub-entry of the first root in the background, then replaced by whatever
     * row is picked in the first list.
     */
    private SecondCategories selectedSecond;
    private FirstCategoriesAdapter firstAdapter;//一级列表适配器
    private SecondCategoriesAdapter secondAdapter;//二级列表适配器
    /**
     * Replaced only when the server returns a non-empty first-root subCategorys list; otherwise it
     * stays the empty list created at the start of the load.
     */
    private List<SecondCategories> secondCategoriesList;//原始二级分类列表数据
    private ThridCategories thirdCategories;//三级分类数据
    //本地错误信息
    private String errorMessage;
    private List<FirstCategories> firstCategoriesList;

    /**
     * The activity itself is the click listener, so both buttons go through onClick and are told
     * apart by view id.
     */
    private void bindListeners() {
        //返回
        backButton.setOnClickListener(this);
        //提交
        commitButton.setOnClickListener(this);
    }

    /**
     * This only looks up views; it must run after setContentView and before
     * bindListeners, which dereferences the buttons.
     */
    private void findViews() {
        //返回
        backButton = findViewById(R.id.btn_back);
        //提交
        commitButton = findViewById(R.id.edit_categories_commit);

        firstList = findViewById(R.id.categories_list_first);
        secondList = findViewById(R.id.categories_list_second);
    }

    @Override
    public void onClick(View v) {
        // Neither case calls setResult, so the caller gets Activity.RESULT_CANCELED with no data,
        // whichever button is pressed.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.edit_categories_commit:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If setup throws, the trace is printed and the activity carries on, with no layout or
        // listeners for the steps that did not run.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_categories_edit);
            findViews();
            bindListeners();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Gives the list a non-null value before the task starts, so a row tap that comes before
        // the load finishes still has a list to pass.
        secondCategoriesList = new ArrayList<>();
        new WeakActivityAsyncTask(CategoriesEditActivity.this) {
            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);

                // On failure the message is shown once and cleared, so the next resume does not
                // toast it again. The lists are left as they were.
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.showToast(CategoriesEditActivity.this,errorMessage);
                    errorMessage = null;
                    return;
                }

                // Only the subcategories of the first root entry feed the first list. If nothing
                // loaded, firstAdapter keeps its previous value, which is null on the first run.
                if(firstCategoriesList != null && firstCategoriesList.size() > 0 ){
                    firstAdapter = new FirstCategoriesAdapter(CategoriesEditActivity.this, firstCategoriesList.get(0).getSubCategorys(), new FirstCategoriesAdapter.OnCategorySelectListener() {
                        @Override
                        public void onCategorySelected(int position) {
                            // The position indexes the same sub-list that was handed to the
                            // adapter, so the tapped row and the looked-up entry match.
                            selectedSecond = firstCategoriesList.get(0).getSubCategorys().get(position);
                            setupSecondList(selectedSecond, secondCategoriesList);
                        }
                    });
                }
                // Passes the field; setupFirstList does nothing when it is still null.
                setupFirstList(firstAdapter);
            }

            @Override
            protected String doInBackground(Object... unuseds) {
                try {
                    firstCategoriesList = GoodsCategoryHelper.loadAssetCategories();
                    // Throws if the category list or its first sub-list is empty. The catch below
                    // then turns that into errorMessage.
                    selectedSecond = firstCategoriesList.get(0).getSubCategorys().get(0);
                    JSONObject params = new JSONObject();
                    params.put("groupId", AppState.groupId);
                    // Requests all categories for the current AppState.groupId; the reply is read
                    // as JSON with a "categorys" array.
                    Object result = AppState.sessionStore.callJsonRpc("goodscategory", "get-all-categories-with-app", params);
                    secondCategoriesList = new ArrayList<>();
                    Gson gson = new Gson();
                    JSONObject resultObj = new JSONObject(result.toString());
                    String categorys = resultObj.getJSONArray("categorys").toString();
                    // For example, {"categorys":[{"subCategorys":[A,B]}]} gives
                    // secondCategoriesList = [A,B]. A missing or empty first root or subCategorys
                    // leaves the empty list from the line above.
                    List<FirstCategories> secondCategories = gson.fromJson(categorys,new TypeToken<List<FirstCategories>>(){}.getType());
                    List<SecondCategories> subCategorys = new ArrayList<>();
                    if(secondCategories != null && secondCategories.size() > 0){
                        subCategorys = secondCategories.get(0).getSubCategorys();
                    }
                    if (subCategorys != null && subCategorys.size() > 0) {
                        secondCategoriesList = subCategorys;
                    }
                } catch (Exception ex) {
                    // Converts the exception text into a user message. If only the generic default
                    // comes back, a fixed goods-category failure message is used instead.
                    errorMessage = ToastUtil.getErrorMessage(ex.getMessage(),CategoriesEditActivity.this);
                    if(errorMessage.equals(ToastUtil.defaultErrorMessage)){
                        errorMessage = "获取商品分类失败";
                    }
                }
                // The return value is ignored; results travel through the activity's fields.
                return null;
            }

        }.execute();
    }

    //显示一级列表数据
    private void setupFirstList(FirstCategoriesAdapter firstAdapter){
        // Null when no first-level data was loaded, so the list stays empty.
        if(firstAdapter==null){
            return;
        }

        //垂直样式
        final LinearLayoutManager firstMananger = new LinearLayoutManager(this);
        firstMananger.setOrientation(LinearLayoutManager.VERTICAL);
        firstList.setLayoutManager(firstMananger);
        firstList.setAdapter(firstAdapter);
        //设置动画
        firstList.setItemAnimator(new DefaultItemAnimator());

    }

    //显示二级列表数据
    private void setupSecondList(SecondCategories selectedSecond,List<SecondCategories> secondCategoriesList) {

        // Without a picked entry or a server list there is nothing to show, so the second list
        // keeps its previous adapter.
        if(selectedSecond==null || secondCategoriesList==null){
            return;
        }

        SecondCategoriesAdapter.OnCategoryChangeListener listener = new SecondCategoriesAdapter.OnCategoryChangeListener() {
            @Override
            public void onItemChange(int position) {

            }
        };

        // This screen passes true and a no-op change listener and no click listener. The select
        // dialog passes false, no change listener and a click listener.
        secondAdapter = new SecondCategoriesAdapter(CategoriesEditActivity.this, selectedSecond,secondCategoriesList,true, listener,null);

        //垂直样式
        final LinearLayoutManager secondMananger = new LinearLayoutManager(CategoriesEditActivity.this);
        secondMananger.setOrientation(LinearLayoutManager.VERTICAL);
        secondList.setLayoutManager(secondMananger);
        secondList.setAdapter(secondAdapter);
        //设置动画
        secondList.setItemAnimator(new DefaultItemAnimator());
    }

}
