/*
 * Compile-time constants for build flags, a package name, version values and short string flags;
 * RegionState compares its stored region against REGION_CN.
 */
package app.core;

public final class BuildInfo {
    public static final boolean IS_DEBUG = false;
    public static final String PACKAGE_NAME = "com.alipay.sdk";
    public static final String BUILD_TYPE = "release";
    public static final String CAPABILITY_KEY = "hasUtdidHasSecCn";

    public static final int VERSION_CODE = 1;
    public static final String SDK_VERSION_TAG = "h.a.3.5.7";
    public static final String UTDID_FLAG = "hasUtdid";
    public static final String SEC_FLAG = "hasSec";
    public static final String REGION_CN = "cn";
    public static final String VERSION_NAME = "15.5.7";
}
