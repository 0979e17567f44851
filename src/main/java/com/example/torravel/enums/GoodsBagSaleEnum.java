package com.example.torravel.enums;

/**
 * title: 是否为搭售
 *
 */
public class GoodsBagSaleEnum{
    /**
     * 非搭售
     */
    public static final int UNIT_PRIMARY =  0;
    /**
     * 拆袋
     */
    public static final int UNIT_CHAI_DAI = 1;
    /**
     * 大包品
     */
    public static final int UNIT_BIG_PACKET = 2;
}
