/*
 * Connects the year-and-month view of ExerciseRecordListActivity to its field and sends that
 * view's clicks to onClickEvent through a debouncing listener. unbind clears the field and the
 * listener and works only once.
 */
package com.base.project.activity.exercise;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;
import com.base.project.app.view.YearMonthSelectView;

public class ExerciseRecordListActivity_ViewBinding implements Unbinder {
  public ExerciseRecordListActivity target;

  public View viewYearMonth;

  @UiThread
  public ExerciseRecordListActivity_ViewBinding(ExerciseRecordListActivity target) {
    // With this constructor, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseRecordListActivity_ViewBinding(final ExerciseRecordListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the text names the field and
    // the method for that error.
    view = Utils.findRequiredView(source, R.id.act_exercise_record_list_year_month, "field 'mYMSelectView' and method 'onClickEvent'");
    target.mYMSelectView = Utils.castView(view, R.id.act_exercise_record_list_year_month, "field 'mYMSelectView'", YearMonthSelectView.class);
    // Kept so that unbind can remove the click listener.
    viewYearMonth = view;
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
    ExerciseRecordListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYMSelectView = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    viewYearMonth.setOnClickListener(null);
    viewYearMonth = null;
  }
}
