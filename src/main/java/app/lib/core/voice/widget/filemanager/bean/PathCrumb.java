/*
 * Mutable pair of a display title and the path it stands for, both null until their setters are
 * called.
 */
package app.lib.core.voice.widget.filemanager.bean;

/**
 * 路径面包屑的一节
 */
public class PathCrumb {
    private String title;
    private String path;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
