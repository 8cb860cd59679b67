package app.data.model;

/**
 * 首页加载标记
 */
public class FlagHolder {
    private final boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
