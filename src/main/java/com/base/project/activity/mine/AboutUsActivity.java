/*
 * Shows the about screen and fills the version label with "V" followed by the version name the
 * package manager reports for the app's own package.
 */
package com.base.project.activity.mine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;

import app.util.Navigator;

/**
 * 关于：应用图标、名称和版本号
 */
public class AboutUsActivity extends BaseToolbarActivity {

    public TextView mTvVersion;

    public static void start(Context context) {
        Navigator.startActivityTo(context, AboutUsActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initViews() {
        setToolbarTitle("关于", true);
        mTvVersion = findViewById(R.id.tv_about_us_version);
        try {
            // Flag 0 asks for no extra package details, since only versionName is read; a version
            // name of 2.3 shows as V2.3.
            mTvVersion.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
