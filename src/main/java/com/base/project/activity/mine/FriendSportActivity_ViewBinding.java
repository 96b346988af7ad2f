/*
 * Connects FriendSportActivity's fields to views in its layout and later disconnects them. The
 * one-argument constructor searches the window's decor view. The two-argument constructor fills
 * each field with a required view of the expected type. unbind clears target and every field the
 * constructor set, and throws on a second call because target is already null.
 */
package com.base.project.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;
import com.base.project.app.view.CircleProgressDataView;
import com.base.project.app.view.HomeWatchDataView;

/**
 * Binds the friend's day summary, which reuses the home page's view ids; nothing here is
 * clickable.
 */
public class FriendSportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  public FriendSportActivity target;

  @UiThread
  public FriendSportActivity_ViewBinding(FriendSportActivity target) {
    // The decor view is the window's root, so any view in the activity's content can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendSportActivity_ViewBinding(FriendSportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is absent or the view has
    // another type; the quoted field name only goes into that message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.fg_home_page_tv_name, "field 'mTvName'", TextView.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.fg_home_page_iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvTemperature = Utils.findRequiredViewAsType(source, R.id.fg_home_page_tv_temperature, "field 'mTvTemperature'", TextView.class);
    // mCircleBar must be a CircleProgressDataView and the six item fields HomeWatchDataView; a
    // view of another class fails the lookup.
    target.mCircleBar = Utils.findRequiredViewAsType(source, R.id.layout_circle_progress_data_view, "field 'mCircleBar'", CircleProgressDataView.class);
    target.mItemSportTime = Utils.findRequiredViewAsType(source, R.id.fg_home_page_item_sport_time, "field 'mItemSportTime'", HomeWatchDataView.class);
    target.mItemSportIntensity = Utils.findRequiredViewAsType(source, R.id.fg_home_page_item_sport_intensity, "field 'mItemSportIntensity'", HomeWatchDataView.class);
    target.mItemHRV = Utils.findRequiredViewAsType(source, R.id.fg_home_page_item_hrv, "field 'mItemHRV'", HomeWatchDataView.class);
    target.mItemKcal = Utils.findRequiredViewAsType(source, R.id.fg_home_page_item_kcal, "field 'mItemKcal'", HomeWatchDataView.class);
    target.mItemKM = Utils.findRequiredViewAsType(source, R.id.fg_home_page_item_km, "field 'mItemKM'", HomeWatchDataView.class);
    target.mItemHeart = Utils.findRequiredViewAsType(source, R.id.fg_home_page_item_heart, "field 'mItemHeart'", HomeWatchDataView.class);
    target.mTvExerciseRecordDay = Utils.findRequiredViewAsType(source, R.id.fg_home_page_tv_exercise_record_data, "field 'mTvExerciseRecordDay'", TextView.class);
    target.mTvSleepRecordInterval = Utils.findRequiredViewAsType(source, R.id.fg_home_page_tv_sleep_record_interval, "field 'mTvSleepRecordInterval'", TextView.class);
    target.mTvSleepRecordCountTime = Utils.findRequiredViewAsType(source, R.id.fg_home_page_tv_sleep_record_count_time, "field 'mTvSleepRecordCountTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendSportActivity target = this.target;
    // target is copied into a local first so the fields can still be cleared after this.target is
    // set to null; a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set to null here, so the activity keeps no view
    // references after unbinding; a field added to the constructor needs a matching line here.
    target.mTvName = null;
    target.mIvUserIcon = null;
    target.mTvTemperature = null;
    target.mCircleBar = null;
    target.mItemSportTime = null;
    target.mItemSportIntensity = null;
    target.mItemHRV = null;
    target.mItemKcal = null;
    target.mItemKM = null;
    target.mItemHeart = null;
    target.mTvExerciseRecordDay = null;
    target.mTvSleepRecordInterval = null;
    target.mTvSleepRecordCountTime = null;
  }
}
