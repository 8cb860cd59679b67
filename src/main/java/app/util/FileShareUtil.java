/*
 * Shares a file through the system chooser and works out MIME types, either from the file
 * extension through MimeTypeMap or from the media container through MediaMetadataRetriever.
 * shareFile relies on getMimeType to set the type of its send intent.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

import app.voice.base.core.AppContext;

import media.tools.util.file.FileCheckUtils;

public class FileShareUtil {
    public static void shareFile(Context context, String path) {
        File file = new File(path);
        // If the path does not exist, nothing is started.
        if (file.exists()) {
            Intent intent = new Intent("android.intent.action.SEND");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, AppContext.getContext().getPackageName() + ".fileprovider", file));
            } else {
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
            }
            intent.setType(getMimeType(file.getAbsolutePath()));
            // The read flag grants the receiver read access to the URI. FLAG_ACTIVITY_NEW_TASK on
            // the chooser lets a non-activity context start it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "分享文件").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static String getMimeType(String path) {
        String extension = FileCheckUtils.getFileExtension(path);
        String mimeTypeFromExtension = !TextUtils.isEmpty(extension) ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase()) : "*/*";
        if (mimeTypeFromExtension == null) {
            mimeTypeFromExtension = "*/*";
        }
        return mimeTypeFromExtension;
    }

    public static String getMediaMimeType(String path) {
        String mimeType = "*/*";
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        if (path != null) {
            try {
                mediaMetadataRetriever.setDataSource(path);
                mimeType = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (RuntimeException e) {
            }
        }
        try {
            mediaMetadataRetriever.release();
        } catch (Exception e) {
        }
        return mimeType;
    }
}
