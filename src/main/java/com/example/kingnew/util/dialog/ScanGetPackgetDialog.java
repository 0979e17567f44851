/*
 * Shows a shop's red-packet screen, lets the user open the packet, and then lets them share the
 * result. onCreate inflates the layout, binds views, wires the two clickable views, and fills in
 * the shop name, logo and banner from the JSON in the "params" intent extra. Tapping the packet
 * either starts the frame animation and posts the saved data object to the open endpoint, or asks
 * for location permission first when no location text is known. A successful open swaps the before
 * layout for the after layout and stores the amount, which the share button later puts into the
 * mini-program path.
 */
package com.example.kingnew.util.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ClickUtils;
import com.example.torravel.common.LocationHelper;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.WeixinUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.javabean.RedPacketBean;
import com.example.torravel.javabean.RedPacketOpenBean;
import com.example.torravel.model.Constants;
import com.example.kingnew.myview.LoadingDialog2;
import com.example.kingnew.myview.RoundedCornersTransformation;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.redpacket.FrameAnimation;
import com.example.kingnew.redpacket.SharePacketActivity;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.util.picture.PictureUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanGetPackgetDialog extends BaseActivity implements View.OnClickListener {

	public static final  int                SOURCE_SCAN      = 1;

	private              LoadingDialog2     loadingDialog7;
	private              String             shopName;
	private              String             shopLogoUrl;
	private              String             bannerUrl;
	private              RedPacketBean      redPacketBean;
	@Bind(R.id.close_iv)
	ImageView              closeIv;
	@Bind(R.id.avatar_iv)
	ImageView              avatarIv;
	@Bind(R.id.name_tv)
	TextView               nameTv;
	@Bind(R.id.msg_tv)
	TextView               msgTv;
	@Bind(R.id.open_iv)
	ImageView              openIv;
	@Bind(R.id.ad_bottom_iv)
	ImageView              adBottomIv;
	@Bind(R.id.open_packet_before_rl)
	RelativeLayout         openPacketBeforeRl;
	@Bind(R.id.avatar_new_iv)
	ImageView              avatarNewIv;
	@Bind(R.id.name_new_tv)
	TextView               nameNewTv;
	@Bind(R.id.money_tv)
	TextView               moneyTv;
	@Bind(R.id.money_yuan_tv)
	TextView               moneyYuanTv;
	@Bind(R.id.money_note_tv)
	TextView               moneyNoteTv;
	@Bind(R.id.share_btn)
	TextView               shareBtn;
	@Bind(R.id.open_packet_after_rl)
	RelativeLayout         openPacketAfterRl;
	/**
	 * Read from the "comeFromWhere" extra; -1 means the extra was absent.
	 */
	private int            comeFromWhere = -1;
	/**
	 * Starts empty and is replaced in initData by the "data" member of the params JSON, or by null
	 * if that member is missing; this object is the request body sent when the packet is opened.
	 */
	private JSONObject     params = new JSONObject();
	/**
	 * Non-null from startAnimation until stopAnimation; the null check in startAnimation stops a
	 * second tap from creating another animator.
	 */
	private FrameAnimation animator;
	/**
	 * Frames are played in array order. Some drawables appear more than once, so the sequence
	 * length is set by the number of entries, not the number of distinct images.
	 */
	private int[] openPacketImages = new int[]{
			R.drawable.icon_open_red_packet1, R.drawable.icon_open_red_packet2,
			R.drawable.icon_open_red_packet3, R.drawable.icon_open_red_packet4,
			R.drawable.icon_open_red_packet5, R.drawable.icon_open_red_packet6,
			R.drawable.icon_open_red_packet7, R.drawable.icon_open_red_packet7,
			R.drawable.icon_open_red_packet8, R.drawable.icon_open_red_packet9,
			R.drawable.icon_open_red_packet4, R.drawable.icon_open_red_packet10,
			R.drawable.icon_open_red_packet11};

	/**
	 * Stays empty until a packet is opened; shareMiniProgram sends it as the amount query value,
	 * so sharing before opening sends an empty amount.
	 */
	private String moneyAmount = "";

	/**
	 * Example: type "miniProgram" at time 42 gives "miniProgram42", while null or "" gives just
	 * "42".
	 */
	private String buildTransactionId(String type) {
		return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}


	/**
	 * Must run after ButterKnife.bind, because it writes text and images into bound views. The
	 * params string is parsed twice: once into the raw data object used for the request, and once
	 * into RedPacketBean used for display.
	 */
	private void initData() {
		try {
			Intent intent = getIntent();
			comeFromWhere = intent.getIntExtra("comeFromWhere", -1);
			if(!TextUtils.isEmpty(intent.getStringExtra("params"))) {
				params = new JSONObject(intent.getStringExtra    ("params")).optJSONObject("data");      //只取data部分
			}

			if(!TextUtils.isEmpty(intent.getStringExtra("params"))) {
				redPacketBean = JsonUtils.fromJson(intent.getStringExtra("params"), RedPacketBean.class);
			}
			if(redPacketBean != null) {
				shopName = redPacketBean.getData().getCompanyInfo().getCompanyName();
				shopLogoUrl = redPacketBean.getData().getCompanyInfo().getLogo();
				bannerUrl = redPacketBean.getData().getActivityInfo().getBannerUrl();

				nameTv.setText(shopName);
				// Logo and banner loads are skipped when their URLs are empty, which leaves the
				// layout's own images in place.
				if(!TextUtils.isEmpty(shopLogoUrl)) {
					Glide.with(activityContext).load(PictureUtils.buildHongbaoUrl(shopLogoUrl)).placeholder(R.drawable.logo_redpaper_default).transform(new Transformation[]{new CenterCrop(), new RoundedCornersTransformation(activityContext, 0)}).into(avatarIv);
				}
				if(!TextUtils.isEmpty(bannerUrl)) {
					Glide.with(activityContext).load(PictureUtils.buildHongbaoUrl(bannerUrl)).placeholder(R.drawable.banner_redpaper_default).centerCrop().into(adBottomIv);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void setDefaultStatusBarColor() {
		setTranslucentWindow();
	}

	private void bindClickListeners() {
		openIv.setOnClickListener(this);
		shareBtn.setOnClickListener(this);
	}

	/**
	 * Used when no location text is available. If permission is granted, it starts location
	 * updates and the open animation; if denied, it only shows a tip.
	 */
	private void requestPermissionAndOpen() {
		BaseActivity.requestPermissions(BluetoothUtils.LOCATION_PERMISSIONS, new PermissionCallback() {
			@Override
			public void onGranted() {
				LocationHelper.startLocation(ScanGetPackgetDialog.this);
				startAnimation();
			}

			@Override
			public void onDenied(List<String> deniedPermissions) {
				// 定位权限被拒绝时提示
				showLocationTip();
			}
		});
	}

	private void openRedPacket() {
		try {
			// Posts params to the open endpoint; both callbacks stop the animation before
			// reporting a result.
			ApiClient.postHongbao("dian", "openRedPacket", params, new CommonOkhttpReqListener() {
				@Override
				public void onError(String msg) {
					stopAnimation();

					ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(msg, activityContext));
				}

				@Override
				public void onSuccess(String response) {
					// After onDestroy, unbind has nulled this field, so a response that arrives
					// late is dropped instead of touching released views.
					if(openPacketBeforeRl == null) {
						return;
					}
					RedPacketOpenBean openBean = JsonUtils.fromJson(response, RedPacketOpenBean.class);
					stopAnimation();

					// Only status 200 shows the amount; any other status shows a toast saying the
					// packet is not set up or already claimed.
					if(openBean.getStatus() == 200) {
						showOpenedResult(openBean.getData().getAmounts());
					} else {
						ToastUtil.showToast(activityContext, "红包未设置或已领完");
					}

				}
			});
		} catch (Exception e) {
			stopAnimation();
		}
	}

	/**
	 * Opens the share screen with a fixed image, download page, title and description; the
	 * new-task flag lets the activity start from the stored context.
	 */
	private void shareAppToFriends() {
		final String logoUrl = "http://app.vendor.example/image/item?img_id=1448268&t=1473149654583";
		Intent intent = new Intent(activityContext, SharePacketActivity.class);
		intent.putExtra("imageUrl", logoUrl);
		intent.putExtra("contentUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.kingnew");
		intent.putExtra("title", "店管家-农资店的记账专家");
		intent.putExtra("description", "免费的店铺进销存记账APP，很多老板都在用，你也快去下载吧~");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activityContext.startActivity(intent);
	}

	private void shareMiniProgram() {
		IWXAPI api;

		// The WeChat app id depends on Constants.APP_IS_DIAN.
		if(Constants.APP_IS_DIAN) {
			api = WXAPIFactory.createWXAPI(activityContext, "YOUR_DIAN_WX_APP_ID");  //此处填写店的APPid
		} else {
			api = WXAPIFactory.createWXAPI(activityContext, "YOUR_WX_APP_ID");   //此处填写APPid
		}

		// Both checks return early with a toast, so no request is built without a usable client.
		if(!WeixinUtils.isWeixinInstalled(api)) {
			showToast("微信未安装");
			return;
		}
		if(!WeixinUtils.isWeixinVersionSupported(api)) {
			showToast("微信版本不支持");
			return;
		}

		WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
		miniProgramObj.webpageUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.kingnew;";         //兼容低版本的网页链接
		miniProgramObj.miniprogramType = 0;                           // 正式版:0，测试版:1，体验版:2
		miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID"; //小程序原始id

		// Only the portrait URL is URL-encoded, because it is nested inside this query string; the
		// nickname and amount are appended as they are.
		miniProgramObj.path = "pages/share/index?portraitURL=" + URLEncoder.encode(PictureUtils.buildAppFilePath
				(AppState.loginUser.getPortraitURL())) + "&usernicheng=" + AppState.userName + "&amount=" + moneyAmount;

		WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
		msg.title = "扫农药二维码领现金红包";                    // 小程序消息title
		msg.description = "小程序消息Desc";               // 小程序消息desc

		Bitmap bmp = BitmapFactory.decodeResource(activityContext.getResources(), R.drawable.ic_share_miniprogram);
		// The resource is scaled to 700 by 700 and compressed as JPEG at quality 100 into the
		// thumbnail bytes, and the source bitmap is recycled once the scaled copy exists.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 700, 700, true);
		bmp.recycle();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		msg.thumbData = baos.toByteArray();

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransactionId("miniProgram");
		req.message = msg;
		// The session scene sends the card to a single chat.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	private void showLocationTip() {
		showToast("请在设置中打开定位服务，否则无法领红包哦");
	}

	/**
	 * Returns early if an animator already exists. Otherwise it hands openIv, the frame array and
	 * 125 to FrameAnimation; the onPause listener resets the image to the first frame.
	 */
	public void startAnimation(){
		if(animator != null) {
			return;
		}
		animator = new FrameAnimation(openIv, openPacketImages, 125, true);

		animator.setListener(new FrameAnimation.FrameListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onLoop() {

			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onPause() {
				openIv.setBackgroundResource(R.drawable.icon_open_red_packet1);
			}
		});
	}


	/**
	 * Stops and drops the animator, so a later startAnimation builds a fresh one.
	 */
	public void stopAnimation(){
		if(animator != null) {
			animator.stop();
			animator = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.open_iv:
				// Open taps that ClickUtils.isDuplicate reports as repeats are ignored.
				if(!ClickUtils.isDuplicate()) {
					String locationText = LocationHelper.getLocationText();
					// With a location text available, the animation starts and the request goes
					// out at once; without one, permission is requested first.
					if(!TextUtils.isEmpty(locationText)) {
						startAnimation();
						openRedPacket();
					} else {
						requestPermissionAndOpen();
					}
				}

				break;
			case R.id.share_btn:
				//分享小程序
				shareMiniProgram();
				break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Order matters: the layout must be set before binding, and binding must happen before
		// bindClickListeners and initData touch the views.
		setContentView(R.layout.dialog_red_packet);
		ButterKnife.bind(this);
		bindClickListeners();
		initData();

		// This registration is undone first in onDestroy, before the views are unbound.
		EventBus.getDefault().register(this);

	}

	@Subscribe
	public void onEventMainThread(MessageEvent event) {

	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		ButterKnife.unbind(this);
		super.onDestroy();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// 展示领取红包后的结果
	private void showOpenedResult(double amount){
		openPacketBeforeRl.setVisibility(View.GONE);
		openPacketAfterRl.setVisibility(View.VISIBLE);

		moneyAmount = "" + amount;
		moneyTv.setText("" + amount);
		nameNewTv.setText("恭喜您获得" + shopName + "的红包");

		if(!TextUtils.isEmpty(shopLogoUrl)) {
			Glide.with(activityContext).load(PictureUtils.buildHongbaoUrl(shopLogoUrl)).placeholder(R.drawable.logo_redpaper_default).transform(new Transformation[]{new CenterCrop(), new RoundedCornersTransformation(activityContext, 0)}).into(avatarNewIv);
		}

	}
}
