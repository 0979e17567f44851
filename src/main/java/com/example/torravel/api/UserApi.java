package com.example.torravel.api;

import com.example.torravel.common.AppState;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户服务
 */
public class UserApi extends BaseRequest {

    @Override
    protected String getServiceName() {
        return "user";
    }

    /**
     * 查询当前用户是否已添加企业微信客服为好友（配置 CheckWecomFriendStatus 为 "1" 时才查询）
     */
    public void queryFriendState(CommonOkhttpReqListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppState.accountName);
        sendRequest("check-wecom-friend-status", params, listener);
    }

    /**
     * 扫码（申农码/随申码）查询本店客户：返回 data.result 为 1 时客户已在本店，0 时为未添加的客户
     */
    public void queryCustomerByCode(String code, CommonOkhttpReqListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", AppState.regionName);
        params.put("code", code);
        sendRequest("get-store-customer-by-code", params, listener);
    }
}
