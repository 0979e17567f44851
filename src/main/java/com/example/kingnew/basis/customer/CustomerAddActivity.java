/*
 * Creates a new customer or edits an existing one, collecting name, phone, address, crops, avatar,
 * customer type (personal or company) and real-name ID verification, then posting the form to the
 * server. initViews chooses edit mode when the intent carries "customerId" and then loads the
 * stored record; otherwise it pre-fills the store's own address. Saving runs from the save buttons
 * through an unsubmitted-ID check and an empty-phone confirmation into saveCustomer, which
 * validates the form, builds the address JSON and calls the add or update API. Verification is
 * gated on a remaining-use count that is reloaded on every onResume; taps made while that count is
 * loading are queued and replayed by onCountLoadFinished. Dialog confirmations come back through
 * commonDialogBtnOkListener, keyed by the request code each dialog was built with.
 */
package com.example.kingnew.basis.customer;

import com.example.torravel.basis.customer.CustomerTongXunListActivity;
import com.example.torravel.basis.customer.PlantCropListActivity;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.utils.SimpleTextWatcher;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.kingnew.basis.goodsitem.GoodsImageActivity;
import com.example.torravel.service.IdentifyCallback;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.kingnew.common.WeakActivityAsyncTask;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.exception.ApiException;
import com.example.kingnew.idcard.view.IdentifyChargeActivity;
import com.example.kingnew.idcard.view.SingleLineZoomTextView;
import com.example.torravel.javabean.BillTypeBean;
import com.example.torravel.javabean.CusCompanyInfoBean;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.javabean.CustomerMessageBean;
import com.example.torravel.javabean.GetIdentifyBean;
import com.example.torravel.javabean.IdentityInfo;
import com.example.torravel.javabean.PlantCropBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.kingnew.myadapter.BillTypeAdapter;
import com.example.torravel.myadapter.CompanyChooseAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomToggleButton;
import com.example.kingnew.myview.IdCardValidator;
import com.example.kingnew.myview.RoundedCornersTransformation;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.other.cha.CompanySearchPresenter;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.http.ApiClient;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.dialog.ImmersiveCommonDialog;
import com.example.torravel.util.picture.PhotoSelect;
import com.example.torravel.util.picture.PictureUtils;
import com.example.torravel.util.timearea.CitySelect;
import com.example.torravel.util.timearea.City_ZhenSelect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：新建客户
 */
public class CustomerAddActivity extends BaseActivity implements CustomToggleButton.OnToggleChangeListener, CommonDialog.CommonDialogListener, View.OnClickListener, CompanySearchPresenter.CompanyListCallback {
    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on these values, so
     * each one must stay distinct.
     */
    private static final int REQUEST_CITY_SELECT = 1;
    private static final int REQUEST_ZHEN_SELECT = 2;
    private static final int REQUEST_CONTACT = 3;
    private static final int REQUEST_GROUP_CONTACT = 4;
    private static final int REQUEST_PHOTO = 5;
    private static final int REQUEST_GOODS_IMAGE = 6;
    private static final int REQUEST_CROP_LIST = 7;
    /**
     * Corner radius read from a resource integer in initViews and passed to the rounded-corner
     * transform when a server avatar is loaded.
     */
    private int cornerRadius;
    private BillTypeAdapter billTypeAdapter;
    private InputMethodManager inputMethodManager;
    private CompanySearchPresenter companySearchPresenter;
    /**
     * Customer type: 1 means a company customer and anything else is treated as personal. It is
     * set by the type list, by fillFromIntent and by loadCustomerDetail, and it decides which
     * fields validateForm and saveCustomer require.
     */
    private int customerType;
    private CommonDialog rechargeDialog;
    /**
     * Always holds exactly two entries, built in initAdapters: index 0 is personal and index 1 is
     * company. fillCompanyInfo flips selection by these fixed indices.
     */
    private List<BillTypeBean> billTypes;
    /**
     * Planted crops shown in cropSelectTv. Each bean supplies one crop name and one area, which
     * saveCustomer splits into two parallel lists.
     */
    private List<PlantCropBean> cropList;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.customersave)
    Button customersave;
    @Bind(R.id.customersaveandadd)
    Button customersaveandadd;
    @Bind(R.id.customer_image_iv)
    ImageView customerImageIv;
    @Bind(R.id.add_bytongxun_btn)
    RelativeLayout addBytongxunBtn;
    @Bind(R.id.add_bytongxun1_btn)
    Button addBytongxun1Btn;
    @Bind(R.id.add_bygroup_btn)
    Button addBygroupBtn;
    @Bind(R.id.user_name_tv)
    ClearableEditText userNameTv;
    /**
     * 手机号
     */
    @Bind(R.id.telphone_tv)
    ClearableEditText telphoneTv;
    /**
     * 客户姓名标签
     */
    @Bind(R.id.user_name_hint_tv)
    TextView userNameHintTv;
    @Bind(R.id.city_select_et)
    EditText citySelectEt;
    @Bind(R.id.city_select_ll)
    LinearLayout citySelectLl;
    @Bind(R.id.district_select_et)
    EditText districtSelectEt;
    @Bind(R.id.district_select_ll)
    LinearLayout districtSelectLl;
    @Bind(R.id.street1_et)
    ClearableEditText street1Et;
    @Bind(R.id.street_ll)
    LinearLayout streetLl;

    @Bind(R.id.crop_select_tv)
    TextView cropSelectTv;

    /**
     * 备注
     */
    @Bind(R.id.comments_et)
    ClearableEditText commentsEt;
    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;
    @Bind(R.id.billType_list)
    RecyclerView billTypeList;

    /**
     * 用户类型 单位客户相关 开始
     */
    @Bind(R.id.company_customer_sub_info_ll)
    LinearLayout companyCustomerSubInfoLl;
    /**
     * 社会统一信用代码
     */
    @Bind(R.id.social_idno_et)
    ClearableEditText socialIdnoEt;
    /**
     * 单位电话
     */
    @Bind(R.id.company_phone_et)
    ClearableEditText companyPhoneEt;
    /**
     * 单位名称
     */
    @Bind(R.id.unit_name_et)
    ClearableEditText unitNameEt;
    /**
     * 单位客户相关 结束
     */
    /**
     * 单位名称联想选择布局
     */
    @Bind(R.id.select_pop_ll)
    LinearLayout selectPopLl;
    @Bind(R.id.chooseType_list)
    RecyclerView chooseTypeList;
    /**
     * 实名认证的身份证信息布局
     */
    @Bind(R.id.card_num_ll)
    LinearLayout cardNumLl;
    @Bind(R.id.customer_type_tv_ll)
    LinearLayout customerTypeTvLl;
    @Bind(R.id.id_card_ll)
    LinearLayout idCardLl;
    /**
     * 实名制认证成功后的布局
     */
    @Bind(R.id.id_card_success_ll)
    LinearLayout idCardSuccessLl;
    /**
     * 重新认证
     */
    @Bind(R.id.re_identify_tv)
    TextView reIdentifyTv;
    /**
     * 提交认证
     */
    @Bind(R.id.commit_identify_tv)
    TextView commitIdentifyTv;
    /**
     * 身份证号
     */
    @Bind(R.id.id_card_num_et)
    ClearableEditText idCardNumEt;
    /**
     * 拍摄身份证
     */
    @Bind(R.id.photo_id_card_ll)
    RelativeLayout photoIdCardLl;
    @Bind(R.id.photo_id_card_tv)
    TextView photoIdCardTv;
    /**
     * 剩余次数
     */
    @Bind(R.id.shengyucishu_tv)
    TextView shengyucishuTv;
    /**
     * 去充值
     */
    @Bind(R.id.go_charge_tv)
    TextView goChargeTv;
    /**
     * 姓名
     */
    @Bind(R.id.xingming_tv)
    SingleLineZoomTextView xingmingTv;
    /**
     * 身份证号
     */
    @Bind(R.id.shenfenzhenghao_tv)
    SingleLineZoomTextView shenfenzhenghaoTv;
    /**
     * 用户类型
     */
    @Bind(R.id.customer_type_tv)
    TextView customerTypeTv;
    @Bind(R.id.customer_type_select_ll)
    LinearLayout customerTypeSelectLl;
    /**
     * 删除按钮
     */
    @Bind(R.id.delete_btn)
    Button deleteBtn;
    /**
     * 是否禁用
     */
    @Bind(R.id.enable_ll)
    RelativeLayout enableLl;
    @Bind(R.id.enable_tb)
    CustomToggleButton enableTb;
    /**
     * 禁用后的提示文字
     */
    @Bind(R.id.disable_tip_tv)
    TextView disableTipTv;
    /**
     * 弹出框以外的区域
     */
    @Bind(R.id.other_v)
    View otherV;

    /**
     * Town names from the most recent town lookup, in the same order as the keys in zhenIds. It
     * becomes a one-element array holding an empty string when the area has no towns, which
     * validateForm reads as "no town required".
     */
    protected String zhenNames[];
    private String customerId;
    private String userId;
    private boolean isEditing;
    private boolean comeFromList;
    /**
     * 是否来自 选择客户页面的新建客户
     */
    private boolean isFromSelect;
    /**
     * Address names sent with the form. town is set to "无" when the chosen area has no towns, and
     * buildAddressJson also turns an empty town into "无".
     */
    protected String province = "", city = "", district = "", town = "";
    /**
     * 选中的客户头像的bitmap
     */
    private Bitmap avatarBitmap;
    /**
     * 选中的客户头像的字节数组
     */
    private byte[] avatarBytes;
    /**
     * Region codes for the current address. provinceCode 0 means no address is set: saveCustomer
     * then sends emptyAddresses, and the city picker is opened without a preset selection.
     */
    protected int cityCode = 0;
    protected int provinceCode = 0;
    protected int districtCode = 0;
    protected int townCode = 0;
    /**
     * 乡镇
     */
    @SuppressLint("UseSparseArrays")
    protected Map<Integer, Integer> zhenIds = new HashMap<Integer, Integer>();
    /**
     * 实名认证状态：0未认证、1已认证
     */
    private int identityStatus = 0;
    /**
     * Sent as the literal string "[]" in place of the address array when no province was chosen.
     */
    private String emptyAddresses = "[]";
    /**
     * Verified identity data, or null when none. It is filled by a successful ID-number check, by
     * an ID-card photo upload, or by fillIdentityInfo, and cleared by updateIdentifyState(false).
     */
    IdentityInfo identityInfo;
    private CompanyChooseAdapter companyChooseAdapter;
    private CommonDialog noDeleteDialog;
    private CommonDialog reauthDialog;
    private ImmersiveCommonDialog deleteDialog;
    private ImmersiveCommonDialog phoneWarnDialog;
    private CommonDialog giveUpDialog;
    private ArrayList<String> zhenList = new ArrayList<String>();
    /**
     * Values for cropPending: stateActive marks that the next REQUEST_PHOTO result is an ID-card
     * photo to upload for verification, while stateIdle sends it down the avatar path.
     */
    private final int stateIdle = 0;
    private final int stateActive = 1;
    private final int stateDone = 2;
    /**
     * Minimum company-name length that triggers a company search: typing a 6th character searches,
     * while 5 or fewer characters hide the suggestion popup.
     */
    private final int minSearchLength = 6;
    private int cropPending;
    /**
     * Server id of the current address. It is sent only when editing so that the existing address
     * record is updated.
     */
    private String addressId;
    /**
     * 可能发生错误的提示语
     */
    private String pendingError;
    /**
     * 地址的json
     */
    private JSONObject addressObject = new JSONObject();
    private JSONArray addresses = new JSONArray();
    /**
     * Image id of the avatar; "0" means none. A non-"0" value makes a tap on the avatar open the
     * image viewer instead of the photo picker, and the value is sent as portraitImgId on save.
     */
    private String portraitImgId = "0";
    /**
     * Server URL of the avatar when it was loaded from the customer record. It is cleared after a
     * new local pick so the viewer shows the cached bytes instead.
     */
    private String portraitUrl = "";
    /**
     * Built once and reused. Its request code 2 makes commonDialogBtnOkListener call
     * deleteCustomer when the user confirms.
     */
    private void showDeleteWarningDialog() {
        if (deleteDialog == null) {
            deleteDialog = new ImmersiveCommonDialog(
            );
            deleteDialog.setContent(
                    "删除将导致相关单据无法撤销！如有测试数据，请先撤销相关单据，再进行删除操作！\n确定删除该客户吗？");
            deleteDialog.setListener(this, 2);
        }
        DialogUtil.showDialog(getSupportFragmentManager(), deleteDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Shown to non-owners. It has only a right button and no listener, so confirming just closes
     * it, and setDismissable(false) keeps it from being closed another way.
     */
    private void showNoDeletePermissionDialog() {
        if (noDeleteDialog == null) {
            noDeleteDialog = CommonDialog.newInstance();
            noDeleteDialog.setTitle("提示");
            noDeleteDialog.setContent("店员无删除客户的权限，请使用店主账号操作");
            noDeleteDialog.setRightText("知道了");
            noDeleteDialog.hideLeftButton();
            noDeleteDialog.setDismissable(false);
        }
        DialogUtil.showDialog(((FragmentActivity) activityContext).getSupportFragmentManager(), noDeleteDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * The listener is set again on every call and is not tied to the activity's shared dialog
     * callback. Confirming clears identityInfo and shows the ID input again through
     * updateIdentifyState(false).
     */
    private void showReauthDialog() {
        if (reauthDialog == null) {
            reauthDialog = new ImmersiveCommonDialog();
            reauthDialog.setContent("重新认证会清空已认证数据");
        }
        reauthDialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void commonDialogBtnOkListener(int requestCode, int position) {
                updateIdentifyState(false);
            }

            @Override
            public void commonDialogBtnCancelListener(int requestCode, int position) {

            }
        });
        DialogUtil.showDialog(getSupportFragmentManager(), reauthDialog, CommonDialog.DIALOG_TAG);
    }

    // ------------------ 删除客户
    private void deleteCustomer() {
        // Asks the server to delete this customer by operandId. On a SUCCESS response it also
        // drops the offline copy, returns RESULT_OK with "issuccess" true and closes the screen.
        // Every path, including the two exception branches, ends with dismissLoading so the
        // spinner never stays up.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppState.userId);
        params.put("storeId", AppState.storeId);
        params.put("operandId", customerId);
        ApiClient.requestDefault("user", "delete-customer-supplier", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String message) {
                ToastUtil.showToast(activityContext,
                        ToastUtil.getErrorMessageOrDefault(message, activityContext, "删除失败"));
                dismissLoading();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    ApiException.checkResponse(response, activityContext);
                    // ApiException.checkResponse has already thrown for error responses; this
                    // check then requires the text SUCCESS in the body before treating the delete
                    // as done.
                    if (response.contains("SUCCESS")) {
                        ToastUtil.showToast(activityContext, "客户已删除");
                        LocalDataManager.getInstance(activityContext).removeOffLineCustomer(customerId);
                        Intent intent = new Intent();
                        intent.putExtra("issuccess", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtil.showToast(activityContext, "删除失败");
                    }
                    dismissLoading();
                } catch (ApiException apiException) {
                    ToastUtil.showToast(activityContext, apiException.getMessage());
                    dismissLoading();
                } catch (Exception e) {
                    dismissLoading();
                    ToastUtil.showToast(activityContext,
                            ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "删除失败"));
                }
            }
        });
    }

    // ---- 加载初始省市县
    private void loadDefaultAddress() {
        // With no current store, an empty address id or an id of "0", the store has no usable
        // address, so all address fields and codes are cleared and the form starts blank.
        if (AppState.currentStore == null || TextUtils.isEmpty(AppState.currentStore.getAddressId())
                || "0".equals(AppState.currentStore.getAddressId())) {
            citySelectEt.setText("");
            districtSelectEt.setText("");
            street1Et.setText("");
            province = city = district = town = "";
            provinceCode = cityCode = districtCode = townCode = 0;
            return;
        }
        // Copies the store's address as the default for a new customer. The street field is left
        // empty in both branches because only the region is inherited.
        addressId = AppState.currentStore.getAddressId() + "";
        province = AppState.currentStore.getProvince();
        provinceCode = AppState.currentStore.getProvinceCode();
        city = AppState.currentStore.getCity();
        cityCode = AppState.currentStore.getCityCode();
        district = AppState.currentStore.getCounty();
        districtCode = AppState.currentStore.getCountyCode();
        town = AppState.currentStore.getTown();
        townCode = AppState.currentStore.getTownCode();
        // The city field shows province, city and county joined with no separator, e.g. A, B and C
        // give "ABC". It stays empty when the province is empty.
        if (!TextUtils.isEmpty(province)) {
            citySelectEt.setText(province + city + district);
        } else {
            citySelectEt.setText("");
        }
        if (!TextUtils.isEmpty(town)) {
            districtSelectEt.setText(town);
        } else {
            districtSelectEt.setText("");
        }
        street1Et.setText("");
    }

    // ---- 如无Token则先获取再加载剩余次数
    private void refreshTokenThenLoadCount() {
        // With a token already present the count loads at once. Otherwise a new token is requested
        // with the stored password (or an empty one), and the count loads only after it arrives.
        // The error callback does nothing, so a failed token request leaves remainingCount
        // unchanged.
        if (!StringUtils.isEmpty(AppState.token)) {
            loadRemainingCount();
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>(4);
        if (!StringUtils.isEmpty(AppState.password)) {
            params.put("password", AppState.password);
        } else {
            params.put("password", "");
        }
        ApiClient.requestDefault("user", "get-new-token", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // The token is stored in AppState before loadRemainingCount runs, so the count
                    // request goes out with it.
                    AppState.token = obj.optString("token");
                    loadRemainingCount();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    // ---- 构建地址JSON
    private void buildAddressJson() {
        // Rebuilds the one-element address array from the current fields every time it is called,
        // so a save never carries an older address object.
        try {
            addresses = new JSONArray();
            addressObject = new JSONObject();
            // addressId goes in only when editing, so that an add request creates a new address
            // record.
            if (isEditing && addressId != null) {
                addressObject.put("addressId", addressId);
            }
            addressObject.put("provinceCode", provinceCode);
            addressObject.put("province", province);
            addressObject.put("cityCode", cityCode);
            addressObject.put("city", city);
            addressObject.put("countyCode", districtCode);
            addressObject.put("county", district);
            addressObject.put("townCode", townCode);
            // An empty town is replaced by "无" here, and this also changes the town field itself.
            if ("".equals(town)) {
                town = "无";
            }
            addressObject.put("town", town);
            // With an empty street, org.json's put with a null value removes the key, so street1
            // is left out of the object instead of being sent empty.
            if (TextUtils.isEmpty(street1Et.getText().toString())) {
                addressObject.put("street1", null);
            } else {
                addressObject.put("street1", street1Et.getText().toString());
            }
            addresses.put(addressObject);
        } catch (JSONException e) {
            // A JSON failure only records pendingError; saveCustomer still goes on and sends
            // whatever the array holds.
            pendingError = "城市转JSON串失败";
        }
    }

    // ---- 提交身份证号实名认证
    private void startIdentify() {
        // Order matters: while the count is loading, the request is queued and replayed by
        // onCountLoadFinished; with no uses left the recharge dialog is shown; then the name and
        // ID number are checked before any request is sent. The dismissLoading calls on the
        // failure paths close the spinner that a queued replay left open.
        if (loadingCount) {
            showLoading();
            submitRequested = true;
            return;
        }
        if (remainingCount <= 0) {
            showRechargeDialog();
            return;
        }
        if (StringUtils.isEmpty(userNameTv.getText().toString())) {
            dismissLoading();
            showToast("请输入客户姓名");
            return;
        }
        if (!validateIdCardNumber()) {
            dismissLoading();
            return;
        }
        showLoading();
        // The button is disabled and relabelled during the request so it cannot be tapped twice;
        // both callbacks restore it.
        commitIdentifyTv.setText("正在认证");
        commitIdentifyTv.setEnabled(false);
        CustomerApi.idCardScanApi.jdwxIdCardScan(idCardNumEt.getText().toString(), userNameTv.getText().toString(), AppState.storeId, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    dismissLoading();
                    commitIdentifyTv.setText("提交认证");
                    commitIdentifyTv.setEnabled(true);
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        // A code of 200 stores the parsed identity and posts message 0 to
                        // messageHandler, which checks the result and reloads the remaining count.
                        identityInfo = JsonUtils.fromJson(jsonObject.optString("data"), IdentityInfo.class);
                        Message message = new Message();
                        message.what = 0;
                        messageHandler.sendMessage(message);
                    } else {
                        String errorStr = StringUtils.isEmpty(jsonObject.optString("message")) ? ToastUtil.defaultErrorMessage : jsonObject.optString("message");
                        showToast(errorStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(ToastUtil.defaultErrorMessage);
                }
            }

            @Override
            public void onError(String errorMsg) {
                dismissLoading();
                commitIdentifyTv.setText("提交认证");
                commitIdentifyTv.setEnabled(true);
                showToast(ToastUtil.defaultErrorMessage);
            }
        });
    }

    // ---- 初始化RecyclerView适配器
    private void initAdapters() {
        // 单位客户相关
        billTypeAdapter = new BillTypeAdapter(activityContext);
        // Two-column grid for the customer-type choice. The list always starts with personal
        // selected and company unselected, which matches customerType's default of 0.
        GridLayoutManager gLayoutManager = new GridLayoutManager(activityContext, 2, LinearLayoutManager.VERTICAL, false);
        billTypeList.setLayoutManager(gLayoutManager);
        billTypeList.setItemAnimator(new DefaultItemAnimator());
        billTypeAdapter.setOnSelectListener(billTypeSelectListener);
        billTypeList.setAdapter(billTypeAdapter);
        billTypes = new ArrayList<>();
        BillTypeBean bill1 = new BillTypeBean();
        bill1.setIsSelected(true);
        bill1.setType("个人客户");
        billTypes.add(bill1);
        BillTypeBean bill2 = new BillTypeBean();
        bill2.setIsSelected(false);
        bill2.setType("单位客户");
        billTypes.add(bill2);
        billTypeAdapter.setData(billTypes);
        // adapter search company
        companyChooseAdapter = new CompanyChooseAdapter(activityContext);
        LinearLayoutManager lLayoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        chooseTypeList.setLayoutManager(lLayoutManager);
        chooseTypeList.setItemAnimator(new DefaultItemAnimator());
        companyChooseAdapter.setOnCompanyChosenListener(companySelectListener);
        chooseTypeList.setAdapter(companyChooseAdapter);
    }

    // ---- 初始化视图
    private void initViews() {
        // Must run after the views are bound, because it configures them and may start a detail
        // load that writes into them.
        cropList = new ArrayList<>();
        companySearchPresenter = new CompanySearchPresenter(this);
        // TYPE_NULL keeps the soft keyboard away from the region fields, which are filled only by
        // the pickers.
        citySelectEt.setInputType(InputType.TYPE_NULL);
        districtSelectEt.setInputType(InputType.TYPE_NULL);
        cornerRadius = activityContext.getResources().getInteger(R.integer.round_corner_dp);
        idCardNumEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Limits ID-number input to digits plus X or x, the only characters a resident ID number
        // uses.
        idCardNumEt.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
        initAdapters();
        Intent intent = getIntent();
        // Edit mode depends only on whether the "customerId" extra is present. Edit mode hides
        // save-and-add and the group import, shows delete and the enable toggle, and loads the
        // stored record; a new customer gets the store's default address.
        isEditing = intent.hasExtra("customerId");
        comeFromList = intent.getBooleanExtra("comeFromList", false);
        isFromSelect = intent.getBooleanExtra("isFromSelect", false);
        boolean isFromScanAdd = intent.getBooleanExtra("isFromScanAdd", false);
        if (isEditing) {
            customersaveandadd.setVisibility(View.GONE);
            enableLl.setVisibility(View.VISIBLE);
            actionbarTitle.setText("编辑客户");
            addBygroupBtn.setVisibility(View.INVISIBLE);
            customersave.setTextColor(Color.WHITE);
            customersave.setBackgroundColor(getResources().getColor(R.color.the_theme_color));
            customerId = intent.getStringExtra("customerId");
            deleteBtn.setVisibility(View.VISIBLE);
            customerTypeSelectLl.setVisibility(View.VISIBLE);
            loadCustomerDetail();
        } else {
            deleteBtn.setVisibility(View.GONE);
            customerTypeSelectLl.setVisibility(View.VISIBLE);
            loadDefaultAddress();
        }
        // When opened from a customer-selection screen, only the single save button remains,
        // because saving returns the new customer to that caller.
        if (isFromSelect) {
            customersaveandadd.setVisibility(View.GONE);
            addBygroupBtn.setVisibility(View.INVISIBLE);
            customersave.setTextColor(Color.WHITE);
            customersave.setBackgroundColor(getResources().getColor(R.color.the_theme_color));
        }
        // A scan-add launch pre-fills name, phone, company data and identity from the intent
        // extras.
        if (isFromScanAdd) {
            fillFromIntent(intent);
        }
    }

    // ---- 获取剩余次数
    private int remainingCount = -1;

    /**
     * loadingCount stays true until onCountLoadFinished runs, which happens on success (through
     * finally), on a parse failure and on a network error, so queued taps are always replayed or
     * dropped. A non-200 code keeps the old count and only shows a toast.
     */
    private void loadRemainingCount() {
        loadingCount = true;
        CustomerApi.idCardScanApi.getUnusedTimes(AppState.storeId, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        remainingCount = jsonObject.optInt("data");
                        // Shown as "剩余N次  ,", e.g. a data value of 3 gives "剩余3次  ,".
                        shengyucishuTv.setText("剩余" + remainingCount + "次  ,");
                    } else {
                        String errorStr = StringUtils.isEmpty(jsonObject.optString("message")) ? ToastUtil.defaultErrorMessage : jsonObject.optString("message");
                        showToast(errorStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(ToastUtil.defaultErrorMessage);
                } finally {
                    onCountLoadFinished();
                }
            }

            @Override
            public void onError(String errorMsg) {
                showToast(ToastUtil.defaultErrorMessage);
                onCountLoadFinished();
            }

        });
    }

    // ---- 绑定事件监听器
    private void bindListeners() {
        // The save buttons, the region fields and the street field get dedicated listeners; the
        // remaining views share this activity's onClick switch.
        backBtn.setOnClickListener(this);
        customerImageIv.setOnClickListener(this);
        addBytongxunBtn.setOnClickListener(this);
        addBytongxun1Btn.setOnClickListener(this);
        addBygroupBtn.setOnClickListener(this);
        photoIdCardTv.setOnClickListener(this);
        goChargeTv.setOnClickListener(this);
        customersave.setOnClickListener(saveClickListener);
        customersaveandadd.setOnClickListener(saveAndAddClickListener);
        citySelectEt.setOnFocusChangeListener(cityFocusListener);
        districtSelectEt.setOnFocusChangeListener(districtFocusListener);
        citySelectEt.setOnClickListener(cityClickListener);
        districtSelectEt.setOnClickListener(districtClickListener);
        street1Et.setOnFocusChangeListener(streetFocusListener);
        street1Et.setOnClickListener(streetClickListener);
        enableTb.setListener(this);
        streetLl.setOnClickListener(streetClickListener);
        citySelectLl.setOnClickListener(cityClickListener);
        districtSelectLl.setOnClickListener(districtClickListener);
        deleteBtn.setOnClickListener(this);
        unitNameEt.addTextChangedListener(unitNameWatcher);
        idCardNumEt.addTextChangedListener(idCardWatcher);
        commitIdentifyTv.setOnClickListener(this);
        reIdentifyTv.setOnClickListener(this);
    }

    // ---- 验证身份证号
    private boolean validateIdCardNumber() {
        // Fails only when the ID row is visible, a number was typed and the validator rejects it.
        // An empty field or a hidden row passes, so the number stays optional.
        if (cardNumLl.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(idCardNumEt.getText().toString()) && !IdCardValidator.isValidIdCard(idCardNumEt.getText().toString())) {
            ToastUtil.showToast(activityContext, "输入的身份证号码有误");
            return false;
        }
        return true;
    }

    // ---- 检查身份证相关输入是否已填
    private boolean isIdCardInputFilled() {
        // True only while the ID input section is showing and both an ID number and a name are
        // present. After a successful verification the section is hidden, so this returns false.
        return idCardLl.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(idCardNumEt.getText().toString()) && !StringUtils.isEmpty(userNameTv.getText().toString());
    }

    // ---- 表单校验
    private boolean validateForm() {
        // Checks fields in order and stops at the first failure with a toast, so the user sees one
        // message at a time.
        if (StringUtils.isEmpty(userNameTv.getText().toString())) {
            showToast("客户姓名不能为空");
            return false;
        }
        // 三项地址有填写时校验
        if (!citySelectEt.getText().toString().equals("") || !districtSelectEt.getText().toString().equals("") || !street1Et.getText().toString().equals("")) {
            // The address checks apply only when at least one of city, town or street is filled. A
            // fully empty address is allowed and is saved as emptyAddresses.
            if (citySelectEt.getText().toString().equals("")) {
                showToast("请选择城市");
                return false;
            }
            if (districtSelectEt.getText().toString().equals("")) {
                // The town is required only when the last lookup found towns. With no lookup
                // (zhenNames null) or a no-town area (first entry ""), an empty town passes.
                if (zhenNames != null && !zhenNames[0].equals("")) {
                    showToast("请选择乡镇");
                    return false;
                }
            }
            if (street1Et.getText().toString().length() > 50) {
                showToast("详细地址不能超过50字");
                return false;
            }
        }
        // 单位客户额外字段校验
        if (customerType == 1) {
            // Company customers must have a credit code and a company name; the company phone
            // stays optional.
            String creditCode = socialIdnoEt.getText().toString();
            String companyName = unitNameEt.getText().toString();
            if (TextUtils.isEmpty(creditCode)) {
                showToast("社会统一信用代码不能为空");
                return false;
            }
            if (TextUtils.isEmpty(companyName)) {
                showToast("单位客户名称不能为空");
                return false;
            }
        }
        return true;
    }

    // ---- 申请选图权限
    private void pickPhotoWithPermission() {
        // Asks for camera and storage permissions before opening the picker. Setting stateActive
        // routes the picked image to ID-card upload rather than to the avatar. Each denied group
        // gets its own toast.
        BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                cropPending = stateActive;
                Intent intent = new Intent(activityContext, PhotoSelect.class);
                intent.putExtra("maxImageSize", 200000L);
                startActivityForResult(intent, REQUEST_PHOTO);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                if (deniedPermissions.contains(Manifest.permission.CAMERA)) {
                    showToast("未获取相机权限，无法拍照，请在设置中打开店管家相机权限");
                }
                if (deniedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || deniedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showToast("未获取读写权限，请在设置中打开店管家读写权限");
                }
            }
        });
    }

    // ---- 重置表单
    private void resetForm() {
        // Clears the form for the next entry after save-and-add. It restores the store's default
        // address, re-enables the customer, drops identity and crops and resets the avatar to the
        // placeholder. The customer type and the company fields are left as they were.
        userNameTv.setText("");
        telphoneTv.setText("");
        loadDefaultAddress();
        commentsEt.setText("");
        enableTb.setChecked(true);
        updateIdentifyState(false);
        cropList = new ArrayList<>();
        updateCropText();
        portraitImgId = "0";
        portraitUrl = "";
        customerImageIv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tianjai));
    }

    // ---- 加载客户详情
    private void loadCustomerDetail() {
        // Fills the form from the stored record. customerType is assigned before fillCompanyInfo
        // because that method decides from it which panel and labels to show.
        showLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("storeId", AppState.storeId);
        params.put("customerId", customerId);
        ApiClient.requestDefault("user", "get-store-customer-with-app", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String message) {
                ToastUtil.showToast(activityContext,
                        ToastUtil.getErrorMessageOrDefault(message, activityContext, "删除失败"));
                dismissLoading();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    ApiException.checkResponse(response, activityContext);
                    CustomerMessageBean bean = JsonUtils.fromJson(response, CustomerMessageBean.class);
                    customerType = bean.getIsCompany();
                    userId = bean.getUserId() + "";
                    userNameTv.setText(bean.getStoreUserName());
                    // The phone field gets the stored screen name only when
                    // ListViewUtil.containsLsOrAm returns false; otherwise it is left empty.
                    if (!ListViewUtil.containsLsOrAm(bean.getScreenName())) {
                        telphoneTv.setText(bean.getScreenName());
                    } else {
                        telphoneTv.setText("");
                    }
                    fillCompanyInfo(bean.getCreditCode(), bean.getCompanyPhone(), bean.getCompanyName());
                    // Address fields and codes are overwritten only when the record has a
                    // province, so a record without one keeps the cleared defaults.
                    if (!TextUtils.isEmpty(bean.getProvince())) {
                        citySelectEt.setText(bean.getProvince() + bean.getCity() + bean.getCounty());
                        addressId = bean.getAddressId() + "";
                        districtSelectEt.setText(bean.getTown());
                        street1Et.setText(bean.getStreet1());
                        province = bean.getProvince();
                        provinceCode = bean.getProvinceCode();
                        city = bean.getCity();
                        cityCode = bean.getCityCode();
                        district = bean.getCounty();
                        districtCode = bean.getCountyCode();
                        town = bean.getTown();
                        townCode = bean.getTownCode();
                    }
                    commentsEt.setText(bean.getNote());
                    // The enable toggle is on only when the status is exactly 1.
                    enableTb.setChecked(bean.getStatus() == 1);
                    idCardNumEt.setText(bean.getIdCardNo());
                    portraitImgId = bean.getPortraitImgId() + "";
                    portraitUrl = bean.getPortraitImgURL();
                    // A server avatar is loaded through Glide with a center crop and rounded
                    // corners, with the default customer image shown while it loads.
                    if (!TextUtils.isEmpty(portraitUrl)) {
                        com.bumptech.glide.Glide.with(activityContext).load(PictureUtils.buildAppFilePath(portraitUrl)).dontAnimate().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(activityContext, cornerRadius)).placeholder(R.drawable.im_customer_default).into(customerImageIv);
                    }
                    cropList = bean.getCrops();
                    updateCropText();
                    fillIdentityInfo(bean.getIdentityInfo());
                    dismissLoading();
                } catch (ApiException apiException) {
                    ToastUtil.showToast(activityContext, apiException.getMessage());
                    dismissLoading();
                } catch (Exception e) {
                    dismissLoading();
                    ToastUtil.showToast(activityContext,
                            ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "删除失败"));
                }
            }
        });
    }

    // ---- 剩余次数加载完毕后处理
    private boolean loadingCount = false;

    /**
     * Replays a tap made while the count was loading. The flags are copied and cleared first so a
     * replay cannot loop. No uses left shows the recharge dialog; otherwise an identify request
     * takes priority over a photo request. For example, a photo tap during loading followed by a
     * count of 3 dismisses the spinner and opens the picker.
     */
    private void onCountLoadFinished() {
        loadingCount = false;
        if (submitRequested || photoRequested) {
            boolean identifyRequested = submitRequested;
            boolean pickRequested = photoRequested;
            submitRequested = false;
            photoRequested = false;
            if (remainingCount <= 0) {
                dismissLoading();
                showRechargeDialog();
            } else if (identifyRequested) {
                startIdentify();
            } else if (pickRequested) {
                dismissLoading();
                pickPhotoWithPermission();
            }
        }
    }

    // ---- 内部状态变量
    private boolean submitRequested = false;
    /**
     * Set when the ID-photo button is tapped while the count is loading; onCountLoadFinished
     * consumes it.
     */
    private boolean photoRequested = false;

    /**
     * Builds the crop summary as "name(area亩)" entries joined by "、". For example, crops A with
     * area 10 and B with area 2.5 give "A(10亩)、B(2.5亩)". A null list is replaced by an empty one
     * so later reads need no null check.
     */
    private void updateCropText() {
        if (ListUtils.isEmpty(cropList)) {
            cropList = new ArrayList<>();
            cropSelectTv.setText("");
        } else {
            StringBuilder text = new StringBuilder();
            boolean first = true;
            for (PlantCropBean bean : cropList) {
                if (!first) {
                    text.append("、");
                } else {
                    first = false;
                }
                text.append(bean.getCrop());
                text.append("(");
                text.append(bean.getPlantingArea());
                text.append("亩)");
            }
            cropSelectTv.setText(text.toString());
        }
    }

    /**
     * Built new on each call with only a "got it" button. The example text uses the current name,
     * e.g. entering X suggests "X-华西村".
     */
    private void showDuplicateNameDialog() {
        CommonDialog dialog = new ImmersiveCommonDialog();
        dialog.setContent("客户同名时请在“客户姓名”栏添加备注来区分，如“" + userNameTv.getText().toString() + "-华西村”");
        dialog.hideLeftButton();
        dialog.setTitle("客户姓名已存在");
        dialog.setRightText("知道了");
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Shared confirm callback for the dialogs that use this activity as their listener: 0 and 1
     * come from the empty-phone dialog (save and close, or save and keep adding), 2 from the
     * delete warning, and 6 from the recharge prompt.
     */
    @Override
    public void commonDialogBtnOkListener(int requestCode, int position) {
    
    switch (requestCode){
    
    
    case 0:
        saveCustomer(true);//保存并关闭
        
        break;
    case 1:
        saveCustomer(false);//保存并继续添加
        
        break;
    case 2:
        deleteCustomer();
        break;
    case 6:
        // 跳转充值页面
        Intent intent=new Intent();
        intent.setClass(CustomerAddActivity.this, IdentifyChargeActivity.class);
        startActivity(intent);
        break;
    }


    }

    @Override
    public void commonDialogBtnCancelListener(int requestCode, int position) {

    }

    /**
     * Opens the contact list for a single contact, restricted to cell phones. The picked name and
     * phone come back under REQUEST_CONTACT.
     */
    public void openContactPicker() {
        Intent intent = new Intent(this.activityContext, CustomerTongXunListActivity.class);
        intent.putExtra("isgroup", false);
        intent.putExtra("cellPhoneOnly", true);
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    /**
     * Opens the same contact list in group mode. When it returns, onActivityResult closes this
     * screen with RESULT_OK.
     */
    public void openGroupPicker() {
        Intent intent = new Intent(this.activityContext, CustomerTongXunListActivity.class);
        intent.putExtra("isgroup", true);
        intent.putExtra("cellPhoneOnly", true);
        startActivityForResult(intent, REQUEST_GROUP_CONTACT);
    }

    /**
     * A null intent ends handling, so pickers closed without returning data change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        if (intent == null) return;
        switch (requestCode) {
            case REQUEST_PHOTO: {
                // Both image paths read the image from PictureUtils' static cache, which the
                // picker fills. An ID-card photo is written to a cache file and uploaded on a new
                // thread so the network call stays off the main thread; its result comes back
                // through messageHandler or runOnUiThread.
                if (cropPending == stateActive) {
                    byte[] data = PictureUtils.cachedBytes;
                    Bitmap bitmap = PictureUtils.cachedBitmap;
                    if (data == null || bitmap == null) return;
                    String path = saveBitmap("crop", bitmap);
                    cropFile = new File(path);
                    showLoading();
                    new Thread() {
                        @Override
                        public void run() {
                            uploadIdentifyImage(cropFile);
                            cropPending = stateIdle;
                        }
                    }.start();
                } else {
                    byte[] data = PictureUtils.cachedBytes;
                    Bitmap bitmap = PictureUtils.cachedBitmap;
                    if (data == null || bitmap == null) return;
                    // An avatar pick is shown at once as a scaled preview, uploaded, and
                    // portraitUrl is cleared so a later tap shows the local bytes instead of the
                    // old server image.
                    avatarBitmap = bitmap;
                    avatarBytes = data;
                    customerImageIv.setImageBitmap(StringUtils.scaleBitmap(bitmap, activityContext, 0,
                            4));
                    uploadAvatar(avatarBytes);
                    portraitUrl = "";
                }
            }
            break;
            case REQUEST_GOODS_IMAGE: {
                // The image viewer reports a deletion through "deletePicture"; the avatar then
                // returns to the placeholder and portraitImgId to "0", so no image is sent on
                // save.
                if (intent != null && intent.getExtras().getBoolean("deletePicture")) {
                    customerImageIv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tianjai));
                    portraitImgId = "0";
                }
            }
            break;
            case REQUEST_CROP_LIST: {
                if (intent != null) {
                    cropList = (List<PlantCropBean>) intent.getExtras().getSerializable("cropList");
                    updateCropText();
                }
            }
            break;
            case REQUEST_CONTACT: {
                // The contact's name is always copied, while the phone is copied only when
                // ListViewUtil.containsLsOrAm returns false.
                userNameTv.setText(intent.getExtras().getString("username"));
                if (!ListViewUtil.containsLsOrAm(intent.getExtras().getString("telphone"))) {
                    telphoneTv.setText(intent.getExtras().getString("telphone"));
                } else {
                    telphoneTv.setText("");
                }
            }
            break;
            case REQUEST_GROUP_CONTACT: {
                setResult(RESULT_OK);
                onBackPressed();
            }
            break;
            case REQUEST_CITY_SELECT: {
                applySelectedAddress(intent);
            }
            break;
            case REQUEST_ZHEN_SELECT: {
                town = intent.getExtras().getString("result");
                districtSelectEt.setText(town);
                // The town picker returns the chosen index, and zhenIds turns it into the region
                // id filled by the last lookup.
                townCode = zhenIds.get(intent.getExtras().getInt("CurrentZhenNamenum"));
            }
            break;
        }
    }

    private File cropFile;

    /**
     * Leaves at once without asking, so any unsaved input is dropped.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * super.onClick runs first, then this switch handles the views wired to this activity in
     * bindListeners. The ID-photo tap follows the same gating as startIdentify: it is queued while
     * the count loads and shows the recharge dialog when no uses are left.
     */
    @Override
    @OnClick({2131298498, 2131297957, 2131296893})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commit_identify_tv:
                startIdentify();
                break;
            case R.id.re_identify_tv:
                showReauthDialog();
                break;
            case R.id.crop_ll: {
                Intent intent = new Intent(activityContext, PlantCropListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cropList", (Serializable) cropList);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CROP_LIST);
            }
            break;
            case R.id.photo_id_card_tv:
                if (loadingCount) {
                    photoRequested = true;
                    showLoading();
                } else if (remainingCount <= 0) {
                    showRechargeDialog();
                } else {
                    pickPhotoWithPermission();
                }
                break;
            case R.id.customer_image_iv: {
                // With an uploaded avatar, the tap opens the image viewer in edit mode, passing
                // the cached bytes and bitmap through PictureUtils and, when present, the server
                // URL. Without one, it opens the picker in avatar mode.
                if (!TextUtils.isEmpty(portraitImgId) && !portraitImgId.equals("0")) {
                    PictureUtils.cachedBytes = avatarBytes;
                    PictureUtils.cachedBitmap = avatarBitmap;
                    Intent intent = new Intent(activityContext, GoodsImageActivity.class);
                    intent.putExtra("edit", true);
                    intent.putExtra("isPortrait", true);
                    if (!TextUtils.isEmpty(portraitUrl)) {
                        intent.putExtra("isByUrl", true);
                        intent.putExtra("imageUrl", portraitUrl);
                    }
                    startActivityForResult(intent, REQUEST_GOODS_IMAGE);
                    overridePendingTransition(0, 0);
                    return;
                }
                cropPending = stateIdle;
                Intent intent = new Intent(activityContext, PhotoSelect.class);
                intent.putExtra("maxImageSize", 200000L);
                startActivityForResult(intent, REQUEST_PHOTO);
            }
            break;
            case R.id.back_btn: {
                onBackPressed();
            }
            break;
            case R.id.delete_btn: {
                // The delete-permission check uses AppState.isOwner.
                if (AppState.isOwner) {
                    showDeleteWarningDialog();
                } else {
                    showNoDeletePermissionDialog();
                }
            }
            break;
            case R.id.add_bytongxun_btn:
            case R.id.add_bytongxun1_btn:
                openContactPicker();
                break;
            case R.id.add_bygroup_btn:
                openGroupPicker();
                break;
            case R.id.go_charge_tv:
                Intent intent = new Intent();
                intent.setClass(CustomerAddActivity.this, IdentifyChargeActivity.class);
                // The recharge page receives the current count as a string; -1 means it has not
                // loaded.
                intent.putExtra("shengyucishu", String.valueOf(remainingCount));
                startActivity(intent);
                break;
            case R.id.other_v:
            case R.id.select_pop_ll: {
                // A tap outside the suggestion popup closes it and hides the keyboard.
                selectPopLl.setVisibility(View.GONE);
                inputMethodManager.hideSoftInputFromWindow(unitNameEt.getWindowToken(), 0);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initViews and bindListeners, because both use the bound
        // view fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customeradd);
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
        bindListeners();
    }

    @Override
    protected void onResume() {
        // The count is reloaded on every resume, so a return from the recharge page shows the new
        // balance.
        super.onResume();
        // 每次返回页面刷新剩余次数
        refreshTokenThenLoadCount();
    }

    /**
     * Built once and not dismissable. Its request code 6 makes confirming open the recharge page.
     */
    private void showRechargeDialog() {
        if (rechargeDialog == null) {
            rechargeDialog = CommonDialog.newInstance();// 新建
            rechargeDialog.setTitle("提示");
            rechargeDialog.setContent("实名认证次数已使用完毕，请充值");
            rechargeDialog.setLeftText("取消");
            rechargeDialog.setRightText("去充值");
            rechargeDialog.setDismissable(false);
            rechargeDialog.setListener(this, 6);
        }
        DialogUtil.showDialog(((FragmentActivity) activityContext).getSupportFragmentManager(), rechargeDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Warns that without a phone no SMS can be sent. Confirming saves through request code 0
     * (close afterwards) or 1 (reset and keep adding).
     */
    private void showPhoneEmptyDialog(boolean finishAfterOk) {
        if (phoneWarnDialog == null) {
            phoneWarnDialog = new ImmersiveCommonDialog();
            phoneWarnDialog.setContent("手机号不填将无法给客户发送短信，是否保存？");
            phoneWarnDialog.setRightText("确定");
            if (finishAfterOk) {
                phoneWarnDialog.setListener(this, 0);
            } else {
                phoneWarnDialog.setListener(this, 1);
            }
        }
        DialogUtil.showDialog(getSupportFragmentManager(), phoneWarnDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Handler bound to the thread that creates the activity, the main thread, so results posted
     * from the upload thread update views safely. Message 0 means a verification response arrived:
     * a missing name or ID number is treated as a mismatch, and either way the count is reloaded
     * because one use was spent.
     */
    private android.os.Handler messageHandler = new android.os.Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0) {
                if (identityInfo.getName() == null || identityInfo.getIdCardNo() == null) {
                    ToastUtil.showToast(CustomerAddActivity.this, "身份证号和客户姓名不匹配");
                } else {
                    updateIdentifyState(true);
                }
                loadRemainingCount();
                dismissLoading();
            }
            return false;
        }
    });

    // 更新实名认证状态显示
    private void updateIdentifyState(boolean success) {
        // true shows the verified panel and copies the verified name into the name field. false
        // clears identityInfo and the ID number and shows the input section again, so the next
        // save sends no identity.
        if (success) {
            cardNumLl.setVisibility(View.GONE);
            idCardLl.setVisibility(View.GONE);
            idCardSuccessLl.setVisibility(View.VISIBLE);
            xingmingTv.setText("姓名:  " + identityInfo.getName());
            shenfenzhenghaoTv.setText("身份证号:  " + identityInfo.getIdCardNo());
            userNameTv.setText(identityInfo.getName());
        } else {
            identityInfo = null;
            cardNumLl.setVisibility(View.VISIBLE);
            idCardLl.setVisibility(View.VISIBLE);
            idCardSuccessLl.setVisibility(View.GONE);
            idCardNumEt.setText("");
        }
    }

    /**
     * Result of a company search: the popup is shown only when matches exist. The current name is
     * passed to the adapter together with the list.
     */
    @Override
    public void onCompanyListLoaded(List<CusCompanyInfoBean> companyList) {
        if (ListUtils.isEmpty(companyList)) {
            selectPopLl.setVisibility(View.GONE);
        } else {
            selectPopLl.setVisibility(View.VISIBLE);
        }
        String name = unitNameEt.getText().toString();
        companyChooseAdapter.setKeyword(name);
        companyChooseAdapter.setData(companyList);
    }


    /**
     * Save entry point after the dialogs: validate, build the address, collect parameters, then
     * call the add or update API. A validation failure returns before the spinner is shown. The
     * outer catch covers failures while building the request.
     */
    private void saveCustomer(boolean finishAfterSave) {
        try {
            if (!validateForm())
                return;
            showLoading();
            buildAddressJson();
            Map<String, Object> params = new HashMap<String, Object>();
            // 身份信息字段
            if (null == identityInfo || StringUtils.isEmpty(identityInfo.getName())) {
                // 无实名认证信息
                params.put("identityName", "");
                // Without verified identity, every identity field is sent empty with source type 2
                // and status 0, and the typed ID number is sent as-is.
                params.put("identityIdCardNo", "");
                params.put("identityLocation", "");
                params.put("identityHeadImg", "");
                params.put("identityBirth", "");
                params.put("identityGender", "");
                params.put("identityNation", "");
                params.put("identitySourceType", 2);
                params.put("identityStatus", 0);
                params.put("idCardNo", idCardNumEt.getText().toString());
                identityStatus = 0;
            } else {
                // With verified identity, its values are sent with status 1, null strings become
                // empty, and the verified ID number replaces whatever is typed in the field.
                params.put("identityName", identityInfo.getName());
                params.put("identityIdCardNo", identityInfo.getIdCardNo());
                params.put("identityLocation", StringUtils.nullToEmpty(identityInfo.getLocation()));
                params.put("identityHeadImg", StringUtils.nullToEmpty(identityInfo.getHeadImgBase64()));
                params.put("identityBirth", StringUtils.nullToEmpty(identityInfo.getBirth()));
                params.put("identityGender", StringUtils.nullToEmpty(identityInfo.getGender()));
                params.put("identityNation", StringUtils.nullToEmpty(identityInfo.getNation()));
                params.put("identitySourceType", identityInfo.getSourceType());
                params.put("identityStatus", 1);
                params.put("idCardNo", identityInfo.getIdCardNo());
                identityStatus = 1;
            }
            // 用户类型字段
            if (customerType == 1) {
                // 单位客户
                String companyCode = socialIdnoEt.getText().toString();
                // These checks repeat validateForm's company rules. A failure here only records
                // pendingError and returns without sending.
                String companyPhone = companyPhoneEt.getText().toString();
                String companyName = unitNameEt.getText().toString();
                if (TextUtils.isEmpty(companyCode)) {
                    pendingError = "社会统一信用代码不能为空";
                    return;
                }
                if (TextUtils.isEmpty(companyName)) {
                    pendingError = "单位客户名称不能为空";
                    return;
                }
                params.put("creditCode", companyCode);
                params.put("companyPhone", companyPhone);
                params.put("companyName", companyName);
            } else {
                // 个人客户
                params.put("creditCode", "");
                params.put("companyPhone", "");
                params.put("companyName", "");
            }
            // Company, store, app and name fields are common to add and update. Remark and
            // membership number are always sent empty.
            params.put("companyId", AppState.companyId);
            params.put("storeId", AppState.storeId);
            params.put("screenName", telphoneTv.getText().toString());
            params.put("name", userNameTv.getText().toString());
            params.put("remark", "");
            params.put("membershipNumber", "");
            // provinceCode 0 means no region was picked, so the string "[]" is sent instead of the
            // array from buildAddressJson.
            if (provinceCode == 0)
                params.put("addresses", emptyAddresses);
            else
                params.put("addresses", addresses);
            params.put("comments", commentsEt.getText().toString());
            params.put("status", enableTb.isChecked() ? 1 : 0);
            params.put("appId", AppState.appId);
            params.put("portraitImgId", portraitImgId);
            // Crops go out as two parallel lists, where index i of crops matches index i of
            // plantingAreas. An empty or null crop list sends two empty lists.
            List<Object> cropTypeList = new ArrayList<>();
            List<Object> safeAreaList = new ArrayList<>();
            if (!ListUtils.isEmpty(cropList)) {
                for (PlantCropBean bean : cropList) {
                    cropTypeList.add(bean.getCrop());
                    safeAreaList.add(bean.getPlantingArea());
                }
            }
            params.put("crops", cropTypeList);
            params.put("plantingAreas", safeAreaList);
            String api;
            if (isEditing) {
                // 编辑客户
                params.put("userId", userId);
                // Updates need both the customer id and the user id from the loaded record, while
                // adds send an empty serviceContext instead.
                params.put("customerId", customerId);
                api = "update-customer-with-app";
            } else {
                // 新建客户
                params.put("serviceContext", "{}");
                api = "add-customer-with-app";
            }
            ApiClient.requestDefault("user", api, params, new CommonOkhttpReqListener() {

                @Override
                public void onError(String message) {
                    dismissLoading();
                    showToast(ToastUtil.getErrorMessageWithDefault(message, ToastUtil.defaultErrorMessage));
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        dismissLoading();
                        ApiException.checkResponse(response, activityContext);
                        showToast("添加成功");
                        // Save-and-add clears the form and stays on the screen. Every other
                        // success path ends in finish().
                        if (!finishAfterSave) {
                            resetForm();
                            return;
                        }
                        // A new customer created from the selection screen needs its server id,
                        // read from the response, to return it to the caller.
                        if (isFromSelect && !isEditing) {
                            JSONObject jsonObject = new JSONObject(response);
                            customerId = jsonObject.getString("customerId");
                        }
                        if (isEditing) {
                            Intent intent = new Intent();
                            intent.putExtra("issuccess", true);
                            setResult(RESULT_OK, intent);
                            ToastUtil.showToast(activityContext, "保存成功");
                        } else {
                            if (isFromSelect) {
                                Intent intent = new Intent();
                                // The caller gets the company name as the display name for company
                                // customers and the contact name otherwise, plus a serialized
                                // CustomerListBean that starts enabled with account "0".
                                if (customerType == 1) {
                                    intent.putExtra("storeUserName", unitNameEt.getText().toString());
                                } else {
                                    intent.putExtra("storeUserName", userNameTv.getText().toString());
                                }
                                intent.putExtra("customerId", customerId);
                                intent.putExtra("screenName", telphoneTv.getText().toString());
                                // The address is city, county, town and street joined with no
                                // separator; the province is left out.
                                String address = city + district + town + street1Et.getText().toString();
                                intent.putExtra("address", address);
                                intent.putExtra("accountval", "0");
                                CustomerListBean customerListBean = new CustomerListBean();
                                customerListBean.setCustomerId(customerId);
                                customerListBean.setCustomerName(userNameTv.getText().toString());
                                customerListBean.setScreenName(telphoneTv.getText().toString());
                                customerListBean.setStatus(1);
                                customerListBean.setAccount("0");
                                customerListBean.setAddress(address);
                                customerListBean.setIdCardNo(idCardNumEt.getText().toString());
                                customerListBean.setIdentityStatus(identityStatus);
                                intent.putExtra("customermessage", JsonUtils.toJson(customerListBean));
                                intent.putExtra("idCardNo", idCardNumEt.getText().toString());
                                intent.putExtra("identityStatus", identityStatus);
                                setResult(RESULT_OK, intent);
                            } else {
                                // Without comeFromList the customer list screen is opened; with
                                // it, the caller is simply told the add succeeded.
                                if (!comeFromList) {
                                    Intent intent = new Intent(activityContext, CustomerListActivity.class);
                                    startActivity(intent);
                                    ToastUtil.showToast(activityContext, "添加成功");
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("issuccess", true);
                                    setResult(RESULT_OK, intent);
                                }
                            }
                        }
                        finish();
                    } catch (ApiException apiException) {
                        apiException.printStackTrace();
                        dismissLoading();
                        // Error code 17 is handled as a name clash: company customers get a short
                        // toast, personal customers get the dialog explaining how to tell
                        // same-named customers apart.
                        if (apiException.getErrorCode() == 17) {
                            if (customerType == 1) {
                                showToast("单位客户名称不能重复");
                            } else {
                                showDuplicateNameDialog();
                            }
                        } else {
                            showToast(apiException.getMessage());
                        }
                    } catch (Exception e) {
                        dismissLoading();
                        e.printStackTrace();
                        showToast(ToastUtil.defaultErrorMessage);
                    }
                }
            });
        } catch (Exception e) {
            dismissLoading();
            showToast(ToastUtil.defaultErrorMessage);
            Log.e("wyy", e.getMessage());
        }
    }

    /**
     * An empty phone asks for confirmation first, and the dialog's OK path calls saveCustomer with
     * the matching request code.
     */
    private void checkPhoneThenSave(boolean finishAfterSave) {
        if (telphoneTv.getText().toString().equals("")) {
            showPhoneEmptyDialog(finishAfterSave);
            return;
        }
        saveCustomer(finishAfterSave);
    }

    /**
     * When an address is already set, its names and codes are passed so the city picker opens at
     * the current selection.
     */
    private View.OnClickListener cityClickListener = v -> {
        Intent intent = new Intent(activityContext, CitySelect.class);
        if (provinceCode != 0) {
            intent.putExtra("CurrentProviceName", province);
            intent.putExtra("CurrentProviceNameId", provinceCode);
            intent.putExtra("CurrentCityName", city);
            intent.putExtra("CurrentCityNameId", cityCode);
            intent.putExtra("CurrentDistrictName", district);
            intent.putExtra("CurrentDistrictId", districtCode);
            intent.putExtra("CurrentZhenName", town);
            intent.putExtra("CurrentZhenNameId", townCode);
        }
        startActivityForResult(intent, REQUEST_CITY_SELECT);
    };
    /**
     * Lists the towns under the chosen county, or under the city when there is no county code,
     * from the local region table. It requires a city to be picked first.
     */
    private View.OnClickListener districtClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (TextUtils.isEmpty(citySelectEt.getText().toString())) {
                ToastUtil.showToast(activityContext, "请先选择地区");
            } else {
                zhenList = new ArrayList<String>();
                SQLiteDatabase sqLiteDatabase = activityContext.openOrCreateDatabase("torravelTest",
                        MODE_PRIVATE, null);
                Cursor cursor;
                if (districtCode == 0) {
                    // The LIKE pattern is the code followed by three single-character wildcards,
                    // so a code of 1234 matches region ids such as 1234001 but not 12340012.
                    cursor = sqLiteDatabase.rawQuery("select * from wheelcity where regionid like '"
                            + cityCode + "___'", null);
                    int i = 0;
                    while (cursor.moveToNext()) {
                        zhenList.add(cursor.getString(2));
                        // Key i matches position i in zhenList, which is how the picker's returned
                        // index is resolved to a region id.
                        zhenIds.put(i, cursor.getInt(0));
                        i++;
                    }
                } else {
                    cursor = sqLiteDatabase.rawQuery("select * from wheelcity where regionid like '"
                            + districtCode + "___'", null);
                    int i = 0;
                    while (cursor.moveToNext()) {
                        zhenList.add(cursor.getString(2));
                        zhenIds.put(i, cursor.getInt(0));
                        i++;
                    }
                }
                cursor.close();
                sqLiteDatabase.close();
                zhenNames = new String[zhenList.size()];
                for (int i = 0; i < zhenList.size(); i++) {
                    zhenNames[i] = zhenList.get(i);
                }
                // An area with no towns needs no picker: the town is set to "无" and zhenNames to
                // {""} so validateForm does not require a town.
                if (zhenList.size() == 0) {//如果地区没有镇返回没有镇并且显示无
                    zhenNames = new String[]{""};
                    districtSelectEt.setText("无");
                    town = "无";
                } else {
                    Intent intent = new Intent(activityContext, City_ZhenSelect.class);
                    intent.putExtra("zhenDatas", zhenNames);
                    intent.putExtra("CurrentZhenName", town);
                    startActivityForResult(intent, REQUEST_ZHEN_SELECT);
                }
            }
        }
    };

    /**
     * Pre-fills from a scan-add intent. customerType is set before fillCompanyInfo because that
     * method reads it.
     */
    private void fillFromIntent(Intent intent) {
        userNameTv.setText(intent.getStringExtra("customerName"));
        telphoneTv.setText(intent.getStringExtra("phone"));
        customerType = intent.getIntExtra("isCompany", 0);
        fillCompanyInfo(intent.getStringExtra("creditCode"), intent.getStringExtra("companyPhone"), intent.getStringExtra("companyName"));
        fillIdentityInfo((IdentityInfo) intent.getSerializableExtra("identifyBean"));
    }

    /**
     * Asks whether to verify the typed ID first. The right button starts verification, and the
     * left one saves without it through checkPhoneThenSave, keeping the close-or-continue choice
     * passed in. The listener is set again on every call so that choice stays current.
     */
    private void showUnsubmittedIdentifyDialog(boolean finishAfterSave) {
        if (giveUpDialog == null) {
            giveUpDialog = new ImmersiveCommonDialog();
            giveUpDialog.setContent("录入的身份证号信息未提交认证，是否放弃认证继续保存");
            giveUpDialog.setLeftText("继续保存");
            giveUpDialog.setRightText("提交认证");
        }
        giveUpDialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void commonDialogBtnOkListener(int requestCode, int position) {
                startIdentify();
            }

            @Override
            public void commonDialogBtnCancelListener(int requestCode, int position) {
                checkPhoneThenSave(finishAfterSave);
            }
        });
        DialogUtil.showDialog(getSupportFragmentManager(), giveUpDialog, CommonDialog.DIALOG_TAG);

    }

    private void applySelectedAddress(Intent intent) {
        String result = intent.getExtras().getString("result");
        // Computed before the fields are overwritten, because it compares the picker's province,
        // city and county codes with the previous ones.
        boolean pcdEqual = intent.getExtras().getInt("CurrentProviceNameId") == provinceCode && intent.getExtras().getInt("CurrentCityNameId") == cityCode && intent.getExtras().getInt("CurrentDistrictId") == districtCode;
        citySelectEt.setText(result);
        province = intent.getExtras().getString("CurrentProviceName");
        provinceCode = intent.getExtras().getInt("CurrentProviceNameId");
        city = intent.getExtras().getString("CurrentCityName");
        cityCode = intent.getExtras().getInt("CurrentCityNameId");
        district = intent.getExtras().getString("CurrentDistrictName");
        districtCode = intent.getExtras().getInt("CurrentDistrictId");
        // Repeats the town lookup from districtClickListener so the town list and zhenIds match
        // the new region right away.
        zhenList = new ArrayList<String>();
        SQLiteDatabase sqLiteDatabase = activityContext.openOrCreateDatabase("torravelTest",
                MODE_PRIVATE, null);
        Cursor cursor;
        if (districtCode == 0) {
            cursor = sqLiteDatabase.rawQuery("select * from wheelcity where regionid like '"
                    + cityCode + "___'", null);
            int i = 0;
            while (cursor.moveToNext()) {
                zhenList.add(cursor.getString(2));
                zhenIds.put(i, cursor.getInt(0));
                i++;
            }
        } else {
            cursor = sqLiteDatabase.rawQuery("select * from wheelcity where regionid like '"
                    + districtCode + "___'", null);
            int i = 0;
            while (cursor.moveToNext()) {
                zhenList.add(cursor.getString(2));
                zhenIds.put(i, cursor.getInt(0));
                i++;
            }
        }
        cursor.close();
        sqLiteDatabase.close();
        zhenNames = new String[zhenList.size()];
        for (int i = 0; i < zhenList.size(); i++) {
            zhenNames[i] = zhenList.get(i);
        }
        // A region without towns gets town "无" and townCode 0.
        if (zhenList.size() == 0) {//如果地区没有镇返回没有镇并且显示无
            zhenNames = new String[]{""};
            districtSelectEt.setText("无");
            town = "无";
            townCode = 0;
        } else {
            // The previous town is kept only when the picker returned one and the province, city
            // and county are unchanged. Otherwise the first town in the list is chosen.
            if (intent.hasExtra("CurrentZhenName") && pcdEqual) {
                town = intent.getExtras().getString("CurrentZhenName");
                districtSelectEt.setText(intent.getExtras().getString("CurrentZhenName"));
                townCode = intent.getExtras().getInt("CurrentZhenNameId");
            } else {
                town = zhenNames[0];
                districtSelectEt.setText(zhenNames[0]);
                townCode = zhenIds.get(0);
            }
        }
    }

    /**
     * Focus on a region field is turned into a click, so reaching the field by keyboard navigation
     * also opens its picker.
     */
    private View.OnFocusChangeListener cityFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) citySelectEt.performClick();
        }
    };

    private View.OnFocusChangeListener districtFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) districtSelectEt.performClick();
        }
    };

    private View.OnFocusChangeListener streetFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) street1Et.performClick();
        }
    };

    /**
     * Typing a street is blocked with TYPE_NULL until a city is chosen, and allowed again as plain
     * text once one is set.
     */
    private View.OnClickListener streetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(citySelectEt.getText().toString())) {
                street1Et.setInputType(InputType.TYPE_NULL);
                ToastUtil.showToast(activityContext, "请先选择省市，再填写详细地址");
            } else {
                street1Et.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
    };
    /**
     * When an ID number and name were typed but not verified, the number is validated and the user
     * is asked whether to verify first; otherwise the flow goes straight to the phone check. true
     * means close after saving.
     */
    private View.OnClickListener saveClickListener = v -> {
        if (isIdCardInputFilled()) {
// 已填身份证信息但未提交认证
            if (!validateIdCardNumber()) return;
            showUnsubmittedIdentifyDialog(true);
        } else {
            checkPhoneThenSave(true);
        }
    };
    /**
     * Same flow as saveClickListener, but false makes a successful save reset the form and stay
     * open.
     */
    private View.OnClickListener saveAndAddClickListener = v -> {
        if (isIdCardInputFilled()) {
            if (!validateIdCardNumber()) return;
            showUnsubmittedIdentifyDialog(false);
        } else {
            checkPhoneThenSave(false);
        }
    };
    /**
     * Switches the form between the two customer types. The company branch shows the company
     * fields and relabels the name field as the contact. The personal branch hides and clears the
     * company fields so that they are not sent.
     */
    private BillTypeAdapter.OnBillTypeSelectListener billTypeSelectListener = new BillTypeAdapter.OnBillTypeSelectListener() {
        @Override
        public void onSelect(int position, BillTypeBean bean) {
            if (bean == null) return;
            if ("单位客户".equals(bean.getType())) {
                companyCustomerSubInfoLl.setVisibility(View.VISIBLE);
                userNameHintTv.setText("联系人");
                userNameTv.setHint("请输入联系人姓名");
                customerType = 1;
                photoIdCardTv.setText("拍联系人身份证");
            } else {
                companyCustomerSubInfoLl.setVisibility(View.GONE);
                userNameHintTv.setText("客户姓名");
                userNameTv.setHint("请输入客户姓名");
                customerType = 0;
                photoIdCardTv.setText("拍身份证");
                socialIdnoEt.setText(null);
                companyPhoneEt.setText(null);
                unitNameEt.setText(null);
            }
        }

    };
    private CompanyChooseAdapter.OnCompanyChosenListener companySelectListener = new CompanyChooseAdapter.OnCompanyChosenListener() {
        @Override
        public void onCompanyChosen(CusCompanyInfoBean bean) {
            selectPopLl.setVisibility(View.GONE);
            // A non-null tag makes unitNameWatcher ignore this programmatic change, so picking a
            // suggestion does not start a new search and reopen the popup. The tag is reset to
            // null right after.
            unitNameEt.setTag("");
            unitNameEt.setText(bean.getCorporateName());
            unitNameEt.setTag(null);
            socialIdnoEt.setText(bean.getCorporateNo());
            inputMethodManager.hideSoftInputFromWindow(unitNameEt.getWindowToken(), 0);
        }
    };
    /**
     * Enables the submit button only while the ID field has text.
     */
    private SimpleTextWatcher idCardWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            if (s.length() > 0) {
                commitIdentifyTv.setEnabled(true);
            } else {
                commitIdentifyTv.setEnabled(false);
            }
        }
    };
    private SimpleTextWatcher unitNameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // A non-null tag marks a programmatic change, set by companySelectListener and
            // fillCompanyInfo, and no search runs for it.
            if (unitNameEt.getTag() != null) return;
            if (s.length() >= minSearchLength) {
                companySearchPresenter.queryCreditInfo(s.toString());
            } else {
                selectPopLl.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Uploads the avatar bytes: doInBackground stores the returned image id in portraitImgId, and
     * onPostExecute shows and clears any pendingError. A save before the upload finishes sends the
     * previous portraitImgId.
     */
    private void uploadAvatar(byte[] bytes) {
        new WeakActivityAsyncTask(CustomerAddActivity.this) {

            @Override
            protected Object doInBackground(Object[] params) {
                portraitImgId = uploadImageBytes(bytes);
                Log.i("wyy", "doInBackground: customerImageId = " + portraitImgId);
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                if (!TextUtils.isEmpty(pendingError)) {
                    ToastUtil.showToast(activityContext, pendingError);
                    pendingError = null;
                }
            }
        }.execute();
    }

    /**
     * Sends the image as Base64 in a JSON-RPC upload and returns the response as the image id. On
     * any failure it returns "0", meaning no avatar, and records the error in pendingError.
     */
    private String uploadImageBytes(byte[] bytes) {
        JSONObject params = new JSONObject();
        String imageId;
        try {
            params.put("imageBytes", StringUtils.bytesToBase64(bytes).toString());
            params.put("fileName", "");
            params.put("mimeType", "");
            Object response = AppState.sessionStore.callJsonRpc("goodsitem", "upload-image", params);
            imageId = response.toString();
        } catch (Exception e) {
            pendingError = ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "上传图片失败");
            imageId = "0";
        }
        return imageId;
    }

    /**
     * Applies the customer type to the form. Company values go in only for company customers; the
     * tag around setText keeps the search watcher quiet. The billTypes selection is flipped by
     * index and the adapter is refreshed so the type list matches customerType.
     */
    private void fillCompanyInfo(String creditCode, String companyPhone, String companyName) {
        if (customerType == 1) {
            socialIdnoEt.setText(creditCode);
            companyPhoneEt.setText(companyPhone);
            unitNameEt.setTag("");
            unitNameEt.setText(companyName);
            unitNameEt.setTag(null);
            companyCustomerSubInfoLl.setVisibility(View.VISIBLE);
            userNameHintTv.setText("联系人");
            userNameTv.setHint("请输入联系人姓名");
            customerTypeTv.setText("单位客户");
            billTypes.get(0).setIsSelected(false);
            billTypes.get(1).setIsSelected(true);

        } else {
            companyCustomerSubInfoLl.setVisibility(View.GONE);
            userNameHintTv.setText("客户姓名");
            userNameTv.setHint("请输入客户姓名");
            customerTypeTv.setText("个人客户");
            billTypes.get(1).setIsSelected(false);
            billTypes.get(0).setIsSelected(true);
        }
        billTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Called on the upload thread from onActivityResult. identityInfo is assigned before the code
     * is checked. Code 200 goes through messageHandler, which verifies the name and ID and reloads
     * the count; other codes and failures switch to the main thread to toast and close the
     * spinner.
     */
    private void uploadIdentifyImage(File file) {
        CustomerApi.idCardScanApi.uploadIdCardImage(AppState.storeId, file, new IdentifyCallback() {
            @Override
            public void onSuccess(GetIdentifyBean bean) {
                identityInfo = bean.getData();
                if (bean.getCode() == 200) {
                    Message message = new Message();
                    message.what = 0;
                    messageHandler.sendMessage(message);
                } else {
                    // A non-200 result is reported here, on the main thread (the upload runs on its own).
                    runOnUiThread(() -> {
                        showToast(bean.getMessage());
                        dismissLoading();
                    });
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                runOnUiThread(() -> {
                    showToast(ToastUtil.defaultErrorMessage);
                    dismissLoading();
                });
            }

        });
    }

    /**
     * Writes the bitmap into a Pictures folder under the app cache and returns its absolute path,
     * or null when writing fails. The file name is fixed by bitName, so each ID photo overwrites
     * the previous "crop.jpg".
     */
    public String saveBitmap(String bitName, Bitmap mBitmap) {
        File f = new File(getCacheDir(), Environment.DIRECTORY_PICTURES);
        if (!f.exists()) {
            f.mkdir();
        }
        String fileName = bitName + ".jpg";
        File file = new File(f, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The disable warning shows only when the toggle is switched off while visible. The toggle's
     * row is shown only in edit mode.
     */
    @Override
    public void onToggle(boolean isOn) {
        if (!isOn && enableTb.getVisibility() == View.VISIBLE) {
            disableTipTv.setVisibility(View.VISIBLE);
        } else {
            disableTipTv.setVisibility(View.GONE);
        }
    }

    // ---- 填充身份信息
    private void fillIdentityInfo(IdentityInfo info) {
        // Only a status of 1 changes the form: it shows the verified panel and copies the data
        // into a new identityInfo with nulls turned into empty strings, so saveCustomer sends it
        // as verified. Any other status leaves the ID input as it was.
        if (1 == info.getStatus()) {
            cardNumLl.setVisibility(View.GONE);
            idCardLl.setVisibility(View.GONE);
            idCardSuccessLl.setVisibility(View.VISIBLE);
            xingmingTv.setText("姓名:  " + info.getName());
            shenfenzhenghaoTv.setText("身份证号:  " + info.getIdCardNo());
            identityInfo = new IdentityInfo();
            identityInfo.setName(StringUtils.nullToEmpty(info.getName()));
            identityInfo.setIdCardNo(StringUtils.nullToEmpty(info.getIdCardNo()));
            identityInfo.setBirth(StringUtils.nullToEmpty(info.getBirth()));
            identityInfo.setGender(StringUtils.nullToEmpty(info.getGender()));
            identityInfo.setHeadImgBase64(StringUtils.nullToEmpty(info.getHeadImgBase64()));
            identityInfo.setLocation(StringUtils.nullToEmpty(info.getLocation()));
            identityInfo.setNation(StringUtils.nullToEmpty(info.getNation()));
            identityInfo.setSourceType(info.getSourceType());
        }
    }
}
