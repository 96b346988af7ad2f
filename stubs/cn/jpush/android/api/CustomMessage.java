package cn.jpush.android.api;

// Stand-in for JPush (cn.jiguang.sdk:jpush 4.x): cn.jpush.android.api.CustomMessage (a message that is not shown as a notification).

public class CustomMessage {
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "', extra='" + extra + "'}";
    }
}
