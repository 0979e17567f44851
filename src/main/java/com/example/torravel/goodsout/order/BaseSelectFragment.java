/*
 * Base fragment for picking goods on an outbound order. After onAttach it holds the host activity,
 * then inflates a shared layout, binds its views, sizes the scan bar, and calls initData and
 * enableTextWatch for subclasses in that order. Codes from the scanner (onScanResult) or the
 * camera (handleScanCode) are written into the search field while searchEnabled is briefly false,
 * then passed to the subclass's filterGoods. Choosing a customer starts CustomerSelectActivity
 * with request code 5, whose result goes on to the activity, while setCustomer shows a customer's
 * name and account. animateFlyToCart flies a temporary icon from anchorPoint, cached by
 * cacheViewCenter, to the activity's shakeimage, shaking it on the way.
 */
package com.example.torravel.goodsout.order;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.torravel.R;
import com.example.torravel.basis.customer.CustomerSelectActivity;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.DensityUtil;
import com.example.torravel.common.ShanghaiChecker;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.common.ScanManager;
import com.example.torravel.common.AppState;
import com.example.torravel.model.TBConstants;

public abstract class BaseSelectFragment extends Fragment implements ScanManager.ScanListener {
    @Bind(R.id.selected_category_tv)
    TextView selectedCategoryTv;
    @Bind(R.id.category_select_btn)
    LinearLayout categorySelectBtn;
    @Bind(R.id.goositem_list_search)
    ClearableEditText goositemListSearch;
    @Bind(R.id.btn_show_scanbar)
    ImageView btnShowScanbar;
    @Bind(R.id.customer_name_tv)
    TextView customerNameTv;
    @Bind(R.id.customer_account_tv)
    TextView customerAccountTv;
    @Bind(R.id.customer_select_ll)
    LinearLayout customerSelectLl;
    @Bind(R.id.layout_scan_bar)
    FrameLayout layoutScanBar;
    @Bind(R.id.goodsitem_list_recyclerview)
    RecyclerView goodsitemListRecyclerview;
    @Bind(R.id.startLoc)
    ImageView startLoc;
    @Bind(R.id.content_fl)
    FrameLayout contentFl;

    /**
     * Stays null until the runnable posted by cacheViewCenter has run, and animateFlyToCart does
     * nothing while it is null; x is half the screen width and y is the centre of the cached view.
     */
    protected Point anchorPoint;
    /**
     * Starts false and becomes true in enableTextWatch; it is cleared around each programmatic
     * setText so watching code can tell a scan-filled change from typing.
     */
    protected boolean searchEnabled;

    /**
     * Reassigned by every animateFlyToCart call and read by that flight's update listener to find
     * points along the curve.
     */
    private PathMeasure pathMeasure;
    /**
     * Buffer that getPosTan fills with the x and y of the current point on the path, reused on
     * each frame.
     */
    private float[] posTan = new float[2];
    /**
     * Keeps the cart shake to one per flight: animateFlyToCart resets it to false and shakeView
     * sets it to true.
     */
    private boolean isShaking = false;
    protected Context context;
    /**
     * Set by the cast in onAttach, so attaching this fragment to any other kind of activity throws
     * ClassCastException.
     */
    protected GoodsOutOrderItemSelectActivity activity;

    /**
     * searchAll is the result of StringUtils.isQrCode for hardware scans, and the caller's
     * isBarcode flag for camera scans.
     */
    protected abstract void filterGoods(String text, boolean searchAll);

    @CallSuper
    protected void enableTextWatch() {
        searchEnabled = true;
    }

    protected void setupScanBarLayout() {
        btnShowScanbar.setVisibility(View.VISIBLE);
        customerSelectLl.setVisibility(View.VISIBLE);

        // Height is 230 dp when ShanghaiChecker.isShanghai() and 200 dp otherwise, converted to
        // pixels for the screen density by DensityUtil.
        if (ShanghaiChecker.isShanghai()) {
            layoutScanBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 230.0F)));
        } else {
            layoutScanBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 200.0F)));
        }
    }


    @CallSuper
    @Override
    public void onScanResult(String barcode) {
        // Scans that arrive while the fragment is not resumed are dropped, so a hidden or paused
        // fragment does not filter.
        if (isResumed()) {
            // Watching is switched off during setText so the scanned text does not also trigger
            // the typed-text path; filterGoods is then called once, explicitly.
            searchEnabled = false;
            goositemListSearch.setText(barcode);
            searchEnabled = true;
            filterGoods(barcode, StringUtils.isQrCode(barcode));
        }
    }

    /**
     * A code from the camera scanner: shown in the search bar and used as the filter; isBarcode
     * says whether it is searched as a barcode.
     */
    public void handleScanCode(String code, boolean isBarcode) {
        // Unlike onScanResult this has no isResumed check, so it filters whenever the camera flow
        // calls it.
        searchEnabled = false;
        goositemListSearch.setText(code);
        searchEnabled = true;
        filterGoods(code, isBarcode);
    }

    /**
     * Scanned text that is no barcode, searched as typed text.
     */
    public void handleScanText(String text) {
        handleScanCode(text, false);
    }

    protected void showScanError(String cannotRecognise) {
        ToastUtil.showToast(context, "无法识别");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5 is the customer picker started in onViewClicked; results with that code are
        // handed to the host activity to handle.
        if (requestCode == 5) {
            activity.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = ((GoodsOutOrderItemSelectActivity) context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_goods_item_select, container, false);
        // Binding has to come first because setupScanBarLayout and subclass setup read the bound
        // fields.
        ButterKnife.bind(this, view);

        setupScanBarLayout();//设置扫码框的布局
        // searchEnabled is still false at this point, so any text a subclass sets in initData is
        // set with watching off.
        initData();
        enableTextWatch();
        return view;
    }

    @CallSuper
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, pairing with the bind in onCreateView.
        ButterKnife.unbind(this);
    }

    public void onFragmentReady() {

    }


    @OnClick({R.id.category_select_btn, R.id.btn_show_scanbar, R.id.customer_select_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_show_scanbar:
                activity.checkCameraPermission();
                break;
            case R.id.customer_select_ll:
                Intent intent = new Intent(context, CustomerSelectActivity.class);
                intent.putExtra("isFromOrder", "true");
                intent.putExtra("finishAfterChoose", true);
                intent.putExtra("flag", TBConstants.TBMES_NUMBER_OUTORDER);
                // Request code 5 is matched in onActivityResult; finishAfterChoose asks the picker
                // to close once a customer is chosen.
                startActivityForResult(intent, 5);
                break;
        }
    }


    /**
     * 商品飞入购物车有关的动画
     */
    public void animateFlyToCart() {
        // Without a cached anchor point no icon is created, so calls made before cacheViewCenter's
        // runnable has run have no effect.
        if (anchorPoint != null) {
            final ImageView cartIcon = new ImageView(context);
            cartIcon.setImageResource(R.drawable.gouwuyidong);
            /*
             * 以 contentFl 左上角为原点 , 起点和终点的窗口坐标都需要转换为相对于 contentFl 的坐标
             * */
            int size = (int) getResources().getDimension(R.dimen.view_distance_48);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            contentFl.addView(cartIcon, params);


            int[] pathBegins = new int[2];//contentFl左上角 的坐标
            // The icon is positioned with translations from contentFl's top-left corner, so all
            // window coordinates below are made relative to this point.
            contentFl.getLocationInWindow(pathBegins);
            // The start x is half of AppState.screenWidth rather than a measured view position,
            // matching how cacheViewCenter builds anchorPoint.
            int[] pathEnd = new int[]{AppState.screenWidth / 2, anchorPoint.y};

            int[] shakeviewBeigin = new int[2];
            activity.shakeimage.getLocationInWindow(shakeviewBeigin);

            // Example: contentFl at (0, 200), anchor (540, 900), shakeimage at (900, 1700) with
            // width 100 gives start (540, 700) and end (920, 1520), the end offset by a fifth of
            // the width on both axes.
            float startX = pathEnd[0] - pathBegins[0];
            float startY = pathEnd[1] - pathBegins[1];
            float endX = shakeviewBeigin[0] - pathBegins[0] + activity.shakeimage.getWidth() / 5;
            float endY = shakeviewBeigin[1] - pathBegins[1] + activity.shakeimage.getWidth() / 5;

            Path path = new Path();
            path.moveTo(startX, startY);
            // The control point sits halfway along x at the start's height, so the icon leaves
            // horizontally and bends down towards the cart.
            path.quadTo((startX + endX) / 2, startY, endX, endY);         // 二阶贝塞尔曲线

            // The animated value is a distance along the curve, from 0 to its full length; each
            // frame maps it back to a point.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, (pathMeasure = new PathMeasure(path, false)).getLength());

            // The duration scales with vertical travel over AppState.screenHeight, with a floor of
            // 400 ms. A 600 px drop with screenHeight 1000 gives 300 ms, so 400 is used. If the
            // target lies above the start, the value is negative and the floor applies.
            long duration = (long) Math.max((endY - startY) * 500f / AppState.screenHeight, 400);
            isShaking = false;
            valueAnimator.setDuration(duration);
            // The accelerating interpolator makes the icon start slowly and speed up as it nears
            // the cart.
            valueAnimator.setInterpolator(new AccelerateInterpolator());    // 设置插值器
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    pathMeasure.getPosTan(value, posTan, null);
                    cartIcon.setTranslationX(posTan[0]);
                    cartIcon.setTranslationY(posTan[1]);


                    // Once 30% of the duration has passed, the cart is shaken, and only once
                    // because shakeView sets isShaking.
                    if (animation.getAnimatedFraction() > 0.3 && !isShaking) {
                        shakeView(activity.shakeimage);
                    }
                }
            });
            valueAnimator.start();

            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each flight adds its own ImageView and removes it here when the animation
                    // ends, so icons do not pile up in contentFl.
                    contentFl.removeView(cartIcon);
                }
            });
        }
    }


    public void setCustomer(CustomerListBean customerBean) {
        // A null bean leaves the previous customer display unchanged.
        if (customerBean != null) {
            customerNameTv.setText(customerBean.getCustomerName());
            customerNameTv.setTextColor(getResources().getColor(R.color.textcolor_333));
            // An empty account leaves the account text as it was; a non-numeric value makes
            // parseDouble throw NumberFormatException.
            if (!TextUtils.isEmpty(customerBean.getAccount())) {
                double customerAccount = Double.parseDouble(customerBean.getAccount());
                String accountStr;
                // A positive account is shown as debt in the theme colour; otherwise the sign is
                // flipped and shown as balance, so "-150" becomes a balance built from "150.0".
                if (customerAccount > 0) {
                    accountStr = "欠款：" + StringUtils.formatAmount("" + customerAccount) + " 元";
                    customerAccountTv.setTextColor(getResources().getColor(R.color.the_theme_color));
                } else {
                    accountStr = "余额：" + StringUtils.formatAmount("" + (-customerAccount)) + " 元";
                    customerAccountTv.setTextColor(getResources().getColor(R.color.textcolor_333));
                }
                customerAccountTv.setText(accountStr);
            }
        }
    }


    protected void cacheViewCenter(final View view) {
        // Posting defers the measurement until after layout, when the view's position on screen
        // and measured height are known; for example, a top of 800 and a height of 200 give an
        // anchor y of 900.
        view.post(new Runnable() {
            @Override
            public void run() {
                final int[] location = new int[2];
                view.getLocationOnScreen(location);
                anchorPoint = new Point(AppState.screenWidth / 2, location[1] + view.getMeasuredHeight() / 2);
            }
        });
    }


    public void shakeView(final View view) {
        isShaking = true;
        // Rotation runs 1, 1.5, 1 degrees over 400 ms; the update listener applies the same value
        // to alpha and scale, so the view grows to 1.5 times its size and back.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", new float[]{1, 1.5f, 1.0f}).setDuration(400);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                view.setAlpha(value);
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
    }

}
