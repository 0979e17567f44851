/*
 * Runs the form for creating a new goods item or editing an existing one, then sends it to the
 * server and syncs the local goods data. onCreate binds the views and wires the listeners. It
 * fills the unit spinners with defaults, then reads the launching Intent to choose one of three
 * starts: filling an item for editing, prefilling from a QR code, or looking up a scanned barcode.
 * Saving validates in saveGoods and uploads newly picked images on a background task. It may then
 * resolve or create a category for an imported public goods entry, and submitGoods posts the
 * parameters; handleSaveResponse syncs goods, and goodsItemHanderOK decides whether to finish or
 * reset the form. Fields such as categoryId, inputCode, qrCode, traceCode, registerCode and the
 * three per-image id, bytes, bitmap and flag sets carry state between these steps. Several text
 * watchers keep unit labels, and the unit price and bulk price, in step with each other.
 */
package com.example.kingnew.basis.goodsitem;

import com.example.torravel.basis.goodsitem.GoodsCategoryHelper;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.basis.goodsitem.PublicGoodsSelcetActivity;
import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ScanManager;
import com.example.torravel.common.ToastUtil;
import com.example.kingnew.common.ViewPagerHelper;
import com.example.kingnew.common.WeakActivityAsyncTask;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.broadcast.ScannerDataReceiver;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.javabean.GoodsinfoBean;
import com.example.torravel.javabean.RegisterInfoBean;
import com.example.torravel.javabean.SecondCategories;
import com.example.torravel.javabean.ThridCategories;
import com.example.torravel.model.Constants;
import com.example.kingnew.myadapter.EditableDropDownAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomToggleButton;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.network.apiInterface.goodsItemHanderCallBack;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.dialog.ImmersiveCommonDialog;
import com.example.torravel.util.picture.PhotoSelect;
import com.example.torravel.util.picture.PictureUtils;
import com.example.torravel.util.qrcode.ScanActivity;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.utils.SimpleTextWatcher;

import me.torravel.dian.GoodsItemBean;
import me.torravel.dian.LocalPublicGoods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as the click handler for most buttons, the toggle listener, the
 * delete dialog listener, a ScanManager listener and the scan broadcast receiver's listener. Every
 * result it starts is routed back through onActivityResult by the request codes below.
 */
@SuppressLint("SetTextI18n")
public class GoodsitemAddActivity extends BaseActivity implements goodsItemHanderCallBack, View.OnClickListener, CustomToggleButton.OnToggleChangeListener, CommonDialog.CommonDialogListener, ScanManager.ScanListener {

    private static final int REQUEST_CODE_DEFAULT = 1;
    /**
     * Shares the value 1 with REQUEST_CODE_DEFAULT, so onActivityResult handles any result with
     * request code 1 as a category pick; the other codes must stay distinct for the switch to
     * route correctly.
     */
    private static final int REQUEST_CODE_CATEGORY = REQUEST_CODE_DEFAULT;
    private static final int REQUEST_CODE_PHOTO_SELECT = 2;
    private static final int REQUEST_CODE_IMAGE_EDIT = 3;
    private static final int REQUEST_CODE_PUBLIC_GOODS = 11;
    private static final int REQUEST_CODE_SCAN = 12;

    /**
     * Each unit array feeds one spinner adapter in setupUnitSpinners; the defaults are picked by
     * index there (PRIMARY_UNITS[2], ACCESSORY_UNITS[1], BULK_UNITS[1]), so reordering an array
     * changes the default unit shown on a new item.
     */
    private static final String[] PRIMARY_UNITS = {"自定义", "包", "袋", "瓶", "个", "件", "卷", "台"};
    private static final String[] ACCESSORY_UNITS = {"自定义", "kg", "g", "L", "mL", "m", "cm", "粒"};
    /**
     * fillFormFromGoods also falls back to BULK_UNITS[1] when an edited item has no bulk unit.
     */
    private static final String[] BULK_UNITS = {"自定义", "箱", "包", "件", "吨"};

    /**
     * ButterKnife fills these view fields in onCreate right after setContentView; they stay null
     * until then, so no member below may touch a view before that bind call.
     */
    @Bind(R.id.accessoryUnit)
    Spinner accessoryUnit;
    @Bind(R.id.accessory_unit_iv)
    ImageView accessoryUnitIv;
    @Bind(R.id.accessoryUnitText)
    EditText accessoryUnitText;
    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;
    @Bind(R.id.add_public_goods)
    LinearLayout addPublicGoods;
    @Bind(R.id.barcode_iv)
    ImageView barcodeIv;
    @Bind(R.id.barcode_name_et)
    ClearableEditText barcodeNameEt;
    @Bind(R.id.brand_et)
    ClearableEditText brandEt;
    @Bind(R.id.btn_add_publicgoods)
    Button btnAddPublicgoods;
    @Bind(R.id.bulk_quantity_et)
    EditText bulkQuantityEt;
    @Bind(R.id.bulk_quantity_ll)
    LinearLayout bulkQuantityLl;
    @Bind(R.id.bulk_sale_price_et)
    EditText bulkSalePriceEt;
    @Bind(R.id.bulk_sale_unit_hint_tv)
    TextView bulkSaleUnitHintTv;
    @Bind(R.id.bulk_sale_unit_ll)
    LinearLayout bulkSaleUnitLl;
    @Bind(R.id.bulk_sale_unit_tv)
    TextView bulkSaleUnitTv;
    @Bind(R.id.bulk_unit_et)
    EditText bulkUnitEt;
    @Bind(R.id.bulk_unit_iv)
    ImageView bulkUnitIv;
    @Bind(R.id.bulk_unit_rb)
    RadioButton bulkUnitRb;
    @Bind(R.id.bulk_unit_spinner)
    Spinner bulkUnitSpinner;
    @Bind(R.id.button_yindao)
    ImageView buttonYindao;
    @Bind(R.id.category_id_tv)
    TextView categoryIdTv;
    @Bind(R.id.categoryidimg)
    ImageView categoryidimg;
    @Bind(R.id.categoryidll)
    LinearLayout categoryidll;
    @Bind(R.id.delete_btn)
    Button deleteBtn;
    @Bind(R.id.description)
    EditText description;
    @Bind(R.id.description_ll)
    LinearLayout descriptionLl;
    @Bind(R.id.disable_tip_tv)
    TextView disableTipTv;
    @Bind(R.id.enable_ll)
    RelativeLayout enableLl;
    @Bind(R.id.goods_name_hint_tv)
    TextView goodsNameHintTv;
    @Bind(R.id.goods_tg_btn)
    CustomToggleButton goodsTgBtn;
    @Bind(R.id.goodsitemsave)
    Button goodsitemsave;
    @Bind(R.id.goodsitemsaveandadd)
    Button goodsitemsaveandadd;
    @Bind(R.id.goodsname)
    ClearableEditText goodsname;
    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.imageview_collector)
    LinearLayout imageViewCollector;
    @Bind(R.id.jiju_primary_unit_et)
    ClearableEditText jijuPrimaryUnitEt;
    @Bind(R.id.jiju_primary_unit_ll)
    LinearLayout jijuPrimaryUnitLl;
    @Bind(R.id.licence_et)
    ClearableEditText licenceEt;
    @Bind(R.id.licence_ll)
    LinearLayout licenceLl;
    @Bind(R.id.manufacturer_et)
    ClearableEditText manufacturerEt;
    @Bind(R.id.oneImage)
    ImageView oneImage;
    @Bind(R.id.packingQuantity)
    EditText packingQuantity;
    @Bind(R.id.packing_quantity_ic)
    ImageButton packingQuantityIc;
    @Bind(R.id.packing_quantity_primary_ll)
    LinearLayout packingQuantityPrimaryLl;
    @Bind(R.id.packing_quantity_space)
    Space packingQuantitySpace;
    @Bind(R.id.packing_quantity_switch_rl)
    RelativeLayout packingQuantitySwitchRl;
    @Bind(R.id.primaryUnit)
    Spinner primaryUnit;
    @Bind(R.id.primaryUnit2)
    Spinner primaryUnit2;
    @Bind(R.id.primary_unit_iv)
    ImageView primaryUnitIv;
    @Bind(R.id.primary_unit_iv2)
    ImageView primaryUnitIv2;
    @Bind(R.id.primary_unit_rb)
    RadioButton primaryUnitRb;
    @Bind(R.id.primary_unit_rb_click_handler)
    View primaryUnitRbClickHandler;
    @Bind(R.id.primaryUnitText)
    EditText primaryUnitText;
    @Bind(R.id.primaryUnitText_2)
    EditText primaryUnitText2;
    @Bind(R.id.qrcode_et)
    TextView qrcodeEt;
    @Bind(R.id.qrcode_ll)
    LinearLayout qrcodeLl;
    @Bind(R.id.register_code_et)
    ClearableEditText registerCodeEt;
    @Bind(R.id.rg_unit)
    RadioGroup rgUnit;
    @Bind(R.id.salesGuidancePrice)
    EditText salesGuidancePrice;
    @Bind(R.id.sales_guidance_price_ic)
    ImageButton salesGuidancePriceIc;
    @Bind(R.id.salesprimaryUnit)
    TextView salesprimaryUnit;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.show_sub_content_btn)
    ImageView showSubContentBtn;
    @Bind(R.id.stock_warning_et)
    ClearableEditText stockWarningEt;
    @Bind(R.id.stock_warning_unit_tv)
    TextView stockWarningUnitTv;
    @Bind(R.id.sub_content_bottom_space)
    Space subContentBottomSpace;
    @Bind(R.id.sub_content_top_space)
    Space subContentTopSpace;
    @Bind(R.id.threeImage)
    ImageView threeImage;
    @Bind(R.id.twoImage)
    ImageView twoImage;
    @Bind(R.id.yindao_id)
    ImageButton yindao_id;

    /**
     * An id of "0" means the slot has no uploaded image. loadItemImages, loadImageInto,
     * imageClickListener and the delete branch of onActivityResult all test or restore this value,
     * and the same string is mirrored into each ImageView's tag, which submitGoods sends.
     */
    private String oneImageId = "0";
    private String twoImageId = "0";
    private String threeImageId = "0";

    /**
     * Raw bytes of each image slot, filled either by the photo picker result or by the Glide
     * callback in loadImageInto; uploadPendingImages base64-encodes and uploads them.
     */
    private byte[] oneImageBytes;
    private byte[] twoImageBytes;
    private byte[] threeImageBytes;

    /**
     * A slot is uploaded only when its bitmap is non-null and its has-flag is true; resetForm
     * clears the flags but not these bitmaps, so a reset slot is skipped on the next save.
     */
    private Bitmap oneImageBitmap;
    private Bitmap twoImageBitmap;
    private Bitmap threeImageBitmap;

    /**
     * Whether each slot holds an image; updateImageVisibility derives which slots and placeholder
     * to show from these three flags.
     */
    private boolean hasOneImage = false;
    private boolean hasTwoImage = false;
    private boolean hasThreeImage = false;

    /**
     * In edit mode this can hold a placeholder built as "默认条码 " plus the bar code or item id;
     * checkGoodsByCode clears such values before querying.
     */
    private String inputCode; // 记录扫条码枪得到的扫码信息
    private String qrCode; // 记录扫二维码得到的信息

    private String categoryId; // 分类ID
    private String categoryName; // 分类名称
    private String itemId;
    /**
     * View id of the image the user last tapped; onActivityResult compares it against the three
     * ImageViews to know which slot a picked or deleted photo belongs to.
     */
    private int clickedImageId;
    /**
     * Recorded sales price and bulk price texts taken on focus changes. A blank recorded price
     * marks that price as not entered by the user, which lets the watchers derive it from the
     * other price and the bulk quantity.
     */
    private CharSequence salesPriceText;
    private CharSequence bulkSalePriceText;

    private ScannerDataReceiver scanReceiver;
    /**
     * Set from the "scanAdd" extra; it hides the save-and-add button and makes finishAfterSave
     * return the scanned code to the caller.
     */
    private boolean fromScanAdd;

    private AnimationSet downAnimation;

    /**
     * Shown when a save request fails with ApiException error code 13.
     */
    private CommonDialog repeatDialog;

    /**
     * isJijuMode switches the form to a single-unit layout without packing quantity or bulk rows;
     * isPesticide makes register code and manufacturer mandatory on save.
     */
    private boolean isJijuMode;
    private boolean isPesticide;
    /**
     * finishAfterSave is copied from the save button choice in handleSaveResponse and read later
     * in goodsItemHanderOK; savedSuccessfully lets onBackPressed return the last saved item to a
     * selecting caller.
     */
    private boolean finishAfterSave;
    private boolean savedSuccessfully;
    private LocalPublicGoods selectedPublicGoods; //接收需要导入的商品
    private boolean comeFromList; // 是否从商品列表来新增商品
    private boolean comeFromSelect; //是否从商品选择列表来
    private boolean fromQrScan; // 是否从二维码扫描进来
    private boolean isEditMode; // 是否是编辑模式
    /**
     * Stays true until initFromIntent completes its try block; while it is true, fetchRegisterInfo
     * ignores edit-mode lookups so opening an item does not overwrite its stored fields with
     * server data.
     */
    private boolean isInitializing = true;
    private String traceCode = ""; // 记录二维码解析出来追溯码
    private String registerCode = ""; // 记录登记证号输入框的内容
    private int normalTextColor;
    private int highlightTextColor;
    /**
     * Default value, replaced by the "stockWarningUmenCode" Intent extra when that extra is
     * present.
     */
    private String stockWarningUmenCode = "080905";

    private ImmersiveCommonDialog deleteDialog;

    private CommonDialog unitSwitchDialog;
    /**
     * The dialog is built once on first use and reused afterwards; only its right button is shown.
     */
    private void showUnitSwitchDialog(){
        if(unitSwitchDialog==null){
            unitSwitchDialog = new CommonDialog();
            unitSwitchDialog.setContent(getString(R.string.goods_unit_switch_hint));
            unitSwitchDialog.hideLeftButton();
            unitSwitchDialog.setRightText("同意");
        }
        DialogUtil.showDialog(getSupportFragmentManager(),unitSwitchDialog, CommonDialog.DIALOG_TAG);
    }

    private CommonDialog packingHintDialog;
    /**
     * Lazily built like the other hint dialogs; the text explains the difference between two-level
     * and three-level unit setups.
     */
    private void showPackingHintDialog(){
        if(packingHintDialog==null){
            packingHintDialog = new CommonDialog();
            packingHintDialog.setTitle("提示");
            packingHintDialog.setContent("1.二级单位适用进货单位和销售单位相同的情况，例如农机具，肥料以袋进货以袋销售等，如可设置50kg/袋；\n" +
                    "2.三级单位适用进货单位和销售单位不同的情况，如农药以件进货以瓶销售，肥料以吨进货以袋销售等，如可设置  200ml/瓶x50瓶/件。方便在进货和销售时选择适合的单位。");
            packingHintDialog.hideLeftButton();
            packingHintDialog.setRightText("我知道了");
        }
        DialogUtil.showDialog(getSupportFragmentManager(),packingHintDialog, CommonDialog.DIALOG_TAG);
    }

    private CommonDialog salesPriceHintDialog;
    /**
     * Shown from the info icon next to the sales price field.
     */
    private void showSalesPriceHintDialog(){
        if(salesPriceHintDialog==null){
            salesPriceHintDialog = new CommonDialog();
            salesPriceHintDialog.setTitle("提示");
            salesPriceHintDialog.setContent("可填写一个经常用的销售价在销售开单时默认调用，在销售开单时，可以针对不同客户对售价进行修改。同一个客户购买同一个商品系统会自动带出该客户上次购买该商品的价格。");
            salesPriceHintDialog.hideLeftButton();
            salesPriceHintDialog.setRightText("我知道了");
        }
        DialogUtil.showDialog(getSupportFragmentManager(),salesPriceHintDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Each spinner gets an adapter built over a unit array together with the EditText it pairs
     * with. Because bindListeners has already run, setting these default texts fires the unit
     * watchers, so the price and stock warning unit labels start out matching the defaults;
     * setSelection puts the cursor at the end of each default.
     */
    private void setupUnitSpinners() {
        EditableDropDownAdapter adapter1 = new EditableDropDownAdapter(activityContext,
                PRIMARY_UNITS, primaryUnitText);
        primaryUnit.setAdapter(adapter1);
        String defaultPrimaryUnit = PRIMARY_UNITS[2];
        primaryUnitText.setText(defaultPrimaryUnit);
        primaryUnitText.setSelection(defaultPrimaryUnit.length());

        EditableDropDownAdapter adapter2 = new EditableDropDownAdapter(activityContext,
                PRIMARY_UNITS, primaryUnitText2);
        primaryUnit2.setAdapter(adapter2);
        primaryUnitText2.setText(defaultPrimaryUnit);
        primaryUnitText2.setSelection(defaultPrimaryUnit.length());

        EditableDropDownAdapter adapter3 = new EditableDropDownAdapter(activityContext,
                ACCESSORY_UNITS, accessoryUnitText);
        accessoryUnit.setAdapter(adapter3);
        String defaultAccessoryUnit = ACCESSORY_UNITS[1];
        accessoryUnitText.setText(defaultAccessoryUnit);
        accessoryUnitText.setSelection(defaultAccessoryUnit.length());

        EditableDropDownAdapter adapter4 = new EditableDropDownAdapter(activityContext,
                BULK_UNITS, bulkUnitEt);
        bulkUnitSpinner.setAdapter(adapter4);
        String defaultBulkUnit = BULK_UNITS[1];
        bulkUnitEt.setText(defaultBulkUnit);
        bulkUnitEt.setSelection(defaultBulkUnit.length());
    }

    /**
     * Runs on the background thread of the save task. Each slot is uploaded when it has both a
     * bitmap and a true flag; uploadImage returns "0" on failure, so a failed slot is sent as
     * empty. In edit mode images fetched by loadImageInto also have bytes and a true flag, so they
     * are uploaded again and get the returned id.
     */
    private void uploadPendingImages() {
        if (oneImageBitmap != null && hasOneImage) {
            oneImageId = uploadImage(oneImageBytes);
            oneImage.setTag(oneImageId);
        }
        if (twoImageBitmap != null && hasTwoImage) {
            twoImageId = uploadImage(twoImageBytes);
            twoImage.setTag(twoImageId);
        }
        if (threeImageBitmap != null && hasThreeImage) {
            threeImageId = uploadImage(threeImageBytes);
            threeImage.setTag(threeImageId);
        }
    }

    /**
     * Looks up goods data for a scanned or passed-in barcode and prefills the form; it does
     * nothing in edit mode. The response is checked with ApiException.checkResponse, parsed into
     * GoodsinfoBean and handed to fillFromGoodsInfo; ApiException messages are toasted and any
     * other exception goes through the same onError toast as a network failure.
     */
    private void checkGoodsByCode(){
        if (isEditMode) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // 默认条码不作为查询条件
        if(inputCode.contains("默认条码")){
            inputCode = "";
        }
        params.put("inputCode", inputCode);

        ApiClient.requestDefault("goodsitem", "check-goods-info-by-code", params,
                new CommonOkhttpReqListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            ApiException.checkResponse(response, activityContext);
                            Gson gson = new Gson();
                            GoodsinfoBean info = gson.fromJson(response, GoodsinfoBean.class);
                            fillFromGoodsInfo(info);

                        } catch (ApiException e) {
                            showToast(e.getMessage());
                        } catch (Exception e) {
                            onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(msg, activityContext, ToastUtil.defaultErrorMessage));
                    }
                }
        );
    }

    /**
     * Sets up animation, colors and Intent-driven state in one guarded block. The branches are
     * tried in order: the edit extra first, then a QR code, then a barcode, so an edit Intent
     * carrying a qrCode is handled inside fillEditMode instead. Any exception shows a read failure
     * toast and leaves isInitializing true. The ScanManager listener is added after the try block,
     * so it is registered even when reading fails.
     */
    private void initFromIntent() {
        try {
            downAnimation = (AnimationSet) AnimationUtils.loadAnimation(activityContext,
                    R.anim.down_anim);
            showSubContentBtn.startAnimation(downAnimation);//底部显示上下浮动动画

            Resources res = getResources();
            // normalTextColor and highlightTextColor are used by unitCheckedListener to mark the
            // primary unit fields when the bulk unit option is checked.
            normalTextColor = res.getColor(R.color.textcolor);
            highlightTextColor = res.getColor(R.color.color_yellow_deep);

            Intent data = getIntent();

            // Edit mode is decided only by the presence of the extra key, not by its value.
            isEditMode = data.hasExtra("goodsitemmessage");
            fromScanAdd = data.getBooleanExtra("scanAdd", false);
            comeFromList = data.getBooleanExtra("comeFromList", false);
            comeFromSelect = data.getBooleanExtra("comeFromSelect", false);
            inputCode = data.hasExtra("inputCode") ? data.getStringExtra("inputCode") : "";
            qrCode = data.hasExtra("qrCode") ? data.getStringExtra("qrCode") : "";
            stockWarningUmenCode = data.hasExtra("stockWarningUmenCode") ? data.getStringExtra("stockWarningUmenCode") : stockWarningUmenCode;
            //如果是编辑商品信息数据填充
            if (isEditMode) {
                editingItem = (GoodsItemBean) data.getSerializableExtra("goodsitemmessage");
                fillEditMode(editingItem, data);

                //扫一扫快速添加
            } else if (!TextUtils.isEmpty(qrCode)) {
                fromQrScan = true;
                qrcodeEt.setText(qrCode);
                // The QR row is made visible here only when the optional section is already
                // expanded (its expand button gone); otherwise showSubContentListener shows it
                // later because it checks qrCode.
                if (showSubContentBtn.getVisibility() == View.GONE) {
                    qrcodeLl.setVisibility(View.VISIBLE);
                }
                // Passing true keeps parseTraceCode from toasting when a code passed in through
                // the Intent lacks a valid trace code.
                parseTraceCode(true);
            } else if (!TextUtils.isEmpty(inputCode)) {
                barcodeNameEt.setText(inputCode);
                barcodeNameEt.setTextColor(activityContext.getResources().getColor(R.color.sub_textcolor));
                checkGoodsByCode();
            }

            applyImageTags();

            // A scan-add flow allows only a single save, so the save-and-add button is hidden and
            // the save button is restyled as the primary action.
            if (fromScanAdd) {
                goodsitemsaveandadd.setVisibility(View.GONE);
                goodsitemsave.setTextColor(Color.WHITE);
                goodsitemsave.setBackgroundColor(getResources().getColor(R.color.the_theme_color));
            }
            // Clearing this flag enables register-info lookups for later edits of the register
            // code in edit mode.
            isInitializing = false;
        } catch (Exception e) {
            ToastUtil.showToast(GoodsitemAddActivity.this,"读取数据失败");
        }
        ScanManager.getInstance().addListener(this);
    }

    /**
     * Reachable only from the delete dialog, and the delete button is shown only for an existing
     * item, so editingItem is set here. After checkResponse passes, the reply must also contain
     * "SUCCESS"; then the local copy is removed and the caller gets RESULT_OK with isCancel false
     * before the screen closes.
     */
    private void deleteGoods() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);
        params.put("itemId", editingItem.getItemId());
        ApiClient.requestDefault("goodsitem", "delete-item-with-app", params, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                try {
                    ApiException.checkResponse(response, activityContext);
                    if (response.contains("SUCCESS")) {
                        ToastUtil.showToast(activityContext, "商品已删除");
                        LocalDataManager.getInstance(activityContext).deleteGoodsItem(editingItem);

                        Intent result = new Intent();
                        result.putExtra("isCancel", false);
                        setResult(RESULT_OK, result);
                        finish();
                    } else {
                        ToastUtil.showToast(activityContext, "删除失败");
                    }
                    dismissLoading();
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (Exception e) {
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(msg, activityContext, "删除失败"));
                dismissLoading();
            }
        });
    }

    /**
     * Passes the typed goods name to the public goods picker; the chosen entry comes back under
     * REQUEST_CODE_PUBLIC_GOODS.
     */
    private void openPublicGoodsSelect() {
        Intent intent = new Intent(activityContext, PublicGoodsSelcetActivity.class);
        intent.putExtra("goodsName", goodsname.getText().toString());
        startActivityForResult(intent, REQUEST_CODE_PUBLIC_GOODS);
    }

    /**
     * Single dispatcher for the views that bindListeners registers with this; views not listed
     * fall through to the empty default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_btn:
                showDeleteDialog();
                break;
            case R.id.btn_add_publicgoods:
            case R.id.add_public_goods:
                openPublicGoodsSelect();
                break;
            case R.id.barcode_iv://点击扫码取回编号
                Intent intent = new Intent(this, ScanActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case R.id.qrcode_et:
            case R.id.qrcode_ll:
                // Tapping the QR row opens the stored text as a web page, and only when the field
                // is not empty.
                if (!TextUtils.isEmpty(qrcodeEt.getText())) {
                    Intent qrcode = new Intent(activityContext, WebViewActivity.class);
                    qrcode.putExtra("url", qrcodeEt.getText().toString());
                    qrcode.putExtra("title", "二维码链接");
                    startActivity(qrcode);
                }
                break;

            case R.id.id_btnback:
                onBackPressed();
                break;
            // The save button passes true so the screen finishes after a successful save;
            // save-and-add passes false so goodsItemHanderOK clears the form for the next item.
            case R.id.goodsitemsave:
                saveGoods(true);
                break;
            case R.id.goodsitemsaveandadd:
                saveGoods(false);
                break;
            case R.id.primary_unit_iv:
                openPrimaryUnitSpinner();
                break;
            case R.id.primary_unit_iv2:
                openPrimaryUnit2Spinner();
                break;
            case R.id.accessory_unit_iv:
                openAccessoryUnitSpinner();
                break;
            // This overlay view covers the unit option radio in edit mode when the item already
            // has a bulk unit, so a tap only explains why the option is locked.
            case R.id.primary_unit_rb_click_handler:
                ToastUtil.showToast(activityContext, "三级单位不可修改为二级单位");
                break;
            case R.id.bulk_unit_iv:
                openBulkUnitSpinner();
                break;
            case R.id.packing_quantity_ic:
                showPackingHintDialog();
                break;
            case R.id.sales_guidance_price_ic:
                showSalesPriceHintDialog();
                break;
            default:
                break;
        }
    }

    /**
     * performClick on a Spinner opens its drop-down, letting the arrow icons next to the unit
     * fields open the list.
     */
    public void openAccessoryUnitSpinner() {
        accessoryUnit.performClick();
    }

    public void openBulkUnitSpinner() {
        bulkUnitSpinner.performClick();
    }

    public void openPrimaryUnit2Spinner() {
        primaryUnit2.performClick();
    }

    public void openPrimaryUnitSpinner() {
        primaryUnit.performClick();
    }

    /**
     * The order of steps matters. The receiver must exist before bindListeners registers it.
     * Category loading starts early so later category lookups find data. ButterKnife must bind
     * before any listener is attached. Listeners are attached before the spinner defaults so those
     * defaults update the labels. initFromIntent then overwrites defaults with Intent data, and
     * the guide overlay runs last because it also expands the optional section.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        scanReceiver = new ScannerDataReceiver();

        preloadCategoryCache();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsitemadd);
        ButterKnife.bind(this);
        bindListeners();
        setupUnitSpinners();

        initFromIntent();

        showGuideOverlay();
    }

    /**
     * 后台提前加载商品分类列表
     */
    private void preloadCategoryCache() {
        DaggerApplication.executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    GoodsCategoryHelper.loadAllCategories();
                } catch (final Exception ex) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(ex.getMessage(),activityContext,ToastUtil.defaultErrorMessage));
                        }
                    });
                }
            }
        });
    }

    /**
     * Holds the item passed under "goodsitemmessage" in edit mode; it stays null when adding.
     */
    private GoodsItemBean editingItem;

    /**
     * 根据是否是编辑模式填充界面
     */
    private void fillEditMode(GoodsItemBean goodsitem, Intent data) {
        if (goodsitem != null) {
            // An explicit "itemId" extra takes priority over the id stored in the passed item.
            if (data.hasExtra("itemId")) {
                itemId = data.getStringExtra("itemId");
            } else {
                itemId = goodsitem.getItemId();
            }

            actionbarTitle.setText("编辑商品");//更新标题
            goodsitemsaveandadd.setVisibility(View.GONE);//更新[保存]按钮
            goodsitemsave.setTextColor(Color.WHITE);//更新[修改]文字
            goodsitemsave.setBackgroundColor(getResources().getColor(R.color.the_theme_color));//[修改]背景色
            LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    2.0f);
            deleteBtn.setLayoutParams(deleteParams);
            LinearLayout.LayoutParams saveParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    1.0f);
            goodsitemsave.setLayoutParams(saveParams);
            deleteBtn.setVisibility(View.VISIBLE);//更新[删除]按钮

            loadItemImages();
            fillFormFromGoods();
            //判读图片的显示
            updateImageVisibility();

            // Fallback chain for the code shown: the item's own input code, else "默认条码 " plus its
            // bar code, else "默认条码 " plus its item id. For example, an item with bar code 123 and
            // no input code gets "默认条码 123", which is later shown only as a hint.
            if (!TextUtils.isEmpty(goodsitem.getInputCode())) {
                inputCode = goodsitem.getInputCode();
            } else if (!TextUtils.isEmpty(goodsitem.getBarCode())) {
                inputCode = "默认条码 " + goodsitem.getBarCode();
            } else {
                inputCode = "默认条码 " + goodsitem.getItemId();
            }

            //商品详情界面如果登记证号不为空则将其显示
            if (!TextUtils.isEmpty(goodsitem.getRegisterCode())) {
                registerCodeEt.setText(goodsitem.getRegisterCode());
            }

            traceCode = goodsitem.getTraceCode();

            // An item that already has a bulk unit cannot switch back to single units. Checking
            // the bulk option here runs unitCheckedListener, which in edit mode also locks the
            // primary unit controls and shows the unit switch dialog.
            if (!TextUtils.isEmpty(goodsitem.getBulkUnit())) {
                //三级单位不可改回二级单位
                primaryUnitRb.setEnabled(false);
                primaryUnitRbClickHandler.setVisibility(View.VISIBLE);

                bulkUnitEt.setText(goodsitem.getBulkUnit());
                bulkQuantityEt.setText(goodsitem.getBulkQuantity());
                String bulkPrice = StringUtils.formatPrice(goodsitem.getBulkPrice());
                // Recording the bulk price marks it as entered, so changing the bulk quantity
                // later recalculates the sales price instead of overwriting the stored bulk price.
                bulkSalePriceText = bulkPrice;
                bulkSalePriceEt.setText(bulkPrice);
                bulkUnitRb.setChecked(true);

            } else {
                primaryUnitRb.setChecked(true);
            }

            btnAddPublicgoods.setVisibility(View.INVISIBLE);
            addPublicGoods.setVisibility(View.GONE);
            brandEt.setText(goodsitem.getBrand());

        } else {
            goodsNameHintTv.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.GONE);
        }

        oneImage.setTag(oneImageId);
        twoImage.setTag(twoImageId);
        threeImage.setTag(threeImageId);

        // In edit mode a placeholder code is shown only as a hint with an empty field, so saving
        // sends an empty inputCode; a real input code is shown as grey text with the cursor at its
        // end.
        if (!TextUtils.isEmpty(inputCode)) {
            if (isEditMode) {
                if (goodsitem == null || TextUtils.isEmpty(goodsitem.getInputCode())) {
                    barcodeNameEt.setText("");
                    barcodeNameEt.setHint(inputCode);
                } else {
                    barcodeNameEt.setText(inputCode);
                    barcodeNameEt.setSelection(inputCode.length());
                    barcodeNameEt.setTextColor(activityContext.getResources().getColor(R.color.sub_textcolor));
                }
            } else {
                barcodeNameEt.setText(inputCode);
                barcodeNameEt.setSelection(inputCode.length());
                barcodeNameEt.setTextColor(getResources().getColor(R.color.sub_textcolor));
            }
        }

        // Handles a QR code passed with an edit Intent, since initFromIntent skips its own QR
        // branch in edit mode; the fetchRegisterInfo call this leads to returns early while
        // isInitializing is still true.
        if (!TextUtils.isEmpty(qrCode)) {
            fromQrScan = true;
            qrcodeEt.setText(qrCode);
            if (showSubContentBtn.getVisibility() == View.GONE) {
                qrcodeLl.setVisibility(View.VISIBLE);
            }
            parseTraceCode(true);
        }

        // Items carrying a chain goods code have their name, register code, category and unit
        // structure locked; disableViewTree turns off every view in the category and quantity
        // rows.
        if (!TextUtils.isEmpty(goodsitem.getChainGoodsCode())) {
            goodsNameHintTv.setVisibility(View.GONE);
            registerCodeEt.setEnabled(false);
            goodsname.setEnabled(false);
            jijuPrimaryUnitEt.setEnabled(false);
            categoryidimg.setVisibility(View.INVISIBLE);
            accessoryUnitIv.setVisibility(View.INVISIBLE);
            primaryUnitIv.setVisibility(View.INVISIBLE);
            primaryUnitIv2.setVisibility(View.INVISIBLE);
            bulkUnitIv.setVisibility(View.INVISIBLE);
            packingQuantity.setGravity(Gravity.CENTER);
            bulkQuantityEt.setGravity(Gravity.CENTER);
            bulkUnitRb.setEnabled(false);
            ViewPagerHelper.disableViewTree(categoryidll);
            ViewPagerHelper.disableViewTree(packingQuantityPrimaryLl);
            ViewPagerHelper.disableViewTree(bulkQuantityLl);
            primaryUnitRbClickHandler.setVisibility(View.GONE);
        } else {
            goodsNameHintTv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Undoes the registrations made in initFromIntent and bindListeners; the receiver's listener
     * is cleared before it is unregistered.
     */
    @Override
    protected void onDestroy() {
        ScanManager.getInstance().removeListener(this);
        PictureUtils.recycleBitmaps(new Bitmap[0]);
        scanReceiver.setListener(null);
        unregisterReceiver(scanReceiver);
        super.onDestroy();
    }


    /**
     * 离开页面时收起软键盘
     */
    @Override
    protected void onPause() {
        // getCurrentFocus can be null when nothing has focus, so it is checked before its window
        // token is taken.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        super.onPause();
    }


    /**
     * Used for live scans; passing false makes parseTraceCode toast when the code has no
     * 32-character trace code.
     */
    private void showQrCode(String code) {
        if (showSubContentBtn.getVisibility() == View.GONE) {
            qrcodeLl.setVisibility(View.VISIBLE);
        }
        qrCode = code;
        qrcodeEt.setText(code);
        parseTraceCode(false);
    }


    /**
     * Sends the given code under the "traceCode" key; it is either the 11-character prefix from
     * parseTraceCode or the register code text from registerCodeFocusListener. In edit mode the
     * lookup is skipped for chain goods and while the screen is still initializing. The current
     * register code text is recorded before the request so registerCode is current even if the
     * lookup fails.
     */
    private void fetchRegisterInfo(String traceCode) {
        if (isEditMode) {
            if (!TextUtils.isEmpty(editingItem.getChainGoodsCode())) {
                return;
            }
            if (isInitializing) {
                return;
            }
        }

        registerCode = registerCodeEt.getText().toString();

        Map<String, Object> params = new LinkedHashMap<>();
        params.put("traceCode", traceCode);
        ApiClient.requestDefault("goodsitem", "get-register-info", params, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    ApiException.checkResponse(response, activityContext);
                    RegisterInfoBean registerInfoBean = JsonUtils.fromJson(response, RegisterInfoBean.class);
                    fillFromRegisterInfo(registerInfoBean);
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (JSONException e) {
                    // JSON errors are routed to onError, which is empty, so a failed lookup leaves
                    // the form unchanged without any message.
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Checks run in order, and the first failure toasts and returns without saving. Name,
     * category, quantity, sales price and both unit texts are required. Bulk fields are checked
     * only when the bulk option is checked outside jiju mode, and register code and manufacturer
     * only for pesticides. The buttons stay disabled during the image upload task and are enabled
     * again when it finishes.
     */
    private void saveGoods(boolean finishAfterSuccess) {
        if (TextUtils.isEmpty(goodsname.getText())) {
            ToastUtil.showToast(GoodsitemAddActivity.this, "请输入商品名称");
            return;
        }
        if (TextUtils.isEmpty(categoryIdTv.getText())) {
            ToastUtil.showToast(GoodsitemAddActivity.this, "请选择分类");
            return;
        }
        String quantity = packingQuantity.getText().toString();
        // Jiju mode hides the quantity row, so the empty and Chinese-character checks are skipped
        // there.
        if (TextUtils.isEmpty(quantity) && !isJijuMode) {
            ToastUtil.showToast(GoodsitemAddActivity.this, getString(R.string.quantity_not_input_alert));
            return;
        }
        if (StringUtils.containsChinese(quantity) && !isJijuMode) {
            ToastUtil.showToast(GoodsitemAddActivity.this, "规格不能包含汉字");
            return;
        }

        // A numeric quantity equal to zero is rejected in every mode; for example "0.00" parses to
        // 0 and stops the save.
        if (StringUtils.isNumber(quantity) && Double.parseDouble(quantity) == 0) {
            ToastUtil.showToast(activityContext, "商品规格不能为0");
            return;
        }

        if (TextUtils.isEmpty(salesGuidancePrice.getText())) {
            ToastUtil.showToast(GoodsitemAddActivity.this, getString(R.string.price_not_input_alert));
            return;
        }

        if (TextUtils.isEmpty(primaryUnitText.getText())) {
            ToastUtil.showToast(GoodsitemAddActivity.this, "请输入或选择单件规格单位");
            return;
        }

        if (TextUtils.isEmpty(accessoryUnitText.getText())) {
            ToastUtil.showToast(GoodsitemAddActivity.this, "请输入或选择包装计件单位");
            return;
        }

        // 如果选中了“整件规格”，但其他内容填写不完整，提示填写完整
        if (bulkUnitRb.isChecked() && !isJijuMode) {
            if (TextUtils.isEmpty(bulkQuantityEt.getText())) {
                ToastUtil.showToast(activityContext, getString(R.string.quantity_not_input_alert));
                return;
            }

            // A bulk quantity such as "0" or "-2" gives a value <= 0 and is rejected.
            if (new BigDecimal(bulkQuantityEt.getText().toString()).doubleValue() <= 0) {
                ToastUtil.showToast(activityContext, "商品规格不能为0");
                return;
            }

            if (TextUtils.isEmpty(bulkSalePriceEt.getText())) {
                ToastUtil.showToast(activityContext, getString(R.string.price_not_input_alert));
                return;
            }
            if (!isJijuMode && TextUtils.isEmpty(bulkUnitEt.getText())) {
                ToastUtil.showToast(activityContext, "请输入或选择整件规格单位单位");
                return;

            }
        }
        String warning = stockWarningEt.getText().toString();
        // An empty or non-numeric warning is allowed and sent as "0".
        if (!TextUtils.isEmpty(warning) && StringUtils.isNumber(warning) && new BigDecimal(warning).doubleValue() <= 0) {
            ToastUtil.showToast(activityContext, "库存预警值必须大于0");
            return;
        }

        if (isPesticide) {
            if (TextUtils.isEmpty(registerCodeEt.getText().toString())) {
                ToastUtil.showToast(activityContext, "农药产品的登记证号为必填项");
                return;
            }
            if (TextUtils.isEmpty(manufacturerEt.getText().toString())) {
                ToastUtil.showToast(activityContext, "农药产品的生产企业为必填项");
                return;
            }
        }

        goodsitemsave.setEnabled(false);
        goodsitemsaveandadd.setEnabled(false);
        new WeakActivityAsyncTask(this) {
            @Override
            protected Object doInBackground(Object[] params) {
                uploadPendingImages();
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);

                goodsitemsave.setEnabled(true);
                goodsitemsaveandadd.setEnabled(true);

                // An upload failure message is shown, but saving still continues with "0" for the
                // failed slot.
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.showToast(GoodsitemAddActivity.this, errorMessage);
                    errorMessage = null;
                }

                // An imported public goods entry leaves categoryId empty until resolveCategories
                // finds or creates the category, so it takes the longer path; otherwise the
                // category chosen in the picker is used directly.
                if (TextUtils.isEmpty(categoryId) && selectedPublicGoods != null) {
                    importAndSubmit(selectedPublicGoods, finishAfterSuccess);
                } else {
                    submitGoods(finishAfterSuccess);
                }
            }
        }.execute();
    }


    /**
     * 恢复界面
     */
    private void resetForm(boolean isNeedResetCode) {
        packingQuantity.setText("");
        salesGuidancePrice.setText("");
        description.setText("");

        oneImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tianjai));
        hasOneImage = false;

        twoImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tianjai));
        twoImage.setVisibility(View.INVISIBLE);
        hasTwoImage = false;

        threeImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tianjai));
        threeImage.setVisibility(View.INVISIBLE);
        hasOneImage = false;

        // Image ids and tags go back to "0" so submitGoods sends empty slots for the next item.
        oneImageId = "0";
        twoImageId = "0";
        threeImageId = "0";
        oneImage.setTag(oneImageId);
        twoImage.setTag(twoImageId);
        threeImage.setTag(threeImageId);
        hasOneImage = false;
        hasTwoImage = false;
        hasThreeImage = false;

        if (isNeedResetCode) {
            barcodeNameEt.setText("");
            qrcodeLl.setVisibility(View.GONE);
            qrCode = "";
            inputCode = "";
            traceCode = "";
        }

        bulkQuantityEt.setText("");
        bulkSalePriceEt.setText("");
        salesPriceText = "";
        bulkSalePriceText = "";
    }

    /**
     * 提交商品信息
     */
    private void submitGoods(boolean finishAfterSuccess) {

        try {
            Map<String, Object> params = new LinkedHashMap<>();

            params.put("groupId", AppState.groupId);

            params.put("categoryId", categoryId);
            params.put("categoryName", categoryName);
            params.put("categoryDescription", categoryIdTv.getText().toString());

            params.put("name", goodsname.getText().toString());
            params.put("description", description.getText().toString());
            params.put("manufacturer", manufacturerEt.getText().toString());

            if (isJijuMode) {
                params.put("packingQuantity", "");
                params.put("primaryUnit", jijuPrimaryUnitEt.getText().toString());
                params.put("accessoryUnit", "");
            } else {
                params.put("packingQuantity", StringUtils.formatQuantity(packingQuantity.getText().toString()));
                params.put("primaryUnit", primaryUnitText.getText().toString());
                params.put("accessoryUnit", accessoryUnitText.getText().toString());
            }


            /*
             * 只有选中了“整件规格”，才有整件进货
             */
            if (rgUnit.getCheckedRadioButtonId() == R.id.bulk_unit_rb && !isJijuMode) {
                params.put("bulkUnit", bulkUnitEt.getText());
                params.put("bulkQuantity", bulkQuantityEt.getText());
                params.put("bulkPrice", bulkSalePriceEt.getText());
            } else {
                params.put("bulkUnit", "");
                params.put("bulkQuantity", "");
                params.put("bulkPrice", "0");
            }
            params.put("salesGuidancePrice", StringUtils.formatPrice(salesGuidancePrice.getText().toString()));

            // Ids are taken from the collector's children by position, and these children are
            // reordered when images are removed. After image one is deleted and moved to the end,
            // for example, the first child is twoImage, so oneImageId carries the second image's
            // tag.
            params.put("oneImageId", imageViewCollector.getChildAt(0).getTag());
            params.put("twoImageId", imageViewCollector.getChildAt(1).getTag());
            params.put("threeImageId", imageViewCollector.getChildAt(2).getTag());

            // The enable toggle maps to status 1 when on and 0 when off; fillFormFromGoods reads
            // "1" back as on.
            params.put("status", goodsTgBtn.isChecked() ? 1 : 0);

            params.put("barCode", "");

            if (!TextUtils.isEmpty(barcodeNameEt.getText())) {
                params.put("inputCode", barcodeNameEt.getText().toString());
            } else {
                params.put("inputCode", "");
            }

            params.put("qrCode", qrCode);

            params.put("traceCode", traceCode);
            params.put("registerCode", registerCode);
            String stockWarningStr = stockWarningEt.getText().toString();
            // An empty or non-numeric warning is sent as "0", which fillFormFromGoods later shows
            // as an empty field.
            params.put("stockWarning", TextUtils.isEmpty(stockWarningStr) || !StringUtils.isNumber(stockWarningStr) ? "0" : stockWarningStr);
            if(TextUtils.isEmpty(licenceEt.getText().toString())){
                params.put("licence", "");
            }else{
                params.put("licence", licenceEt.getText().toString());
            }
            params.put("brand", brandEt.getText());

            showLoading();

            goodsitemsave.setEnabled(false);
            goodsitemsaveandadd.setEnabled(false);

            if (isEditMode) {
                // Only updates carry itemId; for a new item the server's reply supplies it in
                // handleSaveResponse.
                params.put("itemId", itemId);
                ApiClient.requestDefault("goodsitem", "update-item-with-app-v440", params, new CommonOkhttpReqListener() {
                    @Override
                    public void onSuccess(String response) {
                        goodsitemsave.setEnabled(true);
                        goodsitemsaveandadd.setEnabled(true);

                        try {
                            ApiException.checkResponse(response, activityContext);
                            handleSaveResponse(response, finishAfterSuccess);
                        } catch (ApiException e) {
                            dismissLoading();
                            // Error code 13 opens the repeat dialog instead of a plain toast;
                            // other API errors show their message.
                            if (e.getErrorCode() == 13) {
                                showRepeatDialog();
                            } else {
                                showToast(e.getMessage());
                            }
                        } catch (Exception e) {
                            dismissLoading();
                            onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        dismissLoading();
                        goodsitemsave.setEnabled(true);
                        goodsitemsaveandadd.setEnabled(true);
                        ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(msg, activityContext, ToastUtil.defaultErrorMessage));
                    }
                }, true);
            } else {
                ApiClient.requestDefault("goodsitem", "add-item-with-app-v440", params, new CommonOkhttpReqListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            goodsitemsave.setEnabled(true);
                            goodsitemsaveandadd.setEnabled(true);
                            ApiException.checkResponse(response, activityContext);
                            handleSaveResponse(response, finishAfterSuccess);
                        } catch (ApiException e) {
                            dismissLoading();
                            if (e.getErrorCode() == 13) {
                                showRepeatDialog();
                            } else {
                                showToast(e.getMessage());
                            }
                        } catch (Exception e) {
                            dismissLoading();
                            onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        dismissLoading();
                        goodsitemsave.setEnabled(true);
                        goodsitemsaveandadd.setEnabled(true);
                        ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(msg, activityContext, ToastUtil.defaultErrorMessage));
                    }
                }, true);
            }
        } catch (Exception e) {
            dismissLoading();
            goodsitemsave.setEnabled(true);
            goodsitemsaveandadd.setEnabled(true);
            ToastUtil.showToast(activityContext, "保存失败");
        }

    }

    /**
     * Reached after the goods sync succeeds or fails. Edit mode finishes every time. When adding,
     * the stored finishAfterSave flag picks between finishing and staying; staying marks
     * savedSuccessfully for onBackPressed and clears the form, codes included.
     */
    @Override
    public void goodsItemHanderOK() {
        dismissLoading();

        if (isEditMode) {
            finishAfterSave();

        } else {
            if (finishAfterSave) {
                finishAfterSave();
            } else {
                savedSuccessfully = true;
                ToastUtil.showToast(GoodsitemAddActivity.this, "保存成功");
                resetForm(true);
            }
        }
    }

    /**
     * A null data Intent stops every branch before the switch, so a result returned without data
     * is ignored. Only the public goods branch checks resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CATEGORY:
                // The category picker returns first- and second-level names and the chosen id
                // under "secondid". Setting the category text fires pesticideWatcher, which sets
                // isPesticide again from that text after the assignment below.
                categoryId = data.getExtras().getString("secondid");
                categoryName = StringUtils.toCategoryName(data.getExtras().getString("firstname"));
                categoryIdTv.setText(data.getExtras().getString("firstname") + "-" + data.getExtras().getString("secondname"));
                // Category "农机具" switches to jiju mode, which hides the quantity and bulk rows,
                // limits the quantity field to 10 characters and prices per item in plain "元".
                isJijuMode = data.getExtras().getString("firstname").equals("农机具");
                isPesticide = data.getExtras().getString("firstname").equals("农药");

                if (isJijuMode) {
                    jijuPrimaryUnitLl.setVisibility(View.VISIBLE);
                    packingQuantitySpace.setVisibility(View.GONE);
                    packingQuantitySwitchRl.setVisibility(View.GONE);
                    packingQuantityPrimaryLl.setVisibility(View.GONE);
                    bulkQuantityLl.setVisibility(View.GONE);
                    bulkSaleUnitLl.setVisibility(View.GONE);

                    packingQuantity.setInputType(InputType.TYPE_CLASS_TEXT);
                    packingQuantity.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

                    salesprimaryUnit.setText("元");
                    stockWarningUnitTv.setVisibility(View.INVISIBLE);
                } else {
                    jijuPrimaryUnitLl.setVisibility(View.GONE);

                    packingQuantitySpace.setVisibility(View.VISIBLE);
                    packingQuantityPrimaryLl.setVisibility(View.VISIBLE);

                    if (rgUnit.getCheckedRadioButtonId() == R.id.bulk_unit_rb) {
                        bulkSaleUnitLl.setVisibility(View.VISIBLE);
                        bulkQuantityLl.setVisibility(View.VISIBLE);
                    } else {
                        bulkSaleUnitLl.setVisibility(View.GONE);
                        bulkQuantityLl.setVisibility(View.GONE);
                    }

                    // Leaving jiju mode clears the quantity and restores numeric decimal input,
                    // because jiju mode allowed free text that may not be a number.
                    packingQuantity.setText("");
                    packingQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    packingQuantity.setHint("数量");
                    packingQuantity.setFilters(new InputFilter[] { StringUtils.DECIMAL_FILTER });

                    salesprimaryUnit.setText("元 / " + primaryUnitText.getText().toString());
                    stockWarningUnitTv.setVisibility(View.VISIBLE);
                }

                break;

            case REQUEST_CODE_PHOTO_SELECT:
                // The photo picker hands its result over through PictureUtils' static cachedBytes
                // and cachedBitmap rather than the Intent; without both the result is dropped.
                byte[] imageBytes = PictureUtils.cachedBytes;
                Bitmap img = PictureUtils.cachedBitmap;

                if (imageBytes == null || img == null) {
                    return;
                }

                if (clickedImageId == oneImage.getId()) {
                    oneImageBitmap = img;
                    oneImageBytes = imageBytes;
                    oneImage.setImageBitmap(StringUtils.createDisplayBitmap(img, activityContext, 0, 4));
                    hasOneImage = true;
                }

                if (clickedImageId == twoImage.getId()) {
                    twoImageBitmap = img;
                    twoImageBytes = imageBytes;
                    twoImage.setImageBitmap(StringUtils.createDisplayBitmap(img, activityContext, 0, 4));
                    hasTwoImage = true;
                }

                if (clickedImageId == threeImage.getId()) {
                    threeImageBitmap = img;
                    threeImageBytes = imageBytes;
                    threeImage.setImageBitmap(StringUtils.createDisplayBitmap(img, activityContext, 0, 4));
                    hasThreeImage = true;
                }

                updateImageVisibility();
                break;
            case REQUEST_CODE_IMAGE_EDIT:
                // GoodsImageActivity results matter only when "deletePicture" is true. The slot is
                // reset to "0" with the add placeholder, and its view is moved to the end of the
                // collector so the remaining images move forward.
                if (!data.getExtras().getBoolean("deletePicture")) {
                    return;
                }
                switch (clickedImageId) {
                    case R.id.oneImage:
                        hasOneImage = false;
                        oneImageId = "0";
                        oneImage.setTag(oneImageId);
                        oneImage.setImageResource(R.drawable.tianjai);
                        imageViewCollector.removeView(oneImage);
                        imageViewCollector.addView(oneImage);
                        break;
                    case R.id.twoImage:
                        hasTwoImage = false;
                        twoImageId = "0";
                        twoImage.setTag(twoImageId);
                        twoImage.setImageResource(R.drawable.tianjai);
                        imageViewCollector.removeView(twoImage);
                        imageViewCollector.addView(twoImage);
                        break;
                    case R.id.threeImage:
                        hasThreeImage = false;
                        threeImageId = "0";
                        threeImage.setTag(threeImageId);
                        threeImage.setImageResource(R.drawable.tianjai);
                        imageViewCollector.removeView(threeImage);
                        imageViewCollector.addView(threeImage);
                        break;
                    default:
                        break;
                }
                updateImageVisibility();
                break;
            case REQUEST_CODE_PUBLIC_GOODS:
                // The chosen name, category text, units and manufacturer are copied in. categoryId
                // is cleared and the entry is remembered so saveGoods resolves the category id
                // through importAndSubmit.
                if (resultCode == RESULT_OK) {// 导入
                    LocalPublicGoods publicGoods = (LocalPublicGoods) data.getSerializableExtra("LocalPublicGoods");
                    if (publicGoods != null) {
                        if (!TextUtils.isEmpty(publicGoods.getGoodsname())) {
                            goodsname.setText(publicGoods.getGoodsname());
                        } else {
                            goodsname.setText("");
                        }
                        if (!TextUtils.isEmpty(publicGoods.getCategory()) && !TextUtils.isEmpty(publicGoods.getSubcategory())) {
                            categoryIdTv.setText(publicGoods.getCategory() + "-" + publicGoods.getSubcategory());
                            categoryName = publicGoods.getCategory();
                            categoryId = "";
                            selectedPublicGoods = publicGoods;
                        } else {
                            categoryIdTv.setText("");
                        }
                        // Both units must be present and pass StringUtils.isInvalidUnit, or the
                        // form falls back to "kg" and "袋" for both unit fields.
                        if (!TextUtils.isEmpty(publicGoods.getPrimaryunit()) && !StringUtils.isInvalidUnit(publicGoods.getPrimaryunit())
                                && !TextUtils.isEmpty(publicGoods.getSubunit()) && !StringUtils.isInvalidUnit(publicGoods.getSubunit())) {
                            accessoryUnitText.setText(publicGoods.getSubunit());
                            primaryUnitText.setText(publicGoods.getPrimaryunit());
                            primaryUnitText2.setText(publicGoods.getPrimaryunit());
                        } else {
                            accessoryUnitText.setText("kg");
                            primaryUnitText.setText("袋");
                            primaryUnitText2.setText("袋");
                        }
                        if (!TextUtils.isEmpty(publicGoods.getCompanyname())) {
                            manufacturerEt.setText(publicGoods.getCompanyname());
                        } else {
                            manufacturerEt.setText("");
                        }

                        packingQuantity.requestFocus();
                    }
                }
                break;
            case REQUEST_CODE_SCAN:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        handleScanResult(bundle);
                    }
                }
                break;
        }
    }

    /**
     * The scan screen returns result_type 1 with the scanned text; other type values are ignored
     * except 2, which reports a failed decode. A barcode result is stored, shown in grey and
     * looked up with checkGoodsByCode.
     */
    private void handleScanResult(Bundle bundle) {
        if (bundle.getInt("result_type") == 1) {
            String result = bundle.getString("result_string");
            //如果是二维码扫描结果
            if (bundle.getInt("result_format") == 2) {
                showQrCode(result);
            } else {
                //否则就是商品条形码
                inputCode = result;
                barcodeNameEt.setText(result);
                barcodeNameEt.setTextColor(activityContext.getResources().getColor(R.color.sub_textcolor));
                checkGoodsByCode();
            }
        } else if (bundle.getInt("result_type") == 2) {
            showToast("解析二维码失败");
        }
    }

    /**
     * In edit mode the caller is told the edit was cancelled. A caller that opened this screen for
     * selection, after at least one save-and-add, receives the last saved itemId through
     * finishAfterSave.
     */
    @Override
    public void onBackPressed() {
        if (isEditMode) {
            Intent data = new Intent();
            data.putExtra("isCancel", true);
            setResult(RESULT_OK, data);
            finish();
        }
        if (comeFromSelect && savedSuccessfully) {
            finishAfterSave();
        } else {
            finish();
        }
    }

    /**
     * Written by background work (uploadImage, importAndSubmit) and by loadItemImages, then read
     * on the UI thread; saveGoods clears it after showing it.
     */
    private String errorMessage;

    /**
     * 根据导入的公共商品查找分类ID，找不到时新建分类
     */
    private void resolveCategories(LocalPublicGoods goods) throws Exception {
        String category = goods.getCategory();
        String subCategory = goods.getSubcategory();
        categoryName = category;
        categoryId = "";

        while (GoodsCategoryHelper.remoteLoading) {
            Thread.sleep(100);
        }

        if (ListUtils.isEmpty(GoodsCategoryHelper.remoteSecondCategories)) {
            GoodsCategoryHelper.fetchRemoteCategories();
        }

        String findSecondCategoryId = "";
        if (!ListUtils.isEmpty(GoodsCategoryHelper.remoteSecondCategories)) {
            for (SecondCategories sc : GoodsCategoryHelper.remoteSecondCategories) {
                if (sc.getDescription().equals(category)) {
                    findSecondCategoryId = sc.getCategoryId();

                    for (ThridCategories tc : sc.getSubCategorys()) {
                        if (tc.getDescription().equals(subCategory)) {
                            categoryId = tc.getCategoryId();
                            break;
                        }
                    }

                    break;
                }
            }
        }

        // A matching existing category ends the search, and nothing is created.
        if (!TextUtils.isEmpty(categoryId)) {
            return;
        }

        while (GoodsCategoryHelper.assetLoading) {
            Thread.sleep(100);
        }

        if (ListUtils.isEmpty(GoodsCategoryHelper.assetSecondCategories)) {
            GoodsCategoryHelper.loadAssetCategories();
        }

        // With no asset categories available the method returns with categoryId still "", and the
        // item is submitted without a category id.
        if (ListUtils.isEmpty(GoodsCategoryHelper.assetSecondCategories)) {
            return;
        }

        String newCategoryName = GoodsCategoryHelper.findCategoryName(category, subCategory);

        {
            JSONObject params = new JSONObject();
            params.put("groupId", AppState.groupId);
            params.put("parentCategoryId", findSecondCategoryId);
            params.put("name", newCategoryName);
            params.put("code", newCategoryName);
            params.put("description", subCategory);
            params.put("serviceContext", "{}");

            Object result = AppState.sessionStore.callJsonRpc("goodscategory", "add-category", params);
            Gson gson = new Gson();
            ThridCategories tc = gson.fromJson(result.toString(), ThridCategories.class);
            // The new category id is used for the save, and the category cache is reloaded so
            // later lookups find the new entry.
            if (tc != null) {
                categoryId = tc.getCategoryId();
                GoodsCategoryHelper.loadAllCategories();
            }
        }
    }

    /**
     * Keeps registerCode equal to the register code text, so typed edits reach submitGoods without
     * a lookup.
     */
    private final TextWatcher registerCodeWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!s.toString().equals(registerCode)) {
                registerCode = s.toString();
            }
        }
    };

    /**
     * Attached to the category text, so it runs each time a category is set in code or by the
     * picker. It sets isPesticide, shows the licence row for pesticides and, when adding, checks
     * the bulk option for pesticides and the single unit option otherwise. Those radio changes
     * fire unitCheckedListener.
     */
    private final TextWatcher pesticideWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            isPesticide = GoodsItemUtils.isNongyao(s.toString());
            if (isPesticide) {
                licenceLl.setVisibility(View.VISIBLE);
            } else {
                licenceLl.setVisibility(View.GONE);
            }

            if (!isEditMode) {
                if (isPesticide) {
                    bulkUnitRb.setChecked(true);
                    primaryUnitRb.setChecked(false);
                } else {
                    bulkUnitRb.setChecked(false);
                    primaryUnitRb.setChecked(true);
                }
            }

            super.afterTextChanged(s);
        }
    };

    /**
     * 实现ToggleButton的回调
     */
    @Override
    public void onToggle(boolean on) {
        if (!on && enableLl.getVisibility() == View.VISIBLE) {
            if (showSubContentBtn.getVisibility() == View.GONE) {
                disableTipTv.setVisibility(View.VISIBLE);
            }
        } else {
            disableTipTv.setVisibility(View.GONE);
        }
    }

    /**
     * Copies editingItem into the form. Setting the category text runs pesticideWatcher at once,
     * so isPesticide is already correct when the licence check below reads it; radio defaults are
     * not touched because isEditMode is true.
     */
    private void fillFormFromGoods() {
        GoodsItemBean bean = editingItem;

        if (bean != null) {
            goodsname.setText(bean.getName());
            categoryIdTv.setText(bean.getCategoryDescription());

            if (isPesticide) {
                if (!TextUtils.isEmpty(editingItem.getLicence())) {
                    licenceEt.setText(editingItem.getLicence());
                }
            }

            categoryId = bean.getCategoryId();
            categoryName = bean.getCategoryName();
            inputCode = bean.getBarCode();
            qrCode = bean.getQrCode();

            traceCode = bean.getTraceCode();
            registerCode = bean.getRegisterCode();

            // Items without a complete unit structure open in jiju mode with only the primary unit
            // field.
            if (GoodsItemUtils.isIncompleteUnit(bean)) {
                jijuPrimaryUnitEt.setText(bean.getPrimaryUnit());

                isJijuMode = true;
                jijuPrimaryUnitLl.setVisibility(View.VISIBLE);
                packingQuantitySpace.setVisibility(View.GONE);
                packingQuantitySwitchRl.setVisibility(View.GONE);
                packingQuantityPrimaryLl.setVisibility(View.GONE);
                bulkQuantityLl.setVisibility(View.GONE);
                bulkSaleUnitLl.setVisibility(View.GONE);
                salesprimaryUnit.setText("元");
                packingQuantity.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                jijuPrimaryUnitEt.setText(bean.getPrimaryUnit());
                stockWarningUnitTv.setVisibility(View.INVISIBLE);
            } else {
                packingQuantity.setText(StringUtils.formatQuantity(bean.getPackingQuantity()));

                // Each unit spinner is reset to its first entry before its paired field receives
                // the stored unit.
                primaryUnit.setSelection(0);
                primaryUnitText.setText(bean.getPrimaryUnit());
                primaryUnitText2.setText(bean.getPrimaryUnit());

                accessoryUnit.setSelection(0);
                accessoryUnitText.setText(bean.getAccessoryUnit());

                bulkUnitSpinner.setSelection(0);
                String text = TextUtils.isEmpty(bean.getBulkUnit()) ? BULK_UNITS[1] : bean.getBulkUnit();
                bulkUnitEt.setText(text);

                isJijuMode = false;
                stockWarningUnitTv.setVisibility(View.VISIBLE);
            }

            String salesGuidance = StringUtils.formatPrice(bean.getSalesGuidancePrice());
            // Recording the price marks it as entered, so bulk quantity changes recalculate the
            // bulk price rather than this one.
            salesPriceText = salesGuidance;
            salesGuidancePrice.setText(salesGuidance);

            manufacturerEt.setText(bean.getManufacturer());
            description.setText(bean.getDescription());

            goodsTgBtn.setChecked(bean.getStatus().equals("1"));

            if (!TextUtils.isEmpty(bean.getQrCode())) {
                if (showSubContentBtn.getVisibility() == View.GONE) {
                    qrcodeLl.setVisibility(View.VISIBLE);
                }
                qrcodeEt.setText(bean.getQrCode());
            } else {
                qrcodeLl.setVisibility(View.GONE);
            }

            // A numeric stock warning is shown as an integer in jiju mode with no unit label;
            // otherwise it is shown as a quantity labelled with the bulk unit if the item has one,
            // else the primary unit. A value of "0" is shown as an empty field.
            String varStockWarningCode = bean.getStockWarning();
            String StockWarning = "";
            if (!TextUtils.isEmpty(varStockWarningCode) && StringUtils.isNumber((CharSequence) varStockWarningCode)) {
                if (GoodsItemUtils.isIncompleteUnit(editingItem)) {
                    StockWarning = StringUtils.formatInteger(editingItem.getStockWarning());
                    stockWarningUnitTv.setText("");
                } else {
                    StockWarning = StringUtils.formatQuantity(editingItem.getStockWarning());
                    String unitName = TextUtils.isEmpty(editingItem.getBulkUnit()) ?
                            editingItem.getPrimaryUnit() : editingItem.getBulkUnit();
                    stockWarningUnitTv.setText(unitName);
                }
            }
            stockWarningEt.setText((!"0".equals(StockWarning)) ? StockWarning : "");
        }
    }

    /**
     * Resolves the imported entry's category id on a background thread, then submits on the UI
     * thread. Any failure stops the save with a toast.
     */
    private void importAndSubmit(final LocalPublicGoods goods, final boolean finishAfterSuccess) {
        new WeakActivityAsyncTask(activityContext) {

            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    resolveCategories(goods);
                } catch (Exception e) {
                    errorMessage = "导入商品数据失败";
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);

                if (!TextUtils.isEmpty(errorMessage)) {
                    showToast(errorMessage);
                    return;
                }

                submitGoods(finishAfterSuccess);
            }
        }.execute();
    }

    /**
     * Shows the success toast and closes the screen with the result that matches how it was
     * opened. Edit returns isCancel false. Selection returns the itemId, plus the scanned QR text
     * or barcode under "scanAddItemCode" for scan-add flows. Any other caller not from the goods
     * list is sent on to the list.
     */
    private void finishAfterSave() {
        ToastUtil.showToast(GoodsitemAddActivity.this, "保存成功");

        if (isEditMode) {
            Intent data = new Intent();
            data.putExtra("isCancel", false);
            setResult(RESULT_OK, data);
            finish();
        } else {
            if (comeFromSelect) {
                Intent result = new Intent();
                result.putExtra("itemId", itemId);

                if (fromScanAdd) {
                    if (fromQrScan) {
                        result.putExtra("scanAddItemCode", qrcodeEt.getText().toString());
                    } else {
                        result.putExtra("scanAddItemCode", barcodeNameEt.getText().toString());
                    }
                }

                setResult(RESULT_OK, result);
                finish();

            } else if (!comeFromList) { // 不是从商品列表进入时，保存后打开商品列表页面
                Intent intent = new Intent(GoodsitemAddActivity.this, GoodsitemListActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * Derives the bulk price as sales price times bulk quantity, only for a positive quantity. For
     * example 12.5 and 20 give 250.0, which formatMoney formats for the field.
     */
    private void recalcBulkPrice() {
        if (TextUtils.isEmpty(salesGuidancePrice.getText())
                || TextUtils.isEmpty(bulkQuantityEt.getText())) {
            return;
        }
        BigDecimal salesPrice = new BigDecimal(salesGuidancePrice.getText().toString());
        BigDecimal quantity = new BigDecimal(bulkQuantityEt.getText().toString());

        if (quantity.doubleValue() > 0) {
            BigDecimal bulkPrice = salesPrice.multiply(quantity);
            String result = StringUtils.formatMoney(bulkPrice.toString());
            bulkSalePriceEt.setText(result);
        }
    }

    /**
     * Derives the sales price as bulk price divided by bulk quantity, at 4 decimal places with
     * half-even rounding. For example 250 and 20 give 12.5000, and 100 and 3 give 33.3333, before
     * formatMoney. A zero quantity is treated as 1 so the bulk price is copied unchanged.
     */
    private void recalcSalesPrice() {
        if (!StringUtils.isNumber(bulkQuantityEt.getText()) || !StringUtils.isNumber(bulkSalePriceEt.getText())) {
            return;
        }

        BigDecimal bulkPrice = new BigDecimal(bulkSalePriceEt.getText().toString());
        BigDecimal quantity = new BigDecimal(bulkQuantityEt.getText().toString());
        if (quantity.doubleValue() == 0) {
            quantity = new BigDecimal(1);
        }

        if (quantity.doubleValue() > 0) {
            BigDecimal salesPrice = bulkPrice.divide(quantity, 4, BigDecimal.ROUND_HALF_EVEN);
            String result = StringUtils.formatMoney(salesPrice.toString());
            salesGuidancePrice.setText(result);
        }
    }

    /**
     * A tap on an image slot either opens the image editor for a filled slot or the photo picker
     * for an empty one. A slot counts as filled when its id is not "0" or its flag is already set.
     * The editor receives the slot's bytes and bitmap through PictureUtils' static fields and the
     * slot number under "imageNum", and opens without a transition animation.
     */
    private final View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clickedImageId = v.getId();

            Intent intent = new Intent(GoodsitemAddActivity.this, GoodsImageActivity.class);
            intent.putExtra("edit", true);

            boolean hasImage = false;
            byte[] pictureBytes = null;
            Bitmap pictureBitmap = null;
            int imageNum = 0;

            switch (clickedImageId) {
                case R.id.oneImage: {
                    hasOneImage = !"0".equals(oneImageId) || hasOneImage;

                    hasImage = hasOneImage;
                    pictureBytes = oneImageBytes;
                    pictureBitmap = oneImageBitmap;
                    imageNum = 1;
                    break;
                }
                case R.id.twoImage: {
                    hasTwoImage = !"0".equals(twoImageId) || hasTwoImage;

                    hasImage = hasTwoImage;
                    pictureBytes = twoImageBytes;
                    pictureBitmap = twoImageBitmap;
                    imageNum = 2;
                    break;
                }
                case R.id.threeImage: {
                    hasThreeImage = !"0".equals(threeImageId) || hasThreeImage;

                    hasImage = hasThreeImage;
                    pictureBytes = threeImageBytes;
                    pictureBitmap = threeImageBitmap;
                    imageNum = 3;
                    break;
                }
                default:
                    break;
            }

            if (hasImage) {
                PictureUtils.cachedBytes = pictureBytes;
                PictureUtils.cachedBitmap = pictureBitmap;

                int requestCode;
                requestCode = REQUEST_CODE_IMAGE_EDIT;
                intent.putExtra("imageNum", imageNum);
                startActivityForResult(intent, requestCode);

                GoodsitemAddActivity.this.overridePendingTransition(0, 0);
            } else {
                startActivityForResult(new Intent(GoodsitemAddActivity.this, PhotoSelect.class), REQUEST_CODE_PHOTO_SELECT);
            }

        }
    };

    /**
     * Copies the current ids into the view tags that submitGoods reads.
     */
    private void applyImageTags() {
        oneImage.setTag(oneImageId);
        twoImage.setTag(twoImageId);
        threeImage.setTag(threeImageId);
    }


    /**
     * Attaches every listener the form relies on. Packing quantity and sales price share
     * DECIMAL_FILTER while the bulk price uses PRICE_FILTER. The scan broadcast receiver
     * registered here is unregistered in onDestroy. pesticideWatcher is added last, so later
     * category text changes drive the pesticide flags.
     */
    private void bindListeners() {
        idBtnback.setOnClickListener(this);
        btnAddPublicgoods.setOnClickListener(this);
        addPublicGoods.setOnClickListener(this);
        barcodeIv.setOnClickListener(this);
        categoryIdTv.setOnClickListener(categoryClickListener);
        categoryidimg.setOnClickListener(categoryClickListener);
        categoryidll.setOnClickListener(categoryClickListener);
        goodsitemsave.setOnClickListener(this);
        goodsitemsaveandadd.setOnClickListener(this);

        oneImage.setOnClickListener(imageClickListener);
        twoImage.setOnClickListener(imageClickListener);
        threeImage.setOnClickListener(imageClickListener);

        qrcodeEt.setOnClickListener(this);
        qrcodeLl.setOnClickListener(this);

        primaryUnitText.addTextChangedListener(primaryUnitWatcher);
        primaryUnitText2.addTextChangedListener(primaryUnitWatcher);
        bulkUnitEt.addTextChangedListener(bulkUnitWatcher);

        InputFilter[] packingFilter = {StringUtils.DECIMAL_FILTER};
        InputFilter[] priceFilter = {StringUtils.PRICE_FILTER};
        packingQuantity.setFilters(packingFilter);
        bulkSalePriceEt.setFilters(priceFilter);
        salesGuidancePrice.setFilters(packingFilter);

        goodsTgBtn.setListener(this);
        deleteBtn.setOnClickListener(this);
        registerCodeEt.setOnFocusChangeListener(registerCodeFocusListener);
        registerCodeEt.addTextChangedListener(registerCodeWatcher);

        rgUnit.setOnCheckedChangeListener(unitCheckedListener);
        bulkQuantityEt.addTextChangedListener(bulkQuantityWatcher);
        bulkSalePriceEt.addTextChangedListener(bulkPriceWatcher);
        bulkSalePriceEt.setOnFocusChangeListener(bulkPriceFocusListener);
        salesGuidancePrice.addTextChangedListener(salesPriceWatcher);
        salesGuidancePrice.setOnFocusChangeListener(salesPriceFocusListener);
        showSubContentBtn.setOnClickListener(showSubContentListener);

        bulkQuantityEt.setOnFocusChangeListener(bulkQuantityFocusListener);
        primaryUnitRbClickHandler.setOnClickListener(this);

        // 监听扫码枪广播
        IntentFilter intentFilter = new IntentFilter("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        registerReceiver(scanReceiver, intentFilter);
        scanReceiver.setListener(this);

        packingQuantityIc.setOnClickListener(this);
        salesGuidancePriceIc.setOnClickListener(this);

        accessoryUnitIv.setOnClickListener(this);
        primaryUnitIv.setOnClickListener(this);
        primaryUnitIv2.setOnClickListener(this);
        bulkUnitIv.setOnClickListener(this);

        categoryIdTv.addTextChangedListener(pesticideWatcher);

    }

    /**
     * In add mode the one-time guide is shown when AppState.addGuidePending is set. The flag is
     * cleared in memory and saved as false under "isguideadd" so the guide does not return, and
     * tapping either guide view hides both. Every path ends by expanding the optional section.
     */
    private void showGuideOverlay() {
        if (AppState.addGuidePending && !isEditMode) {
            AppState.addGuidePending = false;
            SharedPreferences sp = getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("isguideadd", AppState.addGuidePending);
            editor.apply();

            LinearLayout.LayoutParams yindaoParams = (LinearLayout.LayoutParams) yindao_id.getLayoutParams();
            // The guide image height is scaled from AppState.screenWidth by the factor 1.708333333,
            // e.g. 480 gives 820.
            yindaoParams.height = (int) (AppState.screenWidth * 1.708333333f);

            yindao_id.setVisibility(View.VISIBLE);
            buttonYindao.setVisibility(View.VISIBLE);

            yindao_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    yindao_id.setVisibility(View.GONE);
                    buttonYindao.setVisibility(View.GONE);
                }
            });

            buttonYindao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    yindao_id.setVisibility(View.GONE);
                    buttonYindao.setVisibility(View.GONE);
                }
            });
        }
        showSubContentListener.onClick(showSubContentBtn);
    }

    /**
     * The category text, icon and row all open the category picker, whose result arrives under
     * REQUEST_CODE_CATEGORY.
     */
    private final View.OnClickListener categoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(GoodsitemAddActivity.this, CategoriesSelectActivity.class);
            startActivityForResult(intent,REQUEST_CODE_CATEGORY);
        }
    };

    /**
     * Attached to both primary unit fields. Each copies its text to the other only when they
     * differ, which ends the loop: editing field A sets B, and B's watcher finds A equal and
     * stops. It also relabels the sales price as "元 / " plus the unit and, with the single unit
     * option checked, the stock warning unit.
     */
    private final TextWatcher primaryUnitWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!s.toString().equals(primaryUnitText.getText().toString())) {
                primaryUnitText.setText(s);
            }
            if (!s.toString().equals(primaryUnitText2.getText().toString())) {
                primaryUnitText2.setText(s);
            }

            if (rgUnit.getCheckedRadioButtonId() == R.id.primary_unit_rb) {
                stockWarningUnitTv.setText(s);
            }

            salesprimaryUnit.setText("元 / " + s);
        }
    };

    /**
     * Checking the bulk option shows the bulk rows, marks the primary units in the highlight color
     * and labels the stock warning with the bulk unit. In edit mode it also locks every primary
     * unit control and shows the unit switch dialog. Checking the single unit option reverses the
     * rows and colors but re-enables only the first primary unit controls.
     */
    private RadioGroup.OnCheckedChangeListener unitCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            switch (checkedId) {
                case R.id.bulk_unit_rb: { // 选中整件规格
                    bulkQuantityLl.setVisibility(View.VISIBLE);
                    bulkSaleUnitLl.setVisibility(View.VISIBLE);
                    primaryUnitText.setTextColor(highlightTextColor);
                    primaryUnitText2.setTextColor(highlightTextColor);
                    stockWarningUnitTv.setText(bulkUnitEt.getText());
                    if(isEditMode){
                        primaryUnit.setEnabled(false);
                        primaryUnit2.setEnabled(false);
                        primaryUnitText.setEnabled(false);
                        primaryUnitText2.setEnabled(false);
                        primaryUnitIv.setEnabled(false);
                        primaryUnitIv2.setEnabled(false);
                        primaryUnitIv.setVisibility(View.INVISIBLE);
                        primaryUnitIv2.setVisibility(View.INVISIBLE);
                        showUnitSwitchDialog();
                    }
                    break;
                }

                case R.id.primary_unit_rb: { // 选中单件规格
                    bulkQuantityLl.setVisibility(View.GONE);
                    bulkSaleUnitLl.setVisibility(View.GONE);
                    primaryUnitText.setTextColor(normalTextColor);
                    primaryUnitText2.setTextColor(normalTextColor);
                    stockWarningUnitTv.setText(primaryUnitText.getText());
                    primaryUnit.setEnabled(true);
                    primaryUnitText.setEnabled(true);
                    primaryUnitIv.setEnabled(true);
                    primaryUnitIv.setVisibility(View.VISIBLE);
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Only a register code of 10 or more characters triggers a lookup, and only when the field
     * loses focus; a 9-character code sends nothing.
     */
    private View.OnFocusChangeListener registerCodeFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) { // 获取焦点时跳过
                return;
            }

            // 失去焦点时，根据登记证号获取产品信息
            if (registerCodeEt.getText().length() >= 10) {
                fetchRegisterInfo(registerCodeEt.getText().toString());
            }
        }
    };

    /**
     * Keeps the bulk labels in step with the bulk unit; for "箱" they read "元 / 箱" and "整箱销售价".
     * With the bulk option checked it also relabels the stock warning.
     */
    private SimpleTextWatcher bulkUnitWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);

            bulkSaleUnitTv.setText("元 / " + s);
            bulkSaleUnitHintTv.setText("整" + s + "销售价");
            if (rgUnit.getCheckedRadioButtonId() == R.id.bulk_unit_rb) {
                stockWarningUnitTv.setText(s);
            }
        }
    };

    /**
     * Acts only on non-empty text typed while the field has focus. The prices recorded when the
     * field gained focus decide the direction: a blank sales price is derived from the bulk price;
     * otherwise a blank bulk price is derived from the sales price. When both were filled nothing
     * changes.
     */
    private SimpleTextWatcher bulkQuantityWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                return;
            }
            if (!bulkQuantityEt.hasFocus()) {
                return;
            }

            if (TextUtils.isEmpty(salesPriceText)) {
                recalcSalesPrice();
            } else if (TextUtils.isEmpty(bulkSalePriceText)) {
                recalcBulkPrice();
            }
        }
    };

    /**
     * The focus check ignores text set by recalcSalesPrice, so derived values do not trigger a
     * recalculation in return. While the user types, the bulk price follows only if it was blank.
     */
    private SimpleTextWatcher salesPriceWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!salesGuidancePrice.hasFocus()) {
                return;
            }

            if (TextUtils.isEmpty(bulkSalePriceText)) {
                recalcBulkPrice();
            }
        }
    };

    /**
     * Mirror of salesPriceWatcher: typing a bulk price updates the sales price only when the sales
     * price was recorded blank.
     */
    private SimpleTextWatcher bulkPriceWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!bulkSalePriceEt.hasFocus()) {
                return;
            }

            if (TextUtils.isEmpty(salesPriceText)) {
                recalcSalesPrice();
            }
        }
    };

    /**
     * Records the sales price text on both focus gain and loss; leaving the field blank fills it
     * from the bulk price and quantity.
     */
    private View.OnFocusChangeListener salesPriceFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            salesPriceText = salesGuidancePrice.getText();

            if (!hasFocus && TextUtils.isEmpty(salesPriceText)) {
                recalcSalesPrice();
            }
        }
    };

    /**
     * Records the bulk price text on both focus changes; leaving it blank fills it from the sales
     * price and quantity.
     */
    private View.OnFocusChangeListener bulkPriceFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            bulkSalePriceText = bulkSalePriceEt.getText();

            if (!hasFocus && TextUtils.isEmpty(bulkSalePriceText)) {
                recalcBulkPrice();
            }
        }
    };

    /**
     * Expands the optional section. The QR row appears only when a code is known, and in edit mode
     * the enable row appears with its disabled tip when the item is off. Hiding the expand button
     * is the signal other methods check to know the section is open.
     */
    private View.OnClickListener showSubContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            subContentTopSpace.setVisibility(View.VISIBLE);

            descriptionLl.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(qrCode) || !TextUtils.isEmpty(qrcodeEt.getText())) {
                qrcodeLl.setVisibility(View.VISIBLE);
            }
            imageViewCollector.setVisibility(View.VISIBLE);

            if (isEditMode) {
                enableLl.setVisibility(View.VISIBLE);
                if (!goodsTgBtn.isChecked()) {
                    disableTipTv.setVisibility(View.VISIBLE);
                }
                subContentBottomSpace.setVisibility(View.VISIBLE);
            }

            showSubContentBtn.clearAnimation();
            showSubContentBtn.setVisibility(View.GONE);

            scrollView.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    // 整件数量获得焦点时记录当前的销售价和整件价
    private View.OnFocusChangeListener bulkQuantityFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            salesPriceText = salesGuidancePrice.getText();
            bulkSalePriceText = bulkSalePriceEt.getText();
        }
    };

    /**
     * Built once with request code 1; commonDialogBtnOkListener matches that code to start
     * deleteGoods.
     */
    private void showDeleteDialog(){
        if(deleteDialog==null){
            deleteDialog = new ImmersiveCommonDialog();
            deleteDialog.setContent("删除将导致相关单据无法撤销！如有测试数据，请先撤销相关单据，再进行删除操作！\n确定删除该商品吗？");
            deleteDialog.setListener(this,1);
        }
        DialogUtil.showDialog(getSupportFragmentManager(),deleteDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Built once and reused; only the confirm button is shown.
     */
    private void showRepeatDialog() {
        if(repeatDialog==null){
            repeatDialog = new CommonDialog();
            repeatDialog.setContent(getString(R.string.goods_repititive_hint));
            repeatDialog.hideLeftButton();
            repeatDialog.setRightText("我知道了");
        }
        DialogUtil.showDialog(getSupportFragmentManager(),repeatDialog, CommonDialog.DIALOG_TAG);
    }

    @Override
    public void commonDialogBtnOkListener(int requestCode, int position) {
        // Only the delete dialog uses request code 1, so confirming it runs the delete.
        if(requestCode == 1){
            deleteGoods();
        }

    }

    @Override
    public void commonDialogBtnCancelListener(int requestCode, int position) {

    }

    /**
     * Receives codes from ScanManager and the scan broadcast receiver. Text that
     * StringUtils.isQrCode accepts goes to the QR path; anything else is treated as a barcode and
     * looked up.
     */
    @Override
    public void onScanResult(String code) {
        if (StringUtils.isQrCode((CharSequence) code)) {
            showQrCode(code);
        } else {
            inputCode = code;
            barcodeNameEt.setText(code);
            barcodeNameEt.setTextColor(activityContext.getResources().getColor(R.color.sub_textcolor));
            checkGoodsByCode();
        }
    }

    /**
     * Takes the trace code from the stored QR text and requires exactly 32 characters; its first
     * 11 characters become traceCode and are sent to fetchRegisterInfo. A code of any other length
     * leaves traceCode unchanged and toasts only for live scans, when directSetRegisterCode is
     * false.
     */
    private void parseTraceCode(boolean directSetRegisterCode) {
        String fullTraceCode = GoodsCategoryHelper.extractTraceCode(this.qrCode);
        if (TextUtils.isEmpty(fullTraceCode) || fullTraceCode.length() != 32) {
            if (!directSetRegisterCode) {
                ToastUtil.showToast(activityContext, "该二维码不含32位追溯码，不符合农药二维码规范");
            }
            return;
        }

        traceCode = fullTraceCode.substring(0, 11);
        if (TextUtils.isEmpty(traceCode)) {
            return;
        }

        fetchRegisterInfo(traceCode);
    }


    /**
     * 填充扫码信息
     */
    private void fillFromGoodsInfo(GoodsinfoBean info) {
        if (info != null && info.isFlag()) {
            resetForm(false);//恢复界面

            if (!TextUtils.isEmpty(info.getGoodsInfo().getName()))
                goodsname.setText(info.getGoodsInfo().getName());
            else
                goodsname.setText("");
            categoryIdTv.setText("");

            qrcodeEt.setText("");
            if (!TextUtils.isEmpty(info.getGoodsInfo().getManufacturer()))
                manufacturerEt.setText(info.getGoodsInfo().getManufacturer());
            else
                manufacturerEt.setText("");
            if (!TextUtils.isEmpty(info.getGoodsInfo().getSpec())) {
                String spec = info.getGoodsInfo().getSpec();

                Map<String,String> specsMap =  StringUtils.parseSpec(spec);
                String packingQuantity = specsMap.get("packingQuantity");
                String accessoryUnit = specsMap.get("accessoryUnit");
                String primaryUnit = specsMap.get("primaryUnit");
                if(!TextUtils.isEmpty(packingQuantity)){
                    this.packingQuantity.setText(packingQuantity);
                }
                if(!TextUtils.isEmpty(accessoryUnit)){
                    accessoryUnitText.setText(accessoryUnit);
                }
                if(!TextUtils.isEmpty(primaryUnit)){
                    primaryUnitText.setText(primaryUnit);
                    primaryUnitText2.setText(primaryUnit);
                }
            }
        }
    }


    /**
     * 上传图片，失败时返回"0"
     */
    private String uploadImage(byte[] bytes) {
        String result = "0";

        JSONObject params = new JSONObject();
        try {
            params.put("imageBytes", StringUtils.encodeBase64(bytes).toString());
            params.put("fileName", "");
            params.put("mimeType", "");

            Object json = AppState.sessionStore.callJsonRpc("goodsitem", "upload-image", params);
            result = json.toString();
        } catch (Exception e) {
            errorMessage = ToastUtil.getErrorMessageOrDefault(e.getMessage(), this, "上传图片失败");
            result = "0";
        }

        return result;
    }

    /**
     * 加载图片内容
     */
    private void loadItemImages() {
        try {
            oneImageId = editingItem.getOneImageId();
            oneImage.setTag(oneImageId);

            twoImageId = editingItem.getTwoImageId();
            twoImage.setTag(twoImageId);
            threeImageId = editingItem.getThreeImageId();
            threeImage.setTag(threeImageId);

            hasOneImage = !"0".equals(oneImageId);
            hasTwoImage = !"0".equals(twoImageId);
            hasThreeImage = !"0".equals(threeImageId);

            loadImageInto(oneImageId, editingItem.getOneImageUrl(), oneImage);
            loadImageInto(twoImageId, editingItem.getTwoImageUrl(), twoImage);
            loadImageInto(threeImageId, editingItem.getThreeImageUrl(), threeImage);
        } catch (Exception e) {
            errorMessage = "获取商品信息错误";
        }
    }


    /**
     * An id of "0" shows the add placeholder. Otherwise Glide loads a square thumbnail,
     * centre-cropped and skipping the memory cache. When it is ready the bitmap is stored in the
     * slot matching the view id, along with a JPEG copy at quality 100, so the image can open in
     * the editor and be sent again on save.
     */
    private void loadImageInto(String id, String url, final ImageView imageView) {
        if ("0".equals(id)) {
            imageView.setImageResource(R.drawable.tianjai);
        } else {
            int width = PictureUtils.getThumbnailSize();
            int height = width;
            String imageUrl = PictureUtils.buildAppFilePath(url);
            com.bumptech.glide.request.target.SimpleTarget<Bitmap> target = new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(width, height) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    resource.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    byte[] bytes = bos.toByteArray();

                    switch (imageView.getId()) {
                        case R.id.oneImage:
                            oneImageBitmap = resource;
                            oneImageBytes = bytes;
                            break;
                        case R.id.twoImage:
                            twoImageBitmap = resource;
                            twoImageBytes = bytes;
                            break;
                        case R.id.threeImage:
                            threeImageBitmap = resource;
                            threeImageBytes = bytes;
                            break;
                        default:
                            break;
                    }
                    imageView.setImageBitmap(resource);
                }
            };

            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activityContext)
                    .asBitmap()
                    .load(imageUrl)
                    .skipMemoryCache(true))
                    .centerCrop())
                    .into(target);
        }
    }

    /**
     * 更新控件的显示
     */
    private void updateImageVisibility() {
        if (hasOneImage && hasTwoImage && hasThreeImage) {
            oneImage.setVisibility(View.VISIBLE);
            twoImage.setVisibility(View.VISIBLE);
            threeImage.setVisibility(View.VISIBLE);
        }
        if (hasOneImage && hasTwoImage && !hasThreeImage) {
            oneImage.setVisibility(View.VISIBLE);
            twoImage.setVisibility(View.VISIBLE);
            threeImage.setVisibility(View.VISIBLE);
        }
        if (hasOneImage && !hasTwoImage && hasThreeImage) {
            oneImage.setVisibility(View.VISIBLE);
            twoImage.setVisibility(View.VISIBLE);
            threeImage.setVisibility(View.VISIBLE);
        }
        if (hasOneImage && !hasTwoImage && !hasThreeImage) {
            oneImage.setVisibility(View.VISIBLE);
            twoImage.setVisibility(View.VISIBLE);
            threeImage.setVisibility(View.INVISIBLE);

            imageViewCollector.removeView(threeImage);
            imageViewCollector.addView(threeImage);
        }
        if (!hasOneImage && hasTwoImage && hasThreeImage) {
            oneImage.setVisibility(View.VISIBLE);
            twoImage.setVisibility(View.VISIBLE);
            threeImage.setVisibility(View.VISIBLE);
        }
        if (!hasOneImage && hasTwoImage && !hasThreeImage) {
            oneImage.setVisibility(View.VISIBLE);
            twoImage.setVisibility(View.VISIBLE);
            threeImage.setVisibility(View.INVISIBLE);
        }
        if (!hasOneImage && !hasTwoImage && hasThreeImage) {
            oneImage.setVisibility(View.INVISIBLE);
            twoImage.setVisibility(View.VISIBLE);
            threeImage.setVisibility(View.VISIBLE);
            imageViewCollector.removeView(oneImage);
            imageViewCollector.addView(oneImage);
        }
        if (!hasOneImage && !hasTwoImage && !hasThreeImage) {
            oneImage.setVisibility(View.VISIBLE);
            twoImage.setVisibility(View.INVISIBLE);
            threeImage.setVisibility(View.INVISIBLE);

            imageViewCollector.removeView(twoImage);
            imageViewCollector.removeView(threeImage);
            imageViewCollector.addView(twoImage);
            imageViewCollector.addView(threeImage);
        }
    }

    /**
     * 将解析扫码结果,登记证号 信息填充到界面
     */
    private void fillFromRegisterInfo(RegisterInfoBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }

        RegisterInfoBean.Data data = bean.getData();

        registerCode = data.getRegistry();
        registerCodeEt.setText(registerCode);
        // Uses the field's own text length, since the registry value may be null.
        registerCodeEt.setSelection(registerCodeEt.getText().length());

        goodsname.setText(data.getName());
        manufacturerEt.setText(data.getCompany_name());

        String packingQuantity = data.getPackingQuantity();
        String accessoryUnit = data.getAccessoryUnit();
        String primaryUnit = data.getPrimaryUnit();

        String singleQuantity = data.getBulkQuantity();
        String bulkUnit = data.getBulkUnit();

        if (!TextUtils.isEmpty(packingQuantity)) {
            this.packingQuantity.setText(packingQuantity);
        }
        if (!TextUtils.isEmpty(accessoryUnit)) {
            accessoryUnitText.setText(accessoryUnit);
        }
        if (!TextUtils.isEmpty(primaryUnit)) {
            primaryUnitText.setText(primaryUnit);
            primaryUnitText2.setText(primaryUnit);
        }

        if (!TextUtils.isEmpty(singleQuantity)) {
            bulkQuantityEt.setText(singleQuantity);
        }

        if (!TextUtils.isEmpty(bulkUnit)) {
            bulkUnitEt.setText(bulkUnit);
        }

        // 按农药类别匹配分类，匹配不到时使用“其他农药”
        categoryName = "";
        categoryId = "";

        ThridCategories candidate = null;
        if (!ListUtils.isEmpty(GoodsCategoryHelper.remoteSecondCategories)) {
            loop:
            for (SecondCategories sc : GoodsCategoryHelper.remoteSecondCategories) {
                if (!"农药".equals(sc.getDescription())) {
                    continue;
                }

                for (ThridCategories tc : sc.getSubCategorys()) {
                    if ("其他农药".equals(tc.getDescription())) {
                        candidate = tc;
                    }

                    if (tc.getDescription().equals(data.getPesticide_type())) {
                        categoryId = tc.getCategoryId();
                        categoryName = tc.getName();
                        // Setting this text fires pesticideWatcher, which in add mode checks the
                        // bulk unit option.
                        categoryIdTv.setText("农药-" + tc.getDescription());
                        break loop;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(categoryName) && TextUtils.isEmpty(categoryId)) {
            if (candidate != null) {
                categoryId = candidate.getCategoryId();
                categoryName = candidate.getName();
                categoryIdTv.setText("农药-" + candidate.getDescription());
            }
        }
    }

    /**
     * 处理保存结果, 同步商品数据后根据指定的标识，选择是否退出
     */
    private void handleSaveResponse(String response, boolean finishAfterSuccess) {
        try {
            this.finishAfterSave = finishAfterSuccess;
            JSONObject json = new JSONObject(response);
            if (!isEditMode) {
                itemId = json.getString("itemId");
            }
            //在调用同步数据完成之后，会调用goodsItemHanderOK()，在该方法中会处理finishAfterSave
            GoodsItemUtils.syncGoodsItems(activityContext,
                    AppState.storeId, AppState.groupId, AppState.userId, new GoodsItemUtils.SyncCallback() {
                        @Override
                        public void onSynced() {
                            goodsItemHanderOK();
                        }

                        @Override
                        public void onFailed(String msg) {
                            goodsItemHanderOK();
                        }
                    });
        } catch (Exception e) {
            dismissLoading();
            ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(e.getMessage(),activityContext,ToastUtil.defaultErrorMessage));
        }
    }
}
