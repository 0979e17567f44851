/*
 * Builds the registration link and fixed preview image for sharing an attend stream, reading the
 * current group and user from AppState at each call.
 */
package com.example.kingnew.other.attend;

import android.util.Log;

import com.example.torravel.common.AppState;

public class AttendHelper {

    private static final String TAG = "AttendHelper";

    public static String getShareUrl(String customerWebsite, long attendStreamId) {
        // customerWebsite is prefixed unchanged, so it should have no trailing slash; query values
        // are joined without URL encoding.
        String url = customerWebsite + "/form/configs/regist/registActivity.html?sharegroupId=" + AppState.groupId + "&shareuserId=" + AppState.userId + "&attendStreamId=" + attendStreamId + "&referralCode=71656";
        Log.i(TAG, "getShareUrl: " + " = " + url);
        return url;
    }

    /**
     * Always returns the same constant, whatever the stream or AppState.
     */
    public static String getShareImageUrl() {
        return "http://images.example/image/item?img_id=1448268&t=1473149654583";
    }
}
