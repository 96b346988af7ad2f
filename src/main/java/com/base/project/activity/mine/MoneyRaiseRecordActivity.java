/*
 * Shows withdrawal records in a pager with one tab per title in tabTitles. createAdapter()
 * supplies the pager adapter and also keeps it in pagerAdapter. The adapter builds one
 * MoneyRaiseRecordListFragment per tab and gives each the FilterType at that tab's index. The tab,
 * listener and data hooks are empty here.
 */
package com.base.project.activity.mine;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.base.project.app.base.activity.BaseViewPagerActivity;
import com.base.project.fragment.mine.MoneyRaiseRecordListFragment;

import app.util.Navigator;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 提现进度：全部、申请中、已完成三个标签，每个标签一个提现记录列表
 */
public class MoneyRaiseRecordActivity extends BaseViewPagerActivity {
  public MoneyRaiseRecordPagerAdapter pagerAdapter;

  public static void start(Context context) {
    Navigator.startActivityTo(context, MoneyRaiseRecordActivity.class);
  }

  @Override
  public void initData() {

  }

  @Override
  public void initListeners() {

  }

  @Override
  public void onTabReselected(int position) {

  }

  @Override
  public void onTabSelected(int position) {

  }

  @Override
  public PagerAdapter createAdapter() {
    // The adapter is kept in the field as well as returned, so the activity can still reach the
    // adapter and its fragment cache later.
    return pagerAdapter = new MoneyRaiseRecordPagerAdapter(getSupportFragmentManager());
  }

  @Override
  public void initViews() {
    // setToolbarTitle needs titleView, which BaseToolbarActivity.setContentView fills in, so this
    // code relies on the layout already being set when initViews runs.
    setToolbarTitle("提现进度", true);
    mRootView.removeDivider();
    super.initViews();
  }

  public class MoneyRaiseRecordPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * One title per FilterType, in the same order.
     */
    public String[] tabTitles = {"全部", "申请中", "已完成"};
    /**
     * Weak references let a fragment be garbage-collected once the state adapter lets it go. A
     * cleared or missing entry is rebuilt in getItem.
     */
    public HashMap<Integer, WeakReference<MoneyRaiseRecordListFragment>> fragmentCache = new HashMap<>();

    public MoneyRaiseRecordPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
      // A live cached fragment is reused. Otherwise a new fragment is built and cached again under
      // the same position.
      MoneyRaiseRecordListFragment fragment = null;
      if (fragmentCache.containsKey(position)) {
        fragment = fragmentCache.get(position).get();
      }
      if (fragment == null) {
        fragment = new MoneyRaiseRecordListFragment();
        // The position indexes the enum directly, so FilterType's constants must follow tabTitles'
        // order and number at least three. For example, position 1 ("申请中") gets values()[1].
        fragment.setFilter(MoneyRaiseRecordListFragment.FilterType.values()[position]);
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
