/*
 * Sends messages to logcat under the one TAG through a single eagerly created instance, at info
 * level for log and debug level for debug.
 */
package app.util;

import android.util.Log;

/**
 * 日志工具：统一用一个 tag 输出到 logcat。
 */
public class Logger {

    public static final String TAG = "Logger";

    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        Log.i(TAG, msg);
    }

    public void debug(String msg) {
        Log.d(TAG, msg);
    }
}
