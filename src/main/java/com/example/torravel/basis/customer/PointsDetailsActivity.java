/*
 * Shows one points record fetched from the server by the id passed in the launching intent, and
 * lets the user revoke that record. onCreate binds the views, wires the back and revoke buttons,
 * reads the id, then calls loadPointsDetail. Its callback fills the type labels, amount, note and
 * order info, then shows either the revoke button or the revoked state. Tapping revoke calls
 * revokePointRecord, which sends the same id and, on success, switches the screen to the revoked
 * state locally and sets RESULT_OK. pointDetailId is the only state the two requests share.
 */
package com.example.torravel.basis.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.PointsDetailsBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.timearea.DateFormats;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Implementing OnClickListener lets one onClick method handle both buttons, telling them apart by
 * view id.
 */
public class PointsDetailsActivity  extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.customer_name_tv)
    TextView customerNameTv;
    @Bind(R.id.points_type_tv)
    TextView pointsTypeTv;//积分类型
    @Bind(R.id.points_type_num_tv)
    TextView pointsTypeNumTv;//积分类型数量
    @Bind(R.id.points_num_tv)
    TextView pointsNumTv;//积分数量
    @Bind(R.id.points_note_tv)
    TextView pointsNoteTv;//积分备注
    @Bind(R.id.order_user_tv)
    TextView orderUserTv;//下单人
    @Bind(R.id.order_date_tv)
    TextView orderDateTv;//下单日期
    @Bind(R.id.revoke_btn)
    Button revokeBtn;//撤销按钮
    @Bind(R.id.revoked_iv)
    ImageView revokedIv;//已撤销图标
    @Bind(R.id.revoke_user_tv)
    TextView revokeUserTv;
    @Bind(R.id.revoke_user_ll)
    LinearLayout revokeUserLl;
    @Bind(R.id.revoke_date_tv)
    TextView revokeDateTv;
    @Bind(R.id.revoke_date_ll)
    LinearLayout revokeDateLl;

    /**
     * Holds the last parsed record; it is assigned only in the success callback of
     * loadPointsDetail and is read there.
     */
    private PointsDetailsBean pointsDetail;
    private long pointDetailId;//积分记录ID

    private void loadPointsDetail() {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            // The id is the only request parameter and is stored in the map as a boxed Long.
            params.put("pointDetailId", pointDetailId);
            // Both callbacks call dismissLoading before anything else, so the indicator is hidden
            // whatever the outcome.
            ApiClient.requestDefault("pointdetail", "get-point-detail", params, new CommonOkhttpReqListener() {
                @Override
                public void onError(final String error) {
                    dismissLoading();
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(error, activityContext));
                }

                @Override
                public void onSuccess(final String response) {
                    dismissLoading();
                    try {
                        // When checkResponse throws ApiException, none of the view updates below
                        // run, and the exception's message is shown as a toast instead.
                        ApiException.checkResponse(response, activityContext);
                        pointsDetail = JsonUtils.fromJson(response, PointsDetailsBean.class);
                        customerNameTv.setText(pointsDetail.getCustomerName());
                        // Only types 3 and 2 set labels; any other type keeps whatever text the
                        // layout gives these two views.
                        if (pointsDetail.getType() == 3) {
                            pointsTypeTv.setText("兑换积分");
                            pointsTypeNumTv.setText("兑换积分数量");
                        } else if (pointsDetail.getType() == 2) {
                            pointsTypeTv.setText("增加积分");
                            pointsTypeNumTv.setText("增加积分数量");
                        }
                        // The sign is dropped, so an amount of -50 shows as "50 分", and the type
                        // label above carries the direction.
                        pointsNumTv.setText(Math.abs(pointsDetail.getPointAmount()) + " 分");
                        // The note view is made visible only when a note exists; an empty or null
                        // note leaves its visibility as the layout set it.
                        if (!TextUtils.isEmpty(pointsDetail.getNote())) {
                            pointsNoteTv.setVisibility(View.VISIBLE);
                            pointsNoteTv.setText(pointsDetail.getNote());
                        }
                        orderUserTv.setText(pointsDetail.getUserName());
                        orderDateTv.setText(DateFormats.formatDate(pointsDetail.getCreateDate()));
                        // Status 1 is the only state that offers revoking; every other status
                        // hides the button and shows the revoked icon and the revoke user and date
                        // rows.
                        if (pointsDetail.getStatus() == 1) {
                            revokeBtn.setVisibility(View.VISIBLE);
                        } else {
                            revokeBtn.setVisibility(View.GONE);
                            revokedIv.setVisibility(View.VISIBLE);
                            revokeUserLl.setVisibility(View.VISIBLE);
                            revokeDateLl.setVisibility(View.VISIBLE);
                            revokeUserTv.setText(pointsDetail.getRevokeUser());
                            revokeDateTv.setText(DateFormats.formatDate(pointsDetail.getRevokeDate()));
                        }
                    } catch (final ApiException e) {
                        ToastUtil.showToast(activityContext, e.getMessage());
                    } catch (JSONException e) {
                        // A parse failure is passed to this listener's own onError with the
                        // default message, which dismisses loading again and shows that message.
                        onError(ToastUtil.defaultErrorMessage);
                    }
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or sending the request, outside the
            // callbacks.
            dismissLoading();
            ToastUtil.showToast(activityContext, ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * This only reads the record id from the launching intent; it must run
     * before loadPointsDetail, which sends that id.
     */
    private void readPointDetailId() {
        Intent intent = getIntent();
        // Without the extra, the id stays 0, and both requests still send that 0.
        pointDetailId = intent.getLongExtra("pointDetailId", 0);
    }

    private void setClickListeners() {
        // Must run after ButterKnife.bind, because both buttons are null until then.
        backBtn.setOnClickListener(this);
        revokeBtn.setOnClickListener(this);
    }

    private void revokePointRecord() {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("pointDetailId", pointDetailId);
            // Loading is shown only after the params are ready; the outer catch dismisses it if
            // sending the request throws.
            showLoading();
            ApiClient.requestDefault("pointdetail", "revoke-point-record", params, new CommonOkhttpReqListener() {
                @Override
                public void onError(final String error) {
                    dismissLoading();
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(error, activityContext));
                }

                @Override
                public void onSuccess(final String response) {
                    dismissLoading();
                    try {
                        ApiException.checkResponse(response, activityContext);
                        showToast("撤销成功");
                            // These steps mirror the status != 1 branch of loadPointsDetail, so the
                            // two must be kept in step when the layout changes.
                            revokeBtn.setVisibility(View.GONE);
                            revokedIv.setVisibility(View.VISIBLE);
                            revokeUserLl.setVisibility(View.VISIBLE);
                            revokeDateLl.setVisibility(View.VISIBLE);
                            // The revoke user is filled from AppState.userName and the time from
                            // the device clock, not from the server response.
                            revokeUserTv.setText(AppState.userName);
                            revokeDateTv.setText(DateFormats.dateTimeFormat.format(System.currentTimeMillis()));
                            // Gives the launching activity RESULT_OK once this one finishes, even
                            // when the user then leaves with the back button.
                            setResult(RESULT_OK,new Intent());

                    } catch (final ApiException e) {
                        ToastUtil.showToast(activityContext, e.getMessage());
                    } catch (Exception e) {
                        // Any other exception on the success path, including one from the view
                        // updates, falls back to onError with the default message.
                        onError(ToastUtil.defaultErrorMessage);
                    }
                }
            });
        } catch (Exception e) {
            dismissLoading();
            ToastUtil.showToast(activityContext, "撤销失败");
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from views other than the two buttons fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.revoke_btn:
                revokePointRecord();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_details);
        // Binding must happen before setClickListeners, which reads the bound buttons.
        ButterKnife.bind(this);

        setClickListeners();
        readPointDetailId();
        loadPointsDetail();
    }

}
