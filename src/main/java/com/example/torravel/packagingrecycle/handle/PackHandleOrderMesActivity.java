/*
 * Shows one handling order fetched from the server and lets the user revoke it. onCreate binds the
 * views, then loadOrderDetail reads handleOrderId from the intent and requests the detail. On code
 * 200 it parses the data into handleOrderDetail, and showOrderDetail fills the screen, choosing
 * the revoked or revocable layout from orderStatus. The revoke button opens a confirm dialog whose
 * OK button calls revokeOrder. On success that call switches the screen to the revoked layout and
 * sets revoked, so going back returns RESULT_OK to the caller.
 */
package com.example.torravel.packagingrecycle.handle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.HandleOrderDetailBean;
import com.example.torravel.myadapter.PackHandleOrderMesListAdapter;
import com.example.torravel.myview.ScrollViewWithRecycler;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;
import app.utils.RecyclerSetup;

import java.util.List;

import org.json.JSONObject;

public class PackHandleOrderMesActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * These fields are null until ButterKnife.bind in onCreate, and the network callbacks below
	 * write to them.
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
	 * Created on the first tap of revoke and reused afterward; revokeOrder's success path
	 * dismisses it.
	 */
	private CommonDialog revokeDialog;
	/**
	 * Set only by a successful revoke on this screen; an order already loaded with status 2 leaves
	 * it false.
	 */
	private boolean revoked = false;

	private HandleOrderDetailBean handleOrderDetail;
	/**
	 * Written by loadOrderDetail and reused by revokeOrder, which therefore depends on the detail
	 * load having run first.
	 */
	private long handleOrderId = 0;
	/**
	 * The value 2 is the state this screen draws as revoked, both after loading and after a local
	 * revoke.
	 */
	private int orderStatus;

	@SuppressLint("SetTextI18n")
	private void loadOrderDetail() {
		try {
			showLoading();
			Intent intent = getIntent();
			// getLongExtra returns 0 when the caller passed no id, and that 0 is then sent to the
			// server.
			handleOrderId = intent.getLongExtra("handleOrderId", 0);
			CustomerApi.handleApi.handleOrderDetail(handleOrderId, AppState.storeId, new CommonOkhttpReqListener() {
				@Override
				public void onError(String response) {
					dismissLoading();
					showToast(ToastUtil.defaultErrorMessage);
				}

				@Override
				public void onSuccess(String response) {
					try {
						dismissLoading();
						JSONObject jsonObj = new JSONObject(response);
						// optInt yields 0 when "code" is missing or not numeric, which falls to
						// the error branch.
						int code = jsonObj.optInt("code");
						if (code == 200) {
							String data = jsonObj.optString("data");
							handleOrderDetail = JsonUtils.
									fromJson(data, HandleOrderDetailBean.class);
							showOrderDetail();
						} else {
							// optString returns an empty string for a missing key, so an absent
							// server message falls back to the default text.
							String message = StringUtils.isEmpty(jsonObj.optString("message")) ? ToastUtil.defaultErrorMessage : jsonObj.optString("message");
							showToast(message);
						}
					} catch (Exception e) {
						e.printStackTrace();
						dismissLoading();
						showToast(ToastUtil.defaultErrorMessage);
					}
				}
			});
		} catch (Exception e) {
			dismissLoading();
			ToastUtil.showToast(activityContext, "获取列表失败");
		}
	}

	private void revokeOrder() {
		try {
			showLoading();
			// Disabled while the request is pending; only the outer catch re-enables it.
			revokeBtn.setEnabled(false);
			CustomerApi.handleApi.revokeHandleOrder(handleOrderId, AppState.storeId, new CommonOkhttpReqListener() {
				@Override
				public void onError(String response) {
					dismissLoading();
					showToast(ToastUtil.defaultErrorMessage);
				}

				@Override
				public void onSuccess(String response) {
					try {
						dismissLoading();
						JSONObject jsonObj = new JSONObject(response);
						int code = jsonObj.optInt("code");
						if (code == 200) {
							showToast("撤销成功");
							revokeIv.setVisibility(View.VISIBLE);
							// Keeps orderStatus in line with what showOrderDetail would draw for a
							// revoked order.
							orderStatus = 2;
							revokeBtn.setVisibility(View.GONE);
							// Non-null here because revokeOrder is reached only from this dialog's
							// OK button.
							revokeDialog.dismiss();
							revoked = true;
							revokeUserLl.setVisibility(View.VISIBLE);
							revokeDateLl.setVisibility(View.VISIBLE);
							// The revoker shown locally is AppState.userName and the time is
							// the device clock, not server values; a reload shows the server's
							// fields instead.
							revokeUser.setText(AppState.userName);
							revokeDate.setText(DateFormats.dateTimeFormat.format(System.currentTimeMillis()));
						} else {
							String message = StringUtils.isEmpty(jsonObj.optString("message")) ? ToastUtil.defaultErrorMessage : jsonObj.optString("message");
							showToast(message);
						}
					} catch (Exception e) {
						e.printStackTrace();
						dismissLoading();
						showToast(ToastUtil.defaultErrorMessage);
					}
				}
			});
		} catch (Exception e) {
			dismissLoading();
			revokeBtn.setEnabled(true);
			ToastUtil.showToast(activityContext, "撤销失败");
		}
	}

	private void showOrderDetail() {
		orderStatus = handleOrderDetail.getOrderStatus();
		customeruserTv.setText(handleOrderDetail.getHandleOrgName());
		showGoodsItems(handleOrderDetail.getHandleTypeList());
		// For example, a total formatted as "12.50" is shown as "12.50 元".
		totalAmountTv.setText(TextUtils.concat(StringUtils.formatAmount(handleOrderDetail.getTotalAmount())
				, " 元"));
		outorderpeopleTv.setText(handleOrderDetail.getUserName());
		outorderbilldateTv.setText(handleOrderDetail.getOrderDate());
		// The description row is hidden when StringUtils.isEmpty reports the text empty; the text
		// is still set either way.
		if (!StringUtils.isEmpty(handleOrderDetail.getDescription())) {
			descriptionLl.setVisibility(View.VISIBLE);
		} else {
			descriptionLl.setVisibility(View.GONE);
		}
		descriptionTv.setText(handleOrderDetail.getDescription());
		scrollView.smoothScrollTo(0, 0);
		// Status 2 swaps the revoke button for the revoked stamp, the spacer, and the revoker and
		// date rows filled from the server.
		if (orderStatus == 2) {
			revokeIv.setVisibility(View.VISIBLE);
			revokeBtn.setVisibility(View.GONE);
			revokeSpace.setVisibility(View.VISIBLE);
			revokeUserLl.setVisibility(View.VISIBLE);
			revokeDateLl.setVisibility(View.VISIBLE);
			revokeUser.setText(handleOrderDetail.getRevokeUserName());
			revokeDate.setText(handleOrderDetail.getRevokeDate());
		} else {
			revokeBtn.setVisibility(View.VISIBLE);
			revokeSpace.setVisibility(View.GONE);
			revokeUserLl.setVisibility(View.GONE);
			revokeDateLl.setVisibility(View.GONE);
		}
	}

	private void setClickListeners() {
		backBtn.setOnClickListener(this);
		revokeBtn.setOnClickListener(this);
	}

	private void showRevokeDialog() {
		if (revokeDialog == null) {
			revokeDialog = new CommonDialog();
			revokeDialog.setContent("确定撤销该处置单？");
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
		DialogUtil.showDialog(getSupportFragmentManager(), revokeDialog, CommonDialog.DIALOG_TAG);
	}

	private void showGoodsItems(List<HandleOrderDetailBean.HandleTypeListBean> handleTypeList) {
		// When ListUtils reports the list empty, only the count "(0)" is set and no adapter is
		// attached.
		if (ListUtils.isEmpty(handleTypeList)) {
			goodsitemselect.setText("(0)");
		} else {
			BaseRecyclerAdapter<HandleOrderDetailBean.HandleTypeListBean> adapter = new PackHandleOrderMesListAdapter(activityContext);
			RecyclerSetup.setupLinearList(goodsitemRv, adapter);
			adapter.setData(handleTypeList);
			// For example, three handling types give the label "(3)".
			goodsitemselect.setText(TextUtils.concat("(", String.valueOf(handleTypeList.size()), ")"));
		}
	}

	@Override
	public void onBackPressed() {
		// Without a revoke on this screen, no result is set before the activity finishes.
		if (revoked) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// The back button goes through onBackPressed so that the RESULT_OK logic also applies
			// to it.
			case R.id.back_btn:
				onBackPressed();
				break;
			case R.id.revoke_btn:
				showRevokeDialog();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pack_handle_order_mes);
		ButterKnife.bind(this);
		// Views must be bound before this call because its callbacks write to the bound fields.
		loadOrderDetail();
		setClickListeners();
	}
}
