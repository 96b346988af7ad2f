/*
 * Shows the pre-exercise screen for the mode passed in the intent, then runs a countdown before
 * the exercise screen opens. parseIntent reads the mode from the ordinal extra that start writes.
 * initViews uses that mode for the icon and label, and it creates the timer. Tapping start
 * switches to the countdown layout and starts the timer. The timer shows 3, 2, 1 and then "GO",
 * each with a zoom-in animation. When it finishes, run or bike opens the map screen and any other
 * mode opens the meditation screen, and this screen finishes. releaseResources cancels the timer.
 */
package com.base.project.activity.exercise;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.app.base.activity.BaseActivity;

import app.model.type.TransportMode;
import app.util.Navigator;
import app.util.ImageLoader;

/**
 * des: 开始锻炼
 */
public class GoExerciseActivity extends BaseActivity {
    /**
     * This extra holds the TransportMode ordinal, not its name.
     */
    public static final String EXTRA_TYPE = "type";
    /**
     * 倒计时的秒数
     */
    public static final int COUNTDOWN_SECONDS = 4;
    /**
     * One tick per second; together with the 4-second countdown this gives four ticks that onTick
     * maps to digits.
     */
    public static final long TICK_INTERVAL_MS = 1000;

    @BindView(R.id.act_go_exercise_tv_count)     public TextView mTvCount;
    @BindView(R.id.act_go_exercise_iv_icon)      public ImageView mIvIcon;
    @BindView(R.id.act_go_exercise_tv_desc)      public TextView mTvDesc;

    @BindView(R.id.act_go_exercise_tv_start)     public TextView mTvStart;

    /**
     * Set in parseIntent; showExerciseInfo and startNextActivity both switch on it.
     */
    public TransportMode exerciseType;
    /**
     * Created in initViews, started on tap, then cancelled and set to null in releaseResources.
     */
    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_go_exercise;
    }

    @Override
    public void initData() {
    }

    @Override
    @OnClick({R.id.act_go_exercise_tv_start})
    public void onClickEvent(View view) {
        super.onClickEvent(view);

        if (view.getId() == R.id.act_go_exercise_tv_start) {
            // The layout switches first and presets "3", so a number is on screen before the first
            // tick arrives.
            showCountdownState();
            countDownTimer.start();
        }
    }

    @Override
    public void initViews() {
        int color = ContextCompat.getColor(activity, R.color.green_449d6b);
        setStatusBarColor(color);

        showStartState();
        showExerciseInfo();
        createCountDownTimer();
    }

    @Override
    public void releaseResources() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 显示开始状态的布局
     */
    private void showStartState() {
        mTvCount.setVisibility(View.GONE);
        mTvDesc.setVisibility(View.VISIBLE);
        mIvIcon.setVisibility(View.VISIBLE);
        mTvStart.setVisibility(View.VISIBLE);
    }

    /**
     * 显示开始倒计时计时状态
     */
    private void showCountdownState() {
        mTvCount.setVisibility(View.VISIBLE);
        mTvCount.setText(3 + "");
        mTvDesc.setVisibility(View.GONE);
        mIvIcon.setVisibility(View.GONE);
        mTvStart.setVisibility(View.GONE);
    }

    /**
     * 显示锻炼的状态
     */
    private void showExerciseInfo() {
        int iconResId;
        // Any mode other than GO_RUN or GO_BIKE falls to the meditation label and icon, the same
        // split as in startNextActivity.
        switch (exerciseType) {
            case GO_RUN:
                mTvDesc.setText(R.string.run);
                iconResId = R.drawable.ic_go_exercise_run;
                break;

            case GO_BIKE:
                mTvDesc.setText(R.string.bike);
                iconResId = R.drawable.ic_go_exercise_bike;
                break;

            default:
                mTvDesc.setText(R.string.thinking);
                iconResId = R.drawable.ic_go_exercise_thinking;
                break;
        }

        ImageLoader.load(mIvIcon, iconResId);
    }

    /**
     * 创建倒计时
     */
    private void createCountDownTimer() {
        // 4 × 1000 = 4000 ms in total, ticking every 1000 ms.
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, TICK_INTERVAL_MS) {
            @Override
            public void onFinish() {
                startNextActivity();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 3999 gives 3, 2999 gives 2, and 999 gives 0, which
                // falls to default and shows "GO". Cases 3 and 4 both show "3", so a first tick at
                // exactly 4000 still reads 3.
                int value = (int)(millisUntilFinished / 1000);

                switch (value) {
                    case 3:
                    case 4:
                        mTvCount.setText(3 + "");
                        break;

                    case 2:
                        mTvCount.setText(2 + "");
                        break;
                    case 1:
                        mTvCount.setText(1 + "");
                        break;
                    default:
                        mTvCount.setText("GO");
                        break;
                }

                // Every tick resets the view to four times its size and fully transparent, then
                // animates it back to normal over 350 ms, so each new value zooms in.
                mTvCount.setScaleX(4f);
                mTvCount.setScaleY(4f);
                mTvCount.setAlpha(0f);

                mTvCount.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                        .setDuration(350)
                        .start();
            }
        };
    }

    /**
     * 启动下一个页面
     */
    private void startNextActivity() {
        // Both branches call finish, so pressing back on the next screen does not come back to
        // this countdown.
        switch (exerciseType) {
            case GO_RUN:
            case GO_BIKE:
                ExerciseMapActivity.launch(activity, exerciseType);
                finish();
                break;

            default:
                ThinkingActivity.start(activity);
                finish();
                break;
        }

    }


    public static void start(Context context, TransportMode exerciseType) {
        Intent intent = new Intent(context, GoExerciseActivity.class);
        // parseIntent turns the ordinal back into a value with values(), so both sides depend on
        // the declaration order of TransportMode.
        intent.putExtra(EXTRA_TYPE, exerciseType.ordinal());
        Navigator.startActivityAnimated(context, intent);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);

        // If the extra is missing, the mode falls back to GO_RUN.
        int type = intent.getIntExtra(EXTRA_TYPE, TransportMode.GO_RUN.ordinal());
        exerciseType = TransportMode.values()[type];
    }

    @Override
    public boolean useToolbar() {
        // This screen has no toolbar; the status bar is colored in initViews instead.
        return false;
    }


}
