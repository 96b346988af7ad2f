/*
 * Checks the mine tab of MainActivity against the test backend: its figures, its red dot, the page
 * each row opens, and how a bound watch changes it. The test seeds an unread notice for the user,
 * selects the tab and waits until integral, million-user row and red dot are all shown. opens()
 * taps a view and returns the class of the activity that tap started. Saving a bound watch and
 * cycling pause and resume makes the tab show the device-manager row with its battery and the
 * member label.
 */
package com.base.project.fragment;

import static com.base.project.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.base.project.MainActivity;
import com.base.project.R;
import com.base.project.activity.DeviceBindingActivity;
import com.base.project.activity.DeviceManagementActivity;
import com.base.project.activity.mine.FeedBackActivity;
import com.base.project.activity.mine.IntegralExchangeMoneyActivity;
import com.base.project.activity.mine.MyFriendsActivity;
import com.base.project.activity.mine.MyIntegralActivity;
import com.base.project.activity.mine.MyWalletActivity;
import com.base.project.activity.mine.NewsListActivity;
import com.base.project.activity.mine.SettingActivity;
import com.base.project.activity.mine.SignInActivity;
import com.base.project.activity.mine.SportRankingActivity;
import com.base.project.app.bean.ble.WatchDevice;
import com.base.project.app.view.MineMenuItemView;
import com.base.project.support.Screens;
import com.base.project.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.RoundingMode;

import app.util.WatchManager;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class MineTabJobsTest {

    /**
     * Screens.tap waits out the throttles first, so repeated taps here are not swallowed; the next
     * started intent is taken off the queue each call.
     */
    private static String opens(MainActivity main, int id) {
        Screens.tap(main.findViewById(id));
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mineTabShowsBalanceDotDeviceAndOpensEachRow() {
        TestBackend.login();
        // The store of the backend just started seeds and reads the user's data directly.
        Store store = TestBackend.start().store;
        Store.User me = store.byPhone("13800000000");
        // A notice for the user, which the tab shows as the red dot and the news count.
        store.notice(me, 0, "系统通知", "新消息", null, store.now(), false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.selectTab(MainActivity.MainTab.MINE);
        // All three conditions come from separate backend answers, so the wait covers them
        // together.
        TestBackend.idleUntil(() -> String.valueOf(me.integral).equals(text(main, R.id.fg_home_mine_tv_integral))
                && main.findViewById(R.id.fg_home_mine_item_million_user_root).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.layout_red_circle_tv_red_circle).getVisibility() == View.VISIBLE);
        // earned is rounded to whole units half-even, so 12.5 shows as "12" and 13.5 as "14".
        assertEquals(me.earned.setScale(0, RoundingMode.HALF_EVEN).toPlainString(), text(main, R.id.fg_home_mine_tv_commission));
        assertEquals("1", text(main, R.id.fg_home_mine_tv_sport_ranking));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fg_home_mine_tv_news_count).getVisibility());
        assertEquals("普通用户", text(main, R.id.fg_home_mine_tv_user_vip));
        // With no bound watch the device-manager row is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.fg_home_mine_item_device_manager).getVisibility());

        assertEquals(NewsListActivity.class.getName(), opens(main, R.id.fg_home_mine_iv_news));
        assertEquals(SettingActivity.class.getName(), opens(main, R.id.fg_home_mine_iv_set_up));
        assertEquals(SignInActivity.class.getName(), opens(main, R.id.fg_home_mine_tv_sign));
        assertEquals(SportRankingActivity.class.getName(), opens(main, R.id.fg_home_mine_ll_sport_ranking));
        assertEquals(MyIntegralActivity.class.getName(), opens(main, R.id.fg_home_mine_ll_integral));
        assertEquals(MyWalletActivity.class.getName(), opens(main, R.id.fg_home_mine_item_wallet));
        assertEquals(MyFriendsActivity.class.getName(), opens(main, R.id.fg_home_mine_item_friends));
        assertEquals(FeedBackActivity.class.getName(), opens(main, R.id.fg_home_mine_item_feedback));
        assertEquals(IntegralExchangeMoneyActivity.class.getName(), opens(main, R.id.fg_home_mine_item_million_user));
        // The home page's million-user text sits in the same activity's views and opens the same
        // page as the mine row.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fg_home_page_tv_million_user).getVisibility());
        assertEquals(IntegralExchangeMoneyActivity.class.getName(), opens(main, R.id.fg_home_page_tv_million_user));
        assertEquals(DeviceBindingActivity.class.getName(), opens(main, R.id.fg_home_mine_item_device_bind));

        // a bound watch: the manage row with its battery, and the member label
        WatchDevice watch = new WatchDevice();
        watch.name = "W1 Watch";
        watch.macAddress = "C0:11:22:33:44:55";
        watch.battery = 80;
        WatchManager.saveBoundDevice(watch);
        // Pause and resume make the tab read the saved device again.
        controller.pause().resume();
        MineMenuItemView manage = main.findViewById(R.id.fg_home_mine_item_device_manager);
        assertEquals(View.VISIBLE, manage.getVisibility());
        // The row's description carries the saved battery value, 80 here.
        assertEquals("剩余电量80%", ((TextView) manage.findViewById(R.id.layout_mine_menu_item_tv_desc)).getText().toString());
        // The label turns from ordinary to member once a watch is bound.
        assertEquals("会员用户", text(main, R.id.fg_home_mine_tv_user_vip));
        assertEquals(DeviceManagementActivity.class.getName(), opens(main, R.id.fg_home_mine_item_device_manager));
    }
}
