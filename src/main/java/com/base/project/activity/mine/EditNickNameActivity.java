/*
 * Edits the nickname and hands it back as a result instead of saving it. startForResult passes the
 * current name, parseIntent keeps it, and initData puts it in the field with the cursor at the
 * end. The save button trims the input, refuses empty text and finishes with RESULT_OK, carrying
 * the name under UserInfoActivity.INTENT_NICK_NAME_KEY.
 */
package com.base.project.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;

import app.util.Navigator;
import app.util.ToastUtils;

/**
 * 修改昵称：保存后把新昵称交回个人资料页，由它提交到服务器
 */
public class EditNickNameActivity extends BaseToolbarActivity {
    /**
     * Key for the incoming current name only; the result goes back under a different key that
     * UserInfoActivity owns.
     */
    public static final String EXTRA_NAME = "INTENT_NAME";

    public EditText mEtInput;
    public String currentName;

    public static void startForResult(Context context, String currentName, int requestCode) {
        Intent intent = new Intent(context, EditNickNameActivity.class);
        intent.putExtra(EXTRA_NAME, currentName);
        Navigator.startActivityForResultAnimated(context, intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_nick_name;
    }

    @Override
    public void initViews() {
        setToolbarTitle("修改昵称", true);
        setRightText("保存", view -> saveName());
        mEtInput = findViewById(R.id.et_edit_nick_name_input);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // parseIntent runs before the views are looked up, so the name is kept and shown in
        // initData.
        currentName = intent.getStringExtra(EXTRA_NAME);
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(currentName)) {
            mEtInput.setText(currentName);
            // Puts the cursor after the last character, e.g. at 5 for a five-character name.
            mEtInput.setSelection(currentName.length());
        }
    }

    private void saveName() {
        // Trimmed first, so input of only spaces counts as empty and is refused.
        String name = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(activity, mEtInput.getHint().toString());
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(UserInfoActivity.INTENT_NICK_NAME_KEY, name);
        setResult(RESULT_OK, intent);
        finish();
    }
}
