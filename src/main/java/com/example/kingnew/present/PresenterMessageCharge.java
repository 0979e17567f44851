/*
 * Presenter for MessageChargeView that handles paid purchases. It exposes the chargeable items and
 * creates SMS or identify orders from an item count and a total fee. It then pays an order given
 * as JSON and handles the payment callbacks. Weixin install and support checks return plain
 * booleans.
 */
package com.example.kingnew.present;

import com.example.torravel.javabean.MessageChargeBean;
import com.example.kingnew.view.MessageChargeView;

import java.util.ArrayList;

public interface PresenterMessageCharge extends Presenter<MessageChargeView>{

    boolean isWeixinInstalled();

    boolean isWeixinSupport();

    ArrayList<MessageChargeBean> getChargeItemData();

    void onAddSmsOrder(int itemCount,double totalFee);

    void onAddIdentifyOrder(int itemCount,double totalFee);

    void onActivityOrderPay(String orderJson);

    void onActivityPayCallBack(String payPassword);


    void onCallBackWxPay();

}
