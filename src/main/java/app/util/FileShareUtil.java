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
    /**
     * Does nothing when the file does not exist.
     */
    public static void shareFile(Context context, String str) {
        File file = new File(str);
        if (file.exists()) {
            Intent intent = new Intent("android.intent.action.SEND");
            if (Build.VERSION.SDK_INT >= 24) {
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, AppContext.getContext().getPackageName() + ".fileprovider", file));
            } else {
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
            }
            intent.setType(getMimeType(file.getAbsolutePath()));
            // Flag 1 grants the receiver read access to the URI. FLAG_ACTIVITY_NEW_TASK on the
            // chooser lets a non-activity context start it.
            intent.setFlags(268435456);
            intent.addFlags(1);
            context.startActivity(Intent.createChooser(intent, "分享文件").addFlags(268435456));
        }
    }

    public static String getMimeType(String str) {
        String extension = FileCheckUtils.getFileExtension(str);
        String mimeTypeFromExtension = !TextUtils.isEmpty(extension) ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase()) : "*/*";
        if (mimeTypeFromExtension == null) {
            mimeTypeFromExtension = "*/*";
        }
        String str2 = "系统定义的MIME类型为：" + mimeTypeFromExtension;
        return mimeTypeFromExtension;
    }

    public static String getMediaMimeType(String str) {
        String str2 = "*/*";
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        if (str != null) {
            try {
                mediaMetadataRetriever.setDataSource(str);
                str2 = mediaMetadataRetriever.extractMetadata(12);
            } catch (RuntimeException e) {
            }
        }
        try {
            mediaMetadataRetriever.release();
        } catch (Exception e) {
        }
        return str2;
    }
}
