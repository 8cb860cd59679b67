/*
 * Supplies the text of the storage-permission explanation and checks whether write access to
 * external storage is already granted; the three extra text getters return the same text and the
 * three extra boolean getters return the same check.
 */
package app.common.dialog;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.voice.base.core.AppContext;

/**
 * 导入/导出前存储权限说明框的配置
 */
public class ImportDialogSettings {

    /** 说明框的文字 */
    public static String getDialogData() {
        return "导入、导出音频需要读写手机存储，请在接下来的提示中允许存储权限。";
    }

    /** 已有存储权限时返回 true，此时不再弹说明框 */
    public static boolean isSubmitted() {
        return ContextCompat.checkSelfPermission(AppContext.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getDialogConfig() {
        return getDialogData();
    }

    public static String getContent() {
        return getDialogData();
    }

    public static String getTipContent() {
        return getDialogData();
    }

    public static boolean isStoragePermissionGranted() {
        return isSubmitted();
    }

    /**
     * True when permission is already granted, meaning the explanation is not needed.
     */
    public static boolean isDisabled() {
        return isSubmitted();
    }

    public static boolean isImportAvailable() {
        return isSubmitted();
    }
}
