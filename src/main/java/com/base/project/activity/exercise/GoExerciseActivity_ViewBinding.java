/*
 * Connects the count, icon, description and start views of GoExerciseActivity to its fields and
 * sends start taps to onClickEvent through a debouncing listener. unbind clears them and works
 * only once.
 */
package com.base.project.activity.exercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;

public class GoExerciseActivity_ViewBinding implements Unbinder {
  public GoExerciseActivity target;

  public View viewStart;

  @UiThread
  public GoExerciseActivity_ViewBinding(GoExerciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoExerciseActivity_ViewBinding(final GoExerciseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not a TextView.
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.act_go_exercise_tv_count, "field 'mTvCount'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.act_go_exercise_iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.act_go_exercise_tv_desc, "field 'mTvDesc'", TextView.class);
    // Only the start view gets a click listener; the other three views are fields only.
    view = Utils.findRequiredView(source, R.id.act_go_exercise_tv_start, "field 'mTvStart' and method 'onClickEvent'");
    target.mTvStart = Utils.castView(view, R.id.act_go_exercise_tv_start, "field 'mTvStart'", TextView.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoExerciseActivity target = this.target;
    // Calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCount = null;
    target.mIvIcon = null;
    target.mTvDesc = null;
    target.mTvStart = null;

    // The listener is removed so the start view stops sending clicks to the released activity.
    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
