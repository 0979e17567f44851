/*
 * Loads an image from a URL, byte array or Bitmap into an ImageView with Glide, and each method
 * fixes its own scaling and options. fitCenter scales the whole image inside the view. centerCrop
 * fills the view and cuts off the overflow. dontAnimate turns off Glide's animation.
 */
package app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import zn.view.ImageTransformation;

/**
 * Glide wrappers. Each method returns without loading when the context is not a live Activity.
 */
public class ImageLoader {
    /**
     * 普通加载
     */
    public static void loadImage(Context context, String url, int errorImg, ImageView imageView, int width, int height) {
        // Goes through loadImageSized, so width and height become the override size.
        loadImageSized(context,url,errorImg,imageView,width,height,false);
    }

    /**
     * 加载图像：默认
     */
    public static void loadImageDefault(Context context, String url, int errorImg, ImageView img){
        if (ActivityUtil.isActivityAlive(context)){
            Glide.with(context).load(url).error(errorImg).fitCenter().dontAnimate().into(img);
        }
    }



    /**
     * 加载图像：中心裁切
     */
    public static void loadImageCenterCrop(Context context, String url, int errorImg, ImageView img){
        if (ActivityUtil.isActivityAlive(context)){
            Glide.with(context).load(url).error(errorImg).centerCrop().dontAnimate().into(img);
        }
    }

    /**
     * 加载图片
     * @param url 图像地址
     */
    public static void loadImageSized(Context context, String url, int errorImg, ImageView img, int maxWidth, int maxHeight, final boolean showInCenter){
        if (ActivityUtil.isActivityAlive(context)){
            // override asks Glide to load at maxWidth by maxHeight rather than at the view's
            // measured size.
            Glide.with(context).load(url).error(errorImg).fitCenter().dontAnimate().override(maxWidth, maxHeight).into(img);
        }
    }

    /**
     * 加载图像：默认
     */
    public static void loadImageBytesDefault(Context context, byte[] imgBytes, int errorImg, ImageView img){
        if (ActivityUtil.isActivityAlive(context)){
            Glide.with(context).load(imgBytes).dontAnimate().error(errorImg).fitCenter().into(img);
        }
    }

    /**
     * The three transform methods create a new ImageTransformation on each call and set neither
     * fitCenter nor centerCrop.
     */
    public static void loadImageWithTransform(Context context, String url, int errorImg, ImageView img) {
        if (ActivityUtil.isActivityAlive(context)) {
            Glide.with(context).load(url).error(errorImg).transform(new ImageTransformation()).into(img);
        }
    }

    /**
     * ph is used only as the error image; no placeholder is shown while loading.
     */
    public static void loadImageBytes(Context context, byte[] bytes, int ph, ImageView img) {
        if (ActivityUtil.isActivityAlive(context)) {
            Glide.with(context).load(bytes).error(ph).transform(new ImageTransformation()).into(img);
        }
    }

    public static void loadImageBitmap(Context context, Bitmap bitmap, int ph, ImageView img) {
        if (ActivityUtil.isActivityAlive(context)) {
            Glide.with(context).load(bitmap).error(ph).transform(new ImageTransformation()).into(img);
        }
    }

}
