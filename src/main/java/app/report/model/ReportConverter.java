package app.report.model;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * Copies between the app's report models and the RPC models; null stays null.
 */
public class ReportConverter {

    /**
     * A null task gives a null request.
     */
    public static DataReportRequest toRequest(ReportTask task) {
        if (task == null) {
            return null;
        }
        // The maps are passed by reference, so the request shares bizData and deviceData with the
        // task.
        DataReportRequest request = new DataReportRequest();
        request.bizType = task.bizType;
        request.rpcVersion = task.rpcVersion;
        request.os = task.os;
        request.bizData = task.bizData;
        request.deviceData = task.deviceData;
        return request;
    }

    /**
     * A timed-out report gives null, and so does this.
     */
    public static ReportResult toResult(DataReportResult result) {
        if (result == null) {
            return null;
        }
        // resultData is shared with the RPC result, not copied.
        ReportResult reportResult = new ReportResult();
        reportResult.success = result.success;
        reportResult.resultCode = result.resultCode;
        reportResult.resultData = result.resultData;
        return reportResult;
    }
}
