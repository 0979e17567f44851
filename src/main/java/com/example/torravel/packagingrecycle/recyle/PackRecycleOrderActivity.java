/*
 * Screen for creating a recycling order: it shows a customer, a list of recycled goods with a
 * running count and total, a note and an order time, and posts them to the recycle API on save.
 * The starting customer and goods list come from the launching intent. Customer, date and goods
 * are then changed through child screens whose results return in onActivityResult, where goodsList
 * is replaced or edited and updateSummary refreshes the count and total. saveOrder builds the
 * goods JSON from goodsList but reads the total back from the displayed text, so that text must
 * stay in step with the list.
 */
package com.example.torravel.packagingrecycle.recyle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.javabean.PackRecycleGoodsBean;
import com.example.torravel.myadapter.PackRecycleOrderGoodsListAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DecimalUtil;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.kingnew.packagingrecycle.recyle.CustomerSelectRecycleActivity;
import com.example.kingnew.packagingrecycle.recyle.GoodsSelectRecycleActivity;
import com.example.kingnew.packagingrecycle.recyle.PackRecycleSetByCategoryActivity;
import app.utils.RecyclerSetup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回收开单
 */
public class PackRecycleOrderActivity extends BaseActivity implements PackRecycleOrderGoodsListAdapter.PackRecycleGoodsActionListener {
    @Bind(R.id.customer_name_tv)
    TextView customerNameTv;//客户
    @Bind(R.id.customer_ll)
    LinearLayout customerLl;
    @Bind(R.id.goods_select_count_tv)
    TextView goodsSelectCountTv;//(0)
    @Bind(R.id.goods_select_ll)
    LinearLayout goodsSelectLl;
    @Bind(R.id.goods_item_rv)
    RecyclerView goodsItemRv;

    @Bind(R.id.total_amount_tv)
    TextView totalAmountTv;//0.00元
    @Bind(R.id.add_goods_by_scan_iv)
    ImageView addGoodsByScanIv;//扫码添加商品
    @Bind(R.id.add_goods_tv)
    TextView addGoodsTv;//添加商品
    @Bind(R.id.description_et)
    ClearableEditText descriptionEt;//备注
    @Bind(R.id.order_date_tv)
    TextView orderDateTv;//开单日期
    @Bind(R.id.order_date_iv)
    ImageView orderDateIv;
    @Bind(R.id.order_date_ll)
    LinearLayout orderDateLl;
    @Bind(R.id.save_tv)
    TextView saveTv;//保存

    /**
     * Order time in epoch milliseconds; set to the current time in initData, replaced by the date
     * picker's result, and sent unchanged on save.
     */
    private long orderTime;

    /**
     * The request codes are kept distinct so that onActivityResult can tell which child screen has
     * returned.
     */
    private static final int REQUEST_EDIT_GOODS = 1;
    private static final int REQUEST_ORDER_DATE = 2;
    private static final int REQUEST_CUSTOMER = 3;
    private static final int REQUEST_SELECT_GOODS = 4;

    private String customerName;
    private String customerId;
    private PackRecycleOrderGoodsListAdapter goodsAdapter;
    /**
     * Shared by the adapter and the summary; every change made in onActivityResult or
     * onDeleteClick is followed by setData and updateSummary so that the list, count and total
     * agree.
     */
    private List<PackRecycleGoodsBean> goodsList;

    @Override
    @OnClick({R.id.customer_ll, R.id.goods_select_ll, R.id.add_goods_by_scan_iv, R.id.add_goods_tv, R.id.order_date_ll, R.id.save_tv})
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first for every click, and only the six ids in the annotation reach
        // this switch.
        switch (v.getId()) {
            case R.id.customer_ll: {
                Intent intent = new Intent(activityContext, CustomerSelectRecycleActivity.class);
                intent.putExtra("isFromOrder", true);
                startActivityForResult(intent, REQUEST_CUSTOMER);
                break;
            }
            case R.id.goods_select_ll:
                openGoodsSelect(false);
                break;
            // Both goods buttons and the goods row open the same selector; only
            // add_goods_by_scan_iv asks it to start in scan mode.
            case R.id.add_goods_by_scan_iv:
                openGoodsSelect(true);
                break;
            case R.id.add_goods_tv:
                openGoodsSelect(false);
                break;
            case R.id.order_date_ll:
                Intent intent = new Intent(activityContext, DataTimeSelect.class);
                // The picker is seeded with the current orderTime, so reopening it shows the last
                // chosen time rather than the current time.
                intent.putExtra("dateTime", orderTime);
                intent.putExtra("beforeTodayLimit", true);
                intent.putExtra("keepCurrentTime", true);
                startActivityForResult(intent, REQUEST_ORDER_DATE);
                break;
            case R.id.save_tv:
                saveOrder();
                break;
        }
    }

    private void openGoodsSelect(boolean defaultScan) {
        Intent intent = new Intent(activityContext, GoodsSelectRecycleActivity.class);
        intent.putExtra("isFromOrder", true);
        intent.putExtra("defaultScan", defaultScan);
        Bundle bundle = new Bundle();
        // The current list is passed so the selector starts from what is already chosen; its
        // result replaces goodsList outright instead of being merged. The cast relies on the list
        // being an ArrayList, which is how initData and onActivityResult read it.
        bundle.putSerializable("selectedList", (Serializable) this.goodsList);
        intent.putExtras(bundle);

        startActivityForResult(intent, REQUEST_SELECT_GOODS);
    }

    private void updateSummary()
    {
        // Sums each item's amount starting from 0, then writes the item count as "(n)" and the
        // formatted total followed by 元. For two items with amounts 12.5 and 3, the count shows
        // (2) and the total is formatted from the string 15.5.
        Double amount = 0D;
        for(PackRecycleGoodsBean g : this.goodsList)
        {
            // DecimalUtil.add2 is used instead of plain double addition so that sums of amounts
            // like 0.1 + 0.2 come out exact before formatting.
            amount = DecimalUtil.add2(amount, g.getAmount());
        }
        this.goodsSelectCountTv.setText( TextUtils.concat("(", "" + this.goodsList.size(), ")") );
        this.totalAmountTv.setText(TextUtils.concat(StringUtils.formatAmount(amount.toString()), " 元"));
    }

    private JSONArray buildGoodsJson()
    {
        JSONArray jsonArray = new JSONArray();
        // The try wraps the whole loop, so a JSONException on one item stops the loop and the
        // array is returned with only the items built before it.
        try
        {
            for (PackRecycleGoodsBean bean : this.goodsList)
            {
                JSONObject object = new JSONObject();
                object.put("packItemName", bean.getPackItemName());// 名字
                object.put("propertyIdStr", bean.getPropertyIdStr());
                object.put("propertyName", bean.getPropertyName());
                object.put("amount", bean.getAmount());//金额
                object.put("price", bean.getPrice());//单价
                object.put("priceUnit", bean.getPriceUnit());//价格单位
                object.put("quantity", bean.getQuantity());//数量
                object.put("quantityUnit", bean.getQuantityUnit());
                object.put("weight", bean.getWeight());//重量
                object.put("weightUnit", bean.getWeightUnit());
                // goodsItemId, packItemUnit and qrCode are sent only when isInvalidGoodsItemId
                // returns false for the item; the other items carry just the name, property,
                // price, quantity, weight and amount fields.
                if(!PackRecycleUtil.isInvalidGoodsItemId(bean))
                {
                    object.put("goodsItemId", bean.getGoodsItemId());//商品id
                    object.put("packItemUnit", bean.getPackItemUnit());
                    object.put("qrCode", bean.getQrCode());
                }

                jsonArray.put(object);

            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return jsonArray;
    }

    private void initData() {
        Intent intent = this.getIntent();
        customerName = intent.getStringExtra("customerName");
        customerId = intent.getStringExtra("customerId");
        // The goods chosen on the launching screen arrive under selectedList, and the cast expects
        // an ArrayList.
        goodsList = (ArrayList<PackRecycleGoodsBean>) intent.getSerializableExtra("selectedList");


        // The order time defaults to the moment the screen opens, until the picker replaces it.
        orderTime = System.currentTimeMillis();
        orderDateTv.setText(DateFormats.dateTimeFormat.format(orderTime));
        customerNameTv.setText(customerName);


        goodsAdapter = new PackRecycleOrderGoodsListAdapter(activityContext);
        RecyclerSetup.setupLinearList(goodsItemRv, goodsAdapter);
        // The list is loaded and summarised before the first draw, so the screen opens already
        // showing the launching selection and its total.
        goodsAdapter.setData(goodsList);
        goodsAdapter.setListener(this);

        updateSummary();


    }

    private void saveOrder() {
        // When ListUtils.isEmpty reports no goods, only a toast is shown and no request is sent.
        if (ListUtils.isEmpty(goodsList)) {
            showToast("商品不能为空");
            return;
        }

        showLoading();
        // The total is parsed back from totalAmountTv's text rather than recomputed, so it equals
        // what updateSummary last displayed. The goods JSON reflects goodsList at the moment of
        // the tap.
        CustomerApi.recycleApi.addRecycle(customerId, customerName, buildGoodsJson(), orderTime,
                AppState.storeId, StringUtils.parseAmount(totalAmountTv.getText().toString()),
                descriptionEt.getText().toString(), new CommonOkhttpReqListener() {
            @Override
            public void onError(String errorMsg) {
                dismissLoading();
                showToast("保存失败");
            }

            @Override
            public void onSuccess(String response) {
                try
                {
                    dismissLoading();
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    // Success requires a code of 200 in the response body; the screen then closes
                    // through onBackPressed. Any other code shows the server's message, or 保存失败
                    // when that message is empty.
                    if (code == 200)
                    {
                        showToast("开单成功");
                        onBackPressed();
                    } else {
                        String message = StringUtils.isEmpty(jsonObject.optString("message")) ? "保存失败" : jsonObject.optString("message");
                        showToast(message);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    dismissLoading();
                    showToast("保存失败");
                }
            }
        });
    }

    @Override
    public void onItemClick(PackRecycleGoodsBean bean)
    {
        // Items for which isInvalidGoodsItemId is true are edited on the category screen, keyed by
        // name. All other items go to the detail screen with their id, unit and QR code. Both
        // screens return the edited bean through REQUEST_EDIT_GOODS.
        if(PackRecycleUtil.isInvalidGoodsItemId(bean)) //无效
        {
            Intent intent = new Intent(activityContext, PackRecycleSetByCategoryActivity.class);
            intent.putExtra("propertyName", bean.getPackItemName());
            intent.putExtra("isEdit", true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("packRecycleGoodsBean", bean);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_EDIT_GOODS);
        }else //有效
        {
            Intent intent = new Intent(activityContext, PackRecycleSetByDetailActivity.class);
            intent.putExtra("goodsName", bean.getPackItemName());
            intent.putExtra("goodsItemId", bean.getGoodsItemId());
            intent.putExtra("packItemUnit", bean.getPackItemUnit());
            intent.putExtra("qrCode", bean.getQrCode());
            intent.putExtra("isEdit", true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("packRecycleGoodsBean", bean);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_EDIT_GOODS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of a child screen, leave all state
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CUSTOMER:
                    customerName = data.getStringExtra("customerName");
                    customerId = data.getStringExtra("customerId");
                    customerNameTv.setText(customerName);
                    break;
                case REQUEST_ORDER_DATE:
                    // If the picker returns no timelong extra, the previous orderTime is kept.
                    orderTime = data.getLongExtra("timelong", orderTime);
                    orderDateTv.setText(DateFormats.dateTimeFormat.format(orderTime));
                    break;
                case REQUEST_SELECT_GOODS:
                    // The selector's list replaces goodsList outright, so any items it leaves out
                    // are dropped from the order.
                    goodsList = (ArrayList<PackRecycleGoodsBean>)data.getSerializableExtra("selectedList");
                    goodsAdapter.setData(goodsList);
                    updateSummary();
                    break;
                case REQUEST_EDIT_GOODS:
                    PackRecycleGoodsBean goodsBean = (PackRecycleGoodsBean)data.getSerializableExtra("packRecycleGoodsBean");
                    if(goodsBean != null) {
                        // 替换列表中同一商品的旧记录
                        if(!ListUtils.isEmpty(this.goodsList)) {
                            // Removes every existing entry for the same goods before appending the
                            // edited bean. Entries for which isInvalidGoodsItemId is false match
                            // on goodsItemId, and the rest match on packItemName. Because the bean
                            // is appended, an edited row moves to the bottom: for [A, B, C] with B
                            // edited, the result is [A, C, B'].
                            Iterator<PackRecycleGoodsBean> iterator = this.goodsList.iterator();
                            while (iterator.hasNext()) {
                                PackRecycleGoodsBean item = iterator.next();
                                boolean valid = PackRecycleUtil.isInvalidGoodsItemId(item);
                                if( !valid && item.getGoodsItemId().equals(goodsBean.getGoodsItemId()) ) {
                                    iterator.remove();
                                }else if( valid && item.getPackItemName().equals(goodsBean.getPackItemName()) ) {
                                    iterator.remove();
                                }
                            }
                            this.goodsList.add(goodsBean);
                        }
                        this.goodsAdapter.setData(this.goodsList);
                        updateSummary();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDeleteClick(PackRecycleGoodsBean bean, int position) {
        if(!ListUtils.isEmpty(goodsList)) {
            this.goodsList.remove(position);
        }
        this.goodsAdapter.setData(this.goodsList);
        updateSummary();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is set before ButterKnife.bind because bind needs every view to exist.
        // initData runs last because it writes into the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packaging_recycle_order);
        ButterKnife.bind(this);
        initData();
    }
}
