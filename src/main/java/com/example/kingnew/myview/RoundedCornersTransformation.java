/*
 * Glide transformation that copies a bitmap onto one of the same size with rounded corners. The
 * radius is given in dp and converted to pixels once. Drawing paints the source through a clamped
 * bitmap shader inside a rounded rectangle. Both cache keys include the radius, so different radii
 * keep separate cached results.
 */
package com.example.kingnew.myview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Per-instance radius, used for drawing and for this instance's cache keys.
     */
    private float radius = 0f; // DisplayMetrics.density属性为转化比率 1dp约为一个分辨率为160的手机上的一个像素

    /***
     * 默认圆角大小 4dp
     */
    public RoundedCornersTransformation(Context context) {
        // Default corner radius of 4dp.
        this(context, 4); //调用另一个构造函数
    }

    /**
     * 根据传入的圆角大小（dp）处理图片圆角
     */
    public RoundedCornersTransformation(Context context, int radiusPx) {
        // The argument is multiplied by the system density, so it is taken in dp: 4 at density
        // 2.75 gives 11.0px.
        radius = radiusPx * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the output matches the source size.
        return roundCorners(pool, toTransform);
    }

    public String getCacheKey() {
        // Appends the rounded pixel radius, so 11.0px gives the class name followed by "11".
        return RoundedCornersTransformation.class.getName() + Math.round(radius);
    }

    /**
     * 获取圆角处理后的 bitmap
     */
    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // A pooled bitmap of matching size is reused when one is available; otherwise a new one is
        // created.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
        digest.update(getCacheKey().getBytes(StandardCharsets.UTF_8));
        // Adds the exact float bits of the radius after the string key, so radii that round to the
        // same integer still differ on disk.
        digest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
