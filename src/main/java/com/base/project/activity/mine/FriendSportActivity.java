/*
 * Shows a friend's activity summary for the current day. initViews sets the toolbar title with
 * today's date, shows the avatar and nickname, and gives each metric tile a name, an icon and a
 * placeholder value. initData then requests the friend's day sport summary, and bindSportData
 * overwrites the placeholders with the response. The friend arrives in the launching intent
 * through start and parseIntent, and its userId selects whose data is requested.
 */
package com.base.project.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.mine.FriendSportBean;
import com.base.project.app.bean.mine.FriendsBean;
import com.base.project.app.view.CircleProgressDataView;
import com.base.project.app.view.HomeWatchDataView;

import app.api.AppApi;
import app.util.DateUtils2;
import app.util.HexUtils;
import app.util.ImageLoader;
import app.util.Navigator;
import app.util.TimeFormatter;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FriendSportActivity extends BaseToolbarActivity {

    /**
     * Same key string as FriendHealthActivity, which hands its own friend on through start.
     */
    public static final String INTENT_FRIEND = "INTENT_FRIEND";
    @BindView(R.id.fg_home_page_tv_name)
    public TextView mTvName;
    @BindView(R.id.fg_home_page_iv_user_icon)
    public ImageView mIvUserIcon;
    @BindView(R.id.fg_home_page_tv_temperature)
    public TextView mTvTemperature;
    @BindView(R.id.layout_circle_progress_data_view)
    public CircleProgressDataView mCircleBar;
    @BindView(R.id.fg_home_page_item_sport_time)
    public HomeWatchDataView mItemSportTime;
    @BindView(R.id.fg_home_page_item_sport_intensity)
    public HomeWatchDataView mItemSportIntensity;
    @BindView(R.id.fg_home_page_item_hrv)
    public HomeWatchDataView mItemHRV;
    @BindView(R.id.fg_home_page_item_kcal)
    public HomeWatchDataView mItemKcal;
    @BindView(R.id.fg_home_page_item_km)
    public HomeWatchDataView mItemKM;
    @BindView(R.id.fg_home_page_item_heart)
    public HomeWatchDataView mItemHeart;
    @BindView(R.id.fg_home_page_tv_exercise_record_data)
    public TextView mTvExerciseRecordDay;
    @BindView(R.id.fg_home_page_tv_sleep_record_interval)
    public TextView mTvSleepRecordInterval;
    @BindView(R.id.fg_home_page_tv_sleep_record_count_time)
    public TextView mTvSleepRecordCountTime;
    /**
     * Tile views in the order that pairs each one with an entry of the name and icon arrays in
     * initViews.
     */
    public List<HomeWatchDataView> itemViews;
    public FriendsBean friend;

    public static void start(Context context, FriendsBean bean) {
        Intent starter = new Intent(context, FriendSportActivity.class);
        starter.putExtra(INTENT_FRIEND, bean);
        Navigator.startActivityAnimated(context, starter);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        friend = intent.getParcelableExtra(INTENT_FRIEND);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_sporrt;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        loadSportData();
    }

    /**
     * 运动
     */
    private void loadSportData() {

        // Loading is shown when the request is subscribed and hidden in doFinally, which RxJava
        // runs after success, error or disposal. There is no onError override here, so on failure
        // the placeholders stay.
        createApi(AppApi.class)
                .getFriendDaySport(friend.userId)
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
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> hideLoading())
                .as(createRequest()).subscribe(new ResponseObserver<EntityBean<FriendSportBean>>(activity) {

            @Override
            public void onNext(EntityBean<FriendSportBean> entityBean) {

                // bindSportData reads fields from this right away, so the response must carry
                // data.
                bindSportData(entityBean.data);
            }
        });

    }

    /**
     * stepNumber goes through parseStepNumber, so a null or non-numeric value shows as 0 steps.
     * The other text values go through orDash instead.
     */
    private void bindSportData(FriendSportBean response) {
        mTvTemperature.setText(HexUtils.orDash(response.getTemperature()) + getString(R.string.temperature_symbol));
        // The circle takes 100 as its maximum and getComplete as its value.
        mCircleBar.setProgressData(100, response.getComplete(), parseStepNumber(response.getStepNumber()));
        mItemKcal.setTextData(HexUtils.orDash(response.getCalories()));
        mItemKM.setTextData(HexUtils.orDash(response.getMileage()));// 里程
        mItemHeart.setTextData(HexUtils.orDash(response.getHeartData()));
        mItemSportTime.setTextData(TimeFormatter.formatHhMmSs(response.getSportTime()));
        mItemSportIntensity.setTextData(TimeFormatter.formatHoursMinutes(response.getStrongSportTime()));
        mItemHRV.setTextData(HexUtils.orDash(response.getHrv()));
        mTvExerciseRecordDay.setText(response.getMounthEx() + "");
        mTvSleepRecordInterval.setText(HexUtils.orDash(response.getSleep()));
        mTvSleepRecordCountTime.setText(TimeFormatter.formatHoursMinutesCn(response.getSleepLocal()));
    }

    private static long parseStepNumber(String value) {
        try {
            // For example, "8000" gives 8000, while "8,000", "12.5" or null give 0.
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void initViews() {
        /*---- 用户信息 ----*/
        Calendar calendar = Calendar.getInstance();
        // The title uses the device's current date, not a date from the response; the month gets 1
        // added for display.
        String[] strings = {"" + DateUtils2.getYear(calendar),
                "" + (DateUtils2.getMonth(calendar) + 1),
                "" + DateUtils2.getDay(calendar),
                "" + DateUtils2.getWeekName(calendar),
                (friend.nikeName)};
        setToolbarTitle(String.format("%1$s年%2$s月%3$s日 %4$s(%5$s)",
                (Object[]) strings), true);

        // Placeholders shown until bindSportData replaces them; they stay if no response arrives.
        mTvTemperature.setText("--");
        mItemHRV.setTextData("--");
        mTvExerciseRecordDay.setText("0");
        mItemSportTime.setTextData("00:00:00");
        mItemSportIntensity.setTextData("00:00");
        mItemKcal.setTextData("00.00");
        mItemKM.setTextData("00.00");
        mItemHeart.setTextData("--");


        // Falls back to the default icon when there is no head image URL.
        if (friend != null && !TextUtils.isEmpty(friend.headImg)) {
            ImageLoader.load(mIvUserIcon, friend.headImg,
                    R.drawable.ic_user_icon_small);
        } else {
            mIvUserIcon.setImageResource(R.drawable.ic_user_icon_small);
        }

        mTvName.setText(friend.nikeName);

        // 初始化 itemViews
        itemViews = new ArrayList<>();
        itemViews.add(mItemSportTime);
        itemViews.add(mItemSportIntensity);
        itemViews.add(mItemHRV);
        itemViews.add(mItemKcal);
        itemViews.add(mItemKM);
        itemViews.add(mItemHeart);

        int index = 0;
        int length = itemViews.size();
        String[] nameArray = getResources().getStringArray(R.array.home_page_watch_data_name);
        TypedArray iconArray = getResources().obtainTypedArray(R.array.home_page_watch_data_icons_resId);
        // nameArray and iconArray are read by the same index, so both resources need at least as
        // many entries as itemViews, in the same order.
        for (; index < length; index++) {
            itemViews.get(index).setTextName(nameArray[index]);
            itemViews.get(index).setIcon(iconArray.getDrawable(index));
        }
        // A TypedArray must be recycled after use; the drawables have already been taken out in
        // the loop.
        iconArray.recycle(); //回收内存


    }
}
