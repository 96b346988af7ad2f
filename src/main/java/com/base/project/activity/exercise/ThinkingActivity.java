/*
 * Runs a two-minute meditation countdown with a looping frame animation. loadFrames builds a
 * 200-frame animation on a pool thread and posts startAnimationRunnable to the main handler. That
 * runnable starts the animation, the one-second tick and the watch real-time test. Each tick,
 * tickRunnable sends a message, and handleMessage counts down, updates the text and schedules the
 * next tick, or opens the end screen with the elapsed time. Ending early goes through a confirm
 * dialog and back is ignored. A start-failure event closes the screen without stopping the watch
 * test, and releaseResources nulls the shared handler so late callbacks do nothing.
 */
package com.base.project.activity.exercise;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.base.view.BaseToolbarLinearLayout;

import app.ui.dialog.TipDialog;
import app.util.TimeFormatter;
import app.util.WatchBleClient;
import app.util.Navigator;
import app.util.ToastUtils;
import app.filecache.ResourceUtils;
import app.filecache.ThreadPoolManager;

import org.simple.eventbus.Subscriber;

public class ThinkingActivity extends BaseToolbarActivity {
    @BindView(R.id.act_thinking_root)       public BaseToolbarLinearLayout mRootView;
    @BindView(R.id.act_thinking_iv_icon)    public ImageView mIvIcon;
    @BindView(R.id.act_thinking_tv_time)    public TextView mTvTime;

    /**
     * Created in initViews on the main looper, because handleMessage updates views.
     * releaseResources sets it to null, and loadFrames and startAnimationRunnable check for null.
     */
    public Handler handler;
    /**
     * 每隔多少毫秒更新UI
     */
    public final int tickIntervalMs = 1000;
    /**
     * 冥想秒数
     */
    public final int totalSeconds = 2*60;

    public AnimationDrawable iconAnimation;
    /**
     * Starts at 2 × 60 = 120 and goes down by one per tick.
     */
    public long remainingSeconds = totalSeconds;
    /**
     * Set by the start-failure event; releaseResources then skips the call that stops the watch
     * real-time test.
     */
    public boolean startFailed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_thinking;
    }

    @Override
    public void initData() {
        // Shows the full 120 seconds before any tick has run.
        mTvTime.setText(formatRemainingTime());
        loadFrames();
    }

    @Override
    public void initViews() {
        // The same dark color is used for the root, the toolbar and the status bar.
        int color  = ContextCompat.getColor(activity, R.color.black_0E1518);
        mRootView.setBackgroundColor(color);
        mRootView.setToolbarBgColor(color);
        mRootView.removeDivider();

        setStatusBarColor(color);
        setDarkStatusBar(true);

        setRightTextColor(ContextCompat.getColor(activity, R.color.green_3BF58C));
        // Both the back icon and the "结束" text go through the same confirm dialog.
        setLeftIcon(R.drawable.ic_back_green, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });
        setRightText("结束", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);

                // From 120, the 119th tick leaves 1 and updates the text; the 120th tick reaches 0
                // and ends, after about 120 seconds.
                remainingSeconds--;
                if (remainingSeconds > 0) {
                    mTvTime.setText(formatRemainingTime());
                    // The next tick is scheduled only after this one is handled, so only one tick
                    // is ever pending.
                    startTicking();
                } else {
                    goToEndScreen();
                }
            }
        };
    }

    @Override
    public void releaseResources() {
        if (handler != null) {
            // Passing null removes every pending tick and a startAnimationRunnable that has not
            // run yet.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // The animation is stopped and cleared only while it is running.
        if (iconAnimation != null && iconAnimation.isRunning()) {
            iconAnimation.stop();
            iconAnimation = null;
        }

        // Stops the real-time test that startAnimationRunnable started, unless the start-failure
        // event came first.
        if (!startFailed) {
            WatchBleClient.getInstance(activity).startRealTimeTest(false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The fade-out here pairs with the fade-in set in start.
        overridePendingTransition(R.anim.fade_no, R.anim.fade_out);
    }

    /**
     * Back is swallowed; the screen is left only through the dialog, the countdown end or the
     * failure event.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Every event on this tag is treated as a failure, whatever its value.
     */
    @Subscriber(tag = "EB_START_SPORT_RS")
    public void parseSportStartRs(int ret) {
        ToastUtils.showCenterToast(activity, "发起运动失败,手环可能处于运动模式");
        startFailed = true;
        finish();
    }


    private void showCancelDialog() {
        // The right button ends early with the time used so far; the left button just closes the
        // dialog.
        TipDialog dialog = new TipDialog(activity, "确定结束本次冥想？") {
            @Override
            public void onRightClick() {
                goToEndScreen();
            }

            @Override
            public void onLeftClick() {
            }
        };
        dialog.show();
    }

    /**
     * 格式化已用时间显示
     */
    private String formatElapsedTime() {
        // Negative values are clamped to zero first. A natural end gives 120 − 0 = 120 seconds
        // used, and ending with 90 left gives 30.
        if (remainingSeconds < 0) {
            remainingSeconds = 0;
        }
        return TimeFormatter.formatMinSecPadded(totalSeconds - remainingSeconds);
    }

    /**
     * 格式化剩余时间显示
     */
    private String formatRemainingTime() {
        return TimeFormatter.formatMinSecPadded(remainingSeconds);
    }

    /**
     * 加载帧动画
     */
    private void loadFrames() {
        // The animation object is created here, and its frames are added on a pool thread. The
        // first frame is set as a placeholder until the animation starts.
        iconAnimation = new AnimationDrawable();
        mIvIcon.setBackgroundResource(R.drawable.icon_mx_1);

        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                // Frames icon_mx_1 to icon_mx_200 are found by name; 200 frames × 30 ms make one
                // loop of 6 seconds.
                final String prefix = "icon_mx_";
                int frameDuration = 30;
                for (int i=1; i<=200; i++) {
                    iconAnimation.addFrame(
                            getResources().getDrawable(ResourceUtils.getDrawableId(activity, prefix + i)),
                            frameDuration);
                }
                iconAnimation.setOneShot(false);
                // A local copy is checked and used, so releaseResources setting the field to null
                // between the check and the post changes nothing.
                Handler h = handler;
                if (h != null) {
                    h.post(startAnimationRunnable);
                }
            }
        });
    }

    /**
     * 开始计时
     */
    private void startTicking() {
        // Posts tickRunnable 1000 ms later; ticking begins only after the animation has started.
        handler.postDelayed(tickRunnable, tickIntervalMs);
    }

    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // handleMessage does not read what, so any message sent to this handler counts as one
            // tick.
            Message msg = Message.obtain();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    };

    private void goToEndScreen() {
        // Pending ticks are cleared so that a tick cannot start the end screen a second time.
        handler.removeCallbacksAndMessages(null);

        ThinkingEndActivity.start(activity, formatElapsedTime());
        finish();
    }

    public Runnable startAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            // If the screen was released before the frames finished loading, nothing starts.
            if (handler == null) {
                return;
            }
            mIvIcon.setBackground(iconAnimation);
            iconAnimation.start();
            startTicking();
            WatchBleClient ble = WatchBleClient.getInstance(activity);
            // The matching stop call is in releaseResources.
            ble.startRealTimeTest(true);
        }
    };

    /**
     * The cast needs context to be an Activity so the fade-in transition can be set.
     */
    public static void start(Context context) {
        Navigator.startActivityTo(context, ThinkingActivity.class);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_no);
    }

}
