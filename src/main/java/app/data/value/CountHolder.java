package app.data.value;

/**
 * 已录音秒数
 */
public class CountHolder {
    private final int count;

    public CountHolder(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
