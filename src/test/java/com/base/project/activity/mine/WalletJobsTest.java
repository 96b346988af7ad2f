/*
 * Tests for the wallet: its totals and record tabs, the withdrawal application and the paged
 * withdrawal records, all checked against the store's User record. The helpers set the pay
 * password on the user and open the application screen once its bank list and balance have loaded.
 * They fill in the form and enter the password through the on-screen keypad grid. The screens show
 * whole amounts, so expected values go through whole(). Balances and order counts are captured
 * before an action and compared after it.
 */
package com.base.project.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.base.project.R;
import com.base.project.activity.WebCommonActivity;
import com.base.project.fragment.mine.MoneyRaiseRecordListFragment;
import com.base.project.fragment.mine.MyWalletListFragment;
import com.base.project.pay.PayPasswordView;
import com.base.project.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import app.model.type.PasswordType;
import app.util.UserSession;
import backend.Api;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Placed on the user by applyScreen and entered by typePassword when an application is
     * expected to succeed.
     */
    private static final String PAY_PASSWORD = "246810";

    private static Store.User me() {
        return TestBackend.start().store.byPhone("13800000000");
    }

    /** The screens show whole amounts (DecimalFormat "#", half-even) */
    private static String whole(BigDecimal amount) {
        // Half-even rounding to zero places, e.g. 12.50 gives "12" and 13.50 gives "14".
        return amount.setScale(0, RoundingMode.HALF_EVEN).toPlainString();
    }

    private static void typePassword(MoneyRaiseApplyActivity activity, String digits) {
        // The keypad is the PayPasswordView held as the first child of mPayPasswordLayout.
        GridView keys = ((PayPasswordView) activity.mPayPasswordLayout.getChildAt(0)).gridView;
        for (char c : digits.toCharArray()) {
            // Digits 1 to 9 sit at grid positions 0 to 8 and 0 at position 10, so "246810" taps
            // positions 1, 3, 5, 7, 0 and 10.
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(null, position, position);
        }
    }

    private static MoneyRaiseApplyActivity applyScreen(Store.User me) {
        // Set before the screen opens so the password typed later matches the user's.
        me.payPassword = PAY_PASSWORD;
        MoneyRaiseApplyActivity activity = Robolectric.buildActivity(MoneyRaiseApplyActivity.class).setup().get();
        // More than one bank is required because the tests pick rows 0 and 1, and the balance must
        // be shown before any amount is tried.
        TestBackend.idleUntil(() -> activity.bankAdapter.getItemCount() > 1
                && whole(me.brokerage).equals(activity.mTvCouldRaise.getText().toString()));
        return activity;
    }

    private static void apply(MoneyRaiseApplyActivity activity, String money, String password) {
        // Fixed holder, card and ID values; the card number is checked again on the stored order.
        activity.mEtUserName.setText("小明");
        activity.mEtCardNumber.setText("6217000012345678");
        activity.mEtIdCard.setText("440300199005010011");
        activity.mEtMoney.setText(money);
        activity.findViewById(R.id.btn_raise_apply).performClick();
        // The keypad only appears after the form is accepted, so typing waits until it is visible.
        TestBackend.idleUntil(() -> activity.mPayPasswordLayout.getVisibility() == View.VISIBLE);
        typePassword(activity, password);
    }

    @Test
    public void walletShowsAmountsRecordsAndOpensItsPages() {
        Store.User me = me();
        // A user without a pay password is sent to set one before withdrawing.
        me.payPassword = null;
        TestBackend.login();
        // Adds a withdrawal record so the spending tab is non-empty for assertRecordTabs.
        TestBackend.start().store.addBrokerage(me, new BigDecimal("-1.00"), "提现");
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // the layout shows 0.00 until the balance comes
        TestBackend.idleUntil(() -> whole(me.brokerage).equals(activity.couldRaiseView.getText().toString()));
        // Each total is compared with the store's value rounded the way the screen shows it.
        assertEquals(whole(me.earned), activity.brokerageView.getText().toString());
        assertEquals(whole(me.brokerage), activity.couldRaiseView.getText().toString());
        assertEquals(whole(me.withdrawn), activity.hadRaiseView.getText().toString());

        Rows.assertRecordTabs(me.walletLog.size(), tab -> ((MyWalletListFragment) activity.pagerAdapter.getItem(tab)).adapter,
                row -> row.brokerageFormat);

        activity.findViewById(R.id.iv_question).performClick();
        // The question icon opens the web help page.
        assertEquals(WebCommonActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_right).performClick();
        assertEquals(MoneyRaiseRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // no pay password yet: set one first
        activity.findViewById(R.id.btn_money_raise).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The password screen is told by the pwType extra, an ordinal of PasswordType, that this
        // is a first setting.
        assertEquals(PasswordType.PAY_PASSWORD_FIRST_SET.ordinal(), next.getIntExtra("pwType", -1));
        // Once the session records a pay password, the same button goes to the application screen.
        UserSession.markPayPasswordSet();
        activity.findViewById(R.id.btn_money_raise).performClick();
        assertEquals(MoneyRaiseApplyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawSavesTheCardAndOrdersWithThePayPassword() {
        TestBackend.login();
        Store.User me = me();
        MoneyRaiseApplyActivity activity = applyScreen(me);
        // An empty form is refused with a toast before any request.
        activity.findViewById(R.id.btn_raise_apply).performClick();
        assertEquals("请填写完整的提现信息", ShadowToast.getTextOfLatestToast());

        activity.mTvBank.performClick();
        assertEquals(View.VISIBLE, activity.mRvBanks.getVisibility());
        // Row 1 of the bank list is 中国建设银行, which then fills mTvBank.
        Rows.row(activity.mRvBanks, 1).performClick();
        assertEquals("中国建设银行", activity.mTvBank.getText().toString());
        BigDecimal before = me.brokerage;
        int orders = me.orders.size();
        // Withdraws 10, so the balance must drop by exactly 10.
        apply(activity, "10", PAY_PASSWORD);

        // The application screen finishes itself on success.
        TestBackend.idleUntil(activity::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(before.subtract(BigDecimal.TEN), me.brokerage);
        assertEquals(orders + 1, me.orders.size());
        // The new order is read at index 0, and its nested bankCardManage map carries the typed
        // card number.
        Map<?, ?> card = (Map<?, ?>) me.orders.get(0).get("bankCardManage");
        assertEquals("6217000012345678", card.get("bankCardNumber"));
    }

    @Test
    public void withdrawRefusalsShowTheReasonAndKeepTheScreen() {
        TestBackend.login();
        Store.User me = me();
        MoneyRaiseApplyActivity activity = applyScreen(me);
        activity.mTvBank.performClick();
        Rows.row(activity.mRvBanks, 0).performClick();
        BigDecimal before = me.brokerage;

        // One more than the balance is refused as too much.
        apply(activity, before.add(BigDecimal.ONE).toPlainString(), PAY_PASSWORD);
        TestBackend.idleUntil(() -> "可提现金额不足".equals(ShadowToast.getTextOfLatestToast()));
        // A password different from the user's is refused.
        apply(activity, "1", "135790");
        TestBackend.idleUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After both refusals the balance is unchanged and the screen stays open.
        assertEquals(before, me.brokerage);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withdrawProgressPagesThroughTheOrdersByStatus() {
        TestBackend.login();
        Store.User me = me();
        // Adds 31 orders, the even ones (16) with status 3 and the odd ones (15) with status 1, so
        // the first tab needs more than one page.
        for (int i = 0; i < 31; i++) {
            me.orders.add(Api.map("createDate", "2024-01-01 09:00:00", "orderNumber", "TX" + i, "orderStatus", i % 2 == 0 ? 3 : 1,
                    "payment", "1.00", "bankCardManage", Api.map("openBank", "招商银行", "bankCardNumber", "6225", "userName", "小明")));
        }
        int all = me.orders.size();
        MoneyRaiseRecordActivity activity = Robolectric.buildActivity(MoneyRaiseRecordActivity.class).setup().get();
        MoneyRaiseRecordListFragment first = (MoneyRaiseRecordListFragment) activity.pagerAdapter.getItem(0);
        // The first page holds 30 orders; onLoadMore fetches the rest until every order is listed.
        TestBackend.idleUntil(() -> first.adapter.getItemCount() == 30);
        first.onLoadMore(first.getRefreshLayout());
        TestBackend.idleUntil(() -> first.adapter.getItemCount() == all);

        // Tab 2 must list only orders with status 3.
        activity.mViewpager.setCurrentItem(2);
        MoneyRaiseRecordListFragment finished = (MoneyRaiseRecordListFragment) activity.pagerAdapter.getItem(2);
        TestBackend.idleUntil(() -> finished.adapter.getItemCount() > 0);
        for (int i = 0; i < finished.adapter.getItemCount(); i++) assertEquals(3, finished.adapter.getItem(i).orderStatus);
    }
}
