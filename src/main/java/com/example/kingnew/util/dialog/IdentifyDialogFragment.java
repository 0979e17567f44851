/*
 * Dialog fragment that collects a customer's name and ID card number, checks the number's format
 * and saves it to the server for a given customer and store. Arguments read in onAttach prefill
 * the fields, and a shared TextWatcher enables confirm only while both fields hold text. Confirm
 * either hands control to the host through IdentifyCallback when identifyNum is zero or less, or
 * validates and submits, showing the host's loading indicator while the request runs. On a 200
 * response the host receives the entered values, the dialog is dismissed and success is reported;
 * other outcomes show a toast.
 */
package com.example.kingnew.util.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.BaseDialogFragment;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.myview.ClearableEditText;
import com.example.kingnew.myview.IdCardValidator;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import app.utils.SimpleTextWatcher;

import org.json.JSONObject;

public class IdentifyDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    @Bind(R.id.customer_name_et)
    ClearableEditText customerNameEt;
    @Bind(R.id.id_card_no_et)
    ClearableEditText idCardNoEt;
    @Bind(R.id.cancel_btn)
    Button cancelBtn;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Set by the host through setCallback; the confirm path and the success path call it, so it
     * must be set before confirm is pressed.
     */
    private IdentifyCallback callback;
    private String customerName;
    private String idCardNo;
    /**
     * Read from the arguments in onAttach; zero or less sends confirm to onIdentifyRequired
     * instead of submitting.
     */
    private int identifyNum;
    private String customerId;

    /**
     * Shared by both fields, so each change in either field re-checks both.
     */
    private TextWatcher watcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // Both must be non-empty, e.g. a name with an empty ID number leaves confirm disabled
            // and dimmed.
            if(customerNameEt.getText().length()>0&& idCardNoEt.getText().toString().length()>0){
                confirmBtn.setEnabled(true);
                confirmBtn.setTextColor(getResources().getColor(R.color.the_theme_color));
            }else {
                confirmBtn.setEnabled(false);
                confirmBtn.setTextColor(getResources().getColor(R.color.the_theme_color_per30));
            }
        }
    };

    /**
     * Runs after addWatchers in onCreateView, so setting the text also fires the watcher and sets
     * confirm's initial state.
     */
    private void fillFields() {
        customerNameEt.setText(customerName);
        idCardNoEt.setText(idCardNo);
    }

    private void addWatchers(){
        customerNameEt.addTextChangedListener(watcher);
        idCardNoEt.addTextChangedListener(watcher);
    }

    private void submitIdentify(){

        // Format check happens before any request, so a rejected number never reaches the server.
        if(!IdCardValidator.isValidIdCard(idCardNoEt.getText().toString())){
            ToastUtil.showToast(context,"输入的身份证号码有误");
            return;
        }

        // The loading indicator is shown only when the host is a BaseActivity; the same check
        // guards each dismissLoading below.
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).showLoading();
        }

        // Sends customerId, the entered ID number and name, and the current store id.
        CustomerApi.idCardScanApi.jdwxIdCardScanQuickSaveCustomer(customerId, idCardNoEt.getText().toString(), customerNameEt.getText().toString(), AppState.storeId, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Loading is dismissed before parsing, so it also closes when the body is not
                    // valid JSON and the catch runs.
                    if(activity instanceof BaseActivity){
                        ((BaseActivity)activity).dismissLoading();
                    }
                    JSONObject response = new JSONObject(s);
                    // optInt returns 0 when "code" is absent, which falls into the error branch.
                    if (response.optInt("code") == 200) {
                        if(callback != null){
                            callback.onIdentified(customerNameEt.getText().toString(), idCardNoEt.getText().toString());
                        }
                        // onIdentified has read the field texts before dismiss, and
                        // onIdentifySuccess follows it.
                        IdentifyDialogFragment.this.dismiss();
                        callback.onIdentifySuccess();
                    } else {
                        // Uses the server's message when non-empty, otherwise the default error
                        // text.
                        String errorMsg = StringUtils.isEmpty((Object) response.optString("message")) ? ToastUtil.defaultErrorMessage : response.optString("message");
                        showToast(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(ToastUtil.defaultErrorMessage);
                }
            }

            @Override
            public void onError(String s) {
                if(activity instanceof BaseActivity){
                    ((BaseActivity)activity).dismissLoading();
                }
                showToast(ToastUtil.defaultErrorMessage);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires arguments to be set; a missing string key yields null and a missing
        // "identifyNum" yields 0, which makes confirm call onIdentifyRequired.
        Bundle bundle = getArguments();
        customerName = bundle.getString("customerName");
        idCardNo = bundle.getString("idCardNo");
        customerId = bundle.getString("customerId");
        identifyNum = bundle.getInt("identifyNum");
    }

    /**
     * The generated binder also wires both buttons to this method through debounced listeners.
     */
    @OnClick({R.id.cancel_btn, R.id.confirm_btn})
    @Override
    public void onClick(View v){
        super.onClick(v);
        switch (v.getId()){
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.confirm_btn:
                if(identifyNum <=0){
                    callback.onIdentifyRequired();
                }else{
                    submitIdentify();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_identify_layout, container, true);
        ButterKnife.bind(this, v);
        addWatchers();
        fillFields();
        return v;
    }

    @Override
    public void onDestroyView() {
        // The host is told before the view is torn down and the bound fields are cleared.
        if(callback != null){
            callback.onViewDestroyed();
        }
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so nothing may touch them after this.
        ButterKnife.unbind(this);
    }

    public void setCallback(IdentifyCallback callback) {
        this.callback = callback;
    }

    /**
     * Takes effect only if called after onAttach, which otherwise reassigns identifyNum from the
     * arguments.
     */
    public void setIdentifyNum(int identifyNum) {
        this.identifyNum = identifyNum;
    }

    /**
     * Host hooks: view teardown, the entered values on success, the zero-count case, and success
     * after dismissal.
     */
    public interface IdentifyCallback{
        void onViewDestroyed();
        void onIdentified(String name, String idCardNo);
        void onIdentifyRequired();
        void onIdentifySuccess();
    }
}
