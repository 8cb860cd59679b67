// Stand-in for the Alipay SDK's H5 pay callback.
package com.alipay.sdk.app;

import app.sdk.core.common.H5PayResult;

public interface H5PayCallback {
    void onPayResult(H5PayResult result);
}
