/*
 * Helpers for the file picker: an ordering that puts directories before files and then compares
 * names ignoring case, and a type mapping in which every non-directory counts as music.
 */
package app.common.filepicker;

import java.io.File;
import java.util.Comparator;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.filemanger.bean.FileType;

public class FileItemUtils {
    // 目录在前,再按名称(忽略大小写)
    public static final Comparator<File> FILE_ORDER = (a, b) -> a.isDirectory() != b.isDirectory()
            ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName());

    public static FileType getFileType(File file) {
        return file.isDirectory() ? FileType.directory : FileType.music;
    }

    public static boolean isDirectory(File file) { return file.isDirectory(); }
}
