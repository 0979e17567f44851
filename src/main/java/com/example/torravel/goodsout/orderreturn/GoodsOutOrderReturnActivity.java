/*
 * Builds a sales return order from a sales order the user picks, lets the user choose what to
 * return, submits it to the server and can print a receipt over Bluetooth. The chosen order
 * arrives as JSON in an Intent, either at start or from the order picker. It is converted per unit
 * and fills two lists: loose goods in a RecyclerView and package groups in an expandable list.
 * Each select, edit or deselect adds to or subtracts from totalAmount and calls refreshTotals.
 * That changes the total text, and the text watcher then recomputes the debt offset, the amount
 * still to refund and whether a settlement type must be chosen. submitReturnOrder collects the
 * selected rows into JSON, sends them, and keeps requestParams so that printReturnReceipt can
 * build the receipt after a successful submit.
 */
package com.example.torravel.goodsout.orderreturn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DecimalUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.exception.ApiException;
import com.example.torravel.goodsout.order.GoodsOutPackageBaseActivity;
import com.example.torravel.goodsout.order.GoodsOutReturnPackageEditActivity;
import com.example.torravel.goodsout.order.GoodsoutListActivity;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.BillTypeBean;
import com.example.torravel.javabean.GoodsoutListBean;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.model.MessageCollectUtil;
import com.example.kingnew.myadapter.GoodsOutOrderReturnAdapter;
import com.example.kingnew.myadapter.GoodsOutorderReturnGoodAdapter;
import com.example.kingnew.myadapter.BillTypeAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.user.bluetooth.BluetoothBaseActivity;
import com.example.torravel.user.bluetooth.BluetoothPrinter;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.bluetooth.ReceiptBuilder;
import com.example.torravel.user.print.PrintConnectionActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.dialog.GoodsoutReturnAddActivity;
import com.example.torravel.util.refresh.CustomExpandableListView;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.model.TBConstants;

import app.utils.SimpleTextWatcher;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 销售退货开单 - 界面展示和打印退货单据
 */
@SuppressLint("SetTextI18n")
public class GoodsOutOrderReturnActivity extends BluetoothBaseActivity implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener, BillTypeAdapter.OnBillTypeSelectListener, GoodsOutOrderReturnAdapter.OnGoodsOperateListener, GoodsOutorderReturnGoodAdapter.OnEditClickListener {

    //    销售单选择
    private static final int REQUEST_ORDER_SELECT = 1;
    //    开单日期
    private static final int REQUEST_BILL_DATE = REQUEST_ORDER_SELECT + 1;
    //    退货编辑
    private static final int REQUEST_GOODS_EDIT = REQUEST_BILL_DATE + 1;
    //    包装商品编辑
    private static final int REQUEST_PACKAGE_EDIT = REQUEST_GOODS_EDIT + 1;

    //    打印机
    private static final int REQUEST_PRINTER = 6;

    // 单据类型控件
    @Bind(R.id.billType_list)
    RecyclerView billTypeList;
    /**
     * Shows the two settlement choices; its selection callback, onSelect, stores the tapped
     * position in selectedBillType.
     */
    private BillTypeAdapter billTypeAdapter;

    // 客户信息
    @Bind(R.id.goodsoutorderll)
    LinearLayout goodsoutorderll;
    /**
     * Shows the customer name of the chosen order; submitReturnOrder treats empty text here as "no
     * sales order chosen yet".
     */
    @Bind(R.id.goodsoutordername)
    TextView goodsOutOrderNameTV;
    /**
     * Shows the customer's debt in the theme color or, when the account value is zero or negative,
     * a balance in gray.
     */
    @Bind(R.id.goodsOutAccount)
    TextView goodsOutAccountTV;

    // 开单顶部信息
    @Bind(R.id.ordertime)
    TextView ordertime;
    @Bind(R.id.out_order_bill_date_tv)
    TextView outOrderBillDateTv;
    @Bind(R.id.out_order_bill_date_iv)
    ImageView outOrderBillDateIv;
    /**
     * Holds the user name from the chosen order; after submission it is copied into requestParams
     * as userName.
     */
    @Bind(R.id.orderpoeple)
    TextView orderpoeple;
    /**
     * Shows the discount and points given on the original sale; it is hidden when neither applies.
     */
    @Bind(R.id.discount_tv)
    TextView discountTv;


    // 功能按钮
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.close_btn)
    Button closeBtn;


    // 商品列表
    @Bind(R.id.expand_lv)
    CustomExpandableListView expandableLv;
    /**
     * Lists loose goods that sit in no package; in the edit flow their rows use group position -1.
     */
    @Bind(R.id.goods_rv)
    RecyclerView goodsRv;

    //  结算信息 -- 冲抵金额布局
    @Bind(R.id.offsetlayout)
    LinearLayout offsetLayout;
    /**
     * Spacer that is shown and hidden together with offsetLayout.
     */
    @Bind(R.id.offset_space)
    Space offsetSpace;
    @Bind(R.id.offsetAmount_1tv)
    TextView offsetAmount1Tv;
    /**
     * When checked and its row is visible, refreshPaymentAmounts sets the offset to
     * getOffsetLimit(); when unchecked, the offset is zero.
     */
    @Bind(R.id.offset_tb)
    ToggleButton offsetToggleBtn;
    /**
     * Shows the offset amount with the " 元" unit; the unit is removed again with
     * StringUtils.stripUnit when the text is read back for printing.
     */
    @Bind(R.id.offsetAmountBalance)
    TextView offsetAmountTV;

    // 金额布局 -- 退货总金额,待退金额
    @Bind(R.id.totalAmount)
    TextView totalAmountTV;

    /**
     * Row for the amount still to refund; it is visible only while the customer has debt and the
     * return total is above zero.
     */
    @Bind(R.id.topay_amount_ll)
    LinearLayout topayAmountLl;
    @Bind(R.id.topay_amount_tv)
    TextView topayAmountTv;

    // 积分
    @Bind(R.id.total_point_ll)
    LinearLayout totalPointLl;
    /**
     * Points to take back; refreshTotals fills it from totalAmount, and the user may edit it
     * before submitting.
     */
    @Bind(R.id.total_point_tv)
    EditText totalPointTv;

    /**
     * After a successful submit, its visibility and checked state decide whether a Bluetooth print
     * is attempted.
     */
    @Bind(R.id.printtogglebtn)
    ToggleButton printtogglebtn;

    // 单据类型控件
    @Bind(R.id.billType_ll)
    LinearLayout billTypeLl;
    @Bind(R.id.description)
    EditText descriptionTV;
    /**
     * Disabled while a submit is running and re-enabled on every early return, error and server
     * reply.
     */
    @Bind(R.id.goodsoutorderreturnbtn)
    Button goodsOutOrderReturnBtn;

    // 蓝牙连接提示
    @Bind(R.id.printer_connect_warning_rl)
    RelativeLayout printerConnectWarningRl;
    // 选中的结算方式位置
    private int selectedBillType = -1;

    // 结算方式
    private ArrayList<BillTypeBean> billTypes = new ArrayList<>();
    /**
     * Display names for the settlement choices; their order fixes the billType numbers sent to the
     * server.
     */
    private List<String> billTypeNames;

    /**
     * Adapter for package groups; each group's children are the goods inside that package.
     */
    private GoodsOutOrderReturnAdapter groupAdapter;// 包装商品
    private GoodsOutorderReturnGoodAdapter goodsAdapter; // 单个商品
    /**
     * Bill date in milliseconds; it is sent in seconds and turned back into milliseconds when
     * printing.
     */
    private long billDateMillis;//开单日期
    /**
     * Customer account value taken from the order's goodsOutAccount: a positive value is debt, a
     * negative one is shown as a balance. It keeps its earlier value when the order carries no
     * account text.
     */
    private BigDecimal offsetAmount = BigDecimal.valueOf(0);//欠款
    /**
     * Running return total: every select, edit or deselect of a row adds or subtracts that row's
     * amount, and loading a new order resets it to zero.
     */
    private BigDecimal totalAmount = BigDecimal.valueOf(0);//退货总金额
    /**
     * Debt settled by this return; it is zero unless the offset switch is on and its row is
     * visible.
     */
    private BigDecimal offsetArrears = BigDecimal.valueOf(0); //本次冲抵欠款金额
    /**
     * Amount still to pay back to the customer, always totalAmount minus offsetArrears.
     */
    private BigDecimal stayBack = BigDecimal.valueOf(0);//待退金额
    /**
     * Date of the chosen sales order; it is passed to the date picker together with the current
     * bill date.
     */
    private long orderTimeMillis;// 销售单的开单日期
    /**
     * Kept as a field so that printReturnReceipt can read the values that were submitted, plus the
     * print-only entries added afterward.
     */
    private Map<String, Object> requestParams;
    /**
     * Group whose package edit screen is open; the REQUEST_PACKAGE_EDIT result is applied to this
     * group.
     */
    private int selectedGroupPosition = -1;//正在编辑的包装商品位置
    private String customerId, customerName = "", orderId;//客户id，客户名称，销售单id
    /**
     * Points of the original order; the points row is shown only when this is above zero.
     */
    private int pointAmount;//积分
    private int themeColor; // 主题色
    private int grayColor;// 灰色
    /**
     * Set only in connectPrinter, just before printReturnReceipt uses it.
     */
    private BluetoothPrinter printer = null;
    /**
     * Receipt text being built; printReturnReceipt restarts it after the title has been sent
     * separately.
     */
    private StringBuffer printBuffer = null;

    //点击切换打印机的按钮
    private CompoundButton.OnCheckedChangeListener printToggleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            //开启打印机并且没有连接蓝牙，提示连接打印机，其他情况关闭警告view
            if (isChecked && !BluetoothUtils.isSavedDeviceBonded()) {
                printerConnectWarningRl.setVisibility(View.VISIBLE);
            } else {
                printerConnectWarningRl.setVisibility(View.GONE);
            }
        }
    };

    //取退货总金额和欠款中较小的值作为可冲抵金额
    private BigDecimal getOffsetLimit() {
        // Returns the smaller of total and debt. Example: total 80 and debt 50 give 50; total 30
        // and debt 50 give 30. When both are equal, totalAmount is returned, which has the same
        // value.
        if (totalAmount.doubleValue() > offsetAmount.doubleValue()) {
            return offsetAmount;
        } else {
            return totalAmount;
        }
    }

    //判断开单日期是否可以修改
    private void applyDateEditPermission() {
        //不可修改开单日期时禁用日期选择
        if (!AppState.isOwner && AppState.changeOrderTimeEnable == 0) {
            // Only non-owners without the change-order-time permission lose the picker. The text
            // and the icon both open it through onClick, so disabling one and hiding the other
            // blocks both ways in.
            outOrderBillDateTv.setEnabled(false);
            outOrderBillDateIv.setVisibility(View.GONE);
        }
    }


    private void connectPrinter() {
        // The receipt is printed only when connect returns true. A failed connect saves the
        // disconnected state through BluetoothPrinter.saveConnectState.
        if (BluetoothUtils.isSavedDeviceBonded()) {
            printer = new BluetoothPrinter(GoodsOutOrderReturnActivity.this, AppState.printerAddress);
            if (printer.connect()) {
                printReturnReceipt();
            } else {
                ToastUtil.showToast(activityContext, "蓝牙打印机连接失败");
                BluetoothPrinter.saveConnectState(GoodsOutOrderReturnActivity.this, false);
            }
        } else {
            ToastUtil.showToast(activityContext, "未连接蓝牙打印机");
        }
    }

    //根据包装转换单位
    private void convertGoodsUnits(List<GoodsoutListBean.GoodsBean> goods) {
        // Rewrites price and quantity in place, so each item keeps the same price × quantity. This
        // must run before the lists are filled, because the edit screens read these converted
        // values.
        if (!ListUtils.isEmpty(goods)) {
            for (GoodsoutListBean.GoodsBean bean : goods) {
                try {
                    // 解析商品的包装标识
                    if (bean.getBagSale() == 1) {
                        // 按包装数量换算单价和数量
                        bean.setPrice(StringUtils.formatAmount(DecimalUtil.divide(bean.getPrice(), bean.getPackingQuantity())));
                        bean.setQuantity(StringUtils.formatQuantity(DecimalUtil.multiply(bean.getQuantity(), bean.getPackingQuantity())));
                    } else if (bean.getBagSale() == 2) {
                        // 按散装数量换算单价和数量
                        bean.setPrice(StringUtils.formatAmount(DecimalUtil.multiply(bean.getPrice(), bean.getBulkQuantity())));
                        // Here the conversion runs the other way: price 5 with bulkQuantity 4
                        // becomes 20, and quantity 8 becomes 2, so the total stays 40.
                        bean.setQuantity(StringUtils.formatQuantity(DecimalUtil.divide(bean.getQuantity(), bean.getBulkQuantity())));
                    }
                } catch (Exception e) {
                    // A failed conversion of one item is only logged; that item keeps its
                    // unconverted values and the loop goes on to the next one.
                    e.printStackTrace();
                }
                // Runs for every item, whether or not conversion succeeded, so the return unit
                // mode starts equal to the sale's. An edit result from REQUEST_GOODS_EDIT replaces
                // it later.
                bean.setReturnBagSale(bean.getBagSale());
            }
        }
    }

    //初始化包装商品和非包装商品列表
    private void initAdapters() {
        //包装商品适配器
        groupAdapter = new GoodsOutOrderReturnAdapter(activityContext);
        // Pull-to-load and pull-to-refresh are switched off because the list only shows the goods
        // of one order.
        expandableLv.setAdapter(groupAdapter);
        expandableLv.setPullLoadEnable(false);
        expandableLv.setPullRefreshEnable(false);
        //拦截分组点击，不让其折叠
        expandableLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so groups expand or collapse only through
                // onPackageReturnClick. That method keeps the bean's expanded flag and totalAmount
                // in step with the list.
                return true;
            }
        });
        // This activity handles both the package toggle and the package settings callbacks.
        groupAdapter.setListener(this);
        //非包装商品
        goodsAdapter = new GoodsOutorderReturnGoodAdapter(activityContext);
        goodsRv.setLayoutManager(new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false));
        goodsRv.setItemAnimator(new DefaultItemAnimator());
        goodsRv.setAdapter(goodsAdapter);
        // Taps on loose goods arrive in onEditClick, which forwards them to toggleGoodsReturn with
        // group position -1.
        goodsAdapter.setOnEditClickListener(this);
    }

    //单据类型：现金退款 和存入账户,适配器
    private void initBillTypes() {
        billTypeNames = new ArrayList<>();
        billTypeNames.add("现金退款");
        billTypeNames.add("存入账户");

        // Position 0 is cash refund and 1 is deposit to account. submitReturnOrder sends position
        // + 1, so the server and printReturnReceipt see 1 and 2. No choice starts selected, which
        // matches selectedBillType of -1.
        BillTypeBean billTypeBean = new BillTypeBean(billTypeNames.get(0), false);
        billTypes.add(billTypeBean);

        for (int i = 1; i < billTypeNames.size(); i++) {
            BillTypeBean typeBean = new BillTypeBean(billTypeNames.get(i), false);
            billTypes.add(typeBean);
        }

        // Two columns put both choices on one row.
        GridLayoutManager layoutManager = new GridLayoutManager(activityContext, 2, RecyclerView.VERTICAL, false);
        billTypeList.setLayoutManager(layoutManager);
        //    单据类型适配器
        billTypeAdapter = new BillTypeAdapter(activityContext);
        billTypeAdapter.setOnSelectListener(this);
        billTypeAdapter.setData(billTypes);
        billTypeList.setAdapter(billTypeAdapter);
    }

    //初始化数据源
    private void initData() {
        // 主题色
        themeColor = getResources().getColor(R.color.the_theme_color);
        // 灰色
        grayColor = getResources().getColor(R.color.textcolor_gray_normal);
        //初始化单据类型
        initBillTypes();
        //初始化包装和非包装商品
        initAdapters();

        //开单日期
        billDateMillis = System.currentTimeMillis();
        // The bill date defaults to the current time until the date picker returns another one.
        outOrderBillDateTv.setText(DateFormats.dateTimeFormat.format((billDateMillis)));
        //判断是否有连接的蓝牙
        if (AppState.isPrintEnabled && !BluetoothUtils.isSavedDeviceBonded()) {
            // On start the warning follows the saved print setting, the same rule that
            // printToggleListener applies later.
            printerConnectWarningRl.setVisibility(View.VISIBLE);
        } else {
            printerConnectWarningRl.setVisibility(View.GONE);
        }
        //判断是否开启打印机
        printtogglebtn.setChecked(AppState.isPrintEnabled);
        // 获取intent传递过来的销售单信息
        loadOrderFromIntent(getIntent());
        //判断是否可以更改日期
        applyDateEditPermission();
    }

    private void requestBluetoothPermission() {
        // Asks for the location permissions that BluetoothUtils lists; only when they are granted
        // does connectPrinter run and print.
        BaseActivity.requestPermissions(BluetoothUtils.LOCATION_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onGranted() {
                connectPrinter();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtil.showToast(activityContext, "权限被拒绝");
            }
        });
    }

    //绑定点击事件和开关的改变监听
    private void bindListeners() {
        // Must run after ButterKnife.bind so that the fields are set. It also runs before
        // initData, so the total watcher is already attached when loading the order first writes
        // the total text.
        backBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        goodsoutorderll.setOnClickListener(this);
        goodsOutOrderReturnBtn.setOnClickListener(this);
        offsetToggleBtn.setOnCheckedChangeListener(this);
        printerConnectWarningRl.setOnClickListener(this);
        // Any change to the total text, which refreshTotals makes, reruns the offset and refund
        // calculation.
        totalAmountTV.addTextChangedListener(totalAmountWatcher);
        //为打印机开关设置一个监听
        printtogglebtn.setOnCheckedChangeListener(printToggleListener);
    }

    @Override
    @OnClick({R.id.out_order_bill_date_iv, R.id.out_order_bill_date_tv})
    public void onClick(View view) {
        // The two date views reach this method through @OnClick; all other views were registered
        // in bindListeners.
        switch (view.getId()) {
            case R.id.back_btn:
            case R.id.close_btn:
                // Both buttons go through the confirm dialog in onBackPressed rather than closing
                // at once.
                onBackPressed();
                break;
            case R.id.goodsoutorderll://选择销售单
                Intent intent1 = new Intent(activityContext, GoodsoutListActivity.class);
                // Opens the sales order list in return mode; the chosen order comes back as
                // REQUEST_ORDER_SELECT with a goodsoutmes extra.
                intent1.putExtra("flag", TBConstants.TBMES_NUMBER_OUTORDER_RETURN);
                intent1.putExtra("finishAfterChoose", true);
                startActivityForResult(intent1, REQUEST_ORDER_SELECT);
                break;

            case R.id.out_order_bill_date_tv:
            case R.id.out_order_bill_date_iv:
                // Passes the current bill date and the sales order date; the chosen time comes
                // back in the timelong extra.
                Intent billDateIntent = new Intent(activityContext, DataTimeSelect.class);
                billDateIntent.putExtra("beforeTodayLimit", true);
                billDateIntent.putExtra("orderTimeLimit", true);
                //是否可以选择时间
                billDateIntent.putExtra("keepCurrentTime", true);
                billDateIntent.putExtra("dateTime", billDateMillis);
                billDateIntent.putExtra("orderTime", orderTimeMillis);
                startActivityForResult(billDateIntent, REQUEST_BILL_DATE);
                break;

            case R.id.goodsoutorderreturnbtn: //确认开销售退货单
                // Disabled first so that a second tap cannot send the same return twice while the
                // request is in flight.
                goodsOutOrderReturnBtn.setEnabled(false);
                submitReturnOrder();
                break;

            case R.id.printer_connect_warning_rl:
                //  跳转蓝牙连接界面
                Intent printIntent = new Intent(activityContext, PrintConnectionActivity.class);
                // On return, onActivityResult hides the warning, but only when the result is OK
                // and carries data.
                startActivityForResult(printIntent, REQUEST_PRINTER);
                break;
            default:
                break;
        }
    }

    //初始化方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before binding, and binding before listeners and
        // data.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_outorder_return);
        ButterKnife.bind(this);
        bindListeners();
        initData();
    }

    // 提交销售退货单
    private void submitReturnOrder() {
        try {
            // An empty customer name means no order has been loaded yet.
            if (goodsOutOrderNameTV.getText().toString().equals("")) {
                goodsOutOrderReturnBtn.setEnabled(true);
                ToastUtil.showToast(activityContext, "请选择销售单");
                return;
            }

            // goodsArr and packagesArr are sent to the server; printgoodsArr and printPackagesArr
            // only feed the receipt.
            JSONArray goodsArr = new JSONArray();
            JSONArray packagesArr = new JSONArray();
            JSONArray printgoodsArr = new JSONArray();

            List<JSONObject> printPackagesArr = new ArrayList<>();

            // 遍历非包装商品
            List<GoodsoutListBean.GoodsBean> goodsArrData = goodsAdapter.getData();
            // Only loose goods marked selected are added, through collectGoodsJson.
            if (!ListUtils.isEmpty(goodsArrData)) {
                for (GoodsoutListBean.GoodsBean bean : goodsArrData) {
                    collectGoodsJson(bean, goodsArr, printgoodsArr);
                }
            }
            // 遍历包装商品
            List<GoodsoutListBean.PackagesBean> groupArr = groupAdapter.getPackages();
            if (!ListUtils.isEmpty(groupArr)) {
                for (GoodsoutListBean.PackagesBean bean : groupArr) {
                    // A selected package is returned as a whole. An expanded but unselected
                    // package instead contributes its individually selected goods, which matches
                    // the amounts onPackageReturnClick added when it was expanded.
                    if (bean.isSelected()) {
                        JSONObject obj = new JSONObject();
                        obj.put("packagePrice", bean.getReturnPackagePrice());
                        obj.put("packageQuantity", bean.getReturnPackageQuantity());
                        obj.put("packageId", bean.getPackageId());
                        packagesArr.put(obj);
                        // obj has already been put into packagesArr, and packagesArr is serialized
                        // further down, so packageName and goodsItems also appear in the submitted
                        // packages JSON.
                        obj.put("packageName", bean.getPackageName());
                        // goodsItems is the goods array taken from the package serialized to JSON,
                        // so the receipt can list what the package contains.
                        obj.put("goodsItems", new JSONObject(JsonUtils.toJson(bean)).get("goods"));
                        printPackagesArr.add(obj);
                    } else if (bean.isExpanded()) {
                        List<GoodsoutListBean.GoodsBean> innerGoods = bean.getGoods();
                        if (!ListUtils.isEmpty(innerGoods)) {
                            for (GoodsoutListBean.GoodsBean goodsBean : innerGoods) {
                                collectGoodsJson(goodsBean, goodsArr, printgoodsArr);
                            }
                        }
                    }
                }
            }

            // At least one selected good or package is needed before anything is sent.
            if (goodsArr.length() <= 0 && packagesArr.length() <= 0) {
                goodsOutOrderReturnBtn.setEnabled(true);
                ToastUtil.showToast(activityContext, "请选择要退货物");
                return;
            }
            // 结算方式不可见时默认第一种
            if (billTypeLl.getVisibility() != View.VISIBLE) {
                // When the settlement row is hidden because nothing is left to refund, the first
                // choice is used, which sends billType 1.
                selectedBillType = 0;
            } else {
                // With the row visible, the user must pick a choice; -1 means none was tapped yet.
                if (selectedBillType == -1) {
                    goodsOutOrderReturnBtn.setEnabled(true);
                    ToastUtil.showToast(activityContext, "请选择结算方式");
                    return;
                }
            }
            // 积分
            int point = 0;
            // Points count only while their row is visible. Non-numeric text makes parseInt throw,
            // which the outer catch turns into the default error toast and re-enables the button.
            String totalPoint = totalPointTv.getText().toString();
            if (StringUtils.isNotEmpty((CharSequence) totalPoint)) {
                if (totalPointLl.getVisibility() == View.VISIBLE) {
                    point = Integer.parseInt(totalPoint);
                }
            }
            if (point < 0) {
                goodsOutOrderReturnBtn.setEnabled(true);
                ToastUtil.showToast(activityContext, "退积分值不能小于0");
                return;
            }
            // 构建请求的数据封装在requestParams中
            requestParams = new LinkedHashMap<>(16);
            requestParams.put("orderId", orderId);
            requestParams.put("groupId", AppState.groupId);
            requestParams.put("customerId", customerId);
            requestParams.put("customerName", customerName);
            // totalAmount, offsetArrears and stayBack are BigDecimals; printReturnReceipt later
            // reads totalAmount back through toString.
            requestParams.put("totalAmount", totalAmount);
            requestParams.put("offsetArrears", offsetArrears);
            requestParams.put("stayBack", stayBack);
            // Position 0 becomes 1 (cash refund) and position 1 becomes 2 (deposit to account).
            requestParams.put("billType", selectedBillType + 1);
            // Sent in seconds. Example: 1,700,000,000,123 ms becomes 1,700,000,000.
            requestParams.put("billDate", billDateMillis / 1000);
            requestParams.put("description", descriptionTV.getText().toString());
            requestParams.put("goods", goodsArr.toString());
            requestParams.put("packages", packagesArr.toString());
            requestParams.put("pointAmount", point);
            requestParams.put("serviceContext", "{}");
            showLoading();
            // The reply arrives later in the listener, while the print-only entries below are
            // added right after this call returns.
            ApiClient.requestDefault("goodsoutorderreturn",
                    "add-goods-out-order-return-new-with-app-v440",
                    requestParams,
                    new CommonOkhttpReqListener() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                // 检查处理是否正常返回
                                ApiException.checkResponse(response, activityContext);
                                // Tells the return list screens to reload so they include the new
                                // order.
                                EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.UPDATE_GOODSOUT_RETURN_LIST));
                                ToastUtil.showToast(activityContext, "开单成功");
                                if (printtogglebtn.getVisibility() == View.VISIBLE) {
                                    if (printtogglebtn.isChecked()) {
                                        // Printing runs only after a successful submit, so the
                                        // receipt shows a return that really was saved.
                                        requestBluetoothPermission();
                                    }
                                }
                                finish();
                            } catch (ApiException ex) {
                                ToastUtil.showToast(activityContext, ex.getMessage());
                            } catch (JSONException ex) {
                                // A malformed reply is shown like a network failure; onError also
                                // dismisses the loading view and re-enables the button.
                                onError(ToastUtil.defaultErrorMessage);
                            } finally {
                                // Runs on success and on failure, so the loading view never stays
                                // up and the button is usable again.
                                dismissLoading();
                                goodsOutOrderReturnBtn.setEnabled(true);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // Network failures leave all selections as they are so the user can
                            // submit again.
                            dismissLoading();
                            goodsOutOrderReturnBtn.setEnabled(true);
                            ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(message, activityContext));
                        }
                    });
            // These print-only entries go into the same map after the request is handed to
            // ApiClient. printReturnReceipt reads them from this map when printing after
            // success. printPackages is stored as a List, not a string, because the receipt
            // builder takes a List.
            requestParams.put("userName", orderpoeple.getText().toString());
            requestParams.put("printgoods", printgoodsArr.toString());
            requestParams.put("printPackages", printPackagesArr);
        } catch (Exception ex) {
            // Any failure while building the request, such as a JSON error or bad point text,
            // resets the button and shows the default message.
            dismissLoading();
            goodsOutOrderReturnBtn.setEnabled(true);
            ToastUtil.showToast(activityContext, ToastUtil.defaultErrorMessage);
        }
    }

    //	总金额改变监听
    private TextWatcher totalAmountWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // The shown total is parsed after removing its unit; zero or less hides every
            // settlement row.
            if (StringUtils.toDouble(StringUtils.stripUnit(totalAmountTV.getText().toString())) > 0) {
                // Shows how much debt could be offset, which is the smaller of total and debt.
                offsetAmountTV.setText(StringUtils.formatAmount(getOffsetLimit().toString()) + " 元");
                // The offset and refund rows are only meaningful when the customer has debt.
                if (offsetAmount.doubleValue() > 0) {
                    offsetLayout.setVisibility(View.VISIBLE);
                    offsetSpace.setVisibility(View.VISIBLE);
                    topayAmountLl.setVisibility(View.VISIBLE);
                } else {
                    offsetLayout.setVisibility(View.GONE);
                    offsetSpace.setVisibility(View.GONE);
                    topayAmountLl.setVisibility(View.GONE);
                }
                // Run after the visibility change, because refreshPaymentAmounts reads
                // offsetLayout's visibility.
                refreshPaymentAmounts();
            } else {
                offsetLayout.setVisibility(View.GONE);
                offsetSpace.setVisibility(View.GONE);
                topayAmountLl.setVisibility(View.GONE);
                // With no return total, no settlement type is needed.
                billTypeLl.setVisibility(View.GONE);
            }
        }
    };

    // 刷新冲抵金额和待退金额
    private void refreshPaymentAmounts() {
        // Reset first, so a hidden row or an unchecked switch always means no offset.
        offsetArrears = new BigDecimal("0.0");

        if (offsetLayout.getVisibility() == View.VISIBLE) {
            if (offsetToggleBtn.isChecked()) {
                // Example: total 80 and debt 50 give an offset of 50; total 30 and debt 50 give
                // 30.
                offsetArrears = getOffsetLimit();
            }
        }

        // Example: total 80 minus offset 50 leaves 30 to refund; with debt 100 the offset is 80
        // and nothing is left.
        stayBack = totalAmount.subtract(offsetArrears);
        offsetAmountTV.setText(StringUtils.formatAmount(offsetArrears.toString()) + " 元");
        topayAmountTv.setText(StringUtils.formatAmount(stayBack.toString()) + " 元");


        // The settlement choice is asked for only when money is still owed to the customer;
        // submitReturnOrder reads this visibility to decide whether a choice is required.
        if (stayBack.doubleValue() > 0) {
            billTypeLl.setVisibility(View.VISIBLE);
        } else {
            billTypeLl.setVisibility(View.GONE);
        }
    }

    //    设置退货总金额总积分
    private void refreshTotals() {
        // Setting this text fires totalAmountWatcher, so every call also refreshes the offset and
        // refund rows.
        totalAmountTV.setText(StringUtils.formatAmount(totalAmount.toString()) + " 元");

        // Points are the total scaled by pointRateNumerator / pointRateDenominator. Example: total
        // 80 with a rate of 1/2 gives 40 before formatting.
        totalPointTv.setText(StringUtils.formatPoint(totalAmount.doubleValue() * AppState.pointRateNumerator / AppState.pointRateDenominator));

        // The row appears only when something is being returned and the original order earned
        // points.
        if (totalAmount.doubleValue() != 0 && pointAmount > 0) {
            totalPointLl.setVisibility(View.VISIBLE);
        } else {
            totalPointLl.setVisibility(View.GONE);
        }
    }


    //显示打印机连接提示
    @Override
    protected void onPrinterDisconnected() {
        // Shows the warning again when the base class reports that the printer disconnected.
        super.onPrinterDisconnected();
        printerConnectWarningRl.setVisibility(View.VISIBLE);
    }

    //打印销售退货单
    public String printReturnReceipt() {
        try {
            // Reads the submitted values from requestParams and the displayed offset and refund
            // texts, then sends everything to the connected printer. Any exception is only logged,
            // and the text built so far is returned.
            printBuffer = new StringBuffer();
            ReceiptBuilder builder = new ReceiptBuilder();
            // Only for printSize 1 is the large title used. In both branches the title is sent
            // alone between sendCommand calls, and the buffer is restarted so the rest prints
            // without those commands.
            if (AppState.printSize != 1) {
                builder.appendTitle(AppState.storeName + "销售退货单据",
                        false,
                        printBuffer);
                printer.sendCommand(4);
                printer.printText(printBuffer.toString());
                printer.sendCommand(0);
                printBuffer = new StringBuffer();
            } else {
                builder.appendLargeTitle(AppState.storeName + "销售退货单据",
                        false,
                        printBuffer);
                printer.sendCommand(14);
                printer.sendCommand(15);
                printer.printText(printBuffer.toString());
                printBuffer = new StringBuffer();
                printer.sendCommand(0);
            }
            builder.appendBlankLines(1, printBuffer);
            // billDate was stored in seconds, so it is multiplied by 1000 again for Date.
            Date dt = new Date(Long.valueOf(requestParams.get("billDate").toString()) * 1000L);
            builder.appendLine("开单日期:" + DateFormats.dateTimeFormat.format(dt), printBuffer);
            builder.appendLine("退货开单人:" + AppState.userName, printBuffer);
            builder.appendTitle("客户信息", true, printBuffer);
            String customerName = requestParams.get("customerName").toString();
            // The walk-in customer name is printed as 普通客户 instead.
            if ("零散客户".equals(customerName)) {
                builder.appendLine("客户名:" + "普通客户", printBuffer);
            } else {
                builder.appendLine("客户名:" + customerName, printBuffer);
            }
            builder.appendTitle("商品信息", true, printBuffer);
            builder.appendGoodsHeader(true, printBuffer);
            builder.appendDivider(true, printBuffer);
            // Loose goods and goods from expanded packages come from the print-only JSON kept in
            // requestParams.
            builder.appendGoods(printBuffer, requestParams.get("printgoods").toString(), false);
            builder.appendDivider(true, printBuffer);
            // Whole packages come from the List stored under printPackages.
            builder.appendPackages((List) requestParams.get("printPackages"), printBuffer);
            builder.appendTotal("退款总金额:" + StringUtils.formatAmount(requestParams.get("totalAmount").toString()) + " 元", printBuffer);
            builder.appendTitle("结账信息", true, printBuffer);
            //打印冲抵欠款及待退金额
            if (offsetAmount.doubleValue() > 0 && offsetLayout.getVisibility() == View.VISIBLE && offsetToggleBtn.isChecked()) {
                // The offset line is printed under the same three conditions that made an offset
                // apply: debt, a visible row and the switch turned on.
                builder.appendTwoColumns("冲抵欠款:" + StringUtils.stripUnit(offsetAmountTV.getText().toString()) + " 元",
                        "待退金额:" + StringUtils.stripUnit(topayAmountTv.getText().toString()) + " 元", printBuffer);
            }
            // 待退金额大于0时打印结算方式
            if (StringUtils.toDouble(StringUtils.stripUnit(topayAmountTv.getText().toString())) > 0) {
                // Prints the settlement type only when something is left to refund; billType 1 and
                // 2 map back to the two choice names.
                String resultTypeId = requestParams.get("billType").toString();
                switch (resultTypeId) {
                    case "1":
                        builder.appendLine("结算方式: " + "现金退款", printBuffer);
                        break;
                    case "2":
                        builder.appendLine("结算方式: " + "存入账户", printBuffer);
                        break;
                }
            }

            // 非现金退款时打印客户签名
            if (!"1".equals(requestParams.get("billType").toString())) {
                // For printSize 0 the signature prompt is split over two lines; other sizes fit it
                // on one line.
                if (AppState.printSize != 0) {
                    builder.appendLine("本人确认以上交易  客户签名:", printBuffer);
                } else {
                    builder.appendLine("本人确认以上交易", printBuffer);
                    builder.appendLine("客户签名:", printBuffer);
                }
            }

            // 计算打印的累计欠款或余额
            String offsetstr;
            // Computes the customer's account after this return: a positive result prints as debt,
            // a negative one as balance.
            if (offsetAmount.doubleValue() > 0 && offsetLayout.getVisibility() == View.VISIBLE && offsetToggleBtn.isChecked()) {
                if (requestParams.get("billType").toString().equals("2") || StringUtils.stripUnit(topayAmountTv.getText().toString()).equals("0.00")) {
                    // With an offset and either a deposit to account or nothing left to refund,
                    // the whole total reduces the debt. Example: debt 50 and total 80 give -30,
                    // printed as balance 30.00.
                    offsetstr = StringUtils.formatAmount(String.valueOf(offsetAmount.doubleValue() - Double.parseDouble(requestParams.get("totalAmount").toString())));
                } else {
                    // With an offset and a cash refund, "0" is used and no account line is
                    // printed.
                    offsetstr = "0";
                }
            } else {
                if (requestParams.get("billType").toString().equals("2")) {
                    // Without an offset, a deposit to account still lowers the debt. Example: debt
                    // 100 and total 30 give 70.
                    offsetstr = StringUtils.formatAmount(String.valueOf(offsetAmount.doubleValue() - Double.parseDouble(requestParams.get("totalAmount").toString())));
                } else {
                    // A cash refund without an offset leaves the debt as it was.
                    offsetstr = StringUtils.formatAmount(offsetAmount.toString());
                }
            }

            if (Double.parseDouble(offsetstr) > 0) {
                builder.appendDivider(true, printBuffer);
                Calendar calc = Calendar.getInstance();
                builder.appendLine("截止" + DateFormats.dateTimeFormat.format(calc.getTime()), printBuffer);
                builder.appendLine("您累计欠款总金额为:" + StringUtils.formatAmount(offsetstr) + " 元", printBuffer);
            } else if (Double.parseDouble(offsetstr) < 0) {
                builder.appendDivider(true, printBuffer);
                Calendar calc = Calendar.getInstance();
                builder.appendLine("截止" + DateFormats.dateTimeFormat.format(calc.getTime()), printBuffer);
                // The negative value is flipped so the balance prints as a positive amount.
                builder.appendLine("您有余额:" + StringUtils.formatAmount("" + -StringUtils.toDouble(offsetstr)) + " 元", printBuffer);
            }
            // The remark section is printed only when a description was entered.
            if (!requestParams.get("description").toString().equals("")) {
                builder.appendTitle("备注", true, printBuffer);
                builder.appendLine(requestParams.get("description").toString(), printBuffer);
            }
            //打印店铺信息
            builder.appendTitle("店铺信息", true, printBuffer);
            builder.appendLine("店名:" + AppState.storeName, printBuffer);
            builder.appendLine("联系方式:" + AppState.shopKeeperNumber, printBuffer);
            builder.appendLine("地址:" + AppState.storeAddress, printBuffer);
            builder.appendTitle("谢谢惠顾！", false, printBuffer);
            builder.appendTitle(getString(R.string.print_tips), false, printBuffer);
            builder.appendBlankLines(4, printBuffer);
            printer.printText(printBuffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The receipt text is returned so callers can use it; printer output has already been
        // sent.
        return printBuffer.toString();
    }

    // 回调方法
    @Override
    @SuppressLint({"SetTextI18n", "RtlHardcoded"})
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without data nothing is applied, even for an OK result such as returning from the
        // printer screen.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {//当数据传回来时，刷新界面使用新的Intent数据
            switch (requestCode) {
                case REQUEST_ORDER_SELECT:
                    // A newly picked order replaces the lists and resets the total through
                    // applyOrderData.
                    loadOrderFromIntent(data);
                    break;

                case REQUEST_BILL_DATE:
                    // Falls back to the current bill date when the extra is missing.
                    billDateMillis = data.getLongExtra("timelong", billDateMillis);
                    outOrderBillDateTv.setText(DateFormats.dateTimeFormat.format((billDateMillis)));
                    break;
                case REQUEST_PACKAGE_EDIT:
                    try {
                        // The edit screen sends no packageQuantity when it was left without
                        // saving, so the group stays unselected.
                        if (data.getExtras().containsKey("packageQuantity")) {
                            String price = StringUtils.formatPrice("" + data.getDoubleExtra("packagePrice", 0));
                            String quantity = StringUtils.formatIntQuantity(data.getIntExtra("packageQuantity", 0));
                            String store = StringUtils.formatDoubleAmount(data.getDoubleExtra("totalAmount", 0));
                            // selectedGroupPosition was set in onPackageSetClick just before the
                            // edit screen opened.
                            GoodsoutListBean.PackagesBean bean = (GoodsoutListBean.PackagesBean) groupAdapter.getGroup(selectedGroupPosition);
                            bean.setSelected(true);
                            bean.setReturnPackagePrice(price);
                            bean.setReturnPackageQuantity(quantity);
                            // The bean keeps price × quantity as its return total, and
                            // onPackageSetClick subtracts this value when the package is
                            // deselected.
                            bean.setReturnTotalPrice(StringUtils.formatAmount(DecimalUtil.multiply(price, quantity)));
                            groupAdapter.notifyDataSetChanged();
                            ListViewUtil.setListViewHeightByChildren(expandableLv);
                            // The running total grows by the totalAmount extra sent back by the
                            // edit screen.
                            totalAmount = totalAmount.add(new BigDecimal(store));
                            refreshTotals();
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    break;
                case REQUEST_GOODS_EDIT:
                    try {
                        // backnull true means the edit screen returned no goods, so nothing
                        // changes.
                        boolean isBackNull = data.getBooleanExtra("backnull", false);//是否没有返回退货商品
                        if (!isBackNull) {
                            Bundle bundle = data.getExtras();
                            JSONObject goodsObj1 = new JSONObject(bundle.getString("goodsoutmes"));
                            // position and groupPosition echo what toggleGoodsReturn sent, so the
                            // result finds the same row.
                            int pos = data.getIntExtra("position", 0);

                            int bagSale = data.getIntExtra("bagSale", 0);
                            int groupPos = data.getIntExtra("groupPosition", 0);
                            String price = StringUtils.formatPrice(goodsObj1.get("price").toString());
                            String quantity = StringUtils.formatQuantity(goodsObj1.get("quantity").toString());
                            String amount = StringUtils.formatAmount(DecimalUtil.multiply(price, quantity));
                            // Group position -1 marks a loose good; any other value is a child
                            // inside a package group.
                            if (groupPos == -1) {
                                goodsAdapter.getItem(pos).setSelected(true);
                                goodsAdapter.getItem(pos).setReturnPrice(price);
                                goodsAdapter.getItem(pos).setReturnQuantity(quantity);
                                goodsAdapter.getItem(pos).setReturnBagSale(bagSale);
                                goodsAdapter.getItem(pos).setReturnTotalPrice(StringUtils.formatAmount(DecimalUtil.multiply(price, quantity)));
                                goodsAdapter.notifyDataSetChanged();
                            } else {
                                GoodsoutListBean.GoodsBean bean = (GoodsoutListBean.GoodsBean) groupAdapter.getChild(groupPos, pos);
                                bean.setSelected(true);
                                bean.setReturnPrice(price);
                                bean.setReturnQuantity(quantity);
                                bean.setReturnBagSale(bagSale);
                                bean.setReturnTotalPrice(StringUtils.formatAmount(DecimalUtil.multiply(price, quantity)));
                                groupAdapter.notifyDataSetChanged();
                                ListViewUtil.setListViewHeightByChildren(expandableLv);
                            }
                            // The row amount is price × quantity. Example: 12.50 × 4 adds 50.00 to
                            // the total.
                            totalAmount = totalAmount.add(new BigDecimal(amount));
                            refreshTotals();
                        }
                    } catch (JSONException ignored) {
                        // Only a JSON error is caught here; the row stays unselected.
                        ToastUtil.showToast(activityContext, "获取列表失败");
                    }
                    break;

                case REQUEST_PRINTER:
                    // A result from the printer screen is taken as a connected printer, so the
                    // warning is hidden.
                    printerConnectWarningRl.setVisibility(View.GONE);
                    break;
            }
        }
    }

    //如果开销售退货单的时候点击返回按钮,提示
    @Override
    public void onBackPressed() {
        // Asks before leaving, because an unsaved return would be lost.
        CommonDialog dialog = new CommonDialog();
        dialog.setContent(getString(R.string.order_cancel_tip));
        dialog.setLeftText("取消");
        dialog.setRightText("确定");
        dialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void commonDialogBtnOkListener(int requestCode, int position) {
                finish();
            }

            @Override
            public void commonDialogBtnCancelListener(int requestCode, int position) {
            }
        });
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.TAG);
    }

    //状态改变监听，实现冲抵欠款的开关
    @SuppressLint("SetTextI18n")
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the offset switch is handled here; the print switch has its own listener.
        if (buttonView.getId() == R.id.offset_tb) {
            if (isChecked) {
                offsetAmount1Tv.setTextColor(getResources().getColor(R.color.textcolor));
                offsetAmountTV.setTextColor(getResources().getColor(R.color.sub_textcolor));
            } else {
                offsetAmount1Tv.setTextColor(getResources().getColor(R.color.common_hint_color));
                offsetAmountTV.setTextColor(getResources().getColor(R.color.common_hint_color));
            }
            // Recomputes the offset and refund with the new switch state.
            refreshPaymentAmounts();
        }
    }

    @Override
    public void onSelect(int position, BillTypeBean billTypeBean) {
        // Stores the position only; submitReturnOrder adds 1 when sending.
        this.selectedBillType = position;
    }

    // 点击包装商品的item的事件
    @Override
    public void onPackageReturnClick(int groupPosition, GoodsoutListBean.PackagesBean bean) {
        // Toggles the group and keeps the bean's expanded flag in sync with the list, because
        // submitReturnOrder and this method read that flag.
        if (!bean.isExpanded()) {
            expandableLv.expandGroup(groupPosition);
            bean.setExpanded(true);
        } else {
            expandableLv.collapseGroup(groupPosition);
            bean.setExpanded(false);
        }
        List<GoodsoutListBean.GoodsBean> innerGoods = bean.getGoods();
        // Goods selected inside a package count toward the total only while it is expanded.
        // Expanding adds their amounts and collapsing removes them, so the total matches what
        // submitReturnOrder will send.
        for (GoodsoutListBean.GoodsBean goods : innerGoods) {
            if (goods.isSelected()) {
                if (bean.isExpanded()) {
                    totalAmount = totalAmount.add(new BigDecimal(goods.getReturnTotalPrice()));
                } else {
                    totalAmount = totalAmount.subtract(new BigDecimal(goods.getReturnTotalPrice()));
                }
            }
        }
        refreshTotals();
        groupAdapter.notifyDataSetChanged();
        ListViewUtil.setListViewHeightByChildren(expandableLv);
    }

   //	设置包装商品信息
    @Override
    public void onPackageSetClick(int groupPosition, GoodsoutListBean.PackagesBean bean) {
        // An unselected package opens the package edit screen, and the result is applied in
        // onActivityResult. A selected package is unselected and its amount removed.
        if (!bean.isSelected()) {
            GoodsOutPackageBaseActivity.start((Activity) activityContext, TBConstants.TBMES_NUMBER_OUTORDER_RETURN, REQUEST_PACKAGE_EDIT, JsonUtils.toJson(bean), GoodsOutReturnPackageEditActivity.class);
            // Set after starting the screen but before the result can arrive, because results are
            // delivered later on the main thread.
            selectedGroupPosition = groupPosition;
        } else {
            bean.setSelected(false);
            // Subtracts the price × quantity stored when the package was selected.
            totalAmount = totalAmount.subtract(new BigDecimal(bean.getReturnTotalPrice()));
            refreshTotals();
            groupAdapter.notifyDataSetChanged();
            ListViewUtil.setListViewHeightByChildren(expandableLv);
        }
    }

	// 包装商品中单个商品的点击事件
    @Override
    public void onGoodsReturnClick(int groupPosition, int childPosition, GoodsoutListBean.GoodsBean bean) {
        // Package children and loose goods share the same select and edit handling.
        toggleGoodsReturn(groupPosition, childPosition, bean);
    }

    private void toggleGoodsReturn(int groupPosition, int childPosition, GoodsoutListBean.GoodsBean bean) {
        // A selected row is deselected and its amount removed; an unselected row opens the return
        // edit screen.
        if (bean.isSelected()) {
            bean.setSelected(false);
            // refreshTotals runs before the row's return fields are zeroed, since it only reads
            // totalAmount.
            totalAmount = totalAmount.subtract(new BigDecimal(bean.getReturnTotalPrice()));
            refreshTotals();
            bean.setReturnTotalPrice("0.00");
            bean.setReturnPrice("0.00");
            bean.setReturnQuantity("0");
            if (groupPosition == -1) {
                goodsAdapter.notifyDataSetChanged();
            } else {
                groupAdapter.notifyDataSetChanged();
                ListViewUtil.setListViewHeightByChildren(expandableLv);
            }
        } else {
            // The result comes back as REQUEST_GOODS_EDIT and is applied in onActivityResult.
            Intent intent = new Intent(activityContext, GoodsoutReturnAddActivity.class);
            if (groupPosition != -1) {
                GoodsoutListBean.PackagesBean packageBean = (GoodsoutListBean.PackagesBean) groupAdapter.getGroup(groupPosition);
                // Inside a package, the quantity offered for return is the package count times the
                // child's quantity per package. Example: 3 packages of 2 each allow 6.
                String quantity = DecimalUtil.multiply("" + packageBean.getPackageQuantity(), bean.getQuantity());
                intent.putExtra("quantity", StringUtils.formatQuantity(quantity));
            } else {
                intent.putExtra("quantity", StringUtils.formatQuantity(bean.getQuantity()));
            }
            intent.putExtra("goodsmes", JsonUtils.toJson(bean));
            intent.putExtra("position", childPosition);
            // -1 for loose goods, so the result is applied to the right list.
            intent.putExtra("groupPosition", groupPosition);
            intent.putExtra("comeFromGoodsOutOrderReturn", true);
            startActivityForResult(intent, REQUEST_GOODS_EDIT);
        }
    }

    @Override
    public void onEditClick(int position, GoodsoutListBean.GoodsBean bean) {
        // -1 marks a loose good for toggleGoodsReturn and the edit result.
        toggleGoodsReturn(-1, position, bean);
    }

    //点击销售单选择的时候，为view赋值
    @SuppressLint({"SetTextI18n", "RtlHardcoded"})
    private void loadOrderFromIntent(Intent data) {
        // 获取销售单对象
        if (data.hasExtra("goodsoutmes")) {
            try {
                Bundle bundle = data.getExtras();
                // A parse failure or any later exception in this block only shows the list error
                // toast.
                GoodsoutListBean billBean = JsonUtils.fromJson(bundle.getString("goodsoutmes"),
                        GoodsoutListBean.class);
                if (billBean != null) {
                    // The order's bill date is used as milliseconds both for display and as the
                    // date picker's order time.
                    ordertime.setText(DateFormats.dateTimeFormat.format(new Date(billBean.getBillDate())));
                    orderTimeMillis = billBean.getBillDate();
                    orderpoeple.setText(billBean.getUserName());
                    customerName = billBean.getCustomerName();
                    goodsOutOrderNameTV.setText(customerName);

                    customerId = billBean.getCustomerId();
                    orderId = billBean.getOrderId();
                    // Stored so that refreshTotals can decide whether the points row is shown.
                    pointAmount = billBean.getPointAmount();

                    // 优惠金额大于0.01或积分大于0时显示优惠信息
                    String yhAmount = billBean.getDiscountAmount();
                    // This local copy is used only for the discount text below.
                    long pointAmount = billBean.getPointAmount();
                    // Shows the discount when it is above 0.01, or the points when they are above
                    // zero, joined by a comma when both apply.
                    if (StringUtils.toDouble(yhAmount) > 0.01 || pointAmount > 0L) {
                        BigDecimal bigDecimal = new BigDecimal(yhAmount);
                        StringBuilder builder = new StringBuilder();
                        builder.append("销售开单时本单");
                        if (bigDecimal.doubleValue() > 0.01) {
                            builder.append("优惠 ");
                            builder.append(StringUtils.formatAmount(bigDecimal.toString()));
                            builder.append("元");
                            if (pointAmount > 0L) {
                                builder.append("，");
                            }
                        }
                        if (pointAmount > 0L) {
                            builder.append("积分");
                            builder.append(pointAmount);
                            builder.append("分");
                        }
                        discountTv.setVisibility(View.VISIBLE);
                        discountTv.setText(builder);
                    } else {
                        discountTv.setVisibility(View.GONE);
                        discountTv.setText(null);
                    }

                    // 欠款逻辑显示
                    String offAmount = billBean.getGoodsOutAccount();
                    // 根据总金额是否大于0显示冲抵信息
                    if (!TextUtils.isEmpty(offAmount)) {
                        // The account text must be numeric, otherwise BigDecimal throws and the
                        // catch shows the list error.
                        offsetAmount = new BigDecimal(offAmount);
                        if (offsetAmount.doubleValue() > 0) {
                            // 欠款大于0时以主题色显示欠款
                            goodsOutAccountTV.setTextColor(themeColor);
                            // The offset row appears only if a return total is already shown;
                            // after loading, the total watcher controls it.
                            if (StringUtils.toDouble(StringUtils.stripUnit(totalAmountTV.getText().toString())) > 0) {
                                offsetLayout.setVisibility(View.VISIBLE);
                                offsetSpace.setVisibility(View.VISIBLE);
                            } else {
                                offsetLayout.setVisibility(View.GONE);
                                offsetSpace.setVisibility(View.GONE);
                            }
                            goodsOutAccountTV.setVisibility(View.VISIBLE);
                            offsetAmountTV.setText("0.00 元");
                            goodsOutAccountTV.setText("欠款 " + StringUtils.formatAmount(offsetAmount.toString()) + " 元");
                            goodsOutOrderNameTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        } else if (offsetAmount.doubleValue() <= 0) {
                            goodsOutAccountTV.setTextColor(grayColor);
                            goodsOutAccountTV.setVisibility(View.VISIBLE);
                            if (StringUtils.toDouble(StringUtils.stripUnit(totalAmountTV.getText().toString())) > 0) {
                                offsetLayout.setVisibility(View.VISIBLE);
                                offsetSpace.setVisibility(View.VISIBLE);
                            } else {
                                offsetLayout.setVisibility(View.GONE);
                                offsetSpace.setVisibility(View.GONE);
                            }
                            // A zero or negative account is shown as a balance. Example: -30
                            // prints as 余额 30.00.
                            goodsOutAccountTV.setText("余额 " + StringUtils.formatAmount(new BigDecimal(0).subtract(offsetAmount).toString()) + " 元");
                            goodsOutOrderNameTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        }
                        // The refund row starts at zero until refreshPaymentAmounts runs.
                        topayAmountTv.setText(StringUtils.formatAmount("0.00 元"));
                    } else {
                        // Without account text, a zero balance is shown.
                        goodsOutAccountTV.setText("余额 0.00 元");
                        goodsOutOrderNameTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    }
                    // Runs only for a parsed order; it fills both lists and resets the total.
                    applyOrderData(billBean.getPackages(), billBean.getGoods());
                }
            } catch (Exception ignored) {
                ToastUtil.showToast(activityContext, "获取列表失败");
            }
        }
    }

    private void applyOrderData(ArrayList<GoodsoutListBean.PackagesBean> packages, List<GoodsoutListBean.GoodsBean> goodsBeans) {
        // Goods inside each package are converted the same way as loose goods.
        if (!ListUtils.isEmpty(packages)) {
            for (GoodsoutListBean.PackagesBean bean : packages) {
                convertGoodsUnits(bean.getGoods());
            }
        }
        convertGoodsUnits(goodsBeans);
        // Loose goods are replaced with the new order's goods.
        goodsAdapter.setData(goodsBeans);
//		清空包装商品
        groupAdapter.clearPackages();
        if (!ListUtils.isEmpty(packages)) {
            // Old packages were cleared first, so an order without packages leaves the group list
            // empty.
            groupAdapter.setPackages(packages);
        }
        // Resizes the expandable list to fit all its children, since it sits inside a scrolling
        // layout.
        ListViewUtil.setListViewHeightByChildren(expandableLv);
        // The total starts from zero because nothing from the new order is selected yet;
        // refreshTotals then updates the texts and the watcher.
        totalAmount = new BigDecimal("0");
        refreshTotals();
    }

    //商品被选中时封装提交和打印用的JSON
    private void collectGoodsJson(GoodsoutListBean.GoodsBean goodsBean, JSONArray goodsArr,
                                  JSONArray printgoodsArr) throws JSONException {
        // Unselected goods are skipped, so only the rows the user confirmed are sent or printed.
        if (goodsBean.isSelected()) {
            JSONObject obj = new JSONObject();
            obj.put("itemId", goodsBean.getItemId());
            obj.put("bagSale", goodsBean.getReturnBagSale());
            obj.put("price", goodsBean.getReturnPrice());
            obj.put("quantity", goodsBean.getReturnQuantity());
            obj.put("type", goodsBean.getType());
            // Added to goodsArr before the print fields are put, but it is the same object, and
            // goodsArr is serialized only after the loops. The submitted goods JSON therefore
            // carries these fields too.
            goodsArr.put(obj);

            // Unit and name fields needed by ReceiptBuilder to print each goods line.
            obj.put("outUnit", goodsBean.getOutUnit());
            obj.put("accessoryUnit", goodsBean.getAccessoryUnit());
            obj.put("goodsName", goodsBean.getGoodsName());
            obj.put("packingQuantity", goodsBean.getPackingQuantity());
            obj.put("primaryUnit", goodsBean.getPrimaryUnit());
            obj.put("bulkUnit", goodsBean.getBulkUnit());
            obj.put("bulkQuantity", goodsBean.getBulkQuantity());
            printgoodsArr.put(obj);
        }
    }

}
