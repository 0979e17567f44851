/*
 * Shows one stock adjustment record and lets the user revoke it. onCreate binds the views, reads
 * the record's relationId from the launching intent and calls getAdjustDetail. Its response fills
 * the item, quantity, creator and remark views, stores the creation time in orderDate, and toggles
 * between the revoke button and the revoked marker with revoker rows. A revoke tap checks the
 * owner flag or whether orderDate is today, then shows either a refusal notice or a confirmation
 * dialog whose OK calls revokeAdjust. A successful revoke switches the screen to the revoked state
 * locally and sets an OK result for the caller.
 */
package com.example.torravel.repertory.stocktake;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.AdjustRepertoryDetailBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.stockformat.StockTextFormatter;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DateFormats;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself, so back and revoke taps both route through onClick and its
 * switch on view id.
 */
public class AdjustRepertoryDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind({R.id.actual_quantity_tv})
    TextView actualQuantityTv;
    @Bind({R.id.back_btn})
    Button backBtn;
    @Bind({R.id.book_quantity_tv})
    TextView bookQuantityTv;
    /**
     * Parsed detail response; it stays null until getAdjustDetail succeeds.
     */
    private AdjustRepertoryDetailBean detail;
    @Bind({R.id.item_name_tv})
    TextView itemNameTv;
    @Bind({R.id.order_date_tv})
    TextView orderDateTv;
    /**
     * Creation timestamp copied from the detail response. The revoke button's same-day check reads
     * it, so it is still 0 until that response has been handled.
     */
    private long orderDate;
    @Bind({R.id.order_name_tv})
    TextView orderNameTv;
    @Bind({R.id.packing_quantity_tv})
    TextView packingQuantityTv;
    /**
     * Identifier of the adjustment record, sent by both the detail and the revoke request.
     */
    private long relationId;
    @Bind({R.id.remarks_tv})
    TextView remarksTv;
    @Bind({R.id.revert_btn})
    Button revertBtn;
    @Bind({R.id.revert_date_ll})
    LinearLayout revertDateLl;
    @Bind({R.id.revert_date_tv})
    TextView revertDateTv;
    /**
     * Created on the first permitted revoke tap and reused afterwards, so its listener is attached
     * only once.
     */
    private CommonDialog revertConfirmDialog;
    @Bind({R.id.revert_name_ll})
    LinearLayout revertNameLl;
    @Bind({R.id.revert_name_tv})
    TextView revertNameTv;
    @Bind({R.id.reverted_iv})
    ImageView revertedIv;

    /**
     * Must run after ButterKnife.bind, because both buttons are null before then.
     */
    private void bindClickListeners() {
        this.backBtn.setOnClickListener(this);
        this.revertBtn.setOnClickListener(this);
    }

    @SuppressLint({"SetTextI18n"})
    private void readRelationId() {
        this.relationId = getIntent().getLongExtra("relationId", 0L);
    }

    /**
     * Built fresh on each refused tap as a single-button notice with no listener, so closing it
     * triggers nothing else.
     */
    private void showRevertNotAllowed() {
        CommonDialog dialog = new CommonDialog();
        dialog.setContent("店员只能撤销开单当天的单据，请告知店主撤销");
        dialog.hideRightButton();
        dialog.setLeftText("我知道了");
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    private void showRevertConfirm() {
        if (this.revertConfirmDialog == null) {
            this.revertConfirmDialog = new CommonDialog();
            this.revertConfirmDialog.setContent("确定撤销该单据？");
            this.revertConfirmDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    AdjustRepertoryDetailActivity.this.revokeAdjust();
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {
                }
            });
        }
        DialogUtil.showDialog(getSupportFragmentManager(), this.revertConfirmDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * The button is disabled before sending so a second tap cannot fire another revoke while one
     * is pending. The error, success, parse-failure and outer catch paths each turn it back on.
     */
    private void revokeAdjust() {
        try {
            Map<String, Object> args = new HashMap<>();
            args.put("relationId", Long.valueOf(this.relationId));
            args.put("serviceContext", "{}");
            showLoading();
            this.revertBtn.setEnabled(false);
            ApiClient.requestDefault("goodsstocktake", "revoke-adjust-repertory", args, new CommonOkhttpReqListener() {
                @Override
                public void onError(String error) {
                    AdjustRepertoryDetailActivity.this.dismissLoading();
                    AdjustRepertoryDetailActivity.this.revertBtn.setEnabled(true);
                    ToastUtil.showToast(AdjustRepertoryDetailActivity.this.activityContext, ToastUtil.getErrorMessage(error, AdjustRepertoryDetailActivity.this.activityContext));
                }

                @Override
                @SuppressLint({"SetTextI18n"})
                public void onSuccess(String getData) {
                    AdjustRepertoryDetailActivity.this.dismissLoading();
                    AdjustRepertoryDetailActivity.this.revertBtn.setEnabled(true);
                    try {
                        // A response that checkResponse rejects throws ApiException, which skips
                        // parsing and toasts that exception's message.
                        ApiException.checkResponse(getData, AdjustRepertoryDetailActivity.this.activityContext);
                        JSONObject json = new JSONObject(getData);
                        String result = json.optString("result");
                        // Only a result exactly equal to SUCCESS counts. A missing, empty or other
                        // value shows the failure toast and leaves the screen unchanged.
                        if (TextUtils.isEmpty(result) || !"SUCCESS".equals(result)) {
                            AdjustRepertoryDetailActivity.this.showToast("撤单失败");
                            return;
                        }
                        AdjustRepertoryDetailActivity.this.showToast("撤单成功");
                        // Switches to the revoked layout without reloading (8 is View.GONE, 0 is
                        // View.VISIBLE). The revoker shown is the current AppState user with the
                        // device's current time, not values from the server.
                        AdjustRepertoryDetailActivity.this.revertBtn.setVisibility(8);
                        AdjustRepertoryDetailActivity.this.revertedIv.setVisibility(0);
                        AdjustRepertoryDetailActivity.this.revertNameLl.setVisibility(0);
                        AdjustRepertoryDetailActivity.this.revertDateLl.setVisibility(0);
                        AdjustRepertoryDetailActivity.this.revertNameTv.setText(AppState.userName);
                        AdjustRepertoryDetailActivity.this.revertDateTv.setText(DateFormats.dateFormat.format(Long.valueOf(System.currentTimeMillis())));
                        // RESULT_OK (-1) tells the caller the record changed. onBackPressed only
                        // calls finish, so this result is kept when the user leaves.
                        AdjustRepertoryDetailActivity.this.setResult(-1, new Intent());
                    } catch (ApiException e) {
                        ToastUtil.showToast(AdjustRepertoryDetailActivity.this.activityContext, e.getMessage());
                    } catch (JSONException e2) {
                        // A malformed body goes through onError, which again hides loading,
                        // re-enables the button and shows the error.
                        onError(e2.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Catches exceptions raised while building or sending the request, before any callback
            // runs, and restores the button so the user can retry.
            this.revertBtn.setEnabled(true);
            ToastUtil.showToast(this.activityContext, "撤销失败");
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                return;
            case R.id.revert_btn:
                // Only the store owner may revoke orders from earlier days
                if (AppState.isOwner || DateFormats.isToday(this.orderDate)) {
                    showRevertConfirm();
                    return;
                } else {
                    showRevertNotAllowed();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before bind can find views, bound buttons are
        // needed for listeners, and relationId must be read before getAdjustDetail sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_repertory_detail);
        ButterKnife.bind(this);
        readRelationId();
        bindClickListeners();
        getAdjustDetail();
    }

    /**
     * Requests the record for groupId and relationId. Both the revoke button's visibility and the
     * orderDate used by the permission check come from this response.
     */
    private void getAdjustDetail() {
        Map<String, Object> args = new HashMap<>();
        args.put("groupId", AppState.groupId);
        args.put("relationId", Long.valueOf(this.relationId));
        showLoading();
        ApiClient.requestDefault("goodsstocktake", "get-adjust-repertory-detail", args, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                AdjustRepertoryDetailActivity.this.dismissLoading();
                ToastUtil.showToast(AdjustRepertoryDetailActivity.this.activityContext, ToastUtil.getErrorMessage(error, AdjustRepertoryDetailActivity.this.activityContext));
            }

            @Override
            @SuppressLint({"SetTextI18n"})
            public void onSuccess(String getData) {
                Log.i("devlog", "onSuccess: getData = " + getData);
                AdjustRepertoryDetailActivity.this.dismissLoading();
                try {
                    // A rejected response throws ApiException here, so none of the views below are
                    // filled.
                    ApiException.checkResponse(getData, AdjustRepertoryDetailActivity.this.activityContext);
                    AdjustRepertoryDetailActivity.this.detail = JsonUtils.fromJson(getData, AdjustRepertoryDetailBean.class);
                    // A null parse result leaves every view as the layout defined it.
                    if (AdjustRepertoryDetailActivity.this.detail != null) {
                        AdjustRepertoryDetailActivity.this.orderNameTv.setText(AdjustRepertoryDetailActivity.this.detail.getCreateUser());
                        AdjustRepertoryDetailActivity.this.orderDateTv.setText(DateFormats.dateFormat.format(Long.valueOf(AdjustRepertoryDetailActivity.this.detail.getCreateDate())));
                        AdjustRepertoryDetailActivity.this.orderDate = AdjustRepertoryDetailActivity.this.detail.getCreateDate();
                        // The same layout serves both states. Revoked records hide the button and
                        // show the marker plus the revoker's name and date from the response; open
                        // records show only the button.
                        if (AdjustRepertoryDetailActivity.this.detail.getIsRevoked()) {
                            AdjustRepertoryDetailActivity.this.revertBtn.setVisibility(8);
                            AdjustRepertoryDetailActivity.this.revertedIv.setVisibility(0);
                            AdjustRepertoryDetailActivity.this.revertNameLl.setVisibility(0);
                            AdjustRepertoryDetailActivity.this.revertDateLl.setVisibility(0);
                            AdjustRepertoryDetailActivity.this.revertNameTv.setText(AdjustRepertoryDetailActivity.this.detail.getRevokeUser());
                            AdjustRepertoryDetailActivity.this.revertDateTv.setText(DateFormats.dateFormat.format(Long.valueOf(AdjustRepertoryDetailActivity.this.detail.getRevokeDate())));
                        } else {
                            AdjustRepertoryDetailActivity.this.revertBtn.setVisibility(0);
                            AdjustRepertoryDetailActivity.this.revertedIv.setVisibility(8);
                            AdjustRepertoryDetailActivity.this.revertNameLl.setVisibility(8);
                            AdjustRepertoryDetailActivity.this.revertDateLl.setVisibility(8);
                        }
                        AdjustRepertoryDetailActivity.this.itemNameTv.setText(AdjustRepertoryDetailActivity.this.detail.getGoodsName());
                        // The packing text comes from GoodsItemUtils. The book and actual texts
                        // format the before and after quantities through StockTextFormatter, each
                        // with the same unit and bulk fields.
                        SpannableStringBuilder stringPackingQuantity = GoodsItemUtils.buildQuantityText(AdjustRepertoryDetailActivity.this.detail.getPackingQuantity(), AdjustRepertoryDetailActivity.this.detail.getAccessoryUnit(), AdjustRepertoryDetailActivity.this.detail.getGoodsName(), AdjustRepertoryDetailActivity.this.detail.getPrimaryUnit(), AdjustRepertoryDetailActivity.this.detail.getBulkUnit(), AdjustRepertoryDetailActivity.this.detail.getBulkQuantity());
                        String bookQuantity = StockTextFormatter.formatQuantity(String.valueOf(AdjustRepertoryDetailActivity.this.detail.getBeforeQuantity()), AdjustRepertoryDetailActivity.this.detail.getPrimaryUnit(), AdjustRepertoryDetailActivity.this.detail.getBulkUnit(), AdjustRepertoryDetailActivity.this.detail.getBulkQuantity(), AdjustRepertoryDetailActivity.this.detail.getPackingQuantity(), AdjustRepertoryDetailActivity.this.detail.getAccessoryUnit());
                        String actualQuantity = StockTextFormatter.formatQuantity(String.valueOf(AdjustRepertoryDetailActivity.this.detail.getAfterQuantity()), AdjustRepertoryDetailActivity.this.detail.getPrimaryUnit(), AdjustRepertoryDetailActivity.this.detail.getBulkUnit(), AdjustRepertoryDetailActivity.this.detail.getBulkQuantity(), AdjustRepertoryDetailActivity.this.detail.getPackingQuantity(), AdjustRepertoryDetailActivity.this.detail.getAccessoryUnit());
                        AdjustRepertoryDetailActivity.this.packingQuantityTv.setText(stringPackingQuantity);
                        AdjustRepertoryDetailActivity.this.bookQuantityTv.setText(bookQuantity);
                        AdjustRepertoryDetailActivity.this.actualQuantityTv.setText(actualQuantity);
                        // remarksTv is made visible only for non-empty remarks; otherwise its
                        // visibility stays as the layout set it.
                        if (!TextUtils.isEmpty(AdjustRepertoryDetailActivity.this.detail.getRemarks())) {
                            AdjustRepertoryDetailActivity.this.remarksTv.setVisibility(0);
                            AdjustRepertoryDetailActivity.this.remarksTv.setText(AdjustRepertoryDetailActivity.this.detail.getRemarks());
                        }
                    }
                } catch (ApiException e) {
                    ToastUtil.showToast(AdjustRepertoryDetailActivity.this.activityContext, e.getMessage());
                } catch (JSONException e2) {
                    // Parse errors reuse onError for the toast, so dismissLoading runs a second
                    // time on this path.
                    onError(e2.getMessage());
                }
            }
        });
    }
}
