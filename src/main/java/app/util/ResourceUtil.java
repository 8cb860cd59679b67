/*
 * Finds a resource id by name, trying each listed type in order and returning the first non-zero
 * id as an Integer. When one name exists under several types, the earlier type wins, so a drawable
 * beats a string.
 */
package app.util;

import android.content.Context;

public class ResourceUtil {
    private static final String[] TYPES = {"drawable", "mipmap", "string", "color", "dimen", "layout", "raw", "id"};

    // 按名称查找本应用的资源 id,找不到返回 null
    public static Object find(Context context, String name) {
        for (String type : TYPES) {
            int id = context.getResources().getIdentifier(name, type, context.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        return null;
    }
}
