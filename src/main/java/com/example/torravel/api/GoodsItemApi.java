/*
 * Wraps the goodsitem service for goods packages and single items. Each method copies its
 * arguments into a parameter map under fixed key names and hands the map to
 * BaseRequest.sendRequest with one endpoint constant. The request then reaches
 * ApiClient.requestDefault under the module returned by getServiceName. No method keeps state
 * between calls, and the outcome reaches the caller only through the listener. JSONArray arguments
 * are turned into JSON text before they go into the map.
 */
package com.example.torravel.api;

import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;

public class GoodsItemApi extends BaseRequest {

    /**
     * getServiceName returns this value, so every request sent through sendRequest in this class
     * goes to this module.
     */
    public static final String SERVICE_NAME = "goodsitem";
    /**
     * The endpoint method names are passed as the method argument of sendRequest, and within this
     * class each constant is used by exactly one method.
     */
    public static final String ADD_GOODS_PACKAGE = "add-goods-package";
    public static final String GET_GOODS_PACKAGE_DETAIL = "get-goods-package-detail";
    public static final String UPDATE_GOODS_PACKAGE_STATUS = "update-goods-package-status";
    public static final String UPDATE_GOODS_PACKAGE = "update-goods-package";
    public static final String GET_GOODS_PACKAGE_LIST = "get-goods-package-list";
    public static final String ADD_ITEM_WITH_APP_V440 = "add-item-with-app-v440";
    public static final String UPDATE_ITEM_WITH_APP_V440 = "update-item-with-app-v440";
    public static final String GET_ALL_ITEMS_WITH_PAGE = "get-all-items-with-page";

    /**
     * 添加商品套餐
     */
    public void addGoodsPackage(String packageName, JSONArray goods, String note, String groupId, double totalPrice, double packagePrice, double discountAmount, CommonOkhttpReqListener listener) {
        // LinkedHashMap keeps the keys in the order they are put, so the package methods hand
        // their parameters to ApiClient in the order written here.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("packageName", packageName);
        // goods is put as its toString JSON text, not as a nested structure, and a null goods
        // throws NullPointerException before any request is sent.
        params.put("goods", goods.toString());
        params.put("note", note);
        params.put("groupId", groupId);
        // The three amounts are sent as boxed doubles exactly as given. Nothing here derives or
        // checks discountAmount from the other two, so for totalPrice 100.0 and packagePrice 80.0
        // whatever discount the caller passes is sent unchanged.
        params.put("totalPrice", totalPrice);
        params.put("packagePrice", packagePrice);
        params.put("discountAmount", discountAmount);
        sendRequest(ADD_GOODS_PACKAGE, params, listener);
    }

    /**
     * 更新商品
     *
     * @param groupId             商家id
     * @param categoryId          商品分类id
     * @param name                商品名
     * @param brand               品牌
     * @param licence             批准文号
     * @param manufacturer        生产企业
     * @param packingQuantity     货箱大小
     * @param primaryUnit         基本单位
     * @param accessoryUnit       采购单位
     * @param bulkUnit            大单位
     * @param bulkQuantity        大单位换算
     * @param salesGuidancePrice  售价
     * @param bulkPrice           大单位售价
     * @param oneImageId          商品图1
     * @param twoImageId          商品图2
     * @param threeImageId        商品图3
     * @param stockWarning        库存预警最低值
     * @param barCode             条形码
     * @param inputCode           自定义码
     * @param qrCode              二维码
     * @param traceCode           追溯码
     * @param registerCode        注册码
     * @param categoryName        商品分类
     * @param categoryDescription 商品分类描述
     * @param description         商品描述
     */
    public void updateItemWithAppV440(String groupId, String categoryId, String categoryName,
                                      String categoryDescription, String name, String description, String brand,
                                      String manufacturer, String packingQuantity, String primaryUnit,
                                      String accessoryUnit, String bulkUnit, String bulkQuantity, String bulkPrice,
                                      String salesGuidancePrice, String oneImageId, String twoImageId,
                                      String threeImageId, String status, String barCode, String inputCode,
                                      String qrCode, String traceCode, String registerCode,String stockWarning,String licence, CommonOkhttpReqListener callback) {
        // All 26 values are Strings and are put unchanged, nulls included. The signature order
        // differs from the Javadoc order: status, the codes, stockWarning and licence come near
        // the end and callback is last. With so many positional Strings a swapped argument still
        // compiles, so callers must follow the signature, not the Javadoc. A HashMap is used here,
        // so iteration order is not insertion order, unlike the package methods.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("groupId", groupId);
        params.put("categoryId", categoryId);
        params.put("categoryName", categoryName);
        params.put("categoryDescription", categoryDescription);
        params.put("name", name);
        params.put("description", description);
        params.put("brand", brand);
        params.put("manufacturer", manufacturer);
        params.put("packingQuantity", packingQuantity);
        params.put("primaryUnit", primaryUnit);
        params.put("accessoryUnit", accessoryUnit);
        params.put("bulkUnit", bulkUnit);
        params.put("bulkQuantity", bulkQuantity);
        params.put("bulkPrice", bulkPrice);
        params.put("salesGuidancePrice", salesGuidancePrice);
        params.put("oneImageId", oneImageId);
        params.put("twoImageId", twoImageId);
        params.put("threeImageId", threeImageId);
        // status is a signature parameter that the Javadoc leaves out, and it is sent as a String
        // here while the package methods send status as an int.
        params.put("status", status);
        params.put("barCode", barCode);
        params.put("inputCode", inputCode);
        params.put("qrCode", qrCode);
        params.put("traceCode", traceCode);
        params.put("registerCode", registerCode);
        params.put("stockWarning",stockWarning );
        params.put("licence", licence);
        // The key set is the same as in addItemWithAppV440 and only the endpoint differs, so a key
        // added to one map is not sent by the other.
        sendRequest(UPDATE_ITEM_WITH_APP_V440, params, callback);
    }

    public void getGoodsPackageDetail(int packageId, CommonOkhttpReqListener listener) {
        // packageId travels as an Integer here, while updateGoodsPackage sends it as a String.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("packageId", packageId);
        sendRequest(GET_GOODS_PACKAGE_DETAIL, params, listener);
    }

    /**
     * 更新商品套餐状态
     */
    public void updateGoodsPackageStatus(int packageId, int status, CommonOkhttpReqListener listener) {
        // Only the id and the new status are sent, both as ints, so the rest of the package stays
        // as the server has it.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("packageId", packageId);
        params.put("status", status);
        sendRequest(UPDATE_GOODS_PACKAGE_STATUS, params, listener);
    }

    /**
     * 更新商品套餐
     */
    public void updateGoodsPackage(String packageId, String note, int status, String packageName, JSONArray goods, double totalPrice, double packagePrice, double discountAmount, CommonOkhttpReqListener listener) {
        // Unlike addGoodsPackage, no groupId is sent, and packagePrice is put before totalPrice.
        // The keys are the same apart from packageId and status.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("packageId", packageId);
        params.put("note", note);
        params.put("status", status);
        params.put("packageName", packageName);
        // As in addGoodsPackage, the array is sent as JSON text, and a null goods fails with
        // NullPointerException before sending.
        params.put("goods", goods.toString());
        params.put("packagePrice", packagePrice);
        params.put("totalPrice", totalPrice);
        params.put("discountAmount", discountAmount);
        sendRequest(UPDATE_GOODS_PACKAGE, params, listener);
    }

    /**
     * 获取套餐列表
     */
    public void getGoodsPackageList(String groupId, String keyword, String status, int pageNo, int pageSize, CommonOkhttpReqListener listener) {
        // status is a String here while getAllItemsWithPage takes an int, and a null keyword is
        // put into the map unchanged. Paging uses pageNo plus pageSize.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("groupId", groupId);
        params.put("keyword", keyword);
        params.put("status", status);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        sendRequest(GET_GOODS_PACKAGE_LIST, params, listener);
    }

    /**
     * 添加商品api（包含商品分类）
     *
     * @param groupId             商家id
     * @param categoryId          商品分类id
     * @param name                商品名
     * @param brand               品牌
     * @param licence             批准文号
     * @param manufacturer        生产企业
     * @param packingQuantity     货箱大小
     * @param primaryUnit         基本单位
     * @param accessoryUnit       采购单位
     * @param bulkUnit            大单位
     * @param bulkQuantity        大单位换算
     * @param salesGuidancePrice  售价
     * @param bulkPrice           大单位售价
     * @param oneImageId          商品图1
     * @param twoImageId          商品图2
     * @param threeImageId        商品图3
     * @param stockWarning        库存预警最低值
     * @param barCode             条形码
     * @param inputCode           自定义码
     * @param qrCode              二维码
     * @param traceCode           追溯码
     * @param registerCode        注册码
     * @param categoryName        商品分类
     * @param categoryDescription 商品分类描述
     * @param description         商品描述
     */
    public void addItemWithAppV440(String groupId, String categoryId, String categoryName,
                                   String categoryDescription, String name, String description, String brand,
                                   String manufacturer, String packingQuantity, String primaryUnit,
                                   String accessoryUnit, String bulkUnit, String bulkQuantity, String bulkPrice,
                                   String salesGuidancePrice, String oneImageId, String twoImageId,
                                   String threeImageId, String status, String barCode, String inputCode,
                                   String qrCode, String traceCode, String registerCode,String stockWarning,String licence, CommonOkhttpReqListener callback) {
        // Builds the same 26-key HashMap as updateItemWithAppV440, with the same long positional
        // String signature, so the argument order must follow the signature exactly.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("groupId", groupId);
        params.put("categoryId", categoryId);
        params.put("categoryName", categoryName);
        params.put("categoryDescription", categoryDescription);
        params.put("name", name);
        params.put("description", description);
        params.put("brand", brand);
        params.put("manufacturer", manufacturer);
        params.put("packingQuantity", packingQuantity);
        params.put("primaryUnit", primaryUnit);
        params.put("accessoryUnit", accessoryUnit);
        params.put("bulkUnit", bulkUnit);
        params.put("bulkQuantity", bulkQuantity);
        params.put("bulkPrice", bulkPrice);
        params.put("salesGuidancePrice", salesGuidancePrice);
        params.put("oneImageId", oneImageId);
        params.put("twoImageId", twoImageId);
        params.put("threeImageId", threeImageId);
        params.put("status", status);
        params.put("barCode", barCode);
        params.put("inputCode", inputCode);
        params.put("qrCode", qrCode);
        params.put("traceCode", traceCode);
        params.put("registerCode", registerCode);
        params.put("stockWarning", stockWarning);
        params.put("licence", licence);
        // Only this endpoint constant separates creating an item from updating one.
        sendRequest(ADD_ITEM_WITH_APP_V440, params, callback);
    }

    /**
     * 获取企业商品列表(分页)
     */
    public void getAllItemsWithPage(int start, int pageSize, int status, String groupId, CommonOkhttpReqListener listener) {
        // Paging here sends a key named start, while getGoodsPackageList sends pageNo. The two
        // names are passed to the server as they stand and are not interchangeable.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("start", start);
        params.put("pageSize", pageSize);
        params.put("status", status);
        params.put("groupId", groupId);
        sendRequest(GET_ALL_ITEMS_WITH_PAGE, params, listener);
    }

    @Override
    protected String getServiceName() {
        // BaseRequest.sendRequest calls this for every request, which sends all of them to the
        // goodsitem module.
        return SERVICE_NAME;
    }
}
