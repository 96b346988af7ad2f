package app.auth;

import android.text.TextUtils;

import java.util.Map;

/**
 * Alipay authV2 result. The map holds "resultStatus", "memo" and "result"; result is a
 * "k=v&k=v" string carrying result_code and auth_code.
 */
public class AuthResult {
    public String resultStatus;
    public String result;
    public String memo;
    public String resultCode;
    public String authCode;

    /**
     * @param removeBrackets strip one pair of surrounding quotes or braces from each value of
     *                       result, e.g. result_code="200" gives 200
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // resultCode and authCode stay null when result is empty or carries neither key.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // A cancelled auth has no result string.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Each pair is split at its first '=' only, so a value may itself contain '='. Pieces
        // without '=', including the empty ones from "&&", are skipped. Other keys are ignored,
        // and a repeated key keeps its last value.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    /**
     * Strips one matching pair only: "\"200\"" gives 200 and "{x}" gives x. Mixed ends such as
     * "\"x}", and values shorter than two chars, come back unchanged.
     */
    private static String removeBrackets(String value) {
        if (value.length() >= 2) {
            char first = value.charAt(0);
            char last = value.charAt(value.length() - 1);
            if ((first == '"' && last == '"') || (first == '{' && last == '}')) {
                return value.substring(1, value.length() - 1);
            }
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
