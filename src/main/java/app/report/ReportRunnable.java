package app.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * Runs one report call and hands the result to DataReporterImpl, whose report() polls for it.
 */
public class ReportRunnable implements Runnable {
    public DataReporterImpl reporter;
    public DataReportRequest request;

    public ReportRunnable(DataReporterImpl reporter, DataReportRequest request) {
        this.reporter = reporter;
        this.request = request;
    }

    @Override
    public void run() {
        // Throwable rather than Exception, so even errors from the service call still yield a
        // result.
        try {
            // The result goes to a static slot on DataReporterImpl, not to this reporter instance.
            DataReporterImpl.setLastResult(DataReporterImpl.getDataReportService(reporter).reportData(request));
        } catch (Throwable e) {
            // A failed call gives a failed result, so the poller stops waiting.
            DataReportResult failed = new DataReportResult();
            failed.success = false;
            DataReporterImpl.setLastResult(failed);
        }
    }
}
