/*
 * Hosts four BodyTemMainFragment pages, one per TimePeriod, in a ViewPager tied to a TabLayout,
 * and passes each page the day taken from the launching intent. initViews fills the view fields
 * and styles the status-bar area. initData builds the pages and the adapter using tabLayout and
 * viewPager, so it needs initViews to have run first.
 */
package com.base.project.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.base.project.R;
import com.base.project.adapter.BaseFragmentPagerAdapter;
import com.base.project.app.base.activity.BaseActivity;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.fragment.BodyTemMainFragment;
import com.google.android.material.tabs.TabLayout;

import app.model.type.TimePeriod;
import app.util.throttle.CallThrottle;

import lib.statusbar.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Day, week, month and year body temperature tabs. It reuses the heart rate layout; the views are
 * looked up in initViews.
 */
public class BodyTemperatureMainActivity extends BaseActivity {

    public ImageView imageView;

    public TextView titleTextView;

    public ImageView shareImageView;

    public TabLayout tabLayout;

    public ViewPager viewPager;

    public ConstraintLayout rootLayout;

    public BaseFragmentPagerAdapter pagerAdapter;

    public List<BaseNetFragment> fragments = new ArrayList<>();

    /**
     * Tab labels, matched by index to fragments; both lists must stay the same length.
     */
    public String[] titles = new String[]{"日", "周", "月", "年"};

    public String date;

    public void onViewClicked(View view) {
        // When CallThrottle flags this view id, the click is dropped.
        if (CallThrottle.isThrottled(view.getId())) {
            return;
        }

        if (view.getId() == R.id.backImageView) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_heart_rate_main;
    }

    @Override
    public void initData() {
        // The Health tab passes the day it shows; null when opened from the home page.
        date = getIntent().getStringExtra("date");

        // The order must match titles (日, 周, 月, 年).
        fragments.add(BodyTemMainFragment.newInstance(TimePeriod.DAY, date));
        fragments.add(BodyTemMainFragment.newInstance(TimePeriod.WEEK, date));
        fragments.add(BodyTemMainFragment.newInstance(TimePeriod.MONTH, date));
        fragments.add(BodyTemMainFragment.newInstance(TimePeriod.YEAR, date));

        // With autoRefresh false the tabs are not rebuilt on data-set changes; they take their
        // titles from the adapter once setAdapter below attaches it.
        tabLayout.setupWithViewPager(viewPager, false);

        pagerAdapter = new BaseFragmentPagerAdapter(
                getSupportFragmentManager(),
                fragments, titles);

        // A limit of 4 covers all four pages, so every fragment stays created once the pager lays
        // it out, and its view is not destroyed on tab switches.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initViews() {
        imageView = findViewById(R.id.backImageView);
        titleTextView = findViewById(R.id.titleTextView);
        shareImageView = findViewById(R.id.shareImageView);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        rootLayout = findViewById(R.id.rootLayout);

        // keep the custom title bar below the status bar
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        // Only the top padding changes; the other three sides keep their layout values.
        rootLayout.setPadding(
                rootLayout.getPaddingLeft(),
                statusHeight,
                rootLayout.getPaddingRight(),
                rootLayout.getPaddingBottom());

        setStatusBarColor(ContextCompat.getColor(activity, R.color.color_221E1A));

        // The shared heart rate layout gets its title here.
        titleTextView.setText("体温详情");
    }

    @Override
    public void initListeners() {
        imageView.setOnClickListener(this::onViewClicked);
        shareImageView.setOnClickListener(this::onViewClicked);
    }

    @Override
    public boolean useToolbar() {
        return false;
    }
}
