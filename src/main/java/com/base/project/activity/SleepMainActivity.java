/*
 * Sleep detail screen that draws its own title bar in place of the base toolbar. Three pages for
 * day, week and month sit in a ViewPager labelled by a TabLayout. The day page uses
 * SleepMainDayFragment, while week and month share SleepMainFragment, each given its TimePeriod.
 * The back icon closes the screen.
 */
package com.base.project.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.adapter.BaseFragmentPagerAdapter;
import com.base.project.app.base.activity.BaseActivity;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.fragment.SleepMainDayFragment;
import com.base.project.fragment.SleepMainFragment;
import com.google.android.material.tabs.TabLayout;

import app.model.type.TimePeriod;
import app.util.throttle.CallThrottle;

import lib.statusbar.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class SleepMainActivity extends BaseActivity {


    @BindView(R.id.backImageView)
    public ImageView backImageView;
    @BindView(R.id.titleTextView)
    public TextView titleTextView;
    @BindView(R.id.shareImageView)
    public ImageView shareImageView;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * Pages in tab order, matched one to one with titles.
     */
    public List<BaseNetFragment> fragments = new ArrayList<>();
    public String[] titles = {"日", "周", "月"};
    public BaseFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.rootLayout)
    public ConstraintLayout rootLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sleep_main;
    }

    @Override
    public void initData() {

        fragments.add(SleepMainDayFragment.newInstance(TimePeriod.DAY));
        fragments.add(SleepMainFragment.newInstance(TimePeriod.WEEK));
        fragments.add(SleepMainFragment.newInstance(TimePeriod.MONTH));
        // Links the tabs to the pager before its adapter is set; the adapter set below supplies
        // the pages and titles.
        tabLayout.setupWithViewPager(viewPager, false);
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // A limit of 3 keeps all three pages alive while switching tabs, so none is torn down and
        // rebuilt.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public boolean useToolbar() {
        return false;
    }

    @OnClick({R.id.backImageView, R.id.shareImageView,})
    public void onViewClicked(View view) {

        // Throttled repeats on the same id are ignored.
        if (CallThrottle.isThrottled(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.backImageView:

                finish();
                break;
        }

    }

    @Override
    public void initViews() {

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Only the top padding changes, set to the status bar height so the title row sits below
        // the status bar; left, right and bottom keep their values.
        rootLayout.setPadding(rootLayout.getPaddingLeft(), statusBarHeight, rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());

        setStatusBarColor(ContextCompat.getColor(activity, R.color.color_221E1A));

        titleTextView.setText("睡眠详情");
    }
}
