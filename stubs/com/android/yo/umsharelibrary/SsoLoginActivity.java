package com.android.yo.umsharelibrary;

// Stand-in for the sign-in module's SsoLoginActivity (com.android.yo.umsharelibrary). No sign-in
// service can be reached, so it shows the platform asked for with "授权" and "取消": 授权 returns
// RESULT_OK with a new SsoBean under "ssoBean" (token, openid and nickname made from the platform
// and the current time); 取消 returns RESULT_CANCELED.

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.social.sso.model.SsoBean;

import java.util.UUID;

public class SsoLoginActivity extends Activity {
    private static final int PLATFORM_WECHAT = 101;
    private static final int PLATFORM_QQ = 103;
    private static final String EXTRA_PLATFORM = "platform";

    public static void startForResult(Activity activity, int platform, int requestCode) {
        Intent intent = new Intent(activity, SsoLoginActivity.class);
        intent.putExtra(EXTRA_PLATFORM, platform);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int platform = getIntent().getIntExtra(EXTRA_PLATFORM, PLATFORM_WECHAT);
        final String name = platform == PLATFORM_QQ ? "QQ" : "微信";

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText("使用" + name + "账号登录");
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        Button authorize = new Button(this);
        authorize.setId(android.R.id.button1);
        authorize.setText("授权");
        root.addView(authorize);
        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText("取消");
        root.addView(cancel);
        setContentView(root);

        authorize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                SsoBean bean = new SsoBean();
                bean.openid = (platform == PLATFORM_QQ ? "QQ" : "WX") + Long.toHexString(now).toUpperCase();
                bean.token = UUID.nameUUIDFromBytes((bean.openid + ":" + now).getBytes()).toString().replace("-", "");
                bean.nickname = name + "用户" + bean.openid.substring(bean.openid.length() - 4);
                setResult(RESULT_OK, new Intent().putExtra("ssoBean", bean));
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
