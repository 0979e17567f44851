/*
 * Shows a dialog for adjusting the stock count of a single goods item and sends the new count to
 * the server. onAttach reads the item and a store-name flag from the arguments, and onCreateView
 * binds the views, wires listeners and fills the title and book quantity, in that order. The user
 * types a quantity in the primary unit and, when the item has a bulk unit, a count of bulk packs
 * as well. The positive button adds these into one total in primary units, refuses a total equal
 * to the book count, and otherwise posts it. On success the item bean is updated in place, the
 * dialog closes and AdjustListener.onAdjusted runs; onDismiss runs whenever the view is destroyed.
 */
package com.example.torravel.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.BaseDialogFragment;
import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.ClickUtils;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.AllStockBean;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.stockformat.StockTextFormatter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import app.utils.SimpleTextWatcher;

import org.json.JSONObject;

public class StockAdjustEditDialog extends BaseDialogFragment {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.book_quantity_tv)
    TextView bookQuantityTv;
    @Bind(R.id.input_bulk_quantity_et)
    ClearableEditText inputBulkQuantityEt;
    @Bind(R.id.out_bulk_unit_tv)
    TextView outBulkUnitTv;
    @Bind(R.id.bulk_quantity_ll)
    LinearLayout bulkQuantityLl;
    @Bind(R.id.primary_unit_hint_tv)
    TextView primaryUnitHintTv;
    @Bind(R.id.primary_unit_plus_tv)
    TextView primaryUnitPlusTv;
    @Bind(R.id.input_quantity_et)
    ClearableEditText inputQuantityEt;
    @Bind(R.id.out_unit_tv)
    TextView outUnitTv;
    @Bind(R.id.remarks_et)
    ClearableEditText remarksEt;
    @Bind(R.id.negative_btn)
    Button negativeBtn;
    @Bind(R.id.positive_btn)
    Button positiveBtn;
    @Bind(R.id.divider_id)
    View dividerId;
    @Bind(R.id.store_name_tv)
    TextView storeNameTv;

    private boolean showStoreName; // 是否显示店铺名
    /**
     * Item being adjusted, read from the arguments under "selectGoodsItemFromBean". Its units
     * decide the layout and title, and after a successful request its repertory fields are
     * overwritten with the new counts.
     */
    private AllStockBean stockItem;
    /**
     * Obtained in initListeners and used by closeDialog to hide the keyboard.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Total counted quantity in primary units, rebuilt from both inputs on each submit: primary
     * input plus bulk input times the item's bulk quantity.
     */
    private BigDecimal actualQuantity;

    /**
     * Shared by both quantity fields. Any non-empty text enables the positive button, and the
     * button is disabled only when both fields are empty. For example, with bulk "2" entered and
     * the primary field cleared, the button stays enabled.
     */
    private TextWatcher quantityWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable view) {
            if ( !TextUtils.isEmpty(view) ) {
                positiveBtn.setEnabled(true);
            } else {
                if ( TextUtils.isEmpty(inputQuantityEt.getText()) && TextUtils.isEmpty(inputBulkQuantityEt.getText()) ) {
                    positiveBtn.setEnabled(false);
                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored in the base class's activity field. It is used for toasts and cast to
        // BaseActivity for the loading indicator.
        activity = (Activity) context;
        Bundle argument = getArguments();
        if ( argument != null ) {
            stockItem = (AllStockBean) argument.getSerializable("selectGoodsItemFromBean");
            showStoreName = argument.getBoolean("showStoreName",false);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks repeated in quick succession are ignored, so a second tap cannot send a second
        // request.
        if ( ClickUtils.isDuplicate() ) return;
        switch (v.getId()) {
            // Tapping a quantity field focuses it and clears its text, and the watcher then
            // re-checks the positive button.
            case R.id.input_bulk_quantity_et:
                inputBulkQuantityEt.requestFocus();
                inputBulkQuantityEt.setText("");
                break;
            case R.id.input_quantity_et:
                inputQuantityEt.requestFocus();
                inputQuantityEt.setText("");
                break;
            case R.id.negative_btn:
                closeDialog();
                break;
            case R.id.positive_btn:
                submitAdjustment();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_adjust_stock, container, true);
        // Binding must come before initListeners and fillData, because both read the bound fields.
        ButterKnife.bind(this, view);
        initListeners();
        fillData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The dismiss callback runs on every view destruction, including the one that follows a
        // successful adjustment. It runs before unbind nulls the fields.
        if(listener!=null){
            listener.onDismiss();
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if ( window != null ) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The width is 80% of AppState.screenWidth, and the vertical offset is one twelfth of
            // screenHeight, shifted upward. Both are read fresh on every resume.
            layoutParams.width = (int) (0.8 * AppState.screenWidth);
            layoutParams.y = -AppState.screenHeight / 12;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Sets up the store row, chooses between the multi-unit and single-unit layout, builds the
     * title and shows the book quantity.
     */
    private void fillData() {
        /**
         * 小类的判断，需要按多重单位还是按单一单位展示界面
         */
        int showStore = showStoreName ? View.VISIBLE : View.GONE;
        storeNameTv.setVisibility(showStore);
        storeNameTv.setText(AppState.storeName);

        // A non-empty bulk unit shows the bulk input row and the plus sign. Otherwise the hint is
        // shown, the plus sign is made INVISIBLE so it keeps its space, and the bulk row is made
        // GONE so it takes no space.
        if ( GoodsItemUtils.isNotEmpty(stockItem.getBulkUnit()) ) {
            //有包装单位，按多重单位显示
            primaryUnitHintTv.setVisibility(View.INVISIBLE);
            primaryUnitPlusTv.setVisibility(View.VISIBLE);
            bulkQuantityLl.setVisibility(View.VISIBLE);
        } else {
            primaryUnitHintTv.setVisibility(View.VISIBLE);
            primaryUnitPlusTv.setVisibility(View.INVISIBLE);
            bulkQuantityLl.setVisibility(View.GONE);
        }
        SpannableStringBuilder titleSb = new SpannableStringBuilder();
        /**
         * Title的判断，要按有没有副单位和包装单位来决定
         */
        if ( GoodsItemUtils.anyEmpty(stockItem.getPackingQuantity(), stockItem.getAccessoryUnit()) ) {
            titleSb.append(stockItem.getName());
            if (!TextUtils.isEmpty(stockItem.getPrimaryUnit())) {
                titleSb.append("(").append(StringUtils.formatNumber(stockItem.getPackingQuantity()))
                        .append(stockItem.getPrimaryUnit()).append(")");
            }
        } else {
            titleSb.append(stockItem.getName()).append("(").append(stockItem.getPackingQuantity()).append(" ")
                    .append(stockItem.getAccessoryUnit()).append("/").append(stockItem.getPrimaryUnit());
            if ( !TextUtils.isEmpty(stockItem.getBulkUnit()) ) {
                titleSb.append(" ").append(StringUtils.getMultiplySign()).append(" ").append(stockItem.getBulkQuantity())
                        .append(" ").append(stockItem.getPrimaryUnit())
                        .append("/").append(stockItem.getBulkUnit());
            }
            titleSb.append(")");
        }
        Log.i(TAG, "initData:  titlBuid");
        titleTv.setText(titleSb);

        // Listeners are already attached, so clearing both fields runs the watcher with both empty
        // and leaves the positive button disabled until something is typed.
        inputQuantityEt.setText("");
        inputBulkQuantityEt.setText("");
        String bookQuantity;
        /**
         * 计算账面库存数的显示：
         * 没有副单位时只显示数量，否则按多重单位格式显示
         */
        if ( GoodsItemUtils.anyEmpty(stockItem.getPackingQuantity(), stockItem.getAccessoryUnit()) ) {
            outUnitTv.setText("");
            bookQuantityTv.setText(StringUtils.formatNumber(stockItem.getRepertoryQuantity()));
        } else {//有副单位的商品
            bookQuantity = StockTextFormatter.formatQuantity(
                    stockItem.getRepertoryQuantity(),
                    stockItem.getPrimaryUnit(),
                    stockItem.getBulkUnit(),
                    stockItem.getBulkQuantity(),
                    stockItem.getPackingQuantity(),
                    stockItem.getAccessoryUnit()
            );
            bookQuantityTv.setText(bookQuantity);
            outUnitTv.setText(stockItem.getPrimaryUnit());
            outBulkUnitTv.setText(stockItem.getBulkUnit());
        }
    }

    private void initListeners() {
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputBulkQuantityEt.addTextChangedListener(quantityWatcher);
        inputQuantityEt.addTextChangedListener(quantityWatcher);
        // The quantity filter is applied to the primary field only; the bulk field has no filter.
        inputQuantityEt.setFilters(new InputFilter[]{StringUtils.quantityFilter});

        // Only the two buttons are registered here, and both go to onClick.
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
    }

    /**
     * Hides the keyboard before dismissing. If dismiss throws, for example after state is saved, the
     * dialog is removed by its tag through DialogUtil instead.
     */
    public void closeDialog() {
        try {
            inputMethodManager.hideSoftInputFromWindow(inputQuantityEt.getWindowToken(), 0);
            dismiss();
        } catch (Exception e) {
            DialogUtil.dismissDialog(getActivity().getSupportFragmentManager(), TAG);
        }
    }

    /**
     * Example: primary "3", bulk "2", bulk quantity "5" gives an actual total of 2 × 5 + 3 = 13.
     * The strings sent on are "3" and "2". Without a bulk unit the bulk input is ignored.
     */
    private void submitAdjustment() {
        // These defaults stay "0" for any part that is not entered; bulkQuantity stays "0"
        // whenever the item has no bulk unit.
        String quantity = "0", bulkQuantity = "0";
        actualQuantity = TextUtils.isEmpty(inputQuantityEt.getText()) ? new BigDecimal("0") :
                new BigDecimal(inputQuantityEt.getText().toString());
        quantity = actualQuantity.toString();
        if ( !TextUtils.isEmpty(stockItem.getBulkUnit()) ) {
            BigDecimal bulk = TextUtils.isEmpty(inputBulkQuantityEt.getText()) ? new BigDecimal("0") :
                    new BigDecimal(inputBulkQuantityEt.getText().toString());
            BigDecimal primaryQuantity = bulk.multiply(new BigDecimal(stockItem.getBulkQuantity())) ;
            actualQuantity = primaryQuantity.add(actualQuantity);
            bulkQuantity = bulk.toString();
        }

        BigDecimal bookQuantity = new BigDecimal(stockItem.getRepertoryQuantity());
        // 如果实际数量与账面数量一样，则不可以提交
        if ( actualQuantity.compareTo(bookQuantity) == 0 ) {
            ToastUtil.showToast(activity, "实际库存数量等于账面库存数量");
            return;
        }

        requestAdjustment(stockItem, bookQuantity, actualQuantity, quantity, bulkQuantity, remarksEt.getText().toString());
    }

    /**
     * Optional. Both callbacks are null-checked before they are called.
     */
    public void setListener(AdjustListener listener) {
        this.listener = listener;
    }
    private AdjustListener listener;

    /**
     * onAdjusted follows a successful server response. onDismiss comes from onDestroyView, however
     * the dialog closed.
     */
    public interface AdjustListener {
        void onAdjusted();

        void onDismiss();
    }

    /**
     * 请求盘点调整
     */
    private void requestAdjustment(final AllStockBean stock, final BigDecimal currentQuantity, final BigDecimal adjustQuantity,
                                   final String primaryRepertory, final String bulkRepertory, String remarks) {
        ((BaseActivity) activity).showLoading();
        // The button stays disabled while the request is in flight, and both callbacks enable it
        // again, so it cannot be submitted twice at once.
        positiveBtn.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", AppState.groupId);
        map.put("itemId", stock.getItemId());
        // currentQuantity is the book count from the bean, and adjustQuantity is the new total.
        // The primary and bulk split is not sent; it is only stored on the bean after success.
        map.put("currentQuantity", currentQuantity.toString());
        map.put("adjustQuantity", StringUtils.formatNumber(adjustQuantity.toString()));
        map.put("remarks", remarksEt.getText().toString());
        ApiClient.requestDefault("goodsstocktake", "adjust-repertory-v380", map, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errorMessage) {
                ((BaseActivity)activity).dismissLoading();
                // On failure the dialog stays open, so the user can retry with the same input.
                positiveBtn.setEnabled(true);
                errorMessage = ToastUtil.getErrorMessage(errorMessage,activity);
                ToastUtil.showToast(activity, errorMessage);
            }

            @Override
            public void onSuccess(String result) {
                ((BaseActivity)activity).dismissLoading();
                positiveBtn.setEnabled(true);

                try {
                    // A response that checkResponse rejects throws ApiException, and its message
                    // is shown by the first catch.
                    ApiException.checkResponse(result, activity);

                    JSONObject jsonObject = new JSONObject(result);
                    String resultMessage = jsonObject.getString("result");
                    // Success is recognised only when the "result" string contains "SUCCESS"; any
                    // other value shows the default error toast.
                    if ( resultMessage.contains("SUCCESS") ) {
                        ToastUtil.showToast(activity, "调整成功");
                        // The bean is updated before closeDialog and onAdjusted, so the listener
                        // sees the new total and the split that was entered.
                        stock.setRepertoryQuantity(adjustQuantity.toString());
                        stock.setPrimaryRepertory(primaryRepertory);
                        stock.setBulkRepertory(bulkRepertory);
                        closeDialog();
                        if ( listener != null ) {
                            listener.onAdjusted();
                        }
                    } else {
                        ToastUtil.showToast(activity, ToastUtil.defaultErrorMessage);
                    }
                } catch (ApiException e) {
                    ToastUtil.showToast(activity, e.getMessage());
                } catch (Exception e) {
                    ToastUtil.showToast(activity, e.getMessage());
                }

            }
        }, true);
    }

}
