/*
 * Shows a store's name, address and contact info, and lets the user open a separate screen to edit
 * each one. onCreate binds the views, wires the clicks, then fills the labels from the store
 * object passed in the launching intent under "selectBean". Each row click starts a child screen
 * with its own request code. onActivityResult uses that code to update the matching label and the
 * shared store object, and marks the screen modified. On back, a modified screen returns RESULT_OK
 * with "isNeedUpdate" so the caller can refresh.
 */
package com.example.torravel.user.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.common.number.TextViewUtil;
import com.example.kingnew.user.store.MyStoreConactActivity;
import com.example.torravel.javabean.UserLoginBean;

public class MyStoreEditActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.btn_back)
    Button btnBack;

    @Bind(R.id.dianpuname)
    TextView dianpuName;

    @Bind(R.id.dianpunamell)
    LinearLayout dianpunamell;

    @Bind(R.id.dianpuplace)
    TextView dianpuplace;

    @Bind(R.id.dianpuplacell)
    LinearLayout dianpuplacell;

    @Bind(R.id.conactinfo_tv)
    TextView conactinfoTv;
    @Bind(R.id.conactinfo_ll)
    LinearLayout conactinfoLl;


    /**
     * Edited in place by the name and contact results, but replaced wholesale when the address
     * screen returns its own copy.
     */
    private UserLoginBean.StoresBean store; //当前的商铺对象
    /**
     * These codes tag which child screen a result came from. They must stay distinct and constant
     * because onActivityResult switches on them.
     */
    private final int storeNameRequestCode = 1;  //商铺名
    private final int placeRequestCode = 2;  //地址
    private final int contactRequestCode = 3; //联系方式


    /**
     * Set by any successful child result and never reset, so a single edit is enough to make back
     * report an update.
     */
    private boolean modified = false; //是否有修改
    private String address;  //商铺的地址

    private void initListeners() {
        btnBack.setOnClickListener(this);
        dianpunamell.setOnClickListener(this);
        dianpuplacell.setOnClickListener(this);
        conactinfoLl.setOnClickListener(this);
    }

    /**
     * Blank name, address or contact is shown as the placeholder "未设置". If the intent carries no
     * store, the labels keep their layout text.
     */
    private void initStoreInfo() {
        Intent intent = getIntent();
        store = (UserLoginBean.StoresBean) intent.getSerializableExtra("selectBean");
        if (null != store) {
            if (!TextUtils.isEmpty(store.getName())) {
                dianpuName.setText(store.getName());
            } else {
                dianpuName.setText("未设置");
            }

            // The full address is built once here and cached in the field, because the address
            // screen later reports its own display string instead.
            address = StoreUtils.getFullAddress(store);

            if (TextUtils.isEmpty(address)) {
                dianpuplace.setText("未设置");
            } else {
                TextViewUtil.setTextWithAlignment(dianpuplace, address);
            }
            if (TextUtils.isEmpty(store.getContactInfo())) {
                conactinfoTv.setText("未设置");
            } else {
                TextViewUtil.setTextWithAlignment(conactinfoTv, "" + store.getContactInfo());
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child screen changes nothing, so modified stays false and no update is
        // reported.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case storeNameRequestCode:
                modified = true;  //修改了
                // The store is updated as well as the label, so the next launch of the name screen
                // is prefilled with the new name.
                TextViewUtil.setTextWithAlignment(dianpuName, data.getStringExtra("storeName"));
                store.setName(data.getStringExtra("storeName"));
                break;
            case placeRequestCode:
                modified = true;  //修改了
                // The address screen returns a whole store bean, and later edits start from it.
                store = (UserLoginBean.StoresBean) data.getSerializableExtra("mStoreBean");
                address = data.getStringExtra("dianpuplace");
                TextViewUtil.setTextWithAlignment(dianpuplace, address);
                break;
            case contactRequestCode:
                modified = true;  //修改了
                TextViewUtil.setTextWithAlignment(conactinfoTv, data.getStringExtra("contactInfo"));
                store.setContactInfo(data.getStringExtra("contactInfo"));
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Only a modified screen sets a result. Otherwise the caller receives Android's default
        // RESULT_CANCELED.
        if (modified) {
            Intent intent = new Intent();
            intent.putExtra("isNeedUpdate", true);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.btn_back:
                // Routed through onBackPressed so the on-screen button returns the same result as
                // the system back key.
                onBackPressed();
                break;
            case R.id.dianpunamell:  //店铺名
                intent = new Intent(activityContext, MyStoreNameActivity.class);
                // MyStoreNameActivity checks for a "storeId" extra; because one is always sent
                // here, it renames this store rather than the app's current one.
                intent.putExtra("storeId", store.getStoreId());
                intent.putExtra("storeName", store.getName());
                startActivityForResult(intent, storeNameRequestCode);
                break;
            case R.id.dianpuplacell:  //地址
                intent = new Intent(activityContext, MyStorePlaceActivity.class);
                bundle = new Bundle();
                // The address screen gets the whole bean plus isEdit true, and returns the bean
                // under "mStoreBean".
                bundle.putSerializable("selectBean", store);
                bundle.putBoolean("isEdit", true);
                intent.putExtras(bundle);
                startActivityForResult(intent, placeRequestCode);


                break;
            case R.id.conactinfo_ll:  //联系方式
                intent = new Intent(activityContext, MyStoreConactActivity.class);
                intent.putExtra("storeId", store.getStoreId());
                intent.putExtra("contactInfo", store.getContactInfo());
                startActivityForResult(intent, contactRequestCode);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_store);
        // Binding must come before initListeners, which calls methods on the bound fields.
        ButterKnife.bind(this);

        initListeners();
        initStoreInfo();

    }


}
