/*
 * Runs the home screen: a side drawer of account and store items, a title bar with store
 * switching, banners, and a grid of function buttons. The grid is rebuilt on each resume from a
 * fixed item list, filtered by role and by the choices saved in the local database. onCreate binds
 * views and registers the connectivity receiver and EventBus before initActivityData wires the
 * presenters, sizes views from the screen width and may ask for a store. Login runs through
 * reLoginAndGetInfo and presenter callbacks, guarded by loginReady. Shared state lives in static
 * AppState fields, and request codes route results back to onActivityResult or the dialog
 * listeners.
 */
package com.example.kingnew;

import com.example.torravel.DaggerApplication;
import com.example.torravel.TianjiaActivity;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.torravel.accountreport.SelectReportPlatFormActivity;
import com.example.torravel.basis.customer.OfflineCustomerSync;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ClickUtils;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.LocationHelper;
import com.example.torravel.common.LogoutHelper;
import com.example.torravel.common.NetworkUtil;
import com.bumptech.glide.RequestBuilder;
import com.example.kingnew.common.PromptManager;
import com.example.torravel.common.SensitiveWordFilter;
import com.example.torravel.common.StartupDataLoader;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.common.ToastUtil;
import com.example.kingnew.common.ViewPagerHelper;
import com.example.torravel.contacts.ContactsHelper;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.enums.ExperienceHelper;
import com.example.torravel.enums.FundsApplyHelper;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.financial.coinpurse.CoinPurseActivity;
import com.example.torravel.javabean.AttendInfoTwoBean;
import com.example.torravel.javabean.CustomerSimpleBean;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.javabean.ShanyanInfoBean;
import com.example.torravel.localdb.AppLinkOpener;
import com.example.torravel.localdb.DeviceInfoUtil;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.model.CardMessage;
import com.example.torravel.model.Constants;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.model.TBConstants;
import com.example.torravel.model.TubiaoMes;
import com.example.kingnew.myview.ArrearsCustomerHelper;
import com.example.kingnew.myview.CircleImageView;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.OptionsActivity;
import com.example.torravel.myview.SlideShowView;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.other.attend.DailyAttendanceActivity;
import com.example.torravel.other.capital.CapitalAccountActivity;
import com.example.torravel.other.capital.CapitalAccountRuleActivity;
import com.example.kingnew.other.capital.PaymentActivity;
import com.example.torravel.other.message.SignManager;
import com.example.torravel.other.message.SwitchSettingsHelper;
import com.example.torravel.other.news.NewMessageActivity;
import com.example.kingnew.present.PresenterMain;
import com.example.kingnew.present.PresenterUserLogin;
import com.example.torravel.repertory.transfer.StockTransferListActivity;
import com.example.torravel.api2.SessionStore;
import com.example.torravel.user.TorravelSetting;
import com.example.torravel.user.about.IntegralSync;
import com.example.torravel.user.about.TorraVelAbout;
import com.example.kingnew.user.aboutuser.MyInfoActivity;
import com.example.torravel.user.aboutuser.ShanyanLoginHelper;
import com.example.kingnew.user.aboutuser.UserLoginActivity;
import com.example.kingnew.user.assistant.InsiderManager;
import com.example.torravel.user.bluetooth.BluetoothBaseActivity;
import com.example.torravel.user.bluetooth.PrinterConnectService;
import com.example.kingnew.user.lock.SetLockAcitivity;
import com.example.torravel.user.print.PrintSetupActivity;
import com.example.kingnew.user.store.MyStoreActivity;
import com.example.kingnew.user.store.MyStoreSelectActivity;
import com.example.kingnew.user.store.MyStoreVipActivity;
import com.example.kingnew.user.store.NewStoreVipActivity;
import com.example.kingnew.user.store.SelectStorePopActivity;
import com.example.kingnew.user.videoweb.UserShuoming;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.kingnew.util.dialog.AttendDialog;
import com.example.kingnew.util.dialog.AttendLeakageDialog;
import com.example.kingnew.util.dialog.CheckPromptDialog;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.kingnew.util.dialog.ContactWXKFDialog;
import com.example.torravel.util.dialog.ImmersiveCommonDialog;
import com.example.torravel.util.dialog.UpdateVersionDialog;
import com.example.torravel.util.picture.PictureUtils;
import com.example.kingnew.util.timearea.TimeFormatter;
import com.example.kingnew.view.LoginView;
import com.example.kingnew.view.MainView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import me.torravel.dian.TubiaoChose;
import me.torravel.dian.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends
        BluetoothBaseActivity
        implements MainView, LoginView, View.OnClickListener, CommonDialog.CommonDialogListener {
	
		private static final String TAG2 = "MainActivityTag";
		/**
		 * Registered in onCreate through registerConnectivityReceiver and unregistered in
		 * onDestroy; the two calls must stay paired, since unregisterReceiver throws for a
		 * receiver that was never registered.
		 */
		private ConnectivityReceiver connectivityReceiver;
	
		/**
		 * Must run after ButterKnife.bind, because it sizes slideshowView and may rebuild the
		 * drawer menu. It also creates mainHandler before setupMiniBanner, reached through
		 * refreshSignAndMenu, posts to it. Each presenter is taken from activityComponent and
		 * given this activity as its view before any presenter call below.
		 */
		private void initActivityData() {
	
			mainHandler = new Handler();
			popWindowHelper = new PromptManager(this);
			msgRotateAnim = AnimationUtils.loadAnimation(this,
					R.anim.rotate_anim_layout);
			redPacketRotateAnim = AnimationUtils.loadAnimation(this,
					R.anim.rotate_anim_center_layout);
			dbHelper = LocalDataManager.getInstance(this);
	
			SensitiveWordFilter.loadSensitiveWords();
			GoodsItemUtils.syncGoodsIfChanged(this, AppState.storeId, AppState.storeStreetAddress, AppState.userId, contextHelper);
			OfflineCustomerSync.syncOncePerDay(this);
			IntegralSync.loadIntegral(activityContext);
	
			mainPresenter = activityComponent.getMainPresenter();
			mainPresenter.setView(this);
			userLoginPresenter = activityComponent.getUserLoginPresenter();
			userLoginPresenter.setView(this);
	
			// A zero width means the screen was not measured earlier in this process. This
			// instance then measures it, logs in again if not logged in, and sets initialLoadDone,
			// which makes showPopWindow return at once for the life of this activity.
			if (AppState.screenWidth == 0) {
	
				initialLoadDone = true;

				if (!AppState.isLoggedIn) {
					reLoginAndGetInfo();
				}
	
				// 获取屏幕宽高
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				AppState.screenWidth = metrics.widthPixels;
				AppState.screenHeight = metrics.heightPixels;
				// The slideshow keeps a 480:750 height-to-width ratio, e.g. a 1080 px wide screen
				// gives 1080 * 480 / 750 = 691 px tall after integer division.
				slideshowView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, AppState.screenWidth * 480
						/ 750));
			} else {
				slideshowView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, AppState.screenWidth * 480
						/ 750));
			}
			// Every way here logs in first (isLoggedIn), and the splash fills in the screen width,
			// so the pass above does not run reLoginAndGetInfo: a logged-in main screen loads the
			// home data here, once per process.
			if (AppState.isLoggedIn && !AppState.homeDataLoaded) {
				loadHomeData();
			}
	
			// Guide flags are read before the menu refresh below, so later guide code sees the
			// stored values.
			loadGuideFlags();
	
			// 已登录、联网且未选择店铺时，选择或创建店铺
			if (AppState.isLoggedIn && TextUtils.isEmpty(AppState.storeId) && NetworkUtil.isNetworkAvailable(this)) {
				chooseStoreOrCreate();
			} else {
				// With a store chosen, offline, or not logged in, the menu and VIP state are
				// refreshed instead; the SMS quantity request below runs in every case.
				refreshSignAndMenu();
				mainPresenter.onGetVipStatus();
			}
			mainPresenter.onGetSMSQuantity();
	
			// The extra defaults to false, so only an intent that sets it brings up the lock reset
			// dialog.
			forgetGestureLock = getIntent().getBooleanExtra("isForgetGestureLock",
					false);
			if (forgetGestureLock) {
				// 如果是从忘记手势密码界面跳转过来的，弹出是否重置对话框
				showLockResetDialog();
			}
		}
	
		/**
		 * More than one store opens the selector in selection mode under requestMyStore, whose
		 * result runs refreshAfterStoreChange; a null list, an empty one or a single store all
		 * fall through to the create dialog.
		 */
		private void chooseStoreOrCreate() {
			// 如果是多个门店，进入门店选择，否则直接弹出新建门店框
			if (AppState.storeList != null && AppState.storeList.size() > 1) {
				Intent intent = new Intent(activityContext,
						MyStoreSelectActivity.class);
				intent.putExtra("isSelected", true);
				startActivityForResult(intent, requestMyStore);
			} else {
				showStoreDialog();
			}
		}
	
		/**
		 *  弹出Dialog框，创建门店
		 */
		private void showStoreDialog() {
			// The dialog is shown before setContentView replaces its window content, so the button
			// and edit text are looked up in the window after show, and they stay null if
			// getWindow returns null. Its width is 0.7 of the display width, e.g. 756 px on a 1080
			// px screen.
			storeDialog = new AlertDialog.Builder(activityContext,
					R.style.CustomDialog).create();
			// The dialog cannot be dismissed until a store is created. onStoreCreated
			// dismisses it.
			storeDialog.setCancelable(false);
			View dialogView = ((LayoutInflater) activityContext
					.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.dialog_store_layout, null);
			storeDialog.setView(dialogView);
			storeDialog.show();
			Window window = storeDialog.getWindow();
			if (window != null) {
				window.setContentView(R.layout.dialog_store_layout);
				WindowManager.LayoutParams params = window.getAttributes();
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;
				params.width = (int) (0.7 * getWindowManager().getDefaultDisplay()
						.getWidth());
				window.setAttributes(params);
				createStoreButton = (Button) storeDialog
						.findViewById(R.id.positiveButton);
				storeNameEdit = (ClearableEditText) storeDialog
						.findViewById(R.id.content_text);
				// The watcher enables the button and switches its color each time the text becomes
				// empty or non-empty; until the first edit the button keeps its layout state, so
				// the click handler checks the length itself.
				storeNameEdit.addTextChangedListener(storeNameWatcher);
				createStoreButton
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// An empty name only shows a toast. Otherwise the button is made
								// unclickable until onStoreCreated or showCreateError
								// turns it back on, which blocks a double submit.
								if (storeNameEdit.getText().length() > 0) {
									createStoreButton.setClickable(false);
									showLoading();
									mainPresenter.onCreateNewStore(storeNameEdit.getText()
											.toString());
								} else {
									ToastUtil.showToast(activityContext, "请输入店铺名称");
								}
							}
						});
			}
		}
	
		/*
		 体验账号提示框
		  */
		private void showExperienceDialog() {
	
			new ExperienceHelper(activityContext).showDialogExperience();
		}
	
	
	
		/**
		 * Only one of these can run at a time, because loginReady is cleared on entry. It is set
		 * back to true when there is no network, on an exception, and in showError and
		 * showLoginError. The connectivity receiver calls this again on every reconnect, so the
		 * flag is what stops overlapping logins.
		 */
		private void reLoginAndGetInfo() {
			if (!loginReady)
				return;
	
			loginReady = false;
	
			// 获取各种信息
			loadHomeData();
	
			// 登陆账户逻辑
			try {
	
				// Credentials already in memory count as a stored login; otherwise loadUserFromDb
				// may fill them and set the flag. The flag is never cleared here, so once true it
				// stays true for this activity.
				if (!TextUtils.isEmpty(AppState.phoneNumber) && !TextUtils.isEmpty(AppState.password))
					hasStoredLogin = true;
				else
					loadUserFromDb();
	
				// 创建全局的session存储对象
				AppState.sessionStore = new SessionStore();
	
				// 读取appId和companyId
				SharedPreferences spCompany = getSharedPreferences(
						Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
				// Missing keys read as empty strings, which the check below treats as absent.
				AppState.companyId = spCompany.getString("companyId", "");
				AppState.appId = spCompany.getString("appId", "");

				if (!NetworkUtil.isNetworkAvailable(this)) {
					loginReady = true;
					return;
				}

				// If companyId or appId is missing, those are fetched first and onCompanyLoaded
				// does the login. The login only runs directly when both are already stored.
				if (AppState.companyId.equals("")
						|| AppState.appId.equals("")) {
					// 通过网络获取appId和companyId
					userLoginPresenter.onRequestCompanyID();
				} else {
					// 登陆
					if (hasStoredLogin)
						userLoginPresenter.onRequestLogin(true);
				}
			} catch (Exception e) {
				Log.i("debug", "reLoginAndGetInfo: e = " + e.toString());
				ToastUtil.showToast(activityContext, "程序未响应，请重新登录或结束程序");
				loginReady = true;
			}
		}
	
		/**
		 * Sign refresh first, then menu visibility; updateMenuVisibility also rebuilds the mini
		 * banner and VIP icon, so this one call redoes every role-dependent part of the screen.
		 */
		private void refreshSignAndMenu() {
	
			SignManager.refreshSignIfNeeded(activityContext);
			updateMenuVisibility();
		}
	
		/**
		 * Loading is shown for the status request and dismissed on both paths. After success, an
		 * AppState.applyStatus of 4 opens the rules screen and any other value opens the capital
		 * account screen; on error only the message is toasted.
		 */
		private void checkAccountStatus() {
			showLoading();
			FundsApplyHelper.getApplyAccountStatus(activityContext
					, new CommonOkhttpReqListener() {
						@Override
						public void onSuccess(String resultStr) {
							dismissLoading();
							if (AppState.applyStatus == 4) {
								Intent intent = new Intent(activityContext, CapitalAccountRuleActivity.class);
								startActivity(intent);
							} else {
								Intent intent = new Intent(activityContext, CapitalAccountActivity.class);
								startActivity(intent);
							}
						}
	
						@Override
						public void onError(String exceptionStr) {
							dismissLoading();
							showToast(exceptionStr);
						}
					});
		}
	
		@Override
		@SuppressLint("ObsoleteSdkInt")
		protected void onOpenSettings() {
			openSettings();
		}
	
		/**
		 *  命令PrinterService程序开启连接蓝牙打印机服务
		 */
		private void startPrinterService() {
			// Started on every onCreate.
			Intent intent = new Intent(activityContext,
					PrinterConnectService.class);
			startService(intent);
		}
	
		/*
		 *  刷新用户头像
		  */
		private void refreshPortrait() {
	
			// The body is posted to the UI thread, so callers on any thread can use it. The bitmap
			// is cached in AppState.avatarBitmap and Glide only runs while that cache is empty, so
			// a new portrait only loads once the cache has been cleared.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						if (AppState.avatarBitmap == null) {
							if (!TextUtils.isEmpty(AppState.loginUser.getPortraitURL())) {
								// replaceAll takes a regex, so the four-backslash literal matches
								// one backslash and every backslash is removed before the URL
								// becomes an app file path.
								String url = AppState.loginUser.getPortraitURL().replaceAll("\\\\", "");
								if (!TextUtils.isEmpty(url)) {
									Glide.with(activityContext).asBitmap().load(PictureUtils.buildAppFilePath(url))
											.into(new SimpleTarget<Bitmap>() {
												@Override
												public void onResourceReady(@NonNull Bitmap resource,
												                          @Nullable Transition<? super Bitmap> transition) {
													// The loaded bitmap fills the shared cache and both
													// the title-bar and drawer portraits.
													AppState.avatarBitmap = resource;
													userPortraitIv.setImageBitmap(resource);
													leftTouxiangIv.setImageBitmap(AppState.avatarBitmap);
												}
											});
								}
							} else {
								// An empty portrait URL shows the default image in both places; a
								// URL that only becomes empty after the backslashes are stripped
								// leaves both images as they were.
								userPortraitIv.setImageResource(R.drawable.touxiang_default);
								leftTouxiangIv.setImageResource(R.drawable.touxiang_default);
							}
						} else {
							userPortraitIv.setImageBitmap(AppState.avatarBitmap);
							leftTouxiangIv.setImageBitmap(AppState.avatarBitmap);
						}
	
	
					} catch (Exception e) {
						// Any exception, including one from a null loginUser, ends as this toast
						// and leaves the images unchanged.
						ToastUtil.showToast(activityContext, "更新用户头像失败");
					}
				}
			});
		}
	
		/**
		 * Returns silently when CALL_PHONE is not granted; the only caller requests that
		 * permission first and calls this from onGranted.
		 */
		private void callPhone(String phoneNum) {
			Uri uri = Uri.parse("tel:" + phoneNum);
			Intent intent = new Intent(Intent.ACTION_CALL, uri);
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.CALL_PHONE) !=
					PackageManager.PERMISSION_GRANTED) {
				return;
			}
			startActivity(intent);
		}
	
		private void registerConnectivityReceiver() {
			// Each delivery of this broadcast action goes to ConnectivityReceiver.onReceive.
			IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
			connectivityReceiver = new ConnectivityReceiver();
			registerReceiver(connectivityReceiver, filter);
	
		}
	
		/**
		 * Storage and coarse location are requested together; location tracking starts only from
		 * onGranted, and a denial toasts only when coarse location is among the denied
		 * permissions.
		 */
		private void requestLocationPermission() {
			requestPermissions(
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION},
					new PermissionCallback() {
						@Override
						public void onGranted() {
							LocationHelper.startLocation(MainActivity.this);
						}
	
						@Override
						public void onDenied(List<String> deniedPermissions) {
							for (String p : deniedPermissions) {
								if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(p)) {
									showToast("定位权限被拒绝");
								}
							}
						}
					}
			);
		}
	
		/**
		 *  版权信息添加下划线及链接颜色
		 */
		private void applyBanquanSpan() {
			// The spans cover the whole current text and the underline starts at index 5, so the
			// text needs at least five characters or setSpan throws.
			String content = banquanTv.getText().toString();

			int blue = getResources().getColor(R.color.color_blue);
			int trans = getResources().getColor(R.color.transparent);
			BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(trans);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(blue);
			SpannableString spannableString = new SpannableString(content);
			spannableString.setSpan(backgroundColorSpan, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(foregroundColorSpan, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The underline runs from index 5 to the end, leaving the first five characters plain
			// while the blue color covers all of them.
			spannableString.setSpan(new UnderlineSpan(), 5, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	
			banquanTv.setText(spannableString);
		}
	
		/**
		 *  刷新标题栏店铺名称
		 */
		private void refreshActionBarTitle() {
	
			// 显示App标题栏文字
			if (TextUtils.isEmpty(AppState.storeName)) {
				actionbarTitle.setText("店铺名未设置");
			} else {
				// Names longer than five characters are cut to their first five plus "...", e.g. a
				// seven-character name shows five characters and the ellipsis.
				if (AppState.storeName.length() > 5) {
					actionbarTitle.setText(AppState.storeName.substring(0, 5) + "...");
				} else {
					actionbarTitle.setText(AppState.storeName);
				}
			}
			// 仅在可切换店铺时显示箭头符号
			updateStoreChangeVisibility();
		}
	
		/*
		 设置每个按钮的操作
		  */
		private void bindClickListeners() {
			dl.addDrawerListener(drawerListener);
	
			aboutll.setOnClickListener(this);// 关于我们
			mynongzill.setOnClickListener(this);
			coinPurseLl.setOnClickListener(this);
			fundsAccountLl.setOnClickListener(this);
			managerinsiders.setOnClickListener(this);
			myshopvip.setOnClickListener(this); // 我的店铺会员
			usermesll.setOnClickListener(this);
			shezhill.setOnClickListener(this);
			printll.setOnClickListener(this);
			feedback.setOnClickListener(this);
			shuoming.setOnClickListener(this);
			redPacketIv.setOnClickListener(this);
			mMoreButton.setOnClickListener(this);
			userPortraitIv.setOnClickListener(this);
			msgIv.setOnClickListener(this);
			actionbarTitle.setOnClickListener(this);
			storeChangeIv.setOnClickListener(this);
	
			// The mask and the three guide views share the onClick switch. The guide views hide
			// the mask, while the mask's own id falls to the default branch, so tapping the mask
			// itself does nothing.
			maskRl.setOnClickListener(this);
	
			guideView1Owner.setOnClickListener(this);
			guideView1Member.setOnClickListener(this);
			guideView2.setOnClickListener(this);
	
			chainLl.setOnClickListener(this);
			banquanTv.setOnClickListener(this);
	
		}
	
		/**
		 *  根据版本显示或隐藏抽屉中的项
		 */
		private void applyAppVariantVisibility() {
			// APP_IS_DIAN chooses which drawer items this build shows. updateMenuVisibility later
			// hides the store VIP item again for staff, so the order of the two calls decides the
			// final state.
			if (Constants.APP_IS_DIAN) {
				banquanTv.setVisibility(View.VISIBLE);
				sharedemoView.setVisibility(View.VISIBLE);
				vipImg.setVisibility(View.VISIBLE);
				myshopvip.setVisibility(View.VISIBLE);
				myshopvipView.setVisibility(View.VISIBLE);
				aboutll.setVisibility(View.GONE);
			} else {
				banquanTv.setVisibility(View.GONE);
				sharedemoView.setVisibility(View.GONE);
				vipImg.setVisibility(View.GONE);
				myshopvip.setVisibility(View.GONE);
				myshopvipView.setVisibility(View.GONE);
				aboutll.setVisibility(View.VISIBLE);
			}
		}
	
		/**
		 * 抽屉监听（空实现）
		 */
		private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerStateChanged(int newState) {
			}
	
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}
	
			@Override
			public void onDrawerOpened(View drawerView) {
			}
	
			@Override
			public void onDrawerClosed(View drawerView) {
			}
		};
	
	
	
		/**
		 * Sizes are fractions of a 750-unit design width. On a 1080 px screen: left 52*1080/750 =
		 * 74, top 512*1080/750 = 737, width 510*1080/750 = 734, height 372*1080/750 = 535, each
		 * truncated by integer division.
		 */
		private void layoutLargeGuide(View view) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
			int sw = AppState.screenWidth;
			params.leftMargin = sw * 52 / 750;
			params.topMargin = sw * 512 / 750;
			params.width = sw * 510 / 750;
			params.height = sw * 372 / 750;
			view.setLayoutParams(params);
		}
	
		/**
		 * Same as layoutLargeGuide except the left margin, e.g. 16*1080/750 = 23 px on a 1080 px
		 * screen.
		 */
		private void layoutLargeGuideMember(View view) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
			int sw = AppState.screenWidth;
			params.leftMargin = sw * 16 / 750;
			params.topMargin = sw * 512 / 750;
			params.width = sw * 510 / 750;
			params.height = sw * 372 / 750;
			view.setLayoutParams(params);
		}
	
		// 普通员工引导图
		private View[] guideViewsMember;
		// 老板引导图
		private View[] guideViewsOwner;
		// 普通员工点击方框
		private View[] guideViewsRight;
		// 老板点击方框
		private View[] guideViewsOwnerRight;
	
		/**
		 *  初始化引导图的各个组件的摆放位置
		 */
		private void initGuideViews() {
			// Every placement below reads AppState.screenWidth, and applyTopInset adds
			// AppState.statusBarHeight, so this must run after both are set; onCreate calls it
			// after initActivityData and the status bar lookup.
			guideViewsMember = new View[2];
			guideViewsMember[0] = guideIv1Member;
			guideViewsMember[1] = guideIv2;
	
			guideViewsOwner = new View[2];
			guideViewsOwner[0] = guideIv1Owner;
			guideViewsOwner[1] = guideIv2;
	
			guideViewsRight = new View[2];
			guideViewsRight[0] = guideView1Member;
			guideViewsRight[1] = guideView2;
	
			guideViewsOwnerRight = new View[]{guideView1Owner, guideView2};
	
			layoutLargeGuide(guideIv1Owner);
			layoutLargeGuideMember(guideIv1Member);
			layoutGuideOwner(guideView1Owner);
			layoutGuideMember(guideView1Member);
			applyTopInset(guideIv2);
			applyTopInset(guideView2);
	
		}
	
		/**
		 * Only the margins change, so the view keeps its layout size; e.g. 221*1080/750 = 318 px
		 * from the left on a 1080 px screen.
		 */
		private void layoutGuideOwner(View view) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
					.getLayoutParams();
			int sw = AppState.screenWidth;
			params.leftMargin = 221 * sw / 750;
			params.topMargin = 512 * sw / 750;
			view.setLayoutParams(params);
		}
	
		/**
		 * Left margin example: 34*1080/750 = 48 px on a 1080 px screen.
		 */
		private void layoutGuideMember(View view) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
					.getLayoutParams();
			int sw = AppState.screenWidth;
			params.leftMargin = sw * 34 / 750;
			params.topMargin = 512 * sw / 750;
			view.setLayoutParams(params);
		}
	
		/**
		 * Adds to the current top margin instead of setting it, so calling it twice on one view
		 * moves it down twice.
		 */
		private void applyTopInset(View view) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
					.getLayoutParams();

			params.topMargin += AppState.statusBarHeight;
			view.setLayoutParams(params);
		}
	
	
		/**
		 *  首页引导图
		 */
		private void showMainGuide() {
			// A true flag from loadGuideFlags means the guide is still pending. It is cleared and
			// saved as false before anything is shown, so each stored true flag gives at most one
			// showing, even if the user leaves midway.
			if (AppState.isGuideShown) {
				AppState.isGuideShown = false;
	
				SharedPreferences.Editor editor = getSharedPreferences(
						Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE)
						.edit();
				editor.putBoolean("isguide", AppState.isGuideShown);
				editor.apply();
	
				// 重置引导图的图片真实高度
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) yindaoId
						.getLayoutParams();
				// The height is 16:9 of the screen width, e.g. 1080 * 1.7777778 = 1920 px after
				// the cast.
				params.height = (int) (AppState.screenWidth * 1.7777778f);
				// Only owners see this guide, but the flag is cleared for every role. While it
				// shows, the more button is disabled; a tap on either the image or yindaoBtn
				// re-enables it and hides both.
				if (AppState.isOwner) {
					mMoreButton.setEnabled(false);
					yindaoId.setVisibility(View.VISIBLE);
					yindaoBtn.setVisibility(View.VISIBLE);
					yindaoId.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mMoreButton.setEnabled(true);
							yindaoId.setVisibility(View.GONE);
							yindaoBtn.setVisibility(View.GONE);
						}
					});
					yindaoBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mMoreButton.setEnabled(true);
							yindaoId.setVisibility(View.GONE);
							yindaoBtn.setVisibility(View.GONE);
						}
					});
				}
			}
		}
	
		private void showSideGuide() {
			// Follows the same pattern as showMainGuide, but shows for every role, with a
			// different image for owners and staff. yindaoBtn is shared with that guide, and its
			// listener is replaced here.
			if (AppState.isGuideSideShown) {
				AppState.isGuideSideShown = false;
	
				SharedPreferences.Editor editor = getSharedPreferences(
						Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE).edit();
				editor.putBoolean("isguideside", AppState.isGuideSideShown);
				editor.apply();
	
				if (AppState.isOwner) {
					yindaoSideId.setBackgroundResource(R.drawable.popover_2boss);
				} else {
					yindaoSideId.setBackgroundResource(R.drawable.popover_2);
				}
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) yindaoSideId
						.getLayoutParams();
				params.height = (int) (AppState.screenWidth * 1.7777778f);
				mMoreButton.setEnabled(false);
				yindaoSideId.setVisibility(View.VISIBLE);
				yindaoBtn.setVisibility(View.VISIBLE);
				yindaoSideId.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mMoreButton.setEnabled(true);
						yindaoSideId.setVisibility(View.GONE);
						yindaoBtn.setVisibility(View.GONE);
					}
				});
				yindaoBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mMoreButton.setEnabled(true);
						yindaoSideId.setVisibility(View.GONE);
						yindaoBtn.setVisibility(View.GONE);
					}
				});
			}
		}
	
		/**
		 * 设置首页小横幅的滚动页面
		 */
		private void setupMiniBanner() {
			// Pages are built fresh on each call: owners get the red packet GIF first, then
			// everyone gets the support page, so the list holds two views for owners and one for
			// staff.
			final List<View> c = new ArrayList<>();
	
			if (AppState.isOwner) {
				GifImageView gifV = new GifImageView(activityContext);
				gifV.setLayoutParams(new ViewPager.LayoutParams());
				gifV.setImageResource(R.drawable.red_paper);
	
				gifV.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent goAtten = new Intent(activityContext,
								DailyAttendanceActivity.class);
						// Uses requestAttendance, so read message ids returned by that screen are
						// passed to onMarkMsgRead.
						startActivityForResult(goAtten, requestAttendance);
					}
				});
				c.add(gifV);
			}
	
			ImageView img = new ImageView(activityContext);
			img.setLayoutParams(new ViewPager.LayoutParams());
			img.setImageResource(R.drawable.ic_kefu);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent kefuIntent = new Intent(activityContext,
							WebViewActivity.class);
					String url = "http://kf.store.example/index/index/home?business_id=14&groupid=0";
					StringBuilder sb = new StringBuilder(url);
					// The support page gets the user id. When a phone number is stored, the
					// visitor name is the user name joined with that number; otherwise the name is
					// "0".
					sb.append("&visiter_id=").append(AppState.userId);
					if (!StringUtils.isEmpty(AppState.phoneNumber)) {
						sb.append("&visiter_name=").append(
								AppState.userName + AppState.phoneNumber);
					} else {
						sb.append("&visiter_name=").append("0");
					}
					sb.append("&avatar=").append("https://app.store.example:443/image/user_female_portrait");
					kefuIntent.putExtra("url", sb.toString());
					kefuIntent.putExtra("title",
							getString(R.string.title_contact_kefu));
					activityContext.startActivity(kefuIntent);
				}
			});
			c.add(img);
	
			// The adapter hands out the same View objects each time, so destroyItem must remove a
			// page before instantiateItem adds it again; an offscreen limit equal to the page
			// count keeps every page attached.
			PagerAdapter pagerAdapter = new PagerAdapter() {
				@Override
				public int getCount() {
					return c.size();
				}
	
				@Override
				public boolean isViewFromObject(@NonNull View view, @NonNull
						Object object) {
					return view == object;
				}
	
				@Override
				public void destroyItem(@NonNull ViewGroup container,
				                        int position, @NonNull Object object) {
					container.removeView(c.get(position));
				}
	
				@Override
				@NonNull
				public Object instantiateItem(@NonNull ViewGroup container,
				                              int position) {
					View v = c.get(position);
					container.addView(v);
					return v;
				}
			};
	
			miniBannerPager.setAdapter(pagerAdapter);
			miniBannerPager.setOffscreenPageLimit(c.size());
	
			ViewPagerHelper.setViewPagerScrollDuration(miniBannerPager, 300);
	
			// 移除之前的轮播任务
			mainHandler.removeMessages(0);
	
			if (AppState.isOwner) {
				Runnable bannerRunnable = new Runnable() {
					@Override
					public void run() {
						// The banner wraps to the first page after the last and advances every
						// 5000 ms. It only auto-advances for the owner.
						int now = miniBannerPager.getCurrentItem() + 1;
						if (now >= c.size()) {
							now = 0;
						}
						miniBannerPager.setCurrentItem(now);
						mainHandler.postDelayed(this, 5000);
					}
				};
				// The first advance comes 5000 ms after setup and each run re-posts itself;
				// onDestroy clears the handler, which ends the loop.
				mainHandler.postDelayed(bannerRunnable, 5000);
			}
	
			miniBannerPager.setCurrentItem(0);
		}
	
	
		/**
		 *  产生功能键
		 */
		private void buildFunctionButtons() {
			// Clears and rebuilds the whole grid. onResume calls this every time, so choices made
			// in the add-function screen appear on return.
			buttongroupll.removeAllViews();
	
			HashSet<String> chosenTags = new HashSet<>();
			// Items are matched by tag. When the saved list is empty, chosenTags stays empty, no
			// item passes the filter, and only the add button is shown.
			List<TubiaoChose> chosList = dbHelper.getTubiaoChoses();
	
			if (!ListUtils.isEmpty(chosList))
				for (TubiaoChose ts : chosList) {
					chosenTags.add(ts.getIschosename());
				}
	
			LinearLayout ll = new LinearLayout(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, AppState.screenWidth * 220 / 750);
			ll.setOrientation(LinearLayout.HORIZONTAL);
			ll.setLayoutParams(params);
	
			// 创建图标
			int itemCount = 1;
			// itemCount stays one more than the number of buttons added so far, and a row is
			// flushed to the group after every fourth button.
			for (int i = 0; i < TBConstants.ONLIST.size(); i++) {
				TubiaoMes tm = TBConstants.ONLIST.get(i);
				// 黑名单处理:
	
				if (!AppState.isOwner) { // 非老板看不到以下功能
					// For staff (not the owner) these item numbers are skipped. Item 1075 is also
					// skipped for that role unless the account is an experience account.
					if (tm.getNumber() == TBConstants.TBMES_NUMBER_REPORT_STATUS || tm.getNumber() == TBConstants.TBMES_NUMBER_REPORT_BUSINESS ||
							tm.getNumber() == TBConstants.TBMES_NUMBER_REPORT_OPERATIONS || tm.getNumber() == TBConstants.TBMES_NUMBER_INORDER || tm.getNumber() == TBConstants.TBMES_NUMBER_INORDER_LIST ||
							tm.getNumber() == TBConstants.TBMES_NUMBER_INORDER_RETURN || tm.getNumber() == TBConstants.TBMES_NUMBER_INORDER_RETURN_LIST || tm.getNumber() == TBConstants.TBMES_NUMBER_STOCK_LIST ||
							tm.getNumber() == TBConstants.TBMES_NUMBER_SUPPLIER_ADD || tm.getNumber() == TBConstants.TBMES_NUMBER_SUPPLIER_LIST || tm.getNumber() == TBConstants.TBMES_NUMBER_VIP ||
							tm.getNumber() == TBConstants.TBMES_NUMBER_NONGZI_ACCOUNTS ||
							tm.getNumber() == TBConstants.TBMES_NUMBER_NIU_SHOP
					) {
						continue;
					}
				}
	
				if (!ListViewUtil.isExperienceZh() &&
						(tm.getNumber() == TBConstants.TBMES_NUMBER_BALANCE_OF_PAYMENTS
								&& !AppState.isOwner)) {
					continue;
				}
	
				// Role-hidden items are skipped before this check, so a saved choice cannot bring
				// them back.
				if (!chosenTags.contains(tm.getTubiaotag())) {
					continue;
				}
				// The TubiaoMes set as the tag is what functionClickListener reads on a tap to
				// decide where to go.
				TextView tv = createFunctionButton(getResources().getDrawable(tm.getR()),
						tm.getNumber());
				tv.setText(tm.getTubiaoname());
	
				tv.setTag(tm);
				tv.setOnClickListener(functionClickListener);
				ll.addView(tv);
	
				ll.setGravity(Gravity.CENTER_VERTICAL);
	
				// At itemCount 4, 8, 12 and so on, the full row is added and a fresh row started;
				// that new row gets no layout params here.
				if (itemCount % 4 == 0) {
					buttongroupll.addView(ll);
					ll = new LinearLayout(this);
					ll.setOrientation(LinearLayout.HORIZONTAL);
				}
	
				itemCount++;
			}
			// (itemCount - 1) is the number of buttons added, so this runs only when that count is
			// a nonzero multiple of four.
			if (itemCount != 1 && (itemCount - 1) % 4 == 0) {
				buttongroupll.addView(ll);
				ll = new LinearLayout(this);
				ll.setOrientation(LinearLayout.HORIZONTAL);
			}
			// 最后一个特殊的按钮
			TextView add = createFunctionButton(getResources().getDrawable(
					R.drawable.add_main), 1);
			add.setText("添加更多功能");
			add.setOnClickListener(addFunctionClickListener);
			ll.addView(add);
	
			// Invisible fillers take the remaining cells of the last row. With 5 buttons,
			// itemCount is 6; the last row holds button 5 and the add button, and 6 % 4 = 2
			// fillers pad it to four cells.
			int itemRemain = itemCount % 4;
			for (int i = 0; i < itemRemain; i++) {
				TextView tv = new TextView(this);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						(AppState.screenWidth - 6) / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
				tv.setLayoutParams(lp);
				tv.setGravity(Gravity.CENTER);
				tv.setVisibility(View.INVISIBLE);
				ll.addView(tv);
			}
			buttongroupll.addView(ll);
	
			// 此处调整底部空余部分
			if ((ListViewUtil.isExperienceZh() || itemRemain == 0) && itemCount >= 12) {
				// This extra empty row of standard height is added when itemCount is at least 12
				// and either the account is an experience account or itemRemain is 0; e.g. 11
				// buttons give itemCount 12 and itemRemain 0.
				LinearLayout ll1 = new LinearLayout(this);
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, AppState.screenWidth * 220 / 750);
				ll1.setLayoutParams(params1);
				ll1.setOrientation(LinearLayout.HORIZONTAL);
				buttongroupll.addView(ll1);
			}
		}
	
	
	
		/**
		 *  在功能栏上生成方块按钮的函数
		 */
		private TextView createFunctionButton(Drawable img, int number) {
			// The first white background is replaced right after by the number check: those four
			// item numbers get main_viewbg_new and every other number gets white. The add button
			// passes 1, so it is white.
			TextView tv = new TextView(this);
			tv.setBackgroundColor(Color.WHITE);     // 方案:直接用白色背景
	
			if (number == 1063
					|| number == 1079
					|| number == 1081
					|| number == 1082) {
				tv.setBackgroundResource(R.drawable.main_viewbg_new);
			} else {
				tv.setBackgroundColor(Color.WHITE);     // 方案:直接用白色背景
			}
	
			// Width is a quarter of the screen minus six pixels; height is the row height minus
			// the 4 px of top and bottom margin. At 1080 px that is (1080 - 6) / 4 = 268 by 316 -
			// 4 = 312.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(AppState.screenWidth - 6) / 4, AppState.screenWidth * 220 / 750 - 4);
			params.setMargins(2, 2, 2, 2);
	
			tv.setLayoutParams(params);
			// The icon is a square 72/750 of the screen width (103 px at 1080), drawn above the
			// text and pushed down by a top padding of 55/750 (79 px).
			img.setBounds(0, 0, AppState.screenWidth * 72 / 750, AppState.screenWidth * 72 / 750);
			tv.setCompoundDrawables(null, img, null, null);
			tv.setPadding(0, AppState.screenWidth * 55 / 750, 0, 0);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(Color.parseColor("#333333"));
			// Screens up to 600 px wide get 12 dip text; wider ones get 14 dip.
			if (AppState.screenWidth <= 600) {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			} else {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			}
			return tv;
		}
	
	
		/**
		 *  功能按钮点击事件
		 */
		private View.OnClickListener functionClickListener = new View.OnClickListener() {
	
			@SuppressLint("RtlHardcoded")
			@Override
			public void onClick(View v) {
				// Taps that ClickUtils reports as duplicates are dropped before anything else
				// happens.
				if (ClickUtils.isDuplicate()) {
					return;
				}
				dl.closeDrawer(Gravity.LEFT);
				try {
	
					// The offline check comes before the login check, so offline users reach only
					// the offline sales item, even when logged out.
					boolean offlineMode = !NetworkUtil.isNetworkAvailable(activityContext);
	
					TubiaoMes tm = (TubiaoMes) ((TextView) v).getTag();
	
					if (offlineMode) {
						// 无网络时只能使用离线销售
						if (tm.getNumber() != TBConstants.TBMES_NUMBER_OUTORDER_OFFLINE) {
							ToastUtil.showToast(activityContext, "当前无网络，只能使用离线销售功能");
							return;
						}
					} else if (!AppState.isLoggedIn) {  // 此处判断是否登录，未登录则跳入一键登录页面
						// An online user who is not logged in never reaches the item: one-key
						// login is tried and, on failure, the regular login screen opens.
						ShanyanLoginHelper.requestPermissionThenInit(
								MainActivity.this,
								activityContext,
								new ShanyanLoginHelper.LoginResultCallback() {
									@Override
									public void onShanyanSuccess(ShanyanInfoBean infoBean) {
										ShanyanLoginHelper.startOneKeyLogin(activityContext, infoBean);
									}
	
									@Override
									public void onShanyanFailure(String msg) {
										Intent login =
												new Intent(activityContext, UserLoginActivity.class);
										startActivity(login);
									}
								},
								false
						);
						return;
					}
	
					// A few item numbers have their own handlers; every other item opens its own
					// activity in the final branch.
					if (tm.getNumber() == TBConstants.TBMES_NUMBER_VIP) {
						openStoreVip();
					} else if (tm.getNumber() == TBConstants.TBMES_NUMBER_NONGZI_ACCOUNTS) {
						openReportOrExperience();
					} else if (tm.getNumber() == TBConstants.TBMES_NUMBER_STOCK_TRANSFER) {
						openStockTransfer();
					} else if (tm.getNumber() == TBConstants.TBMES_NUMBER_NIU_SHOP) {
						//开启小程序
						AppLinkOpener.openMiniProgram(activityContext, "YOUR_MINI_PROGRAM_ID", "pages/index/index");
					} else if (tm.getNumber() == TBConstants.TBMES_NUMBER_MY_PAYMENT_CODE) {
	
						// The payment screen opens only when isOpenStatus passes after the status
						// fetch succeeds; otherwise nothing opens.
						showLoading();
						FundsApplyHelper.getApplyAccountStatus(activityContext, new CommonOkhttpReqListener() {
							@Override
							public void onSuccess(String resultStr) {
	
								dismissLoading();
	
								if (FundsApplyHelper.isOpenStatus(MainActivity.this)) {
									Intent intent = new Intent(activityContext, PaymentActivity.class);
									startActivity(intent);
								}
							}
	
							@Override
							public void onError(String exceptionStr) {
								dismissLoading();
								showToast(exceptionStr);
	
							}
						});
					} else {
						// The item number is both the "flag" extra and the request code, and it is
						// logged with saveOperationLog after the start.
						Intent intent = new Intent(activityContext,
								tm.getActivity());
						intent.putExtra("flag", tm.getNumber());
						startActivityForResult(intent, tm.getNumber());
						DeviceInfoUtil.saveOperationLog(activityContext, tm.getNumber());
					}
	
				} catch (Exception e) {
					// Any exception, including a tag that is not a TubiaoMes, is printed and the
					// tap is dropped.
					e.printStackTrace();
				}
			}
		};
	
		private View.OnClickListener addFunctionClickListener = new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				if (ClickUtils.isDuplicate()) {
					return;
				}
				// Logs operation 1001 before opening the add screen. onActivityResult has no case
				// for requestAddFunction; the grid update on return comes from onResume.
				DeviceInfoUtil.saveOperationLog(activityContext, 1001);
				Intent intent = new Intent(activityContext, TianjiaActivity.class);
				startActivityForResult(intent, requestAddFunction);
			}
		};
	
		/**
		 *  一键登录
		 */
		private void openShanyanLogin() {
			// Unlike the path in functionClickListener, this passes true as the last argument, and
			// on failure it opens the login screen with fromMain set.
			ShanyanLoginHelper.requestPermissionThenInit(
					this,
					activityContext,
					new ShanyanLoginHelper.LoginResultCallback() {
						@Override
						public void onShanyanSuccess(ShanyanInfoBean infoBean) {
							ShanyanLoginHelper.startOneKeyLogin(activityContext, infoBean);
						}
	
						@Override
						public void onShanyanFailure(String msg) {
							Intent login =
									new Intent(activityContext, UserLoginActivity.class);
							login.putExtra("fromMain", true);
							activityContext.startActivity(login);
						}
					},
					true
			);
		}
	
		@SuppressLint("RtlHardcoded")
		private void openShuoming() {
			// Logs operation 1061, closes the drawer, then opens the help screen.
			DeviceInfoUtil.saveOperationLog(activityContext, 1061);
			dl.closeDrawer(Gravity.LEFT);
	
			Intent intent3 = new Intent(activityContext, UserShuoming.class);
			startActivity(intent3);
		}
	
		/**
		 * Shared by the grid item and the drawer item; experience accounts get only the experience
		 * dialog.
		 */
		private void openStoreVip() {
			if (ListViewUtil.isExperienceZh()) {
				//如果是体验账号跳出提示
				showExperienceDialog();
				return;
			}

			Intent intentStoreMember = new Intent(activityContext,
					MyStoreVipActivity.class);
			startActivity(intentStoreMember);

		}
	
		/**
		 *  打开报表页面
		 */
		private void openReportOrExperience() {
	
			if (ListViewUtil.isExperienceZh()) {
				//如果是体验账号跳出提示
				showExperienceDialog();
			} else {
				Intent report = new Intent(activityContext, SelectReportPlatFormActivity.class);
				startActivity(report);
			}
		}
	
		private void openStockTransfer() {
		
			// Only a level of VipHelper.OPEN opens stock transfer; every other level shows the VIP
			// status dialog.
			if (AppState.vipLevel == VipHelper.OPEN) {
				startActivity(new Intent(activityContext,
						StockTransferListActivity.class));
			} else {
				new VipHelper(activityContext).showVipStatusDialog();
			}
		}
	
		/**
		 *  抽屉及标题栏中的点击
		 */
		@Override
		@SuppressLint("RtlHardcoded")
		public void onClick(View v) {
			if (ClickUtils.isDuplicate()) {
				return;
			}
			switch (v.getId()) {
				case R.id.usermesll:
					dl.closeDrawer(Gravity.LEFT);
					// For several drawer items, experience accounts get the experience dialog
					// after the drawer closes, and the return skips the rest of onClick.
					if (ListViewUtil.isExperienceZh()) {
						showExperienceDialog();
						return;
					}
					Intent intent = new Intent(activityContext, MyInfoActivity.class);
					// onActivityResult has no case for requestMyInfo, so nothing runs on return
					// from this screen.
					startActivityForResult(intent, requestMyInfo);
					break;
	
				case R.id.aboutll:
					dl.closeDrawer(Gravity.LEFT);
					Intent intent2 = new Intent(activityContext, TorraVelAbout.class);
					startActivity(intent2);
					break;
				case R.id.mynongzill:
					dl.closeDrawer(Gravity.LEFT);
					if (ListViewUtil.isExperienceZh()) {
						showExperienceDialog();
						return;
					}
					Intent intent3 = new Intent(activityContext, MyStoreActivity.class);
					// requestMyStore shares the store-change case in onActivityResult, so
					// returning with RESULT_OK and data refreshes role, VIP state and region
					// prompts.
					startActivityForResult(intent3, requestMyStore);
					break;
				case R.id.managerinsiders:
					dl.closeDrawer(Gravity.LEFT);
					if (ListViewUtil.isExperienceZh()) {
						showExperienceDialog();
						return;
					}
					intent = new Intent(activityContext, InsiderManager.class);
					startActivity(intent);
					break;
				case R.id.myshopvip: // 我的店铺会员
					dl.closeDrawer(Gravity.LEFT);
					openStoreVip();
	
					break;
				case R.id.shezhill:
					dl.closeDrawer(Gravity.LEFT);
					Intent intentSetting = new Intent(activityContext, TorravelSetting.class);
					// The settings result can ask for logout or report that the staff view
					// changed; onActivityResult handles both.
					startActivityForResult(intentSetting, requestSetting);
					break;
				case R.id.printll:
					dl.closeDrawer(Gravity.LEFT);
					startActivity(new Intent(activityContext, PrintSetupActivity.class));
					break;
				case R.id.feedback:
					dl.closeDrawer(Gravity.LEFT);
	
					AppLinkOpener.openMiniProgram(activityContext, "YOUR_SUPPORT_MINI_PROGRAM_ID", "/pages/index/index?page_id=74");
					break;
				case R.id.chain_ll:
					// 此处是开启微信小程序进行跳转
					dl.closeDrawer(Gravity.LEFT);
					AppLinkOpener.openMiniProgram(activityContext, "YOUR_SUPPORT_MINI_PROGRAM_ID", "pages/goods/goods?id=1868");
					break;
				case R.id.shuoming:
					openShuoming();
					break;
	
				case R.id.guide_view_1_owner:
				case R.id.guide_view_1_member:
				case R.id.guide_view_2:
					// Any of the three guide targets closes the whole mask, not just one step.
					hideMaskLayer();
					break;
	
				case R.id.banquan_tv:
					// The dialog is created once, so only the first call's text is ever shown; its
					// OK button leads to the call-permission branch in commonDialogBtnOkListener.
					dl.closeDrawer(Gravity.LEFT);
					// 调用外部打电话
					showContactDialog("拨打 400-555-0100 ");
					break;
	
				// 实时红包
				case R.id.red_packet_iv:
					// Uses the same request code as the message screen, so read ids it returns get
					// marked.
					intent = new Intent(activityContext, DailyAttendanceActivity.class);
					startActivityForResult(intent, requestAttendance);
					break;
	
				// 跳转到打开抽屉
				case R.id.user_portrait_iv:
					dl.openDrawer(Gravity.LEFT);
					break;
				case R.id.actionbar_title:
				case R.id.store_change_iv:
					// Title and arrow only act while the arrow is visible, which
					// updateStoreChangeVisibility allows only with several selectable stores. The
					// arrow flips up here and back down in onActivityResult for
					// requestStoreChange, whatever the result.
					if (storeChangeIv.getVisibility() == View.VISIBLE) {
						storeChangeIv.setImageResource(R.drawable.ic_arrow_up_w);
						Intent storeIntent = new Intent(activityContext, SelectStorePopActivity.class);
						startActivityForResult(storeIntent, requestStoreChange);
	
						//屏蔽动画
						overridePendingTransition(0, 0);
					}
					break;
	
				case R.id.funds_account_ll:
					dl.closeDrawer(Gravity.LEFT);
					if (ListViewUtil.isExperienceZh()) {
						showExperienceDialog();
						return;
					}
	
					checkAccountStatus();
	
					break;
	
				case R.id.coin_purse_ll:
					dl.closeDrawer(Gravity.LEFT);
					Intent coinIntent = new Intent(activityContext, CoinPurseActivity.class);
					startActivity(coinIntent);
					break;
	
				case R.id.more_btn_id:
					// For experience accounts this button acts as login, matching the icon set in
					// updateMenuVisibility. Otherwise the options screen returns its choice under
					// request code 9, which handleClickFlag reads.
					if (ListViewUtil.isExperienceZh()) {
						//如果是体验账号，打开一键登录
						openShanyanLogin();
					} else {
						Intent optionsIntent = new Intent(activityContext, OptionsActivity.class);
						optionsIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivityForResult(optionsIntent, 9);
					}
					break;
				case R.id.msg_iv:
					Intent msgIntent = new Intent(activityContext, NewMessageActivity.class);
					// The message screen also uses requestAttendance, so read ids it returns are
					// marked too.
					startActivityForResult(msgIntent, requestAttendance);
					break;
				default:
					break;
			}
		}
	
		/**
		 * Called at the end of onCreate and after each store change.
		 */
		private void hideMaskLayer() {
			maskRl.setVisibility(View.GONE);
			// Hiding the mask also clears isFirstUse.
			AppState.isFirstUse = false;
		}
	
	
		/**
		 *  从本地数据库读取登录用户
		 */
		private void loadUserFromDb() {
			try {
				// Only a non-null user fills the credentials and sets hasStoredLogin. Password and
				// token pass through StringUtils.decode, and the decoded token goes to
				// AppState.mobile. Switch settings load only after a user is found; an exception
				// is logged and leaves the fields as far as they got.
				User user = dbHelper.getUser();
				if (user != null) {
					hasStoredLogin = true;
					AppState.phoneNumber = user.getUsername();
					AppState.password = StringUtils.decode(user.getPassword());
					AppState.userId = user.getUserid() + "";
					AppState.mobile = StringUtils.decode(user.getToken());
	
					SwitchSettingsHelper.loadSwitchSettings(activityContext);
	
				}
			} catch (Exception e) {
	
				Log.i("debug", "getUserNameFromDB: e = " + e.toString());
	
			}
		}
	
		/**
		 * Each flag defaults to false when unsaved, except the select guide flag, which defaults
		 * to true.
		 */
		private void loadGuideFlags() {
			SharedPreferences spFlag = getSharedPreferences(
					Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
			AppState.isGuideShown = spFlag.getBoolean("isguide", false);

	
			AppState.isGuideSideShown = spFlag
					.getBoolean("isguideside", false);
			AppState.isAddGuideShown = spFlag.getBoolean("isguideadd", false);
			AppState.isGoodsGuideShown = spFlag.getBoolean("isguidegoods", false);
			AppState.isSelectGuideShown = spFlag.getBoolean("isguideselect", true);
		}
	
		/**
		 *  签到提示弹框
		 */
		private void showAttendDialog() {
			// Needs a chosen store and PromptManager.isAttendDialogDue. This branch of the prompt
			// chain does not call showPopWindow again.
			if (!TextUtils.isEmpty(AppState.storeId)) {
				if (PromptManager.isAttendDialogDue()) {
					Intent intent = new Intent(activityContext, AttendDialog.class);
					startActivity(intent);
				}
			}
		}
	
	
		/**
		 *  联系微信客服弹框
		 */
		private void popupTypeUpdate() {
			Intent uc2 = new Intent(activityContext, ContactWXKFDialog.class);
			startActivity(uc2);
		}
	
		private void checkAttendLeakage() {
	
			// Only an errorCode of 200 is examined. Parse exceptions are printed and request
			// errors ignored, and neither path continues the prompt chain.
			popWindowHelper.checkUserAttend(new CommonOkhttpReqListener() {
				@Override
				public void onSuccess(String resultStr) {
					try {
						AttendInfoTwoBean bean = JsonUtils.fromJson(resultStr, AttendInfoTwoBean.class);
	
						if (bean != null) {
							if (bean.getErrorCode() == 200) {
								// 连续签到中断（今天和昨天都未签到）时提示
								if (bean.getData().getContinuousAttend() > 0 &&
										!bean.getData().isTodayAttend() && !bean.getData().isYesterdayAttend()) {
									// Example: a streak of 3 with neither today nor yesterday
									// attended shows the leakage dialog; a streak of 0 never does.
									Intent intent = new Intent(activityContext, AttendLeakageDialog.class);
									startActivity(intent);
								}
							}
						}
	
	
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
	
				@Override
				public void onError(String exceptionStr) {
	
				}
			});
	
		}
	
		/**
		 * Called by the login presenter. It refreshes the portrait, drawer text and title, then
		 * asks for a store when none is set.
		 */
		@Override
		public void onLoginSuccess() {
			refreshPortrait();
			refreshLeftDrawer();
			refreshActionBarTitle();
			if (TextUtils.isEmpty(AppState.storeId)) {
				chooseStoreOrCreate();
			}
		}
	
		@Override
		public void showVipStatusError(String msg) {
			ToastUtil.showToast(activityContext, msg);
		}

		@Override
		public void onVipStatusLoaded() {
			updateVipVisibility();
	
		}
	
		/**
		 * The company ids have arrived, so the login that reLoginAndGetInfo held back runs now,
		 * but only when credentials were found.
		 */
		@Override
		public void onCompanyLoaded() {
			if (hasStoredLogin) {
				userLoginPresenter.onRequestLogin(true);
			}
		}
	
		/**
		 * The message argument is not shown: every failure gets the same toast, and the login
		 * guard reopens.
		 */
		@Override
		public void showError(String msg) {
			ToastUtil.showToast(activityContext, "刷新失败");
			loginReady = true;
		}
	
	
		/**
		 *  页面之间跳转返回结果
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
		                                Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
	
			// Runs before the null check, so the arrow resets even when the picker closes without
			// data.
			if (requestCode == requestStoreChange) {
				storeChangeIv.setImageResource(R.drawable.ic_arrow_down_w);
			}
			// Only results with data and RESULT_OK reach the switch; a cancelled screen changes
			// nothing else.
			if (data != null) {
				if (resultCode == RESULT_OK) {
	
					switch (requestCode) {
						case requestSetting:
							// A true "loginout" restarts the login flow; if one-key login fails,
							// the login screen opens and this activity finishes.
							if (data.getExtras().getBoolean("loginout")) {
								// 退出登录后重新进入登录流程
								ShanyanLoginHelper.requestPermissionThenInit(
										this,
										activityContext,
										new ShanyanLoginHelper.LoginResultCallback() {
											@Override
											public void onShanyanSuccess(ShanyanInfoBean infoBean) {
												ShanyanLoginHelper.startOneKeyLogin(activityContext, infoBean);
											}
	
											@Override
											public void onShanyanFailure(String msg) {
												Log.i("debug", "requestFailure: mes = " + msg);
												Intent login =
														new Intent(activityContext, UserLoginActivity.class);
												startActivity(login);
												finish();
											}
										},
										false
								);
							} else if (data.getExtras().getBoolean("showAssiantOnlyChanged")) {
								updateStoreChangeVisibility();
							}
							break;
						case requestMyStore:
						case requestStoreChange:
							refreshAfterStoreChange();
							break;
						case requestAttendance:
							// Ids are marked read only when ListUtils reports the list as
							// non-empty.
							List<Long> markMsgList = (List<Long>) data.getSerializableExtra("ReadIdList");
	
							if (!ListUtils.isEmpty(markMsgList)) {
								mainPresenter.onMarkMsgRead(activityContext, markMsgList);
							}
	
							break;
	
						case 9:
							handleClickFlag(data);
							break;
						case requestCheckPrompt:
							// Confirm sends the arrears SMS to customerList, which showPopWindow
							// filled before starting the dialog; any other answer moves on to the
							// next prompt.
							if (data.getExtras().containsKey("isConfirm") && data.getExtras().getBoolean("isConfirm")) {
								ArrearsCustomerHelper.sendSmsToSimpleCustomers(activityContext, customerList);
							} else {
								showPopWindow();
							}
							break;
					}
	
				}
			}
		}
	
		/**
		 * Null extras or a missing clickFlag do nothing, and flags other than the two handled
		 * numbers are ignored.
		 */
		private void handleClickFlag(Intent data) {
			if (data.getExtras() != null) {
				if (data.getExtras().containsKey("clickFlag")) {
					int flag = data.getExtras().getInt("clickFlag", 0);
	
					switch (flag) {
						case TBConstants.TBMES_NUMBER_NONGZI_ACCOUNTS:
							openReportOrExperience();
							break;
						case TBConstants.TBMES_NUMBER_STOCK_TRANSFER:
							openStockTransfer();
							break;
					}
				}
			}
		}
	
	
		/**
		 *  按角色设置抽屉菜单
		 */
		private void updateMenuVisibility() {
			// Owners get insider management, the funds account and the coin purse, and the store
			// VIP item also needs APP_IS_DIAN. Staff lose all of them in either build.
			if (AppState.isOwner) { // 老板
				managerinsiders.setVisibility(View.VISIBLE);
				managerinsidersView.setVisibility(View.VISIBLE);
	
				if (Constants.APP_IS_DIAN) {
					myshopvipView.setVisibility(View.VISIBLE);
					myshopvip.setVisibility(View.VISIBLE);
				} else {
					myshopvipView.setVisibility(View.GONE);
					myshopvip.setVisibility(View.GONE);
				}
	
				fundsAccountLl.setVisibility(View.VISIBLE);
				fundsAccountView.setVisibility(View.VISIBLE);
	
				coinPurseLl.setVisibility(View.VISIBLE);
				coinPurseView.setVisibility(View.VISIBLE);
	
			} else {
				// 员工 隐藏以上权限
				managerinsiders.setVisibility(View.GONE);
				managerinsidersView.setVisibility(View.GONE);
	
				myshopvip.setVisibility(View.GONE);
				myshopvipView.setVisibility(View.GONE);
	
				fundsAccountLl.setVisibility(View.GONE);
				fundsAccountView.setVisibility(View.GONE);
	
				coinPurseLl.setVisibility(View.GONE);
				coinPurseView.setVisibility(View.GONE);
			}
	
			// Rebuilding the banner here makes the red packet page and its auto-advance follow the
			// current role.
			setupMiniBanner();
			updateVipVisibility();
	
			// Experience accounts get the login icon and the visible tip; others get the more
			// icon, and the tip stays invisible but keeps its space.
			if (ListViewUtil.isExperienceZh()) {
				//如果是体验账号，显示登录按钮
				mMoreButton.setBackgroundResource(R.drawable.point_login_icon);
				experienceAccountTipTv.setVisibility(View.VISIBLE);
			} else {
				mMoreButton.setBackgroundResource(R.drawable.point_more__icon);
				experienceAccountTipTv.setVisibility(View.INVISIBLE);
			}
	
		}
	
		private void updateVipVisibility() {
			// The VIP icon shows only when the level is VipHelper.OPEN and the build is
			// APP_IS_DIAN.
			if (AppState.vipLevel == VipHelper.OPEN) {
				//判断是识点还是门店贴纸的会员状态
				if (Constants.APP_IS_DIAN) {
					vipImg.setVisibility(View.VISIBLE);
				} else {
					vipImg.setVisibility(View.GONE);
				}
			} else {
				vipImg.setVisibility(View.GONE);
			}
		}
	
		private void updateStoreChangeVisibility() {
			// When the arrow is hidden, taps on the title do nothing as well, since onClick checks
			// this arrow's visibility.
			if (StoreUtils.hasMultipleSelectableStores()) {
				storeChangeIv.setVisibility(View.VISIBLE);
			} else {
				storeChangeIv.setVisibility(View.GONE);
			}
		}
	
		private void updateMessageRedDot() {
			// Unread messages start the rotate animation on msgIv and show the dot; otherwise the
			// animation is cleared and the dot hidden. The null checks cover animations that are
			// not loaded yet.
			if (AppState.hasUnreadMessage) {
				if (msgRotateAnim != null) {
					msgIv.startAnimation(msgRotateAnim);
				}
				msgRedDotIv.setVisibility(View.VISIBLE);
	
			} else {
				if (msgRotateAnim != null) {
					msgIv.clearAnimation();
				}
				msgRedDotIv.setVisibility(View.GONE);
			}
		}
	
		/**
		 * Runs after a store pick and on the STORE_EXCHANGE event. It re-fetches VIP status,
		 * reloads guide flags, rebuilds role-based views, resets popupCount and hides the mask
		 * before the region checks.
		 */
		private void refreshAfterStoreChange() {
	
			mainPresenter.onGetVipStatus();
	
			loadGuideFlags();
	
			refreshSignAndMenu();
	
			popupCount = 0;
	
			hideMaskLayer();
	
			// 切换门店之后检查相关弹框
			if (popWindowHelper.isGuangdongInfoNeeded()) {
				// Each region check runs on its own, so more than one can start. Sources 1, 2 and
				// 3 match the ones showPopWindow passes for the same regions.
				checkReportCompany(1);
			}
			if (popWindowHelper.isGuangxiInfoNeeded()) {
				checkReportCompany(2);
			}
			if (popWindowHelper.isAnhuiInfoNeeded()) {
				checkReportCompany(3);
			}
		}
	
	
		/**
		 *  刷新抽屉中的姓名和手机号
		 */
		public void refreshLeftDrawer() {
	
			if (TextUtils.isEmpty(AppState.userName)) {
				leftStoreName.setText("姓名未设置");
			} else {
				leftStoreName.setText(AppState.userName);
			}
	
			// With no phone number in memory, the stored user's name is shown and copied into
			// AppState.phoneNumber; with neither, the field keeps its old text.
			if (!TextUtils.isEmpty(AppState.phoneNumber)) {
				leftPhoneNum.setText(AppState.phoneNumber);
			} else {
				if (dbHelper.getUser() != null) {
					User user = dbHelper.getUser();
					leftPhoneNum.setText(user.getUsername());
					AppState.phoneNumber = user.getUsername();
				}
			}
		}
	
		/**
		 *  初始化红包动画部分
		 */
		private void refreshRedPacket() {
			// Only owners get a server icon. A URL ending in ".gif" loads as an animated GIF and
			// anything else as a still image, both with the red packet drawable as placeholder and
			// error image.
			if (AppState.isOwner) {
				if (AppState.attendInfo != null && !TextUtils
						.isEmpty(AppState.attendInfo.getIconImageUrl())) {
					if (AppState.attendInfo.getIconImageUrl().endsWith(".gif")) {
						Glide.with(activityContext).asGif()
								.load(AppState.attendInfo.getIconImageUrl())
								.placeholder(R.drawable.red_paper).error(R.drawable.red_paper)
								.into(redPacketIv);
					} else {
						Glide.with(activityContext).load(AppState
								.attendInfo.getIconImageUrl())
								.placeholder(R.drawable.red_paper).error(R.drawable.red_paper)
								.into(redPacketIv);
					}
				}
			}
			// Example: if the stored date is yesterday's, today's date is saved and the icon
			// spins. A second call in the same instance skips this because isFirstRotate is now
			// false, and a new instance on the same day finds today's date and does not spin.
			if (isFirstRotate) {
				// 一天旋转一次
				String lastRotateDate = contextHelper.getStringSafe("firstRoatateDate");
				String today = TimeFormatter.toDateString(System.currentTimeMillis());
				if (!today.equals(lastRotateDate)) {
					contextHelper.putString("firstRoatateDate", today
					);
					if (redPacketRotateAnim != null) {
						redPacketIv.startAnimation(redPacketRotateAnim);
					}
				}
				isFirstRotate = false;
			}
		}
	
		/**
		 *  加载首页数据
		 */
		private void loadHomeData() {
			// The flag is set before the requests start, so initActivityData does not retry a
			// failed load in this process.
			AppState.homeDataLoaded = true;
			// The loader is called three times with different listener types. The banners are
			// shown as they arrive, and the red packet is refreshed on success.
			StartupDataLoader.load(activityContext, (StartupDataLoader.ProgressListener) banners -> slideshowView.startAutoPlay());
			StartupDataLoader.load(activityContext, (StartupDataLoader.ResultListener) null);
			StartupDataLoader.load(activityContext, new CommonOkhttpReqListener() {
				@Override
				public void onSuccess(String resultStr) {
					refreshRedPacket();
				}
	
				@Override
				public void onError(String exceptionStr) {
				}
			});
		}
	
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Registered here and unregistered in onDestroy through unregisterReceivers.
			EventBus.getDefault().register(this);
	
			setContentView(R.layout.activity_main);
			// Binding must come before the calls below, all of which touch bound views.
			ButterKnife.bind(this);
	
			registerConnectivityReceiver();
			bindClickListeners();
			applyAppVariantVisibility();
	
			initActivityData();

			// Service contacts are added unless getFromWhere returns 1.
			if (CardMessage.getFromWhere(activityContext) != 1) {
				ContactsHelper.addServiceContacts(activityContext);
			}
			// Runs once here and again after home data loads successfully; isFirstRotate limits
			// the daily spin check to this first call.
			refreshRedPacket();

			startPrinterService();
	
			requestLocationPermission();
	
			// The status bar height is looked up once per process from the system dimen resource
			// and cached. The top bar and the guide views both use it, so it is set before
			// initGuideViews.
			if (AppState.statusBarHeight == 0) {
				Resources resources = getResources();
				int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
				AppState.statusBarHeight = resources.getDimensionPixelSize(resourceId);
			}
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
			layoutParams.topMargin = AppState.statusBarHeight;
			topBar.setLayoutParams(layoutParams);
			applyBanquanSpan();
			initGuideViews();
			// onCreate ends with the mask hidden and isFirstUse cleared.
			hideMaskLayer();
		}
	
		@Override
		protected void onDestroy() {
			unregisterReceivers();
			// Removes every pending post, which ends the banner loop.
			mainHandler.removeCallbacksAndMessages(null);
			super.onDestroy();
		}
	
		/**
		 * With no threadMode given, EventBus delivers on the posting thread. refreshPortrait and
		 * the money toast post to the UI thread themselves; the other two branches run where the
		 * event arrives. Each message string is checked separately.
		 */
		@Subscribe
		public void onEventMainThread(MessageEvent event) {
	
			if (MessageCollectUtil.UPDATE_TOUXIANG_MESSAGE.equals(event.getMsg()
			)) {
				refreshPortrait();
			}
	
			if (MessageCollectUtil.UPDATE_MSG_UNREAD_STATUS.equals(event.getMsg()
			)) {
				updateMessageRedDot();
			}
	
			if (MessageCollectUtil.STORE_EXCHANGE.equals(event.getMsg()
			)) {
				refreshAfterStoreChange();
			}
	
			if (MessageCollectUtil.RECEIVE_MONEY_TOAST.equals(event.getMsg())) {
	
				runOnUiThread(() -> {
					LogoutHelper.showReceiveMoney(event.getData(), activityContext);
				});
			}
		}
	
		/**
		 * Undoes both registrations made in onCreate.
		 */
		private void unregisterReceivers() {
			unregisterReceiver(connectivityReceiver);
			EventBus.getDefault().unregister(this);
		}
	
		@Override
		public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
			// The back key is handled here only while the mask is hidden; with the mask shown, it
			// goes to the default handling.
			if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)
					&& (event.getAction() == android.view.KeyEvent.ACTION_DOWN)
					&& (maskRl.getVisibility() != View.VISIBLE)) {
				// Example: a press at 0 ms toasts and records the time. A second press 1500 ms
				// later exits the app, while one 2500 ms later toasts again and restarts the
				// window.
				if (System.currentTimeMillis() - lastBackPressTime > 2000) {
					ToastUtil.showToast(activityContext, "再按一次退出程序");
					lastBackPressTime = System.currentTimeMillis();
				} else {
					DaggerApplication.getInstance().exitApp();
				}
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
	
		@Override
		protected void onPostCreate(Bundle savedInstanceState) {
			super.onPostCreate(savedInstanceState);
			// The drawer becomes the screen width minus left_right_margin wide, set on its
			// existing layout params once the layout from onCreate exists.
			android.view.ViewGroup.LayoutParams params = drawerSv.getLayoutParams();
			params.width = AppState.screenWidth
					- (int) getResources()
					.getDimension(R.dimen.left_right_margin );

		}
	
		/**
		 *  每次返回页面或者恢复页面执行
		 */
		@Override
		protected void onResume() {
			// Every resume refreshes the portrait, restarts the slideshow, rebuilds the grid,
			// drawer text and title, then asks for the next prompt.
			super.onResume();
	
			refreshPortrait();
	
			slideshowView.startAutoPlay();
	
			buildFunctionButtons();
	
			refreshLeftDrawer();
	
			refreshActionBarTitle();
	
			showPopWindow();
		}
	
	

		/**
		 * Set once credentials are known; reLoginAndGetInfo and onCompanyLoaded read it to decide
		 * whether to request a login.
		 */
		private boolean hasStoredLogin = false;

	
		private PromptManager popWindowHelper;

	
		/**
		 * Prompts show one at a time: PromptManager picks the next one, and branches that pass a
		 * callback call showPopWindow from it to move on. The update, attend and leakage branches
		 * stop the chain until the next resume or result.
		 */
		private void showPopWindow() {
			if (initialLoadDone) {
				return;
			}
	
			int id = popWindowHelper.getNextShowView();
			Log.i("debug1", "showThePopWindow: popWindowHelper.getNextShowView() = " + id);
			switch (id) {
				case PromptManager.VIEW_FIRST:
					MainActivity activity = this;
					// The lambda holds the activity so the chain continues after the check.
					popWindowHelper.checkWecomFriendConfig(activityContext, () -> activity.showPopWindow());
					break;
				case PromptManager.VIEW_UPDATE_VERSION:
					startActivity(new Intent(activityContext, UpdateVersionDialog.class));
					break;
				case PromptManager.VIEW_MONTHLY_PROMPT:
					popWindowHelper.loadDebtSms(activityContext,
							new PromptManager
									.ArrearsCallback
									() {
								@Override
								public void onEmpty() {
									// 欠款短信的内容为空，继续弹其他东西
									showPopWindow();
								}
	
								@Override
								public void onLoaded(List<CustomerSimpleBean> list) {
									// Kept for the requestCheckPrompt case in onActivityResult,
									// which sends the SMS on confirm.
									customerList = list;
	
									Intent intent = new Intent(MainActivity.this, CheckPromptDialog.class);
									startActivityForResult(intent, requestCheckPrompt);
								}
							});
					break;
				case PromptManager.VIEW_ATTEND:
					showAttendDialog();
					break;
				case PromptManager.VIEW_ATTEND_LEAKAGE:
					checkAttendLeakage();
					break;
	
				case PromptManager.VIEW_GUANGDONG_INFO:
					checkReportCompany(1);
					break;
				case PromptManager.VIEW_GUANGXI_INFO:
					checkReportCompany(2);
					break;
				case PromptManager.VIEW_ANHUI_INFO:
					checkReportCompany(3);
					break;
				case PromptManager.VIEW_FAST_SCAN_DIALOG:
					popWindowHelper.checkFastScanUsage(activityContext
							, () -> showPopWindow());
					break;
				default:
					break;
			}
		}
	
	

		/**
		 * Starts true so the first reLoginAndGetInfo can proceed; that method's comment lists
		 * where it is reset.
		 */
		private boolean loginReady = true;
	
		private boolean firstShow = true;
	
		/**
		 * Set only by the monthly prompt callback in showPopWindow.
		 */
		private List<CustomerSimpleBean> customerList;
	
	
		/**
		 * Set in initActivityData when no screen width was stored; while true, showPopWindow does
		 * nothing.
		 */
		private boolean initialLoadDone = false;
	
		/**
		 * Created by showStoreDialog and dismissed only in onStoreCreated.
		 */
		private AlertDialog storeDialog;

		private Button createStoreButton;
	
		private ClearableEditText storeNameEdit;

	
		/**
		 * Attached in showStoreDialog. It reads storeNameEdit rather than the Editable it is
		 * passed; both hold the same text.
		 */
		private TextWatcher storeNameWatcher = new TextWatcher() {
	
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			                          int count) {
			}
	
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after) {
			}
	
			@Override
			public void afterTextChanged(Editable s) {
				if (storeNameEdit.getText().toString().length() > 0) {
					createStoreButton.setTextColor(getResources().getColor(R.color.the_theme_color));
					createStoreButton.setEnabled(true);
				} else {
					createStoreButton.setTextColor(getResources().getColor(R.color.the_theme_color_dis));
					createStoreButton.setEnabled(false);
				}
			}
	
	
		};
	
		/**
		 * The server message is toasted and the login guard reopened.
		 */
		@Override
		public void showLoginError(String msg) {
			ToastUtil.showToast(activityContext, msg);
			loginReady = true;
		}
	
	
	
		/**
		 * Created on first use and reused afterwards, with requestContact as its listener code.
		 */
		private CommonDialog contactDialog;
	
		private void showContactDialog(String number) {
			if (contactDialog == null) {
				contactDialog = new CommonDialog();
				contactDialog.setTitle("提示");
				contactDialog.setContent(number);
				// requestContact routes the OK button to the call-permission branch of
				// commonDialogBtnOkListener.
				contactDialog.setListener(this, requestContact);
			}
			DialogUtil.showDialog(getSupportFragmentManager(), contactDialog, CommonDialog.DIALOG_TAG);
		}
	
		/**
		 * Registered in onCreate; on a reconnect it can start reLoginAndGetInfo, whose loginReady
		 * guard stops overlapping attempts.
		 */
		private class ConnectivityReceiver
				extends BroadcastReceiver {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Only connectivity broadcasts are handled, and only when the network is up and
				// isLoggedIn is false.
				if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
					if (NetworkUtil.isNetworkAvailable(MainActivity.this)) {
						if (AppState.isLoggedIn) {
							return;
						}
						reLoginAndGetInfo();
					}
				}
			}
		}
	
	
		/**
		 * 是否从忘记手势密码界面进入
		 */
		private boolean forgetGestureLock;
	
	
	
		public void onSmsQuantityLoaded(String result) {
	
		}
	
		/**
		 * Re-enables the create button for a retry. An empty message or
		 * ToastUtil.defaultErrorMessage is replaced by a generic failure text.
		 */
		@Override
		public void showCreateError(String mes) {
			dismissLoading();
			createStoreButton.setClickable(true);
			if (!TextUtils.isEmpty(mes) && !mes.equals(ToastUtil.defaultErrorMessage)) {
				ToastUtil.showToast(activityContext, mes);
			} else {
				ToastUtil.showToast(activityContext, "创建店铺失败");
			}
	
		}
	
		/**
		 * Re-enables the button, refreshes the title from AppState, then closes the store dialog,
		 * which cannot be cancelled any other way.
		 */
		@Override
		public void onStoreCreated() {
			dismissLoading();
			createStoreButton.setClickable(true);
	
			ToastUtil.showToast(activityContext, "创建店铺成功");
	
			refreshActionBarTitle();
	
			storeDialog.dismiss();
	
	
		}
	
		/**
		 * Reset to 0 on each store change.
		 */
		private int popupCount = 0;
	
		/**
		 * Without a chosen store nothing runs, so the prompt chain also stops here; otherwise
		 * onDone continues it through showPopWindow.
		 */
		private void checkReportCompany(int source) {
			if (!TextUtils.isEmpty(AppState.storeId)) {
				popWindowHelper.checkReportCompany(source, new PromptManager.DoneCallback() {
					@Override
					public void onDone() {
						showPopWindow();
					}
				});
			}
		}
	
	
		/**
		 * Each case keys on the code given to a dialog's setListener call: here, 6 comes from the
		 * lock reset dialog and requestContact from the support call dialog.
		 */
		@Override
		public void commonDialogBtnOkListener(int requestCode, int position) {
			switch (requestCode) {
				case requestSetting:
					DaggerApplication.getInstance().exitApp();
					break;
				case requestAddFunction:
					openShanyanLogin();
					break;
				case requestMyInfo:
				case requestStoreChange:
					Intent intentStoreMember = new Intent(activityContext, NewStoreVipActivity.class);
					activityContext.startActivity(intentStoreMember);
					break;
				case 6:
					Intent intent = new Intent(activityContext, SetLockAcitivity.class);
					intent.putExtra("locktype", 4);
					startActivity(intent);
					break;
				case 7:
					Intent storeVipInfo = new Intent(activityContext, MyStoreVipActivity.class);
					activityContext.startActivity(storeVipInfo);
					break;
				case requestContact:
					// CALL_PHONE is requested first, and callPhone runs only from onGranted.
					requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionCallback() {
						@Override
						public void onGranted() {
							callPhone("4005550100");
						}
	
						@Override
						public void onDenied(List<String> deniedPermissions) {
							ToastUtil.showToast(activityContext, "权限申请失败");
						}
					});
					break;
				default:
					break;
			}
	
		}
	
		@Override
		public void commonDialogBtnCancelListener(int requestCode, int position) {
			// Code 6 is the lock-reset dialog. Its cancel button clears the stored value kept
			// under the current userId key.
			if (requestCode == 6) {
				ToastUtil.showToast(activityContext, "已关闭屏幕锁");
				// AppState.lockPattern is emptied in memory as well as in the saved preferences.
				AppState.lockPattern = "";
				SharedPreferences spPattern = getSharedPreferences(
						Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = spPattern.edit();
				editor.putString(AppState.userId, "");
				editor.apply();
			}
		}
	
		/**
		 * Cleared after the first refreshRedPacket call, so the daily spin check runs at most once
		 * per activity instance.
		 */
		private boolean isFirstRotate = true;
	
		/**
		 * Created once with code 6: confirm opens SetLockAcitivity with locktype 4, and cancel
		 * clears the pattern in commonDialogBtnCancelListener.
		 */
		private void showLockResetDialog() {
	
			if (lockDialog == null) {
				lockDialog = new ImmersiveCommonDialog();
				lockDialog.setContent("是否重置屏幕锁手势密码？");
				lockDialog.setLeftText("关闭屏幕锁");
				lockDialog.setRightText("去重置");
				lockDialog.setListener(this, 6);
			}
			DialogUtil.showDialog(getSupportFragmentManager(), lockDialog, CommonDialog.DIALOG_TAG);
	
		}
	
	
		private ImmersiveCommonDialog experienceDialog;
	
		private ImmersiveCommonDialog lockResetDialog;
		private ImmersiveCommonDialog unusedDialogA;
		private ImmersiveCommonDialog unusedDialogB;
		private ImmersiveCommonDialog unusedDialogC;
		private ImmersiveCommonDialog unusedDialogD;
		private ImmersiveCommonDialog lockDialog;

		private Animation msgRotateAnim;
		private Animation redPacketRotateAnim;
		private Handler mainHandler;

		private com.zhangke.websocket.WebSocketManager webSocketManager;

		/**
		 * Time of the last back press that showed the exit toast; 0 means none yet.
		 */
		private long lastBackPressTime = 0;
	
		/**
		 * Request codes for started screens. requestCheckPrompt and requestAttendance reuse 6 and
		 * 7, the same values as the dialog codes in commonDialogBtnOkListener, but those arrive
		 * through the dialog callback, not onActivityResult.
		 */
		private final int requestSetting = 1;
		private final int requestAddFunction = 2;
		private final int requestMyInfo = 3;
		private final int requestMyStore = 4;
		private final int requestStoreChange = 5;
		private final int requestAttendance = 7;
		private final int requestCheckPrompt = 6;
		private final int requestContact = 8;
	
		private final int popupType1 = 1;
		private final int popupType2 = 2;
		private final int popupType3 = 3;
		private final int popupType4 = 4;
		private final int popupType5 = 5;
		private final int popupType6 = 6;
		private final int popupType7 = 7;
		private final int popupType8 = 8;
		private final int popupType9 = 9;
	

		/**
		 * Both presenters come from activityComponent in initActivityData and receive this
		 * activity as their view there.
		 */
		private PresenterMain mainPresenter;
		private PresenterUserLogin userLoginPresenter;
	
		/**
		 * Set in initActivityData; supplies the saved user and the chosen grid items.
		 */
		private LocalDataManager dbHelper;
	
		@Bind(R.id.id_drawerlayout)
		DrawerLayout dl;
		@Bind(R.id.id_drawer)
		ScrollView drawerSv;
	
		@Bind(R.id.vip_img)
		ImageView vipImg;
		@Bind(R.id.mini_banner_pager)
		ViewPager miniBannerPager;
		@Bind(R.id.aboutll)
		LinearLayout aboutll;
		@Bind(R.id.usermesll)
		LinearLayout usermesll;
		@Bind(R.id.mynongzill)
		LinearLayout mynongzill;
		@Bind(R.id.managerinsiders)
		LinearLayout managerinsiders;
		@Bind(R.id.managerinsiders_view)
		View managerinsidersView;
	
		@Bind(R.id.shezhill)
		LinearLayout shezhill;
	
		@Bind(R.id.feedback)
		LinearLayout feedback;
		@Bind(R.id.shuoming)
		LinearLayout shuoming;
		@Bind(R.id.printll)
		LinearLayout printll;
		/**
		 * Emptied and refilled by buildFunctionButtons on every resume.
		 */
		@Bind(R.id.buttongroup)
		LinearLayout buttongroupll;
	
		@Bind(R.id.slideshowView)
		SlideShowView slideshowView;
	
		@Bind(R.id.myshopvip)
		LinearLayout myshopvip;
		@Bind(R.id.sharedemo_view)
		View sharedemoView;
	
		@Bind(R.id.chain_ll)
		LinearLayout chainLl;
		@Bind(R.id.experience_account_tip_tv)
		TextView experienceAccountTipTv;
		@Bind(R.id.yindao_id)
		ImageView yindaoId;
		@Bind(R.id.button_yindao)
		ImageView yindaoBtn;
	
		@Bind(R.id.actionbar_title)
		TextView actionbarTitle;
		@Bind(R.id.banquan_tv)
		TextView banquanTv;
		@Bind(R.id.msg_iv)
		ImageView msgIv;
		@Bind(R.id.msg_red_dot_iv)
		ImageView msgRedDotIv;
	
		@Bind(R.id.myshopvip_view)
		View myshopvipView;
	
		@Bind(R.id.chain_view)
		View chainView;
	
		@Bind(R.id.yindao_side_id)
		ImageView yindaoSideId;
	
		@Bind(R.id.user_portrait_iv)
		CircleImageView userPortraitIv;
	
		@Bind(R.id.left_touxiang_image)
		CircleImageView leftTouxiangIv;
		@Bind(R.id.left_phonenum)
		TextView leftPhoneNum;
	
		@Bind(R.id.left_storename)
		TextView leftStoreName;
	
		@Bind(R.id.guide_iv_1_member)
		ImageView guideIv1Member;
	
		@Bind(R.id.guide_view_1_member)
		View guideView1Member;
	
	
		@Bind(R.id.guide_view_1_owner)
		View guideView1Owner;
	
		/**
		 *  红包图标
		 */
		@Bind(R.id.red_packet_iv)
		GifImageView redPacketIv;
	
	
		@Bind(R.id.guide_view_2)
		View guideView2;
	
		/**
		 * Disabled while a guide shows; updateMenuVisibility swaps its background to a login icon
		 * for experience accounts.
		 */
		@Bind(R.id.more_btn_id)
		ImageButton mMoreButton;

		@Bind(R.id.top_bar)
		RelativeLayout topBar;
		/**
		 *  引导图1 老板
		 */
		@Bind(R.id.guide_iv_1_owner)
		ImageView guideIv1Owner;
	
		/**
		 * Its visibility also decides whether title taps open the store picker, and its image
		 * flips between up and down arrows around that picker.
		 */
		@Bind(R.id.store_change_iv)
		ImageView storeChangeIv;
	
		@Bind(R.id.guide_iv_2)
		ImageView guideIv2;
	
		@Bind(R.id.textView3)
		TextView textView3;
	
		/**
		 * While visible, the back key goes to default handling; hideMaskLayer hides it.
		 */
		@Bind(R.id.mask_rl)
		RelativeLayout maskRl;
	
	
		@Bind(R.id.content)
		RelativeLayout content;

		@Bind(R.id.coin_purse_ll)
		LinearLayout coinPurseLl;
		@Bind(R.id.coin_purse_view)
		View coinPurseView;
	
	
		@Bind(R.id.funds_account_ll)
		LinearLayout fundsAccountLl;
		@Bind(R.id.funds_account_View)
		View fundsAccountView;
	
	}
