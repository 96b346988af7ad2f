/*
 * Full-screen exercise-detail screen with its own header instead of the base toolbar. It shows
 * three pages of ExcerciseDurationMainFragment, for week, month and year, behind a tab bar.
 * initViews pads the root below the status bar and sets the bar color and title. initData then
 * builds the fragments, links the tabs to the pager and sets the adapter.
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
import com.base.project.fragment.ExcerciseDurationMainFragment;
import com.google.android.material.tabs.TabLayout;

import app.model.type.TimePeriod;
import app.util.throttle.CallThrottle;

import lib.statusbar.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ExcerciseDurationMainActivity extends BaseActivity {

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
     * Order must match tabTitles, since the adapter pairs page i with title i: week, month, year.
     */
    public List<BaseNetFragment> fragments = new ArrayList<>();
    public String[] tabTitles = {"周", "月", "年"};
    public BaseFragmentPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_excercise_duration_main;
    }

    @Override
    public void initViews() {
        //顶部留出状态栏高度
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Replaces only the top padding with the status bar height and keeps the other three as
        // set in the layout.
        rootLayout.setPadding(rootLayout.getPaddingLeft(), statusBarHeight, rootLayout.getPaddingRight(),
                rootLayout.getPaddingBottom());
        
        setStatusBarColor(ContextCompat.getColor(activity, R.color.color_221E1A));
        titleTextView.setText("运动详情");

    }

    /**
     * false tells the base class not to supply a toolbar, since this layout has its own back
     * button and title.
     */
    @Override
    public boolean useToolbar() {
        return false;
    }

    @Override
    public void initData() {
        fragments.add(ExcerciseDurationMainFragment.newInstance(TimePeriod.WEEK));
        fragments.add(ExcerciseDurationMainFragment.newInstance(TimePeriod.MONTH));
        fragments.add(ExcerciseDurationMainFragment.newInstance(TimePeriod.YEAR));

        // The tabs are linked before the adapter exists, and TabLayout builds them when the
        // adapter is set below. false means later data changes in the adapter will not rebuild
        // them.
        tabLayout.setupWithViewPager(viewPager,false);

        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);

        // A limit of 3 pages on each side keeps all three fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());

        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initListeners() {

    }

    /**
     * Clicks are dropped while CallThrottle reports the view id as throttled; back closes the
     * screen.
     */
    @OnClick({R.id.backImageView, R.id.shareImageView})
    public void onViewClicked(View view) {
        //防抖
        if (CallThrottle.isThrottled(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.shareImageView:
                break;
        }
    }
}
