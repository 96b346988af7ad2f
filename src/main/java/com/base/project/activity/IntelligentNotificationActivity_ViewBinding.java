/*
 * Wires IntelligentNotificationActivity to its layout with ButterKnife's Utils helpers. It binds
 * the master switch and seven per-app switch images into the activity's fields and gives each one
 * a debounced click listener. It keeps its own reference to every clicked view so unbind can
 * detach the listeners after the activity's fields are cleared.
 */
package com.base.project.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;

public class IntelligentNotificationActivity_ViewBinding implements Unbinder {
  public IntelligentNotificationActivity target;

  /**
   * One stored view per clickable switch, eight in all. unbind needs them because it nulls the
   * target's fields before removing the listeners.
   */
  public View viewTotal;

  public View viewCall;

  public View viewWechat;

  public View viewMsg;

  public View viewFb;

  public View viewWhatsApp;

  public View viewTelegram;

  public View viewQq;

  /**
   * Searches the window's decor view, so the ids are resolved across the whole activity window.
   */
  @UiThread
  public IntelligentNotificationActivity_ViewBinding(IntelligentNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligentNotificationActivity_ViewBinding(final IntelligentNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not an ImageView.
    // That means a layout change without a matching id fails here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_notification_total, "field 'mIvTotal' and method 'onTotalSwitchClick'");
    target.mIvTotal = Utils.castView(view, R.id.iv_notification_total, "field 'mIvTotal'", ImageView.class);
    viewTotal = view;
    // The master switch calls a handler that takes no argument, so its view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTotalSwitchClick();
      }
    });
    // The seven per-app switches all share onEachSwichClick and pass the clicked view, which the
    // handler uses to tell them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_notification_call, "field 'mIvCall' and method 'onEachSwichClick'");
    target.mIvCall = Utils.castView(view, R.id.iv_notification_call, "field 'mIvCall'", ImageView.class);
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEachSwichClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notification_wechat, "field 'mIvWechat' and method 'onEachSwichClick'");
    target.mIvWechat = Utils.castView(view, R.id.iv_notification_wechat, "field 'mIvWechat'", ImageView.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEachSwichClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notification_msg, "field 'mIvMsg' and method 'onEachSwichClick'");
    target.mIvMsg = Utils.castView(view, R.id.iv_notification_msg, "field 'mIvMsg'", ImageView.class);
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEachSwichClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notification_fb, "field 'mIvFB' and method 'onEachSwichClick'");
    target.mIvFB = Utils.castView(view, R.id.iv_notification_fb, "field 'mIvFB'", ImageView.class);
    viewFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEachSwichClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notification_whatsapp, "field 'mIvWhatsApp' and method 'onEachSwichClick'");
    target.mIvWhatsApp = Utils.castView(view, R.id.iv_notification_whatsapp, "field 'mIvWhatsApp'", ImageView.class);
    viewWhatsApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEachSwichClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notification_telegra, "field 'mIvTelegram' and method 'onEachSwichClick'");
    target.mIvTelegram = Utils.castView(view, R.id.iv_notification_telegra, "field 'mIvTelegram'", ImageView.class);
    viewTelegram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEachSwichClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notification_qq, "field 'mIvQQ' and method 'onEachSwichClick'");
    target.mIvQQ = Utils.castView(view, R.id.iv_notification_qq, "field 'mIvQQ'", ImageView.class);
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEachSwichClick(v);
      }
    });
  }

  /**
   * Guards against a second call: target is nulled first, so calling again throws
   * IllegalStateException instead of touching cleared fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    IntelligentNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTotal = null;
    target.mIvCall = null;
    target.mIvWechat = null;
    target.mIvMsg = null;
    target.mIvFB = null;
    target.mIvWhatsApp = null;
    target.mIvTelegram = null;
    target.mIvQQ = null;

    // Listeners are removed through the stored views, because the matching target fields were
    // already set to null above.
    viewTotal.setOnClickListener(null);
    viewTotal = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewFb.setOnClickListener(null);
    viewFb = null;
    viewWhatsApp.setOnClickListener(null);
    viewWhatsApp = null;
    viewTelegram.setOnClickListener(null);
    viewTelegram = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
  }
}
