/*
 * Shows the read-only details of one goods item that arrives in the starting intent as a
 * serialized GoodsItemBean, and lets the user delete it, stop it, edit it or open its images.
 * onCreate binds the views, attaches the click listeners and fills every field from the bean.
 * Image thumbnails load asynchronously through Glide and are kept per slot as a bitmap plus JPEG
 * bytes for the full-image screen. Delete and stop are confirmed through CommonDialog and then
 * sent as JSON-RPC calls on a background task. That task records any failure in the shared
 * errorMessage field, which onPostExecute reads, shows and clears. When the server rejects a
 * delete with one specific reason and the item's status is "1", the screen offers to stop the item
 * instead.
 */
package com.example.kingnew.basis.goodsitem;

import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.ToastUtil;
import com.example.kingnew.common.WeakActivityAsyncTask;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.common.number.TextViewUtil;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.picture.PictureUtils;

import java.io.ByteArrayOutputStream;

import me.torravel.dian.GoodsItemBean;

import org.json.JSONObject;

@SuppressLint("SetTextI18n")
public class GoodsitemMessageActivity extends BaseActivity implements CommonDialog.CommonDialogListener {

    /**
     * Confirmation dialogs are created lazily on first show and reused afterwards; both report
     * back to this activity through commonDialogBtnOkListener.
     */
    private CommonDialog deleteDialog;
    private CommonDialog stopDialog;
    /**
     * JPEG bytes of each loaded thumbnail, filled in loadImage's Glide callback and handed to the
     * image viewer; they stay null for an empty slot or until that slot's load completes.
     */
    private byte[] oneImageBytes;
    private byte[] twoImageBytes;
    private byte[] threeImageBytes;

    /**
     * True when the slot's image id is not "0"; set in initImageViews and used only to order the
     * image views there.
     */
    private boolean oneImageExists = false;
    private boolean twoImageExists = false;
    private boolean threeImageExists = false;

    /**
     * Request codes passed to CommonDialog.setListener; they come back as requestCode in
     * commonDialogBtnOkListener.
     */
    private final int DIALOG_DELETE = 1; //删除商品确定框
    private final int DIALOG_STOP = 2; //停用商品确定框

    @Bind(R.id.id_delgoodsitem)
    Button id_delgoodsitem;//删除该商品
    @Bind(R.id.editgoodsitem)
    Button editgoodsitem ;//编辑该商品
    @Bind(R.id.goodsitemmessagebtnback)
    Button goodsitemmessagebtnback;//后退
    @Bind(R.id.description)
    TextView description;//产品描述介绍
    @Bind(R.id.manufacturer)
    TextView manufacturer;//生产企业
    @Bind(R.id.packingQuantity)
    TextView packingQuantity;//包装规格
    @Bind(R.id.categoryDescription)
    TextView categoryDescription;//商品分类
    @Bind(R.id.goodsname)
    TextView goodsname;// 商品名字
    @Bind(R.id.register_code_tv)
    TextView registerCodeTv; // 登记证号
    @Bind(R.id.salesGuidancePrice)
    TextView salesGuidancePrice;//指导售价
    @Bind(R.id.twoImage)
    ImageView twoImage;
    @Bind(R.id.oneImage)
    ImageView oneImage;
    @Bind(R.id.threeImage)
    ImageView threeImage;
    @Bind(R.id.imageviewll)
    LinearLayout imageviewll;
    @Bind(R.id.imageview_collector)
    LinearLayout imageViewCollector;


    @Bind(R.id.barcode_iv) // 条形二维码
            TextView barcodeIv;
    @Bind(R.id.good_status_tv) //商品状态
            TextView goodStatusTv;
    @Bind(R.id.qrcode_et)
    TextView qrcodeEt; //二维码链接
    @Bind(R.id.qrcode_ll)
    LinearLayout qrcodeLl; // 二维码链接的父布局
    @Bind(R.id.licence_tv) //农药登记证和生产批号
            TextView licenceTv;
    @Bind(R.id.manufact_num_ll)
    LinearLayout manufactNumLl;

    @Bind(R.id.stock_warning_ll)
    LinearLayout stockWarningLl; // 低于库存预警值的视图控件
    @Bind(R.id.stock_warning_tv)
    TextView stockWarningTv;
    @Bind(R.id.stock_warning_space)
    Space stockWarningSpace;
    @Bind(R.id.brand_tv)
        //品牌
            TextView brandTv;

    @Bind(R.id.bulk_price_ll) // 一件商品的整件售价模块
            LinearLayout bulkPriceLl;
    @Bind(R.id.bulk_price_et)
    TextView bulkPriceEt;
    @Bind(R.id.bulk_price_hint_tv)
    TextView bulkPriceHintTv;
    @Bind(R.id.type_of_style)
    TextView typeOfStyle;//型号或包装规格

    /**
     * Set only from loadImage's callback and read when an image is tapped.
     */
    private Bitmap oneImageBitmap;//保存已加载的图片
    private Bitmap twoImageBitmap;//保存已加载的图片
    private Bitmap threeImageBitmap;//保存已加载的图片

    /**
     * Copied from the bean in loadGoodsItemInfo and used by the delete, stop and edit requests; it
     * stays null if the intent carried no bean.
     */
    private String itemId;
    /**
     * Written by the background half of the delete and stop tasks when their RPC throws, then read
     * and reset to null in onPostExecute; null or empty means the call succeeded.
     */
    private String errorMessage;
    private GoodsItemBean goodsItemBean;
    /**
     * Shares the value 1 with DIALOG_DELETE without conflict, because this code is matched in
     * onActivityResult and the other in the dialog callback.
     */
    private static final  int REQUEST_EDIT_GOODS = 1;







    /**
     * Runs the delete RPC off the main thread and reports the outcome once it finishes. On failure
     * it shows the stored message, or takes the special path below. On success it returns
     * RESULT_OK to the caller and closes the screen.
     */
    private void deleteGoodsItemAsync() {
    new WeakActivityAsyncTask(activityContext){
        @Override
        protected String doInBackground(Object... params) {
            deleteGoodsItem();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            if (!TextUtils.isEmpty(errorMessage)) {
                // Only this specific rejection leads to the stop dialog, and only while status is
                // "1"; an item that is already stopped gets the same fixed text as a toast.
                if (errorMessage.contains("\u5df2\u5f00\u5355\u7684\u5546\u54c1\u65e0\u6cd5\u5220\u9664")) {
                    if ("1".equals(goodsItemBean.getStatus())) {
                        showStopDialog();
                    } else {
                        ToastUtil.showToast(activityContext, "\u5df2\u5f00\u5355\u7684\u5546\u54c1\u65e0\u6cd5\u5220\u9664");
                    }
                } else {
                    ToastUtil.showToast(activityContext, errorMessage);
                }
                // Reset so that the next delete or stop attempt is not read as a failure.
                errorMessage = null;
            } else {
                ToastUtil.showToast(activityContext, "\u5220\u9664\u5546\u54c1\u6210\u529f");
                // The deleteSuccess extra lets the calling screen tell a deletion apart from a
                // plain return.
                Intent data = new Intent();
                data.putExtra("deleteSuccess", true);
                setResult(RESULT_OK,data);
                finish();
            }
        }
    }.execute();


    }

    /**
     * Sends the group id and item id to the goodsitem delete-item-with-app RPC. A thrown exception
     * is turned into user-facing text in errorMessage for the caller's onPostExecute. Runs on the
     * background thread, so it touches no views.
     */
    private void deleteGoodsItem() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId",AppState.groupId);
            jsonObject.put("itemId",itemId);
            AppState.sessionStore.callJsonRpc("goodsitem","delete-item-with-app", jsonObject);
        } catch (Exception e) {
            errorMessage = ToastUtil.getErrorMessage(e.getMessage(), activityContext);
        }
    }

    /**
     * Starts loading the three thumbnails, then reorders them inside imageViewCollector: slots
     * with an image come first in slot order, followed by the empty slots, also in slot order. For
     * example, if only slot three has an image the order is three, one, two; if slots two and
     * three do, it is two, three, one. Exactly one of the eight if blocks below matches each
     * combination of flags.
     */
    private void initImageViews(){
        loadImage(goodsItemBean.getOneImageId(), goodsItemBean.getOneImageUrl(), oneImage);
        loadImage(goodsItemBean.getTwoImageId(),goodsItemBean.getTwoImageUrl(),twoImage);
        loadImage(goodsItemBean.getThreeImageId(),goodsItemBean.getThreeImageUrl(),threeImage);

        // An image id of "0" marks an empty slot, matching the placeholder case in loadImage;
        // these flags follow the ids only, not whether loading has finished.
        oneImageExists = !"0".equals(goodsItemBean.getOneImageId());
        twoImageExists = !"0".equals(goodsItemBean.getTwoImageId());
        threeImageExists = !"0".equals(goodsItemBean.getThreeImageId());

        // The whole image row is hidden only when all three slots are empty.
        if (oneImageExists || twoImageExists || threeImageExists) {
            imageviewll.setVisibility(View.VISIBLE);
        } else {
            imageviewll.setVisibility(View.GONE);
        }

        // Clearing first means each image view is added once; adding a view that still has a
        // parent throws IllegalStateException.
        imageViewCollector.removeAllViews();
        if (!oneImageExists && !twoImageExists && !threeImageExists) {
            imageViewCollector.addView(oneImage);
            imageViewCollector.addView(twoImage);
            imageViewCollector.addView(threeImage);
        }
        if (!oneImageExists && !twoImageExists && threeImageExists) {
            imageViewCollector.addView(threeImage);
            imageViewCollector.addView(oneImage);
            imageViewCollector.addView(twoImage);
        }
        if (!oneImageExists && twoImageExists && !threeImageExists) {
            imageViewCollector.addView(twoImage);
            imageViewCollector.addView(oneImage);
            imageViewCollector.addView(threeImage);
        }
        if (!oneImageExists && twoImageExists && threeImageExists) {
            imageViewCollector.addView(twoImage);
            imageViewCollector.addView(threeImage);
            imageViewCollector.addView(oneImage);
        }
        if (oneImageExists && !twoImageExists && !threeImageExists) {
            imageViewCollector.addView(oneImage);
            imageViewCollector.addView(twoImage);
            imageViewCollector.addView(threeImage);
        }
        if (oneImageExists && !twoImageExists && threeImageExists) {
            imageViewCollector.addView(oneImage);
            imageViewCollector.addView(threeImage);
            imageViewCollector.addView(twoImage);
        }
        if (oneImageExists && twoImageExists && !threeImageExists) {
            imageViewCollector.addView(oneImage);
            imageViewCollector.addView(twoImage);
            imageViewCollector.addView(threeImage);
        }
        if (oneImageExists && twoImageExists && threeImageExists) {
            imageViewCollector.addView(oneImage);
            imageViewCollector.addView(twoImage);
            imageViewCollector.addView(threeImage);
        }
    }



    /**
     * Fills every field from the bean serialized under "goodsitemmessage"; if that extra is absent
     * nothing is filled and itemId stays null. Any exception, such as a stock warning that is not
     * a number, stops the rest of the filling and shows a fixed error toast, leaving later fields
     * at their layout defaults.
     */
    private void loadGoodsItemInfo(){

        try{
            Intent intent = getIntent();
            goodsItemBean = (GoodsItemBean) intent
                    .getSerializableExtra("goodsitemmessage");
            if (goodsItemBean != null) {
                initImageViews();

                itemId = goodsItemBean.getItemId();
                /** 商品名称的显示 */
                TextViewUtil.setTextWithAlignment(goodsname,goodsItemBean.getName());

                /** 商品分类 */
                categoryDescription.setText(goodsItemBean.getCategoryDescription());
                /** 登记证号*/
                registerCodeTv.setText(goodsItemBean.getRegisterCode());
                /** 根据商品件与散的单位显示不同的规格与售价 */
                if (GoodsItemUtils.isIncompleteUnit(goodsItemBean)){//商品是散单位
                    // Loose unit: the spec field shows only the primary unit, or a fixed
                    // placeholder when it is empty, and the price is followed by a fixed currency
                    // text with no unit.
                    String primaryUnit = goodsItemBean.getPrimaryUnit();
                    packingQuantity.setText(TextUtils.isEmpty(primaryUnit) ? "\u672a\u586b\u5199" : primaryUnit);
                    salesGuidancePrice.setText(StringUtils.formatPrice(goodsItemBean.getSalesGuidancePrice()) + " \u5143");
                    typeOfStyle.setText("\u578b\u53f7");

                } else { // 商品是件单位
                    // Packed unit: the spec reads "<packing quantity> <accessory unit>/<primary
                    // unit>", for example 500 ml/bottle, with the quantity formatted by
                    // StringUtils.formatQuantity. When a bulk unit exists, the separator and
                    // "<bulk quantity> <primary unit>/<bulk unit>" are appended, for example 20
                    // bottle/box.
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(StringUtils.formatQuantity(goodsItemBean.getPackingQuantity()))
                            .append(" ").append(goodsItemBean.getAccessoryUnit())
                            .append("/").append(goodsItemBean.getPrimaryUnit());
                    if(!TextUtils.isEmpty(goodsItemBean.getBulkUnit())){ // 若存在一件商品的整件售价
                        ssb.append(" ").append(StringUtils.getSeparator())
                                .append(" ").append(goodsItemBean.getBulkQuantity())
                                .append(" ").append(goodsItemBean.getPrimaryUnit())
                                .append("/").append(goodsItemBean.getBulkUnit());
                        // The bulk price and its hint label both name the bulk unit, and the hint
                        // wraps that unit between two fixed texts.
                        bulkPriceEt.setText(StringUtils.formatBulkPrice(goodsItemBean.getBulkPrice()) + " \u5143/" + goodsItemBean.getBulkUnit()); // 整件售价的显示
                        bulkPriceLl.setVisibility(View.VISIBLE); // 显示整件售价
                        String bulkHint = "\u6574" + goodsItemBean.getBulkUnit() + "\u9500\u552e\u4ef7"; // 整件售价的提示信息
                        bulkPriceHintTv.setText(bulkHint);
                    } else { // 商品不存在一件商品的整件售价
                        bulkPriceLl.setVisibility(View.GONE); // 隐藏整件售价模块
                    }
                    packingQuantity.setText(ssb);
                    // Unlike the loose case, the guidance price here is shown per primary unit.
                    salesGuidancePrice.setText(StringUtils.formatPrice(goodsItemBean.getSalesGuidancePrice()) + " \u5143/" + goodsItemBean.getPrimaryUnit());
                    typeOfStyle.setText("\u5305\u88c5\u89c4\u683c");
                }

                /** 商品生产商 */
                if(!TextUtils.isEmpty(goodsItemBean.getManufacturer())){
                    TextViewUtil.setTextWithAlignment(manufacturer, goodsItemBean.getManufacturer());
                }else {
                    // Cleared explicitly because setTextWithAlignment is only called with real
                    // text.
                    manufacturer.setText("");
                }

                /**商品描述*/
                if(!TextUtils.isEmpty(goodsItemBean.getDescription())){
                    TextViewUtil.setTextWithAlignment(description,goodsItemBean.getDescription());
                }else {
                    description.setText("");
                }

                /**商品状态*/
                if ("1".equals(goodsItemBean.getStatus())){
                    // Status "1" shows the enabled text; any other value, including null, shows
                    // the stopped text.
                    goodStatusTv.setText("\u5df2\u542f\u7528");
                }else {
                    goodStatusTv.setText("\u5df2\u505c\u7528");
                }

                /** 条形码 */
                barcodeIv.setText("");
                // The input code takes priority over the bar code. With neither, the field stays
                // empty and its hint shows a fixed text followed by the item id. The colour
                // changes only when real text is shown, so the hint keeps its own colour.
                if (!TextUtils.isEmpty(goodsItemBean.getInputCode())) { // 助记码不为空
                    barcodeIv.setText(goodsItemBean.getInputCode());
                    barcodeIv.setTextColor(activityContext.getResources().getColor(R.color.sub_textcolor));
                } else if (!TextUtils.isEmpty(goodsItemBean.getBarCode())) { // 条形码不为空
                    barcodeIv.setText(goodsItemBean.getBarCode());
                    barcodeIv.setTextColor(activityContext.getResources().getColor(R.color.sub_textcolor));
                }  else {
                    barcodeIv.setText("");
                    barcodeIv.setHint("\u9ed8\u8ba4\u6761\u7801 " + goodsItemBean.getItemId());
                }

                /** 二维码链接*/
                if (!TextUtils.isEmpty(goodsItemBean.getQrCode())) {
                    // The QR row is visible only when a link exists, so its click handler can only
                    // be reached then.
                    qrcodeLl.setVisibility(View.VISIBLE);
                    qrcodeEt.setText(goodsItemBean.getQrCode());
                } else {
                    qrcodeLl.setVisibility(View.GONE);
                }

                /** 低于库存多少的时候要预警*/
                double stockWarningNumber = 0; // 预警值
                // A missing value, or the literal text "null", counts as 0 and shows no warning;
                // any other text must parse as a double.
                if (!TextUtils.isEmpty(goodsItemBean.getStockWarning()) && !"null".equals(goodsItemBean.getStockWarning())) {
                    stockWarningNumber = Double.parseDouble(goodsItemBean.getStockWarning());
                }
                if (stockWarningNumber > 0) { // 库存预警值必须大于0
                    // Loose units show the bare number. Packed units add the bulk unit if one
                    // exists, otherwise the primary unit; for example, a warning of "5" with no
                    // bulk unit shows the formatted 5, a space and the primary unit.
                    if (GoodsItemUtils.isIncompleteUnit(goodsItemBean)){ // 商品是散单位
                        stockWarningTv.setText(StringUtils.formatNumber(goodsItemBean.getStockWarning()));
                    } else { // 商品为件单位
                        StringBuilder sb = new StringBuilder(); // 拼接预警值的单位（首选内部单位/外部单位）
                        sb.append(StringUtils.formatQuantity(goodsItemBean.getStockWarning()));
                        sb.append(" ");
                        if (TextUtils.isEmpty(goodsItemBean.getBulkUnit())) { // 外部单位为空
                            sb.append(goodsItemBean.getPrimaryUnit());
                        } else { // 外部单位不为空
                            sb.append(goodsItemBean.getBulkUnit());
                        }
                        stockWarningTv.setText(sb);
                    }
                } else { // 预警值小于等于0不显示
                    stockWarningTv.setText("");
                }

                /** 农药显示登记证号和批号 */
                if (GoodsItemUtils.hasNongyao(goodsItemBean.getCategoryName(), goodsItemBean.getCategoryDescription())) {
                    // The licence row is only ever made visible here; for other categories it
                    // keeps its layout visibility. The licence text is set only when it is
                    // non-empty.
                    manufactNumLl.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(goodsItemBean.getLicence())) {
                        TextViewUtil.setTextWithAlignment(licenceTv,goodsItemBean.getLicence());
                    }
                }

                /** 品牌 */
                brandTv.setText(goodsItemBean.getBrand());
            }

        } catch (Exception  e){
            ToastUtil.showToast(activityContext, "\u52a0\u8f7d\u5546\u54c1\u4fe1\u606f\u9519\u8bef");
        }

    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound views. All three image views share
     * one listener, which tells them apart by view id.
     */
    private void bindClickListeners(){

        id_delgoodsitem.setOnClickListener(deleteClickListener);
        editgoodsitem.setOnClickListener(editClickListener);
        goodsitemmessagebtnback.setOnClickListener(backClickListener);
        oneImage.setOnClickListener(imageClickListener);
        twoImage.setOnClickListener(imageClickListener);
        threeImage.setOnClickListener(imageClickListener);
        qrcodeLl.setOnClickListener(qrcodeClickListener);

    }

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDeleteDialog();
        }
    };

    /**
     * Builds the dialog once and reuses it on later taps; confirming it reaches
     * deleteGoodsItemAsync through commonDialogBtnOkListener.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CommonDialog();
            deleteDialog.setContent("\u786e\u5b9a\u5220\u9664\u8be5\u5546\u54c1\u5417?");
            deleteDialog.setListener(this, DIALOG_DELETE);
        }
        DialogUtil.showDialog(getSupportFragmentManager(), deleteDialog, CommonDialog.DIALOG_TAG);
    }

    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The edit screen receives the whole bean plus the item id and is started for a
            // result, which onActivityResult uses to decide whether to close this screen.
            Intent intent = new Intent(activityContext, GoodsitemAddActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("goodsitemmessage", goodsItemBean);
            intent.putExtras(bundle);
            intent.putExtra("itemId",itemId);
            startActivityForResult(intent,REQUEST_EDIT_GOODS);

        }
    };

    private View.OnClickListener imageClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The viewer receives the slot number (1 to 3), edit=false, and that slot's cached
            // bitmap and bytes through PictureUtils' static fields, which are set just before
            // startActivity. If the slot is empty or its thumbnail has not finished loading, null
            // is passed.
            String goodsitemmessage = getIntent()
                    .getStringExtra("goodsitemmessage");
            Intent intent = new Intent(activityContext,
                    GoodsImageActivity.class);
            intent.putExtra("goodsItemMessage", goodsitemmessage);
            Bitmap cacheBitmap = null;
            byte[] cachedBytes = null;
            int num = 0;
            switch(v.getId()){
                case R.id.oneImage:
                    cacheBitmap = oneImageBitmap;
                    cachedBytes = oneImageBytes;
                    num = 1;
                    break;
                case R.id.twoImage:
                    cacheBitmap = twoImageBitmap;
                    cachedBytes = twoImageBytes;
                    num = 2;
                    break;
                case R.id.threeImage:
                    cacheBitmap =threeImageBitmap;
                    cachedBytes = threeImageBytes;
                    num = 3;
                    break;
            }
            intent.putExtra("imageNum",num);
            intent.putExtra("edit",false);

            PictureUtils.cachedBitmap = cacheBitmap;
            PictureUtils.cachedBytes = cachedBytes;
            startActivity(intent);
            // Passing 0 for both animations switches to the viewer without a transition.
            overridePendingTransition(0,0);

        }
    };


    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener qrcodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The link opens only when the row holds text; that text goes unchanged as the page
            // url, together with a fixed title.
            if (!TextUtils.isEmpty(qrcodeEt.getText().toString())) {
                // 打开二维码链接页面
                Intent intent = new Intent(activityContext, WebViewActivity.class);
                intent.putExtra("url", qrcodeEt.getText().toString());
                intent.putExtra("title", "\u4e8c\u7ef4\u7801\u94fe\u63a5");
                startActivity(intent);
            }
        }
    };


    /**
     * Offered only from deleteGoodsItemAsync after the specific delete rejection. Built once with
     * a fixed question and a custom right-button text; confirming it calls stopGoodsItem.
     */
    private void showStopDialog() {
        if (stopDialog == null) {
            stopDialog = new CommonDialog();
            stopDialog.setContent("\u5df2\u5f00\u5355\u5546\u54c1\u65e0\u6cd5\u5220\u9664,\u662f\u5426\u505c\u7528\u6b64\u5546\u54c1?");
            stopDialog.setRightText("\u505c\u7528");
            stopDialog.setListener(this, DIALOG_STOP);
        }
        DialogUtil.showDialog(getSupportFragmentManager(), stopDialog, CommonDialog.DIALOG_TAG);

    }

    /**
     * Runs the status update off the main thread. Afterwards it either shows and clears the stored
     * error, or shows a fixed success text and closes without setting a result.
     */
    private void stopGoodsItem() {
        new WeakActivityAsyncTask(activityContext){
            @Override
            protected String doInBackground(Object... params) {
                requestStopStatus();
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.showToast(activityContext, errorMessage);
                    errorMessage = null;
                } else {
                    ToastUtil.showToast(activityContext, "\u5df2\u505c\u7528\u5546\u54c1");
                    finish();
                }
            }
        }.execute();

    }

    /**
     * Sets the item's status to 0 through the goodsitem update-status RPC, the opposite of the "1"
     * that is shown as enabled. When the mapped error equals ToastUtil's default message, a more
     * specific fixed text replaces it.
     */
    private void requestStopStatus() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId",itemId);
            jsonObject.put("status",0);
            AppState.sessionStore.callJsonRpc("goodsitem","update-status",jsonObject);
        } catch (Exception e) {
            errorMessage = ToastUtil.getErrorMessage(e.getMessage(), activityContext);
            if (ToastUtil.defaultErrorMessage.equals(errorMessage)) {
                errorMessage = "\u64cd\u4f5c\u5931\u8d25";
            }
        }
    }
    // 点击对话框上的按钮响应
    @Override
    public void commonDialogBtnOkListener(int requestCode,int position) {
        // The requestCode passed to setListener tells the two dialogs apart. Both dialogs share
        // CommonDialog.DIALOG_TAG as their fragment tag.
        switch (requestCode) {
            case DIALOG_DELETE:
                deleteGoodsItemAsync();
                break;
            case DIALOG_STOP:
                stopGoodsItem();
                break;
        }
    }

    @Override
    public void commonDialogBtnCancelListener(int requestCode,int position) {

    }

    /**
     * Closes this screen when the edit screen returns RESULT_OK and isCancel is not true; a cancel
     * or any other result keeps it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_EDIT_GOODS) {
                if (!data.getBooleanExtra("isCancel", false)) {
                    finish();
                }
            }
        }
    }

    /**
     * Behaves like the on-screen back button: it finishes without setting a result, so the caller
     * gets RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Order matters: the layout must be set before ButterKnife.bind looks up the views, and
     * binding must happen before listeners are attached and fields are filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsitemmessage);

        ButterKnife.bind(this);

        bindClickListeners();

        loadGoodsItemInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PictureUtils.recycleBitmaps(new Bitmap[0]);
    }



    /**
     * Shows the placeholder drawable for image id "0". Otherwise it resolves the url through
     * PictureUtils.buildAppFilePath and asks Glide for a square, center-cropped bitmap of
     * thumbnail size, skipping the memory cache. Loading is asynchronous, so the view is updated,
     * and the slot's bitmap and bytes stored, only when onResourceReady runs later.
     */
    private void loadImage(String imageId, String url, final ImageView imageView){
        if ("0".equals(imageId)){
            imageView.setImageResource(R.drawable.tianjai);
        }else {
            url = PictureUtils.buildAppFilePath(url);
            int targetSize = PictureUtils.getThumbnailSize();
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>(targetSize, targetSize) {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    // The bitmap is re-encoded as JPEG at quality 100 so the viewer gets bytes as
                    // well as the bitmap; the target view's id selects which slot is filled.
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] bytes = byteArrayOutputStream.toByteArray();
                    switch(imageView.getId()){
                        case R.id.oneImage:
                            oneImageBitmap = bitmap;
                            oneImageBytes = bytes;
                            break;
                        case R.id.twoImage:
                            twoImageBitmap = bitmap;
                            twoImageBytes = bytes;
                            break;
                        case R.id.threeImage:
                            threeImageBitmap = bitmap;
                            threeImageBytes = bytes;
                            break;
                    }
                    // The view is made visible only once an image has arrived.
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(bitmap);
                }

            };
            com.bumptech.glide.Glide.with(activityContext).asBitmap().load(url)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(target);

        }

    }
}
