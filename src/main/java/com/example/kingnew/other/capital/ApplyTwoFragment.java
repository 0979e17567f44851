/*
 * Runs the second step of an account application form, on top of the shared inputs, images and
 * submit flow that its base class holds. The user picks a corporate or personal account in a
 * two-cell grid, and the choice drives both the local accountType code and
 * AppState.applyAccountType, which applySelectedPicture reads to show or hide rows. Typing a
 * company name of six or more characters starts a presenter search whose results fill a popup
 * list, and choosing an entry writes the company and contact fields. The bank permit picture is
 * kept as pending bytes until uploadPendingImages turns it into an id. validateAndSubmit checks
 * the fields in a fixed order before the base flow, and onDialogConfirmed posts them and, on
 * success, switches the form into read-only review mode.
 */
package com.example.kingnew.other.capital;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ApplyHomeBean;
import com.example.torravel.javabean.BillTypeBean;
import com.example.torravel.javabean.CusCompanyInfoBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.kingnew.myadapter.BillTypeAdapter;
import com.example.torravel.myadapter.CompanyChooseAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.kingnew.myview.RoundedCornersTransformation;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.other.cha.CompanySearchPresenter;
import com.example.torravel.util.picture.PictureUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.utils.SimpleTextWatcher;

/**
 * Acts as the callback target for three sources: grid selection from BillTypeAdapter, search
 * results from CompanySearchPresenter and a picked row from CompanyChooseAdapter.
 */
public class ApplyTwoFragment extends ApplyBaseFragment implements
        BillTypeAdapter.OnBillTypeSelectListener,
        CompanySearchPresenter.CompanyListCallback,
        CompanyChooseAdapter.OnCompanyChosenListener {

    @Bind(R.id.company_name_et)      ClearableEditText companyNameEt;
    @Bind(R.id.company_onlyid_et)    ClearableEditText companyOnlyidEt;
    @Bind(R.id.legal_representative_name_et) TextView legalRepresentativeNameEt;
    @Bind(R.id.contact_name_et)      ClearableEditText contactNameEt;
    @Bind(R.id.contact_phone_et)     ClearableEditText contactPhoneEt;

    @Bind(R.id.card_back_tv)         TextView cardBackTv;
    @Bind(R.id.bankcard_number_tv)   TextView bankcardNumberTv;
    @Bind(R.id.account_opening_permit_tv) TextView accountOpeningPermitTv;
    @Bind(R.id.account_opening_permit_ll) ConstraintLayout accountOpeningPermitLl;
    @Bind(R.id.account_opening_permit_iv) ImageView accountOpeningPermitIv;

    @Bind(R.id.billType_list)        RecyclerView billTypeList;
    @Bind(R.id.chooseType_list)      RecyclerView chooseTypeList;
    @Bind(R.id.select_pop_ll)        LinearLayout selectPopLl;
    @Bind(R.id.other_v)              View otherV;
    @Bind(R.id.yanzhengma_view)      View yanzhengmaView;
    @Bind(R.id.shoujihao_ll)         LinearLayout shoujihaoLl;
    @Bind(R.id.shoujihao_view)       View shoujihaoView;
    @Bind(R.id.billType_tv_ll)       LinearLayout billTypeTvLl;
    @Bind(R.id.billType_tv)          TextView billTypeTv;
    @Bind(R.id.billType_list_ll)     LinearLayout billTypeListLl;

    /**
     * "0" means no uploaded permit. Corporate submission is refused while it is "0",
     * uploadPendingImages uploads only while it is "0", and deleting the picture sets it back to
     * "0".
     */
    private String bankPermitImgId = "0";
    /**
     * These three fields are set together when a permit picture is picked and are handed to
     * pickImage so the picker can show the unsent image.
     */
    private byte[] pendingImageBytes;
    private Bitmap pendingBitmap;
    private boolean hasPendingImage = false;
    /**
     * While true, the name watcher hides the popup instead of searching, so text written by code
     * does not start a company lookup.
     */
    private boolean isFillingData = false;
    private CompanySearchPresenter companySearchPresenter;
    private CompanyChooseAdapter chooseTypeAdapter;
    private BillTypeAdapter billTypeAdapter;
    private List<BillTypeBean> billTypes = new ArrayList<>();
    /**
     * "2" is corporate (permit and cardholder name rows) and "1" is personal (phone and
     * verification rows); comparisons use string equality.
     */
    private String accountType = "2";

    /**
     * Each name change blanks the id field, so an id never stays paired with a name it was not
     * loaded for. With five characters such as "ABCDE" the popup is hidden; typing a sixth sends
     * the whole text to the search.
     */
    private TextWatcher companyNameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            companyOnlyidEt.setText(null);
            if (isFillingData || companyNameEt.getText().length() < 6) {
                setCompanyPopupVisible(false);
            } else {
                companySearchPresenter.searchCompanyByName(s.toString());
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_two, container, false);
        ButterKnife.bind(this, view);
        companySearchPresenter = new CompanySearchPresenter(this);
        initInputs();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initInputs() {
        super.initInputs();

        billTypeAdapter = new BillTypeAdapter(activity);
        BillTypeBean accountBean;
        BillTypeBean personalBean;
        // applyAccountType 2 preselects the corporate entry (position 0) and any other value preselects
        // the personal entry. This mirrors onSelect, where position 0 maps to mode 2.
        if (AppState.applyAccountType == 2) {
            accountBean = new BillTypeBean("对公账户", true);
            personalBean = new BillTypeBean("个人账户", false);
        } else {
            accountBean = new BillTypeBean("对公账户", false);
            personalBean = new BillTypeBean("个人账户", true);
        }
        applySelectedPicture();
        // Clearing first keeps the list at exactly two entries if initInputs runs again.
        billTypes.clear();
        billTypes.add(accountBean);
        billTypes.add(personalBean);
        billTypeAdapter.setData(billTypes);

        // Two columns place both account types side by side in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false);
        billTypeList.setLayoutManager(layoutManager);
        billTypeAdapter.setOnSelectListener(this);
        billTypeList.setAdapter(billTypeAdapter);
    }

    /**
     * Reads AppState.applyAccountType rather than the local field and then writes accountType to
     * match. For example, value 2 gives "2", shows the permit rows and cardholder name and hides
     * phone and verification; any other value gives "1" and the reverse.
     */
    private void applySelectedPicture() {
        if (AppState.applyAccountType == 2) {
            accountType = "2";
            accountOpeningPermitTv.setVisibility(View.VISIBLE);
            accountOpeningPermitLl.setVisibility(View.VISIBLE);
            bankcardNumberTv.setText("银行账号");
            bankcardNumberEt.setHint("输入银行账号");
            yanzhengmaLl.setVisibility(View.GONE);
            shoujihaoLl.setVisibility(View.GONE);
            yanzhengmaView.setVisibility(View.GONE);
            shoujihaoView.setVisibility(View.GONE);
            cardholderNameLl.setVisibility(View.VISIBLE);
        } else {
            accountType = "1";
            accountOpeningPermitTv.setVisibility(View.GONE);
            accountOpeningPermitLl.setVisibility(View.GONE);
            bankcardNumberTv.setText("银行卡号");
            bankcardNumberEt.setHint("输入法定代表人的银行卡号");
            shoujihaoLl.setVisibility(View.VISIBLE);
            // When applyStatus is 0 the verification-code row stays hidden in personal mode. The
            // onSuccess handler sets it to 0 after a submission.
            if (AppState.applyStatus == 0) {
                yanzhengmaView.setVisibility(View.GONE);
                yanzhengmaLl.setVisibility(View.GONE);
            } else {
                yanzhengmaView.setVisibility(View.VISIBLE);
                yanzhengmaLl.setVisibility(View.VISIBLE);
            }
            shoujihaoView.setVisibility(View.VISIBLE);
            cardholderNameLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindEditableListeners() {
        super.bindEditableListeners();

        GridLayoutManager chooseLayoutManager = new GridLayoutManager(activity, 1, RecyclerView.VERTICAL, false);
        chooseTypeList.setLayoutManager(chooseLayoutManager);
        chooseTypeAdapter = new CompanyChooseAdapter(activity);
        chooseTypeAdapter.setOnCompanyChosenListener(this);
        chooseTypeList.setAdapter(chooseTypeAdapter);

        otherV.setOnClickListener(this);
        companyNameEt.addTextChangedListener(companyNameWatcher);
        businessLicenseTv.setText("上传营业执照");
        cardBackTv.setText("上传法定代表人身份证");
        accountOpeningPermitTv.setText("上传开户许可证");
        imageTv.setText("上传照片");
    }

    @Override
    protected void bindImageClickListeners() {
        super.bindImageClickListeners();
        accountOpeningPermitIv.setOnClickListener(this);
    }

    @Override
    protected void setupReviewMode() {
        super.setupReviewMode();
        isFillingData = true;
        billTypeListLl.setVisibility(View.GONE);
        billTypeTvLl.setVisibility(View.VISIBLE);
        if (AppState.applyAccountType == 1) {
            billTypeTv.setText("个人账户");
        } else {
            billTypeTv.setText("对公账户");
        }
        companyNameEt.setEnabled(false);
        companyNameEt.setFocusable(false);
        contactNameEt.setEnabled(false);
        contactNameEt.setFocusable(false);
        contactPhoneEt.setEnabled(false);
        contactPhoneEt.setFocusable(false);
        companyOnlyidEt.setEnabled(false);
        cardBackTv.setText("法定代表人身份证");
        accountOpeningPermitTv.setText("开户许可证");
    }

    /**
     * Writes under isFillingData so the name change hides the popup instead of searching for the
     * chosen name. The watcher blanks the id, and nothing here refills it. The legal
     * representative fills both the contact name and the representative name, while the phone
     * comes from AppState.storeContactInfo.
     */
    private void fillFromCompanyInfo(CusCompanyInfoBean company) {
        isFillingData = true;
        setCompanyPopupVisible(false);
        companyNameEt.setText(company.getCorporateName());
        contactNameEt.setText(company.getLegalRepresentative());
        contactPhoneEt.setText(AppState.storeContactInfo);
        legalRepresentativeNameEt.setText(company.getLegalRepresentative());
        isFillingData = false;
    }

    @Override
    public void fillFromDetails() {
        super.fillFromDetails();
        // applySelectedPicture runs before the fields are filled so that the account-type rows
        // match AppState.applyAccountType. The name is set before the id because the watcher clears the
        // id on every name change.
        isFillingData = true;
        applySelectedPicture();
        companyNameEt.setText(applyDetails.getCorpName());
        companyOnlyidEt.setText(applyDetails.getCorpNo());
        legalRepresentativeNameEt.setText(applyDetails.getRepresentativeName());
        loadImageUrl(businessLicenseIv, applyDetails.getBusinessLicenseImgURL());
        contactNameEt.setText(applyDetails.getContactName());
        contactPhoneEt.setText(applyDetails.getContactPhoneNo());
        loadImageUrl(accountOpeningPermitIv, applyDetails.getBankPermitImgURL());
        // Taking the stored id makes an existing permit count as uploaded, so it passes validation
        // and is not uploaded again.
        bankPermitImgId = applyDetails.getBankPermitImgId();
        isFillingData = false;
    }

    @Override
    protected void uploadPendingImages() {
        super.uploadPendingImages();
        if (bankPermitImgId.equals("0") && pendingBitmap != null && hasPendingImage) {
            bankPermitImgId = uploadImageBytes(pendingImageBytes);
        }
    }

    @Override
    protected void validateAndSubmit() {
        if (TextUtils.isEmpty(companyNameEt.getText())) {
            ToastUtil.showToast(activity, "请输入单位名称");
            return;
        }
        if (TextUtils.isEmpty(legalRepresentativeNameEt.getText())) {
            ToastUtil.showToast(activity, "请输入法定代表人姓名");
            return;
        }
        if (!validateInputs()) return;
        if (TextUtils.isEmpty(contactNameEt.getText())) {
            ToastUtil.showToast(activity, "请输入联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(contactPhoneEt.getText())) {
            ToastUtil.showToast(activity, "请输入联系人手机号");
            return;
        }
        if (TextUtils.isEmpty(accountType)) {
            ToastUtil.showToast(activity, "请选择账户类型");
            return;
        }
        if ("2".equals(accountType) && "0".equals(bankPermitImgId)) {
            ToastUtil.showToast(activity, "请上传开户许可证");
            return;
        }
        if ("1".equals(accountType) && TextUtils.isEmpty(shoujihaoEt.getText())) {
            ToastUtil.showToast(activity, "请输入手机号码");
            return;
        }
        if ("1".equals(accountType) && TextUtils.isEmpty(yanzhengmaEt.getText())) {
            ToastUtil.showToast(activity, "请输入验证码");
            return;
        }
        if ("2".equals(accountType) && TextUtils.isEmpty(cardholderNameEt.getText())) {
            ToastUtil.showToast(activity, "请输入开户名称");
            return;
        }
        if (TextUtils.isEmpty(citySelectEt.getText())) {
            ToastUtil.showToast(activity, "请选择实际经营地区");
            return;
        }
        if (TextUtils.isEmpty(districtSelectEt.getText())) {
            ToastUtil.showToast(activity, "请选择实际经营地区乡镇");
            return;
        }
        // A street of 6 characters is refused and one of 7 passes.
        if (street1Et.getText().length() < 7) {
            ToastUtil.showToast(activity, "详细地址字数要大于7个字");
            return;
        }
        super.validateAndSubmit();
    }

    @Override
    protected void onDialogConfirmed() {
        applyBtn.setEnabled(false);
        activity.showLoading();
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("accountType", accountType);
        params.put("applyId", 0);
        params.put("applyType", 2);
        // Spaces are removed, so "6222 0000 1111" is sent as "622200001111".
        params.put("bankAccountNo", bankcardNumberEt.getText().toString().replaceAll(" ", ""));

        // Personal accounts use the legal representative as the account name and send phone and
        // code; corporate accounts send the cardholder name with an empty phone and code.
        if ("1".equals(accountType)) {
            params.put("bankAccountName", legalRepresentativeNameEt.getText().toString());
            params.put("bankAccountPhoneNo", shoujihaoEt.getText().toString());
            params.put("verifyCode", yanzhengmaEt.getText().toString());
        } else {
            params.put("bankAccountName", cardholderNameEt.getText().toString());
            params.put("bankAccountPhoneNo", "");
            params.put("verifyCode", "");
        }

        params.put("bankArea", bankDistrictCode);
        params.put("bankBranchName", bankBranchNameEt.getText().toString());
        params.put("bankName", bankNameEt.getText().toString());
        params.put("bankPermitImgId", bankPermitImgId);
        params.put("businessLicenseImgId", licenseImageId);
        params.put("className", "me.torravel.portal.model.Account");
        params.put("contactName", contactNameEt.getText().toString());
        params.put("contactPhoneNo", contactPhoneEt.getText().toString());
        // fillBankInfo parses this format back. townCode 1234 with street "Main Road 5" is sent as
        // "1234//Main Road 5".
        params.put("corpAddress", townCode + "//" + street1Et.getText().toString());
        params.put("corpName", companyNameEt.getText().toString());
        params.put("corpNo", companyOnlyidEt.getText().toString());
        params.put("groupId", AppState.groupId);
        params.put("idCardBackImgId", backImageId);
        params.put("idCardFrontImgId", frontImageId);
        params.put("idCardNo", IdcardNumberEt.getText().toString().replaceAll(" ", ""));
        params.put("representativeName", legalRepresentativeNameEt.getText().toString());
        params.put("storeAddress", "");
        // Each store picture id goes to its key exactly as written here, so image4Id becomes slot
        // 1 and image1Id slot 3.
        params.put("storeInsideImgId1", image4Id);
        params.put("storeInsideImgId2", image5Id);
        params.put("storeInsideImgId3", image1Id);
        params.put("storeName", "");
        params.put("storeNameImgId", image3Id);
        params.put("storeNoImgId", image2Id);
        params.put("storePermitImgId", image6Id);

        // The begin date is sent only when startTime is positive; otherwise it stays empty.
        String beginDate = "";
        if (startTime > 0L) {
            beginDate = startDateTv.getText().toString();
        }

        // When exchangeTb is checked, type 1 is sent with the shown end date; otherwise type 2 is
        // sent with a single space as the end date.
        if (exchangeTb.isChecked()) {
            params.put("identifyType", 1);
            params.put("identifyBeginDate", beginDate);
            params.put("identifyEndDate", endDateTv.getText().toString());
        } else {
            params.put("identifyType", 2);
            params.put("identifyBeginDate", beginDate);
            params.put("identifyEndDate", " ");
        }

        ApiClient.requestDefault("fundsaccountapply", "update-funds-account-apply-v460", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                activity.dismissLoading();
                applyBtn.setEnabled(true);
                ToastUtil.showToast(activity, ToastUtil.getErrorMessageOrDefault(error, activity, "获取数据失败"));
            }

            @Override
            public void onSuccess(String json) {
                try {
                    // checkResponse throws ApiException for an error reply, and the first catch
                    // shows its message.
                    ApiException.checkResponse(json, activity);
                    ApplyHomeBean submitResponse = JsonUtils.fromJson(json, ApplyHomeBean.class);
                    applyBtn.setVisibility(View.GONE);
                    yanzhengmaLl.setVisibility(View.GONE);
                    icSealReview.setVisibility(View.VISIBLE);
                    // The submitted application is recorded globally. accountType is stored as an
                    // integer, so "1" becomes 1 and "2" becomes 2, and the review label below uses
                    // that value.
                    AppState.applyId = submitResponse.getApplyId();
                    AppState.applyType = 2;
                    AppState.applyAccountType = Integer.parseInt(accountType);
                    AppState.applyStatus = 0;
                    if (AppState.applyAccountType == 1) {
                        billTypeTv.setText("个人账户");
                    } else {
                        billTypeTv.setText("对公账户");
                    }
                    shoujihaoEt.setFocusable(false);
                    applyBtn.setEnabled(true);
                    ((PublicApplyActivity) getActivity()).lockPageType(2);
                    // Runs after the AppState writes because setupReviewMode picks its label from
                    // applyAccountType.
                    setupReviewMode();
                    // Store picture 6 is hidden when it has no id or was never selected.
                    if ("0".equals(image6Id) || !image6Selected) {
                        image6Iv.setVisibility(View.INVISIBLE);
                    }
                    // The stripped number is reformatted for display now that the field is
                    // read-only.
                    bankcardNumberEt.setText(StringUtils.formatBankCardNumber(bankcardNumberEt.getText().toString().replaceAll(" ", "")));
                    ScrollViewLl.scrollTo(0, 0);
                    activity.dismissLoading();
                } catch (ApiException e) {
                    activity.dismissLoading();
                    applyBtn.setEnabled(true);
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

    @Override
    protected void fillBankInfo() {
        super.fillBankInfo();
        // corpAddress is stored as "<townCode>//<street>"
        String[] parts = {};
        if (!TextUtils.isEmpty(applyDetails.getCorpAddress())) {
            parts = applyDetails.getCorpAddress().split("//");
        }
        String addressDetail = parts.length >= 2 ? parts[1] : null;
        street1Et.setText(addressDetail);

        String code = parts.length >= 1 ? parts[0] : "0";
        if (!StringUtils.isNumeric(code)) {
            code = "0";
        }
        townCode = Integer.parseInt(code);
        // The town name comes from the local wheel data for that code before fillStoreAddress
        // shows the address.
        townName = LocalDataManager.getInstance(activity).getWheelCityName(code);
        fillStoreAddress();
    }

    @Override
    public void onCompanyListLoaded(List<CusCompanyInfoBean> companies) {
        chooseTypeAdapter.setKeyword(companyNameEt.getText().toString());
        chooseTypeAdapter.setData(companies);
        setCompanyPopupVisible(true);
    }

    private void setCompanyPopupVisible(boolean show) {
        if (show) {
            selectPopLl.setVisibility(View.VISIBLE);
        } else {
            selectPopLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelect(int position, BillTypeBean type) {
        // The position follows the order in which initInputs adds the beans: 0 is corporate and 1
        // is personal. This also writes the global applyAccountType, so the choice carries over to
        // other readers of AppState.
        if (position == 0) {
            accountType = "2";
            AppState.applyAccountType = 2;
        } else {
            accountType = "1";
            AppState.applyAccountType = 1;
        }
        // Rows are refreshed from the AppState value just written, so local and global types stay
        // in step.
        applySelectedPicture();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.other_v:
                setCompanyPopupVisible(false);
                break;
            case R.id.account_opening_permit_iv:
                String existingUrl = applyDetails != null ? applyDetails.getBankPermitImgURL() : "";
                pickImage(v.getId(), bankPermitImgId, hasPendingImage, pendingImageBytes, pendingBitmap, existingUrl);
                break;
        }
    }

    @Override
    public void onCompanyChosen(CusCompanyInfoBean company) {
        fillFromCompanyInfo(company);
        setCompanyPopupVisible(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;

        switch (requestCode) {
            case 4:
                // The picked image is read from static fields on PictureUtils; if either the bytes
                // or the bitmap is missing, nothing happens.
                byte[] selectedBytes = PictureUtils.cachedBytes;
                Bitmap selectedBitmap = PictureUtils.cachedBitmap;
                if (selectedBytes == null || selectedBitmap == null) return;

                // Only a pick for the permit view is stored here, but the background upload below
                // runs for any pending view.
                if (pendingViewId == accountOpeningPermitIv.getId()) {
                    pendingBitmap = selectedBitmap;
                    pendingImageBytes = selectedBytes;
                    RequestBuilder<Drawable> builder = Glide.with(activity).load(selectedBytes);
                    // Center-crop is applied before rounding so the corners are cut from the
                    // cropped image.
                    builder.transform(new Transformation[]{
                            new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new RoundedCornersTransformation(activity)
                    }).into(accountOpeningPermitIv);
                    hasPendingImage = true;
                }
                uploadImagesInBackground();
                break;
            case 5:
                boolean cleared = data.getExtras().getBoolean("deletePicture");
                // On a delete for the permit view, the placeholder comes back, hasPendingImage is
                // cleared so the stale bytes are not uploaded, and the id is reset so a corporate
                // submission needs a new upload.
                if (pendingViewId == accountOpeningPermitIv.getId() && cleared) {
                    accountOpeningPermitIv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.im_idcard_4));
                    hasPendingImage = false;
                    bankPermitImgId = "0";
                }
                break;
        }
    }
}
