/*
 * Sets up the application process. onCreate builds the dependency component, injects this object
 * and loads bundled certificates. Unless the first-launch preference still reads true, it also
 * starts the third-party SDKs and activity tracking. Each activity created after that goes into
 * activityList through lifecycle callbacks; exitApp and finishOtherActivities walk that list to
 * finish activities. finishAllActivities works on the separate static openActivities set, which
 * code here only creates and empties. The static instance, appContext and executorService fields
 * are usable only after onCreate has run, and the database session opens lazily on the first
 * getDaoSession call.
 */
package com.example.torravel;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.example.torravel.common.AppInitializer;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.ListUtils;
import com.example.kingnew.di.component.ApplicationComponent;
import com.example.kingnew.di.component.DaggerApplicationComponent;
import com.example.kingnew.di.AppModule;
import com.example.torravel.http.AppPaths;
import com.example.kingnew.service.LocationHelper;
import com.example.kingnew.user.aboutuser.UserLoginActivity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import me.torravel.dian.DaoMaster;
import me.torravel.dian.DaoSession;

public class DaggerApplication extends MultiDexApplication {
    /**
     * Filled by appComponent.injectApplication(this) in onCreate, so it stays null until that
     * call.
     */
    @Inject
    public ContextHelper appDataManager;

    /**
     * Created in initSdks and null before it.
     */
    public LocationHelper locationService;

    /**
     * These four are set together by initDatabase, which runs on the first getDaoSession call, so
     * getDatabase returns null until then.
     */
    public DaoMaster daoMaster;
    public DaoSession daoSession;
    public SQLiteDatabase database;
    public DaoMaster.DevOpenHelper devOpenHelper;

    /**
     * Assigned at the start of onCreate; getInstance and getProcessName(instance) depend on it.
     */
    public static DaggerApplication instance;
    /**
     * Wrapped as a synchronized list in initComponents; holds activities in creation order.
     */
    private List<Activity> activityList;
    private ApplicationComponent appComponent;

    /**
     * Created empty in initComponents and replaced by a new empty set in finishAllActivities; no
     * code here adds to it.
     */
    public static Set<Activity> openActivities;
    public static Context appContext;
    /**
     * A cached pool, made in onCreate, that starts threads on demand and reuses idle ones.
     */
    public static ExecutorService executorService;

    /**
     * Only creation and destruction are tracked; the other callbacks do nothing.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Appending keeps creation order, so exitApp finishes the oldest activity first.
            activityList.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Drops the destroyed activity so the list does not keep references to finished
            // screens; a no-op if an iterator already removed it.
            activityList.remove(activity);
        }
    };

    public static DaggerApplication getInstance() {
        return instance;
    }

    //初始化闪验。
    private void initOneKeyLogin() {
        OneKeyLoginManager loginManager = OneKeyLoginManager.getInstance();
        // The status code and message passed to getInitStatus are ignored.
        loginManager.init(getApplicationContext(), "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(final int i, final String s) {

            }
        });
    }

    /**
     * Each file under the assets folder certs is opened and its stream handed to
     * AppPaths.addCertificate. An IOException from listing or opening any file ends the whole loop
     * and is only printed, so later certificate files are skipped.
     */
    private void loadCertificates() {
        try {
            String[] certs = getAssets().list("certs");
            if(certs != null){
                for (String cert : certs) {
                    AppPaths.addCertificate(getAssets().open("certs/" + cert));;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initComponents(){
        AppInitializer.getInstance().init(getApplicationContext());
        activityList = Collections.synchronizedList(new ArrayList<>());
        openActivities = new HashSet<>();

        // Registered after activityList exists, because onActivityCreated writes to it.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

        // From API 28, any process whose name differs from the package name, such as a secondary
        // ':remote' process, gets that name as the WebView data-directory suffix, keeping its data
        // apart from the main process.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName(instance);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    private void initTextToSpeaker(){
        // Only obtains the singleton so it is built now with the application; the returned object
        // is discarded.
        app.speech.TextToSpeaker.getInstance(instance);
    }

    private void initX5WebView(){
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            // x5核心初始化是否完成，并不表示使用了x5，有可能使用系统webview
            @Override
            public void onViewInitFinished(boolean b) {
                // x5内核初始化完成的回调，为true表示x5内核加载成功，否则表示加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + b);
            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);

        // Extra core settings go in as a key-to-value map, with both keys set to true.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    private void initDatabase(){
        // The helper opens the database file named torravelTest; getWritableDatabase then gives
        // the handle the session is built on.
        devOpenHelper = new DaoMaster.DevOpenHelper(this, "torravelTest", null);//获取持久化对象，不加密
        database = devOpenHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);//创建Dao对象
        daoSession = daoMaster.newSession();//创建Session对象
    }

    /**
     * Finishes every tracked activity, oldest first, and then ends the process. System.exit(0)
     * runs even when there is nothing to finish.
     */
    public void exitApp() {
        if (!ListUtils.isEmpty(activityList)) {
            Iterator<Activity> iterator = activityList.iterator();

            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                activity.finish();
                // Removing through the iterator keeps the loop valid while the list shrinks.
                iterator.remove();
            }

            activityList.clear();
        }

        System.exit(0);
    }

    /**
     * Finishes and untracks each activity except UserLoginActivity instances, which stay in the
     * list and on screen. For example, with [Main, UserLogin, Detail] only UserLogin remains.
     */
    public void finishOtherActivities() {
        if (!ListUtils.isEmpty(activityList)) {
            Iterator<Activity> iterator = activityList.iterator();

            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                Log.i("dev","finishOtherActivity: name  = "+activity.getLocalClassName());
                if (activity instanceof UserLoginActivity) continue;
                activity.finish();
                iterator.remove();
            }
        }
    }

    public ApplicationComponent getAppComponent(){
        return appComponent;
    }

    public DaoSession getDaoSession() {
        // The first call builds the database objects; later calls return the same session.
        if(daoSession == null){
            initDatabase();
        }
        return daoSession;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }


    /**
     * Called once the user has agreed to the privacy terms on the first launch: runs the SDK and
     * component set-up that onCreate skipped while "isFirstIn" was true.
     */
    public void onPrivacyAgreed() {
        initSdks();
        initComponents();
    }

    /**
     * The user left the one-click login page (code 1011); the screen under it stays, as the
     * quick-login screen also leaves this code unhandled.
     */
    public void onOneKeyLoginCancel() {
    }

    /**
     * Called from onCreate once isFirstIn is false, or from onPrivacyAgreed. Every library here is
     * given the application context or this application.
     */
    public void initSdks() {
        initImageLoader(getApplicationContext());
        ZXingLibrary.initDisplayOpinion(this);
        locationService = new LocationHelper(getApplicationContext());

        initOneKeyLogin();

        initX5WebView();
        initTextToSpeaker();
        GDTAdSdk.init(this, "YOUR_GDT_APP_ID");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and appContext are set before anything else so code started below can already
        // read them.
        instance = this;
        appContext = getApplicationContext();
        executorService = Executors.newCachedThreadPool();
        // The component receives an AppModule wrapping this application and then fills the @Inject
        // field.
        appComponent = DaggerApplicationComponent.builder().setApplicationModule(new AppModule(this)).build();
        appComponent.injectApplication(this);
        // Certificates load on every launch, including the first, unlike the SDKs below.
        loadCertificates();

        // While "isFirstIn" reads true, onCreate returns before initSdks and initComponents.
        // activityList, openActivities and locationService then stay null and no lifecycle callbacks
        // are registered.
        SharedPreferences preferences = getSharedPreferences("first_pref", MODE_PRIVATE);
        boolean isFirstIn = preferences.getBoolean("isFirstIn", true);
        if (isFirstIn) {
            return;
        } else {
            initSdks();
            initComponents();
            return;
        }
    }

    /**
     * Finds the current process name by matching its pid in the running-process list. Returns null
     * for a null context or when no entry matches.
     */
    public String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * Finishes each activity in openActivities that is not already finishing, then swaps in a new
     * empty set. A null or empty set is left as it is.
     */
    public void finishAllActivities(){
        if (DaggerApplication.openActivities != null && DaggerApplication.openActivities.size() > 0) {
            for (Activity act : DaggerApplication.openActivities) {
                if (act != null && !act.isFinishing()) {
                    act.finish();
                }
            }
            DaggerApplication.openActivities = new HashSet<Activity>();
        }
    }

    /**
     * Configures the global ImageLoader with a disk cache of 50 * 1024 * 1024 = 52,428,800 bytes
     * and a memory cache of 2 * 1024 * 1024 = 2,097,152 bytes. One in-memory size is kept per
     * image, and the newest requests are served first (LIFO). Thread priority 3 is below Java's
     * normal 5.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        builder.threadPriority(3);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());//讲保存的时候的URI名称用MD5 加密
        builder.diskCacheSize(50 * 1024 * 1024);//设置缓存图片的最大空间
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);//设置图片下载和显示
        builder.memoryCacheSize(2 * 1024 * 1024);//     设置图片缓存的最大值    //缓存大小2M
        ImageLoader.getInstance().init(builder.build());
    }
}
