/*
 * Sends data reports and log uploads over RPC service stubs taken from one client, built once per
 * process through getInstance. report starts a ReportRunnable on its own thread and polls the
 * shared volatile lastResult until it is set or the wait runs out. uploadLog calls the bug-track
 * service directly and reads its JSON reply.
 */
package app.report;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import app.util.ReportHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DataReporterImpl implements DataReporter {

    public w rpcClient = null;

    public BugTrackMessageService bugTrackService = null;

    public DataReportService dataReportService = null;

    public DataReporterImpl(Context context, String endpoint) {
        aa config = new aa();
        config.a(endpoint);
        rpcClient = new h(context);
        bugTrackService = rpcClient.a(BugTrackMessageService.class, config);
        dataReportService = rpcClient.a(DataReportService.class, config);
    }

    public static volatile DataReportResult lastResult;

    public static DataReportResult setLastResult(DataReportResult rawResult) {
        lastResult = rawResult;
        return rawResult;
    }

    public static DataReportResult getLastResult() {
        return lastResult;
    }

    public static DataReportService getDataReportService(DataReporterImpl testerImpl) {
        return testerImpl.dataReportService;
    }

    public static DataReporterImpl instance = null;

    private static final int TIME_WAIT_LONG = 50;

    private static final int LOOP_TIME = 6000;

    /**
     * Later calls return the first instance and ignore their context and endpoint.
     */
    public static synchronized DataReporterImpl getInstance(Context context, String endpoint) {
        if (instance == null) {
            instance = new DataReporterImpl(context, endpoint);
        }
        return instance;
    }

    @Override
    public synchronized DataReportResult report(DataReportRequest rawRequest) throws InterruptedException {
        if (rawRequest == null) {
            return null;
        }
        if (dataReportService != null) {
            // Cleared first so a result from an earlier call cannot end the wait; volatile makes a
            // write from another thread visible to this loop.
            lastResult = null;
            new Thread(new ReportRunnable(this, rawRequest)).start();
            // The budget is 50 × 6000 = 300000 ms, and since the loop also runs at zero it can
            // sleep 6001 times, about five minutes. On timeout lastResult is still null, and null
            // is returned.
            int timeWait = TIME_WAIT_LONG * LOOP_TIME;
            while (lastResult == null && timeWait >= 0) {
                Thread.sleep(TIME_WAIT_LONG);
                timeWait -= TIME_WAIT_LONG;
            }
        }
        return lastResult;
    }

    @Override
    public boolean uploadLog(String strRequest) throws JSONException {
        if (ReportHelper.isEmpty(strRequest)) {
            return false;
        }
        if (bugTrackService != null) {
            String result = null;
            boolean isSuccess = false;
            try {
                result = bugTrackService.logCollect(ReportHelper.encode(strRequest));
            } catch (Throwable ex) {
                result = null;
            }
            // An empty reply or a failed call returns false; a reply that is not a JSON object or
            // lacks success throws JSONException to the caller.
            if (!ReportHelper.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                isSuccess = (Boolean) json.get("success");
            }
            return isSuccess;
        }
        return false;
    }
}
