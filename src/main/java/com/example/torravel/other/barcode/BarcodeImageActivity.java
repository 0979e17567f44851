/*
 * Shows one goods item full screen as a Code 128 barcode, with its name, unit text and the encoded
 * value. onCreate sets the layout, binds views and wires the close listeners before calling
 * loadGoodsInfo. loadGoodsInfo reads the GoodsItemBean from the "goods" intent extra, picks the
 * value with getBarcodeValue and draws it with encodeBarcode. Touching the image area or tapping
 * the barcode row closes the screen with no transition.
 */
package com.example.torravel.other.barcode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.myview.PinchImageView;
import com.example.torravel.common.number.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import me.torravel.dian.GoodsItemBean;

public class BarcodeImageActivity extends Activity {

    @Bind(R.id.goods_name_tv)
    TextView goodsNameTv;
    @Bind(R.id.goods_unit_tv)
    TextView goodsUnitTv;
    @Bind(R.id.goods_image_large)
    PinchImageView goodsImageLarge;
    @Bind(R.id.goods_barcode_tv)
    TextView goodsBarcodeTv;
    @Bind(R.id.goods_image_layout)
    RelativeLayout goodsImageLayout;
    @Bind(R.id.barcode_ll)
    LinearLayout barcodeLl;

    @SuppressLint("SetTextI18n")
    private void loadGoodsInfo() {
        Intent intent = getIntent();
        // Any exception, such as a missing "goods" extra or a null barcode value, is caught by the
        // outer catch and only printed, leaving the remaining views as the layout set them.
        try {
            // 获取对象
            GoodsItemBean goodsItemBean = (GoodsItemBean) intent.getSerializableExtra("goods");
            goodsNameTv.setText("名称: " + goodsItemBean.getName());

            SpannableStringBuilder unit = new SpannableStringBuilder();
            // An item whose unit data GoodsItemUtils.isIncompleteUnit reports as incomplete shows
            // only its primary unit under "型号", or "未填写" when that unit is empty.
            if (GoodsItemUtils.isIncompleteUnit(goodsItemBean)) {
                String primaryUnit = TextUtils.isEmpty(goodsItemBean.getPrimaryUnit()) ? "未填写" : goodsItemBean.getPrimaryUnit();

                if (TextUtils.isEmpty(goodsItemBean.getPrimaryUnit())) {
                    goodsUnitTv.setText("型号: 未填写");
                } else {
                    goodsUnitTv.setText("型号: " + goodsItemBean.getPrimaryUnit());
                }

                unit.append("型号: ").append(primaryUnit);
            } else {
                // A complete unit reads as packing quantity, accessory unit, "/" and primary unit,
                // for example "规格: 12 bottle/box". A non-empty bulk unit appends the separator and
                // "bulkQuantity primary/bulk".
                unit.append("规格: ")
                        .append(StringUtils.formatQuantity(goodsItemBean.getPackingQuantity())).append(" ").append(goodsItemBean.getAccessoryUnit()).append("/")
                        .append(goodsItemBean.getPrimaryUnit());

                if (!TextUtils.isEmpty(goodsItemBean.getBulkUnit())) {
                    unit.append(" ").append(StringUtils.getSeparator()).append(" ").append(goodsItemBean.getBulkQuantity()).append(" ")
                            .append(goodsItemBean.getPrimaryUnit()).append("/").append(goodsItemBean.getBulkUnit());
                }
            }

            goodsUnitTv.setText(unit);

            String barcodeValue = getBarcodeValue(goodsItemBean);
            // Values of 1 to 28 characters use 18sp text and all others 17sp, so a 13-digit code
            // gets 18 and a 30-character code gets 17.
            if (barcodeValue.length() > 0 && barcodeValue.length() <= 28) {
                goodsBarcodeTv.setTextSize(18f);
            } else {
                goodsBarcodeTv.setTextSize(17f);
            }
            goodsBarcodeTv.setText(barcodeValue.toString());

            // An empty value gets no image; if ZXing cannot encode the value, the stack trace is
            // printed and the image view stays empty.
            if (!barcodeValue.equals("")) {
                try {
                    Bitmap bitmap = encodeBarcode(barcodeValue);
                    goodsImageLarge.setImageBitmap(bitmap);

                } catch (WriterException e1) {
                    e1.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 优先使用自编码，其次条码，最后商品ID
    public static String getBarcodeValue(GoodsItemBean bean){
        // Each of the first two candidates is tested with StringUtils.isEmpty, while the item id
        // is returned as is, with no emptiness test.
        String barcode;
        if(!StringUtils.isEmpty((Object) bean.getInputCode())){
            barcode = bean.getInputCode();
        }else if(!StringUtils.isEmpty((Object) bean.getBarCode())){
            barcode = bean.getBarCode();
        }else{
            barcode = bean.getItemId();
        }
        return barcode;
    }

    /**
     * Both listeners end in onBackPressed, so the image layout and the barcode row each close the
     * screen.
     */
    private void bindListeners() {
        goodsImageLayout.setOnTouchListener(backTouchListener);
        barcodeLl.setOnClickListener(backClickListener);
    }
    private View.OnTouchListener backTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            onBackPressed();
            return false;
        }
    };
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    @Override
    public void onBackPressed() {
        // Finishes and then passes 0 for both animations so the screen closes with no transition.
        finish();
        overridePendingTransition(0, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and views must be bound before listeners
        // are attached or goods data is loaded, since both use the bound fields.
        this.setContentView(R.layout.activity_barcodeimage);
        ButterKnife.bind(this);
        bindListeners();
        loadGoodsInfo();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public Bitmap encodeBarcode(String barcode) throws WriterException {
        int width = 578;
        int height = 200;
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix = writer.encode(barcode, BarcodeFormat.CODE_128, width, height);
        // The bitmap is sized from the matrix's own width and height so the pixel array and the
        // setPixels stride always match the encoded result.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean value = matrix.get(x, y);
                // Only set modules are written, as opaque black; every other pixel keeps Java's
                // default 0, which in ARGB_8888 is fully transparent, so the background behind the
                // image shows between the bars.
                if (value)
                    pixels[y * w + x] = Color.BLACK;
            }
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.setPixels(pixels, 0, w, 0, 0, w, h);
        return bmp;
    }
}
