/*
 * Contract for sending a report task and for uploading a log string with a success flag.
 */
package app.report.sender;

import app.report.model.ReportResult;
import app.report.model.ReportTask;

import org.json.JSONException;

public interface ReportSender {

    /**
     * 上报接口
     */
    ReportResult send(ReportTask rawTask) throws InterruptedException;

    boolean uploadLog(String strRequest) throws JSONException;
}
