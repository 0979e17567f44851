/*
 * Declares endpoint names for the organization module, plus two calls for monthly debt SMS
 * reminders that go through BaseApi.sendRequest. Both calls read storeId from AppState when they
 * run. moduleName supplies the module string that BaseApi uses with each per-call name. Constants
 * with no method here are public for use by other code.
 */
package com.example.torravel.api;

import com.example.torravel.common.AppState;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 组织model
 * */
public class OrganizationApi extends BaseApi{

    /**
     * This is returned by moduleName, so it prefixes the scope of every request this class sends.
     */
    public static final String organizationModule = "organization";

    public static final String updateStatus = "update-status"; // 更新门店状态
    public static final String updateStoreImage = "update-store-image"; // 更新门店图片
    public static final String getVipAuditStatus = "get-vip-audit-status"; // 获取vip用户审核状态
    public static final String getVipInfo = "get-vip-info"; // 获取 vip 信息
    public static final String addVipUser = "add-vip-user"; // 升级vip
    public static final String updateStoreName = "update-store-name"; // 修改门店名称
    public static final String updateStoreAddress = "update-store-address"; // 修改门店地址
    public static final String updateContactInfo = "update-contact-info"; // 修改联系人信息
    public static final String updateNegativeSale = "update-negative-sale"; // 是否允许负库存销售
    public static final String getNegativeSale = "get-negative-sale"; // 获取门店负库存销售是否允许的记录
    public static final String getDebtSmsPerMonthKey = "get-debt-sms-per-month"; // 获取门店每月欠款自动短信提醒次数
    public static final String updateDebtSmsPerMonthKey = "update-debt-sms-per-month"; // 设置门店每月欠款自动短信提醒次数

    /**
     * storeId always comes from AppState.storeId, so these calls act on the current store only.
     */
    public void getDebtSmsPerMonth(CommonOkhttpReqListener listener) {
        Map<String, Object> map = new LinkedHashMap<>();
        // storeId is put first, so it leads the ordered map that sendRequest receives.
        map.put("storeId", AppState.storeId);
        sendRequest(getDebtSmsPerMonthKey, map, listener);
    }

    /**
     * debtSmsPerMonth is boxed into the map with no range check here. debtSmsNote is put after it,
     * so the order is storeId, count, note.
     */
    public void updateDebtSmsPerMonth(int debtSmsPerMonth, String debtSmsNote, CommonOkhttpReqListener listener) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("storeId", AppState.storeId);
        map.put("debtSmsPerMonth", debtSmsPerMonth);
        map.put("debtSmsNote", debtSmsNote);
        sendRequest(updateDebtSmsPerMonthKey, map, listener);
    }

    
    /**
     * Every sendRequest from this class uses the organization module.
     */
    @Override
    protected String moduleName() {
        return organizationModule;
    }
}
