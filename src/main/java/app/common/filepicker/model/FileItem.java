/*
 * Mutable row model for the file browser holding a file's name, path, size, kind and directory
 * flag, plus a separate int row type that tells entries from separators.
 */
package app.common.filepicker.model;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.filemanger.bean.FileType;

/**
 * 文件浏览器的一行：条目（行类型 0）或分隔线（行类型 1）
 */
public class FileItem {
    private String name;
    private String path;
    private FileType fileType;
    /**
     * Set independently of fileType; neither setter updates the other.
     */
    private boolean directory;
    private long size;
    /**
     * Row type read by getItemType, not by getType.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    /** 文件种类（同 getFileType）；行类型见 getItemType */
    public FileType getType() {
        return fileType;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** 行类型：0 条目，1 分隔线 */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the int set by setType, or 0 when it was never set, which is the entry row type.
     */
    public int getItemType() {
        return type;
    }
}
