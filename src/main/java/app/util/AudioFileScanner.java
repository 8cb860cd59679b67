package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.documentfile.provider.DocumentFile;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.voice.base.core.AppContext;

import app.settings.AppSettings;

import media.tools.util.file.FileCheckUtils;

import com.blankj.utilcode.util.UriUtils;

public class AudioFileScanner {
    /**
     * Keeps MediaStore audio rows whose file still exists, whose base name is non-empty and whose
     * extension is in the fixed list. Returns an empty list when the query returns null.
     */
    public static List<LocalAudioFileBean> scanLocalAudio() {
        List<LocalAudioFileBean> localAudioFileBeans = new ArrayList<>();
        Cursor cursor = AppContext.getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "is_music");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                // getColumnIndexOrThrow throws if the provider lacks this column, which ends the
                // whole scan.
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                if (FileCheckUtils.isFileExists(path)) {
                    String stripExtension = StringUtil.stripExtension(StringUtil.getFileName(path));
                    String extension = StringUtil.getExtension(path);
                    if (!StringUtil.isEmpty(stripExtension) && AppSettings.isInFixedList(extension)) {
                        localAudioFileBean.path = path;
                        localAudioFileBean.name = stripExtension;
                        // Duration and size come from MediaStore columns, not from reading the
                        // file.
                        localAudioFileBean.duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                        localAudioFileBean.size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                        localAudioFileBeans.add(localAudioFileBean);
                    }
                }
            }
            cursor.close();
        }
        return localAudioFileBeans;
    }

    /**
     * On API 30 and above the entries carry uri; below that they carry path. When audioOnly is
     * false, every file except .dat and .x3m ones is returned.
     */
    public static List<LocalAudioFileBean> scanDirectoryAudio(Context context, boolean audioOnly, List<String> list) {
        ArrayList arrayList = new ArrayList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+: walk Android/data through the storage access framework
            DocumentFile fromTreeUri = DocumentFile.fromTreeUri(context, Uri.parse(DocumentUriUtil.pathToTreeUri(DocumentUriUtil.rootPath + "Android/data")));
            // Only directories at the top level are queued; plain files directly under
            // Android/data are not looked at.
            DocumentFile[] listFiles = fromTreeUri.listFiles();
            LinkedList linkedList = new LinkedList();
            for (DocumentFile child : listFiles) {
                if (child.isDirectory()) {
                    linkedList.add(child);
                }
            }
            // Breadth-first walk. Files are collected from every directory taken off the queue,
            // including each top-level one, whether it matched or not.
            while (!linkedList.isEmpty()) {
                DocumentFile dir = (DocumentFile) linkedList.removeFirst();
                for (DocumentFile entry : dir.listFiles()) {
                    // A child directory is queued only when its URI and some scan directory's
                    // document URI contain one another. This lets through both ancestors on the
                    // way to a target and the target's subfolders.
                    boolean matched = false;
                    Iterator<String> it = list.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            String scanDir = it.next();
                            String documentUri = DocumentUriUtil.pathToDocumentUri(scanDir);
                            if (entry.getUri().toString().contains(documentUri) || documentUri.contains(entry.getUri().toString())) {
                                matched = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (!entry.isDirectory()) {
                        String stripExtension = StringUtil.stripExtension(StringUtil.getFileName(entry.getName()));
                        // The extension comes from the resolved file path, while the name comes
                        // from the document's display name.
                        String path = UriUtils.uri2File(entry.getUri()).getPath();
                        String extension = FileCheckUtils.getFileExtension(path);
                        if (audioOnly) {
                            if (!StringUtil.isEmpty(stripExtension) && AppSettings.isInFixedList(extension)) {
                                LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                                localAudioFileBean.uri = entry.getUri();
                                localAudioFileBean.name = stripExtension;
                                localAudioFileBean.duration = FileSizeUtils.getDuration(context, entry.getUri());
                                localAudioFileBean.size = entry.length();
                                arrayList.add(localAudioFileBean);
                            }
                        } else if (!entry.getName().endsWith(".dat") && !entry.getName().endsWith(".x3m")) {
                            LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                            localAudioFileBean.uri = entry.getUri();
                            localAudioFileBean.name = stripExtension;
                            localAudioFileBean.duration = FileSizeUtils.getDuration(context, entry.getUri());
                            localAudioFileBean.size = entry.length();
                            arrayList.add(localAudioFileBean);
                        }
                    } else if (matched) {
                        linkedList.add(entry);
                    }
                }
            }
        } else {
            // Paths that are not directories are skipped without notice.
            for (String dirPath : list) {
                File file = new File(dirPath);
                if (FileSizeUtils.isDirectory(file)) {
                    LinkedList linkedList2 = new LinkedList();
                    File[] listFiles2 = file.listFiles();
                    // An unreadable or empty directory yields null or an empty array and is
                    // skipped.
                    if (listFiles2 != null && listFiles2.length > 0) {
                        for (File file2 : file.listFiles()) {
                            if (!file2.isDirectory()) {
                                String stripExtension2 = StringUtil.stripExtension(StringUtil.getFileName(file2.getPath()));
                                String extension2 = StringUtil.getExtension(file2.getPath());
                                if (audioOnly) {
                                    if (!StringUtil.isEmpty(stripExtension2) && AppSettings.isInFixedList(extension2)) {
                                        LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                                        localAudioFileBean.path = file2.getPath();
                                        localAudioFileBean.name = stripExtension2;
                                        localAudioFileBean.duration = FileSizeUtils.getDuration(context, file2);
                                        localAudioFileBean.size = file2.length();
                                        arrayList.add(localAudioFileBean);
                                    }
                                } else if (!file2.getPath().endsWith(".dat") && !file2.getPath().endsWith(".x3m")) {
                                    LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                                    localAudioFileBean.path = file2.getPath();
                                    localAudioFileBean.name = stripExtension2;
                                    localAudioFileBean.duration = FileSizeUtils.getDuration(context, file2);
                                    localAudioFileBean.size = file2.length();
                                    arrayList.add(localAudioFileBean);
                                }
                            } else {
                                linkedList2.add(file2);
                            }
                            // The queue is drained inside the child loop, so each subdirectory is
                            // walked in full, breadth first, before the next top-level child is
                            // looked at.
                            while (!linkedList2.isEmpty()) {
                                File file3 = (File) linkedList2.removeFirst();
                                // A subdirectory that can't be listed is skipped.
                                File[] listFiles3 = file3.listFiles();
                                if (listFiles3 == null) {
                                    continue;
                                }
                                for (File file4 : listFiles3) {
                                    if (file4.isDirectory()) {
                                        System.out.println("文件夹:" + file4.getAbsolutePath());
                                        linkedList2.add(file4);
                                    } else {
                                        System.out.println("文件:" + file4.getAbsolutePath());
                                        String stripExtension3 = StringUtil.stripExtension(StringUtil.getFileName(file4.getPath()));
                                        String extension3 = StringUtil.getExtension(file4.getPath());
                                        if (audioOnly) {
                                            if (!StringUtil.isEmpty(stripExtension3) && AppSettings.isInFixedList(extension3)) {
                                                LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                                                localAudioFileBean.path = file4.getPath();
                                                localAudioFileBean.name = stripExtension3;
                                                localAudioFileBean.duration = FileSizeUtils.getDuration(context, file4);
                                                localAudioFileBean.size = file4.length();
                                                arrayList.add(localAudioFileBean);
                                            }
                                        } else if (!file4.getPath().endsWith(".dat") && !file4.getPath().endsWith(".x3m")) {
                                            LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                                            localAudioFileBean.path = file4.getPath();
                                            localAudioFileBean.name = stripExtension3;
                                            localAudioFileBean.duration = FileSizeUtils.getDuration(context, file4);
                                            localAudioFileBean.size = file4.length();
                                            arrayList.add(localAudioFileBean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Same walk as the below-API-30 branch of scanDirectoryAudio with audioOnly set. It runs on
     * every API level and returns only path-based entries.
     */
    public static List<LocalAudioFileBean> scanDirectoryAudioFiltered(Context context, List<String> list) {
        ArrayList arrayList = new ArrayList();
        for (String dirPath : list) {
            File file = new File(dirPath);
            if (FileSizeUtils.isDirectory(file)) {
                LinkedList linkedList = new LinkedList();
                File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    for (File file2 : file.listFiles()) {
                        if (!file2.isDirectory()) {
                            String stripExtension = StringUtil.stripExtension(StringUtil.getFileName(file2.getPath()));
                            String extension = StringUtil.getExtension(file2.getPath());
                            if (!StringUtil.isEmpty(stripExtension) && AppSettings.isInFixedList(extension)) {
                                LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                                localAudioFileBean.path = file2.getPath();
                                localAudioFileBean.name = stripExtension;
                                localAudioFileBean.duration = FileSizeUtils.getDuration(context, file2);
                                localAudioFileBean.size = file2.length();
                                arrayList.add(localAudioFileBean);
                            }
                        } else {
                            linkedList.add(file2);
                        }
                        // Drained per child, as in scanDirectoryAudio, so each subtree is finished
                        // before the next sibling.
                        while (!linkedList.isEmpty()) {
                            File file3 = (File) linkedList.removeFirst();
                            // A subdirectory that can't be listed is skipped.
                            File[] listFiles3 = file3.listFiles();
                            if (listFiles3 == null) {
                                continue;
                            }
                            for (File file4 : listFiles3) {
                                if (file4.isDirectory()) {
                                    System.out.println("文件夹:" + file4.getAbsolutePath());
                                    linkedList.add(file4);
                                } else {
                                    System.out.println("文件:" + file4.getAbsolutePath());
                                    String stripExtension2 = StringUtil.stripExtension(StringUtil.getFileName(file4.getPath()));
                                    String extension2 = StringUtil.getExtension(file4.getPath());
                                    if (!StringUtil.isEmpty(stripExtension2) && AppSettings.isInFixedList(extension2)) {
                                        LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                                        localAudioFileBean.path = file4.getPath();
                                        localAudioFileBean.name = stripExtension2;
                                        localAudioFileBean.duration = FileSizeUtils.getDuration(context, file4);
                                        localAudioFileBean.size = file4.length();
                                        arrayList.add(localAudioFileBean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }
}
