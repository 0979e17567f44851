/*
 * A ranking header that shows category names in a three-column grid, with a total-count label and
 * an optional expert link. fillRankData turns each name into a map with name, descendingOrder and
 * onSelect entries and hands the list to the adapter. A click on an item moves the selection and
 * may flip the sort direction, then reports position, direction and name to
 * OnSelectChangeListener. rankData and categoryNames are created in the constructor and replaced
 * or cleared by fillRankData. The getters read from them by position.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.kingnew.myadapter.CommonRankCategoryAdapter;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonRankSelectHeader extends LinearLayout {

    @Bind(R.id.rank_category_rv)
    RecyclerView rankCategoryRv;
    @Bind(R.id.rank_total_count_tv)
    TextView rankTotalCountTv;
    @Bind(R.id.expert_tv)
    TextView expertTv;
    /**
     * Holds the last list passed to fillRankData, so setSelectePosition can rebuild from it. It
     * becomes null if null was passed.
     */
    private List<String> categoryNames;
    private CommonRankCategoryAdapter categoryAdapter;
    /**
     * One map per category, rebuilt by fillRankData and changed in place by item clicks.
     */
    private List<Map<String, Object>> rankData;
    private OnSelectChangeListener selectChangeListener;
    /**
     * When false, clicks still notify the listener but the selection and direction shown do not
     * change.
     */
    private boolean selectAble = true;
    private ExpertClickListener expertClickListener;

    public CommonRankSelectHeader(Context context) {
        this(context, null);
    }

    public void setCountText(CharSequence count){
        rankTotalCountTv.setText(count);
    }
    public void setData(List<String> categoryNames){
        // Selects the first item. Every item starts as descending.
        fillRankData(categoryNames,0);
    }
    public void setOnExpertClickListener(ExpertClickListener expertClickListener){
        // The expert link is shown only once a listener is supplied.
        if(expertTv.getVisibility() != VISIBLE){
            expertTv.setVisibility(VISIBLE);
        }
        this.expertClickListener = expertClickListener;
    }
    public void setOnSelectChangeListener(OnSelectChangeListener selectChangeListener) {
        this.selectChangeListener = selectChangeListener;
    }

    public void setSelectAble(boolean selectAble){
        this.selectAble = selectAble;
    }
    public void setSelectePosition(int position){
        // Rebuilds from the stored names, so every item goes back to descending, not just the one
        // newly selected.
        fillRankData(categoryNames,position);
    }
    public CommonRankSelectHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRankSelectHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_header_customer_sales_rank, this, true);
        ButterKnife.bind(this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rankCategoryRv.setLayoutManager(layoutManager);
        rankCategoryRv.setItemAnimator(new DefaultItemAnimator());
        categoryAdapter = new CommonRankCategoryAdapter(context);
        categoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<Map<String, Object>>() {
            @Override
            public void onItemClick(int position, Map<String, Object> data) {
                // Keys that are missing count as false, and a missing name counts as an empty
                // string.
                boolean isDesc = data.containsKey("descendingOrder") && (boolean) data.get("descendingOrder");
                boolean isOnSelect = data.containsKey("onSelect") && (boolean) data.get("onSelect");
                String name = data.containsKey("name") ? (String) data.get("name") : "";
                if (selectAble) {
                    // 再次点击已选中的项时切换排序方向
                    isDesc = isOnSelect != isDesc;
                    // Clears every item's selection first so that only the clicked one ends up
                    // selected.
                    for (Map<String, Object> map : rankData) {
                        map.put("onSelect", false);
                    }
                    // Writes to rankData by position rather than to the map passed in, then pushes
                    // the whole list back to the adapter.
                    rankData.get(position).put("descendingOrder", isDesc);
                    rankData.get(position).put("onSelect", true);
                    categoryAdapter.setData(rankData);
                }
                if (selectChangeListener != null) {
                    // When selectAble is false, isDesc is the stored direction, which was never
                    // flipped.
                    selectChangeListener.onSelectChange(position, isDesc, name);
                }
            }
        });
        expertTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               if(expertClickListener != null){
                   expertClickListener.onExpertClick();
               }
            }
        });
        rankCategoryRv.setAdapter(categoryAdapter);
        // Created after the click handler is set. That is fine because the handler only reads
        // these lists when a click happens.
        rankData = new ArrayList<>();
        categoryNames = new ArrayList<>();
        // Applies width MATCH_PARENT and height WRAP_CONTENT to the header.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void fillRankData(List<String> categoryNames, int selectPosition) {
        // The same list instance is cleared and refilled each time, so any reference to it sees
        // the new items.
        rankData.clear();
        this.categoryNames = categoryNames;
        if (categoryNames != null && categoryNames.size() > 0) {
            for (int i = 0; i < categoryNames.size(); i++) {
                String label = categoryNames.get(i);
                Map<String, Object> item = new ArrayMap<>();
                item.put("name", label);
                item.put("descendingOrder", true);
                // A selectPosition outside 0..size-1 leaves no item selected. A null or empty list
                // gives the adapter an empty list.
                item.put("onSelect", i == selectPosition);
                rankData.add(item);
            }
        }
        categoryAdapter.setData(rankData);
    }

    public Map<String, Object> getRankItem(int position) {
        // Returns the live map, so changes the caller makes show up at the next adapter refresh. A
        // position out of range throws.
        return rankData.get(position);
    }

    public String getCategoryName(int position) {
        // Reads the last list passed to fillRankData and throws if that list was null.
        return categoryNames.get(position);
    }

    public interface OnSelectChangeListener {
        void onSelectChange(int position, boolean isDesc, String categoryName);
    }
    public interface ExpertClickListener {
        void onExpertClick();
    }
}
