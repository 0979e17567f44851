/*
 * Lets the user rename one store. It prefills the current name, checks the new one, sends it to
 * the server in the background, and returns it to the caller. The id and name come from the intent
 * when it has "storeId", otherwise from AppState. Empty names and names StoreUtils already knows
 * are rejected with a toast. Otherwise a WeakActivityAsyncTask calls the "update-store-name"
 * JSON-RPC method. Its background step records any failure in errorMessage; onPostExecute then
 * shows the error, or on success finishes with RESULT_OK carrying "storeName".
 */
package com.example.torravel.user.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.common.ToastUtil;
import com.example.kingnew.common.WeakActivityAsyncTask;
import com.example.torravel.myview.ClearableEditText;

import org.json.JSONObject;

public class MyStoreNameActivity extends BaseActivity {

    private Button saveButton;

    private ClearableEditText nameInput;

    private String storeId = "";  //当前商铺的id

    /**
     * Written by the background step and read in onPostExecute. It is cleared after being shown so
     * a retry starts clean.
     */
    private String errorMessage;  //错误信息

    private Context context;

    /**
     * Captured before the task starts, so the request and the returned extra use the same value
     * even if the input changes meanwhile.
     */
    private String newName;  //新的商铺名


    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            saveStoreName();
        }
    };


    private void saveStoreName() {
        // Only a completely empty string is rejected here. A name made of spaces goes on to the
        // duplicate check.
        if (nameInput.getText().toString().equals("")) {
            ToastUtil.showToast(context, "店铺名不能为空");
        } else if (StoreUtils.hasStoreNamed(nameInput.getText().toString())) {  //店名已存在
            ToastUtil.showToast(context, "店铺已存在");
        } else {

            newName = nameInput.getText().toString();

            // The loading indicator is dismissed in onPostExecute, or in onDestroy if the screen
            // closes first.
            showLoading();
            new WeakActivityAsyncTask(context) {
                @Override
                protected Object doInBackground(Object[] obj) {
                    try {
                        JSONObject params = new JSONObject();
                        params.put("storeId", storeId);
                        params.put("name", newName);
                        AppState.sessionStore.callJsonRpc("organization", "update-store-name", params);

                    } catch (Exception e) {
                        Log.i("wyy", "onClick: e = " + e.toString());
                        // The task returns null either way, so success is judged only by whether
                        // errorMessage is empty.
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
                        errorMessage = null;
                    } else {
                        ToastUtil.showToast(context, "更新成功");
                        // For example, editing store "7" while AppState.storeId is "7" also
                        // renames the app's current store; editing any other store leaves AppState
                        // alone.
                        if (storeId.equals(AppState.storeId))
                            AppState.storeName = newName;
                        Intent intent = new Intent();
                        intent.putExtra("storeName", newName);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }
            }.execute();
        }
    }


    private void initStoreName() {
        String storeName;
        Intent intent = getIntent();
        // Without a "storeId" extra the screen edits the app's current store.
        if (intent.hasExtra("storeId")) {
            storeId = intent.getStringExtra("storeId");
            storeName = intent.getStringExtra("storeName");
        } else {
            storeId = AppState.storeId;
            storeName = AppState.storeName; // 商铺当前的名字
        }
        nameInput.setText(storeName);
        // storeName must be non-null here, since its length is read to put the cursor after the
        // last character.
        nameInput.setSelection(storeName.length());

    }

    private void findViews() {
        nameInput = (ClearableEditText) findViewById(R.id.dianpuname);
        saveButton = (Button) findViewById(R.id.savenongziname);
    }


    private void setListeners() {
        saveButton.setOnClickListener(saveClickListener);
    }


    /**
     * Closes without a result, which the edit screen ignores as a cancel.
     */
    public void btnback(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mynongziname);
        // Set first because the toasts and the async task all use this context.
        context = this;
        findViews();
        setListeners();
        initStoreName();
    }

    @Override
    protected void onDestroy() {
        // Clears the indicator in case the screen is destroyed while a save is still running.
        dismissLoading();
        super.onDestroy();
    }

}
