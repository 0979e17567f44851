/*
 * Runs the launch screen: it asks for agreement to the user terms on first launch, loads app state
 * from preferences, fills the local city and goods tables from CSV assets when needed, then routes
 * to the guide, the login flow, the ad-backed path to the main screen or a lock screen. Work moves
 * between the UI thread, a short-lived thread for the city check, and a shared HandlerThread whose
 * messages drive import and navigation. readyToProceed is set just before each checkCompanyLogin
 * call and cleared by the first navigation message, so only one navigation message runs per set.
 * Login results come back through LoginView callbacks from PresenterUserLogin, and ad events come
 * through SplashADListener.
 */
package com.example.kingnew;

import com.example.torravel.common.AppState;
import com.example.torravel.DaggerApplication;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.ad.AdConfig;
import com.example.kingnew.common.AppInfoUtil;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.InitHelper;
import com.example.torravel.common.NetworkUtil;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.enums.VipHelper;
import com.example.kingnew.guide.GuideActivity440;
import com.example.torravel.javabean.ShanyanInfoBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.model.Constants;
import com.example.kingnew.myview.LoadingDialog2;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.other.message.SwitchSettingsHelper;
import com.example.kingnew.present.PresenterUserLogin;
import com.example.kingnew.service.StartService;
import com.example.kingnew.service.UpdateVersionService;
import com.example.torravel.api2.SessionStore;
import com.example.torravel.user.aboutuser.ShanyanLoginHelper;
import com.example.kingnew.user.aboutuser.UserLoginActivity;
import com.example.kingnew.user.lock.SetLockAcitivity;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.kingnew.view.LoginView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import me.torravel.dian.User;

public class SplashActivity extends BaseActivity implements LoginView, SplashADListener  {

	/**
	 * Bound to the main looper so the delayed goToMain in onNoAD runs on the UI thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Runs on handlerThread because workerHandler is built with it. City import and goToGuide run
	 * on that thread, while autoLogin and the progress area's visibility change are posted back to
	 * the UI thread.
	 */
	private Handler.Callback messageCallback = new Handler.Callback() {  //回调机制       判断消息
		public boolean handleMessage(Message msg) {
			final int MSG_PROGRESS_TICK =250;//进度条刷新

			switch (msg.what) {
				case 1001:
					// Cleared before acting so that a later MSG_ENTER_GUIDE or MSG_ENTER_LOGIN,
					// for example one sent by showError after navigation already started, is
					// ignored.
					if (readyToProceed) {
						readyToProceed = false;
						goToGuide();
					}
					break;
				case 1000:
					if (readyToProceed) {
						readyToProceed= false;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								autoLogin();
							}
						});
					}
					break;
				case MSG_LOAD_CITY_DATA:
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressArea.setVisibility(View.VISIBLE);
						}
					});
					importCityData();
					break;
				case MSG_PROGRESS_TICK:
					incrementProgress();
					break;
			}
			return true;
		}
	};

	/**
	 * Null check keeps the tick harmless if the view binding is absent when the worker thread
	 * calls it.
	 */
	private void incrementProgress() {
		if (progressBar != null) {
			progressBar.incrementProgressBy(1);
		}
	}

	private PresenterUserLogin presenterUserLogin;

	@Bind(R.id.progress_loadcity)   //加载城市动画
	ProgressBar progressBar;

	@Bind(R.id.splash_container)    //广告界面容器
	FrameLayout splashContainer;

	@Bind(R.id.progress_area)       //数据条区域（加载城市数据）
	RelativeLayout progressArea;

	/**
	 * Static, so one worker thread and looper serve every instance of this activity; the static
	 * block starts it before any instance field uses its looper.
	 */
	private static HandlerThread handlerThread = new  HandlerThread("localThread");//另一个线程  处理Message
	@Bind(R.id.skip_view)           //跳过广告
	TextView skipView;

	static
	{
		handlerThread.start();
	}

	@Bind(R.id.app_logo)            //应用logo
	ImageView appLogo;

	private String username;
	private LocalDataManager featureSwitchManager; //用于存放用户信息和功能开关状态
	private SplashAD splashAd;   //广点通的闪屏广告类
	/**
	 * Gate for the navigation messages: set true right before checkCompanyLogin and cleared by the
	 * handler case that consumes it.
	 */
	private boolean readyToProceed = false;
	boolean firstLaunch = false;
	private static final int MSG_ENTER_LOGIN = 1000;
	private static final int MSG_ENTER_GUIDE = 1001;
	private static final int MSG_LOAD_CITY_DATA = 1;
	private static final long MIN_SPLASH_MS = 1000L;   //没有广告时闪屏页最短停留时长

	private static final String SKIP_TEXT_FORMAT = "跳过 %d";   //跳过广告提示

	private long splashStartTime = 0; //广告开始拉取时间

	public boolean splashShown = false;

	/**
	 * getLooper waits until the started thread has prepared its looper, so this field initializer
	 * gets a usable looper.
	 */
	private Handler workerHandler = new Handler(handlerThread.getLooper(), messageCallback);  //另一个线程  以及回调机制处理Message

	/**
	 * 每导入这么多行城市数据，进度条前进一格
	 */
	private static final int CITY_BATCH_SIZE = 472;

	@Override
	protected void setDefaultStatusBarColor() {
		setTranslucentWindow();
	}

	/**
	 * Called only after the terms are accepted or were accepted before. loadPreferences must run
	 * before checkCompanyLogin, which reads the companyId and appId it loads.
	 */
	public void initApp() {   //初始化

		// Starts StartService only while its static instance is unset, so a relaunch does not
		// start it again.
		if (StartService.instance == null) {
			startService(new Intent(activityContext, StartService.class));
		}


		presenterUserLogin = activityComponent.getUserLoginPresenter();
		presenterUserLogin.setView(this);

		featureSwitchManager = LocalDataManager.getInstance(this);

		AppState.sessionStore = new SessionStore();

		DisplayMetrics dm = new DisplayMetrics();  //DisplayMetrics 用于表示一般的屏幕显示信息
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		AppState.screenWidth = dm.widthPixels;
		AppState.screenHeight = dm.heightPixels;

		Resources resources = this.getResources();
		// Reads the platform's status bar height resource by name. The result is stored in
		// AppState.statusBarHeight.
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		AppState.statusBarHeight = resources.getDimensionPixelSize(resourceId);

		firstLaunch = contextHelper.getBoolean("isFirstIn");//是否首次使用
		// AppState.isFirstUse is set to the first-launch flag, not to a build setting.
		AppState.isFirstUse = firstLaunch;


		loadPreferences();        //加载数据

		// The city check opens and queries the database, so it runs on a new thread; otherwise
		// navigation starts straight away on the UI thread.
		if (firstLaunch || AppInfoUtil.isHistoryCityVersionOutdated(activityContext)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					checkCityDataLoaded();
				}
			}).start();

		} else {
			readyToProceed = true;
			checkCompanyLogin();
		}
	}


	/**
	 * A message equal to the network-error text sends the user on through the ad path toward the
	 * main screen; any other message leads to one-click login.
	 */
	private void handleLoginError(String str) {
		if (str.equals("网络异常")) {
			ToastUtil.showToast(activityContext, "网络异常");

			showSplashAd();
		} else {
			ToastUtil.showToast(activityContext, str);
			startOneClickLogin();
		}
	}

	/**
	 * Replaces the publicGoods table (the public goods library that PublicGoodsSelcetActivity
	 * searches) from the publicgoods.csv asset, whose columns are the table's in its order.
	 */
	private void importPublicGoods(SQLiteDatabase db) throws Exception {
		db.execSQL("delete from publicGoods");
		BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("publicgoods.csv")));
		// Skips the header row.
		reader.readLine();
		String line;
		while ((line = reader.readLine()) != null) {
			// The limit of -1 keeps trailing empty fields, so a row like "a,b," splits to three
			// values instead of two and the column count stays aligned with the twelve
			// placeholders.
			db.execSQL("INSERT INTO publicGoods VALUES (?,?,?,?,?,?,?,?,?,?,?,?)", line.split(",", -1));
		}
		reader.close();
	}

	/**
	 * Runs on handlerThread via MSG_LOAD_CITY_DATA. The finally block sets readyToProceed and
	 * calls checkCompanyLogin whether the import succeeded or threw, so startup always moves on.
	 */
	private void importCityData() {  //城市数据
		SQLiteDatabase db = null;
		try {
			db = openOrCreateDatabase("torravelTest", MODE_PRIVATE, null);
			db.execSQL("delete from wheelcity");
			InputStream is = getAssets().open("citydata.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			reader.readLine();

			db.beginTransaction();
			String line;
			int count = 0;
			while ((line = reader.readLine()) != null) {
				count++;
				// One progress tick per CITY_BATCH_SIZE rows; for 47282 rows that is 47282 / 472 =
				// 100 ticks, with the 82 leftover rows giving no tick.
				if (count == CITY_BATCH_SIZE) {
					incrementProgress();
					count = 0;
				}
				// Split without a limit drops trailing empty fields, so the length is zero only
				// for a line made of commas alone, which is skipped.
				String[] chara = line.split(",");
				if (chara.length == 0) {
					continue;
				}
				String regionId = chara[0];
				String higherId = chara[1];
				String cityName = chara[2];
				String lvl = chara[3];
				String thelast = "0";
				// Rows whose level is "4" are stored with thelast = 1, all others with 0.
				if ("4".equals(lvl)) {
					thelast = "1";
				}
				// The city name is bound as a parameter; region id, parent id and level are placed
				// into the statement text as they appear in the file.
				db.execSQL("INSERT INTO wheelcity (regionid,higherid,cityname,lvl,thelast) VALUES ("
						+ regionId + "," + higherId + ",?," + lvl + "," + thelast + ")", new Object[]{cityName});
			}
			importPublicGoods(db);
			AppInfoUtil.saveHistoryCityVersion(activityContext);
		} catch (Exception e) {
			// On failure the bar is set to 100 so it shows as finished before navigation
			// continues.
			if (progressBar != null) {
				progressBar.setProgress(100);
			}
		} finally {
			if (db != null) {
				db.setTransactionSuccessful();
				db.endTransaction();
				db.close();
			}
			if (loadingDialog2 != null) {
				loadingDialog2.dismiss();
			}
			readyToProceed = true;
			checkCompanyLogin();
		}
	}

	/**
	 * removeMessages before each send leaves at most one pending message of that kind; firstLaunch
	 * picks the guide message, otherwise the login message. UpdateVersionService is started in
	 * both cases.
	 */
	private void enterGuideOrLogin() {
		workerHandler.obtainMessage();
		if (firstLaunch) {
			workerHandler.removeMessages(MSG_ENTER_GUIDE);
			workerHandler.sendEmptyMessageDelayed(MSG_ENTER_GUIDE, 0);
		} else {
			workerHandler.removeMessages(MSG_ENTER_LOGIN);
			workerHandler.sendEmptyMessageDelayed(MSG_ENTER_LOGIN, 0);
		}
		startUpdateService();
	}

	/**
	 * Users at VipHelper.OPEN skip the ad and go straight to goToMain; everyone else gets the ad,
	 * whose listener callbacks later call goToMain.
	 */
	private void showSplashAd() {
		Log.i("wyy", "fetchSplashAD: AppState.vipstates = " + AppState.vipLevel);
		if (AppState.vipLevel == VipHelper.OPEN) {
			goToMain();
			return;
		}
		splashContainer.setVisibility(View.VISIBLE);
		loadSplashAd(this, splashContainer, skipView, "YOUR_SPLASH_POS_ID", this);
	}

	private void startUpdateService() {
		Intent service = new Intent(this, UpdateVersionService.class);
		startService(service);
	}

	private int loginStep = 0;

	/**
	 * With no network, navigation goes ahead offline. If a company id and app id are already
	 * cached, no server call is made. Otherwise loginStep = 1 records the pending request, and
	 * onCompanyLoaded resumes from that step when the presenter answers.
	 */
	private void checkCompanyLogin() {
		try {
			if (!NetworkUtil.isNetworkAvailable(this)) {
				enterGuideOrLogin();
				return;
			} else {
				// Both ids already loaded from preferences by loadPreferences means no server
				// request is needed.
				if (!AppState.companyId.equals("") && !AppState.appId.equals("")) {
					enterGuideOrLogin();
				} else {
					// Records that onCompanyLoaded should resume with enterGuideOrLogin once the
					// presenter answers.
					loginStep = 1;
					presenterUserLogin.onRequestCompanyID();
				}
			}
		} catch (Exception e) {
			// Any exception still lets navigation continue.
			Log.i("wyy", "getAppVersionFromServer initView: e = " + e.toString());
			enterGuideOrLogin();
		}
	}

	/**
	 * Builds the orange privacy-policy link text; the whole span opens WebViewActivity with the
	 * policy url and title, and underlining is turned off.
	 */
	private SpannableString buildPrivacySpan() {
		SpannableString spannable = StringUtils.buildSpannable(
				getString(R.string.user_privacy),
				true,
				R.color.text_color_orange,
				android.R.color.transparent,
				0);

		spannable.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(activityContext, WebViewActivity.class);
				intent.putExtra("url", getString(R.string.url_privacy_dian));
				intent.putExtra("title", getString(R.string.title_privacy_dian));
				startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
			}
		}, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spannable;
	}

	/**
	 * Same as buildPrivacySpan but for the user agreement, reusing the agreement text as the page
	 * title.
	 */
	private SpannableString buildProtocolSpan() {
		SpannableString spannable = StringUtils.buildSpannable(
				getString(R.string.user_protocol),
				true,
				R.color.text_color_orange,
				android.R.color.transparent,
				0);
		spannable.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(activityContext, WebViewActivity.class);
				intent.putExtra("url", getString(R.string.url_usercontract_store));
				intent.putExtra("title", getString(R.string.user_protocol));
				startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
			}
		}, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spannable;
	}

	/**
	 * Runs on handlerThread from MSG_ENTER_GUIDE. The listed feature keys are first written false
	 * and enableDefaultFeatures then writes true for its own keys; the finally block navigates
	 * even if a write throws.
	 */
	private void goToGuide() {
		Intent intent;

		try {
			featureSwitchManager.saveChose("kaidan", false);
			featureSwitchManager.saveChose("xiaoshouliushui", false);
			featureSwitchManager.saveChose("yushou", false);
			featureSwitchManager.saveChose("jinhuo", false);
			featureSwitchManager.saveChose("jingyinggaikuang", false);
			featureSwitchManager.saveChose("kehuguanli", false);
			featureSwitchManager.saveChose("shangjiaguanli", false);
			featureSwitchManager.saveChose("shangpinguanli", false);
			featureSwitchManager.saveChose("nongzizhuisu", false);

			enableDefaultFeatures();
		} catch (Exception e) {
			Log.i("wyy", "goGuide: 420 e = " + e.toString());
		} finally {
			// Only the non-Dian branch clears isFirstIn here; with Constants.APP_IS_DIAN the flag
			// is left for GuideActivity440's path.
			if (Constants.APP_IS_DIAN) {
				intent = new Intent(SplashActivity.this, GuideActivity440.class);
			} else {
				intent = new Intent(SplashActivity.this, UserLoginActivity.class);
				contextHelper.putBoolean("isFirstIn", false);
			}

			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ButterKnife.bind(this);

		showPrivacyDialog();
	}

	/**
	 * Agreement is asked for only on first launch. Agreeing calls onPrivacyAgreed before
	 * initAfterAgreement; declining opens a second dialog.
	 */
	private void showPrivacyDialog() { //首次使用时显示用户协议和隐私政策
		// Re-read here because onCreate runs before initApp has loaded it.
		firstLaunch = contextHelper.getBoolean("isFirstIn");
		if (!firstLaunch) {
			initAfterAgreement();
			return;
		}

		CommonDialog privacyDialog = new CommonDialog();
		privacyDialog.setTitle("温馨提示");
		privacyDialog.setLeftText("不同意");
		privacyDialog.setRightText("同意");
		CharSequence text = TextUtils.concat(getString(R.string.protocal_hint), buildProtocolSpan(), "和", buildPrivacySpan());
		privacyDialog.setContent(text);
		privacyDialog.setListener(new CommonDialog.CommonDialogListener() {
			@Override
			public void commonDialogBtnCancelListener(int requestCode, int position) {
				showExitDialog();
			}

			@Override
			public void commonDialogBtnOkListener(int requestCode, int position) {
				DaggerApplication.getInstance().onPrivacyAgreed();
				initAfterAgreement();
			}
		});
		DialogUtil.showDialog(getSupportFragmentManager(), privacyDialog, CommonDialog.DIALOG_TAG);
	}

	/**
	 * Second and last chance: declining again ends the process with System.exit(0), while agreeing
	 * follows the same path as the first dialog.
	 */
	private void showExitDialog() {
		CommonDialog exitDialog = new CommonDialog();
		exitDialog.setTitle("温馨提示");
		exitDialog.setLeftText("仍不同意");
		exitDialog.setRightText("同意");
		CharSequence content = TextUtils.concat(getString(R.string.protocal_hint_last), buildProtocolSpan(), "和", buildPrivacySpan());
		exitDialog.setContent(content);
		exitDialog.setListener(new CommonDialog.CommonDialogListener() {
			@Override
			public void commonDialogBtnCancelListener(int requestCode, int position) {
				System.exit(0);
			}

			@Override
			public void commonDialogBtnOkListener(int requestCode, int position) {
				DaggerApplication.getInstance().onPrivacyAgreed();
				initAfterAgreement();
			}
		});
		DialogUtil.showDialog(getSupportFragmentManager(), exitDialog, CommonDialog.DIALOG_TAG);
	}

	/**
	 * Its writes happen only while the showShipinShuoming preference reads true, which is also the
	 * default when the key is absent.
	 */
	private void showVideoGuide() {
		SharedPreferences firstPrefer = activityContext.getSharedPreferences("first_pref", 0);
		boolean isFirstVideo = firstPrefer.getBoolean("showShipinShuoming", true);
		if (isFirstVideo) {
			featureSwitchManager.saveChose("shipinjiaocheng", true);
			featureSwitchManager.saveChose("shipinjiaocheng", false);
			firstPrefer.edit().putBoolean("showShipinShuoming", false);
		}
	}

	/**
	 * Called right after initApp, passing null for each of the three InitHelper listener kinds.
	 */
	private void clearCallbacks() {
		InitHelper.initWithResultListener(activityContext, (InitHelper.ResultListener) null);
		InitHelper.initWithCallbackListener(activityContext, (InitHelper.CallbackListener) null);
		InitHelper.initWithReqListener(activityContext, (CommonOkhttpReqListener) null);
	}

	private void initAfterAgreement() {
		initApp();
		clearCallbacks();
	}

	/**
	 * Proceeds without importing only when wheelcity holds exactly 47282 rows and the saved
	 * city-data version is current; otherwise the import is queued on handlerThread. Any
	 * exception, such as from the query, skips the import and proceeds.
	 */
	private void checkCityDataLoaded() {//判断是否有城市数据
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = openOrCreateDatabase("torravelTest", MODE_PRIVATE, null);
			cursor = db.rawQuery("select count(*) from wheelcity", null);
			cursor.moveToNext();
			int count = cursor.getInt(0);
			if (count == 47282 && !AppInfoUtil.isHistoryCityVersionOutdated(activityContext)) {
				//数据库存在
				readyToProceed = true;
				checkCompanyLogin();
			} else {
				// 城市数据不完整或需要更新
				workerHandler.obtainMessage();
				workerHandler.removeMessages(MSG_LOAD_CITY_DATA);
				workerHandler.sendEmptyMessageDelayed(MSG_LOAD_CITY_DATA, 0);
			}
		} catch (Exception e) {
			Log.i("wyy", "initCityData: e = " + e.getMessage());
			readyToProceed = true;
			checkCompanyLogin();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
	/**
	 * 拉取并展示广点通开屏广告
	 * @param activity 展示广告的activity
	 * @param adContainer 展示广告的容器
	 * @param skipContainer 跳过按钮
	 * @param posId 广告位ID
	 * @param adListener 广告状态监听器
	 */
	private void loadSplashAd(Activity activity, ViewGroup adContainer, View skipContainer,
							  String posId, SplashADListener adListener) {
		// The start time is kept so onNoAD can keep the splash on screen for at least
		// MIN_SPLASH_MS.
		splashStartTime = System.currentTimeMillis();
		splashAd = createSplashAd(activity, skipContainer, posId, adListener, 0);
		splashAd.fetchFullScreenAndShowIn(adContainer);
	}

	/**
	 * 创建开屏广告，并设置开发者logo
	 * @param fetchDelay 拉取广告的超时时长，为null时按0处理
	 */
	protected SplashAD createSplashAd(Activity activity, View skipContainer, String posId, SplashADListener adListener, Integer fetchDelay) {
		// A null fetchDelay becomes 0; the developer logo comes from the launching intent's
		// developer_logo extra, 0 when absent.
		SplashAD splashAD = new SplashAD(activity, posId, adListener, fetchDelay == null ? 0 : fetchDelay);
		splashAD.setDeveloperLogo(getIntent().getIntExtra("developer_logo", 0));
		return splashAD;
	}

	@Override
	public void onADLoaded(long expireTimestamp) {
		Log.i("AD_DEMO", "SplashADFetch expireTimestamp: " + expireTimestamp
				+ ", eCPMLevel = " + splashAd.getECPMLevel());
		// The download-confirm listener is attached only when AdConfig.downloadConfirm is on.
		if (AdConfig.downloadConfirm) {
			splashAd.setDownloadConfirmListener(AdConfig.downloadConfirmListener);
		}
	}

	@Override
	public void onADPresent() {
		Log.i("AD_DEMO", "SplashADPresent");
	}

	@Override
	public void onADClicked() {
		Log.i("AD_DEMO", "SplashADClicked clickUrl: " + (splashAd.getApkInfoUrl() != null ? splashAd.getApkInfoUrl() : ""));
	}

	@Override
	public void onADTick(long millisUntilFinished) {
		Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
		if (skipView != null) {
			// Rounds the remaining time to whole seconds, so 4600 ms becomes 4.6 and is shown as 5
			// in SKIP_TEXT_FORMAT.
			skipView.setText(String.format(SKIP_TEXT_FORMAT, Math.round(millisUntilFinished / 1000f)));
		}
	}

	@Override
	public void onADExposure() {
		Log.i("AD_DEMO", "SplashADExposure");
	}

	@Override
	public void onADDismissed() {
		Log.i("AD_DEMO", "SplashADDismissed");
		goToMain();
	}

	@Override
	public void onNoAD(AdError error) {
		Log.i("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
				error.getErrorCode(), error.getErrorMsg()));
		// Hides the logo, ad container and skip label before the delayed move to the main screen.
		appLogo.setVisibility(View.GONE);
		splashContainer.setVisibility(View.GONE);
		skipView.setVisibility(View.GONE);
		long elapsed = System.currentTimeMillis() - splashStartTime;
		// Tops up the stay to MIN_SPLASH_MS: 300 ms elapsed waits 700 ms more, while 1500 ms
		// elapsed gives a delay of 0.
		long delay = elapsed > MIN_SPLASH_MS ? 0L : MIN_SPLASH_MS - elapsed;
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				goToMain();
			}
		}, delay);
	}

	public void onRetryAd() {
		showSplashAd();
	}

	/**
	 * A stored lock pattern for the current AppState.userId opens SetLockAcitivity with locktype
	 * 3; an empty one opens MainActivity. Either way the splash finishes so it leaves the back
	 * stack.
	 */
	private void goToMain() {//主界面
		AppState.lockPattern = getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE).getString(AppState.userId, "");

		if (!TextUtils.isEmpty(AppState.lockPattern)) {
			Intent intent = new Intent(activityContext, SetLockAcitivity.class);
			intent.putExtra("locktype", 3);
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();
		} else {
			Intent intent1 = new Intent(this, MainActivity.class);   //切换到主界面
			startActivity(intent1);
			overridePendingTransition(0, 0);//去掉默认Activity切换动画
			finish();
		}
	}

	/**
	 * Copies company, push, dialog-history, print and printer settings from three preference files
	 * into AppState, using the defaults shown when a key is missing, then runs the one-time
	 * feature-flag migration.
	 */
	private void loadPreferences() {
		SharedPreferences sharedPreferences = getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
		AppState.companyId = sharedPreferences.getString("companyId", "");

		AppState.appId = sharedPreferences.getString("appId", "");
		AppState.jpushId = sharedPreferences.getString(Constants.SP_KEY_JPUSHID, "");
		AppState.attendDialogShowTimes = sharedPreferences.getInt("showAttendDialogTimes", 0);
		AppState.lastAttendDialogDay = sharedPreferences.getString("lastShowAttendDialogDay", "");
		AppState.lastAttendLeakageDialogDay = sharedPreferences.getString("lastShowAttendDialogLeakageDay", "");
		AppState.showAttendLeakage = sharedPreferences.getBoolean("isAttendLeakageShow", true);
		AppState.showAssistantOnly = sharedPreferences.getBoolean("showAssiantOnly", true);

		migrateFeatureFlags(sharedPreferences);

		SharedPreferences printSharedPreferences = getSharedPreferences(Constants.PRINTPREFERENCES, Context.MODE_PRIVATE);
		AppState.isPrintEnabled = printSharedPreferences.getBoolean("isprint", false);
		AppState.printSize = printSharedPreferences.getInt("printsize", 1);

		SharedPreferences device = getSharedPreferences(Constants.DEVICEADDRESSPREFERENCES,
				Context.MODE_PRIVATE);
		AppState.printerAddress = device.getString("deviceAddress", null);
		AppState.printerName = device.getString("deviceName", null);

		AppState.showShareDialog = contextHelper.getBoolean("isShowShareDialog", true);
	}

	private LoadingDialog2 loadingDialog2 = null;

	@Override
	public void showLoginError(String str) {
		// Stored credentials are cleared before any retry so a failed login does not keep them in
		// AppState.
		AppState.password = "";
		AppState.phoneNumber = "";

		if (!TextUtils.isEmpty(str)) {
			handleLoginError(str);
		} else {
			startOneClickLogin();
		}
	}

	/** The stored user is logged in: on to the main screen, through the splash ad. */
	@Override
	public void onLoginSuccess() {
		// Goes through showSplashAd, which skips the ad for VipHelper.OPEN users.
		showSplashAd();
	}

	/**
	 * Runs on the UI thread via MSG_ENTER_LOGIN. A stored experience account or no stored user
	 * leads to one-click login; a real stored user has its credentials and lock pattern loaded
	 * into AppState before the presenter login request.
	 */
	private void autoLogin() {
		try {
			// AppState.tubiaoChoseUpgraded is consumed once here: it re-enables the default features and is then
			// reset.
			if (AppState.tubiaoChoseUpgraded) {
				AppState.tubiaoChoseUpgraded = false;
				enableDefaultFeatures();
			}

			User user = featureSwitchManager.getUser();

			if (user != null && !TextUtils.isEmpty(user.getUsername())) {

				username = user.getUsername();

				if (username.equals(Constants.ExperienceZH)) {
					AppState.phoneNumber = "";
					AppState.password = "";
					startOneClickLogin();
				} else {
					AppState.phoneNumber = username;
					// The stored password and token are decoded with StringUtils.decode before
					// being placed in AppState.
					AppState.password = StringUtils.decode(user.getPassword());
					AppState.mobile = StringUtils.decode(user.getToken());
					AppState.userId = "" + user.getUserid();
					SharedPreferences preferences = getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
					AppState.lockPattern = preferences.getString(AppState.userId, "");

					SwitchSettingsHelper.loadSwitchSettings(activityContext); //存放用户功能的可见性
					presenterUserLogin.onRequestLogin(true);
				}
			} else {
				//没有本地用户数据
				showLoginError("");
			}
		} catch (Exception e) {
			// Any failure while reading the stored user falls back to the same path as having no
			// user.
			showLoginError("");
		}
	}

	/**
	 * Success hands off to the one-key login screen; failure opens UserLoginActivity and finishes
	 * the splash.
	 */
	private void startOneClickLogin() {
		ShanyanLoginHelper.requestPermissionThenInit(
				this,
				activityContext,
				new ShanyanLoginHelper.LoginResultCallback() {
					@Override
					public void onShanyanSuccess(ShanyanInfoBean shanyanInfoBean) {
						//one-click login by shanyan
						ShanyanLoginHelper.startOneKeyLogin(activityContext, shanyanInfoBean);
					}

					@Override
					public void onShanyanFailure(String errorCode) {
						//show UserLoginActivity
						Intent intent = new Intent(activityContext, UserLoginActivity.class);
						startActivity(intent);
						SplashActivity.this.finish();
					}
				}, false);
	}

	/**
	 * loginStep picks how to resume: 1 continues to guide or login, 2 sends the login request
	 * again; any other value does nothing.
	 */
	@Override
	public void onCompanyLoaded() {
		if (loginStep == 1) {
			enterGuideOrLogin();
		} else if (loginStep == 2) {
			presenterUserLogin.onRequestLogin(true); //登录请求
		}
	}

	/**
	 * Returning true consumes these keys so the splash cannot be backed out of while startup is
	 * running.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//拦截返回键和Home键
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * After showing the error, navigation still continues so a failed company-id request does not
	 * stall the splash.
	 */
	@Override
	public void showError(String s) {
		ToastUtil.showToast(activityContext, s);
		enterGuideOrLogin();
	}

	/**
	 * Each block runs only while its marker key in the company preferences is missing or false,
	 * then sets the marker with apply, so every block writes its feature switches once per
	 * install; the saves within a block run in the order shown.
	 */
	private void migrateFeatureFlags(SharedPreferences sharedPreferences) {
		boolean isReadSmsStatus = sharedPreferences.getBoolean("isReadSmsStatus", false);
		if (!isReadSmsStatus) {
			featureSwitchManager.saveChose("faduanxin", true);
			featureSwitchManager.saveChose("faduanxin", false);
			sharedPreferences.edit().putBoolean("isReadSmsStatus", true).apply();
		}

		boolean isReadChargeStatus = sharedPreferences.getBoolean("isReadChargeStatus", false);
		if (!isReadChargeStatus) {
			featureSwitchManager.saveChose("kuaisuchongzhi", true);
			featureSwitchManager.saveChose("kuaisuchongzhi", false);
			sharedPreferences.edit().putBoolean("isReadChargeStatus", true).apply();
		}

		boolean isReadBalanceStatus = sharedPreferences.getBoolean("isReadBalanceStatus", false);
		if (!isReadBalanceStatus) {
			featureSwitchManager.saveChose("shouzhiguanli", true);
			featureSwitchManager.saveChose("shouzhiguanli", false);
			sharedPreferences.edit().putBoolean("isReadBalanceStatus", true).apply();
		}

		boolean isFastScanReceiptStatus = sharedPreferences.getBoolean("isFastScanReceiptStatus", false);
		if (!isFastScanReceiptStatus) {
			featureSwitchManager.saveChose("fastscancode", true);
			featureSwitchManager.saveChose("fastscancode", false);
			sharedPreferences.edit().putBoolean("isFastScanReceiptStatus", true).apply();
		}

		boolean isJingYingBaoBiaoStatus = sharedPreferences.getBoolean("isJingYingBaoBiaoStatus", false);
		if (!isJingYingBaoBiaoStatus) {
			featureSwitchManager.saveChose("jingyingbaobiao", false);
			sharedPreferences.edit().putBoolean("isJingYingBaoBiaoStatus", true).apply();
		}

		boolean isNongziAccountsStatus = sharedPreferences.getBoolean("isNongziAccountsStatus", false);
		if (!isNongziAccountsStatus) {
			featureSwitchManager.saveChose("nongziaccounts", false);
			sharedPreferences.edit().putBoolean("isNongziAccountsStatus", true).apply();
		}

		boolean isDianVipStatus = sharedPreferences.getBoolean("isDianVipStatus", false);
		if (!isDianVipStatus) {
			featureSwitchManager.saveChose("dianvip", false);
			sharedPreferences.edit().putBoolean("isDianVipStatus", true).apply();
		}

		boolean isStockManageStatus = sharedPreferences.getBoolean("isStockManageStatus", false);
		if (!isStockManageStatus) {
			featureSwitchManager.saveChose("chakucun", false);
			featureSwitchManager.saveChose("chakucun", true);
			sharedPreferences.edit().putBoolean("isStockManageStatus", true).apply();
		}

		boolean isVideoStatus = sharedPreferences.getBoolean("isVideoStatus", false);
		if (!isVideoStatus) {
			featureSwitchManager.saveChose("shipinjiaocheng", false);
			featureSwitchManager.saveChose("shipinjiaocheng", true);
			sharedPreferences.edit().putBoolean("isVideoStatus", true).apply();
		}

		boolean isPresell = sharedPreferences.getBoolean("isPresell", false);
		if (!isPresell) {
			featureSwitchManager.saveChose("yushou", false);
			featureSwitchManager.saveChose("yushou", true);
			sharedPreferences.edit().putBoolean("isPresell", true).apply();
		}

		boolean isPackagingRecycling = sharedPreferences.getBoolean("isPackagingRecycling", false);
		if (!isPackagingRecycling) {
			featureSwitchManager.saveChose("packagingrecyclingmanage", false);
			featureSwitchManager.saveChose("packagingrecyclingmanage", true);
			sharedPreferences.edit().putBoolean("isPackagingRecycling", true).apply();
		}

		boolean isNiushop = sharedPreferences.getBoolean("isNiushop", false);
		if (!isNiushop) {
			featureSwitchManager.saveChose("niushop", false);
			sharedPreferences.edit().putBoolean("isNiushop", true).apply();
		}

		boolean isMyPaymentCode = sharedPreferences.getBoolean("isMyPaymentCode", false);
		if (!isMyPaymentCode) {
			featureSwitchManager.saveChose("mypaymentcode", false);
			featureSwitchManager.saveChose("mypaymentcode", true);
			sharedPreferences.edit().putBoolean("isMyPaymentCode", true).apply();
		}

		boolean isQuickLoan = sharedPreferences.getBoolean("isQuickLoan", false);
		if (!isQuickLoan) {
			featureSwitchManager.saveChose("quickloan", false);
			sharedPreferences.edit().putBoolean("isQuickLoan", true).apply();
		}
	}

	/**
	 * Writes true for eight feature keys; used by goToGuide and by autoLogin when
	 * AppState.tubiaoChoseUpgraded is set.
	 */
	private void enableDefaultFeatures() {
		featureSwitchManager.saveChose("kaidan", true);
		featureSwitchManager.saveChose("xiaoshouliushui", true);
		featureSwitchManager.saveChose("yushou", true);
		featureSwitchManager.saveChose("chakucun", true);
		featureSwitchManager.saveChose("shangpinguanli", true);
		featureSwitchManager.saveChose("kehuguanli", true);
		featureSwitchManager.saveChose("nongzizhuisu", true);
		featureSwitchManager.saveChose("fastscancode", true);
	}
}
