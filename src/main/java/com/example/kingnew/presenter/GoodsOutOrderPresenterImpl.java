/*
 * Saves goods out orders for a GoodsoutorderView, either on the server through saveGoodsItem or in
 * the local database through saveOrderOffLine. Each save reports to the view once: saved, saved
 * offline, or an error. The view must be set with setView before either save starts.
 */
package com.example.kingnew.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.api2.DataManager;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterGoodsoutorder;
import com.example.kingnew.view.GoodsoutorderView;

import java.util.Map;

import javax.inject.Inject;

import me.torravel.dian.OffLineGoodsOutOrder;

import org.json.JSONObject;

public class GoodsOutOrderPresenterImpl implements PresenterGoodsoutorder {
    private GoodsoutorderView view;
    private final DataManager dataManager;
    private Context context;
    /**
     * Injected constructor; view stays null until setView.
     */
    @Inject
    public GoodsOutOrderPresenterImpl(DataManager dataManager,Context context) {
        this.dataManager = dataManager;
        this.context=context;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /** 保存商品出库单**/
    @Override
    public void saveGoodsItem(Map<String, Object> body, boolean isPresellToSale) {
        // isPresellToSale selects the "change" endpoint to convert into an out order; otherwise a
        // new order is added.
        ApiClient.requestDefault("goodsoutorder", isPresellToSale ? "change-to-goods-out-order" : "add-goods-out-order-v400", body, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // checkResponse runs before parsing, and any ApiException it throws reaches
                    // the view with its own message.
                    ApiException.checkResponse(response,context);
                    JSONObject jsonObject = new JSONObject(response);
                    long orderId = 0;
                    if (jsonObject.has("orderId")) {
                        orderId = jsonObject.optLong("orderId");
                    }
                    // An order id of 0, or none at all, counts as failure. For example,
                    // {"orderId":0,"message":""} shows the fixed save-failed text, while a
                    // non-empty message is shown as it is.
                    if (orderId != 0) {
                        view.onOrderSaved(orderId);
                    } else {
                        String message = TextUtils.isEmpty(jsonObject.optString("message")) ? "保存失败" : jsonObject.optString("message");
                        view.showError(message);
                    }
                }
                catch (ApiException aex){
                    view.showError(aex.getMessage());
                }
                catch (Exception e) {
                    view.showError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "保存失败"));
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                view.showError(ToastUtil.getErrorMessageOrDefault(message, context, "保存失败"));
            }
        });
    }

    /*离线时，将出库单存储在本地数据库中*/
    @Override
    public void saveOrderOffLine(OffLineGoodsOutOrder body) {
        // Any exception from the local save goes to onOrderSaveFailed with the same order and the
        // exception message, and onOrderSavedOffline is skipped.
        try {
            LocalDataManager.getInstance(context).saveOffLineGoodsOutOrder(body);
            view.onOrderSavedOffline(body);
        }
        catch (Exception e) {
            view.onOrderSaveFailed(body, e.getMessage());
        }
    }

    @Override
    public void setView(GoodsoutorderView view) {
        this.view=view;
    }
}
