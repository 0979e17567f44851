/*
 * Shows one customer's points totals (remaining, total, used) and saves either a points exchange,
 * which deducts, or a points addition. The mode comes from a toggle. The customerId from the
 * launching intent is sent with every request. Each successful save reloads the totals quietly,
 * and returning OK from the detail list reloads them with a loading spinner. onToggle only swaps
 * which input panes are visible. The mode actually sent is read from the toggle when save is
 * pressed.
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
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.PointsManageBean;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomToggleButton;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.HashMap;
import java.util.Map;

public class PointsManageActivity extends BaseActivity implements View.OnClickListener, CustomToggleButton.OnToggleChangeListener {

    /**
     * Request code for the detail list; only a RESULT_OK return with this code triggers a reload.
     */
    private static final int REQUEST_CODE_POINTS_DETAIL = 1;

    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.points_details_btn)
    Button pointsDetailsBtn;
    @Bind(R.id.available_points_tv)
    TextView availablePointsTv;
    @Bind(R.id.available_points_num_tv)
    TextView availablePointsNumTv;
    @Bind(R.id.divide_line_view)
    View divideLineView;
    @Bind(R.id.total_amount_tv)
    TextView totalAmountTv;
    @Bind(R.id.exchanged_amount_tv)
    TextView exchangedAmountTv;
    @Bind(R.id.customer_name_tv)
    TextView customerNameTv;
    @Bind(R.id.arrow_left_iv)
    ImageView arrowLeftIv;
    @Bind(R.id.arrow_right_iv)
    ImageView arrowRightIv;

    // 兑换积分页面
    // 兑换积分数量文本
    @Bind(R.id.exchange_points_tv)
    TextView exchangePointsTv;
    // 兑换积分备注内容
    @Bind(R.id.exchange_points_note_tv)
    ClearableEditText exchangePointsNoteTv;
    // 兑换积分备注框
    @Bind(R.id.exchange_points_note_ll)
    LinearLayout exchangePointsNoteLl;

    // 新增积分页面
    // 新增积分数量文本
    @Bind(R.id.add_points_tv)
    TextView addPointsTv;
    // 新增积分备注内容
    @Bind(R.id.add_points_note_tv)
    ClearableEditText addPointsNoteTv;
    // 新增积分备注框
    @Bind(R.id.add_points_note_ll)
    LinearLayout addPointsNoteLl;

    // 切换按钮
    @Bind(R.id.exchange_tb)
    CustomToggleButton exchangeTb;
    @Bind(R.id.exchange_points_ll)
    LinearLayout exchangePointsLl;
    @Bind(R.id.add_points_ll)
    LinearLayout addPointsLl;

    @Bind(R.id.save_btn)
    Button saveBtn;

    private String customerId;
    /**
     * Starts true and is overwritten from exchangeTb.isChecked() on each save. onToggle's
     * parameter has the same name and does not touch this field.
     */
    private boolean isExchange = true;
    /**
     * Last parsed overview; set only by a successful loadOverview and used there to fill the
     * totals.
     */
    private PointsManageBean pointsOverview;


    /**
     * ButterKnife.bind must come before setClickListeners, or the view fields are still null.
     * readCustomerId must come before loadOverview, because the request sends customerId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_manage);
        ButterKnife.bind(this);

        setClickListeners();
        readCustomerId();
        loadOverview(true);
    }

    // 读取客户ID
    private void readCustomerId() {
        // Null when the extra is absent, and then put into every request's params as is.
        customerId = getIntent().getStringExtra("customerId");
    }

    // 设置点击监听
    private void setClickListeners() {
        backBtn.setOnClickListener(this);
        pointsDetailsBtn.setOnClickListener(this);
        exchangeTb.setListener(this);
        saveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // 返回
                finish();
                break;
            case R.id.points_details_btn:
                // 跳转至积分明细页面
                Intent intent1 = new Intent(activityContext, PointsDetailListActivity.class);
                intent1.putExtra("customerId", customerId);
                // Started for a result so that onActivityResult can refresh the totals afterwards.
                startActivityForResult(intent1, REQUEST_CODE_POINTS_DETAIL);
                break;
            case R.id.save_btn:
                // 保存
                isExchange = exchangeTb.isChecked();
                savePoints();
                break;
            default:
                break;
        }
    }

    // 积分兑换/新增
    public void savePoints() {
        Map params = new HashMap();
        params.put("groupId", AppState.groupId);
        params.put("userId", AppState.userId);
        params.put("customerId", customerId);
        params.put("customerName", customerNameTv.getText().toString());
        if (isExchange) {
            params.put("type", 3);

            if (TextUtils.isEmpty(exchangePointsTv.getText().toString())) {
                showToast("请输入要兑换的积分数量");
                return;
            }
            // The sign is added as text, e.g. typed "50" becomes pointAmount "-50". A value
            // already starting with "-" would become "--50".
            params.put("pointAmount", "-" + exchangePointsTv.getText().toString());

            params.put("note", exchangePointsNoteTv.getText().toString());
        } else {
            params.put("type", 2);

            if (TextUtils.isEmpty(addPointsTv.getText().toString())) {
                showToast("请输入要新增的积分数量");
                return;
            }
            params.put("pointAmount", addPointsTv.getText().toString());

            params.put("note", addPointsNoteTv.getText().toString());
        }
        params.put("orderId", 0);
        ApiClient.requestDefault("pointdetail", "add-point-record", params, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    ApiException.checkResponse(response, activityContext);
                    // Success is judged by the raw response text containing "pointDetailId", not
                    // by parsing it.
                    if (response.contains("pointDetailId")) {
                        if (!isExchange) {
                            showToast("新增成功");
                            // Only the amount field is cleared; the note text stays for the next
                            // save.
                            addPointsTv.setText("");
                        } else {
                            showToast("兑换成功");
                            exchangePointsTv.setText("");
                        }
                        // 刷新页面
                        loadOverview(false);
                    } else {
                        showToast("请求失败");
                    }
                } catch (ApiException e) {
                    showToast(e.getMessage());
                } catch (Exception e) {
                    // Unexpected failures show the exception message, or the default error text
                    // when ToastUtil supplies it, and print the stack trace.
                    showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, ToastUtil.defaultErrorMessage));
                    e.printStackTrace();
                }
            }

            // A failed save request shows a toast, and the typed amount stays in place.
            @Override
            public void onError(String error) {
                showToast(ToastUtil.getErrorMessageOrDefault(error, activityContext, ToastUtil.defaultErrorMessage));
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or other result code skips the reload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_POINTS_DETAIL:
                    // 从明细返回需要刷新数据
                    loadOverview(true);
                    break;
            }
        }
        // super runs after the reload is started.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 获得积分总览信息
    public void loadOverview(boolean showProgress) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("groupId", AppState.groupId);
        params.put("customerId", customerId);

        if (showProgress)
            showLoading();
        ApiClient.requestDefault("point", "get-point-overview", params, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    ApiException.checkResponse(response, activityContext);

                    pointsOverview = JsonUtils.fromJson(response, PointsManageBean.class);
                    customerNameTv.setText(pointsOverview.getCustomerName());
                    // Concatenating with "" turns the number into text, so setText receives a
                    // string and not an int that it could take as a resource id.
                    availablePointsNumTv.setText("" + pointsOverview.getRemainPoint());
                    totalAmountTv.setText("" + pointsOverview.getTotalPoint());
                    exchangedAmountTv.setText("" + pointsOverview.getUsedPoint());
                } catch (ApiException e) {
                    showToast(e.getMessage());
                } catch (Exception e) {
                    showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, ToastUtil.defaultErrorMessage));
                    e.printStackTrace();
                } finally {
                    dismissLoading();
                }
            }

            @Override
            public void onError(String error) {
                showToast(ToastUtil.getErrorMessageOrDefault(error, activityContext, ToastUtil.defaultErrorMessage));
                dismissLoading();
            }
        });
    }

    /**
     * true shows the exchange amount and note panes with the left arrow. false shows the add panes
     * with the right arrow. The other pair is set to GONE so that only one form is ever visible.
     */
    @Override
    public void onToggle(boolean isExchange) {
        if (isExchange) {
            arrowLeftIv.setVisibility(View.VISIBLE);
            arrowRightIv.setVisibility(View.GONE);
            exchangePointsLl.setVisibility(View.VISIBLE);
            exchangePointsNoteLl.setVisibility(View.VISIBLE);
            addPointsLl.setVisibility(View.GONE);
            addPointsNoteLl.setVisibility(View.GONE);
        } else {
            arrowLeftIv.setVisibility(View.GONE);
            arrowRightIv.setVisibility(View.VISIBLE);
            exchangePointsLl.setVisibility(View.GONE);
            exchangePointsNoteLl.setVisibility(View.GONE);
            addPointsLl.setVisibility(View.VISIBLE);
            addPointsNoteLl.setVisibility(View.VISIBLE);
        }
    }
}
