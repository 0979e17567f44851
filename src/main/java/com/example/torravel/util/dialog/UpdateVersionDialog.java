/*
 * Runs as a dialog-style activity that offers an app update, downloads the APK with OkHttp into
 * the app's external Downloads files directory as Torravel.apk, shows progress, then hands the
 * file to the system package installer. The URL, text and forced flag come from
 * AppState.updateVersion. The download starts either at once, when the isDownDirectly extra is
 * true, or on the update button. Download callbacks run on an OkHttp background thread and write
 * downloadProgress and totalBytes, which the UI thread reads through runOnUiThread. After the
 * download, installApk either launches the installer or opens the unknown-sources settings screen,
 * and onActivityResult then finishes the install.
 */
package com.example.torravel.util.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;
import com.example.torravel.R;
import com.example.torravel.common.AppState;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class UpdateVersionDialog extends BaseActivity {

    @Bind(R.id.cancel_btn)
    TextView cancelBtn;
    @Bind(R.id.update_btn)
    Button updateBtn;
    @Bind(R.id.update_ll)
    RelativeLayout updateLl;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.progress_percent)
    TextView mProgressPercent;
    @Bind(R.id.progress_content)
    TextView mProgressContent;
    @Bind(R.id.download_ll)
    LinearLayout downloadLl;
    @Bind(R.id.content_text)
    TextView contentText;

    @Bind(R.id.top_iv)
    ImageView topIv;
    @Bind(R.id.id_content)
    TextView idContent;

    /**
     * Fraction of the file received so far, from 0 to 1, built up chunk by chunk in onResponse.
     */
    private double downloadProgress = 0;
    /**
     * Taken from the response body's reported content length; used both for the progress fraction
     * and for the MB total shown.
     */
    private long totalBytes = 0;
    /**
     * Request code for the unknown-sources settings screen, matched again in onActivityResult.
     */
    private final int requestInstallCode = 1;

    /**
     * Set from the isDownDirectly intent extra; when true the download starts without the user
     * tapping update.
     */
    private boolean downloadDirectly = false; // 是否直接下载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the ignored back press, this leaves the cancel button, shown only for
        // non-forced updates, as the only way for the user to dismiss the dialog.
        this.setFinishOnTouchOutside(false);
        this.setContentView(R.layout.dialog_update_layout);
        ButterKnife.bind(this);

        loadUpdateInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setDefaultStatusBarColor() {
        this.setTranslucentWindow();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed so a forced update cannot be skipped.
        return;
    }

    @OnClick({R.id.cancel_btn,R.id.update_btn})
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.cancel_btn:
                finishWithoutAnimation();
                break;
            case R.id.update_btn:
                startDownload(AppState.updateVersion.getUrl());
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        // Every toast also closes the dialog, so each download-failure path both informs the user
        // and ends the activity.
        super.showToast(msg);
        finishWithoutAnimation();
    }

    //开始下载
    private void startDownload(String downloadUrl) {

        showDownloadLayout();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        // enqueue runs the callbacks off the main thread, which is why every view update below
        // goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("下载失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A failed HTTP status or a missing body goes down the same failure path as a
                // network error: toast, then finish.
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    showDownloadFailed();
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                totalBytes = response.body().contentLength();
                mProgressBar.setMax(100);
                downloadProgress = 0;
                try {
                    is = response.body().byteStream();
                    // This path must match the file that installApk and launchInstaller hand to
                    // the installer.
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Torravel.apk");
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        // Each chunk adds its share of the total; with totalBytes 1,048,576, a
                        // 2048-byte read adds 0.00195, and 512 such reads reach 1.0.
                        downloadProgress += (1.0 * len / totalBytes);
                        updateProgress();
                    }
                    // Flushed before install so the installer sees the complete file.
                    fos.flush();
                    // 下载完成
                    onDownloadComplete();
                } catch (Exception e) {
                    // Any exception while streaming or writing, including a file error, ends in
                    // the failure toast.
                    showDownloadFailed();
                } finally {
                    if (is != null) is.close();
                    if (fos != null) fos.close();
                }
            }
        });
    }

    private void showDownloadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("下载失败");
            }
        });
    }

    private void onDownloadComplete() {
        installApk();
    }

    // 显示下载进度框
    private void showDownloadLayout() {
        updateLl.setVisibility(View.GONE);
        downloadLl.setVisibility(View.VISIBLE);
        // Reset so a new download starts the bar from zero.
        mProgressBar.setProgress(0);
    }

    private void finishWithoutAnimation() {
        this.finish();

        // 取消页面切换动画
        overridePendingTransition(0,0);
    }

    private void installApk() {
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            if (Build.VERSION.SDK_INT >= 26) {// 8.0以上判断是否有安装权限
                // From API 26 the app needs the user's permission to request package installs.
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (b) {
                    //有权限，开启安装
                    launchInstaller();
                } else {
                    //无权限，申请权限
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    // Returning here skips exitApp, so the app stays alive until onActivityResult
                    // launches the installer.
                    startActivityForResult(intent,requestInstallCode);
                    return;
                }
            }
            else{ //不需要安装权限
                launchInstaller();
            }
        }
        else { //7.0以下
            // Below API 24 a plain file Uri is still accepted by the installer.
            Intent install = new Intent(Intent.ACTION_VIEW);
            File imageFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Torravel.apk");
            Uri imageUri = Uri.fromFile(imageFile);
            install.setDataAndType(imageUri, "application/vnd.android.package-archive");
            startActivity(install);
        }

        // Clears the isFromeUpdate flag before calling exitApp.
        contextHelper.putBoolean("isFromeUpdate", false);
        DaggerApplication.getInstance().exitApp();
    }

    private void launchInstaller(){
        Intent install = new Intent(Intent.ACTION_VIEW);
        File imageFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Torravel.apk");
        // The authority string has to match the FileProvider authority declared for the app, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activityContext, "com.example.torravel.fileprovider", imageFile);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Grants the installer read access to the content Uri, which it could not open otherwise.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(uri,"application/vnd.android.package-archive");
        startActivity(install);
    }


    // 更新进度框中的数据
    private void updateProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fraction scaled to the bar's 0–100 range and truncated; 0.4567 shows as 45.
                mProgressBar.setProgress((int) (downloadProgress * 100));
                //百分比格式化类
                NumberFormat numberFormat = NumberFormat.getPercentInstance();
                numberFormat.setMinimumFractionDigits(0);
                // With no fraction digits this turns 0.4567 into "46%".
                mProgressPercent.setText(numberFormat.format(downloadProgress));
                DecimalFormat df = new DecimalFormat("0.0");
                // Shows received and total size in MB; for a 10,485,760-byte file at fraction 0.5
                // the text is "5.0/10.0MB".
                mProgressContent.setText(df.format(((float) ((float) downloadProgress * totalBytes)) / 1024 / 1024) + "/" +
                        df.format(((float) totalBytes) / 1024 / 1024) + "MB");
            }
        });
    }


    private void loadUpdateInfo() {

        downloadDirectly = this.getIntent().getBooleanExtra("isDownDirectly", false);

        if(AppState.updateVersion != null) {

            // The cancel button and the cancel-style top image appear only for updates that are
            // not forced.
            if(!AppState.updateVersion.isIsForced()) {
                cancelBtn.setVisibility(View.VISIBLE);
                topIv.setImageResource(R.drawable.update_toast_cancle);
            }

            /* 内容 */
            if (!TextUtils.isEmpty(AppState.updateVersion.getContent())) {
                contentText.setText(AppState.updateVersion.getContent());
            }
        }

        // 直接下载
        if(downloadDirectly){
            // 开始下载
            this.startDownload(AppState.updateVersion.getUrl());
        }
    }

    /**
     * @param requestCode 请求的一个标识, 数值自己定义即可
     * @param resultCode 返回后的结果，当操作确定或取消，分别是:Activity.RESULT_OK or Activity.RESULT_CANCELED
     * @param data 数据意图
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("devuser", "onActivityResult: resultCode = "+resultCode);
        // The installer is launched whatever resultCode the settings screen returns, and exitApp
        // is called afterwards, as in installApk.
        if(requestCode == requestInstallCode){
            launchInstaller();

            contextHelper.putBoolean("isFromeUpdate", false);
            DaggerApplication.getInstance().exitApp();
        }
    }

}
