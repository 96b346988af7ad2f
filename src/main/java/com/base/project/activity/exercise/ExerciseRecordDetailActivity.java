/*
 * Shows one saved exercise record fetched from the server. launch packs the record ID and title
 * into the intent, parseIntent reads them back, initViews sets the toolbar title and the "0"
 * fallback, and initData starts the request. A successful response goes to bindDetail, which
 * writes the server's strings into the text views, replacing empty ones with the fallback and
 * converting averageSpeed before display. Failed responses and missing data leave the views as
 * laid out.
 */
package com.base.project.activity.exercise;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.exercise.ExerciseRecordDetailBean;

import app.api.AppApi;
import app.api.ResponseHelper;
import app.util.DateUtils;
import app.util.ExerciseTypes;
import app.util.Navigator;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ExerciseRecordDetailActivity extends BaseToolbarActivity {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    @BindView(R.id.tv_km)
    public TextView mTvKm;
    @BindView(R.id.tv_sport_time_duration)
    public TextView mTvSportTimeDuration;
    @BindView(R.id.tv_sport_name)
    public TextView mTvSportName;
    @BindView(R.id.tv_step_count)
    public TextView mTvStepCount;
    @BindView(R.id.tv_time_count)
    public TextView mTvTimeCount;
    @BindView(R.id.tv_kilocalorie)
    public TextView mTvKilocalorie;
    @BindView(R.id.tv_averageSpeed)
    public TextView mTvAverageSpeed;
    @BindView(R.id.tv_averageHearRate)
    public TextView mTvAverageHearRate;
    @BindView(R.id.tv_maxSpeed)
    public TextView mTvMaxSpeed;

    /**
     * defaultValue is "0" from initViews onward and is what valueOrDefault returns for null or
     * empty strings; before initViews it is null.
     */
    public String recordId, defaultValue;
    public String title;

    /**
     * A null record leaves every view unchanged.
     */
    private void bindDetail(ExerciseRecordDetailBean data) {
        if (data == null)
            return;
        String name = ExerciseTypes.getExerciseName(data.sportType);
        mTvSportName.setText(name);
        String duration = ExerciseTypes.formatDateRange(data.startTime, data.endTime);
        mTvSportTimeDuration.setText(duration);
        // sportTime is defaulted before formatting, so an empty value is formatted from "0" rather
        // than reaching DateUtils empty.
        String time = DateUtils.formatDuration(valueOrDefault(data.sportTime));
        mTvTimeCount.setText(time);
        mTvKm.setText(valueOrDefault(data.mileage));
        mTvStepCount.setText(valueOrDefault(data.stepNumber));
        mTvKilocalorie.setText(valueOrDefault(data.calories));

        BigDecimal averageSpeedBigDecimal = BigDecimal.ZERO;
        // averageSpeed is read as a decimal string and shown as 3600 divided by it, rounded half
        // up to two places: "480" gives 7.50. Empty, zero or negative values show 0, because
        // BigDecimal.ZERO prints as "0".
        if (!TextUtils.isEmpty(data.averageSpeed)) {
            BigDecimal speedBigDecimal = new BigDecimal(data.averageSpeed);
            if (speedBigDecimal.compareTo(BigDecimal.ZERO) == 1) {
                averageSpeedBigDecimal = new BigDecimal(3600).divide(speedBigDecimal, 2,
                        RoundingMode.HALF_UP);
            }
        }
        mTvAverageSpeed.setText(valueOrDefault(averageSpeedBigDecimal.toString()));
        mTvAverageHearRate.setText(valueOrDefault(data.averageHearRate));
        mTvMaxSpeed.setText(valueOrDefault(data.maxSpeed));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_record_detail;
    }

    @Override
    public void initViews() {
        setToolbarTitle(title, true);
        defaultValue = "0";
    }

    @Override
    public void initData() {
        loadDetail();
    }

    @Override
    public void releaseResources() {

    }

    private void loadDetail() {
        // The loading indicator is shown while the request runs, the subscription is tied to this
        // activity through bindLifecycle, and only responses that ResponseHelper judges successful
        // are bound.
        createApi(AppApi.class).getExerciseDetail(recordId)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void startRequest() {
                        ExerciseRecordDetailActivity.this.showLoading();
                    }

                    @Override
                    public void finishRequest() {
                        ExerciseRecordDetailActivity.this.hideLoading();
                    }

                }))
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityBean<ExerciseRecordDetailBean>>(mContext) {
                    @Override
                    public void onNext(EntityBean<ExerciseRecordDetailBean> response) {
                        if (ResponseHelper.isSuccess(response)) {
                            bindDetail(response.data);
                        }
                    }
                });
    }

    private String valueOrDefault(String base) {
        return TextUtils.isEmpty(base) ? defaultValue : base;
    }

    public static void launch(Context context, String id, String title) {
        Intent intent = new Intent(context, ExerciseRecordDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        Navigator.startActivityAnimated(context, intent);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // A missing extra leaves recordId null, and it is passed to the request unchanged.
        recordId = intent.getStringExtra(EXTRA_ID);
        title = intent.getStringExtra(EXTRA_TITLE);
    }

}
