/*
 * Runs a portrait camera screen that photographs an identity card, crops the shot to an on-screen
 * frame and uploads it for recognition. The surface callbacks drive the camera: surfaceCreated
 * opens it, surfaceChanged sizes it through setCameraParams and starts the preview, and
 * surfaceDestroyed or onPause release it, with previewing recording whether a preview runs. The
 * shutter calls takePicture, and pictureCallback saves the cropped image, stores its path in
 * photoPath and switches to review mode. From review, tryagain returns to the camera, and
 * choosePic uploads the file at photoPath on a background thread and hands the recognition result
 * back through setResult.
 */
package com.example.kingnew.idcard.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.javabean.GetIdentifyBean;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.service.IdentifyCallback;
import com.example.kingnew.util.display.DisplayUtils;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * 扫描身份证自动填充
 */
public class IDCardScanActivity extends BaseActivity implements SurfaceHolder.Callback {

    @Bind(R.id.surfaceView)
    SurfaceView surfaceView;

    @Bind(R.id.topView)
    RelativeLayout topView;

    @Bind(R.id.takePic)
    ImageView takepic;

    @Bind(R.id.choosePic)
    TextView choosePic;

    @Bind(R.id.photoView)
    PhotoView photoView;

    @Bind(R.id.cancle)
    TextView cancle;

    @Bind(R.id.tryagain)
    TextView tryagain;

    @Bind(R.id.relativeLayout_takephoto)
    RelativeLayout relativeLayoutTakephoto;

    @Bind(R.id.relativeLayout_choosephoto)
    RelativeLayout relativeLayoutChoosephoto;

    @Bind(R.id.img_shanguangdeng)
    ImageView img_shanguangdeng;

    @Bind(R.id.view)
    CameraTopRectView topRectView;

    //手电筒是否开启
    private int flashState = 0;

    /**
     * Null until surfaceCreated opens a camera, and null again after releaseCamera or onPause; the
     * flash helpers and restartPreview do nothing while it is null.
     */
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Cleared when takePicture is issued and set again in pictureCallback's finally block, so
     * shutter taps made before the picture arrives are ignored.
     */
    private boolean canTake = true;
    /**
     * Picks the branch openCamera takes: false opens the default camera and binds it to the
     * surface, true searches for a front-facing camera.
     */
    private boolean useFrontCamera = false;
    /**
     * Set by restartPreview after startPreview and cleared on release, so restartPreview never
     * starts a second preview and onPause only tears down a running one.
     */
    private boolean previewing = false;
    /**
     * Screen size in pixels, read once in initSurface and passed as (width, height) to
     * setCameraParams on every preview restart and shutter tap.
     */
    private Point screenSize;
    /**
     * Points at the last saved crop; photoPath is the file that choosePic uploads.
     */
    File photoFile;
    String photoPath;

    /**
     * Turns the torch off by writing FLASH_MODE_OFF back through the camera parameters; the click
     * listener keeps flashState in step.
     */
    private void turnFlashOff() {

        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(params);
    }

    /**
     * Reapplies sizes and focus through setCameraParams and starts the preview, but only when a
     * camera is open and no preview is running. It is called from surfaceChanged and onRestart.
     * After onPause the camera is null, so this does nothing, and the preview returns only through
     * surfaceCreated followed by surfaceChanged.
     */
    private void restartPreview() {
        if (camera != null && !previewing) {
            Camera.Parameters p = camera.getParameters();
            if (!useFrontCamera) {
                p.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            }

            setCameraParams(screenSize.x, screenSize.y);

            camera.startPreview();
            previewing = true;
            // Cancels any autofocus request still pending once the preview is running again.
            camera.cancelAutoFocus();
        }
    }

    //照片回调
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            topView.draw(new Canvas());

            Bitmap realizeBitmap = null;
            Bitmap rotatedBitmap = null;
            BufferedOutputStream outputStream = null;
            try {
                // The camera delivers JPEG bytes in sensor orientation, and
                // setDisplayOrientation(90) turns only the preview. The decoded bitmap is
                // therefore rotated 90 degrees below to match what the user saw.
                realizeBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                // Without mounted external storage nothing is written and outputStream stays null.
                // The finally block then restarts the preview and stays in camera mode.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Matrix m = new Matrix();
                    int height = realizeBitmap.getHeight();
                    int width = realizeBitmap.getWidth();
                    m.setRotate(90);
                    rotatedBitmap = Bitmap.createBitmap(realizeBitmap, 0, 0, width, height, m, true);

                    Log.e("asd", "---------执行到这里了吗+3");
                    // The file goes under IMMQY in the public DCIM directory, named by the current
                    // time in milliseconds, so each shot gets a new file.
                    String filename = "IMMQY/" + "IMG_" + System.currentTimeMillis() + ".jpg";
                    photoFile = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                    .getAbsolutePath(), filename);
                    if (!photoFile.getParentFile().exists()) {
                        photoFile.getParentFile().mkdirs();
                    }
                    Log.e("asd", "---------自定义照片保存路径：" + photoFile.getPath());
                    outputStream = new BufferedOutputStream(new FileOutputStream(photoFile));

                    // Scales the rotated photo to the size of topRectView and cuts out its frame,
                    // so the frame's view coordinates serve directly as pixel offsets. For
                    // example, a 1080x1920 view with a frame from (90,600) to (990,1170) yields
                    // the 900x570 region starting at (90,600).
                    realizeBitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(rotatedBitmap, topRectView.getViewWidth(), topRectView.getViewHeight(), true),
                            topRectView.getRectLeft(), topRectView.getRectTop(), topRectView.getRectRight() - topRectView.getRectLeft(),
                            topRectView.getRectBottom() - topRectView.getRectTop());
                    // Encodes the cropped bitmap as PNG into the file opened above.
                    realizeBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

                } else {
                    Toast.makeText(activityContext, "没有检测到内存卡", Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even when storage is missing or the decode failed. outputStream,
                // realizeBitmap and photoFile may then be null, so each is checked before use.
                try {
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                    if (realizeBitmap != null) {
                        realizeBitmap.recycle();
                    }

                    // Stops and restarts the preview so the camera keeps running behind the review
                    // screen, and resets canTake even when saving failed.
                    IDCardScanActivity.this.camera.stopPreview();
                    IDCardScanActivity.this.camera.startPreview();
                    canTake = true;


                    // Review mode is entered only when the file was opened. Glide loads the image
                    // from photoPath because the cropped bitmap was just recycled.
                    if (outputStream != null) {
                        photoPath = photoFile.getPath();

                        setMode(0);
                        Glide.with(IDCardScanActivity.this).load(photoPath)
                                .into(photoView);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    //启动闪光灯
    public void turnFlashOn() {
        if (camera == null) {
            return;
        }

        // FLASH_MODE_TORCH keeps the flash lit continuously rather than firing only at capture.
        Camera.Parameters params = camera.getParameters();
        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(params);
    }

    @Override
    protected void setDefaultStatusBarColor() {
        setStatusBarColor(R.color.color_black);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_i_d_card_scan);
        // Views must be bound before initSurface, which calls setMode and reads surfaceView.
        ButterKnife.bind(this);

        initSurface();
        setClickListeners();
    }

    private void setClickListeners() {
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        takepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCameraParams runs before every shot so that the picture size and focus mode
                // are current. canTake is then cleared so that further taps wait for
                // pictureCallback.
                if (canTake) {
                    setCameraParams(screenSize.x, screenSize.y);
                    camera.takePicture(null, null, pictureCallback);
                    canTake = false;
                }
            }
        });

        choosePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uploads the file last saved by pictureCallback; the upload callbacks dismiss the
                // loading indicator shown here.
                File file = new File(photoPath);
                uploadIdentify(file);
                showLoading();
            }
        });

        tryagain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setMode(1);
            }
        });

        img_shanguangdeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flashState 1 means the torch is on and 0 means off; each tap flips it and
                // applies the matching flash mode.
                if (flashState == 1) {
                    turnFlashOff();
                    flashState = 0;
                } else if (flashState == 0) {
                    flashState = 1;
                    turnFlashOn();
                }
            }
        });
    }

    private void initSurface() {
        // Starts in camera mode and records the screen size that setCameraParams needs later; the
        // holder callback registered here is what opens and starts the camera.
        setMode(1);
        screenSize = DisplayUtils.getScreenSize(this);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    //重新打开预览照相
    @Override
    protected void onRestart() {
        super.onRestart();
        restartPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releases the camera only when a preview is running, and nulls it so restartPreview and
        // the flash helpers skip it until a new surface opens another one.
        if (camera != null && previewing) {
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    //监听surfaceView的变化
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        restartPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Unlike onPause, releaseCamera releases the camera even when no preview ran, and it
        // always clears previewing.
        releaseCamera();
    }

    //打开相机
    private void openCamera() {


        // Camera.open() with no argument opens the first back-facing camera. The surface holder is
        // attached so that startPreview can draw into surfaceView.
        if (!useFrontCamera) {
            camera = Camera.open();
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Checks every camera id for a front-facing camera and opens it by index.
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < numberOfCameras; i++) {

                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    camera = Camera.open(i);
                    useFrontCamera = true;
                }
            }
        }
    }

    //释放相机
    private void releaseCamera() {
        if (camera != null) {
            if (previewing) {
                camera.stopPreview();
            }
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    //相机参数的初始化设置
    private void setCameraParams(int width, int height) {


        // Chooses picture and preview sizes whose aspect matches the screen, resizes surfaceView
        // to the picture's aspect, turns on continuous autofocus when the camera offers it, and
        // sets portrait rotation for the preview. A camera must be open when this is called.
        Log.e("asd", "setCameraParams  width=" + width + "  height=" + height);
        Camera.Parameters parameters = camera.getParameters();
        // 设置PreviewSize和PictureSize
        List<Camera.Size> pictureSizeList = parameters.getSupportedPictureSizes();
        for (Camera.Size size : pictureSizeList) {
            Log.e("asd", "pictureSizeList size.width=" + size.width + "  size.height=" + size.height);
        }
        // 取能适应当前界面的分辨率
        float mScreenProp = (float) height / (float) width;
        // The ratio is the portrait screen's height over its width, while camera sizes are listed
        // in landscape. A 1080x1920 screen gives 1.7777778, which matches a 1920x1080 size by its
        // width over height.
        Camera.Size picSize = findBestSize(pictureSizeList, mScreenProp);

        // When neither a matching nor a 4:3 size exists, the camera keeps its current picture
        // size.
        if (null == picSize) {
            Log.e("asd", "null == picSize");
            picSize = parameters.getPictureSize();
        }
        Log.e("asd", "picSize.width=" + picSize.width + "  picSize.height=" + picSize.height);
        // 根据选出的PictureSize重新设置SurfaceView大小
        float picProp = (float) picSize.height / (float) picSize.width;
        parameters.setPictureSize(picSize.width, picSize.height);
        // SurfaceView keeps the full screen height and gets a width matching the picture's aspect.
        // With a height of 1920, a 1920x1080 picture gives a picProp of 0.5625 and a width of
        // 1080, while a 1280x960 picture gives 0.75 and 1440.
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams((int) ((float) height * picProp), height));
        List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();
        for (Camera.Size size : previewSizeList) {
            Log.e("asd", "previewSizeList size.width=" + size.width + "  size.height=" + size.height);
        }
        Camera.Size preSize = findBestSize(previewSizeList, mScreenProp);
        // When no preview size matches, the preview keeps its current size.
        if (null != preSize) {
            Log.e("asd", "preSize.width=" + preSize.width + "  preSize.height=" + preSize.height);
            parameters.setPreviewSize(preSize.width, preSize.height);
        }

        // 设置jpeg图片的质量(0-100)
        parameters.setJpegQuality(100);
        // 设置自动连续对焦
        if (parameters.getSupportedFocusModes()
                .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            // The mode is set only when it is listed as supported, because setParameters rejects
            // an unsupported focus mode.
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        camera.setDisplayOrientation(90); // 旋转90度
        camera.setParameters(parameters); // 应用相机参数
    }

    // 优先取比例与屏幕一致的第一个尺寸，否则取第一个4:3的尺寸
    private Camera.Size findBestSize(List<Camera.Size> sizeList, float mScreenProp) {

        // Compares each size's width over height with the target by exact float equality, so only
        // an identical ratio matches. Failing that, it takes the first size equal to 4f/3, such as
        // 1280x960, and returns null when neither exists. List order decides between equal
        // candidates.
        Log.e("asd", "screenRatio=" + mScreenProp);
        Camera.Size bestSize = null;
        float diff = 0f;
        for (Camera.Size s : sizeList) {
            diff = (float) s.width / (float) s.height - mScreenProp;
            if (diff == 0) {
                bestSize = s;
                break;
            }
        }
        if (null == bestSize) {
            for (Camera.Size s : sizeList) {
                if ((float) s.width / (float) s.height == 4f / 3) {
                    bestSize = s;
                    break;
                }
            }
        }
        return bestSize;
    }

    /**
     * Mode 1 shows the live camera, its frame and the shutter bar. Mode 0 hides them and shows the
     * captured photo with the retry and upload bar. Any other value changes nothing.
     */
    private void setMode(int type) {
        if (type == 1) {
            relativeLayoutTakephoto.setVisibility(View.VISIBLE);
            relativeLayoutChoosephoto.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
            surfaceView.setVisibility(View.VISIBLE);
        } else if (type == 0) {
            relativeLayoutTakephoto.setVisibility(View.GONE);
            relativeLayoutChoosephoto.setVisibility(View.VISIBLE);
            topView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the request from a new thread. A code of 200 returns the bean to the caller as the
     * identify extra with RESULT_OK, and any other code shows the server's message. In both cases
     * the loading indicator is dismissed and the screen closes.
     */
    private void uploadIdentify(final File file) {
        new Thread() {
            @Override
            public void run() {
                CustomerApi.idCardScanApi.uploadIdCardImage(AppState.storeId, file, new IdentifyCallback() {
                    @Override
                    public void onSuccess(GetIdentifyBean getIdentifyBean) {
                        if (getIdentifyBean.getCode() == 200) {
                            Intent intent = new Intent();
                            intent.putExtra("identify", getIdentifyBean);
                            setResult(RESULT_OK, intent);
                        } else {
                            showToast(getIdentifyBean.getMessage());
                        }
                        dismissLoading();
                        finish();
                    }

                    @Override
                    public void onFailure(String str) {
                        // On failure the loading indicator is dismissed, on the main thread, and
                        // the screen stays open.
                        runOnUiThread(() -> {
                            showToast(ToastUtil.defaultErrorMessage);
                            dismissLoading();
                        });
                    }
                });
            }
        }.start();
    }
}
