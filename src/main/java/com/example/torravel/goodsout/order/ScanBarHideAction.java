/*
 * Hides the scan bar when run: it slides the bar up by its own measured height while shrinking it
 * for 200 ms. At the end it hides the activity's bar and each fragment's bar, and removes the scan
 * fragment.
 */
package com.example.torravel.goodsout.order;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

class ScanBarHideAction implements Runnable {
    final GoodsOutOrderItemSelectActivity activity;

    ScanBarHideAction(GoodsOutOrderItemSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void run() {
        // The measured height is 0 if the bar has not been laid out yet, and then the slide has no
        // distance.
        int barHeight = activity.layoutScanBar.getMeasuredHeight();
        activity.layoutScanBar.animate()
                .translationY(-barHeight)
                .scaleY(0)
                .setDuration(200)
                .withEndAction(() -> {
                    // Runs only when the animation finishes, so the bars stay visible while they
                    // animate out.
                    activity.layoutScanBar.setVisibility(View.GONE);
                    for (BaseSelectFragment fragment : activity.fragments) {
                        fragment.layoutScanBar.setVisibility(View.GONE);
                    }
                    // this end action can run after the activity saved its state.
                    activity.getSupportFragmentManager().beginTransaction()
                            .remove(activity.scanFragment).commitAllowingStateLoss();
                }).start();
    }
}
