package app.data.model;

/**
 * 导出/分享请求：type 0 导出，1、2 分享
 */
public class TextRecord {
    private final int type;
    private final String title;
    private final String content;
    private final String value;

    public TextRecord(int type, String path, String title, String dir) {
        this.type = type;
        this.title = path;
        this.content = title;
        this.value = dir;
    }

    public int getType() {
        return type;
    }

    /** 文件路径 */
    public String getTitle() {
        return title;
    }

    /** 文件标题 */
    public String getContent() {
        return content;
    }

    /** 目标目录 */
    public String getValue() {
        return value;
    }
}
