package cn.jpush.android.api;

// Stand-in for JPush (cn.jiguang.sdk:jpush 4.x): cn.jpush.android.api.JPushMessage (result of an alias operation).

public class JPushMessage {
    private String alias;
    private int sequence;
    private int errorCode;

    public String getAlias() {
        return alias;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', sequence=" + sequence + ", errorCode=" + errorCode + "}";
    }
}
