/*
 * Tests of the scan tab. openScanTab grants the camera permission, builds the home screen and
 * checks the right-hand radio button to switch to ChaTwoFragment. The tests then pass a built QR
 * frame straight to captureFragment.decodeFrame, with no camera involved. A URL that ends in a
 * trace code must start TraceDetailsActivity, which loads that URL. A URL without one must show
 * the CommonDialog and start nothing.
 */
package com.example.torravel.other.cha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.example.kingnew.AppTestSupport;
import com.example.torravel.R;
import com.example.torravel.model.TBConstants;
import com.example.torravel.util.dialog.CommonDialog;
import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M12: the trace-code scan tab of the agri-input look-up, through the scanner stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TraceScanTest extends AppTestSupport {

    /**
     * The code is appended to the scanned URL in the first test. The second test's URL has no such
     * tail.
     */
    private static final String TRACE_CODE = "1" + "0123456789012345678901234567890";

    @Test
    public void aTraceCodeOpensItsTracePage() throws Exception {
        ChaTwoFragment scan = openScanTab();
        // a fixed address: the page is only handed to the web view, and some images of the
        // server's changing address do not decode
        String url = "http://example.invalid/trace/" + TRACE_CODE;
        // codeFrame builds a QR frame holding the URL, and decodeFrame handles it as a frame taken
        // from the scanner.
        scan.captureFragment.decodeFrame(codeFrame(BarcodeFormat.QR_CODE, url));
        Intent[] started = new Intent[1];
        waitUntil("the trace page", () -> (started[0] = startedOf(TraceDetailsActivity.class)) != null);
        Intent toTrace = started[0];
        // Besides the type, the scanned URL is passed on unchanged in the "result" extra.
        assertEquals(2, toTrace.getIntExtra("type", 0));
        assertEquals(url, toTrace.getStringExtra("result"));

        TraceDetailsActivity trace = Robolectric.buildActivity(TraceDetailsActivity.class, toTrace).setup().get();
        // the X5 stand-in shows the page in its android.webkit.WebView
        android.view.ViewGroup x5 = trace.findViewById(R.id.details_web_view);
        // The trace screen's first child in details_web_view is an android.webkit.WebView. Its
        // last loaded URL must be exactly the scanned one.
        assertEquals(url, shadowOf((android.webkit.WebView) x5.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void aCodeWithoutTraceCodeAsksFirst() throws Exception {
        ChaTwoFragment scan = openScanTab();
        scan.captureFragment.decodeFrame(codeFrame(BarcodeFormat.QR_CODE, "http://example.invalid/no-code"));
        // Idling commits the dialog fragment's transaction, so that findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(scan.getActivity().getSupportFragmentManager().findFragmentByTag(CommonDialog.DIALOG_TAG));
        assertEquals(null, startedOf(TraceDetailsActivity.class));
    }

    private ChaTwoFragment openScanTab() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent tile = new Intent(app, ChaNongZiActivity.class).putExtra("flag", TBConstants.TBMES_NUMBER_CHANONGZI);
        ChaNongZiActivity home = Robolectric.buildActivity(ChaNongZiActivity.class, tile).setup().get();
        ((RadioButton) home.findViewById(R.id.title_right_radio)).setChecked(true);
        // Running pending main-looper work lets the tab switch attach ChaTwoFragment before the
        // fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChaTwoFragment) {
                assertNotNull("the scanner", ((ChaTwoFragment) f).captureFragment);
                return (ChaTwoFragment) f;
            }
        }
        // Reached only if no attached fragment is a ChaTwoFragment.
        throw new AssertionError("no scan tab");
    }
}
