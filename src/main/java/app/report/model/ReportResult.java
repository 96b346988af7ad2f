package app.report.model;

import java.util.Map;

/**
 * 上报结果, the app-side form of DataReportResult.
 */
public class ReportResult {
    public boolean success;
    public String resultCode;
    /**
     * The same map as in the source DataReportResult; it may be null.
     */
    public Map<String, String> resultData;
}
