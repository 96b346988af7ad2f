/*
 * ButterKnife binding for the alarm editor. For each of the nine views it finds the required view,
 * casts it into the activity's field, keeps its own reference and attaches a debouncing click
 * listener. The time and type views forward to onSettingClick and the seven day views to
 * onDayClick. unbind undoes this in two passes: it clears the activity's fields, then detaches and
 * drops each kept view.
 */
package com.base.project.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;

public class AlarmEditActivity_ViewBinding implements Unbinder {
  public AlarmEditActivity target;

  /**
   * Kept only so unbind can remove the click listeners after the activity's fields are cleared.
   */
  public View timeView;
  public View mondayView;
  public View tuesdayView;
  public View wednesdayView;
  public View thursdayView;
  public View fridayView;
  public View saturdayView;
  public View sundayView;
  public View typeView;

  @UiThread
  public AlarmEditActivity_ViewBinding(AlarmEditActivity target) {
    // With only the activity given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmEditActivity_ViewBinding(final AlarmEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing, and castView throws
    // when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_edit_time, "field 'mTvTime' and method 'onSettingClick'");
    target.mTvTime = Utils.castView(view, R.id.tv_edit_time, "field 'mTvTime'", TextView.class);
    timeView = view;
    // ButterKnife's DebouncingOnClickListener shares one flag across its listeners, so a second
    // click on any bound view is dropped until the main thread re-enables it. onSettingClick adds
    // its own CallThrottle check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    // The day views differ only in id and field; all seven forward to onDayClick, which toggles
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_edit_monday, "field 'mTvMonday' and method 'onDayClick'");
    target.mTvMonday = Utils.castView(view, R.id.tv_edit_monday, "field 'mTvMonday'", TextView.class);
    mondayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDayClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_tuesday, "field 'mTvTuesday' and method 'onDayClick'");
    target.mTvTuesday = Utils.castView(view, R.id.tv_edit_tuesday, "field 'mTvTuesday'", TextView.class);
    tuesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDayClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_wednesday, "field 'mTvWednesday' and method 'onDayClick'");
    target.mTvWednesday = Utils.castView(view, R.id.tv_edit_wednesday, "field 'mTvWednesday'", TextView.class);
    wednesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDayClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_thursday, "field 'mTvThursday' and method 'onDayClick'");
    target.mTvThursday = Utils.castView(view, R.id.tv_edit_thursday, "field 'mTvThursday'", TextView.class);
    thursdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDayClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_friday, "field 'mTvFriday' and method 'onDayClick'");
    target.mTvFriday = Utils.castView(view, R.id.tv_edit_friday, "field 'mTvFriday'", TextView.class);
    fridayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDayClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_saturday, "field 'mTvSaturday' and method 'onDayClick'");
    target.mTvSaturday = Utils.castView(view, R.id.tv_edit_saturday, "field 'mTvSaturday'", TextView.class);
    saturdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDayClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_sunday, "field 'mTvSunday' and method 'onDayClick'");
    target.mTvSunday = Utils.castView(view, R.id.tv_edit_sunday, "field 'mTvSunday'", TextView.class);
    sundayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDayClick(v);
      }
    });
    // The type view shares onSettingClick with the time view; that method tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_edit_type, "field 'mTvType' and method 'onSettingClick'");
    target.mTvType = Utils.castView(view, R.id.tv_edit_type, "field 'mTvType'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmEditActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the kept views below still hold the listeners, so those can be
    // detached even after the activity has lost its references.
    target.mTvTime = null;
    target.mTvMonday = null;
    target.mTvTuesday = null;
    target.mTvWednesday = null;
    target.mTvThursday = null;
    target.mTvFriday = null;
    target.mTvSaturday = null;
    target.mTvSunday = null;
    target.mTvType = null;

    // Detaching each listener drops its hold on the activity through the captured final target.
    timeView.setOnClickListener(null);
    timeView = null;
    mondayView.setOnClickListener(null);
    mondayView = null;
    tuesdayView.setOnClickListener(null);
    tuesdayView = null;
    wednesdayView.setOnClickListener(null);
    wednesdayView = null;
    thursdayView.setOnClickListener(null);
    thursdayView = null;
    fridayView.setOnClickListener(null);
    fridayView = null;
    saturdayView.setOnClickListener(null);
    saturdayView = null;
    sundayView.setOnClickListener(null);
    sundayView = null;
    typeView.setOnClickListener(null);
    typeView = null;
  }
}
