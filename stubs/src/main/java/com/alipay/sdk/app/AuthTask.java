// Stand-in for the Alipay SDK's AuthTask: no sign-in is done here.
package com.alipay.sdk.app;

public class AuthTask {
    // 授权 SDK 的内部访问器（隐藏其加载框）；替身中无事可做
    public static void ʻ(AuthTask task) {
    }
}
