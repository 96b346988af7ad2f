/*
 * Shows exercise-intensity details as three swipeable tabs, one ExcerciseIntensityMainFragment
 * each for WEEK, MONTH and YEAR, under the layout's own title bar instead of the base toolbar.
 * ExcerciseIntensityMainActivity_ViewBinding fills the view fields, and this must happen before
 * initData, since initData wires tabLayout, viewPager and the pager adapter together. initViews
 * pads the root below the status bar and tints that bar. Back and share clicks both arrive at
 * onViewClicked.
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
import com.base.project.fragment.ExcerciseIntensityMainFragment;
import com.google.android.material.tabs.TabLayout;

import app.model.type.TimePeriod;
import app.util.throttle.CallThrottle;

import lib.statusbar.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ExcerciseIntensityMainActivity extends BaseActivity {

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

    /**
     * Fragments and titles go to BaseFragmentPagerAdapter together and line up by index, so a new
     * period needs an entry in both at the same position.
     */
    public List<BaseNetFragment> fragments = new ArrayList<>();

    public String[] titles = new String[]{"周", "月", "年"};

    @OnClick({R.id.backImageView, R.id.shareImageView})
    public void onViewClicked(View view) {
        // Drops the click when CallThrottle reports this view id as throttled, in addition to the
        // debouncing the binding already applies.
        if (CallThrottle.isThrottled(view.getId())) {
            return;
        }

        // Only the back icon has an action; a share click passes the throttle check and then does
        // nothing.
        if (view.getId() == R.id.backImageView) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_excercise_intensity_main;
    }

    @Override
    public void initData() {

        fragments.add(ExcerciseIntensityMainFragment.newInstance(TimePeriod.WEEK));
        fragments.add(ExcerciseIntensityMainFragment.newInstance(TimePeriod.MONTH));
        fragments.add(ExcerciseIntensityMainFragment.newInstance(TimePeriod.YEAR));

        // The pager has no adapter yet; TabLayout listens for adapter changes, so the tabs are
        // built when setAdapter runs below, and autoRefresh false means later data-set changes do
        // not rebuild them.
        tabLayout.setupWithViewPager(viewPager, false);

        pagerAdapter = new BaseFragmentPagerAdapter(
                getSupportFragmentManager(),
                fragments, titles);

        // A limit of 3 with three pages keeps every fragment alive once created, so switching tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);

    }

    @Override
    public void initViews() {

        // keep the custom title bar below the status bar
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        // The top padding replaces the layout's own top padding rather than adding to it; the
        // other sides keep their values.
        rootLayout.setPadding(
                rootLayout.getPaddingLeft(),
                statusHeight,
                rootLayout.getPaddingRight(),
                rootLayout.getPaddingBottom());


        setStatusBarColor(ContextCompat.getColor(activity, R.color.color_221E1A));


        titleTextView.setText("强度锻炼详情");
    }

    @Override
    public void initListeners() {

    }


    /**
     * False because the layout supplies its own back, title and share views.
     */
    @Override
    public boolean useToolbar() {
        return false;
    }
}
