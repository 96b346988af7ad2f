package base.crash.handler;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃日志: writes the stack trace of an uncaught exception to files/crash/crash_yyyyMMdd_HHmmss.log,
 * then hands the exception on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance;

    public Context context;
    public Thread.UncaughtExceptionHandler previousHandler;

    /**
     * Installs the handler once; a later call only updates the context.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new CrashHandler();
            // Saved before replacing it, so the crash can still be passed to whatever handler was
            // installed before.
            instance.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(instance);
        }
        // The application context keeps the static instance from holding on to an activity.
        instance.context = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The log is written before the exception is handed on, since the previous handler may end
        // the process.
        writeCrashLog(thread, ex);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    private void writeCrashLog(Thread thread, Throwable ex) {
        File dir = new File(context.getFilesDir(), "crash");
        // The mkdirs result is ignored. A failed create shows up as an IOException below.
        dir.mkdirs();
        // Locale.US keeps the name in ASCII digits. Two crashes in the same second write to the
        // same file, and the later one overwrites it.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".log")))) {
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
