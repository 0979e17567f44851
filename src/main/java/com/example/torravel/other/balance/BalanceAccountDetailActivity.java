/*
 * Shows one accounting entry loaded by its id and lets the user edit or delete it. onCreate binds
 * views, reads accountingId from the intent and requests the entry; the success callback stores
 * detailBean, fills the views and reveals the buttons. Delete goes through a confirmation dialog
 * to a delete request, and edit opens BalanceAccountActivity prefilled from detailBean. A
 * successful delete, or an edit that returns RESULT_OK, finishes this screen with RESULT_OK for
 * the screen that opened it.
 */
package com.example.torravel.other.balance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.BalanceAccountDetailBean;
import com.example.torravel.myadapter.BalanceAccountTypeAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.dialog.ImmersiveCommonDialog;
import com.example.torravel.util.timearea.DateFormats;

import java.util.HashMap;
import java.util.Map;

/**
 *  记账详情 BalanceAccountDetailActivity
 */
public class BalanceAccountDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Request code for the edit screen; onActivityResult reacts only to results carrying it.
     */
    private static final int EDIT_REQUEST_CODE=0x01;

    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.account_ic_iv)
    ImageView accountIcIv;
    @Bind(R.id.account_type_tv)
    TextView accountTypeTv;
    @Bind(R.id.account_money_tv)
    TextView accountMoneyTv;
    @Bind(R.id.note_tv)
    TextView noteTv;
    @Bind(R.id.account_date_tv)
    TextView accountDateTv;
    @Bind(R.id.delete_btn)
    Button deleteBtn;
    @Bind(R.id.edit_btn)
    Button editBtn;
    @Bind(R.id.whole_ll)
    LinearLayout wholeLl;

    /**
     * Created on the first delete click and reused for later ones.
     */
    private ImmersiveCommonDialog deleteDialog;
    /**
     * Null until a load succeeds; the delete and edit clicks do nothing while it is null, and edit
     * reads all its extras from it.
     */
    private BalanceAccountDetailBean detailBean;
    /**
     * Id of the shown entry, read once from the intent; 0 when the extra is missing.
     */
    private long accountingId;

    /**
     * Sends the delete request for accountingId. It runs only from the
     * delete dialog's OK button.
     */
    private void deleteAccounting() {
        Map<String,Object> reqParams =new HashMap<>();
        reqParams.put("accountingId", accountingId);

        // The request carries only accountingId; whichever callback fires dismisses the loading
        // indicator.
        ApiClient.requestDefault("accounting", "delete-accounting", reqParams, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errorResponse) {
                dismissLoading();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errorResponse, activityContext));
            }

            @Override
            public void onSuccess(String originalResponse) {
                try{
                    // An ApiException from checkResponse skips the toast, the result and finish,
                    // and its message is shown instead.
                    ApiException.checkResponse(originalResponse, activityContext);
                    showToast("已删除");
                    // RESULT_OK tells the screen that opened this one that the entry was deleted,
                    // before finish closes it.
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }catch(ApiException e){
                    ToastUtil.showToast(activityContext, e.getMessage());
                }catch(Exception e){
                    // Any other failure is routed through onError, which shows the error toast;
                    // the finally block then dismisses loading a second time.
                    onError(ToastUtil.defaultErrorMessage);
                }finally{
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Loads the entry details and fills the views. The edit and delete
     * buttons appear only after a successful load.
     */
    private void loadAccounting() {
        try {
            Map<String,Object> reqParams =new HashMap<>();
            reqParams.put("accountingId", accountingId);

            showLoading();
            // Loading is shown before the request, and each callback path dismisses it.
            ApiClient.requestDefault("accounting", "get-accounting", reqParams, new CommonOkhttpReqListener() {
                @Override
                public void onError(String errorResponse) {
                    dismissLoading();
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(errorResponse, activityContext, ToastUtil.defaultErrorMessage));
                }

                @Override
                public void onSuccess(String originalResponse) {
                    try{
                        ApiException.checkResponse(originalResponse,activityContext);
                        detailBean = JsonUtils.fromJson(originalResponse, BalanceAccountDetailBean.class);
                        if (detailBean != null) {
                            // The edit button is revealed only when categoryStatus is 1; delete is
                            // revealed for any loaded entry.
                            if(detailBean.getCategoryStatus()==1){
                                editBtn.setVisibility(View.VISIBLE);
                            }
                            deleteBtn.setVisibility(View.VISIBLE);
                            // The formatted amount is followed by a space and the yuan character
                            // 元.
                            accountMoneyTv.setText(((StringUtils.formatAmount(detailBean.getAmount())+" 元")));
                            accountTypeTv.setText(detailBean.getName());
                            // The category icon resource comes from the adapter's static lookup on
                            // the entry's image id.
                            accountIcIv.setImageResource(BalanceAccountTypeAdapter.getIconResId(detailBean.getImageId()));
                            noteTv.setText(detailBean.getNote());

                            accountDateTv.setText(DateFormats.formatDate(detailBean.getAccountingDate()));

                        }else{
                            // A body that parses to null is treated as a failure, and the buttons
                            // stay hidden.
                            showToast(ToastUtil.defaultErrorMessage);
                        }
                    }catch(ApiException e){
                        ToastUtil.showToast(activityContext, e.getMessage());
                    }catch(Exception e){
                        showToast(ToastUtil.defaultErrorMessage);
                    }finally{
                        // Runs after every outcome, including parse failures and ApiException.
                        dismissLoading();
                    }
                }
            });
        } catch (Exception e) {
            dismissLoading();
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void readIntentExtras() {
        // Both the load and the delete request look up the entry by this id.
        accountingId=getIntent().getLongExtra("accountingId",0L);
    }

    private void bindClickListeners() {
        backBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
    }

    private void showDeleteConfirm() {
        // Builds the dialog and its listener only once; OK triggers the delete request and the
        // cancel handler is empty.
        if (deleteDialog == null) {
            deleteDialog=new ImmersiveCommonDialog();
            deleteDialog.setContent("确定删除该账单？");
            deleteDialog.setListener(new CommonDialog.CommonDialogListener(){
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    deleteAccounting();
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {
                }
            });
        }
        DialogUtil.showDialog(getSupportFragmentManager(), deleteDialog, CommonDialog.DIALOG_TAG);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A saved edit closes this screen with RESULT_OK instead of reloading it, passing the
        // change on to the screen that opened it.
        if (resultCode == Activity.RESULT_OK && requestCode==EDIT_REQUEST_CODE) {
            setResult(Activity.RESULT_OK,new Intent());
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.delete_btn:
                if(detailBean!=null)
                    showDeleteConfirm();
                break;
            case R.id.edit_btn:
                if(detailBean!=null){
                    // Opens the edit screen for a result, with the entry's accountingId, isIn,
                    // date, note, amount and category id as extras; onActivityResult handles its
                    // return.
                    Intent intent=new Intent(activityContext, BalanceAccountActivity.class);
                    intent.putExtra("accountingId",detailBean.getAccountingId());
                    intent.putExtra("isIn",detailBean.getIsIn());
                    intent.putExtra("accountingDate",detailBean.getAccountingDate());
                    intent.putExtra("note",detailBean.getNote());
                    intent.putExtra("amount",detailBean.getAmount());
                    intent.putExtra("categoryId",detailBean.getAccountingCategoryId());
                    startActivityForResult(intent,EDIT_REQUEST_CODE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before listeners are set, and accountingId must be read before
        // loadAccounting puts it into the request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_account_detail);
        ButterKnife.bind(this);
        bindClickListeners();
        readIntentExtras();
        loadAccounting();
    }

}
