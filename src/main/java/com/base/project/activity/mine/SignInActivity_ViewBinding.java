/*
 * Binds SignInActivity's header, title, background image, two status texts and pull-more tip from
 * the window. It also sends taps on the back icon and the sign-in area to onClickEvent, which
 * branches on view id. unbind clears those fields and detaches both listeners, and it throws if
 * called a second time.
 */
package com.base.project.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;

public class SignInActivity_ViewBinding implements Unbinder {
  public SignInActivity target;

  public View backView;

  public View signInView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // The header is kept as a plain View. SignInActivity casts its layout params to
    // ConstraintLayout's, so this view must sit inside a ConstraintLayout.
    target.mHeadView = Utils.findRequiredView(source, R.id.ll_head_title, "field 'mHeadView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvSignInNormal = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_normal, "field 'mTvSignInNormal'", TextView.class);
    target.mTvSignInSuccess = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_success, "field 'mTvSignInSuccess'", TextView.class);
    target.mTvPullMoreTip = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_pull_more_tip, "field 'mTvPullMoreTip'", TextView.class);
    // These two views have no field in the activity; only click handling is wired here, and the
    // views are kept so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickEvent'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_sign_in, "method 'onClickEvent'");
    signInView = view;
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
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.tvTitle = null;
    target.mIvBg = null;
    target.mTvSignInNormal = null;
    target.mTvSignInSuccess = null;
    target.mTvPullMoreTip = null;

    // Removing the listeners lets the activity be released, since each anonymous listener refers
    // to it.
    backView.setOnClickListener(null);
    backView = null;
    signInView.setOnClickListener(null);
    signInView = null;
  }
}
