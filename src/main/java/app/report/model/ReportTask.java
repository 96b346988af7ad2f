package app.report.model;

import java.util.Map;

/**
 * 上报任务, the app-side form of DataReportRequest.
 */
public class ReportTask {
    public String bizType;
    public String rpcVersion;
    public String os;
    /**
     * Handed to the request as the same objects, not copied.
     */
    public Map<String, String> bizData;
    public Map<String, String> deviceData;
}
