/*
 * Lets the user view and edit a daily step goal and a sleep-duration goal, which are kept both on
 * a server and on a watch reached through WatchBleClient. initData fetches the server goal; when
 * it is absent, has no positive step value, or the request fails, the step goal is requested from
 * the watch and arrives as a string in the EB_GET_STEP_TARGET subscriber. The goal values live
 * only in the three TextViews, which the pickers write and which saving code reads back and
 * parses. Saving pushes the step text to the watch, posts both goals to the server, and on success
 * broadcasts them over EventBus.
 */
package com.base.project.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import app.api.AppApi;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.base.view.BaseToolbarLinearLayout;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.mine.TargetBean;
import app.util.Navigator;
import app.util.ToastUtils;
import app.util.WatchBleClient;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 目标管理
 */
public class TargetManagementActivity extends BaseToolbarActivity {

    /**
     * 步数目标参数key
     */
    public static final String stepExtraKey = "INTENT_TARGET_STEP";
    /**
     * 睡眠目标参数key
     */
    public static final String sleepExtraKey = "INTENT_TARGET_SLEEP";

    /**
     * These four view fields are assigned by TargetManagementActivity_ViewBinding and set back to
     * null by its unbind, so they may only be touched between those two calls.
     */
    @BindView(R.id.view_target_root)
    public BaseToolbarLinearLayout mRootView;
    @BindView(R.id.tv_target_step)
    public TextView mTvStep;
    @BindView(R.id.tv_target_hour)
    public TextView mTvHour;
    @BindView(R.id.tv_target_minute)
    public TextView mTvMinute;
    /**
     * 目标id
     */
    public String targetId = "";


    public static void launch(Context context) {
        Navigator.startActivityTo(context, TargetManagementActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_target_management;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        createApi(AppApi.class)
                .getTargetData()
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void startRequest() {
                        showLoading();
                    }

                    @Override
                    public void finishRequest() {
                        hideLoading();
                    }
                }))
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityBean<TargetBean>>(mActivity) {
                    @Override
                    public void onNext(EntityBean<TargetBean> bean) {
                        TargetBean data = bean.data;
                        // With no server data, the step goal comes from the watch and sleep shows
                        // 00:00.
                        if (data == null) {
                            // 服务端没有数据，加载设备的
                            loadLocalTarget();
                            showSleepTime(0L);
                        } else {
                            // Keeping the server id makes saveTarget include it in the save
                            // request.
                            targetId = data.id;
                            long steepNum = data.steepNum;
                            // A step goal of zero or less counts as unset, so the watch value is
                            // shown instead; a positive server value wins and is pushed to the
                            // watch so both hold the same goal.
                            if (steepNum > 0) {
                                showStep(steepNum);
                                saveLocalStep();// 保存到本地手表
                            } else {
                                loadLocalTarget();
                            }
                            // Sleep comes from the server even when the step goal fell back to the
                            // watch.
                            showSleepTime(data.sleepMin);
                        }
                    }

                    @Override
                    public void onError(Throwable e1) {
                        // 请求失败，加载设备的
                        loadLocalTarget();
                        // 00:00 lies outside the 04 to 12 hour range of the time picker, so
                        // opening it afterwards preselects 04.
                        showSleepTime(0L);
                    }
                });
    }

    @Override
    public void initViews() {
        setToolbarTitle("目标管理", true);
        setStatusBarColor(ContextCompat.getColor(mActivity, R.color.green_449d6b));
        setToolbarColor(ContextCompat.getColor(mActivity, R.color.green_449d6b));
        setNavigationIcon(R.drawable.btn_return_white);
        setToolbarTitleColor(Color.WHITE);
        // The toolbar's right-hand text is the only way saveTarget is reached.
        setRightText("保存", v -> saveTarget());
        setRightTextColor(ContextCompat.getColor(mActivity, R.color.green_24ff84));
        mRootView.removeDivider();
    }


    /**
     * 加载本地数据
     */
    private void loadLocalTarget() {
        showLoading();
        // The request only asks the watch; the value comes back separately as a string through the
        // EB_GET_STEP_TARGET subscriber below.
        WatchBleClient.getInstance(mActivity).requestStepTarget();
    }

    /**
     * 接收本地设备数据
     */
    @Subscriber(tag = "EB_GET_STEP_TARGET")
    private void onGetTargetSubscribe(String step) {
        // The string is shown as is; if it is not one of the picker's values, onStepClick opens at
        // 2000.
        mTvStep.setText(step);
    }

    /**
     * 显示步数目标
     *
     * @param step 步数
     */
    private void showStep(long step) {
        mTvStep.setText(step + "");
    }

    /**
     * 显示睡眠时间
     *
     * @param targetMin 目标睡眠分钟数
     */
    private void showSleepTime(long targetMin) {
        // Splits total minutes into two-digit fields, e.g. 450 gives hour 7 shown as "07" and
        // minute 30 shown as "30".
        long hour = targetMin / 60;
        if (hour < 10) {
            mTvHour.setText("0" + hour);
        } else {
            mTvHour.setText(hour + "");
        }
        long minute = targetMin % 60;
        if (minute < 10) {
            mTvMinute.setText("0" + minute);
        } else {
            mTvMinute.setText(minute + "");
        }
    }

    /**
     * 步数选择
     */
    @OnClick(R.id.tv_target_step)
    public void onStepClick() {
        String text_step = mTvStep.getText().toString();

        List<String> stepList = new ArrayList<>();
        // Builds 181 choices from 2000 to 20000 in steps of 100, e.g. the text "7500" preselects
        // index (7500 - 2000) / 100 = 55, and any other text preselects index 0.
        for (int i = 2000; i <= 20000; i += 100) {
            stepList.add(i + "");

        }
        int currentIndex;
        if (stepList.contains(text_step)) {
            currentIndex = stepList.indexOf(text_step);
        } else {
            currentIndex = 0;
        }
        final OptionsPickerView<String> pvNoLinkOptions = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
            // Only the first wheel is used; the chosen string replaces the step text that
            // saveTarget later sends.
            mTvStep.setText(stepList.get(options1));
        }).setSelectOptions(currentIndex).build();
        pvNoLinkOptions.setPicker(stepList);
        pvNoLinkOptions.show();
    }

    /**
     * 时间选择
     */
    @OnClick(R.id.ll_target_time)
    public void onTimeClick() {
        String text_hour = mTvHour.getText().toString();
        String text_minute = mTvMinute.getText().toString();

        List<String> hourList = new ArrayList<>();
        List<List<String>> minuteList = new ArrayList<>();
        List<String> minutes;
        // Hours run 04 to 12 with zero padding, and each hour gets its own minute list: 00 to 59
        // for 4 through 11, but only "00" for 12, so the longest goal is 12:00.
        for (int i = 4; i <= 12; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add(i + "");
            }
            minutes = new ArrayList<>();
            if (i != 12) {
                for (int j = 0; j <= 59; j++) {
                    if (j < 10) {
                        minutes.add("0" + j);
                    } else {
                        minutes.add(j + "");
                    }
                }
            } else {
                minutes.add("00");
            }
            minuteList.add(minutes);
        }

        // The minute text is used directly as the second wheel's index, which works because every
        // minute list starts at "00", so value and index match, e.g. "30" selects index 30.
        int currentIndex1 = Integer.parseInt(text_minute);
        int currentIndex;
        // Hour text outside the list, such as "00" after a failed load, preselects 04.
        if (hourList.contains(text_hour)) {
            currentIndex = hourList.indexOf(text_hour);
        } else {
            currentIndex = 0;
        }
        final OptionsPickerView<String> pvNoLinkOptions = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
            mTvHour.setText(hourList.get(options1));
            // The minute comes from the chosen hour's own list, so picking 12 always yields "00".
            mTvMinute.setText(minuteList.get(options1).get(option2));
        }).setSelectOptions(currentIndex, currentIndex1).build();
        pvNoLinkOptions.setPicker(hourList, minuteList);
        pvNoLinkOptions.show();
    }

    /**
     * 保存目标
     */
    private void saveTarget() {
        // The watch receives the step goal before the server request starts, so it is updated even
        // if the server save fails.
        saveLocalStep();// 保存到本地手表
        String text_step = mTvStep.getText().toString();
        String text_hour = mTvHour.getText().toString();
        String text_minute = mTvMinute.getText().toString();
        // Padded text parses normally, e.g. "07" and "30" give 7 * 60 + 30 = 450 minutes.
        long sleepMin = Long.parseLong(text_hour) * 60 + Long.parseLong(text_minute);
        Map<String, String> map = new HashMap<>();
        // The id is sent only after a goal was loaded from the server; otherwise the map holds
        // just the two goal keys.
        if (!TextUtils.isEmpty(targetId)) {
            map.put("id", targetId);
        }
        map.put("steepNum", text_step);
        map.put("sleepMin", sleepMin + "");
        createApi(AppApi.class)
                .saveTarget(map)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void startRequest() {
                        showLoading();
                    }

                    @Override
                    public void finishRequest() {
                        hideLoading();
                    }
                }))
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityBean<TargetBean>>(mActivity) {
                    @Override
                    public void onNext(EntityBean<TargetBean> bean) {
                        ToastUtils.showToast(mActivity, "保存成功");
                        // Events go out only after a successful response and carry the values
                        // currently on screen.
                        postUpdateEvents();// 更新事件
                    }
                });
    }

    /**
     * 保存步数本地设备
     */
    private void saveLocalStep() {
        String text_step = mTvStep.getText().toString();
        // Sends the displayed text without checks; initData and saveTarget both call this.
        WatchBleClient.getInstance(mActivity).setStepTarget(text_step);
    }

    /**
     * 发送更新事件
     */
    private void postUpdateEvents() {
        String step = mTvStep.getText().toString();// 步数
        String hour = mTvHour.getText().toString();// 时
        String minute = mTvMinute.getText().toString();// 分
        // Same arithmetic as saveTarget; the sleep total is posted as a string, e.g. "450".
        long sleepMin = Long.parseLong(hour) * 60 + Long.parseLong(minute);// 总睡眠的分钟数
        EventBus.getDefault().post(step, "EB_UPDATE_STEP");// 步数
        EventBus.getDefault().post(sleepMin + "", "EB_UPDATE_SLEEP");// 睡眠
    }
}
