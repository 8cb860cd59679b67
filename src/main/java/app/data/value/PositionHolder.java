package app.data.value;

/**
 * 音量大小
 */
public class PositionHolder {
    private final int position;

    public PositionHolder(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
