/*
 * Connects HomeExerciseFragment's annotated fields and click handler to views in its layout. The
 * constructor finds each required view by id, casts and stores the typed ones into the fragment,
 * and attaches debounced listeners that all forward to onClickEvent. unbind reverses this and can
 * run only once; a second call throws IllegalStateException.
 */
package com.base.project.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;
import com.base.project.app.view.YearMonthSelectView;

public class HomeExerciseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  public HomeExerciseFragment target;

  public View dateView;

  public View goExerciseView;

  public View recordView;

  @UiThread
  public HomeExerciseFragment_ViewBinding(final HomeExerciseFragment target, View source) {
    this.target = target;

    View view;
    // ll_date is both the mYMSelectView field and a click target. The description string names
    // both in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'mYMSelectView' and method 'onClickEvent'");
    target.mYMSelectView = Utils.castView(view, R.id.ll_date, "field 'mYMSelectView'", YearMonthSelectView.class);
    dateView = view;
    // The debouncing listener drops rapid repeat taps before calling onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.mRvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'mRvDate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_exercise_record, "method 'onClickEvent'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_exercise, "method 'onClickEvent'");
    goExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeExerciseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYMSelectView = null;
    target.mRvDate = null;

    // Listeners are removed so the retained views no longer call into the released fragment.
    dateView.setOnClickListener(null);
    dateView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    goExerciseView.setOnClickListener(null);
    goExerciseView = null;
  }
}
