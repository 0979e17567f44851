/*
 * Shows and saves a stock transfer document for one item, moving it from the current store to a
 * target store. The target store, both stock records, the quantity and the bag-sale mode arrive by
 * intent. buildTransferRows turns them into one list row, and the user can change them through the
 * goods selection screen or the edit dialog. When the quantity is too large, the edit dialog leads
 * to the shortage and stock-adjust dialogs and then back to itself. Saving posts the fields to the
 * allocate-item API, and on code 200 either prints a receipt after permission and Bluetooth checks
 * or finishes at once. Each path after a successful save ends in finishTransfer, and rendering,
 * saving and printing all read the same shared fields.
 */
package com.example.torravel.repertory.transfer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ClickUtils;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.AllStockBean;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.javabean.UserLoginBean;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.service.PrintIntentService;
import com.example.kingnew.stockformat.StockTextFormatter;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.print.PrintConnectionActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.dialog.StockAdjustEditDialog;
import com.example.torravel.util.dialog.StockTransferEditDialog;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.torravel.dian.GoodsItemBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 库存调拨单据页面
 */
public class StockTransferActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they stay null until
     * setContentView and bind have both run.
     */
    @Bind(R.id.close_btn)
    Button closeBtn;
    @Bind(R.id.transfer_in_store_ll)
    LinearLayout transferInStoreLl;
    @Bind(R.id.transfer_out_store_ll)
    LinearLayout transferOutStoreLl;
    @Bind(R.id.edit_date_ll)
    LinearLayout editDateLl;
    @Bind(R.id.date_tv)
    TextView dateTv;
    @Bind(R.id.select_goods_tv)
    TextView selectGoodsTv;
    @Bind(R.id.goods_item_lv)
    ListView goodsItemLv;
    @Bind(R.id.transfer_in_store_name_tv)
    TextView transferInStoreNameTv;
    @Bind(R.id.transfer_out_store_name_tv)
    TextView transferOutStoreNameTv;
    @Bind(R.id.save_and_new_btn)
    Button saveAndNewBtn;
    @Bind(R.id.save_btn)
    Button saveBtn;
    @Bind(R.id.print_tg)
    ToggleButton printTg;
    @Bind(R.id.printer_connect_warning_rl)
    RelativeLayout printerConnectWarningRl;
    @Bind(R.id.remarks_content)
    ClearableEditText remarksContent;

    //请求相关参数
    private static final int REQUEST_TRANSFER_IN_STORE = 1;
    private static final int REQUEST_TRANSFER_OUT_STORE = 2;
    /**
     * Only the goods, date and printer codes are handled in onActivityResult; each code must stay
     * distinct so the switch there routes every result to the right branch.
     */
    private static final int REQUEST_SELECT_GOODS = 3;
    private static final int REQUEST_SELECT_DATE = 4;
    private static final int REQUEST_PRINTER_CONNECT = 6;
    /**
     * 商品项
     */
    private List<GoodsItemBean> goodsItems;
    /**
     * 选中商品集合json
     */
    private JSONArray goodsJsonArray = new JSONArray();

    /**
     * Supplies the item id sent as fromItemId, plus the bulk quantity and units that drive
     * quantity conversion, the row labels and the goods name.
     */
    private AllStockBean fromStockBean;//调拨商品来源调拨店铺的库存
    private AllStockBean toStockBean;//调拨商品去往调拨店铺的库存
    private UserLoginBean.StoresBean toStore;//去往调拨的店铺的Bean,获取店铺id

    /**
     * Holds at most one row, because buildTransferRows clears it before adding its single map. Its
     * keys must match the from array in showTransferRows and the lookups in printTransferReceipt.
     */
    private List<Map<String, String>> transferRows = new ArrayList<>();//listview绑定的数据
    /**
     * The value 2 selects the bulk path both when saving and when labelling the row. Any other
     * value, including the default 0 when the extra is absent, uses the primary-unit path.
     */
    private int bagSale;//商品袋销类型
    private String remarksText;//备注
    /**
     * Kept as entered text and parsed as a BigDecimal only on the bulk path in saveTransfer;
     * loadIntentData overwrites the empty default with null if the intent has no quantity extra.
     */
    private String transferQuantity = "";
    /**
     * Milliseconds; set to the current time in fillDefaultValues, replaced by the date picker
     * result, printed on the receipt and sent to the server in seconds.
     */
    private long dateMillis;
    /**
     * Created lazily on the first back press and reused for every later one.
     */
    private CommonDialog cancelDialog;//弹出有确定的基本提示框
    private CommonDialog stockShortageDialog;//调出店铺库存不足提示框

    /**
     * Comes from the isFromCopy extra; when true, fillDefaultValues locks the goods selection,
     * hides save-and-new and pre-fills the remarks.
     */
    private boolean fromCopy = false;

    private String storedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_transfer);
        // The order matters: views must be bound before bindListeners and fillDefaultValues touch
        // them, and loadIntentData must run before fillDefaultValues reads toStore, fromCopy and
        // remarksText.
        ButterKnife.bind(this);
        //注册监听
        bindListeners();
        //初始化数据
        loadIntentData(getIntent());
        fillDefaultValues();
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data, or with a code other than OK, are ignored, so a cancelled picker
        // leaves the current values untouched.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_GOODS:
                    // The selection screen returns a new target-store record, quantity and mode;
                    // they replace the current ones before the row is rebuilt, while fromStockBean
                    // and toStore are kept.
                    toStockBean = (AllStockBean) data.getSerializableExtra("selectGoodsItemToBean");
                    transferQuantity = data.getStringExtra("quantity");
                    bagSale = data.getIntExtra("isBagSale", 0);
                    buildTransferRows();
                    break;
                case REQUEST_PRINTER_CONNECT:
                    // An OK result from the printer connection screen hides the warning directly,
                    // without checking the bond again.
                    printerConnectWarningRl.setVisibility(View.GONE);
                    break;
                case REQUEST_SELECT_DATE:
                    // Falls back to the existing date if the result lacks the timelong extra, then
                    // refreshes the label with the same formatter that fillDefaultValues uses.
                    dateMillis = data.getLongExtra("timelong", dateMillis);
                    dateTv.setText(DateFormats.displayFormat.format(dateMillis));
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        showCancelConfirm();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.printer_connect_warning_rl:
                Intent printerConnectInent = new Intent(activityContext, PrintConnectionActivity.class);
                startActivityForResult(printerConnectInent, REQUEST_PRINTER_CONNECT);
                break;
            case R.id.edit_date_ll:
                Intent editDateIntent = new Intent(activityContext, DataTimeSelect.class);
                editDateIntent.putExtra("dateTime", dateMillis);
                editDateIntent.putExtra("beforeTodayLimit", true);
                editDateIntent.putExtra("keepCurrentTime", true);
                startActivityForResult(editDateIntent, REQUEST_SELECT_DATE);
                break;
            case R.id.close_btn:
                // Routing the close button through onBackPressed makes it show the same cancel
                // confirmation instead of finishing directly.
                onBackPressed();
                break;
            case R.id.save_btn:
                saveTransfer(false);
                break;
            case R.id.save_and_new_btn:
                saveTransfer(true);
                break;
            case R.id.select_goods_tv:
                // Reopens the selection step seeded with both stock records, the target store, the
                // quantity and the mode; its result comes back under REQUEST_SELECT_GOODS.
                Intent intent = new Intent(activityContext, GoodsSelectTransferStep2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectGoodsItemToBean", toStockBean);
                bundle.putSerializable("selectGoodsItemFromBean", fromStockBean);
                bundle.putSerializable("selectBeanTo", toStore);
                intent.putExtras(bundle);
                intent.putExtra("quantity", transferQuantity);
                intent.putExtra("isBagSale", bagSale);
                intent.putExtra("isFinishAfter", true);
                startActivityForResult(intent, REQUEST_SELECT_GOODS);
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void loadIntentData(Intent data) {
        // Any failure, such as a ClassCastException on a wrongly typed extra, is only printed.
        // Fields assigned before the failure keep their new values and the rest keep their
        // previous ones.
        try {
            //获取跳转页面传递过来的数据
            toStore = (UserLoginBean.StoresBean) data.getSerializableExtra("selectBeanTo");//选中的要调拨店铺的Bean
            fromStockBean = (AllStockBean) data.getSerializableExtra("selectGoodsItemFromBean");//选中商品的调拨总店库存
            toStockBean = (AllStockBean) data.getSerializableExtra("selectGoodsItemToBean");//选中要调拨店铺的商品库存
            transferQuantity = data.getStringExtra("quantity");
            bagSale = data.getIntExtra("isBagSale", 0);
            fromCopy = data.getBooleanExtra("isFromCopy", false);
            remarksText = data.getStringExtra("remarksContentStr");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充默认数据
     */
    private void fillDefaultValues() {
        //设置默认时间
        dateMillis = System.currentTimeMillis();
        // The starting date is always the current time, so a copied document is dated now rather
        // than at its source date.
        dateTv.setText(DateFormats.displayFormat.format(dateMillis));
        //调入店铺--就是要调拨到的店铺
        transferInStoreNameTv.setText(toStore.getName());
        //调出店铺
        transferOutStoreNameTv.setText(AppState.storeName);
        printTg.setChecked(AppState.isPrintEnabled);
        //复制的话不能再进行编辑商品
        if (fromCopy) {
            // Removing the arrow drawable and clickability stops copied documents from reaching
            // the selection screen; tapping the list row still opens the edit dialog from
            // showTransferRows.
            selectGoodsTv.setCompoundDrawables(null, null, null, null);
            selectGoodsTv.setClickable(false);
            //没有保存并开单
            saveAndNewBtn.setVisibility(View.GONE);
            //备注信息
            if (!TextUtils.isEmpty(remarksText)) {
                remarksContent.setText(remarksText);
            }
        }
        // Runs last, so the row is rendered from the intent data after the header labels and copy
        // restrictions are already in place.
        buildTransferRows();
    }

    /**
     * Assigned when the instance is constructed, before onCreate, so bindListeners can attach it
     * to the toggle.
     */
    private CompoundButton.OnCheckedChangeListener printSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            updatePrinterWarning(isChecked);
        }
    };

    /**
     * 根据打印机连接情况，显示打印机连接提示信息
     *
     * @param printSwitchOn 总开关是否打开
     */
    private void updatePrinterWarning(boolean printSwitchOn) {
        // The warning appears only when printing is on and the saved Bluetooth device is not
        // bonded; in every other case it is hidden.
        if (printSwitchOn && !BluetoothUtils.isSavedDeviceBonded()) {
            printerConnectWarningRl.setVisibility(View.VISIBLE);
        } else {
            printerConnectWarningRl.setVisibility(View.GONE);
        }
    }

    /**
     * 注册监听
     */
    private void bindListeners() {
        closeBtn.setOnClickListener(this);
        transferInStoreLl.setOnClickListener(this);//调入店铺
        transferOutStoreLl.setOnClickListener(this);//调出店铺
        editDateLl.setOnClickListener(this);
        selectGoodsTv.setOnClickListener(this);
        saveAndNewBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        printTg.setOnCheckedChangeListener(printSwitchListener);
        // The warning is computed as if printing were on, before the toggle is set from
        // AppState.isPrintEnabled in fillDefaultValues; the toggle listener then corrects it only when
        // the checked state actually changes.
        updatePrinterWarning(true);
        printerConnectWarningRl.setOnClickListener(this);
    }

    /**
     * 设置开单、保存并开单按钮的状态
     *
     * @param enabled 是否可以点击
     */
    private void setSaveButtonsEnabled(boolean enabled) {
        // Both buttons change together, so neither save path can send a second request while one
        // is in flight.
        saveAndNewBtn.setEnabled(enabled);
        saveBtn.setEnabled(enabled);
    }

    /**
     * 显示取消提示
     */
    private void showCancelConfirm() {
        // Confirming finishes the page without saving anything; cancelling only dismisses the
        // dialog.
        if (cancelDialog == null) {
            cancelDialog = new CommonDialog();
            cancelDialog.setContent(getString(R.string.order_cancel_tip));
            cancelDialog.setLeftText("取消");
            cancelDialog.setRightText("确定");
            cancelDialog.setListener(new CommonDialog.CommonDialogListener() {

                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    finish();
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }

            });
        }
        // Every dialog on this page shares CommonDialog.DIALOG_TAG when shown through DialogUtil.
        DialogUtil.showDialog(getSupportFragmentManager(), cancelDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * 显示调整库存对话框
     */
    private void showAdjustStockDialog() {
        // A new dialog is built on every call, with only the source stock record and the
        // showStoreName flag as arguments.
        final StockAdjustEditDialog stockAdjust = new StockAdjustEditDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectGoodsItemFromBean", fromStockBean);
        bundle.putBoolean("showStoreName", true);
        stockAdjust.setArguments(bundle);
        stockAdjust.setListener(new StockAdjustEditDialog.AdjustListener() {
            @Override
            public void onAdjusted() {
                // After an adjustment the row is rebuilt from the current records and the edit
                // dialog is reopened, so the user can enter the quantity again.
                buildTransferRows();
                showEditTransferDialog();
            }

            @Override
            public void onDismiss() {
            }
        });

        DialogUtil.showDialog(getSupportFragmentManager(), stockAdjust, CommonDialog.DIALOG_TAG);
    }

    /**
     * 显示调出店铺库存不足提示
     */
    private void showInsufficientStockDialog() {
        // Built once and reused. Only the right button text is set, and pressing it opens the
        // stock-adjust dialog.
        if (stockShortageDialog == null) {
            stockShortageDialog = new CommonDialog();
            stockShortageDialog.setContent("调出店铺库存不足，请核实，如果实际库存充足，请先调整库存");
            stockShortageDialog.setRightText("调整库存");
            stockShortageDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    showAdjustStockDialog();
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            });
        }
        DialogUtil.showDialog(getSupportFragmentManager(), stockShortageDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * 点击编辑调拨信息的对话框
     */
    private void showEditTransferDialog() {
        // Seeds the dialog with both records and the current quantity and mode. onConfirm writes
        // the new values back and rebuilds the row; onExceedStock opens the shortage prompt, which
        // can lead through the adjust dialog back here.
        StockTransferEditDialog stockTransferEditDialog = new StockTransferEditDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectGoodsItemToBean", toStockBean);
        bundle.putSerializable("selectGoodsItemFromBean", fromStockBean);
        bundle.putInt("isBagSale", bagSale);
        bundle.putString("quantity", transferQuantity);
        stockTransferEditDialog.setArguments(bundle);
        stockTransferEditDialog.setListener(new StockTransferEditDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String quantity, int bagSale) {
                transferQuantity = quantity;
                StockTransferActivity.this.bagSale = bagSale;
                buildTransferRows();
            }

            @Override
            public void onExceedStock() {
                showInsufficientStockDialog();
            }
        });
        DialogUtil.showDialog(getSupportFragmentManager(), stockTransferEditDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * 保存调拨单据
     * isAgain 开单并新增
     */
    private void saveTransfer(final boolean isAgain) {
        // When ClickUtils.isDuplicate reports true, the method returns before the loading
        // indicator is shown or any request is built.
        if (ClickUtils.isDuplicate()) {
            return;
        }
        // Once loading is shown, both request callbacks must dismiss it; onSuccess does so before
        // parsing, and the catch block routes to onError, which dismisses it again.
        showLoading();
        //上传的数据
        Map<String, Object> params = new HashMap<>();
        // The map becomes the allocate-item request parameters. allocateDate below is dateMillis
        // divided by 1000 with integer division, so 12345678 ms is sent as 12345.
        params.put("groupId", AppState.groupId);
        //调出店铺id
        params.put("fromStoreId", AppState.storeId);
        //调入店铺id
        params.put("toStoreId", toStore.getStoreId());
        //原调出店铺的商品id,指itemId
        params.put("fromItemId", fromStockBean.getItemId());

        //调入店铺的商品id
        params.put("toItemId", toStockBean.getItemId());

        //如果是大包销售，将调拨数量乘以大包装数量换算为库存单位
        if (bagSale == 2 && !TextUtils.isEmpty(fromStockBean.getBulkQuantity())) {
            // For example, bulk quantity "10" and transfer quantity "3" give 30, sent as a
            // BigDecimal in stock units; the other branch sends the raw string unchanged.
            BigDecimal num = new BigDecimal(fromStockBean.getBulkQuantity());
            BigDecimal num2 = new BigDecimal(transferQuantity);
            //调拨大包库存单位的数量
            params.put("quantity", num.multiply(num2));
        } else {
            params.put("quantity", transferQuantity);
        }
        params.put("bagSale", bagSale);

        // Empty remarks are sent explicitly as an empty string, so the remarks key is present in
        // every request.
        if (TextUtils.isEmpty(remarksContent.getText().toString())) {
            params.put("remarks", "");
        } else {
            params.put("remarks", remarksContent.getText().toString());
        }

        //调拨单日期
        params.put("allocateDate", dateMillis / 1000);

        // The buttons are disabled only after every parameter has been read; each callback below
        // re-enables them.
        setSaveButtonsEnabled(false);
        // Sends the map to the goodsstocktake module's allocate-item action; the response text
        // arrives in onSuccess, and transport failures arrive in onError.
        ApiClient.requestDefault("goodsstocktake", "allocate-item", params, new CommonOkhttpReqListener() {

            @Override
            public void onError(String msg) {
                dismissLoading();
                setSaveButtonsEnabled(true);

                // Shows the given message if ToastUtil finds one usable, otherwise the default
                // save-failed text.
                showToast(ToastUtil.getErrorMessageOrDefault(msg, activityContext, "保存失败"));
            }

            @Override
            public void onSuccess(String msg) {
                dismissLoading();
                setSaveButtonsEnabled(true);
                // The buttons are re-enabled before the response is parsed, so they stay enabled
                // even on the success path that is about to finish the page.
                try {
                    // An ApiException from checkResponse is only toasted. Any other exception,
                    // such as a JSON parse error, goes to onError, which dismisses loading and
                    // re-enables the buttons once more before showing its toast.
                    ApiException.checkResponse(msg, activityContext);
                    JSONObject json = new JSONObject(msg);
                    // optString yields an empty string for a missing code, so only a literal "200"
                    // counts as success.
                    if ("200".equals(json.optString("code"))) {
                        // The OK result is set before the print choice, so the caller sees success
                        // even if printing later fails.
                        setResult(RESULT_OK, new Intent());
                        StockTransferActivity.this.showToast("开单成功");
                        // The toggle is read when the response arrives, not when save was tapped.
                        if (printTg.isChecked()) {
                            requestBluetoothPermissionAndPrint(isAgain);
                        } else {
                            finishTransfer(isAgain);
                        }
                    } else {
                        // Prefers the server's msg text and falls back to a fixed save-failed
                        // message when msg is missing or empty.
                        if (!TextUtils.isEmpty(json.optString("msg"))) {
                            StockTransferActivity.this.showToast(json.optString("msg"));
                        } else {
                            StockTransferActivity.this.showToast("保存失败");
                        }
                    }
                } catch (ApiException ae) {
                    ToastUtil.showToast(activityContext, ae.getMessage());
                } catch (Exception e) {
                    onError(e.getMessage());
                }
            }
        });
    }

    /**
     * 显示调拨商品信息
     */
    private void showTransferRows() {
        // transferRows holds zero or one row here, so the list either shows a single item or is
        // hidden.
        if (transferRows.size() > 0) {
            goodsItemLv.setVisibility(View.VISIBLE);
            // A new adapter is built on every call. It binds the four keys to the four text views
            // by matching position in the two arrays, and its getView override makes each item
            // open the edit dialog.
            SimpleAdapter adapter = new SimpleAdapter(
                    activityContext,
                    transferRows,
                    R.layout.adapter_stock_transfer_list,
                    new String[]{"goodsName", "toStockNum", "fromStockNum", "transferNum"},
                    new int[]{R.id.goods_name_tv, R.id.to_stock_num_tv, R.id.from_stock_num_tv, R.id.transfer_num_tv}) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    view.findViewById(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showEditTransferDialog();
                        }
                    });
                    return view;
                }
            };
            if (goodsJsonArray != null && goodsJsonArray.length() > 0) {
                for (int i = 0; i < goodsJsonArray.length(); i++) {
                    try {
                        goodsJsonArray.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            goodsItemLv.setAdapter(adapter);
            // The list height is set from its children after the adapter is attached, since the
            // height depends on the views that adapter creates.
            ListViewUtil.setListViewHeightByChildren(goodsItemLv);
        } else {
            // With no rows, the list is only hidden; its old adapter stays attached.
            goodsItemLv.setVisibility(View.GONE);
        }
    }

    /**
     * 构建listview的数据并显示调拨商品信息
     */
    private void buildTransferRows() {
        try {
            Map<String, String> row = new HashMap<>();
            // Clearing first keeps exactly one row per build, replacing the previous row instead
            // of appending to it.
            transferRows.clear();
            //调出店铺当前库存
            row.put("fromStockNum", StockTextFormatter.formatQuantity(fromStockBean.getRepertoryQuantity(),
                    fromStockBean.getPrimaryUnit(), fromStockBean.getBulkUnit(), fromStockBean.getBulkQuantity(), fromStockBean.getPackingQuantity(),
                    fromStockBean.getAccessoryUnit()));

            //调入的店铺当前库存
            row.put("toStockNum", StockTextFormatter.formatQuantity(toStockBean.getRepertoryQuantity(),
                    toStockBean.getPrimaryUnit(), toStockBean.getBulkUnit(), toStockBean.getBulkQuantity(), toStockBean.getPackingQuantity(),
                    toStockBean.getAccessoryUnit()));

            //调拨此商品的调拨数量
            if (bagSale == 2) {
                // The bulk path appends the bulk unit to the quantity text, so "3" becomes "3"
                // followed by the bulk unit name.
                row.put("transferNum", transferQuantity + fromStockBean.getBulkUnit());

            } else {
                // The bare quantity is used when GoodsItemUtils.anyEmpty returns false for packing
                // quantity and accessory unit; otherwise the primary unit is appended.
                if (!GoodsItemUtils.anyEmpty(fromStockBean.getPackingQuantity(), fromStockBean.getAccessoryUnit())) {
                    row.put("transferNum", transferQuantity);
                } else {
                    row.put("transferNum", transferQuantity + fromStockBean.getPrimaryUnit());
                }
            }
            //商品名
            row.put("goodsName", GoodsItemUtils.buildDetailText(
                    fromStockBean.getPackingQuantity(), fromStockBean.getAccessoryUnit(),
                    fromStockBean.getName(), fromStockBean.getPrimaryUnit(), fromStockBean.getBulkUnit(),
                    fromStockBean.getBulkQuantity()).toString());
            transferRows.add(row);
            showTransferRows();
        } catch (Exception e) {
            // A failure while building is only logged. The list was already cleared, but
            // showTransferRows is skipped, so the view keeps whatever it showed before.
            Log.i("StockTransfer", "goodsMessageHandle: e = " + e.getMessage());
        }

    }

    /**
     * 蓝牙打印机已连接则打印，否则提示后结束页面
     *
     * @param isAgain 是否再开一单
     */
    private void printAfterBluetoothCheck(final boolean isAgain) {
        // Without a bonded saved device, nothing is printed: a toast is shown and finishTransfer
        // runs after a 1000 ms delay posted on a Handler for the current thread's looper.
        if (!BluetoothUtils.isSavedDeviceBonded()) {
            ToastUtil.showToast(activityContext, "未连接蓝牙打印机");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishTransfer(isAgain);
                }
            }, 1000);
        } else {
            printTransferReceipt(isAgain);
        }
    }

    /**
     * 请求权限并打印
     *
     * @param isAgain 是否再开一单
     */
    private void requestBluetoothPermissionAndPrint(final boolean isAgain) {
        // Requests BluetoothUtils.LOCATION_PERMISSIONS; the print path continues only through
        // onGranted.
        BaseActivity.requestPermissions(BluetoothUtils.LOCATION_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onGranted() {
                printAfterBluetoothCheck(isAgain);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                // A denial still completes the flow, finishing the page without printing.
                ToastUtil.showToast(activityContext, "权限被拒绝");
                finishTransfer(isAgain);
            }
        });
    }

    /**
     * 结束调拨页面
     *
     * @param isAgain 是否再开一单
     */
    private void finishTransfer(boolean isAgain) {
        // With isAgain, a new transfer starts at the first goods selection step for the same
        // target store, before this page finishes.
        if (isAgain) {
            /**跳转到商品选择-->调出商品**/
            Intent intent = new Intent(activityContext, GoodsSelectTransferStep1Activity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectBeanTo", toStore);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // The list-update event is posted on every finish, whether or not a new transfer was
        // started.
        EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.UPDATE_GOODS_STOCK_TRANSFER_LIST));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 打印蓝牙服务
     *
     * @param isAgain 打印后是否再开一单
     */
    public void printTransferReceipt(boolean isAgain) {
        try {
            PrintIntentService.PrintBuilder builder = new PrintIntentService.PrintBuilder();

            // AppState.printSize 1 gives a bold title after two feed calls; every other value
            // gives a plain title after one.
            switch (AppState.printSize) {
                case 1:
                    builder.addFeedLines(14).addFeedLines(15)
                            .addBoldText("库存调拨单据", false).flushText().addFeedLines(0);
                    break;
                default:
                    builder.addFeedLines(4).addText("库存调拨单据", false).flushText().addFeedLines(0);
            }
            //打印头部表单数据
            builder.addSpacing(1);
            // The header repeats the document date, the current user, the outgoing store and the
            // target store's name.
            builder.addTextLine("开单日期:" + DateFormats.formatDate(dateMillis))
                    .addTextLine("开单人:" + AppState.userName)
                    .addTextLine("调出店铺：" + AppState.storeName)
                    .addTextLine("调入店铺：" + toStore.getName());

            //打印商品列表
            builder.addText("商品信息", true);
            Map<String, String> goodItem;
            // Each row prints its goods name followed by three label and value pairs, read from
            // the same keys that buildTransferRows writes.
            for (int i = 0; i < transferRows.size(); i++) {
                goodItem = transferRows.get(i);
                builder.addTextLine("商品名称：" + goodItem.get("goodsName"));
                builder.addPairText("调出店铺当前库存", goodItem.get("fromStockNum"))
                        .addPairText("调入店铺当前库存", goodItem.get("toStockNum"))
                        .addPairText("调拨数量", goodItem.get("transferNum"));

            }

            //备注
            if (!TextUtils.isEmpty(remarksContent.getText().toString())) {
                // The remarks section is printed only when the remarks field is non-empty, using
                // its current text.
                builder.addText("备注", true).addTextLine(remarksContent.getText().toString());
            }
            builder.addText(getString(R.string.print_tips), false).addSize(4).flushText();

            // The assembled builder is handed to PrintIntentService, which performs the actual
            // output.
            PrintIntentService.startPrint(activityContext, builder);
        } catch (Exception e) {
            // Exceptions while building or starting the print job are only printed to the stack
            // trace.
            e.printStackTrace();
        } finally {
            // The finally block makes the page finish in every outcome, including when building
            // the receipt throws.
            finishTransfer(isAgain);
        }
    }
}
