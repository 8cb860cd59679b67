/*
 * Runs one StatFs query on the directory from AppPathUtils each time it is called, with no
 * caching.
 */
package app.core.common.module.util;

import android.os.StatFs;

import app.util.AppPathUtils;

public class MemoryUtil {
    // 录音所在存储的可用字节数
    public static long getSurplusMemory() {
        return new StatFs(AppPathUtils.getSaveDirectory()).getAvailableBytes();
    }
}
