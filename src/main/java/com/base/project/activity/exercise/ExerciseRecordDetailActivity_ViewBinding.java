/*
 * Butter Knife binding for ExerciseRecordDetailActivity: it finds each of the nine text views by
 * ID in the given root and stores it in the activity's public fields, and unbind sets those fields
 * back to null. No listeners are attached.
 */
package com.base.project.activity.exercise;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;

public class ExerciseRecordDetailActivity_ViewBinding implements Unbinder {
  public ExerciseRecordDetailActivity target;

  @UiThread
  public ExerciseRecordDetailActivity_ViewBinding(ExerciseRecordDetailActivity target) {
    // Binds against the window's decor view, which needs the content layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseRecordDetailActivity_ViewBinding(ExerciseRecordDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the ID is missing or the view is not a
    // TextView.
    target.mTvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'mTvKm'", TextView.class);
    target.mTvSportTimeDuration = Utils.findRequiredViewAsType(source, R.id.tv_sport_time_duration, "field 'mTvSportTimeDuration'", TextView.class);
    target.mTvSportName = Utils.findRequiredViewAsType(source, R.id.tv_sport_name, "field 'mTvSportName'", TextView.class);
    target.mTvStepCount = Utils.findRequiredViewAsType(source, R.id.tv_step_count, "field 'mTvStepCount'", TextView.class);
    target.mTvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'mTvTimeCount'", TextView.class);
    target.mTvKilocalorie = Utils.findRequiredViewAsType(source, R.id.tv_kilocalorie, "field 'mTvKilocalorie'", TextView.class);
    target.mTvAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tv_averageSpeed, "field 'mTvAverageSpeed'", TextView.class);
    target.mTvAverageHearRate = Utils.findRequiredViewAsType(source, R.id.tv_averageHearRate, "field 'mTvAverageHearRate'", TextView.class);
    target.mTvMaxSpeed = Utils.findRequiredViewAsType(source, R.id.tv_maxSpeed, "field 'mTvMaxSpeed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseRecordDetailActivity target = this.target;
    // Throws if called twice, since the first call nulls target; the activity's fields are cleared
    // after the reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvKm = null;
    target.mTvSportTimeDuration = null;
    target.mTvSportName = null;
    target.mTvStepCount = null;
    target.mTvTimeCount = null;
    target.mTvKilocalorie = null;
    target.mTvAverageSpeed = null;
    target.mTvAverageHearRate = null;
    target.mTvMaxSpeed = null;
  }
}
