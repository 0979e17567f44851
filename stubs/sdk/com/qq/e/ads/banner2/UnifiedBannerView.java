// Stand-in for Tencent GDT ads SDK's UnifiedBannerView (com.qq.e.ads.banner2): an empty frame, as
// no banner ad is ever loaded.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {

    public UnifiedBannerView(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
