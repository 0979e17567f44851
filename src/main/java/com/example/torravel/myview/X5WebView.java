/*
 * A WebView from the com.tencent.smtt.sdk library set up for in-app pages. Only the constructor
 * taking attributes, the one used when inflated from XML, installs the link-handling client and
 * the settings from configureSettings; the single-argument constructor only sets a background
 * colour.
 */
package com.example.torravel.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView {
	TextView titleView;
	public X5WebView(Context context) {
		super(context);

		this.setBackgroundColor(85621);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public X5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.setWebViewClient(webViewClient);


		configureSettings();
		this.getView().setClickable(true);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void configureSettings() {
		WebSettings webSetting = this.getSettings();

		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		webSetting.setSupportMultipleWindows(false);


		// The app cache size limit is set to the largest long value, and the app cache itself is
		// enabled further down.
		webSetting.setAppCacheMaxSize(Long.MAX_VALUE);

		webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);

		webSetting.setJavaScriptEnabled(true);
		webSetting.setAllowFileAccess(true);

		webSetting.setAppCacheEnabled(true);

		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(false);

		webSetting.setCacheMode(2);

		webSetting.setDatabaseEnabled(true);
		webSetting.setDomStorageEnabled(true);

		webSetting.setGeolocationEnabled(true);

		// File URLs may still load, but scripts in them cannot read other file URLs or content
		// from any other origin.
		webSetting.setAllowFileAccessFromFileURLs(false);
		webSetting.setAllowUniversalAccessFromFileURLs(false);

		// This repeats an earlier call with the opposite value; being later, it leaves
		// multiple-window support on.
		webSetting.setSupportMultipleWindows(true);
		/**
		 * 5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
 		 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Compatibility mode loads passive mixed content but blocks insecure scripts.
			webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
	}

	/**
	 * Every link is loaded in this same view and true is returned, so links open here instead of
	 * being handed to another app.
	 */
	private WebViewClient webViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);

			return true;
		}

	};


}
