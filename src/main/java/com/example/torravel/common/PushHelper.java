/*
 * Supplies the JPush push id: getOrCreatePushId reuses AppState.jpushId or generates and saves a
 * new one, and registerPushTags resumes push and sets that id as the device's single tag.
 */
package com.example.torravel.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.torravel.model.Constants;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushHelper {
    /**
     * 获取极光推送Id，没有时生成并保存
     */
    public static String getOrCreatePushId(Context context) {
        String jpushId;
        // An empty id or "0" counts as no id. A new id is the current time in milliseconds
        // followed by 15 hex digits of a random UUID: substring(20) keeps 16 characters, including
        // one hyphen, which is then removed. The new id is saved to preferences and returned, but
        // AppState.jpushId is not assigned here.
        if (TextUtils.isEmpty(AppState.jpushId) || AppState.jpushId.equals("0")) {
            //创建jpushId
            jpushId = System.currentTimeMillis() + UUID.randomUUID().toString().substring(20).replace("-", "");
            SharedPreferences preferences = context.getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
            preferences.edit().putString(Constants.SP_KEY_JPUSHID, jpushId).apply();
        } else {
            jpushId = AppState.jpushId;
        }
        return jpushId;
    }

    //添加正确的标签
    public static void registerPushTags(Context mContext) {
        //恢复极光推送
        JPushInterface.resumePush(mContext);

        // The tag set holds only AppState.jpushId, so that field needs a value before this call.
        // The empty callback ignores the result code.
        Set<String> set = new HashSet<>();
        set.add(AppState.jpushId);
        JPushInterface.setTags(mContext, set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
    }
}
