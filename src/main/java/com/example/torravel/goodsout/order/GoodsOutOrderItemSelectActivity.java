/*
 * Lets the user pick goods and packages into a cart for an outgoing order, using two pages that
 * swipe in a ViewPager (goods at index 0, packages at index 1) kept in step with a radio group and
 * the action bar text. The cart lives in GoodsOutCartStore's backup lists and is shown in a panel
 * that slides up and down; each add or delete refreshes the count and total through updateSummary.
 * Scans arrive from a camera capture fragment and from a scanner broadcast, and both are routed to
 * the page in front. In the Shanghai layout, QR codes first go to a customer lookup. Callers
 * launch it through Builder, whose extras readIntentExtras reads back, and the confirm button
 * either returns a result (edit mode) or opens the order screen.
 */
package com.example.torravel.goodsout.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;
import com.example.torravel.R;
import com.example.torravel.api2.CustomerApi;
import com.example.kingnew.basis.customer.CustomerAddActivity;
import com.example.torravel.basis.customer.CustomerSelectActivity;
import com.example.kingnew.basis.goodsitem.GoodsitemAddActivity;
import com.example.torravel.broadcast.ScannerDataReceiver;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.ScanManager;
import com.example.torravel.common.ShanghaiChecker;
import com.example.torravel.common.TokenHelper;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.AppState;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.exception.ApiException;
import com.example.torravel.goodspackage.GoodsPackageAddActivity;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.javabean.SelectedGoodsItemBean;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.myadapter.ShoppingCartAdapter;
import com.example.torravel.myview.CustomActionBar;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.redpacket.RedPacketFetcher;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.model.TBConstants;
import app.utils.RecyclerSetup;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Item selection page for the goods-out order flow.
 * Cart data lives in GoodsOutCartStore; the activity drives the UI.
 */
public class GoodsOutOrderItemSelectActivity extends BaseActivity implements ScanManager.ScanListener {
    /**
     * onActivityResult routes these codes: SELECT_GOODS, SCAN_CODE and SELECT_PACKAGE go to
     * fragments[0], ADD_GOODS goes to fragments[1], and the two customer codes are handled by this
     * activity itself.
     */
    public final static int REQUEST_SELECT_GOODS = 0x001;
    public final static int REQUEST_SCAN_CODE = 0x002;
    public final static int REQUEST_SELECT_PACKAGE = 0x003;
    public final static int REQUEST_SELECT_CUSTOMER = 0x005;
    public final static int REQUEST_ADD_CUSTOMER = 0x006;
    public final static int REQUEST_ADD_GOODS = 0x007;

    @Bind(R.id.action_bar) CustomActionBar actionBar;
    @Bind(R.id.addgoodslist) TextView addgoodslist;
    @Bind(R.id.addgoodsarrbtn) Button addgoodsarrbtn;
    @Bind(R.id.gotoListBtn) RelativeLayout gotoListBtn;
    @Bind(R.id.item_type_rg) RadioGroup itemTypeRg;
    @Bind(R.id.goods_rb) RadioButton goodsRb;
    @Bind(R.id.package_rb) RadioButton packageRb;
    @Bind(R.id.bottom_space_ll) LinearLayout bottomSpaceLl;
    @Bind(R.id.shakeimage) ImageView shakeimage;
    @Bind(R.id.fragment_pager) ViewPager fragmentPager;
    @Bind(R.id.fl_my_container) FrameLayout flMyContainer;
    @Bind(R.id.top_space_1) View topSpace1;
    @Bind(R.id.top_space_2) View topSpace2;
    @Bind(R.id.shopping_cart_view) View shoppingCartView;
    @Bind(R.id.selected_items_rv) RecyclerView selectedItemsRv;
    @Bind(R.id.selected_item_count) TextView selectedItemCount;
    @Bind(R.id.tv_total_hint) TextView tvTotalHint;
    @Bind(R.id.iv_up) ImageView ivUp;
    @Bind(R.id.layout_scan_bar) RelativeLayout layoutScanBar;
    @Bind(R.id.btn_close_scan) ImageView btnCloseScan;
    @Bind(R.id.toggle_flashlight) ImageView toggleFlashlight;
    @Bind(R.id.bottom_left_view) View bottomLeftView;
    @Bind(R.id.bottom_right_view) View bottomRightView;
    @Bind(R.id.select_item_bottom) LinearLayout selectItemBottom;
    @Bind(R.id.title_tv) TextView titleTv;

    /**
     * Indexed by page position; onPageSelected puts the matching title on the action bar's right
     * button, which onRightClick then acts on.
     */
    private String[] tabTitles = new String[]{"新增商品", "新增套餐"};
    /**
     * Parallel to fragments and filled in initFragments, so tabButtons[i] is the radio for page i.
     */
    private RadioButton[] tabButtons = new RadioButton[2];

    /**
     * Index 0 must stay the goods page and index 1 the package page, because the radio listener,
     * onActivityResult and onEventMainThread (which casts fragments[1]) all depend on this order.
     */
    BaseSelectFragment[] fragments = new BaseSelectFragment[2];
    /**
     * Receives every scan result; it starts as the goods page and is replaced in onPageSelected.
     */
    private BaseSelectFragment currentFragment;
    private ScannerDataReceiver scanReceiver;
    com.uuzuche.lib_zxing.activity.CaptureFragment scanFragment;
    private boolean flashlightOn = false;
    /**
     * Flipped at the end of each cart animation, so once an animation settles, true means the
     * panel sits at translation 0 (open) and false means it is pushed down by its own height.
     */
    private boolean cartCollapsed = true;
    /**
     * Set while a cart animation runs; toggleShoppingCart drops any call made in that time.
     */
    private boolean cartAnimating = false;
    /**
     * 10 dp in pixels, taken off the total view's width before the text is measured.
     */
    private int textMargin;
    /**
     * Uses the total view's text size, so measureText predicts whether the amount fits.
     */
    private Paint pricePaint;

    private ShoppingCartAdapter selectedItemsAdapter;

    // Launch params and scan bar state
    private boolean edit;
    /**
     * Set from the launch extras, a customer scan, or a select or add result, and then passed to
     * every fragment; while it is null, confirming sends the user to CustomerSelectActivity.
     */
    protected CustomerListBean selectedCustomer;
    private boolean defaultScan;
    private int defaultPage;
    /**
     * Flipped inside the runnable that toggleScanBar posts; checkCameraPermission asks for the
     * camera only while it is false.
     */
    private boolean scanBarVisible;
    private boolean defaultOpenCart;

    /**
     * These keys must match the ones Builder.start writes. Missing extras default to false, 0 and
     * null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // When the extra is absent, the cast yields null and no customer is preset.
        selectedCustomer = (CustomerListBean) intent.getSerializableExtra("customerListBean");
        edit = intent.getBooleanExtra("edit", false);
        defaultScan = intent.getBooleanExtra("defaultScan", false);
        defaultOpenCart = intent.getBooleanExtra("defaultOpenCart", false);
        defaultPage = intent.getIntExtra("defaultPage", 0);
    }

    /**
     * Builder fields that are never set keep Java defaults, so requestCode is 0 unless
     * setRequestCode is called.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean edit;
        private CustomerListBean customerListBean;
        private int requestCode;
        private boolean defaultScan;
        private int defaultPage;
        private boolean defaultOpenCart;

        public Builder setDefaultOpenCart(boolean defaultOpenCart) {
            this.defaultOpenCart = defaultOpenCart;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setEdit(boolean v) {
            this.edit = v;
            return this;
        }

        private Builder() {}

        public Builder setCustomerListBean(CustomerListBean v) {
            this.customerListBean = v;
            return this;
        }

        public Builder setDefaultScan(boolean v) {
            this.defaultScan = v;
            return this;
        }

        public Builder setDefaultPage(int v) {
            this.defaultPage = v;
            return this;
        }

        /**
         * Writes every field under the keys that readIntentExtras reads and starts for a result,
         * so the caller's onActivityResult gets the edit-mode result under requestCode.
         */
        public void start(Activity activity) {
            Intent it = new Intent(activity, GoodsOutOrderItemSelectActivity.class);
            it.putExtra("edit", edit);
            it.putExtra("defaultScan", defaultScan);
            it.putExtra("defaultOpenCart", defaultOpenCart);
            it.putExtra("customerListBean", customerListBean);
            it.putExtra("defaultPage", defaultPage);
            activity.startActivityForResult(it, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before use, extras are read before initViews branches on
        // them, and initFragments creates the adapter and fragments that initListeners wires up.
        super.onCreate(savedInstanceState);
        // Both layout variants must contain every id bound above, because the same fields are
        // bound whichever one is inflated.
        if (ShanghaiChecker.isShanghai()) {
            setContentView(R.layout.activity_goods_out_order_item_select_sh);
        } else {
            setContentView(R.layout.activity_goods_out_order_item_select);
        }
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        readIntentExtras();
        initFragments();
        initListeners();
        initViews();
    }

    // ============================================================
    //                    Init
    // ============================================================

    private void initViews() {
        // In edit mode the existing store contents go through saveBackup and their count and total
        // are shown without the fly animation; otherwise the store is cleared so the order starts
        // empty.
        if (edit) {
            GoodsOutCartStore.saveBackup();
            updateSummary(false);
        } else {
            GoodsOutCartStore.clearAll();
        }
        // The radio listener is already attached, so this check moves the pager to page 0.
        goodsRb.setChecked(true);

        textMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        pricePaint = new Paint();
        pricePaint.setTextSize(addgoodslist.getTextSize());

        // The adapter shows the backup list, the same list that updateSummary counts.
        selectedItemsAdapter.setData(GoodsOutCartStore.backupItems);
        // cartCollapsed starts true, so this first toggle slides the panel down by its height and
        // leaves the flag false (panel hidden).
        toggleShoppingCart();

        if (defaultScan) {
            // When launched straight into scanning, this goes through the permission flow, which
            // opens the scan bar whether or not the camera permission is granted.
            checkCameraPermission();
        }
        if (defaultOpenCart) {
            // A second toggle 500 ms later opens the panel; if the first animation is still
            // running then, cartAnimating turns this call into a no-op.
            postDelayed(() -> toggleShoppingCart(), 500);
        }
        fragmentPager.setCurrentItem(defaultPage);
        // The preset customer reaches both fragments after a 500 ms delay instead of at once.
        if (selectedCustomer != null) {
            postDelayed(() -> {
                for (BaseSelectFragment fragment : fragments) {
                    fragment.setCustomer(selectedCustomer);
                }
            }, 500);
        }
    }

    private void showScanFragment() {
        // The capture fragment is built only once and then reused; its framing rect spans the
        // screen width and the screen height less 120, and decodes go to scanCallback.
        if (this.scanFragment == null) {
            this.scanFragment = new com.uuzuche.lib_zxing.activity.CaptureFragment();
            this.scanFragment.setFramingRect(AppState.screenWidth, AppState.screenHeight - 120);
            CodeUtils.setFragmentArgs(this.scanFragment, R.layout.my_camera_scan_bar_out_order);
            this.scanFragment.setAnalyzeCallback(this.scanCallback);
        }

        // Runs on every call, including each time toggleScanBar shows the bar, so the container
        // always holds the reused capture fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_my_container, this.scanFragment)
                .commit();
    }

    /**
     * Creates the two pages in the fixed order described at fragments, creates the cart adapter
     * that initListeners needs, and puts the capture fragment in its container even though the
     * scan bar starts hidden.
     */
    private void initFragments() {
        GoodsOutItemSelectFragment goodsOutItemSelectFragment = new GoodsOutItemSelectFragment();
        PackageSelectFragment packageSelectFragment = new PackageSelectFragment();
        fragments[0] = goodsOutItemSelectFragment;
        fragments[1] = packageSelectFragment;
        tabButtons[0] = goodsRb;
        tabButtons[1] = packageRb;
        currentFragment = goodsOutItemSelectFragment;
        selectedItemsAdapter = new ShoppingCartAdapter();
        RecyclerSetup.setupLinearList(selectedItemsRv, selectedItemsAdapter);
        showScanFragment();
    }

    private void initListeners() {
        this.scanReceiver = new ScannerDataReceiver();
        // Broadcasts carrying scanner data reach onScanResult through this receiver; onDestroy
        // clears its listener and unregisters it.
        IntentFilter filter = new IntentFilter("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        registerReceiver(this.scanReceiver, filter);
        this.scanReceiver.setListener(this);

        // Hands the pager the same fragment instances held in the array, so calls on fragments[i]
        // reach the page that is shown.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        };
        fragmentPager.setAdapter(adapter);
        fragmentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            // Keeps currentFragment, the action bar text and the radio selection in step with
            // swipes as well as with radio taps.
            @Override
            public void onPageSelected(int position) {
                currentFragment = fragments[position];
                actionBar.setRightText(tabTitles[position]);
                tabButtons[position].setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // A radio tap moves the pager, which then runs onPageSelected to update currentFragment.
        itemTypeRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.goods_rb) {
                fragmentPager.setCurrentItem(0);
            } else if (checkedId == R.id.package_rb) {
                fragmentPager.setCurrentItem(1);
            }
        });

        selectedItemsAdapter.setItemListener(new ShoppingCartAdapter.ItemActionListener() {
            @Override
            public void onEditClick(Object item) {
                // Goods in the cart are SelectedGoodsItemBean and packages are JSONObject, so the
                // type picks which editor the store opens; any other type is ignored.
                if (item instanceof SelectedGoodsItemBean) {
                    GoodsOutCartStore.startGoodsEdit(
                            (Activity) activityContext,
                            GoodsOutOrderItemSelectActivity.this.selectedCustomer,
                            (SelectedGoodsItemBean) item);
                } else if (item instanceof JSONObject) {
                    GoodsOutCartStore.startPackageEdit(
                            (Activity) activityContext,
                            (JSONObject) item);
                }
            }

            @Override
            public void onItemClick(int position, Object item) {
            }

            @Override
            public void onDeleteClick(int position, Object item) {
                // Removes the item from the store's backup lists, which the adapter and the
                // summary both read.
                GoodsOutCartStore.removeFromBackup(item);

                // Forcing the flag to true makes the following toggle slide the panel closed once
                // the cart is empty, whatever state it was in.
                if (GoodsOutCartStore.backupItems.size() == 0) {
                    cartCollapsed = true;
                    toggleShoppingCart();
                }
                updateSummary(false);
                // Each page is told through onFragmentReady after a delete, so both pages see the
                // removal.
                for (BaseSelectFragment fragment : fragments) {
                    fragment.onFragmentReady();
                }
            }
        });
    }

    // ============================================================
    //                    Cart toggle
    // ============================================================

    private void toggleShoppingCart() {
        // A call made during an animation is dropped, so taps never stack.
        if (cartAnimating) return;
        selectedItemsAdapter.setData(GoodsOutCartStore.backupItems);
        cartAnimating = true;
        // The arrow turns to 0 while the panel hides and to 180 while it opens.
        ivUp.animate().rotation(cartCollapsed ? 0 : 180).start();
        // Posted so the panel has a measured height; for example, with a height of 600 and the
        // flag true, the panel moves to 600 (off view), then the flag becomes false and the top
        // spaces turn invisible.
        shoppingCartView.post(() -> {
            int colsedY = shoppingCartView.getMeasuredHeight();
            int finalY = cartCollapsed ? colsedY : 0;
            shoppingCartView.animate()
                    .translationY(finalY)
                    .withEndAction(() -> {
                        shoppingCartView.setVisibility(View.VISIBLE);
                        cartAnimating = false;
                        cartCollapsed = !cartCollapsed;
                        topSpace1.setVisibility(cartCollapsed ? View.VISIBLE : View.INVISIBLE);
                        topSpace2.setVisibility(cartCollapsed ? View.VISIBLE : View.INVISIBLE);
                    })
                    .start();
        });
    }

    // ============================================================
    //                    ScanListener callback
    // ============================================================

    @Override
    public void onScanResult(String str) {
        // Codes from the scanner broadcast go to the page in front, the same way camera decodes
        // do.
        if (this.currentFragment != null) {
            this.currentFragment.onScanResult(str);
        }
    }

    /**
     * Used both to open and to close the bar: while it is hidden, camera permission is requested
     * and the bar opens even if permission is denied (with a toast); while it is visible, it just
     * toggles closed.
     */
    public void checkCameraPermission() {
        if (!scanBarVisible) {
            BaseActivity.requestPermissions(
                    new String[]{"android.permission.CAMERA"},
                    new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            toggleScanBar();
                        }

                        @Override
                        public void onDenied(List<String> list) {
                            ToastUtil.showToast(activityContext, "申请相机权限被拒绝");
                            toggleScanBar();
                        }
                    });
        } else {
            toggleScanBar();
        }
    }

    /**
     * The flip happens inside the posted runnable, so two quick calls each flip once, in order.
     */
    public void toggleScanBar() {
        layoutScanBar.post(() -> {
            this.scanBarVisible = !this.scanBarVisible;
            if (this.scanBarVisible) {
                // Shows the bar on the activity and on each page, animates it to full scale and
                // hides the soft keyboard.
                showScanFragment();
                for (BaseSelectFragment fragment : fragments) {
                    fragment.layoutScanBar.setVisibility(View.VISIBLE);
                }
                layoutScanBar.setVisibility(View.VISIBLE);
                layoutScanBar.animate().translationY(0).scaleY(1.0f)
                        .setDuration(200).start();
                this.hideSoftInput();
            } else {
                // On hide, the torch, the flag and the icon are reset together, so the next
                // flashlight tap turns the torch on; the hide animation itself runs in
                // ScanBarHideAction.
                CodeUtils.isLightEnable(false);
                flashlightOn = false;
                toggleFlashlight.setImageResource(R.drawable.btn_flashlight_s_off);
                layoutScanBar.post(new ScanBarHideAction(this));
            }
        });
    }

    /**
     * codeType picks the path: 1 with text that is not a barcode, or 2, takes the QR path; 3 is
     * handled as text; 1 with a barcode becomes a plain code scan; any other type is only followed
     * by a decoder restart.
     */
    CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeFailed() {
            ToastUtil.showToast(activityContext, "条码识别失败");
        }

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result, int codeType) {
            if ((codeType == 1 && !StringUtils.isBarcode(result)) || codeType == 2) {
                // Shanghai builds first look the QR up as a customer; other builds hand it to the
                // page as a QR code and index it with RedPacketFetcher.
                if (ShanghaiChecker.isShanghai()) {
                    requestCustomerScanResult(result);
                } else {
                    currentFragment.handleScanCode(result, true);
                    RedPacketFetcher.indexQrCode(result);
                }
            } else if (codeType == 3) {
                currentFragment.handleScanText(result);
            } else if (codeType == 1) {
                currentFragment.handleScanCode(result, false);
            }
            // The decoder is restarted after every result, handled or not, so scanning continues.
            scanFragment.restartDecode();
        }
    };

    /**
     * Without a token, one is fetched before the lookup. A refresh failure ends the loading
     * state and stops there without a lookup.
     */
    private void requestCustomerScanResult(final String str) {
        // The loading state set here is ended on every outcome of the refresh and of the lookup.
        showLoading();
        if (TokenHelper.isTokenEmpty()) {
            TokenHelper.refreshToken(new CommonOkhttpReqListener() {
                @Override
                public void onSuccess(String result) {
                    handleCustomerScanResult(str);
                }

                @Override
                public void onError(String s) {
                    GoodsOutOrderItemSelectActivity.this.dismissLoading();
                    GoodsOutOrderItemSelectActivity.this.showToast("请求失败");
                }
            });
        } else {
            handleCustomerScanResult(str);
        }
    }

    /**
     * Loading is dismissed first, and checkResponse may throw an ApiException, which is shown as a
     * toast; a response with code 200 is then sorted by data.result.
     */
    private void handleCustomerScanResult(final String str) {
        CustomerApi.userApi.queryCustomerByCode(str, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    dismissLoading();
                    ApiException.checkResponse(result, activityContext);
                    JSONObject respObj = new JSONObject(result);
                    int resultCode = respObj.optInt("code");
                    if (resultCode == 200) {
                        JSONObject dataObj = new JSONObject(respObj.optString("data"));
                        // 1: known customer, 0: customer not yet recorded, -1: unsupported code,
                        // anything else is handled as a goods code
                        int lookupResult = dataObj.optInt("result");
                        int unsupportedResult = -1;
                        if (lookupResult == 1 || lookupResult == 0) {
                            CustomerListBean customer = JsonUtils.fromJson(dataObj.optString("data"),
                                    CustomerListBean.class);
                            if (lookupResult == 1) {
                                // For a known customer, the store user name is copied from the
                                // customer name and the identity status from identityInfo,
                                // defaulting to 0 when that is absent, before the customer is
                                // passed to every page.
                                selectedCustomer = customer;
                                selectedCustomer.setStoreUserName(selectedCustomer.getCustomerName());
                                if (selectedCustomer.getIdentityInfo() != null) {
                                    selectedCustomer.setIdentityStatus(selectedCustomer.getIdentityInfo().getStatus());
                                } else {
                                    selectedCustomer.setIdentityStatus(0);
                                }
                                for (BaseSelectFragment fragment : fragments) {
                                    fragment.setCustomer(selectedCustomer);
                                }
                                // Because the scan bar is visible after a camera scan, this call
                                // hides it.
                                checkCameraPermission();
                            } else {
                                // Code 0 offers to create the customer, prefilled from the lookup
                                // data.
                                showAddCustomerDialog(customer);
                            }
                        } else if (lookupResult == unsupportedResult) {
                            showToast("不支持该二维码内容，请扫码申农码或随申码");
                        } else {
                            // Any other result falls back to the same handling that non-Shanghai
                            // builds use for a QR code.
                            currentFragment.handleScanCode(str, true);
                            RedPacketFetcher.indexQrCode(str);
                        }
                    } else {
                        // When the code is not 200, the server's message is shown, or the default
                        // error text if that message is empty.
                        String msg = StringUtils.isNullOrEmpty(respObj.optString("message"))
                                ? ToastUtil.defaultErrorMessage
                                : respObj.optString("message");
                        showToast(msg);
                    }
                } catch (ApiException e) {
                    GoodsOutOrderItemSelectActivity.this.dismissLoading();
                    GoodsOutOrderItemSelectActivity.this.showToast(e.getMessage());
                } catch (Exception e) {
                    GoodsOutOrderItemSelectActivity.this.dismissLoading();
                    ToastUtil.showAppToast(e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                dismissLoading();
                ToastUtil.showAppToast(s);
            }
        });
    }

    // ============================================================
    //                    Event handling
    // ============================================================

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; a package update clears the package
     * page's search.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (MessageCollectUtil.GOODS_PACKAGE_UPDATE.equals(event.getMsg())) {
            ((PackageSelectFragment) fragments[1]).clearSearch();
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateSummary(boolean shouldFly) {
        selectedItemsAdapter.setData(GoodsOutCartStore.backupItems);
        // Only additions pass true, so the current page animates an item flying into the cart.
        if (shouldFly) {
            currentFragment.animateFlyToCart();
        }
        selectedItemCount.setText(String.valueOf(GoodsOutCartStore.backupItems.size()));
        BigDecimal total = new BigDecimal(0);
        for (SelectedGoodsItemBean item : GoodsOutCartStore.backupGoods) {
            BigDecimal p = new BigDecimal(item.getPrice());
            BigDecimal q = new BigDecimal(item.getQuantity());
            total = total.add(p.multiply(q));
        }
        for (JSONObject pkg : GoodsOutCartStore.backupPackages) {
            int qty = pkg.optInt("packageQuantity");
            double price = pkg.optDouble("packagePrice");
            // A package's price and quantity are multiplied as doubles before the product becomes
            // a BigDecimal.
            total = total.add(new BigDecimal(price * qty));
        }
        String totalStr = StringUtils.formatAmount(total.toString());
        // Posted so the view has a measured width; an amount at least as wide as that width minus
        // the margin is aligned left so its start stays visible, and any shorter amount is aligned
        // right.
        addgoodslist.post(() -> {
            int width = addgoodslist.getMeasuredWidth() - textMargin;
            if (pricePaint.measureText(totalStr) >= width) {
                addgoodslist.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            } else {
                addgoodslist.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
            }
            addgoodslist.setText(totalStr);
        });
    }

    @Override
    public void onBackPressed() {
        // With the panel hidden (flag false), Back leaves the activity; with it open, Back closes
        // the panel instead.
        if (!cartCollapsed) {
            super.onBackPressed();
        } else {
            toggleShoppingCart();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_GOODS:
                case REQUEST_SCAN_CODE:
                case REQUEST_SELECT_PACKAGE:
                    // These codes go to the goods page no matter which page is in front.
                    fragments[0].onActivityResult(requestCode, resultCode, data);
                    break;

                case REQUEST_SELECT_CUSTOMER:
                    // A result without the extra clears the customer on both pages.
                    selectedCustomer = data.hasExtra("customerListBean")
                            ? (CustomerListBean) data.getSerializableExtra("customerListBean") : null;
                    for (BaseSelectFragment fragment : fragments) {
                        fragment.setCustomer(selectedCustomer);
                    }
                    break;

                case REQUEST_ADD_CUSTOMER:
                    try {
                        // Built from CustomerAddActivity's extras, with storeUserName filling both
                        // the store user name and the customer name; any exception here, such as a
                        // null data intent, is only logged.
                        selectedCustomer = new CustomerListBean();
                        selectedCustomer.setStoreUserName(data.getStringExtra("storeUserName"));
                        selectedCustomer.setCustomerName(data.getStringExtra("storeUserName"));
                        selectedCustomer.setCustomerId(data.getStringExtra("customerId"));
                        selectedCustomer.setScreenName(data.getStringExtra("screenName"));
                        selectedCustomer.setAccount(data.getStringExtra("accountval"));
                        selectedCustomer.setAddress(data.getStringExtra("address"));
                        selectedCustomer.setIdCardNo(data.getStringExtra("idCardNo"));
                        selectedCustomer.setIdentityStatus(data.getIntExtra("identityStatus", 0));
                        for (BaseSelectFragment fragment : fragments) {
                            fragment.setCustomer(selectedCustomer);
                        }
                    } catch (Exception e) {
                        Log.i("dbg", "onActivityResult: e = " + e.getMessage());
                    }
                    break;
                case REQUEST_ADD_GOODS:
                    // Added goods are sent to fragments[1], the package page.
                    fragments[1].onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations from onCreate and initListeners; the receiver's listener is
        // cleared before the receiver is unregistered.
        ScanManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
        this.scanReceiver.setListener(null);
        unregisterReceiver(this.scanReceiver);
        super.onDestroy();
    }

    // ============================================================
    //                    Click listener
    // ============================================================

    @OnClick({R.id.addgoodsarrbtn, R.id.btn_close_scan, R.id.toggle_flashlight,
            R.id.top_space_1, R.id.top_space_2, R.id.iv_up, R.id.select_item_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closing goes through checkCameraPermission, which only toggles the bar while it is
            // visible.
            case R.id.btn_close_scan:
                checkCameraPermission();
                break;

            case R.id.addgoodsarrbtn:
                // Restores the store's backup and closes the panel if it is open before leaving.
                GoodsOutCartStore.restoreBackup();

                if (cartCollapsed) toggleShoppingCart();
                // Without a customer, the activity is added to DaggerApplication.openActivities
                // and stays open, because break skips finish.
                if (this.selectedCustomer == null) {
                    DaggerApplication.openActivities.add(this);
                    Intent intent = new Intent(this.activityContext, CustomerSelectActivity.class);
                    intent.putExtra("flag", TBConstants.TBMES_NUMBER_OUTORDER);
                    intent.putExtra("toCreateOrder", true);
                    startActivity(intent);
                    break;
                }
                // In edit mode the customer and flags go back to the caller as the result;
                // otherwise the order screen opens with the customer; either way this activity
                // then finishes.
                if (this.edit) {
                    Intent intent = new Intent();
                    intent.putExtra("customerListBean", selectedCustomer);
                    intent.putExtra("flag", TBConstants.TBMES_NUMBER_OUTORDER);
                    intent.putExtra("finishAfterChoose", true);
                    setResult(RESULT_OK, intent);
                } else {
                    Intent intent = new Intent(this.activityContext, GoodsOutOrderActivity440.class);
                    intent.putExtra("customerListBean", selectedCustomer);
                    startActivity(intent);
                }
                finish();
                break;

            case R.id.select_item_bottom:
                // An empty cart shows a toast instead of opening the panel.
                if (GoodsOutCartStore.backupItems.size() == 0) {
                    ToastUtil.showAppToast("还没有选择商品");
                } else {
                    toggleShoppingCart();
                }
                break;

            case R.id.toggle_flashlight:
                // The flag drives both the torch and its icon.
                flashlightOn = !flashlightOn;
                int flashRes = flashlightOn
                        ? R.drawable.btn_flashlight_s_on : R.drawable.btn_flashlight_s_off;
                CodeUtils.isLightEnable(flashlightOn);
                toggleFlashlight.setImageResource(flashRes);
                break;

            // These spaces are visible only while the panel is open, so tapping them closes it.
            case R.id.top_space_1:
            case R.id.top_space_2:
                toggleShoppingCart();
                break;
        }
    }

    @Override
    public void onRightClick() {
        // On the goods page, the add-goods screen is started from the fragment with
        // REQUEST_SELECT_GOODS; on the package page, the package editor is launched.
        if (this.currentFragment instanceof GoodsOutItemSelectFragment) {
            Intent intent = new Intent(this.activityContext, GoodsitemAddActivity.class);
            intent.putExtra("comeFromSelect", true);
            this.currentFragment.startActivityForResult(intent, REQUEST_SELECT_GOODS);
        } else if (this.currentFragment instanceof PackageSelectFragment) {
            GoodsPackageAddActivity.launch(activityContext, 0, false);
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside; cancel does nothing, while OK opens
     * CustomerAddActivity prefilled from the scan (the phone comes from screenName) and returns
     * under REQUEST_ADD_CUSTOMER.
     */
    private void showAddCustomerDialog(final CustomerListBean customerListBean) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitle("提示");
        dialog.setContent("您还没有录入该客户的信息，是否新增？");
        dialog.setLeftText("取消");
        dialog.setRightText("确定");
        dialog.setDismissable(false);
        dialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void commonDialogBtnCancelListener(int requestCode, int position) {}

            @Override
            public void commonDialogBtnOkListener(int requestCode, int position) {
                Intent intent = new Intent(activityContext, CustomerAddActivity.class);
                intent.putExtra("customerName", customerListBean.getCustomerName());
                intent.putExtra("phone", customerListBean.getScreenName());
                intent.putExtra("isCompany", customerListBean.getIsCompany());
                intent.putExtra("companyName", customerListBean.getCompanyName());
                intent.putExtra("creditCode", customerListBean.getCreditCode());
                intent.putExtra("companyPhone", customerListBean.getCompanyPhone());
                Bundle bundle = new Bundle();
                bundle.putSerializable("identifyBean", customerListBean.getIdentityInfo());
                intent.putExtras(bundle);
                intent.putExtra("comeFromList", true);
                intent.putExtra("isFromScanAdd", true);
                intent.putExtra("isFromSelect", true);
                startActivityForResult(intent, REQUEST_ADD_CUSTOMER);
            }
        });
        // activityContext is cast to FragmentActivity to reach the fragment manager that shows the
        // dialog.
        DialogUtil.showDialog(((FragmentActivity) activityContext).getSupportFragmentManager(),
                dialog, CommonDialog.DIALOG_TAG);
    }
}
