/*
 * One shared Gson instance parses JSON into a class or into a generic Type, such as the list type
 * built by listType.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static Type listType(Class<?> c) {
        // For example, listType(Foo.class) gives List<Foo>, which lets Gson build typed elements
        // instead of generic maps.
        return TypeToken.getParameterized(List.class, c).getType();
    }

    public static <T> T fromJson(String json, Type type) { return GSON.fromJson(json, type); }

    public static <T> T fromJson(String json, Class<T> c) { return GSON.fromJson(json, c); }
}
