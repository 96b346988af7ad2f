/*
 * Hosts three KmMainFragment pages, one per TimePeriod (week, month, year), inside a ViewPager
 * whose tabs are shown by a TabLayout. Tab labels come from titles at the same index as the
 * fragment in fragments. The @BindView fields are filled by KmMainActivity_ViewBinding, and
 * initData and initViews use them. Taps on the back and share images both reach onViewClicked.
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
import com.base.project.fragment.KmMainFragment;
import com.google.android.material.tabs.TabLayout;

import app.model.type.TimePeriod;
import lib.statusbar.util.StatusBarUtils;
import app.util.throttle.CallThrottle;

import java.util.ArrayList;
import java.util.List;

public class KmMainActivity extends BaseActivity {

    public List<BaseNetFragment> fragments = new ArrayList<>();
    /**
     * Labels pair with the fragments by index, so their order must match the WEEK, MONTH, YEAR
     * order used in initData.
     */
    public String[] titles = {"周", "月", "年"};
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
    public BaseFragmentPagerAdapter pagerAdapter;

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_km_main;
    }

    @Override
    public void initData() {
        KmMainActivity.this.fragments.add(KmMainFragment.newInstance(TimePeriod.WEEK));
        KmMainActivity.this.fragments.add(KmMainFragment.newInstance(TimePeriod.MONTH));
        KmMainActivity.this.fragments.add(KmMainFragment.newInstance(TimePeriod.YEAR));

        // Called before setAdapter: setupWithViewPager registers an adapter-change listener on the
        // pager, so the tabs are built when the adapter is attached a few lines below. Passing
        // false means the tabs do not keep following later data changes in the adapter.
        KmMainActivity.this.tabLayout.setupWithViewPager(KmMainActivity.this.viewPager, false);

        KmMainActivity.this.pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), KmMainActivity.this.fragments, KmMainActivity.this.titles);

        // With only three pages, a limit of 3 keeps every fragment alive, so switching tabs never
        // destroys and reloads a page.
        KmMainActivity.this.viewPager.setOffscreenPageLimit(3);
        KmMainActivity.this.viewPager.setAdapter(KmMainActivity.this.pagerAdapter);
    }

    @Override
    public void initViews() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Pushes the content down by the status bar height so it does not sit under the status
        // bar, and keeps the other three paddings as they were.
        rootLayout.setPadding(rootLayout.getPaddingLeft(), statusBarHeight, rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());
        setStatusBarColor(ContextCompat.getColor(activity, R.color.color_221E1A));

        titleTextView.setText("距离详情");
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.backImageView, R.id.shareImageView})
    public void onViewClicked(View view) {

        // 防抖动
        if (CallThrottle.isThrottled(view.getId()))
            return;

        // Only the back image has a case, and it closes the activity; any other id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
        }
    }
}
