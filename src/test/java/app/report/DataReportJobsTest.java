package app.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.log.cleanup.LogFileCleaner;
import app.report.model.ReportResult;
import app.report.model.ReportTask;
import app.report.sender.ReportSender;
import app.report.sender.ReportSenderImpl;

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
     * J73: a caller's report and log upload go through the Alipay SDK's RPC client to the
     * endpoint it gives; here nothing can answer that client, so the report comes back failed at
     * once (not after the 300 s wait), the upload fails, and the log cleaner keeps today's log and
     * the log it could not send, and deletes the older one.
     */
    @Test
    public void reportAndLogUploadGoThroughTheRpcClient() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String endpoint = TestBackend.start().url() + "/mgw.htm";
        ReportSender sender = ReporterFactory.createReportSender(context, endpoint);
        ReportTask task = new ReportTask();
        task.bizType = "1";
        task.os = "android";
        task.bizData = Collections.singletonMap("step", "100");
        ReportResult result = CompletableFuture.supplyAsync(() -> {
            try {
                return sender.send(task);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }).get(20, TimeUnit.SECONDS);
        assertFalse(result.success);

        File logs = new File(context.getFilesDir(), "logs");
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log";
        for (String name : new String[]{"20240101.log", "20240102.log", today}) {
            write(new File(logs, name), "log of " + name);
        }
        new LogFileCleaner(logs.getPath(), sender).startCleanup();
        TestBackend.idleUntil(() -> !new File(logs, "20240101.log").exists());
        String[] left = logs.list();
        Arrays.sort(left);
        assertArrayEquals(new String[]{"20240102.log", today}, left);
    }

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }
}
