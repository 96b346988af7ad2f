/*
 * Shows a three-page onboarding pager behind a transparent status bar, with one GuideFragment per
 * drawable in guideImages. initViews builds the fragments through createFragments and hands them
 * to the nested GuidePagerAdapter; mPager must already be bound by GuideActivity_ViewBinding at
 * that point. Other screens open it through start.
 */
package com.base.project.activity;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.project.R;
import com.base.project.app.base.activity.BaseActivity;
import com.base.project.fragment.GuideFragment;

import app.util.Navigator;

import lib.statusbar.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    /**
     * Must not exceed guideImages.length, or createFragments reads past the array and throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int PAGE_COUNT = 3;
    public int[] guideImages = new int[]{R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    @BindView(R.id.act_guide_viewPager)
    public ViewPager mPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData() {
    }

    private List<GuideFragment> createFragments() {
        List<GuideFragment> fragments = new ArrayList<>();
        for (int i = 0; i < PAGE_COUNT; i++) {
            // Each fragment gets its page index and image through setters; for example, i = 1
            // gives page index 1 showing guide_page_2.
            GuideFragment fragment = new GuideFragment();
            fragment.setPageIndex(i);
            fragment.setImageRes(guideImages[i]);
            fragments.add(fragment);
        }
        return fragments;
    }

    public static void start(Context context) {
        Navigator.startActivityTo(context, GuideActivity.class);
    }

    @Override
    public void initViews() {
        // Paired with useDefaultStatusBar returning false below, so only this transparent setting
        // is asked for.
        StatusBarUtils.setTransparent(this);
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager(), createFragments());
        mPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public boolean useDefaultStatusBar() {
        return false;
    }

    /**
     * Serves a prebuilt fragment list held by reference, so getCount and getItem follow whatever
     * that list contains.
     */
    public static class GuidePagerAdapter extends FragmentStatePagerAdapter {

        public List<GuideFragment> fragments;

        public GuidePagerAdapter(FragmentManager fm, List<GuideFragment> fragments) {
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

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is "like" plus the position; for example, position 2 gives "like2". No tab
            // strip is attached to this pager.
            return "like" + position;
        }
    }
}
