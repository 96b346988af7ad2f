/*
 * Serves a fixed list of fragments to a ViewPager, with an optional title per page.
 */
package com.base.project.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.base.project.app.base.fragment.BaseFragment;
import com.base.project.app.base.fragment.BaseNetFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList<BaseFragment> fragments = new ArrayList<>();

    /**
     * Starts empty so a null titles argument still yields a usable array.
     */
    public String[] titles = new String[0];

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager, List<BaseNetFragment> fragmentList, String[] titles) {
        super(fragmentManager);
        if (fragmentList != null){
            // The fragments are copied into this adapter's own list, so later changes to the
            // caller's list do not change the page count.
            fragments.addAll(fragmentList);
        }
        if (titles != null){
            this.titles = titles;
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages past the end of titles get a null title; for example, three fragments with two
        // titles leave page 2 untitled.
        return position < titles.length ? titles[position] : null;
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragments.get(position);
    }

}
