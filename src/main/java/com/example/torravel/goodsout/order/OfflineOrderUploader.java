/*
 * Uploads goods-out orders saved offline and deletes them from the local database. Each order gets
 * its own stream that builds a request from the order's fields and calls the server synchronously.
 * A reply counts as success only when it mentions "orderId". The caller's observer receives each
 * order on success or the error on failure, on the main thread.
 */
package com.example.torravel.goodsout.order;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.example.torravel.DaggerApplication;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.http.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.torravel.dian.OffLineGoodsOutOrder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Service for offline goods out order operation
 */

public final class OfflineOrderUploader {

    /**
     * Not instantiable; both operations are static.
     */
    private OfflineOrderUploader() {
    }

    /**
     * Removes the order from the local database. It does not write anything.
     */
    public static void deleteOfflineOrder(@NonNull Context context, @NonNull final OffLineGoodsOutOrder order) {
        LocalDataManager manager = LocalDataManager.getInstance(context);
        manager.deleteOffLineGoodsOutOrder(order);
    }

    public static void uploadOfflineOrders(@NonNull final Context context, @Nullable List<OffLineGoodsOutOrder> offlineOrders,
                                           @NonNull Observer<OffLineGoodsOutOrder> observer) {
        // A null or empty list returns at once, so the observer is never called.
        if (ListUtils.isEmpty(offlineOrders)) {
            return;
        }
        for (final OffLineGoodsOutOrder order : offlineOrders) {
            // One stream per order, all sharing the caller's observer. The observer therefore gets
            // one onNext and onComplete, or one onError, for each order, in no fixed order.
            Observable.just(order).subscribeOn(Schedulers.from(DaggerApplication.executorService))
                    .observeOn(Schedulers.io()).map(new Function<OffLineGoodsOutOrder, OffLineGoodsOutOrder>() {
                @Override
                public OffLineGoodsOutOrder apply(@io.reactivex.annotations.NonNull OffLineGoodsOutOrder offLineGoodsOutOrder) throws Exception {
                    Map<String, Object> queryMap = new ArrayMap<String, Object>();
                    queryMap.put("groupId", offLineGoodsOutOrder.getGroupId());
                    queryMap.put("storeId", offLineGoodsOutOrder.getStoreId());
                    queryMap.put("customerId", offLineGoodsOutOrder.getCustomerId());
                    queryMap.put("customerName", offLineGoodsOutOrder.getCustomerName());
                    queryMap.put("totalAmount", offLineGoodsOutOrder.getTotalAmount());
                    queryMap.put("billAmount", offLineGoodsOutOrder.getBillAmount());
                    queryMap.put("billType", offLineGoodsOutOrder.getBillType());
                    queryMap.put("billDate", offLineGoodsOutOrder.getBillDate());
                    queryMap.put("discountAmount", offLineGoodsOutOrder.getDiscountAmount());
                    queryMap.put("offsetAmount", offLineGoodsOutOrder.getOffsetAmount());
                    queryMap.put("arrearageAmount", offLineGoodsOutOrder.getArrearageAmount());
                    queryMap.put("creditAmount", offLineGoodsOutOrder.getCreditAmount());
                    queryMap.put("receivableAmount", offLineGoodsOutOrder.getReceivableAmount());
                    queryMap.put("actualAmount", offLineGoodsOutOrder.getActualAmount());
                    queryMap.put("giveChangeAmount", offLineGoodsOutOrder.getGiveChangeAmount());
                    queryMap.put("orderStatus", offLineGoodsOutOrder.getOrderStatus());
                    queryMap.put("description", offLineGoodsOutOrder.getDescription());
                    queryMap.put("notifyDate", offLineGoodsOutOrder.getNotifyDate());
                    queryMap.put("notifyStatus", offLineGoodsOutOrder.getNotifyStatus());
                    // The stored goods field must be a JSON array string; otherwise JSONException
                    // ends this order's stream with an error.
                    JSONArray goodsArray = new JSONArray(offLineGoodsOutOrder.getGoods());
                    if (goodsArray.length() > 0) {
                        for (int i = 0; i < goodsArray.length(); i++) {
                            JSONObject goods = goodsArray.getJSONObject(i);
                            // These six keys are removed from each goods object before the array
                            // is sent.
                            String[] keys = {"goodsname", "packingQuantity", "primaryUnit", "accessoryUnit", "bulkUnit", "bulkQuantity"};
                            for (String key : keys) {
                                if (goods.has(key)) {
                                    goods.remove(key);
                                }
                            }
                        }
                    }
                    queryMap.put("goods", goodsArray.toString());
                    // Offline orders are sent with no stream ids, an empty qrCode and a
                    // heMaYunAmount of 0.
                    queryMap.put("streamIds", new ArrayList<String>());
                    queryMap.put("qrCode", "");
                    queryMap.put("heMaYunAmount", 0);
                    queryMap.put("pointAmount", offLineGoodsOutOrder.getPointAmount());
                    String jsonReturn = ApiClient.requestDefaultSync("goodsoutorder", "add-goods-out-order-v400",
                            queryMap, true);
                    // The response is checked by checkResponse first; after that a reply without
                    // "orderId" is still treated as a failure and reported to the observer with
                    // the default error message.
                    ApiException.checkResponse(jsonReturn, context);
                    if (!TextUtils.isEmpty(jsonReturn) && jsonReturn.contains("orderId")) {
                        return offLineGoodsOutOrder;
                    } else {
                        throw new ApiException(ToastUtil.defaultErrorMessage);
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }
}
