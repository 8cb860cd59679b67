/*
 * Static wrappers over the utilcode FileUtils helpers; copy, isValidFile and exists are aliases
 * that just call copyFile, isValid and isFileExists.
 */
package media.tools.util.file;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * 文件检查、复制、删除
 */
public class FileCheckUtils {
    public static long getFileSize(String path) { return FileUtils.getFileLength(path); }

    public static boolean copyFile(String src, String dst) { return FileUtils.copy(src, dst); }
    public static boolean copy(String src, String dst) { return copyFile(src, dst); }

    // 清空目录内容,保留目录
    public static void clearDir(String dir) { FileUtils.deleteAllInDir(dir); }

    public static boolean delete(String path) { return FileUtils.delete(path); }

    // 存在且非空的文件
    public static boolean isValid(String path) {
        // A missing path, a directory or a zero-byte file all give false; only a regular file with
        // at least one byte passes.
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    public static boolean isValidFile(String path) { return isValid(path); }

    public static boolean isFileExists(String path) { return FileUtils.isFileExists(path); }
    public static boolean exists(String path) { return isFileExists(path); }

    /**
     * True when the directory now exists, whether it was created here or already there.
     */
    public static boolean ensureDirectory(String dir) { return FileUtils.createOrExistsDir(dir); }

    // 不带点的后缀,没有时为 ""
    public static String getFileExtension(String path) { return FileUtils.getFileExtension(path); }
}
