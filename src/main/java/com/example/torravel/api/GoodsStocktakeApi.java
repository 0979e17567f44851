/*
 * Holds endpoint-name constants for the stocktake module, plus two calls that look up item stock
 * through BaseApi.sendRequest. Each call fills an ordered map with groupId and an item or package
 * id, then passes one of the constant names. moduleName returns the module string that BaseApi
 * uses with that name. Constants with no method here are public so other code can pass them to the
 * same module.
 */
package com.example.torravel.api;

import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 盘点
 * */
public class GoodsStocktakeApi extends BaseApi{

    /**
     * This is the value moduleName returns, so every sendRequest made from this class is sent
     * under this module.
     */
    public static final String stocktakeModule = "goodsstocktake";

    public static final String getStocktakeDetailById = "get-goods-stocktake-detail-by-id"; // 通过id获取历史盘点详情
    public static final String getGoodsOutInfoByUserId = "get-goods-out-info-by-user-id"; // 获取按员工出库信息
    public static final String getUserSaleByGroupCompanyTypeTimeStatus = "get-user-sale-by-group-company-type-time-status"; // 获取员工销售
    public static final String getSaleByGroupCompanyTypeTimeStatus = "get-sale-by-group-company-type-time-status"; // 获取销售
    public static final String getUserSaleAndProfit = "get-user-sale-and-profit"; // 获取员工销售及利润

    public static final String getSingleStocktakeDetail = "get-single-goods-stocktake-detail"; //获取单条盘点详情
    public static final String getSingleStocktakeDetailPage = "get-single-goods-stocktake-detail-page"; //获取单条盘点详情分页
    public static final String getSingleStocktakeDetailV380 = "get-single-goods-stocktake-detail-v380"; //获取单条盘点详情
    public static final String getAllRepertoryWithPage = "get-all-repertory-with-page"; //分页获取所有库存

    public static final String getRepertoryBySC = "get-repertory-by-s_-c"; // 获取库存

    public static final String searchRepertory = "search-repertory"; // 查询库存

    public static final String searchRepertoryNew = "search-repertory-new"; // 重构
    public static final String searchRepertoryNewV360 = "search-repertory-new-v360"; // 重构

    public static final String addStocktake = "add-goods-stocktake"; // 盘点
    public static final String getStocktakeDetail = "get-goods-stocktake-detail"; // 获取历史盘点
    public static final String deleteStocktake = "delete-goods-stocktake"; // 删除历史盘点记录

    public static final String adjustRepertory = "adjust-repertory"; // 调整库存
    public static final String adjustRepertoryV380 = "adjust-repertory-v380"; // 调整库存
    public static final String revokeAdjustRepertory = "revoke-adjust-repertory"; // 废弃调整库存
    public static final String getAdjustRepertoryDetail = "get-adjust-repertory-detail"; //获取调整库存详情
    
    public static final String getItemRepertory = "get-item-repertory"; // 查询单品库存
    public static final String getPackageItemRepertory = "get-package-item-repertory"; // 查询单品其他包装库存
    /**
     * Queries stock for one item in the given group. LinkedHashMap keeps groupId ahead of itemId
     * whenever the map is iterated, so the parameter order is fixed.
     */
    public void loadItemRepertory(String groupId, String itemId, CommonOkhttpReqListener listener) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("groupId", groupId);
        map.put("itemId", itemId);

        sendRequest(getItemRepertory, map, listener);
    }

    /**
     * Has the same shape as loadItemRepertory, but is keyed by packageId and sent under the
     * package-level endpoint name.
     */
    public void loadPackageItemRepertory(String groupId, String packageId, CommonOkhttpReqListener listener) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("groupId", groupId);
        map.put("packageId", packageId);

        sendRequest(getPackageItemRepertory, map, listener);
    }


    /**
     * BaseApi calls this to learn the module; changing the return value moves every call in this
     * class to another module.
     */
    @Override
    protected String moduleName() {
        return stocktakeModule;
    }
}
