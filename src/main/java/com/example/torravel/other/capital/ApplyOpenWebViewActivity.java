/*
 * Shows a web page, passed in as the "url" extra, and adds the native pieces the page relies on:
 * JavaScript alerts in an in-app dialog, file uploads, back-key history navigation and a panel for
 * taking or picking a photo. onCreate inflates the layout and binds the views, then initData reads
 * the URL, configures the web view, loads the page if the network is up and installs the chrome
 * client. When the page asks for a file, its callback is kept in uploadMessageArray and handed to
 * FileChooserHelper. Activity results go to that helper, and cancelling the panel answers the
 * callback with null.
 */
package com.example.torravel.other.capital;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.FileChooserHelper;
import com.example.torravel.common.NetworkUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.myview.X5WebView;
import com.example.torravel.util.dialog.CommonDialog;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.List;

public class ApplyOpenWebViewActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.details_web_view)
    X5WebView detailsWebView;
 @Bind(R.id.phototitle)
    LinearLayout selectPhotoPop;
    @Bind(R.id.btn_back)
    Button btnBack;
    private String url="";
    private static final int REQUEST_CODE_PHOTO = 1;

    private CommonDialog commonDialog;
    private FileChooserHelper fileChooserHelper;

    private Uri cameraImageUri;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageArray;

    /**
     * The URL travels as the "url" extra that initData reads back, so the key must match in both
     * places.
     */
    public static void launch(String url, Context context) {

        Intent intent = new Intent(context, ApplyOpenWebViewActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    /**
     * Hides the photo panel and answers the page's pending upload with null, meaning no file was
     * chosen. The field is then cleared so a later call cannot answer the same request twice.
     */
    private void cancelFileChooser() {


        if (selectPhotoPop != null) {
            selectPhotoPop.setVisibility(View.GONE);
        }


        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(null);
        }
        uploadMessageArray = null;
    }
    private void takePhoto() {
        // Each capture gets a new file in the shared Pictures directory, named "IMG_" plus the
        // current milliseconds plus ".jpg"; any existing file with that name is deleted first.
        File outputImage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (Exception e) {
            // If the file cannot be created, a toast is shown and the capture intent is still
            // built below.
            ToastUtil.showToast(activityContext,"摄像头初始化失败");
        }

        if (Build.VERSION.SDK_INT >= 24) {
            //将File转换成content://格式的Uri
            cameraImageUri = FileProvider.getUriForFile(activityContext, "com.example.torravel.fileprovider",outputImage);

        } else {
            cameraImageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 24) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        //将uri路径下的file发送给相机Activity
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // The camera writes its picture to cameraImageUri, and the result returns through
        // onActivityResult under REQUEST_CODE_PHOTO.
        startActivityForResult(intent, REQUEST_CODE_PHOTO);

        selectPhotoPop.setVisibility(View.GONE);
    }
    private void takePhotoWithPermission() {

        // The camera opens only after both the camera and storage permissions are granted. On
        // denial a toast is the only feedback and the panel stays visible.
        BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {

                takePhoto();

            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtil.showToast(activityContext,"权限被拒绝");
            }
        });

    }

    private void pickPhotoFromGallery() {


        // The gallery result also arrives in onActivityResult under REQUEST_CODE_PHOTO.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_PHOTO);

        selectPhotoPop.setVisibility(View.GONE);
    }

    private void showSelectPhotoPop(){

        selectPhotoPop.setVisibility(View.VISIBLE);
    }
    @SuppressLint("SetTextI18n")
    private void initData() {

        // The URL is read once here, and loadWebPage uses this value; it is null if the activity
        // was started without the extra.
        url = getIntent().getStringExtra("url");
        Log.i("ApplyOpenWebView", "init: url = " + url);

        initWebSettings();

        fileChooserHelper = new FileChooserHelper(this);

        // Audio permissions are requested up front. Granting them needs no action here, and a
        // denial only shows a toast.
        BaseActivity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS}, new PermissionCallback() {

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtil.showToast(activityContext,"录音权限被拒绝");
            }

            @Override
            public void onGranted() {

            }
        });

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        detailsWebView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSetting = detailsWebView.getSettings();
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setJavaScriptEnabled(true);
        // Remote debugging of web content is switched on only when the application info carries
        // the debuggable flag.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // Without a network the page is not loaded at all and only a toast is shown; the chrome
        // client is installed in either case.
        if (!NetworkUtil.isNetworkAvailable(activityContext)) {
            ToastUtil.showToast(activityContext, "网络异常");
        } else {
            loadWebPage();
        }
        initWebChromeClient();
    }

    private void initListeners() {
    // The back button is not in the @OnClick list, so it reaches onClick through this listener.
    btnBack.setOnClickListener(this);
    }

    private void loadWebPage() {
        detailsWebView.loadUrl(url);
        detailsWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link the page follows is loaded again in this same view.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
    }
    //选择相册
    private void selectPhotoWithPermission() {

        BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                pickPhotoFromGallery();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                showToast("权限被拒绝");
            }
        });

    }

    private void initWebChromeClient() {
        detailsWebView.setWebChromeClient(new WebChromeClient() {

            // 处理alert弹出框
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                // One dialog is created lazily and reused for every alert, and its left button is
                // hidden so OK is the only button shown.
                if (commonDialog == null) {
                    commonDialog = CommonDialog.newInstance();
                    //隐藏左侧按钮
                    commonDialog.hideLeftButton();

                }
                commonDialog.setContent(message);

                commonDialog.setListener(new CommonDialog.CommonDialogListener() {
                    @Override
                    public void commonDialogBtnOkListener(int requestCode, int position) {
                        // Confirming the JsResult lets the page's script continue past its alert()
                        // call.
                        result.confirm();
                    }

                    @Override
                    public void commonDialogBtnCancelListener(int requestCode, int position) {

                    }
                });
                DialogUtil.showDialog(getSupportFragmentManager(), commonDialog, CommonDialog.DIALOG_TAG);


                // Returning true tells the web view that the alert is handled here, so it shows no
                // dialog of its own.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

           }



            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is kept so that cancelFileChooser can answer it with null if the
                // user backs out of the photo panel.
                uploadMessageArray = filePathCallback;

                fileChooserHelper.showFileChooser(webView, filePathCallback, fileChooserParams);


                // Returning true means this side must eventually answer filePathCallback, either
                // through the helper or through cancelFileChooser.
                return true;
            }


        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the helper whatever its request code, so the helper also
        // receives the camera and gallery results started above.
        fileChooserHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @OnClick({R.id.take_photo, R.id.select_photo, R.id.cancel_btn, R.id.phototitle})
    public void onClick(View v) {
        // Handles both the panel controls bound through ButterKnife and the back button wired in
        // initListeners, telling them apart by view ID.
        switch (v.getId()) {

            case R.id.take_photo: // 拍照
                takePhotoWithPermission();
                break;
            case R.id.select_photo: // 从本地选取
                selectPhotoWithPermission();
                break;

            // Cancel and a tap on the panel itself both close the panel and reject the pending
            // upload.
            case R.id.cancel_btn: // 取消，返回
            case R.id.phototitle:
                cancelFileChooser();
                break;

            case R.id.btn_back:   //返回键
                finish();
                break;


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_open_webview);
        ButterKnife.bind(this);
        initData();

        initListeners();

    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, while the activity is still intact.
        detailsWebView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page's own history and closes the activity only when there
        // is nothing left to go back to; the key is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if(detailsWebView.canGoBack()) {
                detailsWebView.goBack();
            }else{
                finish();
            }
            return true;
        }
        // Other keys go on to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // pauseTimers pauses JavaScript timers for every web view in the process, not just this
        // one, and onResume resumes them.
        detailsWebView.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        detailsWebView.resumeTimers();
        super.onResume();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes a result straight to the same helper that onActivityResult uses.
        fileChooserHelper.onActivityResult(requestCode, resultCode, data);
    }

}
