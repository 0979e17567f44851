/*
 * Lets the user record a goods loss: pick an item, enter the lost amount in its primary unit and,
 * when it has one, its bulk unit, choose a bill date and post it to the server. onCreate binds
 * views, attaches listeners and then fills the form, so view fields are set before anything uses
 * them. Item and date choices come back through onActivityResult, which reloads the item's units
 * via loadGoodsFromIntent or updates billDateMillis. submitLoss combines both entries using the
 * unit fields loadGoodsFromIntent stored, and on success notifies EventBus subscribers and closes.
 */
package com.example.torravel.repertory.reportedloss;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.goodsout.order.GoodsitemSelectActivity;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.model.TBConstants;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import app.utils.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建商品报损
 */

public class GoodsfrmlossAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes let onActivityResult tell an item pick from a date pick; both screens are
     * started with startActivityForResult in onClick.
     */
    private static final int REQUEST_ITEM_SELECT = 1;
    private static final int REQUEST_DATE_SELECT = 2;
    /**
     * These fields are assigned by the generated binder during ButterKnife.bind in onCreate and
     * are null before that and after unbind.
     */
    @Bind(R.id.id_btnback)
    Button backBtn;
    @Bind(R.id.new_btn)
    Button newBtn;
    @Bind(R.id.itemname)
    TextView itemNameTv;
    @Bind(R.id.packingQuantity)
    TextView packingQuantityTv;
    @Bind(R.id.itemnamell)
    LinearLayout itemnameLl;
    @Bind(R.id.quantity)
    ClearableEditText quantityEt;
    @Bind(R.id.quantityunit)
    TextView quantityunitTv;
    @Bind(R.id.lossAmount)
    EditText lossAmountEt;
    @Bind(R.id.description)
    ClearableEditText descriptionEt;
    @Bind(R.id.out_order_bill_date_tv)
    TextView outOrderBillDateTv;
    @Bind(R.id.out_order_bill_date_iv)
    ImageView outOrderBillDateIv;
    @Bind(R.id.save_btn)
    Button saveBtn;
    @Bind(R.id.bulk_quantity_et)
    ClearableEditText bulkQuantityEt;
    @Bind(R.id.bulk_unit_tv)
    TextView bulkUnitTv;
    @Bind(R.id.bulk_quantity_ll)
    LinearLayout bulkQuantityLl;
    @Bind(R.id.primary_unit_hint_tv)
    TextView primaryUnitHintTv;
    @Bind(R.id.plus_tv)
    TextView plusTv;
    /**
     * Unit data of the chosen item, copied from its JSON by loadGoodsFromIntent; bulkQuantity is
     * how many primary units make one bulk unit, and submitLoss ignores the bulk entry while
     * bulkUnit is empty.
     */
    String bulkUnit, bulkQuantity, packingQuantity, accessoryUnit, primaryUnit;
    /**
     * Built on the first back press and reused afterwards.
     */
    private CommonDialog commonDialog;
    /**
     * Bill date in epoch milliseconds, starting at the current time; it is sent to the server in
     * seconds.
     */
    private long billDateMillis;
    private String itemId;
    /**
     * Empty fields are left-aligned and filled ones right-aligned; the next watcher applies the
     * same rule to quantityEt.
     */
    private TextWatcher bulkQuantityWatcher = new SimpleTextWatcher() {
        @Override
        @SuppressLint("RtlHardcoded")
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                bulkQuantityEt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                bulkQuantityEt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
        }
    };
    private TextWatcher quantityWatcher = new SimpleTextWatcher() {
        @Override
        @SuppressLint("RtlHardcoded")
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                quantityEt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                quantityEt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
        }
    };

    /**
     * When the quantity field loses focus with text in it, the text is rewritten through
     * StringUtils.formatNumber; an empty field, or gaining focus, leaves it untouched.
     */
    View.OnFocusChangeListener quantityFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            String cont = quantityEt.getText().toString();
            if (!b && !cont.equals("")) {
                if (quantityEt.getInputType() == InputType.TYPE_CLASS_NUMBER) {
                    quantityEt.setText(StringUtils.formatNumber(cont));
                } else {
                    quantityEt.setText(StringUtils.formatNumber(cont));
                }
            }
        }
    };

    // Locks the bill date when the current state does not allow changing it
    private void restrictBillDate() {
        // Applies only when the user is not the owner and sourceMode is 0: the disabled date text
        // takes no clicks and the icon is removed, so the default date stays.
        if (!AppState.isOwner && AppState.sourceMode == 0) {
            outOrderBillDateTv.setEnabled(false);
            outOrderBillDateIv.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the default date first, then loads any item passed in by the launching intent, and
     * locks the date last.
     */
    private void initForm() {
        billDateMillis = System.currentTimeMillis();
        outOrderBillDateTv.setText(DateFormats.dateFormat.format(billDateMillis));
        loadGoodsFromIntent(getIntent());
        restrictBillDate();
    }


    private void submitLoss() {
        // Validation stops at the first failing check with a toast and sends nothing.
        if (TextUtils.isEmpty(itemNameTv.getText())) {
            ToastUtil.showToast(activityContext, "请选择商品");
            return;
        }
        if (TextUtils.isEmpty(quantityEt.getText())
                && TextUtils.isEmpty(bulkQuantityEt.getText())) {
            ToastUtil.showToast(activityContext, "请输入报损数量");
            return;
        }
        // quantityDb receives the bulk entry and bulkQuantityDb the primary entry, and
        // bulkQuantityDb ends as the total. With bulkQuantity 10, a bulk entry of 2 and a primary
        // entry of 3, the total is 2 × 10 + 3 = 23. If bulkUnit is empty the bulk entry is
        // skipped, so filling only the bulk field gives 0 and is rejected below.
        BigDecimal quantityDb = new BigDecimal("0");
        BigDecimal bulkQuantityDb = new BigDecimal("0");
        if (!TextUtils.isEmpty(quantityEt.getText())) {
            bulkQuantityDb = new BigDecimal(quantityEt.getText().toString());
        }
        if (!TextUtils.isEmpty(bulkUnit)) {
            if (!TextUtils.isEmpty(bulkQuantityEt.getText())) {
                quantityDb = new BigDecimal(bulkQuantityEt.getText().toString());
            }
            bulkQuantityDb = quantityDb.multiply(new BigDecimal(bulkQuantity)).add(bulkQuantityDb);
        }
        // Zero or a negative total is rejected; double is used only for this sign check, while the
        // BigDecimal string is what gets sent.
        if (bulkQuantityDb.doubleValue() <= 0) {
            ToastUtil.showToast(activityContext, "报损数量应大于0");
            return;
        }
        // The save button stays disabled while the request is in flight and is re-enabled on every
        // error path and before finishing, so repeated taps cannot send a second request before
        // this one answers.
        saveBtn.setEnabled(false);
        Map<String, Object> bodyMap = new LinkedHashMap<>();
        bodyMap.put("groupId", AppState.groupId);
        // The date goes out as whole seconds, e.g. 1700000123456 ms becomes 1700000123; the loss
        // amount is a fixed "0" and the status 0.
        bodyMap.put("frmLossDate", billDateMillis / 1000);
        bodyMap.put("quantity", bulkQuantityDb.toString());
        bodyMap.put("lossAmount", "0");
        bodyMap.put("description", descriptionEt.getText().toString());
        bodyMap.put("itemId", itemId);
        bodyMap.put("frmLossStatus", 0);
        bodyMap.put("serviceContext", "{}");
        ApiClient.requestDefault("goodsfrmloss", "add-goods-frm-loss-with-app", bodyMap, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errorMsg) {
                saveBtn.setEnabled(true);
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(errorMsg, activityContext, "报损失败"));
            }

            @Override
            public void onSuccess(String resultStr) {
                try {
                    // checkResponse throws ApiException for a response it treats as a failure, and
                    // that message is shown; only when it passes is the list update event posted
                    // and the screen closed.
                    ApiException.checkResponse(resultStr, activityContext);
                    saveBtn.setEnabled(true);
                    ToastUtil.showToast(activityContext, "报损成功");
                    EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.UPDATE_GOODS_FRMLOSS_LIST));
                    finish();
                } catch (ApiException e) {
                    saveBtn.setEnabled(true);
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (Exception e) {
                    saveBtn.setEnabled(true);
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "报损失败"));
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Only these four views get this activity as click listener here; the two date views get
     * theirs from the generated binder, and all six end up in onClick.
     */
    private void bindListeners() {

        backBtn.setOnClickListener(this);
        newBtn.setOnClickListener(this);
        itemnameLl.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        quantityEt.setOnFocusChangeListener(quantityFocusListener);
        // StringUtils.quantityFilter is applied to the primary quantity field only; the bulk field
        // gets just its alignment watcher.
        quantityEt.setFilters(new InputFilter[]{StringUtils.quantityFilter});
        quantityEt.addTextChangedListener(quantityWatcher);
        bulkQuantityEt.addTextChangedListener(bulkQuantityWatcher);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored, so the form keeps its item and
        // date; a date result lacking "timelong" keeps the previous date.
        if (data != null && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ITEM_SELECT:
                    loadGoodsFromIntent(data);
                    break;
                case REQUEST_DATE_SELECT:
                    billDateMillis = data.getLongExtra("timelong", billDateMillis);
                    outOrderBillDateTv.setText(DateFormats.dateFormat.format(billDateMillis));
                    break;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The dialog is created once and shown again on later presses. Confirming sets RESULT_OK
        // with issuccess true and closes without saving; cancelling leaves the form as it is.
        if (commonDialog == null) {
            commonDialog = new CommonDialog();
            commonDialog.setContent(getString(R.string.order_cancel_tip));
            commonDialog.setLeftText("取消");
            commonDialog.setRightText("确定");
            commonDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("issuccess", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {
                }
            });
        }
        DialogUtil.showDialog(getSupportFragmentManager(), commonDialog, CommonDialog.DIALOG_TAG);
    }

    @Override
    @OnClick({R.id.out_order_bill_date_iv, R.id.out_order_bill_date_tv})
    public void onClick(View view) {
        // BaseActivity's onClick runs for every click before the id switch below.
        super.onClick(view);
        switch (view.getId()) {
            // Back and the new button both go through the confirm dialog instead of finishing
            // directly.
            case R.id.id_btnback:
            case R.id.new_btn:
                onBackPressed();
                break;
            case R.id.itemnamell:
                // Opens the item picker; its result arrives in onActivityResult, where
                // loadGoodsFromIntent reads the "goodmes" extra.
                Intent intent = new Intent(activityContext, GoodsitemSelectActivity.class);
                intent.putExtra("returngood", true);
                intent.putExtra("finishAfterChoose", true);
                intent.putExtra("flag", TBConstants.TBMES_NUMBER_FRMLOSS);
                startActivityForResult(intent, REQUEST_ITEM_SELECT);
                break;
            case R.id.out_order_bill_date_tv:
            case R.id.out_order_bill_date_iv:
                // The picker starts from the current bill date; onActivityResult reads the chosen
                // time from "timelong".
                Intent dateIntent = new Intent(activityContext, DataTimeSelect.class);
                dateIntent.putExtra("beforeTodayLimit", true);
                dateIntent.putExtra("keepCurrentTime", true);
                dateIntent.putExtra("dateTime", billDateMillis);
                startActivityForResult(dateIntent, REQUEST_DATE_SELECT);
                break;
            case R.id.save_btn:
                submitLoss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before listeners are attached and before initForm writes to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsfrmlossadd);
        ButterKnife.bind(this);
        bindListeners();
        initForm();
    }

    @SuppressLint("SetTextI18n")
    private void loadGoodsFromIntent(Intent data) {
        // Does nothing when the intent has no "goodmes" extra, so the launching intent may omit
        // it.
        if (data != null && data.hasExtra("goodmes")) {
            try {
                // The unit label is cleared first; only the branch with an accessory unit sets it
                // again, so items without one show no unit.
                quantityunitTv.setText("");
                JSONObject object = new JSONObject(data.getStringExtra("goodmes"));
                itemId = object.optString("itemId");
                itemNameTv.setText(object.optString("name"));
                bulkUnit = object.optString("bulkUnit");
                // bulkQuantity and packingQuantity fall back to "0" when the key is missing, so
                // submitLoss can still parse bulkQuantity for such an item.
                bulkQuantity = object.optString("bulkQuantity", "0");

                packingQuantity = object.optString("packingQuantity", "0");
                accessoryUnit = object.optString("accessoryUnit");
                primaryUnit = object.optString("primaryUnit");
                if (!TextUtils.isEmpty(accessoryUnit)
                        && !TextUtils.isEmpty(packingQuantity)) {

                    // Example: packingQuantity 12, accessoryUnit bottle and primaryUnit box give
                    // "12 bottle/box"; with bulkUnit case and bulkQuantity 10 the bulk branch
                    // appends the separator and "10 box/case".
                    SpannableStringBuilder packingSsb = new SpannableStringBuilder();
                    packingSsb.append(packingQuantity).append(" ").append(accessoryUnit).append("/").append(primaryUnit);
                    // Without a bulk unit the bulk row is hidden and quantityEt gets the
                    // goods_frm_loss_hint_required hint; with one, both fields get
                    // goods_frm_loss_hint_unnessary, matching submitLoss, which accepts either
                    // entry.
                    if (TextUtils.isEmpty(bulkUnit)) {
                        bulkQuantityLl.setVisibility(View.GONE);
                        primaryUnitHintTv.setVisibility(View.VISIBLE);
                        plusTv.setVisibility(View.INVISIBLE);
                        quantityEt.setHint(getResources().getText(R.string.goods_frm_loss_hint_required));
                        bulkQuantityEt.setHint(getResources().getText(R.string.goods_frm_loss_hint_unnessary));
                    } else {
                        bulkQuantityLl.setVisibility(View.VISIBLE);
                        primaryUnitHintTv.setVisibility(View.INVISIBLE);
                        plusTv.setVisibility(View.VISIBLE);
                        bulkUnitTv.setText(bulkUnit);
                        quantityEt.setHint(getResources().getText(R.string.goods_frm_loss_hint_unnessary));
                        bulkQuantityEt.setHint(getResources().getText(R.string.goods_frm_loss_hint_unnessary));
                        packingSsb.append(" ").append(StringUtils.getSeparator()).append(" ").append(bulkQuantity).append(" ").append(primaryUnit).append("/").append(bulkUnit);
                    }
                    packingQuantityTv.setText(packingSsb);

                    quantityunitTv.setText(primaryUnit);
                    // Decimal input is allowed here, while the other branch allows whole numbers
                    // only; existing text is reformatted and the cursor moved to its end.
                    quantityEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    if (!TextUtils.isEmpty(quantityEt.getText())) {
                        quantityEt.setText(StringUtils.formatNumber(quantityEt.getText().toString()));
                        quantityEt.setSelection(quantityEt.getText().length());
                    }
                } else {
                    // Without an accessory unit the packing line is just quantity and primary
                    // unit, e.g. "0 box" when packingQuantity was missing.
                    packingQuantityTv.setText(packingQuantity + " " + primaryUnit);
                    quantityEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    if (!TextUtils.isEmpty(quantityEt.getText())) {
                        quantityEt.setText(StringUtils.formatNumber(quantityEt.getText().toString()));
                        quantityEt.setSelection(quantityEt.getText().toString().length());
                    }
                }
            } catch (JSONException e) {
                // The toast depends on whether the exception text mentions
                // java.net.ConnectException; any other parse failure shows the generic item-load
                // message.
                if (e.toString().contains("java.net.ConnectException")) {
                    ToastUtil.showToast(activityContext, "网络异常");
                } else {
                    ToastUtil.showToast(activityContext, "获取商品失败");
                }
            }
        }
    }
}
