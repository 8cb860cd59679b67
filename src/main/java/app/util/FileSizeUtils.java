/*
 * File helpers: size lookup, a directory check, byte-wise concatenation of segment files into one
 * output, and media duration through MediaMetadataRetriever for a Uri or a File. Merge and
 * duration failures become false and 0 rather than exceptions.
 */
package app.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class FileSizeUtils {
    public static long getFileSize(String path) {
        // File.length returns 0 for a missing file, so 0 does not tell an empty file from an
        // absent one.
        return new File(path).length();
    }

    public static boolean isDirectory(File file) {
        return file != null && file.isDirectory();
    }

    // 依次拼接各分段(如 PCM)到 out
    public static boolean mergeFiles(File out, List<String> inputs) {
        // out must have a parent path. That parent folder is created here before the output stream
        // opens.
        out.getParentFile().mkdirs();
        byte[] buf = new byte[8192];
        // Opening truncates any existing out, and bytes are appended in list order. An empty list
        // gives an empty file and true. A failure partway returns false and leaves a partial file.
        try (OutputStream os = new FileOutputStream(out)) {
            for (String path : inputs) {
                try (InputStream in = new FileInputStream(path)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // 时长(毫秒),读不到为 0
    public static int getDuration(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            // extractMetadata returns null when no duration is present. parseInt(null) then throws
            // NumberFormatException, which is caught to return 0.
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                // release can throw a checked exception, so it is caught and ignored to keep the
                // duration result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static int getDuration(Context context, File file) {
        return getDuration(context, Uri.fromFile(file));
    }
}
