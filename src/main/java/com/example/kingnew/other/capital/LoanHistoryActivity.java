/*
 * Shows the loan history of one funds account, whose id arrives in the intent that start builds.
 * If AppState holds no token, it first asks the server for a new one, stores it, and then requests
 * the history; otherwise it requests the history directly. The list found under data.list in the
 * response becomes ApplyLoanHisBean objects for the adapter, or the empty image is shown when
 * there are none. Network and parse failures end in a toast and hide the loading indicator.
 */
package com.example.kingnew.other.capital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ApplyLoanHisBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.ui.adapter.LoanHistoryAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description 贷款历史
 **/
public class LoanHistoryActivity extends BaseActivity {
    @Bind(R.id.list_rv)
    RecyclerView listRv;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;

    /**
     * Account whose history is listed; it is 0 when the intent carries no fundsAccountId extra.
     */
    private long fundsAccountId;
    private LoanHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_history);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        fundsAccountId = getIntent().getLongExtra("fundsAccountId", 0);
        listRv.setLayoutManager(new LinearLayoutManager(activityContext));
        adapter = new LoanHistoryAdapter();
        listRv.setAdapter(adapter);

        // The token check picks the path. The history request runs either from here or from the
        // success callback of fetchNewToken, never both in one pass.
        if (StringUtils.isEmpty(AppState.token)) {
            fetchNewToken();
        } else {
            loadLoanHistory();
        }
    }

    /**
     * Sends the stored password, or an empty value when none is stored, so the password key is
     * always present. The loading indicator started here stays up into loadLoanHistory, which is
     * reached only on success; every failure dismisses it and shows a toast.
     */
    private void fetchNewToken() {
        Map<String, Object> params = new LinkedHashMap<>(4);
        if (!StringUtils.isEmpty(AppState.password)) {
            params.put("password", AppState.password);
        } else {
            params.put("password", "");
        }

        showLoading();
        ApiClient.requestDefault("user", "get-new-token", params, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The token is kept in the shared AppState rather than in this activity.
                    AppState.token = jsonObject.optString("token");
                    loadLoanHistory();
                } catch (Exception e) {
                    dismissLoading();
                    ToastUtil.showAppToast(e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
                dismissLoading();
                ToastUtil.showAppToast(errorMsg);
            }
        });
    }

    private void loadLoanHistory() {
        showLoading();
        CustomerApi.loanApi.getLoanList(Long.valueOf(fundsAccountId), new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    dismissLoading();
                    ApiException.checkResponse(response, activityContext);
                    JSONObject jsonObject = new JSONObject(response);
                    // There are two layers of checks. checkResponse throws for the errors it
                    // recognises, and the code must then equal 200; any other code shows the
                    // server's message, or the default message when that message is empty.
                    if (jsonObject.optInt("code") == 200) {
                        // data is parsed again from its string form, and list is passed on as a
                        // JSON string that JsonUtils turns into ApplyLoanHisBean objects using the
                        // TypeToken's generic type.
                        JSONObject dataJson = new JSONObject(jsonObject.optString("data"));
                        String list = dataJson.optString("list");
                        Type type = new TypeToken<List<ApplyLoanHisBean>>() {
                        }.getType();
                        List<ApplyLoanHisBean> historyList = (List<ApplyLoanHisBean>) JsonUtils.fromJsonType(list, type);
                        // A null or empty result hides the list and shows the no-data image.
                        if (ListUtils.isEmpty(historyList)) {
                            noDataIv.setVisibility(View.VISIBLE);
                            listRv.setVisibility(View.GONE);
                        } else {
                            adapter.setData(historyList);
                            listRv.setVisibility(View.VISIBLE);
                            noDataIv.setVisibility(View.GONE);
                        }
                    } else {
                        // 其他错误
                        String msg = StringUtils.isEmpty(jsonObject.optString("message")) ? ToastUtil.defaultErrorMessage : jsonObject.optString("message");
                        showToast(msg);
                    }

                } catch (ApiException ae) {
                    dismissLoading();
                    showToast(ae.getMessage());
                } catch (Exception e) {
                    dismissLoading();
                    ToastUtil.showAppToast(e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
                dismissLoading();
                ToastUtil.showAppToast(errorMsg);
            }
        });
    }

    /**
     * Opens this screen with the account id stored under the same extra key that initView reads.
     */
    public static void start(long fundsAccountId, Context context) {
        Intent intent = new Intent(context, LoanHistoryActivity.class);
        intent.putExtra("fundsAccountId", fundsAccountId);
        context.startActivity(intent);
    }
}
