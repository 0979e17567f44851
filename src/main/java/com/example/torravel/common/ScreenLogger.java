/*
 * Shows log text on screen in an overlay TextView inside the current Activity's content view, or
 * as a long Toast when the Context is not an Activity. The four log methods all call print, which
 * posts the update to the content view so it runs on the UI thread. getOrCreateLogView finds the
 * overlay again by its tag, so repeated calls within one Activity write into the same view.
 */
package com.example.torravel.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 往屏幕打印log
 */
public class ScreenLogger {
    private static final String LOG_TAG = "ScreenLoggerTag";

    /**
     * 往屏幕打印log并换行
     * @param context
     * @param text
     */
    public static void logLine(Context context, CharSequence text) {
        print(context, text, false, true);
    }
    /**
     * 往屏幕打印log
     * @param context
     * @param text
     */
    public static void log(Context context, CharSequence text) {
        print(context, text, false, false);
    }

    /**
     * 往屏幕打印log并换行
     * @param context
     * @param text
     * @param replaceOld 是否使用text替换以前的内容，传true即替换
     */
    public static void logLine(Context context, CharSequence text, boolean replaceOld) {
        print(context, text, replaceOld, true);
    }

    /**
     * 往屏幕打印log
     * @param context
     * @param text
     * @param replaceOld 是否使用text替换以前的内容，传true即替换
     */
    public static void log(Context context, CharSequence text, boolean replaceOld) {
        print(context, text, replaceOld, false);
    }

    private static TextView getOrCreateLogView(ViewGroup contentLayout) {

        TextView logView = null;
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View childView = contentLayout.getChildAt(i);
            // The tag marks the overlay this class added; any other TextViews in the content view
            // are left alone.
            if (childView instanceof TextView && LOG_TAG.equals(childView.getTag())) {
                logView = (TextView) childView;
                break;
            }
        }
        if (logView == null) {
            logView = new TextView(contentLayout.getContext());
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // These margins and the padding below are in pixels, while setTextSize(14) is in sp.
            params.topMargin = 60;
            params.bottomMargin = 60;
            logView.setPadding(32, 0, 32, 0);
            logView.setTextSize(14);
            logView.setTextColor(Color.WHITE);
            // This is an ARGB value with alpha 0x80, giving a half-transparent black behind the
            // white text.
            logView.setBackgroundColor(0x80000000);
            logView.setLayoutParams(params);
            logView.setTag(LOG_TAG);

            contentLayout.addView(logView);
        }
        return logView;
    }

    public static void print(final Context context, final CharSequence text, final boolean replaceOld,
                              final boolean lineBreak) {
        if (context instanceof Activity) {
            final ViewGroup contentLayout = ((Activity) context).findViewById(android.R.id.content);
            // View.post may be called from any thread; the runnable then runs on the UI thread, so
            // the view is only touched there.
            contentLayout.post(new Runnable() {
                @Override
                public void run() {
                    TextView logView = getOrCreateLogView(contentLayout);
                    if (logView == null) {
                        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                    } else {
                        // With replaceOld the text replaces everything shown and lineBreak is
                        // ignored. Otherwise the text is appended, followed by a newline when
                        // lineBreak is set.
                        if (replaceOld) {
                            logView.setText(text);
                        } else {
                            logView.append(text);
                            if (lineBreak) {
                                logView.append("\n");
                            }
                        }
                    }
                }
            });
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }
}
