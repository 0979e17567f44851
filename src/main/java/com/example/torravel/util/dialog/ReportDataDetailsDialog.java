/*
 * Shows one report entry's details in a bottom-anchored, translucent activity styled as a dialog.
 * onCreate binds the views and wires the close handlers, then reads the entry and report type from
 * the launching Intent and posts a request with the group id, entry id, type and data type. A
 * reply with code 200 is rendered as labelled lines in one text view, where type 1 adds supplier
 * rows and type 2 adds purchaser rows; failures only show a toast. Tapping the close icon or the
 * outer layout returns RESULT_OK and closes without animation.
 */
package com.example.torravel.util.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ReportDataBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportDataDetailsDialog extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.close_iv)
    ImageView closeIv;
    @Bind(R.id.content_tv)
    TextView contentTv;
    @Bind(R.id.all_ll)
    LinearLayout allLl;
    /**
     * Read from the Intent extra "type" with a default of 1; it is sent to the server and also
     * picks which rows and labels showReportDetails prints.
     */
    private  int reportType;



    private void initReportData() {
        Intent intent=getIntent();
        // A missing extra yields null, which loadReportData treats as nothing to load.
        ReportDataBean reportDataBean= (ReportDataBean) intent.getSerializableExtra("reportDataBean");
        reportType=intent.getIntExtra("type",1);
        // Blank lines give the text view some height while the request is pending;
        // showReportDetails replaces them via setText, and if nothing loads they stay.
        contentTv.setText("\n\n\n\n\n\n\n\n\n\n\n");
        loadReportData(reportDataBean);
    }

    private void initListeners() {
        // Needs the views bound first, which is why onCreate calls this after ButterKnife.bind.
        closeIv.setOnClickListener(this);
        allLl.setOnClickListener(this);
    }

    @Override
    protected void setDefaultStatusBarColor() {
        setTranslucentWindow();
    }

    @Override
    public void onBackPressed() {
        // Finishing with a zero transition removes the exit animation so the dialog disappears at
        // once; onClick reuses this path.
        finish();
        overridePendingTransition(0, 0);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The outer layout counts as a close target too, so tapping it dismisses the dialog
        // exactly like the icon.
        if (i == R.id.all_ll || i == R.id.close_iv) {
            setResult(RESULT_OK);
            onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window=getWindow();
        // Anchors the window at the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_report_data_details);
        ButterKnife.bind(this);
        initListeners();
        // Runs last because it writes to contentTv and starts the request whose reply fills it.
        initReportData();
    }
    /**
     * Values get the darker color and labels the gray one, so each row reads as a gray label
     * followed by a dark value.
     */
    private SpannableString getString(String string,boolean isDarkTheme){
        SpannableString styleString ;
        if (isDarkTheme){
            styleString= StringUtils.createStyledText(string,true,R.color.textcolor_333,android.R.color.transparent,0);
        }else {
            styleString= StringUtils.createStyledText(string,true,R.color.gray_textcolor_66,android.R.color.transparent,0);
        }
        return styleString;
    }

    /**
     * 获取报表信息
     */
    private void loadReportData(ReportDataBean reportDataBean){
        if(reportDataBean==null)
            return;
        // LinkedHashMap keeps the four parameters in the order they are put.
        Map<String,Object> dataMap = new LinkedHashMap<>();
        // The store group's id is sent as "groupId".
        dataMap.put("groupId", AppState.groupId);
        dataMap.put("dataId",reportDataBean.getDataId());
        dataMap.put("type", reportType);
        dataMap.put("dataType", reportDataBean.getDataType());

        ApiClient.requestDefault("report", "get-report-data-detail", dataMap, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String responseStr) {
                try {
                    // Throws ApiException for a reply the helper rejects, caught below and shown
                    // as a toast; only after it passes is the body parsed for its own code field.
                    ApiException.checkResponse(responseStr, activityContext);
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // A missing or non-numeric code becomes 0, which takes the error branch and
                    // toasts the reply's msg, empty if absent.
                    int code = jsonObject.optInt("code", 0);
                    if (200 == code) {
                        JSONObject jsonObject1=jsonObject.optJSONObject("data");
                        showReportDetails(jsonObject1);

                    } else {
                        String msg = jsonObject.optString("msg");
                        ToastUtil.showToast(activityContext, msg);
                    }
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (JSONException e) {
                    // Malformed JSON is handed to onError so it is reported the same way as a
                    // failed request.
                    onError(e.getMessage());
                }
            }
            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(errorMsg, activityContext, ToastUtil.defaultErrorMessage));
            }
        }, false);
    }

    @UiThread
    private  void showReportDetails(JSONObject object){

        String prefix="";
        String  quantity="";
        String postfix="";
        // setText clears the placeholder lines; this first label is added unstyled, while every
        // later label goes through getString with the gray style.
        contentTv.setText("农药名称：");
        // optString with an empty default means a missing field prints its label with nothing
        // after it instead of failing.
        contentTv.append(getString(object.optString("itemName",""),true));
        contentTv.append("\n");
        contentTv.append(getString("登记证号：",false));
        contentTv.append(getString(object.optString("registerCode",""),true));
        contentTv.append("\n");
        contentTv.append(getString("生产企业名称：",false));
        contentTv.append(getString(object.optString("manufacturer",""),true));
        contentTv.append("\n");
        contentTv.append(getString("生产许可证号：",false));
        contentTv.append(getString(object.optString("licence",""),true));
        contentTv.append("\n");
        contentTv.append(getString("生产日期/生产批号：",false));
        contentTv.append(getString(object.optString("batchNumber",""),true));
        contentTv.append("\n");
        // Type 1 adds supplier name and contact rows, type 2 adds purchaser and purchaser ID rows,
        // and any other type adds neither.
        if(reportType==1){
            contentTv.append(getString("供应商名称：",false));
            contentTv.append(getString(object.optString("supplier",""),true));
            contentTv.append("\n");
            contentTv.append(getString("供应商联系方式：",false));
            contentTv.append(getString(object.optString("supplierContact",""),true));
            contentTv.append("\n");
        }
        if(reportType==2){
            contentTv.append(getString("采购方：",false));
            contentTv.append(getString(object.optString("purchaser",""),true));
            contentTv.append("\n");
            contentTv.append(getString("采购方证件号：",false));
            contentTv.append(getString(object.optString("purchaserIDNumber",""),true));
            contentTv.append("\n");
        }
        contentTv.append(getString("商品规格：",false));
        contentTv.append(getString(object.optString("itemSpec",""),true));
        contentTv.append("\n");

        // Type 1 labels quantity and date as stock-in, type 2 as stock-out; for other types prefix
        // and postfix stay empty and those two rows print with no label.
        switch (reportType){
            case 1:
                prefix="入库数量：";
                postfix="入库日期：";
                break;
            case 2:
                prefix="出库数量：";
                postfix="出库日期：";
                break;
            default:
        }
        contentTv.append(getString(prefix,false));
        // Quantity and unit are joined by a space, e.g. quantity "20" and primaryUnit "box" give
        // "20 box"; with both missing the value is a single space.
        quantity=object.optString("quantity","") +" "+object.optString("primaryUnit","");
        contentTv.append(getString(quantity,true));
        contentTv.append("\n");
        contentTv.append(getString(postfix,false));
        contentTv.append(getString(object.optString("date",""),true));
        contentTv.append("\n");
        contentTv.append(getString("业务类型：",false));
        contentTv.append(getString(object.optString("businessTypeName",""),true));
        contentTv.append("\n");
    }


}
