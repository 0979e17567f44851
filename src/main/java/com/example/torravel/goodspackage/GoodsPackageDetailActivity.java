/*
 * Shows one goods package, fetched by id from the server, and lets the user open it for editing.
 * onCreate binds views, reads the id from the launching intent, prepares an empty goods list,
 * requests the detail and then subscribes to EventBus. The server reply is parsed in bindDetail,
 * which fills the name, the item list and count, the three prices, the note and the status. Update
 * and delete events from the edit screen set needRefresh. When needRefresh is set, leaving the
 * screen posts an update event so the list screen reloads.
 */
package com.example.torravel.goodspackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.api2.ApiService;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.model.MessageCollectUtil;
import com.example.kingnew.myadapter.GoodsOutAdapter;
import com.example.torravel.myview.CustomActionBar;
import com.example.torravel.network.apiInterface.RequestListenerWithCheck;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsPackageDetailActivity extends BaseActivity {

    @Bind(R.id.action_bar)
    CustomActionBar actionBar;
    /**
     * Taken from the "packageId" extra. It is sent unchanged to the detail request and to the edit
     * screen.
     */
    private int packageId;

    @Bind(R.id.package_name_tv)
    TextView packageNameTv;
    @Bind(R.id.goods_count_tv)
    TextView goodsCountTv;
    @Bind(R.id.goods_item_list_lv)
    ListView goodsItemListLv;
    @Bind(R.id.total_amount_tv)
    TextView totalAmountTv;
    @Bind(R.id.total_amount_ll)
    LinearLayout totalAmountLl;
    @Bind(R.id.discount_amount_tv)
    TextView discountAmountTv;
    @Bind(R.id.package_price_tv)
    TextView packagePriceTv;
    @Bind(R.id.package_price_ll)
    LinearLayout packagePriceLl;
    @Bind(R.id.note_tv)
    TextView noteTv;
    @Bind(R.id.description_ll)
    LinearLayout descriptionLl;
    @Bind(R.id.state_tv)
    TextView stateTv;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;


    @Bind(R.id.edit_btn) Button editBtn;
    @Bind(R.id.disabled_iv) ImageView disabledIv;
    private GoodsOutAdapter goodsAdapter;
    /**
     * Becomes true on any MessageEvent and is never reset, so once set, onBackPressed always takes
     * the refresh path.
     */
    private boolean needRefresh;


    /**
     * The "packageId" extra key must match the one read back in readPackageId.
     */
    public static void start(Context context, int packageId) {
        Intent intent = new Intent(context, GoodsPackageDetailActivity.class);
        intent.putExtra("packageId", packageId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_package_detail);
        ButterKnife.bind(this);
        // The id must be read before requestDetail, which sends it. initGoodsList must also run
        // first because bindDetail writes into goodsAdapter.
        readPackageId();
        initGoodsList();
        requestDetail();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // This is set before the message is checked, so even an unrelated event causes a refresh
        // of the management list on exit.
        needRefresh = true;
        if (MessageCollectUtil.GOODS_PACKAGE_UPDATE.equals(event.getMsg())) {
            requestDetail();
        } else if (MessageCollectUtil.GOODS_PACKAGE_DELETE.equals(event.getMsg())) {
            // After a delete there is nothing left to show, so the screen leaves through
            // onBackPressed and, with needRefresh now true, tells the list to reload.
            onBackPressed();
        }
    }

    @OnClick(R.id.edit_btn)
    public void onViewClicked() {
        GoodsPackageAddActivity.launch(activityContext, packageId, true);
    }

    /**
     * Any JSON or lookup failure here is thrown to requestDetail, which reports it through
     * onError. For example, if "data" is absent, dataObj is null and the first use of it throws.
     */
    private void bindDetail(String s) throws Exception {
        JSONObject json = new JSONObject(s);
        JSONObject dataObj = json.optJSONObject("data");
        JSONArray goodsItems = dataObj.optJSONArray("goodsItems");
        String totalPrice = dataObj.optString("totalPrice");
        String packagePrice = dataObj.optString("packagePrice");
        String packageName = dataObj.optString("packageName");
        String discountAmount = dataObj.optString("discountAmount");
        String note = dataObj.optString("note");
        int status = dataObj.optInt("status");

        Boolean hasGoods = goodsItems.length() > 0;
        // With three items the header reads "商品(3)". With none it reads "商品" with no count.
        String goodsTitle = hasGoods ? TextUtils.concat("商品(", String.valueOf(goodsItems.length()), ")").toString() : "商品";
        goodsCountTv.setText(goodsTitle);
        goodsAdapter.setData(goodsItems);
        // Resizes the ListView to the total height of its rows so it sits fully expanded inside
        // the ScrollView rather than scrolling on its own.
        ListViewUtil.setListViewHeightByChildren(goodsItemListLv);

        packageNameTv.setText(packageName);
        // Each price string is passed through formatPrice and then has " 元" appended.
        totalAmountTv.setText(TextUtils.concat(StringUtils.formatPrice(totalPrice), " 元"));
        packagePriceTv.setText(TextUtils.concat(StringUtils.formatPrice(packagePrice), " 元"));
        discountAmountTv.setText(TextUtils.concat(StringUtils.formatPrice(discountAmount), " 元"));
        noteTv.setText(note);

        // 显示禁用状态
        boolean isDisabled = status == 3 || status == 4;
        disabledIv.setVisibility(isDisabled ? View.VISIBLE : View.GONE);
        // The status is used directly as an array index, so it must lie within the bounds of
        // statusNames or this line throws.
        stateTv.setText(GoodsItemUtils.statusNames[status]);
    }


    private void readPackageId() {
        Intent intent = getIntent();
        // If the extra is missing, the id falls back to 0.
        packageId = intent.getIntExtra("packageId", 0);
    }

    private void initGoodsList() {
        // The adapter starts with an empty array so the list is ready before the request returns.
        // bindDetail later replaces its data.
        goodsAdapter = new GoodsOutAdapter(new JSONArray(), goodsItemListLv, false, false, true);
        goodsItemListLv.setAdapter(goodsAdapter);
        goodsItemListLv.setDivider(getResources().getDrawable(R.drawable.divider));
    }

    private void requestDetail() {
        RequestListenerWithCheck listener = new RequestListenerWithCheck(activityContext) {
            @Override
            public void onCheckedSuccess(String s) {
                try {
                    bindDetail(s);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse or binding errors go to the listener's own error path with the
                    // exception message.
                    onError(e.getMessage());
                }
            }
        };
        ApiService.goodsItemApi.getGoodsPackageDetail(packageId, listener);
    }

    @Override
    public void onBackPressed() {
        if (needRefresh) { // 刷新套餐管理
            // Unregistering before posting stops this activity from receiving its own
            // GOODS_PACKAGE_UPDATE and firing another detail request while it is finishing.
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.GOODS_PACKAGE_UPDATE));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This also runs after onBackPressed has already unregistered, so unregister can be called
        // twice on the same instance.
        EventBus.getDefault().unregister(this);
    }
}
