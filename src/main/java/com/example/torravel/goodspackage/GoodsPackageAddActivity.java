/*
 * Lets the user build a goods package from at least two selected goods, enter a discount and a
 * note, and save it. In edit mode it instead loads an existing package, which can also be toggled
 * on or off, updated or deleted. onCreate reads the id and mode from the intent, prepares the
 * views, attaches listeners, and then either starts with an empty goods list or fetches the
 * package detail. The goodsItems JSON array is the shared state: the selector screen returns a new
 * version of it, updateGoodsItemViews pushes it into the list and labels, and recalculateTotal
 * derives the total and package price from it and the discount field. Saving reads the amounts
 * back from the displayed text, validates them and sends a trimmed copy of each item to the
 * server; on success it posts an event and closes the screen.
 */
package com.example.torravel.goodspackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.api2.ApiService;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.goodsout.order.GoodsitemSelectActivity;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.model.MessageCollectUtil;
import com.example.kingnew.myadapter.GoodsOutAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomActionBar;
import com.example.torravel.myview.CustomToggleButton;
import com.example.torravel.network.apiInterface.RequestListenerWithCheck;
import com.example.torravel.util.dialog.CommonDialog;
import app.utils.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * 新增套餐或Edit套餐界面
 */
public class GoodsPackageAddActivity extends BaseActivity {

    /**
     * 套餐包含的商品
     */
    private JSONArray goodsItems;
    /**
     * Created in initViews with an empty array. updateGoodsItemViews later replaces its data, and
     * its delete callback triggers a refresh.
     */
    private GoodsOutAdapter goodsAdapter;
    /**
     * Read from the intent and 0 when the extra is absent; it is sent with the detail, update and
     * status requests.
     */
    private int packageId;
    /**
     * Set from the "edit" extra. It decides the title, whether the enable row and delete button
     * show, whether details are fetched, and whether saving updates or creates.
     */
    private boolean editMode;
    /**
     * Request code passed to startActivityForResult in openGoodsSelector; onActivityResult only
     * handles results carrying it.
     */
    private static final int REQUEST_SELECT_GOODS = 1;

    /**
     * Built lazily on the first delete tap and reused on later taps.
     */
    private CommonDialog deleteDialog;

    /**
     * Text change listener for package name input
     */
    private SimpleTextWatcher nameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Save stays enabled only while the name is non-empty, so clearing the name disables
            // it again.
            saveBtn.setEnabled(!TextUtils.isEmpty(s));
        }
    };
    /**
     * 套餐优惠金额键入
     */
    private SimpleTextWatcher discountWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Every edit of the discount recomputes the package price from the current items.
            recalculateTotal();
        }
    };
    /**
     * 顶部行动栏
     */
    @Bind(R.id.action_bar)
    CustomActionBar actionBar;
    /**
     * 套餐名称
     */
    @Bind(R.id.package_name_et)
    EditText packageNameEt;
    /**
     * 商品计数
     */
    @Bind(R.id.goods_item_count_tv)
    TextView goodsItemCountTv;
    /**
     * 点击以打开商品选项的按钮
     */
    @Bind(R.id.goods_item_select_ll)
    LinearLayout goodsItemSelectLl;
    /**
     * 列出已选定的商品
     */
    @Bind(R.id.goods_item_list_lv)
    ListView goodsItemListLv;
    /**
     * 已选商品列表的容器
     */
    @Bind(R.id.goods_item_list_ll)
    LinearLayout goodsItemListLl;
    /**
     * 选定商品的总金额
     */
    @Bind(R.id.total_amount_tv)
    TextView totalAmountTv;
    /**
     * 选定商品的总金额
     */
    @Bind(R.id.total_amount_ll)
    LinearLayout totalAmountLl;
    /**
     * 扫描条形码并选择要添加的项目按钮
     */
    @Bind(R.id.add_goods_by_scan)
    ImageView addGoodsByScan;
    /**
     * 添加商品按钮
     */
    @Bind(R.id.add_goods)
    TextView addGoods;
    /**
     * 优惠价格
     */
    @Bind(R.id.discount_amount_et)
    ClearableEditText discountAmountEt;
    /**
     * 套餐价格
     */
    @Bind(R.id.package_price_tv)
    TextView packagePriceTv;
    /**
     * 套餐价格按钮
     */
    @Bind(R.id.package_price_ll)
    LinearLayout packagePriceLl;
    @Bind(R.id.note_et)
    EditText noteEt;
    @Bind(R.id.description_ll)
    LinearLayout descriptionLl;
    /**
     * 启用/禁用套餐的开关
     */
    @Bind(R.id.goods_tg_btn)
    CustomToggleButton goodsTgBtn;
    /**
     * 持有启用/禁用商品选项
     */
    @Bind(R.id.enable_ll)
    LinearLayout enableLl;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * 删除按钮
     */
    @Bind(R.id.delete_btn)
    Button deleteBtn;
    /**
     * 保存按钮
     */
    @Bind(R.id.save_btn)
    Button saveBtn;
    /**
     * 提示禁用包
     */
    @Bind(R.id.enable_hint_tv)
    TextView enableHintTv;

    /**
     * 删除套餐
     */
    private void deletePackage() {
        // Deletion is done by setting the package status to 0 on the server. The screen closes
        // with the delete event only after the checked request succeeds.
        ApiService.goodsItemApi.updateGoodsPackageStatus(packageId, 0, new RequestListenerWithCheck(activityContext) {
            @Override
            public void onCheckedSuccess(String result) {
                finishWithMessage("已删除", MessageCollectUtil.GOODS_PACKAGE_DELETE);
            }
        });
    }

    /**
     * 从传入的包ID和是否编辑模式
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        //套餐是否正在编辑
        editMode = intent.getBooleanExtra("edit", false);
        // Defaults to 0 when the extra is missing.
        packageId = intent.getIntExtra("packageId", 0);
    }

    /**
     * 加载套餐详细信息
     */
    private void loadPackageDetail() {
        // In create mode there is nothing to fetch. The empty array lets recalculateTotal and the
        // save checks work on zero items instead of stopping at null.
        if (!editMode) {
            goodsItems = new JSONArray();
            return;
        }
        showLoading();
        ApiService.goodsItemApi.getGoodsPackageDetail(packageId, new RequestListenerWithCheck(activityContext) {

            @Override
            public void onCheckedSuccess(String result) {
                try {
                    JSONObject data = new JSONObject(result);
                    JSONObject obj = data.optJSONObject("data");

                    // goodsItems is replaced by the server list, and the views are refreshed
                    // without recalculation. The totals shown are therefore the server's
                    // totalPrice and packagePrice rather than recomputed values.
                    goodsItems = obj.optJSONArray("goodsItems");
                    String totalPrice = obj.optString("totalPrice");
                    String packagePrice = obj.optString("packagePrice");
                    String packageName = obj.optString("packageName");
                    String discountAmount = obj.optString("discountAmount");
                    String note = obj.optString("note");
                    int status = obj.optInt("status");

                    updateGoodsItemViews(false);

                    packageNameEt.setText(packageName);
                    totalAmountTv.setText(TextUtils.concat(StringUtils.formatAmount(totalPrice), " 元"));
                    packagePriceTv.setText(TextUtils.concat(StringUtils.formatAmount(packagePrice), " 元"));
                    //折扣金额
                    discountAmountEt.removeTextChangedListener(discountWatcher);
                    discountAmountEt.setText(StringUtils.formatAmount(discountAmount));
                    discountAmountEt.addTextChangedListener(discountWatcher);

                    noteEt.setText(note);

                    // Status 1 or 3 shows the toggle as on, but the hint is hidden only for status
                    // 1. Status 3 therefore shows the toggle on with the hint visible, and any
                    // other status shows the toggle off with the hint.
                    goodsTgBtn.setChecked(status == 1 || status == 3);
                    enableHintTv.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e.getMessage());
                }
            }
        });
    }

    /**
     * Init controls
     */
    private void initViews() {
        // The enable row and the delete button only apply to an existing package, so both are
        // hidden when creating.
        enableLl.setVisibility(editMode ? View.VISIBLE : View.GONE);
        deleteBtn.setVisibility(editMode ? View.VISIBLE : View.GONE);

        actionBar.setTitleText(editMode ? "商品套餐编辑" : "新增商品套餐");

        // The adapter starts with an empty array and receives real data from updateGoodsItemViews;
        // the last flag passed is editMode.
        goodsAdapter = new GoodsOutAdapter(new JSONArray(), goodsItemListLv, true, false, editMode);
        goodsItemListLv.setAdapter(goodsAdapter);
        goodsItemListLv.setDivider(getResources().getDrawable(R.drawable.divider));
    }

    /**
     * Recalculate summary of the package
     */
    private void recalculateTotal() {
        // goodsItems stays null until loadPackageDetail or a selection sets it, so a discount edit
        // in that window is ignored.
        if (goodsItems == null) {
            return;
        }
        double total = 0.00d;
        for (int i = 0; i < goodsItems.length(); i++) {
            JSONObject obj = goodsItems.optJSONObject(i);
            // Each item contributes its "subtotal" when present, otherwise price times quantity.
            // For example, one item with subtotal 10 plus one with price 2.5 and quantity 4 gives
            // a total of 20.
            if (obj.has("subtotal")) {
                total += goodsItems.optJSONObject(i).optDouble("subtotal");
            } else {
                // Price and quantity are wrapped in BigDecimal and multiplied, then converted back
                // to double before being added to the running total.
                BigDecimal price = new BigDecimal(obj.optDouble("price"));
                BigDecimal qty = new BigDecimal(obj.optDouble("quantity"));
                BigDecimal subtotal = price.multiply(qty);
                total += subtotal.doubleValue();
            }
        }
        String discount = discountAmountEt.getText().toString();
        // Non-numeric text such as a lone "." counts as zero discount, as does an empty field.
        double discountAmount = StringUtils.toDouble(discount);
        // With a total of 20 and a discount of 5 the package price is 15. No lower bound is
        // applied here, so a discount above the total yields a negative price; savePackage refuses
        // to save that case.
        double packagePrice = total - discountAmount;

        // Both labels get the " 元" suffix, which parseAmount strips again when saving.
        totalAmountTv.setText(TextUtils.concat(StringUtils.formatAmount(total), " 元"));
        packagePriceTv.setText(TextUtils.concat(StringUtils.formatAmount(packagePrice), " 元"));
    }

    /**
     * Set listeners.
     */
    private void setListeners() {
        packageNameEt.addTextChangedListener(nameWatcher);
        discountAmountEt.addTextChangedListener(discountWatcher);
        // Tapping any row reopens the selector with its list open (modify true) instead of editing
        // the row here; the position is not used.
        goodsItemListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openGoodsSelector(false, true);
            }
        });
        // When the adapter reports a deleted row, the count, section visibility and totals are
        // refreshed from goodsItems.
        goodsAdapter.setItemDeleteListener(new GoodsOutAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position, JSONObject obj) {
                updateGoodsItemViews(true);
            }
        });
        goodsTgBtn.setListener(new CustomToggleButton.OnToggleChangeListener() {
            @Override
            public void onToggle(boolean checked) {
                // The hint shows only while the toggle is off.
                enableHintTv.setVisibility(checked ? View.GONE : View.VISIBLE);
                if (checked == false) {
                    //自动向下滚动ScrollView以显示底部的启用/禁用提示文字
                    scrollView.post(new Runnable() {
                        public void run() {
                            int scrollViewHeight = scrollView.getMeasuredHeight();
                            scrollView.smoothScrollTo(0, scrollViewHeight);
                        }
                    });
                }
            }
        });
    }

    /**
     * Display delete dialog.
     */
    private void showDeleteDialog() {
        // Left is the confirm button and right is cancel, matching the OK and cancel callbacks
        // below.
        if (deleteDialog == null) {
            deleteDialog = new CommonDialog();
            deleteDialog.setContent("确定删除该套餐？");
            deleteDialog.setLeftText("确定");
            deleteDialog.setRightText("取消");
            deleteDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {
                    deleteDialog.dismiss();
                }

                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    // Confirming starts the deletion; the activity finishes once the server call
                    // succeeds.
                    deletePackage();
                }
            });
        }
        DialogUtil.showDialog(getSupportFragmentManager(), deleteDialog, CommonDialog.DIALOG_TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so leaving the selector without confirming
        // keeps the current goods.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_GOODS:
                handleSelectedGoods(data);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that every required view exists.
        setContentView(R.layout.activity_goods_package_add);
        ButterKnife.bind(this);

        // Order matters: initViews needs editMode from the intent, setListeners needs the adapter
        // created in initViews, and loadPackageDetail runs last so the views it fills and the
        // watcher it detaches are already in place.
        initFromIntent();
        initViews();
        setListeners();
        loadPackageDetail();
    }
    /**
     * Handle view click event listener.
     */
    @OnClick({R.id.goods_item_select_ll, R.id.add_goods_by_scan, R.id.add_goods, R.id.delete_btn, R.id.save_btn})
    public void onViewClicked(View v) {
        // The selection row and the add text open the plain selector, while the scan icon opens it
        // with its scan area shown. Delete asks for confirmation before anything is sent.
        switch (v.getId()) {
            case R.id.goods_item_select_ll:
            case R.id.add_goods:
                openGoodsSelector(false, false);
                break;
            case R.id.add_goods_by_scan:
                openGoodsSelector(true, false);
                break;
            case R.id.delete_btn:
                showDeleteDialog();
                break;
            case R.id.save_btn:
                savePackage();
                break;
        }
    }

    /**
     * 保存包(新建或更新)
     */
    private void savePackage() {
        // At least two items are required; a null list or a single item only shows a toast.
        if (goodsItems == null || goodsItems.length() <= 1) {
            ToastUtil.showAppToast("套餐内应至少添加2种商品");
            return;
        }
        // Amounts are read back from the displayed text rather than recomputed. The two labels are
        // parsed after stripping " 元", and the discount is read from its input field.
        double packagePrice = parseAmount(packagePriceTv);
        double totalPrice = parseAmount(totalAmountTv);
        double discountAmount = parseAmount(discountAmountEt);

        // A discount equal to the total is accepted, giving a package price of zero; only a larger
        // discount is refused.
        if (discountAmount > totalPrice) {
            ToastUtil.showAppToast("优惠价应小于合计金额");
            return;
        }
        // Every item must have status 1. Any other value, including a missing status read as 0,
        // blocks saving until the user removes that item.
        for (int i = 0; i < goodsItems.length(); i++) {
            int status = goodsItems.optJSONObject(i).optInt("status");
            if (status != 1) {
                ToastUtil.showAppToast("请删除掉失效的商品");
                return;
            }
        }

        // Only a trimmed copy of each item is sent; goodsItems itself is left unchanged.
        JSONArray items = extractGoodsFields(goodsItems);
        if (editMode) {
            updatePackage(items, packagePrice, totalPrice, discountAmount);
        } else {
            createPackage(items, packagePrice, totalPrice, discountAmount);
        }
    }

    /**
     * 更新包
     */
    private void updatePackage(JSONArray items, double amount, double totalAmount, double discountAmount) {
        // The toggle on sends status 1 and off sends 2. The argument order differs from
        // createPackage: id, note, status, name and items come first, then total, package price
        // and discount.
        ApiService.goodsItemApi.updateGoodsPackage(String.valueOf(packageId), noteEt.getText().toString(),
                goodsTgBtn.isChecked() ? 1 : 2, packageNameEt.getText().toString(), items,
                totalAmount, amount, discountAmount, new RequestListenerWithCheck(activityContext) {
                    @Override
                    public void onCheckedSuccess(String result) {
                        finishWithMessage("已保存", MessageCollectUtil.GOODS_PACKAGE_UPDATE);
                    }
                });
    }

    /**
     * Create a new package.
     */
    private void createPackage(JSONArray items, double amount, double totalAmount, double discountAmount) {
        // Creation sends no id or status; AppState.groupId travels with the name, items and note.
        ApiService.goodsItemApi.addGoodsPackage(packageNameEt.getText().toString(), items,
                noteEt.getText().toString(), AppState.groupId, totalAmount, amount, discountAmount, new RequestListenerWithCheck(activityContext) {
                    @Override
                    public void onCheckedSuccess(String result) {
                        finishWithMessage("已保存", MessageCollectUtil.GOODS_PACKAGE_UPDATE);
                    }
                });
    }

    /**
     * 关闭并显示消息
     */
    private void finishWithMessage(String message, String event) {
        // The event is posted before finishing so subscribers can react. Delete uses
        // GOODS_PACKAGE_DELETE, while create and update share GOODS_PACKAGE_UPDATE.
        EventBus.getDefault().post(new MessageEvent(event));
        ToastUtil.showAppToast(message);
        finish();
    }
    /**
     * 打开新的套餐添加或编辑页面
     */
    public static void launch(Context context, int id, boolean edit) {
        // These extra keys must match the ones read in initFromIntent.
        Intent intent = new Intent(context, GoodsPackageAddActivity.class);
        intent.putExtra("packageId", id);
        intent.putExtra("edit", edit);
        context.startActivity(intent);
    }

    /**
     * 打开商品选择器
     *
     * @param modify 列表中的商品
     */
    private void openGoodsSelector(boolean scan, boolean modify) {
        Intent intent = new Intent(activityContext, GoodsitemSelectActivity.class);
        // Current items are passed only when the list is non-empty, so an empty list sends no
        // "goods" extra at all.
        if (goodsItems != null && goodsItems.length() > 0) {
            intent.putExtra("goods", goodsItems.toString());
        }
        // The flag and finishAfterChoose values are passed as given; scan sets showScanArea and
        // modify sets openList.
        intent.putExtra("flag", 0x421);
        intent.putExtra("finishAfterChoose", true);
        intent.putExtra("showScanArea", scan);
        intent.putExtra("openList", modify);
        startActivityForResult(intent, REQUEST_SELECT_GOODS);
    }

    /**
     * Handle result data from {@link #openGoodsSelector(boolean, boolean)}
     */
    private void handleSelectedGoods(Intent data) {
        try {
            // The result replaces goodsItems entirely rather than merging with it, and a missing
            // or empty "goods" extra clears the list.
            String goodsItemsStr = data.getStringExtra("goods");
            if (TextUtils.isEmpty(goodsItemsStr)) {
                goodsItems = new JSONArray();
            } else {
                goodsItems = new JSONArray(goodsItemsStr);
            }
            updateGoodsItemViews(true);
        } catch (Exception e) {
            // If the string is not a valid JSON array, the exception is only printed and
            // goodsItems and the views keep their previous state.
            e.printStackTrace();
        }
    }

    /**
     * parse amount in text view.
     */
    private double parseAmount(TextView tv) {
        // Strips the unit suffix added with " 元" before parsing; any other leftover text, such as
        // a lone ".", counts as zero.
        return StringUtils.toDouble(tv.getText().toString().replaceAll("元", "").trim());
    }

    /**
     * Update data to listview after refresh the network result.
     */
    private void updateGoodsItemViews(boolean recalculate) {
        // Expects goodsItems to be non-null. Three items give the label "(3)"; an empty list hides
        // the total, price and list sections and clears the count.
        boolean hasGoods = goodsItems.length() > 0;
        String text = hasGoods ? TextUtils.concat("(", String.valueOf(goodsItems.length()), ")").toString() : "";
        totalAmountLl.setVisibility(hasGoods ? View.VISIBLE : View.GONE);
        packagePriceLl.setVisibility(hasGoods ? View.VISIBLE : View.GONE);
        goodsItemListLl.setVisibility(hasGoods ? View.VISIBLE : View.GONE);
        goodsItemCountTv.setText(text);
        goodsAdapter.setData(goodsItems);

        // Runs after setData so it works on the newly set rows.
        ListViewUtil.setListViewHeightByChildren(goodsItemListLv);
        // loadPackageDetail passes false to keep the server totals, while selection and row
        // deletion pass true.
        if (recalculate) {
            recalculateTotal();
        }
    }

    /**
     * Extract necessary json fields.
     */
    private JSONArray extractGoodsFields(JSONArray items) {
        // Only bagSale, itemId, price and quantity are copied. opt returns null for a missing key,
        // and Android's JSONObject.put with a null value removes the key, so absent fields are
        // left out. If put throws, the items built so far are returned.
        JSONArray retval = new JSONArray();
        try {
            for (int i = 0; i < items.length(); i++) {
                JSONObject obj = new JSONObject();
                JSONObject original = items.optJSONObject(i);

                obj.put("bagSale", original.opt("bagSale"));
                obj.put("itemId", original.opt("itemId"));
                obj.put("price", original.opt("price"));
                obj.put("quantity", original.opt("quantity"));
                retval.put(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retval;
    }
}
