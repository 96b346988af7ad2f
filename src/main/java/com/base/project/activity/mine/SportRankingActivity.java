/*
 * Shows the sport ranking screen as a toolbar over a tabbed pager. The tab count and titles come
 * from a string array resource. Each page is a SportRankingListFragment: the first tab gets the
 * friends ranking scope and every later tab gets RankingScope.RANKING_ALL.
 */
package com.base.project.activity.mine;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.base.project.R;
import com.base.project.app.base.activity.BaseViewPagerActivity;
import com.base.project.fragment.mine.SportRankingListFragment;

import app.model.type.RankingScope;
import app.util.Navigator;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class SportRankingActivity extends BaseViewPagerActivity {
  public SportRankingPagerAdapter pagerAdapter;

  public static void start(Context context) {
    Navigator.startActivityTo(context, SportRankingActivity.class);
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
    return pagerAdapter = new SportRankingPagerAdapter(getSupportFragmentManager());
  }

  @Override
  public void initViews() {
    setToolbarTitle("运动排名", true);
    mRootView.removeDivider();
    super.initViews();
  }

  public class SportRankingPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Read through the enclosing activity's resources when the adapter is built. Its length is the
     * page count, and getPageTitle indexes it directly, so positions must stay below that length.
     */
    public String[] tabTitles = getResources().getStringArray(R.array.sport_ranking_tab_title);
    /**
     * Weak references let a fragment be reused while something else still holds it, without this
     * map keeping a released fragment alive. An entry whose fragment was collected stays in the
     * map until its position is requested again and overwritten.
     */
    public HashMap<Integer, WeakReference<SportRankingListFragment>> fragmentCache = new HashMap<>();

    public SportRankingPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
      SportRankingListFragment fragment = null;
      // A cached entry can return null once its fragment is collected, and that case falls through
      // to building a new one.
      if (fragmentCache.containsKey(position)) {
        fragment = fragmentCache.get(position).get();
      }
      if (fragment == null) {
        fragment = new SportRankingListFragment();
        // Position 0 gets the friends scope; any other position, such as 1, gets RANKING_ALL.
        if (position == 0) {
          fragment.setRankingType(RankingScope.RANKING_FRIENDS);
        } else {
          fragment.setRankingType(RankingScope.RANKING_ALL);
        }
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
