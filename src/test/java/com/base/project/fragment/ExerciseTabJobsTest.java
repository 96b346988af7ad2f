/*
 * Drives the exercise tab of the main screen against the test backend and checks the month grid,
 * the day popup and the records link. The test logs in, selects the tab and waits for the grid's
 * adapter to fill, then uses pickMonth to turn the month dialog to the month holding a day three
 * days back. It finds that day's cell by scanning the adapter for its date string, waits for the
 * cell's icon to load, taps it and reads the popup's figures. pickMonth and turn stand in for a
 * user on the dialog's wheels, firing the change listener by hand after each setValue.
 */
package com.base.project.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.project.MainActivity;
import com.base.project.R;
import com.base.project.activity.exercise.ExerciseRecordListActivity;
import com.base.project.support.TestBackend;
import com.base.project.support.WatchJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class ExerciseTabJobsTest {

    /** The month grid marks the days with exercise; a day opens its popup; "records" opens the list */
    @Test
    public void monthGridMarksExerciseDaysAndADayShowsItsFigures() {
        // The session has to exist before MainActivity launches.
        TestBackend.login();
        MainActivity main = WatchJobs.launch(MainActivity.class, null).get();
        main.selectTab(MainActivity.MainTab.EXERCISE);
        HomeExerciseFragment tab = (HomeExerciseFragment) main.fragments.get(1);
        // The grid fills asynchronously from the backend; scanning positions before any items
        // exist would run off the end.
        TestBackend.idleUntil(() -> tab.adapter.getItemCount() > 0);

        // the seed's user ran three days ago (5949 steps that day): pick that month
        LocalDate day = LocalDate.now().minusDays(3);
        pickMonth(main.findViewById(R.id.ll_date), day);
        assertEquals(String.valueOf(day.getMonthValue()), ((TextView) main.findViewById(R.id.tv_month)).getText().toString());
        // The scan below has no upper bound, so it relies on the picked month's items containing
        // the day, matched by its ISO form (yyyy-MM-dd).
        int pos = 0;
        while (!day.toString().equals(tab.adapter.getItem(pos).fullDateStr)) pos++;
        RecyclerView grid = tab.mRvDate;
        // findViewHolderForAdapterPosition gives null for positions that are not laid out, so the
        // grid is scrolled there first.
        grid.scrollToPosition(pos);
        // The lambda needs an effectively final copy of pos.
        int at = pos;
        // the day's mark is the exercise icon the backend serves
        TestBackend.idleUntil(() -> grid.findViewHolderForAdapterPosition(at) != null && ((ImageView) grid
                .findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.item_exercise_date_iv_icon)).getDrawable() instanceof BitmapDrawable);
        View cell = grid.findViewHolderForAdapterPosition(pos).itemView;
        assertEquals(String.valueOf(day.getDayOfMonth()), ((TextView) cell.findViewById(R.id.item_exercise_date_tv_date)).getText().toString());

        // The shadow application tracks the last popup shown, so the cell's tap can be checked
        // through it.
        cell.performClick();
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View info = popup.getContentView();
        assertEquals("5949", ((TextView) info.findViewById(R.id.dialog_exercise_date_info_tv_step)).getText().toString());
        assertEquals("00:49:34", ((TextView) info.findViewById(R.id.dialog_exercise_date_info_tv_sport)).getText().toString());
        assertEquals("6:30", ((TextView) info.findViewById(R.id.dialog_exercise_date_info_tv_sleep)).getText().toString());
        assertEquals("83", ((TextView) info.findViewById(R.id.dialog_exercise_date_info_tv_heart)).getText().toString());

        main.findViewById(R.id.tv_exercise_record).performClick();
        // getNextStartedActivity hands back the intent of the link's tap and takes it off the
        // queue.
        assertEquals(ExerciseRecordListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the month dialog, turns the year and month wheels to the day's month and confirms */
    public static void pickMonth(View opener, LocalDate day) {
        // Year is turned before month, then the confirm button applies both.
        opener.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        turn(dialog.findViewById(R.id.dialog_month_select_year), day.getYear());
        turn(dialog.findViewById(R.id.dialog_month_select_month), day.getMonthValue());
        dialog.findViewById(R.id.dialog_month_select_btn).performClick();
    }

    /**
     * NumberPicker.setValue does not call the change listener, so the old value is taken first and
     * the listener is called by hand with the old and new pair.
     */
    private static void turn(NumberPicker picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }
}
