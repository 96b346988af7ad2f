/*
 * Holds the process-wide Application. onCreate stores the instance for getInstance() and
 * initialises Hawk storage, which has to happen before any Hawk read or write. getInstance()
 * returns null before onCreate has run.
 */
package com.base.project.app;

import android.app.Application;

import com.base.project.app.bean.ble.WatchSetting;
import com.orhanobut.hawk.Hawk;

public class MyApplication extends Application {

    public static MyApplication instance;

    /**
     * 手表的智能提醒设置，通知、短信和来电转发时读取
     */
    public static WatchSetting watchSetting;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).build();
    }
}
