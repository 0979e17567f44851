package com.example.kingnew.stockformat;

import android.text.TextUtils;

import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.number.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Turns raw stock quantities and bill types into display text: quantity strings, bill titles and
 * the +/- sign for stock movements.
 */
public class StockTextFormatter {


    /**
     * 格式化库存数量
     *
     * @param unit         中文单位
     */
    public static String formatQuantity(String quantity, String unit, String bigUnit, String num, String packingQuantity, String accessoryUnit) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(quantity)) {
            // An empty quantity is shown as zero and is not treated as an error.
            quantity = "0";
        }
        if (TextUtils.isEmpty(bigUnit)) {//如果商品没有大单位
            // Without a big unit, the unit name needs both packingQuantity and accessoryUnit.
            if (GoodsItemUtils.anyEmpty(packingQuantity, accessoryUnit)) {//如果该商品分类没有辅计量单位
                sb.append(StringUtils.formatDecimal(quantity));//去除小数点后面的0，即小数部分等于0则取整
            } else {
                sb.append(StringUtils.formatDecimal(quantity));
                sb.append(" ").append(unit);
            }
        } else {
            if (StringUtils.toDouble(quantity) == 0)
            {
                // Zero with a big unit returns early as " 0 <unit>", leading space included, so
                // the output is never empty.
                sb.append(" ").append("0 ").append(unit);
                return sb.toString();
            }
            if (StringUtils.toDouble(num) == 0)
            {
                // A zero num falls back to 1, which keeps the division below from failing by zero.
                num = "1";
            }
            // Truncates toward zero, so -25 / 12 gives -2 with remainder -1. The sign is written
            // once below and both parts use absolute values: "-2 <bigUnit> 1 <unit>".
            BigDecimal quotient = new BigDecimal(quantity).divide(new BigDecimal(num), 0, RoundingMode.DOWN);//得到大单位商品数(采用截位法即去尾取小)
            BigDecimal remnant = new BigDecimal(quantity).subtract(quotient.multiply(new BigDecimal(num)));//小单位的数量
            if (StringUtils.toDouble(quantity) < 0) {
                sb.append("-");
            }
            // An exact multiple such as 24 / 12 prints only the big-unit part, and a quantity
            // below num prints only the remnant.
            if (quotient.doubleValue() != 0) {
                sb.append(StringUtils.formatWhole(Math.abs(quotient.doubleValue())));//大单位商品数
                sb.append(" ").append(bigUnit);
            }
            if (remnant.doubleValue() != 0) {
                sb.append(" ").append(StringUtils.formatDecimalValue(Math.abs(remnant.doubleValue())));//小单位商品数
                sb.append(" ").append(unit);
            }
        }
        return sb.toString();
    }


    /**
     * Puts the movement sign for the bill type in front of value. Unknown types add nothing.
     */
    public static String formatSignedValue(String value, int type) {
        StringBuilder sb = new StringBuilder();
        sb.append(getSignPrefix(type));
        sb.append(value);
        return sb.toString();
    }

    /**
     * 获取标题
     *
     * @param type 单据类型
     */
    public static String getBillTitle(int type, int billStatus, String partyName) {
        String title = "";
        switch (type) {
            case 1:
                title = billStatus == 0 ? "销售 - " + partyName : "销售撤单";
                break;
            case 2:
                title = billStatus == 0 ? "进货 - " + partyName : "进货撤单";
                break;
            case 5://销售退货
                title = "销售退货";
                break;
            case 6://进货退货
                title = "进货退货";
                break;
            case 8://商品盘盈
                title = "盘盈";
                break;
            case 10://盘平操作
                title = "盘平";
                break;
            case 7://盘亏操作
                title = "盘亏";
                break;
            case 9://报损操作
                title = "报损";
                break;
            case 21:
            case 22://调整库存
                title = "调整库存";
                break;
            case 30://调拨出库
                title = "调拨出库";
                break;
            case 31://调拨入库
                title = "调拨入库";
                break;
        }
        return title;
    }

    /**
     * 获取出入库数量的正负号
     *
     * @param type 单据类型
     */
    public static String getSignPrefix(int type) {
        switch (type) {
            case 1:
            case 3:
            case 6:
            case 7:
            case 9:
            case 22:
            case 30:
                return "-";
            case 2:
            case 4:
            case 5:
            case 8:
            case 21:
            case 31:
                return "+";
        }
        return "";
    }
}
