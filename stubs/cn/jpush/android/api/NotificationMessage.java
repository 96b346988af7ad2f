package cn.jpush.android.api;

// Stand-in for JPush (cn.jiguang.sdk:jpush 4.x): cn.jpush.android.api.NotificationMessage.

public class NotificationMessage {
    /**
     * The SDK class also has title and id fields.
     */
    public String notificationContent;
    /** 推送附带的 JSON */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
