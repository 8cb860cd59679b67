/*
 * Groups static Android device helpers: dp, sp and px conversion from the display metrics, network
 * state read from the active NetworkInfo, status-bar height, app version lookups and a network
 * check that shows a toast. Overloads without a Context use AppContext.getContext(). Lookup
 * failures turn into defaults (0, "" or false) instead of exceptions.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import app.voice.base.core.AppContext;

public class DeviceInfoUtil {
    /**
     * Shared by checkNetworkOrToast and created there on first use, so repeated failures reuse one
     * toast rather than building a new one each time.
     */
    public static Toast toast;

    /**
     * With a density of 2.0, 8dp gives 16.0px.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int pxToSp(Context context, float px) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest whole number:
        // 31px at a scaledDensity of 2.0 gives 15.5 + 0.5, which becomes 16.
        return (int) ((px / context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }

    public static float spToPx(Context context, float sp) {
        // The int cast rounds the result, so the float returned is always a whole number: 14sp at
        // 1.5 gives 21.0.
        return (int) ((context.getResources().getDisplayMetrics().scaledDensity * sp) + 0.5f);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // When there is no active network, getActiveNetworkInfo yields null and the result is
        // false.
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static float dpToPx(float dp) {
        return dpToPx(AppContext.getContext(), dp);
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the resource is missing, so the height falls back to 0.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isResourceExisting(Context context, String name) {
        return !StringUtil.isBlank(name) && ResourceUtil.find(context, name) != null;
    }

    public static boolean checkNetworkOrToast() {
        if (isNetworkAvailable(AppContext.getContext())) {
            return true;
        }
        if (toast == null) {
            toast = Toast.makeText(AppContext.getContext(), "网络异常！", Toast.LENGTH_LONG);
        } else {
            toast.setText("网络异常！");
        }
        toast.show();
        return false;
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        return ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
    }

    public static int getAppVersionCode() {
        try {
            return AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getAppVersionName() {
        try {
            return AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isExternalStorageMounted() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        return Environment.getExternalStorageState().equals("mounted");
    }

    public static float dp2px(Context context, float dp) { return dpToPx(context, dp); }
    public static boolean isNetworkAvailable() { return isNetworkAvailable(AppContext.getContext()); }
    public static String getVersionName() { return getAppVersionName(); }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that maps to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
