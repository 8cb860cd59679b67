/*
 * Immutable event carrying an elapsed-seconds count, fixed once in the constructor.
 */
package app.data.value;

/**
 * 已录音秒数
 */
public class RecordTimeEvent {
    private final int seconds;

    public RecordTimeEvent(int seconds) {
        this.seconds = seconds;
    }

    public int getSeconds() {
        return seconds;
    }
}
