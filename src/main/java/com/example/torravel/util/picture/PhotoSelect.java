/*
 * Shows three buttons over a dimmed backdrop so the user can take a photo or pick one from the
 * gallery. The processed picture is handed back through static PictureUtils fields, and the result
 * intent carries nothing. Gallery images are first decoded with a power-of-two sample size. Every
 * image is then cropped to a centred square, unless keepOriginScale is set, and scaled down to the
 * maximum side. Finally it is JPEG-compressed at falling quality toward maxImageSize, so a caller
 * reads cachedBitmap and cachedBytes after RESULT_OK.
 */
package com.example.torravel.util.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 选图：拍照或从相册选一张图片，缩放、压缩后放在 PictureUtils.cachedBitmap / cachedBytes，
 * 以 RESULT_OK 返回；取消时以 RESULT_CANCELED 返回。
 * 参数：maxImageSize（压缩后的最大字节数），isHighDifinition（保留较大尺寸），keepOriginScale（不裁成方形）。
 */
public class PhotoSelect extends Activity implements View.OnClickListener {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    /** 默认压缩后的最大字节数 */
    private static final long DEFAULT_MAX_IMAGE_SIZE = 300 * 1024L;
    /**
     * The longest side allowed after scaling; HIGH_MAX_SIDE applies instead when isHighDifinition
     * is set.
     */
    private static final int NORMAL_MAX_SIDE = 800;
    private static final int HIGH_MAX_SIDE = 1600;

    private Button cameraBtn;
    private Button albumBtn;
    private Button cancelBtn;
    private long maxImageSize;
    private boolean highDefinition;
    private boolean keepOriginScale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxImageSize = intent.getLongExtra("maxImageSize", DEFAULT_MAX_IMAGE_SIZE);
        highDefinition = intent.getBooleanExtra("isHighDifinition", false);
        keepOriginScale = intent.getBooleanExtra("keepOriginScale", false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        root.setBackgroundColor(Color.parseColor("#80000000"));
        // A tap on the backdrop falls into the else branch of onClick, so it cancels just like the
        // 取消 button.
        root.setOnClickListener(this);
        cameraBtn = addButton(root, "拍照");
        albumBtn = addButton(root, "从相册选择");
        cancelBtn = addButton(root, "取消");
        setContentView(root);
    }

    private Button addButton(LinearLayout root, String text) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(this);
        root.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return button;
    }

    @Override
    public void onClick(View v) {
        if (v == cameraBtn) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app handles the intent, the tap does nothing and the chooser stays open.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_CAMERA);
            }
        } else if (v == albumBtn) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty camera or gallery result leaves the chooser open for another try.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // Without an output Uri, the camera returns only a small bitmap in the "data" extra.
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            bitmap = decode(data.getData());
        }
        if (bitmap == null) {
            return;
        }
        Bitmap result = scale(bitmap);
        PictureUtils.cachedBitmap = result;
        PictureUtils.cachedBytes = compress(result);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private Bitmap decode(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so a large photo is not loaded whole.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
        // This is the side that must stay above the limit: the longer one when the whole image is
        // kept, the shorter one when it will be cropped square.
        int side = keepOriginScale ? Math.max(options.outWidth, options.outHeight)
                : Math.min(options.outWidth, options.outHeight);
        int maxSide = highDefinition ? HIGH_MAX_SIDE : NORMAL_MAX_SIDE;
        int sample = 1;
        // Doubles the sample while the halved side still reaches the limit. Example: side 3000 and
        // limit 800: 1500 ≥ 800 gives a sample of 2, then 750 < 800 stops, so decoding yields 1500
        // and scale brings it down to 800.
        while (side / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The stream is opened again because the bounds pass has already read the first one.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** 缩到最大边长以内；不保留原比例时裁成居中的正方形 */
    private Bitmap scale(Bitmap source) {
        Bitmap bitmap = source;
        if (!keepOriginScale) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Example: a 1200×900 image becomes a 900×900 crop starting at x 150, which the
            // scaling below then reduces to 800×800.
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        int maxSide = highDefinition ? HIGH_MAX_SIDE : NORMAL_MAX_SIDE;
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > maxSide) {
            float ratio = maxSide / (float) longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
                    Math.round(bitmap.getHeight() * ratio), true);
        }
        return bitmap;
    }

    /** JPEG 压缩，质量逐步降低直到不超过 maxImageSize */
    private byte[] compress(Bitmap bitmap) {
        int quality = 90;
        byte[] bytes;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (bytes.length > maxImageSize && quality > 10);
        return bytes;
    }
}
