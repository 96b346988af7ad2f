/*
 * start puts the elapsed-time string into the intent under EXTRA_ELAPSED, and parseIntent reads it
 * back. initViews shows that string, so it needs parseIntent to have run first. It also paints the
 * page, toolbar and status bar in one dark color and wires both exit controls to finish.
 */
package com.base.project.activity.exercise;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.base.view.BaseToolbarLinearLayout;

import app.util.Navigator;

/**
 * End screen of the meditation: shows how long it lasted, in the meditation's dark look.
 */
public class ThinkingEndActivity extends BaseToolbarActivity {
    /**
     * The one key that both start and parseIntent use; changing it on one side loses the value.
     */
    public static final String EXTRA_ELAPSED = "INTENT_ELAPSED";

    public BaseToolbarLinearLayout mRootView;
    public TextView mTvTime;
    /**
     * "mm:ss", as ThinkingActivity formats it.
     */
    public String elapsed;

    public static void start(Context context, String elapsed) {
        Intent intent = new Intent(context, ThinkingEndActivity.class);
        intent.putExtra(EXTRA_ELAPSED, elapsed);
        Navigator.startActivityAnimated(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_thinking_end;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Null when the extra is missing, which leaves the time label empty.
        elapsed = intent.getStringExtra(EXTRA_ELAPSED);
    }

    @Override
    public void initViews() {
        mRootView = findViewById(R.id.act_thinking_end_root);
        mTvTime = findViewById(R.id.act_thinking_end_tv_time);

        int color = ContextCompat.getColor(activity, R.color.black_0E1518);
        mRootView.setBackgroundColor(color);
        mRootView.setToolbarBgColor(color);
        // Toolbar, background and status bar share one color, so the divider line is removed to
        // keep them as one surface.
        mRootView.removeDivider();
        setStatusBarColor(color);
        setDarkStatusBar(true);
        setLeftIcon(R.drawable.ic_back_green, v -> finish());

        mTvTime.setText(elapsed);
        findViewById(R.id.act_thinking_end_tv_finish).setOnClickListener(v -> finish());
    }
}
