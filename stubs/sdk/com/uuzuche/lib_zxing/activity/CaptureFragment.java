// Stand-in for the zxing capture library's CaptureFragment (com.uuzuche.lib_zxing.activity): there
// is no camera here; the fragment shows the scan layout it is given and decodes, with zxing core,
// each frame handed to decodeFrame, reporting to its AnalyzeCallback.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.zxing.Result;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean decoding = true;
    private int frameWidth;
    private int frameTop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args == null ? 0 : args.getInt(CodeUtils.LAYOUT_ID, 0);
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        // With no layout id this stub shows an empty FrameLayout with no camera preview or
        // viewfinder, where the library inflates its own default capture layout.
        return new FrameLayout(inflater.getContext());
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        this.analyzeCallback = callback;
    }

    public CodeUtils.AnalyzeCallback getAnalyzeCallback() {
        return analyzeCallback;
    }

    /** Sets the scan frame: its width and its distance from the top, in pixels. */
    public void setFramingRect(int width, int top) {
        this.frameWidth = width;
        this.frameTop = top;
    }

    /**
     * Decodes one camera frame. After a result, decoding pauses until restartDecode is called, as
     * the library does after each scan.
     */
    public void decodeFrame(Bitmap frame) {
        if (!decoding || analyzeCallback == null) {
            return;
        }
        Result result = CodeUtils.decode(frame);
        if (result == null) {
            analyzeCallback.onAnalyzeFailed();
            return;
        }
        decoding = false;
        analyzeCallback.onAnalyzeSuccess(frame, result.getText(), CodeUtils.typeOf(result.getBarcodeFormat()));
    }

    /** A capture that resumes decodes again, as the library's camera does when it restarts. */
    @Override
    public void onResume() {
        super.onResume();
        decoding = true;
    }

    /** Takes up decoding again after a result. */
    public void restartDecode() {
        decoding = true;
    }
}
