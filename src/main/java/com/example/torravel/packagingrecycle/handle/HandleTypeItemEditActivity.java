/*
 * Lets the user enter price, weight, quantity and amount, each with a unit, for one handle type,
 * and returns the result to the caller. onCreate binds the views, then initFromIntent sets default
 * units and attaches one shared watcher. In edit mode it then refills the fields from the bean
 * passed in. The watcher recomputes amount as price times quantity or weight, whichever unit text
 * equals the price unit. Confirm checks that quantity or weight is filled and returns a fresh bean
 * under "selectedBean" with RESULT_OK. Cancel, back or a touch outside finishes without setting a
 * result.
 */
package com.example.torravel.packagingrecycle.handle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.utils.SimpleTextWatcher;
import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.DecimalUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.HandleOrgTypesListSelectedBean;
import com.example.torravel.myadapter.SpinnerEditAdapter;
import com.example.torravel.myview.ClearableEditText;

/**
 * Edits price, weight, quantity and amount of one selected handle type.
 */
public class HandleTypeItemEditActivity extends BaseActivity {


    /**
     * In edit mode this holds the incoming bean only long enough to refill the fields. Saving
     * replaces it with a new bean, so any field of the incoming bean that is not set here is not
     * carried back.
     */
    private HandleOrgTypesListSelectedBean selectedBean;

    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.handle_price_unit_sp)
    Spinner handlePriceUnitSp;
    @Bind(R.id.handle_price_unit_et)
    EditText handlePriceUnitEt;
    @Bind(R.id.handle_price_unit_iv)
    ImageView handlePriceUnitIv;
    @Bind(R.id.handle_quantity_unit_sp)
    Spinner handleQuantityUnitSp;
    @Bind(R.id.handle_quantity_unit_et)
    EditText handleQuantityUnitEt;
    @Bind(R.id.handle_quantity_unit_iv)
    ImageView handleQuantityUnitIv;
    @Bind(R.id.handle_weight_unit_sp)
    Spinner handleWeightUnitSp;
    @Bind(R.id.handle_weight_unit_et)
    EditText handleWeightUnitEt;
    @Bind(R.id.handle_weight_unit_iv)
    ImageView handleWeightUnitIv;
    @Bind(R.id.cancel_btn)
    Button cancelBtn;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Read from the intent extras "propertyIdStr" and "propertyName" and copied unchanged into the
     * saved bean.
     */
    private String propertyId;
    private String propertyName;

    @Bind(R.id.handle_price_et)
    ClearableEditText handlePriceEt;
    @Bind(R.id.handle_weight_et)
    ClearableEditText handleWeightEt;
    @Bind(R.id.handle_quantity_et)
    ClearableEditText handleQuantityEt;
    @Bind(R.id.handle_amount_et)
    ClearableEditText handleAmountEt;

    /**
     * Defaults are chosen by index: price uses PRICE_UNITS[1], quantity QUANTITY_UNITS[0] and
     * weight WEIGHT_UNITS[1]. The default price unit is the same string as the default weight
     * unit, so with no changes the amount follows weight.
     */
    private static final String[] PRICE_UNITS = {"斤", "千克", "个", "只", "袋", "瓶", "桶", "罐", "自定义"};
    private static final String[] QUANTITY_UNITS = {"个", "只", "袋", "瓶", "桶", "罐", "自定义"};
    private static final String[] WEIGHT_UNITS = {"斤", "千克"};

    /**
     * Any exception while building or returning the bean shows the default error toast and leaves
     * the screen open with its input intact.
     */
    private void saveAndFinish() {
        try {

            // Only quantity and weight are checked. Price and amount may be empty, and empty
            // fields still go through parseNumber.
            if (StringUtils.isEmpty(handleQuantityEt.getText().toString()) && StringUtils.isEmpty(handleWeightEt.getText().toString())) {
                showToast("处置数量和处置重量至少填写一个");
                return;
            }

            selectedBean = new HandleOrgTypesListSelectedBean();

            selectedBean.setPrice(StringUtils.parseNumber(handlePriceEt.getText().toString()));
            selectedBean.setPriceUnit(handlePriceUnitEt.getText().toString());

            selectedBean.setWeight(StringUtils.parseNumber(handleWeightEt.getText().toString()));
            selectedBean.setWeightUnit(handleWeightUnitEt.getText().toString());

            selectedBean.setQuantity(StringUtils.parseNumber(handleQuantityEt.getText().toString()));
            selectedBean.setQuantityUnit(handleQuantityUnitEt.getText().toString());

            selectedBean.setAmount(StringUtils.parseNumber(handleAmountEt.getText().toString()));
            selectedBean.setPropertyIdStr(propertyId);
            selectedBean.setPropertyName(propertyName);
            // The bean is flagged as selected before it is returned.
            selectedBean.setSelect(true);


            // The result carries the bean under "selectedBean". This is the same key the edit path
            // reads back in initFromIntent.
            Intent intent = new Intent();
            intent.putExtra("selectedBean", selectedBean);
            setResult(RESULT_OK, intent);
            finish();
            // Called after finish, a zero enter and exit animation closes the screen with no
            // transition; onBackPressed does the same.
            overridePendingTransition(0, 0);


        } catch (Exception e) {
            showToast(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * setupUnitSpinners must run first. It writes the default units before any watcher is
     * attached, and the edit refill must come later so that it overwrites those defaults.
     */
    @SuppressLint("SetTextI18n")
    private void initFromIntent() {

        setupUnitSpinners();

        Intent intent = getIntent();

        propertyId = intent.getStringExtra("propertyIdStr");
        propertyName = intent.getStringExtra("propertyName");

        titleTv.setText(propertyName);

        // Without "isEdit" the screen opens for a new item, with the default units and empty
        // values.
        boolean isEdit = intent.getBooleanExtra("isEdit", false);
        if (isEdit) {
            // If the extra is missing this is null, and fillFromSelectedBean then leaves every
            // field as it was.
            selectedBean = (HandleOrgTypesListSelectedBean) intent.getSerializableExtra("selectedBean");
            fillFromSelectedBean();
        }
    }

    /**
     * Each spinner is paired with its unit EditText through SpinnerEditAdapter, and the weight
     * adapter is locked for input. The watcher goes on both the value and the unit field of each
     * group, so a change to either recomputes the amount. The defaults are set before the watcher
     * is attached, so they trigger no calculation.
     */
    private void setupUnitSpinners() {
        SpinnerEditAdapter priceUnitAdapter = new SpinnerEditAdapter(activityContext, PRICE_UNITS, handlePriceUnitEt);
        handlePriceUnitSp.setAdapter(priceUnitAdapter);
        String priceUnit = PRICE_UNITS[1];
        handlePriceUnitEt.setText(priceUnit);
        handlePriceUnitEt.setSelection(priceUnit.length());
        handlePriceUnitEt.addTextChangedListener(textWatcher);
        handlePriceEt.addTextChangedListener(textWatcher);

        SpinnerEditAdapter quantityUnitAdapter = new SpinnerEditAdapter(activityContext, QUANTITY_UNITS, handleQuantityUnitEt);
        handleQuantityUnitSp.setAdapter(quantityUnitAdapter);
        String quantityUnit = QUANTITY_UNITS[0];
        handleQuantityUnitEt.setText(quantityUnit);
        handleQuantityUnitEt.setSelection(quantityUnit.length());
        handleQuantityUnitEt.addTextChangedListener(textWatcher);
        handleQuantityEt.addTextChangedListener(textWatcher);

        SpinnerEditAdapter weightUnitAdapter = new SpinnerEditAdapter(activityContext, WEIGHT_UNITS, handleWeightUnitEt);
        weightUnitAdapter.setInputLocked(true);
        handleWeightUnitSp.setAdapter(weightUnitAdapter);
        String weightUnit = WEIGHT_UNITS[1];
        handleWeightUnitEt.setText(weightUnit);
        handleWeightUnitEt.setSelection(weightUnit.length());
        handleWeightUnitEt.addTextChangedListener(textWatcher);
        handleWeightEt.addTextChangedListener(textWatcher);
    }

    /**
     * Each setText here fires the watcher, which may compute an amount. Amount is written last, so
     * the stored amount wins over any recomputed one. Price and amount go through formatDecimal,
     * weight and quantity through formatNumber.
     */
    private void fillFromSelectedBean() {
        if (selectedBean != null) {
            handlePriceEt.setText(StringUtils.formatDecimal(selectedBean.getPrice()));
            handlePriceUnitEt.setText(selectedBean.getPriceUnit());

            handleWeightEt.setText(StringUtils.formatNumber(selectedBean.getWeight()));
            handleWeightUnitEt.setText(selectedBean.getWeightUnit());

            handleQuantityEt.setText(StringUtils.formatNumber(selectedBean.getQuantity()));
            handleQuantityUnitEt.setText(selectedBean.getQuantityUnit());

            handleAmountEt.setText(StringUtils.formatDecimal(selectedBean.getAmount()));
        }
    }

    /**
     * super is not called, so the screen closes without a result and without a transition.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Reached through the binder's debounced listeners on the cancel and confirm buttons; any
     * other id falls through to the default case and does nothing.
     */
    @OnClick({R.id.cancel_btn, R.id.confirm_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.cancel_btn: {
                onBackPressed();
                break;
            }
            case R.id.confirm_btn: {
                saveAndFinish();
                break;
            }
        }
    }

    /**
     * Left empty, so this screen applies no status bar color of its own.
     */
    @Override
    protected void setDefaultStatusBarColor() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the window closes the screen the same way as cancel, with no result.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_handle_type_item_edit);
        // Must run before initFromIntent, which reads and writes the bound views.
        ButterKnife.bind(this);

        initViews();

        initFromIntent();
    }

    private void initViews() {

    }

    // Amount = price times quantity or weight, whichever uses the price's unit
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        // It needs both price and price unit to be non-empty. Quantity is checked before weight,
        // so if custom unit text makes all three units equal, quantity wins. When no unit matches
        // or the matching value is empty, the amount keeps its old text and is not cleared. For
        // example, with price "2.5" and quantity "4" in the price's unit, multiply("2.5", "4")
        // gives 10, which is formatted into the amount field.
        @Override
        public void afterTextChanged(Editable editable) {

            String priceStr = handlePriceEt.getText().toString();

            String priceUnitStr = handlePriceUnitEt.getText().toString();
            String quantityUnitStr = handleQuantityUnitEt.getText().toString();
            String weightUnitStr = handleWeightUnitEt.getText().toString();

            if (!StringUtils.isEmpty(priceUnitStr) && !StringUtils.isEmpty(priceStr)) {
                if (priceUnitStr.equals(quantityUnitStr)
                        && !StringUtils.isEmpty(handleQuantityEt.getText().toString())) {
                    handleAmountEt.setText(StringUtils.formatDecimal(DecimalUtil.multiply(priceStr,
                            handleQuantityEt.getText().toString())));
                } else if (priceUnitStr.equals(weightUnitStr)
                        && !StringUtils.isEmpty(handleWeightEt.getText().toString())) {
                    handleAmountEt.setText(StringUtils.formatDecimal(DecimalUtil.multiply(priceStr,
                            handleWeightEt.getText().toString())));
                }
            }
        }
    };
}
