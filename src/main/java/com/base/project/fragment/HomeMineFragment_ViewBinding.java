/*
 * Connects HomeMineFragment to its layout. The constructor finds each needed view in the source
 * view, casts it to the field's type and stores it on the fragment. Clickable views also get a
 * DebouncingOnClickListener that forwards to onClickEvent or onClickMenuEvent. Each view given a
 * listener is also kept in a field here so unbind can detach it. unbind nulls the fragment's view
 * fields and removes every listener, and a second call throws IllegalStateException because the
 * target is already gone.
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
import com.base.project.app.view.CircleImageView;
import com.base.project.app.view.MineMenuItemView;
import com.base.project.app.view.RedCircleView;

/**
 * 我的界面
 *
 */
public class HomeMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public HomeMineFragment target;

  /**
   * viewNews through viewCommission hold every view given a click listener, including three
   * containers that have no fragment field, so unbind can reach each one to clear its listener.
   */
  public View viewNews;

  public View viewSetUp;

  public View viewUserIcon;

  public View viewSign;

  public View viewUserName;

  public View viewUserVip;

  public View viewWallet;

  public View viewFriends;

  public View viewDeviceManager;

  public View viewDeviceBind;

  public View viewTargetManager;

  public View viewAlarm;

  public View viewFeedback;

  public View viewMillionUser;

  public View viewSportRanking;

  public View viewIntegral;

  public View viewCommission;

  @UiThread
  public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not the
    // requested class; the quoted description only names the field in that error message.
    target.mNewsCountView = Utils.findRequiredViewAsType(source, R.id.fg_home_mine_tv_news_count, "field 'mNewsCountView'", RedCircleView.class);
    View view;
    // For views that need both a field and a click handler, one findRequiredView lookup is shared.
    // castView then checks the type, and the description names both the field and the method for
    // the error.
    view = Utils.findRequiredView(source, R.id.fg_home_mine_iv_news, "field 'mIvNews' and method 'onClickEvent'");
    target.mIvNews = Utils.castView(view, R.id.fg_home_mine_iv_news, "field 'mIvNews'", ImageView.class);
    viewNews = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap starts the target screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_mine_iv_set_up, "field 'mIvSetUp' and method 'onClickEvent'");
    target.mIvSetUp = Utils.castView(view, R.id.fg_home_mine_iv_set_up, "field 'mIvSetUp'", ImageView.class);
    viewSetUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_mine_iv_user_icon, "field 'mIvUserIcon' and method 'onClickEvent'");
    target.mIvUserIcon = Utils.castView(view, R.id.fg_home_mine_iv_user_icon, "field 'mIvUserIcon'", CircleImageView.class);
    viewUserIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_mine_tv_sign, "field 'mTvSign' and method 'onClickEvent'");
    target.mTvSign = Utils.castView(view, R.id.fg_home_mine_tv_sign, "field 'mTvSign'", TextView.class);
    viewSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_mine_tv_user_name, "field 'mTvUserName' and method 'onClickEvent'");
    target.mTvUserName = Utils.castView(view, R.id.fg_home_mine_tv_user_name, "field 'mTvUserName'", TextView.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_mine_tv_user_vip, "field 'mTvUserVip' and method 'onClickEvent'");
    target.mTvUserVip = Utils.castView(view, R.id.fg_home_mine_tv_user_vip, "field 'mTvUserVip'", TextView.class);
    viewUserVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // These three figures are display fields with no listener; taps are caught by their
    // surrounding containers, wired near the end of the constructor.
    target.mTvSportRanking = Utils.findRequiredViewAsType(source, R.id.fg_home_mine_tv_sport_ranking, "field 'mTvSportRanking'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.fg_home_mine_tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.fg_home_mine_tv_commission, "field 'mTvCommission'", TextView.class);
    // Menu items forward to onClickMenuEvent rather than onClickEvent, matching the two @OnClick
    // groups on the fragment.
    view = Utils.findRequiredView(source, R.id.fg_home_mine_item_wallet, "field 'mItemWallet' and method 'onClickMenuEvent'");
    target.mItemWallet = Utils.castView(view, R.id.fg_home_mine_item_wallet, "field 'mItemWallet'", MineMenuItemView.class);
    viewWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenuEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_mine_item_friends, "field 'mItemFriends' and method 'onClickMenuEvent'");
    target.mItemFriends = Utils.castView(view, R.id.fg_home_mine_item_friends, "field 'mItemFriends'", MineMenuItemView.class);
    viewFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenuEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_mine_item_device_manager, "field 'mItemDeviceManager' and method 'onClickMenuEvent'");
    target.mItemDeviceManager = Utils.castView(view, R.id.fg_home_mine_item_device_manager, "field 'mItemDeviceManager'", MineMenuItemView.class);
    viewDeviceManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenuEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_mine_item_device_bind, "field 'mItemDeviceBind' and method 'onClickMenuEvent'");
    target.mItemDeviceBind = Utils.castView(view, R.id.fg_home_mine_item_device_bind, "field 'mItemDeviceBind'", MineMenuItemView.class);
    viewDeviceBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenuEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_mine_item_target_manager, "field 'mItemTargetManager' and method 'onClickMenuEvent'");
    target.mItemTargetManager = Utils.castView(view, R.id.fg_home_mine_item_target_manager, "field 'mItemTargetManager'", MineMenuItemView.class);
    viewTargetManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenuEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_mine_item_alarm, "field 'mItemAlarm' and method 'onClickMenuEvent'");
    target.mItemAlarm = Utils.castView(view, R.id.fg_home_mine_item_alarm, "field 'mItemAlarm'", MineMenuItemView.class);
    viewAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenuEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_mine_item_feedback, "field 'mItemFeedback' and method 'onClickMenuEvent'");
    target.mItemFeedback = Utils.castView(view, R.id.fg_home_mine_item_feedback, "field 'mItemFeedback'", MineMenuItemView.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenuEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_mine_item_million_user, "field 'mItemMillionUser' and method 'onClickMenuEvent'");
    target.mItemMillionUser = Utils.castView(view, R.id.fg_home_mine_item_million_user, "field 'mItemMillionUser'", MineMenuItemView.class);
    viewMillionUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenuEvent(v);
      }
    });
    // The million-user root is only a field, used by setMillionUserRootVisible to show or hide the
    // row; it has no listener.
    target.mLLMillionUserRoot = Utils.findRequiredView(source, R.id.fg_home_mine_item_million_user_root, "field 'mLLMillionUserRoot'");
    // The ranking, integral and commission containers have no fragment field, so the looked-up
    // view is kept only here so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.fg_home_mine_ll_sport_ranking, "method 'onClickEvent'");
    viewSportRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_mine_ll_integral, "method 'onClickEvent'");
    viewIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_mine_ll_commission, "method 'onClickEvent'");
    viewCommission = view;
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
    HomeMineFragment target = this.target;
    // The local copy is taken before this.target is cleared so the fragment's fields can still be
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the null checks in setMillionUserRootVisible make a late
    // EB_MILLION_USER event do nothing.
    target.mNewsCountView = null;
    target.mIvNews = null;
    target.mIvSetUp = null;
    target.mIvUserIcon = null;
    target.mTvSign = null;
    target.mTvUserName = null;
    target.mTvUserVip = null;
    target.mTvSportRanking = null;
    target.mTvIntegral = null;
    target.mTvCommission = null;
    target.mItemWallet = null;
    target.mItemFriends = null;
    target.mItemDeviceManager = null;
    target.mItemDeviceBind = null;
    target.mItemTargetManager = null;
    target.mItemAlarm = null;
    target.mItemFeedback = null;
    target.mItemMillionUser = null;
    target.mLLMillionUserRoot = null;

    // Clearing each listener removes the anonymous object that holds the fragment, so the views no
    // longer call into it.
    viewNews.setOnClickListener(null);
    viewNews = null;
    viewSetUp.setOnClickListener(null);
    viewSetUp = null;
    viewUserIcon.setOnClickListener(null);
    viewUserIcon = null;
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewUserVip.setOnClickListener(null);
    viewUserVip = null;
    viewWallet.setOnClickListener(null);
    viewWallet = null;
    viewFriends.setOnClickListener(null);
    viewFriends = null;
    viewDeviceManager.setOnClickListener(null);
    viewDeviceManager = null;
    viewDeviceBind.setOnClickListener(null);
    viewDeviceBind = null;
    viewTargetManager.setOnClickListener(null);
    viewTargetManager = null;
    viewAlarm.setOnClickListener(null);
    viewAlarm = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewMillionUser.setOnClickListener(null);
    viewMillionUser = null;
    viewSportRanking.setOnClickListener(null);
    viewSportRanking = null;
    viewIntegral.setOnClickListener(null);
    viewIntegral = null;
    viewCommission.setOnClickListener(null);
    viewCommission = null;
  }
}
