/*
 * Keeps a shared static list of activities in the order they were pushed. peek returns the most
 * recently pushed one, and remove drops only the first matching entry, so each push needs its own
 * remove.
 */
package com.example.torravel.activity;

import android.app.Activity;

import com.example.torravel.common.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理
 */
public class ActivityStack {
    private static List<Activity> activities = new ArrayList<>();

    public static void push(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        if (ListUtils.isEmpty(activities)) {
            return;
        }

        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public static Activity peek() {
        if (ListUtils.isEmpty(activities)) {
            return null;
        }
        // The last element is the newest push, or null when the list is empty.
        return activities.get(activities.size() - 1);
    }

}
