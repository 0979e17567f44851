// Stand-in for the zxing capture library's CodeUtils (com.uuzuche.lib_zxing.activity): builds QR
// images and decodes pictures with zxing core; the torch state is kept for the capture fragment.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.HashMap;
import java.util.Map;

public class CodeUtils {

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
    public static final String LAYOUT_ID = "layout_id";

    /** Result kinds handed to onAnalyzeSuccess: a one-dimensional code, a QR code, or neither. */
    public static final int TYPE_BARCODE = 1;
    public static final int TYPE_QRCODE = 2;
    public static final int TYPE_UNKNOWN = 3;

    private static boolean lightEnabled;

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result, int resultType);

        void onAnalyzeFailed();
    }

    public static void setFragmentArgs(CaptureFragment fragment, int layoutId) {
        if (fragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(bundle);
    }

    /**
     * In this stub the call only stores the flag that isLightEnabled returns; the library's method
     * switches the camera's torch on or off.
     */
    public static void isLightEnable(boolean enabled) {
        lightEnabled = enabled;
    }

    public static boolean isLightEnabled() {
        return lightEnabled;
    }

    /** Decodes a picture; the callback gets the text and its kind, or a failure. */
    public static void analyzeBitmap(Bitmap bitmap, AnalyzeCallback callback) {
        Result result = decode(bitmap);
        if (callback == null) {
            return;
        }
        if (result == null) {
            callback.onAnalyzeFailed();
        } else {
            callback.onAnalyzeSuccess(bitmap, result.getText(), typeOf(result.getBarcodeFormat()));
        }
    }

    static Result decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(binary);
        } catch (NotFoundException e) {
            return null;
        }
    }

    static int typeOf(BarcodeFormat format) {
        switch (format) {
            case QR_CODE:
                return TYPE_QRCODE;
            case EAN_13:
            case EAN_8:
            case UPC_A:
            case UPC_E:
            case CODE_128:
            case CODE_39:
            case CODE_93:
            case CODABAR:
            case ITF:
                return TYPE_BARCODE;
            default:
                return TYPE_UNKNOWN;
        }
    }

    /** A square QR code of the text, with the logo drawn in its centre when one is given. */
    public static Bitmap createImage(String text, int size, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            if (logo != null) {
                int logoSize = size / 5;
                Bitmap scaled = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true);
                new Canvas(bitmap).drawBitmap(scaled, (size - logoSize) / 2f, (size - logoSize) / 2f, null);
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
