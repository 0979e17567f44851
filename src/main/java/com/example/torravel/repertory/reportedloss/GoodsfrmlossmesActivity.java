/*
 * Shows the details of one goods loss record and lets the user revoke it. onCreate inflates the
 * layout, binds the annotated views and looks up the rest, then reads frmLossId from the Intent
 * and requests the record. The response fills the text views and switches between the revoked and
 * the revocable layout by order status. A tap on the revoke button checks permission against the
 * loaded loss date and asks for confirmation before sending the revoke request. A successful
 * revoke switches the screen to the revoked state and sets an OK result.
 */
package com.example.torravel.repertory.reportedloss;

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
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.common.number.TextViewUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.FrmlossBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DateFormats;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 报损详情
 */
public class GoodsfrmlossmesActivity extends BaseActivity implements View.OnClickListener{

    private TextView itemNameView;
    private TextView quantityView;
    private TextView descriptionView;
    private TextView frmlossDateView;
    private TextView packingQuantityView;
    @Bind(R.id.frmlossname)
    TextView frmlossname;
    private String tempText;
    /**
     * Loss time taken from the detail response; it is shown formatted and is later passed to
     * DateFormats.isToday to decide whether a revoke may proceed.
     */
    private long frmLossDate;
    private Button revokeButton;
    private ImageView revokeImage;
    /**
     * Record id read from the Intent, 0 when the extra is absent; it is sent with both the detail
     * request and the revoke request.
     */
    private long frmLossId;
    /**
     * Created on the first permitted revoke tap and reused on later taps.
     */
    private CommonDialog revokeConfirmDialog;

    @Bind(R.id.revoke_space)
    Space revokeSpace;
    @Bind(R.id.revoke_user)
    TextView revokeUser;//撤销人
    @Bind(R.id.revoke_user_ll)
    LinearLayout revokeUserLl;
    @Bind(R.id.revoke_date)
    TextView revokeDate;//撤销时间
    @Bind(R.id.revoke_date_ll)
    LinearLayout revokeDateLl;


    @Bind(R.id.back_btn)
    Button backBtn;

    /**
     * A missing extra does not stop the request; it is sent with id 0. Failures reported to the
     * listener are handled in loadFrmLossDetail, so this catch covers only exceptions thrown out
     * of the call itself.
     */
    @SuppressLint("SetTextI18n")
    private void loadFromIntent() {

        try{
            frmLossId = getIntent().getLongExtra("frmLossId", 0);
            loadFrmLossDetail();
        }catch(Exception e){
            String err = ToastUtil.getErrorMessage(e.getMessage(), this);
            // When getErrorMessage can only offer the generic default, a message saying the loss
            // information could not be fetched is shown instead.
            if(err.equals(ToastUtil.defaultErrorMessage)){
                err = "获取报损信息失败";
            }
            ToastUtil.showToast(this, err);
        }

    }

    /**
     * showLoading is paired with dismissLoading on each handled outcome: the error callback, a
     * filled screen, a rejected response and a JSON parse failure.
     */
    private void loadFrmLossDetail(){
        showLoading();
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("frmLossId", frmLossId);
        ApiClient.requestDefault("goodsfrmloss", "get-goods-frm-loss-detail-by-frmloss-id", parameters, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errMsg) {
                dismissLoading();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errMsg, activityContext));
            }

            @Override
            public void onSuccess(String responseBodyData) {
                try {
                    // The response is checked before parsing, so a response rejected with
                    // ApiException is shown as a toast and never parsed into FrmlossBean.
                    ApiException.checkResponse(responseBodyData,activityContext);
                    FrmlossBean frmlossBean = JsonUtils.fromJson(responseBodyData, FrmlossBean.class);

                    itemNameView.setText(frmlossBean.getGoodsName());
                    StringBuilder quantity=new StringBuilder();
                    SpannableStringBuilder packingText=new SpannableStringBuilder();
                    // If either the packing quantity or the accessory unit is empty, quantity is
                    // only the formatted number with no unit, and the packing text is the packing
                    // quantity followed by the primary unit.
                    if(GoodsItemUtils.anyEmpty(frmlossBean.getPackingQuantity(), frmlossBean.getAccessoryUnit())){
                        quantity.append(StringUtils.formatNumber(frmlossBean.getQuantity()));
                        packingText.append(frmlossBean.getPackingQuantity()).append(" ").append(frmlossBean.getPrimaryUnit());
                    } else {
                        packingText.append(frmlossBean.getPackingQuantity()).append(" ").append(frmlossBean.getAccessoryUnit()).append("/").append(frmlossBean.getPrimaryUnit());

                        // Without a bulk unit, quantity is the formatted quantity plus the primary
                        // unit, and the packing text keeps only the accessory/primary part.
                        if(TextUtils.isEmpty(frmlossBean.getBulkUnit())){
                            quantity.append(StringUtils.formatNumber(frmlossBean.getQuantity()));
                            quantity.append(" ");
                            quantity.append(frmlossBean.getPrimaryUnit());
                        } else {

                            // These are string comparisons against "0". With bulk "2" and primary
                            // "5", the text is "2 <bulkUnit> + 5 <primaryUnit>". With primary "0",
                            // it is only "2 <bulkUnit>". With bulk "0", it is the formatted
                            // primary amount and unit. A value such as "0.0" does not equal "0"
                            // and is shown.
                            if(!"0".equals(frmlossBean.getBulkRepertory())){
                                quantity.append(frmlossBean.getBulkRepertory());
                                quantity.append(" ");
                                quantity.append(frmlossBean.getBulkUnit());
                                if(!"0".equals(frmlossBean.getPrimaryRepertory())){
                                    quantity.append(" + ");
                                    quantity.append(frmlossBean.getPrimaryRepertory());
                                    quantity.append(" ");
                                    quantity.append(frmlossBean.getPrimaryUnit());
                                }
                            } else {
                                quantity.append(StringUtils.formatNumber(frmlossBean.getPrimaryRepertory()));
                                quantity.append(" ");
                                quantity.append(frmlossBean.getPrimaryUnit());
                            }
                            // Adds the bulk ratio after a separator, e.g. "<packing>
                            // <accessory>/<primary> <sep> 5<primary>/<bulk>"; no space is put
                            // between the bulk quantity and its unit.
                            packingText.append(" ").append(StringUtils.getSeparator()).append(" ").append(frmlossBean.getBulkQuantity()).append(frmlossBean.getPrimaryUnit()).append("/").append(frmlossBean.getBulkUnit());
                        }

                        quantityView.setText(StringUtils.formatNumber(frmlossBean.getQuantity())+" "+frmlossBean.getPrimaryUnit());
                    }
                    quantityView.setText(quantity);
                    packingQuantityView.setText(packingText);
                    TextViewUtil.setTextWithAlignment(descriptionView, frmlossBean.getDescription());
                    frmLossDate = frmlossBean.getFrmLossDate();
                    frmlossDateView.setText(DateFormats.formatTime(frmLossDate));
                    frmlossname.setText(frmlossBean.getUserName());

                    // The two branches mirror each other: the revoked state shows the image and
                    // the revoker rows and hides the button, and any other status does the
                    // opposite. revokeOrder's success path applies the same revoked state with
                    // local values.
                    if(frmlossBean.getOrderStatus()==2){//已撤销
                        revokeImage.setVisibility(View.VISIBLE);
                        revokeButton.setVisibility(View.GONE);

                        revokeDateLl.setVisibility(View.VISIBLE);
                        revokeSpace.setVisibility(View.VISIBLE);
                        revokeUserLl.setVisibility(View.VISIBLE);
                        revokeUser.setText(frmlossBean.getRevokeUser());
                        // The revoke date is passed to Date as epoch milliseconds.
                        revokeDate.setText(DateFormats.DATE_TIME_FORMAT.format(new Date(frmlossBean.getRevokeDate())));

                    }else{
                        revokeImage.setVisibility(View.GONE);
                        revokeButton.setVisibility(View.VISIBLE);

                        revokeDateLl.setVisibility(View.GONE);
                        revokeSpace.setVisibility(View.GONE);
                        revokeUserLl.setVisibility(View.GONE);
                    }

                    dismissLoading();
                } catch (ApiException e) {
                    dismissLoading();
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (JSONException e) {
                    dismissLoading();
                    onError(e.getMessage());
                }
            }
        });
    }

    /**
     * Runs only from the confirm dialog's OK button. The button is disabled while the request is
     * pending, so repeated taps cannot send a second revoke.
     */
    private void revokeOrder(){
        try{
            Map<String, Object> params = new HashMap<>();
            // groupId is taken from AppState.groupId.
            params.put("groupId" , AppState.groupId);
            params.put("frmLossId" , frmLossId);

            showLoading();
            revokeButton.setEnabled(false);
            ApiClient.requestDefault("goodsfrmloss", "goods-frm-loss-revoke", params, new CommonOkhttpReqListener() {
                @Override
                public void onError(String errMsg) {
                    dismissLoading();
                    revokeButton.setEnabled(true);
                    showToast(ToastUtil.getErrorMessageOrDefault(errMsg, activityContext, "撤单失败"));
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onSuccess(String responseBodyData) {
                    // Loading is dismissed and the button re-enabled before the response is
                    // checked, so a rejected revoke leaves the button usable for another try.
                    dismissLoading();
                    revokeButton.setEnabled(true);

                    try {
                        ApiException.checkResponse(responseBodyData,activityContext);

                        revokeButton.setVisibility(View.GONE);
                        revokeImage.setVisibility(View.VISIBLE);

                        revokeDateLl.setVisibility(View.VISIBLE);
                        revokeSpace.setVisibility(View.VISIBLE);
                        revokeUserLl.setVisibility(View.VISIBLE);
                        // After a successful revoke, the screen is updated locally without
                        // reloading. The revoker shown is AppState.userName and the time is the
                        // device's current time.
                        revokeUser.setText(AppState.userName);
                        revokeDate.setText(DateFormats.DATE_TIME_FORMAT.format(Calendar.getInstance().getTime()));

                        // The OK result with "issuccess" set to true is only set after the revoke
                        // is accepted; otherwise the activity's result is left unchanged.
                        Intent data = new Intent();
                        data.putExtra("issuccess", true);
                        setResult(RESULT_OK, data);
                    } catch (ApiException e) {
                        ToastUtil.showToast(activityContext, e.getMessage());
                    } catch (JSONException e) {
                        showToast("撤单失败");
                    }

                }
            });
        }catch (Exception e){
            dismissLoading();
            revokeButton.setEnabled(true);
            Log.i("wyy", "revokeOrder: e = " + e.getMessage());
        }
    }

    private void initViews(){
        itemNameView = (TextView) findViewById(R.id.itemname);
        quantityView = (TextView) findViewById(R.id.quantity);
        descriptionView = (TextView) findViewById(R.id.description);
        frmlossDateView = (TextView) findViewById(R.id.frmlossdate);
        packingQuantityView = (TextView) findViewById(R.id.packingQuantity);
        revokeImage = (ImageView) findViewById(R.id.testchexiaoimg);
        revokeButton = (Button) findViewById(R.id.revoke_btn);
        revokeButton.setOnClickListener(this);

        backBtn.setOnClickListener(this);

    }

    /**
     * The confirm dialog's OK button calls revokeOrder, and Cancel does nothing. The same dialog
     * instance is shown again on later taps.
     */
    private void showRevokeConfirm() {

        if (revokeConfirmDialog == null) {
            revokeConfirmDialog = new CommonDialog();
            revokeConfirmDialog.setContent("确定撤销该单？");
            revokeConfirmDialog.setListener(new CommonDialog.CommonDialogListener() {
                                                @Override
                                                public void commonDialogBtnOkListener(int requestCode, int position) {
                                                    revokeOrder();
                                                }

                                                @Override
                                                public void commonDialogBtnCancelListener(int requestCode, int position) {

                                                }
                                            }
            );
        }
        DialogUtil.showDialog(getSupportFragmentManager(),revokeConfirmDialog,CommonDialog.DIALOG_TAG);

    }


    /**
     * Built anew on each denied tap with only the left button; it tells a clerk that only same-day
     * documents can be revoked and that the owner must do it.
     */
    private void showRevokeDenied() {
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.setContent("店员只能撤销开单当天的单据，请告知店主撤销");
        commonDialog.hideRightButton();
        commonDialog.setLeftText("我知道了");
        DialogUtil.showDialog(getSupportFragmentManager(),commonDialog,CommonDialog.DIALOG_TAG);

    }

    /**
     * Finishes directly, so a result set by a successful revoke is what the caller receives.
     */
    @Override
    public void onBackPressed(){

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must be inflated before binding and lookups, binding must
        // precede initViews, and the views must exist before the detail response fills them.
        setContentView(R.layout.activity_goodsfrmlossmes);
        ButterKnife.bind(this);
        initViews();
        loadFromIntent();
    }

    @Override
    public void onClick(View v) {
        // Only the revoke and back buttons are handled; clicks from any other id fall through the
        // switch with no effect.
        switch (v.getId()){
            case R.id.revoke_btn://撤单
                // The revoke is allowed when AppState.isOwner is set or the loss is dated
                // today. Otherwise only the denial notice is shown. frmLossDate stays 0 until the
                // detail loads.
                if (AppState.isOwner||DateFormats.isToday(frmLossDate)){
                    showRevokeConfirm();
                }else {
                    showRevokeDenied();
                }
                break;
            case R.id.back_btn:
                onBackPressed();
                break;

        }

    }
}
