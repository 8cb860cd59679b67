/*
 * Turns absolute paths into URI strings for the primary external storage provider. Each path is
 * made relative to rootPath, loses one trailing slash and is percent-encoded.
 */
package app.util;

import android.net.Uri;
import android.os.Environment;

/**
 * 外部存储路径与 SAF(DocumentsProvider)uri 字符串的转换
 */
public class DocumentUriUtil {
    public static String rootPath = Environment.getExternalStorageDirectory().getPath() + "/";
    private static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3A";

    // 目录的 tree uri
    public static String pathToTreeUri(String path) {
        return TREE + encode(path);
    }

    // 在 Android/data 的 tree 下列出的 document uri
    public static String pathToDocumentUri(String path) {
        // For example, rootPath + "Android/data/pkg/" gives a tree part of Android%2Fdata and a
        // document part of Android%2Fdata%2Fpkg, because Uri.encode escapes slashes.
        return pathToTreeUri(rootPath + "Android/data") + "/document/primary%3A" + encode(path);
    }

    private static String encode(String path) {
        // A path not under rootPath is encoded as given.
        String rel = path.startsWith(rootPath) ? path.substring(rootPath.length()) : path;
        if (rel.endsWith("/")) {
            rel = rel.substring(0, rel.length() - 1);
        }
        return Uri.encode(rel);
    }
}
