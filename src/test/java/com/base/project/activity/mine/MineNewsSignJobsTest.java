/*
 * Covers the news list, the sign-in calendar and the sport ranking screens against the backend
 * store after login. Each test builds the activity with Robolectric and waits with idleUntil until
 * an adapter reaches an expected count. It then drives paging, a click, a pull to refresh or a
 * page change, and checks adapter items, the started intent or the store.
 */
package com.base.project.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.base.project.R;
import com.base.project.activity.WebCommonActivity;
import com.base.project.app.bean.mine.SignDateBean;
import com.base.project.app.bean.mine.SignMonthBean;
import com.base.project.app.bean.mine.SportRankingBean;
import com.base.project.fragment.mine.SportRankingListFragment;
import com.base.project.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Map;

import app.calendar.bean.DateBean;
import backend.Health;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class MineNewsSignJobsTest {

    @Test
    public void newsPagesMarkUnreadReadAndBannerOpensItsLink() {
        TestBackend.login();
        Store store = TestBackend.start().store;
        Store.User me = store.byPhone("13800000000");
        // The wait for 30 rows expects the first page to hold exactly the 30 added notices. The
        // rest of total, which counts all of the user's notices, arrives only with onLoadMore.
        for (int i = 0; i < 30; i++) store.notice(me, 0, "系统通知", "第" + i + "条", null, store.now(), false);
        int total = me.notices.size();
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        TestBackend.idleUntil(() -> activity.adapter.getItemCount() == 30);
        activity.onLoadMore(activity.getRefreshLayout());
        TestBackend.idleUntil(() -> activity.adapter.getItemCount() == total);
        // Waits until no notice in the store still has isRead equal to 2 after both pages have
        // been shown.
        TestBackend.idleUntil(() -> {
            for (Map<String, Object> n : me.notices) if (Integer.valueOf(2).equals(n.get("isRead"))) return false;
            return true;
        });

        // The loop keeps the last row whose message title matches, and -1 stays only when no row
        // matches.
        int banner = -1;
        for (int i = 0; i < total; i++) {
            if ("新人福利".equals(activity.adapter.getItem(i).xmMessage.title)) banner = i;
        }
        Rows.row(activity.getListView(), banner).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebCommonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://app.example/xmdoc/help.html", next.getStringExtra(WebCommonActivity.EXTRA_URL));
    }

    @Test
    public void signInMarksTodayAndPullingAddsThePreviousMonth() {
        TestBackend.login();
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The first load holds one month, the current one, labelled with its one-based number.
        TestBackend.idleUntil(() -> activity.signInAdapter.getItemCount() == 1);
        Calendar now = Calendar.getInstance();
        assertEquals((now.get(Calendar.MONTH) + 1) + "月", activity.signInAdapter.getItem(0).monthString);
        // The normal sign-in label shows before signing in.
        assertEquals(View.VISIBLE, activity.mTvSignInNormal.getVisibility());

        // Tapping sign-in shows the success label and marks today's cell in month 0 as signed in.
        activity.findViewById(R.id.fl_sign_in).performClick();
        TestBackend.idleUntil(() -> activity.mTvSignInSuccess.getVisibility() == View.VISIBLE);
        TestBackend.idleUntil(() -> today(activity.signInAdapter.getItem(0)).isSignIn);

        // Pulling adds the previous month as item 1. The Calendar moves back one month, so in
        // January the check looks for "12月".
        activity.getRefreshLayout().autoRefresh();
        TestBackend.idleUntil(() -> activity.signInAdapter.getItemCount() == 2);
        now.add(Calendar.MONTH, -1);
        assertTrue(activity.signInAdapter.getItem(1).monthString.endsWith((now.get(Calendar.MONTH) + 1) + "月"));
    }

    @Test
    public void rankingShowsFriendsThenAll() {
        TestBackend.login();
        Store store = TestBackend.start().store;
        SportRankingActivity activity = Robolectric.buildActivity(SportRankingActivity.class).setup().get();
        SportRankingListFragment friends = (SportRankingListFragment) activity.pagerAdapter.getItem(0);
        // The friends tab shows two rows. The logged-in user comes first, with the 自己 suffix and
        // today's step count from Health, and the friend comes second.
        TestBackend.idleUntil(() -> friends.adapter.getItemCount() == 2);
        SportRankingBean self = friends.adapter.getItem(0);
        assertEquals("小明(自己)", self.nikeName);
        assertEquals(String.valueOf(Health.stepsToday(store.byPhone("13800000000"))), self.steepNum);
        assertEquals("小红", friends.adapter.getItem(1).nikeName);

        // Page 1 holds the ranking of all users, and its first row has rank "1".
        activity.mViewpager.setCurrentItem(1);
        SportRankingListFragment all = (SportRankingListFragment) activity.pagerAdapter.getItem(1);
        TestBackend.idleUntil(() -> all.adapter.getItemCount() == 2);
        assertEquals("1", all.adapter.getItem(0).ranking);
    }

    /**
     * Returns the first date of the month marked as today, or null when none is.
     */
    private static SignDateBean today(SignMonthBean month) {
        for (SignDateBean d : month.dates) if (d.todayType == DateBean.TodayType.TODAY) return d;
        return null;
    }
}
