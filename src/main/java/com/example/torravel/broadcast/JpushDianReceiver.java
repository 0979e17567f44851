/*
 * Handles broadcasts from the JPush SDK by reading classNameId, classPk and money from the JSON in
 * the EXTRA bundle entry, and acts only when a notification is opened. Opening routes to
 * NewMessageActivity, GoodsStockWarningActivity or MainActivity depending on classNameId. A
 * classPk of "20" also raises the LogoutHelper dialog. The three strings are instance fields,
 * written by the parse step and read by the action branches in the same onReceive call.
 */
package com.example.torravel.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.example.kingnew.MainActivity;
import com.example.torravel.common.LogoutHelper;
import com.example.torravel.other.news.NewMessageActivity;
import com.example.torravel.repertory.stocktake.GoodsStockWarningActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushDianReceiver extends BroadcastReceiver {
	private String classNameId ="";
	private String classPk = "";
	private String money ="";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		try {
			if (null != bundle.get("cn.jpush.android.EXTRA")) {
				JSONObject jsObj = new JSONObject(bundle.get("cn.jpush.android.EXTRA").toString());
				// getString throws when a key is missing, so the fields after the missing key keep
				// their earlier values. For example, EXTRA {"classNameId":"4"} updates classNameId
				// but leaves classPk and money unchanged.
				classNameId = jsObj.getString("classNameId");
				classPk = jsObj.getString("classPk");
				money = jsObj.getString("money");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {// 注册jpush

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			// 接收推送消息，这里一般不做什么，默认即可

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			// 通知消息
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			if (classNameId.equals("")) {

			} else if (classNameId.equals("3") || classNameId.equals("0")) {
			}else if (classNameId.equals("1")) {

			}
		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			//处理通知打开后的跳转逻辑，
			Intent router = null;
			// An empty classNameId leaves router null, which sends the user to MainActivity below.
			if (!TextUtils.isEmpty(classNameId)) {
				if(classNameId.equals("3")){
					router = new Intent(context, NewMessageActivity.class);
					// The isDialogShowing check stops a second notification tap from opening
					// another LogoutHelper dialog while one is already shown.
					if("20".equals(classPk) && !LogoutHelper.isDialogShowing()){
						LogoutHelper.showDialog(true, money, context);
					}
				}else if(classNameId.equals("4")){
					router = new Intent(context, GoodsStockWarningActivity.class);
				}else {
					router = new Intent(context, NewMessageActivity.class);
				}

			}

			if (router != null) {
				router.putExtras(bundle);
				// NEW_TASK is required because a receiver's context is not an activity. CLEAR_TOP
				// removes the activities above the target if it is already in the task.
				router.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(router);
			} else {
				router = new Intent(context, MainActivity.class);
				router.putExtras(bundle);
				router.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(router);
			}
		}

		else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {

		}

	}

	/**
	 * Builds one "\nkey:..., value:..." line per extras entry, reading the notification id as an
	 * int and the connection flag as a boolean. EXTRA expands into one line per JSON key, so
	 * {"money":"5"} gives "value: [money - 5]". An empty or unparsable EXTRA adds nothing.
	 */
	private static String describeExtras(Bundle extras) {
		StringBuilder sb = new StringBuilder();
		for (String key : extras.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + extras.getInt(key));
			} else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + extras.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				if (TextUtils.isEmpty(extras.getString("cn.jpush.android.EXTRA"))) {
				} else {
					try {
						JSONObject json = new JSONObject(extras.getString("cn.jpush.android.EXTRA"));
						@SuppressWarnings("unchecked") Iterator<String> it = json.keys();

						while (it.hasNext()) {
							String myKey = it.next().toString();
							sb.append("\nkey:" + key + ", value: [" + myKey + " - " +json.optString(myKey) + "]");
						}
					} catch (JSONException e) {
					}

				}
			} else {
				sb.append("\nkey:" + key + ", value:" + extras.getString(key));
			}
		}
		return sb.toString();
	}
}
