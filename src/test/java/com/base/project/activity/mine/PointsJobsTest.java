/*
 * Robolectric tests for the points screens: the balance with its record tabs, giving points to a
 * friend, and exchanging points for money. Each test logs in through TestBackend and takes the
 * user record from the backend's store. It then drives the activity by clicks and typed text, and
 * waits with TestBackend.idleUntil for the asynchronous answers. Expected balances are read from
 * the store's User fields before an action, because the app's requests change those same objects.
 */
package com.base.project.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.base.project.R;
import com.base.project.fragment.mine.MyIntegralListFragment;
import com.base.project.support.Screens;
import com.base.project.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {

    /**
     * TestBackend.start() hands back the running backend; the User found by phone is the object
     * the app's calls update, so reading its fields after an action shows their effect.
     */
    private static Store.User user(String phone) {
        return TestBackend.start().store.byPhone(phone);
    }

    @Test
    public void pointsShowBalanceAndRecordsByKind() {
        TestBackend.login();
        Store.User me = user("13800000000");
        // Adds a spending record so the spending tab has at least one row, since assertRecordTabs
        // waits for every tab to be non-empty.
        TestBackend.start().store.addIntegral(me, -20, "兑换");
        MyIntegralActivity activity = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        // The balance arrives asynchronously, so the test waits until moneyView matches the store
        // before checking the tabs.
        TestBackend.idleUntil(() -> String.valueOf(me.integral).equals(activity.moneyView.getText().toString()));

        // Tab 0 must hold every integralLog entry, and tabs 1 and 2 the "+" and "-" rows that
        // together add up to it.
        Rows.assertRecordTabs(me.integralLog.size(), tab -> ((MyIntegralListFragment) activity.pagerAdapter.getItem(tab)).adapter,
                row -> row.integralFormat);
    }

    @Test
    public void givingPointsRefusesMoreThanTheBalanceThenMovesThem() {
        TestBackend.login();
        Store.User me = user("13800000000"), friend = user("13800000001");
        MyIntegralActivity points = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        // The started intent is captured and used to build the giving list, so that screen gets
        // whatever extras the points screen put on it.
        points.findViewById(R.id.btn_money_raise).performClick();
        Intent next = shadowOf(points).getNextStartedActivity();
        IntegralGivingListActivity activity = Robolectric.buildActivity(IntegralGivingListActivity.class, next).setup().get();
        // Both the friend row and totalIntegral must be loaded before the giving button is
        // exercised.
        TestBackend.idleUntil(() -> activity.adapter.getItemCount() == 1 && activity.totalIntegral != null);
        assertEquals("小红", activity.adapter.getItem(0).nikeName);
        // Balances are captured now, so expectations after the transfer are computed from these
        // values.
        long mine = me.integral, theirs = friend.integral;

        // Tapping with no amount typed only produces the prompt toast.
        Rows.row(activity.mRecyclerView, 0).findViewById(R.id.btn_giving).performClick();
        assertEquals("请输入赠送积分数", ShadowToast.getTextOfLatestToast());
        // One more than the balance, e.g. 101 against 100, is refused with "积分不足".
        activity.mEtIntegral.setText(String.valueOf(mine + 1));
        Rows.row(activity.mRecyclerView, 0).findViewById(R.id.btn_giving).performClick();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());

        activity.mEtIntegral.setText("30");
        Rows.row(activity.mRecyclerView, 0).findViewById(R.id.btn_giving).performClick();
        // A confirmation dialog comes up before the transfer, and Screens.confirmTip accepts it.
        Screens.confirmTip();
        TestBackend.idleUntil(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The store shows exactly 30 leaving this user and reaching the friend.
        assertEquals(mine - 30, me.integral);
        assertEquals(theirs + 30, friend.integral);
        // The screen's own balance label refreshes after the success toast, so it is awaited
        // separately.
        TestBackend.idleUntil(() -> String.valueOf(mine - 30).equals(activity.mTvIntegral.getText().toString()));
    }

    @Test
    public void millionsPlanExchangesPointsForMoney() {
        TestBackend.login();
        Store.User me = user("13800000000");
        IntegralExchangeMoneyActivity activity = Robolectric.buildActivity(IntegralExchangeMoneyActivity.class).setup().get();
        // The rate of "100" must be shown before exchanging, since the screen's cost depends on
        // it.
        TestBackend.idleUntil(() -> "100".equals(activity.mTvRate.getText().toString()));
        long before = me.integral;
        // The expected exchanged total is the current total plus the 1 that is exchanged below.
        BigDecimal exchanged = me.exchangedMoney.add(BigDecimal.ONE);

        activity.findViewById(R.id.btn_exchange).performClick();
        assertEquals("请输入兑换金额", ShadowToast.getTextOfLatestToast());
        activity.mEtMoney.setText("1");
        activity.findViewById(R.id.btn_exchange).performClick();
        TestBackend.idleUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // One unit of money at a rate of 100 costs 100 points.
        assertEquals(before - 100, me.integral);
        // setScale(2) formats the expected total with two decimals, e.g. 5 becomes "6.00" after
        // adding one.
        TestBackend.idleUntil(() -> exchanged.setScale(2).toPlainString().equals(activity.mTvExchanged.getText().toString()));
        TestBackend.idleUntil(() -> String.valueOf(before - 100).equals(activity.mTvIntegral.getText().toString()));
    }
}
