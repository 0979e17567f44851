/*
 * Shows a dialog where the user enters a new report signing key and sends it to the server. The
 * key field drives the confirm button's enabled state and colour through a text watcher. Clicking
 * confirm, with a non-empty key, submits the current company id and the key. A good response
 * replaces both global report values, may notify the host's password dialog callback, and closes
 * the dialog. Views are bound in onCreateView before listeners are attached and unbound in
 * onDestroyView; the host must be a BaseActivity for the loading calls to work.
 */
package com.example.kingnew.util.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.BaseDialogFragment;
import com.example.torravel.R;
import com.example.kingnew.accountreport.base.ReportPreview1Activity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ReportKeyBean;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.LinkedHashMap;
import java.util.Map;

import app.utils.SimpleTextWatcher;

import org.json.JSONException;

/**
 * 签名密钥重置 弹框
 */
public class ReportKeyDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Null until onCreateView binds it and again after onDestroyView unbinds it, so the listeners
     * below assume a live view.
     */
    @Bind(R.id.report_key_et)
    ClearableEditText reportKeyEt;
    @Bind(R.id.btnback)
    Button btnback;
    @Bind(R.id.yesbtn)
    Button yesbtn;


    /**
     * 向服务器 发送 修改签名秘钥
     */
    private void submitReportKey() {
        ((BaseActivity)activity).showLoading();
        // LinkedHashMap keeps the parameters in insertion order, company id first, then key.
        Map<String,Object> dataMap=new LinkedHashMap<>();
        dataMap.put("reportCompanyId",AppState.nationalReportCompanyId);
        // The key is sent exactly as typed, without trimming, so a key of only spaces passes the
        // empty check in onClick.
        dataMap.put("reportKey",reportKeyEt.getText().toString());
        ApiClient.requestLong("report", "update-report-key", dataMap, new CommonOkhttpReqListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String responseStr) {
                try {
                    // A failed response throws here, so neither global value below is changed and
                    // the dialog stays open for another try.
                    ApiException.checkResponse(responseStr, context);
                    ReportKeyBean bean = JsonUtils.fromJson(responseStr, ReportKeyBean.class);
                    // Both globals take the server's returned values, which can differ from the
                    // company id that was sent.
                    AppState.nationalReportKey = bean.getData().getReportKey();
                    AppState.nationalReportCompanyId = bean.getData().getReportCompanyId();
                    // The password callback fires only when the host is a ReportPreview1Activity
                    // with a password dialog and callback set.
                    if(activity instanceof ReportPreview1Activity){
                        final PasswordDialogFragment passwordDialog = ((ReportPreview1Activity) activity).getPasswordDialog();
                        if(passwordDialog!=null){
                            if(passwordDialog.getCallback()!=null){
                                passwordDialog.getCallback().onPasswordCorrect();
                            }
                        }
                    }

                    // Reached only when the response passed checkResponse and parsed.
                    dismiss();

                } catch (ApiException e) {
                    // The exception message is shown as is, and the dialog stays open.
                    ToastUtil.showToast(context, e.getMessage());
                } catch (JSONException e) {
                    // Its own onError also dismisses loading, so the finally block dismisses it a
                    // second time.
                    onError(ToastUtil.defaultErrorMessage);
                }finally {
                    ((BaseActivity)activity).dismissLoading();
                }

            }

            // Also called directly when the response cannot be parsed as JSON.
            @Override
            public void onError(String errorMsg) {
                ((BaseActivity)activity).dismissLoading();
                ToastUtil.showToast(context, ToastUtil.getErrorMessage(errorMsg, context));
            }
        });
    }
    /********************* 初始化控件 **************************/

    /**
     * 为编辑控件添加监听事件
     */
    private void bindListeners() {
        // The watcher runs only when the text changes, so the confirm button keeps its layout
        // state until the first edit.
        reportKeyEt.addTextChangedListener(textWatcher);
        btnback.setOnClickListener(this);
        yesbtn.setOnClickListener(this);
    }

    /**
     * 编辑控件监听事件
     */
    private TextWatcher textWatcher=new SimpleTextWatcher() {


        //s:变化后的所有字符
        @Override
        public void afterTextChanged(Editable s) {

            // Same rule as the activity: enabled only with at least one character.
            if (reportKeyEt.getText().length() >= 1) {

                yesbtn.setEnabled(true);
                yesbtn.setTextColor(getResources().getColor(R.color.the_theme_color));
            } else {

                yesbtn.setEnabled(false);
                // With no text, the button is disabled and shown in the faded theme colour.
                yesbtn.setTextColor(getResources().getColor(R.color.the_theme_color_per30));
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Clicks from views other than the two buttons do nothing.
        int i = v.getId();
        if (i == R.id.btnback) {
            dismiss();

        } else if (i == R.id.yesbtn) {
            // Backs up the disabled button: for example, an empty field shows a prompt instead of
            // sending a request.
            if (TextUtils.isEmpty(reportKeyEt.getText())) {
                ToastUtil.showToast(context, "请输入签名秘钥");
            } else {
                submitReportKey();

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot true, so the returned view is the container when one is
        // given.
        View view = inflater.inflate(R.layout.dialog_reportkey_layout, container, true);
        // Must run before bindListeners, which reads the bound fields and would fail on null
        // views.
        ButterKnife.bind(this, view);
        bindListeners();
        return view;
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here drops the view references once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
