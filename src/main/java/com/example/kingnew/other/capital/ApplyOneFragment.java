/*
 * A personal store's application form, built on the shared base form: it checks the store fields,
 * sends the whole form as one update request, and on success turns the page into a read-only
 * review view. validateAndSubmit runs its own checks, then validateInputs, then the bank and
 * contact checks, and hands over to the base class only if all of them pass. onDialogConfirmed
 * builds and sends the request. fillBankInfo and fillFromDetails load saved details back into the
 * views. bindEditableListeners and setupReviewMode set the labels for the editable and review
 * states. These methods share the base class's view and image-id fields, and read and write static
 * AppState values.
 */
package com.example.kingnew.other.capital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.http.ApiClient;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.javabean.ApplyHomeBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Application form for a personal scan-to-pay account; adds the store name to the shared base
 * form.
 */
public class ApplyOneFragment extends ApplyBaseFragment {



    /**
     * Set by ButterKnife in onCreateView and set back to null in onDestroyView. It is checked for
     * emptiness, a minimum length and the word "公司" before its text is sent as storeName.
     */
    @Bind(R.id.store_name_et)
    ClearableEditText storeNameEt;
    /**
     * A caption whose text changes with the mode: bindEditableListeners sets an upload prompt and
     * setupReviewMode sets a plain label.
     */
    @Bind(R.id.card_front_tv)
    TextView cardFrontTv;

    /**
     * Collects every field that the update endpoint takes into one map and sends it. Fields this
     * form has no input for are still sent, either as empty strings or as 0.
     */
    @Override
    protected void onDialogConfirmed() {
        // The button stays disabled until a response arrives; every error path enables it again.
        applyBtn.setEnabled(false);
        activity.showLoading();

        Map<String, Object> params = new LinkedHashMap<>();
        // applyId is sent as 0. The id the server assigns comes back in the response and is stored
        // in AppState.applyId. applyType 1 matches the value written to AppState.applyType on
        // success.
        params.put("accountType", 0);
        params.put("applyId", 0);
        params.put("applyType", 1);
        params.put("bankAccountName", cardholderNameEt.getText().toString());
        // Spaces added for display formatting are removed before sending; for example "6222 0000
        // 1234" is sent as "62220000123".
        params.put("bankAccountNo", bankcardNumberEt.getText().toString().replaceAll(" ", ""));
        params.put("bankAccountPhoneNo", shoujihaoEt.getText().toString());
        params.put("bankArea", bankDistrictCode);
        params.put("bankBranchName", bankBranchNameEt.getText().toString());
        params.put("bankName", bankNameEt.getText().toString());
        params.put("bankPermitImgId", 0);
        params.put("businessLicenseImgId", licenseImageId);

        // The company, contact and representative fields have no inputs on this form, so they are
        // sent as empty strings.
        params.put("className", "me.torravel.portal.model.Account");
        params.put("contactName", "");
        params.put("contactPhoneNo", "");
        params.put("corpAddress", "");
        params.put("corpName", "");

        params.put("corpNo", "");
        params.put("groupId", AppState.groupId);
        params.put("idCardBackImgId", backImageId);
        params.put("idCardFrontImgId", frontImageId);
        params.put("idCardNo", IdcardNumberEt.getText().toString().replaceAll(" ", ""));

        params.put("representativeName", "");
        // The store address is stored as "townCode//detail"; fillBankInfo splits on "//" to read
        // it back, so the detail text must not contain "//".
        params.put("storeAddress", townCode + "//" + street1Et.getText().toString());
        // The numbered image fields are not paired with the request keys in order. image4, image5
        // and image1 fill the three inside-photo ids, image3 is the store-name photo and image2 is
        // the store-number photo. If the image views are rearranged, these pairs must change with
        // them.
        params.put("storeInsideImgId1", image4Id);
        params.put("storeInsideImgId2", image5Id);
        params.put("storeInsideImgId3", image1Id);

        params.put("storeName", storeNameEt.getText().toString());
        params.put("storeNameImgId", image3Id);
        params.put("storeNoImgId", image2Id);
        params.put("storePermitImgId", image6Id);
        params.put("verifyCode", yanzhengmaEt.getText().toString());

        String startString = "";
        // A start date is sent only when one was picked (startTime > 0); otherwise an empty string
        // is sent.
        if (startTime > 0){
            startString = startDateTv.getText().toString();
        }
        // identifyType follows the toggle: 1 sends the picked end date, 2 sends no end date.
        if (exchangeTb.isChecked()) {
            params.put("identifyType", 1);
            params.put("identifyBeginDate", startString);
            params.put("identifyEndDate", endDateTv.getText().toString());
        } else {
            params.put("identifyType", 2);
            params.put("identifyBeginDate", startString);
            // When the toggle is off, the end date is sent as a single space instead of a date.
            params.put("identifyEndDate", " ");
        }

        // Every path through the listener below calls dismissLoading and shows a toast or the
        // review state, so the loading indicator is never left on screen.
        ApiClient.requestDefault("fundsaccountapply", "update-funds-account-apply-v460",
                params, new CommonOkhttpReqListener() {

                    @Override
                    public void onError(String message) {
                        applyBtn.setEnabled(true);
                        activity.dismissLoading();
                        ToastUtil.showToast(activity, ToastUtil.getErrorMessageOrDefault(message, activity, "获取数据失败"));

                    }

                    @Override
                    public void onSuccess(String responseBody) {
                        try {
                            // Throws ApiException when the body reports an error. The catch below
                            // shows that message as it is.
                            ApiException.checkResponse(responseBody, activity);

                            // If parsing yields null, getApplyId throws a NullPointerException.
                            // The generic catch handles it, so AppState is left unchanged.
                            ApplyHomeBean applyHomeBean = JsonUtils.fromJson(responseBody, ApplyHomeBean.class);

                            applyBtn.setVisibility(View.GONE);
                            yanzhengmaLl.setVisibility(View.GONE);

                            icSealReview.setVisibility(View.VISIBLE);

                            // Marks the application as submitted and under review (applyStatus 0),
                            // matching case 0 of the loan screen's status dialog.
                            AppState.applyId = applyHomeBean.getApplyId();
                            AppState.applyType = 1;
                            AppState.applyStatus = 0;

                            // The phone number stays visible but can no longer be edited once the
                            // form is submitted.
                            shoujihaoEt.setFocusable(false);

                            // The button is enabled again even though it is hidden, so if a later
                            // screen state shows it, it can be used.
                            applyBtn.setEnabled(true);
                            activity.lockPageType(1);

                            setupReviewMode();

                            // The optional store-permit image is hidden in read-only mode when
                            // none was uploaded.
                            if (image6Id.equals("0") || !image6Selected) {
                                image6Iv.setVisibility(View.INVISIBLE);
                            }

                            // Puts the display spacing back on the bank card number, because it is
                            // shown read-only from now on.
                            bankcardNumberEt.setText(StringUtils.formatBankcard(bankcardNumberEt.getText().toString().replaceAll(" ", "")));
                            activity.dismissLoading();

                            // Scrolls back to the top, where the review seal is now shown.
                            ScrollViewLl.scrollTo(0, 0);

                        } catch (ApiException e) {
                            applyBtn.setEnabled(true);
                            activity.dismissLoading();
                            ToastUtil.showToast(activity, e.getMessage());
                        } catch (Exception e) {
                            activity.dismissLoading();
                            e.printStackTrace();
                            applyBtn.setEnabled(true);
                            ToastUtil.showToast(activity, ToastUtil.getErrorMessageOrDefault(e.getMessage(), activity, "获取数据失败"));
                        }
                    }
                }, false);
    }

    /**
     * Calls the base fill first, then splits the saved store address into a town code and a detail
     * line. For example, "1024//Shop 8 River Road" gives townCode 1024 and the detail "Shop 8
     * River Road". An empty address gives no detail and townCode 0.
     */
    @Override
    protected void fillBankInfo() {
        super.fillBankInfo();
        //初始化代码，将返回的地址码值保存
        String[] storeAddressArray = TextUtils.isEmpty(applyDetails.getStoreAddress()) ? new String[]{} : applyDetails.getStoreAddress().split("//");


        //地址的后一部分为具体的详细地址
        String address = null;
        if (storeAddressArray.length >= 2)
            address = storeAddressArray[1];
        // When address is null, TextView.setText shows an empty field rather than failing.
        street1Et.setText(address);

        // A value with no "//", such as "1024", still gives townCode 1024 and no detail. A value
        // such as "abc//x" gives 0.
        String townCodeStr = storeAddressArray.length >= 1 ? storeAddressArray[0] : "0";
        // A non-numeric prefix is replaced by "0" so that parseInt cannot throw.
        if (!StringUtils.isNumeric(townCodeStr))
            townCodeStr = "0";
        townCode = Integer.parseInt(townCodeStr);
        // The town name is looked up by the same string that was parsed, so both stay consistent,
        // including the "0" fallback.
        townName = LocalDataManager.getInstance(activity).getWheelCityName(townCodeStr);

        // Runs only after townCode and townName are set, since it displays them.
        fillStoreAddress();
    }


    /**
     * Checks run in a fixed order and stop at the first failure, showing a single toast. The store
     * name and address come first, then the base fields through validateInputs, then the bank,
     * contact and code fields, then the company-word check.
     */
    @Override
    protected void validateAndSubmit() {
        if (StringUtils.isEmpty(storeNameEt.getText().toString())) {
            ToastUtil.showToast(activity, "请输入店铺名称");
            return;
        }

        // Fewer than 7 characters are rejected, so exactly 7 passes despite the message wording.
        if (storeNameEt.getText().length() < 7) {
            ToastUtil.showToast(activity, "店铺名称字数要大于7个字");
            return;
        }
        if (StringUtils.isEmpty(citySelectEt.getText().toString())) {
            ToastUtil.showToast(activity, "请选择店铺所在地区");
            return;
        }

        if (TextUtils.isEmpty(districtSelectEt.getText())) {
            ToastUtil.showToast(activity, "请选择店铺所在乡镇");
            return;
        }
        // The detail address uses the same minimum of 7 characters, so 6 are rejected and 7 pass.
        if (street1Et.getText().length() < 7) {
            ToastUtil.showToast(activity, "详细地址字数要大于7个字");
            return;
        }
        // validateInputs is the base class's check. When it returns false, this method adds no
        // toast of its own.
        if (!validateInputs())
            return;

        if (TextUtils.isEmpty(bankcardNumberEt.getText())) {
            ToastUtil.showToast(activity, "请输入银行卡号");
            return;
        }

        if (TextUtils.isEmpty(bankBranchAreaEt.getText())) {
            ToastUtil.showToast(activity, "请选择开户支行所在地区");
            return;
        }

        if (TextUtils.isEmpty(bankBranchNameEt.getText())) {
            ToastUtil.showToast(activity, "请选择开户支行");
            return;
        }

        if (TextUtils.isEmpty(cardholderNameEt.getText())) {
            ToastUtil.showToast(activity, "请输入持卡人姓名");
            return;
        }

        if (TextUtils.isEmpty(shoujihaoEt.getText())) {
            ToastUtil.showToast(activity, "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(yanzhengmaEt.getText())) {
            ToastUtil.showToast(activity, "请输入验证码");
            return;
        }

        // A personal account's store name may not contain "公司" (company).
        if (storeNameEt.getText().toString().contains("公司")) {
            ToastUtil.showToast(activity, "个人账户商户名中不能含有\"公司\"");
            return;
        }

        // Reached only after every check above has passed.
        super.validateAndSubmit();
    }

    /**
     * After the base listeners are attached, this sets the editable-mode labels and registers the
     * base class's layoutListener on the root view.
     */
    @Override
    protected void bindEditableListeners() {
        super.bindEditableListeners();
        // A stored shop name is prefilled unless it is empty or the placeholder "未填写".
        if (StringUtils.isEmpty(AppState.storeName) || "未填写".equals(AppState.storeName)) {

        } else {
            storeNameEt.setText(AppState.storeName);
        }

        cardFrontTv.setText("上传收款人身份证");
        imageTv.setText("上传照片");

        businessLicenseTv.setText("上传营业执照");

        contentRootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

    }

    /**
     * Locks the store name together with the base fields and switches its caption from the upload
     * prompt to a plain label.
     */
    @Override
    protected void setupReviewMode() {
        super.setupReviewMode();
        storeNameEt.setEnabled(false);
        storeNameEt.setFocusable(false);

        cardFrontTv.setText("收款人身份证");
    }

    /**
     * Shows the saved store name, replacing any text already in the field.
     */
    @Override
    public void fillFromDetails() {
        super.fillFromDetails();
        storeNameEt.setText(applyDetails.getStoreName());
    }

    /**
     * ButterKnife.bind must run before initInputs so that the bound view fields are set when the
     * form is prepared.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_one, container, false);
        ButterKnife.bind(this, view);
        initInputs();
        return view;
    }

    /**
     * ButterKnife.unbind sets storeNameEt and cardFrontTv to null, so code that runs after this
     * must not touch them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
