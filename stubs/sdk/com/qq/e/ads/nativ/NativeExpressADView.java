// Stand-in for Tencent GDT ads SDK's NativeExpressADView (com.qq.e.ads.nativ): an empty frame, as
// no ad is ever loaded into it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    /**
     * No render callback follows, unlike the SDK, which reports success or failure.
     */
    public void render() {
        requestLayout();
    }

    public void destroy() {
        removeAllViews();
    }
}
