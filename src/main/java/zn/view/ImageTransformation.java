package zn.view;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * 头像等图片的圆形裁切。
 */
public class ImageTransformation extends CircleCrop {
}
