/*
 * Immutable export or share request whose four final fields are set only by the constructor, with
 * no null or range checks.
 */
package app.data.model;

/**
 * 导出/分享请求：type 0 导出，1、2 分享
 */
public class TextRecord {
    /**
     * Not validated, so a value outside 0 to 2 is stored and returned unchanged.
     */
    private final int type;
    private final String path;
    private final String title;
    private final String dir;

    public TextRecord(int type, String path, String title, String dir) {
        this.type = type;
        this.path = path;
        this.title = title;
        this.dir = dir;
    }

    public int getType() {
        return type;
    }

    /** 文件路径 */
    public String getPath() {
        return path;
    }

    /** 文件标题 */
    public String getTitle() {
        return title;
    }

    /** 目标目录 */
    public String getDir() {
        return dir;
    }
}
