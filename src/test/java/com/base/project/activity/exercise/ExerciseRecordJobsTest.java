/*
 * Checks the exercise record list and its detail screen against the seeded backend. The list loads
 * after login, the month picker moves it to the month of a ride seeded five days ago, and the
 * adapter is searched for that day's header row. The row just after the header is then checked and
 * opened as the ride's detail. Day headers and records share one adapter, so the ride sits at the
 * header position plus one.
 */
package com.base.project.activity.exercise;

import static com.base.project.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.base.project.R;
import com.base.project.app.bean.exercise.ExerciseRecordItemBean;
import com.base.project.fragment.ExerciseTabJobsTest;
import com.base.project.support.TestBackend;
import com.base.project.support.WatchJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class ExerciseRecordJobsTest {

    /** A month's records grouped by day; a record opens its detail */
    @Test
    public void monthRecordsByDayOpenTheirDetail() {
        TestBackend.login();
        ExerciseRecordListActivity list = WatchJobs.launch(ExerciseRecordListActivity.class, null).get();
        // Waiting for the presenter's dialog to close means this month's request has finished.
        TestBackend.idleUntil(() -> !list.presenter.dialog.isShowing()); // this month's records have come
        // the seed's user rode 12.5 km five days ago, at 19:00 for 45 minutes
        LocalDate day = LocalDate.now().minusDays(5);
        // Picking the seeded day's month matters when five days ago falls in the previous month.
        // Otherwise the list stays on the current month.
        ExerciseTabJobsTest.pickMonth(list.findViewById(R.id.act_exercise_record_list_year_month), day);
        String title = day.format(DateTimeFormatter.ofPattern("MM月dd日"));
        // The header title is the day in "MM月dd日" form, so the 3rd of a month ends in "03日". The
        // wait repeats while find returns -1.
        TestBackend.idleUntil(() -> find(list, title) >= 0);
        int pos = find(list, title);
        RecyclerView rows = list.findViewById(R.id.fragment_list_recyclerView);
        // Scrolling one row past the header gets both the header and the ride row laid out, and
        // idling the main looper runs that layout. Without it, findViewHolderForAdapterPosition
        // could return null for pos or pos + 1.
        rows.scrollToPosition(pos + 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The header row shows the day's 45 minutes as "00:45:00".
        assertEquals("00:45:00", text(rows.findViewHolderForAdapterPosition(pos).itemView, R.id.tv_sport_time));
        ExerciseRecordItemBean ride = list.adapter.getItem(pos + 1);
        assertEquals("12.5", text(rows.findViewHolderForAdapterPosition(pos + 1).itemView, R.id.tv_sport_mil));
        assertEquals("19:00", text(rows.findViewHolderForAdapterPosition(pos + 1).itemView, R.id.tv_time_start));

        rows.findViewHolderForAdapterPosition(pos + 1).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The ride's id travels in the intent extra, and the detail screen is launched from that
        // same intent.
        assertEquals(ride.id, next.getStringExtra(ExerciseRecordDetailActivity.EXTRA_ID));
        ExerciseRecordDetailActivity detail = WatchJobs.launch(ExerciseRecordDetailActivity.class, next).get();
        TestBackend.idleUntil(() -> detail.mTvKm.getText().length() > 1);
        assertEquals("12.5", detail.mTvKm.getText().toString());
        // The detail joins the day with the start and end times: a 19:00 start plus 45 minutes
        // gives "19:00-19:45".
        assertEquals(day.format(DateTimeFormatter.ofPattern("MM月dd日")) + " 19:00-19:45", detail.mTvSportTimeDuration.getText().toString());
        assertEquals("00:45:00", detail.mTvTimeCount.getText().toString());
        assertEquals("380", detail.mTvKilocalorie.getText().toString());
        assertEquals("120", detail.mTvAverageHearRate.getText().toString());
    }

    /**
     * Scans the adapter in order and returns the first position whose dateTime equals the title,
     * or -1 when no row matches.
     */
    private static int find(ExerciseRecordListActivity list, String title) {
        for (int i = 0; i < list.adapter.getItemCount(); i++) {
            if (title.equals(list.adapter.getItem(i).dateTime)) return i;
        }
        return -1;
    }
}
