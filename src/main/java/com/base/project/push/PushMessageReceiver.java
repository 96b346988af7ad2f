/*
 * Receives push library callbacks and writes each event to the shared Logger. Every override
 * except the one for an opened notification first calls super, so the library's default handling
 * still runs, and then logs its argument. When a notification is opened, its extras JSON is
 * parsed, and the "type" and "url" strings are handed to MainActivity.startFromPush, which takes
 * over from there.
 */
package com.base.project.push;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.base.project.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.util.Logger;

public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Logger.getInstance().log("onAliasOperatorResult : " + jPushMessage);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        Logger.getInstance().log("onConnected : " + b);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Logger.getInstance().log("onMessage : " + customMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        Logger.getInstance().log("onMultiActionClicked : " + intent);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Logger.getInstance().log("onNotifyMessageArrived : " + notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // Super is not called here, so the opened notification is handled only by the code below.
        Logger.getInstance().log("onNotifyMessageOpened : " + notificationMessage);
        // The extras must be a JSON object holding string fields "type" and "url"; malformed or
        // missing fields are logged and the notification is otherwise ignored.
        try {
            // Each of these raises a RuntimeException subtype that is caught below: bad JSON, a
            // non-object root, a missing field (get returns null) or a non-string value. For
            // extras {"type":"a","url":"b"} the call becomes startFromPush(context, "a", "b").
            JsonObject jsonObject = JsonParser.parseString(notificationMessage.notificationExtras).getAsJsonObject();
            MainActivity.startFromPush(context, jsonObject.get("type").getAsString(), jsonObject.get("url").getAsString());
        } catch (RuntimeException e) {
            Logger.getInstance().log("onNotifyMessageOpened : invalid extras " + e);
        }
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        Logger.getInstance().log("onRegister : " + s);
    }

}
