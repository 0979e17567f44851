/*
 * Requests salesperson sales statement data from the goodsrelation service. The group, time range,
 * keyword filter and sort field and direction go into an insertion-ordered map that
 * BaseRequest.sendRequest sends under this class's module.
 */
package com.example.torravel.api;

import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class GoodsRelationApi extends BaseRequest {

    public static final String SERVICE_NAME = "goodsrelation";
    public static final String GET_USER_SALES_STATEMENT_FILE = "get-user-sales-statement-file";

    /**
     * 获取营业员销售信息
     */
    public void getUserSalesStatementFile(String groupId, long startTime, long endTime, String keywords, String orderField, String order, CommonOkhttpReqListener listener) {
        Map<String, Object> params = new LinkedHashMap<>();
        // startTime and endTime are longs, and the sort column and direction are plain Strings
        // sent as given.
        params.put("groupId", groupId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("keywords", keywords);
        params.put("orderField", orderField);
        params.put("order", order);
        sendRequest(GET_USER_SALES_STATEMENT_FILE, params, listener);
    }

    @Override
    protected String getServiceName() {
        // Gives BaseRequest.sendRequest the module name for this class's single request.
        return SERVICE_NAME;
    }
}
