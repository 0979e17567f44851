/*
 * Copies integral (points) settings between the local database and the static fields of AppState,
 * each direction on its own AsyncTask. loadIntegral reads the Integral record from
 * LocalDataManager off the main thread and writes its values into AppState. saveIntegral asks
 * LocalDataManager to store the integral data, and takes no values from its caller. Each task's
 * onPostExecute runs on the main thread and shows a failure toast only for a nonzero result.
 */
package com.example.torravel.user.about;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.localdb.LocalDataManager;

import me.torravel.dian.Integral;

public class IntegralSync {
    /**
     * localDB -> AppState
     */
    public static void loadIntegral(final Context context) {
        @SuppressLint("StaticFieldLeak") AsyncTask<Integer, Integer, Integer> task = new AsyncTask<Integer, Integer, Integer>() {

            @Override
            protected Integer doInBackground(Integer... integers) {
                // Without both a user id and a store id the task stops here, so AppState keeps
                // whatever integral values it already held.
                if (TextUtils.isEmpty(AppState.userId) || TextUtils.isEmpty(AppState.storeId)) return 0;

                Integral integral = LocalDataManager.getInstance(context).getIntegral();
                // A null record also leaves every AppState integral field unchanged.
                if (integral != null) {
                    // Values of zero or below fall back to 1, so integralConsume and integralPoints stay
                    // positive.
                    if (integral.getConsume() > 0) {
                        AppState.integralConsume = integral.getConsume();
                    } else {
                        AppState.integralConsume = 1;
                    }
                    if (integral.getIntegral() > 0) {
                        AppState.integralPoints = integral.getIntegral();
                    } else {
                        AppState.integralPoints = 1;
                    }
                    // The description is copied as stored, with no positive-value fallback like
                    // the two numbers above, so it may be null or empty.
                    AppState.integralDescription = integral.getDescription();

                    // The two switch flags are copied directly from the stored record.
                    AppState.isIntegralEnabled = integral.getIntegralsw();
                    AppState.isDescriptionEnabled  = integral.getDescriptionsw();
                }

                return 0;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                if (integer != 0) {
                    ToastUtil.showToast(context, "获取积分数据失败");
                }
            }
        };
        // execute() with no arguments queues the task on AsyncTask's default executor; callers get
        // control back before AppState is updated.
        task.execute();
    }

    /**
     * AppState -> localDB
     */
    public static void saveIntegral(final Context context) {
        @SuppressLint("StaticFieldLeak") AsyncTask<Integer, Integer, Integer> task = new AsyncTask<Integer, Integer, Integer>() {

            @Override
            protected Integer doInBackground(Integer... integers) {
                try {
                    // Any exception thrown while storing is caught and printed here, and the task
                    // still returns 0.
                    LocalDataManager.getInstance(context).saveIntegral();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                if (integer != 0) {
                    ToastUtil.showToast(context, "储存积分数据失败");
                }
            }
        };
        task.execute();
    }
}
