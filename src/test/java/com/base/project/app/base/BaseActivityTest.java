/*
 * A test for the base screen's hook order, run through ExerciseRecordDetailActivity. It logs in,
 * asks AppApi for yesterday's month of exercise records and takes the first record of the first
 * day. It then starts the detail screen with that record's id and a title. The test checks the
 * toolbar title, the bound views and the loaded step count.
 */
package com.base.project.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.base.project.activity.exercise.ExerciseRecordDetailActivity;
import com.base.project.app.bean.exercise.ExerciseRecordBean;
import com.base.project.app.bean.exercise.ExerciseRecordItemBean;
import com.base.project.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.api.AppApi;
import app.service.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * The detail screen reads its extras in parseIntent, titles its toolbar in initViews from
     * them, and initData then loads the record into the views ButterKnife bound.
     */
    @Test
    public void screenBindsItsViewsAndRunsItsHooksInOrder() {
        TestBackend.login();
        // Yesterday's month is used so the records exist even on the first day of a month, when
        // today's month would start empty of past days.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(yesterday.getTime());
        // blockingFirst waits for the first emission, so the record id is known before the screen
        // is built.
        List<ExerciseRecordBean> days = ServiceLocator.resolve(AppApi.class).getExerciseRecords(month).blockingFirst().data;
        ExerciseRecordItemBean record = days.get(0).datalist.get(0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseRecordDetailActivity.class)
                .putExtra(ExerciseRecordDetailActivity.EXTRA_ID, record.id)
                .putExtra(ExerciseRecordDetailActivity.EXTRA_TITLE, "跑步");
        ExerciseRecordDetailActivity activity = Robolectric.buildActivity(ExerciseRecordDetailActivity.class, intent).setup().get();

        assertEquals("跑步", activity.titleView.getText().toString());
        assertNotNull(activity.mTvStepCount);
        // The step count arrives asynchronously after initData.
        TestBackend.idleUntil(() -> !"--".contentEquals(activity.mTvStepCount.getText())); // the layout shows "--" until the record comes
        // 3600 is the step count the backend holds for this record.
        assertEquals("3600", activity.mTvStepCount.getText().toString());
        assertTrue(activity.mTvSportName.getText().length() > 0);
        assertFalse(activity.isFinishing());
    }
}
