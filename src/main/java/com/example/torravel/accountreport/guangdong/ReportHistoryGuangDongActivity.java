/*
 * Shows two pages of report history, each a ReportHistoryGuangDongFragment, in a pager switched by
 * a pair of radio buttons in the title bar. onCreate binds views, stores the intent's "type" extra
 * in a static field, builds the pager and only then attaches listeners. Checking a radio moves the
 * pager, and selecting a page sets the radios back. Page selection also tells only the visible
 * fragment to show error toasts.
 */
package com.example.torravel.accountreport.guangdong;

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

public class ReportHistoryGuangDongActivity extends BaseActivity {
    /**
     * Static, so every instance shares it and it keeps the last value set; it becomes null when
     * the intent carries no "type" extra.
     */
    public static String type = "";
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

    /**
     * Created in initViewPager and used by pageChangeListener, which is safe because setListeners
     * attaches that listener only after initViewPager has run.
     */
    private ReportHistoryGuangDongFragment fragmentOne;
    private ReportHistoryGuangDongFragment fragmentTwo;

    /**
     * Maps the checked radio id to a pager index: the left radio is page 0 and the right radio is
     * page 1, and other ids are ignored.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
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
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {

            // Any position other than 0 is treated as the right page; with the two-page adapter
            // that means position 1.
            switch (position) {
                case 0:
                    titleLeftRadio.setChecked(true);
                    titleRightRadio.setChecked(false);

                    fragmentOne.setShowError(true);
                    fragmentTwo.setShowError(false);
                    break;

                default:
                    titleLeftRadio.setChecked(false);
                    titleRightRadio.setChecked(true);

                    fragmentOne.setShowError(false);
                    fragmentTwo.setShowError(true);
                    break;
            }


        }

        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * The first page asks for reportType 1 and the second for reportType 0. The list is final so
     * the anonymous adapter can read it for its count and items.
     */
    private void initViewPager() {

        fragmentOne = new ReportHistoryGuangDongFragment();
        fragmentTwo = new ReportHistoryGuangDongFragment();
        // setCurrentItem below runs before the page listener is attached, so that listener cannot
        // set the first page's error flag; it is set here instead.
        fragmentOne.setShowError(true);
        Bundle bundle = new Bundle();
        bundle.putInt("reportType", 1);
        fragmentOne.setArguments(bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("reportType", 0);
        fragmentTwo.setArguments(bundle2);

        final List<ReportHistoryGuangDongFragment> fragments = new ArrayList<ReportHistoryGuangDongFragment>();
        fragments.add(fragmentOne);
        fragments.add(fragmentTwo);

        viewpager.setAdapter(new FragmentPagerAdapter(ReportHistoryGuangDongActivity.this.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }
        });
        viewpager.setCurrentItem(0);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_history_guangdong);
        ButterKnife.bind(this);
        // This must run before initViewPager, because the fragments read type when they load.
        type = getIntent().getStringExtra("type");
        initViewPager();
        setListeners();
    }

    private void setListeners() {
        // The activity itself is the click listener, and onClick below handles the back button.
        backBtn.setOnClickListener(this);
        titleRg.setOnCheckedChangeListener(checkedChangeListener);
        viewpager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onClick(View view) {
        // BaseActivity handles the click first; after that, only the back button is acted on here,
        // by calling onBackPressed.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }
}
