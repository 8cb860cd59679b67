package app.data.value;

/**
 * 波形数据
 */
public class DataHolder {
    private final byte[] data;

    public DataHolder(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
