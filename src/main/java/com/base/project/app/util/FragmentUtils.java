/*
 * Switches between fragments that share one container without re-creating them: addFragments adds
 * them all in one transaction with only one left visible, and showFragment later shows one and
 * hides its siblings in the same container.
 */
package com.base.project.app.util;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 同一容器里的多个 Fragment：一次全部加入，只显示一个。
 */
public class FragmentUtils {

    /** 把 fragments 都加到 containerId，只显示第 showIndex 个 */
    public static void addFragments(FragmentManager manager, List<Fragment> fragments, @IdRes int containerId, int showIndex) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            transaction.add(containerId, fragment);
            // A showIndex outside 0..size-1 leaves every added fragment hidden.
            if (i != showIndex) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /** 显示 fragment，并隐藏同一容器里的其他 Fragment */
    public static void showFragment(Fragment fragment) {
        FragmentManager manager = fragment.getParentFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment other : manager.getFragments()) {
            // A fragment added to a container takes that container's id as its own, so matching on
            // getId hides only the siblings in the same container and leaves fragments elsewhere
            // as they are.
            if (other != fragment && other.getId() == fragment.getId()) {
                transaction.hide(other);
            }
        }
        transaction.show(fragment).commit();
    }
}
