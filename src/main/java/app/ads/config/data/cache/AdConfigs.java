/*
 * Keeps one on/off entry per ad location in a static map shared by the whole process. saveConfig
 * and getEntry lock on the class, and the other readers go through getEntry. Saving a location
 * again replaces its entry.
 */
package app.ads.config.data.cache;

import java.util.HashMap;
import java.util.Map;

import app.ads.config.data.model.AdConfigEntry;

/**
 * 广告位开关缓存（按广告位保存）
 */
public class AdConfigs {
    private static final Map<Integer, AdConfigEntry> entries = new HashMap<>();

    public static synchronized void saveConfig(String adShowType, int location, String onoff) {
        entries.put(location, new AdConfigEntry(adShowType, onoff));
    }

    public static synchronized AdConfigEntry getEntry(int location) {
        return entries.get(location);
    }

    public static AdConfigEntry getAdConfig(int location) {
        return getEntry(location);
    }

    /**
     * Only an entry whose onoff is exactly "on" counts, and the match is case-sensitive. A
     * location that was never saved gives false.
     */
    public static boolean isEnabled(int location) {
        AdConfigEntry entry = getEntry(location);
        return entry != null && "on".equals(entry.getOnoff());
    }

    public static boolean isAdEnabled(int location) {
        return isEnabled(location);
    }
}
