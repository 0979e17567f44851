/*
 * Shows the detail of one packaging recycle order and lets the user revoke it. onCreate binds the
 * views, then loadOrderDetail fetches the order by the id in the intent, and showOrderInfo and
 * showGoodsList fill the screen from the parsed bean. The revoke button opens a confirm dialog
 * whose OK runs revokeOrder, which updates the screen in place on success. Tapping a goods row
 * whose handle status is 1 fetches its handle record and shows it in a dialog. recycleOrderId,
 * orderStatus and revoked are shared across these steps, and onBackPressed reports RESULT_OK only
 * when a revoke succeeded.
 */
package com.example.kingnew.packagingrecycle.recyle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.javabean.HandleOrderDetailBean;
import com.example.torravel.javabean.PackRecycleOrderMesBean;
import com.example.torravel.myadapter.PackRecycleOrderMesListAdapter;
import com.example.torravel.myview.ScrollViewWithRecycler;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.common.ClickUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DateFormats;

import app.utils.RecyclerSetup;

import java.util.List;

import org.json.JSONObject;

/**
 * 回收单据详情界面
 */
public class PackRecycleOrderMesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Status 2 is the revoked state. It is set from the server in showOrderInfo and set to 2
     * locally after a successful revoke.
     */
    private int orderStatus;
    /**
     * Created on first use in showRevokeConfirm and dismissed by revokeOrder on success.
     */
    private CommonDialog revokeDialog;
    /**
     * Null until the detail response with code 200 has been parsed.
     */
    private PackRecycleOrderMesBean orderBean;

    /**
     * The bound fields are package-private because the generated ViewBinder assigns them directly.
     */
    @Bind(R.id.goodsitemselect)
    TextView goodsitemselect;

    @Bind(R.id.back_btn)
    Button backBtn;

    @Bind(R.id.customeruser)
    TextView customeruserTv;

    @Bind(R.id.goods_item_rv)
    RecyclerView goodsitemRv;

    @Bind(R.id.total_amount_tv)
    TextView totalAmountTv;

    @Bind(R.id.description)
    TextView descriptionTv;

    @Bind(R.id.outorderpeople)
    TextView outorderpeopleTv;

    @Bind(R.id.outorderbilldate)
    TextView outorderbilldateTv;

    @Bind(R.id.revoked_iv)
    ImageView revokeIv;

    @Bind(R.id.scroll_view)
    ScrollViewWithRecycler scrollView;

    @Bind(R.id.revoke_btn)
    Button revokeBtn;

    @Bind(R.id.revoke_user)
    TextView revokeUser;

    @Bind(R.id.revoke_date)
    TextView revokeDate;

    @Bind(R.id.revoke_user_ll)
    LinearLayout revokeUserLl;

    @Bind(R.id.revoke_date_ll)
    LinearLayout revokeDateLl;

    @Bind(R.id.description_ll)
    LinearLayout descriptionLl;

    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;

    @Bind(R.id.revoke_space)
    Space revokeSpace;

    /**
     * Set only after a successful revoke; onBackPressed reads it to choose the result.
     */
    private boolean revoked = false;
    /**
     * Read from the intent in loadOrderDetail and reused by the revoke call, so both requests target
     * the same order; 0 when the extra is absent.
     */
    private long recycleOrderId = 0;

    /**
     * Fetches the order for the id in the intent. A response with code 200 is parsed into
     * orderBean and rendered; any other code shows the server message, or the default error when
     * that message is empty.
     */
    @SuppressLint("SetTextI18n")
    private void loadOrderDetail() {
        try {
            showLoading();

            // Falls back to 0 when the intent has no such extra, and the request is still sent
            // with that id.
            recycleOrderId = getIntent().getLongExtra("recycleOrderId", 0);
            CustomerApi.recycleApi.getRecycleDetail(recycleOrderId, AppState.storeId, new CommonOkhttpReqListener() {
                @Override
                public void onSuccess(String s) {
                    try {
                        dismissLoading();

                        JSONObject object = new JSONObject(s);
                        int code = object.optInt("code");
                        // optInt yields 0 when "code" is absent, so such a response takes the
                        // error branch.
                        if (code == 200) {
                            String dataStr = object.optString("data");
                            orderBean = JsonUtils.fromJson(dataStr, PackRecycleOrderMesBean.class);
                            showOrderInfo();
                        } else {
                            String msg = object.optString("message");
                            if (StringUtils.isEmpty(msg)) msg = ToastUtil.defaultErrorMessage;
                            showToast(msg);
                        }
                    } catch (Exception e) {
                        // Also catches exceptions thrown while rendering in showOrderInfo, not
                        // just JSON parse errors.
                        e.printStackTrace();
                        dismissLoading();
                        showToast(ToastUtil.defaultErrorMessage);
                    }
                }

                @Override
                public void onError(String msg) {
                    dismissLoading();
                    showToast(ToastUtil.defaultErrorMessage);
                }
            });
        } catch (Exception e) {
            dismissLoading();
            ToastUtil.showToast(activityContext, "获取列表失败");
        }
    }

    /**
     * Disables revokeBtn before sending, so a second tap cannot send another revoke while one is
     * pending. Every failure path enables it again.
     */
    private void revokeOrder() {
        try {
            showLoading();
            revokeBtn.setEnabled(false);
            CustomerApi.recycleApi.revokeRecycle(recycleOrderId, AppState.storeId, new CommonOkhttpReqListener() {
                @Override
                public void onSuccess(String s) {
                    try {
                        dismissLoading();

                        JSONObject object = new JSONObject(s);
                        int code = object.optInt("code");
                        if (code == 200) {
                            showToast("撤销成功");
                            revokeIv.setVisibility(View.VISIBLE);
                            // Keeps the local status in step with the server without reloading the
                            // order.
                            orderStatus = 2;
                            revokeBtn.setVisibility(View.GONE);
                            // revokeDialog is non-null here, since revokeOrder is only called from
                            // that dialog's OK listener.
                            revokeDialog.dismiss();
                            revoked = true;
                            revokeUserLl.setVisibility(View.VISIBLE);
                            revokeDateLl.setVisibility(View.VISIBLE);
                            // Shows AppState.userName as the revoker name, not a value
                            // returned by the server.
                            revokeUser.setText(AppState.userName);
                            // The revoke time shown is the device clock at the moment of the
                            // response, formatted with DateFormats.dateTime.
                            revokeDate.setText(DateFormats.dateTime.format(System.currentTimeMillis()));
                        } else {
                            // On a non-200 code, an error callback or a parse failure, revokeBtn
                            // is re-enabled so the revoke can be tried again.
                            revokeBtn.setEnabled(true);
                            String msg = object.optString("message");
                            if (StringUtils.isEmpty(msg)) msg = ToastUtil.defaultErrorMessage;
                            showToast(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissLoading();
                        revokeBtn.setEnabled(true);
                        showToast(ToastUtil.defaultErrorMessage);
                    }
                }

                @Override
                public void onError(String msg) {
                    dismissLoading();
                    revokeBtn.setEnabled(true);
                    showToast(ToastUtil.defaultErrorMessage);
                }
            });
        } catch (Exception e) {
            dismissLoading();
            revokeBtn.setEnabled(true);
            ToastUtil.showToast(activityContext, "撤销失败");
        }
    }

    /**
     * Needs a non-null orderBean. It fills every field and then picks the revoked or active layout
     * from orderStatus.
     */
    private void showOrderInfo() {
        orderStatus = orderBean.getOrderStatus();
        customeruserTv.setText(orderBean.getCustomerName());
        List<PackRecycleOrderMesBean.GoodsBean> goods = orderBean.getGoods();
        showGoodsList(goods);
        // Appends " 元" to the formatted total, so the amount always ends with that suffix.
        totalAmountTv.setText(TextUtils.concat(StringUtils.formatMoney(orderBean.getTotalAmount()), " 元"));
        outorderpeopleTv.setText(orderBean.getUserName());
        outorderbilldateTv.setText(orderBean.getOrderDate());

        // The description row is hidden when the text is empty, but the text is still set, so the
        // row's state matches either way.
        if (!StringUtils.isEmpty(orderBean.getDescription())) {
            descriptionLl.setVisibility(View.VISIBLE);
        } else {
            descriptionLl.setVisibility(View.GONE);
        }
        descriptionTv.setText(orderBean.getDescription());

        // Scrolls back to the top after the content, including the goods list, has changed height.
        scrollView.smoothScrollTo(0, 0);

        // Status 2 shows the revoked stamp, the spacer and the server's revoker name and date, and
        // hides the button. Any other status shows the button and hides the revoke rows.
        if (orderStatus == 2) {
            revokeIv.setVisibility(View.VISIBLE);
            revokeBtn.setVisibility(View.GONE);
            revokeSpace.setVisibility(View.VISIBLE);
            revokeUserLl.setVisibility(View.VISIBLE);
            revokeDateLl.setVisibility(View.VISIBLE);
            revokeUser.setText(orderBean.getRevokeUserName());
            revokeDate.setText(orderBean.getRevokeDate());
        } else {
            revokeBtn.setVisibility(View.VISIBLE);
            revokeSpace.setVisibility(View.GONE);
            revokeUserLl.setVisibility(View.GONE);
            revokeDateLl.setVisibility(View.GONE);
        }

    }

    /**
     * Runs after loadOrderDetail has started, so a tap can come before the detail arrives.
     */
    private void setClickListeners() {
        backBtn.setOnClickListener(this);
        revokeBtn.setOnClickListener(this);
    }

    /**
     * Builds the confirm dialog once and shows it under CommonDialog.DIALOG_TAG each time; confirming
     * starts the revoke request.
     */
    private void showRevokeConfirm() {
        if (revokeDialog == null) {
            revokeDialog = new CommonDialog();
            revokeDialog.setContent("确定撤销该回收单？");
            revokeDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    revokeOrder();
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            });
        }
        // The same dialog instance is shown again on later taps, always under
        // CommonDialog.DIALOG_TAG.
        DialogUtil.showDialog(this.getSupportFragmentManager(), revokeDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Marks RESULT_OK only after a revoke; otherwise the activity finishes with the platform
     * default result.
     */
    @Override
    public void onBackPressed() {
        if (revoked) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The on-screen back button goes through onBackPressed so it sets the same result as the
        // system back key.
        if (id == R.id.back_btn) {
            onBackPressed();

        } else if (id == R.id.revoke_btn) {
            showRevokeConfirm();
        }
    }

    /**
     * A null or empty list shows "(0)" and leaves the RecyclerView without an adapter. Otherwise a
     * new adapter is attached and the count is shown; three goods give "(3)".
     */
    private void showGoodsList(List<PackRecycleOrderMesBean.GoodsBean> goods) {
        if (ListUtils.isEmpty(goods)) {
            goodsitemselect.setText("(0)");
        } else {
            PackRecycleOrderMesListAdapter adapter = new PackRecycleOrderMesListAdapter(activityContext);
            RecyclerSetup.setupLinearList(goodsitemRv, adapter);
            adapter.setData(goods);
            adapter.setOnGoodsClickListener(new PackRecycleOrderMesListAdapter.OnGoodsClickListener() {
                @Override
                public void onGoodsClick(PackRecycleOrderMesBean.GoodsBean item) {
                    // Only items with handle status 1 open the handle detail; taps on other items
                    // do nothing.
                    if (item.getHandleStatus() == 1) {
                        // Returns early when ClickUtils reports a repeated click, so a double tap
                        // does not send two requests.
                        if (ClickUtils.isDuplicate()) {
                            return;
                        }
                        // Builds the dialog title from the name and unit; for example name "Bag"
                        // with unit "kg" gives "Bag(kg)", and an empty unit leaves just "Bag".
                        StringBuilder sb = new StringBuilder(item.getPackItemName());
                        if (!StringUtils.isEmpty(item.getPackItemUnit())) {
                            sb.append("(").append(item.getPackItemUnit()).append(")");
                        }
                        fetchHandleDetail(item.getHandleOrderId(), sb.toString());
                    }
                }
            });
            goodsitemselect.setText(TextUtils.concat("(", String.valueOf(goods.size()), ")"));
        }
    }

    /**
     * Replaced by a new dialog on each call to showHandleInfoDialog; the cancel listener dismisses
     * whichever one is current.
     */
    private AlertDialog handleInfoDialog;

    /**
     * Not cancelable, so only its cancel button closes it.
     */
    private void showHandleInfoDialog(HandleOrderDetailBean bean, String title) {
        handleInfoDialog = new AlertDialog.Builder(activityContext, R.style.CustomDialog).create();
        handleInfoDialog.setCancelable(false);
        // The custom layout is put on the window after show(), and the findViewById calls below
        // search that layout.
        handleInfoDialog.show();
        Window window = handleInfoDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_handle_info);
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Width is 80% of the display width, truncated; for example, 1080 px gives 864.
            params.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.8);
            window.setAttributes(params);
        }

        TextView titleTv = handleInfoDialog.findViewById(R.id.title_tv);
        TextView unitTv = handleInfoDialog.findViewById(R.id.handle_unit_tv);
        TextView userTv = handleInfoDialog.findViewById(R.id.handle_user_tv);
        TextView dateTv = handleInfoDialog.findViewById(R.id.handle_order_date_tv);
        TextView commentsTv = handleInfoDialog.findViewById(R.id.comments_tv);
        Button cancelBtn = handleInfoDialog.findViewById(R.id.cancel_btn);
        titleTv.setText(title);
        unitTv.setText(bean.getHandleOrgName());
        userTv.setText(bean.getUserName());
        dateTv.setText(bean.getOrderDate());
        commentsTv.setText(bean.getDescription());
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleInfoDialog.dismiss();
            }
        });
    }

    /**
     * Requests the handle record for one goods item. Code 200 opens the info dialog with the given
     * title; any other code, error or exception shows a toast.
     */
    private void fetchHandleDetail(long handleOrderId, String title) {
        CustomerApi.handleApi.handleOrderDetail(handleOrderId, AppState.storeId, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String s) {
                try {
                    dismissLoading();

                    JSONObject object = new JSONObject(s);
                    int code = object.optInt("code");
                    if (code == 200) {
                        String dataStr = object.optString("data");
                        HandleOrderDetailBean bean = JsonUtils.fromJson(dataStr, HandleOrderDetailBean.class);
                        showHandleInfoDialog(bean, title);
                    } else {

                        String msg = object.optString("message");
                        if (StringUtils.isEmpty(msg)) msg = ToastUtil.defaultErrorMessage;
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    showToast(ToastUtil.defaultErrorMessage);
                }
            }

            @Override
            public void onError(String msg) {
                dismissLoading();
                showToast(ToastUtil.defaultErrorMessage);
            }
        });
    }

    /**
     * The layout is set before ButterKnife.bind so the ids resolve, and bind comes before
     * loadOrderDetail because its callbacks write to the bound views.
     */
    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.activity_pack_recycle_order_mes);
        ButterKnife.bind(this);

        loadOrderDetail();
        setClickListeners();
    }
}
