/*
 * Shows the reporting platforms fetched from the server, and when one is tapped asks the server
 * for the store's company state on that platform and opens the matching screen. onCreate binds
 * views, builds the adapter, wires the listeners and then calls loadPlatforms, which filters and
 * reorders the result into the adapter. An item tap passes the item's source to
 * requestReportCompany, where the response code and the source pick a preview, info-entry or
 * protocol screen. The preview helpers hand the report key and company id to the next screen
 * through static AppState fields before starting it.
 */
package com.example.torravel.accountreport;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.accountreport.anhui.AutoReportPreviewAnhui;
import com.example.torravel.accountreport.anhui.ReportInfoOfAnHuiActivity;
import com.example.torravel.accountreport.base.DataReportActivity;
import com.example.kingnew.accountreport.base.ReportPreview1Activity;
import com.example.torravel.accountreport.base.ReportPreview2Activity;
import com.example.torravel.accountreport.guangdong.AutoReportPreviewGuangDong;
import com.example.torravel.accountreport.guangdong.ReportInfoOfGuangDongActivity410;
import com.example.torravel.accountreport.guangdong.ReportProtocolOfGuangDongActivity;
import com.example.torravel.accountreport.jiangsu.ReportInfoOfJiangsuActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ReportCompanyBean;
import com.example.torravel.javabean.ReportPlatFormBean;
import com.example.torravel.myadapter.SelectReportPlatformAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectReportPlatFormActivity extends BaseActivity {
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.platform_list_rv)
    RecyclerView platformListRv;
    /**
     * Created in initRecyclerView; loadPlatforms fills it and bindListeners attaches the item
     * click handler to it, so both depend on initRecyclerView running first.
     */
    private SelectReportPlatformAdapter adapter;
    /**
     * Only platforms whose source is in this list are shown, which matches the five source values
     * that requestReportCompany routes; this is a fixed-size list from Arrays.asList and is only
     * read.
     */
    private List<Integer> sourceFilter = Arrays.asList(0,1,2,3,4);//source过滤

    /**
     * 初始化recyclerview的设置
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityContext,RecyclerView.VERTICAL,false);
        platformListRv.setLayoutManager(linearLayoutManager);
        platformListRv.setItemAnimator(new DefaultItemAnimator());
        adapter = new SelectReportPlatformAdapter();
        platformListRv.setAdapter(adapter);
    }

    private void loadPlatforms() {
        Map<String, Object> map = new LinkedHashMap();
        ApiClient.requestLong("report", "get-report-source-all", map, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    ApiException.checkResponse(response,activityContext);
                    Log.i("mrx",response);
                    JSONObject jsonObject = new JSONObject(response);
                    if ("200".equals(jsonObject.optString("code"))) {
                        // If data is missing or parses to an empty list, the filter loop is
                        // skipped and the adapter receives an empty list.
                        List<ReportPlatFormBean> reportPlatFormBeenList = JsonUtils.fromJsonType(jsonObject.optString("data"), new TypeToken<List<ReportPlatFormBean>>() {
                        }.getType());
                        //过滤
                        List<ReportPlatFormBean> showList = new ArrayList<>();
                        if (!ListUtils.isEmpty(reportPlatFormBeenList)) {
                            for (ReportPlatFormBean bean : reportPlatFormBeenList) {
                                // contains compares by Integer equality, so a source of 5 or -1 is
                                // dropped; e.g. sources [0,1,5,2] leave [0,1,2].
                                if (sourceFilter.contains(bean.getSource())) {
                                    showList.add(bean);
                                }
                            }
                        }
                        // With one item there is nothing to move. Example: [A,B,C,D] becomes
                        // [A,D,B,C]; with exactly [A,B] the last item is reinserted at index 1 and
                        // the order is unchanged.
                        if (showList.size() > 1) {
                            ReportPlatFormBean lastBean = showList.remove(showList.size() - 1);
                            //最后一项移到第二位
                            showList.add(1, lastBean);
                        }
                        Log.i("mrx",String.valueOf(showList));
                        adapter.setData(showList);
                    } else {
                        String msg = jsonObject.optString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(activityContext,msg);
                        } else {
                            // An empty message is handed to onError, so getErrorMessageOrDefault
                            // chooses the text shown.
                            onError("");
                        }
                    }
                } catch (ApiException e) {
                    // An ApiException from checkResponse shows its own message directly and skips
                    // onError's fallback text.
                    ToastUtil.showToast(activityContext,e.getMessage());
                } catch (JSONException e) {
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                String errorMsg = ToastUtil.getErrorMessageOrDefault(msg,activityContext,ToastUtil.defaultErrorMessage);
                ToastUtil.showToast(activityContext,errorMsg);
            }
        });
    }

    /**
     * 绑定各种监听器
     */
    private void bindListeners() {
        backBtn.setOnClickListener(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<ReportPlatFormBean>() {
            @Override
            public void onItemClick(int position, ReportPlatFormBean reportPlatFormBean) {
                // The tapped item's source value selects both the request parameter and the
                // routing branch in requestReportCompany.
                int source = reportPlatFormBean.getSource();
                requestReportCompany(source);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; this activity only adds finishing on the back
        // button.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.back_btn) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_report_platfrom);

        // The views must be bound before initRecyclerView uses platformListRv. The adapter must exist
        // before bindListeners, and the request starts last so the adapter is ready when data
        // arrives.
        ButterKnife.bind(this);

        initRecyclerView();

        bindListeners();

        loadPlatforms();
    }

    private void openGuangDongPreview(ReportCompanyBean bean){
        // The key and company id are passed through AppState, not the intent, so they must be
        // set before startActivity.
        AppState.guangDongReportKey = bean.getData().getReportKey();
        AppState.guangDongReportCompanyId = bean.getData().getReportCompanyId();
        Intent intent = new Intent(activityContext, AutoReportPreviewGuangDong.class);
        intent.putExtra("type","guangdong");
        startActivity(intent);
    }

    private void openGuangXiPreview(ReportCompanyBean bean){
        // The same as the Guangdong helper but with the Guangxi AppState fields; it opens the same
        // preview screen, which is told apart only by the type extra.
        AppState.guangXiReportKey = bean.getData().getReportKey();
        AppState.guangXiReportCompanyId = bean.getData().getReportCompanyId();
        Intent intent = new Intent(activityContext, AutoReportPreviewGuangDong.class);
        intent.putExtra("type","guangxi");
        startActivity(intent);
    }

    private void openJiangSuPreview(ReportCompanyBean bean){
        // Jiang Su stores its key and company id in its own AppState fields and also reuses the
        // Guangdong preview screen, with type jiangsu.
        AppState.jiangSuReportKey = bean.getData().getReportKey();
        AppState.jiangSuReportCompanyId = bean.getData().getReportCompanyId();
        Intent intent = new Intent(activityContext, AutoReportPreviewGuangDong.class);
        intent.putExtra("type","jiangsu");
        startActivity(intent);
    }

    /**
     * 查询所属公司的状态
     */
    private void requestReportCompany(final int source) {
        // The platform source is sent along with the store id from AppState and a fixed version
        // value; source must be one of the values the switch below handles.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("storeId", AppState.storeId);
        map.put("source", source);
        map.put("version", 410);
        // The loading indicator stays up until one of the two callbacks dismisses it.
        showLoading();
        ApiClient.requestLong("report", "get-report-company-new", map, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                // The indicator is dismissed before parsing, so it is gone whether routing
                // succeeds, shows a toast or throws.
                dismissLoading();
                try {
                    ApiException.checkResponse(response);
                    Log.i("mrx","return is "+response);
                    ReportCompanyBean bean = JsonUtils.fromJson(response, ReportCompanyBean.class);
                    // Code 200 means the company record exists and the switch opens its screen,
                    // code 201 opens a protocol screen, and any other code shows the server
                    // message. A source outside 0 to 4 matches no case, so nothing opens.
                    if (bean.getCode()==200) {
                        switch (source) {
                            case 0:
                                openReportPreview(bean);
                                break;
                            case 1:
                                // A non-empty operator name means the company details are filled
                                // in, so the preview opens; otherwise the Guangdong info screen
                                // opens in edit mode with type guangdong.
                                if(!TextUtils.isEmpty(bean.getData().getOperName())){
                                    openGuangDongPreview(bean);
                                } else {
                                    Intent intent = new Intent(activityContext, ReportInfoOfGuangDongActivity410.class);
                                    intent.putExtra("isEdit",true);
                                    intent.putExtra("type","guangdong");
                                    startActivity(intent);
                                }
                                break;
                            case 2:
                                // Guangxi uses the same info screen as Guangdong and differs only
                                // in the type extra.
                                if(!TextUtils.isEmpty(bean.getData().getOperName())){
                                    openGuangXiPreview(bean);
                                } else {
                                    Intent intent = new Intent(activityContext, ReportInfoOfGuangDongActivity410.class);
                                    intent.putExtra("isEdit",true);
                                    intent.putExtra("type","guangxi");
                                    startActivity(intent);
                                }
                                break;
                            case 3:
                                if(!TextUtils.isEmpty(bean.getData().getOperName())){
                                    openAnHuiPreview(bean);
                                } else {
                                    Intent intent = new Intent(activityContext, ReportInfoOfAnHuiActivity.class);
                                    intent.putExtra("isEdit",true);
                                    intent.putExtra("type","anhui");
                                    startActivity(intent);
                                }
                                break;
                            case 4:
                                // Source 4 decides on the credit code rather than the operator
                                // name before choosing between preview and the Jiang Su info
                                // screen.
                                if(!TextUtils.isEmpty(bean.getData().getCreditCode())){
                                    openJiangSuPreview(bean);
                                } else {
                                    Intent intent = new Intent(activityContext, ReportInfoOfJiangsuActivity.class);
                                    intent.putExtra("isEdit",true);
                                    intent.putExtra("type","jiangsu");
                                    startActivity(intent);
                                }
                                break;
                        }
                    } else if(bean.getCode()==201){
                        //跳转去签署页面
                        if(source==0){
                            // Source 0 opens its own DataReportActivity, while sources 1 to 4
                            // share the Guangdong protocol screen and differ only in the type
                            // extra.
                            Intent intent = new Intent(activityContext, DataReportActivity.class);
                            startActivity(intent);
                        } else if(source==1){
                            Intent intent = new Intent(activityContext, ReportProtocolOfGuangDongActivity.class);
                            intent.putExtra("type","guangdong");
                            startActivity(intent);
                        } else if(source==2){
                            Intent intent = new Intent(activityContext, ReportProtocolOfGuangDongActivity.class);
                            intent.putExtra("type","guangxi");
                            startActivity(intent);
                        } else if(source==3){
                            Intent intent = new Intent(activityContext, ReportProtocolOfGuangDongActivity.class);
                            intent.putExtra("type","anhui");
                            startActivity(intent);
                        } else if(source==4){
                            Intent intent = new Intent(activityContext, ReportProtocolOfGuangDongActivity.class);
                            intent.putExtra("type","jiangsu");
                            startActivity(intent);
                        }

                    } else {
                        if (!TextUtils.isEmpty(bean.getMsg())) {
                            ToastUtil.showToast(activityContext,bean.getMsg());
                        } else {
                            onError("");
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing or routing, not only a failed
                    // checkResponse, is reported through onError with its message.
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // onError dismisses the indicator as well, because a network failure reaches this
                // method without passing through onSuccess.
                dismissLoading();
                String errorMsg = ToastUtil.getErrorMessageOrDefault(msg,activityContext,ToastUtil.defaultErrorMessage);
                // Unlike loadPlatforms, this path shows the error with showAppToast, which takes
                // no context.
                ToastUtil.showAppToast(errorMsg);
            }
        });
    }

    private void openAnHuiPreview(ReportCompanyBean bean) {
        // The Anhui key and company id go into their own AppState fields before its own preview
        // activity is started.
        AppState.anHuiReportKey = bean.getData().getReportKey();
        AppState.anHuiReportCompanyId = bean.getData().getReportCompanyId();
        Intent intent = new Intent(activityContext, AutoReportPreviewAnhui.class);
        intent.putExtra("type","guangxi");
        startActivity(intent);
    }

    private void openReportPreview(ReportCompanyBean bean) {
        // The key and company id are stored first, so both preview screens can read them whichever
        // one is chosen.
        AppState.nationalReportKey = bean.getData().getReportKey();
        AppState.nationalReportCompanyId = bean.getData().getReportCompanyId();
        // Both conditions must hold: reportType 1 with reportHistoryNum 3 opens
        // ReportPreview2Activity, while reportType 1 with reportHistoryNum 0, or reportType 2 with
        // any count, opens ReportPreview1Activity.
        if (bean.getData().getReportType() == 1 && bean.getData().getReportHistoryNum() > 0) {
            Intent intent = new Intent(activityContext, ReportPreview2Activity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(activityContext, ReportPreview1Activity.class);
            startActivity(intent);
        }
    }
}
