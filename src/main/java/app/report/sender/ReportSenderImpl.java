/*
 * Process-wide sender that converts a ReportTask into the RPC request with ReportConverter, passes
 * it to the shared DataReporter, and converts the reply back; uploadLog passes straight through.
 */
package app.report.sender;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import app.report.DataReporter;
import app.report.ReporterFactory;
import app.report.model.ReportConverter;
import app.report.model.ReportResult;
import app.report.model.ReportTask;

import org.json.JSONException;

public class ReportSenderImpl implements ReportSender {

    public static DataReporter dataReporter = null;

    public static ReportSender instance = null;

    /**
     * A null context returns null and creates nothing. The first call with a context builds
     * dataReporter before instance, and later calls ignore their url.
     */
    public static ReportSender getInstance(Context context, String url) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            dataReporter = ReporterFactory.createDataReporter(context, url);
            instance = new ReportSenderImpl();
        }
        return instance;
    }

    @Override
    public ReportResult send(ReportTask rawTask) throws InterruptedException {
        DataReportRequest request = ReportConverter.toRequest(rawTask);
        // Blocks for up to the reporter's poll limit; a null request or a timeout yields null
        // here.
        DataReportResult result = dataReporter.report(request);
        return ReportConverter.toResult(result);
    }

    @Override
    public boolean uploadLog(String strRequest) throws JSONException {
        return dataReporter.uploadLog(strRequest);
    }

}
