/*
 * Connects MallWebViewActivity's annotated fields and click handler to a view tree. The
 * constructor looks up each required id and fills the close button, WebView, progress bar and
 * title fields. It then attaches debounced listeners to close, share and back, all calling
 * onClickEvent. unbind clears the fields and listeners and may run only once.
 */
package com.base.project.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;

public class MallWebViewActivity_ViewBinding implements Unbinder {
  public MallWebViewActivity target;

  /**
   * These views are kept only so unbind can remove their listeners; share and back have no
   * activity field.
   */
  public View viewClose;

  public View viewShare;

  public View viewBack;

  @UiThread
  public MallWebViewActivity_ViewBinding(MallWebViewActivity target) {
    // With no explicit root, the activity's decor view is searched, so its content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallWebViewActivity_ViewBinding(final MallWebViewActivity target, View source) {
    this.target = target;

    View view;
    // The close view is both the mIvClose field and a click target, so one lookup serves both, and
    // castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.act_mall_web_iv_close, "field 'mIvClose' and method 'onClickEvent'");
    target.mIvClose = Utils.castView(view, R.id.act_mall_web_iv_close, "field 'mIvClose'", TextView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // A missing id or a wrong view type throws here, with the field name in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.act_web_common_webview, "field 'mWebView'", WebView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.act_web_common_pb, "field 'mPb'", ProgressBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_mall_web_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_mall_web_iv_share, "method 'onClickEvent'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_mall_web_iv_back, "method 'onClickEvent'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallWebViewActivity target = this.target;
    // Because target is cleared before anything else, a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mWebView = null;
    target.mPb = null;
    target.mTvTitle = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
