/*
 * Shows report history as two pages in a NoScrollViewPager: reported entries first (reportType 1),
 * then unreported ones (0). Each page is its own ReportHistoryAnhuiFragment. The title radio
 * buttons and the pager keep each other in step through two listeners. Page changes also decide
 * which fragment may show error toasts, so only the page on screen shows them.
 */
package com.example.torravel.accountreport.anhui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;

import java.util.ArrayList;
import java.util.List;

import zn.view.NoScrollViewPager;

public class ReportHistoryAnhuiActivity extends BaseActivity {
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.title_left_radio)
    RadioButton titleLeftRadio;
    @Bind(R.id.title_right_radio)
    RadioButton titleRightRadio;
    @Bind(R.id.title_rg)
    RadioGroup titleRg;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;

    public static String reportTitle = "";
    /**
     * Kept as fields so the page listener can switch each fragment's error toasts on or off.
     */
    private ReportHistoryAnhuiFragment reportedFragment,unreportedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_history_guangdong);
        ButterKnife.bind(this);
        initViewPager();
        setListeners();
    }

    private void initViewPager() {
        reportedFragment = new ReportHistoryAnhuiFragment();
        unreportedFragment = new ReportHistoryAnhuiFragment();
        // The page listener is added only in setListeners, after setCurrentItem(0), so it never
        // runs for the first page. The starting toast flags therefore have to be set here by hand:
        // on for the reported page, left unset for the other.
        reportedFragment.setShowErrorToast(true);
        Bundle reportedBundle = new Bundle();
        // Each fragment learns which list to show from its reportType argument.
        reportedBundle.putInt("reportType", 1);
        reportedFragment.setArguments(reportedBundle);
        Bundle unreportedBundle = new Bundle();
        unreportedBundle.putInt("reportType", 0);
        unreportedFragment.setArguments(unreportedBundle);

        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(reportedFragment);
        fragments.add(unreportedFragment);
        // The adapter hands back the two prebuilt fragments by list position. Both listeners rely
        // on position 0 being reported and position 1 being unreported.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        viewpager.setCurrentItem(0);
    }

    private void setListeners() {
        // The activity itself handles back-button clicks in its onClick.
        backBtn.setOnClickListener(this);
        titleRg.setOnCheckedChangeListener(checkedChangeListener);
        viewpager.addOnPageChangeListener(pageChangeListener);
    }


    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
            // Any other checked id leaves the page unchanged.
            switch (checkId) {
                case R.id.title_left_radio:
                    viewpager.setCurrentItem(0);
                    break;
                case R.id.title_right_radio:
                    viewpager.setCurrentItem(1);
                    break;
            }
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Position 0 checks the left radio; every other position checks the right one.
            // Checking a radio here fires checkedChangeListener, which then sets the pager to the
            // page it is already on.
            if (position == 0) {
                titleLeftRadio.setChecked(true);
                titleRightRadio.setChecked(false);
                reportedFragment.setShowErrorToast(true);
                unreportedFragment.setShowErrorToast(false);
            } else {
                titleLeftRadio.setChecked(false);
                titleRightRadio.setChecked(true);
                reportedFragment.setShowErrorToast(false);
                unreportedFragment.setShowErrorToast(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onClick(View v) {
        // The base class sees the click first; only the back button has its own action here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }


}
