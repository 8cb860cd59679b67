/*
 * Thin wrappers that parse a Uri string and wrap a single-document Uri as a DocumentFile.
 */
package app.voice.text.base.util;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

public class DocumentHelper {
    public static Uri parseUri(String uri) { return Uri.parse(uri); }

    public static DocumentFile getDocumentFile(Context context, Uri uri) {
        return DocumentFile.fromSingleUri(context, uri);
    }
}
