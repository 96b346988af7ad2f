/*
 * Tracks one name and the time of its last accepted call. isTooSoon accepts a call only after more
 * than 1000 ms, recording that time; rejected calls leave the time unchanged.
 */
package app.util.throttle;

import java.util.Calendar;

public class CallRecord {

    public String methodName;
    public long lastCallTime = 0;
    public static final int INTERVAL_MS = 1000;

    public CallRecord(String methodName){
        this.methodName = methodName;
    }

    /**
     * The first check returns false because lastCallTime starts at 0.
     */
    public boolean isTooSoon(){
        long now = Calendar.getInstance().getTimeInMillis();
        if(now - lastCallTime > INTERVAL_MS){
            lastCallTime = now;
            return false;
        }
        return true;
    }

    public String getMethodName(){
        return methodName;
    }
}
