/*
 * Shows a back button and a two-page pager whose pages are chosen by a pair of radio buttons.
 * onCreate inflates the layout, binds the fields, then builds the two fragments and keeps pager
 * and buttons in step both ways. A page change checks the matching button, and a checked button
 * moves the pager and calls twoFragment's onPause or onResume directly.
 */
package com.example.torravel.other.cha;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zn.view.NoScrollViewPager;

public class ChaNongZiActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.title_left_radio)
    RadioButton titleLeftRadio;
    @Bind(R.id.title_right_radio)
    RadioButton titleRightRadio;
    @Bind(R.id.title_rg)
    RadioGroup titleRg;
    @Bind(R.id.viewpager)
    NoScrollViewPager mViewPager;

    /**
     * Both fragments are created once in initPager and are the same instances the adapter returns;
     * twoFragment is kept so the radio listener can reach it.
     */
    private ChaOneFragment oneFragment;
    private ChaTwoFragment twoFragment;

    private void initViews() {
        idBtnback.setOnClickListener(this);
        initPager();
    }

    public void initPager() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        oneFragment = new ChaOneFragment();
        twoFragment = new ChaTwoFragment();
        fragments.add(oneFragment);
        fragments.add(twoFragment);

        // The radio listener dereferences twoFragment, so it is attached only here, after both
        // fragments exist.
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        titleRg.setOnCheckedChangeListener(checkedChangeListener);
        mViewPager.setAdapter(new FragmentsAdapter(getSupportFragmentManager(), fragments));
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                finish();
                break;
        }
    }

    /**
     * Serves a fixed list: getCount returns its size (2 here), and getItem returns the stored
     * instance for a position instead of creating a new one.
     */
    public class FragmentsAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public FragmentsAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Page 0 checks the left button, and any other index checks the right one, which with two
         * pages means index 1. Checking a button also fires checkedChangeListener: selecting page
         * 1 checks title_right_radio, which calls setCurrentItem(1) on the page already shown and
         * then twoFragment.onResume().
         */
        @Override
        public void onPageSelected(int arg0) {
            if (arg0 == 0) {
                titleLeftRadio.setChecked(true);
                titleRightRadio.setChecked(false);
            } else {
                titleLeftRadio.setChecked(false);
                titleRightRadio.setChecked(true);
            }
        }

    }

    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedID) {
            // Checked ids other than the two title buttons are ignored. These onPause and onResume
            // calls run in addition to the fragment manager's own lifecycle calls.
            switch (checkedID) {
                case R.id.title_left_radio:
                    mViewPager.setCurrentItem(0);
                    twoFragment.onPause();
                    break;
                case R.id.title_right_radio:
                    mViewPager.setCurrentItem(1);
                    twoFragment.onResume();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chanongzi);
        // Binding must come before initViews, which dereferences idBtnback, titleRg
        // and mViewPager.
        ButterKnife.bind(this);
        initViews();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
