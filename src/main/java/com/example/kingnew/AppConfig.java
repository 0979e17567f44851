/*
 * Holds compile-time build and endpoint constants: debug flag, build type, distribution channel,
 * version code and name, and the base addresses for the HTTP, WebSocket and registration
 * endpoints. As static final primitives and strings they are inlined into the code that uses them,
 * so changing one needs those callers recompiled.
 */
package com.example.kingnew;

/**
 * 常量控制器<br>
 */
public final class AppConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.kingnew";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "vivo";
    public static final int VERSION_CODE = 113;
    public static final String VERSION_NAME = "6.1.6";
    public static final String SERVER_URL = "http://store.vendor.example:8080";
    public static final String APP_URL = "https://api.vendor.example/";
    public static final String NIU_URL = "https://market.example/";
    public static final String WEBSOCKET_URL = "ws://api.vendor.example/store/";

    public static final String API_BASE_URL = "https://api.vendor.example";
    public static final String API_BASE_URL_SECONDARY = "https://api.vendor.example";// api二级地址

    /**
     * Ends with '?' so query parameters can be appended directly.
     */
    public static final String REGIST_URL = "http://store.vendor.example/form/configs/regist/registActivity.html?";
    public static final int REQUEST_TIMEOUT = 30;
}
