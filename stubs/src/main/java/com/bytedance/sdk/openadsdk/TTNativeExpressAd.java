// Stand-in for the Pangle ad SDK type (never loaded here).
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}
