/*
 * Edits one store's contact information and sends it to the server. onCreate looks up the views,
 * wires the save button and fills the field through initContactInfo, which also fixes the target
 * storeId. Saving trims the input and calls the organization service in a background task. On
 * success it updates the cached current store when that store is the target, and it returns the
 * new contact in the result.
 */
package com.example.kingnew.user.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.kingnew.common.WeakActivityAsyncTask;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.myview.ClearableEditText;

import org.json.JSONObject;

/**
 * Changes a store's contact information; with no "storeId" extra it changes the current store's,
 * held in AppState.
 */
public class MyStoreConactActivity extends BaseActivity {

    private Button saveButton;

    private ClearableEditText contactInput;

    /**
     * Replaced in initContactInfo before any save can run.
     */
    private String storeId = "";  //当前商铺的id

    /**
     * Set by the background call on failure and read afterwards on the UI thread; a non-empty
     * value is what marks a failed save.
     */
    private String errorMessage;  //错误信息

    private Context context;

    /**
     * Kept in a field so the background call and the success step use the same trimmed value.
     */
    private String newContactInfo;  //新的联系方式


    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            saveContactInfo();
        }
    };


    /**
     * Runs on save: rejects an empty contact, otherwise posts the change in the background.
     */
    private void saveContactInfo() {
        // A field of only spaces counts as empty, and nothing is sent.
        if (contactInput.getText().toString().trim().equals("")) {
            ToastUtil.showToast(context, "联系方式不能为空");
        } else {

            newContactInfo = contactInput.getText().toString().trim();

            showLoading();
            new WeakActivityAsyncTask(context) {
                @Override
                protected Object doInBackground(Object[] obj) {
                    try {
                        JSONObject params = new JSONObject();
                        params.put("storeId", storeId);
                        params.put("contactInfo", newContactInfo);
                        // The call runs off the UI thread; any exception it throws becomes
                        // errorMessage instead of leaving doInBackground.
                        AppState.sessionStore.callJsonRpc("organization", "update-contact-info", params);

                    } catch (Exception e) {
                        Log.i("wyy", "onClick: e = " + e.toString());
                        errorMessage = ToastUtil.getErrorMessage(e.getMessage(), context);

                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Object obj) {
                    super.onPostExecute(obj);
                    dismissLoading();
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtil.showToast(context, errorMessage);
                        // Cleared so that a later save is not reported as failed because of this
                        // one.
                        errorMessage = null;
                    } else {
                        ToastUtil.showToast(context, "更新成功");
                        // Keeps the cached current-store contact in step when it is the current
                        // store.
                        if (storeId.equals(AppState.storeId)) {
                            AppState.storeContactInfo = newContactInfo;
                            if (AppState.currentStore != null) {
                                AppState.currentStore.setContactInfo(newContactInfo);
                            }
                        }
                        // The caller receives the new contact under contactInfo with RESULT_OK; a
                        // failed save keeps this screen open.
                        Intent intent = new Intent();
                        intent.putExtra("contactInfo", newContactInfo);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }
            }.execute();
        }
    }


    private void initContactInfo() {
        String contactInfo;
        Intent intent = getIntent();
        // An explicit storeId extra targets that store, with the contact passed along; without it
        // the current store from AppState is used.
        if (intent.hasExtra("storeId")) {
            storeId = intent.getStringExtra("storeId");
            contactInfo = intent.getStringExtra("contactInfo");
        } else {
            storeId = AppState.storeId;
            contactInfo = AppState.storeContactInfo; // 商铺当前的联系方式
        }
        // A null contact becomes empty, so setText and length below have a value to work on.
        if (contactInfo == null) {
            contactInfo = "";
        }
        contactInput.setText(contactInfo);
        // Places the cursor after the existing text.
        contactInput.setSelection(contactInfo.length());

    }

    private void findViews() {
        contactInput = (ClearableEditText) findViewById(R.id.conactinfo_et);
        saveButton = (Button) findViewById(R.id.saveconactinfo);
        findViewById(R.id.id_btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void setListeners() {
        saveButton.setOnClickListener(saveClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mynongziconact);
        // context is set before any listener can use it for toasts and the background task.
        context = this;
        findViews();
        setListeners();
        initContactInfo();
    }

    @Override
    protected void onDestroy() {
        // Closes a loading dialog that is still open when the screen goes away during a save.
        dismissLoading();
        super.onDestroy();
    }

}
