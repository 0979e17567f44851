/*
 * Shows a centered dialog for editing the quantity of a goods item moved from one stock location
 * to another, and reports the result to a listener the caller supplies. Arguments read in onAttach
 * supply the source and destination stock records, the starting unit mode and an optional starting
 * quantity. onCreateView then binds the views, registers listeners and fills the views, in that
 * order. A toggle, shown only when the source item has a bulk unit, switches input between the
 * primary unit and the bulk unit, rewriting the typed number and the input type each time. Confirm
 * checks the amount against the source stock before calling onConfirm or onExceedStock.
 */
package com.example.torravel.util.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseDialogFragment;
import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.AllStockBean;
import com.example.torravel.myview.ClearableEditText;

import java.math.BigDecimal;

import app.utils.SimpleTextWatcher;

public class StockTransferEditDialog extends BaseDialogFragment {
    @Bind(R.id.ic_from_iv)
    ImageView icFromIv;
    @Bind(R.id.from_store_name_tv)
    TextView fromStoreNameTv;
    @Bind(R.id.from_store_unit_tv)
    TextView fromStoreUnitTv;
    @Bind(R.id.ic_to_iv)
    ImageView icToIv;
    @Bind(R.id.to_store_name_tv)
    TextView toStoreNameTv;
    @Bind(R.id.to_store_unit_tv)
    TextView toStoreUnitTv;
    @Bind(R.id.accessory_sale_unit_tv)
    TextView accessorySaleUnitTv;
    @Bind(R.id.bag_sale_tg)
    ToggleButton bagSaleTg;
    @Bind(R.id.chai_rl_ll)
    RelativeLayout chaiRlLl;
    @Bind(R.id.quantity_tv)
    TextView quantityTv;
    @Bind(R.id.quantity_et)
    ClearableEditText quantityEt;  // 仅用于输入数量
    @Bind(R.id.out_unit_tv)
    TextView outUnitTv; // 右侧显示的单位
    @Bind(R.id.cancel_btn)
    Button cancelBtn;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;

    private InputMethodManager inputMethodManager;
    private AllStockBean toStockBean; // 从调用方获取
    private AllStockBean fromStockBean; // 从调用方获取
    private int bagSaleMode; // 0: 按主单位   2: 按散装单位
    private String initialQuantity; // 初始数量

    /**
     * Optional; when it is unset the dialog still closes on confirm but reports nothing.
     */
    private StockTransferEditDialog.OnConfirmListener listener;

    /**
     * 提交操作
     */
    private void submitTransfer() {
        BigDecimal quantity = new BigDecimal(quantityEt.getText().toString());
        if (!bagSaleTg.isChecked() && !TextUtils.isEmpty(fromStockBean.getBulkQuantity())) {
            // 按散装单位输入时，先换算再与库存比较
            quantity = new BigDecimal(fromStockBean.getBulkQuantity()).multiply(quantity);
        }
        // The amount compared here is the typed number or, in bulk mode, that number times the
        // bulk quantity: a bulk quantity of 12 and an entry of 3 gives 36, which exceeds a
        // repertory quantity of 30.
        BigDecimal stock = new BigDecimal(fromStockBean.getRepertoryQuantity());
        if (quantity.compareTo(stock) > 0) {
            // Exceeding the stock reports onExceedStock and closes the dialog without calling
            // onConfirm.
            if (listener != null) {
                listener.onExceedStock();
                dismissDialog();
                return;
            }
        }
        if (listener != null) {
            // The raw typed text is passed, not the converted amount, with mode 0 when the toggle
            // is checked and 2 otherwise, matching the codes kept in bagSaleMode.
            listener.onConfirm(quantityEt.getText().toString(), bagSaleTg.isChecked() ? 0 : 2);
        }
        dismissDialog();
    }

    /**
     * Needs fromStockBean and toStockBean from the arguments. It runs after initListeners, so the
     * toggle listener and the quantity watcher are already registered when it sets values.
     */
    private void fillViews() {
        // 填充“原仓库/现仓库”名称
        fromStoreNameTv.setText(fromStockBean.getName());
        toStoreNameTv.setText(toStockBean.getName());
        // 预填数字
        if (!TextUtils.isEmpty(initialQuantity)) {
            // The prefilled quantity is set before the unit mode is applied, so updateUnitDisplay
            // below rewrites it for the chosen unit.
            quantityEt.setText(initialQuantity);
        }
        // 是否支持散装
        if (GoodsItemUtils.isNotEmpty(fromStockBean.getBulkUnit())) {
            chaiRlLl.setVisibility(View.VISIBLE);
            accessorySaleUnitTv.setText("按" + fromStockBean.getPrimaryUnit() + "调拨");
            // Checked means the primary unit (mode 0); any other mode value leaves the toggle
            // unchecked, which is bulk mode.
            bagSaleTg.setChecked(bagSaleMode == 0);
            // setChecked notifies the listener only when the state changes, so this direct call
            // applies the unit label and input type either way.
            updateUnitDisplay(bagSaleMode == 0);
        } else {
            // 不支持散装
            chaiRlLl.setVisibility(View.GONE);
            // Without a bulk unit the entry is in the primary unit, whose label is shown only when
            // both the packing quantity and the accessory unit are set.
            if (GoodsItemUtils.anyEmpty(fromStockBean.getPackingQuantity(), fromStockBean.getAccessoryUnit())) {
                outUnitTv.setText("");
            } else {
                outUnitTv.setText(fromStockBean.getPrimaryUnit());
            }
        }

        // 填充库存信息
        fromStoreUnitTv.setText(GoodsItemUtils.buildQuantityText(fromStockBean.getPackingQuantity(),
                fromStockBean.getAccessoryUnit(),
                "",
                fromStockBean.getPrimaryUnit(),
                fromStockBean.getBulkUnit(),
                fromStockBean.getBulkQuantity()));

        // Both stock lines are formatted by the same GoodsItemUtils.buildQuantityText call, each
        // from its own record's packing quantity, units and bulk quantity.
        toStoreUnitTv.setText(GoodsItemUtils.buildQuantityText(toStockBean.getPackingQuantity(),
                toStockBean.getAccessoryUnit(),
                "",
                toStockBean.getPrimaryUnit(),
                toStockBean.getBulkUnit(),
                toStockBean.getBulkQuantity()));
    }

    // 监听器
    private void initListeners() {
        // Must run after ButterKnife.bind, since every view used here comes from the binder. It
        // also sets inputMethodManager, which dismissDialog uses.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 限制输入格式
        quantityEt.setFilters(new InputFilter[]{StringUtils.decimalFilter});
        quantityEt.addTextChangedListener(quantityWatcher);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // 切换调拨单位
        bagSaleTg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateUnitDisplay(isChecked);
            }
        });
    }

    /**
     * isChecked true means the primary unit. Bulk mode allows only whole numbers while primary
     * mode also allows decimals, and any text already typed is rewritten through
     * StringUtils.toBulkText or toPackingText on each switch.
     */
    private void updateUnitDisplay(boolean isChecked) {
        String quantityStr = quantityEt.getText().toString();

        if (!isChecked) {
            // 散装
            outUnitTv.setText(fromStockBean.getBulkUnit());
            if (!TextUtils.isEmpty(quantityStr)) {
                quantityEt.setText(StringUtils.toBulkText(quantityStr));
            }
            quantityEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            // 按主单位
            quantityEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            if (!TextUtils.isEmpty(quantityStr)) {
                quantityEt.setText(StringUtils.toPackingText(quantityStr));
            }
            // 包装数量或辅助单位为空时不显示右侧单位
            if (GoodsItemUtils.anyEmpty(fromStockBean.getPackingQuantity(), fromStockBean.getAccessoryUnit())) {
                outUnitTv.setText("");
            } else {
                outUnitTv.setText(fromStockBean.getPrimaryUnit());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            toStockBean = (AllStockBean) bundle.getSerializable("selectGoodsItemToBean");
            fromStockBean = (AllStockBean) bundle.getSerializable("selectGoodsItemFromBean");
            // A missing isBagSale defaults to 2, so the dialog opens in bulk mode unless told
            // otherwise. Both beans must be present, because fillViews and submitTransfer read
            // them directly.
            bagSaleMode = bundle.getInt("isBagSale", 2);
            initialQuantity = bundle.getString("quantity");
        }
    }

    /**
     * 监听输入框变化
     */
    private TextWatcher quantityWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s)) {
                if (StringUtils.toDouble(s.toString()) > 0) {
                    confirmBtn.setEnabled(true);
                } else {
                    confirmBtn.setEnabled(false);
                }
            } else {
                confirmBtn.setEnabled(false);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                dismissDialog();
                break;
            case R.id.confirm_btn:
                submitTransfer();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding, listener setup and filling must happen in this order, because fillViews drives
        // the toggle listener and the watcher that initListeners registers.
        View view = inflater.inflate(R.layout.dialog_stock_tansfer, container, true);
        ButterKnife.bind(this, view);

        // 初始化各种监听器
        initListeners();

        // 填充相应值
        fillViews();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder once the view is gone.
        ButterKnife.unbind(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sizes the window each time the dialog resumes: 80% of the screen width, centered and
        // raised by a twelfth of the screen height. On a 1080 by 1920 screen that is 864 pixels
        // wide and 160 pixels above center.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = (int) ((AppState.screenWidth) * 0.8);
            window.setGravity(Gravity.CENTER);
            params.y = -AppState.screenHeight / 12;
            window.setAttributes(params);
        }
    }

    /**
     * Hides the keyboard before dismissing; if anything here throws, the dialog is removed by its
     * tag through DialogUtil instead.
     */
    public void dismissDialog() {
        try {
            inputMethodManager.hideSoftInputFromWindow(quantityEt.getWindowToken(), 0);
            dismiss();
        } catch (Exception e) {
            DialogUtil.dismissDialog(getActivity().getSupportFragmentManager(), BaseDialogFragment.TAG);
        }
    }

    // 对外接口
    public interface OnConfirmListener {
        // 确认调拨
        void onConfirm(String quantity, int bagSaleMode);

        // 调拨数量大于库存
        void onExceedStock();
    }

    /**
     * Call before showing if results are wanted; the dialog keeps this listener and never clears
     * it.
     */
    public void setListener(StockTransferEditDialog.OnConfirmListener listener) {
        this.listener = listener;
    }
}
