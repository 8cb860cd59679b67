package app.data.model;

/**
 * 转格式请求：源文件、输出文件、标题和来源（0 我的音频/首页，1 选择文件，2 所有文件）
 */
public class AudioFileRecord {
    private final String name;
    private final String path;
    private final String format;
    private final int duration;

    public AudioFileRecord(String src, String out, String title, int type) {
        this.name = src;
        this.path = out;
        this.format = title;
        this.duration = type;
    }

    /** 源文件路径 */
    public String getName() {
        return name;
    }

    /** 输出文件路径 */
    public String getPath() {
        return path;
    }

    /** 标题 */
    public String getFormat() {
        return format;
    }

    /** 来源类型 */
    public int getDuration() {
        return duration;
    }
}
