package app.pay2;

import java.util.Map;

/**
 * Alipay payV2 result map; parse() reads its "resultStatus" ("9000" paid, "8000" pending,
 * "6001" cancelled).
 */
public class AlipayResult {
    public Map<String, String> rawResult;
    public String resultStatus;

    public AlipayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * resultStatus stays null until parse() runs, and also when the key is missing.
     */
    public void parse() {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
