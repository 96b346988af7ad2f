/*
 * Stores the bound watch under one Hawk key and keeps the current watch settings in memory only.
 * Every save or removal of the device also calls UserSession.bindWatchDevice, so the stored user's
 * watch id and name follow the device record. The battery level is kept inside the stored device.
 * The text and icon getters derive from it and read 0 when no device is bound.
 */
package app.util;

import android.os.Message;

import com.base.project.R;
import com.base.project.app.MyApplication;
import com.base.project.app.bean.ble.WatchDevice;
import com.base.project.app.bean.ble.WatchSetting;

import org.simple.eventbus.EventBus;

import com.orhanobut.hawk.Hawk;

/**
 * 手表连接管理工具
 */
public class WatchManager {
    /**
     * This field is not persisted: it is null until setSetting runs and is lost when the process
     * ends.
     */
    public static WatchSetting currentSetting; // 当前手表设置

    /**
     * 保存绑定设备
     */
    public static void saveBoundDevice(WatchDevice bean) {
        Hawk.put("sp_bound_device", bean);
        UserSession.bindWatchDevice(bean);
    }

    /**
     * 获取已绑定设备信息
     */
    public static WatchDevice getBoundDevice() {
        if (hasBoundDevice()) {
            // hasBoundDevice is checked first, so an absent key returns null directly.
            return Hawk.get("sp_bound_device");
        } else {
            return null;
        }
    }

    /**
     * 获取当前手表设置
     */
    public static WatchSetting getSetting() {
        return currentSetting;
    }

    /**
     * 判断是否已绑定设备
     */
    public static boolean hasBoundDevice() {
        return Hawk.contains("sp_bound_device");
    }

    /**
     * 在解除手表最好将其清空
     */
    public static void clearSetting() {
        currentSetting = null;
    }

    /**
     * 等待1秒后发送刷新手表数据的事件
     */
    public static void waitAndRefresh() {
        try {
            // This blocks the calling thread for one second. If the thread is interrupted, the
            // refresh event is not posted.
            Thread.sleep(1000);
            EventBus.getDefault().post(new Message(), "EB_REFRESH_WATCH_DATA");

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除绑定设备
     */
    public static void unbindDevice() {
        Hawk.delete("sp_bound_device");
        UserSession.bindWatchDevice(null);
    }

    /**
     * 设置绑定手表电量，需要获取已连接的设备信息后才能调用
     */
    public static void setBattery(int batteryLevel) {
        if (hasBoundDevice()) {
            WatchDevice boundDevice = getBoundDevice();
            boundDevice.battery = batteryLevel;
            // Saving rewrites the whole device record and also writes the watch id and name into
            // the stored user again.
            saveBoundDevice(boundDevice);
        }
    }

    /***
     * 获取当前设备电量
     */
    public static int getBattery() {
        if (getBoundDevice() == null) {
            return 0;
        }
        return getBoundDevice().battery;
    }

    public static String getBatteryText() {
        return getBattery() + "%";
    }

    public static int getBatteryIconRes() {
        int capacity = getBattery();
        // For example, 35 falls in 21..50 and gets the 50 icon. Values outside 0..100, such as -1
        // or 105, keep this default 10 icon.
        int result = R.drawable.ic_capacity_10;
        if (capacity >= 0 && capacity <= 10)
            result = R.drawable.ic_capacity_10;
        else if (capacity > 10 && capacity <= 20)
            result = R.drawable.ic_capacity_20;
        else if (capacity > 20 && capacity <= 50)
            result = R.drawable.ic_capacity_50;
        else if (capacity > 50 && capacity <= 90)
            result = R.drawable.ic_capacity_90;
        else if (capacity > 90 && capacity <= 100)
            result = R.drawable.ic_capacity_100;
        return result;
    }

    public static void setSetting(WatchSetting mSetting) {
        // After this, this field and MyApplication.watchSetting hold the same object.
        currentSetting = mSetting;
        // 通知、短信和来电转发读取的是 MyApplication.watchSetting
        MyApplication.watchSetting = mSetting;
    }
}
