/*
 * Edits one cart line's price, quantity, sale unit and batch number, then hands the line back to
 * the caller. onCreate reads the extras and initViews fills the screen from the bean. For online
 * sales, loadStock fetches the stock asynchronously into the shared stock field. Every unit
 * change, from the 拆袋 toggle or the three-state switch, goes through changeUnit, and unitSize
 * converts prices, stock and quantities between units. Confirming runs validateInput, then the
 * price check, then the stock check; each check may open a dialog, and onActivityResult turns that
 * dialog's OK into the next step or into confirm.
 */
package com.example.torravel.util.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.goodsout.order.GoodsitemSelectActivity;
import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.api2.ApiService;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.SelectedGoodsItemBean;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.ThreeStatusToggleBtn;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.timearea.DateFormats;

import java.math.BigDecimal;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * 购物车商品编辑: price, quantity, sale unit (primary, accessory by 拆袋, bulk) and batch number of one
 * cart line, for a sale (flag 1011/1017), a purchase ("comefromgoodsin") or a purchase return
 * ("comefromgoodsinReturn"). Gets the line as the Serializable extra "selectedGoodsItemBean" and
 * gives it back edited under the same name with RESULT_OK. A sale above the stock opens
 * GoodsOutQuantityAlertDialog (negative-stock sale off) or GoodsOutQuantityHintDialog (on, unless
 * the user asked not to be reminded); a sale price below the goods' own price opens
 * GoodsOutPriceAlertDialog.
 */
public class GoodsOutItemEditActivity extends BaseActivity {

    /**
     * Request codes let onActivityResult tell the three confirmation dialogs apart; results from
     * any other request are ignored.
     */
    private static final int REQUEST_PRICE_ALERT = 1;
    private static final int REQUEST_QUANTITY_ALERT = 2;
    private static final int REQUEST_QUANTITY_HINT = 3;
    /**
     * Offline sales never load stock and hide the stock line, so stock stays null and the
     * over-stock check is skipped for them.
     */
    private static final int FLAG_OFFLINE_SALE = 1017;
    /**
     * Sent as the flag when OK on the blocking quantity alert leads the user to stock up through
     * GoodsitemSelectActivity.
     */
    private static final int FLAG_GOODS_IN = 1021;
    private static final int FLAG_PACKAGE = 1057; // a package's line: priced as a sale, sells nothing
    /**
     * Preference key read in checkStockThenConfirm with a default of false, so the over-stock
     * reminder shows until that preference holds true.
     */
    public static final String QUANTITY_HINT_KEY = "GoodsOutQuantityHintDialogCheckBox";

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.title_unit_tv)
    TextView titleUnitTv;
    @Bind(R.id.chaidairl_ll)
    RelativeLayout chaidairlLl;
    @Bind(R.id.bag_sale_tg)
    ToggleButton bagSaleTg;
    @Bind(R.id.price_tv)
    TextView priceTv;
    @Bind(R.id.price_et)
    ClearableEditText priceEt;
    @Bind(R.id.out_unit_and_yuan_tv)
    TextView outUnitAndYuanTv;
    @Bind(R.id.quantity_tv)
    TextView quantityTv;
    @Bind(R.id.quantity_et)
    ClearableEditText quantityEt;
    @Bind(R.id.out_unit_tv)
    TextView outUnitTv;
    @Bind(R.id.countprice_tv)
    TextView countPriceTv;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.stock_tv)
    TextView stockTv;
    @Bind(R.id.unit_switch)
    ThreeStatusToggleBtn unitSwitch;
    @Bind(R.id.unit_switch_ll)
    LinearLayout unitSwitchLl;
    @Bind(R.id.accessory_sale_unit_tv)
    TextView accessorySaleUnitTv;
    @Bind(R.id.accessory_sale_unit_tv2)
    TextView accessorySaleUnitTv2;
    @Bind(R.id.bulk_sale_unit_tv)
    TextView bulkSaleUnitTv;
    @Bind(R.id.price_hint_tv)
    TextView priceHintTv;
    @Bind(R.id.goods_in_hint_tv)
    TextView goodsInHintTv;
    @Bind(R.id.batch_number_tv)
    TextView batchNumberTv;
    @Bind(R.id.batch_layout)
    LinearLayout batchLayout;
    @Bind(R.id.show_batch_btn)
    ImageView showBatchBtn;

    /**
     * The caller's line; confirm writes the edits into it and returns it under the extra name it
     * arrived with.
     */
    private SelectedGoodsItemBean goodsItem;
    private boolean fromGoodsIn;
    private boolean fromGoodsInReturn;
    /**
     * Only chooses the confirm button's label: 确定 when true, 加入 otherwise.
     */
    private boolean goodsEdited;
    private int flag;
    /**
     * The unit the line is priced and counted in: 0 primary, 1 accessory (拆袋), 2 bulk.
     */
    private int bagSale;
    /**
     * True when GoodsItemUtils.anyEmpty reports the packing quantity or the accessory unit
     * missing; unitSize then treats a primary unit as holding one accessory unit, and the
     * accessory choice is withheld.
     */
    private boolean singleUnit;
    /**
     * True when both a bulk unit and a bulk quantity are present; it replaces the 拆袋 toggle with
     * the three-state unit switch.
     */
    private boolean hasBulk;
    /**
     * Stock in primary units; null until the server has answered, and for offline sales.
     */
    private BigDecimal stock;
    /**
     * Written back to the bean only when the batch row is visible.
     */
    private String batchNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_out_item_edit);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        goodsItem = (SelectedGoodsItemBean) intent.getSerializableExtra("selectedGoodsItemBean");
        fromGoodsIn = intent.getBooleanExtra("comefromgoodsin", false);
        fromGoodsInReturn = intent.getBooleanExtra("comefromgoodsinReturn", false);
        goodsEdited = intent.getBooleanExtra("goodsEdited", false);
        flag = intent.getIntExtra("flag", 0);
        // Without the bean, every later step would dereference null, so the screen closes before
        // any view is filled; the return stops onCreate from going on after finish.
        if (goodsItem == null) {
            ToastUtil.showToast(activityContext, "初始化数据错误");
            finish();
            return;
        }
        initViews();
        bindListeners();
        // Only online sales fetch stock; purchases, returns and offline sales keep stock null,
        // which hides the figure and turns off the over-stock check.
        if (isSale() && flag != FLAG_OFFLINE_SALE) {
            loadStock();
        }
    }

    private boolean isSale() {
        return !fromGoodsIn && !fromGoodsInReturn;
    }

    private void initViews() {
        String primaryUnit = goodsItem.getPrimaryUnit();
        String accessoryUnit = goodsItem.getAccessoryUnit();
        String bulkUnit = goodsItem.getBulkUnit();
        singleUnit = GoodsItemUtils.anyEmpty(goodsItem.getPackingQuantity(), accessoryUnit);
        hasBulk = !GoodsItemUtils.anyEmpty(bulkUnit, goodsItem.getBulkQuantity());
        bagSale = goodsItem.getBagSale();
        // A unit the goods do not have falls back to the primary one.
        if ((bagSale == 1 && (singleUnit || !isSale())) || (bagSale == 2 && !hasBulk)) {
            bagSale = 0;
        }

        titleTv.setText(goodsItem.getGoodsName());
        titleUnitTv.setText(GoodsItemUtils.buildQuantityText(goodsItem.getPackingQuantity(), accessoryUnit,
                primaryUnit, primaryUnit, bulkUnit, goodsItem.getBulkQuantity()));

        // 拆袋 toggle for goods with a packing unit and no bulk unit; the unit switch when there is
        // a bulk unit. Purchases never split a pack.
        chaidairlLl.setVisibility(!hasBulk && !singleUnit && isSale() ? View.VISIBLE : View.GONE);
        accessorySaleUnitTv2.setText("按" + accessoryUnit + "销售");
        // Listeners are bound only after initViews, so restoring the toggle and the switch here
        // does not run changeUnit or reprice the line.
        bagSaleTg.setChecked(bagSale == 1);
        if (hasBulk) {
            unitSwitchLl.setVisibility(View.VISIBLE);
            unitSwitch.setTexts(primaryUnit, accessoryUnit, bulkUnit);
            // setThreeStatus gets false when the accessory unit is missing or the line is a
            // purchase, which matches the fallback applied to bagSale above.
            unitSwitch.setThreeStatus(!singleUnit && isSale());
            unitSwitch.setStatus(bagSale);
            accessorySaleUnitTv.setText(singleUnit || !isSale() ? "" : "按" + accessoryUnit);
            bulkSaleUnitTv.setText("按" + bulkUnit);
        } else {
            unitSwitchLl.setVisibility(View.GONE);
        }

        if (fromGoodsIn || fromGoodsInReturn) {
            priceTv.setText(fromGoodsInReturn ? "退货单价" : "进货单价");
            quantityTv.setText(fromGoodsInReturn ? "退货数量" : "进货数量");
            goodsInHintTv.setVisibility(View.VISIBLE);
            goodsInHintTv.setText(fromGoodsInReturn ? "请输入退货单价" : "请输入进货单价");
            priceHintTv.setVisibility(View.GONE);
            stockTv.setVisibility(View.GONE);
        } else {
            priceTv.setText("销售单价");
            quantityTv.setText("销售数量");
            goodsInHintTv.setVisibility(View.GONE);
            priceHintTv.setVisibility(View.VISIBLE);
            stockTv.setVisibility(flag == FLAG_OFFLINE_SALE ? View.GONE : View.VISIBLE);
        }
        confirmBtn.setText(goodsEdited ? "确定" : "加入");

        // 农药产品必填生产日期/生产批号
        boolean batchEnabled = GoodsItemUtils.hasNongyao(goodsItem.getCategoryName(), goodsItem.getCategoryDescription());
        batchNumber = goodsItem.getBatchNumber();
        if (batchEnabled) {
            batchLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(batchNumber)) {
                //货品批号默认为90天前的批号
                long time3month = System.currentTimeMillis() - 90 * 24 * 60 * 60 * 1000L;
                batchNumber = DateFormats.batchNumberFormat.format(time3month);
            }
            batchNumberTv.setText(batchNumber);
        } else {
            batchLayout.setVisibility(View.GONE);
        }

        priceEt.setFilters(new InputFilter[]{StringUtils.decimalFilter});
        quantityEt.setFilters(new InputFilter[]{StringUtils.decimalFilter});
        // A saved price is shown formatted; the purchase-return default below applies only when no
        // price was saved.
        priceEt.setText(TextUtils.isEmpty(goodsItem.getPrice()) ? "" : StringUtils.formatPrice(goodsItem.getPrice()));
        // A new purchase-return line opens on what the supplier was paid (its primaryPrice), in the line's unit.
        BigDecimal paid = toDecimal(goodsItem.getPrimaryPrice(), null);
        if (fromGoodsInReturn && TextUtils.isEmpty(goodsItem.getPrice()) && paid != null) {
            // Example: paid 50 per box, 5 bags a box, line in a bulk unit of 10 boxes: 50 × 50 ÷ 5
            // = 500.0000 before formatting.
            priceEt.setText(StringUtils.formatPrice(paid.multiply(unitSize(bagSale)).divide(unitSize(0), 4, BigDecimal.ROUND_HALF_EVEN).toString()));
        }
        quantityEt.setText(TextUtils.isEmpty(goodsItem.getQuantity()) ? "" : StringUtils.formatQuantity(goodsItem.getQuantity()));
        // showUnit sets the labels, input type, price hint and stock for bagSale. showTotal is
        // called by hand because the text watchers are added only in bindListeners.
        showUnit();
        showTotal();
    }

    private void bindListeners() {
        // A change to either field reruns showTotal, including the price that changeUnit writes.
        priceEt.addTextChangedListener(totalWatcher);
        quantityEt.addTextChangedListener(totalWatcher);
        bagSaleTg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked returns the line to the primary unit; checked switches it to the
                // accessory unit.
                changeUnit(isChecked ? 1 : 0);
            }
        });
        unitSwitch.setOnStatusChangeListener(new ThreeStatusToggleBtn.OnStatusChangeListener() {
            @Override
            public void onStatusChanged(int status) {
                changeUnit(status);
            }
        });
        View.OnClickListener batchListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickBatchDate();
            }
        };
        batchLayout.setOnClickListener(batchListener);
        showBatchBtn.setOnClickListener(batchListener);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPriceThenConfirm();
            }
        });
    }

    private String currentUnit() {
        return GoodsItemUtils.pickByUnitType(bagSale, goodsItem.getPrimaryUnit(), goodsItem.getAccessoryUnit(), goodsItem.getBulkUnit());
    }

    private void showUnit() {
        String unit = currentUnit();
        // When the goods have no name for the chosen unit, the labels show a bare 元.
        if (TextUtils.isEmpty(unit)) {
            outUnitTv.setText("");
            outUnitAndYuanTv.setText("元");
        } else {
            outUnitTv.setText(unit);
            outUnitAndYuanTv.setText("元/" + unit);
        }
        // Quantities by the bulk unit are whole numbers.
        int inputType = InputType.TYPE_CLASS_NUMBER;
        if (bagSale != 2) {
            inputType |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
        quantityEt.setInputType(inputType);
        // The hint shows the goods' own price converted to the current unit, so it changes with
        // every unit switch.
        BigDecimal origin = originPrice(bagSale);
        if (origin != null && !TextUtils.isEmpty(unit)) {
            priceHintTv.setText("售价：" + StringUtils.formatPrice(origin.toString()) + " 元/" + unit);
        } else if (origin != null) {
            priceHintTv.setText("售价：" + StringUtils.formatPrice(origin.toString()) + " 元");
        } else {
            priceHintTv.setText("");
        }
        // Stock is refreshed as well, because its figure is also expressed in the current unit.
        showStock();
    }

    /**
     * How many accessory units one of the given unit holds: a primary unit holds the packing
     * quantity, a bulk unit the packing quantity times the bulk quantity.
     */
    private BigDecimal unitSize(int unitType) {
        // A missing or unparsable packing quantity or bulk quantity counts as 1. Example: packing
        // 5 and bulk quantity 10 give primary 5, accessory 1, bulk 50.
        BigDecimal packing = singleUnit ? BigDecimal.ONE : toDecimal(goodsItem.getPackingQuantity(), BigDecimal.ONE);
        switch (unitType) {
            case 1:
                return BigDecimal.ONE;
            case 2:
                return packing.multiply(toDecimal(goodsItem.getBulkQuantity(), BigDecimal.ONE));
            default:
                return packing;
        }
    }

    /**
     * The goods' own sale price for a unit: the guidance price for the primary unit, divided by
     * the packing quantity for the accessory unit, the bulk price (or the guidance price times the
     * bulk quantity) for the bulk unit. Null when the goods have no price.
     */
    private BigDecimal originPrice(int unitType) {
        BigDecimal primaryPrice = toDecimal(goodsItem.getPrimaryPrice(), null);
        // A stored bulk price wins for the bulk unit, even when the goods have no guidance price.
        if (unitType == 2) {
            BigDecimal bulkPrice = toDecimal(goodsItem.getBulkPrice(), null);
            if (bulkPrice != null) {
                return bulkPrice;
            }
        }
        if (primaryPrice == null) {
            return null;
        }
        // Converts by unit sizes to 4 decimals, rounding half-even. Example with primary price 50
        // and packing 5: the accessory unit gets 50 × 1 ÷ 5 = 10.0000; the bulk unit, with bulk
        // quantity 10 and no bulk price, gets 50 × 50 ÷ 5 = 500.0000.
        return primaryPrice.multiply(unitSize(unitType)).divide(unitSize(0), 4, BigDecimal.ROUND_HALF_EVEN);
    }

    /**
     * A sale takes the goods' own price for the new unit; a purchase converts the typed price by
     * the size of the units, so 50 per box at 5 bags a box is 10 per bag.
     */
    private void changeUnit(int newBagSale) {
        // Also absorbs a listener reporting the current unit again, which would otherwise reset
        // the typed price for nothing.
        if (newBagSale == bagSale) {
            return;
        }
        // The old unit is kept because the typed price must be divided by its size after bagSale
        // has already changed.
        int oldBagSale = bagSale;
        bagSale = newBagSale;
        String newPrice = null;
        BigDecimal origin = originPrice(newBagSale);
        // A sale without a goods price, and every purchase or return, converts the typed price
        // instead; a blank or '.' field leaves the price untouched.
        if (isSale() && origin != null) {
            newPrice = StringUtils.formatPrice(origin.toString());
        } else {
            BigDecimal typed = toDecimal(priceEt.getText().toString(), null);
            if (typed != null) {
                BigDecimal converted = typed.multiply(unitSize(newBagSale))
                        .divide(unitSize(oldBagSale), 4, BigDecimal.ROUND_HALF_EVEN);
                newPrice = StringUtils.formatPrice(converted.toString());
            }
        }
        if (newBagSale == 2) {
            // The typed quantity goes through StringUtils.trimTrailingZeros before showUnit
            // switches the field to digit-only input.
            quantityEt.setText(StringUtils.trimTrailingZeros(quantityEt.getText().toString()));
        }
        // showUnit runs first so the labels, hint and stock already show the new unit. Setting the
        // price then triggers showTotal through the watcher, and the explicit showTotal call
        // covers the case where no new price was set.
        showUnit();
        if (newPrice != null) {
            priceEt.setText(newPrice);
        }
        showTotal();
    }

    private void loadStock() {
        // The request is asynchronous; until it answers, stock stays null and confirming skips the
        // over-stock check.
        ApiService.goodsStocktakeApi.loadItemRepertory(AppState.groupId, goodsItem.getItemId(), new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing or non-numeric quantity leaves stock null, so nothing is shown and
                    // the check is skipped; a JSON error is only logged.
                    stock = toDecimal(object.optString("quantity"), null);
                    showStock();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                // After a failure stock stays null, so confirming skips the over-stock check.
                stockTv.setText("库存：获取失败");
            }
        });
    }

    /**
     * Shows the stock in the unit of the line.
     */
    private void showStock() {
        if (stock == null) {
            return;
        }
        // Stock is held in primary units and converted by unit sizes. For example, 12 boxes at 5
        // bags a box show as 60 bags, and at 50 bags a bulk unit as 1.2.
        BigDecimal inUnit = stock.multiply(unitSize(0)).divide(unitSize(bagSale), 4, BigDecimal.ROUND_HALF_EVEN);
        stockTv.setText("库存：" + StringUtils.formatQuantity(inUnit.toString()) + " " + currentUnit());
    }

    private void showTotal() {
        BigDecimal price = toDecimal(priceEt.getText().toString(), null);
        BigDecimal quantity = toDecimal(quantityEt.getText().toString(), null);
        if (price != null && quantity != null) {
            // Example: a price of 12.5 and a quantity of 4 show 50.0 formatted as money; if either
            // field is blank or '.', the total shows 0.
            countPriceTv.setText(StringUtils.formatMoney(price.multiply(quantity).toString()));
        } else {
            countPriceTv.setText(StringUtils.formatMoney("0"));
        }
    }

    private TextWatcher totalWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            showTotal();
        }
    };

    private void pickBatchDate() {
        Calendar calendar = Calendar.getInstance();
        try {
            if (!TextUtils.isEmpty(batchNumber)) {
                calendar.setTime(DateFormats.batchNumberFormat.parse(batchNumber));
            }
        } catch (Exception e) {
            // A hand-written batch number that is no date opens the picker on today.
        }
        new DatePickerDialog(activityContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so they pass straight through;
                // the batch number becomes the chosen date in batchNumberFormat.
                chosen.set(year, month, dayOfMonth);
                batchNumber = DateFormats.batchNumberFormat.format(chosen.getTime());
                batchNumberTv.setText(batchNumber);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private boolean validateInput() {
        BigDecimal price = toDecimal(priceEt.getText().toString(), null);
        BigDecimal quantity = toDecimal(quantityEt.getText().toString(), null);
        if (price == null) {
            ToastUtil.showToast(activityContext, "请输入单价");
            return false;
        }
        if (quantity == null) {
            ToastUtil.showToast(activityContext, "请输入数量");
            return false;
        }
        // A zero quantity is refused, but a zero price is accepted.
        if (quantity.signum() == 0) {
            ToastUtil.showToast(activityContext, "数量不能为0");
            return false;
        }
        // The batch row is visible only when initViews found pesticide goods, so only those lines
        // require a batch number.
        if (batchLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(batchNumber)) {
            ToastUtil.showToast(activityContext, "请选择生产日期/生产批号");
            return false;
        }
        return true;
    }

    /**
     * A sale priced below the goods' own price for its unit is confirmed first.
     */
    private void checkPriceThenConfirm() {
        if (!validateInput()) {
            return;
        }
        BigDecimal origin = originPrice(bagSale);
        // Not null here, because validateInput has already rejected a blank price.
        BigDecimal price = toDecimal(priceEt.getText().toString(), null);
        // Example: with the goods' own price at 10.0000 per bag, a typed 9.5 opens the dialog,
        // while a typed 10 goes straight on to the stock check.
        if (isSale() && origin != null && price.compareTo(origin) < 0) {
            Intent intent = new Intent(activityContext, GoodsOutPriceAlertDialog.class);
            intent.putExtra("inputGoodsPrice", StringUtils.formatPrice(price.toString()));
            intent.putExtra("originGoodsPrice", StringUtils.formatPrice(origin.toString()));
            startActivityForResult(intent, REQUEST_PRICE_ALERT);
            overridePendingTransition(0, 0);
            return;
        }
        checkStockThenConfirm();
    }

    /**
     * A sale above the stock is stopped when negative-stock sale is off, and otherwise confirmed
     * once unless the user chose not to be reminded.
     */
    private void checkStockThenConfirm() {
        // Package lines, and lines whose stock is not loaded, are never checked against stock.
        if (isSale() && flag != FLAG_PACKAGE && stock != null) {
            BigDecimal quantity = toDecimal(quantityEt.getText().toString(), BigDecimal.ZERO);
            // The quantity is converted to primary units before the comparison. For example, 3
            // bulk units of 50 bags, at 5 bags a box, need 30 boxes.
            BigDecimal needed = quantity.multiply(unitSize(bagSale)).divide(unitSize(0), 4, BigDecimal.ROUND_HALF_EVEN);
            if (needed.compareTo(stock) > 0) {
                // When AppState.isNegativeStock is false, selling past stock is blocked outright;
                // when it is true, the user only gets a reminder.
                if (!AppState.isNegativeStock) {
                    startActivityForResult(new Intent(activityContext, GoodsOutQuantityAlertDialog.class), REQUEST_QUANTITY_ALERT);
                    overridePendingTransition(0, 0);
                    return;
                }
                boolean noReminder = new ContextHelper(activityContext).getBoolean(QUANTITY_HINT_KEY, false);
                if (!noReminder) {
                    startActivityForResult(new Intent(activityContext, GoodsOutQuantityHintDialog.class), REQUEST_QUANTITY_HINT);
                    overridePendingTransition(0, 0);
                    return;
                }
            }
        }
        confirm();
    }

    private void confirm() {
        // Every edited field goes into the same bean; the price is passed through formatPrice,
        // while the quantity keeps the typed text.
        goodsItem.setBagSale(bagSale);
        goodsItem.setOutUnit(currentUnit());
        goodsItem.setPrice(StringUtils.formatPrice(priceEt.getText().toString()));
        goodsItem.setQuantity(quantityEt.getText().toString());
        // Lines for non-pesticide goods keep whatever batch number they arrived with.
        if (batchLayout.getVisibility() == View.VISIBLE) {
            goodsItem.setBatchNumber(batchNumber);
        }
        Intent intent = new Intent();
        intent.putExtra("selectedGoodsItemBean", goodsItem);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling any dialog leaves the user on this screen with the line unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // OK on the low-price dialog moves on to the stock check, so both warnings can appear
            // one after the other.
            case REQUEST_PRICE_ALERT:
                // 确认无误
                checkStockThenConfirm();
                break;
            // The reminder is the last step, so its OK saves the line.
            case REQUEST_QUANTITY_HINT:
                confirm();
                break;
            // OK on the blocking alert does not save the line; it opens goods selection as a
            // purchase, while this screen stays open beneath it.
            case REQUEST_QUANTITY_ALERT: {
                // 去进货
                Intent intent = new Intent(activityContext, GoodsitemSelectActivity.class);
                intent.putExtra("flag", FLAG_GOODS_IN);
                intent.putExtra("comefromgoodsin", true);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult gives the caller RESULT_CANCELED, so no edited line comes
        // back.
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Turns blank, lone '.' or unparsable text into the fallback. Callers pass null to mean "no
     * value", and ONE or ZERO where a neutral number is needed.
     */
    private static BigDecimal toDecimal(String text, BigDecimal fallback) {
        if (TextUtils.isEmpty(text) || text.equals(".")) {
            return fallback;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
