/*
 * String constants used as event message texts, one per screen or state that should react. Each
 * value equals its constant's name, so all values are distinct. A listener matches on the exact
 * string.
 */
package com.example.torravel.model;

/**
 * EventBus 消息（MessageEvent 的 msg）：收到后刷新对应的页面。
 */
public class MessageCollectUtil {
    /**
     * A new constant should keep the value-equals-name pattern so it cannot clash with an existing
     * message.
     */
    public static final String GOODS_PACKAGE_DELETE = "GOODS_PACKAGE_DELETE";
    public static final String GOODS_PACKAGE_UPDATE = "GOODS_PACKAGE_UPDATE";
    public static final String LOCATION_BAIDU_SUCCESS = "LOCATION_BAIDU_SUCCESS";
    public static final String PRE_SELL_UPDATE = "PRE_SELL_UPDATE";
    public static final String RECEIVE_MONEY_TOAST = "RECEIVE_MONEY_TOAST";
    public static final String STORE_EXCHANGE = "STORE_EXCHANGE";
    public static final String UPDATE_CUSTOMER_LIST = "UPDATE_CUSTOMER_LIST";
    public static final String UPDATE_GOODSIN_LIST = "UPDATE_GOODSIN_LIST";
    public static final String UPDATE_GOODSIN_RETURN_LIST = "UPDATE_GOODSIN_RETURN_LIST";
    public static final String UPDATE_GOODSOUT_LIST = "UPDATE_GOODSOUT_LIST";
    public static final String UPDATE_GOODSOUT_RETURN_LIST = "UPDATE_GOODSOUT_RETURN_LIST";
    public static final String UPDATE_GOODS_FRMLOSS_LIST = "UPDATE_GOODS_FRMLOSS_LIST";
    public static final String UPDATE_GOODS_STOCK_TRANSFER_LIST = "UPDATE_GOODS_STOCK_TRANSFER_LIST";
    public static final String UPDATE_MSG_UNREAD_STATUS = "UPDATE_MSG_UNREAD_STATUS";
    public static final String UPDATE_TOUXIANG_MESSAGE = "UPDATE_TOUXIANG_MESSAGE";
    /**
     * Renaming a value without updating every sender and receiver silently stops that refresh.
     */
    public static final String UPDATE_WECHAT_PAY_RESULT = "UPDATE_WECHAT_PAY_RESULT";
}
