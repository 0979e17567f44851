/*
 * Runs a cash-loan entry screen. A tap on apply or history first refreshes the account-opening
 * status through FundsApplyHelper, then opens loan history, shows a status dialog, or starts a
 * chain of network calls. The chain loads funds-account info, first getting a new token when
 * AppState.token is empty. It saves the merchant number and phone into fields and asks whether the
 * loan is open for them. On status 1 it fetches an entry URL and opens it in
 * ApplyOpenWebViewActivity. Each step's callbacks dismiss the loading indicator on paths that end
 * the chain and report failures as toasts.
 */
package com.example.torravel.other.capital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.http.ApiClient;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.enums.FundsApplyHelper;
import com.example.torravel.exception.ApiException;
import com.example.torravel.javabean.FundsAccountBaseInfoBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.kingnew.other.capital.LoanHistoryActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApplyLoanActivity extends BaseActivity {

    private long fundsAccountId = 0;
    /**
     * Both values start empty and are filled only by a successful loadFundsAccountInfo.
     * checkApplyStatus and loadLoanEntryPoint send them, so those calls must come after it.
     */
    private String merchantSn = "";
    private String bankAccountPhoneNo = "";

    /**
     * This is the last step of the apply chain, reached only when checkApplyStatus sees status 1.
     */
    private void loadLoanEntryPoint() {
        CustomerApi.loanApi.getLoanEntryPoint(bankAccountPhoneNo, merchantSn,  new CommonOkhttpReqListener(){
            @Override
            public void onError(String message) {
                dismissLoading();
                ToastUtil.showAppToast(message);
            }

            @Override
            public void onSuccess(String responseBody) {
                try {
                    dismissLoading();
                    // Any ApiException thrown here skips the code check and parsing below; the
                    // first catch shows its message.
                    ApiException.checkResponse(responseBody, activityContext);
                    JSONObject responseJson = new JSONObject(responseBody);

                    if (responseJson.optInt("code") == 200) {
                        // data is read as text and parsed again, which works whether the server
                        // sends an object or a JSON string. A missing url yields an empty string,
                        // which is still shown and passed to launch.
                        String url =  new JSONObject(responseJson.optString("data")).optString("url");
                        showToast(url);
                        ApplyOpenWebViewActivity.launch(url, activityContext);
                    } else {
                        String errorMessage;
                        // An empty or missing message falls back to ToastUtil.defaultErrorMessage;
                        // the other callbacks use the same rule.
                        errorMessage = StringUtils.isEmpty(responseJson.optString("message")) ? ToastUtil.defaultErrorMessage : responseJson.optString("message");
                        showToast(errorMessage);
                    }
                } catch (ApiException e) {
                    dismissLoading();
                    showToast(e.getMessage());
                } catch (Exception e) {
                    dismissLoading();
                    ToastUtil.showAppToast(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }



    private void loadFundsAccountInfo() {
        // With an empty token this method and fetchNewToken call each other; fetchNewToken stops
        // the cycle when a success response still yields an empty token.
        if (StringUtils.isEmpty(AppState.token)) {
            fetchNewToken();
        } else {
            // Reached only with a non-empty token, either directly from checkApplyAccountStatus or
            // from fetchNewToken after it stored a new one.
            CustomerApi.fundsAccountApi.getFundsAccountBaseInfo(new CommonOkhttpReqListener() {
                @Override
                public void onError(String message) {
                    dismissLoading();
                    ToastUtil.showAppToast(message);
                }

                @Override
                public void onSuccess(String responseBody) {
                    try {
                        // Loading is closed as soon as any response arrives, before the code
                        // check. The later isLoanOpen and entry-point calls run without calling
                        // showLoading again.
                        dismissLoading();
                        ApiException.checkResponse(responseBody, activityContext);

                        JSONObject responseJson = new JSONObject(responseBody);

                        if (responseJson.optInt("code") == 200) {

                            FundsAccountBaseInfoBean fundsAccountBaseInfo = JsonUtils
                                    .fromJson(responseJson.optString("data"), FundsAccountBaseInfoBean.class);

                            // These values are stored before checkApplyStatus runs, because it and
                            // loadLoanEntryPoint send merchantSn and bankAccountPhoneNo.
                            fundsAccountId = fundsAccountBaseInfo.getFundsAccountId();
                            merchantSn = fundsAccountBaseInfo.getMerchantSn();
                            bankAccountPhoneNo = fundsAccountBaseInfo.getBankAccountPhoneNo();

                            checkApplyStatus();

                        } else {
                            String errorMessage;
                            errorMessage = StringUtils.isEmpty(responseJson.optString("message")) ? ToastUtil.defaultErrorMessage : responseJson.optString("message");
                            showToast(errorMessage);
                        }
                    } catch (ApiException e) {
                        dismissLoading();
                        showToast(e.getMessage());
                    } catch (Exception e) {
                        dismissLoading();
                        ToastUtil.showAppToast(e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Requests a new token from the user service and, when a non-empty one comes back, re-enters
     * loadFundsAccountInfo to continue the chain.
     */
    private void fetchNewToken() {
        Map<String, Object> params = new LinkedHashMap<>(4);
        // The password key is always present: it holds the stored password, or an empty string
        // when none is stored.
        if (!StringUtils.isEmpty(AppState.password)) {
            params.put("password", AppState.password);
        } else {
            params.put("password", "");
        }
        // Loading is shown again because this method is entered from loadFundsAccountInfo whenever
        // the token is empty.
        showLoading();
        ApiClient.requestDefault("user", "get-new-token", params, new CommonOkhttpReqListener(){
            @Override
            public void onError(String message) {
                dismissLoading();
                ToastUtil.showAppToast(message);
            }

            @Override
            public void onSuccess(String responseBody) {
                try {
                    // On success the loading indicator stays up, because loadFundsAccountInfo
                    // continues the chain and a later step dismisses it.
                    ApiException.checkResponse(responseBody, activityContext);
                    JSONObject responseJson = new JSONObject(responseBody);

                    if (responseJson.optInt("code") == 200) {
                        String token = responseJson.optString("token");
                        // The token is written to AppState before the empty check, so an empty
                        // response also replaces any earlier token.
                        AppState.token = token;
                        if (StringUtils.isEmpty(token)) {
                            dismissLoading();
                            showToast(ToastUtil.defaultErrorMessage);
                        } else {
                            loadFundsAccountInfo();
                        }
                    } else {
                        dismissLoading();
                        String errorMessage;
                        errorMessage = StringUtils.isEmpty(responseJson.optString("message")) ? ToastUtil.defaultErrorMessage : responseJson.optString("message");
                        showToast(errorMessage);
                    }

                } catch (ApiException e) {
                    dismissLoading();
                    showToast(e.getMessage());
                } catch (Exception e) {
                    dismissLoading();
                    ToastUtil.showAppToast(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 检测开通状态
     */
    private void checkApplyStatus(){
        // Sends the phone number and merchant number saved by loadFundsAccountInfo. A data.status
        // of 1 means the loan is open. Any other value, including a missing status that optInt
        // reads as 0, shows the insufficient-flow dialog.
        CustomerApi.loanApi.isLoanOpen(bankAccountPhoneNo, merchantSn,  new CommonOkhttpReqListener(){

            @Override
            public void onError(String message) {
                dismissLoading();
                ToastUtil.showAppToast(message);
            }

            @Override
            public void onSuccess(String responseBody) {
                try {
                    // The loading indicator is not dismissed on the status-1 path, because
                    // loadLoanEntryPoint dismisses it when its own response arrives.
                    ApiException.checkResponse(responseBody, activityContext);
                    JSONObject responseJson = new JSONObject(responseBody);

                    if (responseJson.optInt("code") == 200) {
                        JSONObject resultObject = new JSONObject(responseJson.optString("data"));

                        int status = resultObject.optInt("status");
                        if (status == 1) {
                            loadLoanEntryPoint();
                        } else {
                            dismissLoading();
                            showInsufficientFlowDialog();
                        }

                    } else {
                        dismissLoading();
                        String errorMessage = StringUtils.isEmpty(responseJson.optString("message")) ? ToastUtil.defaultErrorMessage : responseJson.optString("message");
                        showToast(errorMessage);
                    }

                } catch (ApiException e) {
                    dismissLoading();
                    showToast(e.getMessage());
                } catch (Exception e) {
                    dismissLoading();
                    ToastUtil.showAppToast(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a dialog with only the right-hand button. It tells the user that scan-to-pay turnover
     * is too low to pass the loan eligibility check.
     */
    private void showInsufficientFlowDialog() {
        CommonDialog dialog = new CommonDialog();
        dialog.setContent("你使用“扫码收款”产生的资金流水较少，暂无法通过贷款主体资格审核，请增加使用扫码收款次数");
        dialog.hideLeftButton();
        dialog.setRightText("知道了");
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Content depends on AppState.applyStatus: 0 shows an under-review notice, 2 rejected, 3 or 4
     * not yet opened. Any other value shows a dialog with no content set.
     */
    private void showAccountStatusDialog(){
        CommonDialog dialog = new CommonDialog();
        switch (AppState.applyStatus){
            case 0:
                dialog.setContent("你申请开通的“扫码收款账户”正在审核中，通过后可开通在线现金贷款功能");
                dialog.hideLeftButton();
                dialog.setRightText("知道了");
                break;
            case 2:
                dialog.setContent("你申请开通的“扫码收款账户”被拒，请重新提交资料开通");
                dialog.setRightText("去开通");
                dialog.setListener(new CommonDialog.CommonDialogListener() {
                    @Override
                    public void commonDialogBtnOkListener(int requestCode, int position) {
                        // For a rejected account, the confirm button sends the user back to
                        // CapitalAccountActivity to resubmit.
                        Intent intent = new Intent(
                                activityContext, CapitalAccountActivity.class);
                        activityContext.startActivity(intent);
                    }

                    @Override
                    public void commonDialogBtnCancelListener(int requestCode, int position) {

                    }
                });
                break;
            case 3:
            case 4:
                dialog.setContent("开通扫码收款绑定银行卡账户即可申请现金贷款到银行卡");
                dialog.setRightText("去开通");
                dialog.setListener(new CommonDialog.CommonDialogListener() {
                    @Override
                    public void commonDialogBtnOkListener(int requestCode, int position) {
                        Intent intent;
                        // AppState.applyStatus is read again at tap time. Status 3 opens
                        // CapitalAccountActivity and 4 opens CapitalAccountRuleActivity, following
                        // whatever value is current when the button is pressed.
                        if (AppState.applyStatus == 3) {
                            intent = new Intent(
                                    activityContext, CapitalAccountActivity.class);
                        } else {
                            intent = new Intent(
                                    activityContext, CapitalAccountRuleActivity.class);
                        }
                        activityContext.startActivity(intent);
                    }

                    @Override
                    public void commonDialogBtnCancelListener(int requestCode, int position) {

                    }
                });
                break;
        }
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }


    /**
     * Both ids reach this method through the binder's listeners. apply_tv runs the status check
     * and then the loan flow; loan_his_tv runs the status check and then opens history.
     */
    @Override
    @OnClick({R.id.apply_tv, R.id.loan_his_tv})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.apply_tv:
                 checkApplyAccountStatus(false);
                break;
            case R.id.loan_his_tv:
                checkApplyAccountStatus(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_loan);
        // bind must follow setContentView so the binder can find apply_tv and loan_his_tv in the
        // inflated layout.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

    }

    /**
     * showHis true opens loan history no matter what the status is; otherwise only applyStatus 1
     * (opened) continues to the funds-account check.
     */
    private void checkApplyAccountStatus(final boolean showHis) {
        // The indicator opened here is dismissed by whichever callback ends the path that follows.
        showLoading();
        FundsApplyHelper.getApplyAccountStatus(activityContext, new CommonOkhttpReqListener() {
            @Override
            public void onError(String message) {
                dismissLoading();
                showToast(message);
            }

            @Override
            public void onSuccess(String responseBody) {

                // responseBody is not read here. The branches rely only on AppState.fundsAccountId
                // and AppState.applyStatus after the status request succeeds.
                if (showHis) {
                    dismissLoading();

                    LoanHistoryActivity.start(AppState.fundsAccountId,
                            activityContext);
                } else {
                    //为1开通
                    if (AppState.applyStatus == 1) {
                        // Loading is left up because loadFundsAccountInfo, or fetchNewToken before
                        // it, continues the chain and dismisses it when a response arrives.
                        loadFundsAccountInfo();
                    } else {
                        dismissLoading();
                        showAccountStatusDialog();
                    }
                }
            }

        });
    }
}
