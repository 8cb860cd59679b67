// Stand-in for Album's VideoSingleWrapper: picks one video with the system's picker (no camera or grid of its own).
package com.yanzhenjie.album.api;

import android.app.Activity;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;

import picker.file.core.FilePicker;

public class VideoSingleWrapper {

    private final Activity activity;
    private Action<ArrayList<AlbumFile>> result;

    public VideoSingleWrapper(Activity activity) {
        this.activity = activity;
    }

    /** 只从已有视频中选择，不提供拍摄 */
    public VideoSingleWrapper camera(boolean hasCamera) {
        return this;
    }

    /** 系统选择器的列数由系统决定，此项不起作用 */
    public VideoSingleWrapper columnCount(int count) {
        return this;
    }

    public VideoSingleWrapper onResult(Action<ArrayList<AlbumFile>> result) {
        this.result = result;
        return this;
    }

    public void start() {
        FilePicker.from(activity).selectFile().setMultiple(false).setFileType(3).setCallback(files -> {
            ArrayList<AlbumFile> albumFiles = new ArrayList<>();
            for (File file : files) {
                albumFiles.add(new AlbumFile(file.getPath()));
            }
            result.onAction(albumFiles);
        }).start();
    }
}
