/*
 * Declares two reporting calls: report may block and be interrupted, while uploadLog takes its
 * request as a string and returns a success flag.
 */
package app.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

/**
 * Reports data and uploads logs over RPC.
 */
public interface DataReporter {

    DataReportResult report(DataReportRequest request) throws InterruptedException;

    boolean uploadLog(String strRequest) throws JSONException;
}
