/*
 * Butter Knife binding for ExerciseMapActivity: it looks up each annotated view by ID in the given
 * root, assigns it to the activity's public fields and routes long presses on the end view to
 * onEndClick. unbind reverses all of this.
 */
package com.base.project.activity.exercise;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.base.project.R;

public class ExerciseMapActivity_ViewBinding implements Unbinder {
  public ExerciseMapActivity target;

  public View endView;

  @UiThread
  public ExerciseMapActivity_ViewBinding(ExerciseMapActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseMapActivity_ViewBinding(final ExerciseMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_exercise_map_content, "field 'mMapView'", MapView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_exercise_map_distance, "field 'mTvDistance'", TextView.class);
    target.mTvStep = Utils.findRequiredViewAsType(source, R.id.tv_exercise_map_step, "field 'mTvStep'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_exercise_map_time, "field 'mTvTime'", TextView.class);
    target.mTvKcal = Utils.findRequiredViewAsType(source, R.id.tv_exercise_map_kcal, "field 'mTvKcal'", TextView.class);
    target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_exercise_map_speed, "field 'mTvSpeed'", TextView.class);
    target.mTvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_exercise_map_heart_rate, "field 'mTvHeartRate'", TextView.class);
    // The view is kept in endView as well, so unbind can still detach the listener after clearing
    // the activity's field.
    View view = Utils.findRequiredView(source, R.id.ll_exercise_map_end, "field 'mViewEnd' and method 'onEndClick'");
    target.mViewEnd = view;
    endView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Passes on the activity's result, which is true, so the long press is consumed.
        return target.onEndClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseMapActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mTvDistance = null;
    target.mTvStep = null;
    target.mTvTime = null;
    target.mTvKcal = null;
    target.mTvSpeed = null;
    target.mTvHeartRate = null;
    target.mViewEnd = null;

    endView.setOnLongClickListener(null);
    endView = null;
  }
}
