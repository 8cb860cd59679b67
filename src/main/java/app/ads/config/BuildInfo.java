/*
 * Compile-time build constants: application ID, release build type, version name and code, an
 * empty flavor, and debugging turned off.
 */
package app.ads.config;

/**
 * 构建信息
 */
public final class BuildInfo {

    // 应用 ID
    public static final String APPLICATION_ID = "cn.zld.recover.business.ad";

    @Deprecated
    public static final String LEGACY_APPLICATION_ID = "cn.zld.recover.business.ad";

    // 构建类型
    public static final String BUILD_TYPE = "release";

    // 版本信息
    public static final String VERSION_NAME = "1.0.0";
    public static final int VERSION_CODE = 100;

    // Build flavor
    public static final String FLAVOR = "";

    // Debug 构建标志
    public static final boolean DEBUG = false;
}
