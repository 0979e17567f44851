package com.example.kingnew.present;

import com.example.kingnew.view.GoodsoutorderView;

import java.util.Map;

import me.torravel.dian.OffLineGoodsOutOrder;

/**
 * Saves goods-out orders offline and saves goods items.
 */
public interface PresenterGoodsoutorder extends Presenter<GoodsoutorderView> {

    void saveOrderOffLine(OffLineGoodsOutOrder mGoodsOutOrder);
    /**
     * isPresellToSale turns a presell order into a sale instead of adding a new order.
     */
    void saveGoodsItem(Map<String,Object> mMap,boolean isPresellToSale);

}
