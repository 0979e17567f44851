/*
 * Shows the host BaseActivity's loading indicator before the background work and dismisses it
 * afterwards. The activity is held only through a WeakReference, so once it has been collected
 * both hooks do nothing.
 */
package com.example.kingnew.common;

import android.content.Context;
import android.os.AsyncTask;

import com.example.kingnew.BaseActivity;

import java.lang.ref.WeakReference;

public abstract class WeakActivityAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private WeakReference<BaseActivity> activityRef;

    @Override
    protected void onPostExecute(Result result) {
        if (activityRef.get() == null){
            return;
        }
        activityRef.get().dismissLoading();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (activityRef.get() == null){
            return;
        }
        activityRef.get().showLoading();
    }

    /**
     * A context that is not a BaseActivity gets an empty reference, so no loading indicator is
     * ever shown.
     */
    public WeakActivityAsyncTask(Context context){
        if (context instanceof BaseActivity){
            activityRef = new WeakReference<>((BaseActivity)context);
        }else {
            activityRef =new WeakReference<BaseActivity>(null);
        }
    }

    public WeakActivityAsyncTask(BaseActivity activity){
        activityRef = new WeakReference<>(activity);
    }
}
