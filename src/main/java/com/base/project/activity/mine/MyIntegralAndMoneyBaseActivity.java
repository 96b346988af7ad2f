/*
 * Lays out the shared screen for the points and wallet activities: a header with back button,
 * title and right text, a container for a header view supplied by the subclass, and a tab strip
 * over a view pager. initViews makes the status bar transparent and pads the header by the status
 * bar height. It then asks the subclass for its header view and then its pager adapter, and links
 * the tab strip to the pager. Subclasses must call super.initViews() before using views created in
 * createHeadView.
 */
package com.base.project.activity.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.app.base.activity.BaseNetActivity;
import com.base.project.app.view.NoScrollViewPager;
import com.base.project.app.view.SlidingNormalTabLayout;

import app.util.throttle.CallThrottle;

import lib.statusbar.util.StatusBarUtils;

public abstract class MyIntegralAndMoneyBaseActivity extends BaseNetActivity {

    @BindView(R.id.ll_head)
    public View mHeadView;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_right)
    public TextView tvRight;

    @BindView(R.id.act_tab_sliding_tab_layout)
    public SlidingNormalTabLayout mTabLayout;
    @BindView(R.id.act_tab_viewpager)
    public NoScrollViewPager mViewpager;

    @BindView(R.id.fl_head_content)
    public FrameLayout mHeadContentView;

    public void setRightText(String str) {
        tvRight.setText(str);
    }

    public void setTitleText(String str) {
        tvTitle.setText(str);
    }

    @Override
    @OnClick({
            R.id.iv_back,
            R.id.tv_right
    })
    public void onClickEvent(View v) {
        super.onClickEvent(v);
        // Repeat clicks on the same view id inside the throttle window are dropped after the
        // superclass has seen them, so a fast double tap does not finish twice or run the right
        // action twice.
        if(CallThrottle.isThrottled(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                onRightClick();
                break;

            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_integral_and_money;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public boolean useToolbar() {
        return false;
    }

    @Override
    public void initViews() {
        StatusBarUtils.setTransparent(mActivity);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mActivity);
        // Only the top padding is replaced, with the status bar height, so the header content sits
        // below the status bar while the other paddings stay as laid out.
        mHeadView.setPadding(mHeadView.getPaddingLeft(), statusBarHeight, mHeadView.getPaddingRight(), mHeadView.getPaddingBottom());

        // The returned view is added directly, so createHeadView must return a view without a
        // parent.
        mHeadContentView.addView(createHeadView(LayoutInflater.from(mActivity), mHeadContentView));

        // The adapter is set before the tab strip is linked, so the strip can read page titles
        // from it.
        mViewpager.setAdapter(createPagerAdapter());
        // Keeps two pages on each side of the current one alive, so switching between nearby tabs
        // does not rebuild their fragments.
        mViewpager.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(mViewpager);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    public abstract View createHeadView(LayoutInflater mInflater, ViewGroup parent);
    public abstract PagerAdapter createPagerAdapter();
    /**
     * Called from the right text click in onClickEvent, after throttling.
     */
    public abstract void onRightClick();
}
