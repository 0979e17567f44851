package com.example.torravel.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClickUtils {
    private static long lastTime;//上一次点击时间
    /**
     * Shared across all buttons. The three-argument overload takes its own interval, which shadows
     * this field for that call.
     */
    private static long intervalMillis = 1000;//短时间内，默认是1000，小于1秒
    private static int lastKey = -1;// 最后一个按钮标识位
    private static int lastValue = -1;// 最后一个值

    /**
     * 判断是不是短时间内连续触发
     *
     * @param key 按钮ID
     * @return {@code true}: 连续触发<br>{@code false}: 不连续触发
     */
    public static boolean isDuplicate(int key) {
        // Passes lastValue itself as the value, so the value check always passes and only the key
        // and the time decide.
        return isDuplicate(key, intervalMillis, lastValue);
    }

    /**
     * 判断是不是短时间内连续触发
     *
     * @return {@code true}: 连续触发<br>{@code false}: 不连续触发
     */
    public static boolean isDuplicate() {
        return isDuplicate(-1, intervalMillis, lastValue);
    }

    /**
     * 判断是不是短时间内连续触发
     *
     * @param key   按钮ID
     * @param value 值
     * @return {@code true}: 连续触发<br>{@code false}: 不连续触发
     */
    public static boolean isDuplicate(int key, int value) {
        return isDuplicate(key, intervalMillis, value);
    }

    /**
     * 判断是不是短时间内连续触发
     *
     * @param key            key
     * @param intervalMillis 时间间隔
     * @param value          值
     * @return {@code true}: 连续触发<br>{@code false}: 不连续触发
     */
    public static boolean isDuplicate(int key, long intervalMillis, int value) {
        long time = System.currentTimeMillis();
        long timeD = time - lastTime;
        // A repeat counts only when the key and the value match the previous accepted click within
        // the interval. A rejected click does not reset the timer, so steady tapping stays
        // rejected only until a full interval has passed since the last accepted click.
        if (lastKey == key && value == lastValue && lastTime > 0 && timeD < intervalMillis) {
            return true;
        } else {
            lastTime = time;
            lastKey = key;
            lastValue = value;
            return false;
        }
    }

    public static String formatNow(){
        // A new formatter per call, because SimpleDateFormat is not thread-safe. The time is in
        // the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }
}
