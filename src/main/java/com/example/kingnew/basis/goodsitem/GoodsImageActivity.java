/*
 * Full-screen viewer for one image. The "isByUrl" extra chooses between loading imageUrl with
 * Glide through PictureUtils.buildAppFilePath and showing PictureUtils.cachedBitmap scaled to the
 * screen width. In edit mode a delete text is shown, and tapping it returns RESULT_OK with
 * "deletePicture" set to true. Any touch on the layout or tap on the image closes the screen
 * without animation. onCreate must run bindViews before bindListeners and loadImage, because both
 * use the views it finds.
 */
package com.example.kingnew.basis.goodsitem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.kingnew.R;
import com.example.torravel.util.picture.PictureUtils;

public class GoodsImageActivity extends Activity {

    private RelativeLayout goodsImageLayout;//商品图片布局
    private ImageView goodsImageLarge;//商品大图
    private TextView deletePictureText;// 删除图片

    /**
     * Comes from the "edit" extra and controls whether the delete text is visible.
     */
    private boolean isEdit = false;//是否显示删除图片按钮
    private Bitmap bitmap;
    private boolean isByUrl = false;
    /**
     * Chooses the error placeholder: a customer avatar when true, a no-goods image otherwise.
     */
    private boolean isPortrait = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsimage);
        bindViews();
        bindListeners();
        loadImage();
    }

    private void loadImage() {
        // Get extra data included in the Intent
        final Intent intent = this.getIntent();
        try {
            isEdit = intent.getBooleanExtra("edit", false);
            isByUrl = intent.getBooleanExtra("isByUrl",false);
            isPortrait = intent.getBooleanExtra("isPortrait", false);

            if(isEdit)
                deletePictureText.setVisibility(View.VISIBLE);
            else
                deletePictureText.setVisibility(View.GONE);

            if(isByUrl){
                String imgUrl = this.getIntent().getStringExtra("imageUrl");
                int errorId = isPortrait ? R.drawable.im_customer_default : R.drawable.no_goodimage;
                // If loading fails, the chosen errorId drawable is shown. fitCenter keeps the
                // aspect ratio inside the view, and dontAnimate skips Glide's fade-in.
                Glide.with(this).load(PictureUtils.buildAppFilePath(imgUrl)).error(errorId).fitCenter().dontAnimate().into(goodsImageLarge);
            }else{
                // A shared static set elsewhere; when null, the image view keeps whatever its
                // layout shows.
                bitmap = PictureUtils.cachedBitmap;
                if (bitmap != null) {
                    showScaledBitmap(bitmap, goodsImageLarge);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindListeners() {
        // 点击屏幕任意位置退出当前Activity
        goodsImageLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on the first touch event of any kind, so a press alone closes the screen.
                // Returning false leaves the event unconsumed.
                onBackPressed();
                return false;
            }
        });
        // 点击图片退出当前Activity
        goodsImageLarge.setOnClickListener(backClickListener);

        // 删除图片
        deletePictureText.setOnClickListener(deleteClickListener);
    }

    private void bindViews() {
        goodsImageLayout = findViewById(R.id.goods_image_layout);
        goodsImageLarge = findViewById(R.id.goods_image_large);
        deletePictureText = findViewById(R.id.delete_picture);
    }

    private void showScaledBitmap(Bitmap bitmap, ImageView contentImage) {
        int targetWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        // The scale makes the bitmap as wide as the screen. A 540-pixel-wide bitmap on a
        // 1080-pixel display gives 2.0, and a 2160-pixel one gives 0.5.
        float fixRatio = targetWidth / (float) bitmap.getWidth();
        Matrix matrix = new Matrix();
        int sourceHeight = bitmap.getHeight();
        // The same factor is used on both axes, so the height scales too and the aspect ratio is
        // kept, for example 540x300 becomes 1080x600.
        matrix.postScale(fixRatio, fixRatio);
        // Creates a new filtered bitmap from the whole source area with the matrix applied; the
        // source bitmap is left as it is.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), sourceHeight, matrix, true);
        contentImage.setImageBitmap(resizedBitmap);
    }

    // 点击图片，退出Activity
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    // 删除照片
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("deletePicture", true);
            // The result is set before closing so the caller sees the delete request.
            setResult(Activity.RESULT_OK, intent);
            onBackPressed();
        }

    };

    @Override
    public void onBackPressed() {
        this.finish();
        // Turns off the exit animation for every way of closing this screen, since all of them go
        // through here.
        this.overridePendingTransition(0, 0);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
