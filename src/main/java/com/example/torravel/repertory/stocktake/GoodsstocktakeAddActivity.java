/*
 * Records one stocktake entry for a single goods item. onCreate wires the views and stamps the
 * current time, and the selection screen's result (or the launch intent) fills in the item and
 * decides whether a purchase price is required. Saving runs validateInput, then showCheckDialog,
 * where the user retypes quantity and price. An extra warning appears when needsConfirm is set,
 * then submitAdd sends the entry over JSON-RPC in the background. saveButton and dialogOkButton
 * are disabled while this chain runs and re-enabled only through resetSubmitButtons. errorMessage
 * carries failures from validation or the background task to the UI thread.
 */
package com.example.torravel.repertory.stocktake;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kingnew.BaseActivity;
import com.example.torravel.ExplainTextActivity;
import com.example.torravel.R;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.kingnew.common.WeakActivityAsyncTask;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.goodsout.order.GoodsitemSelectActivity;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DateFormats;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import me.torravel.dian.GoodsItemBean;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsstocktakeAddActivity extends BaseActivity {
    private EditText descriptionEdit;
    private TextView itemNameText;
    private ImageView itemImageView;
    private TextView packingQuantityText;
    private EditText dateTimeEdit;
    private EditText inPriceEdit;
    private EditText checkQuantityEdit;
    private Button saveButton;
    /**
     * Milliseconds since the epoch, taken from the Date object or the time picker result. It is
     * sent in seconds by integer division, so 5,500 ms becomes 5.
     */
    private long billDate;
    private LinearLayout inPriceLayout;
    private TextView checkQuantityUnitText;
    /**
     * Copied from the "itemId" key of the goods JSON. It stays null until an item is selected and
     * is not cleared by resetForm.
     */
    private String itemId;
    private LinearLayout itemNameLayout;
    private TextView explainText;

    /**
     * Request codes let onActivityResult tell a goods selection result from a time selection
     * result.
     */
    private static final int REQUEST_SELECT_GOODS = 1;
    private static final int REQUEST_SELECT_TIME = 2;
    /**
     * 标志位，是否连续添加盘点
     */
    private boolean addAnotherAfterSave = false;
    /**
     * Null or empty means no error. Set by validateInput on the UI thread and by
     * saveGoodsStocktake on the background thread, then shown and nulled by the click handler or
     * onPostExecute.
     */
    private String errorMessage;

    @Override
    public void onBackPressed() {
        // Leaving asks for confirmation first. Only the OK button finishes the activity; cancel
        // does nothing, so the user stays on the form.
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.setContent(getString(R.string.order_cancel_tip));
        commonDialog.setLeftText("取消");
        commonDialog.setRightText("确定");
        commonDialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void commonDialogBtnOkListener(int requestCode, int position) {
                GoodsstocktakeAddActivity.this.finish();
            }

            @Override
            public void commonDialogBtnCancelListener(int requestCode, int position) {

            }
        });
        DialogUtil.showDialog(getSupportFragmentManager(), commonDialog, CommonDialog.DIALOG_TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsstocktakeadd);

        bindViews();
        bindListeners();
        // The displayed text and billDate come from the same Date, so they agree until a time
        // picker result replaces both together.
        DateFormat format = DateFormats.DATE_TIME_FORMAT;
        // 获取当前时间
        Date nowd = new Date();
        dateTimeEdit.setText(format.format(nowd));
        billDate = nowd.getTime();
        // Reading the launch intent lets a caller preselect an item with the same extras the
        // selection screen returns.
        handleIntent(getIntent());
    }

    @SuppressLint("SetTextI18n")
    private void handleIntent(Intent intent) {
        // The list is taken whenever "selectedList" is present, even without "goodmes". It is
        // passed back to the selection screen and updated locally after a successful save.
        if(intent.hasExtra("selectedList")){
            selectedItems = (List<GoodsItemBean>) getIntent()
                    .getSerializableExtra("selectedList");
        }
        // Both extras are required before the item fields are filled.
        if (intent.hasExtra("selectedList") && intent.hasExtra("goodmes")) {
            try {
                //有选择商品
                    selectedItems = (List<GoodsItemBean>) intent.getSerializableExtra("selectedList");
                // The unit label is cleared here and refilled only in the accessory-unit branch,
                // so a single-unit item shows no unit next to the quantity.
                checkQuantityUnitText.setText("");
                JSONObject jsonObject2 = new JSONObject(intent
                        .getExtras().getString("goodmes"));// 收到的商品信息
                // Compared as the string "true". Any other value makes the price required and sets
                // needsConfirm. A missing key throws JSONException and lands in the toast below.
                if (!jsonObject2.get("beginningOfPeriod").toString()
                        .equals("true")) {// 如果不是期初库存，需要输入进货价格
                    needsConfirm = true;
                    inPriceLayout.setVisibility(View.VISIBLE);
                } else {
                    needsConfirm = false;
                    inPriceLayout.setVisibility(View.GONE);
                }
                itemId = jsonObject2.get("itemId").toString();
                itemNameText.setText(jsonObject2.get("name").toString());
                // An empty accessory unit means only a primary unit, so the label is e.g.
                // packingQuantity 1 and primaryUnit "box" giving "1 box", and only whole numbers
                // may be typed. Otherwise 12, "pcs", "box" gives "12 pcs/box" and decimals are
                // allowed.
                if (jsonObject2.get("accessoryUnit").toString().equals("")) {
                    packingQuantityText
                            .setText(jsonObject2.get("packingQuantity")
                                    .toString()
                                    + " "
                                    + jsonObject2.get("primaryUnit").toString());
                    checkQuantityEdit
                            .setInputType(InputType.TYPE_CLASS_NUMBER);
                    // An already typed quantity is reformatted for the new item and the cursor is
                    // moved to its end.
                    if (!checkQuantityEdit.getText().toString()
                            .equals("")) {
                        checkQuantityEdit
                                .setText(StringUtils.formatQuantity(checkQuantityEdit.getText()
                                        .toString()));
                        checkQuantityEdit
                                .setSelection(checkQuantityEdit.getText()
                                        .toString().length());
                    }
                } else {
                    // Label format is packingQuantity, a space, accessoryUnit, "/", primaryUnit.
                    packingQuantityText.setText((jsonObject2
                            .get("packingQuantity").toString())
                            + " "
                            + jsonObject2
                            .get("accessoryUnit").toString()
                            + "/"
                            + jsonObject2.get("primaryUnit").toString());
                    checkQuantityUnitText
                            .setText(jsonObject2.get("primaryUnit")
                                    .toString());
                    checkQuantityEdit
                            .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    if (!checkQuantityEdit.getText().toString()
                            .equals("")) {
                        checkQuantityEdit
                                .setText(StringUtils.formatQuantity(checkQuantityEdit.getText()
                                        .toString()));
                        checkQuantityEdit
                                .setSelection(checkQuantityEdit
                                        .getText().toString().length());
                    }
                }
            } catch (JSONException e) {
                // Any missing key or malformed JSON ends here. Fields already set before the
                // failing key keep their new values.
                ToastUtil.showToast(GoodsstocktakeAddActivity.this,
                        "获取商品失败");
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // Cancelled results and results without data are ignored.
        if (intent != null && resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_GOODS) {
                handleIntent(intent);
            } else if (requestCode == REQUEST_SELECT_TIME) {
                // The time screen returns both a display string ("result") and milliseconds
                // ("timelong"). Both are stored so the shown time and the saved time match.
                dateTimeEdit.setText(intent.getExtras().getString("result"));
                billDate = intent.getExtras().getLong("timelong");
            }
        }
    }

    private void bindViews() {
        explainText = (TextView) findViewById(R.id.tv_explain);
        itemNameText = (TextView) findViewById(R.id.itemname); // 商品名称
        itemImageView = (ImageView) findViewById(R.id.itemIdimg); // 商品图片
        dateTimeEdit = (EditText) findViewById(R.id.datatimeselect); // 时间
        inPriceEdit = (EditText) findViewById(R.id.inprice); // 价格
        descriptionEdit = (EditText) findViewById(R.id.description); // 描述
        checkQuantityEdit = (EditText) findViewById(R.id.checkquantity); // 盘点数量
        saveButton = (Button) findViewById(R.id.goodsstocktakesave);
        inPriceLayout = (LinearLayout) findViewById(R.id.inpricell);
        checkQuantityUnitText = (TextView) findViewById(R.id.checkquantityunit);
        packingQuantityText = (TextView) findViewById(R.id.packingQuantity);
        itemNameLayout = (LinearLayout) findViewById(R.id.itemnamell);
    }

    /**
     * 点击“说明”跳转到说明页面
     */
    private View.OnClickListener explainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activityContext,
                    ExplainTextActivity.class);
            startActivity(intent);
        }
    };

    /**
     * 点击商品名称跳转到选择商品页面
     */
    private View.OnClickListener selectGoodsListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(GoodsstocktakeAddActivity.this,
                    GoodsitemSelectActivity.class);
            intent.putExtra("returngood", true);
            intent.putExtra("selectedList", (Serializable) selectedItems);
            startActivityForResult(intent, REQUEST_SELECT_GOODS);
        }
    };

    private void bindListeners() {
        explainText.setOnClickListener(explainClickListener);
        // 选择商品
        itemNameText.setOnClickListener(selectGoodsListener);
        itemImageView.setOnClickListener(selectGoodsListener);
        itemNameLayout.setOnClickListener(selectGoodsListener);
        // 保存
        saveButton.setOnClickListener(saveClickListener);

        // 点击输入数量相关，并且拿到焦点的时候
        checkQuantityEdit.setOnFocusChangeListener(quantityFocusListener);
        // 点击输入价格相关，并且拿到焦点的时候
        inPriceEdit.setOnFocusChangeListener(inPriceFocusListener);

        // 设置数字输入过滤器
        checkQuantityEdit.setFilters(new InputFilter[]{StringUtils.DECIMAL_FILTER});
        inPriceEdit.setFilters(new InputFilter[]{StringUtils.DECIMAL_FILTER});
    }

    private List<GoodsItemBean> selectedItems;

    /**
     * 内部类：盘点数量焦点改变监听类
     */
    View.OnFocusChangeListener quantityFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            String quantity = checkQuantityEdit.getText().toString();
            if (!hasFocus && !quantity.equals("")) {
                // 失去焦点时格式化
                checkQuantityEdit.setText(StringUtils.formatQuantity(quantity));
            }
        }
    };
    /**
     * 内部类：进价焦点改变监听类
     */
    View.OnFocusChangeListener inPriceFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            String inPrice = inPriceEdit.getText().toString();
            if (!hasFocus && !inPrice.equals("")) {
                // 失去焦点时格式化
                inPriceEdit.setText(StringUtils.formatPrice(inPrice));
            }
        }
    };

    /**
     * True when the selected item is not opening stock. It makes the dialog OK path show an extra
     * warning before submitting.
     */
    private boolean needsConfirm = false;
    /**
     * 内部类：“保存”按钮的点击监听类
     */
    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The button is disabled at once to block repeated taps. Every later path must
            // re-enable it through resetSubmitButtons: the failure branch here, dialog cancel or
            // mismatch, the warning's cancel, or onPostExecute.
            saveButton.setEnabled(false);
            addAnotherAfterSave = false;
            // 检查是否能提交
            if (validateInput()) {
                showCheckDialog();
            } else if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtil.showToast(GoodsstocktakeAddActivity.this, errorMessage);
                errorMessage = null;
                resetSubmitButtons();
            }
        }
    };

    /**
     * 校验是否能提交数据
     */
    private boolean validateInput(){

        //清空错误提示框
        errorMessage = null;

        if (itemNameText.getText().toString().equals("")
                ) { // 商品名称
            errorMessage = "请选择商品";
            return false;
        }
        // A lone "." is rejected as well as an empty field, since the decimal filter can leave
        // just a point.
        if (checkQuantityEdit.getText().toString().equals("")
                || checkQuantityEdit.getText().toString().equals(".")) { // 盘点数量
            errorMessage = "请输入盘点数量";
            return false;
        }
        // The price is checked only when its row is visible, which handleIntent ties to items that
        // are not opening stock.
        if (inPriceLayout.getVisibility() == View.VISIBLE
                && (inPriceEdit.getText().toString().equals("") || inPriceEdit
                .getText().toString().equals("."))) { // 确定价格
            errorMessage = "请输入进货价格";
            return false;
        }

        return true;
    }

    /**
     * 取消或校验失败后，重置按钮状态
     */
    private void resetSubmitButtons(){
        saveButton.setEnabled(true);
        // dialogOkButton is null until showCheckDialog has run once.
        if(dialogOkButton != null){
            dialogOkButton.setEnabled(true);
        }
    }

    private void submitAdd() {
        // The RPC runs in doInBackground off the UI thread. onPostExecute runs back on the UI
        // thread and reads the errorMessage that the background work may have set.
        new WeakActivityAsyncTask(GoodsstocktakeAddActivity.this) {
            @Override
            protected Object doInBackground(Object... params) {
                saveGoodsStocktake();
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                //重置保存按钮状态
                resetSubmitButtons();

                // 提示信息
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.showToast(GoodsstocktakeAddActivity.this, errorMessage);
                    //重置提示信息
                    errorMessage = null;
                } else if (addAnotherAfterSave) {
                    ToastUtil.showToast(GoodsstocktakeAddActivity.this,"添加成功");
                    // 重置界面
                    resetForm();
                } else {
                    ToastUtil.showToast(GoodsstocktakeAddActivity.this,"添加成功");
                    // 退出
                    finish();
                }
            }
        }.execute();
    }

    /**
     * Builds the request from the current field values and calls the "add-goods-stocktake" method.
     * Any exception is caught and turned into errorMessage, so onPostExecute always runs.
     */
    private void saveGoodsStocktake() {
        try {
            JSONObject sendObject = new JSONObject();
            sendObject.put("groupId", AppState.groupId);
            // Converted from milliseconds to seconds.
            sendObject.put("billDate", billDate / 1000);
            sendObject.put("checkQuantity", checkQuantityEdit.getText()
                    .toString());
            // An empty or "." price, as when the price row is hidden, is sent as "0".
            if (inPriceEdit.getText().toString().equals("") || inPriceEdit.getText().toString().equals(".")) {
                sendObject.put("inPrice", "0");
            } else {
                sendObject.put("inPrice", inPriceEdit.getText()
                    .toString());
            }
            sendObject.put("description", descriptionEdit
                    .getText().toString());
            sendObject.put("itemId",itemId);
            sendObject.put("serviceContext", "{}");
            AppState.sessionStore.callJsonRpc(
                    "goodsstocktake", "add-goods-stocktake",
                    sendObject);

            // 商品盘点添加成功后，本地商品的 choiceNum 增加 10
            if (!ListUtils.isEmpty(selectedItems)) {
                LocalDataManager localDataManager = LocalDataManager.getInstance(activityContext);
                for (GoodsItemBean item : selectedItems) {
                    item.setChoiceNum(item.getChoiceNum() + 10L);
                    item.setBeginningOfPeriod("true");
                    localDataManager.updateGoodsItem(item);
                }
            }

        } catch (Exception e) {
            // When the mapped message is the generic default, it is replaced by a
            // stocktake-specific one.
            errorMessage = ToastUtil.getErrorMessage(e.getMessage(), GoodsstocktakeAddActivity.this);
            if (errorMessage.equals(ToastUtil.defaultErrorMessage))
                errorMessage = "盘点失败";
        }
    }

    /**
     * 提交成功后，重置表单信息
     */
    private void resetForm() {
        // Clears the visible fields and restarts the time. itemId, selectedItems, needsConfirm and
        // the price row visibility are kept, but because the name is blank, validateInput asks for
        // a new item before the next save.
        itemNameText.setText("");
        packingQuantityText.setText("");
        DateFormat format = DateFormats.DATE_TIME_FORMAT;
        Date nowd = new Date();
        dateTimeEdit.setText(format.format(nowd));
        billDate = nowd.getTime();
        descriptionEdit.setText("");
        checkQuantityEdit.setText("");
        inPriceEdit.setText("");
    }

    /**
     * A new dialog is built on each showCheckDialog call and replaces the previous reference.
     */
    private AlertDialog checkDialog;

    private void showCheckDialog() {

        // The main fields are formatted first, so the comparison on OK sees them in the same
        // format the dialog entries are converted to.
        if (!checkQuantityEdit.getText().toString().equals("")) {
            checkQuantityEdit.setText(StringUtils.formatQuantity(checkQuantityEdit
                    .getText().toString()));
        }
        if (!inPriceEdit.getText().toString().equals("")) {
            inPriceEdit
                    .setText(StringUtils.formatPrice(inPriceEdit.getText().toString()));
        }
        // 显示对话框
        checkDialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        // Not cancelable, so only the dialog's own buttons close it, and each of them either
        // resets the buttons or moves on to submission.
        checkDialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_gooditem_check, null);
        checkDialog.setView(dialogView);
        checkDialog.show();
        // The view lookups happen after show(), once the window holds the dialog content; they run
        // only when the window is non-null.
        final Window window = checkDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_gooditem_check);
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //设置dialog的宽度
            params.width = (int) getResources().getDimension(R.dimen.common_dialog_width);
            window.setAttributes(params);
            dialogPriceLayout = (LinearLayout) checkDialog.findViewById(R.id.dialog_price_ll);
            dialogCancelButton = (Button) checkDialog.findViewById(R.id.btn_cancel);
            dialogOkButton = (Button) checkDialog.findViewById(R.id.positiveButton);
            dialogPriceEdit = (ClearableEditText) checkDialog.findViewById(R.id.dialog_price);
            dialogQuantityEdit = (ClearableEditText) checkDialog.findViewById(R.id.dialog_quantity);

            //对话框盘点单位
            dialogQuantityUnitText = (TextView) checkDialog.findViewById(R.id.dialog_quantityUnit);
            dialogQuantityUnitText.setText(checkQuantityUnitText.getText().toString());

            // One watcher on both fields keeps the OK button enabled only while the required
            // entries are present.
            dialogPriceEdit.addTextChangedListener(dialogTextWatcher);
            dialogQuantityEdit.addTextChangedListener(dialogTextWatcher);

            // The price row mirrors the main form, so the price is confirmed only when it is
            // required.
            if (inPriceLayout.getVisibility() == View.VISIBLE) {
                dialogPriceLayout.setVisibility(View.VISIBLE);
            } else {
                dialogPriceLayout.setVisibility(View.GONE);
            }
            dialogOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 判断信息是否一致
                    dialogOkButton.setEnabled(false);

                    // The retyped values are formatted the same way as the main fields and
                    // compared as strings. "5" typed in the dialog matches only if
                    // formatQuantity("5") equals the main field's text, which showCheckDialog
                    // already formatted.
                    String price = StringUtils.formatPrice(dialogPriceEdit.getText().toString());
                    String quantity = StringUtils.formatQuantity(dialogQuantityEdit.getText().toString());
                    if (dialogPriceLayout.getVisibility() == View.VISIBLE
                            && !StringUtils.formatPrice(price).equals(inPriceEdit.getText().toString()) ) {

                        // On a mismatch the dialog closes and the buttons are re-enabled; the user
                        // must tap save and retype again.
                        ToastUtil.showToast(GoodsstocktakeAddActivity.this,"信息确认不一致");
                        //重置提交按钮状态
                        resetSubmitButtons();
                        checkDialog.dismiss();
                    } else if (!StringUtils.formatQuantity(quantity).equals(checkQuantityEdit.getText().toString())) {

                        ToastUtil.showToast(GoodsstocktakeAddActivity.this,"信息确认不一致");
                        //重置提交按钮状态
                        resetSubmitButtons();
                        checkDialog.dismiss();
                    } else {
                        checkDialog.dismiss();
                        // The buttons stay disabled while submitAdd runs, until onPostExecute
                        // re-enables them. The warning's cancel re-enables them instead.
                        if (needsConfirm) {
                            CommonDialog commonDialog = new CommonDialog();
                            commonDialog.setContent(getString(R.string.goods_stock_take_add_tip) + "\n" + getString(R.string.goods_stock_take_add_hint));
                            commonDialog.setTitle("提示");
                            commonDialog.setListener(new CommonDialog.CommonDialogListener() {
                                @Override
                                public void commonDialogBtnOkListener(int requestCode, int position) {
                                    submitAdd();
                                }

                                @Override
                                public void commonDialogBtnCancelListener(int requestCode, int position) {
                                    //重置提交按钮状态
                                    resetSubmitButtons();
                                }
                            });
                            DialogUtil.showDialog(getSupportFragmentManager(), commonDialog, CommonDialog.DIALOG_TAG);
                        } else {
                            submitAdd();
                        }
                    }

                }
            });
            dialogCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkDialog.dismiss();
                    //重置提交按钮状态
                    resetSubmitButtons();
                }
            });
        }
    }

    private LinearLayout dialogPriceLayout;
    private Button dialogCancelButton;
    private Button dialogOkButton;
    private ClearableEditText dialogPriceEdit;
    private ClearableEditText dialogQuantityEdit;
    private TextView dialogQuantityUnitText;

    /**
     * Public with a single View parameter, the form an XML onClick attribute needs. It routes to
     * the same confirmation as the back key.
     */
    public void salescountaddbtnback(View v) { //商品盘点
        onBackPressed();
    }

    private TextWatcher dialogTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // OK is enabled when the quantity is non-empty and the price row is either hidden or
            // non-empty. For example, with the price row visible, an empty price and quantity "3",
            // it is disabled and greyed.
            if (((dialogPriceLayout.getVisibility() == View.VISIBLE && dialogPriceEdit.getText().toString().length() > 0) || dialogPriceLayout.getVisibility() != View.VISIBLE) &&
                    (dialogQuantityEdit.getText().toString().length() > 0)) {
                dialogOkButton
                        .setTextColor(getResources().getColor(R.color.the_theme_color));
                dialogOkButton.setEnabled(true);
            } else {
                dialogOkButton
                        .setTextColor(getResources().getColor(R.color.the_theme_color_dis));
                dialogOkButton.setEnabled(false);
            }
        }
    };
}
