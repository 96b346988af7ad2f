/*
 * Connects RemindActivity's thirteen view fields to views looked up by id under a root view, which
 * defaults to the window's decor view. It routes clicks on the switch and the four setting rows to
 * onSettingClick, and clicks on the seven weekday labels to onDayClick. Every view given a
 * listener is also kept in a field here, so unbind() can remove that listener later. A required
 * view that is missing or of the wrong type makes construction throw, naming the field or method
 * in the message. unbind() nulls the activity's fields, detaches every listener and may run only
 * once.
 */
package com.base.project.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;

public class RemindActivity_ViewBinding implements Unbinder {
  public RemindActivity target;

  /**
   * Views that carry click listeners, kept only so unbind() can clear them; the activity's own
   * fields are nulled separately.
   */
  public View switchView;

  public View startView;

  public View endView;

  public View spacingView;

  public View stepView;

  public View sundayView;

  public View mondayView;

  public View tuesdayView;

  public View wednesdayView;

  public View thursdayView;

  public View fridayView;

  public View saturdayView;

  @UiThread
  public RemindActivity_ViewBinding(RemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindActivity_ViewBinding(RemindActivity target, View source) {
    this.target = target;

    View view;
    // The content block is bound as a plain View, since the activity uses it only for its
    // visibility.
    target.mViewContent = Utils.findRequiredView(source, R.id.ll_remind_content, "field 'mViewContent'");
    // A view that is both a field and a click target is looked up once. It is cast for the field
    // and also stored here for unbind().
    view = Utils.findRequiredView(source, R.id.iv_remind_switch, "field 'mIvSwitch' and method 'onSettingClick'");
    target.mIvSwitch = Utils.castView(view, R.id.iv_remind_switch, "field 'mIvSwitch'", ImageView.class);
    switchView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, and onSettingClick
    // adds its own CallThrottle check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    // Display-only text fields are bound by type without a listener; their texts hold the values
    // that saveSettings parses.
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_remind_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_remind_end, "field 'mTvEnd'", TextView.class);
    target.mTvSpacing = Utils.findRequiredViewAsType(source, R.id.tv_remind_spacing, "field 'mTvSpacing'", TextView.class);
    target.mTvStep = Utils.findRequiredViewAsType(source, R.id.tv_remind_step, "field 'mTvStep'", TextView.class);
    // Each weekday label is bound the same way and forwards to onDayClick, which only toggles the
    // label's selected state.
    view = Utils.findRequiredView(source, R.id.tv_remind_monday, "field 'mTvMonday' and method 'onDayClick'");
    target.mTvMonday = Utils.castView(view, R.id.tv_remind_monday, "field 'mTvMonday'", TextView.class);
    mondayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_tuesday, "field 'mTvTuesday' and method 'onDayClick'");
    target.mTvTuesday = Utils.castView(view, R.id.tv_remind_tuesday, "field 'mTvTuesday'", TextView.class);
    tuesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_wednesday, "field 'mTvWednesday' and method 'onDayClick'");
    target.mTvWednesday = Utils.castView(view, R.id.tv_remind_wednesday, "field 'mTvWednesday'", TextView.class);
    wednesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_thursday, "field 'mTvThursday' and method 'onDayClick'");
    target.mTvThursday = Utils.castView(view, R.id.tv_remind_thursday, "field 'mTvThursday'", TextView.class);
    thursdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_friday, "field 'mTvFriday' and method 'onDayClick'");
    target.mTvFriday = Utils.castView(view, R.id.tv_remind_friday, "field 'mTvFriday'", TextView.class);
    fridayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_saturday, "field 'mTvSaturday' and method 'onDayClick'");
    target.mTvSaturday = Utils.castView(view, R.id.tv_remind_saturday, "field 'mTvSaturday'", TextView.class);
    saturdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_sunday, "field 'mTvSunday' and method 'onDayClick'");
    target.mTvSunday = Utils.castView(view, R.id.tv_remind_sunday, "field 'mTvSunday'", TextView.class);
    sundayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayClick(p0);
      }
    });
    // The four setting rows have no field in the activity. They are bound only as click sources
    // for onSettingClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.ll_remind_start, "method 'onSettingClick'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remind_end, "method 'onSettingClick'");
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remind_spacing, "method 'onSettingClick'");
    spacingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remind_step, "method 'onSettingClick'");
    stepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindActivity target = this.target;
    // Because target is nulled right after this check, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference held by the activity.
    target.mViewContent = null;
    target.mIvSwitch = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mTvSpacing = null;
    target.mTvStep = null;
    target.mTvMonday = null;
    target.mTvTuesday = null;
    target.mTvWednesday = null;
    target.mTvThursday = null;
    target.mTvFriday = null;
    target.mTvSaturday = null;
    target.mTvSunday = null;

    // Each listener captures target, so it is removed from its view before the view field is
    // cleared.
    switchView.setOnClickListener(null);
    switchView = null;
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
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
    spacingView.setOnClickListener(null);
    spacingView = null;
    stepView.setOnClickListener(null);
    stepView = null;
  }
}
