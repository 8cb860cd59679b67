package app.data.model;

/**
 * 切换首页标签
 */
public class IndexHolder {
    private final int index;

    public IndexHolder(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
