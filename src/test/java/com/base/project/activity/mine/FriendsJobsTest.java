/*
 * Exercises the friend list, friend health and friend sport screens against an in-process backend
 * store. The store starts when the test object is built, and two fields look up the logged-in user
 * and a second seeded user by phone. The tests change the store directly, adding requests and
 * temperature records, then use idleUntil to wait until the screens show the result. The first
 * test takes a request through agree, refuse, open, delete and re-add by phone. The second checks
 * the friend's charts for today and for a day a week back, then the week strip, then opens the
 * sport page.
 */
package com.base.project.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.base.project.R;
import com.base.project.app.bean.mine.FriendsBean;
import com.base.project.app.view.WeekLinearLayout;
import com.base.project.support.Screens;
import com.base.project.support.TestBackend;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Map;

import backend.Health;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest {

    /**
     * Each test instance gets its store from TestBackend.start(). The two users below are looked
     * up at construction, before the test method logs in.
     */
    private final Store store = TestBackend.start().store;
    private final Store.User me = store.byPhone("13800000000"), red = store.byPhone("13800000001");

    /**
     * Adds a pending request from the given user to the logged-in user, using a fresh store id.
     * Only from, to and id are set.
     */
    private void ask(Store.User from) {
        Store.Friendship f = new Store.Friendship();
        f.id = store.nextId();
        f.from = from.id;
        f.to = me.id;
        store.friendships.add(f);
    }

    /**
     * Resolves the row view at the given adapter position and returns the text of its state label.
     */
    private static String state(MyFriendsActivity activity, int row) {
        return ((TextView) Rows.row(activity.mRecyclerView, row).findViewById(R.id.tv_item_my_friends_state)).getText().toString();
    }

    @Test
    public void friendsAgreeRefuseDeleteAndAddByPhone() {
        TestBackend.login();
        // Removing any existing friendship with the second user lets the test start from a request
        // rather than an accepted friend.
        store.friendships.remove(store.friendship(me.id, red.id));
        Store.User third = store.newUser("13800000002");
        third.name = "小刚";
        // The two requests give two rows. Agreeing to row 0 below makes the second user a friend,
        // so row 0 holds that user's request.
        ask(red);
        ask(third);
        MyFriendsActivity activity = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        TestBackend.idleUntil(() -> activity.adapter.getItemCount() == 2);
        assertEquals(FriendsBean.TYPE_APPLY, activity.adapter.getItem(0).type);

        // The wait needs both the store friendship and row 1 turning into a normal friend row. The
        // agreed friend therefore sits below the remaining request, which row 0 then refuses.
        Rows.row(activity.mRecyclerView, 0).findViewById(R.id.iv_item_my_friends_agree).performClick();
        TestBackend.idleUntil(() -> store.areFriends(me.id, red.id) && activity.adapter.getItem(1).type == FriendsBean.TYPE_DEFAULT);
        Rows.row(activity.mRecyclerView, 0).findViewById(R.id.iv_item_my_friends_refuse).performClick();
        TestBackend.idleUntil(() -> activity.adapter.getItemCount() == 1);
        assertEquals("小红", activity.adapter.getItem(0).nikeName);
        assertEquals("正常", state(activity, 0));

        // Clicking the friend row opens the health screen, with the friend bean carrying that
        // user's id.
        Rows.row(activity.mRecyclerView, 0).performClick();
        Intent health = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendHealthActivity.class.getName(), health.getComponent().getClassName());
        assertEquals(red.id, ((FriendsBean) health.getParcelableExtra(FriendHealthActivity.INTENT_FRIEND)).userId);

        // A long click asks for confirmation, and confirming removes the friend, leaving the list
        // empty.
        Rows.row(activity.mRecyclerView, 0).performLongClick();
        Screens.confirmTip();
        TestBackend.idleUntil(() -> activity.adapter.getItemCount() == 0);

        // With the phone field empty, the search only shows a prompt toast.
        activity.findViewById(R.id.tv_my_friends_search).performClick();
        assertEquals("请输入好友手机号", ShadowToast.getTextOfLatestToast());
        activity.mEtPhone.setText("13800000001");
        activity.findViewById(R.id.tv_my_friends_search).performClick();
        // Confirming the search sends a new request. The list then shows one row waiting for
        // verification, and the store holds a friendship between the two users.
        Screens.confirmTip();
        TestBackend.idleUntil(() -> activity.adapter.getItemCount() == 1);
        assertEquals("等待验证", state(activity, 0));
        assertNotNull(store.friendship(me.id, red.id));
    }

    /**
     * Joins the Y values of the chart's first data set with single spaces, or returns "" when the
     * chart has no data. This lets it be compared as text with expected.
     */
    private static String temperatures(FriendHealthActivity activity) {
        if (activity.mChartTemperature.getData() == null) return "";
        IDataSet set = activity.mChartTemperature.getData().getDataSetByIndex(0);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < set.getEntryCount(); i++) b.append(set.getEntryForIndex(i).getY()).append(' ');
        return b.toString().trim();
    }

    /** The temperatures the stand-in holds for the friend on that day */
    private String expected(String date) {
        StringBuilder b = new StringBuilder();
        for (Map<String, Object> m : Health.healthOfDay(red, date, 2)) b.append(Float.parseFloat((String) m.get("data"))).append(' ');
        return b.toString().trim();
    }

    /**
     * Builds year, month and day with their 年月日 marks and no padding. Calendar.MONTH is
     * zero-based, so March 5 gives 3月5日.
     */
    private static String title(Calendar day) {
        return day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日";
    }

    @Test
    public void friendHealthShowsTheirDayAndSport() {
        TestBackend.login();
        // Readings stamped with the current time give today's temperature, heart and HRV charts
        // data to wait on.
        TestBackend.readingNow(red.phone, "temperatureList", "temperaData", "36.6");
        TestBackend.readingNow(red.phone, "heartRateList", "heartRateData", "72");
        TestBackend.readingNow(red.phone, "hrvEntityList", "hrvData", "55");
        FriendsBean friend = new FriendsBean();
        friend.userId = red.id;
        friend.nikeName = red.name;
        Intent intent = new Intent().putExtra(FriendHealthActivity.INTENT_FRIEND, friend);
        FriendHealthActivity activity = Robolectric.buildActivity(FriendHealthActivity.class, intent).setup().get();
        // The expectation uses the screen's own selectedDate, so both sides name the same day.
        String today = activity.selectedDate;
        TestBackend.idleUntil(() -> expected(today).equals(temperatures(activity))
                && activity.mChartHeart.getData() != null && activity.mChartHrv.getData() != null);

        activity.rightIconView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // a day in an earlier week, whatever today is; the seed holds only the last three days
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -7);
        String picked = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        // The three records are stored after the picker opens but before the date is confirmed, so
        // the request made on confirming sees them.
        for (String[] t : new String[][]{{"09:00:00", "36.9"}, {"15:00:00", "36.5"}, {"21:00:00", "36.2"}}) {
            store.putRecord(red, "temperatureList", Store.rec("dateTime", picked + " " + t[0], "temperaData", t[1]));
        }
        // updateDate takes the zero-based month exactly as Calendar returns it.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // that day has no heart or HRV readings, so those charts are emptied, not left on today's
        TestBackend.idleUntil(() -> expected(picked).equals(temperatures(activity))
                && activity.mChartHeart.getData() == null && activity.mChartHrv.getData() == null);
        assertEquals("36.9 36.5 36.2", temperatures(activity));
        assertTrue(activity.titleView.getText().toString().startsWith(title(day)));
        // the week strip now holds the picked week, from its Monday, with the picked day highlighted
        String highlighted = "";
        // The dates of all green-highlighted cells are concatenated. One highlighted cell gives
        // exactly the picked date; two would give a longer string and fail the check.
        for (int i = 0; i < 7; i++) {
            WeekLinearLayout cell = (WeekLinearLayout) activity.mViewWeek.getChildAt(i);
            if (cell.dateTextView.getBackground() != null
                    && shadowOf(cell.dateTextView.getBackground()).getCreatedFromResId() == R.drawable.shape_healthy_date_green) {
                highlighted += new SimpleDateFormat("yyyy-MM-dd").format(cell.calendar.getTime());
            }
        }
        assertEquals(picked, highlighted);
        ((WeekLinearLayout) activity.mViewWeek.getChildAt(0)).dateLinearLayout.performClick();
        // Clicking the first cell selects the week's Monday. The calendar is moved to the Monday
        // of its own week, counting Monday as the first day, so the title must start with that
        // date.
        day.setFirstDayOfWeek(Calendar.MONDAY);
        day.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        assertTrue(activity.titleView.getText().toString().startsWith(title(day)));

        activity.findViewById(R.id.tv_health_sport).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        FriendSportActivity sport = Robolectric.buildActivity(FriendSportActivity.class, next).setup().get();
        // The expected calories come from the friend's sportDataList entry keyed by today's ISO
        // date.
        String kcal = red.list("sportDataList").get(LocalDate.now().toString()).get("calories");
        TestBackend.idleUntil(() -> kcal.equals(sport.mItemKcal.data.getText().toString()));
        assertEquals("小红", sport.mTvName.getText().toString());
    }
}
