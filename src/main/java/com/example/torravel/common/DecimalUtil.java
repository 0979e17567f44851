/*
 * Does decimal arithmetic on doubles and strings through BigDecimal and converts the result back.
 * The double forms go through BigDecimal.valueOf, which uses the shortest decimal text of the
 * double, so add2(0.1, 0.2) gives 0.3 where plain double addition gives 0.30000000000000004.
 * Division and rounding share divide4 and divide5, which round HALF_UP. The Object forms return
 * plain strings and treat null, blank or unparsable input as zero.
 */
package com.example.torravel.common;

import java.math.BigDecimal;

/**
 * 定点计算工具类，用于提供一些Java中的小数计算功能。
 * 由于Java的简单类型不能够精确的对小数进行运算，因此，如果需要对小数进行精确的运算，就需要用到BigDecimal
 * ，该类中包括了+、-、*、/、四则运算，以及约值、近似值等操作。
 * <p>通过该工具类可以获取定点小数的精确计算和近似计算。</p>
 */
public class DecimalUtil {
    private static final int DEFAULT_SCALE = 10;

    private DecimalUtil() {
        
    }

    public static double add2(double d1, double d2) {
        // 进行加法运算
        return BigDecimal.valueOf(d1).add(BigDecimal.valueOf(d2)).doubleValue();
    }

    /**
     * 除法运算，默认进行四舍五入计算。当发生除不尽的情况时，
     * 精确到小数点以后10位。
     */
    public static double divide2(double d1, double d2) throws IllegalAccessException {
        return divide4(d1, d2, DEFAULT_SCALE);
    }

    /** 乘法运算 */
    public static double multiply2(double d1, double d2) {
        // 进行乘法运算
        return BigDecimal.valueOf(d1).multiply(BigDecimal.valueOf(d2)).doubleValue();
    }

    /**
     * 减法运算
     */
    public static double subtract2(double d1, double d2) {
        // 进行减法运算
        return BigDecimal.valueOf(d1).subtract(BigDecimal.valueOf(d2)).doubleValue();
    }

    /**
     * 除法运算，入参字符串，默认进行四舍五入计算。当发生除不尽的情况时，
     * 精确到小数点以后10位。
     */
    public static double divide3(String v1, String v2) throws IllegalAccessException {
        return divide5(v1, v2, DEFAULT_SCALE);
    }

    // 加法，入参字符串
    public static double add3(String v1, String v2) {
        // 进行加法运算
        return new BigDecimal(v1).add(new BigDecimal(v2)).doubleValue();
    }

    /**
     * 乘法运算
     */
    public static double multiply3(String v1, String v2) {
        // 进行乘法运算

        return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }

    /**
     * 减法运算
     */
    public static double subtract3(String v1, String v2) {
        // 进行减法运算
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).doubleValue();
    }

    /**
     * 除法运算，默认进行四舍五入计算。当发生除不尽的情况时，
     * 由scale参数指定精确到小数点以后几位。
     */
    public static double divide4(double d1, double d2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        // A negative scale is rejected above, and a zero divisor makes BigDecimal throw
        // ArithmeticException. Example: divide4(1, 3, 2) gives 0.33 and divide4(2, 3, 2) gives
        // 0.67.
        return BigDecimal.valueOf(d1).divide(BigDecimal.valueOf(d2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 除法运算，默认进行四舍五入计算。当发生除不尽的情况时，
     * @param scale 精确到小数点以后的位数
     */
    public static double divide5(String v1, String v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        // new BigDecimal(String) throws NumberFormatException for text that is not a number, so
        // unlike toBig these string forms do not fall back to zero.
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 数字的浮点近似处理方法，按照入参的值对数字近似处理
     * @param approaxPoint 保留的小数位数
     */
    public static double round(double num, int approaxPoint) throws IllegalAccessException {
        // Dividing by 1 at the given scale is what does the rounding: round(2.345, 2) gives 2.35
        // under HALF_UP.
        return divide4(num, 1, approaxPoint);
    }

    /**
     * 数字的浮点近似处理方法，按照入参的值对数字近似处理
     * @param approaxPoint 保留的小数位数
     */
    public static double round(String num, int approaxPoint) throws IllegalAccessException {
        return divide5(num, "1", approaxPoint);
    }
    
    /**
     * 判断两个BigDecimal对象是否相等，任一为null时返回false
     */
    public static boolean isEqual(BigDecimal a, BigDecimal b) {
        boolean result = false;
        // compareTo ignores scale, so 1.0 and 1.00 count as equal here, unlike with equals.
        if(a != null && b != null && a.compareTo(b) == 0) {
            result = true;
        }
        return result;
    }

    private static BigDecimal toBig(Object value) {
        String text = value == null ? "" : String.valueOf(value).trim();
        if (text.length() == 0) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 精确乘法，结果为去掉末尾 0 的文字；空值按 0 计。
     */
    public static String multiply(Object v1, Object v2) {
        // stripTrailingZeros can produce exponent form, such as 1E+2 for 100, so toPlainString is
        // used to write "100" instead. Example: multiply("1.50", "2") gives 3.00, written as "3".
        return toBig(v1).multiply(toBig(v2)).stripTrailingZeros().toPlainString();
    }

    /**
     * 除法，保留 6 位小数（四舍五入）后去掉末尾 0；除数为 0 时为 "0"。
     */
    public static String divide(Object v1, Object v2) {
        BigDecimal divisor = toBig(v2);
        // Checked before dividing because BigDecimal throws on a zero divisor; a null or blank v2
        // also lands here. Example: divide("1", "3") gives "0.333333".
        if (divisor.signum() == 0) {
            return "0";
        }
        return toBig(v1).divide(divisor, 6, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
