/*
 * Shows heart-rate details for the date in the launching intent as four tabs: a
 * HeartRateMainDayFragment for DAY and one HeartRateMainFragment each for WEEK, MONTH and YEAR.
 * The layout's own title bar is used instead of the base toolbar; initViews pads it below the
 * status bar and tints that bar, and onViewClicked handles the back and share icons. initData
 * depends on tabLayout and viewPager having been bound by HeartRateMainActivity_ViewBinding.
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
import com.base.project.fragment.HeartRateMainDayFragment;
import com.base.project.fragment.HeartRateMainFragment;
import com.google.android.material.tabs.TabLayout;

import app.model.type.TimePeriod;
import app.util.throttle.CallThrottle;

import lib.statusbar.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class HeartRateMainActivity extends BaseActivity {

    /**
     * Holds the back icon, bound to backImageView.
     */
    @BindView(R.id.backImageView)
    public ImageView imageView;

    @BindView(R.id.titleTextView)
    public TextView titleTextView;

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.shareImageView)
    public ImageView shareImageView;

    @BindView(R.id.rootLayout)
    public ConstraintLayout rootLayout;

    public BaseFragmentPagerAdapter pagerAdapter;

    public List<BaseNetFragment> fragments = new ArrayList<>();

    /**
     * Must stay index-aligned with the fragments added in initData, where position 0 is the day
     * fragment.
     */
    public String[] titles = new String[]{"日", "周", "月", "年"};

    /**
     * Taken from the "date" extra and passed unchanged to every fragment; it is null when the
     * extra is missing.
     */
    public String date;

    @OnClick({R.id.backImageView, R.id.shareImageView})
    public void onViewClicked(View view) {
        if (CallThrottle.isThrottled(view.getId())) {
            return;
        }

        // Only the back icon has an action; a share click stops after the throttle check.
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
        date = getIntent().getStringExtra("date");

        fragments.add(HeartRateMainDayFragment.newInstance(TimePeriod.DAY, date));
        fragments.add(HeartRateMainFragment.newInstance(TimePeriod.WEEK, date));
        fragments.add(HeartRateMainFragment.newInstance(TimePeriod.MONTH, date));
        fragments.add(HeartRateMainFragment.newInstance(TimePeriod.YEAR, date));

        // The pager has no adapter yet; TabLayout builds the tabs when setAdapter runs below, and
        // autoRefresh false means later data-set changes do not rebuild them.
        tabLayout.setupWithViewPager(viewPager, false);

        pagerAdapter = new BaseFragmentPagerAdapter(
                getSupportFragmentManager(),
                fragments, titles);

        // With four pages, a limit of 4 keeps every fragment alive after it is first created.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initViews() {
        // keep the custom title bar below the status bar
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        rootLayout.setPadding(
                rootLayout.getPaddingLeft(),
                statusHeight,
                rootLayout.getPaddingRight(),
                rootLayout.getPaddingBottom());

        setStatusBarColor(ContextCompat.getColor(activity, R.color.color_221E1A));

        titleTextView.setText("心率详情");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public boolean useToolbar() {
        return false;
    }


}
