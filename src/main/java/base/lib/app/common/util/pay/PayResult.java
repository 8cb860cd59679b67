/*
 * Pulls the resultStatus value out of a semicolon-separated payment result string and ignores
 * every other field.
 */
package base.lib.app.common.util.pay;

/**
 * 支付宝返回串 resultStatus={..};memo={..};result={..} 的解析
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String raw) {
        if (raw == null) {
            return;
        }
        // For "resultStatus={x};memo={}" the first part yields "x". A later matching part
        // overwrites an earlier one, and a null raw or no match leaves the status null.
        for (String part : raw.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
