/*
 * Shows a four-page onboarding pager and then sends the user onward. onCreate marks all four
 * in-app guide flags pending, stores them, and builds one GuideFragment for each background and
 * content pair. It also wires the pager and its single button, and each page change swaps the dot
 * and button images from arrays indexed by page. Pressing the button on the last page calls
 * leaveGuide, which chooses between the main screen and login, then clears the first-run flags.
 */
package com.example.kingnew.guide;

import com.example.torravel.common.AppState;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.MainActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.NetworkUtil;
import com.example.torravel.common.ToastUtil;
import com.example.kingnew.common.ViewPagerHelper;
import com.example.torravel.javabean.ShanyanInfoBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.model.Constants;
import com.example.torravel.user.aboutuser.ShanyanLoginHelper;
import com.example.kingnew.user.aboutuser.UserLoginActivity;

public class GuideActivity440 extends BaseActivity {
    /**
     * Preferences file holding the first-run flags isFirstIn and isFromeUpdate, which leaveGuide
     * reads and clearFirstFlags resets.
     */
    private static final String PREF_NAME = "first_pref";

     @Bind(R.id.pager)
    ViewPager pager;
     @Bind(R.id.iv_dots)
    ImageView ivDots;
     @Bind(R.id.btn_guide)
    Button btnGuide;
     @Bind(R.id.guide_layout)
    RelativeLayout guideLayout;

    private FragmentPagerAdapter pagerAdapter;
    private GuideFragment[] guideFragments;

    /**
     * The four arrays below are indexed by page position 0 to 3 and need four entries each,
     * matching the four fragments built in onCreate; a shorter array would throw when its missing
     * page is selected.
     */
    private int[] backgroundResIds = new int[]{
            R.drawable.guide_page_0bg, R.drawable.guide_page_1bg,
            R.drawable.guide_page_2bg, R.drawable.guide_page_3bg
    };

    private int[] contentResIds = new int[]{
            R.drawable.guide_page_0content, R.drawable.guide_page_1content,
            R.drawable.guide_page_2content, R.drawable.guide_page_3content
    };

    private int[] dotResIds = new int[]{
            R.drawable.dot_1, R.drawable.dot_2,
            R.drawable.dot_3, R.drawable.dot_4
    };

    /**
     * The first three pages show the next-step button and the last shows the begin button,
     * matching the click handler that advances on pages 0 to 2 and leaves on page 3.
     */
    private int[] btnResIds = new int[]{
            R.drawable.btn_next_step, R.drawable.btn_next_step,
            R.drawable.btn_next_step, R.drawable.btn_begin
    };

    /**
     * With the update flag set, a stored user goes straight to MainActivity; with no stored user,
     * one-key login starts only when the network is up, otherwise a toast is shown and the guide
     * stays open. Without the flag, one-key login always starts. The flags are cleared in every
     * branch, the offline one included.
     */
    private void leaveGuide() {
        boolean isFromUpdate = getSharedPreferences(PREF_NAME, MODE_PRIVATE).getBoolean("isFromeUpdate", false);
        if (isFromUpdate) {
            if (isLoggedIn()) {
                Intent account = new Intent(activityContext, MainActivity.class);
                startActivity(account);
                finish();
            } else {
                boolean mobile = NetworkUtil.isNetworkAvailable(activityContext);
                if (mobile) {
                    startOneKeyLogin(true);
                } else {
                    ToastUtil.showToast(getApplicationContext(), "网络异常");
                }
            }
        } else {
            startOneKeyLogin(false);
        }
        clearFirstFlags();
    }

    /**
     * apply updates the in-memory preferences at once and writes them to disk asynchronously.
     */
    private void clearFirstFlags() {
        SharedPreferences prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isFirstIn", false);
        editor.putBoolean("isFromeUpdate", false);
        editor.apply();
    }

    @Override
    protected void setDefaultStatusBarColor() {
        setTranslucentWindow();
    }

    /**
     * Any stored local user counts as logged in; an exception from the local store is logged and
     * counts as not logged in.
     */
    public boolean isLoggedIn() {
        boolean result = false;
        try {
            if (LocalDataManager.getInstance(activityContext).getUser() != null)
                result = true;
        } catch (Exception e) {
            Log.i("wyy", "IsLogined: exception = " + e.toString());
        }
        return result;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_440);
        ButterKnife.bind(this);

        // The same four pending values go into shared AppState and into the company preferences,
        // so the flags read the same from memory and from that file.
        AppState.guidePending = true;
        AppState.sideGuidePending = true;
        AppState.addGuidePending = true;
        AppState.goodsGuidePending = true;

        SharedPreferences guide = getSharedPreferences(Constants.SP_NAME_COMPANY, MODE_PRIVATE);
        SharedPreferences.Editor companyEditor = guide.edit();
        companyEditor.putBoolean("isguide", AppState.guidePending);
        companyEditor.putBoolean("isguideside", AppState.sideGuidePending);
        companyEditor.putBoolean("isguideadd", AppState.addGuidePending);
        companyEditor.putBoolean("isguidegoods", AppState.goodsGuidePending);
        companyEditor.apply();

        guideFragments = new GuideFragment[4];
        for (int i = 0; i < 4; i++) {
            guideFragments[i] = new GuideFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("bgRes", backgroundResIds[i]);
            bundle.putInt("contentRes", contentResIds[i]);
            guideFragments[i].setArguments(bundle);
        }

        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return guideFragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return guideFragments[position];
            }
        };
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position indexes dotResIds and btnResIds directly, so it must stay within 0 to
                // 3.
                ivDots.setImageResource(dotResIds[position]);
                btnGuide.setBackgroundResource(btnResIds[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        btnGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions 0 to 2 advance one page; only page 3 leaves the guide, and any other
                // value does nothing.
                int position = pager.getCurrentItem();
                if (position == 0 || position == 1 || position == 2) { // 引导页
                    pager.setCurrentItem(position + 1);
                } else if (position == 3) {
                    leaveGuide();
                }
            }
        });

        // 设置动画
        ViewPagerHelper.setViewPagerScrollDuration(pager, 300);
    }

    /**
     * The body is empty and super is not called, so the back key does nothing and the guide can
     * only be left through the button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * On success the helper itself starts the one-key login, and this activity is not finished on
     * that path. On failure the activity falls back to UserLoginActivity and finishes.
     */
    private void startOneKeyLogin(boolean isFromUpdate) {
        ShanyanLoginHelper.requestPermissionThenInit(this, activityContext, new ShanyanLoginHelper.LoginResultCallback() {
            @Override
            public void onShanyanSuccess(ShanyanInfoBean shanyanInfoBean) {
              ShanyanLoginHelper.startOneKeyLogin(activityContext,shanyanInfoBean);
            }

            @Override
            public void onShanyanFailure(String message) {
                Intent intent = new Intent(activityContext, UserLoginActivity.class);
                startActivity(intent);
                finish();
            }
        }, false);
    }
}
