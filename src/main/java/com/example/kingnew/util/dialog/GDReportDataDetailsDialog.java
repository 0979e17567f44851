/*
 * Fetches the detail of one report record from the server and renders it into a single TextView as
 * styled label and value lines. onCreateView binds the views, reads the record and type from the
 * arguments, fills the text with blank lines as room and starts the request. The reply callback
 * writes the text only while the view still exists, because onDestroyView clears the view fields.
 * Whether the reply has a supplier decides between supplier and purchaser lines and between in and
 * out wording for quantity and date.
 */
package com.example.kingnew.util.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.kingnew.BaseDialogFragment;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.GDReportDataDetailBean;
import com.example.torravel.javabean.ReportDataBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog of one record of a provincial (Guangdong, Anhui) pesticide report: fetches the record's
 * detail (report/get-report-data-detail) and lists it as label and value lines. Arguments:
 * "reportDataBean" (the record) and "type" (sent with the request). Records with a supplier are
 * shown as stock in, those with a purchaser as stock out.
 */
public class GDReportDataDetailsDialog extends BaseDialogFragment {
    ImageView closeIv;
    TextView contentTv;
    LinearLayout allLl;

    /**
     * This is null when there are no arguments or no "reportDataBean"; loading is then skipped and
     * the blank placeholder stays.
     */
    private ReportDataBean reportDataBean;
    /**
     * This stays 0 when the "type" argument is absent, and that 0 is sent with the request.
     */
    private int reportType;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_report_data_details, container, false);
        closeIv = (ImageView) view.findViewById(R.id.close_iv);
        contentTv = (TextView) view.findViewById(R.id.content_tv);
        allLl = (LinearLayout) view.findViewById(R.id.all_ll);
        closeIv.setOnClickListener(this);
        allLl.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            reportDataBean = (ReportDataBean) bundle.getSerializable("reportDataBean");
            reportType = bundle.getInt("type", 0);
        }
        // Eleven line breaks give the text view about twelve lines of height until the reply
        // replaces them.
        contentTv.setText("\n\n\n\n\n\n\n\n\n\n\n");
        loadReportData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets a reply that arrives after the view is gone find contentTv null and
        // stop.
        closeIv = null;
        contentTv = null;
        allLl = null;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Both the outer layout and the close icon dismiss. dismissAllowingStateLoss does not fail
        // if the state has already been saved.
        if (i == R.id.all_ll || i == R.id.close_iv) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Labels are drawn with the grey colour (false) and values with the darker one (true); both
     * use a transparent background.
     */
    private SpannableString getString(String string, boolean isDarkTheme) {
        if (isDarkTheme) {
            return StringUtils.createStyledText(string, true, R.color.textcolor_333, android.R.color.transparent, 0);
        }
        return StringUtils.createStyledText(string, true, R.color.gray_textcolor_66, android.R.color.transparent, 0);
    }

    /**
     * 获取报表信息
     */
    private void loadReportData() {
        if (reportDataBean == null) {
            return;
        }
        // LinkedHashMap keeps the parameters in the order they are put here.
        Map<String, Object> dataMap = new LinkedHashMap<>();
        dataMap.put("groupId", AppState.groupId);
        dataMap.put("dataId", reportDataBean.getDataId());
        dataMap.put("type", reportType);
        dataMap.put("dataType", reportDataBean.getDataType());
        ApiClient.requestDefault("report", "get-report-data-detail", dataMap, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String responseStr) {
                if (contentTv == null) {
                    // The dialog was closed before the reply came.
                    return;
                }
                try {
                    ApiException.checkResponse(responseStr, context);
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // Only code 200 parses "data"; any other code shows the server's "msg". A null
                    // bean leaves the placeholder lines in place.
                    if (200 == jsonObject.optInt("code", 0)) {
                        GDReportDataDetailBean bean = JsonUtils.fromJson(jsonObject.optString("data"), GDReportDataDetailBean.class);
                        if (bean != null) {
                            showReportDetails(bean);
                        }
                    } else {
                        ToastUtil.showToast(context, jsonObject.optString("msg"));
                    }
                } catch (ApiException e) {
                    ToastUtil.showToast(context, e.getMessage());
                } catch (JSONException e) {
                    // A malformed reply is passed to onError, so it produces the same toast as a
                    // network failure.
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(context, ToastUtil.getErrorMessageOrDefault(errorMsg, context, ToastUtil.defaultErrorMessage));
            }
        }, false);
    }

    private void appendLine(String label, String value) {
        contentTv.append(getString(label, false));
        // A null value is drawn as an empty string, so its label still appears.
        contentTv.append(getString(value == null ? "" : value, true));
        contentTv.append("\n");
    }

    private void showReportDetails(GDReportDataDetailBean bean) {
        // Example: a supplier of "X" makes stockIn true, which gives supplier lines and 入库 labels.
        // An empty or null supplier gives purchaser lines and 出库 labels.
        boolean stockIn = !TextUtils.isEmpty(bean.getSupplier());
        // This clears the placeholder lines before anything is appended.
        contentTv.setText("");
        appendLine("农药名称：", bean.getItemName());
        appendLine("登记证号：", bean.getRegisterCode());
        appendLine("生产企业名称：", bean.getManufacturer());
        appendLine("生产许可证号：", bean.getLicence());
        appendLine("生产日期/生产批号：", bean.getBatchNumber());
        if (stockIn) {
            appendLine("供应商名称：", bean.getSupplier());
            appendLine("供应商联系方式：", bean.getSupplierContact());
            appendLine("供应商证件号：", bean.getSupplierIDNumber());
        } else {
            appendLine("采购方：", bean.getPurchaser());
            appendLine("采购方联系方式：", bean.getPurchaserContact());
            appendLine("采购方证件号：", bean.getPurchaserIDNumber());
        }
        appendLine("商品规格：", bean.getItemSpec());
        // The quantity is turned into a string and formatted by formatQuantity, then followed by a
        // space and the unit, or by nothing when the unit is null.
        appendLine(stockIn ? "入库数量：" : "出库数量：",
                StringUtils.formatQuantity(String.valueOf(bean.getQuantity())) + " " + (bean.getPrimaryUnit() == null ? "" : bean.getPrimaryUnit()));
        appendLine(stockIn ? "入库日期：" : "出库日期：", bean.getDate());
        appendLine("业务类型：", bean.getBusinessTypeName());
    }
}
