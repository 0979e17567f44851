/*
 * Builds the app's static feature menus once, when the class initializes: a table of integer tags
 * plus three lists of menu entries. Each TubiaoMes entry pairs a display label, a lowercase key,
 * an icon, a colour from ListViewUtil.getColor, the Activity class it opens and one of the tags. A
 * feature keeps the same key and tag in every list that shows it. ONLIST is a flat list, while
 * ONLIST_ADD_MORE and ONLIST_POINT hold OneTubiao groups that receive entries through addTwo.
 * Within this class, Constants.APP_IS_DIAN is consulted only during initialization, and it decides
 * whether the VIP, video-tutorial and flag-only group entries are built.
 */
package com.example.torravel.model;

import com.example.torravel.R;
import com.example.kingnew.accountreport.base.ReportPreview1Activity;
import com.example.kingnew.basis.customer.CustomerAddActivity;
import com.example.kingnew.basis.customer.CustomerListActivity;
import com.example.kingnew.basis.goodsitem.GoodsitemAddActivity;
import com.example.kingnew.basis.goodsitem.GoodsitemListActivity;
import com.example.torravel.basis.supplier.SupplierAddActivity;
import com.example.torravel.basis.supplier.SupplierListActivity;
import com.example.torravel.goodsin.order.GoodsInListActivity;
import com.example.torravel.goodsin.orderreturn.GoodsInOrderReturnActivity;
import com.example.torravel.goodsin.orderreturn.GoodsInOrderReturnListActivity;
import com.example.torravel.goodsout.order.GoodsOutOrderItemSelectActivity;
import com.example.torravel.goodsout.order.GoodsitemSelectActivity;
import com.example.torravel.goodsout.order.GoodsoutListActivity;
import com.example.torravel.goodsout.order.OffLineGoodsoutOrderListActivity;
import com.example.torravel.goodsout.orderreturn.GoodsoutorderreturnListActivity;
import com.example.torravel.goodspackage.GoodsPackageManageActivity;
import com.example.torravel.other.balance.BalanceOfPaymentsActivity;
import com.example.kingnew.other.barcode.GenerateBarcodeActivity;
import com.example.torravel.other.capital.FastScanReceiptActivity;
import com.example.kingnew.other.capital.PaymentActivity;
import com.example.torravel.other.cha.ChaNongZiActivity;
import com.example.kingnew.other.message.MessageChargeActivity;
import com.example.torravel.other.message.MessageSendActivity;
import com.example.torravel.packagingrecycle.PackRecycleManageActivity;
import com.example.torravel.presell.PresellListActivity;
import com.example.kingnew.redpacket.ScanGetPacketActivity;
import com.example.torravel.repertory.reportedloss.GoodsfrmlossListActivity;
import com.example.torravel.repertory.stocktake.GoodsAllStockActivityNew;
import com.example.torravel.repertory.transfer.StockTransferListActivity;
import com.example.kingnew.report.business.BusinessReportActivity;
import com.example.kingnew.report.operationstate.OperationStatementActivity;
import com.example.kingnew.report.status.ProfileAndProfitActivity;
import com.example.kingnew.user.store.MyStoreVipActivity;
import com.example.kingnew.user.videoweb.UserShuoming;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.common.ListViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, used through the class name. The first access to one of the lists
 * runs the static block below. Reading an int tag does not run it, because Java treats constant
 * static final primitives as compile-time constants.
 */
public class TBConstants {

    //传递消息的Tag
    public static final int TBMES_NUMBER_ADD_BTN=1001;
    /**
     * Tags share a tens digit with the ONLIST_ADD_MORE group they are filed under: sales holds
     * 1011 to 1018, purchases 1021 to 1026, stock 1031 to 1037, reports 1046 to 1048 and basic
     * management 1051 to 1057, while tools mixes 1071 to 1078 with 1081. Declaration order is not
     * numeric; 1015 is declared before 1014.
     */
    public static final int TBMES_NUMBER_OUTORDER=1011;
    public static final int TBMES_NUMBER_OUTORDER_RETURN=1015;
    public static final int TBMES_NUMBER_OUTORDER_LIST=1014;
    public static final int TBMES_NUMBER_OUTORDER_OFFLINE=1017;
    public static final int TBMES_NUMBER_OUTORDER_RETURN_LIST=1016;
    public static final int TBMES_NUMBER_OUTORDER_PRESELL=1018;
    public static final int TBMES_NUMBER_INORDER=1021;
    public static final int TBMES_NUMBER_INORDER_LIST=1024;
    public static final int TBMES_NUMBER_INORDER_RETURN=1025;
    public static final int TBMES_NUMBER_INORDER_RETURN_LIST=1026;
    public static final int TBMES_NUMBER_STOCK=1031;
    public static final int TBMES_NUMBER_FRMLOSS = 1033;
    /**
     * In the lists below, this tag goes with the 报损明细 entries that open GoodsfrmlossListActivity,
     * while 报损开单 uses TBMES_NUMBER_FRMLOSS. Look tags up by these pairings rather than by the
     * constant names.
     */
    public static final int TBMES_NUMBER_STOCK_ADD=1034;
    public static final int TBMES_NUMBER_STOCK_LIST=1035;
    public static final int TBMES_NUMBER_STOCK_TRANSFER=1037;
    public static final int TBMES_NUMBER_REPORT_BUSINESS=1046;
    public static final int TBMES_NUMBER_REPORT_STATUS=1047;
    public static final int TBMES_NUMBER_REPORT_OPERATIONS=1048;
    public static final int TBMES_NUMBER_CUSTOMER_ADD=1051;
    public static final int TBMES_NUMBER_GOODS_ADD=1052;
    public static final int TBMES_NUMBER_SUPPLIER_ADD=1053;


    /**
     * The list tags sit three above the matching add tags: customer 1051 and 1054, goods 1052 and
     * 1055, supplier 1053 and 1056.
     */
    public static final int TBMES_NUMBER_CUSTOMER_LIST=1054;
    public static final int TBMES_NUMBER_GOODS_LIST=1055;
    public static final int TBMES_NUMBER_SUPPLIER_LIST=1056;
    public static final int TBMES_NUMBER_GOODS_PACKAGE_MANAGE=1057;
    /**
     * Tags 1061 and 1062 are placed in the lists only inside APP_IS_DIAN branches, so without the
     * flag no entry carries them. 1063 also appears unconditionally in ONLIST and ONLIST_POINT.
     */
    public static final int TBMES_NUMBER_VIDEO=1061;
    public static final int TBMES_NUMBER_VIP=1062;  //VIP
    public static final int TBMES_NUMBER_PACKAGING_RECYCLING_MANAGE=1063;//包装回收管理

	public static final int TBMES_NUMBER_MES_SEND=1071;//发短信
	public static final int TBMES_NUMBER_CHANONGZI=1072;//查农资

    public static final int TBMES_NUMBER_CHARGE=1073;//短信充值
    public static final int TBMES_NUMBER_GENERATE_BARCODE=1074;//生成条码标签
    public static final int TBMES_NUMBER_BALANCE_OF_PAYMENTS = 1075;//收支管理

    public static final int TBMES_NUMBER_FAST_SCAN_CODE = 1076;//快速扫码收款
    public static final int TBMES_NUMBER_GET_RED_PACKET = 1077;//扫码领取红包
    public static final int TBMES_NUMBER_NONGZI_ACCOUNTS = 1078;//农药台帐上报
    /**
     * Used by a single ONLIST entry that opens WebViewActivity; neither grouped list has an entry
     * with this tag.
     */
    public static final int TBMES_NUMBER_NIU_SHOP = 1079;//一键订货
    public static final int TBMES_NUMBER_OUTORDER_RETURN_MES = 10161;//退货消息
    public static final int TBMES_NUMBER_MY_PAYMENT_CODE = 1081;//我的收款码
    public static final int TBMES_NUMBER_QUICK_LOAN = 1082;// 快速贷款

    /**
     * Flat list of features in insertion order: 35 entries, or 37 when APP_IS_DIAN is true. It is
     * created at its declaration so it already exists when the static block adds to it. The
     * declaration has to stay above the block, since Java rejects reading a static field by simple
     * name before its declaration.
     */
    public static List<TubiaoMes> ONLIST=new ArrayList<>();
    /**
     * Null until the static block assigns it. It holds six groups, plus a seventh 其他 group when
     * APP_IS_DIAN is true.
     */
    public static List<OneTubiao> ONLIST_ADD_MORE;
    /**
     * Second grouped menu. It always has six groups regardless of APP_IS_DIAN, and its labels are
     * split over two lines by embedded newlines.
     */
    public static List<OneTubiao> ONLIST_POINT;

    static {
        // The flag is read here only while this initializer runs, so flipping it afterwards does
        // not rebuild the lists. If any call in this block throws, ListViewUtil.getColor included,
        // initialization fails with ExceptionInInitializerError and later uses of the class fail
        // as well.
        if(Constants.APP_IS_DIAN) {//店版添加VIP选项
            // Added before everything else, so positions in ONLIST depend on the flag: 扫码收款 is at
            // index 0 without it and at index 1 with it.
            ONLIST.add(new TubiaoMes("店管家VIP", "dianvip", R.drawable.s1062, ListViewUtil.getColor(R.color.the_theme_color), MyStoreVipActivity.class, TBMES_NUMBER_VIP));
        }
        // Every entry passes its constructor arguments in one order: label, key, drawable, colour,
        // Activity class, tag. Icon names mostly echo the tag, as s1076 does for 1076 here, but
        // not always. 销售退货开单 uses s1013 with tag 1015, 进货退货开单 uses s1023 with 1025 and 报损开单 uses
        // s1036 with 1033.
        ONLIST.add(new TubiaoMes("扫码收款", "fastscancode", R.drawable.s1076, ListViewUtil.getColor(R.color.color_add_more_jinhuo), FastScanReceiptActivity.class, TBMES_NUMBER_FAST_SCAN_CODE));
        ONLIST.add(new TubiaoMes("我的收款码", "mypaymentcode", R.drawable.s1081, ListViewUtil.getColor(R.color.color_add_more_kucun), PaymentActivity.class, TBMES_NUMBER_MY_PAYMENT_CODE));
        ONLIST.add(new TubiaoMes("销售开单", "kaidan", R.drawable.s1011, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), GoodsOutOrderItemSelectActivity.class, TBMES_NUMBER_OUTORDER));
        // Opens GoodsoutListActivity, the same class as the 销售退货开单 entry below. The class alone
        // therefore does not tell these two features apart; only label, key, icon and tag differ.
        ONLIST.add(new TubiaoMes("销售明细", "xiaoshouliushui", R.drawable.s1014, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), GoodsoutListActivity.class, TBMES_NUMBER_OUTORDER_LIST));
        ONLIST.add(new TubiaoMes("预售", "yushou", R.drawable.s1018, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), PresellListActivity.class, TBMES_NUMBER_OUTORDER_PRESELL));
        ONLIST.add(new TubiaoMes("离线销售", "lixianxiaoshou", R.drawable.s1017, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), OffLineGoodsoutOrderListActivity.class, TBMES_NUMBER_OUTORDER_OFFLINE));
        ONLIST.add(new TubiaoMes("销售退货开单", "xiaoshoutuihuo", R.drawable.s1013, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), GoodsoutListActivity.class, TBMES_NUMBER_OUTORDER_RETURN));
        ONLIST.add(new TubiaoMes("销售退货明细", "xiaoshoutuihuoliushui", R.drawable.s1016, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), GoodsoutorderreturnListActivity.class, TBMES_NUMBER_OUTORDER_RETURN_LIST));
        ONLIST.add(new TubiaoMes("进货开单", "jinhuo", R.drawable.s1021, ListViewUtil.getColor(R.color.color_add_more_jinhuo), GoodsitemSelectActivity.class, TBMES_NUMBER_INORDER));
        ONLIST.add(new TubiaoMes("进货明细", "jinhuoliushui", R.drawable.s1024, ListViewUtil.getColor(R.color.color_add_more_jinhuo), GoodsInListActivity.class, TBMES_NUMBER_INORDER_LIST));
        ONLIST.add(new TubiaoMes("进货退货开单", "jinhuotuihuo", R.drawable.s1023, ListViewUtil.getColor(R.color.color_add_more_jinhuo), GoodsInOrderReturnActivity.class, TBMES_NUMBER_INORDER_RETURN));
        ONLIST.add(new TubiaoMes("进货退货明细", "caigoutuihuoliushui", R.drawable.s1026, ListViewUtil.getColor(R.color.color_add_more_jinhuo), GoodsInOrderReturnListActivity.class, TBMES_NUMBER_INORDER_RETURN_LIST));
        ONLIST.add(new TubiaoMes("库存管理", "chakucun", R.drawable.s1031, ListViewUtil.getColor(R.color.color_add_more_kucun), GoodsAllStockActivityNew.class, TBMES_NUMBER_STOCK));
        ONLIST.add(new TubiaoMes("库存调拨", "kucundiaobo", R.drawable.s1037, ListViewUtil.getColor(R.color.color_add_more_kucun), StockTransferListActivity.class, TBMES_NUMBER_STOCK_TRANSFER));
        // Shares GoodsitemSelectActivity with the 进货开单 entry, so, as with the sales pair, the tag
        // rather than the class separates purchase ordering from loss reporting.
        ONLIST.add(new TubiaoMes("报损开单", "baosun", R.drawable.s1036, ListViewUtil.getColor(R.color.color_add_more_kucun), GoodsitemSelectActivity.class, TBMES_NUMBER_FRMLOSS));
        ONLIST.add(new TubiaoMes("报损明细", "baosunliushui", R.drawable.s1034, ListViewUtil.getColor(R.color.color_add_more_kucun), GoodsfrmlossListActivity.class, TBMES_NUMBER_STOCK_ADD));
        // Report entries are added with tags 1046, 1048, 1047 in that order, so list order follows
        // the add calls, not the tag values. The pairings are REPORT_BUSINESS with
        // ProfileAndProfitActivity and REPORT_STATUS with BusinessReportActivity.
        ONLIST.add(new TubiaoMes("经营概况", "jingyinggaikuang", R.drawable.s1046, ListViewUtil.getColor(R.color.color_add_more_baobiao), ProfileAndProfitActivity.class, TBMES_NUMBER_REPORT_BUSINESS));
        ONLIST.add(new TubiaoMes("经营报表", "jingyingbaobiao", R.drawable.s1048, ListViewUtil.getColor(R.color.color_add_more_baobiao), OperationStatementActivity.class, TBMES_NUMBER_REPORT_OPERATIONS));
        ONLIST.add(new TubiaoMes("业绩报表", "yejibaobiao", R.drawable.s1047, ListViewUtil.getColor(R.color.color_add_more_baobiao), BusinessReportActivity.class, TBMES_NUMBER_REPORT_STATUS));
        ONLIST.add(new TubiaoMes("新增客户", "xinzengkehu", R.drawable.s1051, ListViewUtil.getColor(R.color.color_add_more_kehu), CustomerAddActivity.class, TBMES_NUMBER_CUSTOMER_ADD));
        ONLIST.add(new TubiaoMes("客户管理", "kehuguanli", R.drawable.s1054, ListViewUtil.getColor(R.color.color_add_more_kehu), CustomerListActivity.class, TBMES_NUMBER_CUSTOMER_LIST));
        ONLIST.add(new TubiaoMes("新增供应商", "xinzengshangjia", R.drawable.s1053, ListViewUtil.getColor(R.color.color_add_more_shangjia), SupplierAddActivity.class, TBMES_NUMBER_SUPPLIER_ADD));
        ONLIST.add(new TubiaoMes("供应商管理", "shangjiaguanli", R.drawable.s1056, ListViewUtil.getColor(R.color.color_add_more_shangjia), SupplierListActivity.class, TBMES_NUMBER_SUPPLIER_LIST));
        ONLIST.add(new TubiaoMes("新增商品", "xinzengshangpin", R.drawable.s1052, ListViewUtil.getColor(R.color.color_add_more_shangpin), GoodsitemAddActivity.class, TBMES_NUMBER_GOODS_ADD));
        ONLIST.add(new TubiaoMes("商品管理", "shangpinguanli", R.drawable.s1055, ListViewUtil.getColor(R.color.color_add_more_shangpin), GoodsitemListActivity.class, TBMES_NUMBER_GOODS_LIST));
        ONLIST.add(new TubiaoMes("套餐管理", "shangpintaocanguanli", R.drawable.s1057, ListViewUtil.getColor(R.color.color_add_more_shangpin), GoodsPackageManageActivity.class, TBMES_NUMBER_GOODS_PACKAGE_MANAGE));

        // Colours are chosen per entry, not per section. This entry reuses the report colour, and
        // later tool entries borrow the goods, stock or sales colours.
        ONLIST.add(new TubiaoMes("日常收支管理", "shouzhiguanli", R.drawable.s1075, ListViewUtil.getColor(R.color.color_add_more_baobiao), BalanceOfPaymentsActivity.class, TBMES_NUMBER_BALANCE_OF_PAYMENTS));
        ONLIST.add(new TubiaoMes("一键订货", "niushop", R.drawable.s1079, ListViewUtil.getColor(R.color.color_add_more_faduanxin), WebViewActivity.class, TBMES_NUMBER_NIU_SHOP));
        ONLIST.add(new TubiaoMes("发短信", "faduanxin", R.drawable.s1071, ListViewUtil.getColor(R.color.color_add_more_faduanxin), MessageSendActivity.class, TBMES_NUMBER_MES_SEND));
        ONLIST.add(new TubiaoMes("短信充值", "kuaisuchongzhi", R.drawable.s1073, ListViewUtil.getColor(R.color.color_add_more_shangpin), MessageChargeActivity.class, TBMES_NUMBER_CHARGE));
        ONLIST.add(new TubiaoMes("查农资", "nongzizhuisu", R.drawable.s1072, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), ChaNongZiActivity.class, TBMES_NUMBER_CHANONGZI));
        ONLIST.add(new TubiaoMes("包装回收管理", "packagingrecyclingmanage", R.drawable.s1063, ListViewUtil.getColor(R.color.color_add_more_jinhuo), PackRecycleManageActivity.class, TBMES_NUMBER_PACKAGING_RECYCLING_MANAGE));
        ONLIST.add(new TubiaoMes("农药台账上报", "nongziaccounts", R.drawable.s1078, ListViewUtil.getColor(R.color.color_add_more_shangpin), ReportPreview1Activity.class, TBMES_NUMBER_NONGZI_ACCOUNTS));
        ONLIST.add(new TubiaoMes("生成条码标签", "shengchengtiaomabiaoqian", R.drawable.s1074, ListViewUtil.getColor(R.color.color_add_more_kucun), GenerateBarcodeActivity.class, TBMES_NUMBER_GENERATE_BARCODE));
        ONLIST.add(new TubiaoMes("扫码领红包", "scangetredpacket", R.drawable.s1077, ListViewUtil.getColor(R.color.the_theme_color), ScanGetPacketActivity.class, TBMES_NUMBER_GET_RED_PACKET));
        // Second flag check appends the video entry at the end, so with the flag set ONLIST starts
        // with VIP and ends with the video tutorial.
        if(Constants.APP_IS_DIAN) {
            ONLIST.add(new TubiaoMes("新手视频教程", "shipinjiaocheng", R.drawable.s1061, ListViewUtil.getColor(R.color.color_add_more_shipinjiaocheng), UserShuoming.class, TBMES_NUMBER_VIDEO));
        }

        // The local oneTubiao is reused. Each group is created, filled through addTwo and added to
        // ONLIST_ADD_MORE before the variable points at the next group; reassigning it before the
        // add would drop that group. The entries are new objects, separate from those in ONLIST,
        // though they carry the same keys and tags.
        ONLIST_ADD_MORE = new ArrayList<>();
        // OneTubiao takes a group label, group key and group icon. Each child brings its own
        // colour; the group supplies none.
        OneTubiao oneTubiao = new OneTubiao("销售", "xiaoshou", R.drawable.add_more_xiaoshou);
        oneTubiao.addTwo(new TubiaoMes("销售开单", "kaidan", R.drawable.s1011, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), GoodsOutOrderItemSelectActivity.class, TBMES_NUMBER_OUTORDER));
        oneTubiao.addTwo(new TubiaoMes("销售明细", "xiaoshouliushui", R.drawable.s1014, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), GoodsoutListActivity.class, TBMES_NUMBER_OUTORDER_LIST));
        oneTubiao.addTwo(new TubiaoMes("预售", "yushou", R.drawable.s1018, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), PresellListActivity.class, TBMES_NUMBER_OUTORDER_PRESELL));
        oneTubiao.addTwo(new TubiaoMes("离线销售", "lixianxiaoshou", R.drawable.s1017, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), OffLineGoodsoutOrderListActivity.class, TBMES_NUMBER_OUTORDER_OFFLINE));
        oneTubiao.addTwo(new TubiaoMes("销售退货开单", "xiaoshoutuihuo", R.drawable.s1013, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), GoodsoutListActivity.class, TBMES_NUMBER_OUTORDER_RETURN));
        oneTubiao.addTwo(new TubiaoMes("销售退货明细", "xiaoshoutuihuoliushui", R.drawable.s1016, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), GoodsoutorderreturnListActivity.class, TBMES_NUMBER_OUTORDER_RETURN_LIST));
        ONLIST_ADD_MORE.add(oneTubiao);
        // The group key jinhuo is also the key of its first child 进货开单, so a lookup by key alone
        // cannot tell the group from that entry.
        oneTubiao = new OneTubiao("进货", "jinhuo", R.drawable.add_more_jinhuo);
        oneTubiao.addTwo(new TubiaoMes("进货开单", "jinhuo", R.drawable.s1021, ListViewUtil.getColor(R.color.color_add_more_jinhuo), GoodsitemSelectActivity.class, TBMES_NUMBER_INORDER));
        oneTubiao.addTwo(new TubiaoMes("进货明细", "jinhuoliushui", R.drawable.s1024, ListViewUtil.getColor(R.color.color_add_more_jinhuo), GoodsInListActivity.class, TBMES_NUMBER_INORDER_LIST));
        oneTubiao.addTwo(new TubiaoMes("进货退货开单", "jinhuotuihuo", R.drawable.s1023, ListViewUtil.getColor(R.color.color_add_more_jinhuo), GoodsInOrderReturnActivity.class, TBMES_NUMBER_INORDER_RETURN));
        oneTubiao.addTwo(new TubiaoMes("进货退货明细", "caigoutuihuoliushui", R.drawable.s1026, ListViewUtil.getColor(R.color.color_add_more_jinhuo), GoodsInOrderReturnListActivity.class, TBMES_NUMBER_INORDER_RETURN_LIST));
        ONLIST_ADD_MORE.add(oneTubiao);
        oneTubiao = new OneTubiao("库存", "kucun", R.drawable.add_more_kucun);
        oneTubiao.addTwo(new TubiaoMes("库存管理", "chakucun", R.drawable.s1031, ListViewUtil.getColor(R.color.color_add_more_kucun), GoodsAllStockActivityNew.class,TBMES_NUMBER_STOCK));
        oneTubiao.addTwo(new TubiaoMes("库存调拨", "kucundiaobo", R.drawable.s1037, ListViewUtil.getColor(R.color.color_add_more_kucun), StockTransferListActivity.class, TBMES_NUMBER_STOCK_TRANSFER));
        oneTubiao.addTwo(new TubiaoMes("报损开单", "baosun", R.drawable.s1036, ListViewUtil.getColor(R.color.color_add_more_kucun), GoodsitemSelectActivity.class, TBMES_NUMBER_FRMLOSS));
        oneTubiao.addTwo(new TubiaoMes("报损明细", "baosunliushui", R.drawable.s1034, ListViewUtil.getColor(R.color.color_add_more_kucun), GoodsfrmlossListActivity.class, TBMES_NUMBER_STOCK_ADD));
        ONLIST_ADD_MORE.add(oneTubiao);
        oneTubiao = new OneTubiao("报表", "baobiao", R.drawable.add_more_baobiao);
        oneTubiao.addTwo(new TubiaoMes("经营概况", "jingyinggaikuang", R.drawable.s1046, ListViewUtil.getColor(R.color.color_add_more_baobiao), ProfileAndProfitActivity.class, TBMES_NUMBER_REPORT_BUSINESS));
        oneTubiao.addTwo(new TubiaoMes("经营报表", "jingyingbaobiao", R.drawable.s1048, ListViewUtil.getColor(R.color.color_add_more_baobiao), OperationStatementActivity.class, TBMES_NUMBER_REPORT_OPERATIONS));
        oneTubiao.addTwo(new TubiaoMes("业绩报表", "yejibaobiao", R.drawable.s1047, ListViewUtil.getColor(R.color.color_add_more_baobiao), BusinessReportActivity.class, TBMES_NUMBER_REPORT_STATUS));
        ONLIST_ADD_MORE.add(oneTubiao);
        oneTubiao = new OneTubiao("基础管理", "jichuguanli", R.drawable.add_more_jichuguanli);
        oneTubiao.addTwo(new TubiaoMes("新增客户", "xinzengkehu", R.drawable.s1051, ListViewUtil.getColor(R.color.color_add_more_kehu), CustomerAddActivity.class, TBMES_NUMBER_CUSTOMER_ADD));
        oneTubiao.addTwo(new TubiaoMes("客户管理", "kehuguanli", R.drawable.s1054, ListViewUtil.getColor(R.color.color_add_more_kehu), CustomerListActivity.class, TBMES_NUMBER_CUSTOMER_LIST));
        oneTubiao.addTwo(new TubiaoMes("新增供应商", "xinzengshangjia", R.drawable.s1053, ListViewUtil.getColor(R.color.color_add_more_shangjia), SupplierAddActivity.class, TBMES_NUMBER_SUPPLIER_ADD));
        oneTubiao.addTwo(new TubiaoMes("供应商管理", "shangjiaguanli", R.drawable.s1056, ListViewUtil.getColor(R.color.color_add_more_shangjia), SupplierListActivity.class, TBMES_NUMBER_SUPPLIER_LIST));
        oneTubiao.addTwo(new TubiaoMes("新增商品", "xinzengshangpin", R.drawable.s1052, ListViewUtil.getColor(R.color.color_add_more_shangpin), GoodsitemAddActivity.class, TBMES_NUMBER_GOODS_ADD));
        oneTubiao.addTwo(new TubiaoMes("商品管理", "shangpinguanli", R.drawable.s1055, ListViewUtil.getColor(R.color.color_add_more_shangpin), GoodsitemListActivity.class, TBMES_NUMBER_GOODS_LIST));
        oneTubiao.addTwo(new TubiaoMes("套餐管理", "shangpintaocanguanli", R.drawable.s1057, ListViewUtil.getColor(R.color.color_add_more_shangpin), GoodsPackageManageActivity.class, TBMES_NUMBER_GOODS_PACKAGE_MANAGE));
        ONLIST_ADD_MORE.add(oneTubiao);
        // Tools is the largest group, with nine entries, and mixes tag ranges: 1071 to 1078 plus
        // 1081 for 我的收款码.
        oneTubiao = new OneTubiao("工具", "gongju", R.drawable.add_more_gongju);
        oneTubiao.addTwo(new TubiaoMes("日常收支管理", "shouzhiguanli", R.drawable.s1075, ListViewUtil.getColor(R.color.color_add_more_baobiao), BalanceOfPaymentsActivity.class, TBMES_NUMBER_BALANCE_OF_PAYMENTS));
        oneTubiao.addTwo(new TubiaoMes("发短信", "faduanxin", R.drawable.s1071, ListViewUtil.getColor(R.color.color_add_more_faduanxin), MessageSendActivity.class, TBMES_NUMBER_MES_SEND));
        oneTubiao.addTwo(new TubiaoMes("短信充值", "kuaisuchongzhi", R.drawable.s1073, ListViewUtil.getColor(R.color.color_add_more_shangpin), MessageChargeActivity.class, TBMES_NUMBER_CHARGE));
        oneTubiao.addTwo(new TubiaoMes("查农资", "nongzizhuisu", R.drawable.s1072, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), ChaNongZiActivity.class, TBMES_NUMBER_CHANONGZI));
        oneTubiao.addTwo(new TubiaoMes("农药台账上报", "nongziaccounts", R.drawable.s1078, ListViewUtil.getColor(R.color.color_add_more_shangpin), ReportPreview1Activity.class, TBMES_NUMBER_NONGZI_ACCOUNTS));
        oneTubiao.addTwo(new TubiaoMes("扫码收款", "fastscancode", R.drawable.s1076, ListViewUtil.getColor(R.color.color_add_more_jinhuo), FastScanReceiptActivity.class, TBMES_NUMBER_FAST_SCAN_CODE));
        oneTubiao.addTwo(new TubiaoMes("生成条码标签", "shengchengtiaomabiaoqian", R.drawable.s1074, ListViewUtil.getColor(R.color.color_add_more_kucun), GenerateBarcodeActivity.class, TBMES_NUMBER_GENERATE_BARCODE));
        oneTubiao.addTwo(new TubiaoMes("扫码领红包", "scangetredpacket", R.drawable.s1077, ListViewUtil.getColor(R.color.the_theme_color), ScanGetPacketActivity.class, TBMES_NUMBER_GET_RED_PACKET));
        oneTubiao.addTwo(new TubiaoMes("我的收款码", "mypaymentcode", R.drawable.s1081, ListViewUtil.getColor(R.color.color_add_more_kucun), PaymentActivity.class, TBMES_NUMBER_MY_PAYMENT_CODE));
        ONLIST_ADD_MORE.add(oneTubiao);
        // The whole 其他 group depends on the flag, 包装回收管理 included. That entry is therefore absent
        // from ONLIST_ADD_MORE when APP_IS_DIAN is false, although ONLIST and ONLIST_POINT always
        // contain it.
        if(Constants.APP_IS_DIAN) {
            oneTubiao = new OneTubiao("其他", "others", R.drawable.add_more_shuominshu);
            oneTubiao.addTwo(new TubiaoMes("新手视频教程", "shipinjiaocheng", R.drawable.s1061, ListViewUtil.getColor(R.color.color_add_more_shipinjiaocheng), UserShuoming.class, TBMES_NUMBER_VIDEO));
            oneTubiao.addTwo(new TubiaoMes("店管家VIP", "dianvip", R.drawable.s1062, ListViewUtil.getColor(R.color.the_theme_color), MyStoreVipActivity.class, TBMES_NUMBER_VIP));
            oneTubiao.addTwo(new TubiaoMes("包装回收管理", "packagingrecyclingmanage", R.drawable.s1063, ListViewUtil.getColor(R.color.color_add_more_jinhuo), PackRecycleManageActivity.class, TBMES_NUMBER_PACKAGING_RECYCLING_MANAGE));

            ONLIST_ADD_MORE.add(oneTubiao);
        }

        // Built the same way as ONLIST_ADD_MORE but with no flag check. It always has six groups
        // in the order 销售, 进货, 库存, 报表, 其他, 基础管理, and never the VIP or video entries.
        ONLIST_POINT = new ArrayList<>();
        oneTubiao = new OneTubiao("销售", "xiaoshou", R.drawable.add_more_xiaoshou);
        // Labels here embed a newline to break them into two lines; 销售\n开单 renders as 销售 above 开单.
        // The key, icon, class and tag match the same feature in the other lists.
        oneTubiao.addTwo(new TubiaoMes("销售\n开单", "kaidan", R.drawable.s1011, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), GoodsOutOrderItemSelectActivity.class, TBMES_NUMBER_OUTORDER));

        // The sales order differs from ONLIST_ADD_MORE: 开单, 预售, 退货开单, 明细, 离线销售, 退货明细. Entries
        // cannot be matched across lists by position, only by key or tag.
        oneTubiao.addTwo(new TubiaoMes("预售", "yushou", R.drawable.s1018, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), PresellListActivity.class, TBMES_NUMBER_OUTORDER_PRESELL));

        oneTubiao.addTwo(new TubiaoMes("销售\n退货开单", "xiaoshoutuihuo", R.drawable.s1013, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), GoodsoutListActivity.class, TBMES_NUMBER_OUTORDER_RETURN));

        oneTubiao.addTwo(new TubiaoMes("销售\n明细", "xiaoshouliushui", R.drawable.s1014, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), GoodsoutListActivity.class, TBMES_NUMBER_OUTORDER_LIST));
        oneTubiao.addTwo(new TubiaoMes("离线\n销售", "lixianxiaoshou", R.drawable.s1017, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), OffLineGoodsoutOrderListActivity.class, TBMES_NUMBER_OUTORDER_OFFLINE));
        oneTubiao.addTwo(new TubiaoMes("销售\n退货明细", "xiaoshoutuihuoliushui", R.drawable.s1016, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), GoodsoutorderreturnListActivity.class, TBMES_NUMBER_OUTORDER_RETURN_LIST));
        ONLIST_POINT.add(oneTubiao);
        oneTubiao = new OneTubiao("进货", "jinhuo", R.drawable.add_more_jinhuo);
        oneTubiao.addTwo(new TubiaoMes("进货\n开单", "jinhuo", R.drawable.s1021, ListViewUtil.getColor(R.color.color_add_more_jinhuo), GoodsitemSelectActivity.class, TBMES_NUMBER_INORDER));
        oneTubiao.addTwo(new TubiaoMes("进货\n退货开单", "jinhuotuihuo", R.drawable.s1023, ListViewUtil.getColor(R.color.color_add_more_jinhuo), GoodsInOrderReturnActivity.class, TBMES_NUMBER_INORDER_RETURN));
        oneTubiao.addTwo(new TubiaoMes("进货\n明细", "jinhuoliushui", R.drawable.s1024, ListViewUtil.getColor(R.color.color_add_more_jinhuo), GoodsInListActivity.class, TBMES_NUMBER_INORDER_LIST));
        oneTubiao.addTwo(new TubiaoMes("进货\n退货明细", "caigoutuihuoliushui", R.drawable.s1026, ListViewUtil.getColor(R.color.color_add_more_jinhuo), GoodsInOrderReturnListActivity.class, TBMES_NUMBER_INORDER_RETURN_LIST));
        ONLIST_POINT.add(oneTubiao);
        oneTubiao = new OneTubiao("库存", "kucun", R.drawable.add_more_kucun);
        oneTubiao.addTwo(new TubiaoMes("库存\n管理", "chakucun", R.drawable.s1031, ListViewUtil.getColor(R.color.color_add_more_kucun), GoodsAllStockActivityNew.class, TBMES_NUMBER_STOCK));
        oneTubiao.addTwo(new TubiaoMes("库存\n调拨", "kucundiaobo", R.drawable.s1037, ListViewUtil.getColor(R.color.color_add_more_kucun), StockTransferListActivity.class, TBMES_NUMBER_STOCK_TRANSFER));
        oneTubiao.addTwo(new TubiaoMes("报损\n开单", "baosun", R.drawable.s1036, ListViewUtil.getColor(R.color.color_add_more_kucun), GoodsitemSelectActivity.class, TBMES_NUMBER_FRMLOSS));
        oneTubiao.addTwo(new TubiaoMes("报损\n明细", "baosunliushui", R.drawable.s1034, ListViewUtil.getColor(R.color.color_add_more_kucun), GoodsfrmlossListActivity.class, TBMES_NUMBER_STOCK_ADD));

        ONLIST_POINT.add(oneTubiao);
        oneTubiao = new OneTubiao("报表", "baobiao", R.drawable.add_more_baobiao);
        oneTubiao.addTwo(new TubiaoMes("经营\n概况", "jingyinggaikuang", R.drawable.s1046, ListViewUtil.getColor(R.color.color_add_more_baobiao), ProfileAndProfitActivity.class, TBMES_NUMBER_REPORT_BUSINESS));
        oneTubiao.addTwo(new TubiaoMes("经营\n报表", "jingyingbaobiao", R.drawable.s1048, ListViewUtil.getColor(R.color.color_add_more_baobiao), OperationStatementActivity.class, TBMES_NUMBER_REPORT_OPERATIONS));
        oneTubiao.addTwo(new TubiaoMes("业绩\n报表", "yejibaobiao", R.drawable.s1047, ListViewUtil.getColor(R.color.color_add_more_baobiao), BusinessReportActivity.class, TBMES_NUMBER_REPORT_STATUS));

        ONLIST_POINT.add(oneTubiao);
        // This 其他 group uses the add_more_others icon and holds seven entries. Its set differs
        // from the flag-only 其他 group in ONLIST_ADD_MORE, which uses add_more_shuominshu.
        oneTubiao = new OneTubiao("其他", "others", R.drawable.add_more_others);

        // Same feature and tag 1078 as elsewhere, but it uses the faduanxin colour here, where
        // ONLIST and ONLIST_ADD_MORE use the shangpin colour. Colour is tied to the entry, not to
        // the tag.
        oneTubiao.addTwo(new TubiaoMes("农药台\n账上报", "nongziaccounts", R.drawable.s1078, ListViewUtil.getColor(R.color.color_add_more_faduanxin), ReportPreview1Activity.class, TBMES_NUMBER_NONGZI_ACCOUNTS));

        oneTubiao.addTwo(new TubiaoMes("发短信", "faduanxin", R.drawable.s1071, ListViewUtil.getColor(R.color.color_add_more_faduanxin), MessageSendActivity.class, TBMES_NUMBER_MES_SEND));

        oneTubiao.addTwo(new TubiaoMes("生成条\n码标签", "shengchengtiaomabiaoqian", R.drawable.s1074, ListViewUtil.getColor(R.color.color_add_more_kucun), GenerateBarcodeActivity.class, TBMES_NUMBER_GENERATE_BARCODE));
        oneTubiao.addTwo(new TubiaoMes("查农资", "nongzizhuisu", R.drawable.s1072, ListViewUtil.getColor(R.color.color_add_more_xiaoshou), ChaNongZiActivity.class, TBMES_NUMBER_CHANONGZI));
        // The label reads 快速充值 here, while the other lists show 短信充值 for the same key
        // kuaisuchongzhi and tag 1073. Labels vary per list; key and tag do not.
        oneTubiao.addTwo(new TubiaoMes("快速\n充值", "kuaisuchongzhi", R.drawable.s1073, ListViewUtil.getColor(R.color.color_add_more_shangpin), MessageChargeActivity.class, TBMES_NUMBER_CHARGE));
        oneTubiao.addTwo(new TubiaoMes("日常收\n支管理", "shouzhiguanli", R.drawable.s1075, ListViewUtil.getColor(R.color.color_add_more_baobiao), BalanceOfPaymentsActivity.class, TBMES_NUMBER_BALANCE_OF_PAYMENTS));
        oneTubiao.addTwo(new TubiaoMes("包装回\n收管理", "packagingrecyclingmanage", R.drawable.s1063, ListViewUtil.getColor(R.color.color_add_more_jinhuo), PackRecycleManageActivity.class, TBMES_NUMBER_PACKAGING_RECYCLING_MANAGE));
        ONLIST_POINT.add(oneTubiao);
        // Lists the three add entries first, then the three management entries and 商品套餐管理.
        // ONLIST_ADD_MORE interleaves add and manage instead.
        oneTubiao = new OneTubiao("基础管理", "jichuguanli", R.drawable.add_more_jichuguanli);
        oneTubiao.addTwo(new TubiaoMes("新增\n商品", "xinzengshangpin", R.drawable.s1052, ListViewUtil.getColor(R.color.color_add_more_shangpin), GoodsitemAddActivity.class, TBMES_NUMBER_GOODS_ADD));
        oneTubiao.addTwo(new TubiaoMes("新增\n客户", "xinzengkehu", R.drawable.s1051, ListViewUtil.getColor(R.color.color_add_more_kehu), CustomerAddActivity.class, TBMES_NUMBER_CUSTOMER_ADD));
        oneTubiao.addTwo(new TubiaoMes("新增\n供应商", "xinzengshangjia", R.drawable.s1053, ListViewUtil.getColor(R.color.color_add_more_shangjia), SupplierAddActivity.class, TBMES_NUMBER_SUPPLIER_ADD));

        oneTubiao.addTwo(new TubiaoMes("商品\n管理", "shangpinguanli", R.drawable.s1055, ListViewUtil.getColor(R.color.color_add_more_shangpin), GoodsitemListActivity.class, TBMES_NUMBER_GOODS_LIST));
        oneTubiao.addTwo(new TubiaoMes("客户\n管理", "kehuguanli", R.drawable.s1054, ListViewUtil.getColor(R.color.color_add_more_kehu), CustomerListActivity.class, TBMES_NUMBER_CUSTOMER_LIST));
        oneTubiao.addTwo(new TubiaoMes("供应商\n管理", "shangjiaguanli", R.drawable.s1056, ListViewUtil.getColor(R.color.color_add_more_shangjia), SupplierListActivity.class, TBMES_NUMBER_SUPPLIER_LIST));
        oneTubiao.addTwo(new TubiaoMes("商品套\n餐管理", "shangpintaocanguanli", R.drawable.s1057, ListViewUtil.getColor(R.color.color_add_more_shangpin), GoodsPackageManageActivity.class, TBMES_NUMBER_GOODS_PACKAGE_MANAGE));

        // Final add of the block, making 基础管理 the sixth and last group of ONLIST_POINT.
        ONLIST_POINT.add(oneTubiao);
    }
}
