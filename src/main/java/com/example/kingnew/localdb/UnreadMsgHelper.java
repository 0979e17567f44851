package com.example.kingnew.localdb;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.example.kingnew.service.UnreadMessageService;
import com.example.torravel.DaggerApplication;

/**
 * Asks the server again whether the user has unread messages: UnreadMessageService sets the flag
 * and posts UPDATE_MSG_UNREAD_STATUS, which refreshes the badge.
 */
public class UnreadMsgHelper {

    public static void refreshUnreadStatus() {
        // Using the application context means no activity has to be alive. It must already be
        // non-null, since the Intent is built from it.
        Context context = DaggerApplication.appContext;
        // From API 26 the service runs in the foreground, as it starts itself that way.
        ContextCompat.startForegroundService(context, new Intent(context, UnreadMessageService.class));
    }
}
