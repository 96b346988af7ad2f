/*
 * Builds a tabbed paging screen from a fixed layout whose root, divider line, pager and sliding
 * tab bar are bound into fields. initViews registers an optional page listener, installs the
 * subclass's adapter, links the tab bar to the pager and forwards tab taps to the abstract
 * onTabSelected and onTabReselected. The remaining helpers let a subclass remove the toolbar,
 * block swiping, hide the divider and jump to a page.
 */
package com.base.project.app.base.activity;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.project.R;
import com.base.project.app.base.view.BaseToolbarLinearLayout;
import com.base.project.app.view.NoScrollViewPager;
import com.base.project.app.view.SlidingNormalTabLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;

public abstract class BaseViewPagerActivity extends BaseToolbarActivity {


    @BindView(R.id.act_tab_root_view)
    public BaseToolbarLinearLayout mRootView;

    @BindView(R.id.act_tab_line)
    public View mLineView;

    @BindView(R.id.act_tab_viewpager)
    public NoScrollViewPager mViewpager;

    @BindView(R.id.act_tab_sliding_tab_layout)
    public SlidingNormalTabLayout mSlidingTabLayout;


    /**
     * Stays null by default: getPageChangeListener returns this field, which is still unset when
     * initViews reads it, so no listener is added unless a subclass overrides the getter.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_tab_viewpager;
    }

    @Override
    public void initViews() {
        pageChangeListener = getPageChangeListener();
        if(pageChangeListener != null){
            mViewpager.addOnPageChangeListener(pageChangeListener);
        }

        // createAdapter is called once here, and the pager gets its adapter before the tab bar is
        // attached to it.
        mViewpager.setAdapter(createAdapter());
        mSlidingTabLayout.setViewPager(mViewpager);
         // onTabSelect forwards to onTabSelected and onTabReselect to onTabReselected.
         mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
               onTabSelected(position);
            }


            @Override
            public void onTabReselect(int position) {
                onTabReselected(position);
            }
        });
    }

    public abstract void onTabSelected(int position);

    public abstract void onTabReselected(int position);

    public ViewPager.OnPageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }

    public void resetToolbar(){
        mRootView.removeToolbar();
    }

    public void setPagingEnabled(boolean enable){
        // NoScrollViewPager takes the opposite flag, so passing true turns its no-scroll mode off.
        mViewpager.setNoScroll(!enable);
    }

    public void setLineVisible(boolean visible){
        // GONE rather than INVISIBLE, so the hidden line takes no space.
        mLineView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCurrentPage(int position){
        mViewpager.setCurrentItem(position);
    }

    public abstract PagerAdapter createAdapter();

}
