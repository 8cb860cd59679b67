/*
 * Event that stores and returns the caller's byte array itself, so later writes to that array show
 * through to anyone holding the event.
 */
package app.data.value;

/**
 * 波形数据
 */
public class RecordWaveDataEvent {
    private final byte[] waveData;

    public RecordWaveDataEvent(byte[] waveData) {
        this.waveData = waveData;
    }

    public byte[] getWaveData() {
        return waveData;
    }
}
