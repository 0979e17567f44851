/*
 * Shows the goods already picked for an order in a list, lets any of them be edited in
 * GoodsOutItemEditActivity, and keeps the count badge and money total at the bottom up to date.
 * onCreate binds the views and attaches listeners, then initViews reads the list, source flags and
 * process flag from the Intent and builds the adapter. Edits come back through onActivityResult,
 * which replaces the entry with the same itemId, while the adapter's count callback reports
 * changes. Both paths recompute the total from selectedItems. Every way out of the page goes
 * through returnListAndFinish, so the caller gets selectedItems back with RESULT_OK.
 */
package com.example.torravel.goodsout.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.SelectedGoodsItemBean;
import com.example.torravel.myadapter.GoodsOutAddListAdapter;
import com.example.torravel.util.dialog.GoodsOutItemEditActivity;
import com.example.torravel.model.TBConstants;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("SetTextI18n")
public class GoodsoutaddlistActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.addgoodslist_rv)
    RecyclerView addgoodslistRv;
    @Bind(R.id.select_item_bottom)
    LinearLayout selectItemBottom;
    private Context context;
    private GoodsOutAddListAdapter adapter;
    /**
     * The working list of picked goods, and the list handed back to the caller on exit.
     */
    private List<SelectedGoodsItemBean> selectedItems;
    /**
     * fromGoodsIn and fromGoodsInReturn are read from the Intent and only passed on to the edit
     * screen.
     */
    private boolean fromGoodsIn;
    private boolean fromGoodsInReturn;
    /**
     * Matched in onActivityResult to recognise a result from GoodsOutItemEditActivity.
     */
    public static final int REQUEST_CODE_EDIT = 1;
    @Bind(R.id.selected_num_tv)
    TextView selectedNumTv;
    @Bind(R.id.total_tv)
    TextView totalTv;
    @Bind(R.id.gotoListBtn)
    RelativeLayout gotoListBtn;
    @Bind(R.id.commit_btn)
    Button commitBtn;
    @Bind(R.id.empty_area)
    View emptyArea;//空白区域

    /**
     * Process flag from the caller, 0 when absent. It is passed to the adapter and the edit
     * screen, and it picks the commit button's colour or text in initViews.
     */
    private int flag = 0;
    /**
     * Sent back as the isBack extra; only the commit button sets it to true, and nothing resets
     * it.
     */
    private boolean isBack = false;
    private Paint textPaint;
    private int paddingPx;
    @Bind(R.id.iv_down)
    ImageView ivDown;
    @Bind(R.id.tv_total_hint)
    TextView tvTotalHint;

    /**
     * Posted to totalTv so it runs after layout, when getMeasuredWidth is known. The available
     * width is the measured width minus paddingPx. Text as wide or wider is left-aligned,
     * otherwise it is right-aligned, and both are bottom-aligned. Example: measured 300px with
     * paddingPx 30px gives 270px, so a total measuring 280px is left-aligned and one measuring
     * 200px is right-aligned.
     */
    private void showTotal(final String total) {
        totalTv.post(new Runnable() {
            @Override
            public void run() {
                int tvWidth = totalTv.getMeasuredWidth() - paddingPx;
                if (textPaint.measureText(total) >= tvWidth) {
                    totalTv.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                } else {
                    totalTv.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                }
                totalTv.setText(total);
            }
        });
    }

    private void initViews() {
        // textPaint copies totalTv's text size so measureText in showTotal matches the drawn
        // width; totalTv must already be bound here.
        textPaint = new Paint();
        // 10dp converted to pixels with the screen density, e.g. 30px at density 3.0.
        paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        textPaint.setTextSize(totalTv.getTextSize());
        context = this;

        // The list arrives as a Serializable extra and is cast unchecked; it is null when the
        // caller sent none.
        Intent intent = this.getIntent();
        // 获取数据集
        selectedItems = (List<SelectedGoodsItemBean>) intent.getSerializableExtra("selectedGoodsItemBeanList");
        // 接收上级发起页面来源
        fromGoodsIn = intent.getBooleanExtra("comefromgoodsin", false);
        fromGoodsInReturn = intent.getBooleanExtra("comefromgoodsinReturn", false);
        // 接收上级页面流程标识
        flag = intent.getIntExtra("flag", 0);
        // When ListUtils.isEmpty reports the list empty, it is replaced with a new ArrayList.
        if (ListUtils.isEmpty(selectedItems)) {
            selectedItems = new ArrayList<>();
        }
        adapter = new GoodsOutAddListAdapter(context, flag);
        // 设置已选商品数量监听
        adapter.setCountListener(new GoodsOutAddListAdapter.OnCountChangedListener() {
            // The badge is updated first, and then the total is recomputed from selectedItems on
            // every count change.
            @Override
            public void onCountChanged(int count, boolean justClick) {
                updateSelectedCount(count, justClick);
                showTotal(calculateTotal(selectedItems));
            }
        });
        // 设置已选商品编辑监听
        adapter.setEditListener(new GoodsOutAddListAdapter.OnItemEditListener() {
            @Override
            public void onItemEdit(SelectedGoodsItemBean selectedGoodsItemBean) {
                int flag1 = GoodsoutaddlistActivity.this.flag;
                Intent intent = new Intent(context, GoodsOutItemEditActivity.class);
                intent.putExtra("selectedGoodsItemBean", selectedGoodsItemBean);
                intent.putExtra("comefromgoodsin", fromGoodsIn);
                intent.putExtra("comefromgoodsinReturn", fromGoodsInReturn);
                // Tells the editor whether this bean is already in selectedItems, using the bean's
                // equals through contains.
                intent.putExtra("goodsEdited", selectedItems.contains(selectedGoodsItemBean));
                intent.putExtra("flag", flag1);
                // The edited bean comes back in onActivityResult under REQUEST_CODE_EDIT.
                startActivityForResult(intent, REQUEST_CODE_EDIT);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayout.VERTICAL, false);
        addgoodslistRv.setLayoutManager(layoutManager);
        addgoodslistRv.setAdapter(adapter);
        addgoodslistRv.setItemAnimator(new DefaultItemAnimator());
        // Items are set after the layout manager and adapter are attached; the first total is
        // shown right after.
        adapter.setItems(selectedItems);
        // 设置总金额数据
        final String total = calculateTotal(selectedItems);
        showTotal(total);

        // These flag values only restyle the commit button: one colours it, the other relabels it.
        if (flag == TBConstants.TBMES_NUMBER_OUTORDER_OFFLINE) {
            commitBtn.setBackgroundResource(R.color.color_yellow_deep);
        }
        if (flag == TBConstants.TBMES_NUMBER_GOODS_PACKAGE_MANAGE) {
            commitBtn.setText("确认");
        }

    }

    /**
     * It always returns the current list and isBack as
     * RESULT_OK and finishes with no transition animation, so every way of closing the page
     * reports the list back.
     */
    private void returnListAndFinish() {
        Intent intent = new Intent();
        //把返回数据存入Intent
        intent.putExtra("selectedGoodsItemBeanList", (Serializable) selectedItems);
        intent.putExtra("isBack", isBack);
        //设置返回数据
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    private void bindListeners() {
        commitBtn.setOnClickListener(this);
        selectItemBottom.setOnClickListener(this);
        // Any touch on the blank area closes the page the same way back does; returning true
        // consumes the event.
        emptyArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                returnListAndFinish();
                return true;
            }
        });
    }

    private String calculateTotal(List<SelectedGoodsItemBean> selectedItems) {
        double total = 0.00;
        if (!ListUtils.isEmpty(selectedItems)) {
            for (SelectedGoodsItemBean selectedItem : selectedItems) {
                BigDecimal priceDec = new BigDecimal(selectedItem.getPrice());
                BigDecimal quantityDec = new BigDecimal(selectedItem.getQuantity());
                BigDecimal decimal = priceDec.multiply(quantityDec);
                String totalStr = StringUtils.formatNumber(decimal.toString());
                total += Double.parseDouble(totalStr);
            }
        }
        return StringUtils.formatNumber(total + "");
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    protected void setDefaultStatusBarColor() {
        // Overridden so the window is made translucent.
        setTranslucentWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and data is then expected to be non-null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT:
                    SelectedGoodsItemBean editedItem = (SelectedGoodsItemBean) data.getSerializableExtra("selectedGoodsItemBean");
                    if (editedItem != null) {
                        if (!ListUtils.isEmpty(selectedItems)) {
                            // An Iterator lets entries be removed during the scan without a
                            // ConcurrentModificationException. Every non-null entry with the same
                            // itemId is dropped, and each such entry needs a non-null itemId.
                            Iterator<SelectedGoodsItemBean> iterator = selectedItems.iterator();
                            while (iterator.hasNext()) {
                                SelectedGoodsItemBean next = iterator.next();
                                if (next != null && next.getItemId().equals(editedItem.getItemId())) {
                                    iterator.remove();
                                }
                            }
                            // The edited bean is appended, so it moves to the end of the list;
                            // this and the removal run only when the list was not empty.
                            selectedItems.add(editedItem);
                        }
                        // The list and total are refreshed even when nothing was replaced.
                        adapter.notifyDataSetChanged();
                        // 设置总金额数据
                        final String total = calculateTotal(selectedItems);
                        showTotal(total);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never cancels; it returns the list with RESULT_OK like the
        // other exits.
        returnListAndFinish();
    }

    @Override
    public void onClick(View v) {
        // Commit sets isBack before returning the list; the bottom bar returns it with isBack
        // unchanged.
        switch (v.getId()) {
            case R.id.commit_btn:
                isBack = true;
                returnListAndFinish();
                break;
            case R.id.select_item_bottom:
                returnListAndFinish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_out_add_list);
        // Binding must follow setContentView, and both bindListeners and initViews use the bound
        // fields, so they come after it.
        ButterKnife.bind(this);
        bindListeners();
        initViews();
    }

    // 更新底部选中商品数量
    private void updateSelectedCount(int selectedNum, boolean justClick) {
        // The badge shows the count and hides at 0. If the count reaches 0 from a user click, the
        // page closes and returns the now empty list; a 0 reported with justClick false leaves the
        // page open.
        selectedNumTv.setText(String.valueOf(selectedNum));
        selectedNumTv.setVisibility(selectedNum > 0 ? View.VISIBLE : View.GONE);
        if (selectedNum == 0 && justClick) {
            returnListAndFinish();
        }
    }

}
