/*
 * Orders load only when the device reports an available network.
 */
package base.common.lib.core.util;

import app.util.DeviceInfoUtil;

public class CacheUtils {
    // 有网络时才加载订单
    public static boolean needLoadOrders() {
        return DeviceInfoUtil.isNetworkAvailable();
    }
}
