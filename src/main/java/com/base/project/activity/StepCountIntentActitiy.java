/*
 * Shows a step-count detail screen with week, month and year tabs, and each tab is a
 * StepCountFragment in a ViewPager. initViews pushes the content below the status bar and sets the
 * status bar colour and the title; initData then builds the three fragments and wires the tabs to
 * the pager. Clicks pass through a per-view throttle, and after it only the back button does
 * anything.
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
import com.base.project.fragment.StepCountFragment;
import com.google.android.material.tabs.TabLayout;

import app.model.type.TimePeriod;
import app.util.throttle.CallThrottle;

import lib.statusbar.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class StepCountIntentActitiy extends BaseActivity {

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
    @BindView(R.id.rootLayout)
    public ConstraintLayout rootLayout;
    /**
     * Tab titles are matched to fragments by position, so this order must follow the order of the
     * adds in initData.
     */
    public String[] mTitles = {"周", "月", "年"};
    public List<BaseNetFragment> fragments=new ArrayList<>();
    public BaseFragmentPagerAdapter pagerAdapter;

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void initData() {
        fragments.add(StepCountFragment.newInstance(TimePeriod.WEEK));
        fragments.add(StepCountFragment.newInstance(TimePeriod.MONTH));
        fragments.add(StepCountFragment.newInstance(TimePeriod.YEAR));
        // Called before setAdapter: TabLayout listens for the pager's adapter change and builds
        // its tabs from the adapter's titles when the adapter is set below, and with autoRefresh
        // false, later data changes in the adapter do not rebuild the tabs.
        tabLayout.setupWithViewPager(viewPager,false);
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        // A limit of 3 exceeds the two other pages, so all three fragments stay created once
        // loaded and are not rebuilt on tab switches.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initViews() {
        // The top padding is replaced by the status bar height so the layout starts below the
        // status bar, and the other sides keep their padding.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        rootLayout.setPadding(rootLayout.getPaddingLeft()
                , statusBarHeight
                , rootLayout.getPaddingRight()
                , rootLayout.getPaddingBottom());
        setStatusBarColor(ContextCompat.getColor(activity, R.color.color_221E1A));
        titleTextView.setText("步数详情");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_step_count_intent_actitiy;
    }

    @Override
    public void initListeners() {

    }
    @OnClick({R.id.backImageView, R.id.shareImageView})
    public void onViewClicked(View view) {
        // A click is dropped when CallThrottle reports its view id as throttled; the share button
        // passes the throttle but has no action here.
        if (CallThrottle.isThrottled(view.getId()))
            return;
        if (view.getId()==R.id.backImageView){
            finish();
        }
    }
}
