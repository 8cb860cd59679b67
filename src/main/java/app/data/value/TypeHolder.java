package app.data.value;

/**
 * 录音状态 1-6
 */
public class TypeHolder {
    private final int type;

    public TypeHolder(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
