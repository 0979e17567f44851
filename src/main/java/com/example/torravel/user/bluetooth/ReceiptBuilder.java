/*
 * Builds receipt text for the Bluetooth printer by appending to a StringBuffer that the caller
 * owns and later sends. Every layout method measures text with displayWidth and fills the line up
 * to getLineWidth with spaces or dashes. The line width is read from AppState.printSize on each
 * call, so a change of paper size applies to the next line. The goods and package tables parse
 * JSON built by other screens, treat bad numbers as zero, and round money half up to two decimals.
 * Bold and underline are inline printer control characters that affect all text after them.
 */
package com.example.torravel.user.bluetooth;

import com.example.torravel.common.AppState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lays out receipt text for the Bluetooth printer in a StringBuffer: lines, centred headings,
 * two columns, dividers and the goods and package tables. Widths are counted in printer columns
 * (a Chinese character takes two), from the paper size chosen in the print settings
 * (AppState.printSize: 0 = 58mm, 1 = 76mm, 2 = 80mm).
 */
public class ReceiptBuilder implements Serializable {

    /**
     * Indexed by AppState.printSize; a value outside 0 to 2 falls back to 32 columns.
     */
    private static final int[] COLUMNS = {32, 42, 48};
    private static final Charset GBK = Charset.forName("GBK");

    /** Printer columns across the paper. */
    public int getLineWidth() {
        int size = AppState.printSize;
        return size >= 0 && size < COLUMNS.length ? COLUMNS[size] : COLUMNS[0];
    }

    /** The columns a text takes on the printer: two for each character outside ASCII. */
    public static int displayWidth(String text) {
        if (text == null) {
            return 0;
        }
        // The GBK byte count matches the printer's columns: ASCII takes one byte and a Chinese
        // character takes two. For example, "合计10" counts as 2+2+1+1 = 6.
        return text.getBytes(GBK).length;
    }

    private static String repeat(char c, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(c);
        }
        return sb.toString();
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** One line of text. */
    public void appendLine(String text, StringBuffer buffer) {
        buffer.append(nullToEmpty(text)).append('\n');
    }

    /**
     * A centred heading; with dashes the rest of the line is filled with '-' on both sides (an
     * empty heading with dashes gives a plain divider).
     */
    public void appendTitle(String text, boolean dashes, StringBuffer buffer) {
        text = nullToEmpty(text);
        // Clamped to zero, so text wider than the line is written without padding and wraps on the
        // printer. Example at 32 columns with a heading of width 5: free is 27, the left side gets
        // 13, and the right side gets 14.
        int free = Math.max(0, getLineWidth() - displayWidth(text));
        char fill = dashes ? '-' : ' ';
        String left = repeat(fill, free / 2);
        buffer.append(left).append(text);
        if (dashes) {
            // The odd leftover column goes to the right. Without dashes nothing is added after the
            // text, so no trailing spaces are printed.
            buffer.append(repeat(fill, free - free / 2));
        }
        buffer.append('\n');
    }

    /**
     * The store's title in the large font: the printer centres it (command 15), so it is written
     * as it is.
     */
    public void appendLargeTitle(String text, boolean dashes, StringBuffer buffer) {
        buffer.append(nullToEmpty(text)).append('\n');
        if (dashes) {
            appendDivider(true, buffer);
        }
    }

    /** A line of dashes across the paper; without newLine the next text follows on the same line. */
    public void appendDivider(boolean newLine, StringBuffer buffer) {
        buffer.append(repeat('-', getLineWidth()));
        if (newLine) {
            buffer.append('\n');
        }
    }

    public void appendDivider(StringBuffer buffer) {
        appendDivider(true, buffer);
    }

    /** Empty lines, also used to feed the paper out at the end of a receipt. */
    public void appendBlankLines(int lines, StringBuffer buffer) {
        for (int i = 0; i < lines; i++) {
            buffer.append('\n');
        }
    }

    /** Left text at the start of the line and right text at its end, or on two lines when both do not fit. */
    public void appendTwoColumns(String left, String right, StringBuffer buffer) {
        left = nullToEmpty(left);
        right = nullToEmpty(right);
        // Example at 32 columns: "总计" (4) and "100.00" (6) leave 22 spaces. The right text then
        // ends exactly at the edge.
        int free = getLineWidth() - displayWidth(left) - displayWidth(right);
        // At least one space must separate the columns. When the two texts exactly fill the line,
        // they still go onto two lines.
        if (free >= 1) {
            buffer.append(left).append(repeat(' ', free)).append(right).append('\n');
        } else {
            buffer.append(left).append('\n');
            appendRight(right, buffer);
        }
    }

    /** Text against the right edge. */
    public void appendRight(String text, StringBuffer buffer) {
        text = nullToEmpty(text);
        int free = Math.max(0, getLineWidth() - displayWidth(text));
        buffer.append(repeat(' ', free)).append(text).append('\n');
    }

    /** A sum or other figure that closes a table, on the right. */
    public void appendTotal(String text, StringBuffer buffer) {
        appendRight(text, buffer);
    }

    /** Turns bold on or off for the text that follows (ESC E n in the text). */
    public void setBold(boolean enable, StringBuffer buffer) {
        // ESC and the 0 or 1 byte are written as chars into the same buffer. Passing such a string
        // to displayWidth would count them as columns.
        buffer.append((char) 0x1b).append('E').append((char) (enable ? 1 : 0));
    }

    /** Turns underline on or off for the text that follows (ESC - n in the text). */
    public void setUnderline(boolean enable, StringBuffer buffer) {
        buffer.append((char) 0x1b).append('-').append((char) (enable ? 1 : 0));
    }

    /** The sale or bill date, from milliseconds. */
    public void appendBillDate(long dateMillis, StringBuffer buffer) {
        // Formatted in the device's default time zone. A new formatter is made on each call
        // because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        appendLine("开单日期:" + format.format(new Date(dateMillis)), buffer);
    }

    /** A numbered line: "1. text". */
    public void appendIndexedText(int index, String text, StringBuffer buffer) {
        appendLine(index + ". " + nullToEmpty(text), buffer);
    }

    /** A line of '-' of the given columns. */
    public void appendSizedLine(int width, boolean newLine, StringBuffer buffer) {
        // The requested width is clamped to between zero and the paper width.
        buffer.append(repeat('-', Math.max(0, Math.min(width, getLineWidth()))));
        if (newLine) {
            buffer.append('\n');
        }
    }

    /**
     * Text placed left, right or centred (both flags) on its own line; as a table item it is
     * indented by two columns.
     */
    public void appendItemLine(StringBuffer buffer, String text, boolean leftAlign, boolean rightAlign, boolean itemOnline) {
        // The two-space indent is added before alignment, so it counts toward the width used for
        // centring or right alignment.
        text = (itemOnline ? "  " : "") + nullToEmpty(text);
        if (leftAlign && rightAlign) {
            appendTitle(text, false, buffer);
        } else if (rightAlign) {
            appendRight(text, buffer);
        } else {
            appendLine(text, buffer);
        }
    }

    /** The column heads of the goods table: name on its own line, then quantity, price and amount. */
    public void appendGoodsHeader(boolean withUnitPrice, StringBuffer buffer) {
        if (withUnitPrice) {
            appendColumns("商品名称", "数量", "单价", "金额", buffer);
        } else {
            appendColumns("商品名称", "数量", "", "金额", buffer);
        }
    }

    private void appendColumns(String first, String second, String third, String fourth, StringBuffer buffer) {
        int width = getLineWidth();
        // Each of the first three columns takes a quarter of the line. The fourth is pushed to the
        // right edge with at least one space before it. Example at 32: "商品名称 " (9), "数量" padded to
        // 8 and "单价" padded to 8 make 25, leaving 3 spaces before "金额".
        int col = width / 4;
        StringBuilder line = new StringBuilder();
        line.append(pad(first, col)).append(pad(second, col)).append(pad(third, col));
        int free = Math.max(1, width - displayWidth(line.toString()) - displayWidth(fourth));
        buffer.append(line).append(repeat(' ', free)).append(fourth).append('\n');
    }

    private static String pad(String text, int width) {
        text = nullToEmpty(text);
        int free = width - displayWidth(text);
        // Text that already fills or overflows its column gets one space instead of padding. This
        // keeps columns apart but shifts the rest of the line to the right.
        return free > 0 ? text + repeat(' ', free) : text + " ";
    }

    /**
     * The goods table from the JSON array the screens build for printing: each item's name on
     * one line, then its quantity with unit, price and amount; batch numbers when asked for.
     */
    public void appendGoods(StringBuffer buffer, String goodsJson, boolean showBatch) {
        if (goodsJson == null || goodsJson.trim().isEmpty()) {
            return;
        }
        try {
            JSONArray goods = new JSONArray(goodsJson);
            for (int i = 0; i < goods.length(); i++) {
                JSONObject item = goods.getJSONObject(i);
                // Each fallback applies only when the key is missing: goodsName before name, and
                // outUnit before inUnit before primaryUnit, ending in an empty unit.
                appendLine(item.optString("goodsName", item.optString("name")), buffer);
                BigDecimal quantity = decimal(item.optString("quantity", "0"));
                BigDecimal price = decimal(item.optString("price", "0"));
                String unit = item.optString("outUnit", item.optString("inUnit", item.optString("primaryUnit", "")));
                // stripTrailingZeros and toPlainString print "2.500" as "2.5" and "10" as "10".
                // Example: 2.5 × 3.333 = 8.3325 is printed as 8.33, and the price as 3.33.
                appendColumns("", quantity.stripTrailingZeros().toPlainString() + unit,
                        price.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(),
                        quantity.multiply(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), buffer);
                if (showBatch && item.optString("batchNumber").length() > 0) {
                    appendLine("批号:" + item.optString("batchNumber"), buffer);
                }
            }
        } catch (JSONException e) {
            // Lines already appended for earlier items stay in the buffer. The whole raw string
            // then follows as one line, so a receipt still prints something.
            appendLine(goodsJson, buffer);
        }
    }

    private static BigDecimal decimal(String value) {
        try {
            // Non-numeric text, including an empty string, becomes zero instead of failing the
            // receipt.
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * The packages of a sale or return: each package's name, quantity, price and amount, then the
     * goods it holds.
     */
    public void appendPackages(List<JSONObject> packages, StringBuffer buffer) {
        if (packages == null) {
            return;
        }
        for (JSONObject pkg : packages) {
            BigDecimal quantity = decimal(pkg.optString("packageQuantity", "0"));
            BigDecimal price = decimal(pkg.optString("packagePrice", "0"));
            appendLine("[套餐]" + pkg.optString("packageName"), buffer);
            appendColumns("", quantity.stripTrailingZeros().toPlainString() + "套",
                    price.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(),
                    quantity.multiply(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), buffer);
            Object items = pkg.opt("goodsItems");
            if (items != null) {
                // goodsItems may arrive as a JSONArray or as its text form. Text that does not
                // parse lists no goods, and entries that are not objects are skipped.
                JSONArray goods = items instanceof JSONArray ? (JSONArray) items : null;
                if (goods == null) {
                    try {
                        goods = new JSONArray(items.toString());
                    } catch (JSONException e) {
                        goods = new JSONArray();
                    }
                }
                for (int i = 0; i < goods.length(); i++) {
                    JSONObject item = goods.optJSONObject(i);
                    if (item != null) {
                        // Package goods are shown by name and quantity only, without price,
                        // indented under the package line.
                        appendLine("  " + item.optString("goodsName") + " x" + item.optString("quantity", ""), buffer);
                    }
                }
            }
        }
    }
}
