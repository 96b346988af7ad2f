/*
 * Binds the home page fragment's views to its fields and sets up its click handling, then undoes
 * both on unbind. The constructor finds each view by id in source, casts it to the field's type
 * and stores it on the target. Views that take clicks are also kept in this class's own view
 * fields, so that unbind can detach their listeners later. unbind works once: it nulls the
 * target's 19 view fields, removes the 17 listeners and drops its references. A second call to
 * unbind throws IllegalStateException.
 */
package com.base.project.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;
import com.base.project.app.view.CircleProgressDataView;
import com.base.project.app.view.HomeWatchDataView;

/**
 * 首页
 * Every clickable card goes to the fragment's single onClickEvent, which tells them apart by id.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null to mark the bindings as
   * cleared.
   */
  public HomePageFragment target;

  /**
   * Each of these view fields holds a clicked view only so that unbind can remove its listener;
   * nothing else in the class reads them.
   */
  public View viewUserIcon;

  public View viewName;

  public View viewRefresh;

  public View viewMillionUser;

  public View viewCircleBar;

  public View viewStepData;

  public View viewTemperature;

  public View viewHrv;

  public View viewSportTime;

  public View viewSportIntensity;

  public View viewKcal;

  public View viewKm;

  public View viewHeart;

  public View viewTips;

  public View viewWatch;

  public View viewExerciseRecord;

  public View viewSleepRecord;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // view is reused for every lookup that both fills a field and gets a listener.
    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.fg_home_page_iv_user_icon, "field 'mIvUserIcon' and method 'onClickEvent'");
    // castView checks the view against ImageView, and a different class in the layout makes it
    // fail with the field named.
    target.mIvUserIcon = Utils.castView(view, R.id.fg_home_page_iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    viewUserIcon = view;
    // DebouncingOnClickListener suppresses repeated clicks that come in quick succession, so a
    // fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_page_tv_name, "field 'mTvName' and method 'onClickEvent'");
    target.mTvName = Utils.castView(view, R.id.fg_home_page_tv_name, "field 'mTvName'", TextView.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_page_iv_refresh, "field 'mIvRefresh' and method 'onClickEvent'");
    target.mIvRefresh = Utils.castView(view, R.id.fg_home_page_iv_refresh, "field 'mIvRefresh'", ImageView.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_page_tv_million_user, "field 'mTvMillionPlan' and method 'onClickEvent'");
    target.mTvMillionPlan = Utils.castView(view, R.id.fg_home_page_tv_million_user, "field 'mTvMillionPlan'", TextView.class);
    viewMillionUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // The step ring is typed as CircleProgressDataView, and the whole ring acts as one click
    // target.
    view = Utils.findRequiredView(source, R.id.layout_circle_progress_data_view, "field 'mCircleBar' and method 'onClickEvent'");
    target.mCircleBar = Utils.castView(view, R.id.layout_circle_progress_data_view, "field 'mCircleBar'", CircleProgressDataView.class);
    viewCircleBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_page_iv_step_data, "field 'mIvStepData' and method 'onClickEvent'");
    target.mIvStepData = Utils.castView(view, R.id.fg_home_page_iv_step_data, "field 'mIvStepData'", ImageView.class);
    viewStepData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_page_tv_temperature, "field 'mTvTemperature' and method 'onClickEvent'");
    target.mTvTemperature = Utils.castView(view, R.id.fg_home_page_tv_temperature, "field 'mTvTemperature'", TextView.class);
    viewTemperature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // The HRV, sport time, sport intensity, kcal, km and heart cards are all HomeWatchDataView and
    // are cast the same way.
    view = Utils.findRequiredView(source, R.id.fg_home_page_item_hrv, "field 'mItemHRV' and method 'onClickEvent'");
    target.mItemHRV = Utils.castView(view, R.id.fg_home_page_item_hrv, "field 'mItemHRV'", HomeWatchDataView.class);
    viewHrv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // findRequiredViewAsType looks up and casts in one step; this text has a field but no click
    // listener.
    target.mTvExerciseRecordDay = Utils.findRequiredViewAsType(source, R.id.fg_home_page_tv_exercise_record_data, "field 'mTvExerciseRecordDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fg_home_page_item_sport_time, "field 'mItemSportTime' and method 'onClickEvent'");
    target.mItemSportTime = Utils.castView(view, R.id.fg_home_page_item_sport_time, "field 'mItemSportTime'", HomeWatchDataView.class);
    viewSportTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_page_item_sport_intensity, "field 'mItemSportIntensity' and method 'onClickEvent'");
    target.mItemSportIntensity = Utils.castView(view, R.id.fg_home_page_item_sport_intensity, "field 'mItemSportIntensity'", HomeWatchDataView.class);
    viewSportIntensity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_page_item_kcal, "field 'mItemKcal' and method 'onClickEvent'");
    target.mItemKcal = Utils.castView(view, R.id.fg_home_page_item_kcal, "field 'mItemKcal'", HomeWatchDataView.class);
    viewKcal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_page_item_km, "field 'mItemKM' and method 'onClickEvent'");
    target.mItemKM = Utils.castView(view, R.id.fg_home_page_item_km, "field 'mItemKM'", HomeWatchDataView.class);
    viewKm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_page_item_heart, "field 'mItemHeart' and method 'onClickEvent'");
    target.mItemHeart = Utils.castView(view, R.id.fg_home_page_item_heart, "field 'mItemHeart'", HomeWatchDataView.class);
    viewHeart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // The two sleep texts and the device area are bound without listeners; mViewDevice stays a
    // plain View with no cast.
    target.mTvSleepRecordInterval = Utils.findRequiredViewAsType(source, R.id.fg_home_page_tv_sleep_record_interval, "field 'mTvSleepRecordInterval'", TextView.class);
    target.mTvSleepRecordCountTime = Utils.findRequiredViewAsType(source, R.id.fg_home_page_tv_sleep_record_count_time, "field 'mTvSleepRecordCountTime'", TextView.class);
    target.mViewDevice = Utils.findRequiredView(source, R.id.ll_home_page_device, "field 'mViewDevice'");
    view = Utils.findRequiredView(source, R.id.tv_home_page_tips, "field 'mTvTips' and method 'onClickEvent'");
    target.mTvTips = Utils.castView(view, R.id.tv_home_page_tips, "field 'mTvTips'", TextView.class);
    viewTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_page_iv_watch, "field 'mIvWatch' and method 'onClickEvent'");
    target.mIvWatch = Utils.castView(view, R.id.fg_home_page_iv_watch, "field 'mIvWatch'", ImageView.class);
    viewWatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // The exercise record card gets a click listener but no field, so its description names the
    // method alone.
    view = Utils.findRequiredView(source, R.id.fg_home_page_exercise_record_cl, "method 'onClickEvent'");
    viewExerciseRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // The sleep record card is wired the same way, with a listener and no field.
    view = Utils.findRequiredView(source, R.id.fg_home_page_sleep_record_cl, "method 'onClickEvent'");
    viewSleepRecord = view;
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
    HomePageFragment target = this.target;
    // Guards against a second unbind, which would otherwise null the fields again and call
    // setOnClickListener on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the guard trips even if a later step throws.
    this.target = null;

    // After this, the fragment's bound view fields are null, so fragment code that runs after
    // unbind must not use them without a check.
    target.mIvUserIcon = null;
    target.mTvName = null;
    target.mIvRefresh = null;
    target.mTvMillionPlan = null;
    target.mCircleBar = null;
    target.mIvStepData = null;
    target.mTvTemperature = null;
    target.mItemHRV = null;
    target.mTvExerciseRecordDay = null;
    target.mItemSportTime = null;
    target.mItemSportIntensity = null;
    target.mItemKcal = null;
    target.mItemKM = null;
    target.mItemHeart = null;
    target.mTvSleepRecordInterval = null;
    target.mTvSleepRecordCountTime = null;
    target.mViewDevice = null;
    target.mTvTips = null;
    target.mIvWatch = null;

    // Each listener captures the target, so it is removed before the view reference is dropped,
    // leaving the views with no path back to the fragment.
    viewUserIcon.setOnClickListener(null);
    viewUserIcon = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewMillionUser.setOnClickListener(null);
    viewMillionUser = null;
    viewCircleBar.setOnClickListener(null);
    viewCircleBar = null;
    viewStepData.setOnClickListener(null);
    viewStepData = null;
    viewTemperature.setOnClickListener(null);
    viewTemperature = null;
    viewHrv.setOnClickListener(null);
    viewHrv = null;
    viewSportTime.setOnClickListener(null);
    viewSportTime = null;
    viewSportIntensity.setOnClickListener(null);
    viewSportIntensity = null;
    viewKcal.setOnClickListener(null);
    viewKcal = null;
    viewKm.setOnClickListener(null);
    viewKm = null;
    viewHeart.setOnClickListener(null);
    viewHeart = null;
    viewTips.setOnClickListener(null);
    viewTips = null;
    viewWatch.setOnClickListener(null);
    viewWatch = null;
    // The two click-only cards are released the same way, even though the target has no fields for
    // them.
    viewExerciseRecord.setOnClickListener(null);
    viewExerciseRecord = null;
    viewSleepRecord.setOnClickListener(null);
    viewSleepRecord = null;
  }
}
