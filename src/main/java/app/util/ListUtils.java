/*
 * Null-tolerant emptiness checks. check is true only for a non-null list with at least one
 * element.
 */
package app.util;

import java.util.Collection;
import java.util.List;

public class ListUtils {
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean check(List<?> list) { return !isEmpty(list); }
}
