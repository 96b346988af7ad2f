/*
 * Shows the home summary of today's watch data, read over Bluetooth from a bound watch or, when
 * that path is refused or fails, from the server's friend-day-sport endpoint. A refresh runs
 * startRefresh, which needs a bound device, then asks for location permission if required and then
 * for Bluetooth, and then calls connectWatch, which starts refreshData. The event-bus subscribers
 * form a chain: each one stores its list, may update views, and calls the WatchBleClient method
 * that precedes the next handler, in the order step total, interval heart rate, sleep,
 * temperature, gain heart rate, step detail, HRV, sport. The sport handler fetches the last upload
 * time, and uploadWatchData posts only the newer records as indexed form fields. The static flags
 * isRefreshing and isUploading keep refreshes and uploads from overlapping.
 */
package com.base.project.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.zy.PermissionsUtil;
import com.base.project.MainActivity;
import com.base.project.R;
import com.base.project.activity.BodyTemperatureMainActivity;
import com.base.project.activity.CurrentDayActitiy;
import com.base.project.activity.DeviceBindingActivity;
import com.base.project.activity.DeviceManagementActivity;
import com.base.project.activity.ExcerciseDurationMainActivity;
import com.base.project.activity.ExcerciseIntensityMainActivity;
import com.base.project.activity.HeartRateMainActivity;
import com.base.project.activity.HrvMainActivity;
import com.base.project.activity.KcalMainActivity;
import com.base.project.activity.KmMainActivity;
import com.base.project.activity.SleepMainActivity;
import com.base.project.activity.StepCountIntentActitiy;
import com.base.project.activity.exercise.ExerciseRecordListActivity;
import com.base.project.activity.mine.IntegralExchangeMoneyActivity;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.UserBean;
import com.base.project.app.bean.ble.HeartRateBean;
import com.base.project.app.bean.ble.HrvBean;
import com.base.project.app.bean.ble.SleepBean;
import com.base.project.app.bean.ble.SportBean;
import com.base.project.app.bean.ble.StepDetailBean;
import com.base.project.app.bean.ble.StepTotalBean;
import com.base.project.app.bean.ble.TemperatureBean;
import com.base.project.app.bean.ble.WatchDevice;
import com.base.project.app.bean.home.HomePageDataBean;
import com.base.project.app.bean.mine.FriendSportBean;
import com.base.project.app.view.CircleProgressDataView;
import com.base.project.app.view.HomeWatchDataView;

import app.api.AppApi;
import app.ui.dialog.LoadDataDialog;
import app.util.DateUtils2;
import app.util.HexUtils;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.Navigator;
import app.util.TimeFormatter;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.WatchBleClient;
import app.util.WatchManager;
import app.util.throttle.CallThrottle;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 首页
 */

public class HomePageFragment extends BaseNetFragment {

    /**
     * ButterKnife fills each annotated field with the view of the given id from
     * fragment_home_page; the methods below write to these fields directly.
     */
    @BindView(R.id.fg_home_page_iv_user_icon)
    public ImageView mIvUserIcon;

    @BindView(R.id.fg_home_page_tv_name)
    public TextView mTvName;

    @BindView(R.id.fg_home_page_iv_refresh)
    public ImageView mIvRefresh;
    /**
     * Only the EB_MILLION_USER event shows or hides this label.
     */
    @BindView(R.id.fg_home_page_tv_million_user)
    public TextView mTvMillionPlan;

    /**
     * The step ring is filled from two sources: server data in showFriendSportData and watch data
     * in showStepTotalData.
     */
    @BindView(R.id.layout_circle_progress_data_view)
    public CircleProgressDataView mCircleBar;

    @BindView(R.id.fg_home_page_iv_step_data)
    public ImageView mIvStepData;

    @BindView(R.id.fg_home_page_tv_temperature)
    public TextView mTvTemperature;

    /**
     * The six HomeWatchDataView tiles get their names and icons in initView by list position, and
     * their values from the server or the BLE chain.
     */
    @BindView(R.id.fg_home_page_item_hrv)
    public HomeWatchDataView mItemHRV;
    @BindView(R.id.fg_home_page_tv_exercise_record_data)
    public TextView mTvExerciseRecordDay;

    @BindView(R.id.fg_home_page_item_sport_time)
    public HomeWatchDataView mItemSportTime;
    @BindView(R.id.fg_home_page_item_sport_intensity)
    public HomeWatchDataView mItemSportIntensity;
    @BindView(R.id.fg_home_page_item_kcal)
    public HomeWatchDataView mItemKcal;
    @BindView(R.id.fg_home_page_item_km)
    public HomeWatchDataView mItemKM;
    @BindView(R.id.fg_home_page_item_heart)
    public HomeWatchDataView mItemHeart;

    /**
     * Both sleep labels are written by showSleepData from watch records or by showFriendSportData
     * from server data.
     */
    @BindView(R.id.fg_home_page_tv_sleep_record_interval)
    public TextView mTvSleepRecordInterval;
    @BindView(R.id.fg_home_page_tv_sleep_record_count_time)
    public TextView mTvSleepRecordCountTime;

    /**
     * Exactly one of mViewDevice and mTvTips is visible at a time; updateConnectionTips chooses
     * which, based on the live BLE connection.
     */
    @BindView(R.id.ll_home_page_device)
    public View mViewDevice;

    @BindView(R.id.tv_home_page_tips)
    public TextView mTvTips;
    @BindView(R.id.fg_home_page_iv_watch)
    public ImageView mIvWatch;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void initView(View view) {
        // Registration must happen before any refresh, because every @Subscriber method, including
        // the whole BLE data chain, receives its data through the event bus.
        registerEventBus();

        // The order of these additions matters: tile i takes names[i] and icon i from the two
        // array resources, so reordering this list without reordering the arrays mislabels the
        // tiles.
        this.watchDataViews = new ArrayList<>();
        watchDataViews.add(this.mItemSportTime);
        watchDataViews.add(this.mItemSportIntensity);
        watchDataViews.add(this.mItemHRV);
        watchDataViews.add(this.mItemKcal);
        watchDataViews.add(this.mItemKM);
        watchDataViews.add(this.mItemHeart);

        // The loop runs to the list size, so each array resource needs at least six entries.
        int size = this.watchDataViews.size();
        String[] names = getResources().getStringArray(R.array.home_page_watch_data_name);
        TypedArray icons = getResources().obtainTypedArray(R.array.home_page_watch_data_icons_resId);
        for (int i = 0; i < size; i++) {
            this.watchDataViews.get(i).setTextName(names[i]);
            this.watchDataViews.get(i).setIcon(icons.getDrawable(i));
        }

        // Recycling the TypedArray after its drawables are read returns it to the system, as the
        // Android API requires.
        icons.recycle();
    }

    @Override
    @OnClick({R.id.fg_home_page_exercise_record_cl, R.id.fg_home_page_tv_name, R.id.fg_home_page_iv_user_icon, R.id.fg_home_page_sleep_record_cl, R.id.layout_circle_progress_data_view, R.id.fg_home_page_iv_step_data, R.id.fg_home_page_tv_temperature, R.id.fg_home_page_item_hrv, R.id.fg_home_page_item_heart, R.id.fg_home_page_item_kcal, R.id.fg_home_page_item_km, R.id.fg_home_page_item_sport_time, R.id.fg_home_page_item_sport_intensity, R.id.tv_home_page_tips, R.id.fg_home_page_iv_refresh, R.id.fg_home_page_tv_million_user, R.id.fg_home_page_iv_watch})
    public void onClickEvent(View v) {
        // The base handler runs first, and the throttle check below only guards this fragment's
        // own navigation.
        super.onClickEvent(v);

        // CallThrottle is keyed by view id, so a quick repeat tap on the same view is dropped,
        // while a tap on another view still goes through.
        if (CallThrottle.isThrottled(v.getId())) {
            return;
        }
        switch (v.getId()) {

            case R.id.fg_home_page_exercise_record_cl:
                ExerciseRecordListActivity.start(mContext);
                break;
            case R.id.fg_home_page_tv_million_user:
                IntegralExchangeMoneyActivity.start(mContext);
                break;
            case R.id.layout_circle_progress_data_view:
                Navigator.startActivityTo(mContext, StepCountIntentActitiy.class);
                break;
            case R.id.fg_home_page_iv_step_data:
                Navigator.startActivityTo(mContext, CurrentDayActitiy.class);
                break;
            // The name and the avatar both switch to the MINE tab; the cast requires this fragment
            // to be hosted by MainActivity.
            case R.id.fg_home_page_tv_name:
            case R.id.fg_home_page_iv_user_icon:
                ((MainActivity) mContext).selectTab(MainActivity.MainTab.MINE);
                break;
            case R.id.fg_home_page_item_heart:
                Navigator.startActivityTo(mContext, HeartRateMainActivity.class);
                break;
            case R.id.fg_home_page_item_kcal:
                Navigator.startActivityTo(mContext, KcalMainActivity.class);
                break;
            case R.id.fg_home_page_item_km:
                Navigator.startActivityTo(mContext, KmMainActivity.class);
                break;
            case R.id.fg_home_page_item_hrv:
                Navigator.startActivityTo(mContext, HrvMainActivity.class);
                break;


            case R.id.fg_home_page_item_sport_time:
                Navigator.startActivityTo(mContext, ExcerciseDurationMainActivity.class);
                break;
            case R.id.fg_home_page_item_sport_intensity:
                Navigator.startActivityTo(mContext, ExcerciseIntensityMainActivity.class);
                break;

            case R.id.fg_home_page_tv_temperature:
                Navigator.startActivityTo(mContext, BodyTemperatureMainActivity.class);
                break;
            case R.id.fg_home_page_sleep_record_cl:
                Navigator.startActivityTo(mContext, SleepMainActivity.class);
                break;
            // With a bound device the tips label acts as a retry of the connect-and-refresh flow;
            // without one it opens the binding screen through openDeviceManagement.
            case R.id.tv_home_page_tips:
                if (WatchManager.hasBoundDevice()) {
                    startRefresh();
                } else {
                    openDeviceManagement();
                }
                break;
            case R.id.fg_home_page_iv_watch:
                openDeviceManagement();
                break;
            case R.id.fg_home_page_iv_refresh:
                startRefresh();
                break;
        }
    }

    /**
     * Request code for the system enable-Bluetooth dialog; onActivityResult matches it to resume
     * the flow.
     */
    public static final int REQUEST_ENABLE_BLUETOOTH = 0x64;

    /**
     * Without a bound device this does nothing. When the base class says the location group still
     * needs asking, the flow continues in onPermissionGranted, onPermissionDenied or onGoSettings;
     * otherwise it goes straight on to the Bluetooth check.
     */
    private void startRefresh() {
        if (WatchManager.hasBoundDevice()) {
            if (shouldShowPermissionDialog(PermissionsUtil.PERMISSIONS_GROUP_LOCATION)) {
                this.requestPermissions(PermissionsUtil.PERMISSIONS_GROUP_LOCATION);
            } else {
                this.ensureBluetoothEnabled();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The connection can change while another screen is in front, so the tips are recomputed
        // on every resume.
        this.updateConnectionTips();
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        // After location is granted, the refresh flow goes on to the Bluetooth step.
        this.ensureBluetoothEnabled();
    }

    @Override
    public void initData() {

        // The event handlers ignore their Message argument, so passing null here just reuses them
        // to fill the name and avatar at start.
        updateName(null);
        updateAvatar(null);


        // These placeholders stay on screen until either the server fallback or the BLE chain
        // replaces them.
        this.mTvTemperature.setText("--");
        this.mItemHRV.setTextData("--");
        this.mTvExerciseRecordDay.setText("0");
        this.mItemSportTime.setTextData("00:00:00");
        this.mItemSportIntensity.setTextData("00:00");
        this.mItemKcal.setTextData("00.00");
        this.mItemKM.setTextData("00.00");
        this.mItemHeart.setTextData("--");
        // Each time the data is first loaded, a watch refresh starts automatically if a device is
        // bound.
        this.startRefresh();
    }


    /**
     * Each subscriber replaces its list in full. The lists start empty, so uploadWatchData's loop
     * for a type that has not arrived adds no fields.
     */
    public ArrayList<StepTotalBean> stepTotalList = new ArrayList<>();
    public ArrayList<HeartRateBean> intervalHeartList = new ArrayList<>();
    public ArrayList<HeartRateBean> heartRateList = new ArrayList<>();
    public ArrayList<SleepBean> sleepList = new ArrayList<>();
    public ArrayList<TemperatureBean> temperatureList = new ArrayList<>();
    public ArrayList<StepDetailBean> stepDetailList = new ArrayList<>();
    public ArrayList<HrvBean> hrvList = new ArrayList<>();
    public ArrayList<SportBean> sportList = new ArrayList<>();

    private void ensureBluetoothEnabled() {
        // Bluetooth enabling is the last gate before connecting; it is reached from startRefresh
        // or onPermissionGranted.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // When the adapter is off, the system dialog is shown, and the answer returns to
        // onActivityResult under REQUEST_ENABLE_BLUETOOTH instead of continuing here.
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            Navigator.startActivityForResultAnimated(mContext, enableBtIntent, REQUEST_ENABLE_BLUETOOTH);
        } else {
            connectWatch();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.getInstance().log("onActivityResult");

        // Only the Bluetooth request is handled. A refusal shows a tip and falls back to the
        // server summary, so the screen still gets data.
        switch (requestCode) {
            case REQUEST_ENABLE_BLUETOOTH:
                if (resultCode == Activity.RESULT_OK) {
                    connectWatch();
                } else {
                    ToastUtils.showToastRes(mContext, R.string.please_open_ble_tips);
                    requestFriendSport();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionDenied() {
        super.onPermissionDenied();

        // Without location permission the BLE path stops here, and the server summary fills the
        // screen instead.
        ToastUtils.showToastRes(mContext, R.string.search_ble_location_tips);
        this.requestFriendSport();
    }

    @Override
    public void onGoSettings() {
        super.onGoSettings();

        // Being sent to settings is treated like a denial for this refresh: a tip, then the server
        // summary.
        ToastUtils.showToastRes(mContext, R.string.search_ble_location_tips);
        this.requestFriendSport();
    }


    /**
     * Server fallback used whenever the BLE path is refused or fails; the loading dialog wraps the
     * request. onError is overridden without calling super, so a failure leaves the current or
     * placeholder values.
     */
    private void requestFriendSport() {

        createApi(AppApi.class).getFriendDaySport("")
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void startRequest() {
                        showLoadingDialog();
                    }

                    @Override
                    public void finishRequest() {
                        hideLoadingDialog();

                    }
                }))
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityBean<FriendSportBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(EntityBean<FriendSportBean> value) {

                        showFriendSportData(value.data);
                    }
                });
    }

    private void showFriendSportData(FriendSportBean result) {
        // Most server values pass through HexUtils.orDash before display. The ring gets a maximum
        // of 100, the completion value as progress, and stepNumber parsed from its string form.
        this.mTvTemperature.setText(HexUtils.orDash(result.getTemperature()) + getString(R.string.temperature_symbol));
        this.mCircleBar.setProgressData(100, result.getComplete(), Long.parseLong(result.getStepNumber()));
        this.mItemKcal.setTextData(HexUtils.orDash(result.getCalories()));
        this.mItemKM.setTextData(HexUtils.orDash(result.getMileage()));
        this.mItemHeart.setTextData(HexUtils.orDash(result.getHeartData()));
        this.mItemSportTime.setTextData(TimeFormatter.formatHhMmSs(result.getSportTime()));
        this.mItemSportIntensity.setTextData(TimeFormatter.formatHoursMinutes(result.getStrongSportTime()));
        this.mItemHRV.setTextData(HexUtils.orDash(result.getHrv()));
        // mounthEx is concatenated onto an empty string to turn it into display text.
        this.mTvExerciseRecordDay.setText("" + result.getMounthEx());
        this.mTvSleepRecordInterval.setText(HexUtils.orDash(result.getSleep()));
        this.mTvSleepRecordCountTime.setText(TimeFormatter.formatHoursMinutesCn(result.getSleepLocal()));
    }

    /**
     * Filled once in initView; it only drives the name and icon setup.
     */
    public List<HomeWatchDataView> watchDataViews;

    @Override
    public void initListener() {
    }

    /**
     * 连接设备
     */
    private void connectWatch() {
        // Shows the base loading dialog and connects to the bound device's MAC address only when
        // not already connected. The callback hides the dialog; success shows a toast, updates the
        // tips and starts the data chain, and failure falls back to the server summary. An
        // existing connection goes straight to refreshWatchData.
        Logger.getInstance().log("connectDevice");

        this.showLoadingDialog();

        if (!WatchBleClient.getInstance(mContext).isConnected()) {
            // This is reached only through startRefresh, which has already confirmed a bound
            // device.
            WatchDevice device = WatchManager.getBoundDevice();

            WatchBleClient.getInstance(mContext).connect(device.macAddress, connected -> {

                hideLoadingDialog();

                if (connected) {
                    ToastUtils.showToast(mContext, "设备连接成功");
                    updateConnectionTips();
                    refreshWatchData();
                } else {
                    ToastUtils.showToast(mContext, "设备连接失败");
                    requestFriendSport();
                    hideProgressDialog();
                }
            });
        } else {
            refreshWatchData();
        }
    }

    /**
     * Connected shows the device panel; otherwise the tips label says whether a bound device
     * exists but is not connected, or no device is bound at all.
     */
    private void updateConnectionTips() {
        if (WatchBleClient.getInstance(mContext).isConnected()) {
            this.mViewDevice.setVisibility(View.VISIBLE);
            this.mTvTips.setVisibility(View.GONE);
        } else {
            this.mViewDevice.setVisibility(View.GONE);
            this.mTvTips.setVisibility(View.VISIBLE);
            if (WatchManager.hasBoundDevice()) {
                this.mTvTips.setText("未连接设备");
            } else {
                this.mTvTips.setText("未绑定设备");
            }
        }
    }

    /**
     * This progress dialog is separate from the base class's loading dialog. It is created on
     * first use and reused for every step message of the chain.
     */
    public LoadDataDialog progressDialog;

    /**
     * Each chain step calls this with a new message, so one dialog instance shows the progress
     * text step by step.
     */
    public void showLoading(String message) {
        if (this.progressDialog == null) {
            this.progressDialog = new LoadDataDialog(this.mContext);
        }
        this.progressDialog.setMessage(message);
        this.progressDialog.show();
    }

    public void hideProgressDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * The null check skips the update when the label is not bound at the time the event arrives.
     */
    @Subscriber(tag = "EB_MILLION_USER")
    private void updateMillionUser(boolean isMillionUser) {
        if (this.mTvMillionPlan != null)
            this.mTvMillionPlan.setVisibility(isMillionUser ? View.VISIBLE : View.GONE);
    }

    /**
     * Also called from initData with null; the name is set only when a user is in the session.
     */
    @Subscriber(tag = "EB_UPDATE_NAME")
    private void updateName(Message message) {
        Logger.getInstance().log("updateName");
        UserBean user = UserSession.getUser();
        if (user != null) this.mTvName.setText(user.name);
    }


    /**
     * With no session user or an empty head value, the bundled default icon is used; otherwise
     * ImageLoader loads the head and uses the same icon as its placeholder.
     */
    @Subscriber(tag = "EB_UPDATE_AVATAR")
    private void updateAvatar(Message message) {
        UserBean user = UserSession.getUser();
        Logger.getInstance().log("updateAvatar : " + (user != null ? user.head : null));
        if (user == null || TextUtils.isEmpty(user.head)) {
            this.mIvUserIcon.setImageResource(R.drawable.ic_user_icon_small);
        } else {
            ImageLoader.load(this.mIvUserIcon, user.head, R.drawable.ic_user_icon_small);
        }
    }


    /**
     * Starts the BLE data chain. isRefreshing rejects a second call for 3000 ms: a call at 0 s
     * sets it, one at 1 s gets the toast, and one at 3.5 s is accepted even if the chain is still
     * running. uploadWatchData also clears the flag.
     */
    @Subscriber(tag = "EB_REFRESH_WATCH_DATA")
    public void refreshData(Message message) {
        Logger.getInstance().log("refreshData");
        if (isRefreshing) {
            ToastUtils.showCenterToast(mContext, "正在拉取数据中...");
            return;
        }

        isRefreshing = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefreshing = false;
            }
        }, 3000);

        // Only a live connection starts the chain: the refresh icon turns 360 degrees over 2000
        // ms, and after 500 ms clearStepTotal begins the step-total request.
        if (WatchBleClient.getInstance(mContext).isConnected()) {
            mIvRefresh.setRotation(0);
            mIvRefresh.animate().rotation(360).setDuration(2000).start();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    WatchBleClient.getInstance(mContext).clearStepTotal();
                }
            }, 500);
            this.showLoading("正在拉取概要信息...");
        } else {
            ToastUtils.showCenterToast(mContext, "请先连接设备");
        }
    }

    /**
     * Public entry for the chain, used by connectWatch; it passes null because refreshData ignores
     * the message.
     */
    public void refreshWatchData() {

        this.refreshData(null);
    }


    /**
     * First link of the chain. Only the first step-total entry is displayed, the whole list is
     * kept for upload, and an empty list leaves the ring as it was. The chain then moves on to
     * interval heart rate.
     */
    @Subscriber(tag = "EB_STEP_TOTAL")
    private void onStepTotalSubscribe(ArrayList<StepTotalBean> list) {
        Logger.getInstance().log("onStepTotalSubscribe");
        this.stepTotalList = list;


        if (!this.stepTotalList.isEmpty()) {
            showStepTotalData(this.stepTotalList.get(0));
        }

        this.showLoading("正在拉取当前心率数据...");
        WatchBleClient.getInstance(mContext).clearIntervalHeartRate();
    }

    /**
     * Displays the first interval heart-rate value, or a dash when the list is empty, keeps the
     * list for upload, and moves on to sleep.
     */
    @Subscriber(tag = "EB_INTERVAL_HEART_RATE")
    private void onIntervalHeartSubscribe(ArrayList<HeartRateBean> list) {
        Logger.getInstance().log("onIntervalHeartSubscribe");
        this.intervalHeartList = list;


        if (!this.intervalHeartList.isEmpty()) {
            this.mItemHeart.setTextData("" + this.intervalHeartList.get(0).rateValue);
        } else {
            this.mItemHeart.setTextData("--");
        }

        this.showLoading("正在拉取睡眠数据...");
        WatchBleClient.getInstance(mContext).clearSleep();
    }

    /**
     * showSleepData runs only for a non-empty list, so an empty one leaves the previous sleep
     * labels. The chain then moves on to temperature.
     */
    @Subscriber(tag = "EB_SLEEP_DATA")
    private void onSleepSubscribe(ArrayList<SleepBean> list) {

        Logger.getInstance().log("onSleepSubscribe");
        this.sleepList = list;

        if (!this.sleepList.isEmpty()) {
            showSleepData(this.sleepList);
        }

        this.showLoading("正在拉取体温数据...");
        WatchBleClient.getInstance(mContext).clearTemperature();
    }

    /**
     * Displays the first temperature with its unit symbol, or a dash, keeps the list for upload,
     * and moves on to gain heart rate.
     */
    @Subscriber(tag = "EB_TEMPERATURE_TOTAL")
    private void onTemperatureSubscribe(ArrayList<TemperatureBean> list) {
        Logger.getInstance().log("onTemperatureSubscribe");
        this.temperatureList = list;

        if (!this.temperatureList.isEmpty()) {
            this.mTvTemperature.setText(this.temperatureList.get(0).temperature + this.getString(R.string.temperature_symbol));
        } else {
            this.mTvTemperature.setText("--");
        }

        this.showLoading("正在拉取心率数据...");
        WatchBleClient.getInstance(mContext).clearGainHeartRate();
    }


    /**
     * Gain heart-rate records are not displayed; they are kept only for the heartRateList fields
     * of the upload. The next request is for step detail.
     */
    @Subscriber(tag = "EB_GAIN_HEART_RATE")
    private void onGainHeartSubscribe(ArrayList<HeartRateBean> list) {
        Logger.getInstance().log("onGainHeartSubscribe");
        this.heartRateList = list;

        this.showLoading("正在拉取睡眠详情数据...");
        WatchBleClient.getInstance(mContext).clearStepDetail();
    }


    /**
     * Step-detail records are kept only for upload, and the chain moves on to HRV.
     */
    @Subscriber(tag = "EB_STEP_DETAIL")
    private void onStepDetailSubscribe(ArrayList<StepDetailBean> list) {
        Logger.getInstance().log("onStepDetailSubscribe");
        this.stepDetailList = list;

        this.showLoading("正在拉取HRV数据...");
        WatchBleClient.getInstance(mContext).clearHrv();
    }


    /**
     * Displays the first HRV value, or a dash, and requests sport data, the last link of the
     * chain.
     */
    @Subscriber(tag = "EB_HRV_DATA")
    private void onHrvSubscribe(ArrayList<HrvBean> list) {
        Logger.getInstance().log("onHrvSubscribe");
        this.hrvList = list;

        if (!this.hrvList.isEmpty()) {
            this.mItemHRV.setTextData("" + this.hrvList.get(0).hrv);
        } else {
            this.mItemHRV.setTextData("--");
        }

        this.showLoading("正在拉取运动数据...");
        WatchBleClient.getInstance(mContext).clearSport();
    }

    /**
     * Not part of the chain: it stores the battery level that requestBattery asks for after an
     * upload finishes or the last-upload-time request fails.
     */
    @Subscriber(tag = "EB_ELECTRIC_QUANTITY_HOME")
    private void onElectricQuantity(int quantity) {

        WatchManager.setBattery(quantity);
    }

    /**
     * End of the chain: the sport list is stored before requestLastUploadTime so uploadWatchData
     * sees it. Watch settings are requested now, and the time sync follows 300 ms later.
     */
    @Subscriber(tag = "EB_SPORT_DATA")
    private void onSportSubscribe(ArrayList<SportBean> list) {
        Logger.getInstance().log("onSportSubscribe");

        this.sportList = list;

        this.showLoading("正在提交数据...");

        this.requestLastUploadTime();

        WatchBleClient.getInstance(mContext).requestWatchSetting();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WatchBleClient.getInstance(mContext).syncTime();
            }
        }, 300);

    }

    /**
     * Static, so every instance of this fragment shares the same upload and refresh gates.
     */
    public static boolean isUploading = false;
    public static boolean isRefreshing = false;

    /**
     * The server's last upload time decides which records get sent. On error the dialogs close and
     * only the battery is requested; nothing is uploaded.
     */
    private void requestLastUploadTime() {

        Logger.getInstance().log("getLastUploadTime");
        createApi(AppApi.class).getLastSportTime()
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void startRequest() {
                        Logger.getInstance().log("getLastUploadTime startRequest");
                    }

                    @Override
                    public void finishRequest() {
                        Logger.getInstance().log("getLastUploadTime finishRequest");
                    }
                }))
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityBean<String>>(mContext) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                        hideProgressDialog();

                        WatchBleClient.getInstance(mContext).requestBattery();
                    }

                    @Override
                    public void onNext(EntityBean<String> value) {
                        uploadWatchData(value.data);
                    }
                });
    }


    /**
     * Builds one flat form map with keys like exerciseList[0].stepNumber, one group per data type.
     * A record older than lastUploadTime is skipped, and each group's index counts only kept
     * records, so indexes stay contiguous from 0. For example, three sport records whose first is
     * older give exerciseList[0] and exerciseList[1] from the second and third.
     */
    private void uploadWatchData(String lastUploadTime) {
        // The refresh gate is cleared here, so a new refresh is allowed as soon as the upload
        // starts.
        HomePageFragment.isRefreshing = false;
        // When another upload is in flight, this one is dropped and only the dialogs are closed.
        if (isUploading) {
            hideLoadingDialog();
            hideProgressDialog();
            return;
        }
        // The bound device's MAC address is sent as xinmobId on every record and once more at the
        // top level.
        String macAddress = WatchManager.getBoundDevice().macAddress;
        Map<String, String> map = new HashMap<>();

        int durationIndex = 0;
        for (int i = 0; i < this.sportList.size(); i++) {
            SportBean sportBean = this.sportList.get(i);
            String dateTime = TimeFormatter.formatDateTimeParts(sportBean.year, sportBean.month, sportBean.day, sportBean.hour, sportBean.minute, sportBean.second);
            // isBeforeCutoff keeps every record when lastUploadTime is empty.
            if (isBeforeCutoff(lastUploadTime, dateTime)) {
                continue;
            }
            map.put(String.format("exerciseList[%d].xinmobId", durationIndex), macAddress);
            map.put(String.format("exerciseList[%d].stepNumber", durationIndex), sportBean.step + "");
            map.put(String.format("exerciseList[%d].sportType", durationIndex), sportBean.type + "");
            map.put(String.format("exerciseList[%d].startTime", durationIndex), dateTime);
            map.put(String.format("exerciseList[%d].sportTime", durationIndex), sportBean.time + "");
            map.put(String.format("exerciseList[%d].mileage", durationIndex), sportBean.toDistanceKM());
            map.put(String.format("exerciseList[%d].averageHearRate", durationIndex), sportBean.heartRate + "");
            map.put(String.format("exerciseList[%d].averageSpeed", durationIndex), sportBean.toSpeedSecondUnit() + "");
            map.put(String.format("exerciseList[%d].calories", durationIndex), sportBean.calorie + "");
            durationIndex++;
        }

        int heartIndex = 0;
        for (int i = 0; i < heartRateList.size(); i++) {
            HeartRateBean heartRateBean = heartRateList.get(i);
            String dateTime = TimeFormatter.formatDateTimeParts(heartRateBean.year, heartRateBean.month, heartRateBean.day, heartRateBean.hour, heartRateBean.minute, heartRateBean.second);
            if (isBeforeCutoff(lastUploadTime, dateTime)) {
                continue;
            }
            map.put(String.format("heartRateList[%d].dateTime", heartIndex), dateTime);

            // Joins rateList with commas and then removes the trailing comma, so [72, 75, 80]
            // gives "72,75,80"; a null or empty list gives "".
            String heartListStr = "";
            if (heartRateBean.rateList != null && !heartRateBean.rateList.isEmpty()) {
                for (Integer heart : heartRateBean.rateList) {
                    heartListStr += heart + ",";
                }
            }

            if (heartListStr.length() > 0) {
                heartListStr = heartListStr.substring(0, heartListStr.length() - 1);
            }

            map.put(String.format("heartRateList[%d].heartRateData", heartIndex), heartListStr);
            // testHeart is always sent as "1" for these records.
            map.put(String.format("heartRateList[%d].testHeart", heartIndex), "1");
            map.put(String.format("heartRateList[%d].xinmobId", heartIndex), macAddress);
            heartIndex++;
        }

        // Interval heart records carry a single rateValue each, sent under the heartRateList field
        // of heartRateDetailsList.
        int detailHartIndex = 0;
        for (int i = 0; i < this.intervalHeartList.size(); i++) {
            HeartRateBean heartRateBean = this.intervalHeartList.get(i);
            String dateTime = TimeFormatter.formatDateTimeParts(heartRateBean.year, heartRateBean.month, heartRateBean.day, heartRateBean.hour, heartRateBean.minute, heartRateBean.second);
            if (isBeforeCutoff(lastUploadTime, dateTime)) {
                continue;
            }
            map.put(String.format("heartRateDetailsList[%d].dateTime", detailHartIndex), dateTime);
            map.put(String.format("heartRateDetailsList[%d].heartRateList", detailHartIndex), heartRateBean.rateValue + "");
            map.put(String.format("heartRateDetailsList[%d].xinmobId", detailHartIndex), macAddress);
            detailHartIndex++;
        }
        int hrvIndex = 0;
        for (int i = 0; i < hrvList.size(); i++) {
            HrvBean hrv = hrvList.get(i);
            String dateTime = TimeFormatter.formatDateTimeParts(hrv.year, hrv.month, hrv.day, hrv.hour, hrv.minute, hrv.second);
            if (isBeforeCutoff(lastUploadTime, dateTime)) {
                continue;
            }
            map.put(String.format("hrvEntityList[%d].dateTime", hrvIndex), dateTime);

            map.put(String.format("hrvEntityList[%d].hrvData", hrvIndex), hrv.hrv + "");

            map.put(String.format("hrvEntityList[%d].fatigue", hrvIndex), hrv.fatigue + "");

            map.put(String.format("hrvEntityList[%d].xinmobId", hrvIndex), macAddress);


            hrvIndex++;
        }

        // Sleep quality values are joined with commas the same way as the heart-rate lists.
        int sleepIndex = 0;
        for (int i = 0; i < sleepList.size(); i++) {
            SleepBean sleepBean = sleepList.get(i);
            String dateTime = TimeFormatter.formatDateTimeParts(sleepBean.year, sleepBean.month, sleepBean.day, sleepBean.hour, sleepBean.minute, sleepBean.second);
            if (isBeforeCutoff(lastUploadTime, dateTime)) {
                continue;
            }
            map.put(String.format("sleepList[%d].dateTime", sleepIndex), dateTime);
            String sleepData = "";

            if (sleepBean.quality != null && !sleepBean.quality.isEmpty()) {
                for (Integer quality : sleepBean.quality) {

                    sleepData += quality + ",";
                }
            }

            if (sleepData.length() > 0) {
                sleepData = sleepData.substring(0, sleepData.length() - 1);
                Logger.getInstance().log("data : " + sleepData);
            }

            map.put(String.format("sleepList[%d].sleepData", sleepIndex), sleepData + "");
            map.put(String.format("sleepList[%d].xinmobId", sleepIndex), macAddress);
            sleepIndex++;
        }

        int stepTotalIndex = 0;
        for (int i = 0; i < stepTotalList.size(); i++) {
            StepTotalBean stepTotalBean = stepTotalList.get(i);
            // Step totals carry only a date, so the cutoff check uses the end of that day,
            // 23:59:59. The day that holds the last upload time is therefore sent again with its
            // newer total.
            String dateTime = TimeFormatter.formatDateParts(stepTotalBean.year, stepTotalBean.month, stepTotalBean.day);
            if (isBeforeCutoff(lastUploadTime, dateTime + " 23:59:59")) {
                continue;
            }
            map.put(String.format("sportDataList[%d].dateTime", stepTotalIndex), dateTime);
            map.put(String.format("sportDataList[%d].stepNumber", stepTotalIndex), stepTotalBean.step + "");
            map.put(String.format("sportDataList[%d].calories", stepTotalIndex), stepTotalBean.toKCal());
            map.put(String.format("sportDataList[%d].mileage", stepTotalIndex), stepTotalBean.toDistanceKM());
            map.put(String.format("sportDataList[%d].sportTime", stepTotalIndex), stepTotalBean.sportTime + "");
            map.put(String.format("sportDataList[%d].strongSportTime", stepTotalIndex), stepTotalBean.toFastSportTimeSecond() + "");
            // complete is sent as the target string exactly as the watch reports it.
            map.put(String.format("sportDataList[%d].complete", stepTotalIndex), stepTotalBean.target);
            map.put(String.format("sportDataList[%d].xinmobId", stepTotalIndex), macAddress);
            stepTotalIndex++;
        }


        // Each detail record's step list is joined into a comma string for stepNumber, and its
        // kcal and distance come from the bean's converters.
        int stepDetailIndex = 0;
        for (int i = 0; i < stepDetailList.size(); i++) {
            StepDetailBean stepDetailBean = stepDetailList.get(i);
            String dateTime = TimeFormatter.formatDateTimeParts(stepDetailBean.year, stepDetailBean.month, stepDetailBean.day, stepDetailBean.hour, stepDetailBean.minute, stepDetailBean.second);
            if (isBeforeCutoff(lastUploadTime, dateTime)) {
                continue;
            }
            map.put(String.format("sportDetailsDataList[%d].dateTime", stepDetailIndex), dateTime);
            String data = "";

            if (stepDetailBean.list != null && !stepDetailBean.list.isEmpty()) {
                for (Integer step : stepDetailBean.list) {

                    data += step + ",";
                }
            }

            if (data.length() > 0) {
                data = data.substring(0, data.length() - 1);
                Logger.getInstance().log("data : " + data);
            }


            map.put(String.format("sportDetailsDataList[%d].stepNumber", stepDetailIndex), data);
            map.put(String.format("sportDetailsDataList[%d].calories", stepDetailIndex), stepDetailBean.toKCal());
            map.put(String.format("sportDetailsDataList[%d].mileage", stepDetailIndex), stepDetailBean.toDistanceKM());
            map.put(String.format("sportDetailsDataList[%d].xinmobId", stepDetailIndex), macAddress);
            stepDetailIndex++;
        }
        // Temperatures are sent one value per record with their timestamp.
        int temperatureIndex = 0;
        for (int i = 0; i < temperatureList.size(); i++) {
            TemperatureBean temperatureBean = temperatureList.get(i);
            String dateTime = TimeFormatter.formatDateTimeParts(temperatureBean.year, temperatureBean.month, temperatureBean.day, temperatureBean.hour, temperatureBean.minute, temperatureBean.second);
            if (isBeforeCutoff(lastUploadTime, dateTime)) {
                continue;
            }
            map.put(String.format("temperatureList[%d].dateTime", temperatureIndex), dateTime);
            map.put(String.format("temperatureList[%d].temperaData", temperatureIndex), temperatureBean.temperature + "");
            map.put(String.format("temperatureList[%d].xinmobId", temperatureIndex), macAddress);
            temperatureIndex++;
        }

        // Top-level device id next to the per-record ones.
        map.put("xinmobId", macAddress);

        // isUploading is set while the request runs and cleared in finishRequest, which also asks
        // the watch for its battery level.
        createApi(AppApi.class).loadHomeData(map)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void startRequest() {
                        isUploading = true;
                    }

                    @Override
                    public void finishRequest() {
                        isUploading = false;
                        WatchBleClient.getInstance(mContext).requestBattery();

                    }
                }))
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityBean<HomePageDataBean>>(mContext) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isUploading = false;
                        hideLoadingDialog();
                        hideProgressDialog();
                    }

                    // On success both dialogs close and the month exercise count from the response
                    // replaces the label.
                    @Override
                    public void onNext(EntityBean<HomePageDataBean> value) {

                        hideLoadingDialog();
                        hideProgressDialog();
                        isUploading = false;

                        mTvExerciseRecordDay.setText(value.data.mounthEx);
                    }
                });
    }

    /**
     * The percentage uses integer division: 4500 steps with target "6000" gives 4500*100/6000 =
     * 75. The target is parsed from its string form.
     */
    private void showStepTotalData(StepTotalBean stepTotalBean) {
        this.mCircleBar.setProgressData(100, (int) (stepTotalBean.step * 100 / Integer.parseInt(stepTotalBean.target)), stepTotalBean.step);
        this.mItemSportTime.setTextData(TimeFormatter.formatHhMmSs(stepTotalBean.sportTime));

        // Fast sport time is shown as minutes and seconds, while sport time above uses hours,
        // minutes and seconds.
        this.mItemSportIntensity.setTextData(TimeFormatter.formatMinSec(stepTotalBean.fastSportTime));
        this.mItemKcal.setTextData(stepTotalBean.toKCal());
        this.mItemKM.setTextData(stepTotalBean.toDistanceKM());
    }

    /**
     * Keeps only the sleep records from 18:00:00 of the previous day up to 18:00:00 today, both
     * ends included. Each record's date is built as "20" plus its year, followed by zero-padded
     * month, day and time, so it can be compared with those bounds.
     */
    private void showSleepData(ArrayList<SleepBean> list) {


        String startDate = DateUtils2.formatDate(DateUtils2.startOfPreviousDay(null)) + " 18:00:00";
        Logger.getInstance().log("startDate : " + startDate);
        String endDate = DateUtils2.formatDate(null) + " 18:00:00";
        Logger.getInstance().log("endDate : " + endDate);


        ArrayList<SleepBean> filterList = new ArrayList<>();

        for (SleepBean sleepBean : list) {

            String date = "20" + sleepBean.year + "-" + this.formatTwoDigits(sleepBean.month) + "-" + formatTwoDigits(sleepBean.day) + " " + formatTwoDigits(sleepBean.hour) + ":" + formatTwoDigits(sleepBean.minute) + ":" + formatTwoDigits(sleepBean.second);
            if (DateUtils2.compare(date, startDate) >= 0 && DateUtils2.compare(endDate, date) >= 0) {
                Logger.getInstance().log("date : " + date);

                Logger.getInstance().log("filterList.add : " + sleepBean.toString());

                filterList.add(sleepBean);
            }
        }

        // A single record is duplicated so that the loop sets both startTime (index 0) and endTime
        // (last index). The clone flag later halves the total so that its length counts only once;
        // for example, len 96 gives totalLen 192, 960 minutes, and 480 shown.
        boolean clone = false;


        if (filterList.size() == 1) {
            filterList.add((SleepBean) filterList.get(0).clone());
            clone = true;

        }

        String startTime = "";
        String endTime = "";
        int totalLen = 0;
        // Each len unit counts as five minutes. startTime is the first record's time plus its
        // length: 22:40 with len 10 adds 50 minutes, so the minute becomes 90 and carries to
        // 23:30. endTime is the last record's own time. With no records, both stay empty.
        for (int i = 0; i < filterList.size(); i++) {
            SleepBean sleepBean = filterList.get(i);
            int len = sleepBean.len;

            int hour = sleepBean.hour;
            int minute = sleepBean.minute;
            if (i == 0) {

                int tempTotal = len * 5;
                Logger.getInstance().log("tempTotal : " + tempTotal);

                hour += tempTotal / 60;
                minute += tempTotal % 60;

                if (minute >= 60) {
                    int add = minute / 60;
                    hour += add;
                    minute = minute - (add * 60);
                }

                startTime = this.formatTwoDigits(hour) + ":" + this.formatTwoDigits(minute);
            } else if (i == filterList.size() - 1) {
                endTime = this.formatTwoDigits(hour) + ":" + this.formatTwoDigits(minute);
            }

            totalLen += len;
        }

        int totalInterval = totalLen * 5;
        int showInterval = totalInterval;
        if (clone) {
            showInterval = totalInterval / 2;
        }

        // The label is written as endTime followed by startTime. The total in minutes goes through
        // formatHoursMinutesCn.
        this.mTvSleepRecordInterval.setText(endTime + " - " + startTime);
        this.mTvSleepRecordCountTime.setText(TimeFormatter.formatHoursMinutesCn(showInterval));
    }

    /**
     * Pads values below 10 with a leading zero: 7 gives "07" and 12 stays "12".
     */
    private String formatTwoDigits(int data) {

        String value;
        if (data < 10) {
            value = "0" + data;
        } else {
            value = data + "";
        }
        return value;
    }

    /**
     * A bound device opens device management; otherwise the binding screen opens.
     */
    private void openDeviceManagement() {
        if (WatchManager.hasBoundDevice()) {
            DeviceManagementActivity.launch(mContext);
        } else {
            DeviceBindingActivity.start(mContext);
        }
    }

    /**
     * True only when lastUploadTime is non-empty and DateUtils2.compare ranks checkTime below it.
     * An empty value means there has been no previous upload, so every record counts as new.
     */
    private boolean isBeforeCutoff(String lastUploadTime, String checkTime) {
        if (TextUtils.isEmpty(lastUploadTime)) {
            return false;
        }
        return DateUtils2.compare(checkTime, lastUploadTime) < 0;
    }
}
