/*
 * Immutable event carrying a single loading flag, fixed at construction and read through
 * isLoading.
 */
package app.data.model;

/**
 * 首页加载标记
 */
public class HomeLoadingEvent {
    private final boolean loading;

    public HomeLoadingEvent(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
