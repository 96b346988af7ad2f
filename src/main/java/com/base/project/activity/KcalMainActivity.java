/*
 * A calorie detail screen with no toolbar and three tabs, for week, month and year. Each tab holds
 * a KcalMainFragment for its time period. A ViewPager hosts the fragments, and the TabLayout takes
 * its labels from the titles array. The back button finishes the activity.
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
import com.base.project.fragment.KcalMainFragment;
import com.google.android.material.tabs.TabLayout;

import app.model.type.TimePeriod;
import app.util.throttle.CallThrottle;

import lib.statusbar.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class KcalMainActivity extends BaseActivity {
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
     * Filled in initData in the same order as titles, so index i of each array describes the same
     * page.
     */
    public List<BaseNetFragment> fragments = new ArrayList<>();

    public String[] titles = new String[] {"周","月","年"};

    public BaseFragmentPagerAdapter pagerAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_kcal_main;
    }

    @Override
    public boolean useToolbar() {
        return false;
    }

    @Override
    public void initViews() {
        // With the toolbar turned off, the root layout's top padding is set to the status bar
        // height so the content starts below the status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        rootLayout.setPadding(rootLayout.getPaddingLeft(),statusBarHeight,rootLayout.getPaddingRight(),rootLayout.getPaddingBottom());
        setStatusBarColor(ContextCompat.getColor(activity, R.color.color_221E1A));
        titleTextView.setText("卡路里详情");
    }

    @Override
    public void initData() {

        fragments.add(KcalMainFragment.newInstance(TimePeriod.WEEK));
        fragments.add(KcalMainFragment.newInstance(TimePeriod.MONTH));
        fragments.add(KcalMainFragment.newInstance(TimePeriod.YEAR));
        // The tab layout is attached before the adapter exists, and it fills in its tabs when
        // setAdapter is called below. Passing false means it does not watch later changes to the
        // adapter's data.
        tabLayout.setupWithViewPager(viewPager,false);
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),fragments,titles);
        // A limit of 3 is at least the page count minus one, so all three fragments stay alive
        // while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
    }


    @OnClick({R.id.backImageView, R.id.shareImageView})
    public void onViewClicked(View view) {
        // A quick repeat tap on the same view is dropped. Only the back button does anything, and
        // a share tap passes the throttle with no further action.
        if(CallThrottle.isThrottled(view.getId()))return;
        if(view.getId() == R.id.backImageView) {
            finish();
        }
    }

    @Override
    public void initListeners() {
    }
}
