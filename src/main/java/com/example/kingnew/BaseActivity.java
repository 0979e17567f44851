/*
 * Base for the app's screens. onCreate wires dependency injection, sets the default status bar
 * colour, registers the activity on the shared ActivityStack and adds a layout listener that
 * tracks the soft keyboard. The setContentView overloads connect the custom action bar to this
 * activity, whose back click calls onBackPressed. Static requestPermissions asks the activity on
 * top of ActivityStack and keeps one shared callback until that activity's
 * onRequestPermissionsResult reports the outcome. onStop records when the app went to the
 * background, and onResume uses that time and AppState flags to decide whether to show the
 * promotion dialog and refresh unread counts.
 */
package com.example.kingnew;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ClickUtils;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.ListUtils;
import com.example.kingnew.common.PromptManager;
import com.example.torravel.common.StatusBarHelper;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.activity.ActivityStack;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.api2.DataManager;
import com.example.kingnew.di.component.ActivityComponent;
import com.example.kingnew.di.component.ApplicationComponent;
import com.example.kingnew.di.component.ActivityComponentImpl;
import com.example.kingnew.di.ActivityModule;
import com.example.torravel.DaggerApplication;
import com.example.kingnew.localdb.UnreadMsgHelper;
import com.example.torravel.myview.CustomActionBar;
import com.example.kingnew.myview.LoadingDialog2;
import com.example.kingnew.util.dialog.HuoDongDialog;
import com.example.torravel.util.dialog.UpdateVersionDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Activity基类，完成注入、状态栏、软键盘监听等基础工作
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, CustomActionBar.ActionBarListener {

    private static final String TAG = "BaseActivity";

    /**
     * Request code matched in onRequestPermissionsResult; results carrying any other code never
     * reach permissionCallback.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    private Toast toast = null;

    /**
     * Last keyboard state seen by layoutListener; only a change away from it fires
     * onKeyboardVisibilityChanged.
     */
    private boolean keyboardVisible;

    /**
     * The window's content frame, set in onCreate and null before that, which is why postDelayed
     * checks it.
     */
    private View contentView;

    private InputMethodManager inputMethodManager;

    @Inject
    protected ContextHelper contextHelper;

    @Inject
    protected DataManager dataManager;

    protected ActivityComponent activityComponent;

    protected LoadingDialog2 loadingDialog;

    protected Context activityContext;
    /**
     * Static, so one callback is shared by all activities; each requestPermissions call replaces
     * the previous one, and whichever activity receives the result reports to it.
     */
    private static PermissionCallback permissionCallback;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //r will be populated with the coordinates of your view that area still visible.
            contentView.getWindowVisibleDisplayFrame(r);
            // Root height minus visible height is the keyboard's height plus r.top, and the checks
            // below subtract r.top. For example, with root 1920, r.top 72 and r.bottom 1100,
            // heightDiff is 892 and 892 - 72 = 820 > 150, so the keyboard counts as shown; with
            // r.bottom 1920 the result is 72 - 72 = 0 < 150, so it counts as hidden.
            int heightDiff = contentView.getRootView().getHeight() - (r.bottom - r.top);

			// Each branch only tests for a change away from the current state, so the many layout
			// passes while the keyboard stays up or down fire no callback.
			if (keyboardVisible) {
				if (heightDiff - r.top < 150) {//键盘消失
					keyboardVisible = false;
					onKeyboardVisibilityChanged(false);
				}
			} else {
				if (heightDiff - r.top > 150) {//键盘弹出
					keyboardVisible = true;
					onKeyboardVisibilityChanged(true);
				}
			}
        }
    };

    /**
     * Runs first in onCreate: it fills contextHelper and dataManager from the application
     * component and builds activityComponent, which is then available to subclasses.
     */
    private void initInjection() {
        getAppComponent().injectBase(this);
        activityComponent = ActivityComponentImpl.builder()
                .applicationComponent(getAppComponent())
                .activityModule(createActivityModule())
                .build();
    }

    /**
     * Opens the update dialog only when an update is known, the user owns the store and showAttendLeakage
     * is off; NEW_TASK is set because it starts from the application context.
     */
    private void showUpdateDialogIfNeeded() {
        // Nothing happens unless an update version is known, and the dialog opens only for the
        // owner while showAttendLeakage is off.
        if (AppState.updateVersion != null) {
            if (AppState.isNotifyEnabled) {
                AppState.isNotifyEnabled = false;
            }
            if (!AppState.showAttendLeakage && AppState.isOwner) {
			    Intent intent = new Intent();
			    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    intent.setClass(getApplicationContext(), UpdateVersionDialog.class);
			    startActivity(intent);
            }
        }
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Subclasses may override this to put a different module into activityComponent.
     */
    protected ActivityModule createActivityModule() {
        return new ActivityModule(this);
    }

    public ApplicationComponent getAppComponent() {
        // Casts the Application, so the app's Application class must be a DaggerApplication, or
        // this throws ClassCastException.
        return ((DaggerApplication) getApplication()).getAppComponent();
    }

    public ViewGroup getContentView() {
        return (ViewGroup) contentView;
    }

    public ContextHelper getContextHelper() {
        return contextHelper;
    }

    public long getLastActiveTime() {
        return AppState.backgroundTime;
    }

    /**
     * 隐藏软键盘
     */
    public final void hideSoftInput() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    protected void setTranslucentWindow() {
        // On API 14 and up the window may lay out under the system bars; the translucent status
        // flag is added only on API 19 and up.
        if (Build.VERSION.SDK_INT >= 14) {
            Window win = getWindow();

            win.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            win.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            if (Build.VERSION.SDK_INT >= 19) {
                win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    protected void setDefaultStatusBarColor() {
        setStatusBarColor(R.color.the_theme_color);
    }

    protected void setTransparentStatusBar() {
        // Same steps as setStatusBarColor, with the system transparent colour.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            window.setAttributes(localLayoutParams);
        }
        StatusBarHelper helper = new StatusBarHelper(this);
        helper.setLightStatusBar(true);
        helper.setBarColor(android.R.color.transparent);
    }

    public boolean isAppInForeground() {
        // Scans the running processes for one named after this package at foreground importance; a
        // null list from the system counts as background.
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(packageName) && info.importance == ActivityManager.
                    RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    protected boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    protected void setStatusBarColor(int colorId){
        // On API 19 and up, FLAG_TRANSLUCENT_STATUS is ORed into the existing window flags so the
        // other flags are kept; StatusBarHelper then turns on light status bar mode and applies
        // the colour resource.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            window.setAttributes(localLayoutParams);
        }
        StatusBarHelper helper = new StatusBarHelper(this);
        helper.setLightStatusBar(true);
        helper.setBarColor(colorId);
    }

    /**
     * Subclasses that override this must call super so the loading dialog is dismissed.
     */
    @CallSuper
    public void onDataLoadFinished() {
        dismissLoading();
    }

    /**
     * 记录应用进入后台的时间
     */
    public void recordLastActiveTime() {
        // Stored in shared AppState, so every activity sees the same time; 0 means nothing is
        // recorded.
        AppState.backgroundTime = System.currentTimeMillis();
    }

    public void showAdIfNeeded() {
        //判断进入后台时间 超过了10分钟 就展示活动
        if ((System.currentTimeMillis() - getLastActiveTime() >= 600000L) && PromptManager.isPromotionActive()) {

            // AppState.activityBean must be non-null here; a blank image URL means there is
            // nothing to show.
            if(!TextUtils.isEmpty(AppState.activityBean.getImageUrl())){
                Intent intent = new Intent(activityContext, HuoDongDialog.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        }
        // Reset whether or not the dialog was shown, so a later onResume without a new record from
        // onStop skips the ad check.
        AppState.backgroundTime = 0;
    }

    public Context getContext() {
        return activityContext;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isDuplicate()) {
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInjection();
        setDefaultStatusBarColor();
        // Puts this activity on ActivityStack, where requestPermissions picks its target;
        // onDestroy removes it.
        ActivityStack.push(this);
        this.activityContext = this;
        // The window's content frame; layouts set later go inside it, so the keyboard listener and
        // the action bar search can start here.
        contentView = this.findViewById(android.R.id.content);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores other request codes, a missing callback and an empty result.
        if (requestCode == REQUEST_PERMISSIONS && permissionCallback != null && grantResults.length > 0) {
            List<String> perms = new ArrayList<>();
            // Collects the permissions that were not granted. An empty list calls onGranted;
            // otherwise onDenied gets only the denied ones, e.g. camera granted and storage denied
            // gives onDenied([storage]).
            for (int i = 0; i < grantResults.length; i++) {
                int grant = grantResults[i];
                String per = permissions[i];
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    perms.add(per);
                }
            }
            if (ListUtils.isEmpty(perms)) {
                permissionCallback.onGranted();
            } else {
                permissionCallback.onDenied(perms);
            }
        }
    }

    /**
     * Hook for screens that send the user to the system's settings page of this app.
     */
    protected void onOpenSettings() {
        openSettings();
    }

    /**
     * Opens the system's details page of this app, where its permissions are granted.
     */
    protected void openSettings() {
        // The package URI selects this app's details page.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Any restore from saved state finishes this activity and every activity below it in the
        // task with the same affinity.
        ActivityCompat.finishAffinity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a store id, none of the ad or unread logic runs.
        if(TextUtils.isEmpty(AppState.storeId)) return;
        // 进入后台时在onStop()里记录时间，回到前台时判断是否展示活动
        if (AppState.launchAdPending && getLastActiveTime() == 0 && activityContext instanceof MainActivity) {
            // The launch ad is offered once: clearing the flag before showAdIfNeeded keeps later
            // resumes of MainActivity off this path, and the zero time check limits it to the time
            // before any background record exists.
            AppState.launchAdPending = false;
            showAdIfNeeded();
        } else if (getLastActiveTime() > 0) {
            // Back from the background with a recorded time; showAdIfNeeded decides by the time
            // that has passed.
            showAdIfNeeded();
        }
        if (!TextUtils.isEmpty(AppState.groupId) && activityContext instanceof MainActivity) {
            // skipUnreadRefresh suppresses exactly one refresh and is cleared as it is used.
            if (AppState.skipUnreadRefresh) {
                AppState.skipUnreadRefresh = false;
            } else {
                // 初始化未读消息数
                UnreadMsgHelper.refreshUnreadStatus();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Records only when no process of this app is in the foreground, so moving between the
        // app's own activities does not count as leaving.
        if (!isAppInForeground() && PromptManager.isPromotionActive()) {
            recordLastActiveTime();
        }
    }

    /**
     * 子类重写这个方法，来监听键盘的弹出、消失
     *
     * @param visible
     */
    protected void onKeyboardVisibilityChanged(boolean visible) {
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The inflated layout sits inside contentView, so the action bar search starts there.
        bindActionBarListener(contentView);
    }

    /**
     * 显示软键盘
     */
    public final void showSoftInput(View editView) {
        if (editView != null) {
            editView.requestFocus();
            inputMethodManager.showSoftInput(editView, 0);
        }
    }

    public void showToast(String msg) {
        ToastUtil.showToast(activityContext, msg);
    }

    /**
     * BaseView's message callback, which the presenters call on every screen: shown as a toast.
     */
    public void showMessage(String msg) {
        showToast(msg);
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        // Created on first use and then reused; touching outside does not cancel it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(activityContext, "请稍候...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindActionBarListener(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindActionBarListener(view);
    }

    public static void requestPermissions(String[] permissions, PermissionCallback callback) {
        permissionCallback = callback;
        // Below API 23 permissions are granted at install, so the callback fires at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
        } else {
            // The top of ActivityStack receives the result; with no activity there, the callback
            // reports granted without asking.
            Activity activity = ActivityStack.peek();
            if (activity == null) {
                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }
            } else {
                List<String> perms = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        perms.add(permission);
                    }
                }
                if (ListUtils.isEmpty(perms)) {
                    if (permissionCallback != null) {
                        permissionCallback.onGranted();
                    }
                } else {
                    // Only the missing permissions are requested; the answer arrives in that
                    // activity's onRequestPermissionsResult with REQUEST_PERMISSIONS.
                    ActivityCompat.requestPermissions(activity, perms.toArray(new String[perms.size()]), REQUEST_PERMISSIONS);
                }
            }
        }
    }

    protected void setNoDataViewVisible(boolean show) {
        // In layouts without no_data_view this does nothing.
        View nodata = findViewById(R.id.no_data_view);
        if (nodata != null) {
            nodata.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Depth-first walk: each CustomActionBar found gets this activity as its listener, and its own
     * children are not searched; action bars in separate branches are all bound.
     */
    private void bindActionBarListener(View view) {
        if (view instanceof CustomActionBar) {
            CustomActionBar customActionBar = (CustomActionBar) view;
            customActionBar.setListener(this);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                bindActionBarListener(vg.getChildAt(i));
            }
        }
    }

    /**
     * 优先通过内容视图延迟执行，内容视图不存在时使用Handler
     */
    protected void postDelayed(Runnable runnable, long delayMillis) {
        // Posting on the view runs the task on that view's thread; the fallback Handler uses the
        // current thread's looper, which must exist.
        if (contentView != null) {
            contentView.postDelayed(runnable, delayMillis);
        } else {
            new Handler().postDelayed(runnable, delayMillis);
        }
    }
}
