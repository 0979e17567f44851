/*
 * Presenter for MyStoreVipView that covers VIP renewal. It supplies the charge options and creates
 * renewal orders from an item count and a total fee, or pays from the wallet with a price and a
 * price type. It also loads VIP info, status and tips.
 */
package com.example.kingnew.present;

import com.example.torravel.javabean.VipChargeBean;
import com.example.kingnew.view.MyStoreVipView;

import java.util.List;

public interface PresenterMyStoreVip extends Presenter<MyStoreVipView> {

    boolean isWeixinInstalled();

    boolean isWeixinSupport();

    // VIP信息界面点击续费按钮 后 添加VIP续费订单
    void onAddRenewalOrder(int itemCount,double totalFee);

    // 获取VIP续费数据列表
    List<VipChargeBean> getChargeInfoList();

    void onCallBackWxPay();

    // 获取我的界面VIP信息
    void onGetVipInfo();

    // 获取VIP状态信息
    void onGetVipStatus();

    void getWalletInfo();

    void addVipOrderByWallet(double vipPrice,int priceType);

    void getVipTipList();
}
