/*
 * Returns null for a null context and otherwise the process-wide DataReporterImpl or
 * ReportSenderImpl, where the url only takes effect on the call that first creates each one.
 */
package app.report;

import android.content.Context;

import app.report.sender.ReportSender;
import app.report.sender.ReportSenderImpl;

public class ReporterFactory {

    public static DataReporter createDataReporter(Context context, String url) {
        if (context == null) {
            return null;
        }
        return DataReporterImpl.getInstance(context, url);
    }

    public static String getDefaultKey() {
        return null;
    }

    public static ReportSender createReportSender(Context context, String url) {
        if (context == null) {
            return null;
        }
        return ReportSenderImpl.getInstance(context, url);
    }

}
