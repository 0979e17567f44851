/*
 * Starts StartService on any received broadcast, but only below Android O, where background
 * service starts are not yet restricted.
 */
package com.example.torravel.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.example.kingnew.service.StartService;

public class StartBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			// 启动我们的后台服务
			context.startService(new Intent(context, StartService.class));
		}
	}
}
