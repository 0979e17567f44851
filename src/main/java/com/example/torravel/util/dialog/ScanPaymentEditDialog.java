/*
 * Lets the user confirm or change a scan-payment amount before opening ScanReceiptActivity.
 * onAttach reads the amount and payment details from the fragment arguments and rounds the amount
 * to two places. onCreateView binds the views, fills the amount field and wires the close, edit
 * and confirm buttons. A text watcher keeps the stored amount and the confirm button's enabled
 * state in step with the field. The confirm handler forwards the stored payment values to
 * ScanReceiptActivity, and both the close and confirm paths end in closeDialog, which hides the
 * keyboard before dismissing.
 */
package com.example.torravel.util.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseDialogFragment;
import com.example.torravel.DaggerApplication;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.other.capital.ScanReceiptActivity;
import com.example.torravel.other.message.SmsHelper;
import com.example.kingnew.service.PrintIntentService;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import app.utils.SimpleTextWatcher;

public class ScanPaymentEditDialog extends BaseDialogFragment {

    @Bind(R.id.title_iv)
    ImageView titleIv;

    @Bind(R.id.check_dialog_cancel)
    ImageView checkDialogCancel;

    @Bind(R.id.payment_et)
    EditText paymentEt;

    @Bind(R.id.edit_iv)
    ImageView editIv;

    @Bind(R.id.btn_ok)
    Button btnOk;

    private String amount;
    private int paymentType;
    private int accountType;
    private PrintIntentService.PrintBuilder commander;
    private double discountAmount;
    private SmsHelper.SmsParams smsPackage;
    private Map<String, Object> paramsMap;
    /**
     * Set in onCreateView, so editListener and closeDialog rely on the view having been created
     * first.
     */
    private InputMethodManager inputMethodManager;

    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeDialog();
        }
    };

    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(getContext(), ScanReceiptActivity.class);
            // The text amount is converted back to a double here, while the other values are
            // passed on as onAttach read them.
            intent.putExtra("heMaYunAmount", StringUtils.toDouble(amount));
            intent.putExtra("paymentType", paymentType);
            intent.putExtra("accountType", accountType);
            intent.putExtra("discountAmount", discountAmount);
            intent.putExtra("commander", commander);
            intent.putExtra("smsPackage", smsPackage);
            intent.putExtra("paramsMap", (Serializable)paramsMap);
            startActivity(intent);
            closeDialog();
        }
    };

    private View.OnClickListener editListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            paymentEt.setEnabled(true);
            paymentEt.requestFocus();
            inputMethodManager.showSoftInput(paymentEt, InputMethodManager.SHOW_FORCED);
        }
    };

    private TextWatcher amountWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // When the field is cleared the button is disabled, but amount keeps its last
            // non-empty value.
            if (!TextUtils.isEmpty(s)) {
                double enterAmount = StringUtils.toDouble(s.toString());

                // Only a strictly positive amount enables confirm: zero or a negative entry
                // disables it, while an entry that parses to 12.5 enables it and stores "12.5".
                if (enterAmount > 0.00){
                    btnOk.setEnabled(true);
                } else {
                    btnOk.setEnabled(false);
                }
                amount = String.valueOf(enterAmount);
            } else {
                btnOk.setEnabled(false);
            }

        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments must return a bundle, so the dialog has to be given arguments before it is
        // attached.
        Bundle bundle = getArguments();
        amount = bundle.getString("heMaYunAmount");
        paymentType = bundle.getInt("paymentType");
        accountType = bundle.getInt("accountType");
        discountAmount = bundle.getDouble("discountAmount");
        paramsMap = (Map<String, Object>) bundle.getSerializable("paramsMap");
        // Example: "12.345" is rounded half-up to 12.35 before formatDouble turns it back into
        // text; an empty or non-numeric amount becomes "0.00".
        if (!TextUtils.isEmpty(amount) && StringUtils.isNumeric((CharSequence) amount)){
            amount = StringUtils.formatDouble(new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).doubleValue());
        } else {
            amount = "0.00";
        }
        commander = (PrintIntentService.PrintBuilder) bundle.getSerializable("commander");
        smsPackage = (SmsHelper.SmsParams) bundle.getSerializable("smsPackage");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_scan_qr_pay, container, true);
        ButterKnife.bind(this, view);
        checkDialogCancel.setOnClickListener(dismissListener);
        editIv.setOnClickListener(editListener);
        btnOk.setOnClickListener(confirmListener);
        // The watcher is added before setText so the initial amount already sets the confirm
        // button; with "0.00" the button starts disabled.
        paymentEt.addTextChangedListener(amountWatcher);
        paymentEt.setText(amount);
        inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        Window dialogWindow = getDialog().getWindow();
        if (null != dialogWindow) {

            WindowManager.LayoutParams window = dialogWindow.getAttributes();
            // With CENTER gravity, y is an offset from the centre, so a negative value raises the
            // dialog; on a 1920-pixel-high screen it is -240.
            dialogWindow.setGravity(Gravity.CENTER);

            // 向上偏移屏幕高度的1/8
            window.y = -AppState.screenHeight/8;

            dialogWindow.setAttributes(window);
        }
    }

    public void closeDialog() {
        // The keyboard is hidden while paymentEt still has a window token, before dismiss removes
        // the view.
        try {
            inputMethodManager.hideSoftInputFromWindow(paymentEt.getWindowToken(), 0); //隐藏键盘
            DaggerApplication.openActivities.add(getActivity());
            dismiss();
        } catch (Exception e) {
            // If any step above throws, the dialog is removed by its TAG through the activity's
            // fragment manager instead.
            DialogUtil.dismissDialog(getActivity().getSupportFragmentManager(), TAG);
        }
    }

}
