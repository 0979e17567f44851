/*
 * Lets the user pick a Bluetooth printer, switch printing on or off and choose a paper width, and
 * hands the chosen printer address back to the caller. onCreate binds views and listeners, then
 * asks for Bluetooth permissions. Only when they are granted does setupViews create the search and
 * device helpers and build the 58mm/76mm/80mm grid. The switch writes its value straight to
 * preferences and AppState, while the width stays in selectedSize until saveAndFinish stores it.
 * When opened without a "from" extra, it may first show a real-name dialog based on static order
 * state from the goods-out screens.
 */
package com.example.torravel.user.print;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.MainActivity;
import com.example.torravel.R;
import com.example.kingnew.basis.customer.CustomerAddActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.ShanghaiChecker;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.goodsout.order.GoodsOutCartStore;
import com.example.torravel.goodsout.order.GoodsOutOrderActivity440;
import com.example.torravel.javabean.BillTypeBean;
import com.example.torravel.model.Constants;
import com.example.kingnew.myadapter.BillTypeAdapter;
import com.example.torravel.user.bluetooth.BluetoothDeviceManager;
import com.example.torravel.user.bluetooth.BluetoothSearchHelper;
import com.example.torravel.util.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import app.utils.SimpleTextWatcher;

import zn.view.RecyclerViewWithMaxHeight;

/**
 * 描述：打印连接Activity
 */
public class PrintConnectionActivity extends BaseActivity implements BillTypeAdapter.OnBillTypeSelectListener, CommonDialog.CommonDialogListener {
    @Bind({R.id.id_btnback})
    Button idBtnback;
    @Bind({R.id.unbondDevices})
    RecyclerViewWithMaxHeight unbondDevices;
    @Bind({R.id.searchDevices})
    Button searchDevices;
    @Bind({R.id.bond_device})
    TextView bondDevice;
    @Bind({R.id.printtogglebtn})
    ToggleButton printtogglebtn;
    @Bind({R.id.print_list})
    RecyclerView printList;
    @Bind({R.id.btn_ok})
    Button btnOk;

    private BillTypeAdapter billTypeAdapter;
    /**
     * Index into the 58mm/76mm/80mm list; 1 (76mm) is the start value until initPrintSizes copies
     * AppState.printSize.
     */
    private int selectedSize = 1;
    private ArrayList<BillTypeBean> billTypes = new ArrayList<>();
    /**
     * Both Bluetooth helpers stay null until permissions are granted, which is why saveAndFinish
     * checks them before releasing.
     */
    private BluetoothDeviceManager bluetoothDeviceManager = null;
    private BluetoothSearchHelper searchListener = null;
    private boolean backToMain;
    private CommonDialog realNameDialog;
    /**
     * Request code handed to the real-name dialog; commonDialogBtnOkListener acts only when the
     * callback carries this value.
     */
    private final int realNameRequestCode = 100;
    String from="";//从哪个页面跳转过来的 有的页面不进行红色弹窗

    /**
     * 保存打印纸张大小配置
     */
    private void savePrintSize(int size) {
        // Mode 0 is MODE_PRIVATE; apply queues the write and returns at once, while
        // PrintSettingsActivity writes the same key with a synchronous commit.
        SharedPreferences prefs = getSharedPreferences(Constants.PRINTPREFERENCES, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("printsize", size);
        editor.apply();
    }

    /**
     * 初始化页面
     */
    private void initPrintSizes() {
        // Seeds the selection from the shared setting so the grid opens on the width already in
        // use.
        selectedSize = AppState.printSize;


        printtogglebtn.setChecked(AppState.isPrintEnabled);
        List<String> texts = new ArrayList<>();
        texts.add("58mm");
        texts.add("76mm");
        texts.add("80mm");

        // Marks the one entry whose index equals selectedSize; for example printSize 2 gives 58mm
        // false, 76mm false and 80mm true, and a value outside 0 to 2 leaves none marked.
        for (int i = 0; i < texts.size(); i++) {
            if (i == selectedSize) {
                BillTypeBean billTypeBean = new BillTypeBean(texts.get(i), true);
                billTypes.add(billTypeBean);
            } else {
                BillTypeBean billTypeBean = new BillTypeBean(texts.get(i), false);
                billTypes.add(billTypeBean);
            }

        }

        // Three columns for three entries puts all widths on one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activityContext, 3, LinearLayoutManager.VERTICAL, false);
        printList.setLayoutManager(gridLayoutManager);
        billTypeAdapter = new BillTypeAdapter(activityContext);
        // Selections come back through onSelect, which only records the index, so nothing is saved
        // until the screen closes.
        billTypeAdapter.setOnSelectListener(this);
        billTypeAdapter.setData(billTypes);
        printList.setAdapter(billTypeAdapter);
    }

    /**
     * 点击事件绑定
     */
    private void bindListeners() {
        // 打印设置本地记录
        printtogglebtn.setOnCheckedChangeListener(printToggleListener);
        // 绑定设备监听
        bondDevice.addTextChangedListener(bondTextWatcher);
        // 返回或确认——返回到主页
        btnOk.setOnClickListener(backClickListener);

    }

    // 点击返回
    public void btnback(View view) {
        saveAndFinish();
    }

    /**
     * 保存选中的纸张大小，释放蓝牙连接，并返回已连接的设备
     */
    public void saveAndFinish() {
        // The in-memory AppState.printSize is updated before saving, so later reads see the new
        // size even before the apply() write reaches disk.
        AppState.printSize = selectedSize;
        savePrintSize(AppState.printSize);
        // Releases the manager created in setupViews and the separate one held by the search
        // helper, each only if it exists and only while the adapter is enabled.
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            if (bluetoothDeviceManager != null) {
                bluetoothDeviceManager.release();
            }
            if (searchListener != null) {
                BluetoothDeviceManager searchDeviceManager = searchListener.deviceManager;
                if (searchDeviceManager != null) {
                    searchDeviceManager.release();
                }
            }
        }
        // A result is set only when a printer address is known; otherwise finish leaves the caller
        // with the default canceled result.
        if (!TextUtils.isEmpty(AppState.printerAddress)) {
            Intent intent = new Intent();
            intent.putExtra("connection", AppState.printerAddress);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * 确认按钮：从打印设置进入时回到首页，否则按返回处理
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // backToMain is read from the launching intent in setupViews, and the print setup menu
            // passes it as true.
            if (backToMain) {
                Intent intent = new Intent(activityContext, MainActivity.class);
                // CLEAR_TOP drops activities above an existing MainActivity in the task so the
                // user lands on the home screen; saveAndFinish still runs afterwards to store the
                // width and set the result.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                saveAndFinish();
            } else {
                // This path also ends in saveAndFinish, through the overridden onBackPressed.
                onBackPressed();
            }
        }
    };

    private final int enableBluetoothRequestCode = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Restarts the device search when a request made with code 1 returns RESULT_OK; any other
        // result is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            searchListener.startSearch();
        }
    }

    @Override
    public void onBackPressed() {
        // Routing back through saveAndFinish means leaving with the system back key also stores
        // the width and returns the printer address.
        saveAndFinish();
    }

    private CompoundButton.OnCheckedChangeListener printToggleListener = new CompoundButton.OnCheckedChangeListener() {
        @SuppressLint("CommitPrefEdits")
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Writes the same "isprint" key that PrintSettingsActivity writes, and keeps
            // AppState.isPrintEnabled in step with it.
            SharedPreferences prefs = getSharedPreferences(Constants.PRINTPREFERENCES, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isprint", isChecked);
            editor.apply();
            AppState.isPrintEnabled = isChecked;
        }
    };

    @Override
    public void onSelect(int position, BillTypeBean billTypeBean) {
        // position is the grid index 0 to 2, in the same order as the texts list built in
        // initPrintSizes.
        selectedSize = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_connection);
        // bindListeners runs before initPrintSwitch, so if the restored switch state differs from
        // the layout's initial state, printToggleListener fires and writes that same value to
        // preferences again.
        ButterKnife.bind(this);
        bindListeners();
        initPrintSwitch();
        // Everything Bluetooth-related, including the size grid, waits for the permission
        // callback.
        requestPermissions();
        from=getIntent().getStringExtra("from");
        // getStringExtra gives null when the extra is missing, and isEmpty treats that like an
        // empty string, so only callers passing a non-empty "from" skip the check.
        if(TextUtils.isEmpty(from)){
            checkRealName();
        }
    }
    private void checkRealName(){
        // The dialog appears only when all three hold: isShanghai is true, the string form of
        // either static goods-out collection contains the literal checked for, and the current
        // customer's identity status is 0.
        if (ShanghaiChecker.isShanghai()) {
            if(GoodsOutOrderActivity440.categoryTexts.toString().contains("nongyao")||
                    GoodsOutCartStore.allItems.toString().contains("nongyao")){
                if(GoodsOutOrderActivity440.currentCustomer.getIdentityStatus() == 0){
                    showRealNameDialog();
                }
            }
        }
    }
    /**
     * 初始化打印开关状态
     */
    private void initPrintSwitch() {
        printtogglebtn.setChecked(AppState.isPrintEnabled);
        getIntent().getBooleanExtra("printset", false);
    }

    private void setupViews() {
        Intent intent = getIntent();
        // Defaults to false when the extra is absent, which keeps the plain label and makes OK
        // behave like back.
        backToMain = intent.getBooleanExtra("backToMain", false);
        String OkStr = "确定";
        if (backToMain) {
            OkStr = "确定并回到首页";
        }
        btnOk.setText(OkStr);

        // 蓝牙搜索
        searchListener = new BluetoothSearchHelper(this, unbondDevices, bondDevice, searchDevices, this);
        // The search helper gets the same device list, name view and search button as the manager,
        // and clicks on that button go to the helper.
        searchListener.setButton(searchDevices);

        // 蓝牙配置
        bluetoothDeviceManager = new BluetoothDeviceManager(this, unbondDevices, bondDevice, searchDevices);
        bluetoothDeviceManager.setNameText(bondDevice);
        searchDevices.setOnClickListener(searchListener);
        // If Bluetooth is off, the manager asks the user to enable it instead of searching; the
        // grid is built after either branch.
        if (bluetoothDeviceManager.isBluetoothEnabled()) {
            searchListener.startSearch();
        } else {
            bluetoothDeviceManager.requestEnable(this);
        }

        // 初始化显示页面
        initPrintSizes();
    }

    private void requestPermissions() {
        String[] requestPermissions;
        // API 31 and above use the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions, while
        // earlier versions need location permission for Bluetooth discovery.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Fine location is added on top of the Bluetooth permissions only when isXiaomiDevice
            // matches.
            if (isXiaomiDevice()) {
                requestPermissions = new String[]{
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.ACCESS_FINE_LOCATION
                };
            } else {
                requestPermissions = new String[]{
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                };
            }
        } else {
            // Android 12以下版本的权限
            requestPermissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
        }

        BaseActivity.requestPermissions(requestPermissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                setupViews();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // On denial only a toast is shown; setupViews never runs, so the helpers stay null
                // and the size grid stays empty.
                ToastUtil.showToast(activityContext, "权限被拒绝");

            }
        });
    }

    private boolean isXiaomiDevice() {
        String manufacturer = Build.MANUFACTURER;
        // The manufacturer string is compared ignoring case, so any capitalisation of it matches.
        return manufacturer.equalsIgnoreCase("xiaomi");
    }

    private SimpleTextWatcher bondTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // OK is enabled only while the bonded-device name view holds text.
            if (TextUtils.isEmpty(s)) {
                btnOk.setEnabled(false);
            } else {
                btnOk.setEnabled(true);
            }
        }
    };

    @Override
    public void commonDialogBtnOkListener(int requestCode, int position) {
        if (requestCode == realNameRequestCode) {
            // Opens the customer screen for the current order's customer and finishes without
            // saveAndFinish, so this exit neither stores the width nor sets a result.
            Intent intent = new Intent(PrintConnectionActivity.this, CustomerAddActivity.class);
            intent.putExtra("customerId", GoodsOutOrderActivity440.currentCustomer.getCustomerId());
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void commonDialogBtnCancelListener(int requestCode, int position) {

    }

    private void showRealNameDialog() {
        // The dialog is built once and reused on later calls, and it is created as not
        // dismissable.
        if (realNameDialog == null) {
            realNameDialog = CommonDialog.newInstance();
            realNameDialog.setTitle("已保存");
            realNameDialog.setContent("温馨提示:该用户未实名认证，根据上海市相关法律规定购买农药需要采用实名制，请尽快完成实名认证");
            realNameDialog.setLeftText("取消");
            realNameDialog.setRightText("去实名认证");
            realNameDialog.setDismissable(false);
            realNameDialog.setListener(this, realNameRequestCode);
        }
        // Shown under the shared CommonDialog tag; the cast requires activityContext to be a
        // FragmentActivity.
        DialogUtil.showDialog(((FragmentActivity) activityContext).getSupportFragmentManager(), realNameDialog, CommonDialog.DIALOG_TAG);
    }
}
