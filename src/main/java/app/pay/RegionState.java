/*
 * Holds one process-wide region string in a static field, which setRegion replaces and isDomestic
 * checks.
 */
package app.pay;

import android.text.TextUtils;

import app.core.BuildInfo;

public class RegionState {
    public static String region = "";

    public static void setRegion(String value) {
        region = value;
    }

    public static boolean isDomestic() {
        // Null or empty counts as domestic; "cn" gives true, "us" gives false, and because the
        // match is case-sensitive "CN" also gives false.
        return TextUtils.isEmpty(region) || TextUtils.equals(BuildInfo.REGION_CN, region);
    }

    public static String getRegion() {
        return region;
    }
}
