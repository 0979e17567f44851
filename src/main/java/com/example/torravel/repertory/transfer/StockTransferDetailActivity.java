/*
 * Shows one stock transfer order fetched by id and lets the user revoke it, copy it into a new
 * transfer form, or print it on a Bluetooth printer. onCreate binds views, reads the "relationId"
 * extra into allocateId, registers click handling and calls loadDetail. loadDetail parses a
 * successful response into detailBean and hands it to showDetail, which fills the views and
 * derives quantity, unit and the one-row goodsList that copyOrder and printTransfer later read.
 * The revert button copies when status is 1 and otherwise asks to revoke. A successful revoke sets
 * status to 1, and a revoke or a confirmed copy sets RESULT_OK.
 */
package com.example.torravel.repertory.transfer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.AllStockBean;
import com.example.torravel.javabean.StockTransferDetailBean;
import com.example.torravel.javabean.UserLoginBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.service.PrintIntentService;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.print.PrintConnectionActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DateFormats;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StockTransferDetailActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.from_store_name_tv)
    TextView fromStoreNameTv;
    @Bind(R.id.to_store_name_tv)
    TextView toStoreNameTv;
    @Bind(R.id.goods_item_count_tv)
    TextView goodsItemCountTv;
    @Bind(R.id.goods_item_lv)
    ListView goodsItemLv;
    @Bind(R.id.remarks_tv)
    TextView remarksTv;
    @Bind(R.id.order_name_tv)
    TextView orderNameTv;
    @Bind(R.id.order_date_tv)
    TextView orderDateTv;
    @Bind(R.id.revert_name_tv)
    TextView revertNameTv;
    @Bind(R.id.revert_name_ll)
    LinearLayout revertNameLl;
    @Bind(R.id.revert_date_tv)
    TextView revertDateTv;
    @Bind(R.id.revert_date_ll)
    LinearLayout revertDateLl;
    @Bind(R.id.reverted_iv)
    ImageView revertedIv;
    @Bind(R.id.revert_btn)
    Button revertBtn;
    @Bind(R.id.print_btn)
    TextView printBtn;
    /**
     * Transfer order id from the "relationId" extra, or 0 when the extra is absent. It is sent as
     * "allocateId" by both loadDetail and revokeOrder.
     */
    private long allocateId;
    /**
     * Rows for the list adapter and the print loop. showDetail adds one row with the keys
     * goodsName, tranferNum and tranferNumOnly, and printTransfer looks up those exact spellings
     * again.
     */
    private List<Map<String, String>> goodsList = new ArrayList<>();
    /**
     * Null until loadDetail's response parses; the revert and print paths read it.
     */
    private StockTransferDetailBean detailBean;
    private String goodsName;
    /**
     * Quantity text from showDetail, already divided into bulk units when bagSale is 2. It is
     * shown, printed and passed to the copy form.
     */
    private String quantity;
    private String unit;
    private long allocateDate;
    private CommonDialog revokeDialog;

    @SuppressLint("SetTextI18n")
    private void readIntentExtras() {
        allocateId = getIntent().getLongExtra("relationId", 0);
    }

    private void bindListeners() {
        // All three buttons share this activity as listener; onClick tells them apart by view id.
        backBtn.setOnClickListener(this);
        revertBtn.setOnClickListener(this);
        printBtn.setOnClickListener(this);
    }

    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("allocateId", allocateId);
        // Both callbacks dismiss the loading indicator first, so it is cleared whether the request
        // fails or returns.
        showLoading();
        ApiClient.requestDefault("goodsstocktake", "get-goods-allocate-detail", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errMsg) {
                dismissLoading();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errMsg, activityContext));
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String json) {
                dismissLoading();
                try {
                    // If checkResponse throws ApiException, its message is toasted and the views
                    // stay unfilled.
                    ApiException.checkResponse(json, activityContext);
                    JSONObject jobj = new JSONObject(json);
                    // optString turns a numeric code into text too, so 200 sent as a number or as
                    // a string both pass. A missing code yields an empty string and falls through
                    // to the generic toast.
                    if ("200".equals(jobj.optString("code"))) {
                        // getString throws JSONException when "data" is absent. The catch below
                        // then reports it through onError, like a failed request.
                        detailBean = JsonUtils.fromJson(jobj.getString("data"), StockTransferDetailBean.class);
                        if (detailBean != null) {
                            showDetail();
                        }
                    } else {
                        showToast(ToastUtil.defaultErrorMessage);
                    }
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (JSONException e) {
                    // Reuses onError so a malformed response gets the same toast as a failed
                    // request.
                    onError(e.getMessage());
                }
            }
        });
    }

    /**
     * The order matters: the layout must be set before ButterKnife.bind can find the views, and
     * the fields must be bound before bindListeners and the request touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_transfer_detail);
        ButterKnife.bind(this);
        readIntentExtras();
        bindListeners();
        loadDetail();
    }

    private void showDetail() {
        orderNameTv.setText(detailBean.getOperator());
        orderDateTv.setText(DateFormats.formatDate(detailBean.getAllocateDate()));
        allocateDate = detailBean.getAllocateDate();
        // The outgoing store is matched by comparing AppState.storeId as a string with
        // fromStoreId. A store that is not the outgoing one can never revoke or copy the order.
        if (!AppState.storeId.equals(detailBean.getFromStoreId() + "")) {
            //本店不是调出店铺
            revertBtn.setVisibility(View.GONE);
            // For a store that is not the outgoing one, revert is hidden; status 1 shows
            // revertedIv and any other status shows print. Views a branch does not set keep their
            // layout visibility.
            if (detailBean.getStatus() == 1) {
                revertedIv.setVisibility(View.VISIBLE);
            } else {
                printBtn.setVisibility(View.VISIBLE);
            }

        } else {
            // For the outgoing store with status 1, the button gets the copy label that
            // revokeOrder also sets on success, revertedIv shows and printing is hidden. Otherwise
            // both print and revert are offered, and onClick picks copy or revoke from the same
            // status.
            if (detailBean.getStatus() == 1) {
                revertBtn.setText("\u590d\u5236\u5e76\u5f00\u5355");
                revertBtn.setVisibility(View.VISIBLE);
                revertedIv.setVisibility(View.VISIBLE);
                printBtn.setVisibility(View.GONE);
            } else {
                printBtn.setVisibility(View.VISIBLE);
                revertBtn.setVisibility(View.VISIBLE);
            }
        }
        fromStoreNameTv.setText(detailBean.getFromStoreName());
        toStoreNameTv.setText(detailBean.getToStoreName());

        Map item = new HashMap();
        // goodsName is the display text GoodsItemUtils.buildQuantityText builds from the packing,
        // unit and name fields. It is stored both in the field and in the row.
        item.put("goodsName", goodsName = GoodsItemUtils.buildQuantityText(detailBean.getPackingQuantity(), detailBean.getAccessoryUnit(),
                detailBean.getItemName(), detailBean.getPrimaryUnit(), detailBean.getBulkUnit(),
                detailBean.getBulkQuantity()).toString());
        // When bagSale is 2 the quantity is converted to bulk units, keeping any fractional part.
        // For example, quantity 25 with bulkQuantity 10 gives 2.5.
        if(detailBean.getBagSale() == 2){
            // An empty or zero bulkQuantity falls back to 1, so the division never divides by
            // zero. For example, bulkQuantity "0" with quantity 7 gives 7.
            BigDecimal bulk = StringUtils.isNotEmpty(detailBean.getBulkQuantity()) ? new BigDecimal(detailBean.getBulkQuantity()) : new BigDecimal(1);
            if (bulk.doubleValue() == 0) {
                bulk = new BigDecimal(1);
            }
            BigDecimal num = new BigDecimal(detailBean.getQuantity());
            // DECIMAL64 keeps 16 significant digits, so a non-terminating quotient such as 10 / 3
            // rounds to 3.333333333333333 instead of throwing. stripTrailingZeros can give an
            // exponent form: 30 / 3 becomes 1E+1, and toPlainString turns it back into "10".
            BigDecimal count = num.divide(bulk, MathContext.DECIMAL64);
            quantity = count.stripTrailingZeros().toPlainString();
            unit = detailBean.getBulkUnit();
        } else {
            // Orders that are not bagSale 2 show the raw quantity. The primary unit is appended
            // only when anyEmpty reports false for packingQuantity and accessoryUnit; otherwise no
            // unit follows.
            quantity = detailBean.getQuantity() + "";
            if (GoodsItemUtils.anyEmpty(detailBean.getPackingQuantity(), detailBean.getAccessoryUnit())) {
                unit = "";
            } else {
                unit = detailBean.getPrimaryUnit();
            }
        }
        // tranferNum carries a fixed label prefix for the on-screen row. tranferNumOnly omits it
        // because printTransfer supplies its own label through addPairText.
        item.put("tranferNum", "\u8c03\u62e8\u6570\u91cf\uff1a" + StringUtils.formatNumber(quantity) + unit);
        item.put("tranferNumOnly", StringUtils.formatNumber(quantity) + unit);
        // Each call to showDetail appends one row; loadDetail calls it once per successful
        // response.
        goodsList.add(item);

        // Only goodsName and tranferNum are shown, in goodsoutname and goodsoutUnit of the row
        // layout.
        SimpleAdapter adapter = new SimpleAdapter(activityContext, goodsList,
                R.layout.activity_goodsoutaddliststyle,
                new String[]{"goodsName", "tranferNum"},
                new int[]{R.id.goodsoutname, R.id.goodsoutUnit});
        // 设置适配器
        goodsItemLv.setAdapter(adapter);
        ListViewUtil.setListViewHeightByChildren(goodsItemLv);
        // Remarks are shown only when non-empty; otherwise remarksTv keeps its layout visibility.
        if (!TextUtils.isEmpty(detailBean.getRemarks())) {
            remarksTv.setVisibility(View.VISIBLE);
            remarksTv.setText(detailBean.getRemarks());
        }
    }


    /**
     * Prefills a new transfer form from this order. The two item beans share the unit and packing
     * data but carry the destination and source item ids, names and stock. The intent also carries
     * the destination store, quantity, bagSale flag and remarks.
     */
    private void copyOrder() {
        revertBtn.setEnabled(false);
        Intent intent = new Intent(activityContext, StockTransferActivity.class);
        AllStockBean allStockBeanTo = new AllStockBean();
        AllStockBean allStockBeanFrom = new AllStockBean();

        allStockBeanTo.setItemId(detailBean.getToItemId());
        allStockBeanTo.setBulkQuantity(detailBean.getBulkQuantity());
        allStockBeanTo.setAccessoryUnit(detailBean.getAccessoryUnit());
        allStockBeanTo.setPrimaryUnit(detailBean.getPrimaryUnit());
        allStockBeanTo.setPackingQuantity(detailBean.getPackingQuantity());
        allStockBeanTo.setName(detailBean.getToItemName());
        allStockBeanTo.setBulkUnit(detailBean.getBulkUnit());
        allStockBeanTo.setRepertoryQuantity(detailBean.getToItemRepertory() + "");

        allStockBeanFrom.setItemId(detailBean.getFromItemId());
        allStockBeanFrom.setBulkQuantity(detailBean.getBulkQuantity());
        allStockBeanFrom.setAccessoryUnit(detailBean.getAccessoryUnit());
        allStockBeanFrom.setPrimaryUnit(detailBean.getPrimaryUnit());
        allStockBeanFrom.setPackingQuantity(detailBean.getPackingQuantity());
        allStockBeanFrom.setName(detailBean.getItemName());
        allStockBeanFrom.setBulkUnit(detailBean.getBulkUnit());
        allStockBeanFrom.setRepertoryQuantity(detailBean.getFromItemRepertory() + "");

        // Only the destination store is passed; the source store is not put into the bundle.
        UserLoginBean.StoresBean storesBeanTo = new UserLoginBean.StoresBean();
        storesBeanTo.setStoreId(detailBean.getToStoreId() + "");
        storesBeanTo.setName(detailBean.getToStoreName());

        Bundle bundle = new Bundle();
        bundle.putSerializable("selectGoodsItemToBean", allStockBeanTo);
        bundle.putSerializable("selectGoodsItemFromBean", allStockBeanFrom);
        bundle.putSerializable("selectBeanTo", storesBeanTo);
        intent.putExtras(bundle);
        // This is the showDetail text, so for bagSale 2 the form receives bulk units, for example
        // "2.5" rather than the raw 25.
        intent.putExtra("quantity", quantity);

        //是否开启散搭商品
        intent.putExtra("isBagSale", detailBean.getBagSale());
        intent.putExtra("remarksContentStr", detailBean.getRemarks());
        //区分是复制开单还是一次调拨开单
        intent.putExtra("isFromCopy", true);

        // The form's result comes back through onActivityResult under REQUEST_COPY. This call does
        // not wait for it, so the button is enabled again at once.
        startActivityForResult(intent, REQUEST_COPY);
        revertBtn.setEnabled(true);

    }


    /**
     * Request code that onActivityResult matches to recognise the copy form's result.
     */
    private static final int REQUEST_COPY = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the copy form is passed on: this screen then returns RESULT_OK
        // and closes. Any other result leaves it open.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_COPY) {
                setResult(RESULT_OK, new Intent());
                onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without further work, so the onBackPressed call in onActivityResult just closes
        // the screen with the result already set.
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // Both branches read detailBean, which exists only after loadDetail has parsed a
            // response. Status 1, which revokeOrder also sets after a successful revoke, makes the
            // tap copy the order; any other status asks to confirm a revoke.
            case R.id.revert_btn:
                if (detailBean.getStatus() == 1) {
                    copyOrder();
                } else {
                    showRevokeDialog();
                }
                break;
            case R.id.print_btn:
                checkPrintPermissionAndPrint();
                break;
        }
    }

    private void checkPrintPermissionAndPrint() {
        // Printing needs the BluetoothUtils location permissions. When they are granted, it prints
        // only if the saved printer is bonded; otherwise it toasts and opens
        // PrintConnectionActivity, and printing is not resumed afterwards.
        BaseActivity.requestPermissions(BluetoothUtils.LOCATION_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onGranted() {
                if (BluetoothUtils.isSavedDeviceBonded()) {
                    printTransfer();
                } else {
                    ToastUtil.showToast(activityContext, "\u672a\u8fde\u63a5\u84dd\u7259\u6253\u5370\u673a");
                    Intent intent = new Intent(activityContext, PrintConnectionActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtil.showToast(activityContext, "\u6743\u9650\u88ab\u62d2\u7edd");
            }
        });
    }

    private void revokeOrder() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("allocateId", allocateId);
            showLoading();
            // The button stays disabled while the request is in flight, blocking a second revoke.
            // Each callback path and the outer catch enable it again.
            revertBtn.setEnabled(false);
            ApiClient.requestDefault("goodsstocktake", "allocate-item-revoker", params,
                    new CommonOkhttpReqListener() {
                        @Override
                        public void onError(String errMsg) {
                            dismissLoading();
                            revertBtn.setEnabled(true);
                            showToast(ToastUtil.getErrorMessageOrDefault(errMsg, activityContext, "\u64a4\u5355\u5931\u8d25"));
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onSuccess(String json) {
                            dismissLoading();
                            revertBtn.setEnabled(true);
                            try {
                                ApiException.checkResponse(json, activityContext);
                                JSONObject jobj = new JSONObject(json);
                                // On code 200 the screen switches in place to the revoked state:
                                // the copy label, revertedIv, and status 1, so the next tap copies
                                // instead of revoking. RESULT_OK is returned once this screen
                                // finishes.
                                if ("200".equals(jobj.optString("code"))) {
                                    revertBtn.setText("\u590d\u5236\u5e76\u5f00\u5355");
                                    revertedIv.setVisibility(View.VISIBLE);
                                    detailBean.setStatus(1);
                                    setResult(RESULT_OK, new Intent());
                                } else if (!TextUtils.isEmpty(jobj.optString("msg"))) {
                                    showToast(jobj.optString("msg"));
                                } else {
                                    showToast("\u64a4\u5355\u5931\u8d25");
                                }

                            } catch (ApiException e) {
                                ToastUtil.showToast(activityContext, e.getMessage());

                            } catch (JSONException e) {
                                showToast("\u64a4\u5355\u5931\u8d25");
                            }
                        }
                    });
        } catch (Exception e) {
            // Handles exceptions thrown while the request is set up here, undoing the loading
            // indicator and the disabled button.
            dismissLoading();
            revertBtn.setEnabled(true);
            Log.i("dbg", "revokeOrder: e = " + e.getMessage());
        }
    }

    private void showRevokeDialog() {
        // The dialog is built once: OK calls revokeOrder and cancel does nothing. Each tap shows
        // the same instance under CommonDialog.DIALOG_TAG.
        if (revokeDialog == null) {
            revokeDialog = new CommonDialog();
            revokeDialog.setContent("\u786e\u5b9a\u64a4\u9500\u8be5\u5355\u636e\uff1f");
            revokeDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    revokeOrder();
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            });
        }
        DialogUtil.showDialog(getSupportFragmentManager(), revokeDialog, CommonDialog.DIALOG_TAG);

    }

    /**
     * Builds and sends the print job. The header's feed and title style depend on
     * AppState.printSize, and any failure is only logged.
     */
    public void printTransfer() {
        try {
            PrintIntentService.PrintBuilder mPrintCommandBuilder = new PrintIntentService.PrintBuilder();
            if (AppState.printSize != 1) {
                mPrintCommandBuilder
                        .addFeedLines(4)
                        .addText("\u5e93\u5b58\u8c03\u62e8\u5355\u636e", false).flushText()
                        .addFeedLines(0);
            } else {
                mPrintCommandBuilder
                        .addFeedLines(14)
                        .addFeedLines(15)
                        .addBoldText("\u5e93\u5b58\u8c03\u62e8\u5355\u636e", false).flushText()
                        .addFeedLines(0);
            }


            // The body prints in this order: date, operator, outgoing and incoming store, a
            // section heading, then one name line and one quantity pair per goodsList row.
            mPrintCommandBuilder.addSpacing(1);
            mPrintCommandBuilder.addTextLine("\u5f00\u5355\u65e5\u671f:" + DateFormats.formatDate(detailBean.getAllocateDate()))
                    .addTextLine("\u5f00\u5355\u4eba:" + detailBean.getOperator())
                    .addTextLine("\u8c03\u51fa\u5e97\u94fa\uff1a" + detailBean.getFromStoreName())
                    .addTextLine("\u8c03\u5165\u5e97\u94fa\uff1a" + detailBean.getToStoreName());
            mPrintCommandBuilder.addText("\u5546\u54c1\u4fe1\u606f", true);
            for (int i = 0; i < goodsList.size(); i++) {
                Map map = goodsList.get(i);
                mPrintCommandBuilder.addTextLine("\u5546\u54c1\u540d\u79f0\uff1a" + (String) map.get("goodsName"));
                // Reads the same row keys showDetail wrote; a row lacking one would print the text
                // "null" after the label, by string concatenation.
                mPrintCommandBuilder.addPairText("\u8c03\u62e8\u6570\u91cf", (String) map.get("tranferNumOnly"));
            }
            // Remarks are printed only when non-empty, matching how showDetail shows them.
            if (!TextUtils.isEmpty(detailBean.getRemarks())) {
                mPrintCommandBuilder
                        .addText("\u5907\u6ce8", true)
                        .addTextLine(detailBean.getRemarks());
            }
            // The tip text and addSize(4) close the document before the builder is handed to
            // PrintIntentService.startPrint.
            mPrintCommandBuilder.addText(getString(R.string.print_tips), false)
                    .addSize(4).flushText();
            PrintIntentService.startPrint(activityContext, mPrintCommandBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
