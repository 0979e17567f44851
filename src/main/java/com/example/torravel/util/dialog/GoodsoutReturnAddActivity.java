/*
 * Lets the user enter a unit price and quantity to return for one sold goods line, then hands the
 * entry back to the caller. onCreate binds the views, attaches listeners and then fills the fields
 * from the intent, in that order. Submit checks the input and returns a JSON entry plus list
 * positions. Every other way of closing returns a backnull extra through finish. When the goods
 * have a bulk unit, a toggle switches pricing between bulk and primary units and rescales the
 * price and the return limit.
 */
package com.example.torravel.util.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsoutReturnAddActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_Unit)
    TextView titleUnit;
    @Bind(R.id.bag_sale_tv)
    TextView bagSaleTv;
    @Bind(R.id.bag_sale_tg)
    ToggleButton bagSaleTg;
    @Bind(R.id.bag_sale_rl)
    RelativeLayout bagSaleRl;
    @Bind(R.id.price)
    EditText priceEt;
    @Bind(R.id.quantity)
    EditText quantityEt;
    @Bind(R.id.outUnit)
    TextView outUnit;
    @Bind(R.id.outUnitandyuan)
    TextView outUnitandyuan;
    @Bind(R.id.countprice)
    TextView countprice;
    @Bind(R.id.goodsoutreturnbtn)
    Button goodsoutreturnbtn;
    @Bind(R.id.btnback)
    Button btnback;

    /**
     * Unit mode passed to GoodsItemUtils.pickByUnitType and returned to the caller; the toggle
     * switches it between 2 (bulk unit) and 0 (primary unit).
     */
    private int bagSaleType;
    private String primaryUnit;
    private String bulkUnit;
    private String accessoryUnit;
    private String bulkQuantity;
    private String packingQuantity;
    private String itemId;
    private String goodsName;
    private int groupPosition;
    private int position;
    /**
     * Upper bound for the entered quantity, expressed in the unit now shown; the toggle rescales
     * it.
     */
    private double maxReturnQuantity;
    private boolean sendBackNullFlag = true;//为true时 finish() 返回 backnull


    /**
     * Must run after ButterKnife.bind, since it touches the bound views.
     */
    private void initListeners()  {
        goodsoutreturnbtn.setOnClickListener(submitListener);
        btnback.setOnClickListener(backListener);
        priceEt.addTextChangedListener(priceQuantityWatcher);
        // Touching a field clears it, and both fields share the text watcher, so the total
        // refreshes only when both hold a value.
        priceEt.setOnTouchListener(touchClearListener);
        quantityEt.addTextChangedListener(priceQuantityWatcher);
        quantityEt.setOnTouchListener(touchClearListener);
        // Both fields get only the shared decimal filter from StringUtils.
        priceEt.setFilters(new InputFilter[]{StringUtils.decimalFilter});
        quantityEt.setFilters(new InputFilter[]{StringUtils.decimalFilter});
    }

    private void initGoodsData() {
        try {
            Intent intent=getIntent();
            // The goods JSON comes in the "goodsmes" extra, and the sold quantity comes in
            // "quantity" as a string.
            JSONObject goods=new JSONObject(intent.getStringExtra("goodsmes"));
            maxReturnQuantity = StringUtils.toDouble(intent.getStringExtra("quantity"));
            position =intent.getIntExtra("position", 0);
            bagSaleType= goods.optInt("bagSale");
            primaryUnit=goods.optString("primaryUnit", "");
            accessoryUnit=goods.optString("accessoryUnit", "");
            goodsName=goods.optString("goodsName","");
            packingQuantity=goods.optString("packingQuantity","");
            bulkUnit=goods.optString("bulkUnit","");
            bulkQuantity=goods.optString("bulkQuantity","");
            // get throws JSONException when itemId is absent, which skips the rest of setup and
            // shows the error toast.
            itemId=goods.get("itemId").toString();
            groupPosition=intent.getIntExtra("groupPosition", 0);
            // Without a packing quantity or accessory unit, the goods use a single unit:
            // whole-number quantities and a price in plain yuan.
            if(GoodsItemUtils.anyEmpty(packingQuantity,accessoryUnit)){
                titleUnit.setText("");
                if (!(TextUtils.isEmpty(primaryUnit))){
                    title.setText(goodsName+" ("+primaryUnit+")");
                }else {
                    title.setText(goodsName);
                }
                quantityEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                priceEt.setText(StringUtils.formatPrice(goods.getString("price")));
                quantityEt.setText(StringUtils.formatQuantity(maxReturnQuantity));
                outUnitandyuan.setText("元");
            }else {
                String price = goods.getString("price");
                String unit=GoodsItemUtils.pickByUnitType(bagSaleType,primaryUnit,accessoryUnit,bulkUnit);
                // The bulk/primary toggle row appears only when the mode is 2 and a bulk unit
                // exists; otherwise no toggle listener is attached.
                if(bagSaleType==2&&!TextUtils.isEmpty(bulkUnit)){
                    bagSaleRl.setVisibility(View.VISIBLE);
                    StringBuilder bsText = new StringBuilder();
                    bsText.append("按").append(primaryUnit).append("退货");
                    bagSaleTv.setText(bsText);
                    bagSaleTg.setOnCheckedChangeListener(bagSaleCheckListener);
                }
                outUnit.setText(unit);
                outUnitandyuan.setText("元/"+unit);
                title.setText(goodsName);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                if (!TextUtils.isEmpty(primaryUnit)) {
                    // The packing line reads, for example, packingQuantity 10, accessoryUnit kg
                    // and primaryUnit bag giving "(10 kg/bag", then "× 5 bag/box)" when bulkUnit
                    // box has bulkQuantity 5.
                    builder.append("(").append(StringUtils.formatQuantity(packingQuantity))
                            .append(" ").append(accessoryUnit).append("/").append(primaryUnit);
                    if (!TextUtils.isEmpty(bulkUnit)) {
                        builder.append(" ").append(StringUtils.getMultiplySign())
                                .append(" ").append(bulkQuantity)
                                .append(" ")
                                .append(primaryUnit).append("/").append(bulkUnit);
                    }
                    builder.append(")");
                }
                titleUnit.setText(builder);
                priceEt.setText(StringUtils.formatPrice(price));
                quantityEt.setText(StringUtils.formatQuantity(maxReturnQuantity+""));
                // Bulk mode (2) allows only whole numbers; every other mode also accepts decimals.
                int flag = 0;
                if (bagSaleType!= 2) {
                    flag |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
                }
                quantityEt.setInputType(flag | InputType.TYPE_CLASS_NUMBER);
            }

        } catch (JSONException e) {
            ToastUtil.showToast(activityContext, "初始化数据错误");
        }
    }
    @Override
    protected void setDefaultStatusBarColor() {
        setTranslucentWindow();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the window also ends in finish, which reports backnull while
        // sendBackNullFlag is still set.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_goodsoutreturnadd);
        ButterKnife.bind(this);
        initListeners();
        initGoodsData();
    }

    @Override
    public void finish() {
        // Only the submit path clears the flag, so every other exit overwrites the result with
        // backnull = true.
        if (sendBackNullFlag) {
            Intent intent = new Intent();
            intent.putExtra("backnull", true);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private View.OnTouchListener touchClearListener=new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(v instanceof EditText){
                ((EditText) v).setText("");
            }
            // Returning false lets the EditText still handle the touch for focus and cursor after
            // it is cleared.
            return false;
        }
    };
    private View.OnClickListener submitListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty field or a lone "." counts as missing, because parsing either would fail
            // below.
            if(priceEt.getText().toString().equals("")||priceEt.getText().toString().equals("."))ToastUtil.showToast(activityContext, "请输入单价");
            else if(quantityEt.getText().toString().equals("")||quantityEt.getText().toString().equals("."))ToastUtil.showToast(activityContext, "请输入数量");
            else {
                // The quantity is compared with maxReturnQuantity in the unit currently shown, so
                // the limit follows the toggle.
                if (Double.parseDouble(quantityEt.getText().toString()) > maxReturnQuantity) {
                    //提示输入的数量超过了可维护的数量
                    ToastUtil.showToast(activityContext, "退货数量不能大于销售数量");
                    return;
                }
                if (Double.parseDouble(quantityEt.getText().toString()) == 0) {
                    ToastUtil.showToast(activityContext, "退货数量不能为0");
                    return;
                } else if (Double.parseDouble(priceEt.getText().toString()) == 0) {
                    ToastUtil.showToast(activityContext, "所选商品单价为0");
                }
                try {
                    JSONObject j=new JSONObject();
                    j.put("itemId",itemId);
                    j.put("outUnit", outUnit.getText().toString());
                    j.put("price", priceEt.getText().toString());
                    // Price and quantity go back as the raw field text, and outUnit as the unit
                    // now displayed.
                    j.put("quantity", quantityEt.getText().toString());//退货数量
                    j.put("type",1);
                    j.put("goodsname",goodsName);
                    Intent intent = new Intent();
                    intent.putExtra("goodsoutmes", j.toString());
                    intent.putExtra("position", position );
                    intent.putExtra("bagSale",bagSaleType);
                    intent.putExtra("groupPosition", groupPosition);
                    setResult(RESULT_OK, intent);
                    // Clearing the flag stops finish from replacing this result with backnull.
                    sendBackNullFlag = false;
                    finish();
                } catch (JSONException e) {
                    ToastUtil.showToast(activityContext, "添加商品失败");
                }

            }
        }
    };
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("backnull", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    private TextWatcher priceQuantityWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
        @Override
        public void afterTextChanged(Editable s) {
            // The total is recomputed only when both fields hold more than empty or "."; otherwise
            // the old total stays.
            if(!priceEt.getText().toString().equals("")&&!priceEt.getText().toString().equals(".")&&!quantityEt.getText().toString().equals("")&&!quantityEt.getText().toString().equals(".")){
                // BigDecimal avoids double rounding: price 2.5 and quantity 4 give 10.0 before
                // formatMoney.
                countprice.setText(StringUtils.formatMoney(new BigDecimal(priceEt.getText().toString()).multiply(new BigDecimal(quantityEt.getText().toString())).toString()));
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener bagSaleCheckListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checked means pricing per primary unit (mode 0); unchecked means back to the bulk
            // unit (mode 2).
            bagSaleType = isChecked?0:2;
            String unit = isChecked?primaryUnit:bulkUnit;
            outUnitandyuan.setText("元/"+unit);
            outUnit.setText(unit);
            String price=priceEt.getText().toString();
            // An empty or lone-"." price is treated as 0 so the BigDecimal constructor does not
            // throw.
            if (!StringUtils.isNotEmpty(price) || price.equals(".")) price="0";
            BigDecimal bdPrice=new BigDecimal(price);
            BigDecimal bdSendBack = new BigDecimal(maxReturnQuantity);
            BigDecimal bdMultiple=StringUtils.isNotEmpty(bulkQuantity)?new BigDecimal(bulkQuantity):new BigDecimal(1);
            // The multiplier falls back to 1 when bulkQuantity is empty or zero, which keeps the
            // divisions below from dividing by zero.
            if (bdMultiple.doubleValue()==0) bdMultiple=new BigDecimal(1);
            String newPrice = "";
            if (isChecked){
                quantityEt.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                if (StringUtils.isNotEmpty(price)) {
                    // Bulk to primary: with bulkQuantity 5, a price of 50 per box becomes 10.0000
                    // per bag, and a limit of 2 boxes becomes 10 bags.
                    newPrice = StringUtils.formatMoney(bdPrice.divide(bdMultiple,4,BigDecimal.ROUND_HALF_EVEN).toString());
                }
                maxReturnQuantity = bdSendBack.multiply(bdMultiple).doubleValue();
            }else{
                quantityEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                EditText quantity = quantityEt;
                // Switching back to whole-number input trims the trailing zeros from the quantity
                // text; the quantity is not rescaled.
                quantity.setText(StringUtils.trimTrailingZeros(quantity.getText().toString()));
                if (StringUtils.isNotEmpty(price)) {
                    newPrice = StringUtils.formatMoney(bdPrice.multiply(bdMultiple).toString());
                }
                // Primary to bulk: the limit is divided by the multiplier to 4 places, rounding
                // half up, so 10 bags over 5 gives 2 boxes.
                maxReturnQuantity = bdSendBack.divide(bdMultiple,4, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
            // Setting the new price fires the shared watcher, which recomputes the total with the
            // current quantity.
            priceEt.setText(newPrice);
        }
    };}
