/*
 * Finds the CallRecord for a name among the 20 most recently created records and asks it whether
 * the call came too soon. Unknown names get a new record, which accepts its first call. Records
 * beyond 20 distinct names are evicted oldest first, and an evicted name starts fresh.
 */
package app.util.throttle;

/**
 * 用于减少用户操作过程中，操作间隔短的问题
 * 在方法开头加入如下条件，并根据实际需求修改返回值：
 *               if(CallThrottle.isThrottled(null)) {
 *                    return true;
 *                }
 *
 */
public class CallThrottle {
    public static RingBuffer<CallRecord> recentCalls = new RingBuffer<>(20);

    public static boolean isThrottled(Object o) {
        String methodName;
        if (o == null) {
            // 未传标识时，以调用方的方法名作为标识
            methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        } else {
            methodName = o.toString();
        }

        // Scans a copy of the buffer in insertion order; the first record whose name matches
        // decides the result.
        for (CallRecord callRecord : recentCalls.toList()) {
            if (callRecord.getMethodName().equals(methodName)) {
                return callRecord.isTooSoon();
            }
        }
        CallRecord newRecord = new CallRecord(methodName);
        recentCalls.add(newRecord);
        // A freshly created record accepts this call and starts timing from now.
        return newRecord.isTooSoon();
    }
}
