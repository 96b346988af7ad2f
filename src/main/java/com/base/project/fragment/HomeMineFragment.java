/*
 * Shows the signed-in user's profile page. UserSession supplies the avatar, name and VIP badge, a
 * BalancePresenter supplies the ranking, points and commission figures, and a server call sets an
 * unread-messages dot. The page also has a menu of items that open other screens. initView resets
 * the page to placeholders, labels the eight menu items from two resource arrays and creates the
 * balance loader; onResume then refreshes the balance, message status, device rows and VIP state
 * each time the page returns. Event-bus subscribers update the name, avatar and million-user row,
 * and two click handlers map view ids to the activity each one starts.
 */
package com.base.project.fragment;

import android.content.res.TypedArray;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.activity.AlarmNotificationActivity;
import com.base.project.activity.DeviceBindingActivity;
import com.base.project.activity.DeviceManagementActivity;
import com.base.project.activity.mine.FeedBackActivity;
import com.base.project.activity.mine.IntegralExchangeMoneyActivity;
import com.base.project.activity.mine.MyFriendsActivity;
import com.base.project.activity.mine.MyIntegralActivity;
import com.base.project.activity.mine.MyWalletActivity;
import com.base.project.activity.mine.NewsListActivity;
import com.base.project.activity.mine.SettingActivity;
import com.base.project.activity.mine.SignInActivity;
import com.base.project.activity.mine.SportRankingActivity;
import com.base.project.activity.mine.TargetManagementActivity;
import com.base.project.activity.mine.UserInfoActivity;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.UserBean;
import com.base.project.app.bean.mine.MyBalanceBean;
import com.base.project.app.bean.mine.NewsStatusBean;
import com.base.project.app.view.CircleImageView;
import com.base.project.app.view.MineMenuItemView;
import com.base.project.app.view.RedCircleView;

import app.constant.BalancePresenter;
import app.api.AppApi;
import app.api.ResponseHelper;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.UserSession;
import app.util.WatchManager;
import app.filecache.DisplayUtils;

import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class HomeMineFragment extends BaseNetFragment {


    @BindView(R.id.fg_home_mine_tv_news_count)
    public RedCircleView mNewsCountView;

    @BindView(R.id.fg_home_mine_iv_news)
    public ImageView mIvNews;

    @BindView(R.id.fg_home_mine_iv_set_up)
    public ImageView mIvSetUp;

    @BindView(R.id.fg_home_mine_iv_user_icon)
    public CircleImageView mIvUserIcon;

    @BindView(R.id.fg_home_mine_tv_sign)
    public TextView mTvSign;

    @BindView(R.id.fg_home_mine_tv_user_name)
    public TextView mTvUserName;

    @BindView(R.id.fg_home_mine_tv_user_vip)
    public TextView mTvUserVip;

    @BindView(R.id.fg_home_mine_tv_sport_ranking)
    public TextView mTvSportRanking;

    @BindView(R.id.fg_home_mine_tv_integral)
    public TextView mTvIntegral;

    @BindView(R.id.fg_home_mine_tv_commission)
    public TextView mTvCommission;

    @BindView(R.id.fg_home_mine_item_wallet)
    public MineMenuItemView mItemWallet;

    @BindView(R.id.fg_home_mine_item_friends)
    public MineMenuItemView mItemFriends;

    @BindView(R.id.fg_home_mine_item_device_manager)
    public MineMenuItemView mItemDeviceManager;

    @BindView(R.id.fg_home_mine_item_device_bind)
    public MineMenuItemView mItemDeviceBind;

    @BindView(R.id.fg_home_mine_item_target_manager)
    public MineMenuItemView mItemTargetManager;

    @BindView(R.id.fg_home_mine_item_alarm)
    public MineMenuItemView mItemAlarm;

    @BindView(R.id.fg_home_mine_item_feedback)
    public MineMenuItemView mItemFeedback;

    @BindView(R.id.fg_home_mine_item_million_user)
    public MineMenuItemView mItemMillionUser;

    @BindView(R.id.fg_home_mine_item_million_user_root)
    public View mLLMillionUserRoot;

    /**
     * Filled in initView in the same order as the home_mine_menu_name and
     * home_mine_menu_icons_resId arrays, because item i is given name i and icon i; reordering one
     * without the others mislabels the menu.
     */
    public List<MineMenuItemView> menuItems;
    /**
     * Null until initView creates it, which is why onResume checks it before calling load.
     */
    public BalancePresenter balanceLoader;  //余额接口单独加载

    /**
     * VIP标志
     *
     * @param isVip
     */
    private void updateVipState(boolean isVip) {
        // Both callers pass UserSession.isXinmobBound(). True gives orange text with the bright
        // icon on the left, false gives grey text with the normal icon, so each call fully
        // overwrites the previous look.
        if (isVip) {
            mTvUserVip.setText(R.string.xin_mai_user);
            mTvUserVip.setTextColor(ContextCompat.getColor(mContext, R.color.orange_F7C66C));
            mTvUserVip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable
                    (mContext, R.drawable.ic_mine_vip_bright), null, null, null);
        } else {
            mTvUserVip.setText(R.string.normal_user);
            mTvUserVip.setTextColor(ContextCompat.getColor(mContext, R.color.grey_d1d1d1));
            mTvUserVip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable
                    (mContext, R.drawable.ic_mine_vip_normal), null, null, null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_mine;
    }

    /**
     * Runs for events posted under tag EB_MILLION_USER; the boolean payload picks VISIBLE or GONE,
     * and GONE also removes the row's space from the layout.
     */
    @Subscriber(tag = "EB_MILLION_USER")
    private void updateMillionUser(boolean showMillionUser) {
        setMillionUserRootVisible(showMillionUser);
    }

    private void setMillionUserRootVisible(boolean showMillionUser) {
        // The check lets an event arriving while views are unbound (after unbind has nulled this
        // field) pass without effect.
        if (null != mLLMillionUserRoot) {
            mLLMillionUserRoot.setVisibility(showMillionUser ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The Message argument is ignored and the name is reread from UserSession, so any post under
     * EB_UPDATE_NAME refreshes it and resetViews can call this directly with null.
     */
    @Subscriber(tag = "EB_UPDATE_NAME")
    private void updateName(Message msg) {
        Logger.getInstance().log("updateName");
        UserBean user = UserSession.getUser();
        // With no session user the name text keeps whatever it showed before.
        if (null != user) {
            mTvUserName.setText(user.name);
        }
    }

    /**
     * Like updateName, the payload is unused; a missing user or an empty head URL shows the
     * default big icon, and the same icon is also handed to ImageLoader.load alongside a real URL.
     */
    @Subscriber(tag = "EB_UPDATE_AVATAR")
    private void updateAvatar(Message msg) {
        UserBean user = UserSession.getUser();
        if (null != user && !TextUtils.isEmpty(user.head)) {
            ImageLoader.load(mIvUserIcon, user.head, R.drawable.ic_user_icon_big);
        } else {
            mIvUserIcon.setImageResource(R.drawable.ic_user_icon_big);
        }
    }

    /**
     * Requests the read status of messages through LoadingTransformer and bindLifecycle; it is
     * called from every onResume, so the dot is refetched each time the page returns.
     */
    private void loadNewsStatus() {
        createApi(AppApi.class).isMessageRead()
                .compose(LoadingTransformer.<EntityBean<NewsStatusBean>>create())
                .as(this.<EntityBean<NewsStatusBean>>bindLifecycle())
                .subscribe(new ResponseObserver<EntityBean<NewsStatusBean>>(mContext) {
                    @Override
                    public void onNext(EntityBean<NewsStatusBean> bean) {
                        // Only a successful response with non-null data touches the dot; a failure
                        // or empty data leaves its current state, which is hidden after
                        // resetViews.
                        if (ResponseHelper.isSuccess(bean)) {
                            if (null != bean.data) {
                                // NewsStatusBean.isUnRead decides from isread; the unread case
                                // shows a dot with no number, which is why initView shrinks the
                                // badge.
                                if (NewsStatusBean.isUnRead(bean.data.isread)) {
                                    mNewsCountView.showDot();
                                } else {
                                    mNewsCountView.hide();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void initView(View contentView) {
        // Runs first so the page shows placeholder figures and the session's name, avatar and VIP
        // state until the network results arrive.
        resetViews();
        // Sets the badge's text size to 6 and its circle to 10 dp converted to pixels for the
        // current screen density.
        mNewsCountView.setTextSize(6f);
        mNewsCountView.setCircleTextWH(DisplayUtils.dp2px(mContext, 10f));

        //初始化菜单
        menuItems = new ArrayList<>();
        menuItems.add(mItemMillionUser);
        menuItems.add(mItemWallet);
        menuItems.add(mItemFriends);
        menuItems.add(mItemDeviceManager);
        menuItems.add(mItemDeviceBind);
        menuItems.add(mItemTargetManager);
        menuItems.add(mItemAlarm);
        menuItems.add(mItemFeedback);
        // size is 8, so menuNames must have at least 8 entries or menuNames[i] throws
        // ArrayIndexOutOfBoundsException.
        final int size = menuItems.size();
        String[] menuNames = getResources().getStringArray(R.array.home_mine_menu_name);
        // A TypedArray resolves the icon array's resource references into drawables by index; it
        // is recycled once the loop has read all eight.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.home_mine_menu_icons_resId);
        for (int i = 0; i < size; i++) {
            menuItems.get(i).setName(menuNames[i]);
            menuItems.get(i).setIcoLeft(typedArray.getDrawable(i));
        }
        //回收资源
        typedArray.recycle();
        //设置个别布局颜色
        mItemMillionUser.setNameTextColor(R.color.common_color);
        // Hands this fragment and a callback to the presenter; onStart and onFinish do nothing,
        // and onLoaded copies rank, integral and brokerage into the three figures that resetViews
        // filled with placeholders.
        balanceLoader = new BalancePresenter(mContext, this, new BalancePresenter.BalanceCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onLoaded(MyBalanceBean bean) {
                mTvSportRanking.setText(bean.rank);
                mTvIntegral.setText(bean.integral);
                mTvCommission.setText(bean.brokerage);
            }
        });
    }

    @OnClick({R.id.fg_home_mine_iv_news,
            R.id.fg_home_mine_iv_set_up,
            R.id.fg_home_mine_iv_user_icon,
            R.id.fg_home_mine_tv_sign,
            R.id.fg_home_mine_tv_user_name,
            R.id.fg_home_mine_tv_user_vip,
            R.id.fg_home_mine_ll_sport_ranking,
            R.id.fg_home_mine_ll_integral,
            R.id.fg_home_mine_ll_commission})
    @Override
    public void onClickEvent(View view) {
        // Icon and name share one case and open the user info screen; the commission block opens
        // the same wallet screen as the wallet menu item. The VIP label is bound to this handler
        // but has no case here.
        switch (view.getId()) {
            case R.id.fg_home_mine_iv_news:
                NewsListActivity.start(mContext);
                break;
            case R.id.fg_home_mine_iv_set_up: //设置
                SettingActivity.start(mContext);
                break;
            case R.id.fg_home_mine_iv_user_icon:
            case R.id.fg_home_mine_tv_user_name:
                UserInfoActivity.start(mContext);
                break;
            case R.id.fg_home_mine_tv_sign://签到
                SignInActivity.start(mContext);
                break;
            case R.id.fg_home_mine_ll_sport_ranking: //运动排行
                SportRankingActivity.start(mContext);
                break;
            case R.id.fg_home_mine_ll_integral:  //我的积分
                MyIntegralActivity.start(mContext);
                break;
            case R.id.fg_home_mine_ll_commission:  //我的钱包
                MyWalletActivity.start(mContext);
                break;
        }
    }

    @OnClick({R.id.fg_home_mine_item_wallet,
            R.id.fg_home_mine_item_friends,
            R.id.fg_home_mine_item_device_bind,
            R.id.fg_home_mine_item_device_manager,
            R.id.fg_home_mine_item_feedback,
            R.id.fg_home_mine_item_alarm,
            R.id.fg_home_mine_item_target_manager,
            R.id.fg_home_mine_item_million_user})
    public void onClickMenuEvent(View view) {
        // Device manager and target manager open through launch while the rest use start; only one
        // of the two device rows is visible at a time, as chosen in onResume.
        switch (view.getId()) {
            case R.id.fg_home_mine_item_wallet://我的钱包
                MyWalletActivity.start(mContext);
                break;
            case R.id.fg_home_mine_item_friends://我的好友
                MyFriendsActivity.start(mContext);
                break;
            case R.id.fg_home_mine_item_device_bind://设备绑定
                DeviceBindingActivity.start(mContext);
                break;
            case R.id.fg_home_mine_item_device_manager: //设备管理
                DeviceManagementActivity.launch(mContext);
                break;
            case R.id.fg_home_mine_item_target_manager: //目标管理
                TargetManagementActivity.launch(mContext);
                break;
            case R.id.fg_home_mine_item_alarm: //提醒通知
                AlarmNotificationActivity.start(mContext);
                break;
            case R.id.fg_home_mine_item_feedback: //意见反馈
                FeedBackActivity.start(mContext);
                break;
            case R.id.fg_home_mine_item_million_user: //百万用户计划
                IntegralExchangeMoneyActivity.start(mContext);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Balance, message status, device rows and VIP state are all refetched on every resume,
        // not only the first time the page is shown.
        if (null != balanceLoader) balanceLoader.load();
        loadNewsStatus();
        final boolean hasBoundDevice = WatchManager.hasBoundDevice();

        // A bound device shows the management row with its battery level as the description and
        // hides the binding row; no bound device gives the reverse. For example, a battery value
        // of 80 becomes "80" and is formatted through device_dump_energy.
        if (hasBoundDevice) {
            mItemDeviceManager.setVisibility(View.VISIBLE);
            mItemDeviceBind.setVisibility(View.GONE);
            updateDeviceEnergy(String.valueOf((WatchManager.getBattery())));
        } else {
            mItemDeviceManager.setVisibility(View.GONE);
            mItemDeviceBind.setVisibility(View.VISIBLE);
        }

        // The VIP state is reread from the session on each resume as well as in resetViews.
        updateVipState(UserSession.isXinmobBound());
    }

    @Override
    public void onDataLoaded() {

    }

    /**
     * Returns the page to its starting state: the dot is hidden, the three figures show
     * text_empty_normal, and the name, avatar and VIP badge come straight from UserSession by
     * calling the subscribers with null payloads, which they ignore.
     */
    public void resetViews() {
        mNewsCountView.hide();
        String emptyStr = getString(R.string.text_empty_normal);
        mTvSportRanking.setText(emptyStr);
        mTvIntegral.setText(emptyStr);
        mTvCommission.setText(emptyStr);
        updateAvatar(null);
        updateName(null);
        updateVipState(UserSession.isXinmobBound());
    }

    /**
     * An empty string hides the description line. Otherwise energy is inserted as the argument of
     * the device_dump_energy format string and the line is made visible.
     */
    private void updateDeviceEnergy(String energy) {
        if (TextUtils.isEmpty(energy)) {
            mItemDeviceManager.setDescVisible(false);
        } else {
            mItemDeviceManager.setDescVisible(true);
            mItemDeviceManager.setDesc(getString(R.string.device_dump_energy, energy));
        }
    }

}
