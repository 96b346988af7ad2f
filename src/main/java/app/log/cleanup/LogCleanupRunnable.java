/*
 * Hands the held cleaner to LogFileCleaner.runCleanup when run; a JSONException is printed and
 * ends the run without propagating.
 */
package app.log.cleanup;

import org.json.JSONException;

/**
 * Background run of LogFileCleaner's cleanup.
 */
public class LogCleanupRunnable implements Runnable {
    public LogFileCleaner cleaner;

    public LogCleanupRunnable(LogFileCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void run() {
        try {
            LogFileCleaner.runCleanup(cleaner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
