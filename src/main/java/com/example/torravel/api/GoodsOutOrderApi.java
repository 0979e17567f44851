/*
 * Builds parameter maps for the goodsoutorder service to submit an outbound order, search orders
 * and fetch one order by id. addGoodsOutOrder fills a map with 25 fields and passes it to
 * submitGoodsOutOrder, which callers may also use with a map they built themselves.
 * searchGoodsOutOrders calls ApiClient.requestDefault directly with a literal module name, while
 * the other methods go through BaseRequest.sendRequest and getServiceName. Replies reach the
 * caller only through the listener.
 */
package com.example.torravel.api;

import com.example.torravel.http.ApiClient;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class GoodsOutOrderApi extends BaseRequest {

    /**
     * The endpoint names carry version suffixes that are part of the string, and the search
     * endpoint's suffix differs from the other two.
     */
    public static final String SERVICE_NAME = "goodsoutorder";
    public static final String ADD_GOODS_OUT_ORDER = "add-goods-out-order-v440";
    public static final String SEARCH_GOODS_OUT_ORDERS = "get-out-orders-with-filter-search-by-page-v450";
    public static final String GET_GOODS_OUT_ORDER_BY_ID = "get-out-orders-by-order-id-v440";

    /**
     * 出货单提交
     *
     * @param groupId          集团编号
     * @param storeId          仓库
     * @param customerId       客户id
     * @param customerName     客户名称
     * @param billType         交易类型
     * @param billDate         开单日期
     * @param discountAmount   优惠
     * @param giveChangeAmount 找零
     * @param orderStatus      订单状态
     * @param description      说明
     * @param notifyDate       提货通知时间
     * @param goods            商品列表
     * @param packages         套餐列表
     * @param streamIds        输入的串号
     */
    public void addGoodsOutOrder(String groupId, String storeId, String customerId, String customerName, String totalAmount, String billAmount, int billType, long billDate, String discountAmount, String offsetAmount, String arrearageAmount, String creditAmount, String receivableAmount, String actualAmount, String giveChangeAmount, int orderStatus, String description, long notifyDate, int notifyStatus, JSONArray goods, JSONArray packages, JSONArray streamIds,String qrCode,String heMaYunAmount,String pointAmount,CommonOkhttpReqListener listener) {
        // With the default 0.75 load factor, a capacity of 32 gives a resize threshold of 24, so
        // the 25 entries below trigger one resize to 64 buckets. Insertion order is kept either
        // way.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>(32);
        params.put("groupId", groupId);
        params.put("storeId", storeId);
        params.put("customerId", customerId);
        params.put("customerName", customerName);
        // The money fields are Strings that are put unchanged, so their formatting is up to the
        // caller. billType, orderStatus and notifyStatus are ints, and the two dates are longs.
        params.put("totalAmount", totalAmount);
        params.put("billAmount", billAmount);
        params.put("billType", billType);
        params.put("billDate", billDate);
        params.put("discountAmount", discountAmount);
        params.put("offsetAmount", offsetAmount);
        params.put("arrearageAmount", arrearageAmount);
        params.put("creditAmount", creditAmount);
        params.put("receivableAmount", receivableAmount);
        params.put("actualAmount", actualAmount);
        params.put("giveChangeAmount", giveChangeAmount);
        params.put("orderStatus", orderStatus);
        params.put("description", description);
        params.put("notifyDate", notifyDate);
        params.put("notifyStatus", notifyStatus);
        // Each of the three arrays is sent as JSON text, and a null in any of them throws
        // NullPointerException before submitting. Pass empty arrays when there are no packages or
        // stream ids.
        params.put("goods", goods.toString());
        params.put("packages", packages.toString());
        params.put("streamIds", streamIds.toString());
        params.put("qrCode", qrCode);
        params.put("heMaYunAmount", heMaYunAmount);
        params.put("pointAmount", pointAmount);

        // The prebuilt map goes through the same public entry point that other callers use.
        submitGoodsOutOrder(params, listener);
    }

    /**
     * Sends whatever map it receives to the add endpoint without checking or completing the keys.
     */
    public void submitGoodsOutOrder(Map<String, Object> params, CommonOkhttpReqListener callback) {
        sendRequest(ADD_GOODS_OUT_ORDER, params, callback);
    }

    /**
     * 获取出货单列表（根据订单类型、业务状态、收款方式、日期范围进行检索）
     */
    public void searchGoodsOutOrders(int start, int viewOwner, long startDateTime, String customerId, String groupId, int status, String userId, int length, long endDateTime, String keywords, List<String> billType, CommonOkhttpReqListener callback) {
        // A HashMap is used, so key order is not kept, unlike the other methods of this class.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("start", start);
        params.put("viewOwner", viewOwner);
        params.put("startDateTime", startDateTime);
        params.put("customerId", customerId);
        params.put("groupId", groupId);
        params.put("status", status);
        params.put("userId", userId);
        params.put("length", length);
        params.put("endDateTime", endDateTime);
        params.put("keywords", keywords);
        // billType is put as a List object rather than as JSON text, so how it is encoded depends
        // on ApiClient.
        params.put("billType", billType);
        // The literal matches SERVICE_NAME but bypasses getServiceName, so changing SERVICE_NAME
        // or overriding getServiceName does not affect this request.
        ApiClient.requestDefault("goodsoutorder", SEARCH_GOODS_OUT_ORDERS, params, callback);
    }

    public void getGoodsOutOrderById(long orderId, CommonOkhttpReqListener callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        // orderId is sent as a Long here, while GoodsOutOrderReturnApi sends its orderId as a
        // String.
        params.put("orderId", orderId);
        sendRequest(GET_GOODS_OUT_ORDER_BY_ID, params, callback);
    }

    @Override
    protected String getServiceName() {
        // Used by sendRequest for the add and fetch-by-id requests only, since the search request
        // names its module itself.
        return SERVICE_NAME;
    }
}
