/*
 * Changes the password of the current account. loadSavedAccount copies the password and phone
 * number from AppState when the screen is created. checkInputAndSubmit checks the old password
 * against that copy and the new password against the format rules, shows a loading dialog and
 * posts a delayed commit to a shared worker thread. commitData runs on that thread and sends the
 * "update-password" JSON-RPC call; on success saveLocalPassword updates AppState and local storage
 * and closes the screen. Two eye icons toggle masking of the two fields independently.
 */
package com.example.kingnew.user.aboutuser;

import com.example.torravel.common.AppState;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.localdb.LocalDataManager;
import com.example.kingnew.myview.LoadingDialog2;

import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity {
	/**
	 * A copy of AppState.password taken at creation; the old-password field must match it exactly.
	 */
	private String savedPassword;
	
	private String savedAccount;
	
	private EditText oldPasswordEt;
	
	private EditText newPasswordEt;
	
	private ImageView newPasswordToggle;

	private ImageView oldPasswordToggle;

	/**
	 * True means the next tap reveals the text; each tap flips the flag after the field is
	 * updated.
	 */
	private boolean newPasswordVisible = true;
	
	private boolean oldPasswordVisible = true;
	
	private LoadingDialog2 progressDialog = null;
	
	// WorkHandler的工作线程
	private static HandlerThread workerThread = new HandlerThread(
			"greenThread");
	/**
	 * Message codes read by messageCallback on the worker thread.
	 */
	private static final int MSG_LOAD_SAVED = 0;
	private static final int MSG_COMMIT = 1;
	private static final String TAG = "ModifyPasswordActivity";
	/**
	 * Runs on workerThread, not the UI thread; returning true marks every message as handled.
	 */
	private Handler.Callback messageCallback = new Handler.Callback(){

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOAD_SAVED:
				loadSavedAccount();
				break;
			case MSG_COMMIT:
				commitData();
				break;
			default:
				break;
			}
			return true;
		}
	
	};
	/**
	 * The static block starts workerThread when the class loads, before any instance exists, so
	 * getLooper here returns the looper of a running thread.
	 */
	private Handler workHandler = new Handler(workerThread.getLooper(), messageCallback);
	static{
		// The thread is static, so every instance of this screen shares it and it is never stopped
		// here.
		workerThread.start();
	}
		
	View.OnClickListener oldToggleListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			if(oldPasswordVisible){
				oldPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				 oldPasswordToggle.setBackgroundResource(R.drawable.icon_eye_open);
			}else{
				oldPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
				oldPasswordToggle.setBackgroundResource(R.drawable.icon_eye_close);
			}
			// Puts the cursor back at the end after the transformation method is changed.
			oldPasswordEt.setSelection(oldPasswordEt.length());
			oldPasswordVisible = !oldPasswordVisible;
		}
		
	};
	
	View.OnClickListener newToggleListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			if(newPasswordVisible){
				newPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				 newPasswordToggle.setBackgroundResource(R.drawable.icon_eye_open);
			}else{
				newPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
				 newPasswordToggle.setBackgroundResource(R.drawable.icon_eye_close);
			}
			newPasswordEt.setSelection(newPasswordEt.length());
			newPasswordVisible = !newPasswordVisible;
			
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
	    initViews();
		// Loads the saved account directly on the UI thread; MSG_LOAD_SAVED is not sent in this
		// file.
		loadSavedAccount();
	}
    

	/**
	 * Runs on the worker thread through MSG_COMMIT. A failure in callJsonRpc skips the success
	 * toast and local save and goes to the catch block.
	 */
	private void commitData() {
		try {
			JSONObject params = new JSONObject();
			params.put("userId", AppState.userId);
			params.put("password1", newPasswordEt.getText().toString());
			// Both password fields carry the new password, since this screen has no separate
			// confirmation input.
			params.put("password2", newPasswordEt.getText().toString());
			params.put("passwordReset", "true");
			AppState.sessionStore.callJsonRpc("user", "update-password",
							params);
			ToastUtil.showToast(this, "重置密码成功");
			// The dialog is dismissed on both paths, so it never stays on screen after a commit
			// finishes.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			
			//保存密码
			saveLocalPassword();
		} catch (Exception e) {
			Log.i(TAG, "commitData: 重置密码失败" + e.toString());
			ToastUtil.showToast(this, ToastUtil.getErrorMessage(e.getMessage(), this));
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}

	}


	private void checkInputAndSubmit() {
		// Rules are checked in order and only the first failure is shown. Example: a correct old
		// password with new password "abc" gets the 6–16 length message.
		if (!oldPasswordEt.getText().toString().equals(savedPassword)) {
			ToastUtil.showToast(this, "请输入正确的原始密码");
		} else if(newPasswordEt.getText().toString().length()<6||newPasswordEt.getText().toString().length()>16){
			ToastUtil.showToast(this, "请输入6-16位新密码");
		}else if(oldPasswordEt.getText().toString().equals(newPasswordEt.getText().toString())){
			ToastUtil.showToast(this, "原始密码与新密码不能相同");
		}else if (newPasswordEt.getText().toString().contains(" ")) {
			ToastUtil.showToast(this, "密码不能含有空格");
		}else if (StringUtils.containsChinese(newPasswordEt.getText().toString())) {
			ToastUtil.showToast(this, "密码不能含有中文");
		}
		
		else {
			progressDialog = new LoadingDialog2(this, "正在请求数据...");
			progressDialog.show();
			progressDialog.setCanceledOnTouchOutside(false);
			workHandler.obtainMessage();
			// Clearing any pending commit before posting with a 300 ms delay merges taps within
			// that window into a single request.
			workHandler.removeMessages(MSG_COMMIT);
			workHandler.sendEmptyMessageDelayed(MSG_COMMIT, 300);
		}
	}

	private void saveLocalPassword(){
		//上传成功后 保存 本地密码
        AppState.password = newPasswordEt.getText().toString();
		// The screen is finished in finally, so it closes even if writing to local storage throws.
		try {
			LocalDataManager.getInstance(activityContext).saveUser(
					AppState.userId, AppState.phoneNumber,
					AppState.password);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			finish();
		}

	}
	
	private void initViews() {
		oldPasswordEt = (EditText) findViewById(R.id.old_passwordtext);
		newPasswordEt = (EditText) findViewById(R.id.new_passwordtext);
		newPasswordToggle = (ImageView) findViewById(R.id.hideorview);
		newPasswordToggle.setOnClickListener(newToggleListener);
		oldPasswordToggle = (ImageView) findViewById(R.id.hideold);
		oldPasswordToggle.setOnClickListener(oldToggleListener);
		// Both buttons go through btnclick, which tells them apart by view ID.
		findViewById(R.id.id_btnback).setOnClickListener(this::btnclick);
		findViewById(R.id.savedata).setOnClickListener(this::btnclick);
	
	}

	public void btnclick(View v) {
		//回退操作
		int activityId = v.getId();
		if (activityId == R.id.id_btnback) {
			finish();

		} else if (activityId == R.id.savedata) {
			//提交重置密码请求
			checkInputAndSubmit();
		}
	}
	
   /**
    * Reads AppState only once, at creation; later changes to AppState are not reflected in
    * savedPassword.
    */
   public void loadSavedAccount(){
	   savedPassword = AppState.password;
	   savedAccount = AppState.phoneNumber;
   }

	@Override
	protected void onResume() {
		super.onResume();
	}


}
