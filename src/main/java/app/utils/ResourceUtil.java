/*
 * Reads the number in a dimension resource, reusing one TypedValue under a lock so concurrent
 * calls don't overwrite each other's result.
 */
package app.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 资源工具类
 */
public class ResourceUtil {
    private static TypedValue sharedValue = new TypedValue();

    private ResourceUtil() {
    }

    /**
     * 获取 dimens 中的数值
     *
     * @return dimen 值
     */
    public static int resolveDimension(Context context, int resId) {
        synchronized (sharedValue) {
            TypedValue value = sharedValue;
            context.getResources().getValue(resId, value, true);
            // complexToFloat gives the number in its declared unit, not pixels, and the cast
            // truncates: 12.5dp yields 12.
            return (int) TypedValue.complexToFloat(value.data);
        }

    }
}
