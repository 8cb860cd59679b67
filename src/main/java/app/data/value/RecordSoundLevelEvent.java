/*
 * Immutable event carrying one int level, stored with no scaling or range check.
 */
package app.data.value;

/**
 * 音量大小
 */
public class RecordSoundLevelEvent {
    private final int soundLevel;

    public RecordSoundLevelEvent(int soundLevel) {
        this.soundLevel = soundLevel;
    }

    public int getSoundLevel() {
        return soundLevel;
    }
}
