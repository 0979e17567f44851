/*
 * Dialog-style category picker fed wholly by the Serializable "firstCategories" extra, with no
 * network load. The first RecyclerView shows that entry's subcategories. Picking one builds the
 * second list from it, and tapping a second-list item returns that item's own sub-entry as
 * "selectedCategoty" with RESULT_OK. The screen then closes without an exit animation, as it does
 * on back or on a touch the lists do not take.
 */
package com.example.kingnew.basis.goodsitem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.javabean.FirstCategories;
import com.example.torravel.javabean.SecondCategories;
import com.example.kingnew.myadapter.FirstCategoriesAdapter;
import com.example.torravel.myadapter.SecondCategoriesAdapter;

import java.io.Serializable;
import java.util.List;

public class CategoriesSelectDialogActivity extends BaseActivity {
    private RecyclerView firstList,secondList;

    private FirstCategories firstCategories;
    private SecondCategories secondCategories;

    private void showFirstCategories() {
        Intent intent = getIntent();
        // Without this extra, neither list is set up and the screen stays empty.
        firstCategories = (FirstCategories) intent.getSerializableExtra("firstCategories");
        if(firstCategories != null){
            FirstCategoriesAdapter firstAdapter = new FirstCategoriesAdapter(this,firstCategories.getSubCategorys(), new FirstCategoriesAdapter.OnCategorySelectListener() {
                @Override
                public void onCategorySelected(int position) {
                    // The position indexes the same sub-list that was handed to the adapter.
                    secondCategories = firstCategories.getSubCategorys().get(position);
                    // No separate list is passed here, unlike the edit screen, which passes the
                    // server list.
                    setupSecondList(secondCategories, null);
                }
            });
            setupFirstList(firstAdapter);
        }
    }

    private void findViews() {
        firstList = findViewById(R.id.categories_list_first);
        secondList = findViewById(R.id.categories_list_second);
    }


    @Override
    protected void setDefaultStatusBarColor() {
        // Uses a transparent status bar instead of the base activity's default colour, which suits
        // the dialog look.
        setTransparentStatusBar();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Calling overridePendingTransition(0, 0) right after finish turns off the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorieslist_dialog_select);
        findViews();
        showFirstCategories();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The activity only gets touches that no child view consumed, such as taps outside the lists;
     * any such touch closes the screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        onBackPressed();
        return true;
    }

    //显示一级列表数据
    private void setupFirstList(FirstCategoriesAdapter firstAdapter){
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
    private void setupSecondList(final SecondCategories selectedSecond,List<SecondCategories> secondCategoriesList) {

        // With nothing picked there is no data for the second list.
        if(selectedSecond==null){
            return;
        }

        SecondCategoriesAdapter secondAdapter = new SecondCategoriesAdapter(CategoriesSelectDialogActivity.this, selectedSecond,secondCategoriesList,false,null, new SecondCategoriesAdapter.OnCategoryClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The position indexes the children of the picked entry, which is final so the
                // listener can read it.
                intent.putExtra("selectedCategoty", (Serializable) selectedSecond.getSubCategorys().get(position));
                setResult(Activity.RESULT_OK, intent);
                // The result is set before closing so the caller receives it.
                onBackPressed();
            }
        });

        //垂直样式
        final LinearLayoutManager secondMananger = new LinearLayoutManager(CategoriesSelectDialogActivity.this);
        secondMananger.setOrientation(LinearLayoutManager.VERTICAL);
        secondList.setLayoutManager(secondMananger);
        secondList.setAdapter(secondAdapter);
        //设置动画
        secondList.setItemAnimator(new DefaultItemAnimator());
    }

}
