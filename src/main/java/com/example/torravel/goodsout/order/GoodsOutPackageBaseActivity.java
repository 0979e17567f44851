/*
 * Shows one package of a bill with the goods inside it, and gives subclasses hooks to make the
 * screen editable. onCreate runs a fixed order: it looks up the views, parses the package JSON
 * from the intent into fields, binds the name, builds the goods list over packageItems and
 * attaches the click listener. Subclasses override bindPackageName, setupRecyclerView,
 * setupListeners and onConfirm, and each override runs after the views and data it needs exist.
 * packageItems holds the JSON objects of the package itself, so edits made to them appear in
 * packageObject. packageWithQuantity returns that object with the current count.
 */
package com.example.torravel.goodsout.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.myadapter.GoodsPackageEditAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One package of a bill: its name, price, quantity and subtotal above the list of the goods it
 * holds. The page type says where it comes from: 1011 the sale cart (editable,
 * GoodsOutPackageEditActivity), 1015 a sale return (GoodsOutReturnPackageEditActivity), 1014 a
 * sale and 10161 a return shown read-only (GoodsOutPackageInfoActivity,
 * GoodsOutReturnMesPackageInfoActivity).
 */
public class GoodsOutPackageBaseActivity extends BaseActivity {

    /**
     * Opens the package screen cls with the package as JSON text; the result (if any) comes back
     * to activity under requestCode.
     */
    public static void start(Activity activity, int pageType, int requestCode, String packageJson,
                              Class<? extends GoodsOutPackageBaseActivity> cls) {
        // The JSON travels as text under "packageJson" and the page type under "pageType", and
        // readPackageFromIntent reads the same two keys, so the names must stay in step on both
        // sides.
        Intent intent = new Intent(activity, cls);
        intent.putExtra("pageType", pageType);
        intent.putExtra("packageJson", packageJson);
        activity.startActivityForResult(intent, requestCode);
    }

    protected TextView titleTv;
    protected TextView packageNameTv;
    protected TextView packageOutReturnTv;
    protected EditText packageOutReturnPriceEt;
    protected TextView packageQuantityTv;
    protected TextView totalAmountTv;
    protected TextView packageCountTv;
    protected RelativeLayout packageCountEditRl;
    protected Button decreaseBtn;
    protected EditText packageCountEt;
    protected Button increaseBtn;
    protected TextView collapseTv;
    protected ImageView collapseIv;
    protected RecyclerView goodsRv;
    protected LinearLayout btnLl;
    protected Button cancelBtn;
    protected Button confirmBtn;

    /**
     * Stays 0 when the intent carries no page type, which matches none of the page types listed
     * above; it is passed to GoodsPackageEditAdapter.
     */
    protected int pageType;
    /**
     * The package as it came in; edits to its goods (batch numbers) are written into it in place.
     */
    protected JSONObject packageObject;
    /**
     * Filled from optJSONObject, which returns the elements stored in packageObject's goods array
     * rather than new objects, so a change made through these items also changes the JSON that is
     * handed back.
     */
    protected List<JSONObject> packageItems = new ArrayList<>();
    protected String packageName = "";
    protected double packagePrice;
    /**
     * The number of sets, changed by the minus and plus buttons and, on the editing screen, by the
     * count field.
     */
    protected int packageQuantity;
    /**
     * The quantity the package came in with; a return may not exceed it.
     */
    protected int originalQuantity;
    /**
     * Set to price times quantity when the package loads; only subclasses recompute it afterwards.
     */
    protected double totalAmount;
    protected GoodsPackageEditAdapter adapter;
    /**
     * False means the goods list should be shown; only setCollapsed changes this flag, and it
     * updates the views at the same time.
     */
    private boolean collapsed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_out_package_edit);
        // findViews must run before any view is touched, and readPackageFromIntent must run before
        // bindPackageName and setupRecyclerView, which read packageName, packageQuantity and
        // packageItems.
        findViews();
        readPackageFromIntent();
        bindPackageName();
        setupRecyclerView();
        setupListeners();
    }

    private void findViews() {
        titleTv = findViewById(R.id.actionbar_title);
        packageNameTv = findViewById(R.id.package_name_tv);
        packageOutReturnTv = findViewById(R.id.package_out_return_tv);
        packageOutReturnPriceEt = findViewById(R.id.package_out_return_price_et);
        packageQuantityTv = findViewById(R.id.package_quantity_tv);
        totalAmountTv = findViewById(R.id.total_amount_tv);
        packageCountTv = findViewById(R.id.package_count_tv);
        packageCountEditRl = findViewById(R.id.package_count_edit_rl);
        decreaseBtn = findViewById(R.id.decrease_btn);
        packageCountEt = findViewById(R.id.package_count_et);
        increaseBtn = findViewById(R.id.increase_btn);
        collapseTv = findViewById(R.id.collapse_tv);
        collapseIv = findViewById(R.id.collapse_iv);
        goodsRv = findViewById(R.id.goods_rv);
        btnLl = findViewById(R.id.btn_ll);
        cancelBtn = findViewById(R.id.cancel_btn);
        confirmBtn = findViewById(R.id.confirm_btn);
    }

    /**
     * Reads the page type and the package from the intent. The goods sit under "goodsItems" (a
     * package of the cart) or "goods" (a package of a bill).
     */
    protected void readPackageFromIntent() {
        Intent intent = getIntent();
        pageType = intent.getIntExtra("pageType", 0);
        try {
            // A missing extra, or text that is not a JSON object, lands in the catch and leaves an
            // empty package: empty name, price and quantity 0, and no goods.
            packageObject = new JSONObject(intent.getStringExtra("packageJson"));
        } catch (Exception e) {
            e.printStackTrace();
            packageObject = new JSONObject();
        }
        packageName = packageObject.optString("packageName");
        packagePrice = packageObject.optDouble("packagePrice", 0);
        packageQuantity = packageObject.optInt("packageQuantity", 0);
        // Kept apart from packageQuantity, because the buttons and the count field change
        // packageQuantity later.
        originalQuantity = packageQuantity;
        // Example: price 25.5 and quantity 2 give 51.0; an empty package gives 0.
        totalAmount = packagePrice * packageQuantity;
        // When both keys are present, goodsItems wins.
        String key = packageObject.has("goodsItems") ? "goodsItems" : "goods";
        JSONArray items = packageObject.optJSONArray(key);
        // Cleared first so the list only ever holds this package's goods.
        packageItems.clear();
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                // Elements that are not JSON objects are skipped, so an index in packageItems can
                // differ from the same element's index in the JSON array.
                if (item != null) {
                    packageItems.add(item);
                }
            }
        }
    }

    protected void bindPackageName() {
        // The base sets only the title and the name; the editing screen adds price, count and
        // subtotal in its override.
        titleTv.setText("套餐详情");
        packageNameTv.setText(packageName);
    }

    protected void setupRecyclerView() {
        // The adapter gets pageType so it can tell the editing page apart from the read-only ones.
        adapter = new GoodsPackageEditAdapter(pageType);
        goodsRv.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, the list does not scroll on its own inside the page.
        goodsRv.setNestedScrollingEnabled(false);
        goodsRv.setAdapter(adapter);
        adapter.setData(packageItems);
    }

    /**
     * Shows or hides the goods of the package; the toggle under the header flips it.
     */
    protected void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        // GONE also frees the list's space. The arrow is turned 180 degrees while the goods are
        // shown and back to 0 when they are hidden.
        goodsRv.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        collapseTv.setText(collapsed ? "展开套餐商品" : "收起套餐商品");
        collapseIv.setRotation(collapsed ? 0 : 180);
    }

    protected void setupListeners() {
        // A single listener serves every button and dispatches by view id, so a new button needs
        // both a case here and a setOnClickListener call below.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Back and cancel close without setting a result, so the caller receives
                    // RESULT_CANCELED.
                    case R.id.id_btnback:
                    case R.id.cancel_btn:
                        finish();
                        break;
                    case R.id.decrease_btn:
                        onDecrease();
                        break;
                    case R.id.increase_btn:
                        onIncrease();
                        break;
                    case R.id.confirm_btn:
                        onConfirm();
                        break;
                    case R.id.collapse_tv:
                    case R.id.collapse_iv:
                        setCollapsed(!collapsed);
                        break;
                }
            }
        };
        // The back button may be missing from the layout, so it is checked for null; the other
        // views are used without a check.
        View backBtn = findViewById(R.id.id_btnback);
        if (backBtn != null) {
            backBtn.setOnClickListener(listener);
        }
        cancelBtn.setOnClickListener(listener);
        decreaseBtn.setOnClickListener(listener);
        increaseBtn.setOnClickListener(listener);
        confirmBtn.setOnClickListener(listener);
        collapseTv.setOnClickListener(listener);
        collapseIv.setOnClickListener(listener);
    }

    protected void onDecrease() {
        // This button never takes the count below 1. The count field is rewritten even when the
        // value did not change.
        if (packageQuantity > 1) {
            packageQuantity--;
        }
        packageCountEt.setText(String.valueOf(packageQuantity));
    }

    protected void onIncrease() {
        // No upper bound is checked here.
        packageQuantity++;
        packageCountEt.setText(String.valueOf(packageQuantity));
    }

    /**
     * The confirm step every package screen ends with: the screen closes (the editing screens set
     * their result first).
     */
    protected void onConfirm() {
        finish();
    }

    /**
     * Writes the current quantity into the package JSON, for the screens that hand it back.
     */
    protected JSONObject packageWithQuantity() {
        try {
            // put replaces the earlier value inside packageObject itself, so every later read of
            // packageObject sees the new count. On a JSONException the error is only logged and
            // the object is still returned.
            packageObject.put("packageQuantity", packageQuantity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return packageObject;
    }
}
