/*
 * Immutable event whose pageName is set once; the constructor accepts any string, including null.
 */
package app.data.token;

/**
 * 通知名为 pageName 的页面重新加载
 */
public class PageReloadEvent {
    private final String pageName;

    public PageReloadEvent(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }
}
