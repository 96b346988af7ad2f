/*
 * Shows the points screen on its base activity's layout, adding a header with a balance text and
 * one button, and a pager of list fragments keyed by tab position. The base initViews calls
 * createHeadView and createPagerAdapter before this class's initViews creates the presenter. So
 * moneyView already exists when the presenter's callback writes the integral value into it. The
 * balance is reloaded on every onResume once the presenter exists.
 */
package com.base.project.activity.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.base.project.R;
import com.base.project.app.bean.mine.MyBalanceBean;
import com.base.project.fragment.mine.MyIntegralListFragment;

import app.constant.BalancePresenter;
import app.util.Navigator;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class MyIntegralActivity extends MyIntegralAndMoneyBaseActivity implements  View.OnClickListener {

    /**
     * Assigned in createHeadView and written by the balance callback with MyBalanceBean.integral.
     */
    public TextView moneyView;

    public IntegralPagerAdapter pagerAdapter;

    public BalancePresenter presenter;

    @Override
    public PagerAdapter createPagerAdapter() {
        // Kept in a field as well as returned; the base activity installs the returned adapter on
        // its view pager.
        pagerAdapter = new IntegralPagerAdapter(getSupportFragmentManager());
        return pagerAdapter;
    }

    /**
     * Left empty: this screen attaches no action to the base header's right view.
     */
    @Override
    public void onRightClick() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the header button reaches this method, because createHeadView registers this
            // activity as its click listener.
            case R.id.btn_money_raise:
                IntegralGivingListActivity.start(mActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created in initViews, so the null check skips loading until that has
        // run. After that, every return to this screen refreshes the balance.
        if (null != presenter) {
            presenter.load();
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitleText("我的积分");
        // The callback writes to moneyView, which super.initViews() has already assigned through
        // createHeadView.
        presenter = new BalancePresenter(mActivity, this, new BalancePresenter.BalanceCallback() {
            @Override
            public void onLoaded(MyBalanceBean data) {
                moneyView.setText(data.integral);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public static void start(Context context) {
        Navigator.startActivityTo(context, MyIntegralActivity.class);
    }

    @Override
    public View createHeadView(LayoutInflater mInflater, ViewGroup parent) {
        // attachToRoot is false because the base activity adds the returned view to its header
        // container itself.
        View headView = mInflater.inflate(R.layout.layout_head_my_integral, parent, false);
        moneyView = (TextView) headView.findViewById(R.id.tv_money);
        Button raiseButton = (Button) headView.findViewById(R.id.btn_money_raise);
        raiseButton.setOnClickListener(this);
        return headView;
    }

    /**
     * Tab count and titles come from a string array shared with the wallet screen. Each position
     * maps to the IntegralType constant with the same ordinal, so the array must not be longer
     * than that enum.
     */
    public class IntegralPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Weak references let a cached fragment be collected once nothing else holds it; getItem
         * then builds a new one for that position.
         */
        public HashMap<Integer, WeakReference<MyIntegralListFragment>> fragmentCache = new HashMap<>();
        public String[] tabTitles = getResources().getStringArray(R.array.my_integral_and_wallet_tab_title);

        public IntegralPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Example: the first call for position 1 finds no entry, creates a fragment typed
            // IntegralType.values()[1] and caches it. Later calls return that instance while it is
            // still reachable.
            MyIntegralListFragment fragment = null;
            if (fragmentCache.containsKey(position)) {
                fragment = fragmentCache.get(position).get();
            }
            if (null == fragment) {
                fragment = new MyIntegralListFragment();
                fragment.setType(MyIntegralListFragment.IntegralType.values()[position]);
                fragmentCache.put(position, new WeakReference<>(fragment));
            }
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
