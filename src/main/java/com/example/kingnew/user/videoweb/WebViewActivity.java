/*
 * Hosts a web page in an X5 web view and connects it to phone features: calling, camera or gallery
 * image upload, external payment apps and an in-app WeChat pay flow. The page reaches native code
 * through URL interception in the web view client, the chooser hooks in the chrome client, and a
 * JavaScript object named androidJs whose payAction hands order JSON to a presenter. Pay outcomes
 * return in two ways: the presenter calls back through the view interface, and an EventBus message
 * makes this class read the result from AppLinkOpener. Fields such as cameraImageUri, phoneUrl and
 * payOrderId carry state between these asynchronous steps.
 */
package com.example.kingnew.user.videoweb;

import com.example.torravel.common.DialogUtil;
import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.localdb.AppLinkOpener;
import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.common.ListUtils;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.myview.X5WebView;
import com.example.kingnew.present.PresenterMessageCharge;
import com.example.kingnew.presenter.MessageChargePresenter;
import com.example.kingnew.view.MessageChargeView;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.common.AppState;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebViewActivity extends BaseActivity implements View.OnClickListener, MessageChargeView {
    public static final String SHARE_MOMENTS = "分享朋友圈";
    public static final String SHARE = "分享";
    public static final String SHARE_ACTIVITY = "分享活动";
    public static final String SHARE_BANNER = "分享banner";
    private static final int REQUEST_FILE_CHOOSER = 1;
    /**
     * Single-Uri upload callback stored by the openFileChooser hooks; it is answered in
     * onActivityResult and then cleared.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Multi-Uri upload callback stored by onShowFileChooser; it is answered in
     * handleFileChooserResult or cancelFileChooser and then cleared.
     */
    private ValueCallback<Uri[]> uploadCallbacks;
    @Bind(R.id.id_btnback)
    Button btnBack;
    @Bind(R.id.btn_action)
    Button btnAction;
    @Bind(R.id.web_view)
    X5WebView mWebview;
    @Bind(R.id.take_photo)
    Button takePhoto;
    @Bind(R.id.select_photo)
    Button selectPhoto;
    @Bind(R.id.cancel_btn)
    Button cancelBtn;
    @Bind(R.id.phototitle)
    LinearLayout selectPhotoPop;
    @Bind(R.id.actionbar_title)
    TextView titleTv;

    /**
     * Camera and gallery both use the value 1, the same as REQUEST_FILE_CHOOSER, so the
     * request-code check in handleFileChooserResult passes for either source.
     */
    private static final int REQUEST_PHOTO = 1;
    private String actionText = "";
    private String shareType = "";
    /**
     * Stays -1 when the starting intent has no "banner" extra; updateShareButtonVisibility treats
     * -1 as having no banner share URL.
     */
    private int bannerIndex = -1;
    private String url = "";
    /**
     * Set before the camera starts and read when the result returns, because a capture that writes
     * to EXTRA_OUTPUT may come back with no data Uri.
     */
    private Uri cameraImageUri;
    private CommonDialog jsAlertDialog;
    /**
     * Holds the full "tel:" URL from shouldOverrideUrlLoading until callPhone runs after
     * permission is granted.
     */
    private String phoneUrl;
    private CommonDialog callDialog;
    private PresenterMessageCharge payPresenter;
    /**
     * Set by the presenter through setOrderId and passed back to it when the WeChat pay event
     * reports success.
     */
    private String payOrderId;

    /**
     * Creates the confirm dialog once and reuses it, only swapping its text; confirming asks for
     * CALL_PHONE and dials on grant.
     */
    private void showCallDialog(String tel) {
        if (callDialog == null) {
            callDialog = CommonDialog.newInstance();
            callDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    BaseActivity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                            new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    callPhone();
                                }

                                @Override
                                public void onDenied(List<String> deniedPermissions) {
                                    ToastUtil.showToast(activityContext, "权限被拒绝");
                                }
                            });
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            });
        }
        callDialog.setContent(tel);
        DialogUtil.showDialog(getSupportFragmentManager(), callDialog, CommonDialog.DIALOG_TAG);
    }

    private void callPhone() {
        Uri uri = Uri.parse(phoneUrl);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        // The permission is checked again here because ACTION_CALL needs CALL_PHONE; without it
        // the method returns quietly and does not dial.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        activityContext.startActivity(intent);
    }

    /**
     * Answers the pending multi-Uri callback with null, so the page is told nothing was chosen,
     * and hides the source popup.
     */
    private void cancelFileChooser() {
        if (selectPhotoPop != null) {
            selectPhotoPop.setVisibility(View.GONE);
        }
        if (null != uploadCallbacks) {
            uploadCallbacks.onReceiveValue(null);
        }
        uploadCallbacks = null;
    }

    /**
     * The file gets a timestamped name in the public Pictures folder; if creating it fails, a
     * toast is shown but the camera still starts.
     */
    private void takePhotoWithCamera() {
        File photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            if (photoFile.exists()) {
                photoFile.delete();
            }
            photoFile.createNewFile();
        } catch (Exception e) {
            ToastUtil.showToast(activityContext, "摄像头初始化失败");
        }
        if (Build.VERSION.SDK_INT >= 24) {
            cameraImageUri = FileProvider.getUriForFile(this, "com.example.kingnew.fileprovider", photoFile);
        } else {
            cameraImageUri = Uri.fromFile(photoFile);
        }
        Intent takePictureIntent = new Intent();
        if (Build.VERSION.SDK_INT >= 24) {
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(takePictureIntent, REQUEST_PHOTO);
        selectPhotoPop.setVisibility(View.GONE);
    }

    private void requestCameraPermission() {
        BaseActivity.requestPermissions(
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        takePhotoWithCamera();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ToastUtil.showToast(activityContext, "权限被拒绝");
                    }
                });
    }

    /**
     * Gallery results come back under the same request code as camera results; onActivityResult
     * tells them apart by whether a data Uri is present.
     */
    private void pickImageFromGallery() {
        Intent select = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(select, REQUEST_PHOTO);
        selectPhotoPop.setVisibility(View.GONE);
    }

    private void showSelectPhotoPop() {
        selectPhotoPop.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChargeError(String msg) {
        showToast(msg);
    }

    /**
     * The presenter is created before the JS bridge is added, because payAction uses it. The
     * bridge is added before loadUrl, so the page can see androidJs from its first script. The
     * loading indicator shown here is dismissed in onPageFinished.
     */
    private void initPage() {
        selectPhotoPop.setBackgroundColor(getResources().getColor(R.color.black_half_tranparent));
        payPresenter = new MessageChargePresenter(activityContext);
        payPresenter.setView((MessageChargeView) WebViewActivity.this);
        Intent extraIntent = getIntent();
        url = extraIntent.getStringExtra("url");
        titleTv.setText("");
        shareType = extraIntent.getStringExtra("share");
        bannerIndex = extraIntent.getIntExtra("banner", -1);
        String backName = extraIntent.getStringExtra("back");
        actionText = extraIntent.getStringExtra("action");
        if (!TextUtils.isEmpty(backName)) {
            btnBack.setText(backName);
            if (!backName.equals("返回")) {
                btnBack.setCompoundDrawablePadding(0);
                Drawable dw = getResources().getDrawable(R.drawable.btn_back_left);
                dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
                btnBack.setCompoundDrawables(null, null, null, null);
            }
        }
        // An "action" extra shows the action button; updateShareButtonVisibility may then hide it
        // again when the share type has no share URL.
        if (!TextUtils.isEmpty(actionText)) {
            btnAction.setText(actionText);
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setOnClickListener(shareClickListener);
            updateShareButtonVisibility(false);
        }
        showLoading();
        initWebViewClient();
        mWebview.addJavascriptInterface(new PayJsBridge(), "androidJs");
        initChromeClient();
        initDownloadListener();
        initWebSettings();
        mWebview.loadUrl(url);
    }

    /**
     * js 调用 Android 接口类
     */
    public class PayJsBridge {
        /**
         * The page calls this as androidJs.payAction(json). The checks stop before the presenter
         * when WeChat is missing or too old; otherwise the JSON goes to onActivityOrderPay
         * unchanged.
         */
        @JavascriptInterface
        public void payAction(String json) {
            if (!payPresenter.isWeixinInstalled()) {
                showToast("微信未安装");
                return;
            } else if (!payPresenter.isWeixinSupport()) {
                showToast("微信版本不支持");
                return;
            } else {
                payPresenter.onActivityOrderPay(json);
            }
        }

        @JavascriptInterface
        public void shareAction() {

        }
    }

    //添加其他监听事件
    private void bindListeners() {
        // Paired with the unregister call in onDestroy; onEventMainThread only gets pay events
        // while the activity is registered.
        EventBus.getDefault().register(this);
        btnBack.setOnClickListener(this);
        selectPhotoPop.setOnClickListener(this);
        takePhoto.setOnClickListener(this);
        selectPhoto.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    /**
     * Asks for camera and storage permission before the gallery opens, and only a full grant leads
     * to pickImageFromGallery.
     */
    private void requestPickPermission() {
        BaseActivity.requestPermissions(
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        pickImageFromGallery();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        showToast("权限被拒绝");
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Views must be bound before bindListeners and initPage, since both read the bound fields
        // at once.
        ButterKnife.bind(this);
        bindListeners();
        initPage();
    }

    //下载监听
    private void initDownloadListener() {
        // A download link is not fetched inside the page; its URL is passed to whatever app
        // handles ACTION_VIEW for that address.
        mWebview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        });
    }

    // 处理文件选择与 js 弹窗
    private void initChromeClient() {
        mWebview.setWebChromeClient(new WebChromeClient() {
            //show the photo source chooser
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Older engines use this single-Uri hook; storing the callback and showing the
                // popup starts the same camera or gallery choice.
                uploadCallback = uploadMsg;
                showSelectPhotoPop();
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
                // The alert dialog is built once with only its confirm button. Its listener is set
                // again on every alert so it confirms the current JsResult.
                if (jsAlertDialog == null) {
                    jsAlertDialog = CommonDialog.newInstance();
                    jsAlertDialog.hideLeftButton();
                }
                jsAlertDialog.setContent(message);
                jsAlertDialog.setListener(new CommonDialog.CommonDialogListener() {
                    @Override
                    public void commonDialogBtnOkListener(int requestCode, int position) {
                        result.confirm();
                    }

                    @Override
                    public void commonDialogBtnCancelListener(int requestCode, int position) {

                    }
                });
                DialogUtil.showDialog(getSupportFragmentManager(), jsAlertDialog, CommonDialog.DIALOG_TAG);
                // Returning true means the alert is handled here; the page's script waits until
                // result.confirm() runs.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true takes charge of the callback, which must later get exactly one
                // onReceiveValue call: a Uri array or null.
                uploadCallbacks = filePathCallback;
                showSelectPhotoPop();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadCallback = uploadMsg;
                showSelectPhotoPop();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                uploadCallback = uploadMsg;
                showSelectPhotoPop();
            }
        });
    }

    private void initWebViewClient() {
        mWebview.setWebViewClient(new WebViewClient() {
            // Sent as the Referer header on wx.tenpay.com loads; every handled URL replaces it, so
            // it always holds the previous navigation target.
            String referer = "商户申请H5时提交的授权域名";

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // A title found inside the current URL is skipped, so the bar stays empty rather
                // than showing address text.
                String title = webView.getTitle();
                if (!TextUtils.isEmpty(title) && !webView.getUrl().contains(title)) {
                    titleTv.setText(title);
                }
                dismissLoading();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String s1) {
                super.onReceivedError(webView, errorCode, description, s1);
            }

            // Always returns true, so every navigation is handled here; URLs of no special kind
            // are loaded again in the same view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("wyy", "shouldOverrideUrlLoading: url = " + url);
                if (url.startsWith("tel:")) {
                    phoneUrl = url;
                    // The length check makes sure a number follows the prefix; substring(4)
                    // removes "tel:", so "tel:123" shows 123 in the dialog.
                    if (phoneUrl.length() > 4) {
                        showCallDialog("确定拨打 : " + phoneUrl.substring(4));
                    }
                } else if (url.contains("alipays://platformapi")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        showToast("您的手机尚未安装支付宝");
                        e.printStackTrace();
                    }
                } else if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        showToast("您的手机尚未安装微信");
                        e.printStackTrace();
                    }
                } else if (url.contains("wx.tenpay.com")) {
                    // WeChat H5 pay pages are loaded with a Referer header taken from the
                    // previously handled URL.
                    try {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", referer);
                        view.loadUrl(url, extraHeaders);
                    } catch (Exception e) {
                        showToast("您的手机尚未安装微信");
                        e.printStackTrace();
                    }
                } else {
                    view.loadUrl(url);
                }
                referer = url;
                return true;
            }
        });
    }

    //init WebSetting
    private void initWebSettings() {
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript must be on for the androidJs bridge and for the payResult call in
        // callJsPayResult to work.
        webSettings.setJavaScriptEnabled(true);
    }

    /**
     * 将拍照或选图的结果交给网页的文件选择回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PHOTO)
            return;
        // A photo result with no waiting callback is dropped, since there is no page request to
        // answer.
        if (uploadCallback == null && uploadCallbacks == null) {
            return;
        }
        // A cancelled or failed result, or one without data, gives null here; the single-Uri path
        // then decides between the camera file and nothing.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        if (uploadCallbacks != null) {
            handleFileChooserResult(requestCode, resultCode, data);
        } else if (uploadCallback != null) {
            Log.e("result", result + "");
            // A null Uri with RESULT_OK is treated as a camera capture, so the file written
            // through EXTRA_OUTPUT is sent to the page.
            if (result == null) {
                uploadCallback.onReceiveValue(resultCode == RESULT_OK ? cameraImageUri : null);
                uploadCallback = null;
                Log.e("imageUri", cameraImageUri + "");
            } else {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    /**
     * 进行按下“Back键”的操作，要能回到上一个浏览的网页
     */
    @Override
    public void onBackPressed() {
        // Back closes an open photo popup first, then steps back through page history, and only
        // when no history is left does it close the activity.
        if (selectPhotoPop.getVisibility() == View.VISIBLE) {
            cancelFileChooser();
        } else {
            if (mWebview.canGoBack()) {
                mWebview.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                finish();
                break;
            // A tap on the dimmed popup background cancels the chooser in the same way as the
            // cancel button.
            case R.id.phototitle:
            case R.id.cancel_btn:
                cancelFileChooser();
                break;
            case R.id.take_photo:
                requestCameraPermission();
                break;
            case R.id.select_photo:
                requestPickPermission();
                break;
            default:
                break;
        }
    }

    /**
     * Only url and title extras are set, so share, banner, back and action are absent and those
     * features stay off.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updateShareButtonVisibility(true);
        }
    };

    /**
     * Hides the action button when the chosen share type has no share URL: the activity entry in
     * AppState for SHARE_ACTIVITY, or the banner at bannerIndex for SHARE_BANNER. SHARE_MOMENTS
     * and unknown types leave it as it is.
     */
    private void updateShareButtonVisibility(boolean motherFinish) {
        if (TextUtils.isEmpty(shareType)) {
            return;
        }
        switch (shareType) {
            //检查活动或banner的分享url是否存在,没有就不显示btnshare
            case SHARE_MOMENTS:
                break;
            case SHARE_ACTIVITY:
                if (TextUtils.isEmpty(AppState.activityBean.getShareUrl())) {
                    btnAction.setVisibility(View.INVISIBLE);
                }
                break;
            case SHARE_BANNER:
                if (bannerIndex == -1
                        || TextUtils.isEmpty(AppState.bannerList.get(bannerIndex).getShareUrl())) {
                    btnAction.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void setOrderId(String orderId) {
        payOrderId = orderId;
    }

    @Override
    public void callJsPayResult(String orderId, String state) {
        // Runs the page's payResult function with the state passed as a single-quoted string
        // argument.
        mWebview.loadUrl("javascript:payResult(" + "'" + state + "'" + ")");
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the web view is destroyed keeps pay events from reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        mWebview.destroy();
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        // An IllegalArgumentException thrown while detaching is caught and ignored, so it cannot
        // crash the activity as it closes.
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
        }
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (MessageCollectUtil.UPDATE_WECHAT_PAY_RESULT.equals(event.getMsg())) {
            // A result of 0 makes the presenter confirm the order saved by setOrderId; -2 is shown
            // as a cancel, and any other value as a failure.
            int result = AppLinkOpener.getPayResult();
            switch (result) {
                case 0:
                    payPresenter.onActivityPayCallBack(payOrderId);
                    break;
                case -2:
                    showToast("取消支付");
                    break;
                default:
                    showToast("支付失败");
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        // Web view timers are paused while the activity is in the background and restarted in
        // onResume.
        mWebview.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        mWebview.resumeTimers();
        super.onResume();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || null == uploadCallbacks)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            // With RESULT_OK but no data, the capture is taken to have been written to
            // cameraImageUri.
            if (data == null) {
                results = new Uri[]{cameraImageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                // Several picked items come back in ClipData, and each item's Uri is copied into
                // the array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When a data string is present it replaces any clip list, so the page gets that
                // single Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Both branches clear the callback after answering, so each chooser request gets exactly
        // one reply.
        if (results != null) {
            uploadCallbacks.onReceiveValue(results);
            uploadCallbacks = null;
        } else {
            uploadCallbacks.onReceiveValue(null);
            uploadCallbacks = null;
        }
    }

    @Override
    public void onRequestFinished(String msg) {
        dismissLoading();
    }

    /** The page's own order is checked through callJsPayResult; a result here is shown. */
    @Override
    public void onPayResult(String code, String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    @Override
    public void onPayFailure(String message) {
        showToast(message);
    }
}
