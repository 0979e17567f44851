package com.example.torravel.common.number;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;

import com.example.torravel.DaggerApplication;

import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串与数字的格式化、校验和编码。
 * 金额按两位小数显示，数量去掉末尾的 0（最多三位小数）。
 */
public class StringUtils {

    /**
     * An optional minus, digits, then an optional fraction with at least one digit, so "12.", ".5"
     * and "+1" do not match.
     */
    private static final Pattern NUMBER_PATTERN = Pattern.compile("-?\\d+(\\.\\d+)?");
    /**
     * Exactly eleven digits starting with 1; isPhoneNumber trims the text before matching.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");
    private static final Pattern CHINESE_PATTERN = Pattern.compile("[\\u4e00-\\u9fa5]");

    /** 金额输入：最多两位小数 */
    public static final InputFilter amountFilter = new DecimalInputFilter(2);
    /**
     * These aliases are the very same instance as amountFilter; sharing it across fields works
     * because the filter keeps no per-field state.
     */
    public static final InputFilter PRICE_FILTER = amountFilter;
    public static final InputFilter decimalInputFilter = amountFilter;
    /** 数量输入：最多三位小数 */
    public static final InputFilter quantityFilter = new DecimalInputFilter(3);
    public static final InputFilter decimalFilter = quantityFilter;
    public static final InputFilter DECIMAL_FILTER = quantityFilter;

    /** 限制小数位数的输入过滤器 */
    public static class DecimalInputFilter implements InputFilter {
        /**
         * The largest number of characters allowed after the decimal point.
         */
        private final int digits;

        public DecimalInputFilter(int digits) {
            this.digits = digits;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text as it would read after the edit: the kept text before the change,
            // the inserted part of source, then the kept text after the replaced range.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length()).toString();
            // A lone "." is refused, but "0." and "12." pass, because only the length after an
            // existing dot is limited.
            if (result.equals(".")) {
                return "";
            }
            int dot = result.indexOf('.');
            if (dot >= 0) {
                // A second dot rejects the edit; for example, typing "." into "1.2" would give
                // "1.2.".
                if (result.indexOf('.', dot + 1) >= 0) {
                    return "";
                }
                // With digits 2, "12.34" has 2 characters after the dot and passes, while "12.345"
                // has 3 and is rejected; returning "" drops the whole inserted text, not only the
                // extra characters.
                if (result.length() - dot - 1 > digits) {
                    return "";
                }
            }
            // null tells the framework to keep the source as typed.
            return null;
        }
    }

    // ---------------------------------------------------------------- 空值

    public static boolean isEmpty(CharSequence s) {
        // The literal text "null" also counts as empty, so the output of String.valueOf on a null
        // object is treated like a missing value.
        return s == null || s.length() == 0 || "null".equals(s.toString());
    }

    public static boolean isEmpty(Object o) {
        return o == null || isEmpty(o.toString());
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean hasText(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean isBlank(CharSequence s) {
        // Unlike isEmpty, text of only whitespace is blank, but the text "null" is not.
        return s == null || s.toString().trim().length() == 0;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String orDefaultZero(String s) {
        // TextUtils.isEmpty does not treat "null" as empty, so that text is returned as it is here
        // and in orDefaultStatus.
        return TextUtils.isEmpty(s) ? "0" : s;
    }

    public static String orDefaultStatus(String s) {
        return TextUtils.isEmpty(s) ? "1" : s;
    }

    // ---------------------------------------------------------------- 解析

    public static double toDouble(String s) {
        // Blank and unparsable text both give 0, so a caller cannot tell "0" from bad input;
        // Double.parseDouble also accepts forms such as "1e3" and "NaN".
        if (isBlank(s)) {
            return 0d;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static double toDouble(Object o) {
        return o == null ? 0d : toDouble(o.toString());
    }

    public static double parseDouble(String s) {
        return toDouble(s);
    }

    public static double parseDoubleSafe(String s) {
        return toDouble(s);
    }

    public static double parseAmount(String s) {
        return toDouble(s);
    }

    public static double parseNumber(String s) {
        return toDouble(s);
    }

    public static double toDecimal(String s) {
        return toDouble(s);
    }

    public static int toInt(String s) {
        // The cast truncates toward zero, so "3.9" gives 3 and "-3.9" gives -3; values beyond the
        // int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
        return (int) toDouble(s);
    }

    public static int parseIntSafe(String s) {
        return (int) toDouble(s);
    }

    public static long toLongValue(String s) {
        // Truncates the same way as toInt, but clamps to the long range.
        return (long) toDouble(s);
    }

    public static boolean isNumeric(CharSequence s) {
        return s != null && NUMBER_PATTERN.matcher(s.toString().trim()).matches();
    }

    public static boolean isNumber(CharSequence s) {
        return isNumeric(s);
    }

    public static boolean isDecimalText(CharSequence s) {
        return isNumeric(s);
    }

    public static boolean isInteger(CharSequence s) {
        // Only an optional minus and digits, so "12.0" is not an integer here although it is
        // numeric.
        return s != null && s.toString().trim().matches("-?\\d+");
    }

    public static boolean isIntegerText(CharSequence s) {
        return isInteger(s);
    }

    /** 两个金额文字是否相等（按数值比较，"1.50" 与 "1.5" 相等） */
    public static boolean isSameAmount(String a, String b) {
        // Two unparsable strings compare equal because both become 0; Double.compare also tells
        // -0.0 from 0.0, so "-0" and "0" differ.
        return Double.compare(toDouble(a), toDouble(b)) == 0;
    }

    /** 取出文字中的数字部分，如 "12.50 元" 得到 "12.50"，没有数字时为 "0" */
    public static String extractNumber(String s) {
        if (s == null) {
            return "0";
        }
        // Commas are removed first, so "1,234.5 元" gives "1234.5"; find returns the first number
        // only, so "3 x 12.50" gives "3".
        Matcher m = NUMBER_PATTERN.matcher(s.replace(",", ""));
        return m.find() ? m.group() : "0";
    }

    /** 去掉金额后面的单位，如 "12.50 元" 得到 "12.50" */
    public static String stripUnit(String s) {
        return extractNumber(s);
    }

    /** 在数组中的位置，找不到时为 0 */
    public static int indexOf(String[] array, String value) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                // equals is called on the element, so a null value never matches, and the first
                // matching position is returned.
                if (array[i] != null && array[i].equals(value)) {
                    return i;
                }
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- 数字格式化

    private static String format(double value, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT));
        // HALF_UP rounds a tie away from zero: 0.125 with "0.00" gives "0.13", where the default
        // HALF_EVEN would give "0.12".
        df.setRoundingMode(RoundingMode.HALF_UP);
        String s = df.format(value);
        // A small negative that rounds to zero keeps its sign, for example -0.001 with "0.00"
        // gives "-0.00"; the sign is cut off for the "0" and "0.###" shape "-0" and the "0.00"
        // shape "-0.00".
        return "-0".equals(s) || "-0.00".equals(s) ? s.substring(1) : s;
    }

    /** 金额：两位小数 */
    public static String formatAmount(double value) {
        // Always two decimals: 12.5 gives "12.50" and 3 gives "3.00".
        return format(value, "0.00");
    }

    public static String formatAmount(String value) {
        return formatAmount(toDouble(value));
    }

    public static String formatAmount(Object value) {
        return formatAmount(toDouble(value));
    }

    /**
     * formatMoney, formatPrice, format and the other names down to formatDouble all give
     * formatAmount's two-decimal result.
     */
    public static String formatMoney(double value) {
        return formatAmount(value);
    }

    public static String formatMoney(String value) {
        return formatAmount(value);
    }

    public static String formatMoney(Object value) {
        return formatAmount(value);
    }

    public static String formatPrice(double value) {
        return formatAmount(value);
    }

    public static String formatPrice(String value) {
        return formatAmount(value);
    }

    public static String formatPrice(Object value) {
        return formatAmount(value);
    }

    public static String format(double value) {
        return formatAmount(value);
    }

    public static String format(String value) {
        return formatAmount(value);
    }

    public static String format(Object value) {
        return formatAmount(value);
    }

    public static String formatAmountText(String value) {
        return formatAmount(value);
    }

    public static String formatAmountString(String value) {
        return formatAmount(value);
    }

    public static String formatPriceValue(double value) {
        return formatAmount(value);
    }

    public static String formatMoneyValue(double value) {
        return formatAmount(value);
    }

    public static String formatDoubleAmount(double value) {
        return formatAmount(value);
    }

    public static String formatCost(String value) {
        return formatAmount(value);
    }

    public static String formatBulkPrice(String value) {
        return formatAmount(value);
    }

    public static String formatDouble(double value) {
        return formatAmount(value);
    }

    /** 数量：最多三位小数，去掉末尾的 0 */
    public static String formatQuantity(double value) {
        // "0.###" drops trailing zeros: 2.5 gives "2.5", 2.0 gives "2" and 1.23456 rounds to
        // "1.235".
        return format(value, "0.###");
    }

    public static String formatQuantity(String value) {
        return formatQuantity(toDouble(value));
    }

    public static String formatQuantity(Object value) {
        return formatQuantity(toDouble(value));
    }

    /**
     * formatNumber, formatDecimal and the other names down to formatPointValue give
     * formatQuantity's result, apart from toBulkText and trimTrailingZeros.
     */
    public static String formatNumber(double value) {
        return formatQuantity(value);
    }

    public static String formatNumber(String value) {
        return formatQuantity(value);
    }

    public static String formatNumber(Object value) {
        return formatQuantity(value);
    }

    public static String formatDecimal(double value) {
        return formatQuantity(value);
    }

    public static String formatDecimal(String value) {
        return formatQuantity(value);
    }

    public static String formatDecimal(Object value) {
        return formatQuantity(value);
    }

    public static String formatDecimalValue(double value) {
        return formatQuantity(value);
    }

    public static String formatBulkQuantity(String value) {
        return formatQuantity(value);
    }

    public static String formatPackingQuantity(String value) {
        return formatQuantity(value);
    }

    public static String formatSpec(String value) {
        return formatQuantity(value);
    }

    public static String toPackingText(String value) {
        return formatQuantity(value);
    }

    public static String toBulkText(String value) {
        // Truncates instead of rounding, unlike formatQuantity: "2.9" gives "2", and unparsable
        // text gives "0".
        return String.valueOf((long) toDouble(value));
    }

    public static String trimTrailingZeros(String value) {
        // Text that is not numeric passes through unchanged; numeric text is reformatted, so
        // "1.500" gives "1.5".
        return isNumeric(value) ? formatQuantity(value) : value;
    }

    public static String formatAxisValue(String value) {
        return formatQuantity(value);
    }

    public static String formatPointValue(String value) {
        return formatQuantity(value);
    }

    /** 积分：取整 */
    public static String formatPoint(double value) {
        // The "0" pattern rounds half up to a whole number: 2.5 gives "3" and -0.4 gives "0".
        return format(value, "0");
    }

    public static String formatInteger(String value) {
        return format(toDouble(value), "0");
    }

    public static String formatWhole(double value) {
        return format(value, "0");
    }

    public static String formatIntQuantity(int value) {
        return String.valueOf(value);
    }

    // ---------------------------------------------------------------- 单位与规格

    public static String getMultiplySign() {
        // timesSign and getSeparator return this same sign, and isInvalidUnit rejects units that
        // contain it.
        return "\u00d7";
    }

    public static String timesSign() {
        return getMultiplySign();
    }

    public static String getSeparator() {
        return getMultiplySign();
    }

    /** 无效的单位名（空白、纯数字或含有规格符号） */
    public static boolean isInvalidUnit(String unit) {
        if (isBlank(unit)) {
            return true;
        }
        // Numeric text such as "12" is rejected, as is anything containing "*", "/" or the
        // multiply sign.
        return isNumeric(unit) || unit.contains("*") || unit.contains("/") || unit.contains(getMultiplySign());
    }

    /** 规格如 "500ml/瓶" 拆成包装数量与辅助单位、主单位 */
    public static Map<String, String> parseSpec(String spec) {
        Map<String, String> map = new HashMap<>();
        if (spec == null) {
            return map;
        }
        String text = spec.trim();
        // Group 1 is the leading number, group 3 the run up to a slash, digit or space, and group
        // 5 the first non-space run after a slash; "500ml/瓶" gives 500, ml and 瓶, and text without
        // a leading number leaves the map empty.
        Matcher m = Pattern.compile("^(\\d+(\\.\\d+)?)\\s*([^/\\d\\s]*)\\s*(/\\s*(\\S+))?").matcher(text);
        if (m.find()) {
            map.put("packingQuantity", m.group(1));
            // Group 3 is always present once the pattern matches, though it may be empty; group 5
            // is null when there is no slash, so "12箱" gets an empty primaryUnit.
            map.put("accessoryUnit", m.group(3) == null ? "" : m.group(3));
            map.put("primaryUnit", m.group(5) == null ? "" : m.group(5));
        }
        return map;
    }

    /** 类别名：空时为 "" */
    public static String toCategoryName(String name) {
        return name == null ? "" : name;
    }

    // ---------------------------------------------------------------- 校验

    public static boolean containsChinese(String s) {
        // find succeeds on the first character in the common CJK ideograph range, so one such
        // character is enough.
        return s != null && CHINESE_PATTERN.matcher(s).find();
    }

    public static boolean isPhoneNumber(String s) {
        return s != null && PHONE_PATTERN.matcher(s.trim()).matches();
    }

    public static boolean isValidPhone(String s) {
        return isPhoneNumber(s);
    }

    public static boolean isMobileNumber(String s) {
        return isPhoneNumber(s);
    }

    public static boolean isValidScreenName(String s) {
        return isPhoneNumber(s);
    }

    /** 商品条码：8 至 14 位数字 */
    public static boolean isBarcode(CharSequence s) {
        // The trimmed text must be all digits, 8 to 14 of them.
        return s != null && s.toString().trim().matches("\\d{8,14}");
    }

    /** 二维码（含链接或字母的码），不是纯数字条码 */
    public static boolean isQrCode(CharSequence s) {
        // Any non-blank text that is not an 8-to-14-digit code counts, so a string of 15 or more
        // digits is both a QR code here and a trace code, and the order of the caller's checks
        // decides which wins.
        return s != null && !isBlank(s) && !isBarcode(s);
    }

    /** 追溯码：数字组成、长于条码 */
    public static boolean isTraceCode(CharSequence s) {
        return s != null && s.toString().trim().matches("\\d{15,}");
    }

    /** 去掉空白与换行 */
    public static String sanitize(String s) {
        // \s removes spaces, tabs and line breaks anywhere in the text, not only at the ends.
        return s == null ? "" : s.replaceAll("\\s", "");
    }

    public static String normalize(String s) {
        return sanitize(s);
    }

    // ---------------------------------------------------------------- 银行卡与证件

    /** 每四位一个空格 */
    public static String formatBankcard(String no) {
        if (no == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < no.length(); i++) {
            // A space goes before every fourth character: "6222021234" becomes "6222 0212 34";
            // spaces already in the input are kept and counted.
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(no.charAt(i));
        }
        return sb.toString();
    }

    public static String formatBankCardNumber(String no) {
        return formatBankcard(no);
    }

    /** 只露出后四位 */
    public static String formatAccountNo(String no) {
        if (no == null || no.length() <= 4) {
            return nullToEmpty(no);
        }
        // The mask always has three groups, whatever the length: "123456" becomes "**** **** ****
        // 3456", and numbers of four characters or fewer are shown whole.
        return "**** **** **** " + no.substring(no.length() - 4);
    }

    /** 银行名（尾号后四位） */
    public static String joinBankInfo(String bankName, String accountNo) {
        // The tail is the last four characters, or the whole number if it is shorter; for example
        // ("Bank", "6222001234") gives "Bank(1234)", and a null name becomes "".
        String tail = accountNo == null ? "" : accountNo.length() > 4 ? accountNo.substring(accountNo.length() - 4) : accountNo;
        return nullToEmpty(bankName) + "(" + tail + ")";
    }

    public static String formatBankTarget(String bankName, String accountNo) {
        return joinBankInfo(bankName, accountNo);
    }

    /** 身份证号只露出前后各四位 */
    public static String maskIdCardNo(String no) {
        if (no == null || no.length() <= 8) {
            return nullToEmpty(no);
        }
        // Every middle character becomes a star, so the length is kept: 18 characters give 4
        // digits, 10 stars and 4 digits, and numbers of 8 or fewer characters come back unmasked.
        StringBuilder sb = new StringBuilder(no.substring(0, 4));
        for (int i = 4; i < no.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(no.substring(no.length() - 4)).toString();
    }

    // ---------------------------------------------------------------- 编码

    public static String encode(byte[] bytes) {
        // NO_WRAP keeps the output on one line with no trailing newline; decode uses the same
        // flag.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String encodeBytes(byte[] bytes) {
        return encode(bytes);
    }

    public static String encodeBase64(byte[] bytes) {
        return encode(bytes);
    }

    public static String bytesToBase64(byte[] bytes) {
        return encode(bytes);
    }

    /** 存入本地库前对密码的编码，decode 取回原文 */
    public static String encryptPassword(String password) {
        if (password == null) {
            return "";
        }
        // Both directions use UTF-8, so decode returns the original text for any characters; null
        // becomes "", which decodes to "".
        return encode(password.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return "";
        }
        // android.util.Base64.decode throws IllegalArgumentException when the input is not valid
        // Base64.
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- 富文本

    /**
     * @param text    文字
     * @param change  是否上色
     * @param color   文字颜色资源
     * @param bgColor 背景颜色资源
     * @param style   字体样式（Typeface.NORMAL/BOLD…）
     */
    public static SpannableString createSpannable(String text, boolean change, int color, int bgColor, int style) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // When change is false or the text is empty, the string comes back plain and style is
        // ignored as well.
        if (change && span.length() > 0) {
            // Resources come from the application instance, so no Context is passed in; color and
            // bgColor are resource ids, not colour values.
            Context context = DaggerApplication.getInstance();
            int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), 0, span.length(), flags);
            span.setSpan(new BackgroundColorSpan(context.getResources().getColor(bgColor)), 0, span.length(), flags);
            span.setSpan(new StyleSpan(style), 0, span.length(), flags);
        }
        return span;
    }

    public static SpannableString buildSpannable(String text, boolean change, int color, int bgColor, int style) {
        return createSpannable(text, change, color, bgColor, style);
    }

    public static SpannableString createStyledText(String text, boolean change, int color, int bgColor, int style) {
        return createSpannable(text, change, color, bgColor, style);
    }

    public static SpannableString createColoredSpan(String text, boolean change, int color, int bgColor, int style) {
        return createSpannable(text, change, color, bgColor, style);
    }

    public static SpannableString buildColoredSpan(String text, boolean change, int color, int bgColor, int style) {
        return createSpannable(text, change, color, bgColor, style);
    }

    public static SpannableString styledText(String text, boolean change, int color, int bgColor, int style) {
        return createSpannable(text, change, color, bgColor, style);
    }

    public static SpannableString toSpannable(String text, boolean change, int color, int bgColor, int style) {
        return createSpannable(text, change, color, bgColor, style);
    }

    /** 带下划线的链接样式 */
    public static SpannableString createLinkSpan(String text, boolean change, int color, int bgColor, int style) {
        SpannableString span = createSpannable(text, change, color, bgColor, style);
        // The underline is added even when change is false, so plain text still looks like a link.
        span.setSpan(new UnderlineSpan(), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** 关键字以颜色标出 */
    public static SpannableString highlightKeyword(String text, String keyword, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(keyword) || text == null) {
            return span;
        }
        // Each search resumes after the previous match, so overlapping matches are skipped ("aaa"
        // with "aa" colours only the first two); color here is a colour value, not a resource id.
        int index = text.indexOf(keyword);
        while (index >= 0) {
            span.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf(keyword, index + keyword.length());
        }
        return span;
    }

    /** 提示文字加粗 */
    public static CharSequence formatHighlighted(String content) {
        SpannableString span = new SpannableString(content == null ? "" : content);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static CharSequence formatNormal(String content) {
        return content == null ? "" : content;
    }

    // ---------------------------------------------------------------- 图片

    /**
     * 缩放到控件显示的大小并切圆角。
     * @param width  目标宽度，0 时保持原图
     * @param radius 圆角，单位 dp
     */
    public static Bitmap createDisplayBitmap(Bitmap bitmap, Context context, int width, int radius) {
        if (bitmap == null) {
            return null;
        }
        // The height scales by the same ratio in integer arithmetic: 400x300 scaled to width 200
        // gives 200x150, and Math.max prevents division by zero.
        Bitmap source = width > 0
                ? Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / Math.max(1, bitmap.getWidth()), true)
                : bitmap;
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
        // radius is in dp and is turned into pixels, so 8dp at density 2.0 gives 16px.
        float px = radius * context.getResources().getDisplayMetrics().density;
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        // The rounded shape is drawn first; SRC_IN then keeps bitmap pixels only where that shape
        // is opaque, which cuts off the corners.
        canvas.drawRoundRect(new RectF(rect), px, px, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rect, paint);
        return output;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, Context context, int width, int radius) {
        return createDisplayBitmap(bitmap, context, width, radius);
    }

    // ---------------------------------------------------------------- 其它

    /** 以浏览器打开 host 下的下载地址 */
    public static void openDownloadUrl(String path, String host) {
        // Paths starting with "http", which includes https, are used as they are; others get the
        // host in front with exactly one slash, so "apk/1.apk" and "/apk/1.apk" both give host +
        // "/apk/1.apk".
        String url = path.startsWith("http") ? path : host + (path.startsWith("/") ? "" : "/") + path;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is required because the activity is started from the application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DaggerApplication.getInstance().startActivity(intent);
    }
}
