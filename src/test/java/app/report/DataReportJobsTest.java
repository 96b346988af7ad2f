/*
 * A Robolectric test that drives the report sender and the log cleaner end to end against a local
 * BackendServer. It sends one report and one log upload on a worker thread and checks what the
 * server stored. It then writes three log files and waits until the cleaner has removed the older
 * ones. The @After method clears the static singletons and the last result, so state from one test
 * does not leak into the next.
 */
package app.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.base.project.support.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.log.cleanup.LogFileCleaner;
import app.report.model.ReportResult;
import app.report.model.ReportTask;
import app.report.sender.ReportSender;
import app.report.sender.ReportSenderImpl;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DataReportJobsTest {

    @After
    public void reset() {
        DataReporterImpl.instance = null;
        DataReporterImpl.lastResult = null;
        ReportSenderImpl.instance = null;
        ReportSenderImpl.dataReporter = null;
    }

    /**
     * A caller's report and log upload go through the Alipay SDK's RPC client to the
     * endpoint it gives, here the backend stand-in: the report succeeds and is kept there, the
     * upload succeeds, and the log cleaner sends the newest log before today's, then deletes it
     * and the older one and keeps today's.
     */
    @Test
    public void reportAndLogUploadGoThroughTheRpcClient() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = TestBackend.start();
        // The sender is pointed at the /mgw.htm path of the local server, so all of its RPC
        // traffic lands there.
        ReportSender sender = ReporterFactory.createReportSender(context, server.url() + "/mgw.htm");
        ReportTask task = new ReportTask();
        task.bizType = "1";
        task.os = "android";
        task.bizData = Collections.singletonMap("step", "100");
        // the SDK's RPC client refuses the main thread
        ReportResult result = offMain(() -> sender.send(task));
        assertTrue(result.success);
        // A count of "1" agrees with this report being the only entry, read back at index 0 of
        // server.store.reports.
        assertEquals("1", result.resultData.get("count"));
        assertEquals(Collections.singletonMap("step", "100"), server.store.reports.get(0).get("bizData"));
        // The upload also runs off the main thread and must return true.
        assertTrue(offMain(() -> sender.uploadLog(LogFileCleaner.buildErrorJson("crash"))));

        File logs = new File(context.getFilesDir(), "logs");
        // Today's name uses the yyyyMMdd pattern with the default time zone, and it is the one
        // file that must survive the cleanup.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log";
        // Two fixed older names plus today's; the later of the two older files is the one whose
        // content the server should receive.
        for (String name : new String[]{"20240101.log", "20240102.log", today}) {
            write(new File(logs, name), "log of " + name);
        }
        new LogFileCleaner(logs.getPath(), sender).startCleanup();
        // The cleaner runs asynchronously, so the test waits until the later old log is gone
        // before it lists the directory.
        TestBackend.idleUntil(() -> !new File(logs, "20240102.log").exists());
        assertArrayEquals(new String[]{today}, logs.list());
        // Index 1 is checked because index 0 holds the crash upload sent earlier in this test.
        assertEquals(LogFileCleaner.buildErrorJson("log of 20240102.log"), server.store.logs.get(1));
    }

    private static <T> T offMain(Callable<T> call) throws Exception {
        // A new single-thread executor is made for each call and shut down in finally, so no
        // worker outlives it; get waits at most 20 seconds and throws TimeoutException after that.
        ExecutorService thread = Executors.newSingleThreadExecutor();
        try {
            return thread.submit(call).get(20, TimeUnit.SECONDS);
        } finally {
            thread.shutdown();
        }
    }

    private static void write(File file, String text) throws IOException {
        // mkdirs creates the logs directory on the first write; its result is ignored because it
        // is false when the directory already exists.
        file.getParentFile().mkdirs();
        // The text is written as UTF-8 bytes, and an existing file is overwritten.
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }
}
