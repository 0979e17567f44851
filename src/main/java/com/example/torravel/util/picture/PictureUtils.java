/*
 * Builds full image addresses from server paths under AppPaths.getBaseUrl(), and keeps the picture
 * chosen on the picker in two static fields until recycleBitmaps clears them.
 */
package com.example.torravel.util.picture;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.example.torravel.http.AppPaths;

/**
 * 图片地址与选图结果：服务端给的相对路径补成完整地址（服务端地址取自应用设置），
 * 选图页把选中的图片放在 cachedBitmap / cachedBytes 里交给调用的页面。
 */
public class PictureUtils {

    /** 选图页选中的图片 */
    public static Bitmap cachedBitmap;
    /** 选图页选中的图片（压缩后的字节） */
    public static byte[] cachedBytes;

    /** 列表缩略图的边长（像素） */
    private static final int THUMBNAIL_SIZE = 200;

    /** 图片的完整地址：已是 http(s) 地址时原样返回，否则接在服务端地址之后 */
    public static String buildAppFilePath(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return join(AppPaths.getBaseUrl(), url);
    }

    /** 红包服务的图片地址 */
    public static String buildHongbaoUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return join(join(AppPaths.getBaseUrl(), "hongbao"), url);
    }

    public static int getThumbnailSize() {
        return THUMBNAIL_SIZE;
    }

    /** 回收传入的图片与选图结果 */
    public static void recycleBitmaps(Bitmap... bitmaps) {
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        // The cached picker bitmap is recycled and both caches are cleared on every call, even
        // when no bitmaps are passed.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
        }
        cachedBitmap = null;
        cachedBytes = null;
    }

    /**
     * Joins with exactly one slash when base has at most one trailing slash: "x/" and "/y" give
     * "x/y", "x" and "y" also give "x/y".
     */
    private static String join(String base, String path) {
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + (path.startsWith("/") ? path : "/" + path);
    }
}
