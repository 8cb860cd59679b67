/*
 * Copies a Storage Access Framework document into a local file in 8 KB chunks, returning false
 * instead of throwing when the copy fails.
 */
package app.voice.text.base.util;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DocumentFileUtils {
    // 把 SAF 文件复制到本地文件
    public static boolean copyDocument(Context context, DocumentFile src, File dst) {
        dst.getParentFile().mkdirs();
        byte[] buf = new byte[8192];
        // A null stream from the resolver throws inside the try and yields false; both streams are
        // closed on every path through the try.
        try (InputStream in = context.getContentResolver().openInputStream(src.getUri());
             OutputStream out = new FileOutputStream(dst)) {
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
