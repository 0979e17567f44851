/*
 * Checks the store's payment screen: the QR code drawn on it, saving that code to the album, and
 * switching on the voice reminder for payments. The QR bitmap is decoded with ZXing and must read
 * as the store's pay-page address, which ends in the group id. The reminder toggle is used only
 * after the screen has set its listener, which happens once the reminder's state has come from the
 * server.
 */
package com.example.kingnew.other.capital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.other.FinanceTestSupport;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** M3: the store's payment QR code, drawn and saved, and the voice reminder of payments. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCodeJobsTest extends FinanceTestSupport {

    @Test
    public void codeDrawnSavedAndVoiceReminderTurnedOn() throws Exception {
        addOwner("收款码农资店");
        logIn();
        // The session token is emptied before the screen opens.
        AppState.token = "";
        // The activity is made visible so that its views are attached to a window.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().visible().get();
        waitUntil("the reminder state", () -> server.calls().contains("/dian/fundsaccount/getReceiveStreamVoiceFlag"));
        assertEquals(AppState.storeName, payment.storeNameTv.getText().toString());

        // the code drawn on the screen reads as the store's pay page
        Bitmap qr = ((BitmapDrawable) payment.qrCodeIv.getDrawable()).getBitmap();
        // The bitmap's pixels are copied into an int array, the form RGBLuminanceSource takes; the
        // binarizer and the reader then turn them back into the encoded text.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("https://app.shop.example/mini/shouyin/" + AppState.groupId, text);

        payment.savePaymentCodeBtn.performClick();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // Exactly one image lands in the album folder, and its name starts with the store name
        // followed by the code's label.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/店管家").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith(AppState.storeName + "店管家收款码"));

        // the toggle answers only once the reminder's state has come from the server
        java.lang.reflect.Field listener = android.widget.CompoundButton.class.getDeclaredField("mOnCheckedChangeListener");
        listener.setAccessible(true);
        waitUntil("the reminder's state", () -> listener.get(payment.paymentReminderTb) != null);
        payment.paymentReminderTb.setChecked(true);
        waitUntil("the reminder on", () -> {
            synchronized (server.data()) {
                // The server keys the voice flag by store id and user id, and 1 means on.
                return Integer.valueOf(1).equals(server.data().finance.voiceFlags.get(AppState.storeId + "/" + AppState.userId));
            }
        });
        // The toast may arrive through either toast hook, so both are checked.
        waitUntil("the toast", () -> "已开启".equals(lastToast()) || "已开启".equals(ShadowToast.getTextOfLatestToast()));
    }
}
