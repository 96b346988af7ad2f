/*
 * Lets the user edit a display name and save it through WatchBleClient. The incoming name prefills
 * the field, and the toolbar's "保存" sends the trimmed text and shows loading. The outcome returns
 * as an EB_SET_NAME event, which hides loading and shows a toast. On success it also hands the
 * name back to the caller and closes.
 */
package com.base.project.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;

import app.util.Navigator;
import app.util.ToastUtils;
import app.util.WatchBleClient;

import org.simple.eventbus.Subscriber;

public class NameSettingActivity extends BaseToolbarActivity {
    public static final String EXTRA_NAME = "INTENT_NAME";
    @BindView(R.id.et_name_setting_input)
    public EditText mEtInput;

    @Override
    public void initViews() {
        setToolbarTitle("显示名称设置", true);
        setRightText("保存", view -> saveName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_name_setting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // mEtInput must already be bound when this runs. The cursor is placed at the end of the
        // prefilled text.
        String name = intent.getStringExtra(EXTRA_NAME);
        if (!TextUtils.isEmpty(name)) {
            mEtInput.setText(name);
            mEtInput.setSelection(name.length());
        }
    }

    private void saveName() {
        // There is no emptiness check, so an all-space entry is sent as "".
        String name = mEtInput.getText().toString().trim();
        WatchBleClient.getInstance(mActivity).setName(name);
        showLoading();
    }

    @Override
    public void releaseResources() {

    }

    @Subscriber(tag = "EB_SET_NAME")
    private void onSubscribe(boolean success) {
        hideLoading();
        ToastUtils.showToast(mActivity, success ? "保存成功" : "保存失败");

        // 保存成功后回传新名称并关闭页面
        if (success) {
            Intent intent = new Intent();
            // The name is read from the field again when the event arrives and returned under
            // "INTENT_NEW_NAME".
            intent.putExtra("INTENT_NEW_NAME", mEtInput.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Started for a result, so the caller receives RESULT_OK and the new name under its
     * requestCode.
     */
    public static void start(Context c, String name, int requestCode) {
        Intent i = new Intent(c, NameSettingActivity.class);
        i.putExtra(EXTRA_NAME, name);
        Navigator.startActivityForResultAnimated(c, i, requestCode);
    }
}
