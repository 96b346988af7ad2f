/*
 * Listens to posted notifications and maps the posting package to one of five messaging apps. For
 * a match, sendNotificationAlert checks the shared MyApplication.watchSetting for the master
 * switch and that app's toggle. If both are on, it sends a mode byte to the watch through
 * WatchBleClient. Notifications that cannot be cleared, and packages that match none of the five,
 * are ignored.
 */
package com.base.project.app.service;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.base.project.app.MyApplication;

import app.util.WatchBleClient;
import app.util.Logger;

/**
 * 通知监听服务
 */
public class NotificationMonitorService extends NotificationListenerService {
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_FACEBOOK = 2;
    public static final int TYPE_WHATSAPP = 3;
    public static final int TYPE_TELEGRAM = 4;
    public static final int TYPE_QQ = 5;

    // 通知包名
    public static String wechatPackage = "com.tencent.mm";
    public static String facebookPackage = "com.facebook";
    public static String whatsAppPackage = "com.whatsapp";
    public static String telegramKeyword = "telegram";
    public static String qqPackage = "com.tencent.mobileqq";


    /**
     * Mode bytes: WeChat 1, Facebook 3, WhatsApp 4, Telegram 5, QQ 6. The mode stays -1 when the
     * app's toggle is off.
     */
    private void sendNotificationAlert(int type, String title, String text) {
        if (MyApplication.watchSetting != null && MyApplication.watchSetting.totalSwitch) {
            byte mode = -1;
            if (type == TYPE_WECHAT && MyApplication.watchSetting.weChat) { // 微信
                mode = 0x1;
            } else if (type == TYPE_FACEBOOK && MyApplication.watchSetting.facebook) { // FB
                mode = 0x3;
            } else if (type == TYPE_WHATSAPP && MyApplication.watchSetting.whatsApp) { // whatsapp
                mode = 0x4;
            } else if (type == TYPE_TELEGRAM && MyApplication.watchSetting.telegram) { // telegram
                mode = 0x5;
            } else if (type == TYPE_QQ && MyApplication.watchSetting.qq) { // QQ
                mode = 0x6;
            }

            // (byte) 255 wraps to -1, so this returns whenever no toggle matched and nothing is
            // sent.
            if (mode == (byte) 255) return;
            WatchBleClient.getInstance(this).setWatchMode(mode);
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        String pkgName = sbn.getPackageName();
        Logger.getInstance().log("onNotificationPosted : " + pkgName);
        // sbn.isClearable() 判断通知是否可以被清除
        if (!sbn.isClearable()) return;

        Bundle extras = sbn.getNotification().extras;
        String title = extras.getString(Notification.EXTRA_TITLE);
        String text = extras.getString(Notification.EXTRA_TEXT);

        // WeChat, Facebook, WhatsApp and QQ need the exact package name. Telegram matches any
        // package that contains "telegram".
        if (wechatPackage.equals(pkgName)) { // 微信
            sendNotificationAlert(TYPE_WECHAT, title, text);
        } else if (facebookPackage.equals(pkgName)) {
            sendNotificationAlert(TYPE_FACEBOOK, title, text);
        } else if (whatsAppPackage.equals(pkgName)) {
            sendNotificationAlert(TYPE_WHATSAPP, title, text);
        } else if (!TextUtils.isEmpty(pkgName) && pkgName.contains(telegramKeyword)) {
            // 兼顾其他包含 telegram 的包名
            sendNotificationAlert(TYPE_TELEGRAM, title, text);
        } else if (qqPackage.equals(pkgName)) {
            sendNotificationAlert(TYPE_QQ, title, text);
        }
    }
}
