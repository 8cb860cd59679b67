/*
 * Builds lists of LocalAudioFileBean entries for local recordings from three sources: the
 * MediaStore audio table, a breadth-first walk of Android/data through the storage access
 * framework on Android 11 and later, and a breadth-first java.io.File walk of directories the
 * caller names. Every source derives a display name the same way, taking the file name and cutting
 * its last extension. In audio-only mode every source uses the same acceptance test: a non-empty
 * name and an extension that AppSettings.isInFixedList accepts. Entries found through the document
 * tree carry a content uri, while entries from MediaStore or the File walks carry a path. Each
 * call builds a fresh list and keeps no state between calls.
 */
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
     * Reads every row of the MediaStore external audio table, sorted by its is_music column, and
     * keeps a row only when the file named by its _data column exists on disk and passes the name
     * and extension test. A null cursor gives an empty list.
     */
    public static List<LocalAudioFileBean> scanLocalAudio() {
        List<LocalAudioFileBean> localAudioFileBeans = new ArrayList<>();
        Cursor cursor = AppContext.getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "is_music");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent,
                // and that exception leaves this method uncaught.
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                if (FileCheckUtils.isFileExists(path)) {
                    // For "/sdcard/Music/talk.mp3", getFileName gives "talk.mp3", stripExtension
                    // gives "talk" and getExtension gives "mp3". A file named just ".mp3" strips
                    // to an empty name and fails the isEmpty check below.
                    String name = StringUtil.stripExtension(StringUtil.getFileName(path));
                    String extension = StringUtil.getExtension(path);
                    if (!StringUtil.isEmpty(name) && AppSettings.isInFixedList(extension)) {
                        localAudioFileBean.path = path;
                        localAudioFileBean.name = name;
                        // Duration and size come straight from the MediaStore columns; the file
                        // itself is not opened.
                        localAudioFileBean.duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                        localAudioFileBean.size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                        localAudioFileBeans.add(localAudioFileBean);
                    }
                }
            }
            // The cursor is closed only after all rows are read, so the bean list is complete
            // before the cursor is released.
            cursor.close();
        }
        return localAudioFileBeans;
    }

    /**
     * Collects files under the directories in list. With audioOnly set, the name and extension
     * test applies; otherwise any file whose name does not end in ".dat" or ".x3m" is kept, even
     * with an empty name. On Android 11 and later, list only decides which subdirectories of
     * Android/data are descended into; on earlier versions it names the roots to walk.
     */
    public static List<LocalAudioFileBean> scanDirectoryAudio(Context context, boolean audioOnly, List<String> list) {
        ArrayList localAudioFileBeans = new ArrayList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+: walk Android/data through the storage access framework
            DocumentFile dataDir = DocumentFile.fromTreeUri(context, Uri.parse(DocumentUriUtil.pathToTreeUri(DocumentUriUtil.rootPath + "Android/data")));
            // Every direct subdirectory of Android/data is queued whatever list holds. Plain files
            // sitting directly in Android/data are never collected, because only directories enter
            // the queue.
            DocumentFile[] children = dataDir.listFiles();
            LinkedList queue = new LinkedList();
            for (DocumentFile child : children) {
                if (child.isDirectory()) {
                    queue.add(child);
                }
            }
            // The queue is first-in first-out through removeFirst, so all entries of one directory
            // are examined before any deeper level.
            while (!queue.isEmpty()) {
                DocumentFile dir = (DocumentFile) queue.removeFirst();
                for (DocumentFile entry : dir.listFiles()) {
                    // matched becomes true once any scan directory's document URI contains this
                    // entry's URI or is contained in it. An entry on the way down to a scan
                    // directory is therefore descended into, and so is any entry inside one. The
                    // loop stops at the first hit.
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
                    // matched matters only for directories; files in any directory that was
                    // reached are checked whether or not they matched.
                    if (!entry.isDirectory()) {
                        String name = StringUtil.stripExtension(StringUtil.getFileName(entry.getName()));
                        // The name comes from the document's display name, while the extension is
                        // read from the file path that UriUtils resolves from the same URI.
                        String path = UriUtils.uri2File(entry.getUri()).getPath();
                        String extension = FileCheckUtils.getFileExtension(path);
                        if (audioOnly) {
                            if (!StringUtil.isEmpty(name) && AppSettings.isInFixedList(extension)) {
                                LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                                localAudioFileBean.uri = entry.getUri();
                                localAudioFileBean.name = name;
                                // Duration is read through FileSizeUtils from the content URI, and
                                // size is DocumentFile.length(), because these entries have no
                                // plain path.
                                localAudioFileBean.duration = FileSizeUtils.getDuration(context, entry.getUri());
                                localAudioFileBean.size = entry.length();
                                localAudioFileBeans.add(localAudioFileBean);
                            }
                        } else if (!entry.getName().endsWith(".dat") && !entry.getName().endsWith(".x3m")) {
                            LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                            localAudioFileBean.uri = entry.getUri();
                            localAudioFileBean.name = name;
                            localAudioFileBean.duration = FileSizeUtils.getDuration(context, entry.getUri());
                            localAudioFileBean.size = entry.length();
                            localAudioFileBeans.add(localAudioFileBean);
                        }
                    } else if (matched) {
                        queue.add(entry);
                    }
                }
            }
        } else {
            // Before Android 11 each list entry is a root of its own. Entries that
            // FileSizeUtils.isDirectory rejects are skipped.
            for (String dirPath : list) {
                File file = new File(dirPath);
                if (FileSizeUtils.isDirectory(file)) {
                    LinkedList queue = new LinkedList();
                    File[] children = file.listFiles();
                    // listFiles returns null for a directory that cannot be read; such a root,
                    // like an empty one, adds nothing.
                    if (children != null && children.length > 0) {
                        // Direct children of the root are handled first: files are tested at once
                        // and subdirectories go onto this root's queue.
                        for (File child : file.listFiles()) {
                            if (!child.isDirectory()) {
                                String name = StringUtil.stripExtension(StringUtil.getFileName(child.getPath()));
                                String extension = StringUtil.getExtension(child.getPath());
                                if (audioOnly) {
                                    if (!StringUtil.isEmpty(name) && AppSettings.isInFixedList(extension)) {
                                        LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                                        localAudioFileBean.path = child.getPath();
                                        localAudioFileBean.name = name;
                                        localAudioFileBean.duration = FileSizeUtils.getDuration(context, child);
                                        localAudioFileBean.size = child.length();
                                        localAudioFileBeans.add(localAudioFileBean);
                                    }
                                } else if (!child.getPath().endsWith(".dat") && !child.getPath().endsWith(".x3m")) {
                                    LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                                    localAudioFileBean.path = child.getPath();
                                    localAudioFileBean.name = name;
                                    localAudioFileBean.duration = FileSizeUtils.getDuration(context, child);
                                    localAudioFileBean.size = child.length();
                                    localAudioFileBeans.add(localAudioFileBean);
                                }
                            } else {
                                queue.add(child);
                            }
                            // The queue is drained after each direct child, so a top-level
                            // subdirectory's whole tree is walked before the next sibling is
                            // looked at.
                            while (!queue.isEmpty()) {
                                File dir = (File) queue.removeFirst();
                                // A subdirectory that can't be listed is skipped.
                                File[] entries = dir.listFiles();
                                if (entries == null) {
                                    continue;
                                }
                                for (File entry : entries) {
                                    // No filter applies below a root: every subdirectory is
                                    // followed.
                                    if (entry.isDirectory()) {
                                        // Each directory and file path visited is printed to
                                        // standard output as it is reached.
                                        System.out.println("文件夹:" + entry.getAbsolutePath());
                                        queue.add(entry);
                                    } else {
                                        System.out.println("文件:" + entry.getAbsolutePath());
                                        String name = StringUtil.stripExtension(StringUtil.getFileName(entry.getPath()));
                                        String extension = StringUtil.getExtension(entry.getPath());
                                        // The same audioOnly choice as for the root's direct
                                        // children applies at every depth.
                                        if (audioOnly) {
                                            if (!StringUtil.isEmpty(name) && AppSettings.isInFixedList(extension)) {
                                                LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                                                localAudioFileBean.path = entry.getPath();
                                                localAudioFileBean.name = name;
                                                localAudioFileBean.duration = FileSizeUtils.getDuration(context, entry);
                                                localAudioFileBean.size = entry.length();
                                                localAudioFileBeans.add(localAudioFileBean);
                                            }
                                        } else if (!entry.getPath().endsWith(".dat") && !entry.getPath().endsWith(".x3m")) {
                                            LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                                            localAudioFileBean.path = entry.getPath();
                                            localAudioFileBean.name = name;
                                            localAudioFileBean.duration = FileSizeUtils.getDuration(context, entry);
                                            localAudioFileBean.size = entry.length();
                                            localAudioFileBeans.add(localAudioFileBean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return localAudioFileBeans;
    }

    /**
     * Performs the same File walk as the pre-Android 11 branch of scanDirectoryAudio with
     * audioOnly fixed to true, and it does so on every SDK level. Each list entry is a root, every
     * subdirectory is followed breadth-first, and only files with a non-empty name and an
     * extension AppSettings.isInFixedList accepts are kept.
     */
    public static List<LocalAudioFileBean> scanDirectoryAudioFiltered(Context context, List<String> list) {
        ArrayList localAudioFileBeans = new ArrayList();
        for (String dirPath : list) {
            File file = new File(dirPath);
            if (FileSizeUtils.isDirectory(file)) {
                LinkedList queue = new LinkedList();
                File[] children = file.listFiles();
                // A root that cannot be listed or has no entries contributes nothing.
                if (children != null && children.length > 0) {
                    for (File child : file.listFiles()) {
                        if (!child.isDirectory()) {
                            String name = StringUtil.stripExtension(StringUtil.getFileName(child.getPath()));
                            String extension = StringUtil.getExtension(child.getPath());
                            if (!StringUtil.isEmpty(name) && AppSettings.isInFixedList(extension)) {
                                LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                                localAudioFileBean.path = child.getPath();
                                localAudioFileBean.name = name;
                                localAudioFileBean.duration = FileSizeUtils.getDuration(context, child);
                                localAudioFileBean.size = child.length();
                                localAudioFileBeans.add(localAudioFileBean);
                            }
                        } else {
                            queue.add(child);
                        }
                        // Each subdirectory's tree is drained in full before the loop moves on to
                        // the root's next direct child.
                        while (!queue.isEmpty()) {
                            File dir = (File) queue.removeFirst();
                            // A subdirectory that can't be listed is skipped.
                            File[] entries = dir.listFiles();
                            if (entries == null) {
                                continue;
                            }
                            for (File entry : entries) {
                                if (entry.isDirectory()) {
                                    System.out.println("文件夹:" + entry.getAbsolutePath());
                                    queue.add(entry);
                                } else {
                                    System.out.println("文件:" + entry.getAbsolutePath());
                                    String name = StringUtil.stripExtension(StringUtil.getFileName(entry.getPath()));
                                    String extension = StringUtil.getExtension(entry.getPath());
                                    // Files in subdirectories must pass the same name and
                                    // extension test as the root's direct children.
                                    if (!StringUtil.isEmpty(name) && AppSettings.isInFixedList(extension)) {
                                        LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                                        localAudioFileBean.path = entry.getPath();
                                        localAudioFileBean.name = name;
                                        localAudioFileBean.duration = FileSizeUtils.getDuration(context, entry);
                                        localAudioFileBean.size = entry.length();
                                        localAudioFileBeans.add(localAudioFileBean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return localAudioFileBeans;
    }
}
