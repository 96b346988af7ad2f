/*
 * Deletes old day-named logs in one directory after uploading the newest finished log through a
 * ReportSender. startCleanup hands this instance to a LogCleanupRunnable on a new thread, and
 * runCleanup reaches the private deleteOldLogs. deleteOldLogs wraps the chosen log with
 * buildErrorJson, uploads it, then deletes a leading run of the sorted names.
 */
package app.log.cleanup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.report.sender.ReportSender;
import app.util.LogFileNames;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogFileCleaner {

    public File logDir = null;

    public ReportSender reporter = null;

    public static String buildErrorJson(String data) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", "id");
            object.put("error", data);
        } catch (Exception e) {
            return "";
        }
        return object.toString();
    }

    // 供后台清理任务调用
    public static void runCleanup(LogFileCleaner cleaner) throws JSONException {
        cleaner.deleteOldLogs();
    }

    public LogFileCleaner(String logPath, ReportSender reportSender) {
        logDir = new File(logPath);
        reporter = reportSender;
    }

    public final void startCleanup() {
        new Thread(new LogCleanupRunnable(this)).start();
    }

    /**
     * Synchronized, so overlapping runs on one cleaner take turns. Names sort as strings, so names
     * in the yyyyMMdd.log pattern put the newest day last.
     */
    private synchronized void deleteOldLogs() throws JSONException {
        if (logDir == null) {
            return;
        }
        if (!logDir.exists() || !logDir.isDirectory() || logDir.list().length == 0) {
            return;
        }
        List<String> logList = new ArrayList<String>();
        for (String fileName : logDir.list()) {
            logList.add(fileName);
        }

        Collections.sort(logList);
        String latestLogName = logList.get(logList.size() - 1);
        int listSzie = logList.size();
        Date today = Calendar.getInstance().getTime();
        String todayLog = new SimpleDateFormat("yyyyMMdd").format(today) + ".log";
        //如果最近的日志是当天的，则上报倒数第2个日志，并保留当天的日志
        if (latestLogName.equals(todayLog)) {
            // Only today's log exists, so nothing is uploaded or deleted.
            if (logList.size() < 2) {
                return;
            }
            latestLogName = logList.get(logList.size() - 2);
            listSzie = listSzie - 1;
        }
        String strContent = buildErrorJson(LogFileNames.readFile(logDir.getAbsolutePath(),
            latestLogName));
        if (!reporter.uploadLog(strContent)) {
            listSzie = listSzie - 1;
        }
        // Deletes the first listSzie names. With three files, the last being today's, the count
        // drops to two, and a failed upload makes it one, keeping the log it tried to send. If the
        // newest log is older than today and the upload succeeds, every file goes.
        for (int i = 0; i < listSzie; i++) {

            String fileName = logList.get(i);
            File file = new File(logDir, fileName);
            file.delete();
        }
    }
}
