/*
 * Builds parameter maps for the goodsoutorderreturn service to submit a return against an outbound
 * order, fetch returns by order id and search returns page by page. Each method fills an
 * insertion-ordered LinkedHashMap and passes it to BaseRequest.sendRequest with one endpoint
 * constant, so the request is sent under the module returned by getServiceName. Replies reach the
 * caller only through the listener.
 */
package com.example.torravel.api;

import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;

public class GoodsOutOrderReturnApi extends BaseRequest {

    /**
     * Every endpoint below is sent under this module, and each endpoint string carries its version
     * suffix as part of the name.
     */
    public static final String SERVICE_NAME = "goodsoutorderreturn";
    public static final String ADD_GOODS_OUT_ORDER_RETURN = "add-goods-out-order-return-new-with-app-v440";
    public static final String GET_OUT_ORDER_RETURN_BY_ORDER_ID = "get-out-order-return-by-order-id-v440";
    public static final String SEARCH_GOODS_OUT_ORDER_RETURNS = "get-goods-out-order-return-with-filter-search-by-page-v440";

    /**
     * @param orderId           订单编号
     * @param groupId           集团编号
     * @param customerId        客户id
     * @param customerName      客户姓名
     * @param totalAmount       退货总金额
     * @param offsetArrears     欠款抵扣
     * @param stayBack          无票留抵
     * @param billType          退货类型
     * @param billDate          订单日期
     * @param description       退货说明
     * @param goods             商品列表
     * @param packages          套餐列表
     * @param pointAmount          积分
     */
    public void addGoodsOutOrderReturn(String orderId,
                                       String groupId,
                                       String customerId,
                                       String customerName,
                                       String totalAmount,
                                       String offsetArrears,
                                       String stayBack,
                                       int billType,
                                       long billDate,
                                       String description,
                                       JSONArray goods,
                                       JSONArray packages,
                                       String pointAmount,
                                       CommonOkhttpReqListener listener) {
        // The amounts, including offsetArrears, stayBack and pointAmount, are Strings put
        // unchanged. billType is an int and billDate is a long.
        Map<String,Object> params = new LinkedHashMap<>();
        params.put("orderId",orderId);
        params.put("groupId",groupId);
        params.put("customerId",customerId);
        params.put("customerName",customerName);
        params.put("totalAmount",totalAmount);
        params.put("offsetArrears",offsetArrears);
        params.put("stayBack",stayBack);
        params.put("billType",billType);
        params.put("billDate",billDate);
        params.put("description",description);
        // goods and packages are put as JSONArray objects, not as toString text as in
        // GoodsOutOrderApi.addGoodsOutOrder, so their encoding depends on ApiClient. A null array
        // is put without an error here.
        params.put("goods",goods);
        params.put("packages",packages);
        params.put("pointAmount",pointAmount);

        // No total is computed or checked, and totalAmount is sent exactly as the caller passed
        // it.
        sendRequest(ADD_GOODS_OUT_ORDER_RETURN, params, listener);
    }

    public void getGoodsOutOrderReturnByOrderId(String orderId, CommonOkhttpReqListener listener) {
        Map<String,Object>params=new LinkedHashMap<>();
        // orderId is a String here, while GoodsOutOrderApi.getGoodsOutOrderById sends a long.
        params.put("orderId",orderId);

        sendRequest(GET_OUT_ORDER_RETURN_BY_ORDER_ID, params, listener);
    }

    public void searchGoodsOutOrderReturns(String companyId,String groupId,String userId,int viewOwn,
                                           int start,int length,String customerId,String keywords,
                                           long startDateTime,long endDateTime,long status, CommonOkhttpReqListener listener) {
        Map<String,Object>params=new LinkedHashMap<>();
        // companyId is sent next to groupId, and neither is read from app state, so the caller
        // supplies both.
        params.put("companyId",companyId);
        params.put("groupId",groupId);
        params.put("userId",userId);
        // The key is viewOwn here but viewOwner in GoodsOutOrderApi.searchGoodsOutOrders. The keys
        // are passed to the server as they stand.
        params.put("viewOwn",viewOwn);
        // Paging uses start and length, the same names the outbound order search uses.
        params.put("start",start);
        params.put("length",length);
        params.put("customerId",customerId);
        params.put("keywords",keywords);
        params.put("startDateTime",startDateTime);
        params.put("endDateTime",endDateTime);
        // status is a long here, while the outbound order search sends an int.
        params.put("status",status);
        sendRequest(SEARCH_GOODS_OUT_ORDER_RETURNS,params,listener);
    }
    @Override
    protected String getServiceName() {
        return SERVICE_NAME;
    }
}
