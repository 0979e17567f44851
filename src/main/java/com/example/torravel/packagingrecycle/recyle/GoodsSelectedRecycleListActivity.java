/*
 * Shows the goods list handed in by the caller, lets each row be edited in another screen, and
 * passes the possibly changed list back. onCreate binds the views, wires the click and touch
 * listeners, then initList reads the "selectedGoodsItemBeanList" extra and gives it to the
 * adapter. A row edit starts a screen with REQUEST_CODE_EDIT. onActivityResult swaps the matching
 * entry for the returned one and refreshes the list. Back, the bottom bar, the next button,
 * touching the empty area and deleting every item all end in returnSelection.
 */
package com.example.torravel.packagingrecycle.recyle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.javabean.PackRecycleGoodsBean;
import com.example.kingnew.myadapter.GoodsSelectedRecycleListAdapter;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.kingnew.packagingrecycle.recyle.PackRecycleSetByCategoryActivity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("SetTextI18n")
public class GoodsSelectedRecycleListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.addgoodslist_rv)
    RecyclerView addgoodslistRv;
    @Bind(R.id.item_count_tv)
    TextView itemCountTv;
    @Bind(R.id.next_step_btn)
    Button nextStepBtn;
    @Bind(R.id.empty_area)
    View emptyArea;
    @Bind(R.id.select_item_bottom)
    LinearLayout selectItemBottom;

    public static final int REQUEST_CODE_EDIT = 1;

    /**
     * Never null after initList, because a missing or empty extra is replaced with a new empty
     * list.
     */
    private List<PackRecycleGoodsBean> selectedGoodsItems;
    private GoodsSelectedRecycleListAdapter adapter;
    /**
     * Set to true only by the next-step button, and sent back as the "isBack" extra.
     */
    private boolean isBack = false;

    private void initList() {
        selectedGoodsItems = (List<PackRecycleGoodsBean>) getIntent()
                .getSerializableExtra("selectedGoodsItemBeanList");

        // Keeps the list non-null, so onActivityResult and returnSelection can work on it without
        // null checks.
        if (ListUtils.isEmpty(selectedGoodsItems)) {
            selectedGoodsItems = new ArrayList<>();
        }

        adapter = new GoodsSelectedRecycleListAdapter(activityContext);

        // The adapter reports the new item count after a change. isFullDelete tells
        // updateItemCount whether the change removed everything.
        adapter.setCountListener(new GoodsSelectedRecycleListAdapter.OnCountChangedListener() {
            @Override
            public void onCountChanged(int count, boolean isFullDelete) {
                updateItemCount(count, isFullDelete);
            }
        });

        adapter.setEditListener(new GoodsSelectedRecycleListAdapter.OnEditListener() {
            @Override
            public void onEdit(PackRecycleGoodsBean packRecycleGoodsBean) {
                // Items without a valid goods item id open the category editor and are later
                // matched by name. All other items open the detail editor with their id, unit and
                // QR code. Both editors use REQUEST_CODE_EDIT, so both results reach
                // onActivityResult.
                if (PackRecycleUtil.isInvalidGoodsItemId(packRecycleGoodsBean)) {
                    Intent intent = new Intent(GoodsSelectedRecycleListActivity.this.activityContext, PackRecycleSetByCategoryActivity.class);
                    intent.putExtra("propertyName", packRecycleGoodsBean.getPackItemName());
                    intent.putExtra("isEdit", true);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("packRecycleGoodsBean", packRecycleGoodsBean);

                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_EDIT);

                } else {
                    Intent intent = new Intent(GoodsSelectedRecycleListActivity.this.activityContext, PackRecycleSetByDetailActivity.class);
                    intent.putExtra("goodsName", packRecycleGoodsBean.getPackItemName());
                    intent.putExtra("goodsItemId", packRecycleGoodsBean.getGoodsItemId());
                    intent.putExtra("packItemUnit", packRecycleGoodsBean.getPackItemUnit());
                    intent.putExtra("qrCode", packRecycleGoodsBean.getQrCode());
                    intent.putExtra("isEdit", true);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("packRecycleGoodsBean", packRecycleGoodsBean);

                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_EDIT);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        addgoodslistRv.setLayoutManager(layoutManager);
        addgoodslistRv.setAdapter(adapter);
        addgoodslistRv.setItemAnimator(new DefaultItemAnimator());
        // The list goes to the adapter only after the layout manager and adapter are attached to
        // the RecyclerView.
        adapter.setGoods(selectedGoodsItems);
    }

    /**
     * No dialog is shown: it always returns RESULT_OK with the current list and
     * finishes without an animation.
     */
    private void returnSelection() {
        Intent intent = new Intent();
        // The cast picks the Serializable putExtra overload, so the list travels back under the
        // same key it arrived with.
        intent.putExtra("selectedGoodsItemBeanList", (Serializable) selectedGoodsItems);
        intent.putExtra("isBack", isBack);
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    private void initListeners() {
        nextStepBtn.setOnClickListener(this);

        selectItemBottom.setOnClickListener(this);

        // Any touch on the empty area closes the screen at once, on the first event, and returning
        // true consumes it.
        emptyArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                returnSelection();
                return true;
            }
        });
    }

    /**
     * Each item's price times quantity is computed with BigDecimal and formatted. The results are
     * summed as a double and formatted again. For example, 2.5×4 and 1.2×3 give 10.0 and 3.6,
     * which sum to 13.6 before the final format. An empty or null list formats 0.0.
     */
    private String calculateTotalPrice(List<PackRecycleGoodsBean> selectedGoodsItems) {
        double price = 0;

        if (!ListUtils.isEmpty(selectedGoodsItems)) {
            for (PackRecycleGoodsBean bean : selectedGoodsItems) {
                BigDecimal multiply = new BigDecimal(bean.getPrice()).multiply(new BigDecimal(bean.getQuantity()));
                price += Double.parseDouble(StringUtils.formatDecimal(multiply.toString()));
            }
        }

        return StringUtils.formatDecimal(price + "");
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    protected void setDefaultStatusBarColor() {
        setTranslucentWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, or edits that were cancelled, leave the list unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_EDIT) {
            PackRecycleGoodsBean changedBean = (PackRecycleGoodsBean) data.getSerializableExtra("packRecycleGoodsBean");
            if (changedBean != null) {
                if (!ListUtils.isEmpty(selectedGoodsItems)) {
                    for (Iterator<PackRecycleGoodsBean> iterator = selectedGoodsItems.iterator(); iterator.hasNext(); ) {
                        PackRecycleGoodsBean originalBean = iterator.next();

                        // An item is matched by name when its goods item id is invalid, and by
                        // goods item id otherwise. This mirrors the choice of editor in onEdit.
                        boolean isInvalidId = PackRecycleUtil.isInvalidGoodsItemId(originalBean);

                        boolean isRecycleSet = isInvalidId
                                && originalBean.getPackItemName().equals(changedBean.getPackItemName());

                        boolean isNormalGoodsItem = !isInvalidId
                                && originalBean.getGoodsItemId().equals(changedBean.getGoodsItemId());

                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while the loop runs.
                        if (isRecycleSet || isNormalGoodsItem) {
                            iterator.remove(); // 当原始的价格项目 ID 和更新后传回来的价格项目 ID 一致时，从列表中移除
                        }
                    }

                    // The edited bean is added at the end, so an edited row moves to the bottom.
                    // This add runs only when the list was not empty.
                    selectedGoodsItems.add(changedBean); // 新增更新后的价格项目
                }

                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        returnSelection();
    }

    @Override
    public void onClick(View v) {
        // Both the next button and the bottom bar return the list. Only the next button also sets
        // isBack first.
        switch (v.getId()) {
            case R.id.next_step_btn:
                isBack = true;
                returnSelection();
                break;
            case R.id.select_item_bottom:
                returnSelection();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_selected_recycle_list);
        // The views must be bound before initListeners and initList, because both use the bound
        // fields.
        ButterKnife.bind(this);
        initListeners();
        initList();
    }

    private void updateItemCount(int count, boolean isFullDelete) {
        itemCountTv.setText(String.valueOf(count));
        // 如果当前修改是全部删除，那么结束当前界面
        if (count == 0 && isFullDelete) {
            returnSelection();
        }
    }
}
