/*
 * Connects the root, icon and time views of ThinkingActivity to its fields, without click
 * listeners; unbind clears them and works only once.
 */
package com.base.project.activity.exercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;
import com.base.project.app.base.view.BaseToolbarLinearLayout;

public class ThinkingActivity_ViewBinding implements Unbinder {
  public ThinkingActivity target;

  @UiThread
  public ThinkingActivity_ViewBinding(ThinkingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThinkingActivity_ViewBinding(ThinkingActivity target, View source) {
    this.target = target;

    // The root view must be a BaseToolbarLinearLayout, because initViews colors its toolbar and
    // removes its divider.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.act_thinking_root, "field 'mRootView'", BaseToolbarLinearLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.act_thinking_iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.act_thinking_tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThinkingActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mIvIcon = null;
    target.mTvTime = null;
  }
}
