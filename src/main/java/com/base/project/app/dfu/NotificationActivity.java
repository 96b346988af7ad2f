/*
 * Handles a tap on the DFU notification without showing any UI of its own. When it starts as the
 * root of a new task, it rebuilds a back stack of the device management screen followed by
 * OtaActivity, copying this intent's extras onto the update screen. It finishes itself in both
 * cases.
 */
package com.base.project.app.dfu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.base.project.activity.DeviceManagementActivity;

public class NotificationActivity extends Activity {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (isTaskRoot()) {
			final Intent parentIntent = new Intent(this, DeviceManagementActivity.class); //设备主界面
			parentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			final Intent intent = new Intent(this, OtaActivity.class);
			intent.putExtras(getIntent().getExtras());

			/**
			 * 该Activity是任务栈的根时，先打开设备主界面，再打开升级界面。
			 */
			startActivities(new Intent[] { parentIntent, intent });
		}
		finish();
	}
}
