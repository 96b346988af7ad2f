/*
 * Shows a daily sign-in screen with a status panel that switches between unsigned and signed text,
 * and a list holding one month's calendar grid with signed days marked. On start it requests the
 * sign-in status and loads the current month. onRefresh steps the shown month one back and loads
 * it, while onLoadMore resets to the current month. Tapping the sign-in area while not signed
 * sends a sign-in request, and on success the current month is reloaded. displayYear and
 * displayMonth hold the month that the loaders read and write.
 */
package com.base.project.activity.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.adapter.SignInAdapter;
import com.base.project.app.base.activity.BaseRecyclerViewActivity;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.EntityListBean;
import com.base.project.app.bean.mine.SignDateBean;
import com.base.project.app.bean.mine.SignInStatusBean;
import com.base.project.app.bean.mine.SignMonthBean;

import app.calendar.DateUtils;
import app.calendar.MonthGrid;
import app.calendar.bean.DateBean;
import app.api.AppApi;
import app.api.ResponseHelper;
import app.util.Navigator;
import app.util.throttle.CallThrottle;
import app.util.ImageLoader;
import app.filecache.ListUtils;
import app.client.ResponseObserver;
import app.hook.LoadingCallback;
import net.rx.transformer.LoadingTransformer;
import lib.statusbar.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每日签到页面
 */
public class SignInActivity
    extends BaseRecyclerViewActivity {
  @BindView(R.id.ll_head_title)
  public View mHeadView;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.iv_bg)
  public ImageView mIvBg;
  @BindView(R.id.tv_sign_in_normal)
  public TextView mTvSignInNormal;
  @BindView(R.id.tv_sign_in_success)
  public TextView mTvSignInSuccess;
  @BindView(R.id.tv_sign_in_pull_more_tip)
  public TextView mTvPullMoreTip;

  public SignInAdapter signInAdapter;

  /**
   * Last known sign-in state, taken from the status request or from a successful sign-in; while it
   * is true, taps on the sign-in area send no request.
   */
  public boolean signedIn;
  /**
   * Month currently shown. The month is zero-based because it is displayed and sent as
   * displayMonth + 1, so 0 appears as 1月.
   */
  public int displayYear, displayMonth;

  public static void start(Context activity) {
    Navigator.startActivityTo(activity, SignInActivity.class);
  }

  @Override
  public boolean useToolbar() {
    return false;
  }

  @Override
  public boolean hasRefresh() {
    return false;
  }

  @Override
  public boolean isLoadMoreEnabled() {
    return false;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_sign_in;
  }

  @Override
  public void initData() {
    // The status request and the month request are started back to back and run independently, so
    // either one may finish first.
    canLoadMore();
    onLoadMore();
  }

  @Override
  public void initListeners() {

  }

  @Override
  public void initViews() {
    // The status bar is made transparent before the base views are set up. The header's top margin
    // is then set to the status bar height so the header sits below it; the header's layout params
    // must be ConstraintLayout's or the cast throws.
    StatusBarUtils.setTransparent(activity);

    super.initViews();
    //设置状态栏高度
    int statusHeight = StatusBarUtils.getStatusBarHeight(activity);
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mHeadView.getLayoutParams();
    params.topMargin = statusHeight;
    mHeadView.setLayoutParams(params);
    //更新标题
    tvTitle.setText("每日签到");

    ImageLoader.load(mIvBg, R.drawable.bg_sign_in);
    //更新签到状态
    updateSignInViews(false);
    //更新下拉加载更多提示
    setPullMoreTipVisible(false);
    getRecyclerHelper().setRefreshEnabled(true);
  }

  //更新签到状态UI
  private void updateSignInViews(boolean hasSignIn) {
    mTvSignInNormal.setVisibility(hasSignIn ? View.GONE : View.VISIBLE);
    mTvSignInSuccess.setVisibility(hasSignIn ? View.VISIBLE : View.GONE);
  }

  //更新上拉加载更多提示UI
  private void setPullMoreTipVisible(boolean visible) {
    mTvPullMoreTip.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public RecyclerView.Adapter createAdapter() {
    return signInAdapter = new SignInAdapter(activity);
  }

  @Override
  public void onRefresh() {
    setPullMoreTipVisible(false);//隐藏上拉加载更多提示
    // With loadingMore true, startLoadingMore moves the shown month back by one before requesting
    // it, so each refresh goes one month further back.
    loadingMore = true;
    startLoadingMore();
  }

  @Override
  public void onLoadMore() {
    // With loadingMore false, startLoadingMore resets to the current month, and the pull-more tip
    // is shown when that request finishes.
    loadingMore = false;
    startLoadingMore();
  }

  @Override
  @OnClick({R.id.iv_back, R.id.fl_sign_in})
  public void onClickEvent(View view) {
    super.onClickEvent(view);
    // A tap that CallThrottle reports as throttled for this view id is dropped after the base
    // class has already seen it.
    if (CallThrottle.isThrottled(view.getId())) return;
    switch (view.getId()) {
      case R.id.iv_back: {
        finish();
        break;
      }
      case R.id.fl_sign_in: {
        //签到
        if (!signedIn) {
          resetLoadingMore();
        }
        break;
      }
    }
  }

  /*获取当前签到状态*/
  private void canLoadMore() {
    createApi(AppApi.class).getSignInStatus()
        .compose(LoadingTransformer.create())
        .as(bindLifecycle())
        .subscribe(new ResponseObserver<EntityBean<SignInStatusBean>>(activity) {
          @Override
          public void onNext(EntityBean<SignInStatusBean> bean) {
            // Only a successful response that carries data changes signedIn; otherwise the panel
            // keeps its last state.
            if (ResponseHelper.isSuccess(bean) && bean.data != null) {
              signedIn = SignInStatusBean.isSignIn(bean.data.issignIn);
              updateSignInViews(signedIn);
            }
          }
        });
  }

  /*签到*/
  private void resetLoadingMore() {
    createApi(AppApi.class).signIn()
        .compose(LoadingTransformer.create(new LoadingCallback() {
          @Override
          public void beginRequest() {
            showLoading();
          }

          @Override
          public void finishRequest() {
            hideLoading();
          }
        }))
        .as(bindLifecycle())
        .subscribe(new ResponseObserver<EntityBean<String>>(activity) {
          @Override
          public void onNext(EntityBean<String> bean) {
            // The state is set locally without asking the server again, and onLoadMore reloads the
            // current month so the newly signed day can be marked.
            if (ResponseHelper.isSuccess(bean)) {
              signedIn = true;
              updateSignInViews(signedIn);
              onLoadMore();
            }
          }
        });
  }

  private void resetPaging() {
    displayYear = DateUtils.getCurrentYear();
    displayMonth = DateUtils.getCurrentMonth();
  }

  /*获取签到列表*/
  private void startLoadingMore() {
    if (loadingMore) {
      DateBean dateBean = DateUtils.createDateBean(displayYear, displayMonth, -1);
      displayYear = dateBean.year;
      displayMonth = dateBean.month;
    } else {
      resetPaging();
    }
    // The request takes the one-based month, so zero-based 4 is sent as month 5.
    String yearMonth = DateUtils.formatYearMonth(displayYear, displayMonth + 1);

    createApi(AppApi.class).getSignDates(yearMonth)
        .compose(LoadingTransformer.create(new LoadingCallback() {
          @Override
          public void beginRequest() {
          }

          @Override
          public void finishRequest() {
            // finishRequest ends the refresh indicator for both kinds of load; the pull-more tip
            // is shown only after a current-month load, where loadingMore is false.
            if (!loadingMore) {
              setPullMoreTipVisible(true);//显示上拉加载更多提示
            }
            finishRefresh();
          }
        }))
        .as(bindLifecycle())
        .subscribe(new ResponseObserver<EntityListBean<List<SignDateBean>>>(activity) {
          @Override
          public void onNext(EntityListBean<List<SignDateBean>> bean) {
            if (ResponseHelper.isSuccess(bean)) {
              showMonthDates(bean.data);
            }
          }
        });
  }

  private void showMonthDates(List<SignDateBean> signDates) {
    SignMonthBean monthBean = new SignMonthBean();
    monthBean.month = DateUtils.createDateBean(displayYear, displayMonth, 0);

    if (DateUtils.getCurrentYear() == displayYear) {
      // The year is prefixed only for months outside the current year. Zero-based month 4 shows as
      // 5月 in the current year, and as the year followed by 年5月 in any other year.
      monthBean.monthString = (displayMonth + 1) + "月";
    } else {
      monthBean.monthString = displayYear + "年" + (displayMonth + 1) + "月";
    }
    //源数据
    Map<String, SignDateBean> signMaps = new HashMap<>();
    if (ListUtils.isNotEmpty(signDates)) {
      for (SignDateBean dateBean : signDates) {
        if (TextUtils.isEmpty(dateBean.signDate)) continue;
        signMaps.put(dateBean.signDate, dateBean);
      }
    }

    // Each grid day is copied into a SignDateBean and marked signed when its fullDateStr exactly
    // equals a returned signDate, so both must use the same date format.
    List<DateBean> dateBeans = MonthGrid.buildMonthDays(displayYear, displayMonth, false);
    List<SignDateBean> list = new ArrayList<>();
    for (DateBean dateBean : dateBeans) {
      SignDateBean subDateBean = DateBean.getNewSubDateBean(dateBean, SignDateBean.class);
      SignDateBean signDateBean = signMaps.get(dateBean.fullDateStr);
      if (signDateBean != null) {
        //赋值
        subDateBean.isSignIn = true;
      }
      list.add(subDateBean);
    }

    monthBean.dates = list;

    List<SignMonthBean> beans = new ArrayList<>();
    beans.add(monthBean);
    setData(beans);
  }

}
