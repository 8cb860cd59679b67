/*
 * Paints the status and navigation bars with opaque colors and picks light or dark status icons
 * from the status color's luminance. Every entry point except setStatusBarColor uses white for
 * both bars, including those named translucent or transparent. setStatusBarColor takes color
 * resource ids instead.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * 状态栏样式:纯色背景,浅色背景时用深色图标
 */
public class StatusBarUtil {
    public static void setStatusBar(Activity activity, Window window) {
        // White on both bars, which the luminance test below turns into dark status icons.
        setBarColors(window, Color.WHITE, Color.WHITE);
    }

    // 状态栏与导航栏颜色
    public static void setStatusBarColor(Activity activity, Window window, @ColorRes int statusColor, @ColorRes int navigationColor) {
        // The arguments are color resource ids resolved through the activity, not ARGB values.
        setBarColors(window, ContextCompat.getColor(activity, statusColor), ContextCompat.getColor(activity, navigationColor));
    }

    private static void setBarColors(Window window, int statusColor, int navigationColor) {
        // The translucent-status flag must be cleared and system bar background drawing enabled,
        // or setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        // Only the status bar's icon style is switched below; the navigation bar icons are left as
        // they are.
        window.setNavigationBarColor(navigationColor);
        View decor = window.getDecorView();
        // The light-icon bit is cleared first so a dark color undoes an earlier light setup, while
        // other visibility flags are kept. White has luminance 1.0, above 0.5, so it sets light
        // mode with dark icons; black at 0.0 leaves the bit cleared.
        int flags = decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(Color.luminance(statusColor) > 0.5f ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
    }

    public static void setStatusBar(Activity activity) { setStatusBar(activity, activity.getWindow()); }
    public static void setTranslucentStatus(Activity activity) { setStatusBar(activity); }
    public static void setTransparent(Activity activity) { setStatusBar(activity); }
    public static void applyStatusBar(Activity activity, Window window) { setStatusBar(activity, window); }
    public static void applyTransparentStatusBar(Activity activity, Window window) { setStatusBar(activity, window); }
    public static void initStatusBar(Activity activity, Window window) { setStatusBar(activity, window); }
    public static void setLightMode(Activity activity, Window window) { setStatusBar(activity, window); }
    public static void setLightStatusBar(Activity activity, Window window) { setStatusBar(activity, window); }
    public static void setStatusBarLightMode(Activity activity, Window window) { setStatusBar(activity, window); }
    public static void setStatusBarStyle(Activity activity, Window window) { setStatusBar(activity, window); }
    public static void setStatusBarTranslucent(Activity activity, Window window) { setStatusBar(activity, window); }
    public static void setStatusBarTransparent(Activity activity, Window window) { setStatusBar(activity, window); }
    public static void setTransparent(Activity activity, Window window) { setStatusBar(activity, window); }
    public static void setTransparentForWindow(Activity activity, Window window) { setStatusBar(activity, window); }
    public static void setTransparentStatusBar(Activity activity, Window window) { setStatusBar(activity, window); }
}
