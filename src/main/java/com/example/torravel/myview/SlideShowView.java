/*
 * Shows a banner carousel: pages are built from AppState.bannerList, or from one default image
 * when that list is null or empty, and placed in a ViewPager with a row of indicator dots.
 * Auto-advance starts in two stages. A delayed message to timerHandler starts a single-thread
 * scheduler, whose task bumps currentIndex and asks scrollHandler to move the pager on the
 * creating thread. Page selection writes currentIndex back and refreshes the dots, and detaching
 * cancels the pending message and stops the scheduler.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.kingnew.common.ViewPagerHelper;
import com.example.torravel.javabean.BannerBean;
import com.example.torravel.localdb.AppLinkOpener;
import com.example.kingnew.user.videoweb.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 自定义轮播图控件
 */
public class SlideShowView extends FrameLayout {

    private Context context;
	private List<ImageView> imageViews;// 滚动图片集合
	private List<View> dotViews;// 滚动图片下标集合
	private ViewPager viewPager;
	private LinearLayout dotLayout;
	/**
	 * The scheduler thread advances this, and the page listener sets it on selection.
	 */
	private int currentIndex = 0;// 当前图片的索引号
	private ScheduledExecutorService scheduler;
	private boolean isPlaying = false;
	/**
	 * Ensures the timer message is queued only once per view, even when startAutoPlay runs again.
	 */
	private boolean autoScrollStarted = false;

	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		// All field initializers, including both Handlers, have run before this point, so
		// timerHandler is usable here.
		startAutoPlay();
    }

    @Override
	protected void onDetachedFromWindow() {
		// 功能：每当View从它的父容器上被移除的时候，此方法就被调用
		timerHandler.removeMessages(MSG_AUTO_SCROLL);
		// With the pending message removed above, shutting down ends the periodic task, so no
		// further tick moves the pager.
		stopScheduler();
		super.onDetachedFromWindow();
	}

	public void startAutoPlay(){
		Log.d("dev", "hDstatus: "+isPlaying);
		// Each call rebuilds the page and dot lists; only the timer start below is guarded.
		initImageList();

		if(autoScrollStarted) {
			return;
		}
		// The first auto-advance therefore comes about 11 seconds after this call: 10 s for this
		// message plus the scheduler's 1 s initial delay.
		timerHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, 10 * 1000);
		autoScrollStarted = true;
	}

	private void initImageList(){
	    this.imageViews = new ArrayList<>();
        this.dotViews = new ArrayList<>();

		loadBanners(context);
    }

    private void setupPager(){
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView dotView = new ImageView(context);
            // Dots are 7 dp square with half that as margin on each side, giving 14 px dots with 7
            // px margins at density 2.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dotLayout.addView(dotView, params);
            dotViews.add(dotView);
            // All dots share one drawable; the current page's dot differs only by full alpha
            // against 0.4 for the rest.
            if (i == currentIndex) {
                dotView.setBackgroundResource(R.drawable.point_selected_white);
                dotView.setClickable(true);
                dotView.setAlpha(1.0f);
            } else {
                dotView.setBackgroundResource(R.drawable.point_selected_white);
                dotView.setClickable(true);
                dotView.setAlpha(0.4f);
            }
        }
        // 设置填充ViewPager页面的适配器
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setFocusable(true);

        // The adapter serves the imageViews list directly, so that list must be filled before this
        // point.
        viewPager.setAdapter(new BannerPagerAdapter());
        // 设置一个监听器，当ViewPager中的页面改变时调用
        viewPager.addOnPageChangeListener(new PageChangeListener());
        // 设置ViewPager切换速度
        ViewPagerHelper.setViewPagerScrollDuration(viewPager, 500);
    }

    private void startScheduler(){
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The task first runs after 1 second and then every 10 seconds. Each call creates a new
        // executor and stores it in scheduler, which stopScheduler shuts down.
        scheduler.scheduleAtFixedRate(new AutoScrollTask(), 1, 10, TimeUnit.SECONDS);
    }

    private void stopScheduler(){
        if (scheduler != null)
            scheduler.shutdown();
    }

	private void loadBanners(final Context context){
		// Attaches the slideshow layout, which holds the ViewPager and the dot row, as children of
		// this view.
		LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this, true);

		dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		dotLayout.removeAllViews();

		ArrayList<BannerBean> bannerBeans = AppState.bannerList;
		if (bannerBeans != null && bannerBeans.size() > 0) {
			for (int i = 0; i < AppState.bannerList.size(); i++) {
				final BannerBean banner = AppState.bannerList.get(i);
				// Banners without an image URL get no page, but i still counts them, which affects
				// the position extra below.
				if(TextUtils.isEmpty(banner.getImageUrl())){
					continue;
				}

				final ImageView view = new ImageView(context);
				com.bumptech.glide.Glide.with(context).load(banner.getImageUrl()).fitCenter().into(view);

				view.setScaleType(ImageView.ScaleType.FIT_XY);

				//跳转到不同的页面
				if(!TextUtils.isEmpty(banner.getAppContent())){
					// App content takes precedence over the web URL; a banner with neither is
					// still shown but not clickable.
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							AppLinkOpener.open(context, banner.getAppContent(), banner.getWebUrl());
						}
					});
				}else if(!TextUtils.isEmpty(banner.getWebUrl())) {
					// This is the index in bannerList, not the page index: if entry 0 has no
					// image, entry 1 becomes page 0 but sends banner 1.
					final int position = i;
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent(context, WebViewActivity.class);
							intent.putExtra("url", banner.getWebUrl());
							intent.putExtra("title", banner.getShareTitle());
							intent.putExtra("banner", position);
							intent.putExtra("share", "分享banner");
							intent.putExtra("action", "分享");
							intent.putExtra("back", "返回");
							context.startActivity(intent);
						}
					});
				}

				imageViews.add(view);

			}

			setupPager();
		}else{
			final ImageView view = new ImageView(context);
			view.setBackgroundResource(R.drawable.banner_default);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			imageViews.add(view);

            setupPager();
		}

	}

	/**
	 * ViewPager适配器
	 */
	private class BannerPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages are the stored ImageViews themselves, so the same objects are removed and
			// re-added as the pager moves.
			container.removeView(imageViews.get(position));
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
		}

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(imageViews.get(position));
			// The view itself is the page key, which the identity check in isViewFromObject relies
			// on.
			return imageViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(ViewGroup container) {
		}

	}

	/**
	 * ViewPager的监听器
	 * 当ViewPager中页面的状态发生改变时调用
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
        boolean isSettling = false;

		@Override
		public void onPageScrollStateChanged(int type) {

			switch (type) {
			case ViewPager.SCROLL_STATE_IDLE:// view 没有处于滚动状态
				// On idle, if no settle followed the last drag, the last page jumps to the first
				// and the first page to the last. For example, with 3 pages, a drag released on
				// page 2 with no settle moves to page 0.
				if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !isSettling) {
					viewPager.setCurrentItem(0);
				} else if (viewPager.getCurrentItem() == 0 && !isSettling) {
					viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
				}
				break;

			case ViewPager.SCROLL_STATE_DRAGGING:// 被拖动
				// A drag clears the flag and a settle sets it; the idle branch wraps only when no
				// settle came after the drag.
				isSettling = false;
				break;

			case ViewPager.SCROLL_STATE_SETTLING:// 非人为滑动,自动滑动等
				isSettling = true;
				break;

			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}

		@Override
		public void onPageSelected(int pos) {

			// Keeps the auto task in step, so its next tick advances from the page the user chose.
			currentIndex = pos;

			for (int i = 0; i < dotViews.size(); i++) {
				if (i == pos) {
					dotViews.get(pos).setBackgroundResource(R.drawable.point_selected_white);
					dotViews.get(pos).setClickable(true);
					dotViews.get(pos).setAlpha(1.0f);
				} else {
					dotViews.get(i).setBackgroundResource(R.drawable.point_selected_white);
					dotViews.get(i).setClickable(true);
					dotViews.get(i).setAlpha(0.4f);
				}
			}
		}

	}

	/**
	 * 执行轮播图切换任务
	 */
	private class AutoScrollTask implements Runnable {

		@Override
		public void run() {
			synchronized (viewPager) {
				// Runs on the scheduler thread. With 3 pages, index 2 wraps to 0, and
				// scrollHandler then moves the pager.
				currentIndex = (currentIndex + 1) % imageViews.size();
				scrollHandler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}

	}

	/**
	 * 接收子线程传递过来的数据
	 */
	private Handler scrollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A Handler made without a Looper binds to the thread that created this view, so the
			// pager is moved there. The smooth scroll triggers onPageSelected, which syncs the
			// dots.
			viewPager.setCurrentItem(currentIndex, true);
		}
	};

	private static final int MSG_AUTO_SCROLL = 1;
	private Handler timerHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Starts the repeating task once the delay set in startAutoPlay has passed.
			if(msg.what == MSG_AUTO_SCROLL){
				startScheduler();
			}
		}
	};

	private View.OnClickListener printerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Opens WebViewActivity at a URL and title taken from string resources.
			String url = context.getString(R.string.url_printer);
			String title = context.getString(R.string.title_printer);
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			intent.putExtra("back", "取消");
			context.startActivity(intent);
		}
	};

    private View.OnClickListener activityClickListener = new View.OnClickListener() {
    	@Override
		public void onClick(View v) {
			// Like the printer listener but for the activity page, adding share extras.
			String url = context.getString(R.string.url_activity);
			String title = context.getString(R.string.title_vip_activity);
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			intent.putExtra("back", "取消");
			intent.putExtra("share", "分享朋友圈");
			intent.putExtra("action", "分享朋友圈");
			context.startActivity(intent);
		}
    };
}
