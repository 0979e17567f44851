/*
 * Loads the assets file named config into a Properties object, returning null instead of throwing
 * when the asset cannot be opened or read.
 */
package com.example.torravel.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigLoader {
    /**
     * 读取assets目录下的config文件
     * @return 读取失败时返回null
     */
    public static Properties loadConfig(Context context) {
        Properties properties = new Properties();
        Properties result;
        try {
            InputStream configInputStream = context.getAssets().open("config");
            properties.load(configInputStream);
            configInputStream.close();

            result = properties;
        } catch (IOException e) {
            // Callers must check for null, since a partly loaded Properties is never returned.
            result = null;
        }
        return result;
    }
}
