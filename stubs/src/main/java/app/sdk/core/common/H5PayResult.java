// Stand-in for the Alipay SDK's H5 pay result model.
package app.sdk.core.common;

public class H5PayResult {
    public final String resultCode;

    public H5PayResult(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }
}
