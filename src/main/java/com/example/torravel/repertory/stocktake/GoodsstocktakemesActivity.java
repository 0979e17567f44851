/*
 * Shows one stocktake bill, passed as a JSON string in the "goodsstocktakemes" extra, and lets the
 * user revoke it. Revoking goes from the button to a confirmation dialog, then a background task
 * that calls deleteStocktake over JSON-RPC, then a toast. The task's completion sets RESULT_OK
 * with "issuccess" when no error was recorded. showBillDetail fills stocktakeId, which
 * deleteStocktake sends. deleteStocktake writes errorMessage in the background, and the task's
 * completion reads it and clears it.
 */
package com.example.torravel.repertory.stocktake;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.ToastUtil;
import com.example.kingnew.common.WeakActivityAsyncTask;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.common.number.TextViewUtil;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DateFormats;

import java.util.Date;

import org.json.JSONObject;

public class GoodsstocktakemesActivity extends BaseActivity {

    private TextView nameText, originallyQuantityText, checkQuantityText, descriptionText, billDateText, packingQuantityText, priceText;
    private LinearLayout priceLayout;
    /**
     * stocktakeId stays null if parsing fails before it is read; an empty errorMessage after a
     * delete means it succeeded.
     */
    private String stocktakeId, errorMessage;

    public void btnback(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back only finishes, so the caller sees RESULT_CANCELED unless a successful revoke
        // already set RESULT_OK, which stays in place until the screen closes.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsstocktakemes);
        bindViews();
        // showBillDetail must follow bindViews because it writes into the bound views.
        showBillDetail();
    }
    @SuppressLint("SetTextI18n")
    private void showBillDetail() {
        try {
            Intent intent = getIntent();
            // Any missing required key throws into the catch, leaving the remaining fields
            // unfilled.
            JSONObject billDetail = new JSONObject(intent.getStringExtra("goodsstocktakemes"));
            nameText.setText(billDetail.get("goodsName").toString());
            // An empty accessoryUnit means a single-unit item: quantities are shown without a unit
            // and the packing row is hidden.
            if (billDetail.get("accessoryUnit").equals("")){
                checkQuantityText.setText(StringUtils.formatQuantity(billDetail.get("checkQuantity").toString()));
                originallyQuantityText.setText(StringUtils.formatQuantity(billDetail.get("originallyQuantity").toString()));
                packingQuantityText.setVisibility(View.GONE);
            }else {
                // Example: packingQuantity 24, accessoryUnit "bottle" and primaryUnit "box" give a
                // packing text of "24 bottle/box"; each quantity is formatted and followed by "
                // box".
                checkQuantityText.setText(StringUtils.formatQuantity(billDetail.get("checkQuantity").toString()) + " " + billDetail.get("primaryUnit"));
                originallyQuantityText.setText(StringUtils.formatQuantity(billDetail.get("originallyQuantity").toString()) + " " + billDetail.get("primaryUnit"));
                packingQuantityText.setText(billDetail.get("packingQuantity").toString() + " " + billDetail.get("accessoryUnit").toString() + "/" + billDetail.get("primaryUnit").toString());
            }
            // A firstInPrice of "-1" hides the price row; otherwise the formatted price is shown
            // with a currency suffix.
            if (billDetail.get("firstInPrice").toString().equals("-1")){
                priceLayout.setVisibility(View.GONE);
            }else {
                priceLayout.setVisibility(View.VISIBLE);
                priceText.setText(StringUtils.formatPrice(billDetail.get("firstInPrice").toString())+" 元");
            }
            // stocktakeId is set before the description and the date are read, so a missing
            // billDate still leaves a usable id for revoking.
            stocktakeId =billDetail.get("stocktakeId").toString();
            // description is the only optional key here; every other key read is required.
            if (billDetail.has("description")){
                TextViewUtil.setTextWithAlignment(descriptionText, billDetail.getString("description"));
            }
            // billDate is read as epoch milliseconds.
            Date date = new Date(billDetail.getLong("billDate"));
            String billDate = DateFormats.DATE_FORMAT.format(date);
            billDateText.setText(billDate);
        }catch (Exception e){
            // The error type is chosen by matching the exception's string form.
            if (e.toString().contains("java.net.ConnectException")) {
                ToastUtil.showToast(this,"网络异常");
            }else {
                ToastUtil.showToast(this,"获取盘点信息失败");
            }
        }
    }

    private void deleteStocktake() {
        JSONObject args = new JSONObject();
        try {
            args.put("companyId", AppState.companyId);
            args.put("userId", AppState.userId);
            args.put("stocktakeId", stocktakeId);
            args.put("groupId", AppState.groupId);
            // serviceContext is sent as the string "{}", not as a nested JSON object.
            args.put("serviceContext", "{}");
            // The call's return value is ignored; success is only the absence of an exception.
            AppState.sessionStore.callJsonRpc("goodsstocktake", "delete-goods-stocktake", args);
        } catch (Exception e) {
            errorMessage = ToastUtil.getErrorMessage(e.getMessage(), this);
            // When the helper returns only its generic default, a revoke-specific failure message
            // is used instead.
            if (errorMessage.equals(ToastUtil.defaultErrorMessage)) {
                errorMessage = "撤销失败";
            }
        }
    }

    private void bindViews() {
        nameText=(TextView) findViewById(R.id.itemname);
        originallyQuantityText=(TextView) findViewById(R.id.originallyQuantity);
        checkQuantityText=(TextView) findViewById(R.id.checkQuantity);
        descriptionText=(TextView) findViewById(R.id.description);
        billDateText=(TextView) findViewById(R.id.billDate);
        packingQuantityText=(TextView) findViewById(R.id.packingQuantity);
        priceLayout=(LinearLayout) findViewById(R.id.pricell);
        priceText=(TextView) findViewById(R.id.price);
        // deleteClickListener is a field initializer, so it already exists when bindViews runs in
        // onCreate.
        findViewById(R.id.revoke_btn).setOnClickListener(deleteClickListener);
    }

    /**
     * Created on the first revoke click and reused afterwards, together with its listener.
     */
    private CommonDialog confirmDialog;

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showDeleteConfirmDialog();
        }
    };

    private void showDeleteConfirmDialog() {

        if (confirmDialog == null) {
            confirmDialog = new CommonDialog();
            confirmDialog.setTitle("确定撤销该单？");
            confirmDialog.setListener(new CommonDialog.CommonDialogListener() {

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }

                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    @SuppressLint("StaticFieldLeak") WeakActivityAsyncTask weakActivityAsyncTask = new WeakActivityAsyncTask(GoodsstocktakemesActivity.this) {

                        @Override
                        protected String doInBackground(Object... params) {
                            deleteStocktake();// 这里面处理了异常
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Object o) {
                            super.onPostExecute(o);
                            // A non-empty errorMessage marks a failed revoke; resetting it to null
                            // lets the next attempt start clean.
                            if (!TextUtils.isEmpty(errorMessage)) {
                                ToastUtil.showToast(GoodsstocktakemesActivity.this, errorMessage);
                                errorMessage = null;
                            } else {
                                ToastUtil.showToast(GoodsstocktakemesActivity.this, "撤销成功");
                                Intent intent = new Intent();
                                intent.putExtra("issuccess", true);
                                // The result is set, but the screen stays open; the caller gets it
                                // once the user leaves.
                                setResult(Activity.RESULT_OK, intent);

                            }
                            // The dialog is dismissed whether the revoke succeeded or failed.
                            confirmDialog.dismiss();

                        }
                    };
                    weakActivityAsyncTask.execute();
                }
            });
        }

        // Runs on every click, including the first, so the dialog built once above is shown each
        // time.
        DialogUtil.showDialog(getSupportFragmentManager(),confirmDialog, CommonDialog.DIALOG_TAG);
    }
}
