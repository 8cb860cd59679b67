// Stand-in for the Alipay SDK's SharedPreferences helper.
package app.sdk.core.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("pay_sdk_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
