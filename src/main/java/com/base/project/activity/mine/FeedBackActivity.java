/*
 * Sends the trimmed feedback text from the toolbar's submit button and closes the screen in the
 * call's follow-up; empty or whitespace-only text is refused with the field's hint as the toast.
 */
package com.base.project.activity.mine;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;

import app.api.AppApi;
import app.util.Navigator;
import app.util.ToastUtils;

/**
 * 意见反馈：输入内容，标题栏“提交”发送，成功后关闭
 */
public class FeedBackActivity extends BaseToolbarActivity {

    public EditText mEtContent;

    public static void start(Context context) {
        Navigator.startActivityTo(context, FeedBackActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initViews() {
        setToolbarTitle("意见反馈", true);
        setRightText("提交", v -> submit());
        mEtContent = findViewById(R.id.et_feed_back_content);
    }

    private void submit() {
        // Trimmed first, so a message of only spaces or newlines is refused like an empty one.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(activity, mEtContent.getHint().toString());
            return;
        }
        send(createService(AppApi.class).submitFeedback(content), () -> {
            ToastUtils.showToast(activity, "提交成功");
            // The screen closes only inside the follow-up handed to send, not right after the
            // request is built.
            finish();
        });
    }
}
